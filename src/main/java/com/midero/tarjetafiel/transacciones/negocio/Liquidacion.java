package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.general.negocio.NoLaborable;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class Liquidacion implements Negocio {

	private Long idLiquidacion;
	private Long numeroLiquidacion;
	private String cuit;
	private Date fechaLiquidacion;

	private Set liqComercios;

	private Set retenciones = new HashSet();
	private Set pagos = new HashSet();

	private Set pdfLiqComercio = new HashSet();

	public Date fechaEntrega;

	private List listaFeriados;

	private IndividuoEvaluacion individuoEvaluacion;

	public BigDecimal totalPagos;

	private BigDecimal montoTotal = null;

	private BigDecimal montoNeto = null;

	private BigDecimal arancelTotal = null;

	private BigDecimal aceleramientoTotal = null;

	private BigDecimal ivaNeto = null;

	private BigDecimal cargosVarios = null;

	private BigDecimal montoAplicableRetencion = null;

	private static Logger log = Logger.getLogger(Liquidacion.class);

	/**
	 * Constructor
	 * 
	 * @param idLiquidacion
	 * @param fechaLiquidacion
	 * @param liqComercios
	 * @param listaFeriados
	 */

	public Liquidacion(Long idLiquidacion, String cuit,
			Timestamp fechaLiquidacion, Set liqComercios, List listaFeriados,
			Set pdfLiqComercio) {

		this.idLiquidacion = idLiquidacion;
		this.cuit = cuit;
		this.fechaLiquidacion = fechaLiquidacion;
		this.liqComercios = liqComercios;
		this.retenciones = new HashSet();
		this.listaFeriados = listaFeriados;

		montoTotal = new BigDecimal(0);
		montoNeto = new BigDecimal(0);
		arancelTotal = new BigDecimal(0);
		aceleramientoTotal = new BigDecimal(0);
		ivaNeto = new BigDecimal(0);
		cargosVarios = new BigDecimal(0);
		montoAplicableRetencion = new BigDecimal(0);

		this.pdfLiqComercio = pdfLiqComercio;

	}

	public Liquidacion() {
		this(null, null, null, new HashSet(), null, new HashSet());

	}

	public Liquidacion(Long id) {
		this(id, null, null, new HashSet(), null, new HashSet());

	}

	/**
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
	 */
	public String getLabel() {

		// TODO - Definir valor para devolver
		return "Definir valor para devolver";
	}

	public String getCuit() {
		return cuit;
	}

	public void setCuit(String cuit) {
		this.cuit = cuit;
	}

	public Long getIdLiquidacion() {
		return idLiquidacion;
	}

	public void setIdLiquidacion(Long idLiquidacion) {
		this.idLiquidacion = idLiquidacion;
	}

	public Set getLiqComercios() {
		return liqComercios;
	}

	public void setLiqComercios(Set liqComercios) {
		this.liqComercios = liqComercios;
	}

	/**
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
	 */
	public Long getId() {
		return null;
	}

	public Date getFechaLiquidacion() {
		return fechaLiquidacion;
	}

	public void setFechaLiquidacion(Date fechaLiquidacion) {
		this.fechaLiquidacion = fechaLiquidacion;
	}

	public Set getRetenciones() {
		return retenciones;
	}

	public void setRetenciones(Set retenciones) {
		this.retenciones = retenciones;
	}

	public void calcularTotalesDeLiquidacion(Double porcentajeIva) {

		double montoTotal = 0;
		double montoNeto = 0;
		double arancelTotal = 0;
		double aceleramientoTotal = 0;

		Iterator iter = getLiqComercios().iterator();
		while (iter.hasNext()) {
			LiqComercio liqComercio = (LiqComercio) iter.next();

			Iterator lp = liqComercio.getDetalles().iterator();

			while (lp.hasNext()) {
				LiqComercioLP varLp = (LiqComercioLP) lp.next();

				montoTotal += varLp.getTotalBruto();
				montoNeto += varLp.getTotalNeto();
				arancelTotal += varLp.getTotalArancel();
				aceleramientoTotal += varLp.getTotalAceleramiento();

			}
		}

		this.montoTotal = new BigDecimal(montoTotal);
		this.arancelTotal = new BigDecimal(arancelTotal);
		this.aceleramientoTotal = new BigDecimal(aceleramientoTotal);

		this.montoNeto = new BigDecimal(montoNeto);

		BigDecimal ivaNeto = this.arancelTotal
				.add(this.aceleramientoTotal)
				.multiply(new BigDecimal(0.21));

		this.ivaNeto = ivaNeto;

		BigDecimal montoAplicableRetencion = new BigDecimal(montoNeto)
				.add(ivaNeto);

		this.montoAplicableRetencion = montoAplicableRetencion;
	}

	public BigDecimal getMontoTotal() {
		return montoTotal;
	}

	public void setMontoTotal(BigDecimal montoTotal) {
		this.montoTotal = montoTotal;
	}

	public BigDecimal getMontoNeto() {
		return montoNeto;
	}

	public void setMontoNeto(BigDecimal montoNeto) {
		this.montoNeto = montoNeto;
	}

	public BigDecimal getArancelTotal() {
		return arancelTotal;
	}

	public void setArancelTotal(BigDecimal arancelTotal) {
		this.arancelTotal = arancelTotal;
	}

	public BigDecimal getAceleramientoTotal() {
		return aceleramientoTotal;
	}

	public void setAceleramientoTotal(BigDecimal aceleramientoTotal) {
		this.aceleramientoTotal = aceleramientoTotal;
	}

	public BigDecimal getIvaNeto() {
		return ivaNeto;
	}

	public void setIvaNeto(BigDecimal ivaNeto) {
		this.ivaNeto = ivaNeto;
	}

	public BigDecimal getMontoAplicableRetencion() {
		return montoAplicableRetencion;
	}

	public void setMontoAplicableRetencion(BigDecimal montoAplicableRetencion) {
		this.montoAplicableRetencion = montoAplicableRetencion;
	}

	public BigDecimal getTotalPagos() {

		/** Metodo que calcula el total a pagar */
		log.info("METODO CALCULAR PAGOS");
		log.info("EL IMPORTE NETO INICIAL ES : " + this.montoTotal);
		this.totalPagos = this.montoTotal.add(this.ivaNeto);
		log.info("le sume el iva: " + this.totalPagos);
		this.totalPagos = this.totalPagos.add(this.arancelTotal);
		log.info("le reste el arancel : " + this.totalPagos);
		this.totalPagos = this.totalPagos.add(this.aceleramientoTotal);
		log.info("le reste el aceleramiento " + this.totalPagos);

		Iterator ite = retenciones.iterator();
		log.info("le restare las retenciones");
		while (ite.hasNext()) {
			LiqComRetencion ret = (LiqComRetencion) ite.next();
			log.info("retencion de : " + ret.getMonto());
			this.totalPagos = this.totalPagos.subtract(ret.getMonto());
			log.info("le reste la retencion : " + this.totalPagos);
		}

		log.info("FINALMENTE, TOTAL PAGOS: " + this.totalPagos);

		return this.totalPagos;
	}

	public Set getPagos() {
		return pagos;
	}

	public void setPagos(Set pagos) {
		this.pagos = pagos;
	}

	public LiqComPago[] getPagosDeLaLiquidacion(BigDecimal montoAPagar,
			BigDecimal arancelACobrar, BigDecimal aceleramientoACobrar,
			double montoMinimoCheque, double cargosExtra,
			BigDecimal montoARetener, String descripcionMedioPago,
			String numeroBanco, boolean difiereLiquidacion) {

		LiqComPago[] pagos = null;

		HashMap col = new HashMap();
		Calendar c = Calendar.getInstance();

		BigDecimal importeADescontar = aceleramientoACobrar
				.add(arancelACobrar);
		importeADescontar = importeADescontar
				.add(this.getIvaNeto().add(montoARetener));

		importeADescontar = importeADescontar.add(BigDecimal.valueOf(cargosExtra).negate());

		int p = 0;
		Iterator iterDeComercios = getLiqComercios().iterator();
		while (iterDeComercios.hasNext()) {
			LiqComercio liqComercioVar = (LiqComercio) iterDeComercios.next();

			int diasAnteriores = 0;
			Iterator det = liqComercioVar.getDetalles().iterator();
			while (det.hasNext()) {

				LiqComercioLP liqlp = (LiqComercioLP) det.next();

				List listaPag = Convertidores.setToList(liqlp
						.getDetallesLiqComercioDet());

				Collections.sort(listaPag, new Comparator() {
					public int compare(Object o1, Object o2) {
						return ((LiqComercioDet) o1).getFechaPago().compareTo(
								((LiqComercioDet) o2).getFechaPago());
					}
				});

				Iterator ite = listaPag.iterator();

				while (ite.hasNext()) {

					LiqComercioDet de = (LiqComercioDet) ite.next();

					c.setTime(getFechaLiquidacion());

					// Si la liquidación no difiere
					if( ! difiereLiquidacion ){
						c.add(Calendar.DAY_OF_MONTH,
							de.getDiasDiferimiento().intValue() - diasAnteriores);
					}

					avanzarNoLaborable(c);

					if (col.get(c.getTime()) == null)
						col.put(c.getTime(), new LiqComPago());
					LiqComPago lcp = (LiqComPago) col.get(c.getTime());

					lcp.setFecha(c.getTime());
					if (de.getTotalCuotas().add(importeADescontar)
							.doubleValue() > 0) {

						lcp.setImporte(lcp.getImporte()
							+ de.getTotalCuotas()
									.add(importeADescontar)
									.setScale(2, BigDecimal.ROUND_HALF_DOWN)
									.doubleValue());

						lcp.setDescripcion(descripcionMedioPago);
						lcp.setFecha(c.getTime());
						try {
							lcp.setNumero(new Long(numeroBanco));
						} catch (Exception e) {
						}

						importeADescontar = new BigDecimal(0);
					} else {
						importeADescontar = importeADescontar.add(de
								.getTotalCuotas());
					}

				}
			}
		}

		pagos = new LiqComPago[col.size()];

		int i = 0;
		Iterator ite = col.keySet().iterator();
		while (ite.hasNext()) {
			LiqComPago lipa = (LiqComPago) col.get(ite.next());

			pagos[i] = lipa;
			i++;
		}

		for (int j = 0; j < pagos.length - 1; j++) {
			for (int k = j + 1; k < pagos.length; k++) {
				if (pagos[j].compareTo(pagos[k]) > 0) {
					LiqComPago aux = pagos[j];
					pagos[j] = pagos[k];
					pagos[k] = aux;
				}

			}
		}

		int cantidadBorrados = 0;
		for (int h = 0; h < pagos.length; h++) {
			if (pagos[h].getImporte() < montoMinimoCheque
					&& h + 1 < pagos.length) {
				cantidadBorrados++;
				pagos[h + 1].setImporte(pagos[h + 1]
						.getImporte()
						+ pagos[h].getImporte());
				pagos[h] = null;
			}
		}

		LiqComPago[] objetosPago = new LiqComPago[pagos.length
				- cantidadBorrados];

		int agregadoPos = 0;
		for (int u = 0; u < pagos.length; u++) {
			if (pagos[u] != null) {
				objetosPago[agregadoPos] = pagos[u];
				agregadoPos++;
			}
		}

		return objetosPago;
	}

	/**
	 * Permite avanzar los dias no laborales en la fecha de liquidacion para
	 * que pueda seleccionar un dia correcto
	 * 
	 * @param calen
	 */
	public void avanzarNoLaborable(Calendar calen) {
		boolean esFeriado = false;
		Iterator iterFeriados = listaFeriados.iterator();
		while (iterFeriados.hasNext()) {
			NoLaborable feriado = (NoLaborable) iterFeriados.next();

			Calendar calenFeriado = Calendar.getInstance();
			calenFeriado.setTime(new Date(feriado.getFecha().getTime()));

			// Compara que la fecha no sea feriado
			if (calenFeriado.get(Calendar.DAY_OF_MONTH) == calen
					.get(Calendar.DAY_OF_MONTH)
					&& calenFeriado.get(Calendar.MONTH) == calen
							.get(Calendar.MONTH)
					&& calenFeriado.get(Calendar.YEAR) == calen
							.get(Calendar.YEAR)) {
				esFeriado = true;
			}
		}

		// Compara que la fecha no sea domingo.
		if (calen.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || esFeriado) {
			calen.add(Calendar.DAY_OF_MONTH, 1);
			avanzarNoLaborable(calen);
		}

	}

	public List getListaFeriados() {
		return listaFeriados;
	}

	public void setListaFeriados(List listaFeriados) {
		this.listaFeriados = listaFeriados;
	}

	public BigDecimal getCargosVarios() {
		return cargosVarios;
	}

	public void setCargosVarios(BigDecimal cargosVarios) {
		this.cargosVarios = cargosVarios;
	}

	public Date getFechaEntrega() {
		return fechaEntrega;
	}

	public void setFechaEntrega(Date fechaEntrega) {
		this.fechaEntrega = fechaEntrega;
	}

	public IndividuoEvaluacion getIndividuoEvaluacion() {
		return individuoEvaluacion;
	}

	public void setIndividuoEvaluacion(IndividuoEvaluacion individuoEvaluacion) {
		this.individuoEvaluacion = individuoEvaluacion;
	}

	public Long getNumeroLiquidacion() {
		return numeroLiquidacion;
	}

	public void setNumeroLiquidacion(Long numeroLiquidacion) {
		this.numeroLiquidacion = numeroLiquidacion;
	}

	public void setPdfLiqComercio(Set pdfLiqComercio) {
		this.pdfLiqComercio = pdfLiqComercio;
	}

	public Set getPdfLiqComercio() {
		return pdfLiqComercio;
	}

}
