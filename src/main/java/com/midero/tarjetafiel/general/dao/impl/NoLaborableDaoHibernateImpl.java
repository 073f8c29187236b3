/*
 * Manages NoLaborable entries with HibernateTemplate and answers whether a given moment falls on a
 * day that has any entry. Standard operations cover save, lookup, update, delete and filtered
 * DISTINCT listing. esNoLaborable turns the timestamp into a whole-day range and checks whether
 * any stored fecha lies inside it.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.NoLaborableDao;
import com.midero.tarjetafiel.general.negocio.NoLaborable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class NoLaborableDaoHibernateImpl extends HibernateDaoSupport implements NoLaborableDao {

	public void grabarNoLaborable(NoLaborable noLaborable) {
		getHibernateTemplate().save(noLaborable);
	}

	public NoLaborable buscarNoLaborable(Long id) {
		return getHibernateTemplate().get(NoLaborable.class, id);
	}

	public void borrarNoLaborable(Long id) {
		borrarNoLaborable(buscarNoLaborable(id));
	}

	public void borrarNoLaborable(NoLaborable noLaborable) {
		getHibernateTemplate().delete(noLaborable);
	}

	public void actualizarNoLaborable(NoLaborable noLaborable) {
		getHibernateTemplate().update(noLaborable);
	}

	public List listarTodos(final Filtro filtro) {
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM NoLaborable obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}

	public boolean esNoLaborable(Timestamp fecha) {
		// Uses the JVM default time zone and locale, so the day boundaries are local midnights.
		Calendar dia = Calendar.getInstance();
		dia.setTime(fecha);
		dia.set(Calendar.HOUR_OF_DAY, 0);
		dia.set(Calendar.MINUTE, 0);
		dia.set(Calendar.SECOND, 0);
		dia.set(Calendar.MILLISECOND, 0);
		Timestamp desde = new Timestamp(dia.getTimeInMillis());
		// Adding one DATE rolls over month and year ends correctly. A fecha at 15:30 yields desde
		// at 00:00 that day and hasta at 00:00 the next.
		dia.add(Calendar.DATE, 1);
		Timestamp hasta = new Timestamp(dia.getTimeInMillis());
		// The half-open range counts a stored fecha at 23:59 of the same day but not one at 00:00
		// of the next day. Any matching row makes the day non-working.
		return !getHibernateTemplate().find("FROM NoLaborable obj WHERE obj.fecha >= ? AND obj.fecha < ?",
				new Object[] { desde, hasta }).isEmpty();
	}
}
