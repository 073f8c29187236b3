/*
 * Holds the fields of a debit transaction message as strings and renders them in toString by plain
 * concatenation with no separators. Four setters (codProcesamiento, monto, numTarjeta,
 * nroComercio) pass their value through Convertidores.completarIzquierda with fill '0' and a
 * width. They rethrow any failure as IllegalArgumentException. The other setters store the value
 * as given, so those fields' content and length come entirely from the caller. Setters can be
 * called in any order, because only toString reads the fields together.
 */
package com.midero.tarjetafiel.transacciones.negocio.archivo.debito;

import com.midero.tarjetafiel.commons.util.Convertidores;

 
public class TokenDebito{
	
	private String version;
	private String longitud;
	private String tipoMensaje;
	private String codProcesamiento;
	private String fechaTransaccion;
	private String monto;
	private String cupon;
	private String moneda;
	private String numTarjeta;
	private String fechaVenc;
	private String plan;
	private String cuotas;
	private String codRespuesta;
	private String codAutorizacion;
	private String idenTransaccion;
	private String nroComercio;
	private String trace;
	private String fechaLocal;
	private String formaCaptura;
	private String track2;
	private String terminal;
	private String tipoMensajeOriginal;
	private String retrialOriginal;
	private String fechaOriginal;
	private String cuponOriginal;
	
	/**
	 * One converter per token, used only by the four filling setters.
	 */
	private Convertidores convertidor = new Convertidores();

	
	/**
	 * Leaves every field null; any field not set before toString prints as "null".
	 */
	public TokenDebito() {
	}

	
		
		public void setVersion(String version) {
			this.version = version;
		}
		public String getVersion() {
			return version;
		}
		
		/**
		 * Stored as given; nothing here derives it from the other fields' lengths.
		 */
		public void setLongitud(String longitud) {
			this.longitud =longitud;
		}
		
		public String getLongitud() {
			return longitud;
		}
		
		public void setTipoMensaje(String tipoMensaje) {
			this.tipoMensaje = tipoMensaje;
		}
		public String getTipoMensaje() {
			return tipoMensaje;
		}
		
		/**
		 * The value goes through completarIzquierda with fill '0' and width 6.
		 */
		public void setCodProcesamiento(String codProcesamiento) {
			try {
				this.codProcesamiento = convertidor
				.completarIzquierda(codProcesamiento , '0', 6);
			} catch (Exception e) {
				// On failure the exception is rethrown unchecked. The field keeps its previous value,
				// which is null if it was never set.
				throw new IllegalArgumentException(e);
			}
		}
		public String getCodProcesamiento() {
			return codProcesamiento;
		}
	
		/**
		 * Stored verbatim with no format or length check; the same holds for every setter that
		 * does not call convertidor.
		 */
		public void setFechaTransaccion(String fecha) {
			this.fechaTransaccion = fecha;
		}
		public String getFechaTransaccion() {
			return fechaTransaccion;
		}
	
		
		
		/**
		 * Width 12 with fill '0'. The amount arrives as text, so any conversion to minor units
		 * happens before this call.
		 */
		public void setMonto(String monto) {
			try {
				this.monto = 
				convertidor.completarIzquierda(monto, '0', 12);
			} catch (Exception e) {
				// As in setCodProcesamiento, a failure leaves the previous value in place.
				throw new IllegalArgumentException(e);
			}
		}
		public String getMonto() {
			return monto;
		}
		
		public void setCupon(String cupon) {
			this.cupon = cupon;
		}
		public String getCupon() {
			return cupon;
		}
		
		public void setMoneda(String moneda) {
			this.moneda = moneda;
		}
		public String getMoneda() {
			return moneda;
		}
	
