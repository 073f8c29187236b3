/*
 * Loads one PlasticoOperacion by id through the generic DAO. Any failure becomes a
 * PlasticoOperacionException whose message includes the id and whose cause is the original error.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.transacciones.exception.PlasticoOperacionException;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoOperacion;
import com.midero.tarjetafiel.transacciones.service.PlasticoOperacionService;

public class PlasticoOperacionServiceImpl implements PlasticoOperacionService {

	private IGenericDao genericDao;
	
    public PlasticoOperacion obtenerPlasticoOperacion(Long idPlasticoOperacion) throws PlasticoOperacionException {
        
    	PlasticoOperacion result = null;
        
    	try{
    		// The DAO is asked by class and id and the result is cast. A null id still builds the
    		// error message, appearing in it as the text null.
    		result = (PlasticoOperacion)this.genericDao.get(PlasticoOperacion.class, idPlasticoOperacion);
    		return result;
    	} catch(Exception e){
    		String msg = "El PlasticoOperacion con id "+idPlasticoOperacion+" no se puede obtener desd la base de datos.";
    		throw new PlasticoOperacionException(msg, e);
    	}
    }

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}
    
}
