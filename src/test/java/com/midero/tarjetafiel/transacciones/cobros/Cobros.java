package com.midero.tarjetafiel.transacciones.cobros;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;



import com.midero.tarjetafiel.FilasJdbc;
import com.midero.tarjetafiel.fondos.negocio.AsientoFondos;
import com.midero.tarjetafiel.fondos.negocio.AsientoItem;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.fondos.negocio.CajaApertura;
import com.midero.tarjetafiel.fondos.negocio.Cheque;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.impresion.RespuestaImpresion;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;
import com.midero.tarjetafiel.general.negocio.FormaPago;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.LiqClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.service.impl.PagosClienteServiceImpl;

/** Filas que hacen las pruebas de cobros (ids 960000-969999), por JDBC como las cargaria otro proceso. */
final class Cobros extends FilasJdbc {

	private Cobros() {
	}

	static long cuenta(String sql, Object... args) {
		return (long) num(sql, args);
	}

	/** Cliente titular en estado 1 con su individuo (documento = id), su domicilio y su dia de pago; ids = id. */
	static void cliente(long id, int diaPago, double saldoLinea) {
		jt().update("insert into t_vis_eva_dias_pago (c_id_dia_pago, c_dia_pago) values (?,?)", id, diaPago);
		jt().update("insert into t_vis_eva_individuos (c_id_individuo, c_apellido, c_nombres, c_nro_documento, c_id_dia_pago)"
				+ " values (?,'PRUEBA','H20',?,?)", id, String.valueOf(id), id);
		jt().update("insert into t_vis_tra_clientes (c_id_cliente, c_id_individuo, c_limite_credito, c_saldo_linea, c_adicional,"
				+ " c_id_estado_cliente, c_id_estado_cobranza, c_id_titular, c_fecha_alta, v_domicilio, v_localidad, v_cod_post, v_provincia)"
				+ " values (?,?,10000,?,0,1,1,?,?,'SAN MARTIN 123','CAPITAL','5500','MENDOZA')",
				id, id, saldoLinea, id, f("01/01/2000"));
	}

	/** Liquidacion confirmada y finalizada (id de la corrida = id) de un cliente, sin pagos. */
	static void liq(long id, long idCliente, Date cierre, double montoTotal) {
		jt().update("insert into t_vis_tra_liquidaciones_cli (c_id_liquidacion_clientes, c_fecha_liquidacion, c_finalizo, c_confirmada,"
				+ " c_tipo_liquidacion) values (?,?,'S','S',1)", id, cierre);
		jt().update("insert into t_vis_tra_liq_clientes (c_id_liq_cliente, c_id_cliente, c_id_liquidacion_clientes, c_fecha_cierre, c_fecha_liq,"
				+ " c_fecha_vto_3, c_monto_total, c_resumen_anterior, c_importe_pagado, c_cancelada) values (?,?,?,?,?,?,?,0,0,'N')",
				id, idCliente, id, cierre, cierre, cierre, montoTotal);
	}

