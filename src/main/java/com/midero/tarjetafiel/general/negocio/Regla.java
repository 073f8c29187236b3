/*
 * Represents a rule with an id, a description and an activa marker held as a String. getLabel
 * joins the id and the description, so id 3 with "Mora" gives "3 - Mora". equals compares ids
 * only.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class Regla implements Negocio {

  private Long idRegla;
  private String descripcion;
  private String activa;

  /**
   * Uses empty strings for the description and activa, while Regla(Long) uses null. A no-arg
   * instance therefore labels as "null - ".
   */
  public Regla() {
    this(null, "", "");
  }

  public Regla(Long idRegla, String descripcion, String activa) {
    this.idRegla = idRegla;
    this.descripcion = descripcion;
    this.activa = activa;
  }

  public Regla(Long idRegla) {
    this.idRegla = idRegla;
    this.descripcion = null;
    this.activa = null;
  }

  public String getActiva() {
    return activa;
  }

  public void setActiva(String activa) {
    this.activa = activa;
  }

  public String getDescripcion() {
    return descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public Long getIdRegla() {
    return idRegla;
  }

  public void setIdRegla(Long idRegla) {
    this.idRegla = idRegla;
  }

  public Long getId() {
    return idRegla;
  }

  public String getLabel() {
    return idRegla + " - " + descripcion;
  }

  /**
   * Returns false for non-Regla arguments, including null. Otherwise the argument's id must be
   * non-null, because equals is called on it.
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof Regla)) {
      return false;
    }
    Regla regla = (Regla)obj;

    return regla.getIdRegla().equals(idRegla);
  }

}
