/*
 * Shared data access with two paths. Hibernate sessions from the inherited template handle entity
 * CRUD, HQL and native SQL. Plain JDBC over the injected DataSource handles row maps and stored
 * procedures. Filter queries join 'Select obj From <class> obj ' with a Filtro's HQL tail; the
 * native SQL methods bind named parameters from a caller map. Procedure calls map each parameter's
 * Java type to a java.sql.Types code before compiling and executing. The DataSource must be
 * injected before the JDBC and procedure methods run, and the session factory must be set on the
 * base class for the rest.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.HibernatePage;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.commons.util.ExecuteSP;
import com.midero.tarjetafiel.general.dao.IGenericDao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.ResultTransformer;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class GenericDaoImpl extends HibernateDaoSupport implements
		IGenericDao {

	private Logger log = Logger.getLogger(GenericDaoImpl.class);
	/**
	 * Used by listarResulsetSql, listarMapResulsetSql and both procedure methods; it stays null
	 * until setDataSource is called.
	 */
	private DataSource dataSource;

	public void eliminar(Object entity) {
		getHibernateTemplate().delete(entity);
	}

	public Object get(Class entity, Serializable id) {
		return getHibernateTemplate().get(entity, id);
	}

	/**
	 * Unlike get, load may return an uninitialised proxy, and it raises an error instead of
	 * returning null when no row exists.
	 */
	public Object load(Class entity, Serializable id) {
		return getHibernateTemplate().load(entity, id);
	}

	public void guardar(Object entity) {
		getHibernateTemplate().save(entity);
	}

	/**
	 * The filter's HQL is appended right after the alias, so it must continue the query from
	 * there, usually with a where or order by clause on obj. For example, clazz Localidad with
	 * 'where obj.nombre = ...' returns the matching Localidad rows.
	 */
	public List listar(final Filtro filtro, final String clazz) {
		return getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session) throws HibernateException, SQLException {
						String hql = "Select obj From " + clazz + " obj ";
						hql += filtro.getHQL();
						Query query = session.createQuery(hql);
						return query.list();
						
					}
				});
	}
	
	/**
	 * Returns nothing and writes its results into the given Paginador. The query is handed to
	 * HibernatePage with the requested page number and page size. That page's last page number
	 * becomes the page count, and its elements become the result. The callback returns null, so
	 * the executeFind value is discarded.
	 */
	public void listar(final Filtro filtro, final String clazz, final Paginador paginador) {
		getHibernateTemplate().executeFind(
				new HibernateCallback(){
					public Object doInHibernate(Session session) throws HibernateException, SQLException {
						String hql = "Select obj From " + clazz + " obj ";
						hql += filtro.getHQL();
						Query query = session.createQuery(hql);
						
						HibernatePage hibernatePage = HibernatePage.getHibernatePageInstance(query, 
																							paginador.getPagina(), 
																							paginador.getCantidadRegistros(), 
																							"");
						
						paginador.setCantidadPaginas(hibernatePage.getLastPageNumber());
						paginador.setResult(hibernatePage.getThisPageElements());
						
						return null;
					}
				});
	}
	/**
	 * Binds each condicion entry as a named parameter, skipping binding when the map is null.
	 * addEntity maps every row to the entity named by clazz, so the SQL must select that entity's
	 * mapped columns.
	 */
	public List listarSql(final String sql, final String clazz, final HashMap<String, Object> condicion){		
		return getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session) throws HibernateException,
							SQLException {
						SQLQuery sqlQuery = session.createSQLQuery(sql);
						if(condicion!=null){
							for(String key : condicion.keySet()){
								sqlQuery.setParameter(key, condicion.get(key));
							}							
						}						
						sqlQuery.addEntity(clazz);
						return sqlQuery.list();
					}
				});
	}

	/**
	 * Bypasses Hibernate: a new JdbcTemplate over dataSource returns one Map per row, keyed by
	 * column name.
	 */
	public List listarResulsetSql(final String sql) {		
		JdbcTemplate jt  =new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql);
			
		return rows;
	}
	
	/**
	 * Spring's queryForMap expects exactly one row and throws for zero or several; the returned
	 * map holds that row's columns.
	 */
	public Map listarMapResulsetSql(final String sql) {
		JdbcTemplate jt  =new JdbcTemplate(dataSource);
		Map rows = jt.queryForMap(sql);
		return rows;
	}

	

	public List listar(final String hql, final String clazz, 
											   final Map<String, Object> parametros,
											   boolean isHql) {		
		return (List) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session) throws HibernateException, SQLException {
						return null;
					}
				});
		
	}
	
	public void modificar(Object entity) {
		getHibernateTemplate().update(entity);
	}

	/**
	 * Runs a native insert, update or delete with named parameters bound when the map is not null.
	 * executeUpdate's affected-row count is returned from the callback, but this method drops it.
	 */
	public void ejecutarQuery(final String sql, final Map<String, Object> parametros){
		getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session) throws HibernateException, SQLException {
						SQLQuery sqlQuery = session.createSQLQuery(sql);
						if(parametros!=null){
							for(String key : parametros.keySet()){
								sqlQuery.setParameter(key, parametros.get(key));
							}							
						}
						return sqlQuery.executeUpdate();
					}
				});
	}
	
	/**
	 * uniqueResult gives null when no row matches and fails when more than one does. A
	 * single-column select yields that column's value; several columns yield an Object array.
	 */
	public Object ejecutarConResultadoUnico(final String sql, final Map<String, Object> parametros) {
		return getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session) throws HibernateException, SQLException {
						SQLQuery sqlQuery = session.createSQLQuery(sql);
						if(parametros!=null){
							for(String key : parametros.keySet()){
								sqlQuery.setParameter(key, parametros.get(key));
							}							
						}
						return sqlQuery.uniqueResult();
					}
				});
	}

	/**
	 * When resultTransformer is null, rows come back as raw values: one value per row for a single
	 * column, or an Object array per row for several columns. Parameters are bound only when the
	 * map is not null.
	 */
	public List listarSql(final String sql, final Map<String, Object> parametros,
			final ResultTransformer resultTransformer) {
		
		return getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session) throws HibernateException, SQLException {
						SQLQuery sqlQuery = session.createSQLQuery(sql);
						if(resultTransformer!=null){
							sqlQuery.setResultTransformer(resultTransformer);
						}
						if(parametros!=null){
							for(String key : parametros.keySet()){
								sqlQuery.setParameter(key, parametros.get(key));
							}							
						}
						return sqlQuery.list();
					}
				});

	}

	
	/**
	 * Inputs are declared in the map's iteration order. A HashMap gives no fixed order, while a
	 * LinkedHashMap keeps insertion order.
	 */
	public void ejecutarStoreProcedure(String nameProcedure, Map<String, Object>parametros) {
		
		ExecuteSP sp = new ExecuteSP(dataSource);
		sp.setSql(nameProcedure);
		
		if (parametros!= null){
		
			for(String key : parametros.keySet()){
				Object obj = parametros.get(key);
				// type starts at 0 and stays 0 for a null value or any class not listed below.
				// Long and BigDecimal both map to NUMERIC.
				int type = 0;
				if (obj instanceof java.lang.Long)			
					type = java.sql.Types.NUMERIC;
				else if (obj instanceof java.lang.String)
					type = java.sql.Types.VARCHAR;
				else if (obj instanceof java.util.Date)
					type = java.sql.Types.DATE;
				else if (obj instanceof java.math.BigDecimal)
					type = java.sql.Types.NUMERIC;
				else if (obj instanceof java.lang.Integer)
					type = java.sql.Types.INTEGER;
				else if (obj instanceof java.lang.Double)
					type = java.sql.Types.DOUBLE;
				
				sp.declareParameter(new SqlParameter(key, type));
			}
		}
			
		// Parameters are declared first, then the statement is compiled, then it is executed. A
		// null map is replaced by an empty HashMap, so a procedure without inputs still runs.
		sp.compile();
		log.info("SP Ejecutado ==> " + sp.toString());
		sp.execute(parametros != null ? parametros : new HashMap<String, Object>());
		
	}
	
	
	
	/**
	 * Needs both maps. With no inputs it throws the 'entrada' exception; with inputs but no
	 * outputs, the 'salida' one. Outputs are declared after the inputs as SqlOutParameter, using
	 * the same type mapping. The values in outParametros only choose the SQL type and are never
	 * passed to execute. The returned Map is whatever sp.execute produces for the inputs.
	 */
	public Map ejecutarStoreFunction(String nameProcedure,
			Map<String, Object> parametros, Map<String, Object> outParametros) throws Exception {
		
		ExecuteSP sp = new ExecuteSP(dataSource);
		sp.setSql(nameProcedure);
		
		if (parametros!= null){
		
			for(String key : parametros.keySet()){
				Object obj = parametros.get(key);
				int type = 0;
				if (obj instanceof java.lang.Long)			
					type = java.sql.Types.NUMERIC;
				else if (obj instanceof java.lang.String)
					type = java.sql.Types.VARCHAR;
				else if (obj instanceof java.util.Date)
					type = java.sql.Types.DATE;
				else if (obj instanceof java.math.BigDecimal)
					type = java.sql.Types.NUMERIC;
				else if (obj instanceof java.lang.Integer)
					type = java.sql.Types.INTEGER;
				else if (obj instanceof java.lang.Double)
					type = java.sql.Types.DOUBLE;
				
				sp.declareParameter(new SqlParameter(key, type));
			}
			
			if (outParametros!= null){
				
				for(String key : outParametros.keySet()){
					Object obj = outParametros.get(key);
					int type = 0;
					if (obj instanceof java.lang.Long)			
						type = java.sql.Types.NUMERIC;
					else if (obj instanceof java.lang.String)
						type = java.sql.Types.VARCHAR;
					else if (obj instanceof java.util.Date)
						type = java.sql.Types.DATE;
					else if (obj instanceof java.math.BigDecimal)
						type = java.sql.Types.NUMERIC;
					else if (obj instanceof java.lang.Integer)
						type = java.sql.Types.INTEGER;
					else if (obj instanceof java.lang.Double)
						type = java.sql.Types.DOUBLE;
					
					sp.declareParameter(new SqlOutParameter(key, type));
				}
				
				sp.compile();
				log.info("SF Ejecutado ==> " + sp.toString());
				return sp.execute(parametros); 
				
			}
			throw new Exception(" Sin parametros de salida para ejecutar el StoreFuction ");
			
		}
		throw new Exception(" Sin parametros de entrada para ejecutar el StoreFuction ");
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

}
