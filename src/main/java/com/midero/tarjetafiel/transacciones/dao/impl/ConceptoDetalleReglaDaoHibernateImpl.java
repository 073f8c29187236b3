/*
 * Saves, loads, updates, deletes and lists ConceptoDetalleRegla entities through Spring's
 * HibernateTemplate. Their parent is a ConceptoDetalle, not a CodComercio; deleting by id unlinks
 * the rule from that parent's ConceptoDetalleReglaSet before deleting, so that the parent's
 * cascade cannot save the rule again.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDetalleReglaDao;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalleRegla;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ConceptoDetalleReglaDaoHibernateImpl extends HibernateDaoSupport implements ConceptoDetalleReglaDao {

	@Override
	public void grabarConceptoDetalleRegla(ConceptoDetalleRegla pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ConceptoDetalleRegla buscarConceptoDetalleRegla(Long id) {
		return getHibernateTemplate().get(ConceptoDetalleRegla.class, id);
	}

	@Override
	public void borrarConceptoDetalleRegla(Long id) {
		// The id must refer to an existing rule, because the result of get is dereferenced without
		// a null check.
		ConceptoDetalleRegla o = buscarConceptoDetalleRegla(id);
		// This must run before the delete; a rule with no ConceptoDetalle goes straight to
		// deletion.
		if (o.getConceptoDetalle() != null) o.getConceptoDetalle().getConceptoDetalleReglaSet().remove(o); // su padre cargado lo volveria a grabar en cascada
		borrarConceptoDetalleRegla(o);
	}

	@Override
	public void borrarConceptoDetalleRegla(ConceptoDetalleRegla pObject) {
		// The entity delete does no unlinking itself, so a rule still present in a loaded parent's
		// set is exposed to the cascade the id-based delete avoids.
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarConceptoDetalleRegla(ConceptoDetalleRegla pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		// Captured as a final local so the anonymous callback can read it; a null filtro fails
		// before any session work starts.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				// With a filter such as "ORDER BY obj.id" the query becomes "SELECT DISTINCT obj
				// FROM ConceptoDetalleRegla obj ORDER BY obj.id".
				sb.append("FROM ConceptoDetalleRegla obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
