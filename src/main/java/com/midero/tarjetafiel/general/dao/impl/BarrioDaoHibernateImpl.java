/*
 * HibernateTemplate DAO for Barrio. Besides insert, load, delete, update and the sorted and
 * filtered lists, it counts rows under a Filtro and returns the barrios of one localidad as
 * lightweight objects built from id and descripcion.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.BarrioDao;
import com.midero.tarjetafiel.general.negocio.Barrio;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class BarrioDaoHibernateImpl extends HibernateDaoSupport implements BarrioDao {

	public void grabarBarrio(Barrio barrio) {
		getHibernateTemplate().save(barrio);
	}

	public Barrio buscarBarrio(Long id) {
		return getHibernateTemplate().get(Barrio.class, id);
	}

	public void borrarBarrio(Long id) {
		// An unknown id makes buscarBarrio return null, which is then passed to delete.
		borrarBarrio(buscarBarrio(id));
	}

	public void borrarBarrio(Barrio barrio) {
		getHibernateTemplate().delete(barrio);
	}

	public void actualizarBarrio(Barrio barrio) {
		getHibernateTemplate().update(barrio);
	}

	public List listarTodos() {
		return getHibernateTemplate().find("FROM Barrio obj ORDER BY obj.descripcion ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// Filter text is taken once; a null filtro throws here, and the text must fit right after
		// "FROM Barrio obj".
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Barrio obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}

	public int count(final Filtro filtro) {
		// Converts whatever numeric type the count query returns through its string form: a result
		// of 42 becomes "42" and then 42; a count above Integer.MAX_VALUE would fail to parse with
		// NumberFormatException.
		return new Integer(getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return session.createQuery("SELECT count(*) FROM Barrio obj " + filtro.getHQL()).uniqueResult();
			}
		}).toString()).intValue();
	}

	public List listarTodosBarrioFlex(final Long idLocalidad) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// Named parameter bound on the next line; results come ordered by descripcion.
				Query query = session.createQuery("FROM Barrio obj WHERE obj.localidad.idLocalidad = :idLocalidad ORDER BY obj.descripcion");
				query.setParameter("idLocalidad", idLocalidad);
				List listResult = new ArrayList();
				for (Iterator it = query.list().iterator(); it.hasNext();) {
					Barrio barrio = (Barrio) it.next();
					// Each result is rebuilt from only its id and descripcion, so callers receive
					// fresh instances rather than the ones the session loaded.
					listResult.add(new Barrio(barrio.getIdBarrio(), barrio.getDescripcion()));
				}
				return listResult;
			}
		});
	}
}
