/*
 * Models a billing concept: its description, target, class and flags, its related client,
 * commerce, detail, origin and transaction sets, and a set of dated versions. armarConcepto splits
 * those versions into past, current and future ones, measured against the current time or a given
 * closing date, and keeps them in fields. getListaPrecio then reads the current version's default
 * price list, so armarConcepto must run first or versionVigente is null. A block of public static
 * string codes is declared alongside. Equality and hashing rest only on idConcepto.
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

public class Concepto implements Negocio {

	private Long idConcepto;
	
	/**
	 * Past versions, filled by armarConcepto in ascending sort order; null until armarConcepto or
	 * the setter runs.
	 */
	private List versionesAnteriores;

	/**
	 * Version in force at the reference date, chosen by armarConcepto; it stays null when no
	 * version is dated on or before that date.
	 */
	private ConceptoFielVersion versionVigente;

	/**
	 * Versions dated after the reference date, in ascending order once armarConcepto has run.
	 */
	private List versionesFuturas;

	/**
	 * Concept codes held as strings; they are static, so every instance and caller reads the same
	 * values.
	 */
	public static String CODIGO_NC_SIN_IVA = "261";
	public static String CODIGO_ND_SIN_IVA = "260";
	public static String CODIGO_NC_CON_IVA = "251";
	public static String CODIGO_ND_CON_IVA = "252";
	public static String CODIGO_ND_CON_IVA_JUDICIAL = "265";

	public static String CODIGO_LIQUIDACION = "100";
	public static String CODIGO_LIQUIDACION_CLIENTE = "101";
	public static String CODIGO_DEBITO = "111";
	public static String CODIGO_LIQUIDACION_PAGOS = "200";
	public static String CODIGO_REPACTACION = "201";
	public static String CODIGO_LIQUIDACION_PARAMETROS_GENERALES = "202";
	public static String CODIGO_LIQUIDACION_PORCENTAJES_APLICABLES = "203";
	public static String CODIGO_CARGO_RESUMEN = "204";
	public static String CODIGO_CARGO_ANUAL = "254";
	public static String CODIGO_SEGURO_DE_VIDA = "208";
	public static String CODIGO_SELLOS = "209";
	public static String CODIGO_MENSAJES = "210";
	public static String CODIGO_REFINANCIACION = "211";

	public static String CODIGO_CARGO_MORA = "220";
	public static String CODIGO_INTERES_COMPENSATORIO = "221";
	public static String CODIGO_INTERES_PUNITORIO = "222";

	public static String CODIGO_ADELANTO_EFECTIVO = "380";

	public static String CODIGO_GENERICO = "400";
	public static String CODIGO_CIERRE = "401";
	public static String CODIGO_APERTURA = "402";

	public static String CODIGO_CONSUMO = "861";
	public static String CODIGO_SU_PAGO = "205";
	public static String CODIGO_NC_CONSUMO_CLIENTE = "262";
	public static String CODIGO_NC_CONSUMO_COMERCIO = "264";
	public static String CODIGO_ND_ANULACION_PAGO = "263";

	public static String CODIGO_ND_ANULACION_PAGO_FONDO = "422";

	public static String CODIGO_CARGO_RENOVACION = "601";
	public static String CODIGO_CARGO_REIMPRESION = "602";
	public static String CODIGO_SU_PAGO_PF = "206";
	public static String CODIGO_PAGO_EXTERNOS = "604";
	public static String CODIGO_SU_PAGO_FARMACIA = "207";

	public static String CODIGO_FONDO_SU_PAGO = "410";
	public static String CODIGO_FONDO_ADELANTO_EFECTIVO = "411";
	public static String CODIGO_FONDO_SOBRANTE_CAJA = "412";
	public static String CODIGO_FONDO_FALTANTE_CAJA = "413";
	public static String CODIGO_FONDO_ANTICIPO_SUELDO = "414";
	public static String CODIGO_FONDO_SU_PAGO_FARMACIA = "419";
	public static String CODIGO_FONDO_SU_PAGO_PF = "418";
	public static String CODIGO_FONDO_DEPOSITO_BANCARIO = "419";

	private String calculaDisponible;
	private String descripcion;
	private SucursalFiel sucursal;
	private String target;

	private Long codigoConcepto;
	private Set clienteConceptoSet;
	private Set comercioConceptoSet;
	private Set conceptoDetalleSet;
	private Set origenConceptoSet;
	private Set transaccionSet;
	private String clase;
	private String esFiel;
	/**
	 * Defaults to "N", and the full constructor also sets "N", so only setFondos gives it another
	 * value.
	 */
	private String fondos = "N";
	/**
	 * Raw set of ConceptoFielVersion objects that armarConcepto casts and sorts; every element
	 * must be comparable with the others or Collections.sort throws ClassCastException.
	 */
	private Set conceptoFielVersion;

	/**
	 * @param calculaDisponible
	 * @param descripcion
	 * @param sucursal
	 * @param target
	 * @param clienteConceptoSet
	 * @param comercioConceptoSet
	 * @param conceptoDetalleSet
	 * @param origenConceptoSet
	 * @param transaccionSet
	 */
	public Concepto(
		Long idConcepto,
		String calculaDisponible,
		String descripcion,
		SucursalFiel sucursal,
		String target,
		Set clienteConceptoSet,
		Set comercioConceptoSet,
		Set conceptoDetalleSet,
		Set origenConceptoSet,
		Set transaccionSet,
		Long codigoConcepto,
		String clase,
		String esFiel,
		Set conceptoFielVersion
	) {
		this.idConcepto = idConcepto;
		this.calculaDisponible = calculaDisponible;
		this.descripcion = descripcion;
		this.sucursal = sucursal;
		this.target = target;
		this.clienteConceptoSet = clienteConceptoSet;
		this.comercioConceptoSet = comercioConceptoSet;
		this.conceptoDetalleSet = conceptoDetalleSet;
		this.origenConceptoSet = origenConceptoSet;
		this.transaccionSet = transaccionSet;
		this.codigoConcepto = codigoConcepto;
		this.clase = clase;

		// A null esFiel becomes "N", so this constructor never stores a null flag; the no-argument
		// constructor does not apply this default.
		if (esFiel == null)
			esFiel = "N";
		this.esFiel = esFiel;
		this.fondos = "N";
		this.conceptoFielVersion = conceptoFielVersion;
	}

	public Concepto() {
	}

	/**
	 * Gives a shell for an id with empty HashSets, a new SucursalFiel and esFiel "N";
	 * conceptoFielVersion, target and codigoConcepto stay null.
	 */
	public Concepto(Long id) {
		this(
			id,
			null,
			null,
			new SucursalFiel(),
			null,
			new HashSet(),
			new HashSet(),
			new HashSet(),
			new HashSet(),
			new HashSet(),
			null,
			null,
			"N",
			null
		);
	}

