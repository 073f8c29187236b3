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

    /**
     * Returns the next id as a Long, separate from guardarGestionCliente.
     */
    public Long getIdSecuenciaGestionCliente();

    public boolean tieneAsignacionVigente(Long idCliente);

    public boolean isCuentaCerrada(Long idCliente);

    public List<GestionClienteFlex> informeGestionCliente(Date desde, Date hasta);

    public void actualizarConsumos();

    public List<GestionClienteFlex> listarGestionCliente();

    public List<GestionClienteFlex> listarGestionesVigentes();

    public List<GestionClienteFlex> listarGestionesVencidas();

    public List<GestionClienteFlex> listarByIdOperador(Long idOperador);

    public List<GestionClienteFlex> listarSinConsumo(Long idOperador);

    public List<GestionClienteFlex> listarConConsumo(Long idOperador);

    /**
     * The period is passed as a String, so its format is not checked by type.
     */
    public String generarArchivo(String periodo, String usuarioSistema);

    public List<SirtacAliCuota> getAlicuotas();

    public String setAlicuotas(List<SirtacAliCuota> alicuotas);

    public String subirPadron();

    public List<SolicitudWeb> getSolicitudes();

    /**
     * Thirteen positional String parameters. Swapping two of them still compiles, so argument
     * order must match exactly.
     */
    public String actualizarSoliciutd(Long id, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12, String p13);

    /**
     * The Long parameters are positional and unnamed, so the compiler cannot catch reordered ids.
     */
    public List<AsistenciaPersonal> getAsistencia(Long p1, Long p2, Long p3);

    public String actualizarAsistencia(Long p1, String p2, String p3, String p4, String p5, String p6);

    /**
     * Mixes positional Long and String parameters; same ordering risk as actualizarSoliciutd.
     */
    public String insertarAsistencia(Long p1, Long p2, Long p3, Long p4, String p5, String p6, String p7, String p8, String p9);

    public List<OperadorAsistencia> getOperadores();

}
