-- Lo que los mapeos no dan: secuencias, tablas y vistas que solo usa el SQL, procedimientos.
-- Corre en cada arranque, despues de hbm2ddl: cada sentencia puede repetirse sin dano.

-- Permite que TO_DATE y TO_TIMESTAMP de Oracle (baseoracle.Funciones) reemplacen a los de H2.
SET BUILTIN_ALIAS_OVERRIDE TRUE;

-- Secuencias que nombra el SQL del codigo.
CREATE SEQUENCE IF NOT EXISTS seq_id_transaccion;
CREATE SEQUENCE IF NOT EXISTS seq_ctacte_cliente_id;
CREATE SEQUENCE IF NOT EXISTS seq_cliente_estado_id;
CREATE SEQUENCE IF NOT EXISTS SEQ_id_gest_cli;
CREATE SEQUENCE IF NOT EXISTS SEQ_id_gest_cli_log;
CREATE SEQUENCE IF NOT EXISTS SEQ_app_codigo;
CREATE SEQUENCE IF NOT EXISTS SEQ_APP_tramite;
CREATE SEQUENCE IF NOT EXISTS SEQ_ID_TICKET_ABOGADO;

-- Tablas que solo usa el SQL del codigo.
CREATE TABLE IF NOT EXISTS t_vis_app_clientes (c_id_registro VARCHAR2(200), c_bienvenido VARCHAR2(200), c_nro_tarjeta VARCHAR2(30),
	c_id_titular NUMBER(19), c_nro_documento VARCHAR2(20), c_fecha_alta DATE, c_codigo NUMBER(19), c_cliente NUMBER(19),
	c_mail VARCHAR2(200), c_resumenmail VARCHAR2(200), c_fecha_baja DATE, c_fecha_grabado DATE);
CREATE TABLE IF NOT EXISTS t_vis_app_bloqueoplastico (c_id_registro VARCHAR2(200), c_nro_documento VARCHAR2(20), c_fecha_registro DATE,
	c_fecha_inc_tramite DATE, c_fecha_fin_tramite DATE);
CREATE TABLE IF NOT EXISTS t_vis_app_imagen_promo (c_grande VARCHAR2(4000), c_foto BLOB);
CREATE TABLE IF NOT EXISTS t_vis_app_log (c_id_registro VARCHAR2(200), c_fecha DATE, c_tipo NUMBER(10), c_id_titular NUMBER(19), c_cliente NUMBER(19));
CREATE TABLE IF NOT EXISTS t_vis_app_mailresumen (c_id_registro VARCHAR2(200), c_fecha DATE, c_tipo NUMBER(10), c_id_titular NUMBER(19),
	c_cliente NUMBER(19), mailresumen VARCHAR2(200), c_fecha_grabado DATE);
CREATE TABLE IF NOT EXISTS t_vis_app_tipos (c_tipo NUMBER(10) PRIMARY KEY, valor VARCHAR2(4000));
CREATE TABLE IF NOT EXISTS t_vis_app_tramiteautomatico (c_tramite NUMBER(19) PRIMARY KEY, c_id_cliente NUMBER(19), c_observacion VARCHAR2(4000),
	c_observaciontxt VARCHAR2(4000), c_revisioncredito VARCHAR2(4000), c_tipo_proceso VARCHAR2(100), c_fecha_alta DATE,
	c_operador NUMBER(19), c_fecha_registro DATE);
CREATE TABLE IF NOT EXISTS t_vis_aux_cli_no_renovados (c_id_cliente NUMBER(19));
CREATE TABLE IF NOT EXISTS t_vis_fon_cajas_mp (c_id_caja NUMBER(19), c_id_forma_pago NUMBER(19), c_id_plan_cuenta NUMBER(19));
CREATE TABLE IF NOT EXISTS t_vis_gen_asistencia (c_id_asistencia NUMBER(19) PRIMARY KEY, c_codigo_operador NUMBER(19), c_dia NUMBER(2),
	c_mes NUMBER(2), c_anio NUMBER(4), c_hora_ent_man VARCHAR2(10), c_hora_sal_man VARCHAR2(10), c_hora_ent_tar VARCHAR2(10),
	c_hora_sal_tar VARCHAR2(10), c_observacion VARCHAR2(4000));
