/*
 * Runs one agenda event through save, filtered list, read, update and delete, checking the exact
 * message string that each write returns.
 */
package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Eventos;
import com.midero.tarjetafiel.general.service.EventoService;

/** Eventos de la agenda; cada escritura devuelve su mensaje. */
public class EventoTest {

	@Test
	public void eventosDeAgenda() throws Exception {
		EventoService servicio = (EventoService) Contexto.bean("eventoService");
		// The creation date is the current time, while the event date and hour are fixed, so the
		// hour can be checked after reading the event back.
		Eventos evento = new Eventos(null, "LLAMAR CLIENTE H11", new java.util.Date(),
				java.sql.Date.valueOf("2091-03-10"), "10:30", "pendiente");
		evento.setIdOperadorAsignado(Long.valueOf(91));
		// Saving sets the id on the same object, and every later lookup uses evento.getIdEvento().
		assertEquals("El evento se registró con éxito", servicio.grabarEvento(evento));
		// Filtering by both operator 91 and the description keeps the expected count at one.
		Filtro filtro = new Filtro("idOperadorAsignado", Crud.IGUAL, Long.valueOf(91));
		filtro.agregarCampoOperValor("descripcion", Crud.IGUAL, "LLAMAR CLIENTE H11");
		List lista = servicio.listarTodos(filtro);
		assertEquals(1, lista.size());
		Eventos leido = servicio.buscarEvento(evento.getIdEvento());
		assertEquals("10:30", leido.getHoraEvento());
		leido.setComentario("hecho");
		assertEquals("El evento se ha actualizado con éxito", servicio.actualizarEvento(leido));
		assertEquals("hecho", servicio.buscarEvento(evento.getIdEvento()).getComentario());
		assertEquals("El evento se ha eliminado con éxito", servicio.borrarEvento(evento.getIdEvento()));
		// After deletion the lookup returns null rather than throwing.
		assertNull(servicio.buscarEvento(evento.getIdEvento()));
	}
}
