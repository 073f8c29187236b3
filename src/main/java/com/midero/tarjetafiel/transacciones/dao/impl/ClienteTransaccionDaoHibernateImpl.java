/*
 * Reads and updates card-holder client records for the transactions module by mixing three kinds
 * of access: Hibernate entity loads, HQL built from a Filtro's text, and native Oracle SQL against
 * the t_vis_tra tables. It also runs stored procedures through the injected DataSource. Most read
 * methods load persistent ClienteTransaccion rows inside a HibernateCallback and pass them to
 * getClienteTransaccionFlex, which builds new objects holding only the fields a given layout
 * needs. Paged listings read the page and size from a Paginador and write the page count and page
 * number back into it. Account queries compute balances, pending amounts by billing day, last
 * payment date and late-charge transactions in SQL and return scalars or FuturosVencimientos rows.
 * The stored-procedure calls build ExecuteSP from the dataSource field, so setDataSource must run
 * before them.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.HibernatePage;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.commons.paginacion2.Page;
import com.midero.tarjetafiel.commons.paginacion2.ScrollPage;
import com.midero.tarjetafiel.commons.util.ExecuteSP;
import com.midero.tarjetafiel.evaluacion.negocio.ActividadEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;
import com.midero.tarjetafiel.evaluacion.negocio.Educacion;
import com.midero.tarjetafiel.evaluacion.negocio.Emails;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.Telefonos;
import com.midero.tarjetafiel.general.negocio.Barrio;
import com.midero.tarjetafiel.general.negocio.CondLaboral;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.Email;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.general.negocio.EstadoCivil;
import com.midero.tarjetafiel.general.negocio.Localidad;
import com.midero.tarjetafiel.general.negocio.Ocupacion;
import com.midero.tarjetafiel.general.negocio.Partido;
import com.midero.tarjetafiel.general.negocio.Profesion;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.general.negocio.SucEmail;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.general.negocio.SucTelefono;
import com.midero.tarjetafiel.general.negocio.Telefono;
import com.midero.tarjetafiel.general.negocio.TipoDocumento;
import com.midero.tarjetafiel.general.negocio.TipoTelefono;
import com.midero.tarjetafiel.general.negocio.Vinculo;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.negocio.Abogado;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCliente;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCobranza;
import com.midero.tarjetafiel.transacciones.negocio.FuturosVencimientos;
import com.midero.tarjetafiel.transacciones.negocio.Garante;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Extends Spring's HibernateDaoSupport, so every getHibernateTemplate() call relies on the
 * SessionFactory given to that support class. The DataSource field is a separate dependency, read
 * only by the two verificarEstadoCuentaCliente overloads. Hibernate work and stored-procedure work
 * therefore reach the database through different objects. A change made by a procedure is not seen
 * by ClienteTransaccion instances already held in a Hibernate session.
 */
