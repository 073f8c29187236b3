package com.midero.tarjetafiel;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;

import org.junit.Test;

/** Las bases del arranque (configuracion.properties) siguen abiertas mientras el programa corre, aunque no les quede conexion. */
public class ArranqueTest {

	@Test
	public void lasBasesQuedanAbiertasEntreConexiones() throws Exception {
		Properties p = new Properties();
		p.load(getClass().getResourceAsStream("/configuracion.properties"));
		String carpeta = Files.createTempDirectory("data").toString() + "/";
		for (String clave : new String[] { "db.url", "db.legacy.url" }) {
			String url = p.getProperty(clave).replace("./data/", carpeta);
			// una tabla temporal global dura lo que la base abierta
			try (Connection c = DriverManager.getConnection(url, "sa", "")) {
				c.createStatement().execute("create global temporary table abierta (x int)");
				c.createStatement().execute("insert into abierta values (1)");
			}
			try (Connection c = DriverManager.getConnection(url, "sa", "")) {
				ResultSet r = c.createStatement().executeQuery("select count(*) from abierta");
				r.next();
				assertEquals(clave, 1, r.getInt(1));
				c.createStatement().execute("shutdown");
			}
		}
	}
}
