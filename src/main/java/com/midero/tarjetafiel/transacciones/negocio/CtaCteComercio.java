/*
 * Holds one CtaCteComercio record as a mutable bean. It carries ids, accounting accounts, dates,
 * an amount, a sign, installment data and references to ConceptoDetalle, LiqComercio, CodComercio
 * and an optional parent entry. The no-arg and id-only constructors delegate to the full
 * positional one and pre-create empty nested objects, so those three references start non-null.
 * equals and hashCode depend only on idCtacteComercio. getClon returns a shallow copy that shares
 * every nested object with the source. Public string constants give a fixed identifier for each
 * stored attribute.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Implements Negocio through getId and getLabel, and Cloneable so that Object.clone in getClon can
 * copy it without throwing.
 */
public class CtaCteComercio implements Negocio, Cloneable {
    
    /**
     * Identity key: equals and hashCode read only this field, so changing it while the object sits
     * in a hash-based collection makes it unreachable there.
     */
    private Long idCtacteComercio;
    private String contabilizado;
    private String ctacontabledebe;
    private String ctacontablehaber;
    private String estadoImpacto;
    private Date fechaContable;
    private Date fechaFacturacion;
    private Timestamp fechaLote;
    /**
     * The no-arg and id constructors set this, liqComercio and codComercio to fresh empty
     * instances. The full constructor stores whatever is passed, null included.
     */
    private ConceptoDetalle conceptoDetalle;
    private LiqComercio liqComercio;
    private Long idLoteComercio;
    private Long idOperador;
    private Long idOrigen;
    private Long idParent;
    private Long idTranascciones;
    /**
     * signo is stored separately, and nothing in this class applies it to the amount.
     */
    private BigDecimal importe;
    private Long motivoImpacto;
    private Integer nroCuota;
    private String nroOrigen;
    private Integer signo;
    private Timestamp timestamp = null;
    private CodComercio codComercio;
    private Integer cantCuotasCliente;
    private Integer planCuota;
    private Integer cantCuotas;
    /**
     * Object link to a parent entry that no constructor fills. It and idParent are set
     * independently, and nothing here keeps them in step.
     */
    private CtaCteComercio ctaCteComercioParent;

    /**
     * Constants name fixed identifiers for the stored attributes; nothing inside this class
     * references them.
     */
    public static final String CTACTE_COMERCIO = "T_VIS_TRA_CTACTE_COMERCIOS";
    public static final String ID_CTACTE_COMERCIO = "C_ID_CTACTE_COMERCIO";
    public static final String ID_COD_COMERCIO = "C_ID_COD_COMERCIO";
    public static final String ID_LIQ_COMERCIO = "C_ID_LIQ_COMERCIO";
    public static final String ID_CONCEPTO_DETALLE = "C_ID_CONCEPTO_DETALLE";
    public static final String ID_PARENT = "C_ID_PARENT";
    public static final String MOTIVO_IMPACTO = "C_MOTIVO_IMPACTO";
    public static final String ID_TRANSACCIONES = "C_ID_TRANASCCIONES";
    public static final String NRO_ORIGEN = "C_NRO_ORIGEN";
    public static final String ID_ORIGEN = "C_ID_ORIGEN";
    public static final String CTA_CONTABLE_DEBE = "C_CTACONTABLEDEBE";
    public static final String CTA_CONTABLE_HABER = "C_CTACONTABLEHABER";
    public static final String SIGNO = "C_SIGNO";
    public static final String IMPORTE = "C_IMPORTE";
    public static final String NRO_CUOTA = "C_NRO_CUOTA";
    public static final String FECHA_CONTABLE = "C_FECHA_CONTABLE";
    public static final String FECHA_FACTURACION = "C_FECHA_FACTURACION";
    public static final String ID_OPERADOR = "C_ID_OPERADOR";
    public static final String TIMESTAMP = "C_TIMESTAMP";
    public static final String CONTABILIZADO = "C_CONTABILIZADO";
    public static final String ID_LOTE_COMERCIO = "C_ID_LOTE_COMERCIO";
    public static final String FECHA_LOTE = "C_FECHA_LOTE";
    public static final String ESTADO_IMPACTO = "C_ESTADO_IMPACTO";
    /**
     * Holds the same string value as CANT_CUOTAS_CLIENTES below, so either constant yields the
     * same identifier.
     */
    public static final String CANTIDAD_CUOTAS_CLIENTE = "C_CANT_CUOTAS_CLIENTE";
    public static final String PLAN_CUOTA = "C_PLAN_CUOTA";
    public static final String CANT_CUOTAS = "C_CANT_CUOTAS";
    public static final String CANT_CUOTAS_CLIENTES = "C_CANT_CUOTAS_CLIENTE";

