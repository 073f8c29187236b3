/*
 * Posts a fixed charge tied to an external payment to a client's current account, priced as of the
 * closing date of the given liquidation. ejecutarCommand builds the Concepto and finds the
 * client's price list using liqCliente.getFechaCierre(), then takes the amount of the first
 * detail. guardarCtaCte saves that amount as one CtaCteCliente linked to liqCliente through
 * grabarCtaCteCliente. No line balance is changed here. liqCliente and fechaPago are dereferenced
 * directly, so they must be non-null before ejecutarCommand runs.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CargoPagoExternoCommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected ClienteTransaccion clienteTransaccion;
	protected LiqCliente liqCliente;
	protected Long idTransaccion;
	protected Movimiento movimiento;
	protected Date fechaPago;
	
	private static Logger logger = Logger.getLogger(CargoPagoExternoCommand.class);
	private double saldo = 0.0;

	public CargoPagoExternoCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	protected void ejecutarCommand() {
	
		Concepto concepto = conceptoDetalle.getConcepto();
		
		// Passing the closing date makes the concept, and the price list below, resolve as of that
		// date rather than through the plain overloads.
		concepto.armarConcepto(liqCliente.getFechaCierre());
		concepto.armarReglaConcepto();
		
		// Obtiene la lista de precios 
		ListaPrecioVersion listaPrecio = null;
		try {
			// Any failure in the dated lookup is logged and rethrown as a RuntimeException with
			// the same message and cause.
			listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente(), liqCliente.getFechaCierre()).getVersionVigente();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
		
		// Without a detail there is no amount to charge, so IllegalStateException is thrown and
		// nothing is saved.
		if(listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
			throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		}
		
		// Only the first detail in the collection's iteration order supplies the amount.
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0];
		double importeFijo = listaPrecioDetalle.getMonto();
		
		guardarCtaCte(importeFijo);

	}

	private void guardarCtaCte(double importe) {

		CtaCteCliente newCtaCteClienteAux = new CtaCteCliente();
		
		newCtaCteClienteAux.setSigno(new Integer("1"));
		newCtaCteClienteAux.setContabilizado("N");
		newCtaCteClienteAux.setClienteTransaccion(clienteTransaccion);
		newCtaCteClienteAux.setConceptoDetalle(conceptoDetalle);
		newCtaCteClienteAux.setIdTranascciones(idTransaccion);
		newCtaCteClienteAux.setEstadoImpacto("C");
		// The accounting date, billing date and record timestamp all come from fechaPago, so the
		// movement is dated at the payment, not at the moment it is written.
		newCtaCteClienteAux.setFechaContable(new Timestamp(fechaPago.getTime()));
		newCtaCteClienteAux.setFechaFacturacion(new Timestamp(fechaPago.getTime()));
		newCtaCteClienteAux.setIdOperador(codOperador);
		newCtaCteClienteAux.setIdOrigen(new Long(2L));
		newCtaCteClienteAux.setImporte(new BigDecimal(importe));
		newCtaCteClienteAux.setImporteImputado(new BigDecimal(0));
		newCtaCteClienteAux.setTimestamp(new Timestamp(fechaPago.getTime()));
		newCtaCteClienteAux.setNroCuota(new Integer(1));
		// Unlike the late-payment commands, this movement is attached to the liquidation held in
		// liqCliente.
		newCtaCteClienteAux.setLiqCliente(liqCliente);
		
		grabarCtaCteCliente(newCtaCteClienteAux);
		
		
	}

	
	
}
