/*
 * Runs a merchant liquidation against the database. Setup inserts two merchants, a price list that
 * defers one-installment coupons 18 days and three-installment coupons 30 days, and ledger rows
 * for merchant 9194101, which liquidarCuota groups by deferral. liquidacionDeComercio builds the
 * liquidation, its merchant part, list part and details in that order, each saved before the next
 * one refers to it. It then links the ledger, posts the total and removes everything with
 * borrarLiqComercio. The other tests reuse the same rows for installment filters, delivery tickets
 * written to a spool directory, tax retentions and the liquidation manager.
 */
package com.midero.tarjetafiel.transacciones.liquidacion;

import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.JT;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.dia;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.fila;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.siFalta;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.valor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.general.negocio.Impresora;
import com.midero.tarjetafiel.impuestos.negocio.Categoria;
import com.midero.tarjetafiel.impuestos.negocio.Exclusion;
import com.midero.tarjetafiel.impuestos.negocio.Retencion;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.ConstructorException;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.GestorLiquidacionCom;
import com.midero.tarjetafiel.transacciones.negocio.LiqComPago;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioDet;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioLP;
import com.midero.tarjetafiel.transacciones.negocio.Liquidacion;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.PdfLiqComercio;
import com.midero.tarjetafiel.transacciones.service.GestorLiquidacionComService;
import com.midero.tarjetafiel.transacciones.service.LiqComercioDetService;
import com.midero.tarjetafiel.transacciones.service.LiqComercioLPService;
import com.midero.tarjetafiel.transacciones.service.LiqComercioService;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioParaLiquidarService;
import com.midero.tarjetafiel.transacciones.service.PdfLiqComercioService;
import com.midero.tarjetafiel.transacciones.service.impl.LiqComPagoServiceImpl;
import com.midero.tarjetafiel.transacciones.service.impl.LiquidacionServiceImpl;

/**
 * Liquidacion de un comercio con cupones sobre una lista de precios: cuenta, liquida por dias de
 * diferimiento, marca la cuenta corriente, graba la liquidacion con sus partes, asienta el total,
 * entrega el pago con su ticket, lee las retenciones vigentes y borra la liquidacion.
 */
public class LiquidacionComercioTest {

	/**
	 * Period bounds shared by counting, liquidating and linking; every ledger row inserted here is
	 * billed on DIA, so all of them fall inside.
	 */
	private static final Timestamp DESDE = dia("01/07/2031");
	private static final Timestamp DIA = dia("10/07/2031");
	private final GestorLiquidacionComService gestor = (GestorLiquidacionComService) Contexto.bean("gestorLiquidacionComService");
	private final LiquidacionServiceImpl liquidaciones = (LiquidacionServiceImpl) Contexto.bean("liquidacionService");
	private final LiqComercioService liqComercios = (LiqComercioService) Contexto.bean("liqComercioService");
	private final LiqComercioLPService lps = (LiqComercioLPService) Contexto.bean("liqComercioLPService");
	private final LiqComercioDetService dets = (LiqComercioDetService) Contexto.bean("liqComercioDetService");
	private final PdfLiqComercioService pdfs = (PdfLiqComercioService) Contexto.bean("pdfLiqComercioService");
	private final IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");

