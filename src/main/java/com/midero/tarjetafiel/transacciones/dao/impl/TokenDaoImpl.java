/*
 * Lists tokens from T_VIS_TRA_TOKENS as Token objects, with the selection text supplied by a
 * Filtro. Each call builds a new JdbcTemplate from the dataSource set through setDataSource.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.TokenDao;
import com.midero.tarjetafiel.transacciones.negocio.Token;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class TokenDaoImpl implements TokenDao {
	private static final Logger log = Logger.getLogger(TokenDaoImpl.class);

	private DataSource dataSource;
	private JdbcTemplate jt;

	@Override
	public List listarTodos(Filtro filtro) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);

		sql.append("SELECT * FROM T_VIS_TRA_TOKENS ");
		// The text of filtro.getSQL() is appended unchanged after the table name; a null filtro
		// throws NullPointerException.
		sql.append(filtro.getSQL());

		log.info("SQL Ejecutado ==> " + sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		// With 250 matching rows, only the first 100 returned by the driver are mapped.
		this.jt.setMaxRows(100);

		List rows = this.jt.queryForList(sql.toString());
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();

			Token token = new Token();
			// A null C_ID_TOKEN or C_TOKEN throws NullPointerException, while null C_DESCRIPCION
			// and C_ORIGEN stay null.
			token.setIdToken(new Long(map.get("C_ID_TOKEN").toString()));
			token.setToken(map.get("C_TOKEN").toString());
			token.setDescripcion(map.get("C_DESCRIPCION") == null ? null : map.get("C_DESCRIPCION").toString());
			token.setOrigen(map.get("C_ORIGEN") == null ? null : map.get("C_ORIGEN").toString());
			result.add(token);
		}
		return result;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public Long getLastId() {
		return null;
	}
}
