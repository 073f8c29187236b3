/*
 * Declares save, lookup, delete by id or entity, update and Filtro listing for ImputaCtaCteCli;
 * every method throws the broad checked Exception, so callers must handle it generally.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ImputaCtaCteCli;

import java.util.List;

public interface ImputaCtaCteCliService {
    public void grabarImputaCtaCteCli(ImputaCtaCteCli imputaCtaCteCli) throws Exception;

    public ImputaCtaCteCli buscarImputaCtaCteCli(Long id) throws Exception;

    public void borrarImputaCtaCteCli(Long id) throws Exception;

    public void borrarImputaCtaCteCli(ImputaCtaCteCli imputaCtaCteCli) throws Exception;

    public void actualizarImputaCtaCteCli(ImputaCtaCteCli imputaCtaCteCli) throws Exception;
    
    /**
     * Despite the name listarTodos, it still takes a Filtro, and it returns a raw List.
     */
    public List listarTodos(Filtro filtro) throws Exception;
    
}
