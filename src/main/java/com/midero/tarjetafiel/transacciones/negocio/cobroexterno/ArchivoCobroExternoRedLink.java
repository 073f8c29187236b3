/*
 * Parses a fixed-width payment file into a header, a list of detail records and a trailer, using
 * record codes 0, 1 and 2 respectively in each line's first character; other digits are skipped.
 * The header and trailer are reset at the start, and the detail list keeps growing across calls.
 * Exceptions are logged and swallowed after partial parsing.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ArchivoCobroExternoRedLink {
	
	private HeaderRedLink cabecera;
	private List<DetalleRedLink> detalleRedLinks = new ArrayList<DetalleRedLink>();
	private TrailerRedLink colaArchivo;
	
	private static Logger logger = org.apache.log4j.Logger.getLogger(ArchivoCobroExternoRedLink.class);
	
	public HeaderRedLink getCabecera() {
		return cabecera;
	}
	

	public void parserArchivo(File file){
		String registro = "";
		cabecera = new HeaderRedLink();
		colaArchivo = new TrailerRedLink();
		BufferedReader fileReader = null;
		try
		{
            fileReader = new BufferedReader(new FileReader(file));
            registro = fileReader.readLine();
            // Parsing stops at end of file or at the first blank line.
            while(registro != null && !registro.equalsIgnoreCase(""))
            {
            	int indice = Integer.parseInt(registro.substring(0, 1));
                switch (indice) 
                {
                	case 0: leerCabeceraArchivo(registro); break;
	                // In this layout 2 is the trailer and 1 a detail line, unlike the two layouts
	                // above, where 9 is the trailer.
	                case 2: leerColaArchivo(registro); break;
	                case 1: DetalleRedLink detalleRedLink = new DetalleRedLink();
		                	leerDetalleRedLink(registro, detalleRedLink);
		                	detalleRedLinks.add(detalleRedLink);
		                	break;
	                default: break;
                }
            	registro = fileReader.readLine();            	
            }
            fileReader.close();
		}catch (Exception e) 
		{
			logger.error(e,e);
		}
		finally
		{
			if (fileReader != null)
			{
				try { fileReader.close(); } catch (Exception e) { logger.error(e,e); }
			}
		}
	}
	

	/**
	 * Columns are the code at 0, the company code at 1–4 and the file date at 4–12; anything
	 * beyond is ignored.
	 */
	private void leerCabeceraArchivo(String registro) throws Exception 
	{
		cabecera = new HeaderRedLink();
		cabecera.setCodigoRegistro(registro.substring(0, 1));
		cabecera.setCodigoEmpresa(registro.substring(1, 4));		
		cabecera.setFechaArchivo(registro.substring(4, 12));
		System.out.println(cabecera.toStringFile());
	}

	/**
	 * Columns are the code at 0, debt id at 1–6, concept id at 6–9, reference at 9–16, a
	 * 12-character amount at 16–28 and the application date at 28–36. A line under 36 characters
	 * throws and stops the file parse.
	 */
	private void leerDetalleRedLink(String registro, DetalleRedLink detalleRedLink)
	{
		detalleRedLink.setCodigoRegistro(registro.substring(0, 1));
		detalleRedLink.setIdDeuda(registro.substring(1, 6));
		detalleRedLink.setIdConcepto(registro.substring(6, 9));					
		detalleRedLink.setNroReferencia(registro.substring(9, 16));				
		detalleRedLink.setImporte(registro.substring(16, 28));
		detalleRedLink.setFechaAplicacion(registro.substring(28, 36));				
	}

	/**
	 * Columns are the code at 0, the peso record count at 1–7 and the peso total at 7–23; this
	 * trailer has no dollar fields.
	 */
	private void leerColaArchivo(String registro) throws Exception 
	{
		colaArchivo = new TrailerRedLink();
		colaArchivo.setCodigoRegistro(registro.substring(0, 1));
		colaArchivo.setCantRegistroPesos(registro.substring(1,7));
		colaArchivo.setTotalImportePesos(registro.substring(7, 23));
	}
	
	public void setCabecera(HeaderRedLink cabecera) {
		this.cabecera = cabecera;
	}

	public List<DetalleRedLink> getDetalleRedLinks() {
		return detalleRedLinks;
	}

	public void setDetalleRedLinks(List<DetalleRedLink> detalleRedLinks) {
		this.detalleRedLinks = detalleRedLinks;
	}

	public TrailerRedLink getColaArchivo() {
		return colaArchivo;
	}

	public void setColaArchivo(TrailerRedLink colaArchivo) {
		this.colaArchivo = colaArchivo;
	}


	@Override
	public String toString() 
	{
		// Needs parserArchivo or the setters to have supplied a header and trailer, otherwise it
		// throws NullPointerException.
		String retorno = cabecera.toString();
		for(int i=0;i<detalleRedLinks.size();i++)
			retorno = retorno + detalleRedLinks.get(i);
		retorno = retorno + colaArchivo.toString();
		System.out.println("-------->tostring:\n" + retorno);
		return retorno;
	}	
}
