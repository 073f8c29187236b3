/*
 * Persists, loads, updates, deletes and lists PropietarioVivienda entities through
 * HibernateTemplate. Listing is available unfiltered, sorted by description, or filtered by a
 * caller's HQL fragment inside a session callback. Deleting by id looks the entity up and hands it
 * to the entity overload, so both delete paths end in the same call.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.PropietarioViviendaDao;
import com.midero.tarjetafiel.general.negocio.PropietarioVivienda;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PropietarioViviendaDaoHibernateImpl extends HibernateDaoSupport implements PropietarioViviendaDao {

	public void grabarPropietarioVivienda(PropietarioVivienda propietarioVivienda) {
		getHibernateTemplate().save(propietarioVivienda);
	}

	public PropietarioVivienda buscarPropietarioVivienda(Long id) {
		return getHibernateTemplate().get(PropietarioVivienda.class, id);
	}

	public void borrarPropietarioVivienda(Long id) {
		borrarPropietarioVivienda(buscarPropietarioVivienda(id));
	}

	public void borrarPropietarioVivienda(PropietarioVivienda propietarioVivienda) {
		getHibernateTemplate().delete(propietarioVivienda);
	}

	public void actualizarPropietarioVivienda(PropietarioVivienda propietarioVivienda) {
		getHibernateTemplate().update(propietarioVivienda);
	}

	public List listarTodos() {
		// Sorted by descripcion, so the unfiltered list is alphabetical by description rather than
		// by id.
		return getHibernateTemplate().find("FROM PropietarioVivienda obj ORDER BY obj.descripcion ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// Captured as a final local so the anonymous HibernateCallback can use it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT returns each PropietarioVivienda once even if a join in the appended
				// fragment produces several rows for it. Conditions in the fragment refer to the
				// alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM PropietarioVivienda obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
