package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.transacciones.exception.ConstructorException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioVersionException;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioParaLiquidarService;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Representa a una lista de precio que es particular a un comercio para un
 * momento pasado, en el presente, o a futuro.
 * 
 */

public class ListaPrecioVersion implements Negocio, Comparable {

	private Long idListaPrecioVersion;

	private String urlArchivo;

	private ListaPrecio listaPrecio;
	/**
	 * El valor del arancel que se le cobra al comercio por vender.
	 * 
	 */
	private Double comArancel;

	/**
	 * La fecha de vigencia de la versión.
	 * 
	 */
	private Timestamp fechaVigencia;

	/**
	 * Valor similar a la propiedad ciclos de la clase almanaque de
	 * pagos.
	 * 
	 */
	private Integer comCiclo;

	/**
	 * Valor similar a la propiedad dias de la clase almanaque de
	 * pagos.
	 * 
	 */
	private Integer comDias;

	/**
	 * Almacena el dia de cierre dentro del mes para la cual se prolija la lista
	 * de precio, el cual determinará la fecha en que se cobra la comisión.
	 */
	private String fechaLiquidacion;

	/**
	 * Cadena que cuando vale S se introduce un diferimiento en la liquidacion
	 * de las cuotas de los items (se pueden cobrar en fechas distintas los
	 * items facturado en distitas fechas). Cuando vale N no se permite
	 * diferimiento en la lista de precios.
	 */
	private String difiereLiquidacion;

	/**
	 * Almacena la forma de entrada de tna: S:Sin procesar fiel, N:Procesado por
	 * fiel
	 */
	private String entradaTNA;

	private Long version;

	private Double tnaFiel;

	private Double temFiel;

	/**
	 * Guarda los errores que se asientan para mostrarlos. Tiene el formato
	 * :_:_:_: y por cada error agrega un _:.
	 */
	private String errores;

	/**
	 * Conjunto de objetos de item de lista de precio que copian los valores de
	 * los items comunes a todas las listas de precios.
	 */
	private Set itemsListaPrecio;

	private Set detallesListaPrecio;

	/**
	 * Información necesaria para un objeto de tipo lista de precio a liquidar.
	 */
	private Date fechaInicioPeriodoLiq;

	private Date fechaFinPeriodoLiq;

	/**
	 * Son las listas de precios para ser liquidas todas con la misma fecha de
	 * inicio y cierre, pero con distintas cuotas y días de diferimiento.
	 * 
	 */

	private ListaPrecioParaLiquidar[] liquidacionesAFuturo;

	private int maximaCuota;

	/**
	 * Los días de diferimiento definidos para cada cuota.
	 */
	private int[] diasDiferimiento = new int[50];
	
	/**
	 * Cuota n is represented by primos[n - 1], so the table covers cuotas 1 to 50, the same length
	 * as diasDiferimiento. A set of cuotas is stored as the product of their primes and read back
	 * by divisibility: cuotas 1 and 3 give 2 * 5 = 10. The product is a long, so it reads back
	 * exactly only while it fits. Cuotas 1 to 15 give 614889782588491410, and adding cuota 16
	 * passes the long range.
	 */
	private static final int[] primos = { 2, 3, 5, 7, 11, 13, 17, 19,
		23, 29, 31, 37, 41, 43, 47, 53, 59, 61, 67, 71, 73, 79,
		83, 89, 97, 101, 103, 107, 109, 113, 127, 131, 137, 139,
		149, 151, 157, 163, 167, 173, 179, 181, 191, 193, 197,
		199, 211, 223, 227, 229 };

	/**
	 * Fila 0: los distintos días de diferimiento. Fila 1: el producto de los
	 * primos que representan a las cuotas con esos días de diferimiento.
	 */
	private long[][] diasDiferimientoCuotas;

	public static String LISTA_PRECIO_VERSION = "T_VIS_TRA_LISTA_PRECIOS_VER";

	public static String ID_LISTA_PRECIO_VERSION = "C_ID_LISTA_PRECIO_VERSION";

	public static String COM_ARANCEL = "C_COM_ARANCEL";

	public static String FECHA_VIGENCIA = "C_FECHA_VIGENCIA";

	public static String COM_CICLO = "C_COM_CICLO";

	public static String COM_DIAS = "C_COM_DIAS";

	public static String COM_FECHA_LIQUIDACION = "C_COM_FECHA_LIQUIDACION";

	public static String DIFIERE_LIQUIDACION = "C_DIFIERE_LIQUIDACION";
	
	public static String ENTRADA_TNA = "C_ENTRADA_TNA";

	public static String ID_LISTA_PRECIO = "C_ID_LISTA_PRECIO";

	public static String VERSION = "C_VERSION";

	public static String TNA_FIEL = "C_TNA_FIEL";

	public static String TEM_FIEL = "C_TEM_FIEL";

	/** <b>Constructor:</b>ListaPrecioVersion */
	public ListaPrecioVersion() {
		// Defaults are no deferral ("N"), entradaTNA "S", and empty item and detail sets.
		this(null, null, null, null, null, null, "N", new HashSet(),
				null, null, null, new HashSet(),"S");
	}

	/**
	 * <b>Constructor:</b>ListaPrecioVersion
	 * 
	 * @param id
	 */

	public ListaPrecioVersion(Long id) {
		this(id, null, null, null, null, null, "N", new HashSet(),
				null, null, null, new HashSet(),"S");
	}

	/**
	 * <b>Constructor:</b> initializing ctor.
	 * 
	 */
	public ListaPrecioVersion(Long idListaPrecioVersion, Double comArancel,
			Timestamp fechaVigencia, Integer comCiclo, Integer comDias,
			String fechaLiquidacion, String difiereLiquidacion,
			Set listaPrecioItem, ListaPrecio listaPrecio, Double tnaFiel,
			Double temFiel, Set listaPrecioDetalle,String entradaTNA) {

		this.idListaPrecioVersion = idListaPrecioVersion;
		this.comArancel = comArancel;
		this.fechaVigencia = fechaVigencia;
		this.comCiclo = comCiclo;
		this.comDias = comDias;
		this.fechaLiquidacion = fechaLiquidacion;
		this.difiereLiquidacion = difiereLiquidacion;
		this.setItemsListaPrecio(listaPrecioItem);
		this.setDetallesListaPrecio(listaPrecioDetalle);
		this.listaPrecio = listaPrecio;
		this.tnaFiel = tnaFiel;
		this.temFiel = temFiel;
		this.entradaTNA = entradaTNA;
	}

	/**
	 * Construye un objeto en base a una lista de precio versión pasada por
	 * parametro. <b>Importante</b> Le quita la fecha de vigencia a la nueva
	 * versión para el object que funciona como molde. <b>Constructor:</b>
	 * ListaPrecioVersion.
	 * 
	 * @param lp
	 */
	public ListaPrecioVersion(ListaPrecioVersion lp) {
		// The new version has no id, no vigencia, empty item and detail sets, and version 1. It
		// refers to the same ListaPrecio as the source.
		this.comArancel = lp.comArancel;
		this.comCiclo = lp.comCiclo;
		this.comDias = lp.comDias;
		this.difiereLiquidacion = lp.difiereLiquidacion;
		this.fechaLiquidacion = lp.fechaLiquidacion;
		this.fechaVigencia = null;
		this.itemsListaPrecio = new HashSet();
		this.detallesListaPrecio = new HashSet();
		this.listaPrecio = lp.getListaPrecio();
		this.tnaFiel = lp.getTnaFiel();
		this.temFiel = lp.getTemFiel();
		this.entradaTNA = lp.getEntradaTNA();
		this.urlArchivo = lp.getUrlArchivo();
		this.setVersion(new Long(1));
	}

