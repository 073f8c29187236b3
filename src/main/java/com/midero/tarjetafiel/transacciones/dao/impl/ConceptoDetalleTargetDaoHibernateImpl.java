/*
 * Saves, loads, updates and deletes ConceptoDetalleTarget entities through Spring's
 * HibernateTemplate. It also lists them with an HQL query whose tail comes from a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDetalleTargetDao;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalleTarget;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ConceptoDetalleTargetDaoHibernateImpl extends HibernateDaoSupport implements ConceptoDetalleTargetDao {

	@Override
	public void grabarConceptoDetalleTarget(ConceptoDetalleTarget pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ConceptoDetalleTarget buscarConceptoDetalleTarget(Long id) {
		return getHibernateTemplate().get(ConceptoDetalleTarget.class, id);
	}

	@Override
	public void borrarConceptoDetalleTarget(Long id) {
		// Deleting by id loads the entity first and hands that instance to the entity-taking
		// overload. For an id with no row, get returns null, and that null is what gets passed on.
		borrarConceptoDetalleTarget(buscarConceptoDetalleTarget(id));
	}

	@Override
	public void borrarConceptoDetalleTarget(ConceptoDetalleTarget pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarConceptoDetalleTarget(ConceptoDetalleTarget pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		// The filter's HQL is read once, before the callback, and appended verbatim after the FROM
		// clause. It must start with a clause that can follow "FROM ConceptoDetalleTarget obj",
		// such as WHERE or ORDER BY, and must use the alias obj to refer to the entity.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ConceptoDetalleTarget obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
