/*
 * Reads and writes LineaCredCompos entities through Spring's HibernateTemplate, which supplies the
 * Hibernate session for each call. Single-record calls map straight onto the template's get,
 * delete, update and save. The two list methods run HQL inside callbacks: one appends a
 * caller-supplied filter fragment to a fixed select, and the other projects a client's TEMPORAL
 * rows into fresh LineaCredCompos objects.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.LineaCredComposDao;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredCompos;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate DAO for LineaCredCompos records.
 */
public class LineaCredComposDaoImpl extends HibernateDaoSupport implements LineaCredComposDao
{

	public LineaCredCompos buscarLineaCerdCompos(Long id)
	{
		// HibernateTemplate.get returns null when no row has this id rather than throwing.
		return getHibernateTemplate().get(LineaCredCompos.class, id);
	}
	
	public void borrarLineaCredCompos(LineaCredCompos object)
	{
		getHibernateTemplate().delete(object);
	}
	
	public void actualizarLineaCredCompos(LineaCredCompos object)
	{
		getHibernateTemplate().update(object);
	}
	
	public void grabarLineaCredCompos(LineaCredCompos object)
	{
		getHibernateTemplate().save(object);
	}


	@SuppressWarnings({ "unchecked", "deprecation" })
	public List listarTodos(final Filtro filtro)
	{
		// The filter's fragment is appended right after the alias clause, so it must begin with a
		// clause such as WHERE or ORDER BY and refer to the entity as obj.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback()
		{
			public Object doInHibernate(Session session) throws HibernateException, SQLException
			{
				final StringBuffer sb = new StringBuffer(100);
				
				// DISTINCT removes repeated entities that joins in the filter fragment could
				// otherwise return.
				sb.append("SELECT DISTINCT obj ");				
				sb.append("FROM LineaCredCompos obj ");
				
				sb.append( hql );     
				
				final Query query = session.createQuery(sb.toString());
				final List list =  query.list();
				return list;					
			}
		});
	}
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	public List getLineaCerdTemporalByIdCliente(final Long idCliente){
    	// The returned objects are built with new and carry only the six projected fields; every
    	// other property keeps its default value.
    	return getHibernateTemplate().executeFind(new HibernateCallback(){
			public Object doInHibernate(final Session session) throws HibernateException, SQLException {
	
				final StringBuffer hql = new StringBuffer();
				hql.append("SELECT lc.operador, lc.importe, lc.fechaHasta, lc.fechaDesde, lc.fechaUltModif, lc.tipo ");
				hql.append("FROM LineaCredCompos lc ");
				// The trim matches tipo values stored with padding.
				hql.append("WHERE lc.cliente.idCliente = :idCliente and trim(lc.tipo) = 'TEMPORAL' ");
				// Newest start date comes first.
				hql.append("ORDER BY lc.fechaDesde DESC ");
				
                Query query = session.createQuery(hql.toString());
                // A null idCliente fails here with a NullPointerException before any query runs.
                query.setLong("idCliente", idCliente.longValue());
                
                final List list =  query.list();
                Iterator iter = list.iterator();
                List<LineaCredCompos> result = new ArrayList<LineaCredCompos>();
                while (iter.hasNext()) {
					// The array indices follow the SELECT order, so changing the projection
					// requires matching changes here. importe must be mapped as Long for its cast
					// to work.
					Object[] obj = (Object[]) iter.next();
					LineaCredCompos lineaCredCompos = new LineaCredCompos();
					lineaCredCompos.setOperador((Operador)obj[0]);
					lineaCredCompos.setImporte((Long)obj[1]);
					lineaCredCompos.setFechaHasta((Timestamp)obj[2]);
					lineaCredCompos.setFechaDesde((Timestamp)obj[3]);
					lineaCredCompos.setFechaUltModif((Timestamp)obj[4]);
					lineaCredCompos.setTipo((String)obj[5]);
					result.add(lineaCredCompos);
				}
                // The list is empty when the client has no TEMPORAL rows.
                return result;
			}
    	
    	});
    }

}
