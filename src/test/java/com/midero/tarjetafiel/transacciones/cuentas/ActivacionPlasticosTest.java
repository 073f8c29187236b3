/*
 * Covers the activation and relocation of the new plasticos of a cuenta that sit in a lote
 * awaiting confirmation, all through LiqClienteServiceImpl. The static fields hold a place with
 * the CONFIRMA action and a renewal operation. referencias creates them once, and every test in
 * the run shares them. loteAConfirmar needs them: it points every plastico of the titular and its
 * adicionales at a fresh lote, that operation and that place. Each test builds its own account,
 * runs the service, and checks states, places, history rows and charges with count queries.
 */
package com.midero.tarjetafiel.transacciones.cuentas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoMoverLugar;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLote;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoOperacion;
import com.midero.tarjetafiel.transacciones.service.PlasticoClienteService;
import com.midero.tarjetafiel.transacciones.service.impl.LiqClienteServiceImpl;

/** Entrega y activacion de los plasticos de un lote que espera confirmacion. */
public class ActivacionPlasticosTest {

	/**
	 * Typed as the implementation class, whose activation and place methods the tests call.
	 */
	static LiqClienteServiceImpl servicio() {
		return (LiqClienteServiceImpl) Contexto.bean("liqClienteService");
	}

	/**
	 * Runs a count query with positional arguments and returns its single int.
	 */
	static int filas(String sql, Object... args) {
		return Cuentas.jdbc().queryForInt(sql, args);
	}

	/**
	 * Null until referencias runs; both then stay set for the rest of the run, so every test uses
	 * the same place and operation.
	 */
	static Long lugarAConfirmar;
	static PlasticoOperacion operacion;

	/** El lugar "a confirmar" (accion CONFIRMA) y la operacion de renovacion con su cargo de 100 (cuotas 0: una). */
	static synchronized void referencias() {
		// lugarAConfirmar doubles as the done marker. It is assigned last, so if a save fails part
		// way the next call tries again; synchronized stops two callers from creating the rows
		// twice.
		if (lugarAConfirmar == null) {
			PlasticoLugar lugar = new PlasticoLugar(null, "SUCURSAL A CONFIRMAR H17", PlasticoLugar.CONFIRMA);
			Cuentas.dao().guardar(lugar);
			// The activation test expects, for each plastico, one charge of 100 under concept
			// 91755 and one of 21 under 91756; 21 is 21% of 100.
			Cuentas.conceptoDeCargo(91755, 100);
			operacion = new PlasticoOperacion();
			operacion.setDescripcion("RENOVACION H17");
			operacion.setCodConcepto(Long.valueOf(91755));
			operacion.setCantidadCuotas(Long.valueOf(0));
			Cuentas.dao().guardar(operacion);
			lugarAConfirmar = lugar.getIdPlasticoLugar();
		}
	}

	/** Cuenta cuyos plasticos nuevos estan embozados en un lote y esperan confirmacion; devuelve el lote. */
	static Long loteAConfirmar(ClienteTransaccion titular) {
		referencias();
		// The lote is saved first so it has an id for the update below.
		PlasticoLote lote = new PlasticoLote();
		Cuentas.dao().guardar(lote);
		Long id = titular.getIdCliente();
		// The subquery takes the titular row and every cliente whose titular it is, so the
		// adicionales' plasticos join the lote too. The id is bound twice, once per placeholder.
		Cuentas.jdbc().update("update t_vis_tra_plasticosclientes set c_id_lote = ?, c_id_operacion = ?, c_id_lugarplastico = ?, c_fechaembozo = sysdate"
				+ " where c_id_cliente in (select c_id_cliente from t_vis_tra_clientes where c_id_cliente = ? or c_id_titular = ?)",
				lote.getIdPlastLote(), operacion.getIdPlasticoOperacion(), lugarAConfirmar, id, id);
		return lote.getIdPlastLote();
	}

	static ClienteTransaccion cuenta(String documento, int adicionales, Operador op) throws Exception {
		ClienteTransaccion titular = Cuentas.cuenta(documento, adicionales, 0, op);
		Cuentas.diaPago(titular, 10);
		return titular;
	}

