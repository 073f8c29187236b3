package com.midero.tarjetafiel.transacciones.dto;

/**
 * Parameter type of PagosClienteService.registrarPagoJudicialCliente, whose implementation reads
 * nothing from it.
 */
public class ClienteMovimientoDTO {
}
