/*
 * Builds one detail line of a merchant settlement file, from a card transaction or from a
 * merchant's credit-note account entries, and keeps every field as a formatted string. Each
 * constructor first fills the fixed fields. It then walks the CtaCteComercio entries and switches
 * on each entry's concept-detail id to add commission and acceleration amounts, in cents, to
 * running totals. For credit notes the entries also replace the movement date, number and amount.
 * The commission percentage divides by impTransaccion, so that amount has to be set before an
 * arancel entry is handled. toString joins the fields in a fixed order to produce the line.
 */
package com.midero.tarjetafiel.transacciones.negocio.archivo.cupones;

import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.commons.util.Util;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioLP;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioItem;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

public class DetalleCupones {

    private String tipoRegistro;
    private String numeroLiquidacion;
    private String numeroTarjeta;
    private String tipoMovimiento;
    private String numMovimiento;
    private String numAutorizacion;
    private String fechaMovimiento;
    private String tipoLote;
    private String numLote;
    private String fecPresentacion;
    private String fecPeriodoDesde;
    private String fecPeriodoHasta;
    private String cantCuotas;
    private String impTransaccion;
    private String comision;
    /**
     * Running signed total, in cents, of the ARANCEL, IVA_ARANCEL and NC_ARANCEL amounts seen so
     * far. Only its absolute value, with any fraction dropped, is written to comision.
     */
    private BigDecimal comisionDecimal = new BigDecimal(0);
    private String porcComision;
    private String aceleramiento;
    /**
     * Running signed total, in cents, of the acceleration entries. It is written to aceleramiento
     * the same way comisionDecimal is written to comision.
     */
    private BigDecimal aceleramientoDecimal = new BigDecimal(0);
    private String estadoCupon;
    private String nroCupon;
    private String reservadoFiel;
    
    /**
     * Concept-detail ids that the constructors' switches compare with
     * getConceptoDetalle().getIdConceptoDetalle() of each account entry.
     */
    public static final int CAPITAL_COMERCIO = 17;

    public static final int ACELERAMIENTO = 18;

    public static final int IVA_ACELERAMIENTO = 19;

    public static final int ARANCEL = 20;

    public static final int IVA_ARANCEL = 21;

    public static final int CARGO_TRAN_BCO = 193;

    public static final int CARGO_EMI_CHEQUE = 196;

    public static final int NOTA_CREDITO = 359;

    public static final int NC_ARANCEL = 361;

    public static final int NC_ACELERAMIENTO = 362;

    public static final int NC_IVA = 360;

    /**
     * Multiplier that turns an amount into cents before it is summed or truncated, so 12.34
     * becomes 1234.00.
     */
    private BigDecimal cien = new BigDecimal(100);


    /**
     * Leaves every string field null, so toString prints "null" for any field not set afterwards.
     */
    public DetalleCupones() {
	super();
    }

