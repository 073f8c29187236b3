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
    
    void actualizarConciliados(Filtro filtro);
    
    List listarTodos(Filtro filtro);
    
    List listarTodosSimple(Filtro filtro);
    
    /**
     * Returns a raw HashMap whose keys and value types are not declared. idValue and
     * buscarPorEmpresa are primitives, so neither can be null.
     */
    HashMap getCtaCteComercioSaldoFlex(Filtro filtro, Date fechaDesde, long idValue, boolean buscarPorEmpresa);
    
    Long getSequenciaTransaccion();
    
    Date getFechaFacturacion(Long idTransaccion);
    
    List getCompSaldoComercio(Date fechaInicio, Long idCodComercio, int modoConciliado);
    
    /**
     * modoConciliado is an int flag. getMovimientosCtaCte takes the same flag in the same
     * position.
     */
    List getMovimientosContables(Date fechaInicio, Long idCodComercio, int modoConciliado);
    
    List getMovimientosCtaCte(Date fechaInicio, Long idCodComercio, int modoConciliado);
    
    List getDetallesMovimientoCtaCte(Long idCodComercio, Long idTransaccion);
    
    List getDetallesRELMovimientoCtaCte(Long idTransaccion);
    
    List getCeroMovimientoCtaCte(Long idCodComercio);
    
    List listarTodosCupon(Filtro filtro);
}
