/*
 * Mutable bean holding one row read from a pharmacy payment file, with no logic of its own: each
 * of its nine fields is set and read only through its plain getter and setter, so any check on the
 * values has to happen in the code that fills it.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

/** One payment row of a pharmacy collection file; procesado 1 once posted to the account. */
public class ArchivoFarmacia {

	private Long idArchivoFarmacia;
	/**
	 * The three Date fields are stored and returned by reference, so changing a returned Date
	 * changes this row too.
	 */
	private Date fechaPago;
	private Long sucursal;
	private Long idCliente;
	/**
	 * Double, so amounts are binary floating point, and summing many rows can drift by fractions
	 * of a cent.
	 */
	private Double importe;
	private Date fechaVencimiento;
	private String nombreArchivo;
	private Date fechaCarga;
	/**
	 * Boxed Long, so it is null until set; compare it with equals, not ==.
	 */
	private Long procesado;

	public Long getIdArchivoFarmacia() {
		return idArchivoFarmacia;
	}

	public void setIdArchivoFarmacia(Long idArchivoFarmacia) {
		this.idArchivoFarmacia = idArchivoFarmacia;
	}

	public Date getFechaPago() {
		return fechaPago;
	}

	public void setFechaPago(Date fechaPago) {
		this.fechaPago = fechaPago;
	}

	public Long getSucursal() {
		return sucursal;
	}

	public void setSucursal(Long sucursal) {
		this.sucursal = sucursal;
	}

	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	public Double getImporte() {
		return importe;
	}

	public void setImporte(Double importe) {
		this.importe = importe;
	}

	public Date getFechaVencimiento() {
		return fechaVencimiento;
	}

	public void setFechaVencimiento(Date fechaVencimiento) {
		this.fechaVencimiento = fechaVencimiento;
	}

	public String getNombreArchivo() {
		return nombreArchivo;
	}

	public void setNombreArchivo(String nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
	}

	public Date getFechaCarga() {
		return fechaCarga;
	}

	public void setFechaCarga(Date fechaCarga) {
		this.fechaCarga = fechaCarga;
	}

	public Long getProcesado() {
		return procesado;
	}

	public void setProcesado(Long procesado) {
		this.procesado = procesado;
	}
}
