/*
 * Service for client liquidations (LiquidacionClientes). It offers create, read, list, update and
 * delete operations that delegate to LiquidacionClientesDao, and it builds a full judicial
 * liquidation for one client. The CRUD methods run the DAO call through the shared
 * TransactionTemplate and wrap failures in LiquidacionClientesException or one of its subtypes.
 * generarLiquidacionJudicialCliente first saves the header on its own. It then opens one manual
 * transaction on the PlatformTransactionManager, in which it zeroes the client's credit lines,
 * creates the LiqCliente, posts charges and stamp duty, imputes advance payments, confirms and
 * commits. The date helpers move due dates past the non-working days reported by the DAO.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.evaluacion.service.DiaPagoService;
import com.midero.tarjetafiel.evaluacion.service.IndividuoEvaluacionService;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.dao.NoLaborableDao;
import com.midero.tarjetafiel.general.exception.NoLaborableException;
import com.midero.tarjetafiel.general.service.NoLaborableService;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.LiquidacionClientesDao;
import com.midero.tarjetafiel.transacciones.exception.ConceptoException;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionClientesDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionClientesException;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionClientesNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteClienteAux;
import com.midero.tarjetafiel.transacciones.negocio.GestorLiquidacionCliente;
import com.midero.tarjetafiel.transacciones.negocio.ItemLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredCompos;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredHistorico;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionClientes;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.service.CalculoCuotaServices;
import com.midero.tarjetafiel.transacciones.service.CargoResumenServices;
import com.midero.tarjetafiel.transacciones.service.ClienteLiquidacionService;
import com.midero.tarjetafiel.transacciones.service.ClienteTransaccionService;
import com.midero.tarjetafiel.transacciones.service.ConceptoService;
import com.midero.tarjetafiel.transacciones.service.CtaCteClienteAuxService;
import com.midero.tarjetafiel.transacciones.service.CtaCteClienteService;
import com.midero.tarjetafiel.transacciones.service.GestorLiquidacionClienteService;
import com.midero.tarjetafiel.transacciones.service.ItemLiquidacionService;
import com.midero.tarjetafiel.transacciones.service.LineaCredComposService;
import com.midero.tarjetafiel.transacciones.service.LineaCredHistoricoService;
import com.midero.tarjetafiel.transacciones.service.LiqClienteService;
import com.midero.tarjetafiel.transacciones.service.LiquidacionClientesService;
import com.midero.tarjetafiel.transacciones.service.SeguroDeVidaService;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Implementacion del Service para la clase LiquidacionClientes
 */
