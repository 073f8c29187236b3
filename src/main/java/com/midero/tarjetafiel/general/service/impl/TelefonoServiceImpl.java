/*
 * Service for Telefono records backed by an injected TelefonoDao. Save, delete by id, delete by
 * object and update each run one DAO call inside a TransactionTemplate callback, so each commits
 * or rolls back alone. The list and the read by id call the DAO with no transaction and convert
 * every failure into TelefonoException. The template exists only after setTransactionManager has
 * run, so that setter must come before any write.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TelefonoDao;
import com.midero.tarjetafiel.general.exception.TelefonoException;
import com.midero.tarjetafiel.general.negocio.Telefono;
import com.midero.tarjetafiel.general.service.TelefonoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TelefonoServiceImpl implements TelefonoService {
	/**
	 * The DAO used by every operation; set through setTelefonoDao.
	 */
	private TelefonoDao telefonoDao;
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;
	
	/* GRABAR */
	public void grabarTelefono(final Telefono pObject) throws TelefonoException {
		// The callback runs inside a transaction; a runtime exception from the DAO rolls it back
		// and reaches the caller unwrapped.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				telefonoDao.grabarTelefono(pObject);
			}
		});
	}
	/* LISTAR TODOS */
	public List getTelefono(Filtro filtro) throws TelefonoException {
		try {
			// Any exception from the filtered query is rethrown as TelefonoException with the
			// original as its cause.
			return telefonoDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg="La lista de telefonos no pudo ser leida.";
			throw new TelefonoException(msg, e);
		}
	}
	/* LEER */
	public Telefono leerTelefono(Long id) throws TelefonoException {
		Telefono result=null;
		try {
		    result= telefonoDao.buscarTelefono(id);
		    return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "El telefono no existe en la base de datos.";
			throw new TelefonoException(msg, ex);
		} catch (Exception e) {
			String msg = "El telefono no pudo leerse desde la base de datos.";
			throw new TelefonoException(msg, e);
		}
	}
	/* BORRAR */
	public void borrarTelefono(final Long id) throws TelefonoException {
		// Removes by id; the next overload removes by the entity object, each in its own
		// transaction.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				telefonoDao.borrarTelefono(id);
			}
		});
	}
	/* BORRAR */
	public void borrarTelefono(final Telefono pObject) throws TelefonoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				telefonoDao.borrarTelefono(pObject);
			}
		});
	}
	/* ACTUALIZAR */
	public void actualizarTelefono(final Telefono pObject) throws TelefonoException {
		// The entity is handed to the DAO inside a transaction, so a failed update is rolled back.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				telefonoDao.actualizarTelefono(pObject);
			}
		});
	}
	/* SETTERS Y GETTERS */
	public TelefonoDao getTelefonoDao() {
		return telefonoDao;
	}
	public void setTelefonoDao(TelefonoDao telefonoDao) {
		this.telefonoDao = telefonoDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The write methods read transactionTemplate, so it is rebuilt here whenever the manager
		// changes.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
