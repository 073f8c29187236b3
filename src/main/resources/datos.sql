-- Filas de referencia que el codigo nombra por id o codigo; se cargan cuando faltan.
-- Tras los ids fijos, AJUSTAR_IDS deja cada secuencia (o identidad) por encima de ellos.

-- Parametros del sistema: 1 IVA (factor), 8 porcentaje disponible para adelantos, 9 porcentaje de pago
-- minimo de repactacion, 17 meses de validez del plastico, 22 restriccion de adelanto (SI/NO),
-- 23 resumenes y 24 meses que mira esa restriccion.
INSERT INTO t_vis_gen_param (c_id_param, c_descripcion) SELECT 1, 'IVA' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_param WHERE c_id_param = 1);
INSERT INTO t_vis_gen_param (c_id_param, c_descripcion) SELECT 6, 'Disponible adelanto' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_param WHERE c_id_param = 6);
INSERT INTO t_vis_gen_param (c_id_param, c_descripcion) SELECT 7, 'Porcentaje pago minimo repactacion' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_param WHERE c_id_param = 7);
INSERT INTO t_vis_gen_param (c_id_param, c_descripcion) SELECT 12, 'Meses validez plastico' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_param WHERE c_id_param = 12);
INSERT INTO t_vis_gen_det_param (c_id_det_param, c_id_param, c_valor, c_descripcion) SELECT 1, 1, '0.21', 'Porcentaje de IVA' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_det_param WHERE c_id_det_param = 1);
INSERT INTO t_vis_gen_det_param (c_id_det_param, c_id_param, c_valor, c_descripcion) SELECT 8, 6, '0.5', 'Porcentaje disponible adelanto efectivo' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_det_param WHERE c_id_det_param = 8);
INSERT INTO t_vis_gen_det_param (c_id_det_param, c_id_param, c_valor, c_descripcion) SELECT 9, 7, '0.1', 'Porcentaje pago minimo repactacion' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_det_param WHERE c_id_det_param = 9);
INSERT INTO t_vis_gen_det_param (c_id_det_param, c_id_param, c_valor, c_descripcion) SELECT 17, 12, '36', 'Meses de validez del plastico' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_det_param WHERE c_id_det_param = 17);
INSERT INTO t_vis_gen_det_param (c_id_det_param, c_id_param, c_valor, c_descripcion) SELECT 22, 6, 'NO', 'Restriccion de adelanto por resumenes' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_det_param WHERE c_id_det_param = 22);
INSERT INTO t_vis_gen_det_param (c_id_det_param, c_id_param, c_valor, c_descripcion) SELECT 23, 6, '3', 'Resumenes requeridos para adelanto' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_det_param WHERE c_id_det_param = 23);
INSERT INTO t_vis_gen_det_param (c_id_det_param, c_id_param, c_valor, c_descripcion) SELECT 24, 6, '6', 'Meses considerados para adelanto' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_det_param WHERE c_id_det_param = 24);
CALL AJUSTAR_IDS('t_vis_gen_param', 'c_id_param', 'seq_gen_param_id');
CALL AJUSTAR_IDS('t_vis_gen_det_param', 'c_id_det_param', 'seq_gen_det_param_id');