		/**
		 * Width 20 with fill '0'. On failure the field keeps its previous value.
		 */
		public void setNumTarjeta(String tarjeta) {
			try {
				this.numTarjeta = convertidor
				.completarIzquierda(tarjeta, '0', 20);
			} catch (Exception e) {
				throw new IllegalArgumentException(e);
			}
			
		}
		public String getNumTarjeta() {
			return numTarjeta;
		}
	
		
		public void setFechaVenc(String fechaVenc) {
			this.fechaVenc = fechaVenc;
		}
		public String getFechaVenc() {
			return fechaVenc;
		}
			
		public void setPlan(String plan) {
			this.plan=plan;
		}
		public String getPlan() {
			return plan;
		}
		
		public void setCuotas(String cuotas) {
			this.cuotas=cuotas;
		}
		public String getCuotas() {
			return cuotas;
		}
		
		public void setCodRespuesta(String codRespuesta) {
			this.codRespuesta=codRespuesta;
		}
		public String getCodRespuesta() {
			return codRespuesta;
		}
		

		
		public void setCodAutorizacion(String codAutorizacion) {
			this.codAutorizacion = codAutorizacion;
		}
		public String getCodAutorizacion() {
			return codAutorizacion;
		}
		
		public void setIdenTransaccion(String idenTransaccion) {
			this.idenTransaccion = idenTransaccion;
		}
		public String getIdenTransaccion() {
			return idenTransaccion;
		}

		
		/**
		 * Width 15 with fill '0'. On failure the field keeps its previous value.
		 */
		public void setNroComercio(String nroComercio) {
			try {
				this.nroComercio = convertidor
				.completarIzquierda(nroComercio, '0', 15);
			} catch (Exception e) {
				throw new IllegalArgumentException(e);
			}
			
		}
		public String getNroComercio() {
			return nroComercio;
		}
		
		
		public void setTrace(String trace) {
			this.trace = trace;
		}
		public String getTrace() {
			return trace;
		}
	
		public void setFechaLocal(String fechaLocal) {
			this.fechaLocal = fechaLocal;
		}
		public String getFechaLocal() {
			return fechaLocal;
		}
		
		public void setFormaCaptura(String formaCaptura) {
			this.formaCaptura = formaCaptura;
		}
		public String getFormaCaptura() {
			return formaCaptura;
		}
		
		public void setTrack2(String track2) {
			this.track2 = track2;
		}
		public String getTrack2() {
			return track2;
		}
	
		public void setTerminal(String terminal) {
			this.terminal = terminal;
		}
		public String getTerminal() {
			return terminal;
		}
	
		
		
		public void setTipoMensajeOriginal(String tipoMensajeOriginal) {
			this.tipoMensajeOriginal = tipoMensajeOriginal;
		}
		public String getTipoMensajeOriginal() {
			return tipoMensajeOriginal;
		}
		/**
		 * The argument is stored as retrialOriginal unchanged.
		 */
		public void setRetrialOriginal(String nroIntentoOriginal) {
			this.retrialOriginal = nroIntentoOriginal;
		}
		public String getRetrialOriginal() {
			return retrialOriginal;
		}
		public void setFechaOriginal(String fechaOriginal) {
			this.fechaOriginal = fechaOriginal;
		}
		public String getFechaOriginal() {
			return fechaOriginal;
		}
		public void setCuponOriginal(String cuponOriginal) {
			this.cuponOriginal = cuponOriginal;
		}
		public String getCuponOriginal() {
			return cuponOriginal;
		}

	
	/**
	 * Concatenates all 25 fields in this order. With no separators, each field's position depends
	 * on the lengths of the fields before it, so a field of unexpected length moves every later
	 * field.
	 */
	public String toString(){
		
		return version +longitud+ tipoMensaje + codProcesamiento + fechaTransaccion + monto + cupon + moneda + numTarjeta + 
		fechaVenc + plan + cuotas + codRespuesta + codAutorizacion + idenTransaccion + nroComercio + trace + fechaLocal +
		formaCaptura + track2 + terminal + tipoMensajeOriginal + retrialOriginal + fechaOriginal + cuponOriginal;
		
		
	}

}
