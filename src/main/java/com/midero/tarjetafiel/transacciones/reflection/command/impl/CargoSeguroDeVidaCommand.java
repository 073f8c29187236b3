/*
 * Posts a life-insurance charge, computed as a percentage of importeAxu, as an auxiliary
 * current-account entry for a liquidation. ejecutarCommand builds the concept for the
 * liquidation's closing date and finds the customer's current price-list version. It then reads
 * the porcentaje of that version's first detail and applies it to importeAxu. guardarCtaCte stores
 * the result in a CtaCteClienteAux dated at fechaCierre and saves it through
 * grabarCtaCteClienteAux. The protected fields must be set before the command runs.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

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

public class CargoSeguroDeVidaCommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected ClienteTransaccion clienteTransaccion;
	protected LiqCliente liqCliente;
	protected Long idTransaccion;
	/**
	 * The base amount the percentage is applied to; it must be non-null when ejecutarCommand runs.
	 */
	protected BigDecimal importeAxu;
	private static Logger logger = Logger.getLogger(CargoSeguroDeVidaCommand.class);
	private double saldo = 0;

	public CargoSeguroDeVidaCommand (HibernateTemplate hibernateTemplate) {
		
		this.hibernateTemplate = hibernateTemplate;
	
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.transacciones.reflection.command.ICommand#ejecutarCommand()
	 */
	@SuppressWarnings("static-access")
	protected void ejecutarCommand() {

		Concepto concepto = conceptoDetalle.getConcepto();
		
		concepto.armarConcepto(liqCliente.getFechaCierre());
		
		concepto.armarReglaConcepto();

		ListaPrecioVersion listaPrecio = null;
		
		try {
			
			listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente(),
					liqCliente.getFechaCierre()).getVersionVigente();
			
		} catch (Exception e) {
			
			logger.error(e.getMessage(),e);
			// A lookup failure is logged and rethrown unchecked with its cause kept, so nothing is
			// saved.
			throw new RuntimeException(e.getMessage(), e);
		}

		// Unlike the summary commands, an empty detail set throws IllegalStateException instead of
		// returning quietly.
		if (listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + 
					listaPrecio.getListaPrecio().getDescripcion());
			throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		}

		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0];
				
		// Reads the detail's porcentaje, not its monto.
		double importeFijo = listaPrecioDetalle.getPorcentaje();
		
		// Example: an importeAxu of 5000 and a porcentaje of 1.5 give 5000 * 1.5 / 100 = 75. The
		// multiplication runs before the division, all in double.
		guardarCtaCte(importeAxu.doubleValue() * importeFijo/100);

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
		newCtaCteClienteAux.setEstadoImpacto("C");
		newCtaCteClienteAux.setIdTranascciones(idTransaccion);		
		newCtaCteClienteAux.setFechaContable(new Timestamp( liqCliente.getFechaCierre().getTime()));
		newCtaCteClienteAux.setFechaFacturacion(new Timestamp(liqCliente.getFechaCierre().getTime()));		
		newCtaCteClienteAux.setIdOperador(codOperador);
		newCtaCteClienteAux.setIdOrigen(new Long(2));
		// new BigDecimal(double) keeps the exact binary value of the double rather than a rounded
		// decimal.
		newCtaCteClienteAux.setImporte(new BigDecimal (importe));
		
		// The logged value is the BigDecimal just stored, so it shows the full binary expansion of
		// the computed amount.
		logger.info("IMPORTE: " + newCtaCteClienteAux.getImporte());
		
		newCtaCteClienteAux.setImporteImputado(new BigDecimal (0));
	    newCtaCteClienteAux.setTimestamp(new Timestamp (liqCliente.getFechaCierre().getTime()));
	    newCtaCteClienteAux.setNroCuota(new Integer (1));
	    newCtaCteClienteAux.setLiqCliente(liqCliente);
		
		// Saved through grabarCtaCteClienteAux into the auxiliary entity and linked to liqCliente.
		grabarCtaCteClienteAux(newCtaCteClienteAux);	
	}


}
