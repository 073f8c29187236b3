/*
 * Represents a bank with an id, a description and a code. Every field starts null, the label joins
 * the id and the description, and equality uses the id.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class Banco implements Negocio {

	public Banco(Long idBanco) {
		this(idBanco, null, null);
	}
		
	public Banco(){
		this(null, null, null);
	}
	
	public Banco(Long idBanco, String descripcion, String codigo){
		this.idBanco = idBanco;
		this.descripcion = descripcion;
		this.codigo = codigo;
	}

	private Long idBanco;
	private String descripcion;
	private String codigo;

	public Long getId(){
		return idBanco;
	}
	
	public String getLabel(){
		// For id 7 and description "Centro" this returns "7 - Centro"; a null part prints as
		// "null".
		return this.idBanco+" - "+this.descripcion;
	}

	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public Long getIdBanco() {
		return idBanco;
	}
	public void setIdBanco(Long idBanco) {
		this.idBanco = idBanco;
	}
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String toString(){
		return "Id:"+idBanco+" Codigo"+codigo+" Descripcion:"+descripcion;
	}
	public boolean equals(Object unBanco){
	    if(unBanco instanceof Banco){
	        Banco aux = (Banco)unBanco;
	        // An instance whose id is null never equals anything, not even itself.
	        if(aux.getIdBanco() != null && aux.getIdBanco().equals(this.idBanco)){
	            return true;
	        }
	    }
	    else{
	        return false;
	    }
	    return false;
	}
}
