/*
 * Drives the client and merchant event services from the application context and checks each step
 * with a fresh read. For clients, one test takes an event through save, read, update, filtered
 * listing and delete. Between those steps it records a block and an unblock that change the
 * client's state and consumption flag, re-read through Cuentas.servicio(). Another test checks
 * that failing saves leave no rows. The merchant test repeats the save, read, update, list and
 * delete cycle. Each test keys its rows on its own numbers, so the counts it asserts refer to its
 * own data.
 */
package com.midero.tarjetafiel.transacciones.cuentas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Eventos;
import com.midero.tarjetafiel.transacciones.exception.EventosClienteException;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.EventosCliente;
import com.midero.tarjetafiel.transacciones.negocio.EventosComercio;
import com.midero.tarjetafiel.transacciones.service.impl.EventosClienteServiceImpl;
import com.midero.tarjetafiel.transacciones.service.impl.EventosComercioServiceImpl;

/** Eventos de clientes (con el bloqueo del consumo) y de comercios. */
public class EventosTest {

	/**
	 * Looks the bean up by name on every call and casts it to the implementation class, so a bean
	 * of another type under that name would fail here with ClassCastException.
	 */
	static EventosClienteServiceImpl clientes() {
		return (EventosClienteServiceImpl) Contexto.bean("eventosClienteService");
	}

	/**
	 * Builds an unsaved event for the given client with the given description, a fixed time and a
	 * fixed comment. Its id is null, so the service assigns one, and the remaining Eventos
	 * arguments stay null.
	 */
	static EventosCliente evento(Long idCliente, String texto) {
		return new EventosCliente(null, idCliente, new Eventos(null, texto, null, null, "11:00", "comentario"));
	}

	@Test
	public void eventosYBloqueoDelConsumo() throws Exception {
		ClienteTransaccion cliente = Cuentas.cuenta("91711000", 0, 0, Cuentas.operador(91711));
		Long id = cliente.getIdCliente();
		EventosCliente ev = clientes().grabarNuevoEventoCliente(evento(id, "LLAMADA H17"), Long.valueOf(91711));
		EventosCliente leido = clientes().leerEventoCliente(ev.getIdEventoCliente());
		assertEquals("LLAMADA H17", leido.getEvento().getDescripcion());
		// The operator code passed to the save, 91711, is what the stored event reports as its
		// operator.
		assertEquals(Long.valueOf(91711), leido.getEvento().getOperador().getCodigo());
		leido.getEvento().setComentario("atendida");
		clientes().actualizarEventoCliente(leido);
		assertEquals("atendida", clientes().leerEventoCliente(ev.getIdEventoCliente()).getEvento().getComentario());
		// The account was just created, so exactly one event matches its client id at this point.
		assertEquals(1, clientes().getEventosClientes(new Filtro("idCliente", 1, id)).size());

		// Besides storing an event, the block changes the client row, so the client is read again
		// below instead of reusing the object from the start.
		clientes().grabarBloqueoEventoCliente(evento(id, "BLOQUEO H17"), Long.valueOf(91711));
		ClienteTransaccion bloqueado = Cuentas.servicio().leerCliente(id);
		assertEquals(Long.valueOf(3), bloqueado.getEstadoCliente().getIdEstadoCliente());
		assertEquals("D", bloqueado.getHabilitadoConsumo());
		assertEquals(Long.valueOf(91711), bloqueado.getIdOperadorHabilitadoconsumo());
		// Calling the same method again returns the client to state 1 and consumption flag H.
		clientes().grabarBloqueoEventoCliente(evento(id, "DESBLOQUEO H17"), Long.valueOf(91711));
		ClienteTransaccion normal = Cuentas.servicio().leerCliente(id);
		assertEquals(Long.valueOf(1), normal.getEstadoCliente().getIdEstadoCliente());
		assertEquals("H", normal.getHabilitadoConsumo());

		List todos = clientes().getTodosEventosClientesFlex(id);
		// The three events are the call, the block and the unblock; the last two are kept as
		// ordinary events too.
		assertEquals(3, todos.size());
		Date hoy = new Date();
		// A window of 60000 ms, one minute either side of now, must contain all three events just
		// recorded.
		assertEquals(3, clientes().getEventosClientesFlex(new Date(hoy.getTime() - 60000), new Date(hoy.getTime() + 60000), id).size());
		clientes().borrarEventoCliente(ev.getIdEventoCliente());
		// Reading a deleted id gives null rather than an exception.
		assertNull(clientes().leerEventoCliente(ev.getIdEventoCliente()));
	}

	@Test
	public void bloqueoDeClienteInexistenteNoGrabaElEvento() throws Exception {
		// No client has the negative id -91712, so the block must fail and, as checked after the
		// try, leave no event for that id.
		try {
			clientes().grabarBloqueoEventoCliente(evento(Long.valueOf(-91712), "BLOQUEO SIN CLIENTE"), Long.valueOf(91711));
			fail();
		} catch (EventosClienteException e) {
			assertEquals("El evento  cliente no pudo ser grabado.", e.getMessage());
		}
		assertEquals(0, clientes().getEventosClientes(new Filtro("idCliente", 1, Long.valueOf(-91712))).size());
		try {
			// An unknown client with operator -1 must also fail the save; the catch confirms that
			// nothing was written.
			clientes().grabarNuevoEventoCliente(evento(Long.valueOf(-91712), "SIN OPERADOR"), Long.valueOf(-1));
			fail();
		} catch (EventosClienteException e) {
			assertEquals(0, clientes().getEventosClientes(new Filtro("idCliente", 1, Long.valueOf(-91712))).size());
		}
	}

	@Test
	public void eventosDeComercio() throws Exception {
		EventosComercioServiceImpl comercios = (EventosComercioServiceImpl) Contexto.bean("eventosComercioService");
		Eventos e = new Eventos(null, "VISITA COMERCIO H17", null, new Date(), "09:00", "pendiente");
		EventosComercio ev = comercios.grabarEventoComercio(new EventosComercio(null, Long.valueOf(91713), e));
		EventosComercio leido = comercios.leerEventoComercio(ev.getIdEventoComercio());
		assertEquals("VISITA COMERCIO H17", leido.getEvento().getDescripcion());
		leido.getEvento().setComentario("hecha");
		comercios.actualizarEventoComercio(leido);
		// After the comment update there is still a single row for merchant 91713.
		assertEquals(1, comercios.getEventosComercios(new Filtro("idComercio", 1, Long.valueOf(91713))).size());
		Date hoy = new Date();
		List rango = comercios.getEventosComerciosFlex(new Date(hoy.getTime() - 60000), new Date(hoy.getTime() + 60000), Long.valueOf(91713));
		// The record found in the one-minute window carries the updated comment, so
		// actualizarEventoComercio stored it.
		assertEquals("hecha", ((EventosComercio) rango.get(0)).getEvento().getComentario());
		comercios.borrarEventoComercio(ev.getIdEventoComercio());
		assertNull(comercios.leerEventoComercio(ev.getIdEventoComercio()));
	}
}
