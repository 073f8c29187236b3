/*
 * Plain holder linking a ReclamoCabecera to a dated path and an Operador, through getters and
 * setters only.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;
import java.util.Date;

/** Document attached to a claim. */
public class ReclamoDoc {

	private Long idReclamoDoc;
	private ReclamoCabecera reclamoCabecera;
	private Date fecha;
	/**
	 * The path is stored as given, and nothing here checks that it exists.
	 */
	private String ruta;
	/**
	 * Despite its name, this field holds a whole Operador object, not an id, and getIdOperador
	 * returns that object.
	 */
	private Operador idOperador;

	public Long getIdReclamoDoc() {
		return idReclamoDoc;
	}

	public void setIdReclamoDoc(Long idReclamoDoc) {
		this.idReclamoDoc = idReclamoDoc;
	}

	public ReclamoCabecera getReclamoCabecera() {
		return reclamoCabecera;
	}

	public void setReclamoCabecera(ReclamoCabecera reclamoCabecera) {
		this.reclamoCabecera = reclamoCabecera;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getRuta() {
		return ruta;
	}

	public void setRuta(String ruta) {
		this.ruta = ruta;
	}

	public Operador getIdOperador() {
		return idOperador;
	}

	public void setIdOperador(Operador idOperador) {
		this.idOperador = idOperador;
	}
}
