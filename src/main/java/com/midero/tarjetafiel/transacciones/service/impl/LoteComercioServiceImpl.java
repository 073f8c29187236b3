/*
 * Wraps each LoteComercioDao call in a programmatic Spring transaction, and for the save, read,
 * delete and update methods turns failures into LoteComercioException subtypes. Two templates are
 * kept. transactionTemplate is built by setTransactionManager and serves the save, read, delete
 * and update methods. transactionTemplateSpring is built by setTransactionManagerSpring and serves
 * the three unclosed-lot listings, which let exceptions pass through unwrapped. Both setters must
 * run before the methods that use their template, since the templates start null. Each template is
 * shared by all callers, so a propagation setting made by one method stays in place for the next.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LoteComercioDao;
import com.midero.tarjetafiel.transacciones.exception.LoteComercioDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.LoteComercioException;
import com.midero.tarjetafiel.transacciones.exception.LoteComercioNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercio;
import com.midero.tarjetafiel.transacciones.service.LoteComercioService;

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

/**
 * Implementation of LoteComercioService interface.
 * 
 */
public class LoteComercioServiceImpl implements LoteComercioService{

	/**
	 * Data access object that every method delegates to; set through setLoteComercioDao.
	 */
	private LoteComercioDao lotecomercioDao;
	
	/**
	 * Platform transaction manager. 
	 */
	private PlatformTransactionManager transactionManager;
	
	/**
	 * Template for declarative transaction control.
	 */
	private TransactionTemplate transactionTemplate;
	
	/**
	 * Platform transaction manager. 
	 */
	private PlatformTransactionManager transactionManagerSpring;
	
	/**
	 * Template for declarative transaction control.
	 */
	private TransactionTemplate transactionTemplateSpring;
	
	/**
	 * @see LoteComercioService#grabarLoteComercio(LoteComercio)
	 */
	public void grabarLoteComercio(final LoteComercio pObject) throws LoteComercioException {
		try {
			// execute commits when the callback returns, and on a RuntimeException it rolls back
			// and rethrows, so the catches below see the failure after the rollback.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					lotecomercioDao.grabarLoteComercio(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex) {
			// An integrity violation, such as a unique-key clash on insert, is reported as a
			// duplicate. This catch must stay ahead of the general Exception catch, which would
			// otherwise take it.
			String msg = "La lotecomercio ya existe en la base de datos.";
			throw new LoteComercioDuplicateException(msg, ex);
		} catch (Exception e) {
			// Any other failure, including one raised at commit, becomes the generic
			// LoteComercioException with the cause kept.
			String msg = "La lotecomercio no pudo ser grabada.";
			throw new LoteComercioException(msg, e);
		}
	}

