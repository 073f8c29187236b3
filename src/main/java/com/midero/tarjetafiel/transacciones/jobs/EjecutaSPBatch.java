/*
 * Quartz job that calls a stored procedure with no arguments, taking its name from the job data
 * map key nombre_sp and a connection from the Quartz connection manager entry named fiel. SQL
 * errors are logged and not rethrown, so the scheduler never receives a JobExecutionException from
 * this job.
 */
package com.midero.tarjetafiel.transacciones.jobs;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.utils.DBConnectionManager;

public class EjecutaSPBatch implements Job{

	private static Logger logger = Logger.getLogger(EjecutaSPBatch.class);
	
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		String nombreSp = context.getJobDetail().getJobDataMap().getString("nombre_sp");
		Connection connection = null;
		CallableStatement callableStatement = null;
		try {
			connection = DBConnectionManager.getInstance().getConnection("fiel");
			// The name goes straight into the call escape syntax with empty parentheses, so it
			// must name a procedure that takes no parameters.
			callableStatement = connection.prepareCall("{CALL "+nombreSp+"()}");
			callableStatement.execute();
		} catch (SQLException e) {
			logger.error(e,e);
		} finally {
			// Statement and connection are closed in separate try blocks, so a failure closing the
			// statement still lets the connection close.
			try {
				if (callableStatement != null) callableStatement.close();
			} catch (SQLException e) {
				logger.error(e,e);
			}
			try {
				if (connection != null) connection.close();
			} catch (SQLException e) {
				logger.error(e,e);
			}
		}
	}

}
