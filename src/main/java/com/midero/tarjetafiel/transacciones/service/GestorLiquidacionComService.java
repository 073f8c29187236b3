package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.exception.ConstructorException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioVersionException;
import com.midero.tarjetafiel.transacciones.negocio.GestorLiquidacionCom;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Methods mix int and Long price-list ids, so callers may need to convert between them.
 */
public interface GestorLiquidacionComService {
    public int contarRegistros(Long idListaPrecio, Long idCodComercio, String estado, Date fechaInicioLiq, Date fechaFinLiq, String cuotas);

    /**
     * Same as the overload above but without the idCodComercio argument.
     */
    public int contarRegistros(Long idListaPrecio, String estado, Date fechaInicioLiq, Date fechaFinLiq, String cuotas);

    /**
     * The three Date arguments come in the order fechaInicioLiq, fechaFinLiq, fechaLiqReal. Swapping
     * them still compiles.
     */
    public Set liquidarCuota(ListaPrecio listaPrecio, Long idCodComercio, Long idListaPrecioVersion, Date fechaInicioLiq, Date fechaFinLiq, Date fechaLiqReal, String cuotas);

    public void actualizarRegistrosCtaCteComercio(int idListaPrecios, Long idCodComercio, Date fechaInicioLiq, Date fechaFinLiq, Long idLiqComercio, String cuotas);
    
    /**
     * Declares two checked exceptions that callers must handle.
     */
    public GestorLiquidacionCom crearGestorLiquidacion(Collection lstRegistros, ListaPrecioParaLiquidarService service) throws ConstructorException, ListaPrecioVersionException;

    public void borrarLiqComercio(LiqComercio liqComercio);

    /**
     * idTransacciones is a raw List, so its element type is not checked.
     */
    public Set liquidarCuotaParticular(ListaPrecio listaPrecio, Long idCodComercio, Long idListaPrecioVersion, List idTransacciones, Date fechaLiqReal);
    
    public Set liquidarCuotaCeroParticular(ListaPrecio listaPrecio, Long idCodComercio, 
            Long idListaPrecioVersion, List idTransacciones, Date fechaLiqReal);
    
    /**
     * Takes int idListaPrecios, unlike the Long idListaPrecio in contarRegistros.
     */
    public void actualizarRegistrosCtaCteComercioParticular(int idListaPrecios, Long idCodComercio, Long idLiqComercio, List idTransacciones);
}
