/*
 * Records late-payment interest for a client. The client argument is turned into a
 * ClienteTransaccion, and then, in one transaction, the stored concept is loaded and its details
 * are run through EjecutarReflection with a map of parameters. The parameter map carries the
 * client, the settlement, the operator code, a new transaction sequence number and the amount. The
 * Hibernate template passed along is taken by casting the client-transaction DAO to its Hibernate
 * implementation. setTransactionManager must run before registrarInteresMora, because it creates
 * the template.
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
import com.midero.tarjetafiel.transacciones.service.InteresMoraService;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class InteresMoraServiceImpl implements InteresMoraService {
	
	private Logger logger = Logger.getLogger(InteresMoraServiceImpl.class);
	
	private ClienteTransaccionDao clienteTransaccionDao;
	private ConceptoDao conceptoDao;
	private CtaCteClienteDao ctaCteClienteDao;
	private CtaCteClienteAuxDao ctaCteClienteAuxDao;
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;
	/**
	 * cliente is also held in a field. registrarInteresMora sets it before opening the
	 * transaction; the callback reads the call's local copy.
	 */
	private ClienteTransaccion cliente;
	/**
	 * Also set on every call. The callback uses the method parameter, not this field.
	 */
	private LiqCliente liqCliente;

	public void registrarInteresMora(final Object clienteTransaccion, final Concepto concepto, 
			final Operador operador, final double importe, final LiqCliente liqCliente)
			throws Exception {
		
		final ClienteTransaccion cliente;
		// Any argument that is not a ClienteTransaccion is cast to ClienteLiquidacion. Any other
		// type fails with a ClassCastException before a transaction is opened.
		if(clienteTransaccion instanceof ClienteTransaccion)
			cliente = (ClienteTransaccion)clienteTransaccion;
		else
			cliente =  new ClienteTransaccion((ClienteLiquidacion)clienteTransaccion);
		this.cliente = cliente;
		
		this.liqCliente = liqCliente;
		
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				// ejecutar los detalles del concepto para registrar el interes.
				Concepto conceptoAux = conceptoDao.buscarConcepto(concepto.getIdConcepto());
				HashMap<Object, Object> parametros = new HashMap<Object, Object>();
				parametros.put("clienteTransaccion", cliente);
				parametros.put("liqCliente", liqCliente);
				parametros.put("codOperador", operador.getCodigo());
				// The sequence number is taken inside the same transaction that records the
				// interest.
				parametros.put("idTransaccion", ctaCteClienteDao.getSequenciaTransaccion());
				parametros.put("importe", new Double(importe));
				EjecutarReflection ejecutar = new EjecutarReflection();
				// If the injected DAO is not a ClienteTransaccionDaoHibernateImpl, this cast
				// throws ClassCastException inside the callback, and the transaction rolls back.
				ejecutar.ejecutarDetallesConcpeto(conceptoAux, parametros, ((ClienteTransaccionDaoHibernateImpl)clienteTransaccionDao).getHibernateTemplate());
			}
		});
	}
	
	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}
	public void setClienteTransaccionDao(
			ClienteTransaccionDao clienteTransaccionDao) {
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
		// Builds the template that registrarInteresMora needs. Until this runs, the template is
		// null.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public CtaCteClienteAuxDao getCtaCteClienteAuxDao() {
		return ctaCteClienteAuxDao;
	}

	public void setCtaCteClienteAuxDao(CtaCteClienteAuxDao ctaCteClienteAuxDao) {
		this.ctaCteClienteAuxDao = ctaCteClienteAuxDao;
	}

	
}
