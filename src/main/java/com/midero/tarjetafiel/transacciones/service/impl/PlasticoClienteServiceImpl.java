/*
 * Service layer for client plastics (PlasticoCliente) built on injected DAOs. Most read, save,
 * update and delete methods pass straight to PlasticoClienteDao and rewrap any failure as
 * PlasticoClienteException with a Spanish message. getTitularPlasticoFlex builds a holder view
 * from a plastic or client search and adds the holder's additional clients and guarantors.
 * crearNroCliPlastico and the pin methods build random 16-digit numbers with a computed check
 * digit and 3-digit pins, retrying against the DAO until one is accepted. The activation methods
 * change the state, add a PlasticoHistorial entry and persist the plastic; they then post any
 * installment fee to the client's current account through obtenerConceptoCargo and
 * registrarCargoCtaCte, and deactivate the account's other active plastics.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.evaluacion.dao.IndividuoDomicilioDao;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.EventosClienteDao;
import com.midero.tarjetafiel.transacciones.dao.PlasticoClienteDao;
import com.midero.tarjetafiel.transacciones.dao.PlasticoEstadosDao;
import com.midero.tarjetafiel.transacciones.dao.PlasticoLugarDao;
import com.midero.tarjetafiel.transacciones.dao.impl.PlasticoClienteDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.PlasticoClienteDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.PlasticoClienteException;
import com.midero.tarjetafiel.transacciones.exception.PlasticoClienteNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoCuota;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.CuotaCargo;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoHistorial;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLote;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoOperacion;
import com.midero.tarjetafiel.transacciones.negocio.ResumenApp;
import com.midero.tarjetafiel.transacciones.service.ConceptoService;
import com.midero.tarjetafiel.transacciones.service.PlasticoClienteService;

import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Every collaborator arrives through a setter and none is checked here. Each DAO and the
 * ConceptoService must therefore be set before the methods that use them run. An unset one shows
 * up as a NullPointerException, which is wrapped only where the method catches Exception.
 */
public class PlasticoClienteServiceImpl implements PlasticoClienteService {

	private static Logger log = Logger.getLogger(PlasticoClienteServiceImpl.class);
	
	private PlasticoClienteDao plasticoClienteDao;
	private ClienteTransaccionDao clienteTransaccionDao;
	private PlasticoEstadosDao plasticoEstadosDao;
	private PlasticoLugarDao plasticoLugarDao;
	
	private IndividuoDomicilioDao individuoDomicilioDao;
	
	private EventosClienteDao eventosClienteDao;
	
	private IGenericDao genericDao;
	
	private CtaCteClienteDao ctaCteClienteDao;
	
	/**
	 * Number of pin draws generarPin(String) makes before it gives up. The Integer counter there
	 * is compared with this Long by unboxing, so the default allows draws 0 through 9, ten in all.
	 */
	private Long cantidadIntentosPin = 10L;
	
	private ConceptoService conceptoService;
	
	
	private PlatformTransactionManager transactionManager;
	/**
	 * Created in setTransactionManager from the manager passed there, and replaced whenever that
	 * setter runs again; it is null until then.
	 */
	private TransactionTemplate transactionTemplate;
	
	public IndividuoDomicilioDao getIndividuoDomicilioDao() {
		return individuoDomicilioDao;
	}

	public void setIndividuoDomicilioDao(IndividuoDomicilioDao individuoDomicilioDao) {
		this.individuoDomicilioDao = individuoDomicilioDao;
	}

	public EventosClienteDao getEventosClienteDao() {
		return eventosClienteDao;
	}

	public void setEventosClienteDao(EventosClienteDao eventosClienteDao) {
		this.eventosClienteDao = eventosClienteDao;
	}

	/**
	 * Same log4j category as the static log. getTitularPlasticoFlex reports errors through this
	 * instance, while the number generator logs through log.
	 */
	private Logger logger = Logger.getLogger(PlasticoClienteServiceImpl.class);
	
	public PlasticoClienteServiceImpl() {		
	}
	
	/**
	 * Graba el objeto en la base de datos 
	 * @throws PlasticoClienteDuplicateException
	 * @throws PlasticoClienteException 
	 */		
	public void grabarPlasticoCliente(PlasticoCliente pObject) throws PlasticoClienteException{
		
		// DataIntegrityViolationException has to be caught before the general Exception handler.
		// Otherwise a constraint violation would be reported as a plain save failure instead of a
		// duplicate.
		try{
			plasticoClienteDao.grabarPlasticoCliente(pObject);
			
	    }catch (DataIntegrityViolationException ex){
			String msg = "La plasticocliente ya existe en la base de datos.";
			throw new PlasticoClienteDuplicateException(msg, ex);		
	
		}catch (Exception e){
			String msg = "La plasticocliente no pudo ser grabada.";
			throw new PlasticoClienteException(msg, e);
		}							
	}
	
	/**
	 * Obtiene la lista de todos los objetos de la base de datos.
	 * @throws PlasticoClienteException
	 * @return List
	 */ 			
	public List getPlasticoCliente(Filtro filtro) throws PlasticoClienteException {
		
		// The Filtro goes to the DAO unchanged, and any exception it throws comes back as
		// PlasticoClienteException with the cause attached.
		try {
			return plasticoClienteDao.listarTodos(filtro);
		}
		catch (Exception e) {
			
			String msg = "La lista de plasticocliente no pudo ser leida.";
			throw new PlasticoClienteException(msg, e);
		}
	}
	
	/**
	 * Reads ResumenApp rows through the DAO query of the same name. Failures are rewrapped with
	 * the same message the plastic listing uses.
	 */
	public List<ResumenApp> buscarRegistraMailApp() throws PlasticoClienteException {
		
		try {
			return plasticoClienteDao.buscarRegistraMailApp();
		}
		catch (Exception e) {
			
			String msg = "La lista de plasticocliente no pudo ser leida.";
			throw new PlasticoClienteException(msg, e);
		}
	}
	
	/**
	 * Returns whatever ClienteTransaccion the DAO finds for the filter. No further data is
	 * attached here, unlike getTitularPlasticoFlex.
	 */
	public ClienteTransaccion getPlasticoClienteFlex(Filtro filtro) throws PlasticoClienteException {
		
		try {
			ClienteTransaccion cliente= plasticoClienteDao.buscarPlasticoFlex(filtro);
			
			return cliente;
			
			
		}
		catch (Exception e) {
			
			String msg = "La lista de plasticocliente no pudo ser leida.";
			throw new PlasticoClienteException(msg, e);
		}
	}

