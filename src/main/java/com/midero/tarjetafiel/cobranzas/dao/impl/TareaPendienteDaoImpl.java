/*
 * Reads collection-plan executions and turns them into pending-task summaries and per-task detail
 * rows for listing and confirmation screens. Summary methods count executions per date and action
 * into TareaPendiente objects. Detail methods build one EjecucionPlanAsignacionCobrador per
 * execution from joined client, individual, address, debt, cobrador, lawyer and phone data. Each
 * method runs inside a HibernateTemplate callback. The SQL-based callbacks store a fresh
 * JdbcTemplate in the shared jt field before querying, and the phone helpers read that field, so
 * it must be assigned before they run. Wherever a method takes a confirmation state it is bound as
 * a query parameter, while action ids and dates in the SQL detail queries are written into the
 * statement text.
 */
package com.midero.tarjetafiel.cobranzas.dao.impl;

import com.midero.tarjetafiel.cobranzas.dao.TareaPendienteDao;
import com.midero.tarjetafiel.cobranzas.exception.EjecucionPlanException;
import com.midero.tarjetafiel.cobranzas.negocio.Accion;
import com.midero.tarjetafiel.cobranzas.negocio.EjecucionPlan;
import com.midero.tarjetafiel.cobranzas.negocio.EjecucionPlanAsignacionCobrador;
import com.midero.tarjetafiel.cobranzas.negocio.Etapa;
import com.midero.tarjetafiel.cobranzas.negocio.Plan;
import com.midero.tarjetafiel.cobranzas.negocio.TareaPendiente;
import com.midero.tarjetafiel.evaluacion.negocio.Cobrador;
import com.midero.tarjetafiel.transacciones.negocio.Colaborador;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Reads collection-plan executions (t_vis_cob_ejecucion_plan) for pending-task screens. Two query
 * styles are mixed: plain SQL through a JdbcTemplate built from dataSource, and HQL through the
 * Hibernate session. SQL column aliases are unquoted, so Oracle reports them in upper case, and
 * every map lookup below uses the upper-case name.
 */
public class TareaPendienteDaoImpl extends HibernateDaoSupport implements TareaPendienteDao {

	
   
