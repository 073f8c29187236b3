/*
 * Reads PlanCuentaDos rows through Spring's HibernateTemplate: one account by primary key, or a
 * distinct list from a query made of a fixed select followed by the filter's HQL.
 */
package com.midero.tarjetafiel.contabilidad.dao.impl;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.contabilidad.dao.PlanCuentaDosDao;
import com.midero.tarjetafiel.contabilidad.negocio.PlanCuentaDos;

public class PlanCuentaDosDaoHibernateImpl extends HibernateDaoSupport implements PlanCuentaDosDao {

	public PlanCuentaDos buscarPlanCuenta(Long id) {
		// An id with no row gives null, not an exception.
		return getHibernateTemplate().get(PlanCuentaDos.class, id);
	}

	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// The filter's text is appended after the select with one space, so it must
				// continue the query, for example with WHERE or ORDER BY on the alias obj;
				// DISTINCT drops repeated accounts.
				return session.createQuery("SELECT DISTINCT obj FROM PlanCuentaDos obj " + hql).list();
			}
		});
	}
}
