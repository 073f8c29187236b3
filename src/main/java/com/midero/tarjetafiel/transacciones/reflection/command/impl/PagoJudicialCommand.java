/*
 * Spreads one court-ordered payment over a list of settlements in array order, stops when the
 * money runs out, and stores any remainder as an unapplied payment record. ejecutar hands the map
 * to the inherited parserParam before the loop reads clienteMonto, liquidaciones and ctaCte.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.transacciones.dto.ClienteMontoDTO;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.PagosCliente;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.util.HashMap;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class PagoJudicialCommand extends Command implements ICommand {
	
     protected ClienteMontoDTO clienteMonto;
	 protected Object[] liquidaciones;
	 protected CtaCteCliente ctaCte;
	 
	public PagoJudicialCommand(HibernateTemplate hibernateTemplate){
		this.hibernateTemplate = hibernateTemplate;
	}

	public HashMap ejecutar(Object entidad) {
		parserParam((HashMap)entidad);
		this.ejecutarCommand();
		return this.getParam();
	}

	protected void ejecutarCommand() {
		LiqCliente liqCliente;
		Double importePagado = clienteMonto.getMonto();
		Double impImputado = new Double(0);
		// Each settlement is reloaded and gets the lesser of what remains and its outstanding
		// balance. With 150 against outstanding balances of 100 and then 80, the first gets 100
		// and is cancelled, leaving 50; the second gets 50, stays open, and the loop stops.
		for(int i = 0; i < liquidaciones.length;i++){
			
			liqCliente=this.hibernateTemplate.get(LiqCliente.class,((LiqCliente)this.liquidaciones[i]).getId());
			 PagosCliente pagoCliente = new PagosCliente();
			 // Each record's importe is the whole payment, while importeImputado holds only the
			 // share applied here.
			 pagoCliente.setImporte(new BigDecimal(clienteMonto.getMonto().doubleValue()));
		     pagoCliente.setCtaCteCliente(ctaCte);
		     pagoCliente.setLiqCliente(liqCliente);
		     // importePagado must be non-null on every settlement, or this line throws
		     // NullPointerException.
		     impImputado = liqCliente.getMontoTotal().doubleValue() - liqCliente.getImportePagado().doubleValue();
			if(importePagado < impImputado){
			   impImputado = importePagado;
			}
			// Cancelled when this payment covers the whole outstanding balance.
			if(impImputado.doubleValue() == liqCliente.getMontoTotal().doubleValue() - liqCliente.getImportePagado().doubleValue()){
			   liqCliente.setCancelada("S");
			}
			// The remainder is rounded to two decimals so that the exact zero check below can
			// match.
			importePagado = new BigDecimal(importePagado - impImputado).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			pagoCliente.setImporteImputado(new BigDecimal(impImputado.doubleValue()));
			liqCliente.setImportePagado(new BigDecimal(impImputado.doubleValue() + liqCliente.getImportePagado().doubleValue()));
			imputarItemsCtaCte(liqCliente,null,impImputado,ctaCte);
			this.hibernateTemplate.save(pagoCliente);
			this.hibernateTemplate.update(liqCliente);
			if(importePagado.doubleValue() == 0){
				break;
			}
		}
		// A leftover is saved with nothing imputed; for example, 150 against a single outstanding
		// 100 leaves 50.
		if(importePagado > 0){
			PagosCliente pagoCliente = new PagosCliente();
			pagoCliente.setCtaCteCliente(ctaCte);
			pagoCliente.setImporte(new BigDecimal(importePagado));
			pagoCliente.setImporteImputado(new BigDecimal(0));
			this.hibernateTemplate.save(pagoCliente);
		}
	}
}
