/*
 * Builds commerces with a full address chain through the generic DAO and checks that the commerce
 * service returns copies carrying their payment forms and price lists, by filter and by page,
 * along with the branch's e-mails, phones, concepts and activities. Other tests check that
 * duplicate advisor rows come back once and that a company is found by POSNET code. The static
 * helper comercio is also used by ArchivoDebitoTest, and each call creates new address, company
 * and branch rows.
 */
package com.midero.tarjetafiel.transacciones.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.*;
import com.midero.tarjetafiel.general.service.impl.EmpresaServiceImpl;
import com.midero.tarjetafiel.transacciones.negocio.*;
import com.midero.tarjetafiel.transacciones.service.TipoAsesorComercialService;
import com.midero.tarjetafiel.transacciones.service.impl.CodComercioServiceImpl;

/** Comercios (codigos POSNET), sus actividades, conceptos y formas de pago; y la busqueda POSNET de empresas. */
public class ComercioTest {

	/**
	 * Static so the static helpers can save through it.
	 */
	private static final IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");

	private final CodComercioServiceImpl comercios = (CodComercioServiceImpl) Contexto.bean("codComercioService");

	@Test
	public void comerciosConSusDatos() throws Exception {
		// Passes an unsaved commerce with estado H and the change of estado to D.
		Crud.recorrer("codComercioService", nuevo("99230", "FARMACIA ABM H16"), "estado", "D");
		CodComercio comercio = comercio("99231", "FARMACIA FLEX H16");
		Crud.recorrer("comercioFormaPagoService", formaPago(comercio), "cbu", "0720000000000000000002");
		// Saved with the CBU ending in 1; the copy read below carries this value, not the one
		// ending in 2 given to recorrer.
		ComercioFormaPago formaPago = formaPago(comercio);
		genericDao.guardar(formaPago);
		// Items for 1 and 3 installments, so the current version has two items.
		ListaPrecio lista = ListaPrecioTest.listaConItems("LISTA COMERCIO H16", new int[] { 1, 3 });
		ComercioListaPrecio cl = ListaPrecioTest.comercioLista(comercio, lista);
		genericDao.guardar(cl);

		List flex = comercios.getCodComercioFlex(new Filtro("codigoPosnet", 8, "99231"));
		assertEquals(1, flex.size());
		CodComercio copia = (CodComercio) flex.get(0);
		assertEquals("FARMACIA FLEX H16", copia.getSucEmpresa().getDescripcion());
		assertEquals("0720000000000000000001", ((ComercioFormaPago) copia.getComercioFormaPagoSet().iterator().next()).getCbu());
		ListaPrecio listaCopia = (ListaPrecio) copia.getComercioListaPrecioSet().iterator().next();
		assertEquals(2, listaCopia.getVersionVigente().getItemsListaPrecio().size());

		Filtro porPosnet = new Filtro("codigoPosnet", 2, "99231%");
		porPosnet.agregarOrderBy("codigoPosnet");
		Paginador paginador = new Paginador();
		paginador.setCantidadRegistros(10);
		// The paged call returns the same Paginador it was given, with the results set on it.
		assertEquals(paginador, comercios.getCodComercioFlex(porPosnet, paginador));
		// '99231%' matches only the one commerce created with that code here.
		assertEquals(1, paginador.getResult().size());
		CodComercio paginado = (CodComercio) paginador.getResult().get(0);
		ComercioListaPrecio lpCopia = (ComercioListaPrecio) paginado.getComercioListaPrecioSet().iterator().next();
		assertEquals(lista.getIdListaprecios(), lpCopia.getListaPrecio().getIdListaprecios());
		assertEquals(2, lpCopia.getListaPrecio().getVersionVigente().getItemsListaPrecio().size());
		assertEquals(comercio.getIdCodComercio(),
				comercios.buscarComercioConsultaFlex(new Filtro("codigoPosnet", 8, "99231")).getIdCodComercio());

		Long idSucursal = comercio.getSucEmpresa().getIdSucEmpresa();
		Email email = new Email(null, "ventas.h16@example.com", "VENTAS");
		// agregarEmail returns the branch's e-mail list and sets the id on the object passed in;
		// the second call returns two.
		List mails = comercios.agregarEmail(email, idSucursal);
		assertEquals(1, mails.size());
		assertTrue(email.getIdEmail() != null);
		assertEquals(2, comercios.agregarEmail(new Email(null, "compras.h16@example.com", "COMPRAS"), idSucursal).size());
		TipoTelefono tipo = new TipoTelefono();
		tipo.setDescripcion("COMERCIAL H16");
		genericDao.guardar(tipo);
		Telefono telefono = new Telefono();
		telefono.setTipo(tipo);
		telefono.setNroTlefono("4991601");
		List telefonos = comercios.agregarTelefono(telefono, idSucursal);
		assertEquals(1, telefonos.size());
		// The new phone type must appear among the combo's ids.
		assertTrue(Crud.ids(comercios.cargarCmbTipoTelefono()).contains(tipo.getIdTipoTelefono()));
		try {
			// Branch -1 does not exist; the service reports it as a CodComercioException with this
			// message.
			comercios.agregarEmail(new Email(null, "nadie.h16@example.com", null), Long.valueOf(-1));
			org.junit.Assert.fail();
		} catch (com.midero.tarjetafiel.transacciones.exception.CodComercioException e) {
			assertEquals("Error Inesperado", e.getMessage());
		}

		Concepto concepto = ConceptoTest.concepto(99230L, "CONCEPTO COMERCIO H16");
		genericDao.guardar(concepto);
		ComercioConcepto cc = new ComercioConcepto(null, comercio, concepto);
		Concepto otro = ConceptoTest.concepto(99231L, "OTRO H16");
		genericDao.guardar(otro);
		// Switches the link to a second saved concept.
		Crud.recorrer("comercioConceptoService", cc, "concepto", otro);
		CodComercioActividad actividad = new CodComercioActividad(comercio, "S", null);
		// Switches the activity's activo from S to N.
		Crud.recorrer("codComercioActividadService", actividad, "activo", "N");
	}

