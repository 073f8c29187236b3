/*
 * Checks the client account service: imputation of payments by priority, balances, the movement
 * listing, conciliation, cuota charge items, imputation records, the procedures that recompute
 * imputed and paid amounts, stamp duty, equality of aux rows, and rollback of a failed imputation.
 * resumen(id) lays out every id from one base number. Each test that uses it first creates, with
 * concepto(), the detalles base+12 to base+14 that its rows point to.
 */
package com.midero.tarjetafiel.transacciones.calculos;

import static com.midero.tarjetafiel.transacciones.calculos.Datos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.LiqClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoCuota;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteClienteAux;
import com.midero.tarjetafiel.transacciones.negocio.CuotaCargo;
import com.midero.tarjetafiel.transacciones.negocio.ImputaCtaCteCli;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.MovimientoCtaCte;
import com.midero.tarjetafiel.transacciones.service.CtaCteClienteAuxService;
import com.midero.tarjetafiel.transacciones.service.impl.CtaCteClienteServiceImpl;
import com.midero.tarjetafiel.transacciones.service.impl.ImputaCtaCteCliServiceImpl;

/**
 * Cuenta corriente del cliente. Un resumen (cierre 10/09/2005) con interes 40 (10 ya imputado), IVA 20 y
 * capital 300, cargados el 01/09, de prioridades de imputacion 1, 2 y 3, y un pago de 150 el 20/09.
 */
public class CtaCteClienteTest {

	private final CtaCteClienteServiceImpl servicio = bean("ctaCteClienteService");

	/**
	 * From the base id: the client, statement id+1, the interest, IVA and capital rows id+2 to
	 * id+4, and the 150 payment id+5 with sign -1, billed on the next closing.
	 */
	private static void resumen(long id) {
		cliente(id, 10, 0);
		liq(id + 1, id, f("10/09/2005"), 360, 0);
		// The seventh argument is the amount already imputed: 10 of the 40 interest.
		cta(id + 2, id, id + 12, id + 1, 1, 40, 10, f("10/09/2005"), f("01/09/2005"));
		cta(id + 3, id, id + 13, id + 1, 1, 20, 0, f("10/09/2005"), f("01/09/2005"));
		cta(id + 4, id, id + 14, id + 1, 1, 300, 0, f("10/09/2005"), f("01/09/2005"));
		cta(id + 5, id, 31, null, -1, 150, 0, f("10/10/2005"), f("20/09/2005"));
	}

	private static double imputado(long id) {
		return num("select c_imp_imputado from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?", id);
	}

	@Test
	public void imputacionPorPrioridadMovimientosYSaldos() throws Exception {
		concepto(918520, "CL", new long[][] { { 918522, 2, 1, 1 }, { 918523, 3, 1, 2 }, { 918524, 1, 1, 3 } });
		resumen(918510);
		// Imputing 100 in priority order: interest takes its missing 30, IVA takes 20, and capital
		// takes the remaining 50.
		servicio.imputarLasCtaCteClientes(918511L, 100);
		assertEquals(40, imputado(918512), 0.001);
		assertEquals(20, imputado(918513), 0.001);
		assertEquals(50, imputado(918514), 0.001);
		// This overload takes the loaded statement; the next 50 all goes to capital, since
		// interest and IVA are full.
		servicio.imputarLasCtaCteClientes(50, (LiqCliente) ((IGenericDao) bean("genericDao")).get(LiqCliente.class, 918511L));
		assertEquals(100, imputado(918514), 0.001);

		// 360 charged minus the 150 payment.
		assertEquals(210, servicio.getSaldoAbsolutoCtaCte(918510L), 0.001);
		// On 15/09 the payment of 20/09 is not yet in, so the prior balance is the full 360.
		assertEquals(360, servicio.getSaldoAteriorCtaCte(f("15/09/2005"), 918510L), 0.001);
		List movimientos = servicio.getMovimientosCtaCte(f("05/09/2005"), 918510L, null, null, 4);
		// The three charges of 01/09 precede 05/09 and fold into the opening-balance row, leaving
		// only that row and the payment.
		assertEquals(2, movimientos.size());
		MovimientoCtaCte saldo = (MovimientoCtaCte) movimientos.get(0), pago = (MovimientoCtaCte) movimientos.get(1);
		assertEquals("SALDO A LA FECHA", saldo.getSucDescripcion());
		assertEquals(360, saldo.getDebe(), 0.001);
		assertEquals(150, pago.getHaber(), 0.001);
		// Running balance after the payment: 360 - 150 = 210.
		assertEquals(210, pago.getSaldoAcumulado(), 0.001);

		jt().update("update t_vis_tra_ctacte_clientes set c_estado_impacto = 'P' where c_id_cliente = 918510");
		// With every row of the client set to 'P', the call is expected to move all of them out of
		// that state.
		servicio.actualizarConciliados(new Filtro("clienteTransaccion.idCliente", 1, 918510L));
		assertEquals(0, num("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = 918510 and c_estado_impacto = 'P'"), 0);
	}

