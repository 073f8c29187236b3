package com.midero.tarjetafiel.transacciones.exception;

/**
 * Archivo Pago Facil exception.
 *
 */
public class ArchivoPagoFacilExcpetion extends Exception{
	
	/**
	 * Conflict HTTP Error
	 */
	
	public static final int ARCHIVO_EXISTENTE=409; 
	
	/**
	 * Any int given to the constructor is stored as is; it is not checked against
	 * ARCHIVO_EXISTENTE.
	 */
	public int status;
	
	public ArchivoPagoFacilExcpetion(String mensaje, int status) {
		super(mensaje);
		this.status=status;
	}

}
