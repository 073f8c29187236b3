/*
 * Books the capital of each cuota as its own CtaCteCliente entry, then raises the client's
 * saldoLinea by the exact sum of those capitals. ejecutarCommand reads the fields declared here,
 * so they must be filled first. cuotas, movimiento and clienteTransaccion are used without null
 * checks. Each entry is passed to the inherited grabarCtaCteCliente.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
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
public class AdelantoEfectivoCapitalCommand extends Command implements ICommand{
	
	protected ClienteTransaccion clienteTransaccion;
	protected ClienteTransaccion clienteTransaccionAdicional;
	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected List<Cuota> cuotas;
	protected Movimiento movimiento;
	protected Long idTransaccion;
	
	private static Logger logger = Logger.getLogger(AdelantoEfectivoCapitalCommand.class);
	private double saldo = 0;
	
	/**
	 * Exact decimal running total of the importes, kept alongside saldo and likewise never reset.
	 */
	private BigDecimal saldoImporte = BigDecimal.ZERO;
		
	public AdelantoEfectivoCapitalCommand(HibernateTemplate hibernateTemplate){
		this.hibernateTemplate = hibernateTemplate;
	}
			
	protected void ejecutarCommand() {	
		// An empty cuotas list writes no entries. On a new instance it also leaves saldoLinea
		// unchanged, because saldoImporte is still zero.
		for (int i = 0; i < this.cuotas.size(); i++) {
			
			Cuota cuota = this.cuotas.get(i);
						
			// Crear una instancia de cta cte cliente
			CtaCteCliente newCtaCteCliente = new CtaCteCliente();
			
			//se toma el nro de movi miento de acuerdo a la factura
			newCtaCteCliente.setMovimiento(movimiento.getIdMovimiento());
			
			// The entry is credited to the additional client when one is set, otherwise to the
			// main client.
			if(clienteTransaccionAdicional != null)
				newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional.getIdCliente());
			else
				newCtaCteCliente.setIdAdicional(this.clienteTransaccion.getIdCliente());
			
			// The billing date is offset by position from the client's pay day: the first cuota (i
			// = 0) gets offset 1, the third gets offset 3.
			newCtaCteCliente.setFechaFacturacion(
					Fecha.getFechaPago(
							this.clienteTransaccion.getIndividuo().getDiaPago().getDiaPago(),
							i + 1));
			newCtaCteCliente.setContabilizado("N");
			newCtaCteCliente.setSigno(new Integer("1"));
			
			newCtaCteCliente.setIdTranascciones(this.idTransaccion);
			
			//agregar la relacion con cliente
			newCtaCteCliente.setClienteTransaccion(this.clienteTransaccion);
			newCtaCteCliente.setConceptoDetalle(this.conceptoDetalle);
			
			newCtaCteCliente.setEstadoImpacto("C");
			
			newCtaCteCliente.setCantCuotas(cuota.getCantidadCuota());
			
			// The accounting date and the timestamp are both the current time. The intereses
			// command differs: it copies the billing date instead.
			newCtaCteCliente.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			newCtaCteCliente.setIdOperador(this.codOperador);
			newCtaCteCliente.setIdOrigen(new Long(2));
			// BigDecimal.valueOf(double) uses the double's canonical decimal form, so 0.1 stays
			// 0.1.
			newCtaCteCliente.setImporte(BigDecimal.valueOf(cuota.getCapital()));
			logger.info("IMPORTE: "+newCtaCteCliente.getImporte());
			
			newCtaCteCliente.setImporteImputado(new BigDecimal("0"));
			newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			
			newCtaCteCliente.setNroCuota(new Integer(cuota.getNroCuota()));
			newCtaCteCliente.setNroPlastico(this.clienteTransaccion.getPlaticoClienteHabilitado().getIdPlasticocliente());
			
			grabarCtaCteCliente(newCtaCteCliente);
			
			// Signo is always 1 here, so each entry adds its importe. saldoImporte holds the same
			// total exactly: capitals of 100.5 and 100.5 give 201.0.
			this.saldo += newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();
			this.saldoImporte = this.saldoImporte.add(
					newCtaCteCliente.getImporte().multiply(BigDecimal.valueOf(newCtaCteCliente.getSigno().intValue())));

		}
		
		// Only the BigDecimal total feeds the line balance. With the example above, a saldoLinea
		// of 1000 becomes 1201.0.
		this.clienteTransaccion.setSaldoLinea(
				this.clienteTransaccion.getSaldoLinea().add(this.saldoImporte));

	}
}
