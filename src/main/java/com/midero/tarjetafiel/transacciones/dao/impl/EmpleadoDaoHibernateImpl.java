/*
 * Saves, loads, updates and deletes Empleado entities through Spring's HibernateTemplate. It lists
 * them with a DISTINCT select completed by a Filtro's HQL.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.EmpleadoDao;
import com.midero.tarjetafiel.transacciones.negocio.Empleado;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EmpleadoDaoHibernateImpl extends HibernateDaoSupport implements EmpleadoDao {

	@Override
	public void grabarEmpleado(Empleado pObject) {
		// The identifier returned by save is discarded here. Hibernate sets the generated id on
		// the passed entity itself.
		getHibernateTemplate().save(pObject);
	}

	@Override
	public Empleado buscarEmpleado(Long id) {
		return getHibernateTemplate().get(Empleado.class, id);
	}

	@Override
	public void borrarEmpleado(Long id) {
		borrarEmpleado(buscarEmpleado(id));
	}

	@Override
	public void borrarEmpleado(Empleado pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarEmpleado(Empleado pObject) {
		// update attaches a detached instance and schedules its row to be rewritten. Hibernate
		// throws if the session already holds another instance with the same id.
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		// The filter's HQL is appended after "FROM Empleado obj" with no change. DISTINCT
		// collapses repeats that joins in that HQL would cause.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Empleado obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
