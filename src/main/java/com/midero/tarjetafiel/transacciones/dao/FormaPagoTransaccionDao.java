/*
 * Declares save, lookup by Long id, delete by id or by entity, update and Filtro-based listing for
 * FormaPagoTransaccion records. The method names say FormaPago, but the entity type is
 * FormaPagoTransaccion.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.FormaPagoTransaccion;

import java.util.List;

public interface FormaPagoTransaccionDao {
    public void grabarFormaPago(FormaPagoTransaccion formaPagoTransaccion);

    public FormaPagoTransaccion buscarFormaPago(Long id);

    public void borrarFormaPago(Long id);

    public void borrarFormaPago(FormaPagoTransaccion formaPagoTransaccion);

    public void actualizarFormaPago(FormaPagoTransaccion formaPagoTransaccion);

    public List listarTodos(Filtro filtro);

}