    /**
     * Positional constructor taking every field except ctaCteComercioParent. The last three
     * arguments come in the order planCuotas, cantCuotas, cantCuotasCliente, which differs from
     * the field order. Swapping two of these Integer arguments compiles silently and mixes up the
     * installment values.
     */
    public CtaCteComercio(Long idCtacteComercio, String contabilizado,
                          String ctacontabledebe, String ctacontablehaber,
                          String estadoImpacto, Date fechaContable,
                          Date fechaFacturacion, Timestamp fechaLote,
                          ConceptoDetalle conceptoDetalle, LiqComercio liqComercio, Long idLoteComercio,
                          Long idOperador, Long idOrigen, Long idParent, Long idTranascciones, BigDecimal importe,
                          Long motivoImpacto, Integer nroCuota, String nroOrigen, Integer signo, Timestamp timestamp,
                          CodComercio codComercio, Integer planCuotas, Integer cantCuotas, Integer cantCuotasCliente) {
        this.idCtacteComercio = idCtacteComercio;
        this.contabilizado = contabilizado;
        this.ctacontabledebe = ctacontabledebe;
        this.ctacontablehaber = ctacontablehaber;
        this.estadoImpacto = estadoImpacto;
        this.fechaContable = fechaContable;
        this.fechaFacturacion = fechaFacturacion;
        this.fechaLote = fechaLote;
        this.conceptoDetalle = conceptoDetalle;
        this.liqComercio = liqComercio;
        this.idLoteComercio = idLoteComercio;
        this.idOperador = idOperador;
        this.idOrigen = idOrigen;
        this.idParent = idParent;
        this.idTranascciones = idTranascciones;
        this.importe = importe;
        this.motivoImpacto = motivoImpacto;
        this.nroCuota = nroCuota;
        this.nroOrigen = nroOrigen;
        this.signo = signo;
        this.timestamp = timestamp;
        this.codComercio = codComercio;
        this.planCuota = planCuotas;
        this.cantCuotas = cantCuotas;
        this.cantCuotasCliente = cantCuotasCliente;


    }

    /**
     * Empty entry: every scalar is null, but the three nested objects are new instances, so
     * getConceptoDetalle(), getLiqComercio() and getCodComercio() return non-null objects.
     */
    public CtaCteComercio() {
        this(null, null, null, null, null, null, null, null, new ConceptoDetalle(),
                new LiqComercio(), null, null,
                null, null, null, null, null, null, null, null, null, new CodComercio(), null, null, null);
    }

    /**
     * Same as the no-arg form but with the id set. The result equals any other CtaCteComercio
     * carrying that id, e.g. new CtaCteComercio(5L) equals a loaded entry with id 5.
     */
    public CtaCteComercio(Long id) {
        this(id, null, null, null, null, null, null, null, new ConceptoDetalle(),
                new LiqComercio(), null, null, null, null, null, null,
                null, null, null, null, null, new CodComercio(), null, null, null);
    }

    /**
     * Negocio accessor returning the same value as getIdCtacteComercio.
     */
    public Long getId() {
        return this.idCtacteComercio;
    }

    public Long getIdCtacteComercio() {
        return idCtacteComercio;
    }

    public void setIdCtacteComercio(Long idCtacteComercio) {
        this.idCtacteComercio = idCtacteComercio;
    }

    /**
     * The Negocio label is the contabilizado string, so it is null whenever that field is unset.
     */
    public String getLabel() {
        return contabilizado;
    }

    public String getContabilizado() {
        return contabilizado;
    }

    public void setContabilizado(String contabilizado) {
        this.contabilizado = contabilizado;
    }

    public String getCtacontabledebe() {
        return ctacontabledebe;
    }

    public void setCtacontabledebe(String ctacontabledebe) {
        this.ctacontabledebe = ctacontabledebe;
    }

    public String getCtacontablehaber() {
        return ctacontablehaber;
    }

    public void setCtacontablehaber(String ctacontablehaber) {
        this.ctacontablehaber = ctacontablehaber;
    }

    public String getEstadoImpacto() {
        return estadoImpacto;
    }

    public void setEstadoImpacto(String estadoImpacto) {
        this.estadoImpacto = estadoImpacto;
    }

    public Date getFechaContable() {
        return fechaContable;
    }

    public void setFechaContable(Date fechaContable) {
        this.fechaContable = fechaContable;
    }

