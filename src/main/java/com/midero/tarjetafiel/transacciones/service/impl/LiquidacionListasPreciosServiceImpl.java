/*
 * Provides transactional create, read, list, update and delete for LiquidacionListasPrecios by
 * running each DAO call inside a callback of one shared TransactionTemplate. The template is built
 * from the injected PlatformTransactionManager in setTransactionManager, so that setter must run
 * before any service method. Persistence errors are turned into LiquidacionListasPreciosException
 * or one of its subtypes, each with a Spanish message for the caller.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LiquidacionListasPreciosDao;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionListasPreciosDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionListasPreciosException;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionListasPreciosNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionListasPrecios;
import com.midero.tarjetafiel.transacciones.service.LiquidacionListasPreciosService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class LiquidacionListasPreciosServiceImpl implements
		LiquidacionListasPreciosService {

	private LiquidacionListasPreciosDao liquidacionListasPreciosDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Created only in setTransactionManager and shared by every method; until that setter runs it
	 * is null, and each method's catch block wraps the resulting NullPointerException as a
	 * LiquidacionListasPreciosException.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarLiquidacionListasPrecios(
			final LiquidacionListasPrecios pObject)
			throws LiquidacionListasPreciosException {
		try {
			// execute commits after the callback returns and rolls back on a runtime exception, so
			// a constraint violation raised during the insert or at commit reaches the catch
			// blocks below.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					liquidacionListasPreciosDao
							.grabarLiquidacionListasPrecios(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex) {
			// DataIntegrityViolationException is caught before the general Exception clause, so a
			// constraint violation becomes the Duplicate subtype while every other failure becomes
			// the base exception.
			String msg = "La LiquidacionListasPrecios ya existe en la base de datos.";
			throw new LiquidacionListasPreciosDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "La LiquidacionListasPrecios no pudo ser grabada.";
			throw new LiquidacionListasPreciosException(msg, e);
		}
	}

	public List getLiquidacionListasPrecios(final Filtro filtro)
			throws LiquidacionListasPreciosException {
		try {
			// Changes propagation on the shared template, so the setting also applies to later
			// write calls on this instance; REQUIRED is the template's default, so this only
			// restates it unless other code sets a different value.
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			List lista = (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							// The DAO result becomes the return value of execute, which is cast
							// back to a raw List; the element types are whatever listarTodos
							// returns for the given Filtro.
							List lista = liquidacionListasPreciosDao.listarTodos(filtro);
							return lista;
						}
					});
			return lista;
		} catch (Exception e) {
			String msg = "La lista de LiquidacionListasPrecios no pudo ser leida.";
			throw new LiquidacionListasPreciosException(msg, e);
		}
	}

	public LiquidacionListasPrecios leerLiquidacionListasPrecios(final Long id)
			throws LiquidacionListasPreciosException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			final LiquidacionListasPrecios lista = (LiquidacionListasPrecios) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							LiquidacionListasPrecios lista = liquidacionListasPreciosDao
									.buscarLiquidacionListasPrecios(id);
							return lista;
						}
					});
			return lista;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La LiquidacionListasPrecios no existe en la base de datos.";
			// Spring's Hibernate object-retrieval failure is reported as the NotFound subtype; any
			// other failure falls to the general clause below.
			throw new LiquidacionListasPreciosNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La LiquidacionListasPrecios no pudo leerse desde la base de datos.";
			throw new LiquidacionListasPreciosException(msg, e);
		}
	}

	/**
	 * Deletes by id inside a transaction; unlike leerLiquidacionListasPrecios, every failure here
	 * becomes the base exception and no not-found subtype is used.
	 */
	public void borrarLiquidacionListasPrecios(final Long id)
			throws LiquidacionListasPreciosException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					liquidacionListasPreciosDao
							.borrarLiquidacionListasPrecios(id);
				}
			});
		} catch (Exception e) {
			String msg = "La LiquidacionListasPrecios no pudo borrase.";
			throw new LiquidacionListasPreciosException(msg, e);
		}
	}

	/**
	 * Overload that deletes by entity instead of by id, with the same transaction and error
	 * handling as the id version.
	 */
	public void borrarLiquidacionListasPrecios(
			final LiquidacionListasPrecios pObject)
			throws LiquidacionListasPreciosException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					liquidacionListasPreciosDao
							.borrarLiquidacionListasPrecios(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La LiquidacionListasPrecios no pudo borrase.";
			throw new LiquidacionListasPreciosException(msg, e);
		}
	}

	/**
	 * Updates inside a transaction; failures raised at commit also surface from execute and are
	 * wrapped like those from the DAO call.
	 */
	public void actualizarLiquidacionListasPrecios(
			final LiquidacionListasPrecios pObject)
			throws LiquidacionListasPreciosException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					liquidacionListasPreciosDao
							.actualizarLiquidacionListasPrecios(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La LiquidacionListasPrecios no pudo actualizarse.";
			throw new LiquidacionListasPreciosException(msg, e);
		}
	}

	public LiquidacionListasPreciosDao getLiquidacionListasPreciosDao() {
		return liquidacionListasPreciosDao;
	}

	public void setLiquidacionListasPreciosDao(
			LiquidacionListasPreciosDao liquidacionListasPreciosDao) {
		this.liquidacionListasPreciosDao = liquidacionListasPreciosDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Besides storing the manager, builds the template that every method uses; calling it again
	 * replaces the template and discards any propagation set on the old one.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