    /**
     * constructor para las transacciones
     * 
     * @param numeroLiquidacion
     * @param ctas
     * @param transaccion
     * @param liqComercioLP
     * @param loteComercioItem
     */
    public DetalleCupones(String numeroLiquidacion, List ctas, Transaccion transaccion,
	    LiqComercioLP liqComercioLP, LoteComercioItem loteComercioItem) {
	// Formats dates as a two-digit day, a two-digit month and a four-digit year, eight characters
	// in all.
	SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
	this.setTipoRegistro("4");
	this.setNumeroLiquidacion(numeroLiquidacion);
	this.setNumeroTarjeta(transaccion.getNroTarjeta());
	this.setTipoMovimiento("01");
	this.setNumMovimiento(transaccion.getIdTranascciones().toString());
	this.setNumAutorizacion(transaccion.getCodigoAutorizacion());
	this.setFechaMovimiento(df.format(transaccion.getFechaReal()));
	// Origin id 1 gives lote type 1 and any other id gives 2. A null origin or a null id throws
	// NullPointerException.
	if (transaccion.getOrigen().getIdOrigenes().equals(new Long(1))) {
	    this.setTipoLote("1");
	} else {
	    this.setTipoLote("2");
	}
	// A lote without a number gets eight zeros.
	this.setNumLote(loteComercioItem.getNroLote() == null ? "00000000" : loteComercioItem
		.getNroLote());
	// The presentation date is the reception date of the lote that holds the item.
	this.setFecPresentacion(df.format(loteComercioItem.getLoteComercio().getFechaRecepcion()));
	this.setFecPeriodoDesde(df.format(liqComercioLP.getPeriodoDesde()));
	this.setFecPeriodoHasta(df.format(liqComercioLP.getPeriodoHasta()));
	this.setCantCuotas(transaccion.getCantCuotas());
	// Set before the loop because the ARANCEL branch parses this value as its divisor.
	this.setImpTransaccion(transaccion.getImporte());
	// Starts at zero, so a record with no acceleration entries still carries a value.
	this.setAceleramiento("0");

	CtaCteComercio ctaCteComercio;
	Iterator iter = ctas.iterator();

	// Entries with any concept id not listed in the switch are skipped.
	while (iter.hasNext()) {
	    ctaCteComercio = (CtaCteComercio) iter.next();
	    switch (ctaCteComercio.getConceptoDetalle().getIdConceptoDetalle().intValue()) {
	    // ACELERAMIENTO and IVA_ACELERAMIENTO both add into aceleramientoDecimal, so the field
	    // holds their combined size. For example, 10.00 and 2.10 give 1000 + 210 = 1210.
	    case ACELERAMIENTO:
		// ACELERAMIENTO
		aceleramientoDecimal = aceleramientoDecimal.add(ctaCteComercio.getImporte().multiply(
			cien));
		// abs() drops the sign and toBigInteger() drops any fraction. So a total of -1234.5 is
		// written as 1234.
		this.setAceleramiento(aceleramientoDecimal.abs().toBigInteger().toString());
		break;
	    case IVA_ACELERAMIENTO:
		// IVA ACELERAMIENTO
		aceleramientoDecimal = aceleramientoDecimal.add(ctaCteComercio.getImporte().multiply(
			cien));
		this.setAceleramiento(aceleramientoDecimal.abs().toBigInteger().toString());
		break;
	    // ARANCEL and IVA_ARANCEL share comisionDecimal in the same way, so comision is the
	    // combined size in cents of the fee and its tax.
	    case ARANCEL:
		// ARANCEL
		comisionDecimal = comisionDecimal.add(ctaCteComercio.getImporte().multiply(cien));
		this.setComision(comisionDecimal.abs().toBigInteger().toString());
		// Uses only this entry's amount, not the running total, so with several ARANCEL entries
		// the last one wins. For example, 30.00 against an amount of "100000" gives 3000 * 100 *
		// 100 / 100000 = 300, which is 3.00 with two implied decimals. The division
		// is on longs, so an amount of zero throws ArithmeticException and a non-numeric amount
		// throws NumberFormatException.
		this
			.setPorcComision((((ctaCteComercio.getImporte()
				.multiply(cien)).longValue() * 100 * 100)
				/ new Long(impTransaccion.trim()).longValue())
				+ "");
		break;
	    case IVA_ARANCEL:
		// IVA ARANCEL
		comisionDecimal = comisionDecimal.add(ctaCteComercio.getImporte().multiply(cien));
		this.setComision(comisionDecimal.abs().toBigInteger().toString());
		break;
	    }
	}
	// Transaction records always get coupon state 99.
	this.setEstadoCupon("99");
	this.setNroCupon(transaccion.getNroCupon());
	this.setReservadoFiel("");
    }