-- Estados de cliente (1 normal, 3 bloqueada, 4 baja), de cobranza (1) y de plastico (1 activo, 2 inactivo).
INSERT INTO t_vis_tra_estados_clientes (c_id_estadocliente, c_descripcion, c_habilitado_consumo) SELECT 1, 'Normal', 'H' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_estados_clientes WHERE c_id_estadocliente = 1);
INSERT INTO t_vis_tra_estados_clientes (c_id_estadocliente, c_descripcion, c_habilitado_consumo) SELECT 3, 'Bloqueada', 'D' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_estados_clientes WHERE c_id_estadocliente = 3);
INSERT INTO t_vis_tra_estados_clientes (c_id_estadocliente, c_descripcion, c_habilitado_consumo) SELECT 4, 'Baja', 'D' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_estados_clientes WHERE c_id_estadocliente = 4);
INSERT INTO t_vis_tra_estados_cobranza (c_id_estado_cobranza, c_descripcion, c_habilitado_consumo) SELECT 1, 'Normal', 'H' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_estados_cobranza WHERE c_id_estado_cobranza = 1);
INSERT INTO t_vis_tra_plasticosestados (c_id_plasticoestado, c_descripcion) SELECT 1, 'Activo' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_plasticosestados WHERE c_id_plasticoestado = 1);
INSERT INTO t_vis_tra_plasticosestados (c_id_plasticoestado, c_descripcion) SELECT 2, 'Inactivo' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_plasticosestados WHERE c_id_plasticoestado = 2);
CALL AJUSTAR_IDS('t_vis_tra_estados_clientes', 'c_id_estadocliente', 'seq_tra_estados_clientes_id');
CALL AJUSTAR_IDS('t_vis_tra_estados_cobranza', 'c_id_estado_cobranza', 'seq_tra_estados_cobranza_id');
CALL AJUSTAR_IDS('t_vis_tra_plasticosestados', 'c_id_plasticoestado', NULL);

-- Lugares de plastico (1 de los nuevos, 4 al que la app los mueve, 12 renovado; accion 2 habilita), operacion 1 de los
-- plasticos nuevos, sucursal 1 de las cuentas nuevas y motivo de cierre 10 (judicial).
INSERT INTO t_vis_tra_plasticoslugares (c_id_plasticolugar, c_descripcion, c_renueva, c_accion) SELECT 4, 'En poder del cliente', 'S', 2 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_plasticoslugares WHERE c_id_plasticolugar = 4);
INSERT INTO t_vis_tra_plasticoslugares (c_id_plasticolugar, c_descripcion, c_renueva, c_accion) SELECT 12, 'Renovado', 'S', 2 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_plasticoslugares WHERE c_id_plasticolugar = 12);
INSERT INTO t_vis_tra_motivo_cierre_cuenta_cliente (c_id_motivo_cierre, c_descripcion) SELECT 10, 'Judicial' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_motivo_cierre_cuenta_cliente WHERE c_id_motivo_cierre = 10);
INSERT INTO t_vis_tra_plasticoslugares (c_id_plasticolugar, c_descripcion, c_renueva, c_accion) SELECT 1, 'A embozar', 'N', 0 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_plasticoslugares WHERE c_id_plasticolugar = 1);
INSERT INTO t_vis_tra_plastico_operacion (c_id_operacion, c_descripcion) SELECT 1, 'Alta' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_plastico_operacion WHERE c_id_operacion = 1);
CALL AJUSTAR_IDS('t_vis_tra_plastico_operacion', 'c_id_operacion', NULL);
INSERT INTO t_vis_gen_sucursales_fiel (c_id_sucursal_fiel, c_nombre) SELECT 1, 'Casa central' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_sucursales_fiel WHERE c_id_sucursal_fiel = 1);
CALL AJUSTAR_IDS('t_vis_gen_sucursales_fiel', 'c_id_sucursal_fiel', 'seq_gen_sucursales_fiel_id');
CALL AJUSTAR_IDS('t_vis_tra_plasticoslugares', 'c_id_plasticolugar', NULL);
CALL AJUSTAR_IDS('t_vis_tra_motivo_cierre_cuenta_cliente', 'c_id_motivo_cierre', NULL);

-- Operadores que nombra el codigo: 1212 procesos automaticos, 1233 activacion desde la app, 1262 altas de e-mail de la app.
INSERT INTO t_vis_seg_operadores (c_codigo, c_apellido, c_nombre, c_username, c_estado) SELECT 1212, 'SISTEMA', 'Procesos automaticos', 'sistema', 'A' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_seg_operadores WHERE c_codigo = 1212);
INSERT INTO t_vis_seg_operadores (c_codigo, c_apellido, c_nombre, c_username, c_estado) SELECT 1233, 'APP', 'Activacion de plasticos', 'app', 'A' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_seg_operadores WHERE c_codigo = 1233);
INSERT INTO t_vis_seg_operadores (c_codigo, c_apellido, c_nombre, c_username, c_estado) SELECT 1262, 'APP', 'Registro de e-mails', 'appmail', 'A' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_seg_operadores WHERE c_codigo = 1262);

