package com.midero.tarjetafiel.cobranzas.negocio;

import java.util.Date;

/** Count of the plan executions of one action on one day, for the task board. */
public class TareaPendiente {

	// Action ids of t_vis_cob_acciones (the labels of the task board's decode).
	public static final int PRIMER_ENVIO_CARTA = 1;
	public static final int TELEDIRECTO = 3;
	public static final int ASIGNACION_COBRADOR = 8;
	public static final int ENVIO_AVISO_URGENTE = 11;
	public static final int ENVIO_AVISO_DOCUMENTADO = 12;
	public static final int ENVIO_AVISO_PREJUDICIAL = 13;
	public static final int LLAMADAS_TELEFONICAS = 14;
	public static final int ASIGNACION_ABOGADO = 15;
	public static final int LIQUIDACION_JUDICIAL = 16;

	private Date fecha;
	private String descripcion;
	private int idAccion;
	private int cantidad;

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public int getIdAccion() {
		return idAccion;
	}

	public void setIdAccion(int idAccion) {
		this.idAccion = idAccion;
	}

	public int getCantidad() {
		return cantidad;
	}

	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}
}
