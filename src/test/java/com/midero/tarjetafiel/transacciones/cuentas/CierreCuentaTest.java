/*
 * Exercises account closing end to end: each test opens an account through Cuentas, records a
 * closing that is not yet final with its own motive and card place via cierre(), then calls
 * confirmarCierreCuentaCliente with a freshly read titular and its adicionales. The first test
 * checks each effect by counting rows with direct SQL: client states, credit limit, card states
 * and places, card history, garante deactivation and the closing's final flag. The second passes
 * an adicional that was never saved and checks that the failed confirm leaves the titular, garante
 * and closing as they were.
 */
package com.midero.tarjetafiel.transacciones.cuentas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.CierreCuentaCliente;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.MotivoCierreCuentaCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.service.CierreCuentaClienteService;

/** Cierre de la cuenta de un cliente. */
public class CierreCuentaTest {

	/**
	 * Looks the closing service up by bean name on each call, so every test uses whatever instance
	 * the context holds.
	 */
	static CierreCuentaClienteService servicio() {
		return (CierreCuentaClienteService) Contexto.bean("cierreCuentaClienteService");
	}

	/**
	 * Runs a count through a fresh JdbcTemplate; the SQL must return one row with one numeric
	 * column.
	 */
	static int filas(String sql, Object... args) {
		return Cuentas.jdbc().queryForInt(sql, args);
	}

	/** Un motivo de cierre cuyo lugar recibe los plasticos, y el cierre aun no definitivo. */
	static CierreCuentaCliente cierre(ClienteTransaccion titular) throws Exception {
		// New place and motive rows on each call, so the cards of one test land in a place no
		// other test uses, which the place-based count relies on.
		PlasticoLugar lugar = new PlasticoLugar(null, "DESTRUIDO H17", PlasticoLugar.DESHABILITA);
		Cuentas.dao().guardar(lugar);
		MotivoCierreCuentaCliente motivo = new MotivoCierreCuentaCliente(null, "PEDIDO DEL CLIENTE H17");
		motivo.setPlasticoLugar(lugar);
		Cuentas.dao().guardar(motivo);
		// The "N" flag is what both tests compare against: a confirmed closing reads back "S", a
		// failed confirm leaves "N".
		CierreCuentaCliente c = new CierreCuentaCliente(null, titular, motivo, "cierre de prueba", null, "N");
		// The closing's id is read back later through getIdCierreCuentaCliente, so this save must
		// leave it set on c.
		servicio().grabarCierreCuentaCliente(c);
		return c;
	}

	@Test
	public void cierreConAdicionalesYGarante() throws Exception {
		Operador op = Cuentas.operador(91721);
		// 2 adicionales and 1 garante, so 3 clients and 3 cards take part in the closing.
		ClienteTransaccion titular = Cuentas.cuenta("91721000", 2, 1, op);
		Long id = titular.getIdCliente();
		// plasticos entregados y activos, salvo el del segundo adicional, que sigue inactivo
		Cuentas.jdbc().update("update t_vis_tra_plasticosclientes set c_id_estadoplastico = 1 where c_id_cliente in"
				+ " (select c_id_cliente from t_vis_tra_clientes where c_id_cliente = ? or (c_id_titular = ? and c_adicional = 1))", id, id);
		CierreCuentaCliente c = cierre(titular);
		// The titular was read before the direct SQL update, so it is read again to carry the
		// current card states into the confirm.
		titular = Cuentas.servicio().leerCliente(id);
		List adic = Cuentas.adicionales(titular);
		servicio().confirmarCierreCuentaCliente(titular, adic, c, op);

		// Titular plus both adicionales gives 3 rows in state 4 with consumption "D".
		assertEquals(3, filas("select count(*) from t_vis_tra_clientes where (c_id_cliente = ? or c_id_titular = ?)"
				+ " and c_id_estado_cliente = 4 and c_habilitado_consumo = 'D'", id, id));
		assertEquals(0, filas("select count(*) from t_vis_tra_clientes where c_id_cliente = ? and c_limite_credito <> 0", id));
		assertEquals(0, filas("select count(*) from t_vis_tra_plasticosclientes p join t_vis_tra_clientes c on c.c_id_cliente = p.c_id_cliente"
				+ " where (c.c_id_cliente = ? or c.c_id_titular = ?) and p.c_id_estadoplastico <> 2", id, id));
		Long lugar = c.getMotivoCierre().getPlasticoLugar().getIdPlasticoLugar();
		// Only the titular's and the first adicional's cards were moved to state 1 above, and only
		// those two reach the motive's place, hence 2.
		assertEquals(2, filas("select count(*) from t_vis_tra_plasticosclientes p join t_vis_tra_clientes c on c.c_id_cliente = p.c_id_cliente"
				+ " where (c.c_id_cliente = ? or c.c_id_titular = ?) and p.c_id_lugarplastico = ?", id, id, lugar));
		assertEquals(c.getMotivoCierre().getIdMotivoCierreCuentaCliente(), ClienteTransaccionTest.plastico(Cuentas.servicio().leerCliente(id)).getIdMotivoCierre());
		// buscarPlasticosCliente gives the motive as its description text, while the card entity
		// above holds its id; the history count below is 3 creation rows plus 2 closing rows, 5 in
		// all.
		assertEquals("PEDIDO DEL CLIENTE H17", ((PlasticoCliente) ClienteTransaccionTest.servicio().buscarPlasticosCliente(id).get(0)).getMotivoCierre());
		// historia: alta mas cierre para los dos activos; el inactivo no suma renglon
		assertEquals(5, filas("select count(*) from t_vis_tra_plasticoshistorico h join t_vis_tra_plasticosclientes p"
				+ " on p.c_id_plasticocliente = h.c_id_plasticosclientes join t_vis_tra_clientes c on c.c_id_cliente = p.c_id_cliente"
				+ " where c.c_id_cliente = ? or c.c_id_titular = ?", id, id));
		// The single garante is deactivated and given a drop date.
		assertEquals(1, filas("select count(*) from t_vis_tra_garantes where c_id_cliente = ? and c_activo = 'N' and c_fecha_baja is not null", id));
		// Confirming turns the closing's flag from "N" to "S".
		assertEquals("S", servicio().leerCierreCuentaCliente(c.getIdCierreCuentaCliente()).getEsDefinitivo());
	}

	@Test
	public void cierreQueFallaNoCambiaNada() throws Exception {
		Operador op = Cuentas.operador(91722);
		// No adicionales and 1 garante, so the garante check below has one row to look at.
		ClienteTransaccion titular = Cuentas.cuenta("91722000", 0, 1, op);
		CierreCuentaCliente c = cierre(titular);
		// A list holding one client that was never saved makes the confirm fail partway through.
		List adic = new ArrayList();
		adic.add(new ClienteTransaccion());
		try {
			servicio().confirmarCierreCuentaCliente(Cuentas.servicio().leerCliente(titular.getIdCliente()), adic, c, op);
			fail();
		} catch (RuntimeException e) {
			// el adicional sin grabar no se puede actualizar
		}
		// Titular still in state 1, garante still active and closing still "N" show that every
		// write of the failed confirm was undone, not only the adicional's.
		assertEquals(Long.valueOf(1), Cuentas.servicio().leerCliente(titular.getIdCliente()).getEstadoCliente().getIdEstadoCliente());
		assertEquals(1, filas("select count(*) from t_vis_tra_garantes where c_id_cliente = ? and c_activo = 'S'", titular.getIdCliente()));
		assertEquals("N", servicio().leerCierreCuentaCliente(c.getIdCierreCuentaCliente()).getEsDefinitivo());
	}
}
