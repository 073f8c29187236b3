/*
 * Records a cheque-transfer charge for a merchant by running a concept's detail logic inside one
 * Spring-managed transaction. registrarCargoTransferenciaCheque reloads the concept by id. It then
 * packs the merchant, liquidation, a fresh transaction sequence, the operator code, the billing
 * date and a zero amount into a parameter map, and hands that map with the Hibernate template to
 * EjecutarReflection. setTransactionManager must run before any registration, because it builds
 * the TransactionTemplate used there, and the DAOs are injected through setters.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.CodComercioDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteComercioDao;
import com.midero.tarjetafiel.transacciones.dao.impl.CodComercioDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.reflection.EjecutarReflection;
import com.midero.tarjetafiel.transacciones.service.CargoTransferenciaChequeService;

import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CargoTransferenciaChequeServiceImpl implements CargoTransferenciaChequeService {
	
	private Logger logger= Logger.getLogger(CargoTransferenciaBancariaServiceImpl.class);

	private CodComercioDao codComercioDao;

	private ConceptoDao conceptoDao;

	private CtaCteComercioDao ctaCteComercioDao;

	private PlatformTransactionManager transactionManager;

	private TransactionTemplate transactionTemplate;
	
	private CodComercio comercio;
	
	private Date fechaFacturacion;

	
	/**
	 * Any runtime exception thrown inside the callback, whether from the DAOs or from the
	 * reflection step, makes the template roll back the transaction and then reaches the caller.
	 */
	public void registrarCargoTransferenciaCheque(final CodComercio codComercio,
											final Concepto concepto,
											final Operador operador,
											final LiqComercio liqComercio,
											final Date fechaFacturacion) throws Exception{
		// The callback reads the merchant from the parameter, not from this field, so each call
		// uses its own merchant.
		this.comercio = codComercio;
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(TransactionStatus status){
				// Reloads the concept from the database by its id, so the details run against the
				// stored concept rather than the caller's instance; only getIdConcepto of the
				// argument is used.
				Concepto conceptoAux= conceptoDao.buscarConcepto(concepto.getIdConcepto());
				// The map carries every input handed to the concept's details; importe is set to
				// zero for this charge.
				HashMap<Object, Object>parametros= new HashMap<Object, Object>();
				parametros.put("codComercio", codComercio);
				parametros.put("liqComercio", liqComercio);
				// The sequence is taken inside the transaction, so each call consumes a new
				// transaction id.
				parametros.put("idTransaccion", ctaCteComercioDao.getSequenciaTransaccion());
				parametros.put("codOperador", operador.getCodigo());
				parametros.put("fechaFacturacion", fechaFacturacion);
				parametros.put("importe", new Double(0));
				EjecutarReflection er= new EjecutarReflection();
				// Requires the injected CodComercioDao to be a CodComercioDaoHibernateImpl; any
				// other implementation fails here with a ClassCastException, which rolls the
				// transaction back.
				er.ejecutarDetallesConcpeto(conceptoAux, parametros, ((CodComercioDaoHibernateImpl)codComercioDao).getHibernateTemplate());
			}
		});
		
	}
	public CodComercioDao getCodComercioDao() {
		return codComercioDao;
	}

	public void setCodComercioDao(CodComercioDao codComercioDao) {
		this.codComercioDao = codComercioDao;
	}
	public ConceptoDao getConceptoDao() {
		return conceptoDao;
	}

	public void setConceptoDao(ConceptoDao conceptoDao) {
		this.conceptoDao = conceptoDao;
	}
	public CtaCteComercioDao getCtaCteComercioDao() {
		return ctaCteComercioDao;
	}

	public void setCtaCteComercioDao(CtaCteComercioDao ctaCteComercioDao) {
		this.ctaCteComercioDao = ctaCteComercioDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template is created only here, so registering a charge before this setter runs fails
		// with a NullPointerException.
		transactionTemplate = new TransactionTemplate(this.transactionManager);
	}

	

}
