/*
 * Describes a comprobante type with a long description, a short description and an Integer signo,
 * set through the constructor or the setters. Equality is a null-safe comparison of ids.
 */
package com.midero.tarjetafiel.general.negocio;

public class TipoComprobante {
	private Long idTipoComprobante;
	private String descripcionLarga;
	private String descripcionCorta;
	private Integer signo;
	
	public TipoComprobante() {
		this(null,null,null,null);
	}
	/**
	 * @param idTipoComprobante
	 * @param descripcionLarga
	 * @param descripcionCorta
	 * @param signo
	 */
	public TipoComprobante(Long idTipoComprobante, String descripcionLarga,
			String descripcionCorta, Integer signo) {
		super();
		this.idTipoComprobante = idTipoComprobante;
		this.descripcionLarga = descripcionLarga;
		this.descripcionCorta = descripcionCorta;
		this.signo = signo;
	}
	
	public String getDescripcionCorta() {
		return descripcionCorta;
	}
	public void setDescripcionCorta(String descripcionCorta) {
		this.descripcionCorta = descripcionCorta;
	}
	public String getDescripcionLarga() {
		return descripcionLarga;
	}
	public void setDescripcionLarga(String descripcionLarga) {
		this.descripcionLarga = descripcionLarga;
	}
	public Long getIdTipoComprobante() {
		return idTipoComprobante;
	}
	public void setIdTipoComprobante(Long idTipoComprobante) {
		this.idTipoComprobante = idTipoComprobante;
	}

	public Integer getSigno() {
		return signo;
	}

	public void setSigno(Integer signo) {
		this.signo = signo;
	}

	/**
	 * Joins the long and the short description with one space. A long "ABC" and a short "A" give
	 * "ABC A", and a null part prints as "null".
	 */
	public String descripcion(){
		return descripcionLarga + " " + descripcionCorta;
	}
	
	public String toString(){
		// Shows the id and both descriptions; signo is not included.
		return "Id:"+idTipoComprobante+"|DescripcionLarga:"+descripcionLarga+
		"|descripcionCorta"+descripcionCorta;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object tipo) {
		boolean result = false;
		if (tipo instanceof TipoComprobante) {
				TipoComprobante aux=(TipoComprobante) tipo;
				// Null-safe id comparison: two null ids count as equal, while null and 4 do not.
				// The descriptions and signo are ignored.
				if (aux.getIdTipoComprobante() == null ? idTipoComprobante == null
						: aux.getIdTipoComprobante().equals(idTipoComprobante) )
					result = true;			
		}
		return result;
	}
	
}
