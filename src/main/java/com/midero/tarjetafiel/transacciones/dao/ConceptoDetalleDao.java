package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;

import java.util.List;

public interface ConceptoDetalleDao {

    void grabarConceptoDetalle(ConceptoDetalle conceptoDetalle);

    ConceptoDetalle buscarConceptoDetalle(Long id);

    void borrarConceptoDetalle(Long id);

    void borrarConceptoDetalle(ConceptoDetalle conceptoDetalle);

    void actualizarConceptoDetalle(ConceptoDetalle conceptoDetalle);

    List listarTodos(Filtro filtro);

    /**
     * Takes an SQL query string and returns only true or false, so no result rows ever reach
     * the caller.
     */
    boolean chequearConsulta(String sql);
}
