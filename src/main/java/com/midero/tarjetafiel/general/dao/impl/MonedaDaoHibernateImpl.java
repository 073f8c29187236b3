/*
 * Stores, loads, updates, deletes and lists Moneda entities through HibernateTemplate. Listing is
 * either unfiltered, sorted by description, or driven by a filter's HQL fragment inside a session
 * callback. Deleting by id delegates to the entity overload after a lookup.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.MonedaDao;
import com.midero.tarjetafiel.general.negocio.Moneda;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class MonedaDaoHibernateImpl extends HibernateDaoSupport implements MonedaDao {

	public void grabarMoneda(Moneda moneda) {
		getHibernateTemplate().save(moneda);
	}

	public Moneda buscarMoneda(Long id) {
		return getHibernateTemplate().get(Moneda.class, id);
	}

	public void borrarMoneda(Long id) {
		borrarMoneda(buscarMoneda(id));
	}

	public void borrarMoneda(Moneda moneda) {
		getHibernateTemplate().delete(moneda);
	}

	public void actualizarMoneda(Moneda moneda) {
		getHibernateTemplate().update(moneda);
	}

	public List listarTodos() {
		// The sort uses descripcion, so currencies come back alphabetically by description.
		return getHibernateTemplate().find("FROM Moneda obj ORDER BY obj.descripcion ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// Captured as final for use inside the anonymous callback.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT returns each Moneda once even when a join in the fragment repeats it.
				// The fragment refers to the alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Moneda obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
