/*
 * Stores, loads, updates, deletes and lists SendEmails records through HibernateTemplate, and
 * reports the largest stored id. Deleting by id first looks the record up and then calls the
 * entity overload.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SendEmailsDao;
import com.midero.tarjetafiel.general.negocio.SendEmails;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SendEmailsDaoHibernateImpl extends HibernateDaoSupport implements SendEmailsDao {

	public void grabarSendEmails(SendEmails sendEmails) {
		getHibernateTemplate().save(sendEmails);
	}

	public SendEmails buscarSendEmails(Long id) {
		return getHibernateTemplate().get(SendEmails.class, id);
	}

	public void borrarSendEmails(Long id) {
		borrarSendEmails(buscarSendEmails(id));
	}

	public void borrarSendEmails(SendEmails sendEmails) {
		getHibernateTemplate().delete(sendEmails);
	}

	public void actualizarSendEmails(SendEmails sendEmails) {
		getHibernateTemplate().update(sendEmails);
	}

	public List listarTodos() {
		// Returns every record in ascending id order.
		return getHibernateTemplate().find("FROM SendEmails obj ORDER BY obj.idSendEmails ASC");
	}

	public List listarTodos(Filtro filtro) {
		// Unlike the DISTINCT listings, this query runs directly through find. The fragment is
		// appended after the alias obj.
		return getHibernateTemplate().find("FROM SendEmails obj " + filtro.getHQL());
	}

	public Long maxIdSendEmails() {
		// An empty table makes MAX return null, which becomes 0. Any other value passes through
		// its string form into a Long, so a maximum of 7 returns 7.
		Object max = getHibernateTemplate().find("SELECT MAX(obj.idSendEmails) FROM SendEmails obj").get(0);
		return max == null ? new Long(0) : new Long(max.toString());
	}
}
