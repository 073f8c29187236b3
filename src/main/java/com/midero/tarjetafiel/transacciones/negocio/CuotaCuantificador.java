package com.midero.tarjetafiel.transacciones.negocio;

import java.math.BigDecimal;

/**
 * Encapsula el numero de cuota y su respectivo importe
 */
public class CuotaCuantificador
{
    /**
     * Pairs an installment number with its amount. Nothing checks the range of the number or
     * whether the amount is null.
     */
    private int nroCuota;
    private BigDecimal importeCuota;
    
    /** @return Returns the nroCuota. */
    public int getNroCuota() {
        return nroCuota;
    }
    /** @param nroCuota The nroCuota to set.*/
    public void setNroCuota(int nroCuota) {
        this.nroCuota = nroCuota;
    }
    /** @return Returns the importeCuota.*/
    public BigDecimal getImporteCuota() {
        return importeCuota;
    }
    /** @param importeCuota The importeCuota to set.*/
    public void setImporteCuota(BigDecimal importeCuota) {
        this.importeCuota = importeCuota;
    }
}
