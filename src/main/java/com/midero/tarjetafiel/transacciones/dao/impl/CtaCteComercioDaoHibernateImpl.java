/*
 * Reads and writes merchant current-account movements (CtaCteComercio) in two ways. The entity
 * methods and the HQL listings go through the HibernateTemplate of the superclass. The balance and
 * movement reports run Oracle SQL through a JdbcTemplate built from dataSource. Each report turns
 * the returned row maps into CtaCteComercio, MovimientoCtaCteComercio or
 * MovimientoCtaCteComercioDetalle objects, and most of them also carry a running balance, saldo,
 * that adds each row's amount with its sign reversed. The jt field is shared state: each report
 * call replaces it. dataSource has to be set before any report runs.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.transacciones.dao.CtaCteComercioDao;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.Liquidacion;
import com.midero.tarjetafiel.transacciones.negocio.MovimientoCtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.MovimientoCtaCteComercioDetalle;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Because the class extends HibernateDaoSupport, a SessionFactory must be given to the superclass
 * before getHibernateTemplate() or getSession() can work. The JDBC report methods have a second
 * requirement: dataSource must be set through setDataSource, since they do not use the Hibernate
 * session at all.
 */
public class CtaCteComercioDaoHibernateImpl extends HibernateDaoSupport implements CtaCteComercioDao {

	/**
	 * Passing this as modoConciliado to getCompSaldoComercio, getMovimientosContables or
	 * getMovimientosCtaCte adds the condition c_estado_impacto = 'C'. The condition applies to the
	 * opening balance sum and to the listed movements alike, so both cover the same set of rows.
	 */
	public static final int MODO_CONCILIADO = 3;
	/**
	 * This value adds no estado condition. Any modoConciliado other than the two constants also
	 * leaves the filter text empty, so it gives the same rows as this one.
	 */
	public static final int MODO_TODOS = 4;
	
	/**
	 * Every native SQL query gets its connections from here. Each report method wraps it in a new
	 * JdbcTemplate at call time, so it must be injected before the first report call and not only
	 * before the Hibernate methods.
	 */
	private DataSource dataSource;
	/**
	 * Overwritten with a new JdbcTemplate on every call to getCtaCteComercioSaldoFlex,
	 * getCeroMovimientoCtaCte, the two detail methods and the three movement methods. A template
	 * given through setJt therefore lasts only until the next such call. All callers of this DAO
	 * instance share the field.
	 */
	private JdbcTemplate jt;

	
	/**
	 * Writes the SQL or HQL text of each report at info level just before it runs, so the exact
	 * statement behind a result can be found in the log.
	 */
	private static final Logger log = Logger.getLogger(CtaCteComercioDaoHibernateImpl.class);
	
	//-------Metodos de implementacion de la interfaz-------------//
	
	/**
	 * Persiste un objeto de la clase CtaCteComercio
	 * @param pObject objeto a persistir
	 */
	public void grabarCtaCteComercio(CtaCteComercio pObject) {
		
		// save assigns the identifier according to the entity mapping and schedules the insert in
		// the current Hibernate session. The row reaches the database when the session flushes or
		// the transaction commits, not necessarily during this call.
		getHibernateTemplate().save(pObject);   
		
	}	
	
	/**
	 * Busca un objeto de la clase CtaCteComercio
	 * @param id id de objeto de la clase a buscar
	 * @return CtaCteComercio el objeto encontrado
	 */
	public CtaCteComercio buscarCtaCteComercio(Long id) {
		
		// get hits the session or the database and returns null when no row has this id. It does
		// not return an uninitialized proxy the way load would.
		return getHibernateTemplate().get(CtaCteComercio.class, id);   
		
	}	
	
	
	/**
	 * Elimina un objeto de la clase CtaCteComercio
	 * @param id id del objeto de la clase a eliminar
	 */
	public void borrarCtaCteComercio(Long id) {
		
		// The entity is loaded first because the delete overload below needs an instance rather
		// than an id. The lookup and the delete run as two separate template calls.
		borrarCtaCteComercio(buscarCtaCteComercio(id));
		
	}	
	
	/**
	 * Elimina un objeto de la clase CtaCteComercio
	 * @param pObject objeto de la clase a eliminar
	 */
	public void borrarCtaCteComercio(CtaCteComercio pObject) {
		// Hibernate deletes a persistent instance or a detached one with a valid identifier. The
		// row is removed when the session flushes.
		getHibernateTemplate().delete(pObject);   
		
	}	
	
	/**
	 * Actualiza un objeto de la clase CtaCteComercio
	 * @param pObject objeto de la clase a actualizar
	 */
	public void actualizarCtaCteComercio(CtaCteComercio pObject) {
		
		// update reattaches a detached instance and schedules an UPDATE of its mapped columns.
		// Hibernate refuses it when another instance with the same identifier is already
		// associated with the session.
		getHibernateTemplate().update(pObject);    

    }  
	
