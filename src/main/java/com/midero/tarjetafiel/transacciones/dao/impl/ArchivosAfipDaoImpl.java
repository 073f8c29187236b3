/*
 * Builds fixed-width text lines for three reports from card-account movements conciliated between
 * two timestamps: one for additional cardholders, one for merchants and one for principal
 * cardholders. Each report method assembles an Oracle-style SQL string with the dates spliced in
 * through Filtro.getTO_DATE, logs it, and runs it through a new JdbcTemplate over the injected
 * DataSource. It then concatenates every row's columns into one StringBuffer. Padding, sign
 * splitting and code mapping all happen in SQL, so the Java loops only join columns in a fixed
 * order. setDataSource must be called before any report, and the jt field is overwritten by each
 * call.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ArchivosAfipDao;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ArchivosAfipDaoImpl extends HibernateDaoSupport implements
		ArchivosAfipDao {

	/**
	 * Every report writes its complete SQL text at info level before running it.
	 */
	private Logger log = Logger.getLogger(ArchivosAfipDaoImpl.class);

	/**
	 * Source for every report query; it stays null until setDataSource is called.
	 */
	private DataSource dataSource;

	/**
	 * Replaced at every report call, so it only holds the template built for the most recent call
	 * on this instance.
	 */
	private JdbcTemplate jt;

	/**
	 * Returns one line per additional card, in this order: titular card, additional card, document
	 * code, CUIL, padded name, sign, amount, a fixed '0' sign and a twelve-zero intermediate
	 * total. The inner subquery finds clients with movements of concept types 1, 10 or 11 in the
	 * range. The outer query then sums the movements booked against each of their additionals.
	 */
	public List obtenerInformeAdicionales(Timestamp fechaDesde,
			Timestamp fechaHasta) {

		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);

		sql.append(" SELECT TarjetaTit, pla.c_numero AS TARJETAADI2,");
		// Document types map 1 to '96', 2 to '89', 3 to '90' and 5 to '94'; any other type falls
		// back to '96'.
		sql.append(" (CASE WHEN ind.c_id_tipo_documento = 1 THEN '96' WHEN ind.c_id_tipo_documento = 2 THEN '89'");
		sql.append("WHEN ind.c_id_tipo_documento = 3 THEN '90' WHEN ind.c_id_tipo_documento = 5 THEN '94' ELSE '96'");
		sql
				.append("END) AS codDocumento, ind.c_cuil as CUILADICIONAL, SUBSTR(rpad(upper(trim(ind.c_apellido)) || ' ' ");
		// rpad cuts or pads to exactly 25 characters, so 'PEREZ' plus 'JUAN' becomes 'PEREZ JUAN'
		// followed by 15 spaces. The amount is truncated, stripped of its minus sign and
		// zero-padded to 12 digits, with the sign carried separately: a net of -1234.56 gives '1'
		// and '000000001234'.
		sql
				.append("|| upper(trim(ind.c_nombres)), 25, ' '), 1, 25) AS Nombre, (CASE WHEN SUM(cta.c_importe * cta.c_signo) >= 0 THEN '0' ELSE '1' END) AS Signo, lpad(REPLACE(TRUNC(SUM(cta.c_importe * cta.c_signo), 0), '-', ''), 12, '0') AS Total, '0' as Signo2, '000000000000' TotalInter");
		sql.append(" FROM t_vis_tra_clientes cli INNER JOIN (SELECT cta2.c_id_cliente cliente, pla.c_numero TarjetaTit, ind.c_cuil, abs(SUM(cta2.c_importe * cta2.c_signo)) total");
		sql.append(" FROM t_vis_tra_ctacte_clientes cta2 INNER JOIN  t_vis_tra_clientes cli on cli.c_id_cliente = cta2.c_id_cliente");
		sql.append(" INNER JOIN t_vis_eva_individuos ind ON cli.c_id_individuo = ind.c_id_individuo INNER JOIN t_vis_tra_transacciones tra ON cta2.c_id_tranascciones = tra.c_id_tranascciones");
		sql.append(" INNER JOIN t_vis_tra_conceptos_detalle det ON cta2.c_id_concepto_detalle = det.c_id_concepto_detalle INNER JOIN t_vis_tra_plasticosclientes pla ON cta2.c_id_cliente = pla.c_id_cliente");
		// The text returned by Filtro.getTO_DATE is inserted directly into the SQL. Because the
		// conciliation date is truncated to the day, both bounds are compared by whole days.
		sql.append(" WHERE trunc(tra.c_fecha_conciliado) between "
				+ Filtro.getTO_DATE(fechaDesde) + " and "
				+ Filtro.getTO_DATE(fechaHasta));
		// Taking the highest c_id_plasticocliente keeps one card per client, so a client with
		// several cards produces one row rather than one per card.
		sql.append(" AND det.c_id_tipo_concepto_det IN (1, 10, 11) and  pla.c_id_plasticocliente = (SELECT MAX(c_id_plasticocliente) FROM t_vis_tra_plasticosclientes WHERE c_id_cliente = cta2.c_id_cliente )");
		// The join on C_ID_TITULAR makes the outer rows the additional clients of a titular that
		// had movements in the range.
		sql.append(" GROUP BY cta2.c_id_cliente, pla.c_numero, ind.c_cuil ) suma ON suma.cliente  = cli.C_ID_TITULAR");
		sql.append(" INNER JOIN t_vis_eva_individuos ind ON cli.c_id_individuo = ind.c_id_individuo INNER JOIN t_vis_tra_ctacte_clientes cta ON cta.C_ID_ADICIONAL = cli.c_id_cliente");
		sql.append(" INNER JOIN t_vis_tra_transacciones tra ON cta.c_id_tranascciones = tra.c_id_tranascciones INNER JOIN t_vis_tra_conceptos_detalle det ON cta.c_id_concepto_detalle = det.c_id_concepto_detalle");
		sql.append(" INNER JOIN t_vis_tra_plasticosclientes pla ON cli.c_id_cliente = pla.c_id_cliente");
		sql.append(" WHERE trunc(tra.c_fecha_conciliado) between "
				+ Filtro.getTO_DATE(fechaDesde) + " and "
				+ Filtro.getTO_DATE(fechaHasta));
		sql.append(" AND det.c_id_tipo_concepto_det IN (1, 10, 11) and pla.c_id_plasticocliente = (SELECT MAX(c_id_plasticocliente) FROM t_vis_tra_plasticosclientes WHERE c_id_cliente    = cli.c_id_cliente )");
		// Grouping by both card numbers, document type, CUIL and padded name yields one line per
		// additional card.
		sql.append(" GROUP BY TarjetaTit ,pla.c_numero , ind.c_id_tipo_documento , ind.c_cuil , SUBSTR(rpad(upper(trim(ind.c_apellido)) || ' ' || upper(trim(ind.c_nombres)), 25, ' '), 1, 25)");

		log.info("SQL Ejecutado ==> " + sql.toString());

		// Built from the current dataSource on every call, so a DataSource replaced through the
		// setter takes effect on the next report.
		jt = new JdbcTemplate(dataSource);

		// Each row comes back as a Map keyed by column label.
		List rows = jt.queryForList(sql.toString());

		for (Iterator iter = rows.iterator(); iter.hasNext();) {

			Map map = (Map) iter.next();

			StringBuffer linea = new StringBuffer(144);
			linea.append(map.get("TARJETATIT"));
			linea.append(map.get("TARJETAADI2"));
			linea.append(map.get("CODDOCUMENTO"));
			linea.append(map.get("CUILADICIONAL"));
			// toString throws NullPointerException if the name column is null.
			String nombres = map.get("NOMBRE").toString();

			// Columns are appended back to back with no separator. StringBuffer.append(Object)
			// writes a null column as the text "null".
			linea.append(nombres);
			linea.append(map.get("SIGNO"));
			linea.append(map.get("total"));
			linea.append(map.get("Signo2"));
			linea.append(map.get("TotalInter"));

			// The list holds StringBuffer objects, not Strings.
			result.add(linea);
		}

		return result;

	}// fin obtenerInformeAdicionales

	/**
	 * Returns one merchant line: CUIT, account type, identification, paying bank, product,
	 * activity code, sign, 12-digit total and payment modality. The innermost query sums merchant
	 * current-account movements in the range. The middle query derives the sign and the padded
	 * amount, and the outer query applies overrides.
	 */
	public List obtenerInformeComercios(Timestamp fechaDesde,
			Timestamp fechaHasta) {

		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);

		// When the modality is '04', the account type becomes '00' and the identification becomes
		// 22 zeros, whatever the inner query computed.
		sql
				.append("select C_CUIT,(case when (MODALIDADPAGO = '04') then '00' else TIPOCUENTA end) TIPOCUENTA,(case when (MODALIDADPAGO = '04') then '0000000000000000000000' else NROIDENTIFICACION end) NROIDENTIFICACION,BANCOPAGADOR,TIPOPRODUCTO,RUBRO, SIGNO, ");
		// A total that pads to twelve zeros is written as '000000000001'; for example, a net of
		// 0.40 truncates to 0 and is reported as 1.
		sql
				.append("(case when (TOTAL = '000000000000') then '000000000001' else TOTAL end) TOTAL,MODALIDADPAGO from ( ");
		// totales is already truncated, so a net of -0.5 becomes 0 and gets sign 0.
		sql
				.append("select C_CUIT,TIPOCUENTA,NROIDENTIFICACION,BANCOPAGADOR,TIPOPRODUCTO,RUBRO,(case when (TOTALes >= 0) then 0 else 1 end) SIGNO, ");
		sql
				.append("lpad(REPLACE(trunc(TOTALes),'-',''),12, '0') TOTAL,MODALIDADPAGO from ( ");
		sql
				.append("select emp.c_cuit,trunc(sum(cta2.c_importe*cta2.c_signo)) totales, ");
		// Account type is '13' only for payment form 3 with a CBU and bank account type 1; every
		// other case yields '01'.
		sql
				.append(" rpad(emp.c_razon_social, 50, ' ') as RazonSocial, (case when formaPago.c_id_forma_pago = 2 then '01' when formaPago.c_id_forma_pago = 3 ");
		sql
				.append("and formaPago.c_cbu is not null and formaPago.c_id_tipo_cta_banco = 1  then  '13' when formaPago.c_id_forma_pago = 3 ");
		sql
				.append("and formaPago.c_cbu is not null and formaPago.c_id_tipo_cta_banco = 2  then  '01' when formaPago.c_id_forma_pago = 3  ");
		sql
				.append("and formaPago.c_cbu is null then '01' else '01' end) as TipoCuenta, '30707049967' as bancoPagador, '01' as TipoProducto, ");
		// Modality is '03' for payment form 1 and '04' for form 2. Form 3 gives '01' with a CBU
		// and '04' without one; anything else gives '05'.
		sql
				.append("(case when formaPago.c_id_forma_pago = 1 then '03' when formaPago.c_id_forma_pago = 2 then '04' when formaPago.c_id_forma_pago = 3 ");
		sql
				.append("and formaPago.c_cbu is not null then '01' when formaPago.c_id_forma_pago = 3 and formaPago.c_cbu is null then '04' else '05' end) ");
		// The CBU is used as the identification only for payment form 3 with a CBU; otherwise it
		// is '0000000000000000000001'.
		sql
				.append("as ModalidadPago, (case when formaPago.c_id_forma_pago = 2 then '0000000000000000000001' when formaPago.c_id_forma_pago = 3 and formaPago.c_cbu is not null ");
		sql
				.append("then formaPago.c_cbu when formaPago.c_id_forma_pago = 3 and formaPago.c_cbu is null then  '0000000000000000000001' else '0000000000000000000001' end) ");
		// Branch order matters: rubro 10 with activity 335, 59 or 343 gives '04' before the
		// general rubro 10 branch gives '07'. Unlisted rubros give '08'.
		sql
				.append("as nroIdentificacion, (case when actiSuc.c_id_acti_rubro = 1 then '01' when actiSuc.c_id_acti_rubro = 8 then '02' when actiSuc.c_id_acti_rubro in (4,5)  ");
		sql
				.append("then '03' when actiSuc.c_id_acti_rubro = 10 and actiSuc.c_id_actividad_suc in (335, 59, 343) then '04' when actiSuc.c_id_acti_rubro in (6,7) then '05' ");
		sql
				.append("when actiSuc.c_id_acti_rubro in (2,3) then '06' when actiSuc.c_id_acti_rubro = 10 then '07' when actiSuc.c_id_acti_rubro in (99, 9) then '08' else '08'end) as Rubro ");
		sql
				.append("from t_vis_tra_cod_comercios cli2 ");
		sql
				.append("inner join t_vis_gen_suc_empresas suc on cli2.c_id_sucursal = suc.c_id_sucursal ");
		sql
				.append("inner join t_vis_tra_ctacte_comercios cta2 on cli2.c_id_cod_comercio = cta2.c_id_cod_comercio ");
		sql
				.append("INNER JOIN t_vis_tra_transacciones tra ON cta2.c_id_tranascciones = tra.c_id_tranascciones  ");
		sql
				.append("inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta2.c_id_concepto_detalle ");
		sql
				.append("INNER join t_vis_gen_empresas emp on suc.c_id_empresa = emp.c_id_empresa ");
		sql
				.append("inner join t_vis_gen_acti_suc actiSuc on suc.c_id_actividad_suc = actiSuc.c_id_actividad_suc ");
		sql
				.append("inner join t_vis_tra_comercios_formapago formaPago on formapago.c_id_cod_comercio = cli2.c_id_cod_comercio ");
		sql.append("where trunc(tra.c_fecha_conciliado) between "
				+ Filtro.getTO_DATE(fechaDesde) + " and "
				+ Filtro.getTO_DATE(fechaHasta) + " ");
		sql.append("and  det.c_id_tipo_concepto_det in (1, 10, 11) ");
		// Grouping includes payment form, CBU, account type and activity, so one CUIT with several
		// of these combinations produces several lines.
		sql.append("group by emp.c_cuit, emp.c_razon_social, formapago.c_id_tipo_cta_banco,  formaPago.c_id_forma_pago, actiSuc.c_id_acti_rubro, actiSuc.c_id_actividad_suc, formaPago.c_cbu)) ");

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		for (Iterator iter = rows.iterator(); iter.hasNext();) {

			Map map = (Map) iter.next();

			StringBuffer linea = new StringBuffer(144);
			linea.append(map.get("C_CUIT"));
			linea.append(map.get("TIPOCUENTA"));
			linea.append(map.get("NROIDENTIFICACION"));
			linea.append(map.get("BANCOPAGADOR"));
			linea.append(map.get("TIPOPRODUCTO"));
			linea.append(map.get("RUBRO"));
			linea.append(map.get("SIGNO"));
			linea.append(map.get("TOTAL"));
			linea.append(map.get("MODALIDADPAGO"));

			result.add(linea);
		}

		return result;

	}// fin obtenerInformeComercios

	/**
	 * Picks clients whose c_id_titular is 0 or null. Their own consumption (ConsumoTitu) sums
	 * movements with no additional, or whose additional is the client itself. For each titular it
	 * also takes the latest card, document code, CUIL and name. It adds a count of clients
	 * pointing to it as titular and a total of all its type 1, 10 and 11 movements in the range.
	 */
	public List obtenerInformeTitulares(Timestamp fechaDesde,
			Timestamp fechaHasta) {
		List result = new ArrayList();

		StringBuffer sql = new StringBuffer();

		sql
				.append("select c_id_titular, TarjetaTit, codDocumento, CuilTitular,rpad(NombreTitular, 25, ' ') as NombreTitular, bancoEmisor, lpad(cantAdicionales, 2, '0') as cantAdicionales, ");
		// nvl turns a null consumption into 0 before padding, giving '000000000000'.
		sql
				.append(" (case when (ConsumoTitu >= 0) then '0' else '1' end) as Signo1,  lpad(replace(trunc(nvl(ConsumoTitu, 0)),'-',''), 12, '0') as ConsumoTitular, ");
		sql
				.append("  (case when (Total >= 0) then '0' else '1' end) as Signo2, lpad(replace(trunc(to_number(Total)),'-',''), 12, '0') as Totales, ");
		sql
				.append("  '0' as Signo3, '000000000000' TotalInter, '0' TipoTarjeta from ");
		sql
				.append("(select ConsumoTitu,titular.c_id_cliente as c_id_titular, pla.c_numero as TarjetaTit, ");
		sql
				.append(" (case when ind.c_id_tipo_documento = 1 then '96' when ind.c_id_tipo_documento = 2 then '89' when ind.c_id_tipo_documento = 3 then '90' ");
		sql
				.append("  when ind.c_id_tipo_documento = 5 then '94' else '96' end) as codDocumento,ind.c_cuil as CuilTitular, ");
		sql
				.append("upper(ind.c_apellido) || ' ' || upper(ind.c_nombres) as NombreTitular, ");
		// This correlated subquery has no additional filter, so the total also includes movements
		// booked on the titular client id on behalf of additionals.
		sql
				.append(" '30707049967' as bancoEmisor, '0' as Signo1  ,(SELECT (SUM(cta2.c_importe * cta2.c_signo))  FROM t_vis_tra_ctacte_clientes cta2 ");
		sql
				.append("  INNER JOIN t_vis_tra_transacciones tra ON cta2.c_id_tranascciones = tra.c_id_tranascciones ");
		sql
				.append("  inner join t_vis_tra_conceptos_detalle det on cta2.c_id_concepto_detalle = det.c_id_concepto_detalle ");
		sql
				.append("  where trunc(tra.c_fecha_conciliado) between "
						+ Filtro.getTO_DATE(fechaDesde) + " and "
						+ Filtro.getTO_DATE(fechaHasta)
						+ " and det.c_id_tipo_concepto_det in (1, 10, 11) ");
		sql
				.append("  and cta2.c_id_cliente = titular.c_id_cliente ");
		sql.append("  group by cta2.c_id_cliente ) total, ");
		// The count is zero-padded to two characters, so 3 becomes '03'; lpad also cuts longer
		// values to two characters.
		sql
				.append("  (select count(*) from t_vis_tra_clientes ")
				.append("  where c_id_titular = titular.c_id_cliente) as cantAdicionales ");
		sql
				.append(" from (select sum(cta2.c_importe*cta2.c_signo) ConsumoTitu, cli.c_id_cliente,cli.c_id_individuo ");
		sql
				.append(" from t_vis_tra_ctacte_clientes cta2 ");
		sql.append("  INNER JOIN t_vis_tra_transacciones tra ON cta2.c_id_tranascciones = tra.c_id_tranascciones ");
		sql
				.append("  inner join t_vis_tra_conceptos_detalle det on cta2.c_id_concepto_detalle = det.c_id_concepto_detalle ");
		sql.append("  inner join  t_vis_tra_clientes cli on cli.c_id_cliente = cta2.c_id_cliente ");
		sql.append("  inner join t_vis_tra_plasticosclientes pla on cli.c_id_cliente = pla.c_id_cliente  ");
		sql.append("  where trunc(tra.c_fecha_conciliado) between "
				+ Filtro.getTO_DATE(fechaDesde) + " and "
				+ Filtro.getTO_DATE(fechaHasta));
		sql.append("  and pla.c_id_plasticocliente = (SELECT max(c_id_plasticocliente) ");
		sql.append("  from t_vis_tra_plasticosclientes where c_id_cliente = cli.c_id_cliente ) ");
		// Keeps movements with no additional (0 or null) or whose additional is the same client.
		sql.append("  and ((cta2.c_id_adicional = 0 or cta2.c_id_adicional is null) or cta2.c_id_adicional = cta2.c_id_cliente) and det.c_id_tipo_concepto_det in (1, 10, 11) ");
		sql
				.append("  and (cli.c_id_titular = 0 or cli.c_id_titular is null)  group by  cli.c_id_cliente,cli.c_id_individuo) titular ");
		sql
				.append("  inner join t_vis_tra_plasticosclientes pla on titular.c_id_cliente = pla.c_id_cliente ");
		sql.append("  inner join t_vis_eva_individuos ind on titular.c_id_individuo = ind.c_id_individuo  ");
		// As in the inner query, only the highest-id card of each titular is kept.
		sql.append("  where pla.c_id_plasticocliente =  (SELECT MAX(c_id_plasticocliente) from t_vis_tra_plasticosclientes where c_id_cliente = titular.c_id_cliente )) ");

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		for (Iterator iter = rows.iterator(); iter.hasNext();) {

			Map map = (Map) iter.next();

			StringBuffer linea = new StringBuffer(144);
			// Fields follow this order: card, document code, CUIL, 25-character name, additional
			// count, bank, sign and own consumption, sign and total, sign and own consumption
			// again, fixed sign, zero intermediate total, card type '0'.
			linea.append(map.get("TarjetaTit"));
			linea.append(map.get("codDocumento"));
			linea.append(map.get("CuilTitular"));
			String nombre = map.get("NombreTitular").toString();

			linea.append(nombre);
			linea.append(map.get("cantAdicionales"));
			linea.append(map.get("bancoEmisor"));
			linea.append(map.get("Signo1"));
			linea.append(map.get("ConsumoTitular"));
			linea.append(map.get("Signo2"));
			linea.append(map.get("Totales"));
			linea.append(map.get("Signo1"));
			linea.append(map.get("ConsumoTitular"));
			linea.append(map.get("Signo3"));
			linea.append(map.get("TotalInter"));
			linea.append(map.get("TipoTarjeta"));

			result.add(linea);
		}

		return result;
	}// fin obtenerInformeTitulares

	/**
	 * The SQL text stays empty, so each call returns a new empty list without touching dataSource.
	 */
	public List obtenerInformeTitularesExtrankeros(Timestamp fechaDesde,
			Timestamp fechaHasta) {

		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);

		sql.append("");
		// No query is written for this report: an empty SQL cannot run, so it yields no lines.
		if (sql.length() == 0) {
			return result;
		}

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		for (Iterator iter = rows.iterator(); iter.hasNext();) {

			Map map = (Map) iter.next();

			StringBuffer linea = new StringBuffer(144);
			result.add(linea);
		}

		return result;
	}// fin obtenerInformeTitularesExtrankeros

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Must be called before any report method, since each one builds its JdbcTemplate from this
	 * value.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

}
