/*
 * Seeds five clients with ids from 918440 to 918450 and checks that the annual-charge candidate
 * query keeps only one of them. It then registers a 3-cuota charge for that client, checks the
 * rows written, and checks that the client drops out of the candidates. elegidos() bounds the
 * query to that id range, so clients seeded elsewhere do not appear.
 */
package com.midero.tarjetafiel.transacciones.calculos;

import static com.midero.tarjetafiel.transacciones.calculos.Datos.*;
import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoCuota;
import com.midero.tarjetafiel.transacciones.negocio.CuotaCargo;
import com.midero.tarjetafiel.transacciones.service.impl.CargoAnualServicesImpl;

/**
 * Cargo anual (254) de 300 en 3 cuotas con IVA, a los clientes que consumieron en el cierre del 10/07/2003
 * mas de 40, no excluidos y sin cargo anual en los 365 dias previos.
 */
public class CargoAnualTest {

	private final CargoAnualServicesImpl servicio = bean("cargoAnualServices");

	private static void consumoDelCierre(long id, double importe) {
		cliente(id, 10, 0);
		cta(id + 1, id, consumo(), null, 1, importe, 0, f("10/07/2003"), f("01/07/2003"));
	}

	private List<Long> elegidos() {
		List<Long> ids = new ArrayList<Long>();
		// The arguments are the closing date, the lowest and highest client id, 365 days of
		// lookback and 01/01/2003. Ids come back as Numbers and are turned into Long to compare
		// with the expected list.
		for (Object o : servicio.obtenerClientesAGenerarCargoAnual(f("10/07/2003"), 918440, 918450, 365L, f("01/01/2003"))) {
			ids.add(((Number) o).longValue());
		}
		return ids;
	}

	@Test
	public void eligeClientesYRegistraLasCuotas() throws Exception {
		consumoDelCierre(918440, 100);
		consumoDelCierre(918442, 100);
		// A detalle-151 row, the one the annual charge writes per the check below, dated
		// 10/01/2003, falls inside the 365 days, so 918442 is left out.
		cta(918444, 918442, 151, null, 1, 100, 0, f("10/01/2003"), f("10/01/2003"));
		// 30 is not above the 40 threshold, so 918445 is left out.
		consumoDelCierre(918445, 30);
		consumoDelCierre(918447, 100);
		// State 'A' in the exclusion table drops 918447.
		jt().update("insert into t_vis_tra_cltes_excluidos_ca (c_id_cliente, c_estado) values (918447, 'A')");
		assertEquals(Arrays.asList(918440L), elegidos());

		lista(918449, 254, f("01/01/1990"), new double[0][], new double[][] { { 1, 300, 0 } });
		ConceptoCuota concepto = new ConceptoCuota(((ConceptoDao) bean("conceptoDao")).buscarConcepto(254L));
		concepto.armarConcepto(f("10/07/2003"));
		concepto.setCantidadCuotas(3L);
		concepto.setPorcentajeIVA(0.21);
		// The ConceptoCuota is built by hand: 3 cuotas of 100 with 21% IVA, matching the 300
		// passed to registrarCargoAnual.
		for (int k = 1; k <= 3; k++) {
			concepto.addCuota(new CuotaCargo(100d, 0.21, f("10/07/2003"), k));
		}
		servicio.registrarCargoAnual(f("10/07/2003"), concepto, new Operador(1212L), 918440L, null, 300d);

		String sql = "select count(*), sum(c_importe), min(c_id_tranascciones), max(c_id_tranascciones) from t_vis_tra_ctacte_clientes"
				+ " where c_id_cliente = 918440 and c_id_concepto_detalle = ? and c_cant_cuotas = 3";
		// Detalle 151 gets 3 × 100 = 300, and IVA detalle 944 gets 3 × 21 = 63.
		for (Object[] esperado : new Object[][] { { 151L, 300d }, { 944L, 63d } }) {
			java.util.Map<String, Object> fila = jt().queryForMap(sql, esperado[0]);
			// The map keys are the upper-case labels the database reports for each expression.
			assertEquals(3, ((Number) fila.get("COUNT(*)")).intValue());
			assertEquals((Double) esperado[1], ((BigDecimal) fila.get("SUM(C_IMPORTE)")).doubleValue(), 0.001);
			// Equal min and max mean the three cuotas share one transaction id.
			assertEquals(fila.get("MIN(C_ID_TRANASCCIONES)"), fila.get("MAX(C_ID_TRANASCCIONES)"));
		}
		// una cuota por mes desde el cierre
		assertEquals(1, num("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = 918440 and c_id_concepto_detalle = 151"
				+ " and c_nro_cuota = 3 and c_fecha_facturacion = ?", f("10/09/2003")), 0);
		// Now that 918440 has a detalle-151 row within 365 days, no client in the range qualifies.
		assertEquals(0, elegidos().size());
	}
}
