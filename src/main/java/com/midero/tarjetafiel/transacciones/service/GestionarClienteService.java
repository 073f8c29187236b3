/*
 * Declares a client-management service: saving gestiones with their logs, listing them by
 * validity, operator or consumption, date-range reports and files, the aliquot list, web
 * applications and operator attendance. Only some methods declare GestionarClienteException, and
 * the rest can signal failure only through their return value or an unchecked exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.general.negocio.GestionCliente;
import com.midero.tarjetafiel.general.negocio.GestionClienteLog;
import com.midero.tarjetafiel.transacciones.exception.GestionarClienteException;
import com.midero.tarjetafiel.transacciones.negocio.AsistenciaPersonal;
import com.midero.tarjetafiel.transacciones.negocio.GestionClienteFlex;
import com.midero.tarjetafiel.transacciones.negocio.OperadorAsistencia;
import com.midero.tarjetafiel.transacciones.negocio.SirtacAliCuota;
import com.midero.tarjetafiel.transacciones.negocio.SolicitudWeb;

import java.util.Date;
import java.util.List;

public interface GestionarClienteService {
	public String getNombreClienteById(Long idCliente)
			throws GestionarClienteException;

	
	/**
	 * Guarda el Log del Request, deuda del cliente y el objeto completo para mandar a SS
	 * @param gestionClienteLog
	 * @throws GestionarClienteException
	 */
	public String guardarGestionClienteLog(GestionClienteLog gestionClienteLog)
			throws GestionarClienteException;
	 
	/**
	 * Takes the gestion and its log in one call, unlike guardarGestionClienteLog, which takes the
	 * log alone.
	 */
	public String guardarGestionCliente(GestionCliente gestionCliente, GestionClienteLog gestionClienteLog)
			throws GestionarClienteException;
	public String recibeLog(String log);

	/**
	 * The range is given as Date values plus one operator id, while generarArchivo takes its
	 * bounds d1 and d2 as Strings.
	 */
	public String generarInforme(Date desde, Date hasta, Long idOperador)
			throws GestionarClienteException;

	public Boolean actualizarConsumos();

	public List<GestionClienteFlex> listarGestionCliente()
			throws GestionarClienteException;


	public List<GestionClienteFlex> listarGestionesVigentes()
			throws GestionarClienteException;


	public List<GestionClienteFlex> listarGestionesVencidas()
			throws GestionarClienteException;


	public List<GestionClienteFlex> listarByIdOperador(Long idOperador)
			throws GestionarClienteException;

	/**
	 * Pairs with listarConConsumo below, and both filter by the same operator id.
	 */
	public List<GestionClienteFlex> listarSinConsumo(Long idOperador)
			throws GestionarClienteException;


	public List<GestionClienteFlex> listarConConsumo(Long idOperador)
			throws GestionarClienteException;

	public String generarArchivo(String d1, String d2);

	public List<SirtacAliCuota> getAlicuotas();

	/**
	 * Receives a whole list of SirtacAliCuota, the same type getAlicuotas returns, and answers
	 * with a String instead of throwing a checked exception.
	 */
	public String setAlicuotas(List<SirtacAliCuota> alicuotas);


	public String subirPadron();


	public List<SolicitudWeb> getSolicitudes();


	/**
	 * Every value, including the dates fechaNacimiento and vencimiento, is passed as a String.
	 * Parsing is left to the implementation.
	 */
	public String actualizarSoliciutd(Long id, String estado, String observacion, String nombre, String apellido, String telefono, String domicilio, String email,
			String fechaNacimiento, String estadoCivil, String hijos, String actividad, String vencimiento, String nroSolicitud);


	public List<AsistenciaPersonal> getAsistencia(Long idOperador,
			Long mes, Long anio);


	/**
	 * Addresses an existing record by its id, whereas insertarAsistencia identifies a new one by
	 * operator, day, month and year.
	 */
	public String actualizarAsistencia(Long id, String horaManEnt, String horaManSal, String horaTarEnt, String horaTarSal, String observacion);


	/**
	 * The four times are passed as Strings, the same as in actualizarAsistencia.
	 */
	public String insertarAsistencia(Long idOperador, Long dia,
			Long mes, Long anio, String horaManEnt, String horaManSal, String horaTarEnt, String horaTarSal, String observacion);

	/**
	 * Returns OperadorAsistencia entries, a separate type from the AsistenciaPersonal records that
	 * getAsistencia returns per operator, month and year.
	 */
	public List<OperadorAsistencia> getOperadores();

}
