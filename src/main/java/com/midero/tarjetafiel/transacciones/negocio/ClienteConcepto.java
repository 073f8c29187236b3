package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * Implementacion del negocio de ClienteConcepto
 *
 */

public class ClienteConcepto implements Negocio {

    /**
     * Starts at 0 until an id is assigned through the constructor or the setter.
     */
    private Long idClientesconceptos=new Long(0);

    /**
     * This field is written by both setCliente and setClienteTransaccion.
     */
    private ClienteTransaccion clienteTransaccion;

    private Concepto concepto;

    /**
	 * Contructor por defecto
	 */

    public ClienteConcepto() {
    }

    /**
	 * Constructor con un id
	 * @param idClientesconceptos id del clienteConcepto
	 */	

    public ClienteConcepto( Long idClientesconceptos) {
        // Only the id is set; the client and the concept stay null.
        this.idClientesconceptos = idClientesconceptos;
    }


    /**
	 * Obtiene el Objeto como identity.
	 * @return Long id del clienteConcepto.
	 */

    public Long getId() {
        return idClientesconceptos;
    }


    /**
	 * @return Returns the idClientesconceptos.
	 */	

    public Long getIdClientesconceptos() {
        return idClientesconceptos;
    }

    /**
	 * @param idClientesconceptos The idClientesconceptos to set.
	 */	

    public void setIdClientesconceptos( Long idClientesconceptos) {
        this.idClientesconceptos = idClientesconceptos;
    }

    /**
	 * Obtiene una etiqueta legible del objeto.
	 * @return String texto fijo. 
	 */

    public java.lang.String getLabel() {
        return "Implementar propiedad getLabel";
    }

	/**
	 * @return Returns the cliente.
	 */	

    public ClienteTransaccion getCliente() {
        // getCliente and getClienteTransaccion read the same field, so either pair of accessors
        // can be used.
        return clienteTransaccion;
    }

	/**
	 * @param clienteTransaccion The Cliente to set.
	 */	

    public void setCliente( ClienteTransaccion clienteTransaccion ) {
        this.clienteTransaccion = clienteTransaccion;
    }

	/**
	 * @return Returns the Concepto.
	 */	

    public Concepto getConcepto() {
        return concepto;
    }

	/**
	 * @param concepto The Concepto to set.
	 */	

    public void setConcepto( Concepto concepto ) {
        this.concepto = concepto;
    }


    /**
	 * Comaracion segun igualdad de clave pirmaria entre Objetos
	 *  del mismo tipo.
	 */	

    public boolean equals( Object obj ) {
        boolean result = false;
        if ( obj instanceof ClienteConcepto ) {
            ClienteConcepto aux = (ClienteConcepto) obj;
            // Only the id is compared, not the client or the concept. Instances still holding the
            // default id 0 all compare equal.
            if ( aux.getId().equals( this.idClientesconceptos ) ) {
                result = true;
            }
        }
        return result;
    }
    

    /**
	 * @return Returns the ClienteTransaccion.
	 */	

    public ClienteTransaccion getClienteTransaccion() {
        return clienteTransaccion;
    }

	/**
	 * @param clienteTransaccion The ClienteTransaccion to set.
	 */	

    public void setClienteTransaccion( ClienteTransaccion clienteTransaccion ) {
        this.clienteTransaccion=clienteTransaccion;
    }

}
