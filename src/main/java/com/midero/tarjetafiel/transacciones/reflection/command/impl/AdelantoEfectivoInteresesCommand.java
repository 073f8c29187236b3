/*
 * Books the interest of each cuota as its own CtaCteCliente entry, then adds the total to the
 * client's saldoLinea. The layout of each entry matches the capital command, with two differences:
 * the accounting date equals the billing date, and the running total is kept in double.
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
public class AdelantoEfectivoInteresesCommand extends Command implements ICommand{
	
	protected ClienteTransaccion clienteTransaccion;
	protected ClienteTransaccion clienteTransaccionAdicional;
	protected ConceptoDetalle conceptoDetalle;	
	protected Long codOperador;
	protected List<Cuota> cuotas;
	protected Movimiento movimiento;
	
	private static Logger logger = Logger.getLogger(AdelantoEfectivoInteresesCommand.class);
	private double saldo = 0;
	
	protected Long idTransaccion;
	
	public AdelantoEfectivoInteresesCommand(HibernateTemplate hibernateTemplate){
		this.hibernateTemplate = hibernateTemplate;
	}
	
	protected void ejecutarCommand() {
		// Cuota i gets billing offset i + 1 from the client's pay day, so the first cuota has
		// offset 1. An empty list writes nothing, and saldoLinea is still reset to its own value
		// converted through double.
		for (int i = 0; i < this.cuotas.size(); i++) {
			
			Cuota cuota = this.cuotas.get(i);
			
			// Crear una instancia de cta cte cliente
			CtaCteCliente newCtaCteCliente = new CtaCteCliente();
			
			// The entry is credited to the additional client when present, otherwise to the main
			// client.
			if(this.clienteTransaccionAdicional != null)
				newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional.getIdCliente());
			else
				newCtaCteCliente.setIdAdicional(this.clienteTransaccion.getIdCliente());
			
			newCtaCteCliente.setFechaFacturacion(
					Fecha.getFechaPago(
							this.clienteTransaccion.getIndividuo().getDiaPago().getDiaPago()
							,i+1));
			
			// Copied from the billing date rather than taken from the current time, so each entry
			// is dated to its own installment.
			newCtaCteCliente.setFechaContable(newCtaCteCliente.getFechaFacturacion());
			newCtaCteCliente.setContabilizado("N");
			newCtaCteCliente.setMovimiento(movimiento.getIdMovimiento());
			
			newCtaCteCliente.setIdTranascciones(this.idTransaccion);
			
			newCtaCteCliente.setSigno(new Integer("1"));
		
			newCtaCteCliente.setClienteTransaccion(this.clienteTransaccion);
			newCtaCteCliente.setConceptoDetalle(this.conceptoDetalle);
			newCtaCteCliente.setEstadoImpacto("C");
			newCtaCteCliente.setCantCuotas(cuota.getCantidadCuota());
			newCtaCteCliente.setIdOperador(this.codOperador);
			newCtaCteCliente.setIdOrigen(new Long(2));
			// new BigDecimal(double) stores the exact binary value of the interes, not its
			// shortest decimal form.
			newCtaCteCliente.setImporte(new BigDecimal(cuota.getInteres()));
			logger.info("IMPORTE: "+newCtaCteCliente.getImporte());
			newCtaCteCliente.setImporteImputado(new BigDecimal("0"));
			
			newCtaCteCliente.setNroPlastico(this.clienteTransaccion.getPlaticoClienteHabilitado().getIdPlasticocliente());
						
			newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			
			newCtaCteCliente.setNroCuota(new Integer(cuota.getNroCuota()));
			
			// The total is updated before the entry is saved. Signo is 1, so interes values of 10
			// and 12.5 leave saldo at 22.5.
			this.saldo += newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();
			
			grabarCtaCteCliente(newCtaCteCliente);
		}
		
		// Applied once after the loop, in double arithmetic: saldoLinea 1000 plus 22.5 gives
		// 1022.5.
		this.clienteTransaccion.setSaldoLinea(
				new BigDecimal(
						this.clienteTransaccion.getSaldoLinea().doubleValue()
							+ this.saldo));
	}

}
