/*
 * Declares operations on PlasticoLote: the active-lot lookup, save, modify, delete, listing, two
 * reads by id, a pending-confirmation count, and generation and regeneration of the embossing
 * file.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.PlasticoLoteException;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLote;

import java.util.List;

public interface PlasticoLoteService {

	/**
	 * Takes no arguments and declares no checked exception.
	 */
	public PlasticoLote obtenerLoteActivo();
	
	public void guardarPlasticoLote(PlasticoLote lote);
	
	public void modificarPlasticoLote(PlasticoLote lote);
	
	public void eliminarPlasticoLote(PlasticoLote lote);
	
	/**
	 * Only the two file-generation methods declare PlasticoLoteException, and of those only
	 * regenerarArchivoEmbozo returns a value, a String.
	 */
	public void generarArchivoEmbozadoPorLote(PlasticoLote lote, Operador operador)throws PlasticoLoteException;
	
	public List<PlasticoLote> listarLotes(Filtro filtro);
	
	public PlasticoLote leerLote(Long id);
	
	/**
	 * A second read by id alongside leerLote; both return a PlasticoLote and declare no checked
	 * exception.
	 */
	public PlasticoLote leerLoteCompleto(Long id);

	public Long verificarPlasticosPendConfirmar(Long loteId);
	
	public String regenerarArchivoEmbozo(PlasticoLote lote, Operador operador) throws PlasticoLoteException;
}
