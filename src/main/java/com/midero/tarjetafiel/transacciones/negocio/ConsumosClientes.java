/*
 * Holds one customer consumption as nine untyped fields, each with a plain getter and setter and
 * no logic or validation. Every field starts null and accepts any value, so readers must cast to
 * the type they expect. Although the class is Serializable, serializing an instance only succeeds
 * when each stored value is itself serializable.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.io.Serializable;

/**
 * Representa un consumo de un cliente.
 */
public class ConsumosClientes implements Serializable {

    /**
     * Declared as Object, so nothing here ties a value to a merchant, date or amount type.
     */
    private Object comercio;
    private Object fecha;
    private Object transaccion;
    private Object cuota;
    private Object importe;
    private Object codigo;
    private Object idTipoConcepto;
    private Object cliente;
    private Object estadoImpacto;

    public Object getEstadoImpacto() {
        return estadoImpacto;
    }

    public void setEstadoImpacto(Object estadoImpacto) {
        this.estadoImpacto = estadoImpacto;
    }

    public Object getComercio() {
        return comercio;
    }

    public void setComercio(Object comercio) {
        this.comercio = comercio;
    }

    public Object getFecha() {
        return fecha;
    }

    public void setFecha(Object fecha) {
        this.fecha = fecha;
    }

    public Object getTransaccion() {
        return transaccion;
    }

    public void setTransaccion(Object transaccion) {
        this.transaccion = transaccion;
    }

    public Object getCuota() {
        return cuota;
    }

    public void setCuota(Object cuota) {
        this.cuota = cuota;
    }

    public Object getImporte() {
        return importe;
    }

    public void setImporte(Object importe) {
        this.importe = importe;
    }

    public Object getCodigo() {
        return codigo;
    }

    public void setCodigo(Object codigo) {
        this.codigo = codigo;
    }

    public Object getIdTipoConcepto() {
        return idTipoConcepto;
    }

    public void setIdTipoConcepto(Object idTipoConcepto) {
        this.idTipoConcepto = idTipoConcepto;
    }

    public Object getCliente() {
        return cliente;
    }

    public void setCliente(Object cliente) {
        this.cliente = cliente;
    }

}
