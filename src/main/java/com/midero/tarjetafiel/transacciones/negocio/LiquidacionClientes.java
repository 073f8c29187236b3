/*
 * Models one client settlement: its settlement (due) date, the closing date of its period,
 * finished and confirmed flags, the preliminary run's timestamp, a set of entries and a list of
 * non-working days. The constructors derive the closing date either from a closing day of the
 * month or from the settlement type. They then call definirLeyenda, which turns the id, flags and
 * timestamp into a status text that getLeyendaEstado rebuilds on each read. setFechaLiquidacion
 * fills a six-slot array of closing and due dates for the current, next and previous months,
 * pushing each due date past Sundays and listed holidays through avanzarNoLaborable.
 * cambiarFechaPago rebuilds that array and then shifts its slots.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.general.negocio.NoLaborable;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LiquidacionClientes implements Negocio, Comparable{

	/**
	 * Type codes read by the typed constructor: 1 closes 15 days before the settlement date, 2 and
	 * 3 take the given closing date, and any other value is stored as 3.
	 */
	private static final int LIQUIDACION_ESTANDAR=1;
	private static final int LIQUIDACION_PARTICULAR=2;
	private static final int LIQUIDACION_SALDO_0=3;
	private Long idLiquidacionClientes;
	private Date fechaLiquidacion;
	private Date fechaCierrePeriodo;
	private String finalizo;
	private String confirmada;
	private Timestamp fechaPreliq;
	private Date fechaPreliqFlex;
	private Set liqClientes;
	/**
	 * Status text for the user; this initial value holds only until definirLeyenda first runs.
	 */
	private String leyendaEstado= new String("No existe preliquidaciÃ³n o liquidaciÃ³n para la fecha seleccionada");
	/**
	 * NoLaborable entries read by avanzarNoLaborable; it must be non-null before any due date is
	 * pushed past holidays.
	 */
	private List listaFeriados;
	private Integer tipoLiquidacion;
	/**
	 * Six slots filled by setFechaLiquidacion: even indexes hold closing dates and odd ones due
	 * dates, for the current (0,1), next (2,3) and previous (4,5) month; null until that setter
	 * runs with both a date and a holiday list.
	 */
	private Date[] fechasCierresVencimientos = null;


	public static String LIQUIDACION_CLIENTES = "T_VIS_TRA_LIQUIDACIONES_CLI";
	public static String ID_LIQUIDACION_CLIENTES = "C_ID_LIQUIDACION_CLIENTES";
	public static String FECHA_CIERRE_PERIODO = "C_FECHA_DE_CIERRE_PERIODO";
	public static String FECHA_LIQUIDACION = "C_FECHA_LIQUIDACION";
	public static String FINALIZO = "C_FINALIZO";
	public static String CONFIRMADA = "C_CONFIRMADA";
	public static String FECHA_PRELIQ = "C_FECHA_PRELIQ";
	public static String TIPO_LIQUIDACION = "C_TIPO_LIQUIDACION";

	/**
	 * Derives the closing date from the day of month diaCierre: that day in the settlement month,
	 * moved one month back if it falls after the settlement date, then capped at 28 or 29 when it
	 * lands in February. Example: settlement 10-Mar-2023 with day 15 gives 15-Mar, which is later,
	 * so the result is 15-Feb-2023. The type is left null.
	 */
	public LiquidacionClientes(Long idLiquidacionClientes, Date fechaLiquidacion, int diaCierre, String finalizo,
												String confirmada, Set liqClientes, List listaFeriados, Timestamp fechaPreliq) {
		SimpleDateFormat formatoFecha = new SimpleDateFormat("dd-MM-yy");
		this.idLiquidacionClientes=idLiquidacionClientes;
		this.fechaLiquidacion = fechaLiquidacion;
		System.out.println(fechaLiquidacion);
		Calendar cal = Calendar.getInstance(); 
		cal.setTime(fechaLiquidacion);
		System.out.println(formatoFecha.format(cal.getTime()));
		//Calculando el dÃ¬a del cierre
		Calendar caleCierre = Calendar.getInstance();
		caleCierre.setTime(fechaLiquidacion);
		// With day 30 in February the lenient calendar rolls the day into March, and going back
		// two months lands in January, so the later steps give the 30th of January; e.g.
		// 10-Feb-2023 becomes 2-Mar, then 2-Jan, then 30-Jan-2023.
		if(caleCierre.get(Calendar.MONTH) == Calendar.FEBRUARY && diaCierre == 30){
			caleCierre.set(Calendar.DAY_OF_MONTH,diaCierre);
			caleCierre.add(Calendar.MONTH, -2);
		}else{
			caleCierre.set(Calendar.DAY_OF_MONTH,diaCierre);
		}
		System.out.println(formatoFecha.format(caleCierre.getTime()));
		//Si esta adelantado -> un mes atras
		if(caleCierre.after(cal)){
			caleCierre.add(Calendar.MONTH, -1);
		}
		System.out.println(formatoFecha.format(caleCierre.getTime()));
		// A February closing with day 29 or 30 would overflow into March, so the day is capped at
		// that year's February length: 29 in 2024, 28 in 2023.
		if(caleCierre.get(Calendar.MONTH) == Calendar.FEBRUARY && (diaCierre == 30 || diaCierre == 29)){
			GregorianCalendar calTpm = new GregorianCalendar();
			if (calTpm.isLeapYear(caleCierre.get(Calendar.YEAR))){
				diaCierre = 29;
			}else{
				diaCierre = 28;
			}
		}
		caleCierre.set(Calendar.DAY_OF_MONTH, diaCierre);
		System.out.println(formatoFecha.format(caleCierre.getTime()));
		this.fechaCierrePeriodo = caleCierre.getTime();
		this.finalizo=finalizo;
		this.confirmada=confirmada;
		this.liqClientes=liqClientes;
		this.listaFeriados = listaFeriados;
		this.fechaPreliq = fechaPreliq;
		// Runs last so the legend sees the flags and timestamp just assigned.
		definirLeyenda();
	}

	/**
	 * Chooses the closing date by type: standard closes 15 days before the settlement date (30-Mar
	 * gives 15-Mar), while the other types copy fechaCierre, which must then be non-null because
	 * Calendar.setTime dereferences it.
	 */
	public LiquidacionClientes(Long idLiquidacionClientes, Date fechaLiquidacion, String finalizo, String confirmada,
												Set liqClientes, List listaFeriados, Timestamp fechaPreliq, int tipoLiquidacion, Date fechaCierre) {
		
		if(tipoLiquidacion == LiquidacionClientes.LIQUIDACION_ESTANDAR){
			this.idLiquidacionClientes=idLiquidacionClientes;
			this.fechaLiquidacion = fechaLiquidacion;
			Calendar cal = Calendar.getInstance(); 
			cal.setTime(fechaLiquidacion);
			cal.add(Calendar.DAY_OF_MONTH, -15);
			this.fechaCierrePeriodo = cal.getTime();
			this.finalizo=finalizo;
			this.confirmada=confirmada;
			this.liqClientes=liqClientes;
			this.listaFeriados=listaFeriados;
			this.fechaPreliq = fechaPreliq;
			this.tipoLiquidacion=new Integer(LiquidacionClientes.LIQUIDACION_ESTANDAR);
			definirLeyenda();
		}else if(tipoLiquidacion == LiquidacionClientes.LIQUIDACION_PARTICULAR){
			this.idLiquidacionClientes=idLiquidacionClientes;
			this.fechaLiquidacion = fechaLiquidacion;
			Calendar cal = Calendar.getInstance(); 
			cal.setTime(fechaCierre);
			this.fechaCierrePeriodo = cal.getTime();
			this.finalizo=finalizo;
			this.confirmada=confirmada;
			this.liqClientes=liqClientes;
			this.listaFeriados=listaFeriados;
			this.fechaPreliq = fechaPreliq;
			this.tipoLiquidacion=new Integer(LiquidacionClientes.LIQUIDACION_PARTICULAR);
			definirLeyenda();
		}else{
			this.idLiquidacionClientes=idLiquidacionClientes;
			this.fechaLiquidacion = fechaLiquidacion;
			Calendar cal = Calendar.getInstance(); 
			cal.setTime(fechaCierre);
			this.fechaCierrePeriodo = cal.getTime();
			this.finalizo=finalizo;
			this.confirmada=confirmada;
			this.liqClientes=liqClientes;
			this.listaFeriados=listaFeriados;
			this.fechaPreliq = fechaPreliq;
			this.tipoLiquidacion=new Integer(LiquidacionClientes.LIQUIDACION_SALDO_0);
			definirLeyenda();
		}
	}

	/**
	 * Leaves every field unset; the legend is still built when getLeyendaEstado is read.
	 */
	public LiquidacionClientes() {
	}

