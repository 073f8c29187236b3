package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

/**
 * Value holder with no logic: every field starts null and changes only through its setter. Wrapper
 * types are used throughout, so null means no value, and unboxing an unset field throws
 * NullPointerException. No equals is defined, so instances compare by identity.
 */
public class ComposicionDetalleCtaCte {

	private Integer nroCuota;

	private Date fechaFacturacion;

	private Long idLiqCliente;

	private Double importeCuota;

	private Long idCliente;

	private String estadoCliente;

    private String estadoComercio;

	private String apellidoNombre;

	private String nombreConcepto;

	private String nroPlastico;

	/**
	 * @return Returns the nroPlastico.
	 */
	public String getNroPlastico() {
		return nroPlastico;
	}

	/**
	 * @param nroPlastico
	 *            The nroPlastico to set.
	 */
	public void setNroPlastico(String nroPlastico) {
		this.nroPlastico = nroPlastico;
	}

	/**
	 * @return Returns the estadoCliente.
	 */
	public String getEstadoCliente() {
		return estadoCliente;
	}

	/**
	 * @param estadoCliente
	 *            The estadoCliente to set.
	 */
	public void setEstadoCliente(String estadoCliente) {
		this.estadoCliente = estadoCliente;
	}

	/**
	 * @return Returns the nombreConcepto.
	 */
	public String getNombreConcepto() {
		return nombreConcepto;
	}

	/**
	 * @param nombreConcepto
	 *            The nombreConcepto to set.
	 */
	public void setNombreConcepto(String nombreConcepto) {
		this.nombreConcepto = nombreConcepto;
	}

	/**
	 * @return Returns the idCliente.
	 */
	public Long getIdCliente() {
		return idCliente;
	}

	/**
	 * @param idCliente
	 *            The idCliente to set.
	 */
	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	/**
	 * @return Returns the nroCuota.
	 */
	public Integer getNroCuota() {
		return nroCuota;
	}

	/**
	 * @param nroCuota
	 *            The nroCuota to set.
	 */
	public void setNroCuota(Integer nroCuota) {
		this.nroCuota = nroCuota;
	}

	/**
	 * @return Returns the fechaFacturacion.
	 */
	public Date getFechaFacturacion() {
		return fechaFacturacion;
	}

	/**
	 * @param fechaFacturacion
	 *            The fechaFacturacion to set.
	 */
	public void setFechaFacturacion(Date fechaFacturacion) {
		this.fechaFacturacion = fechaFacturacion;
	}

	/**
	 * @return Returns the idLiqCliente.
	 */
	public Long getIdLiqCliente() {
		return idLiqCliente;
	}

	/**
	 * @param idLiqCliente
	 *            The idLiqCliente to set.
	 */
	public void setIdLiqCliente(Long idLiqCliente) {
		this.idLiqCliente = idLiqCliente;
	}

	/**
	 * @return Returns the importeCuota.
	 */
	public Double getImporteCuota() {
		return importeCuota;
	}

	/**
	 * @param importeCuota
	 *            The importeCuota to set.
	 */
	public void setImporteCuota(Double importeCuota) {
		this.importeCuota = importeCuota;
	}

	/**
	 * @return Returns the apellidoNombre.
	 */
	public String getApellidoNombre() {
		return apellidoNombre;
	}

	/**
	 * @param apellidoNombre
	 *            The apellidoNombre to set.
	 */
	public void setApellidoNombre(String apellidoNombre) {
		this.apellidoNombre = apellidoNombre;
	}

    /**
     * @return Returns the estadoComercio.
     */
    public String getEstadoComercio() {
        return estadoComercio;
    }

    /**
     * @param estadoComercio The estadoComercio to set.
     */
    public void setEstadoComercio(String estadoComercio) {
        this.estadoComercio = estadoComercio;
    }

}
