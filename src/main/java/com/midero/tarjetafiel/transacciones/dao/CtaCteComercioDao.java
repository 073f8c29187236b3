package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface CtaCteComercioDao {
    
    void grabarCtaCteComercio(CtaCteComercio ctaCteComercio);
    
    CtaCteComercio buscarCtaCteComercio(Long id);
    
    void borrarCtaCteComercio(Long id);
    
    void borrarCtaCteComercio(CtaCteComercio ctaCteComercio);
    
    void actualizarCtaCteComercio(CtaCteComercio ctaCteComercio);
    
    void actualizarConciliados(Filtro itemsAImputar);
    
    List listarTodos(Filtro filtro);
    
    List listarTodosSimple(Filtro filtro);
    
    /**
     * Returns a raw HashMap whose keys and value types are not declared. idLiquidacion and
     * soloDetalle are primitives, so neither can be null.
     */
    HashMap getCtaCteComercioSaldoFlex(Filtro filtro, Date date, long idLiquidacion, boolean soloDetalle);
    
    Long getSequenciaTransaccion();
    
    Date getFechaFacturacion(Long idComercio);
    
    List getCompSaldoComercio(Date fechaCierre, Long idComercio, int mostrarReparados);
    
    /**
     * agruparPorLiquidacion is an int flag. getMovimientosCtaCte takes the same flag in the same
     * position.
     */
    List getMovimientosContables(Date fechaCierre, Long idComercio, int agruparPorLiquidacion);
    
    List getMovimientosCtaCte(Date fechaCierre, Long idComercio, int agruparPorLiquidacion);
    
    List getDetallesMovimientoCtaCte(Long idMovimiento, Long idLiquidacion);
    
    List getDetallesRELMovimientoCtaCte(Long idMovimiento);
    
    List getCeroMovimientoCtaCte(Long idLiquidacion);
    
    List listarTodosCupon(Filtro filtro);
}
