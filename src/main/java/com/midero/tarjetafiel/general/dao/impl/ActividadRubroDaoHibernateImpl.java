/*
 * HibernateTemplate DAO for ActividadRubro: insert, load by id, delete, update, a full list sorted
 * by descripcion, and a filtered list whose HQL tail comes from a Filtro.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ActividadRubroDao;
import com.midero.tarjetafiel.general.negocio.ActividadRubro;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ActividadRubroDaoHibernateImpl extends HibernateDaoSupport implements ActividadRubroDao {

	public void grabarActividadRubro(ActividadRubro actividadRubro) {
		getHibernateTemplate().save(actividadRubro);
	}

	public ActividadRubro buscarActividadRubro(Long id) {
		return getHibernateTemplate().get(ActividadRubro.class, id);
	}

	public void borrarActividadRubro(Long id) {
		// Loads the row first; get yields null for an unknown id, and that null is what reaches
		// delete.
		borrarActividadRubro(buscarActividadRubro(id));
	}

	public void borrarActividadRubro(ActividadRubro actividadRubro) {
		getHibernateTemplate().delete(actividadRubro);
	}

	public void actualizarActividadRubro(ActividadRubro actividadRubro) {
		getHibernateTemplate().update(actividadRubro);
	}

	public List listarTodos() {
		return getHibernateTemplate().find("FROM ActividadRubro obj ORDER BY obj.descripcion ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// The filter text is read once here, so a null filtro throws before any query; it is
		// appended right after "FROM ActividadRubro obj", so it has to start with something that
		// may follow that, such as WHERE or ORDER BY.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT drops repeated entities when joins in the filter match one rubro
				// several times.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ActividadRubro obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
