/*
 * Runs the parametro service from the application context through save, read, list, update and
 * delete on key 90/1/2, and through its not-found and duplicate-key errors on keys 91/0/0 and
 * 92/0/0.
 */
package com.midero.tarjetafiel.tparametros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.tparametros.exception.ParametroDuplicateException;
import com.midero.tarjetafiel.tparametros.exception.ParametroNotFoundException;
import com.midero.tarjetafiel.tparametros.negocio.Parametro;
import com.midero.tarjetafiel.tparametros.service.ParametroService;

public class ParametroServiceTest {

	private final ParametroService servicio = (ParametroService) Contexto.bean("parametroService");

	@Test
	public void grabaLeeListaActualizaYBorra() throws Exception {
		Parametro.Id id = new Parametro.Id(Integer.valueOf(90), Integer.valueOf(1), Integer.valueOf(2));
		Parametro p = new Parametro();
		p.setId(id);
		// The padding is deliberate: the read-back check expects "TASA", so this column is trimmed
		// somewhere between saving and reading.
		p.setConcetab(" TASA ");
		p.setColum1("Tasa de prueba");
		p.setColum2(Float.valueOf(3.5f));
		servicio.grabarParametro(p);

		// The lookup uses a fresh Id with the same three values rather than the id object, so it
		// works by value.
		Parametro leido = servicio.buscarParametro(new Parametro.Id(Integer.valueOf(90), Integer.valueOf(1), Integer.valueOf(2)));
		assertEquals("TASA", leido.getConcetab());
		assertEquals(Float.valueOf(3.5f), leido.getColum2());
		// contains compares the in-memory p with the listed entities through Parametro.equals.
		assertTrue(servicio.getParametros().contains(p));

		leido.setColum1("Otra");
		servicio.actualizarParametro(leido);
		assertEquals("Otra", servicio.buscarParametro(id).getColum1());

		servicio.borrarParametro(id);
		List todos = servicio.getParametros();
		assertFalse(todos.contains(p));
	}

	@Test
	public void faltanteYDuplicado() throws Exception {
		try {
			// Key 91/0/0 is never saved, so the lookup must throw ParametroNotFoundException;
			// reaching fail() means it returned.
			servicio.buscarParametro(new Parametro.Id(Integer.valueOf(91), Integer.valueOf(0), Integer.valueOf(0)));
			fail();
		} catch (ParametroNotFoundException esperado) {
		}
		Parametro p = new Parametro(new Parametro.Id(Integer.valueOf(92), Integer.valueOf(0), Integer.valueOf(0)), "A", null);
		servicio.grabarParametro(p);
		try {
			// Same key as p with a different colum1, so the duplicate is detected by key alone.
			servicio.grabarParametro(new Parametro(new Parametro.Id(Integer.valueOf(92), Integer.valueOf(0), Integer.valueOf(0)), "B", null));
			fail();
		} catch (ParametroDuplicateException esperado) {
		}
	}
}
