/*
 * Declares persistence for client management log entries: saving one entry and listing all
 * entries.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.general.negocio.GestionClienteLog;

import java.util.List;

public interface GestionClienteLogDao {
	public void grabarGestionClienteLog(GestionClienteLog gestionClienteLog);
	public List listAll();
}
