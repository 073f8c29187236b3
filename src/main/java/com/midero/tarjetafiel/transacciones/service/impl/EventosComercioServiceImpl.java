/*
 * Runs merchant-event persistence through a shared Spring TransactionTemplate, wrapping each DAO
 * call in a transaction and turning failures into EventosComercioException subtypes: integrity
 * violations become duplicates and Hibernate retrieval failures become not found. The template is
 * built only in setTransactionManager, so that setter has to run before any other method. The read
 * methods set REQUIRED propagation on the shared template, and that change stays for later calls.
 * Saving stamps the event with the current date, while the operator list bypasses the template and
 * needs the Hibernate DAO implementation.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.dao.OperadorDao;
import com.midero.tarjetafiel.operador.dao.impl.OperadorDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.dao.EventosComercioDao;
import com.midero.tarjetafiel.transacciones.exception.EventosComercioDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.EventosComercioException;
import com.midero.tarjetafiel.transacciones.exception.EventosComercioNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.EventosComercio;
import com.midero.tarjetafiel.transacciones.service.EventosComercioService;

import java.util.Date;
import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class EventosComercioServiceImpl implements EventosComercioService {
	@SuppressWarnings("unused")
	private EventosComercioDao eventosComercioDao;
	@SuppressWarnings("unused")
	
	private PlatformTransactionManager transactionManager;
	@SuppressWarnings("unused")
	private TransactionTemplate transactionTemplate;
	@SuppressWarnings("unused")
	private OperadorDao operadorDao;

	/**
	 * Sets only fecha to now before saving, leaving fechaEvento and operator as the caller set
	 * them, and returns the same instance it was given.
	 */
	public EventosComercio grabarEventoComercio(final EventosComercio pObject)
			throws EventosComercioException {
		try {
			return (EventosComercio) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus arg0) {
							pObject.getEvento().setFecha(new Date());
							eventosComercioDao.grabarEventoComercio(pObject);
							return pObject;
						}

					});
		} catch (DataIntegrityViolationException ex) {
			// This catch comes before the general one, so a constraint violation surfaces as
			// EventosComercioDuplicateException and anything else, a null evento included, as
			// EventosComercioException.
			String msg = "El  Evento Comercio ya existe"
					+ " en la base de datos.";
			throw new EventosComercioDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "El evento  Comercio no pudo ser grabado.";
			throw new EventosComercioException(msg, e);
		}
	}

	@SuppressWarnings("unchecked")
	public List getEventosComercios(final Filtro filtro)
			throws EventosComercioException {
		try {
			// Sets REQUIRED on the shared template, so the read joins an active transaction or
			// starts one; the setting remains for every later call through this template.
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						@SuppressWarnings("synthetic-access")
						public Object doInTransaction(TransactionStatus status) {
							List lista = eventosComercioDao.listarTodos(filtro);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de eventos Comercio no pudo ser leida.";
			throw new EventosComercioException(msg, e);
		}
	}
	
	/**
	 * Same flow as getEventosComercios, with the date range and merchant id handed straight to the
	 * DAO.
	 */
	@SuppressWarnings("unchecked")
	public List getEventosComerciosFlex(final Date fechaDesde, final Date fechaHasta, final Long idComercio)
			throws EventosComercioException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						@SuppressWarnings("synthetic-access")
						public Object doInTransaction(TransactionStatus status) {
							List lista = eventosComercioDao.listarTodosFlex(fechaDesde, fechaHasta, idComercio);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de eventos Comercio no pudo ser leida.";
			throw new EventosComercioException(msg, e);
		}
	}
	
	

	/**
	 * A HibernateObjectRetrievalFailureException from the lookup becomes
	 * EventosComercioNotFoundException; other failures become EventosComercioException.
	 */
	public EventosComercio leerEventoComercio(final Long id)
			throws EventosComercioException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (EventosComercio) transactionTemplate
					.execute(new TransactionCallback() {
						@SuppressWarnings("synthetic-access")
						public Object doInTransaction(TransactionStatus status) {
							EventosComercio obj = eventosComercioDao
									.buscarEventoComercio(id);
							return obj;
						}
					});

		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "El evento Comercio no existe" + " en la base de datos.";
			throw new EventosComercioNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "El evento  Comercio no pudo leerse"
					+ " desde la base de datos.";
			throw new EventosComercioException(msg, e);
		}
	}

	/**
	 * No propagation is set here, so the delete uses whatever setting the shared template
	 * currently holds.
	 */
	public void borrarEventoComercio(final Long id)
			throws EventosComercioException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus arg0) {
					eventosComercioDao.borrarEventoComercio(id);
				}
			});
		} catch (Exception e) {
			String msg = "EL evento Comercio no pudo borrase.";
			throw new EventosComercioException(msg, e);
		}
	}

	/**
	 * Deletes the given entity and returns the same reference that was passed in.
	 */
	public EventosComercio borrarEventoComercio(final EventosComercio pObject)
			throws EventosComercioException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus arg0) {
					eventosComercioDao.borrarEventoComercio(pObject);
				}
			});
			return pObject;
		} catch (Exception e) {
			String msg = "EL evento  Comercio no pudo borrase.";
			throw new EventosComercioException(msg, e);
		}
	}

	/**
	 * No date or operator is stamped here, and constraint violations are reported like any other
	 * failure.
	 */
	public void actualizarEventoComercio(final EventosComercio pObject)
			throws EventosComercioException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus arg0) {
					eventosComercioDao.actualizarEventoComercio(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "El evento Comercio no pudo actualizarse.";
			throw new EventosComercioException(msg, e);
		}
	}

	public EventosComercioDao getEventosComercioDao() {
		return eventosComercioDao;
	}

	public void setEventosComercioDao(EventosComercioDao eventosComercioDao) {
		this.eventosComercioDao = eventosComercioDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * A new template replaces any earlier one, so propagation changes made on the old template are
	 * discarded.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

	/**
	 * Lista todos los operadores
	 * 
	 * @return Lista de operadores
	 */
	public List cargarCmbOperadores() {
		// The cast ties this method to the Hibernate DAO implementation; any other OperadorDao
		// fails with an unwrapped ClassCastException, and no transaction template is used.
		return ((OperadorDaoHibernateImpl) operadorDao).listarTodosFlex();
	}

	public OperadorDao getOperadorDao() {
		return operadorDao;
	}

	public void setOperadorDao(OperadorDao operadorDao) {
		this.operadorDao = operadorDao;
	}

	
}
