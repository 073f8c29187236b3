/*
 * Service for plastic places that forwards delete, save, modify, list and two lookup forms to the
 * injected PlasticoLugarDao. Each DAO failure is logged with its stack trace, then rethrown as an
 * Exception with a Spanish message and the original as cause. listarPlasticoLugaresFlex builds on
 * listar and returns new objects holding only each place's description and id.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.PlasticoLugarDao;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.service.PlasticoLugarService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class PlasticoLugarServiceImpl implements PlasticoLugarService {

	private static Logger logger = Logger.getLogger(PlasticoLugarServiceImpl.class);

	/**
	 * Injected through setPlasticoLugarDao and used by every operation, so it must be set before
	 * any call.
	 */
	private PlasticoLugarDao plasticoLugarDao;

	public void eliminar(PlasticoLugar plasticoLugar) throws Exception {
		try {
			plasticoLugarDao.eliminar(plasticoLugar);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new Exception("Hubo un error al eliminar el Lugar del plastico",e);
		}		
	}

	/**
	 * Java picks this overload over get(Serializable) for an argument typed PlasticoLugar, because
	 * PlasticoLugar is the more specific type. Other key values go to the Serializable form below.
	 */
	public PlasticoLugar get(PlasticoLugar plasticoLugar) throws Exception {

		try {
			return plasticoLugarDao.get(plasticoLugar);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new Exception("Hubo un error al buscar un lugar del plastico",e);
		}
	}

	public PlasticoLugar get(Serializable serializable) throws Exception {

		try {
			return plasticoLugarDao.get(serializable);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new Exception("Hubo un error al buscar un lugar del plastico",e);
		}		
	}

	public void guardar(PlasticoLugar plasticoLugar) throws Exception {
		try {
			plasticoLugarDao.guardar(plasticoLugar);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new Exception("Hubo un error al guardar un lugar del plastico",e);
		}			
	}

	public List listar(Filtro filtro) throws Exception {
		try {
			return plasticoLugarDao.listar(filtro);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new Exception("Hubo un error al listar los lugares del plastico",e);
		}			
	}

	public void modificar(PlasticoLugar plasticoLugar) throws Exception {
		try {
			plasticoLugarDao.modificar(plasticoLugar);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new Exception("Hubo un error al modificar un lugar del plastico",e);
		}		
	}
	
	/**
	 * Devuelve copias de los lugares con solo descripcion e id.
	 */
	public List listarPlasticoLugaresFlex(Filtro filtro) throws Exception {
		List result = new ArrayList();
		
		// listar has already logged and wrapped any failure, so the failure propagates unchanged.
		// An empty list gives an empty result, and every element must be a PlasticoLugar for the
		// cast to succeed.
		List listaPlasticoLugares = listar(filtro);
		
		Iterator iterListaPlasticoLugares = listaPlasticoLugares.iterator();
		
		while (iterListaPlasticoLugares.hasNext())
		{
			PlasticoLugar plasticoLugarActual = (PlasticoLugar)iterListaPlasticoLugares.next();
			
			// Only description and id are copied into the new object, so no other field of the
			// loaded place appears in the result.
			PlasticoLugar plasticoLugarFlex = new PlasticoLugar();
			plasticoLugarFlex.setDescripcion(plasticoLugarActual.getDescripcion());
			plasticoLugarFlex.setIdPlasticoLugar(plasticoLugarActual.getIdPlasticoLugar());
			
			result.add(plasticoLugarFlex);
			
		}
		return result;
	}

	public PlasticoLugarDao getPlasticoLugarDao() {
		return plasticoLugarDao;
	}

	public void setPlasticoLugarDao(PlasticoLugarDao plasticoLugarDao) {
		this.plasticoLugarDao = plasticoLugarDao;
	}

}
