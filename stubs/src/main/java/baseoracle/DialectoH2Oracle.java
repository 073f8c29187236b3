package baseoracle;

import org.hibernate.dialect.H2Dialect;

/**
 * Parte del sustituto de Oracle (H2 en modo Oracle): H2 en ese modo no acepta LIMIT, así que las
 * consultas paginadas usan OFFSET / FETCH.
 */
public class DialectoH2Oracle extends H2Dialect {

	public String getLimitString(String sql, boolean hasOffset) {
		return sql + (hasOffset ? " offset ? rows fetch next ? rows only" : " fetch first ? rows only");
	}

	public boolean bindLimitParametersInReverseOrder() {
		return false;
	}
}
