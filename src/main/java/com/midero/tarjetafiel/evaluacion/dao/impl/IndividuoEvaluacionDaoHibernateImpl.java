/*
 * Loads one IndividuoEvaluacion by primary key through HibernateTemplate; the interface declares
 * nothing, so callers need this class type.
 */
package com.midero.tarjetafiel.evaluacion.dao.impl;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.evaluacion.dao.IndividuoEvaluacionDao;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;

public class IndividuoEvaluacionDaoHibernateImpl extends HibernateDaoSupport implements IndividuoEvaluacionDao {

	public IndividuoEvaluacion buscarEvaIndividuos(Long id) {
		// Returns null when no individual has the id.
		return getHibernateTemplate().get(IndividuoEvaluacion.class, id);
	}
}