	/** Cargo (signo 1) de la liquidacion, sin imputar. */
	static void cargo(long id, long idCliente, long idDetalle, Long idLiq, double importe, Date fecha) {
		jt().update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_id_liq_cliente, c_signo,"
				+ " c_importe, c_imp_imputado, c_fecha_facturacion, c_fecha_contable, c_timestamp, c_estado_impacto, c_contabilizado,"
				+ " c_nro_cuota, c_cant_cuotas, c_id_tranascciones) values (?,?,?,?,1,?,0,?,?,?,'C','N',1,1,?)", id, idCliente, idDetalle, idLiq,
				importe, fecha, fecha, fecha, id);
	}

	/** Lista de precios (id) vigente desde 'desde' para el concepto, con un detalle de monto fijo. */
	static void lista(long id, long idConcepto, Date desde, double monto) {
		jt().update("insert into t_vis_tra_lista_precios (c_id_listaprecios, c_descripcion, c_activo) values (?,'LISTA H20','S')", id);
		jt().update("insert into t_vis_tra_lista_precios_ver (c_id_lista_precio_version, c_id_lista_precio, c_fecha_vigencia, c_version,"
				+ " c_com_ciclo, c_com_dias, c_com_fecha_liquidacion) values (?,?,?,1,1,0,'1')", id, id, desde);
		jt().update("insert into t_vis_tra_concepto_fiel_version (c_id_concepto_fiel_version, c_id_concepto, c_fecha_vigencia, c_version,"
				+ " c_id_listaprecios_defecto) values (?,?,?,1,?)", id, idConcepto, desde, id);
		jt().update("insert into t_vis_tra_lista_precios_det (c_id_listapreciodetalle, c_id_lista_precio_version, c_descripcion,"
				+ " c_orden_imputacion, c_monto, c_porcentaje) values (?,?,'CARGO H20',1,?,0)", id, id, monto);
	}

	/**
	 * Asiento de un concepto de fondos: detalle de orden 0 (cuenta de caja 'caja', signo 1, con forma de pago 1) y
	 * de orden 1 (cuenta 'contra', signo -1); ids de detalle = cuentas.
	 */
	static void fondos(long idConcepto, long caja, long contra) {
		jt().update("insert into t_vis_cont_plan_cuenta (c_id_plan_cuenta, titulo, c_id_forma_pago) values (?,'CAJA H20',1)", caja);
		jt().update("insert into t_vis_cont_plan_cuenta (c_id_plan_cuenta, titulo) values (?,'DEUDORES H20')", contra);
		jt().update("insert into t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_ctacontabledebe, c_signo,"
				+ " c_orden, c_activo) values (?,?,'CAJA',?,1,0,'S')", caja, idConcepto, caja);
		jt().update("insert into t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_ctacontabledebe, c_signo,"
				+ " c_orden, c_activo) values (?,?,'DEUDORES',?,-1,1,'S')", contra, idConcepto, contra);
	}

	/** Escribe un archivo con las lineas dadas en la carpeta de cobros del sufijo (webapps/contexto.properties). */
	static File archivo(String carpeta, String nombre, String... lineas) throws Exception {
		File dir = new File(System.getProperty("catalina.home") + File.separator + "webapps" + File.separator + carpeta);
		dir.mkdirs();
		File f = new File(dir, nombre);
		FileOutputStream out = new FileOutputStream(f);
		try {
			for (String l : lineas) {
				out.write((l + "\n").getBytes("ISO-8859-1"));
			}
		} finally {
			out.close();
		}
		return f;
	}

	/** Texto justificado a la derecha con ceros (numeros) o a la izquierda con blancos (texto) en 'ancho' caracteres. */
	static String n(long valor, int ancho) {
		return String.format("%0" + ancho + "d", valor);
	}

	static String t(String valor, int ancho) {
		return String.format("%-" + ancho + "s", valor);
	}

	static final long CAJA = 960800;

	/**
	 * La caja CAJA (lugar, impresora y una apertura con su mismo id), su cuenta de efectivo CAJA (forma de pago 1,
	 * tope 100000) y la cuenta DEUDORES (CAJA + 1) del renglon 1 del asiento de los pagos (concepto de fondos 410).
	 */
	static synchronized void caja() {
		if (cuenta("select count(*) from t_vis_fon_cajas where c_id_caja = ?", CAJA) > 0) {
			return;
		}
		jt().update("insert into t_vis_fon_lugares (c_id_lugar, c_descripcion) values (?, 'LUGAR H20')", CAJA);
		jt().update("insert into t_vis_gen_impresoras (c_id_impresora, c_descripcion, c_path, c_port, c_nombre) values (?, 'CAJA H20',"
				+ " 'impresora-caja', 9100, 'caja')", CAJA);
		jt().update("insert into t_vis_fon_cajas (c_id_caja, c_descripcion, c_id_lugar, c_id_impresora) values (?, 'CAJA H20', ?, ?)", CAJA, CAJA, CAJA);
		jt().update("insert into t_vis_fon_cajas_aperturas (c_id_cajaapertura, c_id_caja, c_fecha_apertura) values (?, ?, ?)", CAJA, CAJA, new Date());
		jt().update("insert into t_vis_cont_plan_cuenta (c_id_plan_cuenta, titulo, c_id_caja, c_id_forma_pago, c_importe_maximo)"
				+ " values (?, 'CAJA H20', ?, 1, 100000)", CAJA, CAJA);
		jt().update("insert into t_vis_fon_cajas_mp (c_id_caja, c_id_forma_pago, c_id_plan_cuenta) values (?, 1, ?)", CAJA, CAJA);
		jt().update("insert into t_vis_cont_plan_cuenta (c_id_plan_cuenta, titulo) values (?, 'DEUDORES POR PAGOS H20')", CAJA + 1);
		jt().update("insert into t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_ctacontabledebe, c_signo,"
				+ " c_orden, c_activo) values (960410, 410, 'DEUDORES POR PAGOS', ?, -1, 1, 'S')", CAJA + 1);
		jt().update("insert into t_vis_gen_formas_pagos (c_id_forma_pago, c_descripcion) values (?, 'Cheque')", CAJA + 2);
		jt().update("insert into t_vis_gen_bancos (c_id_banco, c_descripcion, c_codigo) values (?, 'BANCO H20', '011')", CAJA);
	}

	static IGenericDao dao() {
		return bean("genericDao");
	}

	/** Un medio de pago del movimiento con el renglon de su asiento (como lo arma la caja). */
	static MovimientoMP medio(long idFormaPago, double monto, long idPlanCuenta) {
		AsientoFondos asiento = new AsientoFondos();
		asiento.setConcepto("Su pago");
		asiento.setFecha(new Date());
		asiento.setCotabilizado('N');
		AsientoItem item = new AsientoItem();
		item.setAsiento(asiento);
		item.setIdPlanCuenta(idPlanCuenta);
		item.setImporte(monto);
		item.setSigno(1);
		item.setLeyenda("Su pago");
		MovimientoMP mp = new MovimientoMP();
		mp.setFormaPago((FormaPago) dao().get(FormaPago.class, idFormaPago));
		mp.setMonto(monto);
		mp.setAsientoItem(item);
		return mp;
	}

	/** Un cheque de terceros (tipo T) del banco de la caja, en estado 4. */
	static MovimientoMP cheque(String numero, double monto) {
		Cheque c = new Cheque();
		c.setTipo('T');
		c.setNumero(numero);
		c.setImporte(monto);
		c.setFechaEmision(new Date());
		c.setBanco((com.midero.tarjetafiel.general.negocio.Banco) dao().get(com.midero.tarjetafiel.general.negocio.Banco.class, CAJA));
		c.setBancoPropio(null);
		c.setChequeEstado((com.midero.tarjetafiel.fondos.negocio.ChequeEstado) dao().get(com.midero.tarjetafiel.fondos.negocio.ChequeEstado.class, 4L));
		MovimientoMP mp = medio(CAJA + 2, monto, CAJA);
		mp.setCheque(c);
		return mp;
	}

	/** El pago de un cliente en la caja con los medios dados (concepto 205), sobre sus resumenes dados; el operador es 1212. */
	static RespuestaImpresion pagar(long idCliente, long[] liqs, MovimientoMP... medios) throws Exception {
		caja();
		Operador operador = (Operador) dao().get(Operador.class, 1212L);
		Caja caja = (Caja) dao().get(Caja.class, CAJA);
		double importe = 0;
		Movimiento mov = new Movimiento();
		mov.setCaja(caja);
		mov.setCajaApertura((CajaApertura) dao().get(CajaApertura.class, CAJA));
		mov.setConcepto((ConceptoGen) dao().get(ConceptoGen.class, 410L));
		mov.setOperador(operador);
		mov.setSigno(1);
		mov.setEstado('A');
		mov.setMovimientosMP(new HashSet());
		for (MovimientoMP mp : medios) {
			mp.getAsientoItem().getAsiento().setOperador(operador);
			mov.getMovimientosMP().add(mp);
			importe += mp.getMonto();
		}
		mov.setImporte(importe);
		CtaCteCliente cta = new CtaCteCliente();
		cta.setClienteTransaccion(((ClienteTransaccionDao) bean("clienteTransaccionDao")).buscarCliente(idCliente));
		cta.setConceptoDetalle((ConceptoDetalle) dao().get(ConceptoDetalle.class, 31L));
		cta.setSigno(-1);
		cta.setNroCuota(1);
		cta.setEstadoImpacto("C");
		cta.setIdOperador(1212L);
		List resumenes = new ArrayList();
		for (long id : liqs) {
			resumenes.add(((LiqClienteDao) bean("liqClienteDao")).buscarLiqCliente(id));
		}
		List conceptos = Arrays.asList(dao().get(Concepto.class, 205L));
		return ((PagosClienteServiceImpl) bean("pagosClienteService")).registrarPagoCliente(operador, conceptos, cta, resumenes, mov,
				importe, null, caja.getImpresora(), caja, CAJA, null, 0, Boolean.FALSE, 0L);
	}

	/** Los trabajos que el sustituto de la impresora dejo en la carpeta de impresion. */
	static int trabajosImpresos() {
		String[] l = new File(System.getProperty("impresora.spool")).list();
		return l == null ? 0 : l.length;
	}
}
