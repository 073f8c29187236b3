/*
 * Declares the service contract for a client's credit-line history: saving, reading, updating,
 * deleting and filtered lookup of LineaCredHistorico records, plus queries by client id, document
 * number or CUIL, temporary-limit acceptance, client control records and account-statement
 * listings. Most results are raw Lists, so callers must cast the elements themselves. Most methods
 * report failures with LineaCredHistoricoException. aceptarLimiteTemporal,
 * getValoresAdelantoEfectivo and grabarControlClientes use AdelantoEnEfectivoException instead.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.AdelantoEnEfectivoException;
import com.midero.tarjetafiel.transacciones.exception.LineaCredHistoricoException;
import com.midero.tarjetafiel.transacciones.negocio.GestorCuentaNew;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredHistorico;

import java.util.Date;
import java.util.List;

public interface LineaCredHistoricoService {

    /**
     * Takes the whole LineaCredHistorico, while leerLineaCerdHistorico takes only its Long id.
     */
    public void grabarLineaCredHistorico(LineaCredHistorico linea) throws LineaCredHistoricoException;

    public LineaCredHistorico leerLineaCerdHistorico(Long id) throws LineaCredHistoricoException;

    public void borrarLineaCerdHistorico(LineaCredHistorico linea) throws LineaCredHistoricoException;

    public void actualizarLineaCerdHistorico(LineaCredHistorico linea) throws LineaCredHistoricoException;

    /**
     * The Filtro argument decides which records come back.
     */
    public List getLineaCerdHistorico(Filtro filtro) throws LineaCredHistoricoException;

    public List getLineaCerdHistoricoByIdCliente(Long id) throws LineaCredHistoricoException;

    /**
     * The document is a String here but a Long in getTramitesByNroDocumento.
     */
    public List getReclamosByNroDocumento(String documento) throws LineaCredHistoricoException;

    public List getBCRAByNroCuil(String cuil) throws LineaCredHistoricoException;

    public List getTramitesByNroDocumento(Long documento) throws LineaCredHistoricoException;

    /**
     * Throws AdelantoEnEfectivoException rather than LineaCredHistoricoException, so callers need
     * a separate handler.
     */
    public LineaCredHistorico aceptarLimiteTemporal(Long idCliente, Long operador, Long monto, Integer dias)
            throws AdelantoEnEfectivoException;

    /**
     * Throws the same exception as aceptarLimiteTemporal, so one handler can cover both.
     */
    public List getValoresAdelantoEfectivo(Long idCliente) throws AdelantoEnEfectivoException;

    public List getUltimaRevisionLineaCredito(Long idCliente) throws LineaCredHistoricoException;

    /**
     * This is the only typed List parameter in this interface.
     */
    public String grabarControlClientes(Long idCliente, Long operador, List<Integer> tipoControles)
            throws AdelantoEnEfectivoException;
    
    /**
     * The operator id is an Integer, so null can be passed.
     */
    public List getControlClientes(Integer idOperador) throws LineaCredHistoricoException;

    /**
     * Returns a single GestorCuentaNew rather than a List, unlike the other per-client queries.
     */
    public GestorCuentaNew getGestorCuenta(Long idCliente) throws LineaCredHistoricoException;

    public List detallePagoGestion(Long idCliente, Date fechaDesde) throws LineaCredHistoricoException;

    /**
     * Adds a Date argument to cuentaCorrienteResumen below, which takes only idCliente.
     */
    public List cuentaCorrienteResumenFecha(Long idCliente, Date fechaDesde) throws LineaCredHistoricoException;

    public List cuentaCorrienteResumen(Long idCliente) throws LineaCredHistoricoException;

    public List detalleRefRep(Long idCliente) throws LineaCredHistoricoException;

    public List detalleSaldoCuenta(Long idCliente) throws LineaCredHistoricoException;
    
    /**
     * Declares no checked exception, unlike the rest of this interface.
     */
    public String getRegistracionTitularApp(Long idCliente);
    
    public String getRegistracionAdicionalApp(Long idCliente);
}
