/*
 * Registers three statement charges for one client and checks each amount and its IVA in the
 * auxiliary account table. The charges are concept 204, a concept built here with its own
 * commands, and the life insurance of concept 208. A second test checks that a missing command
 * leaves no auxiliary row. detalles() looks up the detalle ids of the concepts from datos.sql
 * instead of hard-coding them.
 */
package com.midero.tarjetafiel.transacciones.calculos;

import static com.midero.tarjetafiel.transacciones.calculos.Datos.*;
import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.service.CargoEcoServices;
import com.midero.tarjetafiel.transacciones.service.CargoResumenServices;
import com.midero.tarjetafiel.transacciones.service.SeguroDeVidaService;

/** Cargo del resumen (204), cargo mensual propio y seguro de vida (208), cada uno con su IVA, en la tabla auxiliar. */
public class CargosResumenTest {

	/**
	 * Total for one client, statement and detalle in the auxiliary table; nvl turns no rows into
	 * 0.
	 */
	private static final String AUX = "select nvl(sum(c_importe),0) from t_vis_tra_ctacte_clientes_aux where c_id_cliente = ? and c_id_liq_cliente = ?"
			+ " and c_id_concepto_detalle = ?";

	@Test
	public void cargosDelResumenConSuIva() throws Exception {
		cliente(918350, 10, 0);
		liq(918351, 918350, f("10/03/1995"), 1000, 0);
		// A fixed 50 for concept 204.
		lista(918400, 204, f("01/01/1995"), new double[0][], new double[][] { { 1, 50, 0 } });
		// The third value 2 acts as a percentage of the amount passed to registrarSeguroDeVida: 2%
		// of 1000 = 20.
		lista(918500, 208, f("01/01/1995"), new double[0][], new double[][] { { 1, 0, 2 } });
		concepto(918360, "CL", new long[][] { { 918361, 8, 1, 1 }, { 918362, 3, 1, 2 } }, "CargoEcoCargoCommand", "CargoEcoIvaCommand");
		lista(918600, 918360, f("01/01/1995"), new double[0][], new double[][] { { 1, 20, 0 } });

		IGenericDao genericDao = bean("genericDao");
		// Only the id and the individuo are set, and that is all the three services receive about
		// the client.
		ClienteLiquidacion cliente = new ClienteLiquidacion();
		cliente.setIdCliente(918350L);
		cliente.setIndividuo((IndividuoEvaluacion) genericDao.get(IndividuoEvaluacion.class, 918350L));
		LiqCliente liq = (LiqCliente) genericDao.get(LiqCliente.class, 918351L);
		Operador operador = new Operador(1212L);

		((CargoResumenServices) bean("cargoResumenServices")).registrarCargoResumen(cliente, new Concepto(204L), operador, liq);
		((CargoEcoServices) bean("cargoEcoServices")).registrarCargoEco(cliente, new Concepto(918360L), operador, liq);
		((SeguroDeVidaService) bean("seguroDeVidaService")).registrarSeguroDeVida(cliente, new Concepto(208L), operador, liq,
				new BigDecimal(1000));

		long[] cargos = detalles(204L);
		assertEquals(50, num(AUX, 918350, 918351, cargos[0]), 0.001);
		// 50 × 0.21 = 10.5.
		assertEquals(10.5, num(AUX, 918350, 918351, cargos[1]), 0.001);
		assertEquals(20, num(AUX, 918350, 918351, 918361), 0.001);
		// 20 × 0.21 = 4.2, on the detalle ids of the concept built above.
		assertEquals(4.2, num(AUX, 918350, 918351, 918362), 0.001);
		long[] seguro = detalles(208L);
		assertEquals(20, num(AUX, 918350, 918351, seguro[0]), 0.001);
		assertEquals(4.2, num(AUX, 918350, 918351, seguro[1]), 0.001);
		// Six sign-1 rows, three charges and three IVAs, all billed on the statement's closing
		// date.
		assertEquals(6, num("select count(*) from t_vis_tra_ctacte_clientes_aux where c_id_cliente = 918350 and c_signo = 1"
				+ " and c_fecha_facturacion = ?", f("10/03/1995")), 0);
	}

	@Test
	public void unaReglaQueNoExisteDeshaceElCargo() throws Exception {
		cliente(918380, 10, 0);
		liq(918381, 918380, f("10/03/1995"), 0, 0);
		// The IVA detalle names a command that does not exist. The call must throw, and no aux row
		// for the client may remain, not even the charge detalle's row.
		concepto(918382, "CL", new long[][] { { 918383, 8, 1, 1 }, { 918384, 3, 1, 2 } }, "CargoEcoCargoCommand", "CargoQueNoExisteCommand");
		lista(918385, 918382, f("01/01/1995"), new double[0][], new double[][] { { 1, 20, 0 } });
		IGenericDao genericDao = bean("genericDao");
		ClienteLiquidacion cliente = new ClienteLiquidacion();
		cliente.setIdCliente(918380L);
		try {
			((CargoEcoServices) bean("cargoEcoServices")).registrarCargoEco(cliente, new Concepto(918382L), new Operador(1212L),
					(LiqCliente) genericDao.get(LiqCliente.class, 918381L));
			org.junit.Assert.fail();
		} catch (RuntimeException e) {
			assertEquals(0, num("select count(*) from t_vis_tra_ctacte_clientes_aux where c_id_cliente = 918380"), 0);
		}
	}

	/** Detalles del concepto de datos.sql: el del cargo y el del IVA (tipo 3), en su orden. */
	static long[] detalles(long idConcepto) {
		// num returns a double, which is cast back to long. The lowest non-IVA id comes first and
		// the lowest type-3 id second, so a concept with several charge detalles yields only the
		// smallest.
		return new long[] { (long) num("select min(c_id_concepto_detalle) from t_vis_tra_conceptos_detalle where c_id_concepto = ?"
				+ " and c_id_tipo_concepto_det <> 3", idConcepto), (long) num("select min(c_id_concepto_detalle) from t_vis_tra_conceptos_detalle"
				+ " where c_id_concepto = ? and c_id_tipo_concepto_det = 3", idConcepto) };
	}
}
