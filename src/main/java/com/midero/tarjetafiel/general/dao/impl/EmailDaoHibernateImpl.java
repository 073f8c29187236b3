/*
 * Stores, loads, updates, deletes and lists Email records through Spring's HibernateTemplate, and
 * reports the highest stored id. Deleting by id first loads the entity with buscarEmail and passes
 * it to the entity overload, so both delete paths end in the same template call.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.EmailDao;
import com.midero.tarjetafiel.general.negocio.Email;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EmailDaoHibernateImpl extends HibernateDaoSupport implements EmailDao {

	public void grabarEmail(Email email) {
		getHibernateTemplate().save(email);
	}

	public Email buscarEmail(Long id) {
		return getHibernateTemplate().get(Email.class, id);
	}

	public void borrarEmail(Long id) {
		borrarEmail(buscarEmail(id));
	}

	public void borrarEmail(Email email) {
		getHibernateTemplate().delete(email);
	}

	public void actualizarEmail(Email email) {
		getHibernateTemplate().update(email);
	}

	public List listarTodos() {
		return getHibernateTemplate().find("FROM Email obj ORDER BY obj.idEmail ASC");
	}

	public List listarTodos(Filtro filtro) {
		// The filter's HQL fragment is appended directly after the alias obj, so any conditions or
		// ordering it carries must refer to obj.
		return getHibernateTemplate().find("FROM Email obj " + filtro.getHQL());
	}

	public Long maxIdEmail() {
		// MAX over an empty table gives one row holding null, which is returned as 0. Otherwise
		// the value is converted through its string form, so any integral number type becomes a
		// Long; a maximum of 42 returns 42.
		Object max = getHibernateTemplate().find("SELECT MAX(obj.idEmail) FROM Email obj").get(0);
		return max == null ? new Long(0) : new Long(max.toString());
	}
}
