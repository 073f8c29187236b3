package com.midero.tarjetafiel.general.dao;

import java.sql.Timestamp;

/**
 * A single void operation, keyed by a rubro id and a Timestamp.
 */
public interface RankingProveedoresDao {

	public void generarRankingProveedores(Long idRubro, Timestamp fechaActual);
}
