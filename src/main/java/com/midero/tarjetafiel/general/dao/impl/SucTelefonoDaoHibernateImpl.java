/*
 * Saves, loads, updates and deletes SucTelefono entities through the inherited HibernateTemplate,
 * and lists them using an HQL fragment supplied by a Filtro. Deleting by id loads the entity first
 * and then reuses the object-based delete.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SucTelefonoDao;
import com.midero.tarjetafiel.general.negocio.SucTelefono;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SucTelefonoDaoHibernateImpl extends HibernateDaoSupport implements SucTelefonoDao {

	public void grabarSucTelefono(SucTelefono sucTelefono) {
		getHibernateTemplate().save(sucTelefono);
	}

	public SucTelefono buscarSucTelefono(Long id) {
		return getHibernateTemplate().get(SucTelefono.class, id);
	}

	public void borrarSucTelefono(Long id) {
		// Hibernate's get yields null for an unknown id, and that value goes straight to the
		// object-based delete.
		borrarSucTelefono(buscarSucTelefono(id));
	}

	public void borrarSucTelefono(SucTelefono sucTelefono) {
		getHibernateTemplate().delete(sucTelefono);
	}

	public void actualizarSucTelefono(SucTelefono sucTelefono) {
		getHibernateTemplate().update(sucTelefono);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is read before the callback runs and kept final so the anonymous class can
		// capture it. A null filtro throws here.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT collapses the duplicate rows that a join in the fragment could produce.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM SucTelefono obj ");
				// The fragment follows "FROM SucTelefono obj " directly, so its clauses must use
				// the alias obj.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
