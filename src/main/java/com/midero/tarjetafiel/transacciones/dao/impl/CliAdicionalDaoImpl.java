/*
 * Maps CliAdicional objects to and from rows of table T_CLI_ADIC using Spring JdbcTemplate with
 * positional ? parameters. grabarCliAdicional inserts 33 columns. actualizarCliAdicional rewrites
 * 31 columns of the row matched by C_CLIENTE and C_NRO_ADIC. listarTodos runs SELECT * with a
 * caller-supplied SQL suffix and turns each row map back into a CliAdicional. Each of these three
 * methods builds a new JdbcTemplate from the dataSource field and stores it in the shared jt
 * field, so setDataSource has to be called before any of them.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliAdicionalDao;
import com.midero.tarjetafiel.transacciones.negocio.CliAdicional;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Clase que implementa la interfaz CliAdicionalDao la cual encapsula el acceso a
 * la tabla T_CLI_ADIC
 */
public class CliAdicionalDaoImpl implements CliAdicionalDao {

	/**
	 * Log4j logger; the insert, update and list methods log their SQL text at info level, showing
	 * the ? placeholders rather than the bound values.
	 */
	private Logger log = Logger.getLogger(CliAdicionalDaoImpl.class);

	/**
	 * Assigned only through setDataSource; every JdbcTemplate this class builds wraps it, so it
	 * must be set before any insert, update or list call.
	 */
	private DataSource dataSource;
	/**
	 * Holds the template built by the most recent call; grabarCliAdicional, actualizarCliAdicional
	 * and listarTodos each overwrite it before use, so no method depends on a template left by an
	 * earlier call.
	 */
	private JdbcTemplate jt;


	/**
	 * Inserts one row built from every property of cliAdicional, including both key values
	 * C_CLIENTE and C_NRO_ADIC, which this method takes from the object rather than generating;
	 * null properties are bound as SQL NULL.
	 */
	public void grabarCliAdicional(CliAdicional cliAdicional) {

		jt = new JdbcTemplate(dataSource);

		StringBuffer sqlInsert = new StringBuffer(200);

		// The column list order is the binding contract: the nth column receives the nth entry of
		// values, so a new column must be added at the same position in both lists and get one
		// more ? in VALUES.
		sqlInsert.append("INSERT INTO " + "T_CLI_ADIC" + "(");

		sqlInsert.append("C_APELL");
		sqlInsert.append(", C_BARRIO");
		sqlInsert.append(", C_CALLE");
		sqlInsert.append(", C_CLIENTE");
		sqlInsert.append(", C_COD_BIS");
		sqlInsert.append(", C_COD_POSTAL");
		sqlInsert.append(", C_CP_1");
		sqlInsert.append(", C_CP_2");
		sqlInsert.append(", C_CP_3");
		sqlInsert.append(", C_CUIL");
		sqlInsert.append(", C_DPTO");
		sqlInsert.append(", C_DIR_GENERICA");
		sqlInsert.append(", C_FAX");
		sqlInsert.append(", C_ESTADO_ADIC");
		sqlInsert.append(", C_E_MAIL");
		sqlInsert.append(", C_FEC_ALTA");
		sqlInsert.append(", C_FEC_BAJA");
		sqlInsert.append(", C_FEC_NAC");
		sqlInsert.append(", C_MARCA");
		sqlInsert.append(", C_MOT_BAJA");
		sqlInsert.append(", C_MOTIVO_RECHAZO");
		sqlInsert.append(", C_NOMBRE1");
		sqlInsert.append(", C_NOMBRE2");
		sqlInsert.append(", C_NRO_ADIC");
		sqlInsert.append(", C_NRO_CALLE");
		sqlInsert.append(", C_NRO_DOC");
		sqlInsert.append(", C_OBSERVA");
		sqlInsert.append(", C_ORIENTACION");
		sqlInsert.append(", C_PISO");
		sqlInsert.append(", C_RELACION_TIT");
		sqlInsert.append(", C_SEXO");
		sqlInsert.append(", C_TELEFONO");
		sqlInsert.append(", C_TIPO_DOC");
		sqlInsert.append(")");

		// The placeholder count must equal the 33 columns above and the 33 entries of values; if
		// they differ, the statement fails when executed.
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		// Instancio el array
		Object[] values = new Object[] { 
				cliAdicional.getApellido(),
				cliAdicional.getBarrio(),
				cliAdicional.getCalle(),
				cliAdicional.getCliente(),
				cliAdicional.getCodBis(),
				cliAdicional.getCodPostal(),
				cliAdicional.getCp1(),
				cliAdicional.getCp2(),
				cliAdicional.getCp3(),
				cliAdicional.getCuil(),
				cliAdicional.getDpto(),
				cliAdicional.getDirGenerica(),
				cliAdicional.getFax(),
				cliAdicional.getEstadoAdic(),
				cliAdicional.getEMail(),
				cliAdicional.getFechaAlta(),
				cliAdicional.getFechaBaja(),
				cliAdicional.getFechaNac(),
				cliAdicional.getMarca(),
				cliAdicional.getMotBaja(),
				cliAdicional.getMotivoRechazo(),
				cliAdicional.getNombre1(),
				cliAdicional.getNombre2(),
				cliAdicional.getNroAdic(),
				cliAdicional.getNroCalle(),
				cliAdicional.getNroDoc(),
				cliAdicional.getObserva(),
				cliAdicional.getOrientacion(),
				cliAdicional.getPiso(),
				cliAdicional.getRelacionTit(),
				cliAdicional.getSexo(),
				cliAdicional.getTelefono(),
				cliAdicional.getTipoDoc()
		};

		log.info("SQL Cliente Ejecutado ==> " + sqlInsert.toString());

		// Runs the insert as a PreparedStatement with values bound in order; the returned row
		// count is discarded, and any SQL error surfaces as Spring's unchecked
		// DataAccessException.
		jt.update(sqlInsert.toString(), values);

	}

