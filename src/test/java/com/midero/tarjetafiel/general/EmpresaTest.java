/*
 * Checks the company services against the configured database: rubros, company sizes, activities
 * and autonomos each go through Crud.recorrer, and then two companies are saved under one rubro. A
 * branch, a phone and a POSNET commerce row are attached to the second company, and it is then
 * read back through each getEmpresaFlex lookup: by id, by CUIT, by rubro with paging, and by
 * POSNET code. Entities are saved parent first, because each later step filters or navigates by
 * the ids those saves assign. A second test checks which values the Empresa constructors set.
 */
package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.exception.EmpresaException;
import com.midero.tarjetafiel.general.negocio.*;
import com.midero.tarjetafiel.general.service.SucEmpresaService;
import com.midero.tarjetafiel.general.service.impl.EmpresaServiceImpl;

/** Empresas, sucursales (y su busqueda por codigo POSNET), rubros, tamanos, actividades y autonomos. */
public class EmpresaTest {

	/**
	 * Fields are built once per test instance from Contexto. The service is cast to
	 * EmpresaServiceImpl, so a bean of another class fails with ClassCastException before any test
	 * runs.
	 */
	private final EmpresaServiceImpl empresas = (EmpresaServiceImpl) Contexto.bean("empresaService");
	private final IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");

	@Test
	public void empresasYSucursales() throws Exception {
		Rubro rubro = new Rubro();
		rubro.setDescripcion("COMERCIO H11");
		Crud.recorrer("rubroService", rubro, "descripcion", "SERVICIOS H11");
		TamEmpresa tam = new TamEmpresa();
		tam.setDescripcion("PYME H11");
		Crud.recorrer("tamEmpresaService", tam, "descripcion", "GRANDE H11");
		ActividadRubro actividadRubro = new ActividadRubro(null, "VENTA H11");
		Crud.recorrer("actividadRubroService", actividadRubro, "descripcion", "ALQUILER H11");
		ActividadRubro otroRubro = new ActividadRubro(null, "FABRICA H11");
		// Saved straight through genericDao so the branch activity below points to a persisted
		// ActividadRubro that does not depend on the one passed to Crud.recorrer.
		genericDao.guardar(otroRubro);
		ActividadSucursal actividadSucursal = new ActividadSucursal();
		actividadSucursal.setDescripcion("MOSTRADOR H11");
		actividadSucursal.setActividadRubro(otroRubro);
		Crud.recorrer("actividadSucursalService", actividadSucursal, "descripcion", "DEPOSITO H11");
		Autonomo autonomo = new Autonomo();
		autonomo.setDescripcion("MONOTRIBUTO H11");
		Crud.recorrer("autonomoService", autonomo, "descripcion", "RESPONSABLE H11");

		Rubro farmacia = new Rubro();
		farmacia.setDescripcion("FARMACIA H11");
		// The rubro must have an id before the companies refer to it, because the rubro.idRubro
		// filter below uses that id.
		genericDao.guardar(farmacia);
		Empresa empresa = empresa("FARMACIA CENTRAL H11", 20911000011L, farmacia);
		Crud.recorrer("empresaService", empresa, "razonSocial", "FARMACIA DEL CENTRO H11");

		Empresa conSucursal = empresa("LIBRERIA H11", 20911000012L, farmacia);
		// Saved before any branch references it, so the branches and later lookups have an
		// idEmpresa to use.
		empresas.grabarEmpresa(conSucursal);
		SucEmpresa sucursal = new SucEmpresa();
		sucursal.setDescripcion("SUCURSAL LIBRERIA H11");
		sucursal.setEmpresa(conSucursal);
		sucursal.setAutonomo(null);
		sucursal.setActividadSucursal(null);
		Crud.recorrer("sucEmpresaService", sucursal, "descripcion", "SUCURSAL LIBRERIA H11 B");
		// The assertion below that the company has exactly one branch requires the branch given to
		// Crud.recorrer not to remain attached, so this one is the branch that stays.
		SucEmpresa queda = new SucEmpresa();
		queda.setDescripcion("LIBRERIA NORTE H11");
		queda.setEmpresa(conSucursal);
		queda.setAutonomo(null);
		queda.setActividadSucursal(null);
		SucEmpresaService sucursales = (SucEmpresaService) Contexto.bean("sucEmpresaService");
		sucursales.grabarSucEmpresa(queda);
		assertEquals(queda.getIdSucEmpresa(), sucursales.buscarSucEmpresa(
				new Filtro("descripcion", Crud.IGUAL, "LIBRERIA NORTE H11")).getIdSucEmpresa());
		TipoTelefono tipo = new TipoTelefono();
		tipo.setDescripcion("COMERCIAL H11");
		// The phone type is saved before the phone and the phone before SucTelefono, so every link
		// points to a row that already has an id.
		genericDao.guardar(tipo);
		Telefono telefono = DomicilioTest.telefono(tipo, "4919101");
		genericDao.guardar(telefono);
		SucTelefono sucTelefono = new SucTelefono();
		sucTelefono.setSucEmpresa(queda);
		sucTelefono.setTelefono(telefono);
		genericDao.guardar(sucTelefono);

		// The returned Empresa must already carry its rubro, its branches and each branch's
		// phones, since the assertions walk all three.
		Empresa flex = empresas.leerEmpresaFlex(conSucursal.getIdEmpresa());
		assertEquals("LIBRERIA H11", flex.getRazonSocial());
		assertEquals("FARMACIA H11", flex.getRubro().getDescripcion());
		assertEquals(1, flex.getSucEmpresas().size());
		SucEmpresa sucFlex = (SucEmpresa) flex.getSucEmpresas().iterator().next();
		assertEquals("LIBRERIA NORTE H11", sucFlex.getDescripcion());
		assertEquals("4919101", ((SucTelefono) sucFlex.getSucTelefonos().iterator().next()).getTelefono().getNroTlefono());
		// The CUIT is passed as a Long, the same type that empresa() stores.
		List porCuit = empresas.getEmpresaFlex(new Filtro("cuit", Crud.IGUAL, Long.valueOf(20911000012L)));
		assertEquals(1, porCuit.size());
		assertEquals(conSucursal.getIdEmpresa(), ((Empresa) porCuit.get(0)).getIdEmpresa());

		Filtro porRubro = new Filtro("rubro.idRubro", Crud.IGUAL, farmacia.getIdRubro());
		porRubro.agregarOrderBy("razonSocial");
		Paginador paginador = new Paginador();
		paginador.setCantidadRegistros(10);
		// The paged overload fills the Paginador it receives and returns that same object. Only
		// one company is expected, so the company given to Crud.recorrer must no longer match this
		// rubro.
		assertEquals(paginador, empresas.getEmpresaFlex(porRubro, paginador));
		assertEquals(1, paginador.getResult().size());
		assertEquals("LIBRERIA H11", ((Empresa) paginador.getResult().get(0)).getRazonSocial());
		Paginador consulta = new Paginador();
		consulta.setCantidadRegistros(10);
		empresas.getEmpresaFlexConsulta(porRubro, consulta);
		assertEquals(1, consulta.getResult().size());
		// One result with 10 rows per page gives exactly one page.
		assertEquals(1, consulta.getCantidadPaginas());

		// Codigo POSNET de un comercio de la sucursal.
		new JdbcTemplate((DataSource) Contexto.bean("dataSource")).update("INSERT INTO t_vis_tra_cod_comercios"
				+ " (c_id_cod_comercio, c_codigo_posnet, c_id_sucursal) VALUES (?, ?, ?)", Long.valueOf(91601), "91601", queda.getIdSucEmpresa());
		// With a Paginador this overload is cast to a single Empresa rather than a List.
		Empresa porPosnet = (Empresa) empresas.getEmpresaFlex(new Filtro("codPosnet", Crud.IGUAL, "91601"), new Paginador());
		assertEquals(conSucursal.getIdEmpresa(), porPosnet.getIdEmpresa());
		// 91601 is both the row's id and its POSNET code, so this lookup finds the company either
		// way.
		assertEquals("LIBRERIA H11", ((Empresa) empresas.getEmpresaFlex(Long.valueOf(91601))).getRazonSocial());
		try {
			// No commerce row has 91699, so the service must throw EmpresaException with this
			// exact message.
			empresas.getEmpresaFlex(Long.valueOf(91699));
			fail();
		} catch (EmpresaException esperado) {
			assertEquals("La empresa no existe", esperado.getMessage());
		}
	}

