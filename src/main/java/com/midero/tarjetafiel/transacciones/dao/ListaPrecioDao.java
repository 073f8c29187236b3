package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;

import java.util.List;

public interface ListaPrecioDao {

    public void grabarListaPrecio(ListaPrecio listaPrecio);

    public ListaPrecio buscarListaPrecio(Long id);

    public void borrarListaPrecio(Long id);

    public void borrarListaPrecio(ListaPrecio listaPrecio);

    public void actualizarListaPrecio(ListaPrecio listaPrecio);

    public List listarTodos(Filtro filtro);

    public Long maxIdListaPrecio();
    
    /**
     * Both a String and a Long id must be supplied. The String is the estado
     * written to disponibleSeleccion.
     */
    public Long cambiarDisponibilidad(String estado, Long id);
    
}
