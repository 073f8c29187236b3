// Stand-in for the Oracle functions the code's SQL uses that H2 lacks or reads otherwise (TO_NUMBER,
// TO_DATE and TO_TIMESTAMP of a date, the days between two dates) and for the database function DIGITO_VERIFICADOR_PLASTICO;
// registered in schema.sql with CREATE ALIAS.
package baseoracle;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Funciones {

	/** TO_NUMBER(texto): the number the text writes; blank text is NULL, other text an error. */
	public static BigDecimal toNumber(String texto) {
		if (texto == null || texto.trim().length() == 0) {
			return null;
		}
		return new BigDecimal(texto.trim());
	}

	/** TO_NUMBER(texto, formato): the code's formats are all digit masks ('99999999'), which add nothing. */
	public static BigDecimal toNumber(String texto, String formato) {
		return toNumber(texto);
	}

	/**
	 * TO_DATE(texto, formato) with Oracle's format elements (DD, MM, YYYY, YY, RR, MON, HH24, MI, SS).
	 * A date given in place of the text (H2 passes it as yyyy-MM-dd...) is read as Oracle reads it
	 * through its default date format: that day.
	 */
	public static Timestamp toDate(String texto, String formato) throws ParseException {
		if (texto == null || texto.trim().length() == 0) {
			return null;
		}
		if (texto.matches("\\d{4}-\\d{2}-\\d{2}( .*)?")) {
			return toTimestamp(Timestamp.valueOf(texto.length() == 10 ? texto + " 00:00:00" : texto));
		}
		String f = formato.toUpperCase().replace("YYYY", "yyyy").replace("RR", "yy").replace("YY", "yy").replace("MON", "MMM")
				.replace("DD", "dd").replace("HH24", "HH").replace("MI", "mm").replace("SS", "ss");
		SimpleDateFormat sdf = new SimpleDateFormat(f);
		sdf.setLenient(false);
		return new Timestamp(sdf.parse(texto.trim()).getTime());
	}

	/** TO_DATE(fecha): as TO_TIMESTAMP(fecha). */
	public static Timestamp toDate(Timestamp fecha) {
		return toTimestamp(fecha);
	}

	/**
	 * TO_TIMESTAMP(fecha): Oracle turns the date into text with its default date format, which keeps
	 * the day only, so the result is the start of that day.
	 */
	public static Timestamp toTimestamp(Timestamp fecha) {
		if (fecha == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(fecha);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return new Timestamp(cal.getTimeInMillis());
	}

	/**
	 * DIAS_ENTRE(a, b): Oracle's a - b of two dates, the days between them with their fraction, as
	 * Oracle's NUMBER writes them (5, not 5.000).
	 */
	public static BigDecimal diasEntre(Timestamp a, Timestamp b) {
		if (a == null || b == null) {
			return null;
		}
		BigDecimal dias = BigDecimal.valueOf(a.getTime() - b.getTime()).divide(BigDecimal.valueOf(86400000L), MathContext.DECIMAL64);
		dias = dias.stripTrailingZeros();
		return dias.scale() < 0 ? dias.setScale(0) : dias;
	}

	/** DIGITO_VERIFICADOR_PLASTICO(codigo): the check digit (Luhn, modulo 10) of the code's digits. */
	public static String digitoVerificadorPlastico(String codigo) {
		if (codigo == null) {
			return null;
		}
		int suma = 0;
		boolean doble = true;
		for (int i = codigo.length() - 1; i >= 0; i--) {
			char ch = codigo.charAt(i);
			if (!Character.isDigit(ch)) {
				continue;
			}
			int d = ch - '0';
			if (doble) {
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			}
			suma += d;
			doble = !doble;
		}
		return String.valueOf((10 - suma % 10) % 10);
	}
}
