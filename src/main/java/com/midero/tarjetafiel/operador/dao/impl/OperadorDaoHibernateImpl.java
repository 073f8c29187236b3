/*
 * Reads operators through a HibernateTemplate, either one by key or all of them as fresh copies.
 */
package com.midero.tarjetafiel.operador.dao.impl;

import com.midero.tarjetafiel.operador.dao.OperadorDao;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class OperadorDaoHibernateImpl extends HibernateDaoSupport implements OperadorDao {

	public Operador buscarOperador(Long codigo) {
		// HibernateTemplate.get returns null when no row has this codigo.
		return getHibernateTemplate().get(Operador.class, codigo);
	}

	/**
	 * Every operator as a detached copy holding codigo, apellido and nombre, by surname.
	 */
	public List listarTodosFlex() {
		List result = new ArrayList();
		// The query does the ordering, by apellido and then nombre, so operators with the same
		// surname are sorted by first name.
		Iterator it = getHibernateTemplate().find("FROM Operador obj ORDER BY obj.apellido, obj.nombre").iterator();
		while (it.hasNext()) {
			Operador operador = (Operador) it.next();
			Operador copia = new Operador(operador.getCodigo());
			copia.setApellido(operador.getApellido());
			copia.setNombre(operador.getNombre());
			result.add(copia);
		}
		return result;
	}
}
