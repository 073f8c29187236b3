/*
 * Exposes a single lookup that fetches an EstadoLote by its Long id and fails with
 * EstadoLoteException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.exception.EstadoLoteException;
import com.midero.tarjetafiel.transacciones.negocio.EstadoLote;

public interface EstadoLoteService {

    public EstadoLote obtenerEstadoLote(Long id) throws EstadoLoteException;

}
