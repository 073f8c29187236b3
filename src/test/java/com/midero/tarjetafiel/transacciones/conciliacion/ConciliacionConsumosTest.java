/*
 * Runs consumption reconciliation end to end against the database. Each test seeds a client, a
 * price list and pending transactions through the Filas helpers. It then builds a POSNET file, a
 * manual lot or a direct-debit file and calls ConciliacionConsumosServices. Finally it reads rows
 * back to check transaction states, lot counters and corrected billing dates. Tests keep to their
 * own 921xxxx ids and file names, while the error log erroresTran.txt under catalina.home is read
 * whole and only checked with contains.
 */
package com.midero.tarjetafiel.transacciones.conciliacion;

import static com.midero.tarjetafiel.transacciones.conciliacion.Filas.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.FechaFacturacionNulaException;
import com.midero.tarjetafiel.transacciones.exception.FormatoNoValidoCodAutorizacionException;
import com.midero.tarjetafiel.transacciones.exception.FormatoNoValidoCodComercioException;
import com.midero.tarjetafiel.transacciones.exception.FormatoNoValidoImporteException;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoAutomatico;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoConf;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoHist;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoPosnet;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioItem;
import com.midero.tarjetafiel.transacciones.negocio.ResultadoConciliacion;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;
import com.midero.tarjetafiel.transacciones.service.ConciliacionConsumosServices;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioParaLiquidarService;
import com.midero.tarjetafiel.transacciones.service.LoteComercioService;
import com.midero.tarjetafiel.transacciones.service.impl.ConciliacionConsumosServicesImpl;

/** Conciliacion de consumos (archivo POSNET, carga manual, debito automatico). */
public class ConciliacionConsumosTest {

	/**
	 * Fetched from Contexto under the name conciliacionConsumosServices on every call;
	 * conciliacionManualSinFechaSoloRegistra casts the same object to
	 * ConciliacionConsumosServicesImpl to reach conciliacionManual.
	 */
	static ConciliacionConsumosServices servicio() {
		return (ConciliacionConsumosServices) Contexto.bean("conciliacionConsumosServices");
	}

	/**
	 * Price-list service handed to each conciliation call together with the operator.
	 */
	static ListaPrecioParaLiquidarService listas() {
		return (ListaPrecioParaLiquidarService) Contexto.bean("listaPrecioParaLiquidarService");
	}

