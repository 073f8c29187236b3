/*
 * Wraps each template DAO call (search, insert, update) in a Spring programmatic transaction, so
 * the DAO work commits when the callback returns and rolls back if it throws a runtime exception.
 * The transaction manager setter builds the shared TransactionTemplate. It must run before any
 * service method, or the template field is null and every call fails with a NullPointerException.
 * The DAO setter must likewise be called first. All three operations share that one template
 * instance.
 */
package com.midero.tarjetafiel.planificadoremail.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.planificadoremail.dao.TemplateEmailDao;
import com.midero.tarjetafiel.planificadoremail.exception.TemplateEmailException;
import com.midero.tarjetafiel.planificadoremail.negocio.Template;
import com.midero.tarjetafiel.planificadoremail.service.TemplateEmailService;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TemplateEmailServiceImpl implements TemplateEmailService {

	private TemplateEmailDao templateEmailDao;
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;

	@Override
	public List<Template> find(final Filtro filtro) throws TemplateEmailException {
		// Sets propagation on the shared template, so the setting also holds for later
		// grabarTemplate and actualizarTemplate calls. REQUIRED joins a caller's transaction or
		// opens a new one.
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		@SuppressWarnings("unchecked")
		List<Template> list = (List<Template>) transactionTemplate.execute(new TransactionCallback() {
			@Override
			public Object doInTransaction(TransactionStatus status) {
				List<Template> lista;
					lista = templateEmailDao.find(filtro);
				return lista;
			}
		});
		return list;
	}
	
	@Override
	public void grabarTemplate(final Template template) throws TemplateEmailException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {

			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				templateEmailDao.grabarTemplate(template);				
			}
		});		
	}
	
	@Override
	public void actualizarTemplate(final Template template) throws TemplateEmailException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {

			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				templateEmailDao.actualizarTemplate(template);				
			}
		});		
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Recreating the template here drops any propagation set earlier whenever the manager is
		// replaced.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public TemplateEmailDao getTemplateEmailDao() {
		return templateEmailDao;
	}

	public void setTemplateEmailDao(TemplateEmailDao templateEmailDao) {
		this.templateEmailDao = templateEmailDao;
	}
}
