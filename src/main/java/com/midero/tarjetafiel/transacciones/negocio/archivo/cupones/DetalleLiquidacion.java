/*
 * Builds one type-2 settlement detail line as fixed-width text. Each constructor turns amounts
 * into cents and rates into ten-thousandths, then picks a D or C flag from the settlement code.
 * Every field is stored through a setter that passes it to Util.formatString with the field's
 * width. toString joins the fields in a fixed order and adds a newline; detalleHijo is not part of
 * that output.
 */
package com.midero.tarjetafiel.transacciones.negocio.archivo.cupones;

import com.midero.tarjetafiel.commons.util.Util;

import java.math.BigDecimal;


public class DetalleLiquidacion{
	
	private String tipoRegistro;
	private String numeroLiquidacion;
	
	private String codigoLiquidacion;
	private String debitoOCredito;
	private String codigoBase;
	
	private String importeBase;
	
	private String porcentajeAplicado;
	
	private String importe;
	private String reservadoFiel;
	/**
	 * Reference to another record, held only through getDetalleHijo and setDetalleHijo; toString
	 * never writes it.
	 */
	private DetalleLiquidacion detalleHijo;
	
	/**
	 * Fractions of 1, the form porcentajeAplicado takes when it multiplies importeBase, so .21 on
	 * a base of 100.00 gives 21.00.
	 */
	public static final BigDecimal IVA = new BigDecimal(".21");
	public static final BigDecimal IIBB = new BigDecimal(".01");
	public static final BigDecimal LOTEHOGAR = new BigDecimal(".20");
	public static final BigDecimal RET_IVA = new BigDecimal(".03");
	public static final int TOTAL_TRANSACCIONES = 1;
	public static final int ARANCEL_Y_OTROS_CON = 100;
	public static final int ARANCELAMIENTO = 110;
	public static final int OTROS_CREDITOS = 112;
	public static final int OTROS_DEBITOS = 115;
	public static final int TRANSF_BANCARIA = 117;
	public static final int IVA_COMISION = 120;
	public static final int IVA_COMISION_NO_INF = 130;
	public static final int IVA_ACELERAMIENTO = 140;
	public static final int IVA_ACELERAMIENTO_NO_INF = 150;
	public static final int IVA_OTROS_CREDITOS = 162;
	public static final int IVA_OTROS_CREDITOS_NO_INF = 163;
	public static final int IVA_OTROS_DEBITOS = 165;
	public static final int IVA_OTROS_DEBITOS_NO_INF = 166;
	public static final int IVA_TRANSF_BANCARIA_NO_INF = 167;
	/**
	 * IVA_TRANSF, IVA_TRANSF_NO_INF and OTROS_CREDITOS all hold 112, and DEBITOS_VARIOS equals
	 * RETENCION_IVA at 330, so an equality test against one of these names also matches the
	 * others.
	 */
	public static final int IVA_TRANSF = 112;
	public static final int IVA_TRANSF_NO_INF = 112;
	public static final int TOTAL_NETO = 200;
	public static final int RETENCION_IVA = 330;
	public static final int RETENCION_GANANCIAS = 331;
	public static final int RETENCION_ING_BRUTOS = 332;
	public static final int RETENCION_LOTE_HOGAR = 333;
	public static final int RETENCION_SELLADO = 334;
	public static final int RETENCION_LOTE_HOGAR_SIN_SELL = 335;
	public static final int RETENCION_ACCION_SOC_SIN_SELL = 336;
	public static final int CREDITOS_VARIOS = 400;
	public static final int DEBITOS_VARIOS = 330;
	/**
	 * cien scales amounts to whole cents; diesmil scales rates to four decimal places.
	 */
	private BigDecimal cien = new BigDecimal(100);
	private BigDecimal diesmil = new BigDecimal(10000);
	
	
	public DetalleLiquidacion() {
	}

	/**
	 * Record for a flat amount with no base or rate: those fields and the reserved field get a
	 * single blank before formatString. importe is rounded half-up to cents, then stored as
	 * absolute cents, so -12.345 becomes -12.35, written 1235 with flag D.
	 */
	public DetalleLiquidacion(String numeroLiquidacion, int codigoLiquidacion, BigDecimal importe) {
		setTipoRegistro("2");
		setNumeroLiquidacion(numeroLiquidacion);
		setCodigoLiquidacion(codigoLiquidacion+"");
		// Rounding comes before the sign test, so -0.004 becomes 0.00 with signum 0, and a total
		// or credit code then gives C.
		importe = importe.setScale(2, BigDecimal.ROUND_HALF_UP);
		setImporte(importe.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(cien).abs().longValue()+"");
		// The sign is carried only by this flag. The total and credit codes (TOTAL_TRANSACCIONES,
		// TOTAL_NETO, OTROS_CREDITOS and CREDITOS_VARIOS) give C, or D when importe is negative;
		// every other code gives D.
		if (importe.signum() >= 0 && ((codigoLiquidacion == DetalleLiquidacion.TOTAL_TRANSACCIONES) || (codigoLiquidacion == DetalleLiquidacion.TOTAL_NETO)
				|| (codigoLiquidacion == DetalleLiquidacion.OTROS_CREDITOS) || (codigoLiquidacion == DetalleLiquidacion.CREDITOS_VARIOS))) {
			setDebitoOCredito("C");
		} else setDebitoOCredito("D");
		setCodigoBase(" ");
		setImporteBase(" ");
		setPorcentajeAplicado(" ");
		setReservadoFiel(" ");
	}

