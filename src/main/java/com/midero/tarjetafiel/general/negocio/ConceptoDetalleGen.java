package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

/**
 * Clase que representa la entidad CONCEPTO_DETALLE_GEN.
 */
public class ConceptoDetalleGen implements Negocio {
		    
    public ConceptoDetalleGen() {
        this(null, null,null,null,null,null,
                new ConceptoGen(), null, null, null, null, null, null
                , null, new HashSet(), new HashSet(),
                new HashSet(), new HashSet(), "C");
    }
    
    public ConceptoDetalleGen(Long id) {
        this(id, null,null,null,null,null,
                new ConceptoGen(), null, null, null, null, null, null, null
                , new HashSet(), new HashSet(),
                new HashSet(), new HashSet(), "C");
    }
    
    /**
     * @param idConceptoDetalle
     * @param activo
     * @param ctacontabledebe
     * @param ctacontablehaber
     * @param fechavigenciadesde
     * @param fechavigenciahasta
     * @param concepto
     * @param nombre
     * @param orden
     * @param parent
     * @param prioridad
     * @param prioridadImputacion
     * @param signo
     * @param tipo
     * @param conceptoDetalleReglaSet
     * @param conceptoDetalleTargetSet
     * @param ctaCteClienteSet
     * @param ctaCteComercioSet
     * @param impacta
     */
    public ConceptoDetalleGen(Long idConceptoDetalle,
            String activo, Long ctacontabledebe, Long ctacontablehaber,
            Timestamp fechavigenciadesde, Timestamp fechavigenciahasta,
            ConceptoGen concepto, String nombre, Integer orden, Long parent,
            Long prioridad, Long prioridadImputacion, Integer signo, String tipo,
            Set conceptoDetalleReglaSet,
            Set conceptoDetalleTargetSet, Set ctaCteClienteSet, Set ctaCteComercioSet, String impacta) {
        this.idConceptoDetalle = idConceptoDetalle;
        this.activo = activo;
        this.ctacontabledebe = ctacontabledebe;
        this.ctacontablehaber = ctacontablehaber;
        this.fechavigenciadesde = fechavigenciadesde;
        this.fechavigenciahasta = fechavigenciahasta;
        this.concepto = concepto;
        this.nombre = nombre;
        this.orden = orden;
        this.parent = parent;
        this.prioridad = prioridad;
        this.prioridadImputacion = prioridadImputacion;
        this.signo = signo;
        this.tipo = tipo;
        this.conceptoDetalleReglaSet = conceptoDetalleReglaSet;
        this.conceptoDetalleTargetSet = conceptoDetalleTargetSet;
        this.ctaCteClienteSet = ctaCteClienteSet;
        this.ctaCteComercioSet = ctaCteComercioSet;
        this.impacta = impacta;
    }
    
    private Long idConceptoDetalle;	//ID_CONCEPTO_DETALLE
    private String nombre;	//NOMBRE 
    private String activo;	//ACTIVO 
    private Long ctacontabledebe;	//CTACONTABLEDEBE
    private Long ctacontablehaber;	//CTACONTABLEHABER
    private Timestamp fechavigenciadesde;	//FECHAVIGENCIADESDE
    private Timestamp fechavigenciahasta;	//FECHAVIGENCIAHASTA
    private ConceptoGen concepto;	//ID_CONCEPTO
    private Integer orden;	//ORDEN
    private Long parent;	//PARENT
    private Long prioridad;	//PRIORIDAD
    private Long prioridadImputacion;	//PRIORIDAD_IMPUTACION
    
    private Integer signo;	//SIGNO
    private String tipo;	//TIPO
    private String impacta;	//IMPACTA
    
    private Set conceptoDetalleReglaSet;
    private Set conceptoDetalleTargetSet;
    private Set ctaCteClienteSet;
    private Set ctaCteComercioSet;
    
    
    
    public Long getId() {
        return idConceptoDetalle;
    }
    
