package com.midero.tarjetafiel.planificadoremail.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.planificadoremail.dao.TipoOrigenEmailDao;
import com.midero.tarjetafiel.planificadoremail.negocio.TipoOrigen;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoOrigenEmailDaoHibernateImpl extends HibernateDaoSupport implements TipoOrigenEmailDao {

	public List<TipoOrigen> find(Filtro filtro) {
		// El HQL del filtro va tras el FROM: vacio o desde su WHERE.
		return getHibernateTemplate().find("SELECT DISTINCT obj FROM TipoOrigen obj " + filtro.getHQL());
	}
}
