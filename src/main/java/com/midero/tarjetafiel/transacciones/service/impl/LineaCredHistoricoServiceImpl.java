/*
 * Keeps a client's credit-line history and builds related account views. It wraps DAO calls for
 * LineaCredHistorico records in Spring programmatic transactions. It copies selected fields of
 * history, claims, BCRA and procedure rows into fresh objects, and it builds several account
 * reports by concatenating Oracle SQL, running it through the generic DAO and mapping each result
 * row (a Map keyed by column alias) into small view objects. Multi-table writes, such as replacing
 * temporary credit limits or opening client controls, each run inside one transaction callback, so
 * an unchecked exception escaping it rolls back the whole step. All collaborators arrive through
 * setters, and setTransactionManager must run before any transactional method because it builds
 * the shared TransactionTemplate.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.LineaCredComposDao;
import com.midero.tarjetafiel.transacciones.dao.LineaCredHistoricoDao;
import com.midero.tarjetafiel.transacciones.exception.AdelantoEnEfectivoException;
import com.midero.tarjetafiel.transacciones.exception.LineaCredHistoricoException;
import com.midero.tarjetafiel.transacciones.exception.LineaCredHistoricoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ArreglaControlClienteNew;
import com.midero.tarjetafiel.transacciones.negocio.BancoCentral;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.ControlClientes;
import com.midero.tarjetafiel.transacciones.negocio.CuentaCorrienteResumenNew;
import com.midero.tarjetafiel.transacciones.negocio.DetalleGestorCuentaNew;
import com.midero.tarjetafiel.transacciones.negocio.DetalleRefRepNew;
import com.midero.tarjetafiel.transacciones.negocio.GestorCuentaNew;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredCompos;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredHistorico;
import com.midero.tarjetafiel.transacciones.negocio.ReclamosFacturacion;
import com.midero.tarjetafiel.transacciones.negocio.TipoControlClientes;
import com.midero.tarjetafiel.transacciones.negocio.TramiteFacturacion;
import com.midero.tarjetafiel.transacciones.service.LineaCredHistoricoService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Wired as a bean through the setters below; there is no constructor logic, so the object is only
 * usable once every DAO and the transaction manager have been set.
 */
public class LineaCredHistoricoServiceImpl implements LineaCredHistoricoService {
	private LineaCredHistoricoDao lineaCredHistoricoDao;
	private ClienteTransaccionDao clienteTransaccionDao;
	private LineaCredComposDao lineaCredComposDao;
	private IGenericDao genericDao;
	private CtaCteClienteDao ctaCteClienteDao;
	/**
	 * Held only so its getter can return it; transactions actually go through transactionTemplate,
	 * which setTransactionManager derives from this manager.
	 */
	private PlatformTransactionManager transactionManager;
	/**
	 * One template shared by every transactional method and null until setTransactionManager runs,
	 * so an earlier call fails with a NullPointerException (wrapped where the method catches).
	 * Methods that call setPropagationBehavior change this shared instance for all later callers
	 * too.
	 */
	private TransactionTemplate transactionTemplate;
	
