/*
 * Provides Hibernate persistence for ConceptoGen through Spring's HibernateTemplate: save, get,
 * update and delete by entity or id, plus HQL queries built from a Filtro. listarTodos puts a
 * fixed SELECT DISTINCT over alias obj in front of the filter's HQL. buscarConceptoGenXCodigo
 * reuses that query with a one-condition filter and keeps the first match. listarTodosFlex runs
 * the same query but returns new ConceptoGen objects, with their details copied field by field
 * inside the session callback.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ConceptoGenDao;
import com.midero.tarjetafiel.general.negocio.ConceptoDetalleGen;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ConceptoGenDaoHibernateImpl extends HibernateDaoSupport implements ConceptoGenDao
{
	
	@Override
	public void grabarConcepto(ConceptoGen pObject) {
		getHibernateTemplate().save(pObject);
	}
	
	@Override
	public ConceptoGen buscarConcepto(Long id) {
		return getHibernateTemplate().get(ConceptoGen.class,id);
	}

	@Override
	public void borrarConcepto(Long id)
	{
		// The lookup result is handed to the entity overload, and that result is null when no row
		// has this id.
		borrarConcepto(buscarConcepto(id));
	}

	@Override
	public void borrarConcepto(ConceptoGen pObject)
	{
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarConcepto(ConceptoGen pObject)
	{
		getHibernateTemplate().update(pObject);
	}
	
	@Override
	public ConceptoGen buscarConceptoGenXCodigo(Long codigo)
	{
		// Builds a filter on codigoConcepto with operator code 1 and the given codigo, and runs
		// its HQL through listarTodos.
		Filtro filtro = new Filtro();
		filtro.agregarCampo("codigoConcepto");
		filtro.agregarOperador(1);
		filtro.agregarValor(codigo);
		List list = listarTodos(filtro);
		ConceptoGen conceptoGen = null;
		// An empty list leaves the result null. With several matches only the first in query order
		// is kept, and no ordering is applied.
		if(list.size() > 0){
			conceptoGen = (ConceptoGen) list.get(0);
			conceptoGen.getConceptoDetalleSet();
		}
		return conceptoGen;
	}

	@Override
	public List listarTodos(final Filtro filtro)
	{
		// The filter's HQL is appended directly after "FROM ConceptoGen obj ", so it must continue
		// that query and refer to the entity as obj. DISTINCT keeps each entity once even if joins
		// in the filter repeat it.
		final String hql = filtro.getHQL();
		
		return getHibernateTemplate().executeFind( new HibernateCallback()
		{
			public Object doInHibernate(Session session)throws HibernateException, SQLException
			{
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ConceptoGen obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());
				
				List list = query.list();
				return list;
			}
		});
	}
	
	public List listarTodosFlex(final Filtro filtro)
	{
		final String hql = filtro.getHQL();
		
		return getHibernateTemplate().executeFind( new HibernateCallback()
		{
			public Object doInHibernate(Session session)throws HibernateException, SQLException
			{
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ConceptoGen obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());
				
				List list = query.list();
				// Each result is rebuilt as a new ConceptoGen with only these fields and a fresh
				// HashSet of new ConceptoDetalleGen copies, so the returned objects hold none of
				// the session's entities or collections. The detail set is read here, while the
				// callback's session is still open.
				List listReturn = new ArrayList();
				Iterator iterConcepto = list.iterator();
				while (iterConcepto.hasNext())
				{
					ConceptoGen newConcepto = new ConceptoGen();
					ConceptoGen concepto = (ConceptoGen) iterConcepto.next();
					newConcepto.setClase(concepto.getClase());
					newConcepto.setCodigoConcepto(concepto.getCodigoConcepto());
					newConcepto.setDescripcion(concepto.getDescripcion());
					newConcepto.setEsFiel(concepto.getEsFiel());
					newConcepto.setIdConcepto(concepto.getIdConcepto());
					Iterator iterConceptoDetalle = concepto.getConceptoDetalleSet().iterator();
					newConcepto.setConceptoDetalleSet(new HashSet());
					while (iterConceptoDetalle.hasNext())
					{
						ConceptoDetalleGen newConceptoDetalle = new ConceptoDetalleGen();
						ConceptoDetalleGen conceptoDetalle = (ConceptoDetalleGen) iterConceptoDetalle.next();
						newConceptoDetalle.setActivo(conceptoDetalle.getActivo());
						newConceptoDetalle.setFechavigenciadesde(conceptoDetalle.getFechavigenciadesde());
						newConceptoDetalle.setFechavigenciahasta(conceptoDetalle.getFechavigenciahasta());
						newConceptoDetalle.setIdConceptoDetalle(conceptoDetalle.getIdConceptoDetalle());
						newConceptoDetalle.setSigno(conceptoDetalle.getSigno());
						newConceptoDetalle.setTipo(conceptoDetalle.getTipo());
						newConceptoDetalle.setNombre(conceptoDetalle.getNombre());
						newConceptoDetalle.setImpacta(conceptoDetalle.getImpacta());
						newConcepto.getConceptoDetalleSet().add(newConceptoDetalle);
					}
					listReturn.add(newConcepto);
				}
				return listReturn;
			}
		});
	}
}
