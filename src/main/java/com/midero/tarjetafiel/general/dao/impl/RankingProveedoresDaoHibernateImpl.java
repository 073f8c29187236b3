/*
 * Runs the stored procedure sp_get_prov_list_ranking for one operator and cutoff date through
 * ExecuteSP on the injected dataSource; nothing is read back from the call.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.util.ExecuteSP;
import com.midero.tarjetafiel.general.dao.RankingProveedoresDao;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.SqlParameter;

public class RankingProveedoresDaoHibernateImpl implements
		RankingProveedoresDao {

	private Logger log = Logger.getLogger(RankingProveedoresDao.class);
	
	private DataSource dataSource;
	/**
	 * Rebuilt on every call to generarRankingProveedores, so it holds only the most recently
	 * configured procedure.
	 */
	private ExecuteSP sp;
	
	private static final String SPROC_NAME = "sp_get_prov_list_ranking";
	private static final String OPERADOR_NUMBER_PARAM = "v_operador";
	private static final String FEC_PERIODO_DATE_PARAM = "v_fec_hasta";
	
	public void generarRankingProveedores(Long idOperador, Timestamp fechaHasta) {
		sp = new ExecuteSP(dataSource);
		sp.setSql(SPROC_NAME);
		sp.declareParameter(new SqlParameter(OPERADOR_NUMBER_PARAM, Types.NUMERIC));
		sp.declareParameter(new SqlParameter(FEC_PERIODO_DATE_PARAM, Types.DATE));
		// Keys match the declared parameter names, and the Timestamp is passed for a parameter
		// declared as DATE.
		Map inputs = new HashMap();
		inputs.put(OPERADOR_NUMBER_PARAM, idOperador);
		inputs.put(FEC_PERIODO_DATE_PARAM, fechaHasta);
		// Logged before execute, so the entry appears even if the call fails.
		log.info("SP Ejecutado ==> "+ sp.toString());
		sp.execute(inputs);
	}

	/**
	 * @return the dataSource
	 */
	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * @param dataSource the dataSource to set
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
