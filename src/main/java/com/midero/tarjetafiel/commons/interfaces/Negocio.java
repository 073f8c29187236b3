package com.midero.tarjetafiel.commons.interfaces;

/**
 * A business object shown in lists: its id and the text that names it.
 */
public interface Negocio {

	public Long getId();

	public String getLabel();
}
