/*
 * Holds one retention report line keyed by idSirtacReporte, with the taxpayer Cuit and Crc, two
 * dates, links to a LiqComercio and a ConceptoDetalle, and counts, amounts, a rate and codes.
 * Every member only stores or returns its field, with no checks or calculation.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.math.BigDecimal;
import java.util.Date;

public class SirtacReporte implements Negocio {

	/**
	 * Backs both getId and getIdSirtacReporte, so the two always read the same value; it is null
	 * until set.
	 */
	private Long idSirtacReporte;
	private Long Cuit;
	private Long Crc;
	/**
	 * Both dates are mutable Date objects stored and returned by reference, so changing a returned
	 * Date changes this record too.
	 */
	private Date FechaLiquidacion;
	private Date FechaRetencion;
	/**
	 * Holds a whole LiqComercio object rather than a numeric value.
	 */
	private LiqComercio NumeroLiquidacion;
	private Long Operaciones;
	/**
	 * MontoSujetoRet, Alicuota and MontoRetenido are set independently; nothing here derives
	 * MontoRetenido from the other two or checks that they agree.
	 */
	private BigDecimal MontoSujetoRet;
	private BigDecimal Alicuota;
	private BigDecimal MontoRetenido;
	/**
	 * A plain Long code; nothing in this class resolves it to a SirtacTipoRegistro label.
	 */
	private Long TipoRegistro;
	private Long CodOperExceptuada;
	private Long Jurisdiccion;
	private ConceptoDetalle conceptoDetalle;
	public Long getId() {
		return idSirtacReporte;
	}
	public String getLabel() {
		// Returns an empty string, never null, for every instance.
		return "";
	}
	public Long getCuit() {
		return Cuit;
	}
	public void setCuit(Long cuit) {
		Cuit = cuit;
	}
	public Long getCrc() {
		return Crc;
	}
	public void setCrc(Long crc) {
		Crc = crc;
	}
	public Date getFechaLiquidacion() {
		return FechaLiquidacion;
	}
	public void setFechaLiquidacion(Date fechaLiquidacion) {
		FechaLiquidacion = fechaLiquidacion;
	}
	public Date getFechaRetencion() {
		return FechaRetencion;
	}
	public void setFechaRetencion(Date fechaRetencion) {
		FechaRetencion = fechaRetencion;
	}

	public Long getOperaciones() {
		return Operaciones;
	}
	public void setOperaciones(Long operaciones) {
		Operaciones = operaciones;
	}
	public BigDecimal getMontoSujetoRet() {
		return MontoSujetoRet;
	}
	public void setMontoSujetoRet(BigDecimal montoSujetoRet) {
		MontoSujetoRet = montoSujetoRet;
	}
	public BigDecimal getAlicuota() {
		return Alicuota;
	}
	public void setAlicuota(BigDecimal alicuota) {
		Alicuota = alicuota;
	}
	public BigDecimal getMontoRetenido() {
		return MontoRetenido;
	}
	public void setMontoRetenido(BigDecimal montoRetenido) {
		MontoRetenido = montoRetenido;
	}

	public Long getTipoRegistro() {
		return TipoRegistro;
	}
	public void setTipoRegistro(Long tipoRegistro) {
		TipoRegistro = tipoRegistro;
	}
	public Long getCodOperExceptuada() {
		return CodOperExceptuada;
	}
	public void setCodOperExceptuada(Long codOperExceptuada) {
		CodOperExceptuada = codOperExceptuada;
	}
	public Long getJurisdiccion() {
		return Jurisdiccion;
	}
	public void setJurisdiccion(Long jurisdiccion) {
		Jurisdiccion = jurisdiccion;
	}
	public Long getIdSirtacReporte() {
		return idSirtacReporte;
	}
	public void setIdSirtacReporte(Long idSirtacReporte) {
		this.idSirtacReporte = idSirtacReporte;
	}
	public LiqComercio getNumeroLiquidacion() {
		return NumeroLiquidacion;
	}
	public void setNumeroLiquidacion(LiqComercio numeroLiquidacion) {
		NumeroLiquidacion = numeroLiquidacion;
	}
	public ConceptoDetalle getConceptoDetalle() {
		return conceptoDetalle;
	}
	public void setConceptoDetalle(ConceptoDetalle conceptoDetalle) {
		this.conceptoDetalle = conceptoDetalle;
	}
}
