/*
 * Service for plastic states that forwards save, modify, delete, list and lookup-by-id calls to
 * the injected PlasticoEstadosDao. Each DAO failure is rethrown as a plain Exception with a
 * Spanish message and the original as cause. listarEstadosPlasticoFlex builds on listar and turns
 * each returned state into a new object holding only its description and id.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.PlasticoEstadosDao;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;
import com.midero.tarjetafiel.transacciones.service.PlasticoEstadosService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class PlasticoEstadosServiceImpl implements PlasticoEstadosService {

	private Logger logger = Logger.getLogger(PlasticoEstadosServiceImpl.class);

	/**
	 * Injected through setPlasticoEstadosDao and used by every operation. A call made before
	 * injection throws NullPointerException inside the try block, and that exception surfaces
	 * wrapped like any DAO failure.
	 */
	private PlasticoEstadosDao plasticoEstadosDao;
	
	public PlasticoEstadosDao getPlasticoEstadosDao() {
		return plasticoEstadosDao;
	}


	public void setPlasticoEstadosDao(PlasticoEstadosDao plasticoEstadosDao) {
		this.plasticoEstadosDao = plasticoEstadosDao;
	}

	public void eliminar(PlasticoEstado plasticoEstado) throws Exception {
		try {
			plasticoEstadosDao.eliminar(plasticoEstado);
		} catch (Exception e) {			
			throw new Exception("Hubo un error al eliminar el estado del plastico",e);
		}		
	}

	public void guardar(PlasticoEstado plasticoEstado) throws Exception {
		try {
			plasticoEstadosDao.guardar(plasticoEstado);
		} catch (Exception e) {			
			throw new Exception("Hubo un error al guardar el estado del plastico",e);
		}		
	}

	public List listar(Filtro filtro) throws Exception {
		try {
			return plasticoEstadosDao.listar(filtro);
		} catch (Exception e) {			
			throw new Exception("Hubo un error al listar los estados del plastico",e);
		}		
	}

	public void modificar(PlasticoEstado plasticoEstado) throws Exception {
		try {
			plasticoEstadosDao.modificar(plasticoEstado);
		} catch (Exception e) {			
			throw new Exception("Hubo un error al modificar el estado del plastico",e);
		}		
	}
	
	/**
	 * Devuelve copias de los estados con solo descripcion e id.
	 */
	public List listarEstadosPlasticoFlex(Filtro filtro) throws Exception {
		List result = new ArrayList();
		
		// listar has already wrapped any failure, so the failure propagates unchanged. An empty
		// list gives an empty result. Every element is cast to PlasticoEstado, so the DAO list
		// must hold only that type.
		List listaEstados = listar(filtro);
		
		Iterator iterListaEstados = listaEstados.iterator();
		
		while (iterListaEstados.hasNext())
		{
			PlasticoEstado estadoActual = (PlasticoEstado)iterListaEstados.next();
			
			// The fresh object receives only the two fields below, so no other data from the
			// loaded state reaches the returned copy.
			PlasticoEstado estadoFlex = new PlasticoEstado();
			estadoFlex.setDescripcion(estadoActual.getDescripcion());
			estadoFlex.setIdPlasticoEstado(estadoActual.getIdPlasticoEstado());
			result.add(estadoFlex);
			
		}
		return result;
	}
	
	public PlasticoEstado leerPlasticoEstado(Long idPlasticoEstado) throws Exception{
		try {
			// Delegates to buscarPlasticoEstado. What comes back for an unknown id is decided by
			// the DAO, not here.
			return plasticoEstadosDao.buscarPlasticoEstado(idPlasticoEstado);
		} catch (Exception e) {			
			throw new Exception("Hubo un error al leer el estado del plastico",e);
		}
	}

	
}
