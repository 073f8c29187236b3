/*
 * Reads and writes client liquidations (LiqCliente) and the app-facing data built on them:
 * registrations, block requests, automatic procedures, promotions, notifications, revista and
 * statement-delivery flags, and the balance views the app shows. Entity CRUD and HQL go through
 * the inherited HibernateTemplate, and the larger reports run native Oracle SQL inside
 * HibernateCallback blocks. The app and flag tables are written through a JdbcTemplate that nearly
 * every method rebuilds from dataSource and stores in the shared jt field before using it. The app
 * lookups that report a balance or statement call logApp first, then resolve the titular through
 * the active T_VIS_APP_CLIENTES row of the registration id. Due dates come from
 * addDiasFechaLaborable, and system parameters read through genericDao decide the adelanto limit
 * in buscarDiponibleApp.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle;
import com.midero.tarjetafiel.transacciones.dao.LiqClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.Abogado;
import com.midero.tarjetafiel.transacciones.negocio.BloqueoPlastico;
import com.midero.tarjetafiel.transacciones.negocio.ClienteApp;
import com.midero.tarjetafiel.transacciones.negocio.DetalleResumen;
import com.midero.tarjetafiel.transacciones.negocio.DisponibleCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteFuturoVencimiento;
import com.midero.tarjetafiel.transacciones.negocio.LiqClientePago;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionClientes;
import com.midero.tarjetafiel.transacciones.negocio.MovimientosPeriodoActual;
import com.midero.tarjetafiel.transacciones.negocio.Notificacion;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoMoverLugar;
import com.midero.tarjetafiel.transacciones.negocio.Promocion;
import com.midero.tarjetafiel.transacciones.negocio.UltimoResumenCuenta;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.lob.LobCreator;
import org.springframework.jdbc.support.lob.LobHandler;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Extends HibernateDaoSupport, so getHibernateTemplate() and getSession() come from the session
 * factory configured on the base class. The other collaborators arrive through the setters below.
 * Apart from jt, which many methods reassign, the fields keep the values the setters gave them.
 */
