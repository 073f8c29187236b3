/*
 * Posts a fixed charge to a merchant's current account. ejecutarCommand prepares the detail's
 * Concepto, finds the price list in force for the merchant and reads the amount of its first
 * detail. It passes that amount to guardarCtaCte, which builds one CtaCteComercio with sign 1 and
 * quota 1 and saves it through grabarCtaCteComercio, inherited from Command. The fields are read
 * here but never assigned, so they must be set before ejecutarCommand runs.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CargoEmisionChequeCommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected CodComercio codComercio;
	protected LiqComercio liqComercio;
	protected Date fechaFacturacion;
	protected Long idTransaccion;
	
	private static Logger logger = Logger.getLogger(CargoEmisionChequeCommand.class);

	/**
	 * Fills the hibernateTemplate field inherited from Command, which the inherited save call
	 * uses.
	 */
	public CargoEmisionChequeCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	protected void ejecutarCommand() {
	
		Concepto concepto = conceptoDetalle.getConcepto();

		// Both armar calls run before getListaPrecio, so the concept is fully built before its
		// price list is looked up.
		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		
		// Obtiene la lista de precios 
		ListaPrecioVersion listaPrecio = null;
		// Any exception from the lookup is logged and rethrown as a RuntimeException with the same
		// message and cause. This includes a NullPointerException when getListaPrecio returns
		// null.
		try {
			listaPrecio = concepto.getListaPrecio(codComercio.getIdCodComercio()).getVersionVigente();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
		
		// With no detail rows there is no amount to charge, so the command stops with
		// IllegalStateException and nothing is saved.
		if(listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
			throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		}
		
		// Only the first element in the collection's iteration order is used; any other details
		// are ignored.
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0];
		double importeFijo = listaPrecioDetalle.getMonto();
		
		guardarCtaCte(importeFijo);

	}

	private void guardarCtaCte(double importe) {

		CtaCteComercio newCtaCteComercio = new CtaCteComercio();
		
		newCtaCteComercio.setSigno(new Integer("1"));
		newCtaCteComercio.setContabilizado("N");
		newCtaCteComercio.setCodComercio(codComercio);
		newCtaCteComercio.setConceptoDetalle(conceptoDetalle);
		newCtaCteComercio.setEstadoImpacto("C");
		newCtaCteComercio.setIdTranascciones(idTransaccion);
		// The accounting date and the record timestamp each read the clock separately, so they can
		// differ by a few milliseconds.
		newCtaCteComercio.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		newCtaCteComercio.setFechaFacturacion(fechaFacturacion);
		newCtaCteComercio.setIdOperador(codOperador);
		newCtaCteComercio.setIdOrigen(new Long(2L));
		// new BigDecimal(double) keeps the exact binary value of the double, so an amount such as
		// 0.1 is stored with its full expansion.
		newCtaCteComercio.setImporte(new BigDecimal(importe));
		logger.info("IMPORTE: " + newCtaCteComercio.getImporte());
		newCtaCteComercio.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		newCtaCteComercio.setNroCuota(new Integer(1));
		newCtaCteComercio.setLiqComercio(liqComercio);
		
		grabarCtaCteComercio(newCtaCteComercio);

	}

	
	
}
