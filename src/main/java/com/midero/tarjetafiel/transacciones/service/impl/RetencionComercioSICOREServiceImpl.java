/*
 * Serves two queries over a timestamp range, obtenerSICORE and obtenerRetencionLoteHogarIngBrutos,
 * by running each RetencionComercioSICOREDao call in a transaction from one TransactionTemplate
 * and returning the DAO's list unchanged. The template is built in setTransactionManager, so that
 * setter must run first. Any exception, including one caused by a template that has not been set,
 * is wrapped in RetencionComercioSICOREException.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.transacciones.dao.RetencionComercioSICOREDao;
import com.midero.tarjetafiel.transacciones.exception.RetencionComercioSICOREException;
import com.midero.tarjetafiel.transacciones.service.RetencionComercioSICOREService;

import java.sql.Timestamp;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class RetencionComercioSICOREServiceImpl implements RetencionComercioSICOREService 
{
	private Logger log = Logger.getLogger(RetencionComercioSICOREServiceImpl.class);
	private RetencionComercioSICOREDao retencionComercioSICOREDao;
    private PlatformTransactionManager transactionManager;
    private TransactionTemplate transactionTemplate;

	/**
	 * @see com.midero.tarjetafiel.transacciones.service.RetencionComercioSICOREService#obtenerSICORE(Timestamp, Timestamp)
	 */
	public List obtenerSICORE(final Timestamp fechaDesde, final Timestamp fechaHasta)
			throws RetencionComercioSICOREException {
		try {
			// REQUIRED, which is also the template's default, lets the query join a transaction
			// the caller already has open or start its own; the setting stays on the shared
			// template.
			this.transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) this.transactionTemplate.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					// Both date bounds are passed straight to the DAO, so how null or reversed
					// bounds behave depends on its query.
					List lista = retencionComercioSICOREDao.obtenerSICORE(fechaDesde, fechaHasta);
					return lista;
				}});
		} catch (Exception e) {
			// Every failure, whatever its cause, is reported with this same message, and the
			// original exception is kept as the cause for diagnosis.
			String msg = "La lista de eventos cliente no pudo ser leida.";
			throw new RetencionComercioSICOREException(msg, e);
		}			
	}
	/**
	 * @see com.midero.tarjetafiel.transacciones.service.RetencionComercioSICOREService#obtenerRetencionLoteHogarIngBrutos(Timestamp, Timestamp)
	 */
	public List obtenerRetencionLoteHogarIngBrutos(final Timestamp fechaDesde, final Timestamp fechaHasta)
			throws RetencionComercioSICOREException {
		try {
			this.transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) this.transactionTemplate.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					// Same transaction and error handling as obtenerSICORE, including the
					// identical message, so the two failures can only be told apart by the cause
					// or the stack trace.
					List lista = retencionComercioSICOREDao.obtenerRetencionLoteHogarIngBrutos(fechaDesde, fechaHasta);
					return lista;
				}});
		} catch (Exception e) {
			String msg = "La lista de eventos cliente no pudo ser leida.";
			throw new RetencionComercioSICOREException(msg, e);
		}			
	}

	public RetencionComercioSICOREDao getRetencionComercioSICOREDao() {
		return retencionComercioSICOREDao;
	}

	public void setRetencionComercioSICOREDao(RetencionComercioSICOREDao retencionComercioSICOREDao) {
		this.retencionComercioSICOREDao = retencionComercioSICOREDao;
	}

	/**
	 * Return the transaction manager being used by this service object.
	 * 
	 * @see org.springframework.transaction.PlatformTransactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Set the transaction manager to be used by this service object.
	 * Any implementation of the PlatformTransactionManager interface can be used.
	 * @see org.springframework.transaction.PlatformTransactionManager
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Replacing the template here drops any propagation set on the previous instance; both
		// query methods set REQUIRED again on each call.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
