package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Holds one record with every column as a String. Nothing here converts, pads or checks the
 * values, so callers must parse and trim them.
 */
public class ArchivoPF {

	private String tipoRegistro;
	private String nroDocumento;
	private String cliente;
	private String nroSecuencia;
	private String mensaje;
	private String nombre;
	private String cb01;
	private String cb02;
	private String cb03;
	private String cb04;
	private String cb0501;
	private String cb0502;
	private String cb0503;
	private String cb0504;
	private String cb0505;
	private String cb0506;
	/**
	 * The check value for cb0506 is kept in its own field next to cb0506 rather than inside it.
	 */
	private String cb0506verificador;
	private String cb07;
	private String fechaVigencia;
	private String fechaVencimientoReg;
	private String tipoPago;
	/**
	 * Holds the filler part of the record as given. No other field depends on it.
	 */
	private String filler;
	
	/**
	 * @return Returns the cb01.
	 */
	public String getCb01() {
		return cb01;
	}
	/**
	 * @param cb01 The cb01 to set.
	 */
	public void setCb01(String cb01) {
		this.cb01 = cb01;
	}
	/**
	 * @return Returns the cb02.
	 */
	public String getCb02() {
		return cb02;
	}
	/**
	 * @param cb02 The cb02 to set.
	 */
	public void setCb02(String cb02) {
		this.cb02 = cb02;
	}
	/**
	 * @return Returns the cb03.
	 */
	public String getCb03() {
		return cb03;
	}
	/**
	 * @param cb03 The cb03 to set.
	 */
	public void setCb03(String cb03) {
		this.cb03 = cb03;
	}
	/**
	 * @return Returns the cb04.
	 */
	public String getCb04() {
		return cb04;
	}
	/**
	 * @param cb04 The cb04 to set.
	 */
	public void setCb04(String cb04) {
		this.cb04 = cb04;
	}
	/**
	 * @return Returns the cb0501.
	 */
	public String getCb0501() {
		return cb0501;
	}
	/**
	 * @param cb0501 The cb0501 to set.
	 */
	public void setCb0501(String cb0501) {
		this.cb0501 = cb0501;
	}
	/**
	 * @return Returns the cb0502.
	 */
	public String getCb0502() {
		return cb0502;
	}
	/**
	 * @param cb0502 The cb0502 to set.
	 */
	public void setCb0502(String cb0502) {
		this.cb0502 = cb0502;
	}
	/**
	 * @return Returns the cb0503.
	 */
	public String getCb0503() {
		return cb0503;
	}
	/**
	 * @param cb0503 The cb0503 to set.
	 */
	public void setCb0503(String cb0503) {
		this.cb0503 = cb0503;
	}
	/**
	 * @return Returns the cb0504.
	 */
	public String getCb0504() {
		return cb0504;
	}
	/**
	 * @param cb0504 The cb0504 to set.
	 */
	public void setCb0504(String cb0504) {
		this.cb0504 = cb0504;
	}
	/**
	 * @return Returns the cb0505.
	 */
	public String getCb0505() {
		return cb0505;
	}
	/**
	 * @param cb0505 The cb0505 to set.
	 */
	public void setCb0505(String cb0505) {
		this.cb0505 = cb0505;
	}
	/**
	 * @return Returns the cb0506.
	 */
	public String getCb0506() {
		return cb0506;
	}
	/**
	 * @param cb0506 The cb0506 to set.
	 */
	public void setCb0506(String cb0506) {
		this.cb0506 = cb0506;
	}
	/**
	 * @return Returns the cb0506verificador.
	 */
	public String getCb0506verificador() {
		return cb0506verificador;
	}
	/**
	 * @param cb0506verificador The cb0506verificador to set.
	 */
	public void setCb0506verificador(String cb0506verificador) {
		this.cb0506verificador = cb0506verificador;
	}
	/**
	 * @return Returns the cb07.
	 */
	public String getCb07() {
		return cb07;
	}
	/**
	 * @param cb07 The cb07 to set.
	 */
	public void setCb07(String cb07) {
		this.cb07 = cb07;
	}
	/**
	 * @return Returns the cliente.
	 */
	public String getCliente() {
		return cliente;
	}
	/**
	 * @param cliente The cliente to set.
	 */
	public void setCliente(String cliente) {
		this.cliente = cliente;
	}
	/**
	 * @return Returns the fechaVencimientoReg.
	 */
	public String getFechaVencimientoReg() {
		return fechaVencimientoReg;
	}
	/**
	 * @param fechaVencimiento The fechaVencimientoReg to set.
	 */
	public void setFechaVencimientoReg(String fechaVencimiento) {
		this.fechaVencimientoReg = fechaVencimiento;
	}
	/**
	 * @return Returns the fechaVigencia.
	 */
	public String getFechaVigencia() {
		return fechaVigencia;
	}
	/**
	 * @param fechaVigencia The fechaVigencia to set.
	 */
	public void setFechaVigencia(String fechaVigencia) {
		this.fechaVigencia = fechaVigencia;
	}
	/**
	 * @return Returns the filler.
	 */
	public String getFiller() {
		return filler;
	}
	/**
	 * @param filler The filler to set.
	 */
	public void setFiller(String filler) {
		this.filler = filler;
	}
	/**
	 * @return Returns the mensaje.
	 */
	public String getMensaje() {
		return mensaje;
	}
	/**
	 * @param mensaje The mensaje to set.
	 */
	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
	/**
	 * @return Returns the nombre.
	 */
	public String getNombre() {
		return nombre;
	}
	/**
	 * @param nombre The nombre to set.
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	/**
	 * @return Returns the nroDocumento.
	 */
	public String getNroDocumento() {
		return nroDocumento;
	}
	/**
	 * @param nroDocumento The nroDocumento to set.
	 */
	public void setNroDocumento(String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}
	/**
	 * @return Returns the nroSecuencia.
	 */
	public String getNroSecuencia() {
		return nroSecuencia;
	}
	/**
	 * @param nroSecuencia The nroSecuencia to set.
	 */
	public void setNroSecuencia(String nroSecuencia) {
		this.nroSecuencia = nroSecuencia;
	}
	/**
	 * @return Returns the tipoPago.
	 */
	public String getTipoPago() {
		return tipoPago;
	}
	/**
	 * @param tipoPago The tipoPago to set.
	 */
	public void setTipoPago(String tipoPago) {
		this.tipoPago = tipoPago;
	}
	/**
	 * @return Returns the tipoRegistro.
	 */
	public String getTipoRegistro() {
		return tipoRegistro;
	}
	/**
	 * @param tipoRegistro The tipoRegistro to set.
	 */
	public void setTipoRegistro(String tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}
}
