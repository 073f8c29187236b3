/*
 * Stores, reads and updates client-brand rows in the T_CLI_MARCAS table through Spring JDBC,
 * mapping each column to a CliMarca property. Every data method builds a fresh JdbcTemplate from
 * the injected DataSource, so setDataSource has to be called before any of them. Insert and update
 * bind parameters by position, so the column order in each SQL string must match the order of its
 * values array. The client code C_CLIENTE is the row key: both the lookup and the update select
 * the row by it.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliMarcaDao;
import com.midero.tarjetafiel.transacciones.negocio.CliMarca;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class CliMarcaDaoImpl implements CliMarcaDao {
    /**
     * Each statement's SQL text is logged at info level before it runs; the bound values are not
     * logged.
     */
    private Logger log = Logger.getLogger(CliMarcaDaoImpl.class);
    /**
     * Injected through setDataSource; every template built in this class draws its connections
     * from it.
     */
    private DataSource dataSource;
    /**
     * Reassigned at the start of each data method rather than built once, so it always uses the
     * current dataSource.
     */
    private JdbcTemplate jt; 
    
    /**
     * Inserts one row; the 15 listed columns and the 15 entries of values pair up by position,
     * e.g. the ninth placeholder C_MARCA receives getMarca().
     */
    public void grabarCliMarca(CliMarca pObject) {
        this.jt = new JdbcTemplate(this.dataSource);
        StringBuffer sqlInsert = new StringBuffer(200);
        sqlInsert.append("INSERT INTO T_CLI_MARCAS (");
        sqlInsert.append("C_CLIENTE");
        sqlInsert.append(",C_DIA_PAGO");
        sqlInsert.append(",C_ENVIO_RESUMEN");
        sqlInsert.append(",C_ESTADO");
        sqlInsert.append(",C_FECHA_ESTADO");
        sqlInsert.append(",C_FECHA_ING");
        sqlInsert.append(",C_LIMITE_FECHA");
        sqlInsert.append(",C_LIMITE_CREDITO");
        sqlInsert.append(",C_MARCA");
        sqlInsert.append(",C_MOTIVO_RECHAZO");
        sqlInsert.append(",C_OBS_COBR");
        sqlInsert.append(",C_OBS_CRED");
        sqlInsert.append(",C_OBSERVACION");
        sqlInsert.append(",C_SALDO");
        sqlInsert.append(",C_SIST_CREDITO");
        sqlInsert.append(")");
        sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // This order mirrors the column list above exactly; adding or moving a column means
        // changing both lists and the placeholder count together.
        Object[] values = {pObject.getCliente()
                ,pObject.getDiaPago()
                ,pObject.getEnvioResumen()
                ,pObject.getEstado()
                ,pObject.getFechaEstado()
                ,pObject.getFechaIngreso()
                ,pObject.getLimiteFecha()
                ,pObject.getLimiteCredito()
                ,pObject.getMarca()
                ,pObject.getMotivoRechazo()
                ,pObject.getObsCobr()
                ,pObject.getObsCred()
                ,pObject.getObservacion()
                ,pObject.getSaldo()
                ,pObject.getSistCredito()
                };
        this.log.info("SQL Ejecutado ==> " + sqlInsert.toString());
        this.jt.update(sqlInsert.toString(), values);
    }

    /**
     * Returns the single row whose C_CLIENTE equals id; queryForObject throws instead of returning
     * null when no row or more than one row matches, so callers must handle that exception for an
     * unknown client.
     */
    public CliMarca buscarCliMarca(Long id) {
        CliMarca result = null;
        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT * ");
        sql.append("FROM T_CLI_MARCAS ");
        sql.append("WHERE C_CLIENTE = ?");
        
        RowMapper mapper = new RowMapper(){

            // Numeric columns go through getLong, which yields 0 for SQL NULL, so a null
            // C_MOTIVO_RECHAZO comes back as Long 0 rather than null; dates, decimals and strings
            // keep null.
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                CliMarca pObject = new CliMarca();
                pObject.setCliente(new Long(rs.getLong("C_CLIENTE")));
                pObject.setMarca(new Long(rs.getLong("C_MARCA")));
                pObject.setEnvioResumen(new Long(rs.getLong("C_ENVIO_RESUMEN")));
                pObject.setDiaPago(new Long(rs.getLong("C_DIA_PAGO")));
                pObject.setSistCredito(new Long(rs.getLong("C_SIST_CREDITO")));
                pObject.setFechaIngreso(rs.getDate("C_FECHA_ING"));
                pObject.setEstado(new Long(rs.getLong("C_ESTADO")));
                pObject.setFechaEstado(rs.getDate("C_FECHA_ESTADO"));
                pObject.setMotivoRechazo(new Long(rs.getLong("C_MOTIVO_RECHAZO")));
                pObject.setObservacion(rs.getString("C_OBSERVACION"));
                pObject.setLimiteCredito(rs.getBigDecimal("C_LIMITE_CREDITO"));
                pObject.setLimiteFecha(rs.getDate("C_LIMITE_FECHA"));
                pObject.setObsCred(rs.getString("C_OBS_CRED"));
                pObject.setObsCobr(rs.getString("C_OBS_COBR"));
                pObject.setSaldo(rs.getBigDecimal("C_SALDO"));
                
                return pObject;
            }
            
        };
        this.log.info("SQL Ejecutado ==> " + sql.toString());
        // One template per call, as in the other methods, built just before the query runs.
        this.jt = new JdbcTemplate(this.dataSource);
        result = (CliMarca)this.jt.queryForObject(sql.toString(), new Object[] {id}, mapper);
        return result;
    }

    public void borrarCliMarca(Long id) {

    }

    public void borrarCliMarca(CliMarca pObject) {

    }

    /**
     * Overwrites every non-key column of the row for the object's client; the 14 SET values come
     * first and getCliente() comes last because the WHERE placeholder is the fifteenth parameter.
     */
    public void actualizarCliMarca(CliMarca pObject) {
        this.jt = new JdbcTemplate(this.dataSource);
        StringBuffer sqlUpdate = new StringBuffer(200);
        sqlUpdate.append("UPDATE T_CLI_MARCAS SET ");
        sqlUpdate.append("C_DIA_PAGO = ?");
        sqlUpdate.append(", C_ENVIO_RESUMEN = ?");
        sqlUpdate.append(", C_ESTADO = ?");
        sqlUpdate.append(", C_FECHA_ESTADO = ?");
        sqlUpdate.append(", C_FECHA_ING = ?");
        sqlUpdate.append(", C_LIMITE_FECHA = ?");
        sqlUpdate.append(", C_LIMITE_CREDITO = ?");
        sqlUpdate.append(", C_MARCA = ?");
        sqlUpdate.append(", C_MOTIVO_RECHAZO = ?");
        sqlUpdate.append(", C_OBS_COBR = ?");
        sqlUpdate.append(", C_OBS_CRED = ?");
        sqlUpdate.append(", C_OBSERVACION = ?");
        sqlUpdate.append(", C_SALDO = ?");
        sqlUpdate.append(", C_SIST_CREDITO = ?");
        sqlUpdate.append(" WHERE C_CLIENTE = ?");
        // Null properties are bound as SQL NULL, so an object with only some properties set clears
        // the other columns of the stored row.
        Object[] values = {pObject.getDiaPago()
                ,pObject.getEnvioResumen()
                ,pObject.getEstado()
                ,pObject.getFechaEstado()
                ,pObject.getFechaIngreso()
                ,pObject.getLimiteFecha()
                ,pObject.getLimiteCredito()
                ,pObject.getMarca()
                ,pObject.getMotivoRechazo()
                ,pObject.getObsCobr()
                ,pObject.getObsCred()
                ,pObject.getObservacion()
                ,pObject.getSaldo()
                ,pObject.getSistCredito()
                ,pObject.getCliente()
                };
        this.log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
        this.jt.update(sqlUpdate.toString(), values);
    }

    public List listarTodos(Filtro filtro) {
        filtro.getHQL();
        return null;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

}
