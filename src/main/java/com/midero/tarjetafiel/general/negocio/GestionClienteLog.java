/*
 * Holds one log entry for a GestionCliente record: the record's id (idGestion), a state id, a
 * time, an operator id and notes. Each link is also kept as an optional loaded object that nothing
 * syncs with its id. There are two time fields, fecha as a java.sql.Timestamp and fechaFlex as a
 * java.util.Date, each set separately with no conversion between them. Only the implicit
 * no-argument constructor exists, so every field starts at zero or null.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.Timestamp;
import java.util.Date;

public class GestionClienteLog {
	
	private long id;
	private long idGestion;
	private int idEstadoGestion;
	private Timestamp fecha;
	private Date fechaFlex;
	private int idOperador;
	private String notas;
	/**
	 * Set independently of idGestion; setGestionCliente does not update that id.
	 */
	private GestionCliente gestionCliente;
	private EstadoGestionCliente estadoGestion;
	private Operador operador;
	
	public void setId(long id) {
		this.id = id;
	}
	public long getId() {
		return id;
	}
	public void setIdGestion(long idGestion) {
		this.idGestion = idGestion;
	}
	public long getIdGestion() {
		return idGestion;
	}
	public void setIdEstadoGestion(int idEstadoGestion) {
		this.idEstadoGestion = idEstadoGestion;
	}
	public int getIdEstadoGestion() {
		return idEstadoGestion;
	}
	public void setFecha(Timestamp fecha) {
		this.fecha = fecha;
	}
	public Timestamp getFecha() {
		return fecha;
	}
	public void setFechaFlex(Date fechaFlex) {
		this.fechaFlex = fechaFlex;
	}
	public Date getFechaFlex() {
		return fechaFlex;
	}
	public void setIdOperador(int idOperador) {
		this.idOperador = idOperador;
	}
	public int getIdOperador() {
		return idOperador;
	}
	public void setNotas(String notas) {
		this.notas = notas;
	}
	public String getNotas() {
		return notas;
	}
	public void setGestionCliente(GestionCliente gestionCliente) {
		this.gestionCliente = gestionCliente;
	}
	/**
	 * The getter for gestionCliente is spelled getGestionCLliente. Callers, and any tool that
	 * pairs getters with setters by name, must use that spelling rather than getGestionCliente.
	 */
	public GestionCliente getGestionCLliente() {
		return gestionCliente;
	}
	public void setEstadoGestion(EstadoGestionCliente estadoGestion) {
		this.estadoGestion = estadoGestion;
	}
	public EstadoGestionCliente getEstadoGestion() {
		return estadoGestion;
	}
	public void setOperador(Operador operador) {
		this.operador = operador;
	}
	public Operador getOperador() {
		return operador;
	}
}