CREATE TABLE IF NOT EXISTS t_vis_gen_bcra_clientes (c_cuil VARCHAR2(20), fecha_informacion VARCHAR2(6), dias_atrazo VARCHAR2(10),
	situacion VARCHAR2(2), total_deuda VARCHAR2(20), fecha_ultima_refina VARCHAR2(8), fecha_proceso DATE);
CREATE TABLE IF NOT EXISTS t_vis_gen_comercio_vis_cuit (numero_asesor NUMBER(19), asesor_comercial VARCHAR2(200));
CREATE TABLE IF NOT EXISTS t_vis_gen_envio_resumen (c_id_cliente NUMBER(19), fecha_alta DATE, operador NUMBER(19), c_id_individuo NUMBER(19));
CREATE TABLE IF NOT EXISTS t_vis_gen_envio_resumen_hist (c_id_cliente NUMBER(19), fecha_alta DATE, operador NUMBER(19), c_id_individuo NUMBER(19));
CREATE TABLE IF NOT EXISTS t_vis_gen_personalfiel (c_nro_documento VARCHAR2(20));
CREATE TABLE IF NOT EXISTS t_vis_gen_revista (c_id_cliente NUMBER(19), fecha_alta DATE, fecha_baja DATE, tipo VARCHAR2(30), operador NUMBER(19));
CREATE TABLE IF NOT EXISTS t_vis_gen_solicitudes (c_id NUMBER(19) PRIMARY KEY, c_dni VARCHAR2(20), c_nombre VARCHAR2(100), c_apellido VARCHAR2(100),
	c_email VARCHAR2(200), c_direccion VARCHAR2(200), c_telefono VARCHAR2(50), c_sexo VARCHAR2(10), c_mora VARCHAR2(50),
	c_max_situacion VARCHAR2(50), c_monto NUMBER(15,2), c_cantidad_afectaciones NUMBER(10), c_fecha DATE, c_repetida VARCHAR2(10),
	c_es_cliente VARCHAR2(10), c_cuil VARCHAR2(20), c_proveniencia VARCHAR2(100), c_veces_repetida NUMBER(10), c_observacion VARCHAR2(4000),
	c_aceptada VARCHAR2(20), c_fecha_nacimiento VARCHAR2(20), c_estado_civil VARCHAR2(50), c_hijos VARCHAR2(20), c_actividad VARCHAR2(200),
	c_vencimiento VARCHAR2(20), c_nro_solicitud VARCHAR2(30));
CREATE TABLE IF NOT EXISTS t_vis_reclamo_tipo_d (c_id_tipo_reclamo NUMBER(19), c_estado VARCHAR2(1));
CREATE TABLE IF NOT EXISTS t_vis_tra_clientes_estados (c_id_clienteestado NUMBER(19) PRIMARY KEY, c_id_cliente NUMBER(19),
	c_id_operador_cliente NUMBER(19), c_id_estadocliente NUMBER(19), c_id_estado_cobranza NUMBER(19), c_id_operador_cobranza NUMBER(19),
	c_habilitado_consumo VARCHAR2(1), c_id_oper_hab_consumo NUMBER(19), c_fecha_estado_cobranza DATE, c_fecha_estado_cliente DATE,
	c_fecha_habilitado_consumo DATE);
CREATE TABLE IF NOT EXISTS t_vis_tra_clientes_intereses (c_id_cliente NUMBER(19), c_id_conceptos_detalle NUMBER(19), c_fecha_cierre DATE,
	c_importe NUMBER(15,2), c_timestamp DATE);
