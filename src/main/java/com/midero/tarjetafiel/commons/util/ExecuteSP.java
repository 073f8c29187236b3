package com.midero.tarjetafiel.commons.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Runs the stored procedure named by setSql with the declared parameters, binding each value by
 * its parameter name: before running, the declared parameters are put in the order of the
 * procedure's own parameters, read from the database's metadata. Where the database names them
 * only by position (H2 gives P1, P2, ...), a comment on the procedure listing its parameter names
 * separated by commas gives the order (COMMENT ON ALIAS SP_X IS 'ID_A,ID_B'). Without either, the
 * order of declaration is kept.
 */
public class ExecuteSP extends StoredProcedure {

	public ExecuteSP(DataSource dataSource) {
		setDataSource(dataSource);
	}

	public Map<String, Object> execute(Map<String, ?> inParams) throws DataAccessException {
		ordenarParametros();
		return super.execute(inParams);
	}

	private void ordenarParametros() {
		final List declarados = getDeclaredParameters();
		if (declarados.size() < 2 || getSql() == null) {
			return;
		}
		final List nombres = (List) getJdbcTemplate().execute(new ConnectionCallback() {
			public Object doInConnection(Connection con) throws SQLException {
				DatabaseMetaData md = con.getMetaData();
				String sp = getSql().trim();
				List n = nombresParametros(md, sp);
				if (n.isEmpty()) {
					n = nombresParametros(md, sp.toUpperCase());
				}
				return n;
			}
		});
		for (int i = 0; i < declarados.size(); i++) {
			String nombre = ((SqlParameter) declarados.get(i)).getName();
			if (nombre == null || !nombres.contains(nombre.toUpperCase())) {
				return;
			}
		}
		Collections.sort(declarados, new Comparator() {
			public int compare(Object a, Object b) {
				return nombres.indexOf(((SqlParameter) a).getName().toUpperCase())
						- nombres.indexOf(((SqlParameter) b).getName().toUpperCase());
			}
		});
	}

	/** Upper-case names of the procedure's parameters in their order; empty when unknown. */
	private static List nombresParametros(DatabaseMetaData md, String sp) throws SQLException {
		List nombres = new ArrayList();
		boolean posicionales = true;
		ResultSet rs = md.getProcedureColumns(null, null, sp, null);
		try {
			while (rs.next()) {
				int tipo = rs.getInt("COLUMN_TYPE");
				if (tipo == DatabaseMetaData.procedureColumnIn || tipo == DatabaseMetaData.procedureColumnInOut
						|| tipo == DatabaseMetaData.procedureColumnOut) {
					String nombre = String.valueOf(rs.getString("COLUMN_NAME")).toUpperCase();
					posicionales &= nombre.equals("P" + (nombres.size() + 1));
					nombres.add(nombre);
				}
			}
		} finally {
			rs.close();
		}
		if (nombres.isEmpty() || !posicionales) {
			return nombres;
		}
		rs = md.getProcedures(null, null, sp);
		try {
			if (rs.next() && rs.getString("REMARKS") != null) {
				List comentario = new ArrayList();
				String[] partes = rs.getString("REMARKS").split(",");
				for (int i = 0; i < partes.length; i++) {
					comentario.add(partes[i].trim().toUpperCase());
				}
				if (comentario.size() == nombres.size()) {
					return comentario;
				}
			}
		} finally {
			rs.close();
		}
		return nombres;
	}
}
