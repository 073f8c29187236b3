// Stand-in for the transaction processor's offline regeneration of current-account movements.
// The processor is not part of this program: the stand-in logs and records what it is given and returns.
package com.visionis.transaccionador.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;

public class RegeneradorOffLine {

	private static final Logger logger = Logger.getLogger(RegeneradorOffLine.class);

	/** What each call received: "<id> cliente" or "<id> comercio". */
	public static final List<String> RECIBIDAS = Collections.synchronizedList(new ArrayList<String>());

	public static void regenerarOffLineAutomatico(Long idTransaccion, boolean cliente, boolean comercio,
			ApplicationContext ctx) throws Exception {
		RECIBIDAS.add(idTransaccion + (cliente ? " cliente" : "") + (comercio ? " comercio" : ""));
		logger.info("Regeneracion fuera de linea de la transaccion " + idTransaccion + " (cliente " + cliente
				+ ", comercio " + comercio + ") no disponible: sin procesador de transacciones");
	}

	public static void eliminarMovimientosReversados(ApplicationContext ctx) throws Exception {
		logger.info("Eliminacion de movimientos reversados no disponible: sin procesador de transacciones");
	}
}
