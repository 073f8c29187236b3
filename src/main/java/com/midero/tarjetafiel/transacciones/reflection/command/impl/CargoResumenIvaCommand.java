/*
 * Posts the VAT on a fixed summary charge as an auxiliary current-account entry for a liquidation.
 * ejecutarCommand builds the concept for the liquidation's closing date, finds the customer's
 * current price-list version and takes the monto of its first detail. It multiplies that monto by
 * getIva(). guardarCtaCte stores the result in a CtaCteClienteAux dated at fechaCierre and linked
 * to liqCliente, saved through grabarCtaCteClienteAux. The protected fields must be set before the
 * command runs.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteClienteAux;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CargoResumenIvaCommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected ClienteTransaccion clienteTransaccion;
	protected LiqCliente liqCliente;
	protected Long idTransaccion;
	protected Movimiento movimiento;
	private static Logger logger = Logger.getLogger(CargoResumenIvaCommand.class);
	private double saldo = 0;
	
	public CargoResumenIvaCommand (HibernateTemplate hibernateTemplate) {
		
		this.hibernateTemplate = hibernateTemplate;
	
	}

	@SuppressWarnings("static-access")
	protected void ejecutarCommand() {

		Concepto concepto = conceptoDetalle.getConcepto();
		
		concepto.armarConcepto(liqCliente.getFechaCierre());
		
		concepto.armarReglaConcepto();

		ListaPrecioVersion listaPrecio = null;
		
		try {
			
			// The price list is looked up for the closing date. Any failure is logged and rethrown
			// as a RuntimeException, which ends the command before anything is saved.
			listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente(),
					liqCliente.getFechaCierre()).getVersionVigente();
			
		} catch (Exception e) {
			
			logger.error(e.getMessage(),e);
			throw new RuntimeException(e.getMessage(), e);
		}

		// An empty detail set only logs an error and returns normally, so no VAT entry is written
		// and the caller is not told through an exception.
		if (listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + 
					listaPrecio.getListaPrecio().getDescripcion());
			return;
		}

		// Only the first detail in the collection's iteration order is used; other details are
		// ignored.
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0];
				
		double importeFijo = listaPrecioDetalle.getMonto();
		
		double iva = getIva();
		
		// Example: a monto of 200 with getIva() returning 0.21 gives an entry of 42.
		double importeIva = importeFijo * iva;

		guardarCtaCte(importeIva);

	}

	/**
	 * Metodo para guardar los datos en la cuenta correinte del cliente 
	 * @param importe
	 */
	private void guardarCtaCte(double importe) {

		CtaCteClienteAux newCtaCteClienteAux = new CtaCteClienteAux();
		
		newCtaCteClienteAux.setSigno(new Integer("1"));
		newCtaCteClienteAux.setContabilizado("N");
		newCtaCteClienteAux.setClienteTransaccion(clienteTransaccion);
		newCtaCteClienteAux.setConceptoDetalle(conceptoDetalle);		
		newCtaCteClienteAux.setIdTranascciones(idTransaccion);		
		newCtaCteClienteAux.setEstadoImpacto("C");
		// The accounting date, billing date and timestamp all take liqCliente's closing date
		// rather than the current time.
		newCtaCteClienteAux.setFechaContable(new Timestamp( liqCliente.getFechaCierre().getTime()));
		newCtaCteClienteAux.setFechaFacturacion(new Timestamp(liqCliente.getFechaCierre().getTime()));		
		newCtaCteClienteAux.setIdOperador(codOperador);
		newCtaCteClienteAux.setIdOrigen(new Long(2));
		newCtaCteClienteAux.setImporte(new BigDecimal (importe));
		newCtaCteClienteAux.setImporteImputado(new BigDecimal (0));
	    newCtaCteClienteAux.setTimestamp(new Timestamp (liqCliente.getFechaCierre().getTime()));
	    newCtaCteClienteAux.setNroCuota(new Integer (1));
	    newCtaCteClienteAux.setLiqCliente(liqCliente);
		
		// Saved through grabarCtaCteClienteAux into the auxiliary entity, as in the summary-charge
		// command.
		grabarCtaCteClienteAux(newCtaCteClienteAux);	
	}

}
