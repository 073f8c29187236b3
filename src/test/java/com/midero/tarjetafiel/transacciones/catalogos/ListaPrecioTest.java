/*
 * Integration tests for price lists: a list is saved, then versions, detail charges, instalment
 * items, settlement schedules, settlements and merchant links are built on it through the service
 * beans from Contexto. One test stays in memory only and checks how a version groups deferred
 * instalments. The static helpers build unsaved entities; lista and listaConItems also save, and
 * other tests in the package reuse them.
 */
package com.midero.tarjetafiel.transacciones.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.hibernate.mapping.SimpleValue;
import org.junit.Test;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.*;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioParaLiquidarService;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioService;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioVersionService;

/** Listas de precios con sus versiones, detalles, items y liquidaciones. */
public class ListaPrecioTest {

	/**
	 * Milliseconds in a day as a long; with an int the -10 * DIA products could overflow.
	 */
	private static final long DIA = 24L * 3600 * 1000;

	private final ListaPrecioService listas = (ListaPrecioService) Contexto.bean("listaPrecioService");

	@Test
	public void listasDePrecios() throws Exception {
		Crud.recorrer("listaPrecioService", nueva("LISTA ABM H16"), "descripcion", "LISTA ABM H16 B");
		// The highest list id is read before the new list is saved, so the expected value is the
		// larger of that (0 when there are no lists) and the new id, e.g. previous 40 and new 41
		// gives 41.
		Long previo = listas.getMaxIdListaPrecio();
		ListaPrecio lista = lista("LISTA H16");
		long esperado = Math.max(previo == null ? 0 : previo.longValue(), lista.getIdListaprecios().longValue());
		assertEquals(Long.valueOf(esperado), listas.getMaxIdListaPrecio());
		// cambiarDisponibilidad is expected to return 1 for the one list changed, and the new
		// value must read back.
		assertEquals(Long.valueOf(1), listas.cambiarDisponibilidad("N", lista.getIdListaprecios()));
		assertEquals("N", listas.leerListaPrecio(lista.getIdListaprecios()).getDisponibleSeleccion());
		// el tipo lo da el mapeo, no el orden en que la reflexion ve getDisponibleSeleccion e isDisponibleSeleccion
		assertEquals("string", ((SimpleValue) ((LocalSessionFactoryBean) Contexto.bean("&sessionFactory")).getConfiguration()
				.getClassMapping(ListaPrecio.class.getName()).getProperty("disponibleSeleccion").getValue()).getTypeName());

		// Version 9 is only passed to recorrer, apart from versions 1 and 2 saved below.
		Crud.recorrer("listaPrecioVersionService", version(lista, 9, -1), "comArancel", Double.valueOf(2.5));
		ListaPrecioVersion version = version(lista, 1, -10);
		Crud.llamar(Contexto.bean("listaPrecioVersionService"), "grabar", ListaPrecioVersion.class, version);
		Crud.llamar(Contexto.bean("listaPrecioVersionService"), "grabar", ListaPrecioVersion.class, version(lista, 2, 10));
		// Expects 2, the higher of the two versions saved here with grabar.
		assertEquals(Long.valueOf(2), ((ListaPrecioVersionService) Contexto.bean("listaPrecioVersionService"))
				.getMaximaVersionListaPrecio(lista.getIdListaprecios()));
		ListaPrecioDetalle detalle = new ListaPrecioDetalle();
		detalle.setListaPrecioVersion(version);
		detalle.setDescripcion("CARGO H16");
		detalle.setMonto(Double.valueOf(10));
		Crud.recorrer("listaPrecioDetalleService", detalle, "monto", Double.valueOf(12));
		Crud.recorrer("listaPrecioItemService", item(version, 6), "comTNA", Double.valueOf(30));
		// Saved out of order (12, 1, 6); the listing must come back sorted by instalments, with 1
		// first and 12 last.
		for (int cuotas : new int[] { 12, 1, 6 }) {
			Crud.llamar(Contexto.bean("listaPrecioItemService"), "grabar", ListaPrecioItem.class, item(version, cuotas));
		}
		List items = Crud.listar(Contexto.bean("listaPrecioItemService"),
				new Filtro("listaPrecioVersion.idListaPrecioVersion", 1, version.getIdListaPrecioVersion()));
		assertEquals(3, items.size());
		assertEquals(Integer.valueOf(1), ((ListaPrecioItem) items.get(0)).getComCuotas());
		assertEquals(Integer.valueOf(12), ((ListaPrecioItem) items.get(2)).getComCuotas());

		ListaPrecioParaLiquidarService paraLiquidar = (ListaPrecioParaLiquidarService) Contexto.bean("listaPrecioParaLiquidarService");
		// Two 3-instalment schedules, 40 and 10 days ago, plus a 6-instalment one 5 days ago that
		// must not affect the 3-instalment searches.
		Date primera = dia(-40);
		Date segunda = dia(-10);
		ListaPrecioParaLiquidar p1 = paraLiquidar(lista, primera, 3);
		paraLiquidar.grabarListaPrecioParaLiquidar(p1);
		ListaPrecioParaLiquidar p2 = paraLiquidar(lista, segunda, 3);
		paraLiquidar.grabarListaPrecioParaLiquidar(p2);
		paraLiquidar.grabarListaPrecioParaLiquidar(paraLiquidar(lista, dia(-5), 6));
		// The latest 3-instalment schedule is p2, the newer date.
		assertEquals(p2.getIdListaPrecioParaLiquidar(),
				paraLiquidar.buscarUltimaListaPrecioParaLiquidar(lista, Integer.valueOf(3)).getIdListaPrecioParaLiquidar());
		// Searching by date matches only a stored start date: the first one is found, 20 days ago
		// is not.
		assertTrue(paraLiquidar.buscarListaPrecioParaLiquidar(lista, Integer.valueOf(3), primera).booleanValue());
		assertFalse(paraLiquidar.buscarListaPrecioParaLiquidar(lista, Integer.valueOf(3), dia(-20)).booleanValue());
		p2.setFinalizoLiquidacion("S");
		paraLiquidar.actualizarListaPrecioParaLiquidar(p2);
		// With p2 deleted, p1 becomes the latest; for 24 instalments nothing was saved, so the
		// result is null.
		paraLiquidar.borrarListaPrecioParaLiquidar(p2.getIdListaPrecioParaLiquidar());
		assertEquals(p1.getIdListaPrecioParaLiquidar(),
				paraLiquidar.buscarUltimaListaPrecioParaLiquidar(lista, Integer.valueOf(3)).getIdListaPrecioParaLiquidar());
		assertNull(paraLiquidar.buscarUltimaListaPrecioParaLiquidar(lista, Integer.valueOf(24)));

		// The settlement is dated on the first schedule's date and starts with that list.
		LiquidacionListasPrecios liquidacion = new LiquidacionListasPrecios(null, lista, new Timestamp(primera.getTime()));
		Crud.recorrer("liquidacionListasPreciosService", liquidacion, "lppl", p1);
		// The merchant comes from ComercioTest, and its posnet code is reused for the link.
		CodComercio comercio = ComercioTest.comercio("99220", "COMERCIO LISTA H16");
		Crud.recorrer("comercioListaPrecioService", comercioLista(comercio, lista), "codigoPosnet", Long.valueOf(99221));
	}

