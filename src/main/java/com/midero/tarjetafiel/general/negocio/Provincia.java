/*
 * Represents a province with an id, a name, an owning Pais, and sets of localidades and partidos.
 * The constructors differ in whether pais is filled. equals compares only the id, so two provinces
 * with the same id are equal whatever their name or country.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.Set;

public class Provincia implements Negocio {

  private Long idProvincia;
  private Pais pais;
  private String nombre;
  private Set localidadSet;
  private Set partidoSet;

  /**
   * Leaves every field null, including pais. Partido's no-arg constructor uses this constructor
   * for its default province.
   */
  public Provincia() {
    this(null, null, null);
  }

  /**
   * Unlike the other constructors, this one creates a new Pais, so getPais returns a non-null
   * object.
   */
  public Provincia(Long id) {
    this(id, new Pais(), null);
  }

  public Provincia(Long idProvincia, Pais pais, String nombre) {
    this.idProvincia = idProvincia;
    this.pais = pais;
    this.nombre = nombre;
  }

  /**
   * Does not chain, so pais stays null.
   */
  public Provincia(Long idProvincia, String nombre) {
    this.idProvincia = idProvincia;
    this.nombre = nombre;
  }

  public Long getId() {
    return idProvincia;
  }

  public Long getIdProvincia() {
    return this.idProvincia;
  }

  public void setIdProvincia(Long idProvincia) {
    this.idProvincia = idProvincia;
  }

  public String getLabel() {
    return nombre;
  }

  public Pais getPais() {
    return this.pais;
  }

  public void setPais(Pais pais) {
    this.pais = pais;
  }

  public String getNombre() {
    return this.nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }

  public Set getLocalidadSet() {
    return this.localidadSet;
  }

  public void setLocalidadSet(Set localidadSet) {
    this.localidadSet = localidadSet;
  }

  public Set getPartidoSet() {
    return this.partidoSet;
  }

  public void setPartidoSet(Set partidoSet) {
    this.partidoSet = partidoSet;
  }

  /**
   * The argument's id is dereferenced, so it must be non-null. A null id on this instance gives
   * false.
   */
  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof Provincia) {
      Provincia aux = (Provincia)obj;
      if (aux.getId().equals(this.idProvincia)) {
        result = true;
      }
    }
    return result;
  }

}
