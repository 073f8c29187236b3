/*
 * Saves, loads, deletes and updates LoteComercioItem entities through HibernateTemplate, and lists
 * them with HQL built from a Filtro fragment. It also offers a native SQL search for items that
 * share an authorization code within a date range, a lookup of the item that belongs to a
 * transaction, and a JDBC update that marks an item rejected. rechazarItem puts a new JdbcTemplate
 * over the injected DataSource into jt on every call, so setDataSource must be called before it.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LoteComercioItemDao;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LoteComercioItemDaoHibernateImpl extends HibernateDaoSupport
		implements
			LoteComercioItemDao {

	private static final Logger log = Logger
			.getLogger(LoteComercioItemDaoHibernateImpl.class);
	
	private JdbcTemplate jt;
	private DataSource dataSource;

	@Override
	public void grabarLoteComercioItem(LoteComercioItem pObject) {
		System.out.println("Grabare dede el dao loteComercio item.");
		this.getHibernateTemplate().save(pObject);
	}

	@Override
	public LoteComercioItem buscarLoteComercioItem(Long id) {
		return this.getHibernateTemplate().get(
				LoteComercioItem.class, id);
	}

	@Override
	public void borrarLoteComercioItem(Long id) {
		// Loads the item first so that delete receives a persistent instance.
		this.borrarLoteComercioItem(this.buscarLoteComercioItem(id));
	}

	@Override
	public void borrarLoteComercioItem(LoteComercioItem pObject) {
		this.getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarLoteComercioItem(LoteComercioItem pObject) {
		this.getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(final Filtro filtro) {
		// The fragment is appended after "FROM LoteComercioItem obj ", so its conditions must use
		// the alias obj.
		final String hql = filtro.getHQL();
		return this.getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM LoteComercioItem obj ");
				sb.append(hql);

				System.out.println("sql ejecutado " + sb.toString());

				Query query = session.createQuery(sb.toString());
				List list = query.list();
				return list;
			}
		});
	}

	/**
	 * Finds other items whose trimmed authorization code equals codAut as a number, so a stored "
	 * 0042" matches 42. The dates are bound as strings, so they must be in the database session's
	 * default date format for the comparison with c_fecha_Real.
	 */
	@Override
	public List itemsPorCodAutorizacion(final Long codAut,final String fechaDesde, final String fechaHasta,final Long idLoteComercioItem)
	{
		return this.getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				List list = new ArrayList();
				StringBuffer sb = new StringBuffer(100);
				sb.append("select  distinct {item.*} ");
				sb.append("FROM t_vis_tra_lotes_comercios_item item ");
				sb.append("WHERE to_number(trim(item.c_codigo_autorizacion)) = "+codAut);
				sb.append("AND c_fecha_Real >= :fechaDesde AND c_fecha_Real <= :fechaHasta ");
				if (idLoteComercioItem!=null){
				    sb.append("and c_id_lote_comercio_item <>"+ idLoteComercioItem); //no ver el propio item
				}

				// addEntity maps the {item.*} columns onto LoteComercioItem instances.
				list= session.createSQLQuery(sb.toString())
				 	.addEntity("item", LoteComercioItem.class)
				 	.setString("fechaDesde", fechaDesde)
				 	.setString("fechaHasta", fechaHasta)
					.list();
				// Callers receive copies rather than the loaded entities.
				return getLoteComercioItem(list);
			}
		});

		
		
	}
	
	/**
	 * Builds a new LoteComercioItem for each loaded item and copies only its transaccion, so every
	 * other field of the result keeps its default value.
	 */
	private List getLoteComercioItem(List list)
	{
		List listResult = new ArrayList<LoteComercioItem>();
		Iterator iteratorItem = list.iterator();
		while (iteratorItem.hasNext()) {
			LoteComercioItem loteComercioItem = (LoteComercioItem) iteratorItem.next();
			LoteComercioItem newLoteComercioItem = new LoteComercioItem();			
			newLoteComercioItem.setTransaccion(loteComercioItem.getTransaccion());
			listResult.add(newLoteComercioItem);
		}
		return listResult;
	}

	/**
	 * Pone en estado Rechazado al item con 'idLoteItem'
	 */
	@Override
	public void rechazarItem(Long idLoteItem)
	{
		// The id is written into the statement text; execute does not report how many rows
		// changed, so an unknown id passes silently.
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(300);
		sqlUpdate.append("update t_vis_tra_lotes_comercios_item set c_estado_item = 'R' ");
		sqlUpdate.append("where c_id_lote_comercio_item = " + idLoteItem);
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.execute(sqlUpdate.toString());
	}
	
	public JdbcTemplate getJt() {
		return jt;
	}

	public void setJt(JdbcTemplate jt) {
		this.jt = jt;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public LoteComercioItem buscarLoteComercioItemPorIdTransaccion(
			final Long idTransaccion) {
		// uniqueResult returns null when no item references the transaction and throws when more
		// than one does.
		return (LoteComercioItem) this.getHibernateTemplate().execute(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				LoteComercioItem resultado=null;
				StringBuffer sb= new StringBuffer(100);
				sb.append("SELECT obj ");
				sb.append("FROM LoteComercioItem obj ");
				sb.append("WHERE obj.transaccion.idTranascciones = :idTransaccion");
				System.out.println("sql ejecutado " + sb.toString());
				Query query = session.createQuery(sb.toString()).setLong("idTransaccion", idTransaccion);
				resultado=(LoteComercioItem) query.uniqueResult();
				// fuerza la carga del lote asociado
				if (resultado != null) {
					// Reading a property while the session is open loads the lot, so callers can
					// use it after the callback returns and the session closes.
					resultado.getLoteComercio().getFechaRecepcion();
				}
				return resultado;
			}
		});
	}
	
}
