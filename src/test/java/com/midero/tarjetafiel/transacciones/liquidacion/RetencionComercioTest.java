/*
 * Tests the merchant retention services against rows inserted once for the class. The rows include
 * a national retention code (9194301) and two provincial ones (56 and 68) on the May and June
 * liquidations of merchant 9194301, plus the company, address and concept detail they refer to.
 * retencionesYConstancias registers a retention and then follows the certificate flow: list, link,
 * count, attach a PDF URL and query. lineasSicoreEIngresosBrutos checks one fixed-width line from
 * each export. The last test expects registration to fail when the concept detail has no debit
 * account.
 */
package com.midero.tarjetafiel.transacciones.liquidacion;

import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.JT;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.dia;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.fila;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.siFalta;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.valor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.RetencionComercio;
import com.midero.tarjetafiel.transacciones.service.RetencionAComercioService;
import com.midero.tarjetafiel.transacciones.service.RetencionComercioSICOREService;

/** Retenciones a comercios (registro, constancias, consulta) y las lineas SICORE e Ingresos Brutos. */
public class RetencionComercioTest {

	/**
	 * Looked up again for each test instance. genericDao loads the inserted entities by id.
	 */
	private final RetencionAComercioService retenciones = (RetencionAComercioService) Contexto.bean("retencionAComercioService");
	private final RetencionComercioSICOREService sicore = (RetencionComercioSICOREService) Contexto.bean("retencionComercioSICOREService");
	private final IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");

	@BeforeClass
	public static void filas() {
		// Tax type 1 leads through a category, jurisdiction and activity to retention 9194301. Its
		// regime 213 and norma 17 appear as 213 and 017 in the SICORE line.
		siFalta("t_vis_imp_tipos_impuesto", "c_id_tipo_impuesto", 1, "c_descripcion", "GANANCIAS");
		siFalta("t_vis_gen_tipos_comprobantes", "c_id_tipo_comprobante", 9194301, "c_descripcion_corta", "RET H19");
		fila("t_vis_imp_categorias", "c_id_categoria_imp", 9194301, "c_id_tipo_impuesto", 1, "c_descripcion", "INSCRIPTO H19");
		fila("t_vis_imp_jurisdicciones", "c_id_jurisdiccion", 9194301, "c_descripcion", "NACION H19");
		fila("t_vis_juris_actividades", "c_id_juris_actividad", 9194301, "c_id_jurisdiccion", 9194301, "c_id_categoria_imp", 9194301);
		fila("t_vis_imp_retenciones", "c_cod_retencion", 9194301, "c_descripcion", "GANANCIAS H19", "c_id_juris_actividad", 9194301,
				"c_codigo_regimen", 213, "c_codigo_norma", 17);
		// Ingresos Brutos y Lote Hogar: impuestos provinciales, que no llevan constancia
		fila("t_vis_imp_tipos_impuesto", "c_id_tipo_impuesto", 9194302, "c_descripcion", "PROVINCIAL H19");
		// The provincial type hangs codes 56 and 68 from a second activity in the same
		// jurisdiction.
		fila("t_vis_imp_categorias", "c_id_categoria_imp", 9194302, "c_id_tipo_impuesto", 9194302, "c_descripcion", "CONVENIO H19");
		fila("t_vis_juris_actividades", "c_id_juris_actividad", 9194302, "c_id_jurisdiccion", 9194301, "c_id_categoria_imp", 9194302);
		siFalta("t_vis_imp_retenciones", "c_cod_retencion", 56, "c_descripcion", "INGRESOS BRUTOS", "c_id_juris_actividad", 9194302);
		siFalta("t_vis_imp_retenciones", "c_cod_retencion", 68, "c_descripcion", "LOTE HOGAR", "c_id_juris_actividad", 9194302);
		fila("t_vis_gen_partidos", "c_id_partido", 9194301, "c_descripcion", "CAPITAL H19");
		fila("t_vis_gen_localidades", "c_id_localidad", 9194301, "c_id_partido", 9194301, "c_nombre", "CIUDAD H19");
		// These address fields make up the Ingresos Brutos text "SAN MARTIN 120 - 5000 - CAPITAL
		// H19".
		fila("t_vis_gen_domicilios", "c_id_domicilio", 9194301, "c_id_localidad", 9194301, "c_calle_nombre", "SAN MARTIN", "c_calle_numero", "120", "c_cpa2", 5000);
		// The CUIT appears as plain digits in SICORE and as 30-71234567-3 in the Ingresos Brutos
		// line.
		fila("t_vis_gen_empresas", "c_id_empresa", 9194301, "c_cuit", 30712345673L, "c_razon_social", "RETENIDA H19");
		fila("t_vis_gen_suc_empresas", "c_id_sucursal", 9194301, "c_id_empresa", 9194301, "c_id_domicilio", 9194301, "c_descripcion", "SUC H19");
		// The DGR inscription 9011234567 is printed as 901-123456-7.
		fila("t_vis_tra_cod_comercios", "c_id_cod_comercio", 9194301, "c_codigo_posnet", "9194301", "c_id_sucursal", 9194301, "c_inscripcion_dgr", "9011234567");
		fila("t_vis_tra_liquidaciones", "c_id_liquidacion", 9194301, "c_fecha_liquidacion", dia("15/05/2031"));
		// Net 1000.25 plus IVA 210.13 gives 1210.38, shown as 1210,38 in SICORE and 1210.38 in
		// Ingresos Brutos.
		fila("t_vis_tra_liq_comercios", "c_id_liq_comercio", 9194301, "c_cod_comercio", 9194301, "c_numero_liquidacion", 9194301,
				"c_total_neto", new BigDecimal("1000.25"), "c_iva_neto", new BigDecimal("210.13"));
		// Two May retentions under code 9194301, 100.12 and 25.13, add up to the 125.25
		// certificate.
		retencion(9194301, 9194301, 9194301, "100.12", null);
		retencion(9194302, 9194301, 9194301, "25.13", null);
		// la liquidacion de junio lleva las retenciones provinciales
		fila("t_vis_tra_liquidaciones", "c_id_liquidacion", 9194302, "c_fecha_liquidacion", dia("15/06/2031"));
		fila("t_vis_tra_liq_comercios", "c_id_liq_comercio", 9194302, "c_cod_comercio", 9194301, "c_numero_liquidacion", 9194302,
				"c_total_neto", new BigDecimal("1000.25"), "c_iva_neto", new BigDecimal("210.13"));
		// Code 56 carries 30.25 at 3.5 percent, printed as 3.50. Code 68 carries 10.75 with no
		// percentage.
		retencion(9194303, 9194302, 56, "30.25", "3.5");
		retencion(9194304, 9194302, 68, "10.75", null);
		// Concept detail with debit account 4110 and credit account 2110, used by
		// registrarRetencionAComercio.
		fila("t_vis_tra_conceptos", "c_id_concepto", 9194301, "c_codigo_concepto", 9194301, "c_descripcion", "RETENCION H19");
		fila("t_vis_tra_conceptos_detalle", "c_id_concepto_detalle", 9194301, "c_id_concepto", 9194301, "c_ctacontabledebe", 4110,
				"c_ctacontablehaber", 2110, "c_nombre", "RETENCION H19");
	}

