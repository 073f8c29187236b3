/*
 * Checks system parameters and their details: one parameter goes through Crud.recorrer, then a
 * second parameter gets three details of a saved type. buscarValot must return a detail's valor
 * given the parameter id and the detail id. It must throw ParametroSistemaException when either id
 * does not exist.
 */
package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashSet;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.exception.ParametroSistemaException;
import com.midero.tarjetafiel.general.negocio.ParametroSistema;
import com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle;
import com.midero.tarjetafiel.general.negocio.TipoParametroSistema;
import com.midero.tarjetafiel.general.service.ParametroSistemaService;

/** Parametros del sistema y sus detalles; buscarValot. (ParametroService de tparametros: ParametroServiceTest.) */
public class ParametroSistemaTest {

	private final ParametroSistemaService parametros = (ParametroSistemaService) Contexto.bean("parametroSistemaService");

	@Test
	public void parametrosYBuscarValot() throws Exception {
		// Each parameter starts with an empty, non-null detail set.
		ParametroSistema parametro = new ParametroSistema(null, "TASAS H11", new HashSet());
		Crud.recorrer("parametroSistemaService", parametro, "descripcion", "TASAS H11 B");

		ParametroSistema tasas = new ParametroSistema(null, "TASAS H11 C", new HashSet());
		parametros.grabarParametroSistema(tasas);
		TipoParametroSistema tipo = new TipoParametroSistema();
		tipo.setDescripcion("PORCENTAJE H11");
		((IGenericDao) Contexto.bean("genericDao")).guardar(tipo);
		ParametroSistemaDetalle iva = detalle(tasas, tipo, "IVA H11", "21");
		// Only IVA and SELLOS are counted at the end, so the detail given to Crud.recorrer is
		// expected not to remain under this parameter.
		Crud.recorrer("parametroSistemaDetalleService", detalle(tasas, tipo, "INTERES H11", "3.5"), "valor", "4.5");
		ParametroSistemaDetalle sellos = detalle(tasas, tipo, "SELLOS H11", "1.2");
		// Both details are saved by reflection through the service's grabar method that takes a
		// ParametroSistemaDetalle. Saving sets the detail ids that buscarValot uses below.
		Crud.llamar(Contexto.bean("parametroSistemaDetalleService"), "grabar", ParametroSistemaDetalle.class, iva);
		Crud.llamar(Contexto.bean("parametroSistemaDetalleService"), "grabar", ParametroSistemaDetalle.class, sellos);

		// The value comes back as the stored string, for example "21" for IVA, not as a number.
		assertEquals("21", parametros.buscarValot(tasas.getIdParametroSistema(), iva.getIdParametroSistemaDetalle()));
		assertEquals("1.2", parametros.buscarValot(tasas.getIdParametroSistema(), sellos.getIdParametroSistemaDetalle()));
		assertEquals(2, parametros.leerParametroSistema(tasas.getIdParametroSistema()).getDetallesParametrosSistema().size());
	}

	@Test
	public void buscarValotSinParametroOSinDetalle() throws Exception {
		try {
			// No parameter has id -91, so an exception is expected.
			parametros.buscarValot(Long.valueOf(-91), Long.valueOf(1));
			fail();
		} catch (ParametroSistemaException esperado) {
		}
		ParametroSistema vacio = new ParametroSistema(null, "VACIO H11", new HashSet());
		parametros.grabarParametroSistema(vacio);
		// The parameter exists but has no details, so an unknown detail id must also throw
		// ParametroSistemaException.
		try {
			parametros.buscarValot(vacio.getIdParametroSistema(), Long.valueOf(-91));
			fail();
		} catch (ParametroSistemaException esperado) {
		}
	}

	/**
	 * Builds an unsaved detail. The caller decides how it is saved.
	 */
	private static ParametroSistemaDetalle detalle(ParametroSistema parametro, TipoParametroSistema tipo, String descripcion, String valor) {
		ParametroSistemaDetalle detalle = new ParametroSistemaDetalle();
		detalle.setParametroSistema(parametro);
		detalle.setTipoParametroSistema(tipo);
		detalle.setDescripcion(descripcion);
		detalle.setValor(valor);
		return detalle;
	}
}
