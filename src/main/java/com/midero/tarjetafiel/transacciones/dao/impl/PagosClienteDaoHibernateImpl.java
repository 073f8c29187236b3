/*
 * Reads and writes PagosCliente records through Spring's HibernateTemplate, and reads one value
 * from a parameter table with plain SQL. listarTodos does the filtered reads: it puts a SELECT
 * DISTINCT over PagosCliente in front of the Filtro's HQL. getLiqClienteADesimputar and
 * getLiquidacionesAReimputar build a Filtro and call listarTodos. eliminarPagosCliente turns a
 * comma-separated id string into a Long list with parsearIds, then runs a single bulk HQL delete
 * over that list.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.PagosClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.PagosCliente;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PagosClienteDaoHibernateImpl extends HibernateDaoSupport
										implements PagosClienteDao {
	
	/**
	 * The Filtro's HQL goes right after the alias obj, so it must be empty or a clause that is
	 * valid after FROM PagosCliente obj. DISTINCT collapses repeated rows of the same entity into
	 * one.
	 */
	public List listarTodos(Filtro filtro) {
		// Copied into a final local so the anonymous callback can read it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback(){
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM PagosCliente obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				List list = query.list();
				return list;
			}
		});
	}

	/**
	 * Runs native SQL and parses the first row's value as a double. When the query returns no
	 * rows, the callback returns null.
	 */
	public double getIva() {
		Double iva = (Double) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session arg0) throws HibernateException, SQLException {
				Double iva = null;
				String sql = "SELECT c_valor FROM t_vis_gen_det_param WHERE c_id_det_param = 1";
				SQLQuery sqlQuery = arg0.createSQLQuery(sql);
				List list = sqlQuery.list();
				// Only the first row is read, even if several come back.
				if (list.size() > 0) {
					// Going through toString lets the value parse whatever JDBC type the driver
					// returns for c_valor.
					iva = new Double(Double.parseDouble(list.get(0).toString()));
				}
				return iva;
			}
		});
		return iva;
	}
	
	public void actualizarPagosCliente(PagosCliente pObject) {
		getHibernateTemplate().update(pObject);
	}

	/**
	 * Loads the entity by id first and then deletes that instance, so each call costs one select
	 * before the delete.
	 */
	public void borrarPagosCliente(Long id) {
		borrarPagosCliente(buscarPagosCliente(id));
	}

	public void borrarPagosCliente(PagosCliente pObject) {
		getHibernateTemplate().delete(pObject);
	}

	public PagosCliente buscarPagosCliente(Long id) {
		return getHibernateTemplate().get(PagosCliente.class, id);
	}

	public void grabarPagoCliente(PagosCliente pObject) {
		this.getHibernateTemplate().save(pObject);
	}

	public List getLiqClienteADesimputar(CtaCteCliente ctaCteCliente) {
		Filtro filtro = new Filtro();
		// Filters on the account's id and on the id of its client, reached through
		// getClienteTransaccion. Both ctaCteCliente and its client must be non-null.
		filtro.agregarCampoOperValor("ctaCteCliente.idCtacteCliente", 5, ctaCteCliente.getIdCtacteCliente());
		filtro.agregarCampoOperValor("ctaCteCliente.clienteTransaccion.idCliente", 1, ctaCteCliente.getClienteTransaccion().getIdCliente());
		List listaADesimputar = this.listarTodos(filtro);
		return listaADesimputar;
	}
	
	public void eliminarPagosCliente(String idCtasCtesClienteAEliminar) {
		final String hql = "delete  PagosCliente obj where obj.ctaCteCliente.idCtacteCliente in (:ids)";
		// The ids are parsed before any Hibernate work, so a malformed id throws
		// NumberFormatException before the delete runs.
		final List ids = parsearIds(idCtasCtesClienteAEliminar);
		Integer updates = (Integer) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Query query = session.createQuery(hql);
				// setParameterList expands :ids into one bind per element. For example, "4, 7,,9"
				// becomes [4, 7, 9] and deletes the payments of those three accounts in one
				// statement.
				query.setParameterList("ids", ids);
				int updts = query.executeUpdate();
				return new Integer(updts);
			}
		});		
	}

	/**
	 * Splits on commas, trims each piece and skips empty pieces, so " 12, ,30" gives [12, 30]. A
	 * non-numeric piece throws NumberFormatException, and a null string throws
	 * NullPointerException.
	 */
	private static List parsearIds(String ids) {
		List result = new ArrayList();
		String[] partes = ids.split(",");
		for (int i = 0; i < partes.length; i++) {
			String parte = partes[i].trim();
			if (parte.length() > 0) {
				result.add(Long.valueOf(parte));
			}
		}
		return result;
	}

	public List getLiquidacionesAReimputar(Long idCliente){
		// Obtengo los pagos del cliente con sus respectivas liqs
		Filtro filtro = new Filtro();		
		filtro.agregarCampoOperValor("ctaCteCliente.clienteTransaccion.idCliente", 1, idCliente);
		// The value here is the property name liqCliente.importePagado given as a string, so
		// montoTotal is compared with another column rather than with a literal.
		filtro.agregarCampoOperValor("liqCliente.montoTotal", 7, "liqCliente.importePagado");
		filtro.agregarOrderBy("liqCliente.idLiqCliente");
		List listaADesimputar = this.listarTodos(filtro);
		// Creo una lista de LiqCliente
		List liqAReimputarList = new ArrayList();
		Iterator it = listaADesimputar.iterator();
		// Maps each payment to its LiqCliente in query order. Only payments are distinct, so a
		// liquidation appears once for each matching payment that refers to it.
		while (it.hasNext()) {
			PagosCliente pagosCliente = (PagosCliente) it.next();
			// Solo me interesa devolver LiqCliente aunque este contenido en PagosCliente
			LiqCliente liqCliente = pagosCliente.getLiqCliente();
			liqAReimputarList.add(liqCliente);			
		}
		return liqAReimputarList;
	}

}
