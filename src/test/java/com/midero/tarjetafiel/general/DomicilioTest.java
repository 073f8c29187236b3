/*
 * Tests for addresses, phones, e-mails, their links to company branches, and the types these use.
 * The helpers domicilio and sucursal save, through genericDao, every parent row a new address or
 * branch needs. telefono only builds an unsaved phone. Single lookups are checked for all three
 * outcomes: one match returns it, no match gives null, and several matches throw
 * DomicilioException. A separate test runs validateDomicilio on in-memory addresses, breaking one
 * field at a time.
 */
package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.exception.DomicilioException;
import com.midero.tarjetafiel.general.negocio.*;
import com.midero.tarjetafiel.general.service.DomicilioService;
import com.midero.tarjetafiel.general.service.SucEmpresasXDomicilioService;

/** Domicilios, telefonos, e-mails, sus relaciones con sucursales y sus tipos. */
public class DomicilioTest {

	private final DomicilioService domicilios = (DomicilioService) Contexto.bean("domicilioService");
	/**
	 * Used to save parent rows directly wherever a test needs a stored reference.
	 */
	private final IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");

	@Test
	public void domiciliosYContactos() throws Exception {
		TipoDomicilio tipoDomicilio = new TipoDomicilio();
		tipoDomicilio.setDescripcion("PARTICULAR H11");
		Crud.recorrer("tipoDomicilioService", tipoDomicilio, "descripcion", "LABORAL H11");
		TipoVivienda tipoVivienda = new TipoVivienda();
		tipoVivienda.setDescripcion("CASA H11");
		Crud.recorrer("tipoViviendaService", tipoVivienda, "descripcion", "DEPTO H11");
		PropietarioVivienda propietario = new PropietarioVivienda();
		propietario.setDescripcion("PROPIA H11");
		Crud.recorrer("propietarioViviendaService", propietario, "descripcion", "ALQUILADA H11");
		TipoZona zona = new TipoZona();
		zona.setDescripcion("URBANA H11");
		Crud.recorrer("tipoZonaService", zona, "descripcion", "RURAL H11");
		TipoTelefono tipoTelefono = new TipoTelefono();
		tipoTelefono.setDescripcion("FIJO H11");
		Crud.recorrer("tipoTelefonoService", tipoTelefono, "descripcion", "MOVIL H11");

		Crud.recorrer("domicilioService", domicilio("SAN MARTIN H11"), "calleNumero", "250");
		Domicilio unico = domicilio("BELGRANO H11");
		// Saving sets the id that the lookup by street name must return.
		domicilios.grabarDomicilio(unico);
		Domicilio porFiltro = domicilios.leerDomicilio(new Filtro("calleNombre", Crud.IGUAL, "BELGRANO H11"));
		assertEquals(unico.getIdDomicilio(), porFiltro.getIdDomicilio());
		assertTrue(porFiltro.validateDomicilio());
		assertNull(domicilios.leerDomicilio(new Filtro("calleNombre", Crud.IGUAL, "NO HAY H11")));

		TipoTelefono fijo = new TipoTelefono();
		fijo.setDescripcion("FIJO H11 B");
		// A second phone type is saved directly and serves as the parent of every phone below.
		genericDao.guardar(fijo);
		Crud.recorrer("telefonoService", telefono(fijo, "4219101"), "nroTlefono", "4219102");
		Email email = new Email();
		email.setEmail("uno.h11@example.com");
		Crud.recorrer("emailService", email, "email", "dos.h11@example.com");

		SucEmpresa sucursal = sucursal();
		Telefono tel1 = telefono(fijo, "4219103");
		Telefono tel2 = telefono(fijo, "4219104");
		// Both phones are saved before the link, because the link's phone is switched from tel1 to
		// tel2.
		genericDao.guardar(tel1);
		genericDao.guardar(tel2);
		SucTelefono sucTelefono = new SucTelefono();
		sucTelefono.setSucEmpresa(sucursal);
		sucTelefono.setTelefono(tel1);
		Crud.recorrer("sucTelefonoService", sucTelefono, "telefono", tel2);

		Domicilio otro = domicilio("RIVADAVIA H11");
		// The second address is saved so that the link can be switched from unico to otro.
		genericDao.guardar(otro);
		SucEmpresasXDomicilio sxd = new SucEmpresasXDomicilio();
		sxd.setSucEmpresa(sucursal);
		sxd.setDomicilio(unico);
		Crud.recorrer("sucEmpresasXDomicilioService", sxd, "domicilio", otro);
		SucEmpresasXDomicilio queda = new SucEmpresasXDomicilio();
		queda.setSucEmpresa(sucursal);
		queda.setDomicilio(otro);
		SucEmpresasXDomicilioService sxds = (SucEmpresasXDomicilioService) Contexto.bean("sucEmpresasXDomicilioService");
		sxds.grabarSucEmpresaXDomicilio(queda);
		// A lookup by branch id is expected to return the link just saved as queda.
		assertEquals(queda.getIdSucEmpresaXDom(), sxds.buscarSucEmpresasXDomicilio(
				new Filtro("sucEmpresa.idSucEmpresa", Crud.IGUAL, sucursal.getIdSucEmpresa())).getIdSucEmpresaXDom());
	}

