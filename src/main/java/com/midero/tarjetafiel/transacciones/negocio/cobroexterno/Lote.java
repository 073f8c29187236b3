package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lote del archivo de cobro externo: cabecera, detalles y cola del lote.
 */
public class Lote {
	/**
	 * detalles starts empty, so getDetalles returns null only after setDetalles(null).
	 */
	private CabeceraLote cabeceraLote;
	private List<Detalle> detalles = new ArrayList<Detalle>();
	private ColaLote colaLote;

	public Lote() {
	}

	/**
	 * Reads the rest of a lote after its header line. Each detalle takes three consecutive lines,
	 * and the first line starting with "8" closes the lote. Reaching the end of the stream before
	 * that throws an Exception reporting a malformed file.
	 */
	public void parserLote(BufferedReader bufferedReader, String registro) throws Exception {
		// Leo la cabecera del lote.
		leerCabeceraLote(registro);

		String tipoRegistro;
		String segundaLinea;
		String terceraLinea;

		do {
			// Obtengo los detalles del Lote.
			registro = bufferedReader.readLine();
			if (registro == null)
				throw new Exception("Archivo mal formado: fin del archivo antes de la cola del lote.");
			// An empty line throws StringIndexOutOfBoundsException here.
			tipoRegistro = registro.substring(0, 1);
			if (tipoRegistro.equals("8")) // Si es ColaLote salgo.
				break;
            
			segundaLinea = bufferedReader.readLine();
			terceraLinea = bufferedReader.readLine();
			if (segundaLinea == null || terceraLinea == null)
				throw new Exception("Archivo mal formado: fin del archivo antes de la cola del lote.");

			// Creo un Detalle con cada Operacion.
			Detalle detalle = new Detalle();
			// The detalle is added before it is parsed, so if parserDetalle throws, it stays in
			// the list half filled.
			detalles.add(detalle);
			detalle.parserDetalle(registro, segundaLinea, terceraLinea);
		} while (true);

		// Leo la ultima linea del Lote, la ColaLote.
		leerColaLote(registro);
	}

	private void leerCabeceraLote(String registro) throws Exception {
		cabeceraLote = new CabeceraLote();
		cabeceraLote.setRecordCode(registro.substring(0, 1));
		// Fixed positions: a 1-char record code, an 8-char date (index 1 to 8), a 6-char batch
		// number (9 to 14), and the description up to the end of the line.
		cabeceraLote.setCreatedDate(registro.substring(1, 9));
		cabeceraLote.setBatchNumber(registro.substring(9, 15));
		cabeceraLote.setDescription(registro.substring(15, registro.length()));
		
		System.out.println(cabeceraLote.toStringFile());
	}

	private void leerColaLote(String registro) throws Exception{
		colaLote = new ColaLote();
		colaLote.setRecordCode(registro.substring(0, 1));
		colaLote.setCreatedDate(registro.substring(1, 9));
		colaLote.setBatchNumber(registro.substring(9, 15));
		// The count is 7 chars (15 to 21), the amount 12 (22 to 33) and the filler 38 (34 to 71).
		// A line shorter than 72 chars throws.
		colaLote.setBatchPaymentCount(registro.substring(15, 22));
		colaLote.setBatchPaymentAmount(registro.substring(22, 34));
		colaLote.setFillerNum(registro.substring(34,72));
		colaLote.setBatchCount(registro.substring(72, registro.length()));
		
		System.out.println(colaLote.toStringFile());
	}

	public CabeceraLote getCabeceraLote() {
		return cabeceraLote;
	}

	public void setCabeceraLote(CabeceraLote cabeceraLote) {
		this.cabeceraLote = cabeceraLote;
	}

	public List<Detalle> getDetalles() {
		return detalles;
	}

	public void setDetalles(List<Detalle> detalles) {
		this.detalles = detalles;
	}

	public ColaLote getColaLote() {
		return colaLote;
	}

	public void setColaLote(ColaLote colaLote) {
		this.colaLote = colaLote;
	}

	@Override
	public String toString() {
		// Throws NullPointerException if called before both the header and the cola are set.
		String retorno = cabeceraLote.toString();

		for (int i = 0; i < detalles.size(); i++) {
			retorno += detalles.get(i).toString();

		}
		retorno += colaLote.toString();
		return retorno;
	}
}
