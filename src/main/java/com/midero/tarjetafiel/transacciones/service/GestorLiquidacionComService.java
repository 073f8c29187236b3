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
 * Methods mix int and Long account ids, so callers may need to convert between them.
 */
public interface GestorLiquidacionComService {
    public int contarRegistros(Long idComercio, Long idCuota, String tipo, Date fechaVto, Date fechaDesde, String usuario);

    /**
     * Same as the overload above but without the idCuota argument.
     */
    public int contarRegistros(Long idComercio, String tipo, Date fechaVto, Date fechaDesde, String usuario);

    /**
     * The three Date arguments come in the order fechaVto, FechaDesde, fechaHasta. Swapping them
     * still compiles.
     */
    public Set liquidarCuota(ListaPrecio listaPrecio, Long idCuenta, Long idCuota, Date fechaVto, Date FechaDesde, Date fechaHasta, String usuario);

    public void actualizarRegistrosCtaCteComercio(int idCuenta, Long idCuota, Date fechaDesde, Date fechaHasta, Long idLiquidacion, String usuario);
    
    /**
     * Declares two checked exceptions that callers must handle.
     */
    public GestorLiquidacionCom crearGestorLiquidacion(Collection lstRegistros, ListaPrecioParaLiquidarService service) throws ConstructorException, ListaPrecioVersionException;

    public void borrarLiqComercio(LiqComercio liqComercio);

    /**
     * lstParticulares is a raw List, so its element type is not checked.
     */
    public Set liquidarCuotaParticular(ListaPrecio listaPrecio, Long idCuenta, Long idCuota, List lstParticulares, Date fechaVto);
    
    public Set liquidarCuotaCeroParticular(ListaPrecio listaPrecio, Long idCuenta, 
            Long idCuota, List lstParticulares, Date fechaVto);
    
    /**
     * Takes int idCuenta, unlike the Long idCuenta in liquidarCuotaParticular.
     */
    public void actualizarRegistrosCtaCteComercioParticular(int idCuenta, Long idCuota, Long idLiquidacion, List lstParticulares);
}