	@Test
	public void constructorGuardaTipoLiquidacionYMarcas() {
		Character si = Character.valueOf('S');
		// Going by the assertions, the three 'S' arguments become imprimirLiquidacion, generarPDF
		// and enviarMail, and the last argument becomes the settlement type.
		Empresa empresa = new Empresa(null, null, null, null, null, null, si, si, si, Empresa.LIQUIDACION_POR_COMERCIO);
		assertEquals(Empresa.LIQUIDACION_POR_COMERCIO, empresa.getTipoLiquidacion());
		assertEquals(si, empresa.getImprimirLiquidacion());
		assertEquals(si, empresa.getGenerarPDF());
		assertEquals(si, empresa.getEnviarMail());
		// Without arguments the company defaults to settlement by CUIT and enviarMail 'N'.
		Empresa porDefecto = new Empresa();
		assertEquals(Empresa.LIQUIDACION_POR_CUIT, porDefecto.getTipoLiquidacion());
		assertEquals(Character.valueOf('N'), porDefecto.getEnviarMail());
	}

	/**
	 * Builds an unsaved Empresa. The caller chooses whether it is saved through Crud.recorrer or
	 * grabarEmpresa.
	 */
	private static Empresa empresa(String razonSocial, long cuit, Rubro rubro) {
		Empresa empresa = new Empresa();
		empresa.setRazonSocial(razonSocial);
		empresa.setCuit(Long.valueOf(cuit));
		empresa.setRubro(rubro);
		return empresa;
	}
}
