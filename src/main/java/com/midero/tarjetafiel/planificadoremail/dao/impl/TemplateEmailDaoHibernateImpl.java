/*
 * Implements TemplateEmailDao over HibernateTemplate. find appends the Filtro's HQL to a fixed
 * select of distinct templates, and the two writes map to save for new rows and update for
 * existing ones.
 */
package com.midero.tarjetafiel.planificadoremail.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.planificadoremail.dao.TemplateEmailDao;
import com.midero.tarjetafiel.planificadoremail.negocio.Template;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TemplateEmailDaoHibernateImpl extends HibernateDaoSupport implements TemplateEmailDao {

	/**
	 * A null filtro throws NullPointerException before any query runs, since getHQL is called
	 * unconditionally.
	 */
	public List<Template> find(Filtro filtro) {
		// El HQL del filtro va tras el FROM: vacio o desde su WHERE.
		return getHibernateTemplate().find("SELECT DISTINCT obj FROM Template obj " + filtro.getHQL());
	}

	public void grabarTemplate(Template template) {
		getHibernateTemplate().save(template);
	}

	public void actualizarTemplate(Template template) {
		getHibernateTemplate().update(template);
	}
}
