/*
 * Posts a fixed bank-transfer charge to a merchant's current account. Command.ejecutar first
 * copies the request map into the protected fields by name. It then calls ejecutarCommand, which
 * finds the price-list version in force for the merchant, takes the amount of its first detail and
 * passes it to guardarCtaCte, which builds and saves a CtaCteComercio. conceptoDetalle and
 * codComercio must be in the map, or the first call on them throws NullPointerException.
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

public class CargoTransfBancariaCommand  extends Command implements
		ICommand {

	
	
	
	/**
	 * Command.parserParam sets each of these fields when the incoming map has a key equal to the
	 * field name. A missing key leaves the field null.
	 */
	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	protected CodComercio codComercio;
	protected LiqComercio liqComercio;
	protected Date fechaFacturacion;
	protected Long idTransaccion;
	protected Double importe;
	
	
	private static Logger logger = Logger.getLogger(CargoTransfBancariaCommand.class);
	private double saldo = 0;

	
	public CargoTransfBancariaCommand( HibernateTemplate hibernateTemplate ) {
		super();
		this.hibernateTemplate = hibernateTemplate;
	}
	
	@Override
	protected  void ejecutarCommand() {
		
		    Concepto concepto =  conceptoDetalle.getConcepto();
		    concepto.armarConcepto();
		    concepto.armarReglaConcepto();
		    
		    
		    ListaPrecioVersion listaPrecio = null; 
		    
		    // Any failure is logged and rethrown as RuntimeException, so nothing is written. This
		    // includes a null result from getListaPrecio, which surfaces here as a
		    // NullPointerException.
		    try {
		    	listaPrecio = concepto.getListaPrecio(codComercio.getIdCodComercio()).getVersionVigente();
			} catch (Exception e) {
				logger.error(e.getMessage(),e); 
				throw new RuntimeException(e.getMessage(), e);
			}
			
		    
		    // An empty detail set means there is no amount to charge, so the command aborts with
		    // IllegalStateException instead of posting zero.
		    if( listaPrecio.getDetallesListaPrecio().toArray().length == 0 ){
		    	logger.error("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		    	throw new IllegalStateException("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		    }

		    double importeFijo = 0;
		    
		    // Only the first element of the detail collection is used. When there are several
		    // details, which one comes first depends on the collection's iteration order.
		    ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle)listaPrecio.getDetallesListaPrecio().toArray()[0];
		    importeFijo = listaPrecioDetalle.getMonto();
		    importe =  listaPrecioDetalle.getMonto();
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
		// fechaContable and the timestamp both take the current clock time, while fechaFacturacion
		// comes from the request map and may be null.
		newCtaCteComercio.setFechaContable(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));
		newCtaCteComercio.setFechaFacturacion( fechaFacturacion  );
		newCtaCteComercio.setIdOperador(codOperador);
		newCtaCteComercio.setIdOrigen(new Long(2L));
		// new BigDecimal(double) keeps the exact binary value, so a monto of 0.1 becomes
		// 0.1000000000000000055511151231257827021181583404541015625 unless the mapping rounds it.
		newCtaCteComercio.setImporte(new BigDecimal(importe));
		logger.info( "IMPORTE: " + newCtaCteComercio.getImporte());
		newCtaCteComercio.setTimestamp(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));
		newCtaCteComercio.setNroCuota(new Integer(1));
		newCtaCteComercio.setLiqComercio(liqComercio);
		grabarCtaCteComercio(newCtaCteComercio);
	
	}
}
