/*
 * Reads and updates client settlement data through SQL written for an Oracle database. Most of
 * that SQL is text built by concatenation and run on a JdbcTemplate created afresh from the
 * injected DataSource, which must be set before any query method runs. Movements live in
 * t_vis_tra_ctacte_clientes and in a staging copy, t_vis_tra_ctacte_clientes_aux. A settlement's
 * staged rows are moved to the main table by confirmarLiquidacion, dropped by borrarPreLiquidacion
 * or limpiarLiquidacionACtaCteCliente, and reversed together with the client balance by
 * borrarLiquidacion. reemplazarLiquidacionesRealizadas expects the gestor to hold its candidate
 * dates already, and obtenerClientesCargoAnual runs its query through a Hibernate session instead
 * of a JdbcTemplate.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.transacciones.dao.GestorLiquidacionClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.GestorLiquidacionCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionClientes;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.Format;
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
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Each data method builds its own SQL and template and hands its result straight back; no query
 * result is kept in the object between calls.
 */
public class GestorLiquidacionClienteDaoImpl extends HibernateDaoSupport implements GestorLiquidacionClienteDao {

  private static final Logger log = Logger.getLogger(GestorLiquidacionClienteDaoImpl.class);
  /**
   * Source for every JdbcTemplate this class makes; it has to be set through setDataSource first,
   * because Spring's JdbcTemplate constructor refuses a null DataSource.
   */
  private DataSource dataSource;
  /**
   * The JDBC methods reassign this field each time they run, so it only ever holds the latest
   * template, and one passed to setJt is replaced by the next such call.
   */
  private JdbcTemplate jt;
  /**
   * Shared dd/MM/yyyy formatter, paired with Oracle's DD/MM/YYYY mask in recuperarClientes,
   * asignarLiquidacionACtaCteCliente and totalConsumoParticularFuturo; recuperarClientes and
   * actualizarTablaPagosClientes also declare local formatters that hide it.
   */
  private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

  /**
   * Returns each distinct payment day as a Long, in whatever order the database yields them since
   * there is no ORDER BY; a null c_dia_pago is added as a null element instead of being skipped.
   */
  @Override
  public List recuperarDiasDePago() {
    List listaDias = new ArrayList();
    StringBuffer sql = new StringBuffer(300);
    sql.append("SELECT DISTINCT c_dia_pago FROM t_vis_eva_dias_pago");
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    Iterator iter = rows.iterator();
    while (iter.hasNext()) {
      // Spring's row maps match column names without regard to case, so the lower-case key finds
      // the column that Oracle reports in upper case.
      Map map = (Map) iter.next();
      Long dia = null;
      if (map.get("c_dia_pago") != null) {
        dia = Long.valueOf(map.get("c_dia_pago").toString());
      }
      listaDias.add(dia);
    }
    return listaDias;
  }

  /**
   * Answers whether a client settlement of type 1 already closes its period on the same calendar
   * day as fecha. Settlements whose c_confirmada contains B, the mark borrarLiquidacion leaves,
   * are ignored, so the date of a deleted settlement can be settled again.
   */
  @Override
  public Boolean esFechaYaLiquidada(Date fecha) {
    StringBuffer sql = new StringBuffer(600);
    sql.append(" SELECT C_ID_LIQUIDACION_CLIENTES ");
    sql.append(" FROM T_VIS_TRA_LIQUIDACIONES_CLI ");
    // TRUNC on both sides drops the time of day, so a stored closing at 23:10 still matches a
    // fecha taken at 08:00 of the same day.
    sql.append(" WHERE TRUNC(C_FECHA_DE_CIERRE_PERIODO) = TRUNC(" + Filtro.getTO_DATE(fecha) + ") ");
    sql.append(" AND C_CONFIRMADA NOT LIKE '%B%' ");
    sql.append(" AND C_TIPO_LIQUIDACION = 1 ");
    log.info("Consulta para fechas de liquidaci\u00c3\u00b3n: " + sql.toString());
    jt = new JdbcTemplate(dataSource);
    List idLiquidacion = jt.queryForList(sql.toString());
    if (idLiquidacion.isEmpty())
      return false;
    return true;
  }

  /**
   * Guarda las liquidaciones que ya existen en la Base de Datos. Se basa en el
   * array de fechas posibles retornado por el GestorLiquidacion al invocar su
   * metodo crearFechasParaLiquidar. Las liquidaciones confirmadas y
   * finalizadas se ponen en null.
   */
  @Override
  public void reemplazarLiquidacionesRealizadas(GestorLiquidacionCliente gestor) throws Exception {

    // The gestor and its candidate array must both exist, otherwise the checked Exception is
    // thrown; an empty array needs no lookup and returns before any SQL runs.
    if (gestor == null || gestor.getFechasPosiblesDeLiquidacion() == null)
      throw new Exception("Debe ejecutar el metodo crearFechasParaLiquidar() previamente a esta llamada");
    if (gestor.getFechasPosiblesDeLiquidacion().length == 0)
      return;

    List result = new ArrayList();
    StringBuffer sql = new StringBuffer(300);
    sql.append("SELECT "
        + LiquidacionClientes.LIQUIDACION_CLIENTES + "."
        + LiquidacionClientes.ID_LIQUIDACION_CLIENTES + ","
        + LiquidacionClientes.LIQUIDACION_CLIENTES + "."
        + LiquidacionClientes.FECHA_LIQUIDACION + ","
        + LiquidacionClientes.LIQUIDACION_CLIENTES + "."
        + LiquidacionClientes.FECHA_PRELIQ + ","
        + LiquidacionClientes.LIQUIDACION_CLIENTES + "."
        + LiquidacionClientes.CONFIRMADA + ","
        + LiquidacionClientes.LIQUIDACION_CLIENTES + "."
        + LiquidacionClientes.FINALIZO + " FROM "
        + LiquidacionClientes.LIQUIDACION_CLIENTES);
    // The lower bound is the liquidation date of the last candidate, so only stored settlements on
    // or after that date are fetched; a candidate dated earlier than that element finds no stored
    // row to match.
    sql.append(" WHERE "
        + LiquidacionClientes.LIQUIDACION_CLIENTES + "."
        + LiquidacionClientes.FECHA_LIQUIDACION + " >= "
        + Filtro.getTO_DATE(new Timestamp(gestor.getFechasPosiblesDeLiquidacion()[gestor.getFechasPosiblesDeLiquidacion().length - 1].getFechaLiquidacion().getTime())));
    log.info(sql.toString());
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    Iterator iter = rows.iterator();

    while (iter.hasNext()) {
      Map map = (Map) iter.next();
      // Each row becomes a LiquidacionClientes built with the gestor's holidays, with its five
      // columns copied over and null columns kept as null.
      LiquidacionClientes liqui = new LiquidacionClientes(gestor.getDiasFeriados());

      // id liquidacion
      if (map.get(LiquidacionClientes.ID_LIQUIDACION_CLIENTES) != null) {
        liqui.setIdLiquidacionClientes(Long.valueOf(map.get(LiquidacionClientes.ID_LIQUIDACION_CLIENTES).toString()));
      } else {
        liqui.setIdLiquidacionClientes(null);
      }
      // fecha preliq
      if (map.get(LiquidacionClientes.FECHA_PRELIQ) != null) {
        liqui.setFechaPreliq((Timestamp) map.get(LiquidacionClientes.FECHA_PRELIQ));
      } else {
        liqui.setFechaPreliq(null);
      }
      // fecha liqui
      if (map.get(LiquidacionClientes.FECHA_LIQUIDACION) != null) {
        liqui.setFechaLiquidacion((Date) map.get(LiquidacionClientes.FECHA_LIQUIDACION));
      } else {
        liqui.setFechaLiquidacion(null);
      }
      // confirmada
      if (map.get(LiquidacionClientes.CONFIRMADA) != null) {
        liqui.setConfirmada(map.get(LiquidacionClientes.CONFIRMADA).toString());
      } else {
        liqui.setConfirmada(null);
      }
      // finalizo
      if (map.get(LiquidacionClientes.FINALIZO) != null) {
        liqui.setFinalizo(map.get(LiquidacionClientes.FINALIZO).toString());
      } else {
        liqui.setFinalizo(null);
      }
      result.add(liqui);
    }

    // Matches each stored settlement against the candidates with LiquidacionClientes.compareTo.
    // The first candidate that compares equal is either dropped or replaced, and the break keeps
    // one stored row from touching more than one slot.
    Iterator iterResul = result.iterator();
    while (iterResul.hasNext()) {
      LiquidacionClientes element = (LiquidacionClientes) iterResul.next();

      for (int i = 0; i < gestor.getFechasPosiblesDeLiquidacion().length; i++) {
        try {
          if (element.compareTo(gestor.getFechasPosiblesDeLiquidacion()[i]) == 0) {
            // Only a settlement that is both confirmed and finished (S and S) removes the date by
            // nulling its slot. Any other state puts the stored settlement into the slot, so the
            // slot then holds the stored record with its id; for example confirmada S with
            // finalizo N replaces the candidate.
            if (element.getConfirmada().compareTo("S") == 0
                && element.getFinalizo().compareTo("S") == 0) {
              gestor.getFechasPosiblesDeLiquidacion()[i] = null;
              break;
            } else {
              gestor.getFechasPosiblesDeLiquidacion()[i] = element;
              break;
            }
          }
        } catch (NullPointerException e) {
          e.printStackTrace();
        }
      }
    }
    /**
     * Redimensiona el array para que indique solo las fechas que se liquidan y
     * no las que ya se liquidaron.
     */
    gestor.redimensionarArrayFechas();
  }

