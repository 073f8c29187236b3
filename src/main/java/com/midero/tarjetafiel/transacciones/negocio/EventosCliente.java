/*
 * Links a client id to one Eventos record, and the link has its own id. getId returns the client
 * id, while equals and hashCode use the link id. So two links for the same client with different
 * link ids count as distinct in a set but still share getId.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.general.negocio.Eventos;

public class EventosCliente implements Negocio {

    private Long idEventoCliente;

    private Long idCliente;
    
    private Eventos evento;    
    
    public EventosCliente(Long idEventoCliente, Long idCliente, Eventos evento) {
        super();
        this.idEventoCliente = idEventoCliente;
        this.idCliente = idCliente;
        this.evento = evento;
    }

    public EventosCliente() {
        this(null, null, null);
    }

    /**
     * Fills only the client id: new EventosCliente(5L) has getId() 5, a null link id and event,
     * and hashCode 0.
     */
    public EventosCliente(Long idCliente) {
        this(null, idCliente, null);
    }

    /**
     * @return Returns the idEventoCliente.
     */
    public Long getIdEventoCliente() {
        return idEventoCliente;
    }

    /**
     * @param idEventoCliente
     *            The idEventoCliente to set.
     * @see #getIdEventoCliente
     */
    public void setIdEventoCliente(Long idEventoCliente) {
        this.idEventoCliente = idEventoCliente;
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
        // Returns the client id, not idEventoCliente.
        return this.idCliente;
    }

    /**
     * @return Returns the idCliente.
     */
    public Long getIdCliente() {
        return idCliente;
    }

    /**
     * @param idCliente
     *            The idCliente to set.
     * @see #getIdCliente
     */
    public void setIdCliente(Long idCliente) {
        this.idCliente = idCliente;
    }

    /**
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
     */
    public String getLabel() {

        // No label is built; callers receive null.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof EventosCliente) {
            EventosCliente aux = (EventosCliente) obj;
            // Decides on idEventoCliente alone, reading it from the other object first; client and
            // event are not compared.
            if (aux.getIdEventoCliente().equals(this.idEventoCliente)) {
                result = true;
            }
        }
        return result;
    }

    public int hashCode() {
        // A null link id hashes to 0, matching equals, which also keys on idEventoCliente.
        return idEventoCliente == null ? 0 : idEventoCliente.hashCode();
    }
    
}
