/*
 * Service for plastic history records backed by PlasticoHistorialDao. guardar and listar run their
 * DAO call through a TransactionTemplate, which exists only once setTransactionManager has been
 * called. eliminar and modificar call the DAO directly. guardarPlasticoHistorialFlex stamps the
 * record with the current time, saves it through guardar, and returns a reduced copy: codigo,
 * date, id, operator names, plus state and place summaries when present. Failures are wrapped into
 * an Exception with a Spanish message, except in listar, which lets them through.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.PlasticoHistorialDao;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoHistorial;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.service.PlasticoHistorialService;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class PlasticoHistorialServiceImpl implements PlasticoHistorialService{	
	private static Logger logger = Logger.getLogger(PlasticoHistorialServiceImpl.class);
	
	private PlasticoHistorialDao plasticoHistorialDao;	
	
	private PlatformTransactionManager transactionManager;
	/**
	 * Built in setTransactionManager from the manager passed there and shared by guardar and
	 * listar. It stays null until that setter runs.
	 */
	private TransactionTemplate transactionTemplate;
	
	public void eliminar(PlasticoHistorial plasticoHistorial) throws Exception {
		try {
			plasticoHistorialDao.eliminar(plasticoHistorial);
		} catch (Exception e) {			
			throw new Exception("Error al eliminar el historial del plastico",e);
		}		
	}

	public void guardar(final PlasticoHistorial plasticoHistorial) throws Exception {
		try {
			// The save runs inside the template's transaction. A runtime exception from the DAO
			// rolls the transaction back and is then wrapped by the catch below.
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
				
				@Override
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					
					plasticoHistorialDao.guardar(plasticoHistorial);		
				
				}
			});
		} catch (Exception e) {			
			throw new Exception("Error al guardar el historial del plastico",e);
		}		
	}

	public List listar(final Filtro filtro) throws Exception {
		List listaResultado=null;

		// Sets REQUIRED on the shared template, so the setting stays in force for later guardar
		// calls too. A transaction already in progress is joined; otherwise a new one is started.
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);

		// There is no try block here, so DAO or transaction errors reach the caller unwrapped.
		listaResultado = (List)transactionTemplate.execute(new TransactionCallback(){

			@Override
			public Object doInTransaction(TransactionStatus arg0) {
				List lista = plasticoHistorialDao.listar(filtro);
				return lista;

			}
		});
		return listaResultado;
	}

	public void modificar(PlasticoHistorial plasticoHistorial) throws Exception {
		try {
			plasticoHistorialDao.modificar(plasticoHistorial);
		} catch (Exception e) {			
			throw new Exception("Error al modificar el historial del plastico",e);
		}		
	}
	
	/**
	 * Guarda el historial con la fecha actual y devuelve una copia reducida del mismo.
	 */
	public PlasticoHistorial guardarPlasticoHistorialFlex(PlasticoHistorial plasticoHistorial) throws Exception {
		
			
			try
			{
			// The timestamp is set before saving, so the stored record and the returned copy carry
			// the same instant.
			plasticoHistorial.setFechaEstado(new Timestamp(new Date().getTime()));
			
					// Going through guardar means the save runs in a transaction and failures
					// arrive wrapped with the save message. The catch below logs such failures and
					// rethrows the same exception object.
					this.guardar(plasticoHistorial);

				PlasticoHistorial plasticoHistorialFlex = new PlasticoHistorial();
				plasticoHistorialFlex.setCodigo(plasticoHistorial.getCodigo());
				plasticoHistorialFlex.setFechaEstado(plasticoHistorial.getFechaEstado() );
				plasticoHistorialFlex.setIdPlasticoHistorial(plasticoHistorial.getIdPlasticoHistorial());
				
				// The operator is read without a null check, so a record with no operator throws
				// NullPointerException, which is logged and rethrown. State and place, by
				// contrast, are optional and stay null in the copy when absent.
				plasticoHistorialFlex.setOperador(new Operador());
				plasticoHistorialFlex.getOperador().setApellido(plasticoHistorial.getOperador().getApellido());
				plasticoHistorialFlex.getOperador().setNombre(plasticoHistorial.getOperador().getNombre());
				plasticoHistorialFlex.getOperador().setCodigo(plasticoHistorial.getOperador().getCodigo());
				
				if(plasticoHistorial.getPlasticoEstado()!= null){
					plasticoHistorialFlex.setPlasticoEstado(new PlasticoEstado());
					plasticoHistorialFlex.getPlasticoEstado().setDescripcion( plasticoHistorial.getPlasticoEstado().getDescripcion());
					plasticoHistorialFlex.getPlasticoEstado().setIdPlasticoEstado(plasticoHistorial.getPlasticoEstado().getIdPlasticoEstado());				
				}
				
				if(plasticoHistorial.getPlasticoLugar() != null){
					plasticoHistorialFlex.setPlasticoLugar(new PlasticoLugar());
					plasticoHistorialFlex.getPlasticoLugar().setDescripcion(plasticoHistorial.getPlasticoLugar().getDescripcion() );
					plasticoHistorialFlex.getPlasticoLugar().setIdPlasticoLugar(plasticoHistorial.getPlasticoLugar().getIdPlasticoLugar());
				}
				
				return plasticoHistorialFlex; 
				
			}
			catch(Exception e)
			{
				logger.error(e.getMessage(),e);
				throw e;
			}
			
		
	}

	public PlasticoHistorialDao getPlasticoHistorialDao() {
		return plasticoHistorialDao;
	}

	public void setPlasticoHistorialDao(PlasticoHistorialDao plasticoHistorialDao) {
		this.plasticoHistorialDao = plasticoHistorialDao;
	}

	// ----- Getters and Setters ---------- 

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {		
		this.transactionManager = transactionManager;
		// The template is rebuilt on every call, so a later call replaces the template used by
		// guardar and listar.
		transactionTemplate = new TransactionTemplate(transactionManager);	
	}
	
}
