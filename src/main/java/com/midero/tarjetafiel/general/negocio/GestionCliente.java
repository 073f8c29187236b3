/*
 * Holds one record that ties a client id to a type id and an operator id, with start and due dates
 * and free-text notes, as a mutable bean of getters and setters with no logic. Each link is kept
 * twice: as a numeric id and as an optional loaded object (cliente, tipoGestion, operador).
 * Nothing keeps the id and the object in step, so a caller that sets one must set the other
 * itself.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;

import java.util.Date;

public class GestionCliente {
	
	private long id;
	private long idCliente;
	private Date fechaInicio;
	private Date fechaVencimiento;
	private int idTipoGestion;
	private String notas;
	private int idOperador;
	/**
	 * Filled only through setCliente; neither constructor sets it, and setting it leaves idCliente
	 * unchanged.
	 */
	private ClienteTransaccion cliente;
	private TipoGestionCliente tipoGestion;
	private Operador operador;
	
	/**
	 * Leaves every id at zero and every date, note and object null, for callers that fill the
	 * record through setters.
	 */
	public GestionCliente() {
		super();
	}
	
	/**
	 * Takes id and idCliente as int and widens them into the long fields, so values beyond int
	 * range must go through setId and setIdCliente. The three linked objects stay null here.
	 */
	public GestionCliente(int id, int idCliente, Date fechaInicio, Date fechaVencimiento, int idTipoGestion, String notas, int idOperador) {
		super();
		this.id = id;
		this.idCliente = idCliente;
		this.fechaInicio = fechaInicio;
		this.fechaVencimiento = fechaVencimiento;
		this.idTipoGestion = idTipoGestion;
		this.notas = notas;
		this.idOperador = idOperador;
	}

	public void setId(long id) {
		this.id = id;
	}
	public long getId() {
		return id;
	}
	public void setIdCliente(long idCliente) {
		this.idCliente = idCliente;
	}
	public long getIdCliente() {
		return idCliente;
	}
	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}
	public Date getFechaInicio() {
		return fechaInicio;
	}
	public void setFechaVencimiento(Date fechaVencimiento) {
		this.fechaVencimiento = fechaVencimiento;
	}
	public Date getFechaVencimiento() {
		return fechaVencimiento;
	}
	public void setIdTipoGestion(int idTipoGestion) {
		this.idTipoGestion = idTipoGestion;
	}
	public int getIdTipoGestion() {
		return idTipoGestion;
	}
	public void setNotas(String notas) {
		this.notas = notas;
	}
	public String getNotas() {
		return notas;
	}
	public void setIdOperador(int idOperador) {
		this.idOperador = idOperador;
	}
	public int getIdOperador() {
		return idOperador;
	}
	public void setCliente(ClienteTransaccion cliente) {
		this.cliente = cliente;
	}

	public ClienteTransaccion getCliente() {
		return cliente;
	}

	public void setTipoGestion(TipoGestionCliente tipoGestion) {
		this.tipoGestion = tipoGestion;
	}

	public TipoGestionCliente getTipoGestion() {
		return tipoGestion;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public Operador getOperador() {
		return operador;
	}
}
