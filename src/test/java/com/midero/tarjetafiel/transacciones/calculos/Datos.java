package com.midero.tarjetafiel.transacciones.calculos;

import java.util.Date;



import com.midero.tarjetafiel.FilasJdbc;

/** Filas que hacen las pruebas de calculos (ids 918000-919999), por JDBC como las cargaria otro proceso. */
final class Datos extends FilasJdbc {

	private Datos() {
	}

	/** Detalle de consumo (tipo 1) de un concepto de prueba, y las tasas de 220 (36%) y 222 (48%) desde 1990; una vez. */
	static synchronized long consumo() {
		if (num("select count(*) from t_vis_tra_conceptos where c_id_concepto = 918000") == 0) {
			concepto(918000, "CL", new long[][] { { 918001, 1, 1, 1 } });
			lista(918002, 220, f("01/01/1990"), new double[0][], new double[][] { { 1, 0, 36 } });
			lista(918102, 222, f("01/01/1990"), new double[0][], new double[][] { { 1, 0, 48 } });
		}
		return 918001;
	}

	/** Cliente titular en estado 1 (cliente y cobranza) con su individuo y su dia de pago; ids = id. */
	static void cliente(long id, int diaPago, double saldoLinea) {
		jt().update("insert into t_vis_eva_dias_pago (c_id_dia_pago, c_dia_pago) values (?,?)", id, diaPago);
		jt().update("insert into t_vis_eva_individuos (c_id_individuo, c_apellido, c_nombres, c_nro_documento, c_id_dia_pago)"
				+ " values (?,'PRUEBA','H18',?,?)", id, String.valueOf(id), id);
		jt().update("insert into t_vis_tra_clientes (c_id_cliente, c_id_individuo, c_limite_credito, c_saldo_linea, c_adicional,"
				+ " c_id_estado_cliente, c_id_estado_cobranza, c_id_titular, c_fecha_alta) values (?,?,10000,?,0,1,1,?,?)",
				id, id, saldoLinea, id, f("01/01/2000"));
	}

	/** Comercio (con su sucursal de empresa) y una liquidacion suya (id + 1); ids = id. */
	static void comercio(long id, String posnet) {
		jt().update("insert into t_vis_gen_suc_empresas (c_id_sucursal, c_descripcion) values (?, 'COMERCIO H18')", id);
		jt().update("insert into t_vis_tra_cod_comercios (c_id_cod_comercio, c_codigo, c_codigo_posnet, c_estado, c_id_sucursal)"
				+ " values (?,?,?,'A',?)", id, posnet, posnet, id);
		jt().update("insert into t_vis_tra_liq_comercios (c_id_liq_comercio, c_cod_comercio) values (?,?)", id + 1, id);
	}

	/** Concepto propio de una prueba; detalles {id, tipo, signo, orden} y la clase de regla de cada uno (o null). */
	static void concepto(long id, String target, long[][] detalles, String... reglas) {
		jt().update("insert into t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_target, c_fondos)"
				+ " values (?,?,'PRUEBA H18',?,'N')", id, id, target);
		for (int i = 0; i < detalles.length; i++) {
			long[] d = detalles[i];
			jt().update("insert into t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det,"
					+ " c_signo, c_orden, c_prioridad_imputacion, c_activo) values (?,?,'DETALLE H18',?,?,?,?,'S')", d[0], id, d[1], d[2], d[3], d[3]);
			if (reglas.length > i && reglas[i] != null) {
				jt().update("insert into t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle)"
						+ " values (?,?,?)", d[0], d[0], "com.midero.tarjetafiel.transacciones.reflection.command.impl." + reglas[i]);
			}
		}
	}

