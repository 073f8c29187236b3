/*
 * Loads external payment files into the database and later posts their payments to client
 * accounts. The first procesarArchivoCobroExterno reads a file from a directory configured per
 * suffix, picks one of three parsers by that suffix, and turns the parsed header, batches and
 * details into an ArchivoCobroExternoNegocio, which is saved only once per generated name. The
 * second overload posts each unprocessed detail through registrarCobroExterno, saves failures as
 * error rows, reruns a stored procedure per account and issues credit notes. A separate farmacia
 * path reads comma-separated rows, saves the new ones and posts each in its own transaction.
 * Collaborators arrive through the setters, and setTransactionManager must run before any posting
 * because it also builds the template.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.commons.util.PropertieFile;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.LiqClienteDao;
import com.midero.tarjetafiel.transacciones.dao.impl.CtaCteClienteDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.ArchivoPagoFacilExcpetion;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoFarmacia;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoPagoFacilItemError;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.DetalleCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LoteCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.TipoCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.cobroexterno.ArchivoCobroExterno;
import com.midero.tarjetafiel.transacciones.negocio.cobroexterno.ArchivoCobroExternoCajero;
import com.midero.tarjetafiel.transacciones.negocio.cobroexterno.ArchivoCobroExternoRedLink;
import com.midero.tarjetafiel.transacciones.negocio.cobroexterno.Detalle;
import com.midero.tarjetafiel.transacciones.negocio.cobroexterno.DetalleCajero;
import com.midero.tarjetafiel.transacciones.negocio.cobroexterno.DetalleRedLink;
import com.midero.tarjetafiel.transacciones.negocio.cobroexterno.Lote;
import com.midero.tarjetafiel.transacciones.reflection.EjecutarReflection;
import com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService;
import com.midero.tarjetafiel.transacciones.service.NotaCreditoDebitoService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ProcesarCobroExterno {

	private ArchivoCobroExternoService archivoCobroExternoService;
	private ClienteTransaccionDao clienteTransaccionDao;
	private LiqClienteDao liqClienteDao;
	private ConceptoDao conceptoDao;
	private CtaCteClienteDao ctaCteClienteDao;
	private IGenericDao genericDao;
	private NotaCreditoDebitoService notaCreditoDebitoService;

	private static Logger logger = Logger.getLogger(ProcesarCobroExterno.class);
	private PlatformTransactionManager transactionManager;
	/**
	 * Built from the manager inside setTransactionManager, so it stays null until that setter
	 * runs. registrarCobroExterno uses it for both of its transactions, while
	 * registrarPagoFarmacia drives the manager directly.
	 */
	private TransactionTemplate transactionTemplate;

	/**
	 * @return the archivoCobroExternoService
	 */
	public ArchivoCobroExternoService getArchivoCobroExternoService() {
		return archivoCobroExternoService;
	}

	/**
	 * @param archivoCobroExternoService
	 *            the archivoCobroExternoService to set
	 */
	public void setArchivoCobroExternoService(
			ArchivoCobroExternoService archivoCobroExternoService) {
		this.archivoCobroExternoService = archivoCobroExternoService;
	}

	/**
	 * Stores a newly uploaded file without posting any payment. The file is reopened by name under
	 * the directory mapped to the suffix, not at the path of the given File, so only its name
	 * matters. For example, suffix CO reads property directorio.co, uses the cashier parser and
	 * names the record CO- followed by the header date. A name that is already stored makes the
	 * method delete the given File and throw ArchivoPagoFacilExcpetion with code 409. Parse
	 * failures propagate and nothing is saved.
	 */
	public void procesarArchivoCobroExterno(File archivo, String sufijo)
			throws Exception {

		logger.info("INICIANDO PROCESO ARCHIVO COBRO EXTERNO");

		// The base path is the catalina.home system property followed by /webapps/. Both
		// contexto.properties and the configured directory resolve under it.
		String catalinaHome = System.getProperty("catalina.home")
				+ File.separator + "webapps" + File.separator;
		PropertieFile propertieFile = new PropertieFile(catalinaHome
				+ "contexto.properties");
		File dirCobroExterno = new File(catalinaHome
				+ propertieFile.getProperties("directorio."
						+ sufijo.toLowerCase()));

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy");
		String nombreNuevo = "";
		// All three parsers are created, but only the one chosen by the suffix is parsed and
		// passed to guardarArchivoEnBase; the other two stay empty.
		ArchivoCobroExternoCajero archivoCobroExternoCajero = new ArchivoCobroExternoCajero();
		ArchivoCobroExterno archivoCobroExterno = new ArchivoCobroExterno();
		ArchivoCobroExternoRedLink archivoCobroExternoRedLink = new ArchivoCobroExternoRedLink();

		// Suffix CO selects the cashier format and 0A the single-batch format. Any other suffix
		// selects the generic batch format, whose record name uses the header's created date
		// instead of a file date.
		if (sufijo.equals("CO")) {
			archivoCobroExternoCajero.parserArchivo(new File(dirCobroExterno
					.getPath()
					+ File.separator
					+ archivo.getName()));
			nombreNuevo = sufijo + "-"
					+ archivoCobroExternoCajero.getCabecera().getFechaArchivo();
		} else {
			if (sufijo.equals("0A")) {
				archivoCobroExternoRedLink
						.parserArchivo(new File(dirCobroExterno.getPath()
								+ File.separator + archivo.getName()));
				nombreNuevo = sufijo
						+ "-"
						+ archivoCobroExternoRedLink.getCabecera()
								.getFechaArchivo();
			} else {
				archivoCobroExterno.parserArchivo(new File(dirCobroExterno
						.getPath()
						+ File.separator + archivo.getName()));
				nombreNuevo = sufijo + "-"
						+ archivoCobroExterno.getCabecera().getCreatedDate();
			}
		}

		// The generated name is the duplicate key, so a second upload with the same suffix and
		// header date is refused even if its contents differ.
		ArchivoCobroExternoNegocio archivoCobroExternoNegocio = archivoCobroExternoService
				.getArchivoPorNombre(nombreNuevo);

		if (archivoCobroExternoNegocio == null) {
			// The type id from buscaSufijo is stored on the record, and the second overload later
			// passes it to registrarCobroExterno. A suffix with no type makes getIdTipo fail with
			// NullPointerException before anything is saved.
			TipoCobroExternoNegocio tipoCobroExternoNegocio = archivoCobroExternoService
					.buscaSufijo(sufijo);

			if (sufijo.equals("CO"))
				guardarArchivoEnBase(archivoCobroExternoCajero, nombreNuevo,
						propertieFile, tipoCobroExternoNegocio.getIdTipo());
			else if (sufijo.equals("0A"))
				guardarArchivoEnBase(archivoCobroExternoRedLink, nombreNuevo,
						propertieFile, tipoCobroExternoNegocio.getIdTipo());
			else
				guardarArchivoEnBase(archivoCobroExterno, nombreNuevo,
						propertieFile, tipoCobroExternoNegocio.getIdTipo());

		} else {
			// Deletes the File that was passed in. The copy read from the configured directory is
			// the same file only when both paths match.
			archivo.delete();
			throw new ArchivoPagoFacilExcpetion("El Archivo ya ha sido subido",
					409);
		}
	}

	/**
	 * Posts a stored file in three passes over its batches and details, after reloading the record
	 * through buscar. Pass one posts each detail with procesado 0 and then saves it as 1. A
	 * failure saves an ArchivoPagoFacilItemError and clears the file-level flag, so the file is
	 * marked S only when every detail succeeded or was already done. Calling this again retries
	 * only the details that failed.
	 */
	public void procesarArchivoCobroExterno(
			ArchivoCobroExternoNegocio archivoCobroExternoNegocio)
			throws Exception {
		boolean procesado = true;
		archivoCobroExternoNegocio = archivoCobroExternoService
				.buscar(archivoCobroExternoNegocio);

		logger.info("EFECTUANDO PAGOS");

		for (LoteCobroExternoNegocio lote : archivoCobroExternoNegocio
				.getLoteCobroExternoSet()) {
			logger.info("LOTE " + lote.getNumLote() + " FECHA "
					+ lote.getFecha());
			for (DetalleCobroExternoNegocio detalleCobroExternoNegocio : lote
					.getDetalleCobroExternoSet()) {
				logger.info("TRANSACCION "
						+ detalleCobroExternoNegocio.getNumeroSequencia()
						+ " FECHA "
						+ detalleCobroExternoNegocio.getFechaTransccion());
				try {
					// Details already at 1 are skipped, which is why a rerun after a partial
					// failure posts only the remaining ones. The detail is saved as processed only
					// after registrarCobroExterno returns normally.
					if (detalleCobroExternoNegocio.getProcesado() == 0) {
						registrarCobroExterno(detalleCobroExternoNegocio,
								archivoCobroExternoNegocio.getTipoCobro());
						detalleCobroExternoNegocio.setProcesado(1l);
						genericDao.modificar(detalleCobroExternoNegocio);
					} else
						detalleCobroExternoNegocio.setProcesado(1l);
				} catch (Exception e) {
					// One failing detail does not stop the loop. Its error row is saved right
					// away, and the detail keeps procesado 0 for a later run.
					logger.error(e, e);
					procesado = false;
					ArchivoPagoFacilItemError archivoPagoFacilItemError = new ArchivoPagoFacilItemError();
					archivoPagoFacilItemError.setCorregido(0);
					archivoPagoFacilItemError.setDetalle("ERROR AL REGISTRAR PAGO: \n"
							+ e.getMessage());
					archivoPagoFacilItemError
							.setDetalleCobroExternoNegocio(detalleCobroExternoNegocio);
					genericDao.guardar(archivoPagoFacilItemError);
				}
			}
		}
		// After any failure the file stays unmarked, yet passes two and three below still run for
		// every detail.
		if (procesado) {
			archivoCobroExternoNegocio.setProcesado("S");
			archivoCobroExternoService.modificar(archivoCobroExternoNegocio);
		}
		// Pass two runs SP_REIMPUTAR_LIQ_CLIENTE once per detail, with the account number as
		// idCliente, so an account with three details runs it three times. Procedure errors are
		// only logged. A non-numeric account number throws from Long.valueOf, outside the try, and
		// ends the method.
		for (LoteCobroExternoNegocio lote : archivoCobroExternoNegocio
				.getLoteCobroExternoSet()) {
			for (DetalleCobroExternoNegocio detalleCobroExternoNegocio : lote
					.getDetalleCobroExternoSet()) {
				Long idCliente = Long.valueOf(detalleCobroExternoNegocio
						.getNumeroCuenta());
				HashMap<String, Object> param = new HashMap<String, Object>();
				param.put("idCliente", idCliente);
				try {
					genericDao.ejecutarStoreProcedure(
							"SP_REIMPUTAR_LIQ_CLIENTE", param);

				} catch (Exception e) {
					logger.error(e, e);
				}
			}
		}
		// Pass three asks for a late-charge transaction for each detail's account. A non-zero id
		// triggers notaCreditoConsumo with the fixed operator and type C. Nothing here is caught,
		// so a failure propagates after the file flag may already have been saved.
		for (LoteCobroExternoNegocio lote : archivoCobroExternoNegocio
				.getLoteCobroExternoSet()) {
			for (DetalleCobroExternoNegocio detalleCobroExternoNegocio : lote
					.getDetalleCobroExternoSet()) {
				Long idCliente = Long.valueOf(detalleCobroExternoNegocio
						.getNumeroCuenta());
				Long idTransaccion = clienteTransaccionDao
						.getTransaccionCargoMora(idCliente);
				if (!idTransaccion.equals(new Long(0))) {
					notaCreditoDebitoService.notaCreditoConsumo(idCliente,
							idTransaccion, new Operador(new Long(1212)), "C");
				}
			}
		}
	}

	/**
	 * Shared formatter that reads transaction dates as eight-digit year-month-day strings for
	 * registrarCobroExterno. The guardarArchivoEnBase overloads and getFecha create their own
	 * formatters instead.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"yyyyMMdd");

	/**
	 * Posts one detail as two independent transactions. The first is the concept tied to the
	 * collection type, with the amount. The second is the external payment concept found by code,
	 * without the amount or the type. A failure inside the first is logged, added to the detail's
	 * error set and rethrown, so the second does not run and the caller leaves the detail
	 * unprocessed. A failure inside the second is logged and added to the error set, not
	 * rethrown.
	 */
	private void registrarCobroExterno(
			DetalleCobroExternoNegocio detalleCobroExternoNegocios,
			Long idCobros) throws Exception {

		final DetalleCobroExternoNegocio detalleCobroExternoNegocio = detalleCobroExternoNegocios;
		final Long idCobro = idCobros;

		// Parsed before either transaction, so a malformed date throws here and the caller records
		// the error with nothing posted. The parsed Date is captured by both callbacks as
		// fechaPago.
		Date fecha = simpleDateFormat.parse(detalleCobroExternoNegocio
				.getFechaTransccion());

		final Long idCliente = Long.valueOf(detalleCobroExternoNegocio
				.getNumeroCuenta());
		// These lookups happen before any transaction begins, so an account that fails to parse or
		// to load aborts the detail with nothing posted. Each callback reloads the client inside
		// its own transaction.
		ClienteTransaccion clienteTransaccion = clienteTransaccionDao
				.buscarCliente(idCliente);

		{
			try {
				// First transaction. Inside TransactionTemplate, a runtime exception from the
				// callback rolls back everything it wrote and then reaches the catch below.
				transactionTemplate
						.execute(new TransactionCallbackWithoutResult() {

							protected void doInTransactionWithoutResult(
									TransactionStatus arg0) {
								logger.info("TipoCobroExternoNegocio ENTRO "
										+ idCobro);
								// idCobro is the file's collection type id, and the type's concept
								// id selects which concept is posted with the amount.
								TipoCobroExternoNegocio tipoCobroExternoNegocio = archivoCobroExternoService
										.buscarTipoCobro(idCobro);
								logger.info("TipoCobroExternoNegocio SALIO "
										+ idCobro);

								logger.info("CONCEPTO ENTRO");
								Concepto concepto = conceptoDao
										.buscarConceptoPorTipoCobro(tipoCobroExternoNegocio
												.getIdConcepto());
								logger.info("CONCEPTO SALIO");
								Long idCliente = Long
										.valueOf(detalleCobroExternoNegocio
												.getNumeroCuenta());
								ClienteTransaccion clienteTransaccion = clienteTransaccionDao
										.buscarCliente(idCliente);

								LiqCliente liqCliente = null;
								// A missing last settlement is tolerated: the error is logged and
								// null goes into the parameter map.
								try {
									liqCliente = liqClienteDao
											.getUltimaLiquidacion(idCliente);
								} catch (Exception e) {
									logger.error(e, e);
								}

								Double importe = detalleCobroExternoNegocio
										.getMonto();

								// Each posting draws a fresh transaction id from the sequence, so
								// the two transactions of one detail get different ids.
								Long idTransaccion = ctaCteClienteDao
										.getSequenciaTransaccion();

								// The map is handed to EjecutarReflection together with the
								// concept. This first posting is the only one whose map includes
								// the collection type and the amount.
								HashMap<String, Object> parametros = new HashMap<String, Object>();
								parametros.put("tipoCobroExternoNegocio",
										tipoCobroExternoNegocio);
								parametros.put("liqCliente", liqCliente);
								parametros.put("clienteTransaccion",
										clienteTransaccion);
								parametros.put("idTransaccion", idTransaccion);
								parametros.put("importe", importe);
								parametros.put("clienteTransaccionDao",
										clienteTransaccionDao);
								parametros.put("fechaPago", fecha);

								// The cast requires ctaCteClienteDao to be the Hibernate
								// implementation. Any other injected implementation fails here
								// with ClassCastException, which rolls back this transaction.
								new EjecutarReflection()
										.ejecutarDetallesConcpeto(
												concepto,
												parametros,
												((CtaCteClienteDaoHibernateImpl) ctaCteClienteDao)
														.getHibernateTemplate());
								// The client loaded in this transaction and placed in the map is
								// saved last, inside the same transaction.
								clienteTransaccionDao
										.actualizarCliente(clienteTransaccion);
							}
						});
			} catch (Exception e) {
				// The error is kept in the detail's in-memory error set. The caller separately
				// saves its own error row after the rethrow.
				logger.error(e);
				ArchivoPagoFacilItemError archivoPagoFacilItemError = new ArchivoPagoFacilItemError();
				archivoPagoFacilItemError.setCorregido(0);
				archivoPagoFacilItemError.setDetalle(e.getMessage());
				archivoPagoFacilItemError
						.setDetalleCobroExternoNegocio(detalleCobroExternoNegocio);
				detalleCobroExternoNegocio.getErrores().add(
						archivoPagoFacilItemError);
				// Rethrown, so the caller records the error and leaves the detail unprocessed.
				throw e;
			}
		}
		{
			try {
				// Second transaction, reached only when the first one committed. A failure here
				// leaves the first posting in place.
				transactionTemplate
						.execute(new TransactionCallbackWithoutResult() {

							protected void doInTransactionWithoutResult(
									TransactionStatus arg0) {

								logger.info("CONCEPTO ENTRO");
								// Uses the fixed external payment concept whatever the collection
								// type is.
								Concepto concepto = conceptoDao
										.buscarConceptoPorCodigo(Long.valueOf(Concepto.CODIGO_PAGO_EXTERNOS));
								logger.info("CONCEPTO SALIO");
								Long idCliente = Long
										.valueOf(detalleCobroExternoNegocio
												.getNumeroCuenta());
								ClienteTransaccion clienteTransaccion = clienteTransaccionDao
										.buscarCliente(idCliente);

								LiqCliente liqCliente = null;
								try {
									liqCliente = liqClienteDao
											.getUltimaLiquidacion(idCliente);
								} catch (Exception e) {
									logger.error(e, e);
								}

								Double importe = detalleCobroExternoNegocio
										.getMonto();

								Long idTransaccion = ctaCteClienteDao
										.getSequenciaTransaccion();

								// Same map as the first posting, without importe and
								// tipoCobroExternoNegocio.
								HashMap<String, Object> parametros = new HashMap<String, Object>();
								parametros.put("liqCliente", liqCliente);
								parametros.put("clienteTransaccion",
										clienteTransaccion);
								parametros.put("idTransaccion", idTransaccion);
								parametros.put("clienteTransaccionDao",
										clienteTransaccionDao);
								parametros.put("fechaPago", fecha);

								new EjecutarReflection()
										.ejecutarDetallesConcpeto(
												concepto,
												parametros,
												((CtaCteClienteDaoHibernateImpl) ctaCteClienteDao)
														.getHibernateTemplate());
								clienteTransaccionDao
										.actualizarCliente(clienteTransaccion);
							}
						});
			} catch (Exception e) {
				// Because nothing is rethrown, the caller goes on to set procesado 1 and save the
				// detail even though this posting rolled back.
				logger.error(e);
				ArchivoPagoFacilItemError archivoPagoFacilItemError = new ArchivoPagoFacilItemError();
				archivoPagoFacilItemError.setCorregido(0);
				archivoPagoFacilItemError.setDetalle(e.getMessage());
				archivoPagoFacilItemError
						.setDetalleCobroExternoNegocio(detalleCobroExternoNegocio);
				detalleCobroExternoNegocio.getErrores().add(
						archivoPagoFacilItemError);
			}
		}
	}

	/**
	 * Posts one farmacia payment with the CODIGO_SU_PAGO_FARMACIA concept in one transaction,
	 * with the processed flag of the saved row. Errors roll it back and are logged and rethrown.
	 */
	public void registrarPagoFarmacia(ArchivoFarmacia archivoFarmacia)
			throws Exception {
		// Programmatic transaction with default settings, so the posting and the saved processed
		// flag commit together or not at all.
		TransactionStatus estado = transactionManager.getTransaction(new DefaultTransactionDefinition());
		try {
			Concepto concepto = conceptoDao
					.buscarConceptoPorCodigo(Long.valueOf(Concepto.CODIGO_SU_PAGO_FARMACIA));
			Long idCliente = archivoFarmacia.getIdCliente().longValue();

			ClienteTransaccion clienteTransaccion = clienteTransaccionDao
					.buscarCliente(idCliente);

			LiqCliente liqCliente = null;
			try {
				// This path calls buscarUltimaLiquidacion rather than getUltimaLiquidacion. A
				// lookup failure leaves liqCliente null and the posting continues.
				liqCliente = liqClienteDao.buscarUltimaLiquidacion(idCliente);
			} catch (Exception e) {
				logger.error(e, e);
			}

			Double importe = archivoFarmacia.getImporte();

			Long idTransaccion = ctaCteClienteDao.getSequenciaTransaccion();

			HashMap<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("liqCliente", liqCliente);
			parametros.put("clienteTransaccion", clienteTransaccion);
			parametros.put("idTransaccion", idTransaccion);
			parametros.put("importe", importe);
			parametros.put("clienteTransaccionDao", clienteTransaccionDao);
			parametros.put("fechaPago", archivoFarmacia.getFechaPago());

			new EjecutarReflection().ejecutarDetallesConcpeto(concepto,
					parametros,
					((CtaCteClienteDaoHibernateImpl) ctaCteClienteDao)
							.getHibernateTemplate());

			// The flag is saved inside the transaction. After a rollback the stored row keeps
			// procesado 0, even though this in-memory object was already set to 1.
			archivoFarmacia.setProcesado(1l);
			genericDao.modificar(archivoFarmacia);
			transactionManager.commit(estado);
		} catch (Exception e) {
			// A failed commit can leave the status completed, so rollback is attempted only while
			// the status is still open.
			if (!estado.isCompleted()) transactionManager.rollback(estado);
			logger.error(e, e);
			throw e;
		}
	}

	/**
	 * Builds the record for the 0A format as a single batch numbered 1 that holds every detail,
	 * then saves it with one guardar call. Amounts are in cents: a trailer total of 150000 becomes
	 * 1500.0.
	 */
	private ArchivoCobroExternoNegocio guardarArchivoEnBase(
			ArchivoCobroExternoRedLink archivoCobroExternoRedLink,
			String nombreArchivo, PropertieFile propertieFile, Long tipoCobro)
			throws Exception {
		logger.info("GUARDANDO ARCHIVO COBRO EXTERNO RED LINK");
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		ArchivoCobroExternoNegocio archivoCobroExternoNegocio = new ArchivoCobroExternoNegocio();
		LoteCobroExternoNegocio loteCobroExternoNegocio = new LoteCobroExternoNegocio();
		archivoCobroExternoNegocio.setTipoCobro(tipoCobro);
		archivoCobroExternoNegocio.setFecha(simpleDateFormat
				.parse(archivoCobroExternoRedLink.getCabecera()
						.getFechaArchivo().trim()));
		// The file's transaction count is the trailer record count minus two, with zero kept as
		// zero. A count of 12 stores 10 on the file, while the batch below stores the full 12.
		Long cantTrans = new Long(archivoCobroExternoRedLink.getColaArchivo()
				.getCantRegistroPesos().trim());

		archivoCobroExternoNegocio
				.setCantTransacciones(cantTrans == 0l ? new Long(0l).longValue()
						: cantTrans - 2l);
		archivoCobroExternoNegocio.setMontoTotal(Double
				.valueOf(archivoCobroExternoRedLink.getColaArchivo()
						.getTotalImportePesos()) / 100D);
		archivoCobroExternoNegocio.setNombreArchivo(nombreArchivo);
		archivoCobroExternoNegocio.setNombreCliente("VISION S.A.");
		archivoCobroExternoNegocio.setNombreOrigen("RED LINK");
		loteCobroExternoNegocio.setCantTransacciones(new Long(
				archivoCobroExternoRedLink.getColaArchivo()
						.getCantRegistroPesos().trim()));
		loteCobroExternoNegocio.setDescripcion("VISION S.A.");
		loteCobroExternoNegocio.setFecha(simpleDateFormat
				.parse(archivoCobroExternoRedLink.getCabecera()
						.getFechaArchivo().trim()));
		loteCobroExternoNegocio.setMontoLote(Double.valueOf(archivoCobroExternoRedLink
				.getColaArchivo().getTotalImportePesos().trim()) / 100D);
		loteCobroExternoNegocio.setNumLote(new Long(1l));
		loteCobroExternoNegocio
				.setArchivoCobroExternoNegocio(archivoCobroExternoNegocio);
		archivoCobroExternoNegocio
				.setLoteCobroExternoSet(new HashSet<LoteCobroExternoNegocio>());
		archivoCobroExternoNegocio.getLoteCobroExternoSet().add(
				loteCobroExternoNegocio);
		loteCobroExternoNegocio
				.setDetalleCobroExternoSet(new HashSet<DetalleCobroExternoNegocio>());

		// Each detail is converted in its own try. A line with a bad date, amount or reference, or
		// an old client id with no match, is logged and left out while the rest are still saved.
		for (DetalleRedLink detalleRedLink : archivoCobroExternoRedLink
				.getDetalleRedLinks()) {
			try {
				DetalleCobroExternoNegocio detalleCobroExternoNegocio = new DetalleCobroExternoNegocio();
				detalleCobroExternoNegocio.setCodigoBarra("");
				detalleCobroExternoNegocio.setCurrCode("PES");
				// The raw application date string is kept as the transaction date, which
				// registrarCobroExterno later parses as yyyyMMdd. The same value also fills the
				// transfer and work dates.
				detalleCobroExternoNegocio.setFechaTransccion(detalleRedLink
						.getFechaAplicacion());
				detalleCobroExternoNegocio.setFechaTransfer(simpleDateFormat
						.parse(detalleRedLink.getFechaAplicacion().trim()));
				detalleCobroExternoNegocio.setFechaWork(simpleDateFormat
						.parse(detalleRedLink.getFechaAplicacion().trim()));
				detalleCobroExternoNegocio
						.setHoraTransaccion("");
				detalleCobroExternoNegocio.setMonto(Double
						.valueOf(detalleRedLink.getImporte().trim()) / 100D);
				detalleCobroExternoNegocio.setProcesado(0l);
				// When property pagofacil.cliente.id equals c_id_cliente_viejo, the reference is
				// treated as an old client id and mapped through buscarCliente. Otherwise it is
				// used as the account number directly. Either way, the raw reference is stored in
				// nroCuentaArchivo.
				String idCliente = propertieFile
						.getProperties("pagofacil.cliente.id");
				detalleCobroExternoNegocio.setNroCuentaArchivo(new Long(
						detalleRedLink.getNroReferencia().trim()));
				if (idCliente.equals("c_id_cliente_viejo"))
					detalleCobroExternoNegocio.setNumeroCuenta(buscarCliente(
							new Long(detalleRedLink.getNroReferencia().trim()))
							.toString());
				else
					detalleCobroExternoNegocio.setNumeroCuenta(detalleRedLink
							.getNroReferencia().trim());

				Long idClienteCuenta = Long
						.valueOf(detalleCobroExternoNegocio.getNumeroCuenta());
				LiqCliente liqCliente = null;
				// If no settlement is found, the NullPointerException from getIdLiqCliente, or the
				// lookup error, is logged. idLiqCliente then stays unset, but the detail is still
				// added.
				try {
					liqCliente = liqClienteDao
							.buscarUltimaLiquidacion(idClienteCuenta);
					detalleCobroExternoNegocio
							.setIdLiqCliente(liqCliente.getIdLiqCliente());
				} catch (Exception e) {
					logger.error(e, e);
				}

				// No sequence is read from this format, so every detail gets sequence 0 and blank
				// terminal, channel and control fields.
				detalleCobroExternoNegocio.setNumeroSequencia(new Long(0l));
				detalleCobroExternoNegocio.setTerminal(" ");
				detalleCobroExternoNegocio.setCanalPago(" ");
				detalleCobroExternoNegocio.setNroControl(" ");
				detalleCobroExternoNegocio.setCodMovimiento("Pago sin factura");
				detalleCobroExternoNegocio
						.setLoteCobroExternoNegocio(loteCobroExternoNegocio);
				// Details go into a HashSet, so which details count as duplicates depends on
				// DetalleCobroExternoNegocio's equals and hashCode.
				loteCobroExternoNegocio.getDetalleCobroExternoSet().add(
						detalleCobroExternoNegocio);
			} catch (Exception e) {
				logger.error(e, e);
			}
		}
		archivoCobroExternoService.guardar(archivoCobroExternoNegocio);
		return archivoCobroExternoNegocio;

	}

	/**
	 * Builds the record for the generic format by mirroring its batches. Each Lote becomes a batch
	 * with its own count, amount, date and number. Each of its details becomes a detail carrying
	 * barcode, currency, payment time, terminal and sequence from the file.
	 */
	private ArchivoCobroExternoNegocio guardarArchivoEnBase(
			ArchivoCobroExterno archivoCobroExterno, String nombreArchivo,
			PropertieFile propertieFile, Long tipoCobro) throws Exception {
		logger.info("GUARDANDO ARCHIVO COBRO EXTERNO");
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		ArchivoCobroExternoNegocio archivoCobroExternoNegocio = new ArchivoCobroExternoNegocio();
		archivoCobroExternoNegocio.setTipoCobro(tipoCobro);
		archivoCobroExternoNegocio.setFecha(simpleDateFormat
				.parse(archivoCobroExterno.getCabecera().getCreatedDate()));
		// Here the file's count is stored as read, with none of the minus-two adjustment applied
		// in the 0A overload.
		archivoCobroExternoNegocio.setCantTransacciones(new Long(
				archivoCobroExterno.getColaArchivo().getFileCount().trim()));
		archivoCobroExternoNegocio.setMontoTotal(Double
				.valueOf(archivoCobroExterno.getColaArchivo()
						.getFilePaymentAmount()) / 100D);
		archivoCobroExternoNegocio.setNombreArchivo(nombreArchivo);
		archivoCobroExternoNegocio.setNombreCliente(archivoCobroExterno
				.getCabecera().getClientName());
		archivoCobroExternoNegocio.setNombreOrigen(archivoCobroExterno
				.getCabecera().getOriginName());
		archivoCobroExternoNegocio
				.setLoteCobroExternoSet(new HashSet<LoteCobroExternoNegocio>());
		for (Lote lote : archivoCobroExterno.getLotes()) {
			LoteCobroExternoNegocio loteCobroExternoNegocio = new LoteCobroExternoNegocio();
			loteCobroExternoNegocio.setCantTransacciones(new Long(lote
					.getColaLote().getBatchPaymentCount().trim()));
			loteCobroExternoNegocio.setDescripcion(lote.getCabeceraLote()
					.getDescription());
			loteCobroExternoNegocio.setFecha(simpleDateFormat.parse(lote
					.getCabeceraLote().getCreatedDate().trim()));
			loteCobroExternoNegocio.setMontoLote(Double.valueOf(lote
					.getColaLote().getBatchPaymentAmount().trim()) / 100D);
			loteCobroExternoNegocio.setNumLote(new Long(lote.getCabeceraLote()
					.getBatchNumber().trim()));
			loteCobroExternoNegocio
					.setArchivoCobroExternoNegocio(archivoCobroExternoNegocio);
			archivoCobroExternoNegocio.getLoteCobroExternoSet().add(
					loteCobroExternoNegocio);
			loteCobroExternoNegocio
					.setDetalleCobroExternoSet(new HashSet<DetalleCobroExternoNegocio>());
			for (Detalle detalle : lote.getDetalles()) {
				try {
					DetalleCobroExternoNegocio detalleCobroExternoNegocio = new DetalleCobroExternoNegocio();
					detalleCobroExternoNegocio.setCodigoBarra(detalle
							.getCodigoBarra().getBarcode());
					detalleCobroExternoNegocio.setCurrCode(detalle
							.getDetalleInstrumentos().getCurrencyCode());
					detalleCobroExternoNegocio.setFechaTransccion(detalle
							.getInfoDetallada().getPaymentDate());
					// Transfer and work dates are parsed as yyyyMMdd, and any parse error drops
					// just this detail through the catch below.
					detalleCobroExternoNegocio.setFechaTransfer(simpleDateFormat.parse(detalle.getInfoDetallada().getTransferDate().trim()));
					detalleCobroExternoNegocio.setFechaWork(simpleDateFormat.parse(detalle.getInfoDetallada().getWorkDate()));
					detalleCobroExternoNegocio.setHoraTransaccion(detalle
							.getInfoDetallada().getPaymentTime());
					detalleCobroExternoNegocio.setMonto(Double.valueOf(detalle
							.getInfoDetallada().getAmount().trim()) / 100D);
					detalleCobroExternoNegocio.setProcesado(0l);
					// Same account mapping rule as the 0A overload, applied to the detail's
					// account number.
					String idCliente = propertieFile
							.getProperties("pagofacil.cliente.id");
					detalleCobroExternoNegocio.setNroCuentaArchivo(new Long(detalle.getInfoDetallada().getAccountNumber().trim()));
					if (idCliente.equals("c_id_cliente_viejo"))
						detalleCobroExternoNegocio.setNumeroCuenta(buscarCliente(
								new Long(detalle.getInfoDetallada()
										.getAccountNumber().trim()))
								.toString());
					else
						detalleCobroExternoNegocio.setNumeroCuenta(detalle
								.getInfoDetallada().getAccountNumber().trim());

					Long idClienteCuenta = Long
							.valueOf(detalleCobroExternoNegocio
									.getNumeroCuenta());
					LiqCliente liqCliente = null;
					try {
						liqCliente = liqClienteDao
								.buscarUltimaLiquidacion(idClienteCuenta);
						detalleCobroExternoNegocio.setIdLiqCliente(liqCliente
								.getIdLiqCliente());
					} catch (Exception e) {
						logger.error(e, e);
					}
					// The terminal sequence number must be numeric: a blank or non-numeric value
					// throws NumberFormatException and drops the detail.
					detalleCobroExternoNegocio.setNumeroSequencia(new Long(
							detalle.getInfoDetallada().getTermSeqNumber()
									.trim()));
					detalleCobroExternoNegocio.setTerminal(detalle
							.getInfoDetallada().getTerminalId());
					detalleCobroExternoNegocio.setCanalPago(" ");
					detalleCobroExternoNegocio.setNroControl(" ");
					detalleCobroExternoNegocio
							.setCodMovimiento("Pago con factura");

					detalleCobroExternoNegocio
							.setLoteCobroExternoNegocio(loteCobroExternoNegocio);
					loteCobroExternoNegocio.getDetalleCobroExternoSet().add(
							detalleCobroExternoNegocio);
				} catch (Exception e) {
					logger.error(e, e);
				}
			}
		}
		archivoCobroExternoService.guardar(archivoCobroExternoNegocio);
		return archivoCobroExternoNegocio;
	}

	/**
	 * Builds the record for the CO format as one batch numbered 1, like the 0A overload. Unlike
	 * it, this keeps the trailer count unchanged and maps channel and movement codes to labels.
	 */
	private ArchivoCobroExternoNegocio guardarArchivoEnBase(
			ArchivoCobroExternoCajero archivoCobroExternoCajero,
			String nombreArchivo, PropertieFile propertieFile, Long tipoCobro)
			throws Exception {
		logger.info("GUARDANDO ARCHIVO COBRO EXTERNO");
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		ArchivoCobroExternoNegocio archivoCobroExternoNegocio = new ArchivoCobroExternoNegocio();
		archivoCobroExternoNegocio.setTipoCobro(tipoCobro);
		archivoCobroExternoNegocio.setFecha(simpleDateFormat
				.parse(archivoCobroExternoCajero.getCabecera().getFechaArchivo()
						.trim()));
		archivoCobroExternoNegocio.setCantTransacciones(new Long(
				archivoCobroExternoCajero.getColaArchivo().getCantRegistroPesos()
						.trim()));
		archivoCobroExternoNegocio.setMontoTotal(Double
				.valueOf(archivoCobroExternoCajero.getColaArchivo()
						.getTotalImportePesos()) / 100D);
		archivoCobroExternoNegocio.setNombreArchivo(nombreArchivo);
		archivoCobroExternoNegocio.setNombreCliente("VISION S.A.");
		archivoCobroExternoNegocio.setNombreOrigen("PAGOMISCUENTAS");
		LoteCobroExternoNegocio loteCobroExternoNegocio = new LoteCobroExternoNegocio();
		loteCobroExternoNegocio.setCantTransacciones(new Long(
				archivoCobroExternoCajero.getColaArchivo().getCantRegistroPesos()
						.trim()));
		loteCobroExternoNegocio.setDescripcion("VISION S.A.");
		loteCobroExternoNegocio.setFecha(simpleDateFormat
				.parse(archivoCobroExternoCajero.getCabecera().getFechaArchivo()
						.trim()));
		loteCobroExternoNegocio.setMontoLote(Double.valueOf(archivoCobroExternoCajero
				.getColaArchivo().getTotalImportePesos().trim()) / 100D);
		loteCobroExternoNegocio.setNumLote(new Long(1l));
		loteCobroExternoNegocio
				.setArchivoCobroExternoNegocio(archivoCobroExternoNegocio);
		archivoCobroExternoNegocio
				.setLoteCobroExternoSet(new HashSet<LoteCobroExternoNegocio>());
		archivoCobroExternoNegocio.getLoteCobroExternoSet().add(
				loteCobroExternoNegocio);
		loteCobroExternoNegocio
				.setDetalleCobroExternoSet(new HashSet<DetalleCobroExternoNegocio>());
		for (DetalleCajero detalleCajero : archivoCobroExternoCajero.getDetalleCajeros()) {
			try {
				DetalleCobroExternoNegocio detalleCobroExternoNegocio = new DetalleCobroExternoNegocio();
				detalleCobroExternoNegocio.setCodigoBarra("");
				detalleCobroExternoNegocio.setCurrCode("PES");
				detalleCobroExternoNegocio.setFechaTransccion(detalleCajero.getFechaAplicacion());
				detalleCobroExternoNegocio.setFechaTransfer(simpleDateFormat
						.parse(detalleCajero.getFechaAplicacion()
								.trim()));
				detalleCobroExternoNegocio.setFechaWork(simpleDateFormat
						.parse(detalleCajero.getFechaAplicacion().trim()));
				detalleCobroExternoNegocio
						.setHoraTransaccion("");
				detalleCobroExternoNegocio.setMonto(Double
						.valueOf(detalleCajero.getImporte().trim()) / 100D);
				detalleCobroExternoNegocio.setProcesado(0l);
				String idCliente = propertieFile
						.getProperties("pagofacil.cliente.id");
				detalleCobroExternoNegocio.setNroCuentaArchivo(new Long(detalleCajero.getNroReferencia().trim()));
				if (idCliente.equals("c_id_cliente_viejo"))
					detalleCobroExternoNegocio
							.setNumeroCuenta(buscarCliente(new Long(detalleCajero.getNroReferencia().trim())).toString());
				else
					detalleCobroExternoNegocio.setNumeroCuenta(detalleCajero
							.getNroReferencia().trim());

				Long idClienteCuenta = Long
						.valueOf(detalleCobroExternoNegocio.getNumeroCuenta());
				LiqCliente liqCliente = null;
				try {
					liqCliente = liqClienteDao
							.buscarUltimaLiquidacion(idClienteCuenta);
					detalleCobroExternoNegocio.setIdLiqCliente(liqCliente
							.getIdLiqCliente());
				} catch (Exception e) {
					logger.error(e, e);
				}

				detalleCobroExternoNegocio.setNumeroSequencia(new Long(0l));
				// The province code is stored in the terminal field.
				detalleCobroExternoNegocio.setTerminal(detalleCajero.getCodProvincia());
				// Only codes PC, HB and S1 get a channel label; any other code leaves canalPago
				// unset.
				if (detalleCajero.getCanalPago().trim().equals("PC"))
					detalleCobroExternoNegocio.setCanalPago("Pagomiscuentas");

				if (detalleCajero.getCanalPago().trim().equals("HB"))
					detalleCobroExternoNegocio.setCanalPago("Home Banking");

				if (detalleCajero.getCanalPago().trim().equals("S1"))
					detalleCobroExternoNegocio.setCanalPago("ATM");

				detalleCobroExternoNegocio.setNroControl(detalleCajero.getNroControl().trim());
				// Movement code 1 is stored as Pago sin factura and code 2 as Pago con factura.
				// Any other code leaves codMovimiento unset.
				if (detalleCajero.getCodMovimiento().trim().equals("1"))
					detalleCobroExternoNegocio.setCodMovimiento("Pago sin factura");

				if (detalleCajero.getCodMovimiento().trim().equals("2"))
					detalleCobroExternoNegocio.setCodMovimiento("Pago con factura");

				detalleCobroExternoNegocio
						.setLoteCobroExternoNegocio(loteCobroExternoNegocio);
				loteCobroExternoNegocio.getDetalleCobroExternoSet().add(
						detalleCobroExternoNegocio);
			} catch (Exception e) {
				logger.error(e, e);
			}
		}
		archivoCobroExternoService.guardar(archivoCobroExternoNegocio);
		return archivoCobroExternoNegocio;
	}

	/**
	 * Maps an old client id to the id used for posting. It takes the first client whose
	 * idClienteViejo matches and returns that client's idTitular when one is set, otherwise its
	 * own idCliente. With no match, get(0) throws IndexOutOfBoundsException: the
	 * guardarArchivoEnBase overloads catch it per detail, while the farmacia load lets it
	 * propagate.
	 */
	private Long buscarCliente(Long idCliente) {
		Filtro filtro = new Filtro();
		filtro.agregarCampo("idClienteViejo");
		filtro.agregarOperador(1);
		filtro.agregarValor(idCliente);
		ClienteTransaccion clienteTransaccion = (ClienteTransaccion) clienteTransaccionDao
				.listarTodos(filtro).get(0);
		Long idTitular = clienteTransaccion.getIdCliente();
		if (clienteTransaccion.getIdTitular() != null) {
			idTitular = clienteTransaccion.getIdTitular();
		}

		return idTitular;
	}

	/**
	 * Loads a comma-separated farmacia export line by line, skipping the first line, and saves and
	 * posts each row that is not already stored. Rows are handled one at a time, so rows before a
	 * failing one stay saved and posted. A parse error, an unmatched old id or a failed duplicate
	 * query ends the whole load, and the finally block still closes the reader.
	 */
	public void guardarArchivoFarmaciaEnBase(File archivoDBF) throws Exception {
		String catalinaHome = System.getProperty("catalina.home")
				+ File.separator + "webapps" + File.separator;
		PropertieFile propertieFile = new PropertieFile(catalinaHome
				+ "contexto.properties");
		String line = "";
		Date fechaPago;
		// FileReader decodes the file with the platform default charset.
		BufferedReader in = new BufferedReader(new FileReader(archivoDBF));
		try {
		in.readLine();
		while ((line = in.readLine()) != null) {
			// A plain split on commas: too few columns throws ArrayIndexOutOfBoundsException, and
			// a field that contains a comma moves the later values into the wrong columns.
			Object[] rowObjects = line.split(",");
			ArchivoFarmacia archivoFarmacia = new ArchivoFarmacia();
			// Column 0 must start with a 19-character dd/MM/yyyy HH:mm:ss timestamp. getFecha may
			// reread it as MM/dd when the result is more than 60 days from now.
			String fechaPa = rowObjects[0].toString().substring(0, 19);
			fechaPago = getFecha(fechaPa, "dd/MM/yyyy HH:mm:ss");
			archivoFarmacia.setFechaPago(fechaPago);
			archivoFarmacia.setSucursal(new Long(rowObjects[1].toString()));
			// The client id is column 2 with its first five characters dropped, so XXXXX00042
			// gives 42. A value shorter than five characters throws
			// StringIndexOutOfBoundsException.
			archivoFarmacia.setIdCliente(new Long(rowObjects[2].toString().substring(5,rowObjects[2].toString().length())));
			String idCliente = propertieFile
					.getProperties("pagofacil.cliente.id");
			// Same old-id mapping as the cobro files, applied to the id that was just read.
			if (idCliente.equals("c_id_cliente_viejo"))
				archivoFarmacia.setIdCliente(buscarCliente(archivoFarmacia
						.getIdCliente()));
			// Column 3 is the amount, read as a decimal with no cents division, unlike the cobro
			// files. Column 4 is the due date, read as dd/MM/yy.
			archivoFarmacia.setImporte(new Double(rowObjects[3].toString()));
			archivoFarmacia.setFechaVencimiento(getFecha(
					rowObjects[4].toString(), "dd/MM/yy"));
			archivoFarmacia.setNombreArchivo(archivoDBF.getName());
			archivoFarmacia.setFechaCarga(new Date());
			archivoFarmacia.setProcesado(0l);
			// A row counts as a duplicate when a stored row has the same payment timestamp and
			// client. The timestamp is passed as a TO_DATE expression string built from the parsed
			// date.
			Filtro filtro = new Filtro();
			filtro.agregarCampo("fechaPago");
			filtro.agregarOperador(1);
			filtro.agregarValor("TO_DATE('" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(archivoFarmacia.getFechaPago()) + "','DD/MM/YYYY HH24:MI:SS')");
			filtro.agregarCampo("idCliente");
			filtro.agregarOperador(1);
			filtro.agregarValor(archivoFarmacia.getIdCliente());
			List listExiste = genericDao.listar(filtro, ArchivoFarmacia.class
					.getName());
			if (listExiste.size() == 0) {
				// The row is saved first; a failed posting is logged and rolled back, and the row
				// keeps procesado 0 and stays pending.
				genericDao.guardar(archivoFarmacia);
				try {
					registrarPagoFarmacia(archivoFarmacia);
					archivoFarmacia.setProcesado(1l);
				} catch (Exception e) {
					logger.error(e, e);
				}
			}
		}
		} finally {
			in.close();
		}
	}

	// If the parsed date is more than 60 days away from today, day and month
	// are assumed to be swapped and the date is parsed again as MM/dd.
	private Date getFecha(String fecha, String patron) throws ParseException {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patron);
		Date date = simpleDateFormat.parse(fecha);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Whole days between now and the parsed date, truncated toward zero. A gap of 61 days in
		// either direction triggers the reparse, while 60 does not.
		long diferencia = (Calendar.getInstance().getTimeInMillis() - calendar
				.getTimeInMillis())
				/ (1000 * 60 * 60 * 24);
		if (diferencia > 60 || diferencia < -60) {
			// Both patterns used in this class contain dd/MM, so dd/MM/yyyy HH:mm:ss becomes
			// MM/dd/yyyy HH:mm:ss. SimpleDateFormat is lenient by default, so a day above 12 read
			// as a month rolls forward instead of failing. The reparsed value is returned without
			// another range check.
			patron = patron.replaceAll("dd/MM", "MM/dd");
			simpleDateFormat.applyPattern(patron);
			date = simpleDateFormat.parse(fecha);
		}
		return date;
	}

	/**
	 * Lists farmacia rows by filtering fechaCarga against the given date and fills the paginator.
	 * Each result is then replaced with a fresh ArchivoFarmacia copied through
	 * BeanUtils.copyProperties. Any failure is logged and rethrown as a plain Exception that
	 * carries only a fixed message.
	 */
	public Paginador listPagoFarmacia(Date date, Paginador paginador)
			throws Exception {
		try {
			Filtro filtro = new Filtro();
			filtro.agregarCampo("fechaCarga");
			filtro.agregarOperador(5);
			filtro.agregarValor(Filtro.getTO_DATE(date));

			genericDao.listar(filtro, ArchivoFarmacia.class.getName(), paginador);

			List listReturn = new ArrayList();
			for (Object obj : paginador.getResult()) {
				ArchivoFarmacia archivo = new ArchivoFarmacia();
				BeanUtils.copyProperties(archivo, obj);
				listReturn.add(archivo);
			}
			paginador.setResult(listReturn);

			return paginador;

		} catch (Exception e) {
			logger.error(e, e);
			throw new Exception("Error al listar los pagos de la Farmacia");
		}
	}

	/**
	 * @return the clienteTransaccionDao
	 */
	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}

	/**
	 * @param clienteTransaccionDao
	 *            the clienteTransaccionDao to set
	 */
	public void setClienteTransaccionDao(
			ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}

	/**
	 * @return the liqClienteDao
	 */
	public LiqClienteDao getLiqClienteDao() {
		return liqClienteDao;
	}

	/**
	 * @param liqClienteDao
	 *            the liqClienteDao to set
	 */
	public void setLiqClienteDao(LiqClienteDao liqClienteDao) {
		this.liqClienteDao = liqClienteDao;
	}

	/**
	 * @return the conceptoDao
	 */
	public ConceptoDao getConceptoDao() {
		return conceptoDao;
	}

	/**
	 * @param conceptoDao
	 *            the conceptoDao to set
	 */
	public void setConceptoDao(ConceptoDao conceptoDao) {
		this.conceptoDao = conceptoDao;
	}

	/**
	 * @return the ctaCteClienteDao
	 */
	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	/**
	 * @param ctaCteClienteDao
	 *            the ctaCteClienteDao to set
	 */
	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}

	/**
	 * @return the genericDao
	 */
	public IGenericDao getGenericDao() {
		return genericDao;
	}

	/**
	 * @param genericDao
	 *            the genericDao to set
	 */
	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	/**
	 * @return the transactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * @param transactionManager
	 *            the transactionManager to set
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Rebuilt on every call, so the template always wraps the current manager.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	/**
	 * @return the notaCreditoDebitoService
	 */
	public NotaCreditoDebitoService getNotaCreditoDebitoService() {
		return notaCreditoDebitoService;
	}

	/**
	 * @param notaCreditoDebitoService
	 *            the notaCreditoDebitoService to set
	 */
	public void setNotaCreditoDebitoService(
			NotaCreditoDebitoService notaCreditoDebitoService) {
		this.notaCreditoDebitoService = notaCreditoDebitoService;
	}
}
