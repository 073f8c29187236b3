/*
 * Declares save, lookup by Long id, delete by id or by entity, update and Filtro-based listing for
 * DetalleReglaPF records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.DetalleReglaPF;

import java.util.List;

public interface DetalleReglaPFDao {

    void grabarDetalleReglaPF(DetalleReglaPF detalleReglaPF);

    DetalleReglaPF buscarDetalleReglaPF(Long id);

    void borrarDetalleReglaPF(Long id);

    void borrarDetalleReglaPF(DetalleReglaPF detalleReglaPF);

    void actualizarDetalleReglaPF(DetalleReglaPF detalleReglaPF);

    /**
     * The List is raw, so callers cast its elements.
     */
    List listarTodos(Filtro filtro);
}
