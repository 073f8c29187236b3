/*
 * Records one merchant current-account entry, with sign -1, for a merchant liquidation's total of
 * payments. ejecutarCommand stores and builds the concept of conceptoDetalle, then calls
 * guardarCtaCte, which reads that stored concept. guardarCtaCte tags the entry with
 * conceptoDetalle and, when the concept has any detail, with that detail's debit and credit
 * account numbers. It then saves the entry through grabarCtaCteComercio. conceptoDetalle and
 * liqComercio must be set before execution.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class TotalLiquidacionCommand extends Command implements ICommand {


	protected ConceptoDetalle conceptoDetalle;
	
	protected Long codOperador;
	
	protected CodComercio codComercio;
	
	protected LiqComercio liqComercio;
	
	protected Date fechaFacturacion;
	
	protected Long idTransaccion;
	
	protected Double importe;
	
	Concepto concepto;
	
	private static Logger logger = Logger.getLogger(TotalLiquidacionCommand.class);
	
    public TotalLiquidacionCommand(HibernateTemplate hibernateTemplate) {
        this.hibernateTemplate = hibernateTemplate;

    }

    protected void ejecutarCommand() {
    	// The concept is kept in a field because guardarCtaCte reads it after this call.
    	concepto = conceptoDetalle.getConcepto();
    	concepto.armarConcepto();
		  	guardarCtaCte();
    }


	private void guardarCtaCte() {
    	CtaCteComercio newCtaCteComercio = null;
    	ConceptoDetalle conDet = null;
    	// When the concepto has any detail, conDet is set to this command's conceptoDetalle.
    	Iterator iter = concepto.getConceptoDetalleSet().iterator();
    	// The loop walks the whole set only to learn whether it is non-empty; the last value it
    	// leaves is replaced just below.
    	while(iter.hasNext()){
    		conDet = (ConceptoDetalle)iter.next();
    	}
    	if(conDet != null){
    		conDet = conceptoDetalle;
    	}
		newCtaCteComercio = new CtaCteComercio();
    	// Sign -1, whereas the client entries written by the other commands here use 1.
    	newCtaCteComercio.setSigno(new Integer("-1"));
		newCtaCteComercio.setContabilizado("N");
		newCtaCteComercio.setCodComercio(codComercio);
		// The entry carries this conceptoDetalle, and its account numbers come from the same detail.
		newCtaCteComercio.setConceptoDetalle(conceptoDetalle);
		newCtaCteComercio.setEstadoImpacto("C");
		newCtaCteComercio.setIdTranascciones(idTransaccion);
		newCtaCteComercio.setFechaContable(new java.sql.Timestamp(Calendar.getInstance().getTimeInMillis()));
		// The billing date is the injected fechaFacturacion, while the accounting date and the
		// timestamp use the current clock.
		newCtaCteComercio.setFechaFacturacion(fechaFacturacion);
		newCtaCteComercio.setIdOperador(codOperador);
		newCtaCteComercio.setIdOrigen(new Long(2));
		// When the concept has no details, both account fields stay unset. Otherwise each account
		// number is rendered as a decimal string, so 41101 becomes "41101".
		if(conDet != null){
			newCtaCteComercio.setCtacontabledebe(""+conDet.getCtacontabledebe().longValue());
			newCtaCteComercio.setCtacontablehaber(""+conDet.getCtacontablehaber().longValue());
		}
			
		// The amount comes from the liquidation's total of payments, not from the importe field.
		newCtaCteComercio.setImporte(liqComercio.getTotalDePagos());
		logger.info("IMPORTE: "+newCtaCteComercio.getImporte());
		

		newCtaCteComercio.setTimestamp(new java.sql.Timestamp(Calendar.getInstance().getTimeInMillis()));
		newCtaCteComercio.setNroCuota(new Integer(1));
		newCtaCteComercio.setLiqComercio(liqComercio);
		grabarCtaCteComercio(newCtaCteComercio);
	}
}
