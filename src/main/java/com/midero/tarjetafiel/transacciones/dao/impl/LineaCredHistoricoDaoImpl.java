/*
 * Stores and reads credit-line history records and answers several read-only lookups about a
 * customer. Saving, updating, deleting, loading and filtered listing of LineaCredHistorico go
 * through the Hibernate template inherited from HibernateDaoSupport. The line-history report,
 * procedures, complaints, central-bank rows and app-registration checks run native SQL through a
 * JdbcTemplate that each of those methods builds from dataSource. The list-building methods read
 * rows as column-name maps and copy them into plain objects, using null, zero or empty strings
 * when a column is null. dataSource must be set before any native-SQL method runs.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LineaCredHistoricoDao;
import com.midero.tarjetafiel.transacciones.negocio.BancoCentral;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredHistorico;
import com.midero.tarjetafiel.transacciones.negocio.ReclamosFacturacion;
import com.midero.tarjetafiel.transacciones.negocio.TramiteFacturacion;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LineaCredHistoricoDaoImpl extends HibernateDaoSupport implements
		LineaCredHistoricoDao {

	
	/**
	 * Connection source for every native-SQL method; each one wraps it in a fresh JdbcTemplate
	 * instead of reusing one.
	 */
	private DataSource dataSource;
	/**
	 * Holds the JdbcTemplate made by the latest native-SQL call; every such method assigns it
	 * before querying, so a template passed to setJt is replaced on the next query.
	 */
	private JdbcTemplate jt;
	
	/**
	 * Builds HQL from a fixed "SELECT DISTINCT obj FROM LineaCredHistorico obj" prefix followed
	 * verbatim by filtro.getHQL(), so the filter text must start with its own where or order
	 * clause and refer to the alias obj. DISTINCT drops duplicate entities that joins in the
	 * filter would otherwise repeat.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List listarTodos(Filtro filtro) {

		// Read once outside the callback and declared final so the anonymous HibernateCallback can
		// capture it.
		final String hql = filtro.getHQL();

		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				// The capacity of 100 is only a starting size; the buffer grows for longer filter
				// text.
				StringBuffer sb = new StringBuffer(100);

				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM LineaCredHistorico obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());

				List list = query.list();

				return list;
			}
		});

	}

	@Override
	public void actualizarLineaCredHistorico(LineaCredHistorico object) {
		// Reattaches the given instance and updates its row, so the object must already carry an
		// identifier.
		getHibernateTemplate().update(object);		
	}

	@Override
	public void borrarLineaCredHistorico(LineaCredHistorico object) {
		// Deletes the row matching the object's identifier.
		getHibernateTemplate().delete(object);
	}

	@Override
	public LineaCredHistorico buscarLineaCredHistorico(Long id) {
		 // Returns null when no row has this id, rather than throwing.
		 return getHibernateTemplate().get(LineaCredHistorico.class, id);
	}

	@Override
	public void grabarLineaCredHistorico(LineaCredHistorico object) {
		 // Inserts a new row; the identifier is assigned during the save.
		 getHibernateTemplate().save(object);
	}

	/**
	 * Runs one native SQL report of a client's credit-line changes, newest first, and turns each
	 * row into a LineaCredHistorico holding only amount, dates, operator name and type. Rows come
	 * from the history table and the current table. LINEA rows are base-line values. TEMPORAL rows
	 * raise the line. Each history TEMPORAL row also produces a REVERSION row dated at its end
	 * date. idCliente is inserted into the SQL text in ten places.
	 */
	@Override
	public List getLineaCerdHistoricoByIdCliente(Long idCliente)
	{
	
		 StringBuffer hql = new StringBuffer();
		 
		  // The outer select computes the displayed amount per row: TEMPORAL gives the truncated
		  // base line plus its own importe, REVERSION gives the base line alone, and any other
		  // type shows its own truncated importe. For example, a base line of 20000 with a
		  // TEMPORAL importe of 5000 shows 25000, and its REVERSION row shows 20000.
		  hql.append("\tselect fechadesde,\t");
		  hql.append("\t(case when (tipo = 'TEMPORAL')\t");
		  hql.append("\tTHEN (case when (corriente  is not null)\t");
		  // The base line is read from the current table when a matching row id was found there,
		  // otherwise from the history table.
		  hql.append("\t      then (select  trunc(l.c_importe + importe)  from t_vis_tra_lineacredcompos l where  l.c_id_lineacredcompos = corriente)\t");
		  hql.append("\t      else (select  TRUNC(l.c_importe + importe)  from t_vis_tra_lineacredhistorico l where  l.c_id_lineacredhistorico = historico)\t");
		  hql.append("\t      end)\t");
		  hql.append("\t      \t");
		  hql.append("\t ELSE (case when (tipo = 'REVERSION')  \t");
		  hql.append("\t      THEN (case when (corriente  is not null)\t");
		  hql.append("\t          then (select  trunc(l.c_importe)   from t_vis_tra_lineacredcompos l where  l.c_id_lineacredcompos = corriente)\t");
		  hql.append("\t          else (select  trunc(l.c_importe)   from t_vis_tra_lineacredhistorico l where  l.c_id_lineacredhistorico = historico)\t");
		  hql.append("\t          end)\t");
		  hql.append("\t      ELSE trunc(importe)  end )end) linea,\t");
		  // LINEA rows are relabelled FINAL in the result; the other types pass through unchanged.
		  hql.append("\t (case when (tipo = 'LINEA')\t");
		  hql.append("\t      then replace(tipo,'LINEA','FINAL')\t");
		  hql.append("\t      else tipo\t");
		  hql.append("\t      end) tipo,\t");
		  hql.append("\t   operador,fechahasta from \t");
		  hql.append("\t(select c_id_cliente,fechadesde,fechahasta,importe,\t");
		  hql.append("\t (case when (tipo != 'LINEA')\t");
		  // For non-LINEA rows, picks the highest current-table LINEA id modified on or before the
		  // row's start date. max over no rows is null, which sends the amount lookup to the
		  // history table. LINEA rows get 0 and never use it.
		  hql.append("\t then (select  max(l.c_id_lineacredcompos)  from t_vis_tra_lineacredcompos l where l.c_ultimamodif <= fechadesde\t");
		  hql.append("\tand l.c_tipo = 'LINEA' and l.c_id_cliente = " + idCliente+ ")\t");
		  hql.append("\t else 0  end ) corriente,\t");
		  hql.append("\t (case when (tipo != 'LINEA')\t");
		  // Same lookup against the history table, used when the current-table lookup found
		  // nothing.
		  hql.append("\t then (select  max(l.c_id_lineacredhistorico)  from t_vis_tra_lineacredhistorico l where l.c_ultimamodif <= fechadesde\t");
		  hql.append("\tand l.c_tipo = 'LINEA' and l.c_id_cliente = "+ idCliente +")\t");
		  hql.append("\t else 0  end ) historico,\t");
		  hql.append("\t tipo,\t");
		  hql.append("\t  apynom operador\t");
		  hql.append("\t  from\t");
		  hql.append("\t (select c_id_cliente,fechadesde,fechahasta,\t");
		  hql.append("\timporte,tipo, ultimamodif,linea,\t");
		  hql.append("\t apynom FROM\t");
		  hql.append("\t \t");
		  hql.append("\t (select sal2.c_id_cliente,sal2.fechadesde,sal2.fechahasta,\t");
		  hql.append("\tsal2.importe,sal2.tipo, ultimamodif,sal2.linea,\t");
		  hql.append("\t sal2.apynom\t");
		  hql.append("\tfrom\t");
		  // TEMPORAL rows from both tables, each tagged 'historica' or 'corriente' and joined to
		  // the operator to build "surname name".
		  hql.append("\t((select sal.* from\t");
		  hql.append("\t(select linh.c_id_cliente c_id_cliente,linh.c_fechadesde fechadesde,linh.c_fechahasta fechahasta,\t");
		  hql.append("\tlinh.c_importe importe,linh.c_tipo tipo,linh.c_ultimamodif ultimamodif,'historica' linea,\t");
		  hql.append("\top.c_apellido || ' ' || op.c_nombre apynom\t");
		  hql.append("\tfrom t_vis_tra_lineacredhistorico linh\t");
		  hql.append("\tinner join t_vis_seg_operadores op on op.c_codigo =  linh.c_codigo_oper\t");
		  hql.append("\twhere  linh.c_id_cliente = "+ idCliente +" and linh.c_tipo = 'TEMPORAL'\t");
		  hql.append("\tunion \t");
		  hql.append("\tselect lin.c_id_cliente c_id_cliente,lin.c_fechadesde fechadesde,lin.c_fechahasta fechahasta,\t");
		  hql.append("\tlin.c_importe importe,lin.c_tipo tipo,lin.c_ultimamodif ultimamodif,'corriente' linea,\t");
		  hql.append("\top.c_apellido || ' ' || op.c_nombre apynom\t");
		  hql.append("\tfrom t_vis_tra_lineacredcompos lin\t");
		  hql.append("\tinner join t_vis_seg_operadores op on op.c_codigo =  lin.c_codigo_oper\t");
		  hql.append("\twhere  lin.c_id_cliente = "+ idCliente +" and lin.c_tipo = 'TEMPORAL')sal\t");
		  // Keeps only TEMPORAL rows starting on or after the client's earliest LINEA modification
		  // across both tables. The inner join drops all TEMPORAL rows when the client has no
		  // LINEA row at all.
		  hql.append("\tinner join (\t");
		  hql.append("\tselect min(fecha) fecha from\t");
		  hql.append("\t(select min(linh.c_ultimamodif) fecha, linh.c_id_cliente\t");
		  hql.append("\tfrom t_vis_tra_lineacredhistorico linh\t");
		  hql.append("\twhere  linh.c_id_cliente = "+ idCliente +" and linh.c_tipo = 'LINEA'\t");
		  hql.append("\tgroup by linh.c_id_cliente\t");
		  hql.append("\tunion\t");
		  hql.append("\tselect min(lin.c_ultimamodif) fecha, lin.c_id_cliente\t");
		  hql.append("\tfrom t_vis_tra_lineacredcompos lin\t");
		  hql.append("\twhere  lin.c_id_cliente = "+ idCliente +" and lin.c_tipo = 'LINEA'\t");
		  hql.append("\tgroup by lin.c_id_cliente)\t");
		  hql.append("\t) sal1 on  sal1.fecha <= sal.fechadesde))sal2\t");
		  // Repeats the history-table TEMPORAL rows as REVERSION rows whose start date is the
		  // original end date, so each expiry shows as its own event. The same earliest-LINEA cut
		  // applies.
		  hql.append("\tUNION\t");
		  hql.append("\tselect c_id_cliente,fechahasta fechadesde,fechahasta,\t");
		  hql.append("\timporte,replace(tipo,'TEMPORAL','REVERSION') tipo, ultimamodif,linea,\t");
		  hql.append("\t apynom\t");
		  hql.append("\tfrom \t");
		  hql.append("\t(select sal.* from\t");
		  hql.append("\t(select linh.c_id_cliente c_id_cliente,linh.c_fechadesde fechadesde,linh.c_fechahasta fechahasta,\t");
		  hql.append("\tlinh.c_importe importe,linh.c_tipo tipo,linh.c_ultimamodif ultimamodif,'historica' linea,\t");
		  hql.append("\top.c_apellido || ' ' || op.c_nombre apynom\t");
		  hql.append("\tfrom t_vis_tra_lineacredhistorico linh\t");
		  hql.append("\tinner join t_vis_seg_operadores op on op.c_codigo =  linh.c_codigo_oper\t");
		  hql.append("\twhere  linh.c_id_cliente = "+ idCliente +" and linh.c_tipo = 'TEMPORAL'\t");
		  hql.append("\t)sal\t");
		  hql.append("\tinner join (\t");
		  hql.append("\tselect min(fecha) fecha from\t");
		  hql.append("\t(select min(linh.c_ultimamodif) fecha, linh.c_id_cliente\t");
		  hql.append("\tfrom t_vis_tra_lineacredhistorico linh\t");
		  hql.append("\twhere  linh.c_id_cliente = "+ idCliente +" and linh.c_tipo = 'LINEA'\t");
		  hql.append("\tgroup by linh.c_id_cliente\t");
		  hql.append("\tunion\t");
		  hql.append("\tselect min(lin.c_ultimamodif) fecha, lin.c_id_cliente\t");
		  hql.append("\tfrom t_vis_tra_lineacredcompos lin\t");
		  hql.append("\twhere  lin.c_id_cliente = "+ idCliente+" and lin.c_tipo = 'LINEA'\t");
		  hql.append("\tgroup by lin.c_id_cliente)\t");
		  hql.append("\t) sal1 on  sal1.fecha <= sal.fechadesde))sal2\t");
		  // LINEA rows from both tables, dated by their last modification instead of their start
		  // date.
		  hql.append("\tUNION \t");
		  hql.append("\tselect linh.c_id_cliente c_id_cliente,linh.c_ultimamodif fechadesde,linh.c_fechahasta fechahasta,\t");
		  hql.append("\tlinh.c_importe importe,linh.c_tipo tipo,linh.c_ultimamodif ultimamodif,'historica' linea,\t");
		  hql.append("\top.c_apellido || ' ' || op.c_nombre apynom\t");
		  hql.append("\tfrom t_vis_tra_lineacredhistorico linh\t");
		  hql.append("\tinner join t_vis_seg_operadores op on op.c_codigo =  linh.c_codigo_oper\t");
		  hql.append("\twhere  linh.c_id_cliente = "+ idCliente +" and linh.c_tipo = 'LINEA'\t");
		  hql.append("\tunion \t");
		  hql.append("\tselect lin.c_id_cliente c_id_cliente,lin.c_ultimamodif fechadesde,lin.c_fechahasta fechahasta,\t");
		  hql.append("\tlin.c_importe importe,lin.c_tipo tipo,lin.c_ultimamodif ultimamodif,'corriente' linea,\t");
		  hql.append("\top.c_apellido || ' ' || op.c_nombre apynom\t");
		  hql.append("\tfrom t_vis_tra_lineacredcompos lin\t");
		  hql.append("\tinner join t_vis_seg_operadores op on op.c_codigo =  lin.c_codigo_oper\t");
		  hql.append("\twhere  lin.c_id_cliente = "+ idCliente+" and lin.c_tipo = 'LINEA'\t");
		  hql.append("\t))\t");
		  // Newest start date first, with ties broken by the later end date.
		  hql.append("\torder by fechadesde desc,fechahasta desc\t");

			// A new template over dataSource is needed on each call; a null dataSource makes this
			// call fail.
			jt = new JdbcTemplate(dataSource);
			List list = jt
					.queryForList(hql.toString());
		  
			Iterator iter = list.iterator();
			Map map;
			List<LineaCredHistorico> result = new ArrayList<LineaCredHistorico>();
			LineaCredHistorico lineaCredHistorico;
			while (iter.hasNext()) {
				map = (Map) iter.next();
				lineaCredHistorico = new LineaCredHistorico();
			
				// A null or blank amount becomes 0. Otherwise the text is parsed as a Long, which
				// works because the SQL truncated the amount to a whole number.
				if (map.get("linea") != null  && map.get("linea").toString().trim().length() > 0)
					lineaCredHistorico.setImporte(Long.valueOf(map.get("linea").toString()));
				else
					lineaCredHistorico.setImporte(0L);
				// The cast requires the driver to return java.sql.Timestamp for this column; any
				// other type would throw ClassCastException. The value is copied into a new
				// Timestamp.
				if(map.get("fechadesde") != null)
					lineaCredHistorico.setFechaDesde(new java.sql.Timestamp(((Timestamp) map.get("fechadesde")).getTime()));
				else
				 lineaCredHistorico.setFechaDesde(null);
				if(map.get("fechahasta") != null)
					lineaCredHistorico.setFechaHasta(new java.sql.Timestamp(((Timestamp) map.get("fechahasta")).getTime()));
				else
				 lineaCredHistorico.setFechaHasta(null);
				// A missing operator name becomes an empty string, so callers never get null here.
				if (map.get("operador") != null)
					lineaCredHistorico.setNombreOperador(map.get("operador").toString());
				else
					lineaCredHistorico.setNombreOperador("");
				if (map.get("tipo") != null)
					lineaCredHistorico.setTipo(map.get("tipo").toString());
				else
					lineaCredHistorico.setTipo("");
				

				result.add(lineaCredHistorico);
		      }			
			return result;
	}

	/**
	 * Lists workflow procedures, newest id first, for individuals linked to the given client id.
	 * It matches the client itself, or clients whose titular is that id and whose state is not 4.
	 * Each procedure is reported with the operator of its lowest-id history detail.
	 */
	@Override
	public List getTramitesByNroDocumento(Long idCliente) {
		 StringBuffer hql = new StringBuffer();
		 
		  // The outer query joins the per-procedure summary to the operator table and builds the
		  // name from trimmed surname and first name.
		  hql.append(" select  tramite, titulo,estado,fecha_inicio, fecha_inicio_real,fecha_fin, fecha_fin_real,trim(ope.c_apellido) || ' ' || trim(ope.c_nombre) operador from ");
		  hql.append(" (select tra.c_id_tramite tramite,pro.c_titulo titulo,est.c_descripcion estado ");
		  // Dates are cut to the day with trunc, so the times that reach the objects are midnight.
		  hql.append(" ,trunc(tra.c_fecha_inicio) fecha_inicio,trunc(tra.c_fecha_inicio_real) fecha_inicio_real, ");
		  hql.append(" trunc(tra.c_fecha_fin) fecha_fin,trunc(tra.c_fecha_fin_real) fecha_fin_real,min(det.c_id_detalle_tramite_his) detalle_tramite ");
		  hql.append(" from t_biz_wfl_tramites tra ");
		  hql.append(" inner join t_biz_wfl_procesos pro on pro.c_id_proceso = tra.c_id_proceso ");
		  hql.append(" inner join t_biz_wfl_estados est on est.c_id_estado = tra.c_id_estado ");
		  hql.append(" inner join t_vis_eva_individuos ind on ind.c_cuil = tra.c_cu ");
		  hql.append(" inner join t_biz_wfl_detalle_tramites_his det on det.c_id_tramite = tra.c_id_tramite ");
		  hql.append(" inner join t_vis_tra_clientes cli on cli.c_id_individuo = ind.c_id_individuo ");
		  // The parentheses keep the state filter on the titular branch only; rows matching the
		  // client id itself are kept whatever their state.
		  hql.append(" where cli.c_id_cliente = " + idCliente+" or (cli.c_id_titular = " + idCliente+" and cli.c_id_estado_cliente != 4) ");
		  // Grouping gives one row per procedure. The joined detail rows only supply the minimum
		  // detail id, so a procedure with no detail history is left out.
		  hql.append(" group by tra.c_id_tramite,pro.c_titulo,est.c_descripcion,trunc(tra.c_fecha_inicio),trunc(tra.c_fecha_inicio_real),trunc(tra.c_fecha_fin),trunc(tra.c_fecha_fin_real))sal ");
		  // Joins back to the single detail row chosen by that minimum id to find which operator
		  // it records.
		  hql.append(" inner join t_biz_wfl_detalle_tramites_his det on sal.detalle_tramite = det.c_id_detalle_tramite_his  ");
		  hql.append(" inner join t_vis_seg_operadores ope on ope.c_codigo = det.c_id_operador  ");
		  hql.append(" order by tramite desc ");
		

			jt = new JdbcTemplate(dataSource);
			List list = jt
					.queryForList(hql.toString());
		  
			Iterator iter = list.iterator();
			Map map;
			List<TramiteFacturacion> result = new ArrayList<TramiteFacturacion>();
			TramiteFacturacion lineaCredHistorico;
			while (iter.hasNext()) {
				map = (Map) iter.next();
				lineaCredHistorico = new TramiteFacturacion();
			
				// The id arrives as a numeric object and is parsed from its text.
				if (map.get("tramite") != null)
					lineaCredHistorico.setIdTramite(Long.valueOf(map.get("tramite").toString()));
				else
					lineaCredHistorico.setIdTramite(null);
				// Day-truncated timestamps become java.util.Date; a null column stays null.
				if (map.get("fecha_inicio") != null)
					lineaCredHistorico.setFechaInicio(new java.util.Date(((Timestamp) map.get("fecha_inicio")).getTime()));
				else
					lineaCredHistorico.setFechaInicio(null);
				if (map.get("fecha_inicio_real") != null)
					lineaCredHistorico.setFechaInicioReal(new java.util.Date(((Timestamp) map.get("fecha_inicio_real")).getTime()));
				else
					lineaCredHistorico.setFechaInicioReal(null);
				if (map.get("fecha_fin") != null)
					lineaCredHistorico.setFechaFin(new java.util.Date(((Timestamp) map.get("fecha_fin")).getTime()));
				else
					lineaCredHistorico.setFechaFin(null);
				if (map.get("fecha_fin_real") != null)
					lineaCredHistorico.setFechaFinReal(new java.util.Date(((Timestamp) map.get("fecha_fin_real")).getTime()));
				else
					lineaCredHistorico.setFechaFinReal(null);
				if (map.get("estado") != null)
					lineaCredHistorico.setEstado(map.get("estado").toString());
				else
					lineaCredHistorico.setEstado("");
				if (map.get("titulo") != null)
					lineaCredHistorico.setTitulo(map.get("titulo").toString());
				else
					lineaCredHistorico.setTitulo("");
				if (map.get("operador") != null)
					lineaCredHistorico.setOperador(map.get("operador").toString());
				else
					lineaCredHistorico.setOperador("");

				result.add(lineaCredHistorico);
		      }			
			return result;
	}

	/**
	 * Returns a two-element list: the client's last credit-line review date, then the moment
	 * twelve months before now. The review date is the latest real start, to the day, of the
	 * client's procedures in processes 3 or 6. When there is none, it is the latest LINEA
	 * modification in the current table.
	 */
	@Override
	public List getUltimaRevisionLineaCredito(Long idCliente) {
		 StringBuffer hql = new StringBuffer();
		 
		  // The 1900-01-01 value is the placeholder made by nvl below when no procedure matched.
		  // This case swaps it for the latest LINEA modification date, which is itself null when
		  // no such row exists.
		  hql.append(" select (case when (fecha_fin = to_date('01/01/1900','dd/MM/yyyy')) then (select  trunc(max(l.c_ultimamodif))  from t_vis_tra_lineacredcompos l ");
		  hql.append(" where  l.c_id_cliente = " + idCliente+" and l.c_tipo = 'LINEA')\t else fecha_fin\t end)\tfecha \t from ");
		  // An aggregate with no group by always returns exactly one row, so the loop below runs
		  // once.
		  hql.append(" (select \t nvl(trunc(max(tra.c_fecha_inicio_real)),to_date('01/01/1900','dd/MM/yyyy')) fecha_fin ");
		  hql.append(" from t_biz_wfl_tramites tra ");
		  hql.append(" inner join t_biz_wfl_procesos pro on pro.c_id_proceso = tra.c_id_proceso ");
		  hql.append(" inner join t_biz_wfl_estados est on est.c_id_estado = tra.c_id_estado ");
		  hql.append(" inner join t_vis_eva_individuos ind on ind.c_cuil = tra.c_cu ");
		  hql.append(" inner join t_vis_tra_clientes cli on cli.c_id_individuo = ind.c_id_individuo ");
		  hql.append(" where cli.c_id_cliente = " + idCliente+" and pro.c_id_proceso in (3,6))sal ");
		  
			jt = new JdbcTemplate(dataSource);
			List list = jt
					.queryForList(hql.toString());
		  
			Iterator iter = list.iterator();
			Map map;
			List result = new ArrayList();
			// Stays null if the query yields a null date, so the first element of the result can
			// be null.
			Date fechaRevision = null;
			while (iter.hasNext()) {
				map = (Map) iter.next();
				if (map.get("fecha") != null)
					fechaRevision =  new java.util.Date(((Timestamp)map.get("fecha")).getTime());
				result.add(fechaRevision);
				// Current time in the default time zone minus 12 months, time of day included;
				// callers can compare the review date against it.
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.MONTH, -12); 
				Date unAnioAtras = calendar.getTime();
				result.add(unAnioAtras);
				
				
		      }	
			
			return result;
				  
	}

	/**
	 * Returns "registrado" when at least one row for this client has no c_fecha_baja, otherwise
	 * "noregistrado". Only the number of rows matters, not their content.
	 */
	@Override
	public String getRegistracionTitularApp(Long idCliente) {
		 StringBuffer sql = new StringBuffer(200);
			sql.append(" select * from T_VIS_APP_clientes ");
			sql.append("Where c_cliente = " + idCliente +" and c_fecha_baja is null ");

			jt = new JdbcTemplate(dataSource);
			List rows = jt
					.queryForList(sql.toString());
			if (rows.isEmpty())
				return ("noregistrado");
			else
				return ("registrado");
	}

	/**
	 * Reports the app status of a titular's additional cardholders with three outcomes. It returns
	 * "registrado" if any app row without c_fecha_baja has this titular and belongs to one of its
	 * clients. It returns "sinadicional" if no client names this id as titular. It returns
	 * "noregistrado" if such clients exist but none is registered.
	 */
	@Override
	public String getRegistracionAdicionalApp(Long idCliente) {
		 StringBuffer sql = new StringBuffer(200);
			sql.append(" select app.* from T_VIS_APP_clientes app inner join t_vis_tra_clientes cli on cli.c_id_titular = app.c_id_titular  ");
			sql.append("Where app.c_id_titular = " + idCliente +" and app.c_cliente = cli.c_id_cliente and c_fecha_baja is null ");

			jt = new JdbcTemplate(dataSource);
			List rows = jt
					.queryForList(sql.toString());
			if (rows.isEmpty())
			{
				 // Reached only when no registration was found; this query tells apart "no
				 // additional clients" from "additional clients not registered".
				 StringBuffer sql1 = new StringBuffer(200);
					sql1.append(" select * from t_vis_tra_clientes cli   ");
					sql1.append("Where cli.c_id_titular = " + idCliente);

					jt = new JdbcTemplate(dataSource);
					rows = jt
							.queryForList(sql1.toString());
					if (rows.isEmpty())
						return ("sinadicional");
					else
						return ("noregistrado");
			}
			else
				return ("registrado");
			
	}

	/**
	 * Lists complaints in which the document number is either the declarant or the interested
	 * party, newest id first. The value is bound as a parameter. Each complaint is reported once
	 * with its start date, type, channel, resolution and latest detail date. The inner joins leave
	 * out complaints that lack any of these linked rows.
	 */
	@Override
	public List getReclamosByNroDocumento(String nroDocumento) {
		 StringBuffer hql = new StringBuffer();
		 
		  hql.append(" select c.c_id_reclamo idreclamo,c.c_id_fecha_alta fecha_inicio ");
		  hql.append(" ,t.c_descripcion tipo,ca.c_descripcion canal,r.c_descripcion resolucion, ");
		  // ultima_fecha is the highest c_id_fecha among the complaint's detail rows, collected by
		  // the group by below.
		  hql.append(" max(d.c_id_fecha) ultima_fecha from t_vis_reclamo_c c ");
		  hql.append(" inner join T_VIS_RECLAMO_TIPO_C t on t.c_id_tipo_reclamo = c.c_id_tipo_reclamo ");
		  hql.append(" inner join T_VIS_RECLAMO_CANAL ca on ca.c_id_canal = c.c_id_canal ");
		  hql.append(" inner join T_VIS_RECLAMO_FORMA_RESOLUCION r on r.c_id_forma_resolucion = c.c_id_forma_resolucion ");
		  hql.append(" inner join T_VIS_RECLAMO_INDIVIDUO i on i.c_id_reclamo_individuo = c.c_id_reclamo_individuo ");
		  hql.append(" inner join t_vis_reclamo_d d on d.c_id_reclamo = c.c_id_reclamo ");
		  hql.append(" where i.c_documento_declarante = ? or i.c_documento_interesado = ?");
		  hql.append(" group by c.c_id_reclamo,c.c_id_fecha_alta ");
		  hql.append(" ,t.c_descripcion ,ca.c_descripcion ,r.c_descripcion order by c.c_id_reclamo desc ");
		  

			jt = new JdbcTemplate(dataSource);
			List list = jt
					.queryForList(hql.toString(), new Object[] { nroDocumento, nroDocumento });
		  
			Iterator iter = list.iterator();
			Map map;
			List<ReclamosFacturacion> result = new ArrayList<ReclamosFacturacion>();
			ReclamosFacturacion lineaCredHistorico;
			while (iter.hasNext()) {
				map = (Map) iter.next();
				lineaCredHistorico = new ReclamosFacturacion();
			
				if (map.get("idreclamo") != null)
					lineaCredHistorico.setIdReclamo(Long.valueOf(map.get("idreclamo").toString()));
				else
					lineaCredHistorico.setIdReclamo(null);
				if (map.get("fecha_inicio") != null)
					lineaCredHistorico.setFechaInicio(new java.util.Date(((Timestamp) map.get("fecha_inicio")).getTime()));
				else
					lineaCredHistorico.setFechaInicio(null);
				// The latest detail date is stored as the complaint's end date.
				if (map.get("ultima_fecha") != null)
					lineaCredHistorico.setFechaFin(new java.util.Date(((Timestamp) map.get("ultima_fecha")).getTime()));
				else
					lineaCredHistorico.setFechaFin(null);

				if (map.get("canal") != null)
					lineaCredHistorico.setCanal(map.get("canal").toString());
				else
					lineaCredHistorico.setCanal("");
				if (map.get("resolucion") != null)
					lineaCredHistorico.setResolucion(map.get("resolucion").toString());
				else
					lineaCredHistorico.setResolucion("");
				if (map.get("tipo") != null)
					lineaCredHistorico.setTipo(map.get("tipo").toString());
				else
					lineaCredHistorico.setTipo("");
				

				result.add(lineaCredHistorico);
		      }			
			return result;
	}

	/**
	 * Reads the stored central-bank rows for one CUIL, oldest first by fecha_informacion, with the
	 * text columns reshaped in SQL before mapping to BancoCentral.
	 */
	@Override
	public List getBCRAByNroCuil(String nroCuil) {
		 StringBuffer hql = new StringBuffer();
		 
		  // fecha_informacion gets a hyphen after its first four characters; substr from position
		  // 5 returns the rest. dias_atrazo is converted from text to a number.
		  hql.append(" select substr(fecha_informacion,1,4)||'-'||substr(fecha_informacion,5,6) fecha_informacion,c_cuil cuil,to_number(dias_atrazo,'9990') dias_atrazo ");
		  // Each listed code becomes its label, and any code not listed gets the last label as the
		  // default.
		  hql.append(", DECODE (situacion, '01', '01-Situacion Normal', '21', '21-En Observacion-Riesgo Bajo', ");
		  hql.append(" '03', '03-Con Problemas-Riesgo Medio', '04', '04-Alto Riesgo de Insolvencia-Riesgo Alto', ");
		  hql.append(" '05', '05-Irrecuperable', '06-Irrecuperable por Disposicion Tecnica') situacion ");
		  hql.append(",to_number(total_deuda,'9999999999990') total_deuda ");
		  // '00000000' is turned into null before to_date, so that placeholder yields a null date
		  // instead of a conversion error.
		  hql.append(",to_date(DECODE (fecha_ultima_refina,'00000000',null,fecha_ultima_refina),'yyyyMMdd')fecha_ultima_refina,fecha_proceso from t_vis_gen_bcra_clientes ");
		  // The order uses the raw column, not the hyphenated alias of the same name.
		  hql.append("where c_cuil = ? order by fecha_informacion ");
		  

			jt = new JdbcTemplate(dataSource);
			List list = jt
					.queryForList(hql.toString(), new Object[] { nroCuil });
		  
			Iterator iter = list.iterator();
			Map map;
			List<BancoCentral> result = new ArrayList<BancoCentral>();
			BancoCentral lineaCredHistorico;
			while (iter.hasNext()) {
				map = (Map) iter.next();
				lineaCredHistorico = new BancoCentral();
			
				// The format masks have no decimal places, so the number's text parses as a Long.
				if (map.get("dias_atrazo") != null)
					lineaCredHistorico.setDiasAtrazo(Long.valueOf(map.get("dias_atrazo").toString()));
				else
					lineaCredHistorico.setDiasAtrazo(null);
				if (map.get("total_deuda") != null)
					lineaCredHistorico.setTotalDeuda(Long.valueOf(map.get("total_deuda").toString()));
				else
					lineaCredHistorico.setTotalDeuda(null);
				// to_date produces a date the driver returns as Timestamp here; a null stays null.
				if (map.get("fecha_ultima_refina") != null)
					lineaCredHistorico.setFechaUltimaRefina(new java.util.Date(((Timestamp) map.get("fecha_ultima_refina")).getTime()));
				else
					lineaCredHistorico.setFechaUltimaRefina(null);
				if (map.get("fecha_proceso") != null)
					lineaCredHistorico.setFechaProceso(new java.util.Date(((Timestamp) map.get("fecha_proceso")).getTime()));
				else
					lineaCredHistorico.setFechaProceso(null);
				// Stored as the reshaped text from the query, not as a date.
				if (map.get("fecha_informacion") != null)
					lineaCredHistorico.setFechaInformacion(map.get("fecha_informacion").toString());
				else
					lineaCredHistorico.setFechaInformacion("");
				if (map.get("cuil") != null)
					lineaCredHistorico.setCuil(map.get("cuil").toString());
				else
					lineaCredHistorico.setCuil("");
				if (map.get("situacion") != null)
					lineaCredHistorico.setSituacion(map.get("situacion").toString());
				else
					lineaCredHistorico.setSituacion("");

				result.add(lineaCredHistorico);
		      }			
			return result;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		// Must be set before any native-SQL method runs; those methods build their template from
		// this value on every call.
		this.dataSource = dataSource;
	}

	public JdbcTemplate getJt() {
		return jt;
	}

	public void setJt(JdbcTemplate jt) {
		this.jt = jt;
	}



	
}
