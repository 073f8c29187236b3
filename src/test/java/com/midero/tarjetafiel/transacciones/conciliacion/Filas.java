/*
 * Fixture helpers used by both conciliation test classes through a static import. They insert
 * clients, price lists, transactions and account rows under ids the caller chooses, and create
 * operators only when missing. Rows are read back as maps. The fixed-width POSNET header and cupon
 * lines are built with the padding helpers. Every helper is static and the class cannot be
 * instantiated.
 */
package com.midero.tarjetafiel.transacciones.conciliacion;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;


import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.FilasJdbc;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;

/** Filas de las pruebas de conciliacion y linea de credito (ids 921xxxx). */
final class Filas extends FilasJdbc {

	/**
	 * Private: only the static helpers are meant to be used.
	 */
	private Filas() {
	}

	/**
	 * Reads the operator by code and creates it when absent with apellido OPERADOR and nombre H21
	 * plus the code, later seen as OPERADOR H21 9210001; synchronized so concurrent callers in one
	 * JVM do not both create it.
	 */
	static synchronized Operador operador(long codigo) {
		IGenericDao dao = (IGenericDao) Contexto.bean("genericDao");
		Operador o = (Operador) dao.get(Operador.class, Long.valueOf(codigo));
		if (o == null) {
			o = new Operador(Long.valueOf(codigo));
			o.setApellido("OPERADOR");
			o.setNombre("H21 " + codigo);
			dao.guardar(o);
		}
		return o;
	}

	/**
	 * Midnight Timestamp with a 1-based month, unlike Calendar: dia(2024, 3, 5) is 2024-03-05
	 * 00:00:00.
	 */
	static Timestamp dia(int anio, int mes, int dia) {
		return Timestamp.valueOf(String.format("%04d-%02d-%02d 00:00:00", anio, mes, dia));
	}

	/** Cliente con su persona y su dia de pago (el mismo id para los tres). */
	static long cliente(long id, int diaPago) {
		// Day-of-pay row first, then the individuo pointing to it, then the client; the document
		// number is the id as text, limit 50000 and saldo 0.
		jt().update("insert into t_vis_eva_dias_pago (c_id_dia_pago, c_dia_pago) values (?, ?)", id, diaPago);
		jt().update("insert into t_vis_eva_individuos (c_id_individuo, c_apellido, c_nombres, c_nro_documento, c_id_dia_pago)"
				+ " values (?, 'PEREZ', 'ANA', ?, ?)", id, String.valueOf(id), id);
		jt().update("insert into t_vis_tra_clientes (c_id_cliente, c_id_individuo, c_adicional, c_limite_credito, c_saldo_linea, v_domicilio,"
				+ " v_localidad, v_cod_post, v_provincia) values (?, ?, 0, 50000, 0, 'SAN MARTIN 123', 'CENTRO', '5500', 'MENDOZA')", id, id);
		return id;
	}

	/** Lista de precios de un ciclo (cierre el 10, pago 5 dias despues) y su asignacion a un comercio. */
	static long listaComercio(long id) {
		// Active list, a version valid from 2020-01-01, and a merchant assignment whose id
		// transactions store as c_id_comercio_listaprecio.
		jt().update("insert into t_vis_tra_lista_precios (c_id_listaprecios, c_descripcion, c_activo, c_es_fiel) values (?, 'LISTA H21', 'S', 'S')", id);
		jt().update("insert into t_vis_tra_lista_precios_ver (c_id_lista_precio_version, c_id_lista_precio, c_fecha_vigencia, c_com_ciclo,"
				+ " c_com_dias, c_com_fecha_liquidacion, c_difiere_liquidacion, c_version) values (?, ?, ?, 1, 5, '10', 'N', 1)",
				id, id, dia(2020, 1, 1));
		jt().update("insert into t_vis_tra_comercios_lista_prec (c_id_comercio_listaprecio, c_id_listaprecios, c_fecha_carga) values (?, ?, ?)",
				id, id, dia(2020, 1, 1));
		return id;
	}

