/*
 * Declares four report queries that share one signature: a fechaDesde and fechaHasta Timestamp
 * pair goes in, and an untyped List comes out.
 */
package com.midero.tarjetafiel.transacciones.dao;

import java.sql.Timestamp;
import java.util.List;

public interface ArchivosAfipDao {
    public List obtenerInformeComercios(Timestamp fechaDesde, Timestamp fechaHasta);
    public List obtenerInformeTitulares(Timestamp fechaDesde, Timestamp fechaHasta);
    public List obtenerInformeAdicionales(Timestamp fechaDesde, Timestamp fechaHasta);
    public List obtenerInformeTitularesExtrankeros(Timestamp fechaDesde, Timestamp fechaHasta);
}
