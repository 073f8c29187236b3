/*
 * Holds one scheme record: a Long id, a description and an active flag kept as a String. Through
 * Negocio it exposes the id via getId and the description via getLabel. equals and hashCode look
 * only at the id.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/** 
 * Esquema
 *
 */
public class Esquema implements Negocio
{

    /** identifier field */
    private Long idEsquema;
    private String descripcion = "";
    private String activa = "";
    
    /** 
     * Default empty constructor for Esquema.
     *
     */
    public Esquema() {
    }
    
    public Esquema(Long idEsquema, String descripcion, String activa) {
        this.idEsquema = idEsquema;
        this.descripcion = descripcion;
        this.activa = activa;
    }
    
    /**
     * Sets the description and flag to null, unlike the no-argument constructor, which leaves both
     * as "".
     */
    public Esquema(Long idEsquema) {
        this.idEsquema = idEsquema;
        this.descripcion = null;
        this.activa = null;
    }

    public String getActiva() {
        return activa;
    }

    public void setActiva(String activa) {
        this.activa = activa;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Long getIdEsquema() {
        return idEsquema;
    }

    public void setIdEsquema(Long idEsquema) {
        this.idEsquema = idEsquema;
    }

    public Long getId() {
        return this.idEsquema;
    }

    public String getLabel() {
        return this.descripcion;
    }
    
    public boolean equals(Object obj) {
        if (!(obj instanceof Esquema))
            return false;
        
        Esquema esquema = (Esquema) obj;
        // Two schemes with null ids count as equal, so two new instances with no id match each
        // other. A null id never matches a non-null one.
        return this.idEsquema == null ? esquema.getIdEsquema() == null : this.idEsquema.equals(esquema.getIdEsquema());
    }

    public int hashCode() {
        // Returns 0 for a null id, so equal objects, null ids included, always share a hash.
        return idEsquema == null ? 0 : idEsquema.hashCode();
    }
    
}
