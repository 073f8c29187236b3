package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.transacciones.dao.RegenerarMovimientoCtaCteTransaccionDao;
import com.midero.tarjetafiel.transacciones.service.RegenerarMovimientoCtaCteTransaccionService;
import com.visionis.transaccionador.main.RegeneradorOffLine;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Regenerates current-account movements for transactions that are not yet imputed. Merchant ids
 * run first, then client ids, each in a transaction of its own, then reversed movements are
 * deleted in the outer transaction.
 */
public class RegenerarMovimientoCtaCteTransaccionServiceImpl implements RegenerarMovimientoCtaCteTransaccionService {
	private static Logger logger = LoggerFactory.getLogger(RegenerarMovimientoCtaCteTransaccionServiceImpl.class);
	private RegenerarMovimientoCtaCteTransaccionDao regenerarMovimientoCtaCteTransaccionDao;
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;
	private TransactionTemplate transaccionPorId;
	private ApplicationContext ctx ;

	public void regenerarTransaccionesNoImputadas(final ApplicationContext appContext) {
		// The context is kept in a field so the anonymous callback can read it.
		ctx =  appContext;
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				// A null context makes the run do nothing, and the transaction commits empty.
				if (ctx != null) {
					List listTransaccionesComercio = getRegenerarMovimientoCtaCteTransaccionDao().listarTransaccionesNoImputadasComercio(null, null);
					Iterator iter = listTransaccionesComercio.iterator();
					Long idTransaccion = new Long(0);
					while (iter.hasNext()) {
						idTransaccion = (Long) iter.next();
						logger.info(" SCHEDULER FIEL REGENERAR COMERCIO ");
						logger.info("*** IDTRANSACCION: "+idTransaccion+" ***");
						// Errors are caught per id, so one failing transaction does not stop the
						// rest; its own transaction rolls back only its own writes.
						try {
							regenerar(idTransaccion, false, true);
						}
						catch (Exception e) {
							e.printStackTrace();
							logger.error("<<<- ERROR AL GENERAR CTECTE COMERCIO ->>>"+e.getMessage());
						}
					}
					// The client pass starts only after every merchant id has been tried. It uses
					// the opposite flag pair from the merchant pass.
					List listTransaccionesCliente = getRegenerarMovimientoCtaCteTransaccionDao().listarTransaccionesNoImputadasCliente(null, null);
					Iterator iterCliente = listTransaccionesCliente.iterator();
					while (iterCliente.hasNext()) {
						idTransaccion = (Long)iterCliente.next();
						logger.info(" SCHEDULER FIEL REGENERAR CLIENTE ");
						logger.info("*** IDTRANSACCION: "+idTransaccion+" ***");
						try {
							regenerar(idTransaccion, true, false);
						}
						catch (Exception e) {
							e.printStackTrace();
							logger.error("<<<- ERROR AL GENERAR CTECTE CLIENTE ->>>"+e.getMessage());
						}
					}

					// Deleting reversed movements runs last, even when some regenerations failed,
					// and in the same transaction. A failure rolls that transaction back and
					// reaches the caller.
					try {
						logger.info(" SCHEDULER FIEL ELIMINAR MOVIMIENTOS REVERSADOS ");
						RegeneradorOffLine.eliminarMovimientosReversados(ctx);
					}
					catch (Exception e) {
						logger.error(" ERROR AL ELIMINAR MOVIMIENTOS DE TRANSACCIONES REVERSADAS "+e.getMessage());
						throw new RuntimeException(e.getMessage(), e);
					}
				}

			}
		});


	}

	/**
	 * Regenerates one id in a new transaction (Hibernate session included), so a failure, even one
	 * that marks it rollback-only, discards only this id's writes and not the whole run.
	 */
	private void regenerar(final Long idTransaccion, final boolean cliente, final boolean comercio) {
		transaccionPorId.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					RegeneradorOffLine.regenerarOffLineAutomatico(idTransaccion, cliente, comercio, ctx);
				} catch (Exception e) {
					throw new RuntimeException(e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * Set the transaction manager and create a TransactionTemplate that uses it.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
		transaccionPorId = new TransactionTemplate(transactionManager);
		transaccionPorId.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
	}


	/**
	 * Return the transaction manager being used by this service object.
	 *
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}


	/**
	 * Set the TransactionTemplate instance used by this service object.
	 * @see #setTransactionManager
	 */
	public void setTransactionTemplate(TransactionTemplate transactionTemplate) {
		this.transactionTemplate = transactionTemplate;
	}

	/**
	 * Return the TransactionTemplate instance used by this service object.
	 *
	 */
	public TransactionTemplate getTransactionTemplate() {
		return transactionTemplate;
	}

	public void setRegenerarMovimientoCtaCteTransaccionDao(RegenerarMovimientoCtaCteTransaccionDao regenerarMovimientoCtaCteTransaccionDao) {
		this.regenerarMovimientoCtaCteTransaccionDao = regenerarMovimientoCtaCteTransaccionDao;
	}

	public RegenerarMovimientoCtaCteTransaccionDao getRegenerarMovimientoCtaCteTransaccionDao() {
		return regenerarMovimientoCtaCteTransaccionDao;
	}
}
