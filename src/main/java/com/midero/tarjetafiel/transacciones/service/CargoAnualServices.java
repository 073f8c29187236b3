package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.general.negocio.ParametroSistema;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoCuota;

import java.util.Date;
import java.util.List;

public interface CargoAnualServices {

	/**
	 * The day arrives here as a ParametroSistema object, while obtenerClientesAGenerarCargoAnual
	 * takes it as a plain Integer.
	 */
	public  void registrarCargoAnual(Date fechaCobro,ConceptoCuota conceptoCuota,Operador operador,Long idCliente,ParametroSistema diaCargoAnual,Double porcentajeIva)throws Exception;
		
	public  List obtenerClientesAGenerarCargoAnual(Date fechaHasta,Integer dia,Integer mesCargoAnual,Long idCliente,Date fechaCargoAnualMasAntigua);
	
	public  Double getPorcentajeIva();
	
}
