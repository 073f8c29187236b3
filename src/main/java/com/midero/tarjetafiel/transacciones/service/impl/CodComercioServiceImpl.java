/*
 * Runs CodComercio persistence, and the adding of e-mails and phones to a SucEmpresa branch,
 * inside Spring programmatic transactions, and turns failures into CodComercioException or, for
 * duplicates and missing rows, a dedicated exception type. Every operation except
 * buscarComercioConsultaFlex and cargarCmbTipoTelefono hands a callback to the single shared
 * transactionTemplate. That callback calls the DAOs, and a RuntimeException from them rolls the
 * transaction back, escapes execute, and is caught and rewrapped with a Spanish message. The
 * template exists only after setTransactionManager has run, so the transaction manager and the
 * DAOs must be injected before any operation is used. agregarEmail and agregarTelefono save a link
 * object and return fresh copies of the branch's entries in the same transaction.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.dao.SucEmpresaDao;
import com.midero.tarjetafiel.general.dao.TipoTelefonoDao;
import com.midero.tarjetafiel.general.dao.impl.SucEmpresaDaoHibernateImpl;
import com.midero.tarjetafiel.general.dao.impl.TipoTelefonoDaoHibernateImpl;
import com.midero.tarjetafiel.general.negocio.Email;
import com.midero.tarjetafiel.general.negocio.SucEmail;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.general.negocio.SucTelefono;
import com.midero.tarjetafiel.general.negocio.Telefono;
import com.midero.tarjetafiel.general.negocio.TipoTelefono;
import com.midero.tarjetafiel.transacciones.dao.CodComercioDao;
import com.midero.tarjetafiel.transacciones.dao.impl.CodComercioDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.CodComercioDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CodComercioException;
import com.midero.tarjetafiel.transacciones.exception.CodComercioNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.service.CodComercioService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CodComercioServiceImpl implements CodComercioService {

	/**
	 * Receives all CodComercio reads and writes; buscarComercioConsultaFlex casts it, so it must
	 * be a CodComercioDaoHibernateImpl for that method to work.
	 */
	private CodComercioDao codcomercioDao;
	/**
	 * Used only through BuscarSucEmpresa, which casts it to SucEmpresaDaoHibernateImpl; with
	 * another implementation the e-mail and phone operations roll back and report
	 * CodComercioException.
	 */
	private SucEmpresaDao sucEmpresaDao;
	/**
	 * Cast to TipoTelefonoDaoHibernateImpl by BuscarTipoTelefono and by cargarCmbTipoTelefono; in
	 * the latter a ClassCastException reaches the caller unwrapped.
	 */
	private TipoTelefonoDao tipoTelefonoDao;
	/**
	 * Saves the SucEmail and SucTelefono link objects inside the two add operations.
	 */
	private IGenericDao genericDao;
	/**
	 * Kept only for its getter; all transactional work goes through the template built from it.
	 */
	private PlatformTransactionManager transactionManager;
	/**
	 * Shared by every call on this instance. The read methods reset its propagation to
	 * PROPAGATION_REQUIRED, which is also a new template's default, so the write methods that
	 * never set it behave the same way.
	 */
	private TransactionTemplate transactionTemplate;

    
	/**
	 * DataIntegrityViolationException is caught before the general Exception, so any constraint
	 * clash during the save, not only a repeated key, is reported as
	 * CodComercioDuplicateException; the specific catch has to stay first.
	 */
	public void grabarCodComercio(final CodComercio pObject)
	throws CodComercioException {
        try {                   
            this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                    
                	codcomercioDao.grabarCodComercio(pObject);
                }
            });
        } catch (DataIntegrityViolationException ex){
            String msg = "La codcomercio ya existe en la base de datos.";
            throw new CodComercioDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "La codcomercio no pudo ser grabada.";
            throw new CodComercioException(msg, e);
        }
    }

	/**
	 * Returns the DAO's listarTodosFlex list for filtro as is. A failure of the DAO or of the
	 * template, including a template that was never built, becomes CodComercioException with the
	 * cause kept.
	 */
	public List getCodComercioFlex(final Filtro filtro)
			throws CodComercioException {
		try {
			  
			// PROPAGATION_REQUIRED joins an active transaction if there is one and otherwise
			// starts one; the setting stays on the shared template for later calls.
			transactionTemplate.setPropagationBehavior(
	                    TransactionDefinition.PROPAGATION_REQUIRED
	            );
	        	            
	            return (List) this.transactionTemplate.execute( new TransactionCallback() {
	       		        public Object doInTransaction(TransactionStatus status) {
	       		        	
	       		        	List lista = codcomercioDao.listarTodosFlex(filtro);
	       		        	
	       		        	           		        	            		        	           		        	
	       		        	return lista;
	       		        	
	       		        }
	       		    });
			
		} catch (Exception e) {
            String msg = "La lista de codcomercio no pudo ser leida.";
            throw new CodComercioException(msg, e);
        }		
	}
	
	/**
	 * Runs outside the template, so this method starts no transaction and DAO exceptions reach the
	 * caller unwrapped; a DAO of another class throws ClassCastException.
	 */
	public CodComercio buscarComercioConsultaFlex(Filtro filtro) {
		
		return ((CodComercioDaoHibernateImpl)codcomercioDao).getCodComercioFlex(filtro);
		
	}

	/**
	 * Paged variant: passes filtro and paginador to the DAO and casts the result to Paginador. The
	 * cast sits inside the try, so a result of another type is wrapped like any other failure.
	 */
	public Paginador getCodComercioFlex(final Filtro filtro, final Paginador paginador) throws CodComercioException {
		try {			  
			transactionTemplate.setPropagationBehavior(
	                    TransactionDefinition.PROPAGATION_REQUIRED
	            );
	        	            
	        return (Paginador) this.transactionTemplate.execute( new TransactionCallback() {
	       		        public Object doInTransaction(TransactionStatus status) {
	       		        	return codcomercioDao.listarTodosFlex(filtro, paginador);	       		        	
	       		        }
	       		    });
			
		} catch (Exception e) {
            String msg = "La lista de codcomercio no pudo ser leida.";
            throw new CodComercioException(msg, e);
        }		
	}

	/**
	 * Same flow as the list overload of getCodComercioFlex, but it uses the DAO's listarTodos.
	 * Whatever the DAO returns for no matches is passed through untouched.
	 */
	public List getCodComercio(final Filtro filtro)
	throws CodComercioException {
		try {
			  
			transactionTemplate.setPropagationBehavior(
	                    TransactionDefinition.PROPAGATION_REQUIRED
	            );
	        	            
	            return (List) this.transactionTemplate.execute( new TransactionCallback() {
	       		        public Object doInTransaction(TransactionStatus status) {
	       		        	
	       		        	List lista = codcomercioDao.listarTodos(filtro);
	       		        	
	       		        	           		        	            		        	           		        	
	       		        	return lista;
	       		        	
	       		        	
	       		        }
	       		    });
			
		} catch (Exception e) {
            String msg = "La lista de codcomercio no pudo ser leida.";
            throw new CodComercioException(msg, e);
        }		
	}

	/**
	 * The DAO result is returned as is, so a null from buscarCodComercio becomes a null return
	 * rather than an exception.
	 */
	public CodComercio leerCodComercio(final Long id)
	throws CodComercioException {
        try {
            this.transactionTemplate.setPropagationBehavior(
                    TransactionDefinition.PROPAGATION_REQUIRED
            );
            return (CodComercio) this.transactionTemplate.execute( new TransactionCallback() {
		        public Object doInTransaction(TransactionStatus status) {
		                                         
		            CodComercio codComercio =
		            	codcomercioDao.buscarCodComercio(id);                        
		             		        	
		        	return codComercio;
		        }
		    });
            
        } catch (HibernateObjectRetrievalFailureException ex){
            String msg = "La CodComercio no existe en la base de datos.";
            throw new CodComercioNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La codcomercio no pudo leerse desde la base de datos.";
            throw new CodComercioException(msg, e);
        }
    }

	/**
	 * Deletes by id inside a transaction. This method and the other writes never set propagation;
	 * they use whatever the shared template carries.
	 */
	public void borrarCodComercio(final Long id)
	throws CodComercioException {
        try {
        	this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                   
                	codcomercioDao.borrarCodComercio(id);
                }
            });
        } catch (Exception e) {
            String msg = "La codcomercio no pudo borrase.";
            throw new CodComercioException(msg, e);
        }
	}

	/**
	 * Overload that hands the entity itself to the DAO instead of its id; errors are wrapped the
	 * same way.
	 */
	public void borrarCodComercio(final CodComercio pObject)
	throws CodComercioException {
        try {
        	this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                   
                	codcomercioDao.borrarCodComercio(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "La codcomercio no pudo borrase.";
            throw new CodComercioException(msg, e);
        }
	}

	/**
	 * Unlike grabarCodComercio, integrity violations are not singled out here, so every failure
	 * becomes CodComercioException.
	 */
	public void actualizarCodComercio(final CodComercio pObject)
	throws CodComercioException {
        try {                      
            this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                    
                	codcomercioDao.actualizarCodComercio(pObject);
                }
            });                                 
        } catch (Exception e) {
            String msg = "La codcomercio no pudo actualizarse.";
            throw new CodComercioException(msg, e);
        }
	}

	public CodComercioDao getCodComercioDao() {
		return codcomercioDao;
	}

	public void setCodComercioDao(CodComercioDao codcomercioDao) {
		this.codcomercioDao = codcomercioDao;
	}

	 public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Must be called before any transactional method because it builds the template they use.
	 * Calling it again replaces that template with a fresh one for the new manager.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
	public SucEmpresaDao getSucEmpresaDao() {
		return sucEmpresaDao;
	}

	public void setSucEmpresaDao(SucEmpresaDao sucEmpresaDao) {
		this.sucEmpresaDao = sucEmpresaDao;
	}

	public TipoTelefonoDao getTipoTelefonoDao() {
		return tipoTelefonoDao;
	}

	public void setTipoTelefonoDao(TipoTelefonoDao tipoTelefonoDao) {
		this.tipoTelefonoDao = tipoTelefonoDao;
	}
	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	/**
	 * Saves a SucEmail linking email to the branch with the given id. Returns the branch's e-mails
	 * plus the new one, or throws CodComercioException if any step fails.
	 */
	public List agregarEmail(final Email email, final Long idSucEmpresa) 
			throws CodComercioException {		
        try {                   
            return (List) this.transactionTemplate.execute( new TransactionCallback() {
	        public List doInTransaction(TransactionStatus status) {	       		                     
	        		// Every failure inside this callback is caught here and rethrown unchecked,
	        		// including the missing-branch check below, so the transaction rolls back.
	        		// The outer catch turns it, like a failure of the template itself,
	        		// into CodComercioException.
	        		try {	        		
	        			SucEmpresa sucEmpresa = null;
		        	    sucEmpresa = BuscarSucEmpresa(idSucEmpresa);
		        	    if ( sucEmpresa == null ) {
		        	    	throw new CodComercioException("Error Inesperado");
		        	    }		        	    
		        	    // The registration date is set on the caller's email before the save, so
		        	    // the object returned as the last list element carries it too.
		        	    email.setFechaAlta(new Date());
		        	    SucEmail mails = new SucEmail();
		        	    mails.setEmail(email);		        	    
		        	    mails.setSucEmpresa(sucEmpresa);
		        	    // The link is saved before the list is built, so a failure while copying
		        	    // the branch's e-mails still rolls this save back.
		        	    genericDao.guardar(mails);
		        	    // Copies of the existing e-mails plus the new one
		        	    List mailSet = new ArrayList();
		        	    Iterator iterMails = sucEmpresa.getSucEmails().iterator();
		        	    while(iterMails.hasNext()){		             
		        	    	// Each copy carries only the description, the address and the id. The
		        	    	// last entry added after the loop is the caller's email object itself,
		        	    	// not a copy.
		        	    	SucEmail mailsTemp = (SucEmail)iterMails.next();
		        	    	Email mailTemp = new Email();
		        	    	mailTemp.setDescripcion(mailsTemp.getEmail().getDescripcion());
		        	    	mailTemp.setEmail(mailsTemp.getEmail().getEmail());
		        	    	mailTemp.setIdEmail(mailsTemp.getEmail().getIdEmail());
		        	    	mailSet.add(mailTemp);
		        	    }
		        	  	mailSet.add(email);
		    			return mailSet;
	        		}catch(Exception e) {	            		
	            		e.printStackTrace();
	            		throw new RuntimeException(e);
	            	}   	       
                	
	        
	        }});
        } catch (Exception e) {
            // This exception carries no cause. The inner printStackTrace is the only record of
            // what failed, and a failure of the template itself is not printed at all.
            throw new CodComercioException("Error Inesperado");
        }
	}
	
	  
	  /**
	   * Looks the branch up through the concrete Hibernate DAO; both add operations treat a null
	   * result as a failure and roll back.
	   */
	  private SucEmpresa BuscarSucEmpresa(Long id) {
			
			return ((SucEmpresaDaoHibernateImpl)sucEmpresaDao).buscarSucEmpresa(id);
			
		}
	  /**
	   * Used only by agregarTelefono, to confirm that the phone's type exists.
	   */
	  private TipoTelefono BuscarTipoTelefono(Long id) {
			
			return ((TipoTelefonoDaoHibernateImpl)tipoTelefonoDao).buscarTipoTelefono(id);
			
		}
	  
	/**
	 * Saves a SucTelefono linking telefono to the branch with the given id. Returns copies of the
	 * branch's phones followed by the caller's telefono, or throws CodComercioException on failure.
	 */
	public List agregarTelefono(final Telefono telefono, final Long idSucEmpresa) 
	throws CodComercioException {		
		try {                   
	        return (List) this.transactionTemplate.execute( new TransactionCallback() {
	        	public List doInTransaction(TransactionStatus status) {	       		                     
		    		// As in agregarEmail, any failure below rolls back and becomes
		    		// CodComercioException.
		    		try {	        		
		    			SucEmpresa sucEmpresa = null;
		         	    sucEmpresa = BuscarSucEmpresa(idSucEmpresa);
		         	    if ( sucEmpresa == null ) {
		         	    	throw new CodComercioException("Error Inesperado");
		         	    }	
		         	    TipoTelefono tipoTel = null;
		         	    
		         	    // telefono must carry a type. A null type, or a type id with no matching
		         	    // TipoTelefono, ends in CodComercioException.
		         	    tipoTel = BuscarTipoTelefono(telefono.getTipo().getIdTipoTelefono());
		         	    // The found type is only checked here, and telefono keeps its own tipo
		         	    // object when it is saved.
		         	    if ( tipoTel == null ) {
		         	    	throw new CodComercioException("Error Inesperado");
		         	    }
		         	    
		         	    SucTelefono telefonos = new SucTelefono();
		         	    telefonos.setTelefono(telefono);		        	    
		         	    telefonos.setSucEmpresa(sucEmpresa);
		         	    genericDao.guardar(telefonos);
		         	    
		         	    // Copies of the existing phones plus the new one
		         	    List telSet = new ArrayList();
			        	// Each stored phone is rebuilt field by field, with a new TipoTelefono
			        	// holding five copied type fields. A stored phone whose tipo is null
			        	// throws here and rolls back the new phone as well.
			        	Iterator iterTels = sucEmpresa.getSucTelefonos().iterator();
			        	while(iterTels.hasNext()){		             
			        		SucTelefono telsTemp = (SucTelefono) iterTels.next();
			        	    	Telefono telTemp = new Telefono();
			        	    	telTemp.setIdTelefono(telsTemp.getTelefono().getIdTelefono());
			        	    	telTemp.setCodArea(telsTemp.getTelefono().getCodArea());
			        	    	telTemp.setNroTlefono(telsTemp.getTelefono().getNroTlefono());
			        	    	telTemp.setEsCelular(telsTemp.getTelefono().getEsCelular());
			        	    	telTemp.setEsFax(telsTemp.getTelefono().getEsFax());
			        	    	telTemp.setHorarios(telsTemp.getTelefono().getHorarios());
			        	    	telTemp.setNroInterno(telsTemp.getTelefono().getNroInterno());
			        	    	telTemp.setDescripcion(telsTemp.getTelefono().getDescripcion());			        	    		       
			        	    	
			        	    	TipoTelefono tipTelefono = new TipoTelefono();
			        	    	telsTemp.getTelefono().getTipo();
			        	    	tipTelefono.setDescripcion(telsTemp.getTelefono().getTipo().getDescripcion());
			        	    	tipTelefono.setIdTipoTelefono(telsTemp.getTelefono().getTipo().getIdTipoTelefono());
			        	    	tipTelefono.setParaComercio(telsTemp.getTelefono().getTipo().getParaComercio());
			        	    	tipTelefono.setParaEvaluacion(telsTemp.getTelefono().getTipo().getParaEvaluacion());
			        	    	tipTelefono.setParaProveedor(telsTemp.getTelefono().getTipo().getParaProveedor());
			        	    	
			        	    	telTemp.setTipo(tipTelefono);
			        	    	
			        	    	telSet.add(telTemp);
			        	    }
			        	  	// As in agregarEmail, the last element is the caller's telefono
			        	  	// itself, so it keeps its original tipo rather than a copy.
			        	  	telSet.add(telefono);
			    			return telSet;
		        		}catch(Exception e) {	            		
		            		e.printStackTrace();
		            		throw new RuntimeException(e);
		            	}   	       
	                	
		        
		        }});
	        } catch (Exception e) {
	            // The cause is dropped here too; only the inner printStackTrace shows what failed.
	            throw new CodComercioException("Error Inesperado");
	        }			
		
	}
	/**
	 * Lists phone types straight from the concrete DAO, with no transaction and no exception
	 * wrapping.
	 */
	public List cargarCmbTipoTelefono(){
		
		return ((TipoTelefonoDaoHibernateImpl)tipoTelefonoDao).listarTodos();
	}
}
