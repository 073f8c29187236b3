/*
 * Stores, loads, updates and deletes ListaPrecio entities through Spring's HibernateTemplate, and
 * also runs HQL listing, a max-id lookup, a bulk availability update and a native SQL price
 * lookup. The single-object methods call template helpers directly. The query methods pass a
 * HibernateCallback that receives a session from the template, so none of them opens or closes a
 * session.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioDao;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ListaPrecioDaoHibernateImpl extends HibernateDaoSupport implements
		ListaPrecioDao {
	
	public void grabarListaPrecio(final ListaPrecio pObject){		
		
		getHibernateTemplate().save(pObject);
	}
	
	public ListaPrecio buscarListaPrecio(final Long id){
		
		return
		getHibernateTemplate().get(ListaPrecio.class, id);
	}
	
	public void borrarListaPrecio(final Long id){
		
		// Loads the entity by id, then passes whatever get returned to the object overload for
		// deletion.
		borrarListaPrecio(buscarListaPrecio(id));		
	}
	
	public void borrarListaPrecio(final ListaPrecio pObject){
		
		getHibernateTemplate().delete(pObject);
	}
	
	public void actualizarListaPrecio(final ListaPrecio pObject){
		getHibernateTemplate().update(pObject);
	}
	
    public List listarTodos(final Filtro filtro) {
		
        // The filter's HQL is appended verbatim after "FROM ListaPrecio obj", so it must be a
        // fragment that may follow that clause, such as a WHERE or ORDER BY using the alias obj.
        // DISTINCT drops duplicate entities that joins in the fragment could produce.
        final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
	        public Object doInHibernate(Session session) throws HibernateException, SQLException {
	        	StringBuffer sb = new StringBuffer(100);
	        	sb.append("SELECT DISTINCT obj ");
	            sb.append("FROM ListaPrecio obj ");
	            sb.append(hql);
	            Query query = session.createQuery(sb.toString());
	            
	            List list = query.list();
	            return list;
	        }
	    });
		
	}

	public  Long maxIdListaPrecio(){
		return  (Long) getHibernateTemplate().execute(new HibernateCallback() {
	        public Object doInHibernate(Session session) throws HibernateException, SQLException {
	            Query query = session.createQuery("SELECT MAX(obj.idListaprecios) FROM ListaPrecio obj");
	            Object result = query.uniqueResult();
	            // MAX over no rows yields null, so "0" is substituted and the method returns 0
	            // instead of null; with ids 3 and 7 it returns 7.
	            if(result == null){
	            	result = "0";
	            }
	            return new Long(result.toString());
	        }
	    });
	}
	
	public Long cambiarDisponibilidad(final String estado, final Long id){
		return  (Long) getHibernateTemplate().execute(new HibernateCallback() {
	        public Object doInHibernate(Session session) throws HibernateException, SQLException {
	        	StringBuilder sb = new StringBuilder();
	        	sb.append("Update ListaPrecio obj set obj.disponibleSeleccion = :estado")
	        		.append(" where obj.idListaprecios = :id");
	        	
	            Query query = session.createQuery(sb.toString());
	            query.setString("estado", estado);
	            query.setParameter("id", id);
	            // As a bulk HQL update, this returns the count of changed rows, which is 0 when no
	            // row has that id.
	            int result = query.executeUpdate();
	            return new Long(result);
	        }
	    });
	}
	
	public Double getImporte(final long id, final String fechaQuery){
		return  (Double) getHibernateTemplate().
			execute(new HibernateCallback() {
		        public Object doInHibernate(Session session)
		        throws HibernateException, SQLException {
		        	// Se construye el SQL
		        	StringBuilder sb = new StringBuilder();
		        	// Takes c_monto from the detail rows of the list's highest version whose
		        	// effective date, truncated to the day, is on or before fechaQuery (a
		        	// dd/mm/yyyy string). For example, with version 1 effective 01/01 and version
		        	// 2 effective 01/03, a query for 15/02 selects version 1.
		        	sb.append(" Select c_monto from t_vis_tra_lista_precios pre ");
		        	sb.append(" Inner join t_vis_tra_lista_precios_ver ver on ver.c_id_lista_precio = pre.c_id_listaprecios ");
		        	sb.append(" Inner join t_vis_tra_lista_precios_det det on det.c_id_lista_precio_version = ver.c_id_lista_precio_version ");
		        	sb.append(" Where pre.c_id_listaprecios = ").append(id).append(" ");
		        	sb.append(" And ver.c_version = (select max(ver2.c_version) From t_vis_tra_lista_precios_ver ver2 ");
		        	sb.append(" Where ver2.c_id_lista_precio = ").append(id).append(" ");
		        	sb.append(" And trunc(c_fecha_vigencia) <= to_date(?,'dd/mm/yyyy')) ");

		            Query query = session.createSQLQuery(sb.toString());
		            query.setString(0, fechaQuery);

		            // uniqueResult throws if the chosen version has more than one detail row.
		            Object result = query.uniqueResult();

		            // No row means no version is effective by that date.
		            if(result == null){
		            	return null;
		            }
		            return new Double(result.toString());
		        }
		    });
	}
}
