package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.Set;

/**
 * Two instances count as equal when their ids match. A CondLaboral with a null id throws on
 * comparison unless it is the argument to a non-null one.
 */
public class CondLaboral implements Negocio {

	/**
	 * Starts at 0, so two instances made with the no-arg constructor are equal until an id is set.
	 */
	private Long idCondLaboral = new Long(0);
	private String descripcion = "";
	/**
	 * Stays null until setOcupaciones is called.
	 */
	private Set ocupaciones;

	/**
	 * Constructor
	 */
	public CondLaboral() {
	}

	/**
	 * Constructor for CondLaboral.
	 * 
	 * @param id
	 */
	public CondLaboral(Long id) {
		this.idCondLaboral = id;
	}

	/**
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
	 */
	public Long getId() {
		return idCondLaboral;
	}

	/**
	 * @return Long
	 */
	public Long getIdCondLaboral() {
		return idCondLaboral;
	}

	/**
	 * @param idCondLaboral
	 */
	public void setIdCondLaboral(Long idCondLaboral) {
		this.idCondLaboral = idCondLaboral;
	}

	/**
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
	 */
	public String getLabel() {
		return descripcion;
	}

	/**
	 * Method getDescripcion.
	 * 
	 * @return String
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Method setDescripcion.
	 * 
	 * @param descripcion
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * Compare the idCondLaboral att to determine equals objects.
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		// This also rejects a null argument.
		if (obj instanceof CondLaboral) {
			CondLaboral aux = (CondLaboral) obj;
			if (aux.getId().equals(idCondLaboral)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Hash based on the idCondLaboral att, consistent with equals.
	 */
	public int hashCode() {
		return idCondLaboral == null ? 0 : idCondLaboral.hashCode();
	}

    public Set getOcupaciones() {
        return ocupaciones;
    }

    public void setOcupaciones(Set ocupaciones) {
        this.ocupaciones = ocupaciones;
    }

}
