/*
 * Builds one shared Spring context for every test, lazily and only once. The first call to get()
 * copies servidor/ into a temporary catalina.home and sets system properties for that home, the
 * spool folder, two in-memory H2 databases and both scheduler crons. Only then does it load
 * applicationContext.xml. Later calls, and bean(), reuse the same instance, so beans and database
 * contents carry over between tests. get() is synchronized, so two tests starting together cannot
 * build two contexts.
 */
package com.midero.tarjetafiel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.stream.Stream;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * El contexto del programa (applicationContext.xml), uno solo para todas las pruebas, sobre bases
 * H2 en memoria y un catalina.home temporal copiado de servidor/.
 */
public final class Contexto {

	private static ClassPathXmlApplicationContext contexto;

	private Contexto() {
	}

	public static synchronized ClassPathXmlApplicationContext get() {
		if (contexto == null) {
			try {
				Path home = Files.createTempDirectory("catalina");
				// A missing servidor/ is not an error: copiar returns and the home stays empty.
				copiar(Paths.get("servidor"), home);
				System.setProperty("catalina.home", home.toString());
				System.setProperty("impresora.spool", home.resolve("spool").toString());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			// DB_CLOSE_DELAY=-1 keeps each in-memory database alive after its last connection
			// closes, so data persists for the whole JVM.
			System.setProperty("db.url", "jdbc:h2:mem:tarjetafiel;MODE=Oracle;DB_CLOSE_DELAY=-1");
			System.setProperty("db.legacy.url", "jdbc:h2:mem:legacy;DB_CLOSE_DELAY=-1");
			// Las pruebas disparan los trabajos del planificador a mano.
			System.setProperty("planificador.sp.cron", "0 0 0 1 1 ? 2099");
			System.setProperty("planificador.regeneracion.cron", "0 0 0 1 1 ? 2099");
			contexto = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return contexto;
	}

	public static Object bean(String nombre) {
		return get().getBean(nombre);
	}

	private static void copiar(Path origen, Path destino) throws IOException {
		if (!Files.exists(origen)) {
			return;
		}
		try (Stream<Path> archivos = Files.walk(origen)) {
			for (Iterator<Path> it = archivos.iterator(); it.hasNext();) {
				Path p = it.next();
				// Files.walk gives a directory before its contents, so each folder exists before
				// files are copied into it.
				Path d = destino.resolve(origen.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(d);
				} else {
					Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
