/*
 * Holds one system parameter header: an id, a description and a set of detail entries, plus a
 * lookup of one detail by its id. The public static Long constants are header ids that callers
 * pass around. getParametroSistemaDetalle scans the detail set and casts each element to
 * ParametroSistemaDetalle. getDetalleList copies the same set into a list. getId and getLabel
 * return the same id and description as the plain getters.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ParametroSistema implements Negocio {

  private Long idParametroSistema;
  private String descripcion = "";
  private Set detallesParametrosSistema;
  /**
   * These ids are public static but not final, so an assignment anywhere would change the value
   * every reader sees.
   */
  public static Long IVA = new Long(1);
  public static Long DOLAR = new Long(2);
  public static Long MONTO_PAGO_MINIMO_CHEQUES = new Long(3);
  public static Long CARGO_TRANSFERENCIA_BANCARIA = new Long(4);
  public static Long LIMITE_MONTO = new Long(5);
  public static Long DISPONIBLE_ADELANTO = new Long(6);
  public static Long PORCENTAJE_PAGO_MIN_REPACTACION = new Long(7);
  public static Long MONTO_LIMITE_ERROR_CAJERO = new Long(8);
  public static Long NUMERO_CUENTA_PROVEEDORES_RETENCIONES = new Long(9);
  public static Long MESES_VALIDEZ_PLASTICO = new Long(12);

  public ParametroSistema() {
  }

  public ParametroSistema(Long idParametroSistema, String descripcion, Set detallesParametrosSistema) {
    this.idParametroSistema = idParametroSistema;
    this.descripcion = descripcion;
    this.detallesParametrosSistema = detallesParametrosSistema;

  }

  public Long getIdParametroSistema() {
    return this.idParametroSistema;
  }

  public void setIdParametroSistema(Long idParametroSistema) {
    this.idParametroSistema = idParametroSistema;
  }

  public String getDescripcion() {
    return this.descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public Long getId() {
    return idParametroSistema;
  }

  public String getLabel() {
    return descripcion;
  }

  public Set getDetallesParametrosSistema() {
    return detallesParametrosSistema;
  }

  public void setDetallesParametrosSistema(Set detallesParametrosSistema) {
    this.detallesParametrosSistema = detallesParametrosSistema;
  }

  /**
   * Builds a new ArrayList from the set on every call, so adding to or removing from the list
   * leaves the set unchanged; element order is the set's iteration order. The set must be
   * non-null, since the ArrayList constructor dereferences it.
   */
  public List getDetalleList() {
    return new ArrayList(detallesParametrosSistema);
  }

  /**
   * Linear search that returns the first detail whose id equals codigoDetalle, or null when none
   * matches; for example, codigoDetalle 5 returns the detail with id 5. The size check only skips
   * creating an iterator for an empty set. The set itself must be non-null.
   */
  public ParametroSistemaDetalle getParametroSistemaDetalle(Long codigoDetalle) {
    ParametroSistemaDetalle parametroSistemaDetalle;
    Iterator iterDetalles;
    if (detallesParametrosSistema.size() > 0) {
      for (iterDetalles = detallesParametrosSistema.iterator(); iterDetalles.hasNext();) {
        parametroSistemaDetalle = (ParametroSistemaDetalle)iterDetalles.next();
        // Uses Long.equals, so two different Long objects that both hold 5 match. Each detail's id
        // must be non-null, because equals is called on it.
        if (parametroSistemaDetalle.getIdParametroSistemaDetalle().equals(codigoDetalle)) {
          return parametroSistemaDetalle;
        }
      }
    }
    return null;
  }

}
