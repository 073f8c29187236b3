/*
 * Wraps LineaCredComposDao calls for LineaCredCompos records in Spring programmatic transactions
 * and turns failures into LineaCredComposException. Save, update and delete run through
 * TransactionCallbackWithoutResult. The list and single-read methods set REQUIRED propagation on
 * the shared template and return the DAO result. setTransactionManager builds the template, so it
 * must be called before any transactional method. getLineaCerdTemporalByIdCliente queries the DAO
 * without the template and returns field-by-field copies of the rows.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.LineaCredComposDao;
import com.midero.tarjetafiel.transacciones.exception.LineaCredComposException;
import com.midero.tarjetafiel.transacciones.exception.LineaCredComposNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredCompos;
import com.midero.tarjetafiel.transacciones.service.LineaCredComposService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class LineaCredComposServiceImpl implements LineaCredComposService {
	private LineaCredComposDao lineaCredComposDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Created in setTransactionManager, then shared and reconfigured by the read methods.
	 */
	private TransactionTemplate transactionTemplate;
	
	public LineaCredComposServiceImpl() {		
		
	}
	
	public void actualizarLineaCerdCompos(final LineaCredCompos object) throws LineaCredComposException{
		try{
			// The callback cannot throw checked exceptions, so anything escaping the DAO is
			// unchecked; TransactionTemplate rolls back on it before the catch below sees it.
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){			
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					getLineaCredComposDao().actualizarLineaCredCompos(object);
					System.out.println("He grabado el lote detalle de manera transaccional...");		
				}			
			});		
		} catch(Exception e) {				
			String msg = "La liqcliente no pudo actualizarse.";
			// The cause is kept, so callers get one exception type for any update failure without
			// losing the underlying error.
			throw new LineaCredComposException(msg, e);
		}		
	}

	public void borrarLineaCerdCompos(final LineaCredCompos object)throws LineaCredComposException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){			
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					getLineaCredComposDao().borrarLineaCredCompos(object);				
				}			
			});		
		} catch(Exception e) {				
			String msg = "La liqcliente no pudo borrase.";
			throw new LineaCredComposException(msg, e);
		}	
	}

	@SuppressWarnings("unchecked")
	public List getLineaCerdCompos(final Filtro filtro)throws LineaCredComposException {
		try{
			// The setting is left on the shared template, so later save, update and delete
			// executions also run with REQUIRED.
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback(){
				@Override
				public Object doInTransaction(TransactionStatus status) {
					List lista = getLineaCredComposDao().listarTodos(filtro);						
					return lista;
				}
			});					
		} catch(Exception e) {
			String msg = "La lista de liqcliente no pudo ser leida.";
			throw new LineaCredComposException(msg ,e);
		}		
	}

	public void grabarLineaCredCompos(final LineaCredCompos pObject) throws LineaCredComposException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){			
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {			
					getLineaCredComposDao().grabarLineaCredCompos(pObject);				
				}			
			});
		} catch(DataIntegrityViolationException ex){				
			String msg = "La LineaCredCompos ya existe en la base de datos.";
			throw new LineaCredComposException(msg, ex);
		} catch(Exception e) {
			String msg = "La LineaCredCompos no pudo ser grabada.";
			throw new LineaCredComposException(msg, e);
		}		
	}

	public LineaCredCompos leerLineaCerdCompos(final Long id) throws LineaCredComposException {
		try{
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (LineaCredCompos) transactionTemplate.execute(new TransactionCallback(){
				@Override
				public Object doInTransaction(TransactionStatus status) {
					// Reads through the field directly; getLineaCredComposDao returns the same
					// object.
					LineaCredCompos cli = lineaCredComposDao.buscarLineaCerdCompos(id);
					return cli;
				}
			});		
        } catch(HibernateObjectRetrievalFailureException ex){
        	// Hibernate raises this retrieval failure when it cannot load an object, such as one
        	// with a missing id. It becomes LineaCredComposNotFoundException so callers can tell
        	// it apart from other read errors.
        	String msg = "La LineaCredCompos no existe en la base de datos.";
            throw new LineaCredComposNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La LineaCredCompos no pudo leerse desde la base de datos.";
    		throw new LineaCredComposException(msg, e);
        }
	}	
	
	public void setLineaCredComposDao(
			LineaCredComposDao lineaCredComposDao) {
		this.lineaCredComposDao = lineaCredComposDao;
	}

	public LineaCredComposDao getLineaCredComposDao() {
		return lineaCredComposDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Every transactional method depends on this template, so wiring must call this setter
		// first.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	@Override
	public List getLineaCerdTemporalByIdCliente(Long idCliente)
			throws LineaCredComposException {
		// A null id is rejected before the DAO is reached; the wrapped cause is an empty Exception
		// with no message.
		if(idCliente == null)
			throw new LineaCredComposException("Cliente nulo", new Exception());
		List list = new ArrayList();
		// Unlike the other methods, this query and the copying loop are not wrapped in
		// transactionTemplate.
		for (Object object : lineaCredComposDao.getLineaCerdTemporalByIdCliente(idCliente)){
			LineaCredCompos lineaCredTemoral = (LineaCredCompos)object;
			
			// Each row is copied into a new LineaCredCompos that holds only dates, amount and
			// type, so the caller gets neither the stored row's id nor its other fields.
			LineaCredCompos temporal = new LineaCredCompos();
			temporal.setFechaDesde(lineaCredTemoral.getFechaDesde());
			temporal.setFechaHasta(lineaCredTemoral.getFechaHasta());
			temporal.setFechaUltModif(lineaCredTemoral.getFechaUltModif());
			temporal.setImporte(lineaCredTemoral.getImporte());
			temporal.setTipo(lineaCredTemoral.getTipo());
			// The new Operador carries only surname and name, read from the source row's operador,
			// so every row the DAO returns is expected to have one.
			temporal.setOperador(new Operador());
			temporal.getOperador().setApellido(lineaCredTemoral.getOperador().getApellido());
			temporal.getOperador().setNombre(lineaCredTemoral.getOperador().getNombre());
			
			list.add(temporal);
		}
		
		return list;
	}
}
