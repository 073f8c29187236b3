/*
 * Holds one value of a system parameter as a String in valor, together with its owning
 * ParametroSistema header, its TipoParametroSistema and a description. The static Long constants
 * are detail ids, of the kind ParametroSistema.getParametroSistemaDetalle looks up. The class does
 * no parsing or conversion of valor; getDetalleYValor is the only method that combines fields.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class ParametroSistemaDetalle implements Negocio {

  private Long idParametroSistemaDetalle;
  private TipoParametroSistema tipoParametroSistema;
  private ParametroSistema parametroSistema;
  private String valor;
  private String descripcion;
  /**
   * Some ids are built from Strings and others from int literals. Both give Long values that
   * compare by value with equals, so either form matches in
   * ParametroSistema.getParametroSistemaDetalle.
   */
  public static Long IVA_PORCENTAJE_DOUBLE = new Long("1");
  public static Long DOLAR_VALORMONETARIOCOMPRA_DOUBLE = new Long("2");
  public static Long DOLAR_VALORMONETARIOVENTA_DOUBLE = new Long("3");
  public static Long DOLAR_SIMBOLOMONEDA_STRING = new Long("4");
  public static Long MONTOMINIMOCHEQUES_MONTOEMITIR_DOUBLE = new Long("5");
  public static Long CARGOTRANSFERENCIABANCARIA_CARGOTRASFERENCIA_DOUBLE = new Long("6");
  public static Long LIMITEMONTO_PORCENTAJEADICIONALLIMITEMONTOCOMPRA_DOUBLE = new Long("7");
  public static Long DISPONIBLEADELANTO_PORCENTAJEDISPONIBLEADELANTOEFECTIVO_DOUBLE = new Long("8");
  public static Long PORCENTAJEPAGOMINREPACTACION_PORCENTAJEPAGOMINIMOREPACTACION_DOUBLE = new Long("9");
  public static Long MONTOLIMITEERRORCAJERO_MONTOLIMITE_DOUBLE = new Long("10");
  public static Long NUMEROCUENTA_PROVEEDORES_PARA_RETENCIONES = new Long("11");
  /**
   * Is 17 here, while ParametroSistema.MESES_VALIDEZ_PLASTICO is 12. One is a detail id and the
   * other a header id, so the two constants cannot be swapped.
   */
  public static Long MESES_VALIDEZ_PLASTICO = new Long(17);
  public static Long MARGEN_DIAS_RENOVACION = new Long(19);

  public ParametroSistemaDetalle() {
  }

  public ParametroSistemaDetalle(Long idParametroSistemaDetalle, TipoParametroSistema tipoParametroSistema, ParametroSistema parametroSistema, String valor, String descripcion) {
    this.idParametroSistemaDetalle = idParametroSistemaDetalle;
    this.tipoParametroSistema = tipoParametroSistema;
    this.parametroSistema = parametroSistema;
    this.valor = valor;
    this.descripcion = descripcion;
  }

  public Long getIdParametroSistemaDetalle() {
    return this.idParametroSistemaDetalle;
  }

  /**
   * The parameter name differs from the field, but the setter assigns the same
   * idParametroSistemaDetalle field that getId returns.
   */
  public void setIdParametroSistemaDetalle(Long idDetalleParametrosSistema) {
    this.idParametroSistemaDetalle = idDetalleParametrosSistema;
  }


  public TipoParametroSistema getTipoParametroSistema() {
    return tipoParametroSistema;
  }

  public void setTipoParametroSistema(TipoParametroSistema tipoParametroSistema) {
    this.tipoParametroSistema = tipoParametroSistema;
  }

  public ParametroSistema getParametroSistema() {
    return parametroSistema;
  }

  public void setParametroSistema(ParametroSistema parametroSistema) {
    this.parametroSistema = parametroSistema;
  }

  public String getValor() {
    return this.valor;
  }

  public void setValor(String valor) {
    this.valor = valor;
  }

  public String getDescripcion() {
    return this.descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public Long getId() {
    return idParametroSistemaDetalle;
  }

  public String getLabel() {
    return descripcion;
  }

  /**
   * Joins the description and the value with " = ". For example, descripcion "Porcentaje" and
   * valor "21" give "Porcentaje = 21". A null field appears as the text "null", because String
   * concatenation formats it that way.
   */
  public String getDetalleYValor() {
    return descripcion + " = " + valor;
  }

}
