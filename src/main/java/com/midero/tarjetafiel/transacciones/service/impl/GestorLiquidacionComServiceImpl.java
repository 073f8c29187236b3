/*
 * Runs the merchant settlement DAO operations inside Spring transactions and builds a
 * GestorLiquidacionCom from a collection of price lists. Every transactional method passes its
 * arguments to the matching GestorLiquidacionComDao call inside the callback and returns the DAO
 * result unchanged. All of them share one TransactionTemplate, which exists only after
 * setTransactionManagerSpring has run, so that setter has to be called before any of them.
 * crearGestorLiquidacion uses no template. It reads each list's current version, works out the
 * payment calendar, prepares the next settlements and keeps only those still waiting to be
 * settled.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.transacciones.dao.GestorLiquidacionComDao;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioParaLiquidarDao;
import com.midero.tarjetafiel.transacciones.exception.ConstructorException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioVersionException;
import com.midero.tarjetafiel.transacciones.negocio.AlmanaqueDePagos;
import com.midero.tarjetafiel.transacciones.negocio.GestorLiquidacionCom;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionListasPrecios;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioParaLiquidar;
import com.midero.tarjetafiel.transacciones.service.GestorLiquidacionComService;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioParaLiquidarService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class GestorLiquidacionComServiceImpl implements GestorLiquidacionComService {

	private GestorLiquidacionComDao 	gestorLiquidacionComDao;
	private ListaPrecioParaLiquidarDao 	listaPrecioParaLiquidarDao;
	private PlatformTransactionManager 	transactionManagerSpring;
	/**
	 * Null until setTransactionManagerSpring builds it. Every method that runs a transaction uses
	 * this one shared template.
	 */
	private TransactionTemplate 		transactionTemplateSpring;

	public GestorLiquidacionComServiceImpl() {
		super();
	}

	public GestorLiquidacionComDao getGestorLiquidacionComDao() {
		return gestorLiquidacionComDao;
	}

	public void setGestorLiquidacionComDao(
			GestorLiquidacionComDao gestorLiquidacionComDao) {
		this.gestorLiquidacionComDao = gestorLiquidacionComDao;
	}

	public ListaPrecioParaLiquidarDao getListaPrecioParaLiquidarDao() {
		return listaPrecioParaLiquidarDao;
	}

	public void setListaPrecioParaLiquidarDao(
			ListaPrecioParaLiquidarDao listaPrecioParaLiquidarDao) {
		this.listaPrecioParaLiquidarDao = listaPrecioParaLiquidarDao;
	}


	/**
	 * *********************IMPLEMENTACIÃ“N DE LA INTERFAZ**********************************
	 */
	public int contarRegistros(final Long idListaPrecio, final Long idCodComercio, final String estado,
			final Date fechaInicioLiq, final Date fechaFinLiq, final String cuotas) {

		// Setting the propagation changes the shared template, and the setting stays for later
		// calls. REQUIRED joins a transaction that is already running or opens a new one.
		transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		// The Integer is unboxed to int on return, so a null count from the DAO ends in a
		// NullPointerException here.
		return (Integer)transactionTemplateSpring.execute(
				new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						Integer entero = gestorLiquidacionComDao.contarRegistros(
								idListaPrecio, idCodComercio,
								estado, fechaInicioLiq, fechaFinLiq, cuotas);
						return entero;
					}
				});
	}

	/**
	 * Overload without a merchant id. The count covers the whole price list for the given state,
	 * period and installments.
	 */
	public int contarRegistros(final Long idListaPrecio, final String estado,
			final Date fechaInicioLiq, final Date fechaFinLiq, final String cuotas) {

		transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (Integer)transactionTemplateSpring.execute(
				new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						Integer entero = gestorLiquidacionComDao.contarRegistros(
								idListaPrecio, estado,
								fechaInicioLiq,	fechaFinLiq, cuotas);
						return entero;
					}
				});
	}

	/**
	 * Returns the DAO's Set as it is. Any runtime exception from the DAO rolls the transaction
	 * back and reaches the caller.
	 */
	public Set liquidarCuota(
			final ListaPrecio listaPrecios, 
			final Long idCodComercio,
			final Long idListaPrecioVersion,
			final Date fechaInicioLiq,
			final Date fechaFinLiq,
			final Date fechaLiqReal,
			final String cuotas) {

		transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return	(Set) transactionTemplateSpring.execute(
				new TransactionCallback() {
					public Object doInTransaction(
							TransactionStatus status) {
						Set retorno = gestorLiquidacionComDao.liquidarCuota(
								listaPrecios,
								idCodComercio,
								idListaPrecioVersion,
								fechaInicioLiq,
								fechaFinLiq,
								fechaLiqReal,
								cuotas);    
						return retorno;
					}
				});
	}

	public void actualizarRegistrosCtaCteComercio(  
			final int idListaPrecios, 
			final Long idCodComercio, 
			final Date fechaInicioLiq, 
			final Date fechaFinLiq, 
			final Long idLiqComercio, 
			final String cuotas) {

		// No propagation is set here. The template runs with REQUIRED, which is its default and
		// also the only value the other methods set.
		transactionTemplateSpring.execute(
				new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						try {
							gestorLiquidacionComDao.actualizarRegistrosCtaCteComercio(
									idListaPrecios, 
									idCodComercio, 
									fechaInicioLiq, 
									fechaFinLiq,
									idLiqComercio,
									cuotas);
						} catch (Exception e) {
							// A DAO failure is printed and rethrown, so the transaction rolls back
							// and the caller gets the exception.
							e.printStackTrace();
							throw new RuntimeException(e);
						} 
					}
				});
	}

	/**
	 * Like liquidarCuota, but limited to the listed transaction ids and the real settlement date,
	 * with no date range or installment filter.
	 */
	public Set liquidarCuotaParticular(
			final ListaPrecio listaPrecios,
			final Long idCodComercio,
			final Long idListaPrecioVersion,
			final List idTransacciones,
			final Date fechaLiqReal) {

		transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (Set) transactionTemplateSpring.execute(
				new TransactionCallback() {
					public Object doInTransaction(
							TransactionStatus status) {
						Set ret = gestorLiquidacionComDao.liquidarCuotaParticular(
								listaPrecios, 
								idCodComercio, 
								idListaPrecioVersion, 
								idTransacciones, 
								fechaLiqReal);    
						return ret;
					}
				});
	}

	/**
	 * Metodo que calcula las liquidaciones con cuota = 0 de las transacciones indicadas.
	 */
	public Set liquidarCuotaCeroParticular(final ListaPrecio listaPrecios,
			final Long idCodComercio,
			final Long idListaPrecioVersion,
			final List idTransacciones,
			final Date fechaLiqReal){

		transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (Set)transactionTemplateSpring.execute(
				new TransactionCallback() {
					public Object doInTransaction(
							TransactionStatus status) {
						Set datos = gestorLiquidacionComDao.liquidarCuotaCeroParticular(
								listaPrecios, 
								idCodComercio, 
								idListaPrecioVersion, 
								idTransacciones,
								fechaLiqReal);
						return datos;
					}
				});

	}

	public void actualizarRegistrosCtaCteComercioParticular(
			final int idListaPrecios, 
			final Long idCodComercio,
			final Long idLiqComercio,
			final List idTransacciones){

		// Like actualizarRegistrosCtaCteComercio, this runs with the template's current
		// propagation and updates only the listed transactions.
		transactionTemplateSpring.execute(
				new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
						try {
							gestorLiquidacionComDao.actualizarRegistrosCtaCteComercioParticular(
									idListaPrecios, 
									idCodComercio, 
									idLiqComercio, 
									idTransacciones);
						} catch (Exception e) {
							// A DAO failure is printed and rethrown, as in
							// actualizarRegistrosCtaCteComercio.
							e.printStackTrace();
							throw new RuntimeException(e);
						} 
					}
				});

	}  	

	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		// Each call builds a new template, so a propagation set on the old template is lost.
		transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}

	/**
	 * Builds the manager outside any transaction. The first list that fails stops the whole build,
	 * and no partial manager is returned.
	 */
	public GestorLiquidacionCom crearGestorLiquidacion(
			Collection listasDePrecios, ListaPrecioParaLiquidarService listaPrecioParaLiquidarService
	)
	throws ConstructorException, ListaPrecioVersionException {

		GestorLiquidacionCom gestor = new GestorLiquidacionCom();
		SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");

		gestor.setFechasPosiblesLiquidacion(new ArrayList<>());
		gestor.setListasDePreciosWrap(new ArrayList<>());

		List diasDePago = new ArrayList();
		Iterator iter = listasDePrecios.iterator();
		// Taken once, so every list in the loop is measured against the same current instant.
		Calendar fecha = Calendar.getInstance();
		Integer diaActual_default = fecha.get(Calendar.DAY_OF_MONTH);

		while (iter.hasNext()) {
			try {
				ListaPrecio listaPrecio = (ListaPrecio) iter.next();
				diasDePago.clear();

				try {
					// armarListaPrecio is called before getVersionVigente is read. Any failure
					// from here on, other than ListaPrecioVersionException, becomes a
					// ConstructorException.
					listaPrecio.armarListaPrecio();

					AlmanaqueDePagos almanaque = new AlmanaqueDePagos(
							listaPrecio.getVersionVigente().getComCiclo(),
							listaPrecio.getVersionVigente().getComDias(),
							Integer.valueOf(listaPrecio.getVersionVigente().getFechaLiquidacion()));

					// The payment days come from the current version's cycle, days and settlement
					// day, which is passed through Integer.valueOf.
					diasDePago = almanaque.getFechasDePagoComoLista();

					ListaPrecioParaLiquidar[] fechas = listaPrecio.getVersionVigente().prepararProximaLiquidacion(
							diasDePago, listaPrecioParaLiquidarService);

					// Guarda las listas resultantes y las fechas de liquidación.
					for (int j= 0; (fechas != null)&&(j < fechas.length); j++) {
						if (fechas[j] != null) {
							LiquidacionListasPrecios liqLisPre = new LiquidacionListasPrecios(fechas[j]);

							Boolean resultado = listaPrecioParaLiquidarDao
							.buscarListaPrecioParaLiquidar(
									liqLisPre.getLppl().getListaPrecio(),
									liqLisPre.getLppl().getCuotas(),
									liqLisPre.getLppl().getFechaLiquidacion());

							// Unboxing a null result throws NullPointerException, which the
							// generic catch turns into a ConstructorException.
							boolean yaFueLiquidada = resultado.booleanValue();

							// A settlement is kept only if it was not found as already settled and
							// its closing date is strictly before now. For example, a closing date
							// equal to the captured instant, or a later one, is skipped.
							if (yaFueLiquidada || !liqLisPre.getLppl().getFechaCierre().before(fecha.getTime())) {
								continue; // para que no se agregue a la lista de preparadas.
							}

							// Agregar a la lista de preparadas para mostrar.
							gestor.getListasDePreciosWrap().add(
									gestor.getNewWrapperListaPrecio(liqLisPre.getLppl()));

							// compareTo equal to 0 means the same millisecond instant. So two
							// lists settling on the same date add one date to the list, while both
							// wrappers are still added.
							boolean yaExiste = false;
							// Agregar fecha, si no existe.
							Iterator iterador = gestor.getFechasPosiblesLiquidacion().iterator();
							while (iterador.hasNext()) {
								Date f = (Date) iterador.next();

								if (liqLisPre.getLppl().getFechaLiquidacion().compareTo(f) == 0) {
									yaExiste = true;
									break;
								}
							}
							if (!yaExiste) {
								gestor.getFechasPosiblesLiquidacion().add(
										liqLisPre.getLppl().getFechaLiquidacion());
							}
						}

					}
				} catch (ListaPrecioVersionException e) {
					// Rethrown unchanged, so callers see the version error itself and not a
					// ConstructorException.
					throw e;
				} catch (Exception e) {
					e.printStackTrace();

					throw new ConstructorException(
							"La ListaPrecio no presenta datos correctos.\n" +
					" Debe presentar un ciclo, dia y fecha vÃ¡lidos.");
				}
			} catch (ClassCastException e) {
				// Only the cast of the iterator element reaches this catch. A ClassCastException
				// inside the inner try is already caught by the generic catch.
				throw new ConstructorException("Se esperaba un objeto del tipo ListaPrecio");
			}
		}

		// Devolver objeto a la capa superior.
		return gestor;
	}

	@Override
	public void borrarLiqComercio(final LiqComercio liqComercio) {
		// Deletes inside a transaction with the template's current propagation. A failure is
		// printed and rethrown as a RuntimeException, which rolls the transaction back.
		transactionTemplateSpring.execute(
				new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						try {
							gestorLiquidacionComDao.borrarLiqComercio(liqComercio);
						} catch (Exception e) {
							e.printStackTrace();
							throw new RuntimeException(e);
						}
					}
				});
	}
}
