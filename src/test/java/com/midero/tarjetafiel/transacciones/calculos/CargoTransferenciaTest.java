/*
 * Sets up a merchant and two concepts, each with a charge detalle and an IVA detalle (type 3)
 * named after commands, plus fixed-price lists. It then registers the bank-transfer and cheque
 * charges against merchant statement 918481 and checks each detalle's total on the billing date.
 */
package com.midero.tarjetafiel.transacciones.calculos;

import static com.midero.tarjetafiel.transacciones.calculos.Datos.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.service.CargoTransferenciaBancariaService;
import com.midero.tarjetafiel.transacciones.service.CargoTransferenciaChequeService;

/** Cargos por transferencia (15) y por cheque (8) con su IVA, en la cuenta corriente del comercio. */
public class CargoTransferenciaTest {

	@Test
	public void cargosDelComercioConIva() throws Exception {
		comercio(918480, "918480");
		// Each inner array is a detalle; the second value 8 marks the charge and 3 the IVA, and
		// the two strings name the charge and IVA commands.
		concepto(918460, "CO", new long[][] { { 918461, 8, 1, 1 }, { 918462, 3, 1, 2 } }, "CargoTransfBancariaCommand",
				"CargoTransfBancariaIVACommand");
		// A single price row with a fixed 15; the cheque list below uses 8.
		lista(918463, 918460, f("01/01/1990"), new double[0][], new double[][] { { 1, 15, 0 } });
		concepto(918470, "CO", new long[][] { { 918471, 8, 1, 1 }, { 918472, 3, 1, 2 } }, "CargoEmisionChequeCommand",
				"CargoEmisionChequeIVACommand");
		lista(918473, 918470, f("01/01/1990"), new double[0][], new double[][] { { 1, 8, 0 } });
		IGenericDao genericDao = bean("genericDao");
		CodComercio comercio = (CodComercio) genericDao.get(CodComercio.class, 918480L);
		// Statement 918481 is not inserted here; it is read as it exists after comercio(918480,
		// ...).
		LiqComercio liq = (LiqComercio) genericDao.get(LiqComercio.class, 918481L);

		((CargoTransferenciaBancariaService) bean("cargoTransferenciaBancariaService")).registrarCargoTransferenciaBancaria(comercio,
				new Concepto(918460L), new Operador(1212L), liq, f("15/08/2004"));
		((CargoTransferenciaChequeService) bean("cargoTransferenciaChequeService")).registrarCargoTransferenciaCheque(comercio,
				new Concepto(918470L), new Operador(1212L), liq, f("15/08/2004"));

		// Sums only the sign-1 rows of this merchant and statement on the billing date, per
		// detalle; nvl makes a missing row read as 0.
		String sql = "select nvl(sum(c_importe),0) from t_vis_tra_ctacte_comercios where c_id_cod_comercio = 918480 and c_id_liq_comercio = 918481"
				+ " and c_signo = 1 and c_fecha_facturacion = ? and c_id_concepto_detalle = ?";
		assertEquals(15, num(sql, f("15/08/2004"), 918461), 0.001);
		// IVA is 21% of the charge: 15 × 0.21 = 3.15, and below, 8 × 0.21 = 1.68.
		assertEquals(3.15, num(sql, f("15/08/2004"), 918462), 0.001);
		assertEquals(8, num(sql, f("15/08/2004"), 918471), 0.001);
		assertEquals(1.68, num(sql, f("15/08/2004"), 918472), 0.001);
	}
}
