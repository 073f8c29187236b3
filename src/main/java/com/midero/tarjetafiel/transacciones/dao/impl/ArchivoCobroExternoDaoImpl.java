/*
 * Data access for externally collected payment files and for complaints (reclamos), mixing two
 * access paths. Hibernate, through the inherited template, saves, updates, deletes and queries
 * ArchivoCobroExternoNegocio and ReclamoCabecera, often rebuilding the loaded entities into fresh
 * objects that carry only selected fields. Plain SQL, through a JdbcTemplate built from the
 * injected dataSource, fills catalogue lists and the accounts of one file by turning each result
 * row map into a business object. The paginated listings return nothing and hand their page and
 * page count back through the caller's Paginador. The dataSource must be set before any JDBC
 * method runs.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.HibernatePage;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.general.negocio.Barrio;
import com.midero.tarjetafiel.general.negocio.Localidad;
import com.midero.tarjetafiel.general.negocio.Partido;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ArchivoCobroExternoDao;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.ListarCobrosExternos;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoObservacion;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoCabecera;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoCanales;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoDoc;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoEstados;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoFormaResolucion;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoIndividuo;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoListado;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoSucursales;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoTipos;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**		
 * extiende de <code>HibernateDaoSupport</code> e implementa la interfaz <code>ArchivoCobroExternoDao</code>
 *
 */
@SuppressWarnings("unchecked")
public class ArchivoCobroExternoDaoImpl extends HibernateDaoSupport implements ArchivoCobroExternoDao {
	
	/**
	 * Injected connection source; every JDBC listing builds its JdbcTemplate from it, so it must
	 * be set before those methods are called.
	 */
	private DataSource dataSource;
	/**
	 * Holds the last JdbcTemplate built. Each JDBC method overwrites it with a new instance, so a
	 * template supplied through setJt is replaced on the next such call.
	 */
	private JdbcTemplate jt;

 
	//implementa el método
	public void eliminar (ArchivoCobroExternoNegocio archivoCobroExternoNegocio) {
		
		// Removes the row mapped to the given entity through the inherited Hibernate template. Any
		// exception from the template reaches the caller.
		getHibernateTemplate().delete(archivoCobroExternoNegocio);
		
	}
	
	//implementa el método
	public void guardar (ArchivoCobroExternoNegocio archivoCobroExternoNegocio) {
		
		// Inserts the entity as a new row. Updates go through modificar instead.
		getHibernateTemplate().save(archivoCobroExternoNegocio);
	}
	 
