/*
 * Hibernate DAO for PdfLiqComercio records. Save, load, and delete by id or by instance use
 * Spring's HibernateTemplate. listarTodos builds a query that adds the comercio condition and the
 * liquidacion condition only for non-null arguments.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.transacciones.dao.PdfLiqComercioDao;
import com.midero.tarjetafiel.transacciones.negocio.PdfLiqComercio;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PdfLiqComercioDaoHibernateImpl extends HibernateDaoSupport implements PdfLiqComercioDao {

	@Override
	public void grabarPdfLiqComercio(PdfLiqComercio pdfLiqComercio) {
		getHibernateTemplate().save(pdfLiqComercio);
	}

	@Override
	public PdfLiqComercio buscarPdfLiqComercio(Long id) {
		return getHibernateTemplate().get(PdfLiqComercio.class, id);
	}

	@Override
	public void borrarPdfLiqComercio(Long id) {
		borrarPdfLiqComercio(buscarPdfLiqComercio(id));
	}

	@Override
	public void borrarPdfLiqComercio(PdfLiqComercio pdfLiqComercio) {
		getHibernateTemplate().delete(pdfLiqComercio);
	}

	/**
	 * PDFs del comercio y de la liquidacion dados; un argumento null no restringe.
	 */
	@Override
	public List listarTodos(final Long idComercio, final Long idLiquidacion) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				// WHERE 1 = 1 lets each optional condition start with AND. The same null checks
				// guard both the condition text and its binding, so every named parameter in the
				// query receives a value.
				sb.append("SELECT obj FROM PdfLiqComercio obj WHERE 1 = 1 ");
				if (idComercio != null) {
					sb.append("AND obj.codigoComercio = :idComercio ");
				}
				if (idLiquidacion != null) {
					sb.append("AND obj.liquidacion.idLiquidacion = :idLiquidacion ");
				}
				// Ordering by id gives a stable order. With both arguments null, every
				// PdfLiqComercio is returned.
				sb.append("ORDER BY obj.idPdfLiqComercio");
				Query query = session.createQuery(sb.toString());
				if (idComercio != null) {
					// The comercio id is bound as a BigDecimal of the same value before it is
					// compared with codigoComercio; for example, 42L becomes 42.
					query.setParameter("idComercio", new BigDecimal(idComercio.longValue()));
				}
				if (idLiquidacion != null) {
					query.setParameter("idLiquidacion", idLiquidacion);
				}
				return query.list();
			}
		});
	}
}
