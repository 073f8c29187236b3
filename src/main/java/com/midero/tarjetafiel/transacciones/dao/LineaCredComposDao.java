/*
 * Declares save, update, delete by entity, lookup by Long id and Filtro listing for
 * LineaCredCompos records. It also declares a query by client id.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredCompos;

import java.util.List;

public interface LineaCredComposDao {

    public void grabarLineaCredCompos(LineaCredCompos lineaCredCompos);

    public void actualizarLineaCredCompos(LineaCredCompos lineaCredCompos);

    public void borrarLineaCredCompos(LineaCredCompos lineaCredCompos);

    public List listarTodos(Filtro filtro);

    public LineaCredCompos buscarLineaCerdCompos(Long id);

    /**
     * This and buscarLineaCerdCompos spell the name "Cerd", so callers must use that spelling.
     */
    public List getLineaCerdTemporalByIdCliente(Long idCliente);
}