	@Test
	public void itemsDeUnCargoEnCuotas() {
		cliente(918550, 10, 0);
		// Two cuotas of 50 at 21% IVA, both given the date 10/11/2005.
		ConceptoCuota cargo = new ConceptoCuota(((ConceptoDao) bean("conceptoDao")).buscarConcepto(254L));
		cargo.setCantidadCuotas(2L);
		cargo.setCuotas(Arrays.asList(new CuotaCargo(50d, 0.21, f("10/11/2005"), 1), new CuotaCargo(50d, 0.21, f("10/11/2005"), 2)));
		servicio.guardarItemsConceptoCuotas(cargo, new Operador(1212L), 918550L);
		String sql = "select nvl(sum(c_importe),0) from t_vis_tra_ctacte_clientes where c_id_cliente = 918550 and c_id_concepto_detalle = ?";
		// 2 × 50 = 100 on detalle 151, and 2 × 10.5 = 21 on IVA detalle 944.
		assertEquals(100, num(sql, 151), 0.001);
		assertEquals(21, num(sql, 944), 0.001);
		// Cuota 2 is billed 10/12/2005, one month after the date it was given, so each cuota after
		// the first moves a month later.
		assertEquals(1, num("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = 918550 and c_id_concepto_detalle = 151"
				+ " and c_nro_cuota = 2 and c_fecha_facturacion = ?", f("10/12/2005")), 0);
	}

