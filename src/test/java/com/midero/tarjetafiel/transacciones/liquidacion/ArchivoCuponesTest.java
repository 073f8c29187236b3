/*
 * Checks the fixed-width settlement file that ArchivoCuponesService writes for a merchant. A
 * one-time setup seeds a company with one merchant code, its tax category and retention, a
 * settlement paid by transfer, and three coupons in one lot together with their account lines.
 * Tests build the file from a settlement id, from a list of ids, or from the LiqComercio read by
 * liqComercioService. They then compare the lines, each of which starts with a record type: 1 for
 * the header totals, 2 for concept amounts, 3 for the payment, and 4 for one line per coupon.
 * Amounts appear in cents, zero-padded to 13 digits, and dates as ddMMyyyy followed by two spaces.
 */
package com.midero.tarjetafiel.transacciones.liquidacion;

import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.dia;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.fila;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.siFalta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.transacciones.negocio.archivo.cupones.DetalleLiquidacion;
import com.midero.tarjetafiel.transacciones.service.ArchivoCuponesService;
import com.midero.tarjetafiel.transacciones.service.LiqComercioService;

/** Archivo de cupones de un comercio liquidado, bajo la carpeta de archivos de catalina.home. */
public class ArchivoCuponesTest {

	private final ArchivoCuponesService archivos = (ArchivoCuponesService) Contexto.bean("archivoCuponesService");