-- Tipos de origen de los parametros de plantilla (1 y 2), el pais que busca por nombre la lista de provincias,
-- la cuenta 11 (cheques de terceros) y el texto 10 de la app.
INSERT INTO t_vis_pla_tipo_origen (c_id_tipo) SELECT 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_pla_tipo_origen WHERE c_id_tipo = 1);
INSERT INTO t_vis_pla_tipo_origen (c_id_tipo) SELECT 2 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_pla_tipo_origen WHERE c_id_tipo = 2);
INSERT INTO t_vis_gen_pais (c_id_pais, c_nombre) SELECT 1, 'ARGENTINA' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_pais WHERE c_id_pais = 1);
CALL AJUSTAR_IDS('t_vis_gen_pais', 'c_id_pais', 'seq_gen_pais_id');
INSERT INTO t_vis_cont_plan_cuenta (c_id_plan_cuenta, titulo) SELECT 11, 'Cheques de terceros' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_cont_plan_cuenta WHERE c_id_plan_cuenta = 11);
CALL AJUSTAR_IDS('t_vis_cont_plan_cuenta', 'c_id_plan_cuenta', 'seq_cont_plan_cuenta_id');
INSERT INTO t_vis_app_tipos (c_tipo, valor) SELECT 10, 'Recomenda la app de tu tarjeta' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_app_tipos WHERE c_tipo = 10);

-- Tipos de detalle de concepto que nombra el SQL.
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 1, 'Consumo' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 1);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 2, 'Interes' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 2);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 3, 'IVA' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 3);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 4, 'Sellos' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 4);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 5, 'Tipo 5' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 5);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 6, 'Pago' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 6);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 8, 'Cargo' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 8);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 9, 'Tipo 9' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 9);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 10, 'Nota de credito' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 10);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 11, 'Nota de debito' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 11);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 12, 'Tipo 12' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 12);
INSERT INTO t_vis_tra_tipo_concepto_det (c_id_tipo_concepto_det, c_descripcion) SELECT 19, 'Promocion' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_concepto_det WHERE c_id_tipo_concepto_det = 19);