public class LiqClienteDaoHibernateImpl extends HibernateDaoSupport implements
		LiqClienteDao {

	/**
	 * Every JdbcTemplate this class builds wraps this data source, so it must be set before any
	 * JDBC method runs.
	 */
	private DataSource dataSource;
	/**
	 * Holds the JdbcTemplate last built or injected. Every JDBC method except buscarPromocionesApp
	 * assigns new JdbcTemplate(dataSource) here before using it, so after a call the field holds
	 * the template that call built.
	 */
	private  JdbcTemplate jt;
	/**
	 * Used only by the private parameter readers near the end of the class, which fetch
	 * ParametroSistemaDetalle rows by id.
	 */
	private IGenericDao genericDao;
	/**
	 * Supplies the LobCreator that inserirPromocion uses to bind the promotion image as a BLOB.
	 */
	private LobHandler oracleLobHandler;
	
	public LobHandler getOracleLobHandler() {
		return oracleLobHandler;
	}

	public void setOracleLobHandler(LobHandler oracleLobHandler) {
		this.oracleLobHandler = oracleLobHandler;
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	public JdbcTemplate getJt() {
		return jt;
	}

	/**
	 * Injecting a template here is what lets buscarPromocionesApp run before any other JDBC
	 * method; the other JDBC methods replace the value anyway.
	 */
	public void setJt(JdbcTemplate jt) {
		this.jt = jt;
	}

	public void grabarLiqCliente(LiqCliente pObject) {
		getHibernateTemplate().save(pObject);
	}

	/**
	 * HibernateTemplate.get returns null for an id with no row instead of throwing, and several
	 * callers below pass that null on.
	 */
	public LiqCliente buscarLiqCliente(Long id) {
		return getHibernateTemplate().get(LiqCliente.class, id);

	}

	/**
	 * Loads first so that delete receives a persistent instance. For an unknown id the lookup
	 * yields null, and that null is what reaches delete.
	 */
	public void borrarLiqCliente(Long id) {
		borrarLiqCliente(buscarLiqCliente(id));
	}

	public void borrarLiqCliente(LiqCliente pObject) {
		getHibernateTemplate().delete(pObject);

	}

	/**
	 * Reattaches the given instance to the session; its state is written when the session flushes.
	 */
	public void actualizarLiqCliente(LiqCliente pObject) {
		getHibernateTemplate().update(pObject);
	}


    /**
     * The filter's HQL is appended right after 'FROM LiqCliente obj ', so Filtro.getHQL() must
     * return text that fits there (a WHERE or ORDER BY clause using the alias obj, or nothing).
     * getHQL runs before the callback, so a null filtro fails before any session work. DISTINCT
     * keeps one instance per entity when the filter joins collections. Unlike listarTodosFlex, the
     * entities come back as loaded, with their associations as mapped.
     */
    public List listarTodos(final Filtro filtro) {
       	final String hql = filtro.getHQL();
        return getHibernateTemplate().executeFind(new HibernateCallback(){
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
		        StringBuffer sb = new StringBuffer(100);
		        sb.append("SELECT DISTINCT obj ");
		        sb.append("FROM LiqCliente obj ");
		        sb.append(hql);
		        Query query = session.createQuery(sb.toString());
		        List list = query.list();
		        return list;
			}
		}); 

    }
    
    /**
     * Same query as listarTodos(Filtro), but Hibernate returns at most cantidadMaxima results.
     */
    public List listarTodos(final Filtro filtro,final int cantidadMaxima) {
       	final String hql = filtro.getHQL();
        return getHibernateTemplate().executeFind(new HibernateCallback(){
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
		        StringBuffer sb = new StringBuffer(100);
		        sb.append("SELECT DISTINCT obj ");
		        sb.append("FROM LiqCliente obj ");
		        sb.append(hql);
		        Query query = session.createQuery(sb.toString());
		        query.setMaxResults(cantidadMaxima);
		        List list = query.list();
		        return list;
			}
		}); 

    }
    
	/**
	 * Runs the filter like listarTodos, but without DISTINCT and sorted by id. Each result is then
	 * rebuilt as a new LiqCliente that carries only the fields copied below, together with fresh
	 * sets of new child objects. Any field not copied keeps the value a new LiqCliente starts
	 * with. Without DISTINCT, a filter that joins a collection can return the same entity more
	 * than once, and each occurrence gets its own copy.
	 */
	public List listarTodosFlex(final Filtro filtro) {

		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT obj ");
				sb.append("FROM LiqCliente obj ");
				sb.append(hql);
				// The ORDER BY goes after the filter text, so a filter that brings its own ORDER
				// BY would produce two and the query would not parse.
				sb.append(" ORDER BY idLiqCliente");
				Query query = session.createQuery(sb.toString());
				List list = query.list();
				
				List listReturn = new ArrayList();
				Iterator iterator = list.iterator();
				LiqCliente liqCliente = null;
				LiqCliente newLiqCliente = null;
				while (iterator.hasNext()) {
					liqCliente = (LiqCliente) iterator.next();
					newLiqCliente = new LiqCliente();
					
					newLiqCliente.setFechaCierre(liqCliente.getFechaCierre());
					newLiqCliente.setFechaCierreAnterior(liqCliente
							.getFechaCierreAnterior());
					newLiqCliente.setFechaLiq(liqCliente.getFechaLiq());
					newLiqCliente.setFechaProxCierre(liqCliente
							.getFechaProxCierre());
					newLiqCliente.setFechaProximoVto(liqCliente
							.getFechaProximoVto());
					newLiqCliente.setFechaVtoAnterior(liqCliente
							.getFechaVtoAnterior());
					newLiqCliente.setIdLiqCliente(liqCliente.getIdLiqCliente());
					newLiqCliente.setIntComp(liqCliente.getIntComp());
					newLiqCliente.setIntPunitorios(liqCliente
							.getIntPunitorios());
					newLiqCliente.setMontoTotal(liqCliente.getMontoTotal());
					newLiqCliente.setImportePagado(liqCliente
							.getImportePagado());
					newLiqCliente
							.setTasaRefinanc(liqCliente
									.getTasaRefinanc());
					newLiqCliente
							.setTasaAdelanto(liqCliente
									.getTasaAdelanto());
					newLiqCliente.setSeguroDeudor(liqCliente
							.getSeguroDeudor());
					newLiqCliente
							.setTotalIntereses(liqCliente
									.getTotalIntereses());
					newLiqCliente
							.setTotalRepactado(liqCliente
									.getTotalRepactado());
					newLiqCliente.setRutaPdf(liqCliente.getRutaPdf());

					// Only confirmada, tipoLiquidacion, fechaLiquidacion, finalizo and the id of
					// the parent LiquidacionClientes are carried over. When the source has no
					// parent, the copy keeps the association a new LiqCliente starts with.
					if (liqCliente.getLiquidacionClientes() != null) {
						newLiqCliente
								.setLiquidacionClientes(new LiquidacionClientes());
						newLiqCliente
								.getLiquidacionClientes()
								.setConfirmada(liqCliente.getLiquidacionClientes().getConfirmada());
						newLiqCliente.getLiquidacionClientes()
								.setTipoLiquidacion(liqCliente.getLiquidacionClientes().getTipoLiquidacion());
						newLiqCliente.getLiquidacionClientes()
								.setFechaLiquidacion(liqCliente.getLiquidacionClientes().getFechaLiquidacion());
						newLiqCliente.getLiquidacionClientes()
								.setFinalizo(liqCliente.getLiquidacionClientes().getFinalizo());
						newLiqCliente.getLiquidacionClientes()
								.setIdLiquidacionClientes(liqCliente.getLiquidacionClientes().getIdLiquidacionClientes());
					}

					// The child sets are walked here, inside the callback while its session is
					// still open, so any lazily mapped set is loaded before the session closes.
					// Each child becomes a new object in a new HashSet, so the copy shares no
					// collection with the entity.
					newLiqCliente
							.setLiqClientePagos(new HashSet());
					Iterator iterator2 = liqCliente.getLiqClientePagos()
							.iterator();
					while (iterator2.hasNext()) {
						LiqClientePago liqClientePago = (LiqClientePago) iterator2.next();
						// Payment copies keep fecha, id, importe, nroPago and tasa. No reference
						// back to newLiqCliente is set on them.
						LiqClientePago newLiqClientePago = new LiqClientePago();
						
						newLiqClientePago.setFecha(liqClientePago.getFecha());
						newLiqClientePago.setIdLiqClientePago(liqClientePago.getIdLiqClientePago());
						newLiqClientePago.setImporte(liqClientePago.getImporte());
						newLiqClientePago.setNroPago(liqClientePago.getNroPago());
						newLiqClientePago.setTasa(liqClientePago.getTasa());
						
						newLiqCliente.getLiqClientePagos().add(newLiqClientePago);
					}
					
					Iterator iterator3 = liqCliente.getLiqClienteRepactacion().iterator();
					newLiqCliente
					.setLiqClienteRepactacion(new HashSet());
					while (iterator3.hasNext()) {
						LiqClienteRepactacion liqClienteRepactacion = (LiqClienteRepactacion) iterator3.next();
						LiqClienteRepactacion newLiqClienteRepactacion = new LiqClienteRepactacion();
						
						newLiqClienteRepactacion.setIdLiqClienteRepactacion(liqClienteRepactacion.getIdLiqClienteRepactacion());
						newLiqClienteRepactacion.setMontoCuota(liqClienteRepactacion.getMontoCuota());
						newLiqClienteRepactacion.setMontoMinimo(liqClienteRepactacion.getMontoMinimo());
						newLiqClienteRepactacion.setNroCuota(liqClienteRepactacion.getNroCuota());
						
						newLiqCliente.getLiqClienteRepactacion().add(newLiqClienteRepactacion);
					}
					
				if (liqCliente != null) {
				newLiqCliente.setLiqClienteFuturosVencimientos(new HashSet());
				
				// Future due dates keep fecha, id, monto and orden. They land in a HashSet, which
				// has no order, so a caller that needs them in sequence must sort by orden.
				iterator2 = liqCliente.getLiqClienteFuturosVencimientos().iterator();
				while (iterator2.hasNext()) {
					LiqClienteFuturoVencimiento liqClienteFuturoVencimiento = (LiqClienteFuturoVencimiento) iterator2.next();
					LiqClienteFuturoVencimiento newLiqClienteFuturoVencimiento = new LiqClienteFuturoVencimiento();
					
					newLiqClienteFuturoVencimiento.setFecha(liqClienteFuturoVencimiento.getFecha());
					newLiqClienteFuturoVencimiento.setIdLiqClienteFuturoVencimiento(liqClienteFuturoVencimiento.getIdLiqClienteFuturoVencimiento());
					newLiqClienteFuturoVencimiento.setMonto(liqClienteFuturoVencimiento.getMonto());
					newLiqClienteFuturoVencimiento.setOrden(liqClienteFuturoVencimiento.getOrden());
					
					newLiqCliente.getLiqClienteFuturosVencimientos().add(newLiqClienteFuturoVencimiento);
				}
				}
					listReturn.add(newLiqCliente);
				}

				return listReturn;
			}
		});

	}
	
	/**
	 * Produces the same kind of detached copies as listarTodosFlex(Filtro), but the rows come from
	 * native SQL that addEntity maps back onto LiqCliente. For that mapping the select must return
	 * every column the entity reads, which is why it uses liq.*. UNION also drops any row that
	 * both branches return.
	 */
	public List listarTodosFlex(final Long idCliente) {

		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				// Liquidaciones finalizadas del cliente que aun tienen saldo pendiente
				String sql = "Select liq.* From t_vis_tra_liq_clientes liq inner join t_vis_tra_liquidaciones_cli lc on " + 
								"lc.c_id_liquidacion_clientes = liq.c_id_liquidacion_clientes " +
					    		"Where lc.c_tipo_liquidacion != 2 and lc.c_finalizo = 'S' and lc.c_confirmada = 'S' and liq.c_id_cliente = :idCliente  and liq.c_importe_pagado < " +
					    		" liq.c_monto_total union " +
								"	Select liq.* From t_vis_tra_liq_clientes liq inner join t_vis_tra_liquidaciones_cli lc on " +
								"lc.c_id_liquidacion_clientes = liq.c_id_liquidacion_clientes " +
								"Where lc.c_tipo_liquidacion = 2 and lc.c_finalizo = 'S' and lc.c_confirmada != 'B'  and liq.c_id_cliente = :idCliente  and liq.c_importe_pagado < " + 
								" liq.c_monto_total";
				
				// The two branches differ only in how they treat liquidation type 2. Other types
				// need c_confirmada = 'S', while type 2 accepts any value except 'B'. Both
				// branches require c_finalizo = 'S' and importe_pagado below monto_total.
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				// The same named parameter appears in both branches, so this one call binds both
				// occurrences.
				sqlQuery.setParameter("idCliente", idCliente);
				sqlQuery.addEntity(LiqCliente.class);
				List list = sqlQuery.list();

				List listReturn = new ArrayList();
				Iterator iterator = list.iterator();
				LiqCliente liqCliente = null;
				LiqCliente newLiqCliente = null;
				while (iterator.hasNext()) {
					liqCliente = (LiqCliente) iterator.next();
					newLiqCliente = new LiqCliente();
					
					newLiqCliente.setFechaCierre(liqCliente.getFechaCierre());
					newLiqCliente.setFechaCierreAnterior(liqCliente
							.getFechaCierreAnterior());
					newLiqCliente.setFechaLiq(liqCliente.getFechaLiq());
					newLiqCliente.setFechaProxCierre(liqCliente
							.getFechaProxCierre());
					newLiqCliente.setFechaProximoVto(liqCliente
							.getFechaProximoVto());
					newLiqCliente.setFechaVtoAnterior(liqCliente
							.getFechaVtoAnterior());
					newLiqCliente.setIdLiqCliente(liqCliente.getIdLiqCliente());
					newLiqCliente.setIntComp(liqCliente.getIntComp());
					newLiqCliente.setIntPunitorios(liqCliente
							.getIntPunitorios());
					newLiqCliente.setMontoTotal(liqCliente.getMontoTotal());
					newLiqCliente.setImportePagado(liqCliente
							.getImportePagado());
					newLiqCliente
							.setTasaRefinanc(liqCliente
									.getTasaRefinanc());
					newLiqCliente
							.setTasaAdelanto(liqCliente
									.getTasaAdelanto());
					newLiqCliente.setSeguroDeudor(liqCliente
							.getSeguroDeudor());
					newLiqCliente
							.setTotalIntereses(liqCliente
									.getTotalIntereses());
					newLiqCliente
							.setTotalRepactado(liqCliente
									.getTotalRepactado());
					newLiqCliente.setRutaPdf(liqCliente.getRutaPdf());

					if (liqCliente.getLiquidacionClientes() != null) {
						newLiqCliente
								.setLiquidacionClientes(new LiquidacionClientes());
						newLiqCliente
								.getLiquidacionClientes()
								.setConfirmada(liqCliente.getLiquidacionClientes().getConfirmada());
						newLiqCliente.getLiquidacionClientes()
								.setTipoLiquidacion(liqCliente.getLiquidacionClientes().getTipoLiquidacion());
						newLiqCliente.getLiquidacionClientes()
								.setFechaLiquidacion(liqCliente.getLiquidacionClientes().getFechaLiquidacion());
						newLiqCliente.getLiquidacionClientes()
								.setFinalizo(liqCliente.getLiquidacionClientes().getFinalizo());
						newLiqCliente.getLiquidacionClientes()
								.setIdLiquidacionClientes(liqCliente.getLiquidacionClientes().getIdLiquidacionClientes());
					}

					newLiqCliente
							.setLiqClientePagos(new HashSet());
					Iterator iterator2 = liqCliente.getLiqClientePagos()
							.iterator();
					while (iterator2.hasNext()) {
						LiqClientePago liqClientePago = (LiqClientePago) iterator2.next();
						LiqClientePago newLiqClientePago = new LiqClientePago();
						
						newLiqClientePago.setFecha(liqClientePago.getFecha());
						newLiqClientePago.setIdLiqClientePago(liqClientePago.getIdLiqClientePago());
						newLiqClientePago.setImporte(liqClientePago.getImporte());
						newLiqClientePago.setNroPago(liqClientePago.getNroPago());
						newLiqClientePago.setTasa(liqClientePago.getTasa());
						
						newLiqCliente.getLiqClientePagos().add(newLiqClientePago);
					}
					
					Iterator iterator3 = liqCliente.getLiqClienteRepactacion().iterator();
					newLiqCliente
					.setLiqClienteRepactacion(new HashSet());
					while (iterator3.hasNext()) {
						LiqClienteRepactacion liqClienteRepactacion = (LiqClienteRepactacion) iterator3.next();
						LiqClienteRepactacion newLiqClienteRepactacion = new LiqClienteRepactacion();
						
						newLiqClienteRepactacion.setIdLiqClienteRepactacion(liqClienteRepactacion.getIdLiqClienteRepactacion());
						newLiqClienteRepactacion.setMontoCuota(liqClienteRepactacion.getMontoCuota());
						newLiqClienteRepactacion.setMontoMinimo(liqClienteRepactacion.getMontoMinimo());
						newLiqClienteRepactacion.setNroCuota(liqClienteRepactacion.getNroCuota());
						
						newLiqCliente.getLiqClienteRepactacion().add(newLiqClienteRepactacion);
					}
					
				if (liqCliente != null) {
					newLiqCliente.setLiqClienteFuturosVencimientos(new HashSet());
					
					iterator2 = liqCliente.getLiqClienteFuturosVencimientos().iterator();
					while (iterator2.hasNext()) {
						LiqClienteFuturoVencimiento liqClienteFuturoVencimiento = (LiqClienteFuturoVencimiento) iterator2.next();
						LiqClienteFuturoVencimiento newLiqClienteFuturoVencimiento = new LiqClienteFuturoVencimiento();
						
						newLiqClienteFuturoVencimiento.setFecha(liqClienteFuturoVencimiento.getFecha());
						newLiqClienteFuturoVencimiento.setIdLiqClienteFuturoVencimiento(liqClienteFuturoVencimiento.getIdLiqClienteFuturoVencimiento());
						newLiqClienteFuturoVencimiento.setMonto(liqClienteFuturoVencimiento.getMonto());
						newLiqClienteFuturoVencimiento.setOrden(liqClienteFuturoVencimiento.getOrden());
						
						newLiqCliente.getLiqClienteFuturosVencimientos().add(newLiqClienteFuturoVencimiento);
					}
				}
					listReturn.add(newLiqCliente);
				}

				return listReturn;
			}
		});

	}

	/**
	 * Returns up to ultimasX liquidations, newest first, each with acumulado set to a window sum.
	 * The window adds monto_total minus importe_pagado over rows ordered by the truncated
	 * liquidation date, from the oldest up to the current row. For example, three liquidations
	 * with unpaid parts 100, 50 and 0 get running totals 100, 150 and 150, and ultimasX 2 keeps
	 * the last two, both at 150. Rows that share a date are summed in no fixed order, so their
	 * partial totals can swap.
	 */
	public List listarUltimasLiquidaciones(final int ultimasX,final Long idCliente) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
            	// Ultimas liquidaciones confirmadas del cliente con el saldo acumulado
            	String sql = "	Select * From ( Select " +
            				"C_ID_LIQ_CLIENTE," +
            				"		C_INT_PUNITORIOS," +
            				"		C_INT_COMP," +
            				"		C_SEGURO_DEUDOR," +
            				"		C_TASA_ADELANTO," +
            				"		C_TASA_REFINANC," +
            				"		C_FECHA_LIQ," +
            				"		C_FECHA_CIERRE," +
            				"		C_FECHA_PROX_CIERRE," +
            				"		C_FECHA_PROXIMO_VTO," +
            				"		C_FECHA_CIERRE_ANTERIOR," +
            				"		C_FECHA_VTO_ANTERIOR," +
            				"		C_MONTO_TOTAL," +
            				"		C_ID_LIQUIDACION_CLIENTES," +
            				"		C_ID_CLIENTE," +
            				"		C_IMPORTE_PAGADO," +
            				"		C_CANCELADA," +
            				"		C_TOTAL_INTERESES," +
            				"		C_TOTAL_REPACTADO," +
            				"		C_RUTA_PDF," +
            				"		C_NRO_LIQ," +
            				"		C_LINEA_DE_CREDITO," +
            				"		C_SALDO_TOTAL," +
            				"		C_DISPONIBLE," +
            				"		C_COD_BARRA_UNO," +
            				"		C_COD_BARRA_DOS," +
            				"		C_COD_BARRA_TRES," +
            				"		C_RESUMEN_ANTERIOR," +
            				"		C_FECHA_VTO_3," +
            				"	sum(cta.c_monto_total - cta.c_importe_pagado) over (order by trunc(cta.c_fecha_liq) " +
            				"   ROWS UNBOUNDED PRECEDING) C_total_resumen " +
            				" From t_vis_tra_liq_clientes cta " +
            				"Where cta.c_id_cliente = :idCliente and cta.c_id_liquidacion_clientes in (Select c_id_liquidacion_clientes " +
            				"From t_vis_tra_liquidaciones_cli Where c_confirmada = 'S') " +
            				"order by cta.c_fecha_liq desc,C_total_resumen desc) "+
            				"Where rownum <= :cantidad";
            				
            	// The inner ORDER BY is applied before the outer rownum filter, which is why the
            	// top-N cut sits in an enclosing query.
            	SQLQuery sqlQuery = session.createSQLQuery(sql);
        	   	sqlQuery.setParameter("idCliente", idCliente);
        	   	// The count is bound as the rownum limit, so 0 or a negative value gives an empty
        	   	// list.
        	   	sqlQuery.setParameter("cantidad", ultimasX);
        	   	sqlQuery.addEntity(LiqCliente.class);
        	   	List list = sqlQuery.list();
            	
            	return listaUltimasLiqFlex(list);
} 
		});
	}	

	/**
	 * Builds plain copies of the query results with the scalar fields and the running total.
	 * Unlike the listarTodosFlex variants, it copies no child sets and no LiquidacionClientes.
	 * Input order is kept, so the list stays newest first.
	 */
	private List listaUltimasLiqFlex(List list){

		Iterator it = list.iterator();
		List listaLiqui = new ArrayList();
		Long importePagadoCalculo = new Long(0);
		while (it.hasNext()) {
			LiqCliente liqCliente = (LiqCliente) it.next();
			LiqCliente newLiqCliente = new LiqCliente();

			newLiqCliente.setFechaCierre(liqCliente.getFechaCierre());
			newLiqCliente
					.setFechaCierreAnterior(liqCliente.getFechaCierreAnterior());
			newLiqCliente.setFechaLiq(liqCliente.getFechaLiq());
			newLiqCliente.setFechaProxCierre(liqCliente.getFechaProxCierre());
			newLiqCliente.setFechaProximoVto(liqCliente.getFechaProximoVto());
			newLiqCliente.setFechaVtoAnterior(liqCliente.getFechaVtoAnterior());
			newLiqCliente.setIdLiqCliente(liqCliente.getIdLiqCliente());
			newLiqCliente.setIntComp(liqCliente.getIntComp());
			newLiqCliente.setIntPunitorios(liqCliente.getIntPunitorios());
			newLiqCliente.setMontoTotal(liqCliente.getMontoTotal());
			newLiqCliente.setImportePagado(liqCliente.getImportePagado());
			newLiqCliente.setTasaRefinanc(liqCliente.getTasaRefinanc());
			newLiqCliente.setTasaAdelanto(liqCliente.getTasaAdelanto());
			newLiqCliente.setSeguroDeudor(liqCliente.getSeguroDeudor());
			newLiqCliente.setTotalIntereses(liqCliente.getTotalIntereses());
			newLiqCliente.setTotalRepactado(liqCliente.getTotalRepactado());
			newLiqCliente.setRutaPdf(liqCliente.getRutaPdf());
			
			// totalResumen, read from the entity that the query filled, becomes acumulado on the
			// copy: the window sum for this row and all older ones.
			newLiqCliente.setAcumulado(liqCliente.getTotalResumen());

				listaLiqui.add(newLiqCliente);
			}
		return listaLiqui;
	
	}
	
	/**
	 * Native query that returns each LiqCliente together with its LiquidacionClientes. The {cli.*}
	 * and {liquidacionClientes.*} placeholders let Hibernate expand each alias into its mapped
	 * column list, and addJoin ties the second alias to the cli.liquidacionClientes association.
	 * With addEntity plus addJoin, Hibernate returns each element as an Object[] holding both
	 * entities.
	 */
	public List listarLiquidacionesRestantes(final int ultimasX) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
		        StringBuffer sb = new StringBuffer(100);
		        sb.append("select {cli.*}, {liquidacionClientes.*} ");
		        sb.append("from t_vis_tra_liq_clientes cli inner join t_vis_tra_liquidaciones_cli liquidacionClientes on " +
		        		"cli.c_id_liquidacion_clientes = liquidacionClientes.c_id_liquidacion_CLIENTES ");
		        sb.append("where cli.c_id_cliente = 2 and liquidacionClientes.c_confirmada = 'S'  and rownum <= :ultimasX ");
		        sb.append(" order by cli.c_fecha_liq ");
            	Query query = session.createSQLQuery(sb.toString())
						        .addEntity("cli", LiqCliente.class)
						        .addJoin("liquidacionClientes", "cli.liquidacionClientes")
						        .setParameter("ultimasX", ultimasX);
            	
            	return query.list();
}
		});
	}

	/**
	 * Sums c_importe_pagado over the client's liquidations that are not fully paid. For rows
	 * (monto 1000, pagado 300) and (500, 500), only the first counts, and the result is 300.0. nvl
	 * turns an empty sum into 0, so a client with no open liquidation gets 0.0 rather than null.
	 * The value is read through its string form into BigDecimal, which works whatever Number type
	 * the driver returns.
	 */
	public Double buscarPagoACuenta(final Long idCliente) throws Exception {
		return (Double) getHibernateTemplate().execute(new HibernateCallback() {
						
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				
				String sql ="select nvl(sum(c_importe_pagado),0 ) from t_vis_tra_liq_clientes where c_id_cliente = :idCliente and c_monto_total > c_importe_pagado";				
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				sqlQuery.setParameter("idCliente", idCliente);
				return new BigDecimal(sqlQuery.uniqueResult().toString()).doubleValue();
						        
			}
		});  
	}
	
	/**
	 * Uses the same rows as buscarPagoACuenta but sums what is still unpaid. With (1000, 300) and
	 * (500, 500) the result is 700.0. Together, the two methods split the open liquidations into
	 * their paid and pending parts (300 + 700 = 1000).
	 */
	public Double buscarDeuda(final Long idCliente) throws Exception {
		return (Double) getHibernateTemplate().execute(new HibernateCallback() {
						
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				
				String sql ="select nvl(sum(c_monto_total - c_importe_pagado),0 ) from t_vis_tra_liq_clientes where c_id_cliente = :idCliente and c_monto_total > c_importe_pagado";				
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				sqlQuery.setParameter("idCliente", idCliente);
				return new BigDecimal(sqlQuery.uniqueResult().toString()).doubleValue();
						        
			}
		});  
	}
	
	/**
	 * Returns the trimmed valor of the T_VIS_APP_TIPOS row whose c_tipo is 10. Exactly one row
	 * must match: uniqueResult throws when several do, and with none it returns null, so the
	 * toString call throws NullPointerException.
	 */
	public String buscarRecomiendaApp() {
		return (String) getHibernateTemplate().execute(new HibernateCallback() {
						
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				
				String sql =" select valor from t_vis_app_tipos where c_tipo = 10 ";				
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				return sqlQuery.uniqueResult().toString().trim();
						        
			}
		});  
	}
	
	
	
	
	/**
	 * Each map entry pairs a liquidation id with the BigDecimal amount to take back off its
	 * importePagado. An entry 15 → 200.50 runs an HQL bulk UPDATE that lowers importePagado of
	 * idLiqCliente 15 by 200.5. Bulk updates go straight to the database, so LiqCliente instances
	 * already loaded in a session keep the old importePagado until they are reloaded. Entries run
	 * one statement each, in the map's iteration order.
	 */
	public void desimputarLiqCliente(final Map liqClienteADesimputarMap) {
		getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				 
	    		Set set = liqClienteADesimputarMap.entrySet();
    		   // Obtener un iterator
    		   Iterator iter = set.iterator();
    		   while(iter.hasNext()) {
    		      
    		     Map.Entry entry = (Map.Entry)iter.next();
    		     
    		     // Values are cast to BigDecimal, so any other value type throws
    		     // ClassCastException. Keys go into the statement through toString(), so any key
    		     // that prints as a number works.
    		     BigDecimal cantidadADesimputar = (BigDecimal)entry.getValue();
    		     

					StringBuffer sb = new StringBuffer(100);
					sb.append("Update LiqCliente obj SET obj.importePagado = obj.importePagado  -  " + cantidadADesimputar.doubleValue() );
					sb.append(" WHERE obj.idLiqCliente = " + entry.getKey().toString());
					Query query = session.createQuery(sb.toString());
					
					query.executeUpdate();
		         
		       
    		   }
		        
				
				return null;
			}
		});
	}

	
	/**
	 * Finds the highest c_id_liq_cliente among the client's liquidations whose paid amount differs
	 * from the total, then loads that entity through buscarLiqCliente. The <> test also picks rows
	 * where more than the total was paid. When there are no such rows, the method returns null
	 * without a second lookup.
	 */
	public LiqCliente buscarUltimaLiquidacion(final Long idCliente) throws Exception {
		Long idLiq = (Long) getHibernateTemplate().execute(new HibernateCallback() {
			
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Object idMax = session.createSQLQuery("Select max(c_id_liq_cliente) From t_vis_tra_liq_clientes " +
						"Where c_id_cliente = "+idCliente+ " and c_importe_pagado <> c_monto_total").uniqueResult();
				// max() always yields exactly one row, which is null when nothing matches; the
				// ternary passes that null on.
				return idMax != null ? new Long(idMax.toString()) : null;
			}
		});
		
		return idLiq != null ? buscarLiqCliente(idLiq) : null;
	}
	
	/**
	 * Finds the latest c_fecha_liq among the client's confirmed liquidations, then loads the
	 * liquidation with that value. The inner query looks only at confirmed rows, while the outer
	 * one matches any of the client's rows with that same value. Exactly one row must match.
	 * Several rows with that value make uniqueResult throw. With no confirmed liquidation the
	 * inner max is null, no outer row matches, and toString on the null result throws
	 * NullPointerException.
	 */
	public LiqCliente getUltimaLiquidacion(final Long idCliente) throws Exception {
		Long idLiq = (Long) getHibernateTemplate().execute(new HibernateCallback() {
			
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				// LIKE 'S' has no wildcard, so it selects the same rows as = 'S'.
				return new Long (session.createSQLQuery("Select c_id_liq_cliente From t_vis_tra_liq_clientes " +
						"Where c_id_cliente = "+idCliente+ 
						" AND C_FECHA_LIQ = " +
						"(Select max(LC.C_FECHA_LIQ) From t_vis_tra_liq_clientes LC, T_VIS_TRA_LIQUIDACIONES_CLI LIQC " +
						"Where LC.c_id_cliente = "+idCliente+ 
						" AND LC.C_ID_LIQUIDACION_CLIENTES = LIQC.C_ID_LIQUIDACION_CLIENTES " +
						"AND LIQC.C_CONFIRMADA LIKE 'S') ").uniqueResult().toString());		        
			}
		});
		
		return buscarLiqCliente(idLiq);
	}

	/**
	 * Calls the stored procedure SP_REIMPUTAR_LIQ_CLIENTE with the client id, using the JDBC
	 * escape syntax inside a native statement. The count that executeUpdate returns is discarded.
	 */
	public void reimputarLiqCliente(final Long idCliente) {
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {

				String sql = "{call SP_REIMPUTAR_LIQ_CLIENTE(" + idCliente + ")}";
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				return sqlQuery.executeUpdate();
			}
		});
	}
	/**
	 * Inserts one ticket row: the id comes from SEQ_ID_TICKET_ABOGADO and the date from sysdate.
	 * The collaborator id is written into the SQL text, and only the ticket string is bound.
	 * abogado must be non-null, because its id is read while the statement is built.
	 */
	public void grabarTicketAbogado(Abogado abogado,String ticket) {
		jt = new JdbcTemplate(dataSource);
        StringBuffer sb = new StringBuffer(100);
        sb.append("INSERT INTO T_VIS_TRA_TICKETS_ABOGADOS ");
        sb.append("(C_ID, C_ID_COLABORADOR, C_FECHA, C_TICKET) ");
        sb.append("VALUES (SEQ_ID_TICKET_ABOGADO.nextval, "
				+ abogado.getIdColaborador() + "," + "sysdate, "
				+ "?" + ")");

		jt.update(sb.toString(), new Object[] { ticket });
	}
	
	/**
	 * Inserts one promotion row with textoGrande and the image bytes. The image goes through the
	 * LobCreator from oracleLobHandler, which binds the byte array as a BLOB in the second
	 * placeholder. The LobCreator must stay open until jt.update returns, which is why close sits
	 * in a finally around the update.
	 */
	public void inserirPromocion(Promocion promocion) {
        String  textoGrande = promocion.getTextoGrande();
        String textoChico = promocion.getTextoChico();
        jt = new JdbcTemplate(dataSource);
        String insertSql = "insert into T_VIS_app_imagen_promo (C_GRAnde,c_foto) values(?,?)";
        final LobCreator lobCreator = oracleLobHandler.getLobCreator();
        try {
        jt.update(insertSql, new PreparedStatementSetter() {
            public void setValues(PreparedStatement ps) throws SQLException {
            ps.setString(1, textoGrande);
            lobCreator.setBlobAsBytes(ps,2, promocion.getFoto());
         
            }
        });
        } finally {
            // Closing the LobCreator frees any temporary LOBs it created, and runs even when the
            // insert throws.
            lobCreator.close();
        }
}
	
	/**
	 * Reads every row of T_VIS_APP_imagen_promo and returns a Promocion built from the last row
	 * read, or null when the table is empty. A null c_grande becomes a single space, and a null
	 * c_foto leaves the photo unset. The method uses jt as it stands, so jt must already hold a
	 * template, either from setJt or from an earlier call of any other JDBC method here.
	 */
	public Promocion buscarPromocionesApp() {
		Promocion promocion = null;
		String sql = "select  * from T_VIS_APP_imagen_promo";
		List rows = jt.queryForList(sql);
		
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map)iter.next();
			promocion = new Promocion();
			
			if (map.get("c_grande") != null) {
				promocion.setTextoGrande(map.get("c_grande").toString());
			} else {
				promocion.setTextoGrande(" ");
			}
			if (map.get("c_foto") != null) {
				promocion.setFoto((byte[]) map.get("c_foto"));
			}
		}   
   		return promocion;
	}
	/**
	 * Closes any active registration under the same idregistracion before inserting the new one.
	 * The order matters: bajaRegistracionApp stamps every row with that id and no C_FECHA_BAJA, so
	 * running it after the insert would close the new row too. Bound values map as follows:
	 * idregistracion to C_id_registro, nombreapellido to c_bienvenido, nrotarjeta to
	 * C_nro_tarjeta, nomdoc to C_nro_documento, mail to c_mail, and resumenmail to C_RESUMENMAIL.
	 * idCliente and cliente are written as C_id_TITULAR and c_cliente, and c_codigo comes from
	 * SEQ_app_codigo.
	 */
	public void registrarApp(String nomdoc,String nrotarjeta,String idregistracion,String nombreapellido,Long idCliente,Long cliente,String mail,String resumenmail){
		
        jt = new JdbcTemplate(dataSource);
        StringBuffer sb = new StringBuffer(100);
         bajaRegistracionApp(idregistracion);
        sb.append("INSERT INTO T_VIS_APP_CLIENTES ");
        sb.append("(C_id_registro, c_bienvenido, C_nro_tarjeta, C_id_TITULAR,C_nro_documento,C_FECHA_ALTA,c_codigo,c_cliente,c_mail,C_RESUMENMAIL) ");
		sb.append("VALUES (?,?,?,"
				+ idCliente
				+ ",?,sysdate,SEQ_app_codigo.nextval," +cliente + ",?,? )");

		jt.update(sb.toString(), new Object[] { idregistracion, nombreapellido, nrotarjeta, nomdoc, mail, resumenmail });
	}
	
	/**
	 * Stamps C_FECHA_BAJA only on rows that do not have one, so a second call with the same id
	 * changes nothing. Every lookup here that filters on C_FECHA_BAJA IS NULL stops seeing the
	 * registration afterwards.
	 */
	public void bajaRegistracionApp(String idregistracion){
		
        jt = new JdbcTemplate(dataSource);
        StringBuffer sb = new StringBuffer(100);
        sb.append("UPDATE T_VIS_APP_CLIENTES ");
        sb.append("SET C_FECHA_BAJA = SYSDATE ");
        sb.append("WHERE C_id_registro = ? AND C_FECHA_BAJA IS NULL ");
		jt.update(sb.toString(), new Object[] { idregistracion });
	}
	
	/**
	 * Adds a request row for the document and registration, dated now. buscarDniParaBloquear lists
	 * it while C_FECHA_inc_tramite is null, and updateBloqueoPasticoApp sets that column.
	 */
	public void registrarBloqueoPasticoApp(String dni,String idregistracion){
		
        jt = new JdbcTemplate(dataSource);
        StringBuffer sb = new StringBuffer(100);
        sb.append("INSERT INTO T_VIS_APP_BLOQUEOPLASTICO ");
        sb.append("(C_id_registro, C_nro_documento,C_FECHA_REGISTRO) ");
		sb.append("VALUES (?,?,sysdate)");

		jt.update(sb.toString(), new Object[] { idregistracion, dni });
	}
	
	
	/**
	 * Stamps C_FECHA_inc_tramite on every open row of the document, which takes those rows out of
	 * buscarDniParaBloquear's result. Rows already stamped keep their date.
	 */
	public void updateBloqueoPasticoApp(String dni){
		
        jt = new JdbcTemplate(dataSource);
        StringBuffer sb = new StringBuffer(100);
        sb.append("update T_VIS_APP_BLOQUEOPLASTICO ");
        sb.append(" set C_FECHA_inc_tramite = sysdate ");
        sb.append("Where c_NRO_DOCUMENTO = ? and c_FECHA_inc_TRAMITE is null ");
		jt.update(sb.toString(), new Object[] { dni });
	}
	
	/**
	 * Stamps c_fecha_registro on the given row, which takes it off buscarClienteTramiteAtomatico's
	 * pending list. The id is written into the SQL text, so a null tramite becomes c_tramite =
	 * null, which matches no row.
	 */
	public void updateTramiteAutomatico(Long tramite){
		
        jt = new JdbcTemplate(dataSource);
        StringBuffer sb = new StringBuffer(100);
        sb.append("update T_VIS_APP_TRAMITEAUTOMATICO ");
        sb.append(" set c_fecha_registro = sysdate ");
        sb.append("Where c_tramite = "+ tramite +" ");
		jt.update(sb.toString());
	}
	
	/**
	 * Returns true when the document has no row with c_FECHA_fin_TRAMITE still null, and false
	 * when at least one does. The column checked is the fin date, not the C_FECHA_inc_tramite that
	 * updateBloqueoPasticoApp sets, so stamping inc does not change this answer. dni must parse as
	 * a long; otherwise NumberFormatException is thrown before the query runs.
	 */
	public Boolean getAppBloqueoPlastico(String dni){
				
		StringBuffer sql = new StringBuffer(200);
		Long num_doc = Long.parseLong(dni);
		sql.append(" select * from T_VIS_APP_BLOQUEOPLASTICO ");
		sql.append("Where c_NRO_DOCUMENTO = "+ num_doc +" and c_FECHA_fin_TRAMITE is null ");
		
		jt = new JdbcTemplate(dataSource);
				
		List rows =jt.queryForList(sql.toString()); 
		
 		if(rows.isEmpty()){
 			return true;
 		}else{
 			return false;
                        }
		
	}
	
	/**
	 * Two queries give three outcomes. No row for the client gives 'Sin Revista', rows that all
	 * carry fecha_baja give 'Dio Baja Revista', and any row with fecha_baja null gives 'Posee
	 * Revista'. bajaRevistaCliente returns this result after its writes.
	 */
	public String getBajaRevistaCliente(Long idCliente){
		
		StringBuffer sql = new StringBuffer(200);
		sql.append(" select * from t_vis_gen_revista ");
		sql.append("Where c_id_cliente = "+ idCliente);
		
		jt = new JdbcTemplate(dataSource);
		
		List rows =jt.queryForList(sql.toString());
		
		if(rows.isEmpty()){
			return "Sin Revista";
		}else{
					
			StringBuffer sqlBaja = new StringBuffer(200);
			sqlBaja.append(" select * from t_vis_gen_revista ");
			sqlBaja.append("Where c_id_cliente = "+ idCliente +" and fecha_baja is null ");
			jt = new JdbcTemplate(dataSource);
			rows =jt.queryForList(sqlBaja.toString());
			if(rows.isEmpty()){
				return "Dio Baja Revista";
			}else{
				
				return "Posee Revista";
			}            
                }
		
	}
	
	/**
	 * Only the presence of a row decides the answer: no row gives 'Resumen E-Mail', and one or
	 * more rows give 'Resumen Impreso'. adminEnvioResumen switches between the two by inserting or
	 * deleting that row.
	 */
	public String getEnvioResumen(Long idCliente){
		
		StringBuffer sql = new StringBuffer(200);
		sql.append(" select * from t_vis_gen_envio_resumen ");
		sql.append("Where c_id_cliente = "+ idCliente);
		
		jt = new JdbcTemplate(dataSource);
		
		List rows =jt.queryForList(sql.toString());
		
		if(rows.isEmpty()){
			return "Resumen E-Mail";
		}else{
			
			
			return "Resumen Impreso";
                }
		
	}
	
	/**
	 * Returns true when at least one row with this registration id has no C_FECHA_BAJA. The id is
	 * bound, unlike the concatenated ids in the neighbouring lookups.
	 */
	public Boolean buscarRegistracionApp(String idregistro){
		
		StringBuffer sql = new StringBuffer(200);
		sql.append(" select * from T_VIS_APP_CLIENTES ");
		sql.append("Where C_id_registro = ? and C_FECHA_BAJA IS NULL ");
		
		jt = new JdbcTemplate(dataSource);
				
		List rows =jt.queryForList(sql.toString(), new Object[] { idregistro }); 
		
 		if(rows.isEmpty()){
 			return false;
 		}else{
 			return true;
                        }
		
	} 
	
	/**
	 * The query must return exactly one row. Several rows make uniqueResult throw, and none makes
	 * the toString call throw NullPointerException.
	 */
	private Long buscarIndividuo(final Long idCliente) {
		return (Long) getHibernateTemplate().execute(
				new HibernateCallback() {

					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {

						String sql = "select c_id_individuo from t_vis_tra_clientes where c_id_cliente = :idCliente ";

						SQLQuery sqlQuery = session.createSQLQuery(sql);

						sqlQuery.setParameter("idCliente", idCliente);

						return new Long(sqlQuery.uniqueResult().toString());
					}
				});
	}
	
	/**
	 * Switches the client's row in t_vis_gen_envio_resumen and returns the new status from
	 * getEnvioResumen. Without a row, it inserts one and the status becomes 'Resumen Impreso'.
	 * With a row, it deletes every row of the client, writes a history row whose fecha_alta is the
	 * time of this call, and the status becomes 'Resumen E-Mail'. buscarIndividuo runs first, so a
	 * client without an individual fails before anything is written.
	 */
	public String adminEnvioResumen(Long idCliente,Long operador){
		
		StringBuffer sql = new StringBuffer(200);
		Calendar calendar = Calendar.getInstance();
		Long individuo = buscarIndividuo(idCliente);
		sql.append(" select * from t_vis_gen_envio_resumen ");
		sql.append("Where c_id_cliente = "+ idCliente);
		
		jt = new JdbcTemplate(dataSource);
		
		List rows = jt.queryForList(sql.toString());
		if (rows.isEmpty()) {
			StringBuffer sb = new StringBuffer(100);
			sb.append("INSERT INTO t_vis_gen_envio_resumen ");
			sb.append("(c_id_cliente, fecha_alta,  operador,c_id_individuo) ");
			// Filtro.getTO_DATE turns the current time into SQL text that goes straight into
			// VALUES. operador and individuo are concatenated too, so a null value becomes the
			// literal null.
			sb.append("VALUES ("+ idCliente+","
					+Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis()))+ ","
							+ operador+ ","
							+ individuo +")");
			jt.update(sb.toString());
			return getEnvioResumen(idCliente);
		} else {
			
			StringBuffer sb = new StringBuffer(100);
			sb.append("delete t_vis_gen_envio_resumen  WHERE c_id_cliente = " +
					idCliente);			
			jt.update(sb.toString());
			StringBuffer sb1 = new StringBuffer(100);
			sb1.append("INSERT INTO t_vis_gen_envio_resumen_hist ");
			sb1.append("(c_id_cliente, fecha_alta,  operador, c_id_individuo) ");
			sb1.append("VALUES ("+ idCliente+","
					+Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis()))+ ","
							+ operador+ "," + individuo + ")");			
			jt.update(sb1.toString());
			return getEnvioResumen(idCliente);
                }
		
	}
	
	/**
	 * Adds an active ('SI') row only when the client has none yet, so repeated calls write once.
	 * Either way, the answer comes from getDesbloqueRepactacion, which after a successful insert
	 * returns 'DESBLOQUEO'.
	 */
	public String haceDesbloqueoPagoM(Long idCliente,Long operador){
		
		StringBuffer sql = new StringBuffer(200);
		Calendar calendar = Calendar.getInstance();
		
		sql.append(" SELECT distinct(lcr.C_id_cliente) ");
		sql.append("FROM t_vis_tra_desoloquear_repactac lcr ");
		sql.append("WHERE lcr.C_id_cliente = "+ idCliente+" ");
		sql.append("AND c_activo='SI' ");
		
		
		jt = new JdbcTemplate(dataSource);		
		List desbloqueo = jt.queryForList(sql.toString());
		if (desbloqueo.isEmpty()) {
		StringBuffer sb = new StringBuffer(100);
		sb.append("INSERT INTO t_vis_tra_desoloquear_repactac ");
		sb.append("(c_id_cliente,c_activo, c_fecha_alta, c_id_operador) ");
						sb.append( "VALUES ("
								+idCliente
								+",'SI'"
								+","
								+ Filtro.getTO_DATE(new Timestamp(calendar
										.getTimeInMillis()))
										+","
										+ operador +")");
					jt.update(sb.toString());
                }
			
         return getDesbloqueRepactacion(idCliente);
		
	}
	
	
	/**
	 * Returns 'DESBLOQUEO' when the client has any row with c_activo = 'SI', and 'NODESBLOQUEO'
	 * otherwise; rows with any other c_activo are ignored.
	 */
	public String getDesbloqueRepactacion(Long idCliente){
		
		StringBuffer sql = new StringBuffer(200);
		
		sql.append(" SELECT distinct(lcr.C_id_cliente) ");
		sql.append("FROM t_vis_tra_desoloquear_repactac lcr ");
		sql.append("WHERE lcr.C_id_cliente = "+ idCliente+" ");
		sql.append("AND c_activo='SI' ");

		
		jt = new JdbcTemplate(dataSource);
		
		List rows =jt.queryForList(sql.toString());
		
		
		if(rows.isEmpty()){
			return "NODESBLOQUEO";
		}else{			
			
			return "DESBLOQUEO";
                }
		
	}
	
	
	/**
	 * There are three paths. With no row, it inserts one whose fecha_alta and fecha_baja are both
	 * now, with tipo 'NO LA QUIERE'. With rows that are all closed, it writes nothing. With an
	 * open row, it updates to tipo 'RENUNCIA' with the operator and fecha_baja now. Every path
	 * ends in getBajaRevistaCliente, which after any of them returns 'Dio Baja Revista'.
	 */
	public String bajaRevistaCliente(Long idCliente,Long operador){
		
		StringBuffer sql = new StringBuffer(200);
		Calendar calendar = Calendar.getInstance();
		sql.append(" select * from t_vis_gen_revista ");
		sql.append("Where c_id_cliente = "+ idCliente);
		
		jt = new JdbcTemplate(dataSource);
		
		List rows =jt.queryForList(sql.toString());
		
		if(rows.isEmpty()){
		
			StringBuffer sb = new StringBuffer(100);
			String tipo ="NO LA QUIERE";			
			sb.append("INSERT INTO t_vis_gen_revista ");
			sb.append("(c_id_cliente, fecha_alta, fecha_baja, tipo, operador) ");						
						sb.append( "VALUES ("
								+idCliente
								+","
								+ Filtro.getTO_DATE(new Timestamp(calendar
										.getTimeInMillis()))+","
								+ Filtro.getTO_DATE(new Timestamp(calendar
										.getTimeInMillis()))+","
										+"'"+tipo+"'"
										+"," +operador +")");
					jt.update(sb.toString());
					return getBajaRevistaCliente(idCliente);
		}else{
					
					StringBuffer sqlBaja = new StringBuffer(200);
					sqlBaja.append(" select * from t_vis_gen_revista ");
					sqlBaja.append("Where c_id_cliente = "+ idCliente +" and fecha_baja is null ");
					jt = new JdbcTemplate(dataSource);
					rows =jt.queryForList(sqlBaja.toString());
					if(rows.isEmpty()){
						return getBajaRevistaCliente(idCliente);
					}else{
						String tipo ="RENUNCIA";
						StringBuffer sb = new StringBuffer(100);
						// The WHERE filters by client only, so every revista row of the client,
						// closed ones included, gets the new operator, tipo and fecha_baja.
						sb.append("Update t_vis_gen_revista  SET operador = "+ operador
								+ ", TIPO = "
								+ "'"+tipo+"'" 
								+ ", fecha_baja = "
								+ Filtro.getTO_DATE(new Timestamp(calendar
										.getTimeInMillis())));
						sb.append(" WHERE c_id_cliente = " +
								idCliente);
						jt.update(sb.toString());
						return getBajaRevistaCliente(idCliente);
                    }            
                }
		
	}
	
	/**
	 * Matches the document number and the four characters of c_numero that start at position 13.
	 * MIN collapses all matches to one row, and the CASE takes the client id when the titular id
	 * is null or 0, and the titular id otherwise. A client 500 with no titular gives 500, and a
	 * client 501 whose titular is 500 gives 500. With no match both MINs are null, nvl turns them
	 * into 0, and the method returns 0 instead of failing. A non-numeric dni throws
	 * NumberFormatException before any query runs.
	 */
	public Long buscarTitularApp(String tarjeta,String dni){
		
		Long num_doc = Long.parseLong(dni);
		return (Long) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				String sql = "select distinct(titular) from (select (case when (c_id_titular is null or c_id_titular = 0 ) then c_id_cliente else c_id_titular end) titular from "
						+ " (select nvl(MIN(cli.c_id_cliente),0) c_id_cliente,NVL(min(cli.c_id_titular),0) c_id_titular from t_vis_tra_clientes cli "
						+ " inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo "
						+ " inner join t_vis_tra_plasticosclientes pla on  pla.c_id_cliente = cli.c_id_cliente"
						+ " where ind.c_nro_documento = :dni and substr(c_numero,13,4) = :tarjeta )) ";

				SQLQuery sqlQuery = session.createSQLQuery(sql);

				sqlQuery.setParameter("tarjeta", tarjeta);
				sqlQuery.setParameter("dni", num_doc);

				return new Long(sqlQuery.uniqueResult().toString());
			}
		}); 
	}
	
	
	
	
	/**
	 * Uses the same match as buscarTitularApp but returns the client id itself, without resolving
	 * the titular. DISTINCT must leave exactly one id: two matching clients make uniqueResult
	 * throw, and no match makes toString throw NullPointerException.
	 */
	public Long buscarClienteApp(String tarjeta,String dni){
		
		Long num_doc = Long.parseLong(dni);
		return (Long) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				String sql = " select distinct(cli.c_id_cliente) c_id_cliente from t_vis_tra_clientes cli "
						+ " inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo "
						+ " inner join t_vis_tra_plasticosclientes pla on  pla.c_id_cliente = cli.c_id_cliente"
						+ " where ind.c_nro_documento = :dni and substr(c_numero,13,4) = :tarjeta  ";

				SQLQuery sqlQuery = session.createSQLQuery(sql);

				sqlQuery.setParameter("tarjeta", tarjeta);
				sqlQuery.setParameter("dni", num_doc);

				return new Long(sqlQuery.uniqueResult().toString());
			}
		}); 
	}
	
	/**
	 * Returns c_id_plasticocliente for the document under an active registration. The client may
	 * be the registration's titular itself, or any client whose c_id_titular is that titular. The
	 * plastic state, place, client state and collection state codes are fixed in the SQL. Exactly
	 * one plastic must qualify; otherwise uniqueResult throws, or returns null and toString fails.
	 */
	public Long buscarPlasticoActivo(final String idregistro,String dni){

		Long num_doc = Long.parseLong(dni);
		return (Long) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				String sql = "select pla.c_id_plasticocliente from t_vis_tra_clientes cli "
						+ "inner join t_vis_app_clientes app on cli.c_id_cliente = app.c_id_titular or cli.c_id_titular =  app.c_id_titular "
						+ " inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo "
						+ "inner join t_vis_tra_plasticosclientes pla on  pla.c_id_cliente = cli.c_id_cliente"
						+ " where ind.c_nro_documento = :dni and  "
						+ " pla.c_id_estadoplastico = 1 and pla.c_id_lugarplastico = 4 and app.c_id_registro = :idregistro"
						+ " and app.c_fecha_baja is null and  cli.c_id_estado_cliente != 4 and cli.c_id_estado_cobranza not in (9,10) ";

				SQLQuery sqlQuery = session.createSQLQuery(sql);

				sqlQuery.setParameter("dni", num_doc);
				sqlQuery.setString("idregistro", idregistro);

				return new Long(sqlQuery.uniqueResult().toString());
			}
		});
	}
	
	
	
	
	/**
	 * Adds dias calendar days, corrects the result when it crosses into another month, then moves
	 * forward past listed non-working days and Sundays. The correction depends on the base month's
	 * length. From day 20 with +15: a 28-day month lands on day 7, and −2 gives day 5; a 29-day
	 * month lands on day 6, and −1 gives day 5; a 31-day month lands on day 4, and +1 gives day 5;
	 * a 30-day month already gives day 5. A base on its month's last day skips the correction, so
	 * the last day of a 31-day month plus 15 gives day 15.
	 */
	public Date addDiasFechaLaborable(Date fechaCierre, int dias) {
		Calendar fecha = Calendar.getInstance();
		Calendar fechaBase = Calendar.getInstance();
		fechaBase.setTime(fechaCierre);
		fecha.setTime(fechaCierre);
		fecha.add(Calendar.DATE, dias);

		// Ultimo dia del mes de la fecha base
		int ultimoDiaMes = fechaBase.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Si la suma paso al mes siguiente y la fecha base no era fin de mes,
		// se corrige el corrimiento segun el largo del mes
		if (fechaBase.get(Calendar.MONTH) != fecha.get(Calendar.MONTH) &&
				fechaBase.get(Calendar.DAY_OF_MONTH) != ultimoDiaMes) {
			// The test compares month fields only, so a shift from the last month of a year into
			// the first also counts as a crossing.
			switch (ultimoDiaMes) {
			case 28:
				fecha.add(Calendar.DAY_OF_MONTH, -2);
				break;
			case 29:
				fecha.add(Calendar.DAY_OF_MONTH, -1);
				break;
			case 31:
				fecha.add(Calendar.DAY_OF_MONTH, 1);
			default:
				break;
			}
		}

		// Se avanza hasta un dia laborable que no caiga domingo
		fecha = siguienteLaborable(fecha);

		// Skipping a Sunday can land on a listed non-working day, and skipping that can land on a
		// Sunday again, so the loop repeats both steps until the date is neither.
		while (fecha.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			fecha.add(Calendar.DAY_OF_MONTH, 1);
			fecha = siguienteLaborable(fecha);
		}
		return fecha.getTime();
	}
	
	/**
	 * Advances the given Calendar in place, one day at a time, while esNoLaborable reports its
	 * date, then returns that same instance, so the caller's Calendar changes too. Each step costs
	 * one database query, so a run of n listed days costs n + 1 queries.
	 */
	public Calendar siguienteLaborable(Calendar fechaOriginal) {
		while (esNoLaborable(new Timestamp(fechaOriginal.getTime()
				.getTime()))) {
			fechaOriginal.add(Calendar.DATE, 1);
		}
		return fechaOriginal;
	}	
	
	/**
	 * Returns true when at least one NoLaborable entity has fecha equal to the value
	 * Filtro.getTO_DATE renders for the given moment. Callers pass the Calendar's time as it is,
	 * time of day included.
	 */
	public boolean esNoLaborable(final Timestamp fecha) {
		List fechaList = getHibernateTemplate().executeFind(new HibernateCallback(){
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
		        StringBuffer sb = new StringBuffer(100);
		        sb.append("SELECT DISTINCT obj ");
		        sb.append("FROM NoLaborable obj ");
		        sb.append("WHERE obj.fecha = " + Filtro.getTO_DATE(fecha));
		        Query query = session.createQuery(sb.toString());
		        List list = query.list();
		        return list;
			}
		});
		if (fechaList.isEmpty())
			return false;
		else
			return true;
	}
	
	
	/**
	 * Logs access type 2, then summarizes the registration titular's confirmed liquidation of type
	 * 1 with the highest id. That liquidation's repactación rows with 3 and 6 cuotas are
	 * inner-joined, so a liquidation missing either row yields no result, and the method returns
	 * null. importe sums signed movements billed after that liquidation's closing date for detail
	 * types 5 and 6, excluding estado 'R'.
	 */
	public UltimoResumenCuenta buscarUltimoResumenCuenta(String idregistro) {
		logApp(idregistro, 2);
		Format dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		
		UltimoResumenCuenta lineaCredHistorico = null;
		String sql = " select resumen_anterior,monto_minimo,fecha_liq,fecha_cierre,cuota3,"
				+ "rep.c_monto_cuota cuota6,sal1.c_id_liq_cliente,c_id_cliente, \t"
				+ " (Select  nvl(sum(cta.c_importe * cta.c_signo),0) From t_vis_tra_ctacte_clientes cta "
				+ "inner join t_vis_tra_conceptos_detalle det on\t det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
				+ "inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto\t Where cta.c_id_cliente = cliente "
				+ " and trunc(cta.c_fecha_facturacion) > trunc(fecha_cierre) and det.c_id_tipo_concepto_det in (5,6) and cta.c_estado_impacto !='R') importe from\t"
				+ "(select liq.c_resumen_anterior resumen_anterior,rep.c_monto_minimo monto_minimo,"
				+ "liq.c_fecha_liq fecha_liq,liq.c_fecha_cierre fecha_cierre,rep.c_monto_cuota cuota3,"
				+ "liq.c_id_liq_cliente,liq.c_id_cliente cliente from (select max(liq.c_id_liq_cliente) c_id_liq_cliente from t_vis_tra_liq_clientes liq "
				+ "inner join t_vis_tra_liquidaciones_cli liqcli on liqcli.c_id_liquidacion_clientes = liq.c_id_liquidacion_clientes "
				+ "inner join t_vis_app_clientes app on app.c_id_titular = liq.c_id_cliente  "
				+ "where app.c_id_registro = ? and app.c_fecha_baja is null "
				+ "and liqcli.c_confirmada = 'S' and liqcli.c_tipo_liquidacion = 1 )sal "
				+ "inner join t_vis_tra_liq_clientes liq on liq.c_id_liq_cliente = sal.c_id_liq_cliente "
				+ "inner join t_vis_tra_liq_cliente_repactac rep on rep.c_id_liq_cliente = liq.c_id_liq_cliente and rep.c_cant_cuotas = 3) sal1 "
				+ "inner join t_vis_tra_liq_cliente_repactac rep on rep.c_id_liq_cliente = sal1.c_id_liq_cliente and rep.c_cant_cuotas = 6 ";
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql, new Object[] { idregistro });

		Iterator iter = rows.iterator();

		// Each row replaces the previous object, so with several rows only the last one is
		// returned. Within a row, every null column falls back to 0, 0L or a single space.
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			lineaCredHistorico = new UltimoResumenCuenta();

			if (map.get("resumen_anterior") != null) {
				lineaCredHistorico.setTotalpagar(Double.valueOf(map.get(
						"resumen_anterior").toString()));
			} else {
				lineaCredHistorico.setTotalpagar(new Double(0));
			}
			// pendientecancelar is the previous statement total plus the signed movements after
			// closing, floored at zero. totalpagar 1000 with importe -300 gives 700, while importe
			// -1200 gives -200, which is stored as 0.
			if (map.get("importe") != null) {
				lineaCredHistorico.setPendientecancelar(Double.valueOf(
						map.get("importe").toString()).doubleValue()
						+ lineaCredHistorico.getTotalpagar()
								.doubleValue() > 0 ? Double.valueOf(
						map.get("importe").toString()).doubleValue()
						+ lineaCredHistorico.getTotalpagar().doubleValue()
						: new Double(0).doubleValue());
			} else {
				lineaCredHistorico.setPendientecancelar(new Double(0));
			}
			if (map.get("monto_minimo") != null) {
				lineaCredHistorico.setPagominimo(Double.valueOf(map
						.get("monto_minimo").toString()));
			} else {
				lineaCredHistorico.setPagominimo(new Double(0));
			}
			if (map.get("cuota3") != null) {
				lineaCredHistorico.setCuota3(Double.valueOf(map.get("cuota3")
						.toString()));
			} else {
				lineaCredHistorico.setCuota3(new Double(0));
			}
			if (map.get("cuota6") != null) {
				lineaCredHistorico.setCuota6(Double.valueOf(map.get("cuota6")
						.toString()));
			} else {
				lineaCredHistorico.setCuota6(new Double(0));
			}
			if (map.get("fecha_liq") != null) {
				lineaCredHistorico.setVencimiento(dateFormat
						.format(new Date(((Timestamp) map.get("fecha_liq"))
								.getTime())));
			} else {
				lineaCredHistorico.setVencimiento(" ");
			}
			if (map.get("fecha_cierre") != null) {
				lineaCredHistorico.setCierre(dateFormat
						.format(new Date(((Timestamp) map.get("fecha_cierre"))
								.getTime())));
			} else {
				lineaCredHistorico.setCierre(" ");
			}
			if (map.get("c_id_liq_cliente") != null) {
				lineaCredHistorico.setLiquidacion(Long.valueOf(map.get(
						"c_id_liq_cliente").toString()));
			} else {
				lineaCredHistorico.setLiquidacion(new Long(0));
			}

		}
		return lineaCredHistorico;
	}
	
	
	
	
	
	

	/**
	 * Logs access type 4, then lists the titular's movements billed on fecha (a 'DD/MM/YYYY'
	 * string) with c_estado_impacto 'C', each with a running balance. The UNION branches split
	 * movements by concept detail type and tag each with a fixed orden from 4 to 10, which drives
	 * the final sort; IVA and SELLOS rows are sums over their detail types. The outer WHERE
	 * importe != 0 also drops NULL sums, because a comparison with NULL is never true.
	 */
	public List<MovimientosPeriodoActual> movimientosPeriodoActual(String idregistro,String fecha) {
		
		List<MovimientosPeriodoActual> result = new ArrayList<MovimientosPeriodoActual>();
		Format dateFormat = new SimpleDateFormat("dd/MM/yy");
		// The running balance starts at zero on each call, so it covers only the rows of this one
		// date.
		BigDecimal saldoAcumulado = new BigDecimal(0);
		logApp(idregistro, 4);
		Format dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");		
		// fechaFac is SQL text that uses :fecha both in the filter and as the fechaVen column, so
		// one bound value feeds both.
		String fechaFac = "to_date(:fecha, 'DD/MM/YYYY')";
		String filtroConciliado =  " ";
		
		String filtroFecha = "(trunc(cta.c_fecha_facturacion) = "+fechaFac+" and cta.c_estado_impacto = 'C')  " ;
		// For nombrecliente, adicional 999999 gives NULL, 0 gives the name of the row's own
		// client, and any other value gives the name of that adicional client.
		String sql = "Select estado,detalle_transaccion,   fechaFacturacion,  cuota ,orden, importe,grupo,"+
		          fechaFac + " fechaVen,  "+
		          "(case when (adicional = 999999) then null else (case when (adicional = 0) then "+
		          "(select trim(ind.c_apellido) || ' ' || trim(ind.c_nombres)  from	"+
				  "  t_vis_tra_clientes cli inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo where cli.c_id_cliente = cliente ) else "+
		          "(select trim(ind.c_apellido) || ' ' || trim(ind.c_nombres)  from	"+
				 "  t_vis_tra_clientes cli inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo where cli.c_id_cliente = adicional ) end) end) "+
		          " nombrecliente From ( "+
		          "Select estado,detalle_transaccion, fecha  fechaFacturacion,  cuota ,orden, importe,grupo, adicional,c_id_cliente cliente From ( "+
		          "Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, con.c_descripcion as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, "+
		          "nvl(to_char(cta.C_ID_MOVIMIENTO),to_char(cta.c_id_tranascciones)) as comprobante, (cta.c_nro_cuota || '/' || cta.c_cant_cuotas) cuota, 4 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion,nvl(cta.c_id_adicional,0) as adicional,cta.c_id_cliente  "+
		          "From t_vis_tra_ctacte_clientes cta  "+
		          "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "+
		          "inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto  "+
		          "Where cta.c_id_cliente =  (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null ) and " +  filtroFecha+ "and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det not in(6, 8, 4, 3, 9,5) "+
		          filtroConciliado+
		          "Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente,con.c_descripcion,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'),  "+
		          "nvl(to_char(cta.C_ID_MOVIMIENTO),to_char(cta.c_id_tranascciones)),(cta.c_nro_cuota || '/' || cta.c_cant_cuotas),cta.c_id_tranascciones,nvl(cta.c_id_adicional,0),cta.c_id_cliente "+
		          "union "+
		          "Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, (case when (det.c_id_tipo_concepto_det != 19) then suc.c_descripcion else 'PROMO ' || suc.c_descripcion end) as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, "+
		          "nvl(to_char(tran.C_CODIGO_AUTORIZACION),to_char(cta.C_ID_TRANASCCIONES)) as comprobante, (cta.c_nro_cuota || '/' || cta.c_cant_cuotas) cuota, 5 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion,nvl(cta.c_id_adicional,0) as adicional,cta.c_id_cliente "+
		          "From t_vis_tra_ctacte_clientes cta  "+
		          "inner join t_vis_tra_cod_comercios cod on cta.c_cod_posnet = cod.c_codigo_posnet "+
		          "inner join t_vis_gen_suc_empresas suc on suc.c_id_sucursal = cod.c_id_sucursal "+
		          "left join t_vis_tra_transacciones tran on tran.C_ID_TRANASCCIONES = cta.c_id_tranascciones "+
		          "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle and det.c_id_tipo_concepto_det not in(6, 8, 4, 3, 9,5) "+
		          "Where cta.c_id_cliente =   (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null ) and  (cta.c_importe != 0 or det.c_id_tipo_concepto_det != 19) and  "+
		          filtroFecha+filtroConciliado+
		          "Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, (case when (det.c_id_tipo_concepto_det != 19) then suc.c_descripcion else 'PROMO ' || suc.c_descripcion end),to_char(cta.c_timestamp, 'dd/mm/yyyy'), nvl(to_char(tran.C_CODIGO_AUTORIZACION),to_char(cta.C_ID_TRANASCCIONES)),(cta.c_nro_cuota || '/' || cta.c_cant_cuotas),cta.c_id_tranascciones,nvl(cta.c_id_adicional,0),cta.c_id_cliente "+
		          "union "+
		          "Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, det.c_nombre as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, "+
		          "to_char(cta.c_id_tranascciones) as comprobante, '1/1' cuota, 5 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion,999999 as adicional,cta.c_id_cliente "+
		          "From t_vis_tra_ctacte_clientes cta  "+
		          "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "+
		          "inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "+
		          "Where cta.c_id_cliente =   (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )   and  "+ 
				   filtroFecha+ "and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) " +
		          filtroConciliado+
				   " and det.c_id_tipo_concepto_det = 8 "+ 
		          "Group by cta.c_signo,cta.c_estado_impacto ,trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, det.c_nombre,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), to_char(cta.c_id_tranascciones),cta.c_id_tranascciones,cta.c_id_cliente "+
		          "union "+		    
		          "Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, det.c_nombre as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, "+
		          "to_char(cta.c_id_tranascciones) as comprobante, '1/1' cuota, 6 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion,999999 as adicional,cta.c_id_cliente "+
		          "From t_vis_tra_ctacte_clientes_aux cta  "+
		          "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "+
		          "inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "+
		          "Where cta.c_id_cliente =   (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null ) " + filtroConciliado+" and  "+ 
				   filtroFecha+ "and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det = 8 "+
		          "Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, det.c_nombre,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), to_char(cta.c_id_tranascciones),cta.c_id_tranascciones,cta.c_id_cliente "+
		          
		          "union "+
		          "Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, det.c_nombre as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, "+
		          "to_char(cta.c_id_tranascciones) as comprobante, '1/1' cuota,7 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion,999999 as adicional,cta.c_id_cliente "+
		          "From t_vis_tra_ctacte_clientes_aux cta  "+
		          "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "+
		          "inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "+
		          "Where cta.c_id_cliente =   (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null ) " + filtroConciliado+" and  "+ 
				   filtroFecha+ "and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det = 2 "+
				   "Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, det.c_nombre,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), to_char(cta.c_id_tranascciones),cta.c_id_tranascciones,cta.c_id_cliente "+
				   
				   "union "+
		          "Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, con.c_descripcion as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha,trunc(cta.c_fecha_facturacion) fechaFacturacion, "+
		          "to_char(cta.c_id_tranascciones) as comprobante, '1/1' cuota,8 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion,999999 as adicional,cta.c_id_cliente "+
		          "From t_vis_tra_ctacte_clientes cta  "+
		          "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "+
		          "inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "+
		          "Where cta.c_id_cliente =   (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null ) " + filtroConciliado+" and  "+ 
				   filtroFecha+ "and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det = 9 "+
				   "Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, con.c_descripcion,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), to_char(cta.c_id_tranascciones),cta.c_id_tranascciones,cta.c_id_cliente "+
				   
		        
		          "union "+
		          
		          "Select estado, idLiquidacion,'IVA' as detalle_transaccion, null as fecha, fechaFacturacion,  "+
		          "'' as comprobante, '1/1' cuota,9 orden, sum(importe_iva) importe,0 as grupo,0  transaccion,adicional,c_id_cliente  From ( "+
		          "	Select cta.c_estado_impacto estado, nvl(sum(cta.c_importe * cta.c_signo),0) importe_iva,trunc(cta.c_fecha_facturacion) fechaFacturacion,cta.c_id_liq_cliente idLiquidacion,cta.c_id_tranascciones transaccion,999999 as adicional,cta.c_id_cliente "+
		          "	From t_vis_tra_ctacte_clientes cta  "+
		          "	inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "+
		          "	inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "+
		          "	Where cta.c_id_cliente =  (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null ) "  + filtroConciliado+" and "+ 
				   filtroFecha+"	and det.c_id_tipo_concepto_det = 3" +
		          "   Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion),cta.c_id_liq_cliente,cta.c_id_tranascciones,cta.c_id_cliente ) gp Group by gp.estado, gp.idLiquidacion, gp.fechaFacturacion,adicional,c_id_cliente"+
		          "	union "+
		          "	Select estado,idLiquidacion,'SELLOS' as detalle_transaccion, null as fecha,fechaFacturacion, "+
		          "	'' as comprobante, '1/1' cuota,10 orden, sum(importe_sellos) importe,0 as grupo,transaccion,  adicional,c_id_cliente From( "+
		          "		Select cta.c_estado_impacto estado,nvl(sum(cta.c_importe * cta.c_signo),0) importe_sellos,trunc(cta.c_fecha_facturacion) fechaFacturacion,cta.c_id_liq_cliente idLiquidacion,cta.c_id_tranascciones transaccion, 999999 as adicional,cta.c_id_cliente "+
		          "		From t_vis_tra_ctacte_clientes cta  "+
		          "		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "+
		          "		inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "+
		          "		Where cta.c_id_cliente =   (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null ) "+ filtroConciliado+" and "+ 
				   filtroFecha+"		and det.c_id_tipo_concepto_det = 4 "+
		          "		Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion),cta.c_id_liq_cliente,cta.c_id_tranascciones,cta.c_id_cliente) gp Group by gp.estado, gp.idLiquidacion, gp.fechaFacturacion,gp.transaccion,adicional,c_id_cliente)) where importe != 0  "+
		          "		order by  orden,fechaFacturacion, cuota";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("idregistro", idregistro);
		params.put("fecha", fecha);
		jt = new JdbcTemplate(dataSource);
		// NamedParameterJdbcTemplate wraps the new jt to resolve :idregistro and :fecha, each of
		// which appears many times in the SQL, from one map entry each.
		List rows = new NamedParameterJdbcTemplate(jt).queryForList(sql, params);

		Iterator iter = rows.iterator();
		Date fechaAnterior = null;
		Integer cuota = 0;
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			MovimientosPeriodoActual movimientoCtaCte = new MovimientosPeriodoActual();

			if (map.get("fechaFacturacion") != null) {
				movimientoCtaCte.setFechaFacturacion(dateFormat
						.format(new Date(((Timestamp) map
								.get("fechaFacturacion")).getTime())));
			} else {
				movimientoCtaCte.setFechaFacturacion(" ");
			}
			if (map.get("detalle_transaccion") != null) {
				movimientoCtaCte.setDescripcionConcepto(map.get("detalle_transaccion").toString());
			} else {
				movimientoCtaCte.setDescripcionConcepto(" ");
			}
			if (map.get("nombrecliente") != null) {
				movimientoCtaCte.setNombrecliente("Cliente: "+map.get("nombrecliente").toString());
			} else {
				movimientoCtaCte.setNombrecliente(" ");
			}
			if (map.get("fechaVen") != null) {
				movimientoCtaCte.setFechaVecimiento(dateFormat
						.format(addDiasFechaLaborable(new Date(((Timestamp) map.get("fechaVen")).getTime()),15)));
			} else {
				movimientoCtaCte.setFechaVecimiento(" ");
			}
			if(map.get("cuota")!= null){
				movimientoCtaCte.setCuota("Cuota: "+String.valueOf(map.get("cuota")));
			}else{
				movimientoCtaCte.setCuota(" ");
			}
			if (map.get("importe") != null) {
				movimientoCtaCte.setImporteCuota(new Double(map.get("importe").toString()));

			}

			// Rounding modes are given by number: 4 is BigDecimal.ROUND_HALF_UP and 5 is
			// ROUND_HALF_DOWN. Each importe becomes a BigDecimal from its exact double value,
			// rounded half-down to cents, and is added to a balance kept at two decimals, so
			// importes 100 and -30.5 give balances 100.00 and 69.50. The SQL's importe != 0 filter
			// is what keeps importeCuota from being null here.
			saldoAcumulado = saldoAcumulado.setScale(2,4).add(new BigDecimal(movimientoCtaCte.getImporteCuota().doubleValue()).setScale(2, 5).setScale(2, 5));
			movimientoCtaCte.setSaldoAcumulado(saldoAcumulado.setScale(2,4).doubleValue());
			result.add(movimientoCtaCte);
		}
		return result;
	}
	
	
