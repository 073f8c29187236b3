/*
 * Declares the data steps of the client liquidation run. These cover retrieving payment days and
 * the clients for a closing date, totalling consumption, tying CtaCteCliente rows to a LiqCliente,
 * confirming or deleting a pre-liquidation, and computing prior arrears. Most methods take client
 * ids as a primitive int, but some take a Long, so callers must convert between the two. Many
 * checks return a boxed Boolean, which throws NullPointerException if it is unboxed while null.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.transacciones.negocio.GestorLiquidacionCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface GestorLiquidacionClienteDao {
    List recuperarDiasDePago();

    Boolean esFechaYaLiquidada(Date fecha);

    void reemplazarLiquidacionesRealizadas(GestorLiquidacionCliente gestorLiquidacion) throws Exception;

    List recuperarClientes(Date fechaCierre, int inicio, int fin);

    /**
     * The signature does not fix how long the returned BigDecimal array is or what each slot
     * means; the implementation does.
     */
    public BigDecimal[] calcularTotalConsumoPorCliente(int idCliente, Date fechaHasta);

    Integer[] consumosSoloDebitos(int idCliente, Date fechaHasta);

    Boolean tieneCargoPlasticoOrAnual(int idCliente, Date fecha);

    BigDecimal calcularTotalConsumoPorClienteFut(int idCliente, Date fechaHasta);

    void asignarLiquidacionACtaCteCliente(int idCliente, Date fecha, LiqCliente liq);

    void asignarLiquidacionACtaCteClienteAux(int idCliente, Date fecha, LiqCliente liq);

    void limpiarLiquidacionACtaCteCliente();

    /**
     * idLiquidaciones arrives as a String, so its format is an unchecked contract with the
     * implementation. idLiquidacionClientes is a Long.
     */
    boolean confirmarLiquidacion(Long idLiquidacionClientes, String idLiquidaciones);

    void borrarPreLiquidacion(Long idLiquidacionCliente);

    BigDecimal actualizarTablaPagosClientes(Long idLiqCliente, BigDecimal montoLiquidacion, Long idCliente, Date fechaCierre);

    Long getNumeroUltimaLiquidacionCliente(Long idLiqCliente, Long idCliente);

    BigDecimal getImportePagadoUltimaLiq(Long idLiqCliente);

    BigDecimal totalConsumoParticularFuturo(int idCliente, Date fechaCierre, String transaccionesBuscadas);

    BigDecimal[] totalConsumoParticularCliente(int idCliente, Map parametros);

    void asignarLiqParticularACtaCteCliente(int idCliente, LiqCliente liquidacion, Map parametros);

    void descontarInteresesEIvaFuturo(int idCliente, LiqCliente liquidacion, Map parametros);

    /**
     * There are three calcularMoraAnterior overloads. The second adds a billing Date and the third
     * adds a Long liquidation id as well.
     */
    BigDecimal calcularMoraAnterior(int idCliente);

    BigDecimal calcularMoraAnterior(int idCliente, Date fechaFacturacion);

    BigDecimal calcularMoraAnterior(int idCliente, Date fechaFacturacion, Long idLiqCliente);

    BigDecimal calcularMoraAntPorInteresesYRepac(int idCliente);

    BigDecimal getImportesAgregadosPorLiquidacion(Long idLiquidacion);

    List traerClientesLiquidados();

    void actualizarSaldoEnLinea(Long idCliente, BigDecimal valor);

    BigDecimal calcularImportePagadoLiquidacion(Long idLiquidacion);

    void borrarLiquidacion(Long idLiquidacion);

    /**
     * The bounds are boxed Integer and the day count a boxed Long. Unlike the int ids elsewhere in
     * this interface, they can be passed as null.
     */
    List obtenerClientesCargoAnual(Date fechaCierre, Integer clienteDesde, Integer clienteHasta, Long diasExcluirCargo,
            Date fechaAltaHasta);

    Boolean tieneConsumoEco(int idCliente, Date fecha);

    Boolean clienteTieneRevista(int idCliente, Date fecha);

    Boolean tieneSoloInteresCompensatorio(int id, Date fecha);

    Boolean personalDeFiel(int idCliente);

    Boolean enviaResumenImpreso(int idCliente);

    Boolean noPoseeMail(int id);
}
