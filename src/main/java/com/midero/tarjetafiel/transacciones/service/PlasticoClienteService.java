/*
 * Declares the lifecycle service for PlasticoCliente records. It covers single and list
 * persistence, queries for plastics to confirm, activate, emboss or renew, PIN generation and file
 * writing. It also covers bulk and app-driven activation, deactivation, history recording and
 * place changes. Many operations take context objects such as Operador, PlasticoEstado,
 * PlasticoLugar, PlasticoLote or PlasticoOperacion, and the sibling services in this package can
 * read those by id.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.PlasticoClienteException;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLote;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoOperacion;
import com.midero.tarjetafiel.transacciones.negocio.ResumenApp;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public interface PlasticoClienteService {
	
	public void grabarPlasticoCliente(PlasticoCliente plasticoCliente)throws PlasticoClienteException;
	
	public PlasticoCliente leerPlasticoCliente(Long transaccionId)throws PlasticoClienteException;

	/**
	 * Returns a typed List<PlasticoCliente>, unlike the raw list from getPlasticoCliente, and
	 * declares no checked exception; the same holds for leerPlasticoClienteActivar below.
	 */
	public List<PlasticoCliente> leerPlasticoClienteConfirmar(Long idCliente, Long idLote, Long idOperacion);

	public List<PlasticoCliente> leerPlasticoClienteActivar(Long idCliente, Long idLote, Long idOperacion);
	
	public void borrarPlasticoCliente(Long plasticoClienteId)throws PlasticoClienteException;
	
	public void borrarPlasticoCliente(PlasticoCliente plasticoCliente) throws PlasticoClienteException;
	
	public void actualizarPlasticoCliente(PlasticoCliente plasticoCliente) throws PlasticoClienteException;
	
	/**
	 * List overload of the single-entity update; grabarPlasticosCliente below is likewise the list
	 * form of grabarPlasticoCliente.
	 */
	public void actualizarPlasticoCliente(List<PlasticoCliente> plasticosCliente) throws PlasticoClienteException;
	
	public void grabarPlasticosCliente(List<PlasticoCliente> plasticosCliente) throws PlasticoClienteException;
	
	public List getPlasticoCliente(Filtro filtro) throws PlasticoClienteException;
		
	/**
	 * Declares no checked exception and returns nothing, so any result must be set on the
	 * PlasticoCliente passed in.
	 */
	public void crearNroCliPlastico(PlasticoCliente plasticoCliente);
		
	/**
	 * Returns a new PlasticoCliente derived from the given one, using the vencD and vencH dates
	 * and the lot, place, operator and operation that the caller supplies.
	 */
	public PlasticoCliente crearRenovado(PlasticoCliente plasticoCliente, Date vencD, 
			Date vencH, PlasticoLote lote, PlasticoLugar lugar, Operador o, PlasticoOperacion pOp)throws PlasticoClienteException;

	/**
	 * mesesInactividad is a Long count of months; the result is a raw List, and no checked
	 * exception is declared.
	 */
	public List obtenerPlasticosRenovacion(Long mesesInactividad);
	
	public List obtenerPlasticosAEmbozar()throws PlasticoClienteException;

	public List obtenerPlasticosActivar()throws PlasticoClienteException;
	
	/**
	 * Two overloads exist: this one takes a nroCliPlastico string and may throw
	 * PlasticoClienteException, while the no-argument form below declares no checked exception.
	 */
	public Long generarPin(String nroCliPlastico)throws PlasticoClienteException;
	
	public Long generarPin();

	/**
	 * Takes the file contents as a StringBuffer together with a file name; failures surface as
	 * IOException rather than PlasticoClienteException.
	 */
	public void grabarArchivo(StringBuffer pArchivo, String nombreArchivo)throws IOException;
	
	/**
	 * Callers pass both the active and the deactivated PlasticoEstado explicitly, along with the
	 * client transaction, operation and operator.
	 */
	public void activarPlasticos(List<PlasticoCliente> plasticos, ClienteTransaccion clienteTran, PlasticoEstado estadoActivo, PlasticoEstado estadoDesactivado,
			PlasticoOperacion plastOpe, Operador operador)throws PlasticoClienteException;

	/**
	 * Deactivation takes a single destination state and place for the whole list of plastics.
	 */
	public void desactivarPlasticos(List<PlasticoCliente> plasticos,  PlasticoEstado plastEstDest, PlasticoLugar plastLug, Operador operador)throws PlasticoClienteException;

	/**
	 * Declares no checked exception, so any failure can only surface as an unchecked one.
	 */
	public void guardarHistorialPlastico(PlasticoCliente plasticoCli, Operador operador);

	public List<ResumenApp> buscarRegistraMailApp() throws PlasticoClienteException;

	public void bajarNotificacionApp(String registracion) throws PlasticoClienteException;

	/**
	 * Single-plastic counterpart of activarPlasticos. It takes the same context arguments plus
	 * documento, apellido and nombre strings.
	 */
	public void activarPlasticosApp(PlasticoCliente plasticoActivar, ClienteTransaccion clienteTran, PlasticoEstado estadoActivo, PlasticoEstado estadoDesactivado,
			PlasticoOperacion plastOpe, Operador operador, String documento, String apellido, String nombre) throws PlasticoClienteException;

	/**
	 * The destination place arrives as a Long idLugar rather than a PlasticoLugar entity.
	 */
	public void cambiarLugarPlastico(PlasticoCliente plastico, Operador operador, Long idLugar) throws PlasticoClienteException;
}
