/*
 * Holds one merchant code record: its codes, estado, settlement counts, tax registration, URLs,
 * flags and six collections of related records, all kept as plain fields with getters and setters.
 * The no-argument and id-only constructors both delegate to the full constructor. They fill every
 * collection with an empty HashSet and the branch with a new SucEmpresa, so callers can add to the
 * sets and ask for a label at once. validar gathers missing-field messages instead of throwing,
 * and equals and hashCode both rest only on idCodComercio.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.commons.util.Mascara;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;
import com.midero.tarjetafiel.impuestos.negocio.Jurisdiccion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class CodComercio implements Negocio {
	private Long idCodComercio;
	private String codigo;
	private String codigoPosnet;
	private String estado;
	private SucEmpresa sucEmpresa;
	private Long liqCantcierres;
	private Long liqDias;
    /**
     * Not a constructor parameter, so every instance starts with "N" and only setExcluyeCargoPago
     * changes it.
     */
    private String excluyeCargoPago = "N";
	/**
	 * Raw-typed sets; the full constructor stores the caller's references as given and the shorter
	 * constructors supply empty HashSets, so these are non-null unless a caller passes or sets
	 * null.
	 */
	private Set comercioListaPrecioSet;
	private Set comercioFormaPagoSet;
	private Set ctaCteComercioSet;
	private Set loteComercioSet;
	private Set transaccionSet;
	private Set codComercioActividad;
	private String inscripcionDgr;
	private Jurisdiccion jurisdiccion;
	private SucursalFiel sucursalFiel = null;
	private String url;
	private String urlPresenta;
	private Character debitoAutomatico;
    private Character presentaCupones;
    

	/**
	 * Messages returned by validar, one per failed check, in the order the checks run.
	 */
	public static final String CODIGO_INCORRECTO = "El c\u00c3\u00b3digo es un valor requerido.";
	public static final String CODIGO_POSNET_INCORRECTO = "El c\u00c3\u00b3digo Posnet es un valor requerido.";
	public static final String LIQ_CANT_CIERRES = "La Liquidaci\u00c3\u00b3n cantidad d\u00c3\u00adas es un valor requerido.";
	public static final String LIQ_DIAS_INCORRECTO = "La Liquidaci\u00c3\u00b3n D\u00c3\u00adas es un valor requerido.";

	/**
	 * Pairs each estado code, H or D, with its display label; validar does not compare estado
	 * against this list.
	 */
	public static final Mascara[] estadoStaticList = {
			new Mascara(new String("H"), "Habilitado"),
			new Mascara(new String("D"), "Desabilitado") };

	/**
	 * Assigns every argument as given, with no checks; excluyeCargoPago is not among the
	 * parameters and keeps its default.
	 */
	public CodComercio(Long idCodComercio, String codigo, String codigoPosnet,
			String estado, SucEmpresa sucEmpresa, Long liqCantcierres,
			Long liqDias,  Set comercioListaPrecioSet,
			Set comercioFormaPagoSet, Set ctaCteComercioSet, Set loteComercioSet,
			Set transaccionSet, Set codComercioActividad, String inscripcionDgr,
			Jurisdiccion jurisdiccion, SucursalFiel sucursalFiel, String url,
			Character debitoAutomatico, Character presentaCupones, String urlPresenta) {
		super();
		this.idCodComercio = idCodComercio;
		this.codigo = codigo;
		this.codigoPosnet = codigoPosnet;
		this.estado = estado;
		this.sucEmpresa = sucEmpresa;
		this.liqCantcierres = liqCantcierres;
		this.liqDias = liqDias;

		this.comercioListaPrecioSet = comercioListaPrecioSet;
		this.comercioFormaPagoSet = comercioFormaPagoSet;
		this.ctaCteComercioSet = ctaCteComercioSet;
		this.loteComercioSet = loteComercioSet;
		this.transaccionSet = transaccionSet;
		this.codComercioActividad = codComercioActividad;
		this.inscripcionDgr = inscripcionDgr;
		this.jurisdiccion = jurisdiccion;
		this.sucursalFiel = sucursalFiel;
		this.url = url;
		this.debitoAutomatico = debitoAutomatico;
		this.presentaCupones = presentaCupones;
		this.urlPresenta = urlPresenta;
	}

    public CodComercio() {
        // Passes a new SucEmpresa so getLabel has a target, and separate empty HashSets for the
        // six collections; every other field, including the id, is null.
        this(null, null, null, null, new SucEmpresa(), null, null, 
             new HashSet(),new HashSet(),
             new HashSet(),new HashSet(),new HashSet(),
             new HashSet(),null, null,null,null,null,null,null);
    }

    /**
     * Same defaults as the no-argument constructor with only the id set, which is enough for
     * equals and hashCode to match another instance carrying that id.
     */
    public CodComercio(Long id) {
        this(id, null, null, null, new SucEmpresa(), null, null, 
             new HashSet(),new HashSet(),
             new HashSet(),new HashSet(),new HashSet(),
             new HashSet(),null, null,null,null,null,null, null);
    }

    /**
     * Returns the same field as getIdCodComercio; equals reads the other instance's id through
     * this method.
     */
    public Long getId() {
        return this.idCodComercio;
    }

	public Long getIdCodComercio() {
		return idCodComercio;
	}

	public void setIdCodComercio(Long idCodComercio) {
		this.idCodComercio = idCodComercio;
	}

	/**
	 * The label is the branch description, so it needs a non-null sucEmpresa; the shorter
	 * constructors guarantee one, but the full constructor and setSucEmpresa accept null.
	 */
	public String getLabel() {
		return sucEmpresa.getDescripcion();
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigoPosnet() {
		return codigoPosnet;
	}

	public void setCodigoPosnet(String codigoPosnet) {
		this.codigoPosnet = codigoPosnet;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public SucEmpresa getSucEmpresa() {
		return sucEmpresa;
	}

	public void setSucEmpresa(SucEmpresa sucEmpresa) {
		this.sucEmpresa = sucEmpresa;
	}

	public Long getLiqCantcierres() {
		return liqCantcierres;
	}

	public void setLiqCantcierres(Long liqCantcierres) {
		this.liqCantcierres = liqCantcierres;
	}

	public Long getLiqDias() {
		return liqDias;
	}

	public void setLiqDias(Long liqDias) {
		this.liqDias = liqDias;
	}


	public Set getComercioListaPrecioSet() {
		return comercioListaPrecioSet;
	}

	public void setComercioListaPrecioSet(Set comercioListaPrecioSet) {
		this.comercioListaPrecioSet = comercioListaPrecioSet;
	}

	public Set getCtaCteComercioSet() {
		return ctaCteComercioSet;
	}

	public void setCtaCteComercioSet(Set ctaCteComercioSet) {
		this.ctaCteComercioSet = ctaCteComercioSet;
	}

    public Set getLoteComercioSet() {
		return loteComercioSet;
	}

	public void setLoteComercioSet(Set loteComercioSet) {
		this.loteComercioSet = loteComercioSet;
	}

	public Set getTransaccionSet() {
		return transaccionSet;
	}

	public void setTransaccionSet(Set transaccionSet) {
		this.transaccionSet = transaccionSet;
	}

	public String getExcluyeCargoPago() {
		return excluyeCargoPago;
	}

	public void setExcluyeCargoPago(String excluyeCargoPago) {
		this.excluyeCargoPago = excluyeCargoPago;
	}

	/**
	 * Returns all problems at once, and an empty collection means the record passed. Example:
	 * codigo "", codigoPosnet "123", liqCantcierres null and liqDias 5 give two messages,
	 * CODIGO_INCORRECTO then LIQ_CANT_CIERRES.
	 */
	public Collection validar() {

		Collection coleccionDeErrores = new ArrayList();
		
		// Only null and the empty string fail; a code made of spaces passes because nothing trims
		// it.
		if (this.codigo == null || this.codigo.compareTo("") == 0) {
			coleccionDeErrores.add(CODIGO_INCORRECTO);
		}

		if (this.codigoPosnet == null
				|| this.codigoPosnet.compareTo("") == 0) {
			coleccionDeErrores.add(CODIGO_POSNET_INCORRECTO);
		}

		// The two settlement numbers are checked for presence only; zero or negative values pass.
		if (this.liqCantcierres == null) {
			coleccionDeErrores.add(LIQ_CANT_CIERRES);
		}

		if (this.liqDias == null) {
			coleccionDeErrores.add(LIQ_DIAS_INCORRECTO);
		}

		return coleccionDeErrores;
	}

	/***************************************************************************
	 * Devuelve verdadero si:
	 *  - Si los IDs del objeto recibido y del objeto actual pertemecen a la misma instancia de la clase y poseen el mismo atributo ID.
	 ***/
	@Override
	public boolean equals (Object obj){
		boolean result=false;
		// Equal only when the argument is a CodComercio whose id is non-null and equal to this
		// one; an argument with a null id never matches.
		if (obj instanceof CodComercio){
			CodComercio aux=(CodComercio)obj;
			if (aux.getId() != null && aux.getId().equals (this.idCodComercio)){
				result=true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, matching equals; instances without an id all hash to 0, and
		// changing the id of an instance already held in a HashSet leaves it filed under its old
		// hash.
		return idCodComercio == null ? 0 : idCodComercio.hashCode();
	}

	public Set getComercioFormaPagoSet() {
		return comercioFormaPagoSet;
	}

	public void setComercioFormaPagoSet(Set comercioFormaPagoSet) {
		this.comercioFormaPagoSet = comercioFormaPagoSet;
	}

	public Set getCodComercioActividad() {
		return codComercioActividad;
	}

	public void setCodComercioActividad(Set codComercioActividad) {
		this.codComercioActividad = codComercioActividad;
	}

	public String getInscripcionDgr() {
		return inscripcionDgr;
	}

	public void setInscripcionDgr(String inscripcionDgr) {
		this.inscripcionDgr = inscripcionDgr;
	}

	public Jurisdiccion getJurisdiccion() {
		return jurisdiccion;
	}

	public void setJurisdiccion(Jurisdiccion jurisdiccion) {
		this.jurisdiccion = jurisdiccion;
	}

	public SucursalFiel getSucursalFiel() {
		return sucursalFiel;
	}

	public void setSucursalFiel(SucursalFiel sucursalFiel) {
		this.sucursalFiel = sucursalFiel;
	}

	public Character getDebitoAutomatico() {
		return debitoAutomatico;
	}

	public void setDebitoAutomatico(Character debitoAutomatico) {
		this.debitoAutomatico = debitoAutomatico;
	}

	public Character getPresentaCupones() {
		return presentaCupones;
	}

	public void setPresentaCupones(Character presentaCupones) {
		this.presentaCupones = presentaCupones;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlPresenta() {
		return urlPresenta;
	}

	public void setUrlPresenta(String urlPresenta) {
		this.urlPresenta = urlPresenta;
	}
	
	

}
