/*
 * Declares save, read, delete, update and filtered listing for FormaPagoTransaccion, each able to
 * throw FormaPagoTransaccionException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.FormaPagoTransaccionException;
import com.midero.tarjetafiel.transacciones.negocio.FormaPagoTransaccion;

import java.util.List;

public interface FormaPagoTransaccionService {
    /**
     * The method names say FormaPago, but they take and return FormaPagoTransaccion objects.
     */
    public void grabarFormaPago(FormaPagoTransaccion formaPago) throws FormaPagoTransaccionException;

    public FormaPagoTransaccion leerFormaPago(Long id) throws FormaPagoTransaccionException;

    public void borrarFormaPago(Long id) throws FormaPagoTransaccionException;

    public void borrarFormaPago(FormaPagoTransaccion formaPago) throws FormaPagoTransaccionException;

    public void actualizarFormaPago(FormaPagoTransaccion formaPago) throws FormaPagoTransaccionException;

    /**
     * Returns a raw List, so callers cast its elements.
     */
    public List getFormaPago(Filtro filtro) throws FormaPagoTransaccionException;

}
