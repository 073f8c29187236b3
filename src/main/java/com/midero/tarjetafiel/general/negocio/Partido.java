/*
 * Represents a partido that belongs to a Provincia. It carries an informeAmbiental flag, an
 * esLejano marker, three related sets, and the ids of a cobrador and an abogado. Identity rests on
 * idPartido alone: equals compares ids and hashCode hashes the id. Two instances with the same id
 * are therefore equal whatever their description or province, and they behave consistently in
 * hash-based sets. The constructors leave different fields set, so the state of a new instance
 * depends on which constructor built it.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.Set;

public class Partido implements Negocio {
  /**
   * These initializers run before every constructor body. The no-arg and five-argument
   * constructors overwrite them, but the two-argument constructor does not, so its instances keep
   * informeAmbiental ' '.
   */
  private Long idPartido = new Long(0);
  private String descripcion = "";
  private Provincia provincia;
  private Character informeAmbiental = new Character(' ');
  private String esLejano;
  private Set evaDiasPagoSet;
  private Set evaVerificadoresSet;
  private Set localidadSet;

  private Long idCobrador;
  private Long idAbogado;

  /**
   * Chains to the five-argument constructor. This gives id 0, a null description, a null
   * informeAmbiental (replacing the ' ' initializer), a null esLejano, and a new Provincia whose
   * id and pais are null.
   */
  public Partido() {
    this(new Long(0), null, null, new Provincia(), null);
  }

  public Partido(Long idPartido, String descripcion, Character informeAmbiental, Provincia provincia, String esLejano) {
    this.idPartido = idPartido;
    this.descripcion = descripcion;
    this.informeAmbiental = informeAmbiental;
    this.provincia = provincia;
    this.esLejano = esLejano;
  }

  /**
   * Runs the no-arg constructor first and then replaces only the id, so the instance keeps its
   * empty Provincia and its null description.
   */
  public Partido(Long id) {
    this();
    this.idPartido = id;
  }

  /**
   * Does not chain to another constructor, so provincia stays null, informeAmbiental stays ' ' and
   * the description is the argument.
   */
  public Partido(Long idPartido, String descripcion) {
    this.descripcion = descripcion;
    this.idPartido = idPartido;
  }

  public Long getId() {
    return idPartido;
  }

  public Long getIdPartido() {
    return this.idPartido;
  }

  public void setIdPartido(Long idPartido) {
    this.idPartido = idPartido;
  }

  public String getLabel() {
    return descripcion;
  }

  public String getDescripcion() {
    return this.descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public Provincia getProvincia() {
    return this.provincia;
  }

  public void setProvincia(Provincia provincia) {
    this.provincia = provincia;
  }

  public Set getEvaDiasPagoSet() {
    return this.evaDiasPagoSet;
  }

  public void setEvaDiasPagoSet(Set evaDiasPagoSet) {
    this.evaDiasPagoSet = evaDiasPagoSet;
  }

  public Set getEvaVerificadoresSet() {
    return this.evaVerificadoresSet;
  }

  public void setEvaVerificadoresSet(Set evaVerificadoresSet) {
    this.evaVerificadoresSet = evaVerificadoresSet;
  }

  public Set getLocalidadSet() {
    return this.localidadSet;
  }

  public void setLocalidadSet(Set localidadSet) {
    this.localidadSet = localidadSet;
  }

  public Character getInformeAmbiental() {
    return informeAmbiental;
  }

  public void setInformeAmbiental(Character informeAmbiental) {
    this.informeAmbiental = informeAmbiental;
  }

  public String getEsLejano() {
    return esLejano;
  }

  public void setEsLejano(String esLejano) {
    this.esLejano = esLejano;
  }

  /**
   * The argument's id is dereferenced, so it must be non-null. A null id on this instance simply
   * yields false, because Long.equals(null) is false.
   */
  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof Partido) {
      Partido aux = (Partido)obj;
      if (aux.getId().equals(this.idPartido)) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Mirrors equals by hashing only the id, with a null id mapping to 0. This keeps equal instances
   * in the same hash bucket.
   */
  public int hashCode() {
    return idPartido == null ? 0 : idPartido.hashCode();
  }

  public String toString() {
    String result = " Descripci\u00f3n: " + descripcion + " Requiere inf. Ambiental: " + informeAmbiental;
    return result;
  }

  public Long getIdCobrador() {
    return idCobrador;
  }

  public void setIdCobrador(Long idCobrador) {
    this.idCobrador = idCobrador;
  }

  public Long getIdAbogado() {
    return idAbogado;
  }

  public void setIdAbogado(Long idAbogado) {
    this.idAbogado = idAbogado;
  }

}
