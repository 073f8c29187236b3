/*
 * Saves, loads, updates and deletes TipoDigital entities with the Spring HibernateTemplate, and
 * lists them by appending an HQL fragment from a Filtro to a fixed DISTINCT select.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoDigitalDao;
import com.midero.tarjetafiel.general.negocio.TipoDigital;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoDigitalDaoHibernateImpl extends HibernateDaoSupport implements TipoDigitalDao {

	public void grabarTipoDigital(TipoDigital tipoDigital) {
		getHibernateTemplate().save(tipoDigital);
	}

	public TipoDigital buscarTipoDigital(Long id) {
		return getHibernateTemplate().get(TipoDigital.class, id);
	}

	public void borrarTipoDigital(Long id) {
		// Reuses the lookup and the object delete. An unknown id makes get return null, which is
		// passed on unchanged.
		borrarTipoDigital(buscarTipoDigital(id));
	}

	public void borrarTipoDigital(TipoDigital tipoDigital) {
		getHibernateTemplate().delete(tipoDigital);
	}

	public void actualizarTipoDigital(TipoDigital tipoDigital) {
		getHibernateTemplate().update(tipoDigital);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is captured as final for the callback, and the filter is consulted once per
		// call.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT keeps joined rows from listing one entity twice.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM TipoDigital obj ");
				sb.append(hql);
				// executeFind returns this list, and the template translates any Hibernate error
				// raised inside into Spring's data access exceptions.
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
