/*
 * Holds an autonomo record: an id plus a description that doubles as its label. Both equality and
 * toString use only the id.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class Autonomo implements Negocio {
	public Autonomo() {
        // Keeps the field defaults, so the id is 0 and the description is "".
        super();
    }
	
    public Autonomo (Long idAutonomo){
    	// The description ends up null, not "", because the delegated constructor assigns it after
    	// the field defaults are set.
    	this(idAutonomo, null);
    }
    
    public Autonomo(Long idAutonomo, String descripcion) {
    	this.idAutonomo = idAutonomo;
    	this.descripcion = descripcion;
    }
    private Long idAutonomo = new Long(0);

    private String descripcion = "";
    
    public Long getId() {
		return idAutonomo;
	}  

    public Long getIdAutonomo() {
		return idAutonomo;
	}
	public void setIdAutonomo(Long idAutonomo) {
		this.idAutonomo = idAutonomo;
	}
    public String getLabel() {
        return descripcion;
    }
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	/**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "Autonomo: id: " + idAutonomo;
    }
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean result = false;
        
        if (obj instanceof Autonomo){
        	Autonomo aux = (Autonomo) obj;
        	// The other object's id must not be null; descriptions are ignored.
        	if(aux.getId().equals(idAutonomo)){
        		result = true;
        	}
        }
        return result;
    	
    }
}
