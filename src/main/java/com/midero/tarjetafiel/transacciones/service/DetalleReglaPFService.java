/*
 * Declares the service contract for saving, reading, deleting, updating and filtering
 * DetalleReglaPF records; every operation reports failure through the checked
 * DetalleReglaPFException, so callers must catch or rethrow it.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.DetalleReglaPFException;
import com.midero.tarjetafiel.transacciones.negocio.DetalleReglaPF;

import java.util.List;

public interface DetalleReglaPFService {

    public void grabarDetalleReglaPF(DetalleReglaPF detalleReglaPF) throws DetalleReglaPFException;

    public DetalleReglaPF leerDetalleReglaPF(Long id) throws DetalleReglaPFException;

    public void borrarDetalleReglaPF(Long id) throws DetalleReglaPFException;

    /**
     * Deletion is overloaded: this version takes the entity itself, while the one above takes only
     * its Long id.
     */
    public void borrarDetalleReglaPF(DetalleReglaPF detalleReglaPF) throws DetalleReglaPFException;

    public void actualizarDetalleReglaPF(DetalleReglaPF detalleReglaPF) throws DetalleReglaPFException;

    public List getDetalleReglaPF(Filtro filtro) throws DetalleReglaPFException;

}
