/*
 * Books the IVA on a fixed charge as one CtaCteCliente entry. ejecutarCommand finds the client's
 * current price-list version through the detail's concepto, takes the first detail's monto and
 * applies the rate from the inherited getIva. guardarCtaCte then writes only the tax portion,
 * dated offset 1 from the client's pay day, and adds it to saldoLinea. cuotas must hold at least
 * one element.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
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
public class AdelantoEfectivoIvaCargoCommand extends Command implements ICommand{
	
	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected ClienteTransaccion clienteTransaccion;
	
	protected ClienteTransaccion clienteTransaccionAdicional;
	protected LiqClienteRepactacion liqClienteRepactacion;
	
	protected Movimiento movimiento; 
	protected Long idTransaccion;
	
	protected List<Cuota> cuotas;
	
	private static Logger logger = Logger.getLogger(AdelantoEfectivoIvaCargoCommand.class);
	private double saldo = 0;
	
	public AdelantoEfectivoIvaCargoCommand(HibernateTemplate hibernateTemplate){
		this.hibernateTemplate = hibernateTemplate;
	}
	
	protected void ejecutarCommand() {
		
		Concepto concepto = conceptoDetalle.getConcepto();
		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		
		ListaPrecioVersion listaPrecio = null;
		
		// Lookup failures, including a null price list for the client, are logged and rethrown as
		// RuntimeException with the original message.
		try {
			//obtener la lista de precio que le corresponde al cliente
			listaPrecio = concepto.getListaPrecio(this.clienteTransaccion.getIdCliente()).getVersionVigente();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new RuntimeException(e.getMessage(), e);
		}
		
		if(listaPrecio.getDetallesListaPrecio().toArray().length == 0){
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
			throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		}
		// Only the first detail of the version is used; a version with none
		// is rejected above.
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0]; 
		double importeFijo = listaPrecioDetalle.getMonto();
		
		//obtener el iva por cargo fijo
		double iva = this.getIva();
		
		//calcular la alicuota iva
		double bruto = importeFijo*(iva+1);
		// Only the tax portion is kept. With a monto of 100 and a rate of 0.21 from getIva, bruto
		// is about 121 and importeIva about 21, subject to double rounding. A rate of zero gives
		// an entry of zero.
		double importeIva = bruto - importeFijo;
		
		this.guardarCtaCte(importeIva);
		
	}

	private void guardarCtaCte(double importe) {
		//Crear una instancia de cta cte cliente
		CtaCteCliente newCtaCteCliente = new CtaCteCliente();
		
		if(this.clienteTransaccionAdicional != null)
			newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional.getIdCliente());
		else
			newCtaCteCliente.setIdAdicional(this.clienteTransaccion.getIdCliente());
		
		newCtaCteCliente.setFechaFacturacion(
				Fecha.getFechaPago(
						this.clienteTransaccion.getIndividuo().getDiaPago().getDiaPago(),1)
		);
		newCtaCteCliente.setSigno(new Integer("1"));
		newCtaCteCliente.setContabilizado("N");
		//agregar la relacion con cliente
		newCtaCteCliente.setClienteTransaccion(this.clienteTransaccion);
		newCtaCteCliente.setConceptoDetalle(this.conceptoDetalle);
		//se toma el nro de movi miento de acuerdo a la factura
		newCtaCteCliente.setMovimiento(this.movimiento.getIdMovimiento());
		newCtaCteCliente.setEstadoImpacto("C");
		newCtaCteCliente.setIdTranascciones(this.idTransaccion);
		
		newCtaCteCliente.setNroPlastico(this.clienteTransaccion.getPlaticoClienteHabilitado().getIdPlasticocliente());
		
		newCtaCteCliente.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		newCtaCteCliente.setIdOperador(this.codOperador);
		newCtaCteCliente.setIdOrigen(new Long(2));
		// new BigDecimal(double) keeps the exact binary expansion, so the roughly 21 from the
		// example is stored with all its binary digits.
		newCtaCteCliente.setImporte(new BigDecimal(importe));
		logger.info("IMPORTE: "+newCtaCteCliente.getImporte());
		newCtaCteCliente.setImporteImputado(new BigDecimal(0));
		newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		
		newCtaCteCliente.setNroCuota(new Integer(1));
		// cuotas must hold at least one element, or get(0) throws IndexOutOfBoundsException. Only
		// the first cuota's count is used.
		newCtaCteCliente.setCantCuotas(cuotas.get(0).getCantidadCuota());
		
		// Reflection creates a new instance for each run, so saldo equals this importe. saldoLinea
		// 1000 plus 21 gives about 1021, recomputed in double.
		this.saldo += newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();
		
		// Unlike the fixed-charge command, the line balance is updated before the entry is saved.
		// If grabarCtaCteCliente fails, saldoLinea on the in-memory client has already changed.
		this.clienteTransaccion.setSaldoLinea(
				new BigDecimal(
						this.clienteTransaccion.getSaldoLinea().doubleValue()
							+ this.saldo));
		
		this.grabarCtaCteCliente(newCtaCteCliente);
	}
}
