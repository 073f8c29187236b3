package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * Promotion with a large text, a small text and a picture held as raw bytes.
 */
public class Promocion implements Negocio {

	private String textoGrande;
	private String textoChico;
	private byte[] foto;
	
	/**
	 * Returns a fixed 0 and getLabel a fixed value whatever the state, so promotions cannot be
	 * told apart through the Negocio methods.
	 */
	public Long getId() {
		return 0l;
	}

	public String getLabel() {
		return "";
	}

	/**
	 * @return Returns the textoGrande.
	 */
	public String getTextoGrande() {
		return textoGrande;
	}
	/**
	 * @param textoGrande The textoGrande to set.
	 */
	public void setTextoGrande(String textoGrande) {
		this.textoGrande = textoGrande;
	}
	/**
	 * @return Returns the textoChico.
	 */
	public String getTextoChico() {
		return textoChico;
	}
	/**
	 * @param textoChico The textoChico to set.
	 */
	public void setTextoChico(String textoChico) {
		this.textoChico = textoChico;
	}
	/**
	 * @return Returns the foto.
	 */
	public byte[] getFoto() {
		return foto;
	}
	/**
	 * @param foto The foto to set.
	 */
	public void setFoto(byte[] foto) {
		this.foto = foto;
	}

}
