/*
 * Registers late-payment interest of 50 for a client with a closed liquidation, then checks the
 * amounts left in the auxiliary summary table.
 */
package com.midero.tarjetafiel.transacciones.calculos;

import static com.midero.tarjetafiel.transacciones.calculos.Datos.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.service.InteresMoraService;

/** Interes de mora por las reglas del concepto 220 (interes y su IVA), en la tabla auxiliar del resumen. */
public class InteresMoraTest {

	@Test
	public void interesMoraYSuIva() throws Exception {
		// Inserts the rate lists for concepts 220 and 222 only the first time, so it can run
		// before any test.
		consumo();
		cliente(918370, 10, 0);
		liq(918371, 918370, f("10/05/1997"), 0, 0);
		IGenericDao genericDao = bean("genericDao");
		((InteresMoraService) bean("interesMoraService")).registrarInteresMora(genericDao.get(ClienteTransaccion.class, 918370L),
				new Concepto(220L), new Operador(1212L), 50, (LiqCliente) genericDao.get(LiqCliente.class, 918371L));
		// nvl turns an empty sum into 0, so a missing row makes the comparison fail instead of
		// returning null.
		String sql = "select nvl(sum(c_importe),0) from t_vis_tra_ctacte_clientes_aux where c_id_cliente = 918370 and c_id_liq_cliente = 918371"
				+ " and c_id_concepto_detalle = ?";
		assertEquals(50, num(sql, 157), 0.001);
		// The tax row is 21% of the interest: 50 * 0.21 = 10.5.
		assertEquals(10.5, num(sql, 158), 0.001);
	}
}
