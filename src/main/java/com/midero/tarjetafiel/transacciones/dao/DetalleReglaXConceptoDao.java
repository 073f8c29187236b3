/*
 * Declares save, lookup by Long id, delete by id or by entity, update and Filtro-based listing for
 * DetalleReglaXConcepto records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.DetalleReglaXConcepto;

import java.util.List;

public interface DetalleReglaXConceptoDao {
    public void grabarDetalleReglaXConcepto(DetalleReglaXConcepto detalleReglaXConcepto);

    public DetalleReglaXConcepto buscarDetalleReglaXConcepto(Long id);

    /**
     * A bare null argument matches both borrar overloads and fails to compile. Cast it to Long or
     * to the entity.
     */
    public void borrarDetalleReglaXConcepto(Long id);

    public void borrarDetalleReglaXConcepto(DetalleReglaXConcepto detalleReglaXConcepto);

    public void actualizarDetalleReglaXConcepto(DetalleReglaXConcepto detalleReglaXConcepto);

    public List listarTodos(Filtro filtro);

}
