/*
 * Persists ArchivoFarmacia entities through Spring's HibernateTemplate: save, update and delete
 * delegate directly, lookup by name runs a parameterised HQL query expecting at most one match,
 * and the two listings prepend a fixed select clause to the HQL supplied by a Filtro. The Session
 * comes from HibernateDaoSupport, so a SessionFactory must be set on this object before any method
 * runs.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.HibernatePage;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.transacciones.dao.ArchivoFarmaciaDao;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoFarmacia;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ArchivoFarmaciaDaoImpl extends HibernateDaoSupport implements ArchivoFarmaciaDao {

	public void eliminar(ArchivoFarmacia archivoFarmacia) {
		getHibernateTemplate().delete(archivoFarmacia);
	}

	public ArchivoFarmacia get(ArchivoFarmacia archivoFarmacia) {
		return null;
	}

	public void guardar(ArchivoFarmacia archivoFarmacia) {
		getHibernateTemplate().save(archivoFarmacia);
	}

	public List listAll(Filtro filtro, final Paginador paginador) {
		// Read before the callback so the anonymous class can capture it as a final local; it is
		// appended right after the alias, so it must continue the query, for example with a where
		// or order by clause.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				String hqlQuery = "Select obj From ArchivoFarmacia obj " + hql;
				Query query = session.createQuery(hqlQuery);
				
				HibernatePage hibernatePage = HibernatePage.getHibernatePageInstance(query,paginador.getPagina(), paginador.getCantidadRegistros());
				hibernatePage.getThisPageElements();
				return query.list();
			}
		});
	}
	
	/**
	 * The name is bound as a parameter rather than concatenated into the HQL; uniqueResult yields
	 * null when no file has this name and throws if more than one does.
	 */
	public ArchivoFarmacia getArchivoPorNombre(final String nombre) {
		return (ArchivoFarmacia)getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery("Select obj From ArchivoFarmacia obj Where obj.nombreArchivo = :nombreArchivo" );
				query.setParameter("nombreArchivo", nombre);
				return query.uniqueResult();
			}
		});
	}

	/**
	 * Unpaged variant of the listing above: returns every row matched by the Filtro's HQL in a
	 * single list.
	 */
	public List listAll(Filtro filtro) {
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				String hqlQuery = "Select obj From ArchivoFarmacia obj " + hql;
				Query query = session.createQuery(hqlQuery);
				return query.list();
			}
		});
	}

	public void modificar(ArchivoFarmacia archivoFarmacia) {
		getHibernateTemplate().update(archivoFarmacia);		
	}

}
