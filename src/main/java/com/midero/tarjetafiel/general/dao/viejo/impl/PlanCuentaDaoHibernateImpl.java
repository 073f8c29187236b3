/*
 * Read-only access to PlanCuenta: a lookup by id and a listing whose trailing HQL comes from a
 * Filtro. There is no save, update or delete.
 */
package com.midero.tarjetafiel.general.dao.viejo.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.viejo.PlanCuentaDao;
import com.midero.tarjetafiel.general.negocio.viejo.PlanCuenta;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PlanCuentaDaoHibernateImpl extends HibernateDaoSupport implements PlanCuentaDao {

	public PlanCuenta buscarPlanCuenta(Long idPlanCuenta) {
		// Hibernate's get returns null when the id has no row.
		return getHibernateTemplate().get(PlanCuenta.class, idPlanCuenta);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is held final for the callback. It is appended after "FROM PlanCuenta obj
		// ", so it must use the alias obj, and DISTINCT removes repeats from joins.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM PlanCuenta obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
