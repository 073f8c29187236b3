package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;

import java.util.Date;

/**
 * There is no equals override, so two guarantors with the same id are equal only if they are the
 * same object.
 */
public class Garante implements Negocio{

    private Long idGarante;
    private ClienteTransaccion cliente;
    private IndividuoEvaluacion individuo;    
    private String activo;
    private Date fechaAlta;
    private Date fechaBaja;
    
    
    /**
     * Every field stays null, including the client and the individual.
     */
    public Garante() {
        this(null, null, null);
    }

    /**
     * activo, fechaAlta and fechaBaja are not set by any constructor. They stay null until their
     * setters are called.
     */
    public Garante(Long idGarant, ClienteTransaccion cliente, IndividuoEvaluacion individuo) {
        super();
        this.idGarante = idGarant;
        this.cliente = cliente;
        this.individuo = individuo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
     */
    public Long getId() {
        return getIdGarante();
    }

    /**
     * @return Returns the idGarante.
     */
    public Long getIdGarante() {
        return idGarante;
    }

    /**
     * @param idGarante
     *            The idGarante to set.
     * @see #getIdGarante
     */
    public void setIdGarante(Long idGarante) {
        this.idGarante = idGarante;
    }

    /**
     * @return Returns the cliente.
     */
    public ClienteTransaccion getCliente() {
        return cliente;
    }

    /**
     * @param cliente
     *            The cliente to set.
     * @see #getCliente
     */
    public void setCliente(ClienteTransaccion cliente) {
        this.cliente = cliente;
    }

    /**
     * @return Returns the individuo.
     */
    public IndividuoEvaluacion getIndividuo() {
        return individuo;
    }

    /**
     * @param individuo
     *            The individuo to set.
     * @see #getIndividuo
     */
    public void setIndividuo(IndividuoEvaluacion individuo) {
        this.individuo = individuo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
     */
    public String getLabel() {
        return "";
    }
	
    /**
     * @return Returns the activo.
     */
    public String getActivo() {
        return this.activo;
    }
    /**
     * @param activo The activo to set.
     */
    public void setActivo(String activo) {
        this.activo = activo;
    }
	
    /**
     * @return Returns the fechaAlta.
     */
    public Date getFechaAlta() {
        return this.fechaAlta;
    }
    /**
     * @param fechaAlta The fechaAlta to set.
     */
    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }
	
    /**
     * @return Returns the fechaBaja.
     */
    public Date getFechaBaja() {
        return this.fechaBaja;
    }
    /**
     * @param fechaBaja The fechaBaja to set.
     */
    public void setFechaBaja(Date fechaBaja) {
        this.fechaBaja = fechaBaja;
    }

}
