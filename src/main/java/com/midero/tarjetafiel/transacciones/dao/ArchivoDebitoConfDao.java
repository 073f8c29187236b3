/*
 * Declares create, read, update and delete for ArchivoDebitoConf records, with deletion offered
 * both by Long id and by entity, plus a Filtro-driven listing returned as a raw List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoConf;

import java.util.List;

public interface ArchivoDebitoConfDao {

    public void grabarArchivoDebitoConf(ArchivoDebitoConf p);

    public ArchivoDebitoConf buscarArchivoDebitoConf(Long id);

    public void borrarArchivoDebitoConf(Long id);

    public void borrarArchivoDebitoConf(ArchivoDebitoConf p);

    public void actualizarArchivoDebitoConf(ArchivoDebitoConf p);

    public List listarTodos(Filtro filtro);

}
