/*
 * Stores and reads merchants' tax-withholding certificates. Simple saves, lookups and filtered
 * listings go through the inherited Hibernate template, and the rest uses plain SQL through a
 * JdbcTemplate rebuilt from the injected DataSource on each call. The generation steps fit
 * together as follows. getComerciosParaConstanciaRetencion finds merchants with unlinked
 * withholdings for a month and year. grabarConstanciaRetComercio inserts a certificate row and
 * returns its id, which actualizarRelConstanciaLiqComRet writes onto those withholdings and
 * actualizaRuta uses to store the PDF path. getRetencionesComercio reads linked withholdings back
 * and blanks the PDF link on all but one row of each certificate.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ConstanciaRetComercioDao;
import com.midero.tarjetafiel.transacciones.negocio.ConstanciaRetComercio;
import com.midero.tarjetafiel.transacciones.negocio.RetencionComercio;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ConstanciaRetComercioDaoHibernateImpl extends HibernateDaoSupport
													implements ConstanciaRetComercioDao {

	
	/**
	 * Must be set through setDataSource before any JDBC method runs; jt is rebuilt from it on
	 * every such call, so jt carries nothing from one call to the next.
	 */
	private DataSource dataSource; 
	private JdbcTemplate jt;
	private static final Logger log = Logger.getLogger(ConstanciaRetComercioDaoHibernateImpl.class);


	public void grabarConstanciaRetComercio(ConstanciaRetComercio pObject) {
		getHibernateTemplate().save(pObject);
	}

	public ConstanciaRetComercio buscarConstanciaRetComercio(Long id) {
		return getHibernateTemplate().get(
				ConstanciaRetComercio.class, id);
	}

	public List listarTodos(Filtro filtro) {
		// The filter's HQL text is appended right after the alias obj, so it can refer to obj and
		// may be empty; DISTINCT keeps joins inside that text from returning the same certificate
		// twice.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(org.hibernate.Session session)
					throws org.hibernate.HibernateException, SQLException {

				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ConstanciaRetComercio obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());
				List list = query.list();
				
				return list;
			}
		});
	}
	
	
	/**
	 * Devuelve lo comercios que no tienen constancia de impuesto generada.
	 **/
	public List getComerciosParaConstanciaRetencion(final String mes, 
			final String anio, final String codComercio) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(org.hibernate.Session session)
			throws org.hibernate.HibernateException, SQLException {
				// Each result row is an Object[] holding the merchant code id, the numeric posnet
				// code and the summed withholding amount; mes and anio are compared with the
				// EXTRACT results of the settlement date, and only categories whose tax type is 1
				// or 2 take part.
				String sql = "select  liqCom.c_cod_comercio,to_number(com.c_codigo_posnet),sum(ret.c_monto)"
											+" from t_vis_tra_liq_comercios liqCom"
											+" inner  join  t_vis_tra_liquidaciones liq on liqCom.c_numero_liquidacion= liq.c_id_liquidacion"
											+" inner  join t_vis_tra_liq_com_retenciones ret on ret.c_id_liquidacion = liqCom.c_id_liq_comercio"
											+" inner  join t_vis_tra_cod_comercios com on liqCom.c_cod_comercio = com.c_id_cod_comercio"
											+" inner join t_vis_imp_retenciones impret  on  impret.c_cod_retencion = ret.c_cod_retencion"
										   +" inner join t_vis_juris_actividades ja on ja.c_id_juris_actividad = impret.c_id_juris_actividad"
										   +" inner join t_vis_imp_categorias ic on ic.c_id_categoria_imp = ja.c_id_categoria_imp"
											+" where Extract(MONTH FROM liq.c_fecha_liquidacion) = :mes"
											+" and Extract(YEAR FROM liq.c_fecha_liquidacion) = :anio ";
						// Only withholdings not yet linked to a certificate count, so a merchant
						// drops out of this list once actualizarRelConstanciaLiqComRet has stamped
						// its month.
						sql+=" and ret.c_id_constancia_ret_com is  null ";

						sql+="and ic.c_id_tipo_impuesto in (1,2) ";
						// The placeholder here and its binding below use the same null test, so
						// the query text and the bound names always match.
						if(codComercio!=null)
							sql+="and liqCom.c_cod_comercio = :codComercio ";
											
						sql+="group by  liqCom.c_cod_comercio,to_number(com.c_codigo_posnet)";
						// Merchants whose withholdings for the period sum to zero or less get no
						// certificate; the rows come back sorted by the posnet number, the second
						// column.
						sql+=" having sum(ret.c_monto) >0";
						sql+=" order by 2";

				SQLQuery sqlQuery = session.createSQLQuery(sql);
				sqlQuery.setParameter("mes", mes);
				sqlQuery.setParameter("anio", anio);
				if(codComercio!=null)
					sqlQuery.setParameter("codComercio", codComercio);

				List list = sqlQuery.list();

				return list;
			}
		});
	}

	
	/**
	 * Devuelve la cantidad de constancias existentes para el mes y año 
	 * pasados como parametros
	 */
	public Integer getCantDeConstanciasAGenerar(final String mes, final String anio) {
		// Counts the certificate rows already stored for the given month and year, so zero means
		// none exist yet for that period.
		return (Integer) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(org.hibernate.Session session)
			throws org.hibernate.HibernateException, SQLException {
				String sql = "select  count(*) from T_VIS_TRA_CONSTANCIA_RET_COM"
								+" const where c_mes = :mes and c_anio = :anio ";

				SQLQuery sqlQuery = session.createSQLQuery(sql);
				sqlQuery.setParameter("mes", mes);
				sqlQuery.setParameter("anio", anio);

				// The cast relies on Oracle returning count(*) as a BigDecimal.
				Integer cant = new Integer( ((BigDecimal)sqlQuery.uniqueResult()).intValue() );

				return cant;
			}
		});
	}

	
	
	
	/**
	 * Spring's queryForLong yields 0 when max() is NULL, so on an empty table this returns 0 and
	 * the first certificate gets id 1.
	 */
	public Long getLastIdConstancia() {
		long id=0; 
		StringBuffer sql = new StringBuffer(100);
		sql.append("select max(c_id_constancia_ret_com) ");
		sql.append(" from T_VIS_TRA_CONSTANCIA_RET_COM");

		jt = new JdbcTemplate(dataSource);
		id = this.jt.queryForLong(sql.toString());
		
		return new Long(id);		

	}
	
	
	public Long grabarConstanciaRetComercio(String mes, String anio, Long codComercio) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlInsert = new StringBuffer(200);
		
		// The new id is the current maximum plus one, for example 41 becomes 42; it is returned so
		// the same id can be passed to actualizarRelConstanciaLiqComRet and actualizaRuta.
		Long id = new Long(this.getLastIdConstancia().longValue()+1);
		
		sqlInsert = new StringBuffer(500);
		sqlInsert.append("INSERT INTO T_VIS_TRA_CONSTANCIA_RET_COM (");
		sqlInsert.append(" C_ID_CONSTANCIA_RET_COM ");
		sqlInsert.append(",C_MES,C_ANIO,C_COD_COMERCIO");
		sqlInsert.append(") ");
		sqlInsert.append("VALUES(?,?,?,?)");

		
		// The values follow the column order of the INSERT above.
		Object[] values = new Object[] {
				id, //id de la constancia elegida para todas las retenciones que aparecen en el comprobante
				mes,
				anio,
				codComercio
		};
		
		log.info("SQL Ejecutado ==> " + sqlInsert.toString());

		jt.update(sqlInsert.toString(), values);
		
		return id;
	}

	
		
	/**
	 * Actualiza el campo c_id_constancia_ret_com de T_VIS_TRA_LIQ_COM_RETENCIONES
	 * haciendo la relación entre la retención de una liquidacion con el
	 * id de la constancia de retención generada
	 */
	public void actualizarRelConstanciaLiqComRet(Long idConstancia, String mes, String anio, 
											Long codComercio) {
		// Stamps the certificate id on every withholding of the merchant's settlements dated in
		// that month and year. The "is null" condition keeps rows already linked to an earlier
		// certificate untouched, so running this again does not move them. The bound ? values are
		// month first, then year.
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(200);
		
		
		sqlUpdate.append(" update t_vis_tra_liq_com_retenciones");
		sqlUpdate.append(" set c_id_constancia_ret_com = "+idConstancia);
		sqlUpdate.append(" where c_id_liquidacion in (");
		sqlUpdate.append("     Select DISTINCT(liqCom.c_id_liq_comercio)");
		sqlUpdate.append("     from t_vis_tra_liq_comercios  liqCom");
		sqlUpdate.append("     inner  join  t_vis_tra_liquidaciones liq on liqCom.c_numero_liquidacion= liq.c_id_liquidacion");
		sqlUpdate.append("     where liqCom.c_cod_comercio = "+codComercio);
		sqlUpdate.append("     and Extract(MONTH FROM liq.c_fecha_liquidacion) = ?");
		sqlUpdate.append("     and Extract(YEAR FROM liq.c_fecha_liquidacion) = ?)");
		sqlUpdate.append(" and c_id_constancia_ret_com is null");


		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());

		jt.update(sqlUpdate.toString(), new Object[] {mes, anio});
		
	}
	
	
	
	
	/**
	 * Actualiza la url del archivo de retencion generada por cada comercio.
	 */
	public void actualizaRuta(Long idConstancia, String urlArchivo) {
		// Stores the PDF path on the certificate row; the path is bound as a parameter and the id
		// is written into the SQL text.
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(200);
		
		sqlUpdate.append(" update t_vis_tra_constancia_ret_com");
		sqlUpdate.append(" set c_url_pdf = ?");
		sqlUpdate.append(" where c_id_constancia_ret_com = "+idConstancia);
		
		
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());

		jt.update(sqlUpdate.toString(), new Object[] {urlArchivo});
		
	}

	
	
	/*
	 * Devuelve las retenciones con constancia de un comercio desde la fecha indicada.
	 */
	public List getRetencionesComercio(Long idCodComercio, Date fechaDesde) {
		
	   // The query returns one row per certificate and retention code, ordered by certificate id
	   // so that the rows of one certificate are consecutive, which the grouping below relies on;
	   // periodo is the month and year joined with a dash.
	   List result = new ArrayList();
	   // The date is formatted with the same pattern as the to_date mask, and TRUNC drops the time
	   // of day, so settlements on fechaDesde itself are included.
	   SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
	   String sql = " Select con.c_mes || '-' || con.c_anio periodo ,con.c_url_pdf urlPdf,imp.c_descripcion descripcionRetencion,sum(re.c_monto) monto"+
" from t_vis_tra_liq_comercios li"+
" inner join t_vis_tra_liq_com_retenciones re on (li.c_id_liq_comercio= re.c_id_liquidacion)"+
" inner join t_vis_tra_constancia_ret_com con on (re.c_id_constancia_ret_com=con.c_id_constancia_ret_com)"+
" inner join t_vis_imp_retenciones imp on (re.c_cod_retencion= imp.c_cod_retencion)"+
" inner join t_vis_tra_liquidaciones liq on (li.c_numero_liquidacion=liq.c_id_liquidacion)"+
" where li.c_cod_comercio="+idCodComercio+" "+
"AND TRUNC(liq.c_fecha_liquidacion)    >= to_date('"+simpleDateFormat.format(fechaDesde)+"','DD/MM/YYYY') "+
" group by re.c_id_constancia_ret_com "+
",re.c_cod_retencion "+
",con.c_url_pdf, con.c_anio, con.c_mes "+
",imp.c_descripcion "+
"order by re.c_id_constancia_ret_com ";

		log.info("SQL Ejecutado ==> " + sql.toString());
		
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {

			Map map = (Map) iter.next();
			RetencionComercio retencionComercio = new RetencionComercio();
	       
			// El periodo.
			if (map.get("periodo") != null) {
				retencionComercio.setPeriodo(map.get("periodo").toString());
			} else {
				retencionComercio.setPeriodo("");
			}
			// url del pdf
			if (map.get("urlPdf") != null) {
				retencionComercio.setUrlPdf(map.get("urlPdf").toString());
			} else {
				retencionComercio.setUrlPdf("");
			}
			// El descripcionRetencion a aplicar
			if (map.get("descripcionRetencion") != null) {
				retencionComercio.setDescripcionRetencion(map.get("descripcionRetencion").toString());
			} else {
				retencionComercio.setDescripcionRetencion("");
			}			
			//El monto retenido a aplicar 
			if (map.get("monto") != null) {
				retencionComercio.setMonto(new Double(map.get("monto").toString()));
			} else {
				retencionComercio.setMonto(new Double(0));
			}			
			result.add(retencionComercio);
		}
		
		//Las filas de una misma constancia repiten la url del pdf.
		//Se agrupan las filas consecutivas con la misma url y a cada grupo
		//se le asigna el indice de cada elemento y la cantidad de elementos del grupo.
		String urlBefore = "";
		RetencionComercio retencionComercio;
		Iterator it = result.iterator();
		List list = new ArrayList();
		List listFinal = new ArrayList();
		while (it.hasNext()){
			retencionComercio = (RetencionComercio)it.next();
			// While urlBefore is empty, each row joins the current group and its URL becomes the
			// new reference, so leading rows without a PDF path end up grouped with the row after
			// them.
			if (urlBefore.length() == 0 ){
				urlBefore = retencionComercio.getUrlPdf();
				list.add(retencionComercio);
			}
			else{
				if(urlBefore.equalsIgnoreCase(retencionComercio.getUrlPdf())){
					list.add(retencionComercio);
				}
				else{
					// addAll copies the references before the clear, so clearing the group list
					// does not empty listFinal.
					list = setIndex(list);
					listFinal.addAll(list);
					urlBefore = retencionComercio.getUrlPdf();
					list.clear();
					list.add(retencionComercio);
				}// if fin else
			}// if fin else
		}// while fin
		// The last group is closed after the loop; with no rows, both lists stay empty and an
		// empty list is returned.
		list = setIndex(list);
		listFinal.addAll(list);
		result = setUrl(listFinal);
		return result;
	}// getRetencionesComercio


	
	
	/*
	 * Setea los indices de los elementos de una lista segun su posicion y los 
	 * elementos del array.
	 */
	private List setIndex(List lista){
		// Numbers the rows of one group from 1 and records the group size on each of them; a group
		// of 3 gets 1/3, 2/3 and 3/3. The same objects are changed in place and also returned in a
		// new list.
		Iterator it = lista.iterator();
		List list = new ArrayList();
		int indice= 0;
		int elementos = 0;
		
		while(it.hasNext()){
			indice++;
			RetencionComercio obj = (RetencionComercio)it.next();
			obj.indice = indice;
			obj.elementos = lista.size();
			list.add(obj);
		}
		return list;
	}

	
	
	
	/*
	 * Devuelve la lista de urls para mostrar la url pdf una vez en la grilla para un 
	 * mismo numero de constancia de retencion. 
	 * 
	 */
	private List setUrl(List lista){
		// Keeps the URL only on the middle row of each group and blanks it on the others. With an
		// even size n it keeps index n/2, so for n=4 index 2 keeps it. With an odd size it keeps
		// the index where (n-i)*2+1 equals n, so for n=3 that is i=2 and for n=1 it is i=1.
		Iterator it = lista.iterator();
		List list = new ArrayList();
		int valor = 0;
		
		while(it.hasNext()){
			RetencionComercio obj = (RetencionComercio)it.next();
			if((obj.elementos % 2)==0){ //cantidad de elementos par
				valor = obj.elementos/2;
				if(obj.indice!=valor)
					obj.setUrlPdf("");
			}
			else{
				valor = (obj.elementos-obj.indice);
				if( ((valor*2)+1) !=  obj.elementos ){
						obj.setUrlPdf("");
				}	
			}
			list.add(obj);
		}//while	
		return list;
	}
		
	
	
	
	
	
	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

}
