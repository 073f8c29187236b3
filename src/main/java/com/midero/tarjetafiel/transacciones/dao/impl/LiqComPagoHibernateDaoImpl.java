/*
 * A Hibernate-backed LiqComPagoDao with no members of its own; all its behavior comes from
 * HibernateDaoSupport.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.transacciones.dao.LiqComPagoDao;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LiqComPagoHibernateDaoImpl extends HibernateDaoSupport implements LiqComPagoDao
{
}
