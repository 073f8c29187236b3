package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface GestorLiquidacionComDao {
    /**
     * There are two contarRegistros overloads. estado and cuotas arrive as Strings, so their
     * format is an unchecked contract.
     */
    int contarRegistros(Long idListaPrecio, Long idCodComercio, String estado,
                        Date fechaInicioLiq, Date fechaFinLiq, String cuotas);

    int contarRegistros(Long idListaPrecio, String estado, Date fechaInicioLiq, Date fechaFinLiq, String cuotas);

    public Set liquidarCuota(ListaPrecio listaPrecios, Long idCodComercio, Long idListaPrecioVersion,
                             Date fechaInicioLiq, Date fechaFinLiq, Date fechaLiqReal, String cuotas);

    /**
     * idListaPrecios is an int here but a Long elsewhere in this interface. Narrowing a Long to int
     * drops bits beyond the int range.
     */
    void actualizarRegistrosCtaCteComercio(int idListaPrecios, Long idCodComercio, Date fechaInicioLiq,
            Date fechaFinLiq, Long idLiqComercio, String cuotas);

    void borrarLiqComercio(LiqComercio liqCom);

    Set liquidarCuotaParticular(ListaPrecio listaPrecios, Long idCodComercio,
            Long idListaPrecioVersion, List idTransacciones, Date fechaLiqReal);

    Set liquidarCuotaCeroParticular(ListaPrecio listaPrecios, Long idCodComercio,
            Long idListaPrecioVersion, List idTransacciones, Date fechaLiqReal);

    void actualizarRegistrosCtaCteComercioParticular(int idListaPrecios, Long idCodComercio,
            Long idLiqComercio, List idTransacciones);
}
