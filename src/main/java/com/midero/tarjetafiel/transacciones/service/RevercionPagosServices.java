/*
 * Declares an interface with no methods, so it provides only a type.
 */
package com.midero.tarjetafiel.transacciones.service;

public interface RevercionPagosServices {
}
