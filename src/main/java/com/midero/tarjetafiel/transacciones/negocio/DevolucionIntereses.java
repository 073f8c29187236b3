package com.midero.tarjetafiel.transacciones.negocio;

import java.math.BigDecimal;

/**
 * Holds the compensatory and punitive interest amounts for one client id.
 */
public class DevolucionIntereses 
{
    private Long idCliente;
    private BigDecimal compensatorio;
    private BigDecimal punitorio;
    
    /**
     * Leaves all three fields null, so they must be set before any BigDecimal arithmetic.
     */
    public DevolucionIntereses()
    {
        this.idCliente = null;
        this.compensatorio = null;
        this.punitorio = null;
    }
    
    /**
     * The cliente argument is stored as idCliente.
     */
    public DevolucionIntereses(Long cliente, BigDecimal compensatorio, BigDecimal punitorio)
    {
        this.idCliente = cliente;
        this.compensatorio = compensatorio;
        this.punitorio = punitorio;
    }

    /**
     * @return Returns the compensatorio.
     */
    public BigDecimal getCompensatorio() {
        return compensatorio;
    }
    /**
     * @param compensatorio The compensatorio to set.
     */
    public void setCompensatorio(BigDecimal compensatorio) {
        this.compensatorio = compensatorio;
    }
    /**
     * @return Returns the idCliente.
     */
    public Long getIdCliente() {
        return idCliente;
    }
    /**
     * @param idCliente The idCliente to set.
     */
    public void setIdCliente(Long idCliente) {
        this.idCliente = idCliente;
    }
    /**
     * @return Returns the punitorio.
     */
    public BigDecimal getPunitorio() {
        return punitorio;
    }
    /**
     * @param punitorio The punitorio to set.
     */
    public void setPunitorio(BigDecimal punitorio) {
        this.punitorio = punitorio;
    }
}
