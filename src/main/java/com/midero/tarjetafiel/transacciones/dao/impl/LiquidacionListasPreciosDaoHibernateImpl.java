/*
 * Saves, loads, updates and deletes LiquidacionListasPrecios entities through Spring's
 * HibernateTemplate. It lists them by appending a Filtro's HQL to a fixed DISTINCT select.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LiquidacionListasPreciosDao;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionListasPrecios;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LiquidacionListasPreciosDaoHibernateImpl extends HibernateDaoSupport implements LiquidacionListasPreciosDao {

	@Override
	public void grabarLiquidacionListasPrecios(LiquidacionListasPrecios pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public LiquidacionListasPrecios buscarLiquidacionListasPrecios(Long id) {
		// get returns null rather than throwing when no row has this id.
		return getHibernateTemplate().get(LiquidacionListasPrecios.class, id);
	}

	@Override
	public void borrarLiquidacionListasPrecios(Long id) {
		// Deleting by id loads the entity and delegates to the instance overload. An unknown id
		// passes null on to delete.
		borrarLiquidacionListasPrecios(buscarLiquidacionListasPrecios(id));
	}

	@Override
	public void borrarLiquidacionListasPrecios(LiquidacionListasPrecios pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarLiquidacionListasPrecios(LiquidacionListasPrecios pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		// executeFind runs the callback in a template-managed session and returns its List. The
		// filter's HQL follows "FROM LiquidacionListasPrecios obj" verbatim, so it must refer to
		// the entity as obj.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM LiquidacionListasPrecios obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
