package com.midero.tarjetafiel.fondos.dao;

import com.midero.tarjetafiel.fondos.negocio.Movimiento;

public interface MovimientoDao {

	public void grabarMovimiento(Movimiento movimiento);

	/** Saves the movement and returns its new id. */
	public Long insertarMovimiento(Movimiento movimiento);

	public void actualizarMovimiento(Movimiento movimiento);

	public Movimiento buscarMovimiento(Long id);
}
