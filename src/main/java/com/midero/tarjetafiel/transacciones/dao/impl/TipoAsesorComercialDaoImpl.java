/*
 * Reads the advisor number and name pairs from the t_vis_gen_comercio_vis_cuit view through plain
 * JDBC and turns each row into a TipoAsesorComercial, in ascending number order. Each call to
 * listTipoAsesorComecial builds a new JdbcTemplate from the injected dataSource, so setDataSource
 * must run before listing.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.transacciones.dao.TipoAsesorComercialDao;
import com.midero.tarjetafiel.transacciones.negocio.TipoAsesorComercial;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoAsesorComercialDaoImpl extends HibernateDaoSupport implements
		TipoAsesorComercialDao {

	private DataSource dataSource;
	private JdbcTemplate jt;
	private static final Logger log = Logger.getLogger(CtaCteClienteDaoHibernateImpl.class);
	
	
	@Override
	public List listTipoAsesorComecial() {
		
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(300);

		// DISTINCT applies to the whole selected row, so one advisor number stored with two
		// different names gives two entries; the alias id_asesor_comercial is the key read from
		// each row map below.
		sql.append("   select distinct(numero_asesor) id_asesor_comercial,asesor_comercial  ");
		sql.append(" from t_vis_gen_comercio_vis_cuit ");
		sql.append("    order by id_asesor_comercial   ");

		log.info("SQL Ejecutado ==> " + sql.toString() + "");

		// Replaces any template given through setJt, so that setter has no effect on this query.
		this.jt = new JdbcTemplate(this.dataSource);
		List rows = jt.queryForList(sql.toString());
		
		System.out.println("La lista tiene "+ rows.size()+" renglones");

		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			TipoAsesorComercial tipoAsesorComercial = new TipoAsesorComercial();
	
			// A null column skips the setter; otherwise the value is parsed from its text, so a
			// non-numeric value throws NumberFormatException.
			if (map.get("id_asesor_comercial") != null) {
				tipoAsesorComercial.setIdAsesorComercial((Long
						.valueOf(map.get("id_asesor_comercial").toString())).longValue());
			}
			
			if (map.get("asesor_comercial") != null) {
				tipoAsesorComercial.setAsesorComercial(map.get("asesor_comercial").toString());
			}
	
			result.add(tipoAsesorComercial);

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
