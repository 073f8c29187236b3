package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface RetencionAComercioService {
	
	/**
	 * montoRetencion is a BigDecimal; compare with compareTo, since equals treats 1.0 and 1.00 as
	 * different.
	 */
	public void registrarRetencionAComercio(CodComercio codComercio,ConceptoDetalle conceptoDetalle,
			Long idTransaccion,Operador operador,LiqComercio liq,Date fechaFacturacion,BigDecimal montoRetencion)throws Exception;
	/**
	 * Devuelve con formato el listado que usan COMERCIO para generar las constancias. 
	 */
	public List listadoComerciosParaConstanciaRetencion(String mes, String anio,String codComercio)throws Exception;
	public void actualizarURL(Long id, String url) throws Exception;
	/**
	 * mes and anio arrive as strings with no format fixed here; the boxed Integer result may need a
	 * null check.
	 */
	public Integer getCantDeConstanciasAGenerar(String mes,String anio) throws Exception;
	public List getRetencionesComercio(Long idComercio, Date fechaDesde) throws Exception;

}
