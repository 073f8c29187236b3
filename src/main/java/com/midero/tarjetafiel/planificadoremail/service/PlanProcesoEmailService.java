/*
 * Service contract that lists all email plans and saves an image, with each operation declaring
 * its own checked exception.
 */
package com.midero.tarjetafiel.planificadoremail.service;

import com.midero.tarjetafiel.planificadoremail.exception.ImagenEmailException;
import com.midero.tarjetafiel.planificadoremail.exception.PlanProcesoEmailException;
import com.midero.tarjetafiel.planificadoremail.negocio.ImagenEmail;

import java.util.List;

public interface PlanProcesoEmailService {

	public List findAll() throws PlanProcesoEmailException;

	/**
	 * Returns a Boolean wrapper rather than void, so callers can receive null.
	 */
	public Boolean grabarImagenEmail(ImagenEmail imagenEmail) throws ImagenEmailException;
}
