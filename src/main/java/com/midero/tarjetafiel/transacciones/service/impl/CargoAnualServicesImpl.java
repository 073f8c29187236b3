/*
 * Records an annual charge on a client's current account and looks up the data around it.
 * registrarCargoAnual opens one Spring transaction, draws a single transaction id, and saves one
 * account row for every pairing of the concept's installments with its detail lines, so the rows
 * commit or roll back together. getPorcentajeIva reads a tax percentage from a parameter view, and
 * obtenerClientesAGenerarCargoAnual passes its filters to the settlement DAO. Setters inject the
 * DAOs and the transaction manager, and setTransactionManager must run before registrarCargoAnual
 * because that setter builds the template.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.ParametroSistema;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteAuxDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.GestorLiquidacionClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoCuota;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.CuotaCargo;
import com.midero.tarjetafiel.transacciones.service.CargoAnualServices;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class CargoAnualServicesImpl implements CargoAnualServices {

	private PlatformTransactionManager transactionManager;

	/**
	 * Built from transactionManager in setTransactionManager and stays null until that setter
	 * runs.
	 */
	private TransactionTemplate transactionTemplate;

	private CtaCteClienteDao ctaCteClienteDao;
	
	private IGenericDao genericDao;
	
	private ClienteTransaccionDao clienteTransaccionDao;
	
	private ConceptoDao conceptoDao;
	
	private CtaCteClienteAuxDao ctaCteClienteAuxDao;
	
	private GestorLiquidacionClienteDao gestorLiquidacionClienteDao;
	
	private static final Logger log = Logger.getLogger(CargoAnualServicesImpl.class);
	

	@Override
	public void registrarCargoAnual(final Date fechaCierre, final ConceptoCuota concepto, final Operador operador, final Long idCliente, final ParametroSistema parametro, Double montoConcepto) throws Exception {
		// Every row below is saved inside this one transaction, so a runtime exception from any
		// save or lookup rolls back the rows already written for this client.
		transactionTemplate.execute(new TransactionCallback() {

			public Object doInTransaction(TransactionStatus status) {
				
				// Drawn once before the loops, so every row of this charge shares the id; with no
				// installments or no detail lines no row is written, but an id is still consumed.
				Long idTransaccion = ctaCteClienteDao.getSequenciaTransaccion();
				
				log.info("Se puede generar el cargo anual al cliente " + idCliente);
				
				// Rows are the product of installments and detail lines: 3 installments and 2
				// details give 6 rows, with each detail written once per installment number.
				Iterator cuotasIt = concepto.getCuotas().iterator();
				while (cuotasIt.hasNext()) {
					CuotaCargo cuota = (CuotaCargo) cuotasIt.next();
					
					// A new iterator is taken for each installment so that every installment walks
					// the full detail set again.
					Iterator conceptoDets = concepto.getConceptoDetalleSet().iterator();
					while (conceptoDets.hasNext()) {
						ConceptoDetalle cdDetalle = (ConceptoDetalle) conceptoDets.next();

						CtaCteCliente ctaCteCliente = new CtaCteCliente();
						// The installment count is converted through its text, so it must print as
						// a whole number; text such as 3.0 makes Integer.valueOf throw and rolls
						// the transaction back.
						ctaCteCliente.setCantCuotas(Integer.valueOf(concepto.getCantidadCuotas().toString()));
						// The client is fetched by the same id for every row.
						ctaCteCliente.setCliente((ClienteTransaccion) genericDao.get(ClienteTransaccion.class, idCliente));
						ctaCteCliente.setConceptoDetalle(cdDetalle);
						ctaCteCliente.setContabilizado("N");
						ctaCteCliente.setEstadoImpacto("C");
						// The accounting and billing dates both come from the installment, while
						// the timestamp takes the closing date.
						ctaCteCliente.setFechaContableFlex(cuota.getFechaFacturacionCuota());
						ctaCteCliente.setFechaFacturacionFlex(cuota.getFechaFacturacionCuota());
						ctaCteCliente.setIdOperador(operador.getCodigo());
						ctaCteCliente.setIdTranascciones(idTransaccion);
						ctaCteCliente.setNroCuota(cuota.getNumeroCuota());
						ctaCteCliente.setSigno(new Integer(1));
						ctaCteCliente.setTimestampFlex(fechaCierre);
						ctaCteCliente.setImporteImputado(new BigDecimal(0));
						
						// Tipo de detalle 3: se imputa el IVA de la cuota
						if(cdDetalle.getIdTipoConceptoDetalle().equals(3L)){
							// The amount passes through a double and is rounded to two decimals
							// half down, so 10.125, which a double holds exactly, is stored as
							// 10.12.
							ctaCteCliente.setImporte(new BigDecimal(cuota.getMontoIVA().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
						}else{
							ctaCteCliente.setImporte(new BigDecimal(cuota.getMontoCuota().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
						}
						

						ctaCteClienteDao.grabarCtaCteCliente(ctaCteCliente);					
					}
				}
				return null;
			}
		});		
		
	}

	@Override
	public Double getPorcentajeIva() 
	{
		// The single result is turned into text and then parsed, so a numeric or a string column
		// both work; a null result or non-numeric text throws instead of giving a default.
		return new BigDecimal(genericDao.ejecutarConResultadoUnico("SELECT c_valor FROM t_vis_gen_det_param WHERE c_id_det_param = 1", null).toString()).doubleValue();
	}
	
	/**
	 * Passes every filter unchanged to the settlement DAO and returns its list as is.
	 */
	public List obtenerClientesAGenerarCargoAnual(Date fechaCierre,
			Integer clienteInicio, Integer clienteHasta,
			Long diasExcluirCargo, Date fechaAltaHasta) {
		return gestorLiquidacionClienteDao.obtenerClientesCargoAnual(fechaCierre, clienteInicio, clienteHasta, diasExcluirCargo, fechaAltaHasta);
	}
	
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Also builds the transaction template, so replacing the manager also replaces the template
	 * that registrarCargoAnual runs in.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}
	public IGenericDao getGenericDao() {
		return genericDao;
	}
	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}

	public void setClienteTransaccionDao(ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}

	public ConceptoDao getConceptoDao() {
		return conceptoDao;
	}

	public void setConceptoDao(ConceptoDao conceptoDao) {
		this.conceptoDao = conceptoDao;
	}

	public CtaCteClienteAuxDao getCtaCteClienteAuxDao() {
		return ctaCteClienteAuxDao;
	}

	public void setCtaCteClienteAuxDao(CtaCteClienteAuxDao ctaCteClienteAuxDao) {
		this.ctaCteClienteAuxDao = ctaCteClienteAuxDao;
	}

	public GestorLiquidacionClienteDao getGestorLiquidacionClienteDao() {
		return gestorLiquidacionClienteDao;
	}

	public void setGestorLiquidacionClienteDao(
			GestorLiquidacionClienteDao gestorLiquidacionClienteDao) {
		this.gestorLiquidacionClienteDao = gestorLiquidacionClienteDao;
	}

}
