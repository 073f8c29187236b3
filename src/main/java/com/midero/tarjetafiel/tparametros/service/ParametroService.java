package com.midero.tarjetafiel.tparametros.service;

import com.midero.tarjetafiel.tparametros.exception.ParametroException;
import com.midero.tarjetafiel.tparametros.negocio.Parametro;

import java.util.List;

/**
 * Operaciones soportadas por la Lógica de Negocios de
 * Parametro
 */
public interface ParametroService {

	
	/**
	 * Guarda un Parametro en la base de datos.
	 * @param unParametro el Parametro a guardar en la base de datos.
	 * @throws ParametroException
	 */
	public void grabarParametro(Parametro unParametro)throws ParametroException;
	/**
	 * Obtiene el Parametro de la base de datos
	 * @param id el Id del Parametro a buscar.
	 * @return Parametro
	 * @throws ParametroException
	 */
	public Parametro buscarParametro(final Parametro.Id id) throws ParametroException;
	
	/**
	 * Obtener todos los parametros
	 * @return lista con todos los parametros
	 * @throws ParametroException
	 */
	public List getParametros() throws ParametroException;
	
	/**
	 * Borra un Parametro.
	 * @param id clave del parametro a eliminar
	 * @throws ParametroException
	 */
	public void borrarParametro(final Parametro.Id id) throws ParametroException;
	
	/**
	 * Actualiza el Parametro
	 * @param unParametro Parametro a actualizar
	 * @throws ParametroException
	 */
	public void actualizarParametro(Parametro unParametro) throws ParametroException;
	
}
