/*
 * Persists and reads guarantor rows of table T_CLI_CODEUDOR through Spring's JdbcTemplate over an
 * injected DataSource. Inserts and updates build fixed parameterized SQL and bind CliGarante
 * getter values by position. Listing runs a SELECT extended by a Filtro's SQL fragment and maps
 * each returned column map back into a CliGarante. Each method that runs SQL builds a new
 * JdbcTemplate into the shared jt field from dataSource, so setDataSource has to run before any of
 * them. A row is addressed by the pair C_CLIENTE and C_NRO_CODEUDOR, which is the key the update
 * matches on.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliGaranteDao;
import com.midero.tarjetafiel.transacciones.negocio.CliGarante;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class CliGaranteDaoImpl implements CliGaranteDao {

	/**
	 * Logs each statement's SQL text at info level; only the placeholder form is written, never
	 * the bound values.
	 */
	private Logger log = Logger.getLogger(CliGaranteDaoImpl.class);
	
	/**
	 * Connection source for every query; injected through setDataSource and read each time a
	 * method rebuilds jt.
	 */
	private DataSource dataSource;
	
	/**
	 * Replaced with a new template over dataSource at the start of each method that runs SQL, so
	 * its value only matters within the call that set it.
	 */
	private JdbcTemplate jt;

	/**
	 * Inserts one new guarantor row with a value for every listed column, including both key
	 * columns C_CLIENTE and C_NRO_CODEUDOR; getters that return null bind SQL NULL.
	 */
	public void grabarCliGarante(CliGarante garante) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO T_CLI_CODEUDOR (");
		sqlInsert.append("C_ANTIGUEDAD");
		sqlInsert.append(",C_APELL");
		sqlInsert.append(",C_BANCO");
		sqlInsert.append(",C_CALLE_COM");
		sqlInsert.append(",C_CALLE_PART");
		sqlInsert.append(",C_CLIENTE");
		sqlInsert.append(",C_COD_BIS_COM");
		sqlInsert.append(",C_COD_BIS_PART");
		sqlInsert.append(",C_COD_POST_COM");
		sqlInsert.append(",C_COD_POST_PART");
		sqlInsert.append(",C_CP_1_COM");
		sqlInsert.append(",C_CP_1_PART");
		sqlInsert.append(",C_CP_2_COM");
		sqlInsert.append(",C_CP_2_PART");
		sqlInsert.append(",C_CP_3_COM");
		sqlInsert.append(",C_CP_3_PART");
		sqlInsert.append(",C_EMP_ANT");
		sqlInsert.append(",C_EMP_TELEF");
		sqlInsert.append(",C_EMPRESA");
		sqlInsert.append(",C_ESTADO");
		sqlInsert.append(",C_FEC_NAC");
		sqlInsert.append(",C_HIJOS_A_CARGO");
		sqlInsert.append(",C_MARCA");
		sqlInsert.append(",C_NOMBRE1");
		sqlInsert.append(",C_NOMBRE2");
		sqlInsert.append(",C_NRO_CLIENTE");
		sqlInsert.append(",C_NRO_DOC");
		sqlInsert.append(",C_NRO_CODEUDOR");
		sqlInsert.append(",C_RELACION_TIT");
		sqlInsert.append(",C_RUBRO");
		sqlInsert.append(",C_SEXO");
		sqlInsert.append(",C_SUELDO");
		sqlInsert.append(",C_TARJETA");
		sqlInsert.append(",C_TELEFONO_COM");
		sqlInsert.append(",C_TELEFONO_PART");
		sqlInsert.append(",C_TIPO_DOC");
		sqlInsert.append(",C_VIVIENDA_PART");
		sqlInsert.append(")");
		// Each ? binds by position to the matching entry of the values array below.
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		
		// Order here must mirror the column list above one for one: adding, removing or moving a
		// column in one place but not the other shifts every later value into the wrong column;
		// e.g. swapping the getNombre1 and getNombre2 entries would store the second name in
		// C_NOMBRE1.
		Object[] values = {
				garante.getAntiguedad(),  //C_ANTIGUEDAD
				garante.getApellido(),  //C_APELL
				garante.getBanco(), //C_BANCO
				garante.getCalleCom(), //C_CALLE_COM
				garante.getCallePart(), //C_CALLE_PART
				garante.getCliente(), //C_CLIENTE
				garante.getCodBisCom(), // C_COD_BIS_COM
				garante.getCodBisPart(), //C_COD_BIS_PART
				garante.getCodPostCom(), // C_COD_POST_COM
				garante.getCodPostPart(),  // C_COD_POST_PART
				garante.getCp1Com(), //C_CP_1_COM
				garante.getCp1Part(), // C_CP_1_PART
				garante.getCp2Com(), // C_CP_2_COM
				garante.getCp2Part(), // C_CP_2_PART
				garante.getCp3Com(), //C_CP_3_COM
				garante.getCp3Part(),  // C_CP_3_PART
				garante.getEmpAnt(), //C_EMP_ANT
				garante.getEmpTelef(),  // C_EMP_TELEF
				garante.getEmpresa(),   // C_EMPRESA
				garante.getEstado(),  // C_ESTADO
				garante.getFecNac(),  // C_FEC_NAC
				garante.getHijosACargo(), //C_HIJOS_A_CARGO
				garante.getMarca(), //C_MARCA
				garante.getNombre1(), //C_NOMBRE1
				garante.getNombre2(), // C_NOMBRE2
				garante.getNroCliente(),  // C_NRO_CLIENTE
				garante.getNroDoc(),  // C_NRO_DOC
				garante.getNroGarante(), // C_NRO_CODEUDOR
				garante.getRelacionTit(),  // C_RELACION_TIT
				garante.getRubro(),  // C_RUBRO
				garante.getSexo(),  // C_SEXO
				garante.getSueldo(), //C_SUELDO
				garante.getTarjeta(), //C_TARJETA
				garante.getTelefonoCom(),  // C_TELEFONO_COM
				garante.getTelefonoPart(),  // C_TELEFONO_PART
				garante.getTipoDoc(),  // C_TIPO_DOC
				garante.getViviendaPart()  //C_VIVIENDA_PART
		};		
		
		
		// Logged before execution, so the statement still appears in the log when the update
		// throws.
		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		// Runs the insert; a constraint or type error surfaces as Spring's unchecked
		// DataAccessException, which nothing here catches.
		jt.update(sqlInsert.toString(), values);
		
		
	}

	public CliGarante buscarCliGarante(Long id) {
		return null;
	}

	public void borrarCliGarante(Long id) {
		
	}

	public void borrarCliGarante(CliGarante pObject) {
		
	}

	/**
	 * Overwrites every non-key column of the row identified by getCliente and getNroGarante. All
	 * 35 SET columns are written, so a null getter clears that column instead of leaving it
	 * unchanged. If no row matches, zero rows change and the ignored update count is the only
	 * trace.
	 */
	public void actualizarCliGarante(CliGarante garante) {

		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE T_CLI_CODEUDOR SET ");
		sqlUpdate.append("C_ANTIGUEDAD = ?");
		sqlUpdate.append(", C_APELL = ?");
		sqlUpdate.append(", C_BANCO = ?");
		sqlUpdate.append(", C_CALLE_COM = ?");
		sqlUpdate.append(", C_CALLE_PART = ?");
		sqlUpdate.append(", C_COD_BIS_COM = ?");
		sqlUpdate.append(", C_COD_BIS_PART = ?");
		sqlUpdate.append(", C_COD_POST_COM = ?");
		sqlUpdate.append(", C_COD_POST_PART = ?");
		sqlUpdate.append(", C_CP_1_COM = ?");
		sqlUpdate.append(", C_CP_1_PART = ?");
		sqlUpdate.append(", C_CP_2_COM = ?");
		sqlUpdate.append(", C_CP_2_PART = ?");
		sqlUpdate.append(", C_CP_3_COM = ?");
		sqlUpdate.append(", C_CP_3_PART = ?");
		sqlUpdate.append(", C_EMP_ANT = ?");
		sqlUpdate.append(", C_EMP_TELEF = ?");
		sqlUpdate.append(", C_EMPRESA = ?");
		sqlUpdate.append(", C_ESTADO = ?");
		sqlUpdate.append(", C_FEC_NAC = ?");
		sqlUpdate.append(", C_HIJOS_A_CARGO = ?");
		sqlUpdate.append(", C_MARCA = ?");
		sqlUpdate.append(", C_NOMBRE1 = ?");
		sqlUpdate.append(", C_NOMBRE2 = ?");
		sqlUpdate.append(", C_NRO_CLIENTE = ?");
		sqlUpdate.append(", C_NRO_DOC = ?");
		sqlUpdate.append(", C_RELACION_TIT = ?");
		sqlUpdate.append(", C_RUBRO = ?");
		sqlUpdate.append(", C_SEXO = ?");
		sqlUpdate.append(", C_SUELDO = ?");
		sqlUpdate.append(", C_TARJETA = ?");
		sqlUpdate.append(", C_TELEFONO_COM = ?");
		sqlUpdate.append(", C_TELEFONO_PART = ?");
		sqlUpdate.append(", C_TIPO_DOC = ?");
		sqlUpdate.append(", C_VIVIENDA_PART = ?");
		// The key columns appear only in the WHERE clause, so an update can never move a row to a
		// different client or guarantor number.
		sqlUpdate.append(" WHERE C_CLIENTE = ?");
		sqlUpdate.append(" AND C_NRO_CODEUDOR = ?");
	
		
		// Values for the SET columns come first, in the same order as above, then the two WHERE
		// keys last; e.g. cliente 10 and nroGarante 2 fill the final two slots and select the row
		// with C_CLIENTE = 10 AND C_NRO_CODEUDOR = 2.
		Object[] values = {
				garante.getAntiguedad(),  //C_ANTIGUEDAD
				garante.getApellido(),  //C_APELL
				garante.getBanco(), //C_BANCO
				garante.getCalleCom(), //C_CALLE_COM
				garante.getCallePart(), //C_CALLE_PART
				garante.getCodBisCom(), // C_COD_BIS_COM
				garante.getCodBisPart(), //C_COD_BIS_PART
				garante.getCodPostCom(), // C_COD_POST_COM
				garante.getCodPostPart(),  // C_COD_POST_PART
				garante.getCp1Com(), //C_CP_1_COM
				garante.getCp1Part(), // C_CP_1_PART
				garante.getCp2Com(), 
				garante.getCp2Part(), 
				garante.getCp3Com(), 
				garante.getCp3Part(),  
				garante.getEmpAnt(), //C_EMP_ANT
				garante.getEmpTelef(),  // C_EMP_TELEF
				garante.getEmpresa(),   // C_EMPRESA
				garante.getEstado(),  // C_ESTADO
				garante.getFecNac(),  // C_FEC_NAC
				garante.getHijosACargo(), //C_HIJOS_A_CARGO
				garante.getMarca(), //C_MARCA
				garante.getNombre1(), //C_NOMBRE1
				garante.getNombre2(), 
				garante.getNroCliente(),  // C_NRO_CLIENTE
				garante.getNroDoc(),  // C_NRO_DOC
				garante.getRelacionTit(),  // C_RELACION_TIT
				garante.getRubro(),  // C_RUBRO
				garante.getSexo(),  // C_SEXO
				garante.getSueldo(), //C_SUELDO
				garante.getTarjeta(), //C_TARJETA
				garante.getTelefonoCom(),  // C_TELEFONO_COM
				garante.getTelefonoPart(),  // C_TELEFONO_PART
				garante.getTipoDoc(),  // C_TIPO_DOC
				garante.getViviendaPart(),  //C_VIVIENDA_PART
				garante.getCliente(),
				garante.getNroGarante()
		};		
		
		
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		// Runs the update; like the insert, failures propagate as unchecked Spring exceptions.
		jt.update(sqlUpdate.toString(), values);
		
		
	}

	/**
	 * Returns one CliGarante per row matched by the filter, in the order the database returns
	 * them; no matches give an empty list, not null.
	 */
	public List listarTodos(Filtro filtro) {

		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM T_CLI_CODEUDOR");
		// The filter's SQL is appended with no separator, so any text it returns needs its own
		// leading space and keyword, e.g. " WHERE C_CLIENTE = 10".
		sql.append(filtro.getSQL());
		log.info("SQL Ejecutado ==> " + sql.toString() );
		jt = new JdbcTemplate(dataSource);
		// queryForList yields one Map per row, keyed by column name, with each value as the JDBC
		// object the driver returned.
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		Map map;

		while(iter.hasNext()){
			map = (Map) iter.next();
			CliGarante cliGarante = new CliGarante();

			// Numeric columns are read through toString and parsed, which works whatever numeric
			// class the driver returns; e.g. a BigDecimal 15 becomes "15" and then Long 15, while
			// 15.5 would throw NumberFormatException. Only C_CLIENTE is set conditionally, leaving
			// the bean's own default when NULL; every other field gets an explicit null.
			if (map.get("C_CLIENTE") != null) cliGarante.setCliente(new Long(map.get("C_CLIENTE").toString()));
			cliGarante.setMarca(map.get("C_MARCA") != null ? new Long(map.get("C_MARCA").toString()) : null);
			cliGarante.setNroGarante(map.get("C_NRO_CODEUDOR") != null ? new Long(map.get("C_NRO_CODEUDOR").toString()) : null);
			cliGarante.setApellido(map.get("C_APELL") != null ? map.get("C_APELL").toString() : null);
			cliGarante.setNombre1(map.get("C_NOMBRE1") != null ? map.get("C_NOMBRE1").toString() : null);
			cliGarante.setNombre2(map.get("C_NOMBRE2") != null ? map.get("C_NOMBRE2").toString() : null);
			// Cast rather than parsed, so the driver must return a java.util.Date subtype, such as
			// java.sql.Timestamp, for this column.
			cliGarante.setFecNac(map.get("C_FEC_NAC") != null ? (Date) map.get("C_FEC_NAC") : null);
			cliGarante.setTipoDoc(map.get("C_TIPO_DOC") != null ? new Long(map.get("C_TIPO_DOC").toString()) : null);
			cliGarante.setNroDoc(map.get("C_NRO_DOC") != null ? new Long(map.get("C_NRO_DOC").toString()) : null);
			cliGarante.setSexo(map.get("C_SEXO") != null ? map.get("C_SEXO").toString() : null);
			cliGarante.setHijosACargo(map.get("C_HIJOS_A_CARGO") != null ? new Long(map.get("C_HIJOS_A_CARGO").toString()) : null);
			cliGarante.setRelacionTit(map.get("C_RELACION_TIT") != null ? new Long(map.get("C_RELACION_TIT").toString()) : null);
			cliGarante.setCallePart(map.get("C_CALLE_PART") != null ? map.get("C_CALLE_PART").toString() : null);
			cliGarante.setTelefonoPart(map.get("C_TELEFONO_PART") != null ? map.get("C_TELEFONO_PART").toString() : null);
			// The first and third address parts are passed as text, while the second part and the
			// postal and bis codes are parsed to Long, for both the private and the commercial
			// address.
			cliGarante.setCp1Part(map.get("C_CP_1_PART") != null ? map.get("C_CP_1_PART").toString() : null);
			cliGarante.setCp2Part(map.get("C_CP_2_PART") != null ? new Long(map.get("C_CP_2_PART").toString()) : null);
			cliGarante.setCp3Part(map.get("C_CP_3_PART") != null ? map.get("C_CP_3_PART").toString() : null);
			cliGarante.setCodPostPart(map.get("C_COD_POST_PART") != null ? new Long(map.get("C_COD_POST_PART").toString()) : null);
			cliGarante.setCodBisPart(map.get("C_COD_BIS_PART") != null ? new Long(map.get("C_COD_BIS_PART").toString()) : null);
			cliGarante.setViviendaPart(map.get("C_VIVIENDA_PART") != null ? new Long(map.get("C_VIVIENDA_PART").toString()) : null);
			cliGarante.setCalleCom(map.get("C_CALLE_COM") != null ? map.get("C_CALLE_COM").toString() : null);
			cliGarante.setTelefonoCom(map.get("C_TELEFONO_COM") != null ? map.get("C_TELEFONO_COM").toString() : null);
			cliGarante.setCp1Com(map.get("C_CP_1_COM") != null ? map.get("C_CP_1_COM").toString() : null);
			cliGarante.setCp2Com(map.get("C_CP_2_COM") != null ? new Long(map.get("C_CP_2_COM").toString()) : null);
			cliGarante.setCp3Com(map.get("C_CP_3_COM") != null ? map.get("C_CP_3_COM").toString() : null);
			cliGarante.setCodPostCom(map.get("C_COD_POST_COM") != null ? new Long(map.get("C_COD_POST_COM").toString()) : null);
			cliGarante.setCodBisCom(map.get("C_COD_BIS_COM") != null ? new Long(map.get("C_COD_BIS_COM").toString()) : null);
			cliGarante.setEmpresa(map.get("C_EMPRESA") != null ? map.get("C_EMPRESA").toString() : null);
			cliGarante.setRubro(map.get("C_RUBRO") != null ? new Long(map.get("C_RUBRO").toString()) : null);
			cliGarante.setAntiguedad(map.get("C_ANTIGUEDAD") != null ? map.get("C_ANTIGUEDAD").toString() : null);
			// Parsed to BigDecimal from its string form so decimal places are kept, e.g. 1234.50
			// stays 1234.50 rather than being rounded.
			cliGarante.setSueldo(map.get("C_SUELDO") != null ? new BigDecimal(map.get("C_SUELDO").toString()) : null);
			cliGarante.setEmpAnt(map.get("C_EMP_ANT") != null ? map.get("C_EMP_ANT").toString() : null);
			cliGarante.setEmpTelef(map.get("C_EMP_TELEF") != null ? map.get("C_EMP_TELEF").toString() : null);
			cliGarante.setBanco(map.get("C_BANCO") != null ? map.get("C_BANCO").toString() : null);
			cliGarante.setTarjeta(map.get("C_TARJETA") != null ? map.get("C_TARJETA").toString() : null);
			cliGarante.setNroCliente(map.get("C_NRO_CLIENTE") != null ? new Long(map.get("C_NRO_CLIENTE").toString()) : null);
			cliGarante.setEstado(map.get("C_ESTADO") != null ? new Long(map.get("C_ESTADO").toString()) : null);
			result.add(cliGarante);
		}
		
		return result;

		
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Must be called before any method that runs SQL, since each one builds its JdbcTemplate from
	 * this field.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
