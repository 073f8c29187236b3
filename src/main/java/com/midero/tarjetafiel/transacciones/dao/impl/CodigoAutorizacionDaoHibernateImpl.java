/*
 * Saves, loads, updates, deletes and lists CodigoAutorizacion entities through Spring's
 * HibernateTemplate. listarTodos runs its HQL in a callback inside the template's session, with
 * the WHERE or ORDER BY text supplied by a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CodigoAutorizacionDao;
import com.midero.tarjetafiel.transacciones.negocio.CodigoAutorizacion;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class CodigoAutorizacionDaoHibernateImpl extends HibernateDaoSupport implements CodigoAutorizacionDao {

	@Override
	public void grabarCodigoAutorizacion(CodigoAutorizacion pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public CodigoAutorizacion buscarCodigoAutorizacion(Long id) {
		return getHibernateTemplate().get(CodigoAutorizacion.class, id);
	}

	@Override
	public void borrarCodigoAutorizacion(Long id) {
		// Looks the entity up, then deletes that instance; an id with no row leaves get returning
		// null, and that null goes to delete.
		borrarCodigoAutorizacion(buscarCodigoAutorizacion(id));
	}

	@Override
	public void borrarCodigoAutorizacion(CodigoAutorizacion pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarCodigoAutorizacion(CodigoAutorizacion pObject) {
		// update attaches a detached object and writes all of its fields; it is meant for objects
		// that already have a row.
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM CodigoAutorizacion obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				// list() loads the results in full, and the template returns them as a raw List of
				// CodigoAutorizacion entities.
				return query.list();
			}
		});
	}
}