	private static void retencion(long id, long liqComercio, long codigo, String monto, String porcentaje) {
		// A null percentage is stored as null, not as zero.
		fila("t_vis_tra_liq_com_retenciones", "c_id_liq_com_retencion", id, "c_id_liquidacion", liqComercio, "c_cod_retencion", codigo,
				"c_monto", new BigDecimal(monto), "c_porc_aplicado", porcentaje == null ? null : new BigDecimal(porcentaje));
	}

	/**
	 * Turns each exported element into its text so that contains can match it against a built
	 * string.
	 */
	private static List<String> lineas(List l) {
		List<String> r = new ArrayList<String>();
		for (Object o : l) {
			r.add(o.toString());
		}
		return r;
	}

	@Test
	public void retencionesYConstancias() throws Exception {
		// Only the operator code is set.
		Operador operador = new Operador();
		operador.setCodigo(1212L);
		// Registers 125.25 for merchant 9194301 with transaction 9194301 on the May liquidation.
		// The query below finds it as a sign-1 row on debit account 4110.
		retenciones.registrarRetencionAComercio((CodComercio) genericDao.get(CodComercio.class, 9194301L),
				(ConceptoDetalle) genericDao.get(ConceptoDetalle.class, 9194301L), 9194301L, operador,
				(LiqComercio) genericDao.get(LiqComercio.class, 9194301L), dia("15/05/2031"), new BigDecimal("125.25"));
		assertEquals(0, new BigDecimal("125.25").compareTo((BigDecimal) valor("select c_importe from t_vis_tra_ctacte_comercios"
				+ " where c_id_liq_comercio = 9194301 and c_id_concepto_detalle = 9194301 and c_signo = 1 and c_ctacontabledebe = '4110'")));

		// Posnet code 9194399 matches no merchant, so no certificate is listed.
		assertEquals(0, retenciones.listadoComerciosParaConstanciaRetencion("05", "2031", "9194399").size());
		List constancias = retenciones.listadoComerciosParaConstanciaRetencion("05", "2031", "9194301");
		assertEquals(1, constancias.size());
		// Each element is a Long array holding the merchant code id, the total amount and the
		// certificate id.
		Long[] constancia = (Long[]) constancias.get(0);
		assertEquals(Long.valueOf(9194301), constancia[0]);
		assertEquals(Long.valueOf(125), constancia[1]); // 100.12 + 25.13 de ganancias, sin los impuestos provinciales
		// Both May retentions under code 9194301 are now linked to that certificate id.
		assertEquals(2, JT.queryForInt("select count(*) from t_vis_tra_liq_com_retenciones where c_id_constancia_ret_com = ?", constancia[2]));
		assertEquals(Integer.valueOf(1), retenciones.getCantDeConstanciasAGenerar("05", "2031"));
		// ya enlazadas a su constancia, las retenciones del periodo no dan otra
		assertEquals(0, retenciones.listadoComerciosParaConstanciaRetencion("05", "2031", "9194301").size());

		// The URL set here comes back from the query below, along with period "05-2031" and amount
		// 125.25.
		retenciones.actualizarURL(constancia[2], "/constancias/9194301.pdf");
		List consulta = retenciones.getRetencionesComercio(9194301L, dia("01/05/2031"));
		assertEquals(1, consulta.size());
		RetencionComercio r = (RetencionComercio) consulta.get(0);
		assertEquals("05-2031", r.getPeriodo());
		assertEquals("/constancias/9194301.pdf", r.getUrlPdf());
		assertEquals(125.25, r.getMonto().doubleValue(), 0.001);
	}

