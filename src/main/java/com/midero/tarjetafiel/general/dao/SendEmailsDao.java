/*
 * Declares the persistence contract for SendEmails records: save, fetch, update and delete them,
 * list them with or without a Filtro, and read maxIdSendEmails as a boxed Long.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.SendEmails;

import java.util.List;

public interface SendEmailsDao {

	public void grabarSendEmails(SendEmails sendEmails);

	public SendEmails buscarSendEmails(Long sendEmailsId);

	public void borrarSendEmails(Long sendEmailsId);

	public void borrarSendEmails(SendEmails sendEmails);

	public List listarTodos();

	public List listarTodos(Filtro filtro);

	public void actualizarSendEmails(SendEmails sendEmails);

	public Long maxIdSendEmails();
}
