/*
 * Drives the lote de comercio, item and transaction services against the database, fetching each
 * service by bean name from Contexto. The helpers build lotes and items only in memory: item()
 * adds itself to its lote's set, so one grabarLoteComercio saves the lote and its items together,
 * and ids are read back from the objects afterwards. Each test seeds consumos through the Filas
 * helpers, saves, and lists. It then changes state (rejecting an item, closing, deleting, marking
 * transactions) and lists again, so later assertions depend on the earlier steps running in order.
 */
package com.midero.tarjetafiel.transacciones.conciliacion;

import static com.midero.tarjetafiel.transacciones.conciliacion.Filas.*;
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioItem;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioResumen;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;
import com.midero.tarjetafiel.transacciones.service.LoteComercioItemService;
import com.midero.tarjetafiel.transacciones.service.LoteComercioService;
import com.midero.tarjetafiel.transacciones.service.TransaccionService;

/** Lotes de comercio, sus items y las transacciones que la conciliacion lista y marca. */
public class LotesComercioTest {

	/**
	 * Each of the three accessors fetches its service by bean name on every call; the cast assumes
	 * the bean implements that interface.
	 */
	static LoteComercioService lotes() {
		return (LoteComercioService) Contexto.bean("loteComercioService");
	}

	static LoteComercioItemService items() {
		return (LoteComercioItemService) Contexto.bean("loteComercioItemService");
	}

	static TransaccionService transacciones() {
		return (TransaccionService) Contexto.bean("transaccionService");
	}

	/**
	 * Builds an unsaved item and adds it to the lote's item set, which must already exist (lote()
	 * creates it empty). Every item gets the same fechaReal and importe, and its Transaccion holds
	 * only the id of a consumo seeded earlier. The item is returned so a caller can change a field
	 * before saving, as the authorization test does with fechaReal.
	 */
	static LoteComercioItem item(LoteComercio lote, String comercio, String codAut, String estado, long transaccion) {
		LoteComercioItem i = new LoteComercioItem();
		i.setLoteComercio(lote);
		i.setCodComercio(comercio);
		i.setCodigoAutorizacion(codAut);
		i.setEstadoItem(estado);
		// This text date falls inside the "240301" to "240331" period that the authorization test
		// queries, while "240401" does not.
		i.setFechaReal("240315");
		i.setImporte("1000");
		i.setTransaccion(new Transaccion());
		i.getTransaccion().setIdTranascciones(Long.valueOf(transaccion));
		lote.getLoteComercioItems().add(i);
		return i;
	}

	/**
	 * The archivo name carries the comercio code, so the lote can be found by an archivo filter;
	 * the empty HashSet is what item() adds to.
	 */
	static LoteComercio lote(Operador op, String comercio, String estado) {
		LoteComercio lote = new LoteComercio();
		lote.setArchivo("LOTE-H21-" + comercio);
		lote.setCodComercio(comercio);
		lote.setTipoLote("A");
		lote.setEstadoLote(estado);
		lote.setOperador(op);
		lote.setLoteComercioItems(new HashSet());
		return lote;
	}

