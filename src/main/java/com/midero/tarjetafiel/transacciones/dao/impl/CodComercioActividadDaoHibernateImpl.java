/*
 * Persists CodComercioActividad entities through Spring's HibernateTemplate and lists them with
 * Filtro HQL. Deleting by id first unlinks the entity from its owning CodComercio's collection and
 * only then deletes it, so that a loaded parent does not write the child back.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CodComercioActividadDao;
import com.midero.tarjetafiel.transacciones.negocio.CodComercioActividad;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class CodComercioActividadDaoHibernateImpl extends HibernateDaoSupport implements CodComercioActividadDao {

	@Override
	public void grabarCodComercioActividad(CodComercioActividad pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public CodComercioActividad buscarCodComercioActividad(Long id) {
		return getHibernateTemplate().get(CodComercioActividad.class, id);
	}

	@Override
	public void borrarCodComercioActividad(Long id) {
		// The id must match an existing row, since the loaded object is dereferenced on the next
		// line without a null check.
		CodComercioActividad o = buscarCodComercioActividad(id);
		// The unlink must come before the delete; when the entity has no CodComercio, the delete
		// goes ahead with no unlinking.
		if (o.getCodComercio() != null) o.getCodComercio().getCodComercioActividad().remove(o); // su padre cargado lo volveria a grabar en cascada
		// Deleting the instance just loaded, rather than a new object with the same id, keeps the
		// session holding one copy.
		borrarCodComercioActividad(o);
	}

	@Override
	public void borrarCodComercioActividad(CodComercioActividad pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarCodComercioActividad(CodComercioActividad pObject) {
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
				sb.append("FROM CodComercioActividad obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
