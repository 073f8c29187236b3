package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.EventoDao;
import com.midero.tarjetafiel.general.negocio.Eventos;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EventoDaoImpl extends HibernateDaoSupport implements EventoDao{

	/**
	 * Actualiza el objeto Eventos persistido.
	 * 
	 * @param object La instancia del Evento a persistir.
	 */
	@Override
	public void actualizarEvento(Eventos object) {
		getHibernateTemplate().update(object);
		
	}

	/**
	 * Borra el objeto de identificador dado. 
	 * 
	 * @param id Identificador del Evento a borrar. 
	 */
	@Override
	public void borrarEvento(Long id) {
		getHibernateTemplate().delete(buscarEvento(id));
		
	}

	/**
	 * Borra el objeto Eventos persistido.
	 * 
	 * @param object La instancia del Eventos a borrar.
	 */
	@Override
	public void borrarEvento(Eventos object) {
		getHibernateTemplate().delete(object);
	}

	/**
	 * Busca el Eventos persistido hasta establecer su correspondencia con el id pasado por
	 * parámetro. Remita como referencia a la documentación aportada por el Hibernate Template
	 * para entender mejor el dialogo con la base de datos.
	 */
	@Override
	public Eventos buscarEvento(Long id) {
		return getHibernateTemplate().get(Eventos.class,id);
	}

	@Override
	public void grabarEvento(Eventos object) {
		getHibernateTemplate().save(object);
		
	}
	
	@Override
	public List listarTodos(final Filtro filtro){
		return getHibernateTemplate().executeFind(
				new HibernateCallback()
				{
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException
					{
						String hql = "Select obj From Eventos obj ";
						hql += filtro.getHQL();
						Query query = session.createQuery(hql);						
						return query.list();
					}
				});
	}

}
