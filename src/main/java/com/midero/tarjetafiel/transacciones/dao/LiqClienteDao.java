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

/**
 * Persistence contract for LiqCliente, plus the app registration, blocking and notification
 * queries. Older methods return raw Lists that callers must cast.
 */
public interface LiqClienteDao {

	public void grabarLiqCliente(LiqCliente liqCliente);

	public LiqCliente buscarLiqCliente(Long id);

	/**
	 * Delete comes in two overloads, by id and by entity. Implementations must provide both.
	 */
	public void borrarLiqCliente(Long id);

	public void borrarLiqCliente(LiqCliente liqCliente);

	public void actualizarLiqCliente(LiqCliente liqCliente);

	public List listarTodos(Filtro filtro);

	public List listarUltimasLiquidaciones(int cantidad, Long idCliente);

	/**
	 * A checked Exception is declared, so every caller must catch or rethrow it. The Double
	 * wrapper return type also allows null.
	 */
	public Double buscarPagoACuenta(Long idCliente) throws Exception;

	public Double buscarDeuda(Long idCliente) throws Exception;

	public List listarTodos(Filtro filtro,int cantidad);
	
	/**
	 * Parameters arrive in an untyped Map, so keys and value types are not checked at compile
	 * time.
	 */
	public void desimputarLiqCliente (Map parametros);
	
	public LiqCliente buscarUltimaLiquidacion(Long idCliente) throws Exception;
	
	public void reimputarLiqCliente (Long idCliente);
	
	public LiqCliente getUltimaLiquidacion(Long idCliente) throws Exception;
	
	public void grabarTicketAbogado (Abogado abogado, String ticket);
	
	public List listarTodosFlex (Long idCliente);
	
	public String getBajaRevistaCliente(Long idCliente);
	public String bajaRevistaCliente(Long idLiqCliente, Long agenda);
	public String adminEnvioResumen(Long idLiqCliente, Long agenda);
	public String getEnvioResumen(Long idCliente);
	public String haceDesbloqueoPagoM(Long idCliente, Long agenda);
	public String getDesbloqueRepactacion(Long idCliente);
	
	public Long buscarTitularApp (String contacto, String valida);
	public void registrarApp(String usuario, String pass, String nro, String valida, Long idcliente, Long plastico, String mail, String recomienda);
	/**
	 * The Boolean wrapper may be null as well as true or false. Unboxing a null in a condition
	 * throws NullPointerException.
	 */
	public Boolean buscarRegistracionApp(String parameter);
	public DisponibleCliente buscarDiponibleApp(String param);
	public UltimoResumenCuenta buscarUltimoResumenCuenta(String param);
	/**
	 * Both arguments are Strings named only param1 and param2, so swapping them still compiles.
	 * The order must match the implementation.
	 */
	public List<DetalleResumen> buscarDetalleResumenCuenta(String param1, String param2);
	public List<MovimientosPeriodoActual> movimientosPeriodoActual(String param1, String param2);
	public Long buscarPlasticoActivo(String param1, String param2);
	public void registrarBloqueoPasticoApp(String param1, String param2);
	public Boolean getAppBloqueoPlastico(String param1);
	/**
	 * This is a parameterised List<BloqueoPlastico>, unlike the raw Lists above, so no cast is
	 * needed.
	 */
	public List<BloqueoPlastico> buscarDniParaBloquear();
	public void updateBloqueoPasticoApp(String param1);
	public ClienteApp buscarClienteRegApp(String param1);
	public void bajaRegistracionApp(String param1);
	public void inserirPromocion(Promocion promocion);
	public Promocion buscarPromocionesApp();
	public Long buscarClienteApp(String usuario, String clave);
	public void logApp(String nroDocumento, int tipo);
	public void appResumenMail(String nroDocumento, String mail);
	public List<Notificacion> buscarNotificacionesCliente(Long idCliente);
	
	public String buscarRecomiendaApp();
	public void insetarTramiteAutomaticoObs(Long idCliente, String tipo, String observacion, Long agenda);
	public void insetarTramiteAutomaticoCredito(Long idCliente, String tipo, Long agenda);
	public void updateTramiteAutomatico(Long idLiqCliente);
	/**
	 * Returns the same element type, BloqueoPlastico, as buscarDniParaBloquear.
	 */
	public List<BloqueoPlastico> buscarClienteTramiteAtomatico();
	public List<PlasticoMoverLugar> getPlasticoLugar();
}