CREATE TABLE IF NOT EXISTS t_vis_tra_cltes_excluidos_ca (c_id_cliente NUMBER(19), c_estado VARCHAR2(10), c_fecha_baja DATE);
CREATE TABLE IF NOT EXISTS t_vis_tra_ctacte_clientes_inf (c_id_ctacte_clientes_inf NUMBER(19) PRIMARY KEY, c_max_id_ctactes_cli NUMBER(19));
CREATE TABLE IF NOT EXISTS t_vis_tra_desoloquear_repactac (c_id_cliente NUMBER(19), c_activo VARCHAR2(2), c_fecha_alta DATE, c_id_operador NUMBER(19));
CREATE TABLE IF NOT EXISTS t_vis_tra_liq_com_exclusiones (c_id_liq_com_retencion NUMBER(19), c_id_ret_exclusion NUMBER(19));
CREATE TABLE IF NOT EXISTS t_vis_tra_plasticosobservacion (c_descripcion VARCHAR2(200));
CREATE TABLE IF NOT EXISTS t_vis_tra_sirtac_alicuota (c_letra_alicuota VARCHAR2(2), c_alicuota NUMBER(10,4), c_periodo NUMBER(10), c_estado VARCHAR2(1));
CREATE TABLE IF NOT EXISTS t_vis_tra_sirtac_reporte (c_id_liq_comercio NUMBER(19), c_cuit VARCHAR2(20), c_crc NUMBER(10), c_fecha_retencion DATE,
	c_cant_operaciones NUMBER(10), c_monto_sujeto NUMBER(15,2), c_alicuota_aplicada NUMBER(10,4), c_monto_retenido NUMBER(15,2),
	c_tipo_registro NUMBER(10), c_cod_op_exceptuada VARCHAR2(10), c_jurisdiccion_imputar NUMBER(10));
CREATE TABLE IF NOT EXISTS t_vis_tra_tickets_abogados (c_id NUMBER(19) PRIMARY KEY, c_id_colaborador NUMBER(19), c_fecha DATE, c_ticket CLOB);
CREATE TABLE IF NOT EXISTS t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det NUMBER(10) PRIMARY KEY, c_descripcion VARCHAR2(100));
CREATE TABLE IF NOT EXISTS t_vis_tra_tokens (c_id_token NUMBER(19) PRIMARY KEY, c_token VARCHAR2(200), c_descripcion VARCHAR2(200), c_origen VARCHAR2(100));
CREATE TABLE IF NOT EXISTS t_biz_wfl_procesos (c_id_proceso NUMBER(19) PRIMARY KEY, c_titulo VARCHAR2(200));
CREATE TABLE IF NOT EXISTS t_biz_wfl_estados (c_id_estado NUMBER(19) PRIMARY KEY, c_descripcion VARCHAR2(200));
CREATE TABLE IF NOT EXISTS t_biz_wfl_tramites (c_id_tramite NUMBER(19) PRIMARY KEY, c_id_proceso NUMBER(19), c_id_estado NUMBER(19), c_cu VARCHAR2(20),
	c_fecha_inicio DATE, c_fecha_inicio_real DATE, c_fecha_fin DATE, c_fecha_fin_real DATE);
CREATE TABLE IF NOT EXISTS t_biz_wfl_detalle_tramites_his (c_id_detalle_tramite_his NUMBER(19) PRIMARY KEY, c_id_tramite NUMBER(19), c_id_operador NUMBER(19));

-- Columnas que solo usa el SQL de las liquidaciones de clientes y comercios.
ALTER TABLE t_vis_tra_conceptos ADD COLUMN IF NOT EXISTS c_liquidar_siempre VARCHAR2(10);
ALTER TABLE t_vis_tra_ctacte_clientes_aux ADD COLUMN IF NOT EXISTS c_cant_cuotas NUMBER(10);
ALTER TABLE t_vis_tra_ctacte_clientes_aux ADD COLUMN IF NOT EXISTS c_id_ctacte_parent NUMBER(19);
ALTER TABLE t_vis_tra_constancia_ret_com ADD COLUMN IF NOT EXISTS c_url_pdf VARCHAR2(500);
ALTER TABLE t_vis_tra_liq_com_exclusiones ADD COLUMN IF NOT EXISTS c_porc_aplicado NUMBER(10,4);
ALTER TABLE t_vis_tra_liq_cliente_repactac ADD COLUMN IF NOT EXISTS c_id_cliente NUMBER(19);
-- La fecha del primer consumo de una gestion de cliente (GestionarClienteDaoHibernateImpl).
ALTER TABLE t_vis_cli_gestionar ADD COLUMN IF NOT EXISTS c_fecha_consumo DATE;
-- Domicilio y telefono del abogado que muestra el gestor de la cuenta (LineaCredHistoricoServiceImpl.getGestorCuenta).
ALTER TABLE t_vis_tra_colaboradores ADD COLUMN IF NOT EXISTS c_domicilio VARCHAR2(200);
ALTER TABLE t_vis_tra_colaboradores ADD COLUMN IF NOT EXISTS c_telefono VARCHAR2(50);