    /**
     * constructor para las Notas de credito
     * 
     * @param numeroLiquidacion
     * @param ctas
     * @param transaccion
     * @param liqComercioLP
     * @param terminal
     */
    public DetalleCupones(String numeroLiquidacion, List ctas, Transaccion transaccion,
	    LiqComercioLP liqComercioLP, String terminal) {
	// Builds the record from the transaction as the first constructor does, with two differences.
	// The lote number comes from the terminal. A credit-note entry in the list can replace the
	// movement data.
	SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
	this.setTipoRegistro("4");
	this.setNumeroLiquidacion(numeroLiquidacion);
	this.setNumeroTarjeta(transaccion.getNroTarjeta());
	this.setTipoMovimiento("01");
	this.setNumMovimiento(transaccion.getIdTranascciones().toString());
	this.setNumAutorizacion(transaccion.getCodigoAutorizacion());
	this.setFechaMovimiento(df.format(transaccion.getFechaReal()));
	if (transaccion.getOrigen().getIdOrigenes().equals(new Long(1))) {
	    this.setTipoLote("1");
	} else {
	    this.setTipoLote("2");
	}
	// The lote number is the terminal followed by the terminal lote. Zeros are prefixed to bring
	// a one- or two-digit lote to 3 characters, so 45 gives "045" and 7 gives "007". A null terminal
	// or a null lote gives eight zeros.
	this.setNumLote(terminal == null ? "00000000" : (transaccion.getLoteTerminal() == null ? "00000000"
		: terminal
			+ (transaccion.getLoteTerminal().toString().length() == 3 ? transaccion
				.getLoteTerminal() : (transaccion.getLoteTerminal().toString().length() == 1 ? "00"
				: "0") + transaccion.getLoteTerminal())));
	// Here the presentation date is the transaction's real date, not a lote reception date.
	this.setFecPresentacion(df.format(transaccion.getFechaReal()));
	this.setFecPeriodoDesde(df.format(liqComercioLP.getPeriodoDesde()));
	this.setFecPeriodoHasta(df.format(liqComercioLP.getPeriodoHasta()));
	this.setCantCuotas(transaccion.getCantCuotas());
	// This is the starting amount, and a NOTA_CREDITO entry overwrites it. An arancel entry listed
	// before the credit note divides by the transaction amount, and one listed after divides by
	// the credit-note amount.
	this.setImpTransaccion(transaccion.getImporte());
	this.setAceleramiento("0");
	CtaCteComercio ctaCteComercio;
	Iterator iter = ctas.iterator();

	while (iter.hasNext()) {
	    ctaCteComercio = (CtaCteComercio) iter.next();
	    switch (ctaCteComercio.getConceptoDetalle().getIdConceptoDetalle().intValue()) {
	    case ACELERAMIENTO:
		// ACELERAMIENTO
		aceleramientoDecimal = aceleramientoDecimal.add(ctaCteComercio.getImporte().multiply(
			cien));
		this.setAceleramiento(aceleramientoDecimal.abs().toBigInteger().toString());
		break;
	    case IVA_ACELERAMIENTO:
		// IVA ACELERAMIENTO
		aceleramientoDecimal = aceleramientoDecimal.add(ctaCteComercio.getImporte().multiply(
			cien));
		this.setAceleramiento(aceleramientoDecimal.abs().toBigInteger().toString());
		break;
	    case ARANCEL:
		// ARANCEL
		this.setEstadoCupon("99");
		comisionDecimal = comisionDecimal.add(ctaCteComercio.getImporte().multiply(cien));
		this.setComision(comisionDecimal.abs().toBigInteger().toString());
		this
			.setPorcComision((((ctaCteComercio.getImporte()
				.multiply(cien)).longValue() * 100 * 100)
				/ new Long(impTransaccion.trim()).longValue())
				+ "");
		break;
	    case IVA_ARANCEL:
		// IVA ARANCEL
		comisionDecimal = comisionDecimal.add(ctaCteComercio.getImporte().multiply(cien));
		this.setComision(comisionDecimal.abs().toBigInteger().toString());
		break;
	    case NOTA_CREDITO:
		// NOTA DE CREDITO
		this.setFechaMovimiento(df.format(ctaCteComercio.getFechaLote()));
		this.setNumMovimiento(ctaCteComercio.getIdTranascciones().toString());
		// longValue() truncates the cents, so 1234.567 becomes 123456.7 and then 123456.
		String importe = String.valueOf(ctaCteComercio.getImporte().multiply(cien).longValue());
		// Left-pads with zeros to 12 characters, so 123456 becomes "000000123456". A value of 12
		// or more characters is left unchanged.
		if ("000000000000".length() - importe.length() > 0) {
		    importe = "000000000000".substring(0, "000000000000".length() - importe.length())
			    + importe;
		}
		this.setImpTransaccion(importe);
		// State 22 marks the record as a credit note. The authorisation is two spaces followed by
		// six zeros, eight characters in all.
		this.setEstadoCupon("22");
		this.setNumAutorizacion("  000000");
		break;
	    // Unlike ARANCEL, this branch leaves estadoCupon as it is.
	    case NC_ARANCEL:
		// ARANCEL N.CREDITO
		comisionDecimal = comisionDecimal.add(ctaCteComercio.getImporte().multiply(cien));
		this.setComision(comisionDecimal.abs().toBigInteger().toString());
		this
			.setPorcComision((((ctaCteComercio.getImporte()
				.multiply(cien)).longValue() * 100 * 100)
				/ new Long(impTransaccion.trim()).longValue())
				+ "");
		break;
	    case NC_ACELERAMIENTO:
		// ACELERAMIENTO
		aceleramientoDecimal = aceleramientoDecimal.add(ctaCteComercio.getImporte().multiply(
			cien));
		// Credit-note acceleration adds to the same total as the transaction acceleration entries.
		this.setAceleramiento(aceleramientoDecimal.abs().toBigInteger().toString());
		break;
	    }
	}
	// The coupon number still comes from the transaction, even when a credit note replaced the
	// movement data.
	this.setNroCupon(transaccion.getNroCupon());
	this.setReservadoFiel("");
    }

