/*
 * Holds one client's employment, workplace address, contact and income data as a flat bean, with
 * static constants that give the table and column names. The no-argument constructor keeps the
 * field defaults. The IndividuoEvaluacion constructor copies the evaluation's activity data, the
 * employer branch's address and phones, and the first mail, and uppercases most of the text.
 * Identity for equals and hashCode rests only on cliente. Neither constructor sets cliente beyond
 * its initial 0, so setCliente is needed to tell records apart.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.ActividadEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.Emails;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.SucTelefono;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class CliCliente2
    implements Negocio
{
    /**
     * Text fields start as empty strings and numeric ones at zero, so an unfilled record reads as
     * blank rather than null. piso and sueldoFecha start null, and the IndividuoEvaluacion
     * constructor may set cp2, cp3 and nroCalle to null.
     */
    private java.lang.String antiguedad=new String("");
    public java.lang.String getAntiguedad(){return antiguedad;}
    public void setAntiguedad(java.lang.String antiguedad){this.antiguedad=antiguedad;}

    private java.lang.String barrio=new String("");
    public java.lang.String getBarrio(){return barrio;}
    public void setBarrio(java.lang.String barrio){this.barrio=barrio;}

    private java.lang.String calle=new String("");
    public java.lang.String getCalle(){return calle;}
    public void setCalle(java.lang.String calle){this.calle=calle;}

    private java.lang.String cargo=new String("");
    public java.lang.String getCargo(){return cargo;}
    public void setCargo(java.lang.String cargo){this.cargo=cargo;}

    /**
     * Record key: getId returns it, and equals and hashCode compare only this value.
     */
    private java.lang.Long cliente=new Long(0);
    public java.lang.Long getCliente(){return cliente;}
    public void setCliente(java.lang.Long cliente){this.cliente=cliente;}

    private java.lang.Long codBis=new Long(0);
    public java.lang.Long getCodBis(){return codBis;}
    public void setCodBis(java.lang.Long codBis){this.codBis=codBis;}

    private java.lang.Long codPostal=new Long(0);
    public java.lang.Long getCodPostal(){return codPostal;}
    public void setCodPostal(java.lang.Long codPostal){this.codPostal=codPostal;}

    /**
     * The province switch in the IndividuoEvaluacion constructor fills it, and ids outside 1 to 24
     * leave it empty.
     */
    private java.lang.String cp1=new String("");
    public java.lang.String getCp1(){return cp1;}
    public void setCp1(java.lang.String cp1){this.cp1=cp1;}

    private java.lang.Long cp2=new Long(0);
    public java.lang.Long getCp2(){return cp2;}
    public void setCp2(java.lang.Long cp2){this.cp2=cp2;}

    private java.lang.String cp3=new String("");
    public java.lang.String getCp3(){return cp3;}
    public void setCp3(java.lang.String cp3){this.cp3=cp3;}

    /**
     * The IndividuoEvaluacion constructor stores it with hyphens between digit groups, not as bare
     * digits.
     */
    private java.lang.String cuit=new String("");
    public java.lang.String getCuit(){return cuit;}
    public void setCuit(java.lang.String cuit){this.cuit=cuit;}

    private java.lang.String dirGenerica=new String("");
    public java.lang.String getDirGenerica(){return dirGenerica;}
    public void setDirGenerica(java.lang.String dirGenerica){this.dirGenerica=dirGenerica;}

    private java.lang.String dpto=new String("");
    public java.lang.String getDpto(){return dpto;}
    public void setDpto(java.lang.String dpto){this.dpto=dpto;}

    private java.lang.String eMail=new String("");
    public java.lang.String getEMail(){return eMail;}
    public void setEMail(java.lang.String eMail){this.eMail=eMail;}

    private java.lang.String empAnterior=new String("");
    public java.lang.String getEmpAnterior(){return empAnterior;}
    public void setEmpAnterior(java.lang.String empAnterior){this.empAnterior=empAnterior;}

    private java.lang.String empTelefono=new String("");
    public java.lang.String getEmpTelefono(){return empTelefono;}
    public void setEmpTelefono(java.lang.String empTelefono){this.empTelefono=empTelefono;}

    private java.lang.String empresa=new String("");
    public java.lang.String getEmpresa(){return empresa;}
    public void setEmpresa(java.lang.String empresa){this.empresa=empresa;}

    /**
     * fax and telefono each hold a single number, the last matching one found among the branch
     * phones.
     */
    private java.lang.String fax=new String("");
    public java.lang.String getFax(){return fax;}
    public void setFax(java.lang.String fax){this.fax=fax;}

    private java.lang.Long nroCalle=new Long(0);
    public java.lang.Long getNroCalle(){return nroCalle;}
    public void setNroCalle(java.lang.Long nroCalle){this.nroCalle=nroCalle;}

    /**
     * Starts at 1 rather than 0, and neither constructor changes it.
     */
    private java.lang.Long nroOrden=new Long(1);
    public java.lang.Long getNroOrden(){return nroOrden;}
    public void setNroOrden(java.lang.Long nroOrden){this.nroOrden=nroOrden;}

    private java.lang.String orientacion=new String("");
    public java.lang.String getOrientacion(){return orientacion;}
    public void setOrientacion(java.lang.String orientacion){this.orientacion=orientacion;}

    private java.math.BigDecimal otroIngMonto=new BigDecimal(0);
    public java.math.BigDecimal getOtroIngMonto(){return otroIngMonto;}
    public void setOtroIngMonto(java.math.BigDecimal otroIngMonto){this.otroIngMonto=otroIngMonto;}

    private java.lang.String otroIngOrigen=new String("");
    public java.lang.String getOtroIngOrigen(){return otroIngOrigen;}
    public void setOtroIngOrigen(java.lang.String otroIngOrigen){this.otroIngOrigen=otroIngOrigen;}

    /**
     * Starts null, unlike the other numeric fields, and stays null when the source record has no
     * usable floor.
     */
    private java.lang.Long piso=null;
    public java.lang.Long getPiso(){return piso;}
    public void setPiso(java.lang.Long piso){this.piso=piso;}

    private java.lang.String refComerciales=new String("");
    public java.lang.String getRefComerciales(){return refComerciales;}
    public void setRefComerciales(java.lang.String refComerciales){this.refComerciales=refComerciales;}

    /**
     * Set from the employer's rubro id, and stays 0 when there is no employer branch.
     */
    private java.lang.Long rubro=new Long(0);
    public java.lang.Long getRubro(){return rubro;}
    public void setRubro(java.lang.Long rubro){this.rubro=rubro;}

    private java.math.BigDecimal sueldo=new BigDecimal(0);
    public java.math.BigDecimal getSueldo(){return sueldo;}
    public void setSueldo(java.math.BigDecimal sueldo){this.sueldo=sueldo;}

    /**
     * No initial value; the IndividuoEvaluacion constructor stamps it with the construction time.
     */
    private java.util.Date sueldoFecha;
    public java.util.Date getSueldoFecha(){return sueldoFecha;}
    public void setSueldoFecha(java.util.Date sueldoFecha){this.sueldoFecha=sueldoFecha;}

    private java.lang.String telefono=new String("");
    public java.lang.String getTelefono(){return telefono;}
    public void setTelefono(java.lang.String telefono){this.telefono=telefono;}


    
    /**
     * getId exposes the client key, and getLabel returns barrio.
     */
    public java.lang.Long getId(){return this.cliente;}
    public java.lang.String getLabel(){return this.barrio;}

    /**
     * Leaves every field at its initial default.
     */
    public CliCliente2()
    {
    }

    /**
     * Builds the record from an evaluation. ie and its activity must be non-null, and so must the
     * text values read outside the try blocks, because toUpperCase on null throws and nothing here
     * catches it.
     */
    public CliCliente2(IndividuoEvaluacion ie)
    {
        ActividadEvaluacion act=ie.getActividad();
        try
        {
            // Any failure, including a null seniority, is swallowed and leaves antiguedad as the
            // empty string.
            this.antiguedad=act.getAntiguedad().toString().toUpperCase();
        }
        catch(Exception e)
        {
        }
        // Without an employer branch, every employer, address and phone field keeps its initial
        // value, and only the activity and mail fields below are filled.
        if(act.getSucEmpresa()!=null)
        {
            // The CUIT digits are split 2-8-1 with hyphens, e.g. 20123456789 becomes
            // 20-12345678-9. Fewer than 11 characters throws StringIndexOutOfBoundsException, and
            // characters past the 11th are dropped.
            String cuitAux=act.getSucEmpresa().getEmpresa().getCuit().toString();
            this.cuit=cuitAux.substring(0, 2)+"-"+cuitAux.substring(2,10)+"-"+cuitAux.substring(10,11);
            // Company name and branch description are joined with " - " and uppercased together.
            this.empresa=(act.getSucEmpresa().getEmpresa().getRazonSocial()+" - "+act.getSucEmpresa().getDescripcion()).toUpperCase();
            this.rubro=act.getSucEmpresa().getEmpresa().getRubro().getIdRubro();
            Domicilio dom=act.getSucEmpresa().getDomicilio();
            this.barrio=dom.getBarrio().getDescripcion().toUpperCase();
            this.calle=dom.getCalleNombre().toUpperCase();
            try
            {
                // A street number that doesn't parse as a long sets nroCalle to null instead of
                // keeping 0.
                this.nroCalle=new Long(dom.getCalleNumero());
            }
            catch(NumberFormatException nfe)
            {
                this.nroCalle=null;
            }
            // codBis is reset to 0, and codPostal takes getCpa2 as a long.
            this.codBis=new Long(0);
            this.codPostal=new Long(dom.getCpa2().longValue());
            // Letra de provincia segun el id de la provincia
            switch(dom.getLocalidad().getProvincia().getIdProvincia().intValue())
            {
                // Each id from 1 to 24 maps to one letter. With no default branch, any other id
                // leaves cp1 as it was, which is the empty string on a new object.
                case 1:
                {
                    cp1="J";
                    break;
                }
                case 2:
                {
                    cp1="X";
                    break;
                }
                case 3:
                {
                    cp1="B";
                    break;
                }
                case 4:
                {
                    cp1="K";
                    break;
                }
                case 5:
                {
                    cp1="H";
                    break;
                }
                case 6:
                {
                    cp1="U";
                    break;
                }
                case 7:
                {
                    cp1="W";
                    break;
                }
                case 8:
                {
                    cp1="E";
                    break;
                }
                case 9:
                {
                    cp1="P";
                    break;
                }
                case 10:
                {
                    cp1="Y";
                    break;
                }
                case 11:
                {
                    cp1="L";
                    break;
                }
                case 12:
                {
                    cp1="F";
                    break;
                }
                case 13:
                {
                    cp1="M";
                    break;
                }
                case 14:
                {
                    cp1="N";
                    break;
                }
                case 15:
                {
                    cp1="Q";
                    break;
                }
                case 16:
                {
                    cp1="R";
                    break;
                }
                case 17:
                {
                    cp1="A";
                    break;
                }
                case 18:
                {
                    cp1="D";
                    break;
                }
                case 19:
                {
                    cp1="Z";
                    break;
                }
                case 20:
                {
                    cp1="S";
                    break;
                }
                case 21:
                {
                    cp1="G";
                    break;
                }
                case 22:
                {
                    cp1="V";
                    break;
                }
                case 23:
                {
                    cp1="T";
                    break;
                }
                case 24:
                {
                    cp1="C";
                    break;
                }
            }
            // Replaces the 0 and empty-string defaults with null, so records that have an employer
            // branch carry nulls in these two fields.
            this.cp2=null;
            this.cp3=null;
            // getOrientacion goes through toString before uppercasing, so it need not be a String
            // but must be non-null.
            this.orientacion=dom.getOrientacion().toString().toUpperCase();
            try
            {
                // Any failure, such as a null floor, leaves piso at its null default.
                this.piso=new Long(dom.getPiso().intValue());
            }
            catch(Exception e)
            {
                // No poner ningun valor
            }
            this.dirGenerica=dom.getGenerico().toUpperCase();
            this.dpto=dom.getDepto().toUpperCase();
            // Every phone of the branch is visited. A later fax overwrites an earlier one and a
            // later non-fax number overwrites telefono, so the last of each kind in iteration
            // order is kept, and having none leaves the empty default.
            Iterator iter=act.getSucEmpresa().getSucTelefonos().iterator();
            while(iter.hasNext())
            {
                SucTelefono tel=(SucTelefono)iter.next();
                if(tel.getTelefono().getEsFaxBoolean())
                {
                    this.fax=tel.getTelefono().getNroTlefono().toUpperCase();
                }
                else
                {
                    this.telefono=tel.getTelefono().getNroTlefono().toUpperCase();
                }
            }
        }
        // These activity fields are copied whether or not there is an employer branch.
        this.cargo=act.getCargo().toUpperCase();
        // Se toma el PRIMER mail
        java.util.List list=new ArrayList(ie.getMails());
        // Copying into a list allows get(0), and which mail counts as first follows the iteration
        // order of getMails. No mails leaves eMail empty.
        if(!list.isEmpty())
        {
            Emails e=(Emails)list.get(0);
            this.eMail=e.getEmail().getEmail().toUpperCase();
        }
        this.empAnterior=act.getEmpleoAnterior().toUpperCase();
        this.empTelefono=act.getTelEmpleoAnt().toUpperCase();
        // otroIngMonto and sueldo take the activity's amounts directly, so a null amount replaces
        // the zero default.
        this.otroIngMonto=act.getOtrosIngresosMonto();
        this.otroIngOrigen=act.getOtrosIngresosDesc().toUpperCase();
        this.refComerciales=act.getReferencias().toUpperCase();
        this.sueldo=act.getSueldoNeto();
        // The salary date is the moment of construction, not a date taken from the evaluation.
        this.sueldoFecha=java.util.Calendar.getInstance().getTime();
    }

    /**
     * Equal only to another CliCliente2 with the same cliente value, ignoring all other fields.
     * The other object's getId must be non-null; if this object's cliente is null, the comparison
     * gives false.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean result=false;
        if(obj instanceof CliCliente2)
        {
            CliCliente2 aux=(CliCliente2) obj;
            if(aux.getId().equals(this.cliente))
            {
                result=true;
            }
        }
        return result;
    }

    /**
     * Hashes cliente alone, with 0 for null, which keeps it consistent with equals.
     */
    @Override
    public int hashCode()
    {
        return this.cliente==null ? 0 : this.cliente.hashCode();
    }

    /**
     * Table name, followed by one column-name constant per field. Some column names are shortened,
     * e.g. DEPTO is C_DPTO and SUELDO_FECHA is C_SUELDO_FEC.
     */
    public static final java.lang.String CLI_CLIENTE2 = "T_CLIENTES2";
    public static final java.lang.String ANTIGUEDAD = "C_ANTIGUEDAD";
    public static final java.lang.String BARRIO = "C_BARRIO";
    public static final java.lang.String CALLE = "C_CALLE";
    public static final java.lang.String CARGO = "C_CARGO";
    public static final java.lang.String CLIENTE = "C_CLIENTE";
    public static final java.lang.String COD_BIS = "C_COD_BIS";
    public static final java.lang.String COD_POSTAL = "C_COD_POSTAL";
    public static final java.lang.String CP_1 = "C_CP_1";
    public static final java.lang.String CP_2 = "C_CP_2";
    public static final java.lang.String CP_3 = "C_CP_3";
    public static final java.lang.String CUIT = "C_CUIT";
    public static final java.lang.String DIR_GENERICA = "C_DIR_GENERICA";
    public static final java.lang.String DEPTO = "C_DPTO";
    public static final java.lang.String E_MAIL = "C_E_MAIL";
    public static final java.lang.String EMP_ANTERIOR = "C_EMP_ANT";
    public static final java.lang.String EMP_TELEFONO = "C_EMP_TELEF";
    public static final java.lang.String EMPRESA = "C_EMPRESA";
    public static final java.lang.String FAX = "C_FAX";
    public static final java.lang.String NRO_CALLE = "C_NRO_CALLE";
    public static final java.lang.String NRO_ORDEN = "C_NRO_ORDEN";
    public static final java.lang.String ORIENTACION = "C_ORIENTACION";
    public static final java.lang.String OTRO_ING_MONTO = "C_OTRO_ING_MONTO";
    public static final java.lang.String OTRO_ING_ORIGEN = "C_OTRO_ING_ORIGEN";
    public static final java.lang.String PISO = "C_PISO";
    public static final java.lang.String REF_COMERCIALES = "C_REF_COMERCIALES";
    public static final java.lang.String RUBRO = "C_RUBRO";
    public static final java.lang.String SUELDO = "C_SUELDO";
    public static final java.lang.String SUELDO_FECHA = "C_SUELDO_FEC";
    public static final java.lang.String TELEFONO = "C_TELEFONO";
}
