/*
 * Holds one guarantor record tied to a client, with field defaults, getters and setters, and a
 * constructor that copies data from an IndividuoEvaluacion. That constructor upper-cases and trims
 * text, joins street name and number into one line, and maps a province id to a one-letter code
 * for both the private address and, when present, the employer's address. Where it loops over a
 * collection, the last element read wins. The Negocio id, equals and hashCode all read cliente,
 * and the label is apellido. The String constants pair each field with a storage name.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.ActividadEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.Tarjeta;
import com.midero.tarjetafiel.evaluacion.negocio.Telefonos;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.SucTelefono;

import java.util.Iterator;

/**
 * Clientes garantes.
 */
public class CliGarante implements Negocio {

    private java.lang.String antiguedad = "";

    private java.lang.String apellido = "";

    private java.lang.String banco = "";

    private java.lang.String calleCom = "";

    private java.lang.String callePart = "";

    /**
     * Identity of the record: getId returns it, equals and hashCode compare it. The
     * IndividuoEvaluacion constructor never assigns it, so it stays 0 until setCliente is called.
     */
    private java.lang.Long cliente = new java.lang.Long(0);

    private java.lang.Long codBisCom = new java.lang.Long(0);

    private java.lang.Long codBisPart = new java.lang.Long(0);

    private java.lang.Long codPostCom = new java.lang.Long(0);

    private java.lang.Long codPostPart = new java.lang.Long(0);

    private java.lang.String cp1Com = "";

    private java.lang.String cp1Part = "";

    private java.lang.Long cp2Com = new java.lang.Long(0);

    private java.lang.Long cp2Part = new java.lang.Long(0);

    private java.lang.String cp3Com = "";

    private java.lang.String cp3Part = "";

    private java.lang.String empAnt = "";

    private java.lang.String empTelef = "";

    private java.lang.String empresa = "";

    private java.lang.Long estado = new java.lang.Long(0);

    /**
     * Unlike the other fields it has no initializer, so it is null until set.
     */
    private java.util.Date fecNac;

    private java.lang.Long hijosACargo = new java.lang.Long(0);

    /**
     * Starts at 1, while every other Long field starts at 0; no constructor changes it.
     */
    private java.lang.Long marca = new java.lang.Long(1);

    private java.lang.String nombre1 = "";

    private java.lang.String nombre2 = "";

    /**
     * The IndividuoEvaluacion constructor fills this with the titular's individual id, not
     * cliente.
     */
    private java.lang.Long nroCliente = new java.lang.Long(0);

    /**
     * The IndividuoEvaluacion constructor always sets this to 1.
     */
    private java.lang.Long nroGarante = new java.lang.Long(0);

    private java.lang.Long nroDoc = new java.lang.Long(0);

    private java.lang.Long relacionTit = new java.lang.Long(0);

    private java.lang.Long rubro = new java.lang.Long(0);

    private java.lang.String sexo = "";

    /**
     * Starts at zero; the IndividuoEvaluacion constructor replaces it with the activity's net
     * salary only when an activity exists, and that value may be null.
     */
    private java.math.BigDecimal sueldo = new java.math.BigDecimal(0);

    private java.lang.String tarjeta = "";

    private java.lang.String telefonoCom = "";

    private java.lang.String telefonoPart = "";

    private java.lang.Long tipoDoc = new java.lang.Long(0);

    private java.lang.Long viviendaPart = new java.lang.Long(0);

    /**
     * Storage name for the record as a whole; each constant below pairs one field with its
     * column-style name, e.g. nroGarante with C_NRO_CODEUDOR.
     */
    public static final String CLI_GARANTE = "T_CLI_CODEUDOR";

    public static final String MARCA = "C_MARCA";
    
    public static final String CLIENTE = "C_CLIENTE";

    public static final String NRO_GARANTE = "C_NRO_CODEUDOR";

    public static final String APELLIDO = "C_APELL";