	@BeforeClass
	public static void filas() {
		// Details 17, 18, 20 and 86 are used by the ledger rows below as coupon, acceleration, fee
		// and bank charge.
		Filas.detallesDeComercio();
		// Merchant 9194101 has liquidation type 2 and 9194102 type 1; the ticket test expects the
		// first delivered per merchant code and the second per CUIT.
		comercio(9194101, 30712345674L, 2);
		comercio(9194102, 30712345675L, 1);
		fila("t_vis_tra_lista_precios", "c_id_listaprecios", 9194101, "c_descripcion", "LISTA H19", "c_activo", "S");
		// The version takes effect before the period, so it is the one applied to these coupons.
		fila("t_vis_tra_lista_precios_ver", "c_id_lista_precio_version", 9194101, "c_id_lista_precio", 9194101, "c_version", 1,
				"c_fecha_vigencia", dia("01/01/2020"), "c_com_ciclo", 1, "c_com_dias", 5, "c_com_fecha_liquidacion", "10", "c_difiere_liquidacion", "N");
		// Deferral sets the payment date: day 10 plus 18 days gives the 28th for the
		// one-installment coupon.
		fila("t_vis_tra_lista_precios_item", "c_id_listaprecioitem", 9194101, "c_id_lista_precio_version", 9194101, "c_com_cuotas", 1, "c_com_dias_diferimiento", 18);
		fila("t_vis_tra_lista_precios_item", "c_id_listaprecioitem", 9194102, "c_id_lista_precio_version", 9194101, "c_com_cuotas", 3, "c_com_dias_diferimiento", 30);
		// Only merchant 9194101 is tied to the list.
		fila("t_vis_tra_comercios_lista_prec", "c_id_comercio_listaprecio", 9194101, "c_id_cod_comercio", 9194101, "c_id_listaprecios", 9194101, "c_codigo_posnet", 1);
		// cupones de una y de tres cuotas, con su arancel y aceleramiento, y los cargos bancarios del dia
		cuenta(9194101, 9194101, 17, "1000", 1, 1);
		// Net for the merchant: coupons of 1000 + 600, less the 30 fee, the 12 acceleration and
		// the 5 bank charge, gives 1553.
		cuenta(9194102, 9194101, 20, "30", -1, 1);
		cuenta(9194103, 9194101, 18, "12", -1, 1);
		cuenta(9194104, 9194101, 17, "600", 1, 3);
		// Bank charges carry no installment count and so no plan; 9194106 belongs to the other
		// merchant and must stay unlinked.
		cuenta(9194105, 9194101, 86, "5", -1, null);
		cuenta(9194106, 9194102, 86, "7", -1, null);
		// concepto que asienta el total de la liquidacion por su regla
		fila("t_vis_tra_conceptos", "c_id_concepto", 9194102, "c_codigo_concepto", 9194102, "c_descripcion", "TOTAL LIQUIDACION H19");
		// Detail 9194110 posts the liquidation total; its rule row names TotalLiquidacionCommand,
		// and its ledger row is read back at 1553.
		fila("t_vis_tra_conceptos_detalle", "c_id_concepto_detalle", 9194110, "c_id_concepto", 9194102, "c_orden", 1,
				"c_ctacontabledebe", 5110, "c_ctacontablehaber", 1110, "c_nombre", "TOTAL H19");
		fila("t_vis_tra_conceptos_detalle_reglas", "c_id_conceptosdetallereglas", 9194101, "c_id_concepto_detalle", 9194110,
				"c_detalle", "com.midero.tarjetafiel.transacciones.reflection.command.impl.TotalLiquidacionCommand");
		// liquidaciones a entregar, pagadas en efectivo: una por comercio y otra por CUIT
		siFalta("t_vis_gen_formas_pagos", "c_id_forma_pago", 1, "c_descripcion", "EFECTIVO");
		// One cash movement of 958 shared by both liquidations to deliver; the ticket prints it
		// next to the payment form's description.
		fila("t_vis_fon_movimientos", "c_id_movimiento", 9194101, "c_importe", 958.0, "c_signo", -1);
		fila("t_vis_fon_movimientos_mp", "c_id_movimiento_mp", 9194101, "c_id_movimiento", 9194101, "c_id_forma_pago", 1, "c_monto", 958.0);
		// Liquidations 9194111 and 9194112, with merchant parts 9194121 for merchant 9194101 and
		// 9194122 for 9194102, all on DIA and tied to the same movement.
		for (int i = 1; i <= 2; i++) {
			fila("t_vis_tra_liquidaciones", "c_id_liquidacion", 9194110 + i, "c_fecha_liquidacion", DIA);
			fila("t_vis_tra_liq_comercios", "c_id_liq_comercio", 9194120 + i, "c_cod_comercio", 9194100 + i,
					"c_numero_liquidacion", 9194110 + i, "c_id_movimiento", 9194101);
		}
	}