    /**
     * @return Returns the idConceptoDetalle.
     */
    public Long getIdConceptoDetalle() {
        return idConceptoDetalle;
    }
    /**
     * @param idConceptoDetalle The idConceptoDetalle to set.
     */
    public void setIdConceptoDetalle(Long idConceptoDetalle) {
        this.idConceptoDetalle = idConceptoDetalle;
    }
    public String getLabel() {
        return nombre;
    }
    /**
     * @return Returns the activo.
     */
    public String getActivo() {
        return activo;
    }
    /**
     * @param activo The activo to set.
     */
    public void setActivo(String activo) {
        this.activo = activo;
    }
    /**
     * @return Returns the ctacontable. (debe)
     */
    public Long getCtacontable() {
        return ctacontabledebe;
    }
    /**
     * @param ctacontabledebe The ctacontable to set. (debe)
     */
    public void setCtacontable(Long ctacontabledebe) {
        this.ctacontabledebe = ctacontabledebe;
    }
    /**
     * @return Returns the ctacontabledebe.
     */
    public Long getCtacontabledebe() {
        return ctacontabledebe;
    }
    /**
     * @param ctacontabledebe The ctacontabledebe to set.
     */
    public void setCtacontabledebe(Long ctacontabledebe) {
        this.ctacontabledebe = ctacontabledebe;
    }
    /**
     * @return Returns the ctacontablehaber.
     */
    public Long getCtacontablehaber() {
        return ctacontablehaber;
    }
    /**
     * @param ctacontablehaber The ctacontablehaber to set.
     */
    public void setCtacontablehaber(Long ctacontablehaber) {
        this.ctacontablehaber = ctacontablehaber;
    }
    /**
     * @return Returns the concepto.
     */
    public ConceptoGen getConcepto() {
        return concepto;
    }
    /**
     * @param concepto The concepto to set.
     */
    public void setConcepto(ConceptoGen concepto) {
        this.concepto = concepto;
    }
    /**
     * @return Returns the nombre.
     */
    public String getNombre() {
        return nombre;
    }
    /**
     * @param nombre The nombre to set.
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
    /**
     * @return Returns the orden.
     */
    public Integer getOrden() {
        return orden;
    }
    /**
     * @param orden The orden to set.
     */
    public void setOrden(Integer orden) {
        this.orden = orden;
    }
    /**
     * @return Returns the parent.
     */
    public Long getParent() {
        return parent;
    }
    /**
     * @param parent The parent to set.
     */
    public void setParent(Long parent) {
        this.parent = parent;
    }
    /**
     * @return Returns the prioridad.
     */
    public Long getPrioridad() {
        return prioridad;
    }
    /**
     * @param prioridad The prioridad to set.
     */
    public void setPrioridad(Long prioridad) {
        this.prioridad = prioridad;
    }
    /**
     * @return Returns the prioridadImputacion.
     */
    public Long getPrioridadImputacion() {
        return prioridadImputacion;
    }
    /**
     * @param prioridadImputacion The prioridadImputacion to set.
     */
    public void setPrioridadImputacion(Long prioridadImputacion) {
        this.prioridadImputacion = prioridadImputacion;
    }
    /**
     * @return Returns the signo.
     */
    public Integer getSigno() {
        return signo;
    }
    /**
     * @param signo The signo to set.
     */
    public void setSigno(Integer signo) {
        this.signo = signo;
    }
    /**
     * @return Returns the tipo.
     */
    public String getTipo() {
        return tipo;
    }
    /**
     * @param tipo The tipo to set.
     */
    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
    /**
     * @return Returns the conceptoDetalleReglaSet.
     */
    public Set getConceptoDetalleReglaSet() {
        return conceptoDetalleReglaSet;
    }
    /**
     * @param conceptoDetalleReglaSet The conceptoDetalleReglaSet to set.
     */
    public void setConceptoDetalleReglaSet(Set conceptoDetalleReglaSet) {
        this.conceptoDetalleReglaSet = conceptoDetalleReglaSet;
    }
    /**
     * @return Returns the conceptoDetalleTargetSet.
     */
    public Set getConceptoDetalleTargetSet() {
        return conceptoDetalleTargetSet;
    }
    /**
     * @param conceptoDetalleTargetSet The conceptoDetalleTargetSet to set.
     */
    public void setConceptoDetalleTargetSet(Set conceptoDetalleTargetSet) {
        this.conceptoDetalleTargetSet = conceptoDetalleTargetSet;
    }
    /**
     * @return Returns the ctaCteClienteSet.
     */
    public Set getCtaCteClienteSet() {
        return ctaCteClienteSet;
    }
    /**
     * @param ctaCteClienteSet The ctaCteClienteSet to set.
     */
    public void setCtaCteClienteSet(Set ctaCteClienteSet) {
        this.ctaCteClienteSet = ctaCteClienteSet;
    }
    /**
     * @return Returns the ctaCteComercioSet.
     */
    public Set getCtaCteComercioSet() {
        return ctaCteComercioSet;
    }
    /**
     * @param ctaCteComercioSet The ctaCteComercioSet to set.
     */
    public void setCtaCteComercioSet(Set ctaCteComercioSet) {
        this.ctaCteComercioSet = ctaCteComercioSet;
    }
    /**
	 * @param obj
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof ConceptoDetalleGen) {
			ConceptoDetalleGen aux=(ConceptoDetalleGen) obj;
			if (aux.getId() != null && aux.getId().equals(this.idConceptoDetalle)) {
				result = true;
			}
		}
		return result;
	}
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return idConceptoDetalle == null ? 0 : idConceptoDetalle.hashCode();
	}
    /**
     * @return Returns the fechavigenciadesde.
     */
    public  Timestamp getFechavigenciadesde() {
        return fechavigenciadesde;
    }
    /**
     * @param fechavigenciadesde The fechavigenciadesde to set.
     */
    public void setFechavigenciadesde( Timestamp fechavigenciadesde) {
        this.fechavigenciadesde = fechavigenciadesde;
    }
    /**
     * @return Returns the fechavigenciahasta.
     */
    public  Timestamp getFechavigenciahasta() {
        return fechavigenciahasta;
    }
    /**
     * @param fechavigenciahasta The fechavigenciahasta to set.
     */
    public void setFechavigenciahasta( Timestamp fechavigenciahasta) {
        this.fechavigenciahasta = fechavigenciahasta;
    }
    /**
     * @return Returns the impacta.
     */
    public String getImpacta() {
        return impacta;
    }
    /**
     * @param impacta The impacta to set.
     */
    public void setImpacta(String impacta) {
        this.impacta = impacta;
    }
}
