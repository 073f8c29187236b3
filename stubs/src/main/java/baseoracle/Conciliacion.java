// Stand-in for Oracle's ADD_MONTHS as the reconciliation's billing-date SQL (TransaccionDaoHibernateImpl.
// updateConciliadosEnCtasCtes) reads it: H2's own keeps the day of the month, Oracle moves the last day of
// a month to the last day of the target month. Registered in schema.sql with CREATE ALIAS.
package baseoracle;

import java.sql.Timestamp;
import java.util.Calendar;

public class Conciliacion {

	/** ADD_MONTHS(fecha, meses): same day and time n months on, clamped to the month's end; a month's last day gives the last day. */
	public static Timestamp addMonths(Timestamp fecha, Integer meses) {
		if (fecha == null || meses == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(fecha);
		boolean ultimo = cal.get(Calendar.DAY_OF_MONTH) == cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.add(Calendar.MONTH, meses.intValue());
		if (ultimo) {
			cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		Timestamp t = new Timestamp(cal.getTimeInMillis());
		t.setNanos(fecha.getNanos());
		return t;
	}
}
