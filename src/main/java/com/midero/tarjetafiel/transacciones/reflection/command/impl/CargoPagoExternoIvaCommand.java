/*
 * Posts a VAT charge for an external payment to the customer's current account. ejecutarCommand
 * builds the concept for the liquidation's closing date and finds the customer's current
 * price-list version. It takes the monto of that version's first detail and multiplies it by
 * getIva(). It then passes the result to guardarCtaCte, which builds a CtaCteCliente dated at
 * fechaPago and saves it through grabarCtaCteCliente. All protected fields must be set before
 * ejecutarCommand runs; the constructor stores only the HibernateTemplate.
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

public class CargoPagoExternoIvaCommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected ClienteTransaccion clienteTransaccion;
	protected LiqCliente liqCliente;
	protected Date fechaPago;
	protected Long idTransaccion;
	protected Movimiento movimiento;
	private static Logger logger = Logger.getLogger(CargoPagoExternoIvaCommand.class);
	private double saldo = 0;
	
	public CargoPagoExternoIvaCommand (HibernateTemplate hibernateTemplate) {
		
		this.hibernateTemplate = hibernateTemplate;
	
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.transacciones.reflection.command.ICommand#ejecutarCommand()
	 */
	@SuppressWarnings("static-access")
	protected void ejecutarCommand() {

		Concepto concepto = conceptoDetalle.getConcepto();
		
		// The concept is built for the liquidation's closing date, and the price list below is
		// looked up for that same date, so both steps use one reference date.
		concepto.armarConcepto(liqCliente.getFechaCierre());
		
		concepto.armarReglaConcepto();

		ListaPrecioVersion listaPrecio = null;
		
		// Any exception from the lookup is logged and rethrown as a RuntimeException that keeps
		// the original as its cause, so callers only ever see an unchecked error.
		try {
			
			listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente(),
					liqCliente.getFechaCierre()).getVersionVigente();
			
		} catch (Exception e) {
			
			logger.error(e.getMessage(),e);
			throw new RuntimeException(e.getMessage(), e);
		}

		// An empty detail set stops the command with IllegalStateException before anything is
		// written, so no account entry is created.
		if (listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + 
					listaPrecio.getListaPrecio().getDescripcion());
			throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		}

		// Only the first detail in the collection's iteration order is used; any other details are
		// ignored.
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0];
				
		double importeFijo = listaPrecioDetalle.getMonto();
		
		double iva = getIva();
		
		// Example: a monto of 100 with getIva() returning 0.21 gives an entry of 21.
		double importeIva = importeFijo * iva;

		guardarCtaCte(importeIva);

	}

	/**
	 * Metodo para guardar los datos en la cuenta correinte del cliente 
	 * @param importe
	 */
	private void guardarCtaCte(double importe) {

		CtaCteCliente newCtaCteClienteAux = new CtaCteCliente();
		
		newCtaCteClienteAux.setSigno(new Integer("1"));
		newCtaCteClienteAux.setContabilizado("N");
		newCtaCteClienteAux.setClienteTransaccion(clienteTransaccion);
		newCtaCteClienteAux.setConceptoDetalle(conceptoDetalle);		
		newCtaCteClienteAux.setIdTranascciones(idTransaccion);		
		newCtaCteClienteAux.setEstadoImpacto("C");
		// The accounting date, billing date and timestamp all come from fechaPago, so fechaPago
		// must be non-null.
		newCtaCteClienteAux.setFechaContable(new Timestamp( fechaPago.getTime()));
		newCtaCteClienteAux.setFechaFacturacion(new Timestamp(fechaPago.getTime()));		
		newCtaCteClienteAux.setIdOperador(codOperador);
		newCtaCteClienteAux.setIdOrigen(new Long(2));
		newCtaCteClienteAux.setImporte(new BigDecimal (importe));
		newCtaCteClienteAux.setImporteImputado(new BigDecimal (0));
	    newCtaCteClienteAux.setTimestamp(new Timestamp (fechaPago.getTime()));
	    newCtaCteClienteAux.setNroCuota(new Integer (1));
	    // The entry is linked to liqCliente as well as to the customer and the concept detail.
	    newCtaCteClienteAux.setLiqCliente(liqCliente);
		
		// Saved through grabarCtaCteCliente into the main current-account entity, unlike the
		// summary commands, which save the auxiliary entity.
		grabarCtaCteCliente(newCtaCteClienteAux);	
	}

}
