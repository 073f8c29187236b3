/*
 * Loads one EstadoLote by id through the injected IGenericDao and turns any failure into an
 * EstadoLoteException whose message names the id; setGenericDao must be called before the lookup.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.transacciones.exception.EstadoLoteException;
import com.midero.tarjetafiel.transacciones.negocio.EstadoLote;
import com.midero.tarjetafiel.transacciones.service.EstadoLoteService;

public class EstadoLoteServiceImpl implements EstadoLoteService  {
private IGenericDao genericDao;

	public EstadoLote obtenerEstadoLote(Long idEstadoLote) throws EstadoLoteException{
		EstadoLote res=null;
		try{
			// The cast expects the DAO to return an EstadoLote; a ClassCastException from a
			// mismatch is caught and wrapped like any other error.
			res = (EstadoLote) genericDao.get(EstadoLote.class, idEstadoLote);
            return res;
        } catch (Exception e) {
            String msg = "El EstadoLote con id " + idEstadoLote
            + " no se puede obtener desde la base de datos.";
            throw new EstadoLoteException(msg, e);
        }
	}
  
	public IGenericDao getGenericDao() {
      return genericDao;
  }

  public void setGenericDao(IGenericDao genericDao) {
      this.genericDao = genericDao;
  }
    
}
