/*
 * Hibernate DAO for ListaPrecioParaLiquidar rows, run through Spring's HibernateTemplate. Besides
 * plain save, update, load and delete, it has two lookups keyed by a ListaPrecio and a number of
 * cuotas. buscarUltimaListaPrecioParaLiquidar returns the row with the latest fechaLiquidacion.
 * The three-argument buscarListaPrecioParaLiquidar only reports whether a row exists for an exact
 * date. Both lookups build HQL by concatenating the values into the query text, and they turn any
 * exception into a RuntimeException.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioParaLiquidarDao;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioParaLiquidar;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ListaPrecioParaLiquidarDaoHibernateImpl extends HibernateDaoSupport implements ListaPrecioParaLiquidarDao{

	@Override
	public void grabarListaPrecioParaLiquidar(ListaPrecioParaLiquidar pObject) {
		this.getHibernateTemplate().save(pObject);
	}

	@Override
	public void borrarListaPrecioParaLiquidar(Long id) {
		this.borrarListaPrecioParaLiquidar(this.buscarListaPrecioParaLiquidar(id));
	}

	@Override
	public void borrarListaPrecioParaLiquidar(ListaPrecioParaLiquidar pObject) {
		this.getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarListaPrecioParaLiquidar(
			ListaPrecioParaLiquidar pObject) {
		this.getHibernateTemplate().update(pObject);
	}

	public ListaPrecioParaLiquidar buscarListaPrecioParaLiquidar(Long id) 
	{
		return this.getHibernateTemplate().get(ListaPrecioParaLiquidar.class, id);
	}

	@Override
	public ListaPrecioParaLiquidar buscarUltimaListaPrecioParaLiquidar(
			final ListaPrecio lista, final Integer cuotas)
	{
		try {
			// Sorting by fechaLiquidacion descending puts the newest row first, and the callback
			// returns element 0. For example, if list 7 with 3 cuotas has rows dated the 1st and
			// the 15th of a month, the row dated the 15th is returned. When no row matches, the
			// result is null.
			ListaPrecioParaLiquidar entidad= (ListaPrecioParaLiquidar) this.getHibernateTemplate().execute(new HibernateCallback() {
				@Override
				public Object doInHibernate(Session session) throws HibernateException, SQLException {
					StringBuffer sb= new StringBuffer(100);
					sb.append("SELECT DISTINCT obj ");
					sb.append("FROM ListaPrecioParaLiquidar obj where obj.listaPrecio.idListaprecios = "+lista.getIdListaprecios());
					sb.append(" AND obj.cuotas = "+cuotas+" order by obj.fechaLiquidacion desc");
					Query query = session.createQuery(sb.toString());
					System.out.println("la consulta: " + query.toString() );
					
					List list=query.list();
						if (list.size()>0)
						{
							 return list.get(0);
						}
					return null;
				
				}
			});
			return entidad;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
	}

	@Override
	public Boolean buscarListaPrecioParaLiquidar(final ListaPrecio lista, final Integer cuotas,final Date fechaLiquidacion)
	{
		try {
			List list= this.getHibernateTemplate().executeFind(new HibernateCallback() {
				@Override
				public Object doInHibernate(Session session) throws HibernateException, SQLException {
					StringBuffer sb= new StringBuffer(100);
					sb.append("SELECT DISTINCT obj ");
					sb.append("FROM ListaPrecioParaLiquidar obj where obj.listaPrecio.idListaprecios = "+lista.getIdListaprecios());
					// The date is converted to a Timestamp, and Filtro.getTO_DATE renders it into
					// the query text. fechaLiquidacion must be equal to that rendered value.
					sb.append(" AND obj.cuotas = "+cuotas+" and obj.fechaLiquidacion = "+Filtro.getTO_DATE(new Timestamp(fechaLiquidacion.getTime())));
					Query query = session.createQuery(sb.toString());
					System.out.println("la consulta: " + query.toString() );
					return query.list();
				}
			});
			// Any number of matching rows counts as true, and only an empty result gives false.
			// Exceptions are printed and then rethrown wrapped in a RuntimeException.
			if (list.size()>0)
				return true;
			else
				return false;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	
	
}
