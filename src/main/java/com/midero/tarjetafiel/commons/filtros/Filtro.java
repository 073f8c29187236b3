package com.midero.tarjetafiel.commons.filtros;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Conditions on fields of the queried entity, written as query text. getHQL gives
 * " where obj.f1 op v1 and obj.f2 op v2" + funcion + " order by obj.o1, obj.o2 " (the DAOs append
 * it right after "FROM Entity obj "); getSQL gives the same with " WHERE"/" AND" and bare column
 * names. Campos, operadores and valores are parallel lists: condition i is campo i, operador i,
 * valor i. Values go in as literals: Strings quoted (' doubled) unless they are numbers, already
 * quoted or a TO_DATE('..','..'); with DISTINTO a bare property path (importeImputado,
 * obj.importe) is compared as a field. Dates become getTO_DATE. EN/NO_EN take a list "1,2",
 * "(1,2)", a "(subquery)" or a Collection.
 */
public class Filtro implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final int IGUAL = 1;
	private static final int COMO = 2;			// like 'valor'
	private static final int MAYOR = 3;
	private static final int MENOR = 4;
	private static final int MAYOR_IGUAL = 5;
	private static final int MENOR_IGUAL = 6;
	private static final int DISTINTO = 7;
	private static final int IGUAL_TEXTO = 8;	// = 'valor', always quoted
	private static final int EN = 10;			// in (valor)
	private static final int NO_EN = 11;			// not in (valor)
	private static final int NO_NULO = 12;
	private static final int NULO = 13;

	private Vector campos = new Vector();
	private Vector operadores = new Vector();
	private Vector valores = new Vector();
	private Vector orderBy = new Vector();
	private String funcion = "";

	public Filtro() {
	}

	public Filtro(String campo, int operador, Object valor) {
		agregarCampoOperValor(campo, operador, valor);
	}

	public void agregarCampo(String campo) {
		campos.add(campo);
	}

	public void agregarOperador(int operador) {
		operadores.add(Integer.valueOf(operador));
	}

	public void agregarValor(Object valor) {
		valores.add(valor);
	}

	public void agregarCampoOperValor(String campo, int operador, Object valor) {
		agregarCampo(campo);
		agregarOperador(operador);
		agregarValor(valor);
	}

	public void agregarCampoComparacionNulo(String campo, int operador) {
		agregarCampoOperValor(campo, operador, null);
	}

	public void agregarOrderBy(String campo) {
		orderBy.add(campo);
	}

	/** Appends query text after the conditions (e.g. " AND obj.a != obj.b"). */
	public void agregarfuncion(String texto) {
		funcion = funcion + texto;
	}

	/** Sets the query text written after the conditions (a whole " where ..." when there are none). */
	public void setFuncion(String funcion) {
		this.funcion = funcion == null ? "" : funcion;
	}

	public void reset() {
		campos.clear();
		operadores.clear();
		valores.clear();
		orderBy.clear();
		funcion = "";
	}

	public Vector getCampos() {
		return campos;
	}

	public Vector getValores() {
		return valores;
	}

	public String getHQL() {
		return armar("obj.", " where ", " and ", " order by ");
	}

	public String getSQL() {
		return armar("", " WHERE ", " AND ", " ORDER BY ");
	}

	public static String getTO_DATE(Date fecha) {
		return "TO_DATE('" + new SimpleDateFormat("dd/MM/yyyy").format(fecha) + "','DD/MM/YYYY')";
	}

	public static String getTO_DATE(Calendar fecha) {
		return getTO_DATE(fecha.getTime());
	}

	private String armar(String alias, String where, String and, String order) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < campos.size(); i++) {
			int oper = i < operadores.size() ? ((Number) operadores.get(i)).intValue() : IGUAL;
			Object valor = i < valores.size() ? valores.get(i) : null;
			sb.append(i == 0 ? where : and);
			sb.append(campo(alias, (String) campos.get(i))).append(condicion(oper, valor, alias));
		}
		sb.append(funcion);
		for (int i = 0; i < orderBy.size(); i++) {
			sb.append(i == 0 ? order : ", ").append(campo(alias, (String) orderBy.get(i)));
		}
		if (sb.length() > 0) {
			sb.append(' ');
		}
		return sb.toString();
	}

	private static String campo(String alias, String campo) {
		campo = campo.trim();
		return campo.startsWith(alias) ? campo : alias + campo;
	}

	private static String condicion(int oper, Object valor, String alias) {
		switch (oper) {
		case NULO:
			return " is null";
		case NO_NULO:
			return " is not null";
		case EN:
			return " in " + lista(valor);
		case NO_EN:
			return " not in " + lista(valor);
		case COMO:
			return " like " + texto(valor);
		case IGUAL_TEXTO:
			return valor == null ? " is null" : " = " + texto(valor);
		case DISTINTO:
			if (valor == null) {
				return " is not null";
			}
			if (valor instanceof String && ((String) valor).trim().matches("[a-z][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)*")) {
				return " <> " + campo(alias, (String) valor);
			}
			return " <> " + literal(valor);
		case MAYOR:
			return " > " + literal(valor);
		case MENOR:
			return " < " + literal(valor);
		case MAYOR_IGUAL:
			return " >= " + literal(valor);
		case MENOR_IGUAL:
			return " <= " + literal(valor);
		default:
			return valor == null ? " is null" : " = " + literal(valor);
		}
	}

	private static String literal(Object valor) {
		if (valor == null) {
			return "null";
		}
		if (valor instanceof Number || valor instanceof Boolean) {
			return valor.toString();
		}
		if (valor instanceof Date) {
			return getTO_DATE((Date) valor);
		}
		if (valor instanceof Calendar) {
			return getTO_DATE((Calendar) valor);
		}
		String s = valor.toString().trim();
		if (s.matches("-?\\d+(\\.\\d+)?") || s.matches("(?i)TO_DATE\\('[^']*', *'[^']*'\\)")) {
			return s;
		}
		return texto(s);
	}

	private static String texto(Object valor) {
		String s = valor.toString();
		// A value the caller already quoted stays as it is, if its inner quotes are doubled.
		if (s.length() > 1 && s.startsWith("'") && s.endsWith("'")
				&& s.substring(1, s.length() - 1).replace("''", "").indexOf('\'') < 0) {
			return s;
		}
		return "'" + s.replace("'", "''") + "'";
	}

	private static String lista(Object valor) {
		if (valor instanceof Collection) {
			StringBuffer sb = new StringBuffer("(");
			for (Iterator it = ((Collection) valor).iterator(); it.hasNext();) {
				sb.append(literal(it.next())).append(it.hasNext() ? ", " : "");
			}
			return sb.append(")").toString();
		}
		String s = String.valueOf(valor).trim();
		return s.startsWith("(") ? s : "(" + s + ")";
	}
}
