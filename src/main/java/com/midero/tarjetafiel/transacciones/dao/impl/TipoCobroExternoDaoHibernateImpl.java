/*
 * Read-only Hibernate DAO for TipoCobroExternoNegocio. It supports lookup by id, lookup by sufijo,
 * and a full list ordered by idTipo.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.transacciones.dao.TipoCobroExternoDao;
import com.midero.tarjetafiel.transacciones.negocio.TipoCobroExternoNegocio;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoCobroExternoDaoHibernateImpl extends HibernateDaoSupport implements TipoCobroExternoDao {

	/**
	 * Tipo de cobro cuyo sufijo de archivo es el dado, o null.
	 */
	@Override
	public TipoCobroExternoNegocio buscaSufijo(String sufijo) {
		List lista = getHibernateTemplate().find(
				"SELECT obj FROM TipoCobroExternoNegocio obj WHERE obj.sufijo = ? ORDER BY obj.idTipo", sufijo);
		// The suffix is bound as a positional parameter. When several types match, the lowest
		// idTipo wins; for example, ids 2 and 9 sharing a suffix return 2.
		return lista.isEmpty() ? null : (TipoCobroExternoNegocio) lista.get(0);
	}

	@Override
	public TipoCobroExternoNegocio buscarTipoCobro(Long id) {
		return getHibernateTemplate().get(TipoCobroExternoNegocio.class, id);
	}

	@Override
	public List listTipoCobro() {
		return getHibernateTemplate().find("SELECT obj FROM TipoCobroExternoNegocio obj ORDER BY obj.idTipo");
	}
}
