package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoHist;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoPosnet;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercio;
import com.midero.tarjetafiel.transacciones.negocio.ResultadoConciliacion;

import java.util.List;

/**
 * The two carga methods take a ListaPrecioParaLiquidarService argument instead of holding one, so
 * the caller supplies it on every call. All three methods declare the generic Exception.
 */
public interface ConciliacionConsumosServices {


	/**
	 * Recibe el archivo, arma un objeto del tipo ResultadoConciliacion y marca los comrpobantes
	 * que fueron conciliados en el archivo.
	 * Conciliación automática.
	 * @param archivo
	 * @param operador
	 * @param listaService
	 */
	public ResultadoConciliacion conciliarCuponesCargaAutomatica(ArchivoPosnet archivo, Operador operador, ListaPrecioParaLiquidarService listaService)
		throws Exception ;


	/**
	 *
	 * listaRechazosDefinitivos trae los items de lote (o los ids de transaccion) que se marcan como
	 * rechazados.
	 *
	 *
	 * Recibe el conciliado arma un objeto del tipo ResultadoConciliacion y marca los comrpobantes
	 * que fueron conciliados en el archivo.
	 * @param cupones : son obtenidos por CuponService.cuponesArchivoCuponesSinLiquidar.
	 */
	public ResultadoConciliacion conciliarCuponesCargaManual(LoteComercio lote, boolean alta, Operador operador, List cupones,
														     ListaPrecioParaLiquidarService listaService, List listaRechazosDefinitivos)
		throws Exception ;


	/**
	 * Returns void, unlike the two carga methods, which return a ResultadoConciliacion;
	 * lstIdTransacciones is the only generically typed List here.
	 */
	public void conciliarDebitoAutomatico(LoteComercio lote, Operador operador, ArchivoDebitoHist archivoDebito,
			List<String> lstIdTransacciones) throws Exception;
}
