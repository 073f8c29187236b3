/*
 * Service for TipoComprobante records that hands every call to an injected TipoComprobanteDao.
 * Writes (save, delete by id or object, update) each wrap their single DAO call in a
 * TransactionTemplate callback and commit or roll back per call. The filtered list and the read by
 * id run without a transaction and wrap errors in TipoComprobanteException, with
 * TipoComprobanteNotFoundException reserved for a row that does not exist. Because the template is
 * created in setTransactionManager, that setter must run before the first write.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoComprobanteDao;
import com.midero.tarjetafiel.general.exception.TipoComprobanteException;
import com.midero.tarjetafiel.general.exception.TipoComprobanteNotFoundException;
import com.midero.tarjetafiel.general.negocio.TipoComprobante;
import com.midero.tarjetafiel.general.service.TipoComprobanteService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoComprobanteServiceImpl implements TipoComprobanteService {
	/**
	 * The DAO behind every method; injected through setTipoComprobanteDao.
	 */
	private TipoComprobanteDao tipoComprobanteDao;
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;
	
	
	public void grabarTipoComprobante(final TipoComprobante unTipoComprobante) throws TipoComprobanteException {
		// A runtime exception from the DAO makes the template roll back and is rethrown as is, not
		// as TipoComprobanteException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tipoComprobanteDao.grabarTipoComprobante(unTipoComprobante);
			}
		});
	}
	
	public List getTipoComprobantes(Filtro filtro) throws TipoComprobanteException {
		try {
			// The filter goes unchanged to the DAO; any failure becomes TipoComprobanteException
			// with the cause kept.
			return tipoComprobanteDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg="La lista de tipos de comprobantes no pudo ser leida.";
			throw new TipoComprobanteException(msg, e);
		}
	}
	
	public TipoComprobante leerTipoComprobante(Long id) throws TipoComprobanteException {
		TipoComprobante result=null;
		try {
		    result= tipoComprobanteDao.buscarTipoComprobante(id);
		    return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "El tipo de comprobante no existe en la base de datos.";
			throw new TipoComprobanteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "El tipo de comprobante no pudo leerse desde la base de datos.";
			throw new TipoComprobanteException(msg, e);
		}
	}
	
	/**
	 * Deletes by id; the overload below deletes by entity, and both use one transaction per call.
	 */
	public void borrarTipoComprobante(final Long idTipoComprobante) throws TipoComprobanteException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tipoComprobanteDao.borrarTipoComprobante(idTipoComprobante);
			}
		});
		
	}
	
	public void borrarTipoComprobante(final TipoComprobante unTipoComprobante) throws TipoComprobanteException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tipoComprobanteDao.borrarTipoComprobante(unTipoComprobante);
			}
		});
		
	}
	
	/**
	 * Update runs like save: one DAO call inside a template transaction.
	 */
	public void actualizarTipoComprobante(final TipoComprobante unTipoComprobante) throws TipoComprobanteException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tipoComprobanteDao.actualizarTipoComprobante(unTipoComprobante);
			}
		});
		
	}

	public TipoComprobanteDao getTipoComprobanteDao() {
		return tipoComprobanteDao;
	}
	public void setTipoComprobanteDao(TipoComprobanteDao tipoComprobante) {
		// Despite the parameter name, the value stored is the DAO instance.
		tipoComprobanteDao = tipoComprobante;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Creates the template from the manager, which the write methods depend on.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
