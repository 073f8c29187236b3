/*
 * Holds one origin record: a Long id, an activo value and a description as text, and two untyped
 * sets of related objects. The two shorter constructors both delegate to the full one and pass new
 * empty HashSets, so those sets start non-null; the full constructor keeps whatever sets it is
 * given, null included. Identity through getId and equals rests on the id alone.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.HashSet;
import java.util.Set;

public class Origenen implements Negocio {

	/**
	 * Key returned by both getId and getIdOrigenes; it stays null when the no-argument constructor
	 * is used.
	 */
	private Long idOrigenes;
	private String activo;
	private String descripcion;
	private Set    codigoAutorizacionSet;
	private Set    origenConceptoSet;
	
	/**
	 * Fixed codes 0 to 5 as primitive longs; nothing in this class checks idOrigenes against them.
	 */
	final public static long ORIGEN_MIGRACION   = 0;
	final public static long ORIGEN_POSNET      = 1;
	final public static long ORIGEN_CAJA        = 2;
	final public static long ORIGEN_IVR         = 3;
	final public static long ORIGEN_TELEFONICO  = 4;
	final public static long ORIGEN_DEBITO      = 5;
	
	public Origenen(
		Long idOrigenes,
		String activo,
		String descripcion,
		Set    codigoAutorizacionSet,
		Set    origenConceptoSet) {
		this.idOrigenes       = idOrigenes           ;	
		this.activo           = activo           ;
		this.descripcion      = descripcion      ;
		// The caller's set is stored as given, so later changes made through either reference are
		// seen by both.
		this.codigoAutorizacionSet = codigoAutorizacionSet   ;
		this.origenConceptoSet= origenConceptoSet      ;
	}
	public Origenen(
	) {
			this(
			null,
			null,
			null,
			new HashSet(),
			new HashSet()
			)
		;
	}
		
		public Origenen(
		Long id
			) {
				this(
				id,
				null,
				null,
				new HashSet(),
				new HashSet()
				)
			;
		}	
		
	/* (sin Javadoc)
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
	 */
	public Long getId() {
		return idOrigenes;
	}

	/**
	 * @return idOrigenes
	 */
	public Long getIdOrigenes() {
		return idOrigenes;
	}

	/**
	 * @param idOrigenes
	 */
	public void setIdOrigenes(Long idOrigenes) {
		this.idOrigenes = idOrigenes;
	}

	/* (sin Javadoc)
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
	 */
	public String getLabel() {
		// The label is the activo value, not the description.
		return activo;
	}

	/**
	 * @return activo
	 */
	public String getActivo() {
		return activo;
	}

	/**
	 * @param activo
	 */
	public void setActivo(String activo) {
		this.activo = activo;
	}

	/**
	 * @return descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * @param descripcion
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * @return codigoAutorizacionSet
	 */
	public Set getCodigoAutorizacionSet() {
		// Returns the held set itself, so adding to it changes this object.
		return codigoAutorizacionSet;
	}

	/**
	 * @param codigoAutorizacionSet
	 */
	public void setCodigoAutorizacionSet(Set codigoAutorizacionSet) {
		this.codigoAutorizacionSet = codigoAutorizacionSet;
	}

	/**
	 * @return origenConceptoSet
	 */
	public Set getOrigenConceptoSet() {
		return origenConceptoSet;
	}

	/**
	 * @param origenConceptoSet
	 */
	public void setOrigenConceptoSet(Set origenConceptoSet) {
		this.origenConceptoSet = origenConceptoSet;
	}

	/* (sin Javadoc)
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Starts false, so a null argument or one of another type yields false.
		boolean result=false;
		if (obj instanceof Origenen) {
			Origenen aux = (Origenen) obj;
			// Equality compares ids only and ignores the sets and text fields. An instance with
			// a null id equals only itself.
			if (aux == this || (aux.getId() != null && aux.getId().equals(idOrigenes)))
				result=true;
		}
		return result;
	}

}
