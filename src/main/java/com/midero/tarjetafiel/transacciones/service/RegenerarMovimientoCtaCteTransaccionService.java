/*
 * Declares one operation that receives the Spring ApplicationContext as an argument from its
 * caller.
 */
package com.midero.tarjetafiel.transacciones.service;

import org.springframework.context.ApplicationContext;

public interface RegenerarMovimientoCtaCteTransaccionService {

	public void regenerarTransaccionesNoImputadas(ApplicationContext applicationContext);

}
