/*
 * Records a request to change a client's credit limit. The constructor captures the previous limit
 * and its date from a CliMarca, the new amount, and the requesting operator, who is also recorded
 * as authoriser at the same instant. Status fields start at 1 and 0. Equality and hashing use only
 * cliente, while getId and getLabel return null.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.math.BigDecimal;

public class CliCredPend
    implements Negocio
{
    /**
     * Identity field for equals and hashCode, which the constructor copies from the marca.
     */
    private java.lang.Long cliente=new Long(0);
    public java.lang.Long getCliente(){return cliente;}
    public void setCliente(java.lang.Long cliente){this.cliente=cliente;}
    
    private java.math.BigDecimal creditoAnt;
    public java.math.BigDecimal getCreditoAnt(){return creditoAnt;}
    public void setCreditoAnt(java.math.BigDecimal creditoAnt){this.creditoAnt=creditoAnt;}
    
    private java.sql.Timestamp fechaAnt;
    public java.sql.Timestamp getFechaAnt(){return fechaAnt;}
    public void setFechaAnt(java.sql.Timestamp fechaAnt){this.fechaAnt=fechaAnt;}
    
    private java.math.BigDecimal creditoNue;
    public java.math.BigDecimal getCreditoNue(){return creditoNue;}
    public void setCreditoNue(java.math.BigDecimal creditoNue){this.creditoNue=creditoNue;}
    
    private java.lang.String operSolic;
    public java.lang.String getOperSolic(){return operSolic;}
    public void setOperSolic(java.lang.String operSolic){this.operSolic=operSolic;}
    
    private java.sql.Timestamp fechaSolic;
    public java.sql.Timestamp getFechaSolic(){return fechaSolic;}
    public void setFechaSolic(java.sql.Timestamp fechaSolic){this.fechaSolic=fechaSolic;}
    
    private java.lang.String operAuto;
    public java.lang.String getOperAuto(){return operAuto;}
    public void setOperAuto(java.lang.String operAuto){this.operAuto=operAuto;}
    
    private java.sql.Timestamp fechaAuto;
    public java.sql.Timestamp getFechaAuto(){return fechaAuto;}
    public void setFechaAuto(java.sql.Timestamp fechaAuto){this.fechaAuto=fechaAuto;}
    
    private java.lang.Integer estado;
    public java.lang.Integer getEstado(){return estado;}
    public void setEstado(java.lang.Integer estado){this.estado=estado;}
    
    private java.lang.Integer estadoRever;
    public java.lang.Integer getEstadoRever(){return estadoRever;}
    public void setEstadoRever(java.lang.Integer estadoRever){this.estadoRever=estadoRever;}
    
    
    /**
     * Both return null, so cliente is the only way to tell these records apart.
     */
    public java.lang.Long getId(){return null;}
    public java.lang.String getLabel(){return null;}

    public CliCredPend()
    {
    }
    
    /**
     * marca, its limit date and operador must be non-null because each is dereferenced; creditoNue
     * is stored as given, null included.
     */
    public CliCredPend(CliMarca marca, BigDecimal creditoNue, Operador operador)
    {
        this.cliente=marca.getCliente();
        this.creditoAnt=marca.getLimiteCredito();
        // The marca's Date becomes a Timestamp with the same millisecond value.
        this.fechaAnt=new java.sql.Timestamp(marca.getLimiteFecha().getTime());
        this.creditoNue=creditoNue;
        this.fechaSolic=new java.sql.Timestamp(java.util.Calendar.getInstance().getTime().getTime());
        // fechaAuto is the same Timestamp object as fechaSolic, so a change made through either
        // one shows in both until setFechaAuto replaces it.
        this.fechaAuto=this.fechaSolic;
        this.operSolic=operador.getUsername();
        // The requesting operator's username fills both the requester and the authoriser fields.
        this.operAuto=this.operSolic;
        // New requests start with estado 1 and estadoRever 0.
        this.estado=new Integer(1);
        this.estadoRever=new Integer(0);
    }

    /**
     * True only for another CliCredPend whose cliente is non-null and equals this one's. The
     * amounts, dates and operators are not compared.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean result=false;
        if(obj instanceof CliCredPend)
        {
            CliCredPend aux=(CliCredPend) obj;
            if(aux.getCliente()!=null && aux.getCliente().equals(this.cliente))
            {
                result=true;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // Hashes cliente alone, with 0 for null, which keeps it consistent with equals.
        return cliente==null ? 0 : cliente.hashCode();
    }

    /**
     * Table name, then column names. A few differ from the field names, e.g. OPER_AUTO is
     * C_OPER_AUTOR and ESTADO_REVER is C_EST_REVER.
     */
    public static final java.lang.String CLI_CRED_PEND = "T_CLI_CREDPEND";
    public static final java.lang.String CLENTE = "C_CLIENTE";
    public static final java.lang.String CREDITO_ANT = "C_CREDITO_ANT";
    public static final java.lang.String FECHA_ANT = "C_FECHA_ANT";
    public static final java.lang.String CREDITO_NUE = "C_CREDITO_NUE";
    public static final java.lang.String OPER_SOLIC = "C_OPER_SOLIC";
    public static final java.lang.String FECHA_SOLIC = "C_FECHA_SOLIC";
    public static final java.lang.String OPER_AUTO = "C_OPER_AUTOR";
    public static final java.lang.String FECHA_AUTO = "C_FECHA_AUTOR";
    public static final java.lang.String ESTADO = "C_ESTADO";
    public static final java.lang.String ESTADO_REVER = "C_EST_REVER";
}
