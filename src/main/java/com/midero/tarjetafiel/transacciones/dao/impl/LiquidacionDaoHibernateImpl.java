/*
 * Persists Liquidacion entities through HibernateTemplate and lists them either with a filter or
 * by company. listarLiquidacionesNoEntregadasFlex loads matching liquidations with a native query.
 * Inside the same callback, while the session is open, it turns each one into a reduced new object
 * through getLiquidacionFlex. Because of that, the lazy collections read during the copy can still
 * load.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.transacciones.dao.LiquidacionDao;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComPago;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.Liquidacion;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LiquidacionDaoHibernateImpl extends HibernateDaoSupport implements LiquidacionDao{

	public void grabarLiquidacion(Liquidacion pObject) {
		getHibernateTemplate().save(pObject);
	}

	public Liquidacion buscarLiquidacion(Long id) {
		return getHibernateTemplate().get(Liquidacion.class, id);
	}

	public void borrarLiquidacion(Long id) {
		borrarLiquidacion(buscarLiquidacion(id));
		
	}

	public void borrarLiquidacion(Liquidacion pObject) {
		getHibernateTemplate().delete(pObject);		
	}

	public void actualizarLiquidacion(Liquidacion pObject) {
		getHibernateTemplate().update(pObject);	
	}

	/**
	 * The filter text follows "FROM Liquidacion obj" and must refer to the alias obj; DISTINCT
	 * removes duplicates caused by joins in the filter.
	 */
	public List listarTodos(final Filtro filtro) {
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Liquidacion obj ");
				sb.append(hql);
				
				Query query = session.createQuery(sb.toString());
				List list = query.list();
				return list;
			}
		});
	}
	
	/**
	 * MAX returns null on an empty table, and that null is passed on. Otherwise the value goes
	 * through its string form, so any numeric type works; for example, "42" becomes 42L.
	 */
	public Long getMaximoId(){
		return (Long)getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				
					StringBuffer sb = new StringBuffer(100);
					sb.append("SELECT MAX(obj.idLiquidacion) ");
					sb.append("FROM Liquidacion obj");
					Query query = session.createQuery(sb.toString());
					Object result = query.uniqueResult();
					if (result == null) {
						return null;
					}
					Long maxId = new BigDecimal( result.toString()).longValue();
					return maxId;
			}
		});
	}
	
	
	/**
	 * Joins each liquidation to its merchant liquidations, merchant codes and branches, keeping
	 * those for one company with no delivery date and a liquidation date after a fixed cutoff,
	 * newest first. DISTINCT liq.* collapses the repeated rows of a liquidation with several
	 * merchant liquidations, and addEntity maps the columns back to Liquidacion.
	 */
	public List listarLiquidacionesNoEntregadasFlex(final Empresa empresa) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				
				String sql = "Select DISTINCT liq.* From t_vis_tra_liquidaciones liq " +
					"inner join t_vis_tra_liq_comercios liqcom on liq.c_id_liquidacion = liqcom.c_numero_liquidacion " +
					"INNER JOIN t_vis_tra_cod_comercios codcom on liqcom.c_cod_comercio = codcom.c_id_cod_comercio " +
					"inner join t_vis_gen_suc_empresas suc on suc.c_id_sucursal = codcom.c_id_sucursal " +
					"Where suc.c_id_empresa = :empresa " +
					"and liq.c_fecha_etrega is null " +
					"and liq.c_fecha_liquidacion > to_date('24/11/2009','DD/MM/YYYY') " + 
					"order by liq.C_FECHA_LIQUIDACION desc";
				
				SQLQuery query = session.createSQLQuery(sql);
				// empresa must be non-null, since its id is read here.
				query.setParameter("empresa", empresa.getIdEmpresa());
				query.addEntity(Liquidacion.class);
				List list = query.list();
				List listResult = new ArrayList ();
				for (Object object : list) {
					listResult.add(getLiquidacionFlex((Liquidacion) object));
				}
				return listResult;
			}
		
		});
	}	
	
	/**
	 * Copies only the id, the merchant liquidations (id, net amount, posnet code, code id, branch
	 * description and id), the date and a total built from payments.
	 */
	private Liquidacion getLiquidacionFlex (Liquidacion liquidacion){
		Liquidacion newLiquidacion = new Liquidacion();
		newLiquidacion.setIdLiquidacion(liquidacion.getIdLiquidacion());
		newLiquidacion.setLiqComercios(new HashSet());
		Collection pagos = new ArrayList ();
		
		for (Object object : liquidacion.getLiqComercios()) {
			LiqComercio liqComercio = (LiqComercio) object;
			LiqComercio newLiqComercio = new LiqComercio ();
			// Set on every pass, so numeroLiquidacion ends up as the id of the last merchant
			// liquidation the loop visits.
			newLiquidacion.setNumeroLiquidacion(liqComercio.getIdLiqComercio());
			
			newLiqComercio.setIdLiqComercio(liqComercio.getIdLiqComercio());
			newLiqComercio.setImporteNeto(liqComercio.getImporteNeto());
			
			newLiqComercio.setCodComercio(new CodComercio());
			newLiqComercio.getCodComercio().setSucEmpresa(new SucEmpresa());
			
			newLiqComercio.getCodComercio().setCodigoPosnet(liqComercio.getCodComercio().getCodigoPosnet());
			newLiqComercio.getCodComercio().setIdCodComercio(liqComercio.getCodComercio().getIdCodComercio());
			newLiqComercio.getCodComercio().getSucEmpresa().setDescripcion(liqComercio.getCodComercio().getSucEmpresa().getDescripcion());
			newLiqComercio.getCodComercio().getSucEmpresa().setIdSucEmpresa(liqComercio.getCodComercio().getSucEmpresa().getIdSucEmpresa());
			
			newLiquidacion.getLiqComercios().add(newLiqComercio);
			pagos.addAll(liqComercio.getPagos());
		}
		// Payments held by the liquidation itself take precedence. The payments gathered from its
		// merchant liquidations are used only when the liquidation has none.
		if(liquidacion.getPagos().size() != 0){
			pagos = liquidacion.getPagos();
		}
		
		// Payments are summed as doubles; for example, 10.5 and 20 give 30.5, which is then
		// wrapped in a BigDecimal.
		Double montoTotal = 0d; 
		
		for (Object object : pagos) {
			LiqComPago liqComPago = (LiqComPago) object;
			montoTotal = montoTotal + liqComPago.getImporte();
		}
		
		newLiquidacion.setMontoTotal(new BigDecimal(montoTotal));
		newLiquidacion.setFechaLiquidacion(liquidacion.getFechaLiquidacion());
		
		return newLiquidacion;
	}

}
