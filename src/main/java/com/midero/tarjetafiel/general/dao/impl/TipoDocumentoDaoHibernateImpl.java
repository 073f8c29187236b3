/*
 * CRUD access to TipoDocumento via HibernateTemplate, plus a filtered HQL listing. Deleting by id
 * first fetches the entity with get, then passes it to the object delete. The listing pastes the
 * fragment of a Filtro after "FROM TipoDocumento obj ".
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoDocumentoDao;
import com.midero.tarjetafiel.general.negocio.TipoDocumento;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoDocumentoDaoHibernateImpl extends HibernateDaoSupport implements TipoDocumentoDao {

	public void grabarTipoDocumento(TipoDocumento tipoDocumento) {
		getHibernateTemplate().save(tipoDocumento);
	}

	public TipoDocumento buscarTipoDocumento(Long id) {
		return getHibernateTemplate().get(TipoDocumento.class, id);
	}

	public void borrarTipoDocumento(Long id) {
		// If no row has this id, get returns null, and that null is what delete receives.
		borrarTipoDocumento(buscarTipoDocumento(id));
	}

	public void borrarTipoDocumento(TipoDocumento tipoDocumento) {
		getHibernateTemplate().delete(tipoDocumento);
	}

	public void actualizarTipoDocumento(TipoDocumento tipoDocumento) {
		getHibernateTemplate().update(tipoDocumento);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is kept final so the anonymous callback can read it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT prevents duplicates when the fragment joins other entities.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM TipoDocumento obj ");
				// The fragment must use the alias obj, for example in a WHERE clause on the
				// properties of obj.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