	/**
	 * Metodo que busca un Objeto por id en la BBDD (sin implementar, retorna null)
	 * 
	 * @param pId
	 * @return CliAdicional
	 */
	public CliAdicional buscarCliAdicional(Long pId) {
		return null;
	}

	/**
	 * Metodo que borra un Objeto por id en la BBDD (sin implementar)
	 * 
	 * @param pId
	 */
	public void borrarCliAdicional(Long pId) {
	}

	/**
	 * Metodo que borra un Objeto de la BBDD (sin implementar)
	 * 
	 * @param pObject
	 */
	public void borrarCliAdicional(CliAdicional pObject) {
	}
	
	/**
	 * Metodo que actualiza un Objeto en la BBDD
	 * 
	 * @param cliAdicional
	 */
	public void actualizarCliAdicional(CliAdicional cliAdicional) {
		
		jt = new JdbcTemplate(dataSource);
		
		StringBuffer sqlUpdate = new StringBuffer(200);
		
		// Overwrites every non-key column of the row identified by C_CLIENTE plus C_NRO_ADIC; if
		// no row matches, nothing changes and no error is raised, because the row count from
		// update is ignored.
		sqlUpdate.append("UPDATE T_CLI_ADIC SET ");
		sqlUpdate.append("C_APELL = ?");
		sqlUpdate.append(", C_BARRIO = ?");
		sqlUpdate.append(", C_CALLE = ?");
		sqlUpdate.append(", C_COD_BIS = ?");
		sqlUpdate.append(", C_COD_POSTAL = ?");
		sqlUpdate.append(", C_CP_1 = ?");
		sqlUpdate.append(", C_CP_2 = ?");
		sqlUpdate.append(", C_CP_3 = ?");
		sqlUpdate.append(", C_CUIL = ?");
		// Here C_DIR_GENERICA comes before C_DPTO, the reverse of the insert, and params follows
		// this order, so the update's value array cannot be reused from the insert or reordered on
		// its own.
		sqlUpdate.append(", C_DIR_GENERICA = ?");
		sqlUpdate.append(", C_DPTO = ?");
		sqlUpdate.append(", C_FAX = ?");
		sqlUpdate.append(", C_ESTADO_ADIC = ?");
		sqlUpdate.append(", C_E_MAIL = ?");
		sqlUpdate.append(", C_FEC_ALTA = ?");
		sqlUpdate.append(", C_FEC_BAJA = ?");
		sqlUpdate.append(", C_FEC_NAC = ?");
		sqlUpdate.append(", C_MARCA = ?");
		sqlUpdate.append(", C_MOT_BAJA = ?");
		sqlUpdate.append(", C_MOTIVO_RECHAZO = ?");
		sqlUpdate.append(", C_NOMBRE1 = ?");
		sqlUpdate.append(", C_NOMBRE2 = ?");
		sqlUpdate.append(", C_NRO_CALLE = ?");
		sqlUpdate.append(", C_NRO_DOC = ?");
		sqlUpdate.append(", C_OBSERVA = ?");
		sqlUpdate.append(", C_ORIENTACION = ?");
		sqlUpdate.append(", C_PISO = ?");
		sqlUpdate.append(", C_RELACION_TIT = ?");
		sqlUpdate.append(", C_SEXO = ?");
		sqlUpdate.append(", C_TELEFONO = ?");
		sqlUpdate.append(", C_TIPO_DOC = ?");
		// The key values are the last two entries of params: after the 31 SET placeholders,
		// getCliente binds to position 32 and getNroAdic to position 33.
		sqlUpdate.append(" WHERE C_CLIENTE = ?");
		sqlUpdate.append(" AND C_NRO_ADIC = ?");
		
		// Inicializo el array de Objects para bindeo de valores
		Object[] params = new Object[] { 
				cliAdicional.getApellido(),
				cliAdicional.getBarrio(),
				cliAdicional.getCalle(),
				cliAdicional.getCodBis(),
				cliAdicional.getCodPostal(),
				cliAdicional.getCp1(),
				cliAdicional.getCp2(),
				cliAdicional.getCp3(),
				cliAdicional.getCuil(),
				cliAdicional.getDirGenerica(),
				cliAdicional.getDpto(),
				cliAdicional.getFax(),
				cliAdicional.getEstadoAdic(),
				cliAdicional.getEMail(),
				cliAdicional.getFechaAlta(),
				cliAdicional.getFechaBaja(),
				cliAdicional.getFechaNac(),
				cliAdicional.getMarca(),
				cliAdicional.getMotBaja(),
				cliAdicional.getMotivoRechazo(),
				cliAdicional.getNombre1(),
				cliAdicional.getNombre2(),
				cliAdicional.getNroCalle(),
				cliAdicional.getNroDoc(),
				cliAdicional.getObserva(),
				cliAdicional.getOrientacion(),
				cliAdicional.getPiso(),
				cliAdicional.getRelacionTit(),
				cliAdicional.getSexo(),
				cliAdicional.getTelefono(),
				cliAdicional.getTipoDoc(),
				cliAdicional.getCliente(),
				cliAdicional.getNroAdic() };
		
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		
		jt.update(sqlUpdate.toString(), params);
	}
	
