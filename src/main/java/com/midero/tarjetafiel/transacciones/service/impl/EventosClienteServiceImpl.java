/*
 * Wraps client-event persistence in programmatic Spring transactions: each method runs its DAO
 * work inside the shared TransactionTemplate and turns failures into EventosClienteException
 * subtypes, with integrity violations reported as duplicates and Hibernate retrieval failures as
 * not found. The template is built only in setTransactionManager, so that setter must run before
 * any other method. The save methods stamp the event with the current date, and two of them attach
 * a fresh copy of the operator looked up by id. The blocking save also toggles the client's state
 * in the same transaction, so a failure in either step rolls back both.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.dao.OperadorDao;
import com.midero.tarjetafiel.operador.dao.impl.OperadorDaoHibernateImpl;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.EstadoClienteDao;
import com.midero.tarjetafiel.transacciones.dao.EstadoCobranzaDao;
import com.midero.tarjetafiel.transacciones.dao.EventosClienteDao;
import com.midero.tarjetafiel.transacciones.exception.EventosClienteDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.EventosClienteException;
import com.midero.tarjetafiel.transacciones.exception.EventosClienteNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCliente;
import com.midero.tarjetafiel.transacciones.negocio.EventosCliente;
import com.midero.tarjetafiel.transacciones.service.EventosClienteService;

import java.sql.Timestamp;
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

public class EventosClienteServiceImpl implements EventosClienteService {
	@SuppressWarnings("unused")
	private EventosClienteDao eventosClienteDao;
	@SuppressWarnings("unused")
	private ClienteTransaccionDao clienteTransaccionDao;
	@SuppressWarnings("unused")
	private EstadoClienteDao estadoClienteDao;
	@SuppressWarnings("unused")
	private EstadoCobranzaDao estadoCobranzaDao;
	@SuppressWarnings("unused")
	private PlatformTransactionManager transactionManager;
	/**
	 * Shared by every method; the read methods change its propagation setting in place, and that
	 * setting carries over to later calls on this instance.
	 */
	@SuppressWarnings("unused")
	private TransactionTemplate transactionTemplate;
	@SuppressWarnings("unused")
	private OperadorDao operadorDao;

	/**
	 * Sets only the event's fecha to the current time before saving, leaving fechaEvento and
	 * operator as the caller set them, and returns the same instance it was given.
	 */
	public EventosCliente grabarEventoCliente(final EventosCliente pObject)
			throws EventosClienteException {
		try {
			return (EventosCliente) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus arg0) {
							pObject.getEvento().setFecha(new Date());
							eventosClienteDao.grabarEventoCliente(pObject);
							return pObject;
						}

					});
		} catch (DataIntegrityViolationException ex) {
			// This catch comes before the general one, so a constraint violation surfaces as
			// EventosClienteDuplicateException; every other failure, a null evento included,
			// becomes a plain EventosClienteException.
			String msg = "El  Evento cliente ya existe"
					+ " en la base de datos.";
			throw new EventosClienteDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "El evento  cliente no pudo ser grabado.";
			throw new EventosClienteException(msg, e);
		}
	}

	/**
	 * Sets both fecha and fechaEvento to now, attaches an operator built from the one found by the
	 * given id, and saves; if the lookup yields null, the NullPointerException rolls the
	 * transaction back and is rethrown as EventosClienteException.
	 */
	public EventosCliente grabarNuevoEventoCliente(
			final EventosCliente pObject, final Long operador)
			throws EventosClienteException {
		try {
			return (EventosCliente) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus arg0) {

							pObject.getEvento().setFecha(new Date());
							pObject.getEvento().setFechaEvento(new Date());
							Operador operador1 = operadorDao
									.buscarOperador(operador);
							// A new Operador is filled rather than attaching operador1, so the
							// event gets an operator carrying just codigo, apellido and nombre
							// instead of the looked-up entity.
							Operador operadorNuevo = new Operador();
							operadorNuevo.setCodigo(operador1.getCodigo());
							operadorNuevo.setApellido(operador1.getApellido());
							operadorNuevo.setNombre(operador1.getNombre());
							pObject.getEvento().setOperador(operadorNuevo);
							eventosClienteDao.grabarEventoCliente(pObject);
							return pObject;
						}

					});
		} catch (DataIntegrityViolationException ex) {
			String msg = "El  Evento cliente ya existe"
					+ " en la base de datos.";
			throw new EventosClienteDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "El evento  cliente no pudo ser grabado.";
			throw new EventosClienteException(msg, e);
		}
	}

	/**
	 * Saves the event exactly as grabarNuevoEventoCliente does, then loads the client by the
	 * event's idCliente and toggles its state, all inside one transaction.
	 */
	public EventosCliente grabarBloqueoEventoCliente(
			final EventosCliente pObject, final Long operador)
			throws EventosClienteException {
		try {
			return (EventosCliente) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus arg0) {

							pObject.getEvento().setFecha(new Date());
							pObject.getEvento().setFechaEvento(new Date());
							Operador operador1 = operadorDao
									.buscarOperador(operador);
							Operador operadorNuevo = new Operador();
							operadorNuevo.setCodigo(operador1.getCodigo());
							operadorNuevo.setApellido(operador1.getApellido());
							operadorNuevo.setNombre(operador1.getNombre());
							pObject.getEvento().setOperador(operadorNuevo);
							eventosClienteDao.grabarEventoCliente(pObject);
							
							ClienteTransaccion cliente = clienteTransaccionDao.buscarCliente(pObject.getIdCliente());
							
							// Alterna el estado del cliente entre normal (1) y bloqueado (3)
							if(cliente.getEstadoCliente().getIdEstadoCliente().equals(1L))
							{
								// State 1 becomes 3: the consumption flag is set to "D", and both
								// the state change and the consumption change record the same
								// timestamp and the given operator.
								EstadoCliente estadoBloqueada = getEstadoClienteDao().buscarEstadoCliente(3L);
							
								// A single timestamp is reused so that the state date and the
								// consumption date match exactly.
								Timestamp fecha = new Timestamp((new Date()).getTime());
								cliente.setEstadoCliente(estadoBloqueada);
								cliente.setHabilitadoConsumo("D");
								cliente.setFechaEstadoCliente(fecha);
								cliente.setFechaHabilitadoConsumo(fecha);
								cliente.setIdOperadorCliente(operador);
								cliente.setIdOperadorHabilitadoconsumo(operador);
								clienteTransaccionDao.actualizarCliente(cliente);
								
							}else if(cliente.getEstadoCliente().getIdEstadoCliente().equals(3L))
							{
								// State 3 becomes 1; the consumption flag returns to "H" only when
								// the client's cobranza state is 1, otherwise the flag, its date
								// and its operator keep their old values.
								EstadoCliente estadoNormal = getEstadoClienteDao().buscarEstadoCliente(1L);
								
								Timestamp fecha = new Timestamp((new Date()).getTime());
								cliente.setEstadoCliente(estadoNormal);
								cliente.setIdOperadorCliente(operador);
								cliente.setFechaEstadoCliente(fecha);
								if(cliente.getEstadoCobranza().getIdEstadoCobranza().equals(1L)){
									
									cliente.setHabilitadoConsumo("H");
									cliente.setFechaHabilitadoConsumo(fecha);									
									cliente.setIdOperadorHabilitadoconsumo(operador);									
								}
								clienteTransaccionDao.actualizarCliente(cliente);
							}
							
							
							// Clients in any state other than 1 or 3 are left unchanged, yet the
							// event saved above is still committed.
							return pObject;
						}

					});
		} catch (DataIntegrityViolationException ex) {
			String msg = "El  Evento cliente ya existe"
					+ " en la base de datos.";
			throw new EventosClienteDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "El evento  cliente no pudo ser grabado.";
			throw new EventosClienteException(msg, e);
		}
	}

	@SuppressWarnings("unchecked")
	public List getEventosClientes(final Filtro filtro)
			throws EventosClienteException {
		try {
			// Sets REQUIRED propagation on the shared template, so the read joins a surrounding
			// transaction if one is active or starts its own; the setting stays on the template
			// for later calls.
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						@SuppressWarnings("synthetic-access")
						public Object doInTransaction(TransactionStatus status) {
							List lista = eventosClienteDao.listarTodos(filtro);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de eventos cliente no pudo ser leida.";
			throw new EventosClienteException(msg, e);
		}
	}
	
	/**
	 * Same flow as getEventosClientes, but the date range and client id go straight to the DAO
	 * instead of a Filtro.
	 */
	@SuppressWarnings("unchecked")
	public List getEventosClientesFlex(final Date fechaDesde, final Date fechaHasta, final Long idCliente)
			throws EventosClienteException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						@SuppressWarnings("synthetic-access")
						public Object doInTransaction(TransactionStatus status) {
							List lista = eventosClienteDao.listarTodosFlex(fechaDesde, fechaHasta, idCliente);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de eventos cliente no pudo ser leida.";
			throw new EventosClienteException(msg, e);
		}
	}
	/**
	 * Only the client id is passed to the DAO, with no date bounds.
	 */
	@SuppressWarnings("unchecked")
	public List getTodosEventosClientesFlex(final Long idCliente)
			throws EventosClienteException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						@SuppressWarnings("synthetic-access")
						public Object doInTransaction(TransactionStatus status) {
							List lista = eventosClienteDao.listarTodosEventosFlex( idCliente);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de eventos cliente no pudo ser leida.";
			throw new EventosClienteException(msg, e);
		}
	}
	

	/**
	 * Returns whatever the DAO gives for the id; a HibernateObjectRetrievalFailureException
	 * becomes EventosClienteNotFoundException and any other failure becomes
	 * EventosClienteException.
	 */
	public EventosCliente leerEventoCliente(final Long id)
			throws EventosClienteException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (EventosCliente) transactionTemplate
					.execute(new TransactionCallback() {
						@SuppressWarnings("synthetic-access")
						public Object doInTransaction(TransactionStatus status) {
							EventosCliente obj = eventosClienteDao
									.buscarEventoCliente(id);
							return obj;
						}
					});

		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "El evento cliente no existe" + " en la base de datos.";
			throw new EventosClienteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "El evento  cliente no pudo leerse"
					+ " desde la base de datos.";
			throw new EventosClienteException(msg, e);
		}
	}

	/**
	 * No propagation is set here, so the delete runs with whatever setting the shared template
	 * currently holds.
	 */
	public void borrarEventoCliente(final Long id)
			throws EventosClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus arg0) {
					eventosClienteDao.borrarEventoCliente(id);
				}
			});
		} catch (Exception e) {
			String msg = "EL evento cliente no pudo borrase.";
			throw new EventosClienteException(msg, e);
		}
	}

	/**
	 * Deletes the given entity and returns the same reference that was passed in.
	 */
	public EventosCliente borrarEventoCliente(final EventosCliente pObject)
			throws EventosClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus arg0) {
					eventosClienteDao.borrarEventoCliente(pObject);
				}
			});
			return pObject;
		} catch (Exception e) {
			String msg = "EL evento  cliente no pudo borrase.";
			throw new EventosClienteException(msg, e);
		}
	}

	/**
	 * Unlike the save methods, no date or operator is changed, and a constraint violation is not
	 * told apart from other failures.
	 */
	public void actualizarEventoCliente(final EventosCliente pObject)
			throws EventosClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus arg0) {
					eventosClienteDao.actualizarEventoCliente(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "El evento cliente no pudo actualizarse.";
			throw new EventosClienteException(msg, e);
		}
	}

	public EventosClienteDao getEventosClienteDao() {
		return eventosClienteDao;
	}

	public void setEventosClienteDao(EventosClienteDao eventosClienteDao) {
		this.eventosClienteDao = eventosClienteDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Builds a new template from the manager, replacing any earlier template together with the
	 * propagation setting applied to it.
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
		// Casts to the Hibernate implementation to reach listarTodosFlex, so any other OperadorDao
		// implementation fails with an unwrapped ClassCastException; this call does not go through
		// the transaction template.
		return ((OperadorDaoHibernateImpl) operadorDao).listarTodosFlex();
	}

	public OperadorDao getOperadorDao() {
		return operadorDao;
	}

	public void setOperadorDao(OperadorDao operadorDao) {
		this.operadorDao = operadorDao;
	}

	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}

	public void setClienteTransaccionDao(ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}

	/**
	 * grabarBloqueoEventoCliente reads the DAO through this getter to look up the target
	 * EstadoCliente.
	 */
	public EstadoClienteDao getEstadoClienteDao() {
		return estadoClienteDao;
	}

	public void setEstadoClienteDao(EstadoClienteDao estadoClienteDao) {
		this.estadoClienteDao = estadoClienteDao;
	}

	/**
	 * The cobranza state checked in grabarBloqueoEventoCliente is read from the client itself, not
	 * through this DAO.
	 */
	public EstadoCobranzaDao getEstadoCobranzaDao() {
		return estadoCobranzaDao;
	}

	public void setEstadoCobranzaDao(EstadoCobranzaDao estadoCobranzaDao) {
		this.estadoCobranzaDao = estadoCobranzaDao;
	}

}
