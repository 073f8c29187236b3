/*
 * Exercises the plastic card catalog services through beans taken from Contexto. One test takes a
 * state, a place and a history record through save, list by Filtro, Flex list, read, modify and
 * delete, then saves an operation and reads it back through its own service. The other checks that
 * an empty Filtro lists states 1 and 2. The history record points at the state, place and operator
 * saved earlier in the same method, so it is deleted before the place and the state. Descriptions
 * and codes carry H16 so the filters match the rows this test saved.
 */
package com.midero.tarjetafiel.transacciones.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.*;
import com.midero.tarjetafiel.transacciones.service.PlasticoEstadosService;
import com.midero.tarjetafiel.transacciones.service.PlasticoOperacionService;
import com.midero.tarjetafiel.transacciones.service.impl.PlasticoEstadosServiceImpl;
import com.midero.tarjetafiel.transacciones.service.impl.PlasticoHistorialServiceImpl;
import com.midero.tarjetafiel.transacciones.service.impl.PlasticoLugarServiceImpl;

/** Estados, lugares, historial y operaciones de plasticos, con sus listas Flex. */
public class PlasticoCatalogosTest {

	/**
	 * Saves the entities that are not saved through their own service here: the operator for the
	 * history and the plastic operation.
	 */
	private final IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");

