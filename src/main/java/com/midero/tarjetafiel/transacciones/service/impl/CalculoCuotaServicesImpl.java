/*
 * Computes instalment plans and minimum payments for a client's refinancing (repactación),
 * consumption and advance operations. Most entry points load the concept and its current
 * price-list version, derive the day gaps between successive due dates from the client's payment
 * day, and pass the amount, the rate from the matching price-list item and those gaps to the Cuota
 * singleton's calculation methods. Minimum payments come from a stored minimum on the client's
 * latest liquidation, falling back to the current-account DAO's computed minimum when the stored
 * one exceeds the total owed. Due dates are built the same way throughout: the payment day,
 * clamped to the month length, pushed 15 days by addDiasFechaLaborable. Collaborators are injected
 * through setters, and setTransactionManager must run before getPagoMinimoRepactacion because it
 * builds the transaction template.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.LiqClienteDao;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioDao;
import com.midero.tarjetafiel.transacciones.dao.PagosClienteDao;
import com.midero.tarjetafiel.transacciones.dao.impl.LiqClienteDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioItem;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.service.CalculoCuotaServices;
import com.visionis.transaccionador.negocio.Cuota;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Esta clase se encarga de crear una cuota 
 *
 */
public class CalculoCuotaServicesImpl implements CalculoCuotaServices {
	
	private static Logger logger = Logger.getLogger(PagosClienteServiceImpl.class);
	private PagosClienteDao pagosClienteDao;
	private ConceptoDao conceptoDao;
	private CtaCteClienteDao ctaCteClienteDao;
	private ListaPrecioDao listaPrecioDao;
	private ClienteTransaccionDao clienteTransaccionDao;
	private IGenericDao genericDao;
	private LiqClienteDao liqclienteDao;
	/**
	 * Kept only so it can be returned by its getter; transactional work goes through
	 * transactionTemplate.
	 */
	private PlatformTransactionManager transactionManager;
	/**
	 * Not injected directly: setTransactionManager builds it, so it stays null until that setter
	 * has been called.
	 */
	private TransactionTemplate transactionTemplate;


	/**
	 * Calculo de Pagos Post Liquidacion
	 */
	public Double getPagoACuenta(Long idCliente) {
		// Delegates to the private query, which sums the client's unliquidated credits from the
		// last 60 days.
		return getPagosPostLiquidacion(idCliente);
	}
	
