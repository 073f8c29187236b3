/*
 * Builds the header record of a merchant settlement file as fixed-width text, with the coupon
 * records that follow it. The LiqComercio constructor takes the posnet code, settlement id, date,
 * CUIT, an IVA category worked out from the merchant's activities, the gross-income registration
 * and three amounts in cents. Each value goes through its setter, which formats it to the width
 * named in that field's pic comment. toString writes the header fields in declaration order, ends
 * the line, and then appends each entry of detalleCupones.
 */
package com.midero.tarjetafiel.transacciones.negocio.archivo.cupones;

import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.commons.util.Util;
import com.midero.tarjetafiel.transacciones.negocio.CodComercioActividad;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;

import java.math.BigDecimal;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The pic widths of the eleven header fields add up to 200 characters, and toString writes them in
 * exactly this order.
 */
public class CabeceraLiquidacion {

	private String tipoRegistro; // pic x(01)
	private String numeroComercio; // pic x(08)
	private String numeroLiquidacion; // pic x(08)
	private String fechaLiquidacion; // pic x(10)
	private String cuil; // pic x(11)
	private String categoriaIVA; // pic x(02)
	private String inscIngreBrutos; // pic x(10)
	private String totalBruto; // pic x(13)
	private String totalNeto; // pic x(13)
	private String totalAPagar; // pic x(13)
	private String reservadoFiel; // pic x(111)

	/**
	 * Neither constructor sets this list, so it stays null until setDetalleLiquidacion is called,
	 * and toString never writes it.
	 */
	private List<DetalleLiquidacion> detalleLiquidacion;
	private DetallePagos detallePagos;
	private List<DetalleCupones> detalleCupones;

	/**
	 * Only the two child holders are set here; every header field stays null until its setter
	 * runs.
	 */
	public CabeceraLiquidacion() {
		super();
		setDetallePagos(new DetallePagos());
		setDetalleCupones(new ArrayList<DetalleCupones>());
	}

	public CabeceraLiquidacion(LiqComercio liqComercio) {
		
		// Amounts are scaled by 100 and then cut to whole numbers with toBigInteger, which drops
		// the fraction toward zero, so 123.456 becomes 12345.600 and is written as "12345".
		BigDecimal cien = new BigDecimal(100);
		setTipoRegistro("1");
		setNumeroComercio(liqComercio.getCodComercio().getCodigoPosnet().toString());
		setNumeroLiquidacion(liqComercio.getIdLiqComercio().toString());
		
		// The pattern gives 8 characters while the field is pic x(10), so setFechaLiquidacion
		// passes the text to Convertidores.completarDerecha with ' ' and 10.
		Format dateFormat = new SimpleDateFormat("ddMMyyyy"); //30032010 -> ddMMyyyy
		setFechaLiquidacion(dateFormat.format(liqComercio.getLiquidacion().getFechaLiquidacion()));
		
		setCuil(liqComercio.getLiquidacion().getCuit().toString());
		
		// The activities are read in the collection's iteration order, and that order decides
		// which category the loop sets last.
		Iterator<CodComercioActividad> iter = liqComercio.getCodComercio().getCodComercioActividad().iterator();
		
		// Codigo de categoria IVA segun la categoria de cada actividad; gana la ultima que coincida
		setCategoriaIVA("");
		while (iter.hasNext()) {
			CodComercioActividad actividad = iter.next();
			// Id 5 gives " 1", id 8 gives " 3" and the listed ids give " 2". Any other id leaves
			// the value as it was. If no activity matches, categoriaIVA keeps the empty value set
			// above, padded to its width. The leading space keeps each code two characters wide.
			if (actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 5) {
				setCategoriaIVA(" 1");
			} else if (actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 8) {
				setCategoriaIVA(" 3");
			}
			else {
				if (actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 50 || 
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 11 || 
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 15 || 
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 16 || 
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 17 ||
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 18 || 
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 19 || 
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 25 ||
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 26 || 
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 28 || 
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 29 || 
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 30 || 
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 32 ||
						actividad.getJurisdiccionActividad().getCategoria().getId().longValue() == 34){
				
					setCategoriaIVA(" 2");
				}
			}
			
		
		}
		
		
		// getInscripcionDgr must not return null, because setInscIngreBrutos calls trim on it
		// before formatting.
		setInscIngreBrutos(liqComercio.getCodComercio().getInscripcionDgr());
		// The gross total is filled from importeNeto, not from a gross amount, and is expressed in
		// cents.
		setTotalBruto(liqComercio.getImporteNeto().multiply(cien).toBigInteger().toString());
		// The net total is totalNeto plus ivaNeto, added before scaling, so 100.50 + 21.105 =
		// 121.605 becomes 12160.5 and is written as "12160".
		setTotalNeto(liqComercio.getTotalNeto().add(liqComercio.getIvaNeto()).multiply(cien).toBigInteger().toString());
		setTotalAPagar(liqComercio.getTotalDePagos().multiply(cien).toBigInteger().toString());
		setReservadoFiel("");
		// New, empty payment and coupon holders are created, and callers add coupons to the
		// returned list before calling toString.
		setDetallePagos(new DetallePagos());
		setDetalleCupones(new ArrayList<DetalleCupones>());
	}

