package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.math.BigDecimal;
import java.util.Date;

public class LiqClienteFuturoVencimiento implements Negocio
{
    private Long idLiqClienteFuturoVencimiento;
    private Date fecha;
    private BigDecimal monto;
    private LiqCliente liqCliente;
    private Integer orden;
    
    public LiqClienteFuturoVencimiento(Long idLiqClienteFuturoVencimiento,Date fecha, BigDecimal monto, Integer orden, LiqCliente liqCliente)
    {
        this.idLiqClienteFuturoVencimiento = idLiqClienteFuturoVencimiento;
        this.fecha = fecha;
        this.monto = monto;
        this.liqCliente = liqCliente;
        this.orden = orden;
    }
    public LiqClienteFuturoVencimiento()
    {
        this(null,
            null,
            null,
            null,
            null);
    }

    public boolean equals(Object obj) {
        boolean result = false;
		if (obj instanceof LiqClienteFuturoVencimiento) {
			LiqClienteFuturoVencimiento aux = (LiqClienteFuturoVencimiento) obj;
			if (aux.getId().equals(this.idLiqClienteFuturoVencimiento))
				result = true;
		}

		return result;
    }

    public Long getId()
    {
        return idLiqClienteFuturoVencimiento;
    }

    public String getLabel() {
        return "implementar getLabel()";
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Long getIdLiqClienteFuturoVencimiento() {
        return idLiqClienteFuturoVencimiento;
    }

    public void setIdLiqClienteFuturoVencimiento(Long idLiqClienteFuturoVencimiento) {
        this.idLiqClienteFuturoVencimiento = idLiqClienteFuturoVencimiento;
    }

    public BigDecimal getMonto() {
        return monto;
    }

    public void setMonto(BigDecimal monto) {
        this.monto = monto;
    }

    public LiqCliente getLiqCliente() {
        return liqCliente;
    }

    public void setLiqCliente(LiqCliente liqCliente) {
        this.liqCliente = liqCliente;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }
}
