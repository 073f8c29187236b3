/*
 * Registers a credit note for a client as one transactional unit. It loads the concept again by id
 * and fills a parameter map with the client, a new transaction id taken from the account sequence,
 * the operator code and the note amount. It hands the concept and the map to EjecutarReflection,
 * which executes the concept's details using the Hibernate template, and then saves the client.
 * setTransactionManager has to be called before registrarNotaCredito, since it creates the
 * template used there.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.impl.ClienteTransaccionDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.reflection.EjecutarReflection;
import com.midero.tarjetafiel.transacciones.service.NotaCreditoSinIvaServices;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class NotaCreditoSinIvaServicesImpl implements NotaCreditoSinIvaServices {

	private Logger logger = Logger.getLogger(NotaCreditoSinIvaServicesImpl.class);
	
	private ClienteTransaccionDao clienteTransaccionDao;
	private ConceptoDao conceptoDao;
	private CtaCteClienteDao ctaCteClienteDao;

	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;

	/**
	 * Client of the latest call; an instance field set before the transaction starts. The
	 * callback reads the parameter.
	 */
	private ClienteTransaccion cliente;

	/**
	 * All steps share one transaction: a runtime exception from the lookup, the detail execution
	 * or the client update undoes the others and propagates to the caller.
	 */
	public void registrarNotaCredito(
			ClienteTransaccion clienteTransaccion,
			Concepto concepto, 
			Operador operador,
			Double importeNotaCredito) throws Exception {
	
		cliente = clienteTransaccion;
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
							
						// The concept is fetched by id within the transaction instead of using the
						// passed instance, so its stored details drive what runs.
						Concepto conceptoAux = conceptoDao.buscarConcepto(concepto.getIdConcepto());
						HashMap <Object, Object> parametros = new HashMap<Object, Object>();
						parametros.put("clienteTransaccion", clienteTransaccion);
						parametros.put("idTransaccion", ctaCteClienteDao.getSequenciaTransaccion());
						parametros.put("codOperador", operador.getCodigo());
						parametros.put("importeNotaCredito", importeNotaCredito);
						EjecutarReflection ejecutar = new EjecutarReflection();		
						
						// The DAO must be the Hibernate implementation for this cast to succeed;
						// any other type raises ClassCastException, which rolls the transaction
						// back.
						ejecutar.ejecutarDetallesConcpeto(conceptoAux, parametros, ((ClienteTransaccionDaoHibernateImpl) clienteTransaccionDao).getHibernateTemplate());
						
						
						// Saving the client after the details means changes they made to this same
						// object in the map are written too.
						clienteTransaccionDao.actualizarCliente(clienteTransaccion);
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

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Creating the template here is the only initialisation, so calling registrarNotaCredito
		// first fails with a NullPointerException.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
