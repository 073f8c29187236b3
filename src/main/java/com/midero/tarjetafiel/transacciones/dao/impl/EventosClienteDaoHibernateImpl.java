/*
 * Persists and queries EventosCliente entities through Spring's HibernateTemplate, which supplies
 * the session for each call. The single-record methods map onto save, update, get and delete.
 * Deleting by id first loads the row through buscarEventoCliente. listarTodos builds HQL from a
 * Filtro's text. The two Flex listers run Criteria queries joined to each record's evento, then
 * rebuild every hit as a new, partly filled EventosCliente whose Operador is cut down to three
 * fields.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.EventosClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.EventosCliente;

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

public class EventosClienteDaoHibernateImpl extends HibernateDaoSupport implements EventosClienteDao {
	/**
	 * Used by both Flex listers to log the client id and, in listarTodosFlex, the date range
	 * before querying.
	 */
	private static Logger logger = Logger.getLogger(EventosClienteDaoHibernateImpl.class);
	
	public EventosClienteDaoHibernateImpl() {
		super();
	}
	
	@Override
	public void actualizarEventoCliente(EventosCliente pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public void borrarEventoCliente(Long id) {
		// Looks the row up by id and hands that loaded instance to the entity overload, so both
		// delete paths end in the same template call.
		borrarEventoCliente(buscarEventoCliente(id));
	}

	@Override
	public void borrarEventoCliente(EventosCliente pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public EventosCliente buscarEventoCliente(Long id) {
		return getHibernateTemplate().get(EventosCliente.class, id);
	}

	@Override
	public void grabarEventoCliente(EventosCliente pObject) {
		getHibernateTemplate().save(pObject);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List listarTodos(Filtro filtro) {
		// Read once and captured by the callback; the text is appended right after the alias obj,
		// so it must continue the HQL from there, for example with a where or order by clause on
		// obj.
		final String hql = filtro.getHQL();

		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT obj keeps one copy of each entity even when joins in the filter text
				// repeat a row.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM EventosCliente obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());

				List list = query.list();
				return list;
			}
		});
	}
	
	
	@Override
	public List listarTodosFlex(final Date fechaDesde, final Date fechaHasta, final Long idCliente) {
		@SuppressWarnings("unchecked")
		List<EventosCliente> list = getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				logger.info("Id Cliente "+idCliente);
				// Both dates are formatted for the log before the query runs, so neither may be
				// null.
				logger.info("Fecha desde '"+sdf.format(fechaDesde) + "'");
				logger.info("Fecha hasta '"+sdf.format(fechaHasta)+ "'");

				String sql =
					"select eve_cli.* " +
					"from t_vis_tra_eventos_cliente eve_cli " +
					"INNER JOIN t_vis_gen_eventos eve ON eve.c_id_evento = eve_cli.c_id_evento " +
					"Where eve_cli.c_id_cliente = :idCliente " +
					"and to_char(eve.fechaEvento, 'dd-mon-yyyy') BETWEEN :desde AND :hasta";


				// createAlias joins evento with an inner join, so only records that have an evento
				// come back, which is why the loop below calls getEvento() without a null check.
				// between includes both ends, so if fechaHasta is at midnight, any event later
				// that day is left out. Rows come newest first.
				Criteria sqlQuery = session.createCriteria(EventosCliente.class).createAlias("evento", "eve")
					.add(Restrictions.between("eve.fechaEvento", fechaDesde, fechaHasta))
					.add(Restrictions.eq("idCliente", idCliente))
					.addOrder(Order.desc("eve.fechaEvento"));

				return sqlQuery.list();
			}
		});
		
		List<EventosCliente> listResult = new ArrayList<EventosCliente>();
		if (list != null) {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
			  EventosCliente object = (EventosCliente) iterator.next();
			  // Each hit is rebuilt as a new EventosCliente with only its id, client id and evento
			  // set; other fields keep the values the no-argument constructor gives them.
			  EventosCliente eventosClienteFlex = new EventosCliente();
			  eventosClienteFlex.setIdEventoCliente(object.getIdEventoCliente());

			  eventosClienteFlex.setIdCliente(object.getIdCliente());
			  // The Operador is replaced by a new one carrying only codigo, apellido and nombre.
			  // This changes the evento object itself, which is the same instance set on the copy.
			  if(object.getEvento().getOperador() != null){
				  Operador operadorNuevo = new Operador();
				  operadorNuevo.setCodigo(object.getEvento().getOperador().getCodigo());
				  operadorNuevo.setApellido(object.getEvento().getOperador().getApellido());
				  operadorNuevo.setNombre(object.getEvento().getOperador().getNombre());
				  object.getEvento().setOperador(operadorNuevo);
			  }
			  eventosClienteFlex.setEvento(object.getEvento());
			  listResult.add(eventosClienteFlex);
		    }
		}
		
		return listResult;
	}
	
	
	@Override
	public List listarTodosEventosFlex(final Long idCliente) {
		@SuppressWarnings("unchecked")
		List<EventosCliente> list = getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				logger.info("Id Cliente "+idCliente);

				String sql =
					"select eve_cli.* " +
					"from t_vis_tra_eventos_cliente eve_cli " +
					"INNER JOIN t_vis_gen_eventos eve ON eve.c_id_evento = eve_cli.c_id_evento " +
					"Where eve_cli.c_id_cliente = :idCliente " +
					"and to_char(eve.fechaEvento, 'dd-mon-yyyy') BETWEEN :desde AND :hasta";


				// Same query as listarTodosFlex without the date range: every evento of the
				// client, newest first, again only for records that have an evento.
				Criteria sqlQuery = session.createCriteria(EventosCliente.class).createAlias("evento", "eve")
					.add(Restrictions.eq("idCliente", idCliente))
					.addOrder(Order.desc("eve.fechaEvento"));

				return sqlQuery.list();
			}
		});
		
		List<EventosCliente> listResult = new ArrayList<EventosCliente>();
		if (list != null) {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
			  EventosCliente object = (EventosCliente) iterator.next();
			  EventosCliente eventosClienteFlex = new EventosCliente();
			  eventosClienteFlex.setIdEventoCliente(object.getIdEventoCliente());

			  eventosClienteFlex.setIdCliente(object.getIdCliente());
			  if(object.getEvento().getOperador() != null){
				  Operador operadorNuevo = new Operador();
				  operadorNuevo.setCodigo(object.getEvento().getOperador().getCodigo());
				  operadorNuevo.setApellido(object.getEvento().getOperador().getApellido());
				  operadorNuevo.setNombre(object.getEvento().getOperador().getNombre());
				  object.getEvento().setOperador(operadorNuevo);
			  }
			  eventosClienteFlex.setEvento(object.getEvento());
			  listResult.add(eventosClienteFlex);
		    }
		}
		
		return listResult;
	}
	
} // end class
