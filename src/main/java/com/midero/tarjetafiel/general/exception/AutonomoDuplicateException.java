/*
 * AutonomoException subtype whose one constructor hands its message and cause straight to the
 * parent.
 */
package com.midero.tarjetafiel.general.exception;

public class AutonomoDuplicateException extends AutonomoException {

	private static final long serialVersionUID = -5610948694723631993L;

	public AutonomoDuplicateException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
