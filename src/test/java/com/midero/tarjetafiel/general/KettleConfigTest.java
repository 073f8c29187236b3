/*
 * Runs one Kettle setting, a name and a directory value, through Crud.recorrer with "/tmp/otra" as
 * the second value for the valor property.
 */
package com.midero.tarjetafiel.general;

import org.junit.Test;

import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.general.negocio.KettleConfig;

/** Catalogo de ajustes de los trabajos Kettle. */
public class KettleConfigTest {

	@Test
	public void ajustesKettle() throws Exception {
		KettleConfig config = new KettleConfig();
		config.setNombre("DIRECTORIO_SALIDA_H11");
		config.setValor("/tmp/salida");
		Crud.recorrer("kettleConfigService", config, "valor", "/tmp/otra");
	}
}