	/**
	 * Runs the DAO update inside the template's transaction; any failure, including an unchecked
	 * exception the template rethrows after rolling back, is wrapped in
	 * LineaCredHistoricoException with the cause kept.
	 */
	@Override
	public void actualizarLineaCerdHistorico(final LineaCredHistorico object)
			throws LineaCredHistoricoException {
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							lineaCredHistoricoDao.actualizarLineaCredHistorico(object);
							// Console trace, printed only when the update call returned without
							// throwing.
							System.out
									.println("He grabado el lote detalle de manera transaccional...");
						}
					});

		} catch (Exception e) {
			String msg = "La liqcliente no pudo actualizarse.";
			throw new LineaCredHistoricoException(msg, e);
		}
	}

	/**
	 * Same pattern as the update: the delete commits when the callback returns normally, and
	 * otherwise rolls back and arrives here wrapped.
	 */
	@Override
	public void borrarLineaCerdHistorico(final LineaCredHistorico object)
			throws LineaCredHistoricoException {
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							lineaCredHistoricoDao.borrarLineaCredHistorico(object);
						}
					});

		} catch (Exception e) {
			String msg = "La liqcliente no pudo borrase.";
			throw new LineaCredHistoricoException(msg, e);
		}

	}

	/**
	 * Returns the DAO's list for the filter unchanged; the REQUIRED propagation set below stays on
	 * the shared template after this call.
	 */
	@Override
	public List getLineaCerdHistorico(final Filtro filtro) throws LineaCredHistoricoException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					List lista = lineaCredHistoricoDao.listarTodos(filtro);
					return lista;
				}
			});

		} catch (Exception e) {
			String msg = "La lista de liqcliente no pudo ser leida.";
			throw new LineaCredHistoricoException(msg, e);
		}

	}

	/**
	 * Unlike the other readers this has no try/catch, so DAO or transaction failures reach the
	 * caller as the original unchecked exceptions.
	 */
	@Override
	public String getRegistracionTitularApp(final Long idcliente) {
		transactionTemplate
				.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate
				.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						String big = lineaCredHistoricoDao.getRegistracionTitularApp(idcliente);						
						return big;
					}
				});
		
	}

	/**
	 * Mirror of getRegistracionTitularApp for the additional-holder query, with the same unwrapped
	 * exception behaviour.
	 */
	@Override
	public String getRegistracionAdicionalApp(final Long idcliente) {
		transactionTemplate
				.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate
				.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						String big = lineaCredHistoricoDao.getRegistracionAdicionalApp(idcliente);						
						return big;
					}
				});
	}

	/**
	 * The two catch branches differ only in message: a DataIntegrityViolationException, such as a
	 * unique-key clash, is reported as already existing, and anything else as not saved. Both keep
	 * the cause. When called from inside aceptarLimiteTemporal's callback, the REQUIRED
	 * propagation makes this save join that outer transaction.
	 */
	@Override
	public void grabarLineaCredHistorico(final LineaCredHistorico pObject)
			throws LineaCredHistoricoException {
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							lineaCredHistoricoDao.grabarLineaCredHistorico(pObject);
						}
					});

		} catch (DataIntegrityViolationException ex) {
			String msg = "La LineaCredCompos ya existe en la base de datos.";
			throw new LineaCredHistoricoException(msg, ex);
		} catch (Exception e) {
			String msg = "La LineaCredCompos no pudo ser grabada.";
			throw new LineaCredHistoricoException(msg, e);
		}

	}

	/**
	 * TransactionTemplate rethrows unchecked callback exceptions unchanged, which lets the first
	 * catch single out a HibernateObjectRetrievalFailureException and report it as not found.
	 * Every other failure gets the generic read message.
	 */
	@Override
	public LineaCredHistorico leerLineaCerdHistorico(final Long id)
			throws LineaCredHistoricoException {

		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (LineaCredHistorico) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							LineaCredHistorico cli = lineaCredHistoricoDao
									.buscarLineaCredHistorico(id);
							return cli;
						}
					});

		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La LineaCredCompos no existe en la base de datos.";
			throw new LineaCredHistoricoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La LineaCredCompos no pudo leerse desde la base de datos.";
			throw new LineaCredHistoricoException(msg, e);
		}

	}

	public void setLineaCredHistoricoDao(LineaCredHistoricoDao lineaCredHistoricoDao) {
		this.lineaCredHistoricoDao = lineaCredHistoricoDao;
	}

	
	public LineaCredHistoricoDao getLineaCredHistoricoDao() {
		return lineaCredHistoricoDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Besides storing the manager, this builds a fresh TransactionTemplate with default settings,
	 * replacing any earlier one; it must run before the transactional methods are used.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	/**
	 * Reads through the DAO without going through transactionTemplate and returns new
	 * LineaCredHistorico objects. They hold only the dates, amount, type and operator name, so
	 * callers never receive the DAO's own instances.
	 */
	@Override
	public List getLineaCerdHistoricoByIdCliente(Long idCliente) throws LineaCredHistoricoException {
		LineaCredHistorico lineaCredHistorico;
		LineaCredHistorico historial;
		// A null id is rejected before any query with the not-found exception; an id with no rows
		// yields an empty list, not an exception.
		if(idCliente==null) throw new LineaCredHistoricoNotFoundException("Cliente nulo",new Exception());
		List list=new ArrayList();
		Iterator it=this.lineaCredHistoricoDao.getLineaCerdHistoricoByIdCliente(idCliente).iterator();
		while(it.hasNext()){
			lineaCredHistorico=(LineaCredHistorico)it.next();
			historial=new LineaCredHistorico();
			historial.setFechaDesde(lineaCredHistorico.getFechaDesde());
			historial.setFechaHasta(lineaCredHistorico.getFechaHasta());
			historial.setImporte(lineaCredHistorico.getImporte());
			historial.setTipo(lineaCredHistorico.getTipo());
			historial.setNombreOperador(lineaCredHistorico.getNombreOperador());
			list.add(historial);
		}
		return list;
	}

	/**
	 * Same copy pattern for claims found by document number; only id, channel, start and end
	 * dates, resolution and type are carried over.
	 */
	@Override
	public List getReclamosByNroDocumento(String nroDocumento) throws LineaCredHistoricoException {
		ReclamosFacturacion reclamo;
		ReclamosFacturacion historial;
		// A null document number is refused the same way, before the DAO is called.
		if(nroDocumento==null) throw new LineaCredHistoricoNotFoundException("Cliente nulo",new Exception());
		List list=new ArrayList();
		Iterator it=this.lineaCredHistoricoDao.getReclamosByNroDocumento(nroDocumento).iterator();
		while(it.hasNext()){
			reclamo=(ReclamosFacturacion)it.next();
			historial=new ReclamosFacturacion();
			historial.setIdReclamo(reclamo.getIdReclamo());
			historial.setCanal(reclamo.getCanal());
			historial.setFechaInicio(reclamo.getFechaInicio());
			historial.setFechaFin(reclamo.getFechaFin());
			historial.setResolucion(reclamo.getResolucion());
			historial.setTipo(reclamo.getTipo());
			list.add(historial);
		}
		return list;
	}
	/**
	 * Copy pattern for the BCRA rows of a CUIL: each returned BancoCentral carries arrears days,
	 * total debt, the three dates, the CUIL and the situation, and nothing else.
	 */
	@Override
	public List getBCRAByNroCuil(String cuil) throws LineaCredHistoricoException {
		BancoCentral bancoCentral;
		BancoCentral historial;
		if(cuil==null) throw new LineaCredHistoricoNotFoundException("Cliente nulo",new Exception());
		List list=new ArrayList();
		Iterator it=this.lineaCredHistoricoDao.getBCRAByNroCuil(cuil).iterator();
		while(it.hasNext()){
			bancoCentral=(BancoCentral)it.next();
			historial=new BancoCentral();
			historial.setDiasAtrazo(bancoCentral.getDiasAtrazo());
			historial.setTotalDeuda(bancoCentral.getTotalDeuda());
			historial.setFechaUltimaRefina(bancoCentral.getFechaUltimaRefina());
			historial.setFechaProceso(bancoCentral.getFechaProceso());
			historial.setFechaInformacion(bancoCentral.getFechaInformacion());
			historial.setCuil(bancoCentral.getCuil());
			historial.setSituacion(bancoCentral.getSituacion());
			list.add(historial);
		}
		return list;
	}
	
	/**
	 * Builds one row per opening day and client, counting the unresolved controls of types 1, 2,
	 * 3, 5 and 6 for one operator. Each union branch counts a single type into its own column and
	 * zeros the rest, and the outer sum folds them into one row. For example, two type-1 rows and
	 * one type-5 row for the same client and day come out as c1=2, c5=1 and 0 elsewhere; c4 is
	 * always 0 and is not copied.
	 */
	@Override
	public List getControlClientes(Integer idOperador) throws LineaCredHistoricoException {
		try {
			List list = new ArrayList();
			// idOperador is concatenated into the text; a null Integer becomes the word null, and
			// C_OPERADOR = null is never true in SQL, so the result is then an empty list.
			String sql = "select fecha, cliente, sum(c1) c1,sum(c2) c2,sum(c3) c3,sum(c4) c4,sum(c5) c5,sum(c6) c6 " +
					"from (select trunc(c_fecha_desde) fecha,c_id_cliente cliente,count(nvl(c_id_tipo_control,0)) c1," +
					"0 c2,0 c3 , 0 c4, 0 c5 , 0 c6 " +
					"from t_vis_gen_controlclientes " +
					"where c_id_tipo_control = 1 " +
					"and c_fecha_resolucion is null " +
					"and C_OPERADOR = "+ idOperador +" " +
					"group by trunc(c_fecha_desde),c_id_cliente " +
					
					"union " +
					
					"select trunc(c_fecha_desde) fecha,c_id_cliente cliente,0 c1," +
					"count(nvl(c_id_tipo_control,0)) c2,0 c3 , 0 c4, 0 c5 , 0 c6 " +
					"from t_vis_gen_controlclientes " +
					"where c_id_tipo_control = 2 " +
					"and c_fecha_resolucion is null " +
					"and C_OPERADOR = "+ idOperador +" " +
					"group by trunc(c_fecha_desde),c_id_cliente " +
					
					"union " +
					
					"select trunc(c_fecha_desde) fecha,c_id_cliente cliente,0 c1,0 c2,count(nvl(c_id_tipo_control,0)) c3 , 0 c4, 0 c5 , 0 c6 " +
					"from t_vis_gen_controlclientes 	" +
					"where c_id_tipo_control = 3 " +
					"and c_fecha_resolucion is null " +
					"and C_OPERADOR = "+ idOperador +" " +
					"group by trunc(c_fecha_desde),c_id_cliente " +
					
					
					"union " +
					
					"select trunc(c_fecha_desde) fecha,c_id_cliente cliente,0 c1,0 c2, 0 c3 , 0 c4, count(nvl(c_id_tipo_control,0)) c5 , 0 c6 " +
					"from t_vis_gen_controlclientes " +
					"where c_id_tipo_control = 5 " +
					"and c_fecha_resolucion is null " +
					"and C_OPERADOR = "+ idOperador +" " +
					"group by trunc(c_fecha_desde),c_id_cliente " +
					
					"union " +
					
					"select trunc(c_fecha_desde) fecha,c_id_cliente cliente,0 c1, 0 c2, 0 c3 , 0 c4, 0 c5 , count(nvl(c_id_tipo_control,0)) c6 " +
					"from t_vis_gen_controlclientes " +
					"where c_id_tipo_control = 6 " +
					"and c_fecha_resolucion is null " +
					"and C_OPERADOR = "+ idOperador +" " +
					"group by trunc(c_fecha_desde),c_id_cliente) " +
					"group by fecha,cliente "+
					"order by fecha ";
			
			// The DAO returns one Map per row, and the loop reads the values by the lower-case
			// aliases, so renaming an alias in the SQL makes get return null and the parse throw.
			List rs = genericDao.listarResulsetSql(sql);
 			Iterator itRs = rs.iterator();
			while(itRs.hasNext()){						
				Map itemRs = (Map) itRs.next();			
				ArreglaControlClienteNew arrCliente = new ArreglaControlClienteNew();
							
				// Counts are parsed from their string form; a missing value throws and is wrapped
				// by the catch below like any query failure.
				arrCliente.setC1(new Integer(itemRs.get("c1").toString()));
				arrCliente.setC2(new Integer(itemRs.get("c2").toString()));
				arrCliente.setC3(new Integer(itemRs.get("c3").toString()));
				arrCliente.setC5(new Integer(itemRs.get("c5").toString()));
				arrCliente.setC6(new Integer(itemRs.get("c6").toString()));
				arrCliente.setFecha((Date)itemRs.get("fecha"));
				// One extra client lookup per result row, so the cost grows with the number of
				// day/client pairs; the client object is stored as buscarClienteFlex returns it.
				ClienteTransaccion titular = clienteTransaccionDao.buscarClienteFlex(new Long(itemRs.get("cliente").toString()));	
				arrCliente.setClienteTransaccion(titular);
				list.add(arrCliente);			
			}											
			return list;
		} catch (Exception e) {
			String msg = "La lista de controles de clientes no puede ser leida";
			throw new LineaCredHistoricoException(msg, e);
		}

	}
	
	/**
	 * Builds a single GestorCuentaNew. The query takes the latest plan execution among actions 8,
	 * 9 and 15 for the client and keeps it only when its action is 8 or 15 and no collection state
	 * 1 was recorded on or after its execution date. The result carries the collaborator's name
	 * (cobrador if set, else abogado), the abogado's address and phone, the days since execution,
	 * and the signed account balance up to that date.
	 */
	@Override
	public GestorCuentaNew getGestorCuenta(Long idCliente) throws LineaCredHistoricoException {
		try {
			
			GestorCuentaNew arrCliente = new GestorCuentaNew();
			
			String sql = "select c_fecha_ejecucion,c_id_accion,domicilio,telefono,c_id_usuario, " +
					 " tiempo_asig ,fecha_estado,importe, trim(ind.c_apellido) || ', ' || trim(ind.c_nombres) nombres " +
					  " from (select c_fecha_ejecucion, c_id_accion, (case when (cobrador is not null) then "+
					  " (select c_id_individuo from t_vis_tra_colaboradores where c_id_colaborador = cobrador) " +
					  " else (select c_id_individuo from t_vis_tra_colaboradores where c_id_colaborador = abogado) " +
					  " end) " +
					  " c_id_individuo, " +
					  " (case when (cobrador is not null) then null else " +
					  " (select c_domicilio from t_vis_tra_colaboradores where c_id_colaborador = abogado) " +
					  " end) " +
					  " domicilio, (case when (cobrador is not null) then null else " +
					  " (select c_telefono from t_vis_tra_colaboradores where c_id_colaborador = abogado) " +
					  " end) " +
					  " telefono, c_id_usuario,tiempo_asig,fecha_estado " +
					  " ,(Select  nvl(sum(cta.c_importe * cta.c_signo),0) importe "+
					  "From t_vis_tra_ctacte_clientes cta "+
					  "Where cta.c_id_cliente =  c_id_usuario and trunc(c_timestamp) <= trunc(c_fecha_ejecucion) " +
					  " ) importe "+
					  " from " +
					  "(select sal1.c_fecha_ejecucion,sal1.c_id_accion,sal1.c_id_cobrador cobrador,sal1.c_id_abogado abogado, " +
					  " sal1.c_id_usuario,sal1.tiempo_asig , trunc(cli.c_fecha_estado_cobranza) fecha_estado " +
					  " from " +
					  "(select plan.c_fecha_ejecucion,plan.c_id_accion,plan.c_id_cobrador,plan.c_id_abogado,plan.c_id_usuario " +
					  ",(trunc(sysdate) - trunc(plan.c_fecha_ejecucion)) tiempo_asig " +
					  "from " +
					  "(select max(c_id_ejecucion_plan) c_id_ejecucion from t_vis_cob_ejecucion_plan "+
					  "where c_id_accion in (8,9,15) and c_id_usuario = "+idCliente+" "+
					  ")sal " +
					  "inner join t_vis_cob_ejecucion_plan plan on sal.c_id_ejecucion = plan.c_id_ejecucion_plan and plan.c_id_accion in (8,15))sal1 " +
					  "inner join t_vis_tra_clientes cli on cli.c_id_cliente = sal1.c_id_usuario and not exists "+
					  "(select * from  t_vis_tra_clientes_estados est " +
					  "where est.c_id_cliente = sal1.c_id_usuario and est.c_id_estado_cobranza = 1 and trunc(est.c_fecha_estado_cobranza) >=  to_date(c_fecha_ejecucion)) " +
					  "and not exists (select * from  t_vis_tra_clientes est  where est.c_id_cliente = sal1.c_id_usuario "+
					  "and est.c_id_estado_cobranza = 1 and trunc(est.c_fecha_estado_cobranza) >=  to_date(c_fecha_ejecucion)) " +
					  "))sal2 " +
					  "inner join t_vis_eva_individuos ind on sal2.c_id_individuo = ind.c_id_individuo ";
					  
			
			List rs = genericDao.listarResulsetSql(sql);
 			Iterator itRs = rs.iterator();
			// Every row writes into the same object, so with several rows the last one wins; with
			// no rows the caller gets an empty GestorCuentaNew rather than null.
			while(itRs.hasNext()){						
				Map itemRs = (Map) itRs.next();			
				
				arrCliente.setFechaEjecucion((Date)itemRs.get("c_fecha_ejecucion"));
				arrCliente.setFechaEstado((Date)itemRs.get("fecha_estado"));
				arrCliente.setAccion(new Integer(itemRs.get("c_id_accion").toString()));

				// Address and phone come back null whenever a cobrador is assigned, hence the
				// guards; the remaining columns are read without checks, and a null there throws
				// and is wrapped.
				if(itemRs.get("domicilio") != null){
					arrCliente.setDomicilio(itemRs.get("domicilio").toString());
				}
				
				if(itemRs.get("telefono") != null){
					arrCliente.setTelefono(itemRs.get("telefono").toString());
				}
				
				arrCliente.setNombres(itemRs.get("nombres").toString());
				arrCliente.setIdCliente(new Integer(itemRs.get("c_id_usuario").toString()));
				// tiempo_asig is trunc(sysdate) minus the execution day, so an execution three
				// days ago yields 3.
				arrCliente.setTiempoAsig(new Integer(itemRs.get("tiempo_asig").toString()));
				// importe comes from an nvl-wrapped sum, so it is 0 rather than null when no
				// movements precede the execution date.
				arrCliente.setImporte(new Double(itemRs.get("importe").toString()));							
			}											
			return arrCliente;
		} catch (Exception e) {
			String msg = "La lista de controles de clientes no puede ser leida";
			throw new LineaCredHistoricoException(msg, e);
		}

	}
	
	/**
	 * Lists the client's movements whose concept detail is of type 6 and that have no parent
	 * entry, dated strictly after the given day, newest first. The date goes in as dd/MM/yyyy text
	 * and is re-parsed by to_date, so only its day counts: any time on 5 March yields rows from 6
	 * March onward.
	 */
	@Override
	public List detallePagoGestion(Long idCliente, Date fechaAsignacion) throws LineaCredHistoricoException {
		try {
			
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");						    
		    // A null fechaAsignacion makes format throw, and the catch wraps it like a query
		    // failure.
		    String fechaDesdeToDate = "trunc(to_date('"+simpleDateFormat.format(fechaAsignacion)+"', 'DD/MM/YYYY'))";
						
			List list = new ArrayList();
			
			String sql = " select trunc(cli.c_timestamp) fecha,con.c_descripcion descripcion,cli.c_importe monto from " +
						" t_vis_tra_ctacte_clientes cli " +
						" inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cli.c_id_concepto_detalle " +
						" inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
						" where det.c_id_tipo_concepto_det = 6 and cli.c_id_ctacte_parent is null " +
						" and cli.c_id_cliente =  "+ idCliente +" and trunc(cli.c_timestamp) > "+fechaDesdeToDate+" "+					 
						" order by fecha desc ";
							
			
			List rs = genericDao.listarResulsetSql(sql);
 			Iterator itRs = rs.iterator();
			while(itRs.hasNext()){						
				Map itemRs = (Map) itRs.next();			
				DetalleGestorCuentaNew arrCliente = new DetalleGestorCuentaNew();
							
				arrCliente.setFecha((Date)itemRs.get("fecha"));
				arrCliente.setDescripcion(itemRs.get("descripcion").toString());
				// monto is the raw c_importe, selected without c_signo, so the sign column is not
				// applied to these amounts.
				arrCliente.setMonto(new Double(itemRs.get("monto").toString()));											
				list.add(arrCliente);			
			}											
			return list;
		} catch (Exception e) {
			String msg = "La lista de controles de clientes no puede ser leida";
			throw new LineaCredHistoricoException(msg, e);
		}

	}
	
	/**
	 * Groups the client's movements for concept details 57 and 73 by transaction, concept
	 * description and day. Each group gives the signed total and the largest instalment count,
	 * newest day first.
	 */
	@Override
	public List detalleRefRep(Long idCliente) throws LineaCredHistoricoException {
		try {
			
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");						    
		    
			List list = new ArrayList();
			
			String sql = "select cta.c_id_tranascciones, nvl(sum(cta.c_importe * cta.c_signo),0) monto,max(cta.c_cant_cuotas) cuotas, con.c_descripcion descripcion,trunc(cta.c_timestamp) fecha " +
						"from t_vis_tra_ctacte_clientes cta "+
						"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
						"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "+
						"where cta.c_id_cliente = "+idCliente+" and cta.c_id_concepto_detalle in ( 57,73) " +
						"group by cta.c_id_tranascciones,con.c_descripcion,trunc(cta.c_timestamp) order by fecha desc ";
							
			
			List rs = genericDao.listarResulsetSql(sql);
 			Iterator itRs = rs.iterator();
			while(itRs.hasNext()){						
				Map itemRs = (Map) itRs.next();			
				DetalleRefRepNew arrCliente = new DetalleRefRepNew();
							
				arrCliente.setFecha((Date)itemRs.get("fecha"));
				arrCliente.setProducto(itemRs.get("descripcion").toString());
				arrCliente.setMonto(new Double(itemRs.get("monto").toString()));
				// cuotas is a max over the group; if all counts in a group are null the max is
				// null, toString throws, and the whole call ends in the wrapped exception.
				arrCliente.setCuotas(new Long(itemRs.get("cuotas").toString()));															
				list.add(arrCliente);			
			}											
			return list;
		} catch (Exception e) {
			String msg = "La lista de controles de clientes no puede ser leida";
			throw new LineaCredHistoricoException(msg, e);
		}

	}
	
	/**
	 * Account statement for the last seven months: the cut-off is today minus seven months,
	 * truncated to the day, and the same SQL as cuentaCorrienteResumenFecha runs with it. Rows are
	 * ordered by orden (1 for the opening balance, 2 for the rest) and then by date.
	 */
	@Override
	public List cuentaCorrienteResumen(Long idCliente) throws LineaCredHistoricoException {
		try {
			
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");						    
			Calendar calendar = Calendar.getInstance();
			// Calendar clamps the day when the earlier month is shorter; for example 30 September
			// minus seven months is 28 February, or 29 in a leap year.
			calendar.add(Calendar.MONTH, -7);
			Date fechaAsignacion =  calendar.getTime();
		    String fechaDesdeToDate = "trunc(to_date('"+simpleDateFormat.format(fechaAsignacion)+"', 'DD/MM/YYYY'))";
						
			List list = new ArrayList();
			
			// The inner query unions three parts. The first is an opening SALDO ANTERIOR row
			// summing everything before the cut-off. The second is each movement of detail type 5
			// or 6 on or after the cut-off. The third is one RESUMEN row per billing day for
			// liquidated movements of other types. In every part a positive signed amount goes to
			// debe and a negative one to haber, so haber holds negative numbers, and saldo is the
			// running sum of debe + haber in orden, fecha order.
			String sql = " select fecha,descripcion,orden,debe,haber,sum(debe + haber) over (order by orden,fecha		ROWS UNBOUNDED PRECEDING) saldo		from 		 "+
					 " (Select  'SALDO ANTERIOR' descripcion,  "+fechaDesdeToDate+" fecha	" +
				     "	 ,1 orden, 	" +
				     "	 (case when (nvl(sum(cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl(sum(cta.c_importe * cta.c_signo),0) > 0)	" +
				     "	 then nvl(sum(cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) debe,	" +
				     "	 (case when (nvl(sum(cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl(sum(cta.c_importe * cta.c_signo),0) < 0)	" +
				     "	 then nvl(sum(cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) haber	" +
				     "	 From t_vis_tra_ctacte_clientes cta	" +
				     "	 inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle 	" +
				     "	inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto	" +
				     "	Where cta.c_id_cliente =  "+ idCliente +"  and ((trunc(cta.c_fecha_facturacion) <"+fechaDesdeToDate+"	" +
				     "	and cta.c_id_liq_cliente is not null and det.c_id_tipo_concepto_det not in (5,6)) or  (trunc(cta.c_timestamp) < "+fechaDesdeToDate+"	" +
				     "	 and det.c_id_tipo_concepto_det  in (5,6)) or (trunc(cta.c_fecha_facturacion) <"+fechaDesdeToDate+"	" +
				     "	 and det.c_id_concepto_detalle  =  187 ))	" +
				     "	UNION 	" +
				     "	select  con.c_descripcion descripcion,cta.c_timestamp fecha, 2 orden,  (case when (nvl((cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl((cta.c_importe * cta.c_signo),0) > 0)	" +
				     "	 then nvl((cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) debe,	" +
				     "	 (case when (nvl((cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl((cta.c_importe * cta.c_signo),0) < 0)	" +
				     "	 then nvl((cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) haber 	" +
				     "	from t_vis_tra_ctacte_clientes cta	" +
				     "	inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle 	" +
				     "	inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto	" +
				     "	where (det.c_id_tipo_concepto_det in (5,6) )	" +
				     "	and cta.c_id_cliente = "+ idCliente +" and	" +
				     "	trunc(cta.c_timestamp) >= "+fechaDesdeToDate+"	" +
				     "	union 	" +
				     "	select  'RESUMEN' descripcion,trunc(cta.c_fecha_facturacion) fecha, 2 orden, (case when (nvl(sum(cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl(sum(cta.c_importe * cta.c_signo),0) > 0)	" +
				     "	 then nvl(sum(cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) debe,	" +
				     "	 (case when (nvl(sum(cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl(sum(cta.c_importe * cta.c_signo),0) < 0)	" +
				     "	 then nvl(sum(cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) haber 	" +
				     "	from t_vis_tra_ctacte_clientes cta	" +
				     "	inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle 	" +
				     "	inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto	" +
				     "	where det.c_id_tipo_concepto_det NOT IN  (5,6) and cta.c_id_cliente = "+ idCliente +" and trunc(cta.c_fecha_facturacion) >= "+fechaDesdeToDate+"	" +
				     "	and cta.c_id_liq_cliente is not null	" +     
				     "	group by trunc(cta.c_fecha_facturacion)	" +
				     "	)	" +
				     "	order by orden,fecha ";
			
			List rs = genericDao.listarResulsetSql(sql);
 			Iterator itRs = rs.iterator();
			while(itRs.hasNext()){						
				Map itemRs = (Map) itRs.next();			
				CuentaCorrienteResumenNew arrCliente = new CuentaCorrienteResumenNew();
							
				arrCliente.setFecha((Date)itemRs.get("fecha"));
				arrCliente.setDescripcion(itemRs.get("descripcion").toString());
				arrCliente.setDebe(new Double(itemRs.get("debe").toString()));
				// haber arrives negative and is flipped here for display, while saldo keeps the
				// raw running sum. For example, an opening debe of 1000 followed by a row with
				// haber -300 gives saldo 1000 then 700, and the second row shows haber 300.
				arrCliente.setHaber(new Double(itemRs.get("haber").toString()) * -1);
				arrCliente.setSaldo(new Double(itemRs.get("saldo").toString()));
				arrCliente.setOrden(new Long(itemRs.get("orden").toString()));
				list.add(arrCliente);			
			}											
			return list;
		} catch (Exception e) {
			String msg = "La lista de controles de clientes no puede ser leida";
			throw new LineaCredHistoricoException(msg, e);
		}

	}
	
	/**
	 * Same statement as cuentaCorrienteResumen, but starting at the given date instead of seven
	 * months back; only the day of fechaAsignacion is used, and a null date fails in format and is
	 * wrapped.
	 */
	@Override
	public List cuentaCorrienteResumenFecha(Long idCliente, Date fechaAsignacion) throws LineaCredHistoricoException {
		try {
			
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");						    
		    String fechaDesdeToDate = "trunc(to_date('"+simpleDateFormat.format(fechaAsignacion)+"', 'DD/MM/YYYY'))";
						
			List list = new ArrayList();
			
			String sql = " select fecha,descripcion,orden,debe,haber,sum(debe + haber) over (order by orden,fecha		ROWS UNBOUNDED PRECEDING) saldo		from 		 "+
					 " (Select  'SALDO ANTERIOR' descripcion,  "+fechaDesdeToDate+" fecha	" +
				     "	 ,1 orden, 	" +
				     "	 (case when (nvl(sum(cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl(sum(cta.c_importe * cta.c_signo),0) > 0)	" +
				     "	 then nvl(sum(cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) debe,	" +
				     "	 (case when (nvl(sum(cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl(sum(cta.c_importe * cta.c_signo),0) < 0)	" +
				     "	 then nvl(sum(cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) haber	" +
				     "	 From t_vis_tra_ctacte_clientes cta	" +
				     "	 inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle 	" +
				     "	inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto	" +
				     "	Where cta.c_id_cliente =  "+ idCliente +"  and ((trunc(cta.c_fecha_facturacion) <"+fechaDesdeToDate+"	" +
				     "	and cta.c_id_liq_cliente is not null and det.c_id_tipo_concepto_det not in (5,6)) or  (trunc(cta.c_timestamp) < "+fechaDesdeToDate+"	" +
				     "	 and det.c_id_tipo_concepto_det  in (5,6)) or (trunc(cta.c_fecha_facturacion) <"+fechaDesdeToDate+"	" +
				     "	 and det.c_id_concepto_detalle  =  187 ))	" +
				     "	UNION 	" +
				     "	select  con.c_descripcion descripcion,cta.c_timestamp fecha, 2 orden,  (case when (nvl((cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl((cta.c_importe * cta.c_signo),0) > 0)	" +
				     "	 then nvl((cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) debe,	" +
				     "	 (case when (nvl((cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl((cta.c_importe * cta.c_signo),0) < 0)	" +
				     "	 then nvl((cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) haber 	" +
				     "	from t_vis_tra_ctacte_clientes cta	" +
				     "	inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle 	" +
				     "	inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto	" +
				     "	where (det.c_id_tipo_concepto_det in (5,6) )	" +
				     "	and cta.c_id_cliente = "+ idCliente +" and	" +
				     "	trunc(cta.c_timestamp) >= "+fechaDesdeToDate+"	" +
				     "	union 	" +
				     "	select  'RESUMEN' descripcion,trunc(cta.c_fecha_facturacion) fecha, 2 orden, (case when (nvl(sum(cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl(sum(cta.c_importe * cta.c_signo),0) > 0)	" +
				     "	 then nvl(sum(cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) debe,	" +
				     "	 (case when (nvl(sum(cta.c_importe * cta.c_signo),0) = 0)	" +
				     "	 then 0	" +
				     "	 else (case when (nvl(sum(cta.c_importe * cta.c_signo),0) < 0)	" +
				     "	 then nvl(sum(cta.c_importe * cta.c_signo),0)	" +
				     "	 else 0 end)	" +
				     "	 end) haber 	" +
				     "	from t_vis_tra_ctacte_clientes cta	" +
				     "	inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle 	" +
				     "	inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto	" +
				     "	where det.c_id_tipo_concepto_det NOT IN  (5,6) and cta.c_id_cliente = "+ idCliente +" and trunc(cta.c_fecha_facturacion) >= "+fechaDesdeToDate+"	" +
				     "	and cta.c_id_liq_cliente is not null	" +     
				     "	group by trunc(cta.c_fecha_facturacion)	" +
				     "	)	" +
				     "	order by orden,fecha ";
			
			List rs = genericDao.listarResulsetSql(sql);
 			Iterator itRs = rs.iterator();
			while(itRs.hasNext()){						
				Map itemRs = (Map) itRs.next();			
				CuentaCorrienteResumenNew arrCliente = new CuentaCorrienteResumenNew();
							
				arrCliente.setFecha((Date)itemRs.get("fecha"));
				arrCliente.setDescripcion(itemRs.get("descripcion").toString());
				arrCliente.setDebe(new Double(itemRs.get("debe").toString()));
				// The column list and this mapping must stay in step with cuentaCorrienteResumen,
				// since both build CuentaCorrienteResumenNew rows the same way from the same
				// aliases.
				arrCliente.setHaber(new Double(itemRs.get("haber").toString()) * -1);
				arrCliente.setSaldo(new Double(itemRs.get("saldo").toString()));
				arrCliente.setOrden(new Long(itemRs.get("orden").toString()));
				list.add(arrCliente);			
			}											
			return list;
		} catch (Exception e) {
			String msg = "La lista de controles de clientes no puede ser leida";
			throw new LineaCredHistoricoException(msg, e);
		}

	}
	
	/**
	 * Computes three balances in one query and returns them as four Doubles in fixed order: the
	 * positive part of saldo_favor, saldo_facturar, the negative part of saldo_favor, and
	 * saldo_total.
	 */
	@Override
	public List detalleSaldoCuenta(Long idCliente) throws LineaCredHistoricoException {
		try {
			
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");						    
		    Calendar calendar = Calendar.getInstance();
			Date fechaAsignacion =  calendar.getTime();
		    
		    String fechaDesdeToDate = "trunc(to_date('"+simpleDateFormat.format(fechaAsignacion)+"', 'DD/MM/YYYY'))";
		    String filtroFecha = "trunc(c_fecha_vto_3) < "+fechaDesdeToDate;
		    String filtroFecha1 = "trunc(c_fecha_vto_3) >= "+fechaDesdeToDate;
			List list = new ArrayList();
			
			// saldo_facturar sums unliquidated movements outside the listed concept codes, detail
			// types 5 and 6, and detail 187; saldo_total sums every signed movement of the client.
			// saldo_favor adds liquidated movements, detail 187 rows and negative C-impact rows
			// outside the listed codes, plus the unliquidated listed-code movements, which are
			// summed in two parts according to whether a liquidated child entry references them.
			String sql = " select saldo_facturar,saldo_favor,saldo_total from (select (Select  nvl(sum(cta.c_importe * cta.c_signo),0) " +
						" From t_vis_tra_ctacte_clientes cta " +
						"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
						"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
						"Where cta.c_id_cliente =  "+idCliente+" " +
						"  and cta.c_id_liq_cliente is null  and con.c_codigo_concepto not in (251,252,260,261,262,263) and det.c_id_tipo_concepto_det not in (5,6) and cta.c_id_concepto_detalle != 187 ) saldo_facturar, (select  nvl(sum(cta.c_importe * cta.c_signo),0) " +
						"From t_vis_tra_ctacte_clientes cta " +
						"Where cta.c_id_cliente = "+idCliente+" " +
						" ) saldo_total " +
						" ,(select ((Select nvl(sum(cta.c_importe * cta.c_signo),0)  "+
						"From t_vis_tra_ctacte_clientes cta "+
						"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "+
						"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "+
						"Where cta.c_id_cliente =  "+idCliente+" "+
						"and cta.c_id_liq_cliente is not null "+
						" or ((cta.c_id_concepto_detalle = 187 or (cta.c_signo = -1 and cta.c_estado_impacto = 'C' and con.c_codigo_concepto not in (251,252,260,261,262,263))) and cta.c_id_cliente = "+idCliente+") "+					
						") + "+					
						"(Select nvl(sum(cta.c_importe * cta.c_signo),0)  "+					
						"From t_vis_tra_ctacte_clientes cta "+					
						"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "+					
						"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "+					
						"Where cta.c_id_cliente =  "+idCliente+" "+					
						"and con.c_codigo_concepto in (251,252,260,261,262,263) and cta.c_id_liq_cliente is null "+					
						"and  cta.C_ID_ctacte_cliente in  (select cta2.c_id_ctacte_parent "+				
						"from t_vis_tra_ctacte_clientes cta2 "+					
						"where cta2.c_id_ctacte_parent = cta.C_ID_ctacte_cliente  and cta2.c_id_liq_cliente is not null)) + "+					
						"(Select nvl(sum(cta.c_importe * cta.c_signo),0)  "+					
						"From t_vis_tra_ctacte_clientes cta "+					
						"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "+					
						"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "+					
						"Where cta.c_id_cliente =  "+idCliente+" "+					
						"and con.c_codigo_concepto in (251,252,260,261,262,263) and cta.c_id_liq_cliente is null "+					
						"and cta.C_ID_ctacte_cliente not in (select cta2.c_id_ctacte_parent "+					
						"from t_vis_tra_ctacte_clientes cta2 "+					
						"where cta2.c_id_ctacte_parent = cta.C_ID_ctacte_cliente  and cta2.c_id_liq_cliente is not null)))  from dual) saldo_favor "+					
						" from dual) ";													
					 
	
			
			List rs = genericDao.listarResulsetSql(sql);
 			Iterator itRs = rs.iterator();
			// The outer select reads from dual, so a single row comes back and the list ends with
			// exactly four entries.
			while(itRs.hasNext()){						
				Map itemRs = (Map) itRs.next();			
				DetalleGestorCuentaNew arrCliente = new DetalleGestorCuentaNew();
							
				// Each ternary mixes a Double with the int 0, so Java unboxes and 0 becomes 0.0.
				// For example, saldo_favor -150 adds 0.0 first and -150.0 third, while 200 adds
				// 200.0 first and 0.0 third.
				list.add(new Double(itemRs.get("saldo_favor").toString()) >= 0 ? new Double(itemRs.get("saldo_favor").toString()) : 0);
				list.add(new Double(itemRs.get("saldo_facturar").toString()));
				list.add(new Double(itemRs.get("saldo_favor").toString()) < 0 ? new Double(itemRs.get("saldo_favor").toString()) : 0);
				list.add(new Double(itemRs.get("saldo_total").toString()));															
			}											
			return list;
		} catch (Exception e) {
			String msg = "La lista de controles de clientes no puede ser leida";
			throw new LineaCredHistoricoException(msg, e);
		}

	}
	
	/**
	 * Copy pattern for procedures found by document number; each returned TramiteFacturacion
	 * carries id, planned and real start and end dates, state, title and operator.
	 */
	@Override
	public List getTramitesByNroDocumento(Long nroDocumento) throws LineaCredHistoricoException {
		TramiteFacturacion tramite;
		TramiteFacturacion historial;
		if(nroDocumento==null) throw new LineaCredHistoricoNotFoundException("Cliente nulo",new Exception());
		List list=new ArrayList();
		Iterator it=this.lineaCredHistoricoDao.getTramitesByNroDocumento(nroDocumento).iterator();
		while(it.hasNext()){
			tramite=(TramiteFacturacion)it.next();
			historial=new TramiteFacturacion();
			historial.setIdTramite(tramite.getIdTramite());
			historial.setFechaInicio(tramite.getFechaInicio());
			historial.setFechaInicioReal(tramite.getFechaInicioReal());
			historial.setFechaFin(tramite.getFechaFin());
			historial.setFechaFinReal(tramite.getFechaFinReal());
			historial.setEstado(tramite.getEstado());
			historial.setTitulo(tramite.getTitulo());
			historial.setOperador(tramite.getOperador());
			list.add(historial);
		}
		return list;
	}	
	
	/**
	 * Returns the review dates the DAO reports for the client, each cast to Date; an element of
	 * another type throws ClassCastException, which is not wrapped here.
	 */
	@Override
	public List getUltimaRevisionLineaCredito(Long idCliente) throws LineaCredHistoricoException {
		Date fechaRevision;
		if(idCliente==null) throw new LineaCredHistoricoNotFoundException("Cliente nulo",new Exception());
		List list=new ArrayList();
		Iterator it=this.lineaCredHistoricoDao.getUltimaRevisionLineaCredito(idCliente).iterator();
		while(it.hasNext()){
			fechaRevision=(Date)it.next();
			list.add(fechaRevision);
		}
		return list;
	}

	/**
	 * Replaces the client's temporary credit limit in one transaction. Every existing TEMPORAL
	 * composition is deleted, archived as history closed at now, and subtracted from the limit.
	 * Then, if monto is not zero, a new TEMPORAL composition of monto lasting dias days is saved
	 * and added to the limit. The returned history object only describes the new grant and is not
	 * itself saved.
	 */
	@Override
	public LineaCredHistorico aceptarLimiteTemporal(final Long idCliente, final Long operador,final Long monto,final Integer dias)
		throws AdelantoEnEfectivoException {
	try {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (LineaCredHistorico) transactionTemplate
				.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {						
						LineaCredCompos lineaCredCompos = new LineaCredCompos();
						int dia =0;
						// The loaded client is changed in place with setLimiteCredito and
						// persisted through actualizarLineaCredito after each change, so the limit
						// is written once per archived composition and once more for the new
						// grant.
						ClienteTransaccion cli = clienteTransaccionDao.buscarCliente(idCliente);
				    	Filtro filtro2 = new Filtro("codigo",1,operador);
				    	// The first operator whose codigo matches is used; an empty result throws
				    	// IndexOutOfBoundsException, which rolls the transaction back and is
				    	// wrapped below.
				    	Operador opera = (Operador) genericDao.listar(filtro2,Operador.class.getName()).get(0);
				    	// opera1 is a reduced copy holding code and names; it is what the new
				    	// composition stores and whose name appears in the result.
				    	Operador opera1= new Operador();
				    	opera1.setCodigo(opera.getCodigo());
				    	opera1.setApellido(opera.getApellido());
				    	opera1.setNombre(opera.getNombre());
				    	ClienteTransaccion cli1= new ClienteTransaccion();
				    	cli1.setIdCliente(cli.getIdCliente());
				    	// Comparing the Long with 0 unboxes it, so a null monto throws here and
				    	// the whole call fails wrapped.
				    	if(monto != 0){
					    	lineaCredCompos.setCliente(cli);
					    	lineaCredCompos.setImporte(monto);
					    	lineaCredCompos.setTipo("TEMPORAL");
					    	lineaCredCompos.setOperador(opera1);
				    	}
				    	LineaCredHistorico lineaCredHist;
				    	LineaCredHistorico historial;
				    	// The returned history is filled from lineaCredCompos at this point;
				    	// fechaDesde is copied again once assigned below. With monto 0, the compos was never
				    	// filled at all.
				    	historial = new LineaCredHistorico();
				    	historial.setFechaDesde(lineaCredCompos.getFechaDesde());
						historial.setImporte(lineaCredCompos.getImporte());
						historial.setTipo(lineaCredCompos.getTipo());
						// The display name joins apellido and nombre with one space; a null part
						// shows up as the text null.
						historial.setNombreOperador(opera1.getApellido()+" "+opera1.getNombre());
				    	Filtro filtro = new Filtro("cliente.idCliente",1,idCliente);
				    	filtro.agregarCampoOperValor("tipo",8,"TEMPORAL");
						// The filter has only client and tipo, so past and current TEMPORAL
						// compositions alike are archived and subtracted.
						List lista = getLineaCredComposDao().listarTodos(filtro);		
						Iterator iter2=lista.iterator();
						// the previous temporary limits are moved to the history and taken off the credit line
						while(iter2.hasNext()){
							lineaCredHist = new LineaCredHistorico();
							LineaCredCompos lineaCom = (LineaCredCompos)iter2.next();
					    	lineaCredHist.setOperador(lineaCom.getOperador());
					    	lineaCredHist.setFechaDesde(lineaCom.getFechaDesde());
					    	// Closing date and last-modified date both take the current time, so
					    	// archived rows end at the moment of the replacement.
					    	lineaCredHist.setFechaHasta(new java.sql.Timestamp(new java.util.Date().getTime()));
					    	lineaCredHist.setFechaUltModif(new java.sql.Timestamp(new java.util.Date().getTime()));
					    	lineaCredHist.setImporte(lineaCom.getImporte());
					    	lineaCredHist.setTipo(lineaCom.getTipo());
					    	lineaCredHist.setCliente(lineaCom.getCliente());
							// A LineaCredHistoricoException from this block is only printed; the
							// loop continues and the limit is still reduced for that composition.
							try {
								getLineaCredComposDao().borrarLineaCredCompos(lineaCom);
								grabarLineaCredHistorico(lineaCredHist);
							} catch (LineaCredHistoricoException e) {
								e.printStackTrace();
							}
							// The old importe is subtracted through its long value. For example, a
							// limit of 50000 with an old temporary 5000 drops to 45000, and a new
							// monto of 8000 then brings it to 53000.
							cli.setLimiteCredito(cli.getLimiteCredito().subtract(BigDecimal.valueOf(lineaCom.getImporte().longValue())));
							clienteTransaccionDao.actualizarLineaCredito(cli, cli.getLimiteCredito());
								
						}									
				    	if(monto != 0){
				    		lineaCredCompos.setFechaDesde(new java.sql.Timestamp(new java.util.Date().getTime()));
				    		historial.setFechaDesde(lineaCredCompos.getFechaDesde());
				    	
				    		Calendar calendar = Calendar.getInstance();
							// The end date adds dias to the day of the month and lets the lenient
							// Calendar roll over: 28 January plus 10 gives day 38, which becomes 7
							// February. The time of day stays that of now.
							dia = calendar.get(Calendar.DATE)+ dias;
							calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), dia);
							
				    		lineaCredCompos.setFechaHasta(new java.sql.Timestamp(calendar.getTime().getTime()));
				    		lineaCredCompos.setFechaUltModif(new java.sql.Timestamp(new java.util.Date().getTime()));
				    		getLineaCredComposDao().grabarLineaCredCompos(lineaCredCompos);
				    		// The new monto is added to the limit already reduced by the loop, and
				    		// the DAO update persists that final value.
				    		cli.setLimiteCredito(cli.getLimiteCredito().add(BigDecimal.valueOf(monto.longValue())));
				    		clienteTransaccionDao.actualizarLineaCredito(cli, cli.getLimiteCredito());
							}
				    	return historial;
					}
				});

	} catch (Exception e) {
		String msg = "La lista valores en adelanto en efectivo no pudo ser leida";
		throw new AdelantoEnEfectivoException(msg, e);
	}
	}
	
	/**
	 * Opens client controls of the listed types, but only when the operator's permiteGrabar flag
	 * trims to S; otherwise nothing is written. For each type, a new control dated now is saved
	 * when the client has none of that type, or when the most recent one has a fechaResolucion
	 * already in the past. Whenever it does not throw, the method returns a single space.
	 */
	@Override
	public String grabarControlClientes(final Long idCliente, final Long operador,final List<Integer> tipoControles)
		throws AdelantoEnEfectivoException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (String) transactionTemplate
					.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {						
						ControlClientes controlCliente = null;
						int dia = 0;
						Filtro filtro8 = new Filtro("codigo",1,operador);
				    	Operador opera1 = (Operador) genericDao.listar(filtro8,Operador.class.getName()).get(0);
				    	// A null permiteGrabar throws on trim and a missing operator throws on
				    	// get(0); either is wrapped as AdelantoEnEfectivoException.
				    	if(opera1.getPermiteGrabar().trim().equals("S")){		
					    	// An empty tipoControles list skips the loop, so the call writes
					    	// nothing and still returns the space.
					    	for(Integer tipoControl : tipoControles) {
					    		ControlClientes nuevoControlCliente =  new ControlClientes();
						    	Filtro filtro2 = new Filtro("idCliente",1,idCliente);
						    	filtro2.agregarCampoOperValor("tipoControl.idTipoControl", 1, tipoControl);
						    	// Descending order puts the newest control first, which the else
						    	// branch relies on when it takes element 0.
						    	filtro2.agregarOrderBy("fechaDesde desc");
						    	List lista = genericDao.listar(filtro2,ControlClientes.class.getName());
						    	if (lista.size() == 0){
							    	Filtro filtro3 = new Filtro("codigo",1,operador);
							    	Operador opera = (Operador) genericDao.listar(filtro3,Operador.class.getName()).get(0);        
							    	Filtro filtro4 = new Filtro("idTipoControl",1,tipoControl);
							    	// The type row is looked up so the control stores the full
							    	// TipoControlClientes; a type id with no row throws and rolls
							    	// back every control saved earlier in the same call.
							    	TipoControlClientes tipoControlCliente = (TipoControlClientes) genericDao.listar(filtro4,TipoControlClientes.class.getName()).get(0);
							    	
						    		nuevoControlCliente.setIdCliente(idCliente);
						    		nuevoControlCliente.setIdOperador(opera);
						    		nuevoControlCliente.setFechaDesde(new Date());
						    		nuevoControlCliente.setTipoControl(tipoControlCliente);
						    		genericDao.guardar(nuevoControlCliente);							
						    	}
						    	else {
						    		// a new control is only created when the latest one is already resolved
						    		controlCliente = (ControlClientes) genericDao.listar(filtro2,ControlClientes.class.getName()).get(0);
						    		// A resolution dated in the future still counts as open, so a
						    		// control resolved tomorrow blocks a new one today, as does
						    		// one with no resolution at all.
						    		if (controlCliente.getFechaResolucion() != null && controlCliente.getFechaResolucion().before(new Date())){
								    	Filtro filtro3 = new Filtro("codigo",1,operador);
								    	Operador opera = (Operador) genericDao.listar(filtro3,Operador.class.getName()).get(0);        
								    	Filtro filtro4 = new Filtro("idTipoControl",1,tipoControl);
								    	TipoControlClientes tipoControlCliente = (TipoControlClientes) genericDao.listar(filtro4,TipoControlClientes.class.getName()).get(0);
								    	Calendar calendar = Calendar.getInstance();
								    	dia = calendar.get(Calendar.DATE)+ tipoControlCliente.getDiasResolucion().intValue();
										calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), dia);
								    	nuevoControlCliente.setIdCliente(idCliente);
								    	nuevoControlCliente.setIdOperador(opera);
								    	nuevoControlCliente.setFechaDesde(new Date());
								    	nuevoControlCliente.setTipoControl(tipoControlCliente);
								    	genericDao.guardar(nuevoControlCliente);
							    		
						    		}
						    	}
						    }
				    	}
						return " ";
						}
				});
		
				
			} catch (Exception e) {
				String msg = "La lista valores en adelanto en efectivo no pudo ser leida";
				throw new AdelantoEnEfectivoException(msg, e);
			}
	}
	
	/**
	 * Parameter row 24 parsed as Integer: the month span passed to getCantidadLiquidaciones when
	 * checking cash-advance eligibility. A non-numeric value throws NumberFormatException, and the
	 * caller wraps it.
	 */
	private Integer getCantidadMesesClienteAdelanto(){
		ParametroSistemaDetalle parametroSistemaDetalle =  (ParametroSistemaDetalle)genericDao.get(ParametroSistemaDetalle.class,new Long(24));
		return new Integer(parametroSistemaDetalle.getValor());		  
	}
	
	/**
	 * Parameter row 22 returned as stored; getValoresAdelantoEfectivo compares it exactly with SI
	 * and NO, case and spaces included.
	 */
	private String getRestrincionSiNoAdelanto(){
		ParametroSistemaDetalle parametroSistemaDetalle =  (ParametroSistemaDetalle)genericDao.get(ParametroSistemaDetalle.class,new Long(22));
		return parametroSistemaDetalle.getValor();		  
	}

	/**
	 * Parameter read by its named constant id and parsed as Double; it multiplies the credit limit
	 * directly, so a stored 0.3 yields 30 percent of the limit.
	 */
	private Double getPorcentajeDisponibleAdelanto(){
		ParametroSistemaDetalle parametroSistemaDetalle =  (ParametroSistemaDetalle)genericDao.get(ParametroSistemaDetalle.class,ParametroSistemaDetalle.DISPONIBLEADELANTO_PORCENTAJEDISPONIBLEADELANTOEFECTIVO_DOUBLE);
		return new Double(parametroSistemaDetalle.getValor());		  
	}

	/**
	 * Parameter row 23, the minimum liquidation count required when the restriction is SI; the
	 * parsed Integer is unboxed to int on return.
	 */
	private int getCantidadResumenClienteAdelanto(){
		ParametroSistemaDetalle parametroSistemaDetalle =  (ParametroSistemaDetalle)genericDao.get(ParametroSistemaDetalle.class,new Long(23));
		return new Integer(parametroSistemaDetalle.getValor());		  
	}
	
	/**
	 * Returns six numbers for the client, each floored at 0: advance line, advance usage,
	 * available advance, credit limit, used balance and available credit. The first three are
	 * computed only when the client qualifies; otherwise they are 0 and only the last three carry
	 * real values.
	 */
	@Override
	public List getValoresAdelantoEfectivo(final Long idCliente) throws AdelantoEnEfectivoException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = new ArrayList();
							ClienteTransaccion cliente = clienteTransaccionDao.buscarClienteIndividuo(idCliente);
							cliente.getIndividuo().getDiaPago();
							double disponibleAdelanto=0;
							double disponible=0;
							Integer meses = getCantidadMesesClienteAdelanto();
							// The client qualifies when the restriction is NO, or when it is SI
							// and the liquidation count over the configured months reaches the
							// minimum. Any other stored value counts as not qualifying.
							if((getRestrincionSiNoAdelanto().equals("SI") && ctaCteClienteDao.getCantidadLiquidaciones(cliente, meses)  >= getCantidadResumenClienteAdelanto()) || getRestrincionSiNoAdelanto().equals("NO")){
								double lineaCreditoAdelanto = cliente.getLimiteCredito().doubleValue()*getPorcentajeDisponibleAdelanto();
								double saldoEnLineaAdelanto = ctaCteClienteDao.calcularConsumoAdelanto(cliente);
								disponibleAdelanto = lineaCreditoAdelanto - saldoEnLineaAdelanto;
								double lineaCredito =  cliente.getLimiteCredito().doubleValue();
								double saldoEnLinea = cliente.getSaldoLinea().doubleValue();
								disponible = lineaCredito - saldoEnLinea;	
								lista.add(new Double(lineaCreditoAdelanto).doubleValue()> 0 ? new Double(lineaCreditoAdelanto) : new Double(0));
								lista.add(new Double(saldoEnLineaAdelanto).doubleValue()> 0 ? new Double(saldoEnLineaAdelanto) : new Double(0));
								// The available advance is the smaller of the advance headroom and
								// the general headroom. For example, a limit of 10000 at 0.3 gives
								// 3000, and 500 consumed leaves 2500; with a saldo of 8000 only
								// 2000 remains overall, so 2000 is reported.
								if(disponibleAdelanto > disponible){
									lista.add(new Double(disponible).doubleValue()> 0 ? new Double(disponible) : new Double(0));
								} else {
									lista.add(new Double(disponibleAdelanto).doubleValue()> 0 ? new Double(disponibleAdelanto) : new Double(0));
								}
								lista.add(cliente.getLimiteCredito().doubleValue() > 0 ? cliente.getLimiteCredito().doubleValue() : new Double(0).doubleValue());
								lista.add(cliente.getSaldoLinea().doubleValue() > 0 ? cliente.getSaldoLinea().doubleValue() : new Double(0).doubleValue());
								lista.add(cliente.getLimiteCredito().doubleValue() - cliente.getSaldoLinea().doubleValue() > 0 ? cliente.getLimiteCredito().doubleValue() - cliente.getSaldoLinea().doubleValue() : new Double(0).doubleValue());
							}
							else {
								lista.add(new Double(0));
								lista.add(new Double(0));
								lista.add(new Double(0));							
								lista.add(cliente.getLimiteCredito().doubleValue() > 0 ? cliente.getLimiteCredito().doubleValue() : new Double(0).doubleValue());
								lista.add(cliente.getSaldoLinea().doubleValue() > 0 ? cliente.getSaldoLinea().doubleValue() : new Double(0).doubleValue());
								lista.add(cliente.getLimiteCredito().doubleValue() - cliente.getSaldoLinea().doubleValue() > 0 ? cliente.getLimiteCredito().doubleValue() - cliente.getSaldoLinea().doubleValue() : new Double(0).doubleValue());
							}
							return lista;
						}
					});
			
				
			} catch (Exception e) {
				String msg = "La lista valores en adelanto en efectivo no pudo ser leida";
				throw new AdelantoEnEfectivoException(msg, e);
			}

	}


	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}

	public void setClienteTransaccionDao(
			ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}

	public LineaCredComposDao getLineaCredComposDao() {
		return lineaCredComposDao;
	}

	public void setLineaCredComposDao(LineaCredComposDao lineaCredComposDao) {
		this.lineaCredComposDao = lineaCredComposDao;
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}
	

}
