/*
 * Charges the tax on a fixed late-payment fee to a client. ejecutarCommand builds the Concepto,
 * reads the first detail amount of the client's price list in force, multiplies it by getIva()
 * from Command and passes the result to guardarCtaCte. guardarCtaCte builds one CtaCteCliente,
 * adds its signed amount to saldoLinea on the in-memory ClienteTransaccion and then saves it
 * through grabarCtaCteCliente. No native UPDATE of the line balance runs here. The fields must be
 * set before ejecutarCommand runs.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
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
import java.util.Calendar;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CargoFijoMoraIvaCommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected Double importe;
	protected ClienteTransaccion clienteTransaccion;
	protected LiqCliente liqCliente;
	protected Long idTransaccion;
	protected Integer diaPago;
	
	private static Logger logger = Logger.getLogger(CargoFijoMoraIvaCommand.class);
	private double saldo = 0.0;

	public CargoFijoMoraIvaCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	protected void ejecutarCommand() {
	
		Concepto concepto = conceptoDetalle.getConcepto();
		
		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		
		// Obtiene la lista de precios 
		ListaPrecioVersion listaPrecio = null;
		try {
			// Lookup failures, including a null price list, are logged and rethrown as a
			// RuntimeException with the same message and cause.
			listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente()).getVersionVigente();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
		
		// An empty detail collection stops the command with IllegalStateException before the rate
		// is read or anything is saved.
		if(listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
			throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		}
		
		double iva = getIva();
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0];
		double importeFijo = listaPrecioDetalle.getMonto();
		// The tax is the detail amount times the rate. For example, 50.0 times 0.21 gives an
		// importeIva of 10.5.
		double importeIva = importeFijo * iva;
		
		guardarCtaCte(importeIva);

	}

	private void guardarCtaCte(double importe) {

		CtaCteCliente newCtaCteClienteAux = new CtaCteCliente();
		
		newCtaCteClienteAux.setSigno(new Integer("1"));
		newCtaCteClienteAux.setContabilizado("N");
		newCtaCteClienteAux.setClienteTransaccion(clienteTransaccion);
		newCtaCteClienteAux.setConceptoDetalle(conceptoDetalle);
		newCtaCteClienteAux.setEstadoImpacto("C");
		newCtaCteClienteAux.setIdTranascciones(idTransaccion);
		// The billing date comes from Fecha.getFechaPago with diaPago and 1. The accounting date
		// copies it, so both are the same value.
		newCtaCteClienteAux.setFechaFacturacion(Fecha.getFechaPago(diaPago, 1));
		newCtaCteClienteAux.setFechaContable(newCtaCteClienteAux.getFechaFacturacion());
		newCtaCteClienteAux.setIdOperador(codOperador);
		newCtaCteClienteAux.setIdOrigen(new Long(2L));
		newCtaCteClienteAux.setImporte(new BigDecimal(importe));
		newCtaCteClienteAux.setImporteImputado(new BigDecimal(0));
		newCtaCteClienteAux.setTimestamp(new Timestamp(Calendar.getInstance().getTime().getTime()));
		newCtaCteClienteAux.setNroCuota(new Integer(1));
		
		// The movement is saved with no LiqCliente attached.
		newCtaCteClienteAux.setLiqCliente(null);
		
		// saldoLinea is changed before grabarCtaCteCliente runs, so if saving throws, the
		// in-memory balance already includes this amount. For example, 10.5 added to a saldoLinea
		// of 200.0 gives 210.5.
		saldo += newCtaCteClienteAux.getImporte().doubleValue() * newCtaCteClienteAux.getSigno().intValue();
		clienteTransaccion.setSaldoLinea(new BigDecimal(clienteTransaccion.getSaldoLinea().doubleValue() + saldo));
		grabarCtaCteCliente(newCtaCteClienteAux);

		
	}

	
	
}
