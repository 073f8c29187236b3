package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Mutable holder with no constructor logic and no validation. Every field stays null until its
 * setter runs, so callers must allow for null in any getter.
 */
public class MovimientoCtaCteDetalle {
	private Long   idConceptoDetalle;
	/**
	 * Boxed Double, so unboxing it into a double before it is set throws NullPointerException.
	 */
	private Double importeCuota;
	private String descripcionConceptoDetalle;
	/**
	 * Holds only the id, not the related object, so nothing is loaded through this field.
	 */
	private Long   idMovimiento;
	private String descripcionCaja;
	private String operador;
	
	/**
	 * @return Returns the importeCuota.
	 */
	public Double getImporteCuota() {
		return importeCuota;
	}
	/**
	 * @param importeCuota The importeCuota to set.
	 */
	public void setImporteCuota(Double importeCuota) {
		this.importeCuota = importeCuota;
	}
	/**
	 * @return Returns the idConceptoDetalle.
	 */
	public Long getIdConceptoDetalle() {
		return idConceptoDetalle;
	}
	/**
	 * @param idConceptoDetalle The idConceptoDetalle to set.
	 */
	public void setIdConceptoDetalle(Long idConceptoDetalle) {
		this.idConceptoDetalle = idConceptoDetalle;
	}
	/**
	 * @return Returns the descripcionConceptoDetalle.
	 */
	public String getDescripcionConceptoDetalle() {
		return descripcionConceptoDetalle;
	}
	/**
	 * @param descripcionConceptoDetalle The descripcionConceptoDetalle to set.
	 */
	public void setDescripcionConceptoDetalle(String descripcionConceptoDetalle) {
		this.descripcionConceptoDetalle = descripcionConceptoDetalle;
	}
	/**
	 * @return Returns the idMovimiento.
	 */
	public Long getIdMovimiento() {
		return idMovimiento;
	}
	/**
	 * @param idMovimiento The idMovimiento to set.
	 */
	public void setIdMovimiento(Long idMovimiento) {
		this.idMovimiento = idMovimiento;
	}
	/**
	 * @return Returns the descripcionCaja.
	 */
	public String getDescripcionCaja() {
		return descripcionCaja;
	}
	/**
	 * @param descripcionCaja The descripcionCaja to set.
	 */
	public void setDescripcionCaja(String descripcionCaja) {
		this.descripcionCaja = descripcionCaja;
	}
	/**
	 * @return Returns the operador.
	 */
	public String getOperador() {
		return operador;
	}
	/**
	 * @param operador The operador to set.
	 */
	public void setOperador(String operador) {
		this.operador = operador;
	}
}
