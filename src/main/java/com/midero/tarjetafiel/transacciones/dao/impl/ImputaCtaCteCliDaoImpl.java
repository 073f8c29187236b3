/*
 * Manages ImputaCtaCteCli records, which are reached through their ctaCteClienteImputa and
 * ctaCteClienteImputado account entries, via Spring's HibernateTemplate. Besides save, update, get
 * and delete, getCtasCtesCteADesimputar builds a Filtro for one imputing entry and its client and
 * runs it through listarTodos. eliminarImputaciones bulk-deletes every record whose imputing entry
 * id appears in a comma-separated list.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ImputaCtaCteCliDao;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.ImputaCtaCteCli;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ImputaCtaCteCliDaoImpl extends HibernateDaoSupport implements ImputaCtaCteCliDao {

	@Override
	public void actualizarImputaCtaCteCli(ImputaCtaCteCli object){
		getHibernateTemplate().update(object);
	}

	@Override
	public void borrarImputaCtaCteCli(Long id){
		// get returns null for an unknown id, in which case there is nothing to delete.
		ImputaCtaCteCli object = buscarImputaCtaCteCli(id);
		if (object != null) {
			getHibernateTemplate().delete(object);
		}
	}

	@Override
	public void borrarImputaCtaCteCli(ImputaCtaCteCli object){
		getHibernateTemplate().delete(object);
	}
			
	@Override
	public ImputaCtaCteCli buscarImputaCtaCteCli(Long id){
		return getHibernateTemplate().get(ImputaCtaCteCli.class,id);
	}

	@Override
	public void grabarImputaCtaCteCli(ImputaCtaCteCli object){
		getHibernateTemplate().save(object);
	}

	@Override
	public List listarTodos(Filtro filtro){
		final String hql = filtro.getHQL();
		
		List lis = getHibernateTemplate().executeFind(new HibernateCallback(){
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException{
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ImputaCtaCteCli obj ");
				sb.append(hql);
				
				Query query = session.createQuery(sb.toString());
				List li = query.list();
				return li;
			}
		});		
		return lis;
	}
	

	@Override
	public List getCtasCtesCteADesimputar(CtaCteCliente ctaCteClienteImputa) {
		Filtro filtro = new Filtro();
		// The entry and its clienteTransaccion are both dereferenced here and below, so neither
		// may be null.
		filtro.agregarCampoOperValor("ctaCteClienteImputa.idCtacteCliente",5,ctaCteClienteImputa.getIdCtacteCliente());
		ctaCteClienteImputa.getClienteTransaccion();
		filtro.agregarCampoOperValor("ctaCteClienteImputa.clienteTransaccion.idCliente",1,ctaCteClienteImputa.getClienteTransaccion().getIdCliente());
		// Only imputations of charges: a reversal's counter row imputes its payment and stays.
		filtro.agregarCampoOperValor("ctaCteClienteImputado.signo",1,new Integer(1));
		// Results are ordered by the imputing entry's id and still pass through the DISTINCT
		// select in listarTodos.
		filtro.agregarOrderBy("ctaCteClienteImputa.idCtacteCliente");
		List listaADesimputar = listarTodos(filtro);
		return listaADesimputar;
	}

	@Override
	public void eliminarImputaciones(
			String ctasCtesClienteImputaAEliminar) {
		
		final String hql = "delete  ImputaCtaCteCli obj where obj.ctaCteClienteImputa.idCtacteCliente in (:ids)";
		final List<Long> ids = new ArrayList<Long>();
		// Pieces are split on commas, trimmed, and skipped when blank, so " 12, ,7," gives [12,
		// 7]. A non-numeric piece makes Long.valueOf throw NumberFormatException before anything
		// is deleted.
		for (String valor : ctasCtesClienteImputaAEliminar.split(",")) {
			String id = valor.trim();
			if (id.length() > 0) {
				ids.add(Long.valueOf(id));
			}
		}
		// With no ids, the method returns without running the delete, so no empty IN list reaches
		// the query.
		if (ids.isEmpty()) {
			return;
		}

		Integer updates = (Integer) getHibernateTemplate().execute(new HibernateCallback(){
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException{   
	   			// A bulk HQL delete runs directly in the database, so it does not remove objects
	   			// already loaded in the session. The ids are bound as a parameter list, not pasted
	   			// into the text.
	   			int updts = session.createQuery(hql).setParameterList("ids", ids).executeUpdate();
		    	return new Integer(updts);
			}
		});     
	}
	
	
}// end class
