package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Clase que representa la entidad CONCEPTO_GEN.
 */
public class ConceptoGen implements Negocio {
	public ConceptoGen() {
	    this(null, null,null,new SucursalFiel(),null, 
	            new HashSet(), new HashSet(), 
	            new HashSet(), new HashSet(),new HashSet(), 
	            null, null, "N", new TipoConceptoGen(), "N");
	}
	
	public ConceptoGen(Long id) {
	    this(id, null,null,new SucursalFiel(),null, 
	            new HashSet(), new HashSet(), 
	            new HashSet(), new HashSet(),new HashSet(), 
	            null, null, "N", new TipoConceptoGen(), "N");
	}
	
    /**
     * @param idConcepto
     * @param calculaDisponible
     * @param descripcion
     * @param sucursal
     * @param target
     * @param clienteConceptoSet
     * @param comercioConceptoSet
     * @param conceptoDetalleSet
     * @param origenConceptoSet
     * @param transaccionSet
     * @param codigoConcepto
     * @param clase
     * @param esFiel
     */
    public ConceptoGen(Long idConcepto, String calculaDisponible, String descripcion, SucursalFiel sucursal, 
    				String target, Set clienteConceptoSet, Set comercioConceptoSet, Set conceptoDetalleSet, Set origenConceptoSet, Set transaccionSet, 
    				Long codigoConcepto, String clase, String esFiel, TipoConceptoGen tipoConcepto, String fondos) {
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
        this.esFiel = esFiel;
        this.tipoConcepto = tipoConcepto;
        this.fondos = fondos;
    }

	private Long idConcepto;	//ID_CONCEPTO
    private List versionesFuturas;
    private String calculaDisponible;	//CALCULA_DISPONIBLE
    private String descripcion;	//DESCRIPCION
    private SucursalFiel sucursal;	//ID_SUCURSAL_FIEL
    private String target;	//TARGET
    private Long codigoConcepto;	//CODIGO_CONCEPTO
    
    private Set clienteConceptoSet;
    private Set comercioConceptoSet;
    private Set conceptoDetalleSet;
    private Set origenConceptoSet;
    private Set transaccionSet;
    
    private String clase;	//CLASE
    
    private String esFiel;	//ES_FIEL
    
    private TipoConceptoGen tipoConcepto;
    private String fondos;

    public static String CODIGO_LIQUIDACION="100";
    
    public static String CODIGO_LIQUIDACION_CLIENTE="101";

    public static String CODIGO_DEBITO="111"; 
    
    public static String CODIGO_LIQUIDACION_PAGOS="200";
    public static String CODIGO_REPACTACION="201";
    public static String CODIGO_LIQUIDACION_PARAMETROS_GENERALES="202";
    public static String CODIGO_LIQUIDACION_PORCENTAJES_APLICABLES="203";
    public static String CODIGO_CARGO_RESUMEN="204";
    public static String CODIGO_SU_PAGO="205";
    public static String CODIGO_SEGURO_DE_VIDA="208";
    public static String CODIGO_SELLOS="209";
    public static String CODIGO_MENSAJES="210";
    public static String CODIGO_REFINANCIACION="211";
    public static String CODIGO_CARGO_MORA="220";
    public static String CODIGO_INTERES_COMPENSATORIO="221";
    public static String CODIGO_INTERES_PUNITORIO="222";
    public static String CODIGO_CANCELACION_PAGO="223";
    public static String CODIGO_ADELANTO_EFECTIVO="380";

    public static String CODIGO_GENERICO="400";

    public static String CODIGO_CIERRE="401";

    public static String CODIGO_APERTURA="402";
    
    //codigos para fondos
    public static String CODIGO_FONDO_SU_PAGO="410";
    public static String CODIGO_FONDO_ADELANTO_EFECTIVO="411";
    public static String CODIGO_FONDO_SOBRANTE_CAJA="412";
    public static String CODIGO_FONDO_FALTANTE_CAJA="413";
    public static String CODIGO_FONDO_ANTICIPO_SUELDO="414";
    public static String CODIGO_FONDO_DESCARGA_VALORES_EFECTIVO="415";
    public static String CODIGO_FONDO_DESCARGA_VALORES_TICKETS="416";
    public static String CODIGO_FONDO_DESCARGA_VALORES_CHEQUES="417";
    
    public static String CODIGO_CONSUMO="861";
    
	public Long getId() {
		return idConcepto;
	}
	
	/**
	 * @return Returns the idConcepto.
	 */
	public Long getIdConcepto() {
		return idConcepto;
	}
	/**
	 * @param idConcepto The idConcepto to set.
	 */
	public void setIdConcepto(Long idConcepto) {
		this.idConcepto = idConcepto;
	}
	
