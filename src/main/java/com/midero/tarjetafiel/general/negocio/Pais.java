package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.Set;

/** 
 * Pais
 *
 */
public class Pais implements Negocio
{

    /** identifier field */
    private Long idPais = new Long(0);

    /** persistent field */
    private String nombre = "";
    
    /** persistent field */
    private Set provinciaSet;

    /** 
     * Default constructor for Pais, with id 0 and no nombre.
     *
     */
    public Pais() {
        // Id 0 and a null nombre. The "" initializer is overwritten because field initializers run
        // before the constructor body.
        this(new Long(0), null);
    }
    
    /**
     * Constructor que recibe como parametro el id del Pais
     * @param idPais
     */
    public Pais (Long idPais) 
    {
        // Same as the default, but with the given id.
        this(idPais, null);
    }

    /**
     * Constructor que recibe como parametro el id y el nombre del Pais
     * @param idPais
     * @param nombre
     */
    public Pais (Long idPais, String nombre) 
    {
        this.idPais = idPais;
        this.nombre = nombre;
    }

    /**
     * Obtiene el id del Pais (implementacion de Negocio)
     * @return id
     */
    public Long getId() 
    {
        return idPais;
    }

    /**
     * Obtiene el id del Pais
     * @return idPais
     */
    public Long getIdPais() 
    {
        return this.idPais;
    }

    /**
     * Establece el id del Pais
     * @param idPais idPais a establecer
     */
    public void setIdPais(Long idPais) 
    {
        this.idPais = idPais;
    }

    /**
     * Obtiene el label (nombre) del Pais (implementacion de Negocio)
     * @return nombre
     */
    public String getLabel() 
    {
        return nombre;
    }
    
    /**
     * Obtiene el nombre del Pais
     * @return nombre
     */
    public String getNombre() 
    {
        return this.nombre;
    }

    /**
     * Establece el nombre del Pais
     * @param nombre nombre a establecer
     */
    public void setNombre(String nombre) 
    {
    	this.nombre = nombre;
    }

	/**
	 * @return Devuelve provinciaSet.
	 */
	public Set getProvinciaSet() {
		// provinciaSet stays null until set; no constructor creates it.
		return provinciaSet;
	}
	/**
	 * @param provinciaSet El provinciaSet a establecer.
	 */
	public void setProvinciaSet(Set provinciaSet) {
		this.provinciaSet = provinciaSet;
	}
	/**
     * Verifica si el objeto pasado es igual a este Pais basado en su id
     * @param obj objeto a verificar
     * @return boolean
     */
    public boolean equals(Object obj) 
    {
    	boolean result = false;

    	if (obj instanceof Pais) {
            Pais aux = (Pais) obj;
            // Only idPais counts. nombre and provinciaSet are ignored.
            if (aux.getId().equals(this.idPais))
                result = true;
        }
        return result;
    }

    /**
     * Calcula el hash del Pais basado en su id, coherente con equals
     * @return int
     */
    public int hashCode() 
    {
        return (idPais == null) ? 0 : idPais.hashCode();
    }

}
