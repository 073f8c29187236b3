/*
 * Serializable bean pairing a process id with a closing date, exposed only through plain getters
 * and setters that store each value as given.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.io.Serializable;
import java.util.Date;

public class ProcesoInteresCompensatorio implements Serializable{
	
	private Long idProceso;
	private Date fechaCierre;
	
	public Long getIdProceso() {
		return idProceso;
	}
	public void setIdProceso(Long idProceso) {
		this.idProceso = idProceso;
	}
	public Date getFechaCierre() {
		return fechaCierre;
	}
	public void setFechaCierre(Date fechaCierre) {
		this.fechaCierre = fechaCierre;
	}
	
	
}