	public String getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(String tipoRegistro) {
		this.tipoRegistro = Util.formatString(tipoRegistro, 1);
	}

	public String getNumeroComercio() {
		return numeroComercio;
	}

	public void setNumeroComercio(String numeroComercio) {
		this.numeroComercio = Util.formatString(numeroComercio, 8);
	}

	public String getNumeroLiquidacion() {
		return numeroLiquidacion;
	}

	public void setNumeroLiquidacion(String numeroLiquidacion) {
		this.numeroLiquidacion = Util.formatString(numeroLiquidacion, 8);
	}

	public String getFechaLiquidacion() {
		return fechaLiquidacion;
	}

	/**
	 * If completarDerecha throws, the stack trace is printed and the field keeps its earlier
	 * value, which is null on the first call.
	 */
	public void setFechaLiquidacion(String fechaLiquidacion) {
		try {
			this.fechaLiquidacion = Convertidores.completarDerecha(fechaLiquidacion, ' ', 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getCuil() {
		return cuil;
	}

	public void setCuil(String cuil) {
		this.cuil = Util.formatString(cuil, 11);
	}

	public String getCategoriaIVA() {
		return categoriaIVA;
	}

	public void setCategoriaIVA(String categoriaIVA) {
		this.categoriaIVA = Util.formatString(categoriaIVA, 2);
	}

	public String getInscIngreBrutos() {
		return inscIngreBrutos;
	}

	public void setInscIngreBrutos(String inscIngreBrutos) {
		// Surrounding blanks are trimmed before the value is fitted to 10 characters, so stray
		// spaces don't take up room in the field.
		this.inscIngreBrutos = Util.formatString(inscIngreBrutos.trim(), 10);
	}

	public String getTotalBruto() {
		return totalBruto;
	}

	public void setTotalBruto(String totalBruto) {
		this.totalBruto = Util.formatString(totalBruto, 13);
	}

	public String getTotalNeto() {
		return totalNeto;
	}

	public void setTotalNeto(String totalNeto) {
		this.totalNeto = Util.formatString(totalNeto, 13);
	}

	public String getTotalAPagar() {
		return totalAPagar;
	}

	public void setTotalAPagar(String totalAPagar) {
		this.totalAPagar = Util.formatString(totalAPagar, 13);
	}

	public String getReservadoFiel() {
		return reservadoFiel;
	}

	public void setReservadoFiel(String reservadoFiel) {
		this.reservadoFiel = Util.formatString(reservadoFiel, 111);
	}

	public List<DetalleLiquidacion> getDetalleLiquidacion() {
		return detalleLiquidacion;
	}

	public void setDetalleLiquidacion(List<DetalleLiquidacion> detalleLiquidacion) {
		this.detalleLiquidacion = detalleLiquidacion;
	}

	public DetallePagos getDetallePagos() {
		return detallePagos;
	}

	public void setDetallePagos(DetallePagos detallePagos) {
		this.detallePagos = detallePagos;
	}

	public List<DetalleCupones> getDetalleCupones() {
		return detalleCupones;
	}

	public void setDetalleCupones(List<DetalleCupones> detalleCupones) {
		this.detalleCupones = detalleCupones;
	}

	@Override
	public String toString() {
		// The concatenation order is the record layout. detallePagos and detalleLiquidacion are
		// held but not written here.
		String result = tipoRegistro + numeroComercio + numeroLiquidacion + fechaLiquidacion + cuil + categoriaIVA + inscIngreBrutos + totalBruto + totalNeto + totalAPagar + reservadoFiel + "\n";
		for (DetalleCupones cupon : getDetalleCupones()) {
			// Each coupon's own text is appended as it is, with no separator added here, so any
			// line ending must come from DetalleCupones.toString.
			result += cupon.toString();
		}
		return result;
	}

	
	
}