	@Test
	public void leerDomicilioPorFiltroConVariosEsError() throws Exception {
		// Each domicilio call creates its own province, locality and barrio, so these are two
		// separate addresses that share only the street name.
		domicilios.grabarDomicilio(domicilio("REPETIDA H11"));
		domicilios.grabarDomicilio(domicilio("REPETIDA H11"));
		try {
			domicilios.leerDomicilio(new Filtro("calleNombre", Crud.IGUAL, "REPETIDA H11"));
			fail();
		} catch (DomicilioException esperado) {
		}
	}

	@Test
	public void tiposDomicilioIgualesPorId() {
		TipoDomicilio cargado = new TipoDomicilio(Long.valueOf(7));
		cargado.setDescripcion("PARTICULAR H11");
		Set tipos = new HashSet();
		tipos.add(cargado);
		TipoDomicilio editado = new TipoDomicilio(Long.valueOf(7));
		editado.setDescripcion("LABORAL H11");
		// Equality and hashing go by id alone: id 7 with a different description is still found in
		// the set.
		assertTrue(tipos.contains(editado));
		// A type whose id is null is not equal to a type with an id.
		assertFalse(cargado.equals(new TipoDomicilio(null)));
	}

	@Test
	public void validateDomicilio() {
		// Every case starts from a fresh valid address and breaks a single field. Barrio id 2000,
		// locality id 300 and province id 60 are rejected, while 1 passes; no exact limit is fixed
		// here.
		Domicilio d = enMemoria();
		assertTrue(d.validateDomicilio());
		d.setCalleNumero(null);
		assertFalse(d.validateDomicilio());
		d = enMemoria();
		// A postal code of three characters fails, while "5000" passes.
		d.setCodigoPostal("500");
		assertFalse(d.validateDomicilio());
		d = enMemoria();
		d.setCpa2(null);
		assertFalse(d.validateDomicilio());
		d = enMemoria();
		d.setBarrio(null);
		assertFalse(d.validateDomicilio());
		d = enMemoria();
		d.getBarrio().setIdBarrio(Long.valueOf(2000));
		assertFalse(d.validateDomicilio());
		d = enMemoria();
		d.getLocalidad().setIdLocalidad(Long.valueOf(300));
		assertFalse(d.validateDomicilio());
		d = enMemoria();
		d.getLocalidad().getProvincia().setIdProvincia(Long.valueOf(60));
		assertFalse(d.validateDomicilio());
		d = enMemoria();
		d.getLocalidad().setProvincia(null);
		assertFalse(d.validateDomicilio());
	}

	/**
	 * Nothing is saved. getLocalidad is used without a setter, so a new Domicilio must already
	 * hold a Localidad.
	 */
	private static Domicilio enMemoria() {
		Domicilio d = new Domicilio();
		d.setCalleNombre("MITRE");
		d.setCalleNumero("100");
		d.setCodigoPostal("5000");
		d.setCpa2(Integer.valueOf(1));
		d.setBarrio(new Barrio(Long.valueOf(1)));
		d.getLocalidad().setIdLocalidad(Long.valueOf(1));
		d.getLocalidad().setProvincia(new Provincia(Long.valueOf(1)));
		return d;
	}

	/** Un domicilio valido con barrio, localidad y provincia grabados. */
	private Domicilio domicilio(String calle) {
		// Names are derived from the street name, and each call saves a fresh province, locality
		// and barrio.
		Provincia provincia = new Provincia(null, null, "PROVINCIA " + calle);
		genericDao.guardar(provincia);
		Localidad localidad = new Localidad();
		localidad.setNombre("LOCALIDAD " + calle);
		localidad.setProvincia(provincia);
		localidad.setPartido(null);
		genericDao.guardar(localidad);
		Barrio barrio = new Barrio(null, "BARRIO " + calle, null, null, localidad);
		genericDao.guardar(barrio);
		Domicilio d = new Domicilio();
		d.setCalleNombre(calle);
		d.setCalleNumero("100");
		// Four-digit postal code and cpa2 1, matching the valid in-memory address, so
		// validateDomicilio holds for the stored address too.
		d.setCodigoPostal("9101");
		d.setCpa2(Integer.valueOf(1));
		d.setLocalidad(localidad);
		d.setBarrio(barrio);
		d.setOperador(null);
		d.setTipoVivienda(null);
		d.setTipoDomicilio(null);
		d.setPropVivienda(null);
		return d;
	}

	/**
	 * Returns an unsaved phone with area code "351". Callers either save it or pass it to a
	 * service themselves.
	 */
	static Telefono telefono(TipoTelefono tipo, String numero) {
		Telefono t = new Telefono();
		t.setTipo(tipo);
		t.setCodArea("351");
		t.setNroTlefono(numero);
		return t;
	}

	/**
	 * The company is saved first, because the branch references it.
	 */
	private SucEmpresa sucursal() {
		Empresa empresa = new Empresa();
		empresa.setRazonSocial("EMPRESA DOMICILIO H11");
		genericDao.guardar(empresa);
		SucEmpresa sucursal = new SucEmpresa();
		sucursal.setDescripcion("CASA CENTRAL H11");
		sucursal.setEmpresa(empresa);
		sucursal.setAutonomo(null);
		sucursal.setActividadSucursal(null);
		genericDao.guardar(sucursal);
		return sucursal;
	}
}
