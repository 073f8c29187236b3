/*
 * Inserts and lists rows of T_CLI_INDIVIDUO, whose columns are C_CLIENTE, C_ID_INDIVIDUO,
 * C_ID_TIPO_INDIVIDUO, C_NRO_ORDEN and C_NRO_SOLIC, using Spring's JdbcTemplate over an injected
 * DataSource. Each method that runs SQL rebuilds the shared jt field from dataSource, so
 * setDataSource must be called first.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliIndividuoDao;
import com.midero.tarjetafiel.transacciones.negocio.CliIndividuo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class CliIndividuoDaoImpl implements CliIndividuoDao {

	private Logger log = Logger.getLogger(CliIndividuoDaoImpl.class);
	
	private DataSource dataSource;
	
	private JdbcTemplate jt;	
	
	/**
	 * Inserts one row; the values array follows the five listed columns in order, and getters that
	 * return null bind SQL NULL.
	 */
	public void grabarCliIndividuo(CliIndividuo cliIndividuo) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO T_CLI_INDIVIDUO (");
		sqlInsert.append("C_CLIENTE");
		sqlInsert.append(",C_ID_INDIVIDUO");
		sqlInsert.append(",C_ID_TIPO_INDIVIDUO");
		sqlInsert.append(",C_NRO_ORDEN");
		sqlInsert.append(",C_NRO_SOLIC"); 
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?,?)");
		
		Object[] values = {
				cliIndividuo.getCliente(),
				cliIndividuo.getIdIndividuo(),
				cliIndividuo.getIdTipoIndividuo(),
				cliIndividuo.getNroOrden(),
				cliIndividuo.getNroSolicitud()
		};		
		
		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);
		
	}

	public Long getLastId() {
		return null;
	}

	public void actualizarCliIndividuo(CliIndividuo object) {
	}

	public void borrarCliIndividuo(CliIndividuo object) {		
	}

	public void borrarCliIndividuo(Long id) {
	}

	public CliIndividuo buscarCliIndividuo(Long id) {
		return null;
	}

	/**
	 * Maps each row matched by the filter into a CliIndividuo; no matches give an empty list. The
	 * filter's SQL is appended directly after the table name, so it needs its own leading space.
	 */
	public List listarTodos(Filtro filtro) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM T_CLI_INDIVIDUO");
		sql.append(filtro.getSQL());
		log.info("SQL Ejecutado ==> " + sql.toString() );
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		Map map;

		while(iter.hasNext()){
			map = (Map) iter.next();
			CliIndividuo cliIndividuo = new CliIndividuo();
			// These three columns are converted with no null check, so a NULL in any of them
			// throws NullPointerException; the client and request number below stay unset when
			// NULL.
			cliIndividuo.setIdIndividuo(new Long (map.get("C_ID_INDIVIDUO").toString()));
			cliIndividuo.setIdTipoIndividuo(new Long (map.get("C_ID_TIPO_INDIVIDUO").toString()));
			cliIndividuo.setNroOrden(new Long (map.get("C_NRO_ORDEN").toString()));
			if (map.get("C_CLIENTE") != null) cliIndividuo.setCliente(new Long(map.get("C_CLIENTE").toString()));
			if (map.get("C_NRO_SOLIC") != null) cliIndividuo.setNroSolicitud(new Long(map.get("C_NRO_SOLIC").toString()));
			result.add(cliIndividuo);
		}
		
		return result;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

}
