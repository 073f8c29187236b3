// Stand-in for the ticket printer library (a network device). It opens no connection: each job's
// bytes are written, once per copy, to a file in the spool folder, and the responder is answered.
// Spool folder: system property impresora.spool, else impresora.spool of configuracion.properties,
// else ${catalina.home}/spool.
package com.util;

import com.print.TrabajoImpresion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

public class FactoryTrabajoImpresion {

	public static final String PROPIEDAD_SPOOL = "impresora.spool";
	private static final Logger logger = Logger.getLogger(FactoryTrabajoImpresion.class);
	private static final AtomicLong contador = new AtomicLong();

	private final IResponder responder;
	private final TrabajoImpresion trabajoImpresion = new TrabajoImpresion();
	private final ConfiguracionTrabajo configuracionTrabajo = new ConfiguracionTrabajo();
	private final EnviarTrabajoDeImpresion enviarTrabajoDeImpresion = new EnviarTrabajoDeImpresion();
	private String path;
	private String nombre;
	private Integer port;

	public FactoryTrabajoImpresion(IResponder responder) {
		this.responder = responder;
	}

	/** The printer's address, name and port: recorded in the log only. */
	public void setParametrosImpresora(String path, String nombre, Integer port) {
		this.path = path;
		this.nombre = nombre;
		this.port = port;
	}

	public TrabajoImpresion getTrabajoImpresion() {
		return trabajoImpresion;
	}

	public ConfiguracionTrabajo getConfiguracionTrabajo() {
		return configuracionTrabajo;
	}

	public EnviarTrabajoDeImpresion getEnviarTrabajoDeImpresion() {
		return enviarTrabajoDeImpresion;
	}

	public IResponder getIResponder() {
		return responder;
	}

	public static File carpetaSpool() throws Exception {
		String carpeta = System.getProperty(PROPIEDAD_SPOOL);
		if (carpeta == null) {
			InputStream in = FactoryTrabajoImpresion.class.getClassLoader().getResourceAsStream("configuracion.properties");
			if (in != null) {
				try {
					Properties p = new Properties();
					p.load(in);
					carpeta = p.getProperty(PROPIEDAD_SPOOL);
				} finally {
					in.close();
				}
			}
		}
		if (carpeta == null || carpeta.trim().length() == 0) {
			carpeta = System.getProperty("catalina.home") + File.separator + "spool";
		}
		return new File(carpeta.trim());
	}

	public class ConfiguracionTrabajo {
		private int cantidadCopias = 1;

		public int getCantidadCopias() {
			return cantidadCopias;
		}

		public void setCantidadCopias(int cantidadCopias) {
			this.cantidadCopias = cantidadCopias;
		}
	}

	public class EnviarTrabajoDeImpresion {

		/** Spools the job once per copy and answers the responder, also when spooling fails. */
		public void enviarTrabajo() {
			try {
				File carpeta = carpetaSpool();
				if (!carpeta.isDirectory() && !carpeta.mkdirs()) {
					throw new Exception("No se pudo crear la carpeta de impresion " + carpeta);
				}
				String base = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date()) + "-" + contador.incrementAndGet();
				byte[] bytes = trabajoImpresion.getTrabajo() == null ? new byte[0] : trabajoImpresion.getTrabajo();
				for (int copia = 1; copia <= configuracionTrabajo.getCantidadCopias(); copia++) {
					File archivo = new File(carpeta, base + "-" + copia + ".prn");
					OutputStream out = new FileOutputStream(archivo);
					try {
						out.write(bytes);
					} finally {
						out.close();
					}
					logger.info("Trabajo " + trabajoImpresion.getTipo() + " para " + nombre + " (" + path + ":" + port + ") en " + archivo);
				}
			} catch (Exception e) {
				logger.error(e, e);
				trabajoImpresion.setException(e);
				trabajoImpresion.setMensaje(e.getMessage());
			}
			responder.responder(trabajoImpresion);
		}
	}
}
