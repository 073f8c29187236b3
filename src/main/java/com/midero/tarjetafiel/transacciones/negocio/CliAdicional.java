/*
 * Holds one additional cardholder linked to a titular client, as flat String, Long and Date fields
 * with plain getters and setters. The three-argument constructor fills it from an
 * IndividuoEvaluacion and its Domicilio. It upper-cases text, maps the province id to a one-letter
 * code, and keeps one e-mail plus the last phone and fax numbers. Both getId and equals use
 * cliente, the titular's id, not nroAdic. So additionals of the same titular compare equal.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.Emails;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.Telefonos;
import com.midero.tarjetafiel.general.negocio.Domicilio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CliAdicional implements Negocio{
   /**
    * Text fields start as "" and numeric fields as 0, so an object made with the no-arg
    * constructor returns no null from those getters. The three Date fields have no initializer and
    * start null.
    */
   private String apellido= "";
   private String barrio= "";
   private String calle= "";
   private Long cliente= new Long(0);
   private Long codBis= new Long(0);
   private Long codPostal= new Long(0);
   private String cp1= "";
   private Long cp2= new Long(0);
   private String cp3= "";
   private String cuil="";
   private String dirGenerica= "";
   private String dpto= "";
   private String eMail= "";
   private Long estadoAdic= new Long(0);
   private String fax= "";
   private Date fechaAlta;
   private Date fechaBaja;
   private Date fechaNac;
   private Long marca= new Long(0);
   private Long motBaja= new Long(0);
   private Long motivoRechazo= new Long(0);
   private String nombre1= "";
   private String nombre2= "";
   private Long nroAdic= new Long(0);
   private Long nroCalle= new Long(0);
   private Long nroDoc= new Long(0);
   private String observa= "";
   private String orientacion= "";
   private Long piso= new Long(0);
   private Long relacionTit= new Long(0);
   private String sexo= "";
   private String telefono= "";
   private Long tipoDoc= new Long(0);
   /**
    * Each constant names one field in upper-case underscore form, plus CLI_ADICIONAL, which pairs
    * with no field. Nothing in this class reads them.
    */
   public static final String CLI_ADICIONAL="T_CLI_ADIC";
   public static final String APELLIDO="C_APELL";
   public static final String BARRIO="C_BARRIO";
   public static final String CALLE="C_CALLE";
   public static final String CLIENTE="C_CLIENTE";
   public static final String COD_BIS="C_COD_BIS";
   public static final String COD_POSTAL="C_COD_POSTAL";
   public static final String CP_1="C_CP_1";
   public static final String CP_2="C_CP_2";
   public static final String CP_3="C_CP_3";
   public static final String CUIL="C_CUIL";
   public static final String DIR_GENERICA="C_DIR_GENERICA";
   public static final String DEPTO="C_DPTO";
   public static final String E_MAIL="C_E_MAIL";
   public static final String ESTADO_ADIC="C_ESTADO_ADIC";
   public static final String FAX="C_FAX";
   public static final String FECHA_ALTA="C_FEC_ALTA";
   public static final String FECHA_BAJA="C_FEC_BAJA";
   public static final String FECHA_NAC="C_FEC_NAC";
   public static final String MARCA="C_MARCA";
   public static final String MOT_BAJA="C_MOT_BAJA";
   public static final String MOTIVO_RECHAZO="C_MOTIVO_RECHAZO";
   public static final String NOMBRE1="C_NOMBRE1";
   public static final String NOMBRE2="C_NOMBRE2";
   public static final String NRO_ADIC="C_NRO_ADIC";
   public static final String NRO_CALLE="C_NRO_CALLE";
   public static final String NRO_DOC="C_NRO_DOC";
   public static final String OBSERVA="C_OBSERVA";
   public static final String ORIENTACION="C_ORIENTACION";
   public static final String PISO="C_PISO";
   public static final String RELACION_TIT="C_RELACION_TIT";
   public static final String SEXO="C_SEXO";
   public static final String TELEFONO="C_TELEFONO";
   public static final String TIPO_DOC="C_TIPO_DOC";
   /**
    * Leaves every field at its initializer value. The setters are then the only way to fill it.
    */
   public CliAdicional(){}

    /**
     * idTitular goes to cliente and nroAdic is stored unchanged. Every String read from ie, dom
     * and the nested objects is trimmed or upper-cased, so any null among them makes this
     * constructor throw NullPointerException. Street number and floor are the only reads guarded
     * against bad input.
     */
    public CliAdicional(IndividuoEvaluacion ie, Long idTitular, Long nroAdic) {
        this.cliente=idTitular;
        // Name and surname are trimmed and then upper-cased. Sexo, barrio and the other address
        // texts are only upper-cased, so their surrounding spaces are kept.
        this.apellido=ie.getApellido().trim().toUpperCase();
        this.nombre1=ie.getNombres().trim().toUpperCase();
        // Set to null, overriding the "" default, because IndividuoEvaluacion supplies all given
        // names in one value that goes to nombre1.
        this.nombre2=null;
        this.fechaNac=ie.getFechaNacimiento();
        this.nroDoc=new Long(ie.getNroDocumento());
        this.sexo=ie.getSexo().toUpperCase();
        this.tipoDoc=ie.getTipoDocumento().getIdTipoDocumento();
        Domicilio dom = ie.getDomicilio();
        this.barrio=dom.getBarrio().getDescripcion().toUpperCase();
        this.calle=dom.getCalleNombre().toUpperCase();
        try {
            // If the street number cannot be parsed as a Long, nroCalle becomes null instead of
            // failing the whole constructor.
            this.nroCalle=new Long(dom.getCalleNumero());
        } catch (NumberFormatException e) {
            this.nroCalle=null;
        }
        this.codBis=new Long(0);
        // codPostal takes the Domicilio's cpa2 value. codBis is reset to 0 just above.
        this.codPostal=new Long(dom.getCpa2().longValue());
        // Provincia letter of the postal code (CPA)
        switch((dom.getLocalidad().getProvincia().getIdProvincia().intValue())){
            // Province ids 1 to 24 each give one letter. Any other id matches no case, so cp1
            // keeps its "" default.
            case 1: this.cp1="J"; break;
            case 2: this.cp1="X"; break;
            case 3: this.cp1="B"; break;
            case 4: this.cp1="K"; break;
            case 5: this.cp1="H"; break;
            case 6: this.cp1="U"; break;
            case 7: this.cp1="W"; break;
            case 8: this.cp1="E"; break;
            case 9: this.cp1="P"; break;
            case 10: this.cp1="Y"; break;
            case 11: this.cp1="L"; break;
            case 12: this.cp1="F"; break;
            case 13: this.cp1="M"; break;
            case 14: this.cp1="N"; break;
            case 15: this.cp1="Q"; break;
            case 16: this.cp1="R"; break;
            case 17: this.cp1="A"; break;
            case 18: this.cp1="D"; break;
            case 19: this.cp1="Z"; break;
            case 20: this.cp1="S"; break;
            case 21: this.cp1="G"; break;
            case 22: this.cp1="V"; break;
            case 23: this.cp1="T"; break;
            case 24: this.cp1="C"; break;
        }
        // cp2 and cp3 are set to null here, so only cp1 and codPostal carry postal data for a new
        // additional.
        this.cp2=null;
        this.cp3=null;
        // Orientacion is turned to text with toString before upper-casing, so it may come from a
        // non-String object.
        this.orientacion=dom.getOrientacion().toString().toUpperCase();
        try {
            // Any exception is swallowed, including a null floor. In that case piso stays at its
            // initial value of 0, not null, unlike nroCalle.
            this.piso=new Long(dom.getPiso().intValue());
        } catch (Exception e) {
        }
        this.dirGenerica=dom.getGenerico().toUpperCase();
        this.dpto=dom.getDepto().toUpperCase();
        this.cuil=ie.getCuil().trim().toUpperCase();
        // The mails are copied into a list so the first element can be taken by index. Which mail
        // counts as first follows the iteration order of the collection ie returns. An empty
        // collection leaves eMail as "".
        List list = new ArrayList(ie.getMails());
        if(!list.isEmpty()){
            Emails e = (Emails)list.get(0);
            this.eMail=e.getEmail().getEmail().toUpperCase();
        }
        list = new ArrayList(ie.getTelefonos());
        // Each phone overwrites the field for its kind, so the last fax and the last non-fax
        // number win. For example, two non-fax phones "111" then "222" leave telefono as "222". If
        // no fax is present, fax stays "".
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Telefonos tel = (Telefonos) iter.next();
            if (tel.getTelefono().getEsFaxBoolean())
                this.fax=tel.getTelefono().getNroTlefono().toUpperCase();
            else
                this.telefono=tel.getTelefono().getNroTlefono().toUpperCase();
        }
        // The registration date is the moment of construction, taken from the default Calendar.
        // The unregistration date and both reason codes are set to null.
        this.fechaAlta=Calendar.getInstance().getTime();
        this.fechaBaja=null;
        // A new additional always gets marca 1. estadoAdic is never set here and keeps its default
        // of 0.
        this.marca=new Long(1);
        this.motBaja=null;
        this.motivoRechazo=null;
        this.nroAdic=nroAdic;
        this.observa=ie.getObservacion().toUpperCase();
        // The relation to the titular is the id of the individual's Vinculo.
        this.relacionTit=ie.getVinculo().getIdVinculo();
    }
   public String getApellido() {
      return apellido;
   }

   public void setApellido(String apellido) {
      this.apellido = apellido;
   }

   /**
    * Returns cliente, the titular's id, so every additional of the same titular reports the same
    * id. It does not combine it with nroAdic.
    */
   public Long getId() {
      return cliente;
   }

    /**
     * Surname and first name are joined with no separator, for example "ABC" and "DEF" give
     * "ABCDEF". A null surname or name shows up as the text "null".
     */
    public String getLabel() {
        return this.apellido+this.nombre1;
    }

   public String getBarrio() {
      return barrio;
   }

   public void setBarrio(String barrio) {
      this.barrio = barrio;
   }

   public String getCalle() {
      return calle;
   }

   public void setCalle(String calle) {
      this.calle = calle;
   }

   public Long getCliente() {
      return cliente;
   }

   public void setCliente(Long cliente) {
      this.cliente = cliente;
   }

   public Long getCodBis() {
      return codBis;
   }

   public void setCodBis(Long codBis) {
      this.codBis = codBis;
   }

   public Long getCodPostal() {
      return codPostal;
   }

   public void setCodPostal(Long codPostal) {
      this.codPostal = codPostal;
   }

   public String getCp1() {
      return cp1;
   }

   public void setCp1(String cp1) {
      this.cp1 = cp1;
   }

   public Long getCp2() {
      return cp2;
   }

   public void setCp2(Long cp2) {
      this.cp2 = cp2;
   }

   public String getCp3() {
      return cp3;
   }

   public void setCp3(String cp3) {
      this.cp3 = cp3;
   }


   public String getCuil() {
      return cuil;
   }

   public void setCuil(String cuil) {
      this.cuil = cuil;
   }

   public String getDirGenerica() {
      return dirGenerica;
   }

   public void setDirGenerica(String dirGenerica) {
      this.dirGenerica = dirGenerica;
   }

   public String getDpto() {
      return dpto;
   }

   public void setDpto(String dpto) {
      this.dpto = dpto;
   }

   public String getEMail() {
      return eMail;
   }

   public void setEMail(String eMail) {
      this.eMail = eMail;
   }

   public Long getEstadoAdic() {
      return estadoAdic;
   }

   public void setEstadoAdic(Long estadoAdic) {
      this.estadoAdic = estadoAdic;
   }

   public String getFax() {
      return fax;
   }

   public void setFax(String fax) {
      this.fax = fax;
   }

   public Date getFechaAlta() {
      return fechaAlta;
   }

   public void setFechaAlta(Date fechaAlta) {
      this.fechaAlta = fechaAlta;
   }

   public Date getFechaBaja() {
      return fechaBaja;
   }

   public void setFechaBaja(Date fechaBaja) {
      this.fechaBaja = fechaBaja;
   }

   public Date getFechaNac() {
      return fechaNac;
   }

   public void setFechaNac(Date fechaNac) {
      this.fechaNac = fechaNac;
   }

   public Long getMarca() {
      return marca;
   }

   public void setMarca(Long marca) {
      this.marca = marca;
   }

   public Long getMotBaja() {
      return motBaja;
   }

   public void setMotBaja(Long motBaja) {
      this.motBaja = motBaja;
   }

   public Long getMotivoRechazo() {
      return motivoRechazo;
   }

   public void setMotivoRechazo(Long motivoRechazo) {
      this.motivoRechazo = motivoRechazo;
   }

   public String getNombre1() {
      return nombre1;
   }

   public void setNombre1(String nombre1) {
      this.nombre1 = nombre1;
   }

   public String getNombre2() {
      return nombre2;
   }

   public void setNombre2(String nombre2) {
      this.nombre2 = nombre2;
   }

   public Long getNroAdic() {
      return nroAdic;
   }

   public void setNroAdic(Long nroAdic) {
      this.nroAdic = nroAdic;
   }

   public Long getNroCalle() {
      return nroCalle;
   }

   public void setNroCalle(Long nroCalle) {
      this.nroCalle = nroCalle;
   }

   public Long getNroDoc() {
      return nroDoc;
   }

   public void setNroDoc(Long nroDoc) {
      this.nroDoc = nroDoc;
   }

   public String getObserva() {
      return observa;
   }

   public void setObserva(String observa) {
      this.observa = observa;
   }

   public String getOrientacion() {
      return orientacion;
   }

   public void setOrientacion(String orientacion) {
      this.orientacion = orientacion;
   }

   public Long getPiso() {
      return piso;
   }

   public void setPiso(Long piso) {
      this.piso = piso;
   }

   public Long getRelacionTit() {
      return relacionTit;
   }

   public void setRelacionTit(Long relacionTit) {
      this.relacionTit = relacionTit;
   }

   public String getSexo() {
      return sexo;
   }

   public void setSexo(String sexo) {
      this.sexo = sexo;
   }

   public String getTelefono() {
      return telefono;
   }

   public void setTelefono(String telefono) {
      this.telefono = telefono;
   }

   public Long getTipoDoc() {
      return tipoDoc;
   }

   public void setTipoDoc(Long tipoDoc) {
      this.tipoDoc = tipoDoc;
   }
   /**
    * Two objects are equal when the other object's getId, its cliente, equals this cliente. Other
    * fields, nroAdic included, are not compared. Any object that is not a CliAdicional, null
    * included, gives false.
    */
   public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof CliAdicional) {
            CliAdicional aux = (CliAdicional) obj;
            // If the other object's cliente is null, calling equals on it throws
            // NullPointerException instead of returning false.
            if(aux.getId().equals(this.cliente)){
                result = true;
            }
        }
        return result;
    }
}
