/*
 * Serves save, list, count, read, update and delete for Pais records through PaisDao. getPais also
 * walks each country's Provincia set before returning the list, so those elements are already
 * loaded when the caller sees them. Writes run in a TransactionTemplate that commits on return and
 * rolls back on an unchecked exception. Reads and the count call the DAO directly and wrap
 * failures in PaisException or PaisNotFoundException. setTransactionManager must run before any
 * write, because only it creates the template.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.PaisDao;
import com.midero.tarjetafiel.general.exception.PaisException;
import com.midero.tarjetafiel.general.exception.PaisNotFoundException;
import com.midero.tarjetafiel.general.negocio.Pais;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.general.service.PaisService;

import java.util.Iterator;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 
 * Service impl para Pais.
 * 
 */
public class PaisServiceImpl implements PaisService {
	/**
	 * This field is injected via setPaisDao, and every method here dereferences it.
	 */
	private PaisDao paisDao;
	private PlatformTransactionManager transactionManager;
    
	/**
	 * The template is null until setTransactionManager builds it, and it is used by the four write
	 * methods.
	 */
	private TransactionTemplate transactionTemplate;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.midero.tarjetafiel.general.service.PaisService#
	 * grabarPais(com.midero.tarjetafiel.general.negocio.Pais)
	 */
	public void grabarPais(final Pais pObject)
			throws PaisException {
		// pObject is final so the callback can capture it. A DAO exception rolls back and leaves
		// this method unwrapped.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				paisDao.grabarPais(pObject);
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.PaisService#getPais
	 * (com.midero.tarjetafiel.commons.filtros.Filtro)
	 */
	public List getPais(Filtro filtro) throws PaisException {
		try {
			// The DAO returns a raw List, and the typed iterator below casts each element to Pais
			// on next(). A non-Pais element would therefore raise ClassCastException, which ends
			// up wrapped in PaisException.
			List listaPaises = paisDao.listarTodos(filtro);
			// Recorre las provincias para inicializarlas antes de devolver la lista
			Iterator<Pais> iterPaises = listaPaises.iterator();
			while (iterPaises.hasNext()) {
				Pais pais = iterPaises.next();
				// A country whose getProvinciaSet returns null throws NullPointerException here,
				// and that surfaces as PaisException. An empty set simply skips the inner loop.
				Iterator<Provincia> ite = pais.getProvinciaSet().iterator();
				while (ite.hasNext()) {
					Provincia prov = ite.next();
					// The return value is discarded, because the call is made only for its side
					// effect of touching each Provincia.
					prov.getNombre();
				}
			}
			return listaPaises;
		} catch (Exception e) {
			String msg = "La lista de pais no pudo ser leida.";
			throw new PaisException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.PaisService#getPaisesConProvincias
	 * ()
	 */
	public List getPaisesConProvincias() throws PaisException {
		try {
			// This path uses a separate DAO query, returns its result without walking the
			// provinces, and shares its failure message with getPais.
			return paisDao.listarTodosConProvinciasFlex();
		} catch (Exception e) {
			String msg = "La lista de pais no pudo ser leida.";
			throw new PaisException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.PaisService#countPais
	 * (com.midero.tarjetafiel.commons.filtros.Filtro)
	 */	
	public int countPais(Filtro filtro) throws PaisException {
		try {
			// The failure message for the count is the same list-reading message used by getPais,
			// so callers cannot tell the two apart by text alone.
			return paisDao.count(filtro);
		} catch (Exception e) {
			String msg = "La lista de pais no pudo ser leida.";
			throw new PaisException(msg, e);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.PaisService#leerPais
	 * (java.lang.Long)
	 */
	public Pais leerPais(Long id) throws PaisException {
		Pais result = null;
		try {
			// A null result from buscarPais is returned as null.
			result = paisDao.buscarPais(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			// The retrieval failure becomes PaisNotFoundException. That catch must stay ahead of
			// the general one, or Java reports it as unreachable.
			String msg = "La Pais no existe en la base de datos.";
			throw new PaisNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La pais no pudo leerse desde la base de datos.";
			throw new PaisException(msg, e);
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.PaisService#borrarPais
	 * (java.lang.Long)
	 */
	public void borrarPais(final Long id) throws PaisException {
		
        // Deletes by id in its own transaction.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	paisDao.borrarPais (id);
            }
        });
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.PaisService#borrarPais
	 * (com.midero.tarjetafiel.general.negocio.Pais)
	 */
	public void borrarPais(final Pais pObject) throws PaisException{
		
        // The overload is resolved by static type, so an untyped null argument would be ambiguous
        // between Long and Pais.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	paisDao.borrarPais (pObject);
            }
        });
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.PaisService#actualizarPais
	 * (com.midero.tarjetafiel.general.negocio.Pais)
	 */
	public void actualizarPais(final Pais pObject) throws PaisException {
        // The update commits only when actualizarPais returns normally.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
        		paisDao.actualizarPais(pObject);
            }
        });
	}

	/**
	 * @return the paisDao
	 */
	public PaisDao getPaisDao() {
		return paisDao;
	}

	/**
	 * @param paisDao
	 *            the paisDao to set
	 */
	public void setPaisDao(PaisDao paisDao) {
		this.paisDao = paisDao;
	}

	/**
	 * @return the transactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * @param transactionManager the transactionManager to set
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
        // Replacing the manager also replaces the template, so later writes use the new one.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
