package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/** 
 * Moneda
 *
 */
public class Moneda implements Negocio
{

    /** identifier field */
    private Long idMoneda = new Long(0);

    /** persistent field */
    private String descripcion = "";

    private String signo = "";

    /** 
     * Default empty constructor for Moneda.
     *
     */
    public Moneda() {
    }
    
    /**
     * Constructor que recibe como parametro el id de la Moneda
     * @param id
     */
    public Moneda (Long id) 
    {
        // Only the id is set. descripcion and signo keep "".
        this.idMoneda = id;
    }

    /**
     * Obtiene el id de la Moneda (implementacion de Negocio)
     * @return id
     */
    public Long getId() 
    {
        return this.idMoneda;
    }

    /**
     * Obtiene el id de la Moneda
     * @return idMoneda
     */
    public Long getIdMoneda() 
    {
        return this.idMoneda;
    }

    /**
     * Establece el id de la Moneda
     * @param idMoneda idMoneda a establecer
     */
    public void setIdMoneda(Long idMoneda) 
    {
        this.idMoneda = idMoneda;
    }
    
    /**
     * Obtiene el label (descripcion) de la Moneda (implementacion de Negocio)
     * @return descripcion
     */
    public String getLabel() 
    {
        // The label is descripcion, not signo.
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
    
	public String getSigno() {
		return signo;
	}
	
	public void setSigno(String signo) {
		this.signo = signo;
	}
	
    /**
     * Verifica si el objeto pasado es igual a esta Moneda basado en su id
     * @param obj objeto a verificar
     * @return boolean
     */
    public boolean equals(Object obj) 
    {
        boolean result = false;

    	if (obj instanceof Moneda) {
            Moneda aux = (Moneda) obj;
            // Only the id counts. signo and descripcion are ignored.
            if (aux.getId().equals(this.idMoneda))
                result = true;
        }
        return result;
    }

    public String toString()
    {
        // Example: "Id:1|Signo:$|Descripcion:Pesos".
        return "Id:" + idMoneda + "|Signo:" + signo + "|Descripcion:" + descripcion;
    }
}
