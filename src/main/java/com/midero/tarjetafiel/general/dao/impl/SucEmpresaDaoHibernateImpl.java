/*
 * Handles SucEmpresa entities through HibernateTemplate for saving, loading, updating, deleting
 * and filtered HQL lookups. It also reads a client's employment links with one hand-written SQL
 * query. That query needs dataSource injected beforehand and rebuilds jt on each call. Its rows
 * come back as RelacionSucursalCliente objects carrying company and activity data.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SucEmpresaDao;
import com.midero.tarjetafiel.general.negocio.RelacionSucursalCliente;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SucEmpresaDaoHibernateImpl extends HibernateDaoSupport implements
		SucEmpresaDao {

	private DataSource dataSource;
	/**
	 * Overwritten with a new JdbcTemplate inside relacionSucursalIndividuo, so a value set through
	 * setJt is not kept.
	 */
	private JdbcTemplate jt;
	
	
	/**
	 * relacionSucursalIndividuo logs its full SQL text at info level here.
	 */
	private static final Logger log = Logger
			.getLogger(SucEmpresaDaoHibernateImpl.class);
	
	public void grabarSucEmpresa(SucEmpresa pObject) {
		super.getHibernateTemplate().save(pObject);
		
	}

	public SucEmpresa buscarSucEmpresa(Long id) {
		return super.getHibernateTemplate().get(SucEmpresa.class,id);
	}

	public void borrarSucEmpresa(Long id) {
		// Loads by id and deletes that instance; get yields null for an unknown id.
		borrarSucEmpresa (this.buscarSucEmpresa(id));
		
	}

	public void borrarSucEmpresa(SucEmpresa pObject) {
		super.getHibernateTemplate().delete(pObject);
		
	}

	public void actualizarSucEmpresa(SucEmpresa pObject) {
		super.getHibernateTemplate().update(pObject);		
	}
	
	@SuppressWarnings("unchecked")
	public List listarTodos(final Filtro filtro) {
		// Read eagerly into a final local for the callback, so filtro must be non-null. The text
		// goes right after FROM with no ORDER BY, so list order is whatever the database returns.
		final String hql = filtro.getHQL();
		return super.getHibernateTemplate().executeFind(
						new HibernateCallback() {
							public Object doInHibernate(Session session)
									throws HibernateException, SQLException {
								StringBuffer sb = new StringBuffer(100);
								sb.append("SELECT DISTINCT obj ");
								sb.append("FROM SucEmpresa obj ");
								sb.append(hql);
								
								Query query = session.createQuery(sb.toString());
								List list = query.list();
								return list;
							}
						}
					);
	}
	
	/**
	 * Busca y devuelve una sola SucEmpresa que coincida con el criterio pasado.
	 * 
	 * @param filtro Criterio de Filtro que se aplicara para encontrar a la SucEmpresa.
	 * 
	 * @return La instancia unica de SucEmpresa encontrada, o null si no hay ninguna
	 * */ 
	public SucEmpresa buscarSucEmpresa(final Filtro filtro) {
		// uniqueResult returns null when nothing matches and throws when more than one distinct
		// SucEmpresa matches, so the fragment has to identify at most one row.
		final String hql = filtro.getHQL();
		return (SucEmpresa) getHibernateTemplate().execute(
											new HibernateCallback() {
												public Object doInHibernate(Session session)
														throws HibernateException, SQLException {
													StringBuffer sb = new StringBuffer(100);
													sb.append("SELECT DISTINCT obj ");
													sb.append("FROM SucEmpresa obj ");
													sb.append(hql);
													Query query = session.createQuery(sb.toString());
													SucEmpresa sucEmpresa = (SucEmpresa) query.uniqueResult();
													return sucEmpresa;
												}
											}
					);
	}
	
	
	/**
	 * Devuelve para un Cliente la/as SucursalEmpresa/s en la que trabaja.
	 * El resultado es una List de RelacionSucursalCliente con los datos de la Sucursal de Empresa, y 
	 * los datos en común con Actividades. El dato idSucursal no lo popula en el objeto RelacionSucursalCliente
	 * */
	@SuppressWarnings("unchecked")
	public List relacionSucursalIndividuo(Long idCliente) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(300);
		// The first branch links the individuo to its actividad through c_id_actividad.
		sql.append("SELECT  emp.c_razon_social,emp.c_es_riesgoza, suc.c_descripcion," +
        					"act.c_tipo, act.c_cargo, act.c_sueldo_neto,act.c_contacto ");
		sql.append("FROM  t_vis_eva_individuos ind ");
		sql.append("      inner join  t_vis_eva_actividades act  on act.c_id_actividad = ind.c_id_actividad"); 
		sql.append("      inner join t_vis_gen_suc_empresas suc  on  suc.c_id_sucursal =  act.c_id_sucursal   ");
		sql.append("      inner join t_vis_gen_empresas emp   on  emp.c_id_empresa =   suc.c_id_empresa   ");
        sql.append("      inner join  t_vis_tra_clientes cli   on cli.c_id_individuo =  ind.c_id_individuo  ");
        sql.append("WHERE cli.c_id_cliente = " + idCliente);
        
        // Relacion por CUIL. (Si no existe el ID)
        sql.append(" UNION ");
        sql.append("SELECT  emp.c_razon_social,emp.c_es_riesgoza, suc.c_descripcion,act.c_tipo, act.c_cargo, act.c_sueldo_neto,act.c_contacto ");
		sql.append("FROM  t_vis_eva_individuos ind ");
		sql.append("      inner join  t_vis_eva_actividades act  on act.c_cuil = ind.c_cuil ");
		sql.append("      inner join t_vis_gen_suc_empresas suc  on  suc.c_id_sucursal =  act.c_id_sucursal   ");
		sql.append("      inner join t_vis_gen_empresas emp   on  emp.c_id_empresa =   suc.c_id_empresa   ");
        sql.append("      inner join  t_vis_tra_clientes cli   on cli.c_id_individuo =  ind.c_id_individuo  ");
        sql.append("WHERE cli.c_id_cliente = " + idCliente);
        log.info("SQL Ejecutado ==> "+ sql.toString());
        
        // A fresh JdbcTemplate over dataSource, which must be non-null by this point.
        jt= new JdbcTemplate(dataSource);
        List rows = jt.queryForList(sql.toString());
        // Prints the row count to standard output in addition to the log line above.
        System.out.println("La lista tiene "+rows.size()+ " renglones");
        Iterator iter = rows.iterator();
        Map map = null;
        while(iter.hasNext()){
        	map = (Map)iter.next();
        	
        	RelacionSucursalCliente relacionSucursalCliente = new RelacionSucursalCliente();

        	// Order NombreEmpresa,EsRisgozaEmp, direccionSuc, 
			// TipoActividad,Cargo,SueldoNeto, Contacto   
        	
        	if(map.get("c_razon_social")!=null){
        		// The company name is set before the checks below, but a row reaches the result
        		// only if it passes them.
        		relacionSucursalCliente.setNombreEmpresa(map.get("c_razon_social").toString());
        	}else{
        		relacionSucursalCliente.setNombreEmpresa("");
        	}
        	// Solo se agregan las filas que informan si la empresa es riesgosa y no traen cargo
        	if(map.get("c_es_riesgoza")!=null){
        		// Only the first character is kept; an empty string here would throw
        		// StringIndexOutOfBoundsException.
        		relacionSucursalCliente.setEsRiesgosa(new Character(map.get("c_es_riesgoza").toString().charAt(0))); 
	        	if(map.get("c_tipo")!=null){
	        		relacionSucursalCliente.setTipoActividad(map.get("c_tipo").toString());
	        	}else{
	        		relacionSucursalCliente.setTipoActividad("");
	        	}
	        	if(map.get("c_cargo")!=null){
	        		relacionSucursalCliente.setCargo(map.get("c_cargo").toString());
	        		continue;
	        	}
	        	// Reached only when c_cargo is null, so every added row carries an empty cargo.
	        	relacionSucursalCliente.setCargo("");
	        	if(map.get("c_sueldo_neto")!=null){
	        		relacionSucursalCliente.setSueldoNeto(map.get("c_sueldo_neto").toString()); 
	        	}else{
	        		relacionSucursalCliente.setSueldoNeto("");
	        	}
	        	if(map.get("c_contacto")!=null){
	        		relacionSucursalCliente.setContacto(map.get("c_contacto").toString());
	        	}else{
	        		relacionSucursalCliente.setContacto("");
	        	}
	        	result.add(relacionSucursalCliente);
        	}
        }  
        // An empty list, never null, when no row qualifies.
        return result;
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
