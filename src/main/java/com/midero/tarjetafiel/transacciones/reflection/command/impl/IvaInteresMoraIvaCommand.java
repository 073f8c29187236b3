/*
 * Records the IVA on a given amount as one row in the client's auxiliary current account, dated at
 * the closing date of liqCliente. ejecutarCommand prepares the concept and looks up its current
 * price-list version. It only logs errors from that lookup, and the version plays no part in the
 * amount. It then multiplies importe by getIva and passes the result to guardarCtaCte, which
 * builds and saves a CtaCteClienteAux through the inherited grabarCtaCteClienteAux. saldoLinea is
 * left untouched.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteClienteAux;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Graba el detalle de la cuenta auxiliar del cliente con el iva sobre el importe recibido.
 * No actualiza el saldo de la linea del cliente.
 */
public class IvaInteresMoraIvaCommand extends Command implements ICommand {

    protected ConceptoDetalle conceptoDetalle;

    protected Long codOperador;

    /**
     * Base amount on which the IVA is computed; it must be set before running, since unboxing a
     * null Double throws NullPointerException.
     */
    protected Double importe;

    protected ClienteTransaccion clienteTransaccion;

    /**
     * Supplies the closing date used for every date on the row, and the row is linked to it.
     */
    protected LiqCliente liqCliente;

    protected Long idTransaccion;

    private static Logger logger = Logger.getLogger(IvaInteresMoraIvaCommand.class);

    private double saldo = 0;

    /**
     * Create a IvaInteresMoraIvaCommand with the hibernateTemplate.
     * 
     * @param hibernateTemplate
     */
    public IvaInteresMoraIvaCommand(HibernateTemplate hibernateTemplate) {
        this.hibernateTemplate = hibernateTemplate;
    }

    @Override
    protected void ejecutarCommand() {
        Concepto concepto = conceptoDetalle.getConcepto();
        concepto.armarConcepto();
        concepto.armarReglaConcepto();

        ListaPrecioVersion listaPrecio = null;
        try {
            // A failed lookup is logged and the command continues with listaPrecio left null.
            listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente()).getVersionVigente();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        // The null check keeps a failed lookup from throwing here; an empty detail set is only
        // logged.
        if (listaPrecio != null && listaPrecio.getDetallesListaPrecio().toArray().length == 0) {
            logger.error("No existe un detalle para el cargo fijo la lista de precio "
                    + listaPrecio.getListaPrecio().getDescripcion());
        }
        double porcentajeIva = getIva();
        // Example: importe 50 with getIva returning 0.21 gives an IVA of 10.5.
        double importeIva = this.importe * porcentajeIva;
        guardarCtaCte(importeIva);
    }

    private void guardarCtaCte(double importeIva) {
        CtaCteClienteAux newCtaCteClienteAux = new CtaCteClienteAux();
        newCtaCteClienteAux.setSigno(new Integer("1"));
        newCtaCteClienteAux.setContabilizado("N");
        newCtaCteClienteAux.setClienteTransaccion(clienteTransaccion);
        newCtaCteClienteAux.setConceptoDetalle(conceptoDetalle);
        newCtaCteClienteAux.setEstadoImpacto("C");
        newCtaCteClienteAux.setIdTranascciones(idTransaccion);
        // Accounting date, billing date and timestamp all take liqCliente.getFechaCierre, so the
        // row is dated at the closing rather than now.
        newCtaCteClienteAux.setFechaContable(new Timestamp(liqCliente.getFechaCierre().getTime()));
        newCtaCteClienteAux.setFechaFacturacion(new Timestamp(liqCliente.getFechaCierre().getTime()));
        newCtaCteClienteAux.setIdOperador(codOperador);
        newCtaCteClienteAux.setIdOrigen(new Long(2L));
        newCtaCteClienteAux.setImporte(new BigDecimal(importeIva));
        newCtaCteClienteAux.setImporteImputado(new BigDecimal(0));
        newCtaCteClienteAux.setTimestamp(new Timestamp(liqCliente.getFechaCierre().getTime()));
        newCtaCteClienteAux.setNroCuota(new Integer(1));
        newCtaCteClienteAux.setLiqCliente(liqCliente);
        // Saved to the auxiliary account; no idAdicional is set and saldo is not touched.
        grabarCtaCteClienteAux(newCtaCteClienteAux);
    }

}
