package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/** 
 * FormaPago
 *
 */
public class FormaPago implements Negocio
{

    /** identifier field */
    private Long idFormaPago = new Long(0);

    /** persistent field */
    private String descripcion = "";

    private String claveTiposFondo = "";

    /* constantes que corresponden a las formas de pago */
    public static final int OTROS = 0; 
    /**
     * Codes for the kinds of payment. No constant uses 9, so REFINANCIACIONES is 10. These are int
     * while the id is a Long, so comparing them with the id needs a conversion.
     */
    public static final int EFECTIVO = 1; 
    public static final int CHEQUE = 2; 
    public static final int ACREDITACION_BANCARIA = 3; 
    public static final int ACRED_EN_CTA_DE_TERCEROS = 4; 
    public static final int TICKETS = 5; 
    public static final int DEPOSITO_BANCARIO = 6; 
    public static final int DEBITOS_POR_CBU = 7; 
    public static final int REPACTACIONES = 8; 
    public static final int REFINANCIACIONES = 10; 
    public static final int TARJETA_DEBITO = 11; 
    
    /** 
     * Default empty constructor for FormaPago.
     *
     */
    public FormaPago() {
    }
    
    /**
     * Constructor que recibe como parametro el id de la FormaPago
     * @param id
     */
    public FormaPago (Long id) 
    {
        // A null id replaces the default of 0.
        this.idFormaPago = id;
    }

    /**
     * Obtiene el id de la forma de pago (implementacion de Negocio)
     * @return id
     */
    public Long getId() 
    {
        return this.idFormaPago;
    }

    /**
     * Obtiene el id de la FormaPago
     * @return idFormaPago
     */
    public Long getIdFormaPago() 
    {
        return this.idFormaPago;
    }

    /**
     * Establece el id de la FormaPago
     * @param idFormaPago idFormaPago a establecer
     */
    public void setIdFormaPago(Long idFormaPago) 
    {
        this.idFormaPago = idFormaPago;
    }
    
    /**
     * Obtiene el label (descripcion) de la FormaPago (implementacion de Negocio)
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
     * Verifica si el objeto pasado es igual a esta FormaPago basado en su id
     * @param obj objeto a verificar
     * @return boolean
     */
    public boolean equals(Object obj) 
    {
        // Only the id counts. descripcion and claveTiposFondo are ignored.
        boolean result = false;

    	if (obj instanceof FormaPago) {
            FormaPago aux = (FormaPago) obj;
            if (aux.getId().equals(this.idFormaPago))
                result = true;
        }
        return result;
    }

    public int hashCode()
    {
        return idFormaPago == null ? 0 : idFormaPago.hashCode();
    }

    public String toString()
    {
        // Fields are run together with no separator, e.g. "Id:1Descripcion:Efectivo".
        return "Id:" + idFormaPago + "Descripcion:" + descripcion;
    }

	public String getClaveTiposFondo() {
		return claveTiposFondo;
	}

	public void setClaveTiposFondo(String claveTiposFondo) {
		this.claveTiposFondo = claveTiposFondo;
	}
	
}
