/*
 * Prints through the ticket and settlement printers and checks the output by comparing the printer
 * spool directory before and after each call. spool() lists the directory named by the
 * impresora.spool system property, and nuevos() keeps only the files added since then, sorted by
 * path. Tickets are XML built with ArmarXmlTicket and rendered with a named XSL. Settlements are
 * text files chosen by the date in their names.
 */
package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.general.impresion.ImpresionLiquidaciones;
import com.midero.tarjetafiel.general.impresion.ImpresionTickets;
import com.midero.tarjetafiel.general.negocio.Impresora;
import com.xml.ArmarXmlTicket;

/** Impresoras, tickets (XML + XSL de tickets/ a la cola de impresion) y liquidaciones. */
public class ImpresionTest {

	@Test
	public void impresorasYTickets() throws Exception {
		// impresora() returns a new unsaved Impresora on each call, so printing does not depend on
		// the object handled by Crud.recorrer.
		Impresora impresora = impresora();
		Crud.recorrer("impresoraService", impresora, "descripcion", "CAJA 2 H11");

		ArmarXmlTicket pago = new ArmarXmlTicket();
		pago.addFechaHeader(new Date());
		pago.addClienteHeader("PEREZ JUAN H11");
		pago.addTotalTransacciones("150.00");
		// The spool is listed before printing so that only files created by this call count as
		// new.
		List antes = spool();
		ImpresionTickets tickets = (ImpresionTickets) Contexto.bean("impresionTickets");
		// The test expects an empty string back from a print that works.
		assertEquals("", tickets.imprimirTicket(pago, "ticket.pago.xsl", impresora()));
		List nuevos = nuevos(antes);
		assertEquals(1, nuevos.size());
		// The spool file is read as UTF-8 and must hold the text rendered by ticket.pago.xsl from
		// the header, the client and the total set above.
		String impreso = new String(Files.readAllBytes(((File) nuevos.get(0)).toPath()), StandardCharsets.UTF_8);
		assertTrue(impreso, impreso.startsWith("PAGO"));
		assertTrue(impreso, impreso.contains("Cliente: PEREZ JUAN H11"));
		assertTrue(impreso, impreso.contains("Total: 150.00"));
		// getTicket() holds the text of the last ticket printed.
		assertEquals(impreso, tickets.getTicket());

		// El adelanto sale en dos copias.
		ArmarXmlTicket adelanto = new ArmarXmlTicket();
		adelanto.addClienteHeader("GOMEZ ANA H11");
		adelanto.addImporteAdelanto("500.00");
		antes = spool();
		tickets.imprimirTicket(adelanto, "ticket.adelanto.xsl", impresora());
		nuevos = nuevos(antes);
		// The advance ticket produces two spool files. Because nuevos() sorts them, the second
		// file in path order is the one checked.
		assertEquals(2, nuevos.size());
		assertTrue(new String(Files.readAllBytes(((File) nuevos.get(1)).toPath()), StandardCharsets.UTF_8).contains("ADELANTO EN EFECTIVO"));
	}

	@Test
	public void imprimirLiquidacionesDelDia() throws Exception {
		// Two files differ only by the date in their names, and only the one for 25-05-2091
		// matches the date passed, so exactly one is expected in the spool.
		File carpeta = Files.createTempDirectory("liquidaciones").toFile();
		Files.write(new File(carpeta, "liq-91-25-05-2091.txt").toPath(), "LIQUIDACION H11".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(carpeta, "liq-91-26-05-2091.txt").toPath(), "OTRO DIA".getBytes(StandardCharsets.UTF_8));
		List antes = spool();
		((ImpresionLiquidaciones) Contexto.bean("impresionLiquidaciones")).imprimirLiquidaciones(carpeta,
				new java.text.SimpleDateFormat("dd/MM/yyyy").parse("25/05/2091"), impresora());
		List nuevos = nuevos(antes);
		assertEquals(1, nuevos.size());
		assertEquals("LIQUIDACION H11", new String(Files.readAllBytes(((File) nuevos.get(0)).toPath()), StandardCharsets.UTF_8));
	}

	private static Impresora impresora() {
		Impresora impresora = new Impresora();
		impresora.setDescripcion("CAJA 1 H11");
		impresora.setNombre("TICKETERA H11");
		impresora.setPath("127.0.0.1");
		impresora.setPort(Integer.valueOf(9100));
		return impresora;
	}

	/**
	 * listFiles() returns null when the directory does not exist, which gives an empty list here.
	 * An unset impresora.spool property makes new File throw NullPointerException.
	 */
	private static List spool() {
		File[] archivos = new File(System.getProperty("impresora.spool")).listFiles();
		return archivos == null ? new ArrayList() : new ArrayList(Arrays.asList(archivos));
	}

	/**
	 * removeAll matches by File equality, meaning by path, so any file with the same path as
	 * before counts as old.
	 */
	private static List nuevos(List antes) {
		List nuevos = spool();
		nuevos.removeAll(antes);
		java.util.Collections.sort(nuevos);
		return nuevos;
	}
}
