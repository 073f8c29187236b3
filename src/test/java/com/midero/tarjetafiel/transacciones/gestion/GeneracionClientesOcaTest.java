/*
 * Seeds source rows with a JdbcTemplate over the context's dataSource bean, runs one of the
 * service's two generation calls, and reads the target table back to compare whole rows as joined
 * strings. One test fills the client base from a holder and its additional. Another totals a
 * merchant's transactions per month over a range. A third checks that a null operator id fails.
 */
package com.midero.tarjetafiel.transacciones.gestion;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.transacciones.service.GeneracionClientesOcaService;

/** Both batch procedures through the service, their parameters bound by name. */
public class GeneracionClientesOcaTest {

	private final JdbcTemplate jt = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));
	private final GeneracionClientesOcaService servicio = (GeneracionClientesOcaService) Contexto.bean("generacionClientesOcaService");

	@Test
	public void generaLaBaseDeClientesTitulares() {
		// Client 922102 points at 922101 as its holder, so the generation must produce a row only
		// for the holder 922101.
		jt.update("insert into t_vis_eva_individuos (c_id_individuo, c_nro_documento, c_apellido, c_nombres) values (922101, 30922101, 'OCA', 'TITULAR')");
		jt.update("insert into t_vis_eva_individuos (c_id_individuo, c_nro_documento, c_apellido, c_nombres) values (922102, 30922102, 'OCA', 'ADICIONAL')");
		jt.update("insert into t_vis_tra_clientes (c_id_cliente, c_id_individuo, c_saldo_linea) values (922101, 922101, 1500)");
		jt.update("insert into t_vis_tra_clientes (c_id_cliente, c_id_individuo, c_id_titular, c_saldo_linea) values (922102, 922102, 922101, 0)");

		// The id passed here, 922199, is written as c_id_operador in the generated row.
		servicio.generarClientesOca(Long.valueOf(922199));

		List<Map<String, Object>> filas = jt.queryForList("select * from t_vis_tra_base_clientes_oca where c_id_cliente in (922101, 922102)");
		assertEquals(1, filas.size());
		Map<String, Object> f = filas.get(0);
		// The amount goes through Number.intValue so the check does not depend on the numeric type
		// the driver returns.
		assertEquals("30922101 OCA TITULAR 1500 922199", f.get("c_nro_documento") + " " + f.get("c_apellido") + " " + f.get("c_nombres") + " "
				+ ((Number) f.get("c_saldo_linea")).intValue() + " " + f.get("c_id_operador"));
	}

	@Test
	public void revisaLosConsumosDeLosComerciosEntreMeses() {
		// Merchant 922111 has February 100; March 40, 60 and an annulled 500; and April 7. For
		// February to March 1999 the test expects February with 1 sale of 100 and March with 2
		// sales totalling 100, leaving out the annulled row and April.
		String[][] trx = { { "922111", "1999-02-10", "922111", "100", "N" }, { "922112", "1999-03-05", "922111", "40", "N" },
				{ "922113", "1999-03-20", "922111", "60", "N" }, { "922114", "1999-03-21", "922111", "500", "S" },
				{ "922115", "1999-04-01", "922111", "7", "N" } };
		for (String[] t : trx) {
			jt.update("insert into t_vis_tra_transacciones (c_id_tranascciones, c_timestamp_alta, c_cod_comercio, c_importe, c_anulacion)"
					+ " values (?, ?, ?, ?, ?)", t[0], java.sql.Timestamp.valueOf(t[1] + " 12:00:00"), t[2], t[3], t[4]);
		}

		// The months are passed as MMyyyy and come back in c_aniomes as yyyyMM.
		servicio.generarConsumosComerciosEntrefechas(Long.valueOf(922199), "021999", "031999");

		List<Map<String, Object>> filas = jt.queryForList("select c_aniomes, c_cantidad, c_importe, c_id_operador from t_vis_tra_consumos_comercios"
				+ " where c_cod_comercio = '922111' order by c_aniomes");
		assertEquals(2, filas.size());
		assertEquals("199902 1 100 922199", linea(filas.get(0)));
		assertEquals("199903 2 100 922199", linea(filas.get(1)));
	}

	/**
	 * A null operator id must end in NullPointerException.
	 */
	@Test(expected = NullPointerException.class)
	public void sinOperadorNoCorre() {
		servicio.generarClientesOca(null);
	}

	private static String linea(Map<String, Object> f) {
		return f.get("c_aniomes") + " " + f.get("c_cantidad") + " " + ((Number) f.get("c_importe")).intValue() + " " + f.get("c_id_operador");
	}
}
