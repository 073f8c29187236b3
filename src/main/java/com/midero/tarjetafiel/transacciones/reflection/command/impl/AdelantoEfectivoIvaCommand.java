/*
 * Writes one positive current-account row per installment carrying that installment's IVA amount,
 * then raises the client's line balance by their sum. ejecutarCommand walks cuotas in order and
 * builds each CtaCteCliente from the client, the optional additional client, the movement, the
 * concept and the operator fields. It then passes the row to the inherited grabarCtaCteCliente.
 * All of these fields must be set before the command runs, because only
 * clienteTransaccionAdicional is checked for null.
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

public class AdelantoEfectivoIvaCommand extends Command implements ICommand{

	protected ClienteTransaccion clienteTransaccion;
	
	protected ClienteTransaccion clienteTransaccionAdicional;
	
	protected ConceptoDetalle conceptoDetalle;
	
	protected Long codOperador;
	
	protected List<Cuota> cuotas;
	
	protected Movimiento movimiento;
	
	private static Logger logger = Logger.getLogger(AdelantoEfectivoCapitalCommand.class);
	
	/**
	 * Signed running total of the rows written by this instance; it starts at zero and is not
	 * reset here, so saldoLinea receives whatever has accumulated.
	 */
	private double saldo = 0;
	
	protected Long idTransaccion;

	public AdelantoEfectivoIvaCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	@Override
	protected void ejecutarCommand() {
		
		for (int i = 0; i < cuotas.size() ; i++) {
			
			Cuota cuota = cuotas.get(i);
			
			CtaCteCliente newCtaCteCliente = new CtaCteCliente();
			
			// The row is booked against the additional client when one is given, otherwise against
			// the holder.
			if (clienteTransaccionAdicional != null) {
				newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional.getIdCliente());
			} else {
				newCtaCteCliente.setIdAdicional(clienteTransaccion.getIdCliente());
			}
			// The billing date uses the client's payment day and a 1-based offset, so the third
			// installment (i = 2) gets offset 3 and nroCuota 3; the accounting date copies this
			// date.
			newCtaCteCliente.setFechaFacturacion(Fecha.getFechaPago(clienteTransaccion.getIndividuo().getDiaPago().getDiaPago(),
					i+1));
			newCtaCteCliente.setFechaContable(newCtaCteCliente.getFechaFacturacion());
			 
			newCtaCteCliente.setSigno(new Integer("1"));
			newCtaCteCliente.setContabilizado("N");
			newCtaCteCliente.setIdTranascciones(idTransaccion);
			newCtaCteCliente.setClienteTransaccion(clienteTransaccion);			
			
			newCtaCteCliente.setMovimiento(movimiento.getIdMovimiento());
			newCtaCteCliente.setConceptoDetalle(conceptoDetalle);
			newCtaCteCliente.setEstadoImpacto("C");
			newCtaCteCliente.setCantCuotas(cuota.getCantidadCuota());
			newCtaCteCliente.setIdOperador(codOperador);
			newCtaCteCliente.setIdOrigen(new Long(2L));
			newCtaCteCliente.setNroPlastico(clienteTransaccion.getPlaticoClienteHabilitado().getIdPlasticocliente());
			newCtaCteCliente.setImporte(new BigDecimal(cuota.getIva()));
			logger.info("IMPORTE: " + newCtaCteCliente.getImporte());
			newCtaCteCliente.setImporteImputado(new BigDecimal("0"));
			newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			newCtaCteCliente.setNroCuota(new Integer(i+1));
			
			grabarCtaCteCliente(newCtaCteCliente);		
			
			// With signo 1 each IVA amount adds to the total, e.g. installments of 10.50 and 10.50
			// give 21.00, and a saldoLinea of 100 becomes 121.
			this.saldo += (newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue());
			
		}
		
		clienteTransaccion.setSaldoLinea(new BigDecimal(clienteTransaccion.getSaldoLinea().doubleValue() + saldo));
	}

}
