package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * Estado Civil
 *
 */
public class EstadoCivil implements Negocio
{

    /** identifier field */
    private Long idEstadoCivil;

    /** persistent field */
    private String descripcion;


    /**
     * Default empty constructor for EstadoCivil.  This will set all the references to null.
     */
    public EstadoCivil()
    {
        // Both id and descripcion start null; there is no field default to fall back on.
        this(null, null);
    }
    
    /**
     * Constructor que recibe como parametro el id del EstadoCivil
     * @param idEstadoCivil
     */
    public EstadoCivil (Long idEstadoCivil) 
    {
        // Id-only form. descripcion stays null.
        this(idEstadoCivil, null);
    }

    /**
     * Constructor que recibe como parametro el id y la descripcion del EstadoCivil
     * @param idEstadoCivil
     * @param descripcion
     */
    public EstadoCivil (Long idEstadoCivil, String descripcion) 
    {
        this.idEstadoCivil = idEstadoCivil;
        this.descripcion = descripcion;
    }

    /**
     * Obtiene el id del EstadoCivil (implementacion de Negocio)
     * @return id
     */
    public Long getId() 
    {
        return idEstadoCivil;
    }

    /**
     * Obtiene el id del EstadoCivil
     * @return idEstadoCivil
     */
    public Long getIdEstadoCivil() 
    {
        return this.idEstadoCivil;
    }

    /**
     * Establece el id del EstadoCivil
     * @param idEstadoCivil idEstadoCivil a establecer
     */
    public void setIdEstadoCivil(Long idEstadoCivil) 
    {
        this.idEstadoCivil = idEstadoCivil;
    }

    /**
     * Obtiene el label (descripcion) del EstadoCivil (implementacion de Negocio)
     * @return descripcion
     */
    public String getLabel() 
    {
        return descripcion;
    }
    
    /**
     * Obtiene la descripcion del EstadoCivil
     * @return descripcion
     */
    public String getDescripcion() 
    {
        return this.descripcion;
    }

    /**
     * Establece la descripcion del EstadoCivil
     * @param descripcion descripcion a establecer
     */
    public void setDescripcion(String descripcion) 
    {
    	this.descripcion = descripcion;
    }

    /**
     * Devuelve el id y la descripcion del EstadoCivil
     * @return String
     */
    public String toString()
    {
    	// Null fields print as "null", e.g. "Estado Civil: id: 3, descripcion: null".
    	return "Estado Civil: id: " + this.idEstadoCivil + 
    			", descripcion: " + descripcion;
       
    }
    
    /**
     * Verifica si el objeto pasado es igual a este EstadoCivil basado en su id
     * @param obj objeto a verificar
     * @return boolean
     */
    public boolean equals(Object obj) 
    {
    	// Only the id takes part. Two instances with the same id and different descripcion are
    	// equal.
    	if (obj instanceof EstadoCivil) {
    		EstadoCivil aux = (EstadoCivil) obj;
    		if (aux.getIdEstadoCivil() == null ? this.idEstadoCivil == null
    				: aux.getIdEstadoCivil().equals(this.idEstadoCivil))
    			return true;
    	}
    	return false;
    }

}
