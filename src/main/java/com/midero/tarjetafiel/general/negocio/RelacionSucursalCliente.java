/*
 * Holds one client's employment details: company name, a riesgosa flag, branch name, activity
 * type, position, occupation, net salary and contact. The class has no explicit constructor, so
 * every field starts as null until a setter runs. It does not implement Negocio and does no
 * validation.
 */
package com.midero.tarjetafiel.general.negocio;

public class RelacionSucursalCliente {

  private String nombreEmpresa;
  /**
   * Held as a Character, so it can be null as well as carrying a flag value.
   */
  private Character esRiesgosa;
  private String nombreSucursal;
  private String tipoActividad;
  private String cargo;
  private String ocupacion;
  /**
   * Kept as a String, and nothing here checks that it holds a number.
   */
  private String sueldoNeto;
  private String contacto;

  public String getTipoActividad() {
    return tipoActividad;
  }

  public void setTipoActividad(String tipoActividad) {
    this.tipoActividad = tipoActividad;
  }

  /**
   * Returns the same field as isEsRiesgosa.
   */
  public Character getEsRiesgosa() {
    return esRiesgosa;
  }

  public String getNombreEmpresa() {
    return nombreEmpresa;
  }

  public void setNombreEmpresa(String nombreEmpresa) {
    this.nombreEmpresa = nombreEmpresa;
  }

  /**
   * Returns Character rather than boolean, so JavaBeans introspection does not treat this as the
   * property's boolean getter; getEsRiesgosa is the conventional accessor.
   */
  public Character isEsRiesgosa() {
    return esRiesgosa;
  }

  public void setEsRiesgosa(Character esRiesgosa) {
    this.esRiesgosa = esRiesgosa;
  }

  public String getNombreSucursal() {
    return nombreSucursal;
  }

  public void setNombreSucursal(String nombreSucursal) {
    this.nombreSucursal = nombreSucursal;
  }

  public String getCargo() {
    return cargo;
  }

  public void setCargo(String cargo) {
    this.cargo = cargo;
  }

  public String getOcupacion() {
    return ocupacion;
  }

  public void setOcupacion(String ocupacion) {
    this.ocupacion = ocupacion;
  }

  public String getSueldoNeto() {
    return sueldoNeto;
  }

  public void setSueldoNeto(String sueldoNeto) {
    this.sueldoNeto = sueldoNeto;
  }

  public String getContacto() {
    return contacto;
  }

  public void setContacto(String contacto) {
    this.contacto = contacto;
  }

}
