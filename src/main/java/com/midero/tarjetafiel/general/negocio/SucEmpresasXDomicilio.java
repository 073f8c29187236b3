/*
 * Join record that pairs one branch with one address under its own id. Equality and hashCode both
 * rest on that id, so two records that are equal also hash alike.
 */
package com.midero.tarjetafiel.general.negocio;

public class SucEmpresasXDomicilio {

	private Long idSucEmpresaXDom;
	private SucEmpresa sucEmpresa;
	private Domicilio domicilio;

	public SucEmpresasXDomicilio(){
		this(null,null,null);
	}

	public SucEmpresasXDomicilio(Long id, SucEmpresa sucEmp , Domicilio dom){
		this.idSucEmpresaXDom = id;
		this.sucEmpresa = sucEmp;
		this.domicilio = dom;
	}

	public Long getIdSucEmpresaXDom() {
		return idSucEmpresaXDom;
	}

	public void setIdSucEmpresaXDom(Long idSucEmpresaXDom) {
		this.idSucEmpresaXDom = idSucEmpresaXDom;
	}

	public SucEmpresa getSucEmpresa() {
		return sucEmpresa;
	}

	public void setSucEmpresa(SucEmpresa sucEmpresa) {
		this.sucEmpresa = sucEmpresa;
	}

	public Domicilio getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(Domicilio domicilio) {
		this.domicilio = domicilio;
	}
	
	/**
	 * Equal only to itself or to a record with the same non-null id. Two unsaved records, both
	 * with null ids, are not equal.
	 */
	public boolean equals(Object obj){
		if (obj instanceof SucEmpresasXDomicilio) {
			SucEmpresasXDomicilio aux=(SucEmpresasXDomicilio) obj;
			if (aux == this || (aux.getIdSucEmpresaXDom() != null && aux.getIdSucEmpresaXDom().equals(idSucEmpresaXDom)) )
				return true;
			}
		return false;
	}

	/**
	 * Returns 0 for a null id. This matches equals, because records equal by id get the same hash.
	 */
	public int hashCode(){
		return idSucEmpresaXDom == null ? 0 : idSucEmpresaXDom.hashCode();
	}
	
	/**
	 * The leading newline and the tabs print each record of a collection on its own line.
	 */
	public String toString(){
		return "\nIdSucEmpresaXDom: "+ idSucEmpresaXDom+ "\tSucEmpresa: "+sucEmpresa+"\tDomicilio: "+domicilio;
	}

}
