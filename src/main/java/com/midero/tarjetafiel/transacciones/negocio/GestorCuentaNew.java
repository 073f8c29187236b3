package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

/**
 * Entidad que contiene los datos mas relevantes a cobrar por el gestor de cobranzas.
 *  
 */
public class GestorCuentaNew {

	/**
	 * fecha de ejecucion del plan
	 */
	private Date fechaEjecucion;
	/**
	 * accion
	 */
    private Integer accion;
    /**
     * identificador del cliente
     */
    private Integer idCliente;
    /**
     * tiempo para su resolocion
     */
    private Integer tiempoAsig;
    /**
     * fecha de estado
     */
    private Date fechaEstado;
    /**
     * importe de la deuda
     */
    private Double importe;
    /**
     * domicilio del cliente
     */
    private String domicilio;
    /**
     * telefono del cliente
     */
    private String telefono;	
	/**
	 * nombres del cliente
	 */
    private String nombres;

    /**
     * Every field, including importe and both dates, stays null until set. Readers must handle
     * null before unboxing or formatting.
     */
    public GestorCuentaNew() {
	}

    

	/**
	 * @return the nombres
	 */
	public String getNombres() {
		return nombres;
	}

	/**
	 * @param nombres the nombres to set
	 */
	public void setNombres(String nombres) {
		this.nombres = nombres;
	}

	/**
	 * @return Returns the domicilio.
     */
    public String getDomicilio() {
        return this.domicilio;
    }

    /**
     * @param domicilio
     *            The domicilio to set.
     * @see #getDomicilio
     */
    public void setDomicilio(String domicilio) {
        this.domicilio = domicilio;
    }

	/**
	 * @return Returns the telefono.
     */
    public String getTelefono() {
        return this.telefono;
    }

    /**
     * @param telefono
     *            The telefono to set.
     * @see #getTelefono
     */
    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    /**
     * @return Returns the fechaEjecucion.
     */
    public Date getFechaEjecucion() {
        return fechaEjecucion;
    }

    /**
     * @param fechaEjecucion
     *            The fechaEjecucion to set.
     * @see #getFechaEjecucion
     */
    public void setFechaEjecucion(Date fechaEjecucion) {
        this.fechaEjecucion = fechaEjecucion;
    }

    /**
     * @return Returns the accion.
     */
    public Integer getAccion() {
        return accion;
    }

    /**
     * @param accion
     *            The accion to set.
     * @see #getAccion
     */
    public void setAccion(Integer accion) {
        this.accion = accion;
    }

    /**
     * @return Returns the idCliente.
     */
    public Integer getIdCliente() {
        return idCliente;
    }

    /**
     * @param idCliente
     *            The idCliente to set.
     * @see #getIdCliente
     */
    public void setIdCliente(Integer idCliente) {
        this.idCliente = idCliente;
    }

    /**
     * @return Returns the tiempoAsig.
     */
    public Integer getTiempoAsig() {
        return tiempoAsig;
    }

    /**
     * @param tiempoAsig
     *            The tiempoAsig to set.
     * @see #getTiempoAsig
     */
    public void setTiempoAsig(Integer tiempoAsig) {
        this.tiempoAsig = tiempoAsig;
    }

    /**
     * @return Returns the fechaEstado.
     */
    public Date getFechaEstado() {
        return fechaEstado;
    }

    /**
     * @param fechaEstado
     *            The fechaEstado to set.
     * @see #getFechaEstado
     */
    public void setFechaEstado(Date fechaEstado) {
        this.fechaEstado = fechaEstado;
    }

    /**
     * @return Returns the importe.
     */
    public Double getImporte() {
        return importe;
    }

    /**
     * @param importe
     *            The importe to set.
     * @see #getImporte
     */
    public void setImporte(Double importe) {
        this.importe = importe;
    }
	
}
