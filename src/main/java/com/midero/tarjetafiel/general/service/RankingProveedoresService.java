/*
 * Exposes one void operation that takes an operator id and a Timestamp named fechaHasta, and
 * signals failure only through RankingProveedoresException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.general.exception.RankingProveedoresException;

import java.sql.Timestamp;

public interface RankingProveedoresService {

    void generarRankingProveedores(Long idOperador, Timestamp fechaHasta) throws RankingProveedoresException;

}