    public Date getFechaFacturacion() {
        return fechaFacturacion;
    }

    public void setFechaFacturacion(Date fechaFacturacion) {
        this.fechaFacturacion = fechaFacturacion;
    }

    public Timestamp getFechaLote() {
        return fechaLote;
    }

    public void setFechaLote(Timestamp fechaLote) {
        this.fechaLote = fechaLote;
    }

    public ConceptoDetalle getConceptoDetalle() {
        return conceptoDetalle;
    }

    public void setConceptoDetalle(ConceptoDetalle conceptoDetalle) {
        this.conceptoDetalle = conceptoDetalle;
    }

    public LiqComercio getLiqComercio() {
        return liqComercio;
    }

    public void setLiqComercio(LiqComercio liqComercio) {
        this.liqComercio = liqComercio;
    }

    public Long getIdLoteComercio() {
        return idLoteComercio;
    }

    public void setIdLoteComercio(Long idLoteComercio) {
        this.idLoteComercio = idLoteComercio;
    }

    public Long getIdOperador() {
        return idOperador;
    }

    public void setIdOperador(Long idOperador) {
        this.idOperador = idOperador;
    }

    public Long getIdOrigen() {
        return idOrigen;
    }

    public void setIdOrigen(Long idOrigen) {
        this.idOrigen = idOrigen;
    }

    public Long getIdParent() {
        return idParent;
    }

    public void setIdParent(Long idParent) {
        this.idParent = idParent;
    }

    public Long getIdTranascciones() {
        return idTranascciones;
    }

    public void setIdTranascciones(Long idTranascciones) {
        this.idTranascciones = idTranascciones;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public Long getMotivoImpacto() {
        return motivoImpacto;
    }

    public void setMotivoImpacto(Long motivoImpacto) {
        this.motivoImpacto = motivoImpacto;
    }

    public Integer getNroCuota() {
        return nroCuota;
    }

    public void setNroCuota(Integer nroCuota) {
        this.nroCuota = nroCuota;
    }

    public String getNroOrigen() {
        return nroOrigen;
    }

    public void setNroOrigen(String nroOrigen) {
        this.nroOrigen = nroOrigen;
    }

    public Integer getSigno() {
        return signo;
    }

    public void setSigno(Integer signo) {
        this.signo = signo;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public CodComercio getCodComercio() {
        return codComercio;
    }

    public void setCodComercio(CodComercio codComercio) {
        this.codComercio = codComercio;
    }

    public Integer getCantCuotasCliente() {
        return cantCuotasCliente;
    }

    public void setCantCuotasCliente(Integer cantCuotasCliente) {
        this.cantCuotasCliente = cantCuotasCliente;
    }

    public Integer getPlanCuota() {
        return planCuota;
    }

    public void setPlanCuota(Integer planCuota) {
        this.planCuota = planCuota;
    }

    public Integer getCantCuotas() {
        return cantCuotas;
    }

    public void setCantCuotas(Integer cantCuotas) {
        this.cantCuotas = cantCuotas;
    }

    /**
     * Equal when obj is the same reference, or a CtaCteComercio whose non-null id equals this
     * one's. Two distinct instances with null ids are never equal, and subclasses pass the
     * instanceof test.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof CtaCteComercio) {
            CtaCteComercio aux = (CtaCteComercio)obj;
            if (aux == this || (aux.getId() != null && aux.getId().equals(idCtacteComercio)))
                result = true;
        }
        return result;
    }

    /**
     * Consistent with equals: equal entries share the id's hash, and every null-id instance hashes
     * to 0.
     */
    public int hashCode() {
        return idCtacteComercio != null ? idCtacteComercio.hashCode() : 0;
    }

    public CtaCteComercio getCtaCteComercioParent() {
        return ctaCteComercioParent;
    }

    public void setCtaCteComercioParent(CtaCteComercio ctaCteComercioParent) {
        this.ctaCteComercioParent = ctaCteComercioParent;
    }

    /**
     * Returns a shallow copy from Object.clone when clone is true, otherwise null. The copy shares
     * conceptoDetalle, liqComercio, codComercio, the parent and the Date objects with the source,
     * so mutating any of them through either object affects both.
     */
    public CtaCteComercio getClon(Boolean clone) {
        try {
            // Auto-unboxing throws NullPointerException when clone is null. The catch below turns
            // that into a null return, as it does any other failure.
            if (clone)
                return (CtaCteComercio)super.clone();
            else
                return null;
        } catch (Exception cx) {
            // Any exception yields null, so callers must null-check the result rather than expect
            // an exception.
            return null;
        }
    }
}
