/*
 * Appends client situation-log entries to T_CLI_SIT_LOG through Spring JDBC, one INSERT per call,
 * with a JdbcTemplate built fresh from the injected DataSource each time, so setDataSource must be
 * called first.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliSituacionLogDao;
import com.midero.tarjetafiel.transacciones.negocio.CliSituacionLog;

import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class CliSituacionLogDaoImpl implements CliSituacionLogDao {
    private Logger log = Logger.getLogger(CliSituacionLogDaoImpl.class);
    private DataSource dataSource;
    private JdbcTemplate jt;
    
    /**
     * Six columns pair by position with six values, e.g. the fifth placeholder C_SIT_COD takes
     * getSitCod(); adding a column means extending both lists and the placeholder count together.
     */
    public void grabarCliSituacionLog(CliSituacionLog pObject) {
        this.jt = new JdbcTemplate(this.dataSource);
        StringBuffer sqlInsert = new StringBuffer(200);
        sqlInsert.append("INSERT INTO T_CLI_SIT_LOG (");
        sqlInsert.append("C_CLIENTE");
        sqlInsert.append(",C_CONSUMO");
        sqlInsert.append(",C_FECHA");
        sqlInsert.append(",C_HORA");
        sqlInsert.append(",C_SIT_COD");
        sqlInsert.append(",C_USUARIO");
        sqlInsert.append(")");
        sqlInsert.append("VALUES(?,?,?,?,?,?)");
        Object[] values = {pObject.getCliente()
                ,pObject.getConsumo()
                ,pObject.getFecha()
                ,pObject.getHora()
                ,pObject.getSitCod()
                ,pObject.getUsuario()
                };
        // Only the SQL text with its placeholders is logged, not the entry's values.
        this.log.info("SQL Ejecutado ==> " + sqlInsert.toString());
        this.jt.update(sqlInsert.toString(), values);
    }

    public CliSituacionLog buscarCliSituacionLog(Long id) {
        return null;
    }

    public void borrarCliSituacionLog(Long id) {

    }

    public void borrarCliSituacionLog(CliSituacionLog pObject) {

    }

    public void actualizarCliSituacionLog(CliSituacionLog pObject) {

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
