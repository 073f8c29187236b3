/*
 * Checks refinancing amounts, the minimum payment and the unlock row that waives it, the
 * missing-price-list error, and the cuotas of advances and purchases from the cuota calculation
 * service. Client 918390 and its statement 918391 are inserted once in cuenta() through the Datos
 * helpers, and every test reads them. Tests that need more price lists (918920, 918930) insert
 * them themselves. The unlock row is inserted and removed inside the one test that uses it.
 */
package com.midero.tarjetafiel.transacciones.calculos;

import static com.midero.tarjetafiel.transacciones.calculos.Datos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.service.impl.CalculoCuotaServicesImpl;
import com.visionis.transaccionador.negocio.Cuota;

/**
 * El resumen del cliente 918390 debe 1000 de capital (detalle 1), 100 de interes (157) y 50 de cargo (940).
 * Pago minimo: 10% del capital (parametro 9) mas el resto = 250; sin tasa, la cuota de un plan es lo que queda
 * por refinanciar (deuda - pago - intereses) dividido en cuotas.
 */
public class CalculoCuotaTest {

	private static final long CLIENTE = 918390;

	private final CalculoCuotaServicesImpl servicio = bean("calculoCuotaServices");

	@BeforeClass
	public static void cuenta() {
		consumo();
		// The rows {3,0} and {6,0} match the 3- and 6-cuota plans asserted below, with no interest
		// in either.
		lista(918900, 201, f("01/01/1990"), new double[][] { { 3, 0 }, { 6, 0 } }, new double[0][]);
		// The second argument is the payment day; the same 10 is passed to
		// calculoRepactacionLiquidacion and calculoImporteCuota.
		cliente(CLIENTE, 10, 0);
		// The statement closes on 10/06/1998 for 1150, the 1000 + 100 + 50 of the three account
		// rows below.
		liq(918391, CLIENTE, f("10/06/1998"), 1150, 0);
		// Three cuotas and a stored minimum of 250, the value recalcularRepactacion returns when
		// the offered payment falls short.
		jt().update("insert into t_vis_tra_liq_cliente_repactac (c_id_liq_cliente_repactac, c_id_liq_cliente, c_cant_cuotas, c_monto_minimo)"
				+ " values (918392, 918391, 3, 250)");
		// The fifth argument 1 is the sign of a charge; payments use -1. Capital is dated 20/05,
		// before the closing, while interest and charge are dated on it.
		cta(918393, CLIENTE, 1, 918391L, 1, 1000, 0, f("10/06/1998"), f("20/05/1998"));
		cta(918394, CLIENTE, 157, 918391L, 1, 100, 0, f("10/06/1998"), f("10/06/1998"));
		cta(918395, CLIENTE, 940, 918391L, 1, 50, 0, f("10/06/1998"), f("10/06/1998"));
	}

	/**
	 * Loads concept 201 and builds it for the statement's closing date before it is handed to the
	 * service.
	 */
	private static Concepto repactacion() {
		Concepto concepto = ((ConceptoDao) bean("conceptoDao")).buscarConcepto(201L);
		concepto.armarConcepto(f("10/06/1998"));
		return concepto;
	}

	private static ClienteTransaccion titular() {
		return (ClienteTransaccion) ((IGenericDao) bean("genericDao")).get(ClienteTransaccion.class, CLIENTE);
	}

	@Test
	public void pagoMinimoYPrimeraCuotaDe3y6() throws Exception {
		BigDecimal[] importes = servicio.calculoRepactacionLiquidacion(1150, repactacion(), CLIENTE, 10, f("10/06/1998"));
		assertEquals(new BigDecimal("250.00"), importes[0]);
		// (1150 - 250 - 100) / 3 y / 6
		assertEquals(new BigDecimal("266.67"), importes[1]);
		// assertEquals on BigDecimal also compares scale, so results must carry two decimals:
		// 800/3 = 266.666… rounds to 266.67, and 800/6 = 133.333… to 133.33.
		assertEquals(new BigDecimal("133.33"), importes[2]);
		// getPagoMinimoRepactacion returns the same 250 from the loaded client and the total,
		// without the concept.
		assertEquals(250, servicio.getPagoMinimoRepactacion(titular(), 1150d), 0.001);
	}

