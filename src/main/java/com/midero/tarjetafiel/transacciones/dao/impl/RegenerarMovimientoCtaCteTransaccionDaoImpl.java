/*
 * Finds the previous day's transactions whose account movements look incomplete, and deletes
 * movements by transaction, using plain JDBC over an injected DataSource. Two list methods select
 * transaction ids from t_vis_tra_transacciones, one checking the merchant movement table and one
 * the client table, and return the ids as Longs. A transaction qualifies when it has no movements,
 * or its pending unliquidated movements do not number as expected. The two delete methods remove
 * all movement rows of one transaction. Each call builds a new JdbcTemplate from getDataSource
 * into the shared jt field, so setDataSource must run first.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.transacciones.dao.RegenerarMovimientoCtaCteTransaccionDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class RegenerarMovimientoCtaCteTransaccionDaoImpl implements RegenerarMovimientoCtaCteTransaccionDao {
	private static Logger logger = Logger.getLogger(RegenerarMovimientoCtaCteTransaccionDaoImpl.class);
	/**
	 * Set through setDataSource; every query and delete reads it through getDataSource.
	 */
	private DataSource dataSource;
	/**
	 * Overwritten with a new JdbcTemplate at the start of every query or delete.
	 */
	private JdbcTemplate jt;

	/**
	 * A transaction matches in either of two cases. First, it has no merchant movement rows at
	 * all. Second, its joined rows include a pending one with no liquidation id, and no row of
	 * that transaction has a liquidation id. In both cases the transaction must also be pending,
	 * not annulled, have a non-zero authorization code, and fall in a window built from the
	 * database's sysdate.
	 */
	public List listarTransaccionesNoImputadasComercio(String fechaDesde, String fechaHasta) {
		List result = new ArrayList();
		Long idTransaccion;
		StringBuffer sql = new StringBuffer(150);
		sql.append("SELECT t.c_id_tranascciones ");
		sql.append("FROM t_vis_tra_transacciones t LEFT JOIN T_VIS_TRA_CTACTE_COMERCIOS cli ON (t.C_ID_TRANASCCIONES = cli.C_ID_TRANASCCIONES) ");
		sql.append("WHERE ((cli.c_id_liq_comercio is null ");
		sql.append("and not exists (select c_id_liq_comercio from T_VIS_TRA_CTACTE_COMERCIOS co where co.c_id_tranascciones=t.C_ID_TRANASCCIONES and c_id_liq_comercio is not null) ");
		sql.append("and cli.c_estado_impacto='P') ");
		sql.append("OR ");
		sql.append("NOT EXISTS (select co.c_id_tranascciones from T_VIS_TRA_CTACTE_COMERCIOS co where co.c_id_tranascciones=t.C_ID_TRANASCCIONES)) ");
		sql.append("AND t.c_estado_impacto='P' ");
		sql.append("AND T.C_anulacion <> 'S' ");
		// The code is trimmed first, so a value such as ' 000 ' counts as zero and excludes the
		// transaction.
		sql.append("AND to_number(trim(t.c_codigo_autorizacion)) <> 0 ");
		sql.append("AND t.c_timestamp_alta >= TO_TIMESTAMP(sysdate-1) ");
		sql.append("AND t.c_timestamp_alta < TO_TIMESTAMP(sysdate) ");
		sql.append("GROUP BY t.c_id_tranascciones ");
		// count(*) counts only the joined rows that passed the WHERE, and the transaction is kept
		// when that count is not 7. A transaction with no movement rows still yields one row from
		// the LEFT JOIN, so its count is 1 and it is kept.
		sql.append("HAVING count(*)<>7 ");
		sql.append("ORDER BY t.c_id_tranascciones ");
		logger.info("SQL Ejecutado (listarTransaccionesNoImputadasComercio)==> "+sql.toString());		
		jt = new JdbcTemplate(getDataSource());
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			// The map key is given in lower case. Spring's queryForList builds maps that ignore
			// key case, so Oracle's upper-case column label still matches. The value becomes a
			// Long through its string form.
			idTransaccion = new Long(map.get("c_id_tranascciones").toString());
			result.add(idTransaccion);
		}
		return result;
	}
	
	/**
	 * Same shape as the merchant query but against the client table, and the unliquidated branch
	 * also requires the movement's concept detail id to be in a fixed list.
	 */
	public List listarTransaccionesNoImputadasCliente(String fechaDesde, String fechaHasta) {
		List result = new ArrayList();
		Long idTransaccion;
		StringBuffer sql = new StringBuffer(150);
		sql.append("SELECT t.c_id_tranascciones ");
		sql.append("FROM t_vis_tra_transacciones t LEFT JOIN t_vis_tra_ctacte_clientes cli ON (t.C_ID_TRANASCCIONES = cli.C_ID_TRANASCCIONES) ");
		sql.append("WHERE ((cli.c_id_liq_cliente is null ");
		sql.append("and not exists (select c_id_liq_cliente from t_vis_tra_ctacte_clientes co where co.c_id_tranascciones=t.C_ID_TRANASCCIONES and c_id_liq_cliente is not null) ");
		sql.append("and cli.c_id_concepto_detalle in (68,67,69,1,2,3,867,868) ");
		sql.append("and cli.c_estado_impacto='P') ");
		sql.append("OR ");
		sql.append("NOT EXISTS (select co.c_id_tranascciones from t_vis_tra_ctacte_clientes co where co.c_id_tranascciones=t.C_ID_TRANASCCIONES)) ");
		sql.append("AND t.c_estado_impacto='P' ");
		sql.append("AND T.C_anulacion <> 'S' ");
		sql.append("AND to_number(trim(t.c_codigo_autorizacion)) <> 0 ");
		sql.append("AND t.c_timestamp_alta >= TO_TIMESTAMP(sysdate-1) ");
		sql.append("AND t.c_timestamp_alta < TO_TIMESTAMP(sysdate) ");
		sql.append("GROUP BY t.c_id_tranascciones,t.c_cant_cuotas ");
		// The expected row count depends on installments. With c_cant_cuotas = 3, the transaction
		// is dropped only when exactly 3*3+5 = 14 joined rows pass the WHERE. c_cant_cuotas is in
		// the GROUP BY so that HAVING can use it.
		sql.append("HAVING COUNT(*) <> ((3 * to_number(trim(t.c_cant_cuotas))) + 5) ");
		sql.append("ORDER BY t.c_id_tranascciones ");
		logger.info("SQL Ejecutado (listarTransaccionesNoImputadasCliente) ==> "+sql.toString());		
		jt = new JdbcTemplate(getDataSource());
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			idTransaccion = new Long(map.get("c_id_tranascciones").toString());
			result.add(idTransaccion);
		}

		return result;
	}
	
	public void eliminarMovimientosTransaccionesComercio(Long idTransaccion) {
		StringBuffer sql = new StringBuffer(100);
		// The id is joined straight into the SQL. A null id becomes "= null", which matches no
		// row, so nothing is deleted.
		sql.append("Delete from t_vis_tra_ctacte_comercios where c_id_tranascciones = "+idTransaccion);
		logger.info("SQL Ejecutado (ELIMINAR MovimientosTransacciones COMERCIO) ==> "+sql.toString());		
		jt = new JdbcTemplate(getDataSource());
		jt.update(sql.toString());
	}
	
	public void eliminarMovimientosTransaccionesCliente(Long idTransaccion) {
		StringBuffer sql = new StringBuffer(100);
		// Client-table version of the merchant delete, handling the id the same way.
		sql.append("Delete from t_vis_tra_ctacte_clientes where c_id_tranascciones = "+idTransaccion);
		logger.info("SQL Ejecutado (ELIMINAR MovimientosTransacciones CLIENTES) ==> "+sql.toString());		
		jt = new JdbcTemplate(getDataSource());
		jt.update(sql.toString());
	}

	/**
	 * Must be called before any query or delete, because each of them builds its JdbcTemplate from
	 * this value.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	public DataSource getDataSource() {
		return dataSource;
	}
	
	
}
