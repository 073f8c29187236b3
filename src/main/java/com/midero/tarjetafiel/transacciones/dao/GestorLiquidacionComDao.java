package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface GestorLiquidacionComDao {
    /**
     * There are two contarRegistros overloads. porcentaje and pago arrive as Strings, so their
     * format is an unchecked contract.
     */
    int contarRegistros(Long idTipoLiquidacionCom, Long idComercio, String porcentaje,
                        Date fechaCierre, Date vencimiento, String pago);

    int contarRegistros(Long idComercio, String porcentaje, Date fechaCierre, Date fechaDesde, String string);

    public Set liquidarCuota(ListaPrecio listaPrecio, Long idTipoLiquidacionCom, Long idComercio,
                             Date fechaCierre, Date fechaDesde, Date fechaHasta, String usReal);

    /**
     * idTipoLiquidacionCom is an int here but a Long in liquidarCuota. Narrowing a Long to int
     * drops bits beyond the int range.
     */
    void actualizarRegistrosCtaCteComercio(int idTipoLiquidacionCom, Long idComercio, Date fechaCierre,
            Date fechaDesde, Long idLiquidacion, String string);

    void borrarLiqComercio(LiqComercio liqCom);

    Set liquidarCuotaParticular(ListaPrecio listaPrecio, Long idTipoLiquidacionCom,
            Long idComercio, List items, Date fechaDesde);

    Set liquidarCuotaCeroParticular(ListaPrecio listaPrecio, Long idTipoLiquidacionCom,
            Long idComercio, List items, Date fechaDesde);

    void actualizarRegistrosCtaCteComercioParticular(int idTipoLiquidacionCom, Long idComercio,
            Long idLiquidacion, List items);
}
