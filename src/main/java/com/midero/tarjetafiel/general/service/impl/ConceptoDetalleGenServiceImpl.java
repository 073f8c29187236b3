/*
 * Service layer for ConceptoDetalleGen records that runs each DAO call inside a Spring
 * TransactionTemplate and turns failures into ConceptoDetalleGenException, or into a duplicate or
 * not-found exception. The CRUD template is built in setTransactionManager, so that setter must
 * run before any business method is called. checkSql instead uses a second template that
 * setTransactionManagerSpring builds from a separate manager. All CRUD methods share one template
 * instance, so the propagation that the read methods set on it stays in force for later writes.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ConceptoDetalleGenDao;
import com.midero.tarjetafiel.general.exception.ConceptoDetalleGenDuplicateException;
import com.midero.tarjetafiel.general.exception.ConceptoDetalleGenException;
import com.midero.tarjetafiel.general.exception.ConceptoDetalleGenNotFoundException;
import com.midero.tarjetafiel.general.negocio.ConceptoDetalleGen;
import com.midero.tarjetafiel.general.service.ConceptoDetalleGenService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ConceptoDetalleGenServiceImpl implements ConceptoDetalleGenService{
	/**
	 * DAO that does the actual persistence; it is injected through setConceptoDetalleGenDao and
	 * every method here calls it.
	 */
	private ConceptoDetalleGenDao conceptodetalleGenDao;
	private PlatformTransactionManager transactionManager;
    /**
     * Built only in setTransactionManager and null until then, so any CRUD call made before that
     * setter fails.
     */
    private TransactionTemplate transactionTemplate;
    private PlatformTransactionManager transactionManagerSpring;
    /**
     * Built in setTransactionManagerSpring; only checkSql uses it.
     */
    private TransactionTemplate transactionTemplateSpring;
    
	/**
	 * The callback commits when it returns normally; if the DAO throws a runtime exception, the
	 * template rolls back and rethrows it, and the catch clauses below translate it.
	 */
	public void grabarConceptoDetalle(final ConceptoDetalleGen pObject) throws ConceptoDetalleGenException {
		try{
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
            	
	            		conceptodetalleGenDao.grabarConceptoDetalle(pObject);
	            	}
	            
	        });
		} catch (DataIntegrityViolationException ex) {
            // An integrity violation, such as a broken unique constraint on insert or commit, is
            // reported as a duplicate. This clause must stay above the general Exception clause,
            // because Java rejects a catch that an earlier clause already covers.
            String msg = "La conceptodetalle ya existe en la base de datos.";
            throw new ConceptoDetalleGenDuplicateException(msg, ex);
        } catch (Exception e) {
            // Any other failure, including a failed commit, is wrapped with its cause.
            String msg = "La conceptodetalle no pudo ser grabada.";
            throw new ConceptoDetalleGenException(msg, e);
        }
	}

	public List getConceptoDetalle(final Filtro filtro) throws ConceptoDetalleGenException {
		List lista;
		try {
			// REQUIRED joins the caller's transaction if one is active and otherwise starts a new
			// one. The setting stays on the shared template for every later call on this instance.
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
	        // execute returns whatever the callback returns, here the DAO's list for the given
	        // filtro, which is cast back to List.
	        lista = (List) transactionTemplate.execute(new TransactionCallback() {
					public Object doInTransaction(final TransactionStatus status) {
						List lista = conceptodetalleGenDao.listarTodos(filtro);
						return lista;
					}
		        });
			return lista;
		} catch (Exception e) {
            String msg = "La lista de conceptodetalle no pudo ser leida.";
            throw new ConceptoDetalleGenException(msg, e);
        }
	}


	public ConceptoDetalleGen leerConceptoDetalle(final Long id) throws ConceptoDetalleGenException {
		ConceptoDetalleGen result=null;
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
	        // The entity the DAO finds for id comes back through execute and is cast to
	        // ConceptoDetalleGen.
	        result = (ConceptoDetalleGen)transactionTemplate.execute(new TransactionCallback() {
					public Object doInTransaction(final TransactionStatus status) {
						ConceptoDetalleGen concep = conceptodetalleGenDao.buscarConceptoDetalle(id);
						return concep;
					}
		        });

		} catch (HibernateObjectRetrievalFailureException ex) {
            // A retrieval failure means the DAO could not load a row for this id, so it becomes
            // the not-found exception and not the general one.
            String msg = "La ConceptoDetalle no existe en la base de datos.";
            throw new ConceptoDetalleGenNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La conceptodetalle no pudo leerse desde la base de datos.";
            throw new ConceptoDetalleGenException(msg, e);
        }

		// Reached only when no exception was thrown.
		return result;
	}



	/**
	 * Deletes by primary key; the overload below deletes by entity. Any failure, including a
	 * rollback, becomes ConceptoDetalleGenException.
	 */
	public void borrarConceptoDetalle(final Long id) throws ConceptoDetalleGenException {
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							conceptodetalleGenDao.borrarConceptoDetalle(id);
						}
					});
		} catch (Exception e) {
            String msg = "La conceptodetalle no pudo borrase.";
            throw new ConceptoDetalleGenException(msg, e);
        }
	}
	
	public void borrarConceptoDetalle(final ConceptoDetalleGen pObject) throws ConceptoDetalleGenException {
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							conceptodetalleGenDao.borrarConceptoDetalle(pObject);
						}
					});
		} catch (Exception e) {
            String msg = "La conceptodetalle no pudo borrase.";
            throw new ConceptoDetalleGenException(msg, e);
        }
	}

	/**
	 * Any DAO or commit failure becomes ConceptoDetalleGenException.
	 */
	public void actualizarConceptoDetalle(final ConceptoDetalleGen pObject) throws ConceptoDetalleGenException {
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							conceptodetalleGenDao.actualizarConceptoDetalle(pObject);
						}
					});
		} catch (Exception e) {
            String msg = "La conceptodetalle no pudo actualizarse.";
            throw new ConceptoDetalleGenException(msg, e);
        }
	}



	public ConceptoDetalleGenDao getConceptoDetalleGenDao() {
		return conceptodetalleGenDao;
	}

	public void setConceptoDetalleGenDao(
			ConceptoDetalleGenDao conceptodetalleGenDao) {
		this.conceptodetalleGenDao = conceptodetalleGenDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Each call replaces the template with a fresh one, so a propagation behaviour set on the old
	 * template does not carry over.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
	
	/**
	 * Has no catch, so exceptions from the DAO or the template reach the caller unwrapped. The
	 * callback's Boolean is cast from Object and auto-unboxed to the primitive result.
	 */
	public boolean checkSql(final String sql){
		transactionTemplateSpring
		.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return  (Boolean) transactionTemplateSpring.execute(new TransactionCallback() {
			public Object doInTransaction(final TransactionStatus status) {
				Boolean bool = conceptodetalleGenDao.chequearConsulta(sql);
				return bool;
			}
        });
	}

}
