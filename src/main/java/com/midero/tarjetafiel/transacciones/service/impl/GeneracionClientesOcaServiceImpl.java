/*
 * Logs each run, then starts a database stored procedure through IGenericDao, passing its inputs
 * as a parameter map keyed by name. Neither method opens a transaction or catches exceptions here,
 * so any failure from the DAO reaches the caller.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.transacciones.service.GeneracionClientesOcaService;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class GeneracionClientesOcaServiceImpl implements GeneracionClientesOcaService {
	
	private static final Logger log = Logger.getLogger(GeneracionClientesOcaServiceImpl.class);	
	private IGenericDao genericDao;

	public void generarConsumosComerciosEntrefechas(Long idOperador, String mesanio_desde, String mesanio_hasta) {
		log.info("genera los consumos de los comercios entre fechas");
		HashMap<String,Object> param = new HashMap<String,Object>();
		// new Long unboxes idOperador, so a null id throws NullPointerException before the
		// procedure is called.
		param.put("ID_OPERADOR", new Long(idOperador));
		param.put("ANIOMES_DESDE", mesanio_desde);
		param.put("ANIOMES_HASTA", mesanio_hasta);		
		// The two month-year strings go to the procedure as given, with no format check here.
		genericDao.ejecutarStoreProcedure("SP_REVISAR_CONSUMO_COMERCIOS", param);
	}
	
	public void generarClientesOca(Long idOperador) {
		log.info("genera cartera de clientes para oca");
		HashMap<String,Object> param = new HashMap<String,Object>();
		param.put("ID_OPERADOR", new Long(idOperador));
		genericDao.ejecutarStoreProcedure("SP_GENERAR_BASE_CLIENTES_OCA", param);
	}			

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}
	
}
