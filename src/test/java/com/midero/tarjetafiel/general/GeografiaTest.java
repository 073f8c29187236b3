/*
 * Exercises the geographic hierarchy country → province → partido → locality → barrio. Each level
 * is saved after its parent and deleted before it, because children hold references to their
 * parents. The main test checks counts, the list methods, and the cobrador and abogado assignments
 * on a partido. The other tests check that Localidad equality depends only on the id, that
 * deleting a province which still has partidos fails, and that a client's partido is found by
 * going through its address.
 */
package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.exception.PartidoException;
import com.midero.tarjetafiel.general.negocio.Barrio;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.Localidad;
import com.midero.tarjetafiel.general.negocio.Pais;
import com.midero.tarjetafiel.general.negocio.Partido;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.general.service.BarrioService;
import com.midero.tarjetafiel.general.service.LocalidadService;
import com.midero.tarjetafiel.general.service.PaisService;
import com.midero.tarjetafiel.general.service.PartidoService;
import com.midero.tarjetafiel.general.service.ProvinciaService;

/** Pais, provincia, partido, localidad y barrio. */
public class GeografiaTest {

	/**
	 * One service bean per level, taken from Contexto each time a test instance is created.
	 */
	private final PaisService paises = (PaisService) Contexto.bean("paisService");
	private final ProvinciaService provincias = (ProvinciaService) Contexto.bean("provinciaService");
	private final PartidoService partidos = (PartidoService) Contexto.bean("partidoService");
	private final LocalidadService localidades = (LocalidadService) Contexto.bean("localidadService");
	private final BarrioService barrios = (BarrioService) Contexto.bean("barrioService");

	@Test
	public void geografia() throws Exception {
		// Each object keeps the id assigned on save, and the next level's constructor receives the
		// saved parent.
		Pais pais = new Pais(null, "ARGENTINA");
		paises.grabarPais(pais);
		Provincia provincia = new Provincia(null, pais, "PROVINCIA H11");
		provincias.grabarProvincia(provincia);
		Partido partido = new Partido(null, "PARTIDO H11", Character.valueOf('N'), provincia, "N");
		partidos.grabarPartido(partido);
		Localidad localidad = new Localidad();
		localidad.setNombre("LOCALIDAD H11");
		localidad.setCodigoPostal("9101");
		localidad.setProvincia(provincia);
		localidad.setPartido(partido);
		localidades.grabarLocalidad(localidad);
		Barrio barrio = new Barrio(null, "BARRIO H11", Character.valueOf('N'), Character.valueOf('N'), localidad);
		barrios.grabarBarrio(barrio);

		Filtro porPais = new Filtro("idPais", Crud.IGUAL, pais.getIdPais());
		assertEquals(1, paises.countPais(porPais));
		Pais leido = (Pais) paises.getPais(porPais).get(0);
		// The country as read back must already hold its province set, with exactly the one
		// province saved above.
		assertEquals(1, leido.getProvinciaSet().size());
		assertEquals(provincia.getIdProvincia(), conProvincias(pais.getIdPais()).getIdProvincia());
		assertEquals(1, provincias.countProvincia(new Filtro("pais.idPais", Crud.IGUAL, pais.getIdPais())));
		// The province is expected in the Argentine list, and its country was saved with the name
		// "ARGENTINA".
		assertTrue(ids(provincias.listarProvinciasArgentinas()).contains(provincia.getIdProvincia()));
		assertEquals(1, partidos.countPartido(new Filtro("provincia.idProvincia", Crud.IGUAL, provincia.getIdProvincia())));
		List xProvincia = partidos.listarPartidosXProvincia(provincia);
		assertEquals(1, xProvincia.size());
		assertEquals("PARTIDO H11", ((Partido) xProvincia.get(0)).getDescripcion());
		List flex = localidades.listarTodosFlex(partido.getIdPartido());
		assertEquals(1, flex.size());
		assertEquals("LOCALIDAD H11", ((Localidad) flex.get(0)).getNombre());
		assertEquals(1, localidades.countLocalidad(new Filtro("partido.idPartido", Crud.IGUAL, partido.getIdPartido())));
		List barriosFlex = barrios.listarTodosBarrioFlex(localidad.getIdLocalidad());
		assertEquals(1, barriosFlex.size());
		assertEquals("BARRIO H11", ((Barrio) barriosFlex.get(0)).getDescripcion());
		assertEquals(1, barrios.countBarrio(new Filtro("localidad.idLocalidad", Crud.IGUAL, localidad.getIdLocalidad())));

		// Cobrador and abogado are assigned by separate calls. The read-back shows that the second
		// call keeps the value set by the first.
		partido.setIdCobrador(Long.valueOf(91));
		partidos.asignarCobradorAPartido(partido);
		partido.setIdAbogado(Long.valueOf(92));
		partidos.asignarAbogadoAPartido(partido);
		Partido asignado = partidos.leerPartido(partido.getIdPartido());
		assertEquals(Long.valueOf(91), asignado.getIdCobrador());
		assertEquals(Long.valueOf(92), asignado.getIdAbogado());
		// Updating the description through the re-read object must not clear the cobrador assigned
		// before.
		asignado.setDescripcion("PARTIDO H11 B");
		partidos.actualizarPartido(asignado);
		Partido actualizado = partidos.leerPartido(partido.getIdPartido());
		assertEquals("PARTIDO H11 B", actualizado.getDescripcion());
		assertEquals(Long.valueOf(91), actualizado.getIdCobrador());

		// Deletes run from child to parent. Deleting the province while a partido still points to
		// it fails, as noSeBorraUnaProvinciaConPartidos shows.
		barrios.borrarBarrio(barrio.getIdBarrio());
		localidades.borrarLocalidad(localidad.getIdLocalidad());
		partidos.borrarPartido(partido.getIdPartido());
		provincias.borrarProvincia(provincia.getIdProvincia());
		paises.borrarPais(pais.getIdPais());
		// Reading a deleted id returns null instead of throwing.
		assertNull(partidos.leerPartido(partido.getIdPartido()));
		assertNull(paises.leerPais(pais.getIdPais()));
	}

