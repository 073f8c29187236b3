/*
 * Describes a category as an id and a description. The no-arg constructor sets id 0 and an empty
 * description instead of nulls. equals compares ids only.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class Rubro implements Negocio {


  private Long idRubro;

  private String descripcion;

  public Rubro() {
    idRubro = new Long(0);
    descripcion = "";
  }

  public Rubro(Long idRubro, String descripcion) {
    this.idRubro = idRubro;
    this.descripcion = descripcion;
  }


  public String getDescripcion() {
    return descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public Long getIdRubro() {
    return idRubro;
  }

  public void setIdRubro(Long idRubro) {
    this.idRubro = idRubro;
  }

  /**
   * Produces, for example, "---Rubro---id: 4, descripcion: Textil".
   */
  public String toString() {
    return "---Rubro---id: " + idRubro + ", descripcion: " + descripcion;
  }

  public Long getId() {
    return this.idRubro;
  }

  public String getLabel() {
    return descripcion;
  }

  /**
   * The argument's id is dereferenced, so it must be non-null. A null own id gives false.
   */
  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof Rubro) {
      Rubro aux = (Rubro)obj;
      if (aux.getId().equals(this.idRubro)) {
        result = true;
      }
    }
    return result;
  }
}
