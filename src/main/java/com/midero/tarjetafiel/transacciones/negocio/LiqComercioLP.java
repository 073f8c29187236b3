package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

/**
 * Settlement of one merchant under one price list for the period between periodoDesde and
 * periodoHasta. It holds the totals and the set of per-date details.
 */
public class LiqComercioLP implements Negocio {

	private Long idLiqComercioLp;

	private Timestamp periodoDesde;
	private Timestamp periodoHasta;
	private Double totalBruto;
	private Double totalNeto;
	private Double totalPagar;

	private ListaPrecio listaPrecio;
	private LiqComercio liqComercio;

	private Double totalArancel;
	private Double totalAceleramiento;

	private Set detallesLiqComercioDet;
	
	private String rutaPdf;

	/**
	 * codComercio and cuit are accepted but not stored. The detail set is kept as passed, without
	 * copying.
	 */
	public LiqComercioLP(Long idLiqComercioLp, ListaPrecio listaPrecio,
			Timestamp periodoDesde, Timestamp periodoHasta,
			CodComercio codComercio, String cuit, Double totalBruto,
			Double totalNeto, Double totalPagar, Double totalArancel,
			Double totalAceleramiento, LiqComercio liqComercio, Set detalles, String rutaPdf) {
		super();

		this.idLiqComercioLp = idLiqComercioLp;
		this.listaPrecio = listaPrecio;
		this.periodoDesde = periodoDesde;
		this.periodoHasta = periodoHasta;
		this.totalBruto = totalBruto;
		this.totalNeto = totalNeto;
		this.totalPagar = totalPagar;
		this.totalArancel = totalArancel;
		this.totalAceleramiento = totalAceleramiento;
		this.liqComercio = liqComercio;
		this.detallesLiqComercioDet = detalles;
		this.rutaPdf = rutaPdf;
	}

	/**
	 * Starts with an empty detail set so details can be added without a null check.
	 */
	public LiqComercioLP() {
		this(null, null, null, null, null, null, null, null, null, null, null,
				null, new HashSet(), null);
	}

	/**
	 * Only the id is set. The detail set starts empty.
	 */
	public LiqComercioLP(Long id) {
		this(id, null, null, null, null, null, null, null, null, null, null,
				null, new HashSet(), null);
	}

	/**
	 * @return el periodoDesde
	 */
	public Timestamp getPeriodoDesde() {
		return periodoDesde;
	}

	/**
	 * @param periodoDesde
	 *            el periodoDesde a configurar
	 */
	public void setPeriodoDesde(Timestamp periodoDesde) {		
		this.periodoDesde = periodoDesde;
	}

	/**
	 * @return el periodoHasta
	 */
	public Timestamp getPeriodoHasta() {
		return periodoHasta;
	}

	/**
	 * @param periodoHasta
	 *            el periodoHasta a configurar
	 */
	public void setPeriodoHasta(Timestamp periodoHasta) {		
		this.periodoHasta = periodoHasta;
	}

	/**
	 * Equality is decided only by the price list id, so two settlements under the same price list
	 * are equal. listaPrecio must be non-null on both objects.
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof LiqComercioLP) {
			LiqComercioLP aux = (LiqComercioLP) obj;
			if (this.getListaPrecio().getIdListaprecios().compareTo(
					aux.getListaPrecio().getIdListaprecios()) == 0)
				result = true;
		}
		return result;
	}

	public String getLabel() {
		return "Definir valor para devolver";
	}

	/**
	 * @return el totalBruto
	 */
	public Double getTotalBruto() {
		return totalBruto;
	}

	/**
	 * @param totalBruto
	 *            el totalBruto a confgurar
	 */
	public void setTotalBruto(Double totalBruto) {
		this.totalBruto = totalBruto;
	}

	/**
	 * @return el totalNeto
	 */
	public Double getTotalNeto() {
		return totalNeto;
	}

	/**
	 * @param totalNeto
	 *            el totalNeto a confgurar
	 */
	public void setTotalNeto(Double totalNeto) {
		this.totalNeto = totalNeto;
	}

	/**
	 * @return el totalPagar
	 */
	public Double getTotalPagar() {
		return totalPagar;
	}

	/**
	 * @param totalPagar
	 *            el totalPagar a confgurar
	 */
	public void setTotalPagar(Double totalPagar) {
		this.totalPagar = totalPagar;
	}

	/**
	 * @return el detallesLiqComercioDet
	 */
	public Set getDetallesLiqComercioDet() {
		return detallesLiqComercioDet;
	}

	/**
	 * @param detallesLiqComercioDet
	 *            el detallesLiqComercioDet a confgurar
	 */
	public void setDetallesLiqComercioDet(Set detallesLiqComercioDet) {
		this.detallesLiqComercioDet = detallesLiqComercioDet;
	}

	/**
	 * @return el idLiqComercioLp
	 */
	public Long getIdLiqComercioLp() {
		return idLiqComercioLp;
	}

	/**
	 * @param idLiqComercioLp
	 *            el idLiqComercioLp a confgurar
	 */
	public void setIdLiqComercioLp(Long idLiqComercioLp) {
		this.idLiqComercioLp = idLiqComercioLp;
	}

	/**
	 * @return el liqComercio
	 */
	public LiqComercio getLiqComercio() {
		return liqComercio;
	}

	/**
	 * @param liqComercio
	 *            el liqComercio a confgurar
	 */
	public void setLiqComercio(LiqComercio liqComercio) {
		this.liqComercio = liqComercio;
	}

	/**
	 * @return el listaPrecio
	 */
	public ListaPrecio getListaPrecio() {
		return listaPrecio;
	}

	/**
	 * @param listaPrecio
	 *            el listaPrecio a confgurar
	 */
	public void setListaPrecio(ListaPrecio listaPrecio) {
		this.listaPrecio = listaPrecio;
	}

	public Long getId() {
		return null;
	}

	/**
	 * @return el totalAceleramiento
	 */
	public Double getTotalAceleramiento() {
		return totalAceleramiento;
	}

	/**
	 * @param totalAceleramiento
	 *            el totalAceleramiento a confgurar
	 */
	public void setTotalAceleramiento(Double totalAceleramiento) {
		this.totalAceleramiento = totalAceleramiento;
	}

	/**
	 * @return el totalArancel
	 */
	public Double getTotalArancel() {
		return totalArancel;
	}

	/**
	 * @param totalArancel
	 *            el totalArancel a confgurar
	 */
	public void setTotalArancel(Double totalArancel) {
		this.totalArancel = totalArancel;
	}

	/**
	 * @param rutaPdf el rutaPdf a configurar
	 */
	public void setRutaPdf(String rutaPdf) {
		this.rutaPdf = rutaPdf;
	}

	/**
	 * @return el rutaPdf
	 */
	public String getRutaPdf() {
		return rutaPdf;
	}
}
