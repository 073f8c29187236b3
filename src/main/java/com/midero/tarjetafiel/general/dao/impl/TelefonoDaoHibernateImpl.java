/*
 * Saves, loads, updates, deletes and filters Telefono entities through the Spring
 * HibernateTemplate, and reports the highest idTelefono stored. Deleting by id is a lookup
 * followed by the object delete. Filtered listing appends the HQL of a Filtro after a fixed
 * DISTINCT select.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TelefonoDao;
import com.midero.tarjetafiel.general.negocio.Telefono;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TelefonoDaoHibernateImpl extends HibernateDaoSupport implements TelefonoDao {

	public void grabarTelefono(Telefono telefono) {
		getHibernateTemplate().save(telefono);
	}

	public Telefono buscarTelefono(Long id) {
		return getHibernateTemplate().get(Telefono.class, id);
	}

	public void borrarTelefono(Long id) {
		// An id with no row makes get return null, which reaches delete unchanged.
		borrarTelefono(buscarTelefono(id));
	}

	public void borrarTelefono(Telefono telefono) {
		getHibernateTemplate().delete(telefono);
	}

	public void actualizarTelefono(Telefono telefono) {
		getHibernateTemplate().update(telefono);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is made final so the anonymous callback may capture it, and DISTINCT in the
		// query drops repeats that its joins could cause.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Telefono obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}

	public Long maxIdTelefono() {
		// An aggregate query returns exactly one row, so get(0) exists even for an empty table,
		// where the value is null.
		Object max = getHibernateTemplate().find("SELECT MAX(obj.idTelefono) FROM Telefono obj").get(0);
		// An empty table gives 0. Otherwise the number is rebuilt from its text, so a result of 42
		// becomes "42" and then Long 42, whatever numeric type Hibernate returned.
		return max == null ? new Long(0) : new Long(max.toString());
	}
}
