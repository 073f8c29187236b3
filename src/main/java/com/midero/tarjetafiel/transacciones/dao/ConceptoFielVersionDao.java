/*
 * Declares save, lookup by Long id, delete by id or by entity, update and Filtro-based listing for
 * ConceptoFielVersion records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoFielVersion;

import java.util.List;

public interface ConceptoFielVersionDao {

    void grabarConceptoFielVersion(ConceptoFielVersion conceptoFielVersion);

    ConceptoFielVersion buscarConceptoFielVersion(Long id);

    /**
     * A bare null argument matches both delete overloads and will not compile. Cast it to Long or
     * to ConceptoFielVersion to choose one.
     */
    void borrarConceptoFielVersion(Long id);

    void borrarConceptoFielVersion(ConceptoFielVersion conceptoFielVersion);

    void actualizarConceptoFielVersion(ConceptoFielVersion conceptoFielVersion);

    List listarTodos(Filtro filtro);
}
