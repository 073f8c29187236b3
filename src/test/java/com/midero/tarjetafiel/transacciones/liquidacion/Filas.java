package com.midero.tarjetafiel.transacciones.liquidacion;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;

/** Filas que arman las pruebas de liquidacion (ids 919xxxx), por SQL con parametros. */
final class Filas {

	static final JdbcTemplate JT = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));

	private Filas() {
	}

	/** Inserta una fila: fila("tabla", "c_a", 1, "c_b", "x"). */
	static void fila(String tabla, Object... colVal) {
		StringBuilder cols = new StringBuilder();
		StringBuilder marcas = new StringBuilder();
		Object[] valores = new Object[colVal.length / 2];
		for (int i = 0; i < colVal.length; i += 2) {
			cols.append(i == 0 ? "" : ", ").append(colVal[i]);
			marcas.append(i == 0 ? "?" : ", ?");
			valores[i / 2] = colVal[i + 1];
		}
		JT.update("insert into " + tabla + " (" + cols + ") values (" + marcas + ")", valores);
	}

	/** Inserta la fila solo si falta la de esa clave (filas de referencia que otros tambien usan). */
	static void siFalta(String tabla, String clave, Object id, Object... colVal) {
		if (JT.queryForInt("select count(*) from " + tabla + " where " + clave + " = ?", id) == 0) {
			Object[] todo = new Object[colVal.length + 2];
			todo[0] = clave;
			todo[1] = id;
			System.arraycopy(colVal, 0, todo, 2, colVal.length);
			fila(tabla, todo);
		}
	}

	/** Los detalles de concepto que nombra el SQL de las liquidaciones de comercios (17 cupon, 18, 20, 86). */
	static void detallesDeComercio() {
		siFalta("t_vis_tra_conceptos", "c_id_concepto", 9194100, "c_codigo_concepto", 9194100, "c_descripcion", "COMERCIOS H19");
		for (int det : new int[] { 17, 18, 20, 86 }) {
			siFalta("t_vis_tra_conceptos_detalle", "c_id_concepto_detalle", det, "c_id_concepto", 9194100, "c_nombre", "DETALLE " + det);
		}
	}

	/** El consumo de clientes de estas pruebas: concepto 9194001 (codigo 211, siempre se liquida), detalle 9194001 (tipo 1). */
	static void consumoDeClientes() {
		siFalta("t_vis_tra_conceptos", "c_id_concepto", 9194001, "c_codigo_concepto", 211, "c_descripcion", "CONSUMOS H19", "c_liquidar_siempre", "S");
		siFalta("t_vis_tra_conceptos_detalle", "c_id_concepto_detalle", 9194001, "c_id_concepto", 9194001, "c_id_tipo_concepto_det", 1, "c_nombre", "CONSUMO H19");
	}

	static Object valor(String sql, Object... args) {
		List<Object> l = JT.queryForList(sql, Object.class, args);
		return l.isEmpty() ? null : l.get(0);
	}

	static java.sql.Timestamp dia(String ddMMyyyy) {
		try {
			return new java.sql.Timestamp(new java.text.SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy).getTime());
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
