/*
 * Thin access to PlasticoEstado through Spring's HibernateTemplate. Save, update, delete and get
 * by id go straight to the template, and listar runs an HQL select whose conditions come from a
 * Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.PlasticoEstadosDao;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PlasticoEstadosDaoImpl extends HibernateDaoSupport implements PlasticoEstadosDao {

	
	public void eliminar(PlasticoEstado plasticoEstado) {
		getHibernateTemplate().delete(plasticoEstado);
		
	}

	
	/**
	 * HibernateTemplate.get returns null when no row has this id.
	 */
	public PlasticoEstado buscarPlasticoEstado(Long id) {
		return getHibernateTemplate().get(PlasticoEstado.class, id);
		
	}

	
	/**
	 * save inserts a new row. modificar uses update, which expects an instance that already has a
	 * stored id.
	 */
	public void guardar(PlasticoEstado plasticoEstado) {
		getHibernateTemplate().save(plasticoEstado);
		
	}

	
	/**
	 * filtro is final so the anonymous callback can read it. Its HQL is appended directly after
	 * the alias obj.
	 */
	public List listar(final Filtro filtro) {
		// executeFind expects the callback to return a List, and Query.list supplies one.
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				String hql = "Select obj From PlasticoEstado obj " + filtro.getHQL();
				return session.createQuery(hql).list();
			}
		});
	}

	
	public void modificar(PlasticoEstado plasticoEstado) {
		getHibernateTemplate().update(plasticoEstado);
		
	}

}
