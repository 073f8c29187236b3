/*
 * Stores, fetches, updates and removes Vinculo entities via the Spring HibernateTemplate, and
 * answers HQL queries driven by a Filtro. The query path reads the fragment first, then runs
 * "SELECT DISTINCT obj FROM Vinculo obj " plus the fragment inside a HibernateCallback.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.VinculoDao;
import com.midero.tarjetafiel.general.negocio.Vinculo;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class VinculoDaoHibernateImpl extends HibernateDaoSupport implements VinculoDao {

	public void grabarVinculo(Vinculo vinculo) {
		getHibernateTemplate().save(vinculo);
	}

	public Vinculo buscarVinculo(Long id) {
		return getHibernateTemplate().get(Vinculo.class, id);
	}

	public void borrarVinculo(Long id) {
		// When no row matches, get returns null, and that value is handed to the object delete as
		// is.
		borrarVinculo(buscarVinculo(id));
	}

	public void borrarVinculo(Vinculo vinculo) {
		getHibernateTemplate().delete(vinculo);
	}

	public void actualizarVinculo(Vinculo vinculo) {
		getHibernateTemplate().update(vinculo);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is made final for capture by the anonymous callback. A null filtro throws
		// here.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Vinculo obj ");
				// The fragment's clauses must use the alias obj.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
