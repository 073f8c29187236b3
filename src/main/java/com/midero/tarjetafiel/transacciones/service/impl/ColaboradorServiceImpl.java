/*
 * Exposes save, list, read, delete and update operations on Colaborador objects by handing each
 * call to the ColaboradorDao inside a Spring TransactionTemplate, so each DAO call commits on
 * normal return and rolls back when it throws a runtime exception. Failures are turned into
 * ColaboradorException, except in two cases that get their own exception: a data integrity
 * violation on save is reported as a duplicate, and a retrieval failure on read is reported as not
 * found. setTransactionManager must run before any transactional operation, because it is the only
 * place the template is built. listarColaboradoresAbogados differs from the rest because it calls
 * the DAO directly, without the template.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ColaboradorDao;
import com.midero.tarjetafiel.transacciones.exception.ColaboradorDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ColaboradorException;
import com.midero.tarjetafiel.transacciones.exception.ColaboradorNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.Colaborador;
import com.midero.tarjetafiel.transacciones.service.ColaboradorService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ColaboradorServiceImpl implements ColaboradorService{

	/**
	 * Does the persistence work for every operation, so it must be injected before any of them is
	 * called.
	 */
	private ColaboradorDao colaboradorDao;
	/**
	 * Kept only so the getter can return it; the operations go through transactionTemplate, which
	 * is built from this manager.
	 */
	private PlatformTransactionManager transactionManager;
	/**
	 * Shared by all the transactional operations and null until setTransactionManager runs, so an
	 * earlier call fails inside the try block and is reported as the generic ColaboradorException.
	 */
	private TransactionTemplate transactionTemplate;
	
	
	
	
    /**
     * pObject is final because the anonymous callback below captures it.
     */
    public void grabarColaborador(final Colaborador pObject)
    throws ColaboradorException {
        try {
            // execute runs the callback in a transaction; if the callback throws a runtime
            // exception, execute rolls back and rethrows it, so the catch blocks below receive the
            // DAO's own exception.
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                	
                	// The DAO call can throw only unchecked exceptions here, because
                	// doInTransactionWithoutResult declares none.
                	colaboradorDao.grabarColaborador(pObject);
                    
                }
            });
        } catch (DataIntegrityViolationException ex) {
            // A constraint violation on insert, such as a repeated key, is reported as a
            // duplicate; this catch must stay ahead of the generic one, because Java rejects a
            // catch for a subtype that follows its supertype.
            String msg = "El Colaborador ya existe en la base de datos.";
            throw new ColaboradorDuplicateException(msg, ex);
        } catch (Exception e) {
            // Any other failure, including one raised when the transaction commits, is wrapped
            // with its cause kept.
            String msg = "El Colaborador no pudo ser grabada.";
            throw new ColaboradorException(msg, e);
        }
    }

    
    public List getColaborador(final Filtro filtro) throws ColaboradorException {
        try {
        	// PROPAGATION_REQUIRED is also the template's default, so this call only restates it
        	// on the shared template: the read joins the caller's transaction if one is active and
        	// starts a new one otherwise.
        	transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            // The callback returns Object, which is cast back to List; a null from the DAO passes
            // through as null.
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                	  List lista = colaboradorDao.listarTodos(filtro);
                     return lista;
                   
                }
            });
        } catch (Exception e) {
            String msg
                = "La lista de Colaboradores no pudo ser leida.";
            throw new ColaboradorException(msg, e);
        }
    }
    
    

    /**
     * Reads one Colaborador by id with the same propagation setting as getColaborador, and returns
     * the DAO's result as is, including null.
     */
    public Colaborador leerColaborador(final Long id)
    throws ColaboradorException {
        try {
        	transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        	return (Colaborador) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                	Colaborador cola = colaboradorDao.buscarColaborador(id);
                     return cola;
                   
                }
            });

        } catch (HibernateObjectRetrievalFailureException ex) {
            // A Hibernate retrieval failure, raised when the object for this id cannot be loaded,
            // becomes the not-found error so callers can tell it apart from other read failures.
            String msg = "El Colaborador no existe en la base de datos.";
            throw new ColaboradorNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "El Colaborador no pudo leerse desde la base de datos.";
            throw new ColaboradorException(msg, e);
        }
    }  

    
    /**
     * Deletes by id; every kind of failure becomes the generic exception, so there is no separate
     * not-found case here.
     */
    public void borrarColaborador(final Long id) throws ColaboradorException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                    colaboradorDao.borrarColaborador(id);
                }
            });
        } catch (Exception e) {
            String msg = "El Colaborador no pudo borrase.";
            throw new ColaboradorException(msg, e);
        }
    }  
	
    
    /**
     * Overload that hands the given object itself to the DAO rather than an id; errors are wrapped
     * the same way.
     */
    public void borrarColaborador(final Colaborador pObject) throws ColaboradorException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                    colaboradorDao.borrarColaborador(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "El Colaborador no pudo borrase.";
            throw new ColaboradorException(msg, e);
        }
    }  
    
    
    /**
     * Unlike grabarColaborador, a data integrity violation here is not singled out and comes out
     * as the generic exception.
     */
    public void actualizarColaborador(final Colaborador pObject)
    	throws ColaboradorException {
	    try {
	        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(
	                TransactionStatus status) {
	            	colaboradorDao.actualizarColaborador(pObject);
	            }
	        });
	    } catch (Exception e) {
	        String msg = "El Colaborador no pudo actualizarse.";
	        throw new ColaboradorException(msg, e);
	        }
    }  
	
	
   	public ColaboradorDao getColaboradorDao() {
		return colaboradorDao;
	}


	public void setColaboradorDao(ColaboradorDao colaboradorDao) {
		this.colaboradorDao = colaboradorDao;
	}


	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * A new template is built around the manager on each call, which discards any propagation set
	 * earlier on the old template.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
        transactionTemplate = new TransactionTemplate(transactionManager);
	}

	/**
	 * Runs outside transactionTemplate, so this method opens no transaction itself. On failure,
	 * the ColaboradorException it throws carries only the message and not the underlying
	 * exception.
	 */
	public List listarColaboradoresAbogados()throws ColaboradorException {
		List resultado=null;
		try{
   		resultado=colaboradorDao.listarColaboradoresAbogados();
		return resultado;
		}catch(Exception e)
		{
			throw new ColaboradorException("Fallo busqueda abogados");
		}
	}

	
}
