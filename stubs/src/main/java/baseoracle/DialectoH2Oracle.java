package baseoracle;

import java.sql.Types;

import org.hibernate.Hibernate;
import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.function.StandardSQLFunction;

/**
 * Parte del sustituto de Oracle (H2 en modo Oracle): H2 en ese modo no acepta LIMIT, así que las
 * consultas paginadas usan OFFSET / FETCH. Registra además las funciones de Oracle que el HQL usa.
 */
public class DialectoH2Oracle extends H2Dialect {

	public DialectoH2Oracle() {
		registerFunction("trunc", new StandardSQLFunction("trunc"));
		// El SQL nativo lee los enteros como el NUMBER de Oracle: BigDecimal (el codigo castea a BigDecimal).
		for (int tipo : new int[] { Types.BIGINT, Types.INTEGER, Types.SMALLINT, Types.TINYINT }) {
			registerHibernateType(tipo, Hibernate.BIG_DECIMAL.getName());
		}
		// Una columna '' (NULL en modo Oracle) llega sin tipo; en Oracle es un VARCHAR2.
		registerHibernateType(Types.NULL, Hibernate.STRING.getName());
	}

	/** H2 en modo Oracle no acepta NULL en la columna de identidad: se la omite del insert. */
	public String getIdentityInsertString() {
		return null;
	}

	public String getLimitString(String sql, boolean hasOffset) {
		return sql + (hasOffset ? " offset ? rows fetch next ? rows only" : " fetch first ? rows only");
	}

	public boolean bindLimitParametersInReverseOrder() {
		return false;
	}
}
