/*
 * Lists every email plan ordered by id, and saves ImagenEmail rows, both through Spring's
 * HibernateTemplate.
 */
package com.midero.tarjetafiel.planificadoremail.dao.impl;

import com.midero.tarjetafiel.planificadoremail.dao.PlanProcesoEmailDao;
import com.midero.tarjetafiel.planificadoremail.negocio.ImagenEmail;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PlanProcesoEmailDaoHibernateImpl extends HibernateDaoSupport implements PlanProcesoEmailDao {

	public List findAll() {
		// Ordering by idPlan gives callers the same plan order on every call.
		return getHibernateTemplate().find("SELECT DISTINCT obj FROM PlanProcesoEmail obj ORDER BY obj.idPlan");
	}

	public void grabarImagenEmail(ImagenEmail imagenEmail) {
		getHibernateTemplate().save(imagenEmail);
	}
}
