package com.midero.tarjetafiel.commons.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of ${catalina.home}/webapps/contexto.properties, read again at each call.
 */
public class ContextoProperties {

	/** The catalina.home system property when this class was first used. */
	public static String catalinaHome = System.getProperty("catalina.home");

	/** The value of clave, or null when the key is missing; an unreadable file throws. */
	public static String getProperty(String clave) throws IOException {
		File archivo = new File(System.getProperty("catalina.home", catalinaHome) + File.separator + "webapps"
				+ File.separator + "contexto.properties");
		Properties props = new Properties();
		InputStream in = new FileInputStream(archivo);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		return props.getProperty(clave);
	}
}