	@Test
	public void localidadesIgualesPorId() {
		// Two localities with id 7 but different names count as the same HashSet element, so
		// equals and hashCode both rest on the id. A locality with a null id is not equal to one
		// with an id.
		Localidad cargada = new Localidad(Long.valueOf(7), "CENTRO H11", null, null, null);
		Set cargadas = new HashSet();
		cargadas.add(cargada);
		assertTrue(cargadas.contains(new Localidad(Long.valueOf(7), "CENTRO NUEVO H11", null, null, null)));
		assertFalse(cargada.equals(new Localidad(null)));
	}

	@Test
	public void noSeBorraUnaProvinciaConPartidos() throws Exception {
		// The province has no country, so it depends on nothing other than this test.
		Provincia provincia = new Provincia(null, null, "PROVINCIA H11 C");
		provincias.grabarProvincia(provincia);
		partidos.grabarPartido(new Partido(null, "PARTIDO H11 C", Character.valueOf('N'), provincia, "N"));
		try {
			// The foreign key from the partido makes the delete fail with
			// DataIntegrityViolationException, and the province can still be read afterwards.
			provincias.borrarProvincia(provincia.getIdProvincia());
			fail();
		} catch (DataIntegrityViolationException esperado) {
		}
		assertEquals("PROVINCIA H11 C", provincias.leerProvincia(provincia.getIdProvincia()).getNombre());
	}

	@Test
	public void partidoDelCliente() throws Exception {
		// Builds province → partido → locality → address through genericDao. It then adds, through
		// plain SQL, an individual that points to the address and a client that points to the
		// individual, all with id 91401.
		IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");
		Provincia provincia = new Provincia(null, null, "PROVINCIA H11 D");
		genericDao.guardar(provincia);
		Partido partido = new Partido(null, "PARTIDO H11 D", Character.valueOf('N'), provincia, "N");
		genericDao.guardar(partido);
		Localidad localidad = new Localidad();
		localidad.setNombre("LOCALIDAD H11 D");
		localidad.setProvincia(provincia);
		localidad.setPartido(partido);
		genericDao.guardar(localidad);
		Domicilio domicilio = new Domicilio();
		domicilio.setCalleNombre("CALLE H11 D");
		domicilio.setLocalidad(localidad);
		// The optional links of the address are left null, so only the locality ties it to a
		// partido.
		domicilio.setBarrio(null);
		domicilio.setOperador(null);
		domicilio.setTipoVivienda(null);
		domicilio.setTipoDomicilio(null);
		domicilio.setPropVivienda(null);
		genericDao.guardar(domicilio);
		JdbcTemplate jt = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));
		jt.update("INSERT INTO t_vis_eva_individuos (c_id_individuo, c_id_domicilio) VALUES (?, ?)", Long.valueOf(91401), domicilio.getIdDomicilio());
		jt.update("INSERT INTO t_vis_tra_clientes (c_id_cliente, c_id_individuo) VALUES (?, ?)", Long.valueOf(91401), Long.valueOf(91401));

		// The lookup has to follow client → individual → address → locality → partido to reach the
		// partido saved above.
		assertEquals(partido.getIdPartido(), partidos.getPartidoDelCliente(Long.valueOf(91401)).getIdPartido());
		try {
			// No client has id -91, so a PartidoException is expected rather than null.
			partidos.getPartidoDelCliente(Long.valueOf(-91));
			fail();
		} catch (PartidoException esperado) {
		}
	}

	/**
	 * Scans the countries that have provinces and returns the first province of the one with the
	 * given id, or null if none matches. With a single saved province the iteration order does not
	 * matter.
	 */
	private Provincia conProvincias(Long idPais) throws Exception {
		for (Iterator it = paises.getPaisesConProvincias().iterator(); it.hasNext();) {
			Pais p = (Pais) it.next();
			if (p.getIdPais().equals(idPais)) {
				return (Provincia) p.getProvinciaSet().iterator().next();
			}
		}
		return null;
	}

	/**
	 * Collects the getId() of every element. Each element must implement Negocio, or the cast
	 * throws ClassCastException. It is package-private so that other tests in this package can
	 * call it.
	 */
	static java.util.Set ids(List lista) {
		java.util.Set ids = new java.util.HashSet();
		for (Iterator it = lista.iterator(); it.hasNext();) {
			ids.add(((com.midero.tarjetafiel.commons.interfaces.Negocio) it.next()).getId());
		}
		return ids;
	}
}
