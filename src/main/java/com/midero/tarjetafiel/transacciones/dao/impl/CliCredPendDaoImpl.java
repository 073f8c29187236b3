/*
 * Inserts pending credit-change records into T_CLI_CREDPEND through a JdbcTemplate created from
 * the injected DataSource on each insert. Ten column names, ten placeholders and ten bound values
 * are matched by position. buscarCliCredPend returns null, listarTodos returns null, and the
 * delete and update methods run no SQL.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliCredPendDao;
import com.midero.tarjetafiel.transacciones.negocio.CliCredPend;

import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class CliCredPendDaoImpl implements CliCredPendDao{

	private Logger log = Logger.getLogger(CliCredPendDaoImpl.class);
	private DataSource dataSource;
	
	/** JdbcTemplate */
	private JdbcTemplate jt;
	
	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.transacciones.dao.CliCredPendDao#grabarCliCredPend(com.midero.tarjetafiel.transacciones.negocio.CliCredPend)
	 */
	public void grabarCliCredPend(CliCredPend credPend){
    	
    	// Built on each call from dataSource, which must be injected through setDataSource
    	// beforehand.
    	this.jt = new JdbcTemplate(this.dataSource);
    	
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO T_CLI_CREDPEND (");
		// Ten columns in all; their order must match both the placeholders and the values array
		// below.
		sqlInsert.append("C_CLIENTE");
		sqlInsert.append(",C_CREDITO_ANT"); 	
		sqlInsert.append(",C_CREDITO_NUE"); 	
		sqlInsert.append(",C_ESTADO"); 	
		sqlInsert.append(",C_EST_REVER"); 	
		sqlInsert.append(",C_FECHA_ANT"); 	
		sqlInsert.append(",C_FECHA_AUTOR"); 	
		sqlInsert.append(",C_FECHA_SOLIC"); 	
		sqlInsert.append(",C_OPER_AUTOR"); 	
		sqlInsert.append(",C_OPER_SOLIC"); 	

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

		sqlInsert.append(")");
		
		// Entries bind by position, so getFechaAuto() goes to C_FECHA_AUTOR and getOperAuto() to
		// C_OPER_AUTOR despite the different spellings.
		Object values[] = new Object[]{
				credPend.getCliente()
			     ,credPend.getCreditoAnt()		
			     ,credPend.getCreditoNue()		
			     ,credPend.getEstado()			
			     ,credPend.getEstadoRever()			
			     ,credPend.getFechaAnt()			
			     ,credPend.getFechaAuto()			
			     ,credPend.getFechaSolic()			
			     ,credPend.getOperAuto()			
			     ,credPend.getOperSolic() 		
		};
    	
    	log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		// The row count from update is discarded; SQL failures propagate as Spring's unchecked
		// DataAccessException.
		this.jt.update(sqlInsert.toString(), values);
    }
    
    
    
    public CliCredPend buscarCliCredPend(Long id){
    	return null;
    }
    
    
    public void borrarCliCredPend(Long id){
    }
    
    
    public void borrarCliCredPend(CliCredPend pObject){
    }
    
    
	public void actualizarCliCredPend(CliCredPend pObject){
    }
    
    
	/**
	 * Always returns null, after calling getHQL on filtro, which throws NullPointerException when
	 * filtro is null.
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
