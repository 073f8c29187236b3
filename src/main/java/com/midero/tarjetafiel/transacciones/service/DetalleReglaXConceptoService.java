/*
 * Declares create, read, delete, update and filtered-query operations for DetalleReglaXConcepto,
 * each able to throw the checked DetalleReglaXConceptoException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.DetalleReglaXConceptoException;
import com.midero.tarjetafiel.transacciones.negocio.DetalleReglaXConcepto;

import java.util.List;

public interface DetalleReglaXConceptoService {

    public void grabarDetalleReglaXConcepto(DetalleReglaXConcepto detalleReglaXConcepto)
            throws DetalleReglaXConceptoException;

    public DetalleReglaXConcepto leerDetalleReglaXConcepto(Long id) throws DetalleReglaXConceptoException;

    public void borrarDetalleReglaXConcepto(Long id) throws DetalleReglaXConceptoException;

    /**
     * This overload of the id-based delete receives the whole entity instead of a Long key.
     */
    public void borrarDetalleReglaXConcepto(DetalleReglaXConcepto detalleReglaXConcepto)
            throws DetalleReglaXConceptoException;

    public void actualizarDetalleReglaXConcepto(DetalleReglaXConcepto detalleReglaXConcepto)
            throws DetalleReglaXConceptoException;

    /**
     * Returns a raw List, so the element type is not checked at compile time and callers must cast
     * each element.
     */
    public List getDetalleReglaXConcepto(Filtro filtro) throws DetalleReglaXConceptoException;

}
