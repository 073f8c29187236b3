/*
 * Builds the rows the account tests need, through beans looked up by name in Contexto: the generic
 * DAO for entities, a JdbcTemplate for direct SQL and a TransactionTemplate for grouped writes.
 * individuo saves a person with a full address chain in one transaction; cuenta builds a titular,
 * adicionales and garantes that way, inserts a promoter and request row keyed by the document, and
 * opens the account through the client service with that request's number. titular and adicionales
 * read clients back through Filtro queries. Fixed ids come from caller-given codes and documents,
 * so each test uses its own numbers.
 */
package com.midero.tarjetafiel.transacciones.cuentas;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.Barrio;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.Localidad;
import com.midero.tarjetafiel.general.negocio.Partido;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.service.ClienteTransaccionService;

/** Filas que hacen las pruebas de cuentas: operadores, personas con domicilio y cuentas abiertas por el servicio. */
final class Cuentas {

	private Cuentas() {
	}

	static IGenericDao dao() {
		return (IGenericDao) Contexto.bean("genericDao");
	}

	static JdbcTemplate jdbc() {
		// A new template on each call over the shared data source; it holds nothing between calls.
		return new JdbcTemplate((javax.sql.DataSource) Contexto.bean("dataSource"));
	}

	static Object enTransaccion(TransactionCallback accion) {
		// Runs the callback in a transaction from the "transactionManager" bean: it commits on
		// normal return and rolls back if the callback throws a runtime exception.
		return new TransactionTemplate((PlatformTransactionManager) Contexto.bean("transactionManager")).execute(accion);
	}

	/**
	 * Get-or-create by code used as the id, so repeated calls with one code return the same row;
	 * synchronized on the class so two callers in one JVM cannot both find it missing and both
	 * insert it.
	 */
	static synchronized Operador operador(long codigo) {
		Operador o = (Operador) dao().get(Operador.class, Long.valueOf(codigo));
		if (o == null) {
			o = new Operador(Long.valueOf(codigo));
			o.setApellido("OPERADOR");
			o.setNombre("H17 " + codigo);
			dao().guardar(o);
		}
		return o;
	}

