/*
 * Carries one client payment: its id, the client account and liquidation it belongs to, and two
 * BigDecimal amounts. It only stores and returns values, with no checks and no defaults, so every
 * field is null until set.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.math.BigDecimal;

public class PagosCliente {

    private Long idPagoCliente;

    private CtaCteCliente ctaCteCliente;

    private LiqCliente liqCliente;

    private BigDecimal importe;

    /**
     * Kept apart from importe; nothing here keeps it at or below importe or in step with it.
     */
    private BigDecimal importeImputado;

    public CtaCteCliente getCtaCteCliente() {
        return ctaCteCliente;
    }

    public void setCtaCteCliente(CtaCteCliente ctaCteCliente) {
        this.ctaCteCliente = ctaCteCliente;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public LiqCliente getLiqCliente() {
        return liqCliente;
    }

    public void setLiqCliente(LiqCliente liqCliente) {
        this.liqCliente = liqCliente;
    }

    public BigDecimal getImporteImputado() {
        return importeImputado;
    }

    public void setImporteImputado(BigDecimal importeImputado) {
        this.importeImputado = importeImputado;
    }

    public Long getIdPagoCliente() {
        return idPagoCliente;
    }

    public void setIdPagoCliente(Long idPagoCliente) {
        this.idPagoCliente = idPagoCliente;
    }
}
