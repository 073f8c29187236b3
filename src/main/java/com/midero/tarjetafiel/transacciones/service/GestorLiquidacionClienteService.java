package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.negocio.GestorLiquidacionCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Apart from reemplazarLiquidacionesRealizadas, these methods declare no checked exception.
 * Failures can only surface as unchecked ones.
 */
public interface GestorLiquidacionClienteService {
    
    public List recuperarDiasDePago();
    
    /**
     * Returns a Boolean wrapper. Unboxing a null result into boolean throws NullPointerException,
     * and the other Boolean methods below carry the same risk.
     */
    public Boolean esFechaYaLiquidada(Date vencimiento);
    
    /**
     * Declares plain Exception, so callers must handle it broadly.
     */
    public void reemplazarLiquidacionesRealizadas (GestorLiquidacionCliente oGestor) throws Exception;
    
    /**
     * The client range is given as two int bounds, while other methods here take client ids as
     * Long.
     */
    public List recuperarClientes(Date vencimiento, int clienteDesde, int clienteHasta);
    
    /**
     * Returns an array whose length and slot meanings are not fixed by this signature.
     */
    public BigDecimal[] calcularTotalConsumoPorCliente(int idCliente, Date vencimiento);
    
    /**
     * Returns an Integer array. Its elements may be null, so unbox them carefully.
     */
    public Integer[] tieneConsumosSoloDebitos(int idCliente, Date vencimiento);
    
    public Boolean tieneCargoPlasticoOrAnual(int idCliente, Date vencimiento);

    public BigDecimal calcularTotalConsumoPorClienteFut(int idCliente,
            Date vencimiento);
    
    public void asignarLiquidacionACtaCteCliente(int idCliente,Date vencimiento,
            LiqCliente liquidacion);
    
    /**
     * Same parameters as asignarLiquidacionACtaCteCliente, so the compiler cannot catch one called
     * in place of the other.
     */
    public void asignarLiquidacionACtaCteClienteAux(int idCliente,Date vencimiento,
            LiqCliente liquidacion);

    public void limpiarLiquidacionACtaCteCliente();
    
    /**
     * Returns a primitive boolean, so there is no null case, unlike the Boolean methods.
     */
    public boolean confirmarLiquidacion(Long idLiquidacion, String usuario);
    
    /**
     * Days are passed as BigDecimal and the total amount as Long. Mixing them up does not compile.
     */
    public BigDecimal actualizarTablaPagosClientes(Long idLiquidacion, BigDecimal diasVigencia, Long importeTotal, Date nuevoVto);
    
    public Long getNumeroUltimaLiquidacionCliente(Long idCliente, Long idLiquidacion);
    
    public BigDecimal getImportePagadoUltimaLiq(Long idCliente);
    
    public BigDecimal totalConsumoParticularFuturo(int idCuentaCliente, Date fechaCorte, String fechaDesde);
    
    /**
     * Takes a raw Map of prices and returns an array; keys and values are untyped.
     */
    public BigDecimal[] totalConsumoParticularCliente(int idCliente, Map oListaPrecios);
    
    public void asignarLiqParticularACtaCteCliente(int idLiquidacion,LiqCliente liquidacion, Map oParams);
    
    public void descontarInteresesEIvaFuturo(int idCuentaCliente, LiqCliente liquidacion, Map oListaPrecios);

    /**
     * calcularMoraAnterior has three overloads. They differ only in the extra Date and liquidation
     * id arguments.
     */
    public BigDecimal calcularMoraAnterior(int idCuentaCliente);

    public BigDecimal calcularMoraAnterior(int idCuentaCliente, Date fechaAlta);

    public BigDecimal calcularMoraAnterior(int idCuentaCliente, Date fechaVto, Long idLiquidacion);
    
    public BigDecimal calcularMoraAntPorInteresesYRepac(int idCuentaCliente);
    
    public BigDecimal getImportesAgregadosPorLiquidacion(Long idLiquidacion);
    
    public void actualizarSaldoEnLinea(Long idCliente, BigDecimal importePagado);
    
    public List traerClientesLiquidados();

    public BigDecimal calcularImportePagadoLiquidacion(Long idLliquidacion);
    
    public void borrarLiquidacion(Long idLiquidacion);
    
    public Boolean tieneConsumoEco(int idCliente, Date fechaVencimiento);
    
    public Boolean clienteTieneRevista(int idCliente, Date fechaVencimiento);
    
    public Boolean tieneSoloInteresCompensatorio(int idCliente, Date fechaVencimiento);
    
    public Boolean personalDeFiel(int idCliente);
    
    public Boolean enviaResumenImpreso(int idCuenta);

    public Boolean noPoseeMail(int idCliente);
}
