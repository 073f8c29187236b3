/*
 * Holds an activity rubro: an id, a description that also serves as its label, and a set of
 * related sucursal activities. Every constructor funnels into the two-argument one, and equality
 * depends on the id alone.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.Set;

public class ActividadRubro implements Negocio { //implements Negocio

	public ActividadRubro() {
        // Passing null here overwrites the "" field default, so an instance built this way has id
        // 0 and a null description and label.
        this(new Long(0), null);
    }
	
    public ActividadRubro(Long idRubro) {
        this(idRubro, null);
    }
    public ActividadRubro(Long idRubro, String descripcion) {
    	this.setIdActividadRubro(idRubro);
    	this.descripcion = descripcion;
    }

    private Long idActividadRubro = new Long(0);

    private String descripcion = "";

    private Set actividadSucursalSet;    
	
	
	
	
	public Long getId(){
		return getIdActividadRubro();
	}
    
    public String getLabel() {
        return descripcion;
    }
    
	public String getdescripcion() {
		return descripcion;
	}
	public void setdescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean result = false;
        
        if (obj instanceof ActividadRubro){
        	ActividadRubro aux = (ActividadRubro) obj;
        	// The other object's id must not be null; matching ids make two instances equal
        	// whatever their descriptions or sets.
        	if(aux.getId().equals(idActividadRubro)){
        		result = true;
        	}
        }
        return result;
    	
    }

	public void setIdActividadRubro(Long idActividadRubro) {
		this.idActividadRubro = idActividadRubro;
	}

	
	public Long getIdActividadRubro() {
		return idActividadRubro;
	}

	public void setActividadSucursalSet(Set actividadSucursalSet) {
		this.actividadSucursalSet = actividadSucursalSet;
	}

	public Set getActividadSucursalSet() {
		return actividadSucursalSet;
	}
}
