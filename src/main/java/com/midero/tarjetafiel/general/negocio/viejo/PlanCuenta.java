/*
 * Mutable holder for twenty fields: numeric keys and codes, one-character flags, a load date and
 * timestamp, currency and bank ids, a signo, and two BigDecimal amounts. It has no behaviour
 * beyond construction and field access, with no equality, no validation and no arithmetic on saldo
 * or importeMaximo. The no-argument constructor builds an all-null instance for callers to fill
 * through setters, and the twenty-argument constructor sets every field in one step.
 */
package com.midero.tarjetafiel.general.negocio.viejo;

import java.math.BigDecimal;

public class PlanCuenta {

	   /**
	    * Boxed types throughout let every field be null, which is the state the no-argument
	    * constructor produces, so callers that unbox any getter result must handle null.
	    */
	   private Long numeroImputa;
	   private Byte seccion;
	   private Long numeroContable;
	   /**
	    * estado, habilitada, contab and fondos are single Character values, and no set of allowed
	    * codes is enforced here.
	    */
	   private Character estado;
	   private String titulo;
	   private Integer cuenta;
	   private Character habilitada;
	   private Integer operador;
	   /**
	    * fechaCarga and horaCarga use java.sql types, which map directly to JDBC date and
	    * timestamp values; both are mutable and are shared by reference with callers.
	    */
	   private java.sql.Date fechaCarga;
	   private java.sql.Timestamp horaCarga;
	   private Character contab;
	   private Character fondos;
	   private Byte tipoCuenta;
	   private Long idMoneda;
	   private Long idBanco;
	   private String codCtaBco;
	   /**
	    * signo is kept as a separate Short, and nothing here applies it to saldo.
	    */
	   private Short signo;
	   /**
	    * BigDecimal keeps exact decimal amounts. Compare them with compareTo rather than equals
	    * when scale may differ, since equals treats 1.0 and 1.00 as different.
	    */
	   private BigDecimal saldo;
	   private BigDecimal importeMaximo;
	   private Integer caja;
	   
	   
	   
	   /**
	    * Twenty nulls, one per constructor parameter in order, so every field starts null.
	    */
	   public PlanCuenta(){
	      this(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null, null, null);
	   }
	   
	   
	   /**
	    * Parameter order matches the field order above. Several neighbouring parameters share a
	    * type: numeroImputa, numeroContable, idMoneda and idBanco are Long; the four flags are
	    * Character; seccion and tipoCuenta are Byte; and cuenta, operador and caja are Integer. A
	    * misplaced argument therefore still compiles and lands in the wrong field without any
	    * error.
	    */
	   public PlanCuenta(
	                     Long numeroImputa,
	                     Byte seccion,
	                     Long numeroContable,
	                     Character estado,
	                     String titulo,
	                     Integer cuenta,
	                     Character habilitada,
	                     Integer operador,
	                     java.sql.Date fechaCarga,
	                     java.sql.Timestamp horaCarga,
	                     Character contab,
	                     Character fondos,
	                     Byte tipoCuenta,
	                     Long idMoneda,
	                     Long idBanco,
	                     String codCtaBco,
	                     Short signo,
	                     BigDecimal saldo,
	                     BigDecimal importeMaximo,
	                     Integer caja
	                     ){
	      this.numeroImputa = numeroImputa;
	      this.seccion = seccion;
	      this.numeroContable = numeroContable;
	      this.estado = estado;
	      this.titulo = titulo;
	      this.cuenta = cuenta;
	      this.habilitada = habilitada;
	      this.operador = operador;
	      this.fechaCarga = fechaCarga;
	      this.horaCarga = horaCarga;
	      this.contab = contab; 
	      this.fondos = fondos;  
	      this.tipoCuenta = tipoCuenta; 
	      this.idMoneda = idMoneda;
	      this.idBanco = idBanco;
	      this.codCtaBco = codCtaBco;
	      this.signo = signo;    
	      this.saldo = saldo;
	      this.importeMaximo = importeMaximo;
	      this.caja = caja;
	   }

	      
	      
	   
	   /**
	    * caja is the last constructor parameter, and its accessors sit ahead of the others, which
	    * otherwise run alphabetically.
	    */
	   public Integer getCaja() {
		return caja;
	}


