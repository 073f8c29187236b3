/*
 * Contract for TamEmpresa records: save, read by id, update, delete by id or by object, and a
 * Filtro query that returns an untyped List. Each method throws the checked TamEmpresaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.TamEmpresaException;
import com.midero.tarjetafiel.general.negocio.TamEmpresa;

import java.util.List;

public interface TamEmpresaService {

    void grabarTamEmpresa(TamEmpresa tamEmpresa) throws TamEmpresaException;

    TamEmpresa leerTamEmpresa(Long id) throws TamEmpresaException;

    void borrarTamEmpresa(Long id) throws TamEmpresaException;

    void borrarTamEmpresa(TamEmpresa tamEmpresa) throws TamEmpresaException;

    void actualizarTamEmpresa(TamEmpresa tamEmpresa) throws TamEmpresaException;

    List getTamEmpresa(Filtro filtro) throws TamEmpresaException;

}
