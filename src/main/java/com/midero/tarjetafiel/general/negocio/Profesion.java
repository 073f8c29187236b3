/*
 * Describes a profession as an id and a description. Every constructor chains to the two-argument
 * one, so a missing id or description defaults to null. equals compares ids only.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class Profesion implements Negocio {

  private Long idProfesion;
  private String descripcion;

  public Profesion() {
    this(null, null);
  }

  public Profesion(Long idProfesion) {
    this(idProfesion, null);
  }

  public Profesion(Long idProfesion, String descripcion) {
    this.idProfesion = idProfesion;
    this.descripcion = descripcion;
  }

  public Long getId() {
    return idProfesion;
  }

  public Long getIdProfesion() {
    return idProfesion;
  }

  public void setIdProfesion(Long idProfesion) {
    this.idProfesion = idProfesion;
  }

  public String getLabel() {
    return descripcion;
  }

  public String getDescripcion() {
    return descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  /**
   * Produces, for example, "Profesion: id: 4, descripcion: Medico"; a null field prints as "null".
   */
  public String toString() {
    return "Profesion: id: " + idProfesion + ", descripcion: " + descripcion;
  }

  /**
   * Matches any Profesion with an equal idProfesion and ignores the description. The argument's id
   * must be non-null because equals is called on it.
   */
  public boolean equals(Object obj) {
    if (obj instanceof Profesion) {
      Profesion aux = (Profesion)obj;
      if (aux.getIdProfesion().equals(idProfesion)) {
        return true;
      }
    }
    return false;
  }

}
