/*
 * Seeds pending rows in t_vis_tra_transacciones with different creation times, annulment flags and
 * authorization codes, then calls the regeneration service. It inspects
 * RegeneradorOffLine.RECIBIDAS, a shared list of "id role" strings, one entry for each transaction
 * handed over. The list is cleared before each test and filtered by id range, since a run may pick
 * up other rows as well.
 */
package com.midero.tarjetafiel.planificador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.transacciones.service.RegenerarMovimientoCtaCteTransaccionService;
import com.visionis.transaccionador.main.RegeneradorOffLine;

/**
 * The regeneration hands yesterday's pending transactions without account rows to the
 * transaction processor (its stand-in records what it receives), merchants first, then clients.
 */
public class RegeneracionTest {

	private final JdbcTemplate jt = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));
	private final RegenerarMovimientoCtaCteTransaccionService servicio = (RegenerarMovimientoCtaCteTransaccionService) Contexto
			.bean("regenerarMovimientoCtaCteTransaccionService");

	@Before
	public void limpiar() {
		// RECIBIDAS is static, so entries from earlier tests would otherwise leak into these
		// assertions.
		RegeneradorOffLine.RECIBIDAS.clear();
	}

	/**
	 * alta is pasted into the SQL rather than bound, so it can be an expression such as sysdate.
	 * Every row gets impact state 'P' and one instalment.
	 */
	private void transaccion(long id, String alta, String anulacion, String autorizacion) {
		jt.update("insert into t_vis_tra_transacciones (c_id_tranascciones, c_estado_impacto, c_anulacion, c_codigo_autorizacion,"
				+ " c_cant_cuotas, c_timestamp_alta) values (?, 'P', ?, ?, 1, " + alta + ")", id, anulacion, autorizacion);
	}

	/**
	 * Iterates over a copy. An entry is kept when its number before the first space lies in
	 * desde..hasta inclusive; for example, "922001 cliente" yields 922001.
	 */
	private List<String> recibidasDe(long desde, long hasta) {
		List<String> r = new ArrayList<String>();
		for (String s : new ArrayList<String>(RegeneradorOffLine.RECIBIDAS)) {
			long id = Long.parseLong(s.substring(0, s.indexOf(' ')));
			if (id >= desde && id <= hasta) {
				r.add(s);
			}
		}
		return r;
	}

	@Test
	public void regeneraLasPendientesDeAyerSinMovimientos() {
		// Ten in the morning of the previous day.
		String ayer = "trunc(sysdate) - 1 + 10/24";
		transaccion(922001, ayer, "N", "123");
		transaccion(922002, "sysdate", "N", "123");
		transaccion(922003, ayer, "S", "123");
		transaccion(922004, ayer, "N", "0");
		transaccion(922005, ayer, "N", "77");
		jt.update("insert into t_vis_tra_clientes (c_id_cliente) values (922005)");
		jt.update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_tranascciones,"
				+ " c_id_concepto_detalle, c_estado_impacto, c_importe, c_signo) values (922005, 922005, 922005, 31, 'P', 10, 1)");

		servicio.regenerarTransaccionesNoImputadas(Contexto.get());

		List<String> r = recibidasDe(922001, 922005);
		// 922002 is from today, 922003 is annulled and 922004 has code "0", so none of them is
		// sent. 922005 already has a client account row and is sent only as a merchant. Merchant
		// entries come before client ones.
		assertEquals("[922001 comercio, 922005 comercio, 922001 cliente]", r.toString());
	}

	@Test
	public void sinContextoNoRegeneraNada() {
		transaccion(922011, "trunc(sysdate) - 1 + 11/24", "N", "5");
		// A null context must hand over nothing and not throw; the same row is then sent once a
		// context is given.
		servicio.regenerarTransaccionesNoImputadas(null);
		assertTrue(RegeneradorOffLine.RECIBIDAS.isEmpty());
		servicio.regenerarTransaccionesNoImputadas(Contexto.get());
		assertFalse(recibidasDe(922011, 922011).isEmpty());
	}
}
