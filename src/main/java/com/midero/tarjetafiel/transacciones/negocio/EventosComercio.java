/*
 * Links a merchant id to one Eventos record, and the link has its own id. getId reports the
 * merchant id, but equals and hashCode key on idEventoComercio, so links for one merchant are told
 * apart by their link id. Unlike the client-side link, equals first checks the other object's link
 * id for null.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.general.negocio.Eventos;

public class EventosComercio implements Negocio {

    private Long idEventoComercio;

    private Long idComercio;
    
    private Eventos evento;    
    
    public EventosComercio(Long idEventoComercio, Long idComercio, Eventos evento) {
        super();
        this.idEventoComercio = idEventoComercio;
        this.idComercio = idComercio;
        this.evento = evento;
    }

    public EventosComercio() {
        this(null, null, null);
    }

    /**
     * Sets only the merchant id: new EventosComercio(9L) gives getId() 9, getIdEventoComercio()
     * null and hashCode 0.
     */
    public EventosComercio(Long idComercio) {
        this(null, idComercio, null);
    }

    /**
     * @return Returns the idEventoComercio.
     */
    public Long getIdEventoComercio() {
        return idEventoComercio;
    }

    /**
     * @param idEventoComercio
     *            The idEventoComercio to set.
     * @see #getIdEventoComercio
     */
    public void setIdEventoComercio(Long idEventoComercio) {
        this.idEventoComercio = idEventoComercio;
    }

    /**
     * @return Returns the evento.
     */
    public Eventos getEvento() {
        return evento;
    }

    /**
     * @param evento
     *            The evento to set.
     * @see #getEvento
     */
    public void setEvento(Eventos evento) {
        this.evento = evento;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
     */
    public Long getId() {
        // Returns idComercio, not the link id.
        return this.idComercio;
    }

    /**
     * @return Returns the idComercio.
     */
    public Long getIdComercio() {
        return idComercio;
    }

    /**
     * @param idComercio
     *            The idComercio to set.
     * @see #getIdComercio
     */
    public void setIdComercio(Long idComercio) {
        this.idComercio = idComercio;
    }

    /**
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
     */
    public String getLabel() {

        // No label is built; null is returned.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof EventosComercio) {
            EventosComercio aux = (EventosComercio) obj;
            // Because of the null check on the other object's link id, two distinct objects whose
            // link ids are still null are never equal, even with the same merchant and event. Once
            // both carry ids, such as 12 and 12, they are equal whatever their merchants.
            if (aux.getIdEventoComercio() != null && aux.getIdEventoComercio().equals(this.idEventoComercio)) {
                result = true;
            }
        }
        return result;
    }

    public int hashCode() {
        // A null link id hashes to 0, consistent with equals keying on idEventoComercio.
        return idEventoComercio == null ? 0 : idEventoComercio.hashCode();
    }
    
}