    public static final String NOMBRE1 = "C_NOMBRE1";

    public static final String NOMBRE2 = "C_NOMBRE2";

    public static final String FECHA_NACIMIENTO = "C_FEC_NAC";

    public static final String TIPO_DOC = "C_TIPO_DOC";

    public static final String NRO_DOC = "C_NRO_DOC";

    public static final String SEXO = "C_SEXO";

    public static final String HIJOS_A_CARGO = "C_HIJOS_A_CARGO";

    public static final String RELACION_TITULAR = "C_RELACION_TIT";

    public static final String CALLE_PART = "C_CALLE_PART";

    public static final String TELEFONO_PART = "C_TELEFONO_PART";

    public static final String CP_1_PART = "C_CP_1_PART";

    public static final String CP_2_PART = "C_CP_2_PART";

    public static final String CP_3_PART = "C_CP_3_PART";

    public static final String COD_POSTAL_PART = "C_COD_POST_PART";

    public static final String COD_BIS_PART = "C_COD_BIS_PART";

    public static final String VIVIENDA_PART = "C_VIVIENDA_PART";

    public static final String CALLE_COM = "C_CALLE_COM";

    public static final String TELEFONO_COM = "C_TELEFONO_COM";

    public static final String CP_1_COM = "C_CP_1_COM";

    public static final String CP_2_COM = "C_CP_2_COM";

    public static final String CP_3_COM = "C_CP_3_COM";

    public static final String COD_POSTAL_COM = "C_COD_POST_COM";

    public static final String COD_BIS_COM = "C_COD_BIS_COM";

    public static final String EMPRESA = "C_EMPRESA";

    public static final String RUBRO = "C_RUBRO";

    public static final String ANTIGUEDAD = "C_ANTIGUEDAD";

    public static final String SUELDO = "C_SUELDO";

    public static final String EMP_ANTERIOR = "C_EMP_ANT";

    public static final String EMP_TELEFONO = "C_EMP_TELEF";

    public static final String BANCO = "C_BANCO";

    public static final String TARJETA = "C_TARJETA";

    public static final String NRO_CLIENTE = "C_NRO_CLIENTE";

    public static final String ESTADO = "C_ESTADO";

    /**
     * Leaves every field at its initializer: empty strings, Long zeros, marca at 1 and fecNac
     * null.
     */
    public CliGarante() {
        super();
    }

