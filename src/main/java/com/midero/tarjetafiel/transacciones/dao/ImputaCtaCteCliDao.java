package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.ImputaCtaCteCli;

import java.util.List;

/**
 * CRUD contract for ImputaCtaCteCli plus two bulk operations.
 */
public interface ImputaCtaCteCliDao {

    void grabarImputaCtaCteCli(ImputaCtaCteCli imputaCtaCteCli);

    ImputaCtaCteCli buscarImputaCtaCteCli(Long id);

    void borrarImputaCtaCteCli(Long id);

    void borrarImputaCtaCteCli(ImputaCtaCteCli imputaCtaCteCli);

    void actualizarImputaCtaCteCli(ImputaCtaCteCli imputaCtaCteCli);

    List listarTodos(Filtro filtro);

    List getCtasCtesCteADesimputar(CtaCteCliente ctaCteCliente);

    /**
     * Selects the imputations to remove by a String of comma-separated account ids rather than
     * by id or entity.
     */
    void eliminarImputaciones(String ctasCtesClienteImputaAEliminar);
}
