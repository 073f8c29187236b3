/*
 * Saves, loads, deletes and updates LoteComercio entities through Spring's HibernateTemplate, and
 * lists them with HQL built from a Filtro fragment. Listings of lots that are not closed run plain
 * SQL through a JdbcTemplate over the injected DataSource. Each of these builds the query text
 * from optional filters, runs it with positional parameters, and maps each returned row Map to a
 * LoteComercioResumen. Every SQL listing first puts a new JdbcTemplate into the shared jt field,
 * so setDataSource must be called before them, and a template given through setJt is replaced on
 * the next such call.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LoteComercioDao;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioResumen;

import java.sql.SQLException;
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
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LoteComercioDaoHibernateImpl extends HibernateDaoSupport implements LoteComercioDao {

	/**
	 * Source of every JdbcTemplate built by the SQL listings; it must be set before any of them
	 * runs.
	 */
	private DataSource dataSource;

	/**
	 * Overwritten by each SQL listing call, so it holds whichever template was built last.
	 */
	private JdbcTemplate jt;

	private Logger log = Logger.getLogger(LoteComercioDaoHibernateImpl.class);

	/**
	 * Values for the origen argument of listarLotesNoCerrados; only ORIGEN_CONC_POPUP_CARGA is
	 * tested there, so any other number takes the same branch as 1.
	 */
	public static final int ORIGEN_CONC_PCIPAL = 1;
	public static final int ORIGEN_CONC_POPUP_CARGA = 2;
	
	@Override
	public void grabarLoteComercio(LoteComercio pObject) {
		this.getHibernateTemplate().save(pObject);
	}

	@Override
	public LoteComercio buscarLoteComercio(Long id) 
	{
		return this.getHibernateTemplate().get(LoteComercio.class, id);
	}

	@Override
	public void borrarLoteComercio(Long id) {
		// Loads the entity first so that delete receives a persistent instance rather than a bare
		// id.
		this.borrarLoteComercio(this.buscarLoteComercio(id));
	}

	@Override
	public void borrarLoteComercio(LoteComercio pObject) {
		this.getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarLoteComercio(LoteComercio pObject) {
		this.getHibernateTemplate().update(pObject);
	}
	
	@Override
	public List listarTodos(final Filtro filtro) {
		// The fragment is read before the callback and appended right after "FROM LoteComercio obj
		// ", so its conditions must use the alias obj and it may be empty to list everything.
		final String hql = filtro.getHQL();
		return this.getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb= new StringBuffer(100);
				// DISTINCT keeps one entity per lot when joins in the fragment would repeat it.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM LoteComercio obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				List list=query.list();
				return list;
			}
		});
	}
	
	/**
	 * Builds the WHERE clause one filter at a time, and agregeWhere records whether WHERE has been
	 * written so later filters start with "and". For example, with only codComercio and
	 * fechaRealHasta given, the text becomes " where it.c_cod_comercio= ? and
	 * trunc(com.c_fecha_real) <= ?" and params holds [codComercio, fechaRealHasta]. No lot-state
	 * condition is added.
	 */
	@Override
	public List listarLotesNoCerradosAvanzado(Long nroLote, String codComercio, Date fechaRealDesde, Date fechaRealHasta, Date fechaCargaDesde, Date fechaCargaHasta)
	{
		List result=new ArrayList();
		List params=new ArrayList();
	
		StringBuffer sql= new StringBuffer(100);

		// los filtros de fecha se agregan como parametros de la consulta
		
		boolean agregeWhere= false;
		sql.append("SELECT distinct(com.c_id_lote_comercio) as idLoteComercio ,com.c_fecha_real as fechaReal, " +
				" it.c_cod_comercio as codComercio, com.c_fecha_recepcion as fechaCarga, com.c_cant_cupones" +
				" FROM t_vis_tra_lotes_comercios com inner JOIN t_vis_tra_lotes_comercios_item it ON com.c_id_lote_comercio = it.c_id_lote_comercio ");
		// A null or zero nroLote means no lot filter; the number is written into the text rather
		// than bound, so it adds nothing to params.
		if(nroLote!=null && nroLote.longValue() != 0){
			sql.append("where  com.c_id_lote_comercio= " + nroLote );
			agregeWhere= true;
		}	
			// An empty codComercio is treated like null and adds no condition.
			if(codComercio!=null && codComercio.compareTo("")!=0){
					if(agregeWhere)
						sql.append( " and  it.c_cod_comercio= ?");
					else
						sql.append(" where  it.c_cod_comercio= ?");
					params.add(codComercio);
					agregeWhere= true;
			}
			if(fechaRealDesde!=null){
				// trunc compares by calendar day, so a bound given at midnight includes the whole
				// of that day.
				sql.append(agregeWhere ? " and  trunc(com.c_fecha_real) >= ?" : " where  trunc(com.c_fecha_real) >= ?");
				params.add(fechaRealDesde);
				agregeWhere= true;
			}
			if(fechaRealHasta!=null){
				sql.append(agregeWhere ? " and  trunc(com.c_fecha_real) <= ?" : " where  trunc(com.c_fecha_real) <= ?");
				params.add(fechaRealHasta);
				agregeWhere= true;
			}
			if(fechaCargaDesde!=null){
				sql.append(agregeWhere ? " and  trunc(com.c_fecha_recepcion) >= ?" : " where  trunc(com.c_fecha_recepcion) >= ?");
				params.add(fechaCargaDesde);
				agregeWhere= true;
			}
			if(fechaCargaHasta!=null){
				sql.append(agregeWhere ? " and  trunc(com.c_fecha_recepcion) <= ?" : " where  trunc(com.c_fecha_recepcion) <= ?");
				params.add(fechaCargaHasta);
				agregeWhere= true;
			}

		sql.append(" order by com.c_id_lote_comercio desc");
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		
		jt = new JdbcTemplate(dataSource);
		// params is filled in the same order the ? placeholders are appended, which queryForList
		// requires.
		List rows = jt.queryForList(sql.toString(), params.toArray());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) 
		{
			// queryForList returns case-insensitive maps, so the camel-case aliases match the
			// upper-case labels Oracle returns.
			Map map = (Map) iter.next();
			LoteComercioResumen loteComercio=new LoteComercioResumen();
			// The id goes through toString so it becomes a Long whatever numeric type the driver
			// returns.
			loteComercio.setIdLoteComercio(Long.valueOf(new Long(map.get("idLoteComercio").toString())));
			if (map.get("codComercio") != null){
				loteComercio.setCodComercio(map.get("codComercio").toString());
			}else{
				loteComercio.setCodComercio(null);
			}
			result.add(loteComercio);
		}

		
		return result;
	}

	/**
	 * Lista los lotes no cerrados del tipo indicado.
	 * 
	 * Con origen distinto de 2 se buscan los lotes en estado 'F' que tengan
	 * items en estado 'X'; con origen 2 se buscan los lotes en estado 'A'
	 * del operador del colaborador 'idOperador'.
	 * 
	 * origen 1= desde la consola de comercios, 2= desde el popup de carga
	 */
	@Override
	public List listarLotesNoCerrados(Long nroLote, String codComercio, String tipoLote, int origen, Long idOperador)
	{
		List result=new ArrayList();
		List params=new ArrayList();
		
		StringBuffer sql= new StringBuffer(100);
	
		sql.append("SELECT distinct(com.c_id_lote_comercio) as idLoteComercio ,com.c_fecha_real as fechaReal, ");
		sql.append("com.c_cod_comercio as codComercio, com.c_fecha_recepcion as fechaRecepcion , com.c_cant_cupones as cantCupones ");
		// In the console branch, count(*) counts this lot's joined items that are in state 'X'.
		if (origen != ORIGEN_CONC_POPUP_CARGA)
			sql.append(", count(*) ");
		sql.append("FROM t_vis_tra_lotes_comercios com ");
		if (origen != ORIGEN_CONC_POPUP_CARGA)
			sql.append("inner join  t_vis_tra_lotes_comercios_item itm on com.c_id_lote_comercio=itm.c_id_lote_comercio ");
		// tipoLote is bound with like, so it may carry % wildcards, and it is always the first
		// parameter.
		sql.append("WHERE  com.c_tipo_lote like ? ");
		params.add(tipoLote);
		
		if (origen != ORIGEN_CONC_POPUP_CARGA)
		{
			sql.append(" and com.c_estado_lote  like 'F' ");
			sql.append("and  itm.c_estado_item = 'X'");
		}
		else
		{
			sql.append(" and  com.c_estado_lote  like 'A' ");
			// The subquery turns the colaborador id into its operator id; it must return at most
			// one row or the query fails.
			sql.append(" and  com.c_id_operador= (select c_id_operador from t_vis_tra_colaboradores where c_id_colaborador= " + idOperador + ") ");
		}
		// nroLote is written into the text, so params ends as [tipoLote] or [tipoLote,
		// codComercio]. For example, origen 2, nroLote null and codComercio "123" gives [tipoLote,
		// "123"].
		if(nroLote!=null && nroLote.longValue() != 0){
			sql.append(" and  com.c_id_lote_comercio= " + nroLote );
		}
		if(codComercio!=null && codComercio.compareTo("")!=0){
			sql.append(" and  com.c_cod_comercio = ?");
			params.add(codComercio);
		}
		
		if (origen != ORIGEN_CONC_POPUP_CARGA)
		{
			// GROUP BY lists every selected column except the count, as SQL requires whenever
			// count(*) sits beside plain columns.
			sql.append(" group by com.c_id_lote_comercio ,com.c_fecha_real ,com.c_cod_comercio, com.c_fecha_recepcion  , com.c_cant_cupones");
			sql.append(" having  count(*) >0");
		}
		sql.append(" order by com.c_id_lote_comercio desc");
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString(), params.toArray());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) 
		{
			Map map = (Map) iter.next();
			LoteComercioResumen loteComercio=new LoteComercioResumen();
			// Each nullable column is copied only when present, otherwise the field is set to
			// null; date columns arrive as java.util.Date subclasses, so the cast holds.
			loteComercio.setIdLoteComercio(Long.valueOf(new Long(map.get("idLoteComercio").toString())));
			if (map.get("codComercio") != null){
				loteComercio.setCodComercio(map.get("codComercio").toString());
			}else{
				loteComercio.setCodComercio(null);
			}
			if (map.get("cantCupones")!= null){
				loteComercio.setCantCupones(Long.valueOf(new Long(map.get("cantCupones").toString())));
			}else{
				loteComercio.setCantCupones(null);
			}
			if (map.get("fechaRecepcion")!= null){
				loteComercio.setFechaRecepcion((Date) map.get("fechaRecepcion"));
			}else{
				loteComercio.setFechaRecepcion(null);
			}
			if (map.get("fechaReal")!= null){
				loteComercio.setFechaReal((Date) map.get("fechaReal"));
			}else{
				loteComercio.setFechaReal(null);
			}
			result.add(loteComercio);
		}
		return result;
	}
	
	/**
	 * Same selection as the console branch above, without the lot-number and merchant filters:
	 * lots in state 'F' with at least one item in state 'X'. DISTINCT folds the one row per
	 * matching item into one row per lot.
	 */
	@Override
	public List listarLotesNoCerrados(String tipoLote)
	{
		List result=new ArrayList();
		StringBuffer sql= new StringBuffer(100);
		sql.append("SELECT distinct(com.c_id_lote_comercio) as idLoteComercio ,com.c_fecha_real as fechaReal, com.c_cod_comercio as codComercio, com.c_fecha_recepcion as fechaRecepcion , com.c_cant_cupones as cantCupones FROM t_vis_tra_lotes_comercios com inner join t_vis_tra_lotes_comercios_item item on item.c_id_lote_comercio = com.c_id_lote_comercio WHERE  com.c_estado_lote like 'F' and item.c_estado_item like 'X' and com.c_tipo_lote like ? order by com.c_id_lote_comercio desc");
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// tipoLote is the only bound parameter.
		List rows = jt.queryForList(sql.toString(), new Object[] { tipoLote });
		Iterator iter = rows.iterator();
		while (iter.hasNext()) 
		{
			Map map = (Map) iter.next();
			LoteComercioResumen loteComercio=new LoteComercioResumen();
			loteComercio.setIdLoteComercio(Long.valueOf(new Long(map.get("idLoteComercio").toString())));
			if (map.get("codComercio") != null){
				loteComercio.setCodComercio(map.get("codComercio").toString());
			}else{
				loteComercio.setCodComercio(null);
			}
			if (map.get("cantCupones")!= null){
				loteComercio.setCantCupones(Long.valueOf(new Long(map.get("cantCupones").toString())));
			}else{
				loteComercio.setCantCupones(null);
			}
			if (map.get("fechaRecepcion")!= null){
				loteComercio.setFechaRecepcion((Date) map.get("fechaRecepcion"));
			}else{
				loteComercio.setFechaRecepcion(null);
			}
			if (map.get("fechaReal")!= null){
				loteComercio.setFechaReal((Date) map.get("fechaReal"));
			}else{
				loteComercio.setFechaReal(null);
			}
			result.add(loteComercio);
		}
		return result;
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
	
	
}