    /**
     * Arma el garante a partir del individuo evaluado y el titular.
     */
    public CliGarante(IndividuoEvaluacion ie, Long idIndiTitular) {
        // Every nested getter reached here must return non-null, or a NullPointerException
        // follows: the vinculo, apellido, nombres, sexo, tipo de documento, telefonos, domicilio
        // with its localidad, provincia, cpa2 and propVivienda, and tarjetas. Only the activity is
        // checked for null.
        super();
        this.nroCliente = idIndiTitular;
        // Fixed to 1 because this constructor builds a single guarantor per titular.
        this.nroGarante = new Long(1);
        this.relacionTit = ie.getVinculo().getIdVinculo();
        this.apellido = ie.getApellido().trim().toUpperCase();
        this.nombre1 = ie.getNombres().trim().toUpperCase();
        // Overrides the empty-string default with null, so callers reading nombre2 from a
        // constructed record must handle null.
        this.nombre2 = null;
        this.fecNac = ie.getFechaNacimiento();
        this.hijosACargo = ie.getHijosCargo();
        this.nroDoc = new Long(ie.getNroDocumento());
        this.sexo = ie.getSexo().toUpperCase();
        this.tipoDoc = ie.getTipoDocumento().getIdTipoDocumento();
        // Each pass overwrites telefonoPart, so only the last phone in iteration order survives;
        // with no phones it keeps its default of "".
        for (Iterator iter = ie.getTelefonos().iterator(); iter.hasNext();) {
            Telefonos tel = (Telefonos) iter.next();
            this.telefonoPart = tel.getTelefono().getNroTlefono().toUpperCase();
        }
        Domicilio dom = ie.getDomicilio();
        // Both parts are trimmed and joined by one space before upper-casing, e.g. name "  San
        // Martin" and number "123 " give "SAN MARTIN 123".
        this.callePart = (dom.getCalleNombre().trim() + " " + dom
                .getCalleNumero().trim()).toUpperCase();
        // Reset to 0 explicitly, matching the field default.
        this.codBisPart = new Long(0);
        // Copies cpa2 into a fresh Long via longValue(), so a null cpa2 throws here.
        this.codPostPart = new Long(dom.getCpa2().longValue());
        // Letra de provincia del CP segun el id de provincia
        switch (dom.getLocalidad().getProvincia().getIdProvincia().intValue()) {
        // Ids 1 to 24 each set one letter, e.g. id 3 gives "B". Any other id matches no case and
        // there is no default, so cp1Part keeps its initial "". This table must stay identical to
        // the one for cp1Com below.
        case 1:
            this.cp1Part = "J";
            break;
        case 2:
            this.cp1Part = "X";
            break;
        case 3:
            this.cp1Part = "B";
            break;
        case 4:
            this.cp1Part = "K";
            break;
        case 5:
            this.cp1Part = "H";
            break;
        case 6:
            this.cp1Part = "U";
            break;
        case 7:
            this.cp1Part = "W";
            break;
        case 8:
            this.cp1Part = "E";
            break;
        case 9:
            this.cp1Part = "P";
            break;
        case 10:
            this.cp1Part = "Y";
            break;
        case 11:
            this.cp1Part = "L";
            break;
        case 12:
            this.cp1Part = "F";
            break;
        case 13:
            this.cp1Part = "M";
            break;
        case 14:
            this.cp1Part = "N";
            break;
        case 15:
            this.cp1Part = "Q";
            break;
        case 16:
            this.cp1Part = "R";
            break;
        case 17:
            this.cp1Part = "A";
            break;
        case 18:
            this.cp1Part = "D";
            break;
        case 19:
            this.cp1Part = "Z";
            break;
        case 20:
            this.cp1Part = "S";
            break;
        case 21:
            this.cp1Part = "G";
            break;
        case 22:
            this.cp1Part = "V";
            break;
        case 23:
            this.cp1Part = "T";
            break;
        case 24:
            this.cp1Part = "C";
            break;
        }
        // Both are set to null rather than kept at their defaults (0 and ""), so a constructed
        // record carries nulls here.
        this.cp2Part = null;
        this.cp3Part = null;
        this.viviendaPart = dom.getPropVivienda().getIdPropVivienda();
        // Banco and tarjeta are both taken from the same card on each pass, so they always
        // describe the last card read and stay consistent with each other; with no cards both keep
        // "".
        for (Iterator iter = ie.getTarjetas().iterator(); iter.hasNext();) {
            Tarjeta tarjeta = (Tarjeta) iter.next();
            this.banco = tarjeta.getBanco().getDescripcion().toUpperCase();
            this.tarjeta = tarjeta.getDescripcion().toUpperCase();
        }
        ActividadEvaluacion act = ie.getActividad();
        // Without an activity, every employment and work-address field keeps its initializer, and
        // cp2Com and cp3Com also keep 0 and "" instead of becoming null.
        if (act != null) {
            // Both values are upper-cased without a null check, so the activity must supply them
            // non-null.
            this.empAnt = act.getEmpleoAnterior().toUpperCase();
            this.empTelef = act.getTelEmpleoAnt().toUpperCase();
            this.sueldo = act.getSueldoNeto();
            // A null antiguedad becomes null here instead of the field's "" default; otherwise its
            // toString() is upper-cased, e.g. 5 becomes "5".
            this.antiguedad = (act.getAntiguedad() != null) ? act
                    .getAntiguedad().toString().toUpperCase() : null;
            // With no employer branch, the company name, work address, work phone and rubro all
            // keep their defaults.
            if (act.getSucEmpresa() != null) {
                this.empresa = act.getSucEmpresa().getDescripcion()
                        .toUpperCase();
                // The local dom is reused for the work address. This is safe only because every
                // private-address field was already read from it above, so those steps must stay
                // before this line.
                dom = act.getSucEmpresa().getDomicilio();
                this.calleCom = (dom.getCalleNombre().trim() + " " + dom
                        .getCalleNumero().trim()).toUpperCase();
                this.codBisCom = new Long(0);
                this.codPostCom = new Long(dom.getCpa2().longValue());
                // Same id-to-letter table as for cp1Part; ids outside 1 to 24 leave cp1Com at "".
                switch (dom.getLocalidad().getProvincia().getIdProvincia()
                        .intValue()) {
                case 1:
                    this.cp1Com = "J";
                    break;
                case 2:
                    this.cp1Com = "X";
                    break;
                case 3:
                    this.cp1Com = "B";
                    break;
                case 4:
                    this.cp1Com = "K";
                    break;
                case 5:
                    this.cp1Com = "H";
                    break;
                case 6:
                    this.cp1Com = "U";
                    break;
                case 7:
                    this.cp1Com = "W";
                    break;
                case 8:
                    this.cp1Com = "E";
                    break;
                case 9:
                    this.cp1Com = "P";
                    break;
                case 10:
                    this.cp1Com = "Y";
                    break;
                case 11:
                    this.cp1Com = "L";
                    break;
                case 12:
                    this.cp1Com = "F";
                    break;
                case 13:
                    this.cp1Com = "M";
                    break;
                case 14:
                    this.cp1Com = "N";
                    break;
                case 15:
                    this.cp1Com = "Q";
                    break;
                case 16:
                    this.cp1Com = "R";
                    break;
                case 17:
                    this.cp1Com = "A";
                    break;
                case 18:
                    this.cp1Com = "D";
                    break;
                case 19:
                    this.cp1Com = "Z";
                    break;
                case 20:
                    this.cp1Com = "S";
                    break;
                case 21:
                    this.cp1Com = "G";
                    break;
                case 22:
                    this.cp1Com = "V";
                    break;
                case 23:
                    this.cp1Com = "T";
                    break;
                case 24:
                    this.cp1Com = "C";
                    break;
                }
                // As with the private phone, only the branch's last phone is kept; with none,
                // telefonoCom stays "".
                for (Iterator iter = act.getSucEmpresa().getSucTelefonos()
                        .iterator(); iter.hasNext();) {
                    SucTelefono tel = (SucTelefono) iter.next();
                    this.telefonoCom = tel.getTelefono().getNroTlefono()
                            .toUpperCase();
                }
                // Reads the rubro through the branch's company, so that company and its rubro must
                // be non-null.
                this.rubro = act.getSucEmpresa().getEmpresa().getRubro()
                        .getIdRubro();
            }
            // Runs whenever an activity exists, even if it has no employer branch, so cp2Com and
            // cp3Com become null in both cases.
            this.cp2Com = null;
            this.cp3Com = null;
        }

    }

