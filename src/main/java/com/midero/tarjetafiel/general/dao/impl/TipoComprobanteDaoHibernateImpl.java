/*
 * Data access for TipoComprobante via HibernateTemplate. It offers save, get by id, update, delete
 * by object or by id, and a list filtered by the HQL fragment of a Filtro. The id-based delete
 * calls the id lookup and then the object delete, so both share one path.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoComprobanteDao;
import com.midero.tarjetafiel.general.negocio.TipoComprobante;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoComprobanteDaoHibernateImpl extends HibernateDaoSupport implements TipoComprobanteDao {

	public void grabarTipoComprobante(TipoComprobante tipoComprobante) {
		getHibernateTemplate().save(tipoComprobante);
	}

	public TipoComprobante buscarTipoComprobante(Long id) {
		return getHibernateTemplate().get(TipoComprobante.class, id);
	}

	public void borrarTipoComprobante(Long id) {
		// For an unknown id, get returns null, and that result is handed to delete as is.
		borrarTipoComprobante(buscarTipoComprobante(id));
	}

	public void borrarTipoComprobante(TipoComprobante tipoComprobante) {
		getHibernateTemplate().delete(tipoComprobante);
	}

	public void actualizarTipoComprobante(TipoComprobante tipoComprobante) {
		getHibernateTemplate().update(tipoComprobante);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is read once, outside the callback, and held in a final local that the
		// anonymous class can capture.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT removes the repeats that a join in the fragment could cause.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM TipoComprobante obj ");
				// The fragment continues the query right after the alias obj, so its conditions
				// must refer to obj.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
