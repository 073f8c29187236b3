/*
 * Persists and queries ConceptoFielVersion entities with Spring's HibernateTemplate. The id-based
 * delete first takes the entity out of its parent concept's collection. Listing puts a fixed
 * DISTINCT select over ConceptoFielVersion in front of the Filtro's HQL.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ConceptoFielVersionDao;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoFielVersion;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ConceptoFielVersionDaoHibernateImpl extends HibernateDaoSupport implements ConceptoFielVersionDao {

	@Override
	public void grabarConceptoFielVersion(ConceptoFielVersion pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ConceptoFielVersion buscarConceptoFielVersion(Long id) {
		return getHibernateTemplate().get(ConceptoFielVersion.class, id);
	}

	@Override
	public void borrarConceptoFielVersion(Long id) {
		// If no row has this id, get returns null and the next line throws NullPointerException.
		ConceptoFielVersion o = buscarConceptoFielVersion(id);
		// The removal from the parent's collection has to come before the delete. The
		// entity-taking overload does not do this, so calling it directly leaves the instance in
		// its parent's collection.
		if (o.getConcepto() != null) o.getConcepto().getConceptoFielVersion().remove(o); // su padre cargado lo volveria a grabar en cascada
		borrarConceptoFielVersion(o);
	}

	@Override
	public void borrarConceptoFielVersion(ConceptoFielVersion pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarConceptoFielVersion(ConceptoFielVersion pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		// The filter's HQL is appended as-is after the FROM clause and must use obj as the entity
		// alias. DISTINCT keeps one entry per entity when that HQL joins collections.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ConceptoFielVersion obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
