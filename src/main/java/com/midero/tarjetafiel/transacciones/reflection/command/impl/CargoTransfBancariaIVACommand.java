/*
 * Posts the VAT on a bank-transfer charge to a merchant's current account. After Command.ejecutar
 * fills the fields from the request map, ejecutarCommand finds the merchant's price-list version
 * in force and reads the amount of its first detail. It multiplies that amount by the rate
 * returned by Command.getIva, and guardarCtaCte saves the product as a CtaCteComercio.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CargoTransfBancariaIVACommand  extends Command implements
		ICommand {

	
	
	
	/**
	 * Command.parserParam fills these fields from map keys with the same names; absent keys leave
	 * them null.
	 */
	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected CodComercio codComercio;
	protected LiqComercio liqComercio;
	protected Date fechaFacturacion;
	protected Long idTransaccion;
	protected Double importe;
	
	
	private static Logger logger = Logger.getLogger(CargoTransfBancariaIVACommand.class);
	private double saldo = 0;

	
	public CargoTransfBancariaIVACommand( HibernateTemplate hibernateTemplate ) {
		super();
		this.hibernateTemplate = hibernateTemplate;
	}
	
	@Override
	protected  void ejecutarCommand() {
		
		    Concepto concepto =  conceptoDetalle.getConcepto();
		    concepto.armarConcepto();
		    concepto.armarReglaConcepto();
		    
		    
		    ListaPrecioVersion listaPrecio = null; 
		    
		    // Lookup failures are logged and rethrown wrapped, which stops the command before any
		    // row is saved.
		    try {
		    	listaPrecio = concepto.getListaPrecio(codComercio.getIdCodComercio()).getVersionVigente();
			} catch (Exception e) {
				logger.error(e.getMessage(),e); 
				throw new RuntimeException(e.getMessage(), e);
			}
			
		    
		    // Without at least one detail there is no base amount for the VAT, so the command
		    // aborts with IllegalStateException.
		    if( listaPrecio.getDetallesListaPrecio().toArray().length == 0 ){
		    	logger.error("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		    	throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		    }

		    double importeFijo = 0;
		    
		    ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle)listaPrecio.getDetallesListaPrecio().toArray()[0];
		    importeFijo = listaPrecioDetalle.getMonto();
		    // importe keeps the base amount, while the saved row gets the product computed below.
		    importe =  listaPrecioDetalle.getMonto();
		    
		    // For example, a monto of 100 with a stored parameter of 0.21 posts 21.0. When the
		    // parameter row is missing, getIva returns null and unboxing it here throws
		    // NullPointerException.
		    importeFijo = importe * getIva();
		    
			guardarCtaCte(importeFijo);
		
	    
	}

	
	
	private void guardarCtaCte(double importe) {
		
		CtaCteComercio newCtaCteComercio = new CtaCteComercio();
		newCtaCteComercio.setSigno(new Integer("1"));
		newCtaCteComercio.setContabilizado("N");
		newCtaCteComercio.setCodComercio(codComercio);
		newCtaCteComercio.setConceptoDetalle(conceptoDetalle);
		newCtaCteComercio.setEstadoImpacto("C");
		newCtaCteComercio.setIdTranascciones(idTransaccion);
		newCtaCteComercio.setFechaContable(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));
		newCtaCteComercio.setFechaFacturacion( fechaFacturacion  );
		newCtaCteComercio.setIdOperador(codOperador);
		newCtaCteComercio.setIdOrigen(new Long(2L));
		// The double is converted exactly, binary fraction included, so products like
		// 21.0000000001 are stored as they come.
		newCtaCteComercio.setImporte(new BigDecimal(importe));
		logger.info( "IMPORTE: " + newCtaCteComercio.getImporte());
		newCtaCteComercio.setTimestamp(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));
		newCtaCteComercio.setNroCuota(new Integer(1));
		newCtaCteComercio.setLiqComercio(liqComercio);
		grabarCtaCteComercio(newCtaCteComercio);
	
	}
}