/**
 * Lists requests with C_FECHA_inc_tramite still null whose registration is active, with name,
 * c_cuil, document and the registration's titular. The join to individuals is on the document
 * number alone, so a document shared by several individual rows yields one entry per row. A null
 * titular becomes 0 and null texts become a single space.
 */
public List<BloqueoPlastico> buscarDniParaBloquear() {
		
		List<BloqueoPlastico> resultado = new ArrayList<BloqueoPlastico>();
		
		String sql = "	select ind.c_apellido || ' ' || ind.c_nombres apellidonombre,ind.c_cuil,"+
				"bloqueo.c_nro_documento,cli.c_id_titular from t_vis_app_bloqueoplastico bloqueo "+
		"inner join t_vis_eva_individuos ind "+
		"on bloqueo.c_nro_documento = ind.c_nro_documento "+
		"inner join t_vis_app_clientes cli on cli.c_id_registro = bloqueo.c_id_registro "+
		"where bloqueo.c_fecha_inc_tramite is null and cli.c_fecha_baja is null ";
		
		jt = new JdbcTemplate(dataSource);
				
		List rows =jt.queryForList(sql); 
		
		Iterator iter = rows.iterator();
		
		while(iter.hasNext()){
			BloqueoPlastico lineaCredHistorico = new BloqueoPlastico();
			Map map = (Map) iter.next();
			if(map.get("c_id_titular")!=null){
				lineaCredHistorico.setIdTitular(Long.valueOf(map.get("c_id_titular").toString())); 
			}else{
				lineaCredHistorico.setIdTitular(new Long(0)); 
			}
			if(map.get("apellidonombre")!=null){
				lineaCredHistorico.setApellidoNombres(map.get("apellidonombre").toString()); 
			}else{
				lineaCredHistorico.setApellidoNombres(" "); 
			}
			if(map.get("c_cuil")!=null){
				lineaCredHistorico.setCuil(map.get("c_cuil").toString()); 
			}else{
				lineaCredHistorico.setCuil(" "); 
			}
			if(map.get("c_nro_documento")!=null){
				lineaCredHistorico.setNroDocumento(map.get("c_nro_documento").toString()); 
			}else{
				lineaCredHistorico.setNroDocumento(" "); 
			}
			
			resultado.add(lineaCredHistorico);
		}
	
		
		return resultado;
	}

	
