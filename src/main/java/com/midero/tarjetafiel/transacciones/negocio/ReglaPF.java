package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.HashSet;
import java.util.Set;

/**
 * Negocio whose id is idReglaPF and whose label is descripcion, with an untyped set of details.
 */
public class ReglaPF implements Negocio {

	private Long idReglaPF;
	private String descripcion;
	private Set detallesReglaPF;

	public ReglaPF(Long idReglaPF, String descripcion, Set detallesReglaPF) {
		super();
		this.idReglaPF = idReglaPF;
		this.descripcion = descripcion;
		this.detallesReglaPF = detallesReglaPF;
	}

	/**
	 * Both shorter constructors start with an empty HashSet. detallesReglaPF is null only if the
	 * three-argument constructor or the setter passes null.
	 */
	public ReglaPF() {
		this(null, null, new HashSet());		
	}

	public ReglaPF(Long id) {
		this(id, null, new HashSet());
		
	}

	/**
	 * Same value as getIdReglaPF, and null until an id is given.
	 */
	public Long getId() {
		return idReglaPF;
	}

	public String getLabel() {
		return descripcion;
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
	 * @return Returns the detallesReglaPF.
	 */
	public Set getDetallesReglaPF() {
		return detallesReglaPF;
	}
	/**
	 * @param detallesReglaPF The detallesReglaPF to set.
	 */
	public void setDetallesReglaPF(Set detallesReglaPF) {
		this.detallesReglaPF = detallesReglaPF;
	}

	/**
	 * @return the idReglaPF
	 */
	public Long getIdReglaPF() {
		return idReglaPF;
	}

	/**
	 * @param idReglaPF the idReglaPF to set
	 */
	public void setIdReglaPF(Long idReglaPF) {
		this.idReglaPF = idReglaPF;
	}
	
	

}