	/**
	 * Se llama al prepara la lista de precios para liquidar. Es necesario
	 * previo a ejecutar cualquiera de los métodos definidos en la clase que
	 * dependan de los parametros definidos como liquidaciones futuras.
	 */
	public void armar() {
		// Maps each distinct deferral day count to the prime product of the cuotas that use it. A
		// cuota outside 1 to 50 throws ArrayIndexOutOfBoundsException, and a null cuota or day
		// count throws NullPointerException. The same cuota twice with the same days multiplies
		// its prime twice, which the divisibility checks still read as one cuota.
		Map setDiasDiferimientos = new HashMap();
		int maxCuo = 0;
		Iterator iter = this.getItemsListaPrecio().iterator();
		System.out.println("proceso armar() ");
		while (iter.hasNext()) {
			ListaPrecioItem lpi = (ListaPrecioItem) iter.next();
			
			System.out.println("this.isDifiereLiquidacionBoolean(): "+this.isDifiereLiquidacionBoolean());
			System.out.println("lpi.getComDiasDiferimiento(): "+lpi.getComDiasDiferimiento());
			
			// && binds tighter than ||. This reads as "defers and days above zero, or does not
			// defer": with deferral on, items with zero or negative days are left out.
			if (this.isDifiereLiquidacionBoolean()
					&& lpi.getComDiasDiferimiento().intValue() > 0
					|| !this.isDifiereLiquidacionBoolean()) {

				this.setCuotaDiasDiferimiento(lpi.getComCuotas(), lpi
						.getComDiasDiferimiento());

				if (maxCuo < lpi.getComCuotas().intValue()) {
					maxCuo = lpi.getComCuotas().intValue();
				}

				Long productoria = (Long) setDiasDiferimientos.get(lpi
						.getComDiasDiferimiento());

				if (productoria != null) {
					setDiasDiferimientos.put(lpi.getComDiasDiferimiento(),
							(new Long(productoria.longValue()
									* primos[lpi.getComCuotas().intValue() - 1])));
				} else {
					setDiasDiferimientos.put(lpi.getComDiasDiferimiento(),
							new Long(primos[lpi.getComCuotas().intValue() - 1]));
				}

			}

		}

		// Columns follow the HashMap key order, not day order, so row 0 is not sorted. With no
		// kept items the matrix has zero columns.
		Set set = setDiasDiferimientos.keySet();

		diasDiferimientoCuotas = new long[2][set.size()];
		int num = -1;
		Iterator iterSet = set.iterator();
		while (iterSet.hasNext()) {
			num++;
			Integer integ = (Integer) iterSet.next();
			
			System.out.println("metodo armar: ");
			System.out.println("integ.intValue(): "+integ.intValue());
			
			diasDiferimientoCuotas[0][num] = integ.intValue();
			diasDiferimientoCuotas[1][num] = ((Long) setDiasDiferimientos
					.get(integ)).longValue();
		}

		// maximaCuota is assigned only here.
		this.maximaCuota = maxCuo;

	}

	/**
	 * Devuelve únicamente los número de dias por los cuales se puede diferir.
	 * 
	 * @return
	 */

	public int[] getDistintosDiasDeDiferimiento() {

		// Returns a copy, so callers cannot change the matrix. It throws NullPointerException
		// until armar has run.
		int[] distintosDias = new int[this.diasDiferimientoCuotas[0].length];

		for (int i = 0; i < this.diasDiferimientoCuotas[0].length; i++) {

			distintosDias[i] = (int) this.diasDiferimientoCuotas[0][i];
		}

		return distintosDias;
	}

	/**
	 * Devuelve una cadena de caracteres que representa a las cuotas que
	 * difieren nDias.
	 * 
	 * @param nDias
	 * @return
	 */
	public String getCuotasQueDifierenNDias(int nDias) {

		// Returns "" when the list does not defer or nDias is not a column. armar must have run
		// first.
		if (!this.isDifiereLiquidacionBoolean()) {

			return "";
		}

		String result = "";

		int posicion = -1;

		for (int i = 0; i < this.diasDiferimientoCuotas[0].length; i++) {

			if (this.diasDiferimientoCuotas[0][i] == nDias) {

				posicion = i;

				break;
			}
		}

		if (posicion == -1) {

			return "";
		}

		long primo = this.diasDiferimientoCuotas[1][posicion];

		for (int j = 0; j < primos.length; j++) {

			// A prime larger than the product cannot divide it, so the scan stops there.
			if (primos[j] > primo) {

				break;
			}

			if (primo % primos[j] == 0) {

				result += ", " + (j + 1);
			}

		}

		// Decodes the product. For example, 10 gives " 1, 3": the leading comma is cut, but the
		// space after it stays.
		if (result.compareTo("") != 0) {

			return result.substring(1);
		}

		// Reached only when no prime in the table divides the product.
		return "" + primo;
	}

	/**
	 * Devuelve un entero que puede ser descompuesto en los primos que
	 * representan a las cuotas que difieren el número de días ingresado por
	 * parámetro. Si no se encuentra ese número de días, usa la primera
	 * posición.
	 * 
	 * @param nDias
	 * @return
	 */

	public Integer getCodificacionCuotasQueDifierenNDias(int nDias) {

		int result = 1;

		int posicion = -1;

		for (int i = 0; i < this.diasDiferimientoCuotas[0].length; i++) {

			if (this.diasDiferimientoCuotas[0][i] == nDias) {

				posicion = i;

				break;
			}
		}

		// An unknown nDias falls back to column 0. With zero columns, reading [1][0] throws
		// ArrayIndexOutOfBoundsException.
		if (posicion == -1) {

			posicion = 0;
			
			System.out.println("diasDiferimientoCuotas[1][0] "+diasDiferimientoCuotas[1][0]);
		}

		long primo = this.diasDiferimientoCuotas[1][posicion];

		// ListaPrecioParaLiquidar keeps this code as an Integer, so a product past the int range
		// (ten or more cuotas) is cut to its low 32 bits.
		return new Integer((int) primo);
	}

	/**
	 * cuota is 1-based; values outside 1 to 50 throw ArrayIndexOutOfBoundsException.
	 */
	public void setCuotaDiasDiferimiento(int cuota, int diasDiferimiento) {

		this.diasDiferimiento[cuota - 1] = diasDiferimiento;
	}

	public boolean validar() {
		// errores starts as ":" and each failure appends its message plus ":". A length below 2
		// therefore means nothing was appended.
		this.errores = ":";
		if (this.comArancel == null) {
			this.errores += "El arancel de comercio es un dato requerido."
					+ ":";
		} else {
			// Only negative values fail; zero passes.
			if (this.comArancel.doubleValue() < 0D) {
				this.errores += "El arancel del comercio debe ser mayor a cero."
						+ ":";
			}
		}
		if (this.fechaVigencia == null) {
			this.errores += "La fecha de vigencia es un dato requerido."
					+ ":";
		} else {
			// The date must be strictly after the current instant, so a vigencia equal to now
			// fails.
			if (!this.fechaVigencia.after(java.util.Calendar.getInstance()
					.getTime())) {
				this.errores += "La fecha de vigencia debe ser posterior al d\u00c3\u00ada actual."
						+ ":";
			}
		}
		if (this.comCiclo == null) {
			this.errores += "El ciclo del comercio es un dato requerido."
					+ ":";
		}
		if (this.comDias != null && this.comDias.intValue() < 2) {
			this.errores += "La cantidad de dias debe ser mayor a uno."
					+ ":";
		}
		// The AlmanaqueDePagos is built only to validate ciclos, dias and fechaLiquidacion. A
		// non-numeric fechaLiquidacion gives NumberFormatException and a null value gives
		// NullPointerException; each becomes a message.
		try {
			new AlmanaqueDePagos(this.getComCiclo(), this.getComDias(),
					Integer.valueOf(this.getFechaLiquidacion()));
		} catch (NumberFormatException e) {
			this.errores += "No son v\u00c3\u00a1lidos los datos introducidos en ciclos, dias y fecha."
					+ ":";
			e.printStackTrace();
		} catch (ConstructorException e2) {
			this.errores += e2.getMessage() + ":";
			e2.printStackTrace();
		} catch (NullPointerException e3) {
			this.errores += "Debe especificar la cantidad de ciclos, los dias y una fecha."
					+ ":";
		}
		if (this.errores.length() < 2)
			return true;
		else
			return false;
	}

	public boolean validarFormatoFiel() {
		// Checks only the vigencia date.
		this.errores = ":";

		if (this.fechaVigencia == null) {
			this.errores += "La fecha de vigencia es un dato requerido."
					+ ":";
		} else {
			if (!this.fechaVigencia.after(java.util.Calendar.getInstance()
					.getTime())) {
				this.errores += "La fecha de vigencia debe ser posterior al d\u00c3\u00ada actual."
						+ ":";
			}
		}

		if (this.errores.length() < 2)
			return true;
		else
			return false;
	}

