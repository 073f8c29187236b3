/*
 * Writes a funds entry through Spring's HibernateTemplate; save treats it as new, inserting a row
 * and setting the generated id on the object.
 */
package com.midero.tarjetafiel.fondos.dao.impl;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.fondos.dao.AsientoFondosDao;
import com.midero.tarjetafiel.fondos.negocio.AsientoFondos;

public class AsientoFondosDaoHibernateImpl extends HibernateDaoSupport implements AsientoFondosDao {

	public void grabarAsiento(AsientoFondos asiento) {
		getHibernateTemplate().save(asiento);
	}
}