    /** RETORNA antiguedad */
    public java.lang.String getAntiguedad() {
        return antiguedad;
    }

    /** ASIGNA antiguedad */
    public void setAntiguedad(java.lang.String antiguedad) {
        this.antiguedad = antiguedad;
    }

    /**
     * 
     * @see Negocio#getId()
     */
    public Long getId() {
        // Returns cliente, the same value equals and hashCode use, so the Negocio id and object
        // equality always agree.
        return cliente;
    }

    /**
     * 
     * @see Negocio#getLabel()
     */
    public String getLabel() {
        // Uses the surname alone as the display label, upper-cased when built from an
        // IndividuoEvaluacion.
        return apellido;
    }

    /**
     * @returns Returns the apellido.
     */
    public java.lang.String getApellido() {
        return apellido;
    }

    /**
     * @param apellido
     *            The apellido to set.
     */
    public void setApellido(java.lang.String apellido) {
        this.apellido = apellido;
    }

    /**
     * @returns Returns the banco.
     */
    public java.lang.String getBanco() {
        return banco;
    }

    /**
     * @param banco
     *            The banco to set.
     */
    public void setBanco(java.lang.String banco) {
        this.banco = banco;
    }

    /**
     * @returns Returns the calleCom.
     */
    public java.lang.String getCalleCom() {
        return calleCom;
    }

