package com.midero.tarjetafiel.tparametros.dao;

import com.midero.tarjetafiel.tparametros.negocio.Parametro;

import java.util.List;

/**
 * Acceso a datos de Parametro.
 */
public interface ParametroDao {

	/**
	 * Devuelve el Parametro identificado por el id.
	 * @param id Valor ID del Parametro a retornar.
	 * @return Objeto Parametro.
	 */
	public Parametro buscarParametro(Parametro.Id id);

	/**
	 * Guarda un Parametro en la base de datos.
	 * @param unParametro el Parametro a guardar en la base de datos.
	 */
	public void grabarParametro(Parametro unParametro);
	/**
	 * Borra el Parametro identificado con el id.
	 * @param id id del Parametro a eliminar.
	 */
	public void borrarParametro(Parametro.Id id);

	
	/**
	 * Borra el Parametro
	 * @param unParametro Parametro a eliminar.
	 */
	public void borrarParametro(Parametro unParametro);
	/**
	 * Obtiene una lista de todos los parametros.
	 * @return Lista de todos los parametros.
	 */
	public List listarTodos();

	
	/**
	 * Actualiza el Parametro
	 * @param unParametro Parametro a actualizar
	 */
	public void actualizarParametro(Parametro unParametro);

	
	/**
	 * Obtiene una lista de parametros segun el id dado.
	 * @param id criterio de busqueda
	 * @return List con los parametros encontrados
	 */
	public List buscarListaTodos(Parametro.Id id);
	
}
