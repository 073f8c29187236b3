/*
 * Holds one detail line of a price list version: a description, an amount, a percentage with its
 * minimum and maximum, an imputation order and a separate integer orden. Public static strings
 * hold a name for each stored field. Detail lines compare by id and validate a required
 * description, recording messages in errores the same colon-separated way the price list does. The
 * copy constructor moves a detail's values onto another version as a new unsaved line.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class ListaPrecioDetalle implements Negocio {

	
	private Long idListaPrecioDetalle;
	
	/**
	 * The owning version. The copy constructor points it at the target version instead of the
	 * source's.
	 */
	private ListaPrecioVersion listaPrecioVersion;
	
	private String descripcion;
	
	/**
	 * May be null; nothing in this class checks its value.
	 */
	private Integer ordenImputacion;
	
	private Double monto;
	
	private Double porcentaje;
	
	/**
	 * No check here keeps porcentaje between porcentajeMinimo and porcentajeMaximo, and all three
	 * may be null.
	 */
	private Double porcentajeMinimo;
	
	private Double porcentajeMaximo;

	/**
	 * A primitive int, so it is 0 until setOrden is called. It has no named constant below and
	 * takes no part in equals or validar.
	 */
	private int orden;
	
	/**
	 * Set to ':' at the start of validar, and each message appended to it also ends with ':'.
	 */
	private String errores;
	
	/**
	 * One name per stored field except orden, plus ID_LISTA_PRECIO_VERSION for the link to the
	 * owning version.
	 */
	public static String LISTA_PRECIO_DETALLE = "T_VIS_TRA_LISTA_PRECIOS_DET",
			ID_LISTA_PRECIO_DETALLE = "C_ID_LISTAPRECIODETALLE",
			ID_LISTA_PRECIO_VERSION = "C_ID_LISTA_PRECIO_VERSION",
			LISTA_PRECIO_DETALLE_DESCRIPCION = "C_DESCRIPCION",
			LISTA_PRECIO_DETALLE_MONTO = "C_MONTO",
			LISTA_PRECIO_DETALLE_PORCENTAJE = "C_PORCENTAJE",
			LISTA_PRECIO_DETALLE_PORCENTAJE_MIN = "C_PORCENTAJE_MINIMO",
			LISTA_PRECIO_DETALLE_PORCENTAJE_MAX = "C_PORCENTAJE_MAXIMO",
			LISTA_PRECIO_DETALLE_ORDENIMPUTACION = "C_ORDEN_IMPUTACION";
	
	

	/**
	 * Constructor sin parametros
	 * 
	 */
	public ListaPrecioDetalle() {
		// Leaves every reference field null and orden at 0.
		this(null, null, null, null, null, null, null, null);
	}

	public ListaPrecioDetalle(Long id) {
		this(id, null, null, null, null, null, null, null);
	}

	public ListaPrecioDetalle(Long idListaPrecioDetalle,
			ListaPrecioVersion listaPrecioVersion, String descripcion,
			Double monto, Double porcentaje, Double porcentajeMinimo, Double porcentajeMaximo, Integer ordenImputacion) {

		super();

		this.idListaPrecioDetalle = idListaPrecioDetalle;
		this.listaPrecioVersion = listaPrecioVersion;
		this.descripcion = descripcion;
		this.monto = monto;
		this.porcentaje = porcentaje;
		this.porcentajeMinimo = porcentajeMinimo;
		this.porcentajeMaximo = porcentajeMaximo;
		this.ordenImputacion = ordenImputacion;
	
	}
	
	/**
	 * Copies the values onto lpv as a new unsaved detail with a null id. ordenImputacion stays
	 * null and orden stays 0 because neither is copied. This constructor does not add the detail
	 * to any collection of lpv.
	 */
	public ListaPrecioDetalle( ListaPrecioDetalle detalle, ListaPrecioVersion lpv) {
		
		this.listaPrecioVersion = lpv;

		idListaPrecioDetalle = null;
		descripcion = detalle.descripcion;
		monto = detalle.monto;
		porcentaje = detalle.porcentaje;
		porcentajeMinimo = detalle.porcentajeMinimo;
		porcentajeMaximo = detalle.porcentajeMaximo;
	
	}
	
	/**
	 * Overriding de equals
	 * 
	 * @param obj 	Objeto a ser comparado con la instancia del objeto
	 * 
	 * @return 		'true' si los objetos son iguales, 'false' de lo contrario
	 */	
	@Override
	public boolean equals(Object obj) {
		// A null argument or another type fails the instanceof test, so the result stays false.
		boolean result = false;
		if (obj instanceof ListaPrecioDetalle) {
			ListaPrecioDetalle aux = (ListaPrecioDetalle) obj;
			// A detail is equal to itself. Otherwise a null id on either side gives false.
			if (aux == this || (aux.getIdListaPrecioDetalle() != null
					&& aux.getIdListaPrecioDetalle().equals(this.idListaPrecioDetalle))) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Only a null descripcion fails, so an empty string passes, unlike the rule in
	 * ListaPrecio.validar. Example: with a null descripcion a message is appended after ':', the
	 * length exceeds 1 and the result is false.
	 */
	public boolean validar() {
		errores = ":";

		if (this.descripcion == null) {
			errores += "El campo Descripcion es requerido:"; 
		}
		
		if (errores.length() < 2) {
			return true;
		}

		return false;
	}
	

	public Long getId() {
		return null;
	}

	public String getLabel() {
		return null;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	
	public String getErrores() {
		return errores;
	}

	public void setErrores(String errores) {
		this.errores = errores;
	}

	public Long getIdListaPrecioDetalle() {
		return idListaPrecioDetalle;
	}

	public void setIdListaPrecioDetalle(Long idListaPrecioDetalle) {
		this.idListaPrecioDetalle = idListaPrecioDetalle;
	}

	public ListaPrecioVersion getListaPrecioVersion() {
		return listaPrecioVersion;
	}

	public void setListaPrecioVersion(ListaPrecioVersion listaPrecioVersion) {
		this.listaPrecioVersion = listaPrecioVersion;
	}

	public Double getMonto() {
		return monto;
	}

	public void setMonto(Double monto) {
		this.monto = monto;
	}

	public Double getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(Double porcentaje) {
		this.porcentaje = porcentaje;
	}

	public Double getPorcentajeMaximo() {
		return porcentajeMaximo;
	}

	public void setPorcentajeMaximo(Double porcentajeMaximo) {
		this.porcentajeMaximo = porcentajeMaximo;
	}

	public Double getPorcentajeMinimo() {
		return porcentajeMinimo;
	}

	public void setPorcentajeMinimo(Double porcentajeMinimo) {
		this.porcentajeMinimo = porcentajeMinimo;
	}

	/**
	 * ListaPrecio.armarListaPrecio calls this getter on each detail of every version.
	 */
	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	public Integer getOrdenImputacion() {
		return ordenImputacion;
	}

	public void setOrdenImputacion(Integer ordenImputacion) {
		this.ordenImputacion = ordenImputacion;
	}

}
