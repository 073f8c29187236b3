/*
 * Inserts rows into the auxiliary client current-account table with plain JDBC; the update,
 * delete, lookup and listing methods are empty or return null. Each insert takes its id from an
 * Oracle sequence through getIdCtaCte. getLastId allocates numbers separately, from counter row 1
 * of the info table, with a read-then-conditional-update loop. jt is rebuilt from dataSource on
 * each call.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteAuxDao;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteClienteAux;

import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class CtaCteClienteAuxDaoImpl implements CtaCteClienteAuxDao {

	private static final Logger log = Logger.getLogger(CtaCteClienteAuxDaoImpl.class);
	private DataSource dataSource; 
	private JdbcTemplate jt;

	public void actualizarCtaCteClienteAux(CtaCteClienteAux object) {

	}

	public void borrarCtaCteClienteAux(Long id) {

	}

	public void borrarCtaCteClienteAux(CtaCteClienteAux object) {

	}

	public CtaCteClienteAux buscarCtaCteClienteAux(Long id) {
		return null;
	}

	/**
	 * synchronized gives this method the object's monitor, which notifyAll at the end requires;
	 * without it notifyAll would throw IllegalMonitorStateException.
	 */
	public synchronized void grabarCtaCteClienteAux(CtaCteClienteAux object) {
		jt = new JdbcTemplate(this.dataSource);
		StringBuffer sqlInsert = new StringBuffer(200);
		
		sqlInsert.append("INSERT INTO T_VIS_TRA_CTACTE_CLIENTES_AUX (");
		sqlInsert.append("C_ID_CTACTE_CLIENTE_AUX");
		sqlInsert.append(", C_COMPROBANTE");
		sqlInsert.append(", C_CONTABILIZADO");
		sqlInsert.append(", C_CTACONTABLEDEBE");
		sqlInsert.append(", C_CTACONTABLEHABER");
		sqlInsert.append(", C_FECHA_CONTABLE");
		sqlInsert.append(", C_FECHA_FACTURACION");
		sqlInsert.append(", C_ID_OPERADOR");
		sqlInsert.append(", C_ID_CLIENTE");
		sqlInsert.append(", C_ID_CONCEPTO_DETALLE");
		sqlInsert.append(", C_ID_LIQ_CLIENTE");
		sqlInsert.append(", C_ID_ORIGEN");
		sqlInsert.append(", C_ID_PARENT");
		sqlInsert.append(", C_ID_TRANASCCIONES");
		sqlInsert.append(", C_IMPORTE");
		sqlInsert.append(", C_NRO_CUOTA");
		sqlInsert.append(", C_NRO_ORIGEN");
		sqlInsert.append(", C_SIGNO");
		sqlInsert.append(", C_TIMESTAMP");
		sqlInsert.append(", c_estado_impacto");
		sqlInsert.append(") ");
		sqlInsert.append(" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		// The values follow the 20 columns listed above, and the first one is a fresh sequence
		// value drawn on each insert.
		Object[] values = new Object[] {
				new Long( getIdCtaCte().longValue()),
				object.getComprobante(),
				object.getContabilizado(),
				object.getCtacontabledebe(),
				object.getCtacontablehaber(),
				object.getFechaContable(),
				object.getFechaFacturacion(),
				object.getIdOperador(),
				object.getIdCliente(),
				object.getIdConceptoDetalle(),
				object.getIdLiqCliente(),
				object.getIdOrigen(),
				object.getIdParent(),
				object.getIdTranascciones(),
				object.getImporte(),
				object.getNroCuota(),
				object.getNroOrigen(),
				object.getSigno(),
				object.getTimestamp(),
				object.getEstadoImpacto()
		};		
		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		this.jt.update(sqlInsert.toString(), values);
		
		this.notifyAll();
	}

	public List listarTodos(Filtro filtro) {
		return null;
	}
	
	
	/**
	 * Recupera el valor del ultimo id de cta cte de clientes y lo
	 * incrementa en t_vis_tra_ctacte_clientes_inf.
	 **/
	public Long getLastId(){
		// Reads the counter, then writes counter+1 only if the stored value still equals what was
		// read; if another writer changed it in between, the update affects zero rows and the loop
		// retries. queryForLong turns NULL into 0 and nvl does the same, so a NULL counter is read
		// as 0 and set to 1. The value returned is the one read, for example 41 while the row now
		// holds 42.
		StringBuffer sb = new StringBuffer(100);
		sb.append("SELECT c_max_id_ctactes_cli ");
		sb.append("FROM  t_vis_tra_ctacte_clientes_inf ");
		sb.append(" WHERE c_id_ctacte_clientes_inf = 1");
				
		log.info("SQL Ejecutado ==> " + sb.toString());
		
		jt = new JdbcTemplate(this.dataSource);
		String sqlSelect = sb.toString();
		long id;
		long nuevoId;
		do {
			id = this.jt.queryForLong(sqlSelect);
			nuevoId = id + 1;

			sb = new StringBuffer(100);
			sb.append("Update t_vis_tra_ctacte_clientes_inf SET c_max_id_ctactes_cli = "+nuevoId);
			sb.append(" WHERE c_id_ctacte_clientes_inf = 1");
			sb.append(" AND nvl(c_max_id_ctactes_cli,0) = ?");
		} while (jt.update(sb.toString(), new Object[] { new Long(id) }) == 0);
		
	    return new Long(id);	
	}	
	
	
	
	
	
	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	
	
	/**
	 * Each call takes a new value from the Oracle sequence through dual, so the value is used up
	 * even if the insert that needs it fails.
	 */
	protected Long getIdCtaCte() {
		jt = new JdbcTemplate(this.dataSource);

		long id = this.jt.queryForLong("Select seq_ctacte_cliente_id.nextval From dual");	
		
	    return new Long(id);	
	}
	
	

}
