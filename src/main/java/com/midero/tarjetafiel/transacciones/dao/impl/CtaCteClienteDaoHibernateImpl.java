/*
 * Reads and writes a client's current-account rows (CtaCteCliente, table
 * t_vis_tra_ctacte_clientes) in three ways: HibernateTemplate for entity save, update and delete
 * and for HQL built from a Filtro, native SQL on the Hibernate session, and a JdbcTemplate built
 * from the injected DataSource for raw SQL that returns column maps. Most report methods build one
 * Oracle SQL string with client, transaction and date values concatenated in. They map each row
 * into a display object such as MovimientoCtaCte, ComposicionDetalleCtaCte or
 * MovTransaccionCliCom, and where a running balance is shown they accumulate it in a BigDecimal
 * rounded to two decimals. Balances are signed: each row adds c_importe times c_signo, and a row's
 * pending part is c_importe minus c_imp_imputado. The JDBC methods each store a new template in
 * the shared jt field before querying, so setDataSource must have run first, and the payment
 * imputation methods change loaded entities in list order and save each changed row with update.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.general.negocio.ParametroSistema;
import com.midero.tarjetafiel.general.negocio.Rubro;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.ComposicionDetalleCtaCte;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.MovTransaccionCliCom;
import com.midero.tarjetafiel.transacciones.negocio.MovimientoCtaCte;
import com.midero.tarjetafiel.transacciones.negocio.MovimientoCtaCteComercioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.MovimientoCtaCteDetalle;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * HibernateDaoSupport supplies getHibernateTemplate and getSession from the configured
 * SessionFactory. Methods here use both: some native queries run inside template callbacks, others
 * directly on the session returned by getSession.
 */
