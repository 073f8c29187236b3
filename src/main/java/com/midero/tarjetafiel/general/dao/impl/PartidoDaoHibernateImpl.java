/*
 * Manages Partido records in two ways. Saving, loading, updating, deleting and HQL listing go
 * through the HibernateTemplate of HibernateDaoSupport. Listing by province, the cobrador and
 * abogado assignments and the client lookup run hand-written SQL on the t_vis_gen tables. Each
 * method that uses JdbcTemplate builds a fresh one from dataSource and stores it in jt, so
 * dataSource must be injected before any of them runs. The filtered list and count append the
 * Filtro's HQL text directly after the FROM clause.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.PartidoDao;
import com.midero.tarjetafiel.general.negocio.Partido;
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
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PartidoDaoHibernateImpl extends HibernateDaoSupport implements
		PartidoDao {

	private DataSource dataSource;
	
	/**
	 * Replaced with a new JdbcTemplate at the start of every JDBC method, so an injected value
	 * does not survive the next such call.
	 */
	private JdbcTemplate jt;
	
	public void grabarPartido(Partido unPartido) {
		super.getHibernateTemplate().save(unPartido);
		
	}

	public Partido buscarPartido(Long id) {
		return super.getHibernateTemplate().get(Partido.class,id);
	}

	public void borrarPartido(Long id) {
		// Looks the Partido up by id and deletes that instance; get yields null when the id has no
		// row.
		this.borrarPartido(this.buscarPartido(id));
		
	}

	public void borrarPartido(Partido unPartido) {
		super.getHibernateTemplate().delete(unPartido);
		
	}

	public List listarTodos() {
		return getHibernateTemplate().executeFind(
		         new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		                StringBuffer sb = new StringBuffer(100);
		                sb.append("SELECT DISTINCT obj ");
		                sb.append("FROM Partido obj ");
		                // Sorted by descripcion ascending, and DISTINCT keeps each entity once.
		                sb.append("ORDER BY obj.descripcion ASC");
		                Query query = session.createQuery(sb.toString());
		                List list = query.list();
		                return list;
		            }
		        }
		    );
	}

	public void actualizarPartido(Partido unPartido) {
		super.getHibernateTemplate().update(unPartido);
	}

	
	public List listarTodos(Filtro filtro) {
		// Read outside the callback and captured as a final local, so filtro must be non-null.
		final String hq = filtro.getHQL();
	
		return getHibernateTemplate().executeFind(
		         new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		                StringBuffer sb = new StringBuffer(100);
		                sb.append("SELECT DISTINCT obj ");
		                sb.append("FROM Partido obj ");
		                sb.append(hq);
		                // The fragment must end with a space, otherwise its last word runs into
		                // ORDER BY. An empty fragment lists every Partido.
		                sb.append("ORDER BY obj.descripcion ASC");
		                Query query = session.createQuery(sb.toString());
		                List list = query.list();
		                return list;
		            }
		        }
		    );
		
	}

	@SuppressWarnings("deprecation")
	public int count(final Filtro filtro) {
		// uniqueResult returns the count as a number object, and its text is parsed back into an
		// Integer: 7 becomes "7" and then 7.
		return new Integer(super.getHibernateTemplate().execute(
								new HibernateCallback() {
									public Object doInHibernate(Session session)
										throws HibernateException, SQLException {
										String hql = "Select count(*) From Partido obj "
														+ filtro.getHQL();
										Query query = session.createQuery(hql);
										return query.uniqueResult();
									}
								}
							).toString()).intValue();
	}

	/**
	 * Maps each t_vis_gen_partidos row of the given province into a hand-built Partido. prov must
	 * be non-null, and its id is appended as a literal. The resulting objects are not attached to
	 * the session, and their provincia stays null.
	 */
	public List listarPartidosXProvincia(final Provincia prov) {
	
		return getHibernateTemplate().executeFind(
		         new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		            	
		            	//Iniciamos la lista de Partidos que vamos a devolver por el Dao. 
		            	List listaDePartidos = new ArrayList(); 
		            	StringBuffer sb = new StringBuffer(100);
		                sb.append("SELECT * ");
		                sb.append("FROM t_vis_gen_partidos ");
		                sb.append("WHERE c_ID_PROVINCIA = "+ prov.getIdProvincia() );
		                jt= new JdbcTemplate(dataSource);
		                //Get the partidos list 
		                List rows = jt.queryForList(sb.toString());
		                Iterator iter = rows.iterator();
		                Map map = null;
		                Partido partido = null;
		                while(iter.hasNext()){
		                	map = (Map)iter.next();
		                    partido = new Partido();
		                    partido.setLocalidadSet(new HashSet());
		                    partido.setProvincia(null);
		                    // c_id_partido must be non-null because toString is called on it
		                    // before the Long is built.
		                    partido.setIdPartido(new Long(map.get("c_id_partido").toString()));
		                    if (map.get("c_descripcion") != null){
		                    	partido.setDescripcion(map.get("c_descripcion").toString());
		                    }else {
		                    	partido.setDescripcion("");
		                    }
		                    // A missing cobrador is stored as -1, so the id is -1 instead of null
		                    // when no cobrador is set.
		                    if (map.get("c_id_cobrador") != null){
		                    	partido.setIdCobrador(new Long(map.get("c_id_cobrador").toString()));
		                    }else {
		                    	partido.setIdCobrador(new Long(-1));
		                    }
		                    if (map.get("c_req_inf_ambiental") != null){
		                    	// Only the first character is kept, so the column is read as a
		                    	// one-letter flag. An empty string here would throw
		                    	// ArrayIndexOutOfBoundsException.
		                    	partido.setInformeAmbiental(map.get("c_req_inf_ambiental").toString().toCharArray()[0]);
		                    }else {
		                    	partido.setInformeAmbiental(null);
		                    }
		                    if (map.get("c_es_lejano") != null){
		                    	partido.setEsLejano(map.get("c_es_lejano").toString());
		                    }else {
		                    	partido.setEsLejano("");
		                    }
			                // There is no else branch, so without an abogado the id keeps whatever
			                // value a new Partido starts with.
			                if(map.get("c_id_abogado")!= null){
			                	partido.setIdAbogado(new Long(map.get("c_id_abogado").toString()));
			                }	
		                    //Agregamos el partido a la lista de partidos.
		                	listaDePartidos.add(partido);
		                }
		            	return listaDePartidos;
		            }
		        }
		    );
	}

	/**
	 * Sets c_id_cobrador on the row whose c_id_partido equals the object's id, using JDBC on
	 * dataSource inside the Hibernate callback rather than the session. With cobrador 12 and
	 * partido 5 the statement is "UPDATE t_vis_gen_partidos set c_id_cobrador = 12 WHERE
	 * c_ID_partido = 5". A null cobrador id is written as the word null, which clears the column.
	 */
	public void asignarPartidoACobrador( final Partido pObject) {
		 getHibernateTemplate().execute(
		         new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		            	
		            	List listaDePartidos = new ArrayList(); 
		            	StringBuffer sb = new StringBuffer(100);
		            	sb.append("UPDATE t_vis_gen_partidos ");
		            	sb.append("set c_id_cobrador = " + pObject.getIdCobrador());
		            	sb.append(" WHERE c_ID_partido = "+ pObject.getIdPartido() );
		                jt= new JdbcTemplate(dataSource);
		                jt.execute(sb.toString());
		            	return null;
		            }
		        }
		    );
		
		
	}


	/**
	 * Joins the partido, localidad, domicilio, individuo and cliente tables for the given client,
	 * and addEntity maps the partido.* columns back to Partido. Only the first row is returned. A
	 * client with no such chain gives an empty list, and get(0) then throws
	 * IndexOutOfBoundsException.
	 */
	@SuppressWarnings("deprecation")
	public Partido getPartidoDelCliente(final Long idCliente) {

		return (Partido)super.getHibernateTemplate().execute(
		         new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		            	
		            	SQLQuery query = session.createSQLQuery("SELECT partido.* " + 
		            	                "from t_vis_gen_partidos partido " +
		            	                "inner join t_vis_gen_localidades localidad on partido.c_id_partido = localidad.c_id_partido  " + 
		            	                "inner join t_vis_gen_domicilios domicilio on domicilio.c_id_localidad = localidad.c_id_localidad " +
		            	                "inner join t_vis_eva_individuos individuo on individuo.c_id_domicilio = domicilio.c_id_domicilio " + 
		            	                "inner join t_vis_tra_clientes cliente on cliente.c_id_individuo = individuo.c_id_individuo " + 
		            	                "where cliente.c_id_cliente = " + idCliente);
		            	query.addEntity(Partido.class);
		            	List partidos = query.list();
		            	return ((Partido)partidos.get(0));
		            }
		        }
		    );
		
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

	/**
	 * Same shape as asignarPartidoACobrador but writes c_id_abogado. A null abogado id is
	 * concatenated as null and clears the column.
	 */
	public void asignarAbogadoAPartido(final Partido pObject) {
		 getHibernateTemplate().execute(
		         new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		            	
		            	List listaDePartidos = new ArrayList(); 
		            	StringBuffer sb = new StringBuffer(100);
		            	sb.append("UPDATE t_vis_gen_partidos ");
		            	sb.append("set c_id_abogado = " + pObject.getIdAbogado());
		            	sb.append(" WHERE c_id_partido = "+ pObject.getIdPartido() );
		                jt= new JdbcTemplate(dataSource);
		                jt.execute(sb.toString());
		            	return null;
		            }
		        }
		    );
		
		
	}





	
}
