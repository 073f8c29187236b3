/*
 * CRUD access to TamEmpresa through the inherited HibernateTemplate, plus a listing whose trailing
 * HQL comes from a Filtro. Deleting by id is a lookup followed by the object delete.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TamEmpresaDao;
import com.midero.tarjetafiel.general.negocio.TamEmpresa;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TamEmpresaDaoHibernateImpl extends HibernateDaoSupport implements TamEmpresaDao {

	public void grabarTamEmpresa(TamEmpresa tamEmpresa) {
		getHibernateTemplate().save(tamEmpresa);
	}

	public TamEmpresa buscarTamEmpresa(Long id) {
		return getHibernateTemplate().get(TamEmpresa.class, id);
	}

	public void borrarTamEmpresa(Long id) {
		// Two steps: get by id, then delete that object. For an unknown id, get returns null and
		// that null is passed on as is.
		borrarTamEmpresa(buscarTamEmpresa(id));
	}

	public void borrarTamEmpresa(TamEmpresa tamEmpresa) {
		getHibernateTemplate().delete(tamEmpresa);
	}

	public void actualizarTamEmpresa(TamEmpresa tamEmpresa) {
		getHibernateTemplate().update(tamEmpresa);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is fixed before the session opens and made final so the callback can
		// capture it. A null filtro throws here.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT stops a join in the fragment from repeating an entity.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM TamEmpresa obj ");
				// The fragment is appended verbatim, so it must be a clause such as WHERE or ORDER
				// BY that uses the alias obj.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
