/*
 * Runs each GaranteDao operation on Garante records inside a Spring TransactionTemplate and
 * converts failures into GaranteException or its duplicate and not-found variants. The template
 * lives in transactionTemplateSpring and only setTransactionManagerSpring creates it, so that
 * setter must be called before any service method. The list and read methods set
 * PROPAGATION_REQUIRED on the shared template, and that setting remains for later calls on the
 * same instance.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.GaranteDao;
import com.midero.tarjetafiel.transacciones.exception.GaranteDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.GaranteException;
import com.midero.tarjetafiel.transacciones.exception.GaranteNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.Garante;
import com.midero.tarjetafiel.transacciones.service.GaranteService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Implementacion de servicios para Garante
 * 
 * 
 */
public class GaranteTransaccionServiceImpl implements GaranteService {
	
	/**
	 * Every persistence call goes to this DAO; it is set through setGaranteDao and never checked
	 * for null.
	 */
	private GaranteDao garanteDao;
	private PlatformTransactionManager transactionManagerSpring;
		private TransactionTemplate transactionTemplateSpring;

	/**
	 * Constructor de la clase
	 */
	public GaranteTransaccionServiceImpl() {
	}

	
	/**
	 * Grabar
	 * 
	 */	
	public void grabarGarante(final Garante pObject) throws GaranteException {
		try {
			
			// The callback runs inside a transaction that commits on normal return and rolls back
			// when the DAO throws a runtime exception.
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					garanteDao.grabarGarante(pObject);
				}
			});
			
		}  catch (DataIntegrityViolationException  ex){ 			
			// A constraint violation during the save is reported as an already existing Garante;
			// this clause must precede the generic catch of Exception.
			String msg = "La Garante ya existe en la base de datos.";
			throw new GaranteDuplicateException(msg, ex);	
		}
		catch (Exception e) {
			String msg = "La Garante no pudo ser grabada.";
			throw new GaranteException(msg, e);
		}
	}

	/**
	 * Obtener
	 * 
	 */	
	public List getGarante(final Filtro filtro) throws GaranteException {
		try {
			
			transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
				List lista = garanteDao.listarTodos(filtro);
					return lista;
				}
			});
		} catch (Exception e) {
			String msg = "La lista de Garante no pudo ser leida.";
			throw new GaranteException(msg, e);
		}
	}	
	
	/**
	 * Leer 
	 * 
	 */
	public Garante leerGarante(final Long id) throws GaranteException {
		try {
			
			transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			Garante garante = (Garante)transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					Garante garant = garanteDao.buscarGarante(id);
					// These getter calls run while the transaction is still open, before the
					// object leaves the callback; their results are discarded. If buscarGarante
					// returned null, getIndividuo would throw NullPointerException, which the
					// generic clause reports as a read failure rather than not found.
					garant.getIndividuo();
					garant.getIdGarante();
					return garant;
				}
			});
			
			return garante;
		} catch (HibernateObjectRetrievalFailureException ex) {
			// A Hibernate retrieval failure for the given id becomes GaranteNotFoundException.
			String msg = "La Garante no existe en la base de datos.";
			throw new GaranteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La Garante no pudo leerse desde la base de datos.";
			throw new GaranteException(msg, e);
		}
	}

	/**
	 * Borrar
	 * 
	 */	
	public void borrarGarante(final Long id) throws GaranteException {
		try {
			// Delete by id with no duplicate or not-found translation, so every failure becomes
			// GaranteException.
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
						
						protected void doInTransactionWithoutResult(TransactionStatus status) {
							garanteDao.borrarGarante(id);
						}

					});
			
		}
		catch (Exception e) {
			String msg = "La Garante no pudo borrase.";
			throw new GaranteException(msg, e);
		}
	}	
	
	/**
	 * Borrar
	 * 
	 */	
	public void borrarGarante(final Garante pObject) throws GaranteException {
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					garanteDao.borrarGarante(pObject);
				}
			});
			
		}
		catch (Exception e) {
			String msg = "La Garante no pudo borrase.";
			throw new GaranteException(msg, e);
		}
	}
	
	/**
	 * Actualizar
	 * 
	 */	
	public void actualizarGarante(final Garante pObject)
			throws GaranteException {
		try {
			// Update failures, constraint violations included, all end as the generic
			// GaranteException.
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					garanteDao.actualizarGarante(pObject);
				}
			});
		
		}
		catch (Exception e) {
			String msg = "La Garante no pudo actualizarse.";
			throw new GaranteException(msg, e);
		}
	}

	/**
	 * <p>
	 * Obtiene garanteDao.
	 * </p>
	 * 
	 * @return GaranteDao
	 */
	public GaranteDao getGaranteDao() {
		return garanteDao;
	}

	/**
	 * <p>
	 * Establece el garanteDao.
	 * </p>
	 * 
	 * @param GaranteDao
	 *            El GaranteDao a establecer.
	 */
	public void setGaranteDao(GaranteDao GaranteDao) {
		this.garanteDao = GaranteDao;
	}


	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}


	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		// The template is replaced on each call, so any propagation set earlier by the read
		// methods is lost.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
}
