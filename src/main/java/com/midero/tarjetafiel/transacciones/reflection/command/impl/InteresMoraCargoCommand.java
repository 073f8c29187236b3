/*
 * Posts a late-interest charge for a client into the auxiliary client account. Command.ejecutar
 * fills the fields from the request map and then calls ejecutarCommand. That method prepares the
 * concept, looks up the client's price-list version in force and logs, without stopping, when the
 * version is missing or has no details. guardarCtaCte then saves a CtaCteClienteAux for the
 * importe received in the map, dated at the settlement's closing date.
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

public class InteresMoraCargoCommand  extends Command implements
		ICommand {

	
	
	
	protected ConceptoDetalle conceptoDetalle;
	protected Long codOperador;
	/**
	 * This field is primitive, so an absent map key leaves it at 0.0 and a zero charge is posted.
	 */
	protected double importe;
	protected ClienteTransaccion clienteTransaccion;
	protected LiqCliente liqCliente;
	protected Long idTransaccion;
	
	
	private static Logger logger = Logger.getLogger(InteresMoraCargoCommand.class);
	private double saldo = 0;

	
	public InteresMoraCargoCommand( HibernateTemplate hibernateTemplate ) {
		super();
		this.hibernateTemplate = hibernateTemplate;
	}
	
	@Override
	protected  void ejecutarCommand() {
		
		    Concepto concepto =  conceptoDetalle.getConcepto();
		    concepto.armarConcepto();
		    concepto.armarReglaConcepto();
		    
		    
		    ListaPrecioVersion listaPrecio = null; 
		    
		    // Unlike the transfer commands, a lookup failure is only logged, and processing
		    // continues with listaPrecio left null.
		    try {
		    	listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente()).getVersionVigente();
			} catch (Exception e) {
				logger.error(e.getMessage(),e); 
			}
			
		    
		    // An empty price list only produces an error log; it does not prevent the charge from
		    // being saved.
		    if( listaPrecio != null && listaPrecio.getDetallesListaPrecio().toArray().length == 0 ){
		    	logger.error("No existe un detalle para el cargo fijo la lista de precio " + listaPrecio.getListaPrecio().getDescripcion());
		    }

		    ListaPrecioDetalle listaPrecioDetalle = null;
		    if( listaPrecio != null && listaPrecio.getDetallesListaPrecio().toArray().length > 0 ){
		    	listaPrecioDetalle = (ListaPrecioDetalle)listaPrecio.getDetallesListaPrecio().toArray()[0];
		    }
		    
			// The saved amount is the importe taken from the request map, not a price-list amount.
			guardarCtaCte(importe);
	    
	}

	
	
	private void guardarCtaCte(double importe) {
		
		
		
		CtaCteClienteAux newCtaCteClienteAux = new CtaCteClienteAux();
		newCtaCteClienteAux .setSigno(new Integer("1"));
		newCtaCteClienteAux.setContabilizado("N");
		newCtaCteClienteAux.setClienteTransaccion(clienteTransaccion);
		newCtaCteClienteAux.setConceptoDetalle(conceptoDetalle);
		newCtaCteClienteAux.setEstadoImpacto("C");
		newCtaCteClienteAux.setIdTranascciones(idTransaccion);
		// The accounting date, billing date and timestamp all come from liqCliente's closing date.
		// liqCliente and its fechaCierre must be non-null, or saving fails with
		// NullPointerException.
		newCtaCteClienteAux.setFechaContable(new Timestamp(liqCliente.getFechaCierre().getTime()));
		newCtaCteClienteAux.setFechaFacturacion(new Timestamp(liqCliente.getFechaCierre().getTime()));
		newCtaCteClienteAux.setIdOperador(codOperador);
		newCtaCteClienteAux.setIdOrigen(new Long(2L));
		newCtaCteClienteAux.setImporte(new BigDecimal(importe));
		// New interest items start with nothing applied, which makes them eligible for
		// Command.imputarPago once they reach the client account.
		newCtaCteClienteAux.setImporteImputado(new BigDecimal(0));
		newCtaCteClienteAux.setTimestamp(new Timestamp(liqCliente.getFechaCierre().getTime()));
		newCtaCteClienteAux.setNroCuota(new Integer(1));
		newCtaCteClienteAux.setLiqCliente(liqCliente);
		grabarCtaCteClienteAux(newCtaCteClienteAux);
	
	}
}
