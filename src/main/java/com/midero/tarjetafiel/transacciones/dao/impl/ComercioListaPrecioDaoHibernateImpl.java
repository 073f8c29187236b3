/*
 * Persists ComercioListaPrecio entities through Spring's HibernateTemplate and lists them with
 * Filtro HQL. Deletion by id has two steps that must stay in order: detach the entity from its
 * CodComercio's ComercioListaPrecioSet, then delete it, so that the parent's cascade does not save
 * it again.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ComercioListaPrecioDao;
import com.midero.tarjetafiel.transacciones.negocio.ComercioListaPrecio;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ComercioListaPrecioDaoHibernateImpl extends HibernateDaoSupport implements ComercioListaPrecioDao {

	@Override
	public void grabarComercioListaPrecio(ComercioListaPrecio pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ComercioListaPrecio buscarComercioListaPrecio(Long id) {
		return getHibernateTemplate().get(ComercioListaPrecio.class, id);
	}

	@Override
	public void borrarComercioListaPrecio(Long id) {
		// Needs an id that exists: get returns null for an unknown id, and the next line calls a
		// method on the result.
		ComercioListaPrecio o = buscarComercioListaPrecio(id);
		// Skipped when the entity has no CodComercio; the set must hold this same instance,
		// matched by equals and hashCode, for the removal to take effect.
		if (o.getCodComercio() != null) o.getCodComercio().getComercioListaPrecioSet().remove(o); // su padre cargado lo volveria a grabar en cascada
		borrarComercioListaPrecio(o);
	}

	@Override
	public void borrarComercioListaPrecio(ComercioListaPrecio pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarComercioListaPrecio(ComercioListaPrecio pObject) {
		// update suits an object loaded in an earlier session; the same id loaded twice in one
		// session would clash.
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
				sb.append("FROM ComercioListaPrecio obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				// The whole result is loaded into memory; DISTINCT keeps each matching
				// ComercioListaPrecio once, even when the filter's joins repeat it.
				return query.list();
			}
		});
	}
}
