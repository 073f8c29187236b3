/*
 * Describes a housing-ownership category as an id and a description. The field initializers
 * default these to 0 and the empty string. equals and hashCode both use only idPropVivienda, so
 * instances that compare equal always share a hash code.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import org.apache.commons.lang.builder.HashCodeBuilder;

public class PropietarioVivienda implements Negocio {

  /**
   * The no-arg constructor keeps these defaults. The one-argument constructor keeps the empty
   * description and replaces only the id.
   */
  private Long idPropVivienda = new Long(0);

  private String descripcion = "";

  public PropietarioVivienda() {
  }

  public PropietarioVivienda(Long id) {
    this.idPropVivienda = id;
  }

  public PropietarioVivienda(Long idPropVivienda, String descripcion) {
    this.idPropVivienda = idPropVivienda;
    this.descripcion = descripcion;
  }

  public Long getId() {
    return idPropVivienda;
  }

  public Long getIdPropVivienda() {
    return idPropVivienda;
  }

  public void setIdPropVivienda(Long idPropVivienda) {
    this.idPropVivienda = idPropVivienda;
  }

  public String getLabel() {
    return this.descripcion;
  }

  public String getDescripcion() {
    return descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  /**
   * Compares ids only. The argument's id is dereferenced, so it must be non-null.
   */
  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof PropietarioVivienda) {
      PropietarioVivienda aux = (PropietarioVivienda)obj;
      if (aux.getId().equals(idPropVivienda)) {
        result = true;
      }
    }
    return result;
  }

  public String toString() {
    String result = " Descripci\u00f3n: " + descripcion;
    return result;
  }

  /**
   * Hashes the id only through HashCodeBuilder, using seed 17 and multiplier 37.
   */
  public int hashCode() {
    return new HashCodeBuilder(17, 37).append(this.idPropVivienda).toHashCode();
  }

}
