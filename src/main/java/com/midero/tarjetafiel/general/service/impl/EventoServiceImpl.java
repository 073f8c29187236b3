/*
 * Exposes create, update, delete, lookup and filtered listing of Eventos records by handing each
 * call to the injected EventoDao inside a callback run by a TransactionTemplate. Both setters must
 * run before any operation, since the template and the DAO start out null. Write operations return
 * a fixed Spanish confirmation string once the transaction has committed, and reads return
 * whatever the DAO produced.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.EventoDao;
import com.midero.tarjetafiel.general.negocio.Eventos;
import com.midero.tarjetafiel.general.service.EventoService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Every operation, reads included, runs in its own transaction. Failures are logged and the same
 * exception is rethrown, so callers see its original type.
 */
public class EventoServiceImpl implements EventoService {
	
	Logger logger = Logger.getLogger(EventoServiceImpl.class);
	
	/**
	 * Kept only for the getter; operations go through transactionTemplate, which is built from it.
	 */
	private PlatformTransactionManager transactionManager;
	
	private TransactionTemplate transactionTemplate;
	
	private EventoDao eventoDao;

	@Override
	public Object actualizarEvento(final Eventos object) throws Exception {
	try {
			// TransactionTemplate commits when the callback returns normally and rolls back when
			// it throws an unchecked exception, which then propagates out of execute into the
			// catch below.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						eventoDao.actualizarEvento(object);
					}
			});
			
			// Reached only after a successful commit, so this message is not returned for a
			// rolled-back update.
			return "El evento se ha actualizado con éxito";
		 } catch (Exception e) {
			 // Passing e twice logs its text as the message and its stack trace as the throwable.
			 logger.error(e,e);
			 throw e;
		}
		
	}

	/**
	 * This overload passes only the key to the DAO, while the one below passes the whole entity.
	 */
	@Override
	public Object borrarEvento(final Long id) throws Exception {
	try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						eventoDao.borrarEvento(id);
					}
			});
			
			return "El evento se ha eliminado con éxito";
		 } catch (Exception e) {
			 logger.error(e,e);
			 throw e;
		}
	}

	@Override
	public Object borrarEvento(final Eventos object) throws Exception {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						eventoDao.borrarEvento(object);
					}
			});
			
			return "El evento se ha eliminado con éxito";
		 } catch (Exception e) {
			 logger.error(e,e);
			 throw e;
		 }	 
	}

	@Override
	public Eventos buscarEvento(final Long id) throws Exception {
		try {
			// The DAO result is cast to Eventos. If the DAO returns null, this returns null as
			// well.
			return (Eventos)transactionTemplate.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						return eventoDao.buscarEvento(id);
					}
			});
			
 		 } catch (Exception e) {
 			logger.error(e,e);
			 throw e;
		}
	}

	@Override
	public Object grabarEvento(final Eventos object) throws Exception {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						eventoDao.grabarEvento(object);
					}
			});
			
			return "El evento se registró con éxito";
		 } catch (Exception e) {
			 logger.error(e,e);
			 throw e;
		}
	}

	@Override
	public List listarTodos(final Filtro filtro) throws Exception {
		try {
			// The DAO result is cast unchecked to a raw List, and a null result is returned as
			// null.
			return (List)transactionTemplate.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						return eventoDao.listarTodos(filtro);
					}
			});
			
		 } catch (Exception e) {
			 logger.error(e,e);
			 throw e;
		}
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Must be called before any method here, because transactionTemplate is only created at
		// this point.
		transactionTemplate = new TransactionTemplate (transactionManager);
	}

	public EventoDao getEventoDao() {
		return eventoDao;
	}

	/**
	 * There is no null check here, so a null DAO surfaces as a NullPointerException inside the
	 * callback, which rolls back and is then logged and rethrown.
	 */
	public void setEventoDao(EventoDao eventoDao) {
		this.eventoDao = eventoDao;
	}

}
