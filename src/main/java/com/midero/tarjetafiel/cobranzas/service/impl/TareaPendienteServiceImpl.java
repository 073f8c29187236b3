/*
 * Service layer for pending collection tasks: it hands queries to the task DAO and picks the DAO
 * query from the task's action id. The transaction template is built in setTransactionManager, so
 * that setter (or setTransactionTemplate) must run before listaTareasPendientes is called. Detail
 * listings for address-bound actions get an address-validity flag read through the
 * individual-address DAO. Two listing methods rewrap DAO errors in a generic Exception. Listing
 * tasks by parameters turns an empty result into EjecucionPlanException.
 */
package com.midero.tarjetafiel.cobranzas.service.impl;

import com.midero.tarjetafiel.cobranzas.dao.TareaPendienteDao;
import com.midero.tarjetafiel.cobranzas.exception.EjecucionPlanException;
import com.midero.tarjetafiel.cobranzas.negocio.EjecucionPlanAsignacionCobrador;
import com.midero.tarjetafiel.cobranzas.negocio.TareaPendiente;
import com.midero.tarjetafiel.cobranzas.service.TareaPendienteService;
import com.midero.tarjetafiel.evaluacion.dao.IndividuoDomicilioDao;
import com.midero.tarjetafiel.general.negocio.Domicilio;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class TareaPendienteServiceImpl implements TareaPendienteService {

	private TareaPendienteDao tareaPendienteDao;
	
	private IndividuoDomicilioDao individuoDomiciliosCobranzasDao;
	
	public IndividuoDomicilioDao getIndividuoDomiciliosCobranzasDao() {
		return individuoDomiciliosCobranzasDao;
	}

	public void setIndividuoDomiciliosCobranzasDao(
			IndividuoDomicilioDao individuoDomiciliosCobranzasDao) {
		this.individuoDomiciliosCobranzasDao = individuoDomiciliosCobranzasDao;
	}

	private PlatformTransactionManager transactionManager;

	/**
	 * Shared by every call to this service and replaced whenever setTransactionManager runs.
	 */
	private TransactionTemplate transactionTemplate;

	@Override
	public List<TareaPendiente> listaTareasPendientes() throws Exception {
		try {
			// Setting propagation here changes the shared template for all later users; REQUIRED
			// joins a caller's open transaction or else starts a new one.
			this.transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);

			return (List<TareaPendiente>) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = tareaPendienteDao
									.listarTareasPendientes();
							return lista;
						}
					});

		} catch (Exception e) {
			// Wraps any failure, including runtime errors from the DAO, so callers see a checked
			// Exception with the original as its cause.
			throw new Exception(e);
		}
	}

	@Override
	public List listarDetallesTarea(TareaPendiente tareaP, String estado)
			throws Exception {

		// Stays null when the action id matches none of the branches below, and that null is then
		// what the method returns.
		List<EjecucionPlanAsignacionCobrador> resultado = null;

		try {

			// Each branch picks the DAO query for a group of action ids. The cobrador and letter
			// groups pass the whole task. The telephone, teledirecto and abogado groups pass only
			// the date and the action id as a Long.
			if (tareaP.getIdAccion() == TareaPendiente.ASIGNACION_COBRADOR) {
				resultado = tareaPendienteDao
						.listarDetallesTareaAsignacionCobrador(tareaP, estado);

			} else if (tareaP.getIdAccion() == TareaPendiente.PRIMER_ENVIO_CARTA
					|| tareaP.getIdAccion() == TareaPendiente.ENVIO_AVISO_URGENTE
					|| tareaP.getIdAccion() == TareaPendiente.ENVIO_AVISO_DOCUMENTADO
					|| tareaP.getIdAccion() == TareaPendiente.ENVIO_AVISO_PREJUDICIAL) {

				resultado = tareaPendienteDao.listarDetallesTareaEnvioCarta(
						tareaP, estado);

			} else if (tareaP.getIdAccion() == TareaPendiente.LLAMADAS_TELEFONICAS) {

				resultado = tareaPendienteDao
						.listarDetallesTareaLlamadasTelefonicas(
								tareaP.getFecha(), new Long(tareaP
										.getIdAccion()), estado);

			} else if (tareaP.getIdAccion() == TareaPendiente.TELEDIRECTO) {

				resultado = tareaPendienteDao.listarDetallesTareaTeledirecto(
						tareaP.getFecha(), new Long(tareaP.getIdAccion()),
						estado);

			} else if (tareaP.getIdAccion() == TareaPendiente.ASIGNACION_ABOGADO
					|| tareaP.getIdAccion() == TareaPendiente.LIQUIDACION_JUDICIAL) {

				resultado = tareaPendienteDao
						.listarDetallesTareaAsigncionAbogado(tareaP.getFecha(),
								new Long(tareaP.getIdAccion()), estado);

			}
			// Address checks apply to the cobrador, letter, abogado and judicial-settlement
			// actions; telephone and teledirecto results are returned without a validity flag.
			boolean validarDomicilios = tareaP.getIdAccion() == TareaPendiente.ASIGNACION_COBRADOR
					|| tareaP.getIdAccion() == TareaPendiente.PRIMER_ENVIO_CARTA
					|| tareaP.getIdAccion() == TareaPendiente.ENVIO_AVISO_URGENTE
					|| tareaP.getIdAccion() == TareaPendiente.ENVIO_AVISO_DOCUMENTADO
					|| tareaP.getIdAccion() == TareaPendiente.ENVIO_AVISO_PREJUDICIAL
					|| tareaP.getIdAccion() == TareaPendiente.ASIGNACION_ABOGADO
					|| tareaP.getIdAccion() == TareaPendiente.LIQUIDACION_JUDICIAL;

			// Each row's flag is set in place on the list the DAO returned, so the caller gets the
			// same objects with isDomicilioValido filled. A null list here raises
			// NullPointerException, which the catch turns into the generic failure message.
			if (validarDomicilios) {
				Iterator<EjecucionPlanAsignacionCobrador> iter = resultado
						.iterator();
				while (iter.hasNext()) {
					EjecucionPlanAsignacionCobrador ejecucionPlan = iter.next();
					Domicilio dom = individuoDomiciliosCobranzasDao
							.getDomicilioByIdIndividuo(ejecucionPlan
									.getIdIndividuo());
					// An individual with no address on record is marked invalid rather than
					// skipped.
					if (dom != null)
						ejecucionPlan.setIsDomicilioValido(dom
								.validateDomicilio());
					else
						ejecucionPlan.setIsDomicilioValido(false);
				}

				return resultado;
			}
		} catch (Exception e) {
			String msg = "No se pudo listar los detalles de la tarea.";
			throw new Exception(msg, e);
		}

		return resultado;
	}

	@Override
	public void ejecutarConfirmacionAsignacionCobradores(
			final TareaPendiente tareaPendiente) throws Exception {

	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Building a fresh template here replaces any template set earlier through
		// setTransactionTemplate, so the order of these two setters decides which template is
		// used.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public TareaPendienteDao getTareaPendienteDao() {
		return tareaPendienteDao;
	}

	public void setTareaPendienteDao(TareaPendienteDao tareaPendienteDao) {
		this.tareaPendienteDao = tareaPendienteDao;
	}

	public TransactionTemplate getTransactionTemplate() {
		return transactionTemplate;
	}

	public void setTransactionTemplate(TransactionTemplate transactionTemplate) {
		this.transactionTemplate = transactionTemplate;
	}

	@Override
	public List getListaTareasByParam(String estado, Date fechaDesde,
			Date fechaHasta) throws EjecucionPlanException {
		List resultado = tareaPendienteDao.getListaTareasByParam(estado,
				fechaDesde, fechaHasta);
		// A null or empty DAO result is reported as an exception, so callers never receive an
		// empty list from this method.
		if (resultado == null || resultado.size() <= 0)
			throw new EjecucionPlanException("No existen tareas");
		else
			return resultado;

	}

	@Override
	public void generarPlanillasCobradores(Date fecha) {
		tareaPendienteDao.getListaDetallesTareasByParam(fecha,
				new Long(TareaPendiente.ASIGNACION_COBRADOR), "N");
	}

	@Override
	public List getListaDetallesTareasByParam(Date fecha, Long idAccion,
			String estado) {
		// Uses the same action-id grouping as listarDetallesTarea. Here the letter and abogado
		// groups use the ParaConfirmar queries and cobrador uses the generic detail query, and no
		// address validation is done.
		if (idAccion == TareaPendiente.PRIMER_ENVIO_CARTA
				|| idAccion == TareaPendiente.ENVIO_AVISO_URGENTE
				|| idAccion == TareaPendiente.ENVIO_AVISO_DOCUMENTADO
				|| idAccion == TareaPendiente.ENVIO_AVISO_PREJUDICIAL)
			return tareaPendienteDao.listarDetallesTareaEnvioCartaParaConfirmar(
					fecha, idAccion, estado);
		else if (idAccion == TareaPendiente.ASIGNACION_COBRADOR)
			return tareaPendienteDao
					.getListaDetallesTareasByParam(fecha, idAccion, estado);
		else if (idAccion == TareaPendiente.LLAMADAS_TELEFONICAS)
			return tareaPendienteDao.listarDetallesTareaLlamadasTelefonicas(
					fecha, idAccion, estado);
		else if (idAccion == TareaPendiente.TELEDIRECTO)
			return tareaPendienteDao.listarDetallesTareaTeledirecto(fecha,
					idAccion, estado);
		else if (idAccion == TareaPendiente.ASIGNACION_ABOGADO
				|| idAccion == TareaPendiente.LIQUIDACION_JUDICIAL) {
			return tareaPendienteDao
					.listarDetallesTareaAsigncionAbogadoParaConfirmar(fecha,
							idAccion, estado);
		}
		// Any other action id yields null rather than an empty list.
		return null;
	}

	@Override
	public void confirmarTareaPendiente(Date fecha, int tipoTarea, Long idAccion) {
		tareaPendienteDao.getListaDetallesTareasByParam(fecha,
				idAccion, "N");
		switch (tipoTarea) {
		default:
			break;
		}
	}

	@Override
	public List getListaTareasByIdCliente(Long idCliente) throws Exception {
		// A null client id is rejected before it reaches the DAO.
		if (idCliente == null)
			throw new Exception("Cliente nulo");
		return tareaPendienteDao.getListaTareasByIdCliente(idCliente);
	}
}
