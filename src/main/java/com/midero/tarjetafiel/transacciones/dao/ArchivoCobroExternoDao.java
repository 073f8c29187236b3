/*
 * Declares storage for ArchivoCobroExternoNegocio files and ReclamoCabecera claims. Files are
 * saved, listed by Filtro, found by example or by name, changed and deleted. Claims are saved and
 * updated with a String result, then read back by id or through a paged Filtro query, with fixed
 * lookup lists for the claim form.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoCabecera;

import java.util.List;

public interface ArchivoCobroExternoDao {
    void guardar(ArchivoCobroExternoNegocio archivo);

    List listAll(Filtro filtro);

    /**
     * Unlike the overload above it returns nothing, so whatever it finds can reach the caller only
     * through the Paginador or Filtro it was given.
     */
    void listAll(Filtro filtro, Paginador paginador);

    void eliminar(ArchivoCobroExternoNegocio archivo);

    void modificar(ArchivoCobroExternoNegocio archivo);

    /**
     * The only method in this interface declared to throw a checked Exception, so every caller
     * must catch or rethrow it.
     */
    ArchivoCobroExternoNegocio buscar(ArchivoCobroExternoNegocio filtro) throws Exception;

    ArchivoCobroExternoNegocio getArchivoPorNombre(String nombre);

    List listarCuentasCobradas(Long idArchivo);

    String guardarReclamo(ReclamoCabecera reclamo);

    List listarReclamosFormaResolucion();

    List listarReclamosEstados();

    List listarReclamosCanales();

    /**
     * tipoDestino is a primitive int, so it can never be null.
     */
    List listarReclamosTipos(int tipoDestino);

    List listarReclamosSucursales();

    void listAllListReclamos(Filtro filtro, Paginador paginador);

    ReclamoCabecera buscarReclamos(Long idReclamo);

    String updateReclamo(ReclamoCabecera reclamoCabecera);

    List listAllReclamosAdjuntos(Long idReclamoCabecera);

    List listarReclamosTiposTop();

    List listarLugarPlastico();

    List listarObservacionPlastico();
}
