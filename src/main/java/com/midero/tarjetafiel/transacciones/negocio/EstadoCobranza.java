package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * There is no equals override, so two instances with the same id are equal only if they are the
 * same object.
 */
public class EstadoCobranza implements Negocio {
	/**
	 * Id del estado de cobranza
	 */
    private Long idEstadoCobranza;
	/**
	 * Descripcion del estado de cobranza
	 */
    private String descripcion;
	/**
	 * Si se puede realizar la operacion S/N
	 */
    private String habilitadoConsumo;
    
    /**
     * Table and column names for queries on cobranza states. Renaming them here must match the
     * database schema.
     */
    public static final String T_ESTADOS_COBRANZA = "t_vis_tra_estados_cobranza";
    public static final String C_ID_ESTADO_COBRANZA = "c_id_estado_cobranza";
    public static final String C_ID_PROXIMO_ESTADO = "c_id_proximo_estado";
    
    public EstadoCobranza(Long idEstadoCobranza, String descripcion, String habilitadoConsumo) {
        super();
        this.idEstadoCobranza = idEstadoCobranza;
        this.descripcion = descripcion;
        this.habilitadoConsumo = habilitadoConsumo;
    }

    /**
     * All fields stay null. getId and getLabel return null until they are set.
     */
    public EstadoCobranza() {
        this(null, null, null);
    }

    public EstadoCobranza(Long idEstadoCobranza) {
        this(idEstadoCobranza, null, null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
     */
    public Long getId() {
        return this.idEstadoCobranza;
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
     * @return Returns the idEstadoCobranza.
     */
    public Long getIdEstadoCobranza() {
        return this.idEstadoCobranza;
    }

    /**
     * @param idEstadoCobranza
     *            The idEstadoCobranza to set.
     * @see #getIdEstadoCobranza
     */
    public void setIdEstadoCobranza(Long idEstadoCobranza) {
        this.idEstadoCobranza = idEstadoCobranza;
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
