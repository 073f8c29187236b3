/*
 * Fires the Quartz jobs through the scheduler bean and waits, through a job listener, for each to
 * finish. The stored-procedure test seeds a client, three settlements with their client links and
 * account rows, then runs the job. Only the unconfirmed settlement of type 2 may become "B". After
 * the run, one of the client's two linked account rows is left, the auxiliary rows are gone and
 * the line balance drops to 430.
 */
package com.midero.tarjetafiel.planificador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.junit.Test;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.matchers.KeyMatcher;
import org.quartz.listeners.JobListenerSupport;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;

/**
 * The scheduler's jobs, fired through the scheduler bean: one runs the procedure its settings
 * name (SP_REV_LIQ_PARTICULAR), the other the regeneration with the application context.
 */
public class PlanificadorTest {

	private final Scheduler scheduler = (Scheduler) Contexto.bean("scheduler");
	private final JdbcTemplate jt = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));

	/** Fires the job and waits for it; the job's exception, or null. */
	private Object correr(String job) throws Exception {
		// Written by the scheduler thread that calls the listener and read by the test thread.
		// Success is stored as "ok" because the map cannot hold null.
		final Map<String, Object> fin = new ConcurrentHashMap<String, Object>();
		final JobKey clave = new JobKey(job);
		// The listener matches only this job's key, so other jobs firing meanwhile do not end the
		// wait.
		scheduler.getListenerManager().addJobListener(new JobListenerSupport() {
			public String getName() {
				return "prueba-" + clave;
			}

			public void jobWasExecuted(JobExecutionContext context, JobExecutionException e) {
				fin.put("fin", e == null ? "ok" : e);
			}
		}, KeyMatcher.keyEquals(clave));
		try {
			scheduler.triggerJob(clave);
			// Polls every 100 ms at most 100 times, about ten seconds; the assertion below fails
			// if no completion was recorded.
			for (int i = 0; i < 100 && !fin.containsKey("fin"); i++) {
				Thread.sleep(100);
			}
			assertEquals("el trabajo termino", true, fin.containsKey("fin"));
			return "ok".equals(fin.get("fin")) ? null : fin.get("fin");
		} finally {
			// Removed by the same name in finally, so a failed or timed-out run leaves no listener
			// behind for later tests.
			scheduler.getListenerManager().removeJobListener("prueba-" + clave);
		}
	}

	@Test
	public void ejecutaSPBatchDeshaceLasLiquidacionesParticularesNoConfirmadas() throws Exception {
		// Client 99001 starts with line balance 500. Settlement 99001 is type 2 and unconfirmed,
		// 99002 is type 2 and confirmed, and 99003 is type 1 and unconfirmed.
		jt.update("insert into t_vis_tra_clientes (c_id_cliente, c_saldo_linea) values (99001, 500)");
		jt.update("insert into t_vis_tra_liquidaciones_cli (c_id_liquidacion_clientes, c_tipo_liquidacion, c_confirmada, c_finalizo)"
				+ " values (99001, 2, 'N', 'N')");
		jt.update("insert into t_vis_tra_liquidaciones_cli (c_id_liquidacion_clientes, c_tipo_liquidacion, c_confirmada, c_finalizo)"
				+ " values (99002, 2, 'S', 'S')");
		jt.update("insert into t_vis_tra_liquidaciones_cli (c_id_liquidacion_clientes, c_tipo_liquidacion, c_confirmada, c_finalizo)"
				+ " values (99003, 1, 'N', 'N')");
		jt.update("insert into t_vis_tra_liq_clientes (c_id_liq_cliente, c_id_cliente, c_id_liquidacion_clientes) values (99001, 99001, 99001)");
		jt.update("insert into t_vis_tra_liq_clientes (c_id_liq_cliente, c_id_cliente, c_id_liquidacion_clientes) values (99002, 99001, 99002)");
		// Account rows of 100 on the unconfirmed link and 40 on the confirmed one, plus an
		// auxiliary row of 70 on the unconfirmed link.
		jt.update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_liq_cliente, c_importe, c_signo)"
				+ " values (99001, 99001, 99001, 100, 1)");
		jt.update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_liq_cliente, c_importe, c_signo)"
				+ " values (99002, 99001, 99002, 40, 1)");
		jt.update("insert into t_vis_tra_ctacte_clientes_aux (c_id_ctacte_cliente_aux, c_id_cliente, c_id_liq_cliente, c_importe, c_signo)"
				+ " values (99001, 99001, 99001, 70, 1)");

		assertNull(correr("ejecutaSPBatch"));

		assertEquals("B", jt.queryForObject("select c_confirmada from t_vis_tra_liquidaciones_cli where c_id_liquidacion_clientes = 99001", String.class));
		assertEquals("S", jt.queryForObject("select c_confirmada from t_vis_tra_liquidaciones_cli where c_id_liquidacion_clientes = 99002", String.class));
		assertEquals("N", jt.queryForObject("select c_confirmada from t_vis_tra_liquidaciones_cli where c_id_liquidacion_clientes = 99003", String.class));
		assertEquals(1, jt.queryForInt("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = 99001 and c_id_liq_cliente is not null"));
		assertEquals(0, jt.queryForInt("select count(*) from t_vis_tra_ctacte_clientes_aux where c_id_cliente = 99001"));
		// 430 is 500 less the 70 of the auxiliary row.
		assertEquals(430, jt.queryForInt("select c_saldo_linea from t_vis_tra_clientes where c_id_cliente = 99001"));
	}

	@Test
	public void regeneraMovimientosCorreConElContexto() throws Exception {
		// Only checks that the job ends without an exception; what the regeneration hands over is
		// checked in RegeneracionTest.
		assertNull(correr("regeneraMovimientosBatch"));
	}
}