/**
 * Rebuilds the three version fields from scratch against the current time, discarding earlier
 * results on every call. Versions are sorted ascending and walked from last to first. Any whose
 * fechaVigencia is after now goes to versionesFuturas, the first one that is not becomes
 * versionVigente, and the rest go to versionesAnteriores. Example: sorted v1, v2, v3 with only v3
 * in the future gives futuras [v3], vigente v2 and anteriores [v1]. With no versions both lists
 * stay empty and versionVigente null.
 */
public void armarConcepto(){
	this.versionesAnteriores = new ArrayList();
	this.versionVigente = null;
	this.versionesFuturas = new ArrayList();

	List arrayVersiones = Convertidores.setToList(this.getConceptoFielVersion());
	Collections.sort(arrayVersiones);

	boolean esElActual = true;
   
	// Prints the version count to standard output on every call.
	System.out.println("las versiones son " + arrayVersiones.size());

	// Walking backwards makes the current version the last non-future one in sort order; later
	// non-future ones cannot replace it because esElActual is cleared after the first.
	for (int i = arrayVersiones.size() - 1; i > -1; i--) {
		ConceptoFielVersion lpVersion = (ConceptoFielVersion)arrayVersiones.get(i);

		// recorre los detalles de reglas de la version
		Iterator iterDetalleXConcepto = lpVersion.getDetallesReglasXConcepto().iterator();
		while(iterDetalleXConcepto.hasNext())
		{
			DetalleReglaXConcepto item = (DetalleReglaXConcepto) iterDetalleXConcepto.next();
			item.getIdDetalleReglaXConcepto();
			}
		
		
		// after is strict, so a version dated exactly at the present instant counts as current or
		// past, not future.
		if (lpVersion.getFechaVigencia().after(new Timestamp(Calendar.getInstance().getTimeInMillis()))) {
			this.versionesFuturas.add(lpVersion);
		} else {
			if (esElActual) {
				this.versionVigente = lpVersion;
				esElActual = false;
			} else {
				this.versionesAnteriores.add(lpVersion);
			}
		}
	}
	
	// The backward loop filled both lists in descending order; sorting puts them back in ascending
	// order.
	Collections.sort(versionesAnteriores);
	Collections.sort(versionesFuturas);
	
	
}


