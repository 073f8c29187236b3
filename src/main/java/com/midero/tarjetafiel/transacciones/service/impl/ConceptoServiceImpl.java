/*
 * Gives transactional access to Concepto records through a ConceptoDao, following the same
 * template-callback pattern as the other services, with some methods that depart from it. The
 * methods that save, delete and update have no try/catch, so whatever the template or DAO throws
 * reaches the caller unwrapped. getConceptoPorCodigo and getConceptoFlex call the DAO directly,
 * outside any transaction. getConceptoFlex also needs the DAO to be a ConceptoDaoHibernateImpl.
 * The read methods that do use the template set PROPAGATION_REQUIRED on it. Because that template
 * is shared and built in setTransactionManager, that setter must run first.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.impl.ConceptoDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.ConceptoException;
import com.midero.tarjetafiel.transacciones.exception.ConceptoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.service.ConceptoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * <p>
 * Title:ConceptoServiceImpl
 * </p>
 * <p>
 * Description: Concepto de negocio a aplicar sobre del Cobranza.
 * </p>
 */
public class ConceptoServiceImpl implements ConceptoService {

	private ConceptoDao conceptoDao;

	private PlatformTransactionManager transactionManager;

	private TransactionTemplate transactionTemplate;

	/**
	 * Despite the declared ConceptoException, nothing is wrapped here. Runtime exceptions from the
	 * DAO propagate as thrown after the template rolls back.
	 */
	public void grabarConcepto(final Concepto pObject)
			throws ConceptoException {

			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					conceptoDao.grabarConcepto(pObject);
				}
			});
	}

	public List getConcepto(final Filtro filtro) throws ConceptoException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							// The Filtro passes unchanged to the DAO, and the resulting list is
							// returned as the callback result.
							List lista = conceptoDao.listarTodos(filtro);

							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de concepto no pudo ser leida.";

			throw new ConceptoException(msg, e);
		}

	}
	
	public Concepto getConceptoPorCodigo(final Long codigo) throws ConceptoException {
		// Runs outside the transaction template. Throws ConceptoNotFoundException when nothing
		// matches the code, and uses only the first match when there are several.
		Concepto resultado;
		try {
			// get(0) on an empty list throws IndexOutOfBoundsException, which is the only signal
			// used for "not found".
			resultado = (Concepto) conceptoDao.listarTodos(new Filtro("codigoConcepto", 1, codigo)).get(0);
		} catch (IndexOutOfBoundsException ex) {
			String msg = "La Concepto no existe en la base de datos.";

			throw new ConceptoNotFoundException(msg, ex);
		}
		// Both armar calls run on the found entity only, after the lookup has succeeded and before
		// it is returned.
		resultado.armarConcepto();
		resultado.armarReglaConcepto();
		return resultado;
	}

	/**
	 * Same wrapping as getConcepto, but it uses the DAO's cobranza-execution listing. Any failure
	 * is reported with the same generic list message.
	 */
	public List listarTodosEjecucionCobranza(final Filtro filtro)
			throws ConceptoException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = conceptoDao
									.listarTodosEjecucionCobranza(filtro);
							return lista;
						}
					});
		} catch (Exception e) {

			String msg = "La lista de concepto no pudo ser leida.";


			throw new ConceptoException(msg, e);
		}
	}

	public List getConceptoFlex(final Filtro filtro)
			throws ConceptoException {
		try {
			// Se llama al DAO fuera de una transaccion
			return ((ConceptoDaoHibernateImpl) conceptoDao)
			.listarTodosFlex(filtro);
		} catch (Exception e) {

			String msg = "La lista de concepto no pudo ser leida.";


			throw new ConceptoException(msg, e);
		}
	}

	public Concepto leerConcepto(final Long id) throws ConceptoException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (Concepto) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							Concepto concepto = conceptoDao
									.buscarConcepto(id);
							return concepto;
						}
					});
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La Concepto no existe en la base de datos.";

			throw new ConceptoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La concepto no pudo leerse desde la base de datos.";


			throw new ConceptoException(msg, e);
		}
	}

	/**
	 * Deletes by id without catching anything, so DAO errors reach the caller as unchecked Spring
	 * or Hibernate exceptions.
	 */
	public void borrarConcepto(final Long id) throws ConceptoException {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					conceptoDao.borrarConcepto(id);
				}
			});
	}

	public void borrarConcepto(final Concepto pObject)
			throws ConceptoException {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					conceptoDao.borrarConcepto(pObject);
				}
			});
	}

	/**
	 * Runs in its own template transaction, or joins the caller's. Errors are not translated into
	 * ConceptoException.
	 */
	public void actualizarConcepto(final Concepto pObject)
			throws ConceptoException {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					conceptoDao.actualizarConcepto(pObject);
				}
			});
	}

	public ConceptoDao getConceptoDao() {
		return conceptoDao;
	}

	public void setConceptoDao(ConceptoDao conceptoDao) {
		this.conceptoDao = conceptoDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Recreating the template keeps it bound to the current manager and resets any propagation
		// setting changed by earlier reads.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	/**
	 * Takes no filter. It returns whatever listarConceptoCabecera produces and wraps any failure
	 * in ConceptoException.
	 */
	public List getCabecerasConcepto() throws ConceptoException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = conceptoDao.listarConceptoCabecera();

							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de concepto no pudo ser leida.";

			throw new ConceptoException(msg, e);
		}

	}
}
