/*
 * Declares save, lookup by Long id, delete by id or by entity, update and Filtro-based listing for
 * Garante records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.Garante;

import java.util.List;

public interface GaranteDao {

    void grabarGarante(Garante garante);

    Garante buscarGarante(Long id);

    void borrarGarante(Long id);

    void borrarGarante(Garante garante);

    void actualizarGarante(Garante garante);

    List listarTodos(Filtro filtro);
}
