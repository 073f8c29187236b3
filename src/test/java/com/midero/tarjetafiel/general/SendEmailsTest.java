/*
 * Checks outgoing-mail records. A new SendEmails starts with enviado "N" and goes through
 * Crud.recorrer with enviado set to "S". A second record written with grabarSendEmails must then
 * appear among the ids taken from getSendEmails.
 */
package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.general.negocio.SendEmails;
import com.midero.tarjetafiel.general.service.SendEmailsService;

/** Registros de correos salientes. */
public class SendEmailsTest {

	@Test
	public void correosSalientes() throws Exception {
		SendEmails correo = new SendEmails("fiel@example.com", "cliente.h11@example.com", "Resumen H11",
				"Su resumen de cuenta", null);
		// A fresh record must read as not sent before the helper is asked to change enviado to
		// "S".
		assertEquals("N", correo.getEnviado());
		Crud.recorrer("sendEmailsService", correo, "enviado", "S");
		SendEmails pendiente = new SendEmails("fiel@example.com", "otro.h11@example.com", "Aviso H11", "Texto", null);
		SendEmailsService servicio = (SendEmailsService) Contexto.bean("sendEmailsService");
		servicio.grabarSendEmails(pendiente);
		assertTrue(GeografiaTest.ids(servicio.getSendEmails()).contains(pendiente.getIdSendEmails()));
	}
}