	@Test
	public void activacionDeUnLote() throws Exception {
		Operador op = Cuentas.operador(91755);
		ClienteTransaccion titular = cuenta("91755000", 2, op);
		Long id = titular.getIdCliente();
		// el plastico anterior del titular, activo y en su poder
		PlasticoCliente anterior = new PlasticoCliente(titular, op, 12);
		((PlasticoClienteService) Contexto.bean("plasticoClienteService")).crearNroCliPlastico(anterior);
		anterior.setEstadoPlastico((PlasticoEstado) Cuentas.dao().get(PlasticoEstado.class, Long.valueOf(1)));
		anterior.setPlasticoLugar((PlasticoLugar) Cuentas.dao().get(PlasticoLugar.class, Long.valueOf(4)));
		((PlasticoClienteService) Contexto.bean("plasticoClienteService")).grabarPlasticoCliente(anterior);
		Long lote = loteAConfirmar(titular);
		// loteAConfirmar also swept the previous plastico into the lote, so this takes it back out
		// and restores lugar 4, leaving only the three new plasticos to confirm.
		Cuentas.jdbc().update("update t_vis_tra_plasticosclientes set c_id_lote = null, c_id_lugarplastico = 4 where c_id_plasticocliente = ?",
				anterior.getIdPlasticocliente());

		// With two adicionales there are three new plasticos. They end in the lote with estado 1
		// and lugar 4, while the previous plastico moves to estado 2 and lugar 12.
		assertTrue(servicio().activarPlastico(id.toString(), lote.toString(), operacion.getIdPlasticoOperacion().toString(), "30111222", "PEREZ", "ANA"));
		// Shared fragment matching the plasticos of the titular or its adicionales; every query
		// using it binds the cliente id twice.
		String deLaCuenta = " from t_vis_tra_plasticosclientes p join t_vis_tra_clientes c on c.c_id_cliente = p.c_id_cliente"
				+ " where (c.c_id_cliente = ? or c.c_id_titular = ?)";
		assertEquals(3, filas("select count(*)" + deLaCuenta + " and p.c_id_lote = ? and p.c_id_estadoplastico = 1 and p.c_id_lugarplastico = 4", id, id, lote));
		assertEquals(1, filas("select count(*)" + deLaCuenta + " and p.c_id_estadoplastico = 2 and p.c_id_lugarplastico = 12", id, id));
		assertEquals(3, filas("select count(*) from t_vis_tra_plasticoshistorico where c_documento = '30111222' and c_id_estadoplastico = 1"
				+ " and c_id_plasticosclientes in (select p.c_id_plasticocliente" + deLaCuenta + ")", id, id));
		// el cargo de la operacion, por plastico: 100 y su IVA
		assertEquals(3, filas("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = ? and c_id_concepto_detalle = 91755 and c_importe = 100", id));
		assertEquals(3, filas("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = ? and c_id_concepto_detalle = 91756 and c_importe = 21", id));
		// ya no quedan plasticos a confirmar
		assertTrue(servicio().leerPlasticoClienteActivar(id, lote, operacion.getIdPlasticoOperacion()).isEmpty());
	}

