/*
 * Models a sucursal activity tied to an ActividadRubro, with an id and a description used as its
 * label. Both equals and hashCode rest on the id and handle null ids the same way, so instances
 * behave consistently in hash-based sets.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class ActividadSucursal implements Negocio {
	private Long idActividadSucursal = new Long(0);  //ID 
	private ActividadRubro actividadRubro;  //ID_ACTIVIDAD_RUBRO 
	private String  descripcion = "";	    //DESCRIPCION

	
	
    public ActividadSucursal() {
    	// All three fields end up null, because the delegated constructor replaces the field
    	// defaults.
    	this(null, null, null);
	}
    
    public ActividadSucursal(Long id) {
    	// Builds a fresh ActividadRubro with id 0 and a null description, so getActividadRubro is
    	// non-null for id-only instances.
    	this(id,new ActividadRubro(), null);
	}
	
    public ActividadSucursal (Long idSucursal,
    						  ActividadRubro actividad,
    						  String descripcion) {
    	this.idActividadSucursal = idSucursal;
        this.actividadRubro = actividad;
        this.descripcion = descripcion;
	}
	
	
    public Long getId() {
		return idActividadSucursal;
	}  

	public String getLabel() {
		return descripcion;
	} 
	
	
	public Long getIdActividadSucursal() {
		return idActividadSucursal;
	}

	public void setIdActividadSucursal(Long idActividadSucursal) {
		this.idActividadSucursal = idActividadSucursal;
	}

	public ActividadRubro getActividadRubro() {
		return actividadRubro;
	}

	public void setActividadRubro(ActividadRubro actividadRubro) {
		this.actividadRubro = actividadRubro;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean result = false;
        
        if (obj instanceof ActividadSucursal){
        	ActividadSucursal aux = (ActividadSucursal) obj;
        	// Null-safe on both sides: two instances with null ids are equal, and a null id never
        	// equals a non-null one.
        	if(aux.getId() == null ? idActividadSucursal == null : aux.getId().equals(idActividadSucursal)){
        		result = true;
        	}
        }
        return result;
    	
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // A null id hashes to 0, which matches the null case in equals.
        return idActividadSucursal == null ? 0 : idActividadSucursal.hashCode();
    }
	
	
}
