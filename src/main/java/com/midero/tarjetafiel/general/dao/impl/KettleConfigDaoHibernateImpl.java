/*
 * Handles KettleConfig records through HibernateTemplate: save, lookup by id, update, delete and
 * filtered listing. Deleting by id resolves the entity first and then calls the entity overload,
 * so both delete paths share one template call.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.KettleConfigDao;
import com.midero.tarjetafiel.general.negocio.KettleConfig;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class KettleConfigDaoHibernateImpl extends HibernateDaoSupport implements KettleConfigDao {

	public void grabarKettleConfig(KettleConfig kettleConfig) {
		getHibernateTemplate().save(kettleConfig);
	}

	public KettleConfig buscarKettleConfig(Long id) {
		// Returns null when no KettleConfig row has the given id.
		return getHibernateTemplate().get(KettleConfig.class, id);
	}

	public void borrarKettleConfig(Long id) {
		borrarKettleConfig(buscarKettleConfig(id));
	}

	public void borrarKettleConfig(KettleConfig kettleConfig) {
		getHibernateTemplate().delete(kettleConfig);
	}

	public void actualizarKettleConfig(KettleConfig kettleConfig) {
		getHibernateTemplate().update(kettleConfig);
	}

	public List listarTodos(final Filtro filtro) {
		// Held in a final local so the anonymous callback can use it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT keeps each KettleConfig once when a join in the appended fragment would
				// repeat it. The fragment's conditions must use the alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM KettleConfig obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