-- Conceptos que los servicios buscan por codigo (id = codigo; 113 se busca por id), con los detalles que
-- nombran por id o eligen por tipo y la clase de comando (transacciones/reflection) de cada regla.
-- Los de fondos (c_fondos S) no llevan detalle: PersistenciaCuentaUnica no asienta renglon 1 sin el.
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 113, 113, 'Pago judicial (fondos)', 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 113);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 200, 200, 'Pagos', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 200);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 201, 201, 'Repactacion', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 201);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 204, 204, 'Cargo resumen', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 204);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 205, 205, 'Su pago', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 205);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 207, 207, 'Su pago farmacia', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 207);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 208, 208, 'Seguro de vida', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 208);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 209, 209, 'Sellos', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 209);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 213, 213, 'Pago judicial', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 213);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 220, 220, 'Interes compensatorio', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 220);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 222, 222, 'Interes punitorio', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 222);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 223, 223, 'Cancelacion de pago', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 223);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 251, 251, 'Nota de credito con IVA', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 251);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 252, 252, 'Nota de debito con IVA', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 252);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 260, 260, 'Nota de debito sin IVA', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 260);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 261, 261, 'Nota de credito sin IVA', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 261);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 262, 262, 'Nota de credito consumo cliente', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 262);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 263, 263, 'Nota de debito anulacion de pago', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 263);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 264, 264, 'Nota de credito consumo comercio', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 264);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 265, 265, 'Nota de debito con IVA judicial', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 265);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 410, 410, 'Fondo su pago', 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 410);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 411, 411, 'Fondo adelanto efectivo', 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 411);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 419, 419, 'Fondo deposito bancario', 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 419);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 422, 422, 'Fondo anulacion de pago', 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 422);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 604, 604, 'Pagos externos', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 604);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 861, 861, 'Consumo', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 861);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 31, 205, 'Su pago', 6, -1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 31);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 901, 207, 'Su pago farmacia', 6, -1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 901);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 902, 213, 'Pago judicial', 6, -1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 902);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 903, 604, 'Cargo pago externo', 8, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 903);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 904, 604, 'IVA cargo pago externo', 3, 1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 904);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 905, 251, 'Nota de credito', 10, -1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 905);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 906, 251, 'IVA nota de credito', 3, -1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 906);
-- Descuento del interes (355) y del IVA (354) futuros en la liquidacion judicial, en un concepto propio: los
-- servicios de notas buscan el detalle de un concepto por su tipo.
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 266, 266, 'Descuento liquidacion judicial', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 266);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 355, 266, 'Descuento interes futuro', 2, -1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 355);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 354, 266, 'Descuento IVA futuro', 3, -1, 3, 3, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 354);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 907, 252, 'Nota de debito', 11, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 907);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 908, 252, 'IVA nota de debito', 3, 1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 908);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 909, 261, 'Nota de credito', 10, -1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 909);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 910, 260, 'Nota de debito', 11, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 910);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 911, 265, 'Nota de debito judicial', 11, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 911);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 912, 265, 'IVA nota de debito judicial', 3, 1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 912);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 157, 220, 'Interes compensatorio', 2, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 157);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 158, 220, 'IVA interes compensatorio', 3, 1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 158);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 861, 222, 'Interes punitorio', 2, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 861);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 862, 222, 'IVA interes punitorio', 3, 1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 862);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 913, 223, 'Cancelacion de pago', 6, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 913);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 914, 262, 'Nota de credito consumo', 1, -1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 914);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 915, 262, 'Nota de credito interes', 2, -1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 915);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 916, 262, 'Nota de credito IVA', 3, -1, 3, 3, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 916);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 917, 263, 'Anulacion de pago', 6, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 917);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 31, 31, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.PagoCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 31);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 901, 901, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.PagoFarmaciaCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 901);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 902, 902, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.PagoJudicialCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 902);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 903, 903, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.CargoPagoExternoCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 903);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 904, 904, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.CargoPagoExternoIvaCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 904);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 905, 905, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.NotaCreditoCICommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 905);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 906, 906, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.IvaNotaCreditoCICommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 906);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 907, 907, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.NotaDebitoCICommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 907);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 908, 908, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.IvaNotaDebitoCICommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 908);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 909, 909, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.NotaCreditoSICommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 909);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 910, 910, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.NotaDebitoSICommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 910);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 911, 911, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.NotaDebitoCICommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 911);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 912, 912, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.IvaNotaDebitoCICommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 912);
-- Detalles de consumo que la conciliacion nombra (1 cuota del cliente, 17 cuota del comercio) y los origenes 1 y 4 que elige.
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 1, 861, 'Consumo cliente', 1, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 1);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 17, 861, 'Consumo comercio', 1, -1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 17);
INSERT INTO t_vis_tra_origenes (c_id_origenes, c_descripcion, c_activo) SELECT 1, 'Posnet', 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_origenes WHERE c_id_origenes = 1);
INSERT INTO t_vis_tra_origenes (c_id_origenes, c_descripcion, c_activo) SELECT 4, 'Carga manual', 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_origenes WHERE c_id_origenes = 4);
CALL AJUSTAR_IDS('t_vis_tra_origenes', 'c_id_origenes', NULL);
CALL AJUSTAR_IDS('t_vis_tra_conceptos', 'c_id_concepto', 'seq_tra_conceptos_id');
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle', 'c_id_concepto_detalle', 'seq_tra_conceptos_detalle_id');
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle_reglas', 'c_id_conceptosdetallereglas', 'seq_tra_conceptos_detalle_reglas_id');

