/*
 * Runs transactional save, list, read, delete and update calls for LiqComercio records through a
 * LiqComercioDao, and adds getMaximoId and getRetenciones. For every activity of a commerce code,
 * getRetenciones builds an entry that pairs the activity's category with the withholding and the
 * exclusion in force right now. The exclusion lookup goes through a second DAO, ExclusionDao. Both
 * DAOs and the transaction manager arrive through setters, and setTransactionManager must run
 * first because it creates the template. The methods share that template, so a propagation set by
 * one method stays in effect for the others. getRetenciones turns every failure into a null result
 * instead of an exception.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.impuestos.dao.ExclusionDao;
import com.midero.tarjetafiel.impuestos.negocio.Exclusion;
import com.midero.tarjetafiel.impuestos.negocio.Retencion;
import com.midero.tarjetafiel.impuestos.negocio.TramosRetencion;
import com.midero.tarjetafiel.transacciones.dao.LiqComercioDao;
import com.midero.tarjetafiel.transacciones.exception.CodComercioException;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioException;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.CodComercioActividad;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.service.LiqComercioService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class LiqComercioServiceImpl implements LiqComercioService {
	private static final Logger log = Logger.getLogger(LiqComercioServiceImpl.class );

	/**
	 * Handles all LiqComercio persistence. It is injected and is never checked for null.
	 */
	private LiqComercioDao liqcomercioDao;
	/**
	 * Used only by getRetenciones, to find exclusions by the company's CUIT and the tax type.
	 */
	private ExclusionDao exclusionDao;

	private PlatformTransactionManager transactionManager;
	/**
	 * Recreated whenever the transaction manager is set. It is shared by every method and every
	 * caller.
	 */
	private TransactionTemplate transactionTemplate;

	/**
	 * Saves inside a transaction. A DataIntegrityViolationException becomes
	 * LiqComercioDuplicateException and anything else becomes LiqComercioException. The specific
	 * catch must stay above the general one.
	 */
	public void grabarLiqComercio(final LiqComercio pObject)
			throws LiqComercioException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus arg0) {
					liqcomercioDao.grabarLiqComercio(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex) {
			String msg = "La liqcomercio ya existe en la base de datos.";
			throw new LiqComercioDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "La liqcomercio no pudo ser grabada.";
			throw new LiqComercioException(msg, e);
		}
	}

	/**
	 * Joins a transaction that is already running, or opens one, and returns the DAO's list for
	 * the filter unchanged.
	 */
	public List getLiqComercio(final Filtro filtro) throws LiqComercioException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = liqcomercioDao.listarTodos(filtro);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de liqcomercio no pudo ser leida.";
			throw new LiqComercioException(msg, e);
		}
	}

	/**
	 * Returns the DAO result, which can be null. A HibernateObjectRetrievalFailureException
	 * becomes LiqComercioNotFoundException, and other failures become LiqComercioException.
	 */
	public LiqComercio leerLiqComercio(final Long id)
			throws LiqComercioException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (LiqComercio) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							LiqComercio liq = liqcomercioDao.buscarLiqComercio(id);
							return liq;
						}
					});
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La LiqComercio no existe en la base de datos.";
			throw new LiqComercioNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La liqcomercio no pudo leerse desde la base de datos.";
			throw new LiqComercioException(msg, e);
		}
	}

	/**
	 * Has no try/catch, so runtime exceptions from the template or the DAO reach the caller
	 * unwrapped. It returns the DAO's value as is, null included.
	 */
	public Long getMaximoId() {
		transactionTemplate
		.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Long) transactionTemplate
		.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				Long liq = liqcomercioDao.getMaximoId();
				return liq;
			}
		});
		
	}

	/**
	 * Deletes by id. Every failure is wrapped with one generic message.
	 */
	public void borrarLiqComercio(final Long id) throws LiqComercioException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus arg0) {
					liqcomercioDao.borrarLiqComercio(id);
				}
			});
		} catch (Exception e) {
			String msg = "La liqcomercio no pudo borrase.";
			throw new LiqComercioException(msg, e);
		}
	}

	/**
	 * Deletes the entity that is passed in, in its own transaction.
	 */
	public void borrarLiqComercio(final LiqComercio pObject)
			throws LiqComercioException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus arg0) {
					liqcomercioDao.borrarLiqComercio(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La liqcomercio no pudo borrase.";
			throw new LiqComercioException(msg, e);
		}
	}

	/**
	 * Updates inside a transaction. A constraint violation gets the generic message here, since
	 * there is no duplicate branch.
	 */
	public void actualizarLiqComercio(final LiqComercio pObject)
			throws LiqComercioException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus arg0) {
					liqcomercioDao.actualizarLiqComercio(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La liqcomercio no pudo actualizarse.";
			throw new LiqComercioException(msg, e);
		}
	}

	/**
	 * Returns one Object[3] for each non-null activity of codComercio. Slot 0 holds the category,
	 * slot 1 the chosen Retencion or null, and slot 2 the chosen Exclusion or null. Everything
	 * runs in one transaction, so the lazy relations it walks can load there. A null anywhere in
	 * the chains it dereferences throws, and the whole call then returns null.
	 */
	public List getRetenciones(final CodComercio codComercio) throws CodComercioException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							// Stays empty when the commerce code has no activities, so an empty
							// list means no activities rather than an error.
							List resul = new ArrayList();
							// Taken once per call, so every validity test in the loops below
							// compares against the same instant.
							Timestamp hoy = new Timestamp(Calendar.getInstance().getTime().getTime());
							
							// Both branches run the same steps. A change meant for both
							// liquidation types has to be made in each. A null tipoLiquidacion
							// throws here, and the method returns null.
							if ( codComercio.getSucEmpresa().getEmpresa().getTipoLiquidacion().intValue() == 0 ) {
								// Copies the activity collection into a list before iterating over
								// it. Null elements are skipped below.
								List categoriasList = new ArrayList(codComercio.getCodComercioActividad());
								log.info( "categoriasList --> " + categoriasList.size() );
								Iterator iterCat = categoriasList.iterator();
								while ( iterCat.hasNext() ) {
									CodComercioActividad provCateg = (CodComercioActividad) iterCat.next();
									log.info( "provCateg --> " + provCateg );
									if ( provCateg != null ) {
										Object[] Ar = new Object[3];
										provCateg
												.getJurisdiccionActividad()
												.getCategoria()
												.getTipoImpuesto()
												.getDescripcion();
										System.out
												.println("********************Dentro del service***************************");
										System.out.println("agregare categoria "
												+ provCateg
														.getJurisdiccionActividad()
														.getCategoria()
														.getDescripcion());
										// Slot 0 always holds the category of the activity's
										// jurisdiction, even when no withholding or exclusion is
										// found.
										Ar[0] = provCateg
												.getJurisdiccionActividad()
												.getCategoria();
										System.out
												.println("el tamaÃ±o de las retenciones es: "
														+ provCateg
																.getJurisdiccionActividad()
																.getRetenciones()
																.size());
										Iterator iterator = provCateg
												.getJurisdiccionActividad()
												.getRetenciones().iterator();
										
										// Starts at now, so a withholding can only be chosen if it
										// ends after now.
										Timestamp hastaRetMayor = new Timestamp( hoy.getTime() );
										
										Ar[1] = null;
										while (iterator.hasNext()) {
											Retencion retencion = (Retencion) iterator
													.next();
											System.out
													.println("trabajando con retenciones");
											// Only withholdings whose aplicable id equals 2 are
											// considered. The others are passed over.
											if (retencion.getAplicable()
													.getIdAplicable()
													.equals(new Long(2))) {
												System.out
														.println("tratare de agregar retenciones");
												// Keeps the current withholding with the latest end.
												// It must have started strictly before now, end
												// after now, and end after the best end found so
												// far; on a tie the first one seen wins. Example
												// with now at day 10: A runs 1–20 and is taken
												// because 20 > 10. B runs 5–30 and replaces it
												// because 30 > 20. C runs 12–40 and is skipped
												// because it has not started yet.
												if ( hoy.after(retencion.getVigenciaDesde()) && retencion.getVigenciaHasta().after(hoy) && retencion.getVigenciaHasta().after(hastaRetMayor) ) {
													hastaRetMayor = retencion.getVigenciaHasta();													
													System.out
														.println("agregare retencion "
																+ retencion);
													Ar[1] = retencion;	
												}												
											}
										}
										if (Ar[1] != null) {
											Retencion retencion = (Retencion) Ar[1];
											// RECORRO LOS TRAMOS
											Iterator iter = retencion
													.getTramosRetenciones()
													.iterator();
											System.out.println("Los tramos de retencion son "
													+ retencion
															.getTramosRetenciones()
															.size());
											while (iter.hasNext()) {
												TramosRetencion element = (TramosRetencion) iter.next();
												element.getMontoDesde();
											}
										}

										// BUSCO LAS EXCLUSIONES
										Filtro filtroExc = new Filtro(
												"individuo.cuit",
												8,
												codComercio.getSucEmpresa().getEmpresa()
														.getCuit().toString());
										// Adds the tax type of this activity's category to the
										// filter, which is already keyed on the company CUIT as
										// text. The operator codes 8 and 1 go to Filtro as they
										// stand.
										filtroExc.agregarCampoOperValor(
												"tipoImpuesto.idTipoImpuesto",
												1,
												provCateg
														.getJurisdiccionActividad()
														.getCategoria()
														.getTipoImpuesto()
														.getIdTipoImpuesto());
										List aux2 = exclusionDao
												.listarTodos(filtroExc);
										// Stays null when there are no exclusions, or when none of
										// them is in force.
										Ar[2] = null;
										if (!aux2.isEmpty()) {
											Timestamp hastaMayor = new Timestamp( hoy.getTime() );
											Iterator iter = aux2.iterator();
											while (iter.hasNext()) {
												Exclusion exclusionVigente = (Exclusion) iter.next();
												// Uses the same rule as for withholdings: the
												// exclusion must have started before now, and the
												// one ending latest after now wins. Example with now
												// at day 10: X runs 2–15 and is taken, Y runs 3–12
												// is skipped because 12 is not after 15, and Z runs
												// 1–9 is skipped because 9 is not after 10.
												if ( hoy.after(exclusionVigente.getFechaDesde()) && exclusionVigente.getFechaHasta().after(hastaMayor) ) {
													hastaMayor = exclusionVigente.getFechaHasta();
													Ar[2] = exclusionVigente;												
												}
											}
										}
										// An entry is added for every non-null activity, even when
										// slots 1 and 2 are both null.
										resul.add(Ar);
									}
								}
							} else {
								// Handles every non-zero tipoLiquidacion with the same
								// per-activity steps as the zero case.
								List categoriasList = new ArrayList(codComercio.getCodComercioActividad());
								log.info( "categoriasList --> " + categoriasList.size() );
								Iterator iterCat = categoriasList.iterator();
								while ( iterCat.hasNext() ) {
									CodComercioActividad provCateg = (CodComercioActividad) iterCat.next();
									log.info( "provCateg --> " + provCateg );
									if ( provCateg != null ) {
										Object[] Ar = new Object[3];
										provCateg
												.getJurisdiccionActividad()
												.getCategoria()
												.getTipoImpuesto()
												.getDescripcion();
										System.out
												.println("********************Dentro del service***************************");
										System.out.println("agregare categoria "
												+ provCateg
														.getJurisdiccionActividad()
														.getCategoria()
														.getDescripcion());
										Ar[0] = provCateg
												.getJurisdiccionActividad()
												.getCategoria();
										System.out
												.println("el tamaÃ±o de las retenciones es: "
														+ provCateg
																.getJurisdiccionActividad()
																.getRetenciones()
																.size());
										Iterator iterator = provCateg
												.getJurisdiccionActividad()
												.getRetenciones().iterator();
										Timestamp hastaRetMayor = new Timestamp( hoy.getTime() );
										Ar[1] = null;
										while (iterator.hasNext()) {
											Retencion retencion = (Retencion) iterator
													.next();
											System.out.println("trabajando con retenciones");
											if (retencion.getAplicable().getIdAplicable().equals(new Long(2))) {
												System.out.println("tratare de agregar retenciones");
												// Follows the same rule as the other branch: the
												// withholding with the latest end among those that
												// started before now and end after now.
												if ( hoy.after(retencion.getVigenciaDesde()) && retencion.getVigenciaHasta().after(hoy) && retencion.getVigenciaHasta().after(hastaRetMayor) ) {
													hastaRetMayor = retencion.getVigenciaHasta();													
													System.out
														.println("agregare retencion "
																+ retencion);
													Ar[1] = retencion;	
												}												
											}
										}
										if (Ar[1] != null) {
											Retencion retencion = (Retencion) Ar[1];
											// RECORRO LOS TRAMOS
											Iterator iter = retencion
													.getTramosRetenciones()
													.iterator();
											System.out.println("Los tramos de retencion son "
													+ retencion
															.getTramosRetenciones()
															.size());
											while (iter.hasNext()) {
												TramosRetencion element = (TramosRetencion) iter.next();
												element.getMontoDesde();
											}
										}

										// BUSCO LAS EXCLUSIONES
										Filtro filtroExc = new Filtro(
												"individuo.cuit",
												8,
												codComercio.getSucEmpresa().getEmpresa()
														.getCuit().toString());
										filtroExc.agregarCampoOperValor(
												"tipoImpuesto.idTipoImpuesto",
												1,
												provCateg
														.getJurisdiccionActividad()
														.getCategoria()
														.getTipoImpuesto()
														.getIdTipoImpuesto());
										List aux2 = exclusionDao
												.listarTodos(filtroExc);
										Ar[2] = null;
										if (!aux2.isEmpty()) {
											Timestamp hastaMayor = new Timestamp( hoy.getTime() );
											Iterator iter = aux2.iterator();
											while (iter.hasNext()) {
												Exclusion exclusionVigente = (Exclusion) iter.next();
												// Picks the in-force exclusion with the latest
												// fechaHasta; hastaMayor starts at now.
												if ( hoy.after(exclusionVigente.getFechaDesde()) && exclusionVigente.getFechaHasta().after(hastaMayor) ) {
													hastaMayor = exclusionVigente.getFechaHasta();
													Ar[2] = exclusionVigente;												
												}
											}
										}
										resul.add(Ar);
									}
								}
							}
							return resul;
						}
					});
		} catch (Exception e) {
			// Prints the error and does not rethrow it. TransactionTemplate has already rolled
			// back on a runtime exception, and the caller sees only the null returned below.
			e.printStackTrace();
		}
		// Reached only after an exception, so callers must check for null.
		return null;
	}
	
	public LiqComercioDao getLiqComercioDao() {
		return liqcomercioDao;
	}

	public void setLiqComercioDao(LiqComercioDao liqcomercioDao) {
		this.liqcomercioDao = liqcomercioDao;
	}

	public ExclusionDao getExclusionDao() {
		return exclusionDao;
	}

	public void setExclusionDao(ExclusionDao exclusionDao) {
		this.exclusionDao = exclusionDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Rebuilds the template for the new manager, which also resets any propagation set
		// earlier.
		transactionTemplate = new TransactionTemplate(this.transactionManager);
	}

}