-- Tablas de los sustitutos de procedimientos (baseoracle.Procedimientos).
CREATE TABLE IF NOT EXISTS t_vis_tra_consumos_comercios (c_aniomes VARCHAR2(6), c_cod_comercio VARCHAR2(20), c_cantidad NUMBER(10),
	c_importe NUMBER(15,2), c_id_operador NUMBER(19), c_fecha DATE);
CREATE TABLE IF NOT EXISTS t_vis_tra_base_clientes_oca (c_id_cliente NUMBER(19), c_nro_documento VARCHAR2(20), c_apellido VARCHAR2(100),
	c_nombres VARCHAR2(100), c_saldo_linea NUMBER(15,2), c_id_operador NUMBER(19), c_fecha DATE);
CREATE TABLE IF NOT EXISTS t_vis_tra_sirtac_padron (c_cuit NUMBER(19), c_razon_social VARCHAR2(200), c_jurisdiccion NUMBER(10), c_periodo NUMBER(10),
	c_crc NUMBER(10), c_letra_alicuota VARCHAR2(2), c_jurisdicciones_alta VARCHAR2(200), c_estado VARCHAR2(1));
CREATE TABLE IF NOT EXISTS t_vis_cob_recibos_cobrador (c_id_recibo NUMBER(19) PRIMARY KEY, c_id_cliente NUMBER(19), c_id_cobrador NUMBER(19), c_fecha DATE);

-- Funciones de Oracle que H2 no tiene o lee de otro modo, y la funcion DIGITO_VERIFICADOR_PLASTICO.
CREATE ALIAS IF NOT EXISTS TO_NUMBER DETERMINISTIC FOR 'baseoracle.Funciones.toNumber';
CREATE ALIAS IF NOT EXISTS TO_DATE DETERMINISTIC FOR 'baseoracle.Funciones.toDate';
CREATE ALIAS IF NOT EXISTS TO_TIMESTAMP DETERMINISTIC FOR 'baseoracle.Funciones.toTimestamp';
-- La resta de dos fechas de Oracle, en dias (baseoracle.FuenteDatosH2Oracle la pone en lugar del "-").
CREATE ALIAS IF NOT EXISTS DIAS_ENTRE DETERMINISTIC FOR 'baseoracle.Funciones.diasEntre';
CREATE ALIAS IF NOT EXISTS DIGITO_VERIFICADOR_PLASTICO DETERMINISTIC FOR 'baseoracle.Funciones.digitoVerificadorPlastico';
-- ADD_MONTHS con la regla de Oracle para el ultimo dia del mes (fechas de facturacion de la conciliacion).
CREATE ALIAS IF NOT EXISTS ADD_MONTHS DETERMINISTIC FOR 'baseoracle.Conciliacion.addMonths';

