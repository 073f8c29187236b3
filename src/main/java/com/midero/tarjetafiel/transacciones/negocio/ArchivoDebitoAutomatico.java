/*
 * Reads a debit text file into a LoteComercio batch with one LoteComercioItem per data line, and
 * can render a built item as a fixed-width token string. The constructor does all of the parsing.
 * armarCabecera builds the batch header from the file name. Each line then goes through armarItem,
 * which cuts fields at the positions given by ArchivoDebitoConf. The constructor links each item
 * to the batch, adds its amount to importeTotal and counts it, and once reading ends it copies the
 * count and total onto the batch that getLoteComercio returns. armarToken works on an item that is
 * already built and uses none of the parsing state.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.archivo.debito.TokenDebito;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;

import org.apache.log4j.Logger;

public class ArchivoDebitoAutomatico {
	private Logger logger = Logger.getLogger(ArchivoDebitoAutomatico.class);

	private LoteComercio loteComercio;

	/**
	 * Number of items added by the constructor, which copies it onto the batch's cantCupones.
	 */
	private int contadorDeItems;

	/**
	 * Running sum of item amounts as whole numbers, since each item's amount string has its
	 * decimal digits appended with no separator.
	 */
	private BigDecimal importeTotal;

	private String codigoComercio;

	private String fechaPresentacion;

	private String cantidadDebitos;

	private Operador operador;

	private String nombreLote;

	private int contadorItems = 0;
	
	/**
	 * Incremented once per processed line, so after construction it equals contadorDeItems.
	 */
	private int renglones = 0;

	/**
	 * All parsing happens here. An IOException is rethrown wrapped in a RuntimeException. A line
	 * shorter than the configured columns throws out of the constructor.
	 */
	public ArchivoDebitoAutomatico(InputStream in, String name, int maxUploadFile, Operador operador,
			ArchivoDebitoConf archiDeConf) {
		System.out.println("El nombre del archivo procesado es " + name);
		contadorDeItems = 0;
		importeTotal = new BigDecimal(0);
		this.operador = operador;

		// Declared outside the try so the finally block can close it, and the caller's stream is
		// closed after it.
		BufferedReader lector = null;
		try {
			lector = new BufferedReader(new InputStreamReader(in));
			// The header must exist before the loop, because each item copies its merchant code
			// and needs the item set created on the next line.
			loteComercio = armarCabecera(name, operador, archiDeConf);
			loteComercio.setLoteComercioItems(new HashSet<LoteComercioItem>());
			LoteComercioItem item;
			// Reading stops at the first line that holds no '0' character, so any later lines are
			// ignored; an empty file gives a batch with zero items and a zero total.
			String cadenaTexto = lector.readLine();
			logger.info("voy por los renglones");
			// Se procesan renglones mientras contengan algun '0'
			while (cadenaTexto != null && cadenaTexto.indexOf("0") >= 0) {
			renglones++;
				item = armarItem(cadenaTexto, archiDeConf);
				// The item amount is a digit string such as "000000012345", which adds 12345 here;
				// a non-numeric amount throws NumberFormatException out of the constructor.
				importeTotal = importeTotal.add(new BigDecimal(item.getImporte()));
				contadorDeItems++;
				// Replaces the merchant code armarItem cut from the line with the one taken from
				// the file name.
				item.setCodComercio(loteComercio.getCodComercio());
				item.setLoteComercio(loteComercio);
				loteComercio.getLoteComercioItems().add(item);
				cadenaTexto = lector.readLine();
			}
			loteComercio.setCantCupones(new Long(contadorDeItems));
			loteComercio.setMontoTotal(importeTotal);
		} catch (IOException e) {
			// Wraps the checked read error in an unchecked one; the finally block still runs and
			// closes the streams.
			throw new RuntimeException(e);
		} finally {
			try {
				if (lector != null) {
					lector.close();
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates a batch with type "D", state "C", the given operator and the current time as
	 * reception date. The merchant code is characters 2 to 5 of the file name; a name shorter than
	 * five characters throws inside the try, the error is printed and the code stays unset.
	 */
	public LoteComercio armarCabecera(String nombreArchivo, Operador operador,
			ArchivoDebitoConf archivoDeConf) {
		int mes = 0;
		LoteComercio result = null;
		result = new LoteComercio();
		
		result.setArchivo(nombreArchivo);
		result.setTipoLote("D");
		result.setOperador(operador);
		result.setEstadoLote("C");
		result.setFechaRecepcion(new Date());
		try {
			// El codigo de comercio se toma del nombre del archivo
			result.setCodComercio(nombreArchivo.substring(1, 5));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds one item from a line, cutting each field with substring(from - 1, hasta), so
	 * configured positions are 1-based and inclusive: from 10 and hasta 19 give the ten characters
	 * at positions 10 to 19. Only the merchant-code cut is guarded; any other position past the
	 * end of the line throws StringIndexOutOfBoundsException to the caller.
	 */
	public LoteComercioItem armarItem(String linea, ArchivoDebitoConf archivoDeConf) {
		Convertidores convertidores = new Convertidores();
		LoteComercioItem loteComercioItem = null;
		loteComercioItem = new LoteComercioItem();

		try {
			loteComercioItem.setCodComercio(linea.substring(
					archivoDeConf.getCodComercio().intValue() - 1, archivoDeConf.getCodComercioHasta()
							.intValue()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		loteComercioItem.setNroLote(null);
		
		loteComercioItem.setNroCupon(null);

		loteComercioItem.setTipoRegistro("111");

		String tarjeta = "504906";
		// The card number is a fixed six-character prefix followed by the digits cut from the
		// line.
		String NroTar = tarjeta.concat(linea.substring(archivoDeConf.getNumeroPlastico().intValue() - 1, 
				archivoDeConf.getNumeroPlasticoHasta().intValue()));
		loteComercioItem.setNroTarjeta(NroTar);
		logger.info("Nro Tarjeta: " + loteComercioItem.getNroTarjeta());

		loteComercioItem.setCantCuotas("01");
		String imp = linea.substring(archivoDeConf.getImporte() - 1, 
				archivoDeConf.getImporteHasta().intValue());
		logger.info("Importe: " + imp);
		String impDec = linea.substring(archivoDeConf.getImporteDecimal() - 1,
				archivoDeConf.getImporteDecimalHasta().intValue());
		logger.info("Decimal: " + impDec);
		// The integer and decimal parts are joined with no separator, so "0000000123" and "45"
		// give "000000012345".
		String importeAux = imp + impDec;
		String importefinal = "";
		// Se conservan solo los ultimos 12 digitos del importe
		if (importeAux.length() > 12) {
			// A 13-character join gives i = 1, which drops the leading character and keeps the
			// rightmost 12; shorter joins pass through unchanged and are not padded.
			int i = importeAux.length() - 12;
			importefinal = importeAux.substring(i, importeAux.length());
		} else
			importefinal = imp + impDec;
		loteComercioItem.setImporte(importefinal);
		loteComercioItem.setImporteSindescuento("000000000000000");

		loteComercioItem.setCodigoMoneda("032");

		loteComercioItem.setEstadoItem("A");

		// The month and day read from the line are only logged; the item's date comes from the
		// system clock below.
		String mes2 = linea.substring(archivoDeConf.getMesPresentacion() - 1, 
				archivoDeConf.getMesPresentacionHasta().intValue());
		String dia2 = linea.substring(archivoDeConf.getDiaPresentacion() - 1, 
				archivoDeConf.getDiaPresentacionHasta().intValue());
		logger.info("Fecha Transaccion: " + dia2 + mes2);
		logger.info("Setee algunas cosas, otras faltan");
		String mes = "";
	    String dia = "";
	    
	    // Obtener la fecha y hora actual
	    java.util.Calendar calendar = java.util.Calendar.getInstance();
	    
	    // Calendar months are zero-based, hence the +1; both parts are zero-padded to two digits,
	    // so March 7 yields "0307".
	    if ((calendar.get(java.util.Calendar.MONTH) + 1) < 10) {
	    mes = "0" + String.valueOf(calendar.get(java.util.Calendar.MONTH) + 1);
	    } else {
	    mes = String.valueOf(calendar.get(java.util.Calendar.MONTH) + 1);
	    }
	    
	    if (calendar.get(java.util.Calendar.DATE) < 10) {
	    dia = "0" + String.valueOf(calendar.get(java.util.Calendar.DATE));
	    } else {
	    dia = String.valueOf(calendar.get(java.util.Calendar.DATE));
	    }
	    
	    String aux  = mes + dia;
	    
		// fechaReal is the processing date as MMDD, not the date written in the line.
		loteComercioItem.setFechaReal(aux);
		
		loteComercioItem.setPlanCuotas("0");
		loteComercioItem.setCantCuotas("01");

		return loteComercioItem;
	}

	/**
	 * Renders an item as a TokenDebito string. Only the dates, amount, card number, installment
	 * count and merchant code come from the item, and every other field is a constant. Both dates
	 * are fechaReal with "000000" appended, so "0307" becomes "0307000000". The result is whatever
	 * TokenDebito.toString produces.
	 */
	public String armarToken(LoteComercioItem loteComerItem) {
		TokenDebito token = new TokenDebito();
		token.setVersion("001");

		token.setLongitud("0215");

		token.setTipoMensaje("2200");

		token.setCodProcesamiento("30");

		logger.info("cod Procesamiento: " + token.getCodProcesamiento());

		token.setFechaTransaccion(loteComerItem.getFechaReal() + "000000");

		logger.info("FechaTransaccion: " + token.getFechaTransaccion());

		logger.info("Importe antes de entrar: " + loteComerItem.getImporte());

		token.setMonto(loteComerItem.getImporte());

		logger.info("Salida Monto: " + token.getMonto());

		token.setCupon("0000000000");

		token.setMoneda("032");

		logger.info("Moneda: " + token.getMoneda());

		token.setNumTarjeta(loteComerItem.getNroTarjeta());

		logger.info("NroTarjeta: " + token.getNumTarjeta());

		token.setFechaVenc("0000");

		token.setPlan("00");

		token.setCuotas(loteComerItem.getCantCuotas());

		logger.info("Cuotas: " + token.getCuotas());

		token.setCodRespuesta("00");

		token.setCodAutorizacion("000000");

		token.setIdenTransaccion("000000000000");

		token.setNroComercio(loteComerItem.getCodComercio());

		logger.info("NroComercio: " + token.getNroComercio());

		token.setTrace("000000");

		token.setFechaLocal(loteComerItem.getFechaReal() + "000000");

		logger.info("FechaLocal: " + token.getFechaLocal());

		token.setFormaCaptura("000");

		token.setTrack2("0000000000000000000000000000000000000");

		token.setTerminal("00000000");

		token.setTipoMensajeOriginal("0000");

		token.setRetrialOriginal("000000000000");

		token.setFechaOriginal("0000000000");

		token.setCuponOriginal("0000000000");

		logger.info(token.toString());

		return token.toString();
	}

	public boolean validar() {
		return true;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public String getCantidadDebitos() {
		return cantidadDebitos;
	}

	public void setCantidadDebitos(String cantidadDebitos) {
		this.cantidadDebitos = cantidadDebitos;
	}

	public String getCodigoComercio() {
		return codigoComercio;
	}

	public void setCodigoComercio(String codigoComercio) {
		this.codigoComercio = codigoComercio;
	}

	public int getContadorDeItems() {
		return contadorDeItems;
	}

	public void setContadorDeItems(int contadorDeItems) {
		this.contadorDeItems = contadorDeItems;
	}

	public String getFechaPresentacion() {
		return fechaPresentacion;
	}

	public void setFechaPresentacion(String fechaPresentacion) {
		this.fechaPresentacion = fechaPresentacion;
	}

	public BigDecimal getImporteTotal() {
		return importeTotal;
	}

	public void setImporteTotal(BigDecimal importeTotal) {
		this.importeTotal = importeTotal;
	}

	public LoteComercio getLoteComercio() {
		return loteComercio;
	}

	public void setLoteComercio(LoteComercio loteComercio) {
		this.loteComercio = loteComercio;
	}
}
