/*
 * Checked exception base for KettleConfig errors, built from a message with or without cause.
 */
package com.midero.tarjetafiel.general.exception;

public class KettleConfigException extends Exception {
	public KettleConfigException(String msg) {
		super(msg);
	}
	
	public KettleConfigException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