-- Procedimientos almacenados; el comentario da los nombres de los parametros, en orden, a commons.util.ExecuteSP.
CREATE ALIAS IF NOT EXISTS SP_REIMPUTAR_LIQ_CLIENTE FOR 'baseoracle.Procedimientos.reimputarLiqCliente';
COMMENT ON ALIAS SP_REIMPUTAR_LIQ_CLIENTE IS 'IDCLIENTE';
CREATE ALIAS IF NOT EXISTS SP_REIMP_LIQ_CLI_SIN_CALC_MORA FOR 'baseoracle.Procedimientos.reimputarLiqClienteSinCalcMora';
COMMENT ON ALIAS SP_REIMP_LIQ_CLI_SIN_CALC_MORA IS 'IDCLIENTE';
CREATE ALIAS IF NOT EXISTS SP_REIMPUTAR_CTACTE_CLIENTE FOR 'baseoracle.Procedimientos.reimputarCtaCteCliente';
COMMENT ON ALIAS SP_REIMPUTAR_CTACTE_CLIENTE IS 'IDCLIENTE';
CREATE ALIAS IF NOT EXISTS SP_LIQ_PART_CORREGIR_FECHA_FAC FOR 'baseoracle.Procedimientos.liqParticularCorregirFechaFac';
COMMENT ON ALIAS SP_LIQ_PART_CORREGIR_FECHA_FAC IS 'P_ID_CLIENTE,P_DIA_PAGO,P_FECHA_PROXIMO_CIERRE';
CREATE ALIAS IF NOT EXISTS SP_CAMBIO_DIA_PAGO FOR 'baseoracle.Procedimientos.cambioDiaPago';
COMMENT ON ALIAS SP_CAMBIO_DIA_PAGO IS 'DIA_PAGO,FECHA_CIERRE,ID_DIAPAGO,ID_CLIENTE';
CREATE ALIAS IF NOT EXISTS SP_ACT_FECHFACT_ITEM_NO_LIQ FOR 'baseoracle.Procedimientos.actFechaFactItemNoLiq';
COMMENT ON ALIAS SP_ACT_FECHFACT_ITEM_NO_LIQ IS 'DIA_PAGO,FECHA_CIERRE';
CREATE ALIAS IF NOT EXISTS SP_REV_LIQ_PARTICULAR FOR 'baseoracle.Procedimientos.revLiqParticular';
CREATE ALIAS IF NOT EXISTS SP_REVISAR_CONSUMO_COMERCIOS FOR 'baseoracle.Procedimientos.revisarConsumoComercios';
COMMENT ON ALIAS SP_REVISAR_CONSUMO_COMERCIOS IS 'ID_OPERADOR,ANIOMES_DESDE,ANIOMES_HASTA';
CREATE ALIAS IF NOT EXISTS SP_GENERAR_BASE_CLIENTES_OCA FOR 'baseoracle.Procedimientos.generarBaseClientesOca';
COMMENT ON ALIAS SP_GENERAR_BASE_CLIENTES_OCA IS 'ID_OPERADOR';
CREATE ALIAS IF NOT EXISTS SP_SIRTAC_ACTIVA_ALICUOTAS FOR 'baseoracle.Procedimientos.sirtacActivaAlicuotas';
CREATE ALIAS IF NOT EXISTS SP_SIRTAC_SUBIR_PADRON FOR 'baseoracle.Procedimientos.sirtacSubirPadron';
CREATE ALIAS IF NOT EXISTS SP_ASIG_RECIBO_COBRADOR FOR 'baseoracle.Procedimientos.asigReciboCobrador';
COMMENT ON ALIAS SP_ASIG_RECIBO_COBRADOR IS 'ID_RECIBO,ID_CLIENTE';
CREATE ALIAS IF NOT EXISTS BORRAR_MOVIMIENTO FOR 'baseoracle.Procedimientos.borrarMovimiento';
COMMENT ON ALIAS BORRAR_MOVIMIENTO IS 'ID_MOVIMIENTO';

-- Ranking de proveedores (baseoracle.RankingProveedores): la tabla que llena y el procedimiento.
CREATE TABLE IF NOT EXISTS t_vis_gen_ranking_proveedores (c_id_operador NUMBER(19), c_fec_hasta DATE, c_posicion NUMBER(10),
	c_cod_comercio VARCHAR2(20), c_cantidad NUMBER(10), c_importe NUMBER(15,2));
CREATE ALIAS IF NOT EXISTS SP_GET_PROV_LIST_RANKING FOR 'baseoracle.RankingProveedores.generar';
COMMENT ON ALIAS SP_GET_PROV_LIST_RANKING IS 'V_OPERADOR,V_FEC_HASTA';

-- Ayuda de datos.sql: lleva la secuencia (o la identidad) de una tabla por encima de sus ids fijos.
CREATE ALIAS IF NOT EXISTS AJUSTAR_IDS FOR 'baseoracle.Procedimientos.ajustarIds';
