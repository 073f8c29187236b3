/*
 * Runs PdfLiqComercioDao operations inside transactions from a shared TransactionTemplate: save,
 * list by idLiquidacion and idComercio, read by id, and delete by id or by instance. Every failure
 * is rethrown as a plain Exception carrying a message about what failed and the original exception
 * as cause. Callers can therefore tell cases apart only by message or cause. setTransactionManager
 * creates the template and must run before any service method. The read methods leave
 * PROPAGATION_REQUIRED set on the shared template.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.transacciones.dao.PdfLiqComercioDao;
import com.midero.tarjetafiel.transacciones.negocio.PdfLiqComercio;
import com.midero.tarjetafiel.transacciones.service.PdfLiqComercioService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class PdfLiqComercioServiceImpl implements PdfLiqComercioService {

    /** Objeto de acceso a datos de pdfLiqComercio. */
    private PdfLiqComercioDao pdfLiqComercioDao;

    /** Transaccion para el servicio.*/
    private PlatformTransactionManager transactionManager;
    
    /** Template de transaccion.*/
    private TransactionTemplate transactionTemplate;        
        

	@Override
	public void grabarPdfLiqComercio(final PdfLiqComercio pObject) throws Exception {
		try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                            protected void doInTransactionWithoutResult(TransactionStatus status) {
                            	pdfLiqComercioDao.grabarPdfLiqComercio(pObject);
                            }
            });
            
        } catch (DataIntegrityViolationException ex) {
            String msg = "El PdfLiqComercio ya existe en la base de datos.";
            throw new Exception(msg, ex);
        } catch (Exception e) {
            String msg = "El PdfLiqComercio no pudo ser grabada.";
            throw new Exception(msg, e);
        }
	}
	
	@Override
	public List getPdfLiqComercio(final Long idLiquidacion, final Long idComercio) throws Exception {
		
		try {
			// Joins a transaction already open on the thread, or starts one. The setting persists
			// on the shared template after this call.
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List)transactionTemplate.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					// The DAO takes the merchant first.
					List lista = pdfLiqComercioDao.listarTodos(idComercio, idLiquidacion);
					return lista;
				}
			});
		} catch (Exception e) {
            String msg = "La lista de PdfLiqComercioes no pudo ser leida.";
            throw new Exception(msg, e);
		}
	}	
	
	@Override
	public PdfLiqComercio leerPdfLiqComercio(final Long id) throws Exception {
		try {
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (PdfLiqComercio) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
						PdfLiqComercio archi = pdfLiqComercioDao.buscarPdfLiqComercio(id);
						return archi;
				}
			});
		} catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "El PdfLiqComercio no existe en la base de datos.";
            throw new Exception(msg, ex);

		} catch (Exception e) {
            String msg = "El PdfLiqComercio no pudo leerse desde la base de datos.";
            throw new Exception(msg, e);
		}
	}

	@Override
	public void borrarPdfLiqComercio(final Long id) throws Exception {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					pdfLiqComercioDao.borrarPdfLiqComercio(id);
				}
			});
			
			 
		} catch (Exception e) {
            String msg = "El PdfLiqComercio no pudo borrase.";
            throw new Exception(msg, e);
		}
	}

	@Override
	public void borrarPdfLiqComercio(final PdfLiqComercio pObject) throws Exception {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					pdfLiqComercioDao.borrarPdfLiqComercio(pObject);
				}
			});
			 
		} catch (Exception e) {
            String msg = "El PdfLiqComercio no pudo borrase.";
            throw new Exception(msg, e);
		}
	}	

	public PdfLiqComercioDao getPdfLiqComercioDao() {
		return pdfLiqComercioDao;
	}

	public void setPdfLiqComercioDao(PdfLiqComercioDao pdfLiqComercioDao) {
		this.pdfLiqComercioDao = pdfLiqComercioDao;
	}
	
    public PlatformTransactionManager getTransactionManager() {
            return transactionManager;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
            this.transactionManager = transactionManager;
            // Each new manager gets a new template with default settings, so earlier propagation
            // changes are lost.
            this.transactionTemplate = new TransactionTemplate(transactionManager);
    }

}
