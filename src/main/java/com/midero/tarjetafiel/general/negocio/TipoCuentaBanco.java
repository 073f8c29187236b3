/*
 * Bank account type catalogue entry with an id, a numeric code, a description and a short
 * description. It fulfils Negocio through getId and getLabel, which return the id and the
 * description. All constructors chain into the four-argument one. The text form shows only the
 * code and description, while equality uses only the id.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class TipoCuentaBanco implements Negocio{
	private Long idCuentaBanco;
	private Integer codigo;
	private String descripcion;
	private String descripcionCorta;

	public TipoCuentaBanco(){
		this(null, null, null, null);
	}

	/**
	 * Builds a reference known only by its id; the code and both descriptions are null.
	 */
	public TipoCuentaBanco(Long id){
		this(id, null, null, null);
	}

	public TipoCuentaBanco(Long idCuentaBanco, Integer codigo,
			String descripcion, String descripcionCorta) {
		super();
		this.idCuentaBanco=idCuentaBanco;
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.descripcionCorta = descripcionCorta;
	}	
	
	public Long getId(){
		return idCuentaBanco;
	}
	
	public String getLabel(){
		return descripcion;
	}

	public Integer getCodigo() {
		return codigo;
	}
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getDescripcionCorta() {
		return descripcionCorta;
	}
	public void setDescripcionCorta(String descripcionCorta) {
		this.descripcionCorta = descripcionCorta;
	}
	public Long getIdCuentaBanco() {
		return idCuentaBanco;
	}
	public void setIdCuentaBanco(Long idCuentaBanco) {
		this.idCuentaBanco = idCuentaBanco;
	}
	public String toString() {
		
		// The id and short description are left out, so two entries with the same code and
		// description print alike.
		return "Codigo:"+codigo+"|Descripcion:"+descripcion;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object unTipo) {
		if (unTipo instanceof TipoCuentaBanco) {
				TipoCuentaBanco aux=(TipoCuentaBanco) unTipo;
				// Calls Long.equals on the other entry's id, so the code and descriptions play no
				// part. For example, id 2 equals id 2 even when the codes differ.
				if (aux.getIdCuentaBanco().equals(idCuentaBanco) )
					return true ;			
		}
		return false;
	}	
}
