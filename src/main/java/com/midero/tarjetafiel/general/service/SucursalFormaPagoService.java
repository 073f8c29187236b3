/*
 * Read-only contract with a single query that returns a raw List selected by a Filtro and reports
 * failure as SucursalFormaPagoException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.SucursalFormaPagoException;

import java.util.List;

public interface SucursalFormaPagoService {

    List getSucursalFormaPago(Filtro filtro) throws SucursalFormaPagoException;

}