-- Cargos del resumen (204, 208) con su IVA, y el interes de mora que corre por las reglas del 220;
-- los conceptos que pasan por su lista de precios llevan target de cliente; un pago cubre el cargo del resumen
-- (prioridad de imputacion 0) antes que los intereses (1).
UPDATE t_vis_tra_conceptos SET c_target = 'CL' WHERE c_id_concepto IN (201, 204, 208, 220, 222) AND c_target IS NULL;
-- Pagos (200): la liquidacion judicial toma los dias de sus pagos de su lista de precios.
UPDATE t_vis_tra_conceptos SET c_target = 'CL' WHERE c_id_concepto = 200 AND c_target IS NULL;
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 940, 204, 'Cargo resumen', 8, 1, 1, 0, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 940);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 941, 204, 'IVA cargo resumen', 3, 1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 941);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 942, 208, 'Seguro de vida', 8, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 942);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 943, 208, 'IVA seguro de vida', 3, 1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 943);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 940, 940, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.CargoResumenCargoCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 940);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 941, 941, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.CargoResumenIvaCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 941);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 942, 942, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.CargoSeguroDeVidaCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 942);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 943, 943, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.SeguroDeVidaIvaCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 943);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 157, 157, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.InteresMoraCargoCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 157);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 158, 158, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.IvaInteresMoraIvaCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 158);
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle', 'c_id_concepto_detalle', 'seq_tra_conceptos_detalle_id');
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle_reglas', 'c_id_conceptosdetallereglas', 'seq_tra_conceptos_detalle_reglas_id');

-- Cobros externos y pagos: forma de pago 1 (efectivo) y estado de cheque 4 que nombran los comandos de pago,
-- los tipos de cobro por el sufijo de su archivo (CO cajero, 0A RedLink, PF Pago Facil; concepto de pago 206 y de
-- fondos 418), el concepto 206 con su regla, el de fondos 418 y el target del cargo por pago externo (604).
INSERT INTO t_vis_gen_formas_pagos (c_id_forma_pago, c_descripcion) SELECT 1, 'Efectivo' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_gen_formas_pagos WHERE c_id_forma_pago = 1);
CALL AJUSTAR_IDS('t_vis_gen_formas_pagos', 'c_id_forma_pago', 'seq_gen_formas_pagos_id');
INSERT INTO t_vis_fon_cheques_estados (c_id_estado_cheque, c_descripcion) SELECT 4, 'Depositado' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_fon_cheques_estados WHERE c_id_estado_cheque = 4);
CALL AJUSTAR_IDS('t_vis_fon_cheques_estados', 'c_id_estado_cheque', 'seq_fon_cheques_estados_id');
INSERT INTO t_vis_tra_tipo_cobro_externo (c_nombre, c_sufijo, c_id_concepto, c_id_concepto_fondos) SELECT 'PAGO FACIL', 'PF', 206, 418 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_cobro_externo WHERE c_sufijo = 'PF');
INSERT INTO t_vis_tra_tipo_cobro_externo (c_nombre, c_sufijo, c_id_concepto, c_id_concepto_fondos) SELECT 'RED LINK', '0A', 206, 418 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_cobro_externo WHERE c_sufijo = '0A');
INSERT INTO t_vis_tra_tipo_cobro_externo (c_nombre, c_sufijo, c_id_concepto, c_id_concepto_fondos) SELECT 'PAGOMISCUENTAS', 'CO', 206, 418 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_tipo_cobro_externo WHERE c_sufijo = 'CO');
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 206, 206, 'Su pago cobro externo', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 206);
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 418, 418, 'Fondo su pago cobro externo', 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 418);
UPDATE t_vis_tra_conceptos SET c_target = 'CL' WHERE c_id_concepto = 604 AND c_target IS NULL;
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 960, 206, 'Su pago cobro externo', 6, -1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 960);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 960, 960, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.PagoPagoFacilCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 960);
CALL AJUSTAR_IDS('t_vis_tra_conceptos', 'c_id_concepto', 'seq_tra_conceptos_id');
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle', 'c_id_concepto_detalle', 'seq_tra_conceptos_detalle_id');
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle_reglas', 'c_id_conceptosdetallereglas', 'seq_tra_conceptos_detalle_reglas_id');

-- Interes de financiacion del consumo (detalle 2, tipo 2): con el 1 forma el capital del pago minimo.
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 2, 861, 'Interes de financiacion', 2, 1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 2);