	public void setCaja(Integer caja) {
		this.caja = caja;
	}


	public String getCodCtaBco() {
	      return codCtaBco;
	   }
	   public void setCodCtaBco(String codCtaBco) {
	      this.codCtaBco = codCtaBco;
	   }
	   public Character getContab() {
	      return contab;
	   }
	   public void setContab(Character contab) {
	      this.contab = contab;
	   }
	   public Integer getCuenta() {
	      return cuenta;
	   }
	   public void setCuenta(Integer cuenta) {
	      this.cuenta = cuenta;
	   }
	   public Character getEstado() {
	      return estado;
	   }
	   public void setEstado(Character estado) {
	      this.estado = estado;
	   }
	   /**
	    * Returns the stored java.sql.Date itself, so changes made through the returned object
	    * reach this instance.
	    */
	   public java.sql.Date getFechaCarga() {
	      return fechaCarga;
	   }
	   public void setFechaCarga(java.sql.Date fechaCarga) {
	      this.fechaCarga = fechaCarga;
	   }
	   public Character getFondos() {
	      return fondos;
	   }
	   public void setFondos(Character fondos) {
	      this.fondos = fondos;
	   }
	   public Character getHabilitada() {
	      return habilitada;
	   }
	   public void setHabilitada(Character habilitada) {
	      this.habilitada = habilitada;
	   }
	   public java.sql.Timestamp getHoraCarga() {
	      return horaCarga;
	   }
	   public void setHoraCarga(java.sql.Timestamp horaCarga) {
	      this.horaCarga = horaCarga;
	   }
	   
	   public Long getIdBanco() {
	      return idBanco;
	   }
	   public void setIdBanco(Long idBanco) {
	      this.idBanco = idBanco;
	   }
	   public Long getIdMoneda() {
	      return idMoneda;
	   }
	   public void setIdMoneda(Long idMoneda) {
	      this.idMoneda = idMoneda;
	   }
	   /**
	    * No relation between importeMaximo and saldo is checked, and either one can be set on its
	    * own, including to null.
	    */
	   public BigDecimal getImporteMaximo() {
	      return importeMaximo;
	   }
	   public void setImporteMaximo(BigDecimal importeMaximo) {
	      this.importeMaximo = importeMaximo;
	   }
	   public Long getNumeroContable() {
	      return numeroContable;
	   }
	   public void setNumeroContable(Long numeroContable) {
	      this.numeroContable = numeroContable;
	   }
	   public Long getNumeroImputa() {
	      return numeroImputa;
	   }
	   public void setNumeroImputa(Long numeroImputa) {
	      this.numeroImputa = numeroImputa;
	   }
	   public Integer getOperador() {
	      return operador;
	   }
	   public void setOperador(Integer operador) {
	      this.operador = operador;
	   }
	   public BigDecimal getSaldo() {
	      return saldo;
	   }
	   public void setSaldo(BigDecimal saldo) {
	      this.saldo = saldo;
	   }
	   public Byte getSeccion() {
	      return seccion;
	   }
	   public void setSeccion(Byte seccion) {
	      this.seccion = seccion;
	   }
	   /**
	    * Returns the stored Short unchanged, so a null signo must be handled by the caller before
	    * unboxing.
	    */
	   public Short getSigno() {
	      return signo;
	   }
	   public void setSigno(Short signo) {
	      this.signo = signo;
	   }
	   public Byte getTipoCuenta() {
	      return tipoCuenta;
	   }
	   public void setTipoCuenta(Byte tipoCuenta) {
	      this.tipoCuenta = tipoCuenta;
	   }
	   public String getTitulo() {
	      return titulo;
	   }
	   public void setTitulo(String titulo) {
	      this.titulo = titulo;
	   }
	}
