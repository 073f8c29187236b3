/*
 * Entity for one line of a funds entry: it points back to its AsientoFondos, carries account id,
 * amount, sign, leyenda and nroRenglon, and holds the MovimientoMP lines and ChequeHistorial rows
 * linked to it.
 */
package com.midero.tarjetafiel.fondos.negocio;

import java.util.HashSet;
import java.util.Set;

import com.midero.tarjetafiel.contabilidad.negocio.PlanCuentaDos;

/** One line of a funds entry: account, amount and sign (1 or -1). */
public class AsientoItem implements Cloneable {

	private Long idAsientoItem;
	private AsientoFondos asiento;
	private Long idPlanCuenta;
	/** The account of idPlanCuenta; idPlanCuenta is what is stored. */
	private PlanCuentaDos planCuenta;
	private Double importe;
	private String leyenda;
	/**
	 * Kept apart from importe, so importe 50.0 with signo -1 is stored as those two values, not as
	 * -50.0.
	 */
	private Integer signo;
	private Integer nroRenglon;
	/**
	 * Both sets start empty so their getters return a set before any setter runs; the setters
	 * store the passed set without copying.
	 */
	private Set movimientoMPs = new HashSet();
	private Set chequeHistorial = new HashSet();

	/** Shallow copy: same values and the same associated objects and sets. */
	public AsientoItem getClon() {
		try {
			// Object.clone copies every field by reference, so the clone keeps the same
			// idAsientoItem and shares asiento, planCuenta and both sets; adding to the clone's
			// movimientoMPs also changes the original's.
			return (AsientoItem) clone();
		} catch (CloneNotSupportedException e) {
			// Cannot arise while the class implements Cloneable; rethrown unchecked so getClon
			// declares no checked exception.
			throw new IllegalStateException(e);
		}
	}

	public Long getIdAsientoItem() {
		return idAsientoItem;
	}

	public void setIdAsientoItem(Long idAsientoItem) {
		this.idAsientoItem = idAsientoItem;
	}

	public AsientoFondos getAsiento() {
		return asiento;
	}

	public void setAsiento(AsientoFondos asiento) {
		this.asiento = asiento;
	}

	public Long getIdPlanCuenta() {
		return idPlanCuenta;
	}

	public void setIdPlanCuenta(Long idPlanCuenta) {
		this.idPlanCuenta = idPlanCuenta;
	}

	public PlanCuentaDos getPlanCuenta() {
		return planCuenta;
	}

	public void setPlanCuenta(PlanCuentaDos planCuenta) {
		this.planCuenta = planCuenta;
	}

	public Double getImporte() {
		return importe;
	}

	public void setImporte(Double importe) {
		this.importe = importe;
	}

	public String getLeyenda() {
		return leyenda;
	}

	public void setLeyenda(String leyenda) {
		this.leyenda = leyenda;
	}

	public Integer getSigno() {
		return signo;
	}

	public void setSigno(Integer signo) {
		this.signo = signo;
	}

	public Integer getNroRenglon() {
		return nroRenglon;
	}

	public void setNroRenglon(Integer nroRenglon) {
		this.nroRenglon = nroRenglon;
	}

	public Set getMovimientoMPs() {
		return movimientoMPs;
	}

	public void setMovimientoMPs(Set movimientoMPs) {
		this.movimientoMPs = movimientoMPs;
	}

	public Set getChequeHistorial() {
		return chequeHistorial;
	}

	public void setChequeHistorial(Set chequeHistorial) {
		this.chequeHistorial = chequeHistorial;
	}
}
