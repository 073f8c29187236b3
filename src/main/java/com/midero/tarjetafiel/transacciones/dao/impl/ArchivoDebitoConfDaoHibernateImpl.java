/*
 * Saves, loads, updates and deletes ArchivoDebitoConf entities, and lists them with an HQL query
 * whose tail comes from a Filtro. Every method hands its work to Spring's HibernateTemplate, which
 * opens or reuses the Hibernate session, so a SessionFactory must be set on this bean before the
 * first call.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ArchivoDebitoConfDao;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoConf;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ArchivoDebitoConfDaoHibernateImpl extends HibernateDaoSupport implements ArchivoDebitoConfDao {

	@Override
	public void grabarArchivoDebitoConf(ArchivoDebitoConf pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ArchivoDebitoConf buscarArchivoDebitoConf(Long id) {
		return getHibernateTemplate().get(ArchivoDebitoConf.class, id);
	}

	@Override
	public void borrarArchivoDebitoConf(Long id) {
		// The id must match a row, because get returns null when none does and that null is handed
		// straight to delete.
		borrarArchivoDebitoConf(buscarArchivoDebitoConf(id));
	}

	@Override
	public void borrarArchivoDebitoConf(ArchivoDebitoConf pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarArchivoDebitoConf(ArchivoDebitoConf pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ArchivoDebitoConf obj ");
				// The filter text must be written against the alias obj, for example "WHERE obj.id
				// = 5", which yields "SELECT DISTINCT obj FROM ArchivoDebitoConf obj WHERE obj.id
				// = 5"; an empty filter lists every row.
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
