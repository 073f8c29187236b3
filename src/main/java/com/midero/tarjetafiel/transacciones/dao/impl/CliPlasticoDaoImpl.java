/*
 * Writes card-plastic rows into T_CLI_PLASTICO and checks whether a card number is already stored,
 * using Spring JDBC over an injected DataSource. Both working methods create a new JdbcTemplate
 * from that DataSource on each call, so setDataSource must run first. noExistPlastico counts rows
 * with the same four number parts, which lets a number be checked before grabarCliPlastico stores
 * it.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliPlasticoDao;
import com.midero.tarjetafiel.transacciones.negocio.CliPlastico;

import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class CliPlasticoDaoImpl implements CliPlasticoDao {
    private Logger log = Logger.getLogger(CliPlasticoDaoImpl.class);
    private DataSource dataSource;
    /**
     * Rebuilt from dataSource inside each data method; the field only holds the template of the
     * latest call.
     */
    private JdbcTemplate jt;
    
    /**
     * Inserts one row with 16 positional parameters; the column list and the values array must
     * stay in the same order, e.g. C_NRO_1 through C_NRO_4 are parameters nine to twelve.
     */
    public void grabarCliPlastico(CliPlastico pObject) {
        this.jt = new JdbcTemplate(this.dataSource);
        StringBuffer sqlInsert = new StringBuffer(200);
        sqlInsert.append("INSERT INTO T_CLI_PLASTICO (");
        sqlInsert.append("C_CLIENTE");
        sqlInsert.append(",C_COD_SEGURIDAD");
        sqlInsert.append(",C_ESTADO");
        sqlInsert.append(",C_FEC_EMBOZO");
        sqlInsert.append(",C_FECHA_ESTADO");
        sqlInsert.append(",C_FEC_VTO");
        sqlInsert.append(",C_MARCA");
        sqlInsert.append(",C_MOTIVO_CANC");
        sqlInsert.append(",C_NRO_1");
        sqlInsert.append(",C_NRO_2");
        sqlInsert.append(",C_NRO_3");
        sqlInsert.append(",C_NRO_4");
        sqlInsert.append(",C_NRO_ADIC");
        sqlInsert.append(",C_OBSERVACION");
        sqlInsert.append(",C_OPERADOR");
        sqlInsert.append(",C_UTILIZADA");
        sqlInsert.append(")");
        sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        Object[] values = {pObject.getCliente()
        ,pObject.getCodSeguridad()
        ,pObject.getEstado()
        ,pObject.getFechaEmbozo()
        ,pObject.getFechaEstado()
        ,pObject.getFechaVto()
        ,pObject.getMarca()
        ,pObject.getMotivoCanc()
        ,pObject.getNro1()
        ,pObject.getNro2()
        ,pObject.getNro3()
        ,pObject.getNro4()
        ,pObject.getNroAdic()
        ,pObject.getObservacion()
        ,pObject.getOperador()
        ,pObject.getUtilizada()
        };
        this.log.info("SQL Ejecutado ==> " + sqlInsert.toString());
        this.jt.update(sqlInsert.toString(), values);
    }
    
    /**
     * Returns true when no row has all four number parts equal to the given ones; one matching row
     * gives cant = 1 and so false. A null part compares as unknown in SQL, matches nothing, and so
     * yields true.
     */
    public boolean noExistPlastico(CliPlastico pObject) {
        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT COUNT(*)");
        sql.append(" FROM T_CLI_PLASTICO");
        sql.append(" WHERE C_NRO_1 = ?");
        sql.append(" AND C_NRO_2 = ?");
        sql.append(" AND C_NRO_3 = ?");
        sql.append(" AND C_NRO_4 = ?");
        Object[] values = {pObject.getNro1()
        ,pObject.getNro2()
        ,pObject.getNro3()
        ,pObject.getNro4()
        };
        this.log.info("SQL Ejecutado ==> " + sql.toString());
        this.jt = new JdbcTemplate(this.dataSource);
        int cant = this.jt.queryForInt(sql.toString(), values);
        return cant == 0;
    }

    public CliPlastico buscarCliPlastico(Long id) {
        return null;
    }

    public void borrarCliPlastico(Long id) {

    }

    public void borrarCliPlastico(CliPlastico pObject) {

    }

    public void actualizarCliPlastico(CliPlastico pObject) {

    }

    public List listarTodos(Filtro filtro) {
        filtro.getHQL();
        return null;
    }

    public List obtenerPlasticosARenovar() {
        return null;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

}
