/*
 * Service layer for Domicilio addresses. Writes, deletes and the full listing run inside a
 * TransactionTemplate that setTransactionManager builds, so that setter must run first. The two
 * leerDomicilio lookups, by id and by Filtro, call the DAO directly and translate failures into
 * DomicilioException or DomicilioNotFoundException. The other methods have no catch, so runtime
 * exceptions from the DAO or the commit propagate unwrapped.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.DomicilioDao;
import com.midero.tarjetafiel.general.exception.DomicilioException;
import com.midero.tarjetafiel.general.exception.DomicilioNotFoundException;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.service.DomicilioService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class DomicilioServiceImpl implements DomicilioService{
	private static Logger log = Logger.getLogger(DomicilioServiceImpl.class);

	private DomicilioDao domicilioDao;

	private PlatformTransactionManager transactionManager;
    private TransactionTemplate transactionTemplate;

    
	public DomicilioServiceImpl() {} 


	/**
	 * The DAO saves the address inside a transaction that commits when the callback returns
	 * normally and rolls back on a runtime exception.
	 */
	public void grabarDomicilio(final Domicilio unDomicilio) throws DomicilioException {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(
	                    TransactionStatus status) {
	            	
		            		domicilioDao.grabarDomicilio(unDomicilio);
		            	}
		            
		        });
	}

	/**
	 * Lists every address with no filter. There is no catch, so a failure reaches the caller as
	 * the original runtime exception, not as DomicilioException.
	 */
	public List getDomicilios() throws DomicilioException {
			List lista;
			// REQUIRED stays set on the shared template for all later calls on this instance.
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
	        lista = (List) transactionTemplate.execute(new TransactionCallback() {
					public Object doInTransaction(final TransactionStatus status) {
						List lista = domicilioDao.listarTodos();
						return lista;
					}
		        });
			return lista;
	}


	public Domicilio leerDomicilio(final Long id) throws DomicilioException {
		Domicilio result=null;
		try {
			// Runs outside any template. A retrieval failure means no address exists for id; it is
			// caught before the general clause so it becomes the not-found exception.
			result = domicilioDao.buscarDomicilio(id);

		} catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "El domicilio no existe en la base de datos.";
            throw new DomicilioNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "El domicilio no pudo leerse desde la base de datos.";
            throw new DomicilioException(msg, e);
        }
		return result;
	}



	/**
	 * Deletes by id; the overload below deletes by entity. Neither catches, so DAO runtime
	 * exceptions propagate after rollback.
	 */
	public void borrarDomicilio(final Long idDomicilio) throws DomicilioException {
		
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
								domicilioDao.borrarDomicilio(idDomicilio);
					}
				});
	}
	
	public void borrarDomicilio(final Domicilio unDomicilio) throws DomicilioException {
		
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
								domicilioDao.borrarDomicilio(unDomicilio);
					}
				});
	}

	public void actualizarDomicilio(final Domicilio unDomicilio) throws DomicilioException {
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
								domicilioDao.actualizarDomicilio(unDomicilio);
					}
				});
	}
	
	/**
	 * Same translation as the id lookup, but the DAO chooses the address from the filter's
	 * criteria. It also runs outside the template.
	 */
	public Domicilio leerDomicilio(Filtro filtro) throws DomicilioException {
		Domicilio result=null;
		try {
			result = domicilioDao.buscarDomicilio(filtro);
		} catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "El domicilio no existe en la base de datos.";
            throw new DomicilioNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "El domicilio no pudo leerse desde la base de datos.";
            throw new DomicilioException(msg, e);
        }
		return result;
	}

	public DomicilioDao getDomicilioDao() {
		return domicilioDao;
	}

	public void setDomicilioDao(
			DomicilioDao domicilioDao) {
		this.domicilioDao = domicilioDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Each call builds a new template, so settings applied to the previous template are lost.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
