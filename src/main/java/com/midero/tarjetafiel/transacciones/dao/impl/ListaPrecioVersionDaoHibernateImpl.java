/*
 * Hibernate DAO for ListaPrecioVersion entities, run through Spring's HibernateTemplate. It offers
 * basic save, load, update and delete, plus a filter-driven listing. maximaVersion reads the
 * highest version number stored for one ListaPrecio. Deleting by id loads the version and removes
 * it from its ListaPrecio's versionesListaPrecio collection before the delete.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioVersionDao;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ListaPrecioVersionDaoHibernateImpl extends HibernateDaoSupport implements ListaPrecioVersionDao {

	@Override
	public void grabarListaPrecioVersion(ListaPrecioVersion pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ListaPrecioVersion buscarListaPrecioVersion(Long id) {
		return getHibernateTemplate().get(ListaPrecioVersion.class, id);
	}

	@Override
	public void borrarListaPrecioVersion(Long id) {
		// Expects an existing id: get returns null for an unknown one, and the next line calls a
		// method on the result.
		ListaPrecioVersion o = buscarListaPrecioVersion(id);
		if (o.getListaPrecio() != null) o.getListaPrecio().getVersionesListaPrecio().remove(o); // su padre cargado lo volveria a grabar en cascada
		borrarListaPrecioVersion(o);
	}

	@Override
	public void borrarListaPrecioVersion(ListaPrecioVersion pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarListaPrecioVersion(ListaPrecioVersion pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		// The filter's HQL is appended after the alias obj and must continue this SELECT. DISTINCT
		// returns each version once.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ListaPrecioVersion obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}

	/**
	 * Mayor numero de version de la lista de precios; 0 si no tiene versiones.
	 */
	@Override
	public Long maximaVersion(final Long idListaPrecio) {
		return (Long) getHibernateTemplate().execute(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery("SELECT MAX(obj.version) FROM ListaPrecioVersion obj WHERE obj.listaPrecio.idListaprecios = :idListaPrecio");
				query.setParameter("idListaPrecio", idListaPrecio);
				Object result = query.uniqueResult();
				// MAX over no rows yields null, which is mapped to 0. Any other result is parsed
				// from its text, so an Integer or a Long result both work; for example, versions
				// 1, 2 and 5 give 5.
				return result == null ? new Long(0) : new Long(result.toString());
			}
		});
	}
}