public class ClienteTransaccionDaoHibernateImpl extends HibernateDaoSupport
		implements ClienteTransaccionDao {
	
	/**
	 * Layout selectors for getClienteTransaccionFlex. Its switch matches the literals 1 to 4,
	 * which equal these constants. Any other int falls to the default branch, for example the -1
	 * passed by buscarPlasticoFlex. That branch copies states, operator ids and a reduced
	 * individuo instead of the address and contact graph.
	 */
	private static final int OBJETO_ADICIONAL = 1;
	private static final int OBJETO_TITULAR = 2;
	private static final int OBJETO_SIMPLE = 3;
	private static final int OBJETO_GARANTE = 4;

	/**
	 * Connection source for ExecuteSP. It is read fresh on every stored-procedure call and is
	 * assigned only through setDataSource.
	 */
	private DataSource dataSource;


	//Metodos para manejo de clientes
	public void grabarCliente(ClienteTransaccion pObject){
		// Saves a new entity through the template. How the id is generated follows the
		// ClienteTransaccion mapping.
		getHibernateTemplate().save(pObject);
	}
	
	
	/**
	 * Loads a client by primary key. Session.get returns null rather than throwing when no row has
	 * that id, so callers must handle a null result.
	 */
	public ClienteTransaccion buscarCliente(final Long id){
		   ClienteTransaccion clienteTransaccion =
			   (ClienteTransaccion)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            // The callback receives the session the template opened or found bound to
			            // the thread. Whatever it returns becomes the result of execute, which is
			            // why the entity is returned unchanged.
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{
			              ClienteTransaccion clienteTransaccion =
			            	  (ClienteTransaccion)session.get(
			                		  ClienteTransaccion.class, id);
			              return clienteTransaccion;
			            }
			    });
		  
		    	
		  return clienteTransaccion;
	}
	
	/**
	 * Paged listing whose HQL selects DISTINCT Movimiento objects, not clients. The filter's HQL
	 * is appended directly after "FROM Movimiento obj ", so it must start with text that may
	 * follow a FROM clause, such as a WHERE condition or an ORDER BY. An empty filter text lists
	 * every Movimiento.
	 */
	public List listarTodosPagina(final Filtro filtro,
			final Paginador paginador){
		// The filter text is read before the callback so it can be captured as a final local by
		// the anonymous class.
		final String hql =  filtro.getHQL();		
		// executeFind requires the callback to return a List. Spring rejects any other result
		// type, so the callback returns the page elements rather than the HibernatePage itself.
		List res = getHibernateTemplate().executeFind(
	     new HibernateCallback(){
	            public Object doInHibernate(Session session)
	              throws HibernateException, SQLException{
	              StringBuffer sb = new StringBuffer(100);
	              sb.append("SELECT DISTINCT obj ");
	              sb.append("FROM Movimiento obj ");	            		  
	              sb.append(hql);
	              Query query = session.createQuery(sb.toString());
	              // HibernatePage receives the query plus the requested page number and page size
	              // from the paginador. It runs the query itself and exposes the elements of that
	              // page.
	              HibernatePage hibernatePage = 
	            	  HibernatePage.getHibernatePageInstance(query,
	        			paginador.getPagina(),paginador.getCantidadRegistros());	          
	              List list = hibernatePage.getThisPageElements();	           
	              // After the query, the paginador is overwritten with the last page number, the
	              // number of the last element on this page and the page number HibernatePage
	              // reports. The page-size field is replaced by that element number rather than
	              // keeping the requested size.
	              paginador.setCantidadPaginas(
	            		  hibernatePage.getLastPageNumber());
	              paginador.setCantidadRegistros( 
	            		  hibernatePage.getThisPageLastElementNumber());
	              paginador.setPagina(hibernatePage.getPageNumber());
	              return list;
	           }
	    });
		return res;			
	}	
	
	/**
	 * Loads one client by id and, if found, returns a copy built with the titular layout. The copy
	 * is made inside the callback, so every association it walks is read while the session is
	 * still open.
	 */
	public ClienteTransaccion buscarClienteFlex(final Long id){
		  ClienteTransaccion cliente  =
			   (ClienteTransaccion)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{
			              ClienteTransaccion clienteTransaccion = 
			            	  (ClienteTransaccion)session.get(
			                		  ClienteTransaccion.class, id );	               		                   
			              // Checking for null first keeps getClienteTransaccionFlex from
			              // dereferencing a missing entity. An unknown id simply yields null.
			              return (clienteTransaccion== null)?null:
			            		  getClienteTransaccionFlex(
			            				  clienteTransaccion,OBJETO_TITULAR);     
			            }
			    });
		    		 
		return cliente;
	} 	
	
	/**
	 * Reimputa la liquidacion del cliente y asigna el cobrador al recibo.
	 * @param idRecibo
	 */
	public void verificarEstadoCuentaCliente(final ClienteTransaccion clienteTransaccion,Boolean pagoTotal,Long idRecibo){
		// The liquidation is reimputed first and the collector is assigned second, so the receipt
		// is linked after the client's settlement has been recomputed. If the first procedure
		// throws, the collector procedure never runs.
		verificarEstadoCuentaCliente(clienteTransaccion,pagoTotal);
		// Asigna cobrador
		ExecuteSP sp = new ExecuteSP(dataSource);
		// A new ExecuteSP is built from the dataSource field on every call. It names the stored
		// procedure to run.
		sp.setSql("SP_ASIG_RECIBO_COBRADOR");
		// Parameters are declared in the order the procedure takes them and then compiled. The
		// keys of the input map below must match the declared names "id_recibo" and "id_cliente"
		// exactly.
		sp.declareParameter(new SqlParameter("id_recibo", Types.NUMERIC));
		sp.declareParameter(new SqlParameter("id_cliente", Types.NUMERIC));
		sp.compile();
		Map inputs = new HashMap();
		// A null idRecibo is placed in the map as is. What the procedure does with a null receipt
		// id depends on the procedure.
		inputs.put("id_recibo", idRecibo );
		inputs.put("id_cliente", clienteTransaccion.getIdCliente());
		sp.execute(inputs);
		
	}		
	
	
	
	/**
	 * Reimputa la liquidacion del cliente.
	 */
	public void verificarEstadoCuentaCliente(final ClienteTransaccion clienteTransaccion,Boolean pagoTotal){
		// Calls SP_REIMPUTAR_LIQ_CLIENTE with the client's id as its only input, using plain JDBC
		// on the dataSource. Rows the procedure changes are not reflected in ClienteTransaccion
		// instances already loaded in a Hibernate session until those instances are reloaded.
		ExecuteSP sp = new ExecuteSP(dataSource);
		sp.setSql("SP_REIMPUTAR_LIQ_CLIENTE");
		sp.declareParameter(new SqlParameter("idCliente", Types.NUMERIC));
		sp.compile();
			Map inputs = new HashMap();
			// The key "idCliente" must match the declared parameter name. clienteTransaccion must
			// be non-null, since its id is read here.
			inputs.put("idCliente", clienteTransaccion.getIdCliente());
		sp.execute(inputs);
	}		

	/**
	 * Sets a client's collection state from the number of days overdue and writes the given
	 * consumption flag, returning the state id it wrote. For example, 25 days maps to state 4
	 * through verificarEstadoMora. Both columns are changed in one native UPDATE.
	 */
	private  Long actualizarEstadoCobranza(
									final ClienteTransaccion clienteTransaccion,
									  final Long dias,
											final String habilitadoConsumo){
		Long idCobranza = 
		  (Long)getHibernateTemplate().execute(
		     new HibernateCallback(){
		            public Object doInHibernate(Session session)
		              throws HibernateException, SQLException{
		               // This is native SQL on t_vis_tra_clientes, so a ClienteTransaccion already
		               // loaded in the same session keeps its old estadoCobranza and
		               // habilitadoConsumo values until it is refreshed.
		               String sql = "Update t_vis_tra_clientes " +
		               		"Set C_ID_ESTADO_COBRANZA = :estadoCobranza , " +
		               		"C_HABILITADO_CONSUMO = :habilitadoConsumo " +
		               		"Where c_id_cliente = :idCliente";	     
		               // The state is computed inside the callback from dias.intValue(), so a null
		               // dias throws NullPointerException before any update runs.
		               Long idEstadoCobranza = verificarEstadoMora(dias.intValue());
		               SQLQuery sqlQuery = session.createSQLQuery(sql);
		               sqlQuery.setParameter("estadoCobranza", idEstadoCobranza);
		               sqlQuery.setParameter("idCliente",clienteTransaccion.getIdCliente());
				 	   sqlQuery.setParameter("habilitadoConsumo",habilitadoConsumo);
		               sqlQuery.executeUpdate();	              
		               // The returned id is the one written to the row. The count executeUpdate
		               // reports is ignored, so an unknown client id still returns the computed
		               // state.
		               return idEstadoCobranza;
		            }
		    });
		return idCobranza;
	}	
	
	
	
	/**
	 * Overwrites the client's credit limit with monto through a native UPDATE. The return value
	 * does not reflect whether a row matched.
	 */
	public  Long actualizarLineaCredito(final ClienteTransaccion clienteTransaccion,
												final BigDecimal monto){
		Long idCobranza = 
		  (Long)getHibernateTemplate().execute(
		     new HibernateCallback(){
		            public Object doInHibernate(Session session)
		              throws HibernateException, SQLException{
		               String sql = "Update t_vis_tra_clientes " +
		               "Set c_limite_credito = :monto " +
		               "Where c_id_cliente = :idCliente";	     
		               SQLQuery sqlQuery = session.createSQLQuery(sql);		               
		               sqlQuery.setParameter("idCliente",clienteTransaccion.getIdCliente());
				 	   sqlQuery.setParameter("monto",monto);
		               sqlQuery.executeUpdate();	              
		               // The constant 1 is returned whatever executeUpdate reports, so a client id
		               // with no row also yields 1.
		               return  1L;
		            }
		    });
		return idCobranza;
	}
	
	
	/**
	 * Metodo para realizar arqueo.
	 * @param idCaja
	 * @param idCajaApertura
	 */		
	public Long realizarArqueo(final Long idCaja, final Long idCajaApertura){	
		/** Retorna 1 si el total en efectivo de la caja supera el importe 
		 * maximo de su cuenta, 0 en caso contrario.  */
		Long estado = 
		  (Long)getHibernateTemplate().execute(
		     new HibernateCallback(){
		            // The whole check runs as a single native query inside the callback. The caja
		            // and the apertura are bound as named parameters rather than concatenated.
		            public Object doInHibernate(Session session)
	              	throws HibernateException, SQLException{	            	
		            	// The innermost query sums c_signo times c_monto for movements that have a
		            	// caja and forma de pago 1, per account, concept, caja and opening. The
		            	// middle query keeps the given caja and apertura and adds those sums into
		            	// one total per caja. The outer query joins that total to the caja's
		            	// accounts in T_VIS_CONT_PLAN_CUENTA and yields 1 when the total exceeds
		            	// c_importe_maximo. For example, +800, +500 and -100 give 1200, which
		            	// returns 1 against a maximum of 1000 and 0 against 1500.
		            	String sql = "select  ( case when (totales > cuenta.c_importe_maximo)" +
		            			" then 1 else 0 end)" +
		            			" from " +
		            			" " +
		            			"(select sum(total) totales,C_ID_CAJA from " +
		            			"(Select " +
		            			"sum(mov.c_signo * movmp.c_monto) total, " +
		            			"con.c_id_concepto,pc.c_id_plan_cuenta," +
		            			" con.c_descripcion concepto, " +
		            			"pc.titulo cuenta, " +
		            			"cmp.c_id_caja, " +
		            			"mov.c_id_cajaapertura " +
		            			"	from t_vis_fon_movimientos_mp movMp		" +	
		            			"INNER JOIN t_vis_fon_movimientos mov ON mov.c_id_movimiento = " +
		            			"movmp.c_id_movimiento	" +	
		            			"INNER JOIN t_vis_tra_conceptos con ON con.c_id_concepto = mov.c_id_concepto	" +	
		            			"INNER JOIN t_vis_gen_formas_pagos fp ON fp.c_id_forma_pago = " +
		            			"movMp.c_id_forma_pago " +	
		            			"INNER JOIN t_vis_fon_cajas_mp cmp ON fp.c_id_forma_pago =" +
		            			" cmp.c_id_forma_pago " +	
		            			"INNER JOIN t_vis_cont_plan_cuenta pc ON pc.c_id_plan_cuenta =" +
		            			" cmp.c_id_plan_cuenta	" +	
		            			"WHERE mov.c_id_caja is not null and fp.c_id_forma_pago = 1 " +	
		            			"  GROUP BY pc.c_id_plan_cuenta, " +
		        		    	"con.c_id_concepto, con.c_descripcion, " +
		        		    	"pc.titulo, cmp.c_id_caja, mov.c_id_cajaapertura " +
		        		    	" ORDER BY " +
		        		    	"pc.c_id_plan_cuenta, cuenta	 " +	
		        		    	") movxcuenta0_ where movxcuenta0_.C_ID_CAJA= :caja" +
		        		    	" and " +
		        		    	"movxcuenta0_.C_ID_CAJAAPERTURA= :cajacierre  " +
		        		    	"group by movxcuenta0_.C_ID_CAJA" +
		            			")movi " +	
		            			" " +
		            			"inner join T_VIS_CONT_PLAN_CUENTA  cuenta  " +
		            			"" +
		            			"on  movi.c_id_caja = cuenta.c_id_caja " +
		            			"";		    			            	
		            	
		                SQLQuery sqlQuery = session.createSQLQuery(sql);	               
				 	   	 sqlQuery.setParameter("caja",idCaja); 
				 	     sqlQuery.setParameter("cajacierre",idCajaApertura); 
		            	// uniqueResult throws if the join yields more than one account row for the
		            	// caja. It returns null when there are no movements for that caja and
		            	// opening, or no account joined to it.
		            	Object total = sqlQuery.uniqueResult();
		            	// The CASE value is converted through its string form, so any numeric
		            	// class the driver returns is accepted. A null result becomes 0.
		            	Long estado  = total == null ? 0L : new BigDecimal(total.toString()).longValue();
		               return estado ;
		            }
		    });
		return estado;
	}
	
	
	
	/**
	 * Writes a state-history row and then updates the client's current states inside one callback,
	 * so both statements use the same session. The three dates in the insert are sent as
	 * day-month-year text and parsed with TO_DATE, which drops the time of day. The following
	 * UPDATE binds the Date objects unchanged.
	 */
	private void insertarHistorialEstado(
							final ClienteTransaccion clienteTransaccion,
										final Long estadoCobranza,
											final Long estadoCliente,
												final String habilitadoConsumo,
											final Date fechaCobranza,
									  final Date fechaCliente,
									  final Date fechaHabilitadoConsumo){
		getHibernateTemplate().execute(
		     new HibernateCallback(){
		            public Object doInHibernate(Session session)
		              throws HibernateException, SQLException{
		              SQLQuery sqlQuery = session.createSQLQuery(
		            		  "Select SEQ_CLIENTE_ESTADO_ID.nextval From DUAL");
		              // The new history id comes from SEQ_CLIENTE_ESTADO_ID.nextval, read before
		              // the insert so it can be written into the VALUES list. It is converted
		              // through its string form to accept whichever numeric type the driver
		              // returns.
		              Long idClienteEstado = 
		            	  new BigDecimal(sqlQuery.uniqueResult().toString()).longValue(); 
		              // A local formatter per call gives the dd/MM/yyyy text that matches the
		              // 'DD/MM/YYYY' mask passed to TO_DATE. A null fechaCobranza or fechaCliente
		              // makes the formatting throw before any SQL runs.
		              SimpleDateFormat simpleDateFormat = 
		            	  new SimpleDateFormat("dd/MM/yyyy");
		              // A null consumption-enabled date is replaced with the current time here for
		              // the insert and again in the UPDATE. The two new Date() calls are separate,
		              // so the two values can differ by the time between them, though the history
		              // row keeps only the day.
		              Date fechaHabilitado = fechaHabilitadoConsumo;
		              if (fechaHabilitado == null){
		            	  fechaHabilitado = new Date(); 
		              }
		              
				      // The VALUES list is built by concatenation. Ids are written in their
				      // toString form, so a null state id becomes the unquoted SQL word null. The
				      // consumption flag is wrapped in single quotes, so a null flag is stored as
				      // the four-letter text null. Both operator columns receive the literal 50
				      // and the consumption-operator column receives 0.
				      String sql = "INSERT INTO T_VIS_TRA_CLIENTES_ESTADOS " +
				      		 "(C_ID_CLIENTEESTADO," + //1
							         "C_ID_CLIENTE," +	 //2
							         "C_ID_OPERADOR_CLIENTE," + //3
							         "C_ID_ESTADOCLIENTE," + //4
							         "C_ID_ESTADO_COBRANZA," + //5
							         "C_ID_OPERADOR_COBRANZA," +//6
							         "C_HABILITADO_CONSUMO," +//7
							         "C_ID_OPER_HAB_CONSUMO," + //8
							         "C_FECHA_ESTADO_COBRANZA," + //9
							         "C_FECHA_ESTADO_CLIENTE," + //10
							         "C_FECHA_HABILITADO_CONSUMO) " +//11
				      		"VALUES (" +
				      		idClienteEstado + "," 
				      		+ clienteTransaccion.getIdCliente() + "," +
				      		 "50," +
				      		 estadoCliente + "," +
				      		 estadoCobranza + "," +
				      		 "50," +
				      		"'" + habilitadoConsumo + "'," +
				      		"0," +
				      		 "TO_DATE('" + simpleDateFormat.format(fechaCobranza) +  "','DD/MM/YYYY')" + "," +
				      		 "TO_DATE('" + simpleDateFormat.format(fechaCliente) +  "','DD/MM/YYYY')" + "," +
				      		 "TO_DATE('"  + simpleDateFormat.format(fechaHabilitado) +  "','DD/MM/YYYY'))";
		      	
					       
					 // The insert runs before the client row is updated. If the insert throws, the
					 // exception leaves the callback and the UPDATE below never executes.
					 sqlQuery = session.createSQLQuery(sql);              
		             sqlQuery.executeUpdate();		    
		             
				     // Copies the new states and their dates onto the client row so it matches the
				     // history row just written. The consumption flag itself is not written here;
				     // only its date is.
				     sql = "Update t_vis_tra_clientes set c_id_estado_cobranza = :idEstadoCobranza , " +
				     		"c_id_estado_cliente = :idEstadoCliente, " +
				     		"c_fecha_estado_cliente = :fechaEstadoCliente, " +
				     		"c_fecha_estado_cobranza = :fechaEstadoCobranza , " +
				     		"c_fecha_habilitado_consumo = :fechaHabilitadoConsumo " +
				     		"Where c_id_cliente = :idCliente";
				     sqlQuery = session.createSQLQuery(sql);				     
				     sqlQuery.setParameter("idEstadoCobranza", estadoCobranza);
				     sqlQuery.setParameter("idEstadoCliente", estadoCliente);
				     sqlQuery.setParameter("fechaEstadoCliente", fechaCliente);
				     sqlQuery.setParameter("fechaEstadoCobranza", fechaCobranza);
				     // The consumption-enabled date falls back to now exactly as it did in the
				     // insert.
				     sqlQuery.setParameter("fechaHabilitadoConsumo", 
				    		 fechaHabilitadoConsumo == null ? new Date(): fechaHabilitadoConsumo);
				     sqlQuery.setParameter("idCliente",clienteTransaccion.getIdCliente());				     
					 sqlQuery.executeUpdate();						     

					 // The caller does not read the callback's return value. The Boolean only
					 // satisfies the Object return type.
					 return true;
		            }
		    });		
	}
	
		
		
		/**
		 * Maps days overdue to a collection-state id in fixed bands. Under 10 gives 2, 10 to 19
		 * gives 3, 20 to 29 gives 4, 30 to 44 gives 5, 45 to 89 gives 6, and 90 or more gives 7.
		 * Negative values fall into the first band. For example, 44 days gives 5 and 45 days gives
		 * 6. These ids are what actualizarEstadoCobranza writes into C_ID_ESTADO_COBRANZA.
		 */
		private Long verificarEstadoMora(int dias){			
			Long idEstado = 1L;	

			if (dias < 10){
				idEstado = 2L;
			} else if (dias < 20 && dias >= 10 ){
				idEstado = 3L;				
			} else if (dias < 30 && dias >= 20 ){
				idEstado = 4L;				
			} else if (dias < 45 && dias >= 30 ){
				idEstado = 5L;				
			} else if (dias < 90 && dias >= 45 ){
				idEstado = 6L;				
			} else 	if (dias >= 90 ){
				idEstado = 7L;				
			} 			
			return idEstado;
		}
		 
		/**
		 * Resets a client to state 1, collection state 1 and consumption flag 'H' in one native
		 * UPDATE. The state and consumption dates are all stamped with the same current time.
		 */
		private  void actualizarEstadoCliente(
										final ClienteTransaccion clienteTransaccion){
			getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{
			               // The named parameter fechaCobranza appears twice in the statement, so
			               // one binding fills both C_FECHA_ESTADO_COBRANZA and
			               // C_FECHA_HABILITADO_CONSUMO.
			               String sql = "Update t_vis_tra_clientes set C_ID_ESTADO_CLIENTE = 1," +
			               		" C_ID_ESTADO_COBRANZA = 1, " +
			               		"C_HABILITADO_CONSUMO = 'H'," +
			               		"C_FECHA_ESTADO_COBRANZA = :fechaCobranza," +
			               		"C_FECHA_ESTADO_CLIENTE = :fechaCliente, " +
			               		"C_FECHA_HABILITADO_CONSUMO = :fechaCobranza " +
			               		"Where c_id_cliente = :idCliente";
			               SQLQuery sqlQuery = session.createSQLQuery(sql);				     	              
					       sqlQuery.setParameter("idCliente",clienteTransaccion.getIdCliente());
					       // A single Date is created so that all three date columns receive the
					       // identical instant.
					       Date fechaActualizacion = new Date();
					       sqlQuery.setParameter("fechaCobranza",fechaActualizacion);
					       sqlQuery.setParameter("fechaCliente",fechaActualizacion);					       
					       sqlQuery.setParameter("fechaCobranza",fechaActualizacion);
					       sqlQuery.executeUpdate();							     
						   return true;
			            }
			    });			
		}
		
		
		
		/**
		 * Loads a client and touches its individuo's names, surname and account number, then
		 * initializes diaPago while the session is still open. Those values can therefore be read
		 * after return without a LazyInitializationException if they are lazily mapped.
		 */
		public ClienteTransaccion buscarClienteIndividuo(final Long id){
			   ClienteTransaccion clienteTransaccion =
				   (ClienteTransaccion)getHibernateTemplate().execute(
				     new HibernateCallback(){
				            public Object doInHibernate(Session session)
				              throws HibernateException, SQLException{
				              ClienteTransaccion clienteTransaccion =
				            	  (ClienteTransaccion)session.get(
				                		  ClienteTransaccion.class, id);
				                // If no client has the id, session.get returns null and this first
				                // getIndividuo call throws NullPointerException. A client without
				                // an individuo fails the same way.
				                clienteTransaccion.
				                	getIndividuo().getNombres();
				                clienteTransaccion.
				                	getIndividuo().getApellido();					                
				                clienteTransaccion.
				                	getIndividuo().getNroCuenta();	
				                // initialize forces a lazy proxy or collection to load. For a
				                // value that is already loaded it has no effect.
				                getHibernateTemplate().initialize(
				                	clienteTransaccion.getIndividuo().getDiaPago());
				              return clienteTransaccion;
				            }
				    });
				  
				    	
				  return clienteTransaccion;
			}	
		
	  /**
	   * Loads the entity first because the delete overload needs an instance. For an id with no
	   * row, buscarCliente returns null and that null is handed on to delete.
	   */
	  public void borrarCliente(Long id){
		  borrarCliente(this.buscarCliente(id));
	}
	
	public void borrarCliente(ClienteTransaccion pObject){
		getHibernateTemplate().delete(pObject);
	}
	
	/**
	 * Reattaches the given instance to the session and schedules an UPDATE of its mapped state at
	 * flush.
	 */
	public void actualizarCliente(ClienteTransaccion pObject){
		getHibernateTemplate().update(pObject);
	}
		
	
	/**
	 * Lists DISTINCT ClienteTransaccion entities matching the filter's HQL with no paging. The
	 * entities are returned as loaded, without the Flex copying the other listings apply.
	 */
	public List listarTodos(final Filtro filtro){
		final String hql =  filtro.getHQL();		
		List res = getHibernateTemplate().executeFind(
	     new HibernateCallback(){
	            public Object doInHibernate(Session session)
	              throws HibernateException, SQLException{
	              StringBuffer sb = new StringBuffer(100);
	              sb.append("SELECT DISTINCT obj ");
	              sb.append("FROM ClienteTransaccion obj ");	            		  
	              sb.append(hql);
	              Query query = session.createQuery(sb.toString());
	   	          // query.list() loads every match at once, so the size of the result is bounded
	   	          // only by the filter.
	   	          List list = query.list();
	              return list;
	           }
	    });
		return res;			
	}
	
	
	/**
	 * Returns the promoter of the application with the given number, built by Oracle's ||
	 * concatenation as surname, comma and space, then name. For example, 'Apellido' and 'Nombre'
	 * give "Apellido, Nombre". The result is null when no application matches.
	 */
	private String listarSolicitudCliente(final String nroSolicitud){
		String res = 
			(String)getHibernateTemplate().execute(
				new HibernateCallback(){
		            public Object doInHibernate(Session session)
		              throws HibernateException, SQLException{
		              SQLQuery sqlQuery = session.createSQLQuery(
		            		  "Select prom.c_apellido || ', ' || prom.c_nombre From t_vis_eva_promotores prom " +
		            		  "inner join t_vis_eva_solicitudes sol on sol.c_id_promotor = prom.c_id_promotor " +
		            		  "where sol.c_nro_solicitud = :nroSolicitud");
		              sqlQuery.setParameter("nroSolicitud", nroSolicitud);
		              // uniqueResult throws if two applications share the number. A null surname
		              // or name still yields text, because Oracle treats null as an empty string
		              // in ||.
		              Object promotor = sqlQuery.uniqueResult();
		              return promotor == null ? null : promotor.toString();
		            }
		        });
 		return res;
		
	}
	
	/**
	 * Copies each client from the iterator into a new ClienteTransaccion, appends it to listReturn
	 * and returns that same list, so the caller's list is modified in place. Each copy carries
	 * empty EstadoCliente and EstadoCobranza objects and the individuo's identity fields. It also
	 * carries the dia de pago, the home address chain when present, the profession, the activity
	 * and the phones. A null esAdicional throws when it is unboxed.
	 */
	private List<ClienteTransaccion> obtenerObjetosHibernateFlex(Iterator<ClienteTransaccion>  iterator, 
			List<ClienteTransaccion> listReturn, Boolean esAdicional){
		while (iterator.hasNext()){
			ClienteTransaccion clienteTransaccion = iterator.next();
			// New objects are created rather than reusing the loaded entity, so the copy holds no
			// session proxies. Its states are empty placeholders, not copies of the source's
			// states.
			ClienteTransaccion clienteFlex = new ClienteTransaccion();
			clienteFlex.setEstadoCliente(new EstadoCliente());
			clienteFlex.setEstadoCobranza(new EstadoCobranza());
			IndividuoEvaluacion individuoEvaluacion = new IndividuoEvaluacion();
			
			individuoEvaluacion.setIdIndividuo(
					clienteTransaccion.getIndividuo().getIdIndividuo());
			
			individuoEvaluacion.setApellido(
					clienteTransaccion.getIndividuo().getApellido());
			individuoEvaluacion.setNombres(
					clienteTransaccion.getIndividuo().getNombres());
			individuoEvaluacion.setNroDocumento(
					clienteTransaccion.getIndividuo().getNroDocumento());
			individuoEvaluacion.setFechaNacimientoFlex(
					clienteTransaccion.getIndividuo().getFechaNacimientoFlex());
			individuoEvaluacion.setCuil(
					clienteTransaccion.getIndividuo().getCuil());
			// The dia de pago is copied with both its id and its day value, and only when the
			// source has one.
			if (clienteTransaccion.getIndividuo().getDiaPago() != null){
				individuoEvaluacion.setDiaPago(new DiaPago());
				individuoEvaluacion.getDiaPago().setIdDiaPago(
						clienteTransaccion.getIndividuo().getDiaPago().getIdDiaPago());
				individuoEvaluacion.getDiaPago().setDiaPago(
						clienteTransaccion.getIndividuo().getDiaPago().getDiaPago());
			}
			clienteFlex.setIndividuo(individuoEvaluacion);
			
			// Each address level is copied and attached only when its source is non-null. The
			// order is domicilio, then barrio, then a localidad set on the barrio with a provincia
			// under it.
			if (clienteTransaccion.getIndividuo().getDomicilio()!= null){
				Domicilio domicilio = new Domicilio();
				domicilio.setCalleNombre(
						clienteTransaccion.getIndividuo().getDomicilio().getCalleNombre());
				domicilio.setCalleNumero(
						clienteTransaccion.getIndividuo().getDomicilio().getCalleNumero());
				domicilio.setDepto(
						clienteTransaccion.getIndividuo().getDomicilio().getDepto());
				domicilio.setPiso(clienteTransaccion.getIndividuo().getDomicilio().
						getPiso());
				clienteFlex.getIndividuo().setDomicilio(domicilio);
				
				if (clienteTransaccion.getIndividuo().getDomicilio().getBarrio()!= null){
					Barrio barrio = new Barrio();
					barrio.setDescripcion(
							clienteTransaccion.getIndividuo().getDomicilio().getBarrio().
							getDescripcion());
					barrio.setDescripcion(
							clienteTransaccion.getIndividuo().getDomicilio().getBarrio().
							getDescripcion());
					clienteFlex.getIndividuo().getDomicilio().setBarrio(barrio);
					
					
					if (clienteTransaccion.getIndividuo().getDomicilio().
							getBarrio().getLocalidad() != null){
						Localidad localidad = new Localidad();
						localidad.setNombre(
								clienteTransaccion.getIndividuo().getDomicilio().
									getLocalidad().getNombre());
						if (clienteTransaccion.getIndividuo().getDomicilio().
								getBarrio().getLocalidad().getProvincia() != null){
							Provincia provincia = new Provincia();
							provincia.setNombre(clienteTransaccion.getIndividuo().
									getDomicilio().getLocalidad().getProvincia().getNombre());
							localidad.setProvincia(provincia);
						}
						clienteFlex.getIndividuo().getDomicilio().getBarrio().
							setLocalidad(localidad);
					}					
				}
			}
			// Only clients that are not additionals receive the document address. Once that
			// address exists, its barrio, localidad and provincia are read without null checks.
			if (!esAdicional){
				if (clienteTransaccion.getIndividuo().getDomicilioDoc() != null ){
					Domicilio domicilio = new Domicilio();
					domicilio.setCalleNombre(
							clienteTransaccion.getIndividuo().getDomicilioDoc().getCalleNombre());
					domicilio.setCalleNumero(
							clienteTransaccion.getIndividuo().getDomicilioDoc().getCalleNumero());
					domicilio.setDepto(
							clienteTransaccion.getIndividuo().getDomicilioDoc().getDepto());
					domicilio.setPiso(
							clienteTransaccion.getIndividuo().getDomicilioDoc().getPiso());
					clienteFlex.getIndividuo().setDomicilioDoc(domicilio);
					
					Barrio barrio = new Barrio();
					barrio.setDescripcion(
							clienteTransaccion.getIndividuo().getDomicilioDoc().getBarrio().
						getDescripcion());
					clienteFlex.getIndividuo().getDomicilio().setBarrio(barrio);
					
					Localidad localidad = new Localidad();
					localidad.setNombre(
							clienteTransaccion.getIndividuo().getDomicilioDoc().getLocalidad().
							getNombre());				
					Provincia provincia = new Provincia();
					provincia.setNombre(
							clienteTransaccion.getIndividuo().getDomicilioDoc().getLocalidad().
								getProvincia().getNombre());
					localidad.setProvincia(provincia);
					clienteFlex.getIndividuo().setDomicilioDoc(domicilio);				
				}	
			}
			
			// Profession, activity, ocupacion and condicion laboral are read without null checks,
			// so a client lacking any of them throws NullPointerException and the whole list
			// fails.
			Profesion profesion = new Profesion();
			profesion.setDescripcion(
					clienteTransaccion.getIndividuo().getProfesion().
						getDescripcion());
			clienteFlex.getIndividuo().setProfesion(profesion);
			
			ActividadEvaluacion actividadEvaluacion = new ActividadEvaluacion();
			Ocupacion ocupacion = new Ocupacion();
			ocupacion.setDescripcion(
					clienteTransaccion.getIndividuo().getActividad().getOcupacion().
						getDescripcion());
			CondLaboral condLaboral = new CondLaboral();
			condLaboral.setDescripcion(
					clienteTransaccion.getIndividuo().getActividad().getOcupacion().
						getCondLaboral().getDescripcion());
			ocupacion.setCondLaboral(condLaboral);
			actividadEvaluacion.setOcupacion(
					ocupacion);
			actividadEvaluacion.setCargo(
					clienteTransaccion.getIndividuo().getActividad().getCargo());
			actividadEvaluacion.setAntiguedad(
					clienteTransaccion.getIndividuo().getActividad().getAntiguedad());
			actividadEvaluacion.setFechaIngresoFlex(
					clienteTransaccion.getIndividuo().getActividad().getFechaIngresoFlex());
			actividadEvaluacion.setSueldoNeto(
					clienteTransaccion.getIndividuo().getActividad().getSueldoNeto());
			actividadEvaluacion.setOtrosIngresosDesc(
					clienteTransaccion.getIndividuo().getActividad().getOtrosIngresosDesc());
			actividadEvaluacion.setOtrosIngresosMonto(
					clienteTransaccion.getIndividuo().getActividad().getOtrosIngresosMonto());			
			clienteFlex.getIndividuo().setActividad(actividadEvaluacion);
			
			// Each Telefonos link yields a new Telefono carrying the number fields, with no id and
			// no type. The set is a HashSet, so duplicates collapse only if Telefono defines
			// equals and hashCode.
			Set telefonos =  new HashSet();
			Telefono telefono;
			Telefonos telefonoInd;
			Iterator telefonosIterator = clienteTransaccion.getIndividuo().getTelefonos().iterator();
			while (telefonosIterator.hasNext()){
				telefonoInd = (Telefonos) telefonosIterator.next();
				telefono = new Telefono();
				telefono.setCodArea(telefonoInd.getTelefono().getCodArea());
				telefono.setDescripcion(telefonoInd.getTelefono().getDescripcion());
				telefono.setEsCelular(telefonoInd.getTelefono().getEsCelular());
				telefono.setEsFax(telefonoInd.getTelefono().getEsFax());
				telefono.setHorarios(telefonoInd.getTelefono().getHorarios());
				telefono.setNroInterno(telefonoInd.getTelefono().getNroInterno());
				telefono.setNroTlefono(telefonoInd.getTelefono().getNroTlefono());	
				telefonos.add(telefono);
			}	
			clienteFlex.getIndividuo().setTelefonos(telefonos);
			// The copy is appended in iterator order, so listReturn preserves the source order
			// after any elements it already held.
			listReturn.add(clienteFlex);
		} // ciclo	
		return listReturn;
	}

	/**
	 * Loads a client by id and returns the titular-layout copy, or null when no row matches. The
	 * copy is built inside the callback.
	 */
	public ClienteTransaccion getClienteTitularFlex(final Long id){
		ClienteTransaccion cliente  =
			   (ClienteTransaccion)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{
			              ClienteTransaccion clienteTransaccion = 
			            	  (ClienteTransaccion)session.get(
			                		  ClienteTransaccion.class, id );
			              	return (clienteTransaccion == null) ? null :
			              		getClienteTransaccionFlex(clienteTransaccion,OBJETO_TITULAR);
			            }
			    });		 
		return cliente;		
	}
	
	/**
	 * Runs the filter over PlasticoCliente and returns a copy of the owner of the first card
	 * found. The copy is built with type -1, so the default branch of getClienteTransaccionFlex
	 * applies. An empty result gives null.
	 */
	public ClienteTransaccion buscarPlasticoFlex(Filtro filtro){
		final String hql =  filtro.getHQL();
		ClienteTransaccion cliente  =
			   (ClienteTransaccion)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{
			              StringBuffer sb = new StringBuffer(100);
			              sb.append("SELECT DISTINCT obj ");
			              sb.append("FROM PlasticoCliente obj ");	            		  
			              sb.append(hql);
			              // DISTINCT removes duplicate cards only. The first element depends on
			              // the order the query returns, which is fixed only if the filter text
			              // contains an ORDER BY.
			              Query query = session.createQuery(sb.toString());
			              
			   	          List list = query.list();
			   	          if (list.size() == 0){
			   	        	  return null;
			   	          } 			   	          
			   	          Iterator iterator =  list.iterator();
			   	          // The default layout reads estadoCobranza, estadoCliente, individuo and
			   	          // its diaPago without null checks, so the card's client must have all
			   	          // four.
			   	          ClienteTransaccion cliente = ((PlasticoCliente)iterator.next()).getClienteTransaccion();		   	          
			              return getClienteTransaccionFlex(cliente,-1);
			           }
			    });
		return cliente;		
	}
	
	
	/**
	 * Returns the first client matching the filter and ignores any further matches. It returns
	 * null when nothing matches.
	 */
	public ClienteTransaccion buscarClienteConsultaFlex(Filtro filtro){
		final String hql =  filtro.getHQL();	
		ClienteTransaccion cliente  =
			   (ClienteTransaccion)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{
			              StringBuffer sb = new StringBuffer(100);
			              sb.append("SELECT DISTINCT obj ");
			              sb.append("FROM ClienteTransaccion obj ");	            		  
			              sb.append(hql);
			              Query query = session.createQuery(sb.toString());
			              
			   	          List list = query.list();
			   	          if (list.size() == 0){
			   	        	  return null;
			   	          } 			   	          
			   	          Iterator iterator =  list.iterator();
			   	          ClienteTransaccion cliente = (ClienteTransaccion)iterator.next();			   	          
			              // A client without a titular id is copied with the titular layout, which
			              // includes states, credit fields and a summary address. Any other client
			              // gets the adicional layout.
			              return (cliente.getIdTitular() == null ) ? 
			            		  getClienteTransaccionFlex(cliente,OBJETO_TITULAR):
			            				  getClienteTransaccionFlex(cliente,OBJETO_ADICIONAL);
			           }
			    });
		
		return cliente;	
	}
	
	/**
	 * Paged client search that copies each row with the simple layout. Each element carries only
	 * fechaAlta, idClienteViejo, idTitular and the individuo's names, document, CUIL and birth
	 * date; that layout sets no client id. The paginador is updated as in listarTodosPagina.
	 */
	public List buscarClientesListFlex(Filtro filtro, Paginador pag) throws Exception{
		try {
			final String hql =  filtro.getHQL();	
			// The parameter is copied into a final local so the anonymous callback can read it and
			// write back the page count, page number and element count.
			final Paginador paginador = pag;
			List<ClienteTransaccion> lista  =
				   getHibernateTemplate().executeFind(
				     new HibernateCallback(){
				            public Object doInHibernate(Session session)
				              throws HibernateException, SQLException{
				              StringBuffer sb = new StringBuffer(100);
				              sb.append("SELECT DISTINCT obj ");
				              sb.append("FROM ClienteTransaccion obj ");	            		  
				              sb.append(hql);
				              Query query = session.createQuery(sb.toString());
				              HibernatePage hibernatePage = 
				            	  HibernatePage.getHibernatePageInstance(query,
				        			paginador.getPagina(),paginador.getCantidadRegistros());	         
				              List list = hibernatePage.getThisPageElements();	           
				              paginador.setCantidadPaginas(hibernatePage.getLastPageNumber());
				              paginador.setCantidadRegistros(hibernatePage.getThisPageLastElementNumber());
				              paginador.setPagina(hibernatePage.getPageNumber());
				              List listReturn = new ArrayList();
				              ClienteTransaccion clienteTransaccion;
				              for (int i= 0; i< list.size();i++){
				            	  ClienteTransaccion cliente = (ClienteTransaccion)list.get(i);	  			   	          
				   	          	  // Each page element is copied while the session is open, so the
				   	          	  // returned list holds no persistent entities.
				   	          	  clienteTransaccion = getClienteTransaccionFlex(cliente, OBJETO_SIMPLE);				   	          	 
				   	          	  listReturn.add(clienteTransaccion);	
				              }
				              return listReturn;
				           }
				    });
	 	
			return lista;
		} catch (Exception e) {
		   // The catch only rethrows, so any exception reaches the caller unchanged.
		   throw e; 
		}	
	}	
		
	/**
	 * Lists every matching client without paging and copies each one with the adicional layout.
	 * That layout includes addresses, employer branch, phones and e-mails. Each client with an
	 * application number adds one promoter query.
	 */
	public List listarTodosAdicionalesFlex(final Filtro filtro){
		
		final String hql =  filtro.getHQL();
		List res = getHibernateTemplate().executeFind(
		     new HibernateCallback(){
		            public Object doInHibernate(Session session)
		              throws HibernateException, SQLException{
		              StringBuffer sb = new StringBuffer(100);
		              sb.append("SELECT DISTINCT obj ");
		              sb.append("FROM ClienteTransaccion obj ");	            		  
		              sb.append(hql);
		              Query query = session.createQuery(sb.toString());
		   	          List list = query.list();
		   	          List listReturn = new ArrayList();
		   	          ClienteTransaccion clienteTransaccion;
		   	          for (int i= 0;i < list.size() ; i++)	{
		   	        	  ClienteTransaccion cliente = (ClienteTransaccion)list.get(i);
			   	          // The adicional layout is applied to every row, including rows whose
			   	          // client has no titular.
			   	          clienteTransaccion = getClienteTransaccionFlex(cliente,OBJETO_ADICIONAL);
			   	          listReturn.add(clienteTransaccion);
		   	          }
		   	          return listReturn;
		           }
		    });
		return res;		
	}	
	
	/**
	 * Lists every matching client without paging, copied with the garante layout. Those copies
	 * carry idTitular 1 and the label "Garante" in place of the client's own titular id.
	 */
	public List listarTodosGaranteFlex(final Filtro filtro){
		final String hql =  filtro.getHQL();
		List res = getHibernateTemplate().executeFind(
		     new HibernateCallback(){
		            public Object doInHibernate(Session session)
		              throws HibernateException, SQLException{
		              StringBuffer sb = new StringBuffer(100);
		              sb.append("SELECT DISTINCT obj ");
		              sb.append("FROM ClienteTransaccion obj ");	            		  
		              sb.append(hql);
		              Query query = session.createQuery(sb.toString());
		   	          List list = query.list();
		   	          List listReturn = new ArrayList();
		   	          ClienteTransaccion clienteTransaccion;
		   	          for (int i= 0;i < list.size() ; i++)	{
		   	        	  ClienteTransaccion cliente = (ClienteTransaccion)list.get(i);
			   	          clienteTransaccion = getClienteTransaccionFlex(cliente,OBJETO_GARANTE);
			   	          listReturn.add(clienteTransaccion);
		   	          }
		   	          return listReturn;

		           }
		    });
		return res;		
	}	
	
	
	
	
	/**
	 * Lists the Garante rows belonging to one client. The client condition is appended as " and
	 * obj.cliente.idCliente = " plus the id, so the filter's HQL must already end in a WHERE
	 * condition. For example, filter text "WHERE x" with client 42 becomes "WHERE x and
	 * obj.cliente.idCliente = 42".
	 */
	public List listarGarante(final Filtro filtro,final int idCliente){
		final String hql =  filtro.getHQL() + " and obj.cliente.idCliente = " + idCliente;
		List res = getHibernateTemplate().executeFind(
		     new HibernateCallback(){
		            public Object doInHibernate(Session session)
		              throws HibernateException, SQLException{
		              // The 200-character StringBuffer is only an initial capacity and grows as
		              // needed.
		              StringBuffer sb = new StringBuffer(200);
		              sb.append("SELECT DISTINCT obj ");
		              sb.append("FROM Garante obj ");	            		  
		              sb.append(hql);
		              Query query = session.createQuery(sb.toString());
		           	  // The Garante entities are returned as loaded, not copied. Callers that read
		           	  // their individuo or cliente outside a session depend on how those
		           	  // associations are fetched.
		           	  List list = query.list();
			   	      return list;
			   	       
		           }
		    });
		return res;		
	}		
	
	/**
	 * Paged listing that builds a summary copy for each client on the page. The copy holds
	 * identity fields, the active card from buscarPlasticoActivo, the consumption flag and states,
	 * and the home address. Unlike buscarClientesListFlex, only the page count and page number are
	 * written back to the paginador. cantidadRegistros keeps the value the caller passed.
	 */
	public List listarTodosFlex(Filtro filtro, Paginador pag) throws Exception{
		try {
			final String hql =  filtro.getHQL();	
			final Paginador paginador = pag;
			List<ClienteTransaccion> lista  =
				   getHibernateTemplate().executeFind(
				     new HibernateCallback(){
				            public Object doInHibernate(Session session)
				              throws HibernateException, SQLException{
				              StringBuffer sb = new StringBuffer(100);
				              sb.append("SELECT DISTINCT obj ");
				              sb.append("FROM ClienteTransaccion obj ");	            		  
				              sb.append(hql);
				              Query query = session.createQuery(sb.toString());
				              HibernatePage hibernatePage = 
				            	  HibernatePage.getHibernatePageInstance(query,
				        			paginador.getPagina(),paginador.getCantidadRegistros());	         
				              List list = hibernatePage.getThisPageElements();	           
				              paginador.setCantidadPaginas(hibernatePage.getLastPageNumber());
				              paginador.setPagina(hibernatePage.getPageNumber());
				              List listReturn = new ArrayList();
				              ClienteTransaccion clienteTransaccion;
				              for (int i= 0; i< list.size();i++){
				            	  ClienteTransaccion cliente = (ClienteTransaccion)list.get(i);	  			   	          
				   	          	  
				   	          	  // The individuo copy holds identity fields and the dia de pago,
				   	          	  // the latter only when the source has one.
				   	          	  IndividuoEvaluacion individuoEvaluacion = 
				   	          		  new IndividuoEvaluacion();   	          	  
				   	          	  
				   	          	  individuoEvaluacion.setIdIndividuo(
				   	          			  cliente.getIndividuo().getIdIndividuo());  	          	  
				   	          	  individuoEvaluacion.setApellido(
				   	          			  cliente.getIndividuo().getApellido());
				   	          	individuoEvaluacion.setNombres(
				   	          			cliente.getIndividuo().getNombres());
				   	          	individuoEvaluacion.setNroDocumento(
				   	          			cliente.getIndividuo().getNroDocumento());
				   	          	individuoEvaluacion.setFechaNacimientoFlex(
				   	          			cliente.getIndividuo().getFechaNacimientoFlex());
				   	          	individuoEvaluacion.setCuil(
				   	          			cliente.getIndividuo().getCuil());
				   	          	if (cliente.getIndividuo().getDiaPago() != null){
				   	          		individuoEvaluacion.setDiaPago(new DiaPago());
				   	          		individuoEvaluacion.getDiaPago().setIdDiaPago(
				   	          			cliente.getIndividuo().getDiaPago().getIdDiaPago());
				   	          		individuoEvaluacion.getDiaPago().setDiaPago(
				   	          			cliente.getIndividuo().getDiaPago().getDiaPago()); 
				   	          	}
				   	          	
				   	          	// The copy carries the client id, the titular id and the adicional
				   	          	// number straight from the row.
				   	          	clienteTransaccion = new ClienteTransaccion();
				   	          	clienteTransaccion.setIdCliente(cliente.getIdCliente()); 
				   	          	clienteTransaccion.setIdTitular(cliente.getIdTitular());
				   	          	clienteTransaccion.setAdicional(cliente.getAdicional());
				   	          	
				   	          	// buscarPlasticoActivo runs its own template call for each row.
				   	          	// The card is then copied field by field, including its state's
				   	          	// description and id, so the result holds no persistent card. When
				   	          	// a card is found, its estadoPlastico must be non-null.
				   	          	PlasticoCliente plasticoCli = buscarPlasticoActivo(cliente.getIdCliente());
				   	          	if (plasticoCli != null){
				   	          		PlasticoCliente plasticoCliente = new PlasticoCliente();
					   	          	plasticoCliente.setNumero(plasticoCli.getNumero());
					   	          	plasticoCliente.setIdPlasticocliente(plasticoCli.getIdPlasticocliente());
					   	          	plasticoCliente.setPin(plasticoCli.getPin());
					   	          	plasticoCliente.setVigenciaDesde(plasticoCli.getVigenciaDesde());
					   	          	plasticoCliente.setVigenciaHasta(plasticoCli.getVigenciaHasta());
					   	          	plasticoCliente.setEstadoPlastico(new PlasticoEstado());
					   	          	plasticoCliente.getEstadoPlastico().setDescripcion(plasticoCli.getEstadoPlastico().getDescripcion());
					   	          	plasticoCliente.getEstadoPlastico().setIdPlasticoEstado(plasticoCli.getEstadoPlastico().getIdPlasticoEstado());
					   	          	clienteTransaccion.setPlaticoClienteHabilitado(plasticoCliente);
				   	          	}	   	          	
				   	          	// An additional takes its consumption flag and both states from
				   	          	// its titular, loaded with buscarCliente. A titular client uses
				   	          	// its own values. An unknown titular id makes buscarCliente return
				   	          	// null and the reads below throw. Whichever client is used must
				   	          	// have estadoCliente and estadoCobranza.
				   	          	ClienteTransaccion titular ;
				   	          	if (cliente.getIdTitular() != null){
				   	          		titular = buscarCliente(cliente.getIdTitular());	   	          		
				   	          	}else { 
				   	          		titular = cliente;
				   	          	}
				   	          	clienteTransaccion.setHabilitadoConsumo(
				   	          			titular.getHabilitadoConsumo());
				   	          	clienteTransaccion.setEstadoCliente(
				   	          		new EstadoCliente());
				   	          	clienteTransaccion.getEstadoCliente().setIdEstadoCliente(
				   	          		titular.getEstadoCliente().getIdEstadoCliente());
				   	          	clienteTransaccion.setIndividuo(individuoEvaluacion);
				   	          	clienteTransaccion.setEstadoCobranza(new EstadoCobranza());
				   	          	clienteTransaccion.getEstadoCobranza().setDescripcion(
				   	          			titular.getEstadoCobranza().getDescripcion());
				   	          	clienteTransaccion.getEstadoCobranza().setHabilitadoConsumo(titular.getEstadoCobranza().getHabilitadoConsumo());
				   	          	clienteTransaccion.getEstadoCobranza().setIdEstadoCobranza(titular.getEstadoCobranza().getIdEstadoCobranza());				   	          	
				   	          	
				   	          	// The home address is copied only when a domicilio exists. Once it
				   	          	// does, its barrio, localidad and localidad's partido must all be
				   	          	// non-null, or the copy throws NullPointerException.
				   	          	if (cliente.getIndividuo().getDomicilio()!= null){
				   	          		  Domicilio domicilio = new Domicilio();
				   	          		  domicilio.setCalleNombre(cliente.getIndividuo().getDomicilio().getCalleNombre());
				   	          		  domicilio.setCalleNumero(cliente.getIndividuo().getDomicilio().getCalleNumero());
				   	          		  domicilio.setDepto(cliente.getIndividuo().getDomicilio().getDepto());
				   	          		  domicilio.setPiso(cliente.getIndividuo().getDomicilio().getPiso());
				   	          		  clienteTransaccion.getIndividuo().setDomicilio(domicilio);
					   	          	  Barrio barrio = new Barrio();
					   	          	  barrio.setDescripcion(cliente.getIndividuo().getDomicilio().getBarrio().getDescripcion());
					   	          	  clienteTransaccion.getIndividuo().getDomicilio().setBarrio(barrio);				   	          		
					   	          	  Localidad localidad = new Localidad();
					   	          	  localidad.setIdLocalidad(cliente.getIndividuo().getDomicilio().getLocalidad().getIdLocalidad());
					   	          	  localidad.setNombre(cliente.getIndividuo().getDomicilio().getLocalidad().getNombre());
					   	          	  Partido partido = new Partido();
					   	          	  partido.setDescripcion(cliente.getIndividuo().getDomicilio().getLocalidad().getPartido().getDescripcion());
					   	          	  localidad.setPartido(partido);
					   	          	  clienteTransaccion.getIndividuo().getDomicilio().setLocalidad(localidad);
				   	          		  
				   	          	  }				   	          	  				   	          	  
				   	          	 // Rows are appended in page order, so the output keeps the order
				   	          	 // HibernatePage returned.
				   	          	 listReturn.add(clienteTransaccion);	
				              }
				              return listReturn;
				           }
				    });
	 	
			return lista;
		} catch (Exception e) {
		   throw e; 
		}	
	}	
	
	
	/**
	 * Variant of the paged summary listing that also classifies each row for a consultation view.
	 * A client with a titular id is "Adicional". A titular client is "Garante" when filtro1 is
	 * given and listarGarante finds a guarantor for it; otherwise it is "Titular". Each label
	 * fills the consultation fields from a different person and ends with a one-line consultation
	 * address.
	 */
	public List listarTodosFlex(Filtro filtro, Paginador pag, final Filtro filtro1) throws Exception{
		try {
			final String hql =  filtro.getHQL();	
			final Paginador paginador = pag;
			List<ClienteTransaccion> lista  =
				   getHibernateTemplate().executeFind(
				     new HibernateCallback(){
				            public Object doInHibernate(Session session)
				              throws HibernateException, SQLException{
				              StringBuffer sb = new StringBuffer(100);
				              sb.append("SELECT DISTINCT obj ");
				              sb.append("FROM ClienteTransaccion obj ");	            		  
				              sb.append(hql);
				              Query query = session.createQuery(sb.toString());
				              HibernatePage hibernatePage = 
				            	  HibernatePage.getHibernatePageInstance(query,
				        			paginador.getPagina(),paginador.getCantidadRegistros());	         
				              List list = hibernatePage.getThisPageElements();	           
				              paginador.setCantidadPaginas(hibernatePage.getLastPageNumber());
				              paginador.setPagina(hibernatePage.getPageNumber());
				              List listReturn = new ArrayList();
				              ClienteTransaccion clienteTransaccion;
				              // listGarante is declared once outside the loop and reassigned only
				              // in the titular-with-filter branch. The "Garante" address step
				              // reads element 0 only in an iteration that set that label, so the
				              // list it reads always belongs to the current row.
				              List listGarante = new ArrayList();
				              for (int i= 0; i< list.size();i++){
				            	  ClienteTransaccion cliente = (ClienteTransaccion)list.get(i);	  			   	          
				   	          	  
				   	          	  IndividuoEvaluacion individuoEvaluacion = 
				   	          		  new IndividuoEvaluacion();   	          	  
				   	          	  
				   	          	  individuoEvaluacion.setIdIndividuo(
				   	          			  cliente.getIndividuo().getIdIndividuo());  	          	  
				   	          	  individuoEvaluacion.setApellido(
				   	          			  cliente.getIndividuo().getApellido());
				   	          	individuoEvaluacion.setNombres(
				   	          			cliente.getIndividuo().getNombres());
				   	          	individuoEvaluacion.setNroDocumento(
				   	          			cliente.getIndividuo().getNroDocumento());
				   	          	individuoEvaluacion.setFechaNacimientoFlex(
				   	          			cliente.getIndividuo().getFechaNacimientoFlex());
				   	          	individuoEvaluacion.setCuil(
				   	          			cliente.getIndividuo().getCuil());
				   	          	if (cliente.getIndividuo().getDiaPago() != null){
				   	          		individuoEvaluacion.setDiaPago(new DiaPago());
				   	          		individuoEvaluacion.getDiaPago().setIdDiaPago(
				   	          			cliente.getIndividuo().getDiaPago().getIdDiaPago());
				   	          		individuoEvaluacion.getDiaPago().setDiaPago(
				   	          			cliente.getIndividuo().getDiaPago().getDiaPago()); 
				   	          	}
				   	          	
				   	          	clienteTransaccion = new ClienteTransaccion();
				   	          	clienteTransaccion.setIdCliente(cliente.getIdCliente()); 
				   	          	clienteTransaccion.setIdTitular(cliente.getIdTitular());
				   	          	clienteTransaccion.setAdicional(cliente.getAdicional());
				   	          	// The client-level free-text address and locality are kept because
				   	          	// the consultation address falls back to them when the chosen
				   	          	// domicilio is missing or fails validateDomicilio.
				   	          	clienteTransaccion.setDomicilio(cliente.getDomicilio());
				   	          	clienteTransaccion.setLocalidad(cliente.getLocalidad());
				   	          	
				   	          	PlasticoCliente plasticoCli = buscarPlasticoActivo(cliente.getIdCliente());
				   	          	if (plasticoCli != null){
				   	          		PlasticoCliente plasticoCliente = new PlasticoCliente();
					   	          	plasticoCliente.setNumero(plasticoCli.getNumero());
					   	          	plasticoCliente.setIdPlasticocliente(plasticoCli.getIdPlasticocliente());
					   	          	plasticoCliente.setPin(plasticoCli.getPin());
					   	          	plasticoCliente.setVigenciaDesde(plasticoCli.getVigenciaDesde());
					   	          	plasticoCliente.setVigenciaHasta(plasticoCli.getVigenciaHasta());
					   	          	plasticoCliente.setEstadoPlastico(new PlasticoEstado());
					   	          	plasticoCliente.getEstadoPlastico().setDescripcion(plasticoCli.getEstadoPlastico().getDescripcion());
					   	          	plasticoCliente.getEstadoPlastico().setIdPlasticoEstado(plasticoCli.getEstadoPlastico().getIdPlasticoEstado());
					   	          	clienteTransaccion.setPlaticoClienteHabilitado(plasticoCliente);
				   	          	}	   	          	
				   	          	ClienteTransaccion titular ;
				   	          	// The three labels set in this block later decide whose domicilio
				   	          	// is formatted into the consultation address.
				   	          	if (cliente.getIdTitular() != null){
				   	          		clienteTransaccion.setNuevoTipoCliente("Adicional");
				   	          		titular = buscarCliente(cliente.getIdTitular());
				   	          		
				   	          		
				   	          		// For an additional, the consultation account is the titular's
				   	          		// id. Name, document, CUIL and both states come from the
				   	          		// additional itself. The titular's surname and names are
				   	          		// trimmed and joined as "Surname, Names", so the titular's
				   	          		// individuo and both of those strings must be non-null.
				   	          		clienteTransaccion.setCuentaConsulta(titular.getIdCliente().intValue()); 
				   	          		clienteTransaccion.setApellidoConsulta(cliente.getIndividuo().getApellido()
				   	          				); 
				   	          		clienteTransaccion.setNombreConsulta(cliente.getIndividuo().getNombres()
				   	          				); 
				   	          		clienteTransaccion.setDocumentoConsulta(cliente.getIndividuo().getNroDocumento()
				   	          				);  
				   	          		clienteTransaccion.setCuilConsulta(cliente.getIndividuo().getCuil()
				   	          				); 
						   	        clienteTransaccion.setEstadoClienteConsulta(cliente.getEstadoCliente()); 
						   	        clienteTransaccion.setCobranzaClienteConsulta(cliente.getEstadoCobranza());  
						   	        clienteTransaccion.setReferenciaConsulta("ADICIONAL DE:"	); 
				   	          		clienteTransaccion.setNombreTitularConsulta(
				   	          			titular.getIndividuo().getApellido().trim() + ", " +
				   	          			titular.getIndividuo().getNombres().trim()
				   	          			);

				   	          	}else { 
				   	          		titular = cliente;
				   	          		// Without filtro1 no guarantor query runs, and every client
				   	          		// without a titular is labelled "Titular".
				   	          		if (filtro1 != null){					   	          			
				   	          			// listarGarante appends the client condition to filtro1's
				   	          			// HQL, so filtro1 must end in a WHERE condition. Each
				   	          			// titular row costs one extra query.
				   	          			listGarante = listarGarante(filtro1, cliente.getIdCliente().intValue());
				   	          			if (listGarante.size() != 0){
				   	          				// Only the first guarantor returned is used. Its
				   	          				// individuo supplies the name, document and CUIL, and
				   	          				// its cliente supplies the consultation states.
				   	          				Garante garante = (Garante)listGarante.get(0);
				   	          				clienteTransaccion.setNuevoTipoCliente("Garante");
				   	          				clienteTransaccion.setCuentaConsulta(cliente.getIdCliente().intValue()); 
						   	          		clienteTransaccion.setApellidoConsulta(garante.getIndividuo().getApellido()	
						   	          				); 
						   	          		clienteTransaccion.setNombreConsulta(garante.getIndividuo().getNombres()
						   	          				); 
						   	          		clienteTransaccion.setDocumentoConsulta(garante.getIndividuo().getNroDocumento()
						   	          				);  
						   	          		clienteTransaccion.setCuilConsulta(garante.getIndividuo().getCuil()
						   	          				); 
								   	        clienteTransaccion.setEstadoClienteConsulta(garante.getCliente().getEstadoCliente()); 
								   	        clienteTransaccion.setCobranzaClienteConsulta(garante.getCliente().getEstadoCobranza());   
								   	        clienteTransaccion.setReferenciaConsulta("GARANTE DE:"	);
				   	          			} else { 
				   	          				// A titular with no guarantor is filled exactly like
				   	          				// the no-filter case below, differing only in the
				   	          				// reference text.
				   	          				clienteTransaccion.setNuevoTipoCliente("Titular");
				   	          				clienteTransaccion.setCuentaConsulta(cliente.getIdCliente().intValue()); 
						   	          		clienteTransaccion.setApellidoConsulta(cliente.getIndividuo().getApellido()	
						   	          				); 
						   	          		clienteTransaccion.setNombreConsulta(cliente.getIndividuo().getNombres()
						   	          				); 
						   	          		clienteTransaccion.setDocumentoConsulta(cliente.getIndividuo().getNroDocumento()
						   	          				);  
						   	          		clienteTransaccion.setCuilConsulta(cliente.getIndividuo().getCuil()
						   	          				); 
								   	        clienteTransaccion.setEstadoClienteConsulta(cliente.getEstadoCliente()); 
								   	        clienteTransaccion.setCobranzaClienteConsulta(cliente.getEstadoCobranza());   
								   	        clienteTransaccion.setReferenciaConsulta("TITULAR   DE: ");
				   	          			}
				   	          			
				   	          		} else {
				   	          			clienteTransaccion.setNuevoTipoCliente("Titular");
			   	          				clienteTransaccion.setCuentaConsulta(cliente.getIdCliente().intValue()); 
					   	          		clienteTransaccion.setApellidoConsulta(cliente.getIndividuo().getApellido()	
					   	          				); 
					   	          		clienteTransaccion.setNombreConsulta(cliente.getIndividuo().getNombres()
					   	          				); 
					   	          		clienteTransaccion.setDocumentoConsulta(cliente.getIndividuo().getNroDocumento()
					   	          				);  
					   	          		clienteTransaccion.setCuilConsulta(cliente.getIndividuo().getCuil()
					   	          				); 
							   	        clienteTransaccion.setEstadoClienteConsulta(cliente.getEstadoCliente()); 
							   	        clienteTransaccion.setCobranzaClienteConsulta(cliente.getEstadoCobranza());   
							   	        clienteTransaccion.setReferenciaConsulta("TITULAR  DE: ");
				   	          		}				 	          		
				   	          	}
				   	          	// The states shown outside the consultation fields always come
				   	          	// from the titular: the loaded titular for an additional and the
				   	          	// row itself otherwise.
				   	          	clienteTransaccion.setHabilitadoConsumo(
				   	          			titular.getHabilitadoConsumo());
				   	          	clienteTransaccion.setEstadoCliente(new EstadoCliente());
				   	          	clienteTransaccion.getEstadoCliente().setIdEstadoCliente(
				   	          		titular.getEstadoCliente().getIdEstadoCliente());			   	 				   	          	
				   	          	clienteTransaccion.setIndividuo(individuoEvaluacion);
				   	          	clienteTransaccion.setEstadoCobranza(new EstadoCobranza());
				   	          	clienteTransaccion.getEstadoCobranza().setDescripcion(
				   	          			titular.getEstadoCobranza().getDescripcion());
				   	          	clienteTransaccion.getEstadoCobranza().setHabilitadoConsumo(titular.getEstadoCobranza().getHabilitadoConsumo());
				   	          	clienteTransaccion.getEstadoCobranza().setIdEstadoCobranza(titular.getEstadoCobranza().getIdEstadoCobranza());				   	          	
				   	          	
				   	          	// The same address copy as in the other listTodosFlex variant,
				   	          	// with the same non-null requirement on barrio, localidad and
				   	          	// partido.
				   	          	if (cliente.getIndividuo().getDomicilio()!= null){
				   	          		  Domicilio domicilio = new Domicilio();
				   	          		  domicilio.setCalleNombre(cliente.getIndividuo().getDomicilio().getCalleNombre());
				   	          		  domicilio.setCalleNumero(cliente.getIndividuo().getDomicilio().getCalleNumero());
				   	          		  domicilio.setDepto(cliente.getIndividuo().getDomicilio().getDepto());
				   	          		  domicilio.setPiso(cliente.getIndividuo().getDomicilio().getPiso());
				   	          		  clienteTransaccion.getIndividuo().setDomicilio(domicilio);
					   	          	  Barrio barrio = new Barrio();
					   	          	  barrio.setDescripcion(cliente.getIndividuo().getDomicilio().getBarrio().getDescripcion());
					   	          	  clienteTransaccion.getIndividuo().getDomicilio().setBarrio(barrio);				   	          		
					   	          	  Localidad localidad = new Localidad();
					   	          	  localidad.setIdLocalidad(cliente.getIndividuo().getDomicilio().getLocalidad().getIdLocalidad());
					   	          	  localidad.setNombre(cliente.getIndividuo().getDomicilio().getLocalidad().getNombre());
					   	          	  Partido partido = new Partido();
					   	          	  partido.setDescripcion(cliente.getIndividuo().getDomicilio().getLocalidad().getPartido().getDescripcion());
					   	          	  localidad.setPartido(partido);
					   	          	  clienteTransaccion.getIndividuo().getDomicilio().setLocalidad(localidad);
				   	          		  
				   	          	  }				   	          	  				   	          	  
				   	          	  
				   	          	  //Domicilio de consulta
				   	          	  
				   	          	  Domicilio dom = null;
				   	          	  // The label chooses the source address: the row's own individuo
				   	          	  // for "Adicional" and "Titular", and the first guarantor's
				   	          	  // individuo for "Garante".
				   	          	  if (clienteTransaccion.getNuevoTipoCliente() == "Adicional"){
				   	          		  dom = cliente.getIndividuo().getDomicilio();
				   	          	  } 
				   	          	  if (clienteTransaccion.getNuevoTipoCliente() == "Garante"){
				   	          		  Garante garante = (Garante)listGarante.get(0);
				   	          		  dom = garante.getIndividuo().getDomicilio();
				   	          	  }
				   	          	  if (clienteTransaccion.getNuevoTipoCliente() == "Titular"){
				   	          		  dom = cliente.getIndividuo().getDomicilio();
				   	          	  }
				   	          	  String domicilio;
				   	          	  // With no domicilio, or one that validateDomicilio rejects, the
				   	          	  // consultation address is the client-level address and locality,
				   	          	  // each trimmed and joined by a space. Both strings must then be
				   	          	  // non-null.
				   	          	  if (dom == null || !dom.validateDomicilio()){
				   	          		  domicilio = 
		   		               			clienteTransaccion.getDomicilio().trim() + " " + 
		   		               			clienteTransaccion.getLocalidad().trim();	   		               			
				   	          	  } else {				   	       
				   	          		  // Builds street and number, then the orientation or "-",
				   	          		  // then Mz., Mb. and Piso when present, and Dpto. and Area.
				   	          		  // when not blank. The generic text follows in parentheses,
				   	          		  // then the barrio, then " Localidad: " and the name unless
				   	          		  // the name is "-". For example, "Calle A", "100", no
				   	          		  // orientation, piso "2", depto "B", barrio "Centro" and
				   	          		  // locality "-" give "Calle A 100 - Piso 2 Dpto. B Centro".
				   	          		  domicilio = dom.getCalleNombre().trim() +
					               		" " + dom.getCalleNumero().trim();
					               	domicilio += " " + (dom.getOrientacion()!=null?dom.getOrientacion():"-");
					               	if (dom.getManzana() !=null){
                	  					domicilio += " Mz. " + dom.getManzana(); 
                	  				}
                	  				if (dom.getMonoblock() !=null){
                	  					domicilio += " Mb. " + dom.getMonoblock(); 
                	  				}
                	  				if (dom.getPiso() !=null){
                	  					domicilio += " Piso " + dom.getPiso(); 
                	  				}
                	  				if (dom.getDepto() !=null && !dom.getDepto().trim().equals("")){
                	  					domicilio += " Dpto. " + dom.getDepto().trim(); 
                	  				}
                	  				if (dom.getAreaSector() !=null && !dom.getAreaSector().trim().equals("")) {
                	  					domicilio += " Area. " + dom.getAreaSector().trim();
                	  				}
                	  				
                	  				if (dom.getGenerico() !=null){
                	  					domicilio += " (" + dom.getGenerico().trim() + ")"; 
                	  				}
				   	          		domicilio += " " + dom.getBarrio().getDescripcion().trim();
				   	          		// A locality named "-" adds nothing, so the address ends at
				   	          		// the barrio description.
				   	          		domicilio += dom.getLocalidad().getNombre().trim().equals("-")?"":(" Localidad: " + dom.getLocalidad().getNombre().trim());			               		
				   	          	  }				   	          	   
				   	          	  // The formatted text is stored on the copy. The domicilio object
				   	          	  // itself is only copied through the separate address block
				   	          	  // above.
				   	          	  clienteTransaccion.setDomicilioConsulta(domicilio);
				   	          	
				   	          	  listReturn.add(clienteTransaccion);	
				              }
				              return listReturn;
				           }
				    });
	 	
			return lista;
		} catch (Exception e) {
		   throw e; 
		}	
	}	
	
	/**
	 * Returns the client's card with the highest C_ID_PLASTICOCLIENTE among those whose
	 * C_ID_ESTADOPLASTICO is 1. The row is mapped to a PlasticoCliente through addEntity. The
	 * client id is printed to standard output on every call.
	 */
	public PlasticoCliente buscarPlasticoActivo(final Long idCliente){
		PlasticoCliente plaCliente = 
			(PlasticoCliente)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{
			            	System.out.println("Cliente id " + idCliente);
			            	// When the client has no card in state 1, the subquery's max is null,
			            	// the outer equality matches no row and uniqueResult returns null.
			            	String sql = "SELECT * FROM t_vis_tra_plasticosclientes pla " +
			 		               "WHERE pla.C_ID_PLASTICOCLIENTE = (SELECT max(C_ID_PLASTICOCLIENTE) From t_vis_tra_plasticosclientes plaaux " +
			        						"Where plaaux.C_ID_ESTADOPLASTICO = 1 and plaaux.c_id_cliente = :idCliente)";
			               		             
			                
		               SQLQuery sqlQuery = session.createSQLQuery(sql);	          
		              
		               sqlQuery.setParameter("idCliente",idCliente);
		               // addEntity maps the selected columns onto the PlasticoCliente mapping. The
		               // query therefore selects every column with *, so all mapped columns are
		               // present.
		               sqlQuery.addEntity(PlasticoCliente.class);		               
		               return sqlQuery.uniqueResult();                       
		                      
			               
			            }
			    });		
		return plaCliente;
	} 
	
	
	/**
	 * Copies a client with the garante layout, giving it the full address and employment graph,
	 * phones and e-mails, the label "Garante" and an idTitular of 1.
	 */
	public ClienteTransaccion getClienteGaranteFlex(ClienteTransaccion cliente){
		return getClienteTransaccionFlex(cliente,OBJETO_GARANTE);
	}
	
	/**
	 * Builds a new ClienteTransaccion from a persistent one, copying only what the requested
	 * layout needs. Every related object it copies is a fresh instance, so the result holds no
	 * session proxies. Layouts 1 and 4 copy the same graph and differ only in idTitular and label.
	 * Layout 2 adds the payment day, states, document address, credit fields and a summary
	 * address. Layout 3 copies identity only. Any other value takes the default branch. Lazy
	 * associations it walks can only be read while the source's session is open.
	 */
	public ClienteTransaccion getClienteTransaccionFlex(
				ClienteTransaccion cliente, int tipoObjeto){
		
		/** Copia del cliente con los datos que requiere cada tipo de objeto */
		
	   	  ClienteTransaccion clienteTransaccion = new ClienteTransaccion();
   		  IndividuoEvaluacion individuoEvaluacion = null;
   		  Localidad localidad = null;
   		  Domicilio domicilio = null;
   		  ActividadEvaluacion actividadEvaluacion = null;
   		  CondLaboral condLaboral = null;
   		  Barrio barrio = null;
   		  Set telefonos  = null;
   		  Set mails  = null;
   		  
   		  // fechaAlta and idClienteViejo are set before the switch, so every layout carries them.
   		  clienteTransaccion.setFechaAlta(cliente.getFechaAlta());   		  
   		  clienteTransaccion.setIdClienteViejo(cliente.getIdClienteViejo());
   		  
   		  switch (tipoObjeto){
   		     // Adicional layout. The client id is read with getId here, while the default branch
   		     // uses getIdCliente. It copies the adicional number, the client-level address
   		     // strings, postal code and province, and the label "Adicional". The client state and
   		     // its date are copied when present.
   		     case (1):
   		    	 clienteTransaccion.setIdCliente(cliente.getId());		 	  
	   		     clienteTransaccion.setAdicional(cliente.getAdicional());	   		     
		   		 clienteTransaccion.setDomicilio(cliente.getDomicilio());
		   		 clienteTransaccion.setLocalidad(cliente.getLocalidad());
		   		 clienteTransaccion.setCodPost(cliente.getCodPost());
		   		 clienteTransaccion.setProvincia(cliente.getProvincia());   		 
		   		 clienteTransaccion.setNuevoInfoCliente("Adicional");
			   	if (cliente.getEstadoCliente() != null){
		   		   clienteTransaccion.setEstadoCliente(new EstadoCliente());
			   	   clienteTransaccion.getEstadoCliente().setDescripcion(cliente.getEstadoCliente().getDescripcion());
			   	   clienteTransaccion.getEstadoCliente().setIdEstadoCliente(cliente.getEstadoCliente().getIdEstadoCliente());
			   	}
			   	// The state date goes through the Flex setter, which takes the source's plain Date
			   	// getter.
			   	if (cliente.getFechaEstadoCliente() != null){
			   	   clienteTransaccion.setFechaEstadoClienteFlex(cliente.getFechaEstadoCliente());
			   	}
 		  		// Everything about the person, including idTitular, is copied only inside this
 		  		// block. An adicional copy of a client without an individuo therefore has no
 		  		// titular id and no person data.
 		  		if (cliente.getIndividuo() != null){
 		  			individuoEvaluacion = new IndividuoEvaluacion();   		  
 		  			individuoEvaluacion.setIdIndividuo(cliente.getIndividuo().getIdIndividuo());
 		  			individuoEvaluacion.setApellido(cliente.getIndividuo().getApellido());
 		  			individuoEvaluacion.setNombres(cliente.getIndividuo().getNombres());
 		  			individuoEvaluacion.setNroDocumento(cliente.getIndividuo().getNroDocumento());
 		  			individuoEvaluacion.setCuil(cliente.getIndividuo().getCuil());
 		  			individuoEvaluacion.setFechaNacimientoFlex(cliente.getIndividuo().getFechaNacimientoFlex());
 		  			individuoEvaluacion.setSexo(cliente.getIndividuo().getSexo());
 		  			
 		  			individuoEvaluacion.setIdIndividuo(cliente.getIndividuo().getIdIndividuo());  	          	  
 		  			individuoEvaluacion.setApellido(cliente.getIndividuo().getApellido());
 		  			individuoEvaluacion.setNombres(cliente.getIndividuo().getNombres());
 		  			individuoEvaluacion.setNroDocumento(cliente.getIndividuo().getNroDocumento());
 		  			individuoEvaluacion.setFechaNacimientoFlex(cliente.getIndividuo().getFechaNacimientoFlex());
 		  			individuoEvaluacion.setCuil(cliente.getIndividuo().getCuil());
 		  			clienteTransaccion.setIndividuo(individuoEvaluacion);
 		  			
 		  			clienteTransaccion.setIdTitular(cliente.getIdTitular());
 		  			clienteTransaccion.getIndividuo().setHijosCargo(cliente.getIndividuo().getHijosCargo());
 		  			
 		  			
 		  			// Once a domicilio exists, its barrio, localidad, partido and provincia are
 		  			// dereferenced without checks. Any one of them missing throws
 		  			// NullPointerException and aborts the whole copy.
 		  			if (cliente.getIndividuo().getDomicilio() != null){
 		  				domicilio = new Domicilio();
 		  				domicilio.setCalleNombre(cliente.getIndividuo().getDomicilio().getCalleNombre());
 		  				domicilio.setCalleNumero(cliente.getIndividuo().getDomicilio().getCalleNumero());
 		  				domicilio.setDepto(cliente.getIndividuo().getDomicilio().getDepto());
 		  				domicilio.setPiso(cliente.getIndividuo().getDomicilio().getPiso());
 		  				domicilio.setManzana(cliente.getIndividuo().getDomicilio().getManzana());
 		  				domicilio.setMonoblock(cliente.getIndividuo().getDomicilio().getMonoblock());
 		  				domicilio.setOrientacion(cliente.getIndividuo().getDomicilio().getOrientacion());
 		  				domicilio.setAreaSector(cliente.getIndividuo().getDomicilio().getAreaSector());
 		  				domicilio.setGenerico(cliente.getIndividuo().getDomicilio().getGenerico());
 		  				domicilio.setCodigoPostal(cliente.getIndividuo().getDomicilio().getCodigoPostal());
       	          	  
 		  				barrio = new Barrio();
 		  				barrio.setDescripcion(cliente.getIndividuo().getDomicilio().getBarrio().getDescripcion());
 		  				barrio.setDescripcion(cliente.getIndividuo().getDomicilio().getBarrio().getDescripcion());			        			        
 		  				localidad = new Localidad();
 		  				localidad.setNombre(cliente.getIndividuo().getDomicilio().getLocalidad().getNombre());
 		  				Partido partido = new Partido();
 		  				partido.setDescripcion(cliente.getIndividuo().getDomicilio().getLocalidad().getPartido().getDescripcion());			    		  		    		  
 		  				Provincia provincia = new Provincia();
 		  				provincia.setNombre(cliente.getIndividuo().getDomicilio().getLocalidad().getProvincia().getNombre());
 		  				localidad.setProvincia(provincia);
 		  				localidad.setPartido(partido);
 		  				domicilio.setLocalidad(localidad);
 		  				domicilio.setBarrio(barrio);
 		  			}
 		  		
 		  			// Each copy with an application number costs one extra native query through
 		  			// listarSolicitudCliente, which runs in its own template callback.
 		  			if (cliente.getNroSolicitud() != null)
 		  				clienteTransaccion.getIndividuo().setPromotorIndividuo(listarSolicitudCliente(cliente.getNroSolicitud()));
 		  			
 		  			// Vinculo, Educacion, TipoDocumento and EstadoCivil are attached
 		  			// unconditionally, holding an empty description when the source has none. In
 		  			// this layout those four getters on the copy never return null.
 		  			Vinculo vinculo = new Vinculo();
 		  			if (cliente.getIndividuo().getVinculo() != null)
 		  				vinculo.setDescripcion(cliente.getIndividuo().getVinculo().getDescripcion());
 		  			Educacion educacion = new Educacion();  
 		  			if (cliente.getIndividuo().getEducacion() != null)
 		  				educacion.setDescripcion(cliente.getIndividuo().getEducacion().getDescripcion());
 		  			TipoDocumento tipoDocumento = new TipoDocumento();
 		  			if (cliente.getIndividuo().getTipoDocumento() != null)
 		  				tipoDocumento.setDescripcion(cliente.getIndividuo().getTipoDocumento().getDescripcion());
 		  			EstadoCivil estadoCivil = new EstadoCivil();
 		  			if (cliente.getIndividuo().getEstadoCivil() != null)
 		  				estadoCivil.setDescripcion(cliente.getIndividuo().getEstadoCivil().getDescripcion());
 		  			
 		  			// The domicilio is attached even when it is null, so the copy's home address
 		  			// is null whenever the source has none.
 		  			clienteTransaccion.getIndividuo().setObservacion(cliente.getIndividuo().getObservacion());
 		  			clienteTransaccion.getIndividuo().setVinculo(vinculo);
 		  			clienteTransaccion.getIndividuo().setEducacion(educacion);
 		  			clienteTransaccion.getIndividuo().setEstadoCivil(estadoCivil);
 		  			clienteTransaccion.getIndividuo().setTipoDocumento(tipoDocumento);
 		  			clienteTransaccion.getIndividuo().setDomicilio(domicilio);

 		  			// Profession is attached only when present, unlike the four catalog objects
 		  			// above.
 		  			if (cliente.getIndividuo().getProfesion() != null){
 		  				Profesion profesion2 = new Profesion();
 		  				profesion2.setDescripcion(cliente.getIndividuo().getProfesion().getDescripcion());
 		  				clienteTransaccion.getIndividuo().setProfesion(profesion2);
 		  			}
 		  			
 		  			// The activity is attached only when the source has one, and its ocupacion is
 		  			// then always set, empty if the source has none. When the source ocupacion
 		  			// exists, its condLaboral must be non-null.
 		  			actividadEvaluacion = new ActividadEvaluacion();
 		  			Ocupacion ocupacion = new Ocupacion();
 		  			if (cliente.getIndividuo().getActividad() != null){
 		  				if (cliente.getIndividuo().getActividad().getOcupacion() != null){
 		  					ocupacion.setDescripcion(cliente.getIndividuo().getActividad().getOcupacion().getDescripcion());
         	          	  
 		  					CondLaboral condLaboral2 = new CondLaboral();
 		  					condLaboral2.setDescripcion(cliente.getIndividuo().getActividad().getOcupacion().getCondLaboral().getDescripcion());        	          		
 		  					ocupacion.setCondLaboral(condLaboral2);	        	        	  
 		  				}
 		  				actividadEvaluacion.setCargo(cliente.getIndividuo().getActividad().getCargo());
 		  				actividadEvaluacion.setAntiguedad(cliente.getIndividuo().getActividad().getAntiguedad());
 		  				actividadEvaluacion.setFechaIngresoFlex(cliente.getIndividuo().getActividad().getFechaIngreso());
 		  				actividadEvaluacion.setSueldoNeto(cliente.getIndividuo().getActividad().getSueldoNeto());
 		  				actividadEvaluacion.setOtrosIngresosDesc(cliente.getIndividuo().getActividad().getOtrosIngresosDesc());
 		  				actividadEvaluacion.setOtrosIngresosMonto(cliente.getIndividuo().getActividad().getOtrosIngresosMonto());	           
 		  				
 		  				// The employer branch copy carries its id and description, and its
 		  				// company's CUIT and business name when a company exists. Its address is
 		  				// copied under the same non-null rule as the home address, followed by its
 		  				// phones and e-mails.
 		  				if (cliente.getIndividuo().getActividad().getSucEmpresa() != null){
 		  					SucEmpresa sucEmpresa = new SucEmpresa();
 		  					sucEmpresa.setIdSucEmpresa(cliente.getIndividuo().getActividad().getSucEmpresa().getIdSucEmpresa());
 		  					sucEmpresa.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDescripcion());
 		  					if (cliente.getIndividuo().getActividad().getSucEmpresa().getEmpresa() != null){
 		  						Empresa empresa = new Empresa();
 		  						empresa.setCuit(cliente.getIndividuo().getActividad().getSucEmpresa().getEmpresa().getCuit());
 		  						empresa.setRazonSocial(cliente.getIndividuo().getActividad().getSucEmpresa().getEmpresa().getRazonSocial());
 		  						sucEmpresa.setEmpresa(empresa);        	          			        	          		
 		  					}        	          	
 		  					if (cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio() != null){
 		  						Domicilio domicilioEmpresa = new Domicilio();
 		  						domicilioEmpresa.setCalleNombre(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getCalleNombre());
 		  						domicilioEmpresa.setCalleNumero(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getCalleNumero());
 		  						domicilioEmpresa.setDepto(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getDepto());
 		  						domicilioEmpresa.setPiso(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getPiso());
 		  						domicilioEmpresa.setManzana(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getManzana());
 		  						domicilioEmpresa.setMonoblock(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getMonoblock());
 		  						domicilioEmpresa.setOrientacion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getOrientacion());
 		  						domicilioEmpresa.setAreaSector(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getAreaSector());
 		  						domicilioEmpresa.setGenerico(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getGenerico());
 		  						domicilioEmpresa.setCodigoPostal(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getCodigoPostal());
                  	  
 		  						barrio = new Barrio();
 		  						barrio.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getBarrio().getDescripcion());
 		  						barrio.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getBarrio().getDescripcion());			        			        
 		  						localidad = new Localidad();
 		  						localidad.setNombre(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getLocalidad().getNombre());
 		  						Partido partido = new Partido();
 		  						partido.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getLocalidad().getPartido().getDescripcion());			    		  		    		  
 		  						Provincia provincia = new Provincia();
 		  						provincia.setNombre(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getLocalidad().getProvincia().getNombre());
 		  						localidad.setProvincia(provincia);
 		  						localidad.setPartido(partido);
 		  						domicilioEmpresa.setLocalidad(localidad);
 		  						domicilioEmpresa.setBarrio(barrio);
 		  						sucEmpresa.setDomicilio(domicilioEmpresa);        	          	  
 		  						
 		  					}        	          	        	          	
        	          	
 		  					actividadEvaluacion.setSucEmpresa(sucEmpresa);
      	          	
 		  					actividadEvaluacion.setOcupacion(ocupacion);
 		  					clienteTransaccion.getIndividuo().setActividad(actividadEvaluacion);
        	          	
 		  					// Each branch phone is copied with its id, number fields and creation
 		  					// date. It also gets an Operador, empty when the source has none, and
 		  					// its TipoTelefono. getTipo() must be non-null for every phone.
 		  					telefonos =  new HashSet();
 		  					Telefono telefono;
 		  					SucTelefono telefonoInd;
 		  					Iterator telefonosIterator = cliente.getIndividuo().getActividad().getSucEmpresa().getSucTelefonos().iterator();
 		  					while (telefonosIterator.hasNext()){
 		  						telefonoInd = (SucTelefono) telefonosIterator.next();
 		  						telefono = new Telefono();
 		  						telefono.setIdTelefono(telefonoInd.getTelefono().getIdTelefono());        	          			
 		  						telefono.setCodArea(telefonoInd.getTelefono().getCodArea());        	          			
 		  						telefono.setDescripcion(telefonoInd.getTelefono().getDescripcion());        	          			
 		  						telefono.setEsCelular(telefonoInd.getTelefono().getEsCelular());        	          			
 		  						telefono.setEsFax(telefonoInd.getTelefono().getEsFax());        	          			
 		  						telefono.setHorarios(telefonoInd.getTelefono().getHorarios());        	          			
 		  						telefono.setNroInterno(telefonoInd.getTelefono().getNroInterno());        	          			
 		  						telefono.setNroTlefono(telefonoInd.getTelefono().getNroTlefono());	
 		  						telefono.setFechaAlta(telefonoInd.getTelefono().getFechaAlta());
 		  						Operador operador = new Operador();
 		  						if (telefonoInd.getTelefono().getOperador() != null){
 		  							operador.setCodigo(telefonoInd.getTelefono().getOperador().getCodigo());
 		  							operador.setApellido(telefonoInd.getTelefono().getOperador().getApellido());
 		  							operador.setNombre(telefonoInd.getTelefono().getOperador().getNombre());
 		  						}	    
 		  						telefono.setOperador(operador);
 		  						TipoTelefono tipTelefono = new TipoTelefono();
 		  						tipTelefono.setIdTipoTelefono(telefonoInd.getTelefono().getTipo().getIdTipoTelefono());
 		  						tipTelefono.setDescripcion(telefonoInd.getTelefono().getTipo().getDescripcion());
 		  						telefono.setTipo(tipTelefono);
 		  						telefonos.add(telefono);
 		  					}	
    	          	
 		  					sucEmpresa.setSucTelefonos(telefonos);
    	          	
 		  					// E-mails differ from phones in one respect: the Operador is attached
 		  					// only when the source e-mail has one. A copied e-mail's operador can
 		  					// be null, while a copied phone's never is.
 		  					mails =  new HashSet();
 		  					Email email ;
 		  					Operador operador;
 		  					SucEmail mailInd;
 		  					Iterator mailsIterator = cliente.getIndividuo().getActividad().getSucEmpresa().getSucEmails().iterator();
 		  					while (mailsIterator.hasNext()){
 		  						mailInd = (SucEmail) mailsIterator.next();
 		  						email = new Email();
 		  						operador = new Operador();
 		  						email.setIdEmail(mailInd.getEmail().getIdEmail());
 		  						email.setEmail(mailInd.getEmail().getEmail());	 
 		  						email.setDescripcion(mailInd.getEmail().getDescripcion());
 		  						email.setFechaAlta(mailInd.getEmail().getFechaAlta());
 		  						if (mailInd.getEmail().getOperador() != null){
 		  							operador.setCodigo(mailInd.getEmail().getOperador().getCodigo());
 		  							operador.setApellido(mailInd.getEmail().getOperador().getApellido());
 		  							operador.setNombre(mailInd.getEmail().getOperador().getNombre());            	          	    
 		  							email.setOperador(operador);
 		  						}
 		  						mails.add(email);
 		  					}
    	          	
 		  					// The branch is attached to the activity after its phones and e-mails
 		  					// are filled, so the activity refers to the completed branch.
 		  					sucEmpresa.setSucEmails(mails);    	          	
        	          	
 		  					actividadEvaluacion.setSucEmpresa(sucEmpresa);     	          	
      	          	
 		  				}      	          	  
 		  				actividadEvaluacion.setOcupacion(ocupacion);
 		  				clienteTransaccion.getIndividuo().setActividad(actividadEvaluacion);
 		  			}  
      	          	
 		  			// The individuo's own phones and e-mails are copied under the same rules as
 		  			// the branch's. getTelefonos() and getMails() must return non-null
 		  			// collections.
 		  			telefonos =  new HashSet();
 		  			Telefono telefono;
 		  			Telefonos telefonoInd;
 		  			Iterator telefonosIterator = cliente.getIndividuo().getTelefonos().iterator();
 		  			while (telefonosIterator.hasNext()){
 		  				telefonoInd = (Telefonos) telefonosIterator.next();
 		  				telefono = new Telefono();
 		  				telefono.setIdTelefono(telefonoInd.getTelefono().getIdTelefono());        	          			
 		  				telefono.setCodArea(telefonoInd.getTelefono().getCodArea());        	          			
 		  				telefono.setDescripcion(telefonoInd.getTelefono().getDescripcion());        	          			
 		  				telefono.setEsCelular(telefonoInd.getTelefono().getEsCelular());        	          			
 		  				telefono.setEsFax(telefonoInd.getTelefono().getEsFax());        	          			
 		  				telefono.setHorarios(telefonoInd.getTelefono().getHorarios());        	          			
 		  				telefono.setNroInterno(telefonoInd.getTelefono().getNroInterno());        	          			
 		  				telefono.setNroTlefono(telefonoInd.getTelefono().getNroTlefono());	
 		  				telefono.setFechaAlta(telefonoInd.getTelefono().getFechaAlta());
 		  				Operador operador = new Operador();
 		  				if (telefonoInd.getTelefono().getOperador() != null){
 		  					operador.setCodigo(telefonoInd.getTelefono().getOperador().getCodigo());
 		  					operador.setApellido(telefonoInd.getTelefono().getOperador().getApellido());
 		  					operador.setNombre(telefonoInd.getTelefono().getOperador().getNombre());
 		  				}	    
 		  				telefono.setOperador(operador);
 		  				TipoTelefono tipTelefono = new TipoTelefono();
 		  				tipTelefono.setIdTipoTelefono(telefonoInd.getTelefono().getTipo().getIdTipoTelefono());
 		  				tipTelefono.setDescripcion(telefonoInd.getTelefono().getTipo().getDescripcion());
 		  				telefono.setTipo(tipTelefono);
 		  				telefonos.add(telefono);
 		  			}	
 		  			clienteTransaccion.getIndividuo().setTelefonos(telefonos);
    	          	
 		  			mails =  new HashSet();
 		  			Email email ;
 		  			Operador operador;
 		  			Emails mailInd;
 		  			Iterator mailsIterator = cliente.getIndividuo().getMails().iterator();
 		  			while (mailsIterator.hasNext()){
 		  				mailInd = (Emails) mailsIterator.next();
 		  				email = new Email();
 		  				operador = new Operador();
 		  				email.setIdEmail(mailInd.getEmail().getIdEmail());
 		  				email.setEmail(mailInd.getEmail().getEmail());	 
 		  				email.setDescripcion(mailInd.getEmail().getDescripcion());
 		  				email.setFechaAlta(mailInd.getEmail().getFechaAlta());
 		  				if (mailInd.getEmail().getOperador() != null){
 		  					operador.setCodigo(mailInd.getEmail().getOperador().getCodigo());
 		  					operador.setApellido(mailInd.getEmail().getOperador().getApellido());
 		  					operador.setNombre(mailInd.getEmail().getOperador().getNombre());            	          	    
 		  					email.setOperador(operador);
 		  				}	    
 		  				mails.add(email);
 		  			}
 		  			clienteTransaccion.getIndividuo().setMails(mails);   	          	
 		  		}   		 
   		     break;
 		     // Simple layout, used by buscarClientesListFlex. It copies the individuo's id, birth
 		     // date, names, surname, document and CUIL plus idTitular, and sets no client id,
 		     // states or address.
 		     case (3):
 		    	 //Solo devuelve datos del individuo y el id del titular 		    	 
 		    	 if (cliente.getIndividuo() != null){
 		    		individuoEvaluacion = new IndividuoEvaluacion();
 		  			individuoEvaluacion.setIdIndividuo(cliente.getIndividuo().getIdIndividuo());
 		  			individuoEvaluacion.setFechaNacimientoFlex(cliente.getIndividuo().getFechaNacimientoFlex());
 		  			clienteTransaccion.setIndividuo(individuoEvaluacion);	 		  			
 		  			clienteTransaccion.getIndividuo().setNombres(cliente.getIndividuo().getNombres());
 		  			clienteTransaccion.getIndividuo().setApellido(cliente.getIndividuo().getApellido());	 		  			
 		  			clienteTransaccion.getIndividuo().setNroDocumento(cliente.getIndividuo().getNroDocumento());
 		  			clienteTransaccion.getIndividuo().setCuil(cliente.getIndividuo().getCuil());
 		  		}  
 		    	// idTitular is copied even when the individuo is missing. A copy without a person
 		    	// still shows which titular it belongs to.
 		    	clienteTransaccion.setIdTitular(cliente.getIdTitular());
 		    	break;
 		    	
 		     // Garante layout. Its copy rules match the adicional layout except for the label
 		     // "Garante" and idTitular.
 		     case (4):
 		    	 //Garante
 		    	 clienteTransaccion.setIdCliente(cliente.getId());		 	  
	   		     clienteTransaccion.setAdicional(cliente.getAdicional());	   		     
		   		 clienteTransaccion.setDomicilio(cliente.getDomicilio());
		   		 clienteTransaccion.setLocalidad(cliente.getLocalidad());
		   		 clienteTransaccion.setCodPost(cliente.getCodPost());
		   		 clienteTransaccion.setProvincia(cliente.getProvincia());   		 
			   	if (cliente.getEstadoCliente() != null){
		   		   clienteTransaccion.setEstadoCliente(new EstadoCliente());
			   	   clienteTransaccion.getEstadoCliente().setDescripcion(cliente.getEstadoCliente().getDescripcion());
			   	   clienteTransaccion.getEstadoCliente().setIdEstadoCliente(cliente.getEstadoCliente().getIdEstadoCliente());
			   	}
			   	if (cliente.getFechaEstadoCliente() != null){
			   	   clienteTransaccion.setFechaEstadoClienteFlex(cliente.getFechaEstadoCliente());
			   	}
			   	clienteTransaccion.setNuevoInfoCliente("Garante");
 		  		if (cliente.getIndividuo() != null){
 		  			individuoEvaluacion = new IndividuoEvaluacion();   		  
 		  			individuoEvaluacion.setIdIndividuo(cliente.getIndividuo().getIdIndividuo());
 		  			individuoEvaluacion.setApellido(cliente.getIndividuo().getApellido());
 		  			individuoEvaluacion.setNombres(cliente.getIndividuo().getNombres());
 		  			individuoEvaluacion.setNroDocumento(cliente.getIndividuo().getNroDocumento());
 		  			individuoEvaluacion.setCuil(cliente.getIndividuo().getCuil());
 		  			individuoEvaluacion.setFechaNacimientoFlex(cliente.getIndividuo().getFechaNacimientoFlex());
 		  			individuoEvaluacion.setSexo(cliente.getIndividuo().getSexo());
 		  			
 		  			individuoEvaluacion.setIdIndividuo(cliente.getIndividuo().getIdIndividuo());  	          	  
 		  			individuoEvaluacion.setApellido(cliente.getIndividuo().getApellido());
 		  			individuoEvaluacion.setNombres(cliente.getIndividuo().getNombres());
 		  			individuoEvaluacion.setNroDocumento(cliente.getIndividuo().getNroDocumento());
 		  			individuoEvaluacion.setFechaNacimientoFlex(cliente.getIndividuo().getFechaNacimientoFlex());
 		  			individuoEvaluacion.setCuil(cliente.getIndividuo().getCuil());
 		  			clienteTransaccion.setIndividuo(individuoEvaluacion);
 		  			
 		  			// idTitular is the constant 1 rather than the source's titular id. Whenever
 		  			// the individuo exists, a guarantor copy reports a non-null titular.
 		  			clienteTransaccion.setIdTitular(1L);
 		  			clienteTransaccion.getIndividuo().setHijosCargo(cliente.getIndividuo().getHijosCargo());
 		  			
 		  			
 		  			if (cliente.getIndividuo().getDomicilio() != null){
 		  				domicilio = new Domicilio();
 		  				domicilio.setCalleNombre(cliente.getIndividuo().getDomicilio().getCalleNombre());
 		  				domicilio.setCalleNumero(cliente.getIndividuo().getDomicilio().getCalleNumero());
 		  				domicilio.setDepto(cliente.getIndividuo().getDomicilio().getDepto());
 		  				domicilio.setPiso(cliente.getIndividuo().getDomicilio().getPiso());
 		  				domicilio.setManzana(cliente.getIndividuo().getDomicilio().getManzana());
 		  				domicilio.setMonoblock(cliente.getIndividuo().getDomicilio().getMonoblock());
 		  				domicilio.setOrientacion(cliente.getIndividuo().getDomicilio().getOrientacion());
 		  				domicilio.setAreaSector(cliente.getIndividuo().getDomicilio().getAreaSector());
 		  				domicilio.setGenerico(cliente.getIndividuo().getDomicilio().getGenerico());
 		  				domicilio.setCodigoPostal(cliente.getIndividuo().getDomicilio().getCodigoPostal());
      	          	  
 		  				barrio = new Barrio();
 		  				barrio.setDescripcion(cliente.getIndividuo().getDomicilio().getBarrio().getDescripcion());
 		  				barrio.setDescripcion(cliente.getIndividuo().getDomicilio().getBarrio().getDescripcion());			        			        
 		  				localidad = new Localidad();
 		  				localidad.setNombre(cliente.getIndividuo().getDomicilio().getLocalidad().getNombre());
 		  				Partido partido = new Partido();
 		  				partido.setDescripcion(cliente.getIndividuo().getDomicilio().getLocalidad().getPartido().getDescripcion());			    		  		    		  
 		  				Provincia provincia = new Provincia();
 		  				provincia.setNombre(cliente.getIndividuo().getDomicilio().getLocalidad().getProvincia().getNombre());
 		  				localidad.setProvincia(provincia);
 		  				localidad.setPartido(partido);
 		  				domicilio.setLocalidad(localidad);
 		  				domicilio.setBarrio(barrio);
 		  			}
 		  		
 		  			if (cliente.getNroSolicitud() != null)
 		  				clienteTransaccion.getIndividuo().setPromotorIndividuo(listarSolicitudCliente(cliente.getNroSolicitud()));
 		  			
 		  			Vinculo vinculo = new Vinculo();
 		  			if (cliente.getIndividuo().getVinculo() != null)
 		  				vinculo.setDescripcion(cliente.getIndividuo().getVinculo().getDescripcion());
 		  			Educacion educacion = new Educacion();  
 		  			if (cliente.getIndividuo().getEducacion() != null)
 		  				educacion.setDescripcion(cliente.getIndividuo().getEducacion().getDescripcion());
 		  			TipoDocumento tipoDocumento = new TipoDocumento();
 		  			if (cliente.getIndividuo().getTipoDocumento() != null)
 		  				tipoDocumento.setDescripcion(cliente.getIndividuo().getTipoDocumento().getDescripcion());
 		  			EstadoCivil estadoCivil = new EstadoCivil();
 		  			if (cliente.getIndividuo().getEstadoCivil() != null)
 		  				estadoCivil.setDescripcion(cliente.getIndividuo().getEstadoCivil().getDescripcion());
 		  			
 		  			clienteTransaccion.getIndividuo().setObservacion(cliente.getIndividuo().getObservacion());
 		  			clienteTransaccion.getIndividuo().setVinculo(vinculo);
 		  			clienteTransaccion.getIndividuo().setEducacion(educacion);
 		  			clienteTransaccion.getIndividuo().setEstadoCivil(estadoCivil);
 		  			clienteTransaccion.getIndividuo().setTipoDocumento(tipoDocumento);
 		  			clienteTransaccion.getIndividuo().setDomicilio(domicilio);

 		  			if (cliente.getIndividuo().getProfesion() != null){
 		  				Profesion profesion2 = new Profesion();
 		  				profesion2.setDescripcion(cliente.getIndividuo().getProfesion().getDescripcion());
 		  				clienteTransaccion.getIndividuo().setProfesion(profesion2);
 		  			}
 		  			
 		  			actividadEvaluacion = new ActividadEvaluacion();
 		  			Ocupacion ocupacion = new Ocupacion();
 		  			if (cliente.getIndividuo().getActividad() != null){
 		  				if (cliente.getIndividuo().getActividad().getOcupacion() != null){
 		  					ocupacion.setDescripcion(cliente.getIndividuo().getActividad().getOcupacion().getDescripcion());
         	          	  
 		  					CondLaboral condLaboral2 = new CondLaboral();
 		  					condLaboral2.setDescripcion(cliente.getIndividuo().getActividad().getOcupacion().getCondLaboral().getDescripcion());        	          		
 		  					ocupacion.setCondLaboral(condLaboral2);	        	        	  
 		  				}
 		  				actividadEvaluacion.setCargo(cliente.getIndividuo().getActividad().getCargo());
 		  				actividadEvaluacion.setAntiguedad(cliente.getIndividuo().getActividad().getAntiguedad());
 		  				actividadEvaluacion.setFechaIngresoFlex(cliente.getIndividuo().getActividad().getFechaIngreso());
 		  				actividadEvaluacion.setSueldoNeto(cliente.getIndividuo().getActividad().getSueldoNeto());
 		  				actividadEvaluacion.setOtrosIngresosDesc(cliente.getIndividuo().getActividad().getOtrosIngresosDesc());
 		  				actividadEvaluacion.setOtrosIngresosMonto(cliente.getIndividuo().getActividad().getOtrosIngresosMonto());	           
 		  				
 		  				if (cliente.getIndividuo().getActividad().getSucEmpresa() != null){
 		  					SucEmpresa sucEmpresa = new SucEmpresa();
 		  					sucEmpresa.setIdSucEmpresa(cliente.getIndividuo().getActividad().getSucEmpresa().getIdSucEmpresa());
 		  					sucEmpresa.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDescripcion());
 		  					if (cliente.getIndividuo().getActividad().getSucEmpresa().getEmpresa() != null){
 		  						Empresa empresa = new Empresa();
 		  						empresa.setCuit(cliente.getIndividuo().getActividad().getSucEmpresa().getEmpresa().getCuit());
 		  						empresa.setRazonSocial(cliente.getIndividuo().getActividad().getSucEmpresa().getEmpresa().getRazonSocial());
 		  						sucEmpresa.setEmpresa(empresa);        	          			        	          		
 		  					}        	          	
 		  					if (cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio() != null){
 		  						Domicilio domicilioEmpresa = new Domicilio();
 		  						domicilioEmpresa.setCalleNombre(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getCalleNombre());
 		  						domicilioEmpresa.setCalleNumero(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getCalleNumero());
 		  						domicilioEmpresa.setDepto(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getDepto());
 		  						domicilioEmpresa.setPiso(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getPiso());
 		  						domicilioEmpresa.setManzana(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getManzana());
 		  						domicilioEmpresa.setMonoblock(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getMonoblock());
 		  						domicilioEmpresa.setOrientacion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getOrientacion());
 		  						domicilioEmpresa.setAreaSector(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getAreaSector());
 		  						domicilioEmpresa.setGenerico(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getGenerico());
 		  						domicilioEmpresa.setCodigoPostal(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getCodigoPostal());
                  	  
 		  						barrio = new Barrio();
 		  						barrio.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getBarrio().getDescripcion());
 		  						barrio.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getBarrio().getDescripcion());			        			        
 		  						localidad = new Localidad();
 		  						localidad.setNombre(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getLocalidad().getNombre());
 		  						Partido partido = new Partido();
 		  						partido.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getLocalidad().getPartido().getDescripcion());			    		  		    		  
 		  						Provincia provincia = new Provincia();
 		  						provincia.setNombre(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getLocalidad().getProvincia().getNombre());
 		  						localidad.setProvincia(provincia);
 		  						localidad.setPartido(partido);
 		  						domicilioEmpresa.setLocalidad(localidad);
 		  						domicilioEmpresa.setBarrio(barrio);
 		  						sucEmpresa.setDomicilio(domicilioEmpresa);        	          	  
 		  						
 		  					}        	          	        	          	
        	          	
 		  					actividadEvaluacion.setSucEmpresa(sucEmpresa);
      	          	
 		  					actividadEvaluacion.setOcupacion(ocupacion);
 		  					clienteTransaccion.getIndividuo().setActividad(actividadEvaluacion);
        	          	
 		  					telefonos =  new HashSet();
 		  					Telefono telefono;
 		  					SucTelefono telefonoInd;
 		  					Iterator telefonosIterator = cliente.getIndividuo().getActividad().getSucEmpresa().getSucTelefonos().iterator();
 		  					while (telefonosIterator.hasNext()){
 		  						telefonoInd = (SucTelefono) telefonosIterator.next();
 		  						telefono = new Telefono();
 		  						telefono.setIdTelefono(telefonoInd.getTelefono().getIdTelefono());        	          			
 		  						telefono.setCodArea(telefonoInd.getTelefono().getCodArea());        	          			
 		  						telefono.setDescripcion(telefonoInd.getTelefono().getDescripcion());        	          			
 		  						telefono.setEsCelular(telefonoInd.getTelefono().getEsCelular());        	          			
 		  						telefono.setEsFax(telefonoInd.getTelefono().getEsFax());        	          			
 		  						telefono.setHorarios(telefonoInd.getTelefono().getHorarios());        	          			
 		  						telefono.setNroInterno(telefonoInd.getTelefono().getNroInterno());        	          			
 		  						telefono.setNroTlefono(telefonoInd.getTelefono().getNroTlefono());	
 		  						telefono.setFechaAlta(telefonoInd.getTelefono().getFechaAlta());
 		  						Operador operador = new Operador();
 		  						if (telefonoInd.getTelefono().getOperador() != null){
 		  							operador.setCodigo(telefonoInd.getTelefono().getOperador().getCodigo());
 		  							operador.setApellido(telefonoInd.getTelefono().getOperador().getApellido());
 		  							operador.setNombre(telefonoInd.getTelefono().getOperador().getNombre());
 		  						}	    
 		  						telefono.setOperador(operador);
 		  						TipoTelefono tipTelefono = new TipoTelefono();
 		  						tipTelefono.setIdTipoTelefono(telefonoInd.getTelefono().getTipo().getIdTipoTelefono());
 		  						tipTelefono.setDescripcion(telefonoInd.getTelefono().getTipo().getDescripcion());
 		  						telefono.setTipo(tipTelefono);
 		  						telefonos.add(telefono);
 		  					}	
    	          	
 		  					sucEmpresa.setSucTelefonos(telefonos);
    	          	
 		  					mails =  new HashSet();
 		  					Email email ;
 		  					Operador operador;
 		  					SucEmail mailInd;
 		  					Iterator mailsIterator = cliente.getIndividuo().getActividad().getSucEmpresa().getSucEmails().iterator();
 		  					while (mailsIterator.hasNext()){
 		  						mailInd = (SucEmail) mailsIterator.next();
 		  						email = new Email();
 		  						operador = new Operador();
 		  						email.setIdEmail(mailInd.getEmail().getIdEmail());
 		  						email.setEmail(mailInd.getEmail().getEmail());	 
 		  						email.setDescripcion(mailInd.getEmail().getDescripcion());
 		  						email.setFechaAlta(mailInd.getEmail().getFechaAlta());
 		  						if (mailInd.getEmail().getOperador() != null){
 		  							operador.setCodigo(mailInd.getEmail().getOperador().getCodigo());
 		  							operador.setApellido(mailInd.getEmail().getOperador().getApellido());
 		  							operador.setNombre(mailInd.getEmail().getOperador().getNombre());            	          	    
 		  							email.setOperador(operador);
 		  						}
 		  						mails.add(email);
 		  					}
    	          	
 		  					sucEmpresa.setSucEmails(mails);    	          	
        	          	
 		  					actividadEvaluacion.setSucEmpresa(sucEmpresa);     	          	
      	          	
 		  				}      	          	  
 		  				actividadEvaluacion.setOcupacion(ocupacion);
 		  				clienteTransaccion.getIndividuo().setActividad(actividadEvaluacion);
 		  			}  
      	          	
 		  			telefonos =  new HashSet();
 		  			Telefono telefono;
 		  			Telefonos telefonoInd;
 		  			Iterator telefonosIterator = cliente.getIndividuo().getTelefonos().iterator();
 		  			while (telefonosIterator.hasNext()){
 		  				telefonoInd = (Telefonos) telefonosIterator.next();
 		  				telefono = new Telefono();
 		  				telefono.setIdTelefono(telefonoInd.getTelefono().getIdTelefono());        	          			
 		  				telefono.setCodArea(telefonoInd.getTelefono().getCodArea());        	          			
 		  				telefono.setDescripcion(telefonoInd.getTelefono().getDescripcion());        	          			
 		  				telefono.setEsCelular(telefonoInd.getTelefono().getEsCelular());        	          			
 		  				telefono.setEsFax(telefonoInd.getTelefono().getEsFax());        	          			
 		  				telefono.setHorarios(telefonoInd.getTelefono().getHorarios());        	          			
 		  				telefono.setNroInterno(telefonoInd.getTelefono().getNroInterno());        	          			
 		  				telefono.setNroTlefono(telefonoInd.getTelefono().getNroTlefono());	
 		  				telefono.setFechaAlta(telefonoInd.getTelefono().getFechaAlta());
 		  				Operador operador = new Operador();
 		  				if (telefonoInd.getTelefono().getOperador() != null){
 		  					operador.setCodigo(telefonoInd.getTelefono().getOperador().getCodigo());
 		  					operador.setApellido(telefonoInd.getTelefono().getOperador().getApellido());
 		  					operador.setNombre(telefonoInd.getTelefono().getOperador().getNombre());
 		  				}	    
 		  				telefono.setOperador(operador);
 		  				TipoTelefono tipTelefono = new TipoTelefono();
 		  				tipTelefono.setIdTipoTelefono(telefonoInd.getTelefono().getTipo().getIdTipoTelefono());
 		  				tipTelefono.setDescripcion(telefonoInd.getTelefono().getTipo().getDescripcion());
 		  				telefono.setTipo(tipTelefono);
 		  				telefonos.add(telefono);
 		  			}	
 		  			clienteTransaccion.getIndividuo().setTelefonos(telefonos);
    	          	
 		  			mails =  new HashSet();
 		  			Email email ;
 		  			Operador operador;
 		  			Emails mailInd;
 		  			Iterator mailsIterator = cliente.getIndividuo().getMails().iterator();
 		  			while (mailsIterator.hasNext()){
 		  				mailInd = (Emails) mailsIterator.next();
 		  				email = new Email();
 		  				operador = new Operador();
 		  				email.setIdEmail(mailInd.getEmail().getIdEmail());
 		  				email.setEmail(mailInd.getEmail().getEmail());	 
 		  				email.setDescripcion(mailInd.getEmail().getDescripcion());
 		  				email.setFechaAlta(mailInd.getEmail().getFechaAlta());
 		  				if (mailInd.getEmail().getOperador() != null){
 		  					operador.setCodigo(mailInd.getEmail().getOperador().getCodigo());
 		  					operador.setApellido(mailInd.getEmail().getOperador().getApellido());
 		  					operador.setNombre(mailInd.getEmail().getOperador().getNombre());            	          	    
 		  					email.setOperador(operador);
 		  				}	    
 		  				mails.add(email);
 		  			}
 		  			clienteTransaccion.getIndividuo().setMails(mails);   	          	
 		  		}  			 
 		     break;
 		     
 		     
 		     // Titular layout. The client id is read with getId. The label "Titular" and all
 		     // person data are set only when the individuo exists, while idTitular is set at the
 		     // end in either case.
 		     case (2):	  		   
 		    	clienteTransaccion.setIdCliente(cliente.getId());
 		  		if (cliente.getIndividuo() != null){
 		  			individuoEvaluacion = new IndividuoEvaluacion();
 		  			// The payment day is stored as a plain value through setDiaPagoFlex rather
 		  			// than as a DiaPago object.
 		  			if (cliente.getIndividuo().getDiaPago() != null){
 		  				individuoEvaluacion.setDiaPagoFlex(cliente.getIndividuo().getDiaPago().getDiaPago());
 		  			}
 		  			individuoEvaluacion.setIdIndividuo(cliente.getIndividuo().getIdIndividuo());        		  			
 		  			clienteTransaccion.setNuevoInfoCliente("Titular");
 		  			individuoEvaluacion.setApellido(cliente.getIndividuo().getApellido());
 		  			individuoEvaluacion.setNombres(cliente.getIndividuo().getNombres());
 		  			individuoEvaluacion.setNroDocumento(cliente.getIndividuo().getNroDocumento());
 		  			individuoEvaluacion.setCuil(cliente.getIndividuo().getCuil());
 		  			individuoEvaluacion.setFechaNacimientoFlex(cliente.getIndividuo().getFechaNacimientoFlex());
 		  			individuoEvaluacion.setSexo(cliente.getIndividuo().getSexo());
 		  			clienteTransaccion.setIndividuo(individuoEvaluacion);
 		  			// Copying the client-level address strings here means they are present only
 		  			// when the individuo exists. The summary-address fallback below reads them.
 		  			clienteTransaccion.setIdTitular(cliente.getIdTitular());
 		  			clienteTransaccion.getIndividuo().setHijosCargo(cliente.getIndividuo().getHijosCargo());
 		  			clienteTransaccion.setDomicilio(cliente.getDomicilio());
 		  			clienteTransaccion.setLocalidad(cliente.getLocalidad());
 		  			clienteTransaccion.setCodPost(cliente.getCodPost());
 		  			clienteTransaccion.setProvincia(cliente.getProvincia());
 		  			
 		  			// The dates and the consumption flag are copied only when non-null, leaving
 		  			// the copy's defaults otherwise.
 		  			if (cliente.getFechaEstadoCobranza() != null)
 		  				clienteTransaccion.setFechaEstadoCobranzaFlex(cliente.getFechaEstadoCobranza());
 		  			if (cliente.getFechaEstadoCliente() != null)	
 		  				clienteTransaccion.setFechaEstadoClienteFlex(cliente.getFechaEstadoCliente());
 		  			if (cliente.getHabilitadoConsumo() != null)
 		  				clienteTransaccion.setHabilitadoConsumo(cliente.getHabilitadoConsumo());
 		  			if (cliente.getIndividuo().getDomicilio() != null){
 		  				domicilio = new Domicilio();
 		  				domicilio.setCalleNombre(cliente.getIndividuo().getDomicilio().getCalleNombre());
 		  				domicilio.setCalleNumero(cliente.getIndividuo().getDomicilio().getCalleNumero());
 		  				domicilio.setDepto(cliente.getIndividuo().getDomicilio().getDepto());
 		  				domicilio.setPiso(cliente.getIndividuo().getDomicilio().getPiso());
 		  				domicilio.setManzana(cliente.getIndividuo().getDomicilio().getManzana());
 		  				domicilio.setMonoblock(cliente.getIndividuo().getDomicilio().getMonoblock());
 		  				domicilio.setOrientacion(cliente.getIndividuo().getDomicilio().getOrientacion());
 		  				domicilio.setAreaSector(cliente.getIndividuo().getDomicilio().getAreaSector());
 		  				domicilio.setGenerico(cliente.getIndividuo().getDomicilio().getGenerico());
 		  				domicilio.setCodigoPostal(cliente.getIndividuo().getDomicilio().getCodigoPostal());
     	          	  
 		  				barrio = new Barrio();
 		  				barrio.setDescripcion(cliente.getIndividuo().getDomicilio().getBarrio().getDescripcion());
 		  				barrio.setDescripcion(cliente.getIndividuo().getDomicilio().getBarrio().getDescripcion());			        			        
 		  				localidad = new Localidad();
 		  				localidad.setNombre(cliente.getIndividuo().getDomicilio().getLocalidad().getNombre());
 		  				Partido partido = new Partido();
 		  				partido.setDescripcion(cliente.getIndividuo().getDomicilio().getLocalidad().getPartido().getDescripcion());			    		  		    		  
 		  				Provincia provincia = new Provincia();
 		  				provincia.setNombre(cliente.getIndividuo().getDomicilio().getLocalidad().getProvincia().getNombre());
 		  				localidad.setProvincia(provincia);
 		  				localidad.setPartido(partido);
 		  				domicilio.setLocalidad(localidad);
 		  				domicilio.setBarrio(barrio);
 		  			}
 		  			
 		  			// domicilioValido is 1 when the individuo has a domicilio that passes
 		  			// validateDomicilio. It is 0 otherwise, including when there is no domicilio.
 		  			Domicilio dom1 = cliente.getIndividuo().getDomicilio();
 		  			if (dom1 != null && dom1.validateDomicilio()){
 		  				clienteTransaccion.setDomicilioValido(1);
 		  			} else {
 		  				clienteTransaccion.setDomicilioValido(0);
 		  			}		 		  		
 		  			
 		  			if (cliente.getNroSolicitud() != null)
 		  				clienteTransaccion.getIndividuo().setPromotorIndividuo(listarSolicitudCliente(cliente.getNroSolicitud()));
 		  			Vinculo vinculo = new Vinculo();
  		  			if (cliente.getIndividuo().getVinculo() != null)
  		  				vinculo.setDescripcion(cliente.getIndividuo().getVinculo().getDescripcion());
  		  			Educacion educacion = new Educacion();  
  		  			if (cliente.getIndividuo().getEducacion() != null)
  		  				educacion.setDescripcion(cliente.getIndividuo().getEducacion().getDescripcion());
  		  			TipoDocumento tipoDocumento = new TipoDocumento();
  		  			if (cliente.getIndividuo().getTipoDocumento() != null)
  		  				tipoDocumento.setDescripcion(cliente.getIndividuo().getTipoDocumento().getDescripcion());
  		  			EstadoCivil estadoCivil = new EstadoCivil();
  		  			if (cliente.getIndividuo().getEstadoCivil() != null)
  		  				estadoCivil.setDescripcion(cliente.getIndividuo().getEstadoCivil().getDescripcion());
  		  			
  		  			clienteTransaccion.getIndividuo().setObservacion(cliente.getIndividuo().getObservacion());
  		  			clienteTransaccion.getIndividuo().setVinculo(vinculo);
  		  			clienteTransaccion.getIndividuo().setEducacion(educacion);
  		  			clienteTransaccion.getIndividuo().setEstadoCivil(estadoCivil);
  		  			clienteTransaccion.getIndividuo().setTipoDocumento(tipoDocumento);
  		  			clienteTransaccion.getIndividuo().setDomicilio(domicilio);     	          	
  		  			// The document address gets the same full copy as the home address but is
  		  			// attached only when present. Its barrio, localidad, partido and provincia
  		  			// must then be non-null.
  		  			if (cliente.getIndividuo().getDomicilioDoc() != null){
  		  				Domicilio domicilioDoc = new Domicilio();
		  				domicilioDoc.setCalleNombre(cliente.getIndividuo().getDomicilioDoc().getCalleNombre());
		  				domicilioDoc.setCalleNumero(cliente.getIndividuo().getDomicilioDoc().getCalleNumero());
		  				domicilioDoc.setDepto(cliente.getIndividuo().getDomicilioDoc().getDepto());
		  				domicilioDoc.setPiso(cliente.getIndividuo().getDomicilioDoc().getPiso());
		  				domicilioDoc.setManzana(cliente.getIndividuo().getDomicilioDoc().getManzana());
		  				domicilioDoc.setMonoblock(cliente.getIndividuo().getDomicilioDoc().getMonoblock());
		  				domicilioDoc.setOrientacion(cliente.getIndividuo().getDomicilioDoc().getOrientacion());
		  				domicilioDoc.setAreaSector(cliente.getIndividuo().getDomicilioDoc().getAreaSector());
		  				domicilioDoc.setGenerico(cliente.getIndividuo().getDomicilioDoc().getGenerico());
		  				domicilioDoc.setCodigoPostal(cliente.getIndividuo().getDomicilioDoc().getCodigoPostal());
  	          	  
		  				barrio = new Barrio();
		  				barrio.setDescripcion(cliente.getIndividuo().getDomicilioDoc().getBarrio().getDescripcion());
		  				barrio.setDescripcion(cliente.getIndividuo().getDomicilioDoc().getBarrio().getDescripcion());			        			        
		  				localidad = new Localidad();
		  				localidad.setNombre(cliente.getIndividuo().getDomicilioDoc().getLocalidad().getNombre());
		  				Partido partido = new Partido();
		  				partido.setDescripcion(cliente.getIndividuo().getDomicilioDoc().getLocalidad().getPartido().getDescripcion());			    		  		    		  
		  				Provincia provincia = new Provincia();
		  				provincia.setNombre(cliente.getIndividuo().getDomicilioDoc().getLocalidad().getProvincia().getNombre());
		  				localidad.setProvincia(provincia);
		  				localidad.setPartido(partido);
		  				domicilioDoc.setLocalidad(localidad);
		  				domicilioDoc.setBarrio(barrio);		  				
		  				clienteTransaccion.getIndividuo().setDomicilioDoc(domicilioDoc);		  	  				
  		  			}        	          	
  		  			// From here on, profession, activity, branch, phones and e-mails follow the
  		  			// same copy rules as the adicional layout.
  		  			if (cliente.getIndividuo().getProfesion() != null){
  		  				Profesion profesion2 = new Profesion();
  		  				profesion2.setDescripcion(cliente.getIndividuo().getProfesion().getDescripcion());
  		  				clienteTransaccion.getIndividuo().setProfesion(profesion2);
  		  			}   		  			
  		  			actividadEvaluacion = new ActividadEvaluacion();
  		  			Ocupacion ocupacion = new Ocupacion();
  		  			if (cliente.getIndividuo().getActividad() != null){
  		  				if (cliente.getIndividuo().getActividad().getOcupacion() != null){
  		  					ocupacion.setDescripcion(cliente.getIndividuo().getActividad().getOcupacion().getDescripcion());
             	          	  
  		  					CondLaboral condLaboral2 = new CondLaboral();
  		  					condLaboral2.setDescripcion(cliente.getIndividuo().getActividad().getOcupacion().getCondLaboral().getDescripcion());        	          		
  		  					ocupacion.setCondLaboral(condLaboral2);	        	        	  
  		  				}
  		  				actividadEvaluacion.setCargo(cliente.getIndividuo().getActividad().getCargo());
  		  				actividadEvaluacion.setAntiguedad(cliente.getIndividuo().getActividad().getAntiguedad());
  		  				actividadEvaluacion.setFechaIngresoFlex(cliente.getIndividuo().getActividad().getFechaIngreso());
  		  				actividadEvaluacion.setSueldoNeto(cliente.getIndividuo().getActividad().getSueldoNeto());
  		  				actividadEvaluacion.setOtrosIngresosDesc(cliente.getIndividuo().getActividad().getOtrosIngresosDesc());
  		  				actividadEvaluacion.setOtrosIngresosMonto(cliente.getIndividuo().getActividad().getOtrosIngresosMonto());	           
  		  				
  		  				if (cliente.getIndividuo().getActividad().getSucEmpresa() != null){
  		  					SucEmpresa sucEmpresa = new SucEmpresa();
  		  					sucEmpresa.setIdSucEmpresa(cliente.getIndividuo().getActividad().getSucEmpresa().getIdSucEmpresa());
  		  					sucEmpresa.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDescripcion());
  		  					if (cliente.getIndividuo().getActividad().getSucEmpresa().getEmpresa() != null){
  		  						Empresa empresa = new Empresa();
  		  						empresa.setCuit(cliente.getIndividuo().getActividad().getSucEmpresa().getEmpresa().getCuit());
  		  						empresa.setRazonSocial(cliente.getIndividuo().getActividad().getSucEmpresa().getEmpresa().getRazonSocial());
  		  						sucEmpresa.setEmpresa(empresa);        	          			        	          		
  		  					}        	          	
  		  					if (cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio() != null){
  		  						Domicilio domicilioEmpresa = new Domicilio();
  		  						domicilioEmpresa.setCalleNombre(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getCalleNombre());
  		  						domicilioEmpresa.setCalleNumero(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getCalleNumero());
  		  						domicilioEmpresa.setDepto(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getDepto());
  		  						domicilioEmpresa.setPiso(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getPiso());
  		  						domicilioEmpresa.setManzana(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getManzana());
  		  						domicilioEmpresa.setMonoblock(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getMonoblock());
  		  						domicilioEmpresa.setOrientacion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getOrientacion());
  		  						domicilioEmpresa.setAreaSector(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getAreaSector());
  		  						domicilioEmpresa.setGenerico(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getGenerico());
  		  						domicilioEmpresa.setCodigoPostal(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getCodigoPostal());
                     	  
  		  						barrio = new Barrio();
  		  						barrio.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getBarrio().getDescripcion());
  		  						barrio.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getBarrio().getDescripcion());			        			        
  		  						localidad = new Localidad();
  		  						localidad.setNombre(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getLocalidad().getNombre());
  		  						Partido partido = new Partido();
  		  						partido.setDescripcion(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getLocalidad().getPartido().getDescripcion());			    		  		    		  
  		  						Provincia provincia = new Provincia();
  		  						provincia.setNombre(cliente.getIndividuo().getActividad().getSucEmpresa().getDomicilio().getLocalidad().getProvincia().getNombre());
  		  						localidad.setProvincia(provincia);
  		  						localidad.setPartido(partido);
  		  						domicilioEmpresa.setLocalidad(localidad);
  		  						domicilioEmpresa.setBarrio(barrio);
  		  						sucEmpresa.setDomicilio(domicilioEmpresa);        	          	  
  		  						
  		  					}        	          	        	          	
           	          	
  		  					actividadEvaluacion.setSucEmpresa(sucEmpresa);
         	          	
  		  					actividadEvaluacion.setOcupacion(ocupacion);
  		  					clienteTransaccion.getIndividuo().setActividad(actividadEvaluacion);
           	          	
  		  					telefonos =  new HashSet();
  		  					Telefono telefono;
  		  					SucTelefono telefonoInd;
  		  					Iterator telefonosIterator = cliente.getIndividuo().getActividad().getSucEmpresa().getSucTelefonos().iterator();
  		  					while (telefonosIterator.hasNext()){
  		  						telefonoInd = (SucTelefono) telefonosIterator.next();
  		  						telefono = new Telefono();
  		  						telefono.setCodArea(telefonoInd.getTelefono().getCodArea());        	          			
  		  						telefono.setDescripcion(telefonoInd.getTelefono().getDescripcion());        	          			
  		  						telefono.setEsCelular(telefonoInd.getTelefono().getEsCelular());        	          			
  		  						telefono.setEsFax(telefonoInd.getTelefono().getEsFax());        	          			
  		  						telefono.setHorarios(telefonoInd.getTelefono().getHorarios());        	          			
  		  						telefono.setNroInterno(telefonoInd.getTelefono().getNroInterno());        	          			
  		  						telefono.setNroTlefono(telefonoInd.getTelefono().getNroTlefono());	
  		  						telefono.setFechaAlta(telefonoInd.getTelefono().getFechaAlta());
  		  						Operador operador = new Operador();
  		  						if (telefonoInd.getTelefono().getOperador() != null){
  		  							operador.setCodigo(telefonoInd.getTelefono().getOperador().getCodigo());
  		  							operador.setApellido(telefonoInd.getTelefono().getOperador().getApellido());
  		  							operador.setNombre(telefonoInd.getTelefono().getOperador().getNombre());
  		  						}	    
  		  						telefono.setOperador(operador);
  		  						TipoTelefono tipTelefono = new TipoTelefono();
  		  						tipTelefono.setIdTipoTelefono(telefonoInd.getTelefono().getTipo().getIdTipoTelefono());
  		  						tipTelefono.setDescripcion(telefonoInd.getTelefono().getTipo().getDescripcion());
  		  						telefono.setTipo(tipTelefono);
  		  						telefonos.add(telefono);
  		  					}	
     	          	
  		  					sucEmpresa.setSucTelefonos(telefonos);
     	          	
  		  					mails =  new HashSet();
  		  					Email email ;
  		  					Operador operador;
  		  					SucEmail mailInd;
  		  					Iterator mailsIterator = cliente.getIndividuo().getActividad().getSucEmpresa().getSucEmails().iterator();
  		  					while (mailsIterator.hasNext()){
  		  						mailInd = (SucEmail) mailsIterator.next();
  		  						email = new Email();
  		  						operador = new Operador();
  		  						email.setIdEmail(mailInd.getEmail().getIdEmail());
  		  						email.setEmail(mailInd.getEmail().getEmail());	 
  		  						email.setDescripcion(mailInd.getEmail().getDescripcion());
  		  						email.setFechaAlta(mailInd.getEmail().getFechaAlta());
  		  						if (mailInd.getEmail().getOperador() != null){
  		  							operador.setCodigo(mailInd.getEmail().getOperador().getCodigo());
  		  							operador.setApellido(mailInd.getEmail().getOperador().getApellido());
  		  							operador.setNombre(mailInd.getEmail().getOperador().getNombre());            	          	    
  		  							email.setOperador(operador);
  		  						}
  		  						mails.add(email);
  		  					}
     	          	
  		  					sucEmpresa.setSucEmails(mails);    	          	
           	          	
  		  					actividadEvaluacion.setSucEmpresa(sucEmpresa);     	          	
         	          	
  		  				}      	          	  
  		  				actividadEvaluacion.setOcupacion(ocupacion);
  		  				clienteTransaccion.getIndividuo().setActividad(actividadEvaluacion);
  		  			}      	          	
  		  			telefonos =  new HashSet();
  		  			Telefono telefono;
  		  			Telefonos telefonoInd;
  		  			Iterator telefonosIterator = cliente.getIndividuo().getTelefonos().iterator();
  		  			while (telefonosIterator.hasNext()){
  		  				telefonoInd = (Telefonos) telefonosIterator.next();
  		  				telefono = new Telefono();
  		  				telefono.setIdTelefono(telefonoInd.getTelefono().getIdTelefono());        	          			
  		  				telefono.setCodArea(telefonoInd.getTelefono().getCodArea());        	          			
  		  				telefono.setDescripcion(telefonoInd.getTelefono().getDescripcion());        	          			
  		  				telefono.setEsCelular(telefonoInd.getTelefono().getEsCelular());        	          			
  		  				telefono.setEsFax(telefonoInd.getTelefono().getEsFax());        	          			
  		  				telefono.setHorarios(telefonoInd.getTelefono().getHorarios());        	          			
  		  				telefono.setNroInterno(telefonoInd.getTelefono().getNroInterno());        	          			
  		  				telefono.setNroTlefono(telefonoInd.getTelefono().getNroTlefono());	
  		  				telefono.setFechaAlta(telefonoInd.getTelefono().getFechaAlta());
  		  				Operador operador = new Operador();
  		  				if (telefonoInd.getTelefono().getOperador() != null){
  		  					operador.setCodigo(telefonoInd.getTelefono().getOperador().getCodigo());
  		  					operador.setApellido(telefonoInd.getTelefono().getOperador().getApellido());
  		  					operador.setNombre(telefonoInd.getTelefono().getOperador().getNombre());
  		  				}	    
  		  				telefono.setOperador(operador);
  		  				TipoTelefono tipTelefono = new TipoTelefono();
  		  				telefonoInd.getTelefono().getTipo();
  		  				tipTelefono.setIdTipoTelefono(telefonoInd.getTelefono().getTipo().getIdTipoTelefono());
  		  				tipTelefono.setDescripcion(telefonoInd.getTelefono().getTipo().getDescripcion());
  		  				telefono.setTipo(tipTelefono);
  		  				telefonos.add(telefono);
  		  			}	
  		  			clienteTransaccion.getIndividuo().setTelefonos(telefonos);
     	          	
  		  			mails =  new HashSet();
  		  			Email email ;
  		  			Operador operador;
  		  			Emails mailInd;
  		  			Iterator mailsIterator = cliente.getIndividuo().getMails().iterator();
  		  			while (mailsIterator.hasNext()){
  		  				mailInd = (Emails) mailsIterator.next();
  		  				email = new Email();
  		  				operador = new Operador();
  		  				email.setIdEmail(mailInd.getEmail().getIdEmail());
  		  				email.setEmail(mailInd.getEmail().getEmail());	 
  		  				email.setDescripcion(mailInd.getEmail().getDescripcion());
  		  				email.setFechaAlta(mailInd.getEmail().getFechaAlta());
  		  				if (mailInd.getEmail().getOperador() != null){
  		  					operador.setCodigo(mailInd.getEmail().getOperador().getCodigo());
  		  					operador.setApellido(mailInd.getEmail().getOperador().getApellido());
  		  					operador.setNombre(mailInd.getEmail().getOperador().getNombre());            	          	    
  		  					email.setOperador(operador);
  		  				}	    
  		  				mails.add(email);
  		  			}
  		  			clienteTransaccion.getIndividuo().setMails(mails);
     	          	
  		  			// Both states are copied only when present, so a titular copy can have a null
  		  			// estadoCobranza or estadoCliente.
  		  			if (cliente.getEstadoCobranza() != null){
  		  				clienteTransaccion.setEstadoCobranza(new EstadoCobranza());
  		  				clienteTransaccion.getEstadoCobranza().setDescripcion(cliente.getEstadoCobranza().getDescripcion());  		  			 	
  		  				clienteTransaccion.getEstadoCobranza().setHabilitadoConsumo(cliente.getEstadoCobranza().getHabilitadoConsumo());
  		  				clienteTransaccion.getEstadoCobranza().setIdEstadoCobranza(cliente.getEstadoCobranza().getIdEstadoCobranza());
  		   	          	}	
  		  			if (cliente.getEstadoCliente() != null){
  		  				clienteTransaccion.setEstadoCliente(new EstadoCliente());
  		  				clienteTransaccion.getEstadoCliente().setDescripcion(cliente.getEstadoCliente().getDescripcion());
  		  			 	clienteTransaccion.getEstadoCliente().setIdEstadoCliente(cliente.getEstadoCliente().getIdEstadoCliente());
  		  			}		
  		  			// saldoLinea and limiteCredito are copied as they stand on the entity. No
  		  			// balance is recomputed here.
  		  			clienteTransaccion.setSaldoLinea(cliente.getSaldoLinea());		  			
  		  			clienteTransaccion.setLimiteCredito(cliente.getLimiteCredito());
  		  			
  		  			
  		  			// The summary address uses the document address when one exists and passes
  		  			// validateDomicilio. Otherwise it is built from the client-level address,
  		  			// locality, " Cod. Postal " with codPost and " Provincia " with the province,
  		  			// where a null postal code or province prints as the text null.
  		  			String domicilioResumen ="";
  		  			if (cliente.getIndividuo().getDomicilioDoc() == null ){
  		  				domicilioResumen = 
     		               	clienteTransaccion.getDomicilio().trim() + " " + 
     		               	clienteTransaccion.getLocalidad().trim() + " Cod. Postal "+ 
     		               	clienteTransaccion.getCodPost() +
     		               	" Provincia "+ clienteTransaccion.getProvincia();  		  				
  		  			} else { 
                 		Domicilio dom = cliente.getIndividuo().getDomicilioDoc();  
                 		if (dom.validateDomicilio()){
                 			// For example, "Calle A", "100", orientation "N", piso "3", blank
                 			// depto, barrio "Centro", locality "Villa", partido "Capital", no
                 			// cpa2, codPost "5000" and province "Sur" give "Calle A 100 N Piso 3
                 			// Centro Villa Capital Cod. Postal: 5000 Provincia: Sur". A locality
                 			// named "-" leaves two spaces before the partido.
                 			domicilioResumen = 
     		               	dom.getCalleNombre().trim() +
     		               	" " + dom.getCalleNumero().trim();
     		               	domicilioResumen += " " + (dom.getOrientacion()!=null?dom.getOrientacion():"-");
     		               	if (dom.getManzana() !=null){
     		               		domicilioResumen += " Mz. " + dom.getManzana(); 
     		               	}
     		               	if (dom.getMonoblock() !=null){
     		               		domicilioResumen += " Mb. " + dom.getMonoblock(); 
     		               	}
     		               	if (dom.getPiso() !=null){
     		               		domicilioResumen += " Piso " + dom.getPiso(); 
     		               	}
     		               	if (dom.getDepto() !=null && !dom.getDepto().trim().equals("")){
     		               		domicilioResumen += " Dpto. " + dom.getDepto().trim(); 
     		               	}
     		               	if (dom.getAreaSector() !=null && !dom.getAreaSector().trim().equals("")) {
     		               		domicilioResumen += " Area. " + dom.getAreaSector().trim();
     		               	}
     		               	
     		               	if (dom.getGenerico() !=null){
     		               		domicilioResumen += " (" + dom.getGenerico().trim() + ")"; 
     		               	}
     		               	domicilioResumen += " " + dom.getBarrio().getDescripcion().trim();
     		               	domicilioResumen += " " + (dom.getLocalidad().getNombre().trim().equals("-")?"":dom.getLocalidad().getNombre().trim()) + " " +
     		               		dom.getLocalidad().getPartido().getDescripcion().trim();
     		               	// The document address's cpa2 takes precedence over the client-level
     		               	// postal code. codPost is used only when cpa2 is null.
     		               	if (dom.getCpa2() != null){
     		               		domicilioResumen += " Cod. Postal: " + dom.getCpa2().toString();	
     		               	} else {
     		               		domicilioResumen += " Cod. Postal: " + clienteTransaccion.getCodPost();
     		               	}                   		               	
     		               	domicilioResumen += " Provincia: " + dom.getLocalidad().getProvincia().getNombre();                 			
                 		} else {
                 			// A document address that fails validation falls back to the same
                 			// client-level text as the no-document case, so those strings must be
                 			// non-null.
                 			domicilioResumen = 
         		               	clienteTransaccion.getDomicilio().trim() + " " + 
         		               	clienteTransaccion.getLocalidad().trim() + " Cod. Postal "+ 
         		               	clienteTransaccion.getCodPost() +
         		               	" Provincia "+ clienteTransaccion.getProvincia();
                 			
                 		}	                 		
  		  			}
  		  			
     	          	clienteTransaccion.setDomicilioResumen(domicilioResumen);
       	          	
  		  		}   	   	    
  		  		// idTitular is set outside the individuo block, so every titular copy carries it,
  		  		// even one without a person.
  		  		clienteTransaccion.setIdTitular(cliente.getIdTitular());
 		     break;
 		       // Default layout, reached by any type other than 1 to 4. It reads estadoCobranza,
 		       // estadoCliente, individuo and its diaPago without null checks, so all four must be
 		       // non-null.
 		       default :	        	  
	   		   // Here the client id comes from getIdCliente, while layouts 1, 2 and 4 use getId.
	   		   clienteTransaccion.setIdCliente(cliente.getIdCliente());
 		 	  clienteTransaccion.setAdicional(cliente.getAdicional());		 	  
 		 	  // This is the only layout that copies the cycle, the three operator ids, the
 		 	  // consumption-enabled date and the account number.
 		 	  clienteTransaccion.setCiclo(cliente.getCiclo());
 		 	  clienteTransaccion.setEstadoCobranza(new EstadoCobranza());
 		 	  clienteTransaccion.getEstadoCobranza().setDescripcion(cliente.getEstadoCobranza().getDescripcion());
 		 	  clienteTransaccion.getEstadoCobranza().setHabilitadoConsumo(cliente.getEstadoCobranza().getHabilitadoConsumo());  
 		 	  clienteTransaccion.getEstadoCobranza().setIdEstadoCobranza(cliente.getEstadoCobranza().getIdEstadoCobranza());
 		 	  clienteTransaccion.setEstadoCliente(new EstadoCliente());
 		 	  clienteTransaccion.getEstadoCliente().setDescripcion(cliente.getEstadoCliente().getDescripcion());
 		 	  clienteTransaccion.getEstadoCliente().setIdEstadoCliente(cliente.getEstadoCliente().getIdEstadoCliente());
 		 	  clienteTransaccion.setFechaEstadoCliente(cliente.getFechaEstadoCliente());
 		 	  clienteTransaccion.setFechaEstadoCobranza(cliente.getFechaEstadoCobranza());
 		 	  clienteTransaccion.setFechaHabiitadoConsumoFlex(cliente.getFechaHabiitadoConsumoFlex());
 		 	  clienteTransaccion.setHabilitadoConsumo(cliente.getHabilitadoConsumo());
 		 	  clienteTransaccion.setSaldoLinea(cliente.getSaldoLinea());
 		 	  clienteTransaccion.setIdOperadorCliente(cliente.getIdOperadorCliente());
 		 	  clienteTransaccion.setIdOperadorCobranza(cliente.getIdOperadorCobranza());
 		 	  clienteTransaccion.setIdOperadorHabilitadoconsumo(cliente.getIdOperadorHabilitadoconsumo());
 		 	  clienteTransaccion.setIndividuo(new IndividuoEvaluacion()); 		 	  
 		 	  clienteTransaccion.getIndividuo().setNombres(cliente.getIndividuo().getNombres());
 		 	  clienteTransaccion.getIndividuo().setApellido(cliente.getIndividuo().getApellido());
 		 	  clienteTransaccion.setIdTitular(cliente.getIdTitular());
 		 	  clienteTransaccion.setLimiteCredito(cliente.getLimiteCredito());
 		 	  // The individuo set just above is replaced by this fuller copy, and only this second
 		 	  // object reaches the result.
 		 	  individuoEvaluacion = new IndividuoEvaluacion();;
 		 	  individuoEvaluacion.setIdIndividuo(cliente.getIndividuo().getIdIndividuo());
 		 	  individuoEvaluacion.setApellido(cliente.getIndividuo().getApellido());	 		 	  
 		 	  individuoEvaluacion.setNombres(cliente.getIndividuo().getNombres());
 		 	  individuoEvaluacion.setNroDocumento(cliente.getIndividuo().getNroDocumento());
 		 	  individuoEvaluacion.setFechaNacimientoFlex(cliente.getIndividuo().getFechaNacimientoFlex());
 		 	  individuoEvaluacion.setCuil(cliente.getIndividuo().getCuil());
 		 	  clienteTransaccion.setIndividuo(individuoEvaluacion);
 		 	  // The dia de pago copy carries only the day value, not its id.
 		 	  clienteTransaccion.getIndividuo().setDiaPago(new DiaPago());
 		 	  clienteTransaccion.getIndividuo().getDiaPago().setDiaPago(cliente.getIndividuo().getDiaPago().getDiaPago());
 		 	  clienteTransaccion.getIndividuo().setNroDocumento(cliente.getIndividuo().getNroDocumento());
 		 	  clienteTransaccion.getIndividuo().setNroCuenta(cliente.getIndividuo().getNroCuenta());
 		 	  clienteTransaccion.getIndividuo().setIdIndividuo(cliente.getIndividuo().getIdIndividuo());
 		  	clienteTransaccion.getIndividuo().setIdOperador(cliente.getIndividuo().getIdOperador());
 		   clienteTransaccion.setIdTitular(cliente.getIdTitular());         
		   // This branch returns directly, while the other layouts break out and reach the common
		   // return below.
		   return clienteTransaccion;		  		 
 		}		
   		  
	    return clienteTransaccion;		
	}
	
	/**
	 * Returns a ScrollPage over the DISTINCT clients matching the filter, for the given page
	 * number and size. The query is handed to ScrollPage inside the callback, while its session is
	 * open.
	 */
	public Page listarTodosPage(final Filtro filtro, final int pageNumber, 		
			final int pageSize){ 			
		final String hql =  filtro.getHQL();			
		return (Page)getHibernateTemplate().execute( 	
				new HibernateCallback(){ 	 	
					public Object doInHibernate(Session session) 		 	  	 
							throws HibernateException{					
					StringBuffer sb = new StringBuffer(100); 				 	  	 
					sb.append("SELECT DISTINCT obj "); 				 	    		
					sb.append("FROM ClienteTransaccion obj "); 					  		 
					sb.append(hql); 
					// The filter text and the full HQL are printed to standard output on every
					// call.
					System.out.println("*************************hql:" + hql);
					
					Query query = session.createQuery(sb.toString());					
					System.out.println("*************************Query:" + query.getQueryString());
 
					return new ScrollPage(query, pageNumber, pageSize); 
					} 
				});

	}
	
	/**
	 * Sums c_importe times c_signo over all of the client's current-account rows, with nvl turning
	 * an empty set into 0. The sum is rounded to two decimals with ROUND_HALF_DOWN and then
	 * converted to double. For example, 1500.125 becomes 1500.12 and 1500.126 becomes 1500.13.
	 */
	public Double calcularSaldoEnLinea(final Long idCliente){
		Double res = 
			  (Double)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{	               
			               String sql = "Select nvl(sum(c_importe * c_signo),0) " +
			               		"From t_vis_tra_ctacte_clientes " +
			               		"Where c_id_cliente = " + idCliente;	     
			               SQLQuery sqlQuery = session.createSQLQuery(sql);             
			               // Because of nvl the query always returns one row, so uniqueResult is
			               // never null here. The value is converted through its string form.
			               return new BigDecimal(sqlQuery.uniqueResult().toString())
			               	.setScale(2,BigDecimal.ROUND_HALF_DOWN).doubleValue();	              
			            }
			    });  	    	
		return res;		
	}
	
	/**
	 * Joins client, individual and payment-day tables to return the client's payment day. The
	 * inner joins yield no row when the client, its individuo or its payment day is missing, and
	 * then the result is null.
	 */
	public Integer getDiaPagoCliente(final Long idCliente){
		Integer res = 
			  (Integer)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{	               
			            	String sql = "SELECT " +
			            			" dia.c_dia_pago " +
			            			"FROM " +
			            			" t_vis_tra_clientes cli " +
			            			"INNER " +
			            			" join t_vis_eva_individuos indi on  " +
			            			" cli.c_id_individuo =  indi.c_id_individuo " +			            			
			            			"INNER " +
			            			" join t_vis_eva_dias_pago dia on   " +
			            			" indi.c_id_dia_pago = dia.c_id_dia_pago " +			            			
			            			"WHERE cli.c_id_cliente = :idCliente";
			            	SQLQuery sqlQuery = session.createSQLQuery(sql);
			            	sqlQuery.setParameter("idCliente", idCliente);
			               
			               // The value is cast to BigDecimal. Any other numeric class from the
			               // driver would fail that cast.
			               BigDecimal result =  (BigDecimal) sqlQuery.uniqueResult();
			               Integer dia = result == null ? null : Integer.valueOf(result.intValue());
			               return dia;	              
			            }
			    });  	    	
		return res;		
	}	
	
	
	/**
	 * Returns the titular id of an additional client. A titular is filtered out by the
	 * c_id_titular is not null condition, so it and an unknown client both give null.
	 */
	public Long getIdTitular(final Long idCliente){
		Long res = 
			  (Long)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{	               
			            	String sql = " select " +
			            			"c_id_titular " +
			            			" from t_vis_tra_clientes " +			            			
			            			"where " +
			            			"c_id_titular is not " +
			            			" null and " +
			            			" c_id_cliente = :idCliente ";
			            	SQLQuery sqlQuery = session.createSQLQuery(sql);
			            	sqlQuery.setParameter("idCliente", idCliente);
			               
			               Object result = sqlQuery.uniqueResult();
			               // Reading the result as Number accepts whichever numeric class the
			               // driver returns.
			               Long dia = result == null ? null : ((Number) result).longValue();
			               return dia;	              
			            }
			    });  	    	
		return res;		
	}
	
	
	/**
	 * Lists pending amounts grouped by billing day. It takes the client's rows with no liquidation
	 * assigned, impact state 'C' and detail types other than 5 and 6, sums importe times signo per
	 * day and orders by day. Only rows billed after the cutoff count. The cutoff is the latest
	 * close date among confirmed type-1 liquidations, and that subquery has no client condition.
	 */
	public List buscarFuturosVencimiento(final ClienteTransaccion clienteTransaccion){
		List res = getHibernateTemplate().executeFind(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{
			            	String sql = "	"+
			            			"Select " +
			            			"to_date(cli.c_fecha_facturacion,'DD/MM/YYYY') , sum(cli.c_importe * cli.c_signo) total " +
			            			" From t_vis_tra_ctacte_clientes cli " +
			            			"inner join t_vis_tra_conceptos_detalle det " +
			            			"on det.c_id_concepto_detalle = cli.c_id_concepto_detalle " +
			            			"Where " +
			            			"c_id_cliente = :idCliente and " + 
			            			"trunc(c_fecha_facturacion)   > (select max(trunc(liq.c_fecha_cierre)) " +
			            				"from t_vis_tra_liq_clientes  liq  " +
			            				"inner join t_vis_tra_liquidaciones_cli liqcli on " +
			            				"liqcli.c_id_liquidacion_clientes = liq.c_id_liquidacion_clientes  " +
			            				"where liqcli.c_confirmada = 'S' and liqcli.c_tipo_liquidacion = 1) " +			            		
			            			" and c_id_liq_cliente is null and " +
			            			"det.c_id_tipo_concepto_det  not in (5,6)  " +
			            			"and c_estado_impacto = 'C' " +
			            			" Group by to_date(c_fecha_facturacion,'DD/MM/YYYY') " + 			            			
			            			"order by 1 ";

			            	SQLQuery sqlQuery = session.createSQLQuery(sql);	
			            	// Only the client id is bound. Everything else in the statement is
			            	// fixed text.
			            	sqlQuery.setParameter("idCliente", clienteTransaccion.getIdCliente());
			            	List list = sqlQuery.list();
			            	FuturosVencimientos futurosVencimientos;
			            	List listReturn = new ArrayList();
			            	for (Object object : list) {
			            		Object[] row = (Object[]) object;
			            		// Before formatting, the year is shifted with the deprecated
			            		// setYear, and the Timestamp in the row is changed in place.
			            		// getYear returns the year minus 1900, so setYear(2000 +
			            		// getYear()) adds 2000 years: a value whose year reads 24 gives
			            		// getYear -1876, then setYear(124), which is 2024.
			            		futurosVencimientos = new FuturosVencimientos();
			            		((Timestamp)row[0]).setYear(2000 + ((Timestamp)row[0]).getYear());
			            		Date fecha = new Date (((Timestamp)row[0]).getTime());
			            		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
			            		// The day is stored as dd/MM/yyyy text, not as a Date, so
			            		// consumers receive the already formatted string.
			            		futurosVencimientos.setFecha(simpleDateFormat.format(fecha));
			            		// The sum column is cast to BigDecimal before conversion to
			            		// double.
			            		futurosVencimientos.setMonto(((BigDecimal)row[1]).doubleValue());
			            	    listReturn.add(futurosVencimientos);
			            	}
			            	return listReturn;	              
			            }
			    });
		return res;			
	}
	
	
	/**
	 * Same grouping as buscarFuturosVencimiento, but the cutoff is the caller's fechaCierre. It is
	 * written into the SQL as a DD/MM/YYYY literal, so only its day counts. Only detail type 6 is
	 * excluded, so type-5 rows are included here. A null fechaCierre makes the formatting throw.
	 */
	public List buscarFuturosVencimientoResumenClentes(
			final ClienteTransaccion clienteTransaccion,
							final Date fechaCierre){
		
		List res = getHibernateTemplate().executeFind(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{
			            	// One formatter serves both the cutoff literal and the per-row dates.
			            	// It is local to the callback, so it is not shared across calls.
			            	SimpleDateFormat simpleDateFormat = 
			            		new SimpleDateFormat("dd/MM/yyyy");
			            	String sql = "Select " +
			            			"to_date(cli.c_fecha_facturacion,'DD/MM/YYYY') , sum(cli.c_importe * cli.c_signo) total " +
			            			"From t_vis_tra_ctacte_clientes cli " +
			            			"inner join t_vis_tra_conceptos_detalle det " +
			            			"on det.c_id_concepto_detalle = cli.c_id_concepto_detalle " +
			            			"Where " +
			            			"cli.c_id_cliente = :idCliente and " + 
			            			"trunc(cli.c_fecha_facturacion) > TO_DATE('" + 
			            			simpleDateFormat.format(fechaCierre) +
			            			"','DD/MM/YYYY') " +
			            			"and " +
			            			"cli.c_id_liq_cliente is null and " +
			            			"det.c_id_tipo_concepto_det  not in (6) " +
			            			"and cli.c_estado_impacto = 'C' " +
			            			"Group by to_date(cli.c_fecha_facturacion,'DD/MM/YYYY') " + 			            			
			            			"order by 1 ";	

			            	SQLQuery sqlQuery = session.createSQLQuery(sql);	
			            	sqlQuery.setParameter("idCliente", clienteTransaccion.getIdCliente());
			            	List list = sqlQuery.list();
			            	FuturosVencimientos futurosVencimientos;
			            	List listReturn = new ArrayList();
			            	for (Object object : list) {
			            		Object[] row = (Object[]) object;
			            		// The row dates get the same in-place year shift as in
			            		// buscarFuturosVencimiento before they are formatted.
			            		futurosVencimientos = new FuturosVencimientos();
			            		((Timestamp)row[0]).setYear(2000 + ((Timestamp)row[0]).getYear());
			            		Date fecha = new Date (((Timestamp)row[0]).getTime());
			            		futurosVencimientos.setFecha(simpleDateFormat.format(fecha));
			            		futurosVencimientos.setMonto(((BigDecimal)row[1]).doubleValue());
			            	    listReturn.add(futurosVencimientos);
			            	}
			            	return listReturn;	              
			            }
			    });
		return res;			
	}

	
	/**
	 * Returns the date of the client's most recent current-account row whose concepto detalle is
	 * one of the six listed ids. CAST to DATE drops fractional seconds. The result is null when
	 * the client has no such row.
	 */
	public Date getFechaDelUltimoPago(final Long idCliente){
		Date fechaUltimoPago = 
			  (Date)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{	               
			            	// The rows are ordered in the inner query and rownum = 1 is applied
			            	// outside. Oracle assigns rownum before ORDER BY within a single query
			            	// level, so filtering at the same level would not keep the latest row.
			            	String sql = " SElect fecha from (SElect " +
			            			"CAST(c_timestamp AS DATE) fecha " +
			            			"from t_vis_tra_ctacte_clientes  " +
			            			"where c_id_cliente = :idCliente and c_id_concepto_detalle in (368,190,31,326,367,357)  " +
			            			"order by c_timestamp desc) where rownum = 1 ";
			            	
			            	SQLQuery sqlQuery = session.createSQLQuery(sql);
			            	sqlQuery.setParameter("idCliente", idCliente);	               
			               // The DATE column usually arrives as a java.sql.Timestamp, a subclass
			               // of java.util.Date, so the cast holds.
			               Date fechaPrimerPago = (Date) sqlQuery.uniqueResult();
			               return fechaPrimerPago;	              
			            }
			    });  
		
		return fechaUltimoPago;			
	}
	
	/**
	 * Looks for a pending late-charge transaction for the client. The inner row "pago" takes as
	 * fecha_pago the latest unliquidated movement of detail type 6. As fecha_vencimiento it takes
	 * c_fecha_vto_3 of the client liquidation with the latest C_FECHA_LIQ among confirmed ones.
	 */
	public Long getTransaccionCargoMora(final Long idCliente){
		Long idTransaccion = 
			  (Long)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{	               
			            	// If fecha_pago is on or before fecha_vencimiento, the result is the
			            	// transaction id of an unliquidated, parentless movement with concepto
			            	// detalle 631 dated after the due date, or 0 when none exists. A later
			            	// payment gives 0, and so does a null due date, because the comparison
			            	// is then not true.
			            	String sql = " select " +
			            			"(case when (fecha_pago <= fecha_vencimiento) " +
			            			" then (case when ((select cta1.c_id_tranascciones c_id_tranascciones from" +
			            			" t_vis_tra_ctacte_clientes cta1 where cta1.c_id_cliente = :idCliente " +
			            			" and cta1.c_id_concepto_detalle = 631 and trunc(cta1.c_timestamp) > trunc(fecha_vencimiento) " +
			            			" and cta1.c_id_liq_cliente is null and c_id_ctacte_parent is null) is null) " +
			            			" then 0 " +
			            			" else (select cta1.c_id_tranascciones c_id_tranascciones from " +
			            			"t_vis_tra_ctacte_clientes cta1 where cta1.c_id_cliente = :idCliente " +
			            			" and cta1.c_id_concepto_detalle = 631 and trunc(cta1.c_timestamp) > trunc(fecha_vencimiento) " +
			            			" and cta1.c_id_liq_cliente is null and c_id_ctacte_parent is null) end )" +
			            			"	else 0 end ) c_id_tranascciones " +
			            			" from " +
			            			" (select cta.c_id_cliente,trunc(max(cta.c_timestamp)) fecha_pago, " +
			            			" (Select trunc(c_fecha_vto_3)  " +
			            			"From " +
			            			"t_vis_tra_liq_clientes " +
			            			"Where c_id_cliente = :idCliente AND " +
			            			" C_FECHA_LIQ = (Select " +
			            			"max(LC.C_FECHA_LIQ)" +
			            			"   From t_vis_tra_liq_clientes LC, " +
			            			"T_VIS_TRA_LIQUIDACIONES_CLI LIQC" +
			            			" Where LC.c_id_cliente = :idCliente AND  " +
			            			"LC.C_ID_LIQUIDACION_CLIENTES = LIQC.C_ID_LIQUIDACION_CLIENTES " +
			            			"AND LIQC.C_CONFIRMADA LIKE 'S'))" +
			            			" fecha_vencimiento " +
			            			" from t_vis_tra_ctacte_clientes cta " +
			            			" inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = " +
			            			"cta.c_id_concepto_detalle  " +
			            			"inner join t_vis_tra_tipo_concepto_det tipo on tipo.c_id_tipo_concepto_det = " +
			            			"det.c_id_tipo_concepto_det " +
			            			" where cta.c_id_cliente = :idCliente and tipo.c_id_tipo_concepto_det = 6 " +
			            			" and cta.c_id_liq_cliente is null " +
			            			" group by cta.c_id_cliente  " +
			            			") pago  ";
			            	// The named parameter idCliente appears several times in the
			            	// statement, and one setParameter call binds every occurrence.
			            	SQLQuery sqlQuery = session.createSQLQuery(sql);
			            	sqlQuery.setParameter("idCliente", idCliente);	               
			               Object result = sqlQuery.uniqueResult();
			               // With no unliquidated type-6 movement the grouped subquery has no row,
			               // uniqueResult is null and 0 is returned. A non-null result is cast to
			               // BigDecimal. If several 631 movements match, the scalar subquery
			               // returns more than one row and Oracle rejects the statement.
			               Long transaccionCargoMora = result == null ? 0L : ((BigDecimal) result).longValue();
			               return transaccionCargoMora;	              
			            }
			    });  
		
		return idTransaccion;			
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Must run before either verificarEstadoCuentaCliente overload, because ExecuteSP is
	 * constructed from this field.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}


	/**
	 * Finds a client in collection state 10 that is linked to the lawyer through EjecucionPlan.
	 * The link requires ejec.idUsuario to equal the client id and ejec.idAbogado to equal the
	 * lawyer's collaborator id. The probe client optionally narrows the search by its id and
	 * document number.
	 */
	@Override
	public ClienteTransaccion buscarClienteJudicial(final ClienteTransaccion cliente, final Abogado abogado) {
		return (ClienteTransaccion) getHibernateTemplate()
			.execute(new HibernateCallback() {

			@Override
			public Object doInHibernate(final Session session)
							throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT ");
				sb.append("cli.idCliente, ");
				sb.append("ind.idIndividuo, ");
				sb.append("ind.nroDocumento, ");
				sb.append("ind.apellido, ");
				sb.append("ind.nombres ");
				// The comma in the FROM clause joins EjecucionPlan and ClienteTransaccion with no
				// ON clause. The WHERE conditions below supply the link between them.
				sb.append("FROM EjecucionPlan ejec, ClienteTransaccion cli ");
				sb.append("INNER JOIN cli.individuo ind ");
				sb.append("WHERE cli.estadoCobranza.idEstadoCobranza IN (10) ");
				sb.append("AND ejec.idUsuario = cli.idCliente ");
				sb.append("AND ejec.idAbogado = :idAbogado ");
				// The same two tests decide both the HQL fragments here and the parameter bindings
				// below. They must be changed together, or a named parameter will be missing or
				// unused.
				if (cliente.getIdCliente() != null) {
					sb.append("AND cli.idCliente = :idCliente ");
				}
				if (cliente.getIndividuo() != null && cliente.getIndividuo().getNroDocumento() != null) {
					sb.append("AND ind.nroDocumento = :nroDocumento ");
				}
				// abogado must be non-null, and getIdColaborador must return a non-null value for
				// setLong to unbox.
				Query query = session.createQuery(sb.toString())
						.setLong("idAbogado", abogado.getIdColaborador());
				if (cliente.getIdCliente() != null) {
					query.setLong("idCliente", cliente.getIdCliente());
				}
				if (cliente.getIndividuo() != null && cliente.getIndividuo().getNroDocumento() != null) {
					query.setString("nroDocumento", cliente.getIndividuo().getNroDocumento());
				}

			   	// uniqueResult throws if several clients match, which can happen when neither
			   	// optional filter narrows the search. The projection row holds the five columns in
			   	// SELECT order.
			   	Object[] res = (Object[]) query.uniqueResult();
			   	ClienteTransaccion clienteResultado = null;
			   	// The result is a new object holding only the client id and the individuo's id,
			   	// document, surname and names. It is null when nothing matches.
			   	if (res != null && res.length > 0) {
			   		clienteResultado = new ClienteTransaccion();
			   		clienteResultado.setIdCliente((Long) res[0]);
			   		IndividuoEvaluacion ind = new IndividuoEvaluacion();
			   		ind.setIdIndividuo((Long) res[1]);
			   		ind.setNroDocumento((String) res[2]);
			   		ind.setApellido((String) res[3]);
			   		ind.setNombres((String) res[4]);
			   		clienteResultado.setIndividuo(ind);
			   	}
			   	return clienteResultado;
			}
		});
	}

	/**
	 * Returns the highest adicional number among the clients under the titular, with nvl giving 0
	 * when there are none. For example, additionals 1, 2 and 3 give 3. The aggregate is cast to
	 * BigDecimal and narrowed to int.
	 */
	@Override
	public int getMaximoNroAdicional(final Long idTitular) {
		return (Integer)getHibernateTemplate().execute(
			     new HibernateCallback(){
			            public Object doInHibernate(Session session)
			              throws HibernateException, SQLException{
			               String sql = "select nvl(max(c_adicional),0) from t_vis_tra_clientes where c_id_titular = :idTitular";
			               SQLQuery sqlQuery = session.createSQLQuery(sql);		               
			               sqlQuery.setParameter("idTitular", idTitular);
			               return ((BigDecimal)sqlQuery.uniqueResult()).intValue();			                           
			            }
			    });
	}

}