/**
 * For each client's highest c_id_plasticocliente within the states and places fixed in the SQL,
 * takes its highest history entry. It groups the results by lot, account (the titular, or the
 * client itself when it has none) and history data, counts the plastics, and then adds names,
 * operation and state descriptions and the partido of the account's address. The left joins keep
 * accounts without a domicile, locality or partido.
 */
public List<PlasticoMoverLugar> getPlasticoLugar() {
		
		List<PlasticoMoverLugar> resultado = new ArrayList<PlasticoMoverLugar>();
		StringBuffer sql = new StringBuffer(100);
		// codigobarra joins operacion, numero_lote and cuenta padded by to_char masks, then
		// appends DIGITO_VERIFICADOR_PLASTICO of that string. Each mask reserves a leading sign
		// position, which the replace turns into 0 along with the padding. Operacion 3, lote 42
		// and cuenta 1234 give 03, 000042 and 001234, so the base string is 03000042001234.
		sql.append("select numero_lote, fecha_lote, cuenta, apellido_nombre , cantidad_plastico,operacion,operacion_desc,lugar_plastico, fecha_ultimo_lugar,operador,vigencia_desde,vigencia_hasta, "+
		"replace(to_char(operacion,'9'),' ','0')||replace(to_char(numero_lote||'','99999'),' ','0')||replace(to_char(cuenta||'','99999'),' ','0')|| "+
		"DIGITO_VERIFICADOR_PLASTICO(replace(to_char(operacion,'9'),' ','0')||replace(to_char(numero_lote||'','99999'),' ','0')||replace(to_char(cuenta||'','99999'),' ','0')) codigobarra "+
		", estado_cliente, estado_cobranza,part.c_descripcion partido,observacion from "+
		 " (select  numero_lote, fecha_lote, cuenta,trim(ind.c_apellido) || ' ' || trim(ind.c_nombres) apellido_nombre , cantidad_plastico,operacion "+
		",oper.c_descripcion operacion_desc,lugar_plastico, fecha_ultimo_lugar,trim(ope.c_apellido) || ' ' || trim(ope.c_nombre) operador,vigencia_desde,vigencia_hasta "+
		",cliestado.c_descripcion estado_cliente,clicobranza.c_descripcion estado_cobranza,observacion from "+
		"(select sal1.c_id_lote numero_lote,trunc(sal1.c_fechaembozo) fecha_lote,cliente_titular cuenta,count(cliente_titular) cantidad_plastico "+
		",operacion,lugar_plastico,trunc(hist.c_fechaestado) fecha_ultimo_lugar,hist.c_id_operador operador,min(sal1.c_id_cliente) cliente,trunc(sal1.c_vigencia_desde) vigencia_desde,trunc(sal1.c_vigencia_hasta) vigencia_hasta,hist.c_observacion observacion from "+
		"(select   sal.c_id_cliente, "+
		"sal.cliente_titular "+
		",sal.c_vigencia_desde,sal.c_vigencia_hasta,sal.c_id_lote,sal.operacion,sal.c_fechaembozo, lugar_plastico, "+
		"		   estado_plastico,max(hist.c_id_plasticohistorico) historico from "+
		"(select pla.c_id_cliente,pla.c_numero, "+
		"(case when (cli.c_id_titular is null) "+
		"then cli.c_id_cliente "+
		"else cli.c_id_titular "+
		"end) cliente_titular "+
		",pla.c_vigencia_desde,pla.c_vigencia_hasta,pla.c_id_lote,pla.c_id_operacion operacion,pla.c_fechaembozo,lugar.c_descripcion lugar_plastico, "+
		"estado.c_descripcion estado_plastico,pla.c_id_plasticocliente "+
		"from t_vis_tra_plasticosclientes pla "+
		"inner join t_vis_tra_clientes cli on cli.c_id_cliente = pla.c_id_cliente "+
		"inner join t_vis_tra_plasticoslugares lugar on lugar.c_id_plasticolugar = pla.c_id_lugarplastico "+
		"inner join t_vis_tra_plasticosestados estado on estado.c_id_plasticoestado = pla.c_id_estadoplastico "+
		"where c_id_lugarplastico not in (1,4,9,23) and c_id_estadoplastico = 2 and lugar.c_accion = 1 "+
		"and cli.c_id_estado_cliente != 4 and pla.c_id_plasticocliente = (select max(pla1.c_id_plasticocliente) "+
		"from t_vis_tra_plasticosclientes pla1 where pla1.c_id_cliente = pla.c_id_cliente))sal "+
		"inner join t_vis_tra_plasticoshistorico hist on hist.c_id_plasticosclientes = sal.c_id_plasticocliente "+
		"group by sal.c_id_cliente,sal.cliente_titular,sal.c_vigencia_desde,sal.c_vigencia_hasta,sal.c_id_lote,sal.operacion,sal.c_fechaembozo, lugar_plastico, "+
		"		   estado_plastico)sal1 inner join t_vis_tra_plasticoshistorico hist on hist.c_id_plasticohistorico = sal1.historico "+
		"group by sal1.c_id_lote ,trunc(sal1.c_fechaembozo) ,cliente_titular "+
		",operacion,lugar_plastico,trunc(hist.c_fechaestado) ,hist.c_id_operador,trunc(sal1.c_vigencia_desde),trunc(sal1.c_vigencia_hasta),hist.c_observacion)sal2 "+
		"inner join t_vis_tra_clientes cli on cli.c_id_cliente = sal2.cliente "+
		"inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo "+
		"inner join t_vis_tra_plastico_operacion oper on oper.c_id_operacion = sal2.operacion "+
		"inner join t_vis_seg_operadores ope on ope.c_codigo = sal2.operador "+
		"inner join t_vis_tra_clientes cli1 on cli1.c_id_cliente = sal2.cuenta "+
		"inner join t_vis_tra_estados_clientes cliestado on cliestado.c_id_estadocliente = cli1.c_id_estado_cliente "+
		"inner join t_vis_tra_estados_cobranza clicobranza on clicobranza.c_id_estado_cobranza = cli1.c_id_estado_cobranza)sal3 "+
		"inner join t_vis_tra_clientes cli on cli.c_id_cliente = sal3.cuenta "+
		"INNER JOIN t_vis_eva_individuos I ON cli.c_id_individuo = I.c_id_individuo "+
		"left outer join t_vis_gen_domicilios D ON I.c_id_domicilio = D.c_id_domicilio "+
		"left outer join t_vis_gen_localidades L ON D.c_id_localidad = L.c_id_localidad "+
		"left outer join t_vis_gen_partidos part ON L.c_id_partido = part.c_id_partido order by cuenta ");

		jt = new JdbcTemplate(dataSource);
				
		List rows =jt.queryForList(sql.toString()); 
		
		Iterator iter = rows.iterator();
		
		while(iter.hasNext()){
			PlasticoMoverLugar plasticoMoverLugar = new PlasticoMoverLugar();
			Map map = (Map) iter.next();
			if(map.get("numero_lote")!=null){
				plasticoMoverLugar.setNumeroLote(Long.valueOf(map.get("numero_lote").toString())); 
			}else{
				// Only numero_lote falls back to 0; the other fields stay unset when null, and
				// observacionNew always starts as a single space.
				plasticoMoverLugar.setNumeroLote(0L);
			}
			if(map.get("fecha_lote")!=null){
				 plasticoMoverLugar.setFechaLote(new Date(((Timestamp)map.get("fecha_lote")).getTime())); 
			}
			if(map.get("cuenta")!=null){
				plasticoMoverLugar.setCuenta(Long.valueOf(map.get("cuenta").toString())); 
			}
			if(map.get("apellido_nombre")!=null){
				plasticoMoverLugar.setApellidoNombre(map.get("apellido_nombre").toString()); 
			}
			if(map.get("codigobarra")!=null){
				plasticoMoverLugar.setCodigobarra(map.get("codigobarra").toString()); 
			}
			if(map.get("cantidad_plastico")!=null){
				plasticoMoverLugar.setCantidadPlastico(Long.valueOf(map.get("cantidad_plastico").toString())); 
			}
			if(map.get("operacion")!=null){
				plasticoMoverLugar.setOperacion(Long.valueOf(map.get("operacion").toString())); 
			}
			if(map.get("operacion_desc")!=null){
				plasticoMoverLugar.setOperacionDesc(map.get("operacion_desc").toString()); 
			}
			if(map.get("lugar_plastico")!=null){
				plasticoMoverLugar.setLugarPlastico(map.get("lugar_plastico").toString()); 
			}
			if(map.get("fecha_ultimo_lugar")!=null){
				 plasticoMoverLugar.setFechaUltimoLugar(new Date(((Timestamp)map.get("fecha_ultimo_lugar")).getTime())); 
			}
			if(map.get("operador")!=null){
				plasticoMoverLugar.setOperador(map.get("operador").toString()); 
			}
			
			if(map.get("vigencia_desde")!=null){
				plasticoMoverLugar.setVigenciaDesde(new Date(((Timestamp)map.get("vigencia_desde")).getTime()));
			}
			if(map.get("vigencia_hasta")!=null){
				plasticoMoverLugar.setVigenciaHasta(new Date(((Timestamp)map.get("vigencia_hasta")).getTime())); 
			}
			
			if(map.get("estado_cliente")!=null){
				plasticoMoverLugar.setEstadoCliente(map.get("estado_cliente").toString()); 
			}
			if(map.get("estado_cobranza")!=null){
				plasticoMoverLugar.setEstado_cobranza(map.get("estado_cobranza").toString()); 
			}
			if(map.get("partido")!=null){
				plasticoMoverLugar.setPartido(map.get("partido").toString()); 
			}
			if(map.get("observacion")!=null){
				plasticoMoverLugar.setObservacion(map.get("observacion").toString()); 
			}
			plasticoMoverLugar.setObservacionNew(" ");
			
			resultado.add(plasticoMoverLugar);
		}
	
		
		return resultado;
	}

