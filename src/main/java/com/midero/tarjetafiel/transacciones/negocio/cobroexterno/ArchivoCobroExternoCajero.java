/*
 * Parses a fixed-width payment file into a header, a list of detail records and a trailer,
 * handling each line by its first digit: 0 is the header, 5 a detail and 9 the trailer, and other
 * digits are skipped. parserArchivo resets the header and trailer to empty objects at the start.
 * Details accumulate in a list that is never cleared. Any exception is logged and swallowed, which
 * leaves the results parsed so far.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ArchivoCobroExternoCajero {
	
	private Header cabecera;
	private List<DetalleCajero> detalleCajeros = new ArrayList<DetalleCajero>();
	private Trailer colaArchivo;
	
	private static Logger logger = org.apache.log4j.Logger.getLogger(ArchivoCobroExternoCajero.class);
	
	public Header getCabecera() {
		return cabecera;
	}
	

	public void parserArchivo(File file){
		String registro = "";
		cabecera = new Header();
		colaArchivo = new Trailer();
		BufferedReader fileReader = null;
		try
		{
            fileReader = new BufferedReader(new FileReader(file));
            registro = fileReader.readLine();
            // A blank line ends parsing just like end of file; a non-digit first character throws
            // and is logged by the catch.
            while(registro != null && !registro.equalsIgnoreCase(""))
            {
            	int indice = Integer.parseInt(registro.substring(0, 1));

                switch (indice) 
                {
                	case 0: leerCabeceraArchivo(registro); break;
                	case 9: leerColaArchivo(registro); break;
                	case 5: 
                			// Each detail line gets its own object, filled from that single line
                			// and appended in file order.
                			DetalleCajero detalleCajero = new DetalleCajero();
                			leerDetalleCajero(registro, detalleCajero);
                			detalleCajeros.add(detalleCajero);
		                	break;
	                default: break;
                }
            	registro = fileReader.readLine();            	
            }
            fileReader.close();
		}catch (Exception e) 
		{
			logger.error(e,e);
		}finally
		{
			if (fileReader != null)
			{
				// This second close covers the exception path, where the close in the try was
				// never reached.
				try { fileReader.close(); } catch (Exception e) { logger.error(e,e); }
			}
		}
	}
	

	/**
	 * Columns are the code at 0, a three-character code at 1–4, the company code at 4–8 and the
	 * file date at 8–16. Characters past 16 are ignored, and a shorter line throws.
	 */
	private void leerCabeceraArchivo(String registro) throws Exception 
	{
		cabecera = new Header();
		cabecera.setCodigoRegistro(registro.substring(0, 1));
		cabecera.setCodigoBanelco(registro.substring(1,4));
		cabecera.setCodigoEmpresa(registro.substring(4, 8));
		cabecera.setFechaArchivo(registro.substring(8, 16));
		System.out.println(cabecera.toStringFile());
	}

	/**
	 * Reads fixed columns up to index 86, e.g. the amount from 57–68 and the payment channel from
	 * 77–79. A line shorter than 86 characters throws StringIndexOutOfBoundsException before the
	 * detail is added, which aborts the whole file parse; text past 86 is ignored.
	 */
	private void leerDetalleCajero(String registro, DetalleCajero detalleCajero)
	{
		detalleCajero.setCodigoRegistro(registro.substring(0, 1));
		detalleCajero.setNroReferencia(registro.substring(1, 20));
		detalleCajero.setIdFactura(registro.substring(20, 40));
		detalleCajero.setFechaVencimiento(registro.substring(40, 48));
		detalleCajero.setCodigoMoneda(registro.substring(48, 49));				
		detalleCajero.setFechaAplicacion(registro.substring(49, 57));
		detalleCajero.setImporte(registro.substring(57, 68));				
		detalleCajero.setCodMovimiento(registro.substring(68, 69));			
		detalleCajero.setFechaAcreditacion(registro.substring(69, 77));		
		detalleCajero.setCanalPago(registro.substring(77, 79));				
		detalleCajero.setNroControl(registro.substring(79, 83));	
		detalleCajero.setCodProvincia(registro.substring(83, 86));
	}

	/**
	 * Columns are the code at 0, the same three-character code, company code and date as the
	 * header at 1–16, peso and dollar counts at 16–23 and 23–30, and peso and dollar totals at
	 * 30–41 and 41–52.
	 */
	private void leerColaArchivo(String registro) throws Exception 
	{
		colaArchivo = new Trailer();
		colaArchivo.setCodigoRegistro(registro.substring(0, 1));
		colaArchivo.setCodigoBanelco(registro.substring(1,4));
		colaArchivo.setCodigoEmpresa(registro.substring(4, 8));
		colaArchivo.setFechaArchivo(registro.substring(8,16));
		colaArchivo.setCantRegistroPesos(registro.substring(16,23));
		colaArchivo.setCantRegistroDolares(registro.substring(23, 30));
		colaArchivo.setTotalImportePesos(registro.substring(30,41));
		colaArchivo.setTotalImporteDolares(registro.substring(41,52));
	}
	
	public void setCabecera(Header cabecera) {
		this.cabecera = cabecera;
	}

	public List<DetalleCajero> getDetalleCajeros() {
		return detalleCajeros;
	}

	public void setDetalleCajeros(List<DetalleCajero> detalleCajeros) {
		this.detalleCajeros = detalleCajeros;
	}

	public Trailer getColaArchivo() {
		return colaArchivo;
	}

	public void setColaArchivo(Trailer colaArchivo) {
		this.colaArchivo = colaArchivo;
	}


	@Override
	public String toString() 
	{
		String retorno = cabecera.toString();
		for(int i=0;i<detalleCajeros.size();i++)
			retorno = retorno + detalleCajeros.get(i);
		retorno = retorno + colaArchivo.toString();
		System.out.println("-------->tostring:\n" + retorno);
		return retorno;
	}	
}
