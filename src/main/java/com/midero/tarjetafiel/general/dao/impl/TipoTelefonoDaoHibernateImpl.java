/*
 * Saves, loads, updates and deletes TipoTelefono entities through the Spring HibernateTemplate,
 * and lists all of them sorted by descripcion; there is no filtered query.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.general.dao.TipoTelefonoDao;
import com.midero.tarjetafiel.general.negocio.TipoTelefono;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoTelefonoDaoHibernateImpl extends HibernateDaoSupport implements TipoTelefonoDao {

	public void grabarTipoTelefono(TipoTelefono tipoTelefono) {
		getHibernateTemplate().save(tipoTelefono);
	}

	public TipoTelefono buscarTipoTelefono(Long id) {
		return getHibernateTemplate().get(TipoTelefono.class, id);
	}

	public void borrarTipoTelefono(Long id) {
		// Deleting by id loads the entity first. An unknown id makes get return null, which delete
		// then receives.
		borrarTipoTelefono(buscarTipoTelefono(id));
	}

	public void borrarTipoTelefono(TipoTelefono tipoTelefono) {
		getHibernateTemplate().delete(tipoTelefono);
	}

	public void actualizarTipoTelefono(TipoTelefono tipoTelefono) {
		getHibernateTemplate().update(tipoTelefono);
	}

	public List listarTodos() {
		// Ascending order by descripcion is fixed in the HQL, so callers get the same order every
		// time.
		return getHibernateTemplate().find("FROM TipoTelefono obj ORDER BY obj.descripcion ASC");
	}
}