/**
 * Lists automatic procedures whose c_fecha_registro is still null, which is the state
 * insetarTramiteAutomaticoObs and insetarTramiteAutomaticoCredito leave them in;
 * updateTramiteAutomatico takes a row off this list. The result reuses BloqueoPlastico, with the
 * client id in idTitular and c_revisioncredito in lineaCredito.
 */
public List<BloqueoPlastico> buscarClienteTramiteAtomatico() {
	
	List<BloqueoPlastico> resultado = new ArrayList<BloqueoPlastico>();
	
	String sql = "	select ind.c_apellido || ' ' || ind.c_nombres apellidonombre,ind.c_cuil, "+ 
			" bloqueo.c_observacion,bloqueo.c_observaciontxt,bloqueo.c_revisioncredito,cli.c_id_cliente,bloqueo.c_tramite,bloqueo.c_tipo_proceso,bloqueo.c_operador "+
			" from t_vis_app_tramiteautomatico bloqueo "+
			" inner join t_vis_tra_clientes cli on cli.c_id_cliente = bloqueo.c_id_cliente "+
			" inner join t_vis_eva_individuos ind on cli.c_id_individuo = ind.c_id_individuo where bloqueo.c_fecha_registro is null ";
	jt = new JdbcTemplate(dataSource);
			
	List rows =jt.queryForList(sql); 
	
	Iterator iter = rows.iterator();
	
	while(iter.hasNext()){
		BloqueoPlastico lineaCredHistorico = new BloqueoPlastico();
		Map map = (Map) iter.next();
		if(map.get("c_id_cliente")!=null){
			lineaCredHistorico.setIdTitular(Long.valueOf(map.get("c_id_cliente").toString())); 
		}else{
			lineaCredHistorico.setIdTitular(new Long(0)); 
		}
		if(map.get("c_tramite")!=null){
			lineaCredHistorico.setTramite(Long.valueOf(map.get("c_tramite").toString())); 
		}else{
			lineaCredHistorico.setTramite(new Long(0)); 
		}
		if(map.get("c_operador")!=null){
			lineaCredHistorico.setOperador(Long.valueOf(map.get("c_operador").toString())); 
		}
		if(map.get("apellidonombre")!=null){
			lineaCredHistorico.setApellidoNombres(map.get("apellidonombre").toString()); 
		}else{
			lineaCredHistorico.setApellidoNombres(" "); 
		}
		if(map.get("c_cuil")!=null){
			lineaCredHistorico.setCuil(map.get("c_cuil").toString()); 
		}else{
			lineaCredHistorico.setCuil(" "); 
		}
		if(map.get("c_observacion")!=null){
			lineaCredHistorico.setObservacion(map.get("c_observacion").toString()); 
		}
		if(map.get("c_observaciontxt")!=null){
			lineaCredHistorico.setObservacionTexto(map.get("c_observaciontxt").toString()); 
		}
		if(map.get("c_tipo_proceso")!=null){
			lineaCredHistorico.setTipoProceso(map.get("c_tipo_proceso").toString()); 
		}
		if(map.get("c_revisioncredito")!=null){
			lineaCredHistorico.setLineaCredito(map.get("c_revisioncredito").toString()); 
		}
		resultado.add(lineaCredHistorico);
	}
	return resultado;
}

