package com.midero.tarjetafiel;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Arranque del programa: carga el contexto de Spring, que crea y conecta cada clase,
 * y queda en marcha hasta que se lo detiene.
 */
public class Inicio {

	public static void main(String[] args) throws InterruptedException {
		if (System.getProperty("catalina.home") == null) {
			System.setProperty("catalina.home", new File("servidor").getAbsolutePath());
		}
		final ClassPathXmlApplicationContext contexto = new ClassPathXmlApplicationContext("applicationContext.xml");
		final CountDownLatch fin = new CountDownLatch(1);
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				contexto.close();
				fin.countDown();
			}
		});
		fin.await();
	}
}
