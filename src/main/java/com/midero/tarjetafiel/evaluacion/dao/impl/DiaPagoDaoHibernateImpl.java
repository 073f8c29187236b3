package com.midero.tarjetafiel.evaluacion.dao.impl;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.evaluacion.dao.DiaPagoDao;
import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;

public class DiaPagoDaoHibernateImpl extends HibernateDaoSupport implements DiaPagoDao {

	/** The payment day of the client's individual, or null when it has none. */
	public DiaPago getDiaPagoByIdCliente(Long idCliente) {
		List lista = getHibernateTemplate().find(
				"select cli.individuo.diaPago from ClienteTransaccion cli where cli.idCliente = ?", idCliente);
		return lista.isEmpty() ? null : (DiaPago) lista.get(0);
	}
}
