/*
 * Hibernate DAO for ReglaPF entities. Save, load by id, update and delete are each one
 * HibernateTemplate call. listarTodos runs SELECT DISTINCT over ReglaPF with the Filtro's HQL
 * appended.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ReglaPFDao;
import com.midero.tarjetafiel.transacciones.negocio.ReglaPF;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ReglaPFDaoHibernateImpl extends HibernateDaoSupport implements ReglaPFDao {

	@Override
	public void grabarReglaPF(ReglaPF pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public ReglaPF buscarReglaPF(Long id) {
		return getHibernateTemplate().get(ReglaPF.class, id);
	}

	@Override
	public void borrarReglaPF(Long id) {
		// Looks the rule up by id and deletes that instance. For an unknown id, get yields null,
		// and that null is what reaches delete.
		borrarReglaPF(buscarReglaPF(id));
	}

	@Override
	public void borrarReglaPF(ReglaPF pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarReglaPF(ReglaPF pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		// The filter's HQL must continue the query after FROM ReglaPF obj, for example with a
		// WHERE clause on obj.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ReglaPF obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
