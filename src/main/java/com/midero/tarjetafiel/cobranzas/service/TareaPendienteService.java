/*
 * The service side of the task board: it lists pending-task counts and their details, confirms
 * tasks and collector assignments, and produces collector sheets for a date. getListaTareasByParam
 * declares only EjecucionPlanException; generarPlanillasCobradores, getListaDetallesTareasByParam
 * and confirmarTareaPendiente declare no checked exception; the rest declare Exception.
 */
package com.midero.tarjetafiel.cobranzas.service;

import java.util.Date;
import java.util.List;

import com.midero.tarjetafiel.cobranzas.exception.EjecucionPlanException;
import com.midero.tarjetafiel.cobranzas.negocio.TareaPendiente;

public interface TareaPendienteService {

	public List<TareaPendiente> listaTareasPendientes() throws Exception;

	public List listarDetallesTarea(TareaPendiente tareaP, String estado) throws Exception;

	public void ejecutarConfirmacionAsignacionCobradores(TareaPendiente tareaPendiente) throws Exception;

	public List getListaTareasByParam(String estado, Date fechaDesde, Date fechaHasta) throws EjecucionPlanException;

	public void generarPlanillasCobradores(Date fecha);

	public List getListaDetallesTareasByParam(Date fecha, Long idAccion, String estado);

	public void confirmarTareaPendiente(Date fecha, int tipoTarea, Long idAccion);

	public List getListaTareasByIdCliente(Long idCliente) throws Exception;
}
