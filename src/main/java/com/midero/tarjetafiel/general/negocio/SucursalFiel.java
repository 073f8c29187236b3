/*
 * Represents a branch with an id, a name, an address and a set of payment-method links. It fulfils
 * Negocio through getId and getLabel, which return the id and the name. The no-argument
 * constructor leaves the id at 0 and the name empty. Equality compares ids only.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.HashSet;
import java.util.Set;

public class SucursalFiel implements Negocio {

	private Long idSucursal = new Long(0);
	private Domicilio domicilio;
	private String nombre = "";
	private Set sucursalFmaPago;

	public SucursalFiel() {
		System.out.println("test");		
	}

	/**
	 * Only the id is set. The name stays an empty string and the address stays null.
	 */
	public SucursalFiel(Long id) {
		idSucursal = id;
	}

	public Long getId(){
		return idSucursal;
	}

	public Long getIdSucursal() {
		return idSucursal;
	}

	public void setIdSucursal(Long idSucursal) {
		this.idSucursal = idSucursal;
	}

	public String getLabel(){
		return nombre;
	}

	public Domicilio getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(Domicilio domicilio) {
		this.domicilio = domicilio;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		// Compares by calling Long.equals on the other branch's id. The name and address are
		// ignored.
		if (obj instanceof SucursalFiel) {
			SucursalFiel aux=(SucursalFiel) obj;
			if (aux.getId().equals(idSucursal) )
				result = true;			
		}
		return result;
	}
	
	public String toString(){
		return "Id:"+idSucursal+"|Nombre:"+nombre+
		"|Domicilio:"+domicilio;
	}

	public Set getSucursalFmaPago() {
		return sucursalFmaPago;
	}

	public void setSucursalFmaPago(Set sucursalFmaPago) {
		// A null argument is replaced with a new empty HashSet, so the getter returns non-null
		// after any call to this setter. Before the first call it returns null.
		if (sucursalFmaPago == null) { sucursalFmaPago = new HashSet();}
		this.sucursalFmaPago = sucursalFmaPago;
	}
}
