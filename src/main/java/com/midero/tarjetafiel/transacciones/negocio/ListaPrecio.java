/*
 * Holds a price list (description, branch and S/N status flags) together with its set of versions,
 * and splits that set into past, current and future versions by effective date. The three derived
 * fields stay null until one of the two armarListaPrecio methods runs. Each run rebuilds them from
 * versionesListaPrecio, measured against either the present time or a given closing date. The copy
 * constructor builds an unsaved list that holds a single copy of one version and its items.
 * Validation writes colon-separated messages into errores, and the boolean accessors map the S/N
 * flags.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ListaPrecio implements Negocio {

	/**
	 * Filled only by armarListaPrecio with the versions at or before the reference time, other
	 * than the current one, left in natural order. It is null before that call unless it is set
	 * directly.
	 */
	private List		versionesAnteriores;
	/**
	 * The first version at or before the reference time met while walking the sorted versions from
	 * the end. It stays null when every version is in the future or the set is empty.
	 */
	private ListaPrecioVersion			versionVigente;
	/**
	 * Versions whose effective date is strictly after the reference time, in natural order once
	 * armarListaPrecio has run.
	 */
	private List		versionesFuturas;
	
	
	/**
	 * Sole key used by equals. It is null for new lists, including those made by the copy
	 * constructor.
	 */
	private Long idListaprecios = null;

	private SucursalFiel sucursal;

	private String descripcion;

	/**
	 * Read through isEstaActivo, where null counts as inactive. Of the constructors, only the copy
	 * constructor sets it.
	 */
	private String activo;
	
	
	// indico si ya se corrió la liquidación de esta Lista de Precios en la fecha indicada
	private String finalizoLiquidacion;
	// en esta fecha consultada pareciera que ya se corrió.. para esta Lista de Preios (Grupo)
	private Date fechaUltimaLiquidacion;
	// Si procede del archivo de FIEL es S sino es N
	private String esFiel;
	// Si estas disponible para ser seleccionada para el cierre
	private String disponibleSeleccion;
	
	/**
	 * Messages from the last validar or validarFormatoFiel call. It starts as ':' so a length
	 * under 2 means no message was added.
	 */
	private String				errores;

	/**
	 * Raw set of versions that armarListaPrecio classifies. The id-based constructors leave it
	 * null and only the copy constructor creates it.
	 */
	private Set			versionesListaPrecio;

	
	/**
	 * Constructor sin parametros
	 */
	public ListaPrecio() {
		// Defaults to finalizoLiquidacion N, esFiel N and disponibleSeleccion S, with activo left
		// null, the same as the id constructor.
		this(null, null, null, null, "N" , "N", "S");
	}
	
	public ListaPrecio(Long id) {
		this(id, null, null, null, "N" , "N", "S");
	}

	public ListaPrecio(Long idListaprecios, SucursalFiel sucursal,
			String descripcion, Long idListaPrecioPosnet, String finalizoLiquidacion
			, String esFiel, String disponibleSeleccion) {
		super();

		this.idListaprecios = idListaprecios;
		this.sucursal = sucursal;
		this.descripcion = descripcion;
		this.finalizoLiquidacion = finalizoLiquidacion;
		this.esFiel = esFiel;
		this.disponibleSeleccion = disponibleSeleccion;

	}

	/**
	 * Copies the source list's scalar fields but leaves idListaprecios null, so the copy is a new
	 * list. Its fresh version set holds one new version built from versionACopiar.
	 */
	public ListaPrecio(ListaPrecio lp, ListaPrecioVersion versionACopiar) {
		this.descripcion = lp.descripcion;
		this.sucursal  = lp.sucursal;
		this.finalizoLiquidacion = lp.finalizoLiquidacion;
		this.esFiel = lp.esFiel;
		this.disponibleSeleccion = lp.disponibleSeleccion;
		this.activo = lp.activo;
		
		this.setVersionesListaPrecio(new HashSet<>());

		ListaPrecioVersion lpv = new ListaPrecioVersion(versionACopiar);
		// The new version gets its own empty item set so it does not keep the source version's
		// set.
		lpv.setItemsListaPrecio(new HashSet<>());
		
		Iterator iter = versionACopiar.getItemsListaPrecio().iterator();
		while (iter.hasNext()) {
			ListaPrecioItem element = (ListaPrecioItem) iter.next();
			// The new item is not kept here. Any link between it and lpv comes from the
			// ListaPrecioItem constructor.
			new ListaPrecioItem(element, lpv);
		}
		
		// The back-link is set before the version joins this list's set, so the version points at
		// the copy rather than the source list.
		lpv.setListaPrecio(this);
		this.getVersionesListaPrecio().add(lpv);
		
	}
	
	/**
	 * Classifies the versions against the current time. Each version needs non-null item and
	 * detail collections and a non-null effective date, or the loop throws.
	 */
	public void armarListaPrecio() {
		versionesAnteriores 	= new ArrayList<> ();
		versionVigente 	= null;
		versionesFuturas 		= new ArrayList<> ();

		List arrayVersiones = Convertidores.setToList( this.getVersionesListaPrecio() );
		// Uses the natural ordering of ListaPrecioVersion. The loop walks the list from the last
		// element back, so the first non-future version it meets becomes the current one.
		Collections.sort(arrayVersiones);
		ListaPrecioVersion lpVersion;
		Iterator iterVersion;
		Iterator iterDeta;
		
		boolean esElActual = true;
		for (int i = arrayVersiones.size()-1; i > -1; i--) {
			lpVersion = (ListaPrecioVersion) arrayVersiones.get(i);
			
			// se recorren items y detalles para que queden cargados
			iterVersion 	= lpVersion.getItemsListaPrecio().iterator();
			while 	(iterVersion.hasNext() ) {
				ListaPrecioItem item = (ListaPrecioItem) iterVersion.next();
				// The returned value is discarded; only the access to each item matters.
				item.getIdListaPrecioItem();
			}
			
			iterDeta 	= lpVersion.getDetallesListaPrecio().iterator();
			while 	(iterDeta.hasNext() ) {
				ListaPrecioDetalle item = (ListaPrecioDetalle) iterDeta.next();
				item.getOrden();
			}
			
			// Only a date strictly after now counts as future, so a version effective exactly now
			// can still be current.
			if (lpVersion.getFechaVigencia().after(new Timestamp(Calendar.getInstance().getTimeInMillis()))){
				versionesFuturas.add( lpVersion);
				
			} else if (esElActual) {
				this.versionVigente = lpVersion;
				esElActual = false;
			} else {
				this.versionesAnteriores.add( lpVersion);
			}

		}
		
		// Both lists were filled while walking backwards, so they are sorted back into natural
		// order.
		Collections.sort(this.versionesAnteriores);
		Collections.sort(this.versionesFuturas);
		
	}

	/**
	 * Applies the same classification as armarListaPrecio() but against fechaCierre. Example:
	 * walking versions effective on days 30, 20 and 10 with fechaCierre on day 25 puts day 30 in
	 * versionesFuturas, day 20 in versionVigente and day 10 in versionesAnteriores. With
	 * fechaCierre on day 20, day 20 is still current because after() is strict.
	 */
	public void armarListaPrecio( Date fechaCierre) {
		versionesAnteriores 	= new ArrayList<> ();
		versionVigente 	= null;
		versionesFuturas 		= new ArrayList<> ();

		List arrayVersiones = Convertidores.setToList( this.getVersionesListaPrecio() );
		Collections.sort(arrayVersiones);
		ListaPrecioVersion lpVersion;
		Iterator iterVersion;
		Iterator iterDeta;
		
		boolean esElActual = true;
		for (int i = arrayVersiones.size()-1; i > -1; i--) {
			lpVersion = (ListaPrecioVersion) arrayVersiones.get(i);
			
			// se recorren items y detalles para que queden cargados
			iterVersion 	= lpVersion.getItemsListaPrecio().iterator();
			while 	(iterVersion.hasNext() ) {
				ListaPrecioItem item = (ListaPrecioItem) iterVersion.next();
				item.getIdListaPrecioItem();
			}
			
			iterDeta 	= lpVersion.getDetallesListaPrecio().iterator();
			while 	(iterDeta.hasNext() ) {
				ListaPrecioDetalle item = (ListaPrecioDetalle) iterDeta.next();
				item.getOrden();
			}
			
			if (lpVersion.getFechaVigencia().after(fechaCierre)){
				versionesFuturas.add( lpVersion);
				
			} else if (esElActual) {
				this.versionVigente = lpVersion;
				esElActual = false;
			} else {
				this.versionesAnteriores.add( lpVersion);
			}

		}
		
		Collections.sort(this.versionesAnteriores);
		Collections.sort(this.versionesFuturas);
		
	}
	
	 /**
	  * Returns false when descripcion is null or empty, after appending a message to errores; a
	  * string of spaces passes. Example: for an empty descripcion, errores grows past the single
	  * ':' so the length test fails and the result is false.
	  */
	 public boolean validar() {
		errores = ":";
		if (this.descripcion == null 
				|| this.descripcion.compareTo("") == 0) {
			errores += "La lista de Precios debe contener una descripciÃ³n vÃ¡lida.:"; 
		}
		
		if (errores.length() < 2) {
			return true;
		}

		return false;
	}

	 /**
	  * Applies the same single description rule as validar.
	  */
	 public boolean validarFormatoFiel() {
		errores = ":";
		if (this.descripcion == null
				|| this.descripcion.compareTo("") == 0) {
			errores += "La lista de Precios debe contener una descripciÃ³n vÃ¡lida.:"; 
		}
		
		if (errores.length() < 2) {
			return true;
		}

		return false;
	}

	
	 @Override
	 public boolean equals(Object obj) {
		boolean result = false;
		// Compares by idListaprecios only and returns false when the other id is null, so a list
		// without an id is never equal to anything.
		if (obj instanceof ListaPrecio) {
			ListaPrecio aux = (ListaPrecio) obj;
			if (aux.getIdListaprecios() != null && aux.getIdListaprecios().equals(this.idListaprecios)) {
				result = true;
			}
		}

		return result;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Long getIdListaprecios() {
		return idListaprecios;
	}

	public void setIdListaprecios(Long idListaprecios) {
		this.idListaprecios = idListaprecios;
	}

	public SucursalFiel getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalFiel sucursal) {
		this.sucursal = sucursal;
	}

	public Long getId() {
		return null;
	}

	public String getLabel() {
		return null;
	}

	public String getErrores() {
		return errores;
	}

	public void setErrores(String errores) {
		this.errores = errores;
	}

	public Set getVersionesListaPrecio() {
		return versionesListaPrecio;
	}

	public void setVersionesListaPrecio(Set versionesListaPrecio) {
		this.versionesListaPrecio = versionesListaPrecio;
	}

	public String getActivo() {
		return activo;
	}

	public void setActivo(String activo) {
		this.activo = activo;
	}

	/**
	 * compareTo is case-sensitive, so only "S" gives true and "s" or "N" give false. A null activo
	 * throws NullPointerException, which is caught and gives false.
	 */
	public boolean isEstaActivo() {
		try {
			return (this.activo.compareTo("S") == 0);
		} catch (NullPointerException e) {
			return (false);
		}
	}

	/**
	 * Stores the flag in the S/N form that isEstaActivo reads.
	 */
	public void setEstaActivo(boolean estaActivo) {
		if (estaActivo) {
			this.activo = "S";
		} else {
			this.activo = "N";
		}
	}

	public List getVersionesAnteriores() {
		return versionesAnteriores;
	}

	public void setVersionesAnteriores(List versionesAnteriores) {
		this.versionesAnteriores = versionesAnteriores;
	}

	public List getVersionesFuturas() {
		return versionesFuturas;
	}

	public void setVersionesFuturas(List versionesFuturas) {
		this.versionesFuturas = versionesFuturas;
	}

	public ListaPrecioVersion getVersionVigente() {
		return versionVigente;
	}

	public void setVersionVigente(ListaPrecioVersion versionVigente) {
		this.versionVigente = versionVigente;
	}

	public Date getFechaUltimaLiquidacion() {
		return fechaUltimaLiquidacion;
	}

	public void setFechaUltimaLiquidacion(Date fechaUltimaLiquidacion) {
		this.fechaUltimaLiquidacion = fechaUltimaLiquidacion;
	}

	public String getFinalizoLiquidacion() {
		return finalizoLiquidacion;
	}

	public void setFinalizoLiquidacion(String finalizoLiquidacion) {
		this.finalizoLiquidacion = finalizoLiquidacion;
	}

	public String getEsFiel() {
		return esFiel;
	}

	public void setEsFiel(String esFiel) {
		this.esFiel = esFiel;
	}

	public String getDisponibleSeleccion() {
		return disponibleSeleccion;
	}

	public void setDisponibleSeleccion(String disponibleSeleccion) {
		this.disponibleSeleccion = disponibleSeleccion;
	}

	/**
	 * Follows the same rule as isEstaActivo: only "S" gives true, and null gives false through the
	 * caught exception.
	 */
	public boolean isDisponibleSeleccion() {
		try {
			return (this.disponibleSeleccion.compareTo("S") == 0);
		} catch (NullPointerException e) {
			return false;
		}
	}

	/**
	 * Overloads the String setter, storing S for true and N for false.
	 */
	public void setDisponibleSeleccion(boolean estaDisponibleSeleccion) {
		if (estaDisponibleSeleccion) {
			this.disponibleSeleccion = "S";
		} else {
			this.disponibleSeleccion = "N";
		}
	}

}
