/*
 * Describes one condition attached to a Regla: a source column name, a comparison operator and a
 * comparison value, all held as Strings, plus the owning Regla. The class only stores these
 * values. It does no comparison or evaluation, does not implement Negocio, and keeps Object's
 * identity-based equals.
 */
package com.midero.tarjetafiel.general.negocio;

public class ReglaParametro {

  private Long idReglaParametro;
  private String columnaOrigen;
  private String operadorComparador;
  private String valorComparador;
  private Regla regla = null;

  /**
   * Passes null for every field, so the id, column, operator, value and regla all start as null.
   */
  public ReglaParametro() {
    this(null, null, null, null, null);
  }

  /**
   * Takes the fields in the order id, source column, operator, comparison value, then the owning
   * Regla.
   */
  public ReglaParametro(Long idReglaParametro, String columnaOrigen, String operadorComparador, String valorComparador, Regla regla) {
    this.idReglaParametro = idReglaParametro;
    this.columnaOrigen = columnaOrigen;
    this.operadorComparador = operadorComparador;
    this.valorComparador = valorComparador;
    this.regla = regla;
  }

  public String getColumnaOrigen() {
    return columnaOrigen;
  }

  public void setColumnaOrigen(String columnaOrigen) {
    this.columnaOrigen = columnaOrigen;
  }

  public Long getIdReglaParametro() {
    return idReglaParametro;
  }

  public void setIdReglaParametro(Long idReglaParametro) {
    this.idReglaParametro = idReglaParametro;
  }

  public String getOperadorComparador() {
    return operadorComparador;
  }

  public void setOperadorComparador(String operadorComparador) {
    this.operadorComparador = operadorComparador;
  }

  public Regla getRegla() {
    return regla;
  }

  public void setRegla(Regla regla) {
    this.regla = regla;
  }

  public String getValorComparador() {
    return valorComparador;
  }

  public void setValorComparador(String valorComparador) {
    this.valorComparador = valorComparador;
  }

}
