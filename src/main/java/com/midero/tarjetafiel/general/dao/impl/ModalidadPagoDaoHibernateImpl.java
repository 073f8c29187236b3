/*
 * Persists, loads, updates, deletes and lists ModalidadPago entities through HibernateTemplate.
 * Deleting by id first loads the entity with buscarModalidad.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.general.dao.ModalidadPagoDao;
import com.midero.tarjetafiel.general.negocio.ModalidadPago;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ModalidadPagoDaoHibernateImpl extends HibernateDaoSupport implements ModalidadPagoDao {

	public void grabarModalidad(ModalidadPago modalidad) {
		getHibernateTemplate().save(modalidad);
	}

	public ModalidadPago buscarModalidad(Long id) {
		return getHibernateTemplate().get(ModalidadPago.class, id);
	}

	public void borrarModalidad(Long id) {
		// Loads the entity before deletion so the template receives an instance rather than a bare
		// id.
		borrarModalidad(buscarModalidad(id));
	}

	public void borrarModalidad(ModalidadPago modalidad) {
		getHibernateTemplate().delete(modalidad);
	}

	public void actualizarModalidad(ModalidadPago modalidad) {
		getHibernateTemplate().update(modalidad);
	}

	public List listarTodos() {
		// Returns every ModalidadPago in ascending id order, with no filtering.
		return getHibernateTemplate().find("FROM ModalidadPago obj ORDER BY obj.idModalidadPago ASC");
	}
}
