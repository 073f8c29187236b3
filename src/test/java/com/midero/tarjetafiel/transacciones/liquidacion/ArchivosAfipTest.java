/*
 * Checks the four record lists of the AFIP report that ArchivosAFIPService builds for a window of
 * conciliation dates (March 2031). A one-time setup seeds a consumption concept, a titular with
 * one additional person, each with a card, three transactions (two inside the window, one in
 * April) with client account lines, and two merchants, one paid by transfer to a CBU and one by
 * cheque. Each test turns the list items into strings and looks for one expected fixed-width
 * record. Amounts in these records are whole units, truncated and zero-padded to 12 digits, each
 * preceded by a sign digit.
 */
package com.midero.tarjetafiel.transacciones.liquidacion;

import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.dia;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.fila;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.siFalta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.transacciones.exception.ArchivosAFIPException;
import com.midero.tarjetafiel.transacciones.service.ArchivosAFIPService;

/** Las cuatro listas del informe a la AFIP sobre una ventana de fechas de conciliacion. */
public class ArchivosAfipTest {

	/**
	 * The window ends are built with Filas.dia, so both boundaries are whole days.
	 */
	private static final Timestamp DESDE = dia("01/03/2031");
	private static final Timestamp HASTA = dia("31/03/2031");
	private final ArchivosAFIPService afip = (ArchivosAFIPService) Contexto.bean("archivosAFIPService");

	@BeforeClass
	public static void filas() {
		fila("t_vis_tra_conceptos", "c_id_concepto", 9194401, "c_codigo_concepto", 9194401, "c_descripcion", "CONSUMO H19");
		fila("t_vis_tra_conceptos_detalle", "c_id_concepto_detalle", 9194401, "c_id_concepto", 9194401, "c_id_tipo_concepto_det", 1, "c_nombre", "CONSUMO H19");
		// titular con un adicional; cada uno con su plastico
		siFalta("t_vis_gen_tipos_documentos", "c_id_tipo_documento", 1, "c_descripcion", "DNI");
		siFalta("t_vis_gen_tipos_documentos", "c_id_tipo_documento", 2, "c_descripcion", "LE");
		Filas.JT.update("CALL AJUSTAR_IDS(?, ?, ?)", "t_vis_gen_tipos_documentos", "c_id_tipo_documento", "seq_gen_tipos_documentos_id");
		// The titular's stored surname ends in a space, so the upper-cased name in the record has
		// two spaces before the given name and is padded to 25 characters.
		fila("t_vis_eva_individuos", "c_id_individuo", 9194401, "c_id_tipo_documento", 1, "c_cuil", "20111111112", "c_apellido", "Perez ", "c_nombres", "Ana");
		fila("t_vis_eva_individuos", "c_id_individuo", 9194402, "c_id_tipo_documento", 2, "c_cuil", "27222222223", "c_apellido", "Perez", "c_nombres", "Luis");
		fila("t_vis_tra_clientes", "c_id_cliente", 9194401, "c_id_individuo", 9194401);
		// c_id_titular links the additional client to the titular, which is what places it in the
		// additionals list.
		fila("t_vis_tra_clientes", "c_id_cliente", 9194402, "c_id_individuo", 9194402, "c_id_titular", 9194401);
		fila("t_vis_tra_plasticosclientes", "c_id_plasticocliente", 9194401, "c_id_cliente", 9194401, "c_numero", "5049911111111111");
		fila("t_vis_tra_plasticosclientes", "c_id_plasticocliente", 9194402, "c_id_cliente", 9194402, "c_numero", "5049922222222222");
		transaccion(9194401, "10/03/2031");
		transaccion(9194402, "12/03/2031");
		transaccion(9194403, "05/04/2031"); // fuera de la ventana
		// 1500.75 is the titular's own line and 200 is charged through the additional
		// (c_id_adicional set).
		cuentaCliente(9194401, 9194401, null, "1500.75");
		cuentaCliente(9194402, 9194401, 9194402L, "200");
		cuentaCliente(9194403, 9194401, null, "999");
		// comercio que cobra por transferencia a su CBU
		fila("t_vis_gen_acti_rubro", "c_id_acti_rubro", 9194401, "c_descripcion", "RUBRO H19");
		fila("t_vis_gen_acti_suc", "c_id_actividad_suc", 9194401, "c_id_acti_rubro", 9194401, "c_descripcion", "ACTIVIDAD H19");
		fila("t_vis_gen_empresas", "c_id_empresa", 9194401, "c_cuit", 30712345671L, "c_razon_social", "COMERCIO AFIP H19");
		fila("t_vis_gen_suc_empresas", "c_id_sucursal", 9194401, "c_id_empresa", 9194401, "c_id_actividad_suc", 9194401, "c_descripcion", "SUC H19");
		fila("t_vis_tra_cod_comercios", "c_id_cod_comercio", 9194401, "c_codigo_posnet", "9194401", "c_id_sucursal", 9194401);
		siFalta("t_vis_gen_formas_pagos", "c_id_forma_pago", 3, "c_descripcion", "TRANSFERENCIA");
		fila("t_vis_tra_comercios_formapago", "c_id_comercio_formapago", 9194401, "c_id_cod_comercio", 9194401, "c_id_forma_pago", 3, "c_cbu", "0110000000000000000001");
		cuentaComercio(9194401, 9194401, 9194401, "1000", 1);
		cuentaComercio(9194402, 9194401, 9194402, "-250.40", 1);
		// otro comercio de la misma empresa, pagado con cheque y con saldo negativo
		fila("t_vis_gen_empresas", "c_id_empresa", 9194402, "c_cuit", 30712345672L, "c_razon_social", "COMERCIO CHEQUE H19");
		fila("t_vis_gen_suc_empresas", "c_id_sucursal", 9194402, "c_id_empresa", 9194402, "c_id_actividad_suc", 9194401, "c_descripcion", "SUC2 H19");
		fila("t_vis_tra_cod_comercios", "c_id_cod_comercio", 9194402, "c_codigo_posnet", "9194402", "c_id_sucursal", 9194402);
		siFalta("t_vis_gen_formas_pagos", "c_id_forma_pago", 2, "c_descripcion", "CHEQUE");
		Filas.JT.update("CALL AJUSTAR_IDS(?, ?, ?)", "t_vis_gen_formas_pagos", "c_id_forma_pago", "seq_gen_formas_pagos_id");
		fila("t_vis_tra_comercios_formapago", "c_id_comercio_formapago", 9194402, "c_id_cod_comercio", 9194402, "c_id_forma_pago", 2);
		cuentaComercio(9194403, 9194402, 9194401, "80.9", -1);
	}

