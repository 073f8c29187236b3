package com.midero.tarjetafiel.transacciones.reflection.command;

import java.util.HashMap;

/**
 * Objeto para introspeccion de clases {@link ICommand}.
 *
 */
public interface ICommand {
	/**
	 * Takes the parameter map and returns the map handed to the next command.
	 */
	HashMap ejecutar(Object object);
	/**
	 * Called by Reflection right after ejecutar.
	 */
	void clear();
}
