/*
 * Declares persistence and queries for client plastic cards: CRUD, existence checks for a card and
 * its PIN, renewal, embossing and activation lists, and app-related notification and block
 * operations. The older listings return raw Lists, while the newer ones are generic.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.ResumenApp;

import java.util.List;

public interface PlasticoClienteDao {

	public void grabarPlasticoCliente(PlasticoCliente plasticoCliente);
	
	public PlasticoCliente buscarPlasticoCliente(Long id);
	
	public void borrarPlasticoCliente(Long id) ;
	
	/**
	 * Takes a String registration, not the Long id used by the surrounding CRUD methods.
	 */
	public void bajarNotificacionApp(String registro);
	
	public void borrarPlasticoCliente(PlasticoCliente plasticoCliente);
	
	public void actualizarPlasticoCliente(PlasticoCliente plasticoCliente);
	
	public List listarTodos(Filtro filtro);
	
	public ClienteTransaccion buscarPlasticoFlex(Filtro filtro);
	
	/**
	 * Returns primitive booleans, while controlarPlasticoPin returns a Boolean wrapper that can be
	 * null.
	 */
	public boolean noExistPlastico(PlasticoCliente plasticoCliente);
	
	public boolean noExistPin(PlasticoCliente plasticoCliente);
	
	/***
	 * metodo para obtener los plasticos
	 * a renovar
	 */
	public List obtenerPlasticosARenovar(Long mesesInactividad);
	/**
	 * Unlike obtenerPlasticosARenovar, these two take no months-of-inactivity argument.
	 */
	public List obtenerPlasticosAEmbozar();
	public List obtenerPlasticosActivar();
	
	/**
	 * The card number is a String while the PIN is a Long.
	 */
	public Boolean controlarPlasticoPin(String numeroPlastico, Long pin);
	
	public List<PlasticoCliente> obtenerPlasticosActivosCuenta(Long idCuenta);
	public List<ResumenApp> buscarRegistraMailApp();
	public void bajaBloqueoPasticoApp(String dni);
}