public class LiquidacionClientesServiceImpl implements
		LiquidacionClientesService {

	/**
	 * Shared by every instance. Used only on the judicial path to log failures next to the printed
	 * stack traces.
	 */
	private static final Logger log = Logger
			.getLogger(LiquidacionClientesServiceImpl.class);
	/**
	 * Used only to run the stored procedure in actualizarFechaFacturacionItemsNoLiquidados.
	 */
	private IGenericDao genericDao;
	/**
	 * Target of every CRUD call. It also confirms liquidations and reads the IVA, life insurance
	 * and item totals of a LiqCliente.
	 */
	private com.midero.tarjetafiel.transacciones.dao.LiquidacionClientesDao liquidacionClientesDao;

	/**
	 * Drives the manual transaction in generarLiquidacionJudicialCliente. Setting it also replaces
	 * transactionTemplate.
	 */
	private PlatformTransactionManager transactionManager;

	/**
	 * Shared by all CRUD methods. Its propagation behaviour is changed by the read methods and
	 * stays changed for later calls.
	 */
	private TransactionTemplate transactionTemplate;

	private ItemLiquidacionService itemLiquidacionService;

	private ConceptoService conceptoService;

	private GestorLiquidacionClienteService gestorLiquidacionClienteService;

	private ClienteLiquidacionService clienteLiquidacionService;
	
	private LiqClienteService liqClienteService;

	private SeguroDeVidaService seguroDeVidaService;

	/**
	 * Gives the list of non-working days in a date range. noLaborableDao answers the per-day
	 * check.
	 */
	private NoLaborableService noLaborableService;
	
	private CalculoCuotaServices calculoCuotaServices;

	private IndividuoEvaluacionService individuoEvaluacionService;

	private ClienteTransaccionService clienteTransaccionService;

	private CtaCteClienteService ctaCteClienteService;

	/**
	 * Asked once per candidate day in siguienteLaborable, so a long run of holidays means one
	 * query per day.
	 */
	private NoLaborableDao noLaborableDao;

	private DiaPagoService diaPagoService;

	private CtaCteClienteAuxService ctaCteClienteAuxService;
	
	private CargoResumenServices cargoResumenServices;

	private LineaCredHistoricoService lineaCredHistoricoService;

	private LineaCredComposService lineaCredComposService;

	public LineaCredHistoricoService getLineaCredHistoricoService() {
		return lineaCredHistoricoService;
	}

	public void setLineaCredHistoricoService(
			LineaCredHistoricoService lineaCredHistoricoService) {
		this.lineaCredHistoricoService = lineaCredHistoricoService;
	}

	public LineaCredComposService getLineaCredComposService() {
		return lineaCredComposService;
	}

	public void setLineaCredComposService(
			LineaCredComposService lineaCredComposService) {
		this.lineaCredComposService = lineaCredComposService;
	}

	public CargoResumenServices getCargoResumenServices() {
		return cargoResumenServices;
	}

	public void setCargoResumenServices(
			CargoResumenServices cargoResumenServices) {
		this.cargoResumenServices = cargoResumenServices;
	}

	public CtaCteClienteAuxService getCtaCteClienteAuxService() {
		return ctaCteClienteAuxService;
	}

	public void setCtaCteClienteAuxService(
			CtaCteClienteAuxService ctaCteClienteAuxService) {
		this.ctaCteClienteAuxService = ctaCteClienteAuxService;
	}

	public TransactionTemplate getTransactionTemplate() {
		return transactionTemplate;
	}

	public void setTransactionTemplate(
			TransactionTemplate transactionTemplate) {
		this.transactionTemplate = transactionTemplate;
	}

	public ConceptoService getConceptoService() {
		return conceptoService;
	}

	public void setConceptoService(ConceptoService conceptoService) {
		this.conceptoService = conceptoService;
	}

	public GestorLiquidacionClienteService getGestorLiquidacionClienteService() {
		return gestorLiquidacionClienteService;
	}

	public void setGestorLiquidacionClienteService(
			GestorLiquidacionClienteService gestorLiquidacionClienteService) {
		this.gestorLiquidacionClienteService = gestorLiquidacionClienteService;
	}

	public ClienteLiquidacionService getClienteLiquidacionService() {
		return clienteLiquidacionService;
	}

	public void setClienteLiquidacionService(
			ClienteLiquidacionService clienteLiquidacionService) {
		this.clienteLiquidacionService = clienteLiquidacionService;
	}

	public LiqClienteService getLiqClienteService() {
		return liqClienteService;
	}

	public void setLiqClienteService(LiqClienteService liqClienteService) {
		this.liqClienteService = liqClienteService;
	}

	public SeguroDeVidaService getSeguroDeVidaService() {
		return seguroDeVidaService;
	}

	public void setSeguroDeVidaService(SeguroDeVidaService seguroDeVidaService) {
		this.seguroDeVidaService = seguroDeVidaService;
	}

	public NoLaborableService getNoLaborableService() {
		return noLaborableService;
	}

	public void setNoLaborableService(NoLaborableService noLaborableService) {
		this.noLaborableService = noLaborableService;
	}

	public CalculoCuotaServices getCalculoCuotaServices() {
		return calculoCuotaServices;
	}

	public void setCalculoCuotaServices(
			CalculoCuotaServices calculoCuotaServices) {
		this.calculoCuotaServices = calculoCuotaServices;
	}

	/**
	 * @return the individuoEvaluacionService
	 */
	public IndividuoEvaluacionService getIndividuoEvaluacionService() {
		return individuoEvaluacionService;
	}

	/**
	 * @param individuoEvaluacionService the individuoEvaluacionService to set
	 */
	public void setIndividuoEvaluacionService(
			IndividuoEvaluacionService individuoEvaluacionService) {
		this.individuoEvaluacionService = individuoEvaluacionService;
	}
	
	public ClienteTransaccionService getClienteTransaccionService() {
		return clienteTransaccionService;
	}

	public void setClienteTransaccionService(
			ClienteTransaccionService clienteTransaccionService) {
		this.clienteTransaccionService = clienteTransaccionService;
	}

	public CtaCteClienteService getCtaCteClienteService() {
		return ctaCteClienteService;
	}

	public void setCtaCteClienteService(CtaCteClienteService ctaCteClienteService) {
		this.ctaCteClienteService = ctaCteClienteService;
	}

	public NoLaborableDao getNoLaborableDao() {
		return noLaborableDao;
	}

	public void setNoLaborableDao(NoLaborableDao noLaborableDao) {
		this.noLaborableDao = noLaborableDao;
	}

	public ItemLiquidacionService getItemLiquidacionService() {
		return itemLiquidacionService;
	}

	public void setItemLiquidacionService(
			ItemLiquidacionService itemLiquidacionService) {
		this.itemLiquidacionService = itemLiquidacionService;
	}

	/**
	 * Runs the DAO save inside the template's transaction. DataIntegrityViolationException is
	 * caught before the generic handler so duplicates reach the caller as
	 * LiquidacionClientesDuplicateException. Any other failure is wrapped with the original as
	 * cause.
	 */
	public void grabarLiquidacionClientes(
			final LiquidacionClientes pObject) throws LiquidacionClientesException {
		try {
			transactionTemplate.execute(
					new TransactionCallbackWithoutResult()
					{
						protected void doInTransactionWithoutResult(
								TransactionStatus status) 
						{
							liquidacionClientesDao.grabarLiquidacionClientes(pObject);
						}
					}
			);
		}
		catch (DataIntegrityViolationException ex) {
			String msg = "La LiquidacionClientes ya existe en la base de datos.";
			throw new LiquidacionClientesDuplicateException(msg, ex);
		}
		catch (Exception e) {
			String msg = "La LiquidacionClientes no pudo ser grabada.";
			throw new LiquidacionClientesException(msg, e);
		}
	}

	public List getLiquidacionClientes(final Filtro filtro)
			throws LiquidacionClientesException {
		try {
			// Sets PROPAGATION_REQUIRED on the shared template, not on a copy. Every later execute
			// on this template therefore uses it too.
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback() {

				
				public Object doInTransaction(TransactionStatus status) {
					List lista = liquidacionClientesDao.listarTodos(filtro);
					return lista;
				}
			});
		} catch (Exception e) {
			String msg = "La lista de LiquidacionClientes no pudo ser leida.";
			throw new LiquidacionClientesException(msg, e);
		}
	}

	/**
	 * A HibernateObjectRetrievalFailureException from the DAO becomes
	 * LiquidacionClientesNotFoundException. Its catch comes before the generic one, because
	 * otherwise the generic handler would take it first.
	 */
	public LiquidacionClientes leerLiquidacionClientes(final Long id)
			throws LiquidacionClientesException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (LiquidacionClientes) transactionTemplate
					.execute(new TransactionCallback() {

						
						public Object doInTransaction(TransactionStatus status) {
							LiquidacionClientes liq = liquidacionClientesDao
									.buscarLiquidacionClientes(id);
							return liq;
						}
					});
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La LiquidacionClientes no existe en la base de datos.";
			throw new LiquidacionClientesNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La LiquidacionClientes no pudo leerse desde la base de datos.";
			throw new LiquidacionClientesException(msg, e);
		}
	}

	/**
	 * Deletes by id inside the template's transaction. Any failure is wrapped with the same
	 * message as the overload that takes the entity.
	 */
	public void borrarLiquidacionClientes(final Long id)
			throws LiquidacionClientesException {
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
					
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							liquidacionClientesDao
									.borrarLiquidacionClientes(id);
						}
					});
		} catch (Exception e) {
			String msg = "La LiquidacionClientes no pudo borrase.";
			throw new LiquidacionClientesException(msg, e);
		}
	}

	public void borrarLiquidacionClientes(
			final LiquidacionClientes pObject) throws LiquidacionClientesException {
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
					
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							liquidacionClientesDao
									.borrarLiquidacionClientes(pObject);
						}
					});
		} catch (Exception e) {
			String msg = "La LiquidacionClientes no pudo borrase.";
			throw new LiquidacionClientesException(msg, e);
		}
	}

	/**
	 * Also used twice by the judicial liquidation. There it runs while that method's manual
	 * transaction is open, with whatever propagation the shared template currently has.
	 */
	public void actualizarLiquidacionClientes(
			final LiquidacionClientes pObject) throws LiquidacionClientesException {
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
					
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							liquidacionClientesDao
									.actualizarLiquidacionClientes(pObject);
						}
					});
		} catch (Exception e) {
			String msg = "La LiquidacionClientes no pudo actualizarse.";
			throw new LiquidacionClientesException(msg, e);
		}
	}

	/**
	 * Does not use the transaction template. The procedure gets DIA_PAGO as a Long boxed from the
	 * int argument, and FECHA_CIERRE as given.
	 */
	public void actualizarFechaFacturacionItemsNoLiquidados(Date fechaCierre,int diaPago){
		log.info("Actualizando fecha_facturacion items ctacte cliente no liquidados.");
		HashMap<String,Object> param = new HashMap<String,Object>();
		param.put("DIA_PAGO", new Long(diaPago));
		param.put("FECHA_CIERRE", fechaCierre);
		genericDao.ejecutarStoreProcedure("SP_ACT_FECHFACT_ITEM_NO_LIQ", param);
	}

	public LiquidacionClientesDao getLiquidacionClientesDao() {
		return liquidacionClientesDao;
	}

	public void setLiquidacionClientesDao(
			LiquidacionClientesDao liquidacionClientesDao) {
		this.liquidacionClientesDao = liquidacionClientesDao;
	}

	/**
	 * @return el transactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * @param transactionManager
	 *            el transactionManager establecer
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
	
	/**
	 * Calls the DAO directly, without the transaction template or any exception wrapping.
	 */
	public void limpiarLiquidacionesParticulares(){
				liquidacionClientesDao.borrarLiqParticularesNoConfirmadas();
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}
	
	/**
	 * @param genericDao the genericDao to set
	 */
	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}
	
	/**
	 * Narrows idCliente with intValue, as the gestor calls in the judicial path also do. Ids
	 * beyond the int range would wrap.
	 */
	private List<ItemLiquidacion> listarItemsPendientes(Long idCliente) throws Exception {
		return itemLiquidacionService.getItemsDeLiquidacionEspecial(idCliente.intValue());
	}
	
    /**
     * Builds, confirms and closes a judicial liquidation for one client. Returns null when the
     * client has no pending special items. On any failure everything written after the header is
     * rolled back, the original exception is only printed and logged, the saved header is handed
     * to eliminarPreliquidacion, and the caller gets a LiquidacionClientesException with a fixed
     * message.
     */
    public LiqCliente generarLiquidacionJudicialCliente(Long idCliente) throws LiquidacionClientesException {
    	LiquidacionClientes liqJudicial = null;
    	Concepto conceptoPagos = null;
    	Concepto conceptoRepactaciones = null;
    	Concepto conceptoInteresPunitorio = null;
    	Concepto conceptoInteresCompensatorio = null;
    	Concepto conceptoCargoResumen = null;
    	Concepto conceptoSeguroVida = null;
    	Concepto conceptoSellos = null;
    	ListaPrecioDetalle [] pagos = null;
    	BigDecimal montoAdeudado = null;
    	ClienteLiquidacion cliente = null;
    	BigDecimal lineaDeCredito = null;
    	BigDecimal saldoTotal = null;
    	BigDecimal disponible = null;
    	GestorLiquidacionCliente gestor = null;
    	List listaDiasNoLaborables = null;
    	Map<Long, List<Long>> mapaTransacciones = null;
    	TransactionStatus estado = null;
    	try {
    		// A null or empty list ends the method before anything is written, so no header is
    		// created for clients with nothing pending.
    		List<ItemLiquidacion> itemsPendientes = listarItemsPendientes(idCliente);
    		if(itemsPendientes == null || itemsPendientes.size() <= 0){
    			return null;
    		}
    		// With a non-empty item list the map has at least one comprobante, so the later checks
    		// on mapaTransacciones are true on this path.
    		mapaTransacciones = agregarItemsAMapa(itemsPendientes);
    		// Read once and shared by the header and by the GestorLiquidacionCliente built later,
    		// so both use the same holiday window.
    		listaDiasNoLaborables = getDiasNoLaborables();
        	// If the client has no DiaPago or the lookup fails, this throws before the header
        	// exists. The catch block then reaches eliminarPreliquidacion with a null header.
        	Calendar fechaCierre = getFechaCierre(idCliente);
        	// A transient operator with a fixed code. It is passed to the plastic, cargo resumen
        	// and insurance calls and set on the credit line.
        	Operador operador  = new Operador();
        	operador.setCodigo(new Long(1212l));
    		liqJudicial = new LiquidacionClientes(null,Calendar.getInstance().getTime(),"N","N",new HashSet(),listaDiasNoLaborables, new Timestamp(Calendar.getInstance().getTime().getTime()),2,fechaCierre.getTime());
    		liqJudicial.setFechaPreliq(new Timestamp(Calendar.getInstance().getTimeInMillis()));
    		// The header is saved in its own transaction before any other write, so it has an id
    		// that the later steps and the cleanup in the catch block rely on. Every later write
    		// runs in one transaction, committed only once the liquidation is finished.
    		this.grabarLiquidacionClientes(liqJudicial);
    		estado = transactionManager.getTransaction(new DefaultTransactionDefinition());
    		// Each concept is loaded by code and has its concept and rule data built before use. A
    		// code with no match fails the whole liquidation and triggers the cleanup.
    		conceptoPagos = getConcepto(new Long(200));
    		conceptoRepactaciones = getConcepto(new Long(201));
    		conceptoInteresPunitorio = getConcepto(new Long(222));
    		conceptoInteresCompensatorio = getConcepto(new Long(220));
    		conceptoCargoResumen = getConcepto(new Long(204));
    		conceptoSeguroVida = getConcepto(new Long(208));
    		conceptoSellos = getConcepto(new Long(209));
    		// Returns the payment price details sorted ascending by integer monto, which
    		// crearSetDePagos consumes later.
    		pagos = getPagos(conceptoPagos,idCliente);
    		
    		BigDecimal[] totalesDeCliente = null;
    		BigDecimal totalCliente = new BigDecimal(0);
    		BigDecimal totalInteresesCliente = new BigDecimal(0);
    		BigDecimal totalRepactacionesCliente = new BigDecimal(0);
    		if(mapaTransacciones!=null && mapaTransacciones.size()>0){
    			// Positions 0, 1 and 2 of the returned array are taken as the consumption total,
    			// the interest and the repactaciones for the selected cuotas.
    			totalesDeCliente = gestorLiquidacionClienteService.totalConsumoParticularCliente(idCliente.intValue(),mapaTransacciones);
    			totalCliente = totalesDeCliente[0];
    			totalInteresesCliente = totalesDeCliente[1];
    			totalRepactacionesCliente = totalesDeCliente[2];
    		}
			// Half-down rounding to cents: 10.005 becomes 10.00, while 10.0051 becomes 10.01.
			// These scaled values feed the LiqCliente and the stamp-duty base.
			totalCliente = totalCliente.setScale(2,BigDecimal.ROUND_HALF_DOWN);
			totalInteresesCliente = totalInteresesCliente.setScale(2,BigDecimal.ROUND_HALF_DOWN);
			totalRepactacionesCliente = totalRepactacionesCliente.setScale(2,BigDecimal.ROUND_HALF_DOWN);
    		// Debt left over from earlier periods, measured up to the header's closing period. It
    		// is used later for resumenAnterior.
    		montoAdeudado = gestorLiquidacionClienteService.calcularMoraAnterior(idCliente.intValue(),liqJudicial.getFechaCierrePeriodo());
    		cliente = clienteLiquidacionService.leerCliente(idCliente);
    		
    		// Looks up the titular as the row with this id and a null idTitular. get(0) on an
    		// empty result throws, which sends the flow to the cleanup.
    		Filtro f = new Filtro ("idCliente" , 1 , cliente.getIdCliente());
    		f.agregarCampoComparacionNulo("idTitular" ,13);
    		List titularList = this.getClienteTransaccionService().getCliente(f);
    		ClienteTransaccion titular = (ClienteTransaccion)titularList.get(0);
    		
    		// Additional cards of the titular, filtered by client state. They are passed with the
    		// titular to plasticoLugarJudicial.
    		Filtro g = new Filtro("idTitular", 1,cliente.getIdCliente());
    		g.agregarCampoOperValor("estadoCliente.idEstadoCliente", 7,4L);
    		List adic = this.getClienteTransaccionService().getCliente(g);
    		this.getClienteTransaccionService().plasticoLugarJudicial(titular, adic, operador);
    		
        	// The same Filtro is reused: after reset it selects the TEMPORAL lines with an importe
        	// condition instead of the LINEA lines.
        	Filtro filtro = new Filtro();
        	filtro.agregarCampoOperValor("cliente.idCliente",1,cliente.getIdCliente());
        	filtro.agregarCampoOperValor("tipo",2,"LINEA");
        	List lineaCredCompos = this.getLineaCredComposService().getLineaCerdCompos(filtro);
        	filtro.reset();
        	
        	filtro.agregarCampoOperValor("cliente.idCliente",1,cliente.getIdCliente());
        	filtro.agregarCampoOperValor("tipo",2,"TEMPORAL");
        	filtro.agregarCampoOperValor("importe",7,"0");
        	List lineaCredComposTem = this.getLineaCredComposService().getLineaCerdCompos(filtro);
        	
        	// Taken once, so every history row written in the loop below gets the same fechaHasta.
        	Calendar calendar = Calendar.getInstance();
        	
        	if(lineaCredComposTem!=null && lineaCredComposTem.size()>0){
        		Iterator iterador = lineaCredComposTem.iterator();
        		while(iterador.hasNext()){
        			LineaCredCompos linea = (LineaCredCompos)iterador.next();
        			// Lines with importe zero are skipped, so they get no history row and are not
        			// deleted.
        			if(linea.getImporte().longValue()!=0){
        				LineaCredHistorico lineaCredHist = new LineaCredHistorico();
        				lineaCredHist.setCliente(titular);
        				lineaCredHist.setOperador(linea.getOperador());
        				lineaCredHist.setFechaDesde(linea.getFechaDesde());
        				lineaCredHist.setFechaHasta(new Timestamp(calendar.getTime().getTime()));
        				lineaCredHist.setFechaUltModif(new Timestamp(new Date().getTime()));
        				lineaCredHist.setImporte(linea.getImporte());
        				lineaCredHist.setTipo(linea.getTipo());
                    	
        				// Each of the three steps has its own try, so a failure for one temporal
        				// line does not stop the loop. If the history row cannot be saved, that line
        				// is left untouched. Such errors are only printed, but a failed write marks
        				// the shared transaction for rollback, so the liquidation then fails at the
        				// commit.
        				try {
        					this.getLineaCredHistoricoService().grabarLineaCredHistorico(lineaCredHist);
        				} catch (Exception e) {
        					e.printStackTrace();
        					continue;
        				}
        				try {
        					this.getLineaCredComposService().borrarLineaCerdCompos(linea);
        				} catch (Exception e) {
        					e.printStackTrace();
        				}
        				try {
							// The new limit is derived from cliente's limit as read before the
							// loop, not from the value set in a previous pass. The zero set a few
							// steps later replaces it before the titular is saved again.
							titular.setLimiteCredito(cliente.getLimiteCredito().subtract(BigDecimal.valueOf(lineaCredHist.getImporte().longValue())));
							this.getClienteTransaccionService().actualizarCliente(titular);
						} catch (Exception e) {
							e.printStackTrace();
						}
        			}
        		}
        	}
        	
        	// A judicial client loses the whole credit line. The limit is zeroed here and saved by
        	// the actualizarCliente call below, whether or not any temporal lines existed.
        	titular.setLimiteCredito(new BigDecimal(0));
        	LineaCredCompos linea = null;
        	
        	// Without a LINEA row a new unsaved one with importe 0 is built. With several rows
        	// only the first returned is handled.
        	if(lineaCredCompos.isEmpty()){
        		linea = new LineaCredCompos();
        		linea.setCliente(titular);
        		linea.setTipo("LINEA");
        		linea.setImporte(0L);
        		linea.setFechaUltModif(new Timestamp(new Date().getTime()));
        		linea.setOperador(operador);
        	}else{
        		linea = ((LineaCredCompos)lineaCredCompos.get(0));
        	}
        	
        	this.getClienteTransaccionService().actualizarCliente(titular);
    		
    		// An id of null means the row was just built and is inserted. An existing row first
    		// gets a history copy of its old importe and operator, then is zeroed and updated.
    		if(linea.getIdLineaCreditoCompos() == null){
	    		this.getLineaCredComposService().grabarLineaCredCompos(linea);
	    	}else{
	    		LineaCredHistorico lineaCredHistorico = new LineaCredHistorico();
	    		lineaCredHistorico.setCliente(linea.getCliente());
	    		lineaCredHistorico.setImporte(linea.getImporte());
	    		lineaCredHistorico.setFechaUltModif(linea.getFechaUltModif());
	    		lineaCredHistorico.setTipo(linea.getTipo());
	    		lineaCredHistorico.setOperador(linea.getOperador());
	    		
	    		this.getLineaCredHistoricoService().grabarLineaCredHistorico(lineaCredHistorico);
	    		linea.setImporte(0L);
	    		linea.setFechaUltModif(new Timestamp(new Date().getTime()));
	    		linea.setOperador(operador);
	    		this.getLineaCredComposService().actualizarLineaCerdCompos(linea);
	    	}
    		
    		// The client's individuo is replaced in memory by a bare IndividuoEvaluacion that
    		// carries only its id and the DiaPago. The cargo resumen and insurance calls receive
    		// the client in that state.
    		DiaPago diaPago = diaPagoService.getDiaPagoByIdCliente(idCliente);
    		IndividuoEvaluacion ind = new IndividuoEvaluacion();
    		ind.setIdIndividuo(cliente.getIndividuo().getIdIndividuo());
    		ind.setDiaPago(diaPago);
   			cliente.setIndividuo(ind);
    		// The titular limit is zero at this point, so disponible is minus the line balance.
    		// For example, saldoLinea 2400.50 gives disponible -2400.50.
    		lineaDeCredito = titular.getLimiteCredito();
    		saldoTotal = titular.getSaldoLinea();
    		disponible = lineaDeCredito.add(saldoTotal.negate());
    		Date fechaActual, fechaPrimerVencimiento, fechaTercerVencimiento, fechaCierreActual, fechaCierreAnterior, fechaCierreProximo, fechaVencimientoAnterior, fechaVencimientoProximo;
    		
        	fechaActual = Calendar.getInstance().getTime();
            // With 0 extra days this is today moved past non-working days and Sundays. The third
            // due date adds 25 days to that result, and both earlier due dates are today plus 15
            // with the same adjustments.
            fechaPrimerVencimiento = addDiasFechaLaborable(fechaActual,  0);
            fechaTercerVencimiento = addDiasFechaLaborable(fechaPrimerVencimiento, 25);
            // All three closing dates are the current moment, because a judicial liquidation
            // closes on the day it is generated.
            fechaCierreActual = fechaActual;
            fechaCierreAnterior = fechaActual;
            fechaCierreProximo = fechaActual;
            fechaVencimientoAnterior      = addDiasFechaLaborable(fechaActual, 15);
            fechaVencimientoProximo       = fechaVencimientoAnterior;
            
    		// Built with zero amounts tied to the header. The totals and rates are filled in by
    		// the setters that follow.
    		LiqCliente liqCliente = new LiqCliente(new BigDecimal(0), new BigDecimal(0), new BigDecimal(0), new BigDecimal(0), new BigDecimal(0), new BigDecimal(0), liqJudicial);

    		
			liqCliente.setMontoTotal(totalCliente);
			liqCliente.setTotalIntereses(totalInteresesCliente);
			liqCliente.setTotalRepactado(totalRepactacionesCliente);
    		liqCliente.setImportePagado(new BigDecimal(0));
			// BigDecimal.valueOf(double) uses the rate's decimal representation, so a rate of 0.1
			// stays 0.1.
			liqCliente.setIntComp(BigDecimal.valueOf(conceptoInteresCompensatorio.getListaPrecio(idCliente).getVersionVigente().getTnaFiel().doubleValue()));
			liqCliente.setIntPunitorios(BigDecimal.valueOf(conceptoInteresPunitorio.getListaPrecio(idCliente).getVersionVigente().getTnaFiel().doubleValue()));
			liqCliente.setLineaDeCredito(lineaDeCredito.doubleValue());
			liqCliente.setSaldoTotal(saldoTotal.doubleValue());
			liqCliente.setDisponible(disponible.doubleValue());
			liqCliente.setFechaCierreAnterior( fechaCierreAnterior);
			liqCliente.setFechaLiq( fechaPrimerVencimiento);
			liqCliente.setFechaProxCierre( fechaCierreProximo);
			liqCliente.setFechaVtoAnterior( fechaVencimientoAnterior);
			liqCliente.setFechaProximoVto( fechaVencimientoProximo);
			liqCliente.setFechaCierre(fechaCierreActual);
			liqCliente.setFechaVto3(fechaTercerVencimiento);
			liqCliente.setClienteTransaccion(new ClienteTransaccion(idCliente));
			
			// Replaces the header's set with a new one that holds only this LiqCliente. It is
			// saved before the header update so that the header refers to a row that has an id.
			liqJudicial.setLiqClientes(new HashSet<LiqCliente>());
			liqJudicial.getLiqClientes().add(liqCliente);
			
			this.liqClienteService.grabarLiqCliente(liqCliente);
			this.actualizarLiquidacionClientes(liqJudicial);
			
        	// The cargo resumen amount is read from the first price detail before the charge is
        	// registered. It is reused below as cargoResumen.
        	double importe = this.getImporte(conceptoCargoResumen,idCliente);
        	this.generarCargoResumen(cliente, conceptoCargoResumen, operador, liqCliente);
        	
        	if(mapaTransacciones!=null && mapaTransacciones.size()>0){
        		// Adjusts future interest and IVA of the selected cuotas against this LiqCliente.
        		// It runs before the ctacte items are assigned further down.
        		gestorLiquidacionClienteService.descontarInteresesEIvaFuturo(idCliente.intValue(), liqCliente, mapaTransacciones);
        	}
			
        	BigDecimal importeAux = null;
        	// Captured before the stamp duty, insurance and item assignment are posted. This is
        	// the amount later passed to actualizarSaldoEnLinea.
        	importeAux = gestorLiquidacionClienteService.getImportesAgregadosPorLiquidacion(liqCliente.getIdLiqCliente());
			// The stamp-duty base is the rounded consumption total, before the cargo resumen is
			// added. The result is rounded half-down to cents.
			BigDecimal importeSellos = this.impactarSellos(conceptoSellos, idCliente, liqCliente, totalCliente).setScale(2,BigDecimal.ROUND_HALF_DOWN);
			
			this.generarSeguroVida(cliente, conceptoSeguroVida, operador,liqCliente);
			
			if(mapaTransacciones!=null && mapaTransacciones.size()>0){
				gestorLiquidacionClienteService.asignarLiqParticularACtaCteCliente(idCliente.intValue(), liqCliente, mapaTransacciones);
			}
			// The rounding differs between the terms: montoAdeudado 100.005 becomes 100.00 (half
			// down), and totalCliente is already at two decimals, so 100.00 + 350.25 gives 450.25.
			liqCliente.setResumenAterior(montoAdeudado.setScale(2,BigDecimal.ROUND_HALF_DOWN).doubleValue() + totalCliente.setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
			totalCliente = totalCliente.add(new BigDecimal(importe));
			gestor = getGestorLiquidacionCliente(listaDiasNoLaborables);
			// Fails the liquidation when the sorted payment details cannot be organised. The
			// thrown exception goes to the catch, which rolls everything back.
			if (!liqCliente.crearSetDePagos(pagos,gestor,0.0)) {
				throw new Exception("No se pudo organizar los pagos del cliente de id: " + idCliente);
			}
			
			// The repactación uses the day of month of the computed closing date and the
			// LiqCliente's own closing date.
			if (!liqCliente.crearSetDeRepactacion(conceptoRepactaciones,calculoCuotaServices,fechaCierre.get(Calendar.DAY_OF_MONTH),liqCliente.getFechaCierre())) {
				throw new Exception("No se pudo calcular la repactacion del cliente de id: " + idCliente);
			}
			
			Date[] fechas = new Date[6];
			BigDecimal[] montos = new BigDecimal[7];
			// For each of the next six months it asks for the future consumption total, one month
			// step at a time from the closing period. For example, a period closing on 10 March
			// gives 10 April to 10 September.
			for (int l= 0; l < 6;l++) {
				Calendar calenMes = Calendar.getInstance();
				calenMes.setTime(liqJudicial.getFechaCierrePeriodo());
				calenMes.add(Calendar.MONTH,l+1);
				Date fechaMesQueViene = calenMes.getTime();
				BigDecimal totalMes = gestorLiquidacionClienteService.calcularTotalConsumoPorClienteFut(idCliente.intValue(),fechaMesQueViene);
				fechas[l] = fechaMesQueViene;
				montos[l] = totalMes;
			}
			Double pagosAdelantados = 0d; 
			// Example: montoTotal 500 with resumenAnterior 300 imputes 200. With resumenAnterior
			// 600 the result is clamped to 0. A negative resumenAnterior imputes the full 500.
			if (liqCliente.getResumenAterior() < 0d) {  
				pagosAdelantados = liqCliente.getMontoTotal().doubleValue();
			} else {
				pagosAdelantados = liqCliente.getMontoTotal().doubleValue() - liqCliente.getResumenAterior();
				if (pagosAdelantados < 0d) {
					pagosAdelantados = 0d;
				}
			}
			if (pagosAdelantados >0d) {
				// Imputes only a positive amount. importePagado is set to the same value rounded
				// to cents, and otherwise stays at the zero set earlier.
				ctaCteClienteService.imputarLasCtaCteClientes(liqCliente.getIdLiqCliente(), pagosAdelantados);
				liqCliente.setImportePagado(new BigDecimal(pagosAdelantados).setScale(2,BigDecimal.ROUND_HALF_DOWN));
			}
		     
			// IVA, life insurance and item totals are read back from the rows written for this
			// LiqCliente, so they must come after every posting above.
			BigDecimal importeIVA = this.getIVALiqCliente(liqCliente.getIdLiqCliente());
			
			BigDecimal importeSeguroVida = this.getImporteSeguroVida(liqCliente.getIdLiqCliente());
			
			BigDecimal cargoResumen = (new BigDecimal(importe)).setScale(2,BigDecimal.ROUND_HALF_EVEN);
				
			//Marco la liquidacion como confirmada cuando no hay inconvenientes.
			this.confirmarLiquidacion(liqJudicial.getIdLiquidacionClientes(),liqCliente.getIdLiqCliente().toString());
			
			// Keeps the in-memory header in line with the confirmation just written, so the header
			// update below does not write an unconfirmed state back.
			liqCliente.getLiquidacionClientes().setConfirmada("S");
			
			BigDecimal importeItems = this.getImportesItemsCtaCte(liqCliente.getIdLiqCliente());
			
			// The final total is rebuilt from what was posted. For example, items 1000.00 + stamps
			// 12.00 + IVA 21.00 + insurance 3.00 + cargo 50.00 gives 1086.00.
			totalCliente = importeItems.add(importeSellos.add(importeIVA.add(importeSeguroVida).add(cargoResumen))).setScale(2, BigDecimal.ROUND_HALF_EVEN);
			
			liqCliente.setMontoTotal(totalCliente);
			
	        liqClienteService.actualizarLiqCliente(liqCliente);
	        
	        // Uses the amount captured before stamps and insurance were posted, not the final
	        // total.
	        gestorLiquidacionClienteService.actualizarSaldoEnLinea(idCliente, importeAux); 
			
			// The header is marked finished and updated, and only then is the manual transaction
			// committed. The LiqCliente is returned only after a successful commit.
			liqJudicial.setFinalizo("S");
			
	        this.actualizarLiquidacionClientes(liqJudicial);
	        transactionManager.commit(estado);
	        
			return liqCliente;
    	}catch (Exception e) {
			// The original cause is printed and logged here only. The exception thrown at the end
			// does not carry it.
			e.printStackTrace();
			log.error("No se pudo generara la liquidacion para el cliente: " + idCliente);
			try {
				// Runs on every failure. The rollback comes first and also undoes a confirmation,
				// so borrarLiquidacion only gets the unconfirmed header. If the failure
				// happened before the header was saved, liqJudicial is still null. The resulting
				// exception is caught just below, so the caller still receives
				// LiquidacionClientesException.
				if (estado != null && !estado.isCompleted()) {
					transactionManager.rollback(estado);
				}
				this.eliminarPreliquidacion(liqJudicial.getIdLiquidacionClientes());
			} catch (Exception ex) {
				ex.printStackTrace();
				log.error("No se pudo borrar la pre liquidacion para el cliente: " + idCliente);
			}
			throw new LiquidacionClientesException("Error generar liquidacion");
		}
    }
	
	/**
	 * Used by the failure path to remove a saved header. It delegates entirely to the gestor
	 * service.
	 */
	public void eliminarPreliquidacion(Long idLiquidacionClientes) {
		gestorLiquidacionClienteService.borrarLiquidacion(idLiquidacionClientes);
		
	}

	/**
	 * Returns the sum of all stamps and writes one CtaCteClienteAux row per concept detail that
	 * has a price detail with the same order. When several price details share an order, only the
	 * first match is used, because of the break. Example: total 1000.00 with porcentaje 1.2 gives
	 * 1000.00 × 0.012 = 12.00000, which the caller scales to 12.00. An empty detail set returns 0.
	 */
	private BigDecimal impactarSellos(Concepto conceptoSellos, Long idCliente, LiqCliente liqCliente, BigDecimal totalCliente) throws Exception {
		BigDecimal totalDeSellos = new BigDecimal(0);
		BigDecimal sello = new BigDecimal(0);	
		Set detallesConcepto= conceptoSellos.getConceptoDetalleSet();
		Iterator iter = detallesConcepto.iterator();
		// One sequence value is fetched before the loop, so every stamp row of this call shares
		// the same transaction id.
		Long idTransaccionParaSellos = ctaCteClienteService.getSequenciaTransaccion(); 
		while(iter.hasNext()){
			ConceptoDetalle det = (ConceptoDetalle) iter.next();
			// The current price version is fetched again for each concept detail.
			Set detallesPagos = conceptoSellos.getListaPrecio(idCliente).getVersionVigente().getDetallesListaPrecio();
			Iterator listaPagos = detallesPagos.iterator();
			while(listaPagos.hasNext()){
				ListaPrecioDetalle var = (ListaPrecioDetalle) listaPagos.next();
				if(det.getOrden().intValue()==var.getOrdenImputacion().intValue()){
					sello = totalCliente.multiply(BigDecimal.valueOf(var.getPorcentaje().doubleValue()/new Double(100).doubleValue()));
					totalDeSellos = totalDeSellos.add(sello);	

					CtaCteClienteAux ctaCteClienteAux = new CtaCteClienteAux();
					
					ctaCteClienteAux.setEstadoImpacto("C");
			    	ctaCteClienteAux.setCtacontabledebe(String.valueOf(det.getCtacontabledebe()));
			    	ctaCteClienteAux.setCtacontablehaber(String.valueOf(det.getCtacontablehaber()));
			    	ctaCteClienteAux.setFechaContable(new Timestamp(liqCliente.getFechaCierre().getTime()));
			    	ctaCteClienteAux.setFechaFacturacion(new Timestamp(liqCliente.getFechaCierre().getTime()));
			    	ctaCteClienteAux.setIdConceptoDetalle(new Integer(det.getIdConceptoDetalle().toString()));
			    	ctaCteClienteAux.setIdCliente(idCliente);
					ctaCteClienteAux.setIdOperador(new Long(1));
					ctaCteClienteAux.setIdOrigen(new Long(1));
					ctaCteClienteAux.setIdParent(new Long(1));
					ctaCteClienteAux.setIdTranascciones(idTransaccionParaSellos);
					ctaCteClienteAux.setImporte(sello);
					ctaCteClienteAux.setNroCuota(new Integer(1));
			    	ctaCteClienteAux.setContabilizado("N");
			    	ctaCteClienteAux.setSigno(new Integer(1));
			    	ctaCteClienteAux.setTimestamp(new Timestamp(liqCliente.getFechaCierre().getTime()));
			    	ctaCteClienteAux.setIdLiqCliente(liqCliente.getIdLiqCliente());
			    	
			    	ctaCteClienteAuxService.grabarCtaCteClienteAux(ctaCteClienteAux);
					break;
				}
			}
		}
		return totalDeSellos;
	}

	/**
	 * Devuelve una lista con todos los dias no laborables comprendidos entre 2 meses antes y 4 meses desp de hoy.
	 * @return
	 * @throws NoLaborableException
	 */
	private List getDiasNoLaborables() throws NoLaborableException {
		// The window starts two months before today and ends four months after, because the second
		// add moves six months forward from the first bound.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH,-2);
		Filtro filtro = new Filtro("fecha",3,Filtro.getTO_DATE(new Timestamp(cal.getTimeInMillis())));
		cal.add(Calendar.MONTH,6);
		filtro.agregarCampoOperValor("fecha",6,Filtro.getTO_DATE(new Timestamp(cal.getTimeInMillis())));
		return this.noLaborableService.getNoLaborable(filtro);
	}
	
	/**
	 * Adds dias. If the result fell in another month and the base is not the month's last day, it
	 * corrects by the base month's length: 28 days -2, 29 days -1, 31 days +1, 30 days none.
	 * Example: 10 Feb in a 28-day year + 25 gives 7 Mar, moved to 5 Mar; 20 Jan + 15 gives 4 Feb,
	 * moved to 5 Feb. With dias 0 only the working-day step applies. Finally the date is moved
	 * past non-working days and past Sundays.
	 */
	private Date addDiasFechaLaborable(Date fechaCierre, int dias) {
		Calendar fecha = Calendar.getInstance();
		Calendar fechaBase = Calendar.getInstance();
		fechaBase.setTime(fechaCierre);
        fecha.setTime(fechaCierre);
        fecha.add(Calendar.DAY_OF_MONTH, dias);
        
        int ultimoDiaMes = fechaBase.getActualMaximum(Calendar.DAY_OF_MONTH);
        //si el mes de la fecha base no es igual al de la calculada
        //y tampoco es el ultimo dia del mes.
        if(fechaBase.get(Calendar.MONTH) != fecha.get(Calendar.MONTH) && fechaBase.get(Calendar.DAY_OF_MONTH) != ultimoDiaMes) {
            switch(ultimoDiaMes) {
            case 28: //febrero
                fecha.add(Calendar.DAY_OF_MONTH,-2);
                break;
            case 29: //febrero bis
                fecha.add(Calendar.DAY_OF_MONTH,-1);
                break;
            case 31: //enero, marzo, mayo, julio, agosto, octubre y diciembre
            	fecha.add(Calendar.DAY_OF_MONTH, 1);
            	break;
            default:
                break;  
            }
        }
        // The loop and the working-day step alternate because the Monday after a Sunday can itself
        // be a non-working day. For example, a Sunday is moved to Monday, and a non-working Monday
        // is moved on to Tuesday.
        fecha = siguienteLaborable(fecha);
        while(fecha.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            fecha.add(Calendar.DAY_OF_MONTH, 1);
            fecha = siguienteLaborable(fecha);
        }

        return fecha.getTime();
    }

    /**
     * Moves forward day by day until the day is not a non-working day.
     */
    private Calendar siguienteLaborable(Calendar fechaOriginal) {
        // Mutates and returns the same Calendar, so the caller's instance moves too.
        while(noLaborableDao.esNoLaborable(new Timestamp(fechaOriginal.getTime().getTime()))) {
            fechaOriginal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return fechaOriginal;
    }

	/**
	 * Devuelve la fecha de cierre
	 * @param idCliente
	 * @return
	 * @throws Exception 
	 */
	private Calendar getFechaCierre(Long idCliente) throws Exception {
		// A payment day not yet reached this month means the closing falls on that day of the
		// previous month. Example: today the 20th with diaPago 10 gives the 10th of this month;
		// today the 5th with diaPago 10 gives the 10th of last month. The time of day is kept from
		// now.
		try {
		DiaPago diaPago = diaPagoService.getDiaPagoByIdCliente(idCliente);
		Calendar cie = Calendar.getInstance();
		int dia = cie.get(Calendar.DAY_OF_MONTH);
			if(diaPago.getDiaPago().intValue() <= dia){
				cie.set(Calendar.DAY_OF_MONTH, diaPago.getDiaPago().intValue());
			}else{
				cie.set(Calendar.DAY_OF_MONTH, diaPago.getDiaPago().intValue());
				cie.add(Calendar.MONTH,-1);
			}
		return cie;
		}catch (Exception e) {
			// Any failure, including a missing DiaPago, is replaced by a plain Exception without
			// message or cause.
			throw new Exception();
		}
	}

	public DiaPagoService getDiaPagoService() {
		return diaPagoService;
	}

	public void setDiaPagoService(DiaPagoService diaPagoService) {
		this.diaPagoService = diaPagoService;
	}

	/**
	 * Builds a new gestor each call, carrying the holiday list that crearSetDePagos uses for
	 * payment dates.
	 */
	private GestorLiquidacionCliente getGestorLiquidacionCliente(List listaDiasNoLaborables) throws NoLaborableException {
		GestorLiquidacionCliente resultado= new GestorLiquidacionCliente();
		resultado.setDiasFeriados(listaDiasNoLaborables);
		return resultado;
	}

	public void generarSeguroVida(ClienteLiquidacion cliente,
			Concepto concepto, Operador operador,LiqCliente liqCliente) throws Exception{
	}

	/**
	 * Returns the porcentaje of the first price detail the set's iterator yields, or 0.0 when
	 * there are no details.
	 */
	private double getInteresesPorMora(Concepto conceptoInteresCompensatorio, Long idCliente) throws Exception {
		double resultado= 0.0;
		Set detallesInteresCompensatorio= conceptoInteresCompensatorio.getListaPrecio(idCliente).getVersionVigente().getDetallesListaPrecio(); 
		Iterator listaInteres = detallesInteresCompensatorio.iterator();
		if(listaInteres.hasNext()){
			ListaPrecioDetalle var = (ListaPrecioDetalle) listaInteres.next();
			resultado = var.getPorcentaje();
		}
		return resultado;
	}

	/**
	 * Returns the monto of the first price detail the iterator yields, or 0.0 for an empty set.
	 */
	private double getPorcentajeSeguroVida(Concepto conceptoSeguroVida, Long idCliente) throws Exception {
		double resultado = 0.0;
		Set detallesPagos = conceptoSeguroVida.getListaPrecio(idCliente).getVersionVigente().getDetallesListaPrecio();
		Iterator listaPagos = detallesPagos.iterator();
		if(listaPagos.hasNext()){
			ListaPrecioDetalle var = (ListaPrecioDetalle) listaPagos.next();
			resultado = var.getMonto();
		}
		return resultado;
	}

	/**
	 * Same rule as the insurance lookup: the first detail's monto, or 0.0. The judicial path uses
	 * this value as the cargo resumen amount.
	 */
	private double getImporte(Concepto conceptoCargoResumen, Long idCliente) throws Exception {
		double resultado= 0.0;
		Set detallesPagos= conceptoCargoResumen.getListaPrecio(idCliente).getVersionVigente().getDetallesListaPrecio();
		Iterator listaPagos = detallesPagos.iterator();
		if(listaPagos.hasNext()){
			ListaPrecioDetalle var= (ListaPrecioDetalle) listaPagos.next();
			resultado = var.getMonto();
		}
		return resultado;
	}

	/**
	 * Returns the first element of the set's array form, or a new empty ListaPrecioDetalle when
	 * the set is null or empty.
	 */
	private ListaPrecioDetalle getPagoMinimo(Set detallesParamGen) {
		ListaPrecioDetalle pagoMinimo = new ListaPrecioDetalle();
		if(detallesParamGen != null && detallesParamGen.size()>0){
			pagoMinimo = ((ListaPrecioDetalle)detallesParamGen.toArray()[0]); 
		}
		return pagoMinimo;
	}

	/**
	 * Copies the details into an array and sorts it by swapping. Example: montos 30, 10 and 20
	 * become 10, 20, 30. The comparison uses intValue, so 10.2 and 10.8 count as equal and are not
	 * swapped. An empty set gives an empty array.
	 */
	private ListaPrecioDetalle[] getPagos(Concepto conceptoPagos, Long idCliente) throws Exception {
		Set detallesPagos= conceptoPagos.getListaPrecio(idCliente).getVersionVigente().getDetallesListaPrecio();
		ListaPrecioDetalle [] pagos = new ListaPrecioDetalle[detallesPagos.size()];
		int j = 0;
		Iterator listaPagos = detallesPagos.iterator();
		while(listaPagos.hasNext()){
			ListaPrecioDetalle var = (ListaPrecioDetalle) listaPagos.next();
			pagos[j] = var;
			j++;
		}
		//ordena por monto
		for (int i=0;i<(pagos.length-1);i++){
			for (int h=i+1;h<pagos.length;h++){
				if(pagos[i].getMonto().intValue()>pagos[h].getMonto().intValue()){
					ListaPrecioDetalle lispredet = pagos[i];
					pagos[i] = pagos[h];
					pagos[h] = lispredet;
				}
			}
		}
		return pagos;
	}

	/**
	 * Takes the first concept with this code. armarConcepto runs before armarReglaConcepto, and
	 * callers read the concept only after both.
	 */
	private Concepto getConcepto(Long codigo) throws ConceptoException {
		Concepto resultado= (Concepto) conceptoService.getConcepto(new Filtro("codigoConcepto",1,codigo)).get(0);
    	resultado.armarConcepto();
    	resultado.armarReglaConcepto();				
		
		return resultado;
	}

	/**
	 * Groups cuotas by comprobante in list order, each cuota once.
	 */
	private Map<Long,List<Long>> agregarItemsAMapa(List<ItemLiquidacion> itemsPendientes) {
		// Example: items (A,1), (A,2), (A,1), (B,1) give A→[1,2] and B→[1]. Keys are in a HashMap,
		// so their iteration order does not follow the list.
		Map<Long,List<Long>> resultado = new HashMap<Long, List<Long>>();
		Iterator<ItemLiquidacion> it = itemsPendientes.iterator();
		while (it.hasNext()) {
			ItemLiquidacion item = it.next();
			if(resultado.containsKey(item.getComprobante())){ 
				if(!resultado.get(item.getComprobante()).contains(new Long(item.getCuota())))
					resultado.get(item.getComprobante()).add(new Long(item.getCuota()));
			}else{
				List<Long> l = new ArrayList<Long>();
				l.add(new Long(item.getCuota()));
				resultado.put(item.getComprobante(), l);
			}
		}
		return resultado;
	}
	
	/**
	 * Returns true whenever registration does not throw. Failures propagate to the caller
	 * unchanged.
	 */
	public boolean generarCargoResumen(ClienteLiquidacion cliente,
			Concepto concepto, Operador operador,LiqCliente liqCliente) throws Exception {
		this.cargoResumenServices.registrarCargoResumen(cliente, concepto, operador, liqCliente);
		return true;
	}

	/**
	 * Passes the LiqCliente id as a string together with the header id, and returns the DAO's
	 * result.
	 */
	public boolean confirmarLiquidacion(Long idLiquidacionClientes,String idLiquidaciones) {
		return this.liquidacionClientesDao.confirmarLiquidacion(idLiquidacionClientes, idLiquidaciones);
	}

	/**
	 * Reads from this LiqCliente's posted rows, so it reflects only what was written before the
	 * call.
	 */
	public BigDecimal getIVALiqCliente(Long idLiqCliente) throws LiquidacionClientesException{
		return this.liquidacionClientesDao.getIVALiqCliente(idLiqCliente);
		
	}

	public BigDecimal getImporteSeguroVida(Long idLiqCliente) throws LiquidacionClientesException{
		return this.liquidacionClientesDao.getImporteSeguroVida(idLiqCliente);
	}

	public BigDecimal getImportesItemsCtaCte(Long idLiqCliente) throws LiquidacionClientesException{
		return this.liquidacionClientesDao.getImportesItemsCtaCte(idLiqCliente);
	}
}
