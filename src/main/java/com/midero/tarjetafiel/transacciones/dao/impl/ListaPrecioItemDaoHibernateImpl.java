/*
 * Persists ListaPrecioItem entities through HibernateTemplate. Deleting by id first unlinks the
 * item from its loaded parent version, and listing adds a fixed order by installment count after
 * the caller's filter.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioItemDao;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioItem;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ListaPrecioItemDaoHibernateImpl extends HibernateDaoSupport implements ListaPrecioItemDao {

	public void grabarListaPrecioItem(ListaPrecioItem pObject) {
		getHibernateTemplate().save(pObject);
	}

	public ListaPrecioItem buscarListaPrecioItem(Long id) {
		ListaPrecioItem tmp = getHibernateTemplate().get(ListaPrecioItem.class, id);
		return tmp;
	}

	/**
	 * The item is taken out of the parent version's item collection before the delete, so the
	 * parent's cascade does not save it again.
	 */
	public void borrarListaPrecioItem(Long id) {
		ListaPrecioItem o = buscarListaPrecioItem(id);
		if (o.getListaPrecioVersion() != null) o.getListaPrecioVersion().getItemsListaPrecio().remove(o); // su padre cargado lo volveria a grabar en cascada
		borrarListaPrecioItem(o);
	}

	public void borrarListaPrecioItem(ListaPrecioItem pObject) {
		getHibernateTemplate().delete(pObject);
	}

	public void actualizarListaPrecioItem(ListaPrecioItem pObject) {
		getHibernateTemplate().update(pObject);
	}

	public List listarTodos(final Filtro filtro) {
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ListaPrecioItem obj ");
				sb.append(hql);
				// Appended after the filter text, so a filter that also ends in ORDER BY would
				// produce invalid HQL; results come back sorted by comCuotas, smallest first.
				sb.append(" ORDER BY obj.comCuotas ASC");		
				Query query = session.createQuery(sb.toString());
				List list = query.list();
				return list;
			}
		});
	}
}
