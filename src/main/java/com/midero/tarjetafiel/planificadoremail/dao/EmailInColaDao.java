package com.midero.tarjetafiel.planificadoremail.dao;

import com.midero.tarjetafiel.planificadoremail.negocio.EmailInCola;

import java.util.List;

public interface EmailInColaDao {

	/** El correo pendiente mas antiguo que no es notificacion de la app, o null. */
	public EmailInCola buscarNextEmail();

	/** La notificacion de la app pendiente mas antigua (lleva el valor 'notificacion'), o null. */
	public EmailInCola buscarNextNotificacion();

	/** Los correos del registro de la app (c_email) y plan dado, el mas reciente primero. */
	public List buscarNotificacionApp(String registro, int tipoNotificacion);
}