	/** Un comercio con dos formas de pago y dos listas de precios: la copia paginada las trae todas. */
	@Test
	public void copiaConDosFormasDePagoYDosListas() throws Exception {
		CodComercio comercio = comercio("99233", "FARMACIA DOBLE H16");
		genericDao.guardar(formaPago(comercio));
		genericDao.guardar(formaPago(comercio));
		genericDao.guardar(ListaPrecioTest.comercioLista(comercio, ListaPrecioTest.listaConItems("LISTA UNO H16", new int[] { 1 })));
		genericDao.guardar(ListaPrecioTest.comercioLista(comercio, ListaPrecioTest.listaConItems("LISTA DOS H16", new int[] { 1 })));
		Paginador paginador = new Paginador();
		paginador.setCantidadRegistros(10);
		comercios.getCodComercioFlex(new Filtro("codigoPosnet", 8, "99233"), paginador);
		CodComercio copia = (CodComercio) paginador.getResult().get(0);
		// Sizes of 2 mean each helper call added a separate entry; formaPago saves a new FormaPago
		// each time.
		assertEquals(2, copia.getComercioFormaPagoSet().size());
		assertEquals(2, copia.getComercioListaPrecioSet().size());
	}

	@Test
	public void asesoresComercialesSeListanSinRepetir() {
		org.springframework.jdbc.core.JdbcTemplate jt = new org.springframework.jdbc.core.JdbcTemplate(
				(javax.sql.DataSource) Contexto.bean("dataSource"));
		// Two identical advisor rows, inserted with plain JDBC.
		jt.update("insert into t_vis_gen_comercio_vis_cuit (numero_asesor, asesor_comercial) values (?, ?)", 99231, "ASESOR H16");
		jt.update("insert into t_vis_gen_comercio_vis_cuit (numero_asesor, asesor_comercial) values (?, ?)", 99231, "ASESOR H16");
		int cuantos = 0;
		for (Object o : ((TipoAsesorComercialService) Contexto.bean("tipoAsesorComercialService")).listTipoAsesorComecial()) {
			TipoAsesorComercial t = (TipoAsesorComercial) o;
			// Long.equals only matches a Long id, so the count stays 0 if the id comes back as
			// another type.
			if (Long.valueOf(99231).equals(t.getIdAsesorComercial())) {
				cuantos++;
				assertEquals("ASESOR H16", t.getAsesorComercial());
			}
		}
		// The duplicate rows must come back as one entry.
		assertEquals(1, cuantos);
	}