    /**
     * constructor para las Notas de credito Anuales
     * 
     * @param numeroLiquidacion
     * @param lstCtaCteComercio
     */
    public DetalleCupones(String numeroLiquidacion, List<CtaCteComercio> lstCtaCteComercio) {
	// With no transaction to read, the card, authorisation, lote and date fields are filled with
	// zeros. Only the account entries supply the movement date, number and amount.
	SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
	this.setTipoRegistro("4");
	this.setNumeroLiquidacion(numeroLiquidacion);
	this.setNumeroTarjeta("0000000000000000");
	this.setTipoMovimiento("01");
	this.setNumAutorizacion("000000");
	this.setTipoLote("0");
	this.setNumLote("00000000");
	this.setFecPresentacion("00000000");
	this.setFecPeriodoDesde("00000000");
	this.setFecPeriodoHasta("00000000");
	this.setCantCuotas("01");
	this.setAceleramiento("0");

	CtaCteComercio ctaCteComercio;
	Iterator iter = lstCtaCteComercio.iterator();

	// First pass. Each NOTA_CREDITO entry sets the date, movement number and amount, so the last
	// one wins. The amount is not padded here, so 250.00 gives "25000".
	while (iter.hasNext()) {
	    ctaCteComercio = (CtaCteComercio) iter.next();
	    switch (ctaCteComercio.getConceptoDetalle().getIdConceptoDetalle().intValue()) {
	    case NOTA_CREDITO:
		// NOTA DE CREDITO
		this.setFechaMovimiento(df.format(ctaCteComercio.getFechaLote()));
		this.setNumMovimiento(ctaCteComercio.getIdTranascciones().toString());
		String importe = String.valueOf(ctaCteComercio.getImporte().multiply(cien).longValue());
		this.setImpTransaccion(importe);
		break;
	    }
	}

	// The second pass runs after every credit-note amount is known, so the percentage uses that
	// amount whatever the entry order. With no NOTA_CREDITO entry, impTransaccion is still null,
	// and an NC_ARANCEL entry throws NullPointerException at trim().
	iter = lstCtaCteComercio.iterator();
	while (iter.hasNext()) {
	    ctaCteComercio = (CtaCteComercio) iter.next();
	    switch (ctaCteComercio.getConceptoDetalle().getIdConceptoDetalle().intValue()) {
	    case NC_ARANCEL:
		// ARANCEL N.CREDITO
		comisionDecimal = comisionDecimal.add(ctaCteComercio.getImporte().multiply(cien));
		this.setComision(comisionDecimal.abs().toBigInteger().toString());
		this
			.setPorcComision((((ctaCteComercio.getImporte()
				.multiply(cien)).longValue() * 100 * 100)
				/ new Long(impTransaccion.trim()).longValue())
				+ "");
		break;
	    case NC_ACELERAMIENTO:
		// ACELERAMIENTO
		aceleramientoDecimal = aceleramientoDecimal.add(ctaCteComercio.getImporte().multiply(
			cien));
		this.setAceleramiento(aceleramientoDecimal.abs().toBigInteger().toString());
		break;
	    }
	}

	// Annual credit notes get state 99, unlike the monthly ones, which get 22.
	this.setEstadoCupon("99");
	// Six zeros fill the whole width of the coupon field.
	this.setNroCupon("000000");
	this.setReservadoFiel("");
    }

