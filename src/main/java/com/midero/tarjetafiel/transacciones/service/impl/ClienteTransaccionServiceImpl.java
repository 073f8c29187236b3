/*
 * Runs account (cliente) operations against the DAOs inside Spring programmatic transactions and
 * reports failures as ClienteTransaccionException or one of its subtypes. Data access goes through
 * anonymous TransactionCallback objects handed to the shared transactionTemplateSpring. Checked
 * exceptions raised inside a callback are rethrown as RuntimeException, because doInTransaction
 * cannot declare them, so the template rolls back and the outer catch then rewraps them. On top of
 * this sit the account flows: opening an account with titular, adicionales, garantes and one new
 * plastic each, applying a Solicitud's changes, blocking and unblocking, and inactivating plastics
 * in bulk. Other methods read clientes, pages, due dates and payment days, or add, replace and
 * remove an individuo's emails and telephones. setTransactionManagerSpring must run first, because
 * it is the only place the template is created.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.commons.paginacion2.Page;
import com.midero.tarjetafiel.evaluacion.dao.IndividuoEvaluacionDao;
import com.midero.tarjetafiel.evaluacion.dao.impl.IndividuoEvaluacionDaoHibernateImpl;
import com.midero.tarjetafiel.evaluacion.negocio.Emails;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.Solicitud;
import com.midero.tarjetafiel.evaluacion.negocio.SolicitudIndividuo;
import com.midero.tarjetafiel.evaluacion.negocio.Telefonos;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.dao.SucursalFielDao;
import com.midero.tarjetafiel.general.dao.TipoTelefonoDao;
import com.midero.tarjetafiel.general.dao.impl.TipoTelefonoDaoHibernateImpl;
import com.midero.tarjetafiel.general.negocio.Email;
import com.midero.tarjetafiel.general.negocio.EmailHistorico;
import com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.general.negocio.SucTelefono;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;
import com.midero.tarjetafiel.general.negocio.Telefono;
import com.midero.tarjetafiel.general.negocio.TelefonoHistorico;
import com.midero.tarjetafiel.general.negocio.TipoTelefono;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.EstadoClienteDao;
import com.midero.tarjetafiel.transacciones.dao.EstadoCobranzaDao;
import com.midero.tarjetafiel.transacciones.dao.GaranteDao;
import com.midero.tarjetafiel.transacciones.dao.PlasticoClienteDao;
import com.midero.tarjetafiel.transacciones.dao.PlasticoEstadosDao;
import com.midero.tarjetafiel.transacciones.dao.PlasticoLugarDao;
import com.midero.tarjetafiel.transacciones.dao.impl.ClienteTransaccionDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.CierreCuentaClienteException;
import com.midero.tarjetafiel.transacciones.exception.ClienteTransaccionDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ClienteTransaccionException;
import com.midero.tarjetafiel.transacciones.exception.ClienteTransaccionNotFoundException;
import com.midero.tarjetafiel.transacciones.exception.MotivoCierreCuentaClienteException;
import com.midero.tarjetafiel.transacciones.negocio.Abogado;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCliente;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCobranza;
import com.midero.tarjetafiel.transacciones.negocio.Garante;
import com.midero.tarjetafiel.transacciones.negocio.MotivoCierreCuentaCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoHistorial;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLote;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoOperacion;
import com.midero.tarjetafiel.transacciones.negocio.ResumenApp;
import com.midero.tarjetafiel.transacciones.service.ClienteTransaccionService;
import com.midero.tarjetafiel.transacciones.service.MotivoCierreCuentaClienteService;
import com.midero.tarjetafiel.transacciones.service.PlasticoClienteService;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.transform.Transformers;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Wired through the setters below. Several methods cast a DAO field to a concrete class:
 * clienteTransaccionDao to ClienteTransaccionDaoHibernateImpl, individuoEvaluacionDao to
 * IndividuoEvaluacionDaoHibernateImpl and tipoTelefonoDao to TipoTelefonoDaoHibernateImpl. The
 * injected objects must be those classes, or those calls fail with ClassCastException.
 */
public class ClienteTransaccionServiceImpl implements ClienteTransaccionService {

	/**
	 * Only actualizarFechaFacturacionItemsNoLiquidadosCambioDiaPago writes to this logger;
	 * getClientePage prints its failure to standard output instead.
	 */
	private static final Logger log = Logger.getLogger(ClienteTransaccionServiceImpl.class);
    /**
     * ClienteTransaccionDao, hook para el DAO 
     */
    private ClienteTransaccionDao clienteTransaccionDao;
    private EstadoClienteDao estadoClienteDao;
    private EstadoCobranzaDao estadoCobranzaDao;
    private SucursalFielDao sucursalFielDao;
    private PlasticoEstadosDao plasticoEstadosDao;
    private PlasticoLugarDao plasticoLugarDao;
    private PlasticoClienteService plasticoClienteService;
    private PlasticoClienteDao plasticoClienteDao;
    /**
     * Read only through BuscarIndividuo, which casts it, so the email and telephone methods depend
     * on the concrete Hibernate implementation being injected.
     */
    private IndividuoEvaluacionDao individuoEvaluacionDao;
    /**
     * Used through BuscarTipoTelefono and cargarCmbTipoTelefono, both of which cast it to
     * TipoTelefonoDaoHibernateImpl.
     */
    private TipoTelefonoDao tipoTelefonoDao;
    private GaranteDao garanteDao;
    /**
     * Generic access used for system parameters, operators, email and telephone links, raw SQL and
     * the stored procedure. It joins whatever transaction the template has open at the time of the
     * call.
     */
    private IGenericDao genericDao;
    /**
     * Used only by plasticoLugarJudicial, to read the cierre motive with id 10 that is stamped on
     * every plastic it inactivates.
     */
    private MotivoCierreCuentaClienteService motivoCierreCuentaClienteService;
    /**
     * manejador de transacciones
     */
    private PlatformTransactionManager transactionManagerSpring;
    
    /**
     * TransactionTemplate, comportamiento de transacciones 
     */    
    private TransactionTemplate transactionTemplateSpring;


