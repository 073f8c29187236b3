/*
 * Integration tests for client and collection states and the catalogues around them (employees,
 * collaborators, guarantors, authorization codes, payment forms). Entities are saved either
 * straight through genericDao or through services via Crud, then read back. The history test
 * writes rows with plain JDBC on the dataSource bean and checks the DTO lists that the client
 * state service builds from them, newest entry first.
 */
package com.midero.tarjetafiel.transacciones.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;
import com.midero.tarjetafiel.transacciones.dto.EstadoClienteDTO;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.EstadoClienteException;
import com.midero.tarjetafiel.transacciones.exception.GaranteException;
import com.midero.tarjetafiel.transacciones.negocio.*;
import com.midero.tarjetafiel.transacciones.service.ColaboradorService;
import com.midero.tarjetafiel.transacciones.service.EstadoClienteService;
import com.midero.tarjetafiel.transacciones.service.EstadoLoteService;
import com.midero.tarjetafiel.transacciones.service.GaranteService;

/** Estados de cuenta y de cobranza con su historia, y los catalogos de empleados, colaboradores y garantes. */
public class EstadosTest {

	/**
	 * Milliseconds in a day as a long, so 30 * DIA doesn't overflow int.
	 */
	private static final long DIA = 24L * 3600 * 1000;

	private final IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");
	private final EstadoClienteService estados = (EstadoClienteService) Contexto.bean("estadoClienteService");

	@Test
	public void catalogosDeEstados() throws Exception {
		Crud.recorrer("estadoClienteService", new EstadoCliente(null, "ESTADO H16", "H"), "descripcion", "ESTADO H16 B");
		Crud.recorrer("estadoCobranzaService", new EstadoCobranza(null, "COBRANZA H16", "H"), "descripcion", "COBRANZA H16 B");
		EstadoLote lote = new EstadoLote();
		lote.setDescripcion("LOTE H16");
		// The lot is saved with the generic DAO and read by id through its own service, so guardar
		// must fill in the id.
		genericDao.guardar(lote);
		assertEquals("LOTE H16", ((EstadoLoteService) Contexto.bean("estadoLoteService"))
				.obtenerEstadoLote(lote.getIdPlastLoteEstado()).getDescripcion());
		// The closing reason is tied to a place built by PlasticoCatalogosTest.
		PlasticoLugar lugar = PlasticoCatalogosTest.lugar("LUGAR CIERRE H16");
		MotivoCierreCuentaCliente motivo = new MotivoCierreCuentaCliente();
		motivo.setDescripcion("MUDANZA H16");
		motivo.setPlasticoLugar(lugar);
		Crud.recorrer("motivoCierreCuentaClienteService", motivo, "descripcion", "VIAJE H16");
		SucursalFiel sucursal = new SucursalFiel();
		sucursal.setNombre("SUCURSAL H16");
		genericDao.guardar(sucursal);
		// A second branch, so the employee can be moved from one branch to the other.
		SucursalFiel otra = new SucursalFiel();
		otra.setNombre("SUCURSAL H16 B");
		genericDao.guardar(otra);
		Crud.recorrer("empleadoService", new Empleado(null, null, sucursal), "sucursal", otra);
		Crud.recorrer("colaboradorService", colaborador("H16001", "N", sucursal), "nroLegajo", "H16002");
		Origenen origen = new Origenen();
		origen.setDescripcion("ORIGEN AUT H16");
		genericDao.guardar(origen);
		Crud.recorrer("codigoAutorizacionService", new CodigoAutorizacion(null, "A16", new Timestamp(System.currentTimeMillis()), origen),
				"codigo", "B16");
		FormaPagoTransaccion forma = new FormaPagoTransaccion();
		forma.setDescripcion("EFECTIVO H16");
		forma.setActivo("S");
		Crud.recorrer("formaPagoTransaccionService", forma, "descripcion", "DEBITO H16");
		GaranteService garantes = (GaranteService) Contexto.bean("garanteService");
		// Full guarantor life cycle: save, find by id filter, read, set inactive and update, read
		// again, delete.
		Garante garante = new Garante(null, null, null);
		garante.setActivo("S");
		garante.setFechaAlta(new Date());
		garantes.grabarGarante(garante);
		assertTrue(Crud.ids(garantes.getGarante(new Filtro("idGarante", 1, garante.getIdGarante()))).contains(garante.getIdGarante()));
		Garante leido = garantes.leerGarante(garante.getIdGarante());
		leido.setActivo("N");
		garantes.actualizarGarante(leido);
		assertEquals("N", garantes.leerGarante(garante.getIdGarante()).getActivo());
		garantes.borrarGarante(garante.getIdGarante());
		// After deletion the read must fail with GaranteException and this exact message; fail()
		// catches a read that returns instead.
		try {
			garantes.leerGarante(garante.getIdGarante());
			fail();
		} catch (GaranteException e) {
			assertEquals("La Garante no pudo leerse desde la base de datos.", e.getMessage());
		}
	}

