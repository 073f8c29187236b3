/*
 * Saves, loads, updates, deletes and lists Concepto entities through Spring's HibernateTemplate,
 * and also lists every ConceptoCabecera row. The simple calls pass straight to the template. The
 * queries run HQL inside a HibernateCallback, so the query and any walk over lazy collections
 * happen while one session is open. Filtered lists place "SELECT DISTINCT obj FROM Concepto obj"
 * in front of the fragment that the given Filtro returns. Two of the list methods rebuild each
 * result as a new object graph with only chosen fields copied, so callers receive objects that are
 * not bound to the session.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalleRegla;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoFielVersion;
import com.midero.tarjetafiel.transacciones.negocio.DetalleReglaXConcepto;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;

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

public class ConceptoDaoHibernateImpl extends HibernateDaoSupport implements 
			ConceptoDao {

	@Override
	public void grabarConcepto(Concepto pObject) {
		
		getHibernateTemplate().save(pObject);
	} 
	
	@Override
	public Concepto buscarConcepto(Long id) {
		// HibernateTemplate.get hits the database and returns null when no row has this id.
		return getHibernateTemplate().get(Concepto.class, id);
	}
	
	@Override
	public void borrarConcepto(Long id) {
		
		// Loads the entity first so that delete receives an instance attached to the current
		// session.
		borrarConcepto(buscarConcepto(id));
	}

	@Override
	public void borrarConcepto(Concepto pObject) {
		
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarConcepto(Concepto pObject) {
		
		getHibernateTemplate().update(pObject);
	}
	
	@Override
	public List listarTodos(Filtro filtro) {
		// Adds a condition on "fondos" with value "N" to the caller's Filtro before its HQL is
		// read, so the passed filter object is changed by this call.
		filtro.agregarCampoOperValor("fondos", 2, "N");
		final String hql = filtro.getHQL();
		
		
		
		
		// executeFind runs the callback in a Hibernate session and returns the List that the
		// callback produces.
		return getHibernateTemplate().executeFind(new HibernateCallback(){

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Concepto obj ");
				
				// The Filtro fragment is appended as is after "FROM Concepto obj ", so it must
				// continue that clause, for example with a where clause, or be empty.
				sb.append(hql);
				
				Query query = session.createQuery(sb.toString());
				
				List list = query.list();
				
				return list;
			}
			
		});
	}
	
	@Override
	public List getConceptoConsumoFlex() {
		return getHibernateTemplate().executeFind(new HibernateCallback(){

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Concepto obj ");
				
				// The constant is concatenated into the HQL text, so it is compared as a literal
				// rather than a bound parameter.
				sb.append("Where obj.codigoConcepto ="+Concepto.CODIGO_CONSUMO);
				
				Query query = session.createQuery(sb.toString());
				
				List list = query.list();
				
				return list;
			}
			
		});
	}
	
/**
 * Runs the same filtered DISTINCT query as listarTodos but without the "fondos" condition. It
 * returns copies that hold identifiers, plain fields, the sucursal id and name, and the details.
 */
