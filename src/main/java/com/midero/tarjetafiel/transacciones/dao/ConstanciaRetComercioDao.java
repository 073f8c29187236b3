package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ConstanciaRetComercio;

import java.util.Date;
import java.util.List;

public interface ConstanciaRetComercioDao {

    void grabarConstanciaRetComercio(ConstanciaRetComercio constanciaRetComercio);

    ConstanciaRetComercio buscarConstanciaRetComercio(Long id);

    List listarTodos(Filtro filtro);

    List getComerciosParaConstanciaRetencion(String fecha, String fecha2, String id);

    /**
     * Dates travel here as Strings, not Date, so callers must use the same text format the
     * implementation parses.
     */
    void actualizarRelConstanciaLiqComRet(Long idConstanciaRetComercio, String fecha, String fecha2,
                                          Long idComercio);

    /**
     * This overload builds the record from a date range and a merchant id, and returns a Long
     * instead of void.
     */
    Long grabarConstanciaRetComercio(String fecha, String fecha2, Long idComercio);

    
    void actualizaRuta(Long id, String ruta);

    Integer getCantDeConstanciasAGenerar(String fecha, String fecha2);

    List getRetencionesComercio(Long id, Date fecha);

}
