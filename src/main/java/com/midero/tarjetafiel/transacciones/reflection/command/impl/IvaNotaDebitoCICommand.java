/*
 * Posts the IVA on a debit note as one positive row in the client's current account and raises the
 * credit-line balance by that amount. ejecutarCommand multiplies importeNotaDebito by getIva and
 * passes the result to guardarCtaCte. guardarCtaCte builds a CtaCteCliente with signo 1 for
 * installment 1, saves it through the inherited grabarCtaCteCliente and then applies the signed
 * amount to saldoLinea.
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

public class IvaNotaDebitoCICommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;

	protected Long codOperador;

	protected ClienteTransaccion clienteTransaccion;

	protected Long idTransaccion;

	/**
	 * Debit-note amount that the IVA is computed on; a null value makes the unboxing below throw
	 * NullPointerException.
	 */
	protected Double importeNotaDebito;

	private static Logger logger = Logger.getLogger(IvaNotaDebitoCICommand.class);

	private double saldo = 0;

	/**
	 * Create a IvaNotaDebitoCICommand with the hibernateTemplate.
	 * 
	 * @param hibernateTemplate
	 */
	public IvaNotaDebitoCICommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	@Override
	protected void ejecutarCommand() {
		// Se debe verificar si se aplicar iva o no
		double porcentajeIva = getIva();
		// Example: importeNotaDebito 200 with getIva returning 0.21 gives importeIva 42.
		double importeIva = this.importeNotaDebito * porcentajeIva;
		guardarCtaCte(importeIva);

	}

	private void guardarCtaCte(double importeIva) {
		CtaCteCliente newCtaCteCliente = new CtaCteCliente();
		// signo 1 makes the row add to the balance, the mirror of the credit-note command.
		newCtaCteCliente.setSigno(new Integer("1"));
		newCtaCteCliente.setContabilizado("N");
		newCtaCteCliente.setClienteTransaccion(clienteTransaccion);
		newCtaCteCliente.setConceptoDetalle(conceptoDetalle);
		newCtaCteCliente.setIdTranascciones(idTransaccion);
		newCtaCteCliente.setEstadoImpacto("C");
		newCtaCteCliente.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		// Billing date comes from the client's payment day for the first period, while the
		// accounting date above is the current time.
		newCtaCteCliente.setFechaFacturacion(Fecha.getFechaPago(clienteTransaccion.getIndividuo().getDiaPago()
				.getDiaPago(), 1));
		newCtaCteCliente.setIdOperador(codOperador);
		newCtaCteCliente.setIdOrigen(new Long(2L));
		newCtaCteCliente.setImporte(new BigDecimal(importeIva));
		newCtaCteCliente.setImporteImputado(new BigDecimal(0));
		newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		newCtaCteCliente.setNroCuota(new Integer(1));
		// The row is explicitly left without a liquidation link.
		newCtaCteCliente.setLiqCliente(null);
		grabarCtaCteCliente(newCtaCteCliente);
		// With importe 42 and signo 1, saldo becomes 42.
		saldo += newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();
		// For example, a saldoLinea of 1000 rises to 1042.
		clienteTransaccion.setSaldoLinea(new BigDecimal(clienteTransaccion.getSaldoLinea().doubleValue() + saldo));

	}

}
