/*
 * Wraps a PartidoDao so that callers get transactions and a single exception type. The save,
 * delete and update methods run their DAO call inside a TransactionTemplate. The list, count,
 * read, assign and client lookups call the DAO directly and turn any exception into a
 * PartidoException with a Spanish message. The template is built only by setTransactionManager, so
 * that setter must run before any transactional method, while the read methods need only the DAO.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.PartidoDao;
import com.midero.tarjetafiel.general.exception.PartidoException;
import com.midero.tarjetafiel.general.exception.PartidoNotFoundException;
import com.midero.tarjetafiel.general.negocio.Partido;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.general.service.PartidoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class PartidoServiceImpl implements PartidoService {
	private PartidoDao	partidoDao;

	private PlatformTransactionManager transactionManager;
	/**
	 * Null until setTransactionManager builds it, and each write method dereferences it.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarPartido(Partido pObject) throws PartidoException {
		// The anonymous callback can only read final locals, so the parameter is copied into one;
		// the other write methods mark their parameters final instead.
		final Partido p = pObject;

		// execute commits when the callback returns and rolls back when it throws a runtime
		// exception, which then leaves this method unwrapped rather than as a PartidoException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				partidoDao.grabarPartido(p);
				
			}
		});

	}

	/**
	 * Runs outside any template here; any exception from the DAO, checked or not, is rethrown as
	 * PartidoException with the original as cause.
	 */
	public List getPartido(Filtro filtro) throws PartidoException {
		try {
			return partidoDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de partido no pudo ser leida.";
			throw new PartidoException(msg, e);
		}
		
	}
	
	public int countPartido(Filtro filtro) throws PartidoException {
		try {
			return partidoDao.count(filtro);
		} catch (Exception e) {
			String msg = "La lista de partidos no pudo ser leida.";
			throw new PartidoException(msg, e);
		}
	}
	
	/**
	 * The HibernateObjectRetrievalFailureException catch must precede the general one to compile;
	 * a missing row becomes PartidoNotFoundException and any other failure PartidoException, while
	 * a null from the DAO is returned as is.
	 */
	public Partido leerPartido(Long id) throws PartidoException {
		Partido result = null;
		try {
			result = partidoDao.buscarPartido(id);
			return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La Partido no existe en la base de datos.";
			throw new PartidoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La partido no pudo leerse desde la base de datos.";
			throw new PartidoException(msg, e);
		}
	}

	public void borrarPartido(final Long id) throws PartidoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				partidoDao.borrarPartido(id);
			}
		});
	}

	/**
	 * The callback ignores its TransactionStatus, so a rollback happens only when the DAO call
	 * throws.
	 */
	public void borrarPartido(final Partido pObject) throws PartidoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				partidoDao.borrarPartido(pObject);
			}
		});
	}

	public void actualizarPartido(final Partido pObject) throws PartidoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				partidoDao.actualizarPartido(pObject);
			}
		});
	}


	public PartidoDao getPartidoDao() {
		return partidoDao;
	}


	public void setPartidoDao(PartidoDao partidoDao) {
		this.partidoDao = partidoDao;
	}


	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}


	/**
	 * Setting a manager also rebuilds the template, keeping both fields in step; a later call
	 * replaces the earlier template.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(this.transactionManager);
	}

	public List listarPartidosXProvincia(Provincia prov)throws PartidoException {
		try {
			return partidoDao.listarPartidosXProvincia(prov);
		} catch (Exception e) {
			String msg = "La lista de partido no pudo ser leida.";
			throw new PartidoException(msg, e);
		}

	}

	/**
	 * Unlike the write methods, this and asignarAbogadoAPartido call the DAO without
	 * transactionTemplate and only wrap failures in PartidoException.
	 */
	public void asignarCobradorAPartido(Partido pObject) throws PartidoException {
		try {
			partidoDao.asignarPartidoACobrador(pObject);
		} catch (Exception e) {
			String msg = "La lista de partidos no pudo ser actualizada";
			throw new PartidoException(msg, e);
		}
	}

	/**
	 * Declares throws Exception, though the only exception it raises itself is the wrapping
	 * PartidoException.
	 */
	public Partido getPartidoDelCliente(Long idCliente) throws Exception {
		try {
			return partidoDao.getPartidoDelCliente(idCliente);
		} catch (Exception e) {
			String msg = "No se puede leer el partido asociado al cliente.";
			throw new PartidoException(msg, e);
		}
	}

	public void asignarAbogadoAPartido(Partido pObject) throws PartidoException {
		try {
			partidoDao.asignarAbogadoAPartido(pObject);
		} catch (Exception e) {
			String msg = "La lista de partidos no pudo ser actualizada";
			throw new PartidoException(msg, e);
		}
		
	}

}
