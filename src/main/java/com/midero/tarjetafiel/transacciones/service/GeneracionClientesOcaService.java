/*
 * Declares two generation jobs run for an operator id; the date range is passed as Strings.
 */
package com.midero.tarjetafiel.transacciones.service;

public interface GeneracionClientesOcaService {

    public void generarConsumosComerciosEntrefechas(Long idOperador, String fechaDesde, String fechaHasta);

    public void generarClientesOca(Long idOperador);
}
