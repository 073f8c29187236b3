package com.midero.tarjetafiel.commons.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * A properties file read once when created. A file that can't be read gives no keys.
 */
public class PropertieFile {

	private static final Logger log = Logger.getLogger(PropertieFile.class);

	private Properties properties = new Properties();

	public PropertieFile(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			log.error("No se pudo leer " + path, e);
		}
	}

	/** The value of clave, or null when missing. */
	public String getProperties(String clave) {
		return properties.getProperty(clave);
	}
}
