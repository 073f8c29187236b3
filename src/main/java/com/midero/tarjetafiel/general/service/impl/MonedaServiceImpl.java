/*
 * Offers CRUD access to Moneda records on top of a MonedaDao. Save, update and both delete
 * overloads go through a TransactionTemplate, so each DAO write commits or rolls back on its own
 * unless a transaction is already open. Both list variants and the read by id call the DAO
 * directly and report failures as MonedaException or MonedaNotFoundException. The template exists
 * only after setTransactionManager has been called.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.MonedaDao;
import com.midero.tarjetafiel.general.exception.MonedaException;
import com.midero.tarjetafiel.general.exception.MonedaNotFoundException;
import com.midero.tarjetafiel.general.negocio.Moneda;
import com.midero.tarjetafiel.general.service.MonedaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class MonedaServiceImpl implements MonedaService {

	private MonedaDao monedaDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Created by setTransactionManager; before that, every write throws NullPointerException.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarMoneda(final Moneda unaMoneda) throws MonedaException {
		// A RuntimeException from monedaDao rolls the transaction back and propagates as is, not
		// as MonedaException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				monedaDao.grabarMoneda(unaMoneda);
			}
		});
	}
	
	public List getMonedas() throws MonedaException {
		try {
			return monedaDao.listarTodos();
		} catch (Exception e) {
			String msg = "La lista de monedas no pudo ser leida.";
			throw new MonedaException(msg,e);
		}
	}

	public Moneda leerMoneda(Long id) throws MonedaException {
		Moneda result = null;
		try {
			// Catching the retrieval failure before the general Exception lets a missing id
			// surface as MonedaNotFoundException instead of the generic error.
			result = monedaDao.buscarMoneda(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La moneda no existe en la base de datos.";
			throw new MonedaNotFoundException(msg,ex);
		} catch (Exception e) {
			String msg = "La moneda no pudo leerse desde la base de datos.";
			throw new MonedaException(msg,e);
		}
		return result;
	}

	public void borrarMoneda(final Long idMoneda) throws MonedaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				monedaDao.borrarMoneda(idMoneda);
			}
		});
	}
	
	public void borrarMoneda(final Moneda unaMoneda) throws MonedaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				monedaDao.borrarMoneda(unaMoneda);
			}
		});
	}

	public void actualizarMoneda(final Moneda unaMoneda)throws MonedaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				monedaDao.actualizarMoneda(unaMoneda);
			}
		});
	}
	
	
	
	/**
	 * Both listing methods use the same message, so a caller cannot tell from the text whether the
	 * filtered or unfiltered read failed.
	 */
	public List getMonedas(Filtro filtro) throws MonedaException  {
		try {
			return monedaDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de monedas no pudo ser leida.";
			throw new MonedaException(msg,e);
		}
	}
	
	public MonedaDao getMonedaDao() {
		return monedaDao;
	}
	public void setMonedaDao(MonedaDao monedaDao) {
		this.monedaDao = monedaDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Rebuilding the template here keeps writes bound to the manager set last.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
