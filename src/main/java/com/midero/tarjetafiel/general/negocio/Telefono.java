/*
 * Holds a phone number with area code, extension, description, hours, type, operator and creation
 * date. The fax and mobile flags are stored as "S"/"N" strings and are also offered as booleans
 * through paired accessors. Both shorter constructors put a new empty TipoTelefono in the type,
 * and the operator and creation date come only from setters. Equality is by id, and two null ids
 * count as equal.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.util.Date;

public class Telefono {

	private Long idTelefono;
	private String nroTlefono;
	private String codArea;
	private String nroInterno;
	private String esFax;
	private String esCelular;
	private String descripcion;
	private String horarios;
	private TipoTelefono tipo;
	private Operador operador;
	private Date fechaAlta;

	public Telefono() {
		// Every field is null except the type, which gets an empty TipoTelefono so that toString
		// can read its description.
		this(null, null, null, null, null, null, new TipoTelefono(), null, null);
	}

	public Telefono(Long idTelefono) {
		this(idTelefono, null, null, null, null, null, new TipoTelefono(),
				null, null);
	}

	/**
	 * The area code and extension come last, after the type, which is not the field order; check
	 * positional calls carefully.
	 */
	public Telefono(Long idTelefono, String nroTlefono, String esFax,
			String esCelular, String descripcion, String horarios,
			TipoTelefono tipo, String codArea, String nroInterno) {
		super();
		this.idTelefono = idTelefono;
		this.nroTlefono = nroTlefono;
		this.esFax = esFax;
		this.esCelular = esCelular;
		this.descripcion = descripcion;
		this.horarios = horarios;
		this.tipo = tipo;
		this.codArea = codArea;
		this.nroInterno = nroInterno;
	}

	public String getCodArea() {
		return codArea;
	}

	public void setCodArea(String codArea) {
		this.codArea = codArea;
	}

	public String getNroInterno() {
		return nroInterno;
	}

	public void setNroInterno(String nroInterno) {
		this.nroInterno = nroInterno;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getEsCelular() {
		return esCelular;
	}

	public void setEsCelular(String esCelular) {
		this.esCelular = esCelular;
	}

	public String getEsFax() {
		return esFax;
	}

	public void setEsFax(String esFax) {
		this.esFax = esFax;
	}

	public String getHorarios() {
		return horarios;
	}

	public void setHorarios(String horarios) {
		this.horarios = horarios;
	}

	public Long getIdTelefono() {
		return idTelefono;
	}

	public void setIdTelefono(Long idTelefono) {
		this.idTelefono = idTelefono;
	}

	public String getNroTlefono() {
		return nroTlefono;
	}

	public void setNroTlefono(String nroTlefono) {
		this.nroTlefono = nroTlefono;
	}

	// "S"/"N" flags exposed as booleans
	public boolean getEsCelularBoolean() {
		// Only the exact value "S" reads as true. Null, "N" or a lowercase "s" all give false.
		return "S".equals(esCelular);
	}

	public void setEsCelularBoolean(boolean esCelularBoolean) {
		// Always writes "S" or "N", so after this call getEsCelular returns non-null.
		this.esCelular = esCelularBoolean ? "S" : "N";
	}

	public boolean getEsFaxBoolean() {
		return "S".equals(esFax);
	}

	public void setEsFaxBoolean(boolean esFaxBoolean) {
		this.esFax = esFaxBoolean ? "S" : "N";
	}

	public TipoTelefono getTipo() {
		return tipo;
	}

	public void setTipo(TipoTelefono tipo) {
		this.tipo = tipo;
	}

	@Override
	public String toString() {
		// The number and description are joined with no separator between them. The type must be
		// non-null, because its description is read here.
		return "id: " + idTelefono + " nro: " + nroTlefono + descripcion
				+ " tipo: " + tipo.getDescripcion();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Telefono))
			return false;
		Telefono telefono = (Telefono) obj;
		// Null-safe comparison of ids. Ids 7 and 7 give true, 7 and null give false, and null and
		// null give true.
		return (telefono.getIdTelefono() == null ? this.idTelefono == null : telefono.getIdTelefono().equals(this.idTelefono));
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public Date getFechaAlta() {
		return fechaAlta;
	}

	public void setFechaAlta(Date fechaAlta) {
		this.fechaAlta = fechaAlta;
	}

}
