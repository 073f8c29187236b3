package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.HashSet;
import java.util.Set;

/**
 * Equality depends on idFormapago alone. activo, descripcion and the set are not compared.
 */
public class FormaPagoTransaccion implements Negocio {

	/**
	 * Id de la forma de pago
	 */
	private Long idFormapago;

	/**
	 * si esta activa
	 */
    private String activo;

    /**
	 * Descripcion de la forma de pago de la transaccion
	 */
    private String descripcion;

    /**
     * A raw Set. Its element type is not checked here.
     */
    private Set comercioFormaPagoSet;

    public FormaPagoTransaccion(Long idFormapago, String activo, String descripcion, Set comercioFormaPagoSet) {
        super();
        this.idFormapago = idFormapago;
        this.activo = activo;
        this.descripcion = descripcion;
        // The given set is stored as is, not copied, so later changes through either reference are
        // seen by both.
        this.comercioFormaPagoSet = comercioFormaPagoSet;
    }

    /**
     * Starts with an empty set rather than null, so getComercioFormaPagoSet can be iterated right
     * away.
     */
    public FormaPagoTransaccion() {
        this(null, null, null, new HashSet());
    }

    public FormaPagoTransaccion(Long id) {
        this(id, null, null, new HashSet());
    }

	
	
	/* (non-Javadoc)
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
     */
    public Long getId() {
       return this.idFormapago;
    }

    /**
     * @return Returns the idFormapago.
     */
    public Long getIdFormapago() {
        return this.idFormapago;
    }
    
    /**
     * @param idFormapago The idFormapago to set.
     */
    public void setIdFormapago(Long idFormapago) {
        this.idFormapago = idFormapago;
    }
	
	/* (non-Javadoc)
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
     */
    public String getLabel() {
        return descripcion;
    }

	
    /**
     * @return Returns the activo.
     */
    public String getActivo() {
        return this.activo;
    }
    /**
     * @param activo The activo to set.
     */
    public void setActivo(String activo) {
        this.activo = activo;
    }
	
    /**
     * @return Returns the descripcion.
     */
    public String getDescripcion() {
        return this.descripcion;
    }
    /**
     * @param descripcion The descripcion to set.
     * @see #getDescripcion
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Set getComercioFormaPagoSet() {
        return comercioFormaPagoSet;
    }

    /**
     * @param comercioFormaPagoSet
     *            The comercioFormaPagoSet to set.
     * @see #getComercioFormaPagoSet
     */
    public void setComercioFormaPagoSet(Set comercioFormaPagoSet) {
        this.comercioFormaPagoSet = comercioFormaPagoSet;
    }
	
	/* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean result = false;
        // Anything that is not a FormaPagoTransaccion, including null, is never equal.
        if (obj instanceof FormaPagoTransaccion) {
            FormaPagoTransaccion aux = (FormaPagoTransaccion) obj;
            // The other object's id must not be null, or this call throws NullPointerException.
            if (aux.getId().equals(this.idFormapago)) {
                result = true;
            }
        }
        return result;
    }

}
