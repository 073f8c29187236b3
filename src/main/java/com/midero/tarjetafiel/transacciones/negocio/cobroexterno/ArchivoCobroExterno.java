/*
 * Parses a fixed-width collection file into one file header, a list of batches and one trailer,
 * handling each line according to its first digit. parserArchivo replaces the header and trailer
 * with fresh empty objects before reading, so after a call they are non-null even if the file has
 * no such records. The batch list is never cleared, so it grows across calls. Failures are logged
 * and swallowed, keeping whatever was parsed up to that point.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ArchivoCobroExterno{
	
	private CabeceraArchivo cabecera;
	private List<Lote> lotes = new ArrayList<Lote>();
	private ColaArchivo colaArchivo;
	
	private static Logger logger = org.apache.log4j.Logger.getLogger(ArchivoCobroExterno.class);
	
	public CabeceraArchivo getCabecera() {
		return cabecera;
	}
	

	public void parserArchivo(File file){
		String registro = "";
		cabecera = new CabeceraArchivo();
		colaArchivo = new ColaArchivo();
		BufferedReader fileReader = null;
		try{
            fileReader = new BufferedReader(new FileReader(file));
            registro = fileReader.readLine();
            // Reading stops at end of file or at the first empty line, so lines after a blank one
            // are ignored.
            while(registro != null && !registro.equalsIgnoreCase("")){
            	// The first character picks the record type: 1 is the file header, 3 opens a batch
            	// and 9 is the trailer, while other digits are skipped. A non-digit throws
            	// NumberFormatException and ends parsing through the catch.
            	int indice = Integer.parseInt(registro.substring(0, 1));
                switch (indice) {
                case 1: leerCabeceraArchivo(registro); break;
                case 9: leerColaArchivo(registro); break;
                case 3: Lote lote = new Lote();
                		// The same reader is passed on, so the batch parser may consume the lines
                		// that follow; the readLine below resumes wherever the batch parser leaves
                		// the reader.
                		lote.parserLote(fileReader,registro);
                		lotes.add(lote);
                		break;
                default: break;
                }
            	registro = fileReader.readLine();            	
            }
            fileReader.close();
		}catch (Exception e) {
			logger.error(e,e);
		}finally{
			// Closing again here covers the path where an exception skipped the close inside the
			// try.
			if(fileReader != null){
				try{
					fileReader.close();
				}catch (Exception e) {
					logger.error(e,e);
				}
			}
		}
	}
	

	/**
	 * Columns are the code at 0, the date at 1–9, the origin at 9–34 and the client number at
	 * 34–43, with the client name running to the end of the line; a line under 43 characters
	 * throws.
	 */
	private void leerCabeceraArchivo(String registro) throws Exception {
		cabecera = new CabeceraArchivo();
		cabecera.setRecordCode(registro.substring(0, 1));
		cabecera.setCreatedDate(registro.substring(1, 9));
		cabecera.setOriginName(registro.substring(9, 34));
		cabecera.setClientNumber(registro.substring(34, 43));
		cabecera.setClientName(registro.substring(43,registro.length()));
		System.out.println(cabecera.toStringFile());
	}


	/**
	 * Columns are the code at 0, the date at 1–9, batches at 9–15, payment count at 15–22, amount
	 * at 22–34 and numeric filler at 34–75, with the file count running to the end; a line under
	 * 75 characters throws.
	 */
	private void leerColaArchivo(String registro) throws Exception {
		colaArchivo = new ColaArchivo();
		colaArchivo.setRecordCode(registro.substring(0, 1));
		colaArchivo.setCreatedDate(registro.substring(1,9));
		colaArchivo.setTotalBatches(registro.substring(9,15));
		colaArchivo.setFilePaymentCount(registro.substring(15,22));
		colaArchivo.setFilePaymentAmount(registro.substring(22,34));
		colaArchivo.setFillerNum(registro.substring(34,75));
		colaArchivo.setFileCount(registro.substring(75,registro.length()));
		System.out.println(colaArchivo.toStringFile());
		logger.info("setFileCount "+colaArchivo.getFileCount()+" getFilePaymentCount "+colaArchivo.getFilePaymentCount());
	}


	public void setCabecera(CabeceraArchivo cabecera) {
		this.cabecera = cabecera;
	}

	public List<Lote> getLotes() {
		return lotes;
	}

	public void setLotes(List<Lote> lotes) {
		this.lotes = lotes;
	}

	public ColaArchivo getColaArchivo() {
		return colaArchivo;
	}

	public void setColaArchivo(ColaArchivo colaArchivo) {
		this.colaArchivo = colaArchivo;
	}


	@Override
	public String toString() {
		
		String retorno = cabecera.toString();

		for(int i=0;i<lotes.size();i++){
			retorno = retorno + lotes.get(i);
		}
		
		retorno = retorno + colaArchivo.toString();
		System.out.println("-------->tostring:\n" + retorno);
		return retorno;
	}
}
