package com.midero.tarjetafiel.evaluacion.dao;

import com.midero.tarjetafiel.general.negocio.Domicilio;

public interface IndividuoDomicilioDao {

	/** The individual's address (the one its statements go to), or null. */
	public Domicilio getDomicilioByIdIndividuo(Long idIndividuo);
}