    /**
     * constructor para las Notas de credito Mensuales y de descuentos anuales
     * 
     * @param numeroLiquidacion
     * @param lstCtaCteComercio
     * @param nroTarjeta
     * @param liqComercioLP
     */
    public DetalleCupones(String numeroLiquidacion, List<CtaCteComercio> lstCtaCteComercio,
	    String nroTarjeta, LiqComercioLP liqComercioLP) {
	// Works like the annual constructor, but it takes the card number when one is given and the
	// liquidation period dates.
	SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
	this.setTipoRegistro("4");
	this.setNumeroLiquidacion(numeroLiquidacion);
	// A null card number becomes sixteen zeros.
	this.setNumeroTarjeta(nroTarjeta == null ? "0000000000000000" : nroTarjeta);
	this.setTipoMovimiento("01");
	this.setNumAutorizacion("000000");
	this.setTipoLote("0");
	this.setNumLote("00000000");
	this.setFecPresentacion("00000000");
	this.setFecPeriodoDesde(df.format(liqComercioLP.getPeriodoDesde()));
	this.setFecPeriodoHasta(df.format(liqComercioLP.getPeriodoHasta()));
	this.setCantCuotas("01");
	this.setAceleramiento("0");
	// Preset to 22, so the record carries that state even when no NOTA_CREDITO entry is present.
	this.setEstadoCupon("22");

	CtaCteComercio ctaCteComercio;
	Iterator iter = lstCtaCteComercio.iterator();

	// The credit-note amount is picked up first, so a 361 entry can divide by it wherever it sits.
	while (iter.hasNext()) {
	    ctaCteComercio = (CtaCteComercio) iter.next();
	    if (ctaCteComercio.getConceptoDetalle().getIdConceptoDetalle().intValue() == NOTA_CREDITO) {
		this.setImpTransaccion(String.valueOf(ctaCteComercio.getImporte().multiply(cien).longValue()));
	    }
	}
	// In this pass a NOTA_CREDITO entry rewrites the amount padded to 12 digits. Parsing
	// "000000025000" still gives 25000, so the percentage is the same before or after the rewrite.
	iter = lstCtaCteComercio.iterator();
	while (iter.hasNext()) {
	    ctaCteComercio = (CtaCteComercio) iter.next();
	    switch (ctaCteComercio.getConceptoDetalle().getIdConceptoDetalle().intValue()) {
	    case NOTA_CREDITO:
		// NOTA DE CREDITO
		this.setFechaMovimiento(df.format(ctaCteComercio.getFechaLote()));
		this.setNumMovimiento(ctaCteComercio.getIdTranascciones().toString());
		String importe = String.valueOf(ctaCteComercio.getImporte().multiply(cien).longValue());
		if ("000000000000".length() - importe.length() > 0) {
		    importe = "000000000000".substring(0, "000000000000".length() - importe.length())
			    + importe;
		}
		this.setImpTransaccion(importe);
		this.setEstadoCupon("22");
		break;
	    case NC_ARANCEL:
		// ARANCEL N.CREDITO
		comisionDecimal = comisionDecimal.add(ctaCteComercio.getImporte().multiply(cien));
		this.setComision(comisionDecimal.abs().toBigInteger().toString());
		this
			.setPorcComision((((ctaCteComercio.getImporte()
				.multiply(cien)).longValue() * 100 * 100)
				/ new Long(impTransaccion.trim()).longValue())
				+ "");
		break;
	    case NC_ACELERAMIENTO:
		// ACELERAMIENTO
		aceleramientoDecimal = aceleramientoDecimal.add(ctaCteComercio.getImporte().multiply(
			cien));
		this.setAceleramiento(aceleramientoDecimal.abs().toBigInteger().toString());
		break;
	    }
	}

	// Four zeros are passed to a setter whose width is 6.
	this.setNroCupon("0000");
	this.setReservadoFiel("");
    }

    /**
     * @return the tipoRegistro
     */
    public String getTipoRegistro() {
	return this.tipoRegistro;
    }

