/*
 * Exposes saving, lookup, listing, update and deletion of Email objects, each by one call to an
 * injected EmailDao. Writes run that call inside an anonymous callback passed to a
 * TransactionTemplate, so the DAO work commits when the callback returns and rolls back if it
 * throws a runtime exception. Lookups map a Hibernate retrieval failure to EmailNotFoundException.
 * The template is built from the transaction manager in its setter.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.EmailDao;
import com.midero.tarjetafiel.general.exception.EmailException;
import com.midero.tarjetafiel.general.exception.EmailNotFoundException;
import com.midero.tarjetafiel.general.negocio.Email;
import com.midero.tarjetafiel.general.service.EmailService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service over EmailDao. Only writes go through the template; reads call the DAO directly and wrap
 * any failure in EmailException.
 */
public class EmailServiceImpl implements EmailService{
	/**
	 * Set through setEmailDao. If it is still null, the reads wrap the resulting
	 * NullPointerException in EmailException, while the writes let it escape.
	 */
	private EmailDao emailDao;

	/**
	 * Held only so getTransactionManager can return it. The template below is what the writes
	 * actually use.
	 */
	private PlatformTransactionManager transactionManager;
    private TransactionTemplate transactionTemplate;

    

	/**
	 * No catch: DAO failures pass through as the original runtime exception once the template has
	 * rolled back.
	 */
	public void grabarEmail(final Email unEmail) throws EmailException {
			// Under the template's default settings, this joins a caller's transaction if one is
			// active and otherwise starts and finishes its own.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(
	                    TransactionStatus status) {
	            	
		            		// The parameter is final so the anonymous callback can capture it.
		            		emailDao.grabarEmail(unEmail);
		            	}
		            
		        });
	}

	/**
	 * Same DAO call and error mapping as getEmails().
	 */
	public List getEmail() throws EmailException {
		try {
			return emailDao.listarTodos();
		} catch (Exception e) {
            String msg = "La lista de emails no pudo ser leida.";
            throw new EmailException(msg, e);
        }
	}
	

	public Email leerEmail(final Long id) throws EmailException {
		Email result=null;
		try {
			// If the DAO returns null without throwing, null is returned as is.
			result = emailDao.buscarEmail(id);

		} catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "El email no existe en la base de datos.";
            throw new EmailNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "El email no pudo leerse desde la base de datos.";
            throw new EmailException(msg, e);
        }
		return result;
	}



	public void borrarEmail(final Long idEmail) throws EmailException {
		// Deletes by identifier; the overload below deletes by passing the entity to the DAO.
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
								emailDao.borrarEmail(idEmail);
					}
				});
	}
	
	public void borrarEmail(final Email unEmail) throws EmailException {
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
								emailDao.borrarEmail(unEmail);
					}
				});
	}

	public void actualizarEmail(final Email unEmail) throws EmailException {
		// A failure here aborts the whole update, because nothing else runs in the callback.
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
								emailDao.actualizarEmail(unEmail);
					}
				});
	}


	@Override
	public List getEmails() throws EmailException {
		try {
			return emailDao.listarTodos();
		} catch (Exception e) {
            String msg = "La lista de emails no pudo ser leida.";
            throw new EmailException(msg, e);
        }
	}

	public EmailDao getEmailDao() {
		return emailDao;
	}

	public void setEmailDao(
			EmailDao emailDao) {
		this.emailDao = emailDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}


	@Override
	public List getEmails(Filtro filtro) throws EmailException {
		try {
			// The filter goes to the DAO unchanged; any failure is reported with the same message
			// as the unfiltered listing.
			return emailDao.listarTodos(filtro);
		} catch (Exception e) {
			throw new EmailException("La lista de emails no pudo ser leida.", e);
		}
	}
	
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The write methods depend on this setter having run; reads do not use the template.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
