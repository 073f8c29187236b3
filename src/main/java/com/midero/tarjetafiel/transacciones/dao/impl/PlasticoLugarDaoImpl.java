/*
 * Hibernate-backed access to PlasticoLugar: three lookups by id, save, update, delete, and a
 * listing driven by a Filtro. buscarPlasticoLugar and get(Serializable) do the same lookup.
 * get(PlasticoLugar) reads the id from the instance it is given and reloads that row.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.PlasticoLugarDao;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PlasticoLugarDaoImpl extends HibernateDaoSupport implements PlasticoLugarDao {
	private static Logger logger = Logger.getLogger(PlasticoLugarDaoImpl.class);
	
	/**
	 * Returns null when no row has this id.
	 */
	public PlasticoLugar buscarPlasticoLugar(Long id) {
		return getHibernateTemplate().get(PlasticoLugar.class, id);
	}

	
	public void eliminar(PlasticoLugar plasticoLugar) {
		getHibernateTemplate().delete(plasticoLugar);	
	}
	
	/**
	 * The argument must be non-null because its id is read from it. The result is the instance the
	 * template loads for that id, or null.
	 */
	public PlasticoLugar get(PlasticoLugar plasticoLugar) {
		return getHibernateTemplate().get(PlasticoLugar.class, plasticoLugar.getIdPlasticoLugar());
	}

	public PlasticoLugar get(Serializable id) {
		return getHibernateTemplate().get(PlasticoLugar.class, id);
	}

	public void guardar(PlasticoLugar plasticoLugar) {
		getHibernateTemplate().save(plasticoLugar);
	}


	/**
	 * The Filtro's HQL is appended after the alias obj, so it must be empty or a clause valid at
	 * that point.
	 */
	public List listar(final Filtro filtro) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				String hql = "Select obj From PlasticoLugar obj " + filtro.getHQL();
				Query query = session.createQuery(hql);
				return query.list();
			}
		});
	}

	/**
	 * update expects an instance whose id already exists in the table.
	 */
	public void modificar(PlasticoLugar plasticoLugar) {
		getHibernateTemplate().update(plasticoLugar);
	}


}
