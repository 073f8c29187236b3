/*
 * Declares CRUD for Concepto records, lookups by id or by codigo, and several listings, only two
 * of which take a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;

import java.util.List;

public interface ConceptoDao {

    public void grabarConcepto(Concepto p);

    public Concepto buscarConcepto(Long id);

    /**
     * Looks up by codigo, the same Long key that buscarConceptoPorTipoCobro takes further down,
     * not by the id used by buscarConcepto.
     */
    public Concepto buscarConceptoPorCodigo(Long codigo);

    public void borrarConcepto(Long id);

    public void borrarConcepto(Concepto p);

    public void actualizarConcepto(Concepto p);

    public List listarTodos(Filtro filtro);

    public List getConceptoConsumoFlex();

    public List listarConceptoCabecera();

    public List listarTodosEjecucionCobranza(Filtro filtro);

    /**
     * Keyed by the concepto's codigo rather than by its own id.
     */
    public Concepto buscarConceptoPorTipoCobro(Long codigo);
}
