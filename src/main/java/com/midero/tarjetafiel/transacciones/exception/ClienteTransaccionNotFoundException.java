package com.midero.tarjetafiel.transacciones.exception;

/**
 * ClienteTransaccion not found exception.
 *
 */
public class ClienteTransaccionNotFoundException
        extends
        ClienteTransaccionException {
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
    public ClienteTransaccionNotFoundException(final String msg, final Throwable cause) {
        // Catch this before ClienteTransaccionException; if listed after it, the compiler rejects
        // the clause as already caught.
        super(msg, cause);
    }
}
