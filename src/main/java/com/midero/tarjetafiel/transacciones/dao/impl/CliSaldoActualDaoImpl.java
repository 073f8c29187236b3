/*
 * Writes a client's current balance row into T_CLI_SDO_ACTUAL through Spring's JdbcTemplate, using
 * a DataSource injected by setter. The data source must be set before saving, since each insert
 * builds its template from it.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliSaldoActualDao;
import com.midero.tarjetafiel.transacciones.negocio.CliSaldoActual;

import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class CliSaldoActualDaoImpl implements CliSaldoActualDao {
	private Logger log = Logger.getLogger(CliSaldoActualDaoImpl.class);
	/**
	 * Supplied by setDataSource; read only when grabarCliSaldoActual builds its template.
	 */
	private DataSource dataSource;
	private JdbcTemplate jt;
	
	public void grabarCliSaldoActual(CliSaldoActual cliSaldoActual) {
		// A fresh template is built on each call from the current data source; with none set, the
		// JdbcTemplate constructor throws IllegalArgumentException.
		jt = new JdbcTemplate(dataSource);
		
		StringBuffer sqlInsert =  new StringBuffer(200);
		
		sqlInsert.append("INSERT INTO T_CLI_SDO_ACTUAL (");
		sqlInsert.append("C_CLIENTE");
		sqlInsert.append(",C_MARCA");
		sqlInsert.append(",C_SALDO_ME");
		sqlInsert.append(",C_SALDO_MN");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?)");
		
		// Values bind positionally to the four placeholders, in the same order as the column list
		// above.
		Object [] sqlParams = { cliSaldoActual.getCliente(), 
								cliSaldoActual.getMarca(), 
								cliSaldoActual.getSaldoMensual(), 
								cliSaldoActual.getSaldoMinimo() };
		
		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
			
		jt.update(sqlInsert.toString(), sqlParams);
	}

	public CliSaldoActual buscarCliSaldoActual(Long id) {
		return null;
	}

	public void borrarCliSaldoActual(Long id) {
		
	}

	public void borrarCliSaldoActual(CliSaldoActual obj) {
		
	}

	public void actualizarCliSaldoActual(CliSaldoActual obj) {
		
	}

	public List listarTodos(Filtro filtro) {
		return null;
	}

	
	
	public DataSource getDataSource() {
		return dataSource;
	}
	
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

}