	public String getLabel() {
		return descripcion;
	}
	/**
	 * @return Returns the calculaDisponible.
	 */
	public String getCalculaDisponible() {
		return calculaDisponible;
	}
	/**
	 * @param calculaDisponible The calculaDisponible to set.
	 */
	public void setCalculaDisponible(String calculaDisponible) {
		this.calculaDisponible = calculaDisponible;
	}
	/**
	 * @return Returns the descripcion.
	 */
	public String getDescripcion() {
		return descripcion;
	}
	/**
	 * @param descripcion The descripcion to set.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	/**
	 * @return Returns the sucursal.
	 */
	public SucursalFiel getSucursal() {
		return sucursal;
	}
	/**
	 * @param sucursal The sucursal to set.
	 */
	public void setSucursal(SucursalFiel sucursal) {
		this.sucursal = sucursal;
	}
	/**
	 * @return Returns the target.
	 */
	public String getTarget() {
		return target;
	}
	/**
	 * @param target The target to set.
	 */
	public void setTarget(String target) {
		this.target = target;
	}
	/**
	 * @return Returns the clienteConceptoSet.
	 */
	public Set getClienteConceptoSet() {
		return clienteConceptoSet;
	}
	/**
	 * @param clienteConceptoSet The clienteConceptoSet to set.
	 */
	public void setClienteConceptoSet(Set clienteConceptoSet) {
		this.clienteConceptoSet = clienteConceptoSet;
	}
	/**
	 * @return Returns the comercioConceptoSet.
	 */
	public Set getComercioConceptoSet() {
		return comercioConceptoSet;
	}
	/**
	 * @param comercioConceptoSet The comercioConceptoSet to set.
	 */
	public void setComercioConceptoSet(Set comercioConceptoSet) {
		this.comercioConceptoSet = comercioConceptoSet;
	}
	/**
	 * @return Returns the conceptoDetalleSet.
	 */
	public Set getConceptoDetalleSet() {
		return conceptoDetalleSet;
	}
	/**
	 * @param conceptoDetalleSet The conceptoDetalleSet to set.
	 */
	public void setConceptoDetalleSet(Set conceptoDetalleSet) {
		this.conceptoDetalleSet = conceptoDetalleSet;
	}
	/**
	 * @return Returns the origenConceptoSet.
	 */
	public Set getOrigenConceptoSet() {
		return origenConceptoSet;
	}
	/**
	 * @param origenConceptoSet The origenConceptoSet to set.
	 */
	public void setOrigenConceptoSet(Set origenConceptoSet) {
		this.origenConceptoSet = origenConceptoSet;
	}
	/**
	 * @return Returns the transaccionSet.
	 */
	public Set getTransaccionSet() {
		return transaccionSet;
	}
	/**
	 * @param transaccionSet The transaccionSet to set.
	 */
	public void setTransaccionSet(Set transaccionSet) {
		this.transaccionSet = transaccionSet;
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
	/**
     * @return Corresponde al codigoconcepto menos 400 (para el caso de los fondos)
     */
    public Long getCodigoConceptoFondo() {
        return codigoConcepto==null? null: new Long(codigoConcepto.longValue() - 400L);
    }
    /**
     * @param codigoConcepto codigo de fondo; se guarda sumandole 400
     */
    public void setCodigoConceptoFondo(Long codigoConcepto) {
        this.codigoConcepto = codigoConcepto==null? null: new Long(codigoConcepto.longValue() + 400L);
    }
	/**
	 * @return Returns the clase.
	 */
	public String getClase() {
		return clase;
	}
	/**
	 * @param clase The clase to set.
	 */
	public void setClase(String clase) {
		this.clase = clase;
	}
	/**
	 * @return Returns the esFiel.
	 */
	public String getEsFiel() {
		return esFiel;
	}
	/**
	 * @param esFiel The esFiel to set.
	 */
	public void setEsFiel(String esFiel) {
		this.esFiel = esFiel;
	}
    /**
     * @return Returns the fondos.
     */
    public String getFondos() {
        return fondos;
    }
    /**
     * @param fondos The fondos to set.
     */
    public void setFondos(String fondos) {
        this.fondos = fondos;
    }
    /**
	 * @param obj
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof ConceptoGen) {
			ConceptoGen aux=(ConceptoGen) obj;
			if (aux.getId() != null && aux.getId().equals(this.idConcepto)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return idConcepto == null ? 0 : idConcepto.hashCode();
	}

	public void armarReglaConcepto()
	{
	    // sin implementacion
	}

    /**
     * @return Returns the versionesFuturas.
     */
    public List getVersionesFuturas() {
        return versionesFuturas;
    }
    /**
     * @param versionesFuturas The versionesFuturas to set.
     */
    public void setVersionesFuturas(List versionesFuturas) {
        this.versionesFuturas = versionesFuturas;
    }

    public TipoConceptoGen getTipoConcepto() {
        return tipoConcepto;
    }

    public void setTipoConcepto(TipoConceptoGen tipoConcepto) {
        this.tipoConcepto = tipoConcepto;
    }
}//ConceptoGen