	/**
	 * Builds an ordered list: the holder first, then additional clients matched with estado
	 * operator 11 and value "4", then guarantor clients, then additional clients matched with
	 * operator 10 and value "4". A buscarPorPlastico of 1 searches by plastic; any other value
	 * searches by client. If nothing is found, or the holder cannot be loaded, the list comes back
	 * empty rather than null. When clienteVentanaMostrar is given, it supplies the client type and
	 * the consulta fields copied onto the holder.
	 */
	public List getTitularPlasticoFlex(Filtro filtro, int buscarPorPlastico, ClienteTransaccion clienteVentanaMostrar) throws PlasticoClienteException {
		
		try {
			
			ClienteTransaccion clienteEncontrado = null;
			List listResult = new ArrayList();
			if (buscarPorPlastico == 1) {
				
				clienteEncontrado = plasticoClienteDao.buscarPlasticoFlex(filtro);			
			}
			else {
				clienteEncontrado = clienteTransaccionDao.buscarClienteConsultaFlex(filtro);
			}
			
			
			
			ClienteTransaccion titular = null;
			if (clienteEncontrado != null) {
			
				// A found client without idTitular is itself the holder. Otherwise the holder is
				// loaded by that id, so a search that hits an additional client still puts that
				// client's holder first.
				if (clienteEncontrado.getIdTitular() == null) {
					titular = clienteEncontrado;
				}
				else {
					if (clienteEncontrado != null)
						titular = clienteTransaccionDao.getClienteTitularFlex(clienteEncontrado.getIdTitular());
				}
				if (titular != null) {
					
					// Obtengo el dia de cierre
					titular.setDiaCierre(titular.getIndividuo().getDiaPagoFlex());
					
					// Without a caller-supplied client, the new type just mirrors the current one.
					// With one, the type and the three consulta fields are taken from the caller's
					// object.
					if (clienteVentanaMostrar == null)
						titular.setNuevoTipoCliente(titular.getTipoCliente());
					else {
						titular.setNuevoTipoCliente(clienteVentanaMostrar.getNuevoTipoCliente());
						titular.setCuilConsulta(clienteVentanaMostrar.getCuilConsulta());
						titular.setApellidoConsulta(clienteVentanaMostrar.getApellidoConsulta());
						titular.setNombreConsulta(clienteVentanaMostrar.getNombreConsulta());
					}
					
					// domicilioValido is 1 only when an address exists and its own
					// validateDomicilio accepts it; a missing address gives 0.
					Domicilio dom = individuoDomicilioDao.getDomicilioByIdIndividuo(titular.getIndividuo().getIdIndividuo());
					if (dom != null && dom.validateDomicilio())
						titular.setDomicilioValido(1);
					else
						titular.setDomicilioValido(0);
					
					
					// The event window runs from 60 days before now up to now, both taken when
					// this request runs. tieneEventos is true when the DAO returns at least one
					// event.
					Calendar desde = Calendar.getInstance();
					desde.add(Calendar.DATE, -60);
					Calendar hasta = Calendar.getInstance();
					List eventos = eventosClienteDao.listarTodosFlex(desde.getTime(), hasta.getTime(), titular.getIdCliente());
					if (eventos != null && !eventos.isEmpty()) {
						titular.setTieneEventos(true);
					}
					else {
						
						titular.setTieneEventos(false);	
					}
										
					// The holder is added before any related client, so index 0 is the holder
					// whenever the returned list is not empty.
					listResult.add(titular);
						
					// Buscado todos los adicionales		
					List adicionales = null;
					
					// Both additional-client queries share the idTitular condition and differ only
					// in the operator applied to the estado value "4". The two groups are appended
					// separately, with this group first.
					Filtro _filtro = new Filtro("idTitular", 1, titular.getIdCliente());
					_filtro.agregarCampoOperValor("estadoCliente.idEstadoCliente", 11, "4");
					adicionales = clienteTransaccionDao.listarTodosAdicionalesFlex(_filtro);
					if (adicionales != null && adicionales.size() > 0) {
						
						listResult.addAll(adicionales);
					}
					
					List garantes = null;
					Filtro _filtro1 = new Filtro();
					// The holder id is concatenated into an HQL subquery that selects the
					// individual of the Garante row linked to this client. The outer query returns
					// the clients whose individual matches it.
					_filtro1.setFuncion(" where obj.individuo.idIndividuo = (select obj1.individuo.idIndividuo from Garante obj1 inner join obj1.cliente cli1 where cli1.idCliente  = " + titular.getIdCliente() + " ) ");
					garantes = clienteTransaccionDao.listarTodosGaranteFlex(_filtro1);
					if (garantes != null && garantes.size() > 0) {
						
						listResult.addAll(garantes);
					}
				
					
					Filtro _filtro2 = new Filtro("idTitular", 1, titular.getIdCliente());
					_filtro2.agregarCampoOperValor("estadoCliente.idEstadoCliente", 10, "4");
					adicionales = clienteTransaccionDao.listarTodosAdicionalesFlex(_filtro2);
					
					if (adicionales != null && adicionales.size() > 0) {
						
						listResult.addAll(adicionales);
					}
				}
			}
			// Reached with an empty list when no client matched the search or the holder lookup
			// returned null.
			return listResult;
		}
		catch (Exception e) {
			
			// Every failure from any DAO call above is logged with its stack trace and rethrown
			// under one not-found message. Callers therefore cannot tell a missing client from a
			// query error by the message alone.
			logger.error(e, e);
			String msg = "Cliente no encontrado en la base.";
			throw new PlasticoClienteException(msg, e);
		}
	}

	
	/**
	 * The DAO is cast to PlasticoClienteDaoHibernateImpl because listarTodosFlex with a Paginador
	 * is called on that class. If another PlasticoClienteDao implementation is injected, the cast
	 * fails with a ClassCastException, which is wrapped like any other error. The same Paginador
	 * object comes back with its result set.
	 */
	public Paginador getPlasticoClienteFlex(Filtro filtro, Paginador paginador) throws PlasticoClienteException {
		
		try {
			paginador.setResult(((PlasticoClienteDaoHibernateImpl) plasticoClienteDao).listarTodosFlex(filtro, paginador));			
			return paginador;
		}
		catch (Exception e) {
			
			String msg = "La lista de plasticocliente no pudo ser leida.";
			throw new PlasticoClienteException(msg, e);
		}
	}
	
