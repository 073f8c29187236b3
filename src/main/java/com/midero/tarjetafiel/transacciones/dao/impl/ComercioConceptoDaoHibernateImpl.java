/*
 * Persists ComercioConcepto entities through Spring's HibernateTemplate and lists them with a
 * query built from a Filtro. Every method is a thin delegation to the template, which takes the
 * session from the HibernateDaoSupport base, so a SessionFactory must be injected before use.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ComercioConceptoDao;
import com.midero.tarjetafiel.transacciones.negocio.ComercioConcepto;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ComercioConceptoDaoHibernateImpl extends HibernateDaoSupport implements ComercioConceptoDao {

	@Override
	public void grabarComercioConcepto(ComercioConcepto pObject) {
		// save inserts the object and assigns its generated id, which the template returns but
		// this method drops.
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ComercioConcepto buscarComercioConcepto(Long id) {
		return getHibernateTemplate().get(ComercioConcepto.class, id);
	}

	@Override
	public void borrarComercioConcepto(Long id) {
		// Loads the entity and deletes that instance; an unknown id gives a null from get, which
		// goes to delete unchecked.
		borrarComercioConcepto(buscarComercioConcepto(id));
	}

	@Override
	public void borrarComercioConcepto(ComercioConcepto pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarComercioConcepto(ComercioConcepto pObject) {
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
				sb.append("FROM ComercioConcepto obj ");
				// Filter text is used as given, so it must use the alias obj and form valid HQL
				// after "FROM ComercioConcepto obj".
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
