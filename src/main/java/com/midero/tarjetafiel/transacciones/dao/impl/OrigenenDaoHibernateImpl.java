/*
 * Hibernate DAO for Origenen entities. Save, get, update and delete go straight to Spring's
 * HibernateTemplate. listarTodos appends the Filtro's HQL to a DISTINCT SELECT over Origenen with
 * the alias obj.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.OrigenenDao;
import com.midero.tarjetafiel.transacciones.negocio.Origenen;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class OrigenenDaoHibernateImpl extends HibernateDaoSupport implements OrigenenDao {

	@Override
	public void grabarOrigenen(Origenen pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public Origenen buscarOrigenen(Long id) {
		return getHibernateTemplate().get(Origenen.class, id);
	}

	@Override
	public void borrarOrigenen(Long id) {
		// Resolves the id to an instance with buscarOrigenen and hands it to the instance-based
		// delete below.
		borrarOrigenen(buscarOrigenen(id));
	}

	@Override
	public void borrarOrigenen(Origenen pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarOrigenen(Origenen pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		// DISTINCT makes each Origenen appear once even if the appended clause joins a collection.
		// The clause must refer to the entity by the alias obj.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Origenen obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
