/*
 * Carries a batch item as mostly text fields and reconciles it against a Transaccion. Each
 * setearDiferenciasConTransaccion overload builds a fresh DiferenciasItemTransaccion and flags
 * every compared field that disagrees, adding one to its difference count per flag. It stores that
 * result in this item and returns it, so getDiferenciasItemTransaccion reflects only the latest
 * call. The overload taking origen also overwrites some of this item's fields with the
 * transaction's values when they match, so calling it changes the item. Identity for equals and
 * hashCode rests on idLoteComercioItem alone.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.commons.util.Util;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.FormatoNoValidoCodAutorizacionException;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;

public class LoteComercioItem implements Negocio {

	/**
	 * The origen overload tests only against ORIGEN_POSNET, so any other int, ORIGEN_NO_POSNET
	 * included, takes the non-POSNET branches; both are mutable statics, so reassigning one
	 * changes that test for every item.
	 */
	public static int ORIGEN_POSNET = 1;
	public static int ORIGEN_NO_POSNET = 2;
	private static Logger log = Logger.getLogger(LoteComercioItem.class);
	/**
	 * Every constructor starts this as an empty string, and the comparison methods never write it.
	 */
	private String valoresQueDifieren;
	private Long idLoteComercioItem;
	private String anulacion;
	private String cantCuotas;
	private String codComercio;
	private String codRespuestaOffline;
	private String codigoAutorizacion;
	private String codigoMoneda;
	/**
	 * Compared as text against the transaction date rendered as yyMMdd, so it must hold six digits
	 * in that same order to match; any other layout yields differing strings and a recorded
	 * difference.
	 */
	private String fechaReal;
	private String horaReal;
	/**
	 * Parsed with new Double during comparison, so a non-numeric value, including the empty string
	 * the no-argument constructor leaves, throws NumberFormatException once the transaction amount
	 * is also present.
	 */
	private String importe;
	private String nroTarjeta;
	private String planCuotas;
	private String privado;
	private String formaIngresoTarjeta;
	private String nroCupon;
	private String nroCuponOriginal;
	private String nroLote;
	private String utilizaPin;
	private String indicadorCaptura;
	private String tipoCuota;
	private String tipoRegistro;
	private String tipoTerminal;
	private String importeSindescuento;
	private String estadoItem;
	private Timestamp fechaUltimaModificacion;
	/**
	 * Kept apart from the Transaccion passed to the comparison methods; those read only their
	 * argument, never this field.
	 */
	private Transaccion transaccion;
	private Operador operador;
	private LoteComercio loteComercio;
	private String motivoRechazo;
	/**
	 * omitido and rechazado start as "N" and are not constructor parameters, so a copy made by the
	 * copy constructor has "N" here whatever the source held.
	 */
	private String omitido = "N";
	private String rechazado = "N"; // S - N
	private String nroDoc; // Numero Identificador del Cliente
	/**
	 * Owned by this item and replaced wholesale by each comparison call, not merged with earlier
	 * results.
	 */
	private DiferenciasItemTransaccion diferenciasItemTransaccion;
	/**
	 * Set only through the full constructor; no accessor reads it and the copy constructor does
	 * not carry it over.
	 */
	private String fechaTransaccion;

	/**
	 * Assigns each argument directly with no checks, so nulls are kept and the comparison methods
	 * later treat them as missing values.
	 */
	public LoteComercioItem(Long idLoteComercioItem, String fechaReal,
			String anulacion, String cantCuotas, String codComercio,
			String codRespuestaOffline, String codigoAutorizacion,
			String codigoMoneda, String horaReal, String importe,
			String nroTarjeta, String planCuotas, String privado,
			String formaIngresoTarjeta, String nroCupon,
			String nroCuponOriginal, String nroLote, String utilizaPin,
			String indicadorCaptura, String tipoCuota, String tipoRegistro,
			String tipoTerminal, String importeSindescuento,
			String estadoItem, Timestamp fechaUltimaModificacion,
			Transaccion transaccion, Operador operador,
			LoteComercio loteComercio, String nroDoc, String fechaTransaccion) {
		super();
		this.idLoteComercioItem = idLoteComercioItem;
		this.fechaReal = fechaReal;
		this.anulacion = anulacion;
		this.cantCuotas = cantCuotas;
		this.codComercio = codComercio;
		this.codRespuestaOffline = codRespuestaOffline;
		this.codigoAutorizacion = codigoAutorizacion;
		this.codigoMoneda = codigoMoneda;
		this.horaReal = horaReal;
		this.importe = importe;
		this.nroTarjeta = nroTarjeta;
		this.planCuotas = planCuotas;
		this.privado = privado;
		this.formaIngresoTarjeta = formaIngresoTarjeta;
		this.nroCupon = nroCupon;
		this.nroCuponOriginal = nroCuponOriginal;
		this.nroLote = nroLote;
		this.utilizaPin = utilizaPin;
		this.indicadorCaptura = indicadorCaptura;
		this.tipoCuota = tipoCuota;
		this.tipoRegistro = tipoRegistro;
		this.tipoTerminal = tipoTerminal;
		this.importeSindescuento = importeSindescuento;
		this.estadoItem = estadoItem;
		this.fechaUltimaModificacion = fechaUltimaModificacion;
		this.transaccion = transaccion;
		this.operador = operador;
		this.loteComercio = loteComercio;
		this.nroDoc=nroDoc;
		this.fechaTransaccion = fechaTransaccion;
		this.valoresQueDifieren="";		
	}
	
	/**
	 * Copies field by field: the id becomes a new Long of equal value, while strings, Transaccion,
	 * Operador and LoteComercio are shared references. fechaTransaccion, motivoRechazo and
	 * diferenciasItemTransaccion stay null. A null argument throws NullPointerException on the
	 * first read.
	 */
	public LoteComercioItem(LoteComercioItem lotecomercioItem) {
				if (lotecomercioItem.getIdLoteComercioItem() != null) {
					this.idLoteComercioItem = new Long(lotecomercioItem
							.getIdLoteComercioItem().longValue());
				}
				this.fechaReal = lotecomercioItem.getFechaReal();
				this.anulacion = lotecomercioItem.getAnulacion();
				this.cantCuotas = lotecomercioItem.getCantCuotas();
				this.codComercio = lotecomercioItem.getCodComercio();
				this.codRespuestaOffline = lotecomercioItem.getCodRespuestaOffline();
				this.codigoAutorizacion = lotecomercioItem.getCodigoAutorizacion();
				this.codigoMoneda = lotecomercioItem.getCodigoMoneda();
				this.horaReal = lotecomercioItem.getHoraReal();
				this.importe = lotecomercioItem.getImporte();
				this.nroTarjeta = lotecomercioItem.getNroTarjeta();
				this.planCuotas = lotecomercioItem.getPlanCuotas();
				this.privado = lotecomercioItem.getPrivado();
				this.formaIngresoTarjeta = lotecomercioItem.getFormaIngresoTarjeta();
				this.nroCupon = lotecomercioItem.getNroCupon();
				this.nroCuponOriginal = lotecomercioItem.getNroCuponOriginal();
				this.nroLote = lotecomercioItem.getNroLote();
				this.utilizaPin = lotecomercioItem.getUtilizaPin();
				this.indicadorCaptura = lotecomercioItem.getIndicadorCaptura();
				this.tipoCuota = lotecomercioItem.getTipoCuota();
				this.tipoRegistro = lotecomercioItem.getTipoRegistro();
				this.tipoTerminal = lotecomercioItem.getTipoTerminal();
				this.importeSindescuento = lotecomercioItem.getImporteSindescuento();
				this.estadoItem = lotecomercioItem.getEstadoItem();
				this.fechaUltimaModificacion = lotecomercioItem.getFechaUltimaModificacion();
				this.transaccion = lotecomercioItem.getTransaccion();
				this.operador = lotecomercioItem.getOperador();
				this.loteComercio = lotecomercioItem.getLoteComercio();
				this.nroDoc= lotecomercioItem.getNroDoc();
				this.valoresQueDifieren="";
	}

	/**
	 * Leaves the id, timestamp, related objects and nroDoc null and every other string empty;
	 * empty strings count as present values in the comparisons, so two defaults compare equal
	 * field by field, but an empty importe fails parsing.
	 */
	public LoteComercioItem() {
		this(null, "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", null, null, null, null,
				null,"");
	}

	/**
	 * Two items are equal when their ids are equal and not null, whatever their other fields hold.
	 * An item without an id equals only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof LoteComercioItem) {
			LoteComercioItem aux = (LoteComercioItem) obj;
			if (aux == this || (aux.getId() != null && aux.getId().equals(this.idLoteComercioItem))) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Hashes the id alone to stay consistent with equals; every item without an id hashes to 0, so
	 * such items all share one bucket in a hash set.
	 */
	@Override
	public int hashCode() {
		return idLoteComercioItem == null ? 0 : idLoteComercioItem.hashCode();
	}

	public String getOmitido() {
		return omitido;
	}

	public void setOmitido(String omitido) {
		this.omitido = omitido;
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
	 */
	public Long getId() {
		return this.idLoteComercioItem;
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
	 */
	public String getLabel() {
		return null;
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

	public String getEstadoItem() {
		return estadoItem;
	}

	public void setEstadoItem(String estadoItem) {
		this.estadoItem = estadoItem;
	}

	public Timestamp getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	public void setFechaUltimaModificacion(Timestamp fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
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

	public Long getIdLoteComercioItem() {
		return idLoteComercioItem;
	}

	public void setIdLoteComercioItem(Long idLoteComercioItem) {
		this.idLoteComercioItem = idLoteComercioItem;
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

	public LoteComercio getLoteComercio() {
		return loteComercio;
	}

	public void setLoteComercio(LoteComercio loteComercio) {
		this.loteComercio = loteComercio;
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

	public String getNroTarjeta() {
		return nroTarjeta;
	}

	public void setNroTarjeta(String nroTarjeta) {
		this.nroTarjeta = nroTarjeta;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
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

	public Transaccion getTransaccion() {
		return transaccion;
	}

	public void setTransaccion(Transaccion transaccion) {
		this.transaccion = transaccion;
	}

	public String getUtilizaPin() {
		return utilizaPin;
	}

	public void setUtilizaPin(String utilizaPin) {
		this.utilizaPin = utilizaPin;
	}

	public String getFechaReal() {
		return fechaReal;
	}

	public void setFechaReal(String fechaReal) {
		this.fechaReal = fechaReal;
	}

	/**
	 * Only the setter changes this from the empty string set at construction.
	 */
	public String getValoresQueDifieren() {
		return valoresQueDifieren;
	}

	public void setValoresQueDifieren(String valoresQueDifieren) {
		this.valoresQueDifieren = valoresQueDifieren;
	}

	/**
	 * With origen POSNET the merchant code is compared, otherwise the consumption date; then
	 * amount within 0.02, card number and instalment count. A mismatch, or one side null and the
	 * other not, sets that flag and adds one; both null counts as a match. On POSNET matches the
	 * item takes the transaction's values, so a second call compares the updated item.
	 */
	public DiferenciasItemTransaccion setearDiferenciasConTransaccion(
			Transaccion transaccion, int origen)
			throws FormatoNoValidoCodAutorizacionException {
	
		// The field is replaced before any comparison, so if parsing throws later, the new, partly
		// filled result is what stays stored in this item.
		diferenciasItemTransaccion = new DiferenciasItemTransaccion();
		double importeAsDoubleTran;
				// Exactly one of the merchant-code check or the date check runs per call, chosen
				// by this test.
				if(origen == ORIGEN_POSNET){
						//NO COMPARAMOS CODIGO DE AUTORIZACION CONTRA TRANSACCION
						//COMPARACION DE CODIGOS DE COMERCIO
							if (this.codComercio != null	&& transaccion.getCodComercio() != null) {
								// The match is judged on the Util.quitarRelleno form of both
								// codes, but on a match the item keeps the transaction's
								// unprocessed code rather than the processed one.
								if (Util.quitarRelleno(this.codComercio).compareTo(
										Util.quitarRelleno(transaccion
												.getCodComercio())) != 0) {
									this.diferenciasItemTransaccion
											.setDifiereCodComercio(true);
									this.diferenciasItemTransaccion
											.setCantDiferencias(this.diferenciasItemTransaccion
													.getCantDiferencias() + 1);
								}else{
										this.codComercio=transaccion.getCodComercio();
								}
							} else if (this.codComercio != null	&& transaccion.getCodComercio() == null) {
								this.diferenciasItemTransaccion
										.setDifiereCodComercio(true);
								this.diferenciasItemTransaccion
										.setCantDiferencias(this.diferenciasItemTransaccion
												.getCantDiferencias() + 1);
							} else if (this.codComercio == null
									&& transaccion.getCodComercio() != null) {
								this.diferenciasItemTransaccion
										.setDifiereCodComercio(true);
								this.diferenciasItemTransaccion
										.setCantDiferencias(this.diferenciasItemTransaccion
												.getCantDiferencias() + 1);
							}
				}else{//Caso contrario, se compara por fecha de consumo
						// The transaction date is formatted with the default time zone into
						// six-digit yyMMdd text and then compared with fechaReal character by
						// character.
						DateFormat sdf = new SimpleDateFormat("yyMMdd");
					    String fechaRealTran = sdf.format(transaccion.getFechaReal());
						if (this.fechaReal != null && fechaRealTran != null) {
							if (this.fechaReal.compareTo(fechaRealTran) != 0) {
								this.diferenciasItemTransaccion
										.setDifiereFechaConsumo(true);
								this.diferenciasItemTransaccion
										.setCantDiferencias(this.diferenciasItemTransaccion
												.getCantDiferencias() + 1);
							}
				
						} else if (this.fechaReal != null && fechaRealTran == null) {
							this.diferenciasItemTransaccion
									.setDifiereFechaConsumo(true);
							this.diferenciasItemTransaccion
									.setCantDiferencias(this.diferenciasItemTransaccion
											.getCantDiferencias() + 1);
						} else if (this.fechaReal == null && fechaRealTran != null) {
							this.diferenciasItemTransaccion
									.setDifiereFechaConsumo(true);
							this.diferenciasItemTransaccion
									.setCantDiferencias(this.diferenciasItemTransaccion
											.getCantDiferencias() + 1);
						}
				}
				//COMPARACION DE IMPORTE (CON TOLERANCIA DE 0.02)
				if (this.importe!=null && transaccion.getImporte()!=null){
					// The transaction amount is always divided by 100, the item amount only for
					// POSNET. Example: POSNET item "1000" gives 10.00 and transaction "1001" gives
					// 10.01, inside 0.02, so no difference and importe becomes "1001"; a
					// non-POSNET item "10.01" against "1001" also matches.
					importeAsDoubleTran=new Double(transaccion.getImporte()).doubleValue()/100;
					double importeAsDoubleItem;
					if(origen == ORIGEN_POSNET){
					   importeAsDoubleItem=new Double(this.importe).doubleValue()/100;
					}else{
					   importeAsDoubleItem=new Double(this.importe).doubleValue();	
					}
					// The band is inclusive at both ends and compared as doubles; a gap beyond
					// 0.02 in either direction sets the amount flag.
					if( (!(importeAsDoubleItem-0.02<=importeAsDoubleTran && importeAsDoubleItem+0.02>=importeAsDoubleTran))){
						this.diferenciasItemTransaccion.setDifiereImporte(true);
						this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
					}else if(origen == ORIGEN_POSNET){
						 // Only the POSNET path adopts the transaction's amount text after a
						 // tolerated match, so a small gap vanishes from the item from here on.
						 this.importe = transaccion.getImporte();
					}
				}else if ( this.importe!=null && transaccion.getImporte()==null){
					this.diferenciasItemTransaccion.setDifiereImporte(true);
					this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
				}else if (this.importe==null && transaccion.getImporte()!=null){
					this.diferenciasItemTransaccion.setDifiereImporte(true);
					this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
				}
				//COMPARACION DE TARJETAS
			if(this.nroTarjeta!=null && transaccion.getNroTarjeta()!=null){
					// String compareTo is exact, so leading zeros or spaces make card numbers
					// differ; unlike the merchant code, no Util.quitarRelleno is applied here.
					if(this.nroTarjeta.compareTo(transaccion.getNroTarjeta())!=0){
						this.diferenciasItemTransaccion.setDifiereNroTarjeta(true);
						this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
					}else if(origen == ORIGEN_POSNET){
						// Reached only after an exact textual match, so the item's card number
						// keeps the same characters.
						this.nroTarjeta=transaccion.getNroTarjeta();
					}
			}else {
					if(this.nroTarjeta!=null && transaccion.getNroTarjeta()==null){
						this.diferenciasItemTransaccion.setDifiereNroTarjeta(true);
						this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);	
					}
					if(this.nroTarjeta==null && transaccion.getNroTarjeta()!=null) {
						this.diferenciasItemTransaccion.setDifiereNroTarjeta(true);
						this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);						
					}					
			}
				//COMPARACION DE CANTIDAD DE CUOTAS
				if(this.cantCuotas!=null && transaccion.getCantCuotas()!=null){
						// Instalment counts are compared as text, so "3" and "03" count as
						// different even though they denote the same number.
						if (this.cantCuotas.compareTo(transaccion.getCantCuotas())!=0){
								this.diferenciasItemTransaccion.setDifiereCantCuotas(true);
								this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
						}else if(origen == ORIGEN_POSNET){
							this.cantCuotas=transaccion.getCantCuotas();
						}
				}else if (this.cantCuotas!=null && transaccion.getCantCuotas()==null){
							this.diferenciasItemTransaccion.setDifiereCantCuotas(true);
							this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
				}else if( this.cantCuotas==null && transaccion.getCantCuotas()!=null){
							this.diferenciasItemTransaccion.setDifiereCantCuotas(true);
							this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
				}
					// Returns the very object stored in diferenciasItemTransaccion, so edits
					// through either reference are seen by both.
					return diferenciasItemTransaccion;
	}
	/**
	 * Compares card number, instalment count, amount, consumption date and authorization code in
	 * that order, changing only diferenciasItemTransaccion and never other fields. Amounts must be
	 * equal after both are divided by 100, so "1000" against "1001" is a difference here though
	 * the origen overload tolerates it. The merchant code is not compared.
	 */
	public DiferenciasItemTransaccion setearDiferenciasConTransaccion(Transaccion transaccion) throws FormatoNoValidoCodAutorizacionException {
			
		diferenciasItemTransaccion = new DiferenciasItemTransaccion();
		double importeAsDoubleTran;
		/*
		COMPARACIONES ENTRE ITEM Y TRANSACCION; CADA DIFERENCIA SE MARCA EN
		DIFERENCIASITEMTRANSACCION Y SE SUMA A LA CANTIDAD DE DIFERENCIAS:
		---------COMPARACION DE TARJETA
		---------COMPARACION DE CANTIDAD DE CUOTAS
		---------COMPARACION DE IMPORTE
		---------COMPARACION DE FECHA DE CONSUMO
		---------COMPARACION DE CODIGO DE AUTORIZACION
		 */
		//-COMPARACION DE TARJETAS
			if(this.nroTarjeta!=null && transaccion.getNroTarjeta()!=null){
					if(this.nroTarjeta.compareTo(transaccion.getNroTarjeta())!=0){
						this.diferenciasItemTransaccion.setDifiereNroTarjeta(true);
						this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);	
					}
			}else {
					if(this.nroTarjeta!=null && transaccion.getNroTarjeta()==null){
						this.diferenciasItemTransaccion.setDifiereNroTarjeta(true);
						this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);	
					}
					if(this.nroTarjeta==null && transaccion.getNroTarjeta()!=null) {
						this.diferenciasItemTransaccion.setDifiereNroTarjeta(true);
						this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);						
					}					
			}
		//-COMPARACION DE CANTIDAD DE CUOTAS
				if(this.cantCuotas!=null && transaccion.getCantCuotas()!=null){
						if (this.cantCuotas.compareTo(transaccion.getCantCuotas())!=0){
								this.diferenciasItemTransaccion.setDifiereCantCuotas(true);
								this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
						}
				}else if (this.cantCuotas!=null && transaccion.getCantCuotas()==null){
							this.diferenciasItemTransaccion.setDifiereCantCuotas(true);
							this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
				}else if( this.cantCuotas==null && transaccion.getCantCuotas()!=null){
							this.diferenciasItemTransaccion.setDifiereCantCuotas(true);
							this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
				}
		//COMPARACION DE IMPORTE
				if (this.importe!=null && transaccion.getImporte()!=null){
						// Both sides are parsed and divided by 100 before an exact comparison, so
						// "1000" and "1000.0" match because they parse to the same value, while
						// any textual difference in value counts.
						importeAsDoubleTran=new Double(transaccion.getImporte()).doubleValue()/100;
						double importeAsDoubleItem=new Double(this.importe).doubleValue()/100;
						if( !(importeAsDoubleItem==importeAsDoubleTran)){
							this.diferenciasItemTransaccion.setDifiereImporte(true);
							this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
						}
				}else if ( this.importe!=null && transaccion.getImporte()==null){
					this.diferenciasItemTransaccion.setDifiereImporte(true);
					this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
				}else if (this.importe==null && transaccion.getImporte()!=null){
					this.diferenciasItemTransaccion.setDifiereImporte(true);
					this.diferenciasItemTransaccion.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias()+1);
				}
		//COMPARACION DE FECHA DE CONSUMO
				DateFormat sdf = new SimpleDateFormat("yyMMdd");
			    // Same yyMMdd text comparison as the POSNET-less branch of the origen overload,
			    // but here it runs for every item.
			    String fechaRealTran = sdf.format(transaccion.getFechaReal());
				if (this.fechaReal != null && fechaRealTran != null) {
					if (this.fechaReal.compareTo(fechaRealTran) != 0) {
						this.diferenciasItemTransaccion
								.setDifiereFechaConsumo(true);
						this.diferenciasItemTransaccion
								.setCantDiferencias(this.diferenciasItemTransaccion
										.getCantDiferencias() + 1);
					}

				} else if (this.fechaReal != null && fechaRealTran == null) {
					this.diferenciasItemTransaccion
							.setDifiereFechaConsumo(true);
					this.diferenciasItemTransaccion
							.setCantDiferencias(this.diferenciasItemTransaccion
									.getCantDiferencias() + 1);
				} else if (this.fechaReal == null && fechaRealTran != null) {
					this.diferenciasItemTransaccion
							.setDifiereFechaConsumo(true);
					this.diferenciasItemTransaccion
							.setCantDiferencias(this.diferenciasItemTransaccion
									.getCantDiferencias() + 1);
				}
		//COMPARACION DE CODIGO DE AUTORIZACION 
				if (this.codigoAutorizacion != null	&& transaccion.getCodigoAutorizacion() != null){
							if (this.codigoAutorizacion.compareTo(transaccion.getCodigoAutorizacion()) != 0) {
									this.diferenciasItemTransaccion
									.setDifiereCodAut(true);
									this.diferenciasItemTransaccion
									.setCantDiferencias(this.diferenciasItemTransaccion.getCantDiferencias() + 1);
							}
						} else {
							if (this.codigoAutorizacion != null	&& transaccion.getCodigoAutorizacion() == null) {
								this.diferenciasItemTransaccion
										.setDifiereCodAut(true);
								this.diferenciasItemTransaccion
										.setCantDiferencias(this.diferenciasItemTransaccion
												.getCantDiferencias() + 1);
							}
							if (this.codigoAutorizacion == null
									&& transaccion.getCodigoAutorizacion() != null) {
								this.diferenciasItemTransaccion
										.setDifiereCodAut(true);
								this.diferenciasItemTransaccion
										.setCantDiferencias(this.diferenciasItemTransaccion
												.getCantDiferencias() + 1);
							}

						}
				// The result counts at most one difference per compared field, so its total ranges
				// over as many steps as there are fields checked.
				return diferenciasItemTransaccion;
				}
	

	/**
	 * Only the accessors touch this; the copy constructor leaves it null.
	 */
	public String getMotivoRechazo() {
		return motivoRechazo;
	}

	public void setMotivoRechazo(String motivoRechazo) {
		this.motivoRechazo = motivoRechazo;
	}

	public String getNroDoc() {
		return nroDoc;
	}

	public void setNroDoc(String nroDoc) {
		this.nroDoc = nroDoc;
	}

	/**
	 * The setter stores any string without checking it against the S or N values the field comment
	 * gives.
	 */
	public String getRechazado() {
		return rechazado;
	}

	public void setRechazado(String rechazado) {
		this.rechazado = rechazado;
	}

	/**
	 * Null until a comparison call or the setter runs; after a comparison that threw midway it
	 * holds that call's partial result.
	 */
	public DiferenciasItemTransaccion getDiferenciasItemTransaccion() {
		return diferenciasItemTransaccion;
	}

	public void setDiferenciasItemTransaccion(DiferenciasItemTransaccion diferenciasItemTransaccion) {
		this.diferenciasItemTransaccion = diferenciasItemTransaccion;
	}
	
	
}
