/*
 * Holds one client-management state: id, description, management-type id, a linked
 * TipoGestionCliente, and a one-character flag that esInicial and esFinal read.
 */
package com.midero.tarjetafiel.general.negocio;

public class EstadoGestionCliente {
	private int id;
	private String descripcion;
	private int idTipoGestion;
	/**
	 * Compared case-sensitively: 'I' marks an initial state and 'F' a final one; any other
	 * character, such as 'i', makes both checks return false.
	 */
	private char finalInicial;
	private TipoGestionCliente tipoGestionCliente;

	public EstadoGestionCliente(int id,String descripcion,int idTipoGestionCliente,int idTipoGestion, char finalInicial){
		this.id=id;
		this.descripcion = descripcion;
		this.idTipoGestion= idTipoGestion;
		this.finalInicial = finalInicial;
	}
	 
	public void setId(int id){
		this.id = id;
	}
	public int getId(){
		return id;
	}
	public void setDescripcion(String descripcion){
		this.descripcion = descripcion;
	}
	public String getDescripcion(){
		return descripcion;
	}
	/**
	 * Writes the same field that getIdTipoGestion returns.
	 */
	public void setIdTipoGestionCliente(int idTipoGestion){
		this.idTipoGestion = idTipoGestion;
	}
	public int getIdTipoGestion(){
		return idTipoGestion;
	}
	
	public void setFinalInicial(char finalInicial){
		this.finalInicial = finalInicial;
	}
	
	public char getFinalInicial(){
		return finalInicial;
	}
	
	public boolean esInicial(){
		if (finalInicial == 'I')
			return true;
		
		return false;
	}
	
	public boolean esFinal(){
		if (finalInicial == 'F')
			return true;
		
		return false;
	}
	
	/**
	 * Stored apart from idTipoGestion, so setting one does not change the other.
	 */
	public void setTipoGestion (TipoGestionCliente tipoGestion){
		this.tipoGestionCliente = tipoGestion;
	}
	
	public TipoGestionCliente getTipoGestion(){
		return tipoGestionCliente;
	}
}
