/*
 * Tests reversing a client cash payment through revercionPagosServices, plus the listing of
 * payments that can be reversed. Payments are created with clienteConResumen and the Cobros
 * helpers, then reversed by revertir as operator 1212 at the cash box CAJA. SQL checks then cover
 * the opposite account entry, the undone imputations, the reimputation of later payments, the
 * reverse funds movement and the printed ticket. Each test uses its own client ids from 962000
 * upward so rows do not mix.
 */
package com.midero.tarjetafiel.transacciones.cobros;

import static com.midero.tarjetafiel.transacciones.cobros.Cobros.*;
import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.general.impresion.RespuestaImpresion;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.service.CtaCteClienteService;
import com.midero.tarjetafiel.transacciones.service.impl.RevercionPagosServicesImpl;

/** La reversion de un pago de cliente. */
public class RevercionPagoTest {

	/**
	 * Loads the cash box CAJA after caja() and hands the service the printer configured on that
	 * same box, with operator 1212 as the one reversing.
	 */
	private static RespuestaImpresion revertir(long idPago) {
		caja();
		Caja caja = (Caja) dao().get(Caja.class, CAJA);
		return ((RevercionPagosServicesImpl) bean("revercionPagosServices")).revertirPago(idPago, (Operador) dao().get(Operador.class, 1212L),
				caja, caja.getImpresora());
	}

	/** Paga 'importe' en efectivo al resumen del cliente (id) y devuelve el renglon del pago. */
	private static long pago(long id, double importe) throws Exception {
		// clienteConResumen supplies the 1000 statement and its charges id + 1 (300) and id + 2
		// (700).
		PagosClienteTest.clienteConResumen(id);
		pagar(id, new long[] { id }, medio(1, importe, CAJA));
		return cuenta("select c_id_ctacte_cliente from t_vis_tra_ctacte_clientes where c_id_cliente = ? and c_id_concepto_detalle = 31", id);
	}