	/**
	 * Runs once for the class, so every test sees the same settlement 9194201 and can add its own
	 * rows on top.
	 */
	@BeforeClass
	public static void filas() {
		Filas.detallesDeComercio();
		siFalta("t_vis_imp_tipos_impuesto", "c_id_tipo_impuesto", 1, "c_descripcion", "GANANCIAS");
		siFalta("t_vis_imp_categorias", "c_id_categoria_imp", 5, "c_id_tipo_impuesto", 1, "c_descripcion", "RESPONSABLE INSCRIPTO");
		siFalta("t_vis_tra_origenes", "c_id_origenes", 1, "c_descripcion", "POSNET");
		siFalta("t_vis_gen_formas_pagos", "c_id_forma_pago", 3, "c_descripcion", "TRANSFERENCIA");
		// After lookup rows were added with explicit ids, the procedure is given the table, its id
		// column and the sequence name.
		Filas.JT.update("CALL AJUSTAR_IDS(?, ?, ?)", "t_vis_gen_formas_pagos", "c_id_forma_pago", "seq_gen_formas_pagos_id");
		fila("t_vis_gen_empresas", "c_id_empresa", 9194201, "c_cuit", 30712345676L, "c_razon_social", "CUPONES H19", "c_tipo_liquidacion", 2);
		fila("t_vis_gen_suc_empresas", "c_id_sucursal", 9194201, "c_id_empresa", 9194201, "c_descripcion", "SUC H19");
		// The DGR inscription is stored with a leading space, and the expected header carries it
		// as the ten digits 9012345678.
		fila("t_vis_tra_cod_comercios", "c_id_cod_comercio", 9194201, "c_codigo_posnet", "9194201", "c_id_sucursal", 9194201, "c_inscripcion_dgr", " 9012345678");
		fila("t_vis_juris_actividades", "c_id_juris_actividad", 9194201, "c_id_categoria_imp", 5);
		fila("t_vis_tra_cod_comercio_actividad", "c_id_cod_comercio_actividad", 9194201, "c_id_cod_comercio", 9194201, "c_id_juris_actividad", 9194201);
		fila("t_vis_imp_retenciones", "c_cod_retencion", 9194201, "c_descripcion", "IIBB H19", "c_id_concepto_detalle", 329);
		// la liquidacion, pagada por transferencia, con su retencion, su pago, su periodo y un cargo de 6.50 (su IVA, 1.365, va como 1.37)
		fila("t_vis_fon_movimientos", "c_id_movimiento", 9194201, "c_importe", 953.94, "c_signo", -1);
		fila("t_vis_fon_movimientos_mp", "c_id_movimiento_mp", 9194201, "c_id_movimiento", 9194201, "c_id_forma_pago", 3, "c_monto", 953.94);
		fila("t_vis_tra_liquidaciones", "c_id_liquidacion", 9194201, "c_fecha_liquidacion", dia("20/08/2031"), "c_cuit", "30712345676");
		// 1000 minus the 30 commission gives a net of 970; IVA 6.30 is 21 % of 30, and 970 - 6.30
		// = 963.70 total of payments.
		fila("t_vis_tra_liq_comercios", "c_id_liq_comercio", 9194201, "c_cod_comercio", 9194201, "c_numero_liquidacion", 9194201,
				"c_id_movimiento", 9194201, "c_importe_neto", new BigDecimal("1000"), "c_arancel_neto", new BigDecimal("30"),
				"c_aceleramiento_neto", BigDecimal.ZERO, "c_cargos", new BigDecimal("6.50"), "c_total_neto", new BigDecimal("970"),
				"c_iva_neto", new BigDecimal("6.30"), "c_total_de_pagos", new BigDecimal("963.70"), "c_total_de_retenciones", new BigDecimal("9.76"));
		// A rate of 0.01 shows in the file as "00100", a percentage with two implied decimals; 1 %
		// of the 976.30 base is 9.763, written as 976 cents.
		fila("t_vis_tra_liq_com_retenciones", "c_id_liq_com_retencion", 9194201, "c_id_liquidacion", 9194201, "c_cod_retencion", 9194201,
				"c_monto", new BigDecimal("9.76"), "c_porc_aplicado", new BigDecimal("0.01"));
		// The payment date and the net amount make up the type 3 line.
		fila("t_vis_tra_liq_com_pagos", "c_id_liq_com_pago", 9194201, "c_id_liq_comercio", 9194201, "c_fecha", dia("25/08/2031"), "c_importe", 953.94);
		fila("t_vis_tra_liq_comercios_lp", "c_id_liq_comercio_lp", 9194201, "c_id_liq_comercio", 9194201, "c_periodo_desde", dia("01/08/2031"),
				"c_periodo_hasta", dia("20/08/2031"));
		// un cupon de 1000 con su aceleramiento y su arancel y uno de 500 sin aceleramiento, presentados en un lote
		fila("t_vis_tra_transacciones", "c_id_tranascciones", 9194201, "c_nro_tarjeta", "5049933333333333", "c_codigo_autorizacion", "123456",
				"c_fecha_real", dia("15/08/2031"), "c_id_origen", 1, "c_cant_cuotas", "1", "c_importe", "100000", "c_nro_cupon", "4567");
		// The lot's reception date and its number "12", padded to eight digits, repeat in every
		// coupon line.
		fila("t_vis_tra_lotes_comercios", "c_id_lote_comercio", 9194201, "c_fecha_recepcion", dia("16/08/2031"));
		fila("t_vis_tra_lotes_comercios_item", "c_id_lote_comercio_item", 9194201, "c_id_lote_comercio", 9194201, "c_id_transacciones", 9194201, "c_nro_lote", "12");
		cuenta(9194201, 9194201, 17, "1000", 1);
		cuenta(9194202, 9194201, 18, "5", -1);
		cuenta(9194203, 9194201, 20, "30", -1);
		fila("t_vis_tra_transacciones", "c_id_tranascciones", 9194202, "c_nro_tarjeta", "5049933333333334", "c_codigo_autorizacion", "654321",
				"c_fecha_real", dia("16/08/2031"), "c_id_origen", 1, "c_cant_cuotas", "1", "c_importe", "50000", "c_nro_cupon", "4568");
		fila("t_vis_tra_lotes_comercios_item", "c_id_lote_comercio_item", 9194202, "c_id_lote_comercio", 9194201, "c_id_transacciones", 9194202, "c_nro_lote", "12");
		cuenta(9194204, 9194202, 17, "500", 1);
		cuenta(9194205, 9194202, 20, "20", -1);
		// y uno de 500 con un arancel de 12.75, el 2.55 %
		fila("t_vis_tra_transacciones", "c_id_tranascciones", 9194203, "c_nro_tarjeta", "5049933333333335", "c_codigo_autorizacion", "111111",
				"c_fecha_real", dia("17/08/2031"), "c_id_origen", 1, "c_cant_cuotas", "1", "c_importe", "50000", "c_nro_cupon", "4569");
		fila("t_vis_tra_lotes_comercios_item", "c_id_lote_comercio_item", 9194203, "c_id_lote_comercio", 9194201, "c_id_transacciones", 9194203, "c_nro_lote", "12");
		cuenta(9194206, 9194203, 17, "500", 1);
		cuenta(9194207, 9194203, 20, "12.75", -1);
	}

	/**
	 * Ties one signed account line to merchant code 9194201, settlement 9194201 and the given
	 * transaction, billed on 20/08/2031 and already applied ('C').
	 */
	private static void cuenta(long id, long transaccion, long detalle, String importe, int signo) {
		fila("t_vis_tra_ctacte_comercios", "c_id_ctacte_comercio", id, "c_id_cod_comercio", 9194201, "c_id_liq_comercio", 9194201,
				"c_id_concepto_detalle", detalle, "c_importe", new BigDecimal(importe), "c_signo", signo, "c_id_tranascciones", transaccion,
				"c_fecha_facturacion", dia("20/08/2031"), "c_estado_impacto", "C");
	}

