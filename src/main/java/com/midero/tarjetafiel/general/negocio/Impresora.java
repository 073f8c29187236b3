package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/** 
 * Impresora
 *
 */
public class Impresora implements Negocio
{

    /** identifier field */
    private Long idImpresora = new Long(0);

    /** persistent field */
    private String descripcion = "";

    /** persistent field */
    private String path = "";

    /** persistent field */
    private Character habilitado = new Character('N');
    
    /** persistent field */
    private Integer port;
    
    /** persistent field */
    private String nombre;
    
    /** 
     * Default empty constructor for Impresora.
     *
     */
    public Impresora() {
    }
    
    /**
     * Constructor que recibe como parametro el id de la Impresora
     * @param id
     */
    public Impresora (Long id) 
    {
        // Only the id is set. descripcion and path keep "", habilitado keeps 'N', and port and
        // nombre stay null.
        this.idImpresora = id;
    }

    /**
     * Obtiene el id de la Impresora (implementacion de Negocio)
     * @return id
     */
    public Long getId() 
    {
        return this.idImpresora;
    }

    /**
     * Obtiene el label (descripcion) de la Impresora (implementacion de Negocio)
     * @return descripcion
     */
    public String getLabel() 
    {
        return descripcion;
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
     * Verifica si el objeto pasado es igual a esta Impresora basado en su id
     * @param obj objeto a verificar
     * @return boolean
     */
    public boolean equals(Object obj) 
    {
        // Equality compares idImpresora only. path, port and nombre are ignored.
        boolean result = false;

    	if (obj instanceof Impresora) {
            Impresora aux = (Impresora) obj;
            if (aux.getIdImpresora().equals(this.idImpresora))
                result = true;
        }
        return result;
    }

    public int hashCode()
    {
        return idImpresora == null ? 0 : idImpresora.hashCode();
    }

    public String toString()
    {
        // Example output: "Id:4|Descripcion:Laser".
        return "Id:" + idImpresora + "|Descripcion:" + descripcion;
    }

	public Character getHabilitado() {
		return habilitado;
	}

	/**
	 * Defaults to 'N' until set. Any Character is accepted here, null included.
	 */
	public void setHabilitado(Character habilitado) {
		this.habilitado = habilitado;
	}

	public Long getIdImpresora() {
		return idImpresora;
	}

	public void setIdImpresora(Long idImpresora) {
		this.idImpresora = idImpresora;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Integer getPort() {
		return port;
	}

	/**
	 * Integer, so an unset port is null, which is distinct from 0.
	 */
	public void setPort(Integer port) {
		this.port = port;
	}
	
	public String getNombre() {
		return nombre;
	}
	
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	
}
