/*
 * Read queries behind the task board: listarTareasPendientes gives TareaPendiente counts, and the
 * other methods give the plan executions behind them, split by action and filtered by a state
 * String, plus listings over a date range and for one client. Most results are lists of
 * EjecucionPlanAsignacionCobrador; the rest are raw Lists.
 */
package com.midero.tarjetafiel.cobranzas.dao;

import java.util.Date;
import java.util.List;

import com.midero.tarjetafiel.cobranzas.exception.EjecucionPlanException;
import com.midero.tarjetafiel.cobranzas.negocio.EjecucionPlanAsignacionCobrador;
import com.midero.tarjetafiel.cobranzas.negocio.TareaPendiente;

public interface TareaPendienteDao {

	public List<TareaPendiente> listarTareasPendientes();

	/**
	 * Takes a TareaPendiente, where the methods below take its fecha and idAccion as separate
	 * arguments.
	 */
	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaAsignacionCobrador(TareaPendiente tareaP, String estado);

	/**
	 * The only method in this interface that declares the checked EjecucionPlanException.
	 */
	public List getListaTareasByParam(String estado, Date fechaDesde, Date fechaHasta) throws EjecucionPlanException;

	public List getListaDetallesTareasByParam(Date fecha, Long idAccion, String estado);

	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaEnvioCarta(TareaPendiente tareaP, String estado);

	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaEnvioCartaParaConfirmar(Date fecha, Long idAccion, String estado);

	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaLlamadasTelefonicas(Date fecha, Long idAccion, String estado);

	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaTeledirecto(Date fecha, Long idAccion, String estado);

	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaAsigncionAbogado(Date fecha, Long idAccion, String estado);

	public List<EjecucionPlanAsignacionCobrador> listarDetallesTareaAsigncionAbogadoParaConfirmar(Date fecha, Long idAccion, String estado);

	public List getListaTareasByIdCliente(Long idCliente);
}
