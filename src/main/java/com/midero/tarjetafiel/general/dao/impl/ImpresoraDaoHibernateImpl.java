/*
 * Stores, finds, updates, deletes and lists Impresora entities via HibernateTemplate. Lists come
 * either unfiltered, sorted by name, or through a filter whose HQL fragment is appended to a
 * DISTINCT query executed in a session callback. Deleting by id loads the entity before removing
 * it.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ImpresoraDao;
import com.midero.tarjetafiel.general.negocio.Impresora;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ImpresoraDaoHibernateImpl extends HibernateDaoSupport implements ImpresoraDao {

	public void grabarImpresora(Impresora impresora) {
		getHibernateTemplate().save(impresora);
	}

	public Impresora buscarImpresora(Long id) {
		return getHibernateTemplate().get(Impresora.class, id);
	}

	public void borrarImpresora(Long id) {
		borrarImpresora(buscarImpresora(id));
	}

	public void borrarImpresora(Impresora impresora) {
		getHibernateTemplate().delete(impresora);
	}

	public void actualizarImpresora(Impresora impresora) {
		getHibernateTemplate().update(impresora);
	}

	public List listarTodos() {
		// Ordered by nombre ascending, so printers come back alphabetically by name.
		return getHibernateTemplate().find("FROM Impresora obj ORDER BY obj.nombre ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// Must be final for capture by the anonymous HibernateCallback.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT avoids listing the same Impresora more than once when the fragment
				// joins to related rows. The fragment follows the alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Impresora obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
