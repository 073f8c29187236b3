/*
 * Reads liquidation items for a client through an ItemLiquidacionDao, running each DAO query
 * inside a Spring TransactionTemplate. The template is built when setTransactionManagerSpring is
 * called, so that setter must run before either query method. Both query methods set REQUIRED
 * propagation on the shared template and wrap any failure in a plain checked Exception with the
 * same message.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.transacciones.dao.ItemLiquidacionDao;
import com.midero.tarjetafiel.transacciones.service.ItemLiquidacionService;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class ItemLiquidacionServiceImpl implements ItemLiquidacionService{

	private ItemLiquidacionDao itemLiquidacionDao;
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * Shared by both query methods and null until setTransactionManagerSpring runs.
	 */
	private TransactionTemplate transactionTemplateSpring;	

	public List getItemsDeLiquidacion(final Integer idCliente) throws Exception {		
		try{
			// The propagation setting stays on the shared template after this call returns, so it
			// also applies to every later execution through it.
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					List lista = itemLiquidacionDao.listarTodos(idCliente);						
					return lista;
				}
			});					
		} catch(Exception e) {
			// Any exception from the template or the DAO, runtime ones included, is rethrown as a
			// checked Exception that keeps the original as its cause.
			String msg = "La lista de Items Liquidicion no pudo ser leida.";
			throw new Exception(msg ,e);
		}
	}
	
	/**
	 * Same flow as getItemsDeLiquidacion, but the DAO is asked for the special-liquidation list
	 * instead.
	 */
	public List getItemsDeLiquidacionEspecial(final Integer idCliente)
			throws Exception {		
		try{
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					List lista = itemLiquidacionDao.listarTodosLiquidacionEspecial(idCliente);						
					return lista;
				}
			});					
		} catch(Exception e) {
			String msg = "La lista de Items Liquidicion no pudo ser leida.";
			throw new Exception(msg ,e);
		}
	}

	public ItemLiquidacionDao getItemLiquidacionDao() {
		return itemLiquidacionDao;
	}

	public void setItemLiquidacionDao(ItemLiquidacionDao itemLiquidacionDao) {
		this.itemLiquidacionDao = itemLiquidacionDao;
	}


	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}


	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		// The template is rebuilt here so it stays bound to the manager just set; a propagation
		// setting made on the previous template is lost.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}	
}