	/**
	 * Calculo de Repactacion
	 * @param montoTotal
	 * @param concepto
	 * @param clienteTransaccion
	 * @return 
	 * @throws Exception 
	 */
	public Object recalcularRepactacion(double montoTotal, double suPago, Concepto concepto, ClienteTransaccion clienteTransaccion, List liqClientes ) throws Exception{
		// Filled with one LiqClienteRepactacion per price-list item; the method returns either
		// this List or a Double, so callers must check the runtime type.
		List list = new ArrayList();
		Cuota cuota = Cuota.getInstance();
		// Replaces the caller's Concepto with a fresh copy loaded by id, and builds its rules
		// before the price list is read from it.
		concepto = conceptoDao.buscarConcepto(concepto.getIdConcepto());
		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		ListaPrecioVersion listaPrecio = null;
		try{
			 // A missing price list or current version surfaces as any exception here, and is
			 // rethrown with a single readable message.
			 listaPrecio =  concepto.getListaPrecio(clienteTransaccion.getIdCliente()).getVersionVigente();
		}catch (Exception e) {
			throw new Exception("No existe una lista de precio, o no esta configurada para el concepto");
		}
		
		// Picks the liquidation with the highest id as the latest. The list must not be empty:
		// with zero elements the else branch calls get(0) and throws.
		LiqCliente ultimaLiq = null;
		if(liqClientes.size() > 1) {
			Iterator iterLiq = liqClientes.iterator();
			while(iterLiq.hasNext()) {
				LiqCliente l = (LiqCliente)iterLiq.next();
				if(ultimaLiq == null)
					ultimaLiq = l;
				else if (l.getIdLiqCliente() > ultimaLiq.getIdLiqCliente())
					ultimaLiq = l;
			}
		}else {
			ultimaLiq = (LiqCliente)liqClientes.get(0);
		}
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT nvl(lcr.C_MONTO_MINIMO,0) ");
		sql.append("FROM t_vis_tra_liq_cliente_repactac lcr ");
		sql.append("WHERE lcr.C_ID_LIQ_CLIENTE = :idLiqCliente ");
		sql.append("AND rownum=1 ");

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("idLiqCliente", ultimaLiq.getIdLiqCliente());

		// Stored minimum for that liquidation; nvl turns a null column into 0, while a missing row
		// yields null, handled below.
		BigDecimal pagoMinimoLiq = (BigDecimal)genericDao.ejecutarConResultadoUnico(sql.toString(), param);
		// Fallback minimum computed from the current account using the configured refinancing
		// percentage; only element 0 of the returned array is used.
		double pagoMinimoCtaCte = ctaCteClienteDao.getPagoMinimo(clienteTransaccion.getIdCliente(), getPorcentajeRepactacion())[0];

		if (pagoMinimoLiq == null)
			pagoMinimoLiq = BigDecimal.ZERO;
		double pagoMinimo = 0 ;
		// A stored minimum larger than the whole debt is replaced by the current-account one.
		// Example: total 5000 with stored 800 gives 800; stored 6000 gives the current-account
		// figure; no stored row gives 0.
		if (pagoMinimoLiq.doubleValue() > montoTotal) {
			pagoMinimo = pagoMinimoCtaCte;
		}else {
			pagoMinimo = pagoMinimoLiq.doubleValue();
		}
		
		StringBuffer sqlLibre = new StringBuffer();
		sqlLibre.append(" SELECT nvl(max(distinct(lcr.C_id_cliente)),0) ");
		sqlLibre.append("FROM t_vis_tra_desoloquear_repactac lcr ");
		sqlLibre.append("WHERE lcr.C_id_cliente = :idCliente ");
		sqlLibre.append("AND c_activo='SI' ");
		HashMap<String, Object> paramLibre = new HashMap<String, Object>();
		paramLibre.put("idCliente", clienteTransaccion.getIdCliente());
		// nvl(max(...),0) always returns one row, so the result is never null: 0 when the client
		// has no active unlock entry, otherwise the client id itself.
		Long libreRepactacion = ((BigDecimal)genericDao.ejecutarConResultadoUnico(sqlLibre.toString(), paramLibre)).longValue();
		
		// Short-circuit: for concept code 201, if the offered payment is below the minimum and the
		// client is not unlocked, the minimum itself is returned as a Double instead of a plan
		// list.
		if(concepto.getCodigoConcepto().longValue() == 201 && pagoMinimo > suPago && libreRepactacion == 0) {
			return new Double(pagoMinimo);
		}
		
		// Interest is computed against the offered payment; the amount to refinance is what is
		// left of the debt after both are taken out.
		double totalIntereses = ctaCteClienteDao.getTotalInteresesRepactacion(clienteTransaccion.getIdCliente(), suPago);
		double importeRefinanciar = montoTotal - suPago - totalIntereses;
		Cuota[] cuotas;
		Iterator iterator = listaPrecio.getItemsListaPrecio().iterator();
		while (iterator.hasNext()) {
			// TODO Preguntar si se calcula la cuota por cada lista (no creo)
			ListaPrecioItem listaPrecioItem = (ListaPrecioItem) iterator.next();
			int cantCuotas =listaPrecioItem.getNroCuotaFiel();
			// Day gaps use the flexible payment day and the variant that anchors the first period
			// to today or the last due date.
			int[] difDia = calcularDiferenciaDiasNew(cantCuotas, clienteTransaccion.getIndividuo().getDiaPagoFlex(), Calendar.getInstance());
			// The first Cuota of the generated schedule represents the instalment amount for this
			// term.
			cuotas = cuota.calcularCuotas(montoTotal, suPago, totalIntereses, cantCuotas, pagosClienteDao.getIva(), getTna(listaPrecio,cantCuotas ), difDia);
			Cuota cuotaAux = cuotas[0];
			LiqClienteRepactacion liqClienteRepactacion = new LiqClienteRepactacion();
			liqClienteRepactacion.setImporteRefinanciar(importeRefinanciar);
			liqClienteRepactacion.setMontoCuota(new Double (cuotaAux.getTotalCuota()));
			liqClienteRepactacion.setMontoMinimo(new Double (pagoMinimo));
			liqClienteRepactacion.setNroCuota(cantCuotas);
			liqClienteRepactacion.setCuotas(Arrays.asList(cuotas));
			list.add(liqClienteRepactacion);
		}
		return list;
	}
	/**
	 * Same flow as the overload above, but it loads the liquidations itself and checks no unlock
	 * entry. When the client has no liquidations the minimum-payment check is skipped entirely,
	 * and montoMinimo is never set on the results.
	 */
	public Object recalcularRepactacion(double montoTotal, double suPago, Concepto concepto, ClienteTransaccion clienteTransaccion ) throws Exception{
		List list = new ArrayList();
		Cuota cuota = Cuota.getInstance();
		concepto = conceptoDao.buscarConcepto(concepto.getIdConcepto());
		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		ListaPrecioVersion listaPrecio = null;
		try{
			 listaPrecio = 
				concepto.getListaPrecio(clienteTransaccion.getIdCliente()).getVersionVigente();
		}catch (Exception e) {
			throw new Exception("No existe una lista de precio, o no esta configurada para el concepto");
		}
		// Cast to the Hibernate implementation because listarTodosFlex is called on that class, so
		// the injected DAO must be that type.
		List liqClientes = ((LiqClienteDaoHibernateImpl)liqclienteDao).listarTodosFlex(clienteTransaccion.getIdCliente());
		LiqCliente ultimaLiq = null;
		if (liqClientes.size() > 0) {
			if(liqClientes.size() > 1) {
				Iterator iterLiq = liqClientes.iterator();
				while(iterLiq.hasNext()) {
					LiqCliente l = (LiqCliente)iterLiq.next();
					if(ultimaLiq == null)
						ultimaLiq = l;
					else if (l.getIdLiqCliente() > ultimaLiq.getIdLiqCliente())
						ultimaLiq = l;
				}
			}else {
				ultimaLiq = (LiqCliente)liqClientes.get(0);
			}
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT nvl(lcr.C_MONTO_MINIMO,0) ");
			sql.append("FROM t_vis_tra_liq_cliente_repactac lcr ");
			sql.append("WHERE lcr.C_ID_LIQ_CLIENTE = :idLiqCliente ");
			sql.append("AND rownum=1 ");

			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("idLiqCliente", ultimaLiq.getIdLiqCliente());

			BigDecimal pagoMinimoLiq = (BigDecimal)genericDao.ejecutarConResultadoUnico(sql.toString(), param);
			if (pagoMinimoLiq == null)
				pagoMinimoLiq = BigDecimal.ZERO;
			double pagoMinimoCtaCte = ctaCteClienteDao.getPagoMinimo(clienteTransaccion.getIdCliente(), getPorcentajeRepactacion())[0];
	
			double pagoMinimo = 0 ;
			if (pagoMinimoLiq.doubleValue() > montoTotal) {
				pagoMinimo = pagoMinimoCtaCte;
			}else {
				pagoMinimo = pagoMinimoLiq.doubleValue();
			}
			
			// Unlike the five-argument overload, an active unlock entry does not bypass this early
			// return.
			if(concepto.getCodigoConcepto().longValue() == 201 && pagoMinimo > suPago) {
				return new Double(pagoMinimo);
			}

		}
		// Reached both when the minimum is covered and when the client has no liquidations at all.
		double totalIntereses = ctaCteClienteDao.getTotalInteresesRepactacion(clienteTransaccion.getIdCliente(), suPago);
		double importeRefinanciar = montoTotal - suPago - totalIntereses;
		Cuota[] cuotas;
		Iterator iterator = listaPrecio.getItemsListaPrecio().iterator();
		while (iterator.hasNext()) {
			// TODO Preguntar si se calcula la cuota por cada lista (no creo)
			ListaPrecioItem listaPrecioItem = (ListaPrecioItem) iterator.next();
			int cantCuotas =listaPrecioItem.getNroCuotaFiel();
			int[] difDia = calcularDiferenciaDiasNew(cantCuotas,clienteTransaccion.getIndividuo().getDiaPagoFlex(), Calendar.getInstance());
			cuotas = cuota.calcularCuotas(montoTotal, suPago, totalIntereses, cantCuotas, pagosClienteDao.getIva(), getTna(listaPrecio,cantCuotas ), difDia);
			Cuota cuotaAux = cuotas[0];
			LiqClienteRepactacion liqClienteRepactacion = new LiqClienteRepactacion();
			liqClienteRepactacion.setImporteRefinanciar(importeRefinanciar);
			liqClienteRepactacion.setMontoCuota(new Double (cuotaAux.getTotalCuota()));
			liqClienteRepactacion.setNroCuota(cantCuotas);
			liqClienteRepactacion.setCuotas(Arrays.asList(cuotas));
			list.add(liqClienteRepactacion);
		}
		return list;
	}
	
