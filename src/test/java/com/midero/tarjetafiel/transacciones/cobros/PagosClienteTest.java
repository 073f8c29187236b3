/*
 * Exercises the client payment service against the database. Each test builds a client with
 * statements and charges using the statically imported Cobros helpers. It then pays through pagar
 * or pagoJudicial and checks with SQL the payment row, its imputation to charges and statements,
 * the funds movement with its accounting entry, and the printed ticket. RevercionPagoTest reuses
 * clienteConResumen. pagoJudicial assembles the service's DTOs for one client paying the full
 * amount in cash. Each test works in its own id block (961000, 961100, 961200, ...) so its rows do
 * not mix with another test's.
 */
package com.midero.tarjetafiel.transacciones.cobros;

import static com.midero.tarjetafiel.transacciones.cobros.Cobros.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.general.impresion.RespuestaImpresion;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dto.ClienteMontoDTO;
import com.midero.tarjetafiel.transacciones.dto.MovimientoClientesDTO;
import com.midero.tarjetafiel.transacciones.dto.TotalesMPDTO;
import com.midero.tarjetafiel.transacciones.negocio.Abogado;
import com.midero.tarjetafiel.transacciones.negocio.PagosCliente;
import com.midero.tarjetafiel.transacciones.service.PagosClienteService;

/** Pagos de clientes en la caja, con su imputacion, su movimiento de fondos y su ticket. */
public class PagosClienteTest {

	/** Cliente id con un resumen (id) de 1000 cerrado el 10/03/2024: cargo resumen 300 e interes 700. */
	static void clienteConResumen(long id) {
		// The statement reuses the client id and the two charges take id + 1 and id + 2, so with
		// id 961000 the tests can query the charges directly as 961001 (300) and 961002 (700).
		cliente(id, 10, 5000);
		liq(id, id, f("10/03/2024"), 1000);
		cargo(id + 1, id, 940, id, 300, f("10/03/2024"));
		cargo(id + 2, id, 157, id, 700, f("10/03/2024"));
	}

