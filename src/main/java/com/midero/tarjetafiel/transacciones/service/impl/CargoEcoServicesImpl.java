/*
 * Registers an eco charge for a client by running the configured detail handlers of a concept
 * inside one Spring transaction. registrarCargoEco wraps the settlement client and reloads the
 * concept by id. It then packs the client, the settlement, a new transaction id and the operator
 * code into a parameter map and passes the map, with the client DAO's Hibernate template, to
 * EjecutarReflection. The transaction manager setter must run first, because it builds the
 * template that the call uses.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteAuxDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.impl.ClienteTransaccionDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.reflection.EjecutarReflection;
import com.midero.tarjetafiel.transacciones.service.CargoEcoServices;
import com.visionis.transaccionador.negocio.Cuota;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CargoEcoServicesImpl implements CargoEcoServices {

	private Logger logger = Logger.getLogger(CargoEcoServices.class);

	private ClienteTransaccionDao clienteTransaccionDao;

	private ConceptoDao conceptoDao;

	private CtaCteClienteDao ctaCteClienteDao;
	
	private CtaCteClienteAuxDao ctaCteClienteAuxDao;

	private PlatformTransactionManager transactionManager;

	private TransactionTemplate transactionTemplate;

	/**
	 * Holds the client of the latest call; a later call on the same instance overwrites it.
	 */
	private ClienteTransaccion cliente;
	
	private LiqCliente liqCliente;

	public void registrarCargoEco(ClienteLiquidacion clienteLiquidacion, final Concepto concepto, final Operador operador, final LiqCliente liqCliente) throws Exception {
		// The client and settlement are kept in instance fields, and the transaction callback
		// reads the client from a local copy.
		final ClienteTransaccion clienteTransaccion = new ClienteTransaccion(clienteLiquidacion);
		cliente = clienteTransaccion;
		this.liqCliente = liqCliente;
		
		// A runtime exception from the lookup or the handlers rolls this transaction back and is
		// passed on to the caller.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {

			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				// The concept is reloaded by id inside the transaction, so only the id is read
				// from the argument.
				Concepto conceptoAux = conceptoDao.buscarConcepto(concepto.getIdConcepto());
				// The handlers receive their inputs under these key strings.
				HashMap<Object, Object> parametros = new HashMap<Object, Object>();
				parametros.put("clienteTransaccion", clienteTransaccion);
				parametros.put("liqCliente", liqCliente);
				// A new transaction id is drawn on each call and shared by every detail run for
				// this concept.
				parametros.put("idTransaccion", ctaCteClienteDao.getSequenciaTransaccion());
				parametros.put("codOperador", operador.getCodigo());

				// The DAO is cast to its Hibernate class to reach the template, so if a
				// ClienteTransaccionDao of another class is injected, the call fails here with
				// ClassCastException.
				new EjecutarReflection().ejecutarDetallesConcpeto(
						conceptoAux, parametros, ((ClienteTransaccionDaoHibernateImpl) clienteTransaccionDao)
								.getHibernateTemplate());
			}
		});
	}

	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}

	public void setClienteTransaccionDao(ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}

	public ConceptoDao getConceptoDao() {
		return conceptoDao;
	}

	public void setConceptoDao(ConceptoDao conceptoDao) {
		this.conceptoDao = conceptoDao;
	}

	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Also builds the template that registrarCargoEco runs in; until this setter is called, that
	 * template is null.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public ClienteTransaccion registrarAdelanto(List<Cuota> cuotas, ClienteTransaccion clienteTransaccion, Concepto concepto, Long codOperador) {
		return null;
	}

	public CtaCteClienteAuxDao getCtaCteClienteAuxDao() {
		return ctaCteClienteAuxDao;
	}

	public void setCtaCteClienteAuxDao(CtaCteClienteAuxDao ctaCteClienteAuxDao) {
		this.ctaCteClienteAuxDao = ctaCteClienteAuxDao;
	}


}
