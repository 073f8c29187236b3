/*
 * Holds one row of flat values describing a transaction movement that links a client and a
 * merchant. Its values are reached only through getter and setter pairs that have no logic,
 * validation or derived fields. Equality is object identity, since neither equals nor hashCode is
 * overridden.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

public class MovTransaccionCliCom {


    /**
     * Kept as a Long, so any leading zeros in a code set here are lost. Null is allowed, because
     * every field is a wrapper or reference type and starts as null.
     */
    private Long codigoPosnet;
    private String razonSocial;
    private String descripcion;
    private String codigoAutorizacion;
    private Date fechaConciliacion;
    private String terminal;
    private String nroTarjeta;
    private Long cliente;
    private String tipoCliente;
    private String nomCliente;
    /**
     * Set separately from listaDescripcion, and nothing here keeps the number and its description
     * consistent with each other.
     */
    private Long listaprecios;
    private String listaDescripcion;
    private java.util.Date fechaVersion;
     private java.util.Date fechaFacComercio;
     private java.util.Date fechaEstadoCliente;
      /**
       * The field name is spelled this way, and its getter and setter follow it, so any
       * property-name based access must use fechaEtadoComercio.
       */
      private java.util.Date fechaEtadoComercio;
      private String estadoCliente;
       private String estadoComercio;
        /**
         * Kept as a String, so nothing checks that it holds a number or a positive count.
         */
        private String cantCuota;
        private String canal;
       
		public Long getCodigoPosnet() {
			return codigoPosnet;
		}
		public void setCodigoPosnet(Long codigoPosnet) {
			this.codigoPosnet = codigoPosnet;
		}
		
		public String getRazonSocial() {
			return razonSocial;
		}
		public void setRazonSocial(String razonSocial) {
			this.razonSocial = razonSocial;
		}
		
		public String getDescripcion() {
			return descripcion;
		}
		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}
		
		public String getCodigoAutorizacion() {
			return codigoAutorizacion;
		}
		public void setCodigoAutorizacion(String codigoAutorizacion) {
			this.codigoAutorizacion = codigoAutorizacion;
		}
		
		public Date getFechaConciliacion() {
			return fechaConciliacion;
		}
		/**
		 * Like every Date setter here, this stores the caller's Date object itself, so later
		 * changes to that object show through the getter.
		 */
		public void setFechaConciliacion(Date fechaConciliacion) {
			this.fechaConciliacion = fechaConciliacion;
		}
		
		public String getTerminal() {
			return terminal;
		}
		public void setTerminal(String terminal) {
			this.terminal = terminal;
		}
		
		public String getNroTarjeta() {
			return nroTarjeta;
		}
		public void setNroTarjeta(String nroTarjeta) {
			this.nroTarjeta = nroTarjeta;
		}
		
		public Long getCliente() {
			return cliente;
		}
		/**
		 * Accepts null without checks, as do all setters in this class.
		 */
		public void setCliente(Long cliente) {
			this.cliente = cliente;
		}
		
		public String getTipoCliente() {
			return tipoCliente;
		}
		public void setTipoCliente(String tipoCliente) {
			this.tipoCliente = tipoCliente;
		}
		
		public String getNomCliente() {
			return nomCliente;
		}
		public void setNomCliente(String nomCliente) {
			this.nomCliente = nomCliente;
		}
		
		public Long getListaprecios() {
			return listaprecios;
		}
		public void setListaprecios(Long listaprecios) {
			this.listaprecios = listaprecios;
		}
		
		public String getListaDescripcion() {
			return listaDescripcion;
		}
		public void setListaDescripcion(String listaDescripcion) {
			this.listaDescripcion = listaDescripcion;
		}
		
		public java.util.Date getFechaVersion() {
		    return fechaVersion;
		}
		public void setFechaVersion(java.util.Date fechaVersion) {
		    this.fechaVersion = fechaVersion;
		}
		
		public java.util.Date getFechaFacComercio() {
		    return fechaFacComercio;
		}
		public void setFechaFacComercio(java.util.Date fechaFacComercio) {
		    this.fechaFacComercio = fechaFacComercio;
		}
		
		public java.util.Date getFechaEstadoCliente() {
		    return fechaEstadoCliente;
		}
		public void setFechaEstadoCliente(java.util.Date fechaEstadoCliente) {
		    this.fechaEstadoCliente = fechaEstadoCliente;
		}
		
		public java.util.Date getFechaEtadoComercio() {
		    return fechaEtadoComercio;
		}
		public void setFechaEtadoComercio(java.util.Date fechaEtadoComercio) {
		    this.fechaEtadoComercio = fechaEtadoComercio;
		}
		
		public String getEstadoCliente() {
			return estadoCliente;
		}
		public void setEstadoCliente(String estadoCliente) {
			this.estadoCliente = estadoCliente;
		}
		
		public String getEstadoComercio() {
			return estadoComercio;
		}
		public void setEstadoComercio(String estadoComercio) {
			this.estadoComercio = estadoComercio;
		}
		
		public String getCantCuota() {
			return cantCuota;
		}
		public void setCantCuota(String cantCuota) {
			this.cantCuota = cantCuota;
		}
		
		public String getCanal() {
			return canal;
		}
		public void setCanal(String canal) {
			this.canal = canal;
		}
		
		
    
}