	/**
	 * Company, branch and merchant code share one id; the merchant code is C plus the id, as the
	 * per-merchant ticket prints it.
	 */
	private static void comercio(long id, long cuit, int tipoLiquidacion) {
		fila("t_vis_gen_empresas", "c_id_empresa", id, "c_cuit", cuit, "c_razon_social", "COMERCIO " + id, "c_tipo_liquidacion", tipoLiquidacion);
		fila("t_vis_gen_suc_empresas", "c_id_sucursal", id, "c_id_empresa", id, "c_descripcion", "SUC " + id);
		fila("t_vis_tra_cod_comercios", "c_id_cod_comercio", id, "c_codigo_posnet", String.valueOf(id), "c_codigo", "C" + id, "c_id_sucursal", id);
	}

	/**
	 * The plan is 1 when cuotas is given and null otherwise; the transaction id equals the row id.
	 */
	private static void cuenta(long id, long comercio, long detalle, String importe, int signo, Integer cuotas) {
		fila("t_vis_tra_ctacte_comercios", "c_id_ctacte_comercio", id, "c_id_cod_comercio", comercio, "c_id_concepto_detalle", detalle,
				"c_importe", new BigDecimal(importe), "c_signo", signo, "c_cant_cuotas_cliente", cuotas, "c_plan_cuota", cuotas == null ? null : 1,
				"c_fecha_facturacion", DIA, "c_estado_impacto", "C", "c_id_tranascciones", id);
	}

	/**
	 * Null both when the row is unlinked and when it does not exist.
	 */
	private static Object liqDe(long ctacte) {
		return valor("select c_id_liq_comercio from t_vis_tra_ctacte_comercios where c_id_ctacte_comercio = ?", ctacte);
	}

