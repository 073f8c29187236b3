/*
 * Wraps a command that is built from a class name. The constructor loads the named class, calls
 * its public constructor that takes a HibernateTemplate, and keeps the new object as an ICommand.
 * ejecutar then hands the work to that object.
 */
package com.midero.tarjetafiel.transacciones.reflection;

import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class Reflection implements ICommand {
	
	private static final Logger log = Logger.getLogger(Reflection.class);
	
	private ICommand iCommand;

	public Reflection(String clase, HibernateTemplate hibernateTemplate){
		try {
			Class c = Class.forName(clase);
			Class partypes[] = new Class[1];
			partypes[0] = HibernateTemplate.class;
			Constructor cons = c.getConstructor(partypes);
			Object arglist[] = new Object[1];
			arglist[0] = hibernateTemplate;
			Object objeto = cons.newInstance(arglist);		
			this.iCommand = (ICommand) objeto;
		} catch (ClassNotFoundException e) {
			log.info("La clase solicitada no existe o no se puede encontrar.");
			e.printStackTrace();
			throw new IllegalArgumentException("La clase solicitada no existe: " + clase, e);
		} catch (Exception e) {
			// Any other failure is rethrown as IllegalArgumentException. This includes a class
			// with no HibernateTemplate constructor and a class that is not an ICommand, since the
			// cast is also inside the try.
			log.info("Falla la invocacion del metodo pedido.");
			e.printStackTrace();
			throw new IllegalArgumentException("No se puede crear el comando: " + clase, e);
		}
	}

	/**
	 * @see com.midero.tarjetafiel.transacciones.reflection.command.ICommand#ejecutar(java.lang.Object)
	 */
	public HashMap ejecutar(Object object) {
		HashMap hashMap = this.iCommand.ejecutar(object);
		// After one run, both the wrapped command and this wrapper drop the reference. Each
		// instance therefore serves a single ejecutar; a second call would fail on the null
		// iCommand.
		this.iCommand.clear();
		this.clear();
		return hashMap;
	}

	/**
	 * @see com.midero.tarjetafiel.transacciones.reflection.command.ICommand#clear()
	 */
	public void clear() {		
		this.iCommand = null;
	}

}
