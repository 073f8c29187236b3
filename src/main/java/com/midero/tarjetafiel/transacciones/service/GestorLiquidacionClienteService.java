/*
 * Declares client settlement operations: finding payment days and clients for a closing date,
 * totalling each client's consumption, assigning a LiqCliente to the client's account, confirming
 * or deleting settlements, and computing arrears and paid amounts. Most methods take an int client
 * or account id plus a Date. Only reemplazarLiquidacionesRealizadas declares a checked exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.negocio.GestorLiquidacionCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface GestorLiquidacionClienteService {
    
    public List recuperarDiasDePago();
    
    public Boolean esFechaYaLiquidada(Date fechaCierre);
    
    public void reemplazarLiquidacionesRealizadas (GestorLiquidacionCliente oGestor) throws Exception;
    
    /**
     * Selects clients for the closing date within the int range clienteDesde to clienteHasta, and
     * returns a raw List.
     */
    public List recuperarClientes(Date fechaCierre, int clienteDesde, int clienteHasta);
    
    /**
     * Returns an array of BigDecimal totals; the signature does not fix its length or what each
     * position holds.
     */
    public BigDecimal[] calcularTotalConsumoPorCliente(int idCliente, Date fechaCierre);
    
    public Integer[] tieneConsumosSoloDebitos(int idCliente, Date fechaCierre);
    
    public Boolean tieneCargoPlasticoOrAnual(int idCliente, Date fechaCierre);

    public BigDecimal calcularTotalConsumoPorClienteFut(int idCliente,
            Date fechaCierre);
    
    public void asignarLiquidacionACtaCteCliente(int idCliente,Date fechaCierre,
            LiqCliente liquidacion);
    
    public void asignarLiquidacionACtaCteClienteAux(int idCliente,Date fechaCierre,
            LiqCliente liquidacion);

    public void limpiarLiquidacionACtaCteCliente();
    
    /**
     * Takes the settlement id as a Long and a separate String of settlement ids whose format is
     * not typed.
     */
    public boolean confirmarLiquidacion(Long idLiquidacion, String idLiquidaciones);
    
    /**
     * The settlement amount is passed as BigDecimal and the client id as Long. Mixing them up does
     * not compile.
     */
    public BigDecimal actualizarTablaPagosClientes(Long idLiqCliente, BigDecimal montoLiquidacion, Long idCliente, Date fechaCierre);
    
    public Long getNumeroUltimaLiquidacionCliente(Long idLiqCliente, Long idCliente);
    
    public BigDecimal getImportePagadoUltimaLiq(Long idLiqCliente);
    
    /**
     * transaccionesBuscadas is passed as a String, while the related particular-settlement methods
     * below take a raw Map of transactions.
     */
    public BigDecimal totalConsumoParticularFuturo(int idCuentaCliente, Date fechaCorte, String transaccionesBuscadas);
    
    /**
     * Takes a raw Map from transaction id to installment numbers and returns an array; keys and
     * values are untyped.
     */
    public BigDecimal[] totalConsumoParticularCliente(int idCliente, Map mapaTransacciones);
    
    public void asignarLiqParticularACtaCteCliente(int idCliente,LiqCliente liquidacion, Map mapaTransacciones);
    
    public void descontarInteresesEIvaFuturo(int idCuentaCliente, LiqCliente liquidacion, Map mapaTransacciones);

    /**
     * There are three overloads: one takes only the account id, one adds a billing date, and one
     * adds a Long settlement id as well.
     */
    public BigDecimal calcularMoraAnterior(int idCuentaCliente);

    public BigDecimal calcularMoraAnterior(int idCuentaCliente, Date fechaFacturacion);

    public BigDecimal calcularMoraAnterior(int idCuentaCliente, Date fechaFacturacion, Long idLiqCliente);
    
    public BigDecimal calcularMoraAntPorInteresesYRepac(int idCuentaCliente);
    
    public BigDecimal getImportesAgregadosPorLiquidacion(Long idLiqCliente);
    
    /**
     * Takes a Long client id, whereas most other methods here take an int id, so callers may need
     * to convert.
     */
    public void actualizarSaldoEnLinea(Long idCliente, BigDecimal monto);
    
    public List traerClientesLiquidados();

    public BigDecimal calcularImportePagadoLiquidacion(Long idLliquidacion);
    
    public void borrarLiquidacion(Long idLiquidacion);
    
    public Boolean tieneConsumoEco(int idCliente, Date fechaCierre);
    
    public Boolean clienteTieneRevista(int idCliente, Date fechaCierre);
    
    public Boolean tieneSoloInteresCompensatorio(int idCliente, Date fechaCierre);
    
    public Boolean personalDeFiel(int idCliente);
    
    public Boolean enviaResumenImpreso(int idCuenta);

    public Boolean noPoseeMail(int idCliente);
}