	/**
	 * The set has no order, so the detail is found by its deferral days; null if none matches.
	 */
	private static LiqComercioDet det(Set detalles, int dias) {
		for (Iterator it = detalles.iterator(); it.hasNext();) {
			LiqComercioDet d = (LiqComercioDet) it.next();
			if (d.getDiasDiferimiento().intValue() == dias) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void liquidacionDeComercio() throws Exception {
		ListaPrecio lista = (ListaPrecio) genericDao.get(ListaPrecio.class, 9194101L);
		CodComercio comercio = (CodComercio) genericDao.get(CodComercio.class, 9194101L);
		// The four counted rows are 9194101 to 9194104; the bank charge 9194105 is not among them,
		// though it is linked later together with the rest.
		assertEquals(4, gestor.contarRegistros(9194101L, 9194101L, "C", DESDE, DIA, null));
		// The fee and acceleration rows are credits, and on the one-installment detail they come
		// out as -30 and -12.
		Set detalles = gestor.liquidarCuota(lista, 9194101L, 9194101L, DESDE, DIA, DIA, null);
		assertEquals(2, detalles.size());
		LiqComercioDet unaCuota = det(detalles, 18);
		assertEquals(0, new BigDecimal("1000").compareTo(unaCuota.getTotalCuotas()));
		assertEquals(0, new BigDecimal("-30").compareTo(unaCuota.getArancel()));
		assertEquals(0, new BigDecimal("-12").compareTo(unaCuota.getAceleramiento()));
		assertEquals(dia("28/07/2031").getTime(), unaCuota.getFechaPago().getTime());
		assertEquals(0, new BigDecimal("600").compareTo(det(detalles, 30).getTotalCuotas()));

		// Save order follows the references: liquidation, then the merchant part pointing to it,
		// then the list part, then each detail once its list part has an id.
		Liquidacion liquidacion = new Liquidacion();
		liquidacion.setCuit("30712345674");
		liquidacion.setFechaLiquidacion(DIA);
		liquidacion.setMontoTotal(new BigDecimal("1600"));
		liquidaciones.grabarLiquidacion(liquidacion);
		LiqComercio liq = new LiqComercio();
		liq.setCodComercio(comercio);
		liq.setLiquidacion(liquidacion);
		liq.setImporteNeto(new BigDecimal("1600"));
		liq.setArancelNeto(new BigDecimal("30"));
		liq.setAceleramientoNeto(new BigDecimal("12"));
		// 1553 = 1600 - 30 - 12 - 5; generarTotalLiquidacionComercio later posts exactly this
		// amount.
		liq.setTotalDePagos(new BigDecimal("1553"));
		liqComercios.grabarLiqComercio(liq);
		LiqComercioLP lp = new LiqComercioLP();
		lp.setLiqComercio(liq);
		lp.setListaPrecio(lista);
		lp.setPeriodoDesde(DESDE);
		lp.setPeriodoHasta(DIA);
		lp.setTotalBruto(1600.0);
		lps.grabarLiqComercioLP(lp);
		for (Iterator it = detalles.iterator(); it.hasNext();) {
			LiqComercioDet d = (LiqComercioDet) it.next();
			d.setLiqComercioLp(lp);
			dets.grabarLiqComercioDet(d);
		}
		assertEquals(2, dets.getLiqComercioDet(new Filtro("liqComercioLp.idLiqComercioLp", 1, lp.getIdLiqComercioLp())).size());
		assertEquals(1, lps.getLiqComercioLP(new Filtro("liqComercio.idLiqComercio", 1, liq.getIdLiqComercio())).size());
		assertTrue(liqComercios.getMaximoId().longValue() >= liq.getIdLiqComercio().longValue());

		// primero el plan de tres cuotas, despues el resto; el cargo bancario es solo del comercio
		gestor.actualizarRegistrosCtaCteComercio(9194101, 9194101L, DESDE, DIA, liq.getIdLiqComercio(), "3");
		// Linked rows drop out of contarRegistros, so after both calls the count for the merchant
		// is zero.
		assertEquals(liq.getIdLiqComercio().longValue(), ((Number) liqDe(9194104)).longValue());
		assertNull(liqDe(9194101));
		gestor.actualizarRegistrosCtaCteComercio(9194101, 9194101L, DESDE, DIA, liq.getIdLiqComercio(), null);
		for (long id = 9194101; id <= 9194105; id++) {
			assertEquals(liq.getIdLiqComercio().longValue(), ((Number) liqDe(id)).longValue());
		}
		assertNull(liqDe(9194106));
		assertEquals(0, gestor.contarRegistros(9194101L, 9194101L, "C", DESDE, DIA, null));

		Operador operador = new Operador();
		operador.setCodigo(1212L);
		// The total is posted on detail 9194110 as a credit linked to the merchant part, with the
		// total of payments as its amount.
		liquidaciones.generarTotalLiquidacionComercio(comercio, (Concepto) genericDao.get(Concepto.class, 9194102L), operador, liq, DIA);
		assertEquals(0, new BigDecimal("1553").compareTo((BigDecimal) valor("select c_importe from t_vis_tra_ctacte_comercios"
				+ " where c_id_liq_comercio = ? and c_id_concepto_detalle = 9194110 and c_signo = -1", liq.getIdLiqComercio())));

		PdfLiqComercio pdf = new PdfLiqComercio();
		pdf.setLiquidacion(liquidacion);
		pdf.setCodigoComercio(new BigDecimal(9194101));
		// The PDF record is looked up by liquidation and merchant code; after deleting it,
		// leerPdfLiqComercio returns null.
		pdfs.grabarPdfLiqComercio(pdf);
		assertEquals(1, pdfs.getPdfLiqComercio(liquidacion.getIdLiquidacion(), 9194101L).size());
		pdfs.borrarPdfLiqComercio(pdf);
		assertNull(pdfs.leerPdfLiqComercio(pdf.getIdPdfLiqComercio()));

		// Deleting the merchant part is expected to also remove the liquidation header, the list
		// part and its details, and to unlink the ledger rows.
		gestor.borrarLiqComercio(liqComercios.leerLiqComercio(liq.getIdLiqComercio()));
		assertNull(liqComercios.leerLiqComercio(liq.getIdLiqComercio()));
		assertNull(liquidaciones.leerLiquidacion(liquidacion.getIdLiquidacion()));
		assertNull(liqDe(9194101));
		assertEquals(0, JT.queryForInt("select count(*) from t_vis_tra_liq_comercios_lp where c_id_liq_comercio = ?", liq.getIdLiqComercio()));
		assertEquals(0, JT.queryForInt("select count(*) from t_vis_tra_liq_comercios_det where c_id_liq_comercio_lp = ?", lp.getIdLiqComercioLp()));
	}

	@Test
	public void cuotasElegidasLimitanLaLiquidacion() throws Exception {
		ListaPrecio lista = (ListaPrecio) genericDao.get(ListaPrecio.class, 9194101L);
		// Filtering by "3" leaves only coupon 9194104, with or without the list id, while null
		// counts all four; while the rows are linked these counts would be zero.
		assertEquals(1, gestor.contarRegistros(9194101L, 9194101L, "C", DESDE, DIA, "3"));
		assertEquals(1, gestor.contarRegistros(9194101L, "C", DESDE, DIA, "3"));
		assertEquals(4, gestor.contarRegistros(9194101L, "C", DESDE, DIA, null));
		// With "1" only the 18-day detail is built.
		Set detalles = gestor.liquidarCuota(lista, 9194101L, 9194101L, DESDE, DIA, DIA, "1");
		assertEquals(1, detalles.size());
		assertNotNull(det(detalles, 18));
	}

	@Test
	public void entregaDeLiquidacionesConTicket() throws Exception {
		Caja caja = new Caja();
		caja.setIdCaja(9194101L);
		Impresora impresora = new Impresora();
		impresora.setNombre("TICKETERA H19");
		impresora.setPath("127.0.0.1");
		impresora.setPort(Integer.valueOf(9100));
		Operador operador = new Operador();
		operador.setCodigo(1212L);
		operador.setApellido("CAJERO");
		// Liquidation 9194111 goes to merchant 9194101 of type 2, so the ticket shows its code and
		// merchant part 9194121; 9194112 goes to 9194102 of type 1, so it shows the CUIT and the
		// liquidation id.
		for (int i = 1; i <= 2; i++) {
			// The ticket is found as the one file that appears in the spool directory between the
			// listings taken before and after the call.
			List antes = spool();
			String r = liquidaciones.entregarLiquidaciones(Arrays.asList((Liquidacion) genericDao.get(Liquidacion.class, 9194110L + i)), caja, impresora, operador,
					(Empresa) genericDao.get(Empresa.class, 9194100L + i), null);
			assertEquals("Se registro la entrega del pago, el ticket esta siendo impreso", r);
			List nuevos = spool();
			nuevos.removeAll(antes);
			assertEquals(1, nuevos.size());
			String ticket = new String(Files.readAllBytes(((File) nuevos.get(0)).toPath()), StandardCharsets.UTF_8);
			assertTrue(ticket, ticket.contains(i == 1 ? "Comercio: C9194101" : "CUIT: 30712345675"));
			assertTrue(ticket, ticket.contains("Liquidacion: " + (i == 1 ? 9194121 : 9194112)));
			// The expected line joins the payment form's description from the table with 958
			// written with a comma decimal.
			assertTrue(ticket, ticket.contains(valor("select c_descripcion from t_vis_gen_formas_pagos where c_id_forma_pago = 1")
					+ "   $958,00"));
			assertNotNull(valor("select c_fecha_etrega from t_vis_tra_liquidaciones where c_id_liquidacion = ?", 9194110 + i));
		}
		// An empty payment list still returns the success message.
		assertEquals("Se registro la entrega del pago, el ticket esta siendo impreso", ((LiqComPagoServiceImpl) Contexto.bean("liqComPagoService"))
				.actualizarLiqComPago(new ArrayList<LiqComPago>(), operador, caja, impresora, null, null));
	}

	/**
	 * Files in the directory named by the impresora.spool property; listFiles gives null when that
	 * path is not a directory or cannot be read, and an empty list is returned then.
	 */
	private static List spool() {
		File[] archivos = new File(System.getProperty("impresora.spool")).listFiles();
		return archivos == null ? new ArrayList() : new ArrayList(Arrays.asList(archivos));
	}

	@Test
	public void retencionesVigentesDelComercio() throws Exception {
		// Validity dates are relative to now, so the same retentions stay valid or expired
		// whenever the test runs.
		Calendar hoy = Calendar.getInstance();
		// Aplicable 2 is the merchant side; retention 9194103 on aplicable 1 is expected to be
		// left out.
		siFalta("t_vis_imp_aplicables", "c_id_aplicable", 1, "c_descripcion", "CLIENTES");
		siFalta("t_vis_imp_aplicables", "c_id_aplicable", 2, "c_descripcion", "COMERCIOS");
		fila("t_vis_imp_tipos_impuesto", "c_id_tipo_impuesto", 9194101, "c_descripcion", "IIBB H19");
		fila("t_vis_imp_categorias", "c_id_categoria_imp", 9194101, "c_id_tipo_impuesto", 9194101, "c_descripcion", "LOCAL H19");
		fila("t_vis_imp_jurisdicciones", "c_id_jurisdiccion", 9194101, "c_descripcion", "PROVINCIA H19");
		fila("t_vis_juris_actividades", "c_id_juris_actividad", 9194101, "c_id_jurisdiccion", 9194101, "c_id_categoria_imp", 9194101);
		fila("t_vis_tra_cod_comercio_actividad", "c_id_cod_comercio_actividad", 9194101, "c_id_cod_comercio", 9194101, "c_id_juris_actividad", 9194101);
		// vigentes para comercios: gana la que vence mas tarde; las vencidas o de clientes no cuentan
		retencion(9194101, 2, anios(hoy, -1), anios(hoy, 1));
		retencion(9194102, 2, anios(hoy, -1), anios(hoy, 2));
		retencion(9194103, 1, anios(hoy, -1), anios(hoy, 3));
		retencion(9194104, 2, anios(hoy, -3), anios(hoy, -1));
		fila("t_vis_imp_tramos_retencion", "c_id_tramo_retencion", 9194101, "c_cod_retencion", 9194102, "c_monto_desde", new BigDecimal("100"));
		// The exclusion is for company 9194101 and this tax type and covers today, so it comes
		// back in the third slot.
		fila("t_vis_imp_ret_exclusion", "c_id_ret_exclusion", 9194101, "c_id_empresa", 9194101, "c_id_tipo_impuesto", 9194101,
				"c_fecha_desde", anios(hoy, -1), "c_fecha_hasta", anios(hoy, 1));
		// Each result row is an array of category, retention and exclusion, in that order.
		List r = liqComercios.getRetenciones((CodComercio) genericDao.get(CodComercio.class, 9194101L));
		assertEquals(1, r.size());
		Object[] fila = (Object[]) r.get(0);
		assertEquals(Long.valueOf(9194101), ((Categoria) fila[0]).getIdCategoria());
		assertEquals(anios(hoy, 2), ((Retencion) fila[1]).getVigenciaHasta());
		assertEquals(anios(hoy, 1), ((Exclusion) fila[2]).getFechaHasta());
	}

	/**
	 * The base is cloned so the shared Calendar is not moved by each call.
	 */
	private static Timestamp anios(Calendar base, int n) {
		Calendar c = (Calendar) base.clone();
		c.add(Calendar.YEAR, n);
		return new Timestamp(c.getTimeInMillis());
	}

	/**
	 * All retentions hang on the one jurisdiction activity that merchant 9194101 is linked to;
	 * only the aplicable and the validity dates vary.
	 */
	private static void retencion(long codigo, long aplicable, Timestamp desde, Timestamp hasta) {
		fila("t_vis_imp_retenciones", "c_cod_retencion", codigo, "c_descripcion", "RETENCION " + codigo, "c_id_juris_actividad", 9194101,
				"c_id_aplicable", aplicable, "c_vigencia_desde", desde, "c_vigencia_hasta", hasta);
	}

	@Test
	public void gestorDeListasParaLiquidar() throws Exception {
		ListaPrecioParaLiquidarService servicio = (ListaPrecioParaLiquidarService) Contexto.bean("listaPrecioParaLiquidarService");
		// A list of ListaPrecio builds the manager with its possible dates; any other element type
		// makes it throw ConstructorException.
		GestorLiquidacionCom g = gestor.crearGestorLiquidacion(Collections.singletonList(genericDao.get(ListaPrecio.class, 9194101L)), servicio);
		assertNotNull(g.getFechasPosiblesLiquidacion());
		try {
			gestor.crearGestorLiquidacion(Collections.singletonList("no es una lista"), servicio);
			fail();
		} catch (ConstructorException e) {
			assertEquals("Se esperaba un objeto del tipo ListaPrecio", e.getMessage());
		}
	}
}
