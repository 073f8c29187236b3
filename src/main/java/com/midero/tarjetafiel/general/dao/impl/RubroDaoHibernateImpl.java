/*
 * Manages Rubro entities with HibernateTemplate: save, lookup by id, update, delete and filtered
 * listing. Deleting by id loads the entity with buscarRubro and passes it to the entity overload.
 * Listing uses a DISTINCT query in a session callback.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.RubroDao;
import com.midero.tarjetafiel.general.negocio.Rubro;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class RubroDaoHibernateImpl extends HibernateDaoSupport implements RubroDao {

	public void grabarRubro(Rubro rubro) {
		getHibernateTemplate().save(rubro);
	}

	public Rubro buscarRubro(Long id) {
		return getHibernateTemplate().get(Rubro.class, id);
	}

	public void borrarRubro(Long id) {
		borrarRubro(buscarRubro(id));
	}

	public void borrarRubro(Rubro rubro) {
		getHibernateTemplate().delete(rubro);
	}

	public void actualizarRubro(Rubro rubro) {
		getHibernateTemplate().update(rubro);
	}

	public List listarTodos(final Filtro filtro) {
		// Final so the anonymous callback can read it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT prevents duplicate Rubro rows when the appended fragment joins to
				// related data. The fragment's conditions use the alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Rubro obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
