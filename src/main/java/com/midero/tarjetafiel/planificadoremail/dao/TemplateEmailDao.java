/*
 * Persistence contract for email templates: a query driven by a Filtro, plus separate save and
 * update operations for new and existing Template rows.
 */
package com.midero.tarjetafiel.planificadoremail.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.planificadoremail.negocio.Template;

import java.util.List;

public interface TemplateEmailDao {

	/**
	 * Takes a Filtro whose HQL selects which templates are returned.
	 */
	public List<Template> find(Filtro filtro);

	public void grabarTemplate(Template template);

	public void actualizarTemplate(Template template);
}
