package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * Retention certificate of a commerce for a month and year, identified by its id.
 */
public class ConstanciaRetComercio implements Negocio
{
	private Long idConstanciaRetComercio;
	private String mes;
	private String anio;
	private Long codComercio;


	
	/**
	 * Leaves every field null.
	 */
	public ConstanciaRetComercio(){
		this(null,null,null,null);		
	}

	public ConstanciaRetComercio(Long idConstanciaRetComercio){
		this(idConstanciaRetComercio,null,null,null);
	}
	

	public ConstanciaRetComercio(Long idConstanciaRetComercio,String mes,String anio,Long codComercio) {
		this.idConstanciaRetComercio = idConstanciaRetComercio;
		this.mes = mes;
		this.anio = anio;
		this.codComercio = codComercio;
	}

	/**
	 * Equality depends only on the id. Month, year and commerce code are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		
		boolean result = false;
		
		if(obj instanceof ConstanciaRetComercio ){
			ConstanciaRetComercio aux = (ConstanciaRetComercio)obj;
			if (aux.getId() != null && aux.getId().equals( this.idConstanciaRetComercio)){
				result = true;
			}
		}
		
		return result;
	}

	@Override
	public int hashCode() {
		return idConstanciaRetComercio == null ? 0 : idConstanciaRetComercio.hashCode();
	}

	public Long getId() {
		return idConstanciaRetComercio;
	}

	/**
	 * Always returns null, so this type provides no label.
	 */
	public String getLabel() {
		return null;
	}





	/**
	 * @return Returns the idConstanciaRetComercio.
	 */
	public Long getIdConstanciaRetComercio() {
		return idConstanciaRetComercio;
	}
	/**
	 * @param idConstanciaRetComercio The idConstanciaRetComercio to set.
	 */
	public void setIdConstanciaRetComercio(Long idConstanciaRetComercio) {
		this.idConstanciaRetComercio = idConstanciaRetComercio;
	}
	/**
	 * @return Returns the anio.
	 */
	public String getAnio() {
		return anio;
	}
	/**
	 * @param anio The anio to set.
	 */
	public void setAnio(String anio) {
		this.anio = anio;
	}
	/**
	 * @return Returns the codComercio.
	 */
	public Long getCodComercio() {
		return codComercio;
	}
	/**
	 * @param codComercio The codComercio to set.
	 */
	public void setCodComercio(Long codComercio) {
		this.codComercio = codComercio;
	}
	/**
	 * @return Returns the mes.
	 */
	public String getMes() {
		return mes;
	}
	/**
	 * @param mes The mes to set.
	 */
	public void setMes(String mes) {
		this.mes = mes;
	}
}