	@Test
	public void doceCuotasConLosMismosDiasDeDiferimiento() {
		ListaPrecioVersion version = new ListaPrecioVersion();
		version.setDifiereLiquidacionBoolean(true);
		version.setItemsListaPrecio(new HashSet());
		// Twelve items, 1 to 12 instalments, all deferred 30 days.
		for (int cuotas = 1; cuotas <= 12; cuotas++) {
			ListaPrecioItem item = item(version, cuotas);
			item.setComDiasDiferimiento(Integer.valueOf(30));
			version.getItemsListaPrecio().add(item);
		}
		// armar runs after all items are added, and the assertions below read its results.
		version.armar();
		// Each instalment count is written after a space and separated by commas.
		assertEquals(" 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12", version.getCuotasQueDifierenNDias(30));
		assertEquals(30, version.getDiasDiferimientoDeCuota(12));
		assertEquals(30, version.getDiasDiferimientoDeCuota(10));
	}

	static ListaPrecio nueva(String descripcion) {
		ListaPrecio lista = new ListaPrecio();
		lista.setDescripcion(descripcion);
		lista.setActivo("S");
		lista.setVersionesListaPrecio(new HashSet());
		return lista;
	}

	static ListaPrecio lista(String descripcion) throws Exception {
		ListaPrecio lista = nueva(descripcion);
		Crud.llamar(Contexto.bean("listaPrecioService"), "grabar", ListaPrecio.class, lista);
		return lista;
	}

