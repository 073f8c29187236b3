/*
 * Provides saving, listing, reading, updating and deleting of Empresa records by passing each call
 * to an injected EmpresaDao, plus a lookup by posnet code and paged listings. Saves, updates, both
 * deletes and leerEmpresaFlex run inside a TransactionTemplate that is built when the transaction
 * manager is injected, so setTransactionManager must run before any of them. The other reads call
 * the DAO directly and turn any failure into an EmpresaException. A retrieval failure on a read by
 * id becomes EmpresaNotFoundException instead. The Flex methods cast the DAO to the Hibernate
 * implementation to reach queries that EmpresaDao is not used for here.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.general.dao.EmpresaDao;
import com.midero.tarjetafiel.general.dao.impl.EmpresaDaoHibernateImpl;
import com.midero.tarjetafiel.general.exception.EmpresaException;
import com.midero.tarjetafiel.general.exception.EmpresaNotFoundException;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.general.service.EmpresaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class EmpresaServiceImpl implements EmpresaService {
    private EmpresaDao empresaDao;

    /*
     * Esto es requerido porque estoy usando una base de datos y estoy 
     * teniendo operaciones transaccionales.
     */
    private PlatformTransactionManager transactionManager;
    /**
     * Set only inside setTransactionManager and null until then, yet every transactional method
     * here dereferences it.
     */
    private TransactionTemplate transactionTemplate;

    @Override
    public void grabarEmpresa (final Empresa pObject) throws EmpresaException {
        // A runtime exception from the DAO makes the template roll back and rethrow it as is, so
        // it reaches the caller without being wrapped in EmpresaException.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		protected void doInTransactionWithoutResult(TransactionStatus status) {
			empresaDao.grabarEmpresa (pObject);
			System.out.println("alta empresa transaccional");
		}
	});
    }

    @Override
    public List getEmpresa (Filtro filtro) throws EmpresaException{
    	List empresa = null;
        try {
            empresa = empresaDao.listarTodos(filtro);
        } catch (Exception e) {
            String msg = "La lista de empresa no pudo ser leida.";
            throw (new EmpresaException(msg, e));
        }
        return empresa;
    }
    
    public List getEmpresaFlex(Filtro filtro) throws EmpresaException{
    	List empresa = null;
        try {
            // The cast requires the injected DAO to be an EmpresaDaoHibernateImpl; with any other
            // class the cast throws, and the catch reports that as a failed read.
            empresa = ((EmpresaDaoHibernateImpl)empresaDao).listarTodosFlex(filtro);
        } catch (Exception e) {
            String msg = "La lista de empresa no pudo ser leida.";
            throw (new EmpresaException(msg, e));
        }
        return empresa;
    }
    
    public Object getEmpresaFlex(Filtro filtro, Paginador paginador) throws EmpresaException{
        try {
        	// Only the first filter field is checked. With campos ["codPosnet"] and valores
        	// [1234], one Empresa with code 1234 is returned. With any other first field the DAO
        	// fills the paginador and the paginador is returned. An empty field list, a
        	// non-numeric value or a missing Empresa all end in the catch.
        	if(filtro.getCampos().get(0).equals("codPosnet")){
        		Empresa emp=((EmpresaDaoHibernateImpl)empresaDao).buscarEmpresaPorCodigoPosnet(Long.valueOf(filtro.getValores().get(0).toString()));
        		if(emp==null)
                    throw new Exception("La empresa no existe");
        		return emp;
        	}else
        		((EmpresaDaoHibernateImpl)empresaDao).listarTodosFlex(filtro, paginador);
        	return paginador;
        } catch (Exception e) {
            // The cause's own message is reused, so a missing Empresa reaches the caller as "La
            // empresa no existe".
            throw (new EmpresaException(e.getMessage(),e));
        }
        
    }
    
    /**
     * Has no posnet-code branch; it always runs the paged query and returns the same paginador it
     * was given once the DAO has filled it.
     */
    public Object getEmpresaFlexConsulta(Filtro filtro, Paginador paginador) throws EmpresaException{
        try {
        	((EmpresaDaoHibernateImpl)empresaDao).listarTodosFlex(filtro, paginador);
        	return paginador;
        } catch (Exception e) {
            throw (new EmpresaException(e.getMessage(),e));
        }
        
    }
    
    public Object getEmpresaFlex(final Long codigoPosnet) throws EmpresaException{
    	try {
    		Empresa emp=((EmpresaDaoHibernateImpl)empresaDao).buscarEmpresaPorCodigoPosnet(codigoPosnet);
    		// A null lookup result becomes an exception, so the caller gets either an Empresa or
    		// an EmpresaException and never null.
    		if(emp==null)
                throw new Exception("La empresa no existe");
    		return emp;
        } catch (Exception e) {
           throw (new EmpresaException(e.getMessage(),e));
        }
    }
    
    @Override
    public Empresa leerEmpresa (final Long id) throws EmpresaException {
        Empresa result = null;

        try {
            result = empresaDao.buscarEmpresa (id);
        } catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La Empresa no existe en la base de datos.";
            throw (new EmpresaNotFoundException (msg, ex));
        } catch (Exception e) {
            String msg = "La empresa no pudo leerse desde la base de datos.";
            throw (new EmpresaException(msg, e));
        }
        return result;
    }

    public Empresa leerEmpresaFlex (final Long id) throws EmpresaException {
        Empresa result = null;

        try {
        	// Unlike leerEmpresa, this read runs inside a transaction. The DAO result comes back
        	// from execute typed as Object, which is why it is cast.
        	result = (Empresa)transactionTemplate.execute(new TransactionCallback() {
        		public Object doInTransaction(TransactionStatus status) {
        				return empresaDao.buscarEmpresaFlex(id);
        			}
        	});
        } catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La Empresa no existe en la base de datos.";
            throw (new EmpresaNotFoundException (msg, ex));
        } catch (Exception e) {
            String msg = "La empresa no pudo leerse desde la base de datos.";
            throw (new EmpresaException(msg, e));
        }
        return result;
    }
    
    @Override
    public void borrarEmpresa (final Long id) throws EmpresaException{
    	transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		protected void doInTransactionWithoutResult(TransactionStatus status) {
		 empresaDao.borrarEmpresa (id);
		}
	});
    	
    }

    @Override
    public void borrarEmpresa (final Empresa pObject) throws EmpresaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
			 empresaDao.borrarEmpresa (pObject);
			}
		});
    }

    @Override
    public void actualizarEmpresa (final Empresa pObject) throws EmpresaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				empresaDao.actualizarEmpresa (pObject);
			}
		});
    }

    public EmpresaDao getEmpresaDao() {
        return empresaDao;
    }

    public void setEmpresaDao (EmpresaDao empresaDao) {
        this.empresaDao = empresaDao;
    }
    
    public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Rebuilding the template here binds every later transactional call to this manager;
		// calling the setter again replaces the template.
		transactionTemplate = new TransactionTemplate (transactionManager);
	}


}