    /**
     * @param calleCom
     *            The calleCom to set.
     */
    public void setCalleCom(java.lang.String calleCom) {
        this.calleCom = calleCom;
    }

    /**
     * @returns Returns the callePart.
     */
    public java.lang.String getCallePart() {
        return callePart;
    }

    /**
     * @param callePart
     *            The callePart to set.
     */
    public void setCallePart(java.lang.String callePart) {
        this.callePart = callePart;
    }

    /**
     * @returns Returns the cliente.
     */
    public java.lang.Long getCliente() {
        return cliente;
    }

    /**
     * @param cliente
     *            The cliente to set.
     */
    public void setCliente(java.lang.Long cliente) {
        // Changing cliente changes both equals and hashCode, so it must not be called while the
        // record sits in a hash-based set or map.
        this.cliente = cliente;
    }

    /**
     * @returns Returns the codBisCom.
     */
    public java.lang.Long getCodBisCom() {
        return codBisCom;
    }

    /**
     * @param codBisCom
     *            The codBisCom to set.
     */
    public void setCodBisCom(java.lang.Long codBisCom) {
        this.codBisCom = codBisCom;
    }

    /**
     * @returns Returns the codBisPart.
     */
    public java.lang.Long getCodBisPart() {
        return codBisPart;
    }

    /**
     * @param codBisPart
     *            The codBisPart to set.
     */
    public void setCodBisPart(java.lang.Long codBisPart) {
        this.codBisPart = codBisPart;
    }

    /**
     * @returns Returns the codPostCom.
     */
    public java.lang.Long getCodPostCom() {
        return codPostCom;
    }

    /**
     * @param codPostCom
     *            The codPostCom to set.
     */
    public void setCodPostCom(java.lang.Long codPostCom) {
        this.codPostCom = codPostCom;
    }

    /**
     * @returns Returns the codPostPart.
     */
    public java.lang.Long getCodPostPart() {
        return codPostPart;
    }

    /**
     * @param codPostPart
     *            The codPostPart to set.
     */
    public void setCodPostPart(java.lang.Long codPostPart) {
        this.codPostPart = codPostPart;
    }

    /**
     * @returns Returns the cp1Com.
     */
    public java.lang.String getCp1Com() {
        return cp1Com;
    }

    /**
     * @param cp1Com
     *            The cp1Com to set.
     */
    public void setCp1Com(java.lang.String cp1Com) {
        this.cp1Com = cp1Com;
    }

    /**
     * @returns Returns the cp1Part.
     */
    public java.lang.String getCp1Part() {
        return cp1Part;
    }

    /**
     * @param cp1Part
     *            The cp1Part to set.
     */
    public void setCp1Part(java.lang.String cp1Part) {
        this.cp1Part = cp1Part;
    }

    /**
     * @returns Returns the cp2Com.
     */
    public java.lang.Long getCp2Com() {
        return cp2Com;
    }

    /**
     * @param cp2Com
     *            The cp2Com to set.
     */
    public void setCp2Com(java.lang.Long cp2Com) {
        this.cp2Com = cp2Com;
    }

    /**
     * @returns Returns the cp2Part.
     */
    public java.lang.Long getCp2Part() {
        return cp2Part;
    }

    /**
     * @param cp2Part
     *            The cp2Part to set.
     */
    public void setCp2Part(java.lang.Long cp2Part) {
        this.cp2Part = cp2Part;
    }