	/**
	 * Each renglon gets a trailing newline, the text is encoded as ISO-8859-1 and passed as a
	 * stream, so parsing and any format exception happen inside the ArchivoPosnet constructor.
	 */
	static ArchivoPosnet archivo(String nombre, Operador op, String... renglones) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < renglones.length; i++) {
			sb.append(renglones[i]).append('\n');
		}
		return new ArchivoPosnet(new ByteArrayInputStream(sb.toString().getBytes("ISO-8859-1")), nombre, 0, op);
	}

	@Test
	public void archivoPosnetConciliaRechazaYCorrigeFechas() throws Exception {
		// Seeds one consumo that matches its cupon, one whose amount differs, and one with no
		// cupon; the file also carries a cupon with no transaction, so each result counter gets
		// one case.
		Operador op = operador(9210001);
		long cli = cliente(9210001, 10);
		long lista = listaComercio(9210001);
		long ok = consumo(9210001, cli, lista, "91001", "921001", "12345", "5049060000000001", dia(2024, 3, 5), dia(2024, 3, 12));
		// Second client installment (cuota 2, billed 2024-04-05) for the matching transaction, to
		// check that later installments move together with the first.
		jt().update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_tranascciones, c_id_cliente, c_id_concepto_detalle,"
				+ " c_nro_cuota, c_importe, c_signo, c_estado_impacto, c_fecha_facturacion) values (9210011, ?, ?, 1, 2, 100, 1, 'P', ?)",
				ok, cli, dia(2024, 4, 5));
		long difiere = consumo(9210002, cli, lista, "91001", "921002", "50000", "5049060000000001", dia(2024, 3, 5), dia(2024, 3, 12));
		long sinCupon = consumo(9210003, cli, lista, "91001", "921003", "700", "5049060000000001", dia(2024, 3, 5), dia(2024, 3, 12));

		// Header date 240320 becomes the lot date 2024-03-20; the cupon for 921002 says 40000
		// against the stored 50000, and 921004 matches no transaction.
		ArchivoPosnet archivo = archivo("POSNET-H21-1.txt", op, cabecera("240320"),
				cupon("91001", "921001", "12345", "5049060000000001"),
				cupon("91001", "921002", "40000", "5049060000000001"),
				cupon("91001", "921004", "100", "5049060000000001"),
				"FIEL TOTALES");
		// Taken over the three cupons: lowest 921001, highest 921004.
		assertEquals(921001, archivo.getMinimoCodAut().intValue());
		assertEquals(921004, archivo.getMaximoCodAut().intValue());

		ResultadoConciliacion r = servicio().conciliarCuponesCargaAutomatica(archivo, op, listas());

		// One conciliado, one rechazado and one no encontrado; the rejected-transactions list must
		// also include sinCupon, whose state nevertheless stays P below.
		assertEquals(1, r.getConciliados());
		assertEquals(1, r.getRechazados());
		assertEquals(1, r.getNoEncontrados());
		assertEquals(1, r.getListaDeTransaccionesConciliadas().size());
		assertEquals(lista(Long.valueOf(ok)), r.getListaDeTransaccionesAceptadas());
		assertTrue(r.getListaDeTransaccionesRechazadas().contains(Long.valueOf(sinCupon)));
		Long idLote = r.getLoteComercio().getIdLoteComercio();
		// Saved lot is finished (F) and counts 2 rejected out of 3 cupons: the amount mismatch
		// plus the cupon with no transaction.
		Map lote = fila("t_vis_tra_lotes_comercios", "c_id_lote_comercio", idLote);
		assertEquals("F", lote.get("C_ESTADO_LOTE"));
		assertEquals(1, ((Number) lote.get("C_CUPONES_CONCILIADOS")).intValue());
		assertEquals(2, ((Number) lote.get("C_CUPONES_RECHAZADOS")).intValue());
		assertEquals(3, ((Number) lote.get("C_CANT_CUPONES")).intValue());
		// trunc drops the time part so the midnight Timestamp from dia compares equal whatever
		// hour the row holds.
		assertEquals(dia(2024, 3, 20), jt().queryForObject("select trunc(c_fecha_real) from t_vis_tra_lotes_comercios where c_id_lote_comercio = ?",
				java.sql.Timestamp.class, idLote));
		// Items follow the cupons: only the one for 921001 is C, the other two are X.
		for (Iterator it = r.getLoteComercio().getLoteComercioItems().iterator(); it.hasNext();) {
			LoteComercioItem item = (LoteComercioItem) it.next();
			String esperado = "921001".equals(item.getCodigoAutorizacion()) ? "C" : "X";
			assertEquals(esperado, valor("t_vis_tra_lotes_comercios_item", "c_id_lote_comercio_item", item.getIdLoteComercioItem(), "c_estado_item"));
		}

		// The matched transaction turns C and records operator 9210001 as the one who conciliated;
		// its merchant row turns C and takes the lot date.
		assertEquals("C", transaccion(ok, "c_estado_impacto"));
		assertEquals(Long.valueOf(9210001), Long.valueOf(((Number) transaccion(ok, "c_id_operador_conciliado")).longValue()));
		assertEquals("C", ctaComercio(ok, "c_estado_impacto"));
		assertEquals(dia(2024, 3, 20), ctaComercio(ok, "c_fecha_lote"));
		// cliente: dia de pago 10 despues del 20/03 (abril, y la cuota 2 un mes despues); comercio: cierre 10/04 mas 5 dias
		assertEquals(dia(2024, 4, 10), jt().queryForObject("select c_fecha_facturacion from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?",
				java.sql.Timestamp.class, ok));
		// Cuota 2 (row 9210011) moves from 2024-04-05 to 2024-05-10; cuota 1 above can be read by
		// c_id_ctacte_cliente = ok because Filas.consumo gives the client row the transaction id.
		assertEquals(dia(2024, 5, 10), jt().queryForObject("select c_fecha_facturacion from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 9210011",
				java.sql.Timestamp.class));
		assertEquals(dia(2024, 4, 15), ctaComercio(ok, "c_fecha_facturacion"));

		// The amount mismatch marks the transaction and both account rows X, and the client
		// billing date stays at 2024-03-05: rejected transactions keep their dates.
		assertEquals("X", transaccion(difiere, "c_estado_impacto"));
		assertEquals("X", ctaCliente(difiere, "c_estado_impacto"));
		assertEquals("X", ctaComercio(difiere, "c_estado_impacto"));
		assertEquals(dia(2024, 3, 5), ctaCliente(difiere, "c_fecha_facturacion"));
		// A transaction with no cupon in the file stays pending.
		assertEquals("P", transaccion(sinCupon, "c_estado_impacto"));
	}

	/** Fecha del cliente: se corrige solo si es anterior a la del lote; el dia de pago de diciembre tambien. */
	@Test
	public void fechaDelClienteSegunDiaDePago() throws Exception {
		Operador op = operador(9210001);
		long cli = cliente(9210002, 10);
		long lista = listaComercio(9210002);
		// antes is billed 2024-11-05, before the lot date 2024-11-20; despues is billed
		// 2024-11-25, after it.
		long antes = consumo(9210021, cli, lista, "91002", "921021", "1000", "5049060000000002", dia(2024, 11, 5), dia(2024, 11, 12));
		long despues = consumo(9210022, cli, lista, "91002", "921022", "2000", "5049060000000002", dia(2024, 11, 25), dia(2024, 11, 12));
		ArchivoPosnet archivo = archivo("POSNET-H21-2.txt", op, cabecera("241120"),
				cupon("91002", "921021", "1000", "5049060000000002"), cupon("91002", "921022", "2000", "5049060000000002"));

		assertEquals(2, servicio().conciliarCuponesCargaAutomatica(archivo, op, listas()).getConciliados());

		// The next day 10 after 2024-11-20 crosses into December, 2024-12-10; the later date
		// 2024-11-25 is kept unchanged.
		assertEquals(dia(2024, 12, 10), ctaCliente(antes, "c_fecha_facturacion"));
		assertEquals(dia(2024, 11, 25), ctaCliente(despues, "c_fecha_facturacion"));
		assertEquals("C", transaccion(despues, "c_estado_impacto"));

		// dia de pago 30 en un mes de 30 dias: cada cuota el 30 (o el ultimo de febrero)
		long cli30 = cliente(9210004, 30);
		// Three installments billed on the 5th of April, May and June for a client whose day of
		// pay is 30.
		long tx30 = consumo(9210023, cli30, lista, "91002", "921023", "3000", "5049060000000002", dia(2024, 4, 5), dia(2024, 4, 12));
		jt().update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_tranascciones, c_id_cliente, c_id_concepto_detalle,"
				+ " c_nro_cuota, c_importe, c_signo, c_estado_impacto, c_fecha_facturacion) values (?, ?, ?, 1, ?, 100, 1, 'P', ?)",
				9210024, tx30, cli30, 2, dia(2024, 5, 5));
		jt().update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_tranascciones, c_id_cliente, c_id_concepto_detalle,"
				+ " c_nro_cuota, c_importe, c_signo, c_estado_impacto, c_fecha_facturacion) values (?, ?, ?, 1, ?, 100, 1, 'P', ?)",
				9210025, tx30, cli30, 3, dia(2024, 6, 5));
		// Lot date 2024-04-20, so the first installment billed 2024-04-05 lies before it and must
		// be moved.
		archivo = archivo("POSNET-H21-2B.txt", op, cabecera("240420"), cupon("91002", "921023", "3000", "5049060000000002"));
		assertEquals(1, servicio().conciliarCuponesCargaAutomatica(archivo, op, listas()).getConciliados());
		// Each installment lands on day 30, one month apart: April 30, May 30, June 30.
		assertEquals(dia(2024, 4, 30), ctaCliente(tx30, "c_fecha_facturacion"));
		assertEquals(dia(2024, 5, 30), valor("t_vis_tra_ctacte_clientes", "c_id_ctacte_cliente", Long.valueOf(9210024), "c_fecha_facturacion"));
		assertEquals(dia(2024, 6, 30), valor("t_vis_tra_ctacte_clientes", "c_id_ctacte_cliente", Long.valueOf(9210025), "c_fecha_facturacion"));
	}

	/** Un archivo cuya lectura falla a mitad de camino no queda armado a medias: la falla llega a quien lo sube. */
	@Test
	public void archivoQueFallaAlLeerNoQuedaArmado() throws Exception {
		// A valid header and cupon are read first, then the stream hits roto, so the failure comes
		// in mid-file.
		String leido = cabecera("240320") + "\n" + cupon("91001", "921001", "12345", "5049060000000001") + "\n";
		try {
			new ArchivoPosnet(new SequenceInputStream(new ByteArrayInputStream(leido.getBytes("ISO-8859-1")), roto()), "POSNET-H21-IO.txt", 0, null);
			fail();
		} catch (RuntimeException e) {
			// The IOException reaches the caller as the cause of a RuntimeException.
			assertTrue(e.getCause() instanceof IOException);
		}
		try {
			// The direct-debit reader is checked the same way, with a stream that fails on its
			// first read and a default ArchivoDebitoConf.
			new ArchivoDebitoAutomatico(roto(), "D9106H21.txt", 0, null, new ArchivoDebitoConf());
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof IOException);
		}
	}

	/**
	 * Stream whose every read throws IOException.
	 */
	private static InputStream roto() {
		return new InputStream() {
			public int read() throws IOException {
				throw new IOException("lectura cortada");
			}
		};
	}

	/** Sin fecha de facturacion del cliente nada queda hecho y erroresTran.txt dice que transaccion fue. */
	@Test
	public void sinFechaDeFacturacionNoConcilia() throws Exception {
		Operador op = operador(9210001);
		long cli = cliente(9210003, 10);
		long lista = listaComercio(9210003);
		// factCliente null makes Filas.consumo write no client account row, so there is no billing
		// date to correct.
		long tx = consumo(9210031, cli, lista, "91003", "921031", "1000", "5049060000000003", null, dia(2024, 3, 12));
		ArchivoPosnet archivo = archivo("POSNET-H21-3.txt", op, cabecera("240320"), cupon("91003", "921031", "1000", "5049060000000003"));

		// Expected to throw FechaFacturacionNulaException with message No procesado; afterwards
		// the transaction is still P and no lot row exists for this file name.
		try {
			servicio().conciliarCuponesCargaAutomatica(archivo, op, listas());
			fail();
		} catch (FechaFacturacionNulaException e) {
			assertEquals("No procesado", e.getMessage());
		}
		assertEquals("P", transaccion(tx, "c_estado_impacto"));
		assertEquals(0, jt().queryForInt("select count(*) from t_vis_tra_lotes_comercios where c_archivo = 'POSNET-H21-3.txt'"));
		// The log is read whole, so the check looks for the line naming this transaction id
		// anywhere in it.
		assertTrue(errores().contains("No se encontro la fecha de facturacion: id Transaccion :" + tx));
	}

	/** Un renglon mal formado corta la lectura con su excepcion y queda en erroresTran.txt con el texto de error.properties. */
	@Test
	public void renglonesMalFormados() throws Exception {
		Operador op = operador(9210001);
		// Cupon columns: comercio 0-13, importe 62-74 (and again 74-89), codigo de autorizacion
		// 91-97; each case puts a non-digit inside one of these ranges.
		String bueno = cupon("91004", "921041", "1000", "5049060000000004");
		String[][] casos = {
				{ "91A04" + bueno.substring(5), "El codigo de comercio no tiene un formato valido: ", "columna: 0,13" },
				{ bueno.substring(0, 62) + "0000000X1000" + bueno.substring(74), "El importe no tiene un formato valido: ", "columna: 62,74" },
				{ bueno.substring(0, 91) + "92A041" + bueno.substring(97), "El codigo de autorizacion no tiene un formato valido: ", "columna: 91,97" } };
		// Expected exception class per case, in the same order as casos.
		Class[] tipos = { FormatoNoValidoCodComercioException.class, FormatoNoValidoImporteException.class,
				FormatoNoValidoCodAutorizacionException.class };
		for (int i = 0; i < casos.length; i++) {
			try {
				// The bad line comes after the header and one good cupon; building the file must
				// throw.
				archivo("MAL-H21-" + i + ".txt", op, cabecera("240320"), bueno, casos[i][0]);
				fail();
			} catch (NumberFormatException e) {
				// Caught as NumberFormatException, so the three format exceptions are expected to
				// extend it; the exact class and message are then checked.
				assertEquals(tipos[i], e.getClass());
				assertEquals(casos[i][1], e.getMessage());
			}
			// The log line adds the file name, the line and the column range of the bad field;
			// linea: 1 is expected for this third renglon.
			assertTrue(errores().contains(casos[i][1] + " Archivo: MAL-H21-" + i + ".txt linea: 1 " + casos[i][2]));
		}
	}

	/** Carga manual: el lote se graba, las elegidas se concilian con sus fechas corregidas y las rechazadas quedan en R. */
	@Test
	public void cargaManual() throws Exception {
		Operador op = operador(9210001);
		long cli = cliente(9210005, 10);
		long lista = listaComercio(9210005);
		long tx = consumo(9210051, cli, lista, "91005", "921051", "1000", "5049060000000005", dia(2024, 6, 5), dia(2024, 6, 12));
		long rechazo = consumo(9210052, cli, lista, "91005", "921052", "2000", "5049060000000005", dia(2024, 6, 5), dia(2024, 6, 12));
		// Manual lot built in memory, finished (F), dated 2024-06-20, with an empty item set;
		// after the service call it has an id.
		LoteComercio lote = new LoteComercio();
		lote.setArchivo("MANUAL-H21-5");
		lote.setCodComercio("91005");
		lote.setTipoLote("M");
		lote.setEstadoLote("F");
		lote.setOperador(op);
		lote.setFechaReal(dia(2024, 6, 20));
		lote.setFechaRecepcion(dia(2024, 6, 20));
		lote.setLoteComercioItems(new HashSet());

		// tx goes in the accepted list and rechazo in the last list.
		ResultadoConciliacion r = servicio().conciliarCuponesCargaManual(lote, true, op, lista(Long.valueOf(tx)), listas(),
				lista(Long.valueOf(rechazo)));

		assertEquals(lista(Long.valueOf(tx)), r.getListaDeTransaccionesAceptadas());
		assertNotNull(fila("t_vis_tra_lotes_comercios", "c_id_lote_comercio", lote.getIdLoteComercio()));
		assertEquals("C", transaccion(tx, "c_estado_impacto"));
		// Conciliation date is the lot's fecha real; 2024-06-05 moves to the next day 10 after
		// 2024-06-20, 2024-07-10, and the merchant row to 2024-07-15 (the 10th plus 5 days).
		assertEquals(dia(2024, 6, 20), transaccion(tx, "c_fecha_conciliado"));
		assertEquals(dia(2024, 7, 10), ctaCliente(tx, "c_fecha_facturacion"));
		assertEquals(dia(2024, 7, 15), ctaComercio(tx, "c_fecha_facturacion"));
		assertEquals("C", ctaComercio(tx, "c_estado_impacto"));
		// Here the rejected transaction and both of its account rows turn R, not X as with a
		// POSNET amount mismatch.
		assertEquals("R", transaccion(rechazo, "c_estado_impacto"));
		assertEquals("R", ctaCliente(rechazo, "c_estado_impacto"));
		assertEquals("R", ctaComercio(rechazo, "c_estado_impacto"));
	}

	/** Debito automatico: el archivo da el lote, se graban el historial y el lote y se concilian las transacciones del debito. */
	@Test
	public void debitoAutomatico() throws Exception {
		Operador op = operador(9210001);
		long cli = cliente(9210006, 10);
		long lista = listaComercio(9210006);
		// Direct-debit consumos carry authorization code 0 and amounts with integer and two
		// decimals run together: 1500.00 is 150000, 2500.50 is 250050.
		long d1 = consumo(9210061, cli, lista, "9106", "0", "150000", "5049060000000006", dia(2024, 6, 5), dia(2024, 6, 12));
		long d2 = consumo(9210062, cli, lista, "9106", "0", "250050", "5049060000000006", dia(2024, 6, 5), dia(2024, 6, 12));
		// Merchant code 9106 with the same POSNET code; the history entry below loads it by id
		// 9210006.
		jt().update("insert into t_vis_tra_cod_comercios (c_id_cod_comercio, c_codigo, c_codigo_posnet) values (9210006, '9106', '9106')");
		// Positions count from 1 and include both ends: 4 + 10 + 10 + 2 + 2 + 2 = 30 characters,
		// matching each line of texto.
		ArchivoDebitoConf conf = new ArchivoDebitoConf();
		conf.setCodComercio(1); conf.setCodComercioHasta(4);
		conf.setNumeroPlastico(5); conf.setNumeroPlasticoHasta(14);
		conf.setImporte(15); conf.setImporteHasta(24);
		conf.setImporteDecimal(25); conf.setImporteDecimalHasta(26);
		conf.setMesPresentacion(27); conf.setMesPresentacionHasta(28);
		conf.setDiaPresentacion(29); conf.setDiaPresentacionHasta(30);
		// Two lines for merchant 9106 and plastic 0000000006, amounts 1500.00 and 2500.50,
		// presented on 06/15.
		String texto = "9106" + "0000000006" + "0000001500" + "00" + "0615\n" + "9106" + "0000000006" + "0000002500" + "50" + "0615\n";
		ArchivoDebitoAutomatico archivo = new ArchivoDebitoAutomatico(new ByteArrayInputStream(texto.getBytes("ISO-8859-1")),
				"D9106H21.txt", 0, op, conf);
		LoteComercio lote = archivo.getLoteComercio();
		lote.setFechaReal(dia(2024, 6, 15)); // quien llama fecha el lote con la presentacion del archivo
		// The lot sums both lines as 150000 + 250050 = 400050, and the item card number is built
		// from plastic 0000000006 as 5049060000000006.
		assertEquals(2, lote.getCantCupones().intValue());
		assertEquals(new BigDecimal("400050"), lote.getMontoTotal());
		assertEquals("5049060000000006", ((LoteComercioItem) lote.getLoteComercioItems().iterator().next()).getNroTarjeta());
		// History row for the file, not finished (N); after conciliation its saved row reads S.
		ArchivoDebitoHist hist = new ArchivoDebitoHist();
		hist.setArchivo("D9106H21.txt");
		hist.setCodComercio((CodComercio) ((IGenericDao) Contexto.bean("genericDao")).get(CodComercio.class, Long.valueOf(9210006)));
		hist.setFechaLeido(new Date());
		hist.setIdOperador(op.getId());
		hist.setFinalizo("N");

		// Transaction ids go to the service as strings.
		servicio().conciliarDebitoAutomatico(lote, op, hist, Arrays.asList(new String[] { String.valueOf(d1), String.valueOf(d2) }));

		assertEquals("S", valor("t_vis_tra_archivo_debito_hist", "c_id_archivo_debito_hist", hist.getIdArchivoDebitoHist(), "c_finalizo"));
		Map fila = fila("t_vis_tra_lotes_comercios", "c_id_lote_comercio", lote.getIdLoteComercio());
		assertEquals("D", fila.get("C_TIPO_LOTE"));
		assertEquals("9106", fila.get("C_COD_COMERCIO"));
		// Both lot items end in state A.
		assertEquals(2, jt().queryForInt("select count(*) from t_vis_tra_lotes_comercios_item where c_id_lote_comercio = ? and c_estado_item = 'A'",
				lote.getIdLoteComercio()));
		// Conciliation date is today at midnight, unlike the manual case, where it is the lot's
		// fecha real.
		Timestamp hoy = new Timestamp(DateUtils.truncate(new Date(), Calendar.DATE).getTime());
		for (long id : new long[] { d1, d2 }) {
			assertEquals("C", transaccion(id, "c_estado_impacto"));
			assertEquals(hoy, transaccion(id, "c_fecha_conciliado"));
			assertEquals(Long.valueOf(9210001), Long.valueOf(((Number) transaccion(id, "c_id_operador_conciliado")).longValue()));
			assertEquals("C", ctaCliente(id, "c_estado_impacto"));
			// The merchant row still takes the lot date set by the caller.
			assertEquals(dia(2024, 6, 15), ctaComercio(id, "c_fecha_lote"));
		}
	}

	/** La conciliacion de la consola (conciliacionManual): sin fecha de facturacion solo se registra, y el lote queda actualizado. */
	@Test
	public void conciliacionManualSinFechaSoloRegistra() throws Exception {
		Operador op = operador(9210001);
		long cli = cliente(9210011, 10);
		long lista = listaComercio(9210011);
		// No client account row again, so the console path meets the missing billing date.
		long tx = consumo(9210111, cli, lista, "91011", "921111", "1000", "5049060000000011", null, dia(2024, 6, 12));
		LoteComercio lote = new LoteComercio();
		lote.setArchivo("CONSOLA-H21-11");
		lote.setTipoLote("M");
		lote.setOperador(op);
		lote.setLoteComercioItems(new HashSet());
		((LoteComercioService) Contexto.bean("loteComercioService")).grabarLoteComercio(lote);
		// The lot is already saved; state C and the reception date are set only in memory, yet the
		// row reads C after conciliacionManual.
		lote.setEstadoLote("C");
		lote.setFechaRecepcion(dia(2024, 6, 20));
		Transaccion elegida = new Transaccion();
		elegida.setIdTranascciones(Long.valueOf(tx));

		// Returns null instead of throwing; the transaction stays P and the missing date is
		// logged.
		assertNull(((ConciliacionConsumosServicesImpl) servicio()).conciliacionManual(lote, op, lista(elegida), listas()));

		assertEquals("C", valor("t_vis_tra_lotes_comercios", "c_id_lote_comercio", lote.getIdLoteComercio(), "c_estado_lote"));
		assertEquals("P", transaccion(tx, "c_estado_impacto"));
		assertTrue(errores().contains("No se encontro la fecha de facturacion: id Transaccion :" + tx));
	}

	/**
	 * Reads the whole log under catalina.home/webapps as ISO-8859-1; throws if the file cannot be
	 * read.
	 */
	static String errores() throws Exception {
		return new String(Files.readAllBytes(Paths.get(System.getProperty("catalina.home"), "webapps", "erroresTran.txt")), "ISO-8859-1");
	}
}