	/**
	 * Like the four-argument recalcularRepactacion, but it assumes at least one liquidation exists
	 * (get(0) throws on an empty list) and stores the minimum on each plan entry.
	 */
	public Object recalcularRepactacion1(double montoTotal, double suPago, Concepto concepto, ClienteTransaccion clienteTransaccion ) throws Exception{
		List list = new ArrayList();
		Cuota cuota = Cuota.getInstance();
		concepto = conceptoDao.buscarConcepto(concepto.getIdConcepto());
		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		ListaPrecioVersion listaPrecio = null;
		try{
			 listaPrecio = 
				concepto.getListaPrecio(clienteTransaccion.getIdCliente()).getVersionVigente();
		}catch (Exception e) {
			throw new Exception("No existe una lista de precio, o no esta configurada para el concepto");
		}
		List liqClientes = ((LiqClienteDaoHibernateImpl)liqclienteDao).listarTodosFlex(clienteTransaccion.getIdCliente());
		
		LiqCliente ultimaLiq = null;
		if(liqClientes.size() > 1) {
			Iterator iterLiq = liqClientes.iterator();
			while(iterLiq.hasNext()) {
				LiqCliente l = (LiqCliente)iterLiq.next();
				if(ultimaLiq == null)
					ultimaLiq = l;
				else if (l.getIdLiqCliente() > ultimaLiq.getIdLiqCliente())
					ultimaLiq = l;
			}
		}else {
			ultimaLiq = (LiqCliente)liqClientes.get(0);
		}
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT nvl(lcr.C_MONTO_MINIMO,0) ");
		sql.append("FROM t_vis_tra_liq_cliente_repactac lcr ");
		sql.append("WHERE lcr.C_ID_LIQ_CLIENTE = :idLiqCliente ");
		sql.append("AND rownum=1 ");

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("idLiqCliente", ultimaLiq.getIdLiqCliente());

		BigDecimal pagoMinimoLiq = (BigDecimal)genericDao.ejecutarConResultadoUnico(sql.toString(), param);
		if (pagoMinimoLiq == null)
			pagoMinimoLiq = BigDecimal.ZERO;
		double pagoMinimoCtaCte = ctaCteClienteDao.getPagoMinimo(clienteTransaccion.getIdCliente(), getPorcentajeRepactacion())[0];

		double pagoMinimo = 0 ;
		if (pagoMinimoLiq.doubleValue() > montoTotal) {
			pagoMinimo = pagoMinimoCtaCte;
		}else {
			pagoMinimo = pagoMinimoLiq.doubleValue();
		}
		
		// For concept code 201 with an offered payment below the minimum, returns the minimum as a
		// Double instead of a list.
		if(concepto.getCodigoConcepto().longValue() == 201 && pagoMinimo > suPago) {
			return new Double(pagoMinimo);
		}

		double totalIntereses = ctaCteClienteDao.getTotalInteresesRepactacion(clienteTransaccion.getIdCliente(), suPago);
		double importeRefinanciar = montoTotal - suPago - totalIntereses;
		Cuota[] cuotas;
		Iterator iterator = listaPrecio.getItemsListaPrecio().iterator();
		while (iterator.hasNext()) {
			// TODO Preguntar si se calcula la cuota por cada lista (no creo)
			ListaPrecioItem listaPrecioItem = (ListaPrecioItem) iterator.next();
			int cantCuotas =listaPrecioItem.getNroCuotaFiel();
			int[] difDia = calcularDiferenciaDiasNew(cantCuotas,clienteTransaccion.getIndividuo().getDiaPagoFlex(), Calendar.getInstance());
			cuotas = cuota.calcularCuotas(montoTotal, suPago, totalIntereses, cantCuotas, pagosClienteDao.getIva(), getTna(listaPrecio,cantCuotas ), difDia);
			Cuota cuotaAux = cuotas[0];
			LiqClienteRepactacion liqClienteRepactacion = new LiqClienteRepactacion();
			liqClienteRepactacion.setImporteRefinanciar(importeRefinanciar);
			liqClienteRepactacion.setMontoCuota(new Double (cuotaAux.getTotalCuota()));
			liqClienteRepactacion.setMontoMinimo(new Double (pagoMinimo));
			liqClienteRepactacion.setNroCuota(cantCuotas);
			liqClienteRepactacion.setCuotas(Arrays.asList(cuotas));
			list.add(liqClienteRepactacion);
		}
		return list;
	}
	

