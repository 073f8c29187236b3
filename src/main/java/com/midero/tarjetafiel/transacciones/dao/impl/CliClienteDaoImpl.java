/*
 * Reads and writes client rows in T_CLIENTES using Spring's JdbcTemplate over an injected
 * DataSource. Inserts and updates build SQL with one "?" per column and bind an Object array whose
 * order must match the column list exactly. noExisteCliCliente checks whether a CUIL is already
 * stored, getLastId reports the highest stored client id, and buscarCliCliente loads one row into
 * a CliCliente through an inline RowMapper. Each method that runs SQL first replaces the shared jt
 * field with a new template over dataSource, so setDataSource must be called before any of them.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.CliCliente;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class CliClienteDaoImpl implements CliClienteDao{

	/**
	 * Each statement's SQL text is logged at info level before it runs; the bound values are not
	 * part of the logged text.
	 */
	private Logger log = Logger.getLogger(CliClienteDaoImpl.class);
	/**
	 * Set only through setDataSource and read each time a JdbcTemplate is built; Spring's
	 * JdbcTemplate constructor rejects a null DataSource, so data calls fail until this is set.
	 */
	private DataSource dataSource;
	
	/** JdbcTemplate */
	private JdbcTemplate jt;
	
	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.transacciones.dao.CliClienteDao#grabarCliCliente(com.midero.tarjetafiel.transacciones.negocio.CliCliente)
	 */
	public void grabarCliCliente(CliCliente cliente){
    	
    	// A new template is built on every call, so a DataSource swapped in with setDataSource is
    	// used from the next call onward.
    	this.jt = new JdbcTemplate(this.dataSource);
    	
		// The 200 is only the starting capacity; StringBuffer grows as the 36 column names are
		// appended.
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO T_CLIENTES (");
		// The 36 column names below, the 36 placeholders and the 36 values array entries are
		// matched by position, so adding or moving a column means editing all three lists in the
		// same order.
		sqlInsert.append("C_ANTIGUEDAD_V"     ); 	
		sqlInsert.append(",C_APELL"            ); 	
		sqlInsert.append(",C_APELL_MAT"        ); 	
		sqlInsert.append(",C_BARRIO"           ); 	
		sqlInsert.append(",C_CALLE"            ); 	
		// The key C_CLIENTE is written from cliente.getCliente() and is not generated by this
		// insert, so the caller must set it beforehand.
		sqlInsert.append(",C_CLIENTE"          ); 	
		sqlInsert.append(",C_COD_BIS"          ); 	
		sqlInsert.append(",C_COD_POSTAL"       ); 	
		sqlInsert.append(",C_CP_1"             ); 	
		sqlInsert.append(",C_CP_2"             ); 	
		sqlInsert.append(",C_CP_3"             ); 	
		sqlInsert.append(",C_CUIL"             ); 	
		sqlInsert.append(",C_DIR_GENERICA"     ); 	
		sqlInsert.append(",C_DPTO"             ); 	
		sqlInsert.append(",C_E_MAIL"           ); 	
		sqlInsert.append(",C_EDUC_COMPLETA"    ); 	
		sqlInsert.append(",C_EDUC_TIPO"        ); 	
		sqlInsert.append(",C_EST_CIVIL"        ); 	
		sqlInsert.append(",C_FAX"              ); 	
		sqlInsert.append(",C_FEC_NAC"          ); 	
		sqlInsert.append(",C_HIJOS_A_CARGO"    ); 	
		sqlInsert.append(",C_MONTO_ALQUILER"   ); 	
		sqlInsert.append(",C_NRO_CALLE"        ); 	
		sqlInsert.append(",C_NOMBRE"           ); 	
		sqlInsert.append(",C_NOMBRE1"          ); 	
		sqlInsert.append(",C_NOMBRE2"          ); 	
		sqlInsert.append(",C_NOMBRE3"          ); 	
		sqlInsert.append(",C_NRO_SOLIC"        ); 	
		sqlInsert.append(",C_NRO_DOC"          ); 	
		sqlInsert.append(",C_OCUPACION"        ); 	
		sqlInsert.append(",C_ORIENTACION"      ); 	
		sqlInsert.append(",C_PISO"             ); 	
		sqlInsert.append(",C_SEXO"             ); 	
		sqlInsert.append(",C_TELEFONO"         ); 	
		sqlInsert.append(",C_TIPO_DOC"         ); 	
		sqlInsert.append(",C_TIPO_VIVIENDA"    ); 

		// With no space before VALUES the text reads ")VALUES(", which SQL still parses as two
		// tokens.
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
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		
		sqlInsert.append(",?"   );		

		sqlInsert.append(")");
		
		// JdbcTemplate binds these by index, so entry 1 fills the first "?" for C_ANTIGUEDAD_V and
		// entry 36 fills the last for C_TIPO_VIVIENDA; a null entry is bound as SQL NULL.
		Object values[] = new Object[]{
				cliente.getAntiguedadV()
			    	 ,cliente.getApellido()		
			     ,cliente.getApellidoMat()		
			     ,cliente.getBarrio()			
			     ,cliente.getCalle()			
			     ,cliente.getCliente()			
			     ,cliente.getCodigoBis() 		
			     ,cliente.getCodigoPostal()	
			     ,cliente.getCp1()				
			     ,cliente.getCp2()				
			     ,cliente.getCp3()				
			     ,cliente.getCuil()				
			     ,cliente.getDirGenerica()		
			     ,cliente.getDpto()				
			     ,cliente.getEMail()			
			     ,cliente.getEducCompleta()	
			     ,cliente.getEducTipo()		
			     ,cliente.getEstadoCivil()		
			     ,cliente.getFax()				
			     ,cliente.getFechaNac()		
			     ,cliente.getHijosACargo()	
			     ,cliente.getMontoAlquiler()	
			     ,cliente.getNroCalle()			
			     ,cliente.getNombre()			
			     ,cliente.getNombre1()			
			     ,cliente.getNombre2()			
			     ,cliente.getNombre3()			
			     ,cliente.getNroSolic()		
			     ,cliente.getNroDoc()			
		    	 ,cliente.getOcupacion()		
			     ,cliente.getOrientacion()		
			     ,cliente.getPiso()			
			     ,cliente.getSexo()
			     ,cliente.getTelefono()	     
				 ,cliente.getTipoDoc()		 
				 ,cliente.getTipoVivienda()
		};
    	
    	log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		// The affected-row count returned by update is ignored; database errors arrive as Spring's
		// unchecked DataAccessException.
		this.jt.update(sqlInsert.toString(), values);
    }
    
    
    /**
     * Returns true when no stored CUIL matches the argument. The argument is an 11-character CUIL
     * without separators: a null value throws NullPointerException, fewer than 11 characters throw
     * StringIndexOutOfBoundsException, and characters after the eleventh are ignored.
     */
    public boolean noExisteCliCliente(String cuil){
    	
    	StringBuffer sql = new StringBuffer(100);
    	sql.append("SELECT count(C_CLIENTE) AS cant ");
    	sql.append(" FROM T_CLIENTES ");
    	// The CUIL is stored with separators; compare its three parts separately
    	sql.append(" WHERE C_CUIL[1,2] = ? ");
    	// The [first,last] subscripts pick character positions, so positions 3 and 12, where the
    	// separators sit, are skipped.
    	sql.append(" AND C_CUIL[4,11] = ? ");
    	sql.append(" AND C_CUIL[13,13] = ? ");

    	// For "20123456789" the parts are "20" (chars 0-1), "12345678" (chars 2-9) and "9" (char
    	// 10), compared with positions 1-2, 4-11 and 13 of a stored "20-12345678-9".
    	Object params[] = new Object[]{
    			cuil.substring(0,2)
    			,cuil.substring(2,10)
    			,cuil.substring(10,11)
    	};

    	log.info("SQL Ejecutado ==> " + sql.toString());
    	
    	this.jt = new JdbcTemplate(this.dataSource);	
    	
    	// COUNT always yields exactly one row, so queryForInt never fails for lack of rows;
    	// duplicates only make the count larger than one.
    	int cant = this.jt.queryForInt(sql.toString(), params);
    	
    	return cant == 0; 
    	
    }
    
    
    /**
     * Returns the largest C_CLIENTE currently stored. It does not reserve that value, so two
     * callers reading it at the same time see the same number.
     */
    public Long getLastId(){
    	
    	StringBuffer sql = new StringBuffer(100);
    	sql.append("SELECT MAX(C_CLIENTE) AS id ");
    	sql.append(" FROM T_CLIENTES");
    	
    	log.info("SQL Ejecutado ==> " + sql.toString());
    	
    	this.jt = new JdbcTemplate(this.dataSource);
    	
    	// On an empty table MAX gives SQL NULL, which Spring's queryForLong turns into 0, so the
    	// result is then Long 0 rather than null.
    	long id = this.jt.queryForLong(sql.toString());
    	
    	return new Long(id); 
    	
    }
    
    
    /**
     * Loads the single client whose C_CLIENTE equals id, with the id written into the SQL text
     * rather than bound.
     */
    public CliCliente buscarCliCliente(Long id){
    	CliCliente result = null;
		StringBuffer sql = new StringBuffer(100);
    	sql.append("SELECT * ");
    	sql.append("FROM T_CLIENTES ");
    	// A null id produces "C_CLIENTE = null", which matches no row and leads to the
    	// empty-result case below.
    	sql.append("WHERE C_CLIENTE = " + id);
		
    	RowMapper mapper = new RowMapper(){
    		// Called once per returned row; each column is read by name, so the column order of
    		// SELECT * does not matter.
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			CliCliente cliente = new CliCliente();
    	   		cliente.setAntiguedadV(rs.getString("C_ANTIGUEDAD_V"));
    	   		cliente.setApellido(rs.getString("C_APELL"));
    	   		cliente.setApellidoMat(rs.getString("C_APELL_MAT"));
    	   		cliente.setBarrio(rs.getString("C_BARRIO"));
    	   		cliente.setCalle(rs.getString("C_CALLE"));
    	   		// ResultSet.getLong returns 0 for SQL NULL, so every numeric field read this way
    	   		// becomes Long 0 instead of null when the column is empty.
    	   		cliente.setCliente(new Long(rs.getLong("C_CLIENTE")));
    	   		cliente.setCodigoBis(new Long(rs.getLong("C_COD_BIS")));
    	   		cliente.setCodigoPostal(new Long(rs.getLong("C_COD_POSTAL")));
    	   		cliente.setCp1(rs.getString("C_CP_1"));
    	   		cliente.setCp2(new Long(rs.getLong("C_CP_2")));
    	   		cliente.setCp3(rs.getString("C_CP_3"));
    	   		cliente.setCuil(rs.getString("C_CUIL"));
    	   		cliente.setDirGenerica(rs.getString("C_DIR_GENERICA"));
    	   		cliente.setDpto(rs.getString("C_DPTO"));
    	   		cliente.setEMail(rs.getString("C_E_MAIL"));
    	   		cliente.setEducCompleta(rs.getString("C_EDUC_COMPLETA"));
    	   		cliente.setEducTipo(new Long(rs.getLong("C_EDUC_TIPO")));
    	   		cliente.setEstadoCivil(new Long(rs.getLong("C_EST_CIVIL")));
    	   		cliente.setFax(rs.getString("C_FAX"));
    	   		// getDate yields a java.sql.Date, or null when the column is NULL.
    	   		cliente.setFechaNac(rs.getDate("C_FEC_NAC"));
    	   		cliente.setHijosACargo(new Long(rs.getLong("C_HIJOS_A_CARGO")));
    	   		// getBigDecimal keeps the stored scale and returns null for NULL, unlike the
    	   		// getLong reads above.
    	   		cliente.setMontoAlquiler(rs.getBigDecimal("C_MONTO_ALQUILER"));
    	   		cliente.setNroCalle(new Long(rs.getLong("C_NRO_CALLE")));
    	   		cliente.setNombre(rs.getString("C_NOMBRE"));
    	   		cliente.setNombre1(rs.getString("C_NOMBRE1"));
    	   		cliente.setNombre2(rs.getString("C_NOMBRE2"));
    	   		cliente.setNombre3(rs.getString("C_NOMBRE3"));
    	   		cliente.setNroSolic(new Long(rs.getLong("C_NRO_SOLIC")));
    	   		cliente.setNroDoc(new Long(rs.getLong("C_NRO_DOC")));
    	   		cliente.setOcupacion(new Long(rs.getLong("C_OCUPACION")));
    	   		cliente.setOrientacion(rs.getString("C_ORIENTACION"));
    	   		cliente.setPiso(new Long(rs.getLong("C_PISO")));
    	   		cliente.setSexo(rs.getString("C_SEXO"));
    	   		cliente.setTelefono(rs.getString("C_TELEFONO"));
    	   		cliente.setTipoDoc(new Long(rs.getLong("C_TIPO_DOC")));
    	   		cliente.setTipoVivienda(new Long(rs.getLong("C_TIPO_VIVIENDA")));
			
    			return cliente;
			}
    	};
    	
    	log.info("SQL Ejecutado ==> " + sql.toString());
    	this.jt = new JdbcTemplate(this.dataSource);
    	// queryForObject requires exactly one row: zero rows throw EmptyResultDataAccessException
    	// and several throw IncorrectResultSizeDataAccessException, so a returned result is never
    	// null for lack of a row.
    	result = (CliCliente) this.jt.queryForObject(sql.toString(), mapper);
    	
    	return result;
    	
    }
    
    
    /**
     * No SQL is run; the row with this id stays in T_CLIENTES.
     */
    public void borrarCliCliente(Long id){
    }
    
    
    /**
     * No SQL is run; the given object's row stays in T_CLIENTES.
     */
    public void borrarCliCliente(CliCliente pObject){
    }
    
    
	/**
	 * Overwrites all 35 non-key columns of the row whose C_CLIENTE equals cliente.getCliente();
	 * fields left null in the object are written as NULL.
	 */
	public void actualizarCliCliente(CliCliente cliente){    	
    	
    	this.jt = new JdbcTemplate(this.dataSource);
    	
		StringBuffer sqlUpdate = new StringBuffer(200);
		// C_CLIENTE is left out of SET because it selects the row in WHERE; an id matching no row
		// updates nothing and raises no error.
		sqlUpdate.append("UPDATE T_CLIENTES SET ");
		sqlUpdate.append("C_ANTIGUEDAD_V = ?"     ); 	
		sqlUpdate.append(", C_APELL = ?"            ); 	
		sqlUpdate.append(", C_APELL_MAT = ?"        ); 	
		sqlUpdate.append(", C_BARRIO = ?"           ); 	
		sqlUpdate.append(", C_CALLE = ?"            ); 	
		sqlUpdate.append(", C_COD_BIS = ?"          ); 	
		sqlUpdate.append(", C_COD_POSTAL = ?"       ); 	
		sqlUpdate.append(", C_CP_1 = ?"             ); 	
		sqlUpdate.append(", C_CP_2 = ?"             ); 	
		sqlUpdate.append(", C_CP_3 = ?"             ); 	
		sqlUpdate.append(", C_CUIL = ?"             ); 	
		sqlUpdate.append(", C_DIR_GENERICA = ?"     ); 	
		sqlUpdate.append(", C_DPTO = ?"             ); 	
		sqlUpdate.append(", C_E_MAIL = ?"           ); 	
		sqlUpdate.append(", C_EDUC_COMPLETA = ?"    ); 	
		sqlUpdate.append(", C_EDUC_TIPO = ?"        ); 	
		sqlUpdate.append(", C_EST_CIVIL = ?"        ); 	
		sqlUpdate.append(", C_FAX = ?"              ); 	
		sqlUpdate.append(", C_FEC_NAC = ?"          ); 	
		sqlUpdate.append(", C_HIJOS_A_CARGO = ?"    ); 	
		sqlUpdate.append(", C_MONTO_ALQUILER = ?"   ); 	
		sqlUpdate.append(", C_NRO_CALLE = ?"        ); 	
		sqlUpdate.append(", C_NOMBRE = ?"           ); 	
		sqlUpdate.append(", C_NOMBRE1 = ?"          ); 	
		sqlUpdate.append(", C_NOMBRE2 = ?"          ); 	
		sqlUpdate.append(", C_NOMBRE3 = ?"          ); 	
		sqlUpdate.append(", C_NRO_SOLIC = ?"        ); 	
		sqlUpdate.append(", C_NRO_DOC = ?"          ); 	
		sqlUpdate.append(", C_OCUPACION = ?"        ); 	
		sqlUpdate.append(", C_ORIENTACION = ?"      ); 	
		sqlUpdate.append(", C_PISO = ?"             ); 	
		sqlUpdate.append(", C_SEXO = ?"             ); 	
		sqlUpdate.append(", C_TELEFONO = ?"         ); 	
		sqlUpdate.append(", C_TIPO_DOC = ?"         ); 	
		sqlUpdate.append(", C_TIPO_VIVIENDA = ?"    ); 

		sqlUpdate.append(" WHERE C_CLIENTE = ?"); 	
			
		// These entries follow the SET order, and getCliente() comes last because it binds the
		// WHERE placeholder that follows the 35 SET placeholders.
		Object values[] = new Object[]{   
				cliente.getAntiguedadV()
    	   	    ,cliente.getApellido() 	    
			    ,cliente.getApellidoMat()		 	
			    ,cliente.getBarrio()			 	
			    ,cliente.getCalle()			 
			    ,cliente.getCodigoBis() 	
			    ,cliente.getCodigoPostal()	 
			    ,cliente.getCp1()				 	
			    ,cliente.getCp2()				 	
			    ,cliente.getCp3()				 	
			    ,cliente.getCuil()				 	
			    ,cliente.getDirGenerica()		 
			    ,cliente.getDpto()				 	
			    ,cliente.getEMail()			 	
			    ,cliente.getEducCompleta()	 
			    ,cliente.getEducTipo()		 	
			    ,cliente.getEstadoCivil()		
			    ,cliente.getFax()				 	
			    ,cliente.getFechaNac()		 	
			    ,cliente.getHijosACargo()	
			    ,cliente.getMontoAlquiler()	 
			    ,cliente.getNroCalle()			
			    ,cliente.getNombre()			 	
			    ,cliente.getNombre1()			
			    ,cliente.getNombre2()			
			    ,cliente.getNombre3()			
			    ,cliente.getNroSolic()         
			    ,cliente.getNroDoc()            
			    ,cliente.getOcupacion()		 
			    ,cliente.getOrientacion()		 
			    ,cliente.getPiso()			 	
				,cliente.getSexo()				 	
			    ,cliente.getTelefono()	  
				,cliente.getTipoDoc()		
			    ,cliente.getTipoVivienda()  
			    ,cliente.getCliente()
		};
    	
    	log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		this.jt.update(sqlUpdate.toString(), values);
    }
    
    
	public List listarTodos(Filtro filtro){
    	
    	// The value returned by getHQL is not used; a null filtro throws NullPointerException
    	// here.
    	filtro.getHQL();
    	
		// Callers receive null, not a list, so they must check for null before iterating.
		return null;
    	
    }


	public DataSource getDataSource() {
		return dataSource;
	}


	/**
	 * Setter injection point for the DataSource that every later JdbcTemplate uses.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
    
}
