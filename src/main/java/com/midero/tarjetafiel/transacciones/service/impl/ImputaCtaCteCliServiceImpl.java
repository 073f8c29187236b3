/*
 * Runs each imputation DAO operation for client current-account entries inside a Spring
 * transaction and turns any failure into an exception with a message. Update, delete and save
 * report data-integrity violations with their own message and report every other failure with a
 * generic one. Every message wraps the original cause. All methods share the TransactionTemplate
 * that setTransactionManager creates, so that setter must run before any of them.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.ImputaCtaCteCliDao;
import com.midero.tarjetafiel.transacciones.exception.ImputaCtaCteCliException;
import com.midero.tarjetafiel.transacciones.negocio.ImputaCtaCteCli;
import com.midero.tarjetafiel.transacciones.service.ImputaCtaCteCliService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ImputaCtaCteCliServiceImpl implements ImputaCtaCteCliService {
	
	private PlatformTransactionManager transactionManager;
    private TransactionTemplate transactionTemplate; 
    private ImputaCtaCteCliDao imputaCtaCteCliDao;
    private CtaCteClienteDao ctaCteClienteDao;
	
	
	public ImputaCtaCteCliDao getImputaCtaCteCliDao() {
		return imputaCtaCteCliDao;
	}

	public void setImputaCtaCteCliDao(ImputaCtaCteCliDao imputaCtaCteCliDao) {
		this.imputaCtaCteCliDao = imputaCtaCteCliDao;
	}

	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template is rebuilt whenever the manager is set, which drops any propagation set on
		// the old template.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

	@Override
	public void actualizarImputaCtaCteCli(final ImputaCtaCteCli object) throws Exception {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		    	  protected void doInTransactionWithoutResult(TransactionStatus status) {    
		    		  imputaCtaCteCliDao.actualizarImputaCtaCteCli(object);
		    	  }
		    });		
		} catch (DataIntegrityViolationException e) {
			throw new Exception("La imputaciÃ³n no pudo ser actualizada, se ha violado la integridad de datos", e);
		} catch (Exception e) {
			throw new Exception("Hubo un error al actualizar la imputaciÃ³n", e); 
		}
	}
	
	/**
	 * Deletes by id, while the overload below deletes the entity instance.
	 */
	@Override
	public void borrarImputaCtaCteCli(final Long id) throws Exception {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		    	  protected void doInTransactionWithoutResult(TransactionStatus status) {    
		    		  imputaCtaCteCliDao.borrarImputaCtaCteCli(id);
		    	  }
		    });
		} catch (DataIntegrityViolationException e) {
			throw new Exception("La imputaciÃ³n no pudo ser eliminada, se ha violado la integridad de datos", e);
		} catch (Exception e) {
			throw new Exception("Hubo un error al eiminar la imputaciÃ³n", e); 
		}
	}
	
	@Override
	public void borrarImputaCtaCteCli(final ImputaCtaCteCli object) throws Exception {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		    	  protected void doInTransactionWithoutResult(TransactionStatus status) {    
		    		  imputaCtaCteCliDao.borrarImputaCtaCteCli(object);
		    	  }
		    });
		} catch (DataIntegrityViolationException e) {
			throw new Exception("La imputaciÃ³n no pudo ser eliminada, se ha violado la integridad de datos", e);
		} catch (Exception e) {
			throw new Exception("Hubo un error al eiminar la imputaciÃ³n", e); 
		}
	}

	@Override
	public ImputaCtaCteCli buscarImputaCtaCteCli(final Long id) throws Exception {
		try {
			// The lookup also runs in a transaction, but every failure gets the same generic
			// message.
			return (ImputaCtaCteCli) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {    
		    		  return imputaCtaCteCliDao.buscarImputaCtaCteCli(id);
		    	  }
		    });
		} catch (Exception e) {
			throw new Exception("Hubo un error al buscar la imputaciÃ³n", e); 
		}
	}

	@Override
	public void grabarImputaCtaCteCli(final ImputaCtaCteCli object) throws Exception {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		    	  protected void doInTransactionWithoutResult(TransactionStatus status) {    
		    		  imputaCtaCteCliDao.grabarImputaCtaCteCli(object);
		    	  }
		    });
		} catch (DataIntegrityViolationException e) {
			throw new Exception("La imputaciÃ³n no pudo ser eliminada, se ha violado la integridad de datos", e);
		} catch (Exception e) {
			throw new Exception("Hubo un error al eiminar la imputaciÃ³n", e); 
		}
	}	
	
	@Override
	public List listarTodos(Filtro filtro) {
		return null;
	}
	
    public List getImputaCtaCteCli(final Filtro filtro) throws ImputaCtaCteCliException {
	   try{
		   // REQUIRED is set on the shared template and stays in place for later calls to any
		   // method.
		   transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		   return (List) transactionTemplate.execute(
				   new TransactionCallback() {
					   public Object doInTransaction(TransactionStatus status) {                    
						   List lista = imputaCtaCteCliDao.listarTodos(filtro);
						   return  lista; 
					   }
				   });
		   
	   }catch(Exception ex){
		   String msg = "La lista de cliente no pudo ser leida.";
		   throw new ImputaCtaCteCliException(msg, ex);
	   }
    }

	

}
