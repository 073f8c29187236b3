/*
 * Contract for SendEmails records with the usual save, read, update, and delete by id or by
 * object. It offers two queries, one with no arguments and one narrowed by a Filtro, both
 * returning raw Lists and throwing SendEmailsException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.SendEmailsException;
import com.midero.tarjetafiel.general.negocio.SendEmails;

import java.util.List;

public interface SendEmailsService {

    void grabarSendEmails(SendEmails sendEmails) throws SendEmailsException;

    SendEmails leerSendEmails(Long id) throws SendEmailsException;

    void borrarSendEmails(Long id) throws SendEmailsException;

    void borrarSendEmails(SendEmails dto) throws SendEmailsException;

    void actualizarSendEmails(SendEmails dto) throws SendEmailsException;

    List getSendEmails() throws SendEmailsException;

    List getSendEmails(Filtro filtro) throws SendEmailsException;

}
