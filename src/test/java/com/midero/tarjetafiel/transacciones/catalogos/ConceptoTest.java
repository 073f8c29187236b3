/*
 * Integration tests for concepts: each saves a concept through the concept service, adds versions,
 * details and rules through other service beans from Contexto, then reads everything back and
 * checks it. The versions are split into past, current and future by their effective date against
 * now. Every test uses its own concept code, so tests only share the database and don't depend on
 * each other's rows. The static helpers build the entities; version also saves the one it builds.
 */
package com.midero.tarjetafiel.transacciones.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.*;
import com.midero.tarjetafiel.transacciones.service.ConceptoDetalleService;
import com.midero.tarjetafiel.transacciones.service.impl.ConceptoServiceImpl;

/** Conceptos con sus versiones, detalles y reglas. */
public class ConceptoTest {

	/**
	 * Milliseconds in a day, 86,400,000; the long literal keeps dias * DIA in long arithmetic,
	 * since -30 days is -2,592,000,000, beyond int range.
	 */
	private static final long DIA = 24L * 3600 * 1000;

	/**
	 * JUnit creates a new test instance per test method, so this lookup runs once per test.
	 */
	private final ConceptoServiceImpl conceptos = (ConceptoServiceImpl) Contexto.bean("conceptoService");

	@Test
	public void conceptoConVersionesDetallesYReglas() throws Exception {
		// The concept is saved first so the versions and details below can point at a stored
		// concept.
		Concepto concepto = concepto(99021L, "CONCEPTO H16");
		conceptos.grabarConcepto(concepto);
		ListaPrecio lista = ListaPrecioTest.lista("LISTA CONCEPTO H16");
		// Dated 30 days ago, yesterday and 30 days ahead: the assertions expect v2 as the current
		// version, the latest one already in force, with v1 as the only earlier one and v3 as the
		// only future one.
		ConceptoFielVersion v1 = version(concepto, 1, -30, lista);
		ConceptoFielVersion v2 = version(concepto, 2, -1, lista);
		ConceptoFielVersion v3 = version(concepto, 3, 30, lista);
		ReglaPF regla = new ReglaPF(null, "REGLA H16", new HashSet());
		Crud.llamar(Contexto.bean("reglaPFService"), "grabar", ReglaPF.class, regla);
		DetalleReglaPF detalleRegla = new DetalleReglaPF(null, "DETALLE REGLA H16", "select 1 from dual", regla);
		Crud.llamar(Contexto.bean("detalleReglaPFService"), "grabar", DetalleReglaPF.class, detalleRegla);
		// The rule link is tied to v2, so it is expected among the current version's links when
		// the concept is read back.
		Crud.llamar(Contexto.bean("detalleReglaXConceptoService"), "grabar", DetalleReglaXConcepto.class,
				new DetalleReglaXConcepto(null, detalleRegla, lista, v2));
		ConceptoDetalle detalle = detalle(concepto, "DETALLE H16");
		Crud.llamar(Contexto.bean("conceptoDetalleService"), "grabar", ConceptoDetalle.class, detalle);
		Crud.llamar(Contexto.bean("conceptoDetalleReglaService"), "grabar", ConceptoDetalleRegla.class,
				new ConceptoDetalleRegla(null, "com.regla.H16", detalle));

		Concepto porCodigo = conceptos.getConceptoPorCodigo(Long.valueOf(99021L));
		assertEquals(v2.getIdConceptoFielVersion(), porCodigo.getVersionVigente().getIdConceptoFielVersion());
		assertEquals(1, porCodigo.getVersionesAnteriores().size());
		assertEquals(v1.getIdConceptoFielVersion(), ((ConceptoFielVersion) porCodigo.getVersionesAnteriores().get(0)).getIdConceptoFielVersion());
		assertEquals(1, porCodigo.getVersionesFuturas().size());
		assertEquals(v3.getIdConceptoFielVersion(), ((ConceptoFielVersion) porCodigo.getVersionesFuturas().get(0)).getIdConceptoFielVersion());
		assertEquals(1, porCodigo.getVersionVigente().getDetallesReglasXConcepto().size());

		// Crud.ids is given the header list, and the new concept's id must be among the results.
		assertTrue(Crud.ids(conceptos.getCabecerasConcepto()).contains(concepto.getIdConcepto()));

		List cobranza = conceptos.listarTodosEjecucionCobranza(new Filtro("codigoConcepto", 1, Long.valueOf(99021L)));
		assertEquals(1, cobranza.size());
		Concepto copia = (Concepto) cobranza.get(0);
		// The copy for collection runs carries all three versions, whatever their dates.
		assertEquals(3, copia.getConceptoFielVersion().size());
		ConceptoDetalle detalleCopia = (ConceptoDetalle) copia.getConceptoDetalleSet().iterator().next();
		assertEquals("com.regla.H16", ((ConceptoDetalleRegla) detalleCopia.getConceptoDetalleReglaSet().iterator().next()).getDetalle());

		List flex = conceptos.getConceptoFlex(new Filtro("codigoConcepto", 1, Long.valueOf(99021L)));
		assertEquals(1, flex.size());
		assertEquals("DETALLE H16", ((ConceptoDetalle) ((Concepto) flex.get(0)).getConceptoDetalleSet().iterator().next()).getNombre());
	}

