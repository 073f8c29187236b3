/*
 * Computes an IVA amount on importeAxu and records it as one auxiliary client current-account
 * entry. ejecutarCommand builds the concept of conceptoDetalle as of the liquidation's closing
 * date and resolves the client's current price-list version. It then takes the percentage of that
 * version's first detail, combines it with importeAxu and getIva(), and hands the result to
 * guardarCtaCte. guardarCtaCte fills a CtaCteClienteAux and saves it through
 * grabarCtaCteClienteAux. conceptoDetalle, liqCliente, clienteTransaccion and importeAxu are
 * dereferenced, so they must be set before the command runs.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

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

public class SeguroDeVidaIvaCommand extends Command implements ICommand {
	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected ClienteTransaccion clienteTransaccion;

	protected LiqCliente liqCliente;

	private static Logger logger = Logger.getLogger(SeguroDeVidaIvaCommand.class);

	private double saldo = 0;

	protected Long idTransaccion;

	protected BigDecimal importeAxu;

	public SeguroDeVidaIvaCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	protected void ejecutarCommand() {

		Concepto concepto = conceptoDetalle.getConcepto();

		concepto.armarConcepto(liqCliente.getFechaCierre());
		concepto.armarReglaConcepto();

		ListaPrecioVersion listaPrecio = null;
		// Any failure while resolving the price list or its current version is logged and rethrown
		// unchecked, so the command stops before any entry is written.
		try {
			listaPrecio = concepto.getListaPrecio(
					this.clienteTransaccion.getIdCliente(),
					liqCliente.getFechaCierre()).getVersionVigente();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}

		// An empty detail set is rejected here, before element 0 is read below, where it would
		// otherwise fail with an index error.
		if (listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			logger.error("No existe un detalle para el cargo fijo la lista de precio "
					+ listaPrecio.getListaPrecio().getDescripcion());
			throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		}

		// Only the first element in the set's iteration order is used, so when several details
		// exist, which one is chosen depends on the collection's order.
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio
				.getDetallesListaPrecio().toArray()[0];

		// The detail's percentage is used as a percentage in the formula below, not as a fixed
		// amount.
		double importeFijo = listaPrecioDetalle.getPorcentaje();

		double iva = getIva();

		// getIva() is a fraction: with importeAxu 1000, percentage 2 and iva 0.21, this gives
		// 1000 * 2 * 0.21 / 100 = 4.2, the IVA on the 20 of the insurance.
		double importeIva = importeAxu.doubleValue() * importeFijo * iva / 100;

		guardarCtaCte(importeIva);

	}

	/**
	 * The accounting date, billing date and timestamp all come from the liquidation's closing date
	 * rather than the clock, so the entry falls in that liquidation's period. Sign 1, origin 2,
	 * quota 1 and nothing imputed are fixed. new BigDecimal(double) keeps the full binary
	 * expansion, so 4.2 is stored as 4.20000000000000017763568394002504646778106689453125.
	 */
	private void guardarCtaCte(double importe) {
		CtaCteClienteAux newCtaCteClienteAux = new CtaCteClienteAux();
		newCtaCteClienteAux.setSigno(new Integer("1"));
		newCtaCteClienteAux.setContabilizado("N");
		newCtaCteClienteAux.setClienteTransaccion(clienteTransaccion);
		newCtaCteClienteAux.setConceptoDetalle(conceptoDetalle);
		newCtaCteClienteAux.setEstadoImpacto("C");
		newCtaCteClienteAux.setIdTranascciones(idTransaccion);

		newCtaCteClienteAux.setFechaContable(new Timestamp(liqCliente
				.getFechaCierre().getTime()));
		newCtaCteClienteAux.setFechaFacturacion(new Timestamp(liqCliente
				.getFechaCierre().getTime()));

		newCtaCteClienteAux.setIdOperador(codOperador);
		newCtaCteClienteAux.setIdOrigen(new Long(2));
		newCtaCteClienteAux.setImporte(new BigDecimal(importe));
		newCtaCteClienteAux.setImporteImputado(new BigDecimal(0));
		newCtaCteClienteAux.setTimestamp(new Timestamp(liqCliente
				.getFechaCierre().getTime()));
		newCtaCteClienteAux.setNroCuota(new Integer(1));
		newCtaCteClienteAux.setLiqCliente(liqCliente);
		grabarCtaCteClienteAux(newCtaCteClienteAux);
	}

}
