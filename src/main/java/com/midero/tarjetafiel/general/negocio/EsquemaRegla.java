/*
 * Links an Esquema to a Regla and carries a process name, an active flag, a manual flag and an
 * Integer weight. Through Negocio, getId returns idEsquemaRegla and getLabel returns null. The
 * class does not override equals or hashCode, so two instances are equal only if they are the same
 * object.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/** 
 * EsquemaRegla
 *
 */
public class EsquemaRegla implements Negocio
{

    /** identifier field */
    private Long idEsquemaRegla;

    /** persistent field */
    private String proceso = "";
    	
    /** persistent field */
    private String activa = "";

    /** persistent field */
    private String esManual = "";
    
    /** persistent field */
    private Integer ponderacion;

    private Esquema esquema;
    	
    /** persistent field */
    private Regla regla;
    
    /** 
     * Default constructor for EsquemaRegla, with a new empty Esquema and Regla.
     *
     */
    public EsquemaRegla() {
        // Passes null for every scalar field, which replaces the "" set by the field initializers.
        // It does build a new Esquema and a new Regla, so getEsquema() and getRegla() return
        // objects rather than null right after construction.
        this(null, null, null, null, null, new Esquema(), new Regla());
    }
    
    public EsquemaRegla (
        Long idEsquemaRegla,
        String proceso, 
        String activa, 
        String esManual, 
        Integer ponderacion, 
        Esquema esquema, 
        Regla regla) 
    {
        // Stores each argument as given and does not copy it, so a caller that later changes the
        // Esquema or Regla it passed in also changes this record. Null is accepted for any
        // argument.
        this.idEsquemaRegla = idEsquemaRegla;
        this.proceso = proceso;
        this.activa = activa;
        this.esManual = esManual;
        this.ponderacion = ponderacion;
        this.esquema = esquema;
        this.regla = regla;
    }
    
    public String getActiva() {
        return this.activa;
    }
    
    public void setActiva(String activa) {
        this.activa = activa;
    }

    public String getEsManual() {
        return this.esManual;
    }
    
    public void setEsManual(String esManual) {
        this.esManual = esManual;
    }

    public Esquema getEsquema() {
        return this.esquema;
    }
    
    public void setEsquema(Esquema esquema) {
        this.esquema = esquema;
    }

    public Long getIdEsquemaRegla() {
        return this.idEsquemaRegla;
    }
    
    public void setIdEsquemaRegla(Long idEsquemaRegla) {
        this.idEsquemaRegla = idEsquemaRegla;
    }

    public String getProceso() {
        return this.proceso;
    }
    
    public void setProceso(String proceso) {
        this.proceso = proceso;
    }

    public Regla getRegla() {
        return this.regla;
    }
    
    public void setRegla(Regla regla) {
        this.regla = regla;
    }
    
    public Long getId() {
        return this.idEsquemaRegla;
    }

    public String getLabel() {
        // Always returns null, because this type has no descriptive text to use as its label.
        return null;
    }

    public Integer getPonderacion() {
        return ponderacion;
    }

    public void setPonderacion(Integer ponderacion) {
        this.ponderacion = ponderacion;
    }   
    
}
