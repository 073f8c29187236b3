package com.midero.tarjetafiel.commons.util;

import java.io.File;
import java.io.IOException;

public class Archivo {

	/** Creates the folder path and every missing folder above it. */
	public static void crearEstructuraDirectoriosCompleta(String path) throws IOException {
		File dir = new File(path);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("No se pudo crear el directorio " + path);
		}
	}
}
