/*
 * Describes one price list scheduled for liquidation on a given date, optionally tied to a start
 * and close period and a number of deferral days. The five-argument constructor asks the list's
 * current version for the installment coding and text that match those days, so both the list and
 * its current version must be present. The two-argument form leaves the period empty and the days
 * at zero. For sorting, instances compare by liquidation date alone, while equals also requires
 * the same list id and the same deferral days.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Entidad de negocios para ListaPreciosParaLiquidar.
 * 
 */
public class ListaPrecioParaLiquidar implements Negocio, Comparable{

    private   Long          idListaPrecioParaLiquidar;
    private   ListaPrecio   listaPrecio;
    private   Date          fechaInicio;
    private   Date          fechaCierre;
    private   Date          fechaLiquidacion;
    private   int           diasQueDifiere;
    private   Integer       cuotas;
    private String			cuotasString;
    private String           finalizoLiquidacion;
    /**
     * A dd/MM/yyyy formatter for each instance, used by the two String date getters.
     */
    private SimpleDateFormat formateador;
	/**
	 * Builds a one-line summary. If any part fails, for example formatting a null date left by the
	 * two-argument constructor, only the list id is returned, and that fallback still needs
	 * listaPrecio.
	 */
	public String toString(){
		String cadena = "";
		try{
			cadena =  (listaPrecio.getIdListaprecios() + ":" + listaPrecio.getDescripcion() + "; I:" + getFechaInicioString() + "; C:" + getFechaCierreString() + "; diasQueDifiere:" + getDiasQueDifiere() + "; CuotasS:" + getCuotasString() + "; CuotaPrimo:" + cuotas.intValue());
		}catch(Exception e){
			cadena = "" + listaPrecio.getIdListaprecios();
		}
		return cadena;        
	}
	
	/**
	 * Leaves the list, dates, cuotas, cuotasString and finalizoLiquidacion null, and the days at
	 * 0.
	 */
	public ListaPrecioParaLiquidar(){
		formateador = new SimpleDateFormat("dd/MM/yyyy");	
	}
	public void setCuotasString(String cuotasString) {
			this.cuotasString = cuotasString;
	}
	public String getCuotasString() {
		return cuotasString;
	}
	public ListaPrecioParaLiquidar( ListaPrecio  listaPrecio,Date fechaInicio, Date fechaCierre, Date fechaLiquidacion, int diasQueDifiere) {
        this.idListaPrecioParaLiquidar  = null;
        this.listaPrecio                = listaPrecio;
        this.fechaInicio = fechaInicio;
        this.fechaCierre = fechaCierre;
        this.fechaLiquidacion = fechaLiquidacion;
        this.diasQueDifiere = diasQueDifiere;
        // Both values come from the current version for the given deferral days; cuotas unwraps
        // the returned number to an int.
        this.cuotas = new Integer(listaPrecio.getVersionVigente().getCodificacionCuotasQueDifierenNDias(this.diasQueDifiere).intValue());
        this.cuotasString = listaPrecio.getVersionVigente().getCuotasQueDifierenNDias(this.diasQueDifiere);
        // Starts marked "N", as in the two-argument constructor.
        this.finalizoLiquidacion = "N";
        this.formateador = new SimpleDateFormat("dd/MM/yyyy");	
    }
	public ListaPrecioParaLiquidar( ListaPrecio  listaPrecio, Date fechaLiquidacion) {
        this.idListaPrecioParaLiquidar  = null;
        this.listaPrecio                = listaPrecio;
        this.fechaInicio = null;
        this.fechaCierre = null;
        this.fechaLiquidacion = fechaLiquidacion;
        this.diasQueDifiere = 0;
        this.cuotas = new Integer(0);
        this.cuotasString = "";
        this.finalizoLiquidacion = "N";
        this.formateador = new SimpleDateFormat("dd/MM/yyyy");	
    }
    /**
     * Equal when the liquidation date, list id and deferral days all match. aux's date and both
     * lists must be non-null, or this throws.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof ListaPrecioParaLiquidar) {
            ListaPrecioParaLiquidar aux = (ListaPrecioParaLiquidar) obj;
            if ( 
            		aux.getFechaLiquidacion().equals(this.getFechaLiquidacion())
            		&&
            		aux.getListaPrecio().getIdListaprecios().compareTo(this.getListaPrecio().getIdListaprecios())==0
            		&&
            		aux.getDiasQueDifiere() == this.getDiasQueDifiere()
            		) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Built from the liquidation date and deferral days, which equals also compares.
     */
    public int hashCode() {
        Date fecha = this.getFechaLiquidacion();
        // Folds the 64-bit time into an int; with 30 days, for example, the result is 31 times
        // that fold plus 30. Leaving the list id out still gives equal objects equal hashes.
        int result = fecha == null ? 0 : (int) (fecha.getTime() ^ (fecha.getTime() >>> 32));
        return 31 * result + this.getDiasQueDifiere();
    }


    /**
     * Always null; these entries are not identified through getId.
     */
    public Long getId() {
        return null;
    }

    public String getLabel() {
        return null;
    }

    public ListaPrecio getListaPrecio() {
        return listaPrecio;
    }

    public void setListaPrecio(ListaPrecio listaPrecio) {
        this.listaPrecio = listaPrecio;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }
    public String getFechaCierreString() {
        return formateador.format(fechaCierre);
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public Date getFechaLiquidacion() {
        return fechaLiquidacion;
    }

    public void setFechaLiquidacion(Date fechaLiquidacion) {
        this.fechaLiquidacion = fechaLiquidacion;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }
    public String getFechaInicioString() {
        return formateador.format(fechaInicio);
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public int getDiasQueDifiere() {
        return diasQueDifiere;
    }

    public void setDiasQueDifiere(int diasQueDifiere) {
        this.diasQueDifiere = diasQueDifiere;
    }

    public Long getIdListaPrecioParaLiquidar() {
        return idListaPrecioParaLiquidar;
    }

    public void setIdListaPrecioParaLiquidar(Long idListaPrecioParaLiquidar) {
        this.idListaPrecioParaLiquidar = idListaPrecioParaLiquidar;
    }

    public Integer getCuotas() {
        return cuotas;
    }

    public void setCuotas(Integer cuotas) {
        this.cuotas = cuotas;
    }

	public String getFinalizoLiquidacion() {
		return finalizoLiquidacion;
	}

	public void setFinalizoLiquidacion(String finalizoLiquidacion) {
		this.finalizoLiquidacion = finalizoLiquidacion;
	}

	/**
	 * Orders by liquidation date only, earlier first. Any failure, such as a null date or an
	 * argument of another type, yields 0. Two entries for different lists on the same date also
	 * compare 0 even though they are not equal.
	 */
	public int compareTo(Object o){
	    int valor = 0;
		try{
			
			if(this.getFechaLiquidacion().before(((ListaPrecioParaLiquidar)o).getFechaLiquidacion())){//me posesiono antes en el tiempo al comparar
				valor = -1;
			}else if(this.getFechaLiquidacion().after(((ListaPrecioParaLiquidar)o).getFechaLiquidacion())){//me posesiono despues en el tiempo al comparar
				valor = 1;
			}else{
				valor = 0;
			}
			
		}catch(Exception e){
			valor = 0;
		}
		return valor;
	}
}
