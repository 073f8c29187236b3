/*
 * Declares storage and account queries for ClienteTransaccion clients. Beyond id-keyed CRUD it
 * offers several lookup variants (plain, Flex, individuo, judicial, garante) and three paging
 * styles. It also has account operations over balances, due dates, payments, mora charges, credit
 * lines and cash-box arqueo. Results come back as domain objects, raw Lists, a Page, boxed numbers
 * or Dates.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.commons.paginacion2.Page;
import com.midero.tarjetafiel.transacciones.negocio.Abogado;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface ClienteTransaccionDao {

    public void grabarCliente(ClienteTransaccion p);

    public ClienteTransaccion buscarCliente(Long id);

    public ClienteTransaccion buscarClienteFlex(Long id);

    public ClienteTransaccion buscarClienteIndividuo(Long id);

    public void borrarCliente(Long id);

    public void borrarCliente(ClienteTransaccion p);

    public void actualizarCliente(ClienteTransaccion p);

    public List listarTodos(Filtro filtro);

    public List listarTodosAdicionalesFlex(Filtro filtro);

    public ClienteTransaccion getClienteTitularFlex(Long idCliente);

    public ClienteTransaccion buscarClienteConsultaFlex(Filtro filtro);

    /**
     * Declared to throw a checked Exception, as is listarTodosFlex further down. The other methods
     * here declare none.
     */
    public List buscarClientesListFlex(Filtro filtro, Paginador paginador) throws Exception;

    /**
     * Takes a Paginador object, while listarTodosPage below takes a page number and page size as
     * ints and returns a Page.
     */
    public List listarTodosPagina(Filtro filtro, Paginador paginador);

    public Page listarTodosPage(Filtro filtro, int numeroPagina, int tamanioPagina);

    public PlasticoCliente buscarPlasticoActivo(Long idCliente);

    /**
     * pagoTotal is a Boolean wrapper, so implementations can receive null as well as true or
     * false.
     */
    public void verificarEstadoCuentaCliente(ClienteTransaccion clienteTransaccion, Boolean pagoTotal);

    /**
     * Same as the overload above, but it also takes a receipt id.
     */
    public void verificarEstadoCuentaCliente(ClienteTransaccion clienteTransaccion, Boolean pagoTotal, Long idRecibo);

    public Integer getDiaPagoCliente(Long idCliente);

    public List buscarFuturosVencimiento(ClienteTransaccion cliente);

    public Double calcularSaldoEnLinea(Long idCliente);

    public List buscarFuturosVencimientoResumenClentes(ClienteTransaccion clienteTransaccion, Date fechaResumen);

    public ClienteTransaccion getClienteGaranteFlex(ClienteTransaccion cliente);

    public Date getFechaDelUltimoPago(Long idCliente);

    /**
     * Both arguments are ids: the cash box and its opening.
     */
    public Long realizarArqueo(Long idCaja, Long idCajaApertura);

    public ClienteTransaccion buscarClienteJudicial(ClienteTransaccion cliente, Abogado abogado);

    /**
     * Returns a primitive int, so it cannot use null to report a client that has no adicionales.
     * An implementation has to choose a number for that case.
     */
    public int getMaximoNroAdicional(Long idCliente);

    public Long getTransaccionCargoMora(Long idCliente);

    public List listarTodosFlex(Filtro filtro, Paginador paginador, Filtro filtroParamiliar) throws Exception;

    public List listarTodosGaranteFlex(Filtro filtro);

    /**
     * Takes the new line as a BigDecimal and returns a Long, whereas calcularSaldoEnLinea returns
     * a Double.
     */
    public Long actualizarLineaCredito(ClienteTransaccion cliente, BigDecimal nuevaLinea);

}