	/** Una lista con una version vigente y un item por cada cantidad de cuotas. */
	static ListaPrecio listaConItems(String descripcion, int[] cuotas) throws Exception {
		// The version is dated yesterday, so it is already in force, and is saved before its items
		// refer to it.
		ListaPrecio lista = lista(descripcion);
		ListaPrecioVersion version = version(lista, 1, -1);
		Crud.llamar(Contexto.bean("listaPrecioVersionService"), "grabar", ListaPrecioVersion.class, version);
		for (int c : cuotas) {
			Crud.llamar(Contexto.bean("listaPrecioItemService"), "grabar", ListaPrecioItem.class, item(version, c));
		}
		return lista;
	}

	static ComercioListaPrecio comercioLista(CodComercio comercio, ListaPrecio lista) {
		ComercioListaPrecio cl = new ComercioListaPrecio(null, new Timestamp(System.currentTimeMillis()), lista, comercio, new HashSet());
		// The posnet code is copied from the merchant through Long.valueOf.
		cl.setCodigoPosnet(Long.valueOf(comercio.getCodigoPosnet()));
		return cl;
	}

	/**
	 * Unsaved; callers save it. The effective date is now plus dias days, e.g. 10 gives ten days
	 * ahead; the fee, cycle and day values are fixed here.
	 */
	private static ListaPrecioVersion version(ListaPrecio lista, int numero, int dias) {
		ListaPrecioVersion v = new ListaPrecioVersion();
		v.setListaPrecio(lista);
		v.setVersion(Long.valueOf(numero));
		v.setFechaVigencia(new Timestamp(System.currentTimeMillis() + dias * DIA));
		v.setComArancel(Double.valueOf(1.5));
		v.setComCiclo(Integer.valueOf(1));
		v.setComDias(Integer.valueOf(0));
		return v;
	}

	private static ListaPrecioItem item(ListaPrecioVersion version, int cuotas) {
		ListaPrecioItem item = new ListaPrecioItem();
		item.setListaPrecioVersion(version);
		item.setComCuotas(Integer.valueOf(cuotas));
		item.setComDiasDiferimiento(Integer.valueOf(0));
		item.setComTNA(Double.valueOf(0));
		return item;
	}

	/**
	 * Start, close and settlement dates all take the same day; the schedule starts as not finished
	 * ("N").
	 */
	private static ListaPrecioParaLiquidar paraLiquidar(ListaPrecio lista, Date fecha, int cuotas) {
		ListaPrecioParaLiquidar p = new ListaPrecioParaLiquidar();
		p.setListaPrecio(lista);
		p.setFechaInicio(fecha);
		p.setFechaCierre(fecha);
		p.setFechaLiquidacion(fecha);
		p.setCuotas(Integer.valueOf(cuotas));
		p.setFinalizoLiquidacion("N");
		return p;
	}

	/** Hoy mas dias, a las cero horas. */
	private static Date dia(int dias) {
		// Clearing the time fields makes dates from the same call compare equal by day, e.g.
		// dia(-10) is midnight ten days ago in the default time zone.
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.add(java.util.Calendar.DATE, dias);
		c.set(java.util.Calendar.HOUR_OF_DAY, 0);
		c.set(java.util.Calendar.MINUTE, 0);
		c.set(java.util.Calendar.SECOND, 0);
		c.set(java.util.Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
