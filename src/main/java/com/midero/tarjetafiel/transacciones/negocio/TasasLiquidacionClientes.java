/*
 * Carries a table of 24 rate values as text, one field per combination of four prefixes (tna, tea,
 * cfsi, cfci), three kinds (Compensatorio, Punitorio, Adelanto) and two columns (Vigente, Prox): 4
 * × 3 × 2 = 24. Each getter returns exactly what its setter stored, with no parsing, formatting or
 * rounding. Unlike the other classes here it does not implement Negocio, so it has no id or label.
 */
package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Only the default constructor exists, so all 24 fields start as null and any field a caller does
 * not set stays null when read.
 */
public class TasasLiquidacionClientes {

	/**
	 * Grouped by prefix; inside each group the three Vigente values come before the three Prox
	 * values, each in the order Compensatorio, Punitorio, Adelanto.
	 */
	private String tnaCompensatorioVigente;
	private String tnaPunitorioVigente;
	private String tnaAdelantoVigente;
	/**
	 * Prox fields are separate from Vigente ones: setting tnaCompensatorioVigente leaves
	 * tnaCompensatorioProx untouched, so both columns must be filled on their own.
	 */
	private String tnaCompensatorioProx;
	private String tnaPunitorioProx;
	private String tnaAdelantoProx;
	/**
	 * The tea block mirrors the tna block field for field; nothing computes one from the other, so
	 * any relation between them depends on what callers set.
	 */
	private String teaCompensatorioVigente;
	private String teaPunitorioVigente;
	private String teaAdelantoVigente;
	private String teaCompensatorioProx;
	private String teaPunitorioProx;
	private String teaAdelantoProx;
	/**
	 * The cfsi and cfci blocks follow the same six-field pattern, giving four blocks of six.
	 */
	private String cfsiCompensatorioVigente;
	private String cfsiPunitorioVigente;
	private String cfsiAdelantoVigente;
	private String cfsiCompensatorioProx;
	private String cfsiPunitorioProx;
	private String cfsiAdelantoProx;
	private String cfciCompensatorioVigente;
	private String cfciPunitorioVigente;
	private String cfciAdelantoVigente;
	private String cfciCompensatorioProx;
	private String cfciPunitorioProx;
	private String cfciAdelantoProx;
	/**
	 * Accessors come in getter-setter pairs in the same order as the fields, and each setter
	 * writes only its own field.
	 */
	public String getTnaCompensatorioVigente() {
		return tnaCompensatorioVigente;
	}
	public void setTnaCompensatorioVigente(String tnaCompensatorioVigente) {
		this.tnaCompensatorioVigente = tnaCompensatorioVigente;
	}
	public String getTnaPunitorioVigente() {
		return tnaPunitorioVigente;
	}
	public void setTnaPunitorioVigente(String tnaPunitorioVigente) {
		this.tnaPunitorioVigente = tnaPunitorioVigente;
	}
	public String getTnaAdelantoVigente() {
		return tnaAdelantoVigente;
	}
	public void setTnaAdelantoVigente(String tnaAdelantoVigente) {
		this.tnaAdelantoVigente = tnaAdelantoVigente;
	}
	public String getTnaCompensatorioProx() {
		return tnaCompensatorioProx;
	}
	public void setTnaCompensatorioProx(String tnaCompensatorioProx) {
		this.tnaCompensatorioProx = tnaCompensatorioProx;
	}
	public String getTnaPunitorioProx() {
		return tnaPunitorioProx;
	}
	public void setTnaPunitorioProx(String tnaPunitorioProx) {
		this.tnaPunitorioProx = tnaPunitorioProx;
	}
	public String getTnaAdelantoProx() {
		return tnaAdelantoProx;
	}
	public void setTnaAdelantoProx(String tnaAdelantoProx) {
		this.tnaAdelantoProx = tnaAdelantoProx;
	}
	/**
	 * Since values are Strings, the caller picks the number format: a rate set as "45,5" is
	 * returned as "45,5", with no conversion to a decimal point.
	 */
	public String getTeaCompensatorioVigente() {
		return teaCompensatorioVigente;
	}
	public void setTeaCompensatorioVigente(String teaCompensatorioVigente) {
		this.teaCompensatorioVigente = teaCompensatorioVigente;
	}
	public String getTeaPunitorioVigente() {
		return teaPunitorioVigente;
	}
	public void setTeaPunitorioVigente(String teaPunitorioVigente) {
		this.teaPunitorioVigente = teaPunitorioVigente;
	}
	public String getTeaAdelantoVigente() {
		return teaAdelantoVigente;
	}
	public void setTeaAdelantoVigente(String teaAdelantoVigente) {
		this.teaAdelantoVigente = teaAdelantoVigente;
	}
	public String getTeaCompensatorioProx() {
		return teaCompensatorioProx;
	}
	public void setTeaCompensatorioProx(String teaCompensatorioProx) {
		this.teaCompensatorioProx = teaCompensatorioProx;
	}
	public String getTeaPunitorioProx() {
		return teaPunitorioProx;
	}
	public void setTeaPunitorioProx(String teaPunitorioProx) {
		this.teaPunitorioProx = teaPunitorioProx;
	}
	public String getTeaAdelantoProx() {
		return teaAdelantoProx;
	}
	public void setTeaAdelantoProx(String teaAdelantoProx) {
		this.teaAdelantoProx = teaAdelantoProx;
	}
	/**
	 * A setter stores null or an empty string as given, with no validation.
	 */
	public String getCfsiCompensatorioVigente() {
		return cfsiCompensatorioVigente;
	}
	public void setCfsiCompensatorioVigente(String cfsiCompensatorioVigente) {
		this.cfsiCompensatorioVigente = cfsiCompensatorioVigente;
	}
	public String getCfsiPunitorioVigente() {
		return cfsiPunitorioVigente;
	}
	public void setCfsiPunitorioVigente(String cfsiPunitorioVigente) {
		this.cfsiPunitorioVigente = cfsiPunitorioVigente;
	}
	public String getCfsiAdelantoVigente() {
		return cfsiAdelantoVigente;
	}
	public void setCfsiAdelantoVigente(String cfsiAdelantoVigente) {
		this.cfsiAdelantoVigente = cfsiAdelantoVigente;
	}
	public String getCfsiCompensatorioProx() {
		return cfsiCompensatorioProx;
	}
	public void setCfsiCompensatorioProx(String cfsiCompensatorioProx) {
		this.cfsiCompensatorioProx = cfsiCompensatorioProx;
	}
	public String getCfsiPunitorioProx() {
		return cfsiPunitorioProx;
	}
	public void setCfsiPunitorioProx(String cfsiPunitorioProx) {
		this.cfsiPunitorioProx = cfsiPunitorioProx;
	}
	public String getCfsiAdelantoProx() {
		return cfsiAdelantoProx;
	}
	public void setCfsiAdelantoProx(String cfsiAdelantoProx) {
		this.cfsiAdelantoProx = cfsiAdelantoProx;
	}
	/**
	 * No method copies values between blocks or columns, so filling cfci from cfsi, or Prox from
	 * Vigente, is left to the caller.
	 */
	public String getCfciCompensatorioVigente() {
		return cfciCompensatorioVigente;
	}
	public void setCfciCompensatorioVigente(String cfciCompensatorioVigente) {
		this.cfciCompensatorioVigente = cfciCompensatorioVigente;
	}
	public String getCfciPunitorioVigente() {
		return cfciPunitorioVigente;
	}
	public void setCfciPunitorioVigente(String cfciPunitorioVigente) {
		this.cfciPunitorioVigente = cfciPunitorioVigente;
	}
	public String getCfciAdelantoVigente() {
		return cfciAdelantoVigente;
	}
	public void setCfciAdelantoVigente(String cfciAdelantoVigente) {
		this.cfciAdelantoVigente = cfciAdelantoVigente;
	}
	public String getCfciCompensatorioProx() {
		return cfciCompensatorioProx;
	}
	public void setCfciCompensatorioProx(String cfciCompensatorioProx) {
		this.cfciCompensatorioProx = cfciCompensatorioProx;
	}
	public String getCfciPunitorioProx() {
		return cfciPunitorioProx;
	}
	public void setCfciPunitorioProx(String cfciPunitorioProx) {
		this.cfciPunitorioProx = cfciPunitorioProx;
	}
	public String getCfciAdelantoProx() {
		return cfciAdelantoProx;
	}
	public void setCfciAdelantoProx(String cfciAdelantoProx) {
		this.cfciAdelantoProx = cfciAdelantoProx;
	}


}
