package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.Calendar;
import java.util.Date;

/**
 * Resumen de LoteComercio
 */
public class LoteComercioResumen implements Negocio {

    /**
     * Identificador del LoteComercio
     */
    private Long idLoteComercio;
    /**
     * Cantidad de Cupones
     */
    private Long cantCupones;
    /**
     *Fecha de Recepción del Lote
     */
    private Date fechaRecepcion;
    /**
     * Fecha Real
     */
    private Date fechaReal;
    /**
     * Codigo del comercio al que pertenece
     */
    private String codComercio;
    // Constantes
    /** ID */
    public static final String ID_LOTE_COMERCIO = "idLoteComercio";
    /** Fecha Real */
    public static final String FECHA_REAL = "fechaReal";
    /** Cod Comercio */
    public static final String COD_COMERCIO = "codComercio";
    /** Fecha Recepcion */
    public static final String FECHA_RECEPCION = "fechaRecepcion";
    /** Cant Cupones */
    public static final String CANT_CUPONES = "cantCupones";

    /**
     * Constructor LoteComercioResumen
     * @param idLoteComercio      id del loteComercioResumen
     * @param cantCupones         cantidad de cupones del loteComercioResumen
     * @param fechaRecepcion      fecha de recepcion del loteComercioResumen
     * @param fechaReal           fecha real del loteComercioResumen
     * @param codComercio         cod del comercio del loteComercioResumen
     */
    public LoteComercioResumen(Long idLoteComercio, Long cantCupones, Date fechaRecepcion, Date fechaReal, String codComercio) {
        // Stores all five values as given, with no null checks. A summary with a null id must not
        // be passed as the argument to equals, because equals dereferences that id.
        this.idLoteComercio = idLoteComercio;
        this.cantCupones = cantCupones;
        this.fechaRecepcion = fechaRecepcion;
        this.fechaReal = fechaReal;
        this.codComercio = codComercio;
    }

    /**
     * Constructor LoteComercioResumen por defecto
     */
    public LoteComercioResumen() {
        // Builds a placeholder with id 0, zero coupons, both dates set to the current time and no
        // merchant code. The two dates come from separate clock reads, so they can differ by a
        // millisecond.
        this(new Long(0), new Long(0), new Date(Calendar.getInstance().getTimeInMillis()), new Date(Calendar.getInstance().getTimeInMillis()), null);
    }

    /**
     * Consructor LoteComercioREsumen
     * @param idLoteComercio        id del loteComercioResumen
     */
    public LoteComercioResumen(Long idLoteComercio) {
        // Uses the same defaults as the no-argument constructor but keeps the given id.
        this(idLoteComercio, new Long(0), new Date(Calendar.getInstance().getTimeInMillis()), new Date(Calendar.getInstance().getTimeInMillis()), null);
    }

    /**
     * Consructor LoteComercioResumen
     * @param loteComercio loteComercio desde donde lavantar el LoteComercioResumen
     */
    public LoteComercioResumen(LoteComercio loteComercio) {
        // Copies the five matching fields from loteComercio, which must not be null.
        this(loteComercio.getIdLoteComercio(), loteComercio.getCantCupones(), loteComercio.getFechaRecepcion(), loteComercio.getFechaReal(), loteComercio.getCodComercio());
    }

    /**
     * Equals LoteComercioResumen
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        // Identity is the lot id alone; coupon count, dates and merchant code are ignored. The
        // argument's id is dereferenced, so it must be non-null when the argument is a
        // LoteComercioResumen.
        boolean result = false;
        if (obj instanceof LoteComercioResumen) {
            LoteComercioResumen aux = (LoteComercioResumen) obj;
            if (aux.getId().equals(idLoteComercio)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * hashCode LoteComercioResumen
     */
    @Override
    public int hashCode() {
        return idLoteComercio == null ? 0 : idLoteComercio.hashCode();
    }

    /**
     * getId LoteComercioResumen
     */
    public Long getId() {
        return idLoteComercio;
    }

    /**
     * getLabel LoteComercioResumen
     */
    public String getLabel() {
        // This summary has no display text, so getLabel always returns null.
        return null;
    }

    /**
     * getCantCupones LoteComercioResumen
     * @return cantidad de cupones del loteComercioResumen
     */
    public Long getCantCupones() {
        return cantCupones;
    }

    /**
     * setCantCupones LoteComercioResumen
     * @param cantCupones  cantidad de cupones del loteComercioResumen
     */
    public void setCantCupones(Long cantCupones) {
        this.cantCupones = cantCupones;
    }

    /**
     * getFechaReal
     * @return la fecha real del loteComercioResumen
     */
    public Date getFechaReal() {
        return fechaReal;
    }

    /**
     * setFechaReal
     * @param fecha la fecha real del loteComercioResumen
     */
    public void setFechaReal(Date fecha) {
        this.fechaReal = fecha;
    }

    /**
     * getFechaRecepcion
     * @return fecha de recepcion del loteComercioResumen
     */
    public Date getFechaRecepcion() {
        return fechaRecepcion;
    }

    /**
     * setFechaRecepcion
     * @param fechaRecepcion fecha de recepcion del loteComercioResumen
     */
    public void setFechaRecepcion(Date fechaRecepcion) {
        this.fechaRecepcion = fechaRecepcion;
    }

    /**
     * getIdLoteComercio
     * @return id del loteComercioResumen
     */
    public Long getIdLoteComercio() {
        return idLoteComercio;
    }

    /**
     * setIdLoteComercio
     * @param idLoteComercio id del loteComercioResumen
     */
    public void setIdLoteComercio(Long idLoteComercio) {
        this.idLoteComercio = idLoteComercio;
    }

    /**
     * getCodComercio
     * @return codigo del comercio del loteComercioResumen
     */
    public String getCodComercio() {
        return codComercio;
    }

    /**
     * setCodComercio
     * @param codComercio codigo de comercio del loteComercioResumen
     */
    public void setCodComercio(String codComercio) {
        this.codComercio = codComercio;
    }
}
