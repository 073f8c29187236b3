/*
 * Reads and writes client follow-up assignments (t_vis_cli_gestionar) and their state log. It also
 * serves several other tables: the SIRTAC withholding report and rates, web applications, staff
 * attendance and active operators. Most methods build an Oracle SQL string, replace the shared jt
 * field with a new JdbcTemplate over the injected DataSource, run the statement and copy each row
 * map into a domain object; guardarGestionClienteLog instead runs native SQL inside a
 * HibernateTemplate session. The listing queries share one shape: an inline view joins each
 * assignment to its newest log row, state description and individual, and the outer select
 * projects the aliases. An assignment is inserted with an id the caller supplies, which
 * getIdSecuenciaGestionCliente can draw from a sequence, and actualizarConsumos later fills the
 * consumption date that the listings report and filter on.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.GestionCliente;
import com.midero.tarjetafiel.general.negocio.GestionClienteLog;
import com.midero.tarjetafiel.transacciones.dao.GestionarClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.AsistenciaPersonal;
import com.midero.tarjetafiel.transacciones.negocio.GestionClienteFlex;
import com.midero.tarjetafiel.transacciones.negocio.OperadorAsistencia;
import com.midero.tarjetafiel.transacciones.negocio.SirtacAliCuota;
import com.midero.tarjetafiel.transacciones.negocio.SolicitudWeb;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.lob.LobHandler;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * The DataSource and the HibernateDaoSupport session factory or template must be wired before use:
 * every JDBC method builds its template from dataSource, and guardarGestionClienteLog needs
 * getHibernateTemplate().
 */