	/**
	 * Valida los datos sin controlar la fecha de vigencia.
	 * 
	 * @return
	 */
	public boolean validarSinFecha() {
		// Same checks as validar, except vigencia and the comDias minimum.
		this.errores = ":";
		if (this.comArancel == null) {
			this.errores += "El arancel de comercio es un dato requerido."
					+ ":";
		} else {
			if (this.comArancel.doubleValue() < 0D) {
				this.errores += "El arancel del comercio debe ser mayor a cero."
						+ ":";
			}
		}

		if (this.comCiclo == null) {
			this.errores += "El ciclo del comercio es un dato requerido."
					+ ":";
		}

		try {
			new AlmanaqueDePagos(this.getComCiclo(), this.getComDias(),
					Integer.valueOf(this.getFechaLiquidacion()));
		} catch (NumberFormatException e) {
			this.errores += "No son v\u00c3\u00a1lidos los datos introducidos en ciclos, dias y fecha."
					+ ":";
			e.printStackTrace();
		} catch (ConstructorException e2) {
			this.errores += e2.getMessage() + ":";
			e2.printStackTrace();
		} catch (NullPointerException e3) {
			this.errores += "Debe especificar la cantidad de ciclos, los dias y una fecha."
					+ ":";
		}

		if (this.errores.length() < 2)
			return true;
		else
			return false;
	}

	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof ListaPrecioVersion) {
			ListaPrecioVersion aux = (ListaPrecioVersion) obj;
			// Compares ids only. A null id on either side equals nothing.
			if (aux.getId() != null && aux.getId().equals(this.idListaPrecioVersion))
				result = true;
		}
		return result;
	}

	public Double getComArancel() {
		return comArancel;
	}

	public void setComArancel(Double comArancel) {
		this.comArancel = comArancel;
	}

	public Integer getComCiclo() {
		return comCiclo;
	}

	public void setComCiclo(Integer comCiclo) {
		this.comCiclo = comCiclo;
	}

	public Integer getComDias() {
		return comDias;
	}

	public void setComDias(Integer comDias) {
		this.comDias = comDias;
	}

	public String getFechaLiquidacion() {
		return fechaLiquidacion;
	}

	public void setFechaLiquidacion(String fechaLiquidacion) {
		this.fechaLiquidacion = fechaLiquidacion;
	}

	public Timestamp getFechaVigencia() {
		return fechaVigencia;
	}

	public void setFechaVigencia(Timestamp fechaVigencia) {
		this.fechaVigencia = fechaVigencia;
	}

	public String getDiaMesAnioVigencia() {
		String result = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// A null fechaVigencia makes format throw NullPointerException.
		result = sdf.format(this.fechaVigencia);
		return result;
	}

	public Long getId() {
		return this.idListaPrecioVersion;
	}

	public String getLabel() {
		return null;
	}

	public String getErrores() {
		return errores;
	}

	public void setErrores(String errores) {
		this.errores = errores;
	}

	public Set getItemsListaPrecio() {
		return itemsListaPrecio;
	}

	public void setItemsListaPrecio(Set itemsListaPrecio) {
		this.itemsListaPrecio = itemsListaPrecio;
	}

	public String getDifiereLiquidacion() {
		return difiereLiquidacion;
	}

	public void setDifiereLiquidacion(String difiereLiquidacion) {
		this.difiereLiquidacion = difiereLiquidacion;
	}

	public boolean isDifiereLiquidacionBoolean() {
		try {
			// Only an exact "S" counts as deferring; null and any other value mean no deferral.
			if (this.difiereLiquidacion.compareTo("S") == 0)
				return true;
			else
				return false;
		} catch (NullPointerException e) {
			return false;
		}
	}

	public void setDifiereLiquidacionBoolean(boolean difiereLiquidacionBoolean) {
		if (difiereLiquidacionBoolean)
			this.difiereLiquidacion = "S";
		else
			this.difiereLiquidacion = "N";
	}

	public ListaPrecio getListaPrecio() {
		return listaPrecio;
	}

	public void setListaPrecio(ListaPrecio listaPrecio) {
		this.listaPrecio = listaPrecio;
	}

	public Long getIdListaPrecioVersion() {
		return idListaPrecioVersion;
	}

	public void setIdListaPrecioVersion(Long idListaPrecioVersion) {
		this.idListaPrecioVersion = idListaPrecioVersion;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	public int compareTo(Object arg0) {
		// Orders by fechaVigencia. Any exception, including a null date or an argument of another
		// type, makes the pair compare as equal.
		try {
			if (this.getFechaVigencia().before(
					((ListaPrecioVersion) arg0).getFechaVigencia()))
				return -1;
			else if ((this.getFechaVigencia()
					.after(((ListaPrecioVersion) arg0).getFechaVigencia())))
				return 1;
			else
				return 0;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Recibe una lista de calendarios que representan días de cierres de fecha
	 * de liquidación, posteriores a la lista de precio en cuestión, y las usa
	 * para calcular las fechas de la próxima cierre de liquidación para la lista
	 * de precios.
	 *
	 * @param listaDiasCierres
	 * @return
	 * @throws ListaPrecioVersionException
	 */
	public ListaPrecioParaLiquidar[] prepararProximaLiquidacion(
			List listaDiasCierres,ListaPrecioParaLiquidarService listaPrecioParaLiquidarService
			) throws ListaPrecioVersionException, ParseException {
		
		System.out.println("Lista de precio a preparar:"+listaPrecio.getIdListaprecios());
		
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");

		// Optimista
		int columna = 0;

		ListaPrecioParaLiquidar[] liquidacionesFuturas = null;

		// armar must run first, since the matrix width decides how many entries are built.
		this.armar();

		int i = 1;

		Date[] fechasLiquidacion = new Date[this.diasDiferimientoCuotas[0].length];
		for (int m = 0; m < fechasLiquidacion.length; m++) {
			fechasLiquidacion[m] = null;
		}

		int diasDistintosDeLaLista = this.diasDiferimientoCuotas[0].length;

		// The branch follows the deferral flag of the lista's current version, while armar
		// filtered items with this object's own flag.
		if (!this.getListaPrecio().getVersionVigente().isDifiereLiquidacionBoolean()) {

			liquidacionesFuturas = new ListaPrecioParaLiquidar[1];

			// armo la matriz
			int[][] matrizDiasCierres = new int[2][this.comCiclo.intValue()];
			// Row 0 holds each cycle's closing day and row 1 the closing day plus comDias, on a
			// 30-day-month scale where values above 30 spill into the next month. listaDiasCierres
			// needs at least comCiclo entries.
			for (int cic = 0; cic < this.comCiclo.intValue(); cic++) {
				matrizDiasCierres[0][cic] = ((AlmanaqueDePagos.FechasLiquidacionPago) listaDiasCierres
						.get(cic)).getFechaLiquidacion();
				matrizDiasCierres[1][cic] = matrizDiasCierres[0][cic]
						+ this.comDias.intValue();
			}

			// Calculo la fecha a partir de la cual parto.
			Calendar fechaDeHoy = Calendar.getInstance();

			int diaActual = fechaDeHoy.get(Calendar.DAY_OF_MONTH);

			// determino el siguiente mes
			if (diaActual > matrizDiasCierres[1][0]) {
				// With closings 10 and 25 and comDias 5, row 1 is 15, 30. On the 20th the first
				// value above 20 is column 1. If today is past every row 1 value, column 0 stays.
				for (int col = 0; col < matrizDiasCierres[1].length; col++) {
					if (diaActual < matrizDiasCierres[1][col]) {
						columna = col;
						break;
					}
				}

			} else {

				// On or before the first liquidation day, today is pushed past row 1 column 0 by
				// whole 30-day blocks. A later column is taken only if it is closer than column 0.
				// Example: on the 5th with row 1 = 15, 30 the pushed day is 35, no value is above
				// it, and column 0 stays.
				int diaActualDesplazado = diaActual
						+ (Integer.valueOf(matrizDiasCierres[1][0] / 30)
								.intValue() + 1) * 30;

				int diferenciaInicial = matrizDiasCierres[1][0] - diaActual;

				for (int col = 0; col < matrizDiasCierres[1].length; col++) {
					if (diaActualDesplazado < matrizDiasCierres[1][col]) {
						if ((matrizDiasCierres[1][col] - diaActualDesplazado) < diferenciaInicial) {
							columna = col;
							break;
						} else {
							columna = 0;
						}
					}

				}

			}

			int fechaCierreDia = matrizDiasCierres[0][columna];

			// Modulo 30 brings a next-month day back into range, with 0 meaning the 30th. Closing
			// 25 plus 10 days gives 35, that is the 5th. Since 5 is below 25, the closing is then
			// placed one month before the liquidation.
			int fechaLiquidacionDia = matrizDiasCierres[1][columna] % 30;
			if (fechaLiquidacionDia == 0)
				fechaLiquidacionDia = 30;

			boolean sumoMesFechaLiquidacion = false;

			boolean restoMesFechaCierre = false;

			boolean restoMesFechaInicio = false;

			// si el día actual supera al día de liquidación, entonces la
			// liquidación pasa al mes siguiente
			if (diaActual > fechaLiquidacionDia) {
				sumoMesFechaLiquidacion = true;
			}

			// si la fecha de liquidacion es menor a la de cierre entonces
			// resto un mes para el cierre.
			if (fechaLiquidacionDia < matrizDiasCierres[0][columna]) {
				restoMesFechaCierre = true;
			}

			if (sumoMesFechaLiquidacion) {
				fechaDeHoy.add(Calendar.MONTH, 1);
			}

			// si el mes es febrero y se liquida el 30 de febrero entonces pongo
			// como último dia del mes de febrero
			if (fechaDeHoy.get(Calendar.MONTH) == 1
					&& fechaLiquidacionDia > fechaDeHoy
							.getActualMaximum(Calendar.DAY_OF_MONTH))
				fechaDeHoy.set(Calendar.DAY_OF_MONTH, fechaDeHoy
						.getActualMaximum(Calendar.DAY_OF_MONTH));
			else
				fechaDeHoy.set(Calendar.DAY_OF_MONTH, fechaLiquidacionDia);
			// aca tengo mi fecha de liquidacion
			Date fechaLiquidacion = fechaDeHoy.getTime();

			// Calculo la fecha de cierre.
			Calendar paraElCierre = Calendar.getInstance();

			paraElCierre.setTime(fechaLiquidacion);

			if (restoMesFechaCierre)
				paraElCierre.add(Calendar.MONTH, -1);

			if (paraElCierre.get(Calendar.MONTH) == 1
					&& fechaCierreDia > paraElCierre
							.getActualMaximum(Calendar.DAY_OF_MONTH))
				paraElCierre.set(Calendar.DAY_OF_MONTH, paraElCierre
						.getActualMaximum(Calendar.DAY_OF_MONTH));
			else
				paraElCierre.set(Calendar.DAY_OF_MONTH, fechaCierreDia);

			// aca tengo mi fecha de cierre
			Date fechaCierre = paraElCierre.getTime();

			// With comCiclo 2 the cycle is 15 days, so a closing on the 10th gives a start day of
			// -5. That is moved to the 25th of the previous month.
			int diasEntreCiclos = 30 / this.comCiclo.intValue();

			int fechaInicioDia = fechaCierreDia - diasEntreCiclos;

			// A start day of exactly 0 is not shifted. The lenient Calendar then puts it on the
			// last day of the previous month.
			if (fechaInicioDia < 0) {
				restoMesFechaInicio = true;
				fechaInicioDia += 30;
			}

			// Calculo la fecha de Inicio.
			Calendar paraElInicio = Calendar.getInstance();

			paraElInicio.setTime(fechaCierre);

			if (restoMesFechaInicio)
				paraElInicio.add(Calendar.MONTH, -1);

			if (paraElInicio.get(Calendar.MONTH) == 1
					&& fechaInicioDia > paraElInicio
							.getActualMaximum(Calendar.DAY_OF_MONTH))
				paraElInicio.set(Calendar.DAY_OF_MONTH, paraElInicio
						.getActualMaximum(Calendar.DAY_OF_MONTH));
			else
				paraElInicio.set(Calendar.DAY_OF_MONTH, fechaInicioDia);
			// aca tengo mi fecha de inicio
			Date fechaInicio = paraElInicio.getTime();

			// Formatting and parsing with dd/MM/yyyy drops the time of day, so the start, closing
			// and liquidation dates are all at midnight.
			String fec = formatoDelTexto.format(fechaLiquidacion);
			Date fecha=null;
			try {
				fecha = formatoDelTexto.parse(fec);
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
			int cantidadDeDiasDistintos = this.diasDiferimientoCuotas[0].length;
			
			System.out.println("metodo ListaPrecioParaLiquidar: ");
			System.out.println("cantidadDeDiasDistintos: "+cantidadDeDiasDistintos);

			ListaPrecioParaLiquidar listaALiquidar = new ListaPrecioParaLiquidar(
					this.getListaPrecio(), formatoDelTexto
							.parse(formatoDelTexto.format(fechaInicio)),
					formatoDelTexto.parse(formatoDelTexto.format(fechaCierre)),
					fecha, 0);

			// The returned array is not stored in liquidacionesAFuturo, so
			// getProximaFechaDeLiquidacion does not see it.
			liquidacionesFuturas[0] = listaALiquidar;

			return liquidacionesFuturas;
		} else {

			int cantidadDeDiasDistintos = this.diasDiferimientoCuotas[0].length;
			
			System.out.println("metodo ListaPrecioParaLiquidarj: ");
			System.out.println("cantidadDeDiasDistintosj: "+cantidadDeDiasDistintos);

			liquidacionesFuturas = new ListaPrecioParaLiquidar[cantidadDeDiasDistintos];
			
			for (int j = 0; j < cantidadDeDiasDistintos; j++) {
				
				// Optimista
				columna = 0;
				
				// Armo la matriz
				int[][] matrizDiasCierres = new int[2][this.comCiclo.intValue()];
				for (int cic = 0; cic < this.comCiclo.intValue(); cic++) {
					matrizDiasCierres[0][cic] = ((AlmanaqueDePagos.FechasLiquidacionPago) listaDiasCierres
							.get(cic)).getFechaLiquidacion();
					matrizDiasCierres[1][cic] = matrizDiasCierres[0][cic]
							+ (int) this.diasDiferimientoCuotas[0][j];
				}

				// Calculo la fecha a partir de la cual parto.
				Calendar fechaDeHoy = Calendar.getInstance();

				int diaActual = fechaDeHoy.get(Calendar.DAY_OF_MONTH);

				// Determino el siguiente mes
				if (diaActual > matrizDiasCierres[1][0]) {
					for (int col = 0; col < matrizDiasCierres[1].length; col++) {
						if (diaActual < matrizDiasCierres[1][col]) {
							columna = col;
							break;
						}
					}

				} else {

					int diaActualDesplazado = diaActual
							+ (Integer.valueOf(matrizDiasCierres[1][0] / 30)
									.intValue() + 1) * 30;

					int diferenciaInicial = matrizDiasCierres[1][0] - diaActual;

					for (int col = 0; col < matrizDiasCierres[1].length; col++) {
						if (diaActualDesplazado < matrizDiasCierres[1][col]) {
							if ((matrizDiasCierres[1][col] - diaActualDesplazado) < diferenciaInicial) {
								columna = col;
								break;
							} else {
								columna = 0;
							}
						}

					}

				}

				int fechaCierreDia = matrizDiasCierres[0][columna];

				int fechaLiquidacionDia = matrizDiasCierres[1][columna] % 30;
				if (fechaLiquidacionDia == 0)
					fechaLiquidacionDia = 30;

				boolean sumoMesFechaLiquidacion = false;

				boolean restoMesFechaCierre = false;

				boolean restoMesFechaInicio = false;

				// Si el día actual supera al día de liquidación, entonces la
				// liquidación pasa al mes siguiente
				if (diaActual > fechaLiquidacionDia) {
					sumoMesFechaLiquidacion = true;
				}

				// Si la fecha de liquidacion es menor a la de cierre entonces
				// resto un mes para el cierre.
				if (fechaLiquidacionDia < matrizDiasCierres[0][columna]) {
					restoMesFechaCierre = true;
				}

				if (sumoMesFechaLiquidacion) {
					fechaDeHoy.add(Calendar.MONTH, 1);
				}

				// si el mes es febrero y se liquida el 30 de febrero entonces pongo
				// como último dia del mes de febrero
				if (fechaDeHoy.get(Calendar.MONTH) == 1
						&& fechaLiquidacionDia > fechaDeHoy
								.getActualMaximum(Calendar.DAY_OF_MONTH))
					fechaDeHoy.set(Calendar.DAY_OF_MONTH, fechaDeHoy
							.getActualMaximum(Calendar.DAY_OF_MONTH));
				else
					fechaDeHoy.set(Calendar.DAY_OF_MONTH, fechaLiquidacionDia);

				// Aca tengo mi fecha de liquidacion
				Date fechaLiquidacion = fechaDeHoy.getTime();

				// Calculo la fecha de cierre.
				Calendar paraElCierre = Calendar.getInstance();

				paraElCierre.setTime(fechaLiquidacion);

				if (restoMesFechaCierre)
					paraElCierre.add(Calendar.MONTH, -1);

				if (paraElCierre.get(Calendar.MONTH) == 1
						&& fechaCierreDia > paraElCierre
								.getActualMaximum(Calendar.DAY_OF_MONTH))
					paraElCierre.set(Calendar.DAY_OF_MONTH, paraElCierre
							.getActualMaximum(Calendar.DAY_OF_MONTH));
				else
					paraElCierre.set(Calendar.DAY_OF_MONTH, fechaCierreDia);

				// Aca tengo mi fecha de cierre
				Date fechaCierre = paraElCierre.getTime();

				int diasEntreCiclos = 30 / this.comCiclo.intValue();

				int fechaInicioDia = fechaCierreDia - diasEntreCiclos;

				if (fechaInicioDia < 0) {
					restoMesFechaInicio = true;
					fechaInicioDia += 30;
				}

				// Calculo la fecha de Inicio.
				Calendar paraElInicio = Calendar.getInstance();

				paraElInicio.setTime(fechaCierre);

				if (restoMesFechaInicio)
					paraElInicio.add(Calendar.MONTH, -1);

				if (paraElInicio.get(Calendar.MONTH) == 1
						&& fechaInicioDia > paraElInicio
								.getActualMaximum(Calendar.DAY_OF_MONTH))
					paraElInicio.set(Calendar.DAY_OF_MONTH, paraElInicio
							.getActualMaximum(Calendar.DAY_OF_MONTH));
				else
					paraElInicio.set(Calendar.DAY_OF_MONTH, fechaInicioDia);
				// Aca tengo mi fecha de inicio
				Date fechaInicio = paraElInicio.getTime();	

				String fec = formatoDelTexto.format(fechaLiquidacion);
				Date fecha=null;
				try {
					fecha = formatoDelTexto.parse(fec);
				} catch (ParseException ex) {
					ex.printStackTrace();
				}
				
				// Here the last argument is the deferral day count of column j. The void overloads
				// pass the prime product of row 1 instead, which is what
				// getProximaFechaDeLiquidacion decodes.
				ListaPrecioParaLiquidar listaALiquidar = new ListaPrecioParaLiquidar(
						this.getListaPrecio(), formatoDelTexto
								.parse(formatoDelTexto.format(fechaInicio)),
						formatoDelTexto.parse(formatoDelTexto
								.format(fechaCierre)), fecha,
						(int) this.diasDiferimientoCuotas[0][j]);
				
				liquidacionesFuturas[j] = listaALiquidar;
			}
		}
		return liquidacionesFuturas;
	}

	/**
	 * Recibe una lista de calendarios que representan días de cierres de fecha
	 * de liquidación. Usadas anteriormente por el proceso de conciliación,
	 * ahora en desuso.
	 * 
	 * @param listaDiasCierres
	 * @throws ListaPrecioVersionException
	 * @throws ArrayIndexOutOfBoundsException
	 */
	@Deprecated
	public void prepararProximaLiquidacionConciliacion(List listaDiasCierres)
			throws ListaPrecioVersionException,
			ArrayIndexOutOfBoundsException {

		// Optimista
		ListaPrecioParaLiquidar[] liquidacionesFuturas = null;

		this.armar();
		int i = 1;
		Date[] fechasLiquidacion = new Date[this.diasDiferimientoCuotas[0].length];
		for (int m = 0; m < fechasLiquidacion.length; m++) {
			fechasLiquidacion[m] = null;
		}

		// Nro de fechas distintas a liquidar.
		int diasDistintosDeLaLista = this.diasDiferimientoCuotas[0].length;

		// Calculo la ultima la fecha de cierre en curso.
		Calendar ultimoCierre = Calendar.getInstance();
		int diaActual = ultimoCierre.get(Calendar.DAY_OF_MONTH);
		// 1- Hay dos casos: 1- que lo fuere proximo o 2- de que ya haya
		// pasado.. si ya pasó entonces se paso al mes anterior
		boolean restoMes = true;
		int diaDeFin = ((AlmanaqueDePagos.FechasLiquidacionPago) listaDiasCierres
				.get(listaDiasCierres.size() - 1)).getFechaLiquidacion();
		ultimoCierre.set(Calendar.DAY_OF_MONTH, diaDeFin);
		for (int j = listaDiasCierres.size() - 1; j > -1; j--) {
			if (diaActual > ((AlmanaqueDePagos.FechasLiquidacionPago) listaDiasCierres
					.get(j)).getFechaLiquidacion().intValue()) {
				diaDeFin = ((AlmanaqueDePagos.FechasLiquidacionPago) listaDiasCierres
						.get(j)).getFechaLiquidacion();
				ultimoCierre.set(Calendar.DAY_OF_MONTH, diaDeFin);
				restoMes = false;
				break;
			}
		}
		// Cuando no encuentro ningún cierre anterior al día actual, el último
		// cierre fue en el mes anterior.
		if (restoMes) {
			ultimoCierre.add(Calendar.MONTH, -1);
		}

		// 1- Caso de que difiera la liquidación.

		if (this.isDifiereLiquidacionBoolean()) {

			int cantidadDeDiasDistintos = this.diasDiferimientoCuotas[0].length;

			liquidacionesFuturas = new ListaPrecioParaLiquidar[cantidadDeDiasDistintos];

			for (int j = 0; j < cantidadDeDiasDistintos; j++) {

				Calendar cal = Calendar.getInstance();
				cal.setTime(ultimoCierre.getTime());

				if (cal.get(Calendar.DAY_OF_MONTH)
						+ this.diasDiferimientoCuotas[0][j] > cal
						.getActualMaximum(Calendar.DAY_OF_MONTH)
						&& cal.getActualMaximum(Calendar.DAY_OF_MONTH) == 31) {
					cal.add(Calendar.DATE,
							(int) this.diasDiferimientoCuotas[0][j] + 1);
				} else {
					cal.add(Calendar.DATE, (int) this.diasDiferimientoCuotas[0][j]);
				}

				Calendar calendarioInicio = Calendar.getInstance();
				calendarioInicio.setTime(ultimoCierre.getTime());

				int diasEntrePeriodo;
				if ((diaDeFin - 30 / this.comCiclo.intValue()) > 0) {
					diasEntrePeriodo = 30 / this.comCiclo.intValue() - 1;
				} else {
					if (ultimoCierre.get(Calendar.MONTH) == 1
							|| ultimoCierre.get(Calendar.MONTH) == 3
							|| ultimoCierre.get(Calendar.MONTH) == 5
							|| ultimoCierre.get(Calendar.MONTH) == 8
							|| ultimoCierre.get(Calendar.MONTH) == 10
							|| ultimoCierre.get(Calendar.MONTH) == 12) {

						diasEntrePeriodo = 30 / this.comCiclo.intValue();

					} else {

						diasEntrePeriodo = 30 / this.comCiclo.intValue() - 1;
					}

				}

				calendarioInicio.add(Calendar.DAY_OF_MONTH, -diasEntrePeriodo);

				ListaPrecioParaLiquidar listaALiquidar = new ListaPrecioParaLiquidar(
						this.getListaPrecio(), calendarioInicio.getTime(),
						ultimoCierre.getTime(), cal.getTime(),
						(int) this.diasDiferimientoCuotas[1][j]);

				liquidacionesFuturas[j] = listaALiquidar;

			}
			// Guardo el período de la primera liquidación.
			if (liquidacionesFuturas.length > 0
					&& liquidacionesFuturas[0] != null) {
				// Besides the setters, this is the only place that fills the period dates read by
				// getFechaInicioLiquidacion and getFechaFinLiquidacion.
				this.setFechaInicioPeriodoLiq(liquidacionesFuturas[0]
						.getFechaInicio());
				this.setFechaFinPeriodoLiq(liquidacionesFuturas[0]
						.getFechaCierre());
			}
		} else {

			Calendar calAux = Calendar.getInstance();
			calAux.setTime(ultimoCierre.getTime());

			liquidacionesFuturas = new ListaPrecioParaLiquidar[1];

			Calendar calendarioInicio = Calendar.getInstance();
			calendarioInicio.setTime(ultimoCierre.getTime());

			int diasEntrePeriodo;
			if ((diaDeFin - 30 / this.comCiclo.intValue()) > 0) {
				diasEntrePeriodo = 30 / this.comCiclo.intValue() - 1;
			} else {
				if (ultimoCierre.get(Calendar.MONTH) == 1
						|| ultimoCierre.get(Calendar.MONTH) == 3
						|| ultimoCierre.get(Calendar.MONTH) == 5
						|| ultimoCierre.get(Calendar.MONTH) == 8
						|| ultimoCierre.get(Calendar.MONTH) == 10
						|| ultimoCierre.get(Calendar.MONTH) == 12) {

					diasEntrePeriodo = 30 / this.comCiclo.intValue();

				} else {

					diasEntrePeriodo = 30 / this.comCiclo.intValue() - 1;
				}

			}

			calendarioInicio.add(Calendar.DAY_OF_MONTH, -diasEntrePeriodo);

			// calAux.getTime() is read before calAux is moved, so this entry's liquidation date is
			// the closing date. The block below only detects lists without cuota items.
			ListaPrecioParaLiquidar listaALiquidar = new ListaPrecioParaLiquidar(
					this.getListaPrecio(), calendarioInicio.getTime(),
					ultimoCierre.getTime(), calAux.getTime(), 0);

			liquidacionesFuturas[0] = listaALiquidar;
			// Guardo el período de la única liquidación.
			this.setFechaInicioPeriodoLiq(listaALiquidar.getFechaInicio());
			this.setFechaFinPeriodoLiq(listaALiquidar.getFechaCierre());
			// Sin items de cuotas no hay días de diferimiento.
			try {

				if (calAux.get(Calendar.DAY_OF_MONTH)
						+ this.diasDiferimientoCuotas[0][0] > calAux
						.getActualMaximum(Calendar.DAY_OF_MONTH)
						&& calAux.getActualMaximum(Calendar.DAY_OF_MONTH) == 31) {
					calAux.add(Calendar.DATE,
							(int) this.diasDiferimientoCuotas[0][0] + 1);
				} else {
					calAux.add(Calendar.DATE, (int) this.diasDiferimientoCuotas[0][0]);
				}
			} catch (NullPointerException e) {
				throw new ListaPrecioVersionException(
						"Error: La lista de precio "
								+ this.getListaPrecio().getIdListaprecios()
								+ ": "
								+ this.getListaPrecio().getDescripcion()
								+ " no presenta items de cuotas.");
			}

			catch (ArrayIndexOutOfBoundsException e) {

				throw new ListaPrecioVersionException(
						"Error: La lista de precio "
								+ this.getListaPrecio().getIdListaprecios()
								+ ": "
								+ this.getListaPrecio().getDescripcion()
								+ " no presenta items de cuotas.");

			}

		}

		this.liquidacionesAFuturo = liquidacionesFuturas;
	}

	/*
	 * Calcula las próximas listas a liquidar a partir del último cierre.
	 * 
	 * @param listaDiasCierres
	 *            Los días de cierre de las liquidaciones previstos por el
	 *            periodo de tiempo de la lista de precio.
	 * 
	 * @throws ListaPrecioVersionException
	 */

	public void prepararProximaLiquidacion(List listaDiasCierres)
			throws ListaPrecioVersionException,
			ArrayIndexOutOfBoundsException {

		// Optimista
		ListaPrecioParaLiquidar[] liquidacionesFuturas = null;

		this.armar();
		int i = 1;
		Date[] fechasLiquidacion = new Date[this.diasDiferimientoCuotas[0].length];
		for (int m = 0; m < fechasLiquidacion.length; m++) {
			fechasLiquidacion[m] = null;
		}

		// Nro de fechas distintas a liquidar.
		int diasDistintosDeLaLista = this.diasDiferimientoCuotas[0].length;

		// Calculo la ultima la fecha de cierre en curso.
		Calendar ultimoCierre = Calendar.getInstance();
		int diaActual = ultimoCierre.get(Calendar.DAY_OF_MONTH);
		// 1- Hay dos casos: 1- que lo fuere proximo o 2- de que ya haya
		// pasado.. si ya pasó entonces se paso al mes anterior
		boolean restoMes = true;
		// Scanning from the end takes the first closing day strictly before today, which for an
		// ascending list is the latest one. Example: with closings 10 and 25, on the 18th it is
		// the 10th of this month. On the 5th none qualifies, so the 25th of the previous month is
		// used.
		int diaDeFin = ((AlmanaqueDePagos.FechasLiquidacionPago) listaDiasCierres
				.get(listaDiasCierres.size() - 1)).getFechaLiquidacion();
		ultimoCierre.set(Calendar.DAY_OF_MONTH, diaDeFin);
		for (int j = listaDiasCierres.size() - 1; j > -1; j--) {
			if (diaActual > ((AlmanaqueDePagos.FechasLiquidacionPago) listaDiasCierres
					.get(j)).getFechaLiquidacion().intValue()) {
				diaDeFin = ((AlmanaqueDePagos.FechasLiquidacionPago) listaDiasCierres
						.get(j)).getFechaLiquidacion();
				ultimoCierre.set(Calendar.DAY_OF_MONTH, diaDeFin);
				restoMes = false;
				break;
			}
		}
		// Cuando no encuentro ningún cierre anterior al día actual, el último
		// cierre fue en el mes anterior.
		if (restoMes) {
			ultimoCierre.add(Calendar.MONTH, -1);
		}

		// 1- Caso de que difiera la liquidación.

		if (this.isDifiereLiquidacionBoolean()) {

			int cantidadDeDiasDistintos = this.diasDiferimientoCuotas[0].length;

			liquidacionesFuturas = new ListaPrecioParaLiquidar[cantidadDeDiasDistintos];

			for (int j = 0; j < cantidadDeDiasDistintos; j++) {

				Calendar cal = Calendar.getInstance();
				cal.setTime(ultimoCierre.getTime());

				// getActualMaximum(DAY_OF_MONTH) is the length of the closing's month. So one
				// extra day is added only in a 31-day month when closing day plus deferral passes
				// 31: the 25th plus 10 days moves 11 days.
				if (cal.get(Calendar.DAY_OF_MONTH)
						+ this.diasDiferimientoCuotas[0][j] > cal
						.getActualMaximum(Calendar.DAY_OF_MONTH)
						&& cal.getActualMaximum(Calendar.DAY_OF_MONTH) == 31) {
					cal.add(Calendar.DATE,
							(int) this.diasDiferimientoCuotas[0][j] + 1);
				} else {
					cal.add(Calendar.DATE, (int) this.diasDiferimientoCuotas[0][j]);
				}

				Calendar calendarioInicio = Calendar.getInstance();
				calendarioInicio.setTime(ultimoCierre.getTime());

				int diasEntrePeriodo;
				// With comCiclo 2 and a closing on the 25th, 25 - 15 > 0, so the start is 14 days
				// earlier, the 11th. Otherwise, in MONTH values 1, 3, 5, 8 and 10 (0-based:
				// February, April, June, September, November) the start is 30 / comCiclo days
				// back. In other months it is one day less.
				if ((diaDeFin - 30 / this.comCiclo.intValue()) > 0) {
					diasEntrePeriodo = 30 / this.comCiclo.intValue() - 1;
				} else {
					if (ultimoCierre.get(Calendar.MONTH) == 1
							|| ultimoCierre.get(Calendar.MONTH) == 3
							|| ultimoCierre.get(Calendar.MONTH) == 5
							|| ultimoCierre.get(Calendar.MONTH) == 8
							|| ultimoCierre.get(Calendar.MONTH) == 10
							|| ultimoCierre.get(Calendar.MONTH) == 12) {

						diasEntrePeriodo = 30 / this.comCiclo.intValue();

					} else {

						diasEntrePeriodo = 30 / this.comCiclo.intValue() - 1;
					}

				}

				calendarioInicio.add(Calendar.DAY_OF_MONTH, -diasEntrePeriodo);

				// The last argument is the prime product of the cuotas sharing this deferral,
				// decoded by getProximaFechaDeLiquidacion.
				ListaPrecioParaLiquidar listaALiquidar = new ListaPrecioParaLiquidar(
						this.getListaPrecio(), calendarioInicio.getTime(),
						ultimoCierre.getTime(), cal.getTime(),
						(int) this.diasDiferimientoCuotas[1][j]);

				liquidacionesFuturas[j] = listaALiquidar;

			}

		} else {

			Calendar calAux = Calendar.getInstance();
			calAux.setTime(ultimoCierre.getTime());

			// Sin items de cuotas no hay días de diferimiento.
			try {

				// With no kept items armar leaves zero columns, so reading [0][0] throws. That is
				// reported as a list without cuota items.
				if (calAux.get(Calendar.DAY_OF_MONTH)
						+ this.diasDiferimientoCuotas[0][0] > calAux
						.getActualMaximum(Calendar.DAY_OF_MONTH)
						&& calAux.getActualMaximum(Calendar.DAY_OF_MONTH) == 31) {
					calAux.add(Calendar.DATE,
							(int) this.diasDiferimientoCuotas[0][0] + 1);
				} else {
					calAux.add(Calendar.DATE, (int) this.diasDiferimientoCuotas[0][0]);
				}
			} catch (NullPointerException e) {
				throw new ListaPrecioVersionException(
						"Error: La lista de precio "
								+ this.getListaPrecio().getIdListaprecios()
								+ ": "
								+ this.getListaPrecio().getDescripcion()
								+ " no presenta items de cuotas.");
			}

			catch (ArrayIndexOutOfBoundsException e) {

				throw new ListaPrecioVersionException(
						"Error: La lista de precio "
								+ this.getListaPrecio().getIdListaprecios()
								+ ": "
								+ this.getListaPrecio().getDescripcion()
								+ " no presenta items de cuotas.");

			}

			// Sólo se prepara la liquidación si hoy cae entre el último
			// cierre y la fecha de liquidación.

			if (Calendar.getInstance().after(ultimoCierre)
					&& Calendar.getInstance().before(calAux)) {

				// This entry is built only when now is after ultimoCierre and before the
				// liquidation date. Otherwise liquidacionesAFuturo ends up null, and
				// getProximaFechaDeLiquidacion then throws NullPointerException.
				liquidacionesFuturas = new ListaPrecioParaLiquidar[1];

				Calendar calendarioInicio = Calendar.getInstance();
				calendarioInicio.setTime(ultimoCierre.getTime());

				int diasEntrePeriodo;
				if ((diaDeFin - 30 / this.comCiclo.intValue()) > 0) {
					diasEntrePeriodo = 30 / this.comCiclo.intValue() - 1;
				} else {
					if (ultimoCierre.get(Calendar.MONTH) == 1
							|| ultimoCierre.get(Calendar.MONTH) == 3
							|| ultimoCierre.get(Calendar.MONTH) == 5
							|| ultimoCierre.get(Calendar.MONTH) == 8
							|| ultimoCierre.get(Calendar.MONTH) == 10
							|| ultimoCierre.get(Calendar.MONTH) == 12) {

						diasEntrePeriodo = 30 / this.comCiclo.intValue();

					} else {

						diasEntrePeriodo = 30 / this.comCiclo.intValue() - 1;
					}

				}

				calendarioInicio.add(Calendar.DAY_OF_MONTH, -diasEntrePeriodo);

				ListaPrecioParaLiquidar listaALiquidar = new ListaPrecioParaLiquidar(
						this.getListaPrecio(), calendarioInicio.getTime(),
						ultimoCierre.getTime(), calAux.getTime(), 0);

				liquidacionesFuturas[0] = listaALiquidar;
			}

		}

		// Stores the result for getProximaFechaDeLiquidacion; each call replaces the previous one.
		this.liquidacionesAFuturo = liquidacionesFuturas;
	}

	/**
	 * Devuelve la proxima fecha de liquidacion según la cuota.
	 * 
	 * @param cuota
	 * @return
	 */

	public Date getProximaFechaDeLiquidacion(int cuota) {

		if (isDifiereLiquidacionBoolean()) {

			// Needs a run of a void prepararProximaLiquidacion overload first, and cuota must be 1
			// to 50. It returns the date of the first entry whose product the cuota's prime
			// divides, or null if none does.
			int primoRepresentaCuota = primos[cuota - 1];

			for (int j = 0; j < this.liquidacionesAFuturo.length; j++) {

				if ((liquidacionesAFuturo[j].getCuotas().intValue() % primoRepresentaCuota) == 0) {

					return this.liquidacionesAFuturo[j]
							.getFechaLiquidacion();
				}
			}

			return null;
		} else {
			// La unica posible es cero.
			return this.liquidacionesAFuturo[0].getFechaLiquidacion();
		}
	}

	public String getFechaInicioLiquidacion() {
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		// Throws NullPointerException while fechaInicioPeriodoLiq is null.
		return formato.format(this.fechaInicioPeriodoLiq);
	}

	public String getFechaFinLiquidacion() {
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		return formato.format(this.fechaFinPeriodoLiq);
	}

	public Date getFechaFinPeriodoLiq() {
		return fechaFinPeriodoLiq;
	}

	public void setFechaFinPeriodoLiq(Date fechaFinPeriodoLiq) {
		this.fechaFinPeriodoLiq = fechaFinPeriodoLiq;
	}

	public Date getFechaInicioPeriodoLiq() {
		return fechaInicioPeriodoLiq;
	}

	public void setFechaInicioPeriodoLiq(Date fechaInicioPeriodoLiq) {
		this.fechaInicioPeriodoLiq = fechaInicioPeriodoLiq;
	}

	public Double getTemFiel() {
		return temFiel;
	}

	public void setTemFiel(Double temFiel) {
		this.temFiel = temFiel;
	}

	public Double getTnaFiel() {
		return tnaFiel;
	}

	public void setTnaFiel(Double tnaFiel) {
		this.tnaFiel = tnaFiel;
	}

	public Set getDetallesListaPrecio() {
		return detallesListaPrecio;
	}

	public void setDetallesListaPrecio(Set detallesListaPrecio) {
		this.detallesListaPrecio = detallesListaPrecio;
	}

	public String getEntradaTNA() {
		return entradaTNA;
	}

	public void setEntradaTNA(String entradaTNA) {
		this.entradaTNA = entradaTNA;
	}

	/**
	 * Devuelve los días de diferimiento de una cuota. Si no difiere la
	 * liquidación entonces devuelve cero y si no declara ese día de diferimiento
	 * entonces devuelve 1.
	 * @param cuota
	 * @return
	 */

	public int getDiasDiferimientoDeCuota(int cuota) {

		if (isDifiereLiquidacionBoolean()) {

			// Rebuilds the matrix on every call. It returns 1 when no column holds the cuota. With
			// deferral on, that includes cuotas whose items have zero days, since armar drops
			// them.
			this.armar();

			int primoCuota = primos[cuota - 1];

			for (int h = 0; h < this.diasDiferimientoCuotas[1].length; h++) {

				if ((this.diasDiferimientoCuotas[1][h] % primoCuota) == 0) {

					return (int) this.diasDiferimientoCuotas[0][h];
				}
			}

			return 1;
		} else
			return 0;
	}
	
	public Date getProximaFechaDeFacturacion(int ciclos, int fecha, int dias,
			int cuota) {
		// Uses the current instant as the reference.
		return this.getProximaFechaDeFacturacion(ciclos, fecha, dias, cuota,
				Calendar.getInstance());
	}

	/**
	 * Obtiene la próxima fecha de facturación a partir del primer cierre
	 * posterior a la fecha dada, sumándole los días de la lista o los días de
	 * diferimiento de la cuota.
	 * 
	 * @param ciclos
	 * @param fecha
	 * @param dias
	 * @param cuota
	 * @param calendario
	 * @return
	 */
	public Date getProximaFechaDeFacturacion(int ciclos, int fecha, int dias,
			int cuota, Calendar calendario) {

		// Under deferral this also rebuilds the matrix through armar.
		int diasDifiereCuota = this.getDiasDiferimientoDeCuota(cuota);

		Timestamp fechas[] = new Timestamp[ciclos];
		List diasDePago = new ArrayList();

		try {

			// The almanac is built with 1 as its dias argument, and only its closing days are
			// used. If the constructor fails, the list stays empty.
			AlmanaqueDePagos almanaque = new AlmanaqueDePagos(ciclos,1, fecha);

			diasDePago = almanaque.getFechasDePagoComoLista();

		} catch (ConstructorException e) {

			e.printStackTrace();

		}

		Calendar calendar = Calendar.getInstance();

		calendar.setTime(calendario.getTime());

		for (int i = 0; i < diasDePago.size(); i++) {

			// Each element is replaced in place by a two-digit day String for Timestamp.valueOf.
			// Each index is read as FechasLiquidacionPago once, before it is overwritten, so after
			// this loop the list holds only Strings.
			if (((String.valueOf(((AlmanaqueDePagos.FechasLiquidacionPago)diasDePago.get(i))
					.getFechaLiquidacion())).length()) == 1) {

				diasDePago.set(i, "0"
						+ ((AlmanaqueDePagos.FechasLiquidacionPago)diasDePago.get(i)).getFechaLiquidacion());

			} else {

				// Vale para correr también el ultimo día del mes
				int diaA = ((AlmanaqueDePagos.FechasLiquidacionPago)diasDePago.get(i)).getFechaLiquidacion();

				Calendar cale = Calendar.getInstance();
				cale.setTime(calendario.getTime());

				// Only in February is a closing day past the month's end clamped, judged by
				// calendario's month: a 30th becomes the 28th or 29th.
				if (cale.get(Calendar.MONTH) == 1
						&& diaA > cale
								.getActualMaximum(Calendar.DAY_OF_MONTH)) {

					diaA = cale
							.getActualMaximum(Calendar.DAY_OF_MONTH);

				}
				diasDePago.set(i, diaA + "");
			}

			String mes = "";

			if ((calendario.get(Calendar.MONTH) + 1) < 10) {
				mes = "0" + (calendario.get(Calendar.MONTH) + 1);
			} else {
				mes = String.valueOf((calendario
						.get(Calendar.MONTH) + 1));
			}

			Timestamp t = Timestamp
					.valueOf(calendario.get(Calendar.YEAR) + "-"
							+ mes + "-" + diasDePago.get(i) + " 00:00:00.000000000");

			fechas[i] = t;
			
			calendar.setTime(t);

			// Closing timestamps are at midnight, so adding one day lets a closing on the
			// reference date itself still count against a reference with a time of day. Closing
			// 10th 00:00 plus one day is the 11th, which is after 10th 15:00.
			calendar.add(Calendar.DATE, 1);

			// A closing already passed moves to the same day of the next month, clamped to that
			// month's length. For example, the 31st in a 30-day month becomes the 30th.
			if (calendar.getTime().before(calendario.getTime())) {
				
				Calendar aux = Calendar.getInstance();
				aux.setTime( calendario.getTime() );
				aux.add(Calendar.MONTH, 1);
				
				if( Integer.valueOf((String)diasDePago.get(i)).intValue() > aux.getActualMaximum(Calendar.DAY_OF_MONTH)){
					
					aux.set(Calendar.DAY_OF_MONTH, aux.getActualMaximum(Calendar.DAY_OF_MONTH));
					
				} else {
					aux.set(Calendar.DAY_OF_MONTH, Integer.valueOf((String)diasDePago.get(i)).intValue());
				}
				
				fechas[i] = new Timestamp( aux.getTimeInMillis() );
			}
		}
		
		// Sorted ascending, so the loop below returns the earliest closing not yet passed.
		java.util.Arrays.sort(fechas, new java.util.Comparator() {
			public int compare(Object o1, Object o2) {
				int i = ((Timestamp)o1).compareTo(((Timestamp)o2));
				return i;
			}
		});

		for (int j = 0; j < fechas.length; j++) {

			calendar.setTime(fechas[j]);

			calendar.add(Calendar.DATE, 1);

			if (calendario.getTime().before(calendar.getTime())) {

				// Without deferral the list's comDias are added; with it, the cuota's deferral
				// days are added. Both go through agregaDias.
				if (!this.isDifiereLiquidacionBoolean()){

					Calendar cal = Calendar.getInstance();
					cal.setTime(calendario.getTime());
					cal.setTime( fechas[j]);
					this.agregaDias( this.comDias.intValue(), cal );
					fechas[j] = new Timestamp(cal.getTimeInMillis());
					
				}else {
					
					Calendar cal = Calendar.getInstance();
					cal.setTime(calendario.getTime());
					cal.setTime( fechas[j]);
					this.agregaDias( diasDifiereCuota, cal );
					fechas[j] = new Timestamp(cal.getTimeInMillis());
				}
				return fechas[j];
			}

		}
		
		// Returned when no closing plus one day falls after the reference.
		return null;

	}
	
	
	/**
	 * Agregar días. Calcular sobre las posibilidad de que dentro de los dias de diferimiento haya paso por febrero
	 * @param dias
	 * @param cal
	 */
	private void agregaDias( int dias, Calendar cal ) {
		
		System.out.println(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		
		Calendar fechaActual = Calendar.getInstance();
		fechaActual.setTime( new Date() );
		
		System.out.println( cal.get(Calendar.DAY_OF_MONTH) );
		System.out.println( "Dias" + dias );
		
		// A date already on the last day of its month gets a plain day add with no month
		// correction.
		if( cal.getActualMaximum(Calendar.DAY_OF_MONTH) != cal.get(Calendar.DAY_OF_MONTH) ){
			
			int mesFinal = cal.get(Calendar.MONTH);
			
			cal.add(Calendar.DAY_OF_MONTH, dias);
			
			int mesOriginal = cal.get(Calendar.MONTH);
			int diasExtra = 0;
			
			// mesFinal holds the month before the add and mesOriginal the month after. When the
			// add wraps into the next year, taking 12 from mesFinal keeps the loop counting
			// upward. For example, December (11) to January (0) runs only t = -1.
			if( mesFinal > mesOriginal )
				mesFinal -= 12;
			
			Calendar calendarAux = Calendar.getInstance();
			
			// For each month crossed, a 31-day month adds one day and February removes one in a
			// leap year or two otherwise. The leap year is judged by the year cal ends in. The net
			// effect is that the offset behaves as if every month had 30 days. Example: 20 January
			// plus 30 days lands on 19 February, January adds one, and the result is 20 February.
			// Likewise 10 February of a common year plus 30 lands on 12 March, February removes
			// two, and the result is 10 March.
			for( int t = mesFinal; t < mesOriginal; t++ ){
				
				if( ((t < 7 && t%2==0) || ( t > 6 && t%2==1)) || t == -1 || t == -3 )
					diasExtra++;
				
				if( t == 1 && cal.getActualMaximum(Calendar.DAY_OF_YEAR) == 366 )
					diasExtra--;
				
				if( t == 1 && cal.getActualMaximum(Calendar.DAY_OF_YEAR) == 365 )
					diasExtra-=2;				
			}
			cal.add(Calendar.DAY_OF_MONTH, diasExtra);
		} else {
			cal.add(Calendar.DAY_OF_MONTH, dias);
		}

	}

	public String getUrlArchivo() {
		return urlArchivo;
	}

	public void setUrlArchivo(String urlArchivo) {
		this.urlArchivo = urlArchivo;
	}

	
}
