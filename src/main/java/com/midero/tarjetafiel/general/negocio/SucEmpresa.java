/*
 * Describes a company branch: its description, address, owning company or self-employed holder,
 * activity, and untyped sets of phone, email, address-link and individual records. It fulfils
 * Negocio by returning the id as getId and the description as getLabel. Every constructor chains
 * into the six-argument one, which starts the phone, email and address-link sets as empty
 * HashSets. The individuals set stays null until setIndividuosFlex is called. Equality depends
 * only on the id.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SucEmpresa implements Negocio{
	private Long idSucEmpresa;	
	private String descripcion;
	private Domicilio domicilio;
	private Empresa empresa;
	private Autonomo autonomo;
	private ActividadSucursal actividadSucursal;
	private Set sucTelefonos;
	private Set sucEmails;
	private Set sucEmpresaXDomicilio;
	private Set individuosFlex;
	
	/**
	 * Creates the three sets fresh so callers can add to them straight away. The address field is
	 * not set here, only through setDomicilio.
	 */
	public SucEmpresa(Long idSucEmpresa,String descripcion, List<Domicilio> domicilioList,Empresa empresa,Autonomo autonomo,ActividadSucursal actividadSucursal){
		super();
		this.idSucEmpresa = idSucEmpresa;
		this.descripcion = descripcion;
		this.empresa = empresa;
		this.autonomo = autonomo;
		this.actividadSucursal = actividadSucursal;
		sucTelefonos = new HashSet();
		sucEmails = new HashSet();
		sucEmpresaXDomicilio = new HashSet();
	}

	/**
	 * Builds a branch known only by its id. Every association is null, but the three sets are
	 * still empty and not null.
	 */
	public SucEmpresa(Long idSucEmpresa) {
		this(idSucEmpresa, null, null, null, null, null);
	}
	
	public Long getId(){
		return idSucEmpresa;
	}
	
	public String getLabel(){
		return descripcion;
	}
	
	public Autonomo getAutonomo() {
		return autonomo;
	}

	public void setAutonomo(Autonomo autonomo) {
		this.autonomo = autonomo;
	}

	/**
	 * Fills company, self-employed holder and activity with new empty objects, so nested getters
	 * such as getEmpresa() return an object instead of null. The id and description stay null.
	 */
	public SucEmpresa(){
		this(null,null, new ArrayList(),new Empresa(),new Autonomo(),new ActividadSucursal());
	}	

	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	
	public Set getSucEmails() {
		return sucEmails;
	}

	public void setSucEmails(Set sucEmails) {
		this.sucEmails = sucEmails;
	}


	public Domicilio getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(Domicilio domicilio) {
		this.domicilio = domicilio;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Long getIdSucEmpresa() {
		return idSucEmpresa;
	}

	public void setIdSucEmpresa(Long idSucEmpresa) {
		this.idSucEmpresa = idSucEmpresa;
	}

	public Set getSucTelefonos() {
		return sucTelefonos;
	}

	public void setSucTelefonos(Set sucTelefonos) {
		this.sucTelefonos = sucTelefonos;
	}
	
	/**
	 * True for the same object, or when the other branch's id is non-null and equals this id. For
	 * example, ids 5 and 5 give true. Two distinct branches whose ids are both null give false.
	 */
	public boolean equals(Object obj){
		if (obj instanceof SucEmpresa) {
			SucEmpresa aux=(SucEmpresa) obj;
			if (aux == this || (aux.getIdSucEmpresa() != null && aux.getIdSucEmpresa().equals(idSucEmpresa)))
				return true;
			}
		return false;
	}

	public void setActividadSucursal(ActividadSucursal actividadSucursal) {
		this.actividadSucursal = actividadSucursal;
	}

	public ActividadSucursal getActividadSucursal() {
		return actividadSucursal;
	}

	public Set getSucEmpresaXDomicilio() {
		return sucEmpresaXDomicilio;
	}

	public void setSucEmpresaXDomicilio(Set sucEmpresaXDomicilio) {
		this.sucEmpresaXDomicilio = sucEmpresaXDomicilio;
	}
	public Set getIndividuosFlex() {
		return individuosFlex;
	}
	public void setIndividuosFlex(Set individuosFlex) {
		this.individuosFlex = individuosFlex;
	}

}