	private static void transaccion(long id, String conciliado) {
		fila("t_vis_tra_transacciones", "c_id_tranascciones", id, "c_fecha_conciliado", dia(conciliado));
	}

	/**
	 * Each account line uses its own id as its transaction id, so the line is included or left out
	 * according to that transaction's conciliation date.
	 */
	private static void cuentaCliente(long id, long cliente, Long adicional, String importe) {
		fila("t_vis_tra_ctacte_clientes", "c_id_ctacte_cliente", id, "c_id_cliente", cliente, "c_id_adicional", adicional,
				"c_id_tranascciones", id, "c_id_concepto_detalle", 9194401, "c_importe", new BigDecimal(importe), "c_signo", 1);
	}

	private static void cuentaComercio(long id, long comercio, long transaccion, String importe, int signo) {
		fila("t_vis_tra_ctacte_comercios", "c_id_ctacte_comercio", id, "c_id_cod_comercio", comercio, "c_id_tranascciones", transaccion,
				"c_id_concepto_detalle", 9194401, "c_importe", new BigDecimal(importe), "c_signo", signo);
	}

	/**
	 * Records are compared as the text of each item's toString.
	 */
	private static List<String> lineas(List l) {
		List<String> r = new ArrayList<String>();
		for (Object o : l) {
			r.add(o.toString());
		}
		return r;
	}

	@Test
	public void informesAfip() throws Exception {
		// 1500.75 truncates to 1500, and 1500.75 + 200 = 1700.75 truncates to 1700, which adds the
		// additional's purchase to the titular's.
		assertTrue(lineas(afip.obtenerInformeTitulares(DESDE, HASTA)).contains("5049911111111111" + "96" + "20111111112"
				+ String.format("%-25s", "PEREZ  ANA") + "01" + "30707049967" + "0" + "000000001500" + "0" + "000000001700"
				+ "0" + "000000001500" + "0" + "000000000000" + "0"));
		assertTrue(lineas(afip.obtenerInformeAdicionales(DESDE, HASTA)).contains("5049911111111111" + "5049922222222222" + "89"
				+ "27222222223" + String.format("%-25s", "PEREZ LUIS") + "0" + "000000000200" + "0" + "000000000000"));
		// The transfer merchant's 1000 and -250.40 net to 749.60, written as 749 with sign digit 0
		// and the CBU in full.
		assertTrue(lineas(afip.obtenerInformeComercios(DESDE, HASTA)).contains("30712345671" + "01" + "0110000000000000000001"
				+ "30707049967" + "01" + "08" + "0" + "000000000749" + "01"));
		// Neither seeded person is expected in the foreign-titulars list.
		assertEquals(0, afip.obtenerInformeTitularesExtrankeros(DESDE, HASTA).size());
	}

	@Test
	public void comercioPagadoConChequeYSaldoNegativo() throws Exception {
		// modalidad 04 (cheque): cuenta 00 e identificacion en ceros; el signo va aparte y el total sin '-'
		assertTrue(lineas(afip.obtenerInformeComercios(DESDE, HASTA)).contains("30712345672" + "00" + "0000000000000000000000"
				+ "30707049967" + "01" + "08" + "1" + "000000000080" + "04"));
	}

	/**
	 * A null start date must raise ArchivosAFIPException rather than return an empty list.
	 */
	@Test(expected = ArchivosAFIPException.class)
	public void sinFechasElInformeFalla() throws Exception {
		afip.obtenerInformeTitulares(null, HASTA);
	}
}
