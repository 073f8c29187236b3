/*
 * Persists and queries EventosComercio entities through Spring's HibernateTemplate, in the same
 * shape as the client events DAO. Single-record calls map onto save, update, get and delete.
 * listarTodos appends a Filtro's HQL to a select over the entity. listarTodosFlex runs a Criteria
 * query by merchant and date range, then copies each hit into a new EventosComercio that holds
 * only its id, merchant id and evento.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.EventosComercioDao;
import com.midero.tarjetafiel.transacciones.negocio.EventosComercio;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EventosComercioDaoHibernateImpl extends HibernateDaoSupport implements EventosComercioDao {

	private static Logger logger = Logger.getLogger(EventosComercioDaoHibernateImpl.class);

	public EventosComercioDaoHibernateImpl() {
		super();
	}
	
	@Override
	public void actualizarEventoComercio(EventosComercio pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public void borrarEventoComercio(Long id) {
		// Loads the row by id and deletes that instance through the entity overload.
		borrarEventoComercio(buscarEventoComercio(id));
	}

	@Override
	public void borrarEventoComercio(EventosComercio pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public EventosComercio buscarEventoComercio(Long id) {
		return getHibernateTemplate().get(EventosComercio.class, id);
	}

	@Override
	public void grabarEventoComercio(EventosComercio pObject) {
		getHibernateTemplate().save(pObject);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List listarTodos(Filtro filtro) {
		// The filter text follows the alias obj directly, so it must be something that can
		// continue an HQL from clause, such as a where or order by clause.
		final String hql = filtro.getHQL();

		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM EventosComercio obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());

				List list = query.list();
				return list;
			}
		});
	}
	

	@Override
	public List listarTodosFlex(final Date fechaDesde, final Date fechaHasta, final Long idComercio) {
		@SuppressWarnings("unchecked")
		List<EventosComercio> list = getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				logger.info("Id Comercio "+idComercio);
				// Both dates are formatted for the log before querying, so neither may be null.
				logger.info("Fecha desde '"+sdf.format(fechaDesde) + "'");
				logger.info("Fecha hasta '"+sdf.format(fechaHasta)+ "'");

				String sql =
					"select eve_com.* " +
					"from t_vis_tra_eventos_comercio eve_com " +
					"INNER JOIN t_vis_gen_eventos eve ON eve.c_id_evento = eve_com.c_id_evento " +
					"Where eve_com.c_id_comercio = :idComercio " +
					"and to_char(eve.fechaEvento, 'dd-mon-yyyy') BETWEEN :desde AND :hasta";


				// The inner join that createAlias creates keeps only records with an evento.
				// between includes both bounds, and unlike the client version, rows come oldest
				// first.
				Criteria sqlQuery = session.createCriteria(EventosComercio.class).createAlias("evento", "eve")
					.add(Restrictions.between("eve.fechaEvento", fechaDesde, fechaHasta))
					.add(Restrictions.eq("idComercio", idComercio))
					.addOrder(Order.asc("eve.fechaEvento"));

				return sqlQuery.list();
			}
		});
		
		List<EventosComercio> listResult = new ArrayList<EventosComercio>();
		if (list != null) {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				EventosComercio object = (EventosComercio) iterator.next();
			  // The copy carries only the id, the merchant id and the same evento instance; the
			  // evento's Operador is passed through untouched, unlike the client version.
			  EventosComercio eventosComercioFlex = new EventosComercio();
			  eventosComercioFlex.setIdEventoComercio(object.getIdEventoComercio());

			  eventosComercioFlex.setIdComercio(object.getIdComercio());
			  eventosComercioFlex.setEvento(object.getEvento());
			  listResult.add(eventosComercioFlex);
		    }
		}
		
		return listResult;
	}
	
	
	
} // end class
