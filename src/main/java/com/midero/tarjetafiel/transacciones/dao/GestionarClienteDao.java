/*
 * Declares the data-access operations for client management: looking up clients, saving management
 * records and their logs, listing and reporting managements, maintaining aliquots, handling web
 * requests and recording operator attendance. Each operation is a method signature only, so
 * behaviour lives in the implementing classes.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.general.negocio.GestionCliente;
import com.midero.tarjetafiel.general.negocio.GestionClienteLog;
import com.midero.tarjetafiel.transacciones.negocio.AsistenciaPersonal;
import com.midero.tarjetafiel.transacciones.negocio.GestionClienteFlex;
import com.midero.tarjetafiel.transacciones.negocio.OperadorAsistencia;
import com.midero.tarjetafiel.transacciones.negocio.SirtacAliCuota;
import com.midero.tarjetafiel.transacciones.negocio.SolicitudWeb;

import java.util.Date;
import java.util.List;

public interface GestionarClienteDao {

    public String getNombreClienteById(Long idCliente);

    public void guardarGestionClienteLog(GestionClienteLog gestionClienteLog);

    public void guardarGestionCliente(GestionCliente gestionCliente);

    public Long getIdSecuenciaGestionCliente();

    public boolean tieneAsignacionVigente(Long idCliente);

    public boolean isCuentaCerrada(Long idCliente);

    /**
     * The range is given as two Date bounds, desde first and hasta second, in that parameter
     * order.
     */
    public List<GestionClienteFlex> informeGestionCliente(Date desde, Date hasta);

    /**
     * Takes no input and returns nothing, so its effect shows only through later queries such as
     * the listing methods.
     */
    public void actualizarConsumos();

    public List<GestionClienteFlex> listarGestionCliente();

    public List<GestionClienteFlex> listarGestionesVigentes();

    public List<GestionClienteFlex> listarGestionesVencidas();

    /**
     * These three listings are filtered by the same operator id.
     */
    public List<GestionClienteFlex> listarByIdOperador(Long idOperador);

    public List<GestionClienteFlex> listarSinConsumo(Long idOperador);

    public List<GestionClienteFlex> listarConConsumo(Long idOperador);

    /**
     * The dates are passed as Strings, so their format is not checked by type.
     */
    public String generarArchivo(String fechaDesde, String fechaHasta);

    public List<SirtacAliCuota> getAlicuotas();

    /**
     * Takes the whole list in one call and reports its outcome as a String instead of a typed
     * result.
     */
    public String setAlicuotas(List<SirtacAliCuota> alicuotas);

    public String subirPadron();

    public List<SolicitudWeb> getSolicitudes();

    /**
     * Every field after the Long id is a positional String, so swapped values such as nombre and
     * apellido are not caught by the compiler.
     */
    public String actualizarSoliciutd(Long id, String estado, String observacion, String nombre, String apellido, String telefono, String domicilio, String email, String fechaNacimiento, String estadoCivil, String hijos, String actividad, String vencimiento, String nroSolicitud);

    /**
     * The Long parameters are positional, so the compiler cannot catch reordered values.
     */
    public List<AsistenciaPersonal> getAsistencia(Long operador, Long mes, Long anio);

    /**
     * Updates an existing row chosen by its id, while insertarAsistencia creates one from an
     * operator plus day, month and year.
     */
    public String actualizarAsistencia(Long id, String horaManEnt, String horaManSal, String horaTarEnt, String horaTarSal, String observacion);

    public String insertarAsistencia(Long operador, Long dia, Long mes, Long anio, String horaManEnt, String horaManSal, String horaTarEnt, String horaTarSal, String observacion);

    public List<OperadorAsistencia> getOperadores();

}
