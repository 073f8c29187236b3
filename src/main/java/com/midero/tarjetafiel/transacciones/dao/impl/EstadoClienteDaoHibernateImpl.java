/*
 * Handles client status data. Saving, loading, deleting, updating and filtered listing of
 * EstadoCliente go through the inherited Hibernate template. The two JDBC queries build lists of
 * EstadoClienteDTO: the collection-status history and the commercial-status history. Each one
 * merges the dated rows of the status history table with the client's current status, newest
 * first. setJt can inject a template, but both query methods replace jt with one built from
 * dataSource.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.EstadoClienteDao;
import com.midero.tarjetafiel.transacciones.dto.EstadoClienteDTO;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCliente;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.Query;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EstadoClienteDaoHibernateImpl extends HibernateDaoSupport
													implements EstadoClienteDao {

	private DataSource dataSource; 
	private JdbcTemplate jt;

	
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

	public void grabarEstadoCliente(EstadoCliente pObject) {
		this.getHibernateTemplate().save(pObject);
	}

	public EstadoCliente buscarEstadoCliente(Long id) {
		return getHibernateTemplate().get(
				EstadoCliente.class, id);
	}

	public void borrarEstadoCliente(Long id) {
		// Loads the entity first so the delete goes through Hibernate with a loaded instance.
		borrarEstadoCliente(buscarEstadoCliente(id));
	}

	public void borrarEstadoCliente(EstadoCliente pObject) {
		this.getHibernateTemplate().delete(pObject);
	}

	public void actualizarEstadoCliente(EstadoCliente pObject) {
		this.getHibernateTemplate().update(pObject);
	}

	public List listarTodos(Filtro filtro) {
		// The filter's HQL text is appended after the alias obj, and DISTINCT removes duplicate
		// entities that joins inside that text might produce.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(org.hibernate.Session session)
					throws org.hibernate.HibernateException, SQLException {

				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM EstadoCliente obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());

				List list = query.list();
				
				return list;

			}
		});
	}
	
	
	public List getAllByIdCliente(Long idCliente) {
		jt = new JdbcTemplate(this.dataSource);

		StringBuffer sql = new StringBuffer();		
		List rows = null;

		// The first branch reads history rows, limited to collection status ids 1, 2, 9 and 10,
		// and groups them by day and description so repeated changes to the same status on one day
		// show once.
		sql.append("select 	trunc(cliest.c_fecha_estado_cobranza) fecha_est_cobr," +
				"estcob.c_descripcion estado_cobranza ");
		sql.append("from t_vis_tra_clientes_estados cliEst " +
				"		inner join t_vis_tra_estados_cobranza estCob ");
		sql.append("on estcob.c_id_estado_cobranza = cliest.c_id_estado_cobranza ");	
		
		sql.append("where cliEst.c_id_cliente = "+idCliente+" ");
		sql.append("and estcob.c_id_estado_cobranza in ("+ 1 + "," + 2 + "," + 9 + "," + 10 + ") ");
		sql.append("group by trunc(cliest.c_fecha_estado_cobranza),  estcob.c_descripcion ");


		// The second branch adds the client's current collection status without that status
		// filter; UNION removes a row identical to a history row, and the ORDER BY on the alias
		// sorts the combined result.
		sql.append("union ");
		sql.append("select trunc(cli.c_fecha_estado_cobranza)  fecha_est_cobr, " +
				"estcob.c_descripcion estado_cobranza     ");
		sql.append("from t_vis_tra_clientes cli ");
		sql.append("inner join t_vis_tra_estados_cobranza estCob on " +
				"cli.c_id_estado_cobranza = estcob.c_id_estado_cobranza ");
		
		sql.append("where cli.c_id_cliente = "+idCliente+" ");
		sql.append("order by fecha_est_cobr desc ");

		
		rows = jt.queryForList(sql.toString());

		Iterator iter = rows.iterator();
		List result = new ArrayList();
		while (iter.hasNext()) {

			Map map = (Map) iter.next();
			EstadoClienteDTO estadoClienteDTO = new EstadoClienteDTO();
			
			// Null columns leave the DTO field unset; the cast works because JDBC date and
			// timestamp values extend java.util.Date.
			if (map.get("fecha_est_cobr") != null) {
				estadoClienteDTO.setFechaEstadoCobranza((java.util.Date) (map.get("fecha_est_cobr")));
			}
			if (map.get("estado_cobranza") != null) {
				estadoClienteDTO.setEstadoCobranza(map.get("estado_cobranza").toString());
			}			

			result.add(estadoClienteDTO);
			
	   }
		return result;
	}
	
	
	
	
	public List getAllEstadosByCliente(Long idCliente) {
		jt = new JdbcTemplate(this.dataSource);

		StringBuffer sql = new StringBuffer();		
		List rows = null;

		// Same shape as getAllByIdCliente but for commercial status and with no status filter; the
		// history table joins on c_id_estadocliente while the client table uses
		// c_id_estado_cliente.
		sql.append("select 	trunc(cliest.c_fecha_estado_cliente) fecha_est_com," +
				"estcob.c_descripcion estado_comercial ");
		sql.append("from t_vis_tra_clientes_estados cliEst " +
				"		inner join t_vis_tra_estados_clientes estCob ");
		sql.append("on estcob.c_id_estadocliente = cliest.c_id_estadocliente ");	
		sql.append("where cliEst.c_id_cliente = "+idCliente+" ");
		sql.append(" group by trunc(cliest.c_fecha_estado_cliente),  estcob.c_descripcion ");


		sql.append("union ");
		sql.append("select trunc(cli.c_fecha_estado_cliente)  fecha_est_com, " +
				"estcob.c_descripcion estado_comercial     ");
		sql.append("from t_vis_tra_clientes cli ");
		sql.append("inner join t_vis_tra_estados_clientes estCob on " +
				"cli.c_id_estado_cliente = estcob.c_id_estadocliente ");
		
		sql.append("where cli.c_id_cliente = "+idCliente+" ");
		sql.append("order by fecha_est_com desc ");

		rows = jt.queryForList(sql.toString());

		Iterator iter = rows.iterator();
		List result = new ArrayList();
		while (iter.hasNext()) {

			Map map = (Map) iter.next();
			EstadoClienteDTO estadoClienteDTO = new EstadoClienteDTO();			
			// Only the commercial-status fields of the DTO are filled here, and nulls leave them
			// unset.
			if (map.get("fecha_est_com") != null) {
				estadoClienteDTO.setFechaEstadoComercial((java.util.Date) (map.get("fecha_est_com")));
			}
			if (map.get("estado_comercial") != null) {
				estadoClienteDTO.setEstadoComercial(map.get("estado_comercial").toString());
			}			

			result.add(estadoClienteDTO);
			
	   }
		return result;
	}		
	
	

   
}