	@Test
	public void catalogosDeConceptos() throws Exception {
		// Crud.recorrer is given a service bean name, a new entity, a property name and a second
		// value for it; the rest of this test repeats that call for each catalogue service.
		Crud.recorrer("conceptoService", concepto(99022L, "CONCEPTO ABM H16"), "descripcion", "CONCEPTO ABM H16 B");
		Concepto concepto = concepto(99023L, "CONCEPTO DETALLES H16");
		conceptos.grabarConcepto(concepto);
		Crud.recorrer("conceptoDetalleService", detalle(concepto, "DETALLE ABM H16"), "nombre", "DETALLE ABM H16 B");
		ConceptoDetalle detalle = detalle(concepto, "DETALLE REGLAS H16");
		Crud.llamar(Contexto.bean("conceptoDetalleService"), "grabar", ConceptoDetalle.class, detalle);
		Crud.recorrer("conceptoDetalleReglaService", new ConceptoDetalleRegla(null, "com.regla.A", detalle), "detalle", "com.regla.B");
		Crud.recorrer("conceptoDetalleTargetService", new ConceptoDetalleTarget(null, "CLIENTE", detalle, "select 1 from dual"),
				"detalle", "COMERCIO");
		ListaPrecio lista = ListaPrecioTest.lista("LISTA VERSION H16");
		ConceptoFielVersion nueva = new ConceptoFielVersion(null, new Timestamp(System.currentTimeMillis()), concepto,
				Integer.valueOf(7), new HashSet(), lista);
		Crud.recorrer("conceptoFielVersionService", nueva, "version", Integer.valueOf(8));
		ReglaPF regla = new ReglaPF(null, "REGLA ABM H16", new HashSet());
		Crud.recorrer("reglaPFService", regla, "descripcion", "REGLA ABM H16 B");
		// regla now refers to a freshly saved rule, and the detail below points to that one.
		Crud.llamar(Contexto.bean("reglaPFService"), "grabar", ReglaPF.class, regla = new ReglaPF(null, "REGLA H16 B", new HashSet()));
		DetalleReglaPF detalleRegla = new DetalleReglaPF(null, "DET H16", "select 1 from dual", regla);
		Crud.recorrer("detalleReglaPFService", detalleRegla, "descripcion", "DET H16 B");
		Crud.llamar(Contexto.bean("detalleReglaPFService"), "grabar", DetalleReglaPF.class,
				detalleRegla = new DetalleReglaPF(null, "DET H16 C", "select 1 from dual", regla));
		// A version dated yesterday, needed to build the rule link below.
		ConceptoFielVersion version = version(concepto, 1, -1, lista);
		ListaPrecio otra = ListaPrecioTest.lista("LISTA REGLA H16");
		Crud.recorrer("detalleReglaXConceptoService", new DetalleReglaXConcepto(null, detalleRegla, lista, version), "listaPrecio", otra);
		Origenen origen = new Origenen();
		origen.setDescripcion("ORIGEN H16");
		origen.setActivo("S");
		Crud.recorrer("origenenService", origen, "descripcion", "ORIGEN H16 B");
		// origen is replaced by a new, empty Origenen that is saved before the link below refers
		// to it.
		Crud.llamar(Contexto.bean("origenenService"), "grabar", Origenen.class, origen = new Origenen());
		OrigenConcepto origenConcepto = new OrigenConcepto();
		origenConcepto.setConcepto(concepto);
		origenConcepto.setOrigenen(origen);
		origenConcepto.setGeneraCodAutorizacion("S");
		Crud.recorrer("origenConceptoService", origenConcepto, "generaCodAutorizacion", "N");
		ClienteConcepto clienteConcepto = new ClienteConcepto();
		clienteConcepto.setConcepto(concepto);
		// The second value is the same concept read again by id.
		Crud.recorrer("clienteConceptoService", clienteConcepto, "concepto", conceptos.leerConcepto(concepto.getIdConcepto()));
	}

