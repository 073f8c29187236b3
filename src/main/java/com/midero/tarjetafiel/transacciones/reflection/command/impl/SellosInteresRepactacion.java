/*
 * Spreads the total interest of a set of repactacion quotas over the details of concept 209 and
 * writes one client current-account entry per detail. ejecutarCommand first sums the interest with
 * calcularInteresRepactado. It then loads the concept with buscarConceptoSellos and resolves the
 * client's current price-list version. For each concept detail, getListaPrecioDetalle finds the
 * price detail whose ordenImputacion matches the detail's orden, and that percentage of the
 * interest is saved through grabarCtaCteCliente. The signed amounts accumulate in saldo, which is
 * finally added to the client's saldoLinea.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;
import com.visionis.transaccionador.negocio.Cuota;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class SellosInteresRepactacion extends Command implements ICommand {
    protected ConceptoDetalle conceptoDetalle;
	
	protected Long codOperador;
	
	protected ClienteTransaccion clienteTransaccion;
	
	protected ClienteTransaccion clienteTransaccionAdicional;
	
	protected List<Cuota> cuotas;
	
	protected LiqClienteRepactacion liqClienteRepactacion;
	
	private static Logger logger = Logger.getLogger(SellosInteresRepactacion.class);
	
	private  double saldo = 0;
	
	protected Long idTransaccion;
	
    public SellosInteresRepactacion(HibernateTemplate hibernateTemplate) {
        this.hibernateTemplate = hibernateTemplate;
    }

    protected void ejecutarCommand() {
    	double totalInteresRepactado = calcularInteresRepactado();
    	
    	Concepto concepto = null;
		try {
			// A missing concept surfaces as a checked Exception, which is logged and rethrown
			// unchecked, so no entry is written.
			concepto = buscarConceptoSellos();
		} catch (Exception e1) {
			logger.error(e1.getMessage(), e1);
			throw new RuntimeException(e1.getMessage(), e1);
		}
    	concepto.armarConcepto();
    	concepto.armarReglaConcepto();
    	
    	ListaPrecioVersion listaPrecio = null;
    	try {
			listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente()).getVersionVigente();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new RuntimeException(e.getMessage(), e);
		}
		
		
		Object[] conceptosDetalles = concepto.getConceptoDetalleSet().toArray();
		
		// The billing date is computed once, outside the loop, so every entry written below shares
		// the same billing date.
		java.sql.Timestamp fechaFacturacion =Fecha.getFechaPago(clienteTransaccion.getIndividuo().getDiaPago().getDiaPago(),1);
		
		
			// One entry is written per concept detail, in the set's iteration order.
			for (int i = 0; i < conceptosDetalles.length; i++) {
				ConceptoDetalle conceptoDetalle = (ConceptoDetalle)conceptosDetalles[i];
				
					CtaCteCliente newCtaCteCliente = new CtaCteCliente();
					// The adicional id holds the additional client's id when one is set; otherwise
					// it holds the main client's own id.
					if(clienteTransaccionAdicional!=null)
						newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional.getIdCliente());
					else
						newCtaCteCliente.setIdAdicional(clienteTransaccion.getIdCliente());
			    	newCtaCteCliente.setFechaFacturacion(fechaFacturacion);
			    	newCtaCteCliente.setSigno(new Integer("1"));
					newCtaCteCliente.setIdTranascciones(idTransaccion);
					newCtaCteCliente.setContabilizado("N");
					newCtaCteCliente.setClienteTransaccion(clienteTransaccion);
					newCtaCteCliente.setConceptoDetalle(conceptoDetalle);
					newCtaCteCliente.setEstadoImpacto("C");
					newCtaCteCliente.setFechaContable(new java.sql.Timestamp(Calendar.getInstance().getTimeInMillis()));
					newCtaCteCliente.setIdOperador(codOperador);
					newCtaCteCliente.setIdOrigen(new Long(2));
					ListaPrecioDetalle listaPrecioDetalle = getListaPrecioDetalle(listaPrecio,conceptoDetalle.getOrden());
					// A detail with no matching price detail aborts the loop; entries already
					// handed to grabarCtaCteCliente in earlier iterations are not undone here.
					if(listaPrecioDetalle==null)
						throw new IllegalStateException("No existe detalle de lista de precio para el orden "+conceptoDetalle.getOrden());
					double porcentaje=listaPrecioDetalle.getPorcentaje();
				  	
					// With 300 of summed interest and a percentage of 1.5, this gives 300 * 1.5 /
					// 100 = 4.5.
					double importe = totalInteresRepactado * porcentaje/100;
					newCtaCteCliente.setImporte(new BigDecimal(importe));
					logger.info("IMPORTE: "+newCtaCteCliente.getImporte());
					newCtaCteCliente.setImporteImputado(new BigDecimal(0));
					newCtaCteCliente.setTimestamp(new java.sql.Timestamp(Calendar.getInstance().getTimeInMillis()));
					newCtaCteCliente.setNroCuota(new Integer(1));

					grabarCtaCteCliente(newCtaCteCliente);
					
					// Each amount is multiplied by its sign before it is added; since the sign
					// here is 1, saldo is the plain sum of the amounts.
					saldo += newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();
				}
    	// The balance is updated through double arithmetic: a saldoLinea of 1000 plus 4.5 gives
    	// 1004.5.
    	this.clienteTransaccion.setSaldoLinea(new BigDecimal(clienteTransaccion.getSaldoLinea().doubleValue()+saldo));
		
    }
    
    /**
     * When liqClienteRepactacion is non-null, its quotas are summed and the cuotas field is
     * ignored; otherwise cuotas must be non-null. An empty list yields 0, which makes every entry
     * zero.
     */
    private double calcularInteresRepactado(){
    	double importe = 0.0;
    	if(liqClienteRepactacion!=null)
    		for(int i=0; i<liqClienteRepactacion.getCuotas().size(); i++){
    			importe +=  ((Cuota)liqClienteRepactacion.getCuotas().get(i)).getInteres();
    		}
    	else{
    		for(Cuota cuota:cuotas){
    			importe +=  cuota.getInteres();
    		}
    	}
    		
    	return importe;
    }
    
	/**
	 * Returns the first detail whose ordenImputacion equals orden, or null when there is none; a
	 * null ordenImputacion would fail on intValue.
	 */
	private ListaPrecioDetalle getListaPrecioDetalle(ListaPrecioVersion listaPrecioVersion,int orden) {
		Object[] listaPrecioDetalles = listaPrecioVersion.getDetallesListaPrecio().toArray();
		for (int i = 0; i < listaPrecioDetalles.length; i++) {
			ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle)listaPrecioDetalles[i];
				if(listaPrecioDetalle.getOrdenImputacion().intValue()==orden)
					return listaPrecioDetalle;
		}
		return null;
	}
	
	 /**
	  * Queries by the literal concept code 209 and takes the first row if several match; an empty
	  * result throws a checked Exception.
	  */
	 private Concepto buscarConceptoSellos() throws Exception{
  	   String hql = "Select o From Concepto o "+
  	   "Where o.codigoConcepto = 209";
  	   
  	   java.util.List list = hibernateTemplate.find(hql);
  	   if(list.size()>0){
  		   Concepto concepto = (Concepto)list.get(0);
  		   return concepto;
  	   }else{
  		   logger.error("No existe el concepto Sellos");
  	     	throw new Exception("No existe el concepto Sellos");
  	   }
    }

	
}
