/*
 * Persists and queries CodComercio entities through Spring's HibernateTemplate, and builds copies
 * of them made only of new objects for callers. Each query method appends a Filtro's HQL text to a
 * fixed SELECT DISTINCT over CodComercio. The Flex variants then pass each result through
 * getCodComercio. That method copies the branch, company, phones, emails, address chain, payment
 * forms and price lists, using setVersionListaPrecioLazy and setVersionListaPrecioItemLazy for
 * price list versions and items. getCodComercio also runs a plain JDBC query, through a
 * JdbcTemplate built from the injected dataSource, to attach authorized individuals as column
 * maps, so setDataSource must be called before any Flex lookup.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.HibernatePage;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.general.negocio.Banco;
import com.midero.tarjetafiel.general.negocio.Barrio;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.Email;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.general.negocio.FormaPago;
import com.midero.tarjetafiel.general.negocio.Localidad;
import com.midero.tarjetafiel.general.negocio.Partido;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.general.negocio.SucEmail;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.general.negocio.SucTelefono;
import com.midero.tarjetafiel.general.negocio.Telefono;
import com.midero.tarjetafiel.general.negocio.TipoCuentaBanco;
import com.midero.tarjetafiel.transacciones.dao.CodComercioDao;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.ComercioFormaPago;
import com.midero.tarjetafiel.transacciones.negocio.ComercioListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioItem;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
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

public class CodComercioDaoHibernateImpl extends HibernateDaoSupport implements
		CodComercioDao {
	/**
	 * Source for the JDBC query in buscarIndividuosAutorizados, injected through setDataSource.
	 */
	private DataSource dataSource;
	/**
	 * Reassigned on every buscarIndividuosAutorizados call, so a template given through setJt is
	 * replaced before that query uses it.
	 */
	private JdbcTemplate jt;

	public void grabarCodComercio(CodComercio pObject) {
		getHibernateTemplate().save(pObject);
	}

	/**
	 * Returns null when no row has this id, as HibernateTemplate.get does.
	 */
	public CodComercio buscarCodComercio(Long id) {
		return getHibernateTemplate()
				.get(CodComercio.class, id);
	}

	public void borrarCodComercio(Long id) {
		// Loads the instance by id first and then deletes it, so the delete runs on the object
		// Hibernate itself returned.
		borrarCodComercio(buscarCodComercio(id));
	}

	public void borrarCodComercio(CodComercio pObject) {
		getHibernateTemplate().delete(pObject);
	}

	public void actualizarCodComercio(CodComercio pObject) {
		getHibernateTemplate().update(pObject);
	}

	/**
	 * Returns the entities as Hibernate loaded them, without the copying the Flex methods do.
	 */
	public List listarTodos(Filtro filtro) {
		// Read before the callback so the anonymous class can capture it as a final local.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT keeps each CodComercio once even when joins in the filter's HQL match
				// it several times. The filter text is appended right after the alias obj, so it
				// must continue that FROM clause, for example with joins or a WHERE on obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM CodComercio obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				List list = query.list();
				return list;
			}
		});

	}

	/**
	 * Expects the filter to match at most one CodComercio. uniqueResult throws a Hibernate
	 * exception on more than one row and returns null on none, and in that case null is returned
	 * without copying.
	 */
	public CodComercio getCodComercioFlex(Filtro filtro)
	{
		final String hql = filtro.getHQL();
		return (CodComercio) getHibernateTemplate().execute(new HibernateCallback(){
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM CodComercio obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				CodComercio codComercio = (CodComercio)query.uniqueResult();
				// The copy is made inside the callback, so every association getCodComercio walks
				// is read while this session is open.
				return codComercio == null ? null : getCodComercio(codComercio);
			}
		});
	}
	
	/**
	 * Fills paginador with one page of copies and the page count, and returns that same paginador
	 * object.
	 */
	public Paginador listarTodosFlex(Filtro filtro,Paginador paginador) {
		
		final String hql = filtro.getHQL();
		List list = getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM CodComercio obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				// HibernatePage applies the page number and page size held by paginador to the
				// query. Its last page number becomes paginador's page count.
				HibernatePage hibernatePage = HibernatePage.getHibernatePageInstance(
						query, paginador.getPagina(), paginador.getCantidadRegistros());
					List list = hibernatePage.getThisPageElements();
					paginador.setCantidadPaginas(hibernatePage.getLastPageNumber());
					List listReturn = new ArrayList();
					for (Iterator iterator = list.iterator(); iterator.hasNext();)
					{
						// Each entity on the page is replaced by its copy from getCodComercio, so
						// the result list holds only new objects.
						listReturn.add( getCodComercio ( (CodComercio) iterator.next() ));	
					}
				return listReturn;
			}
		});
		// Set after executeFind returns, so the caller sees both the result and the page count on
		// the same paginador.
		paginador.setResult(list);
		return paginador;
	}
	
	/**
	 * Unlike the paged version, this replaces each copy's price list set with new ListaPrecio
	 * objects. Each one carries only id, description and the installment counts of the current
	 * version's items.
	 */
	public List listarTodosFlex(Filtro filtro) {
		
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM CodComercio obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				List list = query.list();
				ArrayList listReturn = new ArrayList();
				for (Iterator iterator = list.iterator(); iterator.hasNext();)
				{
					CodComercio codComercio = (CodComercio) iterator.next(); 
					CodComercio comercioFlex = getCodComercio(codComercio);
					// Discards the price list entries getCodComercio just copied; the loop below
					// refills the set from the entity's own entries.
					comercioFlex.setComercioListaPrecioSet(new HashSet());
					for (Iterator iterator2 = codComercio.getComercioListaPrecioSet().iterator(); iterator2.hasNext();)
					{
						ComercioListaPrecio comercioListaPrecio = (ComercioListaPrecio) iterator2.next();
						//Si el codigo posnet es mayor o igual a 0 la lista de precios se copia
						if (comercioListaPrecio.getCodigoPosnet().intValue()>=0)
						{
							// Recupero el objeto lista precio.
							ListaPrecio listaPrecio = comercioListaPrecio.getListaPrecio();
							// Creo una nueva lista precio para no cambiar el objeto original de hibernate.
							ListaPrecio listaPrecio2 = new ListaPrecio();
							//Armo la lista de precios.
							listaPrecio.armarListaPrecio();
							// The new version gets items only, with no dates or rates, and the
							// entity's own version is never modified.
							listaPrecio2.setVersionVigente( new ListaPrecioVersion() );
							
							listaPrecio2.getVersionVigente().setItemsListaPrecio(new HashSet() );
							// Recupero los items de la lista precio anterior para llenar
							// el nuevo object.
							for (Iterator iterator3 = listaPrecio.getVersionVigente().getItemsListaPrecio().iterator(); iterator3.hasNext();) {
								// Each copied item carries only comCuotas. For example, a current
								// version with items for 1, 3 and 6 installments yields three
								// items holding just those counts.
								ListaPrecioItem listaPrecioItem = new ListaPrecioItem();
						 		ListaPrecioItem lista = (ListaPrecioItem) iterator3.next();
								listaPrecioItem.setComCuotas(lista.getComCuotas());
								listaPrecio2.getVersionVigente().getItemsListaPrecio().add(listaPrecioItem);
								
							}
							listaPrecio2.setIdListaprecios(listaPrecio.getIdListaprecios());
							listaPrecio2.setDescripcion(listaPrecio.getDescripcion());
							// Entries whose posnet code is below zero add nothing, so this set can
							// be smaller than the entity's.
							comercioFlex.getComercioListaPrecioSet().add( listaPrecio2 );
							
						}
					}
					
					listReturn.add(comercioFlex);
				}
				return listReturn;
			}
		});
	}

	/**
	 * Builds a CodComercio graph of new objects, copying ids and scalar fields level by level from
	 * the given entity. Nested objects read without a null check, such as branch, company,
	 * address, neighborhood, locality, district, province, phone, email and payment form, must be
	 * present in the source, or a NullPointerException is thrown. Bank and account type are
	 * null-checked.
	 */
	public CodComercio getCodComercio(CodComercio codComercio)
	{
		CodComercio comercioFlex = new CodComercio();
		comercioFlex.setCodigo(codComercio.getCodigo());
		comercioFlex.setCodigoPosnet(codComercio.getCodigoPosnet());
		comercioFlex.setIdCodComercio(codComercio.getIdCodComercio());
		comercioFlex.setSucEmpresa(new SucEmpresa());
		comercioFlex.getSucEmpresa().setDescripcion(codComercio.getSucEmpresa().getDescripcion());
		comercioFlex.getSucEmpresa().setEmpresa(new Empresa());
		comercioFlex.getSucEmpresa().setIdSucEmpresa(codComercio.getSucEmpresa().getIdSucEmpresa());
		comercioFlex.getSucEmpresa().getEmpresa().setIdEmpresa(codComercio.getSucEmpresa().getEmpresa().getIdEmpresa());
		comercioFlex.getSucEmpresa().getEmpresa().setRazonSocial(codComercio.getSucEmpresa().getEmpresa().getRazonSocial());
		comercioFlex.getSucEmpresa().getEmpresa().setCuit(codComercio.getSucEmpresa().getEmpresa().getCuit());

		// The posnet code is a String parsed as a long for the JDBC lookup, so "123456" becomes
		// 123456L. A non-numeric code throws NumberFormatException here.
		List<Map> individuos = buscarIndividuosAutorizados(Long.parseLong(codComercio.getCodigoPosnet()));
		// buscarIndividuosAutorizados returns a new list, so with no matching rows individuosFlex
		// becomes an empty set.
		if (individuos != null)
		{
			Iterator<Map> indIt = individuos.iterator(); 
			comercioFlex.getSucEmpresa().setIndividuosFlex(new HashSet());
			while (indIt.hasNext()){
				// Each element is one column map per result row, holding the aliased columns of
				// that query.
				comercioFlex.getSucEmpresa().getIndividuosFlex().add(indIt.next());
			}
		}
	
		// Each phone becomes a new SucTelefono wrapping a new Telefono that holds the id, area
		// code, number, extension, description and the cell and fax flags.
		comercioFlex.getSucEmpresa().setSucTelefonos( new HashSet());
		//Telefonos para la empresa
		for (Iterator sucTelIt = codComercio.getSucEmpresa().getSucTelefonos().iterator(); sucTelIt.hasNext();)
		{
			SucTelefono telefono;
			SucTelefono item = (SucTelefono) sucTelIt.next();
			telefono  = new SucTelefono();
			Telefono telTemp = item.getTelefono();
			telefono.setIdSucTelefono(item.getIdSucTelefono());
			telefono.setTelefono(new Telefono());
			telefono.getTelefono().setCodArea(telTemp.getCodArea());
			telefono.getTelefono().setDescripcion(telTemp.getDescripcion());
			telefono.getTelefono().setNroInterno(telTemp.getNroInterno());
			telefono.getTelefono().setNroTlefono(telTemp.getNroTlefono());
			telefono.getTelefono().setEsCelular(telTemp.getEsCelular());
			telefono.getTelefono().setEsFax(telTemp.getEsFax());
			comercioFlex.getSucEmpresa().getSucTelefonos().add( telefono );
		}
		
		// Each email becomes a new SucEmail wrapping a new Email that holds the id, address and
		// description.
		comercioFlex.getSucEmpresa().setSucEmails(  new HashSet());
		//Email para la empresa
		for (Iterator sucMailIt = codComercio.getSucEmpresa().getSucEmails().iterator(); sucMailIt.hasNext();){
			SucEmail email;
			SucEmail item = (SucEmail) sucMailIt.next();
			email = new SucEmail();
			email.setIdSucEmail(item.getIdSucEmail());
			email.setEmail( new Email());
			email.getEmail().setDescripcion(item.getEmail().getDescripcion());
			email.getEmail().setEmail(item.getEmail().getEmail());
			email.getEmail().setIdEmail(item.getEmail().getIdEmail());
			
			comercioFlex.getSucEmpresa().getSucEmails().add( email );
		}
		//Domicilio
		comercioFlex.getSucEmpresa().setDomicilio(new  Domicilio());
		// The address copy follows the chain from domicilio to barrio and localidad, then from
		// localidad to partido and provincia. Each level must be non-null in the source.
		comercioFlex.getSucEmpresa().getDomicilio().setIdDomicilio( codComercio.getSucEmpresa().getDomicilio().getIdDomicilio());
		comercioFlex.getSucEmpresa().getDomicilio().setCalleNombre( codComercio.getSucEmpresa().getDomicilio().getCalleNombre());
		comercioFlex.getSucEmpresa().getDomicilio().setCalleNumero( codComercio.getSucEmpresa().getDomicilio().getCalleNumero());
		comercioFlex.getSucEmpresa().getDomicilio().setOrientacion( codComercio.getSucEmpresa().getDomicilio().getOrientacion());
		comercioFlex.getSucEmpresa().getDomicilio().setManzana( codComercio.getSucEmpresa().getDomicilio().getManzana());
		comercioFlex.getSucEmpresa().getDomicilio().setAreaSector( codComercio.getSucEmpresa().getDomicilio().getAreaSector());
		comercioFlex.getSucEmpresa().getDomicilio().setDepto( codComercio.getSucEmpresa().getDomicilio().getDepto());
		comercioFlex.getSucEmpresa().getDomicilio().setPiso( codComercio.getSucEmpresa().getDomicilio().getPiso());
		comercioFlex.getSucEmpresa().getDomicilio().setBarrio(new  Barrio());
		comercioFlex.getSucEmpresa().getDomicilio().getBarrio().setIdBarrio( codComercio.getSucEmpresa().getDomicilio().getBarrio().getIdBarrio());
		comercioFlex.getSucEmpresa().getDomicilio().getBarrio().setDescripcion( codComercio.getSucEmpresa().getDomicilio().getBarrio().getDescripcion());
		// The neighborhood gets an empty Localidad; the filled locality is attached to the address
		// itself on the next line.
		comercioFlex.getSucEmpresa().getDomicilio().getBarrio().setLocalidad(new  Localidad());
		comercioFlex.getSucEmpresa().getDomicilio().setLocalidad( new Localidad());
		comercioFlex.getSucEmpresa().getDomicilio().getLocalidad().setIdLocalidad(codComercio.getSucEmpresa().getDomicilio().getLocalidad().getIdLocalidad());
		comercioFlex.getSucEmpresa().getDomicilio().getLocalidad().setNombre( codComercio.getSucEmpresa().getDomicilio().getLocalidad().getNombre());
		comercioFlex.getSucEmpresa().getDomicilio().getLocalidad().setPartido(new  Partido());
		comercioFlex.getSucEmpresa().getDomicilio().getLocalidad().getPartido().setIdPartido(codComercio.getSucEmpresa().getDomicilio().getLocalidad().getPartido().getIdPartido());
		comercioFlex.getSucEmpresa().getDomicilio().getLocalidad().getPartido().setDescripcion( codComercio.getSucEmpresa().getDomicilio().getLocalidad().getPartido().getDescripcion());
		comercioFlex.getSucEmpresa().getDomicilio().getLocalidad().setProvincia(new  Provincia());
		comercioFlex.getSucEmpresa().getDomicilio().getLocalidad().getProvincia().setIdProvincia( codComercio.getSucEmpresa().getDomicilio().getLocalidad().getProvincia().getIdProvincia());
		comercioFlex.getSucEmpresa().getDomicilio().getLocalidad().getProvincia().setNombre( codComercio.getSucEmpresa().getDomicilio().getLocalidad().getProvincia().getNombre());

		//Seteo las formas de pagos para el Comercio
		comercioFlex.setComercioFormaPagoSet(new HashSet());
		// Each payment form is rebuilt with a new FormaPago holding the id and description, plus
		// the CBU, check order and funds account number.
		for ( Iterator fpIt = codComercio.getComercioFormaPagoSet().iterator(); fpIt.hasNext();)
		{
			ComercioFormaPago formaPago = (ComercioFormaPago) fpIt.next();
			ComercioFormaPago fpNueva = new ComercioFormaPago();
			// The bank stays null on the copy when the source has none.
			if (formaPago.getBanco()!=null){
				fpNueva.setBanco(new Banco());
				fpNueva.getBanco().setIdBanco(formaPago.getBanco().getIdBanco());
				fpNueva.getBanco().setDescripcion(formaPago.getBanco().getDescripcion());
			}
			fpNueva.setCbu(formaPago.getCbu());
			fpNueva.setFormaPago(new FormaPago());
			fpNueva.getFormaPago().setIdFormaPago( formaPago.getFormaPago().getIdFormaPago());
			fpNueva.getFormaPago().setDescripcion(formaPago.getFormaPago().getDescripcion());
			fpNueva.setOrdenCheque(formaPago.getOrdenCheque());
			fpNueva.setNroCuentaFondos(formaPago.getNroCuentaFondos());
			// A TipoCuentaBanco is created in every case, so the copy holds an empty one when the
			// source has none. codCuentaDeposito is copied only when the source has an account
			// type.
			fpNueva.setTipoCuentaBanco(new TipoCuentaBanco());
			if (formaPago.getTipoCuentaBanco()!=null){
				fpNueva.getTipoCuentaBanco().setIdCuentaBanco(formaPago.getTipoCuentaBanco().getIdCuentaBanco());
				fpNueva.getTipoCuentaBanco().setDescripcionCorta(formaPago.getTipoCuentaBanco().getDescripcionCorta());
				fpNueva.setCodCuentaDeposito(formaPago.getCodCuentaDeposito());
			}
			comercioFlex.getComercioFormaPagoSet().add(fpNueva);
		}
		
		// Mail, PDF and settlement printing flags are copied onto the company object built
		// earlier.
		comercioFlex.getSucEmpresa().getEmpresa().setEnviarMail(codComercio.getSucEmpresa().getEmpresa().getEnviarMail());
		comercioFlex.getSucEmpresa().getEmpresa().setGenerarPDF(codComercio.getSucEmpresa().getEmpresa().getGenerarPDF());
		comercioFlex.getSucEmpresa().getEmpresa().setImprimirLiquidacion(codComercio.getSucEmpresa().getEmpresa().getImprimirLiquidacion());
		//Seteo si el codigo comercio tiene o no Debito Automatico 
		comercioFlex.setDebitoAutomatico(codComercio.getDebitoAutomatico());
		//Seteo si el codigo presenta o no cupones 
		comercioFlex.setPresentaCupones(codComercio.getPresentaCupones());
		//Seteo la lista de precios para el cod comercio
		comercioFlex.setComercioListaPrecioSet(	new HashSet());
		for (Iterator listaPIt = codComercio.getComercioListaPrecioSet().iterator(); listaPIt.hasNext();)
		{
			ComercioListaPrecio listaPrecioE = (ComercioListaPrecio) listaPIt.next();
			ComercioListaPrecio lpNueva = new ComercioListaPrecio();
			lpNueva.setFechaCarga(listaPrecioE.getFechaCarga());
			lpNueva.setFechaBaja(listaPrecioE.getFechaBaja());
			lpNueva.setListaPrecio( new ListaPrecio() );
			lpNueva.getListaPrecio().setDescripcion(listaPrecioE.getListaPrecio().getDescripcion());
			lpNueva.getListaPrecio().setIdListaprecios(listaPrecioE.getListaPrecio().getIdListaprecios());
			lpNueva.getListaPrecio().setEstaActivo(listaPrecioE.getListaPrecio().isEstaActivo());
			// Runs on the source before its current, earlier and later versions are read below.
			listaPrecioE.getListaPrecio().armarListaPrecio();
			lpNueva.getListaPrecio().setVersionVigente( new ListaPrecioVersion() );
			//Version vigente
			setVersionListaPrecioLazy( lpNueva.getListaPrecio().getVersionVigente() , listaPrecioE.getListaPrecio().getVersionVigente());
			// Earlier and later versions are copied into new ArrayLists in iteration order, while
			// the items inside each version go into a HashSet.
			Iterator versAntIt = listaPrecioE.getListaPrecio().getVersionesAnteriores().iterator();
			//Versiones anteriores
			lpNueva.getListaPrecio().setVersionesAnteriores(new ArrayList());
			while (versAntIt.hasNext()){
				ListaPrecioVersion lp = new ListaPrecioVersion();
				setVersionListaPrecioLazy(lp , (ListaPrecioVersion)versAntIt.next());
				lpNueva.getListaPrecio().getVersionesAnteriores().add(lp);
			}
			//Versiones futuras
			Iterator versFutIt = listaPrecioE.getListaPrecio().getVersionesFuturas().iterator();
			lpNueva.getListaPrecio().setVersionesFuturas(new ArrayList());
			while (versFutIt.hasNext()){
				ListaPrecioVersion lpVersFut = new ListaPrecioVersion();
				setVersionListaPrecioLazy(lpVersFut , (ListaPrecioVersion)versFutIt.next());
				lpNueva.getListaPrecio().getVersionesFuturas().add(lpVersFut);
			}
			comercioFlex.getComercioListaPrecioSet().add(lpNueva);
		}
		return comercioFlex;
	
	}
	
	/**
	 * Copies the scalar fields of one version, then calls armar on the source before reading its
	 * items. Each item is copied into a new ListaPrecioItem inside a new HashSet.
	 */
	private void setVersionListaPrecioLazy(
			ListaPrecioVersion vListaPrecioToSet,
			ListaPrecioVersion vListaPrecioExistente)
	{
		vListaPrecioToSet.setComArancel(vListaPrecioExistente.getComArancel());
		vListaPrecioToSet.setComCiclo(vListaPrecioExistente.getComCiclo());
		vListaPrecioToSet.setComDias(vListaPrecioExistente.getComDias());
		vListaPrecioToSet.setDifiereLiquidacion(vListaPrecioExistente.getDifiereLiquidacion());
		vListaPrecioToSet.setDifiereLiquidacionBoolean(vListaPrecioExistente.isDifiereLiquidacionBoolean());
		vListaPrecioToSet.setEntradaTNA(vListaPrecioExistente.getEntradaTNA());
		vListaPrecioToSet.setErrores(vListaPrecioExistente.getErrores());
		vListaPrecioToSet.setFechaFinPeriodoLiq(vListaPrecioExistente.getFechaFinPeriodoLiq());
		vListaPrecioToSet.setFechaInicioPeriodoLiq(vListaPrecioExistente.getFechaInicioPeriodoLiq());
		vListaPrecioToSet.setFechaLiquidacion(vListaPrecioExistente.getFechaLiquidacion());
		vListaPrecioToSet.setFechaVigencia(vListaPrecioExistente.getFechaVigencia());
		vListaPrecioToSet.setTemFiel(vListaPrecioExistente.getTemFiel());
		vListaPrecioToSet.setTnaFiel(vListaPrecioExistente.getTnaFiel());
		vListaPrecioToSet.setUrlArchivo(vListaPrecioExistente.getUrlArchivo());
		vListaPrecioToSet.setVersion(vListaPrecioExistente.getVersion());
		
		//armo el version de la lista precio...
		vListaPrecioExistente.armar();
		vListaPrecioToSet.setItemsListaPrecio(new HashSet());
		for (Iterator detVerAnt = vListaPrecioExistente.getItemsListaPrecio().iterator(); detVerAnt
				.hasNext();)
		{
			ListaPrecioItem lpItemE = (ListaPrecioItem) detVerAnt.next();
			ListaPrecioItem nuevoItem = new ListaPrecioItem();
			setVersionListaPrecioItemLazy(lpItemE , nuevoItem);
			vListaPrecioToSet.getItemsListaPrecio().add(nuevoItem);
		}
	}

	/**
	 * The argument order is source first, target second, which is the reverse of
	 * setVersionListaPrecioLazy.
	 */
	private void setVersionListaPrecioItemLazy(ListaPrecioItem lpItemE,
			ListaPrecioItem nuevoItem)
	{
		nuevoItem.setIdListaPrecioItem(lpItemE.getIdListaPrecioItem());
		nuevoItem.setCliDiasDiferimiento(lpItemE.getCliDiasDiferimiento());
		nuevoItem.setCliTEA(lpItemE.getCliTEA());
		nuevoItem.setCliTNA(lpItemE.getCliTNA());
		nuevoItem.setComCoeficiente(lpItemE.getComCoeficiente());
		nuevoItem.setComCuotas(lpItemE.getComCuotas());
		nuevoItem.setComDiasDiferimiento(lpItemE.getComDiasDiferimiento());
		nuevoItem.setComFactor(lpItemE.getComFactor());
		nuevoItem.setComPorcentajeDirecto(lpItemE.getComPorcentajeDirecto());
		nuevoItem.setComTEA(lpItemE.getComTEA());
		nuevoItem.setComTem(lpItemE.getComTem());
		nuevoItem.setComTNA(lpItemE.getComTNA());
		nuevoItem.setNroCuotaFiel(lpItemE.getNroCuotaFiel());
		nuevoItem.setTemXCuotaFiel(lpItemE.getTemXCuotaFiel());
		nuevoItem.setTnaXCuotaFiel(lpItemE.getTnaXCuotaFiel());
	}

	/**
	 * Runs plain SQL that joins company, branch, commerce code, activity, individual and document
	 * type. It returns one map per individual whose activity type is X or A for the given posnet
	 * code.
	 */
	private List buscarIndividuosAutorizados( Long idActividadSucursal)
	{
		StringBuffer sb = new StringBuffer(100);
		sb.append("SELECT ind.c_id_individuo as idIndividuo, doc.c_descripcion as tipoDoc, ");
		// trim(both ' ' from ...) strips surrounding spaces from names and surnames before they
		// reach the maps.
		sb.append("ind.c_nro_documento as nroDoc, trim(both ' ' from ind.c_nombres) as nombre, trim(both ' ' from ind.c_apellido) as apellido, ");
		sb.append("ind.c_sexo as sexo, act.c_tipo as tipoInd ");
     	sb.append("FROM t_vis_gen_empresas emp ");
     	sb.append("INNER JOIN t_vis_gen_suc_empresas sucEmp ");
    	sb.append("ON emp.c_id_empresa = sucemp.c_id_empresa ");
    	sb.append("INNER JOIN t_vis_tra_cod_comercios codCom ");
    	sb.append("ON sucemp.c_id_sucursal= codcom.c_id_sucursal ");
    	sb.append("INNER JOIN t_vis_eva_actividades act ");
     	sb.append("ON act.c_id_sucursal = codcom.c_id_sucursal ");
     	sb.append("INNER JOIN t_vis_eva_individuos ind ");
     	sb.append("ON ind.c_cuil             = act.c_cuil ");
     	sb.append("INNER JOIN t_vis_gen_tipos_documentos doc ");
     	sb.append("on ind.c_id_tipo_documento = doc.c_id_tipo_documento ");
     	sb.append("WHERE codcom.c_codigo_posnet = ? "); // JdbcTemplate liga por posicion
     	sb.append("AND act.c_tipo           IN ('X','A') ");

		// Bound to the single ? placeholder, so this value is compared against
		// codcom.c_codigo_posnet.
		Object[] arrObj = {idActividadSucursal};
		// A new template is built from dataSource on every call, so dataSource must be set before
		// this point.
		jt = new JdbcTemplate(dataSource);
    	List rows = jt.queryForList( sb.toString(), arrObj);
		Iterator iter = rows.iterator();
		List list = new ArrayList();
		// Rows are copied into a new list, so the result does not share the list queryForList
		// returned.
		while(iter.hasNext()){
			Map map = (Map)iter.next();			
			list.add(map);
		}
		return list;
    		
	}

	public HashMap<String,Object> getCodComercioEmpresa(Long codigoPosnet) 
	{
		return null;

	}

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
		

}
