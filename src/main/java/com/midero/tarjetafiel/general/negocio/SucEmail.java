/*
 * Links one company branch to one email address under its own id. The no-argument constructor
 * leaves the id, branch and email null until the setters fill them.
 */
package com.midero.tarjetafiel.general.negocio;

public class SucEmail {
	private Long idSucEmail;
	private SucEmpresa sucEmpresa=null;
	private Email email=null;
	
	public  SucEmail(){
		this(null,null,null);
	}
	public SucEmail(Long idSucEmail, SucEmpresa sucEmpresa, Email email) {
		super();
		this.idSucEmail = idSucEmail;
		this.sucEmpresa = sucEmpresa;
		this.email = email;
	}
	
	public Email getEmail() {
		return email;
	}
	public void setEmail(Email email) {
		this.email = email;
	}
	public Long getIdSucEmail() {
		return idSucEmail;
	}
	public void setIdSucEmail(Long idSucEmail) {
		this.idSucEmail = idSucEmail;
	}
	public SucEmpresa getSucEmpresa() {
		return sucEmpresa;
	}
	public void setSucEmpresa(SucEmpresa sucEmpresa) {
		this.sucEmpresa = sucEmpresa;
	}
	
}
