/*
 * Declares the persistence operations for ConceptoDetalleTarget records. They save, look up by
 * Long id, delete by id or by entity, update, and list the records that a Filtro selects.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalleTarget;

import java.util.List;

public interface ConceptoDetalleTargetDao {
    public void grabarConceptoDetalleTarget(ConceptoDetalleTarget conceptoDetalleTarget);

    public ConceptoDetalleTarget buscarConceptoDetalleTarget(Long id);

    public void borrarConceptoDetalleTarget(Long id);

    public void borrarConceptoDetalleTarget(ConceptoDetalleTarget conceptoDetalleTarget);

    public void actualizarConceptoDetalleTarget(ConceptoDetalleTarget conceptoDetalleTarget);

    /**
     * The List is raw, so callers cast each element; nothing at compile time checks the type.
     */
    public List listarTodos(Filtro filtro);

}
