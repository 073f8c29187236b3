/*
 * Persists LiqComercioDet entities through HibernateTemplate and lists them with a Filtro's HQL.
 * For the Flex listing, it builds a new LiqComercioDet from each loaded one. Those copies get the
 * id and promoComercio set from the source.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LiqComercioDetDao;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioDet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LiqComercioDetDaoHibernateImpl extends HibernateDaoSupport implements LiqComercioDetDao {

	public void grabarLiqComercioDet(LiqComercioDet pObject) {
		this.getHibernateTemplate().save(pObject);
	}

	public LiqComercioDet buscarLiqComercioDet(Long id) {
		return this.getHibernateTemplate().get(LiqComercioDet.class, id);
	}

	public void borrarLiqComercioDet(Long id) {
		// Loads by id and deletes that instance. An unknown id makes get return null, and that
		// null is what is passed on.
		borrarLiqComercioDet(buscarLiqComercioDet(id));
	}

	public void borrarLiqComercioDet(LiqComercioDet pObject) {
		this.getHibernateTemplate().delete(pObject);
	}

	public void actualizarLiqComercioDet(LiqComercioDet pObject) {
		this.getHibernateTemplate().update(pObject);
	}

	public List listarTodos(final Filtro filtro) {
		final String hql = filtro.getHQL();
		return this.getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// There is no DISTINCT here, unlike the other listings. If the filter's HQL joins
				// a collection, the same entity can appear once per matching joined row, and
				// listarTodosFlex then copies each occurrence.
				return session.createQuery("SELECT obj FROM LiqComercioDet obj " + hql).list();
			}
		});
	}

	/** Plain copies of the rows (no Hibernate proxies) for the remote client. */
	public List listarTodosFlex(final Filtro filtro) {
		// The rows are loaded through listarTodos and copied afterwards. The result keeps the
		// query's order and is empty when the query returns nothing.
		List lista = listarTodos(filtro);
		List result = new ArrayList();
		for (Iterator it = lista.iterator(); it.hasNext();) {
			LiqComercioDet det = (LiqComercioDet) it.next();
			LiqComercioDet copia = new LiqComercioDet(det);
			// The id and promoComercio are set explicitly after the copy constructor. The copy
			// therefore carries the source's values for these two, whatever that constructor
			// copies.
			copia.setIdLiqComercioDet(det.getIdLiqComercioDet());
			copia.setPromoComercio(det.getPromoComercio());
			result.add(copia);
		}
		return result;
	}
}
