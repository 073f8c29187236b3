/*
 * Declares save, read, delete, update and Filtro listing for LineaCredCompos, plus a lookup by
 * client id, each throwing LineaCredComposException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.LineaCredComposException;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredCompos;

import java.util.List;

public interface LineaCredComposService {

    public void grabarLineaCredCompos(LineaCredCompos lineaCredCompos) throws LineaCredComposException;

    public LineaCredCompos leerLineaCerdCompos(Long id) throws LineaCredComposException;

    /**
     * Deletion is offered only by entity here, with no Long id overload as in the sibling
     * services.
     */
    public void borrarLineaCerdCompos(LineaCredCompos lineaCredCompos) throws LineaCredComposException;

    public void actualizarLineaCerdCompos(LineaCredCompos lineaCredCompos) throws LineaCredComposException;

    public List getLineaCerdCompos(Filtro filtro) throws LineaCredComposException;
    
    /**
     * Takes a Long client id and returns a raw List whose elements callers must cast.
     */
    public List getLineaCerdTemporalByIdCliente(Long id) throws LineaCredComposException;
}
