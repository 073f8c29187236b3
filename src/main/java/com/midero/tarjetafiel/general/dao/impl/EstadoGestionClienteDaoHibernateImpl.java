/*
 * Reads client management states through Spring's Hibernate support, so a session factory or
 * template must be set on the HibernateDaoSupport base before any call. The lookup by id runs
 * session.get inside a callback, so an id with no row yields null rather than a proxy or an
 * exception.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.general.dao.EstadoGestionClienteDao;
import com.midero.tarjetafiel.general.negocio.EstadoGestionCliente;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EstadoGestionClienteDaoHibernateImpl extends HibernateDaoSupport implements EstadoGestionClienteDao{

	public EstadoGestionCliente buscarEstadoGestion(final Long id) {
		return (EstadoGestionCliente) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session) 
													throws HibernateException, SQLException {
						EstadoGestionCliente estadoGestionCliente = (EstadoGestionCliente) session.get(EstadoGestionCliente.class, id);
						return estadoGestionCliente;
					}
				});
	}
	
	public List listAll() {
		return null;
	}

}
