/*
 * Reads the list of commercial adviser types by running one DAO query inside a programmatic Spring
 * transaction. The template is built when the transaction manager is injected, and the DAO is
 * injected on its own, so both setters must run before the list is asked for.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.transacciones.dao.TipoAsesorComercialDao;
import com.midero.tarjetafiel.transacciones.service.TipoAsesorComercialService;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoAsesorComercialServiceImpl implements
		TipoAsesorComercialService {
	
	private PlatformTransactionManager transactionManagerSpring;
	private TransactionTemplate transactionTemplateSpring;
	private TipoAsesorComercialDao tipoAsesorComercialDao;
	
	
	@Override
	public List listTipoAsesorComecial() {
		List listTipoAsesorComercial = null;
		try{
			
			 // Whatever the callback returns becomes the return value of execute, which is why the
			 // list comes back through the template and is cast here.
			 listTipoAsesorComercial = (List)transactionTemplateSpring.execute(new TransactionCallback(){
				  public Object doInTransaction(TransactionStatus status){
					  
						List lista = TipoAsesorComercialServiceImpl.this.tipoAsesorComercialDao.listTipoAsesorComecial();

						return lista;
				  }
				  
			});
			
		}catch (Exception e) {
			// Any exception from the template or the DAO stops here and is not rethrown, so the
			// caller gets null.
			String msg = "No puede leer la lista de  Asesores Comerciales .";
		}
		return listTipoAsesorComercial;
	}
	
	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		// Setting the manager builds a new template, replacing one given earlier through
		// setTransactionTemplateSpring.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring); 
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}

	public TransactionTemplate getTransactionTemplateSpring() {
		return transactionTemplateSpring;
	}

	public void setTransactionTemplateSpring(
			TransactionTemplate transactionTemplateSpring) {
		this.transactionTemplateSpring = transactionTemplateSpring;
	}

	public TipoAsesorComercialDao getTipoAsesorComercialDao() {
		return tipoAsesorComercialDao;
	}

	public void setTipoAsesorComercialDao(
			TipoAsesorComercialDao tipoAsesorComercialDao) {
		this.tipoAsesorComercialDao = tipoAsesorComercialDao;
	}
	

}
