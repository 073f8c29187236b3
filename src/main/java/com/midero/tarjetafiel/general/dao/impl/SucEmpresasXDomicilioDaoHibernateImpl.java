/*
 * Saves, loads, updates and deletes SucEmpresasXDomicilio entities through the inherited Spring
 * HibernateTemplate, and queries them with an HQL fragment taken from a Filtro. Deleting by id
 * goes through the id lookup. The single-result search goes through the filtered list, so a change
 * to either path carries over to the method that uses it.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SucEmpresasXDomicilioDao;
import com.midero.tarjetafiel.general.negocio.SucEmpresasXDomicilio;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SucEmpresasXDomicilioDaoHibernateImpl extends HibernateDaoSupport implements SucEmpresasXDomicilioDao {

	public void grabarSucEmpresaXDomicilio(SucEmpresasXDomicilio sucEmpresaXDomicilio) {
		getHibernateTemplate().save(sucEmpresaXDomicilio);
	}

	public SucEmpresasXDomicilio buscarSucEmpresaXDomicilio(Long id) {
		return getHibernateTemplate().get(SucEmpresasXDomicilio.class, id);
	}

	public void borrarSucEmpresaXDomicilio(Long id) {
		// The entity is loaded first because the template deletes objects, not ids. An id with no
		// row makes get return null, and that null is passed on unchanged.
		borrarSucEmpresaXDomicilio(buscarSucEmpresaXDomicilio(id));
	}

	public void borrarSucEmpresaXDomicilio(SucEmpresasXDomicilio sucEmpresaXDomicilio) {
		getHibernateTemplate().delete(sucEmpresaXDomicilio);
	}

	public void actualizarSucEmpresaXDomicilio(SucEmpresasXDomicilio sucEmpresaXDomicilio) {
		getHibernateTemplate().update(sucEmpresaXDomicilio);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is read once, before the session opens, into a final local so the anonymous
		// callback can capture it. A null filtro throws NullPointerException here.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT keeps a join in the fragment from returning the same entity more than
				// once.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM SucEmpresasXDomicilio obj ");
				// The fragment is appended verbatim after the alias, so it must continue the query
				// and refer to the entity as obj, for example as a WHERE or ORDER BY clause on
				// obj.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}

	public SucEmpresasXDomicilio buscarSucEmpresaXDomicilio(Filtro filtro) {
		List list = listarTodos(filtro);
		// Returns the first match in whatever order the fragment sets, or null when nothing
		// matches; any further matches are ignored.
		return list.isEmpty() ? null : (SucEmpresasXDomicilio) list.get(0);
	}
}