	/** Una persona con domicilio de documento completo (lo pide el titular). */
	static IndividuoEvaluacion individuo(final String documento, final String apellido, final String nombres) {
		// Every row of the chain is saved inside one transaction, so a failure leaves none of
		// them; each call creates its own province, district, locality, neighbourhood and address.
		return (IndividuoEvaluacion) enTransaccion(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus s) {
				Provincia provincia = new Provincia(null, null, "PROVINCIA H17");
				dao().guardar(provincia);
				Partido partido = new Partido(null, "PARTIDO H17", null, provincia, "N");
				dao().guardar(partido);
				Localidad localidad = new Localidad();
				localidad.setIdLocalidad(null);
				localidad.setNombre("LOCALIDAD H17");
				localidad.setProvincia(provincia);
				localidad.setPartido(partido);
				dao().guardar(localidad);
				Barrio barrio = new Barrio();
				barrio.setIdBarrio(null);
				barrio.setDescripcion("CENTRO");
				barrio.setLocalidad(localidad);
				dao().guardar(barrio);
				Domicilio dom = new Domicilio();
				dom.setCalleNombre("SAN MARTIN");
				dom.setCalleNumero("123");
				dom.setCpa2(Integer.valueOf(5500));
				dom.setLocalidad(localidad);
				dom.setBarrio(barrio);
				dom.setOperador(null);
				dom.setTipoVivienda(null);
				dom.setTipoDomicilio(null);
				dom.setPropVivienda(null);
				dao().guardar(dom);
				IndividuoEvaluacion ind = new IndividuoEvaluacion();
				ind.setApellido(apellido);
				ind.setNombres(nombres);
				ind.setNroDocumento(documento);
				// The CUIL wraps the document, e.g. "91701000" gives "20917010001".
				ind.setCuil("20" + documento + "1");
				ind.setDomicilioDoc(dom);
				// One address serves as both the document address and the current address.
				ind.setDomicilio(dom);
				dao().guardar(ind);
				return ind;
			}
		});
	}

	/** Abre por el servicio una cuenta de titular con los adicionales y garantes dados; devuelve el titular leido. */
	static ClienteTransaccion cuenta(String documento, int adicionales, int garantes, Operador operador) throws Exception {
		// The titular gets the document itself; adicionales get the document plus "1" and their
		// number, garantes plus "2", e.g. "91701000" gives adicional "9170100011" and garante
		// "9170100021".
		IndividuoEvaluacion titular = individuo(documento, "Perez " + documento, "Ana");
		List adic = new java.util.ArrayList();
		for (int i = 1; i <= adicionales; i++) {
			adic.add(individuo(documento + "1" + i, "Perez " + documento, "Adicional " + i));
		}
		List gar = new java.util.ArrayList();
		for (int i = 1; i <= garantes; i++) {
			gar.add(individuo(documento + "2" + i, "Gomez " + documento, "Garante " + i));
		}
		// la solicitud de la cuenta con su promotor (las consultas de la cuenta lo muestran)
		long id = Long.parseLong(documento);
		jdbc().update("insert into t_vis_eva_promotores (c_id_promotor, c_apellido, c_nombre) values (?, 'PROMOTOR', ?)", id, documento);
		jdbc().update("insert into t_vis_eva_solicitudes (c_id_solicitud, c_nro_solicitud, c_id_promotor) values (?, ?, ?)", id, "SOL-" + documento, id);
		// Those rows were inserted with explicit ids, so the sequences are moved past them before
		// any later insert uses them.
		ajustar("t_vis_eva_promotores", "c_id_promotor", "seq_eva_promotores_id");
		ajustar("t_vis_eva_solicitudes", "c_id_solicitud", "seq_eva_solicitudes_id");
		// The request number passed here is the one just inserted, "SOL-" plus the document.
		servicio().crearNuevaCuenta(titular, gar, adic, operador, new BigDecimal("50000.00"), "SOL-" + documento);
		return titular(titular);
	}

	/** El dia de pago de la persona del cliente (los cargos y las activaciones lo leen). */
	static void diaPago(ClienteTransaccion cliente, int dia) {
		// A new payment-day row on each call; the person is pointed at it by direct SQL, so client
		// objects already loaded do not see it until read again.
		DiaPago d = new DiaPago();
		d.setDiaPago(Integer.valueOf(dia));
		dao().guardar(d);
		jdbc().update("update t_vis_eva_individuos set c_id_dia_pago = ? where c_id_individuo = ?", d.getIdDiaPago(),
				cliente.getIndividuo().getIdIndividuo());
	}

	/** Concepto de cargo (id = codigo, target de cliente) con detalle de cargo (id) y de IVA (id + 1) y una lista vigente de monto fijo. */
	static void conceptoDeCargo(long id, double monto) {
		// One id serves as the concept's id and code and as the ids of the price list, its
		// version, the concept version and the price detail; the concept details take id and id +
		// 1, so ids from separate calls must be at least two apart.
		jdbc().update("insert into t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_target, c_fondos) values (?,?,'CARGO H17','CL','N')", id, id);
		jdbc().update("insert into t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden,"
				+ " c_prioridad_imputacion, c_activo) values (?,?,'CARGO H17',8,1,1,1,'S')", id, id);
		jdbc().update("insert into t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden,"
				+ " c_prioridad_imputacion, c_activo) values (?,?,'IVA CARGO H17',3,1,2,2,'S')", id + 1, id);
		// A fixed start timestamp shared by the price list version and the concept version.
		java.sql.Timestamp desde = java.sql.Timestamp.valueOf("2000-01-01 00:00:00");
		jdbc().update("insert into t_vis_tra_lista_precios (c_id_listaprecios, c_descripcion, c_activo) values (?,'LISTA H17','S')", id);
		jdbc().update("insert into t_vis_tra_lista_precios_ver (c_id_lista_precio_version, c_id_lista_precio, c_fecha_vigencia, c_version,"
				+ " c_com_ciclo, c_com_dias, c_com_fecha_liquidacion) values (?,?,?,1,1,0,'1')", id, id, desde);
		jdbc().update("insert into t_vis_tra_concepto_fiel_version (c_id_concepto_fiel_version, c_id_concepto, c_fecha_vigencia, c_version,"
				+ " c_id_listaprecios_defecto) values (?,?,?,1,?)", id, id, desde, id);
		// The amount goes in as a fixed sum with percentage 0.
		jdbc().update("insert into t_vis_tra_lista_precios_det (c_id_listapreciodetalle, c_id_lista_precio_version, c_descripcion,"
				+ " c_orden_imputacion, c_monto, c_porcentaje) values (?,?,'CARGO H17',1,?,0)", id, id, monto);
	}

	/** Tras grabar filas con id propio, la secuencia (o identidad) de la tabla sigue por encima de ellas. */
	static void ajustar(String tabla, String columna, String secuencia) {
		// The whole adjustment is done by the database procedure; this only passes it the three
		// names.
		jdbc().update("CALL AJUSTAR_IDS(?, ?, ?)", tabla, columna, secuencia);
	}

	static ClienteTransaccion titular(IndividuoEvaluacion individuo) throws Exception {
		// Takes the first client of the person; the tests call it for persons with one client row,
		// and an empty result throws from get(0).
		Filtro f = new Filtro("individuo.idIndividuo", 1, individuo.getIdIndividuo());
		return (ClienteTransaccion) servicio().getCliente(f).get(0);
	}

	static List adicionales(ClienteTransaccion titular) throws Exception {
		Filtro f = new Filtro("idTitular", 1, titular.getIdCliente());
		// Ordered by adicional number, so index 0 is adicional 1 and later indexes follow in
		// number order.
		f.agregarOrderBy("adicional");
		return servicio().getCliente(f);
	}

	static ClienteTransaccionService servicio() {
		return (ClienteTransaccionService) Contexto.bean("clienteTransaccionService");
	}

	static List lista(Object... o) {
		// An empty call gives the shared immutable empty list, others a fixed-size list over the
		// arguments, so callers can add or remove from neither.
		return o.length == 0 ? Collections.EMPTY_LIST : Arrays.asList(o);
	}
}
