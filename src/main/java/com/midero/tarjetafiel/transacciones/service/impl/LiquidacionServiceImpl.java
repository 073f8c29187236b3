/*
 * Wraps Liquidacion persistence and delivery in Spring programmatic transactions, each method
 * running its DAO work inside a callback of one shared TransactionTemplate that
 * setTransactionManager builds. The CRUD and list methods delegate to LiquidacionDao and wrap
 * failures in LiquidacionException or its subtypes. entregarLiquidaciones uses a single
 * transaction to build an XML ticket with one pago element per Liquidacion, listing its payment
 * means. It also stamps each Liquidacion with the delivery date and IndividuoEvaluacion, saves it
 * and prints the ticket. generarTotalLiquidacionComercio collects the commerce, LiqComercio, a
 * transaction sequence value, the operator and the total into a map and passes it to
 * EjecutarReflection with the CodComercio DAO's Hibernate template.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.fondos.dao.ChequeHistorialDao;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.fondos.negocio.Cheque;
import com.midero.tarjetafiel.fondos.negocio.ChequeHistorial;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.impresion.ImpresionTickets;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.general.negocio.Impresora;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.CodComercioDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteComercioDao;
import com.midero.tarjetafiel.transacciones.dao.LiqComercioDao;
import com.midero.tarjetafiel.transacciones.dao.LiquidacionDao;
import com.midero.tarjetafiel.transacciones.dao.impl.CodComercioDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionException;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.Liquidacion;
import com.midero.tarjetafiel.transacciones.reflection.EjecutarReflection;
import com.midero.tarjetafiel.transacciones.service.LiquidacionService;
import com.xml.ArmarXmlTicket;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class LiquidacionServiceImpl implements LiquidacionService {

	/**
	 * Records failed CodComercio lookups, ticket printing errors and the ticket text built during
	 * each delivery.
	 */
	private static final Logger log = Logger
			.getLogger(LiquidacionServiceImpl.class);

	private LiquidacionDao liquidacionDao;
	private IGenericDao genericDao;
	private ChequeHistorialDao chequeHistorialDao;
	private LiqComercioDao liqComercioDao;
	private ConceptoDao conceptoDao;
	private CodComercioDao codComercioDao;
	private CtaCteComercioDao ctaCteComercioDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Shared by every method; it is null until setTransactionManager runs, and propagation set on
	 * it by one method stays in effect for later calls on this instance.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarLiquidacion(final Liquidacion pObject)
			throws LiquidacionException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					liquidacionDao.grabarLiquidacion(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex) {
			// Checked before the general Exception clause, so a constraint violation becomes the
			// Duplicate subtype and every other failure becomes the base exception.
			String msg = "La Liquidacion ya existe en la base de datos.";
			throw new LiquidacionDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "La Liquidacion no pudo ser grabada.";
			throw new LiquidacionException(msg, e);
		}
	}

	/**
	 * Unlike the other reads, there is no try block here: a runtime failure from the template or
	 * the DAO reaches the caller unwrapped.
	 */
	public Long getMaximoId() {
		// REQUIRED is the template's default; setting it on the shared template also affects later
		// write calls on this instance.
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		Long liq = (Long) transactionTemplate
				.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						Long liq = liquidacionDao.getMaximoId();
						return liq;
					}
				});
		return liq;
	}

	public List getLiquidacion(final Filtro filtro)
			throws LiquidacionException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			List lista = (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = liquidacionDao.listarTodos(filtro);
							return lista;
						}
					});
			return lista;
		} catch (Exception e) {
			String msg = "La lista de Liquidacion no pudo ser leida.";
			throw new LiquidacionException(msg, e);
		}
	}
	
	/**
	 * The Empresa is passed to the DAO as given; the result is cast to a raw List and failures are
	 * wrapped like those of getLiquidacion.
	 */
	public List getLiquidacionesNoEntregadasFlex(final Empresa empresa)
			throws LiquidacionException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			List lista = (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = liquidacionDao
									.listarLiquidacionesNoEntregadasFlex(empresa);
							return lista;
						}
					});
			return lista;
		} catch (Exception e) {
			String msg = "La lista de Liquidacion no pudo ser leida.";
			throw new LiquidacionException(msg, e);
		}
	}

	public Liquidacion leerLiquidacion(final Long id)
			throws LiquidacionException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			Liquidacion liq = (Liquidacion) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							Liquidacion liq = liquidacionDao
									.buscarLiquidacion(id);
							return liq;
						}
					});
			return liq;
		} catch (HibernateObjectRetrievalFailureException ex) {
			// Spring's Hibernate object-retrieval failure maps to the NotFound subtype; other
			// failures fall to the general clause.
			String msg = "La Liquidacion no existe en la base de datos.";
			throw new LiquidacionNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La Liquidacion no pudo leerse desde la base de datos.";
			throw new LiquidacionException(msg, e);
		}
	}

	/**
	 * Every failure becomes the base exception; no not-found subtype is used for deletes.
	 */
	public void borrarLiquidacion(final Long id) throws LiquidacionException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					liquidacionDao.borrarLiquidacion(id);
				}
			});
		} catch (Exception e) {
			String msg = "La Liquidacion no pudo borrase.";
			throw new LiquidacionException(msg, e);
		}
	}

	public void borrarLiquidacion(final Liquidacion pObject)
			throws LiquidacionException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					liquidacionDao.borrarLiquidacion(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La Liquidacion no pudo borrase.";
			throw new LiquidacionException(msg, e);
		}
	}

	public void actualizarLiquidacion(final Liquidacion pObject)
			throws LiquidacionException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					liquidacionDao.actualizarLiquidacion(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La Liquidacion no pudo actualizarse.";
			throw new LiquidacionException(msg, e);
		}
	}

	/**
	 * Returns a status message for the caller; only printing errors are turned into a message, so
	 * any other runtime failure propagates from execute and rolls back every save.
	 */
	public String entregarLiquidaciones(final List<Liquidacion> liquidacionList,
			final Caja caja, final Impresora impresora, final Operador operador, final Empresa emp, final IndividuoEvaluacion individuoEvaluacion) {
		// All deliveries and the print run in one transaction: the saves below commit only after
		// the callback returns, including when printing failed and the catch returned its message.
		String retorno = (String) transactionTemplate
				.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						// Only emp's id is used; the Empresa whose tipoLiquidacion and sucursales
						// drive the ticket is read fresh inside this transaction.
						Empresa empresa = (Empresa) genericDao.get(Empresa.class,
								emp.getIdEmpresa());
						ArmarXmlTicket armarXmlTicket = new ArmarXmlTicket();

						armarXmlTicket.addFechaHeader(new Date());
						armarXmlTicket.addHoraHeader(new Date());
						armarXmlTicket.addOperadorHeader(operador.getCodigo()
								.toString()
								+ " " + operador.getApellido());
						armarXmlTicket.addCajaHeader(caja.getIdCaja().toString());
						Element pagoElement = armarXmlTicket.addNuevoDato(
										armarXmlTicket.getDatosTicket().getRootElement(),
											"pagos");
						CodComercio codComercio = null;
						// With liquidación by CUIT, the pagos element carries the razón social and
						// CUIT; otherwise it carries the code of the first CodComercio found for
						// one of the empresa's sucursales.
						if (Empresa.LIQUIDACION_POR_CUIT.equals(empresa.getTipoLiquidacion())) {
							pagoElement.addAttribute("porCuit", "true");
							pagoElement.addAttribute("empresa", empresa
									.getRazonSocial());
							pagoElement.addAttribute("cuit", empresa.getCuit()
									.toString());
						} else {
							// One Filtro is reused across the loop, and each pass adds another
							// sucursal id to it before listing CodComercio.
							Filtro filtro = new Filtro();
							filtro.agregarCampo("sucEmpresa.idSucEmpresa");
							filtro.agregarOperador(1);
							for (Object object : empresa.getSucEmpresas()) {
								Long idSucEmpresa = ((SucEmpresa) object)
										.getIdSucEmpresa();
								filtro.agregarValor(idSucEmpresa);
								// get(0) on an empty result throws; that error is logged and the
								// next sucursal is tried, and the first lookup that yields a code
								// stops the loop.
								try {
									codComercio = (CodComercio) (genericDao
											.listar(filtro,
													CodComercio.class.getName()))
											.get(0);
								} catch (Exception e) {
									log.error(e, e);
								}
								if (codComercio != null) {
									break;
								}
							}
							pagoElement.addAttribute("porCuit", "false");
							pagoElement.addAttribute("empresa", empresa
									.getRazonSocial());
							// At least one sucursal must yield a CodComercio; if none does,
							// codComercio stays null, getCodigo throws here and the whole delivery
							// rolls back.
							pagoElement.addAttribute("codigo", codComercio
									.getCodigo());
						}
						for (Liquidacion liquidacion : liquidacionList) {

							Element pago = pagoElement.addElement("pago");

							// Each item is reloaded by its id so the changes below are made on the
							// copy held by this transaction; the objects in the caller's list are
							// not modified.
							liquidacion = (Liquidacion) genericDao.get(
									Liquidacion.class, liquidacion
											.getIdLiquidacion());

							// The LiqComercio comes from getMaxLiqComercioLiquidacion and must be
							// non-null in both branches, since its movement supplies the payment
							// means below.
							LiqComercio liqComercio = liqComercioDao
									.getMaxLiqComercioLiquidacion(liquidacion
											.getIdLiquidacion());

							// The pago id is the Liquidacion id for CUIT liquidación and the
							// LiqComercio id otherwise, matching the header chosen above.
							if (Empresa.LIQUIDACION_POR_CUIT.equals(empresa.getTipoLiquidacion())) {
								pago.addAttribute("liquidacion", liquidacion
										.getIdLiquidacion().toString());
							} else {
								pago.addAttribute("liquidacion", liqComercio
										.getIdLiqComercio().toString());

							}
							Element medios = pago.addElement("medios");

							Set<MovimientoMP> movimientosMpSet = (liqComercio
									.getMovimiento().getMovimientosMP());

							// Gives Spanish-style amounts: 1234.5 is scaled to 1234.50 and
							// formatted as "1.234,50", shown as "$1.234,50".
							DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
							simbolos.setDecimalSeparator(',');
							simbolos.setGroupingSeparator('.');
							DecimalFormat formateador = new DecimalFormat(
									"##,##0.00", simbolos);

							for (MovimientoMP movimientoMP : movimientosMpSet) {

								// Payment forms with id 2 or 3 are expanded into one medio per
								// cheque history entry; any other form adds a single medio of type
								// efectivo with the movement amount.
								if (movimientoMP.getFormaPago().getIdFormaPago() != 2
										&& movimientoMP.getFormaPago()
												.getIdFormaPago() != 3) {

									Element medio = medios
											.addElement("medio");
									medio
											.addAttribute("nombre",
													movimientoMP.getFormaPago()
															.getDescripcion());
									medio.addAttribute("tipo", "efectivo");
									// The amount passes through a double into BigDecimal, is set
									// to two decimals with ROUND_HALF_DOWN and is then formatted
									// as above.
									medio
											.addAttribute("importe",
													"$"
															+ formateador
																	.format(new BigDecimal(
																	movimientoMP
																			.getMonto()
																			.doubleValue()).setScale(
																	2,
																	BigDecimal.ROUND_HALF_DOWN)));
								} else {
									// Each ChequeHistorial row for the movement yields its own
									// medio carrying that cheque's date, amount and number.
									List<ChequeHistorial> chequeHistorialArray = buscarCheques(movimientoMP);

									for (ChequeHistorial chequeHistorial : chequeHistorialArray) {

										Element medio = medios.addElement("medio");

										medio
												.addAttribute("nombre",
														movimientoMP.getFormaPago().getDescripcion());
										
										Cheque cheque = chequeHistorial
												.getCheque();

										// Type A is labelled acreditacion and types P or T are
										// labelled cheque; any other type leaves the medio without
										// a tipo attribute.
										if (cheque.getTipo().toString().equals(
												"A")) {

											medio.addAttribute("tipo",
													"acreditacion");

										} else if (cheque.getTipo().toString().equals("P")
														|| cheque.getTipo().toString().equals("T")) {

											medio.addAttribute("tipo",
													"cheque");

										}

										medio.addAttribute("fecha", cheque
												.getFechaEmisionFormat());

										medio
												.addAttribute("importe",
														"$"
																+ formateador
																		.format(new BigDecimal(
																		cheque
																				.getImporte()
																				.doubleValue()).setScale(
																		2,
																		BigDecimal.ROUND_HALF_DOWN)));
										medio.addAttribute("numero", cheque
												.getNumero());

									}
								}
							}

							// Logs the ticket as built so far, once per Liquidacion.
							log
									.info("Ticket "
											+ armarXmlTicket.getDatosTicket()
													.getText());

							// The delivery date and IndividuoEvaluacion are saved here but only
							// committed when the transaction ends after printing.
							liquidacion.setFechaEntrega(new Date());
							liquidacion.setIndividuoEvaluacion(individuoEvaluacion);

							genericDao.guardar(liquidacion);

						}
						// A printing failure is caught inside the callback and returned as a
						// message, so it does not roll back the saved deliveries.
						try {
							ImpresionTickets impresion = new ImpresionTickets();
							impresion.imprimirTicket(armarXmlTicket,
									"entregaComercio.xsl", impresora);
						} catch (Exception e) {
							log.error(e, e);
							return "Se registro la entrega del pago\n\n Hubo un error al imprimir el ticket\n\nDetalle\n"
									+ e.getMessage();
						}
						return "Se registro la entrega del pago, el ticket esta siendo impreso";
					}
				});
		return retorno;
	}
	
	/**
	 * Returns the cheque history rows that chequeHistorialDao links to this movement.
	 */
	private List<ChequeHistorial> buscarCheques(MovimientoMP movimientoMP) {
		List<ChequeHistorial> chequeHistorial = chequeHistorialDao
				.buscarChequeHistorial(movimientoMP);
		return chequeHistorial;
	}

	public LiquidacionDao getLiquidacionDao() {
		return liquidacionDao;
	}

	public void setLiquidacionDao(LiquidacionDao liquidacionDao) {
		this.liquidacionDao = liquidacionDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Also rebuilds the shared template; this setter must run before any service method.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	public ChequeHistorialDao getChequeHistorialDao() {
		return chequeHistorialDao;
	}

	public void setChequeHistorialDao(ChequeHistorialDao chequeHistorialDao) {
		this.chequeHistorialDao = chequeHistorialDao;
	}

	public LiqComercioDao getLiqComercioDao() {
		return liqComercioDao;
	}

	public void setLiqComercioDao(LiqComercioDao liqComercioDao) {
		this.liqComercioDao = liqComercioDao;
	}

	public ConceptoDao getConceptoDao() {
		return conceptoDao;
	}

	public void setConceptoDao(ConceptoDao conceptoDao) {
		this.conceptoDao = conceptoDao;
	}

	public CodComercioDao getCodComercioDao() {
		return codComercioDao;
	}

	public void setCodComercioDao(CodComercioDao codComercioDao) {
		this.codComercioDao = codComercioDao;
	}

	public CtaCteComercioDao getCtaCteComercioDao() {
		return ctaCteComercioDao;
	}

	public void setCtaCteComercioDao(CtaCteComercioDao ctaCteComercioDao) {
		this.ctaCteComercioDao = ctaCteComercioDao;
	}

	/**
	 * Runs the concept's detail logic in one transaction, passing the commerce, LiqComercio, a
	 * transaction sequence value, the operator code, the billing date and the payment total.
	 * Runtime failures propagate from execute after rollback.
	 */
	@Override
	public void generarTotalLiquidacionComercio(final CodComercio codComercio, final Concepto concepto, final Operador operador, final LiqComercio liqComercio, final Date fechaFacturacion) throws Exception {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(
					TransactionStatus status) {
				// Only the concept's id is used; its details are read fresh from conceptoDao
				// inside this transaction.
				Concepto conceptoAux = conceptoDao.buscarConcepto(concepto
						.getIdConcepto());
				HashMap<Object, Object> parametros = new HashMap<Object, Object>();
				parametros.put("codComercio", codComercio);
				parametros.put("liqComercio", liqComercio);
				// Each call takes a new value from the sequence exposed by ctaCteComercioDao.
				parametros.put("idTransaccion", ctaCteComercioDao
						.getSequenciaTransaccion());
				parametros.put("codOperador", operador.getCodigo());
				parametros.put("fechaFacturacion", fechaFacturacion);
				// getTotalDePagos must be non-null; its value is passed on as a Double.
				parametros.put("importe", new Double(liqComercio
						.getTotalDePagos().doubleValue()));
				EjecutarReflection ejecutarReflection = new EjecutarReflection();
				// codComercioDao must be a CodComercioDaoHibernateImpl; any other implementation
				// throws ClassCastException here, and the transaction rolls back.
				ejecutarReflection.ejecutarDetallesConcpeto(conceptoAux,
						parametros, ((CodComercioDaoHibernateImpl) codComercioDao).getHibernateTemplate());
			}
		});
	}

}
