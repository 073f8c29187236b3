/*
 * Reconciles card transactions against a merchant batch (LoteComercio) that comes from a POSNET
 * file, from an operator-chosen list, or from a debit file, and marks the matched transactions as
 * reconciled. Each public reconciliation method runs its work inside one Spring
 * TransactionTemplate transaction. The batch is saved or updated first. Then, for each
 * transaction, the client and merchant billing dates are fetched and ConciliacionManual corrects
 * those dates when the reconciliation date falls after them. Finally TransaccionDao marks the ids
 * and updates the current accounts. The DAOs and the transaction manager are injected through
 * setters, and the instance fields fechaFactCtaCte and ultimoIdTransaccion carry loop state into
 * the catch blocks.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ArchivoDebitoHistDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteComercioDao;
import com.midero.tarjetafiel.transacciones.dao.LoteComercioDao;
import com.midero.tarjetafiel.transacciones.dao.TransaccionDao;
import com.midero.tarjetafiel.transacciones.exception.FechaFacturacionNulaException;
import com.midero.tarjetafiel.transacciones.logs.LoggerTrans;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoHist;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoPosnet;
import com.midero.tarjetafiel.transacciones.negocio.ConciliacionAutomatica;
import com.midero.tarjetafiel.transacciones.negocio.ConciliacionManual;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercio;
import com.midero.tarjetafiel.transacciones.negocio.ResultadoConciliacion;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;
import com.midero.tarjetafiel.transacciones.service.ConciliacionConsumosServices;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioParaLiquidarService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ConciliacionConsumosServicesImpl implements ConciliacionConsumosServices {

	private static Logger logger = org.apache.log4j.Logger.getLogger(ConciliacionConsumosServicesImpl.class);
	/** conexiones a las clases DAO */
	private TransaccionDao transaccionDao;
	private LoteComercioDao loteComercioDao;
	private CtaCteClienteDao ctaCteClienteDao;
	private CtaCteComercioDao ctaCteComercioDao;
	private ArchivoDebitoHistDao archivoDebitoHistDao;

	/**
	 * Billing date of the client current account for the transaction being processed. The catch
	 * blocks read it, and a null value means the lookup found no date; the automatic path clears
	 * it before its loop, and the manual paths overwrite it on each iteration.
	 */
	private Date fechaFactCtaCte;
	/**
	 * Id of the last transaction the loops reached, used only to build the error message when the
	 * billing date is missing.
	 */
	private Long ultimoIdTransaccion;

	/** permite escribir en el log */
	private LoggerTrans loggerTrans = LoggerTrans.getIntance();

	/** Transaction administration */
	private PlatformTransactionManager transactionManager;

	/**
	 * Built by setTransactionManager, so that setter must run before any reconciliation method;
	 * otherwise execute is called on null.
	 */
	private TransactionTemplate transactionTemplate;

	public ConciliacionConsumosServicesImpl() {
		
		System.out.println("Test");
	}

	/**
	 * Ejectua las sentencias en una transaccion
	 */
	@Override
	public ResultadoConciliacion conciliarCuponesCargaAutomatica(final ArchivoPosnet archivoPosnet,
			final Operador operador,
			final ListaPrecioParaLiquidarService listaPrecioParaLiquidarService) {

		// The callback's return value becomes the method result. If the callback throws an
		// unchecked exception, TransactionTemplate rolls the work back, but exceptions swallowed
		// in the catch let the transaction commit with whatever was written.
		ResultadoConciliacion resultadoConc = (ResultadoConciliacion) transactionTemplate
				.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {

						ResultadoConciliacion resultadoConciliacion = null;
						int diaPago = 0;
						try {
							ConciliacionAutomatica conciliacionAutomatica = new ConciliacionAutomatica(archivoPosnet);
							// Candidate transactions are limited to the authorization-code range
							// found in the POSNET file; ConciliacionAutomatica matches them and
							// splits the ids into accepted and rejected.
							Map map = transaccionDao.listarSeleccionACompararConPosnet(archivoPosnet.getMinimoCodAut(),
									archivoPosnet.getMaximoCodAut());

							resultadoConciliacion = conciliacionAutomatica.ejecutar(map, transaccionDao);

							// A null result skips all batch, date and status updates, and the
							// method returns null.
							if (resultadoConciliacion != null) {
								/** transacciones conciliadas (SI) */
								String idConciliados = "";
								/** transacciones no conciliadas (NO) */
								String idNoConciliados = "";

								idConciliados = conciliacionAutomatica.getIdConciliados();
								logger.info("id conciliados " + conciliacionAutomatica.getIdConciliados());

								// The batch is stored with state "F" before any transaction is
								// touched, so it is saved even when nothing was reconciled.
								resultadoConciliacion.getLoteComercio().setEstadoLote("F");
								loteComercioDao.grabarLoteComercio(resultadoConciliacion.getLoteComercio());
								// An empty id string means no transaction matched, so the date
								// corrections and conciliated updates are skipped while the
								// rejected ids below are still processed.
								if (idConciliados.compareTo("") != 0) { // Si se conciliaron transacciones entra aqui

									Iterator transconciliadasIterator = conciliacionAutomatica
											.getListaTransaccionesConciliadas().iterator();
									Date fechaFactCtaCteComercio = null;
									fechaFactCtaCte = null;

									Date fechaConciliacion = resultadoConciliacion.getLoteComercio().getFechaReal();

									// Corrige las fecha de la transaccion y los cargos correspondientes
									// al cliente y al comercio

									ConciliacionManual conciliacionManual = new ConciliacionManual();

									while (transconciliadasIterator.hasNext()) {

										Transaccion transaccion = (Transaccion) transconciliadasIterator.next();
										// The client's payment day is passed to the client date
										// correction.
										diaPago = transaccion.getClienteTransaccion().getIndividuo().getDiaPago()
												.getDiaPago();

										ultimoIdTransaccion = transaccion.getIdTranascciones();
										// If this lookup returns null, compareTo on the next
										// statement throws; the catch then sees fechaFactCtaCte as
										// null and raises FechaFacturacionNulaException, which
										// rolls everything back.
										fechaFactCtaCte = ctaCteClienteDao
												.getFechaFacturacion(transaccion.getIdTranascciones());

										// The client charge is moved only when the batch's real
										// date is strictly later than the client billing date.
										if (fechaConciliacion.compareTo(fechaFactCtaCte) > 0)
											conciliacionManual.corregirFechaConciliacion(transaccion, fechaConciliacion,
													loggerTrans, fechaFactCtaCte, diaPago);

										fechaFactCtaCteComercio = ctaCteComercioDao
												.getFechaFacturacion(transaccion.getIdTranascciones());
										// Unlike the manual paths, the merchant correction is
										// called for every matched transaction without comparing
										// dates here.
										conciliacionManual.corregirFechasComercio(transaccion, fechaConciliacion,
												listaPrecioParaLiquidarService, loggerTrans, fechaFactCtaCteComercio);

									}

									resultadoConciliacion
											.setTransaccionesConciliadas(conciliacionManual.getTransaccionesConciliadas());
									resultadoConciliacion.setTransaccionesConciliadasCliente(
											conciliacionManual.getTransaccionesConciliadasCliente());

									// Actualiza los conciliados en bloques de a 500 ids
									List tranAceptadas = conciliacionAutomatica.getListTranAceptadasUpdate();
									String idConciliadosParaUpdate = "";
									// The accepted ids are joined with commas and flushed every
									// 500 ids or at the last one. For 1200 ids, updates run at i =
									// 500, 1000 and 1200 with 500, 500 and 200 ids; an empty list
									// sends no update.
									for (int i = 1; i <= tranAceptadas.size(); i++) {

										idConciliadosParaUpdate = idConciliadosParaUpdate
												+ tranAceptadas.get(i - 1).toString();
										if (i < tranAceptadas.size() && i % 500 != 0) {
											idConciliadosParaUpdate = idConciliadosParaUpdate + ",";
										} else {

											transaccionDao.actualizarConciliados(operador, idConciliadosParaUpdate,
													resultadoConciliacion.getLoteComercio());
											idConciliadosParaUpdate = "";

										}
									}
									// Runs once after all batches, using the conciliated lists
									// copied from ConciliacionManual just above.
									transaccionDao.updateConciliadosEnCtasCtes(resultadoConciliacion);

								} // Fin proceso de copmprobantes conciliados
									// Proceso para Atualizar Transacciones NO Conciliadas

								logger.info("id NO conciliados " + conciliacionAutomatica.getIdNoConciliados());

								idNoConciliados = conciliacionAutomatica.getIdNoConciliados();

								// Rejected ids are sent in a single call without batching.
								if (idNoConciliados.compareTo("") != 0) {
									transaccionDao.actualizarRechazadosAutomaticos(resultadoConciliacion,
											conciliacionAutomatica.getIdNoConciliados());
								}

							}
						} catch (Exception e) {

							// A missing billing date is logged with the last transaction id and
							// turned into FechaFacturacionNulaException. Any other exception is
							// only printed, so the callback returns normally and the partial work
							// commits.
							if (fechaFactCtaCte == null) {
								String msg = "id Transaccion :" + ultimoIdTransaccion;
								loggerTrans.setMensaje(LoggerTrans.TIPO_ERROR, "fechaFactucionNoEncontrada", msg);
								throw new FechaFacturacionNulaException("No procesado");
							} else
								e.printStackTrace();
						}

						return resultadoConciliacion;
					}

				});
		return resultadoConc;

	}

	/**
	 * The alta flag decides between inserting and updating the batch. The list may hold
	 * Transaccion objects or Long ids, and the rejected-for-good list is applied only when it is
	 * not empty.
	 */
	@Override
	public ResultadoConciliacion conciliarCuponesCargaManual(final LoteComercio loteComercio, final boolean alta,
			final Operador operador, final List listaTransaccionesAActualizar,
			final ListaPrecioParaLiquidarService listaPrecioParaLiquidarService, final List listaRechazosDefinitivos) {

		ResultadoConciliacion resultadoConc = (ResultadoConciliacion) transactionTemplate
				.execute(new TransactionCallback() {

					public Object doInTransaction(TransactionStatus status) {
						ResultadoConciliacion resultadoConciliacion = null;
						int diaPago = 0;

						try {

							if (alta) {
								loteComercioDao.grabarLoteComercio(loteComercio);
							} else {
								loteComercioDao.actualizarLoteComercio(loteComercio);
							}

							List auxilista = new ArrayList();
							String idConciliados = "";

							// With an empty list the batch is still saved but the result stays
							// null.
							if (listaTransaccionesAActualizar.size() > 0) {

								ConciliacionManual conciliacionManual = new ConciliacionManual();

								Iterator iterator = listaTransaccionesAActualizar.iterator();
								Date fechaFactCtaCteComercio = null;
								Date fechaConciliacion = loteComercio.getFechaRecepcion();

								while (iterator.hasNext()) {

									Object o = iterator.next();
									// La lista puede traer transacciones o sus ids
									Transaccion transaccion;
									// Either form is re-read from the DAO, so corrections work on
									// the stored transaction; an element of another type fails the
									// cast and ends in the catch.
									if (o instanceof Transaccion) {
										transaccion = transaccionDao
												.buscarTransaccion(((Transaccion) o).getIdTranascciones());
									} else {
										transaccion = transaccionDao.buscarTransaccion((Long) o);
									}
									diaPago = transaccion.getClienteTransaccion().getIndividuo().getDiaPago()
											.getDiaPago();

									ultimoIdTransaccion = transaccion.getIdTranascciones();

									fechaFactCtaCte = ctaCteClienteDao
											.getFechaFacturacion(transaccion.getIdTranascciones());
									// Same rule as the automatic path, written in reverse: the
									// client date is corrected when the billing date is before the
									// reception date.
									if (fechaFactCtaCte.compareTo(fechaConciliacion) < 0) {

										conciliacionManual.corregirFechaConciliacion(transaccion, fechaConciliacion,
												loggerTrans, fechaFactCtaCte, diaPago);

									}

									fechaFactCtaCteComercio = ctaCteComercioDao
											.getFechaFacturacion(transaccion.getIdTranascciones());
									// Date.compareTo returns exactly -1, 0 or 1, so == 1 means the
									// reception date is strictly after the merchant billing date.
									if (fechaConciliacion.compareTo(fechaFactCtaCteComercio) == 1) {

										conciliacionManual.corregirFechasComercio(transaccion, fechaConciliacion,
												listaPrecioParaLiquidarService, loggerTrans, fechaFactCtaCteComercio);

									}
									// auxilista collects the ids for the result, and idConciliados
									// joins them with commas for a single update, e.g. ids 7, 9
									// and 12 give "7,9,12".
									auxilista.add(transaccion.getIdTranascciones());

									idConciliados = idConciliados + transaccion.getIdTranascciones();
									if (iterator.hasNext())
										idConciliados = idConciliados + ",";

								}

								// setear las trans como concuclidads

								if (listaRechazosDefinitivos.size() > 0)
									transaccionDao.actualizarRechazadosManuales(listaRechazosDefinitivos, operador);

								// Receives the caller's list as given, which may mix Transaccion
								// objects and ids.
								transaccionDao.actualizarTransaccionManual(listaTransaccionesAActualizar,
										operador.getCodigo(), fechaConciliacion);
								// Only the batch and the id list are filled; the remaining
								// constructor arguments are left null or zero.
								resultadoConciliacion = new ResultadoConciliacion(null, loteComercio, auxilista, null,
										0, 0, 0, null);

								resultadoConciliacion
										.setTransaccionesConciliadas(conciliacionManual.getTransaccionesConciliadas());
								resultadoConciliacion.setTransaccionesConciliadasCliente(
										conciliacionManual.getTransaccionesConciliadasCliente());

								// All ids go in one call here, unlike the 500-id batches of the
								// automatic path.
								transaccionDao.actualizarConciliados(operador, idConciliados,
										resultadoConciliacion.getLoteComercio());

								transaccionDao.updateConciliadosEnCtasCtes(resultadoConciliacion);
							}
						} catch (Exception e) {
							// Same handling as the automatic path: a null billing date rolls back
							// through FechaFacturacionNulaException, and any other failure is
							// printed and the transaction commits.
							if (fechaFactCtaCte == null) {
								String msg = "id Transaccion :" + ultimoIdTransaccion;
								loggerTrans.setMensaje(LoggerTrans.TIPO_ERROR, "fechaFactucionNoEncontrada", msg);
								throw new FechaFacturacionNulaException("No procesado");
							} else
								e.printStackTrace();
						}

						return resultadoConciliacion;

					}

				});
		return resultadoConc;

	}

	/**
	 * Variant of the manual path that always updates an existing batch, accepts only Transaccion
	 * elements and applies no definitive rejections.
	 */
	public ResultadoConciliacion conciliacionManual(final LoteComercio loteComercio, final Operador operador,
			final List listaTransaccionesAActualizar,
			final ListaPrecioParaLiquidarService listaPrecioParaLiquidarService) {

		ResultadoConciliacion resultadoConc = (ResultadoConciliacion) transactionTemplate
				.execute(new TransactionCallback() {

					public Object doInTransaction(TransactionStatus status) {
						ResultadoConciliacion resultadoConciliacion = null;
						int diaPago = 0;

						try {

							loteComercioDao.actualizarLoteComercio(loteComercio);

							List auxilista = new ArrayList();
							String idConciliados = "";

							if (listaTransaccionesAActualizar.size() > 0) {

								ConciliacionManual conciliacionManual = new ConciliacionManual();

								Iterator iterator = listaTransaccionesAActualizar.iterator();
								Date fechaFactCtaCteComercio = null;
								Date fechaConciliacion = loteComercio.getFechaRecepcion();

								while (iterator.hasNext()) {

									// Elements must be Transaccion; the object is replaced by the
									// stored version fetched by its id.
									Transaccion transaccion = (Transaccion) iterator.next();

									transaccion = transaccionDao.buscarTransaccion(transaccion.getIdTranascciones());

									diaPago = transaccion.getClienteTransaccion().getIndividuo().getDiaPago()
											.getDiaPago();

									ultimoIdTransaccion = transaccion.getIdTranascciones();

									fechaFactCtaCte = ctaCteClienteDao
											.getFechaFacturacion(transaccion.getIdTranascciones());
									// A null client billing date makes compareTo throw, which is
									// handled in the catch below.
									if (fechaConciliacion.compareTo(fechaFactCtaCte) == 1) {

										conciliacionManual.corregirFechaConciliacion(transaccion, fechaConciliacion,
												loggerTrans, fechaFactCtaCte, diaPago);

									}

									fechaFactCtaCteComercio = ctaCteComercioDao
											.getFechaFacturacion(transaccion.getIdTranascciones());
									if (fechaConciliacion.compareTo(fechaFactCtaCteComercio) == 1) {

										conciliacionManual.corregirFechasComercio(transaccion, fechaConciliacion,
												listaPrecioParaLiquidarService, loggerTrans, fechaFactCtaCteComercio);

									}
									auxilista.add(transaccion.getIdTranascciones());

									idConciliados = idConciliados + transaccion.getIdTranascciones();
									if (iterator.hasNext())
										idConciliados = idConciliados + ",";

								}

								// setear las trans como concuclidads

								transaccionDao.actualizarTransaccionManual(listaTransaccionesAActualizar,
										operador.getCodigo(), fechaConciliacion);
								resultadoConciliacion = new ResultadoConciliacion(null, loteComercio, auxilista, null,
										0, 0, 0, null);

								resultadoConciliacion
										.setTransaccionesConciliadas(conciliacionManual.getTransaccionesConciliadas());
								resultadoConciliacion.setTransaccionesConciliadasCliente(
										conciliacionManual.getTransaccionesConciliadasCliente());

								transaccionDao.actualizarConciliados(operador, idConciliados,
										resultadoConciliacion.getLoteComercio());

								transaccionDao.updateConciliadosEnCtasCtes(resultadoConciliacion);
							}
						} catch (Exception e) {
							// Here a missing billing date is only logged, with no exception
							// thrown, so the callback returns the result built so far (null if the
							// loop did not finish) and the transaction commits.
							if (fechaFactCtaCte == null) {
								String msg = "id Transaccion :" + ultimoIdTransaccion;
								loggerTrans.setMensaje(LoggerTrans.TIPO_ERROR, "fechaFactucionNoEncontrada", msg);
							} else
								e.printStackTrace();
						}

						return resultadoConciliacion;

					}

				});
		return resultadoConc;

	}

	/**
	 * Saves the debit file history and the batch, marks every given id as conciliated in one call,
	 * and then records the file as finished; all of this happens in one transaction.
	 */
	@Override
	public void conciliarDebitoAutomatico(final LoteComercio loteComercio, final Operador operador,
			final ArchivoDebitoHist archivoDebitoHis, final List<String> lstIdTransacciones) {

		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {

				archivoDebitoHistDao.grabarArchivoDebitoHist(archivoDebitoHis);

				loteComercioDao.grabarLoteComercio(loteComercio);

				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

				String id = "";
				// The ids are joined with commas, e.g. ["4","8"] gives "4,8"; an empty list gives
				// an empty string passed to the update.
				Iterator<String> iter = lstIdTransacciones.iterator();
				String tran;
				while (iter.hasNext()) {
					tran = iter.next();
					id = id + tran;
					if (iter.hasNext())
						id = id + ",";
				}
				transaccionDao.actualizarConciliados(operador, id, loteComercio);

				// actualizar el FINALIZO de ArchivoDebitoHist
				archivoDebitoHis.setFinalizo("S");

				// The history row is updated after being inserted at the start of the same
				// transaction, so an exception in between rolls back both writes.
				archivoDebitoHistDao.actualizarArchivoDebitoHist(archivoDebitoHis);

			}
		});
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Building the template here ties every reconciliation method to this manager; calling the
	 * setter again replaces the template.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public TransaccionDao getTransaccionDao() {
		return transaccionDao;
	}

	public void setTransaccionDao(TransaccionDao transaccionDao) {
		this.transaccionDao = transaccionDao;
	}

	public LoteComercioDao getLoteComercioDao() {
		return loteComercioDao;
	}

	public void setLoteComercioDao(LoteComercioDao loteComercioDao) {
		this.loteComercioDao = loteComercioDao;
	}

	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}

	public CtaCteComercioDao getCtaCteComercioDao() {
		return ctaCteComercioDao;
	}

	public void setCtaCteComercioDao(CtaCteComercioDao ctaCteComercioDao) {
		this.ctaCteComercioDao = ctaCteComercioDao;
	}

	public void setArchivoDebitoHistDao(ArchivoDebitoHistDao archivoDebitoHistDao) {
		this.archivoDebitoHistDao = archivoDebitoHistDao;
	}

	public ArchivoDebitoHistDao getArchivoDebitoHistDao() {
		return archivoDebitoHistDao;
	}

}
