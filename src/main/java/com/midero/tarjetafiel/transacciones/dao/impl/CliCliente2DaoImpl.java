/*
 * Writes CliCliente2 objects to table T_CLIENTES2 through Spring JdbcTemplate with positional ?
 * parameters. grabarCliCliente2 inserts 29 columns, and actualizarCliCliente2 rewrites 28 of them
 * on rows matched by C_CLIENTE. Both build a new JdbcTemplate from the dataSource field into the
 * jt field, so setDataSource must be called before either one. No method in this class reads rows
 * back.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliCliente2Dao;
import com.midero.tarjetafiel.transacciones.negocio.CliCliente2;

import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Clase que implementa la interfaz CliCliente2Dao la cual encapsula el acceso a
 * la tabla T_CLIENTES2
 */
public class CliCliente2DaoImpl implements CliCliente2Dao {

	/**
	 * Log4j logger; the insert and update log their SQL text at info level, with ? placeholders in
	 * place of the values.
	 */
	private Logger log = Logger.getLogger(CliCliente2DaoImpl.class);

	/**
	 * Assigned only through setDataSource; both write methods wrap it in a new JdbcTemplate, so it
	 * must be set before either is called.
	 */
	private DataSource dataSource;
	/**
	 * Overwritten by each write method with a fresh template before use, so its previous value is
	 * never read.
	 */
	private JdbcTemplate jt;


	public void grabarCliCliente2(CliCliente2 cliente2) {

		jt = new JdbcTemplate(dataSource);

		StringBuffer sqlInsert = new StringBuffer(200);

		// Column order defines binding: the nth column takes the nth entry of values, so the two
		// lists must change together, with one more ? per added column.
		sqlInsert.append("INSERT INTO " + "T_CLIENTES2" + "(");

		sqlInsert.append("C_ANTIGUEDAD");
		sqlInsert.append(", C_BARRIO");
		sqlInsert.append(", C_CALLE");
		sqlInsert.append(", C_CARGO");
		sqlInsert.append(", C_CLIENTE");
		sqlInsert.append(", C_COD_BIS");
		sqlInsert.append(", C_COD_POSTAL");
		sqlInsert.append(", C_CP_1");
		sqlInsert.append(", C_CP_2");
		sqlInsert.append(", C_CP_3");
		sqlInsert.append(", C_CUIT");
		sqlInsert.append(", C_DPTO");
		sqlInsert.append(", C_DIR_GENERICA");
		sqlInsert.append(", C_E_MAIL");
		sqlInsert.append(", C_EMP_ANT");
		sqlInsert.append(", C_EMP_TELEF");
		sqlInsert.append(", C_EMPRESA");
		sqlInsert.append(", C_FAX");
		sqlInsert.append(", C_NRO_CALLE");
		sqlInsert.append(", C_NRO_ORDEN");
		sqlInsert.append(", C_ORIENTACION");
		sqlInsert.append(", C_OTRO_ING_MONTO");
		sqlInsert.append(", C_OTRO_ING_ORIGEN");
		sqlInsert.append(", C_PISO");
		sqlInsert.append(", C_REF_COMERCIALES");
		sqlInsert.append(", C_RUBRO");
		sqlInsert.append(", C_SUELDO");
		sqlInsert.append(", C_SUELDO_FEC");
		sqlInsert.append(", C_TELEFONO");
		sqlInsert.append(")");

		// The 29 placeholders must match the 29 columns and the 29 values; if they differ, the
		// statement fails when executed.
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		// Instancio el array
		Object[] values = new Object[] { 
				cliente2.getAntiguedad(),
				cliente2.getBarrio(),
				cliente2.getCalle(),
				cliente2.getCargo(),
				cliente2.getCliente(),
				cliente2.getCodBis(),
				cliente2.getCodPostal(),
				cliente2.getCp1(),
				cliente2.getCp2(),
				cliente2.getCp3(),
				cliente2.getCuit(),
				cliente2.getDpto(),
				cliente2.getDirGenerica(),
				cliente2.getEMail(),
				cliente2.getEmpAnterior(),
				cliente2.getEmpTelefono(),
				cliente2.getEmpresa(),
				cliente2.getFax(),
				cliente2.getNroCalle(),
				cliente2.getNroOrden(),
				cliente2.getOrientacion(),
				cliente2.getOtroIngMonto(),
				cliente2.getOtroIngOrigen(),
				cliente2.getPiso(),
				cliente2.getRefComerciales(),
				cliente2.getRubro(),
				cliente2.getSueldo(),
				cliente2.getSueldoFecha(),
				cliente2.getTelefono()
		};

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());

