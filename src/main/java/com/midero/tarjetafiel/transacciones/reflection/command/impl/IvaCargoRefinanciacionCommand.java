/*
 * Charges the IVA on a fixed refinancing fee as a single current-account row and adds it to the
 * client's credit-line balance. ejecutarCommand first prepares the concept of conceptoDetalle. It
 * then reads the current version of that concept's price list for the client and takes the fixed
 * amount from its first detail. It derives the IVA part of that amount and hands it to
 * guardarCtaCte, which saves the row and updates saldoLinea. Any failure during the price-list
 * lookup, or a version with no details, stops the command with an IllegalStateException before
 * anything is saved.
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

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class IvaCargoRefinanciacionCommand extends Command implements ICommand {

    protected ConceptoDetalle conceptoDetalle;

    protected Long codOperador;

    protected ClienteTransaccion clienteTransaccion;

    protected ClienteTransaccion clienteTransaccionAdicional;

    protected LiqClienteRepactacion liqClienteRepactacion;

    private static Logger logger = Logger.getLogger(IvaCargoRefinanciacionCommand.class);

    private double saldo = 0;

    protected Long idTransaccion;

    /**
     * Create a IvaCargoRefinanciacionCommand with the hibernateTemplate.
     * 
     * @param hibernateTemplate
     */
    public IvaCargoRefinanciacionCommand(HibernateTemplate hibernateTemplate) {
        this.hibernateTemplate = hibernateTemplate;
    }

    @Override
    protected void ejecutarCommand() {
        // Both preparation calls on the concept run before the price-list lookup below.
        Concepto concepto = conceptoDetalle.getConcepto();
        concepto.armarConcepto();
        concepto.armarReglaConcepto();

        ListaPrecioVersion listaPrecio = null;
        try {
            // Any exception from the lookup is logged and rethrown as IllegalStateException, so no
            // row is written.
            listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente()).getVersionVigente();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
        // A price-list version without details also aborts, naming the list in the message.
        if (listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
            String mensaje = "No existe un detalle para el cargo fijo la lista de precio "
                    + listaPrecio.getListaPrecio().getDescripcion();
            logger.error(mensaje);
            throw new IllegalStateException(mensaje);
        }
        // Only the first element returned by toArray is used as the fixed charge.
        ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio.getDetallesListaPrecio().toArray()[0];
        double importeFijo = listaPrecioDetalle.getMonto();
        double porcentajeIva = getIva();
        // Example: if getIva returns 0.21 and the fixed amount is 100, importeConIva is 121 and
        // importeIva is 21, which equals importeFijo times porcentajeIva up to double rounding.
        double importeConIva = importeFijo * (porcentajeIva + 1);
        double importeIva = importeConIva - importeFijo;
        guardarCtaCte(importeIva);
    }

    private void guardarCtaCte(double importeIva) {
        CtaCteCliente newCtaCteCliente = new CtaCteCliente();

        if (clienteTransaccionAdicional != null) {
            newCtaCteCliente.setIdAdicional(clienteTransaccionAdicional.getIdCliente());
        } else {
            newCtaCteCliente.setIdAdicional(clienteTransaccion.getIdCliente());
        }

        // Always billed as installment 1 of the client's payment schedule.
        newCtaCteCliente.setFechaFacturacion(Fecha.getFechaPago(clienteTransaccion.getIndividuo().getDiaPago()
                .getDiaPago(), 1));

        // Unlike the per-installment commands, the accounting date here is the current time, not
        // the billing date.
        newCtaCteCliente.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        newCtaCteCliente.setSigno(new Integer("1"));
        newCtaCteCliente.setContabilizado("N");
        newCtaCteCliente.setIdTranascciones(idTransaccion);
        newCtaCteCliente.setClienteTransaccion(clienteTransaccion);
        newCtaCteCliente.setConceptoDetalle(conceptoDetalle);
        newCtaCteCliente.setEstadoImpacto("C");
        newCtaCteCliente.setIdOperador(codOperador);
        newCtaCteCliente.setIdOrigen(new Long(2L));
        newCtaCteCliente.setImporte(new BigDecimal(importeIva));
        logger.info("IMPORTE: " + newCtaCteCliente.getImporte());
        newCtaCteCliente.setImporteImputado(new BigDecimal(0));
        newCtaCteCliente.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        newCtaCteCliente.setNroCuota(new Integer(1));
        grabarCtaCteCliente(newCtaCteCliente);
        // signo is 1, so saldo grows by the IVA amount, for example 21.
        saldo += newCtaCteCliente.getImporte().doubleValue() * newCtaCteCliente.getSigno().intValue();
        // The balance update happens inside guardarCtaCte right after the save, for example 1000
        // plus 21 gives 1021.
        clienteTransaccion.setSaldoLinea(new BigDecimal(clienteTransaccion.getSaldoLinea().doubleValue() + saldo));
    }

}
