/*
 * Test helpers for code that sets up rows over plain JDBC. jt wraps the context bean "dataSource"
 * in a new JdbcTemplate on every call. bean casts any named context bean to the caller's type. f
 * parses a dd/MM/yyyy text into a midnight Timestamp. num reads one scalar and returns it as a
 * double, or 0 when the value is SQL null.
 */
package com.midero.tarjetafiel;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/** Lo comun de las clases que hacen filas de prueba por JDBC, como las cargaria otro proceso. */
public class FilasJdbc {

	protected FilasJdbc() {
	}

	public static JdbcTemplate jt() {
		return new JdbcTemplate((DataSource) Contexto.bean("dataSource"));
	}

	@SuppressWarnings("unchecked")
	public static <T> T bean(String nombre) {
		return (T) Contexto.bean(nombre);
	}

	public static Timestamp f(String ddMMyyyy) {
		try {
			return new Timestamp(new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy).getTime());
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static double num(String sql, Object... args) {
		Object o = jt().queryForObject(sql, Object.class, args);
		return o == null ? 0 : new BigDecimal(o.toString()).doubleValue();
	}
}
