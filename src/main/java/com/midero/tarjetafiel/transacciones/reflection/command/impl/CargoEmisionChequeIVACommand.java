/*
 * Posts the tax part of a fixed charge to a merchant's current account. ejecutarCommand builds the
 * Concepto, takes the first detail amount from the merchant's price list in force and multiplies
 * it by getIva() from Command. guardarCtaCte then saves the product as one CtaCteComercio through
 * grabarCtaCteComercio. The fields are read here but not assigned, so they must be set before
 * ejecutarCommand runs.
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

public class CargoEmisionChequeIVACommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected CodComercio codComercio;
	protected LiqComercio liqComercio;
	protected Date fechaFacturacion;
	protected Long idTransaccion;
	protected Double importe;
	
	private static Logger logger = Logger.getLogger(CargoEmisionChequeIVACommand.class);
	private double saldo = 0.0;

	public CargoEmisionChequeIVACommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	protected void ejecutarCommand() {
	
		Concepto concepto = conceptoDetalle.getConcepto();

		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		
		// Obtiene la lista de precios 
		ListaPrecioVersion listaPrecio = null;
		try {
			// The price list is looked up by merchant code id. Any failure, including a null list,
			// is logged and rethrown as a RuntimeException that keeps the message and cause.
			listaPrecio = concepto.getListaPrecio(codComercio.getIdCodComercio()).getVersionVigente();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
		
		// An empty detail collection stops the command with IllegalStateException before anything
		// is saved.
		if(listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
			throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		}
		
		// Only the first detail in iteration order supplies the base amount.
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0];
		double importeFijo = listaPrecioDetalle.getMonto();
		// The rate is applied as a plain factor. For example, a detail amount of 100.0 and a
		// getIva() result of 0.21 give a charge of 21.0.
		double iva = getIva();
		
		guardarCtaCte(importeFijo*iva);

	}

	private void guardarCtaCte(double importe) {

		CtaCteComercio newCtaCteComercio = new CtaCteComercio();
		
		newCtaCteComercio.setSigno(new Integer("1"));
		newCtaCteComercio.setContabilizado("N");
		newCtaCteComercio.setCodComercio(codComercio);
		newCtaCteComercio.setConceptoDetalle(conceptoDetalle);
		newCtaCteComercio.setEstadoImpacto("C");
		newCtaCteComercio.setIdTranascciones(idTransaccion);
		// The accounting date is the current clock time. The billing date comes from the
		// fechaFacturacion field.
		newCtaCteComercio.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		newCtaCteComercio.setFechaFacturacion(fechaFacturacion);
		newCtaCteComercio.setIdOperador(codOperador);
		newCtaCteComercio.setIdOrigen(new Long(2L));
		// The double product is turned into a BigDecimal with its exact binary value, so it is not
		// rounded to cents here.
		newCtaCteComercio.setImporte(new BigDecimal(importe));
		logger.info("IMPORTE: " + newCtaCteComercio.getImporte());
		newCtaCteComercio.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		newCtaCteComercio.setNroCuota(new Integer(1));
		newCtaCteComercio.setLiqComercio(liqComercio);
		
		// The record reaches storage only through this inherited call; no balance is touched.
		grabarCtaCteComercio(newCtaCteComercio);

	}
	
}