	/**
	 * Metodo que lista todos los objetos de la BBDD
	 * 
	 * @return List
	 */
	public List listarTodos(Filtro filtro) {

		// Inicializo resultset
		List result = new ArrayList();

		// Defino el sql para ejecutar
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT *");
		sql.append(" FROM T_CLI_ADIC");
		// The filter text is appended directly after the table name with no separator, so it must
		// start with its own space, as in " WHERE C_CLIENTE = 10"; an empty suffix returns every
		// row, and a null filtro throws NullPointerException.
		sql.append(filtro.getSQL());

		log.info("SQL Ejecutado ==> " + sql.toString());

		// Inicializo el objeto para ejecucion de sql
		jt = new JdbcTemplate(dataSource);

		// queryForList returns one Map per row, keyed by column name, with each value in the type
		// the JDBC driver chose for that column.
		List rows = jt.queryForList(sql.toString()); // Obtengo lista

		for (Iterator iter = rows.iterator(); iter.hasNext();) { // Recorro lista

			Map map = (Map) iter.next(); // Obtengo siguiente registro de hash

			CliAdicional cliAdicional = new CliAdicional(); // Nuevo adicional

			if (map.get("C_CLIENTE") != null) {
				// Numeric columns are converted through their text form: a driver value 1234
				// becomes "1234" and then Long 1234, while text such as "12.5" makes new Long
				// throw NumberFormatException, which aborts the whole listing.
				cliAdicional.setCliente((new Long((map.get("C_CLIENTE")).toString())));
			}
			cliAdicional.setApellido(map.get("C_APELL") != null ? map.get("C_APELL").toString() : null);
			cliAdicional.setBarrio(map.get("C_BARRIO") != null ? map.get("C_BARRIO").toString() : null);
			cliAdicional.setCalle(map.get("C_CALLE") != null ? map.get("C_CALLE").toString() : null);
			cliAdicional.setCodBis(map.get("C_COD_BIS") != null ? new Long(map.get("C_COD_BIS").toString()) : null);
			cliAdicional.setCodPostal(map.get("C_COD_POSTAL") != null ? new Long(map.get("C_COD_POSTAL").toString()) : null);
			// C_CP_1 and C_CP_3 are copied as String while C_CP_2 is converted to Long, following
			// the parameter types of the matching CliAdicional setters.
			cliAdicional.setCp1(map.get("C_CP_1") != null ? map.get("C_CP_1").toString() : null);
			cliAdicional.setCp2(map.get("C_CP_2") != null ? new Long(map.get("C_CP_2").toString()) : null);
			cliAdicional.setCp3(map.get("C_CP_3") != null ? map.get("C_CP_3").toString() : null);
			cliAdicional.setCuil(map.get("C_CUIL") != null ? map.get("C_CUIL").toString() : null);
			cliAdicional.setDirGenerica(map.get("C_DIR_GENERICA") != null ? map.get("C_DIR_GENERICA").toString() : null);
			cliAdicional.setDpto(map.get("C_DPTO") != null ? map.get("C_DPTO").toString() : null);
			cliAdicional.setEMail(map.get("C_E_MAIL") != null ? map.get("C_E_MAIL").toString() : null);
			cliAdicional.setEstadoAdic(map.get("C_ESTADO_ADIC") != null ? new Long(map.get("C_ESTADO_ADIC").toString()) : null);
			cliAdicional.setFax(map.get("C_FAX") != null ? map.get("C_FAX").toString() : null);
			// Date columns are cast rather than converted; java.sql.Date and Timestamp pass
			// because they extend java.util.Date, but any other driver type raises
			// ClassCastException.
			cliAdicional.setFechaAlta(map.get("C_FEC_ALTA") != null ? (Date) map.get("C_FEC_ALTA") : null);
			cliAdicional.setFechaBaja(map.get("C_FEC_BAJA") != null ? (Date) map.get("C_FEC_BAJA") : null);
			cliAdicional.setFechaNac(map.get("C_FEC_NAC") != null ? (Date) map.get("C_FEC_NAC") : null);
			cliAdicional.setMarca(map.get("C_MARCA") != null ? new Long(map.get("C_MARCA").toString()) : null);
			cliAdicional.setMotBaja(map.get("C_MOT_BAJA") != null ? new Long(map.get("C_MOT_BAJA").toString()) : null);
			cliAdicional.setMotivoRechazo(map.get("C_MOTIVO_RECHAZO") != null ? new Long(map.get("C_MOTIVO_RECHAZO").toString()) : null);
			cliAdicional.setNombre1(map.get("C_NOMBRE1") != null ? map.get("C_NOMBRE1").toString() : null);
			cliAdicional.setNombre2(map.get("C_NOMBRE2") != null ? map.get("C_NOMBRE2").toString() : null);
			cliAdicional.setNroAdic(map.get("C_NRO_ADIC") != null ? new Long(map.get("C_NRO_ADIC").toString()) : null);
			cliAdicional.setNroCalle(map.get("C_NRO_CALLE") != null ? new Long(map.get("C_NRO_CALLE").toString()) : null);
			cliAdicional.setNroDoc(map.get("C_NRO_DOC") != null ? new Long(map.get("C_NRO_DOC").toString()) : null);
			cliAdicional.setObserva(map.get("C_OBSERVA") != null ? map.get("C_OBSERVA").toString() : null);
			cliAdicional.setOrientacion(map.get("C_ORIENTACION") != null ? map.get("C_ORIENTACION").toString() : null);
			cliAdicional.setPiso(map.get("C_PISO") != null ? new Long(map.get("C_PISO").toString()) : null);
			cliAdicional.setRelacionTit(map.get("C_RELACION_TIT") != null ? new Long(map.get("C_RELACION_TIT").toString()) : null);
			cliAdicional.setSexo(map.get("C_SEXO") != null ? map.get("C_SEXO").toString() : null);
			cliAdicional.setTelefono(map.get("C_TELEFONO") != null ? map.get("C_TELEFONO").toString() : null);
			cliAdicional.setTipoDoc(map.get("C_TIPO_DOC") != null ? new Long(map.get("C_TIPO_DOC").toString()) : null);

			result.add(cliAdicional); // Agrego el adicional a la lista
		}
		// The result is never null; when the filter matches no rows it is an empty list.
		return result; // Retorno la lista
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