	/**
	 * importe is computed as the base rounded half-up to cents, times the rate, rounded half-up
	 * again. For base 1000.005 and rate .21 that is 1000.01 × .21 = 210.0021, then 210.00, written
	 * 21000. The flag is C only for TOTAL_TRANSACCIONES and TOTAL_NETO, whatever the sign.
	 */
	public DetalleLiquidacion(int codigoLiquidacion, int codigoBase, BigDecimal importeBase, String numeroLiquidacion, BigDecimal porcentajeAplicado) {
		setTipoRegistro("2");
		setNumeroLiquidacion(numeroLiquidacion);
		setCodigoLiquidacion(codigoLiquidacion+"");
		setCodigoBase(codigoBase+"");
		// Written from the unrounded base and truncated by toBigInteger, so 1000.005 gives 100000,
		// while importe uses 1000.01.
		setImporteBase(importeBase.multiply(cien).abs().toBigInteger().toString());
		// CEILING rounds toward positive infinity before scaling, so .21005 becomes .2101, written
		// 2101.
		setPorcentajeAplicado(porcentajeAplicado.setScale(4, BigDecimal.ROUND_CEILING).multiply(diesmil).toBigInteger().toString());
		setReservadoFiel(" ");

		importeBase = importeBase.setScale(2, BigDecimal.ROUND_HALF_UP);
		setImporte(importeBase.multiply(porcentajeAplicado).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(cien).abs().longValue()+"");
		if ((codigoLiquidacion == DetalleLiquidacion.TOTAL_TRANSACCIONES) || (codigoLiquidacion == DetalleLiquidacion.TOTAL_NETO)) {
			setDebitoOCredito("C");
		} else setDebitoOCredito("D");
	}

	/**
	 * Same record, but the caller supplies importe and it is not recomputed from base and rate.
	 */
	public DetalleLiquidacion(int codigoLiquidacion, int codigoBase, BigDecimal importeBase, BigDecimal importe, String numeroLiquidacion, BigDecimal porcentajeAplicado) {
		setTipoRegistro("2");
		setNumeroLiquidacion(numeroLiquidacion);
		setCodigoLiquidacion(codigoLiquidacion+"");
		setCodigoBase(codigoBase+"");
		setImporteBase(importeBase.multiply(cien).abs().toBigInteger().toString());
		// intValue truncates, so any rate from 1 up to below 2 writes 100 unscaled; any other rate
		// is scaled, so .035 writes 350.
		if(porcentajeAplicado.intValue()!=1)
			setPorcentajeAplicado(porcentajeAplicado.setScale(4, BigDecimal.ROUND_CEILING).multiply(diesmil).toBigInteger().toString());
		else
			setPorcentajeAplicado(100+"");
		setReservadoFiel(" ");
		
		// No rounding here: longValue truncates the cents, so 12.349 becomes 1234.
		setImporte(importe.multiply(cien).abs().longValue()+"");
		if ((codigoLiquidacion == DetalleLiquidacion.TOTAL_TRANSACCIONES) || (codigoLiquidacion == DetalleLiquidacion.TOTAL_NETO)) {
			setDebitoOCredito("C");
		} else setDebitoOCredito("D");
	}


		public String getTipoRegistro() {
			return tipoRegistro;
		}
	
		public String getNumeroLiquidacion() {
			return numeroLiquidacion;
		}
	
		public String getCodigoLiquidacion() {
			return codigoLiquidacion;
		}
	
		public String getDebitoOCredito() {
			return debitoOCredito;
		}
	
		public String getCodigoBase() {
			return codigoBase;
		}
	
		public String getImporteBase() {
			return importeBase;
		}
	
		public String getPorcentajeAplicado() {
			return porcentajeAplicado;
		}
	
		public String getImporte() {
			return importe;
		}
	
		public String getReservadoFiel() {
			return reservadoFiel;
		}
	
		/**
		 * Widths in toString order are 1, 8, 4, 1, 4, 13, 5, 13 and 151.
		 */
		public void setTipoRegistro(String string) {
			tipoRegistro = Util.formatString(string, 1);
		}
	
		public void setNumeroLiquidacion(String string) {
			numeroLiquidacion = Util.formatString(string, 8);
		}
	
		public void setCodigoLiquidacion(String string) {
			codigoLiquidacion = Util.formatString(string, 4);
		}
	
		public void setDebitoOCredito(String string) {
			debitoOCredito = Util.formatString(string, 1);
		}
	
		public void setCodigoBase(String string) {
			codigoBase = Util.formatString(string, 4);
		}
	
		public void setImporteBase(String string) {
			importeBase = Util.formatString(string, 13);
		}
	
		public void setPorcentajeAplicado(String string) {
			porcentajeAplicado = Util.formatString(string, 5);
		}
	
		public void setImporte(String string) {
			importe = Util.formatString(string, 13);
		}
	
		public void setReservadoFiel(String string) {
			reservadoFiel = Util.formatString(string, 151);
		}
		
		public DetalleLiquidacion getDetalleHijo() {
			return detalleHijo;
		}
		
		public void setDetalleHijo(DetalleLiquidacion padre) {
			this.detalleHijo = padre;
		}
	
		/**
		 * Plain concatenation with no separators. After the no-argument constructor, a field that
		 * was never set prints as "null".
		 */
		public String toString () {
			return tipoRegistro + numeroLiquidacion + codigoLiquidacion + debitoOCredito + codigoBase + importeBase + porcentajeAplicado + importe + reservadoFiel + "\n";
		}
}