public class GestionarClienteDaoHibernateImpl extends
		HibernateDaoSupport implements GestionarClienteDao {

	/**
	 * Source for every JdbcTemplate this class creates; a null value makes the JdbcTemplate
	 * constructor throw as soon as any JDBC method runs.
	 */
	private DataSource dataSource;
	/**
	 * Overwritten with a fresh template at the start of each JDBC method, so a template injected
	 * through setJt is replaced by the first such call; the field is shared by all calls on this
	 * instance.
	 */
	private JdbcTemplate jt;

	/**
	 * Used only by getNombreClienteById; the methods from generarArchivo onward log through the
	 * separate log field, which is bound to the same class name.
	 */
	private static Logger logger = Logger.getLogger(GestionarClienteDaoHibernateImpl.class);

	private IGenericDao genericDao;

	public LobHandler getOracleLobHandler() {
		return oracleLobHandler;
	}

	public void setOracleLobHandler(LobHandler oracleLobHandler) {
		this.oracleLobHandler = oracleLobHandler;
	}

	private LobHandler oracleLobHandler;

	/**
	 * Second logger for the same class, used by the SIRTAC, application, attendance and operator
	 * methods.
	 */
	private Logger log = Logger
	.getLogger(com.midero.tarjetafiel.transacciones.dao.impl.GestionarClienteDaoHibernateImpl.class);

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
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
	 * Lists every assignment with its current state, client name and assigning operator, in no
	 * particular order. Because the inline view uses inner joins, an assignment appears only if it
	 * has at least one log row and an operator code matching t_vis_seg_operadores.c_codigo; rows
	 * stored by guardarGestionCliente with operator 0, which become null, are therefore left out
	 * here.
	 */
	public List listarGestionCliente() {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(100);
		// The outer select reads the aliases defined in the inline view below, so a new column
		// must be added in both places to reach the row map.
		sql.append(" SELECT CLIENTE,FECHA_INICIO,FECHA_VTO,APELLIDO,NOMBRE,CUIL, ID_GESTION, ID_TIPO_GESTION, ");
		sql.append(" DESCRIPCION_ESTADO,OPERADOR_NOMBRE,OPERADOR_APELLIDO,FECHA_GESTION,ULT_COMPRA, ID_ESTADO_ACTUAL ");
		sql.append(" FROM (SELECT cli_gest.c_fecha_inicio AS FECHA_INICIO, ");
		sql.append(" cli_gest.c_fecha_vencimiento AS FECHA_VTO, ");
		sql.append(" cli_gest.c_id_gestion AS ID_GESTION, ");
		sql.append(" cli_gest.c_id_tipo_gestion AS ID_TIPO_GESTION, ");
		sql.append(" cli_gest.c_id_cliente AS CLIENTE, ");
		sql.append(" cli_gest.c_fecha_consumo AS ULT_COMPRA, ");
		sql.append(" gest_log.c_fecha FECHA_GESTION, ");
		sql.append(" gest_log.c_id_estado_gestion as ID_ESTADO_ACTUAL, ");
		sql.append(" est_gest.c_descripcion AS DESCRIPCION_ESTADO, ");
		sql.append(" indi.c_apellido AS APELLIDO, ");
		sql.append(" indi.c_nombres AS NOMBRE, ");
		sql.append(" indi.c_cuil AS CUIL, ");
		sql.append(" seg_oper.c_apellido AS OPERADOR_APELLIDO, ");
		sql.append(" seg_oper.c_nombre AS OPERADOR_NOMBRE ");
		sql
				.append(" FROM t_vis_cli_gestionar cli_gest,t_vis_cli_gestion_log gest_log,t_vis_cli_estado_gestion est_gest, ");
		sql
				.append(" t_vis_tra_clientes cli,t_vis_eva_individuos indi,t_vis_seg_operadores seg_oper ");
		sql.append(" WHERE cli_gest.c_id_gestion = gest_log.c_id_gestion ");
		sql
				.append(" AND gest_log.c_id_estado_gestion = est_gest.c_id_estado_gestion ");

		// Keeps only the newest log row per assignment: for an assignment with log ids 10, 14 and
		// 17, only row 17 passes, so its state is the one shown and each assignment yields one
		// row.
		sql.append(" AND gest_log.c_id_log_gestion = ");
				sql.append(" (SELECT MAX(c_id_log_gestion) FROM t_vis_cli_gestion_log ");
				sql.append(" WHERE cli_gest.c_id_gestion=c_id_gestion) ");
	   sql.append(" AND cli_gest.c_id_cliente=cli.c_id_cliente ");
	   sql.append(" AND cli.c_id_individuo=indi.c_id_individuo ");
	   sql.append(" AND cli_gest.c_id_operador=seg_oper.c_codigo) ");
    	    
		// A new template over dataSource on each call; see the jt field.
		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		String aux;
		while (iter.hasNext()) {
			// Each row is a map keyed by the column aliases of the outer select.
			Map map = (Map) iter.next();
			GestionClienteFlex gestionCliente = new GestionClienteFlex();
			if (map.get("ID_GESTION") != null) {
				// Oracle NUMBER values arrive as a Number type, so they are converted through
				// their text; a value with a fractional part would make Long.valueOf throw and
				// abort the whole list.
				gestionCliente.idGestion = Long.valueOf(map
						.get("ID_GESTION").toString());
			}
			if (map.get("ID_TIPO_GESTION") != null) {
				gestionCliente.idTipoGestion = Integer.valueOf(map.get(
						"ID_TIPO_GESTION").toString());
			}

			if (map.get("FECHA_INICIO") != null) {
				// Date and timestamp columns come back as java.util.Date subclasses, so a plain
				// cast is enough.
				gestionCliente.fechaAsignacion = (Date) map
						.get("FECHA_INICIO");
			}
			if (map.get("FECHA_VTO") != null) {
				gestionCliente.fechaVencimiento = (Date) map.get("FECHA_VTO");
			}
			if (map.get("CLIENTE") != null) {
				gestionCliente.numeroCuenta = Long.valueOf(map
						.get("CLIENTE").toString());
			}
			// The display name is filled only when both surname and first names exist: PEREZ and
			// JUAN give "PEREZ JUAN", while a null first name leaves nombre unset rather than
			// showing the surname alone.
			if (map.get("APELLIDO") != null) {
				aux = map.get("APELLIDO").toString();
				if (map.get("NOMBRE") != null) {
					aux += " " + map.get("NOMBRE").toString();
					gestionCliente.nombre = aux;
				}
			}
			if (map.get("OPERADOR_APELLIDO") != null) {
				aux = map.get("OPERADOR_APELLIDO").toString();
				if (map.get("OPERADOR_NOMBRE") != null) {
					aux += " " + map.get("OPERADOR_NOMBRE").toString();
					// An operator whose first name is exactly "Sistemas" is shown as "Oficina"
					// instead of surname plus name; the comparison is case-sensitive, so
					// "SISTEMAS" keeps the full name.
					if (map.get("OPERADOR_NOMBRE").equals("Sistemas")) {
						aux = "Oficina";
					}
					gestionCliente.usuario = aux;
				}
			}
			if (map.get("DESCRIPCION_ESTADO") != null) {
				gestionCliente.estadoGestion = map
						.get("DESCRIPCION_ESTADO").toString();
			}
			if (map.get("FECHA_GESTION") != null) {
				gestionCliente.fechaGestion = (Date) map.get("FECHA_GESTION");
			}
			// A missing consumption date is set to null explicitly, marking an assignment for
			// which actualizarConsumos has found no purchase yet.
			if (map.get("ULT_COMPRA") != null) {
				gestionCliente.fechaConsumo = (Date) map.get("ULT_COMPRA");
			} else {
				gestionCliente.fechaConsumo = null;
			}

			if (map.get("ID_ESTADO_ACTUAL") != null) {
				gestionCliente.idEstadoActual = Integer.valueOf(map.get(
						"ID_ESTADO_ACTUAL").toString());
			}

			result.add(gestionCliente);
		}
		return result;
	}
	
	/**
	 * Same rows as listarGestionCliente, narrowed by an outer WHERE to assignments whose
	 * consumption day falls between the two dates, both ends included. Rows with a null
	 * consumption date never satisfy BETWEEN, so assignments without a purchase are absent. A null
	 * argument makes the formatter throw before any query runs.
	 */
	public List informeGestionCliente(Date fDesde, Date fHasta) {

		// Bounds are rendered as dd/MM/yyyy text and compared with trunc(ULT_COMPRA), so the
		// comparison relies on the database converting these literals to dates; the time of day of
		// the arguments is discarded.
		Format dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String desde = dateFormat.format(fDesde);
		String hasta = dateFormat.format(fHasta);
		
		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(100);

		sql.append(" SELECT CLIENTE,FECHA_INICIO,FECHA_VTO,APELLIDO,NOMBRE,CUIL, ID_GESTION, ID_TIPO_GESTION, ");
		sql.append(" DESCRIPCION_ESTADO,OPERADOR_NOMBRE,OPERADOR_APELLIDO,FECHA_GESTION,ULT_COMPRA, ID_ESTADO_ACTUAL ");
		sql.append(" FROM (SELECT cli_gest.c_fecha_inicio AS FECHA_INICIO, ");
		sql.append(" cli_gest.c_fecha_vencimiento AS FECHA_VTO, cli_gest.c_id_gestion AS ID_GESTION, ");
		sql.append(" cli_gest.c_id_tipo_gestion AS ID_TIPO_GESTION, ");
		sql.append(" cli_gest.c_fecha_consumo AS ULT_COMPRA, ");
		sql.append(" cli_gest.c_id_cliente AS CLIENTE,indi.c_apellido AS APELLIDO, ");
		sql.append(" indi.c_nombres AS NOMBRE, indi.c_cuil AS CUIL, ");
		sql.append(" seg_oper.c_apellido AS OPERADOR_APELLIDO, gest_log.c_fecha FECHA_GESTION,");
		sql.append(" seg_oper.c_nombre AS OPERADOR_NOMBRE, ");
		sql.append(" est_gest.c_descripcion AS DESCRIPCION_ESTADO, gest_log.c_id_estado_gestion as ID_ESTADO_ACTUAL ");
		sql.append(" FROM t_vis_cli_gestionar cli_gest,t_vis_cli_gestion_log gest_log,t_vis_cli_estado_gestion est_gest, ");
		sql.append(" t_vis_tra_clientes cli,t_vis_eva_individuos indi,t_vis_seg_operadores seg_oper ");
		sql.append(" WHERE  cli_gest.c_id_gestion=gest_log.c_id_gestion ");
		sql.append(" AND gest_log.c_id_estado_gestion=est_gest.c_id_estado_gestion ");
		sql.append(" AND gest_log.c_id_log_gestion=(SELECT MAX(c_id_log_gestion) FROM t_vis_cli_gestion_log ");
		sql.append(" WHERE cli_gest.c_id_gestion=c_id_gestion) AND cli_gest.c_id_cliente=cli.c_id_cliente ");
		sql.append(" AND cli.c_id_individuo=indi.c_id_individuo AND cli_gest.c_id_operador=seg_oper.c_codigo) ");
		// trunc drops the time of the consumption, so passing the same day as both bounds selects
		// every consumption on that day, at any hour.
		sql.append(" WHERE trunc(ULT_COMPRA) BETWEEN '" + desde + "' AND '" + hasta + "'");
	   
	    
		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		String aux;
		// Row mapping matches listarGestionCliente field for field, including the "Sistemas" to
		// "Oficina" rule.
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			GestionClienteFlex gestionCliente = new GestionClienteFlex();
			if (map.get("ID_GESTION") != null) {
				gestionCliente.idGestion = Long.valueOf(map
						.get("ID_GESTION").toString());
			}
			if (map.get("ID_TIPO_GESTION") != null) {
				gestionCliente.idTipoGestion = Integer.valueOf(map.get(
						"ID_TIPO_GESTION").toString());
			}

			if (map.get("FECHA_INICIO") != null) {
				gestionCliente.fechaAsignacion = (Date) map
						.get("FECHA_INICIO");
			}
			if (map.get("FECHA_VTO") != null) {
				gestionCliente.fechaVencimiento = (Date) map.get("FECHA_VTO");
			}
			if (map.get("CLIENTE") != null) {
				gestionCliente.numeroCuenta = Long.valueOf(map
						.get("CLIENTE").toString());
			}
			if (map.get("APELLIDO") != null) {
				aux = map.get("APELLIDO").toString();
				if (map.get("NOMBRE") != null) {
					aux += " " + map.get("NOMBRE").toString();
					gestionCliente.nombre = aux;
				}
			}
			if (map.get("OPERADOR_APELLIDO") != null) {
				aux = map.get("OPERADOR_APELLIDO").toString();
				if (map.get("OPERADOR_NOMBRE") != null) {
					aux += " " + map.get("OPERADOR_NOMBRE").toString();
					if (map.get("OPERADOR_NOMBRE").equals("Sistemas")) {
						aux = "Oficina";
					}
					gestionCliente.usuario = aux;
				}
			}
			if (map.get("DESCRIPCION_ESTADO") != null) {
				gestionCliente.estadoGestion = map
						.get("DESCRIPCION_ESTADO").toString();
			}
			if (map.get("FECHA_GESTION") != null) {
				gestionCliente.fechaGestion = (Date) map.get("FECHA_GESTION");
			}
			if (map.get("ULT_COMPRA") != null) {
				gestionCliente.fechaConsumo = (Date) map.get("ULT_COMPRA");
			} else {
				gestionCliente.fechaConsumo = null;
			}

			if (map.get("ID_ESTADO_ACTUAL") != null) {
				gestionCliente.idEstadoActual = Integer.valueOf(map.get(
						"ID_ESTADO_ACTUAL").toString());
			}

			result.add(gestionCliente);
		}
		return result;
	}

	/**
	 * Resolves a client id to its individual and returns "SURNAME NAMES". It returns "lista vacia"
	 * when no row matches, including for a null id, since the SQL then reads c_id_cliente = null,
	 * which matches nothing. It returns an empty string when the surname is null, and the surname
	 * alone when only the first names are null.
	 */
	public String getNombreClienteById(Long id) {
		StringBuffer sql = new StringBuffer(100);

		sql.append(" select NOMBRE,APELLIDO from ");
		sql
				.append(" (select eva_ind.c_nombres as NOMBRE, eva_ind.c_apellido as APELLIDO ");
		sql
				.append(" from t_vis_eva_individuos eva_ind ");
		// This is a single-row subquery, so the client id must map to at most one row in
		// t_vis_tra_clientes or the database rejects the statement.
		sql
				.append(" where c_id_individuo = (select c_id_individuo from t_vis_tra_clientes ");
		sql
				.append(" where c_id_cliente = " + id + " )) ");

		// Logs the full statement, id included, at info level.
		logger.info(sql.toString());
		jt = new JdbcTemplate(dataSource);
		List row = jt.queryForList(sql.toString());

		String result = "";
		if (row != null && !row.isEmpty()) {
			Map map = (Map) row.get(0);
			if (map.get("APELLIDO") != null) {
				result += map.get("APELLIDO").toString();
				if (map.get("NOMBRE") != null) {
					result += " " + map.get("NOMBRE").toString();
				}
			}
		} else {
			result = "lista vacia";
		}
		return result;
	}

	/**
	 * Appends one state change for an assignment to the log that the listing queries read. The
	 * listings take the log row with the highest id, so the state they show depends on the
	 * sequence value assigned here.
	 */
	public void guardarGestionClienteLog(
			final GestionClienteLog gestionClienteLog) {
		// Runs through HibernateTemplate instead of JdbcTemplate, so the insert uses the Hibernate
		// session the template provides; the parameter is final so the anonymous callback can read
		// it.
		this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				StringBuffer sql = new StringBuffer(100);

				sql.append(" insert into t_vis_cli_gestion_log  ");
				sql
						.append(" (C_ID_LOG_GESTION, C_ID_GESTION, C_ID_ESTADO_GESTION, ");
				sql.append(" C_FECHA, C_ID_OPERADOR, C_NOTAS) ");
				// The log id comes from SEQ_id_gest_cli_log and the date from the database clock,
				// so neither is taken from the argument; notes are always written as null.
				sql.append(" values(SEQ_id_gest_cli_log.nextval, ");
				sql
						.append(" " + gestionClienteLog.getIdGestion() + ", ");
				sql.append(" "
						+ gestionClienteLog.getIdEstadoGestion() + ", ");
				sql.append(" sysdate, ");
				// Operator 0 is stored as null, the same convention guardarGestionCliente uses;
				// the listings join operators through the assignment, not the log, so such a log
				// row still shows up as current state.
				if (gestionClienteLog.getIdOperador() == 0) {
					sql.append(" null, ");					
				} else {
					sql.append(" " + gestionClienteLog.getIdOperador()
							+ ", ");
				}
				sql.append(" null) ");
				
				
				final Query query = session.createSQLQuery(sql.toString());
				query.executeUpdate();

				// No result is needed; the callback returns null and execute hands it back unused.
				return null;
			}
		});
	}
	
	/**
	 * Creates an assignment with the caller's id, starting now and expiring 120 days later by
	 * Oracle date arithmetic. Consumption date and notes start as null, so actualizarConsumos
	 * picks the row up while it has an operator and has not expired. Example: created on day D at
	 * 10:00, it expires on D+120 at 10:00, and tieneAsignacionVigente for that client returns true
	 * until then.
	 */
	public void guardarGestionCliente(GestionCliente gestionCliente)  {

		StringBuffer sql = new StringBuffer(100);

		sql.append(" insert into t_vis_cli_gestionar  ");
		sql
				.append(" (c_id_gestion, c_id_cliente, c_fecha_inicio, c_fecha_vencimiento, ");
		sql.append(" c_fecha_consumo, c_id_tipo_gestion, c_notas, c_id_operador) ");
		// getId() must already hold a value not yet used in t_vis_cli_gestionar, such as one taken
		// from getIdSecuenciaGestionCliente; this method draws none itself.
		sql.append(" values(" + gestionCliente.getId() + ", ");
		sql.append(" " + gestionCliente.getIdCliente() + ", ");
		sql.append(" sysdate, sysdate+120, null, ");
		sql.append(" " + gestionCliente.getIdTipoGestion() + ", ");
		sql.append(" null, ");
		// Operator 0 becomes null, which keeps the row out of actualizarConsumos and out of the
		// listings that join on the operator code.
		if (gestionCliente.getIdOperador() == 0) {
			sql.append(" null) ");
		} else {
			sql.append(" " + gestionCliente.getIdOperador() + ") ");
		}

		jt = new JdbcTemplate(dataSource);

		jt.update(sql.toString());
	}
	
	/**
	 * Each call advances SEQ_id_gest_cli, so an id fetched and then not used for an insert is
	 * skipped in the sequence.
	 */
	public Long getIdSecuenciaGestionCliente () {
		String sql = " select SEQ_id_gest_cli.nextval from dual ";
		jt = new JdbcTemplate(dataSource);
		// queryForLong returns a primitive, boxed here into the returned Long.
		Long result = jt.queryForLong(sql);
		return result;
	}

	/**
	 * True when the client has at least one assignment whose expiry is still in the future. With
	 * two assignments, one expired and one current, the count is 1 and the result is true. An
	 * assignment expiring exactly now counts as expired here, whereas listarGestionesVigentes uses
	 * >= and still lists it.
	 */
	public boolean tieneAsignacionVigente(Long idCliente) {

		StringBuffer sql = new StringBuffer(100);

		sql.append(" select count (c_id_cliente) ");
		sql.append(" from t_vis_cli_gestionar ");
		sql.append(" where c_id_cliente = " + idCliente + " and c_fecha_vencimiento > sysdate ");

		jt = new JdbcTemplate(dataSource);

		int result = jt.queryForInt(sql.toString());
		
		if(result == 0){
			return false;		
		}else{
			return true;
		}
	}

	/**
	 * True only when the client's status column equals 4. Any other value gives false, including a
	 * null status, which queryForInt reads as 0. If the client row is missing, queryForInt throws
	 * instead of returning false.
	 */
	public boolean isCuentaCerrada(Long idCliente) {

		StringBuffer sql = new StringBuffer(100);

		sql.append(" select c_id_estado_cliente ");
		sql.append(" from t_vis_tra_clientes ");
		sql.append(" where c_id_cliente = " + idCliente);

		jt = new JdbcTemplate(dataSource);

		int result = jt.queryForInt(sql.toString());
		
		if(result == 4){
			return true;		
		}else{
			return false;
		}
	}
	
	/**
	 * Fills c_fecha_consumo with the earliest current-account movement of concept detail 1 or 22
	 * inside each assignment's window. The outer WHERE selects clients that still have a pending
	 * assignment: no consumption date, an operator, and expiry later than one day ago. The SET
	 * then recomputes every assignment row of those clients, each against its own window; a row
	 * with no matching movement gets null.
	 */
	public void actualizarConsumos() {
		
		StringBuffer sql = new StringBuffer(100);

		sql.append(" update t_vis_cli_gestionar gest set  ");
		sql.append(" c_fecha_consumo = ");
		sql.append(" (SELECT MIN(c_timestamp) FROM t_vis_tra_ctacte_clientes cta_cte ");
		sql.append(" WHERE cta_cte.c_id_cliente = gest.c_id_cliente ");
		// compara por fecha, sin la hora
		sql.append(" AND cta_cte.c_id_concepto_detalle in (1,22) AND trunc(cta_cte.c_timestamp)  ");
		// The lower bound is the start instant minus one day, while trunc moves each movement to
		// midnight. For an assignment started on day D at 15:00 the bound is D-1 at 15:00, so a
		// movement on D at 09:00 (trunc D 00:00) counts, and one on D-1 at any hour (trunc D-1
		// 00:00) does not. Movements on the expiry day count, because their midnight precedes the
		// expiry time.
		sql.append(" BETWEEN gest.c_fecha_inicio - 1 AND gest.c_fecha_vencimiento) ");
		sql.append(" where c_id_cliente in ");
		sql.append(" (SELECT distinct c_id_cliente from t_vis_cli_gestionar ");
		sql.append(" WHERE c_fecha_consumo is null  "); 
		sql.append(" and c_id_operador is not null ");
		// sysdate-1 keeps assignments that expired within the last 24 hours in the batch.
		sql.append(" and c_fecha_vencimiento > sysdate-1 ) ");
		
		jt = new JdbcTemplate(dataSource);

		jt.update(sql.toString());
	}

	/**
	 * Lists one operator's assignments with their current state, with no date filter and no
	 * ordering. A null idOperador becomes the text c_id_operador = null and yields an empty list.
	 */
	public List<GestionClienteFlex> listarByIdOperador(Long idOperador) {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(100);
		sql.append(" SELECT CLIENTE,FECHA_INICIO,FECHA_VTO,APELLIDO,NOMBRE,CUIL, ID_GESTION, ID_TIPO_GESTION, ");
		sql.append(" DESCRIPCION_ESTADO,FECHA_GESTION,ULT_COMPRA, ID_ESTADO_ACTUAL ");
		sql.append(" FROM (SELECT cli_gest.c_fecha_inicio AS FECHA_INICIO, ");
		sql.append(" cli_gest.c_fecha_vencimiento AS FECHA_VTO, ");
		sql.append(" cli_gest.c_id_gestion AS ID_GESTION, ");
		sql.append(" cli_gest.c_id_tipo_gestion AS ID_TIPO_GESTION, ");
		sql.append(" cli_gest.c_id_cliente AS CLIENTE,  ");
		sql.append(" cli_gest.c_fecha_consumo AS ULT_COMPRA, ");
		sql.append(" gest_log.c_fecha FECHA_GESTION, ");
		sql.append(" gest_log.c_id_estado_gestion as ID_ESTADO_ACTUAL, ");
		sql.append(" est_gest.c_descripcion AS DESCRIPCION_ESTADO, ");
		sql.append(" indi.c_apellido AS APELLIDO, ");
		sql.append(" indi.c_nombres AS NOMBRE, ");
		sql.append(" indi.c_cuil AS CUIL ");
		sql
				.append(" FROM t_vis_cli_gestionar cli_gest,t_vis_cli_gestion_log gest_log,t_vis_cli_estado_gestion est_gest, ");
		sql.append(" t_vis_tra_clientes cli,t_vis_eva_individuos indi ");
		sql.append(" WHERE cli_gest.c_id_gestion = gest_log.c_id_gestion ");
		sql.append(" AND cli_gest.c_id_operador = " + idOperador);
		sql
				.append(" AND gest_log.c_id_estado_gestion = est_gest.c_id_estado_gestion ");
		sql.append(" AND gest_log.c_id_log_gestion = ");
				sql.append(" (SELECT MAX(c_id_log_gestion) FROM t_vis_cli_gestion_log ");
				sql.append(" WHERE cli_gest.c_id_gestion=c_id_gestion) ");
	   sql.append(" AND cli_gest.c_id_cliente=cli.c_id_cliente ");
	   sql.append(" AND cli.c_id_individuo=indi.c_id_individuo )");
    	    
		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		String aux;
		// Same mapping as listarGestionCliente, except that no operator columns are selected.
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			GestionClienteFlex gestionCliente = new GestionClienteFlex();
			if (map.get("ID_GESTION") != null) {
				gestionCliente.idGestion = Long.valueOf(map
						.get("ID_GESTION").toString());
			}
			if (map.get("ID_TIPO_GESTION") != null) {
				gestionCliente.idTipoGestion = Integer.valueOf(map.get(
						"ID_TIPO_GESTION").toString());
			}

			if (map.get("FECHA_INICIO") != null) {
				gestionCliente.fechaAsignacion = (Date) map
						.get("FECHA_INICIO");
			}
			if (map.get("FECHA_VTO") != null) {
				gestionCliente.fechaVencimiento = (Date) map.get("FECHA_VTO");
			}
			if (map.get("CLIENTE") != null) {
				gestionCliente.numeroCuenta = Long.valueOf(map
						.get("CLIENTE").toString());
			}
			if (map.get("APELLIDO") != null) {
				aux = map.get("APELLIDO").toString();
				if (map.get("NOMBRE") != null) {
					aux += " " + map.get("NOMBRE").toString();
					gestionCliente.nombre = aux;
				}
			}
			if (map.get("DESCRIPCION_ESTADO") != null) {
				gestionCliente.estadoGestion = map
						.get("DESCRIPCION_ESTADO").toString();
			}
			if (map.get("FECHA_GESTION") != null) {
				gestionCliente.fechaGestion = (Date) map.get("FECHA_GESTION");
			}
			if (map.get("ULT_COMPRA") != null) {
				gestionCliente.fechaConsumo = (Date) map.get("ULT_COMPRA");
			} else {
				gestionCliente.fechaConsumo = null;
			}

			if (map.get("ID_ESTADO_ACTUAL") != null) {
				gestionCliente.idEstadoActual = Integer.valueOf(map.get(
						"ID_ESTADO_ACTUAL").toString());
			}
			// Operator names are not queried here, so the user field is cleared for every row.
			gestionCliente.usuario = null;
			result.add(gestionCliente);
		}
		return result;
	}

	/**
	 * Lists assignments that have not expired (expiry at or after now) with their state, client
	 * and operator, newest start first and then by client id. Like listarGestionCliente, it drops
	 * assignments lacking a log row or a matching operator.
	 */
	public List<GestionClienteFlex> listarGestionesVigentes() {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(100);
		sql.append(" SELECT CLIENTE,FECHA_INICIO,FECHA_VTO,APELLIDO,NOMBRE,CUIL, ID_GESTION, ID_TIPO_GESTION, ");
		sql.append(" DESCRIPCION_ESTADO,OPERADOR_NOMBRE,OPERADOR_APELLIDO,FECHA_GESTION,ULT_COMPRA, ID_ESTADO_ACTUAL ");
		sql.append(" FROM (SELECT cli_gest.c_fecha_inicio AS FECHA_INICIO, ");
		sql.append(" cli_gest.c_fecha_vencimiento AS FECHA_VTO, ");
		sql.append(" cli_gest.c_id_gestion AS ID_GESTION, ");
		sql.append(" cli_gest.c_id_tipo_gestion AS ID_TIPO_GESTION, ");
		sql.append(" cli_gest.c_id_cliente AS CLIENTE, ");
		sql.append(" cli_gest.c_fecha_consumo AS ULT_COMPRA, ");
		sql.append(" gest_log.c_fecha FECHA_GESTION, ");
		sql.append(" gest_log.c_id_estado_gestion as ID_ESTADO_ACTUAL, ");
		sql.append(" est_gest.c_descripcion AS DESCRIPCION_ESTADO, ");
		sql.append(" indi.c_apellido AS APELLIDO, ");
		sql.append(" indi.c_nombres AS NOMBRE, ");
		sql.append(" indi.c_cuil AS CUIL, ");
		sql.append(" seg_oper.c_apellido AS OPERADOR_APELLIDO, ");
		sql.append(" seg_oper.c_nombre AS OPERADOR_NOMBRE ");
		
		sql
				.append(" FROM t_vis_cli_gestionar cli_gest,t_vis_cli_gestion_log gest_log,t_vis_cli_estado_gestion est_gest, ");
		sql
				.append(" t_vis_tra_clientes cli,t_vis_eva_individuos indi,t_vis_seg_operadores seg_oper ");
		sql.append(" WHERE cli_gest.c_id_gestion = gest_log.c_id_gestion ");
		sql.append(" AND cli_gest.c_fecha_vencimiento >= sysdate ");
		sql
				.append(" AND gest_log.c_id_estado_gestion = est_gest.c_id_estado_gestion ");
		sql.append(" AND gest_log.c_id_log_gestion = ");
				sql.append(" (SELECT MAX(c_id_log_gestion) FROM t_vis_cli_gestion_log ");
				sql.append(" WHERE cli_gest.c_id_gestion=c_id_gestion) ");
	   sql.append(" AND cli_gest.c_id_cliente=cli.c_id_cliente ");
	   sql.append(" AND cli.c_id_individuo=indi.c_id_individuo ");
	   sql.append(" AND cli_gest.c_id_operador=seg_oper.c_codigo ");
	   // The ORDER BY sits inside the inline view; the outer select adds no ordering of its own.
	   sql.append(" ORDER BY cli_gest.c_fecha_inicio desc, cli_gest.c_id_cliente ) ");
    	    
		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		String aux;
		// Row mapping matches listarGestionCliente, including the "Sistemas" to "Oficina" rule.
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			GestionClienteFlex gestionCliente = new GestionClienteFlex();
			if (map.get("ID_GESTION") != null) {
				gestionCliente.idGestion = Long.valueOf(map
						.get("ID_GESTION").toString());
			}
			if (map.get("ID_TIPO_GESTION") != null) {
				gestionCliente.idTipoGestion = Integer.valueOf(map.get(
						"ID_TIPO_GESTION").toString());
			}

			if (map.get("FECHA_INICIO") != null) {
				gestionCliente.fechaAsignacion = (Date) map
						.get("FECHA_INICIO");
			}
			if (map.get("FECHA_VTO") != null) {
				gestionCliente.fechaVencimiento = (Date) map.get("FECHA_VTO");
			}
			if (map.get("CLIENTE") != null) {
				gestionCliente.numeroCuenta = Long.valueOf(map
						.get("CLIENTE").toString());
			}
			if (map.get("APELLIDO") != null) {
				aux = map.get("APELLIDO").toString();
				if (map.get("NOMBRE") != null) {
					aux += " " + map.get("NOMBRE").toString();
					gestionCliente.nombre = aux;
				}
			}
			if (map.get("OPERADOR_APELLIDO") != null) {
				aux = map.get("OPERADOR_APELLIDO").toString();
				if (map.get("OPERADOR_NOMBRE") != null) {
					aux += " " + map.get("OPERADOR_NOMBRE").toString();
					if (map.get("OPERADOR_NOMBRE").equals("Sistemas")) {
						aux = "Oficina";
					}
					gestionCliente.usuario = aux;
				}
			}
			if (map.get("DESCRIPCION_ESTADO") != null) {
				gestionCliente.estadoGestion = map
						.get("DESCRIPCION_ESTADO").toString();
			}
			if (map.get("FECHA_GESTION") != null) {
				gestionCliente.fechaGestion = (Date) map.get("FECHA_GESTION");
			}
			if (map.get("ULT_COMPRA") != null) {
				gestionCliente.fechaConsumo = (Date) map.get("ULT_COMPRA");
			} else {
				gestionCliente.fechaConsumo = null;
			}

			if (map.get("ID_ESTADO_ACTUAL") != null) {
				gestionCliente.idEstadoActual = Integer.valueOf(map.get(
						"ID_ESTADO_ACTUAL").toString());
			}

			result.add(gestionCliente);
		}
		return result;
	}

	/**
	 * Lists expired assignments of clients that have no current assignment at all. Example: a
	 * client with one assignment expired and a new one current is left out entirely, while a
	 * client with two expired assignments appears twice, once per assignment.
	 */
	public List<GestionClienteFlex> listarGestionesVencidas() {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(100);
		sql.append(" SELECT CLIENTE,FECHA_INICIO,FECHA_VTO,APELLIDO,NOMBRE,CUIL, ID_GESTION, ID_TIPO_GESTION, ");
		sql.append(" DESCRIPCION_ESTADO,OPERADOR_NOMBRE,OPERADOR_APELLIDO,FECHA_GESTION,ULT_COMPRA, ID_ESTADO_ACTUAL ");
		sql.append(" FROM (SELECT cli_gest.c_fecha_inicio AS FECHA_INICIO, ");
		sql.append(" cli_gest.c_fecha_vencimiento AS FECHA_VTO, ");
		sql.append(" cli_gest.c_id_gestion AS ID_GESTION, ");
		sql.append(" cli_gest.c_id_tipo_gestion AS ID_TIPO_GESTION, ");
		sql.append(" cli_gest.c_id_cliente AS CLIENTE, ");
		sql.append(" cli_gest.c_fecha_consumo AS ULT_COMPRA, ");
		sql.append(" gest_log.c_fecha FECHA_GESTION, ");
		sql.append(" gest_log.c_id_estado_gestion as ID_ESTADO_ACTUAL, ");
		sql.append(" est_gest.c_descripcion AS DESCRIPCION_ESTADO, ");
		sql.append(" indi.c_apellido AS APELLIDO, ");
		sql.append(" indi.c_nombres AS NOMBRE, ");
		sql.append(" indi.c_cuil AS CUIL, ");
		sql.append(" seg_oper.c_apellido AS OPERADOR_APELLIDO, ");
		sql.append(" seg_oper.c_nombre AS OPERADOR_NOMBRE ");
		
		sql
				.append(" FROM t_vis_cli_gestionar cli_gest,t_vis_cli_gestion_log gest_log,t_vis_cli_estado_gestion est_gest, ");

		sql
				.append(" t_vis_tra_clientes cli,t_vis_eva_individuos indi,t_vis_seg_operadores seg_oper ");
		
		sql.append(" WHERE cli_gest.c_id_gestion = gest_log.c_id_gestion ");
		// Strict < is the complement of the >= in listarGestionesVigentes, so no assignment can
		// satisfy both date tests at the same sysdate.
		sql.append(" AND cli_gest.c_fecha_vencimiento < sysdate ");
		sql.append(" AND gest_log.c_id_estado_gestion = est_gest.c_id_estado_gestion ");
		sql.append(" AND gest_log.c_id_log_gestion = ");
				sql.append(" (SELECT MAX(c_id_log_gestion) FROM t_vis_cli_gestion_log ");
				sql.append("     WHERE cli_gest.c_id_gestion=c_id_gestion) ");
	   sql.append(" AND cli_gest.c_id_cliente=cli.c_id_cliente ");
	   sql.append(" AND cli.c_id_individuo=indi.c_id_individuo ");
	   sql.append(" AND cli_gest.c_id_operador=seg_oper.c_codigo");
	   
	   // Para que no traiga el cliente vigente y el vencido si hubiera mas de una gestion al mismo cliente
	   sql.append(" AND cli_gest.c_id_cliente not in ");
	   // Collects the client id of every current assignment, regardless of operator or log rows,
	   // so any such assignment excludes the client.
	   sql.append("     (SELECT c_id_cliente FROM ");
	   sql.append("         (SELECT cli_gest.c_id_cliente");
	   sql.append("         FROM t_vis_cli_gestionar cli_gest");
	   sql.append("         WHERE c_fecha_vencimiento >= sysdate))");
	   sql.append(" ORDER BY cli_gest.c_fecha_inicio desc, cli_gest.c_id_cliente ) ");

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		String aux;
		// Row mapping matches listarGestionCliente, including the "Sistemas" to "Oficina" rule.
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			GestionClienteFlex gestionCliente = new GestionClienteFlex();
			if (map.get("ID_GESTION") != null) {
				gestionCliente.idGestion = Long.valueOf(map
						.get("ID_GESTION").toString());
			}
			if (map.get("ID_TIPO_GESTION") != null) {
				gestionCliente.idTipoGestion = Integer.valueOf(map.get(
						"ID_TIPO_GESTION").toString());
			}

			if (map.get("FECHA_INICIO") != null) {
				gestionCliente.fechaAsignacion = (Date) map
						.get("FECHA_INICIO");
			}
			if (map.get("FECHA_VTO") != null) {
				gestionCliente.fechaVencimiento = (Date) map.get("FECHA_VTO");
			}
			if (map.get("CLIENTE") != null) {
				gestionCliente.numeroCuenta = Long.valueOf(map
						.get("CLIENTE").toString());
			}
			if (map.get("APELLIDO") != null) {
				aux = map.get("APELLIDO").toString();
				if (map.get("NOMBRE") != null) {
					aux += " " + map.get("NOMBRE").toString();
					gestionCliente.nombre = aux;
				}
			}
			if (map.get("OPERADOR_APELLIDO") != null) {
				aux = map.get("OPERADOR_APELLIDO").toString();
				if (map.get("OPERADOR_NOMBRE") != null) {
					aux += " " + map.get("OPERADOR_NOMBRE").toString();
					if (map.get("OPERADOR_NOMBRE").equals("Sistemas")) {
						aux = "Oficina";
					}
					gestionCliente.usuario = aux;
				}
			}

			if (map.get("DESCRIPCION_ESTADO") != null) {
				gestionCliente.estadoGestion = map
						.get("DESCRIPCION_ESTADO").toString();
			}
			if (map.get("FECHA_GESTION") != null) {
				gestionCliente.fechaGestion = (Date) map.get("FECHA_GESTION");
			}
			if (map.get("ULT_COMPRA") != null) {
				gestionCliente.fechaConsumo = (Date) map.get("ULT_COMPRA");
			} else {
				gestionCliente.fechaConsumo = null;
			}

			if (map.get("ID_ESTADO_ACTUAL") != null) {
				gestionCliente.idEstadoActual = Integer.valueOf(map.get(
						"ID_ESTADO_ACTUAL").toString());
			}
			result.add(gestionCliente);
		}
		return result;
	}

	/**
	 * Lists one operator's assignments for which no consumption date has been recorded, oldest
	 * start first. Expired ones are included, since no expiry test is applied.
	 */
	public List<GestionClienteFlex> listarSinConsumo(Long idOperador) {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(100);
		sql.append(" SELECT CLIENTE,FECHA_INICIO,FECHA_VTO,APELLIDO,NOMBRE,CUIL, ID_GESTION, ID_TIPO_GESTION, ");
		sql.append(" DESCRIPCION_ESTADO,FECHA_GESTION,ULT_COMPRA, ID_ESTADO_ACTUAL ");
		sql.append(" FROM (SELECT cli_gest.c_fecha_inicio AS FECHA_INICIO, ");
		sql.append(" cli_gest.c_fecha_vencimiento AS FECHA_VTO, ");
		sql.append(" cli_gest.c_id_gestion AS ID_GESTION, ");
		sql.append(" cli_gest.c_id_tipo_gestion AS ID_TIPO_GESTION, ");
		sql.append(" cli_gest.c_id_cliente AS CLIENTE,  ");
		sql.append(" cli_gest.c_fecha_consumo AS ULT_COMPRA, ");
		sql.append(" gest_log.c_fecha FECHA_GESTION, ");
		sql.append(" gest_log.c_id_estado_gestion as ID_ESTADO_ACTUAL, ");
		sql.append(" est_gest.c_descripcion AS DESCRIPCION_ESTADO, ");
		sql.append(" indi.c_apellido AS APELLIDO, ");
		sql.append(" indi.c_nombres AS NOMBRE, ");
		sql.append(" indi.c_cuil AS CUIL ");
		sql
				.append(" FROM t_vis_cli_gestionar cli_gest,t_vis_cli_gestion_log gest_log,t_vis_cli_estado_gestion est_gest, ");
		sql
				.append(" t_vis_tra_clientes cli,t_vis_eva_individuos indi ");
		sql.append(" WHERE cli_gest.c_id_gestion = gest_log.c_id_gestion ");
		sql.append(" AND cli_gest.c_id_operador = " + idOperador);
		sql.append(" AND cli_gest.c_fecha_consumo is null");
		sql
				.append(" AND gest_log.c_id_estado_gestion = est_gest.c_id_estado_gestion ");
		sql.append(" AND gest_log.c_id_log_gestion = ");
				sql.append(" (SELECT MAX(c_id_log_gestion) FROM t_vis_cli_gestion_log ");
				sql.append(" WHERE cli_gest.c_id_gestion=c_id_gestion) ");
	   sql.append(" AND cli_gest.c_id_cliente=cli.c_id_cliente ");
	   sql.append(" AND cli.c_id_individuo=indi.c_id_individuo ");
	   sql.append(" ORDER BY cli_gest.c_fecha_inicio, cli_gest.c_id_cliente ) ");
    	    
		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		String aux;
		// Same mapping as listarByIdOperador; ULT_COMPRA is null for every row because the query
		// selects only rows without it.
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			GestionClienteFlex gestionCliente = new GestionClienteFlex();
			if (map.get("ID_GESTION") != null) {
				gestionCliente.idGestion = Long.valueOf(map
						.get("ID_GESTION").toString());
			}
			if (map.get("ID_TIPO_GESTION") != null) {
				gestionCliente.idTipoGestion = Integer.valueOf(map.get(
						"ID_TIPO_GESTION").toString());
			}

			if (map.get("FECHA_INICIO") != null) {
				gestionCliente.fechaAsignacion = (Date) map
						.get("FECHA_INICIO");
			}
			if (map.get("FECHA_VTO") != null) {
				gestionCliente.fechaVencimiento = (Date) map.get("FECHA_VTO");
			}
			if (map.get("CLIENTE") != null) {
				gestionCliente.numeroCuenta = Long.valueOf(map
						.get("CLIENTE").toString());
			}
			if (map.get("APELLIDO") != null) {
				aux = map.get("APELLIDO").toString();
				if (map.get("NOMBRE") != null) {
					aux += " " + map.get("NOMBRE").toString();
					gestionCliente.nombre = aux;
				}
			}

			if (map.get("DESCRIPCION_ESTADO") != null) {
				gestionCliente.estadoGestion = map
						.get("DESCRIPCION_ESTADO").toString();
			}
			if (map.get("FECHA_GESTION") != null) {
				gestionCliente.fechaGestion = (Date) map.get("FECHA_GESTION");
			}
			if (map.get("ULT_COMPRA") != null) {
				gestionCliente.fechaConsumo = (Date) map.get("ULT_COMPRA");
			} else {
				gestionCliente.fechaConsumo = null;
			}

			if (map.get("ID_ESTADO_ACTUAL") != null) {
				gestionCliente.idEstadoActual = Integer.valueOf(map.get(
						"ID_ESTADO_ACTUAL").toString());
			}
			// Operator names are not queried here, so usuario stays null.
			gestionCliente.usuario = null;
			result.add(gestionCliente);
		}
		return result;
	}
	
	/**
	 * Counterpart of listarSinConsumo: one operator's assignments that do have a consumption date,
	 * most recent consumption first. Together the two lists split that operator's assignments by
	 * whether c_fecha_consumo is set.
	 */
	public List<GestionClienteFlex> listarConConsumo(Long idOperador) {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(100);
		sql.append(" SELECT CLIENTE,FECHA_INICIO,FECHA_VTO,APELLIDO,NOMBRE,CUIL, ID_GESTION, ID_TIPO_GESTION, ");
		sql.append(" DESCRIPCION_ESTADO,FECHA_GESTION,ULT_COMPRA, ID_ESTADO_ACTUAL ");
		sql.append(" FROM (SELECT cli_gest.c_fecha_inicio AS FECHA_INICIO, ");
		sql.append(" cli_gest.c_fecha_vencimiento AS FECHA_VTO, ");
		sql.append(" cli_gest.c_id_gestion AS ID_GESTION, ");
		sql.append(" cli_gest.c_id_tipo_gestion AS ID_TIPO_GESTION, ");
		sql.append(" cli_gest.c_id_cliente AS CLIENTE,  ");
		sql.append(" cli_gest.c_fecha_consumo AS ULT_COMPRA, ");
		sql.append(" gest_log.c_fecha FECHA_GESTION, ");
		sql.append(" gest_log.c_id_estado_gestion as ID_ESTADO_ACTUAL, ");
		sql.append(" est_gest.c_descripcion AS DESCRIPCION_ESTADO, ");
		sql.append(" indi.c_apellido AS APELLIDO, ");
		sql.append(" indi.c_nombres AS NOMBRE, ");
		sql.append(" indi.c_cuil AS CUIL ");
		sql
				.append(" FROM t_vis_cli_gestionar cli_gest,t_vis_cli_gestion_log gest_log,t_vis_cli_estado_gestion est_gest, ");
		sql
				.append(" t_vis_tra_clientes cli,t_vis_eva_individuos indi ");
		sql.append(" WHERE cli_gest.c_id_gestion = gest_log.c_id_gestion ");
		sql.append(" AND cli_gest.c_id_operador = " + idOperador);
		sql.append(" AND cli_gest.c_fecha_consumo is not null");
		sql
				.append(" AND gest_log.c_id_estado_gestion = est_gest.c_id_estado_gestion ");
		sql.append(" AND gest_log.c_id_log_gestion = ");
				sql.append(" (SELECT MAX(c_id_log_gestion) FROM t_vis_cli_gestion_log ");
				sql.append(" WHERE cli_gest.c_id_gestion=c_id_gestion) ");
	   sql.append(" AND cli_gest.c_id_cliente=cli.c_id_cliente ");
	   sql.append(" AND cli.c_id_individuo=indi.c_id_individuo ");
	   sql.append(" ORDER BY cli_gest.c_fecha_consumo desc ) ");
    	    
		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		String aux;
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			GestionClienteFlex gestionCliente = new GestionClienteFlex();
			if (map.get("ID_GESTION") != null) {
				gestionCliente.idGestion = Long.valueOf(map
						.get("ID_GESTION").toString());
			}
			if (map.get("ID_TIPO_GESTION") != null) {
				gestionCliente.idTipoGestion = Integer.valueOf(map.get(
						"ID_TIPO_GESTION").toString());
			}

			if (map.get("FECHA_INICIO") != null) {
				gestionCliente.fechaAsignacion = (Date) map
						.get("FECHA_INICIO");
			}
			if (map.get("FECHA_VTO") != null) {
				gestionCliente.fechaVencimiento = (Date) map.get("FECHA_VTO");
			}
			if (map.get("CLIENTE") != null) {
				gestionCliente.numeroCuenta = Long.valueOf(map
						.get("CLIENTE").toString());
			}
			if (map.get("APELLIDO") != null) {
				aux = map.get("APELLIDO").toString();
				if (map.get("NOMBRE") != null) {
					aux += " " + map.get("NOMBRE").toString();
					gestionCliente.nombre = aux;
				}
			}

			if (map.get("DESCRIPCION_ESTADO") != null) {
				gestionCliente.estadoGestion = map
						.get("DESCRIPCION_ESTADO").toString();
			}
			if (map.get("FECHA_GESTION") != null) {
				gestionCliente.fechaGestion = (Date) map.get("FECHA_GESTION");
			}
			if (map.get("ULT_COMPRA") != null) {
				gestionCliente.fechaConsumo = (Date) map.get("ULT_COMPRA");
			} else {
				gestionCliente.fechaConsumo = null;
			}

			if (map.get("ID_ESTADO_ACTUAL") != null) {
				gestionCliente.idEstadoActual = Integer.valueOf(map.get(
						"ID_ESTADO_ACTUAL").toString());
			}
			// Operator names are not queried here, so usuario stays null.
			gestionCliente.usuario = null;
			result.add(gestionCliente);
		}
		return result;
	}
	
	
	/*	
	 * SIRTAC
	 */
	
	@Override
	public String generarArchivo(String fechaDesde, String fechaHasta) {
		
		// Builds the SIRTAC export for retentions dated between the two dd/MM/yyyy strings, both
		// ends included. Each query row is one record of twelve semicolon-separated fields closed
		// by "#*". obtenerString concatenates the records with nothing between them, so "#*" is
		// the only record separator. Strings not matching the mask make to_date fail, and the
		// exception propagates, since this method has no catch.
		List<String> result = new ArrayList<String>();

		StringBuffer sql = new StringBuffer();		
		sql.append(" select cuit||';'||crc||';'||fechaLiq||';'||fechaRet||';'||idLiq||';'||cant||';'||montoSujeto||';'||alicuotaApli||';'||montoRetenido||';'||tipoRegistro||';'||codExceptuada||';'||Jurisdiccion|| '#*' as linea ");
		sql.append(" from( ");
		sql.append(" select  sir.c_cuit as cuit, ");
		// A zero crc is written as "00"; any other value is written as plain to_char output,
		// without padding.
		sql.append(" case when sir.c_crc = 0 then '00' else to_char(sir.c_crc) end as crc, ");
		sql.append(" to_char(LIQUI.C_FECHA_LIQUIDACION,'dd/MM/yyyy') as fechaLiq, ");
		sql.append(" to_char(SIR.C_FECHA_RETENCION,'dd/MM/yyyy') as fechaRet, ");	
		sql.append(" SIR.C_ID_LIQ_COMERCIO as idLiq, ");
		sql.append(" SIR.C_CANT_OPERACIONES as cant, ");
		sql.append(" SIR.C_MONTO_SUJETO as montoSujeto, ");
		// substr with position 0 reads the first character, as Oracle treats 0 like 1. When
		// to_char renders a rate below one with a leading comma, a "0" is prepended: ",35" becomes
		// "0,35".
		sql.append(" case when substr(SIR.C_ALICUOTA_APLICADA,0,1) = ',' then '0'|| to_char(SIR.C_ALICUOTA_APLICADA) else  to_char(SIR.C_ALICUOTA_APLICADA) end as alicuotaApli, ");
		sql.append(" SIR.C_MONTO_RETENIDO as montoRetenido, ");
		sql.append(" SIR.C_TIPO_REGISTRO as tipoRegistro, ");
		sql.append(" SIR.C_COD_OP_EXCEPTUADA as codExceptuada, ");
		sql.append(" SIR.C_JURISDICCION_IMPUTAR as Jurisdiccion ");		
		sql.append(" from T_VIS_TRA_SIRTAC_REPORTE sir ");
		// Inner joins keep only report rows whose merchant settlement and its liquidation both
		// exist.
		sql.append(" inner join T_VIS_TRA_LIQ_COMERCIOS liqcom on LIQCOM.C_ID_LIQ_COMERCIO = SIR.C_ID_LIQ_COMERCIO ");
		sql.append(" inner join T_VIS_TRA_LIQUIDACIONES liqui on LIQUI.C_ID_LIQUIDACION = LIQCOM.C_NUMERO_LIQUIDACION ");		
		// The records are sorted by merchant settlement id inside the inline view.
		sql.append(" where SIR.C_FECHA_RETENCION between to_date(?,'dd/MM/yyyy') and  to_date(?,'dd/MM/yyyy') " );	
		sql.append(" order by liqcom.c_id_liq_comercio ) ");
							
		// Logs the statement with its placeholders, not the bound dates.
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// The two strings bind to the placeholders in order: fechaDesde is the lower bound and
		// fechaHasta the upper.
		List rows = jt.queryForList(sql.toString(), new Object[] { fechaDesde, fechaHasta });
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();	
			StringBuffer linea = new StringBuffer(10000000);			
			// The concatenated record arrives under the alias linea; a null field leaves an empty
			// slot between semicolons, because Oracle's || treats null as an empty string.
			linea.append(map.get("linea"));							
			result.add(linea.toString());
		}		
		return obtenerString(result);
	}
	
	/**
	 * Joins the elements' text in list order with no separator; an empty list gives an empty
	 * string.
	 */
	private String obtenerString(List registros) {
		StringBuilder sb = new StringBuilder();
		Iterator iterReg = registros.iterator();
		while (iterReg.hasNext()) {
			sb.append(iterReg.next().toString());
		}
		return sb.toString();
	}
	
	/**
	 * Reads the whole SIRTAC rate table, ordered by letter. The period column is stored through
	 * setJurisdiccion and the status column through setJurisdiccionesAlta. Any failure, such as a
	 * non-integer period, is printed and returns null rather than a partial list, so callers must
	 * handle null apart from an empty list.
	 */
	public List<SirtacAliCuota> getAlicuotas() {
		
		List<SirtacAliCuota> result = new ArrayList<SirtacAliCuota>();
		
		StringBuffer sql = new StringBuffer();
		sql.append(" select C_LETRA_ALICUOTA , ");
		sql.append(" C_ALICUOTA , ");
		sql.append(" C_PERIODO , ");
		sql.append(" C_ESTADO ");		
		sql.append(" from T_VIS_TRA_SIRTAC_ALICUOTA order by C_LETRA_ALICUOTA ");	
		
		log.info("Ejecutando SP: " + sql.toString());
		
		try {
			jt = new JdbcTemplate(dataSource);
			List rows = jt.queryForList(sql.toString());
			Iterator iter = rows.iterator();
			while (iter.hasNext()) {
				SirtacAliCuota aux = new SirtacAliCuota();
				Map map = (Map) iter.next();
				StringBuffer linea = new StringBuffer(144);				
				
				if (map.get("C_LETRA_ALICUOTA") != null) {
					aux.setLetra(map.get("C_LETRA_ALICUOTA").toString());		
				}				
				if (map.get("C_ALICUOTA") != null) {
					// The rate goes through BigDecimal's text form, which keeps its exact digits
					// and scale.
					BigDecimal val = new BigDecimal( map.get("C_ALICUOTA").toString()); 
					aux.setAlicuota(val);		
				}								
				if (map.get("C_PERIODO") != null) {					
					aux.setJurisdiccion(Long.parseLong(map.get("C_PERIODO").toString()));		
				}				
				if (map.get("C_ESTADO") != null) {
					aux.setJurisdiccionesAlta(map.get("C_ESTADO").toString());						
				}				
				result.add(aux);				
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			return null;			
		}
		
		return result;
		
	}
	
	
	/**
	 * Inserts each given rate with status 'I', then calls SP_SIRTAC_ACTIVA_ALICUOTAS, so the
	 * procedure runs only after all new rows exist. Returns "ok", or null if any statement fails;
	 * rows inserted before a failure are not removed by this method. An empty list skips straight
	 * to the procedure call, and a null list fails at size() and returns null.
	 */
	public String setAlicuotas(List<SirtacAliCuota> alicuotas) {

		try {

			for (int i = 0; i < alicuotas.size(); i++) {

				StringBuffer sql = new StringBuffer();
				sql.append(" insert into t_vis_tra_sirtac_alicuota(C_LETRA_ALICUOTA,C_ALICUOTA,c_periodo,c_estado) ");
				sql.append(" values( ? , ? , ? , 'I' ) ");
				log.info("Ejecutando SP: " + sql.toString());
				jt = new JdbcTemplate(dataSource);
				// The three values bind in order to letter, rate and period; the getJurisdiccion
				// value fills c_periodo, matching how getAlicuotas reads it back.
				jt.update(sql.toString(), new Object[] { alicuotas.get(i).getLetra(),
						alicuotas.get(i).getAlicuota(), alicuotas.get(i).getJurisdiccion() });

			}

			StringBuffer sb = new StringBuffer();
			sb.append(" Call SP_SIRTAC_ACTIVA_ALICUOTAS () ");
			jt = new JdbcTemplate(dataSource);
			jt.update(sb.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return "ok";
	}
	
/**
 * Runs SP_SIRTAC_SUBIR_PADRON and returns "OK" in upper case, unlike the "ok" of setAlicuotas, or
 * null when the call throws; callers comparing the result must match the case.
 */
public String subirPadron() {
		
		try {
			
			StringBuffer sb = new StringBuffer();
			sb.append(" Call SP_SIRTAC_SUBIR_PADRON () ");
			jt = new JdbcTemplate(dataSource);
			jt.update(sb.toString());
		    return "OK";
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
			
		}

/**
 * Lists every web application, highest id first, copying each non-null column as text, so dates
 * and numbers reach the caller in their Java toString form. Lookups mix upper- and lower-case keys
 * such as "C_ID" and "c_nombre", relying on the row maps from queryForList matching keys without
 * regard to case. Any failure returns null instead of a list.
 */
public List<SolicitudWeb> getSolicitudes() {
	
	List<SolicitudWeb> result = new ArrayList<SolicitudWeb>();
	
	StringBuffer sql = new StringBuffer();
	sql.append(" select c_id,  ");
	sql.append(" c_dni,	c_nombre ,c_apellido ,c_email, ");
	sql.append(" c_direccion, ");
	sql.append(" c_telefono ,c_sexo ,c_mora ,c_max_situacion , ");
	sql.append(" c_monto ,c_cantidad_afectaciones ,c_fecha ,c_repetida ,c_es_cliente ,c_cuil ,c_proveniencia ,c_veces_repetida ,C_OBSERVACION,C_ACEPTADA, ");
	sql.append(" c_fecha_nacimiento,c_estado_civil,c_hijos,c_actividad,c_vencimiento,c_nro_solicitud ");
	sql.append(" from t_vis_gen_solicitudes order by c_id desc ");	
	
	log.info("Ejecutando SP: " + sql.toString());
	try {
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			SolicitudWeb aux = new SolicitudWeb();
			Map map = (Map) iter.next();
			StringBuffer linea = new StringBuffer(144);				
			
			if (map.get("C_ID") != null) {
				aux.setIdSolicitud(map.get("C_ID").toString());		
			}
			if (map.get("C_DNI") != null) {
				aux.setDni(map.get("C_DNI").toString());		
			}
			if (map.get("c_nombre") != null) {
				aux.setNombre(map.get("c_nombre").toString());		
			}
			if (map.get("c_apellido") != null) {
				aux.setApellido(map.get("c_apellido").toString());		
			}
			if (map.get("c_email") != null) {
				aux.setEmail(map.get("c_email").toString());		
			}
			if (map.get("c_direccion") != null) {
				aux.setDireccion(map.get("c_direccion").toString());		
			}
			if (map.get("c_telefono") != null) {
				aux.setTelefono(map.get("c_telefono").toString());		
			}
			if (map.get("c_sexo") != null) {
				aux.setSexo(map.get("c_sexo").toString());		
			}
			if (map.get("c_mora") != null) {
				aux.setMora(map.get("c_mora").toString());		
			}
			if (map.get("c_max_situacion") != null) {
				aux.setMax_situacion_bcra(map.get("c_max_situacion").toString());		
			}
			if (map.get("c_monto") != null) {
				aux.setMonto_bcra(map.get("c_monto").toString());		
			}
			if (map.get("c_cantidad_afectaciones") != null) {
				aux.setCant_afec_bcra(map.get("c_cantidad_afectaciones").toString());		
			}
			// The date reaches the setter as the JDBC value's toString text, not in a formatted
			// pattern.
			if (map.get("c_fecha") != null) {
				aux.setFecha(map.get("c_fecha").toString());		
			}
			if (map.get("c_repetida") != null) {
				aux.setRepetida(map.get("c_repetida").toString());		
			}
			if (map.get("c_es_cliente") != null) {
				aux.setCliente(map.get("c_es_cliente").toString());		
			}
			if (map.get("c_cuil") != null) {
				aux.setCuil(map.get("c_cuil").toString());		
			}
			// c_proveniencia feeds setCanal and c_veces_repetida feeds setRepetida_dni, so these
			// property names differ from their columns.
			if (map.get("c_proveniencia") != null) {
				aux.setCanal(map.get("c_proveniencia").toString());			
			}
			if (map.get("c_veces_repetida") != null) {
				aux.setRepetida_dni(map.get("c_veces_repetida").toString());		
			}
			if (map.get("C_OBSERVACION") != null) {
				aux.setObservaciones(map.get("C_OBSERVACION").toString());		
			}
			if (map.get("c_aceptada") != null) {
				aux.setAceptada(map.get("c_aceptada").toString());		
			}
			if (map.get("c_fecha_nacimiento") != null) {
				aux.setFechaNacimiento(map.get("c_fecha_nacimiento").toString());		
			}
			if (map.get("c_estado_civil") != null) {
				aux.setEstadoCivil(map.get("c_estado_civil").toString());		
			}
			if (map.get("c_hijos") != null) {
				aux.setHijos(map.get("c_hijos").toString());		
			}
			if (map.get("c_actividad") != null) {
				aux.setActividad(map.get("c_actividad").toString());		
			}
			if (map.get("c_vencimiento") != null) {
				aux.setVencimiento(map.get("c_vencimiento").toString());		
			}
			if (map.get("c_nro_solicitud") != null) {
				aux.setNroSolicitud(map.get("c_nro_solicitud").toString());		
			}
			result.add(aux);				
		}
	} catch (Exception e) {
		e.printStackTrace();
		return null;			
	}	
	return result;
	
}

/**
 * Overwrites thirteen columns of one application. The array order must match the placeholders, so
 * estado fills C_ACEPTADA and domicilio fills C_DIRECCION, and null arguments clear their columns.
 * The id is written into the SQL text and the update count is ignored, so an unknown or null id
 * still returns "ok"; only a thrown exception gives null.
 */
public String actualizarSoliciutd(Long id, String estado, String observacion,String nombre, String apellido, String telefono, String domicilio, String email,
		String fechaNacimiento,String estadoCivil,String hijos,String actividad,String vencimiento,String nroSolicitud) {

	try {

			StringBuffer sb = new StringBuffer();
			sb.append(" update T_VIS_GEN_SOLICITUDES set C_ACEPTADA = ? , ");
			sb.append(" C_OBSERVACION = ?, C_NOMBRE = ?, C_APELLIDO = ?, ");
			sb.append(" C_TELEFONO = ?, C_DIRECCION = ?, C_EMAIL = ?, ");
			sb.append(" c_fecha_nacimiento = ?, c_estado_civil = ?, c_hijos = ?, ");
			sb.append(" c_actividad = ?, c_vencimiento = ?, c_nro_solicitud = ? ");
			
			sb.append(" where c_id = " + id + " ");
			jt = new JdbcTemplate(dataSource);
			jt.update(sb.toString(), new Object[] { estado, observacion, nombre, apellido,
					telefono, domicilio, email, fechaNacimiento, estadoCivil, hijos,
					actividad, vencimiento, nroSolicitud });
			
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}

	return "ok";
}

/**
 * Returns one operator's attendance rows for a month and year, in no stated order. A null argument
 * makes the SQL compare with null and yields an empty list, and any failure yields null.
 */
public List<AsistenciaPersonal> getAsistencia(Long operador, Long mes, Long anio) {

	List<AsistenciaPersonal> result = new ArrayList<AsistenciaPersonal>();
	
	StringBuffer sql = new StringBuffer();
	sql.append(" select C_ID_ASISTENCIA,C_CODIGO_OPERADOR,C_DIA,C_MES,C_ANIO,C_HORA_ENT_MAN,C_HORA_SAL_MAN,C_HORA_ENT_TAR,C_HORA_SAL_TAR,C_OBSERVACION  ");
	sql.append(" from T_VIS_GEN_ASISTENCIA where C_CODIGO_OPERADOR = " + operador + " and c_mes = " + mes + " and c_anio = " + anio + " " );	
	
	// The logged statement shows the operator, month and year, since they are part of the SQL
	// text.
	log.info("Ejecutando SP: " + sql.toString());
	
	try {
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			AsistenciaPersonal aux = new AsistenciaPersonal();
			Map map = (Map) iter.next();
			StringBuffer linea = new StringBuffer(144);				
			
			if (map.get("C_ID_ASISTENCIA") != null) {
				aux.setId(map.get("C_ID_ASISTENCIA").toString());		
			}				
			if (map.get("C_CODIGO_OPERADOR") != null) {
				aux.setOperador(map.get("C_CODIGO_OPERADOR").toString());		
			}								
			if (map.get("C_DIA") != null) {					
				aux.setDia(map.get("C_DIA").toString());		
			}
			if (map.get("C_MES") != null) {					
				aux.setMes(map.get("C_MES").toString());		
			}
			if (map.get("C_ANIO") != null) {					
				aux.setAnio(map.get("C_ANIO").toString());		
			}		
			if (map.get("C_HORA_ENT_MAN") != null) {
				aux.setHoraEntMan(map.get("C_HORA_ENT_MAN").toString());						
			}
			if (map.get("C_HORA_SAL_MAN") != null) {
				aux.setHoraSalMan(map.get("C_HORA_SAL_MAN").toString());						
			}
			if (map.get("C_HORA_ENT_TAR") != null) {
				aux.setHoraEntTar(map.get("C_HORA_ENT_TAR").toString());						
			}				
			if (map.get("C_HORA_SAL_TAR") != null) {
				aux.setHoraSalTar(map.get("C_HORA_SAL_TAR").toString());						
			}
			if (map.get("C_OBSERVACION") != null) {
				aux.setObservacion(map.get("C_OBSERVACION").toString());						
			}
			result.add(aux);				
		}
	} catch (Exception e) {
		e.printStackTrace();
		return null;			
	}	
	return result;
	
}

/**
 * Rewrites the four clock times and the note of one attendance row by id. It returns "ok" whether
 * or not a row matched, and null on failure.
 */
public String actualizarAsistencia(Long id, String horaManEnt, String horaManSal, String horaTarEnt, String horaTarSal, String observacion) {

	try {

			StringBuffer sb = new StringBuffer();
			sb.append(" update T_VIS_GEN_ASISTENCIA set " );
			sb.append(" c_hora_ent_man = ?, " +
					   "c_hora_sal_man=?, ");
			sb.append(" c_hora_ent_tar = ?, " +
			 		   "c_hora_sal_tar=?, ");
			// The id is written into the SQL text; the five values bind in the order morning
			// entry, morning exit, afternoon entry, afternoon exit, note.
			sb.append(" C_OBSERVACION = ? where  c_id_asistencia= " + id + " ");
			jt = new JdbcTemplate(dataSource);
			jt.update(sb.toString(), new Object[] { horaManEnt, horaManSal, horaTarEnt, horaTarSal, observacion });
			
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}

	return "ok";
}


/**
 * Creates an attendance row whose id is one more than the current maximum and returns that id as
 * text. It returns "error" when either statement throws, where the other methods return null.
 */
public String insertarAsistencia(Long operador, Long dia, Long mes, Long anio, String horaManEnt, String horaManSal,
		String horaTarEnt, String horaTarSal, String observacion) {

	// Starts at 0 so that an empty table, where max returns null, gives the first id 1.
	Long id = 0L;

	StringBuffer sql = new StringBuffer();
	sql.append(" select max(c_id_asistencia) as id from t_vis_gen_asistencia  ");	
	
	log.info("Ejecutando SP: " + sql.toString());
	
	try {
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		// An aggregate without GROUP BY returns exactly one row, so this loop runs once; a null
		// max leaves id at 0.
		while (iter.hasNext()) {
			AsistenciaPersonal aux = new AsistenciaPersonal();
			Map map = (Map) iter.next();
			
			if (map.get("id") != null) {
				id = Long.parseLong(map.get("id").toString());		
			}
		}
	
	// Example: with a highest existing id of 41 the new row gets 42.
	id = id + 1L;
	StringBuffer sql2 = new StringBuffer();
	sql2.append(" insert into t_vis_gen_asistencia(C_ID_ASISTENCIA,C_CODIGO_OPERADOR,C_DIA,C_MES,C_ANIO,C_HORA_ENT_MAN,C_HORA_SAL_MAN,C_HORA_ENT_TAR,C_HORA_SAL_TAR,C_OBSERVACION)  ");	
    // Id, operator, day, month and year are written into the SQL text, while the four times and
    // the note bind to the five placeholders in order.
    sql2.append(" values(" +
    		 id + "," + 
    		 operador + "," + 
    		 dia + "," + 
    		 mes + "," + 
    		 anio  + "," + 
    		 "?," + 
    		 "?," + 
    		 "?," + 
    		 "?," + 
    		 "?" +
    		 ") ");
    
    log.info("Ejecutando SP: " + sql2.toString());
    jt = new JdbcTemplate(dataSource);
	jt.update(sql2.toString(), new Object[] { horaManEnt, horaManSal, horaTarEnt, horaTarSal, observacion });
    
	} catch (Exception e) {
		e.printStackTrace();
		return "error";			
	}	
	// The returned id is the one just inserted, in decimal text.
	return id.toString();
	
}


/**
 * Lists operators whose c_estado is 'A', each as an upper-cased first name followed by the
 * surname, plus the code as text. Other methods in this class build names surname first. Failure
 * yields null.
 */
public List<OperadorAsistencia> getOperadores() {

	List<OperadorAsistencia> result = new ArrayList<OperadorAsistencia>();
	
	StringBuffer sql = new StringBuffer();
	sql.append(" select upper(c_nombre)||' '||upper(c_apellido) as nombre, C_CODIGO  as codigo ");
	sql.append(" from T_VIS_SEG_OPERADORES where c_estado = 'A' ");	
	
	log.info("Ejecutando SP: " + sql.toString());
	
	try {
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			OperadorAsistencia aux = new OperadorAsistencia();
			Map map = (Map) iter.next();
			StringBuffer linea = new StringBuffer(144);				
			
			if (map.get("nombre") != null) {
				aux.setNombreCompleto(map.get("nombre").toString());		
			}				
			if (map.get("codigo") != null) {
				aux.setCodigo(map.get("codigo").toString());		
			}								
			result.add(aux);				
		}
	} catch (Exception e) {
		e.printStackTrace();
		return null;			
	}	
	return result;
	
}


	
}
