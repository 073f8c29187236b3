/*
 * Persists, fetches, updates and removes TipoConceptoGen entities through the inherited
 * HibernateTemplate, and runs filtered HQL listings. The listing reads the fragment from the
 * Filtro before the callback runs, then builds "SELECT DISTINCT obj FROM TipoConceptoGen obj "
 * plus that fragment.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoConceptoGenDao;
import com.midero.tarjetafiel.general.negocio.TipoConceptoGen;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoConceptoGenDaoHibernateImpl extends HibernateDaoSupport implements TipoConceptoGenDao {

	public void grabarTipoConceptoGen(TipoConceptoGen tipoConceptoGen) {
		getHibernateTemplate().save(tipoConceptoGen);
	}

	public TipoConceptoGen buscarTipoConceptoGen(Long id) {
		return getHibernateTemplate().get(TipoConceptoGen.class, id);
	}

	public void borrarTipoConceptoGen(Long id) {
		// Deleting by id loads the entity first; a missing row yields null from get.
		borrarTipoConceptoGen(buscarTipoConceptoGen(id));
	}

	public void borrarTipoConceptoGen(TipoConceptoGen tipoConceptoGen) {
		getHibernateTemplate().delete(tipoConceptoGen);
	}

	public void actualizarTipoConceptoGen(TipoConceptoGen tipoConceptoGen) {
		getHibernateTemplate().update(tipoConceptoGen);
	}

	public List listarTodos(final Filtro filtro) {
		final String hql = filtro.getHQL();
		// The final modifier is needed for capture by the anonymous HibernateCallback. A null
		// filtro throws NullPointerException here.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// The capacity of 100 is only a starting size; the buffer grows to fit longer
				// fragments.
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM TipoConceptoGen obj ");
				sb.append(hql);
				// The fragment must refer to the entity as obj, because it is appended after that
				// alias.
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
