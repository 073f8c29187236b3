/*
 * Loads one ClienteLiquidacion by id inside a Spring transaction and reads its individuo before
 * that transaction ends, while the session is still open. The template is created when the
 * transaction manager is injected, so that setter and the DAO setter must both run before
 * leerCliente. Every failure leaves as a plain Exception with its cause attached.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.transacciones.dao.ClienteLiquidacionDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;
import com.midero.tarjetafiel.transacciones.service.ClienteLiquidacionService;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/** 
 * Implementacion de la clase de Servicio
* 
 */
public class ClienteLiquidacionServiceImpl implements ClienteLiquidacionService {

	private ClienteLiquidacionDao clienteLiquidacionDao;
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * Created by setTransactionManagerSpring and shared by every call, so a setting changed on it
	 * stays in force for later calls.
	 */
	private TransactionTemplate transactionTemplateSpring;

	
	/**
	 * Implementacion del servicio para leer un cliente de la base dentro de una transaccion,
	 * inicializando su individuo.
	 */
	@Override
	public ClienteLiquidacion leerCliente(final Long id) throws Exception {
		 
		try{
			// REQUIRED is already the template's default: it joins a caller's transaction or
			// starts one that commits when the callback returns.
			transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (ClienteLiquidacion) transactionTemplateSpring.execute(new TransactionCallback(){
			public Object doInTransaction(TransactionStatus status) {
				// If the DAO returns null, the next line throws a NullPointerException, which the
				// general catch reports as a read failure rather than as a missing row.
				ClienteLiquidacion  cli =  clienteLiquidacionDao.buscarCliente(id);
				//forzo la inicializacion del individuo
				cli.getIndividuo();
				return cli;
	        	}});
			}catch(HibernateObjectRetrievalFailureException ex){
				String msg = "La Cliente no existe en la base de datos.";
				// Both catches throw a plain Exception, so a caller can tell not-found from other
				// failures only by the message or the cause.
				throw new Exception(msg, ex);
			}catch(Exception e){
				String msg = "La cliente no pudo leerse desde la base de datos.";
				throw new Exception(msg, e);
			}
	}
	
	
	
	
	
	
	public ClienteLiquidacionDao getClienteLiquidacionDao() {
		return clienteLiquidacionDao;
	}
	public void setClienteLiquidacionDao(ClienteLiquidacionDao clienteLiquidacionDao) {
		this.clienteLiquidacionDao = clienteLiquidacionDao;
	}
	
	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}
	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
	
}
