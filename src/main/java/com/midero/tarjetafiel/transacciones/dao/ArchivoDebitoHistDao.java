/*
 * Declares the same persistence set for ArchivoDebitoHist records: save, find by Long id, delete
 * by id or by entity, update, and a raw List filtered by Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoHist;

import java.util.List;

public interface ArchivoDebitoHistDao {

    public void grabarArchivoDebitoHist(ArchivoDebitoHist p);

    public ArchivoDebitoHist buscarArchivoDebitoHist(Long id);

    public void borrarArchivoDebitoHist(Long id);

    public void borrarArchivoDebitoHist(ArchivoDebitoHist p);

    public void actualizarArchivoDebitoHist(ArchivoDebitoHist p);

    public List listarTodos(Filtro filtro);

}
