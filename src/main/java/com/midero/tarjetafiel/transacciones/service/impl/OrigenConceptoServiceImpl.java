/*
 * Runs each OrigenConceptoDao operation (save, filtered list, read by id, delete by id or by
 * instance, and update) inside a transaction from one shared TransactionTemplate. Failures are
 * translated into OrigenConceptoException, or into OrigenConceptoDuplicateException and
 * OrigenConceptoNotFoundException for the save and read cases. setTransactionManager creates the
 * template, so it must be called before any service method. The two read methods set the
 * template's propagation, and that setting stays on the shared template for later calls on this
 * instance.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.OrigenConceptoDao;
import com.midero.tarjetafiel.transacciones.exception.OrigenConceptoDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.OrigenConceptoException;
import com.midero.tarjetafiel.transacciones.exception.OrigenConceptoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.OrigenConcepto;
import com.midero.tarjetafiel.transacciones.service.OrigenConceptoService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class OrigenConceptoServiceImpl implements OrigenConceptoService {

    /** Objeto de acceso a datos de origenconcepto. */
    private OrigenConceptoDao origenconceptoDao;

    /** Transaccion para el servicio.*/
    private PlatformTransactionManager transactionManager;
    
    /** Template de transaccion.*/
    private TransactionTemplate transactionTemplate;        
        
	
	@Override
	public void grabarOrigenConcepto(final OrigenConcepto origenconcepto) throws OrigenConceptoException {
		try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                            protected void doInTransactionWithoutResult(TransactionStatus status) {
                            	origenconceptoDao.grabarOrigenConcepto(origenconcepto);
                            }
            });
            
        } catch (DataIntegrityViolationException ex) {
            String msg = "La origenconcepto ya existe en la base de datos.";
            throw new OrigenConceptoDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "La origenconcepto no pudo ser grabada.";
            throw new OrigenConceptoException(msg, e);
        }
	}
	
	@Override
	public List getOrigenConcepto(final Filtro filtro) throws OrigenConceptoException {
		
		try {
			// PROPAGATION_REQUIRED joins a transaction already open on the calling thread or
			// starts a new one. It is also TransactionTemplate's default, so this only pins the
			// shared template to it.
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List)transactionTemplate.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					List lista = origenconceptoDao.listarTodos(filtro);
					return lista;
				}
			});
		} catch (Exception e) {
            String msg = "La lista de origenconcepto no pudo ser leida.";
            throw new OrigenConceptoException(msg, e);
		}
	}	
	
	@Override
	public OrigenConcepto leerOrigenConcepto(final Long id) throws OrigenConceptoException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (OrigenConcepto) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
						OrigenConcepto lista = origenconceptoDao.buscarOrigenConcepto(id);
						return lista;
				}
			});
		} catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La OrigenConcepto no existe en la base de datos.";
            throw new OrigenConceptoNotFoundException(msg, ex);

		} catch (Exception e) {
            String msg = "La origenconcepto no pudo leerse desde la base de datos.";
            throw new OrigenConceptoException(msg, e);
		}
	}

	@Override
	public void borrarOrigenConcepto(final Long id) throws OrigenConceptoException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					origenconceptoDao.borrarOrigenConcepto(id);
				}
			});
			
			 
		} catch (Exception e) {
            String msg = "La origenconcepto no pudo borrase.";
            throw new OrigenConceptoException(msg, e);
		}
	}

	@Override
	public void borrarOrigenConcepto(final OrigenConcepto pObject) throws OrigenConceptoException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					origenconceptoDao.borrarOrigenConcepto(pObject);
				}
			});
			 
		} catch (Exception e) {
            String msg = "La origenconcepto no pudo borrase.";
            throw new OrigenConceptoException(msg, e);
		}
	}
	
	@Override
	public void actualizarOrigenConcepto(final OrigenConcepto pObject) throws OrigenConceptoException {

		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					origenconceptoDao.actualizarOrigenConcepto(pObject);
				}
			});
		} catch (Exception e) {
            String msg = "La origenconcepto no pudo actualizarse.";
            throw new OrigenConceptoException(msg, e);
		}
		
	}

	public OrigenConceptoDao getOrigenConceptoDao() {
		return origenconceptoDao;
	}

	public void setOrigenConceptoDao(OrigenConceptoDao origenconceptoDao) {
		this.origenconceptoDao = origenconceptoDao;
	}
	
    public PlatformTransactionManager getTransactionManager() {
            return transactionManager;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
            this.transactionManager = transactionManager;
            // Each new manager gets a fresh template, which also discards any propagation setting
            // made earlier by the read methods.
            this.transactionTemplate = new TransactionTemplate(transactionManager);
    }

}