    /**
     * @param tipoRegistro
     *            the tipoRegistro to set
     */
    public void setTipoRegistro(String tipoRegistro) {
	// Util.formatString fits the value to the given width. Each plain setter calls it with its
	// field's width, and those widths together with the four date fields of 10 total 200.
	this.tipoRegistro = Util.formatString(tipoRegistro, 1);
    }

    /**
     * @return the numeroLiquidacion
     */
    public String getNumeroLiquidacion() {
	return this.numeroLiquidacion;
    }

    /**
     * @param numeroLiquidacion
     *            the numeroLiquidacion to set
     */
    public void setNumeroLiquidacion(String numeroLiquidacion) {
	// The liquidation number is eight characters wide in every record type.
	this.numeroLiquidacion = Util.formatString(numeroLiquidacion, 8);
    }

    /**
     * @return the numeroTarjeta
     */
    public String getNumeroTarjeta() {
	return this.numeroTarjeta;
    }

    /**
     * @param numeroTarjeta
     *            the numeroTarjeta to set
     */
    public void setNumeroTarjeta(String numeroTarjeta) {
	// Sixteen characters, the width the zero-filled constructors use as a placeholder.
	this.numeroTarjeta = Util.formatString(numeroTarjeta, 16);
    }

    /**
     * @return the tipoMovimiento
     */
    public String getTipoMovimiento() {
	return this.tipoMovimiento;
    }

    /**
     * @param tipoMovimiento
     *            the tipoMovimiento to set
     */
    public void setTipoMovimiento(String tipoMovimiento) {
	this.tipoMovimiento = Util.formatString(tipoMovimiento, 2);
    }

    /**
     * @return the numMovimiento
     */
    public String getNumMovimiento() {
	return this.numMovimiento;
    }

    /**
     * @param numMovimiento
     *            the numMovimiento to set
     */
    public void setNumMovimiento(String numMovimiento) {
	this.numMovimiento = Util.formatString(numMovimiento, 8);
    }

    /**
     * @return the numAutorizacion
     */
    public String getNumAutorizacion() {
	return this.numAutorizacion;
    }

    /**
     * @param numAutorizacion
     *            the numAutorizacion to set
     */
    public void setNumAutorizacion(String numAutorizacion) {
	// Eight characters, matching the two-space credit-note authorisation.
	this.numAutorizacion = Util.formatString(numAutorizacion, 8);
    }

    /**
     * @return the fechaMovimiento
     */
    public String getFechaMovimiento() {
	return this.fechaMovimiento;
    }

