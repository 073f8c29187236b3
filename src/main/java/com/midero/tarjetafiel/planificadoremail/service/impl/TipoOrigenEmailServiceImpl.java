/*
 * Runs the origin-type search of its DAO inside a Spring programmatic transaction and returns the
 * DAO's list unchanged. The transaction manager setter creates the TransactionTemplate that find
 * uses, so both setters must be called before find, or find fails with a NullPointerException.
 */
package com.midero.tarjetafiel.planificadoremail.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.planificadoremail.dao.TipoOrigenEmailDao;
import com.midero.tarjetafiel.planificadoremail.exception.TipoOrigenEmailException;
import com.midero.tarjetafiel.planificadoremail.negocio.TipoOrigen;
import com.midero.tarjetafiel.planificadoremail.service.TipoOrigenEmailService;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoOrigenEmailServiceImpl implements TipoOrigenEmailService {

	private TipoOrigenEmailDao tipoOrigenEmailDao;
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;

	@Override
	public List<TipoOrigen> find(final Filtro filtro) throws TipoOrigenEmailException {
		// The template is a shared field, so this propagation setting persists for later calls on
		// the same instance.
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		@SuppressWarnings("unchecked")
		List<TipoOrigen> list = (List<TipoOrigen>) transactionTemplate.execute(new TransactionCallback() {
			@Override
			public Object doInTransaction(TransactionStatus status) {
				List<TipoOrigen> lista;
				lista = tipoOrigenEmailDao.find(filtro);
				return lista;
			}
		});
		return list;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Each call builds a fresh template bound to the new manager.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public TipoOrigenEmailDao getTipoOrigenEmailDao() {
		return tipoOrigenEmailDao;
	}

	public void setTipoOrigenEmailDao(TipoOrigenEmailDao tipoOrigenEmailDao) {
		this.tipoOrigenEmailDao = tipoOrigenEmailDao;
	}

}
