/*
 * Declares findAll, which returns a List, and grabarImagenEmail, which takes an ImagenEmail.
 */
package com.midero.tarjetafiel.planificadoremail.dao;

import com.midero.tarjetafiel.planificadoremail.negocio.ImagenEmail;

import java.util.List;

public interface PlanProcesoEmailDao {

	public List findAll();

	public void grabarImagenEmail(ImagenEmail imagenEmail);
}
