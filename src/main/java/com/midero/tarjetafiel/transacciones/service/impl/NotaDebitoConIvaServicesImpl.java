/*
 * Records a debit note against a client inside one Spring-managed transaction. It reloads the
 * given concept by its id and gathers the client, a new transaction sequence value, the operator
 * code and the amount into a parameter map. It then runs the concept's details through
 * EjecutarReflection, using the Hibernate template taken from the client DAO, and finally updates
 * the client. The DAOs and the transaction manager are injected through setters, and
 * setTransactionManager builds the template that registrarNotaDebito depends on.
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
import com.midero.tarjetafiel.transacciones.service.NotaDebitoConIvaServices;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class NotaDebitoConIvaServicesImpl implements NotaDebitoConIvaServices{

	private Logger logger=Logger.getLogger(NotaDebitoConIvaServicesImpl.class);
	
	private ClienteTransaccionDao clienteTransaccionDao;
	private ConceptoDao conceptoDao;
	private CtaCteClienteDao ctaCteClienteDao;
	
	private PlatformTransactionManager transactionManager;
    private TransactionTemplate transactionTemplate;
    
	/**
	 * Set on each call; the transaction callback reads the parameter.
	 */
	private ClienteTransaccion cliente;
	
	@Override
	public void registrarNotaDebito(final ClienteTransaccion clienteTransaccion,final Concepto concepto,final Operador operador, final Double importeNotaDebito) throws Exception{
	
		cliente = clienteTransaccion;
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	Concepto conceptoAux=conceptoDao.buscarConcepto(concepto.getIdConcepto());
            	
        		HashMap<Object, Object> parametros = new HashMap<Object,Object>();
        		
        		parametros.put("clienteTransaccion", clienteTransaccion);
        		// The sequence value is drawn inside the transaction, so each call gets its own
        		// idTransaction before the details run.
        		parametros.put("idTransaccion",ctaCteClienteDao.getSequenciaTransaccion());
        		parametros.put("codOperador", operador.getCodigo());
        		parametros.put("importeNotaDebito", importeNotaDebito);
        		
        		EjecutarReflection ejecutarReflection = new EjecutarReflection();
        		// The cast requires the injected client DAO to be a
        		// ClienteTransaccionDaoHibernateImpl. Any other ClienteTransaccionDao
        		// implementation throws ClassCastException here, which rolls the transaction back.
        		ejecutarReflection.ejecutarDetallesConcpeto(conceptoAux, parametros, ((ClienteTransaccionDaoHibernateImpl) clienteTransaccionDao).getHibernateTemplate());
        		
        		// Runs last, after the details, so the client update is part of the same
        		// transaction as the detail work.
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
		// The template exists only once this setter has run. Before that, transactionTemplate is
		// null and registrarNotaDebito fails with NullPointerException.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
	
}