		// Executes the insert with values bound in order; null properties become SQL NULL, the row
		// count is ignored, and SQL errors surface as DataAccessException.
		jt.update(sqlInsert.toString(), values);

	}

	/**
	 * Metodo que busca un Objeto por id en la BBDD (sin implementar, retorna null)
	 * 
	 * @param pId
	 * @return CliCliente2
	 */
	public CliCliente2 buscarCliCliente2(Long pId) {
		return null;
	}

	/**
	 * Metodo que borra un Objeto por id en la BBDD (sin implementar)
	 * 
	 * @param pId
	 */
	public void borrarCliCliente2(Long pId) {
	}

	/**
	 * Metodo que borra un Objeto de la BBDD (sin implementar)
	 * 
	 * @param pObject
	 */
	public void borrarCliCliente2(CliCliente2 pObject) {
	}
	
	/**
	 * Metodo que actualiza un Objeto en la BBDD
	 * 
	 * @param cliente2
	 */
	public void actualizarCliCliente2(CliCliente2 cliente2) {
		
		jt = new JdbcTemplate(dataSource);
		
		StringBuffer sqlUpdate = new StringBuffer(200);
		
		// Every column except C_CLIENTE is rewritten from the object, on every row whose C_CLIENTE
		// matches; if no row matches, nothing happens and no error is raised.
		sqlUpdate.append("UPDATE T_CLIENTES2 SET ");
		sqlUpdate.append("C_ANTIGUEDAD = ?");
		sqlUpdate.append(", C_BARRIO = ?");
		sqlUpdate.append(", C_CALLE = ?");
		sqlUpdate.append(", C_CARGO = ?");
		sqlUpdate.append(", C_COD_BIS = ?");
		sqlUpdate.append(", C_COD_POSTAL = ?");
		sqlUpdate.append(", C_CP_1 = ?");
		sqlUpdate.append(", C_CP_2 = ?");
		sqlUpdate.append(", C_CP_3 = ?");
		sqlUpdate.append(", C_CUIT = ?");
		sqlUpdate.append(", C_DPTO = ?");
		sqlUpdate.append(", C_DIR_GENERICA = ?");
		sqlUpdate.append(", C_E_MAIL = ?");
		sqlUpdate.append(", C_EMP_ANT = ?");
		sqlUpdate.append(", C_EMP_TELEF = ?");
		sqlUpdate.append(", C_EMPRESA = ?");
		sqlUpdate.append(", C_FAX = ?");
		sqlUpdate.append(", C_NRO_CALLE = ?");
		sqlUpdate.append(", C_NRO_ORDEN = ?");
		sqlUpdate.append(", C_ORIENTACION = ?");
		sqlUpdate.append(", C_OTRO_ING_MONTO = ?");
		sqlUpdate.append(", C_OTRO_ING_ORIGEN = ?");
		sqlUpdate.append(", C_PISO = ?");
		sqlUpdate.append(", C_REF_COMERCIALES = ?");
		sqlUpdate.append(", C_RUBRO = ?");
		sqlUpdate.append(", C_SUELDO = ?");
		sqlUpdate.append(", C_SUELDO_FEC = ?");
		sqlUpdate.append(", C_TELEFONO = ?");
		// The key is the last entry of params: after 28 SET placeholders, getCliente binds to
		// position 29, so the array order must follow the SET order exactly.
		sqlUpdate.append(" WHERE C_CLIENTE = ?");
		
		// Inicializo el array
		Object[] params = new Object[] { 
				cliente2.getAntiguedad(),
				cliente2.getBarrio(),
				cliente2.getCalle(),
				cliente2.getCargo(),
				cliente2.getCodBis(),
				cliente2.getCodPostal(),
				cliente2.getCp1(),
				cliente2.getCp2(),
				cliente2.getCp3(),
				cliente2.getCuit(),
				cliente2.getDpto(),
				cliente2.getDirGenerica(),
				cliente2.getEMail(),
				cliente2.getEmpAnterior(),
				cliente2.getEmpTelefono(),
				cliente2.getEmpresa(),
				cliente2.getFax(),
				cliente2.getNroCalle(),
				cliente2.getNroOrden(),
				cliente2.getOrientacion(),
				cliente2.getOtroIngMonto(),
				cliente2.getOtroIngOrigen(),
				cliente2.getPiso(),
				cliente2.getRefComerciales(),
				cliente2.getRubro(),
				cliente2.getSueldo(),
				cliente2.getSueldoFecha(),
				cliente2.getTelefono(),
				cliente2.getCliente() };
		
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		
		jt.update(sqlUpdate.toString(), params);
	}
	
	/**
	 * Metodo que lista todos los objetos de la BBDD (sin implementar, retorna null)
	 * 
	 * @return List
	 */
	public List listarTodos(Filtro filtro) {
		// Because getHQL is called first, a null filtro throws NullPointerException before null is
		// returned.
		filtro.getHQL();
		return null;
	}

	/**
	 * Metodo que retorna el valor de dataSource
	 * 
	 * @return dataSource
	 */
	public DataSource getDataSource() {
		return this.dataSource;
	}

	/**
	 * Metodo que asigna dataSource
	 * 
	 * @param newDataSource
	 */
	public void setDataSource(final DataSource newDataSource) {
		this.dataSource = newDataSource;
	}
}
