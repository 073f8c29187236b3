package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Plain holder for an operation's text parts (cabecera, cuerpo, texto, descripcion), plus a
 * concept code and an installment count.
 */
public class PlasticoOperacion {

	private Long idPlasticoOperacion;
	private String cabecera;
	private String cuerpo;
	private String texto;
	private String descripcion;
	private Long codConcepto;
	/**
	 * No constructor takes this value, so it is null until setCantidadCuotas is called.
	 */
	private Long cantidadCuotas;
	
	public PlasticoOperacion(){
		
	}

	/**
	 * Leaves codConcepto and cantidadCuotas null.
	 */
	public PlasticoOperacion(Long idPlasticoOperacion, String cabecera,
			String cuerpo, String texto, String descripcion) {
		this.idPlasticoOperacion = idPlasticoOperacion;
		this.cabecera = cabecera;
		this.cuerpo = cuerpo;
		this.texto = texto;
		this.descripcion = descripcion;
	}

	/**
	 * Same as the five-argument form plus codConcepto. cantidadCuotas still starts null.
	 */
	public PlasticoOperacion(Long idPlasticoOperacion, String cabecera,
			String cuerpo, String texto, String descripcion, Long codConcepto) {
		this.idPlasticoOperacion = idPlasticoOperacion;
		this.cabecera = cabecera;
		this.cuerpo = cuerpo;
		this.texto = texto;
		this.descripcion = descripcion;
		this.codConcepto = codConcepto;
	}

	/**
	 * @return Returns the idPlasticoOperacion.
	 */
	public Long getIdPlasticoOperacion() {
		return idPlasticoOperacion;
	}
	/**
	 * @param idPlasticoOperacion The idPlasticoOperacion to set.
	 */
	public void setIdPlasticoOperacion(Long idPlasticoOperacion) {
		this.idPlasticoOperacion = idPlasticoOperacion;
	}
	/**
	 * @return Returns the cabecera.
	 */
	public String getCabecera() {
		return cabecera;
	}
	/**
	 * @param cabecera The cabecera to set.
	 */
	public void setCabecera(String cabecera) {
		this.cabecera = cabecera;
	}
	/**
	 * @return Returns the cuerpo.
	 */
	public String getCuerpo() {
		return cuerpo;
	}
	/**
	 * @param cuerpo The cuerpo to set.
	 */
	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}
	/**
	 * @return Returns the texto.
	 */
	public String getTexto() {
		return texto;
	}
	/**
	 * @param texto The texto to set.
	 */
	public void setTexto(String texto) {
		this.texto = texto;
	}
	/**
	 * @return Returns the descripcion.
	 */
	public String getDescripcion() {
		return descripcion;
	}
	/**
	 * @param descripcion The descripcion to set.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * @return Returns the codConcepto.
	 */
	public Long getCodConcepto() {
		return codConcepto;
	}


	/**
	 * @param codListaPrecio The codConcepto to set.
	 */
	public void setCodConcepto(Long codListaPrecio) {
		// The parameter is named codListaPrecio, but the value is stored in codConcepto.
		this.codConcepto = codListaPrecio;
	}

	/**
	 * @return the cantidadCuotas
	 */
	public Long getCantidadCuotas() {
		return cantidadCuotas;
	}

	/**
	 * @param cantidadCuotas the cantidadCuotas to set
	 */
	public void setCantidadCuotas(Long cantidadCuotas) {
		this.cantidadCuotas = cantidadCuotas;
	}

}
