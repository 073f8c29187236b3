/*
 * Drives a catalog service's save, read, list, update and delete by reflection and checks each
 * step with JUnit asserts. recorrer gets the service bean from Contexto and the entity's Hibernate
 * metadata from the sessionFactory bean. It picks methods through llamar and listar by name prefix
 * and parameter type, and through clave it compares entities by id rather than by instance. grabar
 * must set the id on the entity passed in, because every later step works from that id.
 */
package com.midero.tarjetafiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.EntityMode;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;

import com.midero.tarjetafiel.commons.filtros.Filtro;

/**
 * Recorre el ABM de un servicio de catalogo por sus metodos grabarX, leerX(Long), getX(Filtro)
 * (o listarX(Filtro), o su lista sin filtro), actualizarX y borrarX(Long): graba, lee, lista con un Filtro
 * por el id, cambia un campo, actualiza, relee y borra; leer un id borrado devuelve null.
 */
public final class Crud {

	/**
	 * Passed as the Filtro operator next to the id property name and the id value.
	 */
	public static final int IGUAL = 1;

	private Crud() {
	}

	public static Long recorrer(String bean, Object entidad, String campo, Object nuevoValor) throws Exception {
		Object servicio = Contexto.bean(bean);
		Class clase = entidad.getClass();
		ClassMetadata md = metadata(clase);
		llamar(servicio, "grabar", clase, entidad);
		// If grabar left the id unset, getIdentifier returns null and this line throws
		// NullPointerException.
		Long id = Long.valueOf(((Number) md.getIdentifier(entidad, EntityMode.POJO)).longValue());
		Object leido = llamar(servicio, "leer", Long.class, id);
		assertNotNull(bean, leido);
		// leido is a fresh instance, so a field holding an entity is compared through clave by its
		// id.
		assertEquals(bean, clave(valor(entidad, campo)), clave(valor(leido, campo)));
		assertTrue(bean, ids(listar(servicio, new Filtro(md.getIdentifierPropertyName(), IGUAL, id))).contains(id));
		poner(leido, campo, nuevoValor);
		llamar(servicio, "actualizar", clase, leido);
		assertEquals(bean, clave(nuevoValor), clave(valor(llamar(servicio, "leer", Long.class, id), campo)));
		llamar(servicio, "borrar", Long.class, id);
		assertNull(bean, llamar(servicio, "leer", Long.class, id));
		return id;
	}

	/** Una entidad se compara por su id; cualquier otro valor, por si mismo. */
	private static Object clave(Object valor) {
		// Hibernate returns no metadata for an unmapped class, and clave then returns the value
		// itself.
		ClassMetadata md = valor == null ? null : metadata(valor.getClass());
		return md == null ? valor : md.getIdentifier(valor, EntityMode.POJO);
	}

	private static ClassMetadata metadata(Class clase) {
		return ((SessionFactory) Contexto.bean("sessionFactory")).getClassMetadata(clase);
	}

	/** La lista del servicio con el filtro; si no lista con Filtro, su lista sin filtro. */
	public static List listar(Object servicio, Filtro filtro) throws Exception {
		Method elegido = null;
		Method sinFiltro = null;
		for (Method m : servicio.getClass().getMethods()) {
			Class[] p = m.getParameterTypes();
			// Among List-returning methods with one Filtro parameter, the shortest name wins. For
			// CodComercioServiceImpl, getCodComercio (14 letters) beats getCodComercioFlex (18).
			// With equal lengths the first method found stays, and getMethods gives no fixed
			// order.
			if (List.class.equals(m.getReturnType()) && p.length == 1 && p[0].equals(Filtro.class)
					&& (elegido == null || m.getName().length() < elegido.getName().length())) {
				elegido = m;
			}
			// If several no-argument methods return List, the last one found is used.
			if (List.class.equals(m.getReturnType()) && p.length == 0) {
				sinFiltro = m;
			}
		}
		// With neither kind of method, sinFiltro is null and the call throws NullPointerException.
		return (List) (elegido != null ? invocar(elegido, servicio, filtro) : sinFiltro.invoke(servicio));
	}

	public static Set ids(List lista) {
		Set ids = new HashSet();
		for (Iterator it = lista.iterator(); it.hasNext();) {
			Object o = it.next();
			// Each element must be a mapped entity with a numeric id.
			ids.add(Long.valueOf(((Number) metadata(o.getClass()).getIdentifier(o, EntityMode.POJO)).longValue()));
		}
		return ids;
	}

	public static Object llamar(Object servicio, String prefijo, Class tipo, Object arg) throws Exception {
		Method elegido = null;
		for (Method m : servicio.getClass().getMethods()) {
			Class[] p = m.getParameterTypes();
			// isAssignableFrom also accepts a parameter declared as a supertype of tipo. Overloads
			// with more parameters, such as grabarNuevoEventoCliente(EventosCliente, Long), never
			// match.
			if (m.getName().startsWith(prefijo) && p.length == 1 && p[0].isAssignableFrom(tipo)
					&& (elegido == null || m.getName().length() < elegido.getName().length())) {
				elegido = m;
			}
		}
		if (elegido == null) {
			throw new NoSuchMethodException(prefijo + "(" + tipo.getSimpleName() + ") en " + servicio.getClass());
		}
		return invocar(elegido, servicio, arg);
	}

	private static Object invocar(Method m, Object servicio, Object arg) throws Exception {
		try {
			return m.invoke(servicio, arg);
		} catch (InvocationTargetException e) {
			// Unwrapping lets the test see the service's own exception, for example
			// CodComercioException, instead of the reflection wrapper.
			throw (Exception) e.getCause();
		}
	}

	private static Object valor(Object o, String campo) throws Exception {
		return campo(o.getClass(), campo).get(o);
	}

	private static void poner(Object o, String campo, Object valor) throws Exception {
		campo(o.getClass(), campo).set(o, valor);
	}

	private static Field campo(Class c, String nombre) throws NoSuchFieldException {
		// Searches declared fields up the class chain, so private or inherited fields are found.
		// setAccessible allows reading and writing them.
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