	@Test
	public void repactacionPideElMinimoSalvoClienteLiberado() throws Exception {
		// un pago menor al minimo guardado en la liquidacion devuelve ese minimo
		assertEquals(250d, servicio.recalcularRepactacion(1150, 100, new Concepto(201L), titular()));
		// The result type depends on the payment: 100 below the minimum gave the Double 250, while
		// 300 yields a list of plans.
		List planes = (List) servicio.recalcularRepactacion(1150, 300, new Concepto(201L), titular());
		assertEquals(2, planes.size());
		for (Object o : planes) {
			LiqClienteRepactacion plan = (LiqClienteRepactacion) o;
			// 1150 - 300 paid - 100 interest = 750 to refinance; 750/3 = 250 and 750/6 = 125 per
			// cuota.
			assertEquals(750, plan.getImporteRefinanciar(), 0.001);
			assertEquals(plan.getNroCuota() == 3 ? 250 : 125, plan.getMontoCuota(), 0.001);
			assertEquals(plan.getNroCuota().intValue(), plan.getCuotas().size());
		}
		// This overload takes the client's statements explicitly; with no unlock row it still
		// returns the minimum.
		List liqs = java.util.Collections.singletonList(((IGenericDao) bean("genericDao")).get(LiqCliente.class, 918391L));
		assertEquals(250d, servicio.recalcularRepactacion(1150, 100, new Concepto(201L), titular(), liqs));
		// An active ('SI') unlock row lets the same short payment of 100 through to the plans,
		// which still record the 250 minimum.
		jt().update("insert into t_vis_tra_desoloquear_repactac (c_id_cliente, c_activo) values (?, 'SI')", CLIENTE);
		planes = (List) servicio.recalcularRepactacion(1150, 100, new Concepto(201L), titular(), liqs);
		assertEquals(250d, ((LiqClienteRepactacion) planes.get(0)).getMontoMinimo(), 0.001);
		// Removed so the other tests, which use the same client, do not see it.
		jt().update("delete from t_vis_tra_desoloquear_repactac where c_id_cliente = ?", CLIENTE);
	}

	@Test
	public void conceptoSinListaDePrecios() {
		consumo();
		try {
			servicio.calculoCuotaAdelanto(900, titular(), new Concepto(918000L));
			org.junit.Assert.fail();
		} catch (Exception e) {
			// The exact message is compared, so changing the service's text breaks this check.
			assertEquals("No existe una lista de precio, o no esta configurada para el concepto", e.getMessage());
		}
	}

	@Test
	public void cuotasDeAdelantoYDeConsumo() throws Exception {
		// Concept 380 gets a 2-cuota plan without interest and a 4-cuota plan whose 120 is the
		// annual rate cited below.
		lista(918920, 380, f("01/01/1990"), new double[][] { { 2, 0 }, { 4, 120 } }, new double[0][]);
		List planes = servicio.calculoCuotaAdelanto(900, titular(), new Concepto(380L));
		assertEquals(2, planes.size());
		for (Object o : planes) {
			Cuota[] cuotas = (Cuota[]) o;
			double capital = 0;
			for (Cuota c : cuotas) {
				capital += c.getCapital();
				// IVA is 21% of each cuota's interest rounded to cents; for example, interest 80
				// gives 16.80.
				assertEquals(Math.round(c.getInteres() * 0.21 * 100) / 100.0, c.getIva(), 0.001);
			}
			// The capitals of each plan add up to the 900 financed, and interest comes on top.
			assertEquals(900, capital, 0.001);
			// The interest bounds are 900 × 1.20 × days / 365 for 27 and 32 days: 79.89 and 94.69.
			if (cuotas.length == 2) {
				assertEquals(450, cuotas[0].getTotalCuota(), 0.001);
			} else {
				// 900 al 120% anual por el primer mes: de vencimiento a vencimiento (dia de pago + 15, corrido del
				// domingo al lunes) van de 27 a 32 dias
				assertTrue(cuotas[0].getInteres() >= 79.89 && cuotas[0].getInteres() <= 94.69);
			}
		}
		ListaPrecio lista = new ListaPrecio();
		lista.setIdListaprecios(918920L);
		// The ListaPrecio carries only its id. The result holds the first cuota of each plan, and
		// the check does not rely on their order.
		List<Cuota> primeras = servicio.calculoCuotaConsumo(900, lista, titular());
		assertEquals(2, primeras.size());
		assertEquals(450, primeras.get(primeras.get(0).getCantidadCuota() == 2 ? 0 : 1).getTotalCuota(), 0.001);
		// A single zero-rate 2-cuota list for concept 861, inserted just before
		// calculoImporteCuota, whose 450 is 900/2.
		lista(918930, 861, f("01/01/1990"), new double[][] { { 2, 0 } }, new double[0][]);
		assertEquals(450, servicio.calculoImporteCuota(900, CLIENTE, 10, 2), 0.001);
	}
}