	/**
	 * Pays 400 in cash against the 1000 statement: imputation follows charge order, so 300 fills
	 * the first charge and the remaining 100 goes to the second, and the line balance drops from
	 * 5000 to 4600.
	 */
	@Test
	public void pagoEnEfectivoSeImputaSeAsientaYSeImprime() throws Exception {
		clienteConResumen(961000);
		// Print jobs are counted before paying so the later check proves this payment printed
		// exactly one ticket.
		int impresos = trabajosImpresos();
		RespuestaImpresion r = pagar(961000, new long[] { 961000 }, medio(1, 400, CAJA));
		assertFalse(r.getMensaje(), r.isFalloImpresion());
		// el pago y su imputacion: primero el cargo resumen (300), despues 100 del interes
		long pago = cuenta("select c_id_ctacte_cliente from t_vis_tra_ctacte_clientes where c_id_cliente = 961000 and c_id_concepto_detalle = 31");
		// The payment row stores its amount as a positive 400 and marks it as a credit through
		// sign -1.
		assertEquals(400, num("select c_importe from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?", pago), 0.001);
		assertEquals(-1, num("select c_signo from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?", pago), 0);
		assertEquals(400, num("select c_importe_imputado from t_vis_tra_pagos_cliente where c_id_ctacte_cliente = ? and c_id_liq_cliente = 961000", pago), 0.001);
		assertEquals(300, num("select c_imp_imputado from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 961001"), 0.001);
		assertEquals(100, num("select c_imp_imputado from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 961002"), 0.001);
		// The payment's imputation rows must add up to its whole 400, split across both charges.
		assertEquals(400, num("select sum(c_importe_imputado) from t_vis_tra_inputa_ctacte_cli where c_id_ctacte_imputa = ?", pago), 0.001);
		assertEquals(400, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 961000"), 0.001);
		assertEquals(4600, num("select c_saldo_linea from t_vis_tra_clientes where c_id_cliente = 961000"), 0.001);
		// el movimiento de fondos con su asiento: renglon 2 la caja (+400), renglon 1 la cuenta del concepto 410 (-400)
		long mov = cuenta("select c_id_movimiento from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?", pago);
		assertEquals(400, num("select c_importe from t_vis_fon_movimientos where c_id_movimiento = ? and c_id_concepto = 410", mov), 0.001);
		// The accounting entry is reached through the movement's payment-method row, which points
		// at one entry item; that item's entry id then selects every line of the entry.
		long asiento = cuenta("select i.c_id_asiento from t_vis_fon_asientos_items i inner join t_vis_fon_movimientos_mp mp"
				+ " on mp.c_id_asiento_item = i.c_id_asiento_item where mp.c_id_movimiento = ?", mov);
		assertEquals(400, num("select c_importe * c_signo from t_vis_fon_asientos_items where c_id_asiento = ? and c_nro_renglon = 2"
				+ " and c_id_plan_cuenta = ?", asiento, CAJA), 0.001);
		assertEquals(-400, num("select c_importe * c_signo from t_vis_fon_asientos_items where c_id_asiento = ? and c_nro_renglon = 1"
				+ " and c_id_plan_cuenta = ?", asiento, CAJA + 1), 0.001);
		// el ticket: impreso por el sustituto y guardado en el movimiento
		assertEquals(impresos + 1, trabajosImpresos());
		// The stored ticket must contain the client id and the amount written with a decimal
		// comma, 400,00.
		String ticket = jt().queryForObject("select c_ticket from t_vis_fon_movimientos where c_id_movimiento = ?", String.class, mov);
		assertTrue(ticket, ticket.contains("961000") && ticket.contains("400,00"));
	}

	/**
	 * Statements of 700.30 and 299.70 add to exactly 1000, so paying 1000 must give two statement
	 * payment rows; the second query fails if any part of the 1000 is left in a row with no
	 * statement.
	 */
	@Test
	public void unPagoQueCancelaDosResumenesConCentavosNoDejaPagoACuenta() throws Exception {
		cliente(961400, 10, 5000);
		liq(961400, 961400, f("10/02/2024"), 700.3);
		liq(961401, 961400, f("10/03/2024"), 299.7);
		pagar(961400, new long[] { 961400, 961401 }, medio(1, 1000, CAJA));
		long pago = cuenta("select c_id_ctacte_cliente from t_vis_tra_ctacte_clientes where c_id_cliente = 961400 and c_id_concepto_detalle = 31");
		assertEquals(2, cuenta("select count(*) from t_vis_tra_pagos_cliente where c_id_ctacte_cliente = ?", pago));
		assertEquals(0, cuenta("select count(*) from t_vis_tra_pagos_cliente where c_id_ctacte_cliente = ? and c_id_liq_cliente is null", pago));
	}

	/**
	 * Pays 300 by cheque and 200 in cash in one movement, so the statement shows 500 paid and the
	 * movement has two payment-method rows.
	 */
	@Test
	public void pagoConChequeYEfectivo() throws Exception {
		clienteConResumen(961100);
		RespuestaImpresion r = pagar(961100, new long[] { 961100 }, cheque("H20-0001", 300), medio(1, 200, CAJA));
		assertFalse(r.getMensaje(), r.isFalloImpresion());
		// The cheque is found by its number; after the payment its history holds state 4 and its
		// location is the cash box CAJA.
		long cheque = cuenta("select c_id_cheque from t_vis_fon_cheques where c_numero = 'H20-0001'");
		assertEquals(4, num("select c_id_estado_cheque from t_vis_fon_cheques_historial where c_id_cheque = ?", cheque), 0);
		assertEquals(CAJA, cuenta("select c_id_lugar from t_vis_fon_cheques_lugares where c_id_cheque = ?", cheque));
		long mov = cuenta("select c_id_movimiento from t_vis_tra_ctacte_clientes where c_id_cliente = 961100 and c_id_concepto_detalle = 31");
		assertEquals(2, cuenta("select count(*) from t_vis_fon_movimientos_mp where c_id_movimiento = ?", mov));
		assertEquals(500, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 961100"), 0.001);
		assertTrue(r.getTicket(), r.getTicket().contains("011 - H20-0001"));
		// las lineas de los medios (renglones 2 y 3) y el renglon 1 por el total
		assertEquals(0, num("select sum(i.c_importe * i.c_signo) from t_vis_fon_asientos_items i where i.c_id_asiento in"
				+ " (select a.c_id_asiento from t_vis_fon_asientos_items a inner join t_vis_fon_movimientos_mp mp on mp.c_id_asiento_item = a.c_id_asiento_item"
				+ " where mp.c_id_movimiento = ?)", mov), 0.001);
		// The first-line items alone must sum to -500, the total of the cheque and the cash
		// together.
		assertEquals(-500, num("select sum(i.c_importe * i.c_signo) from t_vis_fon_asientos_items i where i.c_nro_renglon = 1 and i.c_id_asiento in"
				+ " (select a.c_id_asiento from t_vis_fon_asientos_items a inner join t_vis_fon_movimientos_mp mp on mp.c_id_asiento_item = a.c_id_asiento_item"
				+ " where mp.c_id_movimiento = ?)", mov), 0.001);
	}

	/**
	 * A court payment of 1242 covers the 1000 statement fully; the 242 excess comes back as
	 * charges, so the line balance ends at 5000 - 1242 + 242 = 4000.
	 */
	@Test
	public void pagoJudicialConExcedenteDebitaElExcedenteSinIva() throws Exception {
		clienteConResumen(961200);
		caja();
		int impresos = trabajosImpresos();
		// The Movimiento is passed in empty and read afterwards; the assertions rely on the
		// service having set its id.
		Movimiento mov = new Movimiento();
		RespuestaImpresion r = pagoJudicial(961200, 1242, (Caja) dao().get(Caja.class, CAJA), mov, "DRA. GOMEZ H20");
		assertFalse(r.getMensaje(), r.isFalloImpresion());
		assertEquals(1242, num("select c_importe from t_vis_fon_movimientos where c_id_movimiento = ? and c_id_concepto = 113", mov.getIdMovimiento()), 0.001);
		assertEquals(1242, num("select c_importe from t_vis_tra_ctacte_clientes where c_id_cliente = 961200 and c_id_concepto_detalle = 31"
				+ " and c_id_movimiento = ?", mov.getIdMovimiento()), 0.001);
		assertEquals(1242, num("select sum(c_monto) from t_vis_fon_movimientos_mp where c_id_movimiento = ?", mov.getIdMovimiento()), 0.001);
		assertEquals(1000, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 961200"), 0.001);
		assertEquals(1000, num("select sum(c_imp_imputado) from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente in (961201, 961202)"), 0.001);
		// el excedente (242) se debita dividido por 1.21: nota de debito judicial de 200 mas su IVA (42)
		assertEquals(200, num("select sum(c_importe) from t_vis_tra_ctacte_clientes where c_id_cliente = 961200 and c_id_concepto_detalle = 911"), 0.001);
		assertEquals(42, num("select sum(c_importe) from t_vis_tra_ctacte_clientes where c_id_cliente = 961200 and c_id_concepto_detalle = 912"), 0.001);
		assertEquals(5000 - 1242 + 242, num("select c_saldo_linea from t_vis_tra_clientes where c_id_cliente = 961200"), 0.001);
		assertEquals(impresos + 1, trabajosImpresos());
		// The lawyer ticket is keyed by the collaborator id, which pagoJudicial sets to the client
		// id, and it must carry the lawyer's name; the ticket returned to the caller must also be
		// the text saved on the movement.
		String ticket = jt().queryForObject("select c_ticket from t_vis_tra_tickets_abogados where c_id_colaborador = 961200", String.class);
		assertTrue(ticket, ticket.contains("DRA. GOMEZ H20"));
		assertEquals(r.getTicket(), jt().queryForObject("select c_ticket from t_vis_fon_movimientos where c_id_movimiento = ?", String.class,
				mov.getIdMovimiento()));
	}

	/**
	 * Reads the stored 100 payment, lowers its imputed amount to 90 and saves it; the statement
	 * must still have one payment row, now with 90, so the update changes the existing row instead
	 * of adding one.
	 */
	@Test
	public void actualizarUnPagoNoGuardaOtro() throws Exception {
		clienteConResumen(961300);
		pagar(961300, new long[] { 961300 }, medio(1, 100, CAJA));
		PagosClienteService servicio = bean("pagosClienteService");
		long id = cuenta("select p.c_id_pago_cliente from t_vis_tra_pagos_cliente p where p.c_id_liq_cliente = 961300");
		PagosCliente pago = servicio.leerPagoCliente(id);
		pago.setImporteImputado(new java.math.BigDecimal("90"));
		servicio.actualizarPagoCliente(pago);
		assertEquals(1, cuenta("select count(*) from t_vis_tra_pagos_cliente where c_id_liq_cliente = 961300"));
		assertEquals(90, num("select c_importe_imputado from t_vis_tra_pagos_cliente where c_id_liq_cliente = 961300"), 0.001);
	}

	/**
	 * The loaded Caja has its printer cleared before the call, so the payment call returns
	 * normally but the response must flag the print failure and carry the error message.
	 */
	@Test
	public void pagoJudicialEnUnaCajaSinImpresoraAvisaQueNoSeImprimio() throws Exception {
		clienteConResumen(961500);
		caja();
		Caja caja = (Caja) dao().get(Caja.class, CAJA);
		caja.setImpresora(null);
		RespuestaImpresion r = pagoJudicial(961500, 500, caja, new Movimiento(), "DR. PEREZ H20");
		assertTrue(r.getMensaje(), r.isFalloImpresion() && r.getMensaje().contains("Hubo un error al imprimir el ticket"));
	}

	/** Pago judicial en efectivo de un solo cliente por la caja dada; el abogado lleva el id del cliente. */
	static RespuestaImpresion pagoJudicial(long idCliente, double monto, Caja caja, Movimiento mov, String abogado) throws Exception {
		// The movement carries the cash box, operator 1212 and a single cash payment method for
		// the full amount, wrapped in a raw HashSet.
		mov.setCaja(caja);
		mov.setOperador((Operador) dao().get(Operador.class, 1212L));
		mov.setMovimientosMP(new HashSet(Arrays.asList(medio(1, monto, CAJA))));
		// One ClienteMontoDTO assigns the whole amount to the one client, looked up by id through
		// clienteTransaccionDao.
		ClienteMontoDTO cm = new ClienteMontoDTO();
		cm.setCliente(((ClienteTransaccionDao) bean("clienteTransaccionDao")).buscarCliente(idCliente));
		cm.setMonto(monto);
		MovimientoClientesDTO dto = new MovimientoClientesDTO();
		dto.setClientes(Arrays.asList(cm));
		dto.setMovimiento(mov);
		// Giving the lawyer the client id as collaborator id lets the tests find the lawyer ticket
		// by that id.
		Abogado a = new Abogado();
		a.setIdColaborador(idCliente);
		a.setNombreCompleto(abogado);
		return ((PagosClienteService) bean("pagosClienteService")).registrarPagoJudicialCliente(dto,
				new TotalesMPDTO(monto, 0.0, 0.0, 0.0, monto), a);
	}
}
