package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.sql.Timestamp;

/** 
 * NoLaborable
 *
 */
public class NoLaborable implements Negocio
{

    /** identifier field */
    private Long idNoLaborable = new Long(0);

    /** persistent field */
    private Character esFeriado;

	/** persistent field */
	private Character esBancario;
 
    /** persistent field */
    private Timestamp fecha;

	/** persistent field */
	private Character esNacional;

	/** persistent field */
	private Character esProvincial;
    
    /** 
     * Default empty constructor for NoLaborable.
     *
     */
    public NoLaborable() {
    }
    
    /**
     * Constructor que recibe como parametro el id del NoLaborable
     * @param id
     */
    public NoLaborable (Long id) 
    {
        // Only the id is set. All four flags and fecha stay null.
        this.idNoLaborable = id;
    }

    /**
     * Obtiene el id del NoLaborable (implementacion de Negocio)
     * @return id
     */
    public Long getId() 
    {
        return this.idNoLaborable;
    }

    /**
     * Obtiene el id del NoLaborable
     * @return idNoLaborable
     */
    public Long getIdNoLaborable() 
    {
        return this.idNoLaborable;
    }

    /**
     * Establece el id del NoLaborable
     * @param idNoLaboral idNoLaborable a establecer
     */
    public void setIdNoLaborable(Long idNoLaboral) 
    {
        this.idNoLaborable = idNoLaboral;
    }
    
    /**
     * Obtiene el label (esFeriado) del NoLaborable (implementacion de Negocio)
     * @return esFeriado como String
     */
    public String getLabel() 
    {
        // The label is the esFeriado flag rendered as a one-character string, so esFeriado must be
        // set before this is called.
        return this.esFeriado.toString();
    }
    
    public Character getEsFeriado()
    {
    	return this.esFeriado;
    }
    
    public void setEsFeriado (Character esFeriado)
    {
    	this.esFeriado = esFeriado; 
    }
    
    public Timestamp getFecha()
    {
    	return this.fecha;
    }
    
    /**
     * Stored as a Timestamp, so the time of day is kept along with the date.
     */
    public void setFecha (Timestamp fecha)
    {
    	this.fecha = fecha; 
    }
    
    /**
     * Verifica si el objeto pasado es igual a este NoLaborable basado en su id
     * @param obj objeto a verificar
     * @return boolean
     */
    public boolean equals(Object obj) 
    {
        boolean result = false;

    	// Equality uses only the id. Two rows with the same fecha but different ids are not equal.
    	if (obj instanceof NoLaborable) {
            NoLaborable aux = (NoLaborable) obj;
            if (aux.getId().equals(this.idNoLaborable))
                result = true;
        }
        return result;
    }

	/**
	 * @return Devuelve esBancario.
	 */
	public Character getEsBancario() {
		return esBancario;
	}
	/**
	 * @param esBancario El esBancario a establecer.
	 */
	public void setEsBancario(Character esBancario) {
		// Held as a Character. It stays null until set.
		this.esBancario = esBancario;
	}

	/**
	 * @return Returns the esNacional.
	 */
	public Character getEsNacional() {
		return esNacional;
	}

	/**
	 * @param esNacional The esNacional to set.
	 */
	public void setEsNacional(Character esNacional) {
		// Held as a Character. It stays null until set.
		this.esNacional = esNacional;
	}
	/**
	 * @return Returns the esProvincial.
	 */
	public Character getEsProvincial() {
		return esProvincial;
	}
	/**
	 * @param esProvincial The esProvincial to set.
	 */
	public void setEsProvincial(Character esProvincial) {
		// Held as a Character. It stays null until set.
		this.esProvincial = esProvincial;
	}
}
