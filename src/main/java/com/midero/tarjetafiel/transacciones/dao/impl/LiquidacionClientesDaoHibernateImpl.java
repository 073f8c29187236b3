/*
 * Persists LiquidacionClientes through Spring's HibernateTemplate and runs the native SQL that
 * confirms a client liquidation and sums its account items. The save, get, update and delete
 * methods hand the entity straight to the template. listarTodos builds HQL around caller-supplied
 * filter text. The other methods run inside template callbacks on the session the template
 * supplies. confirmarLiquidacion moves rows from the auxiliary current-account table into the main
 * one and then flags the liquidation as confirmed. The three amount queries read those same two
 * tables, summing c_importe times c_signo for one liquidation item.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LiquidacionClientesDao;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionClientes;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LiquidacionClientesDaoHibernateImpl extends HibernateDaoSupport
		implements LiquidacionClientesDao {

	public void grabarLiquidacionClientes(LiquidacionClientes pObject) {
		getHibernateTemplate().save(pObject);
	}

	/**
	 * Hibernate get hits the database or session cache and returns null rather than a proxy when
	 * no row has this id.
	 */
	public LiquidacionClientes buscarLiquidacionClientes(Long id) {
		return getHibernateTemplate().get(
				LiquidacionClientes.class, id);
	}

	/**
	 * Loads the entity first so the delete acts on a persistent instance, which lets any mapped
	 * cascades run on it.
	 */
	public void borrarLiquidacionClientes(Long id) {
		borrarLiquidacionClientes(buscarLiquidacionClientes(id));
	}

	public void borrarLiquidacionClientes(LiquidacionClientes pObject) {
		getHibernateTemplate().delete(pObject);
	}

	public void actualizarLiquidacionClientes(LiquidacionClientes pObject) {
		getHibernateTemplate().update(pObject);
	}

	/**
	 * The filter's HQL is read before the callback, and its text is appended right after the FROM
	 * clause using the alias obj. For example, "WHERE obj.id > 5" yields "SELECT DISTINCT obj FROM
	 * LiquidacionClientes obj WHERE obj.id > 5". DISTINCT stops joins in the filter from returning
	 * the same entity more than once.
	 */
	public List listarTodos(final Filtro filtro) {
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM LiquidacionClientes obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());
				List list = query.list();
				return list;
			}
		});
	}
	
	/**
	 * Invokes a stored procedure with no arguments through JDBC call-escape syntax.
	 * executeUpdate's count is returned to the template and then discarded here.
	 */
	public void borrarLiqParticularesNoConfirmadas(){
		getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				String sql = "{call SP_REV_LIQ_PARTICULAR()}";
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				return sqlQuery.executeUpdate();				
			}
		});
		
	}
	
	/**
	 * idLiquidaciones is used only as a null check; its content never reaches the SQL. When it is
	 * non-null, auxiliary rows for every liq_cliente of this liquidation are copied and then
	 * deleted; the confirm flag is set in both cases. The method only ever returns true, so
	 * failures surface as exceptions from the template.
	 */
	public boolean confirmarLiquidacion(final Long idLiquidacionClientes,final String idLiquidaciones){
		return (Boolean) getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session)	throws HibernateException, SQLException {
				
				StringBuffer sql = new StringBuffer(200);
				if(idLiquidaciones!=null){
					sql.append("INSERT INTO t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_id_liq_cliente, c_id_parent, c_id_tranascciones, c_nro_origen, c_id_origen, c_ctacontabledebe, c_ctacontablehaber, c_signo, c_importe, c_nro_cuota, c_fecha_contable, c_fecha_facturacion, c_id_operador, c_timestamp, c_contabilizado, c_comprobante, c_estado_impacto, c_id_ctacte_parent) ");
					// Columns pair with the INSERT list by position, so c_id_ctacte_cliente_aux
					// becomes c_id_ctacte_cliente; both lists must change together.
					sql.append("SELECT c_id_ctacte_cliente_aux, c_id_cliente, c_id_concepto_detalle, c_id_liq_cliente, c_id_parent, c_id_tranascciones, c_nro_origen, c_id_origen, c_ctacontabledebe, c_ctacontablehaber, c_signo, c_importe, c_nro_cuota, c_fecha_contable, c_fecha_facturacion, c_id_operador, c_timestamp, c_contabilizado, c_comprobante, c_estado_impacto, c_id_ctacte_parent ");
					sql.append("FROM t_vis_tra_ctacte_clientes_aux ");
					// The subquery picks the liq_cliente ids that belong to this client
					// liquidation, with the id concatenated into the SQL text.
					sql.append("WHERE c_id_liq_cliente IN (Select distinct(c_id_liq_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");
					
					SQLQuery sqlQuery = session.createSQLQuery(sql.toString());
					sqlQuery.executeUpdate();
								
					// Uses the same subquery as the INSERT so the DELETE removes the rows just
					// copied; running it first would lose them.
					sql = new StringBuffer();
					sql.append("DELETE FROM t_vis_tra_ctacte_clientes_aux ");
					sql.append("WHERE c_id_liq_cliente IN (Select distinct(c_id_liq_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");
					
					sqlQuery = session.createSQLQuery(sql.toString());					
					sqlQuery.executeUpdate();

				}
				
				// This runs whether or not the copy step ran.
				sql = new StringBuffer();
				sql.append("UPDATE t_vis_tra_liquidaciones_cli SET c_confirmada = 'S' ");
				sql.append("WHERE c_id_liquidacion_clientes = " + idLiquidacionClientes);								
				
				SQLQuery sqlQuery = session.createSQLQuery(sql.toString());
				sqlQuery.executeUpdate();

				return true;
			}	
		});
		
		
	}
	
	
	/**
	 * Adds the signed amounts of detail type 3 from the main table and from the auxiliary table
	 * for one liquidation item, skipping rows with a nonzero posnet code. For example, main rows
	 * 100×1 and 20×-1 give 80, and an aux row 15×1 gives 15, so the result is 95. The cast relies
	 * on the driver returning the Oracle numeric as BigDecimal.
	 */
	public BigDecimal getIVALiqCliente(final Long idLiqCliente){
		return (BigDecimal) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				SQLQuery sqlQuery = null;
				StringBuffer sql = new StringBuffer();				
												
				sql.append("SELECT SUM(importe_iva) ");
				sql.append("FROM ");
				// NVL makes each branch yield 0 when nothing matches, so the outer SUM over the
				// two branch rows is never null.
				sql.append("(SELECT NVL(SUM(cta.c_importe * cta.c_signo),0) importe_iva ");
				sql.append("FROM t_vis_tra_ctacte_clientes cta ");
				sql.append("INNER JOIN t_vis_tra_conceptos_detalle det ");
				sql.append("ON det.c_id_concepto_detalle = cta.c_id_concepto_detalle ");
				sql.append("INNER JOIN t_vis_tra_conceptos con ");
				sql.append("ON con.c_id_concepto = det.c_id_concepto ");
				sql.append("WHERE cta.c_id_liq_cliente = :idLiqCliente ");
				// Rows count when the posnet code is 0 or absent; NULL needs its own IS NULL test
				// because it never equals 0.
				sql.append("AND (cta.c_cod_posnet = 0 ");
				sql.append("OR cta.c_cod_posnet IS NULL) ");
				sql.append("AND det.c_id_tipo_concepto_det = 3 ");
				// UNION ALL keeps both subtotals; plain UNION would merge equal ones, so 50 and 50
				// would give 50 instead of 100.
				sql.append("UNION ALL ");
				sql.append("SELECT NVL(SUM(cta.c_importe * cta.c_signo),0) importe_iva ");
				sql.append("FROM t_vis_tra_ctacte_clientes_aux cta ");
				sql.append("INNER JOIN t_vis_tra_conceptos_detalle det ");
				sql.append("ON det.c_id_concepto_detalle = cta.c_id_concepto_detalle ");
				sql.append("INNER JOIN t_vis_tra_conceptos con ");
				sql.append("ON con.c_id_concepto = det.c_id_concepto ");
				sql.append("WHERE cta.c_id_liq_cliente = :idLiqCliente ");
				sql.append("AND (cta.c_cod_posnet = 0 ");
				sql.append("OR cta.c_cod_posnet IS NULL) ");
				sql.append("AND det.c_id_tipo_concepto_det = 3) ");
				
				
								
				sqlQuery = session.createSQLQuery(sql.toString());					
				// One setLong binds every occurrence of the named parameter, here both branches.
				sqlQuery.setLong("idLiqCliente", idLiqCliente);
				Object resultado = sqlQuery.uniqueResult();
				return resultado;
			}	
			
		});
		
	}
	
	/**
	 * Reads only the auxiliary table, for detail type 9 and rows without a nonzero posnet code.
	 * Because of NVL it returns 0, not null, when nothing matches.
	 */
	public BigDecimal getImporteSeguroVida(final Long idLiqCliente){
		return (BigDecimal) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				SQLQuery sqlQuery = null;
				StringBuffer sql = new StringBuffer();				
						
				sql.append("SELECT NVL(SUM(cta.c_importe * cta.c_signo),0) importe ");
				sql.append("FROM t_vis_tra_ctacte_clientes_aux cta ");
				sql.append("INNER JOIN t_vis_tra_conceptos_detalle det ");
				sql.append("ON det.c_id_concepto_detalle = cta.c_id_concepto_detalle ");
				sql.append("INNER JOIN t_vis_tra_conceptos con ");
				sql.append("ON con.c_id_concepto = det.c_id_concepto ");
				sql.append("WHERE cta.c_id_liq_cliente = :idLiqCliente ");
				sql.append("AND (cta.c_cod_posnet = 0 ");
				sql.append("OR cta.c_cod_posnet IS NULL) ");
				sql.append("AND det.c_id_tipo_concepto_det = 9 ");
				
								
				sqlQuery = session.createSQLQuery(sql.toString());					
				sqlQuery.setLong("idLiqCliente", idLiqCliente);
				Object resultado = sqlQuery.uniqueResult();
				return resultado;
			}	
			
		});		
	}
	
	
	/**
	 * Sums five independent branches over one liquidation item. UNION ALL adds a row's amount once
	 * for each branch it matches, so a row matching two branches is counted twice.
	 */
	public BigDecimal getImportesItemsCtaCte(final Long idLiqCliente){
		return (BigDecimal) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				SQLQuery sqlQuery = null;
				StringBuffer sql = new StringBuffer();
				
				//Suma los items de la cta cte de la liquidacion, excluyendo ciertos tipos de concepto.
				
				sql.append("select sum(importe) from ( ");				
				// Main-table rows of detail type 5 without a posnet code; this is the only branch
				// that counts type 5 from the main table.
				sql.append("SELECT NVL(SUM(cta.c_importe * cta.c_signo),0) importe ");
				sql.append("FROM t_vis_tra_ctacte_clientes cta ");
				sql.append("INNER JOIN t_vis_tra_conceptos_detalle det ");
				sql.append("ON det.c_id_concepto_detalle = cta.c_id_concepto_detalle ");
				sql.append("INNER JOIN t_vis_tra_conceptos con ");
				sql.append("ON con.c_id_concepto            = det.c_id_concepto ");
				sql.append("WHERE cta.c_id_liq_cliente        = :idLiqCliente ");
				sql.append("AND (cta.c_cod_posnet           = 0 ");
				sql.append("OR cta.c_cod_posnet            IS NULL) ");
				sql.append("AND det.c_id_tipo_concepto_det IN(5) ");
				sql.append("UNION ALL ");
				sql.append("SELECT NVL(SUM(cta.c_importe * cta.c_signo),0) importe ");
				sql.append("FROM t_vis_tra_ctacte_clientes cta ");
				sql.append("INNER JOIN t_vis_tra_conceptos_detalle det ");
				sql.append("ON det.c_id_concepto_detalle = cta.c_id_concepto_detalle ");
				sql.append("INNER JOIN t_vis_tra_conceptos con ");
				sql.append("ON con.c_id_concepto                = det.c_id_concepto ");
				sql.append("WHERE cta.c_id_liq_cliente            = :idLiqCliente ");
				sql.append("AND (cta.c_cod_posnet               = 0 ");
				sql.append("OR cta.c_cod_posnet                IS NULL) ");
				// Main-table rows without a posnet code whose detail type is outside the listed
				// set.
				sql.append("AND det.c_id_tipo_concepto_det NOT IN(6, 8, 4, 3, 9,5) ");
				sql.append("UNION ALL ");
				sql.append("SELECT NVL(SUM(cta.c_importe * cta.c_signo),0) importe ");
				sql.append("FROM t_vis_tra_ctacte_clientes_aux cta ");
				sql.append("INNER JOIN t_vis_tra_conceptos_detalle det ");
				sql.append("ON det.c_id_concepto_detalle = cta.c_id_concepto_detalle ");
				sql.append("INNER JOIN t_vis_tra_conceptos con ");
				sql.append("ON con.c_id_concepto                = det.c_id_concepto ");
				sql.append("WHERE cta.c_id_liq_cliente            = :idLiqCliente ");
				sql.append("AND (cta.c_cod_posnet               = 0 ");
				sql.append("OR cta.c_cod_posnet                IS NULL) ");
				// The same type filter applied to the auxiliary table; type 5 rows there are
				// counted by no branch.
				sql.append("AND det.c_id_tipo_concepto_det NOT IN(6, 8, 4, 3, 9,5) ");
				sql.append("UNION ALL ");
				sql.append("SELECT NVL(SUM(cta.c_importe * cta.c_signo),0) importe ");
				sql.append("FROM t_vis_tra_ctacte_clientes cta ");
				// Main-table rows whose posnet code matches a merchant code tied to a branch, of
				// any detail type. The inner joins drop rows whose code has no matching merchant
				// or branch.
				sql.append("INNER JOIN t_vis_tra_cod_comercios cod ");
				sql.append("ON cta.c_cod_posnet = cod.c_codigo_posnet ");
				sql.append("INNER JOIN t_vis_gen_suc_empresas suc ");
				sql.append("ON suc.c_id_sucursal     = cod.c_id_sucursal ");
				sql.append("WHERE cta.c_id_liq_cliente = :idLiqCliente ");
				sql.append("UNION ALL ");
				sql.append("SELECT NVL(SUM(cta.c_importe * cta.c_signo),0) importe ");
				sql.append("FROM t_vis_tra_ctacte_clientes cta ");
				sql.append("WHERE cta.c_id_liq_cliente = :idLiqCliente ");
				// Main-table rows with this concepto detalle id, whatever their posnet code or
				// type.
				sql.append("AND cta.c_id_concepto_detalle IN(631) ");
				sql.append(") ");
				
								
				sqlQuery = session.createSQLQuery(sql.toString());					
				sqlQuery.setLong("idLiqCliente", idLiqCliente);
				Object resultado = sqlQuery.uniqueResult();
				return resultado;
			}	
			
		});		
	}

}
