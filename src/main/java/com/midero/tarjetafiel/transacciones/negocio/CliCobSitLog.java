/*
 * Holds one client status entry as a bean, with constants naming its table and columns. The
 * IndividuoEvaluacion constructor fills a default entry: the current date and time, status code 0
 * described as "Normal", edo 1, a zero balance and plan 1. cliente stays at 0 for the caller to
 * set. Equality and hashing use only cliente.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;

import java.math.BigDecimal;

public class CliCobSitLog
    implements Negocio
{
    /**
     * The only identity field: equals and hashCode compare it, while getId returns null instead.
     */
    private java.lang.Long cliente=new Long(0);
    public java.lang.Long getCliente(){return cliente;}
    public void setCliente(java.lang.Long cliente){this.cliente=cliente;}
    
    private java.lang.Integer sitCod;
    public java.lang.Integer getSitCod(){return sitCod;}
    public void setSitCod(java.lang.Integer sitCod){this.sitCod=sitCod;}
    
    private java.util.Date fecha;
    public java.util.Date getFecha(){return fecha;}
    public void setFecha(java.util.Date fecha){this.fecha=fecha;}
    
    private java.sql.Timestamp hora;
    public java.sql.Timestamp getHora(){return hora;}
    public void setHora(java.sql.Timestamp hora){this.hora=hora;}
    
    private java.lang.Integer edo;
    public java.lang.Integer getEdo(){return edo;}
    public void setEdo(java.lang.Integer edo){this.edo=edo;}
    
    private java.lang.Long nroLiq;
    public java.lang.Long getNroLiq(){return nroLiq;}
    public void setNroLiq(java.lang.Long nroLiq){this.nroLiq=nroLiq;}
    
    private java.lang.Integer respo;
    public java.lang.Integer getRespo(){return respo;}
    public void setRespo(java.lang.Integer respo){this.respo=respo;}
    
    private java.lang.String usuario;
    public java.lang.String getUsuario(){return usuario;}
    public void setUsuario(java.lang.String usuario){this.usuario=usuario;}
    
    private java.math.BigDecimal saldo;
    public java.math.BigDecimal getSaldo(){return saldo;}
    public void setSaldo(java.math.BigDecimal saldo){this.saldo=saldo;}
    
    private java.lang.String sitDesc;
    public java.lang.String getSitDesc(){return sitDesc;}
    public void setSitDesc(java.lang.String sitDesc){this.sitDesc=sitDesc;}
    
    private java.lang.Integer plan;
    public java.lang.Integer getPlan(){return plan;}
    public void setPlan(java.lang.Integer plan){this.plan=plan;}
    
    
    /**
     * Both return null, so this record can't be identified or labelled through them.
     */
    public java.lang.Long getId(){return null;}
    public java.lang.String getLabel(){return null;}

    public CliCobSitLog()
    {
    }

    public CliCobSitLog(IndividuoEvaluacion ie)
    {
        // fecha and hora come from two separate clock reads, so they can differ slightly; hora
        // keeps the full time of day as a Timestamp.
        this.fecha=java.util.Calendar.getInstance().getTime();
        this.hora=new java.sql.Timestamp(java.util.Calendar.getInstance().getTime().getTime());
        this.sitCod=new Integer(0);
        this.edo=new Integer(1);
        // nroLiq, respo and usuario are left null by this constructor.
        this.nroLiq=null;
        this.respo=null;
        this.usuario=null;
        this.saldo=new BigDecimal(0);
        this.sitDesc="Normal";
        this.plan=new Integer(1);
    }

    /**
     * True only for another CliCobSitLog whose cliente is non-null and equals this one's. A null
     * on the other side gives false rather than an exception.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean result=false;
        if(obj instanceof CliCobSitLog)
        {
            CliCobSitLog aux=(CliCobSitLog) obj;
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
        return cliente==null ? 0 : cliente.hashCode();
    }

    /**
     * Table name, followed by one column-name constant for each of the eleven fields.
     */
    public static final java.lang.String CLI_COB_SIT_LOG = "T_COB_SIT_LOG";
    public static final java.lang.String CLENTE = "C_CLIENTE";
    public static final java.lang.String SIT_COD = "C_SIT_COD";
    public static final java.lang.String FECHA = "C_FECHA";
    public static final java.lang.String HORA = "C_HORA";
    public static final java.lang.String EDO = "C_EDO";
    public static final java.lang.String NRO_LIQ = "C_NRO_LIQ";
    public static final java.lang.String RESPO = "C_RESPO";
    public static final java.lang.String USUARIO = "C_USUARIO";
    public static final java.lang.String SALDO = "C_SALDO";
    public static final java.lang.String SIT_DESC = "C_SIT_DESC";
    public static final java.lang.String PLAN = "C_PLAN";
}
