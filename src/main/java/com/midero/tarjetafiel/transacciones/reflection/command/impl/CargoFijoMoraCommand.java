/*
 * Charges a fixed late-payment fee to a client. ejecutarCommand builds the Concepto, reads the
 * first detail amount of the client's price list in force and saves it as a CtaCteCliente through
 * guardarCtaCte. It then raises the client's line balance with actualizarSaldoEnLinea. The balance
 * moves in two places: guardarCtaCte changes saldoLinea on the in-memory ClienteTransaccion, and
 * actualizarSaldoEnLinea runs a native UPDATE on t_vis_tra_clientes. The fields are read but not
 * assigned here, so they must be set before ejecutarCommand runs.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CargoFijoMoraCommand extends Command implements ICommand {

	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected double importe;
	protected ClienteTransaccion clienteTransaccion;
	protected LiqCliente liqCliente;
	protected Long idTransaccion;
	protected Integer diaPago;
	
	private static Logger logger = Logger.getLogger(CargoFijoMoraCommand.class);
	/**
	 * A running total of the signed amounts saved by this instance. It starts at 0.0 and
	 * guardarCtaCte adds it to saldoLinea.
	 */
	private double saldo = 0.0;

	public CargoFijoMoraCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	protected void ejecutarCommand() {
	
		Concepto concepto = conceptoDetalle.getConcepto();
		
		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		
		// Obtiene la lista de precios 
		ListaPrecioVersion listaPrecio = null;
		try {
			// The price list is looked up by client id. Lookup failures are logged and rethrown as
			// a RuntimeException with the same message and cause.
			listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente()).getVersionVigente();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
		
		// Without a detail there is no fee amount, so IllegalStateException is thrown and neither
		// the movement nor the balance changes.
		if(listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
			logger.error("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
			throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		}
		
		ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0];
		double importeFijo = listaPrecioDetalle.getMonto();
		
		guardarCtaCte(importeFijo);
		// This runs after guardarCtaCte, so if saving throws, the database UPDATE is skipped.
		actualizarSaldoEnLinea(clienteTransaccion.getIdCliente(), new BigDecimal(importeFijo));
		
	}

	private void guardarCtaCte(double importe) {

		CtaCteCliente newCtaCteClienteAux = new CtaCteCliente();
		
		newCtaCteClienteAux.setSigno(new Integer(1));
		newCtaCteClienteAux.setContabilizado("N");
		newCtaCteClienteAux.setClienteTransaccion(clienteTransaccion);
		newCtaCteClienteAux.setConceptoDetalle(conceptoDetalle);
		newCtaCteClienteAux.setEstadoImpacto("C");
		newCtaCteClienteAux.setIdTranascciones(idTransaccion);
		// The billing date comes from Fecha.getFechaPago with diaPago and 1. The accounting date
		// reuses that same value, so the two match.
		newCtaCteClienteAux.setFechaFacturacion(Fecha.getFechaPago(diaPago, 1));
		newCtaCteClienteAux.setFechaContable(newCtaCteClienteAux.getFechaFacturacion());
		newCtaCteClienteAux.setIdOperador(codOperador);
		newCtaCteClienteAux.setIdOrigen(new Long(2L));
		newCtaCteClienteAux.setImporte(new BigDecimal(importe));
		newCtaCteClienteAux.setImporteImputado(new BigDecimal(0));
		newCtaCteClienteAux.setTimestamp(new Timestamp(Calendar.getInstance().getTime().getTime()));
		newCtaCteClienteAux.setNroCuota(new Integer(1));
		
		// The movement is saved with no LiqCliente attached.
		newCtaCteClienteAux.setLiqCliente(null);
		
		
		
		grabarCtaCteCliente(newCtaCteClienteAux);
		// ejecutarCommand calls this once, so saldo ends up equal to this amount. For example, an
		// amount of 30.0 with sign 1 makes saldo 30.0, and a saldoLinea of 500.0 then becomes
		// 530.0.
		saldo += newCtaCteClienteAux.getImporte().doubleValue() * newCtaCteClienteAux.getSigno().intValue();
		
		clienteTransaccion.setSaldoLinea(new BigDecimal(clienteTransaccion.getSaldoLinea().doubleValue() + saldo));
	}

	private void actualizarSaldoEnLinea(final Long idCliente, final BigDecimal monto){
		
		this.hibernateTemplate.execute(new HibernateCallback() {

			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {
				// Builds native SQL that adds monto to c_saldo_linea for the row whose
				// c_id_cliente matches. Both values are concatenated into the text, as a double
				// and a Long.
				StringBuffer sql = new StringBuffer(300);
				sql.append("UPDATE t_vis_tra_clientes");
				sql.append(" set c_saldo_linea = c_saldo_linea + "+ monto.doubleValue());
				sql.append(" WHERE c_id_cliente = "+idCliente);
				
				SQLQuery sqlQuery = session
				.createSQLQuery(sql.toString());
				// executeUpdate returns the number of rows changed. That count becomes the
				// callback's result, and actualizarSaldoEnLinea ignores it.
				return sqlQuery.executeUpdate();
			}
		});
	}
	
}
