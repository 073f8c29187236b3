/*
 * HibernateTemplate DAO for Banco: insert, load, delete, update, a list ordered by descripcion and
 * a filtered list built from a Filtro's HQL.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.BancoDao;
import com.midero.tarjetafiel.general.negocio.Banco;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class BancoDaoHibernateImpl extends HibernateDaoSupport implements BancoDao {

	public void grabarBanco(Banco banco) {
		getHibernateTemplate().save(banco);
	}

	public Banco buscarBanco(Long id) {
		return getHibernateTemplate().get(Banco.class, id);
	}

	public void borrarBanco(Long id) {
		// Looks the bank up before deleting; an unknown id makes get return null, and that null
		// goes to delete.
		borrarBanco(buscarBanco(id));
	}

	public void borrarBanco(Banco banco) {
		getHibernateTemplate().delete(banco);
	}

	public void actualizarBanco(Banco banco) {
		getHibernateTemplate().update(banco);
	}

	public List listarTodos() {
		return getHibernateTemplate().find("FROM Banco obj ORDER BY obj.descripcion ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// Read once, before the session callback; a null filtro fails with NullPointerException.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// The query is "SELECT DISTINCT obj FROM Banco obj" plus the filter text, so that
				// text must be a valid continuation, such as a WHERE or ORDER BY clause; DISTINCT
				// collapses rows duplicated by joins.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Banco obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
