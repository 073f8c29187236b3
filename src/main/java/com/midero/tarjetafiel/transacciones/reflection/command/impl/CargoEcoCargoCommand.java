/*
 * Charges a fixed amount taken from the client's current price list as one auxiliary
 * current-account row tied to a liquidation. ejecutarCommand prepares the concept with the
 * liquidation's closing date and its rule. It then looks up the valid price list version for the
 * client at that date, takes the first detail's monto and hands it to guardarCtaCte. Every date on
 * the row comes from liqCliente's closing date, not the current time.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteClienteAux;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CargoEcoCargoCommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;

	protected Long codOperador;

	protected ClienteTransaccion clienteTransaccion;

	protected LiqCliente liqCliente;

	protected Long idTransaccion;

	protected Movimiento movimiento;

	private static Logger logger = Logger.getLogger(CargoEcoCargoCommand.class);

	private double saldo = 0;

	public CargoEcoCargoCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	@Override
	protected void ejecutarCommand() {
		Concepto concepto = conceptoDetalle.getConcepto();
		concepto.armarConcepto(liqCliente.getFechaCierre());
		concepto.armarReglaConcepto();
		ListaPrecioVersion listaPrecio = null;
		// A lookup failure is logged and rethrown with its cause.
		try {
			// Because the catch takes every Exception, a null result from getListaPrecio also ends
			// up wrapped there rather than escaping as a bare NullPointerException.
			listaPrecio = concepto.getListaPrecio(
					clienteTransaccion.getIdCliente(),
					liqCliente.getFechaCierre()).getVersionVigente();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
		// A version with no details stops the charge with an IllegalStateException naming the
		// list's description, and nothing is written.
		if (listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			String mensaje = "No existe un detalle para el cargo fijo la lista de precio "
					+ listaPrecio.getListaPrecio().getDescripcion();
			logger.error(mensaje);
			throw new IllegalStateException(mensaje);
		}
		// Only the first element of the detail collection is used; if it holds several, which one
		// comes first follows the collection's iteration order.
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio
				.getDetallesListaPrecio().toArray()[0];
		double importeFijo = listaPrecioDetalle.getMonto();
		guardarCtaCte(importeFijo);

	}

	/**
	 * Builds a positive, non-imputed, single-installment row linked to liqCliente and passes it to
	 * the inherited grabarCtaCteClienteAux; no line balance is changed here.
	 */
	private void guardarCtaCte(double importe) {
		CtaCteClienteAux newCtaCteClienteAux = new CtaCteClienteAux();
		newCtaCteClienteAux.setSigno(new Integer("1"));
		newCtaCteClienteAux.setContabilizado("N");
		newCtaCteClienteAux.setClienteTransaccion(clienteTransaccion);
		newCtaCteClienteAux.setConceptoDetalle(conceptoDetalle);
		newCtaCteClienteAux.setIdTranascciones(idTransaccion);
		newCtaCteClienteAux
				.setEstadoImpacto("C");

		newCtaCteClienteAux.setFechaContable(new Timestamp(liqCliente
				.getFechaCierre().getTime()));
		newCtaCteClienteAux.setFechaFacturacion(new Timestamp(liqCliente
				.getFechaCierre().getTime()));

		newCtaCteClienteAux.setIdOperador(codOperador);
		newCtaCteClienteAux.setIdOrigen(new Long(2L));

		newCtaCteClienteAux.setImporte(new BigDecimal(importe));

		newCtaCteClienteAux.setImporteImputado(new BigDecimal(0));
		newCtaCteClienteAux.setTimestamp(new Timestamp(liqCliente
				.getFechaCierre().getTime()));
		newCtaCteClienteAux.setNroCuota(new Integer(1));
		newCtaCteClienteAux.setLiqCliente(liqCliente);
		grabarCtaCteClienteAux(newCtaCteClienteAux);
	}
}
