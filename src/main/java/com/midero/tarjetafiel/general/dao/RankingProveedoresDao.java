package com.midero.tarjetafiel.general.dao;

import java.sql.Timestamp;

/**
 * A single void operation, keyed by an operator id and the cut-off Timestamp.
 */
public interface RankingProveedoresDao {

	public void generarRankingProveedores(Long idOperador, Timestamp fechaHasta);
}
