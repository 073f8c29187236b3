/*
 * Reads one client's current-account movements that have no liquidation yet and state 'C', and
 * turns each result row into an ItemLiquidacion. Both query methods build Oracle SQL text with the
 * client id spliced in and run it through a JdbcTemplate created on each call from the injected
 * DataSource. They then pass the row maps to mapResult, which appends items to the caller's list
 * in row order. setDataSource must therefore be called before either query, and each query
 * overwrites jt.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.transacciones.dao.ItemLiquidacionDao;
import com.midero.tarjetafiel.transacciones.negocio.ItemLiquidacion;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

public class ItemLiquidacionDaoImpl implements ItemLiquidacionDao
{

	private DataSource dataSource;
	private JdbcTemplate jt;

	/**
	 * Keeps only movements with a transaction id, the listed concept codes and the listed detail
	 * types. The NOT IN subquery drops two kinds of movement: one named as parent by another
	 * unliquidated movement of the client, and one that has a parent itself.
	 */
	public List listarTodos(Integer idCliente)
	{
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(1000);
		sql.append("SELECT NVL(suc.c_descripcion,con.c_descripcion) AS detalle_transaccion, ");
		// Turning the timestamp into text and back cuts off the time, so all movements of one day
		// get the same fecha.
		sql.append("to_date(TO_CHAR(ccc.c_timestamp,'dd/mm/yyyy'), 'dd/mm/yyyy') AS fecha, ");
		sql.append("ccc.c_id_tranascciones AS comprobante, ");
		sql.append("ccc.c_nro_cuota AS cuota,");
		sql.append("NVL(ccc.c_cant_cuotas,1) AS cantCuotas,");
		sql.append("ccc.c_importe AS importe, ");
		sql.append("con.c_codigo_concepto AS codigoConcepto, ");
		sql.append(" 0 AS grupo");
		sql.append(" from t_vis_tra_ctacte_clientes ccc ");
		sql.append(" inner join t_vis_tra_conceptos_detalle tcd on ccc.c_id_concepto_detalle = tcd.c_id_concepto_detalle ");
		sql.append(" inner join t_vis_tra_conceptos con on tcd.c_id_concepto = con.c_id_concepto ");
		// The outer joins keep movements with no posnet code or no branch, and the NVL on the
		// first column then falls back to the concept description.
		sql.append(" LEFT OUTER JOIN t_vis_tra_cod_comercios cod on ccc.c_cod_posnet = cod.c_codigo_posnet ");
		sql.append(" LEFT OUTER JOIN t_vis_gen_suc_empresas suc on cod.c_id_sucursal = suc.c_id_sucursal ");
		sql.append(" where ccc.c_id_cliente = "+idCliente+" and ccc.c_id_liq_cliente is null and ccc.c_id_tranascciones IS NOT NULL and ccc.c_estado_impacto = 'C'");
		sql.append(" and con.c_codigo_concepto in (211,380,201,411,861,300,221,253,602,254) ");
		sql.append(" and tcd.c_id_tipo_concepto_det in (1, 8, 12,19) ");
		sql.append(" and ccc.c_id_ctacte_cliente not in ( ");
		sql.append(" Select x.c_id_ctacte_parent from t_vis_tra_ctacte_clientes x where x.c_id_cliente = "+idCliente+" and x.c_id_liq_cliente is null and x.c_id_ctacte_parent is not null ");
		sql.append(" union ");
		sql.append(" SELECT x.c_id_ctacte_cliente FROM t_vis_tra_ctacte_clientes x WHERE x.c_id_cliente = "+idCliente+" AND x.c_id_liq_cliente IS NULL and x.c_id_ctacte_parent is not null ");
		sql.append(")");
		// Installments of one comprobante come out together, in ascending cuota order.
		sql.append(" ORDER BY comprobante,  cuota ");

		System.out.println("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		mapResult(result, rows);

		return result;
	}

	/**
	 * Unions two grouped queries. The first covers movements whose posnet code joins to a branch
	 * and uses the branch description. The second covers movements with no posnet code, except
	 * concept detail 187, and uses the concept description.
	 */
	public List listarTodosLiquidacionEspecial(Integer idCliente) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(1000);
		sql.append("Select suc.c_descripcion as detalle_transaccion, to_date(to_char(ccc.c_timestamp,'dd/mm/yyyy'), 'dd/mm/yyyy') as fecha, ccc.c_id_tranascciones as comprobante, ");
		sql.append(" CCC.C_NRO_CUOTA                      AS CUOTA, ");
		// For concepts 205 and 206 DECODE yields '', which Oracle treats as null, so NVL gives 1.
		// Other concepts keep their stored count, or 1 if it is null.
		sql.append(" nvl(DECODE(con.c_codigo_concepto, 205, '',206, '',ccc.c_cant_cuotas),1)                    AS cantCuotas, ");
		// Detail ids 24 and 3 add 0. Every other amount is multiplied by c_signo, so an importe of
		// 100 with signo -1 adds -100 to the group.
		sql.append(" sum(DECODE(ccc.c_id_concepto_detalle, 24, 0, 3, 0, ccc.c_importe) * ccc.c_signo) as importe, ");
		// Code 205 or 206 becomes 2, 204 becomes 999 and 220 becomes 3. Any other code makes
		// DECODE return null, and NVL puts back the original code.
		sql.append("nvl(DECODE(con.c_codigo_concepto,205,2,206,2, 204,999,220, 3),con.c_codigo_concepto) as codigoConcepto, 0 as grupo ");
		sql.append(" ,ccc.c_id_ctacte_cliente as idctacte ");
		sql.append("from t_vis_tra_ctacte_clientes ccc ");
		sql.append("inner join t_vis_tra_cod_comercios cod on ccc.c_cod_posnet = cod.c_codigo_posnet ");
		sql.append("inner join t_vis_gen_suc_empresas suc on cod.c_id_sucursal = suc.c_id_sucursal ");
		sql.append("inner join t_vis_tra_conceptos_detalle tcd on ccc.c_id_concepto_detalle = tcd.c_id_concepto_detalle ");
		sql.append("inner join t_vis_tra_conceptos con on tcd.c_id_concepto = con.c_id_concepto ");
		sql.append("where ccc.c_id_cliente = "+idCliente+" and ccc.c_id_liq_cliente is null and ccc.c_estado_impacto = 'C' ");
		sql.append(" GROUP BY suc.c_descripcion, to_date(TO_CHAR(ccc.c_timestamp,'dd/mm/yyyy'), 'dd/mm/yyyy'), ccc.c_id_tranascciones, CCC.C_NRO_CUOTA, nvl(DECODE(con.c_codigo_concepto, 205, '',206, '',ccc.c_cant_cuotas),1), NVL(DECODE(con.c_codigo_concepto,205,2,206,2, 204,999,220, 3),con.c_codigo_concepto), 0 ");
		sql.append(" ,ccc.c_id_ctacte_cliente ");
		// UNION rather than UNION ALL also removes rows that repeat in every column.
		sql.append(" Union ");
		sql.append(" Select con.c_descripcion as detalle_transaccion, to_date(to_char(ccc.c_timestamp,'dd/mm/yyyy'), 'dd/mm/yyyy') as fecha, ccc.c_id_tranascciones as comprobante,  ");
		sql.append("  CCC.C_NRO_CUOTA                      AS CUOTA, ");
		sql.append(" nvl(DECODE(con.c_codigo_concepto, 205, '',206, '',ccc.c_cant_cuotas),1)                    AS cantCuotas,  ");
		sql.append(" sum(DECODE(ccc.c_id_concepto_detalle, 24, 0, 3, 0, ccc.c_importe) * ccc.c_signo) as importe, ");
		sql.append(" nvl(DECODE(con.c_codigo_concepto,205,2,206,2, 204,999,220, 3),con.c_codigo_concepto) as codigoConcepto, 0 as grupo  ");
		sql.append(" ,ccc.c_id_ctacte_cliente as idctacte ");
		sql.append(" from t_vis_tra_ctacte_clientes ccc  ");
		sql.append(" inner join t_vis_tra_conceptos_detalle tcd on ccc.c_id_concepto_detalle = tcd.c_id_concepto_detalle  ");
		sql.append(" inner join t_vis_tra_conceptos con on tcd.c_id_concepto = con.c_id_concepto  ");
		sql.append(" where ccc.c_id_cliente = "+idCliente+" and ccc.c_id_liq_cliente is null and ccc.c_estado_impacto = 'C' ");
		sql.append(" and ccc.c_cod_posnet is null and CCC.C_ID_CONCEPTO_DETALLE != 187 ");
		sql.append(" GROUP BY ccc.c_id_tranascciones, con.c_descripcion, to_date(TO_CHAR(ccc.c_timestamp,'dd/mm/yyyy'), 'dd/mm/yyyy'), ccc.c_nro_cuota, ccc.c_cant_cuotas, con.c_codigo_concepto ");
		sql.append(" ,ccc.c_id_ctacte_cliente ");

		System.out.println("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		mapResult(result, rows);

		return result;
	}
	
	/**
	 * Reads every value through toString, so any numeric type the driver returns is parsed the
	 * same way. A null column leaves that item field unset, except detalle, which becomes "", and
	 * fecha, which is set to null.
	 */
	private void mapResult(List result, List rows)
	{
		Iterator iter = rows.iterator();
		while(iter.hasNext()){
			// Maps from queryForList look up keys without regard to case, so "cantCuotas" finds
			// the upper-case column name Oracle returns.
			Map map = (Map) iter.next();
			ItemLiquidacion itemLiqui = new ItemLiquidacion();

			if(map.get("detalle_transaccion")!=null)
				itemLiqui.setDetalleTransaccion(map.get("detalle_transaccion").toString());
			else
				itemLiqui.setDetalleTransaccion("");
				
			if(map.get("fecha")!=null)
				itemLiqui.setFecha((Timestamp)map.get("fecha"));
			else
				itemLiqui.setFecha(null);
			
			if(map.get("comprobante")!=null)
				itemLiqui.setComprobante(new Long(map.get("comprobante").toString()));
			
			if(map.get("cuota")!=null)
				itemLiqui.setCuota(new Integer(map.get("cuota").toString()));
			
			if(map.get("cantCuotas")!=null)
				itemLiqui.setCantCuotas(new Integer(map.get("cantCuotas").toString()));

			if(map.get("importe")!=null)
				itemLiqui.setImporte(BigDecimal.valueOf(new Double(map.get("importe").toString())));
			
			if(map.get("codigoConcepto")!=null)
				itemLiqui.setCodigoConcepto(new Integer(map.get("codigoConcepto").toString()));
			
			if(map.get("grupo")!=null)
				itemLiqui.setGrupo(new Integer(map.get("grupo").toString()));
			
			// Only the second query selects idctacte, so items from listarTodos keep their default
			// id.
			if (map.get("idctacte")!=null)
				itemLiqui.setIdCtaCte(Long.parseLong(map.get("idctacte").toString()));
			
			result.add(itemLiqui);
		}
		
	}

	public DataSource getDataSource()
	{
		return dataSource;
	}

	public void setDataSource(DataSource dataSource)
	{
		this.dataSource = dataSource;
	}

	/**
	 * Returns the template of the latest query, or whatever setJt stored if no query has run
	 * since.
	 */
	public JdbcTemplate getJt()
	{
		return jt;
	}

	public void setJt(JdbcTemplate jt)
	{
		this.jt = jt;
	}
}
