package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.general.negocio.ParametroSistema;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoCuota;

import java.util.Date;
import java.util.List;

public interface CargoAnualServices {

	/**
	 * The day arrives here as a ParametroSistema object. obtenerClientesAGenerarCargoAnual takes no
	 * day: its two Integers bound the client ids.
	 */
	public  void registrarCargoAnual(Date fechaCierre,ConceptoCuota conceptoCuota,Operador operador,Long idCliente,ParametroSistema diaCargoAnual,Double montoConcepto)throws Exception;
		
	public  List obtenerClientesAGenerarCargoAnual(Date fechaCierre,Integer clienteInicio,Integer clienteHasta,Long diasExcluirCargo,Date fechaAltaHasta);
	
	public  Double getPorcentajeIva();
	
}