	@Test
	public void catalogosDePlasticos() throws Exception {
		// The cast needs the registered bean to be a PlasticoEstadosServiceImpl; any other class
		// throws ClassCastException before the test asserts anything.
		PlasticoEstadosServiceImpl estados = (PlasticoEstadosServiceImpl) Contexto.bean("plasticoEstadosService");
		PlasticoEstado estado = new PlasticoEstado();
		estado.setDescripcion("RETENIDO H16");
		// The later assertions read the id from this same object, so guardar must set the
		// generated id on the instance passed in.
		estados.guardar(estado);
		Filtro porDescripcion = new Filtro("descripcion", 8, "RETENIDO H16");
		// get(0) needs the filter to match at least one row; an empty list throws
		// IndexOutOfBoundsException instead of failing the assertion.
		assertEquals(estado.getIdPlasticoEstado(), ((PlasticoEstado) estados.listar(porDescripcion).get(0)).getIdPlasticoEstado());
		assertEquals("RETENIDO H16", ((PlasticoEstado) estados.listarEstadosPlasticoFlex(porDescripcion).get(0)).getDescripcion());
		PlasticoEstado leido = estados.leerPlasticoEstado(estado.getIdPlasticoEstado());
		leido.setDescripcion("RETENIDO H16 B");
		estados.modificar(leido);
		// Reading again by id after modificar checks that the new description was stored, not just
		// changed on the object in memory.
		assertEquals("RETENIDO H16 B", estados.leerPlasticoEstado(estado.getIdPlasticoEstado()).getDescripcion());

		PlasticoLugarServiceImpl lugares = (PlasticoLugarServiceImpl) Contexto.bean("plasticoLugarService");
		// The helper saves the place with renueva N, so the change to S below can be seen after
		// modificar.
		PlasticoLugar lugar = lugar("SUCURSAL H16");
		Filtro porLugar = new Filtro("descripcion", 8, "SUCURSAL H16");
		assertEquals(lugar.getIdPlasticoLugar(), ((PlasticoLugar) lugares.listar(porLugar).get(0)).getIdPlasticoLugar());
		assertEquals("SUCURSAL H16", ((PlasticoLugar) lugares.listarPlasticoLugaresFlex(porLugar).get(0)).getDescripcion());
		PlasticoLugar leidoLugar = lugares.get(lugar.getIdPlasticoLugar());
		leidoLugar.setRenueva("S");
		lugares.modificar(leidoLugar);
		// The place is read here with get(entity), and above with get(id); both lookups are
		// exercised.
		assertEquals("S", lugares.get(leidoLugar).getRenueva());

		PlasticoHistorialServiceImpl historiales = (PlasticoHistorialServiceImpl) Contexto.bean("plasticoHistorialService");
		Operador operador = new Operador();
		operador.setCodigo(Long.valueOf(99250));
		operador.setApellido("PEREZ H16");
		operador.setNombre("ANA");
		// The operator is stored before the history that references it, so the history is saved
		// with an operator that already has a row.
		genericDao.guardar(operador);
		PlasticoHistorial historial = new PlasticoHistorial();
		// leido carries the modified description RETENIDO H16 B, which the history read by code
		// must later show through its state.
		historial.setPlasticoEstado(leido);
		historial.setPlasticoLugar(leidoLugar);
		historial.setOperador(operador);
		historial.setCodigo("H16A");
		historial.setObservacion("ENTREGA H16");
		// The ids compared show that the returned history is the one just saved, and the returned
		// object comes back with its operator and place filled in.
		PlasticoHistorial flex = historiales.guardarPlasticoHistorialFlex(historial);
		assertEquals(historial.getIdPlasticoHistorial(), flex.getIdPlasticoHistorial());
		assertEquals("PEREZ H16", flex.getOperador().getApellido());
		assertEquals("SUCURSAL H16", flex.getPlasticoLugar().getDescripcion());
		Filtro porCodigo = new Filtro("codigo", 8, "H16A");
		List lista = historiales.listar(porCodigo);
		assertEquals(1, lista.size());
		PlasticoHistorial leidoHistorial = (PlasticoHistorial) lista.get(0);
		assertEquals("RETENIDO H16 B", leidoHistorial.getPlasticoEstado().getDescripcion());
		leidoHistorial.setObservacion("DEVUELTO H16");
		historiales.modificar(leidoHistorial);
		assertEquals("DEVUELTO H16", ((PlasticoHistorial) historiales.listar(porCodigo).get(0)).getObservacion());
		// Delete order runs from the referencing row to the referenced ones: history, then place,
		// then state.
		historiales.eliminar(leidoHistorial);
		assertTrue(historiales.listar(porCodigo).isEmpty());
		lugares.eliminar(leidoLugar);
		// A missing id must make get return null rather than throw, or this assertion never runs.
		assertNull(lugares.get(lugar.getIdPlasticoLugar()));
		estados.eliminar(leido);
		assertNull(estados.leerPlasticoEstado(estado.getIdPlasticoEstado()));

		PlasticoOperacion operacion = new PlasticoOperacion();
		operacion.setDescripcion("REIMPRESION H16");
		operacion.setCantidadCuotas(Long.valueOf(3));
		// The operation is saved through the generic DAO and read back by id through
		// PlasticoOperacionService.
		genericDao.guardar(operacion);
		assertEquals("REIMPRESION H16", ((PlasticoOperacionService) Contexto.bean("plasticoOperacionService"))
				.obtenerPlasticoOperacion(operacion.getIdPlasticoOperacion()).getDescripcion());
	}

	@Test
	public void listaSinFiltroTraeTodosLosEstados() throws Exception {
		List todos = ((PlasticoEstadosService) Contexto.bean("plasticoEstadosService")).listar(new Filtro());
		// containsAll rather than equality, because the table may hold rows besides 1 and 2.
		assertTrue(Crud.ids(todos).containsAll(java.util.Arrays.asList(Long.valueOf(1), Long.valueOf(2))));
	}

	/**
	 * Saves through the place service and returns the same instance, whose id guardar has set;
	 * accion is stored as 0.
	 */
	static PlasticoLugar lugar(String descripcion) throws Exception {
		PlasticoLugar lugar = new PlasticoLugar();
		lugar.setDescripcion(descripcion);
		lugar.setRenueva("N");
		lugar.setAccion(Long.valueOf(0));
		((PlasticoLugarServiceImpl) Contexto.bean("plasticoLugarService")).guardar(lugar);
		return lugar;
	}
}