	@Test
	public void variantesDeLaActivacion() throws Exception {
		// These accounts have no adicionales, so each lote holds one plastico. The variants
		// additionally record the operador, the parentesco and delivery date as passed, or tramite
		// rows.
		Operador op = Cuentas.operador(91756);
		ClienteTransaccion a = cuenta("91756000", 0, op);
		Long la = loteAConfirmar(a);
		String oper = operacion.getIdPlasticoOperacion().toString();
		assertTrue(servicio().activarPlasticoNuevo(a.getIdCliente().toString(), la.toString(), oper, "1", "A", "B", Long.valueOf(91756)));
		assertEquals(1, filas("select count(*) from t_vis_tra_plasticoshistorico h join t_vis_tra_plasticosclientes p on p.c_id_plasticocliente = h.c_id_plasticosclientes"
				+ " where p.c_id_cliente = ? and h.c_id_operador = 91756 and h.c_id_estadoplastico = 1", a.getIdCliente()));

		ClienteTransaccion b = cuenta("91757000", 0, op);
		Long lb = loteAConfirmar(b);
		assertTrue(servicio().activarPlasticoFechaCarga(b.getIdCliente().toString(), lb.toString(), oper, "2", "C", "D", Long.valueOf(91756), "HIJO", "01/02/2091"));
		assertEquals(1, filas("select count(*) from t_vis_tra_plasticoshistorico h join t_vis_tra_plasticosclientes p on p.c_id_plasticocliente = h.c_id_plasticosclientes"
				+ " where p.c_id_cliente = ? and h.c_parentesco = 'HIJO' and h.c_fecha_entrega = '01/02/2091'", b.getIdCliente()));

		ClienteTransaccion c = cuenta("91758000", 0, op);
		Long lc = loteAConfirmar(c);
		assertTrue(servicio().activarPlasticoTramite(c.getIdCliente().toString(), lc.toString(), oper, "3", "E", "F", Long.valueOf(91756), null, null,
				"SI", "SI", "cambio de domicilio"));
		// The tramite variant with "SI" and "SI" leaves two tramiteautomatico rows for the cliente
		// and its plastico activated.
		assertEquals(2, filas("select count(*) from t_vis_app_tramiteautomatico where c_id_cliente = ?", c.getIdCliente()));
		assertEquals(1, filas("select count(*) from t_vis_tra_plasticosclientes where c_id_cliente = ? and c_id_estadoplastico = 1", c.getIdCliente()));

		// nada que activar (lote ya confirmado) da verdadero; un codigo no numerico, falso
		assertTrue(servicio().activarPlastico(c.getIdCliente().toString(), lc.toString(), oper, "3", "E", "F"));
		assertFalse(servicio().activarPlastico("cuenta", lc.toString(), oper, "3", "E", "F"));
	}

	@Test
	public void cambioDeLugarDeUnLote() throws Exception {
		Operador op = Cuentas.operador(91759);
		ClienteTransaccion t = cuenta("91759000", 1, op);
		Long lote = loteAConfirmar(t);
		Long id = t.getIdCliente();
		// la lista de lotes por confirmar muestra la cuenta con sus dos plasticos
		PlasticoMoverLugar enLista = null;
		// Walks the whole list, keeping the last entry for this cuenta. If none matches, enLista
		// stays null and the next assertion fails with a NullPointerException.
		for (Iterator i = servicio().getPlasticoLugar().iterator(); i.hasNext();) {
			PlasticoMoverLugar p = (PlasticoMoverLugar) i.next();
			if (id.equals(p.getCuenta())) {
				enLista = p;
			}
		}
		assertEquals(lote, enLista.getNumeroLote());
		// One adicional gives two plasticos in the lote.
		assertEquals(Long.valueOf(2), enLista.getCantidadPlastico());
		// el codigo de barras: operacion, lote y cuenta con el ancho de su formato ('9', '99999'), y el digito verificador
		String codigo = String.format("%2d%6d%6d", operacion.getIdPlasticoOperacion(), lote, id).replace(' ', '0');
		assertEquals(codigo + baseoracle.Funciones.digitoVerificadorPlastico(codigo), enLista.getCodigobarra());

		PlasticoMoverLugar mover = new PlasticoMoverLugar();
		mover.setCuenta(t.getIdCliente());
		mover.setNumeroLote(lote);
		mover.setOperacion(operacion.getIdPlasticoOperacion());
		mover.setObservacionNew("enviado a sucursal norte");
		List lista = Cuentas.lista(mover);
		// Moving to lugar 12 for operador 91759 returns this message, trailing space included.
		// Both plasticos end there with estado 2, and each gets one history row carrying the
		// observation.
		assertEquals("Plasticos movidos de lugar correctamente ", servicio().cambiarLugarPlastico(lista, Long.valueOf(91759), Long.valueOf(12)));
		assertEquals(2, filas("select count(*) from t_vis_tra_plasticosclientes p join t_vis_tra_clientes c on c.c_id_cliente = p.c_id_cliente"
				+ " where (c.c_id_cliente = ? or c.c_id_titular = ?) and p.c_id_lugarplastico = 12 and p.c_id_estadoplastico = 2", id, id));
		assertEquals(2, filas("select count(*) from t_vis_tra_plasticoshistorico where c_observacion = 'enviado a sucursal norte' and c_id_lugarplastico = 12"
				+ " and c_id_operador = 91759"));
	}
}
