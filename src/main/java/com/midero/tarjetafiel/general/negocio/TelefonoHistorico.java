/*
 * Keeps the same phone fields as Telefono, plus its own record id, an individual's id, an
 * execution date and an execution type. The constructors mirror Telefono's and set only the phone
 * fields. The record id, individual id, creation date, operator and execution fields all come from
 * setters. Fax and mobile flags use the same "S"/"N" convention with boolean accessors. Equality
 * uses the copied phone id and also accepts a Telefono, so an entry can be matched against the
 * phone whose id it carries.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.util.Date;

public class TelefonoHistorico{

	private Long idTelefonoHistorico;
	private Long idIndividuo;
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
	private Date fechaEjecucion;
	private String tipoEjecucion;

	public TelefonoHistorico() {
		this(null, null, null, null, null, null, new TipoTelefono(),
				null, null);
	}

	/**
	 * The argument is the phone id, not the record's own id, which stays null.
	 */
	public TelefonoHistorico(Long idTelefono) {
		this(idTelefono, null, null, null, null, null, new TipoTelefono(),
				null, null);
	}

	/**
	 * Same parameter order as Telefono's full constructor: area code and extension come after the
	 * type.
	 */
	public TelefonoHistorico(Long idTelefono, String nroTlefono, String esFax,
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
		// Only the exact value "S" reads as true; null or any other text gives false.
		return "S".equals(esCelular);
	}

	public void setEsCelularBoolean(boolean esCelularBoolean) {
		// Always writes "S" or "N", never null.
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
		// Reads the type's description, so the type must be non-null; the record id, individual
		// and execution fields are not printed.
		return "id: " + idTelefono + " nro: " + nroTlefono + descripcion
				+ " tipo: " + tipo.getDescripcion();
	}

	@Override
	public boolean equals(Object obj) {
		// Against another entry, the result is true for the same object or for equal non-null
		// phone ids. The record ids are ignored, so entries with record ids 1 and 2 that both
		// carry phone id 9 are equal.
		if (obj instanceof TelefonoHistorico)
			return obj == this || (((TelefonoHistorico) obj).getIdTelefono() != null && ((TelefonoHistorico) obj).getIdTelefono().equals(this.idTelefono));
		// Against a Telefono, the result is true only when its id is non-null and equals this
		// phone id; unlike Telefono.equals, two null ids do not match. Telefono.equals returns
		// false when given this class, so the match holds in this direction only.
		if (!(obj instanceof Telefono))
			return false;
		Telefono telefono = (Telefono) obj;
		return (telefono.getIdTelefono() != null && telefono.getIdTelefono().equals(this.idTelefono));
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

	public Date getFechaEjecucion() {
		return fechaEjecucion;
	}

	public void setFechaEjecucion(Date fechaEjecucion) {
		this.fechaEjecucion = fechaEjecucion;
	}

	public String getTipoEjecucion() {
		return tipoEjecucion;
	}

	public void setTipoEjecucion(String tipoEjecucion) {
		this.tipoEjecucion = tipoEjecucion;
	}

	/**
	 * This id is not used by equals; only the phone id is compared.
	 */
	public Long getIdTelefonoHistorico() {
		return idTelefonoHistorico;
	}

	public void setIdTelefonoHistorico(Long idTelefonoHistorico) {
		this.idTelefonoHistorico = idTelefonoHistorico;
	}

	public Long getIdIndividuo() {
		return idIndividuo;
	}

	public void setIdIndividuo(Long idIndividuo) {
		this.idIndividuo = idIndividuo;
	}

}
