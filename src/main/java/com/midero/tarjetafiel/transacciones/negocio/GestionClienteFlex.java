/*
 * Public-field holder of ids, dates, account, user and state, with no methods or checks.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

public class GestionClienteFlex {

	public long 	idGestion;
	public int 		idTipoGestion;
	public Date 	fechaAsignacion;
	public Date 	fechaVencimiento;
	public long 	numeroCuenta;
	public String	nombre;
	public String 	usuario;
	/**
	 * Nothing in this class keeps it consistent with idEstadoActual.
	 */
	public String 	estadoGestion;
	public Date 	fechaGestion;
	public Date 	fechaConsumo;
	public int 		idEstadoActual;
	
	
}
