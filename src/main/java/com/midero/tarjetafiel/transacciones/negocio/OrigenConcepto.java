package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class OrigenConcepto implements Negocio {

	private Long     idOrigenconcepto;
	private String   generaCodAutorizacion;
	private Concepto concepto;
	private Origenen origenen;

	
	public OrigenConcepto(
		Long     idOrigenconcepto,
		String   generaCodAutorizacion,
		Concepto concepto,
		Origenen origenen) {
		this.idOrigenconcepto     = idOrigenconcepto   ;	
		this.generaCodAutorizacion= generaCodAutorizacion   ;
		this.concepto             = concepto    ;
		this.origenen			  = origenen;
	}
	/**
	 * Fills concepto and origenen with fresh empty objects so nested getters do not start from
	 * null. The id and generaCodAutorizacion stay null.
	 */
	public OrigenConcepto(
	) {
			this(
			null,
			null,
			new Concepto(),
			new Origenen()
			)
		;
	}
		
		/**
		 * Same defaults as the no-arg constructor, but with the given id.
		 */
		public OrigenConcepto(
		Long id
			) {
				this(
				id,
				null,
				new Concepto(),
				new Origenen()
				)
			;
		}	
		
	/* (sin Javadoc)
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
	 */
	public Long getId() {
		return idOrigenconcepto;
	}

	/**
	 * @return idOrigenconcepto
	 */
	public Long getIdOrigenconcepto() {
		return idOrigenconcepto;
	}

	/**
	 * @param idOrigenconcepto
	 */
	public void setIdOrigenconcepto(Long idOrigenconcepto) {
		this.idOrigenconcepto = idOrigenconcepto;
	}


	/* (sin Javadoc)
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
	 */
	public String getLabel() {
		// The label is generaCodAutorizacion, so it is null until set.
		return generaCodAutorizacion;
	}

	/**
	 * @return generaCodAutorizacion
	 */
	public String getGeneraCodAutorizacion() {
		return generaCodAutorizacion;
	}

	/**
	 * @param generaCodAutorizacion
	 */
	public void setGeneraCodAutorizacion(String generaCodAutorizacion) {
		this.generaCodAutorizacion = generaCodAutorizacion;
	}


	/**
	 * @return concepto
	 */
	public Concepto getConcepto() {
		return concepto;
	}

	/**
	 * @param concepto
	 */
	public void setConcepto(Concepto concepto) {
		this.concepto = concepto;
	}

	/**
	 * @return origenen
	 */
	public Origenen getOrigenen() {
		return origenen;
	}

	/**
	 * @param origenen
	 */
	public void setOrigenen(Origenen origenen) {
		this.origenen = origenen;
	}

	/* (sin Javadoc)
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result=false;
		if (obj instanceof OrigenConcepto) {
			OrigenConcepto aux = (OrigenConcepto) obj;
			// Equality compares ids only and ignores every other field. An argument whose id is
			// null is never equal.
			if (aux.getId() != null && aux.getId().equals(idOrigenconcepto))
				result=true;
		}
		return result;
	}
}
