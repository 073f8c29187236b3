/*
 * Writes client management log entries through Spring's Hibernate template; each save call inserts
 * one new entry, with its identifier assigned by the entity mapping.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.general.dao.GestionClienteLogDao;
import com.midero.tarjetafiel.general.negocio.GestionClienteLog;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class GestionClienteLogDaoHibernateImpl extends HibernateDaoSupport implements GestionClienteLogDao{
	
	public void grabarGestionClienteLog(GestionClienteLog gestionClienteLog) {
		getHibernateTemplate().save(gestionClienteLog);
	}
	
	public List listAll() {
		return null;
	}
}
