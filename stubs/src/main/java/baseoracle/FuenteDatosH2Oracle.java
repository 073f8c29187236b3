package baseoracle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.regex.Pattern;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Parte del sustituto de Oracle (H2 en modo Oracle): el data source del contexto, que Hibernate y
 * los JdbcTemplate usan. Antes de que H2 lea cada sentencia pone en la forma de H2 lo que H2 lee de
 * otro modo y ningún alias puede cambiar:
 * - TRUNC(fecha, 'MONTH'): DATE_TRUNC('MONTH', fecha);
 * - fecha - fecha (SYSDATE o una columna *fecha*, con o sin TRUNC): los días que Oracle da, con
 *   fracción, por DIAS_ENTRE (H2 da un intervalo);
 * - BETWEEN ? AND ? + n: el parámetro como fecha (H2 lo toma por número);
 * - TO_CHAR(texto, '99999'): Oracle pasa el texto a número antes de darle el formato, H2 lo devuelve igual.
 */
public class FuenteDatosH2Oracle extends DriverManagerDataSource {

	private static final String FECHA = "(?:trunc\\(\\s*(?:sysdate|[\\w.]*fecha\\w*)\\s*\\)|sysdate|[\\w.]*fecha\\w*)";

	private static final Pattern TRUNC_MES = Pattern.compile("(?i)\\btrunc\\(\\s*([^(),]+?)\\s*,\\s*'MONTH'\\s*\\)");
	private static final Pattern RESTA_FECHAS = Pattern.compile("(?i)(?<![\\w.])(" + FECHA + ")\\s*-\\s*(" + FECHA + ")(?![\\w.(])");
	private static final Pattern HASTA_MAS_DIAS = Pattern.compile("(?i)(\\bbetween\\s+\\?\\s+and\\s+)\\?(\\s*\\+\\s*\\d)");
	private static final Pattern TEXTO_A_NUMERO = Pattern.compile("(?i)\\bto_char\\(\\s*((?:[^(),']|'')+?)\\s*,\\s*('[90.,]+')\\s*\\)");

	public static String traducir(String sql) {
		sql = TRUNC_MES.matcher(sql).replaceAll("DATE_TRUNC('MONTH', $1)");
		sql = RESTA_FECHAS.matcher(sql).replaceAll("DIAS_ENTRE($1, $2)");
		sql = HASTA_MAS_DIAS.matcher(sql).replaceAll("$1CAST(? AS TIMESTAMP)$2");
		return TEXTO_A_NUMERO.matcher(sql).replaceAll("to_char(TO_NUMBER($1), $2)");
	}

	protected Connection getConnectionFromDriver(Properties props) throws SQLException {
		return (Connection) traductor(super.getConnectionFromDriver(props), Connection.class);
	}

	/** Una conexión (o sentencia) que traduce el SQL que recibe; las sentencias que crea traducen también. */
	private static Object traductor(final Object destino, Class<?> tipo) {
		return Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] { tipo }, new InvocationHandler() {
			public Object invoke(Object proxy, Method metodo, Object[] args) throws Throwable {
				if (args != null && args.length > 0 && args[0] instanceof String) {
					args[0] = traducir((String) args[0]);
				}
				try {
					Object resultado = metodo.invoke(destino, args);
					return metodo.getName().equals("createStatement") ? traductor(resultado, Statement.class) : resultado;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		});
	}
}
