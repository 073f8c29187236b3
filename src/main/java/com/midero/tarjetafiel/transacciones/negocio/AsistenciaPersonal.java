/*
 * Holds one attendance record as ten String fields with plain getters and setters and no logic, so
 * nothing here checks that the date parts or times are valid.
 */
package com.midero.tarjetafiel.transacciones.negocio;

/** Attendance of an operator on one day. */
public class AsistenciaPersonal {

	private String id;
	private String operador;
	/**
	 * The date is kept split into day, month and year strings, so comparing or sorting records
	 * needs them parsed, since text order puts "10" before "9".
	 */
	private String dia;
	private String mes;
	private String anio;
	/**
	 * The four time fields are independent strings: nothing ties an entry to its exit or checks
	 * their order, and an unset one is null.
	 */
	private String horaEntMan;
	private String horaSalMan;
	private String horaEntTar;
	private String horaSalTar;
	private String observacion;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOperador() {
		return operador;
	}

	public void setOperador(String operador) {
		this.operador = operador;
	}

	public String getDia() {
		return dia;
	}

	public void setDia(String dia) {
		this.dia = dia;
	}

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public String getAnio() {
		return anio;
	}

	public void setAnio(String anio) {
		this.anio = anio;
	}

	public String getHoraEntMan() {
		return horaEntMan;
	}

	public void setHoraEntMan(String horaEntMan) {
		this.horaEntMan = horaEntMan;
	}

	public String getHoraSalMan() {
		return horaSalMan;
	}

	public void setHoraSalMan(String horaSalMan) {
		this.horaSalMan = horaSalMan;
	}

	public String getHoraEntTar() {
		return horaEntTar;
	}

	public void setHoraEntTar(String horaEntTar) {
		this.horaEntTar = horaEntTar;
	}

	public String getHoraSalTar() {
		return horaSalTar;
	}

	public void setHoraSalTar(String horaSalTar) {
		this.horaSalTar = horaSalTar;
	}

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}
}
