/*
 * Inserts transactions through plain SQL, runs the provider ranking for operator 91 with a cutoff
 * of 2091-01-20, and reads the rows written to t_vis_gen_ranking_proveedores. The expected rows
 * show which transactions count. Both of 9116101's transactions count, even the one at 18:30 on
 * the 20th, which gives cantidad 2 and importe 100+50=150. For 9116102 only the 300 counts,
 * because the 900 is flagged 'S' in c_anulacion. 9116103, dated the 21st, gets no row. Positions
 * follow importe: 300 comes before 150, even though 9116101 has more transactions.
 */
package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.general.service.RankingProveedoresService;

/** Ranking de proveedores por el procedimiento sp_get_prov_list_ranking, sobre las transacciones. */
public class RankingProveedoresTest {

	@Test
	public void rankingDeProveedores() throws Exception {
		JdbcTemplate jt = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));
		transaccion(jt, 9116001L, "9116101", "100.00", "2091-01-10 09:00:00", "N");
		transaccion(jt, 9116002L, "9116101", "50.00", "2091-01-20 18:30:00", "N");
		transaccion(jt, 9116003L, "9116102", "300.00", "2091-01-15 12:00:00", "N");
		transaccion(jt, 9116004L, "9116102", "900.00", "2091-01-16 12:00:00", "S");
		transaccion(jt, 9116005L, "9116103", "999.00", "2091-01-21 08:00:00", "N");

		((RankingProveedoresService) Contexto.bean("rankingProveedoresService"))
				.generarRankingProveedores(Long.valueOf(91), Timestamp.valueOf("2091-01-20 00:00:00"));

		// The LIKE '91161%' prefix limits the check to the commerce codes inserted by this test.
		List filas = jt.queryForList("SELECT c_cod_comercio, c_cantidad, c_importe FROM t_vis_gen_ranking_proveedores"
				+ " WHERE c_id_operador = ? AND c_cod_comercio LIKE '91161%' ORDER BY c_posicion", Long.valueOf(91));
		assertEquals(2, filas.size());
		assertEquals("9116102", ((Map) filas.get(0)).get("c_cod_comercio"));
		// compareTo ignores BigDecimal scale, so a stored 300.00 equals 300.
		assertEquals(0, new BigDecimal("300").compareTo((BigDecimal) ((Map) filas.get(0)).get("c_importe")));
		assertEquals("9116101", ((Map) filas.get(1)).get("c_cod_comercio"));
		assertEquals(2, ((Number) ((Map) filas.get(1)).get("c_cantidad")).intValue());
		assertEquals(0, new BigDecimal("150").compareTo((BigDecimal) ((Map) filas.get(1)).get("c_importe")));
	}

	/**
	 * The amount is bound as a String and the creation time is parsed with Timestamp.valueOf, so
	 * it must use the yyyy-mm-dd hh:mm:ss form.
	 */
	private static void transaccion(JdbcTemplate jt, long id, String comercio, String importe, String alta, String anulada) {
		jt.update("INSERT INTO t_vis_tra_transacciones (c_id_tranascciones, c_cod_comercio, c_importe, c_timestamp_alta, c_anulacion)"
				+ " VALUES (?, ?, ?, ?, ?)", Long.valueOf(id), comercio, importe, Timestamp.valueOf(alta), anulada);
	}
}