  /**
   * Lists ids of clients with pending billed movements for the closing day inside the window
   * [inicio, fin): inicio 1000 and fin 2000 read ids 1000 to 1999, so consecutive windows never
   * overlap. A movement counts when it is confirmed (C), not yet tied to a client liquidation, has
   * c_signo 1 and a concept detail other than 187, and belongs to a client outside collection
   * states 9 and 10 and client state 4.
   */
  @Override
  public List recuperarClientes(Date fechaCierre, int inicio, int fin) {
    List listaClientes = new ArrayList();
    StringBuffer sql = new StringBuffer(300);
    // This local formatter hides the field; reapplying its pattern reads first the month and then
    // the day of fechaCierre.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
    int mes = Integer.parseInt(simpleDateFormat.format(fechaCierre));
    simpleDateFormat.applyPattern("dd");
    int diaDePago = Integer.parseInt(simpleDateFormat.format(fechaCierre));
    if (diaDePago == 30) {
      if (mes == 2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fechaCierre);
        if (Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR) == 366) {
          calendar.set(Calendar.DAY_OF_MONTH, 29);
        } else {
          calendar.set(Calendar.DAY_OF_MONTH, 28);
        }
        fechaCierre = calendar.getTime();

      }
    }
    // The field formatter renders the day in the JVM's default time zone, and to_date reads it
    // back with the matching DD/MM/YYYY mask.
    String fechaFacturacion = this.simpleDateFormat.format(fechaCierre);
    sql.append("Select distinct cli.c_id_cliente "
        + "From t_vis_tra_ctacte_clientes cta " + "inner join t_vis_tra_clientes cli "
        + "on cli.c_id_cliente = cta.c_id_cliente " + "Where trunc(cta.c_fecha_facturacion)"
        + " = to_date('" + fechaFacturacion + "','DD/MM/YYYY') "
        + "and cta.c_estado_impacto = 'C' and cta.c_id_liq_cliente is null "
        + "and c_signo = 1 "
        + "and cli.c_id_estado_cobranza not in(9,10)"
        + " AND CLI.C_ID_ESTADO_CLIENTE not in (4)"
        + " and cta.c_id_concepto_detalle != 187 " + "and cli.c_id_cliente >= " + inicio
        + " and cli.c_id_cliente < " + fin + " ORDER BY cli.c_id_cliente");
    log.info("SQL EJECUTADO: " + sql.toString());
    jt = new JdbcTemplate(dataSource);

    List rows = jt.queryForList(sql.toString());
    Iterator iter = rows.iterator();

    while (iter.hasNext()) {
      Map map = (Map) iter.next();
      Long dia = null;
      if (map.get("c_id_cliente") != null) {
        dia = Long.valueOf(map.get("c_id_cliente").toString());
      }
      listaClientes.add(dia);
    }

    return listaClientes;
  }

  /**
   * Returns four totals for the client's closing day: [0] the signed sum of confirmed movements
   * whose concept type is not 5 or 6, [1] and [2] always zero, and [3] a capital figure. NVL turns
   * an empty day into zero, and a row with signo -1 subtracts, so 100 at +1 and 30 at -1 give 70.
   */
  @Override
  public BigDecimal[] calcularTotalConsumoPorCliente(int idCliente, Date fechaCierre) {
    // The Calendar only carries fechaCierre into a Timestamp of the same instant for
    // Filtro.getTO_DATE; the capital query passes fechaCierre directly.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(fechaCierre);
    BigDecimal[] consumo = new BigDecimal[4];
    String sql = "Select nvl(sum(cta.c_importe * cta.c_signo),0) "
        + "   From t_vis_tra_ctacte_clientes cta "
        + "inner join t_vis_tra_conceptos_detalle det "
        + "on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
        + "Where cta.c_id_cliente = " + idCliente
        + " and trunc(cta.c_fecha_facturacion) = "
        + Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis())) + " " + "and "
        + " det.c_id_tipo_concepto_det not in(5,6) "
        + " and c_estado_impacto = 'C'";
    // Agregar capital de cargos
    String sqlCapital = " select ((SELECT NVL(SUM(CTASUB2.C_IMPORTE * CTASUB2.C_SIGNO),0) capital "
			+ " FROM T_VIS_TRA_CTACTE_CLIENTES CTASUB2 "
			+ " INNER JOIN T_VIS_TRA_CONCEPTOS_DETALLE DETSUB "
			+ " ON DETSUB.C_ID_CONCEPTO_DETALLE = CTASUB2.C_ID_CONCEPTO_DETALLE "
			+ " INNER JOIN T_VIS_TRA_CONCEPTOS CONSUB "
			+ " ON CONSUB.C_ID_CONCEPTO    = DETSUB.C_ID_CONCEPTO"
			+ " WHERE CTASUB2.C_ID_CLIENTE = "+idCliente+" " 
			+ " AND TRUNC(CTASUB2.C_FECHA_FACTURACION) = "+Filtro.getTO_DATE(fechaCierre)+" " 
			+ " AND CONSUB.C_LIQUIDAR_SIEMPRE LIKE '%S%' "
			+ " AND CTASUB2.C_ESTADO_IMPACTO = 'C') "
			+ " + "
			+ " (SELECT NVL(SUM(CTASUB10.C_IMPORTE * CTASUB10.C_SIGNO), 0) TOTAL "
			+ " FROM T_VIS_TRA_CTACTE_CLIENTES CTASUB10 "
			+ "  INNER JOIN T_VIS_TRA_CONCEPTOS_DETALLE DETSUB "
			+ "  ON DETSUB.C_ID_CONCEPTO_DETALLE = CTASUB10.C_ID_CONCEPTO_DETALLE "
			+ "  INNER JOIN T_VIS_TRA_CONCEPTOS CONSUB "
			+ "  ON CONSUB.C_ID_CONCEPTO    = DETSUB.C_ID_CONCEPTO "
			+ "  WHERE CTASUB10.C_ID_CLIENTE = "+idCliente+" " 
			+ "  AND TRUNC(CTASUB10.C_FECHA_FACTURACION) = "+Filtro.getTO_DATE(fechaCierre)+" " 
			+ "  AND CTASUB10.C_ESTADO_IMPACTO = 'C' " 
			+ "  AND CTASUB10.C_ID_CONCEPTO_DETALLE IN (67,68,69,353,355,366) "
			+ "  AND CTASUB10.C_ID_CTACTE_CLIENTE IN "
			+ "          (SELECT CTAANULA.C_ID_CTACTE_PARENT "
			+ "          FROM T_VIS_TRA_CTACTE_CLIENTES CTAANULA "
			+ "          INNER JOIN T_VIS_TRA_CONCEPTOS_DETALLE DETSUBANULA "
			+ "          ON DETSUBANULA.C_ID_CONCEPTO_DETALLE = CTAANULA.C_ID_CONCEPTO_DETALLE "
			+ "          INNER JOIN T_VIS_TRA_CONCEPTOS CONSUBANULA "
			+ "          ON CONSUBANULA.C_ID_CONCEPTO    = DETSUBANULA.C_ID_CONCEPTO "
			+ "          WHERE CTAANULA.C_ID_CLIENTE = CTASUB10.C_ID_CLIENTE "
			+ "          AND TRUNC(CTAANULA.C_FECHA_FACTURACION) = "+Filtro.getTO_DATE(fechaCierre)+" " 
			+ "          AND CTAANULA.C_ESTADO_IMPACTO = 'C' " 
			+ "          and ctaanula.c_id_ctacte_parent is not null)) "
			+ " ) TOTAL "
			+ " FROM DUAL ";
      jt = new JdbcTemplate(dataSource);

    // queryForObject expects exactly one row; an aggregate without GROUP BY always yields one, and
    // NVL keeps its value from being null.
    consumo[0] = jt.queryForObject(sql.toString(), BigDecimal.class);
    consumo[1] = new BigDecimal(0);
    consumo[2] = new BigDecimal(0);

    // The capital adds two sums for the day. The first covers confirmed movements whose concept
    // has C_LIQUIDAR_SIEMPRE containing S. The second covers confirmed movements with concept
    // details in the fixed list that another confirmed movement of the client on that day names
    // through C_ID_CTACTE_PARENT.
    consumo[3] = jt.queryForObject(sqlCapital.toString(), BigDecimal.class);

    return consumo;
  }

  /**
   * Sums the imputed amount of the positive-sign movements tied to one client liquidation, or zero
   * when there are none.
   */
  @Override
  public BigDecimal calcularImportePagadoLiquidacion(Long idLiqCliente) {
    StringBuffer sql = new StringBuffer(300);
    sql.append("Select nvl(sum(c_imp_imputado),0) From t_vis_tra_ctacte_clientes "
        + "Where c_id_liq_cliente = " + idLiqCliente + " and c_signo = 1");
    jt = new JdbcTemplate(dataSource);
    return jt.queryForObject(sql.toString(), BigDecimal.class);
  }

  /**
   * Counts, rather than sums, the client's confirmed movements billed on the closing day in five
   * groups, returned in this order: [0] concept type 1 except detail 353, [1] the subset of those
   * with origin 5, [2] type 2 except details 2, 355 and 861, [3] type 8 except 807 and 151, and
   * [4] type 11. For example, three type-1 rows, one of them with origin 5, give [0]=3 and [1]=1.
   */
  @Override
  public Integer[] consumosSoloDebitos(int idCliente, Date fechaCierre) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(fechaCierre);
    Integer[] consumo_debito_interes = new Integer[5];
    // Each branch aggregates without GROUP BY, so it yields exactly one row with its count in its
    // own column and zeros elsewhere; the outer SUM folds the five rows into one. UNION can only
    // merge branches whose rows are all zeros, which leaves the sums unchanged.
    // count(nvl(c_id_origen,0)) counts every matching row, including those with a null origin.
    String sql = " select sum(otro_consumo) consumos, sum(debito) debitos, sum(interes) interes, sum(cargos) cargos, sum(nota_debito) nota_debito "
        + "  from (select count(nvl(c_id_origen,0)) debito, 0 otro_consumo, 0 interes, 0  cargos, 0 nota_debito From t_vis_tra_ctacte_clientes cta "
        + "\t\tinner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
        + "\t\t\t\tWhere cta.c_id_cliente = "
        + idCliente
        + " and trunc(cta.c_fecha_facturacion) =  "
        + Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis()))
        + "\tand  det.c_id_tipo_concepto_det = 1"
        + " and c_id_origen = 5"
        + " and  det.c_id_concepto_detalle != 353"
        + " and c_estado_impacto = 'C' "
        + " union "
        + "select 0 debito, count(nvl(c_id_origen,0)) otro_consumo, 0 interes, 0  cargos, 0 nota_debito "
        + "From t_vis_tra_ctacte_clientes cta "
        + "\t\tinner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
        + "\t\t\t\tWhere cta.c_id_cliente = "
        + idCliente
        + " and trunc(cta.c_fecha_facturacion) =  "
        + Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis()))
        + "\tand  det.c_id_tipo_concepto_det = 1"
        + "  and c_estado_impacto = 'C'"
        + " and det.c_id_concepto_detalle != 353 "
        + " union "
        + "select 0 debito, 0 otro_consumo, count(nvl(c_id_origen,0)) interes, 0  cargos, 0 nota_debito "
        + "From t_vis_tra_ctacte_clientes cta "
        + "\t\tinner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
        + "\t\t\t\tWhere cta.c_id_cliente = "
        + idCliente
        + " and trunc(cta.c_fecha_facturacion) =  "
        + Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis()))
        + " and\tdet.c_id_tipo_concepto_det = 2"
        + " and det.c_id_concepto_detalle not in (2,355,861)"
        + "  and c_estado_impacto = 'C' "
        + " union "
        + "select 0 debito, 0 otro_consumo, 0 interes, count(nvl(c_id_origen,0))  cargos, 0 nota_debito  "
        + "From t_vis_tra_ctacte_clientes cta "
        + "\t\tinner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
        + "\t\t\t\tWhere cta.c_id_cliente = "
        + idCliente
        + " and trunc(cta.c_fecha_facturacion) =  "
        + Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis()))
        + " and\tdet.c_id_tipo_concepto_det = 8"
        + " and det.c_id_concepto_detalle not in (807,151)"
        + "   and c_estado_impacto = 'C' "
        + " union "
        + "select 0 debito, 0 otro_consumo, 0 interes, 0  cargos ,  count(nvl(c_id_origen,0))  nota_debito  "
        + "From t_vis_tra_ctacte_clientes cta "
        + "\t\tinner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
        + "\t\t\t\tWhere cta.c_id_cliente = "
        + idCliente
        + " and trunc(cta.c_fecha_facturacion) =  "
        + Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis()))
        + " and\tdet.c_id_tipo_concepto_det = 11"
        + " and  c_estado_impacto = 'C' ) ";

    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    Iterator iter = rows.iterator();

    // The outer query returns a single row, so this loop runs once and fills all five slots; a
    // slot stays null only if its column comes back null.
    while (iter.hasNext()) {

      Map map = (Map) iter.next();
      if (map.get("consumos") != null) {
        consumo_debito_interes[0] = Integer.valueOf(map.get("consumos").toString());
      }
      if (map.get("debitos") != null) {
        consumo_debito_interes[1] = Integer.valueOf(map.get("debitos").toString());
      }
      if (map.get("interes") != null) {
        consumo_debito_interes[2] = Integer.valueOf(map.get("interes").toString());
      }
      if (map.get("cargos") != null) {
        consumo_debito_interes[3] = Integer.valueOf(map.get("cargos").toString());
      }
      if (map.get("nota_debito") != null) {
        consumo_debito_interes[4] = Integer.valueOf(map.get("nota_debito").toString());
      }

    }
    return consumo_debito_interes;
  }

  /**
   * True when the client has any movement with concept detail 807 or 151 billed on the closing
   * day; unlike most lookups here, it does not filter on c_estado_impacto.
   */
  @Override
  public Boolean tieneCargoPlasticoOrAnual(int idCliente, Date fechaCierre) {
    StringBuffer sql = new StringBuffer(200);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(fechaCierre);
    sql.append(" select * from t_vis_tra_ctacte_clientes cta ");
    sql.append("Where cta.c_id_cliente = " + idCliente
        + " and trunc(cta.c_fecha_facturacion) = "
        + Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis())));
    sql.append(" and  cta.c_id_concepto_detalle in (807,151) ");
    log.info("Consulta tieneCargoPlasticoOrAnual: " + sql.toString());
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    if (rows.isEmpty())
      return false;
    return true;
  }

  /**
   * True when at least one movement with concept detail 157 is billed on the closing day; other
   * concepts on that day do not change the answer.
   */
  @Override
  public Boolean tieneSoloInteresCompensatorio(int idCliente, Date fechaCierre) {
    StringBuffer sql = new StringBuffer(200);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(fechaCierre);
    sql.append(" select * from t_vis_tra_ctacte_clientes cta ");
    sql.append("Where cta.c_id_cliente = " + idCliente
        + " and trunc(cta.c_fecha_facturacion) = "
        + Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis())));
    sql.append(" and  cta.c_id_concepto_detalle in (157) ");
    log.info("Consulta tieneSoloInteresCompensatorio: " + sql.toString());
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    if (rows.isEmpty())
      return false;
    return true;
  }

  /**
   * Ties to liqCliente every movement of the client billed on the closing day that has no
   * liquidation yet and is in impact state C or R. Rows already tagged are left alone, so a second
   * run changes nothing more.
   */
  @Override
  public void asignarLiquidacionACtaCteCliente(int idCliente, Date fechaCierre, LiqCliente liqCliente) {
    GestorLiquidacionCliente.getFechaModificada(0, -1, fechaCierre);
    StringBuffer sql = new StringBuffer(300);
    sql.append("UPDATE t_vis_tra_ctacte_clientes SET c_id_liq_cliente = "
        + liqCliente.getIdLiqCliente());
    sql.append(" WHERE c_id_liq_cliente IS NULL");
    sql.append(" AND c_id_cliente = " + idCliente);
    sql.append(" AND c_estado_impacto in ('C','R') ");
    // Both sides are compared as DD/MM/YYYY text, which matches whole days and ignores the time
    // stored in c_fecha_facturacion.
    sql.append(" and to_char(c_fecha_facturacion,'DD/MM/YYYY') =  '"
        + simpleDateFormat.format(fechaCierre) + "'");
    log.info("FECHA CIERRE " + fechaCierre.getTime());
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());

  }

  /**
   * Adds monto to the client's line balance, so a negative amount lowers it: monto -50.25 is
   * written as "+ -50.25". The amount passes through doubleValue before it is put into the SQL,
   * and a NULL balance stays NULL, since adding to NULL yields NULL.
   */
  @Override
  public void actualizarSaldoEnLinea(Long idCliente, BigDecimal monto) {
    StringBuffer sql = new StringBuffer(300);
    sql.append("UPDATE t_vis_tra_clientes");
    sql.append(" set c_saldo_linea = c_saldo_linea + " + monto.doubleValue());
    sql.append(" WHERE c_id_cliente = " + idCliente);
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());
  }

  /**
   * Deletes every staged movement that was never tied to a client liquidation, whichever client it
   * belongs to.
   */
  @Override
  public void limpiarLiquidacionACtaCteCliente() {
    StringBuffer sql = new StringBuffer(300);
    sql.append("DELETE FROM t_vis_tra_ctacte_clientes_aux");
    sql.append(" WHERE c_id_liq_cliente IS NULL");
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());
  }

  /**
   * First unties the staged movements of this liquidation, then deletes every untied staged row,
   * which also removes staged rows that were already untied before the call. The order matters:
   * deleting first would find this liquidation's rows still tagged and keep them.
   */
  @Override
  public void borrarPreLiquidacion(Long idLiquidacionCliente) {
    StringBuffer sql = new StringBuffer(300);
    sql.append("UPDATE t_vis_tra_ctacte_clientes_aux");
    sql.append(" SET c_id_liq_cliente = NULL");
    sql.append(" WHERE c_id_liq_cliente = " + idLiquidacionCliente);
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());
    sql = new StringBuffer(300);
    sql.append("DELETE FROM t_vis_tra_ctacte_clientes_aux");
    sql.append(" WHERE c_id_liq_cliente IS NULL");
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());
  }

  /**
   * Tags with liqCliente's id every staged movement that still has no liquidation, whichever
   * client it belongs to.
   */
  @Override
  public void asignarLiquidacionACtaCteClienteAux(int idCliente, Date fechaCierre,
      LiqCliente liqCliente) {
    StringBuffer sql = new StringBuffer(300);
    sql.append("UPDATE t_vis_tra_ctacte_clientes_aux SET c_id_liq_cliente = "
        + liqCliente.getIdLiqCliente());
    sql.append(" WHERE c_id_liq_cliente IS NULL");
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());
  }

  /**
   * Undoes a settlement in dependent order. Client balances are corrected first, because that step
   * reads the staged rows the next statement deletes. Main-table movements and payments are then
   * untied, the fut_venc, repactac and pagos rows of the settlement's client liquidations are
   * deleted, and the settlement is marked. Every step finds those client liquidations through
   * t_vis_tra_liq_clientes, which is left in place, so the same subquery still works in later
   * statements.
   */
  @Override
  public void borrarLiquidacion(Long idLiquidacionClientes) {
    StringBuffer sql = new StringBuffer(200);
    sql = new StringBuffer();
    // Each client of the settlement loses the signed sum of its staged movements: staged +200 and
    // 50 at signo -1 lower c_saldo_linea by 150. Through NVL, a client with no staged rows loses
    // zero.
    sql.append("Update t_vis_tra_clientes x set x.c_saldo_linea = (x.c_saldo_linea - ("
        + " Select nvl(sum(aux.c_importe*aux.c_signo),0) from t_vis_tra_ctacte_clientes_aux aux"
        + " inner join t_vis_tra_liq_clientes liqCli on aux.c_id_liq_cliente = liqCli.c_id_liq_cliente"
        + " where aux.c_id_cliente = x.c_id_cliente and liqcli.c_id_liquidacion_clientes = "
        + idLiquidacionClientes + ")) ");
    sql.append("WHERE x.c_id_cliente IN (Select distinct(c_id_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());

    sql = new StringBuffer();
    sql.append("DELETE FROM t_vis_tra_ctacte_clientes_aux ");
    sql.append("WHERE c_id_liq_cliente IN (Select distinct(c_id_liq_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());

    sql = new StringBuffer();
    sql.append("Update t_vis_tra_ctacte_clientes set c_id_liq_cliente = null ");
    sql.append("WHERE c_id_liq_cliente IN (Select distinct(c_id_liq_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());

    sql = new StringBuffer();
    sql.append("update t_vis_tra_pagos_cliente set c_id_liq_cliente = null where c_id_liq_cliente in (");
    sql.append("Select DISTINCT(c_id_liq_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());

    sql = new StringBuffer();
    sql.append("delete from t_vis_tra_liq_cliente_fut_venc where c_id_liq_cliente in (");
    sql.append("Select DISTINCT(c_id_liq_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());

    sql = new StringBuffer();
    sql.append("delete from t_vis_tra_liq_cliente_repactac where c_id_liq_cliente in (");
    sql.append("Select DISTINCT(c_id_liq_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());

    sql = new StringBuffer();
    sql.append("delete from t_vis_tra_liq_cliente_pagos where c_id_liq_cliente in (");
    sql.append("Select DISTINCT(c_id_liq_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());

    sql = new StringBuffer();
    // B is the mark that esFechaYaLiquidada skips, which frees the closing date for a new
    // settlement.
    sql.append("update t_vis_tra_liquidaciones_cli set c_finalizo = 'S', c_confirmada = 'B' where c_id_liquidacion_clientes = "
        + idLiquidacionClientes);
    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());
  }

  /**
   * When idLiquidaciones is not null (only whether it is null matters here), the settlement's
   * staged movements are copied into t_vis_tra_ctacte_clientes, keeping the staging id as the
   * movement id, and are then deleted from staging. The insert must come first, or nothing would
   * be left to copy. The settlement is marked confirmada S in either case, and the method always
   * returns true.
   */
  @Override
  public boolean confirmarLiquidacion(Long idLiquidacionClientes, String idLiquidaciones) {

    StringBuffer sql = new StringBuffer(200);

    if (idLiquidaciones != null) {
      sql.append("INSERT INTO t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_id_liq_cliente, c_id_parent, c_id_tranascciones, c_nro_origen, c_id_origen, c_ctacontabledebe, c_ctacontablehaber, c_signo, c_importe, c_nro_cuota, c_fecha_contable, c_fecha_facturacion, c_id_operador, c_timestamp, c_contabilizado, c_comprobante, c_estado_impacto, c_id_ctacte_parent) ");
      sql.append("SELECT c_id_ctacte_cliente_aux, c_id_cliente, c_id_concepto_detalle, c_id_liq_cliente, c_id_parent, c_id_tranascciones, c_nro_origen, c_id_origen, c_ctacontabledebe, c_ctacontablehaber, c_signo, c_importe, c_nro_cuota, c_fecha_contable, c_fecha_facturacion, c_id_operador, c_timestamp, c_contabilizado, c_comprobante, c_estado_impacto, c_id_ctacte_parent ");
      sql.append("FROM t_vis_tra_ctacte_clientes_aux ");
      sql.append("WHERE c_id_liq_cliente IN (Select distinct(c_id_liq_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");

      jt = new JdbcTemplate(dataSource);
      jt.execute(sql.toString());

      sql = new StringBuffer();
      sql.append("DELETE FROM t_vis_tra_ctacte_clientes_aux ");
      sql.append("WHERE c_id_liq_cliente IN (Select distinct(c_id_liq_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes = " + idLiquidacionClientes + ")");

      jt = new JdbcTemplate(dataSource);
      jt.execute(sql.toString());
    }

    sql = new StringBuffer();
    sql.append("UPDATE t_vis_tra_liquidaciones_cli SET c_confirmada = 'S' ");
    sql.append("WHERE c_id_liquidacion_clientes = " + idLiquidacionClientes);

    jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());

    return true;
  }

  /**
   * Returns the id of another liquidation of the same client that carries the latest closing date,
   * leaving out idLiqCliente. With ties, the first row returned wins, as the query has no ORDER
   * BY, and null comes back when the client has no other liquidation.
   */
  @Override
  public Long getNumeroUltimaLiquidacionCliente(Long idLiqCliente, Long idCliente) {
    StringBuffer sql = new StringBuffer(100);
    sql.append("Select c.c_id_liq_cliente from t_vis_tra_liq_clientes c "
        + "Where c.c_fecha_cierre >= (Select MAX(x.c_fecha_cierre) from t_vis_tra_liq_clientes x where "
        + "x.c_id_cliente = " + idCliente + " and x.c_id_liq_cliente != " + idLiqCliente + ") "
        + "and c.c_id_liq_cliente != " + idLiqCliente + " and c.c_id_cliente = " + idCliente);
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    Long id = null;
    Iterator iter = rows.iterator();
    if (iter.hasNext()) {
      Map map = (Map) iter.next();
      if (map.get("C_ID_LIQ_CLIENTE") != null) {
        id = Long.valueOf(map.get("C_ID_LIQ_CLIENTE").toString());
      }
    }
    return id;
  }

  @Override
  public BigDecimal getImportePagadoUltimaLiq(Long idLiqCliente) {
    BigDecimal consumo = new BigDecimal(0);
    StringBuffer sql = new StringBuffer(300);
    sql.append("Select SUM(pc.c_importe_imputado) from t_vis_tra_pagos_cliente pc ");
    sql.append("where pc.c_id_liq_cliente = " + idLiqCliente);
    jt = new JdbcTemplate(dataSource);

    // SUM without NVL gives null when the liquidation has no payments, and the default of zero
    // covers that case.
    BigDecimal id = jt.queryForObject(sql.toString(), BigDecimal.class);
    if (id != null) {
      // The sum is returned as read, keeping its exact value and decimal scale.
      consumo = id;
    }
    return consumo;
  }

  /**
   * Reads, without updating anything, the client's balance up to and including the closing day,
   * and turns a credit into a payment on account capped at montoLiquidacion. The sum covers
   * movements tied to a liquidation or with concept detail 187, untied movements with signo 1, and
   * movements of concept type 6.
   */
  @Override
  public BigDecimal actualizarTablaPagosClientes(Long idLiqCliente, BigDecimal montoLiquidacion,
      Long idCliente, Date fechaCierre) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(fechaCierre);
    // Adding one day and comparing with < takes in the whole closing day: a closing day D is
    // compared as < D+1.
    calendar.add(Calendar.DATE, 1);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    String fecha= "to_date('" + simpleDateFormat.format(calendar.getTime()) + "','DD/MM/YYYY')";
    
    String sql="Select nvl(sum(cta.c_importe * cta.c_signo),0) "
    		+ "From t_vis_tra_ctacte_clientes cta "
    		+ "inner join t_vis_tra_conceptos_detalle det ON det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
    		+ "Where cta.c_id_cliente = " + idCliente 
    		+ " and trunc(cta.c_fecha_facturacion) < " +fecha+" "
    		+"and ((cta.c_id_liq_cliente is not null or cta.c_id_concepto_detalle = 187) "
    		+"OR (cta.c_id_liq_cliente is null and cta.c_signo = 1) "
    		+ "or (cta.c_id_cliente = "+idCliente+" and  det.c_id_tipo_concepto_det = 6)) ";
   jt = new JdbcTemplate(dataSource);
    jt.execute(sql.toString());
    BigDecimal result = new BigDecimal(jt.queryForObject(sql, BigDecimal.class).toString());
    Double pagoCuenta = 0.0;
    // Only a negative (credit) balance produces a payment, capped at the liquidation amount: -300
    // with montoLiquidacion 200 gives 200, -120 gives 120, and any balance of zero or more gives
    // 0.
    if (result.doubleValue() < 0) {
      pagoCuenta = result.doubleValue() * -1.0;
      if (pagoCuenta > montoLiquidacion.doubleValue()) {
        pagoCuenta = montoLiquidacion.doubleValue();
      }

    }
    return new BigDecimal(pagoCuenta.doubleValue());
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

  public void setJt(JdbcTemplate jt) {
    this.jt = jt;
  }

  /**
   * mapa maps each transaction id (Long) to a list of its installment numbers (Long). For every
   * entry, three sums over the client's confirmed movements not yet liquidated are accumulated:
   * [0] signed amounts outside the listed concept details, [1] unsigned amounts of details 2 and
   * 23, and [2] unsigned amounts of detail 37.
   */
  @Override
  public BigDecimal[] totalConsumoParticularCliente(int idCliente, Map mapa) {

    BigDecimal total = new BigDecimal(0);
    BigDecimal intereses = new BigDecimal(0);
    BigDecimal repactaciones = new BigDecimal(0);
    BigDecimal[] consumo = new BigDecimal[3];
    Set claves = mapa.keySet();
    Iterator iter = claves.iterator();

    StringBuffer sql = new StringBuffer(300);
    while (iter.hasNext()) {

      Long id = (Long) iter.next();
      String listaDeCuotas = "";
      Iterator iteCuota = ((List) mapa.get(id)).iterator();
      while (iteCuota.hasNext()) {
        // Builds the IN list: installments 1, 2, 3 give "1, 2, 3, " and the trailing ", " is cut
        // to leave "1, 2, 3". An empty list leaves an empty string, and its substring call throws
        // StringIndexOutOfBoundsException.
        listaDeCuotas = listaDeCuotas + "" + ((Long) iteCuota.next()) + ", ";
      }
      listaDeCuotas = listaDeCuotas.substring(0, listaDeCuotas.length() - 2);

      // The buffer is emptied and reused for each of the three queries of each transaction.
      sql.delete(0, sql.length());
      // The CASE yields NULL for rows not in state C, which SUM skips, and NVL turns a sum with
      // every row skipped into zero.
      sql.append("Select nvl(sum(CASE WHEN c_estado_impacto Like 'C' THEN (c_importe * c_signo) END),0) AS CONSUM FROM t_vis_tra_ctacte_clientes");
      sql.append(" WHERE c_id_liq_cliente IS NULL");
      sql.append(" AND c_id_cliente = " + idCliente);
      sql.append(" and c_id_concepto_detalle not in (31,56,71,190,326,704,756,766) and c_id_tranascciones = "
          + id);
      sql.append(" AND c_nro_cuota IN (" + listaDeCuotas + ")");
      // The two NOT IN clauses drop both sides of an annulment among movements not yet liquidated:
      // rows that another row names as parent, and rows that name a parent themselves. The first
      // subquery keeps only non-null parents, which NOT IN needs in order to return any rows at
      // all.
      sql
          .append(" AND c_id_ctacte_cliente NOT IN (Select distinct(x.c_id_ctacte_parent) from t_vis_tra_ctacte_clientes x where x.c_id_liq_cliente is null and x.c_id_ctacte_parent is not null)");
      sql
          .append(" AND c_id_ctacte_cliente NOT IN (Select distinct(x.c_id_ctacte_cliente) from t_vis_tra_ctacte_clientes x where x.c_id_liq_cliente is null and x.c_id_ctacte_parent is not null)");
      jt = new JdbcTemplate(dataSource);

      total = total.add(jt.queryForObject(sql.toString(), BigDecimal.class));

      sql.delete(0, sql.length());
      sql.append("Select nvl(sum(CASE WHEN c_estado_impacto Like 'C' THEN c_importe END),0) FROM t_vis_tra_ctacte_clientes");
      sql.append(" WHERE c_id_liq_cliente IS NULL");
      sql.append(" AND c_id_cliente = " + idCliente);
      sql.append(" and c_id_concepto_detalle IN (2, 23)"
          + " and c_id_tranascciones = " + id);
      sql.append(" AND c_nro_cuota IN (" + listaDeCuotas + ")");
      jt = new JdbcTemplate(dataSource);

      intereses = intereses.add(jt.queryForObject(sql.toString(), BigDecimal.class));

      sql.delete(0, sql.length());
      sql.append("Select nvl(sum(CASE WHEN c_estado_impacto Like 'C' THEN c_importe END),0) FROM t_vis_tra_ctacte_clientes");
      sql.append(" WHERE c_id_liq_cliente IS NULL");
      sql.append(" AND c_id_cliente = " + idCliente);
      sql.append(" and c_id_concepto_detalle IN (37)" + " and c_id_tranascciones = "
          + id);
      sql.append(" AND c_nro_cuota IN (" + listaDeCuotas + ")");
      jt = new JdbcTemplate(dataSource);

      repactaciones = repactaciones.add(jt.queryForObject(sql.toString(), BigDecimal.class));
    }

    consumo[0] = total;
    consumo[1] = intereses;
    consumo[2] = repactaciones;

    return consumo;
  }

  /**
   * Sums the unsigned confirmed amounts of the client's movements billed on the closing day and
   * not yet liquidated. It skips concept details 31, 190 and 326 and the transactions listed in
   * transaccionesBuscadas, which must not be null.
   */
  @Override
  public BigDecimal totalConsumoParticularFuturo(int idCliente, Date fechaCierre,
      String transaccionesBuscadas) {
    GestorLiquidacionCliente.getFechaModificada(0, -1, fechaCierre);

    // Normalizes the comma list: ",12, 15, " becomes "12, 15," once the leading comma is cut and
    // trim drops the outer spaces, and the last check then removes the comma, giving "12, 15". A
    // list without a leading comma but ending in ", " is cut in two steps, first the space and
    // then the comma.
    if (transaccionesBuscadas.startsWith(",")) {
      transaccionesBuscadas = transaccionesBuscadas.substring(1).trim();
    }
    if (transaccionesBuscadas.endsWith(", ")) {
      transaccionesBuscadas = transaccionesBuscadas.substring(0,
          transaccionesBuscadas.length() - 1);
    }
    if (transaccionesBuscadas.endsWith(",")) {
      transaccionesBuscadas = transaccionesBuscadas.substring(0,
          transaccionesBuscadas.length() - 1);
    }

    StringBuffer sql = new StringBuffer(300);
    sql
        .append("Select nvl(sum(CASE WHEN c_estado_impacto Like 'C' THEN c_importe END),0) FROM t_vis_tra_ctacte_clientes");
    sql.append(" WHERE c_id_liq_cliente IS NULL");
    sql.append(" AND c_id_cliente = " + idCliente);
    sql.append(" and to_char(c_fecha_facturacion,'DD/MM/YYYY') = '"
        + simpleDateFormat.format(fechaCierre) + "'");
    sql.append(" and c_id_concepto_detalle != 31 and c_id_concepto_detalle != 190"
        + " and c_id_concepto_detalle != 326"
        + " and c_id_tranascciones NOT IN (" + transaccionesBuscadas + ")");
    jt = new JdbcTemplate(dataSource);

    BigDecimal id = jt.queryForObject(sql.toString(), BigDecimal.class);

    // The result is rebuilt from a double, so it carries that double's binary value rather than
    // the decimal scale the database returned.
    return new BigDecimal(id.doubleValue());
  }

  /**
   * For every transaction in mapa (transaction id to installment numbers, as in
   * totalConsumoParticularCliente), four updates tie movements to liqCliente, starting with the
   * confirmed movements of the listed installments. Each update touches only rows with no
   * liquidation yet, so a row is never moved from one liquidation to another.
   */
  @Override
  public void asignarLiqParticularACtaCteCliente(int idCliente, LiqCliente liqCliente, Map mapa) {

    Set claves = mapa.keySet();
    Iterator iter = claves.iterator();

    while (iter.hasNext()) {

      Long id = (Long) iter.next();
      String listaDeCuotas = "";
      Iterator iteCuota = ((List) mapa.get(id)).iterator();
      while (iteCuota.hasNext()) {
        listaDeCuotas = listaDeCuotas + "" + ((Long) iteCuota.next()) + ", ";
      }
      listaDeCuotas = listaDeCuotas.substring(0, listaDeCuotas.length() - 2);
      StringBuffer sql = new StringBuffer(1000);
      sql.append("UPDATE t_vis_tra_ctacte_clientes SET c_id_liq_cliente = "
          + liqCliente.getIdLiqCliente());
      sql.append(" WHERE c_id_liq_cliente IS NULL");
      sql.append(" AND c_id_cliente = " + idCliente);
      // LIKE 'C' has no wildcard, so it matches exactly C.
      sql.append(" AND (c_estado_impacto LIKE 'C')");
      sql.append(" AND c_id_tranascciones = " + id);
      sql.append(" AND c_nro_cuota IN (" + listaDeCuotas + ")");
      log.info(sql.toString());
      jt = new JdbcTemplate(dataSource);
      jt.execute(sql.toString());

      // Next come movements in state C or R that any movement of the same client names as parent.
      // This update and the two after it filter only by client, so they repeat for every
      // transaction, but later passes can only pick up rows still untied.
      sql.delete(0, sql.length());
      sql.append("UPDATE t_vis_tra_ctacte_clientes SET c_id_liq_cliente = "
          + liqCliente.getIdLiqCliente());
      sql.append(" WHERE c_id_liq_cliente IS NULL");
      sql.append(" AND c_id_cliente = " + idCliente);
      sql.append(" AND c_estado_impacto in ('C','R') ");
      sql.append(" AND c_id_ctacte_cliente in (");
      sql.append(" Select distinct(x.c_id_ctacte_parent) ");
      sql.append(" from t_vis_tra_ctacte_clientes x ");
      sql.append(" where x.c_id_cliente = " + idCliente);
      sql.append(" and x.c_estado_impacto in ('C','R') ");
      sql.append(" and x.c_id_ctacte_parent is not null ");
      sql.append(")");
      log.info(sql.toString());
      jt = new JdbcTemplate(dataSource);
      jt.execute(sql.toString());
      
      /*
       * Asigna tambien los movimientos que anulan a otro (los que tienen
       * c_id_ctacte_parent).
       */
      
      sql.delete(0, sql.length());
      sql.append(" UPDATE t_vis_tra_ctacte_clientes SET c_id_liq_cliente = " + liqCliente.getIdLiqCliente());
      sql.append(" WHERE c_id_liq_cliente IS NULL");
      sql.append(" AND c_id_cliente = " + idCliente);
      sql.append(" AND c_estado_impacto in('C','R') ");
      sql.append(" AND c_id_ctacte_parent is not null");
      log.info(sql.toString());
      jt = new JdbcTemplate(dataSource);
      jt.execute(sql.toString());
      
      /*
       * Asigna los movimientos confirmados de tipo 5 y 6 con fecha de
       * facturacion posterior a ayer.
       */
      sql.delete(0, sql.length());
      sql.append(" UPDATE t_vis_tra_ctacte_clientes SET c_id_liq_cliente = " + liqCliente.getIdLiqCliente());
      sql.append(" WHERE c_id_liq_cliente IS NULL and trunc(c_fecha_facturacion) > "
          + Filtro.getTO_DATE(Fecha.addDias(new Date(), -1)));
      sql.append(" AND c_id_cliente = " + idCliente);
      sql.append(" AND c_estado_impacto LIKE 'C' ");
      sql
          .append(" AND c_id_concepto_detalle in (Select distinct(c_id_concepto_detalle) from t_vis_tra_conceptos_detalle where c_id_tipo_concepto_det IN (5,6))");
      log.info(sql.toString());
      jt = new JdbcTemplate(dataSource);
      jt.execute(sql.toString());
    }
  }

  /**
   * Previous balance for the client: the signed sum of movements billed before fechaFacturacion
   * that are tied to a liquidation, have concept detail 187 or have signo -1, plus the signed sum
   * of concept types 5 and 6 billed on that day itself. For example, earlier movements netting 500
   * and 200 at signo -1 on the day give 300.
   */
  @Override
  public BigDecimal calcularMoraAnterior(int idCliente, Date fechaFacturacion) {
    Format dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    String fecha= "to_date('" + dateFormat.format(fechaFacturacion) + "','DD/MM/YYYY')";
    String sql = "Select nvl(sum(cta.c_importe * cta.c_signo),0) From t_vis_tra_ctacte_clientes cta Where cta.c_id_cliente = "
        + idCliente + "  and trunc(c_fecha_facturacion) < " + fecha
        + " and (cta.c_id_liq_cliente is not null or cta.c_id_concepto_detalle = 187 or cta.c_signo = -1)";

    jt = new JdbcTemplate(dataSource);

    BigDecimal resumenAnterior = jt.queryForObject(sql.toString(), BigDecimal.class);
    // Rebuilding from toString keeps the same decimal value and scale.
    resumenAnterior = new BigDecimal(resumenAnterior.toString());

    //Agregar los pagos
    sql="Select nvl(sum(cta1.c_importe * cta1.c_signo),0) "
    		+ "From t_vis_tra_ctacte_clientes cta1 "
    		+ "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta1.c_id_concepto_detalle "
    		+ "Where cta1.c_id_cliente = " + idCliente + " "
    		+ "and trunc(cta1.c_fecha_facturacion) = "+fecha+" "
    		+ "and det.c_id_tipo_concepto_det in (6,5)";
    jt = new JdbcTemplate(dataSource);

    BigDecimal pagos = jt.queryForObject(sql.toString(), BigDecimal.class);
    pagos = new BigDecimal(pagos.toString());
    
    BigDecimal resumen=resumenAnterior.add(pagos);
        
    return resumen;
  }
  
  /**
   * Same previous balance as the two-argument overload, but the added type 5 and 6 movements are
   * picked by liquidation instead of by date. A null idLiqCliente takes every untied one of the
   * client at any date; otherwise only those tied to idLiqCliente count.
   */
  @Override
  public BigDecimal calcularMoraAnterior(int idCliente, Date fechaFacturacion,Long idLiqCliente) {
	    Format dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	    String fecha= "to_date('" + dateFormat.format(fechaFacturacion) + "','DD/MM/YYYY')";
	    String sql = "Select nvl(sum(cta.c_importe * cta.c_signo),0) From t_vis_tra_ctacte_clientes cta Where cta.c_id_cliente = "
	        + idCliente + "  and trunc(c_fecha_facturacion) < " + fecha
	        + " and (cta.c_id_liq_cliente is not null or cta.c_id_concepto_detalle = 187 or cta.c_signo = -1)";

	    jt = new JdbcTemplate(dataSource);

	    BigDecimal resumenAnterior = jt.queryForObject(sql.toString(), BigDecimal.class);
	    resumenAnterior = new BigDecimal(resumenAnterior.toString());

	    //Agregar los pagos
	    if(idLiqCliente==null) {
	    	sql="Select nvl(sum(cta1.c_importe * cta1.c_signo),0) "
		    		+ "From t_vis_tra_ctacte_clientes cta1 "
		    		+ "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta1.c_id_concepto_detalle "
		    		+ "Where cta1.c_id_cliente = " + idCliente + " "	
		    		+ "and CTA1.C_ID_LIQ_CLIENTE IS NULL "
		    		+ "and det.c_id_tipo_concepto_det in (6,5)";    	
	    }else{
	    	sql="Select nvl(sum(cta1.c_importe * cta1.c_signo),0) "
		    		+ "From t_vis_tra_ctacte_clientes cta1 "
		    		+ "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta1.c_id_concepto_detalle "
		    		+ "Where cta1.c_id_cliente = " + idCliente + " "	
		    		+ "and CTA1.C_ID_LIQ_CLIENTE = " + idLiqCliente.longValue() + " "
		    		+ "and det.c_id_tipo_concepto_det in (6,5)";
	    }
	    jt = new JdbcTemplate(dataSource);

	    BigDecimal pagos = jt.queryForObject(sql.toString(), BigDecimal.class);
	    pagos = new BigDecimal(pagos.toString());
	    
	    BigDecimal resumen=resumenAnterior.add(pagos);
		
	    return resumen;
	  }

  /**
   * Sums the part of c_importe not yet imputed over the client's movements with the listed concept
   * details in its uncancelled liquidations (c_cancelada N); a movement of 100 with 30 imputed
   * adds 70.
   */
  @Override
  public BigDecimal calcularMoraAntPorInteresesYRepac(int idCliente) {
    StringBuffer sql = new StringBuffer(300);
    sql.append("Select sum(cli.c_importe-cli.c_imp_imputado) from t_vis_tra_ctacte_clientes cli ");
    sql.append(" where cli.c_id_cliente = " + idCliente + " and cli.c_id_liq_cliente in ");
    sql.append(" (select DISTINCT c_id_liq_cliente from t_vis_tra_liq_clientes where c_id_cliente = "
        + idCliente + " and c_cancelada = 'N' ");
    // The closing parenthesis puts the concept filter inside the subquery, where cli still names
    // the outer row, so it filters the outer movements just as it would outside.
    sql.append(" and cli.c_id_concepto_detalle in (2,23,58,76,157,164,166, 57,58))");
    jt = new JdbcTemplate(dataSource);

    BigDecimal id = jt.queryForObject(sql.toString(), BigDecimal.class);
    // SUM returns null when nothing matches; doubleValue then throws, and the catch turns that
    // into zero. Any other value is rebuilt from its double.
    try {
      id = new BigDecimal(id.doubleValue());
    } catch (Exception e) {
      id = new BigDecimal(0);
    }
    return id;
  }

  /**
   * Returns the distinct ids of clients that appear in any client liquidation whose settlement id
   * is above 882; a null id would be added as a null element.
   */
  @Override
  public List traerClientesLiquidados() {
    List listaDeClientesLiquidados = new ArrayList();
    StringBuffer sql = new StringBuffer(300);
    sql.append(" Select DISTINCT(c_id_cliente) from t_vis_tra_liq_clientes where c_id_liquidacion_clientes >882 ");
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    Iterator iter = rows.iterator();

    while (iter.hasNext()) {
      Map map = (Map) iter.next();
      Long dia = null;
      if (map.get("c_id_cliente") != null) {
        dia = Long.valueOf(map.get("c_id_cliente").toString());
      }
      listaDeClientesLiquidados.add(dia);
    }

    return listaDeClientesLiquidados;
  }

  /**
   * Signed sum of the staged movements tied to idLiqCliente, or zero when there are none.
   */
  @Override
  public BigDecimal getImportesAgregadosPorLiquidacion(Long idLiqCliente) {
    StringBuffer sql = new StringBuffer(300);
    sql
        .append("Select nvl(sum(c_importe*c_signo),0) from t_vis_tra_ctacte_clientes_aux aux where aux.c_id_liq_cliente = "
            + idLiqCliente);
    jt = new JdbcTemplate(dataSource);
    BigDecimal id = jt.queryForObject(sql.toString(), BigDecimal.class);
    return new BigDecimal(id.doubleValue());
  }

  @Override
  public BigDecimal calcularTotalConsumoPorClienteFut(int idCliente, Date fechaCierre) {

    return null;
  }

  @Override
  public BigDecimal calcularMoraAnterior(int idCliente) {

    return null;
  }

  /**
   * For each transaction and installment in mapa, finds movements of concept types 2 or 3 and
   * stages a copy with the opposite sign under liqCliente, linked back to the original through
   * C_ID_CTACTE_PARENT. The decode picks the new concept detail from the original's concept type
   * and falls back to 353 for any type not listed.
   */
  @Override
  public void descontarInteresesEIvaFuturo(int idCliente, LiqCliente liqCliente, Map mapa) {
    Set claves = mapa.keySet();
    Iterator iter = claves.iterator();
    while (iter.hasNext()) {

      Long id = (Long) iter.next();

      Iterator iteCuota = ((List) mapa.get(id)).iterator();
      while (iteCuota.hasNext()) {

        Long idCuota = (Long) iteCuota.next();
        // el signo se multiplica por -1 para descontar los importes
        StringBuffer sql = new StringBuffer(300);
        // In Oracle, c_fecha_facturacion - sysdate is a count of days, so > 30 keeps only rows
        // billed more than 30 days after now, with the time of day taken into account.
        sql
            .append("Select cli.c_id_ctacte_cliente, cli.C_ID_CLIENTE, "
                + "decode(det.c_id_tipo_concepto_det, 1, 353, 2, 355,3, 354,4, 356,5,365, 6,367,8,363,9,410, 353)")
            .append(" as tipoConceptoDetalle, ")
            .append(
                " cli.C_ID_PARENT,cli.C_NRO_ORIGEN, cli.C_SIGNO*-1 as c_sig, cli.C_IMPORTE,cli.C_NRO_CUOTA,cli.C_FECHA_CONTABLE,cli.C_FECHA_FACTURACION, cli.C_CANT_CUOTAS,cli.C_COD_POSNET ")
            .append(
                "from t_vis_tra_ctacte_clientes cli inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cli.c_id_concepto_detalle ")
            .append("where cli.c_id_tranascciones = " + id).append(" and cli.c_nro_cuota = "
                + idCuota).append(" and det.c_id_tipo_concepto_det in (2,3)").append(
                " and cli.c_fecha_facturacion - sysdate > 30");

        log.info(sql.toString());
        jt = new JdbcTemplate(dataSource);
        List notasDeCreditoQueHayQueHacer = jt.queryForList(sql.toString());

        Iterator paraCadaNota = notasDeCreditoQueHayQueHacer.iterator();
        while (paraCadaNota.hasNext()) {

          Map map = (Map) paraCadaNota.next();

          Long v_idCtaCteVieja = null, v_idCliente = null, v_idConceptoDetalle = null, v_idParent = null, v_signo = null, v_nroCuota = null, v_cantCuotas = null, v_codigoPosnet = null, v_idCtaCteNueva = null, v_idTransaccion = null;
          Date v_fechaContable = null, v_fechaFacturacion = null;
          String v_nroOrigen = null;
          Double v_importe = null;

          // The block stops at the first missing column, so every field read after it stays null
          // as well. C_CANT_CUOTAS is read last, so a null there leaves only that field unset.
          try {
            v_idCtaCteVieja = Long.valueOf((map.get("C_ID_CTACTE_CLIENTE")).toString());
            v_idCliente = Long.valueOf((map.get("C_ID_CLIENTE")).toString());
            // Oracle returns the unquoted alias tipoConceptoDetalle in upper case, and the
            // case-insensitive row map still finds it.
            v_idConceptoDetalle = Long.valueOf((map.get("tipoConceptoDetalle")).toString());
            v_signo = Long.valueOf((map.get("c_sig")).toString());
            v_nroCuota = Long.valueOf((map.get("C_NRO_CUOTA")).toString());
            v_fechaContable = (java.sql.Timestamp) map.get("C_FECHA_CONTABLE");
            v_fechaFacturacion = (java.sql.Timestamp) map.get("C_FECHA_FACTURACION");
            v_importe = Double.valueOf((map.get("C_IMPORTE")).toString());
            v_cantCuotas = Long.valueOf((map.get("C_CANT_CUOTAS")).toString());

          } catch (NullPointerException e) {
            // no hacemos nada. Solo recuperamos los campos que pudimos
            // recuperar.
            log.info("Se detecto un consumo mal impactado en la ctacte.");
          }
          // C_ID_PARENT and C_NRO_ORIGEN are read in their own blocks, so a null in either leaves
          // only that value null, and it is written as NULL in the insert.
          try {
            v_idParent = Long.valueOf((map.get("C_ID_PARENT")).toString());
          } catch (NullPointerException e) {
            // no hacemos nada. Solo recuperamos los campos que pudimos
            // recuperar.
            log.info("Se detecto un consumo mal impactado en la ctacte.");
          }
          try {
            v_nroOrigen = (map.get("C_NRO_ORIGEN")).toString();
          } catch (NullPointerException e) {
            // no hacemos nada. Solo recuperamos los campos que pudimos
            // recuperar.
            log.info("Se detecto un consumo mal impactado en la ctacte.");
          }

          // Two sequence values are drawn for every row read, one for the new staging id and one
          // for a new transaction id, even when the zero-amount check below skips the insert.
          StringBuffer auxi = new StringBuffer(300);
          auxi.append("SELECT SEQ_CTACTE_CLIENTE_ID.NEXTVAL FROM DUAL");
          log.info(auxi.toString());
          jt = new JdbcTemplate(dataSource);
          v_idCtaCteNueva = jt.queryForLong(auxi.toString());
          // el id de transaccion se obtiene de la secuencia
          StringBuffer auxi2 = new StringBuffer(300);
          auxi2.append("Select SEQ_ID_TRANSACCION.nextval from dual");
          log.info(auxi2.toString());
          jt = new JdbcTemplate(dataSource);
          v_idTransaccion = jt.queryForLong(auxi2.toString());

          // Zero amounts are not staged. C_IMPORTE must have been read: when it is null, v_importe
          // stays null and this comparison throws.
          if (!v_importe.equals(new Double(0))) {

            StringBuffer sql2 = new StringBuffer(300);
            sql2.append("INSERT INTO T_VIS_TRA_CTACTE_CLIENTES_AUX (C_ID_CTACTE_CLIENTE_AUX, C_ID_CLIENTE, " +
                "C_ID_CONCEPTO_DETALLE, C_ID_LIQ_CLIENTE,C_ID_PARENT, C_ID_TRANASCCIONES, C_NRO_ORIGEN, C_SIGNO, C_IMPORTE, " +
                "C_NRO_CUOTA, C_FECHA_CONTABLE, C_FECHA_FACTURACION, C_ID_OPERADOR, C_TIMESTAMP, C_CONTABILIZADO, C_ESTADO_IMPACTO, " +
                "C_IMP_IMPUTADO, C_CANT_CUOTAS, C_COD_POSNET, C_ID_CTACTE_PARENT) VALUES ");
            // Timestamp.toString starts with yyyy-mm-dd, so its first ten characters fit the
            // YYYY-MM-DD mask and drop the time. The row is written with operator 1212, the
            // current sysdate, contabilizado N, state C and nothing imputed.
            sql2.append("("
                + v_idCtaCteNueva
                + ", "
                + v_idCliente
                + ", "
                + v_idConceptoDetalle
                + ", "
                + liqCliente.getIdLiqCliente()
                + ", "
                + v_idParent
                + ", "
                + v_idTransaccion
                + ", "
                + v_nroOrigen
                + ", "
                + v_signo
                + ", "
                + v_importe
                + ", "
                + v_nroCuota
                + ", TO_DATE('"
                + (v_fechaContable.toString().substring(0, 10))
                + "','YYYY-MM-DD'), "
                + "TO_DATE('"
                + (v_fechaFacturacion.toString().substring(0, 10))
                + "','YYYY-MM-DD'), "
                + "1212, sysdate, 'N', 'C', 0, " + v_cantCuotas + ", " + v_codigoPosnet + ", "
                + v_idCtaCteVieja + ")");
            log.info(sql2.toString());
            jt = new JdbcTemplate(dataSource);
            jt.execute(sql2.toString());
          }
        }
      }
    }

  }

  /**
   * Returns ids of clients in [clienteDesde, clienteHasta) that have a confirmed, untied, positive
   * movement other than detail 187 billed on fechaCierre, in the same client states as
   * recuperarClientes, and that were registered before fechaAltaHasta's day. Clients are left out
   * when a detail 151 movement was billed within diasExcluirCargo days before the closing date, or
   * when they are on the active exclusion list. Of the rest, only those passing the amount test
   * are kept, and the elements are the raw scalars Hibernate returns for the id column, not Longs.
   */
  @Override
  public List obtenerClientesCargoAnual(final Date fechaCierre, final Integer clienteDesde,
      final Integer clienteHasta, final Long diasExcluirCargo, final Date fechaAltaHasta) {
    return (List) getHibernateTemplate().execute(new HibernateCallback() {
      @Override
      public Object doInHibernate(Session session) throws HibernateException, SQLException {
        StringBuffer sql = new StringBuffer(10000);
        sql.append(" SELECT DISTINCT CLI.C_ID_CLIENTE ");
        sql.append(" FROM t_vis_tra_ctacte_clientes cta ");
        sql.append(" INNER JOIN T_VIS_TRA_CLIENTES CLI ");
        sql.append(" ON CLI.C_ID_CLIENTE = CTA.C_ID_CLIENTE ");
        sql.append(" WHERE TRUNC(cta.c_fecha_facturacion) = "
            + Filtro.getTO_DATE(fechaCierre));
        sql.append(" AND CLI.C_ID_ESTADO_COBRANZA NOT IN(9,10) ");
        sql.append(" AND CLI.C_ID_ESTADO_CLIENTE not in (4) ");
        sql.append(" AND CTA.C_ID_CONCEPTO_DETALLE != 187 ");
        sql.append(" AND CTA.C_ESTADO_IMPACTO = 'C' ");
        sql.append(" AND CTA.C_ID_LIQ_CLIENTE IS NULL ");
        sql.append(" AND C_SIGNO = 1 ");
        sql.append(" AND NOT EXISTS "); // Excluye clientes con cargo anual reciente
        sql.append(" (SELECT 1 FROM T_VIS_TRA_CTACTE_CLIENTES CTASub3 ");
        sql.append(" WHERE CTASub3.C_ID_CLIENTE = CTA.C_ID_CLIENTE ");
        sql.append(" AND CTASUB3.C_ID_CONCEPTO_DETALLE = 151 ");
        // An Oracle date minus a number subtracts days: with diasExcluirCargo 330, any 151
        // movement billed after the closing date less 330 days excludes the client.
        sql.append(" AND CTASub3.C_FECHA_FACTURACION   > "
            + Filtro.getTO_DATE(fechaCierre) + " - " + diasExcluirCargo + ") ");
        sql.append(" AND CLI.C_ID_CLIENTE >= " + clienteDesde);
        sql.append(" AND CLI.C_ID_CLIENTE  < " + clienteHasta + " ");
        // The amount test keeps a client when the day's confirmed movements other than types 5 and
        // 6, plus the balance through the closing day, exceed 40, or when the capital, computed as
        // in calcularTotalConsumoPorCliente, is not zero. Here the balance includes the closing
        // day (<=), whereas calcularMoraAnterior stops before it.
        sql
				// calculo el consumo del dia para el cliente
				.append(
						" AND ((SELECT ( "
								+ " SELECT NVL(SUM(ctaSub.C_IMPORTE * ctaSub.C_SIGNO),0) TOTAL "
								+ " FROM t_vis_tra_ctacte_clientes CTASUB "
								+ " INNER JOIN T_VIS_TRA_CONCEPTOS_DETALLE DETSUB2 "
								+ " ON DETSUB2.C_ID_CONCEPTO_DETALLE = CTASUB.C_ID_CONCEPTO_DETALLE "
								+ " WHERE CTASUB.C_ID_CLIENTE        = CTA.C_ID_CLIENTE "
								+ " AND TRUNC(CTASUB.C_FECHA_FACTURACION)   = "+Filtro.getTO_DATE(fechaCierre)+" "
								+ " AND DETSUB2.C_ID_TIPO_CONCEPTO_DET NOT IN(5,6) "
								+ " AND CTASUB.C_ESTADO_IMPACTO             = 'C' ) + "
								+ " (SELECT NVL(SUM(CTASUB4.C_IMPORTE * CTASUB4.C_SIGNO),0) TOTAL "
								+ " FROM T_VIS_TRA_CTACTE_CLIENTES CTASUB4 "
								+ " WHERE CTASUB4.C_ID_CLIENTE = CTA.C_ID_CLIENTE "
								+ " AND TRUNC(CTASUB4.C_FECHA_FACTURACION) <= "+Filtro.getTO_DATE(fechaCierre)+" "
								+ " AND (CTASUB4.c_id_liq_cliente         IS NOT NULL "
								+ " OR CTASUB4.c_id_concepto_detalle       = 187 "
								+ " OR CTASUB4.C_SIGNO                     = -1) )"
								+ " FROM DUAL) > 40 "
								+ " OR "
								// Miramos el capital de los consumos capitalizables del cliente para ese dia
								+" (select ((SELECT NVL(SUM(CTASUB2.C_IMPORTE * CTASUB2.C_SIGNO),0) capital "
								+ " FROM T_VIS_TRA_CTACTE_CLIENTES CTASUB2 "
								+ " INNER JOIN T_VIS_TRA_CONCEPTOS_DETALLE DETSUB "
								+ " ON DETSUB.C_ID_CONCEPTO_DETALLE = CTASUB2.C_ID_CONCEPTO_DETALLE "
								+ " INNER JOIN T_VIS_TRA_CONCEPTOS CONSUB "
								+ " ON CONSUB.C_ID_CONCEPTO    = DETSUB.C_ID_CONCEPTO "
								+ " WHERE CTASUB2.C_ID_CLIENTE = CTA.C_ID_CLIENTE "
								+ " AND TRUNC(CTASUB2.C_FECHA_FACTURACION) = "+Filtro.getTO_DATE(fechaCierre)+" "
								+ " AND CONSUB.C_LIQUIDAR_SIEMPRE LIKE '%S%' "
								+ " AND CTASUB2.C_ESTADO_IMPACTO = 'C') "
								+ " + "
								+ " (SELECT NVL(SUM(CTASUB10.C_IMPORTE * CTASUB10.C_SIGNO), 0) TOTAL "
								+ " FROM T_VIS_TRA_CTACTE_CLIENTES CTASUB10 "
								+ " INNER JOIN T_VIS_TRA_CONCEPTOS_DETALLE DETSUB "
								+ " ON DETSUB.C_ID_CONCEPTO_DETALLE = CTASUB10.C_ID_CONCEPTO_DETALLE "
								+ " INNER JOIN T_VIS_TRA_CONCEPTOS CONSUB "
								+ " ON CONSUB.C_ID_CONCEPTO    = DETSUB.C_ID_CONCEPTO "
								+ " WHERE CTASUB10.C_ID_CLIENTE = CTA.C_ID_CLIENTE "
								+ " AND TRUNC(CTASUB10.C_FECHA_FACTURACION) = "+Filtro.getTO_DATE(fechaCierre)+" "
								+ " AND CTASUB10.C_ESTADO_IMPACTO = 'C' "
								+ " AND CTASUB10.C_ID_CONCEPTO_DETALLE IN (67,68,69,353,355,366) "
								+ " AND CTASUB10.C_ID_CTACTE_CLIENTE IN "
								+ " (SELECT CTAANULA.C_ID_CTACTE_PARENT "
								+ "        FROM T_VIS_TRA_CTACTE_CLIENTES CTAANULA "
								+ " \t\tINNER JOIN T_VIS_TRA_CONCEPTOS_DETALLE DETSUBANULA "
								+ "        ON DETSUBANULA.C_ID_CONCEPTO_DETALLE = CTAANULA.C_ID_CONCEPTO_DETALLE "
								+ "        INNER JOIN T_VIS_TRA_CONCEPTOS CONSUBANULA "
								+ " \t\tON CONSUBANULA.C_ID_CONCEPTO    = DETSUBANULA.C_ID_CONCEPTO "
								+ "        WHERE CTAANULA.C_ID_CLIENTE = CTASUB10.C_ID_CLIENTE "
								+ "        AND TRUNC(CTAANULA.C_FECHA_FACTURACION) = "+Filtro.getTO_DATE(fechaCierre)+" "
								+ " \t\tAND CTAANULA.C_ESTADO_IMPACTO = 'C' "
								+ " \t\tand ctaanula.c_id_ctacte_parent is not null)) "
								+" \t\t) TOTAL "
								+" FROM DUAL) <> 0) ");

        // Active exclusions are those whose C_ESTADO contains A and that have no C_FECHA_BAJA.
        sql.append(" AND CTA.C_ID_CLIENTE NOT IN ( ");
        sql
            .append(" SELECT EXC.C_ID_CLIENTE FROM T_VIS_TRA_CLTES_EXCLUIDOS_CA EXC  WHERE EXC.C_ESTADO LIKE '%A%'  AND EXC.C_FECHA_BAJA is null) ");
        // solo clientes dados de alta antes de la fecha de corte
        sql
            .append(" and trunc(cli.c_fecha_alta) < " + Filtro.getTO_DATE(fechaAltaHasta) + " ");

        sql.append(" ORDER BY CLI.C_ID_CLIENTE ");

        // Runs as a native SQL query on the Hibernate session; list returns one scalar per row
        // because a single column is selected.
        SQLQuery sqlQuery = session.createSQLQuery(sql.toString());

        List result = sqlQuery.list();
        return result;

      }
    });
  }

  /**
   * True when the client has a confirmed movement of concept detail 1 billed on the closing day,
   * on a transaction whose c_id_cod_comercio is 5214.
   */
  @Override
  public Boolean tieneConsumoEco(int idCliente, Date fechaCierre) {
    StringBuffer sql = new StringBuffer(200);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(fechaCierre);
    sql.append(" select * from t_vis_tra_ctacte_clientes cta ");
    sql
        .append("inner join t_vis_tra_transacciones tra on tra.c_id_tranascciones = cta.c_id_tranascciones and tra.c_id_cod_comercio = 5214 ");
    sql.append("Where cta.c_id_cliente = " + idCliente
        + " and trunc(cta.c_fecha_facturacion) = "
        + Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis())));
    sql.append(" and  cta.c_id_concepto_detalle in (1) "
        + " and cta.c_estado_impacto = 'C' ");

    log.info("Consulta tieneConsumoEco: " + sql.toString());
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    if (rows.isEmpty())
      return false;
    return true;
  }

  /**
   * Same test as tieneConsumoEco, with c_id_cod_comercio 5163, and the movement must also have
   * origin 5.
   */
  @Override
  public Boolean clienteTieneRevista(int idCliente, Date fechaCierre) {
    StringBuffer sql = new StringBuffer(200);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(fechaCierre);
    sql.append(" select * from t_vis_tra_ctacte_clientes cta ");
    sql
        .append("inner join t_vis_tra_transacciones tra on tra.c_id_tranascciones = cta.c_id_tranascciones and tra.c_id_cod_comercio = 5163 ");
    sql.append("Where cta.c_id_cliente = " + idCliente
        + " and trunc(cta.c_fecha_facturacion) = "
        + Filtro.getTO_DATE(new Timestamp(calendar.getTimeInMillis())));
    sql.append(" and  cta.c_id_concepto_detalle in (1) "
        + " and cta.c_estado_impacto = 'C' " + " and cta.c_id_origen = 5");

    log.info("Consulta tieneConsumoEco: " + sql.toString());
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    if (rows.isEmpty())
      return false;
    return true;
  }

  /**
   * True when the document number of the client's individual appears in t_vis_gen_personalfiel.
   */
  @Override
  public Boolean personalDeFiel(int idCliente) {
    StringBuffer sql = new StringBuffer(200);
    sql.append(" select cli.* from t_vis_tra_clientes cli  ");
    sql.append("inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo ");
    sql
        .append("inner join t_vis_gen_personalfiel per on per.c_nro_documento = ind.c_nro_documento ");
    sql.append(" where cli.c_id_cliente =  " + idCliente);
    log.info("Consulta personalDeFiel: " + sql.toString());
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    if (rows.isEmpty())
      return false;
    return true;
  }

  /**
   * True when the client has any row in t_vis_gen_envio_resumen.
   */
  @Override
  public Boolean enviaResumenImpreso(int idCliente) {
    StringBuffer sql = new StringBuffer(200);
    sql.append(" select * from t_vis_gen_envio_resumen cta ");
    sql.append("Where cta.c_id_cliente = " + idCliente);
    log.info("Consulta enviaResumenMail: " + sql.toString());
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    if (rows.isEmpty())
      return false;
    return true;
  }

  /**
   * Inverted test: returns true only when no email is linked either to the client's own individual
   * or to the individual of any client whose c_id_titular is this client. The state 4 exclusion
   * applies only to the second branch of the UNION.
   */
  @Override
  public Boolean noPoseeMail(int idCliente) {
    StringBuffer sql = new StringBuffer(200);
    sql
        .append(" select distinct(cli.c_id_cliente)  From t_vis_tra_clientes cli join t_vis_eva_individuos ind on cli.c_id_individuo = ind.c_id_individuo  ");
    sql
        .append("join t_vis_eva_emails eEmails on ind.c_id_individuo = eEmails.c_id_individuo  ");
    sql
        .append("join t_vis_gen_emails gEmails on eemails.c_id_email = gEmails.c_id_email Where   cli.c_id_cliente = ");
    sql.append(idCliente);
    sql
        .append(" union  select distinct(cli.c_id_cliente)  From t_vis_tra_clientes cli join t_vis_eva_individuos ind on cli.c_id_individuo = ind.c_id_individuo  ");
    sql
        .append("join t_vis_eva_emails eEmails on ind.c_id_individuo = eEmails.c_id_individuo  ");
    sql
        .append("join t_vis_gen_emails gEmails on eemails.c_id_email = gEmails.c_id_email Where   cli.c_id_titular = ");
    sql
        .append(idCliente
            + " and cli.c_id_estado_cliente != 4 ");
    log.info("Consulta noPoseeMail: " + sql.toString());
    jt = new JdbcTemplate(dataSource);
    List rows = jt.queryForList(sql.toString());
    if (rows.isEmpty())
      return true;
    return false;
  }

}
