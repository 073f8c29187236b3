package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * Implementacion del negocio de ClienteApp
 *
 */
public class ClienteApp implements Negocio {

	/**
	 * All fields are null until set; this class declares no table or column constants.
	 */
	private Long idTitular;
	private String apellidoNombre;
	private Integer situacionComercial;
	private Integer situacionCobranza;
	private String situacionPlastico;
	private String codigo;
	
	/**
	 * Contructor por defecto
	 */
	public ClienteApp() {
	}

	/**
	 * Obtiene el Objeto como identity.
	 * @return Long siempre 0.
	 */
	
	public Long getId() {
		// Always 0, whatever idTitular holds, so every instance reports the same id.
		return 0L;
	}

	/**
	 * Obtiene legible del cliente.
	 * @return String vacio.
	 */
	
	public String getLabel() {
		// Always an empty string, not derived from apellidoNombre.
		return "";
	}
	
	/**
	 * @return Returns the idTitular.
	 */	
	public Long getIdTitular() {
		return idTitular;
	}
	
	/**
	 * @param idTitular The idTitular to set.
	 */	
	public void setIdTitular(Long idTitular) {
		this.idTitular = idTitular;
	}

	/**
	 * @return Returns the apellidoNombre.
	 */	
	public String getApellidoNombre() {
		return apellidoNombre;
	}
	
	/**
	 * @param apellidoNombre The apellidoNombre to set.
	 */	
	public void setApellidoNombre(String apellidoNombre) {
		this.apellidoNombre = apellidoNombre;
	}

	/**
	 * @return Returns the situacionComercial.
	 */	
	public Integer getSituacionComercial() {
		return situacionComercial;
	}
	
	/**
	 * @param situacionComercial The situacionComercial to set.
	 */	
	public void setSituacionComercial(Integer situacionComercial) {
		this.situacionComercial = situacionComercial;
	}
	
	/**
	 * @return Returns the situacionCobranza.
	 */	
	public Integer getSituacionCobranza() {
		return situacionCobranza;
	}
	
	/**
	 * @param situacionCobranza The situacionCobranza to set.
	 */	
	public void setSituacionCobranza(Integer situacionCobranza) {
		this.situacionCobranza = situacionCobranza;
	}
			
	/**
	 * @return Returns the situacionPlastico.
	 */	
	public String getSituacionPlastico() {
		return situacionPlastico;
	}
	
	/**
	 * @param situacionPlastico The situacionPlastico to set.
	 */	
	public void setSituacionPlastico(String situacionPlastico) {
		this.situacionPlastico = situacionPlastico;
	}
	
	/**
	 * @return Returns the codigo.
	 */	
	public String getCodigo() {
		return codigo;
	}
	
	/**
	 * @param codigo The codigo to set.
	 */	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
