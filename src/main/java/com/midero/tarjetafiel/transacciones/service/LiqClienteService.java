package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.LiqClienteException;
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

/**
 * Service for client settlements (LiqCliente) plus the App account, plastic and notification
 * operations. Raw List results carry no element type, so callers cast each element.
 */
public interface LiqClienteService
{   
	public abstract void grabarLiqCliente(LiqCliente liqCliente) throws LiqClienteException;
	public abstract LiqCliente leerLiqCliente(Long liqClienteId) throws LiqClienteException;
	public abstract void borrarLiqCliente(Long liqClienteId) throws LiqClienteException;
	public abstract void borrarLiqCliente(LiqCliente liqCliente) throws LiqClienteException;
	public abstract void actualizarLiqCliente(LiqCliente liqCliente) throws LiqClienteException;
	public abstract List getLiqCliente(Filtro filtros) throws LiqClienteException;
	public abstract List listarUltimasLiquidaciones(int cantidad,
			Long idCliente) throws LiqClienteException;

	/**
	 * Overload that also takes cantidadMaxima, the most rows to return. The single-argument
	 * form returns every row.
	 */
	public abstract List getLiqCliente(Filtro filtros, int cantidadMaxima) throws LiqClienteException;
	
    public abstract List getLiqClienteFlex(Long idCliente) throws LiqClienteException;
	
	/**
	 * These String-returning calls declare no checked exception, so callers see failures only as
	 * unchecked exceptions.
	 */
	public abstract String getBajaRevistaCliente(Long idCliente);
	public abstract String getDesbloqueRepactacion(Long idCliente);

	
	public abstract String haceDesbloqueoPagoM(Long idCliente, Long idOperador);

	public abstract String bajaRevistaCliente(Long idCliente, Long idOperador);
	
	public abstract String getEnvioResumen(Long idCliente);
	public abstract String adminEnvioResumen(Long idCliente, Long idOperador );
	public LiqCliente buscarUltimaLiquidacion(Long idCliente)
			throws LiqClienteException;
	public LiqCliente getUltimaLiquidacion(Long idCliente)
			throws LiqClienteException;
	
	/**
	 * 
	 * @param tarjeta
	 * @param dni
	 * @return El id del cliente, SI ES titular
	 *         0 si es un adicional
	 *         -1 si no existe la cuenta
	 *         -2 si no existe el cliente
	 *         -3 si esta en revista (ya esta registrado)
	 *         -4 si el cliente no esta en revista (no puede hacer trasferecias)
	 */
	public Long buscarTitularApp(String tarjeta, String dni) ;
	public void registrarApp(String nomdoc, String nrotarjeta, String idregistracion, String nombreapellido,
			Long idCliente, Long cliente, String mail, String resumenmail);
	
	/**
	 * Returns a boxed Boolean. Unboxing it in a condition throws NullPointerException if an
	 * implementation returns null.
	 */
	public Boolean buscarRegistracionApp(String idregistro) ;
	
	
	DisponibleCliente buscarDiponibleApp(String idregistro) ;
	UltimoResumenCuenta buscarUltimoResumenCuenta(String idregistro) ;
	List<DetalleResumen> buscarDetalleResumenCuenta(String idregistro,
			String fecha) ;
	
	List<MovimientosPeriodoActual> movimientosPeriodoActual(String idregistro,
			String fecha) ;
	
	String bloqueoPastico(String idregistro,String dni) ;
	
	List<BloqueoPlastico> buscarDniParaBloquear();
	List<BloqueoPlastico> buscarClienteTramiteAtomatico();
	
	public abstract void updateBloqueoPasticoApp(String dni) ;
	public abstract void updateTramiteAutomatico(Long tramite) ;
	ClienteApp buscarClienteRegApp(String idregistro) ;
	public void bajaRegistracionApp(String idregistracion) ;
	void inserirPromocion(Promocion promocion) ;
	Promocion buscarPromocionesApp();
	Long buscarClienteApp(String tarjeta, String dni) ;
	void logApp(String idregistro,int tipo) ;
	void appResumenMail(String idregistro,String email) ;
	/**
	 * This is the only App lookup declaring throws Exception, so every caller must catch or
	 * rethrow a checked exception.
	 */
	String buscarNotificacionApp(String registro,int tipoNotificacion) throws Exception;
	List<Notificacion> buscarNotificacionesCliente(Long idCliente) ;
	
	String buscarRecomiendaApp();
	/**
	 * Each activarPlastico variant extends the previous parameter list. Nuevo adds operador,
	 * FechaCarga adds parentesco and fechaEntrega, and Tramite adds lineaCredito, observacion and
	 * observacionTexto.
	 * All return a boxed Boolean.
	 */
	Boolean activarPlastico(String codCuenta,String codLote,String codOperacion,String documento,String apellido,String nombre);
	Boolean activarPlasticoNuevo(String codCuenta,String codLote,String codOperacion,String documento,String apellido,String nombre,Long operador);
	/**
	 * parentesco and fechaEntrega are plain Strings stored on every card as given; the signature
	 * fixes no format for fechaEntrega.
	 */
	Boolean activarPlasticoFechaCarga(String codCuenta,String codLote,String codOperacion,String documento,String apellido,String nombre,Long operador,String parentesco,String fechaEntrega);
	Boolean activarPlasticoTramite(String codCuenta,String codLote,String codOperacion,String documento,String apellido,String nombre,Long operador,String parentesco,String fechaEntrega,String lineaCredito,String observacion,String observacionTexto);

	/**
	 * Unlike the App calls above, this one declares LiqClienteException.
	 */
	public abstract List<PlasticoMoverLugar> getPlasticoLugar() throws LiqClienteException;
}
