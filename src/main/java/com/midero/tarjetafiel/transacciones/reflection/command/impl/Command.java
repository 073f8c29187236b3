/*
 * Base for commands that take a parameter map, perform one accounting operation and return the
 * map. ejecutar is the fixed sequence: parserParam copies map entries into same-named fields of
 * the concrete subclass, ejecutarCommand does the work, and getParam returns the map. The
 * remaining helpers run through the shared HibernateTemplate, which each subclass must set in its
 * constructor before ejecutar is called. They save account rows, read the VAT parameter, apply a
 * payment to pending client items in priority order, draw a transaction id from a database
 * sequence, and confirm client settlements by moving auxiliary rows into the main account table.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteClienteAux;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.ImputaCtaCteCli;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public abstract class Command {

	protected static Logger logger = Logger.getLogger(Command.class);
	protected HibernateTemplate hibernateTemplate;
	protected HashMap param;
	
	protected Long idTransaccion;
	
	/**
	 * Only fields declared by the concrete class are matched, so the idTransaccion declared here
	 * is never filled when a subclass declares its own. A value of the wrong type throws
	 * IllegalArgumentException, which is logged, and that field keeps its previous value.
	 */
	protected void parserParam(HashMap hashMap) {
		  
		
		param = hashMap;
		Object valor;
		
		Field[] fields = this.getClass().getDeclaredFields();
	    for( int i = 0; i < fields.length; i++ ){
	    
	    	  valor  = hashMap.get(fields[i].getName());
	    	  if( valor != null ){
				try {
					
					fields[i].set(this, valor );
				} catch (IllegalArgumentException e) {
					logger.error(e.getMessage(),e);
				} catch (IllegalAccessException e) {
					logger.error(e.getMessage(),e);
				}
	    	  }
	    }
	}
	
	/**
	 * Looks up each field name declared in Command itself and stores the value already found under
	 * that same key. The returned map is the same instance given to ejecutar.
	 */
	protected HashMap getParam(){
		Object valor;
		Field[] fields = Command.class.getDeclaredFields();
		for(int i=0; i < fields.length; i++){
	    	  valor  = param.get(fields[i].getName());
	    	  if( valor != null ){
				try {
					
					param.put(fields[i].getName(), valor);
				} catch (IllegalArgumentException e) {
					logger.error(e.getMessage(),e);
				} catch (Exception e){
					logger.error(e.getMessage(), e);
				}
	    	  }
	    }
	    
	    return param;
	}
	

	protected void grabarCtaCteCliente(CtaCteCliente pObject) {

		hibernateTemplate.save(pObject);
	}
	protected void grabarCtaCteClienteAux(CtaCteClienteAux pObject) {

		hibernateTemplate.save(pObject);
	}
	
	protected abstract void ejecutarCommand();

	/**
	 * The argument must be a HashMap or the cast throws ClassCastException. The order matters:
	 * ejecutarCommand relies on the fields parsed first.
	 */
	public HashMap ejecutar( Object object ){
	
		parserParam((HashMap)object);	
		ejecutarCommand();
		return getParam();
		
	}
	
		
	/**
	 * Reads the first row of the parameter query and parses its text as a double. It returns null
	 * when the query yields no rows, so callers that unbox the result must handle that case.
	 */
	protected Double getIva() {

		Double iva= (Double) hibernateTemplate.execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				Double iva = null;
				String sql = "SELECT c_valor FROM t_vis_gen_det_param WHERE c_id_det_param = 1";
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				List list = sqlQuery.list();
				if( list.size() > 0 ){
					iva = new Double( Double.parseDouble( list.get(0).toString() ) );
				}
				
				return iva;

			}

		});
		return iva;
	}
	
	
	/**
	 * Does nothing when liqCliente is null. Otherwise it applies importe to that settlement's
	 * client items that are not yet fully applied, in priority order.
	 */
	protected void imputarItemsCtaCte( LiqCliente liqCliente, ClienteTransaccion clienteTransaccion, double importe, CtaCteCliente ctaCteImputa ){
	
		if( liqCliente != null ){
			
		
		Filtro filtro = new Filtro();	    	  
		filtro.agregarCampo("liqCliente.idLiqCliente");  
	    filtro.agregarOperador( 1 );
	    filtro.agregarValor( liqCliente.getIdLiqCliente() );

	    List list = listarTodosPorOrdenDeImputacion(filtro);
	  
	    
	    imputarPago( list, importe, ctaCteImputa );
		}
	}
 
	/**
	 * Adds the condition that excludes fully applied items and sorts by the concept's
	 * prioridadImputacion, lowest first. On a query error it logs and returns null instead of a
	 * list.
	 */
	protected List listarTodosPorOrdenDeImputacion(Filtro filtro) {
		
		filtro.agregarfuncion(" AND obj.importeImputado != obj.importe");
		
		String hql = filtro.getHQL();
		StringBuffer sb = new StringBuffer(100);
		sb.append("SELECT obj ");
		sb.append("FROM CtaCteCliente obj ");
		sb.append(hql);
		sb.append(" ORDER BY obj.conceptoDetalle.prioridadImputacion ASC");

		List list = null;
		try {
			list = hibernateTemplate.find(sb.toString());
		} catch (Exception e) {
			logger.error(e.getMessage());
			return null;
		}

		return list;
	}
	
	protected void imputarTodosLosItemLiquidados( final Long idCliente ){

		hibernateTemplate.execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				String sql = "Update t_vis_tra_ctacte_clientes set c_imp_imputado = c_importe Where c_id_cliente = "+idCliente+
				" and c_id_liq_cliente is not null and c_signo = 1";
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				return sqlQuery.executeUpdate();

			}

		});
		
		
	}
	  
	  
	
	/**
	 * The amount is spread greedily down the list. For example, with 150 to apply and pending
	 * items of 100 and 80, the first receives 100, the second 50, and the loop stops. Each touched
	 * item is updated and linked to ctaCteClienteImputa through a new ImputaCtaCteCli. Any amount
	 * left after the last item is dropped.
	 */
	protected void imputarPago(List listCtaCteCliente, double importe, CtaCteCliente ctaCteClienteImputa) {

		Iterator iterator = listCtaCteCliente.iterator();

		boolean salir = false;
		
		logger.info("Cantidad de Items a imputar " + listCtaCteCliente.size() );
		int itemsImputados = 0;
		int itemsNegativos = 0; 
		
		while (iterator.hasNext()) {

			CtaCteCliente ctaCteCliente = (CtaCteCliente) iterator.next();
			
			double porImputar;

			// The exit flag is checked at the top of the next pass, so the item that brought the
			// amount to zero is still updated and saved.
			if (salir) {
				break;
			}

			// Only debit items (signo 1) with a pending balance take part; all others are counted
			// as itemsNegativos and left untouched.
			if (ctaCteCliente.getSigno().intValue() == 1
					&& (ctaCteCliente.getImporte().doubleValue() > ctaCteCliente
							.getImporteImputado().doubleValue())) {
				
				itemsImputados++;
				
				porImputar = ctaCteCliente.getImporte().doubleValue() - ctaCteCliente.getImporteImputado().doubleValue();

				if (importe < porImputar) {
					porImputar = importe;
				}
				importe -= porImputar;
				ctaCteCliente.setImporteImputado(new BigDecimal(porImputar + ctaCteCliente.getImporteImputado().doubleValue()));
				
				
				// This is an exact double comparison, so a remainder such as 1e-12 keeps the loop
				// going. A starting amount of 0 makes the first eligible item record a zero
				// application and then stop.
				if (importe == 0) {
					salir = true;
				}
				
				hibernateTemplate.update(ctaCteCliente);
				ImputaCtaCteCli imputaCtaCteCli = new ImputaCtaCteCli();
				imputaCtaCteCli.setImporteImputado(porImputar);
				imputaCtaCteCli.setCtaCteClienteImputa( ctaCteClienteImputa );
				imputaCtaCteCli.setCtaCteClienteImputado( ctaCteCliente );
		
				hibernateTemplate.save(imputaCtaCteCli);
				
			
					}else{
						
						itemsNegativos++;
					}

		}
		
		logger.info("Cantidad de Items a imputar " + listCtaCteCliente.size() );
		
		logger.info("Cantidad de Items Negativos " + itemsNegativos );
	}
	
	
	/**
	 * The query uses Oracle's sequence syntax. The driver returns the value as a BigDecimal, which
	 * is narrowed to long.
	 */
	protected Long getSequenciaTransaccion(){
		return (Long) hibernateTemplate.execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				Long id = ((BigDecimal)session.createSQLQuery(
                "Select seq_id_transaccion.nextval from dual").uniqueResult()).longValue();
				return id;

			}

		});
	}
	
	
	

	protected void actualizarFechaLiquidacionParticular( final Long idLiqCliente, final Long idLiquidacionesCli , final Date fecha ){

		hibernateTemplate.execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				
				// confirmarLiquidacion runs first, so the rows it moves into the main table also
				// receive the new billing date. idLiqCliente must not be null, because toString is
				// called on it.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
				
				// confirmamos las liquidaciones
				confirmarLiquidacion(idLiquidacionesCli , idLiqCliente.toString() );
				
				// The date is sent as dd/MM/yyyy text and parsed by to_date with the matching
				// mask, so the time of day is dropped.
				String sql = "Update t_vis_tra_ctacte_clientes set c_fecha_facturacion = to_date('"+simpleDateFormat.format(fecha) + "','DD/MM/YYYY') Where c_id_liq_cliente = " +idLiqCliente ;
				
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				
				sqlQuery.executeUpdate();
				
				sqlQuery   = session.createSQLQuery(sql);
				
				
				
				sqlQuery.executeUpdate();

				return null;

			}

		});
		
		
		
	}
	
	
	 /**
	  * Always ends by marking the settlement as confirmed and returning true; database errors
	  * propagate as exceptions instead of a false result.
	  */
	 public boolean confirmarLiquidacion(final Long idLiquidacionClientes, final String idLiquidaciones) {
		 return  (Boolean) hibernateTemplate.execute(new HibernateCallback() {

				public Object doInHibernate(Session session)
						throws HibernateException, SQLException {

					StringBuffer sql = new StringBuffer(200);

					// The string value itself is never used in the SQL; being non-null only turns
					// on moving the rows out of the auxiliary table.
					if( idLiquidaciones != null ){
					
						// Pasa los movimientos de la tabla auxiliar a la cuenta corriente de clientes
						 sql.append( "INSERT INTO t_vis_tra_ctacte_clientes" );
						 sql.append(" (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_id_liq_cliente, c_id_parent, c_id_tranascciones, c_nro_origen, c_id_origen, c_ctacontabledebe, c_ctacontablehaber, c_signo, c_importe, c_nro_cuota, c_fecha_contable, c_fecha_facturacion, c_id_operador, c_timestamp, c_contabilizado, c_comprobante, c_estado_impacto, c_id_ctacte_parent) ");
						 sql.append( "SELECT c_id_ctacte_cliente_aux, c_id_cliente, c_id_concepto_detalle, c_id_liq_cliente, c_id_parent, c_id_tranascciones, c_nro_origen, c_id_origen, c_ctacontabledebe, c_ctacontablehaber, c_signo, c_importe, c_nro_cuota, c_fecha_contable, c_fecha_facturacion, c_id_operador, c_timestamp, c_contabilizado, c_comprobante, c_estado_impacto, c_id_ctacte_parent " );
						 sql.append("FROM t_vis_tra_ctacte_clientes_aux " );
						 sql.append( "WHERE c_id_liq_cliente IN (Select distinct(" + "c_id_liq_cliente" +") from "  +"t_vis_tra_liq_clientes" + " where " + "c_id_liquidacion_clientes" + " = "+idLiquidacionClientes +")");
						 SQLQuery sqlQuery =  session.createSQLQuery(sql.toString());
						 sqlQuery.executeUpdate();
						
						 // The delete runs after the insert, so rows are removed from the
						 // auxiliary table only once they have been copied. The aux id becomes the
						 // main-table id.
						 sql = new StringBuffer();
						 sql.append("DELETE FROM t_vis_tra_ctacte_clientes_aux ");
						 sql.append( "WHERE c_id_liq_cliente IN (Select distinct(" + "c_id_liq_cliente" +") from "  +"t_vis_tra_liq_clientes" + " where " + "c_id_liquidacion_clientes" + " = "+idLiquidacionClientes +")");
						 sqlQuery =  session.createSQLQuery(sql.toString());
						 sqlQuery.executeUpdate();
					
					}
					
				    sql = new StringBuffer();
					sql.append("UPDATE t_vis_tra_liquidaciones_cli SET c_confirmada = 'S' ");
					sql.append("WHERE c_id_liquidacion_clientes = " + idLiquidacionClientes);
					SQLQuery sqlQuery =  session.createSQLQuery(sql.toString());
					sqlQuery.executeUpdate();
					
					
					return true;
				}
			});
		 
		 
	}
	 
	 

	protected void grabarCtaCteComercio(CtaCteComercio pObject) {

		hibernateTemplate.save(pObject);
	}
	
	/**
	 * After clear, getParam dereferences a null map, so ejecutar must run again before the map is
	 * read.
	 */
	public void clear(){
		param = null;
	}



}