public List<Notificacion> buscarNotificacionesCliente(Long idCliente) {
	
	List<Notificacion> resultado = new ArrayList<Notificacion>();
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
	
	// Lists e-mails already sent that carry a parameter named 'notificacion' and link to the
	// titular through an app registration, newest first. fecha_envio is truncated to the day
	// before grouping, so sends of the same plan, value and subject on one day collapse into a
	// single entry. idCliente is written into the SQL text.
	String sql = "	select email.c_id_plan id_plan ,trunc(email.c_fec_envio) fecha_envio,valor.c_valor tipo,email.c_asunto descripcion from t_vis_pla_emailincola email"+
			" inner join t_vis_app_clientes cli on cli.c_id_registro = email.c_email and cli.c_id_titular = email.c_identificador "+ 
			" inner join t_vis_pla_valores_param_email valor on email.c_id_emailincola = valor.c_id_emailincola "+ 
			" where trim(valor.c_nombre) = 'notificacion'  and cli.c_id_titular = "+idCliente+" and email.c_fec_envio is not null group by  email.c_id_plan,trunc(email.c_fec_envio),valor.c_valor,email.c_asunto ";
			sql = sql+" order by fecha_envio desc ";          
	jt = new JdbcTemplate(dataSource);
			
	List rows =jt.queryForList(sql); 
	
	Iterator iter = rows.iterator();
	
	while(iter.hasNext()){
		Notificacion lineaCredHistorico = new Notificacion();
		Map map = (Map) iter.next();
		if(map.get("id_plan")!=null){
			lineaCredHistorico.setIdPlan(Integer.valueOf(map.get("id_plan").toString())); 
		}else{
			lineaCredHistorico.setIdPlan(new Integer(0)); 
		}
		if(map.get("fecha_envio")!=null){
			lineaCredHistorico.setFechaEnvio(dateFormat.format(new Date(((Timestamp)map.get("fecha_envio")).getTime()))); 
		}else{
			lineaCredHistorico.setFechaEnvio(" "); 
		}
		if(map.get("tipo")!=null){
			lineaCredHistorico.setTipo(map.get("tipo").toString()); 
		}else{
			lineaCredHistorico.setTipo(" "); 
		}
		if(map.get("descripcion")!=null){
			lineaCredHistorico.setDescripcion(map.get("descripcion").toString()); 
		}else{
			lineaCredHistorico.setDescripcion(" "); 
		}
		resultado.add(lineaCredHistorico);

	}

	return resultado;
}

