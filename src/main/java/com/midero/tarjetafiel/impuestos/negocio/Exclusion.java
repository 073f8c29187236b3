package com.midero.tarjetafiel.impuestos.negocio;

import java.sql.Timestamp;

import com.midero.tarjetafiel.general.negocio.Empresa;

/** Exclusion of a taxpayer (looked up by CUIT) from one tax type's withholding, for a period. */
public class Exclusion {

	private Long idExclusion;
	private Empresa individuo;
	private TipoImpuesto tipoImpuesto;
	private Timestamp fechaDesde;
	private Timestamp fechaHasta;

	public Timestamp getFechaDesde() {
		return fechaDesde;
	}

	public void setFechaDesde(Timestamp fechaDesde) {
		this.fechaDesde = fechaDesde;
	}

	public Timestamp getFechaHasta() {
		return fechaHasta;
	}

	public void setFechaHasta(Timestamp fechaHasta) {
		this.fechaHasta = fechaHasta;
	}
}
