/*
 * Declares save, read, delete, update and two listing methods for Email entities, one unfiltered
 * and one taking a Filtro, all declaring the checked EmailException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.EmailException;
import com.midero.tarjetafiel.general.negocio.Email;

import java.util.List;

public interface EmailService {

	void grabarEmail(Email email)
			throws EmailException;

	Email leerEmail(Long id) throws EmailException;

	void borrarEmail(Long id) throws EmailException;

	void borrarEmail(Email email)
			throws EmailException;

	void actualizarEmail(Email email)
			throws EmailException;

	public List getEmails() throws EmailException;
	
	/**
	 * Both getEmails overloads return a raw List that callers must cast element by element.
	 */
	public List getEmails(Filtro filtro) throws EmailException;

}
