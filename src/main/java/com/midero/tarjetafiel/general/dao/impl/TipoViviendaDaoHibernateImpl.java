/*
 * Plain HibernateTemplate access for TipoVivienda: save, get by id, update, delete by object or by
 * id, and an unfiltered list ordered by descripcion ascending.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.general.dao.TipoViviendaDao;
import com.midero.tarjetafiel.general.negocio.TipoVivienda;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoViviendaDaoHibernateImpl extends HibernateDaoSupport implements TipoViviendaDao {

	public void grabarTipoVivienda(TipoVivienda tipoVivienda) {
		getHibernateTemplate().save(tipoVivienda);
	}

	public TipoVivienda buscarTipoVivienda(Long id) {
		return getHibernateTemplate().get(TipoVivienda.class, id);
	}

	public void borrarTipoVivienda(Long id) {
		// The object is fetched first because the template deletes entities, not ids. When there
		// is no row, get returns null.
		borrarTipoVivienda(buscarTipoVivienda(id));
	}

	public void borrarTipoVivienda(TipoVivienda tipoVivienda) {
		getHibernateTemplate().delete(tipoVivienda);
	}

	public void actualizarTipoVivienda(TipoVivienda tipoVivienda) {
		getHibernateTemplate().update(tipoVivienda);
	}

	public List listarTodos() {
		// A simple find runs the whole HQL at once with no callback, since nothing is appended to
		// it.
		return getHibernateTemplate().find("FROM TipoVivienda obj ORDER BY obj.descripcion ASC");
	}
}
