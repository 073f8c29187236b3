/*
 * Declares entity-agnostic data access. It saves, updates and deletes any Object, fetches by Class
 * and Serializable id, and runs HQL or SQL queries with named-parameter maps. It also pages
 * results through a Paginador and calls stored procedures and functions. Entity types are passed
 * either as a Class or as a String class name.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public interface IGenericDao {

	public void guardar(Object instance);

	public void modificar(Object instance);

	public void eliminar(Object instance);

	public Object get(Class clazz, Serializable id);

	public Object load(Class clazz, Serializable id);

	/**
	 * The isHql flag tells the implementation whether the query string is HQL or plain SQL.
	 */
	public List listar(String hql, String clazz, Map<String, Object> parametros,boolean isHql);

	public List listar(Filtro filtro, String clazz);

	/**
	 * Returns nothing; results come back through the Paginador argument.
	 */
	public void listar(Filtro filtro, String clazz, Paginador paginador);

	@SuppressWarnings("unchecked")
	public List listarSql(String sql, String clazz,
			HashMap<String, Object> parametros);
	
	public void ejecutarQuery(String query, Map<String, Object> parametros);

	public Object ejecutarConResultadoUnico(String query,
			Map<String, Object> parametros);
	
	/**
	 * Each result row is reshaped by the supplied Hibernate ResultTransformer.
	 */
	public List listarSql(String sql, Map<String,Object> parametros, ResultTransformer resulttransformer);
	
	@SuppressWarnings("unchecked")
	public void ejecutarStoreProcedure(String nameProcedure,Map<String, Object> parametros);

	@SuppressWarnings("unchecked")
	public List listarResulsetSql(String sql);

	@SuppressWarnings("unchecked")
	public Map listarMapResulsetSql(String sql);

	/**
	 * Inputs and outputs go in separate maps, and the declared throws Exception forces every
	 * caller to handle failure.
	 */
	@SuppressWarnings("unchecked")
	public Map ejecutarStoreFunction(String nombreStoreProcedure,Map<String, Object> parametrosEntrada, Map<String, Object> parametrosSalida)
			throws Exception;

}
