/*
 * Checked exception with a message and a cause, and the parent of SendEmailsNotFoundException.
 */
package com.midero.tarjetafiel.general.exception;

public class SendEmailsException extends Exception {

	public SendEmailsException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