    /**
     * @returns Returns the cp3Com.
     */
    public java.lang.String getCp3Com() {
        return cp3Com;
    }

    /**
     * @param cp3Com
     *            The cp3Com to set.
     */
    public void setCp3Com(java.lang.String cp3Com) {
        this.cp3Com = cp3Com;
    }

    /**
     * @returns Returns the cp3Part.
     */
    public java.lang.String getCp3Part() {
        return cp3Part;
    }

    /**
     * @param cp3Part
     *            The cp3Part to set.
     */
    public void setCp3Part(java.lang.String cp3Part) {
        this.cp3Part = cp3Part;
    }

    /**
     * @returns Returns the empAnt.
     */
    public java.lang.String getEmpAnt() {
        return empAnt;
    }

    /**
     * @param empAnt
     *            The empAnt to set.
     */
    public void setEmpAnt(java.lang.String empAnt) {
        this.empAnt = empAnt;
    }

    /**
     * @returns Returns the empTelef.
     */
    public java.lang.String getEmpTelef() {
        return empTelef;
    }

    /**
     * @param empTelef
     *            The empTelef to set.
     */
    public void setEmpTelef(java.lang.String empTelef) {
        this.empTelef = empTelef;
    }

    /**
     * @returns Returns the empresa.
     */
    public java.lang.String getEmpresa() {
        return empresa;
    }

    /**
     * @param empresa
     *            The empresa to set.
     */
    public void setEmpresa(java.lang.String empresa) {
        this.empresa = empresa;
    }

    /**
     * @returns Returns the estado.
     */
    public java.lang.Long getEstado() {
        return estado;
    }

    /**
     * @param estado
     *            The estado to set.
     */
    public void setEstado(java.lang.Long estado) {
        this.estado = estado;
    }

    /**
     * @returns Returns the fecNac.
     */
    public java.util.Date getFecNac() {
        return fecNac;
    }

    /**
     * @param fecNac
     *            The fecNac to set.
     */
    public void setFecNac(java.util.Date fecNac) {
        this.fecNac = fecNac;
    }

    /**
     * @returns Returns the hijosACargo.
     */
    public java.lang.Long getHijosACargo() {
        return hijosACargo;
    }

    /**
     * @param hijosACargo
     *            The hijosACargo to set.
     */
    public void setHijosACargo(java.lang.Long hijosACargo) {
        this.hijosACargo = hijosACargo;
    }

    /**
     * @returns Returns the marca.
     */
    public java.lang.Long getMarca() {
        return marca;
    }

    /**
     * @param marca
     *            The marca to set.
     */
    public void setMarca(java.lang.Long marca) {
        this.marca = marca;
    }

    /**
     * @returns Returns the nombre1.
     */
    public java.lang.String getNombre1() {
        return nombre1;
    }

    /**
     * @param nombre1
     *            The nombre1 to set.
     */
    public void setNombre1(java.lang.String nombre1) {
        this.nombre1 = nombre1;
    }

    /**
     * @returns Returns the nombre2.
     */
    public java.lang.String getNombre2() {
        return nombre2;
    }

    /**
     * @param nombre2
     *            The nombre2 to set.
     */
    public void setNombre2(java.lang.String nombre2) {
        this.nombre2 = nombre2;
    }

    /**
     * @returns Returns the nroCliente.
     */
    public java.lang.Long getNroCliente() {
        return nroCliente;
    }

    /**
     * @param nroCliente
     *            The nroCliente to set.
     */
    public void setNroCliente(java.lang.Long nroCliente) {
        this.nroCliente = nroCliente;
    }

    /**
     * @returns Returns the nroGarante.
     */
    public java.lang.Long getNroGarante() {
        return nroGarante;
    }

    /**
     * @param nroGarante
     *            The nroGarante to set.
     */
    public void setNroGarante(java.lang.Long nroGarante) {
        this.nroGarante = nroGarante;
    }