    /**
     * A DataIntegrityViolationException, which Spring raises for constraint violations such as a
     * repeated key, becomes ClienteTransaccionDuplicateException. Any other failure becomes
     * ClienteTransaccionException. The narrower catch has to stay first, because Java rejects a
     * subclass catch placed after its superclass catch.
     */
    public void grabarCliente(final ClienteTransaccion pObject)
            throws ClienteTransaccionException {
        try {
        	transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			    protected void doInTransactionWithoutResult(TransactionStatus status) {
        			clienteTransaccionDao.grabarCliente(pObject);
			    }
			});        	
        } catch (DataIntegrityViolationException ex) {
        	String msg = "La cliente ya existe en la base de datos.";
            throw new ClienteTransaccionDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "La cliente no pudo ser grabada.";
            throw new ClienteTransaccionException(msg, e);
        }
    }

	/**
	 * Returns the DAO's list for the filter unchanged. noExisteComoTitular and
	 * noExisteComoAdicional rely on it being empty when nothing matches.
	 */
	public List getCliente(final Filtro filtro) throws ClienteTransaccionException {
        try {
            // PROPAGATION_REQUIRED joins a caller's transaction or starts a new one, and it is
            // also the TransactionTemplate default. The template is a single object for the whole
            // service, so this setting carries over to every later execute call as well.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {                
	            public Object doInTransaction(TransactionStatus status) {
	            	List lista = clienteTransaccionDao.listarTodos(filtro);
	            return lista;
	            }
	        });        	
        } catch (Exception e) {
            String msg = "La lista de cliente no pudo ser leida.";
            throw new ClienteTransaccionException(msg, e);
        }
    }
	/**
	 * Maps the current estadoCliente id to the label for the toggle action. Id 1 gives "Bloquear
	 * Cuenta", id 3 gives "Desbloquear Cuenta", and any other id gives the neutral label. A
	 * cliente without estadoCliente, or whose estado has no id, throws NullPointerException.
	 */
	public String getBloqueDesbloqueo(Long id)  throws ClienteTransaccionException{
        ClienteTransaccion cli=this.leerCliente(id);
        if (cli.getEstadoCliente().getIdEstadoCliente().equals(1l))
        	return "Bloquear Cuenta";
        if (cli.getEstadoCliente().getIdEstadoCliente().equals(3l))
        	return "Desbloquear Cuenta";
        return "Bloque/Desbloqueo Cuenta";
	}
	/**
	 * Toggles estadoCliente between ids 1 and 3 and returns the new label by reading the cliente
	 * again. Example: a cliente in estado 1 moves to 3 with habilitadoConsumo "D", both fechas set
	 * to one timestamp and both operator fields set to operador, and the method returns
	 * "Desbloquear Cuenta". A cliente in any other estado is not changed, and its current label is
	 * returned. The read, the update and the final read each pass through the template separately,
	 * so without an outer transaction each one commits on its own.
	 */
	public String haceBloqueDesbloqueo(Long id,long operador) throws ClienteTransaccionException {
        ClienteTransaccion cliente=this.leerCliente(id);
        if (cliente.getEstadoCliente().getIdEstadoCliente().equals(1l)){
        	EstadoCliente estadoBloqueada=this.getEstadoClienteDao().buscarEstadoCliente(3l);
        	Timestamp fecha=new Timestamp((new Date()).getTime());
        	cliente.setEstadoCliente(estadoBloqueada);
        	cliente.setHabilitadoConsumo("D");
    		cliente.setFechaEstadoCliente(fecha);
    		cliente.setFechaHabilitadoConsumo(fecha);
    		cliente.setIdOperadorCliente(operador);
    		cliente.setIdOperadorHabilitadoconsumo(operador);
        	this.actualizarCliente(cliente);
        }
        else if (cliente.getEstadoCliente().getIdEstadoCliente().equals(3l)){
        	EstadoCliente estadoNormal=this.getEstadoClienteDao().buscarEstadoCliente(1l);
        	Timestamp fecha=new Timestamp((new Date()).getTime());
        	cliente.setEstadoCliente(estadoNormal);
        	cliente.setIdOperadorCliente(operador);
    		cliente.setFechaEstadoCliente(fecha);
        	// Unblocking restores the estado, but consumption is re-enabled only when
        	// estadoCobranza id is 1. Otherwise habilitadoConsumo, its fecha and its operator keep
        	// their values, which after a block by this method is "D".
        	if (cliente.getEstadoCobranza().getIdEstadoCobranza().equals(1l)){
	    		cliente.setHabilitadoConsumo("H");
	    		cliente.setFechaHabilitadoConsumo(fecha);
	    		cliente.setIdOperadorHabilitadoconsumo(operador);
        	}
        	this.actualizarCliente(cliente);
        }
		return getBloqueDesbloqueo(id);
	}
	/**
	 * Puts the page from listarTodosFlex into the paginador's result and returns the same
	 * paginador object that was passed in. The DAO call declares a checked exception, which cannot
	 * leave doInTransaction, so it is wrapped in RuntimeException to roll back and is then
	 * rewrapped as ClienteTransaccionException.
	 */
	public Paginador getClienteFlex(final Filtro filtro,final Paginador paginador) throws ClienteTransaccionException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (Paginador) transactionTemplateSpring.execute(new TransactionCallback() {                
	            public Object doInTransaction(TransactionStatus status) {
	            	try {
						// The cast requires clienteTransaccionDao to be
						// ClienteTransaccionDaoHibernateImpl. Otherwise the ClassCastException is
						// caught and reported as a read failure.
						List list = ((ClienteTransaccionDaoHibernateImpl) clienteTransaccionDao).listarTodosFlex(filtro, paginador);
						paginador.setResult(list);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
	            return paginador;
	            }
	        });        	
        } catch (Exception e) {
            String msg = "La lista de cliente no pudo ser leida.";
            throw new ClienteTransaccionException(msg, e);
        }
    }
	/**
	 * Same flow as the two-argument version, with filtro1 passed on to the three-argument
	 * listarTodosFlex. The overloads share no code, so a change to one has to be copied to the
	 * other.
	 */
	public Paginador getClienteFlex(final Filtro filtro,final Paginador paginador,final Filtro filtro1) throws ClienteTransaccionException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (Paginador) transactionTemplateSpring.execute(new TransactionCallback() {                
	            public Object doInTransaction(TransactionStatus status) {
	            	try {
						List list = ((ClienteTransaccionDaoHibernateImpl) clienteTransaccionDao).listarTodosFlex(filtro, paginador, filtro1);
						paginador.setResult(list);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
	            return paginador;
	            }
	        });        	
        } catch (Exception e) {
            String msg = "La lista de cliente no pudo ser leida.";
            throw new ClienteTransaccionException(msg, e);
        }
    }

	/**
	 * True when getCliente finds no row for this filter: the individuo id under operator code 1,
	 * plus idTitular compared with a single space under operator code 13. noExisteComoAdicional
	 * differs only in using operator code 12 for idTitular. A read failure propagates as
	 * ClienteTransaccionException rather than as false.
	 */
	public boolean noExisteComoTitular(IndividuoEvaluacion individuo) throws ClienteTransaccionException {
		Filtro filtro = new Filtro("individuo.idIndividuo",1,individuo.getIdIndividuo());
		filtro.agregarCampoOperValor("idTitular",13," ");
		return getCliente(filtro).isEmpty();
	}
	public boolean noExisteComoAdicional(IndividuoEvaluacion individuo) throws ClienteTransaccionException {
		Filtro filtro = new Filtro("individuo.idIndividuo",1,individuo.getIdIndividuo());
		filtro.agregarCampoOperValor("idTitular",12," ");
		return getCliente(filtro).isEmpty();
	}

	/**
	 * Returns the DAO's list directly instead of filling a Paginador. The ArrayList created first
	 * is only a default: it is replaced by the DAO result, or dropped when the DAO throws.
	 */
	public List buscarClientesListFlex(final Filtro filtro, final Paginador paginador) throws ClienteTransaccionException {
		try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {                
	            public Object doInTransaction(TransactionStatus status) {
	            	List list = new ArrayList();
	            	try {
	            		list = ((ClienteTransaccionDaoHibernateImpl) clienteTransaccionDao).buscarClientesListFlex(filtro,paginador);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}	            	
	            return list;
	            }
	        });        	
        } catch (Exception e) {
            String msg = "La lista de cliente no pudo ser leida.";
            throw new ClienteTransaccionException(msg, e);
        }    	
	}
	/**
	 * Unlike the paginated reads, this lookup and buscarClienteFlex below do not use the template.
	 * They run in whatever transaction the caller holds, and a ClassCastException from the cast
	 * reaches the caller unwrapped.
	 */
	public ClienteTransaccion buscarClienteConsultaFlex(Filtro filtro) {
		return ((ClienteTransaccionDaoHibernateImpl) clienteTransaccionDao).buscarClienteConsultaFlex(filtro);
	}
    public ClienteTransaccion buscarClienteFlex(Long id) { 
        return ((ClienteTransaccionDaoHibernateImpl) clienteTransaccionDao).buscarClienteFlex(id);
    }

    /**
     * HibernateObjectRetrievalFailureException, which Spring's Hibernate support raises when the
     * entity for an id cannot be retrieved, becomes ClienteTransaccionNotFoundException. Other
     * failures become the general ClienteTransaccionException. getBloqueDesbloqueo and
     * haceBloqueDesbloqueo inherit this mapping through their calls.
     */
    public ClienteTransaccion leerCliente(final Long id) throws ClienteTransaccionException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (ClienteTransaccion) transactionTemplateSpring.execute(new TransactionCallback() {                
                public Object doInTransaction(TransactionStatus status) {
                	ClienteTransaccion cli = clienteTransaccionDao.buscarCliente(id);
                return cli;
                }
            });
        } catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La Cliente no existe en la base de datos.";
            throw new ClienteTransaccionNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La cliente no pudo leerse desde la base de datos.";
            throw new ClienteTransaccionException(msg, e);
        }
    }
    
    /**
     * Deletes by id; the overload below deletes by entity. Both report every failure, constraint
     * violations included, as plain ClienteTransaccionException, with no duplicate or not-found
     * subtype.
     */
    public void borrarCliente(final Long id) throws ClienteTransaccionException {
        try {
        	transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			    protected void doInTransactionWithoutResult(TransactionStatus status) {
    				clienteTransaccionDao.borrarCliente(id);
			    }
			});        	
        	return;
        } catch (Exception e) {
            String msg = "La cliente no pudo borrase.";
            throw new ClienteTransaccionException(msg, e);
        }
    }
    public void borrarCliente(final ClienteTransaccion pObject) throws ClienteTransaccionException {
        try {
        	transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			    protected void doInTransactionWithoutResult(TransactionStatus status) {
    				clienteTransaccionDao.borrarCliente(pObject);
			    }
			});        	
        	return;
        } catch (Exception e) {
            String msg = "La cliente no pudo borrase.";
            throw new ClienteTransaccionException(msg, e);
        }
    }


    /**
     * haceBloqueDesbloqueo uses this to persist the toggled estado. Each call is its own
     * transaction unless the caller already holds one.
     */
    public void actualizarCliente(final ClienteTransaccion pObject) throws ClienteTransaccionException {
    	try {
        	transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			    protected void doInTransactionWithoutResult(TransactionStatus status) {
			    	clienteTransaccionDao.actualizarCliente(pObject);
			    }
			});        	
        	return;
        } catch (Exception e) {
            String msg = "La cliente no pudo actualizarse.";
            throw new ClienteTransaccionException(msg, e);
        }
    }

    public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}
	public void setClienteTransaccionDao(ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}	

	public EstadoClienteDao getEstadoClienteDao() {
		return estadoClienteDao;
	}
	public void setEstadoClienteDao(EstadoClienteDao estadoClienteDao) {
		this.estadoClienteDao = estadoClienteDao;
	}
	public EstadoCobranzaDao getEstadoCobranzaDao() {
		return estadoCobranzaDao;
	}
	public void setEstadoCobranzaDao(EstadoCobranzaDao estadoCobranzaDao) {
		this.estadoCobranzaDao = estadoCobranzaDao;
	}
	public SucursalFielDao getSucursalFielDao() {
		return sucursalFielDao;
	}
	public void setSucursalFielDao(SucursalFielDao sucursalFielDao) {
		this.sucursalFielDao = sucursalFielDao;
	}

	public PlasticoEstadosDao getPlasticoEstadosDao() {
		return plasticoEstadosDao;
	}
	public void setPlasticoEstadosDao(PlasticoEstadosDao plasticoEstadosDao) {
		this.plasticoEstadosDao = plasticoEstadosDao;
	}
	public PlasticoLugarDao getPlasticoLugarDao() {
		return plasticoLugarDao;
	}
	public void setPlasticoLugarDao(PlasticoLugarDao plasticoLugarDao) {
		this.plasticoLugarDao = plasticoLugarDao;
	}

	public PlasticoClienteService getPlasticoClienteService() {
		return plasticoClienteService;
	}
	public void setPlasticoClienteService(PlasticoClienteService plasticoClienteService) {
		this.plasticoClienteService = plasticoClienteService;
	}
	public GaranteDao getGaranteDao() {
		return garanteDao;
	}
	public void setGaranteDao(GaranteDao garanteDao) {
		this.garanteDao = garanteDao;
	}
	public PlatformTransactionManager getTransactionManagerSpring() {
        return transactionManagerSpring;
    }
    /**
     * Building the template here ties it to the injected manager, so this setter has to run before
     * any method that uses transactionTemplateSpring. Calling it again replaces the template and
     * drops any propagation setting made on the old one.
     */
    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        this.transactionManagerSpring = transactionManagerSpring;
        transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }

	public IGenericDao getGenericDao() {
		return genericDao;
	}
	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}
	public PlasticoClienteDao getPlasticoClienteDao() {
		return plasticoClienteDao;
	}
	public void setPlasticoClienteDao(PlasticoClienteDao plasticoClienteDao) {
		this.plasticoClienteDao = plasticoClienteDao;
	}
    
    public IndividuoEvaluacionDao getIndividuoEvaluacionDao() {
		return individuoEvaluacionDao;
	}

	public void setIndividuoEvaluacionDao(
			IndividuoEvaluacionDao individuoEvaluacionDao) {
		this.individuoEvaluacionDao = individuoEvaluacionDao;
	}	
	public TipoTelefonoDao getTipoTelefonoDao() {
		return tipoTelefonoDao;
	}

	public void setTipoTelefonoDao(TipoTelefonoDao tipoTelefonoDao) {
		this.tipoTelefonoDao = tipoTelefonoDao;
	}

	
/**
 * Reads one page through listarTodosPage. pageNumber and pageSize reach the DAO unchanged, so
 * their base and their limits are whatever the DAO defines. A failure is printed to standard
 * output and then wrapped.
 */
