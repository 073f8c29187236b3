/*
 * Hibernate DAO for PlasticoLote batches, run through Spring's HibernateTemplate. Besides plain
 * save, read, update, delete and a Filtro-driven listing, it has two queries. obtenerLoteActivo
 * picks the lot with the highest id among those not in the CERRADO state. contarPlastPendConfirmar
 * counts a lot's PlasticoCliente rows whose place has the CONFIRMA action.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.PlasticoLoteDao;
import com.midero.tarjetafiel.transacciones.negocio.EstadoLote;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLote;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PlasticoLoteDaoHibernateImpl extends HibernateDaoSupport implements PlasticoLoteDao {

	/**
	 * El lote mas reciente que no esta cerrado, o null si no hay ninguno.
	 */
	@Override
	public PlasticoLote obtenerLoteActivo() {
		return (PlasticoLote) getHibernateTemplate().execute(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// The subquery takes the highest idPlastLote among lots that have no estadoLote
				// (kept by the LEFT JOIN) or a state other than CERRADO. For example, with lot 3
				// closed, lot 4 without a state and lot 5 closed, it yields 4.
				Query query = session.createQuery("SELECT obj FROM PlasticoLote obj WHERE obj.idPlastLote = "
						+ "(SELECT MAX(lot.idPlastLote) FROM PlasticoLote lot LEFT JOIN lot.estadoLote est "
						+ "WHERE est IS NULL OR est.idPlastLoteEstado <> :cerrado)");
				query.setParameter("cerrado", Long.valueOf(EstadoLote.CERRADO));
				// When no lot qualifies, MAX gives null, the outer query matches nothing and
				// uniqueResult returns null.
				return query.uniqueResult();
			}
		});
	}

	@Override
	public void guardarPlasticoLote(PlasticoLote plasticos) {
		getHibernateTemplate().save(plasticos);
	}

	@Override
	public PlasticoLote leerPlasticoLote(Long id) {
		return getHibernateTemplate().get(PlasticoLote.class, id);
	}

	@Override
	public void modificarPlasticoLote(PlasticoLote plasticos) {
		getHibernateTemplate().update(plasticos);
	}

	@Override
	public void eliminarPlasticoLote(PlasticoLote plasticos) {
		getHibernateTemplate().delete(plasticos);
	}

	@Override
	public List<PlasticoLote> listarPlasticoLote(Filtro filtro) {
		final String hql = filtro.getHQL();
		// The Filtro's HQL is appended after the alias obj. DISTINCT returns each lot once.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM PlasticoLote obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}

	/**
	 * Cantidad de plasticos del lote que estan en un lugar cuya accion es confirmar.
	 */
	@Override
	public Long contarPlastPendConfirmar(final Long idLote) {
		return (Long) getHibernateTemplate().execute(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// obj.plasticoLugar.accion is an implicit inner join, so plastics without a
				// plasticoLugar are never counted.
				Query query = session.createQuery("SELECT COUNT(obj) FROM PlasticoCliente obj "
						+ "WHERE obj.plasticoLote.idPlastLote = :idLote AND obj.plasticoLugar.accion = :accion");
				query.setParameter("idLote", idLote);
				query.setParameter("accion", PlasticoLugar.CONFIRMA);
				Object result = query.uniqueResult();
				// The COUNT result is read through Number, so any numeric type converts to a Long.
				// A null result is treated as 0.
				return result == null ? new Long(0) : new Long(((Number) result).longValue());
			}
		});
	}
}
