package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.math.BigDecimal;
import java.util.Date;

public class LiqClientePago implements Negocio
{
        private Long idLiqClientePago;
        private Date fecha;
        private Integer nroPago;
        private BigDecimal importe;
        private Double tasa;
        private LiqCliente liqCliente;

        
        public LiqClientePago (Date fecha, 
                Integer nroPago, 
                BigDecimal importe,
                Double tasa, 
                LiqCliente liqCliente)
        {
        	this.fecha = fecha;
        	this.nroPago = nroPago;
        	this.importe = importe;
        	this.tasa = tasa;
        	this.liqCliente = liqCliente;
        	
        }
        public LiqClientePago(Long idLiqClientePago) {
            this.idLiqClientePago = idLiqClientePago;
        }
        public LiqClientePago() {
            this(null);
        }

            public boolean equals(Object obj) {
                boolean result = false;
                if (obj instanceof LiqClientePago) {
                    LiqClientePago aux = (LiqClientePago) obj;
                    if (aux.getId().equals(this.idLiqClientePago))
                        result = true;
                }
                
                return result;
            }
            public String getLabel() {
            
                 //TODO implementar getLabel
                 return "implementar getLabel";
            }
            public Long getId() {
                return idLiqClientePago;
            }
    	public Date getFecha() {
    		return fecha;
    	}
    	public void setFecha(Date fecha) {
    		this.fecha = fecha;
    	}
           public Long getIdLiqClientePago() {
                return idLiqClientePago;
            }
            public void setIdLiqClientePago(Long idLiqClientePago) {
                this.idLiqClientePago = idLiqClientePago;
            }
            public BigDecimal getImporte() {
                return importe;
            }
            public void setImporte(BigDecimal importe) {
                this.importe = importe;
            }

    	public Integer getNroPago() {
    		return nroPago;
    	}
    	public void setNroPago(Integer nroPago) {
    		this.nroPago = nroPago;
    	}
    	public Double getTasa() {
    		return tasa;
    	}
    	public void setTasa(Double tasa) {
    		this.tasa = tasa;
    	}
    	public LiqCliente getLiqCliente() {
    		return liqCliente;
    	}
    	public void setLiqCliente(LiqCliente liqCliente) {
    		this.liqCliente = liqCliente;
    	}
}