	@Test
	public void empresaPorCodigoPosnet() throws Exception {
		CodComercio comercio = comercio("99232", "LIBRERIA POSNET H16");
		EmpresaServiceImpl empresas = (EmpresaServiceImpl) Contexto.bean("empresaService");
		// The company is reached through the branch that the commerce with code 99232 was saved
		// with.
		Empresa porFiltro = (Empresa) empresas.getEmpresaFlex(new Filtro("codPosnet", 1, "99232"), new Paginador());
		assertEquals(comercio.getSucEmpresa().getEmpresa().getIdEmpresa(), porFiltro.getIdEmpresa());
		assertEquals("LIBRERIA POSNET H16", ((SucEmpresa) porFiltro.getSucEmpresas().iterator().next()).getDescripcion());
		// The Long overload is given the POSNET code 99232, not a company id, and must return the
		// same company.
		assertEquals(porFiltro.getIdEmpresa(), ((Empresa) empresas.getEmpresaFlex(Long.valueOf(99232))).getIdEmpresa());
		try {
			// No commerce here uses 99239.
			empresas.getEmpresaFlex(Long.valueOf(99239));
			org.junit.Assert.fail();
		} catch (com.midero.tarjetafiel.general.exception.EmpresaException e) {
			assertEquals("La empresa no existe", e.getMessage());
		}
	}

	/** Un comercio grabado con su empresa, sucursal y domicilio completo (barrio, localidad, partido, provincia). */
	static CodComercio comercio(String posnet, String sucursal) throws Exception {
		// nuevo saves the address, company and branch; grabarCodComercio then saves the commerce
		// itself.
		CodComercio comercio = nuevo(posnet, sucursal);
		((CodComercioServiceImpl) Contexto.bean("codComercioService")).grabarCodComercio(comercio);
		return comercio;
	}

	private static CodComercio nuevo(String posnet, String sucursal) {
		// Each entity is saved before the next one refers to it: Provincia, Partido, Localidad,
		// Barrio, Domicilio, Empresa, SucEmpresa.
		Provincia provincia = new Provincia(null, null, "PROVINCIA H16");
		genericDao.guardar(provincia);
		Partido partido = new Partido(null, "PARTIDO H16", Character.valueOf('N'), provincia, "N");
		genericDao.guardar(partido);
		Localidad localidad = new Localidad();
		localidad.setNombre("LOCALIDAD H16");
		localidad.setProvincia(provincia);
		localidad.setPartido(partido);
		genericDao.guardar(localidad);
		Barrio barrio = new Barrio(null, "BARRIO H16", null, null, localidad);
		genericDao.guardar(barrio);
		Domicilio domicilio = new Domicilio();
		domicilio.setCalleNombre("SAN MARTIN H16");
		domicilio.setCalleNumero("160");
		domicilio.setLocalidad(localidad);
		domicilio.setBarrio(barrio);
		domicilio.setOperador(null);
		domicilio.setTipoVivienda(null);
		domicilio.setTipoDomicilio(null);
		domicilio.setPropVivienda(null);
		genericDao.guardar(domicilio);
		Empresa empresa = new Empresa();
		empresa.setRazonSocial("EMPRESA " + sucursal);
		// CUIT is 2099 + code + 1, so 99231 gives 2099992311 and each code gets its own CUIT.
		empresa.setCuit(Long.valueOf("2099" + posnet + "1"));
		genericDao.guardar(empresa);
		SucEmpresa suc = new SucEmpresa();
		suc.setDescripcion(sucursal);
		suc.setEmpresa(empresa);
		suc.setAutonomo(null);
		suc.setActividadSucursal(null);
		suc.setDomicilio(domicilio);
		genericDao.guardar(suc);
		CodComercio comercio = new CodComercio();
		comercio.setCodigo(posnet);
		comercio.setCodigoPosnet(posnet);
		comercio.setEstado("H");
		comercio.setSucEmpresa(suc);
		// Returned unsaved, with estado H.
		return comercio;
	}

	private static ComercioFormaPago formaPago(CodComercio comercio) {
		// Each call saves a new FormaPago; the link itself is returned unsaved, active, with the
		// CBU ending in 1.
		FormaPago fp = new FormaPago();
		fp.setDescripcion("TRANSFERENCIA H16");
		genericDao.guardar(fp);
		ComercioFormaPago cfp = new ComercioFormaPago();
		cfp.setCodComercio(comercio);
		cfp.setFormaPago(fp);
		cfp.setActivo("S");
		cfp.setCbu("0720000000000000000001");
		return cfp;
	}
}
