/*
 * Saves, loads, updates, deletes and lists Pais entities through the HibernateTemplate of
 * HibernateDaoSupport. It also builds detached Pais objects with their Provincia sets through
 * plain JDBC queries. The Hibernate methods need only the session factory given to the base class,
 * while listarTodosConProvinciasFlex also needs dataSource set beforehand. The filtered list and
 * the count put the Filtro's HQL text right after the FROM clause, so that text carries any WHERE
 * condition.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.PaisDao;
import com.midero.tarjetafiel.general.negocio.Pais;
import com.midero.tarjetafiel.general.negocio.Provincia;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PaisDaoHibernateImpl extends HibernateDaoSupport implements
		PaisDao {

	/**
	 * Read only by the JDBC path of listarTodosConProvinciasFlex, so it has to be injected before
	 * that method runs.
	 */
	private DataSource dataSource;
	/**
	 * Overwritten with a new JdbcTemplate on every JDBC query, so a template injected through
	 * setJt is not the one those queries use.
	 */
	private JdbcTemplate jt;
	
	public void grabarPais(Pais unPais) {
		super.getHibernateTemplate().save(unPais);
	}
	
	/**
	 * HibernateTemplate.get yields null when no row has this id.
	 */
	public Pais buscarPais(Long id) {
		return super.getHibernateTemplate().get(Pais.class,	id);
	}

	/**
	 * Loads the entity first so that delete receives an instance rather than a bare id.
	 */
	public void borrarPais(Long id) {
		this.borrarPais(this.buscarPais(id));	
	}

	public void borrarPais(Pais unPais) {
		super.getHibernateTemplate().delete(unPais);	
	}
	
	public List listarTodos() {
		
		// executeFind hands back the callback's list unchanged, with rows sorted by nombre in
		// ascending order.
		return getHibernateTemplate().executeFind(
		         new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		                StringBuffer sb = new StringBuffer(100);
		                sb.append("SELECT DISTINCT obj ");
		                sb.append("FROM Pais obj ");
		                sb.append("ORDER BY obj.nombre ASC");
		                Query query = session.createQuery(sb.toString());
		                List list = query.list();
		                return list;
		            }
		        }
		    );
	}
	
	/**
	 * Maps each row of t_vis_gen_pais to a new Pais and fills its provinces with one more query
	 * per country, so three countries cost four queries. The objects are built by hand and are not
	 * attached to the Hibernate session, even though the work runs inside its callback.
	 */
	public List listarTodosConProvinciasFlex() {
		
		return getHibernateTemplate().executeFind(
		         new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		            	
		            	//Iniciamos la lista de Paises que vamos a devolver por el Dao. 
		            	List listaDePaises = new ArrayList(); 
		            	StringBuffer sb = new StringBuffer(100);
		                sb.append("SELECT * ");
		                sb.append("FROM t_vis_gen_pais ");
		                jt= new JdbcTemplate(dataSource);
		                //Get the paises list 
		                List rows = jt.queryForList(sb.toString());
		                Iterator iter = rows.iterator();
		                Map map = null;
		                Pais pais = null;
		                while(iter.hasNext()){
		                	map = (Map)iter.next();
		                    pais = new Pais();
		                    pais.setProvinciaSet(new HashSet());
		                    // The id column must be non-null, since toString is called on it
		                    // before it is parsed into a Long.
		                    pais.setIdPais(new Long(map.get("c_id_pais").toString()));
		                    // A null name becomes the empty string, so nombre is never null on the
		                    // returned objects.
		                    if (map.get("c_nombre") != null){
		                    	pais.setNombre(map.get("c_nombre").toString());
		                    }else {
		                    	pais.setNombre("");
		                    }
		                    //Get the provincias list for each pais
		                    StringBuffer sbP = new StringBuffer(100);
			                sbP.append("SELECT * from t_vis_gen_provincias ");
			                // The parsed country id is appended as a literal, which limits each
			                // province query to that one country.
			                sbP.append("WHERE c_id_pais = " + pais.getIdPais());
			                jt= new JdbcTemplate(dataSource);
			                //Get all the provincias for a pais
			                List rowsProv = jt.queryForList(sbP.toString());
			                Iterator iterProv = rowsProv.iterator();
			                Map mapProv = null;
			                Provincia provincia = null;
			                while(iterProv.hasNext()){
			                	mapProv = (Map)iterProv.next();
			                	provincia = new Provincia();
			                	provincia.setIdProvincia(new Long(mapProv.get("c_id_provincia").toString()));
			                	if (mapProv.get("c_nombre") != null){
			                	  provincia.setNombre(mapProv.get("c_nombre").toString());
			                	}else {
			                      provincia.setNombre("");
			                	}
			                    // Each Provincia points back to its Pais, and its localidad and
			                    // partido sets start empty and are not loaded here.
			                    provincia.setPais(pais);
			                    provincia.setLocalidadSet(new HashSet());
			                    provincia.setPartidoSet(new HashSet());
			                    //Agregamos las provincias al pais
			                    pais.getProvinciaSet().add(provincia);
			                    
			                }
		                
		                	// Countries are added in whatever order the unordered SELECT returns
		                	// them.
		                	listaDePaises.add(pais);
		                }
		            	return listaDePaises;
		            }
		        }
		    );
	}
	
	
	
	public List listarTodos(final Filtro filtro) {
		// Read before the callback so the final local can be captured, which means filtro must be
		// non-null.
		final String hql = filtro.getHQL();
		return  super.getHibernateTemplate().executeFind(
								new HibernateCallback() {
									public Object doInHibernate(Session session)
										throws HibernateException, SQLException {
					                StringBuffer sb = new StringBuffer(100);
					                sb.append("SELECT DISTINCT obj ");
					                sb.append("FROM Pais obj ");
					                sb.append(hql);
					                // The fragment needs a trailing space. With hql "WHERE
					                // obj.nombre like 'A%' " the query becomes "SELECT DISTINCT
					                // obj FROM Pais obj WHERE obj.nombre like 'A%' ORDER BY
					                // obj.nombre ASC".
					                sb.append("ORDER BY obj.nombre ASC");
					                Query query = session.createQuery(sb.toString());
					                List list = query.list();
					                return list;
								}
							}
		);
	}

	public int count(final Filtro filtro) {
		// uniqueResult returns the count as a number object, which is converted through its text:
		// 42 becomes "42" and then the int 42. A count beyond the int range would fail in Integer
		// parsing.
		return new Integer(super.getHibernateTemplate().execute(
								new HibernateCallback() {
									public Object doInHibernate(Session session)
										throws HibernateException, SQLException {
										String hql = "Select count(*) From Pais obj "
														+ filtro.getHQL();
										Query query = session.createQuery(hql);
										return query.uniqueResult();
									}
								}
							).toString()).intValue();
	}
	
	public void actualizarPais(Pais unPais) {
		super.getHibernateTemplate().update(unPais);		
	}

	/**
	 * @return the dataSource
	 */
	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * @param dataSource the dataSource to set
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * @return the jt
	 */
	public JdbcTemplate getJt() {
		return jt;
	}

	/**
	 * @param jt the jt to set
	 */
	public void setJt(JdbcTemplate jt) {
		this.jt = jt;
	}
	
	
}
