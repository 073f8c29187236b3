/*
 * Carries one evaluated person's identity, contact and work data, with links to lookup records.
 * Birth date and payment day also have Flex accessors: the first converts between Timestamp and
 * Date, and the second reads the day from the DiaPago when there is one and otherwise keeps a day
 * of its own. The three sets start empty, not null, and getNombreCompleto builds a display name
 * from surname and given names.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.EstadoCivil;
import com.midero.tarjetafiel.general.negocio.Profesion;
import com.midero.tarjetafiel.general.negocio.TipoDocumento;
import com.midero.tarjetafiel.general.negocio.Vinculo;

/** Person evaluated for an account: titular, adicional or garante. */
public class IndividuoEvaluacion {

	private Long idIndividuo;
	private String apellido;
	private String apellidoMaterno;
	private String nombres;
	private TipoDocumento tipoDocumento;
	private String nroDocumento;
	private String cuil;
	/**
	 * Kept as a Timestamp; the Flex accessors copy it to and from a plain Date.
	 */
	private Timestamp fechaNacimiento;
	private String sexo;
	private Long hijosCargo;
	private String observacion;
	private Long nroCuenta;
	private Long idOperador;
	/**
	 * While set, it overrides diaPagoFlex on every call to getDiaPagoFlex.
	 */
	private DiaPago diaPago;
	/** Address the statement goes to. */
	private Domicilio domicilio;
	/** Address of the identity document. */
	private Domicilio domicilioDoc;
	private Profesion profesion;
	private EstadoCivil estadoCivil;
	private Vinculo vinculo;
	private Educacion educacion;
	private ActividadEvaluacion actividad;
	/**
	 * The three sets start as empty HashSets, so their getters never return null unless a setter
	 * passes null; the setters replace the set itself and copy no elements.
	 */
	private Set telefonos = new HashSet();
	private Set mails = new HashSet();
	private Set tarjetas = new HashSet();
	/** Not stored: "apellido, nombre" of the application's promoter, filled for display. */
	private String promotorIndividuo;
	/** Not stored: payment day of a display copy that carries no DiaPago. */
	private Integer diaPagoFlex;

	public Long getIdIndividuo() {
		return idIndividuo;
	}

	public void setIdIndividuo(Long idIndividuo) {
		this.idIndividuo = idIndividuo;
	}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	public String getApellidoMaterno() {
		return apellidoMaterno;
	}

	public void setApellidoMaterno(String apellidoMaterno) {
		this.apellidoMaterno = apellidoMaterno;
	}

	public String getNombres() {
		return nombres;
	}

	public void setNombres(String nombres) {
		this.nombres = nombres;
	}

	public TipoDocumento getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoDocumento tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getNroDocumento() {
		return nroDocumento;
	}

	public void setNroDocumento(String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}

	public String getCuil() {
		return cuil;
	}

	public void setCuil(String cuil) {
		this.cuil = cuil;
	}

	public Timestamp getFechaNacimiento() {
		return fechaNacimiento;
	}

	/**
	 * Keeps the caller's Timestamp object itself, so later changes to it show here;
	 * setFechaNacimientoFlex stores a copy instead.
	 */
	public void setFechaNacimiento(Timestamp fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	/**
	 * Returns a new Date at the same millisecond, dropping finer nanoseconds; null stays null.
	 */
	public Date getFechaNacimientoFlex() {
		return fechaNacimiento == null ? null : new Date(fechaNacimiento.getTime());
	}

	/**
	 * null clears the birth date; any other value stores a new Timestamp at the Date's
	 * millisecond.
	 */
	public void setFechaNacimientoFlex(Date fechaNacimientoFlex) {
		this.fechaNacimiento = fechaNacimientoFlex == null ? null : new Timestamp(fechaNacimientoFlex.getTime());
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public Long getHijosCargo() {
		return hijosCargo;
	}

	public void setHijosCargo(Long hijosCargo) {
		this.hijosCargo = hijosCargo;
	}

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}

	public Long getNroCuenta() {
		return nroCuenta;
	}

	public void setNroCuenta(Long nroCuenta) {
		this.nroCuenta = nroCuenta;
	}

	public Long getIdOperador() {
		return idOperador;
	}

	public void setIdOperador(Long idOperador) {
		this.idOperador = idOperador;
	}

	public DiaPago getDiaPago() {
		return diaPago;
	}

	/**
	 * Setting null makes getDiaPagoFlex fall back to diaPagoFlex, which still holds the last day
	 * read from the previous DiaPago.
	 */
	public void setDiaPago(DiaPago diaPago) {
		this.diaPago = diaPago;
	}

	/** The DiaPago's day number; without a DiaPago, the day set with setDiaPagoFlex. */
	public Integer getDiaPagoFlex() {
		// Copies the DiaPago's day into diaPagoFlex, which overwrites a day set earlier with
		// setDiaPagoFlex, even when the DiaPago's day is null: after setDiaPagoFlex(10) with a
		// DiaPago of day 5, the call returns 5 and diaPagoFlex keeps 5.
		if (diaPago != null)
			diaPagoFlex = diaPago.getDiaPago();
		return diaPagoFlex;
	}

	/**
	 * Lasts only while diaPago is null; with a DiaPago set, the next getDiaPagoFlex overwrites it.
	 */
	public void setDiaPagoFlex(Integer diaPagoFlex) {
		this.diaPagoFlex = diaPagoFlex;
	}

	/** "apellido nombres", for tickets. */
	public String getNombreCompleto() {
		// Each part is trimmed and null counts as empty, then the whole is trimmed so a missing
		// part leaves no stray space: apellido " A " and nombres "B" give "A B", apellido "A" with
		// nombres null gives "A", and both null give "".
		return ((apellido == null ? "" : apellido.trim()) + " " + (nombres == null ? "" : nombres.trim())).trim();
	}

	public Domicilio getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(Domicilio domicilio) {
		this.domicilio = domicilio;
	}

	public Domicilio getDomicilioDoc() {
		return domicilioDoc;
	}

	public void setDomicilioDoc(Domicilio domicilioDoc) {
		this.domicilioDoc = domicilioDoc;
	}

	public Profesion getProfesion() {
		return profesion;
	}

	public void setProfesion(Profesion profesion) {
		this.profesion = profesion;
	}

	public EstadoCivil getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(EstadoCivil estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public Vinculo getVinculo() {
		return vinculo;
	}

	public void setVinculo(Vinculo vinculo) {
		this.vinculo = vinculo;
	}

	public Educacion getEducacion() {
		return educacion;
	}

	public void setEducacion(Educacion educacion) {
		this.educacion = educacion;
	}

	public ActividadEvaluacion getActividad() {
		return actividad;
	}

	public void setActividad(ActividadEvaluacion actividad) {
		this.actividad = actividad;
	}

	public Set getTelefonos() {
		return telefonos;
	}

	/**
	 * Replaces the whole set, so any reference to the old set held elsewhere no longer follows
	 * this object.
	 */
	public void setTelefonos(Set telefonos) {
		this.telefonos = telefonos;
	}

	public Set getMails() {
		return mails;
	}

	public void setMails(Set mails) {
		this.mails = mails;
	}

	public Set getTarjetas() {
		return tarjetas;
	}

	public void setTarjetas(Set tarjetas) {
		this.tarjetas = tarjetas;
	}

	public String getPromotorIndividuo() {
		return promotorIndividuo;
	}

	public void setPromotorIndividuo(String promotorIndividuo) {
		this.promotorIndividuo = promotorIndividuo;
	}
}
