/*
 * Handles Profesion entities via HibernateTemplate: save, find by id, update, delete and filtered
 * listing. Deleting by id loads the entity first and delegates to the entity overload. Listing
 * appends the filter's HQL to a DISTINCT query.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ProfesionDao;
import com.midero.tarjetafiel.general.negocio.Profesion;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ProfesionDaoHibernateImpl extends HibernateDaoSupport implements ProfesionDao {

	public void grabarProfesion(Profesion profesion) {
		getHibernateTemplate().save(profesion);
	}

	public Profesion buscarProfesion(Long id) {
		return getHibernateTemplate().get(Profesion.class, id);
	}

	public void borrarProfesion(Long id) {
		borrarProfesion(buscarProfesion(id));
	}

	public void borrarProfesion(Profesion profesion) {
		getHibernateTemplate().delete(profesion);
	}

	public void actualizarProfesion(Profesion profesion) {
		getHibernateTemplate().update(profesion);
	}

	public List listarTodos(final Filtro filtro) {
		// Final so the anonymous callback can read it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT returns each Profesion once even when the fragment joins to rows that
				// repeat it. The fragment follows the alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Profesion obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