	/**
	 * Version del concepto vigente desde 'desde', con su lista de precios (una version vigente desde la misma
	 * fecha): items {cuotas, tna} y detalles {orden, monto, porcentaje}. ids: id (version y lista), id+k.
	 */
	static void lista(long id, long idConcepto, Date desde, double[][] items, double[][] detalles) {
		jt().update("insert into t_vis_tra_lista_precios (c_id_listaprecios, c_descripcion, c_activo) values (?,'LISTA H18','S')", id);
		jt().update("insert into t_vis_tra_lista_precios_ver (c_id_lista_precio_version, c_id_lista_precio, c_fecha_vigencia, c_version,"
				+ " c_com_ciclo, c_com_dias, c_com_fecha_liquidacion) values (?,?,?,1,1,0,'1')", id, id, desde);
		if (idConcepto != 0) {
			jt().update("insert into t_vis_tra_concepto_fiel_version (c_id_concepto_fiel_version, c_id_concepto, c_fecha_vigencia, c_version,"
					+ " c_id_listaprecios_defecto) values (?,?,?,1,?)", id, idConcepto, desde, id);
		}
		for (int k = 0; k < items.length; k++) {
			jt().update("insert into t_vis_tra_lista_precios_item (c_id_listaprecioitem, c_id_lista_precio_version, c_nro_cuota_fiel,"
					+ " c_com_cuotas, c_tna_xcuotafiel, c_cli_tna) values (?,?,?,?,?,?)", id + 1 + k, id, (int) items[k][0],
					(int) items[k][0], items[k][1], items[k][1]);
		}
		for (int k = 0; k < detalles.length; k++) {
			jt().update("insert into t_vis_tra_lista_precios_det (c_id_listapreciodetalle, c_id_lista_precio_version, c_descripcion,"
					+ " c_orden_imputacion, c_monto, c_porcentaje) values (?,?,'DETALLE H18',?,?,?)", id + 50 + k, id,
					(int) detalles[k][0], detalles[k][1], detalles[k][2]);
		}
	}

	/** Liquidacion confirmada y finalizada (id de la corrida = id) de un cliente. */
	static void liq(long id, long idCliente, Date cierre, double montoTotal, double resumenAnterior) {
		jt().update("insert into t_vis_tra_liquidaciones_cli (c_id_liquidacion_clientes, c_fecha_liquidacion, c_finalizo, c_confirmada,"
				+ " c_tipo_liquidacion) values (?,?,'S','S',1)", id, cierre);
		jt().update("insert into t_vis_tra_liq_clientes (c_id_liq_cliente, c_id_cliente, c_id_liquidacion_clientes, c_fecha_cierre, c_fecha_liq,"
				+ " c_monto_total, c_resumen_anterior, c_importe_pagado, c_cancelada) values (?,?,?,?,?,?,?,0,'N')",
				id, idCliente, id, cierre, cierre, montoTotal, resumenAnterior);
	}

	/** Renglon de la cuenta corriente del comercio (origen 2), de la transaccion 'transaccion'. */
	static void ctaCom(long id, long idComercio, long idDetalle, int signo, double importe, long transaccion, Date timestamp) {
		jt().update("insert into t_vis_tra_ctacte_comercios (c_id_ctacte_comercio, c_id_cod_comercio, c_id_concepto_detalle, c_signo, c_importe,"
				+ " c_id_tranascciones, c_timestamp, c_fecha_facturacion, c_fecha_contable, c_estado_impacto, c_contabilizado, c_id_origen, c_nro_cuota)"
				+ " values (?,?,?,?,?,?,?,?,?,'C','N',2,1)", id, idComercio, idDetalle, signo, importe, transaccion, timestamp, timestamp, timestamp);
	}

	/** Renglon de la cuenta corriente del cliente. */
	static void cta(long id, long idCliente, long idDetalle, Long idLiq, int signo, double importe, double imputado, Date facturacion,
			Date timestamp) {
		jt().update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_id_liq_cliente, c_signo,"
				+ " c_importe, c_imp_imputado, c_fecha_facturacion, c_fecha_contable, c_timestamp, c_estado_impacto, c_contabilizado,"
				+ " c_nro_cuota, c_cant_cuotas, c_id_tranascciones) values (?,?,?,?,?,?,?,?,?,?,'C','N',1,1,?)", id, idCliente, idDetalle, idLiq,
				signo, importe, imputado, facturacion, facturacion, timestamp, id);
	}
}
