package com.midero.tarjetafiel.transacciones.exception;

/**
 * ArchivoAFIP Exception.
 *
 */
public class ArchivosAFIPException extends Exception {


    /**
	 * serial.
	 */
	private static final long serialVersionUID = -5610948694723631993L;

	/**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public ArchivosAFIPException(final String msg) {
        // Leaves the cause unset, so initCause may attach one later; use the two-argument form
        // when wrapping another failure.
        super(msg);
    }

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public ArchivosAFIPException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
