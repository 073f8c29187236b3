package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * There is no equals override, so two instances with the same id are equal only if they are the
 * same object.
 */
public class EstadoCliente implements Negocio {
	/**
	 * Id del estado del cliente
	 */
    private Long idEstadoCliente;
	/**
	 * Descripcion del estado del cliente
	 */
    private String descripcion;
	/**
	 * Si se puede realizar la operacion S/N
	 */
    private String habilitadoConsumo;

    public EstadoCliente(Long idEstadoCliente, String descripcion, String habilitadoConsumo) {
        super();
        this.idEstadoCliente = idEstadoCliente;
        this.descripcion = descripcion;
        this.habilitadoConsumo = habilitadoConsumo;
    }

    /**
     * All fields stay null. getId and getLabel return null until they are set.
     */
    public EstadoCliente() {
        this(null, null, null);
    }

    public EstadoCliente(Long idEstadoCliente) {
        this(idEstadoCliente, null, null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
     */
    public Long getId() {
        return this.idEstadoCliente;
    }

	/*
     * (non-Javadoc)
     * 
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
     */
    public String getLabel() {
        return this.descripcion;
    }

    /**
     * @return Returns the idEstadoCliente.
     */
    public Long getIdEstadoCliente() {
        return this.idEstadoCliente;
    }

    /**
     * @param idEstadoCliente
     *            The idEstadoCliente to set.
     * @see #getIdEstadoCliente
     */
    public void setIdEstadoCliente(Long idEstadoCliente) {
        this.idEstadoCliente = idEstadoCliente;
    }

    /**
     * @return Returns the descripcion.
     */
    public String getDescripcion() {
        return this.descripcion;
    }
    
    /**
     * @param descripcion
     *            The descripcion to set.
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * @return Returns the habilitadoConsumo.
     */
    public String getHabilitadoConsumo() {
		return this.habilitadoConsumo;
	}

    
    /**
     * @param habilitadoConsumo
     *            The habilitadoConsumo to set.
     */
	public void setHabilitadoConsumo(String habilitadoConsumo) {
		this.habilitadoConsumo = habilitadoConsumo;
	}

}
