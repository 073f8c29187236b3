/*
 * Writes entries of a client's situation log into T_COB_SIT_LOG, one INSERT per call, through a
 * JdbcTemplate built from the injected DataSource. The insert binds 11 values in the same order as
 * its 11 column names. Of the other data methods, buscarCliCobSitLog returns null and the rest run
 * no SQL.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliCobSitLogDao;
import com.midero.tarjetafiel.transacciones.negocio.CliCobSitLog;

import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class CliCobSitLogDaoImpl implements CliCobSitLogDao {
	
	private Logger log = Logger.getLogger(CliCobSitLogDaoImpl.class);
	private DataSource dataSource;
	
	/** JdbcTemplate */
	private JdbcTemplate jt;
    
	
	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.transacciones.dao.CliCobSitLogDao#grabarCliCobSitLog(com.midero.tarjetafiel.transacciones.negocio.CliCobSitLog)
	 */
	public void grabarCliCobSitLog(CliCobSitLog situacionLog){
    	
    	// A fresh template over the current dataSource; setDataSource must have been called first.
    	this.jt = new JdbcTemplate(this.dataSource);
    	
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO T_COB_SIT_LOG (");
		// The 11 column names and 11 placeholders below pair with the values array by position, so
		// the three lists must change together.
		sqlInsert.append("C_CLIENTE"    ); 	
		sqlInsert.append(",C_FECHA" 		); 	
		sqlInsert.append(",C_HORA" 		); 
		sqlInsert.append(",C_SIT_COD" 		); 
		sqlInsert.append(",C_EDO" 		); 
		sqlInsert.append(",C_NRO_LIQ" 		); 
		sqlInsert.append(",C_RESPO" 		); 
		sqlInsert.append(",C_USUARIO" 		);	
		sqlInsert.append(",C_SALDO" 		); 
		sqlInsert.append(",C_SIT_DESC" 		); 
		sqlInsert.append(",C_PLAN" 		); 
		sqlInsert.append(")"); 	
		
		sqlInsert.append("VALUES(");

		sqlInsert.append("?"); 	
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		

		sqlInsert.append(")");
		
		// Bound by index: getCliente() fills C_CLIENTE and getPlan() fills C_PLAN; null entries
		// are stored as SQL NULL.
		Object values[] = new Object[]{
				situacionLog.getCliente()
				,situacionLog.getFecha()	
				,situacionLog.getHora()		
				,situacionLog.getSitCod()	
				,situacionLog.getEdo()	
				,situacionLog.getNroLiq()	
				,situacionLog.getRespo()	
				,situacionLog.getUsuario()	
				,situacionLog.getSaldo()	
				,situacionLog.getSitDesc()	
				,situacionLog.getPlan()
		};
    	
    	log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		// The affected-row count is ignored; failures surface as Spring's unchecked
		// DataAccessException.
		this.jt.update(sqlInsert.toString(), values);
    }
    
    
    
    public CliCobSitLog buscarCliCobSitLog(Long id){
    	return null;
    }
    
    
    public void borrarCliCobSitLog(Long id){
    }
    
    
    public void borrarCliCobSitLog(CliCobSitLog pObject){
    }
    
    
	public void actualizarCliCobSitLog(CliCobSitLog pObject){
    }
    
    
	/**
	 * Returns null for any filtro, and a null filtro throws NullPointerException at the getHQL
	 * call.
	 */
	public List listarTodos(Filtro filtro){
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