    /**
     * @param fechaMovimiento
     *            the fechaMovimiento to set
     */
    public void setFechaMovimiento(String fechaMovimiento) {
	// Any exception from completarDerecha is printed and swallowed, so the field keeps its
	// previous value, which is null if it was never set.
	try {
	    // Passes a space as the fill character and 10 as the width, though the date string itself
	    // is eight characters.
	    this.fechaMovimiento = Convertidores.completarDerecha(fechaMovimiento, ' ', 10);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * @return the tipoLote
     */
    public String getTipoLote() {
	return this.tipoLote;
    }

    /**
     * @param tipoLote
     *            the tipoLote to set
     */
    public void setTipoLote(String tipoLote) {
	this.tipoLote = Util.formatString(tipoLote, 1);
    }

    /**
     * @return the numLote
     */
    public String getNumLote() {
	return this.numLote;
    }

    /**
     * @param numLote
     *            the numLote to set
     */
    public void setNumLote(String numLote) {
	this.numLote = Util.formatString(numLote, 8);
    }

    /**
     * @return the fecPresentacion
     */
    public String getFecPresentacion() {
	return this.fecPresentacion;
    }

    /**
     * @param fecPresentacion
     *            the fecPresentacion to set
     */
    public void setFecPresentacion(String fecPresentacion) {
	// Handles failures the same way as setFechaMovimiento.
	try {
	    this.fecPresentacion = Convertidores.completarDerecha(fecPresentacion, ' ', 10);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * @return the fecPeriodoDesde
     */
    public String getFecPeriodoDesde() {
	return this.fecPeriodoDesde;
    }

    /**
     * @param fecPeriodoDesde
     *            the fecPeriodoDesde to set
     */
    public void setFecPeriodoDesde(String fecPeriodoDesde) {
	// Handles failures the same way as setFechaMovimiento.
	try {
	    this.fecPeriodoDesde = Convertidores.completarDerecha(fecPeriodoDesde, ' ', 10);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * @return the fecPeriodoHasta
     */
    public String getFecPeriodoHasta() {
	return this.fecPeriodoHasta;
    }

    /**
     * @param fecPeriodoHasta
     *            the fecPeriodoHasta to set
     */
    public void setFecPeriodoHasta(String fecPeriodoHasta) {
	// Handles failures the same way as setFechaMovimiento.
	try {
	    this.fecPeriodoHasta = Convertidores.completarDerecha(fecPeriodoHasta, ' ', 10);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * @return the cantCuotas
     */
    public String getCantCuotas() {
	return this.cantCuotas;
    }

    /**
     * @param cantCuotas
     *            the cantCuotas to set
     */
    public void setCantCuotas(String cantCuotas) {
	// Two characters. The transaction's instalment count is passed through as a string, and the
	// credit-note records use "01".
	this.cantCuotas = Util.formatString(cantCuotas, 2);
    }

    /**
     * @return the impTransaccion
     */
    public String getImpTransaccion() {
	return this.impTransaccion;
    }

    /**
     * @param impTransaccion
     *            the impTransaccion to set
     */
    public void setImpTransaccion(String impTransaccion) {
	// Thirteen characters, the same width used for comision and aceleramiento. The stored value is
	// the one the percentage code trims and parses as a long.
	this.impTransaccion = Util.formatString(impTransaccion, 13);
    }

    /**
     * @return the comision
     */
    public String getComision() {
	return this.comision;
    }

    /**
     * @param comision
     *            the comision to set
     */
    public void setComision(String comision) {
	this.comision = Util.formatString(comision, 13);
    }

    /**
     * @return the porcComision
     */
    public String getPorcComision() {
	return this.porcComision;
    }

    /**
     * @param porcComision
     *            the porcComision to set
     */
    public void setPorcComision(String porcComision) {
	// Five characters. For example, the value 300, which is 3.00 percent, fits with room to spare.
	this.porcComision = Util.formatString(porcComision, 5);
    }

    /**
     * @return the aceleramiento
     */
    public String getAceleramiento() {
	return this.aceleramiento;
    }

    /**
     * @param aceleramiento
     *            the aceleramiento to set
     */
    public void setAceleramiento(String aceleramiento) {
	this.aceleramiento = Util.formatString(aceleramiento, 13);
    }

    /**
     * @return the estadoCupon
     */
    public String getEstadoCupon() {
	return this.estadoCupon;
    }

    /**
     * @param estadoCupon
     *            the estadoCupon to set
     */
    public void setEstadoCupon(String estadoCupon) {
	// Two characters: 99 for normal coupons and 22 for credit notes.
	this.estadoCupon = Util.formatString(estadoCupon, 2);
    }

    /**
     * @return the nroCupon
     */
    public String getNroCupon() {
	return this.nroCupon;
    }

    /**
     * @param nroCupon
     *            the nroCupon to set
     */
    public void setNroCupon(String nroCupon) {
	this.nroCupon = Util.formatString(nroCupon, 6);
    }

    /**
     * @return the reservadoFiel
     */
    public String getReservadoFiel() {
	return this.reservadoFiel;
    }

    /**
     * @param reservadoFiel
     *            the reservadoFiel to set
     */
    public void setReservadoFiel(String reservadoFiel) {
	// Fifty-four characters, filled from an empty string in every constructor.
	this.reservadoFiel = Util.formatString(reservadoFiel, 54);
    }

    /**
     * @return class data
     */
    public String toString() {
	// Concatenates the fields in record order and ends with a newline. A field that was never set
	// appears as the text "null".
	return (this.tipoRegistro + this.numeroLiquidacion + this.numeroTarjeta + this.tipoMovimiento
		+ this.numMovimiento + this.numAutorizacion + this.fechaMovimiento + this.tipoLote
		+ this.numLote + this.fecPresentacion + this.fecPeriodoDesde + this.fecPeriodoHasta
		+ this.cantCuotas + this.impTransaccion + this.comision + this.porcComision
		+ this.aceleramiento + this.estadoCupon + this.nroCupon + this.reservadoFiel + "\n");
    }
}