    /**
     * @returns Returns the nroDoc.
     */
    public java.lang.Long getNroDoc() {
        return nroDoc;
    }

    /**
     * @param nroDoc
     *            The nroDoc to set.
     */
    public void setNroDoc(java.lang.Long nroDoc) {
        this.nroDoc = nroDoc;
    }

    /**
     * @returns Returns the relacionTit.
     */
    public java.lang.Long getRelacionTit() {
        return relacionTit;
    }

    /**
     * @param relacionTit
     *            The relacionTit to set.
     */
    public void setRelacionTit(java.lang.Long relacionTit) {
        this.relacionTit = relacionTit;
    }

    /**
     * @returns Returns the rubro.
     */
    public java.lang.Long getRubro() {
        return rubro;
    }

    /**
     * @param rubro
     *            The rubro to set.
     */
    public void setRubro(java.lang.Long rubro) {
        this.rubro = rubro;
    }

    /**
     * @returns Returns the sexo.
     */
    public java.lang.String getSexo() {
        return sexo;
    }

    /**
     * @param sexo
     *            The sexo to set.
     */
    public void setSexo(java.lang.String sexo) {
        this.sexo = sexo;
    }

    /**
     * @returns Returns the sueldo.
     */
    public java.math.BigDecimal getSueldo() {
        return sueldo;
    }

    /**
     * @param sueldo
     *            The sueldo to set.
     */
    public void setSueldo(java.math.BigDecimal sueldo) {
        this.sueldo = sueldo;
    }

    /**
     * @returns Returns the tarjeta.
     */
    public java.lang.String getTarjeta() {
        return tarjeta;
    }

    /**
     * @param tarjeta
     *            The tarjeta to set.
     */
    public void setTarjeta(java.lang.String tarjeta) {
        this.tarjeta = tarjeta;
    }

    /**
     * @returns Returns the telefonoCom.
     */
    public java.lang.String getTelefonoCom() {
        return telefonoCom;
    }

    /**
     * @param telefonoCom
     *            The telefonoCom to set.
     */
    public void setTelefonoCom(java.lang.String telefonoCom) {
        this.telefonoCom = telefonoCom;
    }

    /**
     * @returns Returns the telefonoPart.
     */
    public java.lang.String getTelefonoPart() {
        return telefonoPart;
    }

    /**
     * @param telefonoPart
     *            The telefonoPart to set.
     */
    public void setTelefonoPart(java.lang.String telefonoPart) {
        this.telefonoPart = telefonoPart;
    }

    /**
     * @returns Returns the tipoDoc.
     */
    public java.lang.Long getTipoDoc() {
        return tipoDoc;
    }

    /**
     * @param tipoDoc
     *            The tipoDoc to set.
     */
    public void setTipoDoc(java.lang.Long tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    /**
     * @returns Returns the viviendaPart.
     */
    public java.lang.Long getViviendaPart() {
        return viviendaPart;
    }

    /**
     * @param viviendaPart
     *            The viviendaPart to set.
     */
    public void setViviendaPart(java.lang.Long viviendaPart) {
        this.viviendaPart = viviendaPart;
    }

    /**
     * Equals.
     * 
     * @param obj
     *            Object
     * @return boolean
     */
   public boolean equals(Object obj) {
		// Two records are equal when their cliente values are equal. No other field is compared,
		// so two guarantors with different names but the same cliente are equal.
		boolean result = false;
		if (obj instanceof CliGarante) {
			CliGarante aux = (CliGarante) obj;
			// equals is invoked on the other record's id, so that record's cliente must be
			// non-null. For example, cliente 7 on both sides gives true.
			if (aux.getId().equals(this.cliente)) {
				result = true;
			}
		}
		return result;
	}

    /**
     * HashCode.
     * 
     * @return int
     */
    public int hashCode() {
        // Hashes only cliente, in step with equals, and maps a null cliente to 0.
        return (cliente == null) ? 0 : cliente.hashCode();
    }

}
