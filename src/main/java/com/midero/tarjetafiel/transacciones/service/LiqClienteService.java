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
	 * Overload that also takes startIndex as an offset into the filtered results. The
	 * single-argument form takes no offset.
	 */
	public abstract List getLiqCliente(Filtro filtros, int startIndex) throws LiqClienteException;
	
    public abstract List getLiqClienteFlex(Long idCliente) throws LiqClienteException;
	
	/**
	 * These String-returning calls declare no checked exception, so callers see failures only as
	 * unchecked exceptions.
	 */
	public abstract String getBajaRevistaCliente(Long idCliente);
	public abstract String getDesbloqueRepactacion(Long idCliente);

	
	public abstract String haceDesbloqueoPagoM(Long idLiquidacion, Long idOperador);

	public abstract String bajaRevistaCliente(Long idCliente, Long idOperador);
	
	public abstract String getEnvioResumen(Long idCliente);
	public abstract String adminEnvioResumen(Long idCliente, Long idOperador );
	public LiqCliente buscarUltimaLiquidacion(Long idCliente)
			throws LiqClienteException;
	public LiqCliente getUltimaLiquidacion(Long idCliente)
			throws LiqClienteException;
	
	/**
	 * 
	 * @param numeroCuenta
	 * @param nroDni
	 * @return El id del cliente, SI ES titular
	 *         0 si es un adicional
	 *         -1 si no existe la cuenta
	 *         -2 si no existe el cliente
	 *         -3 si esta en revista (ya esta registrado)
	 *         -4 si el cliente no esta en revista (no puede hacer trasferecias)
	 */
	public Long buscarTitularApp(String numeroCuenta, String nroDni) ;
	public void registrarApp(String nombreClave, String claveWeb, String email, String telefono,
			Long idfondo, Long idCliente, String celular, String moneda);
	
	/**
	 * Returns a boxed Boolean. Unboxing it in a condition throws NullPointerException if an
	 * implementation returns null.
	 */
	public Boolean buscarRegistracionApp(String nombreClave) ;
	
	
	DisponibleCliente buscarDiponibleApp(String numeroTarjeta) ;
	UltimoResumenCuenta buscarUltimoResumenCuenta(String numeroCuenta) ;
	List<DetalleResumen> buscarDetalleResumenCuenta(String numeroCuenta,
			String nroResumen) ;
	
	List<MovimientosPeriodoActual> movimientosPeriodoActual(String numeroCuenta,
			String nroResumen) ;
	
	String bloqueoPastico(String numeroPlastico,String motivo) ;
	
	List<BloqueoPlastico> buscarDniParaBloquear();
	List<BloqueoPlastico> buscarClienteTramiteAtomatico();
	
	public abstract void updateBloqueoPasticoApp(String numeroPlastico) ;
	public abstract void updateTramiteAutomatico(Long idCliente) ;
	ClienteApp buscarClienteRegApp(String numeroCuenta) ;
	public void bajaRegistracionApp(String nombreApp) ;
	void inserirPromocion(Promocion promocion) ;
	Promocion buscarPromocionesApp();
	Long buscarClienteApp(String usuario, String clave) ;
	void logApp(String fecha,int Tipo) ;
	void appResumenMail(String numeroCuenta,String email) ;
	/**
	 * This is the only App lookup declaring throws Exception, so every caller must catch or
	 * rethrow a checked exception.
	 */
	String buscarNotificacionApp(String numeroPlastico,int idLogo) throws Exception;
	List<Notificacion> buscarNotificacionesCliente(Long idCliente) ;
	
	String buscarRecomiendaApp();
	/**
	 * Each activarPlastico variant extends the previous parameter list. Nuevo adds idLugar,
	 * FechaCarga adds fecha and hora, and Tramite adds numeroTramite, idCuenta and numeroInterno.
	 * All return a boxed Boolean.
	 */
	Boolean activarPlastico(String numero,String cuenta,String documento,String codigoSeguridad,String tipoIdentificacion,String numeroDocIdentidad);
	Boolean activarPlasticoNuevo(String numero,String cuenta,String documento,String codigoSeguridad,String tipoIdentificacion,String numeroDocIdentidad,Long idLugar);
	/**
	 * fecha and hora are plain Strings whose format the signature does not fix, so they must match
	 * what the implementation parses.
	 */
	Boolean activarPlasticoFechaCarga(String numero,String cuenta,String documento,String codigoSeguridad,String tipoIdentificacion,String numeroDocIdentidad,Long idLugar,String fecha,String hora);
	Boolean activarPlasticoTramite(String numero,String cuenta,String documento,String codigoSeguridad,String tipoIdentificacion,String numeroDocIdentidad,Long idLugar,String fecha,String hora,String numeroTramite,String idCuenta,String numeroInterno);

	/**
	 * Unlike the App calls above, this one declares LiqClienteException.
	 */
	public abstract List<PlasticoMoverLugar> getPlasticoLugar() throws LiqClienteException;
}
