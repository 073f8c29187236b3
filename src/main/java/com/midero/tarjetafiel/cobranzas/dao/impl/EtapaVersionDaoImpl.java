/*
 * Loads, saves, updates and deletes EtapaVersion records through the inherited HibernateTemplate,
 * and lists them either by caller-supplied HQL or by plan version. The plan-version listing works
 * in two steps. An HQL query builds lightweight stage objects ordered by stage id. Then, for each
 * stage, a plain SQL query run through a JdbcTemplate fills its action versions. That second step
 * builds the template from dataSource, so dataSource must be injected before
 * getEtapasVersionByFiltro is called.
 */
package com.midero.tarjetafiel.cobranzas.dao.impl;

import com.midero.tarjetafiel.cobranzas.dao.EtapaVersionDao;
import com.midero.tarjetafiel.cobranzas.negocio.Accion;
import com.midero.tarjetafiel.cobranzas.negocio.AccionVersion;
import com.midero.tarjetafiel.cobranzas.negocio.EtapaVersion;
import com.midero.tarjetafiel.cobranzas.negocio.PlanVersion;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoCabecera;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EtapaVersionDaoImpl extends HibernateDaoSupport implements
		EtapaVersionDao {

	/**
	 * Source for the JdbcTemplate built inside seteoAccionesParaEtapaVersion; the Hibernate calls
	 * do not use it.
	 */
	private DataSource dataSource;
	/**
	 * Reassigned with a fresh template on every per-stage lookup, so a template injected through
	 * setJt is replaced at the first lookup.
	 */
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

	public void grabarEtapaVersion(EtapaVersion pObject) {
		getHibernateTemplate().save(pObject);
	}

	public EtapaVersion buscarEtapaVersion(Long id) {
		return getHibernateTemplate().get(EtapaVersion.class, id);
	}

	public void borrarEtapaVersion(Long id) {
		// Looks the entity up by id, then passes the loaded instance to the entity overload for
		// deletion.
		this.borrarEtapaVersion(this.buscarEtapaVersion(id));
	}

	public void borrarEtapaVersion(EtapaVersion pObject) {
		getHibernateTemplate().delete(pObject);
	}

	public void actualizarEtapaVersion(EtapaVersion pObject) {
		getHibernateTemplate().update(pObject);
	}

	public List listarTodos(final Filtro filtro) {
		// The filter text is appended right after "FROM EtapaVersion obj ", so it must be empty or
		// start with a clause that can follow the alias, such as a join, WHERE or ORDER BY;
		// DISTINCT drops repeats that such joins could produce.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM EtapaVersion obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());

				List list = query.list();
				return list;
			}
		});

	}

	public List getEtapasVersionByFiltro(final PlanVersion planVersion) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// The constructor expression returns new EtapaVersion objects holding only these
				// five values, not entities loaded by the session; action versions are attached
				// afterwards.
				sb.append("SELECT new EtapaVersion(ev.idEtapaVersion, ev.descripcion, ev.dias, ev.etapa, ev.nombreEtapa)");
				sb.append("FROM EtapaVersion ev ");
				sb.append("INNER JOIN ev.etapa e ");
				sb.append("WHERE ev.planVersion=:idPlanVersion ");
				sb.append("ORDER BY e.idEtapa asc");
				Query query = session.createQuery(sb.toString());
				// Binds the plan version's id as an integer against the planVersion association.
				query.setInteger("idPlanVersion", planVersion.getIdPlanVersion());
				List list = query.list();
				
				// Runs one extra SQL query per returned stage; with three stages, three queries
				// follow the HQL query.
				for(Iterator<EtapaVersion> it = list.iterator(); it.hasNext(); ){
					EtapaVersion ev = it.next();
					ev.setAccionesVersion(seteoAccionesParaEtapaVersion(ev));
				}
				
				return list;
			}
			
			// Loads the stage's action versions (with action and optional concept) via plain SQL
			private Set<AccionVersion> seteoAccionesParaEtapaVersion(EtapaVersion ev){
				
				// LinkedHashSet keeps the rows in the ORDER BY CANT_DIAS order.
				Set<AccionVersion> resultado = new LinkedHashSet<AccionVersion>();
				
				StringBuffer sql = new StringBuffer("");

				// The outer join on concepts keeps actions that have no concept; for those rows
				// the concept columns come back null, and the aliases are the keys read from each
				// row map below.
				sql.append("SELECT av.c_id_accion_version ID_ACCION_VERSION, ACC.C_ID_ACCION ID_ACCION, av.c_dias CANT_DIAS, acc.c_descripcion DESC_ACCION, con.c_id_concepto ID_CONCEPTO, con.c_descripcion DESC_CONCEPTO, con.c_codigo_concepto COD_CONCEPTO FROM t_vis_cob_acciones_version av INNER JOIN t_vis_cob_etapas_version ev ON av.c_id_etapa_version=ev.c_id_etapa_version INNER JOIN t_vis_cob_acciones acc ON acc.c_id_accion = av.c_id_accion LEFT OUTER JOIN t_vis_tra_conceptos con on av.c_id_concepto=con.c_id_concepto WHERE ev.c_id_etapa_version = ");
				sql.append(ev.getIdEtapaVersion());
				sql.append(" ORDER BY CANT_DIAS ASC");
				
				jt = new JdbcTemplate(dataSource);
				List rows = jt.queryForList(sql.toString());

				for (Iterator iter = rows.iterator(); iter.hasNext();) {

					Map map = (Map) iter.next();

					AccionVersion av = new AccionVersion();

					if (map.get("ID_ACCION_VERSION") != null)
						av.setIdAccionVersion(Integer.valueOf(map.get("ID_ACCION_VERSION").toString()));

					if (map.get("ID_ACCION") != null) {
						Accion acc = new Accion();
						acc.setIdAccion(Integer.valueOf(map.get("ID_ACCION").toString()));
						if (map.get("DESC_ACCION") != null)
							acc.setDescripcion(map.get("DESC_ACCION").toString());
						av.setAccion(acc);
					}
					
					if(map.get("CANT_DIAS") != null)
						av.setDias(Integer.valueOf(map.get("CANT_DIAS").toString()));

					// A concept is built only when the outer join matched; otherwise
					// conceptoCabecera stays unset.
					if (map.get("ID_CONCEPTO") != null) {
						ConceptoCabecera con = new ConceptoCabecera();
						con.setIdConcepto(Long.valueOf(map.get("ID_CONCEPTO").toString()));
						if(map.get("COD_CONCEPTO") != null)
							con.setCodigoConcepto(Long.valueOf(map.get("COD_CONCEPTO").toString()));
						if(map.get("DESC_CONCEPTO") != null)
							con.setDescripcion(map.get("DESC_CONCEPTO").toString());
						av.setConceptoCabecera(con);
					}
					// Each action version points back to the stage it was loaded for.
					av.setEtapaVersion(ev);
					resultado.add(av);
				}
				
				return resultado;
			}
			

		});
	}
}
