// Stand-in for the Oracle stored procedures the code calls (SP_*, BORRAR_MOVIMIENTO), registered in
// schema.sql with CREATE ALIAS. Each does the plainest work its name and callers imply, on the tables
// the code's SQL names; H2 passes the caller's connection as the first argument.
package baseoracle;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Procedimientos {

	private static final String PARTICULARES_NO_CONFIRMADAS = "select c_id_liquidacion_clientes from t_vis_tra_liquidaciones_cli"
			+ " where c_tipo_liquidacion = 2 and nvl(c_confirmada, 'N') not in ('S', 'B')";
	private static final String LIQ_CLIENTES_DE = "select c_id_liq_cliente from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = ?";

	/**
	 * SP_REIMPUTAR_LIQ_CLIENTE(idCliente): imputes the client's payments again over its statements. The
	 * arrears calculation that the next procedure's name leaves out is not reproduced.
	 */
	public static void reimputarLiqCliente(Connection c, Long idCliente) throws SQLException {
		reimputarLiquidaciones(c, idCliente);
	}

	/** SP_REIMP_LIQ_CLI_SIN_CALC_MORA(idCliente): the same imputation. */
	public static void reimputarLiqClienteSinCalcMora(Connection c, Long idCliente) throws SQLException {
		reimputarLiquidaciones(c, idCliente);
	}

	/**
	 * The client's payments (account rows linked in t_vis_tra_pagos_cliente) are spread again over its
	 * finished statements, oldest first: each takes at most its total, and is cancelled when fully paid.
	 */
	private static void reimputarLiquidaciones(Connection c, Long idCliente) throws SQLException {
		BigDecimal resto = numero(valor(c, "select nvl(sum(cta.c_importe), 0) from t_vis_tra_ctacte_clientes cta"
				+ " where cta.c_id_cliente = ? and exists (select 1 from t_vis_tra_pagos_cliente pc"
				+ " where pc.c_id_ctacte_cliente = cta.c_id_ctacte_cliente)", idCliente));
		List<Object[]> liqs = filas(c, "select liq.c_id_liq_cliente, nvl(liq.c_monto_total, 0) from t_vis_tra_liq_clientes liq"
				+ " inner join t_vis_tra_liquidaciones_cli lc on lc.c_id_liquidacion_clientes = liq.c_id_liquidacion_clientes"
				+ " where liq.c_id_cliente = ? and lc.c_finalizo = 'S' and (lc.c_confirmada = 'S'"
				+ " or (lc.c_tipo_liquidacion = 2 and lc.c_confirmada <> 'B'))"
				+ " order by liq.c_fecha_liq, liq.c_id_liq_cliente", idCliente);
		for (Object[] liq : liqs) {
			BigDecimal monto = numero(liq[1]);
			BigDecimal pagado = resto.min(monto).max(BigDecimal.ZERO);
			resto = resto.subtract(pagado);
			ejecutar(c, "update t_vis_tra_liq_clientes set c_importe_pagado = ?, c_cancelada = ? where c_id_liq_cliente = ?",
					pagado, pagado.compareTo(monto) == 0 ? "S" : "N", liq[0]);
		}
	}

	/**
	 * SP_REIMPUTAR_CTACTE_CLIENTE(idcliente): each charge (sign 1) of the client gets as imputed amount
	 * the sum of its imputation rows (t_vis_tra_inputa_ctacte_cli), at most its amount.
	 */
	public static void reimputarCtaCteCliente(Connection c, Long idCliente) throws SQLException {
		ejecutar(c, "update t_vis_tra_ctacte_clientes cta set c_imp_imputado = least(cta.c_importe, (select nvl(sum(imp.c_importe_imputado), 0)"
				+ " from t_vis_tra_inputa_ctacte_cli imp where imp.c_id_ctacte_imputado = cta.c_id_ctacte_cliente))"
				+ " where cta.c_id_cliente = ? and cta.c_signo = 1", idCliente);
	}

	/**
	 * SP_LIQ_PART_CORREGIR_FECHA_FAC(p_id_cliente, p_dia_pago, p_fecha_proximo_cierre): the billing dates
	 * of the client's items not yet in a statement follow its next close (see moverFechasFacturacion).
	 */
	public static void liqParticularCorregirFechaFac(Connection c, Long idCliente, Long diaPago, Date fechaProximoCierre)
			throws SQLException {
		moverFechasFacturacion(c, "c_id_cliente = ?", new Object[] { idCliente }, diaPago, fechaProximoCierre);
	}

	/**
	 * SP_CAMBIO_DIA_PAGO(DIA_PAGO, FECHA_CIERRE, ID_DIAPAGO, ID_CLIENTE): the account (the client and its
	 * additionals) takes the new payment day, and its items not yet in a statement are billed by it.
	 */
	public static void cambioDiaPago(Connection c, Long diaPago, Date fechaCierre, Long idDiaPago, Long idCliente)
			throws SQLException {
		ejecutar(c, "update t_vis_eva_individuos set c_id_dia_pago = ? where c_id_individuo in"
				+ " (select c_id_individuo from t_vis_tra_clientes where c_id_cliente = ? or c_id_titular = ?)", idDiaPago, idCliente,
				idCliente);
		moverFechasFacturacion(c, "c_id_cliente in (select c_id_cliente from t_vis_tra_clientes where c_id_cliente = ? or c_id_titular = ?)",
				new Object[] { idCliente, idCliente }, diaPago, fechaCierre);
	}

	/**
	 * SP_ACT_FECHFACT_ITEM_NO_LIQ(DIA_PAGO, FECHA_CIERRE): the same for every client whose payment day
	 * is DIA_PAGO, at the close FECHA_CIERRE.
	 */
	public static void actFechaFactItemNoLiq(Connection c, Long diaPago, Date fechaCierre) throws SQLException {
		moverFechasFacturacion(c, "c_id_cliente in (select cli.c_id_cliente from t_vis_tra_clientes cli"
				+ " inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo"
				+ " inner join t_vis_eva_dias_pago dia on dia.c_id_dia_pago = ind.c_id_dia_pago where dia.c_dia_pago = ?)",
				new Object[] { diaPago }, diaPago, fechaCierre);
	}

	/**
	 * Items not yet in a statement (no c_id_liq_cliente) of the chosen clients: one billed before the
	 * close moves to the close; a later one keeps its month and takes the payment day (the month's last
	 * day when shorter).
	 */
	private static void moverFechasFacturacion(Connection c, String clientes, Object[] valores, Long diaPago, Date cierre)
			throws SQLException {
		if (cierre == null) {
			return;
		}
		List<Object[]> items = filas(c, "select c_id_ctacte_cliente, c_fecha_facturacion from t_vis_tra_ctacte_clientes"
				+ " where c_id_liq_cliente is null and c_fecha_facturacion is not null and " + clientes, valores);
		Date dia = dia(cierre);
		for (Object[] item : items) {
			Date actual = dia((java.util.Date) item[1]);
			Date nueva = actual;
			if (actual.before(dia)) {
				nueva = dia;
			} else if (diaPago != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(actual);
				cal.set(Calendar.DAY_OF_MONTH, Math.min(diaPago.intValue(), cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
				nueva = new Date(cal.getTimeInMillis());
			}
			if (!nueva.equals(actual)) {
				ejecutar(c, "update t_vis_tra_ctacte_clientes set c_fecha_facturacion = ? where c_id_ctacte_cliente = ?", nueva, item[0]);
			}
		}
	}

	/**
	 * SP_REV_LIQ_PARTICULAR(): every particular run (type 2) not confirmed is undone as
	 * GestorLiquidacionClienteDaoImpl.borrarLiquidacion undoes a run, and marked 'B'.
	 */
	public static void revLiqParticular(Connection c) throws SQLException {
		String liqs = " in (" + LIQ_CLIENTES_DE + ")";
		for (Object[] fila : filas(c, PARTICULARES_NO_CONFIRMADAS)) {
			Object id = fila[0];
			ejecutar(c, "update t_vis_tra_clientes x set x.c_saldo_linea = x.c_saldo_linea - (select nvl(sum(aux.c_importe * aux.c_signo), 0)"
					+ " from t_vis_tra_ctacte_clientes_aux aux where aux.c_id_cliente = x.c_id_cliente and aux.c_id_liq_cliente" + liqs
					+ ") where x.c_id_cliente in (select c_id_cliente from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = ?)", id, id);
			ejecutar(c, "delete from t_vis_tra_ctacte_clientes_aux where c_id_liq_cliente" + liqs, id);
			ejecutar(c, "update t_vis_tra_ctacte_clientes set c_id_liq_cliente = null where c_id_liq_cliente" + liqs, id);
			ejecutar(c, "update t_vis_tra_pagos_cliente set c_id_liq_cliente = null where c_id_liq_cliente" + liqs, id);
			ejecutar(c, "delete from t_vis_tra_liq_cliente_fut_venc where c_id_liq_cliente" + liqs, id);
			ejecutar(c, "delete from t_vis_tra_liq_cliente_repactac where c_id_liq_cliente" + liqs, id);
			ejecutar(c, "delete from t_vis_tra_liq_cliente_pagos where c_id_liq_cliente" + liqs, id);
			ejecutar(c, "update t_vis_tra_liquidaciones_cli set c_finalizo = 'S', c_confirmada = 'B' where c_id_liquidacion_clientes = ?", id);
		}
	}

	/**
	 * SP_REVISAR_CONSUMO_COMERCIOS(ID_OPERADOR, ANIOMES_DESDE, ANIOMES_HASTA): rebuilds, for the months
	 * from ANIOMES_DESDE to ANIOMES_HASTA (yyyyMM or MMyyyy), each merchant's count and amount of
	 * transactions not annulled in t_vis_tra_consumos_comercios.
	 */
	public static void revisarConsumoComercios(Connection c, Long idOperador, String desde, String hasta) throws SQLException {
		String d = anioMes(desde);
		String h = anioMes(hasta);
		ejecutar(c, "delete from t_vis_tra_consumos_comercios where c_aniomes between ? and ?", d, h);
		ejecutar(c, "insert into t_vis_tra_consumos_comercios (c_aniomes, c_cod_comercio, c_cantidad, c_importe, c_id_operador, c_fecha)"
				+ " select to_char(c_timestamp_alta, 'YYYYMM'), c_cod_comercio, count(*), nvl(sum(to_number(c_importe)), 0), ?, sysdate"
				+ " from t_vis_tra_transacciones where nvl(c_anulacion, 'N') <> 'S' and to_char(c_timestamp_alta, 'YYYYMM') between ? and ?"
				+ " group by to_char(c_timestamp_alta, 'YYYYMM'), c_cod_comercio", idOperador, d, h);
	}

	private static String anioMes(String s) {
		String t = s == null ? "" : s.replaceAll("[^0-9]", "");
		if (t.length() == 6 && Integer.parseInt(t.substring(0, 2)) <= 12) {
			return t.substring(2) + t.substring(0, 2);
		}
		return t;
	}

	/**
	 * SP_GENERAR_BASE_CLIENTES_OCA(ID_OPERADOR): rebuilds t_vis_tra_base_clientes_oca with every
	 * titular account, its holder's document and name, and its line balance.
	 */
	public static void generarBaseClientesOca(Connection c, Long idOperador) throws SQLException {
		ejecutar(c, "delete from t_vis_tra_base_clientes_oca");
		ejecutar(c, "insert into t_vis_tra_base_clientes_oca (c_id_cliente, c_nro_documento, c_apellido, c_nombres, c_saldo_linea, c_id_operador, c_fecha)"
				+ " select cli.c_id_cliente, ind.c_nro_documento, ind.c_apellido, ind.c_nombres, cli.c_saldo_linea, ?, sysdate"
				+ " from t_vis_tra_clientes cli inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo"
				+ " where cli.c_id_titular is null", idOperador);
	}

	/** SP_SIRTAC_ACTIVA_ALICUOTAS(): rates loaded with state 'I' replace those of the same letter and become 'A'. */
	public static void sirtacActivaAlicuotas(Connection c) throws SQLException {
		ejecutar(c, "delete from t_vis_tra_sirtac_alicuota where nvl(c_estado, 'A') <> 'I' and c_letra_alicuota in"
				+ " (select c_letra_alicuota from t_vis_tra_sirtac_alicuota where c_estado = 'I')");
		ejecutar(c, "update t_vis_tra_sirtac_alicuota set c_estado = 'A' where c_estado = 'I'");
	}

	/** SP_SIRTAC_SUBIR_PADRON(): a padron loaded with state 'I' replaces the one in force and becomes 'A'. */
	public static void sirtacSubirPadron(Connection c) throws SQLException {
		if (valor(c, "select count(*) from t_vis_tra_sirtac_padron where c_estado = 'I'").toString().equals("0")) {
			return;
		}
		ejecutar(c, "delete from t_vis_tra_sirtac_padron where nvl(c_estado, 'A') <> 'I'");
		ejecutar(c, "update t_vis_tra_sirtac_padron set c_estado = 'A' where c_estado = 'I'");
	}

	/**
	 * SP_ASIG_RECIBO_COBRADOR(id_recibo, id_cliente): records the receipt against the collector of the
	 * client's district (the join of PartidoDaoHibernateImpl.getPartidoDelCliente). No receipt, no row.
	 */
	public static void asigReciboCobrador(Connection c, Long idRecibo, Long idCliente) throws SQLException {
		if (idRecibo == null || idRecibo.longValue() == 0) {
			return;
		}
		Object cobrador = valor(c, "select max(partido.c_id_cobrador) from t_vis_gen_partidos partido"
				+ " inner join t_vis_gen_localidades localidad on partido.c_id_partido = localidad.c_id_partido"
				+ " inner join t_vis_gen_domicilios domicilio on domicilio.c_id_localidad = localidad.c_id_localidad"
				+ " inner join t_vis_eva_individuos individuo on individuo.c_id_domicilio = domicilio.c_id_domicilio"
				+ " inner join t_vis_tra_clientes cliente on cliente.c_id_individuo = individuo.c_id_individuo"
				+ " where cliente.c_id_cliente = ?", idCliente);
		ejecutar(c, "delete from t_vis_cob_recibos_cobrador where c_id_recibo = ?", idRecibo);
		ejecutar(c, "insert into t_vis_cob_recibos_cobrador (c_id_recibo, c_id_cliente, c_id_cobrador, c_fecha) values (?, ?, ?, sysdate)",
				idRecibo, idCliente, cobrador);
	}

	/** BORRAR_MOVIMIENTO(id_movimiento): deletes a funds movement with its means-of-payment lines. */
	public static void borrarMovimiento(Connection c, Long idMovimiento) throws SQLException {
		String mps = " in (select c_id_movimiento_mp from t_vis_fon_movimientos_mp where c_id_movimiento = ?)";
		ejecutar(c, "delete from t_vis_fon_cheques_historial where c_id_movimiento_mp" + mps, idMovimiento);
		ejecutar(c, "delete from t_vis_fon_movimientos_mp where c_id_movimiento = ?", idMovimiento);
		ejecutar(c, "delete from t_vis_fon_movimientos where c_id_movimiento = ?", idMovimiento);
	}

	/**
	 * AJUSTAR_IDS(tabla, columna, secuencia), for datos.sql (no Oracle procedure): after reference rows
	 * with fixed ids, the sequence, or with none the column's identity, hands out only ids above the
	 * column's largest. Run again, it changes nothing.
	 */
	public static void ajustarIds(Connection c, String tabla, String columna, String secuencia) throws SQLException {
		for (String nombre : new String[] { tabla, columna, secuencia == null ? "x" : secuencia }) {
			if (!nombre.matches("[A-Za-z_][A-Za-z0-9_]*")) {
				throw new SQLException("Nombre no valido: " + nombre);
			}
		}
		long siguiente = numero(valor(c, "select nvl(max(" + columna + "), 0) + 1 from " + tabla)).longValue();
		Object base = secuencia == null
				? valor(c, "select identity_base from information_schema.columns where upper(table_name) = upper(?) and upper(column_name) = upper(?)",
						tabla, columna)
				: valor(c, "select base_value from information_schema.sequences where upper(sequence_name) = upper(?)", secuencia);
		if (base != null && numero(base).longValue() < siguiente) {
			ejecutar(c, secuencia == null ? "alter table " + tabla + " alter column " + columna + " restart with " + siguiente
					: "alter sequence " + secuencia + " restart with " + siguiente);
		}
	}

	private static BigDecimal numero(Object o) {
		return o == null ? BigDecimal.ZERO : new BigDecimal(o.toString());
	}

	private static Date dia(java.util.Date d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return new Date(cal.getTimeInMillis());
	}

	private static PreparedStatement preparar(Connection c, String sql, Object... valores) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < valores.length; i++) {
			ps.setObject(i + 1, valores[i]);
		}
		return ps;
	}

	private static int ejecutar(Connection c, String sql, Object... valores) throws SQLException {
		PreparedStatement ps = preparar(c, sql, valores);
		try {
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	private static List<Object[]> filas(Connection c, String sql, Object... valores) throws SQLException {
		PreparedStatement ps = preparar(c, sql, valores);
		try {
			ResultSet rs = ps.executeQuery();
			List<Object[]> filas = new ArrayList<Object[]>();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] fila = new Object[n];
				for (int i = 0; i < n; i++) {
					fila[i] = rs.getObject(i + 1);
				}
				filas.add(fila);
			}
			return filas;
		} finally {
			ps.close();
		}
	}

	private static Object valor(Connection c, String sql, Object... valores) throws SQLException {
		List<Object[]> f = filas(c, sql, valores);
		return f.isEmpty() ? null : f.get(0)[0];
	}
}
