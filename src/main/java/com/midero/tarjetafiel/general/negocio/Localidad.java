package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import org.apache.commons.lang.builder.HashCodeBuilder;

/** 
 * Localidad
 *
 */
public class Localidad implements Negocio
{

    /** identifier field */
    private Long idLocalidad = new Long(0);

    /** persistent field */
    private String codigoPostal = "";

    /** persistent field */
    private Partido partido;
    
    /** persistent field */
    private Provincia provincia;

    /** persistent field */
    private String nombre = "";
    
    /** 
     * Default constructor for Localidad, with id 0 and a new empty Provincia and Partido.
     *
     */
    public Localidad() {
        // Default object has id 0 and a null nombre and codigoPostal, overriding their ""
        // initializers. It also gets fresh empty Provincia and Partido, so toString never prints
        // "Nulo" for it.
        this(new Long(0), null, null, new Provincia(), new Partido());
    }
    
    /**
     * Constructor que recibe como parametro el id de la Localidad
     * @param id
     */
    public Localidad (Long id) 
    {
        // Same as the default, but with the given id.
        this(id, null, null, new Provincia(), new Partido());
    }
    
    /** 
     * Full constructor
     */
    public Localidad (
        Long idLocalidad,
        String nombre, 
        String codigoPostal, 
        Provincia provincia, 
        Partido partido) 
    {
        // provincia and partido are stored as given. Null is allowed, and toString handles a null
        // provincia.
        this.idLocalidad = idLocalidad;
        this.nombre = nombre;
        this.codigoPostal = codigoPostal;
        this.provincia = provincia;
        this.partido = partido;
    }
    
    /**
     * Obtiene el id de la Localidad (implementacion de Negocio)
     * @return id
     */
    public Long getId() 
    {
        return this.idLocalidad;
    }
    
    /**
     * Obtiene el id de la Localidad
     * @return idLocalidad
     */
    public Long getIdLocalidad() 
    {
        return this.idLocalidad;
    }

    /**
     * Establece el id de la Localidad
     * @param idLocalidad idLocalidad a establecer
     */
    public void setIdLocalidad(Long idLocalidad) 
    {
        this.idLocalidad = idLocalidad;
    }
    
    /**
     * Obtiene el label (nombre) de la Localidad (implementacion de Negocio)
     * @return nombre
     */
    public String getLabel() 
    {
        return nombre;
    }
    
    /**
     * The getter method for this persistent field.
     * @return String
     */
    public String getCodigoPostal() 
    {
        return this.codigoPostal;
    }

    /**
     * The setter method for this persistent field.
     * @param codigoPostal codigoPostal a establecer
     */
    public void setCodigoPostal(String codigoPostal) 
    {
        this.codigoPostal = codigoPostal;
    }

    /**
     * The getter method for this persistent field.
     * @return Partido
     */
    public Partido getPartido() 
    {
        return this.partido;
    }

    /**
     * The setter method for this persistent field.
     * @param partido partido a establecer
     */
    public void setPartido(Partido partido) 
    {
        this.partido = partido;
    }

    /**
     * The getter method for this persistent field.
     * @return Provincia
     */
    public Provincia getProvincia() 
    {
        return this.provincia;
    }

    /**
     * The setter method for this persistent field.
     * @param provincia provincia a establecer
     */
    public void setProvincia(Provincia provincia) 
    {
        this.provincia = provincia;
    }

    /**
     * Obtiene el nombre de la Localidad
     * @return nombre
     */
    public String getNombre()
	{
		return nombre;
	}
	
    /**
     * Establece el nombre de la Localidad
     * @param nombre nombre a establecer
     */
    public void setNombre(String nombre)
	{
		this.nombre = nombre;
	}

    /**
     * Verifica si el objeto pasado es igual a esta Localidad basado en su id
     * @param obj objeto a verificar
     * @return boolean
     */
    public boolean equals(Object obj) 
    {
        boolean result = false;

    	// Equality uses only idLocalidad.
    	if (obj instanceof Localidad) {
            Localidad aux = (Localidad) obj;
            if (aux == this || (aux.getId() != null && aux.getId().equals(this.idLocalidad)))
                result = true;
        }
        return result;
    }
    
    public String toString()
    {
		// A null provincia prints as "Nulo". partido is appended through its own toString, or as
		// "null".
		String provinciaString = this.provincia == null ? "Nulo" : this.provincia.getNombre();
    	
		String result = " Localidad: " + this.nombre + 
			" Provincia: " + provinciaString +
			" Partido: " + this.partido;
    	
		return result;
    }
    
    public int hashCode()
    {
		// 17 and 37 are the HashCodeBuilder seed and multiplier, and both must be odd. Only the
		// id is appended, as equals compares only the id.
		HashCodeBuilder hb = new HashCodeBuilder(17,37);
		hb.append(this.idLocalidad);
		
		return hb.toHashCode();
    }
}
