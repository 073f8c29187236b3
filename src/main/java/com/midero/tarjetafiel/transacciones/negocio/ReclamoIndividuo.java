/*
 * Mutable holder for the people and place tied to a claim. Each person gets a Long client id and a
 * name string, and the address is kept as four separate location objects. Every field starts null,
 * and every setter stores its argument as given, with no checks.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.general.negocio.Barrio;
import com.midero.tarjetafiel.general.negocio.Localidad;
import com.midero.tarjetafiel.general.negocio.Partido;
import com.midero.tarjetafiel.general.negocio.Provincia;

/** Person concerned by a claim and person who filed it. */
public class ReclamoIndividuo {

	private Long idReclamoIndividuo;
	/**
	 * The concerned client and the declaring client are separate ids, so one claim can name two
	 * different clients. Nothing links an id to its name field, so callers must set both.
	 */
	private Long clienteInteresado;
	private String apynomInteresado;
	private Long clienteDeclarante;
	private String apynomDeclarante;
	private String mail;
	/**
	 * The four address levels are independent references. No setter checks that the barrio lies
	 * within the localidad, partido or provincia.
	 */
	private Provincia provincia;
	private Partido departamento;
	private Localidad localidad;
	private Barrio barrio;

	public Long getClienteInteresado() {
		return clienteInteresado;
	}

	public void setClienteInteresado(Long clienteInteresado) {
		this.clienteInteresado = clienteInteresado;
	}

	public String getApynomInteresado() {
		return apynomInteresado;
	}

	public void setApynomInteresado(String apynomInteresado) {
		this.apynomInteresado = apynomInteresado;
	}

	public Long getClienteDeclarante() {
		return clienteDeclarante;
	}

	public void setClienteDeclarante(Long clienteDeclarante) {
		this.clienteDeclarante = clienteDeclarante;
	}

	public String getApynomDeclarante() {
		return apynomDeclarante;
	}

	public void setApynomDeclarante(String apynomDeclarante) {
		this.apynomDeclarante = apynomDeclarante;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public Provincia getProvincia() {
		return provincia;
	}

	public void setProvincia(Provincia provincia) {
		this.provincia = provincia;
	}

	public Partido getDepartamento() {
		return departamento;
	}

	public void setDepartamento(Partido departamento) {
		this.departamento = departamento;
	}

	public Localidad getLocalidad() {
		return localidad;
	}

	public void setLocalidad(Localidad localidad) {
		this.localidad = localidad;
	}

	public Barrio getBarrio() {
		return barrio;
	}

	public void setBarrio(Barrio barrio) {
		this.barrio = barrio;
	}
}
