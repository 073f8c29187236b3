/*
 * Data access for TipoDomicilio through the inherited HibernateTemplate. It offers save, get,
 * update, delete by object or by id, a full list sorted by descripcion, and a list shaped by the
 * HQL fragment of a Filtro.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoDomicilioDao;
import com.midero.tarjetafiel.general.negocio.TipoDomicilio;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoDomicilioDaoHibernateImpl extends HibernateDaoSupport implements TipoDomicilioDao {

	public void grabarTipoDomicilio(TipoDomicilio tipoDomicilio) {
		getHibernateTemplate().save(tipoDomicilio);
	}

	public TipoDomicilio buscarTipoDomicilio(Long id) {
		return getHibernateTemplate().get(TipoDomicilio.class, id);
	}

	public void borrarTipoDomicilio(Long id) {
		// Fetches the entity, then deletes it. An id with no row gives get a null result, which is
		// passed on.
		borrarTipoDomicilio(buscarTipoDomicilio(id));
	}

	public void borrarTipoDomicilio(TipoDomicilio tipoDomicilio) {
		getHibernateTemplate().delete(tipoDomicilio);
	}

	public void actualizarTipoDomicilio(TipoDomicilio tipoDomicilio) {
		getHibernateTemplate().update(tipoDomicilio);
	}

	public List listarTodos() {
		// Returns every row in ascending order of descripcion, with no filter and no DISTINCT.
		return getHibernateTemplate().find("FROM TipoDomicilio obj ORDER BY obj.descripcion ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is made final for capture by the callback. A null filtro throws here.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM TipoDomicilio obj ");
				// The fragment is appended verbatim after the alias, so " ORDER BY obj.descripcion
				// ASC" would reproduce the order of the unfiltered list.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
