package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.exception.ArchivosAFIPException;

import java.sql.Timestamp;
import java.util.List;

/**
 * All four methods take the same mes_ini and mes_fin pair of Timestamp bounds and differ only in
 * the group the rows describe. Each declares ArchivosAFIPException as its only checked exception.
 * The rows come back as a raw List, so each element must be cast to Object[] before use.
 */
public interface ArchivosAFIPService {
	
	/**
	 * Obtiene las filas que llevarán los archivos de datos para la AFIP
	 * referentes a los comercios.
	 * @param mes_ini En fecha cuando inicia el mes informado dentro de la carpeta.
	 * @param mes_fin En fecha cuando termina el mes informado dentro de la carpeta.
	 * @return Una lista de Object[].
	 * @throws ArchivosAFIPException en caso de excepción externa.
	 */
	public List obtenerInformeComercios(Timestamp mes_ini, Timestamp mes_fin) throws ArchivosAFIPException;
	
	/**
	 * Obtiene las filas que llevarán los archivos de datos para la AFIP
	 * referentes a los titulares.
	 * @param mes_ini En fecha cuando inicia el mes informado dentro de la carpeta.
	 * @param mes_fin En fecha cuando termina el mes informado dentro de la carpeta.
	 * @return Una lista de Object[].
	 * @throws ArchivosAFIPException en caso de excepción externa.
	 */
	public List obtenerInformeTitulares(Timestamp mes_ini, Timestamp mes_fin) throws ArchivosAFIPException;
	
	/**
	 * Obtiene las filas que llevarán los archivos de datos para la AFIP
	 * referentes a los adicionales.
	 * @param mes_ini En fecha cuando inicia el mes informado dentro de la carpeta.
	 * @param mes_fin En fecha cuando termina el mes informado dentro de la carpeta.
	 * @return Una lista de Object[].
	 * @throws ArchivosAFIPException en caso de excepción externa.
	 */
	public List obtenerInformeAdicionales(Timestamp mes_ini, Timestamp mes_fin) throws ArchivosAFIPException;
	
	/**
	 * Obtiene las filas que llevarán los archivos de datos para la AFIP
	 * referentes a los titulares extranjeros.
	 * @param mes_ini En fecha cuando inicia el mes informado dentro de la carpeta.
	 * @param mes_fin En fecha cuando termina el mes informado dentro de la carpeta.
	 * @return Una lista de Object[].
	 * @throws ArchivosAFIPException en caso de excepción externa.
	 */
	public List obtenerInformeTitularesExtrankeros(Timestamp mes_ini, Timestamp mes_fin) throws ArchivosAFIPException;

}
