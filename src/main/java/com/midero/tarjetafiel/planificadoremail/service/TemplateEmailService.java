/*
 * Service contract that mirrors TemplateEmailDao's three operations and declares the checked
 * TemplateEmailException on each.
 */
package com.midero.tarjetafiel.planificadoremail.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.planificadoremail.exception.TemplateEmailException;
import com.midero.tarjetafiel.planificadoremail.negocio.Template;

import java.util.List;

public interface TemplateEmailService {

	public List<Template> find(Filtro filtro) throws TemplateEmailException;

	public void grabarTemplate(Template template) throws TemplateEmailException;

	public void actualizarTemplate(Template template) throws TemplateEmailException;
}