	/**
	 * Devuelve un listado de objetos de la clase CtaCteComercio
	 * segun un filtro por parametro 
	 * @param filtro parametro de filtrado de la busqueda
	 * @return List lista de objetos de la clase CtaCteComercio
	 */
	public List listarTodos(Filtro filtro)
	{
		
		// The filter text is read once, outside the callback, and appended right after the FROM
		// clause. It must therefore be HQL that is valid in that position and uses the alias obj,
		// for example a WHERE clause. It must not carry its own ORDER BY, because one is appended
		// below.
		final String hql = filtro.getHQL();
		
		// executeFind runs the callback inside a session managed by HibernateTemplate and returns
		// the List the callback builds. Hibernate exceptions thrown inside come back translated
		// into Spring's DataAccessException hierarchy.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
		          StringBuffer sb = new StringBuffer(100);		     

		          // DISTINCT returns each entity once even when joins written in the filter text
		          // match it through several rows.
		          sb.append("SELECT DISTINCT obj ");
		     	  	sb.append("FROM CtaCteComercio obj ");	          
		          sb.append(hql);

		          // Sorts by identifier, newest first. For example, entities with ids 5, 9 and 7
		          // come back as 9, 7, 5.
		          sb.append(" ORDER BY obj.id DESC");


		          // Ejecuta la query	 
		          Query query = session
		              .createQuery(sb.toString());        
		          	
		          List list = query.list();
		          
		          return list;
		        }
		});
	}	
	
	/**
	 * Builds the same query as listarTodos with the same rules for the filter text. The only
	 * difference is the ordering, by the id of the entity's conceptoDetalle, so movements that
	 * share a concept detail come back next to each other.
	 */
	public List listarTodosCupon(Filtro filtro)
	{
		final String hql = filtro.getHQL();
		
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
		          StringBuffer sb = new StringBuffer(100);		     
	
		          sb.append("SELECT DISTINCT obj ");
		     	  	sb.append("FROM CtaCteComercio obj ");	          
		          sb.append(hql);
		         
		          // The path obj.conceptoDetalle in ORDER BY makes HQL join that association
		          // implicitly as an inner join. Entities whose conceptoDetalle is null therefore
		          // do not appear in this listing.
		          sb.append(" ORDER BY obj.conceptoDetalle.idConceptoDetalle");
		          
		          // Ejecuta la query
		          Query query = session.createQuery(sb.toString());        
		          	
		          List list = query.list();
		          
		          return list;
			}
		});
	}
	
	/**
	 * Devuelve un listado de objetos de la clase CtaCteComercio
	 * segun un filtro por parametro 
	 * @param filtro parametro de filtrado de la busqueda
	 * @return List lista de objetos de la clase CtaCteComercio
	 */
	public List listarTodosSimple(Filtro filtro)
	{
		
		// Unlike listarTodos, no ORDER BY is appended. Rows come in whatever order the database
		// returns, and the filter text may end with its own ORDER BY.
		final String hql = filtro.getHQL();
		
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
		          StringBuffer sb = new StringBuffer(100);		     

                  sb.append("SELECT DISTINCT obj ");
		     	  sb.append("FROM CtaCteComercio obj ");	          
		          sb.append(hql);
		          
		          // The text is logged before createQuery parses it, so a filter that produces
		          // invalid HQL can still be traced when parsing throws.
		          log.info("SQL Ejecutado ==> " + sb.toString());

		          // Ejecuta la query
		          Query query = session.createQuery(sb.toString());        
		          
		          // getQueryString gives back the HQL text passed to createQuery, not the SQL
		          // Hibernate generates from it.
		          log.info("SQL createQuery ==> " + query.getQueryString());
		          
		          List list = query.list();
		          
		          return list;
		        }
		});
	}	
	
	/**
	 * Runs the same query and ordering as listarTodos, then copies each entity into a new
	 * CtaCteComercio that holds only selected scalar fields and small stand-alone objects for its
	 * concept detail, concept, branch and liquidation. The returned objects are not attached to
	 * the Hibernate session.
	 */
	public List listarTodosFlex(Filtro filtro)
	{
		final String hql = filtro.getHQL();
		
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
		          StringBuffer sb = new StringBuffer(100);		     
	
		          sb.append("SELECT DISTINCT obj ");
		     	  	sb.append("FROM CtaCteComercio obj ");	          
		          sb.append(hql);
		         
		          sb.append(" ORDER BY obj.id DESC");
		          
		          // Ejecuta la query
		          Query query = session.createQuery(sb.toString());        
		          	
		          List list = query.list();

		          // The copies are built inside the callback while the session is still open. The
		          // association getters called below can therefore still read data that Hibernate
		          // fetches on demand.
		          List listReturn = new ArrayList();
		          
		          Iterator iter = list.iterator();
		          // Creo una lista de transfer object 
		          // reducido para serializar con FLEX. 

		          CtaCteComercio ctaCteComercio;
		    	  

		          while(iter.hasNext())
			      {
		        	// Every source entity must have a non-null conceptoDetalle, concept,
		        	// codComercio and sucEmpresa, because all four are dereferenced without
		        	// checks. A null in any of them throws NullPointerException and ends the whole
		        	// listing, not just the one copy.
		        	ctaCteComercio  = (CtaCteComercio)iter.next();
		        	CtaCteComercio newctaCteComercio = new CtaCteComercio();
		        	newctaCteComercio.setContabilizado(ctaCteComercio.getContabilizado());
		        	newctaCteComercio.setCtacontabledebe(ctaCteComercio.getCtacontabledebe());
		        	newctaCteComercio.setCtacontablehaber(ctaCteComercio.getCtacontablehaber());
		        	newctaCteComercio.setEstadoImpacto(ctaCteComercio.getEstadoImpacto());
		        	newctaCteComercio.setFechaContable(ctaCteComercio.getFechaContable());
		        	newctaCteComercio.setFechaFacturacion(ctaCteComercio.getFechaFacturacion());
		        	newctaCteComercio.setFechaLote(ctaCteComercio.getFechaLote());
		        	newctaCteComercio.setIdCtacteComercio(ctaCteComercio.getIdCtacteComercio());
		        	newctaCteComercio.setIdOperador(ctaCteComercio.getIdOperador());
		        	newctaCteComercio.setIdOrigen(ctaCteComercio.getIdOrigen());
		        	newctaCteComercio.setIdParent(ctaCteComercio.getIdParent());
		        	newctaCteComercio.setIdTranascciones(ctaCteComercio.getIdTranascciones());
		        	newctaCteComercio.setImporte(ctaCteComercio.getImporte());
		        	newctaCteComercio.setNroCuota(ctaCteComercio.getNroCuota());
		        	newctaCteComercio.setNroOrigen(ctaCteComercio.getNroOrigen());
		        	newctaCteComercio.setSigno(ctaCteComercio.getSigno());
		        	newctaCteComercio.setTimestamp(ctaCteComercio.getTimestamp());
		
		        	// Detalle del concepto
		        	newctaCteComercio.setConceptoDetalle(new ConceptoDetalle());
		        	// The new ConceptoDetalle receives the detail's flags, name, type, accounting
		        	// codes, validity range, id, order, parent and priorities. Fields not copied
		        	// here keep the defaults of its constructor.
		        	newctaCteComercio.getConceptoDetalle().setActivo(ctaCteComercio.getConceptoDetalle().getActivo());
		        	newctaCteComercio.getConceptoDetalle().setImpacta(ctaCteComercio.getConceptoDetalle().getImpacta());
		        	newctaCteComercio.getConceptoDetalle().setNombre(ctaCteComercio.getConceptoDetalle().getNombre());
		        	newctaCteComercio.getConceptoDetalle().setTipo(ctaCteComercio.getConceptoDetalle().getTipo());
		        	newctaCteComercio.getConceptoDetalle().setCtacontabledebe(ctaCteComercio.getConceptoDetalle().getCtacontabledebe());
		        	newctaCteComercio.getConceptoDetalle().setCtacontablehaber(ctaCteComercio.getConceptoDetalle().getCtacontablehaber());
		        	newctaCteComercio.getConceptoDetalle().setFechavigenciadesde(ctaCteComercio.getConceptoDetalle().getFechavigenciadesde());
		        	newctaCteComercio.getConceptoDetalle().setFechavigenciahasta(ctaCteComercio.getConceptoDetalle().getFechavigenciahasta());
		        	newctaCteComercio.getConceptoDetalle().setIdConceptoDetalle(ctaCteComercio.getConceptoDetalle().getIdConceptoDetalle());
		        	newctaCteComercio.getConceptoDetalle().setOrden(ctaCteComercio.getConceptoDetalle().getOrden());
		        	newctaCteComercio.getConceptoDetalle().setParent(ctaCteComercio.getConceptoDetalle().getParent());
		        	newctaCteComercio.getConceptoDetalle().setPrioridad(ctaCteComercio.getConceptoDetalle().getPrioridad());
		        	newctaCteComercio.getConceptoDetalle().setPrioridadImputacion(ctaCteComercio.getConceptoDetalle().getPrioridadImputacion());
		        	newctaCteComercio.getConceptoDetalle().setSigno(ctaCteComercio.getConceptoDetalle().getSigno());

		        	// Concepto
		        	newctaCteComercio.getConceptoDetalle().setConcepto(new Concepto());
		        	// Only five concept fields are copied: calculaDisponible, description, target,
		        	// concept code and id. Any other Concepto field stays at its constructor
		        	// default in the copy.
		        	newctaCteComercio.getConceptoDetalle().getConcepto().setCalculaDisponible(ctaCteComercio.getConceptoDetalle().getConcepto().getCalculaDisponible());
		        	newctaCteComercio.getConceptoDetalle().getConcepto().setDescripcion(ctaCteComercio.getConceptoDetalle().getConcepto().getDescripcion());
		        	newctaCteComercio.getConceptoDetalle().getConcepto().setTarget(ctaCteComercio.getConceptoDetalle().getConcepto().getTarget());
		        	newctaCteComercio.getConceptoDetalle().getConcepto().setCodigoConcepto(ctaCteComercio.getConceptoDetalle().getConcepto().getCodigoConcepto());
		        	newctaCteComercio.getConceptoDetalle().getConcepto().setIdConcepto(ctaCteComercio.getConceptoDetalle().getConcepto().getIdConcepto());
		        	
		        	// Codigo de Comercio
		        	newctaCteComercio.setCodComercio(new CodComercio());
		        	// The CodComercio copy holds only a SucEmpresa carrying the branch id and
		        	// description. No other field of the original CodComercio is carried over.
		        	newctaCteComercio.getCodComercio().setSucEmpresa(new SucEmpresa());
		        	
		        	// Sucursal
		        	newctaCteComercio.getCodComercio().getSucEmpresa().setIdSucEmpresa(ctaCteComercio.getCodComercio().getSucEmpresa().getIdSucEmpresa());
		        	newctaCteComercio.getCodComercio().getSucEmpresa().setDescripcion(ctaCteComercio.getCodComercio().getSucEmpresa().getDescripcion());
		        	// Liquidation data is copied only when both liqComercio and its liquidacion
		        	// are present. In that case the copy gets new LiqComercio and Liquidacion
		        	// objects holding just the liquidation id. Otherwise the copy's liqComercio
		        	// stays unset.
		        	if (ctaCteComercio.getLiqComercio() != null && ctaCteComercio.getLiqComercio().getLiquidacion() != null ){
		        		newctaCteComercio.setLiqComercio(new LiqComercio());
		            	newctaCteComercio.getLiqComercio().setLiquidacion(new Liquidacion());
		            	newctaCteComercio.getLiqComercio().getLiquidacion().setIdLiquidacion(ctaCteComercio.getLiqComercio().getLiquidacion().getIdLiquidacion());
		        	
		        	}	
		        	
		        	// Copies are added in query order, so the returned list keeps the
		        	// newest-id-first ordering of the HQL.
		        	listReturn.add(newctaCteComercio);
			      }
		          return listReturn;
		        }
		});
	}	//listarTodosFlex
	
	
	/**
	 * Devuelve un map con el saldo anterior a una fecha, del codigo de comercio
	 * o de la empresa indicada por idValue
	 * @param filtro no se utiliza
	 * @param fechaDesde fecha hasta la que se acumula el saldo (excluida)
	 * @param idValue id del codigo de comercio, o de la empresa si buscarPorEmpresa
	 * @param buscarPorEmpresa indica si idValue es el id de la empresa
	 * @return HashMap hashmap con los datos 
	 */	
	public HashMap getCtaCteComercioSaldoFlex(Filtro filtro, Date fechaDesde, long idValue, boolean buscarPorEmpresa) {

		// The returned map holds one entry under the key saldo, whose value is the double result
		// boxed as a Double.
		HashMap map = new HashMap();

		// The date is rendered as day/month/year in the JVM's default time zone and parsed back by
		// to_date with the matching mask. Combined with trunc on the timestamp, the comparison
		// works on whole days: a movement at any hour of the day before fechaDesde counts, and one
		// on fechaDesde itself does not.
		SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
		
		// Sums importe times signo over one code's movements before the date. nvl turns the empty
		// sum into 0 when nothing matches. Example: importe 100 with signo 1 plus importe 30 with
		// signo -1 gives 100 - 30 = 70.
		String query = " Select nvl(sum(c_importe * c_signo),0) saldo From t_vis_tra_ctacte_comercios " +
				" Where trunc(c_timestamp) < to_date('"+ formatoFecha.format(fechaDesde) +"','DD/MM/YYYY')" +
				" AND c_id_cod_comercio = " + idValue;
		
		// Saldo de todas las sucursales de la empresa
		if (buscarPorEmpresa) {
			// Company mode joins each movement to its code and each code to its branch, keeping
			// only branches of company idValue, so the sum covers every code of every branch of
			// that company. The date test is written in the join condition, which on inner joins
			// filters exactly as it would in a WHERE clause.
			query = " Select nvl(sum(c_importe * c_signo),0) saldo From t_vis_tra_ctacte_comercios com " +
			" INNER JOIN t_vis_tra_cod_comercios codcom ON codcom.c_id_cod_comercio = com.c_id_cod_comercio AND trunc(com.c_timestamp) < to_date('"+ formatoFecha.format(fechaDesde) +"','DD/MM/YYYY')" +
			" INNER JOIN t_vis_gen_suc_empresas suc ON suc.c_id_sucursal = codcom.c_id_sucursal and suc.c_id_empresa = " + idValue;
		}
		
		// Replaces the shared jt field with a template over dataSource, which must already have
		// been set.
		jt = new JdbcTemplate(dataSource);
	 	// queryForObject expects exactly one row, and the aggregate without GROUP BY returns one.
	 	// The numeric column is converted to Double and then unboxed into the primitive.
	 	double saldo = jt.queryForObject(query, Double.class);

		map.put("saldo", saldo);

		return map;
						
	}	//saldo
	
	/**
	 * Implements the interface method with an empty body, so calling it leaves the database
	 * unchanged whatever the filter holds.
	 */
	public void actualizarConciliados(Filtro filtro) {
		// No realiza ninguna accion.
	}// actualizarConciliados


    /**
    * Devuelve la fecha de facturacion de la cuota 1 (concepto detalle 17)
    * de la transaccion indicada
    * @param idTransaccion id de la transaccion
    * @return Date la fecha de facturacion, o null si no existe
    */
    public Date getFechaFacturacion(Long idTransaccion) {

                // The id is written into the SQL text. A null idTransaccion becomes the literal
                // null, the equality then matches no row, and the method returns null.
                StringBuffer sql = new StringBuffer(300);
                sql.append("select c_fecha_facturacion ");
                sql.append("from  t_vis_tra_ctacte_comercios ");
                sql.append("WHERE  c_id_tranascciones = "+ idTransaccion );
                sql.append(" and c_nro_cuota =1 and c_id_concepto_detalle=17 ");

                // Logs the native SQL before it runs so the transaction id used can be checked in
                // the log.
                log.info("SQL Ejecutado ==> " + sql.toString());
                // getSession comes from HibernateDaoSupport. The query therefore runs outside the
                // HibernateTemplate callback style used by the other Hibernate methods of this
                // DAO.
                SQLQuery sqlQuery = getSession().createSQLQuery( sql.toString() );
                // uniqueResult throws NonUniqueResultException when more than one row matches. The
                // pair of transaction, cuota 1 and detail 17 is expected to identify at most one
                // row.
                if (sqlQuery.uniqueResult()!=null){
                    // The second uniqueResult executes the query again. The column value is cast
                    // to Date, so the driver must return a java.util.Date subclass such as
                    // Timestamp.
                    return   (Date)sqlQuery.uniqueResult();
                }else {
                        return null;
                }



    }

	/**
	 * Draws the next value of the Oracle sequence seq_id_transaccion through the Hibernate
	 * session. Every call consumes a number, even when the caller does not go on to store a
	 * transaction with it.
	 */
	public Long getSequenciaTransaccion () {
		return (Long)getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// Oracle returns the sequence value as a NUMBER, which the native query hands back
				// as BigDecimal, hence the cast before longValue. A value beyond the long range
				// would lose its high-order digits in that conversion.
				Long id = ((BigDecimal)session.createSQLQuery("Select seq_id_transaccion.nextval from dual").uniqueResult()).longValue();
				return id;
			}
		});
	}

    
    /**
	 * Devuelve un list de CtaCteComercio con los movimientos de concepto detalle 17 o 359
	 * no liquidados del codigo de comercio, junto con sus movimientos padre
	 * @param idCodComercio id del codigo de comercio
	 * @return List lista de objetos de la clase CtaCteComercio
	 */
	public List getCeroMovimientoCtaCte( Long idCodComercio ) {
		
		
		// Collects CtaCteComercio objects that are not attached to the session, built field by
		// field from the JDBC rows below.
		List list = new ArrayList();
		
		SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");

		
		 // Each UNION half takes this code's movements with concept detail 17 (first half) or 359
		 // (second half) that have a parent, estado C or R and no liquidation. The scalar subquery
		 // yields the parent's id only when the parent also has estado C or R and no liquidation;
		 // otherwise the equality fails. The join with cta2 returns both the movement and its
		 // parent row. UNION removes identical rows, so a parent reached from two movements
		 // appears once.
		 String sql = "select cta2.C_ID_CTACTE_COMERCIO,cta2.C_ID_COD_COMERCIO,cta2.C_ID_LIQ_COMERCIO,cta2.C_ID_CONCEPTO_DETALLE,cta2.C_ID_PARENT, " +
		 		"cta2.C_MOTIVO_IMPACTO,cta2.C_ID_TRANASCCIONES,cta2.C_NRO_ORIGEN,cta2.C_ID_ORIGEN,cta2.C_CTACONTABLEDEBE, " +
		 		"cta2.C_CTACONTABLEHABER,cta2.C_SIGNO,cta2.C_IMPORTE,cta2.C_NRO_CUOTA,cta2.C_FECHA_CONTABLE,cta2.C_FECHA_FACTURACION, " +
		 		"cta2.C_ID_OPERADOR,cta2.C_TIMESTAMP,cta2.C_CONTABILIZADO,cta2.C_ID_LOTE_COMERCIO,cta2.C_FECHA_LOTE, " +
		 		"cta2.C_ESTADO_IMPACTO,cta2.C_CANT_CUOTAS,cta2.C_CANT_CUOTAS_CLIENTE,cta2.C_PLAN_CUOTA,cta2.C_ID_CTACTE_PARENT from " +
				"(select c_id_ctacte_comercio,c_id_ctacte_parent " +
				"      from t_vis_tra_ctacte_comercios cta " +
				"      where c_id_concepto_detalle = 17 and c_id_ctacte_parent is not null and cta.c_estado_impacto in ('C','R') and cta.c_id_liq_comercio is null and cta.C_ID_COD_COMERCIO = " + idCodComercio + " " +
				"      and c_id_ctacte_parent = (select c_id_ctacte_comercio from t_vis_tra_ctacte_comercios cta1 where cta1.c_id_ctacte_comercio = cta.c_id_ctacte_parent " +
				"      and cta1.c_estado_impacto in ('C','R') and cta1.c_id_liq_comercio is null))cero " +
				"      inner join t_vis_tra_ctacte_comercios cta2 on cta2.c_id_ctacte_comercio = cero.c_id_ctacte_comercio or cta2.c_id_ctacte_comercio = cero.c_id_ctacte_parent " +
				"union " + 
				" select cta2.C_ID_CTACTE_COMERCIO,cta2.C_ID_COD_COMERCIO,cta2.C_ID_LIQ_COMERCIO,cta2.C_ID_CONCEPTO_DETALLE,cta2.C_ID_PARENT, " +
				"cta2.C_MOTIVO_IMPACTO,cta2.C_ID_TRANASCCIONES,cta2.C_NRO_ORIGEN,cta2.C_ID_ORIGEN,cta2.C_CTACONTABLEDEBE, " +
				"cta2.C_CTACONTABLEHABER,cta2.C_SIGNO,cta2.C_IMPORTE,cta2.C_NRO_CUOTA,cta2.C_FECHA_CONTABLE,cta2.C_FECHA_FACTURACION, " +
				"cta2.C_ID_OPERADOR,cta2.C_TIMESTAMP,cta2.C_CONTABILIZADO,cta2.C_ID_LOTE_COMERCIO,cta2.C_FECHA_LOTE, " +
				"cta2.C_ESTADO_IMPACTO,cta2.C_CANT_CUOTAS,cta2.C_CANT_CUOTAS_CLIENTE,cta2.C_PLAN_CUOTA,cta2.C_ID_CTACTE_PARENT " +
				"from (select c_id_ctacte_comercio,c_id_ctacte_parent " +
				"      from t_vis_tra_ctacte_comercios cta " +
				"      where c_id_concepto_detalle = 359 and c_id_ctacte_parent is not null and cta.c_estado_impacto in ('C','R') and cta.c_id_liq_comercio is null and cta.C_ID_COD_COMERCIO = " + idCodComercio + " " +
				"      and c_id_ctacte_parent = (select c_id_ctacte_comercio from t_vis_tra_ctacte_comercios cta1 where cta1.c_id_ctacte_comercio = cta.c_id_ctacte_parent " +
				"      and cta1.c_estado_impacto in ('C','R') and cta1.c_id_liq_comercio is null))cero " +
				"      inner join t_vis_tra_ctacte_comercios cta2 on cta2.c_id_ctacte_comercio = cero.c_id_ctacte_comercio or cta2.c_id_ctacte_comercio = cero.c_id_ctacte_parent ";
				
				
		 
		 // Logs the SQL with the code id embedded so the exact query can be rerun by hand.
		 log.info("SQL Ejecutado ==> " + sql.toString());
		 
		 // Rebuilds jt over dataSource. queryForList returns one Map per row, keyed by column
		 // name. The SQL has no ORDER BY, so row order is not fixed.
		 jt = new JdbcTemplate(dataSource);	 
		 List rows = jt.queryForList(sql.toString());
		 System.out.println("La lista tiene " + rows.size() + " renglones");
		 
		 
		 Iterator iter=rows.iterator();
		 
		 // Set to zero here, but no running balance is computed for these rows.
		 BigDecimal saldoAcumulado = new BigDecimal(0);
		 
		 while(iter.hasNext())  {
			 
			 MovimientoCtaCteComercioDetalle movimientoCtaCteComercio;
			 
		     Map map = (Map)iter.next();
		     movimientoCtaCteComercio = new MovimientoCtaCteComercioDetalle();
		     
		     CtaCteComercio ctaCteComercio;
		     ctaCteComercio = new CtaCteComercio();
		     
		     // Only seven columns are copied into the entity: the row id, transaction, importe,
		     // billing and accounting dates, timestamp and client installment count. The other
		     // selected columns, such as parent and concept detail, leave their fields unset.
		     if (map.get("C_ID_CTACTE_COMERCIO") != null){
		    	 // Numeric columns are converted through their text form, so any Number subclass
		    	 // the driver returns works. A value with a fractional part would make
		    	 // Long.valueOf throw NumberFormatException.
		    	 ctaCteComercio.setIdCtacteComercio ( Long.valueOf(map.get("C_ID_CTACTE_COMERCIO").toString()).longValue() );
		     }

		     if (map.get("C_ID_TRANASCCIONES") != null){
		    	 ctaCteComercio.setIdTranascciones ( Long.valueOf(map.get("C_ID_TRANASCCIONES").toString()).longValue() );
		     }

		     if (map.get("C_IMPORTE") != null){
		    	 // The amount goes through its decimal text into BigDecimal, which keeps the
		    	 // database precision without passing through a double.
		    	 ctaCteComercio.setImporte (  new BigDecimal(map.get("C_IMPORTE").toString()) );
		     }

		     if (map.get("C_FECHA_FACTURACION") != null){
		    	 // Date columns are cast to Timestamp and rewrapped as plain java.util.Date. The
		    	 // milliseconds survive, but nanoseconds and the Timestamp type are dropped.
		    	 ctaCteComercio.setFechaFacturacion( new java.util.Date(((Timestamp)map.get("C_FECHA_FACTURACION")).getTime ()));

		     }
		     
		     if (map.get("C_FECHA_CONTABLE") != null){
		    	 ctaCteComercio.setFechaContable( new java.util.Date(((Timestamp)map.get("C_FECHA_CONTABLE")).getTime ()));

		     }
		     
		     if (map.get("C_TIMESTAMP") != null){
		    	 // The timestamp column keeps its Timestamp instance as returned, nanoseconds
		    	 // included.
		    	 ctaCteComercio.setTimestamp ( (Timestamp) map.get("C_TIMESTAMP") );

		     }			 
		     
		     if (map.get("C_CANT_CUOTAS_CLIENTE") != null){
		    	 // The installment count is parsed as an int from text. A count beyond the int
		    	 // range would make Integer.valueOf throw.
		    	 ctaCteComercio.setCantCuotasCliente ( Integer.valueOf(map.get("C_CANT_CUOTAS_CLIENTE").toString()).intValue() );
		     }

		     list.add(ctaCteComercio);
		     
		 }	
		 
		 return list;
	}
	
	
	/**
	 * Devuelve un list de MovimientoCtaCteComercioDetalle con los movimientos
	 * de una transaccion del codigo de comercio, mas una fila de total
	 * @param idCodComercio id del codigo de comercio
	 * @param idTransaccion id de la transaccion
	 * @return List lista de objetos de la clase MovimientoCtaCteComercioDetalle
	 */
	public List getDetallesMovimientoCtaCte(  Long idCodComercio, Long idTransaccion ) {
		
		
		// Collects one MovimientoCtaCteComercioDetalle per row, the TOTAL row included, in SQL
		// order.
		List list = new ArrayList();
		
		SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");

		
		 // The orden 1 branch lists every movement of this code and transaction with its branch,
		 // concept name and authorization code. signo -1 puts the amount in debe and signo 1 in
		 // haber; any other signo leaves both 0. The orden 2 branch is one TOTAL row with the
		 // signed sum. An aggregate without GROUP BY yields that row even when no movement
		 // matches, with importe null. ORDER BY orden puts the total last.
		 String sql = 	"SELECT 1 orden" +
		 					", suc.c_descripcion descripcionSucursal" +
		 					", cta.c_timestamp fechaReal" + 	
		 					", cta.c_fecha_facturacion fechaFacturacion" + 
		 					" , cta.c_fecha_contable fechaContable" + 
		 					" , liq.c_id_liq_comercio idLiquidacion" + 
		 					" , de.c_nombre descripcionConcepto" + 
		 					"              , (CASE WHEN cta.c_signo=-1 THEN cta.c_importe ELSE 0 END)debe" +
		 					"              , (CASE WHEN cta.c_signo=1 THEN cta.c_importe ELSE 0 END)haber" +
		 					" , cta.c_id_tranascciones idTransaccion" + 
		 					"    , suc.c_id_sucursal idSucursal" +
		 					"            , cta.c_id_origen idOrigen" +
		 					"                , cta.c_signo signo" +
		 					"     , cta.c_estado_impacto estadoImpacto" +
		 					" , cta.c_id_concepto_detalle codigoConcepto" +
		 					"       , cta.c_importe*cta.c_signo importe" + 
		 					"    , cta.c_id_cod_comercio idCodComercio" +
		 					"    , cta.c_id_ctacte_comercio idCtaCteComercio" +
		 					", tra.c_codigo_autorizacion codigoAutorizacion" +
		 				" FROM t_vis_tra_ctacte_comercios cta" +
		 				" INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle)" +
		 				" INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio)" + 
		 				" INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal)" +
		 				" LEFT JOIN t_vis_tra_transacciones tra ON (cta.c_id_tranascciones= tra.c_id_tranascciones)" +
		 				" LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO)" +
		 				" where cta.c_id_cod_comercio = "+ idCodComercio + " AND "+
						"cta.c_id_tranascciones = " + idTransaccion + " " +
		 				" union " +
		 				"SELECT 2 orden"+
						", null descripcionSucursal" +
			 					", null fechaReal" + 	
			 					", null fechaFacturacion" + 
			 					", null fechaContable" + 
			 					", null idLiquidacion" + 
			 					", 'TOTAL' descripcionConcepto" + 
			 					", null debe" +
			 					", null haber" +
			 					", null idTransaccion" + 
			 					", null idSucursal" +
			 					", null idOrigen" +
			 					", null signo" +
			 					", null estadoImpacto" +
			 					", null codigoConcepto" +
			 					", sum(cta.c_importe*cta.c_signo) importe" + 
			 					", null idCodComercio" +
			 					", null idCtaCteComercio" +
			 					", null codigoAutorizacion" +
			 					" FROM t_vis_tra_ctacte_comercios cta " +
			 					" where cta.c_id_cod_comercio = "+ idCodComercio + " AND "+
								"cta.c_id_tranascciones = " + idTransaccion + " " +
			 					" ORDER BY orden,codigoConcepto ";
		 
		 log.info("SQL Ejecutado ==> " + sql.toString());
		 
		 jt = new JdbcTemplate(dataSource);	 
		 // Rebuilds jt over dataSource and reads each row as a Map keyed by column label.
		 List rows = jt.queryForList(sql.toString());
		 System.out.println("La lista tiene " + rows.size() + " renglones");
		 
		 
		 Iterator iter=rows.iterator();
		 
		 // The running balance starts at zero on every call and is carried from row to row in list
		 // order.
		 BigDecimal saldoAcumulado = new BigDecimal(0);
		 
		 while(iter.hasNext())  {
			 
			 MovimientoCtaCteComercioDetalle movimientoCtaCteComercio;
			 
		     Map map = (Map)iter.next();
		     movimientoCtaCteComercio = new MovimientoCtaCteComercioDetalle();
		     
		     // setea datos

		     if (map.get("fechaReal")!=null) {
		    	 // Each date is copied only when present. Setting null explicitly leaves the field
		    	 // empty for the TOTAL row, whose date columns are null.
		    	 movimientoCtaCteComercio.setFechaReal(new Date(((Timestamp)map.get("fechaReal")).getTime()));
		     }else {
		    	 movimientoCtaCteComercio.setFechaReal(null);
		     }
		     
			 if (map.get("fechaFacturacion")!=null) {
				 movimientoCtaCteComercio.setFechaFacturacion(new Date(((Timestamp)map.get("fechaFacturacion")).getTime()));
			 } else {
				 movimientoCtaCteComercio.setFechaFacturacion(null);
			 }

			 if (map.get("fechaContable")!=null) {
				 movimientoCtaCteComercio.setFechaContable(new Date(((Timestamp)map.get("fechaContable")).getTime()));
			 } else {
				 movimientoCtaCteComercio.setFechaContable(null);
			 }
			 
			 if (map.get("descripcionConcepto")!=null) {
				 // A missing concept name becomes an empty string rather than null, so callers can
				 // print it directly.
				 movimientoCtaCteComercio.setDescripcionConcepto(map.get("descripcionConcepto").toString());
			 } else {
				 movimientoCtaCteComercio.setDescripcionConcepto("");
			 }

			 if (map.get("idtransaccion")!=null) {
				 movimientoCtaCteComercio.setIdTransaccion(Long.valueOf(map.get("idtransaccion").toString()).longValue());
			 }
			 
			 if (map.get("estadoImpacto")!=null) {
				 movimientoCtaCteComercio.setEstadoImpacto(map.get("estadoImpacto").toString());
			 }
			 
			 if (map.get("codigoConcepto")!=null) {
				 movimientoCtaCteComercio.setCodigoConcepto(Long.valueOf(map.get("codigoConcepto").toString()).longValue());
			 }
			 
			 if (map.get("importe")!=null) {
				 // importe is parsed from text into a double. When a row has no importe, such as
				 // the TOTAL row of a transaction with no movements, the saldo step below is
				 // skipped and saldo stays unset.
				 movimientoCtaCteComercio.setImporte(Double.valueOf(map.get("importe").toString()).doubleValue());
			 }
		    
			 if (map.get("idCtaCteComercio")!=null) {
				 movimientoCtaCteComercio.setIdCtaCteComercio(Long.valueOf(map.get("idCtaCteComercio").toString()).longValue());
			 }
			 
			 if (map.get("codigoAutorizacion")!=null) {
				 movimientoCtaCteComercio.setCodigoAutorizacion(map.get("codigoAutorizacion").toString());
			 }
			 
			 // Only rows with an amount move the running balance. A row without one keeps the
			 // previous total for the next row.
			 if (movimientoCtaCteComercio.getImporte() != null) {
				// The amount is negated before it is added, so a positive importe lowers the
				// balance. new BigDecimal(double) keeps the exact binary value of the double.
				BigDecimal importe = new BigDecimal(movimientoCtaCteComercio.getImporte().doubleValue() * -1);
	
				// Rounds the negated amount to cents with HALF_DOWN and adds it to the running
				// total. Example: rows 150.00 and -40.25 give 0 - 150.00 = -150.00, then -150.00 +
				// 40.25 = -109.75. An importe of 0.125, which is exact in binary, becomes -0.125,
				// and HALF_DOWN rounds it to -0.12.
				saldoAcumulado = saldoAcumulado.setScale(2, BigDecimal.ROUND_HALF_UP).add(importe.setScale(2, BigDecimal.ROUND_HALF_DOWN).setScale(2, BigDecimal.ROUND_HALF_DOWN));
				
				// saldo is stored as the double value of the two-decimal running total.
				movimientoCtaCteComercio.setSaldo(saldoAcumulado.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			}
			 
			 
		     list.add(movimientoCtaCteComercio);
		     
		 }	
		 
		 return list;
	}
	
	/**
	 * Devuelve un list de MovimientoCtaCteComercioDetalle con los movimientos
	 * relacionados (padre o hijo) con los de la transaccion, mas una fila de total
	 * @param idTransaccion id de la transaccion
	 * @return List lista de objetos de la clase MovimientoCtaCteComercioDetalle
	 */
	public List getDetallesRELMovimientoCtaCte(   Long idTransaccion ) {
		
		
		// The rows describe movements linked by parent reference to the movements of
		// idTransaccion, not those movements themselves, followed by one TOTAL row.
		List list = new ArrayList();
		
		SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");

		
		 // Subquery sal takes every movement of the transaction, and tomar maps each one to its
		 // counterpart. A movement without a parent is replaced by the movement whose parent it
		 // is; a movement with a parent is replaced by that parent. Each scalar subquery must
		 // return at most one row, or Oracle raises an error. A movement with no counterpart gives
		 // null, and the inner join drops it. The TOTAL row sums every movement of the
		 // transactions reached through the same mapping.
		 String sql = 	"SELECT 1 orden" +
		 					", suc.c_descripcion descripcionSucursal" +
		 					", cta.c_timestamp fechaReal" + 	
		 					", cta.c_fecha_facturacion fechaFacturacion" + 
		 					" , cta.c_fecha_contable fechaContable" + 
		 					" , liq.c_id_liq_comercio idLiquidacion" + 
		 					" , de.c_nombre descripcionConcepto" + 
		 					"              , (CASE WHEN cta.c_signo=-1 THEN cta.c_importe ELSE 0 END)debe" +
		 					"              , (CASE WHEN cta.c_signo=1 THEN cta.c_importe ELSE 0 END)haber" +
		 					" , cta.c_id_tranascciones idTransaccion" + 
		 					"    , suc.c_id_sucursal idSucursal" +
		 					"            , cta.c_id_origen idOrigen" +
		 					"                , cta.c_signo signo" +
		 					"     , cta.c_estado_impacto estadoImpacto" +
		 					" , cta.c_id_concepto_detalle codigoConcepto" +
		 					"       , cta.c_importe*cta.c_signo importe" + 
		 					"    , cta.c_id_cod_comercio idCodComercio" +
		 					"    , cta.c_id_ctacte_comercio idCtaCteComercio" +
		 					", tra.c_codigo_autorizacion codigoAutorizacion " +
		 					"from (select ( case when (sal.c_id_ctacte_parent is null )  then (select c_id_ctacte_comercio from t_vis_tra_ctacte_comercios where c_id_ctacte_parent = sal.c_id_ctacte_comercio) " + 
		 					" else (select c_id_ctacte_comercio from t_vis_tra_ctacte_comercios where c_id_ctacte_comercio = sal.c_id_ctacte_parent) end) c_id_ctacte_comercio " + 
		 					"from (select c_id_ctacte_comercio,c_id_ctacte_parent from t_vis_tra_ctacte_comercios where c_id_tranascciones = " + idTransaccion + ")sal)tomar " + 
		 					"inner join  t_vis_tra_ctacte_comercios cta on cta.c_id_ctacte_comercio = tomar.c_id_ctacte_comercio " +
		 	 				"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle)" +
			 				" INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " +
			 				" INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
			 				" LEFT JOIN t_vis_tra_transacciones tra ON (cta.c_id_tranascciones= tra.c_id_tranascciones) " +
			 				" LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
		 				" union " +
		 				"SELECT 2 orden"+
						", null descripcionSucursal" +
			 					", null fechaReal" + 	
			 					", null fechaFacturacion" + 
			 					", null fechaContable" + 
			 					", null idLiquidacion" + 
			 					", 'TOTAL' descripcionConcepto" + 
			 					", null debe" +
			 					", null haber" +
			 					", null idTransaccion" + 
			 					", null idSucursal" +
			 					", null idOrigen" +
			 					", null signo" +
			 					", null estadoImpacto" +
			 					", null codigoConcepto" +
			 					", sum(cta.c_importe*cta.c_signo) importe" + 
			 					", null idCodComercio" +
			 					", null idCtaCteComercio" +
			 					", null codigoAutorizacion" +
			 					" FROM t_vis_tra_ctacte_comercios cta " +
			 					"where cta.c_id_tranascciones in " +
			 					" (select ( case when 	(sal.c_id_ctacte_parent is null ) " +
			 					" then (select distinct(c_id_tranascciones) from t_vis_tra_ctacte_comercios where c_id_ctacte_parent = sal.c_id_ctacte_comercio) " +
			 					" else (select distinct(c_id_tranascciones) from t_vis_tra_ctacte_comercios where c_id_ctacte_comercio = sal.c_id_ctacte_parent) end) c_id_tranascciones from " +
			 					" (select c_id_ctacte_comercio,c_id_ctacte_parent from t_vis_tra_ctacte_comercios where c_id_tranascciones = " + idTransaccion + ")sal) " +
			 					" ORDER BY orden,codigoConcepto ";
		 
		 // Logs the full SQL, with idTransaccion embedded in both branches, before it runs.
		 log.info("SQL Ejecutado ==> " + sql.toString());
		 
		 // Rebuilds jt over dataSource and fetches the counterpart rows and the total as
		 // column-keyed maps.
		 jt = new JdbcTemplate(dataSource);	 
		 List rows = jt.queryForList(sql.toString());
		 System.out.println("La lista tiene " + rows.size() + " renglones");
		 
		 
		 Iterator iter=rows.iterator();
		 
		 // The balance runs over the counterpart rows in concept order, the same way as in
		 // getDetallesMovimientoCtaCte, starting from zero.
		 BigDecimal saldoAcumulado = new BigDecimal(0);
		 
		 while(iter.hasNext())  {
			 
			 MovimientoCtaCteComercioDetalle movimientoCtaCteComercio;
			 
		     Map map = (Map)iter.next();
		     movimientoCtaCteComercio = new MovimientoCtaCteComercioDetalle();
		     
		     // setea datos

		     if (map.get("fechaReal")!=null) {
		    	 // The timestamp is copied as a plain Date, or left null for the TOTAL row.
		    	 movimientoCtaCteComercio.setFechaReal(new Date(((Timestamp)map.get("fechaReal")).getTime()));
		     }else {
		    	 movimientoCtaCteComercio.setFechaReal(null);
		     }
		     
			 if (map.get("fechaFacturacion")!=null) {
				 movimientoCtaCteComercio.setFechaFacturacion(new Date(((Timestamp)map.get("fechaFacturacion")).getTime()));
			 } else {
				 movimientoCtaCteComercio.setFechaFacturacion(null);
			 }

			 if (map.get("fechaContable")!=null) {
				 movimientoCtaCteComercio.setFechaContable(new Date(((Timestamp)map.get("fechaContable")).getTime()));
			 } else {
				 movimientoCtaCteComercio.setFechaContable(null);
			 }
			 
			 if (map.get("descripcionConcepto")!=null) {
				 // A missing concept name is stored as an empty string so the detail never carries
				 // null there.
				 movimientoCtaCteComercio.setDescripcionConcepto(map.get("descripcionConcepto").toString());
			 } else {
				 movimientoCtaCteComercio.setDescripcionConcepto("");
			 }

			 if (map.get("idtransaccion")!=null) {
				 movimientoCtaCteComercio.setIdTransaccion(Long.valueOf(map.get("idtransaccion").toString()).longValue());
			 }
			 
			 if (map.get("estadoImpacto")!=null) {
				 movimientoCtaCteComercio.setEstadoImpacto(map.get("estadoImpacto").toString());
			 }
			 
			 if (map.get("codigoConcepto")!=null) {
				 movimientoCtaCteComercio.setCodigoConcepto(Long.valueOf(map.get("codigoConcepto").toString()).longValue());
			 }
			 
			 if (map.get("importe")!=null) {
				 // The signed amount, importe times signo, is parsed from text into a double. The
				 // TOTAL row's importe is null only when the mapping finds no transactions.
				 movimientoCtaCteComercio.setImporte(Double.valueOf(map.get("importe").toString()).doubleValue());
			 }
		    
			 if (map.get("idCtaCteComercio")!=null) {
				 movimientoCtaCteComercio.setIdCtaCteComercio(Long.valueOf(map.get("idCtaCteComercio").toString()).longValue());
			 }
			 
			 if (map.get("codigoAutorizacion")!=null) {
				 movimientoCtaCteComercio.setCodigoAutorizacion(map.get("codigoAutorizacion").toString());
			 }
			 
			 // Rows without importe leave saldo unset and do not change the running total carried
			 // to the next row.
			 if (movimientoCtaCteComercio.getImporte() != null) {
				BigDecimal importe = new BigDecimal(movimientoCtaCteComercio.getImporte().doubleValue() * -1);
	
				// Each amount is negated, rounded to cents and added to the total. Example:
				// counterparts 200.00 and -50.00 give saldo -200.00, then -150.00.
				saldoAcumulado = saldoAcumulado.setScale(2, BigDecimal.ROUND_HALF_UP).add(importe.setScale(2, BigDecimal.ROUND_HALF_DOWN).setScale(2, BigDecimal.ROUND_HALF_DOWN));
				
				movimientoCtaCteComercio.setSaldo(saldoAcumulado.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			}
			 
			 
		     list.add(movimientoCtaCteComercio);
		     
		 }	
		 
		 return list;
	}
	
	
	/**
	 * Devuelve un list de MovimientoCtaCteComercio con el saldo anterior a la fecha
	 * y los movimientos del codigo de comercio desde esa fecha (por fecha de facturacion)
	 * @param fechaInicio fecha de inicio de los movimientos
	 * @param idCodComercio id del codigo de comercio
	 * @param modoConciliado MODO_CONCILIADO o MODO_TODOS
	 * @return List lista de objetos de la clase MovimientoCtaCteComercio
	 */
	public List getCompSaldoComercio (  Date fechaInicio, Long idCodComercio , int modoConciliado) {

		// The result starts with one opening balance row and continues with one row per nonzero
		// movement billed on or after fechaInicio, each carrying the running saldo.
		List list = new ArrayList();	
		// fechaInicio is rendered as day/month/year in the JVM's default time zone and compared on
		// whole days. A movement billed on fechaInicio itself is listed, while one billed the day
		// before counts only in the opening balance.
		SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");

		// The same filter text is spliced into both the opening balance sum and the movement list,
		// so the two always apply the same estado restriction.
		String filtroConciliado = "";
		
		if ( modoConciliado == MODO_CONCILIADO) {
			filtroConciliado = " and cta.c_estado_impacto = 'C' ";
		} else if ( modoConciliado == MODO_TODOS) {
			filtroConciliado = " ";
		}
		
		 // The orden 1 row sums importe times a factor chosen by DECODE: -1 for concepts 131, 162
		 // and 128 whatever their signo, and the row's own signo for every other concept. Only
		 // movements whose truncated billing date falls before fechaInicio count. Example: importe
		 // 200 of concept 131 with signo 1 adds -200, and importe 50 of another concept with signo
		 // -1 adds -50, giving -250. The row's fechaReal is fechaInicio.
		 String sql = 	"SELECT 1 orden" +
		 				", to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY') fechaReal" + 
		 				", 'SALDO A LA FECHA' descripcionSucursal " +
						",null fechaFacturacion, '' idLiquidacion, null debe, null haber,importe " + 
						",null idTransaccion, null idSucursal, null idOrigen " +
						",null estadoImpacto, null idCodComercio, 'SALDO ANTERIOR' descripcionConcepto, null idConcepto "+
						"From (" +
						"Select " +
						" NVL(SUM(cta.c_importe * DECODE(co.c_id_concepto, 131, -1 ,162, -1 ,128, -1 ,cta.c_signo) ),0) importe " +
						"FROM t_vis_tra_ctacte_comercios cta " +
						"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle) " +
						"INNER JOIN t_vis_tra_conceptos co ON (de.c_id_concepto=co.c_id_concepto) " +
						"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " + 
						"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
						"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
						"Where cta.c_id_cod_comercio  = "+ idCodComercio + filtroConciliado + " " +
						"AND TRUNC(cta.c_fecha_facturacion)    < to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY')" +
						")" +  
						"UNION " +
						"SELECT orden " +
						",fechaReal " +
						",descripcionSucursal " +
						",fechaFacturacion "+
						",idLiquidacion " +
						",debe "+
						",haber "+
						",importe "+
						",idTransaccion "+
						",idSucursal "+
						",idOrigen "+
						",estadoImpacto "+
						",idCodComercio "+
						",descripcionConcepto "+
						",idConcepto "+
						"from " + 
						"     " +
						"(SELECT 2 orden, " +  
						" trunc(cta.c_fecha_facturacion) fechaReal, " +
						"suc.c_descripcion descripcionSucursal, " +
						"cta.c_fecha_facturacion fechaFacturacion, " +
						"( case when (liq.c_id_liq_comercio is null ) then 'NO' else 'SI' end) idLiquidacion, "+
						"( case when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
						"162, -1, 128, -1,cta.c_signo),0) > 0 )"+
						"then NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
						"162, -1 , 128, -1,cta.c_signo),0) " +
						"when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," +
						"162, -1, 128, -1,cta.c_signo),0) < 0) then 0 end) haber,"+
						"( case when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," +
						"162, -1, 128, -1,cta.c_signo),0) < 0 )"+
						"then abs(NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
						"162, -1, 128, -1,cta.c_signo),0)) " +
						"when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
						"162, -1, 128, -1,cta.c_signo),0) > 0) then 0 end) debe,"+
						"NVL(cta.c_importe * " +
						"decode(co.c_id_concepto, 131, -1 " +
						",162, -1 " +
						",128, -1 " +
			 			",cta.c_signo) " +
													",0) importe, " +
		 				"cta.c_id_tranascciones idTransaccion 	, " +
		 				"suc.c_id_sucursal idSucursal 	          , " +
		 				"org.c_descripcion idOrigen                , " +
		 				"cta.c_estado_impacto estadoImpacto      , " +
		 				"cta.c_id_cod_comercio idCodComercio       , " +
		 				"de.c_nombre descripcionConcepto       , " +
		 				"de.c_id_concepto_detalle idConcepto " +
						"FROM t_vis_tra_ctacte_comercios cta " +  
						"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle) " +
						"INNER JOIN t_vis_tra_conceptos co on (de.c_id_concepto=co.c_id_concepto) " +
						"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " + 
						"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
						"INNER JOIN t_vis_tra_origenes org ON (org.c_id_origenes= cta.c_id_origen) " +
						"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
						"where cta.c_id_cod_comercio = "+ idCodComercio + filtroConciliado + " and " +
						" cta.c_importe <> 0 "+
						"AND trunc(cta.c_fecha_facturacion) >= to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY') " +
						") " +
						"ORDER BY orden, fechaReal,idTransaccion,idConcepto,estadoImpacto ";
						 
		 
		 // The orden 2 rows use the same signed amount. A positive amount goes to haber, a
		 // negative one goes to debe as an absolute value, and the other column is 0; a zero
		 // signed amount leaves both null. Rows with c_importe 0 are excluded, each movement needs
		 // a matching origen row, and fechaReal is the truncated billing day.
		 log.info("SQL Ejecutado ==> " + sql.toString());
		 
		 jt = new JdbcTemplate(dataSource);	 
		 // Rebuilds jt over dataSource and reads the opening balance row first, since ORDER BY
		 // orden puts it ahead of the movements.
		 List rows = jt.queryForList(sql.toString());
		 System.out.println("La lista tiene " + rows.size() + " renglones");
		 
		 
		 Iterator iter=rows.iterator();
		 
		 // The running total starts at zero, so after the first row it equals the negated opening
		 // balance.
		 BigDecimal saldoAcumulado = new BigDecimal(0);
		 
		 while(iter.hasNext())  {
			 
			 MovimientoCtaCteComercio movimientoCtaCteComercio;
			 
		     Map map = (Map)iter.next();
		     movimientoCtaCteComercio = new MovimientoCtaCteComercio();
		     
			 if (map.get("idConcepto")!=null) {
				 // idConcepto receives the concept detail id selected by the query. The opening
				 // balance row has none, so the field stays unset there.
				 movimientoCtaCteComercio.setIdConcepto(Long.valueOf(map.get("idConcepto").toString()).longValue());
			 }
			 
			 if (map.get("descripcionConcepto")!=null) {
				 movimientoCtaCteComercio.setDescripcionConcepto(map.get("descripcionConcepto").toString());
			 } else {
				 movimientoCtaCteComercio.setDescripcionConcepto("");
			 }

			 if (map.get("descripcionSucursal")!=null) {
				 // The branch description is the fixed text SALDO A LA FECHA for the opening row
				 // and the branch name for movements. A null becomes an empty string.
				 movimientoCtaCteComercio.setDescripcionSucursal(map.get("descripcionSucursal").toString());
			 } else {
				 movimientoCtaCteComercio.setDescripcionSucursal("");
			 }

			 if (map.get("fechaReal")!=null) {
				 // The same truncated day fills both fechaReal and timestamp. The timestamp
				 // therefore holds midnight of the billing day, not the time of the movement.
				 movimientoCtaCteComercio.setFechaReal(new Date(((Timestamp)map.get("fechaReal")).getTime()));
				 movimientoCtaCteComercio.setTimestamp((Timestamp)map.get("fechaReal"));
			 }else {
				 movimientoCtaCteComercio.setFechaReal(null);
				 movimientoCtaCteComercio.setTimestamp(null);
			 }
			 
			 if (map.get("fechaFacturacion")!=null) {
				 movimientoCtaCteComercio.setFechaFacturacion(new Date(((Timestamp)map.get("fechaFacturacion")).getTime()));
			 } else {
				 movimientoCtaCteComercio.setFechaFacturacion(null);
			 }
			 
			 if (map.get("idLiquidacion")!=null) {
				 // For movements, idLiquidacion holds the text SI or NO, telling whether a
				 // liquidation row is linked through the left join.
				 movimientoCtaCteComercio.setIdLiquidacion(map.get("idLiquidacion").toString());
			 }

			 if (map.get("debe")!=null) {
				 // The cast requires the driver to return the CASE result as BigDecimal. The
				 // opening row's debe and haber are null and are skipped.
				 movimientoCtaCteComercio.setDebe(((BigDecimal)map.get("debe")).doubleValue());
			 }
			 
			 if (map.get("haber")!=null) {
				 movimientoCtaCteComercio.setHaber(((BigDecimal)map.get("haber")).doubleValue());
			 }

			 if (map.get("idtransaccion")!=null) {
				 movimientoCtaCteComercio.setIdTransaccion(Long.valueOf(map.get("idtransaccion").toString()).longValue());
			 }
			 
			 if (map.get("idSucursal")!=null) {
				 movimientoCtaCteComercio.setIdSucursal(Long.valueOf(map.get("idSucursal").toString()).longValue());
			 }
			 
			 if (map.get("idOrigen")!=null) {
				 // idOrigen receives the origin's description text, as selected in the query, not
				 // a numeric id.
				 movimientoCtaCteComercio.setIdOrigen(map.get("idOrigen").toString());
			 }
			 
			 if (map.get("signo")!=null) {
				 movimientoCtaCteComercio.setSigno(Integer.valueOf(map.get("signo").toString()).intValue());
			 }
			 			 
			 if (map.get("estadoImpacto")!=null) {
				 movimientoCtaCteComercio.setEstadoImpacto(map.get("estadoImpacto").toString());
			 }
	
			 if (map.get("importe")!=null) {
				 // Both the opening sum and each movement amount come through NVL, so importe is
				 // present on every row of this query.
				 movimientoCtaCteComercio.setImporte(Double.valueOf(map.get("importe").toString()).doubleValue());
			 }
			 
			 if (map.get("idCodComercio")!=null) {
				 movimientoCtaCteComercio.setIdCodComercio(Long.valueOf(map.get("idCodComercio").toString()).longValue());
			 }

			 if (map.get("idCtaCteComercio")!=null) {
				 movimientoCtaCteComercio.setIdCtaCteComercio(Long.valueOf(map.get("idCtaCteComercio").toString()).longValue());
			 }		
			 
			 // Adds the negated amount, rounded to cents, to the running total. Example: an
			 // opening balance of -250 gives saldo 250.00, and a following movement of 80 gives
			 // 170.00. getImporte is dereferenced directly, which relies on every row carrying
			 // importe.
			 saldoAcumulado = saldoAcumulado.setScale(2, BigDecimal.ROUND_HALF_UP).add(new BigDecimal(movimientoCtaCteComercio.getImporte().doubleValue() * -1).setScale(2, BigDecimal.ROUND_HALF_DOWN).setScale(2, BigDecimal.ROUND_HALF_DOWN));
			 movimientoCtaCteComercio.setSaldo(saldoAcumulado.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			 
			 list.add(movimientoCtaCteComercio);
		     
		 }	
		 return list;
	}
	
	/**
	 * Devuelve un list de MovimientoCtaCteComercio con el saldo anterior a la fecha
	 * y los movimientos del codigo de comercio desde esa fecha. Los conceptos detalle
	 * 17 y 359 se toman por timestamp y el resto por fecha de facturacion.
	 * @param fechaInicio fecha de inicio de los movimientos
	 * @param idCodComercio id del codigo de comercio
	 * @param modoConciliado MODO_CONCILIADO o MODO_TODOS
	 * @return List lista de objetos de la clase MovimientoCtaCteComercio
	 */
	public List getMovimientosContables (  Date fechaInicio, Long idCodComercio , int modoConciliado) {
		
		// Result layout matches getCompSaldoComercio. What differs is which date decides whether
		// each movement falls before or after fechaInicio.
		List list = new ArrayList();
		SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");


		// The estado filter is spliced into both opening subqueries and both movement branches, so
		// all four follow the chosen mode.
		String filtroConciliado = "";
		
		if ( modoConciliado == MODO_CONCILIADO) {
			filtroConciliado = " and cta.c_estado_impacto = 'C' ";
		} else if ( modoConciliado == MODO_TODOS) {
			filtroConciliado = " ";
		}

		 // The opening balance adds two scalar subqueries selected from dual, each already made 0
		 // by NVL. Concept details 17 and 359 count when their truncated timestamp is before
		 // fechaInicio; every other detail counts when its truncated billing date is. Example: a
		 // detail 17 row stamped the day before fechaInicio but billed after it lands in the
		 // opening balance and is not listed among the movements.
		 String sql = 	"SELECT 1 orden" +
				", to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY') fechaReal" + 
				", 'SALDO A LA FECHA' descripcionSucursal " +
				",null fechaFacturacion, '' idLiquidacion, null debe, null haber,importe " + 
				",null idTransaccion, null idSucursal, null idOrigen " +
				",null estadoImpacto, null idCodComercio, 'SALDO ANTERIOR' descripcionConcepto, null idConcepto "+
				"From ( select (Select " +
				" NVL(SUM(cta.c_importe * DECODE(co.c_id_concepto, 131, -1 ,162, -1 ,128, -1 ,cta.c_signo) ),0) importe " +
				"FROM t_vis_tra_ctacte_comercios cta " +
				"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle) " +
				"INNER JOIN t_vis_tra_conceptos co ON (de.c_id_concepto=co.c_id_concepto) " +
				"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " + 
				"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
				"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
				"Where cta.c_id_cod_comercio  = "+ idCodComercio + filtroConciliado + " " +
				"AND TRUNC(cta.c_timestamp)    < to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY')" +
				" and  de.c_id_concepto_detalle in (17,359) " +
			")   "+
			" + (  Select " +
			"NVL(SUM(cta.c_importe * DECODE(co.c_id_concepto, 131, -1 ,162, -1 ,128, -1 ,cta.c_signo) ),0) importe " +
			"FROM t_vis_tra_ctacte_comercios cta " +
			"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle) " +
			"INNER JOIN t_vis_tra_conceptos co ON (de.c_id_concepto=co.c_id_concepto) " +
			"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " + 
			"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
			"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
			"Where cta.c_id_cod_comercio  = "+ idCodComercio + filtroConciliado + " " +
			"AND TRUNC(cta.c_fecha_facturacion)  < to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY')" +
			" and  de.c_id_concepto_detalle not in (17,359) " +
			")  importe from dual ) " +
			"UNION " +
			"SELECT orden " +
			",fechaReal " +
			",descripcionSucursal " +
			",fechaFacturacion "+
			",idLiquidacion " +
			",debe "+
			",haber "+
			",importe "+
			",idTransaccion "+
			",idSucursal "+
			",idOrigen "+
			",estadoImpacto "+
			",idCodComercio "+
			",descripcionConcepto "+
			",idConcepto "+
			"from " + 
			"     " +
			"(SELECT 2 orden, " +  
			" trunc(cta.c_timestamp) fechaReal, " +
			"suc.c_descripcion descripcionSucursal, " +
			"cta.c_fecha_facturacion fechaFacturacion, " +
			"( case when (liq.c_id_liq_comercio is null ) then 'NO' else 'SI' end) idLiquidacion, "+
			"( case when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0) > 0 )"+
			"then NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1 , 128, -1,cta.c_signo),0) " +
			"when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," +
			"162, -1, 128, -1,cta.c_signo),0) < 0) then 0 end) haber,"+
			"( case when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," +
			"162, -1, 128, -1,cta.c_signo),0) < 0 )"+
			"then abs(NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0)) " +
			"when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0) > 0) then 0 end) debe,"+
			"NVL(cta.c_importe * " +
			"decode(co.c_id_concepto, 131, -1 " +
			",162, -1 " +
			",128, -1 " +
 			",cta.c_signo) " +
										",0) importe, " +
			"cta.c_id_tranascciones idTransaccion 	, " +
			"suc.c_id_sucursal idSucursal 	          , " +
			"org.c_descripcion idOrigen                , " +
			"cta.c_estado_impacto estadoImpacto      , " +
			"cta.c_id_cod_comercio idCodComercio       , " +
			"de.c_nombre descripcionConcepto       , " +
			"de.c_id_concepto_detalle idConcepto " +
			"FROM t_vis_tra_ctacte_comercios cta " +  
			"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle) " +
			"INNER JOIN t_vis_tra_conceptos co on (de.c_id_concepto=co.c_id_concepto) " +
			"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " + 
			"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
			"INNER JOIN t_vis_tra_origenes org ON (org.c_id_origenes= cta.c_id_origen) " +
			"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
			"where cta.c_id_cod_comercio = "+ idCodComercio + filtroConciliado + " and " +
			" cta.c_importe <> 0 "+
			"AND trunc(cta.c_timestamp) >= to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY') " +
			" and de.c_id_concepto_detalle in (17,359) " +
			"UNION " +
			"SELECT 2 orden, " +  
			" trunc(cta.c_fecha_facturacion) fechaReal, " +
			"suc.c_descripcion descripcionSucursal, " +
			"cta.c_fecha_facturacion fechaFacturacion, " +
			"( case when (liq.c_id_liq_comercio is null ) then 'NO' else 'SI' end) idLiquidacion, "+
			"( case when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0) > 0 )"+
			"then NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1 , 128, -1,cta.c_signo),0) " +
			"when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," +
			"162, -1, 128, -1,cta.c_signo),0) < 0) then 0 end) haber,"+
			"( case when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," +
			"162, -1, 128, -1,cta.c_signo),0) < 0 )"+
			"then abs(NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0)) " +
			"when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0) > 0) then 0 end) debe,"+
			"NVL(cta.c_importe * " +
			"decode(co.c_id_concepto, 131, -1 " +
			",162, -1 " +
			",128, -1 " +
 			",cta.c_signo) " +
										",0) importe, " +
			"cta.c_id_tranascciones idTransaccion 	, " +
			"suc.c_id_sucursal idSucursal 	          , " +
			"org.c_descripcion idOrigen                , " +
			"cta.c_estado_impacto estadoImpacto      , " +
			"cta.c_id_cod_comercio idCodComercio       , " +
			"de.c_nombre descripcionConcepto       , " +
			"de.c_id_concepto_detalle idConcepto " +
			"FROM t_vis_tra_ctacte_comercios cta " +  
			"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle) " +
			"INNER JOIN t_vis_tra_conceptos co on (de.c_id_concepto=co.c_id_concepto) " +
			"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " + 
			"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
			"INNER JOIN t_vis_tra_origenes org ON (org.c_id_origenes= cta.c_id_origen) " +
			"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
			"where cta.c_id_cod_comercio = "+ idCodComercio + filtroConciliado + " and " +
			" cta.c_importe <> 0 "+
			"AND trunc(cta.c_fecha_facturacion) >= to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY') " +
			" and de.c_id_concepto_detalle not in (17,359) " +
			") " +
			"ORDER BY orden, fechaReal, idTransaccion,idConcepto ";
		 
		 // The listed movements use the same split. Details 17 and 359 appear when their truncated
		 // timestamp is on or after fechaInicio, and their fechaReal is that day. Other details
		 // appear by billing date, and their fechaReal is the billing day. Ordering by fechaReal
		 // therefore interleaves both kinds, each by its own deciding day. The inner UNION also
		 // drops rows identical in every selected column.
		 log.info("SQL Ejecutado ==> " + sql.toString());
		 
		 jt = new JdbcTemplate(dataSource);	 
		 // Rebuilds jt over dataSource and fetches the opening row followed by the movements as
		 // column-keyed maps.
		 List rows = jt.queryForList(sql.toString());
		 System.out.println("La lista tiene " + rows.size() + " renglones");
		 
		 
		 Iterator iter=rows.iterator();
		 
		 // The running total starts at zero, so the first saldo is the negated opening balance.
		 BigDecimal saldoAcumulado = new BigDecimal(0);
		 
		 while(iter.hasNext())  {
			 
			 MovimientoCtaCteComercio movimientoCtaCteComercio;
			 
		     Map map = (Map)iter.next();
		     movimientoCtaCteComercio = new MovimientoCtaCteComercio();
		     
			 if (map.get("idConcepto")!=null) {
				 movimientoCtaCteComercio.setIdConcepto(Long.valueOf(map.get("idConcepto").toString()).longValue());
			 }
			 
			 if (map.get("descripcionConcepto")!=null) {
				 movimientoCtaCteComercio.setDescripcionConcepto(map.get("descripcionConcepto").toString());
			 } else {
				 movimientoCtaCteComercio.setDescripcionConcepto("");
			 }

			 if (map.get("descripcionSucursal")!=null) {
				 movimientoCtaCteComercio.setDescripcionSucursal(map.get("descripcionSucursal").toString());
			 } else {
				 movimientoCtaCteComercio.setDescripcionSucursal("");
			 }

			 if (map.get("fechaReal")!=null) {
				 movimientoCtaCteComercio.setFechaReal(new Date(((Timestamp)map.get("fechaReal")).getTime()));
				 // For details 17 and 359 the timestamp field receives the truncated timestamp
				 // day; for other details it receives the truncated billing day.
				 movimientoCtaCteComercio.setTimestamp((Timestamp)map.get("fechaReal"));
			 }else {
				 movimientoCtaCteComercio.setFechaReal(null);
				 movimientoCtaCteComercio.setTimestamp(null);
			 }
			 
			 if (map.get("fechaFacturacion")!=null) {
				 movimientoCtaCteComercio.setFechaFacturacion(new Date(((Timestamp)map.get("fechaFacturacion")).getTime()));
			 } else {
				 movimientoCtaCteComercio.setFechaFacturacion(null);
			 }
			 
			 if (map.get("idLiquidacion")!=null) {
				 // idLiquidacion is SI or NO for movements depending on whether a liquidation is
				 // linked.
				 movimientoCtaCteComercio.setIdLiquidacion(map.get("idLiquidacion").toString());
			 }

			 if (map.get("debe")!=null) {
				 // debe and haber are cast to BigDecimal as returned by the driver. They are null,
				 // and skipped, on the opening row.
				 movimientoCtaCteComercio.setDebe(((BigDecimal)map.get("debe")).doubleValue());
			 }
			 
			 if (map.get("haber")!=null) {
				 movimientoCtaCteComercio.setHaber(((BigDecimal)map.get("haber")).doubleValue());
			 }

			 if (map.get("idtransaccion")!=null) {
				 movimientoCtaCteComercio.setIdTransaccion(Long.valueOf(map.get("idtransaccion").toString()).longValue());
			 }
			 
			 if (map.get("idSucursal")!=null) {
				 movimientoCtaCteComercio.setIdSucursal(Long.valueOf(map.get("idSucursal").toString()).longValue());
			 }
			 
			 if (map.get("idOrigen")!=null) {
				 movimientoCtaCteComercio.setIdOrigen(map.get("idOrigen").toString());
			 }
			 
			 if (map.get("signo")!=null) {
				 movimientoCtaCteComercio.setSigno(Integer.valueOf(map.get("signo").toString()).intValue());
			 }
			 			 
			 if (map.get("estadoImpacto")!=null) {
				 movimientoCtaCteComercio.setEstadoImpacto(map.get("estadoImpacto").toString());
			 }
	
			 if (map.get("importe")!=null) {
				 // importe is present on every row here, because the opening value adds two NVL
				 // results and every movement amount is wrapped in NVL.
				 movimientoCtaCteComercio.setImporte(Double.valueOf(map.get("importe").toString()).doubleValue());
			 }
			 
			 if (map.get("idCodComercio")!=null) {
				 movimientoCtaCteComercio.setIdCodComercio(Long.valueOf(map.get("idCodComercio").toString()).longValue());
			 }

			 if (map.get("idCtaCteComercio")!=null) {
				 movimientoCtaCteComercio.setIdCtaCteComercio(Long.valueOf(map.get("idCtaCteComercio").toString()).longValue());
			 }		
			 
			 // Negates the amount, rounds it to cents and adds it to the total. Example: an
			 // opening balance of 0, then movements of 120.00 and -20.00, give saldo -120.00 and
			 // then -100.00.
			 saldoAcumulado = saldoAcumulado.setScale(2, BigDecimal.ROUND_HALF_UP).add(new BigDecimal(movimientoCtaCteComercio.getImporte().doubleValue() * -1).setScale(2, BigDecimal.ROUND_HALF_DOWN).setScale(2, BigDecimal.ROUND_HALF_DOWN));
			 movimientoCtaCteComercio.setSaldo(saldoAcumulado.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			 
			 list.add(movimientoCtaCteComercio);
		     
		 }	
		 return list;
	}
	
	/**
	 * Devuelve un list de MovimientoCtaCteComercio con el saldo anterior a la fecha
	 * y los movimientos del codigo de comercio desde esa fecha. Los conceptos
	 * 158, 128, 130, 131, 190, 54 y 162 se toman por fecha de facturacion y el resto
	 * por timestamp.
	 * @param fechaInicio fecha de inicio de los movimientos
	 * @param idCodComercio id del codigo de comercio
	 * @param modoConciliado MODO_CONCILIADO o MODO_TODOS
	 * @return List lista de objetos de la clase MovimientoCtaCteComercio
	 */
	public List getMovimientosCtaCte (  Date fechaInicio, Long idCodComercio , int modoConciliado) {
		
		// Result layout matches getMovimientosContables. Here the choice of date is made by
		// concept, not by concept detail.
		List list = new ArrayList();	
		SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");


		// The estado filter goes into every part of the query below, so the opening balance and
		// the listed rows always cover the same estado set.
		String filtroConciliado = "";
		
		if ( modoConciliado == MODO_CONCILIADO) {
			filtroConciliado = " and cta.c_estado_impacto = 'C' ";
		} else if ( modoConciliado == MODO_TODOS) {
			filtroConciliado = " ";
		}
		
		 // The opening balance adds two NVL subqueries. Concepts outside 158, 128, 130, 131, 190,
		 // 54 and 162 count when their truncated timestamp is before fechaInicio; concepts in that
		 // list count when their billing date is. Concepts 128, 131 and 162, which DECODE forces
		 // to factor -1, are in that list, so they are always placed by billing date.
		 String sql = 	"SELECT 1 orden" +
				", to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY') fechaReal" + 
				", 'SALDO A LA FECHA' descripcionSucursal " +
				",null fechaFacturacion, '' idLiquidacion, null debe, null haber,importe " + 
				",null idTransaccion, null idSucursal, null idOrigen " +
				",null estadoImpacto, null idCodComercio, 'SALDO ANTERIOR' descripcionConcepto, null idConcepto "+
				"From ( select (Select " +
				" NVL(SUM(cta.c_importe * DECODE(co.c_id_concepto, 131, -1 ,162, -1 ,128, -1 ,cta.c_signo) ),0) importe " +
				"FROM t_vis_tra_ctacte_comercios cta " +
				"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle) " +
				"INNER JOIN t_vis_tra_conceptos co ON (de.c_id_concepto=co.c_id_concepto) " +
				"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " + 
				"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
				"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
				"Where cta.c_id_cod_comercio  = "+ idCodComercio + filtroConciliado + " " +
				"AND TRUNC(cta.c_timestamp)    < to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY')" +
				" and  co.c_id_concepto not in " +
				"(158,128,130,131,190,54,162) " +
			")   "+
			" + (  Select " +
			"NVL(SUM(cta.c_importe * DECODE(co.c_id_concepto, 131, -1 ,162, -1 ,128, -1 ,cta.c_signo) ),0) importe " +
			"FROM t_vis_tra_ctacte_comercios cta " +
			"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle) " +
			"INNER JOIN t_vis_tra_conceptos co ON (de.c_id_concepto=co.c_id_concepto) " +
			"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " + 
			"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
			"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
			"Where cta.c_id_cod_comercio  = "+ idCodComercio + filtroConciliado + " " +
			"AND TRUNC(cta.c_fecha_facturacion)  < to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY')" +
			" and  co.c_id_concepto in " +
			"(158,128,130,131,190,54,162) " +
			")  importe from dual ) " +
			"UNION " +
			"SELECT orden " +
			",fechaReal " +
			",descripcionSucursal " +
			",fechaFacturacion "+
			",idLiquidacion " +
			",debe "+
			",haber "+
			",importe "+
			",idTransaccion "+
			",idSucursal "+
			",idOrigen "+
			",estadoImpacto "+
			",idCodComercio "+
			",descripcionConcepto "+
			",idConcepto "+
			"from " + 
			"     " +
			"(SELECT 2 orden, " +  
			" trunc(cta.c_timestamp) fechaReal, " +
			"suc.c_descripcion descripcionSucursal, " +
			"cta.c_fecha_facturacion fechaFacturacion, " +
			"( case when (liq.c_id_liq_comercio is null ) then 'NO' else 'SI' end) idLiquidacion, "+
			"( case when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0) > 0 )"+
			"then NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1 , 128, -1,cta.c_signo),0) " +
			"when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," +
			"162, -1, 128, -1,cta.c_signo),0) < 0) then 0 end) haber,"+
			"( case when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," +
			"162, -1, 128, -1,cta.c_signo),0) < 0 )"+
			"then abs(NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0)) " +
			"when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0) > 0) then 0 end) debe,"+
			"NVL(cta.c_importe * " +
			"decode(co.c_id_concepto, 131, -1 " +
			",162, -1 " +
			",128, -1 " +
 			",cta.c_signo) " +
										",0) importe, " +
			"cta.c_id_tranascciones idTransaccion 	, " +
			"suc.c_id_sucursal idSucursal 	          , " +
			"org.c_descripcion idOrigen                , " +
			"cta.c_estado_impacto estadoImpacto      , " +
			"cta.c_id_cod_comercio idCodComercio       , " +
			"de.c_nombre descripcionConcepto       , " +
			"de.c_id_concepto_detalle idConcepto " +
			"FROM t_vis_tra_ctacte_comercios cta " +  
			"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle) " +
			"INNER JOIN t_vis_tra_conceptos co on (de.c_id_concepto=co.c_id_concepto) " +
			"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " + 
			"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
			"INNER JOIN t_vis_tra_origenes org ON (org.c_id_origenes= cta.c_id_origen) " +
			"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
			"where cta.c_id_cod_comercio = "+ idCodComercio + filtroConciliado + " and " +
			" cta.c_importe <> 0 "+
			"AND trunc(cta.c_timestamp) >= to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY') " +
			" and co.c_id_concepto not in " +
			"(158,128,130,131,190,54,162) " +
			"UNION " +
			"SELECT 2 orden, " +  
			" trunc(cta.c_fecha_facturacion) fechaReal, " +
			"suc.c_descripcion descripcionSucursal, " +
			"cta.c_fecha_facturacion fechaFacturacion, " +
			"( case when (liq.c_id_liq_comercio is null ) then 'NO' else 'SI' end) idLiquidacion, "+
			"( case when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0) > 0 )"+
			"then NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1 , 128, -1,cta.c_signo),0) " +
			"when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," +
			"162, -1, 128, -1,cta.c_signo),0) < 0) then 0 end) haber,"+
			"( case when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," +
			"162, -1, 128, -1,cta.c_signo),0) < 0 )"+
			"then abs(NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0)) " +
			"when (NVL(cta.c_importe * decode(co.c_id_concepto, 131, -1," + 
			"162, -1, 128, -1,cta.c_signo),0) > 0) then 0 end) debe,"+
			"NVL(cta.c_importe * " +
			"decode(co.c_id_concepto, 131, -1 " +
			",162, -1 " +
			",128, -1 " +
			",cta.c_signo) " +
			",0) importe, " +
			"cta.c_id_tranascciones idTransaccion 	, " +
			"suc.c_id_sucursal idSucursal 	          , " +
			"org.c_descripcion idOrigen                , " +
			"cta.c_estado_impacto estadoImpacto      , " +
			"cta.c_id_cod_comercio idCodComercio       , " +
			"de.c_nombre descripcionConcepto       , " +
			"de.c_id_concepto_detalle idConcepto " +
			"FROM t_vis_tra_ctacte_comercios cta " +  
			"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle) " +
			"INNER JOIN t_vis_tra_conceptos co on (de.c_id_concepto=co.c_id_concepto) " +
			"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) " + 
			"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) " +
			"INNER JOIN t_vis_tra_origenes org ON (org.c_id_origenes= cta.c_id_origen) " +
			"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) " +
			"where cta.c_id_cod_comercio = "+ idCodComercio + filtroConciliado + " and " +
			" cta.c_importe <> 0 "+
			"AND trunc(cta.c_fecha_facturacion) >= to_date('"+ formatoFecha.format(fechaInicio) +"','DD/MM/YYYY') " +
			" and co.c_id_concepto  in " +
			"(158,128,130,131,190,54,162) " +
			") " +
			"ORDER BY orden, fechaReal, idTransaccion,idConcepto ";
		 
		 // The movement branches apply the same split on concept. Concepts outside the list appear
		 // by timestamp, with fechaReal the truncated timestamp day; listed concepts appear by
		 // billing date, with fechaReal the billing day. The inner UNION removes rows that match
		 // in every selected column.
		 log.info("SQL Ejecutado ==> " + sql.toString());
		 
		 jt = new JdbcTemplate(dataSource);	 
		 // Rebuilds jt over dataSource and reads the opening row followed by the movements as maps
		 // keyed by column label.
		 List rows = jt.queryForList(sql.toString());
		 System.out.println("La lista tiene " + rows.size() + " renglones");
		 
		 
		 Iterator iter=rows.iterator();
		 
		 // Zero at the start, so after the opening row saldo is the negated opening balance.
		 BigDecimal saldoAcumulado = new BigDecimal(0);
		 
		 while(iter.hasNext())  {
			 
			 MovimientoCtaCteComercio movimientoCtaCteComercio;
			 
		     Map map = (Map)iter.next();
		     movimientoCtaCteComercio = new MovimientoCtaCteComercio();
		     
			 if (map.get("idConcepto")!=null) {
				 movimientoCtaCteComercio.setIdConcepto(Long.valueOf(map.get("idConcepto").toString()).longValue());
			 }
			 
			 if (map.get("descripcionConcepto")!=null) {
				 movimientoCtaCteComercio.setDescripcionConcepto(map.get("descripcionConcepto").toString());
			 } else {
				 movimientoCtaCteComercio.setDescripcionConcepto("");
			 }

			 if (map.get("descripcionSucursal")!=null) {
				 movimientoCtaCteComercio.setDescripcionSucursal(map.get("descripcionSucursal").toString());
			 } else {
				 movimientoCtaCteComercio.setDescripcionSucursal("");
			 }

			 if (map.get("fechaReal")!=null) {
				 // fechaReal and timestamp both receive the truncated deciding day of the row,
				 // which depends on whether its concept is in the billing-date list.
				 movimientoCtaCteComercio.setFechaReal(new Date(((Timestamp)map.get("fechaReal")).getTime()));
				 movimientoCtaCteComercio.setTimestamp((Timestamp)map.get("fechaReal"));
			 }else {
				 movimientoCtaCteComercio.setFechaReal(null);
				 movimientoCtaCteComercio.setTimestamp(null);
			 }
			 
			 if (map.get("fechaFacturacion")!=null) {
				 movimientoCtaCteComercio.setFechaFacturacion(new Date(((Timestamp)map.get("fechaFacturacion")).getTime()));
			 } else {
				 movimientoCtaCteComercio.setFechaFacturacion(null);
			 }
			 
			 if (map.get("idLiquidacion")!=null) {
				 movimientoCtaCteComercio.setIdLiquidacion(map.get("idLiquidacion").toString());
			 }

			 if (map.get("debe")!=null) {
				 // debe and haber must come from the driver as BigDecimal for this cast to work.
				 // Null values, as on the opening row, are skipped.
				 movimientoCtaCteComercio.setDebe(((BigDecimal)map.get("debe")).doubleValue());
			 }
			 
			 if (map.get("haber")!=null) {
				 movimientoCtaCteComercio.setHaber(((BigDecimal)map.get("haber")).doubleValue());
			 }

			 if (map.get("idtransaccion")!=null) {
				 movimientoCtaCteComercio.setIdTransaccion(Long.valueOf(map.get("idtransaccion").toString()).longValue());
			 }
			 
			 if (map.get("idSucursal")!=null) {
				 movimientoCtaCteComercio.setIdSucursal(Long.valueOf(map.get("idSucursal").toString()).longValue());
			 }
			 
			 if (map.get("idOrigen")!=null) {
				 movimientoCtaCteComercio.setIdOrigen(map.get("idOrigen").toString());
			 }
			 
			 if (map.get("signo")!=null) {
				 movimientoCtaCteComercio.setSigno(Integer.valueOf(map.get("signo").toString()).intValue());
			 }
			 			 
			 if (map.get("estadoImpacto")!=null) {
				 movimientoCtaCteComercio.setEstadoImpacto(map.get("estadoImpacto").toString());
			 }
	
			 if (map.get("importe")!=null) {
				 // The amount is already signed by the DECODE factor, so a concept 131 row with
				 // signo 1 arrives here negative.
				 movimientoCtaCteComercio.setImporte(Double.valueOf(map.get("importe").toString()).doubleValue());
			 }
			 
			 if (map.get("idCodComercio")!=null) {
				 movimientoCtaCteComercio.setIdCodComercio(Long.valueOf(map.get("idCodComercio").toString()).longValue());
			 }

			 if (map.get("idCtaCteComercio")!=null) {
				 movimientoCtaCteComercio.setIdCtaCteComercio(Long.valueOf(map.get("idCtaCteComercio").toString()).longValue());
			 }		
			 
			 // Negates the signed amount, rounds it to cents and adds it to the total. Example: an
			 // opening balance of 300 gives saldo -300.00, and a following movement of -75.50
			 // gives -224.50.
			 saldoAcumulado = saldoAcumulado.setScale(2, BigDecimal.ROUND_HALF_UP).add(new BigDecimal(movimientoCtaCteComercio.getImporte().doubleValue() * -1).setScale(2, BigDecimal.ROUND_HALF_DOWN).setScale(2, BigDecimal.ROUND_HALF_DOWN));
			 movimientoCtaCteComercio.setSaldo(saldoAcumulado.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			 
			 list.add(movimientoCtaCteComercio);
		     
		 }	
		 return list;
	}
	
	/**
	 * @return Returns the dataSource.
	 */
	public DataSource getDataSource() {
		// Returns the injected source that every report method wraps in a new JdbcTemplate.
		return dataSource;
	}

	/**
	 * @param dataSource The dataSource to set.
	 */
	public void setDataSource(DataSource dataSource) {
		// Must be called before any report method, because each of them builds its JdbcTemplate
		// from this value at call time.
		this.dataSource = dataSource;
	}

	/**
	 * @return Returns the jt.
	 */
	public JdbcTemplate getJt() {
		// Returns the template created by the latest report call, or the one given through setJt
		// if no report has run since.
		return jt;
	}

	/**
	 * @param jt The jt to set.
	 */
	public void setJt(JdbcTemplate jt) {
		// A template set here stays in the field only until the next report call replaces it with
		// one built from dataSource.
		this.jt = jt;
	}
	
}
