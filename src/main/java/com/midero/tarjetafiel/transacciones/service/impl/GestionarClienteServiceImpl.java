/*
 * Manages client assignments by passing list reads, name lookups and saves to GestionarClienteDao.
 * Most reads run through one TransactionTemplate that every method shares, and it is built from
 * the injected transaction manager, so both setters must run before any call. Read methods turn
 * every failure into GestionarClienteException with a fixed message. The two save methods and
 * actualizarConsumos report their outcome as a return value instead of throwing. generarInforme
 * only builds a report path with query parameters, and the methods at the end call the DAO
 * directly.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.general.negocio.GestionCliente;
import com.midero.tarjetafiel.general.negocio.GestionClienteLog;
import com.midero.tarjetafiel.transacciones.dao.GestionarClienteDao;
import com.midero.tarjetafiel.transacciones.exception.GestionarClienteException;
import com.midero.tarjetafiel.transacciones.negocio.AsistenciaPersonal;
import com.midero.tarjetafiel.transacciones.negocio.GestionClienteFlex;
import com.midero.tarjetafiel.transacciones.negocio.OperadorAsistencia;
import com.midero.tarjetafiel.transacciones.negocio.SirtacAliCuota;
import com.midero.tarjetafiel.transacciones.negocio.SolicitudWeb;
import com.midero.tarjetafiel.transacciones.service.GestionarClienteService;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class GestionarClienteServiceImpl implements GestionarClienteService {
	/**
	 * Writes at info level in generarInforme and recibeLog, and at error level in
	 * actualizarConsumos.
	 */
	private static Logger logger = Logger
			.getLogger(GestionarClienteServiceImpl.class);

	/**
	 * Stays null until setTransactionManager runs, and all the templated methods share it.
	 */
	private TransactionTemplate transactionTemplate;

	/**
	 * Every method in this class reads or writes through this DAO, so it must be injected before
	 * the first call.
	 */
	private GestionarClienteDao gestionarClienteDao;

	private PlatformTransactionManager transactionManager;

	private String popupReport = new String("");

	public GestionarClienteDao getGestionarClienteDao() {
		return gestionarClienteDao;
	}

	public void setGestionarClienteDao(
			GestionarClienteDao gestionarClienteDao) {
		this.gestionarClienteDao = gestionarClienteDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template exists only after this setter runs. Until then the methods that use it fail
		// with an exception, which is wrapped in GestionarClienteException.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	@Override
	public List<GestionClienteFlex> listarGestionCliente() throws GestionarClienteException {
		try {
			// Every templated call sets REQUIRED on the one shared template before executing. The
			// read joins the caller's transaction or starts its own.
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// The callback returns an untyped Object that is cast back to the list, so whatever
			// the DAO returns, null included, reaches the caller unchanged.
			return (List<GestionClienteFlex>) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List<GestionClienteFlex> lista = gestionarClienteDao
									.listarGestionCliente();
							return lista;

						}
					});
		} catch (Exception e) {
			// All list reads use this same message, so only the wrapped cause tells which query
			// failed and why.
			String msg = "La lista de Gestion Cliente no pudo ser leida.";
			throw new GestionarClienteException(msg, e);
		}
	}

	@Override
	public List<GestionClienteFlex> listarByIdOperador(final Long idOperador) throws GestionarClienteException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// idOperador is declared final so the anonymous callback can capture it; the DAO
			// receives it unchanged, null included.
			return (List<GestionClienteFlex>) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List<GestionClienteFlex> lista = gestionarClienteDao
									.listarByIdOperador(idOperador);
							return lista;

						}
					});
		} catch (Exception e) {
			String msg = "La lista de Gestion Cliente no pudo ser leida.";
			throw new GestionarClienteException(msg, e);
		}
	}

	@Override
	public String generarInforme(Date fDesde, Date fHasta, Long idOperador) throws GestionarClienteException {
		try {
			// A new formatter is built on each call, and the pattern gives a year-month-day text
			// for each bound of the range.
			Format dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String p1 = "";
			String p2 = "";
			String p3 = "";
			// The report template path is the base, and the filters are appended to it as a query
			// string.
			String page = "report/GestionCliente.jrxml";
			// A null date makes format throw, and that error is wrapped below. A null operator is
			// written as the text "null".
			p1 = "?fecha_desde=" + dateFormat.format(fDesde);
			p2 = "&fecha_hasta="+ dateFormat.format(fHasta);
			p3 = "&operador=" + idOperador;

			// With operator 7 the result reads
			// "report/GestionCliente.jrxml?fecha_desde=...&fecha_hasta=...&operador=7&AExcel=excel",
			// and the last parameter asks for spreadsheet output.
			page = page + p1 + p2 + p3 + "&AExcel=excel";
			// The full path is logged before it is returned, so each requested report shows up in
			// the log.
			logger.info(page);
			return page;
		} catch (Exception e) {
			String msg = "Error al Generar Informe.";
			throw new GestionarClienteException(msg, e);
		}
	}

	@Override
	public String getNombreClienteById(final Long id) throws GestionarClienteException {
		try {

			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// The DAO's String is returned as is. A null result is passed back as null and is not
			// turned into the "Cliente no existe." error.
			return (String) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							String nomCliente = gestionarClienteDao
									.getNombreClienteById(id);

							return nomCliente;
						}
					});

		} catch (Exception e) {
			// Every failure gets this message, including database errors, not only an unknown id.
			String msg = "Cliente no existe.";
			throw new GestionarClienteException(msg, e);
		}
	}

	@Override
	public String guardarGestionClienteLog(GestionClienteLog gestionClienteLog) throws GestionarClienteException {
		try {
			// This insert does not go through the transaction template, unlike the paired insert
			// in guardarGestionCliente.
			gestionarClienteDao.guardarGestionClienteLog(gestionClienteLog);
			return "Estado Cambiado.";
        } catch (Exception e) {
        	// Any failure becomes a message string after its stack trace is printed. Nothing is
        	// thrown, so the caller must read the returned text to tell success from failure.
        	e.printStackTrace();
			return "Error al Cambiar Estado.";
        }
	}

	@Override
	public String guardarGestionCliente(GestionCliente gestionCliente, GestionClienteLog gestionClienteLog) throws GestionarClienteException {
		try {
			// The open-assignment check runs first, so a client that already has an open
			// assignment gets that message even when its account is closed.
			if(gestionarClienteDao.tieneAsignacionVigente(gestionCliente.getIdCliente())) return "Cliente Tiene AsignaciÃ³n Vigente.";
			
			// A closed account blocks only an assignment (operator not 0). A discard (operator 0)
			// is still saved on a closed account.
			if(gestionarClienteDao.isCuentaCerrada(gestionCliente.getIdCliente()) && gestionCliente.getIdOperador()!=0){
				return "Cuenta Cerrada.";
			}else{
				// The id is fetched from the sequence before either insert, so the gestion row and
				// its log row carry the same id.
				Long idGestion = gestionarClienteDao.getIdSecuenciaGestionCliente();
				gestionCliente.setId(idGestion);
				// Only the two inserts run inside the template. The two checks and the sequence
				// call above run outside it and are not rolled back with the inserts.
				transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
				transactionTemplate.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						gestionarClienteDao.guardarGestionCliente(gestionCliente);
						// The log row's gestion id is set inside the callback from the captured
						// sequence value, right after the gestion row is written.
						gestionClienteLog.setIdGestion(idGestion);
						// The log is written after the gestion row. If this insert fails, both inserts
						// are rolled back together.
						gestionarClienteDao.guardarGestionClienteLog(gestionClienteLog);
						return null;
					}
				});
				// The text depends on the operator: operator 5 gets "Cliente Asignado
				// Correctamente.", and operator 0 gets "Cliente Descartado Correctamente.".
				if(gestionCliente.getIdOperador()!=0){
					return "Cliente Asignado Correctamente.";	
				}else{
					return "Cliente Descartado Correctamente.";
				}
			}
		} catch (Exception e) {
			// This catch covers the checks, the sequence call and the inserts. The caller always
			// gets "Error al Asignar Cliente" and never an exception. When the inserts failed, the
			// template has already rolled them back.
			e.printStackTrace();
			return "Error al Asignar Cliente";
		}
	}
	
	@Override
	public String recibeLog(final String log) {
		// The text is written to the info log and then sent back unchanged, so the caller gets its
		// own input as confirmation.
		logger.info(log);
		return log;
	}

	@Override
	public Boolean actualizarConsumos() {
		try{
			// Success and failure are reported as true and false rather than as an exception, and
			// the error is logged together with its stack trace.
			gestionarClienteDao.actualizarConsumos();
			return true;
		}catch(Exception e){
			logger.error("Error al actualizar consumos.", e);
			return false;
		}
	}

	@Override
	public List<GestionClienteFlex> listarGestionesVigentes() throws GestionarClienteException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// Reads the current assignments with the same REQUIRED template and the same
			// cast-and-wrap pattern as the other list reads.
			return (List<GestionClienteFlex>) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List<GestionClienteFlex> lista = gestionarClienteDao
									.listarGestionesVigentes();
							return lista;

						}
					});
		} catch (Exception e) {
			String msg = "La lista de Gestion Cliente no pudo ser leida.";
			throw new GestionarClienteException(msg, e);
		}
	}

	@Override
	public List<GestionClienteFlex> listarGestionesVencidas() throws GestionarClienteException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// Reads the expired assignments and follows the same template and exception wrapping
			// as listarGestionesVigentes.
			return (List<GestionClienteFlex>) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List<GestionClienteFlex> lista = gestionarClienteDao
									.listarGestionesVencidas();
							return lista;

						}
					});
		} catch (Exception e) {
			String msg = "La lista de Gestion Cliente no pudo ser leida.";
			throw new GestionarClienteException(msg, e);
		}
	}

	@Override
	public List<GestionClienteFlex> listarSinConsumo(final Long idOperador) throws GestionarClienteException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// idOperador is captured as a final value and passed unchanged to the DAO query for
			// operators with no consumption.
			return (List<GestionClienteFlex>) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List<GestionClienteFlex> lista = gestionarClienteDao
									.listarSinConsumo(idOperador);
							return lista;

						}
					});
		} catch (Exception e) {
			String msg = "La lista de Gestion Cliente no pudo ser leida.";
			throw new GestionarClienteException(msg, e);
		}
	}

	@Override
	public List<GestionClienteFlex> listarConConsumo(final Long idOperador) throws GestionarClienteException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// This is the same as listarSinConsumo except that the DAO query selects the rows that
			// have consumption.
			return (List<GestionClienteFlex>) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List<GestionClienteFlex> lista = gestionarClienteDao
									.listarConConsumo(idOperador);
							return lista;

						}
					});
		} catch (Exception e) {
			String msg = "La lista de Gestion Cliente no pudo ser leida.";
			throw new GestionarClienteException(msg, e);
		}
	}

	/**
	 * From here on, calls go straight to the DAO with no transaction template and no wrapping, so
	 * DAO exceptions reach the caller unchanged.
	 */
	@Override
	public String generarArchivo(String fechaDesde, String fechaHasta){
		// Both date bounds arrive as text and go to the DAO unparsed, so their format is whatever
		// the DAO expects.
		return gestionarClienteDao.generarArchivo(fechaDesde, fechaHasta);
	}
	
	@Override
	public List<SirtacAliCuota> getAlicuotas() {
		return gestionarClienteDao.getAlicuotas();
	}

	@Override
	public String setAlicuotas(List<SirtacAliCuota> alicuotas) {
		// The DAO's status text is returned directly, and it is the only sign of whether the rates
		// were stored.
		return gestionarClienteDao.setAlicuotas(alicuotas);
	}

	@Override
	public String subirPadron() {
		return gestionarClienteDao.subirPadron();
	}

	@Override
	public List<SolicitudWeb> getSolicitudes() {
		return gestionarClienteDao.getSolicitudes();
	}
	@Override
	public String actualizarSoliciutd(Long id, String estado, String observacion, String nombre, String apellido, String telefono, String domicilio, String email, String fechaNacimiento, String estadoCivil, String hijos, String actividad, String vencimiento, String nroSolicitud) {
		// All fourteen arguments are passed in the same order as declared, so a change to this
		// signature must match the DAO method argument by argument.
		return gestionarClienteDao.actualizarSoliciutd(id,estado,observacion,nombre,apellido,telefono,domicilio,email,fechaNacimiento,estadoCivil,hijos,actividad,vencimiento,nroSolicitud);
	}

	@Override
	public List<AsistenciaPersonal> getAsistencia(Long operador, Long mes, Long anio) {
		return gestionarClienteDao.getAsistencia(operador, mes, anio);
	}

	@Override
	public String actualizarAsistencia(Long id, String horaManEnt, String horaManSal, String horaTarEnt, String horaTarSal, String observacion) {
		// This updates an existing attendance row found by its id. A new row goes through
		// insertarAsistencia, which takes operator, day, month and year instead.
		return gestionarClienteDao.actualizarAsistencia(id, horaManEnt, horaManSal, horaTarEnt, horaTarSal, observacion);
	}

	@Override
	public String insertarAsistencia(Long operador, Long dia, Long mes, Long anio, String horaManEnt, String horaManSal, String horaTarEnt, String horaTarSal, String observacion) {
		// The four time strings and the note are passed as text in the same order as in
		// actualizarAsistencia.
		return gestionarClienteDao.insertarAsistencia(operador, dia, mes, anio, horaManEnt, horaManSal, horaTarEnt, horaTarSal, observacion);
	}

	@Override
	public List<OperadorAsistencia> getOperadores() {
		// Returns the operator list used for attendance straight from the DAO, with no transaction
		// template around the call.
		return gestionarClienteDao.getOperadores();
	}

}