	@Test
	public void colaboradoresAbogadosSonLosActivos() throws Exception {
		SucursalFiel sucursal = new SucursalFiel();
		sucursal.setNombre("ESTUDIO H16");
		genericDao.guardar(sucursal);
		// Three collaborators: an active lawyer, an inactive lawyer (estado "I") and an active
		// non-lawyer.
		Colaborador abogado = colaborador("H16010", "S", sucursal);
		genericDao.guardar(abogado);
		Colaborador inactivo = colaborador("H16011", "S", sucursal);
		inactivo.setEstado("I");
		genericDao.guardar(inactivo);
		genericDao.guardar(colaborador("H16012", "N", sucursal));
		List abogados = ((ColaboradorService) Contexto.bean("colaboradorService")).listarColaboradoresAbogados();
		// The active lawyer must appear, the inactive one must not, and each entry must have
		// esAbogado "S", which leaves out the non-lawyer.
		assertTrue(Crud.ids(abogados).contains(abogado.getIdColaborador()));
		assertTrue(!Crud.ids(abogados).contains(inactivo.getIdColaborador()));
		for (Object o : abogados) {
			assertEquals("S", ((Colaborador) o).getEsAbogado());
		}
	}

	@Test
	public void historiaDeEstadosDelCliente() throws Exception {
		JdbcTemplate jt = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));
		// The collection state is inserted directly so the history rows below can refer to it.
		jt.update("insert into t_vis_tra_estados_cobranza (c_id_estado_cobranza, c_descripcion) values (99241, 'MORA H16')");
		Timestamp hace30 = new Timestamp(System.currentTimeMillis() - 30 * DIA);
		Timestamp hace20 = new Timestamp(System.currentTimeMillis() - 20 * DIA);
		String historia = "insert into t_vis_tra_clientes_estados (c_id_clienteestado, c_id_cliente, c_id_estadocliente,"
				+ " c_id_estado_cobranza, c_fecha_estado_cliente, c_fecha_estado_cobranza) values (?, 99240, ?, ?, ?, ?)";
		// Three history rows for client 99240: two from 30 days ago, the second with its
		// collection date one minute (60,000 ms) later, and one from 20 days ago with the new
		// collection state.
		jt.update(historia, 99240, 1, 1, hace30, hace30);
		jt.update(historia, 99241, 1, 1, hace30, new Timestamp(hace30.getTime() + 60000));
		jt.update(historia, 99242, 1, 99241, hace20, hace20);
		// The client's own row holds its current states, both dated now.
		jt.update("insert into t_vis_tra_clientes (c_id_cliente, c_id_estado_cobranza, c_fecha_estado_cobranza, c_id_estado_cliente,"
				+ " c_fecha_estado_cliente) values (99240, 99241, ?, 3, ?)", new Date(), new Date());

		// The assertions expect two collection entries with "MORA H16" first, and three commercial
		// entries.
		List cobranza = estados.getAllByIdCliente(Long.valueOf(99240));
		assertEquals(2, cobranza.size());
		assertEquals("MORA H16", ((EstadoClienteDTO) cobranza.get(0)).getEstadoCobranza());
		assertEquals("Normal", ((EstadoClienteDTO) cobranza.get(1)).getEstadoCobranza());
		List comercial = estados.getAllEstadosByCliente(Long.valueOf(99240));
		assertEquals(3, comercial.size());
		assertEquals("Bloqueada", ((EstadoClienteDTO) comercial.get(0)).getEstadoComercial());
		assertEquals("Normal", ((EstadoClienteDTO) comercial.get(2)).getEstadoComercial());
		try {
			// A null client id must raise EstadoClienteException with "Cliente Nulo".
			estados.getAllByIdCliente(null);
			fail();
		} catch (EstadoClienteException e) {
			assertEquals("Cliente Nulo", e.getMessage());
		}
	}

	/**
	 * Builds an unsaved collaborator with estado "A" and the current time; the caller saves it.
	 * Its person and role links are left null.
	 */
	private static Colaborador colaborador(String legajo, String esAbogado, SucursalFiel sucursal) throws Exception {
		Colaborador c = new Colaborador();
		c.setNroLegajo(legajo);
		c.setEstado("A");
		c.setEsAbogado(esAbogado);
		c.setFechaAlta(new Timestamp(System.currentTimeMillis()));
		c.setSucursal(sucursal);
		c.setIndividuo(null);
		c.setPromotor(null);
		c.setVerificador(null);
		c.setCobrador(null);
		c.setOperador(null);
		return c;
	}
}