/**
 * Same split as armarConcepto(), but against fechaCierre instead of the clock, so the result
 * depends only on the stored versions and the given date. A version dated exactly on fechaCierre
 * is not after it and counts as current or past.
 */
public void armarConcepto(Date fechaCierre){
	this.versionesAnteriores = new ArrayList();
	this.versionVigente = null;
	this.versionesFuturas = new ArrayList();

	List arrayVersiones = Convertidores.setToList(this.getConceptoFielVersion());
	Collections.sort(arrayVersiones);

	boolean esElActual = true;

	System.out.println("las versiones son " + arrayVersiones.size());

	for (int i = arrayVersiones.size() - 1; i > -1; i--) {
		ConceptoFielVersion lpVersion = (ConceptoFielVersion)arrayVersiones.get(i);

		// recorre los detalles de reglas de la version
		Iterator iterDetalleXConcepto = lpVersion.getDetallesReglasXConcepto().iterator();
		while(iterDetalleXConcepto.hasNext())
		{
			DetalleReglaXConcepto item = (DetalleReglaXConcepto) iterDetalleXConcepto.next();
			item.getIdDetalleReglaXConcepto();
			}
		
		
		// A null fechaCierre makes Date.after throw NullPointerException here.
		if (lpVersion.getFechaVigencia().after(fechaCierre)) {
			this.versionesFuturas.add(lpVersion);
		} else {
			if (esElActual) {
				this.versionVigente = lpVersion;
				esElActual = false;
			} else {
				this.versionesAnteriores.add(lpVersion);
			}
		}
	}

	Collections.sort(versionesAnteriores);
	Collections.sort(versionesFuturas);


}

	public void armarReglaConcepto(){}
	
	
	/**
	 * Builds and returns the current version's default price list. It needs armarConcepto to have
	 * set versionVigente and a non-null target, and it throws Exception when the current version
	 * has no default list.
	 */
	public ListaPrecio getListaPrecio(Long idTipoComercio)throws Exception{
	// compareTo returns zero only for the exact text "CO", case included.
	if (this.getTarget().compareTo("CO")==0){
   	  if (this.versionVigente.getListaPrecioDefecto()!=null){
	   	  this.versionVigente.getListaPrecioDefecto().armarListaPrecio();
		  return this.versionVigente.getListaPrecioDefecto();}
		  else{throw new Exception("ejecutar m\u00c3\u00a9todo armarReglaConcepto");}
	}else{
      if (this.versionVigente.getListaPrecioDefecto()!=null) {
	      this.versionVigente.getListaPrecioDefecto().armarListaPrecio();
		  return this.versionVigente.getListaPrecioDefecto();
      }else {throw new Exception("ejecutar m\u00c3\u00a9todo armarReglaConcepto");}
	}
   }
	
	/**
	 * Date-aware variant. For target "CO" the list is built with armarListaPrecio() as in the
	 * other overload, while any other target builds it with armarListaPrecio(fechaCierre), so the
	 * closing date affects only non-"CO" concepts.
	 */
	public ListaPrecio getListaPrecio(Long idTipoComercio,Date fechaCierre)throws Exception{
			if (this.getTarget().compareTo("CO")==0){
		   	  if (this.versionVigente.getListaPrecioDefecto()!=null){
			   	  this.versionVigente.getListaPrecioDefecto().armarListaPrecio();
				  return this.versionVigente.getListaPrecioDefecto();}
				  else{throw new Exception("ejecutar m\u00c3\u00a9todo armarReglaConcepto");}
			}else{
	      if (this.versionVigente.getListaPrecioDefecto()!=null) {
		      this.versionVigente.getListaPrecioDefecto().armarListaPrecio(fechaCierre);
			  return this.versionVigente.getListaPrecioDefecto();
	      }else {throw new Exception("ejecutar m\u00c3\u00a9todo armarReglaConcepto");}
		}
	   }
	 

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
	 */
	public Long getId() {
		return this.idConcepto;
	}

	public Long getIdConcepto() {
		return idConcepto;
	}

	public void setIdConcepto(Long idConcepto) {
		this.idConcepto = idConcepto;
	}

	/**
	 * The label shown for a concept is its description.
	 */
	public String getLabel() {
		return this.descripcion;
	}

	public String getCalculaDisponible() {
		return calculaDisponible;
	}

	public void setCalculaDisponible(String calculaDisponible) {
		this.calculaDisponible = calculaDisponible;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public SucursalFiel getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalFiel sucursal) {
		this.sucursal = sucursal;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public Set getClienteConceptoSet() {
		return clienteConceptoSet;
	}

	public void setClienteConceptoSet(Set clienteConceptoSet) {
		this.clienteConceptoSet = clienteConceptoSet;
	}

	public Set getComercioConceptoSet() {
		return comercioConceptoSet;
	}

	public void setComercioConceptoSet(Set comercioConceptoSet) {
		this.comercioConceptoSet = comercioConceptoSet;
	}

	public Set getConceptoDetalleSet() {
		return conceptoDetalleSet;
	}

	public void setConceptoDetalleSet(Set conceptoDetalleSet) {
		this.conceptoDetalleSet = conceptoDetalleSet;
	}

	public Set getOrigenConceptoSet() {
		return origenConceptoSet;
	}

	public void setOrigenConceptoSet(Set origenConceptoSet) {
		this.origenConceptoSet = origenConceptoSet;
	}

	public Set getTransaccionSet() {
		return transaccionSet;
	}

	public void setTransaccionSet(Set transaccionSet) {
		this.transaccionSet = transaccionSet;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof Concepto) {
			Concepto aux = (Concepto) obj;
			// Only idConcepto decides equality, and instances without an id never match; hashCode
			// returns 0 for them, so equal ids always share a hash.
			if (aux.getId() != null && aux.getId().equals(this.idConcepto)) {
				result = true;
			}
		}
		return result;
	}

	public int hashCode() {
		return idConcepto == null ? 0 : idConcepto.hashCode();
	}

	/**
	 * @return Returns the codigoConcepto.
	 */
	public Long getCodigoConcepto() {
		return codigoConcepto;
	}
	/**
	 * @param codigoConcepto The codigoConcepto to set.
	 */
	public void setCodigoConcepto(Long codigoConcepto) {
		this.codigoConcepto = codigoConcepto;
	}
	public String getClase() {
		return clase;
	}
	public void setClase(String clase) {
		this.clase = clase;
	}
	public String getEsFiel() {
		return esFiel;
	}
	public void setEsFiel(String esFiel) {
		this.esFiel = esFiel;
	}
	/**
	 * Raw set read by both armarConcepto overloads; replacing it leaves the derived version fields
	 * unchanged until armarConcepto runs again.
	 */
	public Set getConceptoFielVersion() {
		return conceptoFielVersion;
	}
	public void setConceptoFielVersion(Set conceptoFielVersion) {
		this.conceptoFielVersion = conceptoFielVersion;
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
	/**
	 * Derived field, set by armarConcepto or directly through setVersionVigente.
	 */
	public ConceptoFielVersion getVersionVigente() {
		return versionVigente;
	}
	public void setVersionVigente(ConceptoFielVersion versionVigente) {
		this.versionVigente = versionVigente;
	}
/**
 * @return the fondos
 */
public String getFondos() {
	return fondos;
}
/**
 * @param fondos the fondos to set
 */
public void setFondos(String fondos) {
	this.fondos = fondos;
}
}
