/*
 * Builds the schedule of pending price-list settlements for merchants and turns detail lines into
 * settlement records. The parameterized constructor loads each accepted ListaPrecio, derives its
 * payment dates, and asks ListaPrecioParaLiquidarService which settlements are still pending. It
 * fills two shared fields: the wrappers of pending ListaPrecioParaLiquidar and the distinct
 * settlement dates. A caller then takes a date from fechasPosiblesLiquidacion and fetches its
 * lists with getListasPrecios. Each list, with its LiqComercioDet set, goes to liquidarComercios,
 * armarLP or their Particular variants, which total the details into LiqComercioLP and LiqComercio
 * objects.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.transacciones.exception.ConstructorException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioVersionException;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioParaLiquidarService;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GestorLiquidacionCom implements Negocio {
	
	
	/*
	 * Fechas en las que esta prevista una liquidacion
	 */
	private List fechasPosiblesLiquidacion;
	
	/**
	 * Wrappers of the ListaPrecioParaLiquidar entries the service reported as not yet settled. The
	 * constructor fills it and getListasPrecios filters it by date.
	 */
	private Collection listasDePreciosWrap;
	
	
	
	/**
	 * Leaves both collections null, so getListasPrecios fails until setListasDePreciosWrap has
	 * been called.
	 */
	public GestorLiquidacionCom() {
	}
	
	
	/**
	 * A null collection fails with NullPointerException at the iterator. An element that is not a
	 * ListaPrecio, or any loading failure other than ListaPrecioVersionException, becomes
	 * ConstructorException; ListaPrecioVersionException is rethrown unchanged. Processing stops at
	 * the first failing list.
	 */
	public GestorLiquidacionCom(Collection listasDePrecios, ListaPrecioParaLiquidarService listaPrecioParaLiquidarService) throws ConstructorException, ListaPrecioVersionException{
		
		SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
		
		fechasPosiblesLiquidacion = new ArrayList();
		listasDePreciosWrap = new ArrayList();
		
		Calendar calendar = Calendar.getInstance();
		
		//Dia actual
		int diaDeHoy = calendar.get(Calendar.DATE);
		
		Iterator iter = listasDePrecios.iterator();
		while(iter.hasNext()){
			try{
				ListaPrecio listaPrecio = (ListaPrecio)iter.next();
				// Lists with either of these two ids are skipped entirely: they are not loaded and
				// add neither wrappers nor dates.
				if(listaPrecio.getIdListaprecios().longValue() != 237 && listaPrecio.getIdListaprecios().longValue() != 19)
				{
					List fechasDePagos = new ArrayList();
					try{
						System.out.println("Lista de precios a cargar: " + listaPrecio.getIdListaprecios());
						// armarListaPrecio runs before getVersionVigente is read, because the
						// almanac is built from the current version's cycle, days and settlement
						// day. A settlement day that is not an integer string makes
						// Integer.valueOf throw, and the generic handler below turns that into
						// ConstructorException.
						listaPrecio.armarListaPrecio();
						AlmanaqueDePagos almanaque = new AlmanaqueDePagos(listaPrecio.getVersionVigente().getComCiclo(), 
									listaPrecio.getVersionVigente().getComDias(),
									Integer.valueOf(listaPrecio.getVersionVigente().getFechaLiquidacion()));
						fechasDePagos = almanaque.getFechasDePagoComoLista();
						
						//:::::::::::::::::::::::::::::::::::::::::::::::::::::
						//
						// Saber cuales se liquidaron OK las LP a las que 
						// pertenecian las ListaPrecio del array de fechas
						//
						// :::::::::::::::::::::::::::::::::::::::::::::::::::
						
						//Obtengo hacia que listaPrecioParaLiquidar hay que ir
						ListaPrecioParaLiquidar[] fechas = listaPrecio.getVersionVigente().prepararProximaLiquidacion(fechasDePagos, listaPrecioParaLiquidarService);
						// The returned array may be null or contain null slots; both are skipped
						// rather than failing.
						for(int j = 0; fechas != null && j < fechas.length; j++){
							if(fechas[j] != null){
							
								LiquidacionListasPrecios nuevaLiquidacion = new LiquidacionListasPrecios(fechas[j]);
								System.out.println("1:" + fechas[j].getListaPrecio());
								System.out.println("2:" + fechas[j].getCuotas());
								System.out.println("3:" + fechas[j].getFechaLiquidacion());
								// Checked per entry with its list, installment count and
								// settlement date. Only entries for which this returns false
								// become wrappers and contribute their date.
								boolean yaFueLiquidada = listaPrecioParaLiquidarService.buscarListaPrecioParaLiquidar(fechas[j].getListaPrecio(), fechas[j].getCuotas(), fechas[j].getFechaLiquidacion());
								System.out.println("El valor del booleano de liquidacion es:" + yaFueLiquidada);
								if(!yaFueLiquidada){
									listasDePreciosWrap.add(new WrapperListaPrecio(fechas[j]));
									//Agregando una fecha de liquidacion SI y SOLO SI 
									//NO HA SIDO AGREGADA ANTES
									boolean yaExiste = false;
									// Dates are deduplicated by compareTo equality, that is, the
									// same millisecond. Two dates on the same day but at different
									// times are both kept, and insertion order is preserved.
									for(Iterator iterador = fechasPosiblesLiquidacion.iterator(); iterador.hasNext();){
										if(fechas[j].getFechaLiquidacion().compareTo((Date)iterador.next()) == 0){
											yaExiste = true;
											break;
										}
									}
					
									if(!yaExiste)
										fechasPosiblesLiquidacion.add(fechas[j].getFechaLiquidacion());
								}
							}
						}
					}
					catch(ListaPrecioVersionException e){
						//ListaPrecio con version desactualizada
						throw e;
					}
					catch(Exception e){
						e.printStackTrace();
						// Any other failure, including a NullPointerException from missing version
						// data, is printed to standard error and replaced by this exception with a
						// fixed message.
						throw new ConstructorException("La ListaPrecio no presenta datos correctos.\n Debe presentar un ciclo, dia y fecha v\u00c3\u00a1lidos.");
					}
				}
			} 
			catch (ClassCastException e) {
				// Only the cast of the element and the id check reach this handler, since a
				// ClassCastException inside the inner try is caught by its generic Exception
				// handler.
				throw new ConstructorException("Se esperaba un objeto del tipo ListaPrecio");
			}
		}
		
	}
	
	
	
	
	
	
	
	
	/**
	 * Me encargo de conseguir las ListaPrecioParaLiquidar en una fecha en particular
	 * @param d Fecha en la que se desea liquidar las listas de precios
	 * @return
	 */
	public List getListasPrecios(Date d){
		
		// Returns a new list of the unwrapped ListaPrecioParaLiquidar whose settlement date equals
		// d to the millisecond, so d should come from fechasPosiblesLiquidacion. An unmatched date
		// yields an empty list.
		List listaAux = new ArrayList();
		WrapperListaPrecio wrap;
		//Agrego solo aquellas ListaPrecioParaLiquidar cuya fecha de liquidacion sea la fecha dada
		for(Iterator iter = listasDePreciosWrap.iterator(); iter.hasNext(); ){
			wrap = (WrapperListaPrecio) iter.next();
			if(wrap.getListaPrecioParaLiquidar().getFechaLiquidacion().compareTo(d) == 0)
					listaAux.add(wrap.getListaPrecioParaLiquidar());
		}
			
		return listaAux;
	}
	
	
	
	/**
	 * Builds a new LiqComercio holding one LiqComercioLP whose period runs from the list's start
	 * date to its close date. Each detail is linked back to the LP and added to its set while four
	 * double totals accumulate: installments, fee, acceleration and merchant promo. A null amount
	 * in any detail throws NullPointerException.
	 */
	public LiqComercio liquidarComercios(ListaPrecioParaLiquidar listaPrecioParaLiquidar,
			CodComercio codComercio, String cuit, Date fechaLiq, Set detallesLiq) {
		
		LiqComercio liqComercio = new LiqComercio();
		liqComercio.setCodComercio(codComercio);
		
		LiqComercioLP lp = new LiqComercioLP();
		lp.setListaPrecio(listaPrecioParaLiquidar.getListaPrecio());
		lp.setPeriodoDesde(new Timestamp(listaPrecioParaLiquidar.getFechaInicio().getTime()));
		lp.setPeriodoHasta(new Timestamp(listaPrecioParaLiquidar.getFechaCierre().getTime()));
		lp.setLiqComercio(liqComercio);
		double totalBruto = 0;
		double totalArancel = 0;
		double totalAceleramiento = 0;
		double totalPromoComercio = 0;
		LiqComercioDet det;
		for(Iterator iterDos = detallesLiq.iterator(); iterDos.hasNext(); ){
			det = (LiqComercioDet) iterDos.next();
			det.setLiqComercioLp(lp);
			lp.getDetallesLiqComercioDet().add(det);
			totalBruto = totalBruto + det.getTotalCuotas().doubleValue();
			totalArancel = totalArancel + det.getArancel().doubleValue();
			totalAceleramiento = totalAceleramiento + det.getAceleramiento().doubleValue();
			totalPromoComercio = totalPromoComercio + det.getPromoComercio().doubleValue();
		}
		lp.setTotalBruto(new Double(totalBruto));
		lp.setTotalArancel(new Double(totalArancel));
		lp.setTotalAceleramiento(new Double(totalAceleramiento));
		// The LP net is the plain sum of the three totals, with no promo term: bruto 100, arancel
		// 3 and aceleramiento 2 give 105.
		lp.setTotalNeto(new Double(
				lp.getTotalBruto().doubleValue() +
				lp.getTotalArancel().doubleValue() +
				lp.getTotalAceleramiento().doubleValue()
			));
		liqComercio.getDetalles().add(lp);
		
		//Actualizo la liqComercio
		liqComercio.setAceleramientoNeto(liqComercio.getAceleramientoNeto().add(
				BigDecimal.valueOf(totalAceleramiento)));
		
		liqComercio.setArancelNeto(liqComercio.getArancelNeto().add(
				BigDecimal.valueOf(totalArancel)));
		
		// Computed as (aceleramientoNeto + arancelNeto + promo) × 0.21, using the net fields after
		// the two additions above. If those start at zero, acceleration 5, fee 10 and promo 3 give
		// 18 × 0.21 = 3.78.
		liqComercio.setIvaNeto(
				(liqComercio.getAceleramientoNeto().add(liqComercio.getArancelNeto())
				.add(BigDecimal.valueOf(totalPromoComercio))
				.multiply(BigDecimal.valueOf(0.21))));
				
		
		// importeNeto grows by the gross installment total only; fees, acceleration and ivaNeto
		// stay in their own fields.
		liqComercio.setImporteNeto(
				liqComercio.getImporteNeto().add(BigDecimal.valueOf(lp.getTotalBruto().doubleValue())));
		
		return liqComercio;
	}



	/**
	 * Same LP construction and totals as liquidarComercios, but returns the LiqComercioLP alone.
	 * No parent LiqComercio is set and promo amounts are not summed, so attaching the LP and
	 * updating any parent totals is left to the caller.
	 */
	public LiqComercioLP armarLP(ListaPrecioParaLiquidar listaPrecioParaLiquidar,
			CodComercio codComercio, String cuit, Date fechaLiq, Set detallesLiq) {
		
		LiqComercioLP lp = new LiqComercioLP();
		lp.setListaPrecio(listaPrecioParaLiquidar.getListaPrecio());
		lp.setPeriodoDesde(new Timestamp(listaPrecioParaLiquidar.getFechaInicio().getTime()));
		lp.setPeriodoHasta(new Timestamp(listaPrecioParaLiquidar.getFechaCierre().getTime()));
		double totalBruto = 0;
		double totalArancel = 0;
		double totalAceleramiento = 0;
		LiqComercioDet det;
		for(Iterator iterDos = detallesLiq.iterator(); iterDos.hasNext(); ){
			det = (LiqComercioDet) iterDos.next();
			det.setLiqComercioLp(lp);
			lp.getDetallesLiqComercioDet().add(det);
			totalBruto = totalBruto + det.getTotalCuotas().doubleValue();
			totalArancel = totalArancel + det.getArancel().doubleValue();
			totalAceleramiento = totalAceleramiento + det.getAceleramiento().doubleValue();
		}
		lp.setTotalBruto(new Double(totalBruto));
		lp.setTotalArancel(new Double(totalArancel));
		lp.setTotalAceleramiento(new Double(totalAceleramiento));
		lp.setTotalNeto(new Double(
				lp.getTotalBruto().doubleValue() +
				lp.getTotalArancel().doubleValue() +
				lp.getTotalAceleramiento().doubleValue()
			));
		
		return lp;
	}
	
	
	
	/**
	 * Differs from liquidarComercios only in the period: both bounds are the current time at
	 * construction, not the list's start and close dates.
	 */
	public LiqComercio liquidarComerciosParticular(ListaPrecioParaLiquidar listaPrecioParaLiquidar,
			CodComercio codComercio, String cuit, Date fechaLiq, Set detallesLiq) {
		
		LiqComercio liqComercio = new LiqComercio();
		liqComercio.setCodComercio(codComercio);
		
		LiqComercioLP lp = new LiqComercioLP();
		lp.setListaPrecio(listaPrecioParaLiquidar.getListaPrecio());
		lp.setPeriodoDesde(new Timestamp((Calendar.getInstance()).getTime().getTime()));
		lp.setPeriodoHasta(new Timestamp((Calendar.getInstance()).getTime().getTime()));
		lp.setLiqComercio(liqComercio);
		double totalBruto = 0;
		double totalArancel = 0;
		double totalAceleramiento = 0;
		double totalPromoComercio = 0;
		LiqComercioDet det;
		for(Iterator iterDos = detallesLiq.iterator(); iterDos.hasNext(); ){
			det = (LiqComercioDet) iterDos.next();
			det.setLiqComercioLp(lp);
			lp.getDetallesLiqComercioDet().add(det);
			totalBruto = totalBruto + det.getTotalCuotas().doubleValue();
			totalArancel = totalArancel + det.getArancel().doubleValue();
			totalAceleramiento = totalAceleramiento + det.getAceleramiento().doubleValue();
			totalPromoComercio = totalPromoComercio + det.getPromoComercio().doubleValue();
		}
		lp.setTotalBruto(new Double(totalBruto));
		lp.setTotalArancel(new Double(totalArancel));
		lp.setTotalAceleramiento(new Double(totalAceleramiento));
		lp.setTotalNeto(new Double(
				lp.getTotalBruto().doubleValue() +
				lp.getTotalArancel().doubleValue() +
				lp.getTotalAceleramiento().doubleValue()
			));
		liqComercio.getDetalles().add(lp);
		
		//Actualizo la liqComercio
		liqComercio.setAceleramientoNeto(liqComercio.getAceleramientoNeto().add(
				BigDecimal.valueOf(totalAceleramiento)));
		
		liqComercio.setArancelNeto(liqComercio.getArancelNeto().add(
				BigDecimal.valueOf(totalArancel)));
		
		liqComercio.setIvaNeto(
				(liqComercio.getAceleramientoNeto().add(liqComercio.getArancelNeto())
				.add(BigDecimal.valueOf(totalPromoComercio))
				.multiply(BigDecimal.valueOf(0.21))));
				
		
		liqComercio.setImporteNeto(
				liqComercio.getImporteNeto().add(BigDecimal.valueOf(lp.getTotalBruto().doubleValue())));
		
		return liqComercio;
	}



	/**
	 * Variant of armarLP whose period start and end are both set to the current moment, read from
	 * the clock twice.
	 */
	public LiqComercioLP armarLPParticular(ListaPrecioParaLiquidar listaPrecioParaLiquidar,
			CodComercio codComercio, String cuit, Date fechaLiq, Set detallesLiq) {
		
		LiqComercioLP lp = new LiqComercioLP();
		lp.setListaPrecio(listaPrecioParaLiquidar.getListaPrecio());
		lp.setPeriodoDesde(new Timestamp((Calendar.getInstance()).getTime().getTime()));
		lp.setPeriodoHasta(new Timestamp((Calendar.getInstance()).getTime().getTime()));
		double totalBruto = 0;
		double totalArancel = 0;
		double totalAceleramiento = 0;
		LiqComercioDet det;
		for(Iterator iterDos = detallesLiq.iterator(); iterDos.hasNext(); ){
			det = (LiqComercioDet) iterDos.next();
			det.setLiqComercioLp(lp);
			lp.getDetallesLiqComercioDet().add(det);
			totalBruto = totalBruto + det.getTotalCuotas().doubleValue();
			totalArancel = totalArancel + det.getArancel().doubleValue();
			totalAceleramiento = totalAceleramiento + det.getAceleramiento().doubleValue();
		}
		lp.setTotalBruto(new Double(totalBruto));
		lp.setTotalArancel(new Double(totalArancel));
		lp.setTotalAceleramiento(new Double(totalAceleramiento));
		lp.setTotalNeto(new Double(
				lp.getTotalBruto().doubleValue() +
				lp.getTotalArancel().doubleValue() +
				lp.getTotalAceleramiento().doubleValue()
			));
		
		return lp;
	}
	
	

	public boolean validarSinRechazados() {
		
		return true;
	}
		

	public boolean validarSinRechazadosAutomaticos() {
		return true;
	}
	



	/**
	 * @return the id
	 */
	public Long getId() {
		return null;
	}


	/**
	 * @return the label
	 */
	public String getLabel() {
		return null;
	}
	
	
	



	
	
	/**
	 * WrapperListaPrecio is an inner class that needs an enclosing instance; this factory lets
	 * code outside the class create one bound to this gestor.
	 */
	public WrapperListaPrecio getNewWrapperListaPrecio(ListaPrecioParaLiquidar fecha){
		return new WrapperListaPrecio(fecha);
	}



	
	/**
	 * Wrapper para cada ListaPrecioParaLiquidar cuando se inicializa el negocio.
	 * Tendra los diferentes ListaPrecioParaLiquidar para las distintas LP a las cuales pertenece
	 * cada ListaPrecio
	 */
	public class WrapperListaPrecio{
		
		private ListaPrecio listaPrecio;
		private ListaPrecioParaLiquidar listaPrecioParaLiquidar;
		
		
		public WrapperListaPrecio(ListaPrecio listaPrecio, ListaPrecioParaLiquidar listaPrecioParaLiquidar){
			this.listaPrecioParaLiquidar = listaPrecioParaLiquidar;
			this.listaPrecio = listaPrecio;
		}
		
		/**
		 * Takes listaPrecio from the given ListaPrecioParaLiquidar so the two fields agree; a null
		 * argument throws NullPointerException.
		 */
		public WrapperListaPrecio(ListaPrecioParaLiquidar listaPrecioParaLiquidar){this.listaPrecioParaLiquidar = listaPrecioParaLiquidar;
			listaPrecio = listaPrecioParaLiquidar.getListaPrecio();}
		

		/**
		 * @return the listaPrecioParaLiquidar
		 */
		public ListaPrecioParaLiquidar getListaPrecioParaLiquidar() {
			return listaPrecioParaLiquidar;
		}

		/**
		 * @param listaPrecioParaLiquidar the listaPrecioParaLiquidar to set
		 */
		public void setListaPrecioParaLiquidar(
				ListaPrecioParaLiquidar listaPrecioParaLiquidar) {
			this.listaPrecioParaLiquidar = listaPrecioParaLiquidar;
		}

		/**
		 * @return the listaPrecio
		 */
		public ListaPrecio getListaPrecio() {
			return listaPrecio;
		}

		/**
		 * @param listaPrecio the listaPrecio to set
		 */
		public void setListaPrecio(ListaPrecio listaPrecio) {
			this.listaPrecio = listaPrecio;
		}
		
		
	}











	/**
	 * @return the fechasPosiblesLiquidacion
	 */
	public List getFechasPosiblesLiquidacion() {
		// Returns the internal list itself, so changes made by callers affect this gestor.
		return fechasPosiblesLiquidacion;
	}

	/**
	 * @param fechasPosiblesLiquidacion the fechasPosiblesLiquidacion to set
	 */
	public void setFechasPosiblesLiquidacion(List fechasPosiblesLiquidacion) {
		this.fechasPosiblesLiquidacion = fechasPosiblesLiquidacion;
	}




	/**
	 * Stores the current version's end-of-settlement-period date as the list's last settlement
	 * date, then returns the same instance it received.
	 */
	public ListaPrecio liquidar(ListaPrecio l, int[] cuotas){
		LiqComercio liqComercio = new LiqComercio();
		l.setFechaUltimaLiquidacion(l.getVersionVigente().getFechaFinPeriodoLiq());
		return l;
	}


	/**
	 * @return the listasDePreciosWrap
	 */
	public Collection getListasDePreciosWrap() {
		return listasDePreciosWrap;
	}


	/**
	 * @param listasDePreciosWrap the listasDePreciosWrap to set
	 */
	public void setListasDePreciosWrap(Collection listasDePreciosWrap) {
		this.listasDePreciosWrap = listasDePreciosWrap;
	}
}
