/*
 * Stores, loads, updates, deletes, lists and counts Provincia entities through HibernateTemplate.
 * Lists come unfiltered by name, filtered with a DISTINCT query, or limited to the provinces whose
 * country name matches a fixed value. count applies the same kind of filter fragment to a count
 * query, so a caller can pair it with the filtered listing.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ProvinciaDao;
import com.midero.tarjetafiel.general.negocio.Provincia;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ProvinciaDaoHibernateImpl extends HibernateDaoSupport implements ProvinciaDao {

	public void grabarProvincia(Provincia provincia) {
		getHibernateTemplate().save(provincia);
	}

	public Provincia buscarProvincia(Long id) {
		return getHibernateTemplate().get(Provincia.class, id);
	}

	public void borrarProvincia(Long id) {
		borrarProvincia(buscarProvincia(id));
	}

	public void borrarProvincia(Provincia provincia) {
		getHibernateTemplate().delete(provincia);
	}

	public void actualizarProvincia(Provincia provincia) {
		getHibernateTemplate().update(provincia);
	}

	public List listarTodos() {
		// Ordered by nombre ascending, so provinces come back alphabetically.
		return getHibernateTemplate().find("FROM Provincia obj ORDER BY obj.nombre ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// Final so the anonymous callback can capture it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT keeps each Provincia once when the fragment joins to rows that repeat
				// it.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Provincia obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}

	public List listarProvinciasArgentinas() {
		// upper() makes the country comparison case-insensitive; a pais named in any letter case
		// matches the uppercase literal, which is bound as a positional parameter.
		return getHibernateTemplate().find("FROM Provincia obj WHERE upper(obj.pais.nombre) = ? ORDER BY obj.nombre ASC", "ARGENTINA");
	}

	public int count(final Filtro filtro) {
		// The count is turned into an int through its string form, so the conversion works whether
		// the query returns an Integer or a Long. The filter fragment follows the alias obj, just
		// as in listarTodos.
		return new Integer(getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return session.createQuery("SELECT count(*) FROM Provincia obj " + filtro.getHQL()).uniqueResult();
			}
		}).toString()).intValue();
	}
}
