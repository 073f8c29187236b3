/*
 * Declares saving, changing, deleting and example-based lookup of ArchivoFarmacia records, plus
 * Filtro listings with and without paging.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoFarmacia;

import java.util.List;

public interface ArchivoFarmaciaDao {

    void guardar(ArchivoFarmacia farmaciaArchivo);

    List listAll(Filtro filtro);

    /**
     * Unlike the one-argument listAll, this overload also takes a Paginador, yet still returns the
     * List directly.
     */
    List listAll(Filtro filtro, Paginador paginador);

    void eliminar(ArchivoFarmacia entityArchivo);

    void modificar(ArchivoFarmacia entityArchivo);

    ArchivoFarmacia get(ArchivoFarmacia filtro);
}
