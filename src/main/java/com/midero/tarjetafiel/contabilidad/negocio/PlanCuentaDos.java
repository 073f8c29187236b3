package com.midero.tarjetafiel.contabilidad.negocio;

import com.midero.tarjetafiel.general.negocio.FormaPago;

/**
 * Account of the chart of accounts. Cash-box accounts carry their box, payment form and maximum
 * cash amount; bank accounts their bank, bank account number and the cheque state they give.
 */
public class PlanCuentaDos {

	private Long idPlanCuenta;
	private String titulo;
	/** Id of the cash box whose account this is. */
	private Long caja;
	private FormaPago formaPago;
	private Long idEstadoCheque;
	// read only by native SQL
	private Double importeMaximo;
	private Long codBco;
	private String codCtaBco;

	public Long getId() {
		return idPlanCuenta;
	}

	public Long getIdPlanCuenta() {
		return idPlanCuenta;
	}

	public void setIdPlanCuenta(Long idPlanCuenta) {
		this.idPlanCuenta = idPlanCuenta;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	public Long getIdEstadoCheque() {
		return idEstadoCheque;
	}

	public void setIdEstadoCheque(Long idEstadoCheque) {
		this.idEstadoCheque = idEstadoCheque;
	}
}
