/*
 * Saves, updates, deletes and lists PlasticoHistorial entries through Spring's HibernateTemplate.
 * There is no lookup by id, so every read goes through listar with a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.PlasticoHistorialDao;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoHistorial;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PlasticoHistorialDaoImpl extends HibernateDaoSupport implements PlasticoHistorialDao {

	
	public void eliminar(PlasticoHistorial plasticoHistorial) {
		getHibernateTemplate().delete(plasticoHistorial);
		
	}

	
	public void guardar(PlasticoHistorial plasticoHistorial) {
		getHibernateTemplate().save(plasticoHistorial);
		
	}

	
	/**
	 * filtro is final so the callback can read it. Its HQL follows the alias obj directly, so it
	 * must be empty or a clause valid after the FROM.
	 */
	public List listar(final Filtro filtro) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				String hql = "Select obj From PlasticoHistorial obj " + filtro.getHQL();
				Query query = session.createQuery(hql);
				return query.list();
			}
		});
	}

	
	/**
	 * update reattaches an instance that was already saved; it does not insert a new one.
	 */
	public void modificar(PlasticoHistorial plasticoHistorial) {
		getHibernateTemplate().update(plasticoHistorial);
		
	}

}
