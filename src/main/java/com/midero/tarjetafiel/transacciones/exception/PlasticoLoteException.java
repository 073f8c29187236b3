/*
 * Checked exception that can carry an Integer type code next to its message. ERR_RENOVACION and
 * ERR_GEN_TXT are the codes defined here, and type stays null unless the message-and-type
 * constructor or setType assigns it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class PlasticoLoteException extends Exception{

	public static final Integer ERR_RENOVACION = 1;
	public static final Integer ERR_GEN_TXT = 2;

	private Integer  type;

	public PlasticoLoteException(){
		
	}
	public PlasticoLoteException(String mensaje){
		super(mensaje);
	}

	public PlasticoLoteException(Throwable exception){
		super(exception);
	}

	public PlasticoLoteException(String mensaje, Integer type){
		super(mensaje);
		this.type = type;
	}

	/**
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}
}
