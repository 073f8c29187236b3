/*
 * Declares no methods, so the type adds no persistence contract.
 */
package com.midero.tarjetafiel.transacciones.dao;

public interface LiqComPagoDao {
}
