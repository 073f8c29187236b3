package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/** 
 * Ocupacion
 *
 */
public class Ocupacion implements Negocio
{

    /** identifier field */
    private Long idOcupacion = new Long(0);

    /** persistent field */
    private String descripcion = "";

    /** persistent field */
    private CondLaboral condLaboral;
    
    /** 
     * Default empty constructor for Ocupacion.
     *
     */
    public Ocupacion() {
    }
    
    /**
     * Constructor que recibe como parametro el id de la Ocupacion
     * @param id
     */
    public Ocupacion (Long id) 
    {
        // Only the id is set. descripcion keeps "" and condLaboral stays null.
        this.idOcupacion = id;
    }

    /**
     * Obtiene el id de la Ocupacion (implementacion de Negocio)
     * @return id
     */
    public Long getId() 
    {
        return this.idOcupacion;
    }

    /**
     * Obtiene el id de la Ocupacion
     * @return idOcupacion
     */
    public Long getIdOcupacion() 
    {
        return this.idOcupacion;
    }

    /**
     * Establece el id de la Ocupacion
     * @param idOcupacion idOcupacion a establecer
     */
    public void setIdOcupacion(Long idOcupacion) 
    {
        this.idOcupacion = idOcupacion;
    }
    
    /**
     * Obtiene el label (descripcion) de la Ocupacion (implementacion de Negocio)
     * @return descripcion
     */
    public String getLabel() 
    {
        // The label is descripcion.
        return this.descripcion;
    }
    
    public String getDescripcion()
    {
    	return this.descripcion;
    }
    
    public void setDescripcion(String descripcion)
    {
    	this.descripcion = descripcion; 
    }
    
    /**
     * Verifica si el objeto pasado es igual a esta Ocupacion basado en su id
     * @param obj objeto a verificar
     * @return boolean
     */
    public boolean equals(Object obj) 
    {
        boolean result = false;

    	// Only the id counts. descripcion and condLaboral are ignored.
    	if (obj instanceof Ocupacion) {
            Ocupacion aux = (Ocupacion) obj;
            if (aux.getId().equals(this.idOcupacion))
                result = true;
        }
        return result;
    }

    /**
     * The getter method for this persistent field.
     * @return CondLaboral
     */
    public CondLaboral getCondLaboral() 
    {
        return this.condLaboral;
    }

    /**
     * The setter method for this persistent field.
     * @param condLaboral condLaboral a establecer
     */
    public void setCondLaboral (CondLaboral condLaboral) 
    {
        // Stored as given, with no check against null.
        this.condLaboral = condLaboral;
    }
}
