/*
 * Reads, saves, updates and deletes EstadoCobranza entities with HibernateTemplate. It lists them
 * through an HQL select whose WHERE or ORDER BY part is supplied by a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.EstadoCobranzaDao;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCobranza;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EstadoCobranzaDaoHibernateImpl extends HibernateDaoSupport implements EstadoCobranzaDao {

	@Override
	public void grabarEstadoCobranza(EstadoCobranza pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public EstadoCobranza buscarEstadoCobranza(Long id) {
		return getHibernateTemplate().get(EstadoCobranza.class, id);
	}

	@Override
	public void borrarEstadoCobranza(Long id) {
		// Deleting by id loads the entity and passes the loaded instance to the entity overload.
		// For an unknown id, get yields null and that null is what gets passed.
		borrarEstadoCobranza(buscarEstadoCobranza(id));
	}

	@Override
	public void borrarEstadoCobranza(EstadoCobranza pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarEstadoCobranza(EstadoCobranza pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		// The HQL text is taken from the filter before the callback runs and is appended verbatim
		// after the FROM clause. It therefore has to use the alias obj and start with a clause
		// allowed at that point.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM EstadoCobranza obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
