package com.midero.tarjetafiel.fondos.negocio;

import java.util.Date;

/** Opening of a cash box; it is in force until fechaCierre is set. */
public class CajaApertura {

	private Long idCajaApertura;
	private Caja caja;
	private Date fechaApertura;
	private Date fechaCierre;
}