//	Defino La leyenda que se ve cuando se hace la preliquidación o liquidación.
	public void definirLeyenda(){
		// Picks one text from the id, confirmada and finalizo. No id means not yet run.
		// Unconfirmed (null or N) shows a successful preliquidation only when finalizo is set and
		// not N. Confirmed shows a completed settlement when finalizo is set and not N, an
		// unfinished preliquidation when it is N, and no record when it is null.
		try{
			SimpleDateFormat formatoFecha = new SimpleDateFormat("dd-MM-yy");
			SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm:ss");
			// A missing timestamp is replaced with the current time and kept in the field, so the
			// texts below always have one to format and later reads show that same moment.
			if(fechaPreliq == null){
				fechaPreliq=new Timestamp(Calendar.getInstance().getTime().getTime());
			}
			if(this.idLiquidacionClientes==null){
				leyendaEstado="AÃºn no se ha efectuado la liquidaciÃ³n correspondiente a esta fecha";
				return;
			}else if(this.confirmada==null || this.confirmada.compareTo("N")==0){
				if(this.finalizo==null){
					leyendaEstado = "No existe preliquidaciÃ³n o liquidaciÃ³n para la fecha seleccionada";
					return;
				}else if (this.finalizo.compareTo("N")==0){
					leyendaEstado = "No existe preliquidaciÃ³n o liquidaciÃ³n para la fecha seleccionada";
					return;
				}else{
					leyendaEstado = "La presente fecha a sido preliquidada el "+formatoFecha.format(fechaPreliq)+" "
					+ "a las "+formatoHora.format(fechaPreliq)+" hs. exitosamente";
					return;
				}
			}else{
				if(this.finalizo!=null){
					if(this.finalizo.compareTo("N")==0){
						try{
							leyendaEstado = "La presente fecha a sido preliquidada el "+formatoFecha.format(fechaPreliq)+" a las "
							+ formatoHora.format(fechaPreliq)+" hs, pero el proceso no se pudo finalizar correctamente.";
							return;
						}catch (NullPointerException e) {
							leyendaEstado = "No existe preliquidaciÃ³n o liquidaciÃ³n para la fecha seleccionada";
							return;
						}
					}else{
						leyendaEstado = "La liquidaciÃ³n correspondiente a esta fecha sea a realizado correctamente.";
						return;
					}
				}else{
					leyendaEstado = "No existe preliquidaciÃ³n o liquidaciÃ³n para la fecha seleccionada";
					return;
				}
			}
		}catch (NullPointerException e) {
			e.printStackTrace();
			leyendaEstado = "No existe preliquidaciÃ³n o liquidaciÃ³n para la fecha seleccionada";
			return;
		}
	}

	/**
	 * Delegates with closing day 0, both flags N and an empty entry set.
	 */
	public LiquidacionClientes(List listaFeriados) {
		this(null,null,0,"N","N",new HashSet(),listaFeriados,null);
	}

	public LiquidacionClientes(Long id,List listaFeriados) {
		this(null,null,0,"N","N",new HashSet(),listaFeriados,null);
	}


	public String getLabel() {
		return "Definir valor para devolver";
	}

	public Date getFechaLiquidacion() {
		return fechaLiquidacion;
	}

	/**
	 * Besides storing the date, when both the date and the holiday list are non-null it resets the
	 * closing date to 15 days earlier and fills the six-slot array. Example: 10-Mar-2023 gives
	 * closings 23-Feb, 26-Mar and 26-Jan-2023 in slots 0, 2 and 4.
	 */
	public void setFechaLiquidacion(Date fechaLiquidacion) {
		this.fechaLiquidacion = fechaLiquidacion;
		if(fechaLiquidacion!=null && listaFeriados!=null){
			fechasCierresVencimientos= new Date[6];
			Calendar cierreActual = Calendar.getInstance();
			cierreActual.setTime(fechaLiquidacion);
			cierreActual.add(Calendar.DATE, -15);
			fechaCierrePeriodo = cierreActual.getTime();
			
			Calendar cierreFuturo = Calendar.getInstance();
			cierreFuturo.setTime(fechaLiquidacion);
			cierreFuturo.add(Calendar.MONTH, 1);
			cierreFuturo.add(Calendar.DATE, -15);
			
			Calendar cierreAnterior = Calendar.getInstance();
			cierreAnterior.setTime(fechaLiquidacion);
			cierreAnterior.add(Calendar.MONTH, -1);
			cierreAnterior.add(Calendar.DATE, -15);
			
			fechasCierresVencimientos[0]= cierreActual.getTime();
			fechasCierresVencimientos[2]= cierreFuturo.getTime();
			fechasCierresVencimientos[4]= cierreAnterior.getTime();
			
			// Adding the 15 days back returns each calendar to its settlement date in the same,
			// next or previous month before it is moved to a working day for the odd slots.
			cierreActual.add(Calendar.DATE, 15);
			avanzarNoLaborable(cierreActual);
			cierreAnterior.add(Calendar.DATE, 15);
			avanzarNoLaborable(cierreAnterior);
			cierreFuturo.add(Calendar.DATE,15);
			avanzarNoLaborable(cierreFuturo);
			
			fechasCierresVencimientos[1] = cierreActual.getTime();
			fechasCierresVencimientos[3] = cierreFuturo.getTime();
			fechasCierresVencimientos[5] = cierreAnterior.getTime();
		}
	}

	/**
	 * Rebuilds the array from the stored settlement date, moves the next-month pair into the
	 * previous-month slots, clears the next-month closing and stores fechaActual, pushed to a
	 * working day, as the next due date. The settlement date and holiday list must already be set,
	 * or the array is null when its slots are read.
	 */
	public void cambiarFechaPago(Date fechaCierre,Date fechaActual){
		Calendar cierreActual = Calendar.getInstance();
		cierreActual.setTime(fechaCierre);
		cierreActual.add(Calendar.DATE,15);
		setFechaLiquidacion(fechaLiquidacion);
		fechasCierresVencimientos[4]=fechasCierresVencimientos[2];
		fechasCierresVencimientos[5]=fechasCierresVencimientos[3];
		fechasCierresVencimientos[2]=null;
		Calendar fechaA = Calendar.getInstance();
		fechaA.setTime(fechaActual);
		avanzarNoLaborable(fechaA);
		fechasCierresVencimientos[3]=fechaA.getTime();
	}
	
	/**
	 * Moves calen forward in place one day at a time while it is a Sunday or matches a listed
	 * holiday by day, month and year, recursing once per skipped day; Saturdays count as working
	 * days. Example: a Sunday before a listed Monday holiday ends on Tuesday.
	 */
	public void avanzarNoLaborable(Calendar calen){
		boolean esFeriado = false;
		for(Iterator iterFeriados= listaFeriados.iterator();iterFeriados.hasNext(); ){
			NoLaborable feriado = (NoLaborable)iterFeriados.next();
			Calendar calenFeriado = Calendar.getInstance();
			calenFeriado.setTime(new Date(feriado.getFecha().getTime()));
			if(calenFeriado.get(Calendar.DAY_OF_MONTH)==calen.get(Calendar.DAY_OF_MONTH) &&
						calenFeriado.get(Calendar.MONTH)==calen.get(Calendar.MONTH) &&
						calenFeriado.get(Calendar.YEAR)==calen.get(Calendar.YEAR) ){
				esFeriado=true;
			}
		}
		if(calen.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY || esFeriado){
			calen.add(Calendar.DAY_OF_MONTH, 1);
			avanzarNoLaborable(calen);
		}
	}

	public String getFinalizo() {
		return finalizo;
	}

	/**
	 * The legend is rebuilt before the new value is stored; getLeyendaEstado rebuilds it again on
	 * read, so the shown text uses the current value.
	 */
	public void setFinalizo(String finalizo) {
		definirLeyenda();
		this.finalizo = finalizo;
	}

	public Long getIdLiquidacionClientes() {
		return idLiquidacionClientes;
	}

	public void setIdLiquidacionClientes(Long idLiquidacionClientes) {
		this.idLiquidacionClientes = idLiquidacionClientes;
	}

	public Set getLiqClientes() {
		return liqClientes;
	}

	public void setLiqClientes(Set liqClientes) {
		this.liqClientes = liqClientes;
	}

	public Long getId() {
		return null;
	}

	/**
	 * Returns null unless both the closing and settlement dates are set.
	 */
	public String toString() {
		if(fechaCierrePeriodo!=null && fechaLiquidacion!=null){
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			return "Cierre: "+format.format(fechaCierrePeriodo)+" -- Vencimiento: "+format.format(fechaLiquidacion);
		}else{
			return null;
		}
	}

	public String getConfirmada() {
		return confirmada;
	}

	public void setConfirmada(String confirmada) {
		this.confirmada = confirmada;
	}

	/**
	 * Compares this closing date and the other's settlement date as dd/MM/yyyy text, so the day
	 * digits decide first; e.g. 01/03/2024 sorts before 15/02/2024. Returns 0 when this closing
	 * date is null. The argument must be a LiquidacionClientes whose settlement date is set.
	 */
	public int compareTo(Object o) {
		if(fechaCierrePeriodo!=null){
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			String cierre = format.format(fechaCierrePeriodo);
			String fechaLiqCompare=format.format(((LiquidacionClientes)o).getFechaLiquidacion());
			return cierre.compareTo(fechaLiqCompare);
		}else{
			return 0;
		}
	}

	/**
	 * Rebuilds the legend on each call so it reflects the current flags and timestamp.
	 */
	public String getLeyendaEstado() {
		definirLeyenda();
		return leyendaEstado;
	}

	public Date[] getFechasCierresVencimientos() {
		return fechasCierresVencimientos;
	}

	public Timestamp getFechaPreliq() {
		return fechaPreliq;
	}

	public void setFechaPreliq(Timestamp fechaPreliq) {
		this.fechaPreliq = fechaPreliq;
	}

	public Date getFechaCierrePeriodo() {
		return fechaCierrePeriodo;
	}

	public void setFechaCierrePeriodo(Date fechaCierrePeriodo) {
		this.fechaCierrePeriodo = fechaCierrePeriodo;
	}

	/**
	 * The Date and Timestamp views are kept in step: this getter rebuilds the Date from the
	 * timestamp when there is one, and the setter below copies a non-null Date into the timestamp.
	 */
	public Date getFechaPreliqFlex() {
		if(fechaPreliq!=null){
			fechaPreliqFlex=new Date(fechaPreliq.getTime());
		}
		return fechaPreliqFlex;
	}

	public void setFechaPreliqFlex(Date fechaPreliqFlex) {
		this.fechaPreliqFlex = fechaPreliqFlex;
		if(fechaPreliqFlex!=null){
			fechaPreliq=new Timestamp(fechaPreliqFlex.getTime());
		}
	}

	public Integer getTipoLiquidacion() {
		return tipoLiquidacion;
	}

	public void setTipoLiquidacion(Integer tipoLiquidacion) {
		this.tipoLiquidacion = tipoLiquidacion;
	}



}
