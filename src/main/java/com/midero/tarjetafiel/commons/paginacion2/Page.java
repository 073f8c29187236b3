package com.midero.tarjetafiel.commons.paginacion2;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a listing.
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Page never assigns this field; ScrollPage fills it in its constructor, so a bare Page
	 * returns null.
	 */
	protected List thisPageElements;

	public List getThisPageElements() {
		return thisPageElements;
	}
}
