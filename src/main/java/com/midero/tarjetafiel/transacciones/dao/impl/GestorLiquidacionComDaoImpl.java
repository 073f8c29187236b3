/*
 * Reads and changes the settlement data behind the current-account table
 * T_VIS_TRA_CTACTE_COMERCIOS by building Oracle SQL text (NVL, DECODE, TRUNC) and running it
 * through Spring's JdbcTemplate. The contarRegistros overloads count rows that no liquidation id
 * has claimed yet. The liquidarCuota* methods add up amounts per deferral-days group of the price
 * list and return one LiqComercioDet each. The actualizar* methods then write the liquidation id
 * into the rows they cover. The aggregate queries only see rows whose C_ID_LIQ_COMERCIO is null,
 * so they must run before the matching update stamps them; borrarLiqComercio clears those stamps
 * again and deletes the dependent liquidation rows. Every method needs dataSource to be set first,
 * because each query builds a fresh JdbcTemplate from it and stores it in jt.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.ExecuteSP;
import com.midero.tarjetafiel.transacciones.dao.GestorLiquidacionComDao;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioDet;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioItem;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlParameter;

public class GestorLiquidacionComDaoImpl implements GestorLiquidacionComDao {

	/**
	 * Every SQL statement is logged at info level before it runs, which makes this logger the
	 * place to see the exact text that was sent.
	 */
	private static final Logger log = Logger
			.getLogger(GestorLiquidacionComDaoImpl.class);
	/**
	 * Name of the stored procedure that borrarLiqComercio compiles and calls to remove a
	 * liquidation's movement.
	 */
	private static final String BM_NAME = "BORRAR_MOVIMIENTO";
	/**
	 * Used both to declare the procedure parameter and as the key in the input map. The two uses
	 * must stay equal or the value is not bound.
	 */
	private static final String ID_MOVIMIENTO_PARAM = "id_movimiento";
	/**
	 * Injected through setDataSource. Every query method builds its JdbcTemplate from it, so it
	 * must be non-null before any call.
	 */
	private DataSource dataSource;
	/**
	 * Overwritten with a new JdbcTemplate before every statement, so a template passed to setJt
	 * stays only until the next query runs.
	 */
	private JdbcTemplate jt;

	/**
	 * Cuenta los registros de la cuenta corriente del comercio sin liquidar
	 * para la lista de precios y el periodo indicados.
	 */
	public int contarRegistros(Long idListaPrecio, Long idCodComercio,
			String estado, Date fechaInicioLiq, Date fechaFinLiq, String cuotas) {

		// Counts the unclaimed rows of one commerce code whose plan/cuota code matches a POSNET
		// code linked to the given price list.
		StringBuffer sql = new StringBuffer(350);

		sql.append("SELECT COUNT(ccc.c_estado_impacto) FROM");

		sql.append(" t_vis_tra_ctacte_comercios ccc ");
		// The join needs both the POSNET plan code and the commerce id, so a row counts only if
		// its own commerce has that plan on the list.
		sql.append(" inner join t_vis_tra_comercios_lista_prec clp on (ccc.c_plan_cuota = clp.c_codigo_posnet and ccc.c_id_cod_comercio = clp.c_id_cod_comercio) ");

		sql.append(" WHERE clp.c_id_listaprecios = "
				+ idListaPrecio.longValue());
		sql.append(" AND ccc.c_id_cod_comercio = "
				+ idCodComercio.longValue());
		// estado is bound as the first parameter of a LIKE, so a caller may pass a pattern with
		// SQL wildcards as well as a single state letter.
		sql.append(" AND ccc.c_estado_impacto Like ?");
		// The two dates are spliced into the text as returned by Filtro.getTO_DATE. Both bounds
		// are inclusive and keep the time part of the given Date.
		sql.append(" AND ccc.c_fecha_facturacion >= "
				+ Filtro.getTO_DATE(new Timestamp(fechaInicioLiq
						.getTime())));

		sql.append(" AND ccc.c_fecha_facturacion <= "
				+ Filtro.getTO_DATE(new Timestamp(fechaFinLiq
						.getTime())));

		// Only rows no liquidation has claimed yet are counted.
		sql.append(" AND ccc.c_id_liq_comercio is null");

		// Parameter order must match placeholder order: estado's ? comes before the IN
		// placeholders, so it is added first. For example, cuotas "3, 6" gives params [estado,
		// "3", "6"].
		List params = new ArrayList();
		params.add(estado);
		// A null or blank cuotas string adds no instalment filter, so every instalment count is
		// included.
		if ((cuotas != null) && (cuotas.trim().compareTo("") != 0)) {
			sql.append(" AND ccc.C_CANT_CUOTAS_CLIENTE IN ("
					+ marcadoresCuotas(cuotas, params) + ")");
		}

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// Returns the row count from COUNT, which is 0 when nothing matches.
		int id = jt.queryForInt(sql.toString(), params.toArray());

		return id;
	}

	/**
	 * Cuenta los registros de la cuenta corriente de comercios sin liquidar
	 * para la lista de precios y el periodo indicados.
	 */
	public int contarRegistros(Long idListaPrecio, String estado,
			Date fechaInicioLiq, Date fechaFinLiq, String cuotas) {
		// Same count as the overload above but with no commerce-code filter, so it covers every
		// commerce linked to the price list.
		StringBuffer sql = new StringBuffer(350);
		sql.append("SELECT COUNT(ccc.c_estado_impacto) FROM");

		sql.append(" t_vis_tra_ctacte_comercios ccc ");
		// This join still pairs plan code and commerce id, so a row only matches list links that
		// belong to its own commerce.
		sql.append(" inner join t_vis_tra_comercios_lista_prec clp on (ccc.c_plan_cuota = clp.c_codigo_posnet and ccc.c_id_cod_comercio = clp.c_id_cod_comercio) ");

		sql.append(" WHERE clp.c_id_listaprecios = "
				+ idListaPrecio.longValue());
		sql.append(" AND ccc.c_estado_impacto Like ?");
		sql.append(" AND ccc.c_fecha_facturacion >= "
				+ Filtro.getTO_DATE(new Timestamp(fechaInicioLiq
						.getTime())));
		sql.append(" AND ccc.c_fecha_facturacion <= "
				+ Filtro.getTO_DATE(new Timestamp(fechaFinLiq
						.getTime())));
		sql.append(" AND ccc.c_id_liq_comercio is null");

		List params = new ArrayList();
		// estado must stay the first parameter because its LIKE placeholder comes before any added
		// by marcadoresCuotas.
		params.add(estado);
		if ((cuotas != null) && (cuotas.trim().compareTo("") != 0)) {
			sql.append(" AND ccc.C_CANT_CUOTAS_CLIENTE IN ("
					+ marcadoresCuotas(cuotas, params) + ")");
		}

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		int id = jt.queryForInt(sql.toString(), params.toArray());

		return id;
	}

	public void limpiar() {
	}

	/**
	 * Turns a comma-separated instalment list into JDBC placeholders and adds each trimmed value
	 * to params as a String. For example, " 1,3 ,12" gives "?, ?, ?" and adds "1", "3" and "12".
	 */
	private String marcadoresCuotas(String cuotas, List params) {
		// An empty piece between commas, as in "3,,6", still gets a placeholder and binds an empty
		// string.
		String[] valores = cuotas.split(",");
		StringBuffer marcadores = new StringBuffer();
		for (int i = 0; i < valores.length; i++) {
			if (i > 0) {
				marcadores.append(", ");
			}
			marcadores.append("?");
			params.add(valores[i].trim());
		}
		return marcadores.toString();
	}

	/**
	 * Este método liquida la cuota comercio.
	 * 
	 * @param listaPrecios
	 * @param idCodComercio
	 * @param idListaPrecioVersion
	 * @param fechaInicioLiq
	 * @param fechaFinLiq
	 * @param fechaLiqReal
	 * @param cuotas
	 * @return Set
	 */
	public Set liquidarCuota(ListaPrecio listaPrecios, Long idCodComercio,
			Long idListaPrecioVersion, Date fechaInicioLiq, Date fechaFinLiq,
			Date fechaLiqReal, String cuotas) {
		// One LiqComercioDet is built per result row, and each row is one deferral-days group.
		Set result = new HashSet();
		StringBuffer sql = new StringBuffer(350);
		log.info("Metodo liquidar Cuota");
		log.info("Fecha: " + fechaLiqReal);

		// The first select column is the deferral-days column of the price-list item. The result
		// map is later read with that same constant as key.
		sql.append("select "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ "."
				+ ListaPrecioItem.COM_DIAS_DIFERIMIENTO
				+ ", ");

		// suma adds the amount of the concept detail ids listed in the DECODE. Id '17' adds
		// C_IMPORTE as stored; the other listed ids add C_IMPORTE times C_SIGNO. Ids not listed
		// give null, which SUM ignores, and NVL turns an all-null group into 0.
		sql.append(" nvl(SUM(DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'17', (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE),869, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO),872, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO), 359, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO))),0) as suma,");
		// arancel subtracts C_IMPORTE for id '20' and adds the signed amount for id 361.
		sql.append(" nvl(SUM(DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'20', -(T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE), 361, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO))),0) as arancel,");

		// aceleramiento follows the same pattern with id '18' subtracted and id 361's neighbour
		// 362 signed.
		sql.append(" nvl(SUM(DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'18', -(T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE), 362, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO))),0) as aceleramiento,");

		// promocomercio subtracts 869's amount and adds 872's signed amount. Both ids are also
		// counted in suma, so they appear in both columns.
		sql.append(" nvl(SUM(DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'869', -(T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE), 872, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO))),0) as promocomercio");

		// Pairs each price-list version with its items on the version id; the version is fixed
		// further down by idListaPrecioVersion.
		sql.append(" from ("
				+ ListaPrecioVersion.LISTA_PRECIO_VERSION
				+ " inner join "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ " on "

				+ ListaPrecioVersion.LISTA_PRECIO_VERSION
				+ "."
				+ ListaPrecioVersion.ID_LISTA_PRECIO_VERSION

				+ " = "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ "."
				+ ListaPrecioItem.ID_LISTA_PRECIO_VERSION + ")");

		// Current-account rows are linked to the list through the commerce id only, not through
		// the POSNET plan code as in contarRegistros.
		sql.append(" inner join (T_VIS_TRA_CTACTE_COMERCIOS");
		sql.append(" inner join T_VIS_TRA_COMERCIOS_LISTA_PREC on T_VIS_TRA_CTACTE_COMERCIOS.C_ID_COD_COMERCIO = T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_COD_COMERCIO)");

		// An item applies to a row when the item's instalment count equals the instalment count
		// the client chose.
		sql.append(" on "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ "."
				+ ListaPrecioItem.COM_CUOTAS
				+ " = "

				+ "T_VIS_TRA_CTACTE_COMERCIOS.C_CANT_CUOTAS_CLIENTE");

		// The list, version and commerce ids are written into the SQL text, not bound as
		// parameters.
		sql.append(" where T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_LISTAPRECIOS = "
				+ listaPrecios.getIdListaprecios().intValue() + "");
		sql.append(" AND "
				+ ListaPrecioVersion.LISTA_PRECIO_VERSION
				+ "."
				+ ListaPrecioVersion.ID_LISTA_PRECIO_VERSION + " = "
				+ idListaPrecioVersion + "");
		sql.append(" AND T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_COD_COMERCIO = "
				+ idCodComercio + "");
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_COD_COMERCIO = "
				+ idCodComercio + "");

		// Only rows in impact state C or R are aggregated.
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ESTADO_IMPACTO in ('C','R') ");

		// Leaves out list links whose POSNET code is negative.
		sql.append(" AND T_VIS_TRA_COMERCIOS_LISTA_PREC.C_CODIGO_POSNET   >= 0  ");

		List params = new ArrayList();
		if ((cuotas != null) && (cuotas.trim().compareTo("") != 0)) {
			sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_CANT_CUOTAS_CLIENTE IN ("
					+ marcadoresCuotas(cuotas, params) + ")");
		}

		// TRUNC drops the time part of the billing date, so the rows taken are those billed on the
		// day of fechaLiqReal as rendered by Filtro.getTO_DATE.
		sql.append(" AND TRUNC(T_VIS_TRA_CTACTE_COMERCIOS.C_FECHA_FACTURACION) = "
				+ Filtro.getTO_DATE(fechaLiqReal));

		// Skips rows already claimed, so running this again after
		// actualizarRegistrosCtaCteComercio has stamped them finds nothing.
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO IS NULL");

		// Grouping by deferral days gives one aggregate row, and so one LiqComercioDet, per
		// distinct deferral-days value among the matching items.
		sql.append(" GROUP BY " + ListaPrecioItem.LISTA_PRECIO_ITEM + "."
				+ ListaPrecioItem.COM_DIAS_DIFERIMIENTO);

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// params holds only the instalment values, because every other filter is already written
		// into the text.
		List rows = jt.queryForList(sql.toString(), params.toArray());
		System.out.println("La lista tiene " + rows.size() + " renglones");
		// With no matching rows the method returns null, not an empty Set, and callers must check
		// for that.
		if (rows.size() != 0) {

			// Recorro la lista y voy llenando los Pojos...
			Iterator iter = rows.iterator();

			while (iter.hasNext()) {
				Map map = (Map) iter.next();
				System.out.println("El map investigado es: " + map.values());

				LiqComercioDet detalleLiquidacion = new LiqComercioDet();
				// Each value is converted from its toString form, so any numeric type the driver
				// returns is accepted.
				if (map.get(ListaPrecioItem.COM_DIAS_DIFERIMIENTO) != null) {
					detalleLiquidacion.setDiasDiferimiento(new Integer(map.get(
							ListaPrecioItem.COM_DIAS_DIFERIMIENTO).toString()));
				} else {
					detalleLiquidacion.setDiasDiferimiento(null);
				}

				if (map.get("suma") != null) {
					// The amount goes through Double before BigDecimal.valueOf. For example,
					// "1250.5" becomes BigDecimal 1250.5.
					detalleLiquidacion.setTotalCuotas(BigDecimal.valueOf(Double
							.valueOf(map.get("suma").toString()).doubleValue()));
				} else {
					detalleLiquidacion.setTotalCuotas(null);
				}

				if (map.get("arancel") != null) {
					detalleLiquidacion.setArancel(BigDecimal.valueOf(Double
							.valueOf(map.get("arancel").toString())
							.doubleValue()));
				} else {
					detalleLiquidacion.setArancel(null);
				}

				if (map.get("aceleramiento") != null) {
					detalleLiquidacion.setAceleramiento(BigDecimal
							.valueOf(Double.valueOf(
									map.get("aceleramiento").toString())
									.doubleValue()));
				} else {
					detalleLiquidacion.setAceleramiento(null);
				}

				if (map.get("promocomercio") != null) {
					detalleLiquidacion.setPromoComercio(BigDecimal
							.valueOf(Double.valueOf(
									map.get("promocomercio").toString())
									.doubleValue()));
				} else {
					detalleLiquidacion.setPromoComercio(null);
				}

				// le setteo la fecha de pago;
				if (detalleLiquidacion.getDiasDiferimiento() != null) {
					// The payment date is fechaLiqReal plus the group's deferral days in calendar
					// days, rolling over month ends. For example, day 20 of a 30-day month plus 15
					// days gives day 5 of the next month. With null deferral days no payment date
					// is set.
					Calendar calen = Calendar.getInstance();
					calen.setTime(fechaLiqReal);
					calen.add(Calendar.DATE, detalleLiquidacion
							.getDiasDiferimiento().intValue());
					detalleLiquidacion.setFechaPago(calen.getTime());
				}
				// LiqComercioDet's own equals/hashCode decide whether two details collapse into
				// one entry of the HashSet.
				result.add(detalleLiquidacion);
			}
			return result;
		} else
			return null;
	}

	/**
	 * De las transacciones que se encontraron anteriormente habra que setear la
	 * liquidacion realizada a esas transacciones. Se hace un select y el IN
	 * del update se desdobla en grupos de 800 ids. Luego, el resultado del
	 * select, se volcara en un update que acreditara que fueron liquidados...
	 * 
	 * @param idListaPrecios
	 * @param idCodComercio
	 * @param fechaInicioLiq
	 * @param fechaFinLiq
	 * @param idLiqComercio
	 * @param cuotas
	 */
	public void actualizarRegistrosCtaCteComercio(int idListaPrecios,
			Long idCodComercio, Date fechaInicioLiq, Date fechaFinLiq,
			Long idLiqComercio, String cuotas) {

		log.info("actualizare con el id de liquidacion : " + idLiqComercio);

		Calendar cal = Calendar.getInstance();

		// busco las transacciones del comercio con estado C o R
		cal.setTime(fechaFinLiq);
		// Collects the rows of the window to stamp. The UNION removes duplicate ids that both
		// SELECT arms return.
		List transas = new ArrayList();
		StringBuffer sql = new StringBuffer(350);

		// First arm: C or R rows of the commerce whose plan code is a POSNET code on the list,
		// optionally limited to the given instalment counts.
		sql.append("SELECT distinct(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CTACTE_COMERCIO) FROM ");

		sql.append(" T_VIS_TRA_CTACTE_COMERCIOS");

		sql.append(" inner join T_VIS_TRA_COMERCIOS_LISTA_PREC on T_VIS_TRA_CTACTE_COMERCIOS.C_PLAN_CUOTA = T_VIS_TRA_COMERCIOS_LISTA_PREC.C_CODIGO_POSNET");

		sql.append(" where T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_LISTAPRECIOS = "
				+ idListaPrecios);
		sql.append(" AND T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_COD_COMERCIO = "
				+ idCodComercio);
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_COD_COMERCIO = "
				+ idCodComercio);
		// Written as two LIKE comparisons against literals, so it selects exactly the states C and
		// R.
		sql.append(" AND (T_VIS_TRA_CTACTE_COMERCIOS.C_ESTADO_IMPACTO Like 'C' OR T_VIS_TRA_CTACTE_COMERCIOS.C_ESTADO_IMPACTO Like 'R')");

		// Only the first UNION arm uses instalment placeholders, so params binds in that arm
		// alone.
		List params = new ArrayList();
		if ((cuotas != null) && (cuotas.trim().compareTo("") != 0)) {
			sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_CANT_CUOTAS_CLIENTE IN ("
					+ marcadoresCuotas(cuotas, params) + ")");
		}

		// The billing window is the open interval from fechaFinLiq minus one day to fechaFinLiq
		// plus one day. For example, with fechaFinLiq at midnight of day 15, rows from just after
		// midnight of day 14 up to just before midnight of day 16 are taken.
		cal.add(Calendar.DATE, -1);
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_FECHA_FACTURACION > "
				+ Filtro.getTO_DATE(new Timestamp(cal.getTimeInMillis())));
		// Adding 2 moves from the lower bound at fechaFinLiq - 1 day to the upper bound at
		// fechaFinLiq + 1 day.
		cal.add(Calendar.DATE, +2);
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_FECHA_FACTURACION < "
				+ Filtro.getTO_DATE(new Timestamp(cal.getTimeInMillis())));
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO IS NULL");
		sql.append(" UNION ");
		// Resets the calendar, which is left at fechaFinLiq + 1 day. Without this the second arm's
		// window would be shifted forward by one day.
		cal.setTime(fechaFinLiq);
		sql.append("SELECT (T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CTACTE_COMERCIO) FROM ");

		sql.append(" T_VIS_TRA_CTACTE_COMERCIOS");
		sql.append(" inner join T_VIS_TRA_COMERCIOS_LISTA_PREC on T_VIS_TRA_CTACTE_COMERCIOS.C_PLAN_CUOTA = T_VIS_TRA_COMERCIOS_LISTA_PREC.C_CODIGO_POSNET");
		sql.append(" where T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_LISTAPRECIOS = "
				+ idListaPrecios);
		sql.append(" AND T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_COD_COMERCIO = "
				+ idCodComercio);
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_COD_COMERCIO = "
				+ idCodComercio);

		cal.add(Calendar.DATE, -1);
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_FECHA_FACTURACION > "
				+ Filtro.getTO_DATE(new Timestamp(cal.getTimeInMillis())));
		cal.add(Calendar.DATE, +2);
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_FECHA_FACTURACION < "
				+ Filtro.getTO_DATE(new Timestamp(cal.getTimeInMillis())));
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO IS NULL");
		// Second arm: rows of the same window with concept detail ids 359 to 362, taken whatever
		// their impact state or instalment count.
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE IN (359, 360, 361, 362)");

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// Each result map is read by the id column name when the IN lists are built below.
		List rows = jt.queryForList(sql.toString(), params.toArray());

		// The ids are joined into comma-separated strings of at most 800 ids each, so each
		// UPDATE's IN list stays within that size.
		String cadenaDeId = "";
		List listaConCadenasDeIds = new ArrayList();
		int i = 0;
		boolean yaAgregeUltimo = false;

		for (Iterator iterResul = rows.iterator(); iterResul.hasNext();) {
			Map resul = (Map) iterResul.next();
			i++;
			cadenaDeId += resul.get("C_ID_CTACTE_COMERCIO");

			// When the 800th id of a chunk arrives, the chunk is closed without a trailing comma.
			// For example, 1600 rows give two full chunks, and 801 rows give one chunk of 800 plus
			// one holding the last id.
			if (i % 800 == 0) {
				listaConCadenasDeIds.add(cadenaDeId);
				// Marks that the final id closed a full chunk, so no empty leftover chunk is added
				// after the loop.
				if (iterResul.hasNext() == false) {
					yaAgregeUltimo = true;
				}
				cadenaDeId = "";
			} else {
				// A separator is appended only when another id follows, so a chunk never ends with
				// ", ".
				if (iterResul.hasNext() == true) {
					cadenaDeId += ", ";
				}
			}

		}

		// Adds the unfinished last chunk. With zero rows this adds "", which the loop below skips.
		if (yaAgregeUltimo == false) {
			listaConCadenasDeIds.add(cadenaDeId);
		}

		for (Iterator iterId = listaConCadenasDeIds.iterator(); iterId
				.hasNext();) {
			String cc = (String) iterId.next();

			// Empty chunks are skipped, since they would produce "IN ()".
			if (cc.compareTo("") != 0) {
				sql = new StringBuffer(400);
				sql
						.append("UPDATE ");
				// Stamps each chunk's rows with the liquidation id. The ids came from rows that
				// were still unclaimed, so no second null check is added here.
				sql
						.append("T_VIS_TRA_CTACTE_COMERCIOS SET T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO = "
								+ idLiqComercio
								+ " WHERE ");
				sql
						.append("T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CTACTE_COMERCIO IN ("
								+ cc + ")");
				log.info("SQL Ejecutado ==> " + sql.toString());

				jt = new JdbcTemplate(dataSource);
				jt.execute(sql.toString());
			}

		}

		// actualizo finalmente el registro que pago los gastos bancarios...
		sql = new StringBuffer(400);
		// Stamps the rows carrying the bank-transaction charge concept for this commerce, billed
		// between fechaInicioLiq and fechaFinLiq inclusive. This update does not check whether the
		// rows were already claimed.
		sql.append("UPDATE ");
		sql.append("T_VIS_TRA_CTACTE_COMERCIOS SET T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO = "
				+ idLiqComercio + " WHERE ");
		sql.append("T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE = "
				+ ConceptoDetalle.ID_CARGO_TRANSACCION_BANCARIA);
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_FECHA_FACTURACION BETWEEN "
				+ Filtro.getTO_DATE(new Timestamp(fechaInicioLiq
						.getTime())));
		sql.append(" AND "
				+ Filtro.getTO_DATE(new Timestamp(fechaFinLiq
						.getTime())));
		// idCodComercio is bound as the only parameter; the dates and ids before it are written
		// into the text.
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_COD_COMERCIO = ?");

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		jt.update(sql.toString(), new Object[] { idCodComercio });
	}

	/**
	 * Borra la liquidacion del comercio junto con sus pagos, detalles,
	 * retenciones, exclusiones y el movimiento asociado si lo tiene.
	 * 
	 * @param liqComercio
	 */
	public void borrarLiqComercio(LiqComercio liqComercio) {
		// primero borro el movimiento asociado, si lo hay
		if (liqComercio.getMovimiento() != null
				&& liqComercio.getMovimiento().getIdMovimiento() != null) {
			// The movement is handled only when the liquidation has one with an id.
			try {
				Long idMovimientoABorrar = liqComercio.getMovimiento()
						.getIdMovimiento();

				// Seteo el Movimiento en la LIQ Comercio en nulo para luego
				// borrar el movimiento
				StringBuffer upd = new StringBuffer(400);
				// The liquidation row refers to the movement, so that reference is cleared before
				// the procedure deletes the movement.
				upd
						.append("Update t_vis_tra_liq_comercios set c_id_movimiento = null where c_id_liq_comercio = "
								+ liqComercio.getIdLiqComercio());
				log.info("SQL Ejecutado ==> " + upd.toString());

				jt = new JdbcTemplate(dataSource);
				jt.execute(upd.toString());

				// llamada procedimiento almacenado
				ExecuteSP sp = new ExecuteSP(dataSource);
				// Compiles a call to BORRAR_MOVIMIENTO with one NUMERIC input that carries the
				// movement id.
				sp.setSql(BM_NAME);
				sp.declareParameter(new SqlParameter(ID_MOVIMIENTO_PARAM,
						Types.NUMERIC));
				sp.compile();

				Map inputs = new HashMap();
				inputs.put(ID_MOVIMIENTO_PARAM, idMovimientoABorrar);
				sp.execute(inputs);
			} catch (DataAccessException e) {
				e.printStackTrace();
				// The exception is rethrown after printing, so a failure here stops the method
				// before any of the deletes below run.
				throw e;
			}
		}

		// borro los conceptos generados en la liquidacion y desvinculo las
		// ctacte restantes
		StringBuffer sql = new StringBuffer(400);
		// Deletes the current-account rows of the listed concept detail ids that belong to this
		// liquidation.
		sql
				.append("Delete from T_VIS_TRA_CTACTE_COMERCIOS where T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO = "
						+ liqComercio.getIdLiqComercio());

		sql
				.append(" and T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE in (193,196,322,323,328,329,330,331,332,333,334,335,336,337,338,339,340,341,342,343,344,345,346,347,348,349,350,351,352)");

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());

		sql = new StringBuffer(400);
		// Rows that remain, of other concepts, are released by setting their liquidation id back
		// to null, so the count and aggregate queries see them again.
		sql
				.append("Update T_VIS_TRA_CTACTE_COMERCIOS set T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO = null where T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO = "
						+ liqComercio.getIdLiqComercio());
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());

		// ahora borro los pagos
		sql = new StringBuffer(400);
		// Payments of the liquidation are deleted next.
		sql
				.append("delete from t_vis_tra_liq_com_pagos where c_id_liq_comercio = "
						+ liqComercio.getIdLiqComercio());
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());

		sql = new StringBuffer(400);
		// Detail rows are found through the liquidation's _lp rows, so they must be deleted before
		// those _lp rows. Otherwise the subquery would find nothing and the details would stay.
		sql
				.append("delete  from t_vis_tra_liq_comercios_det where c_id_liq_comercio_lp in (");
		sql
				.append("  Select DISTINCT(c_id_liq_comercio_lp) from t_vis_tra_liq_comercios_lp where c_id_liq_comercio = "
						+ liqComercio.getIdLiqComercio() + ")");
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());

		sql = new StringBuffer(400);
		// The _lp rows go only after the detail rows that the previous subquery matched through
		// them.
		sql
				.append("delete  from t_vis_tra_liq_comercios_lp where c_id_liq_comercio = "
						+ liqComercio.getIdLiqComercio());
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());

		// borrar exclusiones
		sql = new StringBuffer(400);
		// Exclusions are reached through the retention rows, so they are deleted before the
		// retentions for the same reason.
		sql
				.append("delete from t_vis_tra_liq_com_exclusiones where c_id_liq_com_retencion in (Select distinct(c_id_liq_com_retencion) from t_vis_tra_liq_com_retenciones where c_id_liquidacion = "
						+ liqComercio.getIdLiqComercio() + ")");
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());

		sql = new StringBuffer(400);
		// Here the retentions are matched on c_id_liquidacion compared with the liq-comercio id.
		sql
				.append("delete from t_vis_tra_liq_com_retenciones where c_id_liquidacion =  "
						+ liqComercio.getIdLiqComercio());
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());

		// The parent liquidation id is read from the object before the liq-comercio row is
		// deleted. getLiquidacion() must not return null here.
		Long idLiquidacion = liqComercio.getLiquidacion().getIdLiquidacion();

		sql = new StringBuffer(400);
		// The liq-comercio row is deleted before its parent liquidation row.
		sql
				.append("delete from t_vis_tra_liq_comercios where c_id_liq_comercio= "
						+ liqComercio.getIdLiqComercio());
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());

		sql = new StringBuffer(400);
		sql
				.append("delete from t_vis_tra_liquidaciones where c_id_liquidacion =  "
						+ idLiquidacion);
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());

	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public JdbcTemplate getJt() {
		return jt;
	}

	/**
	 * Any template set here is replaced by the next query method, which always builds its own from
	 * dataSource.
	 */
	public void setJt(JdbcTemplate jt) {
		this.jt = jt;
	}

	/**
	 * Liquida las cuotas de las transacciones indicadas.
	 * 
	 * @param listaPrecios
	 * @param idCodComercio
	 * @param idListaPrecioVersion
	 * @param idTransacciones
	 * @param fechaLiqReal
	 * @return Set
	 */
	public Set liquidarCuotaParticular(ListaPrecio listaPrecios,
			Long idCodComercio, Long idListaPrecioVersion,
			List idTransacciones, Date fechaLiqReal) {
		Set result = new HashSet();
		StringBuffer sql = new StringBuffer(350);
		Calendar cal = Calendar.getInstance();
		cal.setTime(fechaLiqReal);

		// The ids are joined as text, each followed by ", ", and the final separator is removed.
		// For example, [5, 9] gives "5, 9, " and then "5, 9". Each element must be a Long or the
		// cast fails.
		String cadenaDeIdTransacciones = "";
		// cargo las transacciones en el string par armar el sql.
		for (Iterator id = idTransacciones.iterator(); id.hasNext();) {
			cadenaDeIdTransacciones += ((Long) id.next()).longValue() + ", ";
		}
		if (cadenaDeIdTransacciones.endsWith(", ")) {
			cadenaDeIdTransacciones = cadenaDeIdTransacciones.substring(0,
					cadenaDeIdTransacciones.length() - 2);
		}

		// Unlike liquidarCuota, suma only counts rows in state C; for any other state the CASE
		// yields null and SUM skips it. Only ids '17' and 869 feed suma here.
		sql.append("select "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ "."
				+ ListaPrecioItem.COM_DIAS_DIFERIMIENTO
				+ ", nvl(SUM(CASE WHEN T_VIS_TRA_CTACTE_COMERCIOS.C_ESTADO_IMPACTO"
				+ " LIKE 'C' THEN DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE"
				+ ",'17', (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE"
				+ "),869, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE"
				+ "*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO"
				+ ")"
				+ ")"
				+ " END),0) as suma,");
		// arancel and aceleramiento are also limited to state C and take only ids '20' and '18'.
		sql
				.append(" nvl(SUM(CASE WHEN T_VIS_TRA_CTACTE_COMERCIOS.C_ESTADO_IMPACTO LIKE 'C' THEN DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'20', -(T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE)) END),0) as arancel,");

		sql
				.append(" nvl(SUM(CASE WHEN T_VIS_TRA_CTACTE_COMERCIOS.C_ESTADO_IMPACTO LIKE 'C' THEN DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'18', -(T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE )) END),0) as aceleramiento,");

		// promocomercio has no state condition, so R rows of 869 and 872 still count in it.
		sql
				.append(" nvl(SUM(DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'869', -(T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE), 872, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO))),0) as promocomercio");

		sql.append(" from ("
				+ ListaPrecioVersion.LISTA_PRECIO_VERSION
				+ " inner join "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ " on "

				+ ListaPrecioVersion.LISTA_PRECIO_VERSION
				+ "."
				+ ListaPrecioVersion.ID_LISTA_PRECIO_VERSION

				+ " = "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ "."
				+ ListaPrecioItem.ID_LISTA_PRECIO_VERSION + ")");
		sql.append(" inner join (T_VIS_TRA_CTACTE_COMERCIOS");
		sql.append(" inner join T_VIS_TRA_COMERCIOS_LISTA_PREC on T_VIS_TRA_CTACTE_COMERCIOS.C_ID_COD_COMERCIO = T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_COD_COMERCIO)");

		sql.append(" on "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ "."
				+ ListaPrecioItem.COM_CUOTAS
				+ " = "

				+ "T_VIS_TRA_CTACTE_COMERCIOS.C_CANT_CUOTAS_CLIENTE");

		sql.append(" where T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_LISTAPRECIOS = "
				+ listaPrecios.getIdListaprecios().intValue() + "");
		sql.append(" AND "
				+ ListaPrecioVersion.LISTA_PRECIO_VERSION
				+ "."
				+ ListaPrecioVersion.ID_LISTA_PRECIO_VERSION + " = "
				+ idListaPrecioVersion + "");
		sql.append(" AND T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_COD_COMERCIO = "
				+ idCodComercio + "");
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_COD_COMERCIO = "
				+ idCodComercio + "");

		// Rows are chosen by transaction id, not by billing date, so fechaLiqReal only sets the
		// payment date.
		sql.append(" AND (T_VIS_TRA_CTACTE_COMERCIOS.C_ESTADO_IMPACTO Like 'C' OR T_VIS_TRA_CTACTE_COMERCIOS.C_ESTADO_IMPACTO Like 'R')");

		sql.append(" AND T_VIS_TRA_COMERCIOS_LISTA_PREC.C_CODIGO_POSNET   >= 0  ");
		// The transaction ids are written straight into the IN list, with no 800-id chunking as in
		// actualizarRegistrosCtaCteComercio.
		sql
				.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_TRANASCCIONES IN ("
						+ cadenaDeIdTransacciones
						+ ")");
		sql
				.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO IS NULL");
		sql.append(" GROUP BY " + ListaPrecioItem.LISTA_PRECIO_ITEM + "."
				+ ListaPrecioItem.COM_DIAS_DIFERIMIENTO);

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// No bound parameters are used, because every value is part of the SQL text.
		List rows = jt.queryForList(sql.toString());
		System.out.println("La lista tiene " + rows.size() + " renglones");
		// Returns null when no rows match, the same rule as in liquidarCuota.
		if (rows.size() != 0) {

			// Recorro la lista y voy llenando los Pojos...
			Iterator iter = rows.iterator();

			while (iter.hasNext()) {
				Map map = (Map) iter.next();
				System.out.println("El map investigado es: " + map.values());

				LiqComercioDet detalleLiquidacion = new LiqComercioDet();
				if (map.get(ListaPrecioItem.COM_DIAS_DIFERIMIENTO) != null) {
					detalleLiquidacion.setDiasDiferimiento(new Integer(map.get(
							ListaPrecioItem.COM_DIAS_DIFERIMIENTO).toString()));
				} else {
					detalleLiquidacion.setDiasDiferimiento(null);
				}

				if (map.get("suma") != null) {
					detalleLiquidacion.setTotalCuotas(BigDecimal.valueOf(Double
							.valueOf(map.get("suma").toString()).doubleValue()));
				} else {
					detalleLiquidacion.setTotalCuotas(null);
				}

				if (map.get("arancel") != null) {
					detalleLiquidacion.setArancel(BigDecimal.valueOf(Double
							.valueOf(map.get("arancel").toString())
							.doubleValue()));
				} else {
					detalleLiquidacion.setArancel(null);
				}

				if (map.get("aceleramiento") != null) {
					detalleLiquidacion.setAceleramiento(BigDecimal
							.valueOf(Double.valueOf(
									map.get("aceleramiento").toString())
									.doubleValue()));
				} else {
					detalleLiquidacion.setAceleramiento(null);
				}

				if (map.get("promocomercio") != null) {
					detalleLiquidacion.setPromoComercio(BigDecimal
							.valueOf(Double.valueOf(
									map.get("promocomercio").toString())
									.doubleValue()));
				} else {
					detalleLiquidacion.setPromoComercio(null);
				}

				// le setteo la fecha de pago;
				if (detalleLiquidacion.getDiasDiferimiento() != null) {
					Calendar calen = Calendar.getInstance();
					calen.setTime(fechaLiqReal);
					calen.add(Calendar.DATE, detalleLiquidacion
							.getDiasDiferimiento().intValue());
					detalleLiquidacion.setFechaPago(calen.getTime());
				}
				result.add(detalleLiquidacion);
			}
			return result;
		} else {
			return null;
		}

	}

	/**
	 * Liquida las cuotas cero de las transacciones indicadas.
	 * 
	 * @param listaPrecios
	 * @param idCodComercio
	 * @param idListaPrecioVersion
	 * @param idTransacciones
	 * @param fechaLiqReal
	 * @return Set
	 */
	public Set liquidarCuotaCeroParticular(ListaPrecio listaPrecios,
			Long idCodComercio, Long idListaPrecioVersion,
			List idTransacciones, Date fechaLiqReal) {
		Set result = new HashSet();
		StringBuffer sql = new StringBuffer(350);
		Calendar cal = Calendar.getInstance();
		cal.setTime(fechaLiqReal);

		String cadenaDeIdTransacciones = "";
		// cargo las transacciones en el string par armar el sql.
		for (Iterator id = idTransacciones.iterator(); id.hasNext();) {
			cadenaDeIdTransacciones += ((Long) id.next()).longValue() + ", ";
		}
		if (cadenaDeIdTransacciones.endsWith(", ")) {
			cadenaDeIdTransacciones = cadenaDeIdTransacciones.substring(0,
					cadenaDeIdTransacciones.length() - 2);
		}

		sql.append("select "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ "."
				+ ListaPrecioItem.COM_DIAS_DIFERIMIENTO
				+ ", ");

		// Differs from liquidarCuotaParticular in the concept ids and in having no state
		// condition. suma also takes 359, 913 and 914 as signed amounts.
		sql.append(" nvl(SUM(DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'17', (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE),869, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO),872, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO), 359, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO),913,(T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO),914 , (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO))),0) as suma,");

		// arancel additionally adds signed 361 and 911 amounts.
		sql.append(" nvl(SUM(DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'20', -(T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE), 361, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO),911, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO))),0) as arancel,");

		// aceleramiento additionally adds signed 362 and 910 amounts.
		sql.append(" nvl(SUM(DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'18', -(T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE), 362, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO),910, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO))),0) as aceleramiento,");

		// Id 914 is added both here and in suma, so the same amount appears in both columns.
		sql.append(" nvl(SUM(DECODE(T_VIS_TRA_CTACTE_COMERCIOS.C_ID_CONCEPTO_DETALLE,'869', -(T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE), 872, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO),914, (T_VIS_TRA_CTACTE_COMERCIOS.C_IMPORTE*T_VIS_TRA_CTACTE_COMERCIOS.C_SIGNO))),0) as promocomercio");

		sql.append(" from ("
				+ ListaPrecioVersion.LISTA_PRECIO_VERSION
				+ " inner join "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ " on "

				+ ListaPrecioVersion.LISTA_PRECIO_VERSION
				+ "."
				+ ListaPrecioVersion.ID_LISTA_PRECIO_VERSION

				+ " = "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ "."
				+ ListaPrecioItem.ID_LISTA_PRECIO_VERSION + ")");
		sql.append(" inner join (T_VIS_TRA_CTACTE_COMERCIOS");
		sql.append(" inner join T_VIS_TRA_COMERCIOS_LISTA_PREC on T_VIS_TRA_CTACTE_COMERCIOS.C_ID_COD_COMERCIO = T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_COD_COMERCIO)");

		sql.append(" on "
				+ ListaPrecioItem.LISTA_PRECIO_ITEM
				+ "."
				+ ListaPrecioItem.COM_CUOTAS
				+ " = "

				+ "T_VIS_TRA_CTACTE_COMERCIOS.C_CANT_CUOTAS_CLIENTE");

		sql.append(" where T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_LISTAPRECIOS = "
				+ listaPrecios.getIdListaprecios().intValue() + "");
		sql.append(" AND "
				+ ListaPrecioVersion.LISTA_PRECIO_VERSION
				+ "."
				+ ListaPrecioVersion.ID_LISTA_PRECIO_VERSION + " = "
				+ idListaPrecioVersion + "");
		sql.append(" AND T_VIS_TRA_COMERCIOS_LISTA_PREC.C_ID_COD_COMERCIO = "
				+ idCodComercio + "");
		sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_COD_COMERCIO = "
				+ idCodComercio + "");

		sql.append(" AND (T_VIS_TRA_CTACTE_COMERCIOS.C_ESTADO_IMPACTO Like 'C' OR T_VIS_TRA_CTACTE_COMERCIOS.C_ESTADO_IMPACTO Like 'R')");

		sql.append(" AND T_VIS_TRA_COMERCIOS_LISTA_PREC.C_CODIGO_POSNET   >= 0  ");
		// Limits the aggregate to the given transactions of the commerce that are still unclaimed.
		sql
				.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_TRANASCCIONES IN ("
						+ cadenaDeIdTransacciones
						+ ")");
		sql
				.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO IS NULL");
		sql.append(" GROUP BY " + ListaPrecioItem.LISTA_PRECIO_ITEM + "."
				+ ListaPrecioItem.COM_DIAS_DIFERIMIENTO);

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());
		System.out.println("La lista tiene " + rows.size() + " renglones");
		// Returns null rather than an empty Set when nothing matches.
		if (rows.size() != 0) {

			// Recorro la lista y voy llenando los Pojos...
			Iterator iter = rows.iterator();

			while (iter.hasNext()) {
				Map map = (Map) iter.next();
				System.out.println("El map investigado es: " + map.values());

				LiqComercioDet detalleLiquidacion = new LiqComercioDet();
				if (map.get(ListaPrecioItem.COM_DIAS_DIFERIMIENTO) != null) {
					detalleLiquidacion.setDiasDiferimiento(new Integer(map.get(
							ListaPrecioItem.COM_DIAS_DIFERIMIENTO).toString()));
				} else {
					detalleLiquidacion.setDiasDiferimiento(null);
				}

				if (map.get("suma") != null) {
					detalleLiquidacion.setTotalCuotas(BigDecimal.valueOf(Double
							.valueOf(map.get("suma").toString()).doubleValue()));
				} else {
					detalleLiquidacion.setTotalCuotas(null);
				}

				if (map.get("arancel") != null) {
					detalleLiquidacion.setArancel(BigDecimal.valueOf(Double
							.valueOf(map.get("arancel").toString())
							.doubleValue()));
				} else {
					detalleLiquidacion.setArancel(null);
				}

				if (map.get("aceleramiento") != null) {
					detalleLiquidacion.setAceleramiento(BigDecimal
							.valueOf(Double.valueOf(
									map.get("aceleramiento").toString())
									.doubleValue()));
				} else {
					detalleLiquidacion.setAceleramiento(null);
				}

				if (map.get("promocomercio") != null) {
					detalleLiquidacion.setPromoComercio(BigDecimal
							.valueOf(Double.valueOf(
									map.get("promocomercio").toString())
									.doubleValue()));
				} else {
					detalleLiquidacion.setPromoComercio(null);
				}

				// le setteo la fecha de pago;
				if (detalleLiquidacion.getDiasDiferimiento() != null) {
					Calendar calen = Calendar.getInstance();
					calen.setTime(fechaLiqReal);
					calen.add(Calendar.DATE, detalleLiquidacion
							.getDiasDiferimiento().intValue());
					detalleLiquidacion.setFechaPago(calen.getTime());
				}
				result.add(detalleLiquidacion);
			}
			return result;
		} else {
			return null;
		}

	}

	/**
	 * Setea la liquidacion realizada a las transacciones indicadas, reseteando
	 * su fecha de facturacion al dia de la fecha.
	 * 
	 * @param idListaPrecios
	 * @param idCodComercio
	 * @param idLiqComercio
	 * @param idTransacciones
	 */
	public void actualizarRegistrosCtaCteComercioParticular(int idListaPrecios,
			Long idCodComercio, Long idLiqComercio, List idTransacciones) {

		log.info("actualizare con el id de liquidacion : " + idLiqComercio);

		// The format drops the time of day, so the new billing date is today at midnight as
		// TO_DATE reads it.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		String cadenaDeIdTransacciones = "";
		// cargo las transacciones en el string par armar el sql.
		for (Iterator id = idTransacciones.iterator(); id.hasNext();) {
			// Builds the same comma-separated id list as the aggregate methods. For example, [7]
			// gives "7".
			cadenaDeIdTransacciones += ((Long) id.next()).longValue() + ", ";
		}
		if (cadenaDeIdTransacciones.endsWith(", ")) {
			cadenaDeIdTransacciones = cadenaDeIdTransacciones.substring(0,
					cadenaDeIdTransacciones.length() - 2);
		}

		// Claims the given transactions' rows for the liquidation, but only those not already
		// claimed.
		StringBuffer sql = new StringBuffer(400);
		sql
				.append("UPDATE ");
		sql
				.append("T_VIS_TRA_CTACTE_COMERCIOS SET T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO = "
						+ idLiqComercio
						+ " WHERE ");
		sql.append("T_VIS_TRA_CTACTE_COMERCIOS.C_ID_TRANASCCIONES IN ("
				+ cadenaDeIdTransacciones + ")");

		// Rows already stamped with another liquidation keep their id.
		sql.append(" and T_VIS_TRA_CTACTE_COMERCIOS.C_ID_LIQ_COMERCIO IS NULL");

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());

		// reseteo la fecha de facturacion al dia de la fecha.
		sql = new StringBuffer(400);
		// Sets the billing date to today for every row of these transactions, whether or not the
		// update above claimed it.
		sql.append("update t_vis_tra_ctacte_comercios set c_fecha_facturacion = TO_DATE('"
				+ sdf.format(Calendar.getInstance().getTime())
				+ "','DD/MM/YYYY')" + 
				" Where c_id_tranascciones in ("
				+ cadenaDeIdTransacciones + ")");

		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());
		
		// iguala la fecha contable a la de facturacion, salvo en el concepto 17
		sql = new StringBuffer(400);
		// Must run after the billing-date reset, since it copies that new date into the accounting
		// date. Rows with concept detail 17 keep their accounting date.
		sql.append("update t_vis_tra_ctacte_comercios set c_fecha_contable = c_fecha_facturacion"
				+
				" Where c_id_tranascciones in ("
				+ cadenaDeIdTransacciones + ")" + 
				" and c_id_concepto_detalle not in (17)");

		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());
	}
}
