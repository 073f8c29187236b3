/*
 * Resolves which Plan applies to a client and looks plans up by integer id. It uses two maps that
 * callers fill through the setters. A client found in no plan's list falls back to the default
 * plan.
 */
package com.midero.tarjetafiel.cobranzas.negocio;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AdministradorDePlanes {
	private HashMap<Plan, List<Long>> planXClientes;

	private Plan planPorDefecto;
	
	private HashMap<Integer, Plan> planXIdPlan = new HashMap<Integer, Plan>();

	public AdministradorDePlanes() {
		this.planXClientes = new HashMap<Plan, List<Long>>();
	}

	/**
	 * Scans each plan's client list in HashMap order and returns the first one whose list contains
	 * idCliente, matched by equals. If a client appears under two plans, which one wins is
	 * unspecified. Returns planPorDefecto, possibly null, when none match.
	 */
	public Plan getPlanDelCliente(Long idCliente) {
		Iterator<Plan> iter = this.planXClientes.keySet().iterator();
		while (iter.hasNext()) {
			Plan p = iter.next();
			if (this.planXClientes.get(p).contains(idCliente)) {
				return p;
			}
		}

		return this.planPorDefecto;
	}
	
	public Plan getPlan (Integer idPlan){
		return planXIdPlan.get(idPlan);
	}

	public HashMap<Plan, List<Long>> getPlanXClientes() {
		return planXClientes;
	}

	public void setPlanXClientes(HashMap<Plan, List<Long>> planXClientes) {
		this.planXClientes = planXClientes;
	}

	public Plan getPlanPorDefecto() {
		return planPorDefecto;
	}

	public void setPlanPorDefecto(Plan planPorDefecto) {
		this.planPorDefecto = planPorDefecto;
	}

	public HashMap<Integer, Plan> getPlanXIdPlan() {
		return planXIdPlan;
	}

	public void setPlanXIdPlan(HashMap<Integer, Plan> planXIdPlan) {
		this.planXIdPlan = planXIdPlan;
	}

}
