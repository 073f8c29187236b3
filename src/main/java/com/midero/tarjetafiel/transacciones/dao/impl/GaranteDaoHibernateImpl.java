/*
 * Stores and queries Garante entities through Spring's HibernateTemplate. save, get, update and
 * delete map one to one onto template calls, and deletion by id loads the row first. listarTodos
 * appends a Filtro's HQL text after a DISTINCT select over Garante aliased obj.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.GaranteDao;
import com.midero.tarjetafiel.transacciones.negocio.Garante;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class GaranteDaoHibernateImpl extends HibernateDaoSupport implements GaranteDao {

	public GaranteDaoHibernateImpl() {
		super();
	}
	
	@Override
	public void grabarGarante(Garante pObject){
		this.getHibernateTemplate().save(pObject);
	}
	
	@Override
	public Garante buscarGarante(Long id){
		return getHibernateTemplate().get(Garante.class, id);
	}
	
	@Override
	public void borrarGarante(Long id){
		// Looks the guarantor up by id, then deletes the loaded instance through the overload
		// below.
		borrarGarante(buscarGarante(id));
	}
	
	@Override
	public void borrarGarante(Garante object){
		getHibernateTemplate().delete(object);	
	}
	
	@Override
	public void actualizarGarante(Garante pObject){
		getHibernateTemplate().update(pObject);			
	}

	@SuppressWarnings("unchecked")
	@Override
	public List listarTodos(Filtro filtro){
		// Read before the callback so the callback can capture it. The text must continue the
		// query after the alias obj, and DISTINCT drops repeated entities that joins in it may
		// produce.
		final String hql = filtro.getHQL();
		
		List list = getHibernateTemplate().executeFind(
				new HibernateCallback(){
					@Override
					public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
						StringBuffer sb = new StringBuffer(200);
						sb.append("SELECT DISTINCT obj ");
						sb.append("FROM Garante obj ");
						sb.append(hql);
						
						Query query = session.createQuery(sb.toString());
						
						List list = query.list();
						return list;
					}
				}
				);
		return list;
	}
	
} // end class
