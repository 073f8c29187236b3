/*
 * Declares save, read, update, delete by id or by object, and a Filtro-based query for Vinculo
 * records. Results come back as an untyped List and every failure as VinculoException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.VinculoException;
import com.midero.tarjetafiel.general.negocio.Vinculo;

import java.util.List;

public interface VinculoService {

    void grabarVinculo(Vinculo dto) throws VinculoException;

    Vinculo leerVinculo(Long id) throws VinculoException;

    void borrarVinculo(Long id) throws VinculoException;

    void borrarVinculo(Vinculo dto) throws VinculoException;

    void actualizarVinculo(Vinculo dto) throws VinculoException;

    List getVinculo(Filtro filtro) throws VinculoException;

}
