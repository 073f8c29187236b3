/*
 * Runs each CliSituacionLog DAO operation (save, filtered list, read by id, delete by id or by
 * object, update) inside a Spring TransactionTemplate and wraps failures in
 * CliSituacionLogException, with separate exceptions for a duplicate key on save and for a
 * Hibernate retrieval failure on read. The template exists only after setTransactionManagerSpring
 * runs, so that setter and setCliSituacionLogDao must be called before any operation.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliSituacionLogDao;
import com.midero.tarjetafiel.transacciones.exception.CliSituacionLogDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliSituacionLogException;
import com.midero.tarjetafiel.transacciones.exception.CliSituacionLogNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliSituacionLog;
import com.midero.tarjetafiel.transacciones.service.CliSituacionLogService;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CliSituacionLogServiceImpl implements CliSituacionLogService {

	private CliSituacionLogDao clisituacionlogDao;
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * Shared by all methods and null until the manager is set; before that each operation fails
	 * with a CliSituacionLogException wrapping a NullPointerException.
	 */
	private TransactionTemplate transactionTemplateSpring;


	public void grabarCliSituacionLog (final CliSituacionLog pObject)
			throws CliSituacionLogException {
		// Only a duplicate key raised while saving is reported as
		// CliSituacionLogDuplicateException. That catch has to come before catch(Exception), or
		// the code is rejected at compile time.
		try {
			
			// A runtime exception thrown in the callback rolls the transaction back before it is
			// rethrown here and mapped below.
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	clisituacionlogDao.grabarCliSituacionLog(pObject);
                }

            });
		} 
		catch (DuplicateKeyException ex) 
		{
			String msg = "La clisituacionlog ya existe en la base de datos.";
			throw new CliSituacionLogDuplicateException(msg, ex);	
		}catch (Exception e)
		{
			String msg = "La clisituacionlog no pudo ser grabada.";
			throw new CliSituacionLogException(msg,e);
		} 
	}

	
	//Metodos para listar consultas
	public List getCliSituacionLog(final Filtro filtro) throws CliSituacionLogException
	{
		try 
		{
			// The change stays on the shared template for all later calls; PROPAGATION_REQUIRED is
			// also the template default, so an enclosing transaction is joined if there is one.
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// The result is whatever the DAO returns for the filter; a failure of the query
			// becomes CliSituacionLogException.
			List lista = (List)transactionTemplateSpring.execute(new TransactionCallback()
            {  
				public Object doInTransaction(TransactionStatus status)
                {
					List lista=clisituacionlogDao.listarTodos(filtro);
					return lista;
                }
            });
			return lista;
		}
		catch (Exception e)
		{
			String msg = "La lista de clisituacionlog no pudo ser leida.";
			throw new CliSituacionLogException(msg,e);
		} 
	}
		
	/**
	 * A HibernateObjectRetrievalFailureException becomes CliSituacionLogNotFoundException and has
	 * to be caught before Exception; any other failure becomes CliSituacionLogException.
	 */
	public CliSituacionLog leerCliSituacionLog(final Long id) throws CliSituacionLogException
	{ 
    	try
        {
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			CliSituacionLog cli = (CliSituacionLog) transactionTemplateSpring.execute (
			new TransactionCallback() 
			{
    			public Object doInTransaction(TransactionStatus status)
    			{
					CliSituacionLog cli = clisituacionlogDao.buscarCliSituacionLog(id);
    				return cli;
    			}
    		});
			return cli;
        }
        catch(HibernateObjectRetrievalFailureException ex)
        {
        	String msg = "La CliSituacionLog no existe en la base de datos.";
        	throw new CliSituacionLogNotFoundException(msg, ex);
        }
        catch(Exception e)
        {
			String msg = "La clisituacionlog no pudo leerse desde la base de datos.";
			throw new CliSituacionLogException(msg,e);
        }
	}
	
	/**
	 * Deletes by id in its own transaction; any failure, including one from the DAO, is reported
	 * with the same message as the object overload.
	 */
	public void borrarCliSituacionLog(final Long id) throws CliSituacionLogException
	{ 
		try
        {   
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	clisituacionlogDao.borrarCliSituacionLog(id);
                }
            });
        }
        catch(Exception e)
        {
			String msg = "La clisituacionlog no pudo borrase.";
			throw new CliSituacionLogException(msg,e);
        }        
	}

	/**
	 * Deletes the given object instead of looking it up by id.
	 */
	public void borrarCliSituacionLog(final CliSituacionLog pObject) throws CliSituacionLogException
	{ 
		try
        {   
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	clisituacionlogDao.borrarCliSituacionLog(pObject);
                }
            });
        }
        catch(Exception e)
        {
			String msg = "La clisituacionlog no pudo borrase.";
			throw new CliSituacionLogException(msg,e);
        }        
	}

	
	/**
	 * Any DAO failure rolls back the update and is wrapped in CliSituacionLogException.
	 */
	public void actualizarCliSituacionLog(final CliSituacionLog pObject) throws CliSituacionLogException
	{ 
		try
        {   
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	clisituacionlogDao.actualizarCliSituacionLog(pObject);
                }
            });
        }
        catch(Exception e)
        {
			String msg = "La clisituacionlog no pudo actualizarse.";
			throw new CliSituacionLogException(msg,e);
        }
	}
	
	
	
	//------------------------------------ Setters and Getters (Spring) ------------------------------------

	public CliSituacionLogDao getCliSituacionLogDao() {
		return clisituacionlogDao;
	}

	public void setCliSituacionLogDao(CliSituacionLogDao clisituacionlogDao) {
		this.clisituacionlogDao = clisituacionlogDao;
	}	
	
	public PlatformTransactionManager getTransactionManagerSpring()
	{
		return transactionManagerSpring;
	}
	
	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring)
	{
		this.transactionManagerSpring = transactionManagerSpring;
		// A fresh template replaces the old one, so any propagation set on it earlier is lost.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
}
