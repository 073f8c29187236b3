/*
 * Runs a cash advance through registrarAdelanto and checks everything it writes: the cliente
 * account rows and line balance, the funds movement with its ticket and asiento, and the ticket
 * files in the spool directory named by the impresora.spool system property. The helpers prepare
 * the inputs in order. cliente gives the account a payment day and an active plastico, adelanto
 * computes the cuotas, and movimiento builds the unsaved cash-out movement that registrarAdelanto
 * saves. The second test shows that an amount above the available line is refused with a message
 * and leaves nothing saved.
 */
package com.midero.tarjetafiel.transacciones.cuentas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;
import com.midero.tarjetafiel.fondos.negocio.AsientoFondos;
import com.midero.tarjetafiel.fondos.negocio.AsientoItem;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.general.impresion.RespuestaImpresion;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;
import com.midero.tarjetafiel.general.negocio.FormaPago;
import com.midero.tarjetafiel.general.negocio.Impresora;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.AdelantoEnEfectivo;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.service.impl.AdelantoEfectivoServicesImpl;
import com.visionis.transaccionador.negocio.Cuota;

/** Adelanto en efectivo por caja. */
public class AdelantoEfectivoTest {

	static AdelantoEfectivoServicesImpl servicio() {
		return (AdelantoEfectivoServicesImpl) Contexto.bean("adelantoEfectivoServices");
	}

	/**
	 * Reads one numeric value; a sum over no rows comes back null and is read as 0.
	 */
	static double suma(String sql, Object... args) {
		Number n = (Number) Cuentas.jdbc().queryForObject(sql, args, Object.class);
		return n == null ? 0 : n.doubleValue();
	}

	/** Cuenta con dia de pago y el plastico del titular activo, como la ve la caja. */
	static ClienteTransaccion cliente(String documento, Operador op) throws Exception {
		ClienteTransaccion titular = Cuentas.cuenta(documento, 0, 0, op);
		// The payment day is saved as its own row and then linked to the individuo with SQL.
		DiaPago dia = new DiaPago();
		dia.setDiaPago(Integer.valueOf(10));
		Cuentas.dao().guardar(dia);
		Cuentas.jdbc().update("update t_vis_eva_individuos set c_id_dia_pago = ? where c_id_individuo = ?", dia.getIdDiaPago(),
				titular.getIndividuo().getIdIndividuo());
		// The plastico is activated only in the database. The in-memory cliente then takes, as its
		// enabled plastico, whichever one its set returns first.
		Cuentas.jdbc().update("update t_vis_tra_plasticosclientes set c_id_estadoplastico = 1 where c_id_cliente = ?", titular.getIdCliente());
		titular.setPlaticoClienteHabilitado((PlasticoCliente) titular.getPlasticoClienteSet().iterator().next());
		return titular;
	}

	static AdelantoEnEfectivo adelanto(double importe, int cuotas) {
		// Every cuota gets a 30-day period. The 0.21 passed to calcularCuotas matches the ratio
		// the test later expects between IVA and interest.
		int[] dias = new int[cuotas];
		Arrays.fill(dias, 30);
		AdelantoEnEfectivo a = new AdelantoEnEfectivo();
		// Copying into an ArrayList gives a list that can grow, unlike the fixed-size one from
		// Arrays.asList.
		a.setCuotasList(new ArrayList(Arrays.asList(Cuota.getInstance().calcularCuotas(importe, 0, 0, cuotas, 0.21, Double.valueOf(60), dias))));
		a.setImporteAdelanto(Double.valueOf(importe));
		return a;
	}

	/** El movimiento de fondos que arma la caja: la salida de efectivo con su renglon de asiento. */
	static Movimiento movimiento(Caja caja, Operador op, double importe) {
		// The asiento item and the movement both carry signo -1. Nothing here is saved; the
		// rejection test relies on the movement id still being null afterwards.
		AsientoFondos asiento = new AsientoFondos();
		asiento.setConcepto("ADELANTO EN EFECTIVO");
		asiento.setOperador(op);
		AsientoItem item = new AsientoItem();
		item.setAsiento(asiento);
		item.setImporte(Double.valueOf(importe));
		item.setSigno(Integer.valueOf(-1));
		item.setLeyenda("Caja");
		MovimientoMP mp = new MovimientoMP();
		mp.setMonto(Double.valueOf(importe));
		mp.setFormaPago((FormaPago) Cuentas.dao().get(FormaPago.class, Long.valueOf(1)));
		mp.setAsientoItem(item);
		Movimiento m = new Movimiento();
		m.setCaja(caja);
		m.setConcepto((ConceptoGen) Cuentas.dao().get(ConceptoGen.class, Long.valueOf(411)));
		m.setImporte(Double.valueOf(importe));
		m.setSigno(Integer.valueOf(-1));
		m.setOperador(op);
		m.getMovimientosMP().add(mp);
		return m;
	}

	static Caja caja() {
		Caja caja = new Caja();
		// Saved so the caja has an id before registrarAdelanto uses it.
		Cuentas.dao().guardar(caja);
		return caja;
	}

	static Impresora impresora() {
		Impresora impresora = new Impresora();
		impresora.setNombre("TICKETERA H17");
		impresora.setPath("127.0.0.1");
		impresora.setPort(Integer.valueOf(9100));
		return impresora;
	}

	static List spool() {
		// new File throws NullPointerException if impresora.spool is unset. listFiles returns null
		// when the directory is missing, which is read here as empty.
		File[] archivos = new File(System.getProperty("impresora.spool")).listFiles();
		return archivos == null ? new ArrayList() : new ArrayList(Arrays.asList(archivos));
	}

