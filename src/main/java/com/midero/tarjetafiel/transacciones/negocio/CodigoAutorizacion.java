package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.sql.Timestamp;

/**
 * Authorization code with its timestamp and origin. Equality goes by id only.
 */
public class CodigoAutorizacion implements Negocio {
	private Long idCodigoautorizacion;
	private String codigo;
	private Timestamp fecha;
	private Origenen origenen;


	public CodigoAutorizacion(	Long idCodigoautorizacion, String codigo, Timestamp fecha,
	                            Origenen origenen
	                         )
	{
		super();
		this.idCodigoautorizacion = idCodigoautorizacion;
		this.codigo = codigo;
		this.fecha = fecha;
		this.origenen = origenen;
	}


	/**
	 * Both short constructors create a fresh Origenen, so getOrigenen stays non-null until
	 * setOrigenen replaces it.
	 */
	public CodigoAutorizacion() {
		this(null, null, null, new Origenen());
	}

	/**
	 * Crea una nueva instancia de la clase <code>CodigoAutorizacion</code> con el <i>ID</i>
	 * especificado.
	 * @param id Identificador de la instancia.
	 */
	public CodigoAutorizacion(Long id) {
		this(id, null, null, new Origenen());
	}

	public Long getId() {
		return this.idCodigoautorizacion;
	}

	public Long getIdCodigoautorizacion() {
		return idCodigoautorizacion;
	}


	public void setIdCodigoautorizacion(Long idCodigoautorizacion) {
		this.idCodigoautorizacion = idCodigoautorizacion;
	}


	/**
	 * The label is the code itself, and it is null while codigo is unset.
	 */
	public String getLabel() {
		return this.codigo;
	}


	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public Timestamp getFecha() {
		return fecha;
	}
	public void setFecha(Timestamp fecha) {
		this.fecha = fecha;
	}


	public Origenen getOrigenen() {
		return origenen;
	}


	public void setOrigenen(Origenen origenen) {
		this.origenen = origenen;
	}

	/***************************************************************************
	 * Devuelve verdadero si:
	 *  - Si los IDs del objeto recibido y del objeto actual pertemecen a la misma instancia de la clase y poseen el mismto atributo ID.
	 ***/
	@Override
	public boolean equals (Object obj){
		boolean result=false;
		// Compares only ids, so codigo, fecha and origenen play no part.
		if (obj instanceof CodigoAutorizacion){
			CodigoAutorizacion aux=(CodigoAutorizacion)obj;
			if (aux.getId() != null && aux.getId().equals (this.idCodigoautorizacion)){
				result=true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		return (this.idCodigoautorizacion == null) ? 0 : this.idCodigoautorizacion.hashCode();
	}
}
