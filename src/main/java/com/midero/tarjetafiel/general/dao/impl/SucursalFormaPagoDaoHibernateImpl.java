/*
 * Offers only a filtered query: the HQL fragment of a Filtro is appended to "SELECT DISTINCT obj
 * FROM SucursalFormaPago obj " and run inside a session managed by the template.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SucursalFormaPagoDao;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SucursalFormaPagoDaoHibernateImpl extends HibernateDaoSupport implements SucursalFormaPagoDao {

	public List listarTodos(final Filtro filtro) {
		// The fragment is captured in a final local so the callback can read it. A null filtro
		// throws before any session is opened.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM SucursalFormaPago obj ");
				// Clauses in the fragment must use the alias obj, and DISTINCT drops any repeats a
				// join in it causes.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
