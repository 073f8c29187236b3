/*
 * Builds two Oracle SQL reports over settlement retentions for a date range and returns each
 * result row as one StringBuffer text line. Both public query methods follow the same path. They
 * interpolate the range bounds from Filtro.getTO_DATE into the SQL text, log the statement, and
 * run it through a JdbcTemplate created from the injected dataSource. They then append the
 * selected columns in a fixed order into one buffer per row. The dataSource setter must be called
 * before either query method, because the template is built from it on every call.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.RetencionComercioSICOREDao;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class RetencionComercioSICOREDaoHibernateImpl extends HibernateDaoSupport implements RetencionComercioSICOREDao{
	
	private Logger log = Logger.getLogger(RetencionComercioSICOREDaoHibernateImpl.class);
	
	/**
	 * Both queries go through plain JDBC on this DataSource rather than the Hibernate session from
	 * the superclass; it is expected to be injected through setDataSource.
	 */
	private DataSource dataSource;
	/**
	 * Reassigned with a new JdbcTemplate at the start of each query method, so no template state
	 * carries over between calls.
	 */
	private JdbcTemplate jt;

	@Override
	public List obtenerSICORE(Timestamp fechaDesde, Timestamp fechaHasta) {
		List result=new ArrayList();
		
		StringBuffer sql=new StringBuffer(100);

		sql.append("SELECT distinct '06' as codcomp, ");
		sql.append("TO_CHAR(liq.c_fecha_liquidacion,'DD/MM/YYYY')as fechacomp, ");
		// Zero-pads the liquidation id to 12 characters and adds four spaces, e.g. id 345 gives
		// "000000000345    ".
		sql.append("LPAD(liqCom.c_id_liq_comercio, 12, '0') || '    ' as numero,");
		// The numeric value is implicitly converted to text, its decimal point swapped for a
		// comma, and it is left-padded with spaces to 16 characters; e.g. 1234.5 becomes "1234,5"
		// preceded by 10 spaces.
		sql.append("LPAD(REPLACE(liqCom.c_total_neto, '.', ','), 16, ' ')as impcomp, ");
		sql.append("LPAD(ir.c_codigo_norma, 3, '0') as codimpu, ");
		sql.append("LPAD(ir.c_codigo_regimen, 3, '0') as codreg, "); 
		sql.append("'1' as codoper, ");
		// The calculation base is net total plus net VAT, added before the same comma and padding
		// conversion.
		sql.append("LPAD(REPLACE(liqCom.c_total_neto + liqcom.c_iva_neto, '.', ','), 14, ' ') as basecal, ");
		sql.append("TO_CHAR(liq.c_fecha_liquidacion,'DD/MM/YYYY') as fecharet, ");
		sql.append(" '01' as codcond, ");
		sql.append("' ' as codretss, ");
		sql.append("LPAD(REPLACE(r.c_monto, '.', ','), 14, ' ') as impret, ");
		// When a retention has no exclusion row, nvl substitutes 0, so the field becomes five
		// spaces followed by "0".
		sql.append("LPAD(REPLACE(nvl(e.c_porc_aplicado, 0.00), '.', ','), 6, ' ') as porexc, ");
		sql.append("'         ' as fechaemiexc, ");
		sql.append("'80' as coddoc, ");
		sql.append("emp.c_cuit || '         ' as cuit, ");
		sql.append("' 0             ' as nrocert ");
		
		sql.append(" FROM t_vis_gen_empresas emp, ");
		sql.append("  t_vis_gen_suc_empresas suc, ");
		sql.append(" t_vis_tra_cod_comercios com ,  ");
		sql.append("  t_vis_tra_liq_comercios liqCom, ");
		sql.append("  t_vis_tra_liquidaciones liq, ");
		sql.append("  t_vis_gen_tipos_comprobantes tc, ");
		sql.append("  t_vis_tra_liq_com_retenciones r "); 
		// These outer joins bind only to r, so retentions without an exclusion are kept; ir is
		// then joined by comma and the WHERE clause.
		sql.append("  LEFT OUTER JOIN t_vis_tra_liq_com_exclusiones e ON (r.c_id_liq_com_retencion = e.c_id_liq_com_retencion) ");
		sql.append("  LEFT OUTER JOIN t_vis_imp_ret_exclusion ie ON (ie.c_id_ret_exclusion = e.c_id_ret_exclusion), "); 
		sql.append("  t_vis_imp_retenciones ir  ");
		sql.append("WHERE com.c_id_sucursal =  suc.c_id_sucursal    ");
		sql.append("and  liqCom.c_numero_liquidacion = liq.c_id_liquidacion ");
		sql.append("and suc.c_id_empresa= emp.c_id_empresa ");
		sql.append("and  com.c_id_cod_comercio =  liqCom.c_cod_comercio ");
		sql.append("and liqCom.c_id_liq_comercio = r.c_id_liquidacion ");
		sql.append("AND r.c_cod_retencion = ir.c_cod_retencion ");
		// Retentions with zero or negative amounts are dropped.
		sql.append("AND r.c_monto > 0 ");
		// BETWEEN includes both bounds; the literal TO_DATE text from Filtro is spliced directly
		// into the statement.
		sql.append(" AND liq.c_fecha_liquidacion BETWEEN  " + Filtro.getTO_DATE(fechaDesde) + " AND " + Filtro.getTO_DATE(fechaHasta));
		sql.append(" AND ir.c_codigo_regimen in (213,263, 264,268)");
		
	   
	    // Sorts by ordinal position: numero, then fechacomp, then impcomp. The last two are padded
	    // text, so fechacomp compares as a DD/MM/YYYY string, day first.
	    sql.append(" ORDER BY 3,2,4");
	   
	    log.info("SQL Ejecutado ==> "+sql.toString());
		
		 jt = new JdbcTemplate(dataSource);
		 
		final List rows = jt.queryForList(sql.toString());

		Iterator iter = rows.iterator();
		
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			
			StringBuffer lineaSICORE = new StringBuffer(144);

			// The append order below defines the line layout and must match the SELECT. A null
			// column would be appended as the text "null".
			lineaSICORE.append(map.get("codcomp"));
			lineaSICORE.append(map.get("fechacomp"));
			lineaSICORE.append(map.get("numero"));
			lineaSICORE.append(map.get("impcomp"));
			lineaSICORE.append(map.get("codimpu"));
			
			lineaSICORE.append(map.get("codreg"));
			lineaSICORE.append(map.get("codoper"));
			lineaSICORE.append(map.get("basecal"));
			lineaSICORE.append(map.get("fecharet"));
			lineaSICORE.append(map.get("codcond"));
			
			lineaSICORE.append(map.get("codretss"));
			lineaSICORE.append(map.get("impret"));
			lineaSICORE.append(map.get("porexc"));
			lineaSICORE.append(map.get("fechaemiexc"));
			lineaSICORE.append(map.get("coddoc"));
			
			lineaSICORE.append(map.get("cuit"));
			lineaSICORE.append(map.get("nrocert"));
			
			
			result.add(lineaSICORE);
		}
		
		
		return result;
	}

	@Override
	public List obtenerRetencionLoteHogarIngBrutos(Timestamp fechaDesde, Timestamp fechaHasta) {
		List result=new ArrayList();
		
		StringBuffer sql=new StringBuffer(100);
		
		sql.append("select rpad(max(c_razon_social),80,' ') as Razon, ");
		// Splits the CUIT as 2-8-rest with hyphens, e.g. "20123456789" becomes "20-12345678-9".
		sql.append("(substr(max(c_cuit),1,2) || '-' || substr(max(c_cuit),3,8) || '-' || substr(max(c_cuit),11,11))as cuil, ");
		sql.append("  (rpad(max(c_calle_nombre|| ' ' ||c_calle_numero|| ' - ' ||c_cpa2|| ' - ' ||c_descripcion),120) )as Domicilio, ");
		// Splits the DGR registration as 3-6-rest with hyphens and removes any spaces.
		sql.append(" replace((substr(max(c_inscripcion_dgr),1,3) || '-' || substr(max(c_inscripcion_dgr),4,6) || '-' || substr(max(c_inscripcion_dgr),10,10)), ' ', '')as NroIncrip, ");
		sql.append("  LPAD(c_id_liq_comercio,30,'0') as Numero,  ");
		sql.append("  (TO_CHAR(c_fecha_liquidacion,'DD/MM/YYYY')) as fecha, ");
		// The TO_CHAR mask zero-fills to 15 integer digits and 2 decimals, and replace strips the
		// leading sign space. For example, 1234.5 gives "000000000001234.50".
		sql.append("  replace(TO_CHAR(MAX(Base),'000000000099999.99'),' ','') as BaseImp, ");
		sql.append("  replace(TO_CHAR(MAX(Alicuota),'000000000000099.99'),' ','') as Alicuota, ");
		sql.append("  replace(TO_CHAR(SUM(Ingresos),'000000000009999.99'),' ','') as II_BB, ");
		sql.append(" replace(TO_CHAR(SUM(Lote_Hogar),'000000000009999.99'),' ','') as Lote_Hogar  ");
		sql.append(" from ");
		
		sql.append(" (select com.c_inscripcion_dgr, liqCom.c_id_liq_comercio, emp.c_razon_social, emp.c_cuit,dom.c_calle_nombre,dom.c_calle_numero,dom.c_cpa2, ");
		sql.append("  dpto.c_descripcion,loc.c_nombre, liq.c_fecha_liquidacion,(liqcom.c_total_neto + liqcom.c_iva_neto) as Base, ");
		// Only the listed codes carry a rate; all other rows contribute 0, which the outer MAX
		// ignores as long as a real rate is present.
		sql.append("  (case when ret.c_cod_retencion in(56,58,59) then (ret.c_porc_aplicado) else 0 end) as Alicuota, ");
		sql.append("  (case when ret.c_cod_retencion in(68,60,61,62,63) then sum(ret.c_monto) else 0 end) as Lote_Hogar, ");
		sql.append("  (case when ret.c_cod_retencion in(67,56,57,58,59) then sum(ret.c_monto) else 0 end) as Ingresos ");
		sql.append("  from t_vis_tra_liq_comercios liqCom ");
		sql.append("  inner join t_vis_tra_liq_com_retenciones ret on liqCom.c_id_liq_comercio = ret.c_id_liquidacion ");
		sql.append("  inner join t_vis_tra_liquidaciones liq on liq.c_id_liquidacion = liqCom.c_numero_liquidacion ");
		sql.append(" inner join t_vis_tra_cod_comercios com on liqCom.c_cod_comercio = com.c_id_cod_comercio ");
		sql.append("  inner join t_vis_gen_suc_empresas suc on com.c_id_sucursal = suc.c_id_sucursal ");
		sql.append("  inner join t_vis_gen_domicilios dom on suc.c_id_domicilio = dom.c_id_domicilio ");
		sql.append(" inner join t_vis_gen_localidades loc on dom.c_id_localidad = loc.c_id_localidad ");
		sql.append(" inner join t_vis_gen_partidos dpto on loc.c_id_partido = dpto.c_id_partido ");
		sql.append("  inner join t_vis_gen_empresas emp on suc.c_id_empresa = emp.c_id_empresa ");
		sql.append("  inner join t_vis_imp_retenciones imp on imp.c_cod_retencion = ret.c_cod_retencion ");
		
		sql.append(" where liq.c_fecha_liquidacion between  " + Filtro.getTO_DATE(fechaDesde) + " and "+ Filtro.getTO_DATE(fechaHasta)+" ");
		sql.append(" and ret.c_cod_retencion in(68,60,61,62,63,67,56,57,58,59) ");
		sql.append(" group by com.c_inscripcion_dgr,liqCom.c_id_liq_comercio, emp.c_razon_social, emp.c_cuit,dom.c_calle_nombre,dom.c_calle_numero,dom.c_cpa2, ");
		sql.append(" dpto.c_descripcion,loc.c_nombre,liq.c_fecha_liquidacion, liqcom.c_total_neto, liqcom.c_iva_neto,ret.c_porc_aplicado, ret.c_monto, ret.c_cod_retencion ");
		sql.append(" Order by liq.c_fecha_liquidacion) ");
		// Several retentions on the same liquidation become one output line here, so each line
		// sums all matching retention amounts of that liquidation.
		sql.append(" GROUP by c_id_liq_comercio, c_fecha_liquidacion  order by c_fecha_liquidacion ");
		

	    log.info("SQL Ejecutado ==> "+sql.toString());
		
		 jt = new JdbcTemplate(dataSource);
		 
		final List rows = jt.queryForList(sql.toString());

		Iterator<Map> iter = rows.iterator();
		
		while (iter.hasNext()) {
			Map map =iter.next();
			
			StringBuffer linea = new StringBuffer(144);
			// Fields are concatenated without separators in this fixed order, so the widths set by
			// rpad and TO_CHAR determine the layout.
			linea.append(map.get("Razon"));
			linea.append(map.get("cuil"));
			linea.append(map.get("Domicilio"));
			linea.append(map.get("NroIncrip"));
			linea.append(map.get("Numero"));
			linea.append(map.get("fecha"));
			linea.append(map.get("BaseImp"));
			linea.append(map.get("Alicuota"));
			linea.append(map.get("II_BB"));
			linea.append(map.get("Lote_Hogar"));

			result.add(linea);
		}
		
		
		return result;
	}
	
	
	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Must be set before calling either query method, since each builds its JdbcTemplate from this
	 * value.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

}
