/*
 * HibernateTemplate DAO for ConceptoDetalleGen with insert, load, delete, update and a
 * Filtro-driven list, plus chequearConsulta, which tests an SQL string against the injected
 * DataSource over plain JDBC instead of the Hibernate session.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ConceptoDetalleGenDao;
import com.midero.tarjetafiel.general.negocio.ConceptoDetalleGen;

import java.sql.SQLException;
import java.util.List;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ConceptoDetalleGenDaoHibernateImpl extends HibernateDaoSupport implements ConceptoDetalleGenDao {

	private static final Logger log = Logger.getLogger(ConceptoDetalleGenDaoHibernateImpl.class);

	/**
	 * Injected through setDataSource; in the code here only chequearConsulta uses it.
	 */
	private DataSource dataSource;

	public void grabarConceptoDetalle(ConceptoDetalleGen conceptoDetalle) {
		getHibernateTemplate().save(conceptoDetalle);
	}

	public ConceptoDetalleGen buscarConceptoDetalle(Long id) {
		return getHibernateTemplate().get(ConceptoDetalleGen.class, id);
	}

	public void borrarConceptoDetalle(Long id) {
		// Looks the row up before deleting; get returns null for an unknown id and that null goes
		// to delete.
		borrarConceptoDetalle(buscarConceptoDetalle(id));
	}

	public void borrarConceptoDetalle(ConceptoDetalleGen conceptoDetalle) {
		getHibernateTemplate().delete(conceptoDetalle);
	}

	public void actualizarConceptoDetalle(ConceptoDetalleGen conceptoDetalle) {
		getHibernateTemplate().update(conceptoDetalle);
	}

	public List listarTodos(final Filtro filtro) {
		// Read once before the callback; a null filtro throws, and the text is appended after
		// "FROM ConceptoDetalleGen obj" with DISTINCT removing join duplicates.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ConceptoDetalleGen obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}

	public boolean chequearConsulta(String sql) {
		try {
			// Executes the whole query and discards the rows, so a valid but slow query costs its
			// full run just to be checked.
			new JdbcTemplate(dataSource).queryForList(sql);
			return true;
		} catch (Exception e) {
			// Any exception from inside the try, whether from building the template or running the
			// SQL, is logged at info with the SQL text and becomes false.
			log.info("Consulta invalida: " + sql, e);
			return false;
		}
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
