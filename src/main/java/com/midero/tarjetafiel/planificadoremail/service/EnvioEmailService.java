/*
 * Service contract for the sender. It fetches the next pending email or notification, reads and
 * updates queued rows, loads images, lists plans and runs a plan by id. Every method declares a
 * checked exception.
 */
package com.midero.tarjetafiel.planificadoremail.service;

import com.midero.tarjetafiel.planificadoremail.exception.EnvioEmailException;
import com.midero.tarjetafiel.planificadoremail.exception.ImagenEmailException;
import com.midero.tarjetafiel.planificadoremail.negocio.EmailInCola;
import com.midero.tarjetafiel.planificadoremail.negocio.ImagenEmail;

import java.util.List;

public interface EnvioEmailService {

	/**
	 * Returns a Boolean wrapper, so callers must handle null as well as true and false.
	 */
	public Boolean actualizarEmailInCola(EmailInCola emailInCola) throws EnvioEmailException;

	public ImagenEmail BuscarImagenEmail(Long idImagen) throws ImagenEmailException;

	public EmailInCola buscarNextEmail() throws EnvioEmailException;

	public EmailInCola buscarNextNotificacion() throws EnvioEmailException;

	public List findAll() throws EnvioEmailException;

	public EmailInCola leerEnvioEmail(Long id) throws EnvioEmailException;

	public Boolean correrPlanEnviarLiqByEmail(Long idPlan) throws EnvioEmailException;
}
