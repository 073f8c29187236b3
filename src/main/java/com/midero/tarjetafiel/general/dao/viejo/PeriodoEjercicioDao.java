/*
 * Declares lookups of PeriodoEjercicio records by Long id, a no-argument lookup of the current
 * one, and an untyped List narrowed by a Filtro.
 */
package com.midero.tarjetafiel.general.dao.viejo;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.viejo.PeriodoEjercicio;

import java.util.List;

public interface PeriodoEjercicioDao {

	PeriodoEjercicio buscarPeriodoEjercicio(Long idPeriodoEjercicio); 
	
	PeriodoEjercicio buscarPeriodoActual();

	List listarTodos(Filtro f);
}
