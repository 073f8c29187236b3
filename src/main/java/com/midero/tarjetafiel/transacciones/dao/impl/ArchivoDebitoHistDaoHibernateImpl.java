/*
 * Persists and queries ArchivoDebitoHist entities through Spring's HibernateTemplate, with
 * listarTodos building its HQL from a fixed head plus the text a Filtro supplies. The single-id
 * delete first loads the entity and then reuses the entity delete, so both paths end in one
 * template call.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ArchivoDebitoHistDao;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoHist;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ArchivoDebitoHistDaoHibernateImpl extends HibernateDaoSupport implements ArchivoDebitoHistDao {

	@Override
	public void grabarArchivoDebitoHist(ArchivoDebitoHist pObject) {
		// save inserts a new entity and lets Hibernate assign its id; use update instead for an
		// object that already has a row.
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ArchivoDebitoHist buscarArchivoDebitoHist(Long id) {
		return getHibernateTemplate().get(ArchivoDebitoHist.class, id);
	}

	@Override
	public void borrarArchivoDebitoHist(Long id) {
		borrarArchivoDebitoHist(buscarArchivoDebitoHist(id));
	}

	@Override
	public void borrarArchivoDebitoHist(ArchivoDebitoHist pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarArchivoDebitoHist(ArchivoDebitoHist pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		// Read before the callback and kept final, since the anonymous HibernateCallback can only
		// capture final locals; a null filtro fails here, before any query runs.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ArchivoDebitoHist obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
