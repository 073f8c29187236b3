/*
 * Persists, loads and lists LiqComercio records through Spring's HibernateTemplate, and finds the
 * highest id either overall or for one settlement number. buscarLiqComercio is the shared
 * single-record lookup: the id-based delete and the per-settlement maximum both finish by calling
 * it. getLiqComercio instead runs its own HQL query and walks the record's associations while the
 * session is open, so callers can read them afterwards.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.transacciones.dao.LiqComercioDao;
import com.midero.tarjetafiel.transacciones.negocio.CodComercioActividad;
import com.midero.tarjetafiel.transacciones.negocio.LiqComRetencion;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.transaction.annotation.Transactional;

public class LiqComercioDaoHibernateImpl extends HibernateDaoSupport implements LiqComercioDao
{

	public void grabarLiqComercio(LiqComercio pObject)
	{
		getHibernateTemplate().save(pObject);
	}
	
	/**
	 * Marked read-only because it only loads.
	 */
	@Transactional(readOnly = true)	
	public LiqComercio buscarLiqComercio(Long id)
	{
		// HibernateTemplate.get yields null when no record has this id.
		LiqComercio liq =  getHibernateTemplate().get(LiqComercio.class, id);
		
		return liq;
	}

	/**
	 * Loads the record first and then deletes that instance.
	 */
	public void borrarLiqComercio(Long id)
	{
		// The id overload reuses the lookup, so the entity handed to delete is whatever
		// buscarLiqComercio returned.
		borrarLiqComercio(buscarLiqComercio(id));
	}
	
	public void borrarLiqComercio(LiqComercio pObject)
	{
		getHibernateTemplate().delete(pObject);
	}

	public void actualizarLiqComercio(LiqComercio pObject)
	{
		// update reattaches the given instance to the session so its state is written on flush.
		getHibernateTemplate().update(pObject);
	}


	@SuppressWarnings({ "unchecked", "deprecation" })
	public List listarTodos(final Filtro filtro)
	{
		// As in the other listing, the fragment follows the alias clause directly and must use obj
		// as the alias.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				final StringBuffer sb = new StringBuffer(100);
				
				sb.append("SELECT DISTINCT obj ");				
				sb.append("FROM LiqComercio obj ");
				
				sb.append( hql );     
				
				final Query query = session.createQuery(sb.toString());
				final List list =  query.list();
				return list;					
			}
		});
	}
	
	/**
     * Obtiene el máximo idLiqComercio desde la base de datos
     * @return maxId
     */
    public Long getMaximoId(){
    	 return (Long) getHibernateTemplate().execute(new HibernateCallback(){
 			public Object doInHibernate(final Session session) throws HibernateException, SQLException {
 				final StringBuffer sb = new StringBuffer(100);
    			sb.append("SELECT MAX(obj.idLiqComercio) ");
 				sb.append("FROM LiqComercio obj");  				
 				Query query = session.createQuery(sb.toString());
 				// Converting through a string lets whatever numeric type MAX returns become a
 				// Long.
 				Object maxResult = query.uniqueResult();
 				// MAX over an empty table yields null, which is returned as is.
 				if (maxResult == null) {
 					return null;
 				}
 				// For example, a MAX of 42 becomes the string 42, then BigDecimal 42, then 42L.
 				Long maxId = new BigDecimal(maxResult.toString()).longValue();	
 				return maxId;
 			}    	
 		 });
    }

	public LiqComercio getMaxLiqComercioLiquidacion(final Long idLiquidacion){
    	return (LiqComercio) getHibernateTemplate().execute(new HibernateCallback(){
 			public Object doInHibernate(final Session session) throws HibernateException, SQLException {
 				// Native SQL picks the highest liq comercio id for the settlement number. That
 				// record is then loaded through Hibernate.
 				String sql = "Select max(c_id_liq_comercio) From t_vis_tra_liq_comercios Where c_numero_liquidacion = "+idLiquidacion;
 				
 				final SQLQuery sqlQuery = session.createSQLQuery(sql);
 				
 				Object maxResult = sqlQuery.uniqueResult();
 				// When no rows match that settlement number, the max is null, so null is returned.
 				if (maxResult == null) {
 					return null;
 				}
 				// This uses the same string-to-BigDecimal conversion as getMaximoId, so any
 				// numeric column type becomes a Long.
 				Long idLiqComercio = new BigDecimal(maxResult.toString()).longValue();
				
 				// The final entity comes from the shared lookup, so it is null if no record has
 				// that id.
 				return buscarLiqComercio(idLiqComercio);
 			}    	
 		 });

	}

    
    /**
     * Loads the record and touches its associations while the session is open, so they are
     * initialized for use after it closes. The getter results are discarded on purpose.
     */
    public LiqComercio getLiqComercio(Long idLiqComercio)
	{

		// The anonymous callback can only capture final locals, hence this copy of the parameter.
		final Long idLiqComercio_f = idLiqComercio;

		return (LiqComercio) getHibernateTemplate().execute(new HibernateCallback()
		{

			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{

				final StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT obj ");
				sb.append("FROM LiqComercio obj ");
				sb.append("WHERE obj.idLiqComercio = :idLiqComercio");

				// setLong takes a primitive, so a null id is unboxed and throws a
				// NullPointerException.
				Query query = session.createQuery(sb.toString()).setLong("idLiqComercio", idLiqComercio_f);

				LiqComercio l = (LiqComercio) query.uniqueResult();
				// When nothing matches, all association loading is skipped and null is returned.
				if (l == null) {
					return null;
				}

				l.getCodComercio().getCodigoPosnet();
				l.getIdLiqComercio();
								
				l.getLiquidacion().getFechaLiquidacion();
				l.getLiquidacion().getCuit();
				
				// Each activity of the merchant code is visited so that the collection and every
				// activity's jurisdiction are loaded.
				Iterator<CodComercioActividad> iter = l.getCodComercio().getCodComercioActividad().iterator();				
				while(iter.hasNext()){
					CodComercioActividad actividad = iter.next();
					// Initializes each activity's jurisdiction category.
					actividad.getJurisdiccionActividad().getCategoria().getId();
				}
				l.getCodComercio().getInscripcionDgr();

				Iterator<LiqComRetencion> retencionIter = l.getRetenciones().iterator();
				while(retencionIter.hasNext()){
					// Each retention's concept record is reached to initialize it.
					retencionIter.next().getRetencion().getIdConceptoDetalle();					
				}

				((MovimientoMP)l.getMovimiento().getMovimientosMP().iterator().next()).getFormaPago().getIdFormaPago().intValue();

				// Iterating the pagos collection forces it to load.
				Iterator pagoIter = l.getPagos().iterator();
				while(pagoIter.hasNext()){
					pagoIter.next();					
				}
								
				return l;
			}

		});

	}
}
