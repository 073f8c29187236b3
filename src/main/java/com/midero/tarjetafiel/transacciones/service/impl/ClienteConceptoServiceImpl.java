/*
 * Service for ClienteConcepto records that sends each call to a DAO and wraps every failure in a
 * ClienteConceptoException, or in the duplicate or not-found type. A save goes through a
 * TransactionTemplate. The two deletes and the update open, commit and roll back a transaction by
 * hand on the PlatformTransactionManager. The list and single reads call the DAO without opening a
 * transaction. Both collaborators come in through setters, and setting the manager also builds the
 * template.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ClienteConceptoDao;
import com.midero.tarjetafiel.transacciones.exception.ClienteConceptoDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ClienteConceptoException;
import com.midero.tarjetafiel.transacciones.exception.ClienteConceptoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ClienteConcepto;
import com.midero.tarjetafiel.transacciones.service.ClienteConceptoService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ClienteConceptoServiceImpl implements ClienteConceptoService {

	private ClienteConceptoDao clienteconceptoDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Built from the manager in setTransactionManager, so it is null until that setter runs;
	 * grabarClienteConcepto is the only method that uses it.
	 */
	private TransactionTemplate transactionTemplate;
	
	@Override
	public void grabarClienteConcepto(final ClienteConcepto pObject) throws ClienteConceptoException {
		try{
			// execute runs the callback in a transaction with the template's default settings. It
			// commits when the callback returns, rolls back when the callback throws a runtime
			// exception, and lets that exception reach the catches below.
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
		        protected void doInTransactionWithoutResult(TransactionStatus status)
		        {
		        	clienteconceptoDao.grabarClienteConcepto(pObject);
		        	}});
			}catch(DataIntegrityViolationException ex){
				// An integrity violation, such as a constraint broken on insert, is reported as a
				// duplicate; this catch must precede the general one, because Java rejects a
				// subclass catch placed after its superclass.
				String msg = "La clienteconcepto ya existe en la base de datos.";
				throw new ClienteConceptoDuplicateException(msg, ex);
			}catch(Exception e){
				// Any other failure is wrapped with its cause kept, including one raised while
				// starting or committing the template's transaction.
				String msg = "La clienteconcepto no pudo ser grabada.";
				throw new ClienteConceptoException(msg, e);
			}
	}
	@Override
	public List getClienteConcepto(Filtro filtro) throws ClienteConceptoException{
		try{
			// No transaction is opened here, so the DAO runs in whatever transaction the caller
			// has, if any; the filter is passed on unchecked.
			return clienteconceptoDao.listarTodos(filtro); 
		}catch(Exception e){
			String msg = "La lista de clienteconcepto no pudo ser leida.";
			throw new ClienteConceptoException(msg, e);
		}
	}
	
	@Override
	public ClienteConcepto leerClienteConcepto(Long id) throws ClienteConceptoException {
		ClienteConcepto result = null;
		try{
            // Whatever the DAO returns, null included, is handed back as is; only a
            // HibernateObjectRetrievalFailureException is treated as a missing row.
            result = clienteconceptoDao.buscarClienteConcepto(id);
			return result; 
		}catch(HibernateObjectRetrievalFailureException ex){
			String msg = "La ClienteConcepto no existe en la base de datos.";
			throw new ClienteConceptoNotFoundException(msg, ex);
		}catch(Exception e){
			String msg = "La clienteconcepto no pudo leerse desde la base de datos.";
			throw new ClienteConceptoException(msg, e);
		}
	}

	@Override
	public void borrarClienteConcepto(final Long id) throws ClienteConceptoException {
		DefaultTransactionDefinition def = new DefaultTransactionDefinition();
		// REQUIRED joins the caller's transaction when one is active and otherwise starts a new
		// one, so the DAO call always runs inside a transaction.
		def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		def.setReadOnly(false);
		// The transaction is obtained before the try, so a failure at this point escapes as
		// Spring's own exception and not as a ClienteConceptoException.
		TransactionStatus status = this.transactionManager.getTransaction(def);
		try{
			clienteconceptoDao.borrarClienteConcepto(id);
			// The commit sits inside the try, so a failed commit also takes the rollback-and-wrap
			// path below.
			this.transactionManager.commit(status); 
		}catch(Exception e){
			this.transactionManager.rollback(status);
			String msg = "La clienteconcepto no pudo borrase.";
			throw new ClienteConceptoException(msg, e);
		}	
		
	}
	@Override
	public void borrarClienteConcepto(final ClienteConcepto pObject) throws ClienteConceptoException {
		DefaultTransactionDefinition def = new DefaultTransactionDefinition();
		// Same REQUIRED setup as the delete by id.
		def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		def.setReadOnly(false);
		TransactionStatus status = this.transactionManager.getTransaction(def);
		try{
			clienteconceptoDao.borrarClienteConcepto(pObject);
			this.transactionManager.commit(status); 
		}catch(Exception e){
			this.transactionManager.rollback(status);
			String msg = "La clienteconcepto no pudo borrase.";
			throw new ClienteConceptoException(msg, e);
		}
	}

	
	@Override
	public void actualizarClienteConcepto(final ClienteConcepto pObject) throws ClienteConceptoException
	{
		DefaultTransactionDefinition def = new DefaultTransactionDefinition();
		// SUPPORTS, unlike the deletes; the update joins a caller's transaction when there is
		// one.
		def.setPropagationBehavior(TransactionDefinition.PROPAGATION_SUPPORTS);
		// When no caller transaction exists, SUPPORTS starts none, so the DAO update runs outside
		// a transaction and the commit or rollback only closes an empty transaction scope.
		def.setReadOnly(false);
		TransactionStatus status = this.transactionManager.getTransaction(def);
		try{
			clienteconceptoDao.actualizarClienteConcepto(pObject);
			this.transactionManager.commit(status); 
		}catch(Exception e){
			this.transactionManager.rollback(status);
			String msg = "La clienteconcepto no pudo actualizarse.";
			throw new ClienteConceptoException(msg, e);
		}
	}
	
	public ClienteConceptoDao getClienteConceptoDao() {
		return clienteconceptoDao;
	}

	public void setClienteConceptoDao(ClienteConceptoDao clienteconceptoDao) {
		this.clienteconceptoDao = clienteconceptoDao;
	}
	
	
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template is rebuilt whenever the manager is set, so this setter must run before
		// grabarClienteConcepto is called.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
}
