/*
 * Represents a barrio with an id, a description used as its label, two single-character flags and
 * its Localidad; equality uses the id. The no-argument and id-only constructors route through the
 * five-argument one, while the two-argument constructor sets its fields directly.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * Clase que representa un Barrio.
 * 
 */
public class Barrio implements Negocio  {
	public Barrio() {
		// Passing null flags replaces the ' ' defaults, so both flags are null; a new Localidad is
		// created so that getLocalidad is non-null.
		this(new Long(0),null, null, null, new Localidad());
	}
	/**
	 * @param id
	 */
	public Barrio(Long id) {
		this(id, null, null, null, new Localidad());
	}
	/**
	 *  @param idBarrio
	 */
	public Barrio(Long idBarrio, String descripcion, Character esRiesgozo, Character esVilla, Localidad localidad) {
		this.idBarrio = idBarrio;
		this.descripcion = descripcion;
		this.esRiesgozo = esRiesgozo;
		this.esVilla = esVilla;
		this.localidad = localidad;
	}
	/**
	 *  @param idBarrio, descripcion
	 */
	public Barrio(Long idBarrio, String descripcion) {
		// Skips the five-argument constructor, so the flags keep their ' ' defaults and localidad
		// stays null.
		this.descripcion = descripcion;
		this.idBarrio = idBarrio;
	}
	private Long idBarrio = new Long(0);
	private String descripcion = "";
	private Character esRiesgozo = new Character(' ');
	private Character esVilla = new Character(' ');
	private Localidad localidad;
	public Long getId() {
		return idBarrio;
	}//getId
	public Long getIdBarrio() {
		return idBarrio;
	}
	public void setIdBarrio(Long idBarrio) {
		this.idBarrio = idBarrio;
	}
	/**
	 * @return how the object is represented on the screen (as in a combobox)
	 */
	public String getLabel() {
		return descripcion;
	}//getLabel
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public Character getEsRiesgozo() {
		return esRiesgozo;
	}
	public void setEsRiesgozo(Character esRiesgozo) {
		this.esRiesgozo = esRiesgozo;
	}
	public Character getEsVilla() {
		return esVilla;
	}
	public void setEsVilla(Character esVilla) {
		this.esVilla = esVilla;
	}
	public Localidad getLocalidad() {
		return localidad;
	}
	public void setLocalidad(Localidad localidad) {
		this.localidad = localidad;
	}
    public boolean equals(Object obj) {
        boolean result = false;
        
        if (obj instanceof Barrio){
        	Barrio aux = (Barrio) obj;
        	// The other object's id must not be null; descriptions, flags and Localidad are
        	// ignored.
        	if(aux.getId().equals(idBarrio)){
        		result = true;
        	}
        }
        return result;
    }
}//Barrio