/**
 * Copies registration, titular and client from the active T_VIS_APP_CLIENTES row into
 * T_VIS_APP_LOG with the current time and tipo. As an INSERT … SELECT, it writes one row per
 * active registration with that id, and inserts nothing, without error, when there is none.
 * Callers here pass 1, 2, 3 and 4 from buscarDiponibleApp, buscarUltimoResumenCuenta,
 * buscarDetalleResumenCuenta and movimientosPeriodoActual, each before its own query.
 */
public void logApp(String idregistro, int tipo) {

	jt = new JdbcTemplate(dataSource);
	StringBuffer sb = new StringBuffer(100);
	sb.append("INSERT INTO T_VIS_APP_LOG ");
	sb.append("(C_ID_registro, C_fecha, c_tipo,c_id_titular,c_cliente) ");
	sb.append("( select c_id_registro,sysdate,"+tipo+",c_id_titular,c_cliente from t_vis_app_clientes where c_fecha_baja is null and c_id_registro = ? )");
	jt.update(sb.toString(), new Object[] { idregistro });
}

/**
 * Creates a row of type 'Actualiza Clientes' with an id from SEQ_APP_tramite. The two observations
 * are bound, while idCliente and operador go into the SQL text, operador inside quotes.
 * c_fecha_registro is not in the column list, which is what puts the row on
 * buscarClienteTramiteAtomatico's pending list.
 */
public void insetarTramiteAutomaticoObs(Long idCliente,String observacion,String observaciontxt,Long operador) {

	jt = new JdbcTemplate(dataSource);
	StringBuffer sb = new StringBuffer(100);
	sb.append("INSERT INTO T_VIS_APP_TRAMITEAUTOMATICO");
	sb.append("(c_tramite,C_ID_CLIENTE, C_OBSERVACION, C_OBSERVACIONTXT,C_TIPO_PROCESO,C_FECHA_ALTA,c_operador) ");
	sb.append("VALUES ( SEQ_APP_tramite.nextval , "+idCliente+", ?, ?,'Actualiza Clientes' ,sysdate, '"+operador+"' )");
	jt.update(sb.toString(), new Object[] { observacion, observaciontxt });
}

/**
 * Works like insetarTramiteAutomaticoObs, except the bound value goes to C_REVISIONCREDITO and
 * C_TIPO_PROCESO is 'Revision de linea de Credito'.
 */
public void insetarTramiteAutomaticoCredito(Long idCliente,String lineacredito,Long operador) {

	jt = new JdbcTemplate(dataSource);
	StringBuffer sb = new StringBuffer(100);
	sb.append("INSERT INTO T_VIS_APP_TRAMITEAUTOMATICO");
	sb.append("(c_tramite,C_ID_CLIENTE, C_REVISIONCREDITO,C_TIPO_PROCESO,C_FECHA_ALTA,c_operador) ");
	sb.append("VALUES ( SEQ_APP_tramite.nextval , " + idCliente +", ?,'Revision de linea de Credito' ,sysdate, '"+operador+"' )");
	jt.update(sb.toString(), new Object[] { lineacredito });
}

/**
 * Writes the mail to T_VIS_APP_mailresumen with c_tipo 8, taking titular and client from the
 * active registration; with no active registration nothing is inserted. The bound values run mail
 * first, then idregistro, matching the order of the placeholders.
 */
public void appResumenMail(String idregistro,String mail) {

	jt = new JdbcTemplate(dataSource);
	StringBuffer sb = new StringBuffer(100);
	sb.append("INSERT INTO T_VIS_APP_mailresumen ");
	sb.append("(C_ID_registro, C_fecha, c_tipo,c_id_titular,c_cliente,mailresumen) ");
	sb.append("( select c_id_registro,sysdate,8,c_id_titular,c_cliente,? from t_vis_app_clientes where c_fecha_baja is null and c_id_registro = ? )");
	jt.update(sb.toString(), new Object[] { mail, idregistro });
}

public void resumenPorMail(String idregistro,String mail){
	
}

/**
 * Logs access type 3 and returns the statement detail for the titular and billing date fecha
 * ('dd/MM/yyyy'). It starts with a 'RESUMEN ANTERIOR' balance (orden 1), then the day's movements
 * by concept detail type (orden 3 to 10), then IVA and SELLOS totals (11 and 12) that combine the
 * main and _aux movement tables. Every branch except the previous balance leaves out estado 'R'.
 * Rows whose importe is 0 or NULL are dropped, and the rest are sorted by orden, comprobante,
 * fecha and elemento.
 */
public List<DetalleResumen> buscarDetalleResumenCuenta(String idregistro, String fecha) {
	logApp(idregistro, 3);
	List<DetalleResumen> resultado = new ArrayList<DetalleResumen>();
	
	String fechaFac = "trunc(c_fecha_facturacion) = to_date(:fecha,'dd/MM/yyyy')";
	// fechaMen is used only by the 'RESUMEN ANTERIOR' branch, which sums what was billed strictly
	// before fecha; fechaFac limits every other branch to that exact day.
	String fechaMen = "trunc(c_fecha_facturacion) < to_date(:fecha,'dd/MM/yyyy')";
	
	// In the outer select, a row whose adicional is 0 gets the name of the client in its cliente
	// column. Rows whose adicional is NULL or any other value keep the nombre_cliente their branch
	// produced. Only the branches with orden 6 and 7 set adicional, from nvl(c_id_adicional, 0).
	String sql = " select detalle_transaccion, fecha, cuota ,orden,importe,grupo,linea,"+
	"(case when (adicional is null or adicional != 0)  then nombre_cliente else "+
                 "(select trim(ind.c_apellido) || ' ' || trim(ind.c_nombres)  from	"+
	            "  t_vis_tra_clientes cli inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo where cli.c_id_cliente = cliente ) end) nombre_cliente from "+
	
	"	(Select detalle_transaccion, fecha, comprobante, cuota ,orden, 			"+
	"		importe,grupo,linea,cliente,elemento,nombre_cliente,adicional From 		"+
	"		(	"+
	"		Select 'RESUMEN ANTERIOR' detalle_transaccion, null as fecha, 		"+
	"		null as comprobante, null cuota ,1 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,	"+
	"		null as adicional,'' as nombre_cliente,0 as linea,0 as cliente, 0 elemento		"+
	"		from t_vis_tra_ctacte_clientes cta 		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " +  fechaMen+"	"+
	"		and ((cta.c_id_liq_cliente is not null  and cta.c_signo = 1 ) 	"+
	"		or cta.c_id_concepto_detalle = 187 or cta.c_signo = -1)	"+

	"		union 		"+
	"		Select con.c_descripcion as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, 	"+
	"		null as comprobante,'1/1' cuota , 3 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo	"+
	"		,null as adicional,'' as nombre_cliente,0 as linea,cta.c_id_cliente as cliente, 0 elemento		"+
	"		From t_vis_tra_ctacte_clientes cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
	"		and det.c_id_tipo_concepto_det = 6		"+
	"		and cta.c_estado_impacto !='R'		"+
	"		Group by  con.c_descripcion,  to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), cta.c_id_cliente		"+

	"		union		"+
	"		Select det.c_nombre as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, 		"+
	"		cta.c_id_tranascciones as comprobante, '1/1' cuota, 4 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo		"+
	"		,null as adicional,'' as nombre_cliente,0 as linea,cta.c_id_cliente as cliente, 0 elemento		"+
	"		from t_vis_tra_ctacte_clientes cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
	"		and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det in(5)		"+
	"		and cta.c_estado_impacto !='R'		"+
	"		Group by det.c_nombre,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'),  cta.c_id_tranascciones,(cta.c_nro_cuota || '/' || cta.c_cant_cuotas),cta.c_id_cliente		"+

	"		union		"+
	"		Select con.c_descripcion as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, 		"+
	"		cta.c_id_tranascciones as comprobante, (cta.c_nro_cuota || '/' || cta.c_cant_cuotas) cuota, 6 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,1 as grupo		"+
	"		,nvl(cta.c_id_adicional,0) as adicional,trim(ind.c_apellido) || ' ' || trim(ind.c_nombres) as nombre_cliente,0 as linea,cta.c_id_cliente as cliente, 0 elemento		"+
	"		From t_vis_tra_ctacte_clientes cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto		"+
	"		left join t_vis_tra_clientes cli on cli.c_id_cliente = cta.c_id_adicional		"+
	"		left join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo 		"+
	"		Where cta.c_id_cliente =  (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
	"		and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det not in(6, 8, 4, 3, 9,5) 		"+
	"		and cta.c_estado_impacto !='R'		"+
	"		Group by con.c_descripcion,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), 		"+
	"		cta.c_id_tranascciones,(cta.c_nro_cuota || '/' || cta.c_cant_cuotas),		"+
	"		nvl(cta.c_id_adicional,0),trim(ind.c_apellido) || ' ' || trim(ind.c_nombres),cta.c_id_cliente		"+
	"		union        		"+
	"		select (case when (det.c_id_tipo_concepto_det != 19) then suc.c_descripcion else 'PROMO ' || suc.c_descripcion end)		"+
     "       as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, 		"+
	"		cta.c_id_tranascciones as comprobante, (cta.c_nro_cuota || '/' || cta.c_cant_cuotas) cuota, 7 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,1 as grupo		"+
	"		,nvl(cta.c_id_adicional,0) as adicional,trim(ind.c_apellido) || ' ' || trim(ind.c_nombres) as nombre_cliente,0 as linea,cta.c_id_cliente as cliente,		"+
     "       (case when (det.c_id_tipo_concepto_det != 19) then 0 else 1 end) elemento		"+
	"		From t_vis_tra_ctacte_clientes cta		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle 		"+
	"		inner join t_vis_tra_cod_comercios cod on cta.c_cod_posnet = cod.c_codigo_posnet		"+
	"		inner join t_vis_gen_suc_empresas suc on suc.c_id_sucursal = cod.c_id_sucursal		"+
	"		left join t_vis_tra_clientes cli on cli.c_id_cliente = cta.c_id_adicional		"+
	"		left join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo		"+
	"		where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
     "       and det.c_id_tipo_concepto_det in (1,19,2) and (cta.c_importe != 0 or det.c_id_tipo_concepto_det != 19)		"+
	"		and cta.c_estado_impacto !='R'		"+
	"		Group by (case when (det.c_id_tipo_concepto_det != 19) then suc.c_descripcion else 'PROMO ' || suc.c_descripcion end),		"+
	"		to_char(cta.c_timestamp, 'dd/mm/yyyy'), cta.c_id_tranascciones,(cta.c_nro_cuota || '/' || cta.c_cant_cuotas),		"+
	"		nvl(cta.c_id_adicional,0),trim(ind.c_apellido) || ' ' || trim(ind.c_nombres),cta.c_id_cliente,(case when (det.c_id_tipo_concepto_det != 19) then 0 else 1 end)		"+

	"		union		"+
	"		Select det.c_nombre as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, 		"+
	"		cta.c_id_tranascciones as comprobante, CTA.C_NRO_CUOTA || '/' || NVL(CTA.C_CANT_CUOTAS,1) cuota, 8 orden, 		"+
	"		nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo 		"+
	"		,null as adicional,'' as nombre_cliente,0 as linea,cta.c_id_cliente as cliente,0 elemento		"+
	"		from t_vis_tra_ctacte_clientes cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
	"		and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det = 8		"+
	"		and cta.c_estado_impacto !='R'		"+
	"		GROUP BY DET.C_NOMBRE, TO_DATE(TO_CHAR(CTA.C_TIMESTAMP, 'dd/mm/yyyy'),'dd/mm/yyyy'), cta.c_id_tranascciones, CTA.C_NRO_CUOTA || '/'	"+
	"		||NVL(CTA.C_CANT_CUOTAS,1), 7, 0, null, '', 0, cta.c_id_cliente	"+

	"		union		"+
	"		Select det.c_nombre as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, 		"+
	"		cta.c_id_tranascciones as comprobante, '1/1' cuota, 9 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo 		"+
	"		,null as adicional,'' as nombre_cliente,0 as linea,cta.c_id_cliente as cliente,0 elemento		"+
	"		From t_vis_tra_ctacte_clientes_aux cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
	"		and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det = 8		"+
	"		and cta.c_estado_impacto !='R'		"+
	"		Group by det.c_nombre,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), cta.c_id_tranascciones,cta.c_id_cliente		"+

	"		union		"+
	"		Select con.c_descripcion as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, 		"+
	"		cta.c_id_tranascciones as comprobante, '1/1' cuota, 10 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo		"+
	"		,null as adicional,'' as nombre_cliente,0 as linea,cta.c_id_cliente as cliente,0 elemento		"+
	"		from t_vis_tra_ctacte_clientes_aux cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
	"		and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det = 9		"+
	"		and cta.c_estado_impacto !='R'		"+
	"		Group by con.c_descripcion,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), cta.c_id_tranascciones,cta.c_id_cliente		"+

	"		union		"+
	"		Select con.c_descripcion as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, 		"+
	"		cta.c_id_tranascciones as comprobante, '1/1' cuota, 10 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo		"+
	"		,null as adicional,'' as nombre_cliente,0 as linea,cta.c_id_cliente as cliente,0 elemento		"+
	"		from t_vis_tra_ctacte_clientes cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
	"		and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det = 9		"+
	"		and cta.c_estado_impacto !='R'		"+
	"		Group by con.c_descripcion,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), cta.c_id_tranascciones,cta.c_id_cliente		"+

	"		union		"+
	"		Select 'IVA' as detalle_transaccion,  to_date(:fecha,'dd/MM/yyyy')  as fecha, 		"+
	"		null as comprobante, null cuota,11 orden, sum(importe_iva) importe,0 as grupo		"+
	"		,null as adicional,'' as nombre_cliente,0 as linea,0 as cliente,0 elemento From (		"+
	"		Select nvl(sum(cta.c_importe * cta.c_signo),0) importe_iva 		"+
	"		From t_vis_tra_ctacte_clientes cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
	"		and det.c_id_tipo_concepto_det = 3		"+
	"		and cta.c_estado_impacto !='R'		"+
	"		union		"+
	"		Select nvl(sum(cta.c_importe * cta.c_signo),0) importe_iva 		"+
	"		From t_vis_tra_ctacte_clientes_aux cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
	"		and det.c_id_tipo_concepto_det = 3		"+
	"		and cta.c_estado_impacto !='R')		"+
	"		union		"+
	"		Select 'SELLOS' as detalle_transaccion,to_date(:fecha,'dd/MM/yyyy') as fecha, 		"+
	"		null as comprobante, null cuota,12 orden, sum(importe_sellos) importe,0 as grupo		"+
	"		,null as adicional,'' as nombre_cliente,0 as linea,0 as cliente,0 elemento From(		"+
	"		Select nvl(sum(cta.c_importe * cta.c_signo),0) importe_sellos 		"+
	"		From t_vis_tra_ctacte_clientes_aux cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +"	"+
	"		and det.c_id_tipo_concepto_det = 4  and cta.c_estado_impacto !='R'		"+

	"		union		"+
	"		Select nvl(sum(cta.c_importe * cta.c_signo),0) importe_sellos   From t_vis_tra_ctacte_clientes cta 		"+
	"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle		"+
	"		Where cta.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null )  and " + fechaFac +" "+ 
	"		and cta.c_estado_impacto !='R'	"+ 
	"       and det.c_id_tipo_concepto_det = 4))) liqui		"+
	"		inner join t_vis_tra_clientes cliente on cliente.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idregistro and c_fecha_baja is null ) where importe != 0	"+
	"		order by orden,comprobante,fecha,elemento		" ;
	                                    
	Format dateFormat = new SimpleDateFormat("dd/MM/yy");
	Map<String, Object> params = new HashMap<String, Object>();
	params.put("idregistro", idregistro);
	params.put("fecha", fecha);
	jt = new JdbcTemplate(dataSource);

	// :fecha and :idregistro recur across the branches, and the named-parameter template binds
	// every occurrence from the same map entry.
	List rows = new NamedParameterJdbcTemplate(jt).queryForList(sql, params);
	
	Iterator iter = rows.iterator();

	while(iter.hasNext()){
		DetalleResumen lineaCredHistorico = new DetalleResumen();
		Map map = (Map) iter.next();
		// A null importe becomes 0 and other null columns become a single space. Present cuota and
		// name values get the prefixes 'cuota: ' and 'Cliente: ', and fecha is shown as dd/MM/yy,
		// so the RESUMEN ANTERIOR row, which has no date, shows a blank.
		if(map.get("importe")!=null){
			lineaCredHistorico.setImporte(Double.valueOf(map.get("importe").toString())); 
		}else{
			lineaCredHistorico.setImporte(new Double(0)); 
		}
		if(map.get("detalle_transaccion")!=null){
			lineaCredHistorico.setDescripcion(map.get("detalle_transaccion").toString()); 
		}else{
			lineaCredHistorico.setDescripcion(" ");
		}
		if(map.get("cuota")!=null){
			lineaCredHistorico.setCuota("cuota: "+map.get("cuota").toString()); 
		}else{
			lineaCredHistorico.setCuota(" "); 
		}
		if(map.get("nombre_cliente")!=null){
			lineaCredHistorico.setNombrecliente("Cliente: "+map.get("nombre_cliente").toString()); 
		}else{
			lineaCredHistorico.setNombrecliente(" "); 
		}
		if(map.get("fecha")!=null){
			lineaCredHistorico.setFecha(dateFormat.format(new Date(((Timestamp)map.get("fecha")).getTime()))); 
		}else{
			lineaCredHistorico.setFecha(" "); 
		}
		
		resultado.add(lineaCredHistorico);
	}
	
	return resultado;
}

