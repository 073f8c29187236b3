package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.fondos.negocio.AsientoFondos;
import com.midero.tarjetafiel.fondos.negocio.AsientoItem;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.general.negocio.ConceptoDetalleGen;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;

import java.sql.SQLException;
import java.util.Iterator;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Writes the funds entry of a movement: the entry and the items of its payment lines (rows 2 on,
 * numbered by the caller) and row 1, the concept's account, for the sum of the lines. The account
 * and sign of row 1 come from the first detail of the funds concept with the given code.
 */
public class PersistenciaCuentaUnica {

	public PersistenciaCuentaUnica(final String codigoConcepto, Movimiento movimiento, HibernateTemplate hibernateTemplate) {
		ConceptoGen concepto = (ConceptoGen) hibernateTemplate.execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return session.createQuery("Select obj From ConceptoGen obj Where obj.codigoConcepto = :codigo")
						.setParameter("codigo", Long.valueOf(codigoConcepto)).uniqueResult();
			}
		});
		AsientoFondos asiento = null;
		double total = 0;
		for (Iterator it = movimiento.getMovimientosMP().iterator(); it.hasNext();) {
			MovimientoMP movimientoMP = (MovimientoMP) it.next();
			if (movimientoMP.getAsientoItem() == null) {
				continue;
			}
			asiento = movimientoMP.getAsientoItem().getAsiento();
			hibernateTemplate.saveOrUpdate(asiento);
			hibernateTemplate.saveOrUpdate(movimientoMP.getAsientoItem());
			movimientoMP.setMovimiento(movimiento);
			hibernateTemplate.saveOrUpdate(movimientoMP);
			total += movimientoMP.getMonto().doubleValue();
		}
		if (asiento == null || concepto == null || concepto.getConceptoDetalleSet().isEmpty()) {
			return;
		}
		ConceptoDetalleGen detalle = (ConceptoDetalleGen) concepto.getConceptoDetalleSet().iterator().next();
		AsientoItem asientoItem = new AsientoItem();
		asientoItem.setAsiento(asiento);
		asientoItem.setImporte(new Double(total));
		asientoItem.setIdPlanCuenta(detalle.getCtacontable());
		asientoItem.setSigno(detalle.getSigno());
		asientoItem.setLeyenda(detalle.getNombre() + " " + detalle.getCtacontable());
		asientoItem.setNroRenglon(1);
		hibernateTemplate.save(asientoItem);
	}
}
