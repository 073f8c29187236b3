/*
 * Gives transactional writes and error-translating reads for SucEmpresa objects on top of
 * SucEmpresaDao. Save, update and both deletes go through transactionTemplate, one transaction per
 * call. The read by id, the read by filter and the filtered list call the DAO directly. They map a
 * missing-row retrieval failure to SucEmpresaNotFoundException and any other failure to
 * SucEmpresaException. Writes need setTransactionManager to have run first, because that setter
 * creates the template they use.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SucEmpresaDao;
import com.midero.tarjetafiel.general.exception.SucEmpresaException;
import com.midero.tarjetafiel.general.exception.SucEmpresaNotFoundException;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.general.service.SucEmpresaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class SucEmpresaServiceImpl implements SucEmpresaService {

	private SucEmpresaDao sucempresaDao;
	private PlatformTransactionManager transactionManager;
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * Null until setTransactionManager runs; the write methods all call execute on it.
	 */
	private TransactionTemplate transactionTemplate;
	private TransactionTemplate transactionTemplateSpring;
	
	public void grabarSucEmpresa(final SucEmpresa pObject) throws SucEmpresaException {
		// A runtime exception from the DAO rolls the transaction back and propagates as it is. It
		// is not converted to SucEmpresaException even though the method declares it.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				sucempresaDao.grabarSucEmpresa(pObject);
			}
		});
	}
	
	public List getSucEmpresa(Filtro filtro) throws SucEmpresaException {
		try{	
			// The filter goes to the DAO untouched. Any exception from the listing is wrapped with
			// a single message.
			return sucempresaDao.listarTodos(filtro);
		}catch (Exception e){
			String msg = "La lista de sucempresa no pudo ser leida.";
			throw new SucEmpresaException(msg,e);
		}
	}
	public SucEmpresa leerSucEmpresa(Long id) throws SucEmpresaException {
	    SucEmpresa result = null;
				
		try {
		    result = sucempresaDao.buscarSucEmpresa(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
		    String msg = "La SucEmpresa no existe en la base de datos.";
		    throw new SucEmpresaNotFoundException(msg, ex);
		} catch (Exception e) {
		    String msg = "La sucempresa no pudo leerse desde la base de datos.";
		    throw new SucEmpresaException(msg, e);
		}

		// Returns the DAO's result unchanged, so null passes through when the DAO gives null.
		return result;
	}

	public void borrarSucEmpresa(final Long id) throws SucEmpresaException {		
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				sucempresaDao.borrarSucEmpresa(id);
			}
		});
	}

	public void borrarSucEmpresa(final SucEmpresa pObject) throws SucEmpresaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				sucempresaDao.borrarSucEmpresa(pObject);
			}
		});
	}
	public void actualizarSucEmpresa(final SucEmpresa pObject) throws SucEmpresaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				sucempresaDao.actualizarSucEmpresa(pObject);
			}
		});
	}

	/**
	 * Works like the read by id but selects the single SucEmpresa through a filter. It uses the
	 * same messages and the same exception mapping.
	 */
	@Override
	public SucEmpresa buscarSucEmpresa(Filtro filtro) throws SucEmpresaException {
		 SucEmpresa result = null;
					
			try {
			    // A retrieval failure from this lookup becomes SucEmpresaNotFoundException, and
			    // any other failure becomes SucEmpresaException.
			    result = sucempresaDao.buscarSucEmpresa(filtro);
			} catch (HibernateObjectRetrievalFailureException ex) {
			    String msg = "La SucEmpresa no existe en la base de datos.";
			    throw new SucEmpresaNotFoundException(msg, ex);
			} catch (Exception e) {
			    String msg = "La sucempresa no pudo leerse desde la base de datos.";
			    throw new SucEmpresaException(msg, e);
			}

			// Hands back exactly what the DAO returned, null included.
			return result;
	}
	
	public SucEmpresaDao getSucEmpresaDao() {
		return sucempresaDao;
	}

	public void setSucEmpresaDao(SucEmpresaDao sucempresaDao) {
		this.sucempresaDao = sucempresaDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Building a new template here means a later call with another manager switches every
		// subsequent write to it.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
	
}