	/**
	 * Formats an empty string right-aligned to width n, so blancos(3) is three spaces; n must be
	 * at least 1, since "%0s" is not a valid width.
	 */
	private static String blancos(int n) {
		return String.format("%" + n + "s", "");
	}

	@Test
	public void archivoDeCupones() throws Exception {
		// Generates from the settlement object and returns the path of the written file.
		String ruta = archivos.generarArchivo(((LiqComercioService) Contexto.bean("liqComercioService")).leerLiqComercio(9194201L));
		File archivo = new File(ruta);
		assertEquals(new File(System.getProperty("catalina.home"), "archivos"), archivo.getParentFile());
		assertTrue(archivo.getName().startsWith("fiel-9194201-"));
		String texto = new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.UTF_8);
		// Generating by id must return the same text that was written to the file.
		assertEquals(texto, archivos.generarArchivo(9194201L));
		List<String> lineas = Arrays.asList(texto.split("\n"));
		String liq = "09194201";
		// In the type 2 lines, 0120 is the IVA on code 0100 (21 % of 30 = 6.30) and 0167 the IVA
		// on code 0117 (21 % of 6.50 = 1.365, written as 137). 0332 is the retention on the 0200
		// base. In type 4 lines the commission rate is derived per coupon: 20 on 500 gives "00400"
		// and 12.75 on 500 gives "00255".
		assertEquals(Arrays.asList(
				"1" + "09194201" + liq + "20082031  " + "30712345676" + " 1" + "9012345678" + "0000000100000" + "0000000097630"
						+ "0000000096370" + blancos(111),
				"2" + liq + "0001" + "C" + blancos(22) + "0000000100000" + blancos(151),
				"2" + liq + "0100" + "D" + blancos(22) + "0000000003000" + blancos(151),
				"2" + liq + "0117" + "D" + blancos(22) + "0000000000650" + blancos(151),
				"2" + liq + "0120" + "D" + "0100" + "0000000003000" + "02100" + "0000000000630" + blancos(151),
				"2" + liq + "0167" + "D" + "0117" + "0000000000650" + "02100" + "0000000000137" + blancos(151),
				"2" + liq + "0200" + "C" + blancos(22) + "0000000097630" + blancos(151),
				"2" + liq + "0332" + "D" + "0200" + "0000000097630" + "00100" + "0000000000976" + blancos(151),
				"3" + liq + "25082031  " + " 2" + "0000000095394" + blancos(167),
				"4" + liq + "5049933333333333" + "01" + "09194201" + "00123456" + "15082031  " + "1" + "00000012" + "16082031  "
						+ "01082031  " + "20082031  " + "01" + "0000000100000" + "0000000003000" + "00300" + "0000000000500" + "99"
						+ "004567" + blancos(54),
				"4" + liq + "5049933333333334" + "01" + "09194202" + "00654321" + "16082031  " + "1" + "00000012" + "16082031  "
						+ "01082031  " + "20082031  " + "01" + "0000000050000" + "0000000002000" + "00400" + "0000000000000" + "99"
						+ "004568" + blancos(54),
				"4" + liq + "5049933333333335" + "01" + "09194203" + "00111111" + "17082031  " + "1" + "00000012" + "16082031  "
						+ "01082031  " + "20082031  " + "01" + "0000000050000" + "0000000001275" + "00255" + "0000000000000" + "99"
						+ "004569" + blancos(54)), lineas);
	}

	/**
	 * Reuses the settlement number 9194201 under a new settlement id 9194211, whose coupons are
	 * the only ones linked to it.
	 */
	@Test
	public void cuponDeLaUltimaTransaccionConUnSoloRenglon() throws Exception {
		// otra liquidacion del mismo comercio: un cupon de 1000 con su arancel y, al final, uno de 500 con un solo renglon
		fila("t_vis_fon_movimientos", "c_id_movimiento", 9194211, "c_importe", 1470, "c_signo", -1);
		fila("t_vis_fon_movimientos_mp", "c_id_movimiento_mp", 9194211, "c_id_movimiento", 9194211, "c_id_forma_pago", 3, "c_monto", 1470);
		fila("t_vis_tra_liq_comercios", "c_id_liq_comercio", 9194211, "c_cod_comercio", 9194201, "c_numero_liquidacion", 9194201,
				"c_id_movimiento", 9194211, "c_importe_neto", new BigDecimal("1500"), "c_arancel_neto", BigDecimal.ZERO,
				"c_aceleramiento_neto", BigDecimal.ZERO, "c_cargos", BigDecimal.ZERO, "c_total_neto", new BigDecimal("1470"),
				"c_iva_neto", BigDecimal.ZERO, "c_total_de_pagos", new BigDecimal("1470"));
		fila("t_vis_tra_liq_comercios_lp", "c_id_liq_comercio_lp", 9194211, "c_id_liq_comercio", 9194211, "c_periodo_desde", dia("01/08/2031"),
				"c_periodo_hasta", dia("20/08/2031"));
		for (long t = 9194211; t <= 9194212; t++) {
			fila("t_vis_tra_transacciones", "c_id_tranascciones", t, "c_nro_tarjeta", "5049933333333335", "c_codigo_autorizacion", "111111",
					"c_fecha_real", dia("17/08/2031"), "c_id_origen", 1, "c_cant_cuotas", "1", "c_importe", "100000", "c_nro_cupon", "4569");
			fila("t_vis_tra_lotes_comercios_item", "c_id_lote_comercio_item", t, "c_id_lote_comercio", 9194201, "c_id_transacciones", t, "c_nro_lote", "12");
		}
		// Each row is {transaction, concept detail, amount, sign}; the account line ids run
		// 9194211 + i, and the last transaction has only its coupon line.
		Object[][] renglones = { { 9194211, 17, "1000", 1 }, { 9194211, 20, "30", -1 }, { 9194212, 17, "500", 1 } };
		for (int i = 0; i < renglones.length; i++) {
			fila("t_vis_tra_ctacte_comercios", "c_id_ctacte_comercio", 9194211 + i, "c_id_cod_comercio", 9194201, "c_id_liq_comercio", 9194211,
					"c_id_concepto_detalle", renglones[i][1], "c_importe", new BigDecimal((String) renglones[i][2]), "c_signo", renglones[i][3],
					"c_id_tranascciones", renglones[i][0], "c_fecha_facturacion", dia("20/08/2031"), "c_estado_impacto", "C");
		}
		String cupones = "";
		// Characters 27 to 35 of a type 4 line hold the transaction id: 1 type digit, 8 for the
		// settlement, 16 for the card and 2 more come before it.
		for (String linea : archivos.generarArchivo(9194211L).split("\n")) {
			if (linea.startsWith("4")) {
				cupones += linea.substring(27, 35) + " ";
			}
		}
		assertEquals("09194211 09194212 ", cupones);
	}

	/**
	 * The debit/credit mark follows concept and sign: a negative total net is marked D, and a
	 * positive other credit C.
	 */
	@Test
	public void creditosYNetoNegativoLlevanSuMarca() {
		assertEquals("D", new DetalleLiquidacion("9194201", DetalleLiquidacion.TOTAL_NETO, new BigDecimal("-25.50")).getDebitoOCredito());
		assertEquals("C", new DetalleLiquidacion("9194201", DetalleLiquidacion.OTROS_CREDITOS, new BigDecimal("12.34")).getDebitoOCredito());
	}

	@Test
	public void sinCarpetaDeSalidaElArchivoDeVerificacionDaError() {
		// una liquidacion del comercio con sus totales; la carpeta fija de salida no existe aca
		fila("t_vis_tra_liquidaciones", "c_id_liquidacion", 9194221, "c_fecha_liquidacion", dia("21/08/2031"), "c_cuit", "30712345676",
				"c_monto_total", new BigDecimal("1000"), "c_monto_neto", new BigDecimal("970"), "c_iva_neto", BigDecimal.ZERO,
				"c_arancel_total", BigDecimal.ZERO, "c_aceleramiento_total", BigDecimal.ZERO);
		fila("t_vis_tra_liq_comercios", "c_id_liq_comercio", 9194221, "c_cod_comercio", 9194201, "c_numero_liquidacion", 9194221,
				"c_importe_neto", new BigDecimal("1000"));
		// The path built from "C:", the separator and "Files" must not exist, or the expected
		// write failure would not happen.
		assertFalse(new File("C:" + File.separator + "Files").exists());
		try {
			archivos.generarArchivo(Arrays.asList(9194221L));
			fail();
		} catch (RuntimeException e) {
			// The list variant must wrap the write failure in a RuntimeException whose cause is
			// the IOException.
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof java.io.IOException);
		}
	}

	@Test
	public void liquidacionInexistente() {
		try {
			// An id with no settlement rows must fail with the error about looking up the credit
			// note amount.
			archivos.generarArchivo(9194299L);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Error al Buscar el Importe de la Nota de Credito"));
		}
	}
}
