/*
 * Persists, loads, updates, deletes and lists FormaPago entities through HibernateTemplate.
 * Listing is offered unfiltered, sorted by description, or filtered by a caller-built HQL fragment
 * run in a session callback. Deleting by id first loads the entity and then reuses the
 * entity-based delete.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.FormaPagoDao;
import com.midero.tarjetafiel.general.negocio.FormaPago;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class FormaPagoDaoHibernateImpl extends HibernateDaoSupport implements FormaPagoDao {

	public void grabarFormaPago(FormaPago formaPago) {
		getHibernateTemplate().save(formaPago);
	}

	public FormaPago buscarFormaPago(Long id) {
		return getHibernateTemplate().get(FormaPago.class, id);
	}

	public void borrarFormaPago(Long id) {
		borrarFormaPago(buscarFormaPago(id));
	}

	public void borrarFormaPago(FormaPago formaPago) {
		getHibernateTemplate().delete(formaPago);
	}

	public void actualizarFormaPago(FormaPago formaPago) {
		getHibernateTemplate().update(formaPago);
	}

	public List listarTodos() {
		// The sort key is descripcion rather than the id, so the list comes back alphabetical by
		// description.
		return getHibernateTemplate().find("FROM FormaPago obj ORDER BY obj.descripcion ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// Read once outside the callback; the final modifier lets the anonymous class capture it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT returns each FormaPago once even if a join in the appended fragment
				// multiplies rows. Conditions in the fragment refer to the alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM FormaPago obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
