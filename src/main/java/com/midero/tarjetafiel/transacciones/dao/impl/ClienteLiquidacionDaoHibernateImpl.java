/*
 * Gives read access to ClienteLiquidacion entities through Spring's HibernateTemplate: a load by
 * id and a listing filtered by Filtro HQL. No write methods appear here, so changes to these
 * entities happen elsewhere.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ClienteLiquidacionDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ClienteLiquidacionDaoHibernateImpl extends HibernateDaoSupport implements ClienteLiquidacionDao {

	@Override
	public ClienteLiquidacion buscarCliente(Long idTitular) {
		// idTitular is used directly as the entity's primary key; a null result means no entity
		// has that key.
		return getHibernateTemplate().get(ClienteLiquidacion.class, idTitular);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ClienteLiquidacion obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
