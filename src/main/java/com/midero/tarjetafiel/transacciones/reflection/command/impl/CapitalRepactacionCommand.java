/*
 * Prepares the renegotiation ticket data, books one positive row per installment carrying its
 * capital, and raises the client's line balance by their sum. ejecutarCommand first picks the
 * ticket type from the concept detail id. It then fills armarXmlTicket with the installment
 * amount, the installment number, the currency and the financed amount. Finally it walks
 * liqClienteRepactacion.getCuotas() in order. ticketsAImprimir and armarXmlTicket must be set
 * before the command runs, since they are used without checks.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;
import com.visionis.transaccionador.negocio.Cuota;
import com.xml.ArmarXmlTicket;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CapitalRepactacionCommand extends Command implements ICommand {

	protected LiqClienteRepactacion liqClienteRepactacion;

	protected ConceptoDetalle conceptoDetalle;

	protected Long codOperador;

	protected ClienteTransaccion clienteTransaccion;

	protected ClienteTransaccion clienteTransaccionAdicional;

	protected ArmarXmlTicket armarXmlTicket;

	protected ArrayList<String> ticketsAImprimir;

	private static Logger logger = Logger
			.getLogger(CapitalRepactacionCommand.class);

	private double saldo = 0;

	protected Long idTransaccion;

	public CapitalRepactacionCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	@Override
	protected void ejecutarCommand() {

		// Detail id 57 selects the "repactacion" ticket; any other id selects "refinanciacion".
		if (conceptoDetalle.getIdConceptoDetalle().longValue() == 57) {
			this.ticketsAImprimir.add("repactacion");
		} else {
			this.ticketsAImprimir.add("refinanciacion");
		}

		// Amounts are rounded to two decimals with HALF_DOWN, so an installment of 10.125 prints
		// as 10.12.
		armarXmlTicket.addImporteCuotaRefinanciacion(new BigDecimal(
				liqClienteRepactacion.getMontoCuota().doubleValue())
				.setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
		armarXmlTicket.addCuotaRefinanciacion(
				liqClienteRepactacion.getNroCuota().toString());
		armarXmlTicket.addMonedaRefinanciacion("$");
		// The financed amount is saldo minus importe, e.g. 1000 and 250 print as 750.00.
		armarXmlTicket.addImporteRefinanciacion(new BigDecimal(
				liqClienteRepactacion.getSaldo().doubleValue()
						- liqClienteRepactacion.getImporte().doubleValue())
				.setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
		
		// The list is untyped, so each element is cast to Cuota; the loop index supplies both the
		// 1-based billing offset and nroCuota.
		List cuotas = liqClienteRepactacion.getCuotas();

		for (int i = 0; i < cuotas.size(); i++) {

			Cuota cuota = (Cuota) cuotas.get(i);

			CtaCteCliente newCtaCteCliente = new CtaCteCliente();

			if (clienteTransaccionAdicional != null) {
				newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional
						.getIdCliente());
			} else {
				newCtaCteCliente.setIdAdicional(clienteTransaccion
						.getIdCliente());
			}

			newCtaCteCliente.setFechaFacturacion(Fecha.getFechaPago(
					clienteTransaccion.getIndividuo().getDiaPago()
							.getDiaPago(), i + 1));

			newCtaCteCliente.setContabilizado("N");
			newCtaCteCliente.setSigno(new Integer("1"));
			newCtaCteCliente.setClienteTransaccion(clienteTransaccion);
			newCtaCteCliente.setConceptoDetalle(conceptoDetalle);
			newCtaCteCliente
					.setEstadoImpacto("C");
			newCtaCteCliente.setIdTranascciones(idTransaccion);			
			newCtaCteCliente.setCantCuotas(cuota.getCantidadCuota());
			// Unlike the billing date, which follows the payment day, the accounting date is the
			// current time.
			newCtaCteCliente.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			newCtaCteCliente.setIdOperador(codOperador);
			newCtaCteCliente.setIdOrigen(new Long(2L));
			newCtaCteCliente.setImporte(new BigDecimal(cuota.getCapital()));
			logger.info("IMPORTE: " + newCtaCteCliente.getImporte());
			newCtaCteCliente.setImporteImputado(new BigDecimal("0"));
			newCtaCteCliente.setTimestamp(new Timestamp(Calendar
					.getInstance().getTimeInMillis()));
			newCtaCteCliente.setNroCuota(new Integer(i + 1));

			grabarCtaCteCliente(newCtaCteCliente);

			// Signo is 1, so capitals of 250 and 250 add 500 to saldoLinea once the loop ends.
			this.saldo += (newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente
					.getSigno().intValue());

		}

		clienteTransaccion.setSaldoLinea(new BigDecimal(clienteTransaccion
				.getSaldoLinea().doubleValue()
				+ saldo));

	}

}
