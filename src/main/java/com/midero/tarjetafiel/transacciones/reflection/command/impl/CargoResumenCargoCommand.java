/*
 * Posts a fixed summary charge, taken from the customer's price list at the liquidation's closing
 * date, as an auxiliary current-account entry. ejecutarCommand builds the concept for fechaCierre,
 * finds the current price-list version and takes the monto of its first detail. It passes that
 * monto unchanged to guardarCtaCte. guardarCtaCte builds a CtaCteClienteAux linked to liqCliente,
 * dated at fechaCierre, and saves it through grabarCtaCteClienteAux. The protected fields must be
 * set before the command runs.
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

public class CargoResumenCargoCommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected ClienteTransaccion clienteTransaccion;
	protected LiqCliente liqCliente;
	protected Long idTransaccion;
	protected Movimiento movimiento;
	private static Logger logger = Logger.getLogger(CargoResumenCargoCommand.class);
	private double saldo = 0;
	
	public CargoResumenCargoCommand (HibernateTemplate hibernateTemplate) {
		
		this.hibernateTemplate = hibernateTemplate;
	
	}

	protected void ejecutarCommand() {

		Concepto concepto = conceptoDetalle.getConcepto();
				
		concepto.armarConcepto(liqCliente.getFechaCierre());
		
		concepto.armarReglaConcepto();
				
		ListaPrecioVersion listaPrecio = null;
				
		try {
			
			listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente(),liqCliente.getFechaCierre()).getVersionVigente();
			
		} catch (Exception e) {
			
			logger.error(e.getMessage(),e);
			// The lookup failure is logged and rethrown unchecked with its cause kept, so the
			// command aborts before any entry is built.
			throw new RuntimeException(e.getMessage(), e);
		}

		// Unlike the external-payment and life-insurance commands, an empty detail set only logs
		// an error and returns, so the command ends normally with no entry written.
		if (listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + 
					listaPrecio.getListaPrecio().getDescripcion());
			return;
		}

		// Only the first detail in the collection's iteration order is used.
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0];
				
		// The monto is charged as is, with no tax or percentage applied.
		double importeFijo = listaPrecioDetalle.getMonto();

		guardarCtaCte(importeFijo);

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
		// The accounting date, billing date and timestamp all equal liqCliente's closing date, so
		// fechaCierre must be non-null.
		newCtaCteClienteAux.setFechaContable(new Timestamp( liqCliente.getFechaCierre().getTime()));
		newCtaCteClienteAux.setFechaFacturacion(new Timestamp(liqCliente.getFechaCierre().getTime()));		
		newCtaCteClienteAux.setIdOperador(codOperador);
		newCtaCteClienteAux.setIdOrigen(new Long(2));
		newCtaCteClienteAux.setImporte(new BigDecimal (importe));
		newCtaCteClienteAux.setImporteImputado(new BigDecimal (0));
	    newCtaCteClienteAux.setTimestamp(new Timestamp (liqCliente.getFechaCierre().getTime()));
	    newCtaCteClienteAux.setNroCuota(new Integer (1));
	    newCtaCteClienteAux.setLiqCliente(liqCliente);
		
		// Saved as an auxiliary entry through grabarCtaCteClienteAux, not through
		// grabarCtaCteCliente.
		grabarCtaCteClienteAux(newCtaCteClienteAux);	
	}
}