	/**
	 * @see LoteComercioService#getLoteComercio(Filtro)
	 */
	public List getLoteComercio(final Filtro filtro) throws LoteComercioException {
		try {
			// PROPAGATION_REQUIRED joins the caller's transaction if one is active and otherwise
			// starts a new one. The setting stays on the shared template, so later write calls run
			// with it too.
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			// execute returns the callback result as Object, hence the cast; the list is whatever
			// listarTodos builds from filtro.
			return (List) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					List lista = lotecomercioDao.listarTodos(filtro);
					return lista;
				}
			});
		} catch (Exception e) {
			String msg = "La lista de lotecomercio no pudo ser leida.";
			throw new LoteComercioException(msg, e);
		}
	}
	
	/**
	 * @see LoteComercioService#leerLoteComercio(Long)
	 */
	public LoteComercio leerLoteComercio(final Long id) throws LoteComercioException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (LoteComercio) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					LoteComercio lote = lotecomercioDao.buscarLoteComercio(id);
					return lote;
				}
			});
		} catch (HibernateObjectRetrievalFailureException ex) {
			// A HibernateObjectRetrievalFailureException from the lookup is reported as not found
			// rather than as a general read error.
			String msg = "La LoteComercio no existe en la base de datos.";
			throw new LoteComercioNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La lotecomercio no pudo leerse desde la base de datos.";
			throw new LoteComercioException(msg, e);
		}
	}

	/**
	 * @see LoteComercioService#borrarLoteComercio(Long)
	 */
	public void borrarLoteComercio(final Long id) throws LoteComercioException {
		try {
			// Deletes by identifier. Every failure comes back as the generic
			// LoteComercioException, with no separate not-found case.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					lotecomercioDao.borrarLoteComercio(id);					
				}
			});			
		} catch (Exception e) {
			String msg = "La lotecomercio no pudo borrase.";
			throw new LoteComercioException(msg, e);
		}
	}
	
	/**
	 * @see LoteComercioService#borrarLoteComercio(LoteComercio)
	 */
	public void borrarLoteComercio(final LoteComercio pObject) throws LoteComercioException {
		try {
			// Same flow as the delete by id, but the whole entity is handed to the DAO.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					lotecomercioDao.borrarLoteComercio(pObject);
				}
			});			
		} catch (Exception e) {
			String msg = "La lotecomercio no pudo borrase.";
			throw new LoteComercioException(msg, e);
		}
	}

	/**
	 * @see LoteComercioService#actualizarLoteComercio(LoteComercio)
	 */
	public void actualizarLoteComercio(final LoteComercio pObject) throws LoteComercioException {
		try {
			// Update failures are not split by cause: an integrity violation here comes back as a
			// generic LoteComercioException, unlike in grabarLoteComercio.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					lotecomercioDao.actualizarLoteComercio(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La lotecomercio no pudo actualizarse.";
			throw new LoteComercioException(msg, e);
		}
	}
	
	/**
	 * @see LoteComercioService#listarLotesNoCerrados(Long, String, String, int, Long);
	 */
	public List listarLotesNoCerrados(final Long nroLote, final String codComercio, final String tipoLote, final int origen, 
			final Long idOperador){
		
		// Runs against transactionManagerSpring through the second template. With no try/catch,
		// DAO and transaction exceptions reach the caller as Spring runtime exceptions.
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List) transactionTemplateSpring.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				List lista = lotecomercioDao.listarLotesNoCerrados(nroLote, codComercio, tipoLote, origen, idOperador);
				return lista;
			}
		});
	}
	
	/**
	 * Lists lots that are not closed, filtering by lot type only, in a transaction from the second
	 * template like the other listing methods.
	 */
	public List listarLotesNoCerrados(final String tipoLote){
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List) transactionTemplateSpring.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				List lista = lotecomercioDao.listarLotesNoCerrados(tipoLote);
				return lista;
			}
		});
	}
	
	/**
	 * @see LoteComercioService#listarLotesNoCerradosAvanzado(Long, String, Date, Date, Date, Date);
	 */
	public List listarLotesNoCerradosAvanzado(final Long nroLote, final String codComercio, final Date fechaRealDesde,
			final Date fechaRealHasta, final Date fechaCargaDesde, final Date fechaCargaHasta){
	
		// The two date ranges are passed straight to the DAO, so how a null bound is treated is
		// decided there.
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List) transactionTemplateSpring.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				List lista = lotecomercioDao.listarLotesNoCerradosAvanzado(nroLote, codComercio, fechaRealDesde, 
																		   fechaRealHasta, fechaCargaDesde, fechaCargaHasta);
				return lista;
			}
		});
	
	}
	

	public LoteComercioDao getLoteComercioDao() {
		return lotecomercioDao;
	}

	public void setLoteComercioDao(LoteComercioDao lotecomercioDao) {
		this.lotecomercioDao = lotecomercioDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Building the template here ties it to the injected manager. Calling this setter again
		// replaces the template and drops any propagation setting made on the old one.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		// Same pairing for the second manager; the three listing methods depend on this setter
		// having run.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
	
	
}
