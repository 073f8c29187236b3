/*
 * Posts a fixed refinancing charge to a customer's current account and updates the customer's
 * saldo line. ejecutarCommand builds the concept without a date, finds the customer's current
 * price-list version and rejects an empty detail set. It then reloads each entry of liquidaciones
 * and calls actualizarFechaLiquidacionParticular for those of liquidation type 2. Finally it
 * passes the monto of the first price detail to guardarCtaCte. guardarCtaCte saves a
 * CtaCteCliente, updates clienteTransaccion and adds the accumulated saldo to its saldo line.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CargoRefinanciacionCommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;

	protected Long codOperador;

	protected ClienteTransaccion clienteTransaccion;

	/**
	 * Optional; when null, the entry's idAdicional falls back to the main customer's id.
	 */
	protected ClienteTransaccion clienteTransaccionAdicional;

	protected LiqClienteRepactacion liqClienteRepactacion;

	/**
	 * Each element must be a LiqCliente; only its id is read before the row is reloaded.
	 */
	protected Object[] liquidaciones;

	private static Logger logger = Logger
			.getLogger(CargoRefinanciacionCommand.class);

	/**
	 * Running total of the signed amounts saved by this instance; nothing here resets it, so
	 * repeated calls on one instance add up.
	 */
	private double saldo = 0;

	protected Long idTransaccion;

	public CargoRefinanciacionCommand(HibernateTemplate hibernateTemplate) {

		this.hibernateTemplate = hibernateTemplate;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.midero.tarjetafiel.transacciones.reflection.command.ICommand#ejecutarCommand()
	 */
	protected void ejecutarCommand() {

		Concepto concepto = conceptoDetalle.getConcepto();

		// Unlike the date-based commands, the concept is built and the price list is found without
		// a closing date.
		concepto.armarConcepto();

		concepto.armarReglaConcepto();

		ListaPrecioVersion listaPrecio = null;

		try {

			listaPrecio = concepto.getListaPrecio(
					clienteTransaccion.getIdCliente()).getVersionVigente();

		} catch (Exception e) {

			logger.error(e.getMessage(), e);

			throw new RuntimeException(e);

		}

		// The empty-detail check runs before the liquidation loop, so a missing price detail
		// leaves every liquidation date untouched.
		if (listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			String mensaje = "No existe un detalle para el cargo fijo la lista de precio "
					+ listaPrecio.getListaPrecio().getDescripcion();
			logger.error(mensaje);
			throw new IllegalStateException(mensaje);
		}

		// Actualiza la fecha de las liquidaciones particulares (tipo 2)

		for (Object obj : liquidaciones) {

			LiqCliente liqCliente = (LiqCliente) obj;

			// Reloads the row by id; a missing row gives null, which the condition below skips.
			liqCliente = hibernateTemplate.get(LiqCliente.class,
					liqCliente.getId());

			// The null check on tipoLiquidacion comes first so that intValue() is never called on
			// null.
			if ((liqCliente != null)
					&& (liqCliente.getLiquidacionClientes().getTipoLiquidacion() != null)
					&& (liqCliente.getLiquidacionClientes()
							.getTipoLiquidacion().intValue() == 2))

				actualizarFechaLiquidacionParticular(
						liqCliente.getIdLiqCliente(), liqCliente
								.getLiquidacionClientes()
								.getIdLiquidacionClientes(), liqCliente
								.getFechaCierre());

		}

		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio
				.getDetallesListaPrecio().toArray()[0];

		// The monto is posted as is, with no tax or percentage applied.
		double importeFijo = listaPrecioDetalle.getMonto();

		guardarCtaCte(importeFijo);

	}

	private void guardarCtaCte(double importe) {

		CtaCteCliente newCtaCteCliente = new CtaCteCliente();

		if (clienteTransaccionAdicional != null)
			newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional
					.getIdCliente());
		else
			newCtaCteCliente.setIdAdicional(clienteTransaccion.getIdCliente());

		// The billing date comes from Fecha.getFechaPago, using the individual's payment day and
		// the argument 1, not from a liquidation's closing date.
		newCtaCteCliente.setFechaFacturacion(Fecha.getFechaPago(
				clienteTransaccion.getIndividuo().getDiaPago().getDiaPago(), 1));

		newCtaCteCliente.setSigno(new Integer("1"));

		newCtaCteCliente.setContabilizado("N");

		newCtaCteCliente.setClienteTransaccion(clienteTransaccion);

		newCtaCteCliente.setConceptoDetalle(conceptoDetalle);

		newCtaCteCliente.setEstadoImpacto("C");

		// The accounting date and the timestamp both take the current system time.
		newCtaCteCliente.setFechaContable(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));

		newCtaCteCliente.setIdOperador(codOperador);

		newCtaCteCliente.setIdTranascciones(idTransaccion);

		newCtaCteCliente.setIdOrigen(new Long(2));

		newCtaCteCliente.setImporte(new BigDecimal(importe));

		logger.info("IMPORTE: " + newCtaCteCliente.getImporte());

		newCtaCteCliente.setImporteImputado(new BigDecimal(0));

		newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));

		newCtaCteCliente.setNroCuota(new Integer(1));

		grabarCtaCteCliente(newCtaCteCliente);

		// clienteTransaccion is updated after the entry is saved, and its saldo line is changed
		// only after this update call.
		hibernateTemplate.update(clienteTransaccion);

		// With signo 1 the amount is added; an importe of 50 gives a saldo of 50 after the first
		// call and 100 after a second call on the same instance.
		saldo += newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();

		// Example: a saldoLinea of 1000 and a saldo of 50 give 1050. The sum is computed in double
		// before it is wrapped in BigDecimal.
		clienteTransaccion.setSaldoLinea(
				new BigDecimal (clienteTransaccion.getSaldoLinea().doubleValue() + saldo));
		
	}

}
