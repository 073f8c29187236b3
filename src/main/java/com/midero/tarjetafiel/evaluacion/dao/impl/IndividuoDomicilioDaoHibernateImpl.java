/*
 * Finds an individual's statement address with an HQL query over IndividuoEvaluacion and returns
 * the first result or null.
 */
package com.midero.tarjetafiel.evaluacion.dao.impl;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.evaluacion.dao.IndividuoDomicilioDao;
import com.midero.tarjetafiel.general.negocio.Domicilio;

public class IndividuoDomicilioDaoHibernateImpl extends HibernateDaoSupport implements IndividuoDomicilioDao {

	public Domicilio getDomicilioByIdIndividuo(Long idIndividuo) {
		List lista = getHibernateTemplate().find(
				"select ind.domicilio from IndividuoEvaluacion ind where ind.idIndividuo = ?", idIndividuo);
		// An unknown id gives an empty list and so null; if several rows came back, only the first
		// is used.
		return lista.isEmpty() ? null : (Domicilio) lista.get(0);
	}
}