	/**
	 * Obtiene el plastico de la base de datos.
	 * @param Long id
	 * @throws PlasticoClienteException
	 * @return PlasticoCliente
	 */
	public PlasticoCliente leerPlasticoCliente(Long id) throws PlasticoClienteException {
		
		// HibernateObjectRetrievalFailureException is mapped to PlasticoClienteNotFoundException.
		// It must stay ahead of the general Exception handler for that mapping to happen.
		try {
			PlasticoCliente plastico=plasticoClienteDao.buscarPlasticoCliente(id);
			return plastico;
		}
		catch(HibernateObjectRetrievalFailureException ex) {
			
			String msg = "La PlasticoCliente no existe en la base de datos.";			
			throw new PlasticoClienteNotFoundException(msg, ex);
		}
		catch (Exception e) {
			
			String msg = "La plasticocliente no pudo leerse desde la base de datos.";
			throw new PlasticoClienteException(msg, e);
		}
	}
	/**
	 * Lists the plastics of a client and of every client whose idTitular is that client. The list
	 * is restricted to one lote, one operation, and plasticoLugar id "(9)" through operator 10.
	 * Unlike most methods here it catches nothing, so DAO exceptions reach the caller unwrapped.
	 */
	@SuppressWarnings("unchecked")
	public List <PlasticoCliente> leerPlasticoClienteConfirmar(Long idCliente,Long idLote, Long idOperacion){
		
		Filtro filtro = new Filtro();
		filtro.agregarCampo("clienteTransaccion.idCliente");
		filtro.agregarOperador(10);
		StringBuffer hql = new StringBuffer();
		// The ids are concatenated into HQL subquery text, which is passed in parentheses as the
		// filter value. A null idCliente becomes the literal text null inside the query.
		hql.append("SELECT DISTINCT cli.idCliente FROM ClienteTransaccion cli WHERE cli.idTitular = "+idCliente+" OR cli.idCliente = "+idCliente);
		filtro.agregarValor("("+hql.toString() +")");							
		
		filtro.agregarCampoOperValor("plasticoLote.idPlastLote", 1, idLote);													
		filtro.agregarCampoOperValor("operacion.idPlasticoOperacion", 1, idOperacion);
		filtro.agregarCampoOperValor("plasticoLugar.idPlasticoLugar", 10, "(9)");
		
		List<PlasticoCliente> plastico = plasticoClienteDao.listarTodos(filtro);
			
		return plastico;		
	}
	/**
	 * Same selection as leerPlasticoClienteConfirmar, except that the place condition compares
	 * plasticoLugar.accion with PlasticoLugar.CONFIRMA instead of the place id. Exceptions here
	 * also propagate unwrapped.
	 */
	@SuppressWarnings("unchecked")
	public List<PlasticoCliente> leerPlasticoClienteActivar(Long idCliente,Long idLote, Long idOperacion){
	
		Filtro filtro = new Filtro();
		filtro.agregarCampo("clienteTransaccion.idCliente");
		filtro.agregarOperador(10);
		StringBuffer hql = new StringBuffer();
		hql.append("SELECT DISTINCT cli.idCliente FROM ClienteTransaccion cli WHERE cli.idTitular = "+idCliente+" OR cli.idCliente = "+idCliente);
		filtro.agregarValor("("+hql.toString() +")");							
		
		filtro.agregarCampoOperValor("plasticoLote.idPlastLote", 1, idLote);													
		filtro.agregarCampoOperValor("operacion.idPlasticoOperacion", 1, idOperacion);
		filtro.agregarCampoOperValor("plasticoLugar.accion", 10, "("+PlasticoLugar.CONFIRMA+")");
		
		List<PlasticoCliente> plastico = plasticoClienteDao.listarTodos(filtro);
	
		return plastico;		
	}
	
	/**
	 * Borra el objeto de la base de datos.
	 * @throws PlasticoClienteException
	 */ 			
	public void borrarPlasticoCliente(Long id) throws PlasticoClienteException {
	
		try {
			plasticoClienteDao.borrarPlasticoCliente(id);
		}	
		catch (Exception e) {
		
			String msg = "La plasticocliente no pudo borrase.";
			throw new PlasticoClienteException(msg, e);
		}
	}
	
	/**
	 * Da de baja la notificacion de la app para la registracion.
	 * @throws PlasticoClienteException
	 */ 			
	public void bajarNotificacionApp(String registracion) throws PlasticoClienteException {
	
		// Passes the registration string to the DAO; a failure is reported with the same message
		// as the delete methods.
		try {
			plasticoClienteDao.bajarNotificacionApp(registracion);
		}	
		catch (Exception e) {
		
			String msg = "La plasticocliente no pudo borrase.";
			throw new PlasticoClienteException(msg, e);
		}
	}
	
	/**
	 * Borra el objeto de la base de datos.
	 * @throws PlasticoClienteException
	 */ 			
	public void borrarPlasticoCliente(PlasticoCliente pObject) throws PlasticoClienteException {
	
		try {
			plasticoClienteDao.borrarPlasticoCliente(pObject);
		}	
		catch (Exception e) {
		
			String msg = "La plasticocliente no pudo borrase.";
			throw new PlasticoClienteException(msg, e);
		}
	}
	
	/**
	 * Actualiza el objeto de la base de datos.
	 * @throws PlasticoClienteException
	 */	
	public void actualizarPlasticoCliente(PlasticoCliente pObject) throws PlasticoClienteException {
		
		try {
			plasticoClienteDao.actualizarPlasticoCliente(pObject);
		}
		catch (Exception e) {
			
			String msg = "La plasticocliente no pudo actualizarse.";
			throw new PlasticoClienteException(msg, e);
		}
	}
	
	/**
	 * Updates one plastic at a time in list order and stops at the first failure. The plastics
	 * before it have already been handed to the DAO, and the exception names none of them.
	 */
	public void actualizarPlasticoCliente(List<PlasticoCliente> plasticos) throws PlasticoClienteException {
		
		try {
			Iterator<PlasticoCliente> plasticosIt = plasticos.iterator();
			while (plasticosIt.hasNext()) {
				PlasticoCliente pObject = plasticosIt.next();
				plasticoClienteDao.actualizarPlasticoCliente(pObject);
			}
		}
		catch (Exception e) {
			
			String msg = "La lista de plasticos no pudo actualizarse.";
			throw new PlasticoClienteException(msg, e);
		}
	}

	
	/**
	 * Saves in list order, like the update overload. A DataIntegrityViolationException here is not
	 * turned into PlasticoClienteDuplicateException; it becomes the generic exception with an
	 * update message.
	 */
	public void grabarPlasticosCliente(List<PlasticoCliente> plasticos) throws PlasticoClienteException {
		
		try {
			Iterator<PlasticoCliente> plasticosIt = plasticos.iterator();
			while (plasticosIt.hasNext()) {
				PlasticoCliente pObject = plasticosIt.next();
				plasticoClienteDao.grabarPlasticoCliente(pObject);
			}
		}
		catch (Exception e) {
			
			String msg = "La lista de plasticos no pudo actualizarse.";
			throw new PlasticoClienteException(msg, e);
		}
	}
	
	public PlasticoClienteDao getPlasticoClienteDao() {
		return plasticoClienteDao;
	}

