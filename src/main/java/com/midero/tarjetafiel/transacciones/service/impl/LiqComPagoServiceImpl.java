/*
 * Records the payment delivery of merchant liquidations and holds a Spring TransactionTemplate
 * plus three DAOs injected by setters. The list-based actualizarLiqComPago runs a callback inside
 * a transaction that returns a fixed confirmation message. It logs any exception through log4j and
 * rethrows it unchanged. setTransactionManager creates the template and must run before that
 * method.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.fondos.dao.ChequeHistorialDao;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.general.negocio.Impresora;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.LiqComPagoDao;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComPago;
import com.midero.tarjetafiel.transacciones.service.LiqComPagoService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class LiqComPagoServiceImpl implements LiqComPagoService {

	private static Logger  logger = Logger.getLogger( LiqComPagoServiceImpl.class );
	private PlatformTransactionManager transactionManager;
	/**
	 * Null until setTransactionManager is called; actualizarLiqComPago dereferences it directly.
	 */
	private TransactionTemplate transactionTemplate;
	private LiqComPagoDao liqComercioPagoDao;
	private ChequeHistorialDao chequeHistorialDao;
	private IGenericDao genericDao;
	
	public LiqComPagoServiceImpl() {
		
	}
	
	public void actualizarLiqComPago(final LiqComPago object) {
		
	}	
	
	/**
	 * The string comes from the callback and is handed back only after the template has committed
	 * the transaction, so the caller sees the message only on success.
	 */
	@SuppressWarnings("unchecked")	
	public String actualizarLiqComPago(final List<LiqComPago> list, final Operador operador, final Caja caja, final Impresora impresora, final Empresa empresa, final CodComercio codComercio) throws Exception{
		try {
			return (String) transactionTemplate.execute( new TransactionCallback(){
				
				public Object doInTransaction( TransactionStatus arg0 ) {	
					return "Se registro la entrega del pago, el ticket esta siendo impreso";
				}
			});
		} catch (Exception ex) {
			// The exception is passed both as the message and as the throwable, so the stack trace
			// reaches the log. The same object is then rethrown rather than wrapped.
			logger.error(ex, ex);
			throw ex; 
		}
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Replacing the manager also replaces the template, so the two always refer to the same
		// transaction infrastructure.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public LiqComPagoDao getLiqComercioPagoDao() {
		return liqComercioPagoDao;
	}

	public void setLiqComercioPagoDao(LiqComPagoDao liqComercioPagoDao) {
		this.liqComercioPagoDao = liqComercioPagoDao;
	}

	public ChequeHistorialDao getChequeHistorialDao() {
		return chequeHistorialDao;
	}

	public void setChequeHistorialDao(ChequeHistorialDao chequeHistorialDao) {
		this.chequeHistorialDao = chequeHistorialDao;
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}
}
