/*
 * Serves TipoVivienda records through TipoViviendaDao. Writes (save, update, delete by id or by
 * object) each run as a TransactionTemplate callback. The full list and the lookup by id call the
 * DAO directly and report failures as TipoViviendaException, or as TipoViviendaNotFoundException
 * when the object for the id cannot be retrieved. Both dependencies arrive by setters, and the
 * template exists only once setTransactionManager has run.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.general.dao.TipoViviendaDao;
import com.midero.tarjetafiel.general.exception.TipoViviendaException;
import com.midero.tarjetafiel.general.exception.TipoViviendaNotFoundException;
import com.midero.tarjetafiel.general.negocio.TipoVivienda;
import com.midero.tarjetafiel.general.service.TipoViviendaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoViviendaServiceImpl implements TipoViviendaService {

	
	private TipoViviendaDao tipoViviendaDao;
    private PlatformTransactionManager transactionManager;
    /**
     * Shared by all four writes and replaced whenever the manager is set.
     */
    private TransactionTemplate transactionTemplate; 
	
	public void grabarTipoVivienda(final TipoVivienda unTipoVivienda) throws TipoViviendaException {
		// The callback captures the final parameter. The DAO call commits with it, or rolls back
		// if it throws an unchecked exception.
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoViviendaDao.grabarTipoVivienda(unTipoVivienda);
			}
		});
		
	}


	public List getTipoViviendas() throws TipoViviendaException {
		try {
			// Lists everything with no filter, outside any transaction started here.
			return tipoViviendaDao.listarTodos();
		} catch(Exception e) {
			String msg = "La lista de tipos de viviendas no pudo ser leida.";
			throw new TipoViviendaException(msg, e);
		}
	}

	public TipoVivienda leerTipoVivienda(Long id) throws TipoViviendaException{
		// Returned as is from the DAO when no exception occurs.
		TipoVivienda result = null;
		
		try {
			result = tipoViviendaDao.buscarTipoVivienda(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "El tipo de vivienda no existe en la base de datos.";
			throw new TipoViviendaNotFoundException(msg, ex);
		} catch(Exception e) {
			String msg = "El tipo de vivienda no pudo leerse desde la base de datos.";
			throw new TipoViviendaException(msg, e);
		}
		return result;
	}

	/**
	 * Deletes by id, while the overload below takes an already loaded instance.
	 */
	public void borrarTipoVivienda(final Long idTipoVivienda) throws TipoViviendaException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoViviendaDao.borrarTipoVivienda(idTipoVivienda);
			}
		});						
	}
	
	public void borrarTipoVivienda(final TipoVivienda unTipoVivienda) throws TipoViviendaException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoViviendaDao.borrarTipoVivienda(unTipoVivienda);
			}
		});						
	}

	public void actualizarTipoVivienda(final TipoVivienda unTipoVivienda) throws TipoViviendaException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoViviendaDao.actualizarTipoVivienda(unTipoVivienda);
			}
		});						
	}
	
	public TipoViviendaDao getTipoViviendaDao() {
		return tipoViviendaDao;
	}
	/**
	 * Assigns the DAO that every method delegates to.
	 */
	public void setTipoViviendaDao(TipoViviendaDao tipoVivienda) {
		tipoViviendaDao = tipoVivienda;
	}


	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}


	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Without this line the writes have no template to run in.
		transactionTemplate = new TransactionTemplate(this.transactionManager);		
	}

	

}
