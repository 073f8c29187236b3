/*
 * Handles ComercioFormaPago persistence through Spring's HibernateTemplate: insert, load, update,
 * delete and filtered listing. Deleting by id removes the entity from its CodComercio's
 * ComercioFormaPagoSet before deleting it, because the parent's collection would otherwise keep a
 * reference to the row being deleted.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ComercioFormaPagoDao;
import com.midero.tarjetafiel.transacciones.negocio.ComercioFormaPago;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ComercioFormaPagoDaoHibernateImpl extends HibernateDaoSupport implements ComercioFormaPagoDao {

	@Override
	public void grabarComercioFormaPago(ComercioFormaPago pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ComercioFormaPago buscarComercioFormaPago(Long id) {
		return getHibernateTemplate().get(ComercioFormaPago.class, id);
	}

	@Override
	public void borrarComercioFormaPago(Long id) {
		// The id must match a row; the loaded object is used at once and a null from get would
		// fail on the next line.
		ComercioFormaPago o = buscarComercioFormaPago(id);
		// Removal from the set relies on the entity's equals and hashCode matching the instance
		// held there; when no CodComercio is set, this step is skipped.
		if (o.getCodComercio() != null) o.getCodComercio().getComercioFormaPagoSet().remove(o); // su padre cargado lo volveria a grabar en cascada
		borrarComercioFormaPago(o);
	}

	@Override
	public void borrarComercioFormaPago(ComercioFormaPago pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarComercioFormaPago(ComercioFormaPago pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		// Read before the callback into a final local so the anonymous class can capture it; the
		// query runs against a null-free filter only.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ComercioFormaPago obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