	/**
	 * Suma una cantidad de dias a la fecha de cierre, ajustando el fin de mes
	 * y evitando que el vencimiento caiga domingo.
	 *
	 */
	public Date addDiasFechaLaborable(Date fechaCierre, int dias) {

		// Two calendars on the same instant: fechaBase keeps the closing date for the month
		// comparison, while fecha is moved.
		Calendar fecha = Calendar.getInstance();
		Calendar fechaBase = Calendar.getInstance();
		fechaBase.setTime(fechaCierre);
		fecha.setTime(fechaCierre);

		// LLeno el objeto fecha con los dias de vencimiento.
		fecha.add(Calendar.DAY_OF_MONTH, dias);

		// Length of the closing date's month, which decides the correction below.
		int ultimoDiaMes = fechaBase.getActualMaximum(Calendar.DAY_OF_MONTH);

		// Si la fecha no cambio de mes, o la base es fin de mes, no se ajusta.
		if(fechaBase.get(Calendar.MONTH) == fecha.get(Calendar.MONTH) || (fechaBase.get(Calendar.DAY_OF_MONTH) == ultimoDiaMes)) {
			// La fecha se mantiene con los dias sumados.
		} else {
			// Ajusto segun la cantidad de dias del mes base.
			switch (ultimoDiaMes) {
			// Correction when the sum crossed into the next month: +1 for a 31-day base month, -1
			// for 29, -2 for 28, none for 30. Example: 20 February in a 28-day February plus 15
			// gives 7 March, corrected to 5 March.
			case 31: fecha.add(Calendar.DAY_OF_MONTH,1);
			break;
			case 29: fecha.add(Calendar.DAY_OF_MONTH,-1);
			break;
			case 28: fecha.add(Calendar.DAY_OF_MONTH,-2);
			break;
			default:
			}
		}

		// Si la fecha cae domingo, la paso al lunes.
		while(fecha.get(Calendar.DAY_OF_WEEK) == 1)
		{
			// Calendar.SUNDAY is 1, so this moves a Sunday result to Monday; it runs at most once.
			fecha.add(Calendar.DAY_OF_MONTH, 1);
		}



		return fecha.getTime();


	}
	

