/*
 * Handles ClienteConcepto persistence through Spring's HibernateTemplate: insert, load by id,
 * update, delete by object or id, and a filtered HQL listing. Deleting by id goes through the
 * lookup first, so it deletes the same instance that the session now holds.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ClienteConceptoDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteConcepto;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ClienteConceptoDaoHibernateImpl extends HibernateDaoSupport implements ClienteConceptoDao {

	@Override
	public void grabarClienteConcepto(ClienteConcepto pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ClienteConcepto buscarClienteConcepto(Long id) {
		// Hibernate's get returns null, not an exception, when no row has this id, so callers must
		// check the result.
		return getHibernateTemplate().get(ClienteConcepto.class, id);
	}

	@Override
	public void borrarClienteConcepto(Long id) {
		borrarClienteConcepto(buscarClienteConcepto(id));
	}

	@Override
	public void borrarClienteConcepto(ClienteConcepto pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarClienteConcepto(ClienteConcepto pObject) {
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
				// DISTINCT stops an entity that matches through several joined rows in the filter
				// from appearing more than once in the list.
				sb.append("FROM ClienteConcepto obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
