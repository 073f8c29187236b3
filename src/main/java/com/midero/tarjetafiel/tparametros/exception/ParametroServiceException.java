package com.midero.tarjetafiel.tparametros.exception;

/**
 * Excepcion del servicio de parametros.
 */
public class ParametroServiceException extends Throwable{	
	/**
	 * Constructor de la excepcion sin mensaje
	 */
	public ParametroServiceException (){
		
	}
	/**
	 * Constructor de la excepcion con mensaje
	 * @param objectType mensaje de la excepcion
	 */
	public ParametroServiceException (final String objectType){
		// This class extends Throwable, not Exception, so catch (Exception) blocks never catch it.
		super(objectType);
	}
}
