/*
 * Persists Domicilio entities through Spring's HibernateTemplate: save, get, update and delete by
 * entity or id, a full listing ordered by idDomicilio, the largest idDomicilio, and a
 * single-address lookup from a Filtro's HQL. Each query runs inside a HibernateCallback, on the
 * session the template supplies.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.DomicilioDao;
import com.midero.tarjetafiel.general.negocio.Domicilio;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 
 * 		Implementacion Hibernate de la interface DomicilioDao.
 *
 */

public class DomicilioDaoHibernateImpl extends HibernateDaoSupport implements DomicilioDao
{
	
	/**
	 * Guarda el domicilio.
	 * @param unDomicilio Domicilio a guardar.
	 */
	
	@Override
	public void grabarDomicilio(Domicilio unDomicilio) {
		getHibernateTemplate().save(unDomicilio);
	}

	/**
	 * Recupera el domicilio de id.
	 * @param id
	 * @return
	 */
	@Override
	public Domicilio buscarDomicilio(Long id) {
		return getHibernateTemplate().get(Domicilio.class,id);
	}

	@Override
	public void borrarDomicilio(Long id) {
		// The lookup result is handed to the entity overload, and that result is null when no row
		// has this id.
		borrarDomicilio(buscarDomicilio(id));
	}

	@Override
	public void borrarDomicilio(Domicilio unDomicilio) {
		getHibernateTemplate().delete(unDomicilio);
	}
	
	
	@Override
	public List listarTodos()
	{	
		return getHibernateTemplate().executeFind( new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT with ascending idDomicilio order lists each address once, lowest id
				// first. An empty table yields an empty list.
				sb.append("SELECT DISTINCT domicilio ");
				sb.append("FROM Domicilio domicilio ");
				sb.append("ORDER BY domicilio.idDomicilio ASC");
				Query query = session.createQuery(sb.toString());
				List list = query.list();
				return list;
			}
		});
	}

	@Override
	public void actualizarDomicilio(Domicilio unDomicilio) {
		getHibernateTemplate().update(unDomicilio);
	}
	
	/**
	 * Recupera el maximo id de Domicilio 
	 * 
	 * @return
	 */
	@Override
	public Long maxIdDomicilio(){
		return (Long) getHibernateTemplate().
					execute( new HibernateCallback(){
		
						public Object doInHibernate(Session session) throws HibernateException, SQLException{
							 Query query = session.createQuery("SELECT MAX(obj.idDomicilio) FROM Domicilio obj");
							 Object result = query.uniqueResult();
							 // MAX over no rows returns null, so an empty table gives null rather
							 // than 0.
							 if (result == null) {
								 return null;
							 }
							 // Parsing the text form accepts whatever integral numeric type the
							 // query returns: an Integer 42 becomes "42" and then 42L.
							 return new Long(result.toString());
						}
					} );
	}
	
	@Override
	public Domicilio buscarDomicilio(final Filtro filtro){
			
		return (Domicilio )getHibernateTemplate().execute( new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				String hql = filtro.getHQL();
				
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");			
				sb.append("FROM Domicilio obj ");	
				// The filter's HQL sits between the FROM clause and the ORDER BY and refers to the
				// entity as obj.
				sb.append(hql);			
				sb.append("ORDER BY obj.idDomicilio ASC");				
				Query query = session.createQuery(sb.toString());
				// uniqueResult gives null when nothing matches and throws a Hibernate exception
				// when more than one distinct address matches, so the filter must select at most
				// one.
				Domicilio result = (Domicilio)query.uniqueResult();
				return result;
			}
		});
	}
}
