/*
 * Manages Vehiculo records by passing each operation to a VehiculoDao. Save, update and both
 * delete variants run the DAO call inside a TransactionTemplate callback. The transaction commits
 * when the callback returns normally and rolls back when it throws an unchecked exception, which
 * then reaches the caller unwrapped. Reads call the DAO directly and turn any failure into
 * VehiculoException or VehiculoNotFoundException. The DAO and the transaction manager must both be
 * injected through their setters before any write.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.VehiculoDao;
import com.midero.tarjetafiel.general.exception.VehiculoException;
import com.midero.tarjetafiel.general.exception.VehiculoNotFoundException;
import com.midero.tarjetafiel.general.negocio.Vehiculo;
import com.midero.tarjetafiel.general.service.VehiculoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class VehiculoServiceImpl implements VehiculoService {

	private VehiculoDao vehiculoDao;

	private PlatformTransactionManager transactionManager;
	/**
	 * Created from the manager in setTransactionManager and null until then, so every write method
	 * fails if it is called before that setter.
	 */
	private TransactionTemplate transactionTemplate; 
	

	public void grabarVehiculo(final Vehiculo pObject) throws VehiculoException {
	
		// pObject is final so the anonymous callback can capture it. The TransactionStatus
		// argument is never used, so the only way to force a rollback is to throw from the DAO.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
					vehiculoDao.grabarVehiculo(pObject);
				}
			});
	}

	public List getVehiculo(Filtro filtro) throws VehiculoException {
		try {
			// Every Exception, unchecked ones included, is caught, so callers only ever see
			// VehiculoException with the original cause attached.
			return vehiculoDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de vehiculo no pudo ser leida.";
			throw new VehiculoException(msg, e);
		}
	}

	public Vehiculo leerVehiculo(Long id) throws VehiculoException {
		Vehiculo result = null;
		
		try {
			// A Hibernate retrieval failure for this id becomes VehiculoNotFoundException, and any
			// other exception becomes a general VehiculoException. A null returned by the DAO is
			// passed back unchanged.
			result = vehiculoDao.buscarVehiculo(id);						
		}	
		catch (HibernateObjectRetrievalFailureException ex){
			String msg = "La Vehiculo no existe en la base de datos.";
			throw new VehiculoNotFoundException(msg, ex);
		}
		catch (Exception e) {
			String msg = "La vehiculo no pudo leerse desde la base de datos.";
			throw new VehiculoException(msg, e);
		}
		return result;
	}

	public void borrarVehiculo(final Long id) throws VehiculoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(
				TransactionStatus arg0) {
				vehiculoDao.borrarVehiculo(id);
			}
		});
	}

	public void borrarVehiculo(final Vehiculo pObject) throws VehiculoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(
				TransactionStatus arg0) {
				vehiculoDao.borrarVehiculo(pObject);
			}
		});
	}

	public void actualizarVehiculo(final Vehiculo pObject) throws VehiculoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(
				TransactionStatus arg0) {
				vehiculoDao.actualizarVehiculo(pObject);
			}
		});
	}


	
	public VehiculoDao getVehiculoDao() {
		return vehiculoDao;
	}
	public void setVehiculoDao(VehiculoDao vehiculoDao) {
		this.vehiculoDao = vehiculoDao;
	}
	
	/**
	 * @return the transactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	/**
	 * @param transactionManager the transactionManager to set
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template is rebuilt on each call, so it always wraps the most recently injected
		// manager.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}	
}
