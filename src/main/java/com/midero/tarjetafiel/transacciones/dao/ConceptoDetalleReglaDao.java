/*
 * Declares the persistence operations for ConceptoDetalleRegla records. They save, fetch by Long
 * id, delete by id or by entity, update, and list the records that a Filtro selects.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalleRegla;

import java.util.List;

public interface ConceptoDetalleReglaDao {

    void grabarConceptoDetalleRegla(ConceptoDetalleRegla conceptoDetalleRegla);

    ConceptoDetalleRegla buscarConceptoDetalleRegla(Long id);

    void borrarConceptoDetalleRegla(Long id);

    void borrarConceptoDetalleRegla(ConceptoDetalleRegla conceptoDetalleRegla);

    void actualizarConceptoDetalleRegla(ConceptoDetalleRegla conceptoDetalleRegla);

    /**
     * The List is raw, so the element type is not checked and callers must cast each element
     * themselves.
     */
    List listarTodos(Filtro filtro);
}
