/*
 * Declares the data operations on a client's current account. They cover create, read, update and
 * delete of CtaCteCliente rows, payment imputation and its reversal, queries for balances,
 * statement details and balance breakdowns, minimum payment and interest figures, and interest
 * postings. Most queries are keyed by a Long client id, often with a Date, and return raw Lists or
 * boxed numbers. Several methods take int mode flags whose accepted values are defined only in the
 * implementation.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.general.negocio.ParametroSistema;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.MovTransaccionCliCom;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 
 * 
 * Esta interfaz es utilizada para realizar el mantenimiento de las CtaCteClientes.
 * 
 * 
 */
public interface CtaCteClienteDao {
    
    void grabarCtaCteCliente(CtaCteCliente ctaCteCliente);
    
    CtaCteCliente buscarCtaCteCliente(Long id);
    
    void borrarCtaCteCliente(Long id);
    
    void borrarCtaCteCliente(CtaCteCliente ctaCteCliente);
    
    void actualizarCtaCteCliente(CtaCteCliente ctaCteCliente);
    
    void actualizarConciliados(Filtro filtro);
    
    List listarTodos(Filtro filtro);
    
    /**
     * The payment is a primitive double, so it can never be null. The three-argument overload
     * takes the same items and amount and also links them to a LiqCliente.
     */
    void imputarPago(List items, double pago);
    
    void imputarPago(List items, double pago, LiqCliente liq);
    
    List listarTodosPorOrdenDeImputacion(Filtro filtro);
    
    /**
     * modoConciliado is an int flag, not a boolean, so callers must pass the values the
     * implementation tests for.
     */
    List getMovimientosCtaCte(Date fechaInicio, Long idCliente, Long idTransaccion, Long tipoConcepto,
            int modoConciliado);
    
    List getMovimientosPendientes(Long idCliente);
    
    double calcularConsumoAdelanto(ClienteTransaccion clienteTransaccion);
    
    /**
     * This returns a boxed Double, unlike the primitive double of calcularConsumoAdelanto.
     * Unboxing a null result throws NullPointerException.
     */
    Double getSaldoAnteriorCtaCte(Date fecha, Long idCliente);
    
    Double getSaldoAbsolutoCtaCte(Long idCliente);
    
    List getDetallesMovimientoCtaCte(Long idTransaccion, Long idCliente, int idTipoConceptoDetalle);
    
    List getComposicionDetalleCtaCte(Long idTransaccion, Long idCliente, Long idConceptoDetalle);
    
    /**
     * This declares a checked Exception, as getFechaFacturacion does, so every caller must catch
     * it or rethrow it.
     */
    Double getSaldoAnteriorComposicionSaldo(Date fecha, Long idCliente) throws Exception;
    
    List getComposicionSaldoResumen(Date fechaDesde, Date fechaHasta, Long idCliente,
            int modo, int modoConciliado);
    
    /**
     * The signature does not fix how long the returned array is or what each slot means; the
     * implementation does.
     */
    double[] getPagoMinimo(Long idCliente, Double porcentaje);
    
    double getTotalIntereses(Long idCliente);
    
    List getComposicionSaldoDetalle(Long idTransaccion, int nroCuota, Long idCliente,
            Date fechaFact);
    
    List getDetallesLiqCliente(Long idLiqCliente, Long idCliente);
    
    /**
     * Parameters travel in a raw Map, so their keys and value types are an unchecked contract with
     * the implementation.
     */
    void desimputarCtaCte(Map params);
    
    Long getSequenciaTransaccion();
    
    List getPagosCtasCtes(CtaCteCliente ctaCteCliente);
    
    List getItemsCtasCtesAReimputar(Long idCliente);
    
    List listarCtaCteFlex(Filtro filtro);
    
    List listarPagosARevertir(Long idCliente, Date fechaDesde, Date fechaHasta);
    
    Date getFechaFacturacion(Long idTransaccion) throws Exception;

    Double getDeudaSinIntereses(Long idCliente, Date despuesDe);

    Double getInteresesImputados(Long idCliente, Long idCtaCtePago);

    /**
     * The boxed Boolean result throws NullPointerException if it is null when it is used directly
     * as a condition.
     */
    Boolean tieneCargoAnualGenerado(Date fechaDesde, Long idCliente, ParametroSistema fechaDesdePS);

    double getTotalInteresesRepactacion(Long idCliente, double montoARepact);

    double getTotalInteresesRepactacionLiquidacion(Long idCliente, double montoARepact);

    Caja obtenerCajaTransaccion(Long idTransaccion);

    Boolean hayItemsNoConciliados(Long idCliente);

    List<CtaCteCliente> getPagosDiferencias(Date fechaCierre, Long idCliente);

    /**
     * id is a primitive long, while most ids here are Long. Passing a null Long unboxes it and
     * throws NullPointerException.
     */
    void interesesCompGrabar(Date fecha, long id, Double importe);

    void interesesPunitorioGrabar(Date fecha, long id, Double importe);

    int getCantidadLiquidaciones(ClienteTransaccion clienteTransaccion, Integer meses);

    List getDetallesMovimientoComercio(Long id);

    MovTransaccionCliCom getDetallesTransaccionCliCom(Long id);
}
