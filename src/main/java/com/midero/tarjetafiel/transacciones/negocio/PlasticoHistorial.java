/*
 * Records one history entry of a PlasticoCliente. The copying constructor takes the card's current
 * place, state, operator, recipient fields and state date at the moment of the call. The entry
 * shares the referenced objects, so only reassignments made on the card afterwards leave it
 * unchanged. The no-argument constructor leaves everything null for code that fills the fields
 * itself, and all other members are plain getters and setters.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;
import java.sql.Timestamp;

/** A state or place change of a card, with who received it. */
public class PlasticoHistorial {

	/**
	 * Null until set, since neither constructor assigns it.
	 */
	private Long idPlasticoHistorial;
	private PlasticoCliente plasticoCliente;
	private PlasticoEstado plasticoEstado;
	private PlasticoLugar plasticoLugar;
	private Operador operador;
	private Timestamp fechaEstado;
	/**
	 * codigo and observacion are not copied by the card constructor, so they stay null unless set
	 * afterwards.
	 */
	private String codigo;
	private String documento;
	private String apellido;
	private String nombre;
	private String parentesco;
	/**
	 * The delivery date is kept as text and copied as-is from the card, unlike fechaEstado, which
	 * is a Timestamp.
	 */
	private String fechaEntrega;
	private String observacion;

	/**
	 * Leaves every field null, so code that builds entries this way must set fechaEstado itself.
	 */
	public PlasticoHistorial() {
	}

	/** Snapshot of the card as it stands: place, state, operator, recipient and state date (now when unset). */
	public PlasticoHistorial(PlasticoCliente plastico) {
		this.plasticoCliente = plastico;
		// A null card fails here with NullPointerException, before any field but plasticoCliente
		// is set.
		this.plasticoLugar = plastico.getPlasticoLugar();
		this.plasticoEstado = plastico.getEstadoPlastico();
		this.operador = plastico.getOperador();
		this.documento = plastico.getDocumento();
		this.apellido = plastico.getApellido();
		this.nombre = plastico.getNombre();
		this.parentesco = plastico.getParentesco();
		this.fechaEntrega = plastico.getFechaEntrega();
		// Wraps the card's state date in a new Timestamp with the same millisecond time, so the
		// entry does not share the card's Date object; with no date on the card it uses the
		// current time.
		this.fechaEstado = new Timestamp(plastico.getFechaEstado() != null ? plastico.getFechaEstado().getTime() : System.currentTimeMillis());
	}

	public Long getIdPlasticoHistorial() {
		return idPlasticoHistorial;
	}

	public void setIdPlasticoHistorial(Long idPlasticoHistorial) {
		this.idPlasticoHistorial = idPlasticoHistorial;
	}

	public PlasticoCliente getPlasticoCliente() {
		return plasticoCliente;
	}

	public void setPlasticoCliente(PlasticoCliente plasticoCliente) {
		this.plasticoCliente = plasticoCliente;
	}

	public PlasticoEstado getPlasticoEstado() {
		return plasticoEstado;
	}

	public void setPlasticoEstado(PlasticoEstado plasticoEstado) {
		this.plasticoEstado = plasticoEstado;
	}

	public PlasticoLugar getPlasticoLugar() {
		return plasticoLugar;
	}

	public void setPlasticoLugar(PlasticoLugar plasticoLugar) {
		this.plasticoLugar = plasticoLugar;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public Timestamp getFechaEstado() {
		return fechaEstado;
	}

	public void setFechaEstado(Timestamp fechaEstado) {
		this.fechaEstado = fechaEstado;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getParentesco() {
		return parentesco;
	}

	public void setParentesco(String parentesco) {
		this.parentesco = parentesco;
	}

	public String getFechaEntrega() {
		return fechaEntrega;
	}

	public void setFechaEntrega(String fechaEntrega) {
		this.fechaEntrega = fechaEntrega;
	}

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}
}