	//implementa el método
	public List listAll (final Filtro filtro) {
			
		// The filter's HQL is appended directly after the alias, so it must be an empty string or
		// a clause such as a Where on obj. An empty filter returns every file.
		final String hql = filtro.getHQL();
		
		// executeFind runs the callback in a Hibernate session and returns the list it builds,
		// with the mapped entities as they were loaded.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				
				String hqlQuery = "Select obj From ArchivoCobroExternoNegocio obj " + hql;
				Query query = session.createQuery(hqlQuery);
				return query.list();
			}
		});
	}
	
	//implementa el método
	public void modificar (ArchivoCobroExternoNegocio archivoCobroExternoNegocio) {
		
		// Writes the state of an already persisted entity back to its row.
		getHibernateTemplate().update(archivoCobroExternoNegocio);
	}
	
 
		//implementa el método
	public ArchivoCobroExternoNegocio getArchivoPorNombre(final String nombre) {
		
		// Runs the lookup inside a Hibernate session and casts the single object that comes back.
		return (ArchivoCobroExternoNegocio) getHibernateTemplate().execute(new HibernateCallback() {
	
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
	
			Query query = session.createQuery("Select obj From ArchivoCobroExternoNegocio obj Where obj.nombreArchivo = :nombreArchivo");
	
			// The name is passed as a bound named parameter rather than concatenated into the
			// query text.
			query.setParameter("nombreArchivo", nombre);
	
			// Returns null when no file has that name; Hibernate's uniqueResult throws if more
			// than one row matches.
			Object result = query.uniqueResult();
	
			return result;
			}});
	}
	
	/**
	 * @param filtro
	 * @param paginador
	 * Método que lista archivos de cobros externos. 
	 */
	public void listAll (final Filtro filtro, final Paginador paginador) {
		
		getHibernateTemplate().executeFind(new HibernateCallback() {
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				
				// The fixed ORDER BY by date, ascending, follows the filter text, so the filter
				// must not carry its own ORDER BY.
				String hql = "Select obj From ArchivoCobroExternoNegocio obj " + filtro.getHQL() + " ORDER BY obj.fecha ";
				
				Query query = session.createQuery(hql);
				
				// HibernatePage applies the page number and page size from the Paginador to the
				// query and gives back only that page's rows.
				HibernatePage hibernatePage = HibernatePage.getHibernatePageInstance(query, paginador.getPagina(), paginador.getCantidadRegistros());
				
				List list = hibernatePage.getThisPageElements();
				
				// The page count is written into the Paginador before the rows, so callers read
				// both values from the same object.
				paginador.setCantidadPaginas(hibernatePage.getLastPageNumber());
				
				List listReturn = new ArrayList();
				
				// Each loaded file is rebuilt as a new object holding seven fields: origin name,
				// date, transaction count, id, total amount, file name and processed flag. Any
				// other property of the entity is left unset in the result.
				for(Iterator i = list.iterator(); i.hasNext();){
										
										
					ArchivoCobroExternoNegocio archivoCobroExternoNegocio = (ArchivoCobroExternoNegocio) i.next();
									
					ArchivoCobroExternoNegocio newArchivo = new ArchivoCobroExternoNegocio(); 
					
					newArchivo.setNombreOrigen(archivoCobroExternoNegocio.getNombreOrigen());
					newArchivo.setFecha(archivoCobroExternoNegocio.getFecha());
					newArchivo.setCantTransacciones(archivoCobroExternoNegocio.getCantTransacciones());
					newArchivo.setIdArchivo(archivoCobroExternoNegocio.getIdArchivo());
					newArchivo.setMontoTotal(archivoCobroExternoNegocio.getMontoTotal());
					newArchivo.setNombreArchivo(archivoCobroExternoNegocio.getNombreArchivo());
					newArchivo.setProcesado(archivoCobroExternoNegocio.getProcesado());
						
										
					listReturn.add(newArchivo);
				}
			
				// The page goes back through the Paginador; the callback returns null, and so does
				// executeFind here.
				paginador.setResult(listReturn);
				
				return null;
			}
			
		});
		
	}
	/**
	 * Paginated listing of complaints, newest first, flattened into ReclamoListado rows for
	 * display, with the page and page count written into the Paginador.
	 */
	public void listAllListReclamos (final Filtro filtro, final Paginador paginador) {
		
		getHibernateTemplate().executeFind(new HibernateCallback() {
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				
				// Sorted by complaint date in descending order, after the caller's filter clause
				// on the ReclamoCabecera alias.
				String hql = "Select obj From ReclamoCabecera obj " + filtro.getHQL() + " ORDER BY obj.fechaReclamo desc ";
				
				Query query = session.createQuery(hql);
				
				HibernatePage hibernatePage = HibernatePage.getHibernatePageInstance(query, paginador.getPagina(), paginador.getCantidadRegistros());
				
				List list = hibernatePage.getThisPageElements();
				
				paginador.setCantidadPaginas(hibernatePage.getLastPageNumber());
				
				List listReturn = new ArrayList();
				
				for(Iterator i = list.iterator(); i.hasNext();){
										
										
					final ReclamoCabecera archivoCobroExternoNegocio = (ReclamoCabecera) i.next();
									
					ReclamoListado newArchivo = new ReclamoListado(); 
					
					// Each listing row reads the individual and the type of the complaint, so both
					// associations must be present on every complaint in the page.
					newArchivo.setIdReclamo(archivoCobroExternoNegocio.getIdReclamo());
					newArchivo.setClienteInteresado(archivoCobroExternoNegocio.getReclamoIndividuo().getClienteInteresado());
					newArchivo.setApynomInteresado(archivoCobroExternoNegocio.getReclamoIndividuo().getApynomInteresado());
					newArchivo.setClienteDenunciante(archivoCobroExternoNegocio.getReclamoIndividuo().getClienteDeclarante());
					newArchivo.setApynomDenunciante(archivoCobroExternoNegocio.getReclamoIndividuo().getApynomDeclarante());
					newArchivo.setFechaReclamo(archivoCobroExternoNegocio.getFechaReclamo());
					newArchivo.setTipoReclamo(archivoCobroExternoNegocio.getReclamoTipos().getDescripcion());
					newArchivo.setIdDestino(archivoCobroExternoNegocio.getIdDestino());
					
					// The detail set is copied into a list so it can be sorted by date, ascending.
					List listaPag = Convertidores.setToList(archivoCobroExternoNegocio.getReclamoDetalleSet());
					
					Collections.sort(listaPag, new Comparator() {
						public int compare(Object o1, Object o2) {
							return ((ReclamoDetalle)o1).getFecha().compareTo(((ReclamoDetalle)o2).getFecha());
					}});
					
					// After sorting, the last element is the most recent detail; its state
					// description and operator surname become the complaint's current state and
					// operator. For example, with details dated on the 1st, 5th and 9th, the one
					// dated on the 9th is used. Each complaint therefore needs at least one
					// detail, and each detail needs a date.
					newArchivo.setEstadoReclamo(((ReclamoDetalle)listaPag.get(listaPag.size()-1)).getReclamoEstados().getDescripcion());					
					newArchivo.setApynomOperador(((ReclamoDetalle)listaPag.get(listaPag.size()-1)).getIdOperador().getApellido());
			
					listReturn.add(newArchivo);
				}
			
				// Like listAll, the result goes back only through the Paginador and the method
				// itself returns nothing.
				paginador.setResult(listReturn);
				
				return null;
			}
			
		});
		
	}
	
	/**
	 * Loads one complaint by id and returns a new ReclamoCabecera built from it, with the
	 * individual, the attachments and the detail history rebuilt as new objects.
	 */
	public ReclamoCabecera buscarReclamos (final Long idReclamo) {
		
		return (ReclamoCabecera)getHibernateTemplate().execute(new HibernateCallback() {
		
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
			
			// The id is concatenated into the HQL text, so a null idReclamo produces the literal
			// "null" in the where clause.
			String hql = "Select obj From ReclamoCabecera obj  where obj.idReclamo = "+idReclamo;
				
			Query query = session.createQuery(hql);
			
			List list = query.list();
			
			List listReturn = new ArrayList();
			// Created before the loop, so when no complaint matches, an empty ReclamoCabecera is
			// returned instead of null. If several rows matched, the last one would overwrite the
			// earlier values.
			ReclamoCabecera newArchivo = new ReclamoCabecera();
			
			for(Iterator i = list.iterator(); i.hasNext();){
				
				final ReclamoCabecera archivoCobroExternoNegocio = (ReclamoCabecera) i.next();
			
			    ReclamoIndividuo individuo = new ReclamoIndividuo();
			    ReclamoIndividuo nuevoIndividuo = new ReclamoIndividuo();
			    Provincia provincia = new Provincia();
			    Partido departamento = new Partido();
			    Localidad localidad = new Localidad();
			    Barrio barrio = new Barrio();
					
					// Channel, resolution form, branches and type are passed on as the loaded
					// objects themselves; only the individual, attachments and details are
					// rebuilt.
					newArchivo.setIdReclamo(archivoCobroExternoNegocio.getIdReclamo());
					newArchivo.setFechaReclamo(archivoCobroExternoNegocio.getFechaReclamo());
					newArchivo.setReclamoCanales(archivoCobroExternoNegocio.getReclamoCanales());
					newArchivo.setIdDestino(archivoCobroExternoNegocio.getIdDestino());													
					newArchivo.setReclamoFormaResolucion(archivoCobroExternoNegocio.getReclamoFormaResolucion());
					newArchivo.setReclamoSucursal(archivoCobroExternoNegocio.getReclamoSucursal());
					newArchivo.setReclamoSucursalDestino(archivoCobroExternoNegocio.getReclamoSucursalDestino());
					
					individuo = archivoCobroExternoNegocio.getReclamoIndividuo();
					// Spring BeanUtils copies the readable properties of the loaded individual
					// onto the new one. The four location references copied here are replaced a
					// few lines below.
					org.springframework.beans.BeanUtils.copyProperties(individuo, nuevoIndividuo);
					
					//REVISAR AREGLAR EL ID
					if(individuo.getProvincia()!=null) {
				        // Each location object is rebuilt with only its id and name. When the
				        // individual has none, id 1 and the name "Prueba" are set instead, so the
				        // returned individual never has a null province, locality, department or
				        // neighbourhood.
				        provincia.setIdProvincia(individuo.getProvincia().getIdProvincia());
				        provincia.setNombre(individuo.getProvincia().getNombre());
					}else {
				        provincia.setIdProvincia(new Long(1));
				        provincia.setNombre("Prueba");
					}
				    
					//REVISAR AREGLAR EL ID
					if(individuo.getLocalidad()!=null) {
						localidad.setIdLocalidad(individuo.getLocalidad().getIdLocalidad());
						localidad.setNombre(individuo.getLocalidad().getNombre());
					}else {
						localidad.setIdLocalidad(new Long(1));
						localidad.setNombre("Prueba");
					}
					
					//REVISAR AREGLAR EL ID
					if(individuo.getDepartamento()!=null) {
						departamento.setIdPartido(individuo.getDepartamento().getIdPartido());
						departamento.setDescripcion(individuo.getDepartamento().getDescripcion());
					}else {
						departamento.setIdPartido(new Long(1));
						departamento.setDescripcion("Prueba");
					}
					
					//REVISAR AREGLAR EL ID
					if(individuo.getBarrio()!=null) {
						barrio.setIdBarrio(individuo.getBarrio().getIdBarrio());
						barrio.setDescripcion(individuo.getBarrio().getDescripcion());
					}else {
						barrio.setIdBarrio(new Long(1));
						barrio.setDescripcion("Prueba");
					}
								
					nuevoIndividuo.setBarrio(barrio);
					nuevoIndividuo.setDepartamento(departamento);
					nuevoIndividuo.setLocalidad(localidad);
					nuevoIndividuo.setProvincia(provincia);
					
				    newArchivo.setReclamoIndividuo(nuevoIndividuo);
					
					// Attachments come from a separate query, listAllReclamosAdjuntos, rather than
					// from the loaded entity, and are converted from list to set.
					newArchivo.setReclamoDocSet(Convertidores.listToSet(listAllReclamosAdjuntos(archivoCobroExternoNegocio.getIdReclamo())));					
					
					newArchivo.setReclamoTipos(archivoCobroExternoNegocio.getReclamoTipos());
					 
					// The detail history is rebuilt into a new HashSet. Each detail keeps its id,
					// date and observation, and it gets new Operador and ReclamoEstados objects
					// holding only the fields copied below.
					Set reclamoDetalles = new HashSet();
					
				    for ( Iterator telefonosIterator = archivoCobroExternoNegocio.getReclamoDetalleSet().iterator(); telefonosIterator.hasNext(); )
			           {
			              final ReclamoDetalle reclamoDetalle = (ReclamoDetalle) telefonosIterator.next();
			              
			              ReclamoDetalle reclamoDetalleNew = new ReclamoDetalle();
			              Operador operador = new Operador();
			              ReclamoEstados reclamoEstado = new ReclamoEstados();
			              
			              // Every detail must have an operator and a state, since both are read
			              // without null checks.
			              operador.setApellido(reclamoDetalle.getIdOperador().getApellido());
			              operador.setCodigo(reclamoDetalle.getIdOperador().getCodigo());
			              operador.setNombre(reclamoDetalle.getIdOperador().getNombre());
			              
			              reclamoEstado.setReclamoEstado(reclamoDetalle.getReclamoEstados().getReclamoEstado());
			              reclamoEstado.setDescripcion(reclamoDetalle.getReclamoEstados().getDescripcion());
			              
			              reclamoDetalleNew.setIdReclamoDetalle(reclamoDetalle.getIdReclamoDetalle());
			              reclamoDetalleNew.setFecha(reclamoDetalle.getFecha());
			              reclamoDetalleNew.setIdOperador(operador);
			              reclamoDetalleNew.setObservacion(reclamoDetalle.getObservacion());
			              reclamoDetalleNew.setReclamoEstados(reclamoEstado);
			              
			              reclamoDetalles.add(reclamoDetalleNew);
			              
			           }
					
			        newArchivo.setReclamoDetalleSet(reclamoDetalles);	
								
					
				}
				// Returned after the loop, so the result is either a copy of the last matching
				// complaint or the empty object.
				return newArchivo;
			}
	
		});
	
	}
	
	
	/**
	 * Returns a complaint's attachments ordered by date, ascending, each rebuilt with its date,
	 * path, id and a new Operador carrying surname, code and name.
	 */
	public List listAllReclamosAdjuntos (final Long idReclamo) {
		
		return (List)getHibernateTemplate().execute(new HibernateCallback() {
		
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
			
			// Filters through the attachment's association to the complaint header, with the id
			// concatenated into the HQL.
			String hql = "Select obj From ReclamoDoc obj  where obj.reclamoCabecera.idReclamo = "+idReclamo+" order by obj.fecha";
				
			Query query = session.createQuery(hql);
			
			List list = query.list();
			
			List listReturn = new ArrayList();
			
			for(Iterator i = list.iterator(); i.hasNext();){
								
				final ReclamoDoc archivoCobroExternoNegocio = (ReclamoDoc) i.next();
									
				ReclamoDoc newArchivo = new ReclamoDoc(); 
				Operador operador = new Operador();
					
				// Each attachment must have an operator, since its fields are read directly.
				operador.setApellido(archivoCobroExternoNegocio.getIdOperador().getApellido());
				operador.setCodigo(archivoCobroExternoNegocio.getIdOperador().getCodigo());
				operador.setNombre(archivoCobroExternoNegocio.getIdOperador().getNombre());
					
				newArchivo.setFecha(archivoCobroExternoNegocio.getFecha());
				newArchivo.setRuta(archivoCobroExternoNegocio.getRuta());
				newArchivo.setIdReclamoDoc(archivoCobroExternoNegocio.getIdReclamoDoc());
				newArchivo.setIdOperador(operador);
					
				listReturn.add(newArchivo);					
							
				}
				return listReturn;
			}
	
		});
	
	}
	
	public ArchivoCobroExternoNegocio buscar (ArchivoCobroExternoNegocio archivoCobroExternoNegocio) throws Exception {
		
		// HibernateTemplate.get looks the file up by the id of the given object and returns null
		// when no row has that id. The argument itself must not be null.
		return getHibernateTemplate().get(ArchivoCobroExternoNegocio.class,  archivoCobroExternoNegocio.getIdArchivo());
	
	}

	/**
	 * Lists the accounts collected in one external payment file. The SQL joins the file to its
	 * batches and the batches to their detail lines, and each row becomes a ListarCobrosExternos.
	 */
	public List listarCuentasCobradas(Long idArchivo) {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(300);
		
		sql.append(
				"   select pf.c_nombre_origen c_nombre_origen ,pf.C_ID_ARCHIVO C_ID_ARCHIVO,pf.c_fecha c_fecha,to_number(C_NRO_CUENTA) C_NRO_CUENTA  ");
		sql.append(
				" ,C_MONTO,det.C_PROCESADO procesado, (C_MONTO - nvl(c_resumen_anterior,0)) C_MONTO_SALDO  from  T_VIS_TRA_ARCH_PFACIL pf ");
		sql.append(
				"      inner join T_VIS_TRA_ARCH_lote lote on pf.C_ID_ARCHIVO = lote.C_ID_ARCHIVO        ");
		sql.append(
				"      inner join T_VIS_TRA_ARCH_detalle det on det.C_ID_LOTE = lote.C_ID_LOTE   ");
		sql.append(
				"      left join T_VIS_TRA_liq_clientes liq on det.C_ID_liq_cliente = liq.C_ID_liq_cliente   ");
		// The id is concatenated into the SQL, so a null argument yields "= null", which matches
		// no rows.
		sql.append(" where pf.C_ID_ARCHIVO = "+ idArchivo);

		sql.append(" order by C_NRO_CUENTA ");

		// A new JdbcTemplate is built on each call from the injected dataSource and stored in jt.
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		System.out.println("La lista tiene " + rows.size() + " renglones");
		// Each row is a map from column label to value, and each field is set only when its column
		// is not null, so missing columns leave the object's defaults.
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			ListarCobrosExternos listarCobrosExterno = new ListarCobrosExternos();

			if (map.get("C_NRO_CUENTA") != null) {
				// The value is parsed through its text form, for example a numeric 1234 becomes
				// the text "1234" and then the long 1234. Text with a decimal part would make
				// Long.valueOf throw NumberFormatException.
				listarCobrosExterno.setNumeroCuenta(Long.valueOf(
						map.get("C_NRO_CUENTA").toString()).longValue());
			}
			if (map.get("c_fecha") != null) {
				listarCobrosExterno.setFecha((Date) map.get("c_fecha"));
			}
			if (map.get("c_nombre_origen") != null) {
				listarCobrosExterno.setNombreArchivo(map.get("c_nombre_origen")
						.toString());
			}
			if (map.get("procesado") != null) {
				listarCobrosExterno.setProcesado(Long.valueOf(
						map.get("procesado").toString()).longValue());
			}
			if (map.get("C_MONTO") != null) {
				// Amounts are parsed from their text form into Double.
				listarCobrosExterno.setMonto(new Double(map.get("C_MONTO")
						.toString()));
			}
			if (map.get("C_MONTO_SALDO") != null) {
				listarCobrosExterno.setMontoSaldo(new Double(map.get(
						"C_MONTO_SALDO").toString()));
			}

			result.add(listarCobrosExterno);
		}
		return result;
	}

	/**
	 * Returns active complaint types whose destination type is the given value or 3, ordered by
	 * description.
	 */
	public List listarReclamosTipos(int tipoDestino) {

		List result = new ArrayList();
	
		StringBuffer sql = new StringBuffer(300);
		// The int is concatenated into the IN list, for example tipoDestino 1 gives "in (1,3)".
		// Types are kept only when their detail row has state 'A'.
		String seleccion = "where d.c_estado = 'A' and c.c_tipo_destino in ("+ tipoDestino + ",3)";
		sql.append(
				" select c.C_ID_TIPO_RECLAMO,c.C_DESCRIPCION from  T_VIS_RECLAMO_TIPO_C c ");
		sql.append(
				"      inner join T_VIS_RECLAMO_TIPO_D d on c.C_ID_TIPO_RECLAMO = d.C_ID_TIPO_RECLAMO ");
		sql.append(seleccion);
		sql.append(" order by c.C_DESCRIPCION ");

		jt = new JdbcTemplate(dataSource);

		List rows =jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		// Each row becomes a ReclamoTipos with its id and description, each set only when the
		// column is not null.
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			ReclamoTipos reclamoTipos = new ReclamoTipos();

			if (map.get("C_ID_TIPO_RECLAMO") != null) {
				reclamoTipos.setReclamoTipo(Long.valueOf(map.get("C_ID_TIPO_RECLAMO").toString()).longValue());
			}
			if (map.get("C_DESCRIPCION") != null) {
				reclamoTipos.setDescripcion(map.get("C_DESCRIPCION").toString());
			}
			result.add(reclamoTipos);
		}
		return result;
	}
	
	/**
	 * Same active-type query without the destination filter. The result then gets an extra leading
	 * entry.
	 */
	public List listarReclamosTiposTop() {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(300);
		sql.append(
				" select c.C_ID_TIPO_RECLAMO,c.C_DESCRIPCION from  T_VIS_RECLAMO_TIPO_C c ");
		sql.append(
				"      inner join T_VIS_RECLAMO_TIPO_D d on c.C_ID_TIPO_RECLAMO = d.C_ID_TIPO_RECLAMO ");
		sql.append(" where d.C_ESTADO = 'A'");
		sql.append(" order by c.C_DESCRIPCION ");

		jt = new JdbcTemplate(dataSource);

		List rows =jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			ReclamoTipos reclamoTipos = new ReclamoTipos();

			if (map.get("C_ID_TIPO_RECLAMO") != null) {
				reclamoTipos.setReclamoTipo(Long.valueOf(map.get("C_ID_TIPO_RECLAMO").toString()).longValue());
			}
			if (map.get("C_DESCRIPCION") != null) {
				reclamoTipos.setDescripcion(map.get("C_DESCRIPCION").toString());
			}

			result.add(reclamoTipos);
		}
		ReclamoTipos reclamoTipos = new  ReclamoTipos();
		reclamoTipos.setReclamoTipo(new Long(0));
		reclamoTipos.setDescripcion("Todo los Tipos");
		result.add(0, reclamoTipos);
		
		return result;
	}
	
	/**
	 * Returns the plastic observation descriptions ordered alphabetically, each in a
	 * PlasticoObservacion holding only its description.
	 */
	public List listarObservacionPlastico() {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(300);
		sql.append(
				" select c_descripcion descripcion from t_vis_tra_plasticosobservacion  order by c_descripcion ");

		jt = new JdbcTemplate(dataSource);

		List rows =jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			PlasticoObservacion plasticoObservacion = new PlasticoObservacion();

			if (map.get("descripcion") != null) {
				plasticoObservacion.setDescripcion(map.get("descripcion").toString());
			}
			
			result.add(plasticoObservacion);
		}
		
		return result;
	}
	
	/**
	 * Returns plastic locations, with ids 1, 4 and 9 left out and only actions 1 or 3 kept,
	 * ordered by description, plus a leading entry.
	 */
	public List listarLugarPlastico() {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(300);
		sql.append(
				" select c_id_plasticolugar,c_descripcion,c_accion from t_vis_tra_plasticoslugares where c_id_plasticolugar not in (1,4,9) and c_accion in (1,3)  order by c_descripcion ");

		jt = new JdbcTemplate(dataSource);

		List rows =jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			PlasticoLugar reclamoTipos = new PlasticoLugar();

			if (map.get("c_id_plasticolugar") != null) {
				reclamoTipos.setIdPlasticoLugar(Long.valueOf(map.get("c_id_plasticolugar").toString()).longValue());
			}
			if (map.get("C_DESCRIPCION") != null) {
				reclamoTipos.setDescripcion(map.get("C_DESCRIPCION").toString());
			}
			if (map.get("c_accion") != null) {
				reclamoTipos.setAccion(Long.valueOf(map.get("c_accion").toString()).longValue());
			}
			
			result.add(reclamoTipos);
		}
		// As in listarReclamosTiposTop, an entry with id 0 and the text "Distino de plasticos" is
		// placed first, after the query rows have been read.
		PlasticoLugar reclamoTipos = new PlasticoLugar();
		reclamoTipos.setIdPlasticoLugar(new Long(0));
		reclamoTipos.setDescripcion("Distino de plasticos");
		result.add(0, reclamoTipos);

		
		return result;
	}

	/**
	 * Returns every complaint branch ordered by its id, with no extra entry added.
	 */
	public List listarReclamosSucursales() {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(300);
		sql.append(
				" select c.C_ID_RECLAMO_SUCURSAL,c.C_DESCRIPCION from  T_VIS_RECLAMO_SUCURSALES c ");
		sql.append(" order by c.C_ID_RECLAMO_SUCURSAL ");

		jt = new JdbcTemplate(dataSource);

		List rows =jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			ReclamoSucursales reclamoTipos = new ReclamoSucursales();

			if (map.get("C_ID_RECLAMO_SUCURSAL") != null) {
				reclamoTipos.setReclamoSucursal(Long.valueOf(map.get("C_ID_RECLAMO_SUCURSAL").toString()).longValue());
			}
			if (map.get("C_DESCRIPCION") != null) {
				reclamoTipos.setDescripcion(map.get("C_DESCRIPCION").toString());
			}
			result.add(reclamoTipos);
		}
		return result;
	}

	/**
	 * Returns every complaint channel ordered by description.
	 */
	public List listarReclamosCanales() {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(300);
		sql.append(
				" select c.C_ID_CANAL,c.C_DESCRIPCION from  T_VIS_RECLAMO_CANAL c ");
		sql.append(" order by c.C_DESCRIPCION ");

		jt = new JdbcTemplate(dataSource);

		List rows =jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			ReclamoCanales reclamoCanales = new ReclamoCanales();

			if (map.get("C_ID_CANAL") != null) {
				reclamoCanales.setReclamoCanal(Long.valueOf(map.get("C_ID_CANAL").toString()).longValue());
			}
			if (map.get("C_DESCRIPCION") != null) {
				reclamoCanales.setDescripcion(map.get("C_DESCRIPCION").toString());
			}
			result.add(reclamoCanales);
		}
		return result;
	}
	
	/**
	 * Returns complaint states ordered by id, leaving out the state whose id is 1.
	 */
	public List listarReclamosEstados() {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(300);
		sql.append(
				" select c.C_ID_RECLAMO_ESTADO,c.C_DESCRIPCION from  T_VIS_RECLAMO_ESTADO c  where c.C_ID_RECLAMO_ESTADO != 1 ");
		sql.append(" order by c.C_ID_RECLAMO_ESTADO ");

		jt = new JdbcTemplate(dataSource);

		List rows =jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			ReclamoEstados reclamoEstados = new ReclamoEstados();

			if (map.get("C_ID_RECLAMO_ESTADO") != null) {
				reclamoEstados.setReclamoEstado(Long.valueOf(map.get("C_ID_RECLAMO_ESTADO").toString()).longValue());
			}
			if (map.get("C_DESCRIPCION") != null) {
				reclamoEstados.setDescripcion(map.get("C_DESCRIPCION").toString());
			}
			result.add(reclamoEstados);
		}
		return result;
	}
	
	/**
	 * Returns every resolution form ordered by description.
	 */
	public List listarReclamosFormaResolucion() {

		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(300);
		sql.append(
				" select c.C_ID_FORMA_RESOLUCION,c.C_DESCRIPCION from  T_VIS_RECLAMO_FORMA_RESOLUCION c ");
		sql.append(" order by c.C_DESCRIPCION ");

		jt = new JdbcTemplate(dataSource);

		List rows =jt.queryForList(sql.toString());

		System.out.println("La lista tiene " + rows.size() + " renglones");

		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			ReclamoFormaResolucion reclamoFormaResolucion = new ReclamoFormaResolucion();

			if (map.get("C_ID_FORMA_RESOLUCION") != null) {
				reclamoFormaResolucion.setReclamoFormaResolucion(Long.valueOf(map.get("C_ID_FORMA_RESOLUCION").toString()).longValue());
			}
			if (map.get("C_DESCRIPCION") != null) {
				reclamoFormaResolucion.setDescripcion(map.get("C_DESCRIPCION").toString());
			}
			result.add(reclamoFormaResolucion);
		}
		return result;
	}
	
	/**
	 * Persists a new complaint header; whatever cascades with it depends on the mapping. The fixed
	 * text "Grabado" is returned whenever save finishes, and failures come back as exceptions, not
	 * as another string.
	 */
	public String guardarReclamo(ReclamoCabecera reclamoCabecera) {
		getHibernateTemplate().save(reclamoCabecera);
		return "Grabado";
	}
	
/**
 * Writes an existing complaint back and returns the fixed text "Update Reclamo"; errors propagate
 * as exceptions.
 */
public String updateReclamo(ReclamoCabecera reclamoCabecera) {
		
	     getHibernateTemplate().update(reclamoCabecera);
		return "Update Reclamo";
	}

	
	/**
	 * Returns the template built by the most recent JDBC listing, or null before any has run and
	 * none has been set.
	 */
	public JdbcTemplate getJt() {
		return jt;
	}

	public void setJt(JdbcTemplate jt) {
		this.jt = jt;
	}
	
	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Injection point for the data source that every JDBC method uses.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

}
