package com.midero.tarjetafiel.transacciones.jobs;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SchedulerException;
import org.springframework.context.ApplicationContext;

import com.midero.tarjetafiel.transacciones.service.RegenerarMovimientoCtaCteTransaccionService;

/**
 * Scheduled regeneration of current-account movements: hands the application context, which the
 * scheduler context holds under "applicationContext", to the regeneration service.
 */
public class RegeneraMovimientosBatch implements Job {

	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {
			ApplicationContext ctx = (ApplicationContext) context.getScheduler().getContext().get("applicationContext");
			((RegenerarMovimientoCtaCteTransaccionService) ctx.getBean("regenerarMovimientoCtaCteTransaccionService"))
					.regenerarTransaccionesNoImputadas(ctx);
		} catch (SchedulerException e) {
			throw new JobExecutionException(e);
		}
	}
}
