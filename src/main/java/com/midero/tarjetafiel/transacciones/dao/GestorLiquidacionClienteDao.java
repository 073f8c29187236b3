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

    /**
     * Declares throws Exception, so callers must handle a checked exception.
     */
    void reemplazarLiquidacionesRealizadas(GestorLiquidacionCliente gestorLiquidacion) throws Exception;

    List recuperarClientes(Date fecha, int alcance, int porTipoLiquidacion);

    /**
     * Client ids here are primitive int, while most other DAOs use Long. An int can never be null.
     */
    public BigDecimal[] calcularTotalConsumoPorCliente(int idCliente, Date fechaHasta);

    Integer[] consumosSoloDebitos(int idCliente, Date fechaHasta);

    Boolean tieneCargoPlasticoOrAnual(int idCliente, Date fecha);

    BigDecimal calcularTotalConsumoPorClienteFut(int idCliente, Date fechaHasta);

    void asignarLiquidacionACtaCteCliente(int idCliente, Date fecha, LiqCliente liq);

    void asignarLiquidacionACtaCteClienteAux(int idCliente, Date fecha, LiqCliente liq);

    void limpiarLiquidacionACtaCteCliente();

    /**
     * Returns a primitive boolean, so unlike the Boolean results elsewhere in this interface it is
     * never null.
     */
    boolean confirmarLiquidacion(Long nroLiquidacion, String nombreLiquidacion);

    void borrarPreLiquidacion(Long nroLiquidacion);

    BigDecimal actualizarTablaPagosClientes(Long idCliente, BigDecimal importe, Long idLiquidacion, Date now);

    Long getNumeroUltimaLiquidacionCliente(Long idCliente, Long idTipoLiquidacion);

    BigDecimal getImportePagadoUltimaLiq(Long idCliente);

    BigDecimal totalConsumoParticularFuturo(int idCliente, Date fecha, String debeAdeviene);

    /**
     * Returns a BigDecimal array. The meaning of each slot and the keys of the Map parameter are
     * set by the implementation.
     */
    BigDecimal[] totalConsumoParticularCliente(int idCliente, Map parametros);

    void asignarLiqParticularACtaCteCliente(int idCliente, LiqCliente liquidacion, Map parametros);

    void descontarInteresesEIvaFuturo(int idCliente, LiqCliente liquidacion, Map parametros);

    BigDecimal calcularMoraAnterior(int id);

    BigDecimal calcularMoraAnterior(int id, Date hasta);

    BigDecimal calcularMoraAnterior(int id, Date hasta, Long lib);

    BigDecimal calcularMoraAntPorInteresesYRepac(int id);

    BigDecimal getImportesAgregadosPorLiquidacion(Long idLiquidacion);

    List traerClientesLiquidados();

    void actualizarSaldoEnLinea(Long idCliente, BigDecimal valor);

    BigDecimal calcularImportePagadoLiquidacion(Long idLiquidacion);

    void borrarLiquidacion(Long idLiquidacion);

    List obtenerClientesCargoAnual(Date primerDiaDelMes, Integer alcance, Integer mes, Long nroAlcance,
            Date fechaHasta);

    /**
     * Boxed Boolean results can be null, and unboxing a null inside an if throws
     * NullPointerException.
     */
    Boolean tieneConsumoEco(int idCliente, Date fecha);

    Boolean clienteTieneRevista(int idCliente, Date fecha);

    Boolean tieneSoloInteresCompensatorio(int id, Date fecha);

    Boolean personalDeFiel(int idCliente);

    Boolean enviaResumenImpreso(int idCliente);

    Boolean noPoseeMail(int id);
}
