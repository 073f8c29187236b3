package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.interfaces.Paginacion;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.Solicitud;
import com.midero.tarjetafiel.general.negocio.Telefono;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.CierreCuentaClienteException;
import com.midero.tarjetafiel.transacciones.exception.ClienteTransaccionException;
import com.midero.tarjetafiel.transacciones.negocio.Abogado;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.ResumenApp;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Extends Paginacion, so every implementation also carries its paging contract alongside these
 * client operations.
 */
public interface ClienteTransaccionService extends Paginacion {

	public void grabarCliente(ClienteTransaccion cliente) throws ClienteTransaccionException;

	public ClienteTransaccion leerCliente(Long id) throws ClienteTransaccionException;

	public void borrarCliente(Long id) throws ClienteTransaccionException;

	/**
	 * Overload of borrarCliente that takes the entity instead of its Long id; both declare the
	 * same checked exception.
	 */
	public void borrarCliente(ClienteTransaccion cliente) throws ClienteTransaccionException;

	public void actualizarCliente(ClienteTransaccion cliente) throws ClienteTransaccionException;

	/**
	 * Returns a raw List; no element type is declared, so callers must cast each element
	 * themselves.
	 */
	public List getCliente(Filtro filtro) throws ClienteTransaccionException;

	/**
	 * Unlike most methods here, declares the generic Exception, so a ClienteTransaccionException
	 * catch alone will not compile around it.
	 */
	public Integer getDiaPagoCliente(Long idCliente) throws Exception;


	public boolean noExisteComoTitular(IndividuoEvaluacion individuo) throws ClienteTransaccionException;

    public boolean noExisteComoAdicional(IndividuoEvaluacion individuo) throws ClienteTransaccionException ;
    
    /**
     * garantes and adicionales are raw Lists whose element types the compiler does not check;
     * limite is BigDecimal, which keeps decimal amounts exact.
     */
    public void crearNuevaCuenta (IndividuoEvaluacion individuo, List garantes, List adicionales, Operador operador, BigDecimal limite, String nroSolicitud) throws ClienteTransaccionException;


	/**
	 * Declares no checked exception, and the signature does not say what comes back when the
	 * client has no payment.
	 */
	public Date getFechaDelUltimoPago(Long idCliente);


	/**
	 * Recibe el id del cliente y la nueva fecha de cierre de resumen
	 * y llama a los métodos que realizan la impactación y la facturación en la cta cte
	 * de cada item. Debe existir un item para poder ser impactado y facturado en la cta cte.
	 * @param idCliente
	 * @param nuevaFechaCierre
	 */
	public void iniciarProcesoCambioDiaPago(int diaCambioPago, Date nuevaFechaCierre, Long idCliente, Long idDiaPago) throws ClienteTransaccionException;


	/**
	 * Recibe el id del cliente y la nueva fecha de cierre de resumen
	 * Actualiza la fecha de facturación de todo los items del cliente
	 * que no hayan sido liquidados.
	 * @param idCliente
	 */
	public void actualizarFechaFacturacionItemsNoLiquidadosCambioDiaPago(int diaCambioPago, Date nuevaFechaCierre, Long idCliente, Long idDiaPago);






	/**
	 * Returns a Boolean wrapper rather than boolean; unboxing a null result would throw
	 * NullPointerException.
	 */
	public Boolean validarLiquidacionRealizada(Date fechaFacturacion, Long idCliente) throws ClienteTransaccionException;

	/**
	 * Util para modificar una determinad cantidad de adicionales
	 * Crea/elimina las titularidades y los adicionales segun los parametros.
	 * @param cliente
	 * @param solicitud
	 * @param operador
	 */
	public void modificarEstructuraCuenta(ClienteTransaccion cliente, Solicitud solicitud, Operador operador) throws ClienteTransaccionException;

	/**
	 * Devuelve los items de la cuenta corriente del cliente con fecha de impactacion > a la maxima fecha de facturacion.
	 * @param cliente
	 */
	public List buscarFuturosVencimientos (ClienteTransaccion cliente);


	/**
	 * Devuelve una lista con elementos de tipo ResumenConsulta, los items de la lsita pueden ser
	 * de tipo ClienteTranscacin o ResumenTemp y son los futuros vencimientos de la cuenta del
	 * cliente pasado por parametro.
	 * @param cliente
	 * @param corte
	 */
	public List buscarFuturosVencimientoResumenClentes(ClienteTransaccion cliente, Date corte);

	/**
	 * Declares CierreCuentaClienteException rather than ClienteTransaccionException like its
	 * neighbours; adic is a raw List.
	 */
	public void plasticoLugarJudicial(ClienteTransaccion titular, List adic, Operador operador) throws CierreCuentaClienteException;

	/**
	 * Returns a String, not a typed status, so callers compare text.
	 */
	public String getBloqueDesbloqueo(Long idCliente) throws ClienteTransaccionException;

	/**
	 * operador is a primitive long and can never be null, while idCliente is a Long that can.
	 */
	public String haceBloqueDesbloqueo(Long idCliente, long operador) throws ClienteTransaccionException;

	//BUSQUEDA PARA JUDICIAL
	public ClienteTransaccion buscarClienteJudicial(ClienteTransaccion cliente, Abogado abogado) throws ClienteTransaccionException;
	
	/**
	 * Busca un cliente que coincida con el filtro recibido.
	 * @param filtro
	 */
	public ClienteTransaccion buscarClienteConsultaFlex(Filtro filtro);

	/**
	 * Takes two separate Filtro arguments plus the Paginador; filtroFlex is not merged into filtro
	 * by this signature.
	 */
	public Paginador getClienteFlex(Filtro filtro, Paginador paginador, Filtro filtroFlex) throws ClienteTransaccionException;

	/**
	 * Modifica el telefono informado en el parametro idTelefonoDesasociar desactivando el telefono y creando uno nuevo con los datos de la entidad telefonoNuevo.
	 */
	public List modificarTelefono(Long operador, Long idTelefonoDesasociar, Telefono telefonoNuevo, Long idIndividuo) throws ClienteTransaccionException;

	/**
	 * Returns nothing; every argument is a plain String or Long, so no format is enforced by the
	 * type.
	 */
	public void agregarEmailApp(String mail, Long idCliente, String registro, String valor) throws ClienteTransaccionException;
	
	/**
	 * The only method in this interface returning a generically typed List; the others return raw
	 * List.
	 */
	public List<ResumenApp> buscarRegistraMailApp() throws ClienteTransaccionException;
}
