/*
 * Declares the data access for client liquidations, and also for app registration, card blocking,
 * promotions, notifications and automatic procedures, keyed by client id or by a registration
 * string. Plain CRUD methods take a LiqCliente or a Long id. The older listings return raw Lists,
 * so callers must cast each element. Several money and latest-liquidation lookups declare throws
 * Exception, so every caller must catch or rethrow it.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.Abogado;
import com.midero.tarjetafiel.transacciones.negocio.BloqueoPlastico;
import com.midero.tarjetafiel.transacciones.negocio.ClienteApp;
import com.midero.tarjetafiel.transacciones.negocio.DetalleResumen;
import com.midero.tarjetafiel.transacciones.negocio.DisponibleCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.MovimientosPeriodoActual;
import com.midero.tarjetafiel.transacciones.negocio.Notificacion;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoMoverLugar;
import com.midero.tarjetafiel.transacciones.negocio.Promocion;
import com.midero.tarjetafiel.transacciones.negocio.UltimoResumenCuenta;

import java.util.List;
import java.util.Map;

public interface LiqClienteDao {

	public void grabarLiqCliente(LiqCliente liqCliente);

	public LiqCliente buscarLiqCliente(Long id);

	/**
	 * Overloaded with the entity form below, so a bare null argument is ambiguous between Long and
	 * LiqCliente and will not compile without a cast.
	 */
	public void borrarLiqCliente(Long id);

	public void borrarLiqCliente(LiqCliente liqCliente);

	public void actualizarLiqCliente(LiqCliente liqCliente);

	public List listarTodos(Filtro filtro);

	public List listarUltimasLiquidaciones(int cantidad, Long idCliente);

	/**
	 * Returns a Double wrapper, and assigning it to a primitive double unboxes it, which throws
	 * NullPointerException if the value is null.
	 */
	public Double buscarPagoACuenta(Long idCliente) throws Exception;

	public Double buscarDeuda(Long idCliente) throws Exception;

	/**
	 * Overloads listarTodos(Filtro) with an int count as the second argument.
	 */
	public List listarTodos(Filtro filtro,int cantidad);
	
	/**
	 * Takes an untyped Map, so the compiler checks neither keys nor value types, and caller and
	 * implementation must agree on both.
	 */
	public void desimputarLiqCliente (Map parametros);
	
	public LiqCliente buscarUltimaLiquidacion(Long idCliente) throws Exception;
	
	public void reimputarLiqCliente (Long idCliente);
	
	/**
	 * Has the same parameter, return type and declared exception as buscarUltimaLiquidacion, so
	 * the signature gives no way to tell the two apart.
	 */
	public LiqCliente getUltimaLiquidacion(Long idCliente) throws Exception;
	
	public void grabarTicketAbogado (Abogado abogado, String ticket);
	
	public List listarTodosFlex (Long idCliente);
	
	public String getBajaRevistaCliente(Long idCliente);
	/**
	 * Both parameters are Long, client id first and operator second, so swapping them still
	 * compiles.
	 */
	public String bajaRevistaCliente(Long idCliente, Long operador);
	public String adminEnvioResumen(Long idCliente, Long operador);
	public String getEnvioResumen(Long idCliente);
	public String haceDesbloqueoPagoM(Long idCliente, Long operador);
	public String getDesbloqueRepactacion(Long idCliente);
	
	public Long buscarTitularApp (String tarjeta, String dni);
	/**
	 * Takes eight arguments, six of them Strings and two of them Long (idCliente, then cliente),
	 * so the order must match the implementation because any swap within a type compiles.
	 */
	public void registrarApp(String nomdoc, String nrotarjeta, String idregistracion, String nombreapellido, Long idCliente, Long cliente, String mail, String resumenmail);
	public Boolean buscarRegistracionApp(String idregistro);
	public DisponibleCliente buscarDiponibleApp(String idregistro);
	public UltimoResumenCuenta buscarUltimoResumenCuenta(String idregistro);
	/**
	 * Both arguments are Strings, so swapping them still compiles.
	 * The order must match the implementation.
	 */
	public List<DetalleResumen> buscarDetalleResumenCuenta(String idregistro, String fecha);
	/**
	 * Has the same two-String shape as buscarDetalleResumenCuenta: registration id first, then
	 * date.
	 */
	public List<MovimientosPeriodoActual> movimientosPeriodoActual(String idregistro, String fecha);
	public Long buscarPlasticoActivo(String idregistro, String dni);
	/**
	 * Takes the document number first and the registration id second, both Strings.
	 */
	public void registrarBloqueoPasticoApp(String dni, String idregistracion);
	public Boolean getAppBloqueoPlastico(String dni);
	public List<BloqueoPlastico> buscarDniParaBloquear();
	public void updateBloqueoPasticoApp(String dni);
	public ClienteApp buscarClienteRegApp(String idregistro);
	public void bajaRegistracionApp(String idregistracion);
	public void inserirPromocion(Promocion promocion);
	public Promocion buscarPromocionesApp();
	public Long buscarClienteApp(String tarjeta, String dni);
	/**
	 * The kind of log entry is an int, so any integer compiles and the allowed values are fixed
	 * only by the implementation.
	 */
	public void logApp(String idregistro, int tipo);
	public void appResumenMail(String idregistro, String mail);
	public List<Notificacion> buscarNotificacionesCliente(Long idCliente);
	
	public String buscarRecomiendaApp();
	/**
	 * observacion and observaciontxt are both Strings and sit next to each other, so swapping them
	 * compiles unnoticed.
	 */
	public void insetarTramiteAutomaticoObs(Long idCliente, String observacion, String observaciontxt, Long operador);
	/**
	 * The credit line arrives as a String rather than a number.
	 */
	public void insetarTramiteAutomaticoCredito(Long idCliente, String lineacredito, Long operador);
	public void updateTramiteAutomatico(Long tramite);
	/**
	 * Returns the same element type, BloqueoPlastico, as buscarDniParaBloquear.
	 */
	public List<BloqueoPlastico> buscarClienteTramiteAtomatico();
	public List<PlasticoMoverLugar> getPlasticoLugar();
}
