/*
 * Extends SendEmailsException, so catching that type also catches this.
 */
package com.midero.tarjetafiel.general.exception;

public class SendEmailsNotFoundException extends SendEmailsException {

	public SendEmailsNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