	@Test
	public void imputacionesYProcedimientosDeReimputacion() throws Exception {
		concepto(918570, "CL", new long[][] { { 918542, 2, 1, 1 }, { 918543, 3, 1, 2 }, { 918544, 1, 1, 3 } });
		resumen(918530);
		IGenericDao genericDao = bean("genericDao");
		ImputaCtaCteCliServiceImpl imputaciones = bean("imputaCtaCteCliService");
		ImputaCtaCteCli imputacion = new ImputaCtaCteCli();
		// The 150 payment row (base+5) imputes 70 to the capital row (base+4).
		imputacion.setCtaCteClienteImputa((CtaCteCliente) genericDao.get(CtaCteCliente.class, 918535L));
		imputacion.setCtaCteClienteImputado((CtaCteCliente) genericDao.get(CtaCteCliente.class, 918534L));
		imputacion.setImporteImputado(70d);
		imputaciones.grabarImputaCtaCteCli(imputacion);
		// Filtering on the imputing row finds exactly the record just saved.
		assertEquals(1, imputaciones.getImputaCtaCteCli(new Filtro("ctaCteClienteImputa.idCtacteCliente", 1, 918535L)).size());

		// SP_REIMPUTAR_CTACTE_CLIENTE: cada cargo queda con lo que le imputan sus imputaciones
		servicio.corregirImportesImputacion(918530L);
		assertEquals(70, imputado(918534), 0.001);
		// Interest was seeded with 10 imputed but has no imputation record, so it drops to 0.
		assertEquals(0, imputado(918532), 0.001);

		// SP_REIMP_LIQ_CLI_SIN_CALC_MORA y SP_REIMPUTAR_LIQ_CLIENTE: los pagos del cliente pagan sus resumenes
		jt().update("insert into t_vis_tra_pagos_cliente (c_id_pago_cliente, c_id_ctacte_cliente, c_id_liq_cliente, c_importe) values (918536, 918535, 918531, 150)");
		servicio.reimputarCuentaSinCalculoMora(918530L);
		assertEquals(150, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 918531"), 0.001);
		// A second payment of 210 on 25/09, with its own link row, covers the remaining 210.
		cta(918537, 918530, 31, null, -1, 210, 0, f("10/10/2005"), f("25/09/2005"));
		jt().update("insert into t_vis_tra_pagos_cliente (c_id_pago_cliente, c_id_ctacte_cliente, c_id_liq_cliente, c_importe) values (918538, 918537, 918531, 210)");
		((LiqClienteDao) bean("liqClienteDao")).reimputarLiqCliente(918530L);
		// 150 + 210 = 360, the statement total, so the statement is marked cancelled with 'S'.
		assertEquals(360, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 918531"), 0.001);
		assertEquals("S", jt().queryForObject("select c_cancelada from t_vis_tra_liq_clientes where c_id_liq_cliente = 918531", String.class));
	}

	@Test
	public void sellosDelResumen() throws Exception {
		cliente(918560, 10, 0);
		liq(918561, 918560, f("10/12/2005"), 1000, 0);
		// The third value 1.5 works as a percentage of the base passed below: 1.5% of 1000 = 15.
		lista(918562, 209, f("01/01/1990"), new double[0][], new double[][] { { 1, 0, 1.5 } });
		Concepto sellos = ((ConceptoDao) bean("conceptoDao")).buscarConcepto(209L);
		sellos.armarConcepto(f("10/12/2005"));
		BigDecimal total = ((CtaCteClienteAuxService) bean("ctaCteClienteAuxService")).impactarSellos(sellos, 918560L,
				(LiqCliente) ((IGenericDao) bean("genericDao")).get(LiqCliente.class, 918561L), new BigDecimal("1000.00"));
		// BigDecimal equality includes scale, so the total must be 15.00, not 15.
		assertEquals(new BigDecimal("15.00"), total);
		assertEquals(15, num("select c_importe from t_vis_tra_ctacte_clientes_aux where c_id_cliente = 918560 and c_id_liq_cliente = 918561"
				+ " and c_id_concepto_detalle = 945 and c_fecha_facturacion = ?", f("10/12/2005")), 0.001);
	}

	/** Sin lista de precios vigente no hay total de sellos: el error llega al que llama. */
	@Test(expected = com.midero.tarjetafiel.transacciones.exception.CtaCteClienteAuxException.class)
	public void sellosSinListaDePrecios() throws Exception {
		cliente(918596, 10, 0);
		liq(918597, 918596, f("10/12/2005"), 1000, 0);
		// A concept with one detalle and no price list for it.
		concepto(918598, "CL", new long[][] { { 918599, 2, 1, 1 } });
		Concepto sellos = ((ConceptoDao) bean("conceptoDao")).buscarConcepto(918598L);
		sellos.armarConcepto(f("10/12/2005"));
		((CtaCteClienteAuxService) bean("ctaCteClienteAuxService")).impactarSellos(sellos, 918596L,
				(LiqCliente) ((IGenericDao) bean("genericDao")).get(LiqCliente.class, 918597L), new BigDecimal("1000.00"));
	}

	@Test
	public void renglonesAuxIgualesPorId() {
		HashSet renglones = new HashSet(Arrays.asList(new CtaCteClienteAux(Long.valueOf(918570))));
		// A new instance with the same id is found, so equals and hashCode go by the id.
		assertTrue(renglones.contains(new CtaCteClienteAux(Long.valueOf(918570))));
		// An instance without an id is not equal to one that has it.
		assertFalse(new CtaCteClienteAux(Long.valueOf(918570)).equals(new CtaCteClienteAux()));
	}

	/** Un renglon sin importe imputado corta la imputacion: el pago no queda aplicado a medias. */
	@Test
	public void imputacionFallidaNoQuedaAMedias() {
		concepto(918590, "CL", new long[][] { { 918592, 2, 1, 1 }, { 918593, 3, 1, 2 }, { 918594, 1, 1, 3 } });
		resumen(918580);
		// Clearing the capital row's imputed value makes imputarLasCtaCteClientes throw.
		jt().update("update t_vis_tra_ctacte_clientes set c_imp_imputado = null where c_id_ctacte_cliente = 918583");
		try {
			servicio.imputarLasCtaCteClientes(918581L, 100);
			org.junit.Assert.fail();
		} catch (RuntimeException e) {
			// Interest still holds its seeded 10, so the 30 it would take first was not kept.
			assertEquals(10, imputado(918582), 0.001);
		}
	}
}