public List listarTodosFlex(Filtro filtro) {
		
		final String hql = filtro.getHQL();
		
		
		return getHibernateTemplate().executeFind(new HibernateCallback(){

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Concepto obj ");
				
				sb.append(hql);
				
				Query query = session.createQuery(sb.toString());
				 
				List list = query.list();
 
				// Holds the copies. The entities loaded by the query are never returned.
				List listReturn = new ArrayList();
   				
				Iterator iterator = list.iterator();
				 
				while (iterator.hasNext())
				{ 
					Concepto newConcepto = new Concepto(); 
					Concepto concepto = (Concepto) iterator.next(); 
				  
					 newConcepto.setClase(concepto.getClase());
			    	 newConcepto.setCodigoConcepto(concepto.getCodigoConcepto());
			    	 newConcepto.setDescripcion(concepto.getDescripcion());
			    	 newConcepto.setEsFiel(concepto.getEsFiel());
			    	 newConcepto.setIdConcepto(concepto.getIdConcepto());
			    	 // A null sucursal stays null on the copy. Otherwise only the id and name are
			    	 // carried into a new SucursalFiel.
			    	 if(concepto.getSucursal() != null){
			    		 newConcepto.setSucursal(new SucursalFiel());
			    		 newConcepto.getSucursal().setIdSucursal(concepto.getSucursal().getIdSucursal());
			    		 newConcepto.getSucursal().setNombre(concepto.getSucursal().getNombre());
			    	 } 
			    	
			    	// Copia los detalles en objetos nuevos, desligados de la sesion
			    	Iterator iterator2 = concepto.getConceptoDetalleSet().iterator(); 
			    	
			    	// The detail set is read inside the callback, so a lazy collection still loads
			    	// here while the session is open.
			    	newConcepto.setConceptoDetalleSet(new HashSet());
			    	
			    	while (iterator2.hasNext()) { 
			    		 
			    		ConceptoDetalle newConceptoDetalle = new ConceptoDetalle();
			    		
			    		ConceptoDetalle conceptoDetalle = (ConceptoDetalle) iterator2.next(); 
			    		
			    		newConceptoDetalle.setActivo(conceptoDetalle.getActivo());
			    		newConceptoDetalle.setFechavigenciadesde(conceptoDetalle.getFechavigenciadesde());
			    		newConceptoDetalle.setFechavigenciahasta(conceptoDetalle.getFechavigenciahasta());
			    		newConceptoDetalle.setIdConceptoDetalle(conceptoDetalle.getIdConceptoDetalle()); 
			    		newConceptoDetalle.setSigno(conceptoDetalle.getSigno());
			    		newConceptoDetalle.setTipo(conceptoDetalle.getTipo());
			    		newConceptoDetalle.setNombre(conceptoDetalle.getNombre());
			    		newConceptoDetalle.setImpacta(conceptoDetalle.getImpacta());
			    		// The back reference points to the copy, so the new graph never links back
			    		// to the loaded entity. Detail rules are not copied by this method.
			    		newConceptoDetalle.setConcepto(newConcepto); 
			    		
			    		newConcepto.getConceptoDetalleSet().add(newConceptoDetalle);	    		
			    	}
			    	logger.debug( newConcepto.getDescripcion());
			    	listReturn.add(newConcepto);
				}

				return listReturn;
			}
			
		});
	}
	
	/**
	 * Lista los conceptos copiando sus versiones, listas de precios, detalles y reglas.
	 */
	@Override
	public List listarTodosEjecucionCobranza(Filtro filtro) {
		
		// Same query as listarTodosFlex, with a deeper copy. It also copies target, every
		// ConceptoFielVersion with its default price list and rule price lists, and each detail's
		// order and rules.
		final String hql = filtro.getHQL();
		
		
		return getHibernateTemplate().executeFind(new HibernateCallback(){

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Concepto obj ");
				
				sb.append(hql);
				
				Query query = session.createQuery(sb.toString());
				 
				List list = query.list();
 
				List listReturn = new ArrayList();
   				
				Iterator iterator = list.iterator();
				 
				while (iterator.hasNext())
				{ 
					Concepto newConcepto = new Concepto(); 
					Concepto concepto = (Concepto) iterator.next(); 
				  
					 newConcepto.setClase(concepto.getClase());
			    	 newConcepto.setCodigoConcepto(concepto.getCodigoConcepto());
			    	 newConcepto.setDescripcion(concepto.getDescripcion());
			    	 newConcepto.setEsFiel(concepto.getEsFiel());
			    	 newConcepto.setIdConcepto(concepto.getIdConcepto());
			    	 // target is copied only here, not in listarTodosFlex.
			    	 newConcepto.setTarget(concepto.getTarget());
			    	 if(concepto.getSucursal() != null){
			    		 newConcepto.setSucursal(new SucursalFiel());
			    		 newConcepto.getSucursal().setIdSucursal(concepto.getSucursal().getIdSucursal());
			    		 newConcepto.getSucursal().setNombre(concepto.getSucursal().getNombre());
			    	 } 
			    	
			    	 
			    	 // Each version is rebuilt with its concepto pointing at the copy. Its fecha
			    	 // de vigencia and version number are carried over.
			    	 newConcepto.setConceptoFielVersion(new HashSet());
			    	 Iterator<ConceptoFielVersion> iterFielVer = concepto.getConceptoFielVersion().iterator();
			    	 
			    	 while(iterFielVer.hasNext()){
			    		 ConceptoFielVersion cfv=iterFielVer.next(); 
			    		 ConceptoFielVersion newCFV=new ConceptoFielVersion();
			    	 
			    		 newCFV.setConcepto(newConcepto);
			    		 newCFV.setFechaVigencia(cfv.getFechaVigencia());
			    		 // The default price list is dereferenced directly, so every version is
			    		 // expected to have one. The new ListaPrecio carries only its id and
			    		 // copied versions.
			    		 ListaPrecio lpOriginalDef=cfv.getListaPrecioDefecto();
			    		 ListaPrecio lpODEF=new ListaPrecio();
			    		 lpODEF.setIdListaprecios(lpOriginalDef.getIdListaprecios());
			    		 lpODEF.setVersionesListaPrecio(new HashSet<ListaPrecioVersion>());
			    		 Iterator<ListaPrecioVersion> lpverDef=lpOriginalDef.getVersionesListaPrecio().iterator();
			    		 while(lpverDef.hasNext()){
			    			 ListaPrecioVersion lpvOri=lpverDef.next();
			    			 ListaPrecioVersion lpnew=new ListaPrecioVersion();
			    			 lpnew.setFechaVigencia(lpvOri.getFechaVigencia());
				    		 lpnew.setListaPrecio(lpODEF);
				    		 lpnew.setDetallesListaPrecio(new HashSet<ListaPrecioDetalle>());
				    		 Iterator<ListaPrecioDetalle> iterLPD=lpvOri.getDetallesListaPrecio().iterator();
				    		 while(iterLPD.hasNext()){
				    			 ListaPrecioDetalle lpvDetalleOri=iterLPD.next();
				    			 // ListaPrecioDetalle entries are added as the original loaded
				    			 // objects. Only the version and list levels above them are new
				    			 // instances.
				    			 lpnew.getDetallesListaPrecio().add(lpvDetalleOri);
				    		 }
				    		 lpODEF.getVersionesListaPrecio().add(lpnew);
			    		 }
			    		 newCFV.setListaPrecioDefecto(lpODEF);
			    		 newCFV.setVersion(cfv.getVersion());
			    		 // For each rule, the id and DetalleReglaPF are copied, and its
			    		 // ListaPrecio is rebuilt the same way as the default list. Every rule is
			    		 // expected to have a price list.
			    		 newCFV.setDetallesReglasXConcepto(new HashSet<DetalleReglaXConcepto>());
			    		 Iterator<DetalleReglaXConcepto> ite= cfv.getDetallesReglasXConcepto().iterator();
			    		while(ite.hasNext()){
			    			DetalleReglaXConcepto detReg=ite.next();
			    			DetalleReglaXConcepto d=new DetalleReglaXConcepto();
			    			d.setConceptoFielVersion( newCFV);
			    			d.setIdDetalleReglaXConcepto(detReg.getIdDetalleReglaXConcepto());
			    			d.setDetalleReglaPF(detReg.getDetalleReglaPF());
			    			// Each reference gets its own ListaPrecio copy. If two rules share one
			    			// list, the result holds two separate instances with the same id.
			    			ListaPrecio lpOriginal=detReg.getListaPrecio();
			    			ListaPrecio lp=new ListaPrecio();
			    			lp.setIdListaprecios(lpOriginal.getIdListaprecios());
			    			lp.setVersionesListaPrecio(new HashSet<ListaPrecioVersion>());
			    			Iterator<ListaPrecioVersion> lpver=lpOriginal.getVersionesListaPrecio().iterator();
			    			while(lpver.hasNext()){
			    				ListaPrecioVersion lpvOri=lpver.next();
			    				ListaPrecioVersion lpnew=new ListaPrecioVersion();
			    				lpnew.setFechaVigencia(lpvOri.getFechaVigencia());
					    		lpnew.setListaPrecio(lp);
					    		lpnew.setDetallesListaPrecio(new HashSet<ListaPrecioDetalle>());
					    		Iterator<ListaPrecioDetalle> iterLPD=lpvOri.getDetallesListaPrecio().iterator();
					    		while(iterLPD.hasNext()){
					    			ListaPrecioDetalle lpvDetalleOri=iterLPD.next();
					    			lpnew.getDetallesListaPrecio().add(lpvDetalleOri);
					    		}
					    		lp.getVersionesListaPrecio().add(lpnew);
			    			}
			    			d.setListaPrecio(lp);
			    			newCFV.getDetallesReglasXConcepto().add(d);
			    			
			    		}
			    		// The version is added only after its rules are filled in. Because the set
			    		// is a HashSet, whether two copies count as duplicates depends on
			    		// ConceptoFielVersion's equals and hashCode.
			    		newConcepto.getConceptoFielVersion().add(newCFV);
			    		 
			    	 }
			    	 
			    	 
			    	 
			    	// Copia los detalles y sus reglas en objetos nuevos, desligados de la sesion
			    	Iterator iterator2 = concepto.getConceptoDetalleSet().iterator(); 
			    	
			    	newConcepto.setConceptoDetalleSet(new HashSet());
			    	
			    	while (iterator2.hasNext()) { 
			    		 
			    		ConceptoDetalle newConceptoDetalle = new ConceptoDetalle();
			    		
			    		ConceptoDetalle conceptoDetalle = (ConceptoDetalle) iterator2.next(); 
			    		
			    		newConceptoDetalle.setActivo(conceptoDetalle.getActivo());
			    		newConceptoDetalle.setFechavigenciadesde(conceptoDetalle.getFechavigenciadesde());
			    		newConceptoDetalle.setFechavigenciahasta(conceptoDetalle.getFechavigenciahasta());
			    		newConceptoDetalle.setIdConceptoDetalle(conceptoDetalle.getIdConceptoDetalle()); 
			    		newConceptoDetalle.setSigno(conceptoDetalle.getSigno());
			    		newConceptoDetalle.setTipo(conceptoDetalle.getTipo());
			    		newConceptoDetalle.setNombre(conceptoDetalle.getNombre()); 
			    		newConceptoDetalle.setImpacta(conceptoDetalle.getImpacta());
			    		newConceptoDetalle.setConcepto(newConcepto);
			    		newConceptoDetalle.setOrden(conceptoDetalle.getOrden());
			    		// Each rule copy keeps the detalle value and id, and points back to the
			    		// new detail rather than the loaded one.
			    		newConceptoDetalle.setConceptoDetalleReglaSet(new HashSet<ConceptoDetalleRegla>());
			    		Iterator<ConceptoDetalleRegla> iterDetCon =  conceptoDetalle.getConceptoDetalleReglaSet().iterator();
			    		while( iterDetCon.hasNext()){
			    			ConceptoDetalleRegla regla = iterDetCon.next();
			    			ConceptoDetalleRegla newConceptoDetalleRegla = new ConceptoDetalleRegla();
			    			newConceptoDetalleRegla.setDetalle(regla.getDetalle());
			    			newConceptoDetalleRegla.setIdConceptosdetallereglas(regla.getIdConceptosdetallereglas());
			    			newConceptoDetalleRegla.setConceptoDetalle(newConceptoDetalle);
			    			newConceptoDetalle.getConceptoDetalleReglaSet().add(newConceptoDetalleRegla);
			    		}
			    		newConcepto.getConceptoDetalleSet().add(newConceptoDetalle);	   
			    		
			    	}
			    		 
			    	logger.debug( newConcepto.getDescripcion());
			    	listReturn.add(newConcepto);
				}

				return listReturn;
			}
			
		});
	}

	/**
	 * The code is bound as the named parameter ":codigo". uniqueResult returns null when no
	 * Concepto matches and throws when more than one does.
	 */
	@Override
	public Concepto buscarConceptoPorCodigo(final Long codigo) {
		
		return (Concepto)getHibernateTemplate().execute(new HibernateCallback(){

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Query query = session.createQuery("Select obj From Concepto obj Where obj.codigoConcepto = :codigo");
				query.setParameter("codigo", codigo);
				return query.uniqueResult();
			}
			
		});
	}
	
	@Override
	public List listarConceptoCabecera() {
		
		// Takes no filter and returns every ConceptoCabecera entity, with duplicates removed by
		// DISTINCT.
		return getHibernateTemplate().executeFind(new HibernateCallback(){

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ConceptoCabecera obj ");
				
				Query query = session.createQuery(sb.toString());
				
				List list = query.list();
				
				return list;
			}
			
		});
	}

	@Override
	public Concepto buscarConceptoPorTipoCobro(final Long codigo) {
		// Runs the same query on codigoConcepto as buscarConceptoPorCodigo, with the given value
		// bound as ":codigo".
		return (Concepto)getHibernateTemplate().execute(new HibernateCallback(){
			
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Query query = session.createQuery("Select obj From Concepto obj Where obj.codigoConcepto = :codigo");
				query.setParameter("codigo", codigo);
				return query.uniqueResult();
			}
			
		});
	}

	
}
