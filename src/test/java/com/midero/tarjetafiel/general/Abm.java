package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.hibernate.EntityMode;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;

/**
 * Recorre el ABM de un servicio de catalogo por sus metodos grabarX, leerX(Long), getX(Filtro) (o su
 * lista sin filtro), actualizarX y borrarX(Long): graba la entidad, la lee, la busca por su id, cambia
 * un campo, actualiza, relee y borra; leer un id borrado devuelve null.
 */
final class Abm {

	static final int IGUAL = 1;

	private Abm() {
	}

	static void recorrer(String bean, Object entidad, String campo, Object nuevoValor) throws Exception {
		Object servicio = Contexto.bean(bean);
		Class clase = entidad.getClass();
		ClassMetadata md = ((SessionFactory) Contexto.bean("sessionFactory")).getClassMetadata(clase);
		llamar(servicio, "grabar", clase, entidad);
		Long id = Long.valueOf(((Number) md.getIdentifier(entidad, EntityMode.POJO)).longValue());
		Object leido = llamar(servicio, "leer", Long.class, id);
		assertNotNull(bean, leido);
		assertEquals(bean, clave(valor(entidad, campo)), clave(valor(leido, campo)));
		assertTrue(bean, ids(listar(servicio, new Filtro(md.getIdentifierPropertyName(), IGUAL, id)), md).contains(id));
		poner(leido, campo, nuevoValor);
		llamar(servicio, "actualizar", clase, leido);
		assertEquals(bean, clave(nuevoValor), clave(valor(llamar(servicio, "leer", Long.class, id), campo)));
		llamar(servicio, "borrar", Long.class, id);
		assertNull(bean, llamar(servicio, "leer", Long.class, id));
	}

	/** La lista del servicio con el filtro; si no lista con Filtro, su lista sin filtro. */
	static List listar(Object servicio, Filtro filtro) throws Exception {
		Method sinFiltro = null;
		Method conFiltro = null;
		for (Method m : servicio.getClass().getMethods()) {
			if (List.class.equals(m.getReturnType()) && m.getParameterTypes().length == 1
					&& m.getParameterTypes()[0].equals(Filtro.class)
					&& (conFiltro == null || m.getName().length() < conFiltro.getName().length())) {
				conFiltro = m;
			}
			if (List.class.equals(m.getReturnType()) && m.getParameterTypes().length == 0) {
				sinFiltro = m;
			}
		}
		return (List) (conFiltro != null ? conFiltro.invoke(servicio, filtro) : sinFiltro.invoke(servicio));
	}

	static java.util.Set ids(List lista, ClassMetadata md) {
		java.util.Set ids = new java.util.HashSet();
		for (Iterator it = lista.iterator(); it.hasNext();) {
			ids.add(Long.valueOf(((Number) md.getIdentifier(it.next(), EntityMode.POJO)).longValue()));
		}
		return ids;
	}

	static Object llamar(Object servicio, String prefijo, Class tipo, Object arg) throws Exception {
		Method elegido = null;
		for (Method m : servicio.getClass().getMethods()) {
			if (m.getName().startsWith(prefijo) && m.getParameterTypes().length == 1
					&& m.getParameterTypes()[0].isAssignableFrom(tipo)
					&& (elegido == null || m.getName().length() < elegido.getName().length())) {
				elegido = m;
			}
		}
		if (elegido == null) {
			throw new NoSuchMethodException(prefijo + "(" + tipo.getSimpleName() + ") en " + servicio.getClass());
		}
		try {
			return elegido.invoke(servicio, arg);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	/** Una entidad se compara por su id; cualquier otro valor, por si mismo. */
	private static Object clave(Object valor) {
		ClassMetadata md = valor == null ? null
				: ((SessionFactory) Contexto.bean("sessionFactory")).getClassMetadata(valor.getClass());
		return md == null ? valor : md.getIdentifier(valor, EntityMode.POJO);
	}

	static Object valor(Object o, String campo) throws Exception {
		return campo(o.getClass(), campo).get(o);
	}

	static void poner(Object o, String campo, Object valor) throws Exception {
		campo(o.getClass(), campo).set(o, valor);
	}

	private static Field campo(Class c, String nombre) throws NoSuchFieldException {
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(nombre);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// sigue con la superclase
			}
		}
		throw new NoSuchFieldException(nombre);
	}
}