public Page getClientePage(final Filtro filtro, final int pageNumber, final int pageSize) throws ClienteTransaccionException {
    	try {
    		transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
	        return (Page) transactionTemplateSpring.execute(new TransactionCallback() {				
	            public Object doInTransaction(TransactionStatus status) {
	            	return clienteTransaccionDao.listarTodosPage(filtro,pageNumber, pageSize);
	            }
	        });
	    } catch (Exception e) {
	        String msg = "La lista de Clientes no pudo ser leida.";
	        System.out.println("**************ClienteTransaccionException:************************\n" + e + "\n**************************************");
	        throw new ClienteTransaccionException(msg, e);
	    }
    }

	/**
	 * Calls getClientePage and then, for each element with a non-null individuo, calls getCuil and
	 * getNombres and discards the results. Every element is cast to ClienteTransaccion, so the
	 * page must hold only that type. These calls run after getClientePage's callback has returned.
	 */
	public Page getPage(Filtro filtro, int pageNumber, int pageSize) throws Exception{
	    Page page = getClientePage(filtro, pageNumber, pageSize);
	    Iterator iter = page.getThisPageElements().iterator();
	    while (iter.hasNext()){
	    	ClienteTransaccion element = (ClienteTransaccion)iter.next();
	    	if (element.getIndividuo()!= null){
	    		element.getIndividuo().getCuil();
		    	element.getIndividuo().getNombres();
	    	}
	    }
	    return page;
	}
	
	/**
	 * Returns simplified copies of the cliente's plastics, built inside the transaction from the
	 * loaded cliente. Each copy gets new ClienteTransaccion, PlasticoEstado, PlasticoLugar and
	 * Operador objects holding only the ids and descriptions copied here, plus a new PlasticoLote
	 * when the source has one. estadoPlastico and operador are read without a null check, so every
	 * plastic must have them; lugar, operacion, motivoCierre and lote may be absent. Failures are
	 * not wrapped and reach the caller as the runtime exception the template rethrows.
	 */
	@SuppressWarnings("unchecked")
	public List  buscarPlasticosCliente(final Long idCliente) {
		return  (List) transactionTemplateSpring.execute(new TransactionCallback() {				
            @SuppressWarnings("unchecked")
			public Object doInTransaction(TransactionStatus arg0) {
            	List list = new ArrayList();
            	ClienteTransaccion clienteTransaccion = clienteTransaccionDao.buscarCliente(idCliente);
            	for(Object plastico: clienteTransaccion.getPlasticoClienteSet()){
            		PlasticoCliente plasticoCliente = (PlasticoCliente)plastico;
            		PlasticoCliente newPlastico = new PlasticoCliente();
            		newPlastico.setClienteTransaccion(new ClienteTransaccion());           		
            		newPlastico.getClienteTransaccion().setIdCliente(plasticoCliente.getClienteTransaccion().getIdCliente());
            		newPlastico.setEstadoPlastico(new PlasticoEstado());
            		newPlastico.getEstadoPlastico().setDescripcion(plasticoCliente.getEstadoPlastico().getDescripcion());
            		newPlastico.getEstadoPlastico().setIdPlasticoEstado(plasticoCliente.getEstadoPlastico().getIdPlasticoEstado());
            		newPlastico.setIdPlasticocliente(plasticoCliente.getIdPlasticocliente());
            		newPlastico.setNumero(plasticoCliente.getNumero());
            		newPlastico.setUltimamodifFlex(plasticoCliente.getUltimamodifFlex());
            		newPlastico.setVigenciaDesdeFlex(plasticoCliente.getVigenciaDesdeFlex());
            		newPlastico.setVigenciaHastaFlex(plasticoCliente.getVigenciaHastaFlex());
            		// PlasticoLugar and Operador are created for every copy, so neither is null in
            		// the result. When the source has no lugar, the copied lugar is left empty.
            		newPlastico.setPlasticoLugar(new PlasticoLugar());
            		newPlastico.setOperador(new Operador());
            		newPlastico.setFechaEmbozo(plasticoCliente.getFechaEmbozo());
            		newPlastico.setFechaEstado(plasticoCliente.getFechaEstado());
            		newPlastico.setPin(plasticoCliente.getPin());
            		newPlastico.getOperador().setCodigo(plasticoCliente.getOperador().getCodigo());
            		if(plasticoCliente.getPlasticoLugar() != null){
            			newPlastico.getPlasticoLugar().setIdPlasticoLugar(plasticoCliente.getPlasticoLugar().getIdPlasticoLugar());
            			newPlastico.getPlasticoLugar().setDescripcion(plasticoCliente.getPlasticoLugar().getDescripcion());
            			newPlastico.getPlasticoLugar().setAccion(plasticoCliente.getPlasticoLugar().getAccion());
            		}
            		
            		if(plasticoCliente.getOperacion() != null){
            		    // Only the operacion's description is kept, in nomOperacion; the copy gets
            		    // no PlasticoOperacion object.
            		    newPlastico.setNomOperacion(plasticoCliente.getOperacion().getDescripcion());
            		}
            		if(plasticoCliente.getMotivoCierre() != null){
            			newPlastico.setMotivoCierre(plasticoCliente.getMotivoCierre());
            		}
            		if(plasticoCliente.getPlasticoLote() != null){
            			newPlastico.setPlasticoLote(new PlasticoLote());
            			newPlastico.getPlasticoLote().setIdPlastLote(plasticoCliente.getPlasticoLote().getIdPlastLote());
            			newPlastico.getPlasticoLote().setNumeroLoteFormateado(plasticoCliente.getPlasticoLote().getNumeroLoteFormateado());
            			newPlastico.getPlasticoLote().setFechaEmbozo(plasticoCliente.getPlasticoLote().getFechaEmbozo());
            		}
            		list.add(newPlastico);
            	}   
            	
            return list;
            }
        });
	}
		
	/**
	 * Returns the DAO's payment day as an Integer. The DAO's checked exception is wrapped as
	 * RuntimeException inside the callback and, with no outer catch here, reaches the caller in
	 * that form.
	 */
	public Integer  getDiaPagoCliente(final Long idCliente) throws Exception {
		transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return  (Integer) transactionTemplateSpring.execute(new TransactionCallback() {				
            public Object doInTransaction(TransactionStatus status) {
            	try {					
            		return clienteTransaccionDao.getDiaPagoCliente(idCliente);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}            	
            }
        });
	}        
    
	/**
	 * Inactivates every plastic of the titular and of each adicional in adic within one
	 * transaction. Each one gets cierre motive 10 and a history entry for operador. Plastics
	 * already in estado 2 are skipped, so a second run adds no further history. All changed
	 * plastics share one Date, and the titular is saved before the adicionales. A failed motive
	 * lookup or any failed save rolls back everything and surfaces as
	 * CierreCuentaClienteException.
	 */
	@SuppressWarnings("unchecked")
    public void plasticoLugarJudicial(final ClienteTransaccion titular, final List adic, final Operador operador) throws CierreCuentaClienteException {
        try {
        	transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			    protected void doInTransactionWithoutResult(TransactionStatus status) {
			    	try {
			    		MotivoCierreCuentaCliente motivoCierreCuentaCliente = motivoCierreCuentaClienteService.leerMotivoCierreCuentaCliente(10L);
			    		PlasticoEstado inactivo = plasticoEstadosDao.buscarPlasticoEstado(2l);
			    		Date fecha = new Date();
			    		// seteo todos los plasticos del titular como inactivos
			    		PlasticoCliente plastico;
			    		PlasticoHistorial historial;
			    		for(Object p : titular.getPlasticoClienteSet()){
			    			plastico = (PlasticoCliente)p;
			    			// A plastic already in estado 2 keeps its fechas, motive and history
			    			// unchanged; only the other plastics receive the values set below.
			    			if(plastico.getEstadoPlastico().getIdPlasticoEstado() == 2)
			    				continue;
			    			plastico.setEstadoPlastico(inactivo);
			    			plastico.setFechaEstado(fecha);
			    			// ultimamodifFlex gets the same Date object as fechaEstado, and
			    			// ultimamodif gets a Timestamp of that same instant, so the three
			    			// fields agree.
			    			plastico.setUltimamodifFlex(plastico.getFechaEstado());
			    			plastico.setUltimamodif(new Timestamp(plastico.getFechaEstado().getTime()));
			    			plastico.setMotivoCierre(motivoCierreCuentaCliente.getDescripcion());
			    			plastico.setIdMotivoCierre(motivoCierreCuentaCliente.getIdMotivoCierreCuentaCliente());
			    			// The history entry is built after the new estado, fecha and motive
			    			// are set, so it reflects the plastic after the change. It is added to
			    			// the plastic's history set before actualizarCliente runs.
			    			historial = new PlasticoHistorial(plastico);
			    			historial.setOperador(operador);
			    			plastico.getPlasticoHistorialSet().add(historial);
			    		}
			    		clienteTransaccionDao.actualizarCliente(titular);
			    		ClienteTransaccion adicional;
			    		// seteo todos los plasticos de los adicionales como inactivos
			    		for(Object a : adic){
			    			adicional = (ClienteTransaccion)a;			    			
			    			for(Object p : adicional.getPlasticoClienteSet()){
				    			plastico = (PlasticoCliente)p;
				    			if(plastico.getEstadoPlastico().getIdPlasticoEstado() == 2)
				    				continue;
				    			plastico.setEstadoPlastico(inactivo);
				    			plastico.setFechaEstado(fecha);
				    			plastico.setUltimamodifFlex(plastico.getFechaEstado());
				    			plastico.setUltimamodif(new Timestamp(plastico.getFechaEstado().getTime()));
				    			plastico.setMotivoCierre(motivoCierreCuentaCliente.getDescripcion());
				    			plastico.setIdMotivoCierre(motivoCierreCuentaCliente.getIdMotivoCierreCuentaCliente());
				    			historial = new PlasticoHistorial(plastico);
				    			historial.setOperador(operador);
				    			plastico.getPlasticoHistorialSet().add(historial);
				    		}
			    			clienteTransaccionDao.actualizarCliente(adicional);
			    		}			    		
					} catch (MotivoCierreCuentaClienteException ex) {
			            // The motive lookup's exception is rethrown as RuntimeException so the
			            // template rolls back. The outer catch then turns it into
			            // CierreCuentaClienteException.
			            String msg = "El cliente no se pudo crear en la base de datos.";
			            throw new RuntimeException(msg, ex);
					}
			    }
			});        	
        	return;
        } catch (Exception e) {
            String msg = "El cliente no pudo ser grabado.";
            throw new CierreCuentaClienteException(msg, e);
        }
    }

	/**
	 * Opens an account in one transaction. The titular gets 0 as the constructor's number argument
	 * and carries limiteCredito. Each entry of adicionales becomes an adicional numbered 1, 2, 3
	 * and so on in iteration order, with a null limit. Each entry of garantes becomes an active
	 * garante. Every cliente carries nroSolicitud, estado cliente 1, estado cobranza 1, sucursal 1
	 * and one new plastic in plastic estado 2 at lugar 1. Any failure rolls back the whole
	 * account: DataIntegrityViolationException becomes ClienteTransaccionDuplicateException, and
	 * anything else becomes ClienteTransaccionException.
	 */
	@SuppressWarnings("unchecked")
    public void crearNuevaCuenta(final IndividuoEvaluacion individuoCliente, final List garantes, final List adicionales, final Operador operador, final BigDecimal limiteCredito, final String nroSolicitud) throws ClienteTransaccionException {
        try {
        	transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			    protected void doInTransactionWithoutResult(TransactionStatus status) {
			    	Long idUno = new Long(1L);
			    	EstadoCliente estadoCliente
			    		= estadoClienteDao.buscarEstadoCliente(idUno);
			    	EstadoCobranza estadoCobranza
						= estadoCobranzaDao.buscarEstadoCobranza(idUno);
					SucursalFiel sucursal
						= sucursalFielDao.buscarSucursalFiel(idUno);
					PlasticoEstado plasticoEstado
						= plasticoEstadosDao.buscarPlasticoEstado(new Long(2));
					PlasticoLugar plasticoLugar
					    = plasticoLugarDao.buscarPlasticoLugar(idUno);
					ClienteTransaccion titular = new ClienteTransaccion(individuoCliente
							,0
							,operador
							,limiteCredito
							,nroSolicitud);
					
					titular.setEstadoCliente(estadoCliente);
					titular.setEstadoCobranza(estadoCobranza);
					titular.setSucursal(sucursal);
					titular.getPlasticoClienteSet().add(crearPlastico(operador, plasticoEstado, plasticoLugar, titular));
					// The titular is saved before the loops because each adicional copies
					// titular.getIdCliente() into idTitular and each garante references the
					// titular.
					clienteTransaccionDao.grabarCliente(titular);
					
					ClienteTransaccion adic;
					int nroAdic=1;
					// nroAdic advances in the for update clause, so with two adicionales the first
					// gets number 1 and the second gets 2. Each entry must be an
					// IndividuoEvaluacion.
					for(Iterator i = adicionales.iterator();i.hasNext();nroAdic++){
						IndividuoEvaluacion individuoAdic = (IndividuoEvaluacion)i.next();
						adic = new ClienteTransaccion(individuoAdic
								,nroAdic
								,operador
								,null
								,nroSolicitud);
					
						adic.setEstadoCliente(estadoCliente);
						adic.setEstadoCobranza(estadoCobranza);
						adic.setSucursal(sucursal);
						adic.setIdTitular(titular.getIdCliente());
						adic.getPlasticoClienteSet().add(crearPlastico(operador, plasticoEstado, plasticoLugar, adic));
						clienteTransaccionDao.grabarCliente(adic);
					}	
					for(Iterator i = garantes.iterator();i.hasNext();){
						IndividuoEvaluacion individuoGarante = (IndividuoEvaluacion)i.next();						
						// Garantes are linked only to the titular, get activo "S" and the current
						// time as fechaAlta, and are saved after all adicionales.
						Garante garante = new Garante(null, titular, individuoGarante);
						garante.setActivo("S");
						garante.setFechaAlta(new Date());
						garanteDao.grabarGarante(garante);
					}
			    }

				// Builds a plastic whose validity in months comes from the MESES_VALIDEZ_PLASTICO
				// system parameter, parsed with Integer.valueOf; a non-numeric value throws
				// NumberFormatException and rolls back the account. The history entry is built
				// only after crearNroCliPlastico has run on the plastic. The lote is cleared, and
				// operacion is the PlasticoOperacion with id 1.
				private PlasticoCliente crearPlastico(Operador operador, PlasticoEstado plasticoEstado, PlasticoLugar plasticoLugar, ClienteTransaccion cliente) {
					ParametroSistemaDetalle validezPlastico = (ParametroSistemaDetalle)genericDao.get(
							ParametroSistemaDetalle.class
							,ParametroSistemaDetalle.MESES_VALIDEZ_PLASTICO);
					PlasticoCliente plastico = new PlasticoCliente(cliente,operador,Integer.valueOf(validezPlastico.getValor()));
					plastico.setEstadoPlastico(plasticoEstado);
					plastico.setPlasticoLugar(plasticoLugar);
					plasticoClienteService.crearNroCliPlastico(plastico);
					PlasticoHistorial plasticoHistorial = new PlasticoHistorial(plastico);
					plastico.getPlasticoHistorialSet().add(plasticoHistorial);
					plastico.setPlasticoLote(null);
					plastico.setOperacion((PlasticoOperacion)genericDao.get(
							PlasticoOperacion.class
							,1L));
					return plastico;
				}
			});        	
        	return;
        } catch (DataIntegrityViolationException ex) {
            String msg = "El cliente no se pudo crear en la base de datos.";
            throw new ClienteTransaccionDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "El cliente no pudo ser grabado.";
            throw new ClienteTransaccionException(msg, e);
        }
    }
	
	/**
	 * Applies a Solicitud's changes to an existing titular in one transaction by walking its
	 * SolicitudIndividuo entries; entries of tipo 1 are ignored. An entry with activo, aceptado
	 * and nuevo all "S" adds a garante (tipo 2) or an adicional (other tipos). An entry with
	 * activo and nuevo both "N" deactivates the matching garante or closes the matching adicional
	 * and its plastics. The two conditions need activo "S" and "N" respectively, so an entry
	 * triggers at most one of them. Any failure rolls back every change made for the solicitud.
	 */
	@SuppressWarnings("unchecked")
    public void modificarEstructuraCuenta(final ClienteTransaccion titular, final Solicitud solicitud, final Operador operador) throws ClienteTransaccionException {
        try {
        	transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			    protected void doInTransactionWithoutResult(TransactionStatus status) {
			    	Long idUno = new Long(1L);
			    	EstadoCliente estadoCliente
			    		= estadoClienteDao.buscarEstadoCliente(idUno);
			    	EstadoCobranza estadoCobranza
						= estadoCobranzaDao.buscarEstadoCobranza(idUno);
					SucursalFiel sucursal
						= sucursalFielDao.buscarSucursalFiel(idUno);
				    PlasticoLugar plasticoLugar
				        = plasticoLugarDao.buscarPlasticoLugar(idUno);
				    EstadoCliente cerrado
				        = estadoClienteDao.buscarEstadoCliente(4L);
					PlasticoEstado inactivo
						= plasticoEstadosDao.buscarPlasticoEstado(2l);
					// The description is discarded; this line only reads solicitud.getEstados(),
					// and a null estados throws NullPointerException, which rolls back the whole
					// change.
					solicitud.getEstados().getDescripcion();
					for(Iterator iterCargando = solicitud.getSolicIndividuos().iterator(); iterCargando.hasNext();){
						SolicitudIndividuo sol = (SolicitudIndividuo)iterCargando.next();
						if(sol.getActivo().equals("S") && sol.getAceptado().equals("S") && sol.getNuevo().equals("S")
								&& !sol.getTipoIndividuo().getIdTipoIndividuo().equals(new Long(1L))){
							if(sol.getTipoIndividuo().getIdTipoIndividuo().equals(new Long(2L)) ){
								Garante garante = new Garante(null, titular, sol.getIndividuoEvaluacion());
								garante.setActivo("S");
								garante.setFechaAlta(new Date());
								garanteDao.grabarGarante(garante);
							}else{
								// The new adicional number is one past the titular's current
								// maximum, so a titular whose adicionales reach 2 gets 3. The
								// maximum is queried again for each new adicional in the
								// solicitud.
								int nroAdic = clienteTransaccionDao.getMaximoNroAdicional(titular.getIdCliente()) + 1;
								// Here adicionales get a limit of 0, where crearNuevaCuenta uses
								// null, and they carry the solicitud's number.
								ClienteTransaccion adic = new ClienteTransaccion(sol.getIndividuoEvaluacion()
										,nroAdic
										,operador
										,new BigDecimal(0)
										,solicitud.getNroSolicitud());
							
								adic.setEstadoCliente(estadoCliente);
								adic.setEstadoCobranza(estadoCobranza);
								adic.setSucursal(sucursal);
								adic.setIdTitular(titular.getIdCliente());								
								PlasticoCliente plasticoAdic = crearPlastico(operador, inactivo, plasticoLugar, adic);
								// When the titular has a habilitado plastic that is still valid
								// after the new plastic's fechaEstado, the new plastic takes the
								// titular's vigencia desde and hasta, so both plastics share one
								// validity window. Otherwise the new plastic keeps the vigencia it
								// was built with.
								PlasticoCliente plasticoTitular = titular.getPlaticoClienteHabilitado();
								if(plasticoTitular != null)
									if(plasticoTitular.getVigenciaHasta().after(plasticoAdic.getFechaEstado())){
										plasticoAdic.setVigenciaDesde(plasticoTitular.getVigenciaDesde());
										plasticoAdic.setVigenciaHasta(plasticoTitular.getVigenciaHasta());
									}
								adic.getPlasticoClienteSet().add(plasticoAdic);
						        
								clienteTransaccionDao.grabarCliente(adic);
							}
						}
						//De no estar activa y N —> Eliminar
						if(sol.getActivo().equals("N") && sol.getNuevo().equals("N")
								&& !sol.getTipoIndividuo().getIdTipoIndividuo().equals(new Long(1L))){
							// The garante is looked up by individuo and titular id, and only the
							// first row returned gets activo "N" and a fechaBaja. An empty result
							// makes get(0) throw IndexOutOfBoundsException, which rolls back the
							// solicitud.
							if(sol.getTipoIndividuo().getIdTipoIndividuo().equals(new Long(2L)) ){								
								Garante garanteBaja = null;
								// se analiza si exite el garante en el cliente y se lo da de baja
								Filtro filtro = new Filtro();
								filtro.agregarCampoOperValor("individuo.idIndividuo", 1, sol.getIndividuo().getIdIndividuo());
								filtro.agregarCampoOperValor("cliente.idCliente", 1, titular.getIdCliente());
								List listGarantes = garanteDao.listarTodos(filtro);
								garanteBaja = (Garante)listGarantes.get(0);
								if(garanteBaja != null){
									garanteBaja.setActivo("N");
									garanteBaja.setFechaBaja(new Date());
									garanteDao.actualizarGarante(garanteBaja);
								}
							}else{
								Filtro filtro = new Filtro();
							    // Like the garante lookup, this filter uses the individuo and the
							    // titular, so the first adicional row of this account is the one closed.
							    filtro.agregarCampoOperValor("individuo.idIndividuo",1,sol.getIndividuo().getIdIndividuo());
							    filtro.agregarCampoOperValor("idTitular",1,titular.getIdCliente());
							    List listadic = clienteTransaccionDao.listarTodos(filtro);
							    // seteo el estado cliente a cerrado
							    ClienteTransaccion clienteAdic = (ClienteTransaccion)listadic.get(0);
							    // Closing the adicional sets estado cliente 4, disables
							    // consumption with "D" and stamps both fechas through their Flex
							    // setters. The adicional is saved before its plastics are
							    // processed.
							    clienteAdic.setEstadoCliente(cerrado);
							    clienteAdic.setHabilitadoConsumo("D");
							    clienteAdic.setFechaEstadoClienteFlex(new Date());
							    clienteAdic.setFechaHabiitadoConsumoFlex(new Date());
							    clienteTransaccionDao.actualizarCliente(clienteAdic);
							    // doy de baja todos los plasticos del cliente
							    Iterator iterPlasticos = clienteAdic.getPlasticoClienteSet().iterator();
							    while (iterPlasticos.hasNext()){
							    	PlasticoCliente plasticoBaja = (PlasticoCliente)iterPlasticos.next();
							    	bajaPlastico(plasticoBaja, plasticoBaja.getPlasticoLugar(),operador);
							    }
							}
						}
					}
			    }

				// Same body as crearPlastico in crearNuevaCuenta's callback. The two copies are
				// separate, so a change to one has to be made to the other to keep new plastics
				// alike.
				private PlasticoCliente crearPlastico(Operador operador, PlasticoEstado plasticoEstado, PlasticoLugar plasticoLugar, ClienteTransaccion cliente) {
					ParametroSistemaDetalle validezPlastico = (ParametroSistemaDetalle)genericDao.get(
							ParametroSistemaDetalle.class
							,ParametroSistemaDetalle.MESES_VALIDEZ_PLASTICO);
					PlasticoCliente plastico = new PlasticoCliente(cliente,operador,Integer.valueOf(validezPlastico.getValor()));
					plastico.setEstadoPlastico(plasticoEstado);
					plastico.setPlasticoLugar(plasticoLugar);
					plasticoClienteService.crearNroCliPlastico(plastico);
					PlasticoHistorial plasticoHistorial = new PlasticoHistorial(plastico);					
					plastico.getPlasticoHistorialSet().add(plasticoHistorial);
					plastico.setPlasticoLote(null);
					plastico.setOperacion((PlasticoOperacion)genericDao.get(
							PlasticoOperacion.class
							,1L));
					return plastico;
				}
				
				// Moves one plastic to estado 2, which is looked up again on every call. The
				// plastic keeps the given lugar, gets fechaEstado and ultimamodif from one
				// instant, and receives a history entry for operador. It is then saved directly
				// through plasticoClienteDao. Unlike plasticoLugarJudicial, this sets no cierre
				// motive and no ultimamodifFlex.
				public void bajaPlastico(PlasticoCliente plastico, PlasticoLugar plasticoLugar,Operador operador){					
					plastico.setEstadoPlastico(plasticoEstadosDao.buscarPlasticoEstado(2l));
					plastico.setPlasticoLugar(plasticoLugar);
					plastico.setFechaEstado(new Date());					
					plastico.setUltimamodif(new Timestamp(plastico.getFechaEstado().getTime()));
					PlasticoHistorial historial = new PlasticoHistorial(plastico);
					historial.setOperador(operador);
					plastico.getPlasticoHistorialSet().add(historial);					
					plasticoClienteDao.actualizarPlasticoCliente(plastico);
				}
			});        	
        	return;
        } catch (DataIntegrityViolationException ex) {
            String msg = "El cliente no se pudo crear en la base de datos.";
            throw new ClienteTransaccionDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "El cliente no pudo ser grabado.";
            throw new ClienteTransaccionException(msg, e);
        }
    }

	
	
	/**
	 * Runs the DAO's due-date lookup for the cliente inside a transaction and returns its list
	 * unchanged. Failures are not wrapped; the two methods below follow the same pattern.
	 */
	public List buscarFuturosVencimientos(final ClienteTransaccion clienteTransaccion) {
		return  (List) transactionTemplateSpring.execute(new TransactionCallback() {				
            public Object doInTransaction(TransactionStatus arg0) {
            	return clienteTransaccionDao.buscarFuturosVencimiento(clienteTransaccion);
            }
        });
	}
	
	/**
	 * Same as buscarFuturosVencimientos, with fechaCierre passed on to the DAO alongside the
	 * cliente.
	 */
	public List buscarFuturosVencimientoResumenClentes(
			final ClienteTransaccion clienteTransaccion, final Date fechaCierre) {
		return  (List) transactionTemplateSpring.execute(new TransactionCallback() {				
            public Object doInTransaction(TransactionStatus arg0) {
            	return clienteTransaccionDao.buscarFuturosVencimientoResumenClentes(clienteTransaccion,fechaCierre);
            }
        });
	}

	public Date getFechaDelUltimoPago(final Long idCliente) {
		return  (Date) transactionTemplateSpring.execute(new TransactionCallback() {				
            public Object doInTransaction(TransactionStatus arg0) {
            	return clienteTransaccionDao.getFechaDelUltimoPago(idCliente);
            }
        });
	}
	/**
	 * metodo que se encarga de iniciar el proceso de cambio de dia de pago
	 * 
	 */
	public void iniciarProcesoCambioDiaPago(final int diaPago ,final Date nuevaFechaCierre,final Long idCliente,final Long idDiaPago) throws ClienteTransaccionException {

		   // The stored procedure runs inside the template, so it joins the caller's transaction
		   // or gets its own. Any failure, including one raised by the procedure, becomes
		   // ClienteTransaccionException.
		   try {
	        	transactionTemplateSpring.execute(new TransactionCallback() {
				    public Object doInTransaction(TransactionStatus status) {
				    	actualizarFechaFacturacionItemsNoLiquidadosCambioDiaPago(diaPago,nuevaFechaCierre,idCliente,idDiaPago);
				    	return null;
				    }
				});        	
	        	
	        } catch (Exception e) {
	            String msg = "Se produjo un error en el proceso de cambio del dia de pago.";
	            throw new ClienteTransaccionException(msg, e);
	        }
	}
	/**
	 * metodo que actualiza la c_fecha_facturacion a los consumos 
	 * no liquidados; llama a un sp que realiza dicha actualizacion
	 */
	public void actualizarFechaFacturacionItemsNoLiquidadosCambioDiaPago(int diaPago,Date nuevaFechaCierre,Long idCliente, Long idDiaPago) {
		log.info("Actualizando fecha_facturacion items ctacte cliente no liquidados.");       
        // The map keys are the parameter names that ejecutarStoreProcedure passes to
        // SP_CAMBIO_DIA_PAGO. diaPago is widened to Long, so a day of 15 is passed as 15L. This
        // method opens no transaction itself; iniciarProcesoCambioDiaPago is the shown caller that
        // provides one.
        HashMap<String, Object> param = new HashMap<String, Object>();             
		param.put("DIA_PAGO", Long.valueOf(diaPago));
		param.put("FECHA_CIERRE", nuevaFechaCierre);
        param.put("ID_DIAPAGO", idDiaPago);
        param.put("ID_CLIENTE", idCliente);

		genericDao.ejecutarStoreProcedure("SP_CAMBIO_DIA_PAGO", param);  
	}

	/**
	 * Este metodo valida si ya se corrio la liquidacion de cuenta para la fecha de facturacion seleccionada
	 * @param fechaFacturacion
	 * @return
	 * @throws ClienteTransaccionException
	 */
	public Boolean validarLiquidacionRealizada(final Date fechaFacturacion,final Long idCliente) throws ClienteTransaccionException {
		try {
			return  (Boolean) transactionTemplateSpring.execute(new TransactionCallback() {				
	            // Counts the cliente's ctacte rows that have no liquidation id, C_SIGNO 1,
	            // C_ESTADO_IMPACTO 'C', a concept other than 187, and a fecha_facturacion on the
	            // same calendar day as fechaFacturacion. It returns true only when the count is
	            // zero. The date is written into the SQL as dd/MM/yyyy text, which drops its time
	            // of day, while trunc drops the stored time; idCliente goes in as a named
	            // parameter. The single result is cast to BigDecimal, so count(*) must come back
	            // in that type.
	            public Boolean doInTransaction(TransactionStatus arg0) {	            	
	            	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
	        		StringBuffer sql = new StringBuffer();	            
	    			sql.append("select count(*)as valor ");
	    			sql.append("from t_vis_tra_ctacte_clientes where c_id_cliente =:idCliente ");
	    			sql.append("and c_id_liq_cliente is null ");
	    			sql.append("and C_SIGNO = 1 ");	    				    			
	    			sql.append("AND C_ESTADO_IMPACTO = 'C' ");	    			
	    			sql.append("AND C_ID_CONCEPTO_DETALLE NOT IN (187) ");
	    			sql.append("and trunc(c_fecha_facturacion)=TO_DATE('"+simpleDateFormat.format(fechaFacturacion)+"','DD/MM/YYYY') ");	    			
	        		HashMap<String, Object> param = new HashMap<String, Object>();            		
	        		param.put("idCliente", idCliente);
	        		BigDecimal registros=(BigDecimal)genericDao.ejecutarConResultadoUnico(sql.toString(), param);
	            	return new Boolean(registros.intValue()==0);
	            }
	        });
		}catch (Exception e) {
            String msg = "Se produjo un error en el proceso de cambio del dia de pago.";
            throw new ClienteTransaccionException(msg, e);
        }
	}
	
	/**
	 * Busca el cliente judicial asociado al abogado; si no se encuentra se lanza una excepcion.
	 * @param cliente
	 * @param abogado
	 * @return
	 * @throws ClienteTransaccionException
	 */
	public ClienteTransaccion buscarClienteJudicial(ClienteTransaccion cliente, Abogado abogado) throws ClienteTransaccionException
	{
		// Besides a found cliente there are three outcomes, all ClienteTransaccionException.
		// Either argument null gives the message asking for both. A DAO exception gives "Error
		// Inesperado" without the original exception as cause. A null result gives the not-found
		// message. This runs outside the template, in the caller's transaction if there is one.
		ClienteTransaccion resultado = null;
		if(cliente != null && abogado != null)
		{
			try
			{
				resultado = clienteTransaccionDao.buscarClienteJudicial(cliente, abogado);
			}
			catch(Exception e)
			{
				throw new ClienteTransaccionException("Error Inesperado");
			}
			if(resultado == null)
				throw new ClienteTransaccionException("El cliente no existe, no se encuentra en estado judicial " +
						"o no pertenece al abogado seleccionado. Por Favor verifique los datos.");
			else
				return resultado;	
		}
		throw new ClienteTransaccionException("Se debe especificar un cliente y un abogado");
	} 	
	/**
	 * se buscan los emails ingresados mediante la app
	 * @return
	 * @throws ClienteTransaccionException
	 */
	public List<ResumenApp> buscarRegistraMailApp() throws ClienteTransaccionException{
		try {
			return  (List<ResumenApp>) transactionTemplateSpring.execute(new TransactionCallback() {				
	            public List<ResumenApp> doInTransaction(TransactionStatus arg0) {
	            	// Each row of t_vis_app_mailresumen without c_fecha_grabado becomes one
	            	// ResumenApp. A null column leaves that field unset, c_cliente is parsed as
	            	// Long from its text form, and a null list from the DAO gives an empty result.
	            	// agregarEmailApp with valor "1" sets c_fecha_grabado, which drops the row
	            	// from later results.
	            	List<ResumenApp> result= new ArrayList<ResumenApp>();
	            	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
	        		StringBuffer sql = new StringBuffer();              		
	            	sql.append("select c_id_registro,c_cliente,mailresumen from t_vis_app_mailresumen where c_fecha_grabado is null ");
	            	List emailList = genericDao.listarResulsetSql(sql.toString());
	            	if (emailList != null)
	            	{
		            	for (Iterator iterMails = emailList.iterator(); iterMails.hasNext();) {
		            		Map map=  (Map) iterMails.next();             		
		            		ResumenApp resumen= new ResumenApp();
		            		if (map.get("c_cliente")!=null){
		                		resumen.setIdcliente(new Long(map.get("c_cliente").toString()));
		            		}
		            		if (map.get("c_id_registro")!=null){
		                		resumen.setRegistro(map.get("c_id_registro").toString());
		            		}
		            		if (map.get("mailresumen")!=null){
		            			resumen.setMail(map.get("mailresumen").toString());
		            		}
		            		result.add(resumen);
		            		
						}            	
	            	}
	            	return  result; 
	            }
	        });
		}catch (Exception e) {
            String msg = "Se produjo un error buscarRegistraMailApp ";
            throw new ClienteTransaccionException(msg, e);
        }

	}

	// arma los parametros del registro y el mail para las consultas de la app
	private static HashMap<String, Object> parametrosEmailApp(String registro, String emails) {
		// The keys registro and mail match the named parameters :registro and :mail in both update
		// statements of agregarEmailApp.
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("registro", registro);
		param.put("mail", emails);
		return param;
	}

	/**
	 * Graba el mail ingresado desde la app si el individuo no lo tiene y lo marca como grabado
	 * @param emails
	 * @param idCliente
	 * @param registro
	 * @param valor
	 * @throws ClienteTransaccionException
	 */
	public void agregarEmailApp(final String emails, final Long idCliente,final String registro,final String valor) throws ClienteTransaccionException {
		 // Everything happens in one transaction. The comparison trims both sides and is
		 // case-sensitive, so a stored value with a trailing space matches the same text without
		 // it, but text in another case does not match. The app row is marked whether or not a new
		 // address was saved: valor "1" updates t_vis_app_mailresumen, and any other value updates
		 // t_vis_app_clientes. Every failure, including a null valor or no operator with codigo
		 // 1262, ends as ClienteTransaccionException "Error Inesperado" with no cause attached.
		 try {
			 transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				 protected void doInTransactionWithoutResult(TransactionStatus status) {
					 try {
						 IndividuoEvaluacion individuo = null;
						 ClienteTransaccion clienteTransaccion = clienteTransaccionDao.buscarCliente(idCliente);						 
						 // The individuo is loaded again by id through BuscarIndividuo instead of
						 // being taken from the cliente. A null result stops the flow before
						 // anything is written.
						 individuo =BuscarIndividuo(clienteTransaccion.getIndividuo().getIdIndividuo());
						 
						 if(individuo == null)
							 throw new ClienteTransaccionException("Error Inesperado");
						 Filtro filtro1 = new Filtro("individuoEvaluacion.idIndividuo",1,clienteTransaccion.getIndividuo().getIdIndividuo()); 	
						 List emailList = genericDao.listar(filtro1,Emails.class.getName());
						 // grabar becomes 1 on the first match and stays 1; the loop still visits
						 // every stored address.
						 int grabar =0;
						 	if (emailList!=null){
						 		Iterator iterMails = emailList.iterator();
				            	while (iterMails.hasNext()) {
				            		Emails mailsTemp = (Emails) iterMails.next();                		
				            		if (mailsTemp.getEmail().getEmail().trim().equals(emails.trim()))
				            		{
				            			grabar=1;
				            		}
								}
				            	if (grabar==0)
				            	{
				            		// The new Email is attributed to the operator found by codigo
				            		// 1262, not to a caller-supplied operator, and is linked to
				            		// the individuo through a new Emails row.
				            		Email email = new Email();
				            		Filtro filtro2 = new Filtro("codigo",1,new Long(1262)); 	
				            		Operador opera =  (Operador)genericDao.listar(filtro2,Operador.class.getName()).get(0);
				            		email.setOperador(opera);
				            		email.setEmail(emails);
				            		email.setFechaAlta(new Date());            		
				            		Emails mails = new Emails();
				            		mails.setEmail(email);
				            		mails.setIndividuoEvaluacion(individuo);            		
				            		genericDao.guardar(mails);				            		
				            	}
				             	if (valor.trim().equals("1"))
				             	{
				             		genericDao.ejecutarQuery("update t_vis_app_mailresumen set c_fecha_grabado = sysdate where c_id_registro = :registro and MAILRESUMEN = :mail ", parametrosEmailApp(registro, emails));
				             	} else
				             	{
				             		genericDao.ejecutarQuery("update t_vis_app_clientes set c_fecha_grabado = sysdate where c_id_registro = :registro and c_mail = :mail ", parametrosEmailApp(registro, emails));
				             	}						
		            	}else{//se graba no hay nada para verificar
		            		// When the DAO returns no list, the address is saved without a
		            		// duplicate check, followed by the same row marking as above.
		            		Email email = new Email();
		            		Filtro filtro2 = new Filtro("codigo",1,new Long(1262)); 	
		            		Operador opera =  (Operador)genericDao.listar(filtro2,Operador.class.getName()).get(0);
		            		email.setOperador(opera);
		            		email.setEmail(emails);
		            		email.setFechaAlta(new Date());            		
		            		Emails mails = new Emails();
		            		mails.setEmail(email);
		            		mails.setIndividuoEvaluacion(individuo);            		
		            		genericDao.guardar(mails);		            		
		             		if (valor.trim().equals("1"))
		             		{
		             			genericDao.ejecutarQuery("update t_vis_app_mailresumen set c_fecha_grabado = sysdate where c_id_registro = :registro and MAILRESUMEN = :mail ", parametrosEmailApp(registro, emails));
		             		} else
			 	           	{
			 	           		genericDao.ejecutarQuery("update t_vis_app_clientes set c_fecha_grabado = sysdate where c_id_registro = :registro and c_mail = :mail ", parametrosEmailApp(registro, emails));
			 	           	}
		            	}
					 } catch (Exception e) {
						throw new RuntimeException(e);
					 }
				 }
			 });
			 return;
		 } catch (Exception e) {
			 // Every failure is replaced by a new exception that carries no cause, so the original
			 // reason is visible only where it was raised; the email and telephone methods below
			 // do the same.
			 throw new ClienteTransaccionException("Error Inesperado");
		 }
	}
	
	/**
	 * Saves email for the individuo, attributed to the operator with the given codigo. It returns
	 * the individuo's previous addresses as plain Email copies, followed by email itself. The
	 * previous list is read before guardar, so the new address appears once, at the end. After
	 * saving, email's operador is replaced by a new Operador carrying only codigo, apellido and
	 * nombre, so the caller's object is changed. A missing individuo or operator ends as "Error
	 * Inesperado".
	 */
	public List agregarEmail(final Email email,final Long idIndividuo, final Long operador) throws ClienteTransaccionException {
		 try {
			 return  (List) transactionTemplateSpring.execute(new TransactionCallback() {
				 public List doInTransaction(TransactionStatus arg0) {
					 try {
						 IndividuoEvaluacion individuo = null;
						 individuo =BuscarIndividuo(idIndividuo);
						 
						 if(individuo == null)
							 throw new ClienteTransaccionException("Error Inesperado");
						 Filtro filtro1 = new Filtro("individuoEvaluacion.idIndividuo",1,idIndividuo); 	
						 List emailList = genericDao.listar(filtro1,Emails.class.getName());
						 Filtro filtro2 = new Filtro("codigo",1,operador); 	
						 Operador opera =  (Operador)genericDao.listar(filtro2,Operador.class.getName()).get(0);
						 email.setOperador(opera);
						 email.setFechaAlta(new Date());          		
						 Emails mails = new Emails();
						 mails.setEmail(email);
						 mails.setIndividuoEvaluacion(individuo);            		
						 genericDao.guardar(mails);
						 List mailSet = new ArrayList();
						 // Each copy keeps descripcion, email, idEmail and fechaAlta, plus the
						 // operator's codigo, apellido and nombre when there is an operator.
						 // Nothing else of the stored objects is returned.
						 for (Iterator iterMails = emailList.iterator(); iterMails.hasNext();) {
							 Emails mailsTemp = (Emails) iterMails.next();
							 Operador operador1 = new Operador();
							 Email mailTemp = new Email();
							 mailTemp.setDescripcion(mailsTemp.getEmail().getDescripcion());
							 mailTemp.setEmail(mailsTemp.getEmail().getEmail());
							 mailTemp.setIdEmail(mailsTemp.getEmail().getIdEmail());
							 mailTemp.setFechaAlta(mailsTemp.getEmail().getFechaAlta());
							 if (mailsTemp.getEmail().getOperador()!=null)
							 {
								 operador1.setCodigo(mailsTemp.getEmail().getOperador().getCodigo());
								 operador1.setApellido(mailsTemp.getEmail().getOperador().getApellido());
								 operador1.setNombre(mailsTemp.getEmail().getOperador().getNombre());
								 mailTemp.setOperador(operador1);
							 }                		
							 mailSet.add(mailTemp);
						 }   
						 Operador operador2 = new Operador();
						 operador2.setCodigo(opera.getCodigo());
						 operador2.setApellido(opera.getApellido());
						 operador2.setNombre(opera.getNombre());            		
						 email.setOperador(operador2);
						 
						 mailSet.add(email);
						 return mailSet;
					 } catch (Exception e) {
						throw new RuntimeException(e);
					 }
				 }
			 });
		 } catch (Exception e) {
			 throw new ClienteTransaccionException("Error Inesperado");
		 }
	}

	/**
	 * Replaces the address idMail with emailNuevo for the individuo. The old address goes to
	 * EmailHistorico as MODIFICAR with its own operator, and its Emails row is unlinked by setting
	 * individuoEvaluacion to null and updated, not deleted. A new Emails row links emailNuevo. The
	 * returned list is the addresses read before the change minus idMail, with emailNuevo last.
	 * Example: with addresses 5 and 7, replacing 5 returns a copy of 7 and then emailNuevo.
	 */
	@SuppressWarnings("unchecked")
	public List modificarEmail(final Long operador,final Long idMail,final Email emailNuevo,final Long idIndividuo) throws ClienteTransaccionException {
		 try {
			 return  (List) transactionTemplateSpring.execute(new TransactionCallback() {
				 public List doInTransaction(TransactionStatus arg0) {
					 try {
						 IndividuoEvaluacion individuo = null;
						 individuo =BuscarIndividuo(idIndividuo);
						 
						 if(individuo == null)
							 throw new ClienteTransaccionException("Error Inesperado");
						 Filtro filtro = new Filtro("email.idEmail", 1, idMail);
						 // The Emails row is chosen by email id alone and is not checked against
						 // idIndividuo. When no row has that id, get(0) throws and the call ends
						 // as "Error Inesperado".
						 Emails emailModificar =  (Emails)genericDao.listar(filtro,Emails.class.getName()).get(0);
						 emailNuevo.setFechaAlta(new Date());
						 Email email = emailModificar.getEmail();
						 Filtro filtro1 = new Filtro("individuoEvaluacion.idIndividuo",1,idIndividuo); 	
						 List emailList = genericDao.listar(filtro1,Emails.class.getName());
						 Filtro filtro2 = new Filtro("codigo",1,operador); 	
						 Operador opera =  (Operador)genericDao.listar(filtro2,Operador.class.getName()).get(0);
						 emailNuevo.setOperador(opera);
						 EmailHistorico emailHistorico = new EmailHistorico();
						 emailHistorico.setIdEmail(email.getIdEmail());
						 emailHistorico.setIdIndividuo(idIndividuo);
						 emailHistorico.setEmail(email.getEmail());
						 emailHistorico.setDescripcion(email.getDescripcion());
						 emailHistorico.setFechaEjecucion(new Date());
						 emailHistorico.setTipoEjecucion("MODIFICAR");
						 emailHistorico.setIdOperador(email.getOperador());
						 // The history row keeps idEmail and idIndividuo, so the address can still
						 // be traced after its Emails row is unlinked here.
						 emailModificar.setIndividuoEvaluacion(null);
						 genericDao.guardar(emailHistorico);
						 genericDao.modificar(emailModificar);
						 Emails mails = new Emails();
						 mails.setEmail(emailNuevo);
						 mails.setIndividuoEvaluacion(individuo);            		
						 genericDao.guardar(mails);
						 List mailSet = new ArrayList();
						 for (Iterator iterMails = emailList.iterator(); iterMails.hasNext();) {
							 Emails mailsTemp = (Emails) iterMails.next();
							 if (!mailsTemp.getEmail().getIdEmail().equals(idMail))
							 {
								 Operador operador1 = new Operador();
								 Email mailTemp = new Email();
								 mailTemp.setDescripcion(mailsTemp.getEmail().getDescripcion());
								 mailTemp.setEmail(mailsTemp.getEmail().getEmail());
								 mailTemp.setIdEmail(mailsTemp.getEmail().getIdEmail());
								 mailTemp.setFechaAlta(mailsTemp.getEmail().getFechaAlta());
								 if (mailsTemp.getEmail().getOperador()!=null)
								 {
									 operador1.setCodigo(mailsTemp.getEmail().getOperador().getCodigo());
									 operador1.setApellido(mailsTemp.getEmail().getOperador().getApellido());
									 operador1.setNombre(mailsTemp.getEmail().getOperador().getNombre());
									 mailTemp.setOperador(operador1);
								 }                		
								 mailSet.add(mailTemp);
							 }
						 }   
						 Operador operador2 = new Operador();
						 operador2.setCodigo(opera.getCodigo());
						 operador2.setApellido(opera.getApellido());
						 operador2.setNombre(opera.getNombre());            		
						 emailNuevo.setOperador(operador2);
						 
						 mailSet.add(emailNuevo);
						 return mailSet;
					 } catch (Exception e) {
						 throw new RuntimeException(e);
					 }
				 }
			 });
		 } catch (Exception e) {
			 throw new ClienteTransaccionException("Error Inesperado");
		 }
	}
	
	/**
	 * Telephone version of modificarEmail, taking the id of the telephone to replace and the new
	 * Telefono. TelefonoHistorico gets a field-by-field copy including a
	 * fresh TipoTelefono, so the stored telephone's tipo must be set.
	 */
	public List modificarTelefono(final Long operador,final Long idTelefonoDesasociar,final Telefono telefonoNuevo,final Long idIndividuo) throws ClienteTransaccionException {
		 try {
			 return  (List) transactionTemplateSpring.execute(new TransactionCallback() {
				 public List doInTransaction(TransactionStatus arg0) {
					 try {
						 IndividuoEvaluacion individuo = null;
						 individuo =BuscarIndividuo(idIndividuo);
						 
						 if(individuo == null)
							 throw new ClienteTransaccionException("Error Inesperado");
						 Filtro filtro = new Filtro("telefono.idTelefono", 1, idTelefonoDesasociar);
						 // As in modificarEmail, the Telefonos row is found by telephone id alone,
						 // then unlinked and updated rather than deleted.
						 Telefonos emailModificar =  (Telefonos)genericDao.listar(filtro,Telefonos.class.getName()).get(0);
						 telefonoNuevo.setFechaAlta(new Date());
						 Telefono email = emailModificar.getTelefono();
						 Filtro filtro1 = new Filtro("individuoEvaluacion.idIndividuo",1,idIndividuo); 	
						 List emailList = genericDao.listar(filtro1,Telefonos.class.getName());
						 Filtro filtro2 = new Filtro("codigo",1,operador); 	
						 Operador opera =  (Operador)genericDao.listar(filtro2,Operador.class.getName()).get(0);
						 telefonoNuevo.setOperador(opera);
						 
						 // The history row keeps the old telephone's own operator and fechaAlta
						 // and is tagged MODIFICAR. telefonoNuevo gets the acting operator and a
						 // new fechaAlta.
						 TelefonoHistorico emailHistorico = new TelefonoHistorico();
						 emailHistorico.setIdIndividuo(idIndividuo);
						 emailHistorico.setIdTelefono(email.getIdTelefono());
						 emailHistorico.setCodArea(email.getCodArea());
						 emailHistorico.setNroTlefono(email.getNroTlefono());
						 emailHistorico.setEsCelular(email.getEsCelular());
						 emailHistorico.setEsFax(email.getEsFax());
						 emailHistorico.setHorarios(email.getHorarios());
						 emailHistorico.setNroInterno(email.getNroInterno());
						 emailHistorico.setDescripcion(email.getDescripcion());
						 emailHistorico.setFechaAlta(email.getFechaAlta());
						 TipoTelefono tipTelefono = new TipoTelefono();
						 tipTelefono.setDescripcion(email.getTipo().getDescripcion());
						 tipTelefono.setIdTipoTelefono(email.getTipo().getIdTipoTelefono());
						 tipTelefono.setParaComercio(email.getTipo().getParaComercio());
						 tipTelefono.setParaEvaluacion(email.getTipo().getParaEvaluacion());
						 tipTelefono.setParaProveedor(email.getTipo().getParaProveedor());
						 emailHistorico.setTipo(tipTelefono);
						 emailHistorico.setOperador(email.getOperador());
						 
						 emailHistorico.setFechaEjecucion(new Date());
						 emailHistorico.setTipoEjecucion("MODIFICAR");
						 emailModificar.setIndividuoEvaluacion(null);
						 genericDao.guardar(emailHistorico);
						 genericDao.modificar(emailModificar);
						 Telefonos mails = new Telefonos();
						 mails.setTelefono(telefonoNuevo);
						 mails.setIndividuoEvaluacion(individuo);            		
						 genericDao.guardar(mails);
						 List mailSet = new ArrayList();
						 // The returned list omits idTelefonoDesasociar and copies each remaining
						 // telephone together with its tipo, so every stored telephone must have a
						 // tipo. telefonoNuevo is appended last, carrying a copy of the acting
						 // operator.
						 for (Iterator iterMails = emailList.iterator(); iterMails.hasNext();) {
							 Telefonos mailsTemp = (Telefonos) iterMails.next();
							 if (!mailsTemp.getTelefono().getIdTelefono().equals(idTelefonoDesasociar))
							 {
								 Operador operador1 = new Operador();
								 Telefono mailTemp = new Telefono();
								 mailTemp.setIdTelefono(mailsTemp.getTelefono().getIdTelefono());
								 mailTemp.setCodArea(mailsTemp.getTelefono().getCodArea());
								 mailTemp.setNroTlefono(mailsTemp.getTelefono().getNroTlefono());
								 mailTemp.setEsCelular(mailsTemp.getTelefono().getEsCelular());
								 mailTemp.setEsFax(mailsTemp.getTelefono().getEsFax());
								 mailTemp.setHorarios(mailsTemp.getTelefono().getHorarios());
								 mailTemp.setNroInterno(mailsTemp.getTelefono().getNroInterno());
								 mailTemp.setDescripcion(mailsTemp.getTelefono().getDescripcion());
								 mailTemp.setFechaAlta(mailsTemp.getTelefono().getFechaAlta());
								 TipoTelefono tipTelefono1 = new TipoTelefono();
								 tipTelefono1.setDescripcion(mailsTemp.getTelefono().getTipo().getDescripcion());
								 tipTelefono1.setIdTipoTelefono(mailsTemp.getTelefono().getTipo().getIdTipoTelefono());
								 tipTelefono1.setParaComercio(mailsTemp.getTelefono().getTipo().getParaComercio());
								 tipTelefono1.setParaEvaluacion(mailsTemp.getTelefono().getTipo().getParaEvaluacion());
								 tipTelefono1.setParaProveedor(mailsTemp.getTelefono().getTipo().getParaProveedor());
								 mailTemp.setTipo(tipTelefono1);
								 if (mailsTemp.getTelefono().getOperador()!=null)
								 {
									 operador1.setCodigo(mailsTemp.getTelefono().getOperador().getCodigo());
									 operador1.setApellido(mailsTemp.getTelefono().getOperador().getApellido());
									 operador1.setNombre(mailsTemp.getTelefono().getOperador().getNombre());
									 mailTemp.setOperador(operador1);
								 }                		
								 mailSet.add(mailTemp);
							 }
						 }   
						 Operador operador2 = new Operador();
						 operador2.setCodigo(opera.getCodigo());
						 operador2.setApellido(opera.getApellido());
						 operador2.setNombre(opera.getNombre());            		
						 telefonoNuevo.setOperador(operador2);
						 
						 mailSet.add(telefonoNuevo);
						 return mailSet;
					 } catch (Exception e) {
						 throw new RuntimeException(e);
					 }
				 }
			 });
		 } catch (Exception e) {
			 throw new ClienteTransaccionException("Error Inesperado");
		 }
	}	
	
	
	
	/**
	 * Unlinks the address idMail from the individuo and records it as ELIMINAR in EmailHistorico.
	 * No address is created, and the returned list is the remaining addresses read before the
	 * change. Unlike modificarEmail, the stored Email's operator is overwritten with the acting
	 * operator, and the history records that operator as well.
	 */
	@SuppressWarnings("unchecked")
	public List eliminarEmail(final Long operador,final Long idMail,final Long idIndividuo) throws ClienteTransaccionException {
		 try {
			 return  (List) transactionTemplateSpring.execute(new TransactionCallback() {
				 public List doInTransaction(TransactionStatus arg0) {
					 try {
						 IndividuoEvaluacion individuo = null;
						 individuo =BuscarIndividuo(idIndividuo);
						 
						 if(individuo == null)
							 throw new ClienteTransaccionException("Error Inesperado");
						 Filtro filtro = new Filtro("email.idEmail", 1, idMail);
						 Emails emailModificar =  (Emails)genericDao.listar(filtro,Emails.class.getName()).get(0);
						 Filtro filtro1 = new Filtro("individuoEvaluacion.idIndividuo",1,idIndividuo); 	
						 List emailList = genericDao.listar(filtro1,Emails.class.getName());
						 Email email = emailModificar.getEmail();
						 Filtro filtro2 = new Filtro("codigo",1,operador); 	
						 Operador opera =  (Operador)genericDao.listar(filtro2,Operador.class.getName()).get(0);
						 email.setOperador(opera);
						 EmailHistorico emailHistorico = new EmailHistorico();
						 emailHistorico.setIdEmail(email.getIdEmail());
						 emailHistorico.setIdIndividuo(idIndividuo);
						 emailHistorico.setEmail(email.getEmail());
						 emailHistorico.setDescripcion(email.getDescripcion());
						 emailHistorico.setFechaEjecucion(new Date());
						 emailHistorico.setTipoEjecucion("ELIMINAR");
						 emailHistorico.setIdOperador(opera);
						 emailModificar.setIndividuoEvaluacion(null);
						 genericDao.guardar(emailHistorico);
						 genericDao.modificar(emailModificar);
						 List mailSet = new ArrayList();
						 for (Iterator iterMails = emailList.iterator(); iterMails.hasNext();) {
							 Emails mailsTemp = (Emails) iterMails.next();
							 if (!mailsTemp.getEmail().getIdEmail().equals(idMail))
							 {
								 Operador operador1 = new Operador();
								 Email mailTemp = new Email();
								 mailTemp.setDescripcion(mailsTemp.getEmail().getDescripcion());
								 mailTemp.setEmail(mailsTemp.getEmail().getEmail());
								 mailTemp.setIdEmail(mailsTemp.getEmail().getIdEmail());
								 mailTemp.setFechaAlta(mailsTemp.getEmail().getFechaAlta());
								 if (mailsTemp.getEmail().getOperador()!=null)
								 {
									 operador1.setCodigo(mailsTemp.getEmail().getOperador().getCodigo());
									 operador1.setApellido(mailsTemp.getEmail().getOperador().getApellido());
									 operador1.setNombre(mailsTemp.getEmail().getOperador().getNombre());
									 mailTemp.setOperador(operador1);
								 }                		
								 mailSet.add(mailTemp);
							 }
						 }   
						 return mailSet;
					 } catch (Exception e) {
						 throw new RuntimeException(e);
					 }
				 }
			 });
		 } catch (Exception e) {
			 throw new ClienteTransaccionException("Error Inesperado");
		 }
	}
	
	/**
	 * Telephone counterpart of eliminarEmail, where idMail is a telephone id. The stored
	 * telephone's operator is set to the acting operator before the history copy is made.
	 * TelefonoHistorico copies email.getOperador(), so it records the acting operator, not the
	 * previous one.
	 */
	public List eliminarTelefono(final Long operador,final Long idMail,final Long idIndividuo) throws ClienteTransaccionException {
		 try {
			 return  (List) transactionTemplateSpring.execute(new TransactionCallback() {
				 public List doInTransaction(TransactionStatus arg0) {
					 try {
						 IndividuoEvaluacion individuo = null;
						 individuo =BuscarIndividuo(idIndividuo);
						 
						 if(individuo == null)
							 throw new ClienteTransaccionException("Error Inesperado");
						 Filtro filtro = new Filtro("telefono.idTelefono", 1, idMail);
						 Telefonos emailModificar =  (Telefonos)genericDao.listar(filtro,Telefonos.class.getName()).get(0);
						 Filtro filtro1 = new Filtro("individuoEvaluacion.idIndividuo",1,idIndividuo); 	
						 List emailList = genericDao.listar(filtro1,Telefonos.class.getName());
						 Telefono email = emailModificar.getTelefono();
						 Filtro filtro2 = new Filtro("codigo",1,operador); 	
						 Operador opera =  (Operador)genericDao.listar(filtro2,Operador.class.getName()).get(0);
						 email.setOperador(opera);
						 TelefonoHistorico emailHistorico = new TelefonoHistorico();
						 emailHistorico.setIdIndividuo(idIndividuo);
						 emailHistorico.setIdTelefono(email.getIdTelefono());
						 emailHistorico.setCodArea(email.getCodArea());
						 emailHistorico.setNroTlefono(email.getNroTlefono());
						 emailHistorico.setEsCelular(email.getEsCelular());
						 emailHistorico.setEsFax(email.getEsFax());
						 emailHistorico.setHorarios(email.getHorarios());
						 emailHistorico.setNroInterno(email.getNroInterno());
						 emailHistorico.setDescripcion(email.getDescripcion());
						 emailHistorico.setFechaAlta(email.getFechaAlta());
						 TipoTelefono tipTelefono = new TipoTelefono();
						 tipTelefono.setDescripcion(email.getTipo().getDescripcion());
						 tipTelefono.setIdTipoTelefono(email.getTipo().getIdTipoTelefono());
						 tipTelefono.setParaComercio(email.getTipo().getParaComercio());
						 tipTelefono.setParaEvaluacion(email.getTipo().getParaEvaluacion());
						 tipTelefono.setParaProveedor(email.getTipo().getParaProveedor());
						 emailHistorico.setTipo(tipTelefono);
						 emailHistorico.setOperador(email.getOperador());						 
						 emailHistorico.setFechaEjecucion(new Date());
						 emailHistorico.setTipoEjecucion("ELIMINAR");
						 emailModificar.setIndividuoEvaluacion(null);						 
						 genericDao.guardar(emailHistorico);
						 genericDao.modificar(emailModificar);
						 
						 List mailSet = new ArrayList();
						 for (Iterator iterMails = emailList.iterator(); iterMails.hasNext();) {
							 Telefonos mailsTemp = (Telefonos) iterMails.next();
							 if (!mailsTemp.getTelefono().getIdTelefono().equals(idMail))
							 {
								 Operador operador1 = new Operador();
								 Telefono mailTemp = new Telefono();
								 mailTemp.setIdTelefono(mailsTemp.getTelefono().getIdTelefono());
								 mailTemp.setCodArea(mailsTemp.getTelefono().getCodArea());
								 mailTemp.setNroTlefono(mailsTemp.getTelefono().getNroTlefono());
								 mailTemp.setEsCelular(mailsTemp.getTelefono().getEsCelular());
								 mailTemp.setEsFax(mailsTemp.getTelefono().getEsFax());
								 mailTemp.setHorarios(mailsTemp.getTelefono().getHorarios());
								 mailTemp.setNroInterno(mailsTemp.getTelefono().getNroInterno());
								 mailTemp.setDescripcion(mailsTemp.getTelefono().getDescripcion());
								 mailTemp.setFechaAlta(mailsTemp.getTelefono().getFechaAlta());							 
								 TipoTelefono tipTelefono1 = new TipoTelefono();
								 tipTelefono1.setDescripcion(mailsTemp.getTelefono().getTipo().getDescripcion());
								 tipTelefono1.setIdTipoTelefono(mailsTemp.getTelefono().getTipo().getIdTipoTelefono());
								 tipTelefono1.setParaComercio(mailsTemp.getTelefono().getTipo().getParaComercio());
								 tipTelefono1.setParaEvaluacion(mailsTemp.getTelefono().getTipo().getParaEvaluacion());
								 tipTelefono1.setParaProveedor(mailsTemp.getTelefono().getTipo().getParaProveedor());
								 mailTemp.setTipo(tipTelefono1);
								 if (mailsTemp.getTelefono().getOperador()!=null)
								 {
									 operador1.setCodigo(mailsTemp.getTelefono().getOperador().getCodigo());
									 operador1.setApellido(mailsTemp.getTelefono().getOperador().getApellido());
									 operador1.setNombre(mailsTemp.getTelefono().getOperador().getNombre());
									 mailTemp.setOperador(operador1);
								 }                		
								 mailSet.add(mailTemp);
							 }
						 }   
						 
						 return mailSet;
					 } catch (Exception e) {
						 throw new RuntimeException(e);
					 }
				 }
			 });
		 } catch (Exception e) {
			 throw new ClienteTransaccionException("Error Inesperado");
		 }

	}
	
	/**
	 * Lookup helper used by the email and telephone methods; it runs inside the caller's
	 * transaction and returns null handling to the caller, which stops on a null individuo.
	 */
	private IndividuoEvaluacion BuscarIndividuo(Long id) { 
        return ((IndividuoEvaluacionDaoHibernateImpl) individuoEvaluacionDao).buscarEvaIndividuos(id);
    } 
	
	/**
	 * Used only to confirm that a telephone's tipo id exists; callers treat a null result as
	 * failure.
	 */
	private TipoTelefono BuscarTipoTelefono(Long id) { 
        return ((TipoTelefonoDaoHibernateImpl) tipoTelefonoDao).buscarTipoTelefono(id);
    } 
	
	/**
	 * Saves telefono for the individuo after checking that its tipo id exists. The looked-up
	 * TipoTelefono serves only as that check, and telefono keeps the tipo object it arrived with,
	 * which must not be null. The returned list copies each entry of individuo.getTelefonos(),
	 * loaded before the save, and appends telefono last with a copy of the acting operator.
	 */
	@SuppressWarnings("unchecked")
	public List agregarTelefono(final Long operador, final Telefono telefono, final Long idIndividuo) throws ClienteTransaccionException {
		 try {
			 return  (List) transactionTemplateSpring.execute(new TransactionCallback() {
				 public List doInTransaction(TransactionStatus arg0) {
					 try {
						 IndividuoEvaluacion individuo = null;
						 individuo =BuscarIndividuo(idIndividuo);
						 
						 if(individuo == null)
							 throw new ClienteTransaccionException("Error Inesperado");
						 
						 TipoTelefono tipoTel = null;
						 tipoTel =BuscarTipoTelefono(telefono.getTipo().getIdTipoTelefono());
						 
						 if(tipoTel == null)
							 throw new ClienteTransaccionException("Error Inesperado"); 
						 
						 Filtro filtro2 = new Filtro("codigo",1,operador); 	
						 Operador opera =  (Operador)genericDao.listar(filtro2,Operador.class.getName()).get(0);
						 telefono.setOperador(opera);
						 telefono.setFechaAlta(new Date());
						 Telefonos telefonos = new Telefonos();
						 telefonos.setTelefono(telefono);
						 telefonos.setIndividuoEvaluacion(individuo);
						 genericDao.guardar(telefonos);
						 List telSet = new ArrayList();
						 for (Iterator iterTels = individuo.getTelefonos().iterator(); iterTels.hasNext();) {
							 Telefonos telsTemp = (Telefonos) iterTels.next(); 
							 Telefono telTemp = new Telefono();
							 Operador operador1 = new Operador();
							 telTemp.setIdTelefono(telsTemp.getTelefono().getIdTelefono());
							 telTemp.setCodArea(telsTemp.getTelefono().getCodArea());
							 telTemp.setNroTlefono(telsTemp.getTelefono().getNroTlefono());
							 telTemp.setEsCelular(telsTemp.getTelefono().getEsCelular());
							 telTemp.setEsFax(telsTemp.getTelefono().getEsFax());
							 telTemp.setHorarios(telsTemp.getTelefono().getHorarios());
							 telTemp.setNroInterno(telsTemp.getTelefono().getNroInterno());
							 telTemp.setDescripcion(telsTemp.getTelefono().getDescripcion());
							 telTemp.setFechaAlta(telsTemp.getTelefono().getFechaAlta());
							 TipoTelefono tipTelefono = new TipoTelefono();
							 telsTemp.getTelefono().getTipo();
							 tipTelefono.setDescripcion(telsTemp.getTelefono().getTipo().getDescripcion());
							 tipTelefono.setIdTipoTelefono(telsTemp.getTelefono().getTipo().getIdTipoTelefono());
							 tipTelefono.setParaComercio(telsTemp.getTelefono().getTipo().getParaComercio());
							 tipTelefono.setParaEvaluacion(telsTemp.getTelefono().getTipo().getParaEvaluacion());
							 tipTelefono.setParaProveedor(telsTemp.getTelefono().getTipo().getParaProveedor());
							 telTemp.setTipo(tipTelefono);
							 if (telsTemp.getTelefono().getOperador()!=null)
							 {
								 operador1.setCodigo(telsTemp.getTelefono().getOperador().getCodigo());
								 operador1.setApellido(telsTemp.getTelefono().getOperador().getApellido());
								 operador1.setNombre(telsTemp.getTelefono().getOperador().getNombre());
								 telTemp.setOperador(operador1);
							 }                		
							 telSet.add(telTemp);
						 }   
						 Operador operador2 = new Operador();
						 operador2.setCodigo(opera.getCodigo());
						 operador2.setApellido(opera.getApellido());
						 operador2.setNombre(opera.getNombre());            		
						 telefono.setOperador(operador2);
						 
						 telSet.add(telefono);
						 return telSet;
					 } catch (Exception e) {
						throw new RuntimeException(e);
					 }
				 }
			 });
		 } catch (Exception e) {
			 throw new ClienteTransaccionException("Error Inesperado");
		 }
	}	
	
	/**
	 * Same flow as agregarTelefono, applied to a SucEmpresa found by idSucEmpresa through
	 * genericDao. The telephone is linked through a new SucTelefono, and the returned list comes
	 * from the SucEmpresa's getSucTelefonos() with telefono last. There is no individuo check, and
	 * a missing SucEmpresa makes get(0) throw, ending as "Error Inesperado".
	 */
	@SuppressWarnings("unchecked")
	public List agregarTelefonoLaboral(final Long operador, final Telefono telefono, final Long idSucEmpresa) throws ClienteTransaccionException {
		 try {
			 return  (List) transactionTemplateSpring.execute(new TransactionCallback() {
				 public List doInTransaction(TransactionStatus arg0) {
					 try {						 
						 Filtro filtro3 = new Filtro("idSucEmpresa",1,idSucEmpresa);
						 SucEmpresa individuo =  (SucEmpresa)genericDao.listar(filtro3,SucEmpresa.class.getName()).get(0);
						 TipoTelefono tipoTel = null;
						 tipoTel =BuscarTipoTelefono(telefono.getTipo().getIdTipoTelefono());
						 
						 if(tipoTel == null)
							 throw new ClienteTransaccionException("Error Inesperado");						 
						 Filtro filtro2 = new Filtro("codigo",1,operador); 	
						 Operador opera =  (Operador)genericDao.listar(filtro2,Operador.class.getName()).get(0);
						 telefono.setOperador(opera);
						 telefono.setFechaAlta(new Date());
						 SucTelefono telefonos = new SucTelefono();
						 telefonos.setTelefono(telefono);
						 telefonos.setSucEmpresa(individuo);
						 genericDao.guardar(telefonos);
						 List telSet = new ArrayList();
						 for (Iterator iterTels = individuo.getSucTelefonos().iterator(); iterTels.hasNext();) {
							 SucTelefono telsTemp = (SucTelefono) iterTels.next(); 
							 Telefono telTemp = new Telefono();
							 Operador operador1 = new Operador();
							 telTemp.setIdTelefono(telsTemp.getTelefono().getIdTelefono());
							 telTemp.setCodArea(telsTemp.getTelefono().getCodArea());
							 telTemp.setNroTlefono(telsTemp.getTelefono().getNroTlefono());
							 telTemp.setEsCelular(telsTemp.getTelefono().getEsCelular());
							 telTemp.setEsFax(telsTemp.getTelefono().getEsFax());
							 telTemp.setHorarios(telsTemp.getTelefono().getHorarios());
							 telTemp.setNroInterno(telsTemp.getTelefono().getNroInterno());
							 telTemp.setDescripcion(telsTemp.getTelefono().getDescripcion());
							 telTemp.setFechaAlta(telsTemp.getTelefono().getFechaAlta());
							 TipoTelefono tipTelefono = new TipoTelefono();
							 telsTemp.getTelefono().getTipo();
							 tipTelefono.setDescripcion(telsTemp.getTelefono().getTipo().getDescripcion());
							 tipTelefono.setIdTipoTelefono(telsTemp.getTelefono().getTipo().getIdTipoTelefono());
							 tipTelefono.setParaComercio(telsTemp.getTelefono().getTipo().getParaComercio());
							 tipTelefono.setParaEvaluacion(telsTemp.getTelefono().getTipo().getParaEvaluacion());
							 tipTelefono.setParaProveedor(telsTemp.getTelefono().getTipo().getParaProveedor());
							 telTemp.setTipo(tipTelefono);
							 if (telsTemp.getTelefono().getOperador()!=null)
							 {
								 operador1.setCodigo(telsTemp.getTelefono().getOperador().getCodigo());
								 operador1.setApellido(telsTemp.getTelefono().getOperador().getApellido());
								 operador1.setNombre(telsTemp.getTelefono().getOperador().getNombre());
								 telTemp.setOperador(operador1);
							 }                		
							 telSet.add(telTemp);
						 }   
						 Operador operador2 = new Operador();
						 operador2.setCodigo(opera.getCodigo());
						 operador2.setApellido(opera.getApellido());
						 operador2.setNombre(opera.getNombre());            		
						 telefono.setOperador(operador2);
						 
						 telSet.add(telefono);
						 return telSet;
					 } catch (Exception e) {
						throw new RuntimeException(e);
					 }
				 }
			 });
		 } catch (Exception e) {
			 throw new ClienteTransaccionException("Error Inesperado");
		 }
	}

	/**
	 * Lists every telephone tipo straight from the DAO, outside the template.
	 */
	public List cargarCmbTipoTelefono() {
		return ((TipoTelefonoDaoHibernateImpl) tipoTelefonoDao).listarTodos();
	}

	public MotivoCierreCuentaClienteService getMotivoCierreCuentaClienteService() {
		return motivoCierreCuentaClienteService;
	}

	public void setMotivoCierreCuentaClienteService(
			MotivoCierreCuentaClienteService motivoCierreCuentaClienteService) {
		this.motivoCierreCuentaClienteService = motivoCierreCuentaClienteService;
	}
	
	
}