	@Test
	public void adelantoEnTresCuotas() throws Exception {
		Operador op = Cuentas.operador(91731);
		ClienteTransaccion cliente = cliente("91731000", op);
		Long id = cliente.getIdCliente();
		AdelantoEnEfectivo adelanto = adelanto(1000, 3);
		Movimiento mov = movimiento(caja(), op, 1000);
		Concepto concepto = (Concepto) Cuentas.dao().get(Concepto.class, Long.valueOf(380));
		// Files present before the call, removed afterwards so only the new tickets count; the
		// removal relies on File equality by path.
		List antes = spool();
		RespuestaImpresion r = servicio().registrarAdelanto(adelanto, cliente, null, concepto, op, mov.getCaja(), impresora(), mov);
		assertFalse(r.getMensaje(), r.isFalloImpresion());

		// Three rows of concept 22, one per cuota, sum to the 1000 advanced. Concepts 23 and 24
		// hold what the test reads as interest and IVA.
		assertEquals(3, Cuentas.jdbc().queryForInt("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = ? and c_id_concepto_detalle = 22", id));
		assertEquals(1000, suma("select sum(c_importe) from t_vis_tra_ctacte_clientes where c_id_cliente = ? and c_id_concepto_detalle = 22", id), 0.001);
		double intereses = suma("select sum(c_importe) from t_vis_tra_ctacte_clientes where c_id_cliente = ? and c_id_concepto_detalle = 23", id);
		double iva = suma("select sum(c_importe) from t_vis_tra_ctacte_clientes where c_id_cliente = ? and c_id_concepto_detalle = 24", id);
		assertTrue(intereses > 0);
		// Allows two cents of difference between the IVA and 21% of the interest.
		assertEquals(intereses * 0.21, iva, 0.02);
		// All account rows belong to a single transaction.
		assertEquals(1, Cuentas.jdbc().queryForInt("select count(distinct c_id_tranascciones) from t_vis_tra_ctacte_clientes where c_id_cliente = ?", id));
		// The line balance carries capital, interest and IVA together.
		assertEquals(1000 + intereses + iva, suma("select c_saldo_linea from t_vis_tra_clientes where c_id_cliente = ?", id), 0.001);

		// el movimiento de fondos con su ticket y el asiento de dos renglones
		assertEquals(1, Cuentas.jdbc().queryForInt("select count(*) from t_vis_fon_movimientos_mp where c_id_movimiento = ?", mov.getIdMovimiento()));
		assertTrue(Cuentas.jdbc().queryForObject("select c_ticket from t_vis_fon_movimientos where c_id_movimiento = ?",
				new Object[] { mov.getIdMovimiento() }, String.class).contains("ADELANTO EN EFECTIVO"));
		// The self-join counts every item of the asiento that holds the movement's payment-method
		// item; there are two.
		assertEquals(2, Cuentas.jdbc().queryForInt("select count(*) from t_vis_fon_asientos_items i join t_vis_fon_asientos_items m"
				+ " on m.c_id_asiento = i.c_id_asiento join t_vis_fon_movimientos_mp mp on mp.c_id_asiento_item = m.c_id_asiento_item"
				+ " where mp.c_id_movimiento = ?", mov.getIdMovimiento()));

		// el ticket, dos copias, en el spool de la impresora
		List nuevos = spool();
		nuevos.removeAll(antes);
		// Two new files, one per copy; only the first is read and checked for concept, amount with
		// two decimals, and cuota count.
		assertEquals(2, nuevos.size());
		String ticket = new String(Files.readAllBytes(((File) nuevos.get(0)).toPath()), StandardCharsets.UTF_8);
		assertTrue(ticket, ticket.contains("ADELANTO EN EFECTIVO") && ticket.contains("Importe: $1000.00") && ticket.contains("Cuotas: 3"));

		// los valores de la linea: 50% del limite para adelantos, menos lo adelantado
		List valores = servicio().getValoresAdelantoEfectivo(id);
		// Index 0 is the adelanto limit, 1 what has been advanced, and 2 their difference: 25000 -
		// 1000 = 24000. Index 5 takes the whole debt off the 50000 limit at index 3.
		assertEquals(25000, ((Double) valores.get(0)).doubleValue(), 0.001);
		assertEquals(1000, ((Double) valores.get(1)).doubleValue(), 0.001);
		assertEquals(24000, ((Double) valores.get(2)).doubleValue(), 0.001);
		assertEquals(50000, ((Double) valores.get(3)).doubleValue(), 0.001);
		assertEquals(50000 - 1000 - intereses - iva, ((Double) valores.get(5)).doubleValue(), 0.001);
	}

	@Test
	public void adelantoSobreElDisponibleSeRechaza() throws Exception {
		Operador op = Cuentas.operador(91732);
		ClienteTransaccion cliente = cliente("91732000", op);
		// 25000.01 is one cent over the 25000 available to a fresh account, the figure the first
		// test reads at index 0 of getValoresAdelantoEfectivo.
		Movimiento mov = movimiento(caja(), op, 25000.01);
		try {
			servicio().registrarAdelanto(adelanto(25000.01, 2), cliente, null, (Concepto) Cuentas.dao().get(Concepto.class, Long.valueOf(380)),
					op, mov.getCaja(), impresora(), mov);
			// fail() throws an AssertionError, which the catch of Exception below does not take,
			// so a missing rejection still fails the test.
			fail();
		} catch (Exception e) {
			assertEquals("Saldo insuficiente\nDisponible Adel. Efectivo $25000.00", e.getMessage());
		}
		// With no account rows and no movement id, the refused advance leaves nothing behind.
		assertEquals(0, Cuentas.jdbc().queryForInt("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = ?", cliente.getIdCliente()));
		assertEquals(null, mov.getIdMovimiento());
	}
}
