/*
 * Saves and reads client management records through Spring's Hibernate template. A save inserts a
 * new record, and lookup by id runs session.get in a callback, so an unknown id yields null. The
 * session factory must be set on the HibernateDaoSupport base before any call.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.general.dao.GestionClienteDao;
import com.midero.tarjetafiel.general.negocio.GestionCliente;

import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class GestionClienteDaoHibernateImpl extends HibernateDaoSupport implements GestionClienteDao{
	
	private DataSource dataSource;
	private JdbcTemplate jt;
	
	/**
	 * save schedules an insert and assigns the identifier according to the entity's mapping.
	 */
	public void grabarGestionCliente(GestionCliente gestionCliente) {
		getHibernateTemplate().save(gestionCliente);
	}
	
	public GestionCliente buscarGestionCliente(final Long id) {
		return (GestionCliente) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session) 
													throws HibernateException, SQLException {
						GestionCliente gestionCliente = (GestionCliente) session.get(GestionCliente.class, id);
						return gestionCliente;
					}
				});
	}
	
	public List buscarByIdOperador(Long idOperador) {
		return null;
	}
	
	public List buscarByIdCliente(Long idCliente) {
		return null;
	}
	
	public GestionCliente buscarActivaCliente(Long idCliente) {
		return null;
	}
	
	public List listAll() {
		return null;
	}
}