/**
 * Reads the percentage parameter named by the ParametroSistemaDetalle constant as a Double.
 * buscarDiponibleApp multiplies the credit limit by it directly, so a stored 0.3 on a limit of
 * 10000 gives 3000.
 */
private Double getPorcentajeDisponibleAdelanto() {
	ParametroSistemaDetalle parametroSistemaDetalle = 
	  (ParametroSistemaDetalle) genericDao.get(ParametroSistemaDetalle.class, ParametroSistemaDetalle.DISPONIBLEADELANTO_PORCENTAJEDISPONIBLEADELANTOEFECTIVO_DOUBLE);

	return new Double(parametroSistemaDetalle.getValor());
}

	/**
	 * Returns name, titular, client and collection states, and code for the active registration,
	 * or null when there is none. The join converts the registration's document text with mask
	 * '99999999', so the document must have at most eight digits for the conversion to succeed.
	 * The states come from the client in app.c_cliente, not from the titular. With several rows,
	 * only the last is kept.
	 */
	public ClienteApp buscarClienteRegApp(String idregistro) {
		
		ClienteApp lineaCredHistorico = null;
		String sql = "select  ind.c_nombres || ' ' || ind.c_apellido  apeynom,app.c_id_titular,cli.c_id_estado_cliente,cli.c_id_estado_cobranza,app.c_codigo " +
		  "from t_vis_app_clientes app inner join t_vis_eva_individuos ind on to_number(app.c_nro_documento,'99999999') = ind.c_nro_documento " + 
		  "inner join t_vis_tra_clientes cli on cli.c_id_cliente = app.c_cliente " +
		  "where app.c_id_registro = ? and app.c_fecha_baja is null ";   
		
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql, new Object[] { idregistro });
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			lineaCredHistorico = new ClienteApp();

			if (map.get("apeynom") != null) {
				lineaCredHistorico.setApellidoNombre(map.get("apeynom")
						.toString());
			}
			if (map.get("c_id_titular") != null) {
				lineaCredHistorico.setIdTitular(Long.valueOf(map.get("c_id_titular").toString()));
			}
			if (map.get("c_id_estado_cliente") != null) {
				lineaCredHistorico.setSituacionComercial(Integer.valueOf(map.get("c_id_estado_cliente").toString()));
			}		
			if (map.get("c_id_estado_cobranza") != null) {
				lineaCredHistorico.setSituacionCobranza((Integer.valueOf(map.get("c_id_estado_cobranza").toString())));
			}
			if (map.get("c_codigo") != null) {
				lineaCredHistorico.setCodigo((map.get("c_codigo").toString()));
			}
			
		}
		return lineaCredHistorico;
	}

	/**
	 * Logs access type 1, then computes the registration titular's limit, balance, disponible,
	 * adelanto limit, next closing and next due date. The SQL sums all signed current-account
	 * movements as saldototal, and disponible is the limit minus saldototal, or 0 when saldototal
	 * exceeds the limit. With no row, the method returns an empty DisponibleCliente rather than
	 * null.
	 */
	public DisponibleCliente buscarDiponibleApp(String idregistro) {
		logApp(idregistro, 1);
		Format dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		double disponibleAdelanto = 0;
		
		// proximocierre uses the c_dia_pago day of the current month if it has not passed yet, and
		// that day of next month otherwise. When the current month is shorter than the day, it
		// uses next month's day, or next month's last day if that month is short too; day 30 in
		// February gives the last day of that February. When this month's day has passed and next
		// month has no such day, the CASE yields NULL.
		String  sql = "	select limitecredito,saldototal,(case when (limitecredito < saldototal) 	then 0 else ( limitecredito - saldototal)  end) disponible, 	"+
						"(case when (pago.c_dia_pago = 30 and to_char(trunc(sysdate),'MM') = '02'   )  then to_date(to_char(last_day(trunc(sysdate)),'dd')||'/'||to_char(trunc(sysdate),'MM')||'/'||to_char(trunc(sysdate),'yyyy'),'dd/MM/yyyy')  else	"+
						"(case when (to_char(last_day(trunc(sysdate)),'dd') >= pago.c_dia_pago) 		"+
						"		then (case when (to_date(pago.c_dia_pago||'/'||to_char(trunc(sysdate),'MM')||'/'||to_char(trunc(sysdate),'yyyy'),'dd/MM/yyyy') >= trunc(sysdate)) 		  then to_date(pago.c_dia_pago||'/'||to_char(trunc(sysdate),'MM')||'/'||to_char(trunc(sysdate),'yyyy'),'dd/MM/yyyy') 		  else (case when (to_char(last_day(ADD_MONTHS(trunc(sysdate),1)),'dd') >= pago.c_dia_pago) 		  then to_date(pago.c_dia_pago||'/'||to_char(ADD_MONTHS(trunc(sysdate),1),'MM')||'/'||to_char(ADD_MONTHS(trunc(sysdate),1),'yyyy'),'dd/MM/yyyy') 		  end) end)   "+
						"	    else (case when (to_char(last_day(ADD_MONTHS(trunc(sysdate),1)),'dd') >= pago.c_dia_pago) 		  "+
						"		  then to_date(pago.c_dia_pago||'/'||to_char(ADD_MONTHS(trunc(sysdate),1),'MM')||'/'||to_char(ADD_MONTHS(trunc(sysdate),1),'yyyy'),'dd/MM/yyyy') 		  "+
						"		  else to_date(to_char(last_day(ADD_MONTHS(trunc(sysdate),1)),'dd')||'/'||to_char(ADD_MONTHS(trunc(sysdate),1),'MM')||'/'||to_char(ADD_MONTHS(trunc(sysdate),1),'yyyy'),'dd/MM/yyyy') 		  "+
						  "end) end) end ) proximocierre from 		"+ 
						"		(select cli.c_limite_credito limitecredito 		,nvl(sum(cta.c_importe*c_signo),0) saldototal,ind.c_id_dia_pago 		from t_vis_tra_clientes cli 		"+
						"	inner join t_vis_app_clientes app on app.c_id_titular = cli.c_id_cliente 		"+
						"	inner join t_vis_eva_individuos ind on cli.c_id_individuo = ind.c_id_individuo 		"+
						"	left join t_vis_tra_ctacte_clientes cta on cli.c_id_cliente = cta.c_id_cliente 		"+
						"	where app.c_id_registro = ?  and app.c_fecha_baja is null		"+
						"	group by cli.c_limite_credito,ind.c_id_dia_pago)sal 		"+
						"	inner join t_vis_eva_dias_pago pago on sal.c_id_dia_pago = pago.c_id_dia_pago	";
		jt = new JdbcTemplate(dataSource);
		
		List rows =jt.queryForList(sql, new Object[] { idregistro }); 
		
		Iterator iter = rows.iterator();
		
		DisponibleCliente lineaCredHistorico = new DisponibleCliente();
		while(iter.hasNext()){
			Map map = (Map) iter.next();
			// Negative values are reported as 0, while disponible was computed in SQL from the
			// signed saldo. A limit of 1000 with saldo -200 gives disponible 1200 but saldototal
			// 0. When the disponible column is null, it stays unset.
			if(map.get("limitecredito")!=null){
				lineaCredHistorico.setLimitecredito(Double.valueOf(map.get("limitecredito").toString())); 
				if(lineaCredHistorico.getLimitecredito() < 0){
					lineaCredHistorico.setLimitecredito(new Double(0));
				}
			}else{
				lineaCredHistorico.setLimitecredito(new Double(0)); 
			}
			if(map.get("saldototal")!=null){
				lineaCredHistorico.setSaldototal(Double.valueOf(map.get("saldototal").toString())); 
				if(lineaCredHistorico.getSaldototal() < 0){
					lineaCredHistorico.setSaldototal(new Double(0));
				}
			}else{
				lineaCredHistorico.setSaldototal(new Double(0)); 
			}
			if(map.get("disponible")!=null){
				lineaCredHistorico.setDisponible(Double.valueOf(map.get("disponible").toString())); 
				if(lineaCredHistorico.getDisponible() < 0){
					lineaCredHistorico.setDisponible(new Double(0));
				}
			}
			// The adelanto limit applies when getRestrincionSiNoAdelanto returns 'NO'. It also
			// applies when the value is 'SI' and getCantidadLiquidaciones over the last
			// getCantidadMesesClienteAdelanto months reaches getCantidadResumenClienteAdelanto. &&
			// binds tighter than ||, so the 'NO' test stands on its own; any other value gives 0.
			Integer meses = getCantidadMesesClienteAdelanto();
			if(getRestrincionSiNoAdelanto().equals("SI") && getCantidadLiquidaciones(idregistro, meses) >= getCantidadResumenClienteAdelanto()
					|| getRestrincionSiNoAdelanto().equals("NO")){
				// The credit limit times the percentage, minus what calcularConsumoAdelanto
				// reports, is capped at disponible and floored at 0. A limit of 10000 with 0.3
				// gives 3000, and 500 consumed leaves 2500. That stays 2500 when disponible is
				// 4000 and drops to 2000 when disponible is 2000.
				double lineaCreditoAdelanto = lineaCredHistorico.getLimitecredito() * getPorcentajeDisponibleAdelanto();
				double saldoEnLineaAdelanto = calcularConsumoAdelanto(idregistro);
				disponibleAdelanto = lineaCreditoAdelanto - saldoEnLineaAdelanto;
				if (disponibleAdelanto > lineaCredHistorico.getDisponible()) {
					lineaCredHistorico.setLimitecreditoAdelanto(lineaCredHistorico.getDisponible());
				} else {
					lineaCredHistorico.setLimitecreditoAdelanto(disponibleAdelanto > 0 ? disponibleAdelanto : new Double(0));					
				}
			} else {
				lineaCredHistorico.setLimitecreditoAdelanto(new Double(0));
			}
			
			if(map.get("proximocierre")!=null){
				lineaCredHistorico.setProximocierre(dateFormat.format(new Date(((Timestamp)map.get("proximocierre")).getTime())));
				// The due date is the closing date moved by addDiasFechaLaborable with 15 days, so
				// it gets the same month correction and non-working-day skipping. A NULL
				// proximocierre leaves both dates as a single space.
				lineaCredHistorico.setProximovencimiento(dateFormat.format( addDiasFechaLaborable( new Date(((Timestamp)map.get("proximocierre")).getTime()),15)));
			}else{
				lineaCredHistorico.setProximocierre(" ");
				lineaCredHistorico.setProximovencimiento(" ");
			}
			
		}
		return lineaCredHistorico;
	}
	
	/**
	 * Sums C_IMPORTE of the titular's current-account rows with concept detail 22 whose
	 * c_imp_imputado is still below c_importe. Each qualifying row counts with its whole
	 * C_IMPORTE, and rows with a null c_imp_imputado fail the comparison and are not counted. SUM
	 * over no rows gives NULL, which becomes 0.
	 */
	public double calcularConsumoAdelanto(String idRegistro) {
		String sql = "select sum(C_IMPORTE) from t_vis_tra_ctacte_clientes "
				+ "Where c_id_concepto_detalle = 22 and c_imp_imputado < c_importe and c_id_cliente =  "
				+ "(select c_id_titular from t_vis_app_clientes where c_id_registro = :idRegistro"
				+ " and c_fecha_baja is null ) ";

		SQLQuery sqlQuery = getSession().createSQLQuery(sql);
		sqlQuery.setString("idRegistro", idRegistro);

		Object obj = sqlQuery.uniqueResult();
		if (obj == null) {
			obj = 0;
		}
		return new Double(obj.toString());
	}
	
	/**
	 * Counts the titular's confirmed liquidations of type 1 whose closing date falls between today
	 * minus meses months and today, both ends included by BETWEEN. The start is computed in Java
	 * and written into the SQL as 'dd/MM/yyyy' text. Calendar.add clamps the day, so stepping back
	 * one month from day 31 into a 30-day month gives day 30. COUNT always returns a row, and with
	 * nothing matching it is 0.
	 */
	public int getCantidadLiquidaciones(String idRegistro, Integer meses){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"dd/MM/yyyy");
		Calendar calendar = Calendar.getInstance();
		Integer mesesMenos = meses * -1;
		calendar.add(Calendar.MONTH, mesesMenos);
		String fechaDesdeToDate = "trunc(to_date('"
				+ simpleDateFormat.format(calendar.getTime())
				+ "', 'DD/MM/YYYY'))";
		
		String sql1 = "select count(nvl(liq.c_id_liq_cliente,0)) From t_vis_tra_liq_clientes liq join " +
				"t_vis_tra_liquidaciones_cli liq_cli on liq_cli.c_id_liquidacion_clientes = " +
				"liq.c_id_liquidacion_clientes  Where  liq_cli.c_confirmada = 'S' and liq_cli.c_tipo_liquidacion = 1 and " +
				"trunc(liq.c_fecha_cierre) between  " +
				fechaDesdeToDate +
				" and " +
				"trunc(sysdate) and liq.c_id_cliente = (select c_id_titular from t_vis_app_clientes where c_id_registro = :idRegistro and c_fecha_baja is null ) ";
				
		SQLQuery sqlQuery = getSession().createSQLQuery(sql1);
		sqlQuery.setString("idRegistro", idRegistro);
		Object obj = sqlQuery.uniqueResult(); 
		if (obj == null){
			obj = 0;
		}
		return new Integer(obj.toString());
	}
	
	/**
	 * Reads system parameter 24 as an Integer. It is the month window that buscarDiponibleApp
	 * passes to getCantidadLiquidaciones.
	 */
	private Integer getCantidadMesesClienteAdelanto() {
		ParametroSistemaDetalle parametroSistemaDetalle = 
		  (ParametroSistemaDetalle) genericDao.get(ParametroSistemaDetalle.class, 24L);

		return new Integer(parametroSistemaDetalle.getValor());
	}
	
	/**
	 * Reads system parameter 22. buscarDiponibleApp compares it with 'SI' and 'NO' through equals,
	 * so case and spaces matter, and a null value makes that equals call throw
	 * NullPointerException.
	 */
	private String getRestrincionSiNoAdelanto() {
		ParametroSistemaDetalle parametroSistemaDetalle = 
		  (ParametroSistemaDetalle) genericDao.get(ParametroSistemaDetalle.class, 22L);
		return parametroSistemaDetalle.getValor();
	}
	

	/**
	 * Reads system parameter 23, the count that getCantidadLiquidaciones must reach under the 'SI'
	 * setting.
	 */
	private int getCantidadResumenClienteAdelanto() {
		ParametroSistemaDetalle parametroSistemaDetalle = 
		  (ParametroSistemaDetalle) genericDao.get(ParametroSistemaDetalle.class, 23L);

		return new Integer(parametroSistemaDetalle.getValor());
	}
	
}
