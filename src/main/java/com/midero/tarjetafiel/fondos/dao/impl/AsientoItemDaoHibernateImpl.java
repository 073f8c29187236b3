/*
 * Writes one AsientoItem with HibernateTemplate.save, which inserts it and assigns its generated
 * id; HibernateDaoSupport needs its SessionFactory wired before getHibernateTemplate works.
 */
package com.midero.tarjetafiel.fondos.dao.impl;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.fondos.dao.AsientoItemDao;
import com.midero.tarjetafiel.fondos.negocio.AsientoItem;

public class AsientoItemDaoHibernateImpl extends HibernateDaoSupport implements AsientoItemDao {

	public void grabarAsientoItem(AsientoItem asientoItem) {
		getHibernateTemplate().save(asientoItem);
	}
}
