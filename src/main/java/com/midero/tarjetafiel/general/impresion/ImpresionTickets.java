/*
 * Prints tickets on a configured Impresora through FactoryTrabajoImpresion. imprimirTicket renders
 * ticket data with an XSL stylesheet taken from the tickets folder under the WebORB path, while
 * reImprimirTicket resends text that was already produced. imprimirTicket also keeps the rendered
 * text in the ticket field, readable through getTicket, so it can later be passed to
 * reImprimirTicket. Both methods return a status string, log any failure and rethrow it as a plain
 * Exception whose message starts with an error prefix.
 */
package com.midero.tarjetafiel.general.impresion;

import com.midero.tarjetafiel.general.negocio.Impresora;
import com.print.TipoTrabajos;
import com.print.TrabajoImpresion;
import com.util.FactoryTrabajoImpresion;
import com.util.IResponder;
import com.xml.ArmarXmlTicket;

import java.io.File;

import org.apache.log4j.Logger;

import weborb.util.Paths;

public class ImpresionTickets {
	private static Logger logger = Logger.getLogger(ImpresionTickets.class);

	private String ticket;

	/**
	 * Renders xmlTicket with the named stylesheet and prints it; the result is the responder's
	 * mensaje, which is empty unless the responder recorded an error.
	 */
	public String imprimirTicket(ArmarXmlTicket xmlTicket,
			String nombreDelTicket, Impresora impresora) throws Exception {
		try {
			logger.info("Imprimiendo");
			FactoryTrabajoImpresion factoryTrabajoImpresion = new FactoryTrabajoImpresion(
					new ResponderImpl());
			factoryTrabajoImpresion.getTrabajoImpresion().setTipo(TipoTrabajos.DOCUMENT.getTipo());
			String pathComun = Paths.getWebORBPath() + File.separator
					+ "tickets" + File.separator;
			factoryTrabajoImpresion.setParametrosImpresora(impresora.getPath(),
					impresora.getNombre(), impresora.getPort());
			// Names are compared with exact equals: these five stylesheets print two copies and
			// any other name prints one; a null name throws here and is rethrown by the catch
			// below.
			if (nombreDelTicket.equals("ticket.adelanto.xsl")
					|| nombreDelTicket.equals("ticket.refinanciacion.xsl")
					|| nombreDelTicket.equals("ticket.cabeceraCupon.xsl")
					|| nombreDelTicket.equals("retiros.xsl")
					|| nombreDelTicket.equals("ticket.repactacion.xsl"))
				factoryTrabajoImpresion.getConfiguracionTrabajo()
						.setCantidadCopias(2);
			else
				factoryTrabajoImpresion.getConfiguracionTrabajo()
						.setCantidadCopias(1);
			
			xmlTicket.getDatosTicket().getXMLEncoding();
			
			byte[] tick = xmlTicket
					.transformarTicket(pathComun + nombreDelTicket);
			// The text kept in ticket is decoded with the platform default charset, while the raw
			// bytes are what is actually printed.
			ticket = new String(tick);
			factoryTrabajoImpresion.getTrabajoImpresion().setTrabajo(tick);
			factoryTrabajoImpresion.getEnviarTrabajoDeImpresion()
					.enviarTrabajo();

			// The cast matches the ResponderImpl this method passed to the factory's constructor.
			return ((ResponderImpl) factoryTrabajoImpresion.getIResponder()).mensaje;
		} catch (Exception e) {
			logger.error(e, e);
			throw new Exception("Error al imprimir el ticket\n\n"
					+ e.getMessage());
		}
	}

	/**
	 * Prints contenidoTicket encoded with the platform default charset, using the factory's
	 * default copy count; the returned text is fixed and does not reflect what the responder
	 * reports.
	 */
	public String reImprimirTicket(String contenidoTicket,
			Impresora impresora) throws Exception {
		try {
			logger.info("Imprimiendo");
			FactoryTrabajoImpresion factoryTrabajoImpresion = new FactoryTrabajoImpresion(
					new ResponderImpl());
			factoryTrabajoImpresion.getTrabajoImpresion().setTipo(TipoTrabajos.DOCUMENT.getTipo());
			String pathComun = Paths.getWebORBPath() + File.separator
					+ "tickets" + File.separator;
			factoryTrabajoImpresion.setParametrosImpresora(impresora.getPath(),
					impresora.getNombre(), impresora.getPort());

			factoryTrabajoImpresion.getTrabajoImpresion().setTrabajo(
					contenidoTicket.getBytes());
			factoryTrabajoImpresion.getEnviarTrabajoDeImpresion()
					.enviarTrabajo();

			return "Reimprimiendo el ticket.";
		} catch (Exception e) {
			logger.error(e, e);
			throw new Exception("Error al imprimir el ticket\n"
					+ e.getMessage());
		}
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	class ResponderImpl implements IResponder {
		protected String mensaje = "";

		public void responder(TrabajoImpresion trabajo) {
			if (trabajo.getException() != null) {
				mensaje = "Error al imprimir el ticket\n"
						+ trabajo.getMensaje();
			}
		}
	}
}
