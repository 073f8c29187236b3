package com.midero.tarjetafiel.transacciones.exception;

/**
 * CodComercio not found exception.
 *
 */
public class CodComercioNotFoundException extends CodComercioException {
    /**
     * Serial Version.
     */
    private static final long serialVersionUID = -8268157569413364731L;

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CodComercioNotFoundException(final String msg, final Throwable cause) {
        // Catch this before CodComercioException; if listed after it, the compiler rejects the
        // clause as already caught.
        super(msg, cause);
    }
}