	@Test
	public void lineasSicoreEIngresosBrutos() throws Exception {
		// Only the 100.12 retention line is checked. Amounts are right-aligned with a comma
		// decimal, and 000009194301 is the liquidation number padded.
		List<String> lineas = lineas(sicore.obtenerSICORE(dia("01/05/2031"), dia("31/05/2031")));
		// After the date and liquidation number come the net 1000,25, norma 017, regime 213, net
		// plus IVA 1210,38, the retention 100,12 and the CUIT padded to 20.
		assertTrue(lineas.toString(), lineas.contains("06" + "15/05/2031" + "000009194301    " + "         1000,25" + "017" + "213" + "1"
				+ "       1210,38" + "15/05/2031" + "01" + " " + "        100,12" + "  0,00" + "         " + "80"
				+ "30712345673         " + " 0             "));
		// The June range holds only codes 56 and 68, so a single Ingresos Brutos line carries both
		// amounts.
		lineas = lineas(sicore.obtenerRetencionLoteHogarIngBrutos(dia("01/06/2031"), dia("30/06/2031")));
		// The line holds the name padded to 80, the dashed CUIT, the address padded to 120, the
		// dashed DGR number and liquidation 9194302 zero-padded to 30. Then come the date and
		// 1210.38, 3.50, 30.25 and 10.75, each zero-padded to 18.
		assertTrue(lineas.toString(), lineas.contains(String.format("%-80s", "RETENIDA H19") + "30-71234567-3"
				+ String.format("%-120s", "SAN MARTIN 120 - 5000 - CAPITAL H19") + "901-123456-7" + "000000000000000000000009194302"
				+ "15/06/2031" + "000000000001210.38" + "000000000000003.50" + "000000000000030.25" + "000000000000010.75"));
	}

	@Test
	public void sinCuentasContablesNoSeRegistraLaRetencion() throws Exception {
		ConceptoDetalle sinCuentas = (ConceptoDetalle) genericDao.get(ConceptoDetalle.class, 9194301L);
		// The loaded detail gets a null debit account before it is passed to the service.
		sinCuentas.setCtacontabledebe(null);
		try {
			// Transaction 9194302, a null liquidation and amount 10 keep this registration apart
			// from the one in the first test.
			retenciones.registrarRetencionAComercio((CodComercio) genericDao.get(CodComercio.class, 9194301L), sinCuentas, 9194302L,
					new Operador(), null, dia("15/05/2031"), BigDecimal.TEN);
			fail();
		} catch (NullPointerException e) {
			assertEquals(0, JT.queryForInt("select count(*) from t_vis_tra_ctacte_comercios where c_id_tranascciones = 9194302"));
		}
	}
}
