/*
 * Plain holder of a client id, its evaluated individual and its credit limit, with getters and
 * setters only.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import java.math.BigDecimal;

/** Client as the statement run reads it. */
public class ClienteLiquidacion {

	private Long idCliente;
	private IndividuoEvaluacion individuo;
	/**
	 * BigDecimal keeps the limit exact; compare it with compareTo, since equals also checks scale.
	 */
	private BigDecimal limiteCredito;

	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	public IndividuoEvaluacion getIndividuo() {
		return individuo;
	}

	public void setIndividuo(IndividuoEvaluacion individuo) {
		this.individuo = individuo;
	}

	public BigDecimal getLimiteCredito() {
		return limiteCredito;
	}

	public void setLimiteCredito(BigDecimal limiteCredito) {
		this.limiteCredito = limiteCredito;
	}
}
