package com.midero.tarjetafiel.transacciones.calculos;

import static com.midero.tarjetafiel.transacciones.calculos.Datos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.service.impl.CalculoInteresComServiceImpl;

/**
 * Intereses al cierre del 01/04/1996 (cierre anterior 01/03/1996, vencimientos 16/03 y 16/04) de clientes que
 * deben el resumen de 1000 y pagaron tarde (el 26/03). Tasas de las listas: 36% (220) y 48% (222).
 */
public class CalculoInteresComTest {

	private static final Operador OPERADOR = new Operador(1212L);

	private final CalculoInteresComServiceImpl servicio = bean("calculoInteresComService");

	/** Resumen anterior de 1000 (y su minimo, si lo hay) y un pago de 'pago' el 26/03, facturado al cierre. */
	private static void cuenta(long id, int diaPago, double pago, double minimo) {
		cliente(id, diaPago, 0);
		liq(id + 1, id, f("01/03/1996"), 1000, 1000);
		if (minimo > 0) {
			jt().update("insert into t_vis_tra_liq_cliente_repactac (c_id_liq_cliente_repactac, c_id_liq_cliente, c_cant_cuotas, c_monto_minimo)"
					+ " values (?,?,3,?)", id + 2, id + 1, minimo);
		}
		cta(id + 3, id, consumo(), id + 1, 1, 1000, 0, f("01/03/1996"), f("15/02/1996"));
		cta(id + 4, id, 31, null, -1, pago, 0, f("01/04/1996"), f("26/03/1996"));
	}

	private static double renglon(long id, long detalle) {
		return num("select nvl(sum(c_importe),0) from t_vis_tra_ctacte_clientes where c_id_cliente = ? and c_id_concepto_detalle = ?"
				+ " and c_fecha_facturacion = ?", id, detalle, f("01/04/1996"));
	}

	private static double saldoLinea(long id) {
		return num("select c_saldo_linea from t_vis_tra_clientes where c_id_cliente = ?", id);
	}

	@Test
	public void interesCompensatorioPorPagoFueraDeTermino() {
		cuenta(918330, 27, 400, 0);
		servicio.calcularInteresCompensatorio(f("16/03/1996"), f("01/03/1996"), f("01/04/1996"), OPERADOR, 27, f("16/04/1996"));
		// 1000 por 10 dias hasta el pago y 600 por 21 dias hasta el vencimiento, al 36% anual: 22.29; IVA 4.68
		assertEquals(22.29, renglon(918330, 157), 0.001);
		assertEquals(4.68, renglon(918330, 158), 0.001);
		assertEquals(22.29, num("select c_importe from t_vis_tra_clientes_intereses where c_id_cliente = 918330 and c_id_conceptos_detalle = 157"
				+ " and c_fecha_cierre = ?", f("01/04/1996")), 0.001);
		assertEquals(26.97, saldoLinea(918330), 0.001);

		// el mismo cierre no se cobra dos veces
		servicio.calcularInteresCompensatorio(f("16/03/1996"), f("01/03/1996"), f("01/04/1996"), OPERADOR, 27, f("16/04/1996"));
		assertEquals(22.29, renglon(918330, 157), 0.001);
		assertEquals(26.97, saldoLinea(918330), 0.001);
	}

	@Test
	public void interesCompensatorioConDosPagosTardios() {
		cuenta(918300, 23, 400, 0);
		cta(918305, 918300, 31, null, -1, 300, 0, f("01/04/1996"), f("31/03/1996"));
		servicio.calcularInteresCompensatorio(f("16/03/1996"), f("01/03/1996"), f("01/04/1996"), OPERADOR, 23, f("16/04/1996"));
		// 1000 por 10 dias, 600 por los 5 dias entre los pagos y 300 por 16 dias hasta el vencimiento, al 36%: 17.56; IVA 3.69
		assertEquals(17.56, renglon(918300, 157), 0.001);
		assertEquals(3.69, renglon(918300, 158), 0.001);
	}

	@Test
	public void interesPunitorioSobreElMinimoImpago() {
		cuenta(918340, 26, 100, 300);
		servicio.calcularInteresPunitorios(f("16/03/1996"), f("01/03/1996"), f("01/04/1996"), OPERADOR, 26, f("16/04/1996"));
		// minimo 300 por 10 dias y 200 por 21 dias, al 48%: 9.47; IVA 1.99
		assertEquals(9.47, renglon(918340, 861), 0.001);
		assertEquals(1.99, renglon(918340, 862), 0.001);
		assertEquals(9.47, num("select c_importe from t_vis_tra_clientes_intereses where c_id_cliente = 918340 and c_id_conceptos_detalle = 861"),
				0.001);
		assertEquals(11.46, saldoLinea(918340), 0.001);
		servicio.calcularInteresPunitorios(f("16/03/1996"), f("01/03/1996"), f("01/04/1996"), OPERADOR, 26, f("16/04/1996"));
		assertEquals(9.47, renglon(918340, 861), 0.001);
	}

	@Test
	public void interesDe30DiasYPosteriorAlVencimiento() {
		cuenta(918320, 25, 300, 0);
		servicio.calcularInteresCompesnatorio30Dias(f("01/03/1996"), f("01/04/1996"), f("16/03/1996"), OPERADOR, 0d, 25);
		// pago de 300 10 dias tarde y deuda de 1000 por los 31 dias entre cierres, al 36%: 33.53; IVA 7.04
		assertEquals(33.53, renglon(918320, 157), 0.001);
		assertEquals(7.04, renglon(918320, 158), 0.001);
		assertEquals(40.57, saldoLinea(918320), 0.001);

		cuenta(918310, 24, 400, 0);
		servicio.calcularInteresCompesnatorioVencimientos(f("16/03/1996"), f("01/03/1996"), f("01/04/1996"), OPERADOR, 24);
		// solo el pago de 400, 10 dias despues del vencimiento: 3.95; IVA 0.83
		assertEquals(3.95, renglon(918310, 157), 0.001);
		assertEquals(0.83, renglon(918310, 158), 0.001);
	}

	@Test
	public void cierreYaCalculado() {
		assertFalse(servicio.isCalculoInteresFechaCierreRealizado(f("02/04/1996")));
		servicio.setCalculoInteresRealizado(f("02/04/1996"));
		servicio.setCalculoInteresRealizado(f("02/04/1996"));
		assertTrue(servicio.isCalculoInteresFechaCierreRealizado(f("02/04/1996")));
		assertEquals(1, num("select count(*) from t_vis_tra_proc_inte_comp where c_fecha_cierre = ?", f("02/04/1996")), 0);
	}
}
