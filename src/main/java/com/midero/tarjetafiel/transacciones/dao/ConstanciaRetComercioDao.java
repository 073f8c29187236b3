package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ConstanciaRetComercio;

import java.util.Date;
import java.util.List;

public interface ConstanciaRetComercioDao {

    void grabarConstanciaRetComercio(ConstanciaRetComercio constanciaRetComercio);

    ConstanciaRetComercio buscarConstanciaRetComercio(Long id);

    List listarTodos(Filtro filtro);

    List getComerciosParaConstanciaRetencion(String mes, String anio, String codComercio);

    /**
     * The month and the year travel here as Strings, not Date, so callers must use the same text
     * format the implementation parses.
     */
    void actualizarRelConstanciaLiqComRet(Long idConstancia, String mes, String anio,
                                          Long codComercio);

    /**
     * This overload builds the record from a month, a year and a merchant code, and returns a Long
     * instead of void.
     */
    Long grabarConstanciaRetComercio(String mes, String anio, Long codComercio);

    
    void actualizaRuta(Long id, String ruta);

    Integer getCantDeConstanciasAGenerar(String mes, String anio);

    List getRetencionesComercio(Long id, Date fecha);

}
