/*
 * Persists and queries DetalleReglaXConcepto entities through HibernateTemplate. The id-based
 * delete first unlinks the entity from the detallesReglasXConcepto collection of its parent
 * ConceptoFielVersion. Listing appends the Filtro's HQL to a fixed DISTINCT select.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.DetalleReglaXConceptoDao;
import com.midero.tarjetafiel.transacciones.negocio.DetalleReglaXConcepto;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class DetalleReglaXConceptoDaoHibernateImpl extends HibernateDaoSupport implements DetalleReglaXConceptoDao {

	@Override
	public void grabarDetalleReglaXConcepto(DetalleReglaXConcepto pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public DetalleReglaXConcepto buscarDetalleReglaXConcepto(Long id) {
		return getHibernateTemplate().get(DetalleReglaXConcepto.class, id);
	}

	@Override
	public void borrarDetalleReglaXConcepto(Long id) {
		// get returns null when no row has this id, and the next line then throws
		// NullPointerException.
		DetalleReglaXConcepto o = buscarDetalleReglaXConcepto(id);
		// This unlinking must run before the delete. The entity-taking overload skips it, so
		// calling that overload directly leaves the instance inside its parent's collection.
		if (o.getConceptoFielVersion() != null) o.getConceptoFielVersion().getDetallesReglasXConcepto().remove(o); // su padre cargado lo volveria a grabar en cascada
		borrarDetalleReglaXConcepto(o);
	}

	@Override
	public void borrarDetalleReglaXConcepto(DetalleReglaXConcepto pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarDetalleReglaXConcepto(DetalleReglaXConcepto pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		// The filter's HQL follows "FROM DetalleReglaXConcepto obj" verbatim, so it must begin
		// with a clause valid there and refer to the entity as obj.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM DetalleReglaXConcepto obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
