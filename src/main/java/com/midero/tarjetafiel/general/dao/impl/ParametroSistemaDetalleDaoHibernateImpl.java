/*
 * Stores, loads, updates, deletes and lists ParametroSistemaDetalle entities through
 * HibernateTemplate. Deleting by id first resolves the entity with buscarParametroSistemaDetalle
 * and then calls the entity overload, so both delete paths share one template call. Filtered
 * listing builds a DISTINCT HQL query in a session callback.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ParametroSistemaDetalleDao;
import com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ParametroSistemaDetalleDaoHibernateImpl extends HibernateDaoSupport implements ParametroSistemaDetalleDao {

	public void grabarParametroSistemaDetalle(ParametroSistemaDetalle parametroSistemaDetalle) {
		getHibernateTemplate().save(parametroSistemaDetalle);
	}

	public ParametroSistemaDetalle buscarParametroSistemaDetalle(Long id) {
		// Yields null when no detail row has this id.
		return getHibernateTemplate().get(ParametroSistemaDetalle.class, id);
	}

	public void borrarParametroSistemaDetalle(Long id) {
		borrarParametroSistemaDetalle(buscarParametroSistemaDetalle(id));
	}

	public void borrarParametroSistemaDetalle(ParametroSistemaDetalle parametroSistemaDetalle) {
		getHibernateTemplate().delete(parametroSistemaDetalle);
	}

	public void actualizarParametroSistemaDetalle(ParametroSistemaDetalle parametroSistemaDetalle) {
		getHibernateTemplate().update(parametroSistemaDetalle);
	}

	public List listarTodos(final Filtro filtro) {
		// Read outside the callback and kept final so the anonymous class may capture it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT keeps each ParametroSistemaDetalle once when a join in the appended
				// fragment repeats it. The fragment's conditions and ordering must refer to the
				// alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ParametroSistemaDetalle obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
