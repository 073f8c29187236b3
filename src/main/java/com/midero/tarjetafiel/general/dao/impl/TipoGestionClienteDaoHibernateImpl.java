/*
 * Loads a single TipoGestionCliente by primary key inside a Hibernate session callback.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.general.dao.TipoGestionClienteDao;
import com.midero.tarjetafiel.general.negocio.TipoGestionCliente;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoGestionClienteDaoHibernateImpl extends HibernateDaoSupport
		implements TipoGestionClienteDao {

	
	
	@SuppressWarnings("deprecation")
	public TipoGestionCliente buscarTipoGestion(final Long id) {
		// id is declared final so that the anonymous callback can read it.
		return (TipoGestionCliente)super.getHibernateTemplate().execute(
		      new HibernateCallback() {
		        public Object doInHibernate(Session session) throws HibernateException, SQLException {
		        	// Session.get returns null when no row has this id, so the method yields null
		        	// rather than throwing.
		        	TipoGestionCliente tipoGestionCliente = (TipoGestionCliente)session.get(TipoGestionCliente.class, id);
		        	return tipoGestionCliente;
		        }
		      }
		    );

	}

	public List listAll() {
		return null;
	}	

}
