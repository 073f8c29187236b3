/*
 * Holds a single private Object field, idCtaCteComercio, with no accessors.
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class CtaCteComercioReporteFlex {

    private Object idCtaCteComercio;
}