	/**
	 * Takes no filter: the action ids 1 and 8 and the state 'N' are fixed in the SQL. The callback
	 * never touches its Session; it queries through a new JdbcTemplate, and executeFind hands back
	 * the List the callback returns.
	 */
	@Override
	public List<TareaPendiente> listarTareasPendientes() {
    
        // Counts the unconfirmed ('N') executions of actions 1 and 8, one row per distinct
        // execution timestamp and action. Grouping is on the untruncated date, so two times on one
        // day give two rows. The result is ordered by date.
        List<TareaPendiente> listaTareasPendientes =
        	getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
		  		
	            // The decode has no default branch, but the WHERE clause admits only ids 1 and 8,
	            // so every returned row gets a label. The label text appears twice, in the select
	            // list and in GROUP BY, and the two copies are kept identical.
	            String sql = "Select " +
					 		 "ejecPlan.c_fecha_ejecucion as fecha, " +
					 		 "decode(ejecPlan.c_id_accion, 1, 'Envios de Correo', 8, 'Asignaci\u00c3\u0192\u00c2\u00b3n de Cobrador') as descripcion," +
					 		 "ejecPlan.c_id_accion as idAccion," +
					 		 " count(c_id_ejecucion_plan) as cantidad " +
					 		 "from t_vis_cob_ejecucion_plan ejecPlan " +
					 		 "where c_id_accion IN (1,8)"+
					 		 " and c_confirmo_accion = 'N' "+
					 		 "group by ejecPlan.c_fecha_ejecucion, decode(ejecPlan.c_id_accion, 1, 'Envios de Correo', 8, 'Asignaci\u00c3\u0192\u00c2\u00b3n de Cobrador'),"+
					 		 "ejecPlan.c_id_accion "+
					 		 " order by ejecPlan.c_fecha_ejecucion";
	            // A new list per call, so an empty table yields an empty list rather than null.
	            List<TareaPendiente> lista = new ArrayList<TareaPendiente>();
				// Replaces the shared jt field on every call. JdbcTemplate's constructor rejects a
				// null DataSource with IllegalArgumentException, so setDataSource must have run
				// before this method is used.
				jt = new JdbcTemplate(dataSource);
	            // queryForList returns one Map per row, keyed by column label.
	            List rows = jt.queryForList(sql.toString());
	            Iterator iter = rows.iterator();
	            while (iter.hasNext()) {
	                Map map = (Map) iter.next();
	                TareaPendiente tarea =new TareaPendiente();
	                if (map.get("FECHA") != null) {
	                	// The cast accepts any java.util.Date subclass the driver returns, and the
	                	// time of day is kept because this query groups and selects the
	                	// untruncated timestamp.
	                	tarea.setFecha((Date)map.get("FECHA"));
	                } else {
	                	tarea.setFecha(null);
	                }
	                if (map.get("DESCRIPCION") != null) {
	                    // A null label becomes "", so callers can print the description without a
	                    // null check.
	                    tarea.setDescripcion(map.get("DESCRIPCION").toString());
	                } else {
	                	tarea.setDescripcion("");
	                }
	                if (map.get("IDACCION") != null) {
	                	// COUNT and NUMBER columns arrive as numeric objects. Going through
	                	// toString lets Integer.valueOf accept them, since they are whole numbers.
	                	tarea.setIdAccion(Integer.valueOf((map.get("IDACCION").toString())));
	                } else {
	                	// A missing action id maps to 0, so callers cannot tell it apart from a
	                	// real id 0.
	                	tarea.setIdAccion(0);
	                }
	                // COUNT never yields null in a grouped row, so the 0 branch is only a guard
	                // here.
	                if (map.get("CANTIDAD") != null) {
	                	tarea.setCantidad(Integer.valueOf((map.get("CANTIDAD").toString())));
	                } else {
	                	tarea.setCantidad(0);
	                }
	                lista.add(tarea);
	            }
	            // The list returned here is what executeFind passes out as the method's result.
	            return lista;
			}
		});
        // Never null: the callback always returns the ArrayList it created.
        return listaTareasPendientes;
		 
	}

	

	
	/**
	 * Reads only getFecha() and getIdAccion() from tareaP. Each result row becomes one entry whose
	 * Plan, Etapa, Accion and Colaborador objects carry nothing but their ids.
	 */
	@Override
	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaAsignacionCobrador(final TareaPendiente tareaP, final String estado) {
	  // Lists executions of the task's action on the task's calendar day with the given
	  // confirmation state, one row per execution. The debt is summed over all the client's
	  // liquidations.
	  List<EjecucionPlanAsignacionCobrador> listadoDetalladoDeTarea = 
           getHibernateTemplate().executeFind(new HibernateCallback() {
           public Object doInHibernate(Session session) throws HibernateException, SQLException {
			 List<EjecucionPlanAsignacionCobrador> lista = new ArrayList<EjecucionPlanAsignacionCobrador>();
			   // Calendar.getInstance uses the JVM's default time zone, so the day written into
			   // the SQL is the calendar day of tareaP.getFecha() in that zone. Calendar.MONTH
			   // counts from 0, which is why the SQL text adds 1 to it. Day and month are not
			   // zero-padded, and Oracle's to_date still reads them with the dd/mm/yyyy mask.
			   Calendar cal = Calendar.getInstance();
		       // getFecha() must be non-null, or setTime throws before any query runs.
		       cal.setTime(tareaP.getFecha());
		          // The inner join on t_vis_tra_liq_clientes drops clients with no liquidation
		          // rows. The left join on cobradores keeps collaborators who are not linked to a
		          // cobrador, leaving IDCOBRADOR null.
		          String sql = "select ep.c_id_ejecucion_plan, ep.c_fecha_ejecucion, ep.c_id_plan, ep.c_id_etapa, ep.c_id_accion," +
		          		        " ep.c_confirmo_accion, ep.c_comentario, ep.c_url_archivo as URLARCHIVO, ep.c_id_cobrador as IDCOLABORADOR, ep.c_id_usuario," +
		                        " indi.c_apellido as APELLINDI, indi.c_nombres as NOMBREINDI, indi.c_id_individuo as IDINDIVIDUO, " +
		                        "cli.c_id_cliente as NROCLIENTE, cobra.c_id_cobrador as IDCOBRADOR, cobra.c_apellido as APELLCOBRA, cobra.c_nombre as NOMBRECOBRA, " +
		                        "sum(liq.c_monto_total - liq.c_importe_pagado) as IMPORTEQUEDEBE "+
		                        "from t_vis_cob_ejecucion_plan ep inner join t_vis_tra_clientes cli on ep.c_id_usuario = cli.c_id_cliente "+ 
		                        " inner join  t_vis_eva_individuos indi on cli.c_id_individuo = indi.c_id_individuo "+
		                        "inner join t_vis_tra_colaboradores colab on ep.c_id_cobrador = colab.c_id_colaborador "+
		                        " left outer join t_vis_eva_cobradores cobra on colab.c_id_cobrador = cobra.c_id_cobrador "+
		                        " inner join t_vis_tra_liq_clientes liq on cli.c_id_cliente = liq.c_id_cliente "+
		                        " where ep.c_id_accion = "+tareaP.getIdAccion()+" and " +
		                        "trunc(ep.c_fecha_ejecucion) = to_date('"+cal.get(Calendar.DAY_OF_MONTH)+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR)+"','dd/mm/yyyy') and "+ 
		                        " ep.c_confirmo_accion = ? "+
		                        " group by ep.c_id_ejecucion_plan, ep.c_fecha_ejecucion, ep.c_id_plan, ep.c_id_etapa, ep.c_id_accion," +
		                        " ep.c_confirmo_accion, ep.c_comentario, ep.c_url_archivo, ep.c_id_cobrador, ep.c_id_usuario, "+
		                        " indi.c_apellido, indi.c_nombres, indi.c_id_individuo, "+
		                        " cli.c_id_cliente, cobra.c_id_cobrador, "+ 
		                        " cobra.c_apellido, cobra.c_nombre";
				
				  // Must come before queryForList, and replaces whatever jt held from any earlier
				  // call.
				  jt = new JdbcTemplate(dataSource);
		          // estado is the only bound value; the action id and the day are already part of
		          // the SQL text. Every non-aggregated column in the select list also appears in
		          // GROUP BY, so a new selected column has to be added there too.
		          List rows = jt.queryForList(sql.toString(), new Object[] { estado });
		          // Prints the complete SQL statement to standard output on each call.
		          System.out.println(sql.toString());
		          
		          Iterator iter = rows.iterator();
		          
		          // One loop pass per execution, because the grouping folds the liquidation rows
		          // of an execution into a single summed row.
		          while (iter.hasNext()) {
		
		        	Map map = (Map) iter.next();
		        	EjecucionPlanAsignacionCobrador ejecucionPlan = new EjecucionPlanAsignacionCobrador();
		        	 
		        	// Columns without an alias are keyed by their own upper-case name, such as
		        	// C_ID_EJECUCION_PLAN. Long.valueOf on the string form works for whole
		        	// numbers; a value printed with a decimal point, such as 12.0, would throw
		        	// NumberFormatException.
		        	if (map.get("C_ID_EJECUCION_PLAN") != null) {
		        		ejecucionPlan.setIdEjecucionPlan(Long.valueOf(map.get("C_ID_EJECUCION_PLAN").toString()));
		        	} else {
		        		ejecucionPlan.setIdEjecucionPlan(null);
		        	}
		        	// Like FECHA in the summary query, this keeps the full timestamp, including
		        	// the time of day.
		        	if (map.get("C_FECHA_EJECUCION") != null) {
		        		ejecucionPlan.setFechaEjecucion((Date)map.get("C_FECHA_EJECUCION"));
		        	} else {
		        		ejecucionPlan.setFechaEjecucion(null);
		        	}
		        	
		        	// The new Plan holds only the id read from the row; none of its other fields
		        	// are loaded here.
		        	if (map.get("C_ID_PLAN") != null) {
		        		 Plan p = new Plan();
		        		 p.setIdPlan(Integer.valueOf((map.get("C_ID_PLAN").toString())));
		        		 ejecucionPlan.setPlan(p);
		            } else {
		            	ejecucionPlan.setPlan(null);
		            }
		        	
		        	// Same pattern as Plan: a new Etapa carrying just the stage id.
		        	if (map.get("C_ID_ETAPA") != null) {
		        		 Etapa e = new Etapa();
		        		 e.setIdEtapa(Integer.valueOf((map.get("C_ID_ETAPA").toString())));
		        		 ejecucionPlan.setEtapa(e);
		            } else {
		            	ejecucionPlan.setEtapa(null);
		            }
		        	
		        	// The Accion id matches tareaP.getIdAccion() on every row, because the WHERE
		        	// clause filters on it.
		        	if (map.get("C_ID_ACCION") != null) {
		        		 Accion a = new Accion();
		        		 a.setIdAccion(Integer.valueOf((map.get("C_ID_ACCION").toString())));
		        		 ejecucionPlan.setAccion(a);
		            } else {
		            	ejecucionPlan.setAccion(null);
		            }
		        	
		        	// Text columns fall back to "", while the id columns above fall back to null.
		        	if (map.get("C_CONFIRMO_ACCION") != null) {
		        		ejecucionPlan.setConfirmoAccion(map.get("C_CONFIRMO_ACCION").toString());
		            } else {
		            	ejecucionPlan.setConfirmoAccion("");
		            }
		        	
		        	if (map.get("C_COMENTARIO") != null) {
		        		ejecucionPlan.setComentario(map.get("C_COMENTARIO").toString());
		            } else {
		            	ejecucionPlan.setComentario("");
		            }
		        	
		        	
		        	// URLARCHIVO is the alias given to ep.c_url_archivo in the select list.
		        	if (map.get("URLARCHIVO") != null) {
		        		ejecucionPlan.setUrlArchivo(map.get("URLARCHIVO").toString());
		            } else {
		            	ejecucionPlan.setUrlArchivo("");
		            }
		        	
		        	// The value is ep.c_id_cobrador, which the SQL matches against collaborator
		        	// ids, so it is stored as a Colaborador id. The inner join on colaboradores
		        	// only matches non-null values, so every row reaches this point with a value
		        	// and the null branch is a guard.
		        	if (map.get("IDCOLABORADOR") != null) {
		        		 Colaborador colabora = new Colaborador();
		        		 colabora.setIdColaborador(Long.valueOf((map.get("IDCOLABORADOR").toString())));
		        		 // The Cobrador is attached only when the left join found one; otherwise
		        		 // the Colaborador carries just its id.
		        		 if (map.get("IDCOBRADOR") != null) {
		        				// A new Cobrador holding only its id. Its names are stored
		        				// separately in apellidoCobrador and nombreCobrador below.
		        				colabora.setCobrador(new Cobrador());
		        				colabora.getCobrador().setIdCobrador(Long.valueOf((map.get("IDCOBRADOR").toString())));
		        			}
		        		 ejecucionPlan.setCobrador(colabora);
		            } else {
		            	ejecucionPlan.setCobrador(null);
		            }
		        	
		        	// C_ID_USUARIO always equals NROCLIENTE in a row, because the join on clientes
		        	// matches the two by equality.
		        	if (map.get("C_ID_USUARIO") != null) {
		        		ejecucionPlan.setIdUsuario(Long.valueOf(map.get("C_ID_USUARIO").toString()));
		            } else {
		            	ejecucionPlan.setIdUsuario(null);
		            }
		        	
		        	// The individual's surname is stored as the client surname, with "" when it is
		        	// missing.
		        	if (map.get("APELLINDI") != null) {
		        		ejecucionPlan.setApellidoCliente(map.get("APELLINDI").toString());
			            }
			        	else {
			        		ejecucionPlan.setApellidoCliente("");
			        	}
			        
			        if (map.get("NOMBREINDI") != null) {
			        		ejecucionPlan.setNombreCliente(map.get("NOMBREINDI").toString());
				            }
				        else {
				        		ejecucionPlan.setNombreCliente("");
			        	}
			        
			 
			      // IDINDIVIDUO is the individual behind the client, reached through
			      // cli.c_id_individuo.
			      if (map.get("IDINDIVIDUO") != null) {
			    	  ejecucionPlan.setIdIndividuo(Long.valueOf(map.get("IDINDIVIDUO").toString()));
		              } else {
		            	  ejecucionPlan.setIdIndividuo(null);
		             }
			      
			      // NROCLIENTE is cli.c_id_cliente.
			      if (map.get("NROCLIENTE") != null) {
			    	  ejecucionPlan.setNumeroCliente(Long.valueOf(map.get("NROCLIENTE").toString()));
		              } else {
		            	  ejecucionPlan.setNumeroCliente(null);
		             }
			      
			      
			      // Cobrador names fall back to null, while the client names above fall back to
			      // "".
			      if (map.get("APELLCOBRA") != null) {
			    	  ejecucionPlan.setApellidoCobrador(map.get("APELLCOBRA").toString());
		              } else {
		            	  ejecucionPlan.setApellidoCobrador(null);
		             }
			      
			      if (map.get("NOMBRECOBRA") != null) {
			    	  ejecucionPlan.setNombreCobrador(map.get("NOMBRECOBRA").toString());
		              } else {
		            	  ejecucionPlan.setNombreCobrador(null);
		             }
			     
			
			      if (map.get("IMPORTEQUEDEBE") != null) {
			    	  // The sum arrives as a number and goes through its string form into a
			    	  // Double.
			    	  ejecucionPlan.setMontoAdeudado(Double.valueOf(map.get("IMPORTEQUEDEBE").toString()));
		              } else {
		            	  ejecucionPlan.setMontoAdeudado(null);
		             }
		        	
		        	
		        	// Entries keep the row order of the query, which has no ORDER BY, so the order
		        	// is not fixed.
		        	lista.add(ejecucionPlan);
			
		          }
		          return lista;
           	}
      });
   // Never null: the callback always returns its own list.
   return listadoDetalladoDeTarea;
 }	
	
	/**
	 * Set through setDataSource. Each SQL-based method builds its JdbcTemplate from this field, so
	 * it must be set before any of them runs.
	 */
	private DataSource dataSource;
	/**
	 * Shared across calls. Each SQL-running callback replaces it with a new template, and the
	 * phone helpers inside the anonymous callbacks read it.
	 */
	private JdbcTemplate jt;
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
	 * A template set here lasts only until the next method that assigns jt replaces it.
	 */
	public void setJt(JdbcTemplate jt) {
		this.jt = jt;
	}
	
	/**
	 * Groups by calendar day (trunc) and action for the listed actions and the given confirmation
	 * state. DESCRIPCION labels each action id, and ids outside the decode list get a null label.
	 */
	@Override
	public List getListaTareasByParam(String estado, Date fechaDesde, Date fechaHasta) throws EjecucionPlanException {
		 
        // Stays null only when executeFind throws, and in that case the catch block throws instead
        // of returning it.
        List<TareaPendiente> listaTareasPendientes = null;
        // A new formatter per call, so no SimpleDateFormat instance is shared between calls.
        Format dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try{
	        listaTareasPendientes =
	        	getHibernateTemplate().executeFind(new HibernateCallback() {
				public Object doInHibernate(Session session) {
			  		
		            // FECHA is the truncated day, so all executions of one action on one day fall
		            // into a single row. This differs from listarTareasPendientes, which groups on
		            // the exact timestamp.
		            StringBuffer sql = new StringBuffer( 
							 		 "Select " +
							 		 "trunc(ejecPlan.c_fecha_ejecucion) as FECHA, " );
					 		 // CANTIDAD counts c_id_accion, which the IN filter makes non-null, so
					 		 // it equals the number of executions in the group. For example, three
					 		 // executions of action 3 on one day, all in the requested state, give
					 		 // one row with IDACCION 3 and CANTIDAD 3.
					 		 sql.append(
							 		 "decode(ejecPlan.c_id_accion, " +
							 		 "1, 'Aviso de Mora', " +
							 		 "3, 'Teledirecto', " +
							 		 "8, 'Asignaci\u00c3\u00b3n de Cobrador', " +
							 		 "11, 'Aviso Urgente', " +
							 		 "12, 'Aviso Documentado', " +
							 		 "13, 'Aviso Prejudicial', " +
							 		 "14, 'Llamada Telef\u00c3\u00b3nica', " +
							 		 "15, 'Asignar Abogado', " +
							 		 "16, 'Liquidacion Judicial' " +
							 		 ") as DESCRIPCION, " +
							 		 "ejecPlan.c_id_accion as IDACCION, " +
							 		 "count(ejecPlan.c_id_accion) as CANTIDAD " +
							 		 "from t_vis_cob_ejecucion_plan ejecPlan " +
							 		 "where c_id_accion IN (1,3,8,11,12,13,14,15,16)"+
							 		 " and c_confirmo_accion = ? ");
					 		 // The date range applies only when both ends are given. If either is
					 		 // null, all dates are returned.
					 		 if (fechaDesde != null && fechaHasta != null) {
									 // Both bounds are inclusive whole days, formatted as
									 // yyyy-MM-dd to match the to_date mask.
									 sql.append(
												"and to_date(ejecPlan.c_fecha_ejecucion) between to_date('" + dateFormat.format(fechaDesde) + "','yyyy-MM-dd') and to_date('" + dateFormat.format(fechaHasta) + "','yyyy-MM-dd')");
								} 
					 		 // DESCRIPCION is not listed in GROUP BY. Oracle accepts that because
					 		 // it is computed only from the grouped c_id_accion.
					 		 sql.append( 
							 		 " group by trunc(ejecPlan.c_fecha_ejecucion), " +
							 		 "ejecPlan.c_id_accion "+
							 		 " order by trunc(ejecPlan.c_fecha_ejecucion)");
		            List<TareaPendiente> lista = new ArrayList<TareaPendiente>();
					// Assigned here rather than once per instance, like every other SQL-based
					// callback in this class.
					jt = new JdbcTemplate(dataSource);
		            // estado fills the single ? placeholder. The optional date bounds were already
		            // written into the text as literals.
		            List rows = jt.queryForList(sql.toString(), new Object[] { estado });
		            Iterator iter = rows.iterator();
		            while (iter.hasNext()) {
		                Map map = (Map) iter.next();
		                TareaPendiente tarea =new TareaPendiente();
		                if (map.get("FECHA") != null) {
		                	tarea.setFecha((Date)map.get("FECHA"));
		                } else {
		                	tarea.setFecha(null);
		                }
		                if (map.get("DESCRIPCION") != null) {
		                    tarea.setDescripcion(map.get("DESCRIPCION").toString());
		                } else {
		                	tarea.setDescripcion("");
		                }
		                if (map.get("IDACCION") != null) {
		                	tarea.setIdAccion(Integer.valueOf((map.get("IDACCION").toString())));
		                } else {
		                	tarea.setIdAccion(0);
		                }
		                if (map.get("CANTIDAD") != null) {
		                	tarea.setCantidad(Integer.valueOf((map.get("CANTIDAD").toString())));
		                } else {
		                	tarea.setCantidad(0);
		                }
		                lista.add(tarea);
		            }
		            return lista;
				}
			}); } catch (Exception e) {
				// Catches any exception raised through executeFind, including Spring's translated
				// data-access exceptions, and prints its stack trace. The EjecucionPlanException
				// thrown next carries only the fixed message.
				e.printStackTrace();
				throw new EjecucionPlanException("Error en la base de datos");
			}
	        // Non-null here, because a failure has already left the method through the throw.
	        return listaTareasPendientes;
	}
	
	/**
	 * Returns one entry per joined row for the executions of idAccion on the day fecha in state
	 * estado. Each entry holds client identity, document, domicile, employer, guarantor id, last
	 * payment, cobrador name and phone text. fecha must be non-null, since it is formatted before
	 * the query runs. A null idAccion is written into the SQL as the text null, and c_id_accion =
	 * null matches no row, so the result is an empty list.
	 */
	@Override
	public List getListaDetallesTareasByParam( Date fecha, Long idAccion, String estado) {
		 
		 // The yyyy-MM-dd pattern matches the to_date mask in the WHERE clause.
		 Format dateFormat = new SimpleDateFormat("yyyy-MM-dd");
         List<EjecucionPlanAsignacionCobrador> listaTareasPendientes =
         	getHibernateTemplate().executeFind(new HibernateCallback() {
				public Object doInHibernate(Session session) throws HibernateException, SQLException {
			  		
		            // Unlike listarDetallesTareaAsignacionCobrador, cobradores is joined with
		            // INNER JOIN here, so executions whose collaborator has no cobrador are left
		            // out. The document-type join is also inner and drops individuals without a
		            // matching type row.
		            StringBuffer sql = new StringBuffer();
		            sql.append("SELECT ep.c_id_ejecucion_plan ID_EJEC_PLAN, " +
		            		"cli.c_id_cliente ID_CLIENTE, " +
		            		"indi.c_apellido APELLIDO_CLIENTE, " +
		            		"indi.c_nombres NOMBRES_CLIENTE, " +
		            		"tipodoc.c_descripcion TIPO_DOC, " +
		            		"indi.c_nro_documento NRO_DOC, " +
		            		"trunc(indi.c_fecha_nacimiento) FECHA_NAC, " +
		            		"dom.c_calle_nombre || ' ' " +
		            		"|| dom.c_calle_numero || ' ' " +
		            		"|| dom.c_orientacion || DECODE(dom.c_manzana, NULL, '', ' Mz. ' " +
		            		"|| dom.c_manzana) || DECODE(dom.c_es_monoblock, NULL, '', ' Mb. ' " +
		            		"|| dom.c_es_monoblock) || DECODE(dom.c_piso, NULL, '', ' Piso ' " +
		            		"|| dom.c_piso) || DECODE(dom.c_depto, NULL, '', ' Dpto. ' " +
		            		"|| dom.c_depto) || ' Bo. ' " +
		            		" || barr.c_descripcion ||' Loc: '||loc.c_nombre ||' Partido: '||par.c_descripcion ||' Prov: '||prov.c_nombre ||' C.P: '|| dom.c_codigo_postal DOMICILIO, " +
		            		" gar.c_id_individuo ID_INDIV_GARANTE, " +
		            		"sucemp.c_descripcion DESCRIPCION_EMPRESA, " +
		            		"sucemp.c_id_sucursal ID_SUC_EMPRESA, " +
		            		"domEmp.c_calle_nombre || ' ' " +
		            		"|| domEmp.c_calle_numero || ' ' " +
		            		"|| domEmp.c_orientacion || DECODE(domEmp.c_manzana, NULL, '', ' Mz. ' " +
		            		"|| domEmp.c_manzana) || DECODE(domEmp.c_es_monoblock, NULL, '', ' Mb. ' " +
		            		"|| domEmp.c_es_monoblock) || DECODE(domEmp.c_piso, NULL, '', ' Piso ' " +
		            		"|| domEmp.c_piso) || DECODE(domEmp.c_depto, NULL, '', ' Dpto. ' " +
		            		"|| domEmp.c_depto) || DECODE(domEmp.c_codigo_postal, NULL, '', ' C.P: '|| domEmp.c_codigo_postal) DOMICILIO_EMPRESA, " +
		            		"(select max (trunc(ctacte.c_timestamp)) from t_vis_tra_ctacte_clientes ctacte where ctacte.c_id_cliente = cli.c_id_cliente and ctacte.c_id_concepto_detalle = 31) ULTIMO_PAGO, " +
		            		"cob.c_apellido APELLIDO_COBRADOR, " +
		            		"cob.c_nombre NOMBRE_COBRADOR " +
		            		"FROM t_vis_cob_ejecucion_plan ep " +
		            		"INNER JOIN t_vis_tra_clientes cli ON ep.c_id_usuario = cli.c_id_cliente " +
		            		"INNER JOIN t_vis_eva_individuos indi ON cli.c_id_individuo = indi.c_id_individuo " +
		            		"INNER JOIN t_vis_tra_colaboradores colab ON ep.c_id_cobrador = colab.c_id_colaborador " +
		            		"INNER JOIN t_vis_eva_cobradores cob ON colab.c_id_cobrador = cob.c_id_cobrador " +
		            		"INNER JOIN t_vis_gen_tipos_documentos tipoDoc ON indi.c_id_tipo_documento = tipodoc.c_id_tipo_documento " +
		            		"LEFT OUTER JOIN t_vis_gen_domicilios dom ON indi.c_id_domicilio = dom.c_id_domicilio " +
		            		"LEFT OUTER JOIN t_vis_gen_localidades loc ON dom.c_id_localidad = loc.c_id_localidad "+
		            		"LEFT OUTER JOIN t_vis_gen_partidos par ON loc.c_id_partido = par.c_id_partido "+
		            		"LEFT OUTER JOIN  t_vis_gen_provincias prov ON par.c_id_provincia = prov.c_id_provincia "+
		            		"LEFT OUTER JOIN t_vis_gen_barrios barr ON dom.c_id_barrio = barr.c_id_barrio "+
		            		"LEFT OUTER JOIN t_vis_tra_garantes gar ON cli.c_id_cliente = gar.c_id_cliente " +
		            		"LEFT OUTER JOIN t_vis_eva_actividades act ON indi.c_id_actividad = act.c_id_actividad " +
		            		"LEFT OUTER JOIN t_vis_gen_suc_empresas sucEmp ON act.c_id_sucursal = sucemp.c_id_sucursal " +
		            		"LEFT OUTER JOIN t_vis_gen_domicilios domEmp ON sucemp.c_id_domicilio = domemp.c_id_domicilio " +
		            		"WHERE to_date(ep.c_fecha_ejecucion) = " +
		            		"to_date('" + dateFormat.format(fecha) + "','yyyy-MM-dd')" +
		            		" AND ep.c_id_accion = " + idAccion +
		            		" AND ep.c_confirmo_accion = ?");
	            
					// The phone helpers below read the jt field, so it has to be assigned before
					// the row loop calls them.
					jt = new JdbcTemplate(dataSource);
					
		            // estado is bound to the single ? placeholder; the day and the action id are
		            // already in the text.
		            List rows = jt.queryForList(sql.toString(), new Object[] { estado });

		            // The result list fills in the query's row order, and the SQL has no ORDER BY.
		            List<EjecucionPlanAsignacionCobrador> resultado = new ArrayList<EjecucionPlanAsignacionCobrador>();
		            
		            Iterator iter = rows.iterator();
		            
		            while (iter.hasNext()) {
		            	
		                Map map = (Map) iter.next();
		                EjecucionPlanAsignacionCobrador ep = new EjecucionPlanAsignacionCobrador();
		                
		                // In this listing a missing value skips the setter instead of storing null
		                // or "", so the field keeps whatever a new object starts with.
		                if (map.get("ID_EJEC_PLAN") != null) {
		                	ep.setIdEjecucionPlan(new Long(map.get("ID_EJEC_PLAN").toString()));
		                }

		                if (map.get("ID_CLIENTE") != null) {
		                	// ID_CLIENTE is stored in idUsuario, and the phone lookup further down
		                	// runs only when it is set.
		                	ep.setIdUsuario(new Long(map.get("ID_CLIENTE").toString()));
		                }

		                if (map.get("APELLIDO_CLIENTE") != null) {
		                	ep.setApellidoCliente(map.get("APELLIDO_CLIENTE").toString());
		                }

		                if (map.get("NOMBRES_CLIENTE") != null) {
		                	ep.setNombreCliente(map.get("NOMBRES_CLIENTE").toString());
		                }

		                if (map.get("TIPO_DOC") != null) {
		                	ep.setTipoDocumento(map.get("TIPO_DOC").toString());
		                }

		                if (map.get("NRO_DOC") != null) {
		                	ep.setNroDocumento(map.get("NRO_DOC").toString());
		                }

		                if (map.get("FECHA_NAC") != null) {
		                	// FECHA_NAC is truncated to the day in SQL, so no time of day reaches
		                	// the entry.
		                	ep.setFechaNacimiento((Date)map.get("FECHA_NAC"));
		                }

		                // DOMICILIO always carries " Bo. ", because Oracle's || treats NULLs as
		                // empty. It therefore never trims to empty, even with no domicile row.
		                if (map.get("DOMICILIO") != null && !map.get("DOMICILIO").toString().trim().equals("")) {
		                	ep.setDomicilioCliente(map.get("DOMICILIO").toString());
		                } 
		                
		                if (map.get("ID_INDIV_GARANTE") != null) {
		                	// Only the guarantor's individual id is read; it decides below whether
		                	// placeholders are stored.
		                	ep.setIdIndividuoGarante(new Long(map.get("ID_INDIV_GARANTE").toString()));
		                }
		                
		                if (map.get("DESCRIPCION_EMPRESA") != null) {
		                	ep.setDescripcionEmpresa(map.get("DESCRIPCION_EMPRESA").toString());
		                }

		                if (map.get("ID_SUC_EMPRESA") != null) {
		                	// The branch id decides below whether the company phones are queried.
		                	ep.setIdSucursalEmpresa(new Long(map.get("ID_SUC_EMPRESA").toString()));
		                }

		                // With every company-address part null, the expression still yields two
		                // spaces from the literals. Trimming turns that into "", so the value is
		                // skipped and later replaced by "No registra datos".
		                if (map.get("DOMICILIO_EMPRESA") != null && !map.get("DOMICILIO_EMPRESA").toString().trim().equals("")) {
		                  	ep.setDomicilioEmpresa(map.get("DOMICILIO_EMPRESA").toString());
		                }
		                
		                if (map.get("ULTIMO_PAGO") != null) {
		                	// ULTIMO_PAGO is the latest truncated timestamp among the client's
		                	// account entries with concept detail 31. MAX over no rows gives NULL,
		                	// and then the setter is skipped.
		                	ep.setUltimoPagoEfectuado((Date)map.get("ULTIMO_PAGO"));
		                }
		                
		                if (map.get("APELLIDO_COBRADOR") != null) {
		                	ep.setApellidoCobrador(map.get("APELLIDO_COBRADOR").toString());
		                }
		                
		                if (map.get("NOMBRE_COBRADOR") != null) {
		                	ep.setNombreCobrador(map.get("NOMBRE_COBRADOR").toString());
		                }
		                
		                // One extra query per row: the client's phones, or "No se registran
		                // telefonos" when none exist. The helper never returns null, so toString
		                // is safe.
		                if (ep.getIdUsuario() != null) {
		                	// The helper writes the client id into its own SQL and runs one extra
		                	// query through jt for each row.
		                	ep.setTelefonosCliente(setTelefonosCliente(ep.getIdUsuario()).toString());
		                }

		                // Runs after the mapping, so both a missing description and a blank one
		                // such as "   " end up as "No registra datos".
		                if (ep.getDescripcionEmpresa() == null || ep.getDescripcionEmpresa().trim().equals("")) {
		                	ep.setDescripcionEmpresa("No registra datos");
		                }
		                if (ep.getDomicilioEmpresa() == null || ep.getDomicilioEmpresa().trim().equals("")) {
		                	ep.setDomicilioEmpresa("No registra datos");
		                }
		                
		                // Company phones are looked up only when a branch id came back; otherwise
		                // a fixed placeholder is stored.
		                if (ep.getIdSucursalEmpresa() == null) {
		                	ep.setTelefonosEmpresa("No registra Datos");
		                } else {
		                	// Runs one more SQL query per row that has a branch id.
		                	ep.setTelefonosEmpresa(setearTelefonosEmpresa(ep.getIdSucursalEmpresa()).toString());
		                }

		                // With a guarantor, its name, domicile and phones stay unset here. The
		                // left join on t_vis_tra_garantes yields one row per guarantor, so a
		                // client with two guarantors appears twice.
		                if (ep.getIdIndividuoGarante() == null) {
		                	ep.setNombreApellidoGarante("No registra datos");
		                	ep.setDomicilioGarante("No registra datos");
		                	ep.setTelefonosGarante("No registra datos");
		                }
		                // A client with two guarantors yields two entries here, because of the
		                // guarantor join.
		                resultado.add(ep);
		            }
		            // Never null: the callback always returns its own list.
		            return resultado;
				}

				// Joins a branch's phones as "(area)number" separated by " - ", for example
				// "(351)4567890 - (351)1234567". A null area code or number is omitted. No rows
				// gives "No se registran telefonos", so the result is never null.
				private StringBuffer setearTelefonosEmpresa(Long idSucursalEmpresa) {
					StringBuffer resultado = null;

					StringBuffer sql = new StringBuffer();
					sql.append("SELECT gentel.c_cod_area COD_AREA, gentel.c_nro_tlefono NRO_TEL " +
							"FROM t_vis_gen_suc_telefonos sucTel " +
							"INNER JOIN t_vis_gen_telefonos genTel ON sucTel.c_id_telefono = genTel.c_id_telefono " +
							"WHERE suctel.c_id_sucursal = " + idSucursalEmpresa);
					
					// Reads the jt field that the callback assigned before its row loop. The
					// branch id is written into the SQL text.
					List listaTel = jt.queryForList(sql.toString());
					
					// queryForList returns an empty list, not null, when there are no rows, so the
					// size check decides the outcome and the null check is only a guard.
					if (listaTel != null && listaTel.size() > 0){
						resultado = new StringBuffer("");
				        Iterator iter = listaTel.iterator();
		                while (iter.hasNext()) {
		                    Map map = (Map) iter.next();
		                    if (map.get("COD_AREA") != null) {
		                    	resultado.append("("+map.get("COD_AREA")+")");
		                    } 
		                    if (map.get("NRO_TEL") != null) {
		                    	resultado.append(map.get("NRO_TEL"));
		                    }
		                    // The separator goes only between entries, so there is no trailing " -
		                    // " after the last phone. A row whose area code and number are both
		                    // null still triggers a separator, so two rows, the second of them
		                    // empty, give "(351)4567890 - ".
		                    if (iter.hasNext()) {
		                    	resultado.append(" - ");
		                    }
		                    
		                }
		            } else {
		            	resultado = new StringBuffer("No se registran telefonos");
		            }
					return resultado;
				}

				// Same format as the company phones, for the individual behind a client id.
				// TIPO_TEL is selected but not shown in the output.
				private StringBuffer setTelefonosCliente(Long idUsuario) {
					StringBuffer resultado = null;

					StringBuffer sql = new StringBuffer();
					// The client id is written into the SQL. The inner joins keep only phones that
					// have a phone-type row, so a phone with no matching type is not listed.
					sql.append("SELECT tipotel.c_descripcion TIPO_TEL, gentel.c_cod_area COD_AREA, gentel.c_nro_tlefono NRO_TEL " +
							"FROM t_vis_tra_clientes cli " +
							"INNER JOIN t_vis_eva_individuos ind ON cli.c_id_individuo = ind.c_id_individuo " +
							"INNER JOIN t_vis_eva_telefonos evaTel ON ind.c_id_individuo = evaTel.c_id_individuo " +
							"INNER JOIN t_vis_gen_telefonos genTel ON evaTel.c_id_telefono = genTel.c_id_telefono " +
							"INNER JOIN t_vis_gen_tipos_telefonos tipoTel   ON gentel.c_id_tipo_telefono = tipotel.c_id_tipo_telefono " +
							"WHERE cli.c_id_cliente       =" + idUsuario);
					
					List listaTel = jt.queryForList(sql.toString());
					
					// Same decision as for company phones: an empty result gives the fixed "No se
					// registran telefonos" text.
					if (listaTel != null && listaTel.size() > 0){
						resultado = new StringBuffer("");
				        Iterator iter = listaTel.iterator();
		                while (iter.hasNext()) {
		                    Map map = (Map) iter.next();
		                    if (map.get("COD_AREA") != null) {
		                    	resultado.append("("+map.get("COD_AREA")+")");
		                    } 
		                    if (map.get("NRO_TEL") != null) {
		                    	resultado.append(map.get("NRO_TEL"));
		                    }
		                    if (iter.hasNext()) {
		                    	resultado.append(" - ");
		                    }
		                    
		                }
		            } else {
		            	resultado = new StringBuffer("No se registran telefonos");
		            }
					return resultado;
				}
       });
    return listaTareasPendientes;
	}

	/**
	 * Reads the day and the action from tareaP, and getFecha() must be non-null for the formatter.
	 * The SQL groups by the execution and client columns, so each execution gives one row with the
	 * client's liquidation balances summed. Clients without liquidation rows drop out through the
	 * inner join.
	 */
	@Override
	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaEnvioCarta(final TareaPendiente tareaP, final String estado) {
		 Format dateFormat = new SimpleDateFormat("yyyy-MM-dd");
         List<EjecucionPlanAsignacionCobrador> listaTareasPendientes =
         	getHibernateTemplate().executeFind(new HibernateCallback() {
				public Object doInHibernate(Session session) throws HibernateException, SQLException {
			  		
		            StringBuffer sql = new StringBuffer();
		            // The day is compared with TRUNC on the column, so executions at any time on
		            // that date match.
		            sql.append("SELECT ep.c_id_ejecucion_plan AS IDEJECPLAN, " +
		            		"ep.c_url_archivo AS URLARCHIVO, " +
		            		"indi.C_ID_INDIVIDUO AS IDINDIVIDUO, " +
		            		"indi.c_apellido AS APELLINDI, " +
		            		"indi.c_nombres AS NOMBREINDI, " +
		            		"cli.c_id_cliente AS IDCLIENTE, " +
		            		"SUM(liq.c_monto_total - liq.c_importe_pagado) AS IMPORTEQUEDEBE " +
		            		"FROM t_vis_cob_ejecucion_plan ep " +
		            		"INNER JOIN t_vis_tra_clientes cli " +
		            		"ON ep.c_id_usuario = cli.c_id_cliente " + 
		            		"INNER JOIN t_vis_eva_individuos indi " +
		            		"ON cli.c_id_individuo = indi.c_id_individuo " +
		            		"INNER JOIN t_vis_tra_liq_clientes liq " +
		            		"ON cli.c_id_cliente = liq.c_id_cliente " +
		            		"WHERE ep.c_id_accion = " + tareaP.getIdAccion() + " " +
		            		"AND TRUNC(ep.c_fecha_ejecucion) = to_date('"+ dateFormat.format(tareaP.getFecha()) +"','yyyy-MM-dd') " +
		            		"AND ep.c_confirmo_accion = ? " +
		            		"GROUP BY ep.c_id_ejecucion_plan, " +
		            		"ep.c_url_archivo, " +
		            		"indi.c_apellido, " +
		            		"indi.c_nombres, " +
		            		"indi.c_id_individuo, " +
		            		"cli.c_id_cliente ");
	            
				
					// Must be assigned before queryForList, because the field is the only template
					// this callback uses.
					jt = new JdbcTemplate(dataSource);
					
		            // estado is the only bound value.
		            List rows = jt.queryForList(sql.toString(), new Object[] { estado });

		            List<EjecucionPlanAsignacionCobrador> resultado = new ArrayList<EjecucionPlanAsignacionCobrador>();
		            
		            Iterator iter = rows.iterator();
		            
		            while (iter.hasNext()) {         	
		                Map map = (Map) iter.next();
		                EjecucionPlanAsignacionCobrador ep = new EjecucionPlanAsignacionCobrador();
		                
		                // Missing values leave the field unset; this listing stores no placeholder
		                // text.
		                if (map.get("IDEJECPLAN") != null) {
		                	ep.setIdEjecucionPlan(new Long(map.get("IDEJECPLAN").toString()));
		                }
		                
		                if (map.get("URLARCHIVO") != null) {
		                	ep.setUrlArchivo(map.get("URLARCHIVO").toString());
		                }
		                
		                if (map.get("APELLINDI") != null) {
		                	ep.setApellidoCliente(map.get("APELLINDI").toString());
		                }
		                
		                if (map.get("NOMBREINDI") != null) {
		                	ep.setNombreCliente(map.get("NOMBREINDI").toString());
		                }
		                
		                if (map.get("IDCLIENTE") != null) {
		                	// IDCLIENTE goes into idUsuario, the same field the other listings use
		                	// for the client id.
		                	ep.setIdUsuario(new Long(map.get("IDCLIENTE").toString()));
		                }

		                if (map.get("IMPORTEQUEDEBE") != null) {
		                	// Example: two liquidations with totals 100 and 50 and payments of 30
		                	// and 50 give (100 - 30) + (50 - 50) = 70.
		                	ep.setMontoAdeudado(new Double(map.get("IMPORTEQUEDEBE").toString()));
		                }
		                
		                if (map.get("IDINDIVIDUO") != null) {
		                	// IDINDIVIDUO is the individual behind the client, kept alongside the
		                	// client id.
		                	ep.setIdIndividuo(new Long(map.get("IDINDIVIDUO").toString()));
		                }

		                resultado.add(ep);
		            }
		            // Never null: the callback always returns its own list.
		            return resultado;
				}
       });
    return listaTareasPendientes;
	}

	/**
	 * Returns one entry per execution-and-address row with the client's names and a chosen
	 * domicile and locality text; no debt or phone is read. fecha must be non-null. The joins from
	 * the individual onward are left outer, so a client without a structured domicile still
	 * appears, with IDLOCALIDAD null.
	 */
	@Override
	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaEnvioCartaParaConfirmar(final Date fecha, final Long idAccion, final String estado) {
		Format dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<EjecucionPlanAsignacionCobrador> listaTareasPendientes =
        	getHibernateTemplate().executeFind(new HibernateCallback() {
				public Object doInHibernate(Session session) throws HibernateException, SQLException {
			  		
		            StringBuffer sql = new StringBuffer();
		            // Two versions of the address are selected: DOMICILIO and LOCALIDAD from the
		            // domicile tables, and DOMICILIO1 and LOCALIDAD1 from the client row itself.
		            // The choice between them is made in Java, not in SQL.
		            sql.append("SELECT ep.c_id_ejecucion_plan ID_EJEC_PLAN, " +
		            		"cli.c_id_cliente ID_CLIENTE, " +
		            		"indi.c_apellido APELLIDO_CLIENTE, " +
		            		"indi.c_nombres NOMBRES_CLIENTE, " +
		            		"dom.c_calle_nombre || ' ' " +
		            		"|| dom.c_calle_numero || ' ' " +
		            		"|| dom.c_orientacion || DECODE(dom.c_manzana, NULL, '', ' Mz. ' " +
		            		"|| dom.c_manzana) || DECODE(dom.c_es_monoblock, NULL, '', ' Mb. ' " +
		            		"|| dom.c_es_monoblock) || DECODE(dom.c_piso, NULL, '', ' Piso ' " +
		            		"|| dom.c_piso) || DECODE(dom.c_depto, NULL, '', ' Dpto. ' " +
		            		"|| dom.c_depto) || DECODE(barr.c_descripcion, NULL, '', ' Bo. ' || barr.c_descripcion) DOMICILIO, " +
		            		"'Loc: '||loc.c_nombre ||' Partido: '||par.c_descripcion ||' Prov: '||prov.c_nombre ||' C.P: '|| dom.c_codigo_postal LOCALIDAD, " +
		            		"cli.v_domicilio DOMICILIO1, " +
		            		"'Loc: '||cli.v_localidad || ' CP: ' || v_cod_post || ' Prov: ' || v_provincia LOCALIDAD1, " +
		            		"dom.c_id_localidad IDLOCALIDAD " +
		            		"FROM t_vis_cob_ejecucion_plan ep " +
		            		"INNER JOIN t_vis_tra_clientes cli ON ep.c_id_usuario = cli.c_id_cliente " +
		            		"INNER JOIN t_vis_eva_individuos indi ON cli.c_id_individuo = indi.c_id_individuo " +
		            		"LEFT OUTER JOIN t_vis_gen_domicilios dom ON indi.c_id_domicilio = dom.c_id_domicilio " +
		            		"LEFT OUTER JOIN t_vis_gen_localidades loc ON dom.c_id_localidad = loc.c_id_localidad "+
		            		"LEFT OUTER JOIN t_vis_gen_partidos par ON loc.c_id_partido = par.c_id_partido "+
		            		"LEFT OUTER JOIN  t_vis_gen_provincias prov ON par.c_id_provincia = prov.c_id_provincia "+
		            		"LEFT OUTER JOIN t_vis_gen_barrios barr ON dom.c_id_barrio = barr.c_id_barrio "+
		            		"WHERE to_date(ep.c_fecha_ejecucion) = " +
		            		"to_date('" + dateFormat.format(fecha) + "','yyyy-MM-dd')" +
		            		" AND ep.c_id_accion = " + idAccion +
		            		" AND ep.c_confirmo_accion = ?");
	            
				
					// Assigned for this callback, even though the row mapping below runs no
					// further query.
					jt = new JdbcTemplate(dataSource);
					
		            // estado is bound to the single placeholder; the day and the action id are
		            // part of the text.
		            List rows = jt.queryForList(sql.toString(), new Object[] { estado });

		            List<EjecucionPlanAsignacionCobrador> resultado = new ArrayList<EjecucionPlanAsignacionCobrador>();
		            
		            Iterator iter = rows.iterator();
		            
		            while (iter.hasNext()) {         	
		                Map map = (Map) iter.next();
		                EjecucionPlanAsignacionCobrador ep = new EjecucionPlanAsignacionCobrador();
		                
		                // Missing values leave the field unset, as in the other map-based
		                // listings.
		                if (map.get("ID_EJEC_PLAN") != null) {
		                	ep.setIdEjecucionPlan(new Long(map.get("ID_EJEC_PLAN").toString()));
		                }

		                if (map.get("ID_CLIENTE") != null) {
		                	ep.setIdUsuario(new Long(map.get("ID_CLIENTE").toString()));
		                }

		                if (map.get("APELLIDO_CLIENTE") != null) {
		                	ep.setApellidoCliente(map.get("APELLIDO_CLIENTE").toString());
		                }

		                if (map.get("NOMBRES_CLIENTE") != null) {
		                	ep.setNombreCliente(map.get("NOMBRES_CLIENTE").toString());
		                }

		                // DOMICILIO always contains the literal separators, because Oracle's ||
		                // treats NULL as empty. It is therefore null only when the whole
		                // expression is. The fallback DOMICILIO1 is the client's free-text
		                // domicile.
		                ep.setDomicilioCliente(getDomicilioValido(
		                		(String)map.get("DOMICILIO"),
		                		(String)map.get("DOMICILIO1"),
		                		(Number)map.get("IDLOCALIDAD")));
		                // LOCALIDAD always starts with the literal 'Loc: ', so it is non-null and
		                // the choice rests on IDLOCALIDAD. For example, IDLOCALIDAD 0 or 300
		                // yields LOCALIDAD1, and any other non-null id yields LOCALIDAD.
		                ep.setLocalidadCliente(getLocalidadValida(
		                		(String)map.get("LOCALIDAD"),
		                		(String)map.get("LOCALIDAD1"),
		                		(Number)map.get("IDLOCALIDAD")));

		                resultado.add(ep);
		            }
		            return resultado;
				}
				
				// Row-map variant of the locality choice. dom1 and loc1 come from the structured
				// address joins; the second arguments come from the client's own free-text
				// columns. A null id, 0 or 300 selects the free-text value.
				private String getLocalidadValida(String loc1, String loc2, Number bigIdLocalidad) {
					
					// The id arrives as a Number, and longValue drops any fraction. The
					// comparisons with 0 and 300 unbox the Long, so they compare values rather
					// than references.
					Long idLocalidad = bigIdLocalidad != null? Long.valueOf(bigIdLocalidad.longValue()) : null;
					if (loc1 == null) return loc2;
					if (loc1 == null || idLocalidad == null || idLocalidad == 0 || idLocalidad == 300) return loc2;
					return loc1;
				}
				
				// Prefers the structured domicile unless it is null or the locality id is null, 0
				// or 300.
				private String getDomicilioValido(String dom1, String dom2, Number bigIdLocalidad) {
					
					// Same conversion as for the locality: a null Number stays null, and longValue
					// drops any fraction.
					Long idLocalidad = bigIdLocalidad != null? Long.valueOf(bigIdLocalidad.longValue()) : null;
					// With dom1 null, dom2 is returned even if it is also null.
					if (dom1 == null) return dom2;
					if (idLocalidad == null) return dom2;
					if (idLocalidad == null || idLocalidad == 0 || idLocalidad == 300) return dom2;
					return dom1;
				}

				private StringBuffer setearTelefonosEmpresa(Long idSucursalEmpresa) {
					StringBuffer resultado = null;

					StringBuffer sql = new StringBuffer();
					sql.append("SELECT gentel.c_cod_area COD_AREA, gentel.c_nro_tlefono NRO_TEL " +
							"FROM t_vis_gen_suc_telefonos sucTel " +
							"INNER JOIN t_vis_gen_telefonos genTel ON sucTel.c_id_telefono = genTel.c_id_telefono " +
							"WHERE suctel.c_id_sucursal = " + idSucursalEmpresa);
					
					List listaTel = jt.queryForList(sql.toString());
					
					if (listaTel != null && listaTel.size() > 0){
						resultado = new StringBuffer("");
				        Iterator iter = listaTel.iterator();
		                while (iter.hasNext()) {
		                    Map map = (Map) iter.next();
		                    if (map.get("COD_AREA") != null) {
		                    	resultado.append("("+map.get("COD_AREA")+")");
		                    } 
		                    if (map.get("NRO_TEL") != null) {
		                    	resultado.append(map.get("NRO_TEL"));
		                    }
		                    if (iter.hasNext()) {
		                    	resultado.append(" - ");
		                    }
		                    
		                }
		            } else {
		            	resultado = new StringBuffer("No se registran telefonos");
		            }
					return resultado;
				}

				private StringBuffer setTelefonosCliente(Long idUsuario) {
					StringBuffer resultado = null;

					StringBuffer sql = new StringBuffer();
					sql.append("SELECT tipotel.c_descripcion TIPO_TEL, gentel.c_cod_area COD_AREA, gentel.c_nro_tlefono NRO_TEL " +
							"FROM t_vis_tra_clientes cli " +
							"INNER JOIN t_vis_eva_individuos ind ON cli.c_id_individuo = ind.c_id_individuo " +
							"INNER JOIN t_vis_eva_telefonos evaTel ON ind.c_id_individuo = evaTel.c_id_individuo " +
							"INNER JOIN t_vis_gen_telefonos genTel ON evaTel.c_id_telefono = genTel.c_id_telefono " +
							"INNER JOIN t_vis_gen_tipos_telefonos tipoTel   ON gentel.c_id_tipo_telefono = tipotel.c_id_tipo_telefono " +
							"WHERE cli.c_id_cliente       =" + idUsuario);
					
					List listaTel = jt.queryForList(sql.toString());
					
					if (listaTel != null && listaTel.size() > 0){
						resultado = new StringBuffer("");
				        Iterator iter = listaTel.iterator();
		                while (iter.hasNext()) {
		                    Map map = (Map) iter.next();
		                    if (map.get("COD_AREA") != null) {
		                    	resultado.append("("+map.get("COD_AREA")+")");
		                    } 
		                    if (map.get("NRO_TEL") != null) {
		                    	resultado.append(map.get("NRO_TEL"));
		                    }
		                    if (iter.hasNext()) {
		                    	resultado.append(" - ");
		                    }
		                    
		                }
		            } else {
		            	resultado = new StringBuffer("No se registran telefonos");
		            }
					return resultado;
				}
        });
     return listaTareasPendientes;
	}

	/**
	 * Runs one HQL query on the callback's session and folds the phone rows of each execution into
	 * a single entry. idAccion is bound with setLong, which takes a primitive, so a null idAccion
	 * throws NullPointerException on unboxing.
	 */
	@Override
	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaLlamadasTelefonicas(final Date fecha, final Long idAccion, final String estado) {
		 // execute returns Object, and the cast relies on the callback always returning its
		 // ArrayList.
		 List<EjecucionPlanAsignacionCobrador> res = (List<EjecucionPlanAsignacionCobrador>)
    	 getHibernateTemplate().execute(new HibernateCallback(){
        	 
        	 public Object doInHibernate(Session session) throws HibernateException, SQLException {
        		 
        		 StringBuffer sb = new StringBuffer(100);

        		 // The FROM pairs each execution with its client through the WHERE equality, and
        		 // the left joins keep clients with no phone as a single row with a null phone.
        		 // ORDER BY idEjecucionPlan places all rows of one execution next to each other,
        		 // which the merge loop below relies on.
        		 sb.append("SELECT ejec.idEjecucionPlan as idEjecucionPlan, ")
        		   .append("ejec.idUsuario as idCliente, ")
        		   .append("cli.individuo.apellido as apellidoCliente, ")
        		   .append("cli.individuo.nombres as nombreCliente, ")
        		   .append("(SELECT SUM(liq.montoTotal - liq.importePagado) FROM LiqCliente liq WHERE liq.clienteTransaccion.idCliente=cli.idCliente) as deuda, ")
        		   .append("tel.codArea || ' ' || tel.nroTlefono as nroTelefono, " )
        		   .append("(SELECT MAX (TRUNC(ctacte.timestamp)) FROM CtaCteCliente ctacte WHERE ctacte.clienteTransaccion.idCliente = ejec.idUsuario and ctacte.conceptoDetalle.idConceptoDetalle = 31) as ultimoPago ")
        		   .append("FROM EjecucionPlan ejec, ClienteTransaccion cli ")
				   .append("LEFT OUTER JOIN cli.individuo.telefonos as tels ")
				   .append("LEFT OUTER JOIN tels.telefono as tel ")
        		   .append("WHERE ejec.idUsuario = cli.idCliente ")
        		   .append("AND ejec.accion.idAccion=:idAccion ")
        		   .append("AND trunc(ejec.fechaEjecucion)=:fecha ")
        		   .append("AND ejec.confirmoAccion=:estado ")
        		   .append("ORDER BY ejec.idEjecucionPlan ");

        		 // Parameters are bound by name after the query is created, and list() runs it.
        		 Query query = session.createQuery(sb.toString());
        		 
        		 query.setLong("idAccion", idAccion);
        		 // setDate binds only the date part of fecha.
        		 query.setDate("fecha", fecha);
        		 query.setString("estado", estado);
        		 
        		 
        		 // With several select items, each row is an Object[] in select order: 0 execution
        		 // id, 1 client id, 2 surname, 3 names, 4 debt, 5 phone, 6 last payment.
        		 List<Object[]> lista = query.list();
        		 Iterator<Object[]> iter = lista.iterator();
        		 ArrayList<EjecucionPlanAsignacionCobrador> res = new ArrayList<EjecucionPlanAsignacionCobrador>();
        		 // Tracks the id of the entry being built. Starting at null makes the first row
        		 // always open a new entry.
        		 Long idEjecucionPlan = null;
        		 EjecucionPlanAsignacionCobrador ejec = null;
        		
    			 while (iter.hasNext()) {
    				 Object[] obj = iter.next();

    				 // Rows of one execution are merged into one entry only while they arrive one
    				 // after another; the first row always starts an entry because equals(null) is
    				 // false. An id that reappears after a different id starts a second entry.
    				 // Each extra row for the same execution only adds a phone.
    				 if (!obj[0].equals(idEjecucionPlan)) {
    					 // The cast requires the mapped execution id to be a Long.
    					 idEjecucionPlan = (Long)obj[0]; 
    					 ejec = new EjecucionPlanAsignacionCobrador();
    					 ejec.setIdEjecucionPlan(idEjecucionPlan);
    					 ejec.setIdUsuario((Long)obj[1]);
    					 ejec.setApellidoCliente((String)obj[2]);
    					 ejec.setNombreCliente((String)obj[3]);
    					 // The debt subquery sums over LiqCliente rows. A client with none yields
    					 // null, which is kept as null.
    					 ejec.setMontoAdeudado(obj[4] != null ? Double.valueOf(((BigDecimal)obj[4]).doubleValue()) : null);
                         ejec.setTelefonosCliente((String)obj[5]);
    					 // ultimoPago here comes from a subquery limited to concept detail 31,
    					 // while the Teledirecto and lawyer queries also accept 190 and 326.
    					 ejec.setUltimoPagoEfectuado((Date)obj[6]);
    					 res.add(ejec);
    				 } else {
    					 // The joined text grows as "area number - area number", for example "351
    					 // 4567890 - 351 1234567". The HQL puts a space between area code and
    					 // number here; the Teledirecto query does not.
    					 ejec.setTelefonosCliente(ejec.getTelefonosCliente()+" - "+obj[5]);
    				 }
    			 }
    			 
	    		 // Never null: an empty query result gives an empty list.
	    		 return res; 
	    	 }
    	 });
    					    	 
        return res; 
	}

	
	/**
	 * Same shape as the phone-call listing, but it also selects the phone's esCelular flag so that
	 * numbers can be split into mobile and fixed lists as well as joined into one text.
	 */
	@Override
	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaTeledirecto(final Date fecha, final Long idAccion, final String estado) {
		 List<EjecucionPlanAsignacionCobrador> res = (List<EjecucionPlanAsignacionCobrador>)
    	 getHibernateTemplate().execute(new HibernateCallback(){
        	 
        	 public Object doInHibernate(Session session) throws HibernateException, SQLException {
        		 
        		 StringBuffer sb = new StringBuffer(100);

        		 // esCelular is at index 6, which moves ultimoPago to index 7 compared with the
        		 // phone-call query.
        		 sb.append("SELECT ejec.idEjecucionPlan as idEjecucionPlan, ")
        		   .append("ejec.idUsuario as idCliente, ")
        		   .append("cli.individuo.apellido as apellidoCliente, ")
        		   .append("cli.individuo.nombres as nombreCliente, ")
        		   .append("(SELECT SUM(liq.montoTotal - liq.importePagado) FROM LiqCliente liq WHERE liq.clienteTransaccion.idCliente=cli.idCliente) as deuda, ")
        		   .append("tel.codArea || tel.nroTlefono as nroTelefono, " )
        		   .append("tel.esCelular as esCelular, " )
        		   .append("(SELECT MAX (TRUNC(ctacte.timestamp)) FROM CtaCteCliente ctacte WHERE ctacte.clienteTransaccion.idCliente = ejec.idUsuario and ctacte.conceptoDetalle.idConceptoDetalle IN (190,31,326) ) as ultimoPago ")
        		   .append("FROM EjecucionPlan ejec, ClienteTransaccion cli ")
				   .append("LEFT OUTER JOIN cli.individuo.telefonos as tels ")
				   .append("LEFT OUTER JOIN tels.telefono as tel ")
        		   .append("WHERE ejec.idUsuario = cli.idCliente ")
        		   .append("AND ejec.accion.idAccion=:idAccion ")
        		   .append("AND trunc(ejec.fechaEjecucion)=:fecha ")
        		   .append("AND ejec.confirmoAccion=:estado ")
        		   .append("ORDER BY ejec.idEjecucionPlan ");

        		 // Same binding as the phone-call listing; a null idAccion fails in setLong.
        		 Query query = session.createQuery(sb.toString());
        		 
        		 query.setLong("idAccion", idAccion);
        		 query.setDate("fecha", fecha);
        		 query.setString("estado", estado);
        		 
        		 
        		 List<Object[]> lista = query.list();
        		 Iterator<Object[]> iter = lista.iterator();
        		 // ORDER BY idEjecucionPlan keeps the rows of one execution consecutive, so each
        		 // execution ends up as a single entry.
        		 ArrayList<EjecucionPlanAsignacionCobrador> res = new ArrayList<EjecucionPlanAsignacionCobrador>();
        		 Long idEjecucionPlan = null;
        		 EjecucionPlanAsignacionCobrador ejec = null;
    			 while (iter.hasNext()) {
    				 Object[] obj = iter.next();

    				 // Rows of one execution are merged only while consecutive, as in the
    				 // phone-call listing. The first row always starts an entry, and later rows
    				 // for the same id only add a phone.
    				 if (!obj[0].equals(idEjecucionPlan)) {
    					 idEjecucionPlan = (Long)obj[0]; 
    					 ejec = new EjecucionPlanAsignacionCobrador();
    					 // The lists are created only for the first row of each execution; later
    					 // rows of that execution add to them.
    					 ejec.setListaTelCelulares(new ArrayList<String>());
    					 ejec.setListaTelFijos(new ArrayList<String>());
    					 ejec.setIdEjecucionPlan(idEjecucionPlan);
    					 ejec.setIdUsuario((Long)obj[1]);
    					 ejec.setApellidoCliente((String)obj[2]);
    					 ejec.setNombreCliente((String)obj[3]);
    					 // The cast requires the SUM to come back as BigDecimal; another numeric
    					 // type would throw ClassCastException.
    					 ejec.setMontoAdeudado(obj[4] != null ? Double.valueOf(((BigDecimal)obj[4]).doubleValue()) : null);
                         ejec.setTelefonosCliente((String)obj[5]);
                         // Only "S" files the number as mobile; any other value of esCelular, or
                         // none, files it as fixed. Both lists and the joined text get the same
                         // number. A client with no phone keeps both lists empty.
                         if ("S".equals(obj[6])) ejec.getListaTelCelulares().add((String)obj[5]);
                         else if (obj[5] != null) ejec.getListaTelFijos().add((String)obj[5]);
    					 ejec.setUltimoPagoEfectuado((Date)obj[7]);
    					 res.add(ejec);
    				 } else {
    					 // Each extra row adds to the joined text and to one list. For example,
    					 // rows with esCelular "S" and then "N" for one execution leave one mobile
    					 // number and one fixed number.
    					 ejec.setTelefonosCliente(ejec.getTelefonosCliente()+" - "+obj[5]);
                         if ("S".equals(obj[6])) ejec.getListaTelCelulares().add((String)obj[5]);
                         else ejec.getListaTelFijos().add((String)obj[5]);
    				 }
    			 }
    			 
	    		 return res; 
	    	 }
    	 });
    					    	 
        // Never null: the callback always returns its own list.
        return res; 
	}

	
	
	/**
	 * Lists executions of idAccion on the day fecha in state estado that have a lawyer, with
	 * client data, debt, last payment and file URL. The HQL has no ORDER BY, so the row order is
	 * not fixed.
	 */
	@Override
	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaAsigncionAbogado(final Date fecha, final Long idAccion, final String estado) {
		 List<EjecucionPlanAsignacionCobrador> res = (List<EjecucionPlanAsignacionCobrador>)
    	  getHibernateTemplate().execute(new HibernateCallback(){
        	 
        	 public Object doInHibernate(Session session) throws HibernateException, SQLException {
        		 
        		 StringBuffer sb = new StringBuffer(100);

        		 // The lawyer is the Colaborador matched through the WHERE equality with
        		 // ejec.idAbogado. Its name is concat of surname, a space and names, trimmed of
        		 // outer spaces.
        		 sb.append("SELECT ejec.idEjecucionPlan as idEjecucionPlan, ")
        		   .append("ejec.idUsuario as idCliente, ")
        		   .append("ind.idIndividuo as idIndividuo, ")
        		   .append("ind.apellido as apellidoCliente, ")
        		   .append("ind.nombres as nombreCliente, ")
        		   .append("(SELECT SUM(liq.montoTotal - liq.importePagado) FROM LiqCliente liq WHERE liq.clienteTransaccion.idCliente=cli.idCliente) as deuda, ")
        		   .append("(SELECT MAX (TRUNC(ctacte.timestamp)) FROM CtaCteCliente ctacte WHERE ctacte.clienteTransaccion.idCliente = ejec.idUsuario and ctacte.conceptoDetalle.idConceptoDetalle IN (190,31,326) ) as ultimoPago, ")
        		   .append("ejec.urlArchivo, ")
        		   .append("trim(concat(col.individuo.apellido,' ',col.individuo.nombres)) as nombre_abogado ")
        		   .append("FROM EjecucionPlan ejec, Colaborador col, ClienteTransaccion cli ")
        		   .append("INNER JOIN cli.individuo ind ")
        		   .append("WHERE ejec.idUsuario = cli.idCliente ")
        		   .append("AND col.idColaborador=ejec.idAbogado ")
        		   .append("AND ejec.accion.idAccion=:idAccion ")
        		   .append("AND trunc(ejec.fechaEjecucion)=:fecha ")
        		   .append("AND ejec.confirmoAccion=:estado ");

        		 // idAccion is bound with setLong, so it must be non-null.
        		 Query query = session.createQuery(sb.toString());
        		 
        		 query.setLong("idAccion", idAccion);
        		 query.setDate("fecha", fecha);
        		 query.setString("estado", estado);
        		 
        		 
        		 List<Object[]> lista = query.list();
        		 Iterator<Object[]> iter = lista.iterator();
        		 // No running id is needed, because no rows are merged in this listing.
        		 ArrayList<EjecucionPlanAsignacionCobrador> res = new ArrayList<EjecucionPlanAsignacionCobrador>();
        		 Long idEjecucionPlan = null;
        		 EjecucionPlanAsignacionCobrador ejec = null;
        		 
    			 while (iter.hasNext()) {
    				 Object[] obj = iter.next();

					 // Unlike the phone-based listings, each HQL row becomes its own entry with no
					 // merging. The inner match on col.idColaborador = ejec.idAbogado leaves out
					 // executions that have no lawyer. The lawyer's name goes into the cobrador
					 // name field.
					 ejec = new EjecucionPlanAsignacionCobrador();
					 // Indexes follow the select list: 0 execution, 1 client, 2 individual, 3
					 // surname, 4 names, 5 debt, 6 last payment, 7 file URL, 8 lawyer name.
					 ejec.setIdEjecucionPlan((Long)obj[0]);
					 ejec.setIdUsuario((Long)obj[1]);
					 ejec.setIdIndividuo((Long)obj[2]);
					 ejec.setApellidoCliente((String)obj[3]);
					 ejec.setNombreCliente((String)obj[4]);
					 ejec.setMontoAdeudado(obj[5] != null ? Double.valueOf(((BigDecimal)obj[5]).doubleValue()) : null);
					 ejec.setUltimoPagoEfectuado((Date)obj[6]);
					 ejec.setUrlArchivo((String)obj[7]);
					 ejec.setNombreCobrador((String)obj[8]);
					 res.add(ejec);
    			
    			 }
    			 
	    		 // Never null: the callback always returns its own list.
	    		 return res; 
	    	 }
    	 });
    					    	 
        return res; 
	}
	
	/**
	 * Uses the same filters as the lawyer listing but has no lawyer join, so executions without a
	 * lawyer are included. Each row gets a domicile and locality chosen between the structured
	 * address and the client's free-text one, plus phone text from one SQL query per row.
	 */
	@Override
	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaAsigncionAbogadoParaConfirmar(final Date fecha, final Long idAccion, final String estado) {
		 List<EjecucionPlanAsignacionCobrador> res = (List<EjecucionPlanAsignacionCobrador>)
    	  getHibernateTemplate().execute(new HibernateCallback(){
        	 
        	 public Object doInHibernate(Session session) throws HibernateException, SQLException {
        		 
        		 StringBuffer sb = new StringBuffer(100);

        		 // The domicile chain is left outer from the individual, so a client without
        		 // domicilioDoc still yields a row, with null address parts and a null locality
        		 // id.
        		 sb.append("SELECT ejec.idEjecucionPlan as idEjecucionPlan, ")
        		   .append("ejec.idUsuario as idCliente, ")
        		   .append("ind.idIndividuo as idIndividuo, ")
        		   .append("ind.apellido as apellidoCliente, ")
        		   .append("ind.nombres as nombreCliente, ")
        		   .append("(SELECT SUM(liq.montoTotal - liq.importePagado) FROM LiqCliente liq WHERE liq.clienteTransaccion.idCliente=cli.idCliente) as deuda, ")
        		   .append("(SELECT MAX (TRUNC(ctacte.timestamp)) FROM CtaCteCliente ctacte WHERE ctacte.clienteTransaccion.idCliente = ejec.idUsuario and ctacte.conceptoDetalle.idConceptoDetalle IN (190,31,326) ) as ultimoPago, ")
        		   .append("TRIM(domCli.calleNombre) || ' ' || TRIM(domCli.calleNumero) || ' ' || domCli.orientacion, ")
        		   .append("TRIM(domCli.manzana) as mz, ")
        		   .append("TRIM(domCli.monoblock) as mb, ")
        		   .append("domCli.piso as piso, ")
        		   .append("TRIM(domCli.depto), ")
        		   .append("TRIM(barrioCli.descripcion), ")
        		   .append("'Loc: '||TRIM(locCli.nombre) ||' Partido: '||TRIM(parCli.descripcion) ||' Prov: '||TRIM(provCli.nombre) ||' C.P: '|| TRIM(domCli.codigoPostal) as localidad, ")
        		   .append("TRIM(cli.domicilio) as domicilio2, ")
        		   .append("'Loc: '||TRIM(cli.localidad) || ' CP: ' || TRIM(cli.codPost) || ' Prov: ' || TRIM(cli.provincia) as localidad1, ")
        		   .append("locCli.idLocalidad ")
        		   .append("FROM EjecucionPlan ejec, ClienteTransaccion cli ")
        		   .append("INNER JOIN cli.individuo ind ")
        		   .append("LEFT OUTER JOIN ind.domicilioDoc domCli ")
        		   .append("LEFT OUTER JOIN domCli.barrio barrioCli ")
        		   .append("LEFT OUTER JOIN domCli.localidad locCli ")
        		   .append("LEFT OUTER JOIN locCli.partido parCli ")
        		   .append("LEFT OUTER JOIN locCli.provincia provCli ")
        		   .append("WHERE ejec.idUsuario = cli.idCliente ")
        		   .append("AND ejec.accion.idAccion=:idAccion ")
        		   .append("AND trunc(ejec.fechaEjecucion)=:fecha ")
        		   .append("AND ejec.confirmoAccion=:estado ");

        		 Query query = session.createQuery(sb.toString());
        		 // Assigned before the loop because setTelefonosCliente reads jt. This is the only
        		 // HQL listing that also runs SQL.
        		 jt = new JdbcTemplate(dataSource);
        		 
        		 query.setLong("idAccion", idAccion);
        		 query.setDate("fecha", fecha);
        		 query.setString("estado", estado);
        		 
        		 
        		 // One entry per row, with no merging, as in the lawyer listing.
        		 List<Object[]> lista = query.list();
        		 Iterator<Object[]> iter = lista.iterator();
        		 ArrayList<EjecucionPlanAsignacionCobrador> res = new ArrayList<EjecucionPlanAsignacionCobrador>();
        		 EjecucionPlanAsignacionCobrador ejec = null;
        		 
    			 while (iter.hasNext()) {
    				 Object[] obj = iter.next();

					 ejec = new EjecucionPlanAsignacionCobrador();
					 ejec.setIdEjecucionPlan((Long)obj[0]);
					 ejec.setIdUsuario((Long)obj[1]);
					 ejec.setIdIndividuo((Long)obj[2]);
					 ejec.setApellidoCliente((String)obj[3]);
					 ejec.setNombreCliente((String)obj[4]);
					 ejec.setMontoAdeudado(obj[5] != null ? Double.valueOf(((BigDecimal)obj[5]).doubleValue()) : null);
					 ejec.setUltimoPagoEfectuado((Date)obj[6]);
	                 // The positions in obj follow the SELECT order: 7 street, 8 mz, 9 mb, 10
	                 // piso, 11 depto, 12 barrio, 13 localidad, 14 domicilio2, 15 localidad1, 16
	                 // idLocalidad. Reordering the select list means renumbering here.
	                 StringBuffer dom1 = new StringBuffer();
	                 // Each part is appended only when present, after its own label. For example,
	                 // street text S with mz 3 and piso 2 gives "S Mz: 3 Piso: 2".
	                 if (obj[7] != null) {
	                	 dom1.append((String)obj[7]);
	                 }
	                 if (obj[8] != null) {
	                	 dom1.append(" Mz: ").append(obj[8]);
	                 }
	                 if (obj[9] != null) {
	                	 dom1.append(" Mb: ").append(obj[9]);
	                 }
	                 if (obj[10] != null) {
	                	 dom1.append(" Piso: ").append(obj[10]);
	                 }
	                 if (obj[11] != null) {
	                	 dom1.append(" Depto: ").append(obj[11]);
	                 }
	                 if (obj[12] != null) {
	                	 dom1.append(" Barrio: ").append(obj[12]);
	                 }
					 // dom2 is "" when the client's free-text domicile is null, so the chosen
					 // domicile is never null in this listing.
					 StringBuffer dom2 = new StringBuffer();
					 if (obj[14] != null) dom2.append(obj[14]);
	                 // The structured address (dom1) competes with the client's free-text address
	                 // (obj[14]). The choice depends on the locality id in obj[16].
	                 ejec.setDomicilioCliente(getDomicilioValido(
	                		 dom1.toString(),
	                		 dom2.toString(),
	                		 (Long)obj[16]));
	                 // Passes localidad (13) and localidad1 (15) under the same id rule; obj[16]
	                 // has to be a Long for the cast.
	                 ejec.setLocalidadCliente(getLocalidadValida(
		                		(String)obj[13],
		                		(String)obj[15],
		                		(Long)obj[16]));
	                 // Runs one SQL query per row through the jt field.
	                 ejec.setTelefonosCliente(setTelefonosCliente(ejec.getIdUsuario()).toString());
					 
					 // Each row adds one entry, even when an execution repeats.
					 res.add(ejec);
    			
    			 }
    			 
	    		 return res; 
	    	 }
        	 
 			// Returns the structured locality only when it is non-empty and idLocalidad is neither
 			// null, 0 nor 300. Otherwise the client's free-text locality is used. For example,
 			// idLocalidad 300 always yields loc2.
 			private String getLocalidadValida(String loc1, String loc2, Long idLocalidad) {
				
				// A null or zero-length loc1 falls back at once; a blank but non-empty string such
				// as " " is not caught here.
				if (loc1 == null || loc1.length() == 0) return loc2;
				if (loc1 == null || idLocalidad == null || idLocalidad == 0 || idLocalidad == 300) return loc2;
				return loc1;
			}

			// Same rule as for the locality: dom2 wins when dom1 is empty or idLocalidad is null,
			// 0 or 300. The result can be null only when dom2 is.
			private String getDomicilioValido(String dom1, String dom2,	Long idLocalidad) {

				// dom1 is "" when no address part was present, which sends the choice to dom2. For
				// example, idLocalidad 15 with a non-empty dom1 returns dom1.
				if (dom1 == null || dom1.length() == 0) return dom2;
				if (idLocalidad == null) return dom2;
				if (idLocalidad == null || idLocalidad == 0 || idLocalidad == 300) return dom2;
				return dom1;
			}
			 // Same phone formatting as the other listings: "(area)number" joined by " - ", or "No
			 // se registran telefonos" when there are none.
			 private StringBuffer setTelefonosCliente(Long idUsuario) {
					StringBuffer resultado = null;

					StringBuffer sql = new StringBuffer();
					sql.append("SELECT tipotel.c_descripcion TIPO_TEL, gentel.c_cod_area COD_AREA, gentel.c_nro_tlefono NRO_TEL " +
							"FROM t_vis_tra_clientes cli " +
							"INNER JOIN t_vis_eva_individuos ind ON cli.c_id_individuo = ind.c_id_individuo " +
							"INNER JOIN t_vis_eva_telefonos evaTel ON ind.c_id_individuo = evaTel.c_id_individuo " +
							"INNER JOIN t_vis_gen_telefonos genTel ON evaTel.c_id_telefono = genTel.c_id_telefono " +
							"INNER JOIN t_vis_gen_tipos_telefonos tipoTel   ON gentel.c_id_tipo_telefono = tipotel.c_id_tipo_telefono " +
							"WHERE cli.c_id_cliente       =" + idUsuario);
					
					// Reads the jt field that the enclosing callback assigned before its loop. The
					// client id is written into the SQL.
					List listaTel = jt.queryForList(sql.toString());
					
					if (listaTel != null && listaTel.size() > 0){
						resultado = new StringBuffer("");
				        Iterator iter = listaTel.iterator();
		                while (iter.hasNext()) {
		                    Map map = (Map) iter.next();
		                    if (map.get("COD_AREA") != null) {
		                    	resultado.append("("+map.get("COD_AREA")+")");
		                    } 
		                    if (map.get("NRO_TEL") != null) {
		                    	resultado.append(map.get("NRO_TEL"));
		                    }
		                    if (iter.hasNext()) {
		                    	resultado.append(" - ");
		                    }
		                    
		                }
		            } else {
		            	resultado = new StringBuffer("No se registran telefonos");
		            }
					return resultado;
				}
    	 });
    					    	 
        return res; 
	}

	/**
	 * Returns all executions of one client, highest id first, as new EjecucionPlan objects. These
	 * carry only the action description, the cobrador's surname and name, and the execution date.
	 * Copying happens inside the callback while the session is open, so related objects are read
	 * before it closes. The returned objects hold no ids.
	 */
	@Override
	public List getListaTareasByIdCliente(final Long idCliente) {
        return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
		  		
		            StringBuffer hql = new StringBuffer();
		            hql.append("FROM EjecucionPlan ejec ");
		            hql.append("WHERE ejec.idUsuario = :idCliente ");
		            hql.append("ORDER BY ejec.idEjecucionPlan desc");
		            
					Query query = session.createQuery(hql.toString());
					// setLong takes a primitive, so a null idCliente throws NullPointerException.
					query.setLong("idCliente", idCliente);
					
					List<EjecucionPlan> list = query.list();
		            Iterator<EjecucionPlan> iter = list.iterator();
		            List<EjecucionPlan> result = new ArrayList<EjecucionPlan>();
		            while (iter.hasNext()) {
		            	EjecucionPlan obj = iter.next(); 
		            	// A new EjecucionPlan per row, so the caller never receives the
		            	// session-bound objects.
		            	EjecucionPlan r = new EjecucionPlan();
		            	if (obj.getAccion() != null) {
		            	  Accion a = new Accion();
		            	  // Only the description is copied; the new Accion has no id.
		            	  a.setDescripcion(obj.getAccion().getDescripcion());
		            	  r.setAccion(a);
		            	}
		            	if (obj.getCobrador() != null) {
		            	  Colaborador colab = new Colaborador(); 
		            	  colab.setCobrador(new Cobrador());
		            	  // The cobrador's name is read from the collaborator's individuo, which
		            	  // must be non-null whenever a collaborator is set.
		            	  colab.getCobrador().setApellido(obj.getCobrador().getIndividuo().getApellido());
		            	  colab.getCobrador().setNombre(obj.getCobrador().getIndividuo().getNombres());
		            	  r.setCobrador(colab);
			            }
		            	// A null date is left unset, which gives the same result as copying it.
		            	if (obj.getFechaEjecucion() != null) {
		            		r.setFechaEjecucion(obj.getFechaEjecucion());
		            	}
		            	result.add(r);
		            	
		            }
		            // Never null: an empty query result gives an empty list.
		            return result;
		     }
		});
	}
	
	
}
