/*
 * A flat bean that adds, on top of an inherited plan execution, the client, debt, collector,
 * company branch and guarantor fields shown for each task; TareaPendienteDao's detail methods
 * return lists of it. It holds no logic: whoever fills it sets each field one by one, nothing
 * checks one field against another or derives one from another, and every reference field starts
 * null.
 */
package com.midero.tarjetafiel.cobranzas.negocio;

import java.util.Date;
import java.util.List;

/** A plan execution with the client, debt, contact and collector data the task board shows. */
public class EjecucionPlanAsignacionCobrador extends EjecucionPlan {

	private String apellidoCliente;
	private String nombreCliente;
	/**
	 * idIndividuo, numeroCliente and the inherited idUsuario are separate fields; nothing here
	 * keeps them consistent.
	 */
	private Long idIndividuo;
	private Long numeroCliente;
	private String tipoDocumento;
	private String nroDocumento;
	private Date fechaNacimiento;
	private String domicilioCliente;
	private String localidadCliente;
	/**
	 * Client phones appear both as this single String and as the two lists below; setting one
	 * never updates the others.
	 */
	private String telefonosCliente;
	/**
	 * There is no default list, so this is null until set, and the setter keeps the caller's list
	 * object, so later changes to that list show through the getter.
	 */
	private List<String> listaTelCelulares;
	private List<String> listaTelFijos;
	/**
	 * A boxed Double, so it can be null when not filled, unlike a primitive.
	 */
	private Double montoAdeudado;
	private Date ultimoPagoEfectuado;
	/**
	 * The collector's names are kept apart from the inherited cobrador Colaborador; changing one
	 * does not change the other.
	 */
	private String apellidoCobrador;
	private String nombreCobrador;
	private String descripcionEmpresa;
	private Long idSucursalEmpresa;
	private String domicilioEmpresa;
	private String telefonosEmpresa;
	private Long idIndividuoGarante;
	/**
	 * The guarantor's name and surname share one String, unlike the client's separate apellido and
	 * nombre fields.
	 */
	private String nombreApellidoGarante;
	private String domicilioGarante;
	private String telefonosGarante;
	/**
	 * A primitive boolean, so it reads false until setIsDomicilioValido(true) is called.
	 */
	private boolean isDomicilioValido;

	public String getApellidoCliente() {
		return apellidoCliente;
	}

	public void setApellidoCliente(String apellidoCliente) {
		this.apellidoCliente = apellidoCliente;
	}

	public String getNombreCliente() {
		return nombreCliente;
	}

	public void setNombreCliente(String nombreCliente) {
		this.nombreCliente = nombreCliente;
	}

	public Long getIdIndividuo() {
		return idIndividuo;
	}

	public void setIdIndividuo(Long idIndividuo) {
		this.idIndividuo = idIndividuo;
	}

	public Long getNumeroCliente() {
		return numeroCliente;
	}

	public void setNumeroCliente(Long numeroCliente) {
		this.numeroCliente = numeroCliente;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getNroDocumento() {
		return nroDocumento;
	}

	public void setNroDocumento(String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}

	public Date getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(Date fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	public String getDomicilioCliente() {
		return domicilioCliente;
	}

	public void setDomicilioCliente(String domicilioCliente) {
		this.domicilioCliente = domicilioCliente;
	}

	public String getLocalidadCliente() {
		return localidadCliente;
	}

	public void setLocalidadCliente(String localidadCliente) {
		this.localidadCliente = localidadCliente;
	}

	public String getTelefonosCliente() {
		return telefonosCliente;
	}

	public void setTelefonosCliente(String telefonosCliente) {
		this.telefonosCliente = telefonosCliente;
	}

	public List<String> getListaTelCelulares() {
		return listaTelCelulares;
	}

	public void setListaTelCelulares(List<String> listaTelCelulares) {
		this.listaTelCelulares = listaTelCelulares;
	}

	public List<String> getListaTelFijos() {
		return listaTelFijos;
	}

	public void setListaTelFijos(List<String> listaTelFijos) {
		this.listaTelFijos = listaTelFijos;
	}

	public Double getMontoAdeudado() {
		return montoAdeudado;
	}

	public void setMontoAdeudado(Double montoAdeudado) {
		this.montoAdeudado = montoAdeudado;
	}

	public Date getUltimoPagoEfectuado() {
		return ultimoPagoEfectuado;
	}

	public void setUltimoPagoEfectuado(Date ultimoPagoEfectuado) {
		this.ultimoPagoEfectuado = ultimoPagoEfectuado;
	}

	public String getApellidoCobrador() {
		return apellidoCobrador;
	}

	public void setApellidoCobrador(String apellidoCobrador) {
		this.apellidoCobrador = apellidoCobrador;
	}

	public String getNombreCobrador() {
		return nombreCobrador;
	}

	public void setNombreCobrador(String nombreCobrador) {
		this.nombreCobrador = nombreCobrador;
	}

	public String getDescripcionEmpresa() {
		return descripcionEmpresa;
	}

	public void setDescripcionEmpresa(String descripcionEmpresa) {
		this.descripcionEmpresa = descripcionEmpresa;
	}

	public Long getIdSucursalEmpresa() {
		return idSucursalEmpresa;
	}

	public void setIdSucursalEmpresa(Long idSucursalEmpresa) {
		this.idSucursalEmpresa = idSucursalEmpresa;
	}

	public String getDomicilioEmpresa() {
		return domicilioEmpresa;
	}

	public void setDomicilioEmpresa(String domicilioEmpresa) {
		this.domicilioEmpresa = domicilioEmpresa;
	}

	public String getTelefonosEmpresa() {
		return telefonosEmpresa;
	}

	public void setTelefonosEmpresa(String telefonosEmpresa) {
		this.telefonosEmpresa = telefonosEmpresa;
	}

	public Long getIdIndividuoGarante() {
		return idIndividuoGarante;
	}

	public void setIdIndividuoGarante(Long idIndividuoGarante) {
		this.idIndividuoGarante = idIndividuoGarante;
	}

	public String getNombreApellidoGarante() {
		return nombreApellidoGarante;
	}

	public void setNombreApellidoGarante(String nombreApellidoGarante) {
		this.nombreApellidoGarante = nombreApellidoGarante;
	}

	public String getDomicilioGarante() {
		return domicilioGarante;
	}

	public void setDomicilioGarante(String domicilioGarante) {
		this.domicilioGarante = domicilioGarante;
	}

	public String getTelefonosGarante() {
		return telefonosGarante;
	}

	public void setTelefonosGarante(String telefonosGarante) {
		this.telefonosGarante = telefonosGarante;
	}

	/**
	 * Because it is named getIs..., JavaBeans introspection exposes the property as
	 * isDomicilioValido, not domicilioValido; renaming this pair changes that property name.
	 */
	public boolean getIsDomicilioValido() {
		return isDomicilioValido;
	}

	public void setIsDomicilioValido(boolean isDomicilioValido) {
		this.isDomicilioValido = isDomicilioValido;
	}
}
