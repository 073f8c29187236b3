/*
 * Saves, reads, updates and deletes DetalleReglaPF rows via HibernateTemplate. It lists them by
 * appending a Filtro's HQL to a fixed DISTINCT select.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.DetalleReglaPFDao;
import com.midero.tarjetafiel.transacciones.negocio.DetalleReglaPF;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class DetalleReglaPFDaoHibernateImpl extends HibernateDaoSupport implements DetalleReglaPFDao {

	@Override
	public void grabarDetalleReglaPF(DetalleReglaPF pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public DetalleReglaPF buscarDetalleReglaPF(Long id) {
		return getHibernateTemplate().get(DetalleReglaPF.class, id);
	}

	@Override
	public void borrarDetalleReglaPF(Long id) {
		// Deleting by id loads the entity and delegates to the instance overload. get returns null
		// for an unknown id, and that null is what reaches delete.
		borrarDetalleReglaPF(buscarDetalleReglaPF(id));
	}

	@Override
	public void borrarDetalleReglaPF(DetalleReglaPF pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarDetalleReglaPF(DetalleReglaPF pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		// executeFind runs the callback in a template-managed session and returns its List.
		// DISTINCT keeps one entry per entity when the filter's HQL joins collections.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM DetalleReglaPF obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