	/**
	 * Scans the list for a resumen with the given lote id. An empty list gives false, and idLote
	 * must not be null because equals is called on it.
	 */
	static boolean contiene(List resumenes, Long idLote) {
		for (Iterator it = resumenes.iterator(); it.hasNext();) {
			if (idLote.equals(((LoteComercioResumen) it.next()).getIdLoteComercio())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void lotesNoCerrados() throws Exception {
		Operador op = operador(9210001);
		long cli = cliente(9210007, 10);
		long lista = listaComercio(9210007);
		long t1 = consumo(9210071, cli, lista, "91007", "921071", "1000", "5049060000000007", dia(2024, 3, 5), dia(2024, 3, 12));
		long t2 = consumo(9210072, cli, lista, "91007", "921072", "1000", "5049060000000007", dia(2024, 3, 5), dia(2024, 3, 12));
		// Despite its name, this lote is saved with estado "F", like the one below; that second
		// lote only becomes "C" at the end of the test.
		LoteComercio abierto = lote(op, "91007", "F");
		item(abierto, "91007", "921071", "C", t1);
		LoteComercioItem rechazado = item(abierto, "91007", "921072", "X", t2);
		// The advanced listing filters on this date: a 1 to 15 March range finds the lote, and a
		// start of 16 March finds nothing.
		abierto.setFechaReal(dia(2024, 3, 15));
		lotes().grabarLoteComercio(abierto);
		LoteComercio cerrado = lote(op, "91008", "F");
		item(cerrado, "91008", "921073", "C", t1);
		lotes().grabarLoteComercio(cerrado);
		Long id = abierto.getIdLoteComercio();

		assertEquals("91007", lotes().leerLoteComercio(id).getCodComercio());
		assertEquals(1, lotes().getLoteComercio(new Filtro("archivo", 8, "LOTE-H21-91007")).size());
		// The lote holding the "X" item is listed as not closed, and the lote with only a "C" item
		// is not, although both carry estado "F".
		assertTrue(contiene(lotes().listarLotesNoCerrados("A"), id));
		assertFalse(contiene(lotes().listarLotesNoCerrados("A"), cerrado.getIdLoteComercio()));
		List uno = lotes().listarLotesNoCerrados(null, "91007", "A", 1, null);
		assertEquals(1, uno.size());
		assertEquals("91007", ((LoteComercioResumen) uno.get(0)).getCodComercio());
		List avanzado = lotes().listarLotesNoCerradosAvanzado(null, "91007", dia(2024, 3, 1), dia(2024, 3, 15), null, null);
		assertEquals(1, avanzado.size());
		assertEquals(id, ((LoteComercioResumen) avanzado.get(0)).getIdLoteComercio());
		assertEquals(0, lotes().listarLotesNoCerradosAvanzado(null, "91007", dia(2024, 3, 16), null, null, null).size());
		// Searching by id finds the second lote even though the plain listing above leaves it out.
		assertEquals(1, lotes().listarLotesNoCerradosAvanzado(cerrado.getIdLoteComercio(), null, null, null, null, null).size());

		// popup de carga: lotes abiertos ('A') del operador del colaborador
		jt().update("insert into t_vis_tra_colaboradores (c_id_colaborador, c_id_operador) values (9210001, 9210001)");
		// Saved with estado "A" and no items. The mode 2 listing for colaborador 9210001, linked
		// just above to operador 9210001, shows this lote but not the "F" one.
		LoteComercio enCarga = lote(op, "91009", "A");
		lotes().grabarLoteComercio(enCarga);
		assertTrue(contiene(lotes().listarLotesNoCerrados(null, null, "A", 2, Long.valueOf(9210001)), enCarga.getIdLoteComercio()));
		assertFalse(contiene(lotes().listarLotesNoCerrados(null, null, "A", 2, Long.valueOf(9210001)), id));

		// Rejecting moves the item from "X" to "R", and with no "X" item left the lote drops out
		// of the not-closed listing.
		items().rechazarItem(rechazado.getIdLoteComercioItem());
		assertEquals("R", items().leerLoteComercioItem(rechazado.getIdLoteComercioItem()).getEstadoItem());
		assertFalse(contiene(lotes().listarLotesNoCerrados("A"), id));

		// The estado changes in memory and is then persisted by actualizarLoteComercio; after
		// borrarLoteComercio, leerLoteComercio returns null.
		cerrado.setEstadoLote("C");
		lotes().actualizarLoteComercio(cerrado);
		assertEquals("C", lotes().leerLoteComercio(cerrado.getIdLoteComercio()).getEstadoLote());
		lotes().borrarLoteComercio(cerrado.getIdLoteComercio());
		assertNull(lotes().leerLoteComercio(cerrado.getIdLoteComercio()));
	}

	/** Items con el mismo codigo de autorizacion en el periodo, sin el propio; y la lista por filtro. */
	@Test
	public void itemsPorCodigoDeAutorizacion() throws Exception {
		Operador op = operador(9210001);
		long cli = cliente(9210008, 10);
		long lista = listaComercio(9210008);
		long t1 = consumo(9210081, cli, lista, "91010", "921081", "1000", "5049060000000008", dia(2024, 3, 5), dia(2024, 3, 12));
		long t2 = consumo(9210082, cli, lista, "91010", "921082", "1000", "5049060000000008", dia(2024, 3, 5), dia(2024, 3, 12));
		LoteComercio lote = lote(op, "91010", "F");
		// This item and the next share authorization "921081" under different comercios; the third
		// has "921082" but is dated "240401".
		LoteComercioItem propio = item(lote, "91010", "921081", "X", t1);
		item(lote, "91011", "921081", "C", t2);
		item(lote, "91010", "921082", "C", t2).setFechaReal("240401");
		lotes().grabarLoteComercio(lote);

		// Excluding propio by its id leaves only the "91011" item, so the search does not restrict
		// by comercio. Without the exclusion both "921081" items return, and "921082" finds none
		// because its date is outside the period.
		List l = items().itemsPorCodAutorizacion(Long.valueOf(921081), "240301", "240331", propio.getIdLoteComercioItem());
		assertEquals(1, l.size());
		assertEquals(Long.valueOf(t2), ((LoteComercioItem) l.get(0)).getTransaccion().getIdTranascciones());
		assertEquals(2, items().itemsPorCodAutorizacion(Long.valueOf(921081), "240301", "240331", null).size());
		assertEquals(0, items().itemsPorCodAutorizacion(Long.valueOf(921082), "240301", "240331", null).size());

		// The filter adds the estadoItem condition to the lote id; two of the three items are "C".
		Filtro f = new Filtro("loteComercio.idLoteComercio", 1, lote.getIdLoteComercio());
		f.agregarCampoOperValor("estadoItem", 8, "C");
		assertEquals(2, items().getLoteComercioItem(f).size());
	}

	/** Transacciones: las candidatas de la carga manual, la busqueda por comercio y autorizacion, y los rechazos y aceptaciones manuales. */
	@Test
	public void transaccionesDeLaConciliacion() throws Exception {
		Operador op = operador(9210001);
		long cli = cliente(9210009, 10);
		long lista = listaComercio(9210009);
		long t1 = consumo(9210091, cli, lista, "91012", "921091", "1000", "5049060000000009", dia(2024, 3, 5), dia(2024, 3, 12));
		long t2 = consumo(9210092, cli, lista, "91012", "921092", "2000", "5049060000000009", dia(2024, 3, 5), dia(2024, 3, 12));
		long t3 = consumo(9210093, cli, lista, "91012", "921093", "3000", "5049060000000009", dia(2024, 3, 5), dia(2024, 3, 12));

		// The map keys join comercio and authorization codes, so "91012" and "921092" give
		// "91012921092". A 1 to 1 March range returns all three consumos, and 3 to 9 March returns
		// none.
		Map candidatas = transacciones().listarSeleccionACompararConPosnetCargaManual(dia(2024, 3, 1), dia(2024, 3, 1), "91012");
		assertEquals(3, candidatas.size());
		assertEquals(Long.valueOf(t2), ((Transaccion) candidatas.get("91012921092")).getIdTranascciones());
		assertEquals(Long.valueOf(lista), ((Transaccion) candidatas.get("91012921092")).getComercioListaPrecio().getIdComercioListaprecio());
		assertEquals(0, transacciones().listarSeleccionACompararConPosnetCargaManual(dia(2024, 3, 3), dia(2024, 3, 9), "91012").size());

		List porCodigo = transacciones().listarTransaccionConciliacion(Long.valueOf(91012), Long.valueOf(921091));
		assertEquals(1, porCodigo.size());
		assertEquals(Long.valueOf(t1), ((Transaccion) porCodigo.get(0)).getIdTranascciones());
		assertEquals(Long.valueOf(cli), ((Transaccion) porCodigo.get(0)).getClienteTransaccion().getIdCliente());

		// A rejected transaction gets "R" in both tables. A conciliated one gets "C" in the
		// transaction but "P" in the cliente account. Both leave the candidates, so only t1
		// remains.
		transacciones().actualizarRechazadosManuales(lista(Long.valueOf(t2)), op);
		transacciones().actualizarConciliadosManuales(lista(Long.valueOf(t3)), op);
		assertEquals("R", transaccion(t2, "c_estado_impacto"));
		assertEquals("R", ctaCliente(t2, "c_estado_impacto"));
		assertEquals("C", transaccion(t3, "c_estado_impacto"));
		assertEquals("P", ctaCliente(t3, "c_estado_impacto"));
		assertEquals(1, transacciones().listarSeleccionACompararConPosnetCargaManual(dia(2024, 3, 1), dia(2024, 3, 1), "91012").size());

		Transaccion t = transacciones().leerTransaccion(Long.valueOf(t1));
		t.setNroCupon("0042");
		// Stores the new cupon and keeps the authorization code as it was.
		transacciones().actualizarTransaccionManual(t);
		assertEquals("0042", transaccion(t1, "c_nro_cupon"));
		assertEquals("921091", transaccion(t1, "c_codigo_autorizacion"));
		assertEquals(1, transacciones().getTransaccion(new Filtro("nroCupon", 8, "0042")).size());
	}
}
