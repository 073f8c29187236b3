/*
 * Declares save, fetch, update and delete for ModalidadPago records. It offers only an unfiltered
 * listing, since the interface has no Filtro-based method.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.general.negocio.ModalidadPago;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>ModalidadPago</code>.
 * 
 * 
 */
public interface ModalidadPagoDao {

	public void grabarModalidad(ModalidadPago modalidad);

	public ModalidadPago buscarModalidad(Long id);

	public void borrarModalidad(Long id);

	public void borrarModalidad(ModalidadPago modalidad);

	public List listarTodos();

	public void actualizarModalidad(ModalidadPago modalidad);

}