	/**
	 * Consumo pendiente en una cuota con sus renglones de cuenta: cliente (detalle 1, cuota 1) y comercio
	 * (detalle 17, cuota 1); fechas de facturacion dadas (null: sin renglon).
	 */
	static long consumo(long id, long cliente, long lista, String comercio, String codAut, String importe, String tarjeta,
			Date factCliente, Date factComercio) {
		// One installment ('01'), state P, fecha real 2024-03-01; the amount goes in as the given
		// string.
		jt().update("insert into t_vis_tra_transacciones (c_id_tranascciones, c_id_cliente, c_id_comercio_listaprecio, c_cod_comercio,"
				+ " c_codigo_autorizacion, c_importe, c_nro_tarjeta, c_cant_cuotas, c_id_origen, c_estado_impacto, c_fecha_real)"
				+ " values (?, ?, ?, ?, ?, ?, ?, '01', 1, 'P', ?)", id, cliente, lista, comercio, codAut, importe, tarjeta, dia(2024, 3, 1));
		if (factCliente != null) {
			// The client row uses the transaction id as its own id, so tests can reach it by
			// either column; amount 100, signo 1.
			jt().update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_tranascciones, c_id_cliente, c_id_concepto_detalle,"
					+ " c_nro_cuota, c_cant_cuotas, c_importe, c_signo, c_estado_impacto, c_fecha_facturacion) values (?, ?, ?, 1, 1, 1, 100, 1, 'P', ?)",
					id, id, cliente, factCliente);
		}
		if (factComercio != null) {
			// Merchant row with the same id, amount 100, signo -1.
			jt().update("insert into t_vis_tra_ctacte_comercios (c_id_ctacte_comercio, c_id_tranascciones, c_id_concepto_detalle, c_nro_cuota,"
					+ " c_importe, c_signo, c_estado_impacto, c_fecha_facturacion) values (?, ?, 17, 1, 100, -1, 'P', ?)", id, id, factComercio);
		}
		return id;
	}

	/**
	 * Resizable ArrayList instead of the fixed-size Arrays.asList view, so it compares with equals
	 * against any List.
	 */
	static List lista(Object... o) {
		return new ArrayList(Arrays.asList(o));
	}

	/**
	 * First row where the column equals id, or null when none; table and column are placed in the
	 * SQL text and only id is bound.
	 */
	static Map fila(String tabla, String columna, Object id) {
		List l = jt().queryForList("select * from " + tabla + " where " + columna + " = ?", id);
		return l.isEmpty() ? null : (Map) l.get(0);
	}

	/**
	 * Upper-cases the field because the row maps are read with upper-case keys, as with
	 * C_ESTADO_LOTE; null when the row is absent.
	 */
	static Object valor(String tabla, String columna, Object id, String campo) {
		Map m = fila(tabla, columna, id);
		return m == null ? null : m.get(campo.toUpperCase());
	}

	static Object transaccion(long id, String campo) {
		return valor("t_vis_tra_transacciones", "c_id_tranascciones", Long.valueOf(id), campo);
	}

	static Object ctaCliente(long idTransaccion, String campo) {
		return valor("t_vis_tra_ctacte_clientes", "c_id_tranascciones", Long.valueOf(idTransaccion), campo);
	}

	static Object ctaComercio(long idTransaccion, String campo) {
		return valor("t_vis_tra_ctacte_comercios", "c_id_tranascciones", Long.valueOf(idTransaccion), campo);
	}

	/**
	 * Left-pads with zeros up to largo and keeps longer input whole: ceros("12345", 12) is
	 * 000000012345.
	 */
	static String ceros(String s, int largo) {
		StringBuffer sb = new StringBuffer();
		for (int i = s.length(); i < largo; i++) {
			sb.append('0');
		}
		return sb.append(s).toString();
	}

	/**
	 * Right-pads with spaces; longer input is not cut.
	 */
	static String blancos(String s, int largo) {
		StringBuffer sb = new StringBuffer(s);
		while (sb.length() < largo) {
			sb.append(' ');
		}
		return sb.toString();
	}

	/** Cabecera POSNET: la fecha del lote (AAMMDD) en las columnas 47-53. */
	static String cabecera(String aammdd) {
		// 47 + 6 + 4 = 57 characters in all.
		return blancos("CABECERA H21", 47) + aammdd + "    ";
	}

	/** Renglon POSNET de columnas fijas (ArchivoPosnet.armarItem). */
	static String cupon(String comercio, String codAut, String importe, String tarjeta) {
		// Offsets: comercio 0-13, fixed fields up to 31, tarjeta 31-51, 240315 at 51-57, importe
		// 62-74 and 74-89, codAut 91-97, 106 characters in all; renglonesMalFormados cuts lines at
		// these offsets.
		return ceros(comercio, 13) + "00000000001" + "0001" + "111" + blancos(tarjeta, 20) + "240315" + "01" + "000"
				+ ceros(importe, 12) + ceros(importe, 15) + "00" + ceros(codAut, 6) + "032" + "120000";
	}
}
