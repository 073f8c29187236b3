/*
 * Spring-wired service that runs each CliSaldoActualDao operation (save, list by Filtro, read by
 * id, delete by id or by object, update) inside a callback passed to one TransactionTemplate built
 * from the injected transaction manager. Both setters must run before any service call, because
 * every method reads the template and the DAO fields when it runs. Each method either returns what
 * the DAO returned or throws a checked exception that keeps the original failure as its cause.
 * Only two failures get their own subtype: a duplicate key on save and a retrieval failure on
 * read.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliSaldoActualDao;
import com.midero.tarjetafiel.transacciones.exception.CliSaldoActualDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliSaldoActualException;
import com.midero.tarjetafiel.transacciones.exception.CliSaldoActualNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliSaldoActual;
import com.midero.tarjetafiel.transacciones.service.CliSaldoActualService;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service for CliSaldoActual. Each DAO call runs inside the shared TransactionTemplate, and
 * failures are rethrown as CliSaldoActualException or a subtype.
 */
public class CliSaldoActualServiceImpl implements CliSaldoActualService {

	/**
	 * Injected through setCliSaldoActualDao and read only inside the callbacks, so while it is
	 * null each method throws a NullPointerException, which is rethrown wrapped in
	 * CliSaldoActualException.
	 */
	private CliSaldoActualDao clisaldoactualDao;
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * Created only from transactionManagerSpring; every method of this instance uses this one
	 * template.
	 */
	private TransactionTemplate transactionTemplateSpring;


	public void grabarCliSaldoActual (final CliSaldoActual pObject)
			throws CliSaldoActualException {
		// Only a duplicate key from the save turns into CliSaldoActualDuplicateException. That
		// catch must precede catch(Exception), or the code does not compile.
		try {
			
			// TransactionTemplate rolls the transaction back when the callback throws a
			// RuntimeException, then rethrows it, so it reaches the catch blocks below.
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	clisaldoactualDao.grabarCliSaldoActual(pObject);
                }

            });
		} 
		catch (DuplicateKeyException ex) 
		{
			String msg = "La clisaldoactual ya existe en la base de datos.";
			throw new CliSaldoActualDuplicateException(msg, ex);	
		}catch (Exception e)
		{
			String msg = "La clisaldoactual no pudo ser grabada.";
			throw new CliSaldoActualException(msg,e);
		} 
	}

	
	//Metodos para listar consultas
	public List getCliSaldoActual(final Filtro filtro) throws CliSaldoActualException
	{
		try 
		{
			// The propagation is set on the shared template, so it remains in force for all later
			// calls on this instance. REQUIRED reuses a current transaction or starts one.
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// execute hands back whatever doInTransaction returns, so the cast holds the DAO's own
			// list, passed on unchanged and null if the DAO returned null.
			List lista = (List)transactionTemplateSpring.execute(new TransactionCallback()
            {  
				public Object doInTransaction(TransactionStatus status)
                {
					List lista=clisaldoactualDao.listarTodos(filtro);
					return lista;
                }
            });
			return lista;
		}
		catch (Exception e)
		{
			String msg = "La lista de clisaldoactual no pudo ser leida.";
			throw new CliSaldoActualException(msg,e);
		} 
	}
		
	public CliSaldoActual leerCliSaldoActual(final Long id) throws CliSaldoActualException
	{ 
    	// A HibernateObjectRetrievalFailureException from the lookup becomes
    	// CliSaldoActualNotFoundException; every other failure becomes the generic exception.
    	try
        {
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			CliSaldoActual cli = (CliSaldoActual) transactionTemplateSpring.execute (
			new TransactionCallback() 
			{
    			public Object doInTransaction(TransactionStatus status)
    			{
					// Whatever the DAO returns, null included, is passed back to the caller; only
					// a thrown HibernateObjectRetrievalFailureException leads to the not-found
					// exception.
					CliSaldoActual cli = clisaldoactualDao.buscarCliSaldoActual(id);
    				return cli;
    			}
    		});
			return cli;
        }
        catch(HibernateObjectRetrievalFailureException ex)
        {
        	String msg = "La CliSaldoActual no existe en la base de datos.";
        	throw new CliSaldoActualNotFoundException(msg, ex);
        }
        catch(Exception e)
        {
			String msg = "La clisaldoactual no pudo leerse desde la base de datos.";
			throw new CliSaldoActualException(msg,e);
        }
	}
	
	/**
	 * Any failure, whether the id is missing or the DAO is unset, ends as the generic exception
	 * with the original cause attached.
	 */
	public void borrarCliSaldoActual(final Long id) throws CliSaldoActualException
	{ 
		try
        {   
			// Unlike the read methods, this relies on whatever propagation the template currently
			// holds.
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	clisaldoactualDao.borrarCliSaldoActual(id);
                }
            });
        }
        catch(Exception e)
        {
			String msg = "La clisaldoactual no pudo borrase.";
			throw new CliSaldoActualException(msg,e);
        }        
	}

	/**
	 * Deletes by entity rather than by id; both overloads use the same message, so only the
	 * wrapped cause tells them apart.
	 */
	public void borrarCliSaldoActual(final CliSaldoActual pObject) throws CliSaldoActualException
	{ 
		try
        {   
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	clisaldoactualDao.borrarCliSaldoActual(pObject);
                }
            });
        }
        catch(Exception e)
        {
			String msg = "La clisaldoactual no pudo borrase.";
			throw new CliSaldoActualException(msg,e);
        }        
	}

	
	/**
	 * Here a DuplicateKeyException gets no special handling and ends up as the plain
	 * CliSaldoActualException.
	 */
	public void actualizarCliSaldoActual(final CliSaldoActual pObject) throws CliSaldoActualException
	{ 
		try
        {   
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	clisaldoactualDao.actualizarCliSaldoActual(pObject);
                }
            });
        }
        catch(Exception e)
        {
			String msg = "La clisaldoactual no pudo actualizarse.";
			throw new CliSaldoActualException(msg,e);
        }
	}
	
	
	
	//------------------------------------ Setters and Getters (Spring) ------------------------------------

	public CliSaldoActualDao getCliSaldoActualDao() {
		return clisaldoactualDao;
	}

	/**
	 * The callbacks read this field when they run, so it can be set before or after the
	 * transaction manager.
	 */
	public void setCliSaldoActualDao(CliSaldoActualDao clisaldoactualDao) {
		this.clisaldoactualDao = clisaldoactualDao;
	}	
	
	public PlatformTransactionManager getTransactionManagerSpring()
	{
		return transactionManagerSpring;
	}
	
	/**
	 * Calling this again replaces the template with a new one, so a propagation set earlier on the
	 * old template no longer applies.
	 */
	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring)
	{
		this.transactionManagerSpring = transactionManagerSpring;
		// The template is only built here. Until this setter is called, each service method fails
		// with a NullPointerException wrapped in CliSaldoActualException.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
}
