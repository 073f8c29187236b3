/*
 * Parses an uploaded text file into a LoteComercio. The constructor reads the first line as a
 * header through armarCabecera, turns each later line into a LoteComercioItem through armarItem,
 * and stores the item count and summed amount on the lot. armarItem keeps running state on this
 * object: the count, the total, and the lowest and highest authorization codes. Items must
 * therefore go through one instance for those values to match the lot. When a field fails to
 * parse, armarItem appends a timestamped line to erroresTran.txt under catalina.home's webapps
 * folder and throws, which aborts the constructor.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.util.PropertieFile;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.FormatoNoValidoCodAutorizacionException;
import com.midero.tarjetafiel.transacciones.exception.FormatoNoValidoCodComercioException;
import com.midero.tarjetafiel.transacciones.exception.FormatoNoValidoImporteException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class ArchivoPosnet  {
	
	private LoteComercio loteComercio;
	
	/**
	 * Counts the items accepted by armarItem. It is incremented only after every field check
	 * passes and becomes the lot's cantCupones.
	 */
	private int contadorDeItems =0;
	
	//importe total del lote
	private BigDecimal importeTotal = new BigDecimal(0);
	
	private Operador operador;
	
	/**
	 * Set to 999999 in the constructor, so the first parsed code, taken from a six-character
	 * column, replaces it.
	 */
	private Integer minimoCodAut ;
	
	/**
	 * Starts at 0. It stays 0 if no item line is read or every code is 0.
	 */
	private Integer maximoCodAut = new Integer(0);
	
	private String nombreArchivo;

	/**
	 * The first line must be the header. Each later line not starting with "FIEL" becomes an item.
	 * nroLinea counts only item lines, from 0, and appears in error log entries. IOException is
	 * rethrown unchecked, format exceptions pass through, and the finally block closes reader and
	 * stream.
	 */
	public ArchivoPosnet(InputStream in, String name, int maxUploadFile,	Operador operador) throws FormatoNoValidoCodComercioException {
				
		minimoCodAut = new Integer(999999);
		nombreArchivo = name;
		this.operador = operador;
		BufferedReader lector = null;
		try {
			lector = new BufferedReader(new InputStreamReader(in));
			String cadenaTexto = lector.readLine();
			this.loteComercio = this.armarCabecera(cadenaTexto ,name, this.operador);
			cadenaTexto = lector.readLine();
			int nroLinea = 0;
			
			while( cadenaTexto!=null){			
				if (! cadenaTexto.substring(0, 4).equals("FIEL") ){	
					
					LoteComercioItem item = this.armarItem(cadenaTexto,nroLinea++);				
					item.setLoteComercio(this.loteComercio);
					this.loteComercio.getLoteComercioItems().add(item);
					
				}
				cadenaTexto = lector.readLine();
			}
			// Set only after the loop, so any exception from a line leaves the lot without totals.
			this.loteComercio.setCantCupones(new Long(this.contadorDeItems));
			this.loteComercio.setMontoTotal(importeTotal);			
			lector.close();
			in.close();
			
	    } catch (IOException e) {
	      throw new RuntimeException(e);
	      
	    } finally {
	      try {
	        if (lector != null) lector.close();
	        in.close();
	      } catch (IOException e) {
	        e.printStackTrace();
	      }
	    }
	}

	
	/**
	 * Characters 47-52 are read as yyMMdd, with "20" prefixed to the year, so "xx" becomes 20xx.
	 * The month is reduced by 1 because Calendar months start at 0: a field of 03 gives index 2.
	 * Only the date fields are set, so the time of day stays the current time. The item set starts
	 * empty for the constructor to fill.
	 */
	public LoteComercio armarCabecera(String linea, String nombreArchivo, Operador operador){
		LoteComercio result = null;
		
		result = new LoteComercio();

		Calendar calendar = Calendar.getInstance();
		int anio = Integer.parseInt("20"+linea.substring(47,49));
		int mes = Integer.parseInt(linea.substring(49,51));
		int dia = Integer.parseInt(linea.substring(51,53));
		calendar.set(Calendar.DAY_OF_MONTH,dia);
		calendar.set(Calendar.MONTH, mes-1);
		calendar.set(Calendar.YEAR, anio);		
		result.setFechaReal(calendar.getTime());
		result.setFechaRecepcion(Calendar.getInstance().getTime());
		result.setLoteComercioItems(new HashSet<LoteComercioItem>());
		result.setArchivo(nombreArchivo);
		result.setTipoLote(LoteComercio.TIPO_LOTE_AUTOMATICO);
		result.setOperador(operador);
		return result;

	}
	
	/**
	 * Checks three fixed columns in order: commerce code (0-13), amount (62-74) and authorization
	 * code (91-97). The first failure is logged and thrown, so later fields go unchecked. Columns
	 * 59-61 and 89-90 are not read.
	 */
	public LoteComercioItem armarItem(String linea, int nroLinea)throws FormatoNoValidoCodComercioException, FormatoNoValidoCodAutorizacionException {
		String codComer="";	
		LoteComercioItem loteComercioItem = new LoteComercioItem();		
		try {
			codComer = linea.substring(0, 13).trim();
			// Parsing drops leading zeros, so "0000000004521" is stored as "4521". Non-digits or a
			// value above Integer.MAX_VALUE fail here.
			Integer valor = new Integer(codComer);
			codComer = valor.toString();
			loteComercioItem.setCodComercio(codComer);
		} catch (NumberFormatException e) {	
			
			// Leo el archivo y agarro el path relativo donde dejar el archivo.
			String webAppHome = System.getProperty("catalina.home")+File.separator+"webapps";		
			PropertieFile propertieFile =  new PropertieFile(webAppHome+File.separator+"error.properties");
			
			FileWriter fw = null;
			try {
				// The error is appended to erroresTran.txt before throwing. If writing it fails,
				// the IOException is only printed.
				fw = new FileWriter(webAppHome+"/"+"/"+"erroresTran.txt",true);
				
					SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyy.MM.dd  hh:mm aaa");
					String fecha =simpleDateFormat.format(new Date());
				
					String error = "\n"+fecha+
					" "+
					propertieFile.getProperties("formatNoValidoCodComercio")+
					" Archivo: "+nombreArchivo+
					" linea: "+String.valueOf(nroLinea)+
					" columna: 0,13";

					fw.write(error);
					fw.close();
				
				} catch (IOException e1) {
					e1.printStackTrace();
			} finally {
				if (fw != null) {
					try { fw.close(); } catch (IOException e2) { e2.printStackTrace(); }
				}
			}
			// Thrown whether or not the log write succeeded. The message text comes from
			// error.properties.
			throw new FormatoNoValidoCodComercioException(propertieFile.getProperties("formatNoValidoCodComercio"));
		}
		//lote
		loteComercioItem.setNroLote(linea.substring(13, 24));
		//nro de cupon
		loteComercioItem.setNroCupon(linea.substring(24, 28) );
		//tipo de registro
		loteComercioItem.setTipoRegistro(linea.substring(28, 31) );
		//nro de tarjeta
		loteComercioItem.setNroTarjeta(linea.substring(31, 51).trim());
		//fecha real del registro
		loteComercioItem.setFechaReal(linea.substring(51, 57));
		loteComercioItem.setCantCuotas(linea.substring(57, 59));
		
		//creado para verificar si el importe es valido. Si no es valido lanzo exception
		try {
			// Only validates the amount. The stored value stays the raw text, which is parsed
			// again as BigDecimal for the total.
			new Double(linea.substring(62, 74));								
		} catch (NumberFormatException e) {			
			// Leo el archivo y agarro el path relativo donde dejar el archivo.
			String webAppHome = System.getProperty("catalina.home")+File.separator+"webapps";		
			PropertieFile propertieFile =  new PropertieFile(webAppHome+File.separator+"error.properties");
			
			try {
				FileWriter fw = new FileWriter(webAppHome+"/"+"/"+"erroresTran.txt",true);				
				
					SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyy.MM.dd  hh:mm aaa");
					String fecha =simpleDateFormat.format(new Date());
				
					String error = "\n"+fecha+
					" "+
					propertieFile.getProperties("formatNoValidoImporte")+
					" Archivo: "+nombreArchivo+
					" linea: "+String.valueOf(nroLinea)+
					" columna: 62,74";

					fw.write(error);
					fw.close();
				
				} catch (IOException e1) {
					e1.printStackTrace();
			}			
			throw new FormatoNoValidoImporteException(propertieFile.getProperties("formatNoValidoImporte"));
		}		
		
		loteComercioItem.setImporte(linea.substring(62, 74));// importe no va con el descuento
		loteComercioItem.setImporteSindescuento(linea.substring(74, 89));
		loteComercioItem.setCodigoAutorizacion(linea.substring(91, 97));
		loteComercioItem.setCodigoMoneda(linea.substring(97, 100));
		loteComercioItem.setHoraReal(linea.substring(100, 106));
		loteComercioItem.setEstadoItem("X");
			try {
				// Trimmed before parsing, so "  1234" counts as 1234.
				Integer codigoAut = new Integer(loteComercioItem.getCodigoAutorizacion().trim());
				if(codigoAut.compareTo(this.minimoCodAut)<0){
					this.minimoCodAut = codigoAut;
				}
				if(codigoAut.compareTo(this.maximoCodAut)>0){
					this.maximoCodAut = codigoAut;
				}				
			} catch (NumberFormatException e) {
				// Leo el archivo y agarro el path relativo donde dejar el archivo.
				String webAppHome = System.getProperty("catalina.home")+File.separator+"webapps";		
				PropertieFile propertieFile =  new PropertieFile(webAppHome+File.separator+"error.properties");
				
				try {
					FileWriter fw = new FileWriter(webAppHome+"/"+"/"+"erroresTran.txt",true);				
					
						SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyy.MM.dd  hh:mm aaa");
						String fecha =simpleDateFormat.format(new Date());
					
						String error = "\n"+fecha+
						" "+
						propertieFile.getProperties("formatNoValidoCodAutorizacion")+
						" Archivo: "+nombreArchivo+
						" linea: "+String.valueOf(nroLinea)+
						" columna: 91,97";
	
						fw.write(error);
						fw.close();
					
					} catch (IOException e1) {
						e1.printStackTrace();
				}
				throw new FormatoNoValidoCodAutorizacionException(propertieFile.getProperties("formatNoValidoCodAutorizacion"));
				
			}
		// Reached only after all three checks, so a rejected line never changes the count or
		// total.
		this.importeTotal = this.importeTotal.add(new BigDecimal(loteComercioItem.getImporte()));
		this.contadorDeItems ++;
		return loteComercioItem;
		
	}
	
				 
	public boolean validar(){
		return true;
	}
	
	public LoteComercio getLoteComercio() {
		return loteComercio;
	}

	public void setLoteComercio(LoteComercio loteComercio) {
		this.loteComercio = loteComercio;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public Integer getMinimoCodAut() {
		return minimoCodAut;
	}

	public void setMinimoCodAut(Integer minimoCodAut) {
		this.minimoCodAut = minimoCodAut;
	}

	public Integer getMaximoCodAut() {
		return maximoCodAut;
	}

	public void setMaximoCodAut(Integer maximoCodAut) {
		this.maximoCodAut = maximoCodAut;
	}

	

}
