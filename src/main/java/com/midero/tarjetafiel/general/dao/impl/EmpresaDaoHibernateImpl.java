/*
 * Persists Empresa entities through Spring's HibernateTemplate and builds separate copies of them
 * for callers. Save, get, update and delete work on the mapped entity directly, while listarTodos
 * runs a Filtro's HQL after a fixed SELECT DISTINCT over alias obj. The Flex methods and the
 * POSNET lookup pass each loaded Empresa through getEmpresaFlex. That method builds new objects
 * for the company, its legal address, its rubro and its branches, with each branch's address,
 * emails and phones. The paginated variant copies only company-level fields and fills the
 * Paginador it was given.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.HibernatePage;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.general.dao.EmpresaDao;
import com.midero.tarjetafiel.general.negocio.Autonomo;
import com.midero.tarjetafiel.general.negocio.Barrio;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.Email;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.general.negocio.Localidad;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.general.negocio.Rubro;
import com.midero.tarjetafiel.general.negocio.SucEmail;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.general.negocio.SucTelefono;
import com.midero.tarjetafiel.general.negocio.Telefono;
import com.midero.tarjetafiel.general.negocio.TipoTelefono;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EmpresaDaoHibernateImpl extends HibernateDaoSupport implements EmpresaDao
{
	
	@Override
	public void grabarEmpresa(Empresa pObject) {
		getHibernateTemplate().save(pObject);
	}
	
	@Override
	public Empresa buscarEmpresa(Long id) {
		return getHibernateTemplate().get(Empresa.class,id);
	}
	
	@Override
	public Empresa buscarEmpresaFlex(final Long id) {
		return (Empresa) getHibernateTemplate().execute(
				new HibernateCallback()
				{
					public Object doInHibernate(Session session) throws HibernateException, SQLException
					{
						// The lookup and the copy both run inside one callback, so the copy reads
						// branches, emails and phones during that call. A missing id gives null
						// instead of a copy.
						Empresa empresa = getHibernateTemplate().get(Empresa.class, id);
						Empresa newEmpresa = (empresa == null) ? null : getEmpresaFlex(empresa);
						return newEmpresa;
					}
				});
	}

	@Override
	public void borrarEmpresa(Long id)
	{
		// The lookup result is handed to the entity overload, and that result is null when no
		// company has this id.
		borrarEmpresa(buscarEmpresa(id));
	}

	@Override
	public void borrarEmpresa(Empresa pObject)
	{
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarEmpresa(Empresa pObject)
	{
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(final Filtro filtro)
	{
		// The filter's HQL is appended directly after "FROM Empresa obj ", so it must continue
		// that query using alias obj. DISTINCT keeps each company once even if the filter's joins
		// repeat it.
		final String hql = filtro.getHQL();
		
		return getHibernateTemplate().executeFind( new HibernateCallback()
		{
			public Object doInHibernate(Session session)throws HibernateException, SQLException
			{
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Empresa obj ");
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
				sb.append("FROM Empresa obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());
				
				List list = query.list();
				
				List listResult = new ArrayList();
				Iterator iterList = list.iterator();
				 
				// The loaded entities are replaced by copies from iterarEmpresa before the
				// callback returns.
				listResult = iterarEmpresa(iterList);
				
				return listResult;
			}
		});
	}
	
	/**
	 * Busca un Comercio por su código de POSNET.
	 * @param codPosnet
	 * @return Empresa
	 */
	public Empresa buscarEmpresaPorCodigoPosnet(final Long codPosnet)
	{
		final Empresa empresa = (Empresa)getHibernateTemplate().execute(
		new HibernateCallback()
		{
			public Object doInHibernate(Session session)throws HibernateException, SQLException
			{
				// The native SQL goes from the POSNET code to its branch, then to the owning
				// company. It selects only the company's columns, so addEntity can map each row to
				// Empresa.
				String sql = 
				"Select emp.* From t_vis_tra_cod_comercios com " +
				"inner join t_vis_gen_suc_empresas suc on " +
				"suc.c_id_sucursal = com.c_id_sucursal " +
				"inner join t_vis_gen_empresas emp on " +
				"emp.c_id_empresa = suc.c_id_empresa " +
				"Where com.c_codigo_posnet = :codPosnet";
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				sqlQuery.addEntity(Empresa.class);
				sqlQuery.setParameter("codPosnet",codPosnet);
				// uniqueResult returns null when no row matches this code and throws when the join
				// yields more than one row.
				Empresa empresa = (Empresa)sqlQuery.uniqueResult();
				
				// The copy is built inside the callback, as in buscarEmpresaFlex.
				return (empresa == null) ? null : getEmpresaFlex(empresa);
			}
		});
		return empresa;
	}
	
	/**
	 * Builds a new Empresa graph from a loaded one, copying only the fields set here; every other
	 * property of the copies keeps its default. The legal address, rubro, and a branch's autonomo
	 * and address are copied only when present. A branch with an address must also have its
	 * barrio, localidad and provincia, and every email and phone link must hold its Email and
	 * Telefono, because these are dereferenced directly. Every collection gets a new HashSet.
	 */
	private Empresa getEmpresaFlex(Empresa empresa){
		Empresa newEmpresa = new Empresa();
		
		if(empresa.getDomicilioLegal() != null)
		{
			newEmpresa.setDomicilioLegal(new Domicilio());
			newEmpresa.getDomicilioLegal().setIdDomicilio(empresa.getDomicilioLegal().getIdDomicilio());
			newEmpresa.getDomicilioLegal().setCalleNombre(empresa.getDomicilioLegal().getCalleNombre());
			newEmpresa.getDomicilioLegal().setCalleNumero(empresa.getDomicilioLegal().getCalleNumero());						
		}
		
		newEmpresa.setCuit(empresa.getCuit());
		newEmpresa.setEsRiesgoza(empresa.getEsRiesgoza());
		newEmpresa.setIdEmpresa(empresa.getIdEmpresa());
		newEmpresa.setRazonSocial(empresa.getRazonSocial());
		if(empresa.getRubro() != null)
		{
			newEmpresa.setRubro(new Rubro());
			newEmpresa.getRubro().setDescripcion(empresa.getRubro().getDescripcion());
			newEmpresa.getRubro().setIdRubro(empresa.getRubro().getIdRubro());						
		}
		newEmpresa.setTipoLiquidacion(empresa.getTipoLiquidacion());
		newEmpresa.setIdEmpresa(empresa.getIdEmpresa());
		
		Iterator iteratorSucursales = empresa.getSucEmpresas().iterator();
		newEmpresa.setSucEmpresas(new HashSet());
		
		while(iteratorSucursales.hasNext()){
			SucEmpresa sucEmpresa = (SucEmpresa) iteratorSucursales.next();
			SucEmpresa newSucEmpresa = new SucEmpresa();
			
			if(sucEmpresa.getAutonomo() != null)
			{
				Autonomo autonomo = new Autonomo();
				newSucEmpresa.setAutonomo(autonomo);
				autonomo.setDescripcion(sucEmpresa.getAutonomo().getDescripcion());
				// The source's getId value becomes the copy's idAutonomo.
				autonomo.setIdAutonomo(sucEmpresa.getAutonomo().getId());							            
			}
			
			if(sucEmpresa.getDomicilio() != null)
			{
				newSucEmpresa.setDomicilio(new Domicilio());
				newSucEmpresa.getDomicilio().setCalleNombre(sucEmpresa.getDomicilio().getCalleNombre());
				newSucEmpresa.getDomicilio().setCalleNumero(sucEmpresa.getDomicilio().getCalleNumero());
				newSucEmpresa.getDomicilio().setCodigoPostal(sucEmpresa.getDomicilio().getCodigoPostal());
				
				// For barrio, localidad and provincia only their description or name is carried
				// over, not their ids. The branch address itself also gets no id.
				newSucEmpresa.getDomicilio().setBarrio(new Barrio());
				newSucEmpresa.getDomicilio().getBarrio().setDescripcion(sucEmpresa.getDomicilio().getBarrio().getDescripcion());
				
				newSucEmpresa.getDomicilio().getBarrio().setLocalidad(new Localidad());
				newSucEmpresa.getDomicilio().getBarrio().getLocalidad().setProvincia(new Provincia());
				newSucEmpresa.getDomicilio().getBarrio().getLocalidad().setNombre(sucEmpresa.getDomicilio().getBarrio().getLocalidad().getNombre());
				newSucEmpresa.getDomicilio().getBarrio().getLocalidad().getProvincia().setNombre(sucEmpresa.getDomicilio().getBarrio().getLocalidad().getProvincia().getNombre());							            	            
			}
			
			Iterator iteratorEmail = sucEmpresa.getSucEmails().iterator();
			newSucEmpresa.setSucEmails(new HashSet());
			
			while(iteratorEmail.hasNext()){
				SucEmail email = (SucEmail) iteratorEmail.next();
				SucEmail sucEmail = new SucEmail();
				// Each email link becomes a new SucEmail holding a new Email with only its
				// description and address.
				sucEmail.setEmail(new Email());
				sucEmail.getEmail().setDescripcion(email.getEmail().getDescripcion());
				sucEmail.getEmail().setEmail(email.getEmail().getEmail());
				newSucEmpresa.getSucEmails().add(sucEmail);
			}
			Iterator iteratorTelefonos = sucEmpresa.getSucTelefonos().iterator();
			newSucEmpresa.setSucTelefonos(new HashSet());
			while(iteratorTelefonos.hasNext()){
				SucTelefono sucTelefono = (SucTelefono) iteratorTelefonos.next();
				SucTelefono newSucTelefono = new SucTelefono();
				newSucTelefono.setTelefono(new Telefono());
				newSucTelefono.getTelefono().setCodArea(sucTelefono.getTelefono().getCodArea());
				newSucTelefono.getTelefono().setTipo(sucTelefono.getTelefono().getTipo());
				newSucTelefono.getTelefono().setDescripcion(sucTelefono.getTelefono().getDescripcion());
				newSucTelefono.getTelefono().setEsCelular(sucTelefono.getTelefono().getEsCelular());
				newSucTelefono.getTelefono().setEsFax(sucTelefono.getTelefono().getEsFax());
				newSucTelefono.getTelefono().setHorarios(sucTelefono.getTelefono().getHorarios());
				newSucTelefono.getTelefono().setNroInterno(sucTelefono.getTelefono().getNroInterno());
				newSucTelefono.getTelefono().setNroTlefono(sucTelefono.getTelefono().getNroTlefono());
				// This new TipoTelefono replaces the tipo assigned above. The copy therefore ends
				// up with its own TipoTelefono, carrying only the three Para flags and the
				// description.
				newSucTelefono.getTelefono().setTipo(new TipoTelefono());
				newSucTelefono.getTelefono().getTipo().setParaComercio(sucTelefono.getTelefono().getTipo().getParaComercio());
				newSucTelefono.getTelefono().getTipo().setDescripcion(sucTelefono.getTelefono().getTipo().getDescripcion());
				newSucTelefono.getTelefono().getTipo().setParaEvaluacion(sucTelefono.getTelefono().getTipo().getParaEvaluacion());
				newSucTelefono.getTelefono().getTipo().setParaProveedor(sucTelefono.getTelefono().getTipo().getParaProveedor());
				newSucEmpresa.getSucTelefonos().add(newSucTelefono);
			}
							
			newSucEmpresa.setDescripcion(sucEmpresa.getDescripcion());
			newSucEmpresa.setIdSucEmpresa(sucEmpresa.getIdSucEmpresa());
			// Adding to a HashSet uses SucEmpresa's equals and hashCode. If those methods treat
			// two branch copies as equal, only one is kept.
			newEmpresa.getSucEmpresas().add(newSucEmpresa);
			
		}
		return newEmpresa;
	}
	
	/**
	 * Consumes the iterator and returns a new list holding a getEmpresaFlex copy of each element,
	 * in iteration order. An empty iterator gives an empty list.
	 */
	private List iterarEmpresa(Iterator iteratorEmpresa){
		List listResult = new ArrayList();
		while(iteratorEmpresa.hasNext()){
			Empresa empresa = (Empresa) iteratorEmpresa.next();
	        Empresa newEmpresa = getEmpresaFlex(empresa);
	        listResult.add(newEmpresa);		        
		}
		return listResult;
		
	}
	
	public Paginador listarTodosFlex(final Filtro filtro, final Paginador paginador){
		final String hql = filtro.getHQL();
		List list = getHibernateTemplate().executeFind( new HibernateCallback()
		{
			public Object doInHibernate(Session session)throws HibernateException, SQLException
			{
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Empresa obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());
				
				// HibernatePage applies the paginador's page number and page size to the query,
				// and only that page's elements are copied below.
				HibernatePage hibernatePage = HibernatePage.getHibernatePageInstance(query, paginador.getPagina(), paginador.getCantidadRegistros());
				List list = hibernatePage.getThisPageElements();
				
				// The caller's paginador is changed in place. Its page count is set here inside
				// the callback, its result list is set after the query returns, and that same
				// instance is returned.
				paginador.setCantidadPaginas(hibernatePage.getLastPageNumber());
				List listResult = new ArrayList();
								
				Iterator iteratorEmpresa = list.iterator();
				
				while(iteratorEmpresa.hasNext()){
					Empresa empresa = (Empresa) iteratorEmpresa.next();
					// This copy is shallower than getEmpresaFlex. It carries only the company
					// fields, the rubro and the legal address, with no branches, emails or phones.
					Empresa newEmpresa = new Empresa();		    
				    newEmpresa.setCuit(empresa.getCuit());
					newEmpresa.setEsRiesgoza(empresa.getEsRiesgoza());
					newEmpresa.setIdEmpresa(empresa.getIdEmpresa());
					newEmpresa.setRazonSocial(empresa.getRazonSocial());
					if(empresa.getRubro() != null)
					{
					newEmpresa.setRubro(new Rubro());
					newEmpresa.getRubro().setDescripcion(empresa.getRubro().getDescripcion());				
					newEmpresa.getRubro().setIdRubro(empresa.getRubro().getIdRubro());
					}
					newEmpresa.setTipoLiquidacion(empresa.getTipoLiquidacion());
					newEmpresa.setIdEmpresa(empresa.getIdEmpresa());				
					if(empresa.getDomicilioLegal() != null)
					{
						newEmpresa.setDomicilioLegal(new Domicilio());
						newEmpresa.getDomicilioLegal().setIdDomicilio(empresa.getDomicilioLegal().getIdDomicilio());
						newEmpresa.getDomicilioLegal().setCalleNombre(empresa.getDomicilioLegal().getCalleNombre());
						newEmpresa.getDomicilioLegal().setCalleNumero(empresa.getDomicilioLegal().getCalleNumero());
					}
					
					listResult.add(newEmpresa);
				}
				
				return  listResult;
			}
		});
		paginador.setResult(list);
		return paginador;
		
	}
}
