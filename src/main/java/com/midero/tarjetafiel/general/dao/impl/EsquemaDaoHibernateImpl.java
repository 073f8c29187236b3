/*
 * Stores, loads, updates and deletes Esquema entities through HibernateTemplate and lists them
 * with a caller-supplied filter. Deleting by id loads the entity with buscarEsquema and hands it
 * to the entity overload. Both delete paths therefore end in the same template call.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.EsquemaDao;
import com.midero.tarjetafiel.general.negocio.Esquema;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EsquemaDaoHibernateImpl extends HibernateDaoSupport implements EsquemaDao {

	public void grabarEsquema(Esquema esquema) {
		getHibernateTemplate().save(esquema);
	}

	public Esquema buscarEsquema(Long id) {
		return getHibernateTemplate().get(Esquema.class, id);
	}

	public void borrarEsquema(Long id) {
		borrarEsquema(buscarEsquema(id));
	}

	public void borrarEsquema(Esquema esquema) {
		getHibernateTemplate().delete(esquema);
	}

	public void actualizarEsquema(Esquema esquema) {
		getHibernateTemplate().update(esquema);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is read before the callback and held in a final local because the anonymous
		// callback can only capture final variables.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT returns each Esquema once, even when a join in the appended fragment
				// matches it on several rows. The fragment follows the alias obj and must refer to
				// it.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Esquema obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