	/**
	 * Pays 400 and reverses it. The counter row with concept detail 913 imputes the full 400
	 * against the payment, the charges and the statement drop back to 0, and a new movement of
	 * -400 is recorded.
	 */
	@Test
	public void revertirUnPagoGeneraSusContrariosYSuTicket() throws Exception {
		long pago = pago(962000, 400);
		long mov = cuenta("select c_id_movimiento from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?", pago);
		// Print jobs are counted before the reversal so the later check proves exactly one ticket
		// was printed for it.
		int impresos = trabajosImpresos();

		RespuestaImpresion r = revertir(pago);

		assertFalse(r.getMensaje(), r.isFalloImpresion());
		// el contrario en la cuenta: un cargo (signo 1) de la cancelacion de pago por el importe, que imputa al pago
		long contrario = cuenta("select c_id_ctacte_cliente from t_vis_tra_ctacte_clientes where c_id_cliente = 962000 and c_id_concepto_detalle = 913");
		assertEquals(400, num("select c_importe * c_signo from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?", contrario), 0.001);
		assertEquals(400, num("select c_importe_imputado from t_vis_tra_inputa_ctacte_cli where c_id_ctacte_imputa = ? and c_id_ctacte_imputado = ?", contrario, pago), 0.001);
		assertEquals(400, num("select c_imp_imputado from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?", contrario), 0.001);
		// el pago se desimputa: los cargos (300 y 700) y el resumen vuelven a 0, y el pago ya no tiene imputaciones ni pagos de resumen
		assertEquals(0, num("select sum(c_imp_imputado) from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente in (962001, 962002)"), 0.001);
		assertEquals(0, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 962000"), 0.001);
		assertEquals(0, cuenta("select count(*) from t_vis_tra_inputa_ctacte_cli where c_id_ctacte_imputa = ?", pago));
		assertEquals(0, cuenta("select count(*) from t_vis_tra_pagos_cliente where c_id_ctacte_cliente = ?", pago));
		// el contrario en fondos: el movimiento con el signo invertido y el medio con su renglon invertido
		long movContrario = cuenta("select c_id_movimiento from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?", contrario);
		// The reversal must record a new movement rather than change the payment's own movement.
		assertTrue(movContrario != mov);
		assertEquals(-400, num("select c_importe * c_signo from t_vis_fon_movimientos where c_id_movimiento = ? and c_id_concepto = 223", movContrario), 0.001);
		assertEquals(-400, num("select i.c_importe * i.c_signo from t_vis_fon_movimientos_mp mp inner join t_vis_fon_asientos_items i"
				+ " on i.c_id_asiento_item = mp.c_id_asiento_item where mp.c_id_movimiento = ? and i.c_leyenda = 'Reversion-Su pago'", movContrario), 0.001);
		// los contrarios quedan a nombre del operador y la caja que revierten
		assertEquals(1212, cuenta("select c_id_operador from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?", contrario));
		assertEquals(CAJA, cuenta("select c_id_caja from t_vis_fon_movimientos where c_id_movimiento = ?", movContrario));
		assertEquals(1212, cuenta("select c_id_operador from t_vis_fon_movimientos where c_id_movimiento = ?", movContrario));
		assertEquals(1212, cuenta("select a.c_id_operador from t_vis_fon_asientos a inner join t_vis_fon_asientos_items i on i.c_id_asiento = a.c_id_asiento"
				+ " inner join t_vis_fon_movimientos_mp mp on mp.c_id_asiento_item = i.c_id_asiento_item where mp.c_id_movimiento = ?", movContrario));
		// el ticket: impreso por el sustituto (sin red) y guardado en el movimiento contrario
		assertEquals(impresos + 1, trabajosImpresos());
		// The ticket shows the counter row id and the amount with five decimals, 400.00000.
		assertTrue(r.getTicket(), r.getTicket().contains("Comprobante: " + contrario) && r.getTicket().contains("Importe: 400.00000"));
		assertEquals(r.getTicket(), jt().queryForObject("select c_ticket from t_vis_fon_movimientos where c_id_movimiento = ?", String.class, movContrario));
	}

	/** Pagos 100, 250 y 50 (cargos 300 y 700); se revierte el de 50 y despues el de 100: solo queda el de 250, reimputado desde el primer cargo. */
	@Test
	public void losPagosSiguientesSeReimputanYLosRevertidosNo() throws Exception {
		// Before any reversal, 100 goes to the 300 charge, 250 covers that charge's remaining 200
		// plus 50 of the 700 charge, and the last 50 goes to the 700 charge. After reversing 50
		// and then 100, the 250 is imputed again from the first charge, so 962301 holds 250 and
		// 962302 holds nothing.
		long p1 = pago(962300, 100);
		pagar(962300, new long[] { 962300 }, medio(1, 250, CAJA));
		pagar(962300, new long[] { 962300 }, medio(1, 50, CAJA));
		String pagos = "select c_id_ctacte_cliente from t_vis_tra_ctacte_clientes where c_id_cliente = 962300 and c_id_concepto_detalle = 31 order by 1";
		// Payment rows are ordered by id, and the test takes the second and third ids as the 250
		// and 50 payments.
		long p2 = jt().queryForList(pagos, Long.class).get(1), p3 = jt().queryForList(pagos, Long.class).get(2);
		// The latest payment is reversed first and then the earliest, so the reimputation after
		// reversing p1 must leave the already reversed p3 out.
		revertir(p3);
		revertir(p1);
		assertEquals(250, num("select c_imp_imputado from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 962301"), 0.001);
		assertEquals(0, num("select c_imp_imputado from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 962302"), 0.001);
		assertEquals(250, num("select sum(c_importe_imputado) from t_vis_tra_inputa_ctacte_cli where c_id_ctacte_imputa = ? and c_id_ctacte_imputado = 962301", p2), 0.001);
		assertEquals(0, num("select count(*) from t_vis_tra_inputa_ctacte_cli where c_id_ctacte_imputado = 962302"), 0);
		assertEquals(250, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 962300"), 0.001);
		// Only p2 keeps a statement payment row, for 250.
		assertEquals(250, num("select sum(c_importe_imputado) from t_vis_tra_pagos_cliente where c_id_liq_cliente = 962300 and c_id_ctacte_cliente = ?", p2), 0.001);
		assertEquals(1, cuenta("select count(*) from t_vis_tra_pagos_cliente where c_id_liq_cliente = 962300"));
		// el pago revertido antes sigue imputado solo por su contrario
		assertEquals(50, num("select sum(c_importe_imputado) from t_vis_tra_inputa_ctacte_cli where c_id_ctacte_imputado = ?", p3), 0.001);
	}

	@Test
	public void cadaReversionImprimeSoloSuComprobante() throws Exception {
		// A reversal for another client runs first. The second reversal's ticket must carry its
		// own counter row id followed by a newline, so an id of 12 cannot match inside
		// "Comprobante: 123".
		revertir(pago(962100, 100));
		long pago = pago(962200, 200);
		RespuestaImpresion r = revertir(pago);
		long contrario = cuenta("select c_id_ctacte_cliente from t_vis_tra_ctacte_clientes where c_id_cliente = 962200 and c_id_concepto_detalle = 913");
		assertTrue(r.getTicket(), r.getTicket().contains("Comprobante: " + contrario + "\n") && r.getTicket().contains("Importe: 200.00000"));
	}

	/** Pagos del 31/01, del 10/02 a la tarde y del 11/02: del 01/02 al 10/02 solo cuenta el del 10. */
	@Test
	public void losPagosARevertirSonLosDelRango() throws Exception {
		// Concept type 1 is created only if missing. Then a concept and a detail 962500 named PAGO
		// H20 with sign -1 are added for the three rows below.
		if (cuenta("select count(*) from t_vis_tra_tipo_concepto where c_id_tipo_concepto = 1") == 0) {
			jt().update("insert into t_vis_tra_tipo_concepto (c_id_tipo_concepto, c_descripcion) values (1, 'PAGOS')");
		}
		jt().update("insert into t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos, c_id_tipo_concepto)"
				+ " values (962500, 962500, 'PAGO H20', 'N', 1)");
		jt().update("insert into t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo,"
				+ " c_orden, c_activo) values (962500, 962500, 'PAGO H20', 6, -1, 1, 'S')");
		cliente(962500, 10, 5000);
		cargo(962501, 962500, 962500, null, 100, f("31/01/2024"));
		// 15 * 3600000 ms adds 15 hours, the afternoon of 10/02 named in the method comment. The
		// listing must include this row, id 962502, with a range ending 10/02, while the rows of
		// 31/01 and 11/02 stay out.
		cargo(962502, 962500, 962500, null, 200, new Timestamp(f("10/02/2024").getTime() + 15 * 3600000L));
		cargo(962503, 962500, 962500, null, 300, f("11/02/2024"));
		List pagos = ((CtaCteClienteService) bean("ctaCteClienteService")).listarPagosARevertir(962500L, f("01/02/2024"), f("10/02/2024"));
		assertEquals(1, pagos.size());
		assertEquals(Long.valueOf(962502), ((CtaCteCliente) pagos.get(0)).getIdCtacteCliente());
	}

	/** Resumenes de 1000 (cargos 700,30 y 299,70) y de 100, pagos 50 y 1000; se revierte el de 50: el de 1000 cubre justo el primero y nada mas. */
	@Test
	public void unPagoQueCubreJustoElPrimerResumenNoImputaCeroAlSiguiente() throws Exception {
		// The first statement's charges add to exactly 1000 (700.30 + 299.70). Once the 50 is
		// reversed, the 1000 payment is imputed again and fills that statement with nothing left.
		// So no imputation row may point at the second statement's charge 962404, and statement
		// 962401 must get no payment row.
		cliente(962400, 10, 5000);
		liq(962400, 962400, f("10/02/2024"), 1000);
		liq(962401, 962400, f("10/03/2024"), 100);
		cargo(962402, 962400, 940, 962400L, 700.3, f("10/02/2024"));
		cargo(962403, 962400, 157, 962400L, 299.7, f("10/02/2024"));
		cargo(962404, 962400, 940, 962401L, 100, f("10/03/2024"));
		long[] resumenes = { 962400, 962401 };
		pagar(962400, resumenes, medio(1, 50, CAJA));
		pagar(962400, resumenes, medio(1, 1000, CAJA));
		String pagos = "select c_id_ctacte_cliente from t_vis_tra_ctacte_clientes where c_id_cliente = 962400 and c_id_concepto_detalle = 31 order by 1";
		// Ordered by id, index 0 is the 50 payment and index 1 the 1000 payment.
		long p1 = jt().queryForList(pagos, Long.class).get(0), p2 = jt().queryForList(pagos, Long.class).get(1);
		revertir(p1);
		assertEquals(1000, num("select sum(c_imp_imputado) from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente in (962402, 962403)"), 0.001);
		assertEquals(0, cuenta("select count(*) from t_vis_tra_inputa_ctacte_cli where c_id_ctacte_imputado = 962404"));
		assertEquals(1000, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 962400"), 0.001);
		assertEquals(0, cuenta("select count(*) from t_vis_tra_pagos_cliente where c_id_liq_cliente = 962401"));
		// The 1000 payment keeps a single statement payment row, the one for the first statement.
		assertEquals(1, cuenta("select count(*) from t_vis_tra_pagos_cliente where c_id_ctacte_cliente = ?", p2));
	}
}
