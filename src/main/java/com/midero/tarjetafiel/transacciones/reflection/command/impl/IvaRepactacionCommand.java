/*
 * Posts the IVA of each refinancing installment to the client's current account, then adds the
 * total to the client's credit-line balance. ejecutarCommand walks the installments of
 * liqClienteRepactacion in list order. For each one it builds a CtaCteCliente carrying the
 * installment's IVA, saves it through the inherited grabarCtaCteCliente and adds its signed amount
 * to saldo. saldoLinea is updated once, after every row has been saved. Apart from the amount
 * field, each row is built the same way as the interest rows of the refinancing.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;
import com.visionis.transaccionador.negocio.Cuota;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Este comando está encargardo de armar el detalle en cuenta corriente de las cuotas de refinanciación.
 * Se crea una fila en la CtaCteCliente por cada cuota luego
 * actualiza el saldo de la linea del cliente.
 */
public class IvaRepactacionCommand extends Command implements ICommand {

	protected LiqClienteRepactacion liqClienteRepactacion;

	protected ConceptoDetalle conceptoDetalle;

	protected Long codOperador;

	protected ClienteTransaccion clienteTransaccion;

	/**
	 * Optional; when present, its client id is stored as idAdicional in place of the holder's id.
	 */
	protected ClienteTransaccion clienteTransaccionAdicional;

	protected Long idTransaccion;

	private static Logger logger = Logger.getLogger(IvaRepactacionCommand.class);

	/**
	 * Running total of importe times signo for the rows saved in the loop.
	 */
	private double saldo = 0;

	/**
	 * Create a IvaRepactacionCommand with the hibernateTemplate.
	 * 
	 * @param hibernateTemplate
	 */
	public IvaRepactacionCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	@Override
	protected void ejecutarCommand() {
		List cuotas = liqClienteRepactacion.getCuotas();

		// Index i sets both the billing period and nroCuota, so list order fixes the installment
		// numbering.
		for (int i = 0; i < cuotas.size(); i++) {
			Cuota cuota = (Cuota) cuotas.get(i);
			CtaCteCliente newCtaCteCliente = new CtaCteCliente();

			if (clienteTransaccionAdicional != null) {
				newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional.getIdCliente());
			} else {
				newCtaCteCliente.setIdAdicional(clienteTransaccion.getIdCliente());
			}

			// Passes the 1-based installment number and the client's payment day to
			// Fecha.getFechaPago, giving each installment its own billing date.
			newCtaCteCliente
					.setFechaFacturacion(Fecha.getFechaPago(clienteTransaccion.getIndividuo().getDiaPago().getDiaPago(),
							i + 1));
			// The accounting date equals the billing date, not the current time.
			newCtaCteCliente.setFechaContable(newCtaCteCliente.getFechaFacturacion());
			newCtaCteCliente.setSigno(new Integer("1"));
			newCtaCteCliente.setContabilizado("N");
			newCtaCteCliente.setIdTranascciones(idTransaccion);
			newCtaCteCliente.setClienteTransaccion(clienteTransaccion);
			newCtaCteCliente.setConceptoDetalle(conceptoDetalle);
			newCtaCteCliente.setEstadoImpacto("C");
			newCtaCteCliente.setCantCuotas(cuota.getCantidadCuota());
			newCtaCteCliente.setIdOperador(codOperador);
			newCtaCteCliente.setIdOrigen(new Long(2L));
			// The row amount is the installment's IVA, not its interest or principal.
			newCtaCteCliente.setImporte(new BigDecimal(cuota.getIva()));
			logger.info("IMPORTE: " + newCtaCteCliente.getImporte());
			newCtaCteCliente.setImporteImputado(new BigDecimal("0"));
			newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			// List position 0 becomes installment 1.
			newCtaCteCliente.setNroCuota(new Integer(i + 1));
			grabarCtaCteCliente(newCtaCteCliente);
			// Example: IVA of 2.1 and 3.15 on two installments gives saldo 5.25.
			saldo += newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();

		}

		// An empty list saves nothing and leaves saldoLinea at its value. Otherwise, for example,
		// 1000 plus 5.25 gives 1005.25, computed in double before the new BigDecimal is built.
		clienteTransaccion.setSaldoLinea(new BigDecimal(clienteTransaccion.getSaldoLinea().doubleValue() + saldo));

	}

}
