/*
 * Each instance joins one IndividuoEvaluacion to one Email through plain references.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

import com.midero.tarjetafiel.general.negocio.Email;

/** Link between an individual and one of its e-mail addresses. */
public class Emails {

	private Long idEmails;
	/**
	 * Setting this does not add the link to the individual's mails set; the two sides are set
	 * separately.
	 */
	private IndividuoEvaluacion individuoEvaluacion;
	private Email email;

	public IndividuoEvaluacion getIndividuoEvaluacion() {
		return individuoEvaluacion;
	}

	public void setIndividuoEvaluacion(IndividuoEvaluacion individuoEvaluacion) {
		this.individuoEvaluacion = individuoEvaluacion;
	}

	public Email getEmail() {
		return email;
	}

	public void setEmail(Email email) {
		this.email = email;
	}
}
