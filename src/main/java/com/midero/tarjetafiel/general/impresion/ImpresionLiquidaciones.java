/*
 * Sends liquidation files to a printer as document jobs, either every file in a directory whose
 * name holds a given date or one given file. Each file gets its own FactoryTrabajoImpresion wired
 * with a ResponderImpl callback, set to the DOCUMENT job type and to the Impresora's path, name
 * and port. The file's bytes are then read whole, handed to the job, and the job is sent. Nothing
 * is kept between calls apart from the logger.
 */
package com.midero.tarjetafiel.general.impresion;

import com.midero.tarjetafiel.general.negocio.Impresora;
import com.print.TipoTrabajos;
import com.print.TrabajoImpresion;
import com.util.FactoryTrabajoImpresion;
import com.util.IResponder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class ImpresionLiquidaciones  {

	private Logger logger = Logger.getLogger(ImpresionLiquidaciones.class);

	/**
	 * Prints each file in directorio whose name contains fecha written as two-digit day, two-digit
	 * month and four-digit year joined by hyphens; a non-directory argument is rejected with a
	 * plain Exception.
	 */
	public void imprimirLiquidaciones(File directorio, final Date fecha,
			Impresora impresora) throws Exception {
		if (directorio.isDirectory()) {
			final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"dd-MM-yyyy");
			// The filter formats fecha again for every entry, and matching is a plain substring
			// test, so the date may sit anywhere in the file name.
			File[] files = directorio.listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					String nombre = simpleDateFormat.format(fecha);
					return pathname.getName().contains(nombre);
				}
			});
			// A fresh factory per file keeps each print job separate; files print in whatever
			// order listFiles returns them.
			for (File file : files) {
				logger.info("Imprimiendo liquidacion " + file.getName());
				FactoryTrabajoImpresion factoryTrabajoImpresion = new FactoryTrabajoImpresion(
						new ResponderImpl());
				factoryTrabajoImpresion.getTrabajoImpresion().setTipo(TipoTrabajos.DOCUMENT.getTipo());
				factoryTrabajoImpresion.setParametrosImpresora(impresora.getPath(), 
						impresora.getNombre(), impresora.getPort());
				FileInputStream fileInputStream = new FileInputStream(file);
				byte[] bytes;
				// Closing in finally releases the file even when the read throws; the buffer
				// length comes from available().
				try {
					bytes = new byte[fileInputStream.available()];
					fileInputStream.read(bytes);
				} finally {
					fileInputStream.close();
				}
				factoryTrabajoImpresion.getTrabajoImpresion()
						.setTrabajo(bytes);
				factoryTrabajoImpresion.getEnviarTrabajoDeImpresion()
						.enviarTrabajo();
			}
		} else {
			throw new Exception(
					"El File pasado por parametro debe ser un directorio");
		}
	}
	
	
	/**
	 * Prints one liquidation file with the same job setup as the directory overload, but with no
	 * name or date filtering.
	 */
	public void imprimirLiquidaciones(File liquidacion, 
			Impresora impresora) throws Exception {
			logger.info("Imprimiendo liquidacion " + liquidacion.getName());
			FactoryTrabajoImpresion factoryTrabajoImpresion = new FactoryTrabajoImpresion(new ResponderImpl());
			factoryTrabajoImpresion.getTrabajoImpresion().setTipo(TipoTrabajos.DOCUMENT.getTipo());
			factoryTrabajoImpresion.setParametrosImpresora(impresora.getPath(), impresora.getNombre(),
					impresora.getPort());
			FileInputStream fileInputStream = new FileInputStream(liquidacion);
			byte[] bytes;
			try {
				bytes = new byte[fileInputStream.available()];
				fileInputStream.read(bytes);
			} finally {
				fileInputStream.close();
			}
			factoryTrabajoImpresion.getTrabajoImpresion().setTrabajo(bytes);
			factoryTrabajoImpresion.getEnviarTrabajoDeImpresion().enviarTrabajo();
	}

	/**
	 * Callback handed to each factory; when the reported job carries an exception it stores an
	 * error text built from the job's message, otherwise mensaje stays empty.
	 */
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