-- Cargo anual (254): el detalle 151 que el SQL nombra y su IVA; pasa por su lista de precios (target de cliente).
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos, c_target) SELECT 254, 254, 'Cargo anual', 'N', 'CL' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 254);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 151, 254, 'Cargo anual', 8, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 151);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 944, 254, 'IVA cargo anual', 3, 1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 944);
CALL AJUSTAR_IDS('t_vis_tra_conceptos', 'c_id_concepto', 'seq_tra_conceptos_id');
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle', 'c_id_concepto_detalle', 'seq_tra_conceptos_detalle_id');

-- Adelanto en efectivo (380): capital (detalle 22, el que el SQL suma como consumo de adelanto), intereses (23) e IVA (24)
-- por sus comandos; el fondo 411 con el detalle que da cuenta y signo al renglon 1 del asiento.
INSERT INTO t_vis_tra_conceptos (c_id_concepto, c_codigo_concepto, c_descripcion, c_fondos) SELECT 380, 380, 'Adelanto en efectivo', 'N' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos WHERE c_id_concepto = 380);
-- El adelanto y el consumo (861) leen su lista de precios con target de cliente.
UPDATE t_vis_tra_conceptos SET c_target = 'CL' WHERE c_id_concepto IN (380, 861) AND c_target IS NULL;
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 22, 380, 'Adelanto en efectivo', 1, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 22);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 23, 380, 'Intereses adelanto en efectivo', 2, 1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 23);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 24, 380, 'IVA adelanto en efectivo', 3, 1, 3, 3, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 24);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 970, 411, 'Fondo adelanto en efectivo', 1, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 970);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 22, 22, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.AdelantoEfectivoCapitalCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 22);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 23, 23, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.AdelantoEfectivoInteresesCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 23);
INSERT INTO t_vis_tra_conceptos_detalle_reglas (c_id_conceptosdetallereglas, c_id_concepto_detalle, c_detalle) SELECT 24, 24, 'com.midero.tarjetafiel.transacciones.reflection.command.impl.AdelantoEfectivoIvaCommand' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle_reglas WHERE c_id_conceptosdetallereglas = 24);
CALL AJUSTAR_IDS('t_vis_tra_conceptos', 'c_id_concepto', 'seq_tra_conceptos_id');
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle', 'c_id_concepto_detalle', 'seq_tra_conceptos_detalle_id');
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle_reglas', 'c_id_conceptosdetallereglas', 'seq_tra_conceptos_detalle_reglas_id');

-- Sellos (209): un detalle de tipo 4 que toma el porcentaje del detalle de su lista de igual orden.
UPDATE t_vis_tra_conceptos SET c_target = 'CL' WHERE c_id_concepto = 209 AND c_target IS NULL;
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo, c_ctacontabledebe, c_ctacontablehaber) SELECT 945, 209, 'Sellos', 4, 1, 1, 1, 'S', 0, 0 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 945);
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle', 'c_id_concepto_detalle', 'seq_tra_conceptos_detalle_id');

-- Origen 2, el de los renglones que graban los comandos de reglas (cargos al comercio y al cliente).
INSERT INTO t_vis_tra_origenes (c_id_origenes, c_descripcion, c_activo) SELECT 2, 'Sistema', 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_origenes WHERE c_id_origenes = 2);

-- Nota de credito de consumo del lado del comercio (264): el consumo del comercio (tipo 1) con cada signo.
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 946, 264, 'Nota de credito consumo comercio', 1, 1, 1, 1, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 946);
INSERT INTO t_vis_tra_conceptos_detalle (c_id_concepto_detalle, c_id_concepto, c_nombre, c_id_tipo_concepto_det, c_signo, c_orden, c_prioridad_imputacion, c_activo) SELECT 947, 264, 'Reverso nota de credito consumo comercio', 1, -1, 2, 2, 'S' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM t_vis_tra_conceptos_detalle WHERE c_id_concepto_detalle = 947);
CALL AJUSTAR_IDS('t_vis_tra_conceptos_detalle', 'c_id_concepto_detalle', 'seq_tra_conceptos_detalle_id');