	/**
	 * Returns one gap in days per instalment. The first due date is this month's payment day plus
	 * 15 days; each following one is the next payment day plus 15. The passed Calendar is mutated.
	 */
	private int[] calcularDiferenciaDias(int cuotas, int diaPago, Calendar cal) {
		logger.info("Dia Pago Cliente "+ diaPago );
		// dias has one slot per instalment, while fechas holds one more date, since each gap needs
		// a start and an end date.
		int[] dias = new int[cuotas];
		Date[] fechas = new Date[cuotas + 1];
	
		// Clamps the payment day to the month length, so payment day 31 in a 30-day month becomes
		// the 30th.
		if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) < diaPago) {
			cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		} else{
			cal.set(Calendar.DAY_OF_MONTH, diaPago);
		}
		//agrego los 15 dias
		cal.setTime(addDiasFechaLaborable(cal.getTime(), 15));
		fechas[0] = cal.getTime();

		for(int i = 1; i < cuotas + 1; i++) {
			// After the 15-day shift the calendar's day is usually past diaPago, so
			// proximaFechaLiquidacion moves to the next month. Example: payment day 10 goes 10th
			// plus 15 → 25th, then next month's 10th plus 15.
			cal = proximaFechaLiquidacion(diaPago, cal);
			cal.setTime(addDiasFechaLaborable(cal.getTime(), 15));
			fechas[i] = cal.getTime();  
			dias[i-1] = calcularDiferenciaDias(fechas[i-1], fechas[i]);
			logger.info("Dia "+i+" "+dias[i-1]);
		}
		return dias;
	}

	
	/**
	 * Same schedule as calcularDiferenciaDias, except the first period starts from the later of
	 * now and the last due date already reached, instead of always from this month's due date.
	 */
	private int[] calcularDiferenciaDiasNew(int cuotas, int diaPago, Calendar cal) {
		
		// Taken as "now"; it is compared against the due date built on cal.
		Calendar calEmpezar = Calendar.getInstance();
		logger.info("Dia Pago Cliente "+ diaPago );
		int[] dias = new int[cuotas];
		Date[] fechas = new Date[cuotas + 1];
	
		if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) < diaPago) {
			cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		} else{
			cal.set(Calendar.DAY_OF_MONTH, diaPago);
		}
		
		//Despues de establecer la fecha de pago, si la fecha actual es posterior
		//le agregamos los 15 dias.
		//De otro modo le restamos un mes y luego agregamos los 15 dias.
		if(calEmpezar.getTime().after(cal.getTime())) {
			cal.setTime(addDiasFechaLaborable(cal.getTime(), 15));
		}else {
			cal.add(Calendar.MONTH, -1);
			// Re-clamps after stepping back a month, because the previous month may be shorter
			// than the payment day.
			if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) < diaPago) {
				cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			} else{
				cal.set(Calendar.DAY_OF_MONTH, diaPago);
			}
			cal.setTime(addDiasFechaLaborable(cal.getTime(), 15));
		}
			
		// The first gap starts from today if the base due date is already past, so no days before
		// today are counted.
		if(calEmpezar.getTime().after(cal.getTime())) {
			fechas[0] = calEmpezar.getTime();
		}else {
			fechas[0] = cal.getTime();
		}

		
		
		for(int i = 1; i < cuotas + 1; i++) {
			cal = proximaFechaLiquidacion(diaPago, cal);
			cal.setTime(addDiasFechaLaborable(cal.getTime(), 15));
			fechas[i] = cal.getTime();  
			dias[i-1] = calcularDiferenciaDias(fechas[i-1], fechas[i]);
			logger.info("Dia "+i+" "+dias[i-1]);
		}
		return dias;
	}
	
	/**
	 * Returns the payment date reached after the given number of steps from today. The extra day
	 * between steps makes proximaFechaLiquidacion move to the next month. Example: payment day 10
	 * on the 5th, iteracion 2: the 10th, then the 11th, then the 10th of next month. iteracion 0
	 * returns the current instant.
	 */
	public Timestamp getFechaPago(int diaPago, int iteracion){
		Calendar cal = Calendar.getInstance();

		for(int i = 1; i <= iteracion; i++)
		{
			cal = proximaFechaLiquidacion(diaPago, cal);
			if(i < iteracion) {
				//solo hasta la ultima no incremento
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		return new Timestamp(cal.getTime().getTime());
	}	

	/**
	 * Mutates and returns the same Calendar. It moves to the next month only when the current day
	 * is already past the payment day, then sets the payment day clamped to that month's length.
	 * Example: 20 January with day 10 gives 10 February; day 31 in February gives the last day of
	 * February.
	 */
	private Calendar proximaFechaLiquidacion(int diaPago, Calendar cal) {
		int diaActual = cal.get(Calendar.DAY_OF_MONTH);
		if (diaActual > diaPago) {
			cal.add(Calendar.MONTH, 1);//incremento el mes siguiente solo si el dia es mayor al dia pagao de pago de la cuota
		}
		if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) < diaPago) {//si es menor seteo con el ultimo dia de la cuota siguiente
			cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));//ultimo dia del mes
		} else {//sino seteo con el dia de pago de la cuota siguiente
			cal.set(Calendar.DAY_OF_MONTH, diaPago);
		}
		return cal;
	}

	/**
	 * This method returns the difference between two dates in days, mod year
	 *
	 * @param fechaInicio Initial Date.
	 * @param fechaFin Final date
	 * @return The difference between two dates in days, mod year
	 */
	public int calcularDiferenciaDias(Date fechaInicio, Date fechaFin) {
		GregorianCalendar calInicio = new GregorianCalendar();
		calInicio.setTime(fechaInicio);

		GregorianCalendar calFin = new GregorianCalendar();
		calFin.setTime(fechaFin);
		int rango;
		// Within one year the result is the difference in day-of-year; the time of day is ignored.
		if(calInicio.get(Calendar.YEAR) == calFin.get(Calendar.YEAR)){
			rango = calFin.get(Calendar.DAY_OF_YEAR) - calInicio.get(Calendar.DAY_OF_YEAR);
		}else{
			// Across a year boundary the start year's length is added to the day-of-year
			// difference. Example: 20 December (day 354) to 5 January (day 5) gives 365 + (5 -
			// 354) = 16. Dates more than one year boundary apart still get only one year's days.
			int diasAnyo = 365;
			if (calInicio.isLeapYear(calInicio.get(Calendar.YEAR)) || calInicio.isLeapYear(calInicio.get(Calendar.YEAR)))
				diasAnyo = 366;
			System.out.println(calFin.get(Calendar.DAY_OF_YEAR));
			System.out.println(calInicio.get(Calendar.DAY_OF_YEAR));
			int resta = (calFin.get(Calendar.DAY_OF_YEAR) - calInicio.get(Calendar.DAY_OF_YEAR));
			rango = diasAnyo + resta;
		}
		return rango;
	}
	
	private Double getPagosPostLiquidacion(Long idCliente){
		Double pagos;
		// Sums the client's current-account entries with sign -1 that belong to no liquidation and
		// date from the last 60 days; nvl ensures 0 rather than null.
		String sql="select nvl(sum(c_importe),0)pagosPostLiquidacion from t_vis_tra_ctacte_clientes where " +
				"c_id_cliente =:idCliente and c_id_liq_cliente is null and c_signo=-1 and trunc(c_timestamp) > (sysdate -60)";
		Map map = new HashMap();
		map.put("idCliente",  idCliente);
		// Goes through toString to build a BigDecimal, so whatever numeric type the driver returns
		// is accepted.
		pagos = new BigDecimal(genericDao.ejecutarConResultadoUnico(sql,map).toString()).doubleValue();
		return pagos;
	}
	
	@Override
	public BigDecimal[] calculoRepactacionLiquidacion(double montoTotal, Concepto concepto, long idCliente, int diaPago, Date fechaCierre)throws Exception {
		List list = new ArrayList();
		Cuota cuota = Cuota.getInstance();
		ListaPrecioVersion listaPrecio = concepto.getListaPrecio(idCliente).getVersionVigente();
		BigDecimal[] importesRepactacion = new BigDecimal[3];

		//minimo
		double[] pagos = ctaCteClienteDao.getPagoMinimo(idCliente, getPorcentajeRepactacion());
		importesRepactacion[0] = new BigDecimal(pagos[0]).setScale(2, BigDecimal.ROUND_HALF_DOWN);
		Calendar calEmpezar = Calendar.getInstance();
		// Interest here comes from the liquidation variant of the DAO call, using the computed
		// minimum as the payment.
		double totalIntereses = ctaCteClienteDao.getTotalInteresesRepactacionLiquidacion(idCliente, pagos[0]);
		double importeRefinanciar = montoTotal - pagos[0] - totalIntereses;
		//================================3=====================================================
		int[] difDiaTres =  calcularDiferenciaDias(3, diaPago, Calendar.getInstance());
		
		Cuota[] cuotasTres;
		// getTna is looked up for exactly 3 instalments; it returns null if the current price-list
		// version has no such item.
		cuotasTres = cuota.calcularCuotas(montoTotal, pagos[0], totalIntereses, 3, pagosClienteDao.getIva(), getTna(listaPrecio, 3), difDiaTres);
		Cuota cuotaAux = cuotasTres[0];

		importesRepactacion[1] = new BigDecimal(cuotaAux.getTotalCuota()).setScale(2, BigDecimal.ROUND_HALF_DOWN) ;

		//================================6=====================================================
		int[] difDiaSeis = calcularDiferenciaDias(6, diaPago, Calendar.getInstance());
		Cuota[] cuotasSeis; 
		cuotasSeis = cuota.calcularCuotas(montoTotal, pagos[0], totalIntereses, 6, pagosClienteDao.getIva(), getTna(listaPrecio, 6), difDiaSeis);
		cuotaAux = cuotasSeis[0];

		importesRepactacion[2] = new BigDecimal(cuotaAux.getTotalCuota()).setScale(2, BigDecimal.ROUND_HALF_DOWN) ;
		return importesRepactacion;
	}
	
	/**
	 * Instalment amount for a flex consumption: uses the first consumption concept returned by the
	 * DAO and the fixed-date calculation instead of calcularCuotas. get(0) throws if no such
	 * concept exists.
	 */
	public Double calculoImporteCuota(double montoTotal, long idCliente, int diaPago, int cantCuotas) throws Exception{ 
		Cuota cuota = Cuota.getInstance();
		Concepto concepto = ((List<Concepto>)conceptoDao.getConceptoConsumoFlex()).get(0);
		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		ListaPrecioVersion listaPrecio=concepto.getListaPrecio(idCliente).getVersionVigente();
		int[] difDia =  calcularDiferenciaDias(cantCuotas, diaPago, Calendar.getInstance());
		double importeCuota = cuota.calculoCuotaFechaFija(montoTotal, cantCuotas, getTna(listaPrecio, cantCuotas), difDia);
		return importeCuota;
	} 

	/**
	 * Reads the system parameter holding the refinancing minimum-payment percentage and converts
	 * its value to a Double; passed to every getPagoMinimo call in this class.
	 */
	private Double getPorcentajeRepactacion(){
		ParametroSistemaDetalle parametroSistemaDetalle = (ParametroSistemaDetalle)genericDao.get(ParametroSistemaDetalle.class, ParametroSistemaDetalle.PORCENTAJEPAGOMINREPACTACION_PORCENTAJEPAGOMINIMOREPACTACION_DOUBLE);
		return new Double(parametroSistemaDetalle.getValor());
	}
	
	/**
	 * Retorna el pago minimo de repactacion
	 * @param clienteTransaccion
	 * @return
	 * @throws Exception 
	 */
	public Double getPagoMinimoRepactacion(final ClienteTransaccion clienteTransaccion, final Double montoTotal) throws Exception {
		// Runs the current-account minimum inside a transaction built from the injected manager.
		// Any exception is logged and rethrown unchanged.
		try {
			return (Double)transactionTemplate.execute(new TransactionCallback() {
				@Override
				public Object doInTransaction(TransactionStatus arg0) {
					return ctaCteClienteDao.getPagoMinimo(clienteTransaccion.getIdCliente(), getPorcentajeRepactacion())[0];
				}
			});
		} catch (Exception e) {
			logger.error(e,e);
			throw e;
		}
	}
	
	/**
	 * Same latest-liquidation minimum rule as recalcularRepactacion, but the result drops to 0
	 * when the client has an active unlock entry. liqClientes must not be empty, since get(0) runs
	 * in that case.
	 */
	public Double getPagoMinimoRepactacion2(final ClienteTransaccion clienteTransaccion, final Double montoTotal, List liqClientes) throws Exception {
		LiqCliente ultimaLiq = null;
		if(liqClientes.size() > 1) {
			Iterator iterLiq = liqClientes.iterator();
			while(iterLiq.hasNext()) {
				LiqCliente l = (LiqCliente)iterLiq.next();
				if(ultimaLiq == null)
					ultimaLiq = l;
				else if (l.getIdLiqCliente() > ultimaLiq.getIdLiqCliente())
					ultimaLiq = l;
			}
		}else {
			ultimaLiq = (LiqCliente)liqClientes.get(0);
		}
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT nvl(lcr.C_MONTO_MINIMO,0) ");
		sql.append("FROM t_vis_tra_liq_cliente_repactac lcr ");
		sql.append("WHERE lcr.C_ID_LIQ_CLIENTE = :idLiqCliente ");
		sql.append("AND rownum=1 ");

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("idLiqCliente", ultimaLiq.getIdLiqCliente());

		BigDecimal pagoMinimoLiq = (BigDecimal)genericDao.ejecutarConResultadoUnico(sql.toString(), param);
		if (pagoMinimoLiq == null)
			pagoMinimoLiq = BigDecimal.ZERO;
		double pagoMinimoCtaCte = ctaCteClienteDao.getPagoMinimo(clienteTransaccion.getIdCliente(), getPorcentajeRepactacion())[0];

		double pagoMinimo = 0 ;
		// montoTotal is a Double and is unboxed here.
		if (pagoMinimoLiq.doubleValue() > montoTotal) {
			pagoMinimo = pagoMinimoCtaCte;
		}else {
			pagoMinimo = pagoMinimoLiq.doubleValue();
		}
		
		StringBuffer sqlLibre = new StringBuffer();
		sqlLibre.append(" SELECT nvl(max(distinct(lcr.C_id_cliente)),0) ");
		sqlLibre.append("FROM t_vis_tra_desoloquear_repactac lcr ");
		sqlLibre.append("WHERE lcr.C_id_cliente = :idCliente ");
		sqlLibre.append("AND c_activo='SI' ");
		HashMap<String, Object> paramLibre = new HashMap<String, Object>();
		paramLibre.put("idCliente", clienteTransaccion.getIdCliente());
		Long libreRepactacion = ((BigDecimal)genericDao.ejecutarConResultadoUnico(sqlLibre.toString(), paramLibre)).longValue();
		
		// Any active unlock entry returns the client id, which is above 0, so the minimum is
		// waived.
		if(libreRepactacion > 0) {
			pagoMinimo = 0;
		}
		
		return pagoMinimo;
	}
	/**
	 * Loads the client's debt and liquidations itself and applies the same minimum rule; returns 0
	 * when the client has no liquidations, and it applies no unlock check.
	 */
	public Double buscarPagoMinimo(Long idCliente) throws Exception {
		LiqCliente ultimaLiq = null;
		double pagoMinimo = 0;
		Double montoTotal = ((LiqClienteDaoHibernateImpl)liqclienteDao).buscarDeuda(idCliente);
		List liqClientes = ((LiqClienteDaoHibernateImpl)liqclienteDao).listarTodosFlex(idCliente);
		if (liqClientes.size() > 0) {
			if(liqClientes.size() > 1) {
				Iterator iterLiq = liqClientes.iterator();
				while(iterLiq.hasNext()) {
					LiqCliente l = (LiqCliente)iterLiq.next();
					if(ultimaLiq == null)
						ultimaLiq = l;
					else if (l.getIdLiqCliente() > ultimaLiq.getIdLiqCliente())
						ultimaLiq = l;
				}
			}else {
				ultimaLiq = (LiqCliente)liqClientes.get(0);
			}
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT nvl(lcr.C_MONTO_MINIMO,0) ");
			sql.append("FROM t_vis_tra_liq_cliente_repactac lcr ");
			sql.append("WHERE lcr.C_ID_LIQ_CLIENTE = :idLiqCliente ");
			sql.append("AND rownum=1 ");
	
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("idLiqCliente", ultimaLiq.getIdLiqCliente());
	
			BigDecimal pagoMinimoLiq = (BigDecimal)genericDao.ejecutarConResultadoUnico(sql.toString(), param);
			if (pagoMinimoLiq == null)
				pagoMinimoLiq = BigDecimal.ZERO;
			double pagoMinimoCtaCte = ctaCteClienteDao.getPagoMinimo(idCliente, getPorcentajeRepactacion())[0];
	
			if (pagoMinimoLiq.doubleValue() > montoTotal) {
				pagoMinimo = pagoMinimoCtaCte;
			}else {
				pagoMinimo = pagoMinimoLiq.doubleValue();
			}
		}
		return pagoMinimo;
	}	
	
	/**
	 * Calculo de cuotas para Consumo de Flex
	 */
	public List<Cuota> calculoCuotaConsumo(double montoTotal, ListaPrecio listaPrecio, ClienteTransaccion clienteTransaccion) throws Exception{
		// One Cuota per price-list item: the first instalment of each term's schedule.
		List<Cuota> list = new ArrayList<Cuota>();
	    Cuota cuota = Cuota.getInstance();
	    Concepto concepto = ((List<Concepto>)conceptoDao.getConceptoConsumoFlex()).get(0);
	    concepto.armarConcepto();
	    concepto.armarReglaConcepto();
	    // Reloads the list by id and builds it, so only the id of the argument is used.
	    listaPrecio = listaPrecioDao.buscarListaPrecio(listaPrecio.getIdListaprecios());
	    listaPrecio.armarListaPrecio();
	    ListaPrecioVersion listaPrecioVersion = listaPrecio.getVersionVigente();
	    List<Integer> cantidadCuotas=new ArrayList<Integer>();
	    // Without a current version the result is an empty list.
	    if (listaPrecioVersion != null){
	    	Iterator<ListaPrecioItem> iterator = listaPrecioVersion.getItemsListaPrecio().iterator();
	    	while (iterator.hasNext()) {
	    		ListaPrecioItem listaPrecioItem = iterator.next();
	    		// Consumption terms come from getComCuotas, and getTnaConsumo matches on that same
	    		// field, so the rate lookup stays consistent.
	    		cantidadCuotas.add(listaPrecioItem.getComCuotas());   	
	    	}
	    	for (int i = 0; i < cantidadCuotas.size(); i++) {
	    		int cantCuotas = cantidadCuotas.get(i).intValue();
	    		int[] difDia =  calcularDiferenciaDias(cantCuotas, clienteTransaccion.getIndividuo().getDiaPago().getDiaPago().intValue(), Calendar.getInstance());
	    		// Payment and interest are passed as 0 because a new consumption has no prior
	    		// payment to discount.
	    		Cuota[] cuotas = cuota.calcularCuotas(montoTotal, 0, 0, cantidadCuotas.get(i).intValue(), pagosClienteDao.getIva(),
	    				getTnaConsumo(listaPrecioVersion, cantCuotas), difDia);
	    		list.add(cuotas[0]);
	    	}
	    }
	    return list; 
	}
	
	/**
	 * Calcula las cuotas de un adelanto a partir de un importe total y la lista de precio del concepto, para obtener los plazos
	 * @param montoTotal
	 * @param clienteTransaccion
	 * @param concepto
	 * @return
	 * @throws Exception
	 */
	public List calculoCuotaAdelanto(double montoTotal, ClienteTransaccion clienteTransaccion, Concepto concepto) throws Exception {
		// Unlike calculoCuotaConsumo, each entry keeps the full Cuota array for one term.
		List<Cuota[]> list = new ArrayList<Cuota[]>();
	    Cuota cuota = Cuota.getInstance();
	    concepto = conceptoDao.buscarConcepto(concepto.getIdConcepto());
	    concepto.armarConcepto();
	    concepto.armarReglaConcepto();
	    ListaPrecioVersion listaPrecio = null;
	    try{
	    	 listaPrecio = 
				concepto.getListaPrecio(clienteTransaccion.getIdCliente()).getVersionVigente();
	    }catch (Exception e) {
			throw new Exception("No existe una lista de precio, o no esta configurada para el concepto");
		}
	    List<Integer> cantidadCuotas = new ArrayList<Integer>();
	    Iterator<ListaPrecioItem> iterator = listaPrecio.getItemsListaPrecio().iterator();
	    while (iterator.hasNext()) {
	    	ListaPrecioItem listaPrecioItem = iterator.next();
	    	// Advance terms come from getNroCuotaFiel, which getTna matches to pick the rate for
	    	// each term.
	    	cantidadCuotas.add(listaPrecioItem.getNroCuotaFiel());
	    }
	    for (int i = 0; i < cantidadCuotas.size(); i++) {
	    	int cantCuotas = cantidadCuotas.get(i).intValue();
	    	int[] difDia =  calcularDiferenciaDias(cantCuotas, clienteTransaccion.getIndividuo().getDiaPago().getDiaPago().intValue(), Calendar.getInstance());
	    	Cuota[] cuotas = cuota.calcularCuotas(montoTotal, 0, 0, cantidadCuotas.get(i).intValue(), pagosClienteDao.getIva(), getTna(listaPrecio,cantCuotas ), difDia);
	    	list.add(cuotas);
	    }
	    return list;
	}
	//esto nunca se llena
	private double saldoLineaAdelanto = 0, disponibleAdelanto = 0;

	/**
	 * Returns interest not yet covered. The liquidation list must not be empty, since the first
	 * next() runs unconditionally. The ids are joined as "a, b, c" for the filter value.
	 */
	private double calculoTotalIntereses(List liqClientes,double pagoMinimo){
		double intereses = 0;
		Iterator iterator = liqClientes.iterator();
		String liq = "";
		LiqCliente liqCliente = (LiqCliente) iterator.next();
		liq = liq + liqCliente.getIdLiqCliente();
		while (iterator.hasNext()) {
			liq = liq + ", ";
			liqCliente = (LiqCliente) iterator.next();
			liq = liq + liqCliente.getIdLiqCliente();
		}
		Filtro filtro = new Filtro();
		filtro.agregarCampo("liqCliente.idLiqCliente");
		filtro.agregarOperador(10);
		filtro.agregarValor(liq);
		filtro.agregarCampo("conceptoDetalle.idConceptoDetalle");
		filtro.agregarOperador(10);
		// Each agregarCampo, agregarOperador and agregarValor call adds one condition; the three
		// are applied in that order by the filter.
		filtro.agregarValor("2,23,58,76");//intereses compensatorios corrientes vencidos,sobregiros , mora, punitorios
    filtro.agregarCampo("importeImputado");
    filtro.agregarOperador(7);
    filtro.agregarValor("obj.importe");
		List ctaCteList =  ctaCteClienteDao.listarTodosPorOrdenDeImputacion(filtro);		
		iterator = ctaCteList.iterator();
		while (iterator.hasNext()) {
			CtaCteCliente ctaCteCliente = (CtaCteCliente) iterator.next();
			// While the minimum lasts, each row adds the lesser of the minimum and its unimputed
			// amount, and the minimum is reduced by that amount. Once it is used up, full amounts
			// are added. Example: minimum 100, pending 60 and 70, then a row of 80 gives 60 + 40 +
			// 80 = 180.
			if (pagoMinimo > 0){
				double imputar = ctaCteCliente.getImporte().doubleValue() - ctaCteCliente.getImporteImputado().doubleValue();
				if (pagoMinimo < imputar){
					intereses += pagoMinimo;
				}else{
					intereses += imputar;
				}		
				pagoMinimo = pagoMinimo - imputar;
			}else{
				intereses += ctaCteCliente.getImporte().doubleValue();
			}
		}
		logger.info("Intereses no IMPUTADOS " + intereses);
		return intereses;
	}
	
	/**
	 * Linear search over the current version's items for the first whose getComCuotas equals the
	 * term; returns its client TNA, or null when no item matches.
	 */
	private Double getTnaConsumo(ListaPrecioVersion listaPrecioVersion,int cuotas)
	{
		Object[] items = listaPrecioVersion.getItemsListaPrecio().toArray();
		for(int i = 0;i < items.length; i++)
		{
			ListaPrecioItem listaPrecioItem = (ListaPrecioItem)items[i];

			if(listaPrecioItem.getComCuotas().intValue() == (cuotas))
				return listaPrecioItem.getCliTNA();
		}
		return null;
	}	
	
	/**
	 * Same search as getTnaConsumo, matched on getNroCuotaFiel and returning getTnaXCuotaFiel;
	 * null when no item has that term.
	 */
	private Double getTna(ListaPrecioVersion listaPrecioVersion,int cuotas)
	{
		Object[] items = listaPrecioVersion.getItemsListaPrecio().toArray();
		for(int i = 0;i < items.length; i++)
		{
			ListaPrecioItem listaPrecioItem = (ListaPrecioItem)items[i];

			if(listaPrecioItem.getNroCuotaFiel().intValue() == cuotas)
				return listaPrecioItem.getTnaXCuotaFiel();
		}
		return null;
	}
	
	
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Also rebuilds transactionTemplate, so replacing the manager replaces the template used by
	 * getPagoMinimoRepactacion.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public ConceptoDao getConceptoDao() {
		return conceptoDao;
	}
	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}
	public PagosClienteDao getPagosClienteDao() {
		return pagosClienteDao;
	}
	public void setConceptoDao(ConceptoDao conceptoDao) {
		this.conceptoDao = conceptoDao;
	}
	public void setPagosClienteDao(PagosClienteDao pagosClienteDao) {
		this.pagosClienteDao = pagosClienteDao;
	}
	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}
	public ListaPrecioDao getListaPrecioDao() {
		return listaPrecioDao;
	}
	public void setListaPrecioDao(ListaPrecioDao listaPrecioDao) {
		this.listaPrecioDao = listaPrecioDao;
	}
	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}
	public void setClienteTransaccionDao(
			ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}
	public IGenericDao getGenericDao() {
		return genericDao;
	}
	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}
	public LiqClienteDao getLiqclienteDao() {
		return liqclienteDao;
	}
	public void setLiqclienteDao(LiqClienteDao liqclienteDao) {
		this.liqclienteDao = liqclienteDao;
	}
	
}