	@Test
	public void checkSqlDiceSiLaConsultaCorre() {
		ConceptoDetalleService detalles = (ConceptoDetalleService) Contexto.bean("conceptoDetalleService");
		// checkSql reports whether a query runs: true for a query on an existing view, false for
		// an unknown table, with no exception expected.
		assertTrue(detalles.checkSql("select c_id_concepto from t_vis_tra_conceptos"));
		assertFalse(detalles.checkSql("select nada from tabla_que_no_existe"));
	}

	@Test
	public void conceptoSinVersionesNoTieneVigente() throws Exception {
		conceptos.grabarConcepto(concepto(99024L, "SIN VERSIONES H16"));
		Concepto leido = conceptos.getConceptoPorCodigo(Long.valueOf(99024L));
		assertNull(leido.getVersionVigente());
		assertTrue(leido.getVersionesAnteriores().isEmpty());
		// No concept with code 99029 is saved here, so the filter finds nothing.
		assertTrue(conceptos.getConcepto(new Filtro("codigoConcepto", 1, Long.valueOf(99029L))).isEmpty());
	}

	/**
	 * Package-private and static, so other tests in the package can call it; the sets start empty
	 * so the collections are never null.
	 */
	static Concepto concepto(long codigo, String descripcion) {
		Concepto concepto = new Concepto();
		concepto.setCodigoConcepto(Long.valueOf(codigo));
		concepto.setDescripcion(descripcion);
		concepto.setTarget("CL");
		concepto.setEsFiel("S");
		concepto.setConceptoDetalleSet(new HashSet());
		concepto.setConceptoFielVersion(new HashSet());
		return concepto;
	}

	private static ConceptoDetalle detalle(Concepto concepto, String nombre) {
		ConceptoDetalle detalle = new ConceptoDetalle();
		detalle.setConcepto(concepto);
		detalle.setNombre(nombre);
		detalle.setActivo("S");
		detalle.setSigno(Integer.valueOf(1));
		detalle.setConceptoDetalleReglaSet(new HashSet());
		return detalle;
	}

	/**
	 * The effective date is now plus dias days, e.g. -1 gives this time yesterday. The version is
	 * saved before it is returned, so later code gets it with its id.
	 */
	private static ConceptoFielVersion version(Concepto concepto, int version, int dias, ListaPrecio lista) throws Exception {
		ConceptoFielVersion v = new ConceptoFielVersion(null, new Timestamp(System.currentTimeMillis() + dias * DIA),
				concepto, Integer.valueOf(version), new HashSet(), lista);
		Crud.llamar(Contexto.bean("conceptoFielVersionService"), "grabar", ConceptoFielVersion.class, v);
		return v;
	}
}
