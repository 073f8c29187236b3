/*
 * Exposes OrigenenDao operations (save, filtered list, read by id, delete by id or instance, and
 * update), each run in its own transaction through a shared TransactionTemplate. Failures are
 * wrapped in OrigenenException, and a retrieval failure on read becomes OrigenenNotFoundException.
 * The save path has no wrapping of its own. setTransactionManager builds the template and must
 * therefore be called before any other method. The read methods set propagation on the shared
 * template, and that setting persists for later calls.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.OrigenenDao;
import com.midero.tarjetafiel.transacciones.exception.OrigenenException;
import com.midero.tarjetafiel.transacciones.exception.OrigenenNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.Origenen;
import com.midero.tarjetafiel.transacciones.service.OrigenenService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class OrigenenServiceImpl implements OrigenenService {

    /** Objeto de acceso a datos de origenen. */
    private OrigenenDao origenenDao;

    /** Transaccion para el servicio.*/
    private PlatformTransactionManager transactionManager;
    
    /** Template de transaccion.*/
    private TransactionTemplate transactionTemplate;        
        
	
	@Override
	public void grabarOrigenen(final Origenen origenen) throws OrigenenException {
		
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                            protected void doInTransactionWithoutResult(TransactionStatus status) {
                            	origenenDao.grabarOrigenen(origenen);
                            }
            });
            
	}
	
	@Override
	public List getOrigenen(final Filtro filtro) throws OrigenenException {
		
		try {
			// PROPAGATION_REQUIRED makes the list join a transaction already active on this
			// thread, or open a new one if none is active. The value stays set on the shared
			// template.
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List)transactionTemplate.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					List lista = origenenDao.listarTodos(filtro);
					return lista;
				}
			});
		} catch (Exception e) {
            String msg = "La lista de origenen no pudo ser leida.";
            throw new OrigenenException(msg, e);
		}
	}	
	
	@Override
	public Origenen leerOrigenen(final Long id) throws OrigenenException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (Origenen) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
						Origenen ori = origenenDao.buscarOrigenen(id);
						return ori;
				}
			});
		} catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La Origenen no existe en la base de datos.";
            throw new OrigenenNotFoundException(msg, ex);

		} catch (Exception e) {
            String msg = "La origenen no pudo leerse desde la base de datos.";
            throw new OrigenenException(msg, e);
		}
	}

	@Override
	public void borrarOrigenen(final Long id) throws OrigenenException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					origenenDao.borrarOrigenen(id);
				}
			});
			
			 
		} catch (Exception e) {
            String msg = "La origenen no pudo borrase.";
            throw new OrigenenException(msg, e);
		}
	}

	@Override
	public void borrarOrigenen(final Origenen pObject) throws OrigenenException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					origenenDao.borrarOrigenen(pObject);
				}
			});
			 
		} catch (Exception e) {
            String msg = "La origenen no pudo borrase.";
            throw new OrigenenException(msg, e);
		}
	}
	
	@Override
	public void actualizarOrigenen(final Origenen pObject) throws OrigenenException {

		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					origenenDao.actualizarOrigenen(pObject);
				}
			});
		} catch (Exception e) {
            String msg = "La origenen no pudo actualizarse.";
            throw new OrigenenException(msg, e);
		}
		
	}

	public OrigenenDao getOrigenenDao() {
		return origenenDao;
	}

	public void setOrigenenDao(OrigenenDao origenenDao) {
		this.origenenDao = origenenDao;
	}
	
    public PlatformTransactionManager getTransactionManager() {
            return transactionManager;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
            this.transactionManager = transactionManager;
            // Replacing the manager builds a new template with default settings, dropping the
            // propagation set earlier by the read methods.
            this.transactionTemplate = new TransactionTemplate(transactionManager);
    }
}
