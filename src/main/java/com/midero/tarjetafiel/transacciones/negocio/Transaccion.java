/*
 * Holds one transaction record as a mutable bean: most scalar values are strings, related objects
 * (ClienteTransaccion, ComercioListaPrecio, Concepto, two Operador, Origenen, CodComercio) sit
 * beside separate numeric id fields, and public string constants pair with the fields. The
 * constructors fill the core fields, while the numeric ids, loteTerminal, cvv, version and
 * idTranParent are set only through setters. equals and hashCode depend on idTranascciones alone.
 * Some dates have two views kept in step by their accessors: each of four Timestamps has a
 * java.util.Date "Flex" twin, and fechaReal has a six-character yyMMdd string twin in
 * wraperFechaReal.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Transaccion implements Negocio{

	/**
	 * Primary key; getId and getIdTranascciones both return it, and it is the only field equals
	 * and hashCode read.
	 */
	private Long idTranascciones;
	private String anulacion;
	private String cantCuotas;
	private String codComercio;
	private String codRespuestaOffline;
	private String codigoAutorizacion;
	private String codigoMoneda;
	private String estadoImpacto;
	private Timestamp fechaConciliado;
	/**
	 * This and the other three Flex fields are java.util.Date copies of the Timestamp beside them:
	 * their getters refresh them from the Timestamp, and their setters push any non-null value
	 * back into it.
	 */
	private Date fechaConciliadoFlex;
	private Timestamp fechaOperacionOriginal;
	private Date fechaOperacionOriginalFlex;
	/**
	 * May end up holding a Timestamp, because setWraperFechaReal stores one here that carries the
	 * current time of day.
	 */
	private Date fechaReal;
	/**
	 * Cache of fechaReal as yyMMdd; only a value of exactly six characters counts as set, and an
	 * empty string makes the getter fall back to fechaReal.
	 */
	private String wraperFechaReal;
	private String finalizoOffline;
	private String finalizoOnline;
	private String formaIngresoTarjeta;
	private String horaReal;
	/**
	 * With operador, operadorConciliado, origen and comercioCod, these related objects get fresh
	 * empty instances rather than null from the no-arg and one-arg constructors.
	 */
	private ClienteTransaccion clienteTransaccion;
	private ComercioListaPrecio comercioListaPrecio;
	private Concepto concepto;
	private Long idLoteCupon;
	private Operador operador;
	private Operador operadorConciliado;
	private Origenen origen;
	private String importe;
	private String importeSindescuento;
	private String indicadorCaptura;
	private String nroCupon;
	private String nroCuponOriginal;
	private String nroLote;
	private String nroOrigen;
	private String nroTarjeta;
	private String planCuotas;
	/**
	 * Numeric ids kept apart from the related objects above; setting one never updates the other,
	 * and no constructor assigns them.
	 */
	private Long idCliente;
	private Long idComercioListaPrecio;
	private Integer idConcepto;
	/**
	 * These three start at 0 rather than null, so a fresh instance reports 0 until their setters
	 * run.
	 */
	private Long idOperador = new Long(0);
	private Long idOperadorConciliado = new Long(0);
	private Long idOrigen = new Long(0);
	private Long idCodComercio;
	private String privado;
	private String signo;
	private Timestamp timestampAlta;
	private Date timestampAltaFlex;
	private Timestamp timestampUltMod;
	private Date timestampUltModFlex;
	private String tipoCuota;
	private String tipoRegistro;
	private String tipoTerminal;
	private String token;
	private String utilizaPin;
	private CodComercio comercioCod;
	private String nroDoc;
	
	private Long loteTerminal;
	private String cvv;
	private String version;
	/**
	 * Neither constructor touches this field or the three above it, so all four stay at their
	 * defaults until set.
	 */
	private Long idTranParent = null;
	
	/**
	 * TRANSACCION names the whole record and each other constant pairs with one field, e.g.
	 * ID_TRANSACCION with idTranascciones; note that PRIVADO's value ends in PRIVATE.
	 */
	public static final String TRANSACCION = "T_VIS_TRA_TRANSACCIONES";
	public static final String ID_TRANSACCION = "C_ID_TRANASCCIONES";
	public static final String ANULACION = "C_ANULACION";
	public static final String CANT_CUOTAS = "C_CANT_CUOTAS";
	public static final String CODIGO_COMERCIO = "C_COD_COMERCIO";
	public static final String CODIGO_RESPUESTA_OFFLINE = "C_COD_RESPUESTA_OFFLINE";
	public static final String CODIGO_AUTORIZACION = "C_CODIGO_AUTORIZACION";
	public static final String CODIGO_MONEDA = "C_CODIGO_MONEDA";
	public static final String ESTADO_IMPACTO = "C_ESTADO_IMPACTO";
	public static final String FECHA_CONCILIADO = "C_FECHA_CONCILIADO";
	public static final String FECHA_OPERACION_ORIGINAL = "C_FECHA_OPERACION_ORIGINAL";
	public static final String FECHA_REAL = "C_FECHA_REAL";
	public static final String FINALIZO_OFFLINE = "C_FINALIZO_OFFLINE";
	public static final String FINALIZO_ONLINE = "C_FINALIZO_ONLINE";
	public static final String FORMA_INGRESO_TRAJETA = "C_FORMA_INGRESO_TARJETA";
	public static final String HORA_REAL = "C_HORA_REAL";
	public static final String ID_CLIENTE = "C_ID_CLIENTE";
	public static final String ID_COM_LISTA_PREC = "C_ID_COMERCIO_LISTAPRECIO";
	public static final String ID_CONCEPTO = "C_ID_CONCEPTO";
	public static final String ID_LOTE_CUPON = "C_ID_LOTE_CUPON";
	public static final String ID_OPERADOR = "C_ID_OPERADOR";
	public static final String ID_OPERADOR_CONCILIADO = "C_ID_OPERADOR_CONCILIADO";
	public static final String ID_ORIGEN = "C_ID_ORIGEN";
	public static final String IMPORTE = "C_IMPORTE";
	public static final String IMPORTE_SIN_DESC = "C_IMPORTE_SINDESCUENTO";
	public static final String INDICADOR_CAPTURA = "C_INDICADOR_CAPTURA";
	public static final String NRO_CUPON = "C_NRO_CUPON";
	public static final String NRO_CUPON_ORIGINAL = "C_NRO_CUPON_ORIGINAL";
	public static final String NRO_LOTE = "C_NRO_LOTE";
	public static final String NRO_ORIGEN = "C_NRO_ORIGEN";
	public static final String NRO_TARJETA = "C_NRO_TARJETA";
	public static final String PLAN_CUOTA = "C_PLAN_CUOTAS";
	public static final String PRIVADO = "C_PRIVATE";
	public static final String SIGNO = "C_SIGNO";
	public static final String TIMESTAMP_ALTA = "C_TIMESTAMP_ALTA";
	public static final String TIMESTAMP_ULTIMAMOD = "C_TIMESTAMP_ULT_MOD";
	public static final String TIPO_CUOTA = "C_TIPO_CUOTA";
	public static final String TIPO_REGISTRO = "C_TIPO_REGISTRO";
	public static final String TIPO_TERMINAL = "C_TIPO_TERMINAL";
	public static final String TOKENS = "C_TOKEN";
	public static final String UTILIZA_PIN = "C_UTILIZA_PIN";
	public static final String ID_COD_COMERCIO = "C_ID_COD_COMERCIO";
	public static final String NRO_DOC = "C_NRO_DOC";	
	
	/**
	 * Names for the four later fields, which are filled only through setters.
	 */
	public static final String LOTE_TERMINAL = "C_LOTE_TERMINAL";
	public static final String CVV = "C_CVV";
	public static final String VERSION = "C_VERSION";
	public static final String ID_TRAN_PARENT = "C_ID_TRAN_PARENT";

	/**
	 * Delegates with nulls for every scalar and new empty objects for the seven related-object
	 * slots, so callers can read nested values without a null check on the parent object.
	 */
	public Transaccion() {
		this(null, null, null, null, null, null, null, null, null, null, null, null,
				 null, null, null, new ClienteTransaccion(), new ComercioListaPrecio(), 
				 new Concepto(), null, new Operador(), new Operador(), new Origenen(), null,
				 null, null, null, null, null, null, null, null, null, null, null, null,
				 null, null, null, null, null, new CodComercio(), null);
	}

	/**
	 * Returns the same key as getIdTranascciones, which may be null on a new instance.
	 */
	public Long getId() {
		return idTranascciones;
	}

	/**
	 * Stores every argument as given, with no null checks and no copies of the Timestamp or Date
	 * objects; both delegating constructors pass 42 arguments by position, so adding or reordering
	 * a parameter means updating both call sites.
	 */
	public Transaccion(Long idTranascciones, String anulacion,	String cantCuotas, String codComercio, String codRespuestaOffline,
					   String codigoAutorizacion, String codigoMoneda, String estadoImpacto, Timestamp fechaConciliado, Timestamp fechaOperacionOriginal,
					   Date fechaReal, String finalizoOffline, String finalizoOnline, String formaIngresoTarjeta, String horaReal, 
					   ClienteTransaccion clienteTransaccion, ComercioListaPrecio comercioListaPrecio, Concepto concepto,
					   Long idLoteCupon, Operador operador, Operador operadorConciliado, Origenen origen, String importe, String importeSindescuento,
					   String indicadorCaptura, String nroCupon, String nroCuponOriginal, String nroLote, String nroOrigen, String nroTarjeta, String planCuotas,
					   String privado, String signo, Timestamp timestampAlta, Timestamp timestampUltMod, String tipoCuota, String tipoRegistro, String tipoTerminal,
					   String token, String utilizaPin, CodComercio comercioCod, String nroDoc){
		
		super();
		this.idTranascciones = idTranascciones;
		this.anulacion = anulacion;
		this.cantCuotas = cantCuotas;
		this.codComercio = codComercio;
		this.codRespuestaOffline = codRespuestaOffline;
		this.codigoAutorizacion = codigoAutorizacion;
		this.codigoMoneda = codigoMoneda;
		this.estadoImpacto = estadoImpacto;
		this.fechaConciliado = fechaConciliado;
		this.fechaOperacionOriginal = fechaOperacionOriginal;
		this.fechaReal = fechaReal;
		this.finalizoOffline = finalizoOffline;
		this.finalizoOnline = finalizoOnline;
		this.formaIngresoTarjeta = formaIngresoTarjeta;
		this.horaReal = horaReal;
		this.clienteTransaccion = clienteTransaccion;
		this.comercioListaPrecio = comercioListaPrecio;
		this.concepto = concepto;
		this.idLoteCupon = idLoteCupon;
		this.operador = operador;
		this.operadorConciliado = operadorConciliado;
		this.origen = origen;
		this.importe = importe;
		this.importeSindescuento = importeSindescuento;
		this.indicadorCaptura = indicadorCaptura;
		this.nroCupon = nroCupon;
		this.nroCuponOriginal = nroCuponOriginal;
		this.nroLote = nroLote;
		this.nroOrigen = nroOrigen;
		this.nroTarjeta = nroTarjeta;
		this.planCuotas = planCuotas;
		this.privado = privado;
		this.signo = signo;
		this.timestampAlta = timestampAlta;
		this.timestampUltMod = timestampUltMod;
		this.tipoCuota = tipoCuota;
		this.tipoRegistro = tipoRegistro;
		this.tipoTerminal = tipoTerminal;
		this.token = token;
		this.utilizaPin = utilizaPin;
		this.comercioCod = comercioCod;
		this.nroDoc = nroDoc;
	}
	
	/**
	 * Same defaults as the no-arg constructor but with the key filled, which is enough for equals
	 * and hashCode to work.
	 */
	public Transaccion(Long idTranascciones) {
		this(idTranascciones, null, null, null, null, null, null, null, null, null, null, null,
				 null, null, null, new ClienteTransaccion(), new ComercioListaPrecio(), 
				 new Concepto(), null, new Operador(), new Operador(), new Origenen(), null,
				 null, null, null, null, null, null, null, null, null, null, null, null,
				 null, null, null, null, null, new CodComercio(), null );	
	}

	/**
	 * The label is the anulacion value, not a descriptive text built from several fields.
	 */
	public String getLabel() {
		return anulacion;
	}

	/**
	 * Two transactions are equal when their ids match, and every other field is ignored. A missing
	 * id on the other object gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if(obj instanceof Transaccion){
			Transaccion aux = (Transaccion) obj;
			// The null check runs on the other object's id, so both ids null gives false and an
			// instance with a null id equals nothing, itself included.
			if(aux.getId() != null && aux.getId().equals(idTranascciones)){
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0; since equals only matches equal non-null ids, equal objects
		// always share a hash.
		return idTranascciones == null ? 0 : idTranascciones.hashCode();
	}

	
	public String getAnulacion() {
		return anulacion;
	}

	public void setAnulacion(String anulacion) {
		this.anulacion = anulacion;
	}

	public String getCantCuotas() {
		return cantCuotas;
	}

	public void setCantCuotas(String cantCuotas) {
		this.cantCuotas = cantCuotas;
	}

	public ClienteTransaccion getClienteTransaccion() {
		return clienteTransaccion;
	}

	public void setClienteTransaccion(ClienteTransaccion clienteTransaccion) {
		this.clienteTransaccion = clienteTransaccion;
	}

	public String getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(String codComercio) {
		this.codComercio = codComercio;
	}

	public String getCodigoAutorizacion() {
		return codigoAutorizacion;
	}

	public void setCodigoAutorizacion(String codigoAutorizacion) {
		this.codigoAutorizacion = codigoAutorizacion;
	}

	public String getCodigoMoneda() {
		return codigoMoneda;
	}

	public void setCodigoMoneda(String codigoMoneda) {
		this.codigoMoneda = codigoMoneda;
	}

	public String getCodRespuestaOffline() {
		return codRespuestaOffline;
	}

	public void setCodRespuestaOffline(String codRespuestaOffline) {
		this.codRespuestaOffline = codRespuestaOffline;
	}

	public ComercioListaPrecio getComercioListaPrecio() {
		return comercioListaPrecio;
	}

	public void setComercioListaPrecio(ComercioListaPrecio comercioListaPrecio) {
		this.comercioListaPrecio = comercioListaPrecio;
	}

	public Concepto getConcepto() {
		return concepto;
	}

	public void setConcepto(Concepto concepto) {
		this.concepto = concepto;
	}

	public String getEstadoImpacto() {
		return estadoImpacto;
	}

	public void setEstadoImpacto(String estadoImpacto) {
		this.estadoImpacto = estadoImpacto;
	}

	public Timestamp getFechaConciliado() {
		return fechaConciliado;
	}

	public void setFechaConciliado(Timestamp fechaConciliado) {
		this.fechaConciliado = fechaConciliado;
	}

	public Timestamp getFechaOperacionOriginal() {
		return fechaOperacionOriginal;
	}

	public void setFechaOperacionOriginal(Timestamp fechaOperacionOriginal) {
		this.fechaOperacionOriginal = fechaOperacionOriginal;
	}

	public Date getFechaReal() {
		return fechaReal;
	}

	/**
	 * Does not clear wraperFechaReal, so once that cache holds six characters getWraperFechaReal
	 * keeps returning the old value.
	 */
	public void setFechaReal(Date fechaReal) {
		this.fechaReal = fechaReal;
	}

	public String getFinalizoOffline() {
		return finalizoOffline;
	}

	public void setFinalizoOffline(String finalizoOffline) {
		this.finalizoOffline = finalizoOffline;
	}

	public String getFinalizoOnline() {
		return finalizoOnline;
	}

	public void setFinalizoOnline(String finalizoOnline) {
		this.finalizoOnline = finalizoOnline;
	}
	
	public String getFormaIngresoTarjeta() {
		return formaIngresoTarjeta;
	}

	public void setFormaIngresoTarjeta(String formaIngresoTarjeta) {
		this.formaIngresoTarjeta = formaIngresoTarjeta;
	}

	public String getHoraReal() {
		return horaReal;
	}

	public void setHoraReal(String horaReal) {
		this.horaReal = horaReal;
	}
	
	public CodComercio getComercioCod() {
		return comercioCod;
	}

	public void setComercioCod(CodComercio comercioCod) {
		this.comercioCod = comercioCod;
	}

	public Long getIdLoteCupon() {
		return idLoteCupon;
	}

	public void setIdLoteCupon(Long idLoteCupon) {
		this.idLoteCupon = idLoteCupon;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public Operador getOperadorConciliado() {
		return operadorConciliado;
	}

	public void setOperadorConciliado(Operador operadorConciliado) {
		this.operadorConciliado = operadorConciliado;
	}

	public Origenen getOrigen() {
		return origen;
	}

	public void setOrigen(Origenen origen) {
		this.origen = origen;
	}

	public Long getIdTranascciones() {
		return idTranascciones;
	}

	/**
	 * Changes the identity used by equals and hashCode, so an instance already stored in a
	 * hash-based collection cannot be found there under its new id.
	 */
	public void setIdTranascciones(Long idTranascciones) {
		this.idTranascciones = idTranascciones;
	}

	public String getImporte() {
		return importe;
	}

	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getImporteSindescuento() {
		return importeSindescuento;
	}

	public void setImporteSindescuento(String importeSindescuento) {
		this.importeSindescuento = importeSindescuento;
	}

	public String getIndicadorCaptura() {
		return indicadorCaptura;
	}

	public void setIndicadorCaptura(String indicadorCaptura) {
		this.indicadorCaptura = indicadorCaptura;
	}

	public String getNroCupon() {
		return nroCupon;
	}

	public void setNroCupon(String nroCupon) {
		this.nroCupon = nroCupon;
	}

	public String getNroCuponOriginal() {
		return nroCuponOriginal;
	}

	public void setNroCuponOriginal(String nroCuponOriginal) {
		this.nroCuponOriginal = nroCuponOriginal;
	}

	public String getNroLote() {
		return nroLote;
	}

	public void setNroLote(String nroLote) {
		this.nroLote = nroLote;
	}

	public String getNroOrigen() {
		return nroOrigen;
	}

	public void setNroOrigen(String nroOrigen) {
		this.nroOrigen = nroOrigen;
	}

	public String getNroTarjeta() {
		return nroTarjeta;
	}

	public void setNroTarjeta(String nroTarjeta) {
		this.nroTarjeta = nroTarjeta;
	}

	public String getPlanCuotas() {
		return planCuotas;
	}

	public void setPlanCuotas(String planCuotas) {
		this.planCuotas = planCuotas;
	}

	public String getPrivado() {
		return privado;
	}

	public void setPrivado(String privado) {
		this.privado = privado;
	}

	public String getSigno() {
		return signo;
	}

	public void setSigno(String signo) {
		this.signo = signo;
	}

	public Timestamp getTimestampAlta() {
		return timestampAlta;
	}

	public void setTimestampAlta(Timestamp timestampAlta) {
		this.timestampAlta = timestampAlta;
	}

	public Timestamp getTimestampUltMod() {
		return timestampUltMod;
	}

	public void setTimestampUltMod(Timestamp timestampUltMod) {
		this.timestampUltMod = timestampUltMod;
	}

	public String getTipoCuota() {
		return tipoCuota;
	}

	public void setTipoCuota(String tipoCuota) {
		this.tipoCuota = tipoCuota;
	}

	public String getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(String tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	public String getTipoTerminal() {
		return tipoTerminal;
	}

	public void setTipoTerminal(String tipoTerminal) {
		this.tipoTerminal = tipoTerminal;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUtilizaPin() {
		return utilizaPin;
	}

	public void setUtilizaPin(String utilizaPin) {
		this.utilizaPin = utilizaPin;
	}
	
	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	public Long getIdComercioListaPrecio() {
		return idComercioListaPrecio;
	}

	public void setIdComercioListaPrecio(Long idComercioListaPrecio) {
		this.idComercioListaPrecio = idComercioListaPrecio;
	}

	public Integer getIdConcepto() {
		return idConcepto;
	}


	public void setIdConcepto(Integer idConcepto) {
		this.idConcepto = idConcepto;
	}

	public Long getIdOperador() {
		return idOperador;
	}

	public void setIdOperador(Long idOperador) {
		this.idOperador = idOperador;
	}

	public Long getIdOperadorConciliado() {
		return idOperadorConciliado;
	}

	public void setIdOperadorConciliado(Long idOperadorConciliado) {
		this.idOperadorConciliado = idOperadorConciliado;
	}

	public Long getIdOrigen() {
		return idOrigen;
	}

	public void setIdOrigen(Long idOrigen) {
		this.idOrigen = idOrigen;
	}
	
	public Long getIdCodComercio() {
		return idCodComercio;
	}

	public void setIdCodComercio(Long idCodComercio) {
		this.idCodComercio = idCodComercio;
	}
	
	public Long getLoteTerminal() {
		return loteTerminal;
	}

	public void setLoteTerminal(Long loteTerminal) {
		this.loteTerminal = loteTerminal;
	}
	
	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * Returns the cached yyMMdd string when it has six characters, otherwise builds it from
	 * fechaReal, otherwise returns an empty string.
	 */
	public String getWraperFechaReal() {
		if (wraperFechaReal!=null && wraperFechaReal.length()==6){
			return wraperFechaReal;
		}else if(fechaReal!=null){
			Calendar calen = Calendar.getInstance();
			calen.setTime(fechaReal);
			// Formats day first; the next lines cut the six characters into pairs and rebuild them
			// year-month-day, so day 5, month 9 and year ending 07 give "050907" and then
			// "070905".
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyy");
			String fecha = simpleDateFormat.format(fechaReal);
			String dia = fecha.substring(0,2);
			String mes = fecha.substring(2,4);
			String anio = fecha.substring(4,6);
			
			// Caching here means later calls take the first branch and skip the conversion.
			wraperFechaReal = anio+mes+dia;
			return wraperFechaReal;
		}
		
		// With no cache and no fechaReal the empty result is not cached, so a later fechaReal is
		// still picked up.
		return "";
	}

	/**
	 * Parses a yyMMdd string into fechaReal and caches it; any other length only clears the cache.
	 */
	public void setWraperFechaReal(String wraperFechaReal) {
		// A null argument throws a NullPointerException here; a wrong length leaves fechaReal
		// unchanged.
		if(wraperFechaReal.length()==6){
			Calendar calen = Calendar.getInstance();

			// Pairs are read in the same yyMMdd order the getter produces; a non-digit pair throws
			// NumberFormatException before any field changes.
			int anio = Integer.valueOf(wraperFechaReal.substring(0,2));
			int mes = Integer.valueOf(wraperFechaReal.substring(2,4));
			int dia = Integer.valueOf(wraperFechaReal.substring(4));
			
			// Keeps the current century and swaps in the two-digit year: with the current year
			// written as 100c + r, the result is 100c + anio, never a year of the previous
			// century.
			calen.set(Calendar.YEAR,calen.get(Calendar.YEAR) - calen.get(Calendar.YEAR) % 100 + anio);
			// Calendar months are zero-based, hence mes - 1; the default calendar is lenient, so
			// an out-of-range month or day rolls into the next month or year instead of failing.
			calen.set(Calendar.MONTH,mes - 1);
			calen.set(Calendar.DAY_OF_MONTH,dia);

			// Only year, month and day were set, so the Timestamp keeps the current hour, minute,
			// second and millisecond from Calendar.getInstance().
			fechaReal = new Timestamp(calen.getTime().getTime());
			this.wraperFechaReal = wraperFechaReal;
		}else{
			// An empty cache makes the getter rebuild the string from fechaReal.
			this.wraperFechaReal = "";
		}
	}

	public String getNroDoc() {
		return nroDoc;
	}

	public void setNroDoc(String nroDoc) {
		this.nroDoc = nroDoc;
	}
	
	/**
	 * The Timestamp wins whenever present and overwrites the stored Flex value; the stored value
	 * is returned only while the Timestamp is null.
	 */
	public Date getFechaConciliadoFlex() {
		if(fechaConciliado != null){
			fechaConciliadoFlex = new Date(fechaConciliado.getTime());
		}
		return fechaConciliadoFlex;
	}

	/**
	 * A null argument clears only the Flex copy and leaves the Timestamp, so the next getter call
	 * brings the old date back.
	 */
	public void setFechaConciliadoFlex(Date fechaConciliadoFlex) {
		this.fechaConciliadoFlex = fechaConciliadoFlex;
		if(fechaConciliadoFlex != null){
			this.fechaConciliado = new Timestamp(fechaConciliadoFlex.getTime());
		}
	}

	/**
	 * Same refresh rule as getFechaConciliadoFlex, applied to fechaOperacionOriginal.
	 */
	public Date getFechaOperacionOriginalFlex() {
		if(fechaOperacionOriginal != null){
			fechaOperacionOriginalFlex = new Date(fechaOperacionOriginal.getTime());
		}
		return fechaOperacionOriginalFlex;
	}

	/**
	 * Same rule as setFechaConciliadoFlex: null never clears fechaOperacionOriginal.
	 */
	public void setFechaOperacionOriginalFlex(Date fechaOperacionOriginalFlex) {
		this.fechaOperacionOriginalFlex = fechaOperacionOriginalFlex;
		if(fechaOperacionOriginalFlex != null){
			this.fechaOperacionOriginal = new Timestamp(fechaOperacionOriginalFlex.getTime());
		}
	}
	
	/**
	 * Same refresh rule, applied to timestampAlta.
	 */
	public Date getTimestampAltaFlex() {
		if(timestampAlta != null){
			timestampAltaFlex  = new Date(timestampAlta.getTime());
		}		
		return timestampAltaFlex;
	}

	/**
	 * A null argument leaves timestampAlta untouched, as with the other Flex setters.
	 */
	public void setTimestampAltaFlex(Date timestampAltaFlex) {
		this.timestampAltaFlex = timestampAltaFlex;
		if(timestampAltaFlex != null){
			this.timestampAlta = new Timestamp(timestampAltaFlex.getTime());
		}
	}

	/**
	 * Same refresh rule, applied to timestampUltMod.
	 */
	public Date getTimestampUltModFlex() {
		if(timestampUltMod != null){
			timestampUltModFlex = new Date(timestampUltMod.getTime());
		}		
		return timestampUltModFlex;
	}

	/**
	 * A null argument leaves timestampUltMod untouched.
	 */
	public void setTimestampUltModFlex(Date timestampUltModFlex) {
		this.timestampUltModFlex = timestampUltModFlex;
		if(timestampUltModFlex != null){
			this.timestampUltMod = new Timestamp(timestampUltModFlex.getTime());
		}
	}
	
	public Long getIdTranParent() {
		return idTranParent;
	}

	public void setIdTranParent(Long idTranParent) {
		this.idTranParent = idTranParent;
	}	
	
}
