/*
 * Brings the operations for externally collected payment files and for claims together behind one
 * contract. File operations save, list by Filtro, delete, update and look up
 * ArchivoCobroExternoNegocio records, resolve a TipoCobroExternoNegocio by file-name suffix or by
 * code, and list the accounts tied to a file id. Claim operations store a header with its detail
 * plus mail subject and text, list lookup catalogues, page through claims and accept file bytes.
 * The list methods return raw List, so these signatures do not fix their element types.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoCabecera;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.TipoCobroExternoNegocio;

import java.util.List;

public interface ArchivoCobroExternoService {

	public void guardar(ArchivoCobroExternoNegocio archivoCobroExterno) throws Exception;
	
	/**
	 * Returns a raw List selected by the Filtro; buscar and getArchivoPorNombre are the
	 * single-record lookups.
	 */
	public List listAll(Filtro filtro) throws Exception;
	
	public void eliminar(ArchivoCobroExternoNegocio archivoCobroExterno) throws Exception;
	
	public void modificar(ArchivoCobroExternoNegocio archivoCobroExterno)throws Exception;
	
	public ArchivoCobroExternoNegocio buscar(ArchivoCobroExternoNegocio archivoCobroExterno)throws Exception;
	
	public ArchivoCobroExternoNegocio getArchivoPorNombre(String nombre);
	
	/**
	 * Resolves the collection type from a suffix of a file name, while buscarTipoCobro resolves it
	 * from a Long code.
	 */
	public TipoCobroExternoNegocio buscaSufijo(String sufijoNombreArchivo);
	
	public TipoCobroExternoNegocio buscarTipoCobro(Long codigoArchivo);
	
	public List listTipoCobro() throws Exception;
	
	public List listarCuentasCobradas(Long idArchivo); 
	
	public String getFechaServidor();
	
	// reclamos
	public String guardarReclamo(ReclamoCabecera reclamoCabecera,ReclamoDetalle reclamoDetalle, String subject, String mensajeAntesIdReclamo, String mensajeDespuesIdReclamo) throws Exception;
	
	public List listarReclamosFormaResolucion();
	
	public List listarReclamosSucursales();
	
	public List subirArchivoPdf(byte[] datosArchivo) throws Exception;
	
	public List listarReclamosEstados();
		
	public List listarReclamosCanales();
	
	/**
	 * Unlike the other claim catalogue lists, this one is keyed by an int categoria.
	 */
	public List listarReclamosTipos(int categoria);
	
	/**
	 * Takes a Paginador along with the Filtro and hands a Paginador back, so paging state returns
	 * from the call instead of a bare List.
	 */
	public Paginador listAllReclamos(Filtro filtro, Paginador paginador)throws Exception;
	
	public ReclamoCabecera buscarReclamos(Long nro_reclamo);
	
	/**
	 * Takes the header, the detail to apply, a subject and a message, and returns a String as
	 * guardarReclamo does; actualizarReclamo takes only the header and returns nothing.
	 */
	public String updateReclamo(ReclamoCabecera reclamoCabecera, ReclamoDetalle reclamoDetalleUpdate, String subject, String mensaje)throws Exception; 
	
	/**
	 * Sends msg with the given subject to the address to. envioDeMail takes the same three
	 * values.
	 */
	public void enviarMail(String to,String subject,String msg);
	
	/**
	 * Returns a String where enviarMail returns void, so a caller that needs a result from sending
	 * uses this one.
	 */
	public String envioDeMail(String to, String subject, String msg);
	
	public void actualizarReclamo(ReclamoCabecera reclamoCabecera);	
	
	public List listAllReclamosAdjuntos(Long idReclamo) throws Exception;
	
	public List listarReclamosTiposTop();
	
	public List listarLugarPlastico();
	
	public List listarObservacionPlastico();

}
