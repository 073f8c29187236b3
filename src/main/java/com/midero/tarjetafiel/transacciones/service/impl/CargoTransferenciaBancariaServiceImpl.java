/*
 * Registers a bank transfer charge against a merchant by running a concept's detail handlers
 * inside one Spring transaction. registrarCargoTransferenciaBancaria reloads the concept by id and
 * builds a parameter map. The map holds the merchant, its settlement, the billing date, a new
 * transaction id from the merchant account DAO, the operator code and a zero amount. It passes
 * that map, with the merchant DAO's Hibernate template, to EjecutarReflection.
 * setTransactionManager must run first because it builds the template.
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
import com.midero.tarjetafiel.transacciones.service.CargoTransferenciaBancariaService;

import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Servicio de cargos por transferencias bancarias.
 */
public class CargoTransferenciaBancariaServiceImpl implements
		CargoTransferenciaBancariaService {

	private Logger logger = Logger
			.getLogger(CargoTransferenciaBancariaServiceImpl.class);

	private CodComercioDao codComercioDao;

	private ConceptoDao conceptoDao;

	private CtaCteComercioDao ctaCteComercioDao;

	private PlatformTransactionManager transactionManager;

	private TransactionTemplate transactionTemplate;

	private CodComercio comercio;

	public void registrarCargoTransferenciaBancaria(
			final CodComercio codComercio, final Concepto concepto,
			final Operador operador, final LiqComercio liqComercio, final Date fechaFacturacion)
			throws Exception {
		
		// The merchant is also kept in an instance field; the transaction callback reads the
		// argument.
		this.comercio = codComercio;
		
		// A runtime exception from the concept lookup or any detail handler rolls the transaction
		// back and is passed on to the caller.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {

			protected void doInTransactionWithoutResult(TransactionStatus arg0) {

					// The concept is looked up again by id within the transaction, so only the
					// argument's id matters.
					Concepto conceptoAux = conceptoDao
							.buscarConcepto(concepto.getIdConcepto());

					HashMap<Object, Object> parametros = new HashMap<Object, Object>();
					parametros.put("codComercio", codComercio);
					parametros.put("liqComercio", liqComercio);
					parametros.put("fechaFacturacion", fechaFacturacion);
					// The id comes from the merchant account sequence rather than the client one,
					// and it is drawn once per call.
					parametros.put("idTransaccion", ctaCteComercioDao
							.getSequenciaTransaccion());
					parametros.put("codOperador", operador.getCodigo());
					// The amount key carries a Double zero on every call; no amount is taken from
					// the arguments.
					parametros.put("importe", new Double(0));
					// The merchant DAO is cast to its Hibernate class to obtain the template, so
					// any other injected CodComercioDao class throws ClassCastException here.
					new EjecutarReflection().ejecutarDetallesConcpeto(
							conceptoAux, parametros,
							((CodComercioDaoHibernateImpl) codComercioDao)
									.getHibernateTemplate());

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

	/**
	 * Returns the merchant account DAO set by setCtaCteComercioDao.
	 */
	public CtaCteComercioDao getCtaCteClienteDao() {
		return ctaCteComercioDao;
	}

	public void setCtaCteComercioDao(CtaCteComercioDao ctaCteComercioDao) {
		this.ctaCteComercioDao = ctaCteComercioDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Builds the template that registrarCargoTransferenciaBancaria executes in, so this setter
	 * must be called before that method.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
