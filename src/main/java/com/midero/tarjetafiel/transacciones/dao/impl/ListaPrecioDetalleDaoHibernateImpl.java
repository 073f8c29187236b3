/*
 * Hibernate DAO for ListaPrecioDetalle entities, run through Spring's HibernateTemplate. Save,
 * load by id, update and delete each pass straight to the template. listarTodos appends a Filtro's
 * HQL to a fixed SELECT. Deleting by id first loads the row and detaches it from its parent
 * version's collection, then deletes it.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioDetalleDao;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ListaPrecioDetalleDaoHibernateImpl extends HibernateDaoSupport implements ListaPrecioDetalleDao {

	@Override
	public void grabarListaPrecioDetalle(ListaPrecioDetalle pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ListaPrecioDetalle buscarListaPrecioDetalle(Long id) {
		return getHibernateTemplate().get(ListaPrecioDetalle.class, id);
	}

	@Override
	public void borrarListaPrecioDetalle(Long id) {
		// Expects an existing id: HibernateTemplate.get returns null for an unknown id, and the
		// next line calls a method on that result.
		ListaPrecioDetalle o = buscarListaPrecioDetalle(id);
		if (o.getListaPrecioVersion() != null) o.getListaPrecioVersion().getDetallesListaPrecio().remove(o); // su padre cargado lo volveria a grabar en cascada
		borrarListaPrecioDetalle(o);
	}

	@Override
	public void borrarListaPrecioDetalle(ListaPrecioDetalle pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarListaPrecioDetalle(ListaPrecioDetalle pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		// The filter's HQL is appended verbatim after the alias obj, so it must continue this
		// query, for example with a WHERE or ORDER BY clause that names obj. DISTINCT keeps each
		// entity once even when that clause joins a collection.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ListaPrecioDetalle obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
