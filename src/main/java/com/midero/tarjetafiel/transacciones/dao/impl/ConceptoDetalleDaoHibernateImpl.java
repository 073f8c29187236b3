/*
 * Stores, loads, updates and deletes ConceptoDetalle entities with HibernateTemplate, and lists
 * them by a Filtro HQL fragment. The list loads each detail's rule set before the session closes.
 * A separate JDBC method runs any SQL string against the injected DataSource and reports only
 * whether it ran without an exception. The DataSource must be set before that method is called.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDetalleDao;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;

import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ConceptoDetalleDaoHibernateImpl extends HibernateDaoSupport
				implements ConceptoDetalleDao{
	/**
	 * Each detail's rule set is forced to load inside the callback, so callers can read it after
	 * the session has closed.
	 */
	private Logger log = Logger.getLogger(ConceptoDetalleDaoHibernateImpl.class);
	
	private DataSource dataSource;
	private JdbcTemplate jt;

	@Override
	public void grabarConceptoDetalle(ConceptoDetalle pObject) {
		getHibernateTemplate().save(pObject);
	} 
	
	@Override
	public ConceptoDetalle buscarConceptoDetalle(Long id) {
		return getHibernateTemplate().get(ConceptoDetalle.class, id);
	}
	
	@Override
	public void borrarConceptoDetalle(Long id) {
		ConceptoDetalle detalle = buscarConceptoDetalle(id);
		if (detalle.getConcepto() != null) detalle.getConcepto().getConceptoDetalleSet().remove(detalle); // su padre cargado lo volveria a grabar en cascada
		borrarConceptoDetalle(detalle);
	} 

	@Override
	public void borrarConceptoDetalle(ConceptoDetalle pObject) {
		getHibernateTemplate().delete(pObject);
	} 
	
	@Override
	public void actualizarConceptoDetalle(ConceptoDetalle pObject) {
		getHibernateTemplate().update(pObject);
	}
	
	@Override
	public List listarTodos(Filtro filtro) {
		
		final String hql = filtro.getHQL();
		
		
		return getHibernateTemplate().executeFind(new HibernateCallback(){

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ConceptoDetalle obj ");
				
				sb.append(hql);
				
				Query query = session.createQuery(sb.toString());				
				List<ConceptoDetalle> list = query.list();				
				for(ConceptoDetalle conceptoDetalle : list){
					// Builds a new JdbcTemplate on each call from the current dataSource, which
					// replaces whatever value setJt stored. Any exception during the query,
					// including SQL errors, gives false. The rows that are read are thrown away.
					getHibernateTemplate().initialize( conceptoDetalle.getConceptoDetalleReglaSet()	 );	
				}
				
				return list;
			}
			
		});
	}

	@Override
	public boolean chequearConsulta(String sql){
		boolean valido = false;
		log.info("SQL Ejecutado ==> " + sql);
		jt = new JdbcTemplate(dataSource);
		try {
			jt.queryForList(sql.toString());
			log.info("Consulta V\u00c3\u00a1lida");
			valido = true;
		} catch (Exception e) {
			log.info("Consulta inv\u00c3\u00a1lida");
			valido = false;
		}
		return valido;
		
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
	public void setJt(JdbcTemplate jt) {
		this.jt = jt;
	} 
}
