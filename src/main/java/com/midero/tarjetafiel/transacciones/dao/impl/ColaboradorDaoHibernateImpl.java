/*
 * Reads and writes Colaborador entities through Spring's HibernateTemplate, listing them either
 * with Filtro HQL or with one fixed query. The fixed query needs no filter because both of its
 * conditions are bound as parameters inside the method.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ColaboradorDao;
import com.midero.tarjetafiel.transacciones.negocio.Colaborador;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ColaboradorDaoHibernateImpl extends HibernateDaoSupport implements ColaboradorDao {

	@Override
	public void grabarColaborador(Colaborador pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public Colaborador buscarColaborador(Long id) {
		return getHibernateTemplate().get(Colaborador.class, id);
	}

	@Override
	public void borrarColaborador(Long id) {
		// Delete by id is a load followed by delete of that instance, so the id must exist for the
		// call to do anything.
		borrarColaborador(buscarColaborador(id));
	}

	@Override
	public void borrarColaborador(Colaborador pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarColaborador(Colaborador pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		// Taken outside the callback and held final so the anonymous class can read it; filtro
		// must not be null.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Colaborador obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}

	/**
	 * Colaboradores activos marcados como abogados.
	 */
	@Override
	public List listarColaboradoresAbogados() {
		// The two ? placeholders are bound in order, esAbogado to "S" and estado to "A"; unlike
		// listarTodos there is no DISTINCT, and the rows come back sorted by idColaborador.
		return getHibernateTemplate().find(
				"SELECT obj FROM Colaborador obj WHERE obj.esAbogado = ? AND obj.estado = ? ORDER BY obj.idColaborador",
				new Object[] { "S", "A" });
	}
}