public class CtaCteClienteDaoHibernateImpl extends HibernateDaoSupport
		implements CtaCteClienteDao {

	/**
	 * MODO_RESUMEN and MODO_COMPLETO choose the billing-date window of getComposicionSaldoResumen.
	 * MODO_CONCILIADO and MODO_TODOS serve the separate modoConciliado argument of that method and
	 * of getMovimientosCtaCte, where only MODO_CONCILIADO narrows rows, to estado impacto 'C'.
	 */
	public static final int MODO_RESUMEN = 1;
	public static final int MODO_COMPLETO = 2;
	public static final int MODO_CONCILIADO = 3;
	public static final int MODO_TODOS = 4;

	/**
	 * Source for every JdbcTemplate created in this class; setDataSource must have run before any
	 * method that builds one.
	 */
	private DataSource dataSource;
	/**
	 * Shared template field: each JDBC method assigns a fresh JdbcTemplate here before using it,
	 * so a value injected through setJt is replaced by the next such call.
	 */
	private JdbcTemplate jt;

	/**
	 * Most raw SQL statements are logged at info level just before they run, which shows the final
	 * text with ids and dates already filled in.
	 */
	private static final Logger log = Logger.getLogger(CtaCteClienteDaoHibernateImpl.class);

	/**
	 * Written only by desimputarCtaCte, which stores each processed map key here in turn, so after
	 * a call it holds the last key of the iteration.
	 */
	private String ctasCtesClienteImputadoAEliminar ="";

	/**
	 * Hibernate save assigns the identifier; the identifier that save returns is discarded here.
	 */
	public void grabarCtaCteCliente(CtaCteCliente pObject) {

		getHibernateTemplate().save(pObject);
	}

	/**
	 * Sets c_max_id_ctactes_cli of the tracking table's row 1 to nuevoId; a null nuevoId is
	 * concatenated as the text null.
	 */
	private void actualizarCtaCteInf(Long nuevoId) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(500);
		sqlUpdate
				.append("UPDATE t_vis_tra_ctacte_clientes_inf  SET c_max_id_ctactes_cli = "+nuevoId);
		sqlUpdate.append(" WHERE c_id_ctacte_clientes_inf = 1");
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.execute(sqlUpdate.toString());

	}


	/**
	 * Inserts one row into t_vis_tra_clientes_intereses for the client and closing date, fixed to
	 * concept detail 157, with the database clock as timestamp. It differs from
	 * interesesPunitorioGrabar only in that concept id.
	 */
	public void interesesCompGrabar(Date fechaCierre,long idCliente,Double importe) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(500);
		
		// Values are spliced into the text: idCliente as a number, the date through
		// Filtro.getTO_DATE and importe through its toString, so a null importe becomes the SQL
		// literal null.
		sqlUpdate.append("insert into t_vis_tra_clientes_intereses (C_ID_CLIENTE,C_ID_CONCEPTOS_DETALLE,C_FECHA_CIERRE,C_IMPORTE,C_TIMESTAMP ) " +
				" values (" +
				"  " + idCliente + ", 157, " +
				  " " + Filtro.getTO_DATE(fechaCierre)+ "," +
				" " + importe+ ", sysdate" +
				" ) ");
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.execute(sqlUpdate.toString());
	}

	/**
	 * Same insert as interesesCompGrabar with concept detail 861 in place of 157. Each call adds a
	 * new row, so two calls for the same client and closing date store two rows unless the table
	 * itself rejects the second.
	 */
	public void interesesPunitorioGrabar(Date fechaCierre,long idCliente,Double importe) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(500);
		
		sqlUpdate.append("insert into t_vis_tra_clientes_intereses (C_ID_CLIENTE,C_ID_CONCEPTOS_DETALLE,C_FECHA_CIERRE,C_IMPORTE,C_TIMESTAMP )" +
				" values (" +
				" " + idCliente + ", 861, " +
				 " " + Filtro.getTO_DATE(fechaCierre)+ "," +
					 " " + importe+ ", sysdate)");
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.execute(sqlUpdate.toString());
	}

	
	/**
	 * HibernateTemplate.get reads from the session or the database and returns null for an unknown
	 * id.
	 */
	public CtaCteCliente buscarCtaCteCliente(Long id) {

		return getHibernateTemplate().get(
				CtaCteCliente.class, id);
	}

	/**
	 * Loads and then deletes; for an unknown id the lookup yields null, and that null is what
	 * reaches the entity overload.
	 */
	public void borrarCtaCteCliente(Long id) {
		borrarCtaCteCliente(buscarCtaCteCliente(id));

	}

	public void borrarCtaCteCliente(CtaCteCliente pObject) {

		getHibernateTemplate().delete(pObject);

	}

	/**
	 * update reattaches a detached instance to the session; both imputarPago variants call it once
	 * for each row they change.
	 */
	public void actualizarCtaCteCliente(CtaCteCliente pObject) {

		getHibernateTemplate().update(pObject);

	}

	/**
	 * The filter's HQL fragment follows 'FROM CtaCteCliente obj' directly, so its conditions must
	 * refer to the alias obj. DISTINCT keeps an entity from appearing twice when the fragment
	 * joins collections. getPagosCtasCtes and getItemsCtasCtesAReimputar build a Filtro and
	 * delegate here.
	 */
	public List listarTodos(Filtro filtro) {
		// getHQL is read before the callback so the anonymous class can capture it as a final
		// local.
		final String hql = filtro.getHQL();

		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM CtaCteCliente obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());

				List list = query.list();

				return list;
			}
		});
	}

	/**
	 * Sums the full c_importe, not the pending part, of every concept detail 22 row of the client
	 * that is not yet fully imputed. Rows with a null c_imp_imputado fail the comparison and are
	 * left out. Example: rows of 100 with 30 imputed and 50 with 50 imputed give 100.
	 */
	public double calcularConsumoAdelanto(
			ClienteTransaccion clienteTransaccion) {
		String sql = "select sum(C_IMPORTE) from t_vis_tra_ctacte_clientes Where c_id_concepto_detalle = 22 and c_imp_imputado < c_importe and c_id_cliente = "
			+ clienteTransaccion.getIdCliente();
		SQLQuery sqlQuery = getSession().createSQLQuery(sql);
		Object obj = sqlQuery.uniqueResult();

		// A sum over no matching rows is SQL null, which becomes 0 here so the parse below always
		// has a value.
		if (obj == null) {
			obj = 0;
		}
		// toString followed by a Double parse accepts both the BigDecimal the query returns and
		// the Integer 0 set above.
		return (new Double(obj.toString())).doubleValue();
	}

	/**
	 * Counts the client's confirmed type 1 settlements whose closing date, truncated to the day,
	 * lies from the same day meses months ago through today. Example: meses 3 called on day 15 of
	 * a month counts closings from day 15 three months earlier up to the current day.
	 */
	public int getCantidadLiquidaciones(
			ClienteTransaccion clienteTransaccion, Integer meses) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy" );
		Calendar calendar = Calendar.getInstance();
		// Negated so Calendar.add moves backwards; a null meses throws here on unboxing. The start
		// date comes from the JVM clock, while the end uses the database sysdate.
		Integer mesesMenos = meses.intValue() * (-1);
		calendar.add(Calendar.MONTH, mesesMenos.intValue());

		String fechaDesdeToDate = "trunc(to_date('"+simpleDateFormat.format(calendar.getTime())+"', 'DD/MM/YYYY'))";

		// count over nvl(...,0) counts every joined row, since nvl never yields null; with no rows
		// count returns 0.
		String sql = "select count(nvl(liq.c_id_liq_cliente,0)) " +
				"From t_vis_tra_liq_clientes liq " +
				"join t_vis_tra_liquidaciones_cli liq_cli on liq_cli.c_id_liquidacion_clientes = liq.c_id_liquidacion_clientes " +
				" Where  " +
				"liq_cli.c_confirmada = 'S' " +
				"and liq_cli.c_tipo_liquidacion = 1 " +
						"and trunc(liq.c_fecha_cierre) between  "+fechaDesdeToDate + " and " +
						"trunc(sysdate) " +
								"and liq.c_id_cliente = "+clienteTransaccion.getIdCliente();

		SQLQuery sqlQuery = getSession().createSQLQuery(sql);
		Object obj = sqlQuery.uniqueResult();

		if (obj == null) {
			obj = 0;
		}
		// The count arrives as a numeric object; its text is parsed as an Integer, which works
		// because a count has no fraction.
		return (new Integer(obj.toString())).intValue();
	}

	/**
	 * Returns two values: index 0 is the porcentaje share of capitalAdeudado plus all of
	 * restoAdeudado, index 1 is the rest of capitalAdeudado. Rows of concept details 1 and 2 feed
	 * capitalAdeudado, and porcentaje acts as a fraction. Example: capital 1000, other debt 150
	 * and porcentaje 0.2 give 350 and 800.
	 */
	public double[] getPagoMinimo(final Long idCliente,final  Double porcentaje) {
		return (double[]) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {

				double capitalAdeudado = 0.0;
				double restoAdeudado = 0.0;

				// The pending amount treats a null imputed amount as 0. Fully imputed rows and
				// rows not attached to a settlement are excluded, and the outer nvl returns 0
				// instead of null, so the BigDecimal conversion below always has a value.
				String sql = " Select nvl(sum(cta.c_importe - nvl(cta.c_imp_imputado,0)),0)  " +
						" From t_vis_tra_ctacte_clientes cta " +
						" Where cta.c_id_concepto_detalle in (1,2) " +
						" and nvl(cta.c_imp_imputado,0) <> cta.c_importe " +
						" and cta.c_id_cliente = :idCliente " +
						" and cta.c_id_liq_cliente is not null ";


				SQLQuery sqlQuery = session.createSQLQuery(sql);
				sqlQuery.setParameter("idCliente", idCliente);
				capitalAdeudado = ((BigDecimal) sqlQuery.uniqueResult()).doubleValue();

				// Same pending sum for every other concept detail, limited to sign 1 rows so that
				// credits in the main table do not lower it.
				sql = " Select nvl(sum(cta.c_importe - nvl(cta.c_imp_imputado,0)),0)  " +
						" From t_vis_tra_ctacte_clientes cta " +
						" Where cta.c_id_concepto_detalle not in (1,2) " +
						" and cta.c_signo = 1 " +
						" and nvl(cta.c_imp_imputado,0) <> cta.c_importe " +
						" and cta.c_id_cliente = :idCliente " +
						" and cta.c_id_liq_cliente is not null ";


				sqlQuery = session.createSQLQuery(sql);
				sqlQuery.setParameter("idCliente", idCliente);
				restoAdeudado = ((BigDecimal) sqlQuery.uniqueResult()).doubleValue();


				// The aux table is added signed: its sign -1 rows subtract from restoAdeudado,
				// unlike the main-table query above, which only adds sign 1 rows.
				sql = " Select nvl(sum( (cta.c_importe - nvl(cta.c_imp_imputado,0)) * cta.c_signo ),0)  " +
						" From t_vis_tra_ctacte_clientes_aux cta " +
						" Where cta.c_id_concepto_detalle not in (1,2) " +
						" and nvl(cta.c_imp_imputado,0) <> cta.c_importe " +
						" and cta.c_id_cliente = :idCliente " +
						" and cta.c_id_liq_cliente is not null ";


				sqlQuery = session.createSQLQuery(sql);
				sqlQuery.setParameter("idCliente", idCliente);
				restoAdeudado += ((BigDecimal) sqlQuery.uniqueResult()).doubleValue();



				double[] pagos = new double[2];

				// porcentaje is unboxed here, so a null throws; a porcentaje above 1 makes index 1
				// negative.
				pagos[0] = (capitalAdeudado * (porcentaje)) + restoAdeudado;
				pagos[1] = capitalAdeudado * (1 - porcentaje);

				return pagos;
			}
		});
	}


	/**
	 * Obtene la suma de cargos por intereses del resumen
	 * @param idCliente
	 * @return
	 */
	public double getTotalIntereses(final Long idCliente) {
		// The callback's double local is boxed to Double on return and unboxed again by this cast.
		return ((Double) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {

				double intereses = 0.0;

				// Pending amount of settled rows whose concept detail has type 2. c_imp_imputado
				// is used without nvl, so rows with a null imputed amount are dropped by the <>
				// test and never reach the sum.
				String sql = "Select nvl(sum(cta.c_importe - cta.c_imp_imputado),0) intereses " +
						"From t_vis_tra_ctacte_clientes cta " +
						"INNER JOIN t_vis_tra_clientes cli on cta.c_id_cliente = cli.c_id_cliente " +
						"inner JOIN t_vis_tra_conceptos_detalle condet ON condet.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
						"INNER JOIN t_vis_tra_tipo_concepto_det tipocon ON tipocon.c_id_tipo_concepto_det = condet.c_id_tipo_concepto_det " +
								"Where tipocon.c_id_tipo_concepto_det = 2 " +
								"and cta.c_imp_imputado <> cta.c_importe " +
								"and cli.c_id_cliente = :idCliente " +
								"and cta.c_id_liq_cliente is not null ";


				SQLQuery sqlQuery = session.createSQLQuery(sql);
				sqlQuery.setParameter("idCliente", idCliente);

				intereses += ((BigDecimal) sqlQuery.uniqueResult()).doubleValue();

				return intereses;
			}
		}));
	}



	/**
	 * Walks the client's debts in imputation order against the available credit plus monto and
	 * returns the absolute total of the type 2 rows that the credit does not reach. Unlike
	 * getTotalInteresesRepactacion, it also takes debts from the aux table.
	 */
	public double getTotalInteresesRepactacionLiquidacion(final Long idCliente,final double monto) {
		return ((Double) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {

				double intereses = 0.0;




				// Innermost union: each debt row (sign 1, positive amount, settled or concept 187,
				// no parent) enters negated, keyed by its settlement id, or -1 when it has none.
				// One extra row keyed -1000 carries the sum of the client's unparented sign -1
				// rows plus monto. The running sum is ordered by settlement, priority, concept and
				// amount, and the -1000 key sorts ahead of rows keyed -1 or higher, so the saldo
				// starts from the credit and falls with each debt.
				String sql = "	select " +
						"abs(nvl(sum(importe),0)) " +
						" from " +
						"(select c_id_liq_cliente,PRIORIDAD_IMPUTACION,TIPO,concepto_detalle,( case when (importe > saldo*(-1) ) then saldo else importe end) importe, saldo from " +
						"	(select c_id_liq_cliente,PRIORIDAD_IMPUTACION,importe,TIPO,concepto_detalle, sum(importe) over (order by c_id_liq_cliente,PRIORIDAD_IMPUTACION,concepto_detalle,importe" +
						"	ROWS UNBOUNDED PRECEDING) saldo from " +
						"	 (select nvl(cta.c_id_liq_cliente,-1) c_id_liq_cliente, det.C_PRIORIDAD_IMPUTACION PRIORIDAD_IMPUTACION, cta.c_importe*(-1) importe, tipo.c_id_tipo_concepto_det tipo,det.c_id_concepto_detalle CONCEPTO_DETALLE " +
						" from t_vis_tra_ctacte_clientes cta " +
						" inner join t_vis_tra_conceptos_detalle det on cta.c_id_concepto_detalle = det.c_id_concepto_detalle " +
						"inner join t_vis_tra_tipo_concepto_det tipo on tipo.c_id_tipo_concepto_det = det.c_id_tipo_concepto_det " +
						"where cta.c_id_cliente = :idCliente " +
						"and cta.c_importe > 0  " +
						"and cta.c_signo = 1 " +
						"and (cta.c_id_liq_cliente is not null or cta.c_id_concepto_detalle = 187) " +
						"and cta.c_id_ctacte_parent is null " +
						" " +
						" union all " +
						"select nvl(cta.c_id_liq_cliente,-1) c_id_liq_cliente, det.C_PRIORIDAD_IMPUTACION PRIORIDAD_IMPUTACION, cta.c_importe*(-1) importe, tipo.c_id_tipo_concepto_det tipo,det.c_id_concepto_detalle CONCEPTO_DETALLE " +
						" from t_vis_tra_ctacte_clientes_aux cta inner join t_vis_tra_conceptos_detalle det on cta.c_id_concepto_detalle = det.c_id_concepto_detalle " +
						"inner join t_vis_tra_tipo_concepto_det tipo on tipo.c_id_tipo_concepto_det = det.c_id_tipo_concepto_det " +
						"where cta.c_id_cliente = :idCliente " +
						"and cta.c_importe > 0 " +
						" and cta.c_signo = 1 " +
						"and (cta.c_id_liq_cliente is not null or cta.c_id_concepto_detalle = 187) " +
						" and cta.c_id_ctacte_parent is null " +
						" " +
						"union all " +
						"    select -1000 c_id_liq_cliente,0 C_PRIORIDAD_IMPUTACION,nvl((sum( cta.c_importe) + :monto ),0) importe, 0 tipo,0 concepto_detalle  from t_vis_tra_ctacte_clientes cta where cta.c_id_cliente = :idCliente " +
						"and cta.c_signo = -1 " +
						"and c_id_ctacte_cliente not in ( " +
						"select " +
						"cta2.c_id_ctacte_parent " +
						"from t_vis_tra_ctacte_clientes cta2  where  cta2.c_id_cliente  = :idCliente " +
						"and cta2.c_id_ctacte_parent is not null " +
						" )) " +
						"order by c_id_liq_cliente, PRIORIDAD_IMPUTACION,concepto_detalle)" +
						"where saldo < 0 and tipo = 2) ";

				// Example: credit 50 plus monto 100 starts saldo at 150; a capital row of 120
				// leaves 30 and a type 2 row of 40 leaves -10. The outer filter keeps that type 2
				// row. The CASE returns its importe -40, because a negative importe never exceeds
				// the positive -saldo, and abs gives 40. With no credit rows the sum is null, so
				// nvl makes the whole row 0 and monto does not count.
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				// :idCliente appears four times in the text, and this single binding supplies all
				// of them.
				sqlQuery.setParameter("idCliente", idCliente);
				sqlQuery.setParameter("monto", monto);


				intereses += ((BigDecimal) sqlQuery.uniqueResult()).doubleValue();

				return intereses;
			}
		}));
	}

	/**
	 * Same walk as getTotalInteresesRepactacionLiquidacion, over main-table debts only. The aux
	 * table takes no part here, so the two methods give different results when the client has aux
	 * debts.
	 */
	public double getTotalInteresesRepactacion(final Long idCliente,final double monto) {
		return ((Double) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {

				double intereses = 0.0;




				String sql = "	select " +
						"abs(nvl(sum(importe),0)) " +
						" from " +
						"(select c_id_liq_cliente,PRIORIDAD_IMPUTACION,TIPO,concepto_detalle,( case when (importe > saldo*(-1) ) then saldo else importe end) importe, saldo from " +
						"	(select c_id_liq_cliente,PRIORIDAD_IMPUTACION,importe,TIPO,concepto_detalle, sum(importe) over (order by c_id_liq_cliente,PRIORIDAD_IMPUTACION,concepto_detalle,importe" +
						"	ROWS UNBOUNDED PRECEDING) saldo from " +
						"	 (select nvl(cta.c_id_liq_cliente,-1) c_id_liq_cliente, det.C_PRIORIDAD_IMPUTACION PRIORIDAD_IMPUTACION, cta.c_importe*(-1) importe, tipo.c_id_tipo_concepto_det tipo,det.c_id_concepto_detalle CONCEPTO_DETALLE " +
						" from t_vis_tra_ctacte_clientes cta " +
						" inner join t_vis_tra_conceptos_detalle det on cta.c_id_concepto_detalle = det.c_id_concepto_detalle " +
						"inner join t_vis_tra_tipo_concepto_det tipo on tipo.c_id_tipo_concepto_det = det.c_id_tipo_concepto_det " +
						"where cta.c_id_cliente = :idCliente " +
						"and cta.c_importe > 0  " +
						"and cta.c_signo = 1 " +
						"and (cta.c_id_liq_cliente is not null or cta.c_id_concepto_detalle = 187) " +
						"and cta.c_id_ctacte_parent is null " +
						" " +
						" " +
						"union all " +
						"    select -1000 c_id_liq_cliente,0 C_PRIORIDAD_IMPUTACION,nvl((sum( cta.c_importe) + :monto ),0) importe, 0 tipo,0 concepto_detalle  from t_vis_tra_ctacte_clientes cta where cta.c_id_cliente = :idCliente " +
						"and cta.c_signo = -1 " +
						"and c_id_ctacte_cliente not in ( " +
						"select " +
						"cta2.c_id_ctacte_parent " +
						"from t_vis_tra_ctacte_clientes cta2  where  cta2.c_id_cliente  = :idCliente " +
						"and cta2.c_id_ctacte_parent is not null " +
						" )) " +
						"order by c_id_liq_cliente, PRIORIDAD_IMPUTACION,concepto_detalle)" +
						"where saldo < 0 and tipo = 2) ";

				SQLQuery sqlQuery = session.createSQLQuery(sql);
				// :idCliente appears three times in this text and takes this one value in each
				// place.
				sqlQuery.setParameter("idCliente", idCliente);
				sqlQuery.setParameter("monto", monto);


				intereses += ((BigDecimal) sqlQuery.uniqueResult()).doubleValue();

				return intereses;
			}
		}));
	}


	/**
	 * Unlike listarTodos there is no DISTINCT, and the fixed ORDER BY follows the filter text, so
	 * the fragment should bring only conditions. The path through conceptoDetalle is an implicit
	 * inner join, so rows without a concept detail are left out. Rows come lowest
	 * prioridadImputacion first.
	 */
	public List listarTodosPorOrdenDeImputacion(Filtro filtro) {
		final String hql = filtro.getHQL();

		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT obj ");
				sb.append("FROM CtaCteCliente obj ");
				sb.append(hql);
				sb.append(" ORDER BY obj.conceptoDetalle.prioridadImputacion ASC");

				Query query = session.createQuery(sb.toString());

				List list = query.list();

				return list;
			}
		});
	}

	/**
	 * Returns the newest row id first. getCtaCteList turns the entities into detached copies while
	 * the session is still open, so the lazy associations it reads can still load.
	 */
	public List listarCtaCte(Filtro filtro) {
		final String hql = filtro.getHQL();

		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT obj ");
				sb.append("FROM CtaCteCliente obj ");
				sb.append(hql);
				sb.append(" ORDER BY obj.idCtacteCliente DESC");

				Query query = session.createQuery(sb.toString());

				List list = query.list();
				List listResult = new ArrayList();

				return getCtaCteList(list);

			}
		});
	}

	/**
	 * Same as listarCtaCte without the ordering: rows come in the order the database returns them
	 * unless the filter text sorts them.
	 */
	public List listarCtaCteFlex(Filtro filtro) {
		final String hql = filtro.getHQL();

		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT obj ");
				sb.append("FROM CtaCteCliente obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());

				List list = query.list();
				List listResult = new ArrayList();

				return getCtaCteList(list);

			}
		});
	}

	/**
	 * Builds a plain CtaCteCliente for each entity carrying only display fields. Scalars are
	 * copied, Hibernate dates become java.util.Date through the Flex setters, and ConceptoDetalle,
	 * Concepto, Transaccion and CodComercio are rebuilt as fresh objects with a few properties
	 * each. Every row needs a conceptoDetalle with a concepto, or a NullPointerException ends the
	 * whole listing.
	 */
	private List getCtaCteList(List list) {

		List listResult = new ArrayList();
		for (Iterator iteratorCtaCte = list.iterator(); iteratorCtaCte.hasNext();) {
			CtaCteCliente ctaCteCliente = (CtaCteCliente) iteratorCtaCte.next();

			CtaCteCliente newCtaCteCliente = new CtaCteCliente();

			newCtaCteCliente.setComprobante(ctaCteCliente.getComprobante());
			newCtaCteCliente.setContabilizado(ctaCteCliente.getContabilizado());
			newCtaCteCliente.setCtacontabledebe(ctaCteCliente
					.getCtacontabledebe());
			newCtaCteCliente.setCtacontablehaber(ctaCteCliente
					.getCtacontablehaber());
			newCtaCteCliente
			.setEstadoImpacto(ctaCteCliente.getEstadoImpacto());
			// new Date(getTime()) turns the date subclass Hibernate returned into a plain
			// java.util.Date; a null source date leaves the Flex field unset.
			if (ctaCteCliente.getFechaFacturacion() != null) {
				newCtaCteCliente.setFechaFacturacionFlex(new Date(
						ctaCteCliente.getFechaFacturacion().getTime()));
			}
			if (ctaCteCliente.getFechaFacturacionHasta() != null) {
				newCtaCteCliente.setFechaFacturacionHastaFlex(new Date(
						ctaCteCliente.getFechaFacturacionHasta().getTime()));
			}

			newCtaCteCliente
			.setIdCtacteCliente(ctaCteCliente.getIdCtacteCliente());
			newCtaCteCliente.setIdOperador(ctaCteCliente.getIdOperador());
			newCtaCteCliente.setIdOrigen(ctaCteCliente.getIdOrigen());
			newCtaCteCliente.setIdParent(ctaCteCliente.getIdParent());
			newCtaCteCliente.setIdTranascciones(ctaCteCliente
					.getIdTranascciones());
			newCtaCteCliente.setImporte(ctaCteCliente.getImporte());
			newCtaCteCliente.setImporteImputado(ctaCteCliente
					.getImporteImputado());
			newCtaCteCliente.setNroCuota(ctaCteCliente.getNroCuota());
			newCtaCteCliente.setNroOrigen(ctaCteCliente.getNroOrigen());
			newCtaCteCliente.setSigno(ctaCteCliente.getSigno());
			if (ctaCteCliente.getTimestamp()!=null){
				newCtaCteCliente.setTimestampFlex(new Date(ctaCteCliente
						.getTimestamp().getTime()));
			}			
			newCtaCteCliente.setConceptoDetalle(new ConceptoDetalle());
			newCtaCteCliente.getConceptoDetalle().setActivo(
					ctaCteCliente.getConceptoDetalle().getActivo());
			newCtaCteCliente.getConceptoDetalle().setImpacta(
					ctaCteCliente.getConceptoDetalle().getImpacta());
			newCtaCteCliente.getConceptoDetalle().setNombre(
					ctaCteCliente.getConceptoDetalle().getNombre());
			newCtaCteCliente.getConceptoDetalle().setTipo(
					ctaCteCliente.getConceptoDetalle().getTipo());

			newCtaCteCliente.getConceptoDetalle().setConcepto(new Concepto());
			newCtaCteCliente.getConceptoDetalle().getConcepto().setDescripcion(
					ctaCteCliente.getConceptoDetalle().getConcepto()
					.getDescripcion());
			newCtaCteCliente.getConceptoDetalle().getConcepto().setTarget(
					ctaCteCliente.getConceptoDetalle().getConcepto()
					.getTarget());
			newCtaCteCliente.getConceptoDetalle().getConcepto()
			.setCodigoConcepto(
					ctaCteCliente.getConceptoDetalle().getConcepto()
					.getCodigoConcepto());
			newCtaCteCliente.getConceptoDetalle().getConcepto()
			.setIdConcepto(
					ctaCteCliente.getConceptoDetalle().getConcepto()
					.getIdConcepto());

			// The transaction copy keeps only its dates, coupon number and id. When a transaction
			// is present, its fechaOperacionOriginal must be non-null, because it is dereferenced
			// without a check.
			if (ctaCteCliente.getTransaccion() != null) {
				newCtaCteCliente.setTransaccion(new Transaccion());
				newCtaCteCliente.getTransaccion().setFechaReal(
						ctaCteCliente.getTransaccion().getFechaReal());
				newCtaCteCliente.getTransaccion().setFechaOperacionOriginalFlex(
						new Date(ctaCteCliente.getTransaccion()
								.getFechaOperacionOriginal().getTime()));
				newCtaCteCliente.getTransaccion().setNroCupon(
						ctaCteCliente.getTransaccion().getNroCupon());
				newCtaCteCliente.getTransaccion().setIdTranascciones(
						ctaCteCliente.getTransaccion().getIdTranascciones());

			}

			// Si hay sucEmpresa...
			if (ctaCteCliente.getCodComercio()!=null && ctaCteCliente.getCodComercio().getIdCodComercio().longValue()!=0){
				// Reached only when the merchant code exists and its id is not 0, so id 0 counts
				// as no merchant; that id must be non-null for the test. The rebuilt graph holds
				// the branch description, street, number, postal code, company name and rubro
				// description, and none of the source ids.
				newCtaCteCliente.setCodComercio(new CodComercio());
				newCtaCteCliente.getCodComercio().setSucEmpresa(
						new SucEmpresa());
				newCtaCteCliente.getCodComercio().getSucEmpresa()
				.setDomicilio(new Domicilio());
				newCtaCteCliente.getCodComercio().getSucEmpresa()
				.setEmpresa(new Empresa());
				newCtaCteCliente.getCodComercio().getSucEmpresa()
				.getEmpresa().setRubro(new Rubro());

				newCtaCteCliente.getCodComercio().getSucEmpresa()
				.setDescripcion(
						ctaCteCliente.getCodComercio().getSucEmpresa()
						.getDescripcion());
				newCtaCteCliente.getCodComercio().getSucEmpresa()
				.getDomicilio().setCalleNombre(
						ctaCteCliente.getCodComercio().getSucEmpresa()
						.getDomicilio().getCalleNombre());
				newCtaCteCliente.getCodComercio().getSucEmpresa()
				.getDomicilio().setCalleNumero(
						ctaCteCliente.getCodComercio().getSucEmpresa()
						.getDomicilio().getCalleNumero());
				newCtaCteCliente.getCodComercio().getSucEmpresa()
				.getDomicilio().setCodigoPostal(
						ctaCteCliente.getCodComercio().getSucEmpresa()
						.getDomicilio().getCodigoPostal());
				newCtaCteCliente.getCodComercio().getSucEmpresa()
				.getEmpresa().setRazonSocial(
						ctaCteCliente.getCodComercio().getSucEmpresa()
						.getEmpresa().getRazonSocial());
				newCtaCteCliente.getCodComercio().getSucEmpresa()
				.getEmpresa().getRubro().setDescripcion(
						ctaCteCliente.getCodComercio().getSucEmpresa()
						.getEmpresa().getRubro().getDescripcion());
			}
			// The result list keeps the input order.
			listResult.add(newCtaCteCliente);
		}
		return listResult;
	}

	/**
	 * Bulk HQL update: matching rows become estadoImpacto 'C' directly in the database, so
	 * CtaCteCliente instances already loaded in the session keep their old state. The filter's
	 * " where obj.campo ..." text is appended after 'C'. An empty filter updates every row.
	 */
	public void actualizarConciliados(Filtro filtro) {
		final String hql = filtro.getHQL();

		Integer updates = (Integer) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("update CtaCteCliente obj set obj.estadoImpacto = 'C'");
				sb.append(hql);

				// executeUpdate returns the number of rows changed; a HibernateException raised
				// here reaches the caller through HibernateTemplate as a Spring
				// DataAccessException.
				int updates = session.createQuery(sb.toString()).executeUpdate();

				return new Integer(updates);
			}
		});

	}


	/**
	 * Applies importe to the list in the order given and only to sign 1 rows, each taking at most
	 * its pending amount (importe minus importeImputado), which is added to importeImputado. The row that exhausts the payment is
	 * still saved. The loop stops only when the remainder is exactly 0.0; otherwise it visits
	 * every row. Any amount left after the last row is neither returned nor stored. Example:
	 * paying 100 over rows of 60 and 80 with nothing imputed sets 60 and 40 and stops.
	 */
	public void imputarPago(List listCtaCteCliente, double importe) {
		// The list order decides which rows are paid first; rows skipped for their sign are
		// neither changed nor saved.
		Iterator iterator = listCtaCteCliente.iterator();

		boolean salir = false;

		while (iterator.hasNext()) {
			CtaCteCliente ctaCteCliente = (CtaCteCliente) iterator.next();

			// solo se imputan los movimientos con signo 1
			if (ctaCteCliente.getSigno() != 1) {
				continue;
			}

			double imputar = 0.0;

			// Both amounts are read as doubles and must be non-null. A row that is already fully
			// imputed gives 0 here, takes nothing, and is still saved.
			imputar = ctaCteCliente.getImporte().doubleValue()
			- ctaCteCliente.getImporteImputado().doubleValue();

			if (importe < imputar) {
				imputar = importe;
			}

			importe -= imputar;

			// The BigDecimal is built from the double sum, so it carries that double's exact
			// binary value; for example, 0.1 plus 0.2 gives 0.3000000000000000444 followed by more
			// digits.
			ctaCteCliente.setImporteImputado(new BigDecimal(imputar + ctaCteCliente.getImporteImputado().doubleValue()));

			// Exact comparison: a row of 0.3 with 0.1 already imputed has a pending amount of
			// 0.19999999999999998, so paying 0.2 leaves about 2.8e-17, and the next sign 1 row
			// then receives that tiny amount. A payment of 0 imputes 0 to the first sign 1 row,
			// saves it and stops.
			if (importe == 0.0) {
				salir = true;
			}

			actualizarCtaCteCliente(ctaCteCliente);

			if (salir) {
				break;
			}
		}
	}

	/**
	 * Same walk as the two-argument imputarPago, but every sign 1 row it visits, the last one
	 * included, is also linked to liqCliente before it is saved. Rows with another sign keep their
	 * settlement and are not saved.
	 */
	public void imputarPago(List listCtaCteCliente, double importe, LiqCliente liqCliente) {
		Iterator iterator = listCtaCteCliente.iterator();

		boolean salir = false;

		while (iterator.hasNext()) {
			CtaCteCliente ctaCteCliente = (CtaCteCliente) iterator.next();

			// solo se imputan los movimientos con signo 1
			if (ctaCteCliente.getSigno() != 1) {
				continue;
			}

			double imputar = 0.0;

			imputar = ctaCteCliente.getImporte().doubleValue()
			- ctaCteCliente.getImporteImputado().doubleValue();

			if (importe < imputar) {
				imputar = importe;
			}

			importe -= imputar;

			// salir is decided before the row is changed, but the row is still linked and updated
			// before the loop breaks, so the final row is saved as in the other variant.
			if (importe == 0.0) {
				salir = true;
			}

			ctaCteCliente.setLiqCliente(liqCliente);
			ctaCteCliente.setImporteImputado(new BigDecimal(imputar + ctaCteCliente.getImporteImputado().doubleValue()));

			actualizarCtaCteCliente(ctaCteCliente);

			if (salir) {
				break;
			}
		}
	}

	/**
	 * Billing date of the instalment 1, concept detail 1 row of a transaction. It returns null
	 * both when no such row exists and when two or more do, so only a single match yields a date.
	 */
	public Date getFechaFacturacion(Long idTransaccion) {
		StringBuffer sql = new StringBuffer(300);
		sql.append("select c_fecha_facturacion ");
		sql.append("from  t_vis_tra_ctacte_clientes ");
		sql
		.append("WHERE  c_id_tranascciones = " + idTransaccion);
		sql
		.append(" and c_nro_cuota =1 and c_id_concepto_detalle=1 ");

		log.info("SQL Ejecutado ==> " + sql.toString());

		SQLQuery sqlQuery = getSession().createSQLQuery(sql.toString());
		List result = sqlQuery.list();
		if (result.size() == 0 || result.size() >= 2) {
			return null;
		} else {
			// The cast accepts either java.sql.Date or Timestamp, since both extend
			// java.util.Date.
			return (Date)result.get(0);
		}
	}

	/**
	 * Signed balance of the client: sign 1 rows raise it and sign -1 rows lower it. Only rows
	 * stamped strictly before fechaHasta count, and a null fechaHasta takes every row, which gives
	 * the same figure as getSaldoAbsolutoCtaCte. Example: +500 and -200 give 300.
	 */
	public Double getSaldoAnteriorCtaCte(Date fechaHasta, Long idCliente) {
		StringBuffer sql = new StringBuffer(300);
		sql.append("SELECT nvl(sum(nvl(ccc.c_signo *ccc.c_importe,0)),0) ");
		sql.append("FROM  t_vis_tra_ctacte_clientes ccc ");
		sql.append("WHERE  ccc.c_id_cliente = " + idCliente);
		if (fechaHasta !=null) {
			sql
			.append(" AND ccc.c_timestamp  < "+ Filtro.getTO_DATE(fechaHasta));
		}

		log.info("SQL Ejecutado ==> " + sql.toString());

		SQLQuery sqlQuery = getSession().createSQLQuery(sql.toString());
		// The outer nvl guarantees a number, so toString and the Double parse always have a value.
		return new Double((sqlQuery.uniqueResult()).toString());
	}

	/**
	 * Signed balance over all of the client's rows, with no date limit.
	 */
	public Double getSaldoAbsolutoCtaCte(Long idCliente) {
		StringBuffer sql = new StringBuffer(300);
		sql.append("SELECT nvl(sum(nvl(ccc.c_signo *ccc.c_importe,0)),0) ");
		sql.append("FROM  t_vis_tra_ctacte_clientes ccc ");
		sql.append("WHERE  ccc.c_id_cliente = " + idCliente);

		log.info("SQL Ejecutado ==> " + sql.toString());

		SQLQuery sqlQuery = getSession().createSQLQuery(sql.toString());
		return new Double((sqlQuery.uniqueResult()).toString());
	}

	/**
	 * Signed balance of the client's rows billed before fechaHasta plus one day. The inner joins
	 * limit it to rows that have a transaction and a concept detail. fechaHasta must be non-null,
	 * because Calendar.setTime reads its time.
	 */
	public Double getSaldoAnteriorComposicionSaldo(Date fechaHasta, Long idCliente) {

		StringBuffer sql = new StringBuffer(300);
		Calendar cal = Calendar.getInstance();
		cal.setTime(fechaHasta);
		cal.add(Calendar.DAY_OF_MONTH, 1);

		sql.append("SELECT nvl(sum(nvl(ccc.c_signo *ccc.c_importe,0)),0) ");
		sql.append("FROM  t_vis_tra_ctacte_clientes ccc ");
		sql.append("      inner join  t_vis_tra_transacciones tra  on ccc.c_id_tranascciones = tra.c_id_tranascciones ");
		sql.append("      inner join t_vis_tra_conceptos_detalle tcd on ccc.c_id_concepto_detalle = tcd.c_id_concepto_detalle  ");
		sql.append("WHERE  ccc.c_id_cliente = " + idCliente + " and ");
		sql
		.append("       ccc.c_fecha_facturacion  < "+ Filtro.getTO_DATE(new Timestamp(cal.getTimeInMillis())));

		log.info("SQL Ejecutado ==> " + sql.toString());

		SQLQuery sqlQuery = getSession().createSQLQuery(sql.toString());
		return new Double((sqlQuery.uniqueResult()).toString());
	}

	/**
	 * Groups the client's concept type 5 and 6 rows billed on fechaCierre's day by the day they
	 * were stamped, summing c_importe without its sign. Each group becomes a new, unsaved
	 * CtaCteCliente holding only that day and total, in ascending day order.
	 */
	public List<CtaCteCliente> getPagosDiferencias(Date fechaCierre, Long idCliente) {

		List<CtaCteCliente> result = new ArrayList<CtaCteCliente>();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

		String sql =	"Select " +
				" trunc(cta.c_timestamp) c_timestamp " +
				",sum(c_importe) c_importe " +
				"From t_vis_tra_ctacte_clientes cta " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"Where cta.c_id_cliente = " + idCliente + " " +
				"and trunc(cta.c_fecha_facturacion) = to_date('" + simpleDateFormat.format(fechaCierre) + "','DD/MM/YYYY') " +
				"and det.c_id_tipo_concepto_det in (6,5) " +
				"group by trunc(cta.c_timestamp) order by c_timestamp";

		log.info("SQL Ejecutado ==> " + sql);

		jt = new JdbcTemplate(dataSource);

		// queryForList returns one column map per row. Spring's maps look up keys ignoring case,
		// which lets the lowercase keys below match Oracle's uppercase column labels.
		List rows = jt.queryForList(sql);

		System.out.println("La lista tiene " + rows.size() + " renglones");

		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();

			CtaCteCliente ctaCteCliente = new CtaCteCliente();

			if (map.get("c_timestamp") != null) {

				// The cast expects the driver to return the truncated DATE as java.sql.Timestamp.
				ctaCteCliente.setTimestamp((Timestamp) map.get("c_timestamp"));
			}

			if (map.get("c_importe") != null) {

				ctaCteCliente.setImporte(new BigDecimal( map.get("c_importe").toString()));
			}

			result.add(ctaCteCliente);
		}

		return (result);


	}

	/**
	 * Two result shapes share one type. With a client id, it returns that client's rows for the
	 * transaction and concept detail, carrying instalment, billing date, signed amount and
	 * settlement. With id 0, it returns every client's rows of the transaction for any concept
	 * detail, adding client, states, name, card and concept name. idCliente is unboxed for the
	 * comparison, so null throws.
	 */
	public List getComposicionDetalleCtaCte(Long idTransaccion, Long idCliente, Long idConceptoDetalle) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(300);
		if (idCliente != 0) { // se busca para un cliente
			sql.append("SELECT  ccc.c_nro_cuota, ccc.c_fecha_facturacion, ccc.c_signo *ccc.c_importe as  importeCuota, ccc.c_id_liq_cliente ");
			sql.append("FROM  t_vis_tra_ctacte_clientes ccc ");
			sql
			.append("      inner join t_vis_tra_conceptos_detalle tcd on ccc.c_id_concepto_detalle = tcd.c_id_concepto_detalle   ");
			sql.append("WHERE ccc.c_id_cliente = " + idCliente + " and ");
			sql.append("      ccc.c_id_tranascciones = " + idTransaccion
					+ " and ");
			sql.append("      tcd.c_id_concepto_detalle = "
					+ idConceptoDetalle);

			log.info("SQL Ejecutado ==> " + sql.toString());

			// A null column leaves the matching field unset, except the billing date, which is set
			// to null explicitly.
			jt = new JdbcTemplate(dataSource);

			List rows = jt.queryForList(sql.toString());

			System.out.println("La lista tiene " + rows.size() + " renglones");

			Iterator iter = rows.iterator();
			while (iter.hasNext()) {
				Map map = (Map) iter.next();
				ComposicionDetalleCtaCte composicionDetalleCtaCte = new ComposicionDetalleCtaCte();
				if (map.get("c_nro_cuota") != null) {
					composicionDetalleCtaCte.setNroCuota(Integer.valueOf(map.get("c_nro_cuota").toString()).intValue());
				}

				if (map.get("c_fecha_facturacion") != null) {

					composicionDetalleCtaCte.setFechaFacturacion((Date) map.get("c_fecha_facturacion"));
				} else {
					composicionDetalleCtaCte.setFechaFacturacion(null);
				}
				if (map.get("importeCuota") != null) {
					composicionDetalleCtaCte.setImporteCuota(new Double(map.get("importeCuota").toString()));
				}

				if (map.get("c_id_liq_cliente") != null) {
					composicionDetalleCtaCte.setIdLiqCliente(Long.valueOf(map.get("c_id_liq_cliente").toString()).longValue());
				}

				result.add(composicionDetalleCtaCte);
			}
		} else {
			// The inner joins drop clients that lack an individual, a plastic or a state row. The
			// subquery keeps only each client's highest plastic id, so each movement appears once.
			sql.append("SELECT  ccc.c_nro_cuota, ccc.c_fecha_facturacion, ccc.c_signo *ccc.c_importe as  importeCuota, ccc.c_id_liq_cliente, ");
			sql.append("cli.c_id_cliente,est.c_descripcion as estado_cliente,cob.c_descripcion as estado_cobranza, ");
			sql.append("trim(ind.c_apellido) || ' ' || ind.c_nombres as apellido_nombre,pla.c_numero as nro_plastico,tcd.c_nombre as nombre_concepto ");
			sql.append("FROM  t_vis_tra_ctacte_clientes ccc ");
			sql
			.append(" inner join t_vis_tra_conceptos_detalle tcd on ccc.c_id_concepto_detalle = tcd.c_id_concepto_detalle   ");
			sql
			.append(" inner join t_vis_tra_clientes cli on ccc.c_id_cliente = cli.c_id_cliente  ");
			sql
			.append(" inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo   ");
			sql
			.append(" inner join t_vis_tra_plasticosclientes pla on pla.c_id_cliente = cli.c_id_cliente  ");
			sql.append(" inner join t_vis_tra_estados_clientes est on est.c_id_estadocliente = cli.c_id_estado_cliente   ");
			sql.append(" inner join t_vis_tra_estados_cobranza cob on cob.c_id_estado_cobranza = cli.c_id_estado_cobranza   ");
			sql.append("WHERE ccc.c_id_tranascciones = " + idTransaccion + " and ");
			sql.append(" pla.c_id_plasticocliente = (select  max(pla1.c_id_plasticocliente) from t_vis_tra_plasticosclientes pla1 where pla1.c_id_cliente = cli.c_id_cliente) ");
			sql.append(" order by ccc.c_nro_cuota,ccc.c_id_concepto_detalle ");
			log.info("SQL Ejecutado ==> " + sql.toString());

			jt = new JdbcTemplate(dataSource);

			List rows = jt.queryForList(sql.toString());

			System.out.println("La lista tiene " + rows.size() + " renglones");

			Iterator iter = rows.iterator();
			while (iter.hasNext()) {
				Map map = (Map) iter.next();
				ComposicionDetalleCtaCte composicionDetalleCtaCte = new ComposicionDetalleCtaCte();
				if (map.get("c_nro_cuota") != null) {
					composicionDetalleCtaCte.setNroCuota(Integer.valueOf(map.get("c_nro_cuota").toString()).intValue());
				}

				if (map.get("c_fecha_facturacion") != null) {

					composicionDetalleCtaCte.setFechaFacturacion((Date) map.get("c_fecha_facturacion"));
				} else {
					composicionDetalleCtaCte.setFechaFacturacion(null);
				}
				if (map.get("importeCuota") != null) {
					composicionDetalleCtaCte.setImporteCuota(new Double(map.get("importeCuota").toString()));
				}

				if (map.get("c_id_liq_cliente") != null) {
					composicionDetalleCtaCte.setIdLiqCliente(Long.valueOf(map.get("c_id_liq_cliente").toString()).longValue());
				}
				if (map.get("c_id_cliente") != null) {
					composicionDetalleCtaCte.setIdCliente(Long.valueOf(map.get("c_id_cliente").toString()).longValue());
				}
				if (map.get("estado_cliente") != null) {
					composicionDetalleCtaCte.setEstadoCliente(map.get("estado_cliente").toString());
				}
				if (map.get("estado_cobranza") != null) {
					// The collection state description is stored in the estadoComercio property.
					composicionDetalleCtaCte.setEstadoComercio(map.get("estado_cobranza").toString());
				}
				if (map.get("apellido_nombre") != null) {
					composicionDetalleCtaCte.setApellidoNombre(map.get("apellido_nombre").toString());
				}
				if (map.get("nro_plastico") != null) {
					composicionDetalleCtaCte.setNroPlastico(map.get("nro_plastico").toString());
				}
				if (map.get("nombre_concepto") != null) {
					composicionDetalleCtaCte.setNombreConcepto(map.get("nombre_concepto").toString());
				}
				result.add(composicionDetalleCtaCte);
			}
		}

		return (result);
	}


	/**
	 * Gathers one transaction's client and merchant details into a single MovTransaccionCliCom,
	 * joining the client's instalment 1, concept detail 1 row with the merchant's concept detail
	 * 17 row of the same transaction. With no rows it returns an empty object; with several, each
	 * is mapped in turn, so the last one's values remain.
	 */
	public MovTransaccionCliCom getDetallesTransaccionCliCom(Long idTransaccion) {

		// The cardholder is 'Titular' when c_id_adicional is 0 or equals the client, otherwise
		// 'Adicional', and the name comes from that person. Each state date is the row's own stamp
		// for 'P', the conciliation day for 'C', and otherwise the stamp of the parent row. Only
		// the price-list version with the latest validity day not after the transaction's creation
		// day joins, so a list without such a version drops the row.
		String sql =
			"	select c_codigo_posnet," +
					"c_razon_social," +
					"c_descripcion," +
					"	c_codigo_autorizacion, fecha_conciliacion," +
					"c_terminal,c_nro_tarjeta,cliente," +
					" ( case when " +
					"	(c_id_adicional = 0 or c_id_adicional = cliente ) " +
					"	then 'Titular' " +
					"	else 'Adicional'" +
					"	end) tipo_cliente, " +
					" ( case when " +
					"	(c_id_adicional = 0 or c_id_adicional = cliente ) " +
					"	then (Select trim(ind.c_apellido) || ' ' || trim(ind.c_nombres) from t_vis_tra_clientes cli  " +
					"	inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo" +
					"	where cli.c_id_cliente = cliente)" +
					"	else (Select trim(ind.c_apellido) || ' ' || trim(ind.c_nombres) from t_vis_tra_clientes cli  " +
					"	inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo" +
					"	where cli.c_id_cliente = c_id_adicional)" +
					"	end) nom_cliente," +
					"	c_id_listaprecios,lista_descripcion, fecha_version, fecha_fac_comercio," +
					" ( case when " +
					"	(estado_cliente = 'P' ) " +
					"	then fecha_transaccion" +
					"	else ( case when (estado_cliente = 'C' )" +
					"	then fecha_conciliacion" +
					"	else (Select max(trunc(cta.c_timestamp)) from t_vis_tra_ctacte_clientes  cta  " +
					"	where cta.c_id_ctacte_cliente = r_cliente)" +
					"	end)end) fecha_estado_cliente," +
					" ( case when " +
					"	(estado_comercio = 'P' ) " +
					"	then fecha_transaccion_com" +
					"	else ( case when (estado_comercio = 'C' )" +
					"	then fecha_conciliacion" +
					"	else (Select max(trunc(cta.c_timestamp)) from t_vis_tra_ctacte_comercios  cta  " +
					"	where cta.c_id_ctacte_comercio = r_comercio)" +
					"	end)end) fecha_estado_comercio,estado_cliente,estado_comercio,c_cant_cuotas,canal" +
					"	from" +
					"	(select cod.c_codigo_posnet,emp.c_razon_social,suc.c_descripcion," +
					"	tra.c_codigo_autorizacion,trunc(tra.c_fecha_conciliado) fecha_conciliacion,tra.c_terminal,tra.c_nro_tarjeta," +
					"	cta.c_id_cliente cliente,cta.c_id_adicional," +
					"	lprecio.c_id_listaprecios,lprecio.c_descripcion lista_descripcion,trunc(lpv.c_fecha_vigencia) fecha_version," +
					"	cta.c_estado_impacto estado_cliente,com.c_estado_impacto estado_comercio,trunc(com.c_fecha_facturacion) fecha_fac_comercio,trunc(cta.c_timestamp) fecha_transaccion," +
					"	trunc(com.c_timestamp) fecha_transaccion_com," +
					"	cta.c_id_ctacte_parent r_cliente,com.c_id_ctacte_parent r_comercio,tra.c_cant_cuotas,ori.c_descripcion canal" +
					"	from t_vis_tra_ctacte_clientes cta" +
					"	inner join t_vis_tra_ctacte_comercios com on com.c_id_tranascciones = cta.c_id_tranascciones" +
					"	inner join t_vis_tra_transacciones tra on tra.c_id_tranascciones = cta.c_id_tranascciones" +
					"	INNER JOIN t_vis_tra_cod_comercios cod ON com.c_id_cod_comercio= cod.c_id_cod_comercio  " +
					"	INNER JOIN t_vis_gen_suc_empresas suc ON cod.c_id_sucursal= suc.c_id_sucursal" +
					"	INNER JOIN t_vis_gen_empresas emp on emp.c_id_empresa = suc.c_id_empresa" +
					"	inner join t_vis_tra_comercios_lista_prec lp on lp.c_id_comercio_listaprecio = tra.c_id_comercio_listaprecio" +
					"	inner join t_vis_tra_lista_precios lprecio on lprecio.c_id_listaprecios = lp.c_id_listaprecios" +
					"	inner join t_vis_tra_lista_precios_ver lpv on lpv.c_id_lista_precio = lprecio.c_id_listaprecios" +
					"	inner join t_vis_tra_origenes ori on ori.c_id_origenes = tra.c_id_origen" +
					"	where tra.c_id_tranascciones = " + idTransaccion + " " +
					"	and cta.c_id_concepto_detalle = 1 and cta.c_nro_cuota = 1	"+
					"	and com.c_id_concepto_detalle = 17 and trunc(lpv.c_fecha_vigencia) =  ( select distinct(max(trunc(lpv1.c_fecha_vigencia))) from  t_vis_tra_lista_precios_ver lpv1 	"+
					"	where trunc(lpv1.c_fecha_vigencia)  <= trunc(tra.c_timestamp_alta) and lpv1.c_id_lista_precio = lprecio.c_id_listaprecios ))	";



		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		Iterator iter = rows.iterator();
		// One object is reused across rows, so a later row overwrites fields but never clears one
		// that it leaves null.
		MovTransaccionCliCom movimientoCtaCteComercio = new MovTransaccionCliCom();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			if (map.get("c_codigo_posnet") != null) {
				movimientoCtaCteComercio.setCodigoPosnet(Long.valueOf(map.get("c_codigo_posnet").toString()).longValue());
			}

			if (map.get("c_razon_social") != null) {

				movimientoCtaCteComercio.setRazonSocial(map.get("c_razon_social").toString());
			}

			if (map.get("c_descripcion") != null) {

				movimientoCtaCteComercio.setDescripcion(map.get("c_descripcion").toString());
			}

			if (map.get("c_codigo_autorizacion") != null) {

				movimientoCtaCteComercio.setCodigoAutorizacion(map.get("c_codigo_autorizacion").toString());
			}

			if (map.get("fecha_conciliacion") != null) {

				// Truncated dates arrive as Timestamp and are copied into plain Date values.
				movimientoCtaCteComercio.setFechaConciliacion(new Date(((Timestamp) map.get("fecha_conciliacion")).getTime()));
			} else {
				movimientoCtaCteComercio.setFechaConciliacion(null);
			}
			if (map.get("c_terminal") != null) {

				movimientoCtaCteComercio.setTerminal(map.get("c_terminal").toString());
			}
			if (map.get("c_nro_tarjeta") != null) {

				movimientoCtaCteComercio.setNroTarjeta(map.get("c_nro_tarjeta").toString());
			}
			if (map.get("cliente") != null) {

				movimientoCtaCteComercio.setCliente(Long.valueOf(map.get("cliente").toString()).longValue());
			}

			if (map.get("c_nro_tarjeta") != null) {

				movimientoCtaCteComercio.setNroTarjeta(map.get("c_nro_tarjeta").toString());
			}

			if (map.get("tipo_cliente") != null) {

				movimientoCtaCteComercio.setTipoCliente(map.get("tipo_cliente").toString());
			}

			if (map.get("nom_cliente") != null) {

				movimientoCtaCteComercio.setNomCliente(map.get("nom_cliente").toString());
			}
			if (map.get("c_id_listaprecios") != null) {

				movimientoCtaCteComercio.setListaprecios(Long.valueOf(map.get("c_id_listaprecios").toString()).longValue());
			}

			if (map.get("lista_descripcion") != null) {

				movimientoCtaCteComercio.setListaDescripcion(map.get("lista_descripcion").toString());
			}
			if (map.get("fecha_version") != null) {

				movimientoCtaCteComercio.setFechaVersion(new Date(((Timestamp) map.get("fecha_version")).getTime()));
			} else {
				movimientoCtaCteComercio.setFechaVersion(null);
			}

			if (map.get("fecha_fac_comercio") != null) {

				movimientoCtaCteComercio.setFechaFacComercio(new Date(((Timestamp) map.get("fecha_fac_comercio")).getTime()));
			} else {
				movimientoCtaCteComercio.setFechaFacComercio(null);
			}
			if (map.get("fecha_estado_cliente") != null) {

				movimientoCtaCteComercio.setFechaEstadoCliente(new Date(((Timestamp) map.get("fecha_estado_cliente")).getTime()));
			} else {
				movimientoCtaCteComercio.setFechaEstadoCliente(null);
			}
			if (map.get("fecha_estado_comercio") != null) {

				movimientoCtaCteComercio.setFechaEtadoComercio(new Date(((Timestamp) map.get("fecha_estado_comercio")).getTime()));
			} else {
				movimientoCtaCteComercio.setFechaEtadoComercio(null);
			}
			// State letters map to labels: P to Pendiente, C to Conciliado, and any other value to
			// Revertido. toString is called without a null check here and for estado_cliente
			// below, so both state columns must be non-null.
			if (map.get("estado_comercio").toString().equals("P")) {

				movimientoCtaCteComercio.setEstadoComercio("Pendiente");
			}
			else {
				if (map.get("estado_comercio").toString().equals("C")) {
					movimientoCtaCteComercio.setEstadoComercio("Conciliado");
				}
				else{
					movimientoCtaCteComercio.setEstadoComercio("Revertido");
				}}

			if (map.get("estado_cliente").toString().equals("P")) {

				movimientoCtaCteComercio.setEstadoCliente("Pendiente");
			}
			else {
				if (map.get("estado_cliente").toString().equals("C")) {
					movimientoCtaCteComercio.setEstadoCliente("Conciliado");
				}
				else{
					movimientoCtaCteComercio.setEstadoCliente("Revertido");
				}}
			if (map.get("c_cant_cuotas") != null) {

				movimientoCtaCteComercio.setCantCuota(map.get("c_cant_cuotas").toString() );
			}

			if (map.get("canal") != null) {

				movimientoCtaCteComercio.setCanal(map.get("canal").toString());
			}

		}
		return (movimientoCtaCteComercio);
	}

	/**
	 * Lists every merchant account row of a transaction with branch description, dates, concept
	 * name, signed amount and authorization code, and adds a running balance. The inner joins to
	 * merchant code and branch drop rows without a merchant; the left joins keep rows without a
	 * transaction or merchant settlement.
	 */
	public List getDetallesMovimientoComercio(Long idTransaccion) {
		MovimientoCtaCteComercioDetalle movimientoCtaCteComercio = null;
		List result = new ArrayList();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

		// debe and haber split the unsigned amount by sign, with sign -1 in debe and sign 1 in
		// haber, while importe carries the signed value used for the balance. orden is the
		// constant 1, so rows sort by concept detail id.
		String sql =
			"SELECT 1 orden, suc.c_descripcion descripcionSucursal, "+
			"cta.c_timestamp fechaReal                  , "+
			"cta.c_fecha_facturacion fechaFacturacion   , "+
			"cta.c_fecha_contable fechaContable         , "+
			"liq.c_id_liq_comercio idLiquidacion        , "+
			"de.c_nombre descripcionConcepto            , "+
			"(CASE WHEN cta.c_signo=-1 THEN cta.c_importe ELSE 0 END)debe , "+
			"(CASE WHEN cta.c_signo=1 THEN cta.c_importe ELSE 0 END)haber , "+
			"cta.c_id_tranascciones idTransaccion    , "+
			"suc.c_id_sucursal idSucursal            , "+
			"cta.c_id_origen idOrigen                , "+
			"cta.c_signo signo                       , "+
			"cta.c_estado_impacto estadoImpacto      , "+
			"cta.c_id_concepto_detalle codigoConcepto, "+
			"cta.c_importe*cta.c_signo importe       , "+
			"cta.c_id_cod_comercio idCodComercio     , "+
			"cta.c_id_ctacte_comercio idCtaCteComercio, "+
			"tra.c_codigo_autorizacion codigoAutorizacion "+
			"FROM t_vis_tra_ctacte_comercios cta "+
			"INNER JOIN t_vis_tra_conceptos_detalle de ON(cta.c_id_concepto_detalle= de.c_id_concepto_detalle)"+
			"INNER JOIN t_vis_tra_cod_comercios cod ON (cta.c_id_cod_comercio= cod.c_id_cod_comercio) "+
			"INNER JOIN t_vis_gen_suc_empresas suc ON (cod.c_id_sucursal= suc.c_id_sucursal) "+
			"LEFT JOIN t_vis_tra_transacciones tra ON (cta.c_id_tranascciones= tra.c_id_tranascciones) "+
			"LEFT JOIN t_vis_tra_liq_comercios liq ON (cta.c_id_liq_comercio = liq.C_ID_LIQ_COMERCIO) "+
			"where cta.c_id_tranascciones = "+ idTransaccion +" "+
			"ORDER BY orden,codigoConcepto " ;

		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		Iterator iter = rows.iterator();
		BigDecimal saldoAcumulado =  new BigDecimal(0);

		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			movimientoCtaCteComercio = new MovimientoCtaCteComercioDetalle();
			if (map.get("fechaReal") != null) {
				movimientoCtaCteComercio.setFechaReal(new Date(((Timestamp)	map.get("fechaReal")).getTime()));
			} else {
				movimientoCtaCteComercio.setFechaReal(null);
			}
			if (map.get("fechaFacturacion") != null) {
				movimientoCtaCteComercio.setFechaFacturacion(new Date(((Timestamp)	map.get("fechaFacturacion")).getTime()));
			} else {
				movimientoCtaCteComercio.setFechaFacturacion(null);
			}

			if (map.get("fechaContable") != null) {

				movimientoCtaCteComercio.setFechaContable(new Date(((Timestamp) map.get("fechaContable")).getTime()));
			} else {
				movimientoCtaCteComercio.setFechaContable(null);
			}

			if (map.get("descripcionConcepto") != null) {

				movimientoCtaCteComercio.setDescripcionConcepto(map.get("descripcionConcepto").toString());
			} else {
				movimientoCtaCteComercio.setDescripcionConcepto("");
			}
			// The key differs in case from the idTransaccion alias, and the case-insensitive map
			// still finds it.
			if (map.get("idtransaccion") != null) {

				movimientoCtaCteComercio.setIdTransaccion(Long.valueOf(map.get("idtransaccion").toString()).longValue());
			}
			if (map.get("estadoImpacto") != null) {

				movimientoCtaCteComercio.setEstadoImpacto(map.get("estadoImpacto").toString());
			}
			if (map.get("codigoConcepto") != null) {

				movimientoCtaCteComercio.setCodigoConcepto(Long.valueOf(map.get("codigoConcepto").toString()).longValue());
			}

			if (map.get("importe") != null) {

				movimientoCtaCteComercio.setImporte(Double.valueOf(map.get("importe").toString()));
			}
			if (map.get("idCtaCteComercio") != null) {

				movimientoCtaCteComercio.setIdCtaCteComercio(Long.valueOf(map.get("idCtaCteComercio").toString()).longValue());
			}
			
			if (map.get("codigoAutorizacion") != null) {

				movimientoCtaCteComercio.setCodigoAutorizacion(map.get("codigoAutorizacion").toString());
			}

			// The running balance adds each amount negated, so sign 1 rows lower it. Example:
			// importes +100 then -30 give saldos -100 and -70. The carried value rounds half up
			// and the added amount half down, both to two places. new BigDecimal(double) is exact,
			// so 2.675 is really 2.67499… and rounds to 2.67.
			if (movimientoCtaCteComercio.getImporte()!=null){
				saldoAcumulado =  saldoAcumulado.setScale(2,BigDecimal.ROUND_HALF_UP).add(new BigDecimal(movimientoCtaCteComercio.getImporte().doubleValue()*-1).setScale(2, BigDecimal.ROUND_HALF_DOWN).setScale(2, BigDecimal.ROUND_HALF_DOWN ));

				movimientoCtaCteComercio.setSaldo(saldoAcumulado.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
			}
			result.add(movimientoCtaCteComercio);
		}
		return (result);	}

	/**
	 * Builds a settlement's statement lines from a three-group union. Group 1 sums concept type 1,
	 * 2, 4, 5 and 6 rows by transaction, stamp, description and instalment. Group 2 is a single
	 * empty row from dual. Group 3 totals type 3 rows under the label IVA. Rows sort by group,
	 * then comprobante, then stamp.
	 */
	public List getDetallesLiqCliente(Long idLiqCliente, Long idCliente) {
		List result = new ArrayList();
		MovimientoCtaCte movimientoCtaCte = null;
		StringBuffer sql = new StringBuffer(300);

		// The description is the branch's when the posnet code matches a merchant code, otherwise
		// the concept's, which the two left joins make possible.
		sql.append("SELECT  1 as grupo,ccc.c_id_liq_cliente,ccc.c_id_tranascciones as comprobante, ccc.c_timestamp,nvl(suc.c_descripcion,con.c_descripcion) as concepto, ");
		sql.append("ccc.c_nro_cuota , ccc.c_cant_cuotas as cantCuotas, 'N' as esImpuesto,sum(nvl(ccc.c_signo *ccc.c_importe,0)) as  importeTotCuota ");

		sql.append("FROM  t_vis_tra_ctacte_clientes ccc ");
		sql
		.append("      inner join t_vis_tra_conceptos_detalle tcd on ccc.c_id_concepto_detalle = tcd.c_id_concepto_detalle   ");
		sql
		.append("      inner join t_vis_tra_conceptos con on tcd.c_id_concepto = con.c_id_concepto "); 
		sql.append("      left outer join  t_vis_tra_cod_comercios com on ccc.c_cod_posnet =  com.c_codigo_posnet ");
		sql.append("      left outer join   t_vis_gen_suc_empresas suc on  com.c_id_sucursal = suc.c_id_sucursal ");
		sql.append("      inner join   t_vis_tra_tipo_concepto_det tipo on  tipo.c_id_tipo_concepto_det = tcd.c_id_tipo_concepto_det ");

		sql.append("WHERE ccc.c_id_cliente = " + idCliente + " and ");
		sql.append("       ccc.c_id_liq_cliente = " + idLiqCliente + " and ");
		sql.append("      (tipo.c_id_tipo_concepto_det= 1 or  tipo.c_id_tipo_concepto_det= 2 or  tipo.c_id_tipo_concepto_det= 4 or tipo.c_id_tipo_concepto_det= 5 or tipo.c_id_tipo_concepto_det= 6 ) ");
		sql.append("GROUP by   ccc.c_id_liq_cliente,ccc.c_id_tranascciones,ccc.c_timestamp, nvl(suc.c_descripcion,con.c_descripcion),ccc.c_nro_cuota, ccc.c_cant_cuotas ");
		// UNION, not UNION ALL, also merges rows that come out identical.
		sql.append("union ");
		sql.append("Select   2 as grupo, NULL, NULL as comprobante,NULL,NULL as concepto,null, null as cantCuotas, 'S' as esImpuesto,null as importeTotCuota  from dual ");
		sql.append("union ");
		sql.append(" SELECT   3 as grupo, ccc.c_id_liq_cliente, null as comprobante, null,'IVA',null,null,'S' as esImpuesto, sum(nvl(ccc.c_signo *ccc.c_importe,0)) as  importeTotCuota ");
		sql.append("FROM  t_vis_tra_ctacte_clientes ccc ");
		sql
		.append("      inner join t_vis_tra_conceptos_detalle tcd on ccc.c_id_concepto_detalle = tcd.c_id_concepto_detalle   ");
		sql
		.append("      inner join t_vis_tra_conceptos con on tcd.c_id_concepto = con.c_id_concepto "); 

		sql
		.append("      inner join   t_vis_tra_tipo_concepto_det tipo on  tipo.c_id_tipo_concepto_det = tcd.c_id_tipo_concepto_det ");
		sql.append("WHERE ccc.c_id_cliente = " + idCliente + " and ");
		sql.append("       ccc.c_id_liq_cliente = " + idLiqCliente + " and ");
		sql.append("       tipo.c_id_tipo_concepto_det= 3 ");
		// Grouping by constants adds no split, and the settlement is fixed, so group 3 yields at
		// most one row.
		sql
		.append("GROUP by    ccc.c_id_liq_cliente, null, null,null,null , null ");
		sql.append("order by 1,3,4 ");
		log.info("SQL Ejecutado ==> " + sql.toString());
		System.out.println("SQL Ejecutado ==> "	+ sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		// The empty separator row maps to a MovimientoCtaCte with a blank description and no
		// amounts; grupo and esImpuesto are not copied to the result.
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			movimientoCtaCte = new MovimientoCtaCte();

			if (map.get("comprobante") != null) {
				movimientoCtaCte.setIdTransaccion(Long.valueOf(map.get("comprobante").toString()).longValue());
			}

			if (map.get("c_timestamp") != null) {
				movimientoCtaCte.setFechaReal(new Date(((Timestamp) map.get("c_timestamp")).getTime()));
			} else {
				movimientoCtaCte.setFechaReal(null);
			}

			if (map.get("concepto") != null) {
				movimientoCtaCte.setDescripcionConceptoDetalle(map.get("concepto").toString());
			} else {
				movimientoCtaCte.setDescripcionConceptoDetalle("");
			}

			if (map.get("c_nro_cuota") != null) {
				movimientoCtaCte.setNroCuota(Integer.valueOf(map.get("c_nro_cuota").toString()).intValue());
			}

			if (map.get("cantCuotas") != null) {
				movimientoCtaCte.setCantidadCuotas(Integer.valueOf(map.get("cantCuotas").toString()).intValue());
			}

			if (map.get("importeTotCuota") != null) {
				movimientoCtaCte.setImporteCuota(new Double(map.get("importeTotCuota").toString()));
			}

			result.add(movimientoCtaCte);
		}

		return (result);
	}

	/**
	 * Totals a client's rows of one transaction per concept detail and cash movement, adding the
	 * cashbox description and operator name when a movement exists. The left joins keep rows
	 * without a movement, with those fields null. Results come ordered by concept detail id.
	 */
	public List getDetallesMovimientoCtaCte(Long idTransaccion, Long idCliente, int idTipoConceptoDetalle) {
		MovimientoCtaCteDetalle movimientoCtaCteDetalle = null;
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(300);
		sql.append("SELECT  tcd.c_id_concepto_detalle, tcd.c_nombre, sum(nvl(ccc.c_signo *ccc.c_importe,0)) as  importeCuota, ");
		sql.append("mov.c_id_movimiento,caja.c_descripcion descripcioncaja,trim(ope.c_apellido) || ' ' || trim(ope.c_nombre) operador ");

		sql.append("FROM  t_vis_tra_ctacte_clientes ccc ");
		sql.append("      inner join t_vis_tra_conceptos_detalle tcd on ccc.c_id_concepto_detalle = tcd.c_id_concepto_detalle   ");
		sql.append("      inner join   t_vis_tra_tipo_concepto_det tipo on  tipo.c_id_tipo_concepto_det = tcd.c_id_tipo_concepto_det ");
		sql.append("      left join   t_vis_fon_movimientos mov on  mov.c_id_movimiento = ccc.c_id_movimiento ");
		sql.append("      left join   T_VIS_FON_CAJAS caja on  caja.c_id_caja = mov.c_id_caja ");
		sql.append("      left join t_vis_seg_operadores ope on ope.c_codigo = mov.c_id_operador ");


		sql.append("WHERE ccc.c_id_cliente = " + idCliente + " and ");
		sql.append("      ccc.c_id_tranascciones = " + idTransaccion);
		// The operator-name expression is repeated in GROUP BY because Oracle requires a grouped
		// expression to match the select list.
		sql
		.append(" GROUP by tcd.c_nombre, tcd.c_id_concepto_detalle,mov.c_id_movimiento,caja.c_descripcion,trim(ope.c_apellido) || ' ' || trim(ope.c_nombre) ORDER BY tcd.c_id_concepto_detalle");

		log.info("SQL Ejecutado ==> " + sql.toString());
		System.out.println("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			movimientoCtaCteDetalle = new MovimientoCtaCteDetalle();

			if (map.get("importeCuota") != null) {
				movimientoCtaCteDetalle.setImporteCuota(new Double(map.get("importeCuota").toString()));
			}
			if (map.get("c_id_concepto_detalle") != null) {

				movimientoCtaCteDetalle.setIdConceptoDetalle(Long.valueOf(map.get("c_id_concepto_detalle").toString()).longValue());
			}
			if (map.get("c_id_movimiento") != null) {

				movimientoCtaCteDetalle.setIdMovimiento(Long.valueOf(map.get("c_id_movimiento").toString()).longValue());
			}
			if (map.get("descripcioncaja") != null) {

				movimientoCtaCteDetalle.setDescripcionCaja(map.get("descripcioncaja").toString());
			}
			if (map.get("operador") != null) {

				movimientoCtaCteDetalle.setOperador(map.get("operador").toString());
			}

			if (map.get("c_nombre") != null) {

				movimientoCtaCteDetalle.setDescripcionConceptoDetalle(map.get("c_nombre").toString());
			} else {
				movimientoCtaCteDetalle.setDescripcionConceptoDetalle("");
			}
			result.add(movimientoCtaCteDetalle);

		}

		return (result);
	}

	/**
	 * Builds the client's statement from fechaInicio on. The first row, 'SALDO A LA FECHA', holds
	 * the signed sum of rows stamped before that day. It is followed by one row per state, sign,
	 * day, description, transaction and instalment count.
	 */
	public List getMovimientosCtaCte(
			Date fechaInicio, Long idCliente,Long idTransaccion, Long tipoConcepto, int modoConciliado) {

		List result = new ArrayList();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

		// Any modoConciliado other than MODO_CONCILIADO leaves the filter blank; the filter
		// applies to both the opening sum and the detail.
		String filtroConciliado = "";
		if (modoConciliado == MODO_CONCILIADO){
			filtroConciliado = " and cta.c_estado_impacto = 'C' ";
		}
		else if (modoConciliado==MODO_TODOS){
			filtroConciliado = " ";
		}

		// Merchant rows take the branch description, prefixed 'PROMO ' for concept type 19 and
		// 'PROMO IVA ' for type 3 with concept detail 868. Rows without a posnet code take the
		// concept description and count a null instalment number as 1. For transactions with a
		// concept detail 1 row, descripcion_movimiento shows the authorization code and
		// conciliation day, or MOVIMIENTO INCOMPLETO when the transaction or merchant row is
		// absent.
		String sql = "SELECT 1 orden,estado, to_date('" + simpleDateFormat.format(fechaInicio) + "','DD/MM/YYYY') fecha, 'SALDO A LA FECHA' " +
				"descripcion,importe,null cuota , null transaccion, null descripcion_movimiento " +
				"From (Select  ' ' estado,nvl(sum(cta.c_importe * cta.c_signo),0) importe " +
				"From t_vis_tra_ctacte_clientes cta " +
				"Where cta.c_id_cliente = " + idCliente + " and " +
				"trunc(cta.c_timestamp) < to_date('" + simpleDateFormat.format(fechaInicio) + "','DD/MM/YYYY') " + filtroConciliado + "" +

				" ) " +
				" UNION " +
				" select orden,estado,  fecha,  	descripcion,importe, cuota ,  transaccion, " +
				" ( case when ( cod_detalle = 1 ) " +
				"		then ( case when ( tra_transaccion is null or  com_transaccion is null ) " +
				"				then  '  MOVIMIENTO INCOMPLETO ' " +
				"				else '  CODIGO DE AUTORIZACION: ' || nvl(c_codigo_autorizacion,' ') || '  -  FECHA CONCILIACION: ' || to_char(fecha_conciliado,'dd/MM/yyyy') end) " +
				"				else ' ' end) descripcion_movimiento " +
				"				from " +
				" (select orden,estado,  fecha,descripcion,importe, cuota ,  transaccion,c_codigo_autorizacion, fecha_conciliado,tra_transaccion,com_transaccion, " +
				" (select max(c_id_concepto_detalle) from t_vis_tra_ctacte_clientes where c_id_tranascciones = transaccion and c_id_concepto_detalle = 1) cod_detalle " +
				" from " +
				" (select  item.orden,  item.estado, item.fecha, item.descripcion, item.importe, item.cuota,  item.transaccion, tra.c_codigo_autorizacion,trunc(tra.c_fecha_conciliado) fecha_conciliado,  " +
				" tra.c_id_tranascciones tra_transaccion, max(com.c_id_tranascciones) com_transaccion from	" +

				"(Select 2 orden, cta.c_estado_impacto estado,trunc(cta.c_timestamp) fecha, (case when (det.c_id_tipo_concepto_det != 19) then (case when (det.c_id_tipo_concepto_det = 3 and det.c_id_concepto_detalle = 868)  then 'PROMO IVA ' || suc.c_descripcion  else  suc.c_descripcion end)  else 'PROMO ' || suc.c_descripcion end) descripcion, nvl(sum(cta.c_importe * cta.c_signo),0) importe, " +
				"cta.c_cant_cuotas cuota, cta.c_id_tranascciones transaccion " +
				"From t_vis_tra_ctacte_clientes cta " +
				"inner join t_vis_tra_cod_comercios cod on cta.c_cod_posnet = cod.c_codigo_posnet " +
				"inner join t_vis_gen_suc_empresas suc on suc.c_id_sucursal = cod.c_id_sucursal " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"Where cta.c_id_cliente = " + idCliente + " and " +
				"trunc(cta.c_timestamp) >= to_date('" + simpleDateFormat.format(fechaInicio) + "','DD/MM/YYYY') " + filtroConciliado +
				"Group by cta.c_estado_impacto,cta.c_signo,trunc(cta.c_timestamp),(case when (det.c_id_tipo_concepto_det != 19) then (case when (det.c_id_tipo_concepto_det = 3 and det.c_id_concepto_detalle = 868)  then 'PROMO IVA ' || suc.c_descripcion  else  suc.c_descripcion end)  else 'PROMO ' || suc.c_descripcion end),cta.c_id_tranascciones,cta.c_cant_cuotas " +
				" UNION " +
				"Select 2 orden, cta.c_estado_impacto estado,trunc(cta.c_timestamp) fecha, con.c_descripcion descripcion, nvl(sum(cta.c_importe * cta.c_signo),0) importe," +
				"case when cta.c_cant_cuotas is null then 1 else cta.c_cant_cuotas end cuota, cta.c_id_tranascciones transaccion " +
				"From t_vis_tra_ctacte_clientes cta " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
				"Where cta.c_id_cliente = " + idCliente + " "+
				"and trunc(cta.c_timestamp) >= to_date('" + simpleDateFormat.format(fechaInicio) +  "','DD/MM/YYYY') " + filtroConciliado +
				"and (cta.c_cod_posnet = 0 OR cta.c_cod_posnet is null) " +
				"Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_timestamp),con.c_descripcion,cta.c_id_tranascciones,cta.c_cant_cuotas ) " +
				" item " +
				"  left join t_vis_tra_ctacte_comercios com on com.c_id_tranascciones = item.transaccion " +
				"  left join t_vis_tra_transacciones tra on tra.c_id_tranascciones = item.transaccion  " +
				"  group by item.orden,  item.estado, item.fecha,item.descripcion,  item.importe, item.cuota,  item.transaccion, tra.c_codigo_autorizacion,trunc(tra.c_fecha_conciliado), " +
				"  tra.c_id_tranascciones) resul) " +
				"order by orden, fecha,transaccion" ;

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		Iterator iter = rows.iterator();
		// Every row with an amount feeds the running balance, including rows left out below
		// because their total is 0.
		BigDecimal saldoAcumulado =  new BigDecimal(0);
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			MovimientoCtaCte movimientoCtaCte = new MovimientoCtaCte();
			if (map.get("cuota") != null) {
				movimientoCtaCte.setCantidadCuotas(new Integer(map.get("cuota").toString()));
			}

			if (map.get("importe") != null) {

				movimientoCtaCte.setImporteTotCuotas(Double.valueOf(map.get("importe").toString()));

				if (movimientoCtaCte.getCantidadCuotas() != null){
					// The per-instalment amount is the total divided by the instalment count; a
					// count of 0 yields an infinite double rather than an exception.
					movimientoCtaCte.setImporteCuota(movimientoCtaCte.getImporteTotCuotas() / movimientoCtaCte.getCantidadCuotas().intValue());
				}
				saldoAcumulado =  saldoAcumulado.setScale(2,BigDecimal.ROUND_HALF_UP).add(new BigDecimal(movimientoCtaCte.getImporteTotCuotas().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_DOWN ).setScale(2, BigDecimal.ROUND_HALF_DOWN ));
			} else {
				movimientoCtaCte.setImporteTotCuotas(0.0);
			}

			// Rows with a zero total, the opening balance included, are left out of the result.
			if (movimientoCtaCte.getImporteTotCuotas().doubleValue()!= 0.0) {

				if (map.get("transaccion") != null) {

					movimientoCtaCte.setIdTransaccion(Long.valueOf(map.get("transaccion").toString()).longValue());
				}

				if (map.get("fecha") != null) {

					movimientoCtaCte.setFechaReal(new Date(((Timestamp) map.get("fecha")).getTime()));
				} else {
					movimientoCtaCte.setFechaReal(null);
				}

				if (map.get("descripcion") != null) {

					movimientoCtaCte.setSucDescripcion(map.get("descripcion").toString());
				} else {
					movimientoCtaCte.setSucDescripcion("");
				}

				// A positive total goes to debe. Otherwise it goes to haber, and importeCuota is
				// replaced by the absolute total, so a credit of -300 in 3 instalments shows 300,
				// not 100.
				if (movimientoCtaCte.getImporteTotCuotas() > 0) {
					movimientoCtaCte.setDebe(movimientoCtaCte.getImporteTotCuotas());
				} else {
					movimientoCtaCte.setHaber(movimientoCtaCte.getImporteTotCuotas() * (-1));
					movimientoCtaCte.setImporteCuota(movimientoCtaCte.getImporteTotCuotas() *(-1));
				}

				if (map.get("tipoConcepto") != null) {
					movimientoCtaCte.setCodigoConcepto(Long.valueOf(map.get("tipoConcepto").toString()));
				}

				if (map.get("estado") != null) {

					movimientoCtaCte.setEstadoImpacto(new String(map.get("estado").toString()));
				}

				movimientoCtaCte.setSaldoAcumulado(saldoAcumulado.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

				if (map.get("descripcion_movimiento") != null) {

					movimientoCtaCte.setDescripcion_movimiento(map.get("descripcion_movimiento").toString());
				} else {
					movimientoCtaCte.setDescripcion_movimiento("");
				}

				result.add(movimientoCtaCte);
			}
		}
		return (result);
	}


	/**
	 * Same grouped detail rows as getMovimientosCtaCte, restricted to state 'P' in both branches,
	 * with no date limit, no opening balance and no descripcion_movimiento; the running balance
	 * starts at 0.
	 */
	public List getMovimientosPendientes(
			Long idCliente ) {

		List result = new ArrayList();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

		String filtroConciliado = "";


		String sql =  	" select orden,estado,  fecha,  	descripcion,importe, cuota ,  transaccion " +
				"				from  " +

				" (select orden,estado,  fecha,descripcion,importe, cuota ,  transaccion,c_codigo_autorizacion, fecha_conciliado,tra_transaccion,com_transaccion,  " +
				" (select max(c_id_concepto_detalle) " +
				"from t_vis_tra_ctacte_clientes " +
				"where c_id_tranascciones = transaccion " +
				"and c_id_concepto_detalle = 1) cod_detalle  " +
				" from  " +
				" (select  item.orden,  item.estado, item.fecha, item.descripcion, item.importe, item.cuota,  item.transaccion, tra.c_codigo_autorizacion,trunc(tra.c_fecha_conciliado) fecha_conciliado,   " +
				" tra.c_id_tranascciones tra_transaccion, max(com.c_id_tranascciones) com_transaccion from	(Select 2 orden, cta.c_estado_impacto estado,trunc(cta.c_timestamp) fecha, " +
				"(case when (det.c_id_tipo_concepto_det != 19) then " +
				"(case when (det.c_id_tipo_concepto_det = 3 " +
				"and det.c_id_concepto_detalle = 868)  " +
				"then 'PROMO IVA ' || suc.c_descripcion " +
				" else  suc.c_descripcion end)  else 'PROMO ' || suc.c_descripcion end) descripcion, nvl(sum(cta.c_importe * cta.c_signo),0) importe,  " +
				"cta.c_cant_cuotas cuota, cta.c_id_tranascciones " +
				"transaccion " +
				"From t_vis_tra_ctacte_clientes cta " +
				"inner join t_vis_tra_cod_comercios cod on cta.c_cod_posnet = cod.c_codigo_posnet " +
				"inner join t_vis_gen_suc_empresas suc on suc.c_id_sucursal = cod.c_id_sucursal " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"Where cta.c_id_cliente = " + idCliente + " " +
				"and " +
				"cta.c_estado_impacto = 'P' " +
				"Group by cta.c_estado_impacto,cta.c_signo,trunc(cta.c_timestamp),(case when (det.c_id_tipo_concepto_det != 19) then (case when (det.c_id_tipo_concepto_det = 3 and det.c_id_concepto_detalle = 868)  then 'PROMO IVA ' || suc.c_descripcion  else  suc.c_descripcion end)  else 'PROMO ' || suc.c_descripcion end),cta.c_id_tranascciones,cta.c_cant_cuotas  " +
				" UNION " +
				"Select 2 orden, cta.c_estado_impacto estado,trunc(cta.c_timestamp) fecha, con.c_descripcion descripcion, nvl(sum(cta.c_importe * cta.c_signo),0) importe, " +
				"case when cta.c_cant_cuotas is null then 1 else cta.c_cant_cuotas end cuota, cta.c_id_tranascciones transaccion From " +
				"t_vis_tra_ctacte_clientes cta inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto Where cta.c_id_cliente = " + idCliente +" and  cta.c_estado_impacto = 'P'  and (cta.c_cod_posnet = 0 OR cta.c_cod_posnet is null) " +
				"Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_timestamp),con.c_descripcion,cta.c_id_tranascciones,cta.c_cant_cuotas ) " +
				" item   " +
				"left join t_vis_tra_ctacte_comercios com on com.c_id_tranascciones = item.transaccion " +
				"left join t_vis_tra_transacciones tra on tra.c_id_tranascciones = item.transaccion  " +
				"group by item.orden, item.estado, item.fecha,item.descripcion, item.importe, item.cuota, item.transaccion, tra.c_codigo_autorizacion,trunc(tra.c_fecha_conciliado),  " +
				"  tra.c_id_tranascciones) resul)   " +
				"order by orden, fecha,transaccion";

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		Iterator iter = rows.iterator();
		BigDecimal saldoAcumulado =  new BigDecimal(0);
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			MovimientoCtaCte movimientoCtaCte = new MovimientoCtaCte();
			if (map.get("cuota") != null) {
				movimientoCtaCte.setCantidadCuotas(new Integer(map.get("cuota").toString()));
			}

			// Same balance and per-instalment arithmetic as getMovimientosCtaCte, but with no debe
			// or haber step, so a negative total keeps its divided importeCuota.
			if (map.get("importe") != null) {

				movimientoCtaCte.setImporteTotCuotas(Double.valueOf(map.get("importe").toString()));

				if (movimientoCtaCte.getCantidadCuotas() != null){
					movimientoCtaCte.setImporteCuota(movimientoCtaCte.getImporteTotCuotas() / movimientoCtaCte.getCantidadCuotas().intValue());
				}
				saldoAcumulado =  saldoAcumulado.setScale(2,BigDecimal.ROUND_HALF_UP).add(new BigDecimal(movimientoCtaCte.getImporteTotCuotas().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_DOWN ).setScale(2, BigDecimal.ROUND_HALF_DOWN ));
			} else {
				movimientoCtaCte.setImporteTotCuotas(0.0);
			}

			if (movimientoCtaCte.getImporteTotCuotas().doubleValue()!= 0.0) {

				if (map.get("transaccion") != null) {

					movimientoCtaCte.setIdTransaccion(Long.valueOf(map.get("transaccion").toString()).longValue());
				}

				if (map.get("fecha") != null) {

					movimientoCtaCte.setFechaReal(new Date(((Timestamp) map.get("fecha")).getTime()));
				} else {
					movimientoCtaCte.setFechaReal(null);
				}

				if (map.get("descripcion") != null) {

					movimientoCtaCte.setSucDescripcion(map.get("descripcion").toString());
				} else {
					movimientoCtaCte.setSucDescripcion("");
				}

				if (map.get("estado") != null) {

					movimientoCtaCte.setEstadoImpacto(new String(map.get("estado").toString()));
				}

				movimientoCtaCte.setSaldoAcumulado(saldoAcumulado.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

				result.add(movimientoCtaCte);
			}
		}
		return (result);
	}

	/**
	 * Builds the composition of the client's balance: an opening 'SALDO A LA FECHA' row plus ten
	 * numbered kinds of rows, then a running balance and a band color for each billing date. modo
	 * must be MODO_RESUMEN or MODO_COMPLETO. Any other value leaves filtroFecha empty, and the
	 * surrounding 'and' text then has no condition between its connectors.
	 */
	public List getComposicionSaldoResumen(Date fechaDesde, Date fechaHasta, Long idCliente, int modo, int modoConciliado) {
		List result = new ArrayList();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String fecha = "to_date('" + simpleDateFormat.format(fechaDesde) + "', 'DD/MM/YYYY')";
		String filtroFecha = "";
		String filtroConciliado = "";
		// Example for MODO_RESUMEN: a fechaDesde on day 10 gives a window ending on day 9 of the
		// next month, both ends included. MODO_COMPLETO takes 'C' and 'R' rows billed on or after
		// fechaDesde, plus every 'P' row whatever its billing date.
		if (modo == MODO_RESUMEN) {
			// el resumen abarca un mes a partir de la fecha desde
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(fechaDesde);
			calendar.add(Calendar.MONTH, 1);
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			String fechaHastaToDate = "to_date('" + simpleDateFormat.format(calendar.getTime()) + "', 'DD/MM/YYYY')";
			filtroFecha = "trunc(cta.c_fecha_facturacion) between " + fecha + " AND " + fechaHastaToDate + " ";
		} else if (modo == MODO_COMPLETO) {
			filtroFecha = "((trunc(cta.c_fecha_facturacion) >= " + fecha
					+ " and cta.c_estado_impacto in ('C','R')) or (cta.c_estado_impacto ='P' )) ";
		}
		if (modoConciliado == MODO_CONCILIADO){
			filtroConciliado = " and cta.c_estado_impacto = 'C' ";
		}
		else if (modoConciliado==MODO_TODOS){
			filtroConciliado = " ";
		}
		BigDecimal saldoAcumulado =  new BigDecimal(0);

		// The opening row holds the signed sum of non-pending rows billed before fechaDesde, dated
		// fechaDesde. The other rows, by orden: 2 is type 6; 3 is type 5 without posnet; 4 is
		// every type outside 3, 4, 5, 6, 8 and 9 without posnet; 5 is merchant rows of those
		// types, with 'PROMO ' for type 19, plus type 8 without posnet; 6 and 7 are aux-table
		// types 8 and 2; 8 is type 9; 9 and 10 are the IVA and SELLOS totals from types 3 and 4.
		String sql = "Select estado,idLiquidacion,detalle_transaccion, fecha,(case when (estado = 'P') then null else fechaFacturacion end)  fechaFacturacion, comprobante, cuota ,orden, importe,grupo,transaccion From ( Select null estado, null idLiquidacion,'SALDO A LA FECHA' detalle_transaccion, null as fecha, " +
				fecha + " fechaFacturacion, " +
				"'' as comprobante, '' cuota ,1 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,null transaccion " +
				"From t_vis_tra_ctacte_clientes cta " +
				"Where cta.c_id_cliente =  " + idCliente +
				"  and trunc(cta.c_fecha_facturacion) < " + fecha +
				" and cta.c_estado_impacto != 'P'  " + filtroConciliado + "union " +
				"Select cta.c_estado_impacto estado,cta.c_id_liq_cliente idLiquidacion, con.c_descripcion as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, " +
				"to_char(cta.C_ID_MOVIMIENTO) as comprobante,'1/1' cuota , 2 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion " +
				"From t_vis_tra_ctacte_clientes cta  " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
				"Where cta.c_id_cliente =  " + idCliente + "   and " + filtroFecha +
				"and det.c_id_tipo_concepto_det = 6 " + filtroConciliado +
				"Group by cta.c_signo,cta.c_estado_impacto,trunc(cta.c_fecha_facturacion),cta.c_id_liq_cliente, con.c_descripcion,  to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'),to_char(cta.C_ID_MOVIMIENTO),cta.c_id_tranascciones " +
				"union " +
				"Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, det.c_nombre as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, " +
				"to_char(cta.C_ID_MOVIMIENTO) as comprobante, '1/1' cuota, 3 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion " +
				"From t_vis_tra_ctacte_clientes cta  " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto		 " +
				"Where cta.c_id_cliente =  " + idCliente + "   and  " + filtroFecha +
				"and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det in (5) " +
				filtroConciliado +
				"Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, det.c_nombre,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'),  " +
				"to_char(cta.C_ID_MOVIMIENTO),cta.c_id_tranascciones " + "union " +
				"Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, con.c_descripcion as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, " +
				"nvl(to_char(cta.C_ID_MOVIMIENTO),to_char(cta.c_id_tranascciones)) as comprobante, (cta.c_nro_cuota || '/' || cta.c_cant_cuotas) cuota, 4 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion " +
				"From t_vis_tra_ctacte_clientes cta  " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
				"Where cta.c_id_cliente = " + idCliente + " and " + filtroFecha +
				"and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det not in(6, 8, 4, 3, 9,5) " +
				filtroConciliado +
				"Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente,con.c_descripcion,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'),  " +
				"nvl(to_char(cta.C_ID_MOVIMIENTO),to_char(cta.c_id_tranascciones)),(cta.c_nro_cuota || '/' || cta.c_cant_cuotas),cta.c_id_tranascciones " +
				"union " +
				"Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, (case when (det.c_id_tipo_concepto_det != 19) then suc.c_descripcion else 'PROMO ' || suc.c_descripcion end) as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, " +
				"nvl(to_char(tran.C_CODIGO_AUTORIZACION),to_char(cta.C_ID_TRANASCCIONES)) as comprobante, (cta.c_nro_cuota || '/' || cta.c_cant_cuotas) cuota, 5 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion " +
				"From t_vis_tra_ctacte_clientes cta  " +
				"inner join t_vis_tra_cod_comercios cod on cta.c_cod_posnet = cod.c_codigo_posnet " +
				"inner join t_vis_gen_suc_empresas suc on suc.c_id_sucursal = cod.c_id_sucursal " +
				"left join t_vis_tra_transacciones tran on tran.C_ID_TRANASCCIONES = cta.c_id_tranascciones " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle and det.c_id_tipo_concepto_det not in(6, 8, 4, 3, 9,5) " +
				"Where cta.c_id_cliente =  " + idCliente +
				" and  (cta.c_importe != 0 or det.c_id_tipo_concepto_det != 19) and " + filtroFecha +
				filtroConciliado +
				"Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, (case when (det.c_id_tipo_concepto_det != 19) then suc.c_descripcion else 'PROMO ' || suc.c_descripcion end),to_char(cta.c_timestamp, 'dd/mm/yyyy'), nvl(to_char(tran.C_CODIGO_AUTORIZACION),to_char(cta.C_ID_TRANASCCIONES)),(cta.c_nro_cuota || '/' || cta.c_cant_cuotas),cta.c_id_tranascciones " +
				"union " +
				"Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, det.c_nombre as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, " +
				"to_char(cta.c_id_tranascciones) as comprobante, '1/1' cuota, 5 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion " +
				"From t_vis_tra_ctacte_clientes cta  " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
				"Where cta.c_id_cliente =  " + idCliente + "   and " + filtroFecha +
				"and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) " + filtroConciliado +
				" and det.c_id_tipo_concepto_det = 8 " +
				"Group by cta.c_signo,cta.c_estado_impacto ,trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, det.c_nombre,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), to_char(cta.c_id_tranascciones),cta.c_id_tranascciones " +
				"union " +
				"Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, det.c_nombre as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, " +
				"to_char(cta.c_id_tranascciones) as comprobante, '1/1' cuota, 6 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion " +
				"From t_vis_tra_ctacte_clientes_aux cta  " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
				"Where cta.c_id_cliente =  " + idCliente + " " + filtroConciliado +
				" and " + filtroFecha +
				"and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det = 8 " +
				"Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, det.c_nombre,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), to_char(cta.c_id_tranascciones),cta.c_id_tranascciones " +
				"union " +
				"Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, det.c_nombre as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha, trunc(cta.c_fecha_facturacion) fechaFacturacion, " +
				"to_char(cta.c_id_tranascciones) as comprobante, '1/1' cuota,7 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion " +
				"From t_vis_tra_ctacte_clientes_aux cta  " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
				"Where cta.c_id_cliente =  " + idCliente + " " + filtroConciliado +
				" and " + filtroFecha +
				"and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det = 2 " +
				"Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, det.c_nombre,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), to_char(cta.c_id_tranascciones),cta.c_id_tranascciones " +
				"union " +
				"Select cta.c_estado_impacto estado, cta.c_id_liq_cliente idLiquidacion, con.c_descripcion as detalle_transaccion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as fecha,trunc(cta.c_fecha_facturacion) fechaFacturacion, " +
				"to_char(cta.c_id_tranascciones) as comprobante, '1/1' cuota,8 orden, nvl(sum(cta.c_importe * cta.c_signo),0) importe,0 as grupo,cta.c_id_tranascciones transaccion " +
				"From t_vis_tra_ctacte_clientes cta  " +
				"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
				"Where cta.c_id_cliente =  " + idCliente + " " + filtroConciliado +
				" and " + filtroFecha +
				"and (cta.c_cod_posnet = 0 or cta.c_cod_posnet is null) and det.c_id_tipo_concepto_det = 9 " +
				"Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion), cta.c_id_liq_cliente, con.c_descripcion,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), to_char(cta.c_id_tranascciones),cta.c_id_tranascciones " +
				"union " +
				"Select estado, idLiquidacion,'IVA' as detalle_transaccion, null as fecha, fechaFacturacion,  " +
				"'' as comprobante, '1/1' cuota,9 orden, sum(importe_iva) importe,0 as grupo,transaccion  From ( " +
				"	Select cta.c_estado_impacto estado, nvl(sum(cta.c_importe * cta.c_signo),0) importe_iva,trunc(cta.c_fecha_facturacion) fechaFacturacion,cta.c_id_liq_cliente idLiquidacion,cta.c_id_tranascciones transaccion " +
				"	From t_vis_tra_ctacte_clientes cta  " +
				"	inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"	inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
				"	Where cta.c_id_cliente = " + idCliente + " " + filtroConciliado +
				" and " + filtroFecha + "	and det.c_id_tipo_concepto_det = 3" +
				"   Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion),cta.c_id_liq_cliente,cta.c_id_tranascciones ) gp Group by gp.estado, gp.idLiquidacion, gp.fechaFacturacion,gp.transaccion" +
				"	union " +
				"	Select estado,idLiquidacion,'SELLOS' as detalle_transaccion, null as fecha,fechaFacturacion, " +
				"	'' as comprobante, '1/1' cuota,10 orden, sum(importe_sellos) importe,0 as grupo,transaccion From( " +
				"		Select cta.c_estado_impacto estado,nvl(sum(cta.c_importe * cta.c_signo),0) importe_sellos,trunc(cta.c_fecha_facturacion) fechaFacturacion,cta.c_id_liq_cliente idLiquidacion,cta.c_id_tranascciones transaccion" +
				"		From t_vis_tra_ctacte_clientes cta  " +
				"		inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"		inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto " +
				"		Where cta.c_id_cliente =  " + idCliente + " " + filtroConciliado +
				" and " + filtroFecha + "		and det.c_id_tipo_concepto_det = 4 " +
				"		Group by cta.c_signo,cta.c_estado_impacto, trunc(cta.c_fecha_facturacion),cta.c_id_liq_cliente,cta.c_id_tranascciones) gp Group by gp.estado, gp.idLiquidacion, gp.fechaFacturacion,gp.transaccion) where importe != 0 or detalle_transaccion = 'SALDO A LA FECHA' " +
				"		order by fechaFacturacion, orden, fecha,cuota";

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// Zero-amount rows drop out except the opening one. Pending rows get a null billing date
		// in the outer select, and since ORDER BY uses that output column, they sort after all
		// dated rows.
		List rows = jt.queryForList(sql);

		Iterator iter = rows.iterator();
		Date fechaAnterior = null;
		Integer colorAnt = 0;
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			MovimientoCtaCte movimientoCtaCte = new MovimientoCtaCte();

			// comprobante is parsed as a Long only when it is non-blank; otherwise 0 is used. A
			// non-null transaccion below then replaces it, so only rows without a transaction,
			// such as the opening balance, keep this value.
			if (map.get("comprobante") != null && map.get("comprobante").toString().trim().length() > 0) {
				movimientoCtaCte.setIdTransaccion(Long.valueOf(map.get("comprobante").toString()).longValue());
			} else {
				movimientoCtaCte.setIdTransaccion(0L);
			}

			if (map.get("fecha") != null) {
				movimientoCtaCte.setFechaReal(new Date(((Timestamp) map.get("fecha")).getTime()));
			} else {
				movimientoCtaCte.setFechaReal(null);
			}

			if (map.get("fechaFacturacion") != null) {
				movimientoCtaCte.setFechaFacturacion((Date) map.get("fechaFacturacion"));
			} else {
				movimientoCtaCte.setFechaFacturacion(null);
			}

			if (map.get("detalle_transaccion") != null) {
				movimientoCtaCte.setDescripcionConcepto(map.get("detalle_transaccion").toString());
			} else {
				movimientoCtaCte.setDescripcionConcepto("");
			}

			if (map.get("cuota") != null) {
				movimientoCtaCte.setCuota(String.valueOf(map.get("cuota")));
			}

			if (map.get("transaccion") != null) {
				movimientoCtaCte.setIdTransaccion(Long.valueOf(map.get("transaccion").toString()).longValue());
			}

			if (map.get("idLiquidacion") != null) {
				movimientoCtaCte.setIdLiqCliente(Long.valueOf(map.get("idLiquidacion").toString()).longValue());
			}

			if (map.get("apeYnom") != null) {
				movimientoCtaCte.setClienteMovimiento(map.get("apeYnom").toString());
			} else {
				movimientoCtaCte.setClienteMovimiento("");
			}

			if (map.get("c_id_titular") != null) {
				movimientoCtaCte.setEsTitular(Long.valueOf(map.get("c_id_titular").toString()).longValue());
			} else {
				movimientoCtaCte.setEsTitular(null);
			}

			if (map.get("importe") != null) {
				movimientoCtaCte.setImporteCuota(new Double(map.get("importe").toString()));
			}

			if (map.get("estado") != null) {
				movimientoCtaCte.setEstadoImpacto(new String(map.get("estado").toString()));
			}

			// Zero counts as debe; only negative amounts go to haber, as their absolute value.
			if (movimientoCtaCte.getImporteCuota() >= 0.0) {
				movimientoCtaCte.setDebe(movimientoCtaCte.getImporteCuota());
			} else {
				movimientoCtaCte.setHaber(movimientoCtaCte.getImporteCuota() * (-1));
			}

			// Rounding matches the other running balances: half up for the carried value and half
			// down for each added amount, both to two decimals.
			saldoAcumulado =  saldoAcumulado.setScale(2,BigDecimal.ROUND_HALF_UP).add(new BigDecimal(movimientoCtaCte.getImporteCuota().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_DOWN ).setScale(2, BigDecimal.ROUND_HALF_DOWN ));
			movimientoCtaCte.setSaldoAcumulado(saldoAcumulado.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

			// se alterna el color (1 y 2) cada vez que cambia la fecha de facturacion
			if (fechaAnterior == null && movimientoCtaCte.getDescripcionConcepto().trim().equals("SALDO A LA FECHA")) {
				// Example: the opening row takes color 0 and records its date. The next row turns
				// 0 into 1, and later rows with that billing date keep 1. A new date turns 1 into
				// 2. A pending row with a null date then turns 2 back to 1 and records null, so
				// the null-date rows after it keep 1. Colors read 0, 1, 1, 2, 1, 1.
				movimientoCtaCte.setColor(colorAnt);
				fechaAnterior = movimientoCtaCte.getFechaFacturacion();
			} else if (colorAnt.intValue() == 0) {
				colorAnt = 1;
				movimientoCtaCte.setColor(colorAnt);
				fechaAnterior = movimientoCtaCte.getFechaFacturacion();
			} else if (movimientoCtaCte.getFechaFacturacion() != null
					&& movimientoCtaCte.getFechaFacturacion().equals(fechaAnterior)) {
				movimientoCtaCte.setColor(colorAnt);
			} else if (movimientoCtaCte.getFechaFacturacion() == null && fechaAnterior == null) {
				movimientoCtaCte.setColor(colorAnt);
			} else if (colorAnt.intValue() == 1) {
				colorAnt = 2;
				movimientoCtaCte.setColor(colorAnt);
				fechaAnterior = movimientoCtaCte.getFechaFacturacion();
			} else {
				colorAnt = 1;
				movimientoCtaCte.setColor(colorAnt);
				fechaAnterior = movimientoCtaCte.getFechaFacturacion();
			}

			result.add(movimientoCtaCte);
		}
		return (result);
	}

	/**
	 * Lists the client's concept type 1, 2 and 3 rows for one transaction and instalment, billed
	 * from fechaFact to one day later with BETWEEN including both ends. Each row carries its id,
	 * accounting date, detail name and signed amount. fechaFact must be non-null.
	 */
	public List getComposicionSaldoDetalle(Long idTransaccion, int nroCuota, Long idCliente, Date fechaFact) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(300);
		Calendar cal = Calendar.getInstance();
		cal.setTime(fechaFact);
		cal.add(Calendar.DAY_OF_MONTH, 1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(fechaFact);

		sql.append("   SELECT ccc.c_id_ctacte_cliente , ccc.c_fecha_contable,ccc.c_signo *ccc.c_importe as  importeCuota, tcd.c_nombre  ");
		sql.append(" FROM  t_vis_tra_ctacte_clientes ccc ");
		sql.append("      inner join t_vis_tra_conceptos_detalle tcd on ccc.c_id_concepto_detalle = tcd.c_id_concepto_detalle        ");
		sql.append("      inner join t_vis_tra_conceptos con on tcd.c_id_concepto = con.c_id_concepto   ");
		sql.append("     inner join   t_vis_tra_tipo_concepto_det tipo on  tipo.c_id_tipo_concepto_det = tcd.c_id_tipo_concepto_det  ");
		sql.append("WHERE  ccc.c_id_cliente = " + idCliente + " and ");
		sql
		.append("      ccc.c_fecha_facturacion  between " + Filtro.getTO_DATE(new Timestamp(cal2.getTimeInMillis()))
				+ " and " + Filtro.getTO_DATE(new Timestamp(cal.getTimeInMillis())));
		sql.append("      and ccc.c_nro_cuota = " + nroCuota);
		sql.append("     and  ccc.c_id_tranascciones = " + idTransaccion);
		sql.append("     and  tipo.c_id_tipo_concepto_det in(1,2,3) ");

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			MovimientoCtaCte movimientoCtaCte = new MovimientoCtaCte();

			if (map.get("c_id_ctacte_cliente") != null) {
				movimientoCtaCte.setIdCtaCte(Long.valueOf(map.get("c_id_ctacte_cliente").toString()).longValue());
			}

			if (map.get("c_fecha_contable") != null) {
				movimientoCtaCte.setFechaContable((Date) map.get("c_fecha_contable"));
			} else {
				movimientoCtaCte.setFechaContable(null);
			}

			if (map.get("c_nombre") != null) {
				movimientoCtaCte.setDescripcionConceptoDetalle(map.get("c_nombre").toString());
			} else {
				movimientoCtaCte.setDescripcionConceptoDetalle("");
			}

			if (map.get("importeCuota") != null) {
				movimientoCtaCte.setImporteCuota(new Double(map.get("importeCuota").toString()));
			}

			result.add(movimientoCtaCte);
		}

		return (result);
	}

	/**
	 * For each map entry, lowers importeImputado by the entry's value on the row whose id is the
	 * key's text, with one bulk HQL update per entry. Values must be Double. The updates go
	 * straight to the database, so CtaCteCliente objects already in the session keep their old
	 * amount. Example: {101=50.0} turns 80 imputed on row 101 into 30.
	 */
	public void desimputarCtaCte(final Map ctasCtesCteADesimputar) {
		getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				Set set = ctasCtesCteADesimputar.entrySet();
				Iterator iter = set.iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					ctasCtesClienteImputadoAEliminar = entry.getKey().toString();
					Double cantidadADesimputar = (Double) entry.getValue();

					StringBuffer sb = new StringBuffer(100);
					sb.append("Update CtaCteCliente obj SET obj.importeImputado = obj.importeImputado -  "
							+ cantidadADesimputar.doubleValue());
					sb.append(" WHERE obj.idCtacteCliente= " + entry.getKey().toString());

					Query query = session.createQuery(sb.toString());
					query.executeUpdate();
				}
				// executeFind accepts a null result; nothing is returned to the caller.
				return null;
			}
		});
	}

	/**
	 * The client's payments after the given row (clienteTransaccion must be set on it), leaving out
	 * reversed ones (imputed by their counter row). The listing goes through listarTodos, so each
	 * entity appears once.
	 */
	public List getPagosCtasCtes(CtaCteCliente ctaCteCliente) {
		Filtro filtro = new Filtro();
		filtro.agregarCampoOperValor("idCtacteCliente", 3, ctaCteCliente.getIdCtacteCliente());
		filtro.agregarCampoOperValor("clienteTransaccion.idCliente", 1,
				ctaCteCliente.getClienteTransaccion().getIdCliente());
		filtro.agregarCampoOperValor("conceptoDetalle.concepto.codigoConcepto", 1, "205");
		// Raw HQL appended to the filter; obj is the alias that listarTodos gives the outer
		// CtaCteCliente, so the subquery is checked against each candidate row.
		filtro.agregarfuncion(" and not exists (from ImputaCtaCteCli imp where imp.ctaCteClienteImputado = obj)");

		List listaPagos = listarTodos(filtro);
		return listaPagos;
	}

	/**
	 * All of the client's rows matched against importeImputado and concept code 205 through the
	 * Filtro's operator codes, sorted by timestamp and then by row id, so rows with equal
	 * timestamps still come in a fixed order.
	 */
	public List getItemsCtasCtesAReimputar(Long idCliente) {
		Filtro filtro = new Filtro();
		filtro.agregarCampoOperValor("clienteTransaccion.idCliente", 1, idCliente);
		filtro.agregarCampoOperValor("importe", 7, "importeImputado");
		filtro.agregarCampoOperValor("conceptoDetalle.concepto.codigoConcepto", 7, "205");
		filtro.agregarOrderBy("timestamp");
		filtro.agregarOrderBy("idCtacteCliente");

		List itemsAReimputar = listarTodos(filtro);
		return itemsAReimputar;
	}

	/**
	 * Returns a new list holding the same entity instances as the input, in order. Each row's
	 * timestamp is read, so a null one throws.
	 */
	private List getPagosARevertir(List list) {
		Iterator it = list.iterator();
		List listaCtaCte = new ArrayList();
		new Long(0L);
		while (it.hasNext()) {
			CtaCteCliente ctaCteCliente = (CtaCteCliente) it.next();
			CtaCteCliente ctacte = new CtaCteCliente();
			ctacte.setImporte(ctaCteCliente.getImporte());
			ctacte.setTimestampFlex(new Date(ctaCteCliente.getTimestamp().getTime()));
			ctacte.setImporteImputado(ctaCteCliente.getImporteImputado());
			listaCtaCte.add(ctaCteCliente);
		}
		return listaCtaCte;
	}

	/**
	 * Payments (concept type 1) of the client made from fechaDesde to fechaHasta, both days
	 * included, that no imputation row references as imputado, newest first. addEntity maps the
	 * cta columns to CtaCteCliente, and the rows then pass through getCtaCteList, so each needs
	 * its conceptoDetalle and concepto.
	 */
	public List listarPagosARevertir(final Long idCliente, final Date fechaDesde, final Date fechaHasta) {
		// Runs inside a HibernateTemplate callback, so getCtaCteList can still load lazy
		// associations while the session is open.
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				List list = null;

				Calendar cal = Calendar.getInstance();
				cal.setTime(fechaDesde);
				cal.add(Calendar.DAY_OF_MONTH, 1);
				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(fechaHasta);

				StringBuffer sb = new StringBuffer(100);

				sb.append(
						"select " +
						"	distinct cta.* " +
						"FROM " +
						"	t_vis_tra_ctacte_clientes cta " +
						"	INNER JOIN t_vis_tra_conceptos_detalle det ON cta.c_id_concepto_detalle = det.c_id_concepto_detalle " +
						"	INNER JOIN t_vis_tra_conceptos con ON det.c_id_concepto = con.c_id_concepto " +
						"Where " +
						"	con.c_id_tipo_concepto = 1 " +
						"	AND trunc(cta.c_timestamp) BETWEEN :fechaDesde AND :fechaHasta " +
						"	AND cta.c_id_cliente = " + idCliente + " AND cta.c_id_ctacte_cliente NOT IN " +
						"		( " +
						"			SELECT " +
						"				cta2.c_id_ctacte_cliente " +
						"			FROM " +
						"				t_vis_tra_ctacte_clientes cta2 " +
						"				INNER JOIN t_vis_tra_inputa_ctacte_cli inp2 ON cta2.c_id_ctacte_cliente = inp2.c_id_ctacte_imputado " +
						"				INNER JOIN t_vis_tra_conceptos_detalle det2 ON cta2.c_id_concepto_detalle = det2.c_id_concepto_detalle " +
						"				INNER JOIN t_vis_tra_conceptos con2 ON det2.c_id_concepto = con2.c_id_concepto " +
						"			WHERE " +
						"				con2.c_id_tipo_concepto = 1 " +
						"				and cta2.c_id_cliente = " + idCliente + " " +
						"		) ORDER BY cta.C_TIMESTAMP DESC");

				// addEntity maps the selected cta.* columns onto CtaCteCliente, and setDate binds
				// both bounds as dates without time, which match the truncated stamp on the left
				// of BETWEEN.
				list = session.createSQLQuery(sb.toString()).addEntity("cta", CtaCteCliente.class)
						.setDate("fechaDesde", fechaDesde).setDate("fechaHasta", fechaHasta).list();

				return getCtaCteList(list);
			}
		});
	}

	public DataSource getDataSource() {
		return this.dataSource;
	}

	/**
	 * Called before any JDBC method here, since each of them builds its template from this value.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * @return Returns the jt.
	 */
	public JdbcTemplate getJt() {
		return jt;
	}

	/**
	 * @param jt The jt to set.
	 */
	public void setJt(JdbcTemplate jt) {
		this.jt = jt;
	}

	/**
	 * Draws the next value of seq_id_transaccion. Each call uses up a number even if the caller
	 * never stores it, so gaps in the sequence are expected.
	 */
	public Long getSequenciaTransaccion() {
		return (Long) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				// The native query returns the sequence value as a BigDecimal, hence the cast
				// before longValue.
				Long id = ((BigDecimal) session.createSQLQuery("Select seq_id_transaccion.nextval from dual").uniqueResult()).longValue();
				return id;
			}
		});
	}

	/**
	 * Same pattern for seq_ctacte_cliente_id; being protected, it is reachable only from this
	 * class, its subclasses and its package.
	 */
	protected Long getIdCtaCte() {
		Long id = (Long) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				String sql =  "Select seq_ctacte_cliente_id.nextval From dual";

				SQLQuery sqlQuery = session.createSQLQuery(sql);

				return ((BigDecimal) sqlQuery.uniqueResult()).longValue();
			}
		});
		return id;
	}



	/**
	 * Pending amount of the client's sign 1 rows that belong to settlements paid below their
	 * total, leaving out concept type 2 and fully imputed rows. The result is parsed from its text
	 * and rounded half down to two decimals, so a sum of 10.125 returns 10.12.
	 */
	public Double getDeudaSinIntereses(final Long idCliente, final Date fechaCierre) {
		Double deuda = (Double) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");


				// c_imp_imputado has no nvl, so rows with a null imputed amount are dropped by the
				// != test.
				String sql =	"Select nvl(sum(cta.c_importe - cta.c_imp_imputado),0) " +
						"From t_vis_tra_ctacte_clientes cta " +
						"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
						"inner join t_vis_tra_liq_clientes liq on liq.c_id_liq_cliente = cta.c_id_liq_cliente " +
						"Where cta.c_id_cliente = " + idCliente + " " +
						"and liq.c_importe_pagado < liq.c_monto_total " +
						"and cta.c_id_liq_cliente is not null " +
						"and cta.c_imp_imputado != cta.c_importe " +
						"and cta.c_signo = 1 " +
						"and det.c_id_tipo_concepto_det not in(2)";


				SQLQuery sqlQuery = session.createSQLQuery(sql);

				Double deuda = (new BigDecimal(sqlQuery.uniqueResult().toString())).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();

				return deuda;
			}
		});
		return deuda;
	}

	/**
	 * Sums the full c_importe of the concept detail 2 rows that the payment row idCtaCtePago
	 * imputes through the imputation table. Each imputation row counts, so a row linked twice to
	 * the same payment is added twice. It is rounded half down to two decimals, as in
	 * getDeudaSinIntereses.
	 */
	public Double getInteresesImputados(final Long idCliente, final Long idCtaCtePago) {
		Double deuda = (Double) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");


				String sql =	"Select nvl(sum(cta.c_importe),0) " +
						"From t_vis_tra_ctacte_clientes cta " +
						"inner join t_vis_tra_inputa_ctacte_cli imp on imp.c_id_ctacte_imputado = cta.c_id_ctacte_cliente " +
						"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
						"Where cta.c_id_cliente = " + idCliente + " " +
						"and det.c_id_concepto_detalle in (2) " +
						"and imp.c_id_ctacte_imputa = " +idCtaCtePago;

				SQLQuery sqlQuery = session.createSQLQuery(sql);

				Double deuda = (new BigDecimal(sqlQuery.uniqueResult().toString())).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();

				return deuda;
			}
		});
		return deuda;
	}

	/**
	 * True when the client has a concept detail 151, instalment 1 row billed within the number of
	 * days before fechaLiquidacion given by system parameter detail 14, both ends included.
	 * uniqueResult throws Hibernate's NonUniqueResultException when more than one row matches, so
	 * an answer comes only for zero or one match.
	 */
	public Boolean tieneCargoAnualGenerado(final Date fechaLiquidacion, final Long idCliente, final ParametroSistema parametro) {

		return (Boolean) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				StringBuffer sql = new StringBuffer(500);

				sql.append(" SELECT CTA.C_ID_CTACTE_CLIENTE ");
				sql.append(" FROM T_VIS_TRA_CTACTE_CLIENTES CTA ");
				sql.append(" WHERE CTA.C_ID_CLIENTE        = "+idCliente+" ");
				sql.append(" AND CTA.C_ID_CONCEPTO_DETALLE = 151 ");
				sql.append(" AND TO_DATE(CTA.C_FECHA_FACTURACION,'DD-MM-YY') <= "+Filtro.getTO_DATE(fechaLiquidacion)+" ");
				// Subtracting a number from an Oracle date subtracts days, so a parameter value of
				// 30 opens the window 30 days before fechaLiquidacion.
				sql.append(" AND TO_DATE(CTA.C_FECHA_FACTURACION,'DD-MM-YY') >= "+Filtro.getTO_DATE(fechaLiquidacion)+" - "+parametro.getParametroSistemaDetalle(Long.valueOf(14L)).getValor());
				sql.append(" and CTA.C_NRO_CUOTA = 1 ");

				SQLQuery sqlQuery = session.createSQLQuery(sql.toString());

				Object result = sqlQuery.uniqueResult();
				return result != null;
			}
		});
	}
	/**
	 * True when any of the client's rows has a state containing P. The LIKE matches the letter
	 * anywhere in the value, and every matching row is loaded just to test whether the list is
	 * empty.
	 */
	public Boolean hayItemsNoConciliados(final Long idCliente) {
		return (Boolean) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				StringBuffer sql = new StringBuffer(500);

				sql.append(" SELECT * FROM T_VIS_TRA_CTACTE_CLIENTES CTA ");
				sql.append(" WHERE CTA.C_ID_CLIENTE = "+idCliente+" ");
				sql.append(" and CTA.C_ESTADO_IMPACTO like '%"+"P"+"%'");
				SQLQuery sqlQuery = session.createSQLQuery(sql.toString());
				List result = sqlQuery.list();
				return !result.isEmpty();
			}
		});
	}

	/**
	 * Returns the cashbox of the first movement-linked row of the transaction, or null when none
	 * of its rows references a movement with a cashbox; addEntity maps the joined result onto Caja
	 * under the alias ca.
	 */
	public Caja obtenerCajaTransaccion(final Long idTransaccion) {
		return (Caja) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {


				StringBuffer sb = new StringBuffer(100);
				sb.append("Select Distinct * From t_vis_tra_ctacte_clientes cta " +
						"inner join t_vis_fon_movimientos mov on cta.c_id_movimiento = mov.c_id_movimiento " +
						"inner join t_vis_fon_cajas ca on ca.c_id_caja = mov.c_id_caja where cta.c_id_tranascciones = " + idTransaccion);
				List list = session.createSQLQuery(sb.toString()).addEntity("ca", Caja.class).list();
				if (list.isEmpty()) return null;

				return (Caja)list.get(0);

			}
		});
	}
}
