/*
 * Saves, reads, updates and deletes localities through Spring's Hibernate template. It also lists
 * them in three ways: all, ordered by name; filtered by a Filtro's HQL tail; or for one partido
 * id. The per-partido listing copies only id and name into new Localidad objects, so callers get
 * objects not managed by the session. count takes the same Filtro format as listarTodos(Filtro),
 * so one filter yields both the rows and their number.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.LocalidadDao;
import com.midero.tarjetafiel.general.negocio.Localidad;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LocalidadDaoHibernateImpl extends HibernateDaoSupport implements LocalidadDao {
	
	private static final Logger log = Logger.getLogger(LocalidadDaoHibernateImpl.class);

	public void grabarLocalidad(Localidad unaLocalidad) {
		getHibernateTemplate().save(unaLocalidad);	
	}
	
	/**
	 * Returns null when no locality has this id.
	 */
	public Localidad buscarLocalidad(Long id) {
		return getHibernateTemplate().get(Localidad.class, id);
	}
	
	
	/**
	 * Looks the locality up first and then deletes the loaded instance; if the id matches nothing,
	 * null is passed to delete.
	 */
	public void borrarLocalidad(Long id) {
		borrarLocalidad(buscarLocalidad(id));
	}
	
	
	public void borrarLocalidad(Localidad unaLocalidad) {
		getHibernateTemplate().delete(unaLocalidad);
	}
	
	
	public List listarTodos() {
		
		return getHibernateTemplate().executeFind(
			    new HibernateCallback(){
			            public Object doInHibernate(Session session) throws HibernateException, SQLException {
			        		StringBuffer sb = new StringBuffer(100);
			        		sb.append("SELECT DISTINCT localidad ");
			        		sb.append("FROM Localidad localidad ");
			        		sb.append("ORDER BY localidad.nombre ASC");
			                Query query = session.createQuery(sb.toString());
	            	        List list = query.list();
			                return list;
			            }
			        });
	}

	/**
	 * The filter's HQL is logged and appended after the alias obj, so its conditions must refer to
	 * obj, as in 'where obj.nombre like ...'. DISTINCT removes duplicate localities that a join in
	 * the filter could produce.
	 */
	public List listarTodos(final Filtro filtro) {
		final String hql = filtro.getHQL();
		log.info("hql: " + hql);
		return getHibernateTemplate().executeFind(
			    new HibernateCallback(){
			            public Object doInHibernate(Session session) throws HibernateException, SQLException {
			            	StringBuffer sb = new StringBuffer(100);
			            	sb.append("SELECT DISTINCT obj ");
			            	sb.append("FROM Localidad obj ");
			            	sb.append(hql);
			                Query query = session.createQuery(sb.toString());
	            	        List list = query.list();
			                return list;
			            }
			        });
	}
	
	/**
	 * The id is concatenated into the HQL. For example, idPartido 7 gives '... where
	 * obj.partido.idPartido = 7 order by obj.nombre'.
	 */
	public List listarTodosFlex(final Long idPartido){
		return getHibernateTemplate().executeFind(
			    new HibernateCallback(){
			            public Object doInHibernate(Session session) throws HibernateException, SQLException {
			        		StringBuffer sb = new StringBuffer(100);
			        		sb.append("select DISTINCT obj ");
			        		sb.append("FROM Localidad obj ");
			        		sb.append("where obj.partido.idPartido = " + idPartido);
			        		sb.append(" order by obj.nombre");
			                Query query = session.createQuery(sb.toString());
	            	        List list = query.list();
				            // Each match is copied into a new Localidad holding only idLocalidad
				            // and nombre; other fields such as partido stay unset.
				            List listResult = new ArrayList();
				            Iterator iterator = list.iterator();
				            while (iterator.hasNext()) {
				            	Localidad object = (Localidad) iterator.next();
				            	Localidad localidadFlex = new Localidad();
				            	localidadFlex.setIdLocalidad(object.getIdLocalidad());
				            	localidadFlex.setNombre(object.getNombre());
				            	listResult.add(localidadFlex);
				            }
				            return listResult;
			            }
			        });
	}
	
	/**
	 * count(*) comes back as a numeric object whose string form is parsed into an int, so 42
	 * becomes "42" and then 42. The filter is appended as in listarTodos(Filtro), but here without
	 * DISTINCT.
	 */
	public int count(final Filtro filtro){
		return new Integer(getHibernateTemplate().execute(
				new HibernateCallback(){
					public Object doInHibernate(Session session) throws HibernateException, SQLException {
						String hql = "Select count(*) From Localidad obj ";
						hql += filtro.getHQL();
						Query query = session.createQuery(hql);
						return query.uniqueResult();
					}
				}).toString());
	}
	
	/**
	 * update reattaches the given instance so its whole state is written on flush; the instance
	 * must already have an id.
	 */
	public void actualizarLocalidad(Localidad unaLocalidad) {
		getHibernateTemplate().update(unaLocalidad);
	}
}
