/*
 * Seeds one commerce account through Datos with three rows of its own concept, then reads it back
 * through the commerce account service in three ways: the balance at a date, the movement list
 * from that date, and the detail of one transaction. The 05/01/2006 cut falls between the 01/01
 * consumption and the 10/01 charge, so only the first row makes up the opening balance.
 */
package com.midero.tarjetafiel.transacciones.calculos;

import static com.midero.tarjetafiel.transacciones.calculos.Datos.*;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.transacciones.negocio.MovimientoCtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.MovimientoCtaCteComercioDetalle;
import com.midero.tarjetafiel.transacciones.service.impl.CtaCteComercioServiceImpl;

/** Cuenta corriente del comercio: un consumo a su favor de 1000.55 (01/01/2006) y un cargo de 15.25 con IVA 3.20 (10/01/2006). */
public class CtaCteComercioTest {

	@Test
	public void movimientosSaldoYDetalle() throws Exception {
		comercio(918600, "918600");
		concepto(918610, "CO", new long[][] { { 918611, 1, -1, 1 }, { 918612, 8, 1, 2 }, { 918613, 3, 1, 3 } });
		ctaCom(918621, 918600, 918611, -1, 1000.55, 918631, f("01/01/2006"));
		ctaCom(918622, 918600, 918612, 1, 15.25, 918632, f("10/01/2006"));
		ctaCom(918623, 918600, 918613, 1, 3.20, 918632, f("10/01/2006"));
		CtaCteComercioServiceImpl servicio = bean("ctaCteComercioService");

		// Only the 01/01 row, with sign -1, is before the cut, so the balance is -1000.55.
		assertEquals(-1000.55, (Double) servicio.getCtaCteComercioSaldoFlex(null, f("05/01/2006"), 918600, false).get("saldo"), 0.001);

		List movimientos = servicio.getMovimientosCtaCte(f("05/01/2006"), 918600L, 4);
		assertEquals(3, movimientos.size());
		MovimientoCtaCteComercio saldo = (MovimientoCtaCteComercio) movimientos.get(0);
		assertEquals("SALDO A LA FECHA", saldo.getDescripcionSucursal());
		// The listing shows the same opening balance with the opposite sign, then subtracts each
		// later row: 1000.55 - 15.25 = 985.30.
		assertEquals(1000.55, saldo.getSaldo(), 0.001);
		MovimientoCtaCteComercio cargo = (MovimientoCtaCteComercio) movimientos.get(1);
		assertEquals(15.25, cargo.getHaber(), 0.001);
		assertEquals(985.30, cargo.getSaldo(), 0.001);
		// 985.30 - 3.20 of tax = 982.10.
		assertEquals(982.10, ((MovimientoCtaCteComercio) movimientos.get(2)).getSaldo(), 0.001);

		// Rows 918622 and 918623 share transaction 918632, so the detail has both rows and then
		// the added total 15.25 + 3.20 = 18.45.
		List detalles = servicio.getDetallesMovimientoCtaCte(918600L, 918632L);
		assertEquals(3, detalles.size());
		MovimientoCtaCteComercioDetalle total = (MovimientoCtaCteComercioDetalle) detalles.get(2);
		assertEquals("TOTAL", total.getDescripcionConcepto());
		assertEquals(18.45, total.getImporte(), 0.001);
	}
}
