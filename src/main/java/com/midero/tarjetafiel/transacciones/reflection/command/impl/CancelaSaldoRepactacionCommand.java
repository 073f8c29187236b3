/*
 * Books a single negative row that cancels the renegotiated balance, lowers the client's line
 * balance by that row, and then marks liquidations as paid while the amount still covers them. The
 * amount is the renegotiation balance less any amount already carried by ctaCteCliente, which is
 * recorded as imputed. Each entry in liquidaciones is reloaded by id through hibernateTemplate, so
 * the array only has to supply LiqCliente objects with ids. Its order decides which liquidations
 * are covered first.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CancelaSaldoRepactacionCommand extends Command implements ICommand{

	protected ClienteTransaccion clienteTransaccion;
	
	protected ClienteTransaccion clienteTransaccionAdicional;
	
	protected LiqClienteRepactacion liqClienteRepactacion;
	
	protected ConceptoDetalle conceptoDetalle;
	
	protected CtaCteCliente ctaCteCliente;

	protected Long codOperador;

	protected Object[] liquidaciones;
	
    private double saldo = 0;
	
	protected Long idTransaccion;
	
	private static Logger logger = Logger.getLogger(CancelaSaldoRepactacionCommand.class);
	
	public CancelaSaldoRepactacionCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	@Override
	protected void ejecutarCommand() {
		
		CtaCteCliente newCtaCteCliente = new CtaCteCliente();
		
		if (clienteTransaccionAdicional != null) {
			newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional.getIdCliente());
		} else {
			newCtaCteCliente.setIdAdicional(clienteTransaccion.getIdCliente());
		}
		
		newCtaCteCliente.setFechaFacturacion(Fecha.getFechaPago(clienteTransaccion.getIndividuo().getDiaPago().getDiaPago(),
				1));
		newCtaCteCliente.setSigno(new Integer("-1"));

		newCtaCteCliente.setContabilizado("N");
		newCtaCteCliente.setClienteTransaccion(clienteTransaccion);
		newCtaCteCliente.setConceptoDetalle(conceptoDetalle);
		newCtaCteCliente.setEstadoImpacto("C");
		newCtaCteCliente.setIdTranascciones(idTransaccion);  
		newCtaCteCliente.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));

		newCtaCteCliente.setIdOperador(codOperador);
		newCtaCteCliente.setIdOrigen(new Long(2L));
		// With a balance of 500 and an existing row of 200, the new row carries 300 and imputes
		// 200; with no existing row it carries the full 500 and imputes 0.
		newCtaCteCliente.setImporte(new BigDecimal(liqClienteRepactacion.getSaldo().doubleValue() - (ctaCteCliente == null ? 0 : ctaCteCliente.getImporte().doubleValue())));
		newCtaCteCliente.setImporteImputado(ctaCteCliente == null ? new BigDecimal("0") : ctaCteCliente.getImporte());
		logger.info("IMPORTE: " + newCtaCteCliente.getImporteImputado());
		newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		newCtaCteCliente.setNroCuota(new Integer(1));
		
		grabarCtaCteCliente(newCtaCteCliente);  
        
		// Signo -1 makes saldo negative, so a saldoLinea of 1000 drops to 700 in the example
		// above.
		this.saldo += newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();
		
		clienteTransaccion.setSaldoLinea(new BigDecimal(clienteTransaccion.getSaldoLinea().doubleValue() + saldo));
		
		Double importeImputador = newCtaCteCliente.getImporte().doubleValue();
		
		for (int i = 0; i < liquidaciones.length; i++) {
			
			LiqCliente liqCliente = (LiqCliente)liquidaciones[i];
			
			liqCliente = hibernateTemplate.get(LiqCliente.class, liqCliente.getId());
			
			// Subtracts each liquidation's outstanding part (montoTotal minus importePagado);
			// starting from 300 with outstanding parts 100, 150 and 80, the remainder goes 200,
			// 50, -30, so only the first two are marked paid.
			importeImputador = importeImputador - (liqCliente.getMontoTotal().doubleValue() - liqCliente.getImportePagado().doubleValue());
			
			if (importeImputador >= 0) {
				
				// The whole row amount is passed here, not the remainder; a liquidation the
				// remainder no longer covers keeps its importePagado but is still updated below.
				imputarItemsCtaCte(liqCliente, clienteTransaccion, 
						newCtaCteCliente.getImporte().doubleValue(), newCtaCteCliente);
				liqCliente.setImportePagado(liqCliente.getMontoTotal());
			} 
			
			hibernateTemplate.update(liqCliente);
		}
		
	}
	
	}