	public void setPlasticoClienteDao(PlasticoClienteDao plasticoclienteDao) {
		plasticoClienteDao = plasticoclienteDao;
	}

	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}

	public void setClienteTransaccionDao(
			ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}
	
	public PlasticoEstadosDao getPlasticoEstadosDao(){
		return plasticoEstadosDao;
	}
	
	public void setPlasticoEstadosDao(PlasticoEstadosDao plasticoEstadosDao){
		this.plasticoEstadosDao = plasticoEstadosDao;
	}

	
	public PlasticoLugarDao getPlasticoLugarDao(){
		return plasticoLugarDao;
	}
	
	public void setPlasticoLugarDao(PlasticoLugarDao plasticoLugarDao){
		this.plasticoLugarDao = plasticoLugarDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template is tied to this manager, so swapping the manager through this setter also
		// replaces the template.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	public ConceptoService getConceptoService() {
		return conceptoService;
	}

	public void setConceptoService(ConceptoService conceptoService) {
		this.conceptoService = conceptoService;
	}

	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}

	/**
	 * Returns detached PlasticoHistorial copies of the plastic's history, reloaded by id so the
	 * caller's instance need not have its set loaded. Each copy carries only display fields. Null
	 * text fields become empty strings, and parentesco, fechaEntrega and observacion get a leading
	 * " - ". Order follows the iteration order of the loaded set.
	 */
	@SuppressWarnings("unchecked")
	public List buscarPlasticoHistorialPlastico(PlasticoCliente plastico) throws Exception{
		List list = new ArrayList<PlasticoHistorial>();
		PlasticoCliente plasticoCliente = plasticoClienteDao.buscarPlasticoCliente(plastico.getIdPlasticocliente());
		for (Object object : plasticoCliente.getPlasticoHistorialSet()) {
			PlasticoHistorial plasticoHistorial = (PlasticoHistorial) object;
			PlasticoHistorial historial = new PlasticoHistorial();
			historial.setCodigo(plasticoHistorial.getCodigo());
			historial.setFechaEstado(plasticoHistorial.getFechaEstado());
			historial.setIdPlasticoHistorial(plasticoHistorial.getIdPlasticoHistorial());
			// A fresh Operador carries only apellido, nombre and codigo. Every history entry needs
			// an operator, since a null one throws NullPointerException here and this method does
			// not catch it.
			historial.setOperador(new Operador());
			historial.getOperador().setApellido(plasticoHistorial.getOperador().getApellido());
			historial.getOperador().setNombre(plasticoHistorial.getOperador().getNombre());
			historial.getOperador().setCodigo(plasticoHistorial.getOperador().getCodigo());
			if (plasticoHistorial.getDocumento()==null){
				historial.setDocumento("");
			} else {
				historial.setDocumento(plasticoHistorial.getDocumento());
			}
			if (plasticoHistorial.getDocumento()==null){
				historial.setDocumento("");
			} else {
				historial.setDocumento(plasticoHistorial.getDocumento());
			}
			if (plasticoHistorial.getApellido()==null){
				historial.setApellido("");
			} else {
				historial.setApellido(plasticoHistorial.getApellido());
			}
			if (plasticoHistorial.getNombre()==null){
				historial.setNombre("");
			} else {
				historial.setNombre(plasticoHistorial.getNombre());
			}
			// A parentesco of "hijo" becomes " - hijo" and a null one becomes "", so the prefix
			// appears only when there is a value.
			if (plasticoHistorial.getParentesco()==null){
				historial.setParentesco("");
			} else {
				historial.setParentesco(" - "+plasticoHistorial.getParentesco());
			}
			if (plasticoHistorial.getFechaEntrega()==null){
				historial.setFechaEntrega("");
			} else {
				historial.setFechaEntrega(" - "+plasticoHistorial.getFechaEntrega());
			}
			if (plasticoHistorial.getObservacion()==null){
				historial.setObservacion("");
			} else {
				historial.setObservacion(" - "+plasticoHistorial.getObservacion());
			}
			// Estado and lugar are copied only when present, so a copy may leave them null. Lugar
			// keeps its id as well as its description; estado keeps only its description.
			if (plasticoHistorial.getPlasticoEstado()!=null) {
				historial.setPlasticoEstado(new PlasticoEstado());
				historial.getPlasticoEstado().setDescripcion(plasticoHistorial.getPlasticoEstado().getDescripcion());
			}
			if (plasticoHistorial.getPlasticoLugar()!=null){
				historial.setPlasticoLugar(new PlasticoLugar());
				historial.getPlasticoLugar().setDescripcion(plasticoHistorial.getPlasticoLugar().getDescripcion());
				historial.getPlasticoLugar().setIdPlasticoLugar(plasticoHistorial.getPlasticoLugar().getIdPlasticoLugar());
			}
			
			list.add(historial);
		}
		return list;
	}
	
	/**
	 * Builds the replacement plastic from the old one through the PlasticoCliente constructor,
	 * gives it a pin checked against its number, and adds a history entry. Nothing in this method
	 * saves it, so the caller must persist the returned object. A PlasticoClienteException from
	 * pin generation after the retry limit propagates to the caller.
	 */
	public PlasticoCliente crearRenovado(PlasticoCliente plasticoRenovar, Date validezDesde, Date validezHasta, PlasticoLote plasticoLote, PlasticoLugar lugar, Operador operador, PlasticoOperacion operacion)throws PlasticoClienteException{
		PlasticoCliente plastico = new PlasticoCliente(plasticoRenovar, validezDesde, validezHasta, plasticoLote, lugar, operador, operacion); 
		plastico.setPlasticoLote(plasticoLote);
		// The pin is checked against plastico.getNumero() as it stands after construction.
		plastico.setPin(generarPin(plastico.getNumero()));
		guardarHistorialPlastico(plastico,operador);
		return plastico;
	}

	/**
	 * Fills plastico with a new 16-digit number and then a pin. The number is four fixed digits,
	 * then 0 and 6, two random digits, four random digits, three random digits, and a check digit
	 * from genDigVerif. Each candidate is set on the object, and the loop repeats until
	 * noExistPlastico accepts it. The pin comes straight from crearPin, without the
	 * controlarPlasticoPin check that generarPin(String) applies.
	 */
	public void crearNroCliPlastico(PlasticoCliente plastico) {
		// generar numero plastico
		int[] nro1 = {5,0,4,9};
		do{
			
			// obtenerRND never ends a group with 0. The second random digit here, and the last
			// digit of each later group, are therefore 1 through 9.
			int[] nroAux = obtenerRND(2);
			int[] nro2 = {0,6,nroAux[0],nroAux[1]};
			int[] nro3 = obtenerRND(4);
			int[] nro4 = obtenerRND(3);
			int dig_verif = genDigVerif(nro1,nro2,nro3,nro4);
			// Digits are appended one by one as text. The result is exactly 16 characters, since
			// every value, the check digit included, is a single digit.
			StringBuffer numero = new StringBuffer(16);
			numero.append(nro1[0]+"").append(nro1[1]+"").append(nro1[2]+"").append(nro1[3]+"");
			numero.append(nro2[0]+"").append(nro2[1]+"").append(nro2[2]+"").append(nro2[3]+"");
			numero.append(nro3[0]+"").append(nro3[1]+"").append(nro3[2]+"").append(nro3[3]+"");
			numero.append(nro4[0]+"").append(nro4[1]+"").append(nro4[2]+"").append(dig_verif+"");
			plastico.setNumero(numero.toString());
			log.info("Plastico generado => "+plastico);
		}
		while(!plasticoClienteDao.noExistPlastico(plastico));
		// Set after the loop, so the pin is drawn once for the final number rather than for each
		// rejected candidate.
		plastico.setPin(crearPin());
		log.info("Plastico DEFINITIVO => "+plastico.getNumero());
		
	}
	
	/**
	 * Pass-through without wrapping, as are the next two listings: DAO exceptions reach the caller
	 * as thrown.
	 */
	public List obtenerPlasticosRenovacion(Long mesesInactividad){
		return plasticoClienteDao.obtenerPlasticosARenovar(mesesInactividad);
	}
	public List obtenerPlasticosAEmbozar() throws PlasticoClienteException{
		return plasticoClienteDao.obtenerPlasticosAEmbozar();
	}
	public List obtenerPlasticosActivar() throws PlasticoClienteException{
		return plasticoClienteDao.obtenerPlasticosActivar();
	}
	
	/**
	 * Draws random pins and returns the first one that controlarPlasticoPin accepts for this
	 * number. After cantidadIntentosPin rejections it throws, so with the default of 10 an
	 * eleventh draw never happens.
	 */
	public Long generarPin(String numeroPlastico) throws PlasticoClienteException{
		Integer ciclo = 0;
		Long pin = null;
		while (ciclo<cantidadIntentosPin){
			pin = generarPin();
			if (plasticoClienteDao.controlarPlasticoPin(numeroPlastico,pin))			
				return pin;
			else
				ciclo++;
			pin = null;
		}
		throw new PlasticoClienteException("Error al generar el pin para el plastico numero "+numeroPlastico+". Supero los + "+cantidadIntentosPin+" intentos.");
	}
	
	/**
	 * Public entry to crearPin; the pin is not checked against any plastic here.
	 */
	public Long generarPin(){
		return crearPin();
	}
	
	/**
	 * Joins three random digits as text and parses them, so leading zeros vanish: digits 0, 4, 7
	 * give 47, and 0, 0, 3 give 3. Because obtenerRND keeps the last digit nonzero, the pin is
	 * between 1 and 999 and never a multiple of 10.
	 */
	private Long crearPin(){
		int[] codSeg = obtenerRND(3);
    	return new Long(codSeg[0]+""+codSeg[1]+""+codSeg[2]+"");
	}
	
	/**
	 * Computes the check digit for the first 15 digits. Digits at the first, third and later
	 * odd-numbered places are doubled, and the decimal digits of all results are summed. The
	 * result is the amount that lifts the sum to the next multiple of ten, or 0 when it already is
	 * one. For a 16-digit number this is the Luhn check digit.
	 */
	private int genDigVerif(int[] nro1, int[] nro2, int[] nro3, int[] nro4) {
		
		// Example: 5,0,4,9, 0,6,1,2, 3,4,5,1, 7,8,2 doubles to 10,0,8,9,0,6,2,2,6,4,10,1,14,8,4.
		// The digit sum is 57, so the check digit is 3.
		int[] aux15 = {nro1[0],nro1[1],nro1[2],nro1[3],nro2[0],nro2[1],nro2[2],nro2[3],nro3[0],nro3[1],nro3[2],nro3[3],nro4[0],nro4[1],nro4[2]};
		
		StringBuffer cadConcat = new StringBuffer(15);
		boolean impar = true;
		for(int i=0;i<aux15.length;i++){
			String valorParcial;
			if (impar) //multiplico por 2
				valorParcial = (aux15[i]*2)+"";
			else
				valorParcial = aux15[i]+"";
			
			// The products are concatenated as text and then summed one character at a time. A
			// doubled 5 therefore adds 1+0 instead of 10, keeping each position's contribution to
			// a single digit sum.
			cadConcat.append(valorParcial.trim());
			impar = !impar;
		}
		int sumatoria = 0;
		for(int i=0;i<cadConcat.length();i++)
			sumatoria += new Integer(cadConcat.substring(i, i+1));
		
		// Adding 1000 pads the sum to four characters, so the three chosen characters are
		// hundreds, tens and units. The sum is at most 135 here, so the padding never reaches five
		// characters.
		String cad3 = new StringBuffer((sumatoria + 1000)+"").substring(1,4);
		// A units digit of 0 means the sum is already a multiple of ten, so the check digit is 0.
		if (cad3.substring(2, 3).equals("0"))
			return 0;
		else{
			// For a sum of 57, cad3 is "057": cen is 57, and dec becomes 5, then 6, then 60, so 60
			// minus 57 gives 3. On this branch the result is always between 1 and 9.
			int cen = new Integer(cad3.substring(1,3));
			int dec = new Integer(cad3.substring(1,2));
			dec++;
			dec = dec*10;
			return dec - cen;
		}
	}

	/**
	 * Returns i random decimal digits from a SecureRandom made for this call. If the last digit is
	 * 0 it is replaced by 1, so that digit is 1 to 9 and a 1 is twice as likely as each other
	 * value. i must be at least 1, or the last-digit check throws ArrayIndexOutOfBoundsException.
	 */
	private int[] obtenerRND(int i) {
		
		int[] nro = new int[i];
		Random rand = new SecureRandom();
		for(int j=0;j<i;j++)
			nro[j]= rand.nextInt(10);
		if (nro[i-1]==0)
			nro[i-1]=1;
		return nro;
	}

	public void grabarArchivo(StringBuffer contenido, String path) throws IOException {
		
		// Replaces any existing content at path. The writer is local to the call and closed even
		// when the write fails.
		FileWriter fw = new FileWriter(path);
		try {
			// A FileWriter built from a path alone writes with the platform default charset.
			fw.write(contenido.toString());
			fw.flush();
		} finally {
			fw.close();
		}
	}
	
	/**
	 * Activates each plastic in list order with the same holder, states, operation and operator.
	 * The first failure stops the loop, and earlier plastics stay already processed.
	 */
	public void activarPlasticos(List<PlasticoCliente> plasticos, ClienteTransaccion clienteTitular, PlasticoEstado estadoActivo, PlasticoEstado estadoDesactivado, PlasticoOperacion operacion, Operador operador) throws PlasticoClienteException {
		
		Iterator<PlasticoCliente> plasticosIt = plasticos.iterator();
		while (plasticosIt.hasNext()) {
			PlasticoCliente pObject = plasticosIt.next();
			activarPlasticosInterno(pObject, clienteTitular, estadoActivo, estadoDesactivado, operacion, operador);
		}
	}
	
	/**
	 * Moves a plastic to the place with id lugarPastico. It loads that place, stamps fechaEstado
	 * and ultimamodif with the current time, adds an admin history entry carrying the observation,
	 * then updates. The estado is left as it is. A plastic without vigenciaDesde fails with
	 * NullPointerException, which comes back wrapped with the activation message.
	 */
	public void cambiarLugarPlastico(PlasticoCliente plasticoActivar, Operador operador, Long lugarPastico)throws PlasticoClienteException{
    	 try{
     		
     		Calendar fechaActualCalendar = Calendar.getInstance();
 	        Date fechaActual = new Date();
     		PlasticoLugar lugarRenovado = plasticoLugarDao.buscarPlasticoLugar(lugarPastico);        
             
         
         
             Calendar vigenciaDesde = Calendar.getInstance();
             vigenciaDesde.setTime(new Date(plasticoActivar.getVigenciaDesde().getTime()));
             plasticoActivar.setFechaEstado(fechaActual);
             plasticoActivar.setPlasticoLugar(lugarRenovado);
             plasticoActivar.setUltimamodif(new Timestamp(fechaActual.getTime()));
             
             
             // The history entry is added before the update, so it records the new place and is
             // part of the object handed to the DAO.
             guardarHistorialPlasticoAdmin(plasticoActivar, operador);
             actualizarPlasticoCliente(plasticoActivar);
             
     	 }
    	 catch(Exception ex){
    		 throw new PlasticoClienteException("Error al activar el/los plastico/s",ex);
    	 }
	}
	
	/**
	 * Needs both target states and an operation; otherwise it throws before anything changes. Any
	 * fee is computed first, so a concept error aborts before the plastic is touched. If the
	 * validity has not started, the plastic is only updated. Otherwise it becomes active and gets
	 * a history entry and an update; the fee is posted and app blocks for the holder's document
	 * are lifted. Finally the account's previously active plastics are deactivated into the place
	 * with id 12.
	 */
	public void activarPlasticosInterno(PlasticoCliente plasticoActivar, ClienteTransaccion clienteTitular, PlasticoEstado estadoActivo, PlasticoEstado estadoDesactivado, PlasticoOperacion operacion, Operador operador) throws PlasticoClienteException {
		
		if(estadoActivo!=null && estadoDesactivado!=null){

			if(operacion==null)
				throw new PlasticoClienteException("Error, el pl\u00c3\u00a1stico no tiene c\u00c3\u00b3digo de operaci\u00c3\u00b3n");
	                
		
	        ConceptoCuota conceptoCargo = null;
	        try {
	                // Without a concept code, no fee is computed and conceptoCargo stays null,
	                // which later skips registrarCargoCtaCte.
	                if(operacion.getCodConcepto()!=null)
	                	conceptoCargo = obtenerConceptoCargo(operacion.getCodConcepto(), operacion.getCantidadCuotas(), clienteTitular.getDiaCierre());
	        } catch (Exception e) {
	                e.printStackTrace();
	                throw new PlasticoClienteException("Error al obtener el concepto de cargo", e);
	        }
	
	        Calendar fechaActualCalendar = Calendar.getInstance();
	        Date fechaActual = new Date();
	        try{
	        	// Looked up before the date check, so a missing place aborts the call in both
	        	// branches; only the deactivation step uses it.
	        	PlasticoLugar lugarRenovado = plasticoLugarDao.buscarPlasticoLugar(12L);        
	                
	                if(lugarRenovado==null)
	                        throw new PlasticoClienteException("Error al buscar los lugares de los pl\u00c3\u00a1sticos");
	        
	                        
	                        Calendar vigenciaDesde = Calendar.getInstance();
	                        vigenciaDesde.setTime(new Date(plasticoActivar.getVigenciaDesde().getTime()));
	        
	                        // True when the current year is earlier than the vigenciaDesde year,
	                        // or when the years match and the current month is earlier. Days are
	                        // ignored. In the same year, a current month index of 5 against a
	                        // vigenciaDesde month of 7 only updates. A current month of 5 against
	                        // 5 activates, even if vigenciaDesde is later in that month.
	                        if(fechaActualCalendar.get(Calendar.YEAR)<=vigenciaDesde.get(Calendar.YEAR) && (fechaActualCalendar.get(Calendar.YEAR)!=vigenciaDesde.get(Calendar.YEAR) || fechaActualCalendar.get(Calendar.MONTH) <vigenciaDesde.get(Calendar.MONTH))){
	                                // La vigencia del plastico aun no comenzo: solo se actualiza
	                        		actualizarPlasticoCliente(plasticoActivar);	
	        			}
	                        else{// Vigencia iniciada: se activa el plastico y se desactivan los demas activos de la cuenta
	                                // Fetched before this plastic is marked active and updated, so
	                                // the list reflects the account's active plastics as they
	                                // stood before activation.
	                                List<PlasticoCliente> plasticosDesactivar = plasticoClienteDao.obtenerPlasticosActivosCuenta(plasticoActivar.getClienteTransaccion().getIdCliente());
	                                plasticoActivar.setEstadoPlastico(estadoActivo);
	                                plasticoActivar.setFechaEstado(fechaActual);
	                                plasticoActivar.setUltimamodif(new Timestamp(fechaActual.getTime()));
	    
	                                // The history entry must come after the new state and time are
	                                // set, since guardarHistorialPlastico copies the plastic's
	                                // current estado and lugar.
	                                guardarHistorialPlastico(plasticoActivar, operador);
	                                actualizarPlasticoCliente(plasticoActivar);

	                                // The fee is posted only when a ConceptoCuota exists and its
	                                // amount for 251L is not exactly 0.0. obtenerConceptoCargo
	                                // already returns null for a zero amount, so both checks
	                                // agree.
	                                if(conceptoCargo!=null && !new Double("0").equals(conceptoCargo.getMontoCargo(251L)))
	                                	registrarCargoCtaCte(conceptoCargo, clienteTitular, operador);
	                                
	                                // Da de baja los bloqueos del plastico en la app
	                                plasticoClienteDao.bajaBloqueoPasticoApp(plasticoActivar.getClienteTransaccion().getIndividuo().getNroDocumento());
	                                
	                                // The deactivated plastics are moved to the place loaded
	                                // earlier and get their own history entries. Deactivation
	                                // failures are wrapped again by the catch below.
	                                if(!plasticosDesactivar.isEmpty())
	                                	desactivarPlasticos(plasticosDesactivar, estadoDesactivado, lugarRenovado, operador);
	                        }	
	                       
	        }
	        catch(Exception ex){
	        	throw new PlasticoClienteException("Error al activar el/los plastico/s",ex);
	        }
		}
		else{
			throw new PlasticoClienteException("Error al leer los estados de los pl\u00c3\u00a1sticos");
		}
	}
	
	/**
	 * Same flow as activarPlasticosInterno, plus the receiver's documento, apellido and nombre are
	 * stored on the plastic. In the not-yet-valid branch those data are still recorded with a
	 * history entry, while the state stays unchanged. In the active branch they are set before the
	 * history entry, so it captures them.
	 */
	public void activarPlasticosApp(PlasticoCliente plasticoActivar, ClienteTransaccion clienteTitular, PlasticoEstado estadoActivo, PlasticoEstado estadoDesactivado, PlasticoOperacion operacion, Operador operador, String documento, String apellido, String nombre) throws PlasticoClienteException {
		
		if(estadoActivo!=null && estadoDesactivado!=null){

			if(operacion==null)
				throw new PlasticoClienteException("Error, el pl\u00c3\u00a1stico no tiene c\u00c3\u00b3digo de operaci\u00c3\u00b3n");
	                
		
	        ConceptoCuota conceptoCargo = null;
	        try {
	                if(operacion.getCodConcepto()!=null)
	                	conceptoCargo = obtenerConceptoCargo(operacion.getCodConcepto(), operacion.getCantidadCuotas(), clienteTitular.getDiaCierre());
	        } catch (Exception e) {
	                e.printStackTrace();
	                throw new PlasticoClienteException("Error al obtener el concepto de cargo", e);
	        }
	
	        Calendar fechaActualCalendar = Calendar.getInstance();
	        Date fechaActual = new Date();
	        try{
	        	PlasticoLugar lugarRenovado = plasticoLugarDao.buscarPlasticoLugar(12L);        
	                
	                if(lugarRenovado==null)
	                        throw new PlasticoClienteException("Error al buscar los lugares de los pl\u00c3\u00a1sticos");
	        
	                        
	                        Calendar vigenciaDesde = Calendar.getInstance();
	                        vigenciaDesde.setTime(new Date(plasticoActivar.getVigenciaDesde().getTime()));
	        
	                        if(fechaActualCalendar.get(Calendar.YEAR)<=vigenciaDesde.get(Calendar.YEAR) && (fechaActualCalendar.get(Calendar.YEAR)!=vigenciaDesde.get(Calendar.YEAR) || fechaActualCalendar.get(Calendar.MONTH) <vigenciaDesde.get(Calendar.MONTH))){
	                                // La vigencia del plastico aun no comenzo: solo se registran los datos de quien lo recibe
	        		                plasticoActivar.setDocumento(documento);
	        		                plasticoActivar.setApellido(apellido);
	        		                plasticoActivar.setNombre(nombre);
	        		                
	        		                // A history entry is written here even though the state does
	        		                // not change, unlike the same branch of
	        		                // activarPlasticosInterno, so the receiver data appear in the
	        		                // history.
	        		                guardarHistorialPlastico(plasticoActivar, operador);	
	        		                actualizarPlasticoCliente(plasticoActivar);	
	        			}
	                        else{// Vigencia iniciada: se activa el plastico y se desactivan los demas activos de la cuenta
	                                List<PlasticoCliente> plasticosDesactivar = plasticoClienteDao.obtenerPlasticosActivosCuenta(plasticoActivar.getClienteTransaccion().getIdCliente());
	                                plasticoActivar.setEstadoPlastico(estadoActivo);
	                                plasticoActivar.setFechaEstado(fechaActual);
	                                plasticoActivar.setUltimamodif(new Timestamp(fechaActual.getTime()));
	                                
	                                plasticoActivar.setDocumento(documento);
	                                plasticoActivar.setApellido(apellido);
	                                plasticoActivar.setNombre(nombre);
	    
	                                guardarHistorialPlastico(plasticoActivar, operador);
	                                actualizarPlasticoCliente(plasticoActivar);	
	                                
	                                if(conceptoCargo!=null && !new Double("0").equals(conceptoCargo.getMontoCargo(251L)))
	                                	registrarCargoCtaCte(conceptoCargo, clienteTitular, operador);
	                                
	                                // Da de baja los bloqueos del plastico en la app
	                                plasticoClienteDao.bajaBloqueoPasticoApp(plasticoActivar.getClienteTransaccion().getIndividuo().getNroDocumento());
	                                
	                                if(!plasticosDesactivar.isEmpty())
	                                	desactivarPlasticos(plasticosDesactivar, estadoDesactivado, lugarRenovado, operador);
	                        }	
	                       
	        }
	        catch(Exception ex){
	        	throw new PlasticoClienteException("Error al activar el/los plastico/s",ex);
	        }
		}
		else{
			throw new PlasticoClienteException("Error al leer los estados de los pl\u00c3\u00a1sticos");
		}
	}
	/**
	 * Appends a snapshot of the plastic's current place, state, receiver data and delivery date to
	 * its history set, stamped with the current time and the given operator. It calls no DAO
	 * itself.
	 */
	public void guardarHistorialPlastico(PlasticoCliente plaAct, Operador operador){
		PlasticoHistorial historial = new PlasticoHistorial();
		historial.setPlasticoCliente(plaAct);
		historial.setPlasticoLugar(plaAct.getPlasticoLugar());
		historial.setPlasticoEstado(plaAct.getEstadoPlastico());
		historial.setOperador(operador);
		historial.setDocumento(plaAct.getDocumento());
		historial.setApellido(plaAct.getApellido());
		historial.setNombre(plaAct.getNombre());
		historial.setParentesco(plaAct.getParentesco());
		historial.setFechaEntrega(plaAct.getFechaEntrega());
		historial.setFechaEstado(new Timestamp(new Date().getTime()));		
		// getPlasticoHistorialSet() must return a non-null set, or this line throws
		// NullPointerException.
		plaAct.getPlasticoHistorialSet().add(historial);
	}
	
	/**
	 * Same snapshot as guardarHistorialPlastico, except that the plastic's observacion is copied
	 * too; cambiarLugarPlastico is the caller here.
	 */
	public void guardarHistorialPlasticoAdmin(PlasticoCliente plaAct, Operador operador){
		PlasticoHistorial historial = new PlasticoHistorial();
		historial.setPlasticoCliente(plaAct);
		historial.setPlasticoLugar(plaAct.getPlasticoLugar());
		historial.setPlasticoEstado(plaAct.getEstadoPlastico());
		historial.setOperador(operador);
		historial.setDocumento(plaAct.getDocumento());
		historial.setApellido(plaAct.getApellido());
		historial.setNombre(plaAct.getNombre());
		historial.setParentesco(plaAct.getParentesco());
		historial.setFechaEntrega(plaAct.getFechaEntrega());
		historial.setObservacion(plaAct.getObservacion());
		historial.setFechaEstado(new Timestamp(new Date().getTime()));		
		plaAct.getPlasticoHistorialSet().add(historial);
	}

	/**
	 * Loads the first Concepto whose codigoConcepto matches, prepares it, and fixes the
	 * installment count and VAT rate. It then splits the amount for 251L into equal installments
	 * rounded to cents, and returns null when that amount is exactly 0. An empty concept list
	 * throws IndexOutOfBoundsException, which the callers wrap.
	 */
	private ConceptoCuota obtenerConceptoCargo(Long codConcepto, Long cantidadCuotas, int diaCierre) throws Exception {

			ConceptoCuota conceptoCargo = new ConceptoCuota((Concepto) conceptoService.getConcepto(new Filtro("codigoConcepto", 1, codConcepto)).get(0));
	
	        conceptoCargo.armarConcepto();
	        conceptoCargo.armarReglaConcepto();

	        // A null or zero installment count is treated as a single installment.
	        if(cantidadCuotas==null || Long.valueOf(0).equals(cantidadCuotas))
	               cantidadCuotas = 1L;
	       
	        // Set after normalising, so a null or 0 count is stored as 1 and the loop below
	        // creates at least one installment.
	        conceptoCargo.setCantidadCuotas(cantidadCuotas);
	       
	        Double porcentajeIva = getPorcentajeIva();
	       
	        conceptoCargo.setPorcentajeIVA(porcentajeIva);
	       
	        Double monto = conceptoCargo.getMontoCargo(251L);
	       
	        if(new Double(0).equals(monto))
	               return null;
	       
	       
	        // Rounded with Math.rint, which rounds half to even. Example: 100 in 3 installments
	        // gives 3333.33 cents, rounded to 3333, so each installment is 33.33 and the total is
	        // 99.99. No installment absorbs the difference.
	        Double montoCuota = Math.rint((monto/cantidadCuotas)*100)/100;
	       
	        // The int index is compared with the Long count by unboxing. Every installment gets a
	        // date from Fecha.getFechaPago called with the same arguments, and a number from 1 up
	        // to the count.
	        for(int i=0; i<cantidadCuotas; i++){
	               
	                Timestamp fechaFac = Fecha.getFechaPago(diaCierre,1);
	                CuotaCargo cuotaCargo = new CuotaCargo(montoCuota, porcentajeIva,new Date(fechaFac.getTime()), Integer.valueOf(i+1)); //i+1 son los numeros de cuotas
	                conceptoCargo.addCuota(cuotaCargo);
	        }
	       
	       
		return conceptoCargo;
	}

	/**
	 * Writes one CtaCteCliente row per installment and concept detail, all under one transaction
	 * id from the sequence; 3 installments and 2 details give 6 rows. Details of type 3L take the
	 * installment's VAT amount and all others the installment amount, each scaled to 2 decimals
	 * with ROUND_HALF_DOWN. Nothing is caught here, so a failed save propagates to the activation
	 * method, which wraps it.
	 */
	private void registrarCargoCtaCte(ConceptoCuota cargos, ClienteTransaccion cliente, Operador operador) {
		
		Date fechaCierre = new Date();
		Long idTransaccion = ctaCteClienteDao.getSequenciaTransaccion();
		

		Iterator<CuotaCargo> cuotasIt = cargos.getCuotas().iterator();
        while (cuotasIt.hasNext()) {
                CuotaCargo cuota = cuotasIt.next();
               
                Iterator detallesIt = cargos.getConceptoDetalleSet().iterator();
                while (detallesIt.hasNext()) {
                        ConceptoDetalle cdDetalle = (ConceptoDetalle) detallesIt.next();
       
                        CtaCteCliente ctaCteCliente = new CtaCteCliente();
                       
                        ctaCteCliente.setCantCuotas(Integer.valueOf(cargos.getCantidadCuotas().toString()));
                        // The client is fetched through genericDao for every row, so only
                        // cliente.getIdCliente() is read from the passed object.
                        ctaCteCliente.setCliente((ClienteTransaccion) genericDao.get(ClienteTransaccion.class, cliente.getIdCliente()));
                        ctaCteCliente.setConceptoDetalle(cdDetalle);
                        ctaCteCliente.setContabilizado("N");
                        ctaCteCliente.setEstadoImpacto("C");
                        ctaCteCliente.setFechaContableFlex(cuota.getFechaFacturacionCuota());
                        ctaCteCliente.setFechaFacturacionFlex(cuota.getFechaFacturacionCuota());
                        ctaCteCliente.setIdOperador(operador.getCodigo());
                        ctaCteCliente.setIdTranascciones(idTransaccion);
                        ctaCteCliente.setNroCuota(cuota.getNumeroCuota());
                        ctaCteCliente.setSigno(1);
                        ctaCteCliente.setTimestampFlex(fechaCierre);
                        ctaCteCliente.setImporteImputado(new BigDecimal(0));
                       
                        // equals is called on the Long type id, so a null type id throws
                        // NullPointerException here.
                        if(cdDetalle.getIdTipoConceptoDetalle().equals(3L))
                                ctaCteCliente.setImporte(new BigDecimal(cuota.getMontoIVA().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
                        else
                                ctaCteCliente.setImporte(new BigDecimal(cuota.getMontoCuota().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
                        ctaCteClienteDao.grabarCtaCteCliente(ctaCteCliente);
                }
        }
}
	

	/**
	 * Reads the VAT rate as a single value from a parameter row and converts it through its text
	 * form. A null result throws NullPointerException at toString.
	 */
	private Double getPorcentajeIva() {
		return new BigDecimal(genericDao.ejecutarConResultadoUnico("SELECT c_valor FROM t_vis_gen_det_param WHERE c_id_det_param = 1",null).toString()).doubleValue();
	}

	/**
	 * Each plastic gets the given state and place, the current time as state date and last change,
	 * a history entry made after those fields are set, and an update. Processing stops at the
	 * first failed update, and earlier plastics in the list have already been updated. The
	 * rethrown exception carries only a message; the original is printed to standard error.
	 */
	public void desactivarPlasticos(List<PlasticoCliente> plasticosDesactivar, PlasticoEstado estado, PlasticoLugar lugar, Operador operador) throws PlasticoClienteException{
		
		for (PlasticoCliente plastico : plasticosDesactivar) {
			plastico.setEstadoPlastico(estado);
			plastico.setFechaEstado(new Date());
			plastico.setUltimamodif(new Timestamp(new Date().getTime()));
			
			plastico.setPlasticoLugar(lugar);
			guardarHistorialPlastico(plastico, operador);
			
			try{
				actualizarPlasticoCliente(plastico);
			}catch (PlasticoClienteException e) {
				e.printStackTrace();
				throw new PlasticoClienteException("Error al desactivar los plasticos");
			}
		}
	}
}
