/*
 * Declares save, lookup by Long id, delete by id or entity, update, and Filtro listing for
 * ComercioConcepto records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ComercioConcepto;

import java.util.List;

public interface ComercioConceptoDao {

    public void grabarComercioConcepto(ComercioConcepto p);

    public ComercioConcepto buscarComercioConcepto(Long id);

    public void borrarComercioConcepto(Long id);

    public void borrarComercioConcepto(ComercioConcepto p);

    public void actualizarComercioConcepto(ComercioConcepto p);

    public List listarTodos(Filtro filtro);

}
