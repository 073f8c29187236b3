/*
 * Books a debit note as a current-account row with sign 1 and raises the client transaction's line
 * balance by its amount. ejecutarCommand unboxes importeNotaDebito into guardarCtaCte. That method
 * fills the row from the protected fields, hands it to the inherited grabarCtaCteCliente and then
 * updates saldoLinea.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class NotaDebitoCICommand extends Command implements ICommand {

	protected ConceptoDetalle	conceptoDetalle;
	protected Long				codOperador;
	protected ClienteTransaccion	clienteTransaccion;
	protected Long idTransaccion;	
	protected Double 			importeNotaDebito;
		
	private static Logger logger	= Logger.getLogger(NotaDebitoCICommand.class);
	/**
	 * Signed running total for this instance, starting at 0 and added in full to saldoLinea.
	 */
	private double saldo = 0.0D;
	
	
	
	public NotaDebitoCICommand(HibernateTemplate hibernateTemplate){
		this.hibernateTemplate = hibernateTemplate;
	}
	
	
	
	
	
	protected void ejecutarCommand() {
		// If importeNotaDebito was never set, unboxing it throws NullPointerException.
		guardarCtaCte(importeNotaDebito);
	}

	private void guardarCtaCte(double importe){
		CtaCteCliente newCtaCteCliente =  new CtaCteCliente();
		
		// Sign 1 makes the balance step below add the amount rather than subtract it.
		newCtaCteCliente.setSigno(new Integer("1"));
		newCtaCteCliente.setContabilizado("N");
		newCtaCteCliente.setClienteTransaccion(clienteTransaccion);
		newCtaCteCliente.setConceptoDetalle(conceptoDetalle);
		newCtaCteCliente.setIdTranascciones(idTransaccion);
		newCtaCteCliente.setEstadoImpacto("C");
		newCtaCteCliente.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		// A null individuo or pay day in this chain throws NullPointerException before anything is
		// recorded.
		newCtaCteCliente.setFechaFacturacion(Fecha.getFechaPago(clienteTransaccion.getIndividuo().getDiaPago().getDiaPago(), 1));
		newCtaCteCliente.setIdOperador(codOperador);
		newCtaCteCliente.setIdOrigen(new Long(2L));
		// BigDecimal.valueOf(double) uses the double's decimal string form, so 0.1 stays 0.1.
		newCtaCteCliente.setImporte(BigDecimal.valueOf(importe));
		newCtaCteCliente.setImporteImputado(new BigDecimal(0));
		newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		newCtaCteCliente.setNroCuota(new Integer(1));
		newCtaCteCliente.setLiqCliente(null);
		grabarCtaCteCliente(newCtaCteCliente);
		// Example: importe 200 times sign 1 adds 200 to saldo in double arithmetic, and a line
		// balance of 500 then becomes 700 through BigDecimal.add.
		this.saldo+=newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();
		clienteTransaccion.setSaldoLinea(clienteTransaccion.getSaldoLinea().add(BigDecimal.valueOf(this.saldo)));

	}
	
	
	
	
}
