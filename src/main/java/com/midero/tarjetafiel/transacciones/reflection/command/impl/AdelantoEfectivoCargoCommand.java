/*
 * Books a single fixed charge as one CtaCteCliente entry. ejecutarCommand finds the client's price
 * list through the detail's concepto and takes the monto of the first detail of its current
 * version. guardarCtaCte then records that monto as installment 1 of 1 and adds it to the client's
 * saldoLinea. conceptoDetalle, clienteTransaccion and movimiento are used without null checks, so
 * they must be set before ejecutarCommand runs.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;
import com.visionis.transaccionador.negocio.Cuota;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * @see ICommand
 */
public class AdelantoEfectivoCargoCommand extends Command implements ICommand{
	
	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected ClienteTransaccion clienteTransaccion;
	protected ClienteTransaccion clienteTransaccionAdicional;
	protected Movimiento movimiento;
	protected List<Cuota> cuotas;
	
	private static Logger logger = Logger.getLogger(AdelantoEfectivoCargoCommand.class);
	private double saldo = 0;
	
	protected Long idTransaccion;
	
	public AdelantoEfectivoCargoCommand(HibernateTemplate hibernateTemplate){
		this.hibernateTemplate = hibernateTemplate;
	}
	
	protected void ejecutarCommand() {
		
		Concepto concepto = conceptoDetalle.getConcepto();
		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		
		ListaPrecioVersion listaPrecio = null;
		
		// Any failure in this lookup, including a null price list for the client, is logged and
		// rethrown as RuntimeException. This stops the charge before anything is written.
		try {
			//obtener la lista de precio que le corresponde al cliente
			listaPrecio = concepto.getListaPrecio(this.clienteTransaccion.getIdCliente()).getVersionVigente();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new RuntimeException(e);
		}
		
		if(listaPrecio.getDetallesListaPrecio().toArray().length == 0){
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
			throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		}
		// Only the first detail of the version is used; with several, which one is first depends
		// on the collection's iteration order. With none, the check above stops with an
		// IllegalStateException.
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0]; 
		double importeFijo = listaPrecioDetalle.getMonto();
		
		this.guardarCtaCte(importeFijo);

	}

	/**
	 * Builds, saves and accounts for one entry of the given importe. The billing date uses offset
	 * 1, the same offset the capital and intereses commands give their first cuota.
	 */
	private void guardarCtaCte(double importe) {
		//Crear una instancia de cta cte cliente
		CtaCteCliente newCtaCteCliente = new CtaCteCliente();
		
		if(this.clienteTransaccionAdicional != null)
			newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional.getIdCliente());
		else
			newCtaCteCliente.setIdAdicional(this.clienteTransaccion.getIdCliente());
		
		//se toma el nro de movi miento de acuerdo a la factura
		newCtaCteCliente.setMovimiento(this.movimiento.getIdMovimiento());
		
		
		newCtaCteCliente.setFechaFacturacion(
				Fecha.getFechaPago(
						this.clienteTransaccion.getIndividuo().getDiaPago().getDiaPago()
						,1));
		newCtaCteCliente.setSigno(new Integer("1"));
		newCtaCteCliente.setContabilizado("N");
		
		//agregar la relacion con cliente
		newCtaCteCliente.setClienteTransaccion(this.clienteTransaccion);
		newCtaCteCliente.setConceptoDetalle(this.conceptoDetalle);
		newCtaCteCliente.setEstadoImpacto("C");
		
		newCtaCteCliente.setIdTranascciones(this.idTransaccion);
		
		newCtaCteCliente.setNroPlastico(this.clienteTransaccion.getPlaticoClienteHabilitado().getIdPlasticocliente());
		
		newCtaCteCliente.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		newCtaCteCliente.setIdOperador(this.codOperador);
		newCtaCteCliente.setIdOrigen(new Long(2));
		// new BigDecimal(double) keeps the exact binary value. A monto of 0.1 is therefore stored
		// as 0.1000000000000000055511151231257827021181583404541015625, not 0.1.
		newCtaCteCliente.setImporte(new BigDecimal(importe));
		
		newCtaCteCliente.setCantCuotas(new Integer(1));
		
		logger.info("IMPORTE: "+newCtaCteCliente.getImporte());
		
		newCtaCteCliente.setImporteImputado(new BigDecimal(0));
		newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		
		newCtaCteCliente.setNroCuota(new Integer(1));
		
		grabarCtaCteCliente(newCtaCteCliente);
		
		// Reflection creates a new command instance for each run, so saldo here equals this single
		// importe. For example, saldoLinea 1000 and monto 50 give 1050.
		this.saldo += newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();
		
		// The line balance is recomputed in double and converted back. The stored value therefore
		// carries the double's binary expansion, not the scale of the original BigDecimal.
		this.clienteTransaccion.setSaldoLinea(
				new BigDecimal(
						this.clienteTransaccion.getSaldoLinea().doubleValue()
							+ this.saldo));
		
	}

}
